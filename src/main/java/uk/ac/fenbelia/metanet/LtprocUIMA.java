/*
 * Runs the lttoolbox analyser, configured by the morphologyFile path set in `initialize`, over the
 * whole document text. It then adds ApertiumTokens holding each analysis found between '^' and
 * '$'. `process` cleans the text, analyses it in one call, then walks the output units in order. A
 * second cursor walks the document text to find each surface form's offsets. The two cursors
 * advance together, so each unit is matched to the next run of text after spaces and quotes.
 */
package uk.ac.fenbelia.metanet;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import org.apache.uima.UimaContext;
import org.apache.uima.analysis_component.JCasAnnotator_ImplBase;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.jcas.JCas;
import org.apache.uima.resource.ResourceInitializationException;
import org.apertium.lttoolbox.LTProc;

public class LtprocUIMA extends JCasAnnotator_ImplBase{
	private String opts[] = new String[1];
	private String automorfFile = null;
	
	@Override
	public void initialize(UimaContext aContext)
		throws ResourceInitializationException {
		super.initialize(aContext);
		automorfFile = (String) aContext.getConfigParameterValue("morphologyFile");
		System.out.println("loading .. " +automorfFile);
		opts[0] = automorfFile;
}
	
	@Override
	public void process(JCas aJCas) throws AnalysisEngineProcessException {
		System.out.println("In process");
		String docText = aJCas.getDocumentText();
		// Each replacement keeps the length, so token offsets hold in the stored document text.
		docText = docText.replace("//","  ");
		docText = docText.replace("\\"," ");
		docText = docText.replaceAll("\n"," ");
		docText = docText + " ";
		StringReader reader = new StringReader(docText);
		StringWriter trans = new StringWriter();
		try {
			// An IOException is printed and fails the document.
			LTProc.doMain(opts, reader, trans);
		} catch (IOException e) {
			e.printStackTrace();
			throw new AnalysisEngineProcessException(e);
		}
		StringBuffer scn = trans.getBuffer();
		System.out.println(scn.toString());
		int morIndex = 0;
		int morphology_begin = 0;
		int morphology_end = 0;
		int token_begin = 0;
		int token_end = 0;		
		String morphology = null;
		// The loop runs while more than two output characters lie beyond morIndex. A missing '^'
		// or '$' jumps morIndex to the end, ending the loop after that pass.
		while(morIndex+2 < scn.toString().length()){
			System.out.println("Morph indexi:"+morIndex);
			morphology_begin = scn.toString().indexOf("^",morIndex);
			morphology_end = scn.toString().indexOf("$", morIndex);
						
			if(morphology_begin>-1 && morphology_end > -1){
				morphology = scn.toString().substring(morphology_begin+1, morphology_end);
				System.out.println("Morphology:"+morphology);
				// Resuming after '$' makes the next searches find the following unit.
				morIndex = morphology_end+1;
			}else{
				morphology = "";	
				morIndex = scn.toString().length();
			}
					
			// skip spaces and quotes before the next surface token
			token_begin = token_end;
			while(docText.substring(token_begin).startsWith(" ") || docText.substring(token_begin).startsWith("\"")){
				token_begin++;
			}
			// The form's length is taken as the analysis text up to its first '/'. For example,
			// "cats/cat<n><pl>" gives 4, so a form starting at 10 spans 10 to 14.
			token_end = token_begin + morphology.indexOf("/");
			
			// Output with no further analysis, or an analysis without '/', gives no token.
			if(token_end >= token_begin){
				ApertiumToken token = new ApertiumToken(aJCas, token_begin,token_end);
				token.setMorphology(morphology);
				token.addToIndexes();
			}
		}
	}
}
