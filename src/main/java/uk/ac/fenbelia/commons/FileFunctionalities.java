package uk.ac.fenbelia.commons;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Vector;

/**This class holds methods which read and write to files on disk.
 * 
 *
 */
public class FileFunctionalities {

	/**Inserts the description as the second line of the log file, keeping the first line and all following lines.
	 * @param webServiceDescription - the line to insert
	 * @param webServiceLogFile - the log file to rewrite
	 * @throws IOException
	 */
	public static void writeWebServiceDescriptionToLogFile(String webServiceDescription, String webServiceLogFile) throws IOException {
		// The whole file is read into memory before it is reopened for writing, because opening
		// the FileWriter empties the file.
		Vector<String> newWebServiceLogLines = new Vector<String>();
		BufferedReader reader = new BufferedReader(new FileReader(webServiceLogFile));
		String line = "";
		// The original first line stays first, and every later line moves down one place behind
		// the description.
		newWebServiceLogLines.add(reader.readLine());
		newWebServiceLogLines.add(webServiceDescription);
		while((line = reader.readLine()) != null){
			newWebServiceLogLines.add(line);
		}
		reader.close();
		// Opening without append replaces the file; println ends each line with the platform line
		// separator, which may differ from the file's original endings.
		PrintWriter writer = new PrintWriter(new FileWriter(webServiceLogFile));
		for(int i = 0; i < newWebServiceLogLines.size(); i++){
			writer.println(newWebServiceLogLines.get(i));
		}
		writer.close();
	}

	/**Writes an array of bytes to a specified file
	 * @param byteArrayToWrite - the array of bytes to write to file
	 * @param fileName - the file to write the array of bytes to
	 * @throws IOException
	 */
	public static void writeByteArrayToDirectory(byte[] byteArrayToWrite, String fileName) throws IOException {
		// An existing file of this name is overwritten, not appended to.
		OutputStream fos = new FileOutputStream(fileName);
		fos.write(byteArrayToWrite);
		fos.flush();
		fos.close();
	}

	/**Gets the string of text from the specified file
	 * @param fileStr - the path of the file to read
	 * @return a String representation of the contents of the file, without the trailing newline
	 * @throws IOException
	 */
	public static String getStringFromFile(String fileStr) throws IOException {
		String fileContent = "";
		BufferedReader reader = new BufferedReader(new FileReader(new File(fileStr)));
		String line = "";
		while((line = reader.readLine()) != null){
			// Every line gets "\n" whatever ending it had, so "a\r\nb" comes back as "a\nb".
			fileContent += line + "\n";
		}
		reader.close();
		// An empty file stays "". Only the final added "\n" is removed, so "a\nb\n" and "a\nb"
		// both give "a\nb".
		if(fileContent.length() > 0){
			fileContent = fileContent.substring(0, fileContent.length()-1);
		}
		return fileContent;
	}

	/**Adds a servlet declaration and its URL mapping to the web.xml file in the given directory.
	 * @param servletName - the name of the servlet and of its pear file
	 * @param pathToWEBXMl - the directory holding web.xml
	 * @throws IOException
	 */
	public void addServletEntry(String servletName, String pathToWEBXMl) throws IOException {
		Vector<String> listOfLinesToWriter = new Vector<String>();
		BufferedReader reader = new BufferedReader(new FileReader(pathToWEBXMl + "/web.xml"));
		String line = "";
		String servletLine = "\n<servlet>\n" +
		"\t\t<servlet-name>"+servletName+"</servlet-name>\n" +
		"\t\t<servlet-class>\n" +
		"\t\t\t\tuk.ac.fenbelia.mySimpleServerServlet\n" +
		"\t\t</servlet-class>\n" +
		"\t\t<!-- Define the path to the tokenizer pear file -->\n"+
		"\t\t<init-param>\n"+
		"\t\t\t<param-name>PearPath</param-name>\n" +
		"\t\t\t<param-value>\n"+
		"\t\t\t\tWEB-INF/resources/"+servletName+".pear\n" +
		"\t\t\t</param-value>\n"+
		"\t\t</init-param>\n"+
		"</servlet>\n";
		String servletMapping = "<servlet-mapping>\n" +
		"\t\t<servlet-name>"+servletName+"</servlet-name>\n" +
		"\t\t<url-pattern>/"+servletName+"</url-pattern>\n"+
		"</servlet-mapping>\n";

		// Every line containing "<display-name>" gets its own servlet block, and a second call
		// with the same name adds the entries again.
		while((line = reader.readLine()) != null){
			if(line.indexOf("<display-name>") != -1){
				listOfLinesToWriter.add(line);
				// The block begins and ends with "\n" and println adds one more, so blank lines
				// surround it.
				listOfLinesToWriter.add(servletLine);
			} else if(line.indexOf("Declare the URL of the servlet") != -1){
				listOfLinesToWriter.add(line);
				listOfLinesToWriter.add(servletMapping);
			} else {
				listOfLinesToWriter.add(line);
			}
		}
		reader.close();
		PrintWriter writer = new PrintWriter(new FileWriter(pathToWEBXMl + "/web.xml"));
		for(int i = 0; i < listOfLinesToWriter.size(); i++){
			writer.println(listOfLinesToWriter.get(i));
		}
		writer.close();
	}

}
