/*
 * Loads a standalone server configuration XML and finds, inside a profile's security subsystem,
 * the security domain whose name contains "encrypted-fmds". It sets the value attribute of that
 * domain's first password module option and rewrites the file. The constructor stores the path and
 * parsed Document in static fields. updateDsPwd then runs updateComponent, which relies on
 * findSecurityNode for the walk down to the domain, and after that writeXMLFile, which serializes
 * the whole DOM back to that path. The navigation mixes name and attribute tests with fixed child
 * positions, so it depends on the file's indentation layout.
 */
package com.cisco.dcbu.lib.util.jboss_4_2;

import com.cisco.dcbu.lib.util.ClientCache;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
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
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class JBoss_7_2XMLFileParser {

    /**
     * Resolves to <home>/standalone/configuration/standalone-san.xml once, when the class
     * initializes.
     */
    public static final String jboss7_config = ClientCache.getJBossHome() + File.separator + "standalone" + File.separator + "configuration" + File.separator + "standalone-san.xml";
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
    public JBoss_7_2XMLFileParser(String fileName) throws ParserConfigurationException, SAXException, IOException {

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
            // declaration instead of fetching the DTD; any other id returns null and the default
            // lookup applies.
            public InputSource resolveEntity(String publicId, String systemId) throws SAXException, IOException {
                if (!"-//JBoss//DTD JBOSS Security Config 3.0//EN".equals(publicId)) {
                    return null; // use default behavior
                }
                return new InputSource(new ByteArrayInputStream("<?xml version='1.0' encoding='UTF-8'?>".getBytes()));
            }
        });

        xmlFile = fileName;
        dom = db.parse(new File(fileName));
        System.out.println("Finish loading the xml file.");
    }

    /**
     * Walks from the root's children to a profile element, then to a child whose xmlns attribute
     * contains the security urn, then to that element's second child, and finally to a child whose
     * name contains encrypted-fmds; returns null when any step finds nothing.
     */
    private Element findSecurityNode(NodeList nl) {

        for (int i = 0; i < nl.getLength(); i++) {
            Node nd = nl.item(i);
            if (nd instanceof Element) {
                Element profileElement = (Element) nd;
                if (profileElement.getNodeName().equalsIgnoreCase("profile")) {
                    // I got the profile, iterate its children now
                    NodeList pChildList = profileElement.getChildNodes();
                    for (int j = 0; j < pChildList.getLength(); j++) {

                        Node pNode = pChildList.item(j);
                        if (pNode instanceof Element) {
                            Element securityElement = (Element) pNode;
                            // Namespace awareness is off, so xmlns is read as an ordinary
                            // attribute, and contains() accepts any version suffix after the urn.
                            if (securityElement.getAttribute("xmlns").contains("urn:jboss:domain:security")) {
                                // Found the security node for domain
                                securityElement = (Element) securityElement.getChildNodes().item(1);
                                pChildList = securityElement.getChildNodes();
                                // j and pChildList are reused here, so if this scan ends without a
                                // match, j already exceeds the inner list's length and the
                                // enclosing loop over the profile's children stops too; the search
                                // then resumes with the next root child.
                                for (j = 0; j < pChildList.getLength(); j++) {
                                    pNode = pChildList.item(j);
                                    if (pNode instanceof Element) {
                                        securityElement = (Element) pNode;
                                        // contains() also matches names such as
                                        // "encrypted-fmds-x"; the first such domain in document
                                        // order is returned.
                                        if (securityElement.getAttribute("name").contains("encrypted-fmds")) {
                                            return securityElement;
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }
        return null;
    }

    /**
     * Traverse the component, update the element's value. The program assumes there is only one dom component. Otherwise certain action needs to be taken to resolve the ambiguous situation
     * 
     */
    private void updateComponent(String updatedContent) throws Exception {
        Element rootElement = dom.getDocumentElement();
        NodeList nl = rootElement.getChildNodes();

        if (nl == null || nl.getLength() == 0)
            throw new Exception("Fail to parse, File is not formatted correctly!");

        // Find the Security domain named "encrypted-fmds" which is interesting to us
        Element securityNode = findSecurityNode(nl);
        // A missing domain is reported with the same message as an empty root, so the message
        // alone does not tell the two cases apart.
        if (securityNode == null) {
            throw new Exception("Fail to parse, File is not formatted correctly!");
        }

        // Inside authentication element, find the module-option element
        Element pwdNode = (Element) securityNode.getChildNodes().item(1);
        pwdNode = (Element) pwdNode.getChildNodes().item(1);
        NodeList securityNodes = pwdNode.getChildNodes();
        for (int i = 0; i < securityNodes.getLength(); i++) {
            Node pNode = securityNodes.item(i);
            if (pNode instanceof Element) {
                pwdNode = (Element) pNode;
                // Any option whose name contains password matches, first in order, and the new
                // text goes into the value attribute: value="old" becomes value="hello world" when
                // called from main.
                if (pwdNode.getAttribute("name").contains("password")) {
                    pwdNode.setAttribute("value", updatedContent);
                    return;
                }
            }
        }

        // Thrown when the module list holds no element whose name contains password.
        throw new Exception("Couldn't locate the right attribute from the xml file!");

    }

    private void writeXMLFile() throws TransformerFactoryConfigurationError, TransformerException, Exception {
        Source source = new DOMSource(dom);
        File file = new File(xmlFile);
        // No DOCTYPE or output properties are set, so the DOM is written as parsed, over the
        // original file.
        Result result = new StreamResult(new FileOutputStream(file));
        Transformer xformer = TransformerFactory.newInstance().newTransformer();
        xformer.transform(source, result);
    }

    /**
     * The in-memory edit runs first; if it throws, the file is not rewritten.
     */
    public void updateDsPwd(String updatedContent) throws Exception {
        updateComponent(updatedContent);
        writeXMLFile();
    }

    public static void main(String[] args) throws Exception {
        JBoss_7_2XMLFileParser xmlParser = new JBoss_7_2XMLFileParser(jboss7_config);
        xmlParser.updateDsPwd("hello world");
    }
}
