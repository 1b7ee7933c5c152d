/*
 * Builds two one-page PDFs in a temporary folder, points ReadPDFs at that folder through the
 * inputDir system property and captures standard output while its main runs. The test then checks
 * that each PDF's text turns up in a .txt file of the same base name, and that the output flags
 * "3Smith" as a footnote candidate.
 */
package uk.ac.fenbelia.ondex;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.edit.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import uk.ac.fenbelia.ondex.PDF2Text.ReadPDFs;

public class ReadPDFsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Draws one line in 12-point Helvetica, 72 points from the left and 700 from the bottom; the
	 * content stream is closed before saving so the page is complete.
	 */
	private void writePdf(String name, String text) throws Exception {
		PDDocument document = new PDDocument();
		PDPage page = new PDPage();
		document.addPage(page);
		PDPageContentStream content = new PDPageContentStream(document, page);
		content.beginText();
		content.setFont(PDType1Font.HELVETICA, 12);
		content.moveTextPositionByAmount(72, 700);
		content.drawString(text);
		content.endText();
		content.close();
		document.save(new File(folder.getRoot(), name));
		document.close();
	}

	@Test
	public void convertsEveryPdfOfTheFolderAndPrintsFootnoteCandidates() throws Exception {
		writePdf("a.pdf", "Soil bacteria");
		// The digit joined to a word is the token the last assertion expects to be reported.
		writePdf("b.pdf", "as shown by 3Smith before");
		System.setProperty("inputDir", folder.getRoot().getPath() + "/");
		PrintStream standardOut = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Auto-flush pushes each println into the buffer before it is read.
		System.setOut(new PrintStream(printed, true));
		try {
			ReadPDFs.main(new String[0]);
		} finally {
			System.setOut(standardOut);
		}
		assertTrue(new String(Files.readAllBytes(new File(folder.getRoot(), "a.txt").toPath())).contains("Soil bacteria"));
		assertTrue(new String(Files.readAllBytes(new File(folder.getRoot(), "b.txt").toPath())).contains("3Smith"));
		assertTrue(printed.toString().contains("footnote:3Smith"));
	}
}
