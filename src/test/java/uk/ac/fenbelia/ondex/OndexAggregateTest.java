/*
 * Builds analysis engines from the ondex descriptors on the class path and runs them on one
 * sentence each. It checks that one organism and one habitat entity are found with a confidence in
 * (0, 1]. It also checks the rows the feature extractor writes to WEB-INF/ondex/features.txt, and
 * that a missing model fails the document.
 */
package uk.ac.fenbelia.ondex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.apache.uima.UIMAFramework;
import org.apache.uima.analysis_engine.AnalysisEngine;
import org.apache.uima.analysis_engine.AnalysisEngineDescription;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.jcas.JCas;
import org.apache.uima.util.XMLInputSource;
import org.junit.Test;
import org.u_compare.shared.semantic.NamedEntity;

import uk.ac.fenbelia.ondex.showAnnotations.HAB;
import uk.ac.fenbelia.ondex.showAnnotations.ORG;

/** Runs from target/bin, so that the annotators find their files in target/webapps/UCompareRestServices. */
public class OndexAggregateTest {

	private JCas process(String descriptor, String text) throws Exception {
		AnalysisEngine engine = UIMAFramework.produceAnalysisEngine(UIMAFramework.getXMLParser().parseResourceSpecifier(
				new XMLInputSource(getClass().getResource("/uk/ac/fenbelia/ondex/" + descriptor))));
		JCas jcas = engine.newJCas();
		jcas.setDocumentText(text);
		engine.process(jcas);
		return jcas;
	}

	/**
	 * Asserts exactly one annotation of the type, and that its confidence lies above 0 and at most
	 * 1.
	 */
	private NamedEntity only(JCas jcas, int type) {
		assertEquals(1, jcas.getAnnotationIndex(type).size());
		NamedEntity entity = (NamedEntity) jcas.getAnnotationIndex(type).iterator().next();
		float confidence = entity.getMetadata().getConfidence();
		assertTrue(confidence > 0 && confidence <= 1);
		return entity;
	}

	@Test
	public void findsOrganismAndHabitatInAnUnseenSentence() throws Exception {
		// Vibrio cholerae spans two tokens, so the B-/I- run must be joined into a single ORG
		// entity.
		JCas jcas = process("OndexAggregate.xml", "Vibrio cholerae was found in seawater.");
		assertEquals("Vibrio cholerae", only(jcas, ORG.type).getCoveredText());
		assertEquals("seawater", only(jcas, HAB.type).getCoveredText());
	}

	@Test
	public void featureRowsMarkListWordsAndEndSentences() throws Exception {
		process("Run_ExtractFeatures.xml", "Soil holds Vibrio. It grows.");
		// Resolved against the working directory target/bin.
		List<String> rows = Files.readAllLines(new File("../webapps/UCompareRestServices/WEB-INF/ondex/features.txt").toPath());
		// "Soil" gives the shape Xx (S then oil), the suffix "oil", and HABLIST because "soil" is
		// on the habitat list.
		assertEquals("Soil LC=soil SHAPE=Xx SUF=oil HABLIST", rows.get(0));
		assertEquals("holds LC=holds SHAPE=x SUF=lds", rows.get(1));
		assertEquals("Vibrio LC=vibrio SHAPE=Xx SUF=rio ORGLIST", rows.get(2));
		// The full stop has its own row, and the blank row after it ends the sentence.
		assertEquals(".", rows.get(3).split(" ")[0]);
		assertEquals("", rows.get(4));
		// Soil, holds, Vibrio, ".", blank, It, grows, ".", blank: nine rows.
		assertEquals(9, rows.size());
	}

	@Test(expected = AnalysisEngineProcessException.class)
	public void aMissingModelFailsTheDocument() throws Exception {
		AnalysisEngineDescription description = (AnalysisEngineDescription) UIMAFramework.getXMLParser().parseResourceSpecifier(
				new XMLInputSource(getClass().getResource("/uk/ac/fenbelia/ondex/RunOndex.xml")));
		// Only modelFile is overridden; the engine is still built, and the failure comes from
		// process, as the expected exception states.
		description.getAnalysisEngineMetaData().getConfigurationParameterSettings().setParameterValue("modelFile", "/WEB-INF/ondex/missing.model");
		AnalysisEngine engine = UIMAFramework.produceAnalysisEngine(description);
		JCas jcas = engine.newJCas();
		jcas.setDocumentText("Vibrio cholerae was found in seawater.");
		engine.process(jcas);
	}
}
