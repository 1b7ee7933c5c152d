/*
 * Starts the web app in Jetty and checks what the LinkWithUCompare servlet does with multipart
 * posts: a full publication writes the PEAR to WEB-INF/resources, the documentation to
 * templates/Descriptors, a servlet entry to web.xml and the description to the log. Refused or
 * conflicting posts must leave those four places as they were. Each test gets its own copy of
 * src/main/webapp, because publishing rewrites files inside it; startWebApp runs before and
 * stopWebApp after every test.
 */
package uk.ac.fenbelia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Properties;
import java.util.stream.Stream;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethodBase;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.ByteArrayPartSource;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.apache.uima.pear.tools.PackageCreator;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs the web app in Jetty from a temporary copy of src/main/webapp. */
public class WebAppTest {

	/**
	 * The workflow named Apertium, with two components and one parameter value; the conflict test
	 * reuses it under the name Other to hit the same-workflow check.
	 */
	private static final String DESCRIPTION = "<workflow><name>Apertium</name><component>LtprocUIMA</component>"
			+ "<component>ApertiumPOSTagger</component><parameterValues>-g</parameterValues></workflow>";
	/**
	 * Selects publication; a post without this part is refused with 400.
	 */
	private static final Part MODE = new StringPart("mode", "postWebService");
	/**
	 * Becomes templates/Descriptors/Apertium.xml, so its "<doc/>" content is checked byte for byte
	 * after publishing.
	 */
	private static final Part DOCUMENTATION = file("webServiceDocumentation", "Apertium.xml", "<doc/>".getBytes());

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File app;
	private Server server;
	private WebAppContext context;
	private String base;

	@Before
	public void startWebApp() throws Exception {
		app = folder.newFolder("UCompareRestServices");
		Path source = new File(System.getProperty("project.basedir"), "src/main/webapp").toPath();
		// Files.walk yields each directory before its contents, so every folder exists before
		// files are copied into it.
		try (Stream<Path> paths = Files.walk(source)) {
			for (Path path : (Iterable<Path>) paths::iterator) {
				// The root already exists as app, and copying it again would throw
				// FileAlreadyExistsException.
				if (!path.equals(source)) {
					Files.copy(path, app.toPath().resolve(source.relativize(path)));
				}
			}
		}
		// Port 0 lets the system pick a free port, which is read back from the connector to build
		// base.
		server = new Server(0);
		context = new WebAppContext(app.getPath(), "/UCompareRestServices");
		// Classes are looked up in the test's class path before the web app's own, so the servlets
		// run from the project's build output.
		context.setParentLoaderPriority(true);
		server.setHandler(context);
		server.start();
		base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/UCompareRestServices/";
	}

	@After
	public void stopWebApp() throws Exception {
		server.stop();
	}

	/**
	 * The part carries the given bytes under the given file name, which the servlet sees as the
	 * uploaded file's name.
	 */
	private static Part file(String field, String name, byte[] content) {
		return new FilePart(field, new ByteArrayPartSource(name, content));
	}

	private static Part description(String workflow) {
		return new StringPart("webServiceDescription", workflow);
	}

	private int execute(HttpMethodBase method) throws IOException {
		// Returns only the status code; callers read the body from the method object afterwards.
		return new HttpClient().executeMethod(method);
	}

	private int post(Part... parts) throws IOException {
		PostMethod post = new PostMethod(base + "LinkWithUCompare");
		post.setRequestEntity(new MultipartRequestEntity(parts, post.getParams()));
		return execute(post);
	}

	private String read(String path) throws IOException {
		return new String(Files.readAllBytes(new File(app, path).toPath()));
	}

	/** web.xml, the log and the names of the uploaded files. */
	private String writtenState() throws IOException {
		// Folds the four places a publication writes into one string, so one assertEquals shows
		// that nothing changed. Arrays.toString gives "null" if a folder is absent.
		return read("WEB-INF/web.xml") + read("WEB-INF/webServicelog/webServiceDescriptions.xml")
				+ Arrays.toString(new File(app, "WEB-INF/resources").list()) + Arrays.toString(new File(app, "templates/Descriptors").list());
	}

