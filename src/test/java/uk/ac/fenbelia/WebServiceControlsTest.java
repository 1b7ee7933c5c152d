/*
 * Checks WebServiceControls.checkForExistingWebServices against a log written into a temporary
 * folder: it answers "OK", "webServiceNameExists", or "workflowExistsInAnotherWebService$$$"
 * followed by the logged name.
 */
package uk.ac.fenbelia;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WebServiceControlsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String check(String log, String name, String components) throws Exception {
		// Rewrites the log before each check, under the name webServiceDescriptions.xml, in the
		// folder passed as the third argument.
		Files.write(new File(folder.getRoot(), "webServiceDescriptions.xml").toPath(), log.getBytes());
		return WebServiceControls.checkForExistingWebServices("<workflow><name>" + name + "</name>" + components + "</workflow>",
				name, folder.getRoot().getPath());
	}

	@Test
	public void anEmptyLogAcceptsEveryWorkflow() throws Exception {
		assertEquals("OK", check("<webServices>\n</webServices>", "A", "<component>x</component>"));
	}

	@Test
	public void aLoggedNameOrWorkflowIsFound() throws Exception {
		String log = "<webServices>\n<workflow><name>A</name><component>x</component><component>y</component>"
				+ "<parameterValues>p</parameterValues></workflow>\n</webServices>";
		// A logged name is found even though its components differ.
		assertEquals("webServiceNameExists", check(log, "A", "<component>z</component>"));
		// the same components in another order, with the same parameter values or none
		assertEquals("workflowExistsInAnotherWebService$$$A",
				check(log, "B", "<component>y</component><component>x</component><parameterValues>p</parameterValues>"));
		// Leaving out the parameter values still matches A, whose value is p.
		assertEquals("workflowExistsInAnotherWebService$$$A", check(log, "B", "<component>x</component><component>y</component>"));
		// Other parameter values, or another set of components, make a new workflow.
		assertEquals("OK", check(log, "B", "<component>x</component><component>y</component><parameterValues>q</parameterValues>"));
		assertEquals("OK", check(log, "B", "<component>x</component><parameterValues>p</parameterValues>"));
		// A's components with another service's parameter values
		log = log.replace("</webServices>", "<workflow><name>B</name><component>z</component><parameterValues>q</parameterValues></workflow>\n</webServices>");
		// Values are compared only within one logged workflow, so A's components with B's value q
		// are accepted.
		assertEquals("OK", check(log, "C", "<component>x</component><component>y</component><parameterValues>q</parameterValues>"));
	}
}
