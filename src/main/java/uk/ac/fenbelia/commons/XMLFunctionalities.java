package uk.ac.fenbelia.commons;

import java.io.IOException;
import java.io.StringReader;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**This class can take an XML file in the form of a String and then parses it for values.
 * 
 *
 */
public class XMLFunctionalities extends FileFunctionalities {

	/**This method will go through an XML File (in the form of a String) an check to see if 
	 * there are any matches with the target value that it has been passed, if true it will
	 * store the value of that node in the Vector<Vector<String>> which will be returned.
	 * @param xmlFileStr - this string must be of valid well formated XML, it will be parsed.
	 * @param targetValue - the currently operating node to which the method will descend from
	 * so that it can obtain the necessary data from the XML file.
	 * @return A Vector of Vector of Strings of the values found inside the XML file that the
	 * current targetValue points to.
	 * @throws IOException
	 * @throws ParserConfigurationException
	 * @throws SAXException
	 */
	public static Vector<Vector<String>> getListOfValuesPairWebService(String xmlFileStr, String targetValue) throws IOException, ParserConfigurationException, SAXException {
		// The result holds one inner Vector per workflow element, in document order, including
		// empty ones, so the outer index matches the workflow's position.
		Vector<Vector<String>> listOfValuesPairWebService = new Vector<Vector<String>>();
		// These features are set before newDocumentBuilder; a parser that does not support one
		// throws ParserConfigurationException from setFeature.
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();  
		// do not resolve external entities or DTDs
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		dbf.setExpandEntityReferences(false);
		DocumentBuilder db = dbf.newDocumentBuilder();
		InputSource is = new InputSource();
		is.setCharacterStream(new StringReader(xmlFileStr));
		Document doc = db.parse(is);
		// Matches are found at any depth, so a workflow nested in another workflow is also
		// counted, and its values appear under both.
		NodeList nodes = doc.getElementsByTagName("workflow");
		for (int i = 0; i < nodes.getLength(); i++) {
			Element element = (Element) nodes.item(i);
			// Matches descendants named targetValue at any depth, not only direct children.
			NodeList listOfChildNodes = element.getElementsByTagName(targetValue);
			Vector<String> listOfValuesForThisWebService = new Vector<String>();
			for(int j = 0; j < listOfChildNodes.getLength(); j++){
				Element line = (Element) listOfChildNodes.item(j);
				// Only the first child node is read. An element that starts with a child element
				// gives "", and text followed by a child element gives only that leading text.
				String nodeNameToADD = getCharacterDataFromElement(line).trim();
				// Blank values are dropped, so an inner Vector can be shorter than the number of
				// matching elements.
				if(!nodeNameToADD.equals("")){
					// Each line is trimmed and blank lines are dropped, so "  a \n\n  b  " becomes
					// "a\nb".
					StringTokenizer tokenizer = new StringTokenizer(nodeNameToADD, "\n");
					nodeNameToADD = "";
					while(tokenizer.hasMoreTokens()){
						String nextToken = tokenizer.nextToken().trim();
						if(!nextToken.equals("")){
							nodeNameToADD += nextToken + "\n";
						}
					}
					// After the trim above at least one token is non-empty, so the string ends
					// with "\n" here and is never empty.
					nodeNameToADD = nodeNameToADD.substring(0, nodeNameToADD.length()-1);
					listOfValuesForThisWebService.add(nodeNameToADD);
				}
			}
			listOfValuesPairWebService.add(listOfValuesForThisWebService);
		}
		return listOfValuesPairWebService;
	}

	/**This method will go through an XML File (in the form of a String) and check to see if 
	 * there are any matches with the target value that it has been passed, if true it will
	 * store the value of that node in a Vector.
	 * @param targetNode - this is the currently operating node which the analysis of certain 
	 * data inside the XML file will be performed upon
	 * @param xmlFileStr - this is the xml file as a String value which must be of valid XML to be parsable.
	 * @return Returns a Vector of Strings of the values of the nodes in the XML file 
	 * with targetNode as the label for these XML nodes.
	 * @throws IOException
	 * @throws ParserConfigurationException
	 * @throws SAXException
	 */
	public static Vector<String> getListOfNodeNames(String targetNode, String xmlFileStr) throws IOException, ParserConfigurationException, SAXException {
		// Values from all workflow elements go into one flat list, so which workflow a value came
		// from is not kept.
		Vector<String> listOfNodeNames = new Vector<String>();
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();  
		// do not resolve external entities or DTDs
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		dbf.setExpandEntityReferences(false);
		DocumentBuilder db = dbf.newDocumentBuilder();
		InputSource is = new InputSource();
		is.setCharacterStream(new StringReader(xmlFileStr));
		Document doc = db.parse(is);
		NodeList nodes = doc.getElementsByTagName("workflow");
		for (int i = 0; i < nodes.getLength(); i++) {
			Element element = (Element) nodes.item(i);
			NodeList listOfChildNodes = element.getElementsByTagName(targetNode);
			for(int j = 0; j < listOfChildNodes.getLength(); j++){
				Element line = (Element) listOfChildNodes.item(j);
				String nodeNameToADD = getCharacterDataFromElement(line).trim();
				if(!nodeNameToADD.equals("")){
					StringTokenizer tokenizer = new StringTokenizer(nodeNameToADD, "\n");
					nodeNameToADD = "";
					while(tokenizer.hasMoreTokens()){
						String nextToken = tokenizer.nextToken().trim();
						if(!nextToken.equals("")){
							nodeNameToADD += nextToken + "\n";
						}
					}
					nodeNameToADD = nodeNameToADD.substring(0, nodeNameToADD.length()-1);
					listOfNodeNames.add(nodeNameToADD);
				}
			}
		}
		return listOfNodeNames;
	}

	/**This method extracts the character data from the first child of a given XML node
	 * @param e - the XML node to extract character data from
	 * @return Returns a String if the first child is character data;
	 *  otherwise it returns a blank String.
	 */
	public static String getCharacterDataFromElement(Element e) {
		// An element with no children has a null first child; that fails the instanceof test and
		// gives "".
		Node child = e.getFirstChild();
		if (child instanceof CharacterData) {
			CharacterData cd = (CharacterData) child;
			return cd.getData();
		}
		return "";
	}

}
