/*
 * Loads an XML security configuration file into a DOM, changes the text of the "password" entry
 * inside a named application-policy, and writes the whole document back to the same file. The
 * constructor parses the file and stores both the path and the DOM in static fields. updateXMLFile
 * then edits that shared DOM and rewrites it, so it always works on whichever file was parsed most
 * recently by any instance.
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
	 * Built once, when the class is loaded, from the JBoss home that ClientCache reports, by
	 * joining server, fm, conf and login-config.xml with the platform separator.
	 */
	public static final String login_config = ClientCache.getJBossHome() + File.separator + "server" + File.separator + "fm" + File.separator + "conf" + File.separator + "login-config.xml";
	/**
	 * Shared by every instance; each new parser replaces both this path and the DOM below.
	 */
	static String xmlFile = null;
	static Document dom = null;

	public JBoss_4_2XMLFileParser(String fileName) throws ParserConfigurationException, SAXException, IOException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setValidating(false);
		factory.setNamespaceAware(false);
		// do not resolve external entities
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setExpandEntityReferences(false);
		DocumentBuilder documentBuilder = factory.newDocumentBuilder();
		// For the security-config public id, the resolver hands back a stream holding only an XML
		// declaration, so the DTD is not loaded. Any other id returns null, which leaves the
		// parser's default resolution in place.
		documentBuilder.setEntityResolver(new EntityResolver() {
			public InputSource resolveEntity(String publicId, String systemId) throws SAXException, IOException {
				if ("-//JBoss//DTD JBOSS Security Config 3.0//EN".equals(publicId)) {
					return new InputSource(new ByteArrayInputStream("<?xml version='1.0' encoding='UTF-8'?>".getBytes()));
				} else {
					return null;
				}
			}
		});

		xmlFile = fileName;
		dom = documentBuilder.parse(new File(fileName));
		System.out.println("Finish loading the xml file.");
	}

	/**
	 * update application-policy include subcomponent
	 * 
	 * @param elementName
	 * @throws Exception
	 */
	private void updateComponent(String elementName, String updatedContent) throws Exception {
		// The search covers every application-policy element at any depth under the root. The name
		// match ignores case.
		Element rootElement = dom.getDocumentElement();
		NodeList nl = rootElement.getElementsByTagName("application-policy");
		if (nl != null && nl.getLength() != 0) {
			for (int i = 0; i < nl.getLength(); i++) {
				// The child indexes count whitespace text nodes as well as elements, because the
				// parser is non-validating. Item 1 is therefore the second node by position, and
				// the path depends on how the file is laid out.
				Element element = (Element) nl.item(i);
				// firstly parse by name
				if (element.getAttribute("name").equalsIgnoreCase(elementName)) {
					// need to go into subcomponent
					Element subE = (Element) element.getChildNodes().item(1).getChildNodes().item(1);
					NodeList subNL = subE.getChildNodes();
					if (subNL != null && subNL.getLength() != 0) {
						for (int j = 0; j < subNL.getLength(); j++) {
							Object node = subNL.item(j);
							if (node instanceof Element) {
								Element target = (Element) subNL.item(j);
								if (target.getAttribute("name").equalsIgnoreCase("password")) {
									// The password element's first child must be a text node, and
									// it is overwritten in place. Only the first matching password
									// is changed before the method returns.
									Text textContent = (Text) target.getFirstChild();
									textContent.setData(updatedContent);
									System.out.println("Element has been updated");
									return;
								}
							}
						}
					} else {
						throw new Exception("Fail to parse, sub component is not formatted correctly!");
					}
				}
			}
			// Reached when policies exist but none has the given name, or the matching ones have
			// no password element.
			throw new Exception("Couldn't locate the right attribute from the xml file!");
		} else {
			throw new Exception("Fail to parse, File is not formatted correctly!");
		}
	}

	/**
	 * write update Document to xml file
	 * 
	 * @throws TransformerFactoryConfigurationError
	 * @throws TransformerException
	 */
	private void writeXMLFile() throws TransformerFactoryConfigurationError, TransformerException, Exception {
		Source source = new DOMSource(dom);
		File file = new File(xmlFile);
		Result result = new StreamResult(file);
		Transformer xformer = TransformerFactory.newInstance().newTransformer();
		// DOCTYPE public and system ids are set on the output so the rewritten file still declares
		// the security-config DTD.
		xformer.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC, "-//JBoss//DTD JBOSS Security Config 3.0//EN");
		xformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, "http://www.jboss.org/j2ee/dtd/security_config.dtd");
		xformer.transform(source, result);
	}

	/**
	 * The file is written only if the edit succeeds. An exception from updateComponent stops the
	 * method before anything is written.
	 */
	public void updateXMLFile(String elementName, String updatedContent) throws Exception {
		updateComponent(elementName, updatedContent);
		writeXMLFile();
	}

	public static void main(String[] args) throws Exception {
		JBoss_4_2XMLFileParser xmlParser = new JBoss_4_2XMLFileParser(login_config);
		xmlParser.updateXMLFile("encryptDBPassword", "going back");
	}
}
