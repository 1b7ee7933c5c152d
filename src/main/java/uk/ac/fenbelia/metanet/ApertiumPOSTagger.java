/*
 * Adds a part-of-speech string and a base form to the ApertiumTokens. For each token, the Apertium
 * tagger runs over that token's stored morphology text and its output is read. `initialize` must
 * run first: it fills the two-element option array, options then languageFile, that is passed
 * unchanged to every tagger call. For each token, a RichToken covering the same offsets is added
 * to the CAS. The `pos` and `base` fields are reused, being overwritten on every pass.
 */
package uk.ac.fenbelia.metanet;

import java.io.StringReader;
import java.io.StringWriter;

import org.apache.uima.UimaContext;
import org.apache.uima.analysis_component.JCasAnnotator_ImplBase;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.cas.FSIterator;
import org.apache.uima.cas.text.AnnotationIndex;
import org.apache.uima.jcas.JCas;
import org.apache.uima.resource.ResourceInitializationException;
import org.apertium.tagger.Tagger;
import org.u_compare.shared.syntactic.RichToken;

public class ApertiumPOSTagger extends JCasAnnotator_ImplBase{
	private String opts[] = new String[2];
	private String options = null;
	private String probFile = null;
	private String pos = null;
	private String base = null;


	
	@Override
	public void initialize(UimaContext aContext)
		throws ResourceInitializationException {
		super.initialize(aContext);
		options = (String) aContext.getConfigParameterValue("options");
		probFile = (String) aContext.getConfigParameterValue("languageFile");
		opts[0] = options;
		opts[1] = probFile;
}

	@Override
	public void process(JCas aJCas) throws AnalysisEngineProcessException {
		
		AnnotationIndex morphologyTokenIndex = aJCas.getAnnotationIndex(ApertiumToken.type);
		FSIterator morphedTokenIterator = morphologyTokenIndex.iterator();
		while(morphedTokenIterator.hasNext()){
			ApertiumToken token   = (ApertiumToken)morphedTokenIterator.next();
			StringReader reader = new StringReader(token.getMorphology());
			StringWriter trans = new StringWriter();
			// The tagger gets a fresh reader and writer per token, so each call sees one
			// morphology string.
			Tagger.taggerDispatch(opts, reader, trans);
			StringBuffer scn = trans.getBuffer();
			int token_begin = 0;
			int token_end = 0;
			// Both searches start at index 0, so only the first tag in the output is read. For
			// example, output "^run/run<vblex>$" has '<' at 8 and '>' at 14, giving pos "vblex".
			token_begin = scn.toString().indexOf("<",token_begin);
			token_end = scn.toString().indexOf(">",token_end);
			
			//get pos
			if(token_begin>0 && token_end > -1){
				pos = scn.toString().substring(token_begin+1, token_end);
			}else{
				pos = "";	
			}
			
			//get base
			int base_begin = 0;
			int base_end = 0;
			base_begin = scn.toString().indexOf("/",base_begin);
			base_end = scn.toString().indexOf("<",base_end);
			
			if(token_begin>0 && token_end > -1){
				// The base is the text between the first '/' and the first '<'. In the example
				// above these are at 4 and 8, giving "run".
				base = scn.toString().substring(base_begin+1, base_end);
			}else{
				base = "";	
			}
			// The RichToken copies the source token's span, so both annotations cover the same
			// text.
			RichToken richToken = new RichToken(aJCas, token.getBegin(),token.getEnd());
			richToken.setPosString(pos);
			richToken.setBase(base);
			richToken.addToIndexes();			
		}
	}	
}
