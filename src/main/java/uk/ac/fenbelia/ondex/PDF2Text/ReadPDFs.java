/*
 * Converts every PDF in an input directory to plain text with PDFBox, saves each text beside its
 * PDF as a .txt file and returns all the texts joined together. xmlise splits such text into words
 * and prints those that look like footnote markers or page numbers. main builds the reader, whose
 * constructor already converts and prints, then converts again and passes the text to xmlise.
 */
package uk.ac.fenbelia.ondex.PDF2Text;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nu.xom.Element;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.util.PDFTextStripper;

public class ReadPDFs {

	public String readPDFtoString() throws IOException{
		// The directory must exist and the path must end with a separator, because file names are
		// joined to it by plain string concatenation.
		String inputDir = System.getProperty("inputDir", "/Users/pdfuser/Downloads/slcpdfs/");
		String perContent="";
		String[] dirFiles = new File(inputDir).list();
		PrintWriter out = null;
		for(int i=0; i<dirFiles.length;i++){
			File file = new File(dirFiles[i]);
			// The directory listing can include files that are not PDFs, such as the macOS
			// ".DS_Store" metadata file or the .txt files written by an earlier run; they are
			// skipped instead of loaded.
			if(!file.getName().endsWith(".pdf")){
				System.out.println("Ignored: "+file.getName());
			}
			else{
				PDDocument pdd = PDDocument.load(inputDir+file);
				PDFTextStripper pts = new PDFTextStripper();
				String contents = pts.getText(pdd);
				pdd.close();
				contents = contents.replaceAll("ACCEPTE","");
				// Texts are appended in listing order with nothing between them, so one PDF's end
				// runs into the next one's start.
				perContent += contents;
				// Every ".pdf" in the name is replaced, so "a.pdf" gives "a.txt"; a write failure
				// is only printed and the loop goes on.
				try {
				      // Create file 
					FileWriter outFile = new FileWriter(inputDir+file.getName().replace(".pdf", ".txt"));
					out = new PrintWriter(outFile);
					out.write(contents);
					out.close();
				    } catch (IOException e) {
					  e.printStackTrace();
				}
		}
	}
		return perContent;
}

	public ReadPDFs() throws IOException{
		String test = readPDFtoString();
		System.out.println(test);
	}
	public Element xmlise(String content) {
		Element document = new Element("DOC");
		Element title = new Element("TITLE");
		document.appendChild(title);
		Element body = new Element("BODY");
		document.appendChild(body);
		ArrayList<String> words = new ArrayList<String>();
		// Only the start of a word is tested: "3Smith" counts as a footnote and "12" as a page
		// number, while "12a" is neither.
		Pattern footnote = Pattern.compile("^[0-9][a-zA-Z]");
		Pattern pagenum = Pattern.compile("^[0-9]+$");
		StringTokenizer st = new StringTokenizer(content," ");
		while(st.hasMoreElements()){
			String next = (String)st.nextElement();
			// Only spaces split words, so line breaks are dropped and "end\nStart" becomes
			// "endStart".
			next=next.replaceAll("\n", "").replaceAll("\r","");
			words.add(next);
		}
		int wordsInDoc = words.size();
		Matcher fit = null;
		for(int i=0;i<wordsInDoc;i++){
			String str = words.get(i);
			fit=footnote.matcher(str);
			if(fit.find()){
				System.out.println("footnote:"+str);
			}
			fit=pagenum.matcher(str);
			if(fit.find()){
				System.out.println("Pagenum "+str);
			}
		}
		
		// TITLE and BODY stay empty; matches are only printed.
		return document;
	}
	public static void main(String[] args) throws IOException {
		ReadPDFs pdfreader = new ReadPDFs();
		String tokenlist = pdfreader.readPDFtoString();
		pdfreader.xmlise(tokenlist);

	}

}
