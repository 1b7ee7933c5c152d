package uk.ac.fenbelia;

import java.io.File;
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.uima.UIMAFramework;
import org.apache.uima.analysis_engine.AnalysisEngine;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.impl.XmiCasSerializer;
import org.apache.uima.pear.tools.PackageBrowser;
import org.apache.uima.pear.tools.PackageInstaller;
import org.apache.uima.util.XMLInputSource;

/**
 * Serves one published web service, as declared by FileFunctionalities.addServletEntry: on init it
 * installs the PEAR file named by the init-param PearPath (relative to the web app) and creates its
 * analysis engine; the "text" parameter of each request is analysed and the CAS is sent back as XMI.
 */
public class mySimpleServerServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	private AnalysisEngine analysisEngine;

	@Override
	public void init() throws ServletException {
		try {
			File pearFile = new File(getServletContext().getRealPath(getInitParameter("PearPath").trim()));
			// each PEAR is installed in a folder beside it, named as the PEAR without ".pear"
			File installDirectory = new File(pearFile.getPath().replaceAll("\\.pear$", ""));
			PackageBrowser installedPear = PackageInstaller.installPackage(installDirectory, pearFile, false);
			XMLInputSource pearDescriptor = new XMLInputSource(installedPear.getComponentPearDescPath());
			analysisEngine = UIMAFramework.produceAnalysisEngine(UIMAFramework.getXMLParser().parseResourceSpecifier(pearDescriptor));
		} catch (Exception e) {
			throw new ServletException(e);
		}
	}

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		try {
			CAS cas = analysisEngine.newCAS();
			cas.setDocumentText(request.getParameter("text"));
			analysisEngine.process(cas);
			response.setContentType("application/xml");
			response.setCharacterEncoding("UTF-8");
			XmiCasSerializer.serialize(cas, response.getOutputStream());
		} catch (Exception e) {
			throw new ServletException(e);
		}
	}

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doGet(request, response);
	}
}
