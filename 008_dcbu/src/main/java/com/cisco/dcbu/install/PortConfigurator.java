package com.cisco.dcbu.install;

import com.cisco.dcbu.install.model.Install;
import com.cisco.dcbu.install.model.SysInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Writer;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Random;

import javax.net.ServerSocketFactory;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.apache.xerces.dom.DeferredElementImpl;
import org.apache.xerces.dom.DeferredTextImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The <code>PortConfigurator</code> class is a utility class to retrieve and
 * modify the port numbers for Cisco Multilayer Director Switch Fabric Manager
 * and DCNM.
 * 
 * <p>
 * The following code will retrieve and print the port numbers for MDS Fabric
 * Manager:
 * 
 * <pre>
 * PortConfigurator p = new PortConfigurator(&quot;/data/mds&quot;, PortConfigurator.PROFILE_FM);
 * try
 * {
 *     p.getAllPorts(&quot;/data/mds&quot;);
 *     System.out.println(&quot;RMI port: &quot; + p.getRmiPort());
 *     System.out.println(&quot;JNDI port: &quot; + p.getJndiPort());
 *     System.out.println(&quot;RMI Object port: &quot; + p.getRmiObjPort());
 *     System.out.println(&quot;Server bind port: &quot; + p.getServerBindPort());
 *     System.out.println(&quot;Web service port: &quot; + p.getWebServicePort());
 *     System.out.println(&quot;Is HTTPS:&quot; + p.isHTTPS());
 * }
 * catch (Exception ex)
 * {
 *     System.out.println(&quot;ERROR: &quot; + ex.getMessage());
 * }
 * </pre>
 * 
 * <p>
 * The following code will retrieve and print the port numbers for DCNM:
 * 
 * <pre>
 * PortConfigurator p = new PortConfigurator(&quot;/data/dcnm&quot;, PortConfigurator.PROFILE_DCNM);
 * try
 * {
 *     p.getAllPorts(&quot;/data/dcnm&quot;);
 *     System.out.println(&quot;RMI port: &quot; + p.getRmiPort());
 *     System.out.println(&quot;JNDI port: &quot; + p.getJndiPort());
 *     System.out.println(&quot;RMI Object port: &quot; + p.getRmiObjPort());
 *     System.out.println(&quot;Server bind port: &quot; + p.getServerBindPort());
 *     System.out.println(&quot;Web service port: &quot; + p.getWebServicePort());
 *     System.out.println(&quot;Is HTTPS:&quot; + p.isHTTPS());
 * }
 * catch (Exception ex)
 * {
 *     System.out.println(&quot;ERROR: &quot; + ex.getMessage());
 * }
 * </pre>
 * 
 * <p>
 * Use {@link #setRmiPort(int)}, {@link #setJndiPort(int)},
 * {@link #setRmiObjPort(int)}, {@link #setServerBindPort(int)}, and
 * {@link #setWebServicePort(int)} to modify port numbers.
 * 
 * <p>
 * Use {@link #testRmiPort()}, {@link #testJndiPort()},
 * {@link #testRmiObjPort}, {@link #testServerBindPort()}, and
 * {@link #testWebServicePort} to validate if the ports are in use.
 */
public class PortConfigurator
{

    /**
     * These defaults stay in effect when a file is unreadable, lacks the attribute or holds a
     * non-numeric value. Getters called before getAllPorts return them.
     */
    private int portWeb = 80;
    private String xmlFile;

    private int portRmi = 1098;
    private int portJndi = 1099;
    private int portRmiObj = 4444;
    private int portSBind = 4445;
    private int portInvokerSBind = 4446;
    private int portWebservice = 8083;
    private int portEJB = 3873;
    private int portEJBSSL = 3843;
    private int portAjp = 8009;
    private int portOil1 = 8090;
    private int portOil2 = 8092;
    private int portUil2 = 8093;

    private boolean isHTTPS = false;
    /**
     * This holds only the most recently loaded document, and writeToFile always writes it. Each
     * set method therefore loads its own file immediately before editing and writing it. Loading
     * another file in between would write the wrong tree.
     */
    private Document dom;
    private Writer out;

    /**
     * This field is static. setInstallDir and getAllPorts on any instance change the base
     * directory that all instances use.
     */
    public static String installDir = "C:\\Program Files\\Cisco Systems\\dcm";
    private int startPort;

    /**
     * The web config file is chosen by the suffix of profileName. "dcnm" selects
     * standalone-lan.xml, and "fm" or any other value selects standalone-san.xml. profileName must
     * not be null, or endsWith throws.
     */
    public final String WEB;
    public final String EJBDEP;
    public final String SERVER;
    public final String JMSUIL;
    public final String JMSOIL;
    public final String JMSOIL2;
    public final String TOMCAT;
    static final int SNMPROXY = 9098;
    static final int DATAPORT = 9098;
    static final int SERVERPORT = 9099;
    static final int WEBPORT = 80;
    static final int DEFAULT_LAN_PORT = 8080;
    /**
     * Messages go to the Installer logger category, not one for this class.
     */
    static Logger logger = Logger.getLogger(Installer.class);
    
    static final int SMEPORT = 8800;
    static final int SMESSLPORT = 8900; 

    public static final String PROFILE_FM = "fm";
    public static final String PROFILE_DCNM = "dcnm";
    public final String profileName;

    public PortConfigurator(String installDir, String profileName)
    {
    	this.profileName = profileName;
    	setInstallDir(installDir);
    	WEB = "jboss-as-7.2.0.Final" + File.separator + "standalone" + File.separator +
    			"configuration" + File.separator 
    			+ (profileName.endsWith(PROFILE_DCNM)?"standalone-lan.xml":"standalone-san.xml");
        // These paths are relative to installDir and embed profileName as a directory name. "fm"
        // gives jboss-4.2.2.GA/server/fm/deploy/... on the current platform's separator.
        EJBDEP = "jboss-4.2.2.GA" + File.separator + "server" + File.separator + profileName + File.separator + "deploy"
                + File.separator + "ejb3.deployer" + File.separator + "META-INF" + File.separator
                + "jboss-service.xml";
        SERVER = "jboss-4.2.2.GA" + File.separator + "server" + File.separator + profileName + File.separator +
        		"conf" + File.separator + "jboss-service.xml";
        JMSUIL = "jboss-4.2.2.GA" + File.separator + "server" + File.separator + profileName + File.separator + "deploy"
                + File.separator + "jms" + File.separator + "uil2-service.xml";
        JMSOIL = "jboss-4.2.2.GA" + File.separator + "server" + File.separator + profileName + File.separator + "deploy"
                + File.separator + "jms" + File.separator + "oil-service.xml";
        JMSOIL2 = "jboss-4.2.2.GA" + File.separator + "server" + File.separator + profileName + File.separator + "deploy"
                + File.separator + "jms" + File.separator + "oil2-service.xml";
        TOMCAT = "tomcat" + File.separator + "conf" + File.separator + "server.xml";
    }

    /**
     * load an xml file
     * 
     * @param xmlFile
     * @throws Exception
     */
    public void load(String xmlFile) throws Exception
    {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // do not resolve external entities or fetch external DTDs
        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        DocumentBuilder db = dbf.newDocumentBuilder();
        // xmlFile is recorded before parsing. If the parse fails, getXmlFile names the failed file
        // while dom still holds the previous document.
        this.xmlFile = xmlFile;
        this.dom = db.parse(new File(xmlFile));

    }

    /**
     * set the directory for jboss
     * 
     * @param jbossDir
     *            the main directory of ejb/jboss involved
     */
    public void setInstallDir(String jbossDir)
    {
        this.installDir = jbossDir;
    }
    
    /**
     * Returns the parsed value, or dest when source is null or not a plain integer. For example
     * "8080" gives 8080, while "", "abc" and " 8080" (leading space, not trimmed) all give dest.
     */
    private int parseInt(String source, int dest)
    {
    	int p = dest;
    	if (source == null)
    	    return dest;
    	try
    	{
    	    p = Integer.parseInt(source);
    	}
    	catch (NumberFormatException nfe) 
    	{ 
    	    p = dest;
    	}
    	dest = p;
    	return dest;
    }

    /**
     * get all ports
     * 
     * @param jbossDir
     *            the jboss directory
     */
    public void getAllPorts(String jbossDir) throws Exception
    {
        // Only a missing directory throws. Failures in individual files are logged, and the fields
        // keep their defaults or earlier values.
        File pdir = new File(jbossDir);
        if (pdir.exists())
        {
            this.installDir = jbossDir;
            getWebPorts();
            getJBossPorts();
            // getJBossPorts fills portSBind from the pooled invoker, and getJMSPorts fills
            // portUil2 from the UIL2 ServerBindPort.
            getJMSPorts();
        }
        else
        {
            throw new Exception("Invalid jboss directory");
        }
    }
    
    public void getJBossPorts()
    { 
        try
        {
            load(installDir + File.separator + SERVER);
        }
        catch (Exception ex)
        {
            logger.error("Unable to parse file. " + ex.getCause());
            return;
        }

        Element rootElement = this.dom.getDocumentElement(); // server file
        @SuppressWarnings("unused")
        String rootName = rootElement.getAttribute("Name");
        // getElementsByTagName finds mbean elements at any depth, not just direct children of the
        // root.
        NodeList nl = rootElement.getElementsByTagName("mbean");
        if ( nl != null && nl.getLength() > 0)
        {
            Element element = null;
            String port;
            
            // The first mbean whose name matches case-insensitively is used; any later duplicates
            // are ignored.
            element = findServiceNode(nl, "jboss:service=Naming");
            if (element == null)
            {
                logger.error("Unable to get RMI port, element is null");
            }
            else
            {
                port = findAndRetrieve(element, "RmiPort");
                if (port != null)
                    portRmi = parseInt(port, portRmi);
                // The Naming mbean's "Port" attribute supplies the JNDI port, while "RmiPort"
                // supplies the RMI port.
                port = findAndRetrieve(element, "Port");
                if (port != null)
                    portJndi = parseInt(port, portJndi);
            }
            
            element = findServiceNode(nl, "jboss:service=invoker,type=jrmp");
            if (element == null)
            {
                logger.error("Unable to get RMI object port, element is null");
            }
            else
            {
                port = findAndRetrieve(element, "RMIObjectPort");
                if (port != null)
                    portRmiObj = parseInt(port, portRmiObj);
            }
            element = findServiceNode(nl, "jboss:service=invoker,type=pooled");
            if (element == null)
            {
                logger.error("Unable to get server bind port, element is null");
            }
            else
            {
                port = findAndRetrieve(element, "ServerBindPort");
                if (port != null)
                    portSBind = parseInt(port, portSBind);
            }
            
            element = findServiceNode(nl, "jboss:service=WebService");
            if (element == null)
            {
                logger.error("Unable to get web service port, element is null");
            }
            else
            {
                port = findAndRetrieve(element, "Port");
                if (port != null)
                    portWebservice = parseInt(port, portWebservice);
            }
        }
    }
    
    
    /**
     * For each port, a free unreserved port is searched from the current value. On success the old
     * reservation is released and the field is updated. The current value is reserved even when
     * the search fails, so later scans avoid it.
     */
    public void configEJBPorts()
    {
        int tmp = scanPort(portEJB);
        if (tmp < 0)
        {
            logger.error("Unable to assign EJB connector port");
        }
        else
        {
            // removePort drops a single occurrence of the old port from the shared list.
            removePort(portEJB);
            portEJB = tmp;
            logger.info("EJB connector port assigned " + portEJB);
        }
        
        // The port is reserved whether or not the scan succeeded.
        addUsedPort(portEJB);
        
        tmp = scanPort(portEJBSSL);
        if (tmp < 0)
        {
            logger.error("Unable to assign EJB SSL connector port");
        }
        else
        {
            removePort(portEJBSSL);
            portEJBSSL = tmp;
            logger.info("EJB SSL connector port assigned " + portEJBSSL);
        }
        addUsedPort(portEJBSSL);
        
        try
        {
            setEJBPorts();
        }
        catch (Exception ex)
        {
            logger.error("Unable to configure EJB deployer: " + ex.getMessage());
        }
    }
    
    public void setEJBPorts() throws Exception
    {
        String xmlFile = installDir + File.separator + EJBDEP;
        load(xmlFile);

        Element rootElement = this.dom.getDocumentElement();
        @SuppressWarnings("unused")
        String rootName = rootElement.getAttribute("Name");
        NodeList nl = rootElement.getElementsByTagName("mbean");
        if ( nl != null && nl.getLength() > 0)
        {
            Element element = null;

            element = findServiceNode(nl, "jboss.remoting:type=Connector,name=DefaultEjb3Connector,handler=ejb3");
            if (element == null)
            {
                logger.error("Unable to get EJB connector port, element is null");
            }
            else
            {
                findAndReplace(element, "InvokerLocator", "socket://${jboss.bind.address}:" + portEJB);
            }
            
            // The mbean is looked up by this fixed name. The name keeps "socket3843" even after
            // portEJBSSL changes, so it must not be built from the port.
            element = findServiceNode(nl, "jboss.remoting:type=Connector,transport=socket3843,handler=ejb3");
            if (element == null)
            {
                logger.error("Unable to get EJB SSL connector port, element is null");
            }
            else
            {
                findAndReplace(element, "InvokerLocator", "sslsocket://${jboss.bind.address}:" + portEJBSSL);
            }
            // The file is rewritten whenever any mbean exists, even if neither connector was
            // found. In that case the unchanged tree is re-serialized.
            writeToFile(xmlFile);
        }
    }

    public void setJBossPorts() throws Exception
    {
        load(installDir + File.separator + SERVER);

        Element rootElement = this.dom.getDocumentElement(); // server file
        @SuppressWarnings("unused")
        String rootName = rootElement.getAttribute("Name");
        NodeList nl = rootElement.getElementsByTagName("mbean");
        if ( nl != null && nl.getLength() > 0)
        {
            Element element = null;

            element = findServiceNode(nl, "jboss:service=Naming");
            if (element == null)
            {
                logger.error("Unable to get naming ports, element is null");
            }
            else
            {
                findAndReplace(element, "RmiPort", Integer.toString(portRmi));
                findAndReplace(element, "Port", Integer.toString(portJndi));
            }
            
            element = findServiceNode(nl, "jboss:service=invoker,type=jrmp");
            if (element == null)
            {
                logger.error("Unable to get RMI object port, element is null");
            }
            else
            {
                findAndReplace(element, "RMIObjectPort", Integer.toString(portRmiObj));
            }
            
            element = findServiceNode(nl, "jboss:service=invoker,type=pooled");
            if (element == null)
            {
                logger.error("Unable to get server bind port, element is null");
            }
            else
            {
                findAndReplace(element, "ServerBindPort", Integer.toString(portSBind));
            }
            
            element = findServiceNode(nl, "jboss:service=WebService");
            if (element == null)
            {
                logger.error("Unable to get web service port, element is null");
            }
            else
            {
                findAndReplace(element, "Port", Integer.toString(portWebservice));
            }
            
            element = findServiceNode(nl, "jboss.remoting:service=Connector,transport=socket");
            if (element == null)
            {
                logger.error("Unable to get invoker bind port, element is null");
            }
            else
            {
                // portInvokerSBind has no getter or setter. It is set only by configJboss and
                // written here.
                findAndReplace(element, "ServerBindPort", Integer.toString(portInvokerSBind));
            }
            
            writeToFile(installDir + File.separator + SERVER);
        }
    }
    
    /**
     * searches for attribute with a name and replaces its content
     * @param el
     * @param attr
     * @param content
     */
    @SuppressWarnings("rawtypes")
    private void findAndReplace(Element el, String attr, String content) 
    {
        // Unlike findAndRetrieve, every matching attribute among all descendants is replaced, not
        // just the first. Names match case-insensitively. When nothing matches, the element is
        // left unchanged and nothing is logged.
        NodeList list = el.getElementsByTagName("attribute");
        for (int i = 0; i < list.getLength(); i++)
        {
            // get the attribute element
            Element e = (Element) list.item(i);
            String attribute = e.getAttribute("name");
            if (attr.equalsIgnoreCase(attribute))
            {
                // setTextContent replaces all child nodes of the attribute element, including any
                // nested markup, with a single text node.
                e.setTextContent(content);
            }
        }
    }
    /**
     * searches for attribute with a name and retrieves its content;
     * if found it returns the value otherwise null
     * 
     * @param el
     * @param attr
     */
    @SuppressWarnings("rawtypes")
    private String findAndRetrieve(Element el, String attr) 
    {
        NodeList list = el.getElementsByTagName("attribute");
        for (int i = 0; i < list.getLength(); i++)
        {
            // get the attribute element
            Element e = (Element) list.item(i);
            String attribute = e.getAttribute("name");
            if (attr.equalsIgnoreCase(attribute))
            {
                // The raw text is returned untrimmed. A value written with surrounding whitespace
                // or line breaks fails parseInt, and the default port stays.
                String content = e.getTextContent();
                return content;
            }
        }
        return null;
    }
    
    /**
     * Query if the EJB or JMS server supports SSL communications. True if the communications 
     * are encrypted using SSL protocol (https web access).
     * 
     * @return true if the  web port is the SSL port (https), false otherwise.
     */
    public boolean isHTTPS()
    {
        return this.isHTTPS;
    }

    /**
     * Get the web port.
     * 
     * @return the web port number.
     */
    public int getWebPort()
    {
        return this.portWeb;
    }

    /**
     * Set the web port number. This does not write the change into any
     * configuration file.
     * 
     * @param p
     *            the new web port number.
     */
    public void setWebPort(int p)
    {
        this.portWeb = p;
    }

    /**
     * Get the RMI port.
     * 
     * @return the RMI port number.
     */
    public int getRmiPort()
    {
        return this.portRmi;
    }

    /**
     * Set the RMI port number. This does not write the change into any
     * configuration file.
     * 
     * @param p
     *            the new RMI port number.
     */
    public void setRmiPort(int p)
    {
        this.portRmi = p;
    }

    /**
     * Get the JNDI port.
     * 
     * @return the JNDI port number.
     */
    public int getJndiPort()
    {
        return this.portJndi;
    }

    /**
     * Set the JNDI port number. This does not write the change into any
     * configuration file.
     * 
     * @param p
     *            the new JNDI port number.
     */
    public void setJndiPort(int p)
    {
        this.portJndi = p;
    }

    /**
     * Get the RMI object port.
     * 
     * @return the port number of the RMI object.
     */
    public int getRmiObjPort()
    {
        return this.portRmiObj;
    }

    /**
     * Set the RMI object port. This does not write the change into any
     * configuration file.
     * 
     * @param p
     *            the new port number of the RMI object.
     */
    public void setRmiObjPort(int p)
    {
        this.portRmiObj = p;
    }

    /**
     * Get the server binder port.
     * 
     * @return the port number of the service binder.
     */
    public int getServerBindPort()
    {
        return this.portSBind;
    }

    /**
     * Set the service binder port. This does not write the change into any
     * configuration file.
     * 
     * @param p
     *            the new port number of the service binder.
     */
    public void setServerBindPort(int p)
    {
        this.portSBind = p;
    }

    /**
     * Get the web services port.
     * 
     * @return the port number of the web services running on the web service
     *         container.
     */
    public int getWebServicePort()
    {
        return this.portWebservice;
    }

    /**
     * Set the web services port. This does not write the change into any
     * configuration file.
     * 
     * @param p
     *            the new port number for the web service container.
     */
    public void setWebServicePort(int p)
    {
        this.portWebservice = p;
    }
    
    /**
     * Get the AJP port.
     * 
     * @return the port number of the AJP port.
     */
    public int getAjpPort()
    {
        return this.portAjp;
    }

    /**
     * Set the AJP port. This does not write the change into any
     * configuration file.
     * 
     * @param p
     *            the new port number of the AJP port.
     */
    public void setAjpPort(int p)
    {
        this.portAjp = p;
    }

    /**
     * Get all the web port numbers.
     */
    public void getWebPorts()
    {
        try
        {
            load(installDir + File.separator + WEB);
        }
        catch (Exception ex)
        {
            logger.error("Unable to parse file. " + ex.getCause());
            return;
        }

        Element rootElement = this.dom.getDocumentElement();
        NodeList nl = rootElement.getElementsByTagName("Service");
        if ( nl != null && nl.getLength() > 0)
        {
            Element element = findServiceNode(nl, "jboss.web");
            if (element == null)
            {
                logger.error("Unable to get web ports, element is null");
                return;
            }
            NodeList connectors = element.getElementsByTagName("Connector");
            for (int i = 0; i < connectors.getLength(); i++)
            {
                Element connector = (Element) connectors.item(i);
                String protocol = connector.getAttribute("protocol");
                // DOM returns an empty string for a missing attribute. A connector without a
                // protocol is therefore treated as the main web connector.
                if (protocol == null || "".equalsIgnoreCase(protocol))
                {
                    String port = connector.getAttribute("port");
                    if (port != null)
                        portWeb = parseInt(port, portWeb);
                    String scheme = connector.getAttribute("scheme");
                    // If several connectors have no protocol, the last one decides both portWeb
                    // and isHTTPS.
                    isHTTPS = "https".equalsIgnoreCase(scheme);
                }
                else
                {
                    // Only the prefixes "AJP" and "ajp" match, for example "AJP/1.3". A mixed-case
                    // prefix such as "Ajp" is not recognised.
                    if ( protocol.startsWith("AJP") || protocol.startsWith("ajp"))
                    {
                        String port = connector.getAttribute("port");
                        if (port != null)
                            portAjp = parseInt(port, portAjp);
                    }
                }
            }
        }
    }
 
    /**
     * Set all the web port numbers.
     * 
     * @throws Exception
     */
    private void setWebPorts() throws Exception
    {
        load(installDir + File.separator + WEB);

        Element rootElement = this.dom.getDocumentElement();
        NodeList nl = rootElement.getElementsByTagName("Service");
        if ( nl != null && nl.getLength() > 0)
        {
            Element element = findServiceNode(nl, "jboss.web");
            if (element == null)
            {
                logger.error("Unable to get web ports, element is null");
                return;
            }
            NodeList connectors = element.getElementsByTagName("Connector");
            for (int i = 0; i < connectors.getLength(); i++)
            {
                Element connector = (Element) connectors.item(i);
                String protocol = connector.getAttribute("protocol");
                // Connectors without a protocol have "" here, so startsWith is false and they are
                // skipped. Only AJP ports are rewritten, and every AJP connector gets the same
                // portAjp.
                if ( protocol.startsWith("AJP") || protocol.startsWith("ajp"))
                {
                    String port = connector.getAttribute("port");
                    connector.setAttribute("port", Integer.toString(portAjp));
                    port = connector.getAttribute("port");
                }
            }
            writeToFile(installDir + File.separator + WEB);
        }
    }

    /**
     * This reads the WEB file chosen in the constructor.
     */
    public void getWebPortsFromTomcat()
    {
        try
        {
            load(installDir + File.separator + WEB);
        }
        catch (Exception ex)
        {
            logger.error("Unable to parse file. " + ex.getCause());
            return;
        }

        Element rootElement = this.dom.getDocumentElement();
        // Only direct children of the root are searched, so a nested socket-binding-group is not
        // found.
        NodeList nl = rootElement.getChildNodes();
        if (nl != null && nl.getLength() > 0)
        {
            Element bindNode = findWebNode(nl, "socket-binding-group");
            if (bindNode == null)
            {
                logger.error("Unable to get web ports, socket binding is null");
                return;
            }
            NodeList bList = bindNode.getChildNodes();
            for (int i = 0; i < bList.getLength(); i++)
            {
                Node bNode = bList.item(i);
                // Only nodes of the Xerces deferred element type are examined. This depends on the
                // DocumentBuilderFactory supplying the Xerces deferred DOM; any other node type is
                // skipped.
                if ( !(bNode instanceof DeferredElementImpl) ) 
                {
                    continue;
                }
                String name = ((DeferredElementImpl)bNode).getAttribute("name");
                // "http" and "https" match case-insensitively. If both bindings are present, the
                // later one decides isHTTPS.
                if ( name.equalsIgnoreCase("HTTP") || name.equalsIgnoreCase("HTTPs"))
                {
                    isHTTPS = name.equalsIgnoreCase("HTTPs");
                    if (profileName.equals(PROFILE_DCNM))
                    {	//force LAN port to DEFAULT_LAN_PORT or the value of the lan.web.port system property
                    	// The file's port is ignored for the dcnm profile. Integer.getInteger
                    	// returns 8080 when lan.web.port is unset or not a decodable integer. The
                    	// test here is an exact match, while the constructor picks the file by
                    	// suffix.
                    	portWeb = Integer.getInteger("lan.web.port", DEFAULT_LAN_PORT); 	
                    }
                    else //SAN installation
                    {
                    	String bPort = ((DeferredElementImpl)bNode).getAttribute("port");
                    	// A missing or non-numeric port attribute throws NumberFormatException out
                    	// of this method. The AJP branch below keeps the default instead.
                    	portWeb = Integer.parseInt(bPort);
                    }
                }
                else if ( name.equalsIgnoreCase("AJP") )
                {
                    String port = ((DeferredElementImpl)bNode).getAttribute("port");
                    portAjp = parseInt(port, portAjp);
                }
            }
        }
    }
    
    @SuppressWarnings("rawtypes")
    public void getJMSPorts()
    {
        try
        {
            this.load(installDir + File.separator + JMSUIL);
        }
        catch (Exception ex)
        {
            logger.error("Unable to parse file. " + ex.getCause());
            return;
        }

        Element rootElement = this.dom.getDocumentElement();
        @SuppressWarnings("unused")
        String rootName = rootElement.getAttribute("Name");
        NodeList nl = rootElement.getElementsByTagName("mbean");
        if ( nl != null && nl.getLength() > 0)
        {
            Element element = findServiceNode(nl, "jboss.mq:service=InvocationLayer,type=UIL2");
            if (element == null)
            {
                logger.error("Unable to get server bind port, element is null");
            }
            else
            {
                // The UIL2 ServerBindPort is read into portUil2, the field setJMSPorts writes.
                String serverPort = findAndRetrieve(element, "ServerBindPort");
                if (serverPort != null)
                    portUil2 = parseInt(serverPort, portUil2);
            }
        }
    }

    /**
     * set the UIL port
     * 
     * @throws Exception
     */
    public void setJMSPorts() throws Exception
    {
    	// Any load, parse or write failure is collected by message and rethrown as a plain
    	// Exception with that message appended.
    	StringBuffer exceptions = new StringBuffer();
    	try
    	{
    		String fileName = installDir + File.separator + JMSUIL;
    		this.load(fileName);
    		Element rootElement = this.dom.getDocumentElement();
    		@SuppressWarnings("unused")
    		String rootName = rootElement.getAttribute("Name");
    		NodeList nl = rootElement.getElementsByTagName("mbean");
    		if ( nl != null && nl.getLength() > 0)
    		{
    			Element element = findServiceNode(nl, "jboss.mq:service=InvocationLayer,type=UIL2");
    			if (element == null)
    			{
    				logger.error("Unable to get server bind port, element is null");
    			}
    			else
    			{
    				// The UIL2 ServerBindPort is written from portUil2, which getJMSPorts reads
    				// from the same attribute.
    				findAndReplace(element, "ServerBindPort", Integer.toString(portUil2));
    			}
    			writeToFile(fileName);
    		}
    	}
    	catch (Exception ex)
    	{
    		exceptions.append(ex.getMessage());
    	}
    	if (exceptions.length() > 0)
    	{    		
    		throw new Exception("Unable to configure JMS ports: " + exceptions.toString());
    	}
    }
    
    /**
     * find the socket binding group node
     * 
     * @param nl
     * @param service
     * @return
     */
    @SuppressWarnings("rawtypes")
    private Element findWebNode(NodeList nl, String service) 
    {
        // Text and other non-element nodes are skipped; only elements are examined. The first
        // element named socket-binding-group matches, ignoring case.
        for (int i = 0; i < nl.getLength(); i++)
        {
            Node nd = nl.item(i);
            if ( nd instanceof DeferredTextImpl || !(nd instanceof Element))
            {
                continue;
            }
            Element serviceElement = (Element) nd;
            if ( serviceElement.getNodeName().equalsIgnoreCase("socket-binding-group"))
                return serviceElement;
        }
        return null;
    }

    /**
     * find element by service name
     * 
     * @param nl
     * @param service
     * @return
     */
    @SuppressWarnings("rawtypes")
    private Element findServiceNode(NodeList nl, String service)
    {
        for (int i = 0; i < nl.getLength(); i++)
        {
            // The lists passed here come from getElementsByTagName, which yields only elements, so
            // the cast holds.
            Element serviceElement = (Element) nl.item(i);
            String name = serviceElement.getAttribute("name");
            if (service.equalsIgnoreCase(name))
            {
                return serviceElement;
            }
        }
        return null;
    }

    /**
     * write the loaded document to the xml file
     * 
     * @throws Exception
     */
    private void writeToFile(String xmlFile) throws Exception
    {
        FileOutputStream file = null;
        try
        {
            Source source = new DOMSource(dom);
            // Opening the stream truncates the target before the transform runs. A transform
            // failure therefore leaves the file empty or partial.
            file = new FileOutputStream(xmlFile);

            Result result = new StreamResult(file);

            Transformer xformer = TransformerFactory.newInstance().newTransformer();
            // Indenting adds whitespace text nodes to the output. findAndRetrieve returns such
            // text untrimmed.
            xformer.setOutputProperty("indent", "yes");
            xformer.transform(source, result);
        }
        catch (Exception ex)
        {
            throw ex;
        }
        finally
        {
            if (file != null)
            {
                try
                {
                    file.close();
                }
                catch (IOException ioex)
                {
                    throw ioex;
                }
            }
        }
    }

    /**
     * reads the name attribute of each element in the list
     * 
     * @param list
     */
    @SuppressWarnings("rawtypes")
	public void findAndReplace(NodeList list)
    {
        for (int i = 0; i < list.getLength(); i++)
        {
            Element element = (Element) list.item(i);
            @SuppressWarnings("unused")
            String attName = element.getAttribute("name");
        }
    }

    public String getXmlFile()
    {
        return this.xmlFile;
    }

    /**
     * set all the ports
     * 
     * @param rmiPort
     * @param jndiPort
     * @param rmiObjectPort
     * @param serverPort
     * @param wsPort
     */
    public void setJBossPorts(int rmiPort, int jndiPort, int rmiObjectPort, int serverPort, int wsPort)
    {
        // This only updates fields; call setJBossPorts() to write them to the file.
        portRmi = rmiPort;
        portJndi = jndiPort;
        portRmiObj = rmiObjectPort;
        portSBind = serverPort;
        portWebservice = wsPort;
    }

    public void setJMSPorts(int bindPort)
    {
        portUil2 = bindPort;
    }

    /**
     * Check if the given port is in use or not
     * @param port the server port number
     * 
     * @return true if the port is not in use, false otherwise.
     */
    public static boolean testServerPort(int port)
    {
        // Returns true only if a server socket can be bound to the port right now. The socket is
        // closed at once, so the port can be taken by another process afterwards. Port 0 binds an
        // ephemeral port and returns true. A negative port or one above 65535 makes the factory
        // throw, which returns false.
        ServerSocket ss = null;
        try
        {
            ServerSocketFactory factory = ServerSocketFactory.getDefault();  
            ss = factory.createServerSocket(port);
        }
        catch (Exception ex)
        {
            // Any failure to create the socket, such as an address already in use or a security
            // check, counts as in use.
            return false;
        }
        finally
        {
            if (ss != null)
            {
                try
                {
                    ss.close();
                }
                catch (IOException ioex)
                {
                    logger.error(ioex.getMessage());
                }
            }
        }
        return true;
    }

    /**
     * check if port is in use
     * 
     * @return true if not in use otherwise false
     */
    public boolean testRmiPort()
    {
        return testServerPort(portRmi);
    }

    public boolean testJndiPort()
    {
        return testServerPort(portJndi);
    }

    public boolean testRmiObjPort()
    {
        return testServerPort(portRmiObj);
    }

    public boolean testServerBindPort()
    {
        return testServerPort(portSBind);
    }

    public boolean testAJPPort()
    {
        return testServerPort(portAjp);
    }

    public boolean testWebServicePort()
    {
        return testServerPort(portWebservice);
    }
    
    public boolean testOil2Port()
    {
        return testServerPort(portOil2);
    }

    public boolean testOilPort()
    {
        return testServerPort(portOil1);
    }

    public boolean testUil2Port()
    {
        return testServerPort(portUil2);
    }

    public static void print(String msg)
    {
        System.out.println(msg);
    }

    /**
     * configure all the ports
     */
    public void autoConfigure()
    {
    	// The order matters. Each group reserves its ports in the shared list before the next
    	// group scans, so later groups skip ports already handed out.
    	configJboss();
    	configEJBPorts(); 
    	configJBossWeb(); 
    	configJMSServer(); 
    	configSMEPorts();
    }
    
    private void configSnmp()
    {
    	String filename = Install.getConfDir(installDir) + File.separator + "server.properties";
    	if (!Util.exists(filename))
    	{
    		logger.error(filename + " does not exist");
    		logger.error("Unable to config SNMP proxy port");
    		return;
    	}
    	String key = new String("proxy.localport");
    	String dKey = new String("server.data.port");
    	Properties props = Util.loadProps(filename);
    	String value = (String)props.get(key);
    	String dValue = (String)props.get(dKey);
    	int pPort = SNMPROXY;
    	int dPort = DATAPORT;
    	try
    	{
    	    pPort = Integer.parseInt(value);
    	}
    	catch (Exception ex)
    	{
    		logger.error("Unable to parse SNMP proxy port: " + ex.getMessage());
    		pPort = SNMPROXY;
    	}
    	boolean updated = false;
    	int tmp = scanPort(pPort);
    	if (tmp < 0)
    	{
    		logger.error("Unable to assign SNMP proxy port");
    	}
    	else
    	{
    		if (pPort != tmp)
    		{
    			props.put(key, Integer.toString(tmp));
    			removePort(pPort);
    			updated = true;
    		}
    	    pPort = tmp;
    	    logger.info("SNMP proxy port assigned " + pPort);
    	}
    	addUsedPort(pPort);
        
    	if (updated)
    	{
    	    try
    	    {
    	    	Util.copy(filename, filename + "_copy");
    	    	Util.updateProperties(filename + "_copy", filename, props.keySet().toArray(new String[0]), 
    	    			props.values().toArray(new String[0]), true);
    	    }
    	    catch (Exception ex)
    	    {
    	    	logger.error("Unable to update " + filename + ": " + ex.getMessage());
    	    	return;
    	    }
    	    if (Util.exists(filename + "_copy"))
    	    {
    	    	Util.delete(filename + "_copy");
    	    }
    	}
    }
    
    private void configSMEPorts()
    {
    	// SME ports are configured only for the fm profile; every other profile returns at once.
    	if (!PROFILE_FM.equals(this.profileName)) return;
    	String filename = Install.getConfDir(installDir + SysInfo.FS + PROFILE_FM) + File.separator + "smeserver.properties";
    	if (!Util.exists(filename))
    	{
    		logger.error(filename + " does not exist");
    		logger.error("Unable to config SME ports");
    		return;
    	}
    	String lKey = new String("sme.kmc.listener.port");
    	String sslKey = new String("sme.kmc.ssl.listener.port");
    	Properties props = Util.loadProps(filename);
    	String lValue = (String)props.get(lKey);
    	String sslValue = (String)props.get(sslKey);
    	int lPort = SMEPORT;
    	int sslPort = SMESSLPORT;
    	try
    	{
    	    // A missing key passes null to parseInt, which throws NumberFormatException, so the
    	    // default 8800 is used.
    	    lPort = Integer.parseInt(lValue);
    	}
    	catch (Exception ex)
    	{
    		logger.error("Unable to parse SME listener port:" + ex.getMessage());
    		lPort = SMEPORT;
    	}
    	try
    	{
    	    sslPort = Integer.parseInt(sslValue);
    	}
    	catch (Exception ex)
    	{
    		logger.error("Unable to parse SME SSL port:" + ex.getMessage());
    		sslPort = SMESSLPORT;
    	}
    	boolean updated = false;
    	int tmp = scanPort(lPort);
    	if (tmp < 0)
    	{
    		logger.error("Unable to assign SME port");
    	}
    	else
    	{
    		// The property is changed and the file marked for rewrite only when the scan moved the
    		// port.
    		if (lPort != tmp)
    		{
    			props.put(lKey, Integer.toString(tmp));
    			removePort(lPort);
    			updated = true;
    		}
    	    lPort = tmp;
    	    logger.info("SME port assigned " + lPort);
    	}
    	addUsedPort(lPort);
    	tmp = scanPort(sslPort);
    	if (tmp < 0)
    	{
    		logger.error("Unable to assign SME SSL port");
    	}
    	else
    	{
    		if (tmp != sslPort)
    		{
    			props.put(sslKey, Integer.toString(tmp));
    	    	removePort(sslPort);
    			updated = true;
    		}
    	    sslPort = tmp;
    	    logger.info("SME SSL port assigned " + sslPort);
    	}
    	addUsedPort(sslPort);
         
    	if (updated)
    	{
    	    try
    	    {
    	    	// The update works from a _copy of the file. The copy is deleted only after
    	    	// updateProperties returns without throwing, so a failed update leaves the _copy
    	    	// file in place.
    	    	Util.copy(filename, filename + "_copy");
    	    	// All loaded properties are passed, not only the changed ones.
    	    	Util.updateProperties(filename + "_copy", filename, props.keySet().toArray(new String[0]), 
    	    			props.values().toArray(new String[0]), true);
    	    }
    	    catch (Exception ex)
    	    {
    	    	logger.error("Unable to update " + filename + ": " + ex.getMessage());
    	    	return;
    	    }
    	    if (Util.exists(filename + "_copy"))
    	    {
    	    	Util.delete(filename + "_copy");
    	    }
    	}
    }

    /**
     * list of reserved ports. This is used internally to avoid double booking of a port 
     * on a server since their is no guarantee to bind on a port on a server you have to 
     * reserve it otherwise another process can try to bind it, cause of issues. Each installer
     * process can make a call to {@link #addUsedPort(int)} to reserve the port it needed this 
     * tells the port configurator to not assign that port or check if it is free.
     */
    private static List<String> reservedPorts = new ArrayList<String>();

    /**
     * Find a free port from a list of pots
     * 
     * @param ports
     *            array of ports
     * 
     * @return the first free port, -1 otherwise
     */
    public int findFreePorts(int[] ports)
    {
        // Ports are tried in array order, and the first free, unreserved one is returned without
        // being reserved. An empty array gives -1.
        for (int port : ports)
        {
            if (isFree(port) == true && !reservedPorts.contains(Integer.toString(port)))
            {
                return port;
            }
        }
        return -1;
    }

    /**
     * Check if this port is free.
     * 
     * @param port
     *            the port to check
     * 
     * @return true if the port is free, false otherwise
     */
    public static boolean isFree(int port)
    {
        // Both checks must pass: Util.freePort must not return -1, and a server socket must bind
        // right now.
        return Util.freePort(true, port) != -1 && testServerPort(port);
    }

    /**
     * check for an available port We check 10 times if the port is free and was
     * not reserved in the shared reserved list. Generate a new one and check if
     * it is free and available if not return -1 To round robin go the reserved
     * port and make sure you do a remove of the reserved port please see
     * {@link #addUsedPort(int)} {@link #removePort(int)} These methods can be
     * used for this caching of reserved ports
     * 
     * @param port
     * 
     * @return port number
     */
    public int scanPort(int port)
    {
        // Makes at most ten attempts. Each failed attempt adds a random 0 to 99 to the current
        // candidate, so the steps add up. A start of 1098 can only be tested up to 1098 + 9 * 99 =
        // 1989. A random 0 retests the same port. The returned port is not reserved here; callers
        // reserve it with addUsedPort.
        for (int i = 0; i < 10; i++)
        {
            logger.info("Trying " + port);
            if (isFree(port) == false)
            {
                port += new Random().nextInt(100);
            }
            else
            {
                if (reservedPorts.contains(Integer.toString(port)) == false)
                    return port;
                port += new Random().nextInt(100);
            }
        }
        return -1;
    }

    private void configJMSServer()
    {
        int tmp = scanPort(portOil1);
        if (tmp < 0)
    	{
    		logger.error("Unable to assign JMS port (OIL)");
    	}
    	else
    	{
    		removePort(portOil1);
    	    portOil1 = tmp;
    	    logger.info("JMS port (OIL) assigned " + portOil1);
    	}
        
    	addUsedPort(portOil1);
        tmp = scanPort(portOil2);
        if (tmp < 0)
    	{
    		logger.error("Unable to assign JMS port (OIL2)");
    	}
    	else
    	{
    		removePort(portOil2);
    	    portOil2 = tmp;
    	    logger.info("JMS port (OIL2) assigned " + portOil2);
    	}
        addUsedPort(portOil2);
        tmp = scanPort(portUil2);
        if (tmp < 0)
    	{
    		logger.error("Unable to assign JMS port (UIL2)");
    	}
    	else
    	{
    	    portUil2 = tmp;
    	    logger.info("JMS port (UIL2) assigned " + portUil2);
    	}
        addUsedPort(portUil2);
        try
        {
            // Of the ports assigned above, only UIL2 is written to a file here. The OIL ports are
            // only reserved in memory.
            setJMSPorts();
        }
        catch (Exception ex)
        {
        	logger.error("Unable to configure JMS ports: " + ex.getMessage());
        }
    }

    private void configJBossWeb()
    {
        int tmp = scanPort(portAjp);
        if (tmp < 0)
    	{
    		logger.error("Unable to assign AJP connector port");
    	}
    	else
    	{
    		removePort(portAjp);
    	    portAjp = tmp;
    	    logger.info("AJP connector port assigned " + portAjp);
    	}
        
        
        try
        {
        	setWebPorts();
        }
        catch (Exception ex)
        {
        	logger.error("Unable to configure web ports: " + ex.getMessage());
        }
 
    }
    
    private void configJboss()
    {
        int tmp = scanPort(portRmi);
        if (tmp < 0)
    	{
    		logger.error("Unable to assign RMI port");
    	}
    	else
    	{
    		removePort(portRmi);
    	    portRmi = tmp;
    	    logger.info("RMI port assigned " + portRmi);
    	}
        
    	addUsedPort(portRmi);
    	
        tmp = scanPort(portRmiObj);
        if (tmp < 0)
    	{
    		logger.error("Unable to assign RMI object port");
    	}
    	else
    	{
    		removePort(portRmiObj);
    	    portRmiObj = tmp;
    	    logger.info("RMI object port assigned " + portRmiObj);
    	}
    	
    	addUsedPort(portRmiObj);

        tmp = scanPort(portSBind);
        if (tmp < 0)
    	{
    		logger.error("Unable to assign server bind port");
    	}
    	else
    	{
    		removePort(portSBind);
    	    portSBind = tmp;
    	    logger.info("Server bind port assigned " + portSBind);
    	}
    	addUsedPort(portSBind);
        tmp = scanPort(portWebservice);
        if (tmp < 0)
    	{
    		logger.error("Unable to assign web service port");
    	}
    	else
    	{
    		removePort(portWebservice);
    	    portWebservice = tmp;
    	    logger.info("Web service port assigned " + portWebservice);
    	}
    	addUsedPort(portWebservice);
        tmp = scanPort(portInvokerSBind);
        if (tmp < 0)
    	{
    		logger.error("Unable to assign invoker bind port");
    	}
    	else
    	{
    		removePort(portInvokerSBind);
    	    portInvokerSBind = tmp;
    	    logger.info("Invoker bind port assigned " + portInvokerSBind);
    	}
    	addUsedPort(portInvokerSBind);
        
        try
        {
        	setJBossPorts();
        }
        catch (Exception ex)
        {
        	logger.error("Unable to configure jboss ports: " + ex.getMessage());
        }
    }

    public void addUsedPort(int port)
    {
        // Ports are stored as decimal strings; contains and remove compare them the same way.
        reservedPorts.add(Integer.toString(port));
    }

    public void removePort(int port)
    {
        reservedPorts.remove(Integer.toString(port));
    }
    
    public static void main(String[] args) throws Exception
    {
        DCNMInfo.getInstance().getWebPort();
    }
}
