package uk.ac.fenbelia.ondex.runCRF;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

import cc.mallet.fst.CRF;
import cc.mallet.fst.Segment;
import cc.mallet.fst.SumLatticeConstrained;
import cc.mallet.fst.SumLatticeDefault;
import cc.mallet.types.Instance;
import cc.mallet.types.Sequence;

/**
 * Labels the feature rows written by ExtractFeatures with a MALLET CRF and turns each B-X/I-X run
 * of labels into a NamedEntity of type X.
 */
public class RunCRF {

	public List<NamedEntity> findNamedEntities(String docText, String modelFile, String featureExtractFile)
			throws IOException, ClassNotFoundException {
		ObjectInputStream modelIn = new ObjectInputStream(new FileInputStream(modelFile));
		CRF crf = (CRF) modelIn.readObject();
		modelIn.close();
		crf.getInputPipe().setTargetProcessing(false);
		List<NamedEntity> entities = new ArrayList<NamedEntity>();
		List<Token> sentence = new ArrayList<Token>();
		StringBuilder sentenceRows = new StringBuilder();
		int end = 0;
		BufferedReader rows = new BufferedReader(new FileReader(featureExtractFile));
		for (String row = rows.readLine(); ; row = rows.readLine()) {
			// a blank line, or the end of the rows, closes a sentence
			if (row == null || row.trim().isEmpty()) {
				if (!sentence.isEmpty()) {
					label(crf, sentenceRows.toString(), sentence, entities);
					sentence.clear();
					sentenceRows.setLength(0);
				}
				if (row == null) {
					break;
				}
				continue;
			}
			// the row's word is looked up in the text after the previous word
			String word = row.split(" ")[0];
			int start = docText.indexOf(word, end);
			end = start + word.length();
			Token token = new Token(word, start, end, null);
			token.setId(sentence.size());
			sentence.add(token);
			sentenceRows.append(row).append('\n');
		}
		rows.close();
		return entities;
	}

	private void label(CRF crf, String sentenceRows, List<Token> sentence, List<NamedEntity> entities) {
		Sequence input = (Sequence) crf.getInputPipe().instanceFrom(new Instance(sentenceRows, null, null, null)).getData();
		Sequence output = crf.transduce(input);
		for (int i = 0; i < sentence.size(); i++) {
			sentence.get(i).setBioTag(output.get(i).toString());
		}
		double totalWeight = new SumLatticeDefault(crf, input).getTotalWeight();
		for (int first = 0; first < sentence.size(); first++) {
			String tag = sentence.get(first).getBioTag();
			if (!tag.startsWith("B-") && !tag.startsWith("I-")) {
				continue;
			}
			String type = tag.substring(2);
			int last = first;
			while (last + 1 < sentence.size() && sentence.get(last + 1).getBioTag().equals("I-" + type)) {
				last++;
			}
			// the probability of these labels over the run, all other labels free
			Segment segment = new Segment(input, output, output, first, last, "B-" + type, "I-" + type);
			double runWeight = new SumLatticeConstrained(crf, input, null, segment, output).getTotalWeight();
			entities.add(new NamedEntity(type, sentence.get(first).getStart(), sentence.get(last).getEnd(),
					Math.exp(runWeight - totalWeight)));
			first = last;
		}
	}
}
