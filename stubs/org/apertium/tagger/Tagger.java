/*
 * Stand-in for lttoolbox-java's Tagger, which is not served anywhere this project can reach.
 * It hands the text to Debian's apertium-tagger (package apertium) with the same arguments and
 * writes the program's output to the writer.
 */
package org.apertium.tagger;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;

import org.apertium.lttoolbox.LTProc;

public class Tagger {

	public static void taggerDispatch(String[] args, Reader input, Writer output) {
		try {
			LTProc.run("apertium-tagger", args, input, output);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
