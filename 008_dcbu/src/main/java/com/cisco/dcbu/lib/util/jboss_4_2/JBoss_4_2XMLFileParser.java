/*
 * Loads an XML login configuration into a DOM, replaces the text of the password module option
 * inside one named application-policy, and writes the DOM back to the same file. The constructor
 * must run first: it parses the file and stores both the path and the Document in static fields.
 * updateXMLFile then reads those fields, editing in memory through updateComponent and serializing
 * through writeXMLFile. Because the fields are static, constructing a second instance replaces the
 * document and path seen by every instance.
 */
package com.cisco.dcbu.lib.util.jboss_4_2;

import com.cisco.dcbu.lib.util.ClientCache;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class JBoss_4_2XMLFileParser {

	/**
	 * Built as <home>/server/fm/conf/login-config.xml with the platform separator, and evaluated
	 * once when the class initializes.
	 */
	public static final String login_config = ClientCache.getJBossHome() + File.separator + "server" + File.separator+ "fm" + File.separator + "conf" + File.separator + "login-config.xml";
	static String xmlFile = null;
	static Document dom = null;

	/**
	 * Parse the given xml document
	 * 
	 * @param fileName
	 * @throws ParserConfigurationException
	 * @throws SAXException
	 * @throws IOException
	 */
	public JBoss_4_2XMLFileParser(String fileName) throws ParserConfigurationException, SAXException, IOException {

		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setValidating(false);
		dbf.setNamespaceAware(false);
		// do not resolve external entities
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		DocumentBuilder db = dbf.newDocumentBuilder();

		// resolve the JBoss security config DTD locally
		db.setEntityResolver(new EntityResolver() {
			// For the one public id checked below, the parser gets a stream holding only an XML
			// declaration, so the DTD reads as empty and is not fetched; any other id returns null
			// and the parser's default lookup applies.
			public InputSource resolveEntity(String publicId, String systemId) throws SAXException, IOException {
				if (!"-//JBoss//DTD JBOSS Security Config 3.0//EN".equals(publicId)) {
					return null; // use default behavior
				}
				return new InputSource(new ByteArrayInputStream("<?xml version='1.0' encoding='UTF-8'?>".getBytes()));
			}
		});

		xmlFile = fileName;
		// xmlFile is assigned before parsing, so if parse throws SAXException or IOException, the
		// static path already names the new file while dom still holds the previous document or
		// null.
		dom = db.parse(new File(fileName));
        System.out.println("Finish loading the xml file.");
	}

	/**
	 * Traverse the component, update the element's value. The program assumes
	 * there is only one dom component. Otherwise certain action needs to be
	 * taken to resolve the ambiguous situation
	 * 
	 */
	private void updateComponent(String elementName, String updatedContent) throws Exception {
		Element rootElement = dom.getDocumentElement();
		// getElementsByTagName searches all descendants in document order, so nested policies are
		// found too; an empty list means the file has no such element at all.
		NodeList nl = rootElement.getElementsByTagName("application-policy");

		if (nl == null || nl.getLength() == 0)
			throw new Exception("Fail to parse, File is not formatted correctly!");

		// pick the application-policy element whose name matches elementName.
		for (int i = 0; i < nl.getLength(); i++) {
			Element element = (Element) nl.item(i);

			// Names are compared ignoring case, so "encryptdbpassword" matches
			// name="encryptDBPassword"; if a matching policy lacks a password option, the scan
			// goes on to later policies.
			if (element.getAttribute("name").equalsIgnoreCase(elementName)) {

				// item(1) rather than item(0) because in an indented file each first child is a
				// whitespace text node; the cast throws ClassCastException if the node at that
				// position is not an element.
				Element subE = (Element) element.getChildNodes().item(1).getChildNodes().item(1);
				NodeList subNL = subE.getChildNodes();

				if (subNL == null || subNL.getLength() == 0)
					throw new Exception("Fail to parse, sub component is not formatted correctly!");

				for (int j = 0; j < subNL.getLength(); j++) {
					Object node = subNL.item(j);

					// assume the elements don't have duplicates. If there are
					// duplicate, change the right one manually.
					if (node instanceof Element) {
						Element target = (Element) subNL.item(j);

						// Only the option named password, in any case, is changed; elementName
						// selects the policy, not the option, and the first password option in
						// order wins.
						if (target.getAttribute("name").equalsIgnoreCase("password")) {
							// The option's first child must be a text node holding the value;
							// setData replaces it in place, so <module-option
							// name="password">old</module-option> ends up holding the new text.
							Text textContent = (Text) target.getFirstChild();
							textContent.setData(updatedContent);
							System.out.println("Element has been updated");
							return;
						}

					}
				}
			}

		}

		// Reached when no policy matches elementName, or when no matching policy has a password
		// option.
		throw new Exception("Couldn't locate the right attribute from the xml file!");

	}

	private void writeXMLFile() throws TransformerFactoryConfigurationError, TransformerException, Exception {
		Source source = new DOMSource(dom);
		File file = new File(xmlFile);
		Result result = new StreamResult(file);
		Transformer xformer = TransformerFactory.newInstance().newTransformer();
		// The identity transform does not copy the parsed DOCTYPE, so the public and system ids
		// are set here to write it back into the output.
		xformer.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC, "-//JBoss//DTD JBOSS Security Config 3.0//EN");
		xformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, "http://www.jboss.org/j2ee/dtd/security_config.dtd");

		xformer.transform(source, result);
	}

	/**
	 * Edits the in-memory DOM first, then overwrites the file given to the constructor; if the
	 * update throws, nothing is written.
	 */
	public void updateXMLFile(String elementName, String updatedContent) throws Exception {
		updateComponent(elementName, updatedContent);
		writeXMLFile();
	}

	public static void main(String[] args) throws Exception {
		JBoss_4_2XMLFileParser xmlParser = new JBoss_4_2XMLFileParser(login_config);
		xmlParser.updateXMLFile("encryptDBPassword", "going back") ;
	}
}
