/*
 * Lazily builds one JAXB context for the xml binding package and hands it out through a single,
 * synchronized shared instance.
 */
package com.cisco.dcbu.sm.server.web.dashboard.test.jaxb;

import javax.xml.bind.JAXBContext;

public class JAXBContextFactory {

    private static JAXBContextFactory s_instance = null;
    static JAXBContext jc = null;

    /**
     * If context creation throws, jc stays null and getJAXBContext returns null.
     */
    private JAXBContextFactory() {
        try {
            jc = JAXBContext.newInstance("com.cisco.dcbu.sm.server.web.dashboard.test.xml");	
        } catch(Exception e) {
        }
    }

    public static synchronized JAXBContextFactory getInstance() {
        if (s_instance == null)
                s_instance = new JAXBContextFactory();
        return s_instance;
    }
	
    public JAXBContext getJAXBContext() {
    	return jc;
    }
}
