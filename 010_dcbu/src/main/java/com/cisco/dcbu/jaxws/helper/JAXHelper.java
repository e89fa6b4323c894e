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
import javax.xml.transform.dom.DOMSource;

import org.dom4j.io.DocumentResult;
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
			// This assumes the body's first child is the operation element and that its own first
			// child holds the FabricDO[] argument. Any other node there changes what gets
			// unmarshalled.
			Node res = body.getFirstChild();
			Node ret = res.getFirstChild();//this should be the input element
			
			Source source = msg.getSOAPPart().getContent();
			XMLFragment xmlFragment = new XMLFragment(source);
			System.out.println(xmlFragment.toXMLString());
			
			Unmarshaller um = jbc.createUnmarshaller();
			// Unmarshalling with an explicit declared type lets JAXB read the element whatever its
			// name is.
			JAXBElement jbel = um.unmarshal(ret, FabricDO[].class);
			FabricDO[] val = (FabricDO[]) jbel.getValue();
			return val;
		} catch (JAXBException e) {
			e.printStackTrace();
		} catch (SOAPException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static Source marshall(FabricDO[] keys) {
		java.io.StringWriter os = new java.io.StringWriter();
		DOMSource source = null;
		
		JAXBContext jbc;
		try {
			jbc = JAXBContext.newInstance(FabricDO[].class);
			Marshaller m = jbc.createMarshaller();
			DocumentResult dr = new DocumentResult();
			m.marshal(keys, dr);
			
			// This cast only succeeds if the dom4j document is also a W3C DOM node; otherwise a
			// ClassCastException escapes, because only JAXBException is caught.
			source = new DOMSource((Node) dr.getDocument());
		} catch (JAXBException e) {
			e.printStackTrace();
		}
		
		return source;
	}
}
