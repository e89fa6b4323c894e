/*
 * Creates a single JAXB context for the ioa.xml package on first use and shares it with every
 * caller of getInstance.
 */
package com.cisco.dcbu.sm.server.ioa.message;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

import org.apache.log4j.Logger;

public class JAXBContextFactory {
	private static JAXBContextFactory s_instance = null;
	static JAXBContext jc = null;
	static Logger _Logger = Logger.getLogger("IOA_SRV");

	private JAXBContextFactory() {
		// Failures are logged rather than thrown, so the instance is still created and
		// getJAXBContext then returns null.
		try {
			// Get JAXB context
			jc = JAXBContext.newInstance("com.cisco.dcbu.sm.server.ioa.xml");
		} catch (JAXBException je) {
			_Logger.error("Failed to get JAXB context. Exception: "
					+ je.getMessage());
		} catch (Exception e) {
			_Logger.error("Failed to get JAXB context. Exception: "
					+ e.getMessage());
		}
	}

	/**
	 * Synchronized so that concurrent first calls build only one instance.
	 */
	public static synchronized JAXBContextFactory getInstance() {
		if (s_instance == null) {
			s_instance = new JAXBContextFactory();
		}
		return s_instance;
	}

	public JAXBContext getJAXBContext() {
		return jc;
	}

}