	@Test
	public void aPublishedPearIsWrittenRegisteredLoggedAndServed() throws Exception {
		// newFolder creates pear/desc; its parent is the PEAR root, with the descriptors under
		// desc.
		File pearRoot = folder.newFolder("pear", "desc").getParentFile();
		for (String descriptor : new String[] {"ApertiumAggregate.xml", "LtprocUIMA.xml", "ApertiumPOSTagger.xml"}) {
			Files.copy(getClass().getResourceAsStream("metanet/" + descriptor), new File(pearRoot, "desc/" + descriptor).toPath());
		}
		// Packs the root into folder/Apertium.pear with desc/ApertiumAggregate.xml as the main
		// component descriptor.
		PackageCreator.generatePearPackage("Apertium", "desc/ApertiumAggregate.xml", "", "", pearRoot.getPath(),
				folder.getRoot().getPath(), new Properties());
		byte[] pear = Files.readAllBytes(new File(folder.getRoot(), "Apertium.pear").toPath());

		assertEquals(200, post(MODE, description(DESCRIPTION), file("pearFile", "Apertium.pear", pear), DOCUMENTATION));
		assertEquals("<doc/>", read("templates/Descriptors/Apertium.xml"));
		assertArrayEquals(pear, Files.readAllBytes(new File(app, "WEB-INF/resources/Apertium.pear").toPath()));
		String webXml = read("WEB-INF/web.xml");
		// The servlet entry is matched with its exact tabs and line breaks.
		assertTrue(webXml.contains("<servlet-name>Apertium</servlet-name>\n\t\t<servlet-class>\n\t\t\t\tuk.ac.fenbelia.mySimpleServerServlet"));
		assertTrue(webXml.contains("<url-pattern>/Apertium</url-pattern>"));
		// The new description must be the log's first entry, straight after the opening tag.
		assertTrue(read("WEB-INF/webServicelog/webServiceDescriptions.xml").startsWith("<webServices>\n" + DESCRIPTION + "\n"));

		// a restart reads the new web.xml
		context.stop();
		// Restarting the context makes Jetty read the rewritten web.xml, so the new servlet
		// installs the uploaded PEAR on init.
		context.start();
		// "The dogs barked." sent URL-encoded; "dogs" covers offsets 4 to 8.
		GetMethod service = new GetMethod(base + "Apertium?text=The%20dogs%20barked.");
		assertEquals(200, execute(service));
		assertTrue(service.getResponseBodyAsString().contains("begin=\"4\" end=\"8\" posString=\"n\" base=\"dog\""));
	}

	@Test
	public void refusedPublicationsWriteNothing() throws Exception {
		// Four bytes, not a real PEAR; publication still succeeds at the end of the test, so its
		// content is not checked when publishing.
		Part pear = file("pearFile", "Apertium.pear", "pear".getBytes());
		String before = writtenState();
		// Missing mode, then missing PEAR, then empty documentation, then a file name climbing out
		// with "../": each is a 400.
		assertEquals(400, post(description(DESCRIPTION), pear, DOCUMENTATION));
		assertEquals(400, post(MODE, description(DESCRIPTION), DOCUMENTATION));
		assertEquals(400, post(MODE, description(DESCRIPTION), pear, file("webServiceDocumentation", "Apertium.xml", new byte[0])));
		assertEquals(400, post(MODE, description(DESCRIPTION), file("pearFile", "../Apertium.pear", "pear".getBytes()), DOCUMENTATION));
		assertEquals(before, writtenState());

		assertEquals(200, post(MODE, description(DESCRIPTION), pear, DOCUMENTATION));
		String published = writtenState();
		// a logged name, or the same workflow under another name, is a conflict
		assertEquals(409, post(MODE, description(DESCRIPTION), pear, DOCUMENTATION));
		PostMethod sameWorkflow = new PostMethod(base + "LinkWithUCompare");
		sameWorkflow.setRequestEntity(new MultipartRequestEntity(new Part[] {MODE, description(DESCRIPTION.replace("<name>Apertium", "<name>Other")),
				pear, file("webServiceDocumentation", "Other.xml", "<doc/>".getBytes())}, sameWorkflow.getParams()));
		assertEquals(409, execute(sameWorkflow));
		// The body names the service that already holds the workflow after "$$$".
		assertEquals("sameWorkflowAlreadyExistsInAnotherWebSerice$$$Apertium", sameWorkflow.getResponseBodyAsString());
		// a request that is not multipart
		PostMethod form = new PostMethod(base + "LinkWithUCompare");
		form.addParameter("mode", "postWebService");
		// A plain form post is not multipart and is refused with 400.
		assertEquals(400, execute(form));
		assertEquals(published, writtenState());
	}

	@Test
	public void workflowExistsIsAnswered() throws Exception {
		GetMethod get = new GetMethod(base + "LinkWithUCompare?mode=workflowExists");
		assertEquals(200, execute(get));
		assertEquals("checking if workflow exists", get.getResponseBodyAsString());
	}

	@Test
	public void myClientPrintsTheStatusTheServerGave() throws Exception {
		// An empty file for MyClient to upload; it reads the URL and file from these system
		// properties.
		File upload = folder.newFile("mySimpleServer.jar");
		System.setProperty("myclient.url", base + "LinkWithUCompare");
		System.setProperty("myclient.file", upload.getPath());
		// System.out is swapped for a buffer and restored in finally, so a failure cannot leave
		// later output captured.
		PrintStream standardOut = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			MyClient.main(new String[0]);
		} finally {
			System.setOut(standardOut);
		}
		assertTrue(printed.toString().contains("Status : 400"));
	}
}
