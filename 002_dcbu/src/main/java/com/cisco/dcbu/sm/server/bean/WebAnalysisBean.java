/*
 * Exposes the inherited analysis implementation as a stateless remote bean that runs without
 * container transactions and is created after the startup singleton. Loading the class configures
 * log4j once: it sets log.dir under the install location, then loads the XML file named by
 * org.apache.log4j.file, or log4j_fms.xml in the configuration directory when that property is
 * unset or empty.
 */
package com.cisco.dcbu.sm.server.bean;

import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.sm.common.rif.WebAnalysisRif;
import com.cisco.dcbu.sm.server.facade.WebAnalysisImpl;

import java.io.File;

import javax.ejb.DependsOn;
import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;

import org.apache.log4j.xml.DOMConfigurator;

/**
 * Analysis rpc module
 */

@SuppressWarnings("unused")
@Remote(WebAnalysisRif.class)
@DependsOn("StartupServiceMBean")
@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
@Stateless
public class WebAnalysisBean extends WebAnalysisImpl {
    private static final long serialVersionUID = 1L;

    static
    {
        // configure logging as soon as the class is loaded
        loadLoggingConfiguration();
    }
    private static String loadLoggingConfiguration()
    {
        // log.dir is set before configure() so the XML configuration can refer to it.
        System.setProperty("log.dir", ClientCache.getInstallLocation() + File.separator + "logs");
        String logConfFile = System.getProperty("org.apache.log4j.file");
        if(logConfFile == null || logConfFile.length()==0)
            logConfFile = ClientCache.getConfDir() + "log4j_fms.xml";

        DOMConfigurator.configure(logConfFile);
        return logConfFile;
    }
}
