/*
 * Runs the ApertiumAggregate descriptor from the test resources on short texts. It checks that
 * ApertiumToken annotations cover exactly the words and the full stop, and that the RichToken on
 * "dogs" carries the base "dog" and the part of speech "n".
 */
package uk.ac.fenbelia.metanet;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.apache.uima.UIMAFramework;
import org.apache.uima.analysis_engine.AnalysisEngine;
import org.apache.uima.jcas.JCas;
import org.apache.uima.jcas.tcas.Annotation;
import org.apache.uima.util.XMLInputSource;
import org.junit.Test;
import org.u_compare.shared.syntactic.RichToken;

public class ApertiumAggregateTest {

	@Test
	public void tokensCoverTheWordsAndRichTokensCarryBaseAndPartOfSpeech() throws Exception {
		AnalysisEngine engine = UIMAFramework.produceAnalysisEngine(UIMAFramework.getXMLParser().parseResourceSpecifier(
				new XMLInputSource(getClass().getResource("ApertiumAggregate.xml"))));
		JCas jcas = engine.newJCas();
		// The quotation marks around "dogs" give no token of their own.
		assertEquals("[The, dogs, barked, .]", words(engine, jcas, "The \"dogs\" barked."));
		// double slashes and line breaks keep the offsets, and trailing blank lines give no token
		assertEquals("[The, dogs, barked, .]", words(engine, engine.newJCas(), "The //dogs\nbarked.\n\n"));
		// Searches the first JCas, because the second text was processed in a fresh one.
		RichToken dogs = null;
		for (Annotation token : jcas.getAnnotationIndex(RichToken.type)) {
			if (token.getCoveredText().equals("dogs")) {
				dogs = (RichToken) token;
			}
		}
		assertEquals("dog", dogs.getBase());
		assertEquals("n", dogs.getPosString());
	}

	private String words(AnalysisEngine engine, JCas jcas, String text) throws Exception {
		jcas.setDocumentText(text);
		engine.process(jcas);
		List<String> words = new ArrayList<String>();
		// The annotation index returns the tokens in offset order, so the list reads in text
		// order.
		for (Annotation token : jcas.getAnnotationIndex(ApertiumToken.type)) {
			words.add(token.getCoveredText());
		}
		return words.toString();
	}
}
