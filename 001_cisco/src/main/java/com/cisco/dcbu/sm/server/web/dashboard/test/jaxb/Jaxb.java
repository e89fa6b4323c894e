/*
 * Turns an XML input stream into a Load object using the shared context from JAXBContextFactory,
 * reading through a StAX reader with DTDs and external entities turned off.
 */
package com.cisco.dcbu.sm.server.web.dashboard.test.jaxb;

import com.cisco.dcbu.sm.server.web.dashboard.test.xml.Load;

import java.io.InputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

public class Jaxb {
	
	public Load parse(InputStream msg) {
		Load load = null;
		
		try {
        	JAXBContext jc = JAXBContextFactory.getInstance().getJAXBContext();
    		Unmarshaller u = jc.createUnmarshaller();
    		// Parse through a reader that refuses DTDs and external entities
    		XMLInputFactory xif = XMLInputFactory.newInstance();
    		xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
    		xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
    		XMLStreamReader xsr = xif.createXMLStreamReader(msg);
    		// Load has no root annotation, so the root unmarshals as a JAXBElement, matching the
    		// load element declared in ObjectFactory.
    		@SuppressWarnings("unchecked")
    		JAXBElement<Load> jax = (JAXBElement) u.unmarshal(xsr);
    		load = jax.getValue();
    		return load;
        } catch(JAXBException je) {
        	return null;
        } catch(Exception e) {
        	return null;
        }
	}

}
