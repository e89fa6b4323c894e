package com.cisco.dcbu.jaxws.helper;

import com.cisco.dcbu.jaxws.san.wo.FabricDO;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;
import javax.xml.transform.Source;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;

import org.jboss.ws.core.soap.utils.XMLFragment;
import org.w3c.dom.Node;

/**
 * Converts FabricDO arrays to and from XML with JAXB. On a JAXB or SOAP error, each method prints
 * the stack trace and returns null instead of throwing.
 */
public class JAXHelper {
	public static FabricDO[] unMarshall(SOAPMessage msg) {
		JAXBContext jbc;
		try {
			jbc = JAXBContext.newInstance(FabricDO[].class);
			SOAPEnvelope env = msg.getSOAPPart().getEnvelope();
			SOAPBody body = env.getBody();
			// This assumes the body's first element child is the operation element and that its own
			// first element child holds the FabricDO[] argument. Any other element there changes what
			// gets unmarshalled.
			Node res = firstElementChild(body);
			Node ret = firstElementChild(res);//this should be the input element
			
			Source source = msg.getSOAPPart().getContent();
			XMLFragment xmlFragment = new XMLFragment(source);
			System.out.println(xmlFragment.toXMLString());
			
			Unmarshaller um = jbc.createUnmarshaller();
			// Unmarshalling with an explicit declared type lets JAXB read the element whatever its
			// name is.
			JAXBElement jbel = um.unmarshal(ret, FabricDO[].class);
			return (FabricDO[]) jbel.getValue();
		} catch (JAXBException e) {
			e.printStackTrace();
		} catch (SOAPException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	private static Node firstElementChild(Node parent) {
		Node child = parent.getFirstChild();
		while (child != null && child.getNodeType() != Node.ELEMENT_NODE) {
			child = child.getNextSibling();
		}
		return child;
	}
	
	public static Source marshall(FabricDO[] keys) {
		java.io.StringWriter os = new java.io.StringWriter();
		DOMSource source = null;
		
		JAXBContext jbc;
		try {
			jbc = JAXBContext.newInstance(FabricDO[].class);
			Marshaller m = jbc.createMarshaller();
			DOMResult dr = new DOMResult();
			m.marshal(keys, dr);
			
			// The DOMResult holds a W3C DOM node that backs the returned source.
			source = new DOMSource(dr.getNode());
		} catch (JAXBException e) {
			e.printStackTrace();
		}
		
		return source;
	}
}
