/*
 * Lazily creates one JAXB context for the classes in com.cisco.dcbu.sme.xml and shares it. The
 * first getInstance call builds the context into the static jc; if creation fails, the error is
 * only logged and getJAXBContext returns null.
 */
package com.cisco.dcbu.sme.message;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import org.apache.log4j.Logger;

public class JAXBContextFactory {

    static JAXBContext jc = null;
    private static JAXBContextFactory s_instance = null;
    static Logger _Logger = Logger.getLogger("SME");
    
    private JAXBContextFactory()
	
    {
	//get and cache JAXBContext
	try
	{
	String schemaName = "com.cisco.dcbu.sme.xml";
	jc = JAXBContext.newInstance(schemaName);
	}
	catch(JAXBException je)
	{
	    _Logger.error("Failed to get JAXB context. Exception: " + je.getMessage()); 
	}
	catch(Exception e)
        {
            _Logger.error("Failed to get JAXB context. Exception: " + e.getMessage()); 
        }
	
    }
    
    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized JAXBContextFactory getInstance()
    {
	
	if ( s_instance == null)
	{
	    s_instance = new JAXBContextFactory();
	}
	
     return s_instance;
    }
    
    public JAXBContext getJAXBContext()
    {
	return jc;
    }
    
}
