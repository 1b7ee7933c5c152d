/*
 * Runs feature extraction as a UIMA text annotator. initialize reads three output file parameters
 * and turns each into an absolute path under the web application directory. process then passes
 * each document's text and those paths to ExtractFeatures.extractFeatures. The paths live in
 * fields shared by both calls, so initialize must run before process.
 */
package uk.ac.fenbelia.ondex.extractFeatures;

import java.io.File;
import java.io.IOException;

import org.apache.uima.analysis_engine.ResultSpecification;
import org.apache.uima.analysis_engine.annotator.AnnotatorConfigurationException;
import org.apache.uima.analysis_engine.annotator.AnnotatorContext;
import org.apache.uima.analysis_engine.annotator.AnnotatorContextException;
import org.apache.uima.analysis_engine.annotator.AnnotatorInitializationException;
import org.apache.uima.analysis_engine.annotator.AnnotatorProcessException;
import org.apache.uima.analysis_engine.annotator.JTextAnnotator_ImplBase;
import org.apache.uima.jcas.JCas;

import uk.ac.fenbelia.ondex.features.ExtractFeatures;

/**
 * This is the ondex wrapper for extracting features
 * from the document text into the configured output files.
 */

public class Run_ExtractFeatures extends JTextAnnotator_ImplBase {
	public static final String PARAM_OUTPUT_ORG_FILE = "orgFile";
	public static final String PARAM_OUTPUT_HAB_FILE = "habFile";
	public static final String PARAM_OUTPUT_FILE = "filename";

	private String orgFile = "";
	private String habFile = "";
	private String filename = "";

	public void initialize(AnnotatorContext aContext)
			throws AnnotatorInitializationException, AnnotatorConfigurationException {
		try {
			orgFile = (String)aContext.getConfigParameterValue(PARAM_OUTPUT_ORG_FILE);
			habFile = (String)aContext.getConfigParameterValue(PARAM_OUTPUT_HAB_FILE);
			filename = (String)aContext.getConfigParameterValue(PARAM_OUTPUT_FILE);
			// Resolve the configured paths relative to the web application directory
			orgFile = new File(".").getCanonicalPath().substring(0,new File(".").getCanonicalPath().lastIndexOf("/"))+"/webapps/UCompareRestServices"+orgFile;
			habFile = new File(".").getCanonicalPath().substring(0,new File(".").getCanonicalPath().lastIndexOf("/"))+"/webapps/UCompareRestServices"+habFile;
			filename = new File(".").getCanonicalPath().substring(0,new File(".").getCanonicalPath().lastIndexOf("/"))+"/webapps/UCompareRestServices"+filename;
			
		} catch (AnnotatorContextException e) {
			e.printStackTrace();
			// A parameter lookup failure becomes a configuration error, while an IOException from
			// resolving the canonical path becomes an initialization error.
			throw new AnnotatorConfigurationException(e);
		} catch (IOException e) {
			e.printStackTrace();
			throw new AnnotatorInitializationException(e);
		}
	}

	public void process(JCas aJCas,ResultSpecification rs) throws AnnotatorProcessException {
		ExtractFeatures.extractFeatures(aJCas.getDocumentText(), orgFile, habFile, filename);
	}
	
}
