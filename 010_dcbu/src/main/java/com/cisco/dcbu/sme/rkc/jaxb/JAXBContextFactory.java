/*
 * Lazily builds one JAXBContext for the dkr.xml package on the first getInstance call and shares
 * it through a static field.
 */
package com.cisco.dcbu.sme.rkc.jaxb;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import org.apache.log4j.Logger;

/**
 * Singleton factory for JAXBContext.
 *
 */

public class JAXBContextFactory {
	private static JAXBContextFactory s_instance = null;
	static JAXBContext jc = null;
	static Logger _Logger = Logger.getLogger("DKR");
	
	private JAXBContextFactory(){
		// On any exception the error is logged and jc stays null, so getJAXBContext then returns
		// null.
		try {
			jc = JAXBContext.newInstance("com.cisco.dcbu.sme.dkr.xml");
		} catch (JAXBException je) {
			 _Logger.error("Failed to get JAXB context. Exception: " + je.getMessage() );
		} catch (Exception e) {
			 _Logger.error("Failed to get JAXB context. Exception: " + e.getMessage() );
		}
	}
	
	/**
	 * Synchronized so concurrent first calls create only one instance and context.
	 */
	public static synchronized JAXBContextFactory getInstance(){
		if (s_instance == null){
			s_instance = new JAXBContextFactory();
		}
		return s_instance;
	}
	
	public JAXBContext getJAXBContext(){
		return jc;
	}
}
