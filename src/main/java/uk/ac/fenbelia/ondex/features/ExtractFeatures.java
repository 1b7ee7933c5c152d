package uk.ac.fenbelia.ondex.features;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UncheckedIOException;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Writes the CRF feature rows of a text in the line format of MALLET's SimpleTagger: one row
 * per token, the word first and then its features, and a blank line after each sentence.
 */
public class ExtractFeatures {

	private static final Pattern TOKEN = Pattern.compile("\\w+|[^\\w\\s]");

	public static void extractFeatures(String text, String orgFile, String habFile, String filename) {
		try {
			Set<String> organismWords = readListWords(orgFile);
			Set<String> habitatWords = readListWords(habFile);
			PrintWriter out = new PrintWriter(new FileWriter(filename));
			Matcher tokens = TOKEN.matcher(text);
			while (tokens.find()) {
				String word = tokens.group();
				String lower = word.toLowerCase();
				out.print(word + " LC=" + lower + " SHAPE=" + shape(word)
						+ " SUF=" + lower.substring(Math.max(0, lower.length() - 3)));
				if (organismWords.contains(lower)) {
					out.print(" ORGLIST");
				}
				if (habitatWords.contains(lower)) {
					out.print(" HABLIST");
				}
				out.println();
				if (word.equals(".") || word.equals("!") || word.equals("?")) {
					out.println();
				}
			}
			out.close();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** The lower-cased words of a list of terms, one term a line. */
	private static Set<String> readListWords(String listFile) throws IOException {
		Set<String> words = new HashSet<String>();
		BufferedReader reader = new BufferedReader(new FileReader(listFile));
		for (String line = reader.readLine(); line != null; line = reader.readLine()) {
			for (String word : line.toLowerCase().split("\\s+")) {
				if (!word.isEmpty()) {
					words.add(word);
				}
			}
		}
		reader.close();
		return words;
	}

	/** Upper case letters as X, lower case as x, digits as d, each run written once: "Escherichia" gives "Xx". */
	private static String shape(String word) {
		return word.replaceAll("[A-Z]+", "X").replaceAll("[a-z]+", "x").replaceAll("[0-9]+", "d");
	}
}
