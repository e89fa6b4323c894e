/*
 * Parses an input stream into a DKR object using the shared JAXB context from JAXBContextFactory
 * and wraps it in a new RKCImport.
 */
package com.cisco.dcbu.sme.rkc.jaxb;

import com.cisco.dcbu.sme.common.RKCImport;
import com.cisco.dcbu.sme.dkr.xml.DKR;

import java.io.InputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

import org.apache.log4j.Logger;

/**
 * Parses an RKC XML document into an RKCImport.
 */

public class RKCJaxb {
	static Logger _Logger = Logger.getLogger("DKR");
	
	public RKCJaxb(){
		
	}
	
    /**
     * Returns null instead of throwing on any failure, including a null context, unreadable XML or
     * a root of another type; the stream is not closed here.
     */
    public RKCImport parseRkc( InputStream msg) {
   		
    	RKCImport rkcImport = new RKCImport();
    	DKR rkc = null;

    	try {
			JAXBContext jc = JAXBContextFactory.getInstance().getJAXBContext();
			Unmarshaller u = jc.createUnmarshaller();

			// Read through a reader that does not resolve external entities
			XMLInputFactory xif = XMLInputFactory.newInstance();
			xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
			XMLStreamReader reader = xif.createXMLStreamReader(msg);

			// The unmarshal result is cast to JAXBElement, so any other root type throws
			// ClassCastException, which the generic catch turns into null.
			JAXBElement<?> smeElement = (JAXBElement) u.unmarshal(reader);
			rkc = (DKR) smeElement.getValue();
		} catch (JAXBException je) {
			_Logger.error("Failed in JAXB unmarshal. Exception: " + je.getMessage() );
			return null;
		} catch (Exception e) {
			_Logger.error("Failed in JAXB unmarshal. Exception: " + e.getMessage() );
			return null;
		}
        rkcImport.setRkc(rkc);
    	return rkcImport;
    }
}
