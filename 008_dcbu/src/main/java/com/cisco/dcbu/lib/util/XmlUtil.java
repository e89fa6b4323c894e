/*
 * Converts between Java objects, W3C DOM documents and XML strings using JAXB and the standard XML
 * APIs. generateDoc marshals an object into a new DOM document, getStringFromDoc turns such a
 * document into text, and generateObject parses text back into an instance of a given class. No
 * state is shared apart from the logger.
 */
package com.cisco.dcbu.lib.util;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public class XmlUtil {

	
	
	 static public Logger log = LogManager.getLogger("fms");

	 
	 /**
	  * An identity transform (a Transformer built with no stylesheet) copies the DOM tree
	  * unchanged into the StringWriter, whose text is returned; transform failures reach the
	  * caller.
	  */
	 public static String getStringFromDoc(org.w3c.dom.Document doc) throws TransformerException
	 {
	     DOMSource domSource = new DOMSource(doc);
	     StringWriter writer = new StringWriter();
	     StreamResult result = new StreamResult(writer);
	     TransformerFactory tf = TransformerFactory.newInstance();
	     Transformer transformer;
		 try {
			transformer = tf.newTransformer();
		   transformer.transform(domSource, result);
		 } catch (TransformerException e) {
			throw e;
		 }
	     return writer.toString();
	 }
	
	 /**
	  * The root element name is tag, or the class's simple name when tag is null or only
	  * whitespace. For example, an Order with tag " " marshals as <Order> in no namespace.
	  * Wrapping the object in a JAXBElement lets classes without a root-element annotation be
	  * marshalled.
	  */
	 public static Document generateDoc(Class clazz, Object object, String tag) throws JAXBException, Exception {
		Document doc = null;
		JAXBContext jContext = JAXBContext.newInstance(clazz);

		Marshaller m = jContext.createMarshaller();
		m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);

		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		try {
			DocumentBuilder db = dbf.newDocumentBuilder();
			doc = db.newDocument();
		} catch (ParserConfigurationException e) {
			log.error("ParserConfigurationException ", e);
			throw e;
		}
		if (null == tag || tag.trim().length() == 0){
			tag = clazz.getSimpleName();
		}

        @SuppressWarnings("unchecked")
		JAXBElement jaxbElement = new JAXBElement(new QName("", tag), clazz, object);
		m.marshal(jaxbElement, doc);
		return doc;

	}

	public static Object generateObject(Class clazz, String request)
			throws JAXBException {
		StringReader sr = null;
		try {
			JAXBContext jc = JAXBContext.newInstance(clazz);
			Unmarshaller u = jc.createUnmarshaller();
			sr = new StringReader(request);

			// Parse without DTDs or external entities
			XMLInputFactory xif = XMLInputFactory.newInstance();
			xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
			xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
			XMLStreamReader xsr;
			try {
				xsr = xif.createXMLStreamReader(sr);
			} catch (XMLStreamException e) {
				// Wrapping the StAX failure gives callers a single checked exception type.
				throw new JAXBException(e);
			}

			// Passing clazz makes JAXB read the root element as that type whatever its name;
			// getValue unwraps the returned JAXBElement.
			return u.unmarshal(xsr, clazz).getValue();

		} finally {
			if (sr != null) {
				sr.close();
			}
		}

	}

}
