/*
 * Stand-in for lttoolbox-java's LTProc, which is not served anywhere this project can reach.
 * It hands the text to Debian's lt-proc (package lttoolbox) with the same arguments and writes
 * the program's output to the writer.
 */
package org.apertium.lttoolbox;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LTProc {

	public static void doMain(String[] args, Reader input, Writer output) throws IOException {
		run("lt-proc", args, input, output);
	}

	/** Runs the program with the arguments, the input as its standard input and its standard output copied to output. */
	public static void run(String program, String[] args, final Reader input, Writer output) throws IOException {
		List<String> command = new ArrayList<String>();
		command.add(program);
		command.addAll(Arrays.asList(args));
		Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
		final Writer toProgram = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8);
		// the input is written from its own thread, so that a long output cannot block the program
		Thread feeder = new Thread() {
			public void run() {
				try {
					copy(input, toProgram);
					toProgram.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		};
		feeder.start();
		copy(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8), output);
		try {
			feeder.join();
			if (process.waitFor() != 0) {
				throw new IOException(program + " exited with " + process.exitValue());
			}
		} catch (InterruptedException e) {
			throw new IOException(e);
		}
	}

	private static void copy(Reader from, Writer to) throws IOException {
		char[] buffer = new char[8192];
		for (int read; (read = from.read(buffer)) != -1;) {
			to.write(buffer, 0, read);
		}
		to.flush();
	}
}
