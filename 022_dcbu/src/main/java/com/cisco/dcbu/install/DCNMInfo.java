/*
 * Finds an installed product named DCNM and collects its version, install directory, JRE location
 * and database connection settings into one shared instance that is created on first use. Loading
 * runs in a fixed order. The registry XML is parsed first because it sets the install directory,
 * and both later steps return early while that directory is null. The database profile XML then
 * fills the URL, driver and admin credentials. The installer properties file comes last: it
 * replaces the admin user and fills in the application user and the passwords. Version checks
 * compare dotted numeric strings, and the port queries pass the install directory to
 * PortConfigurator.
 */
package com.cisco.dcbu.install;

import com.cisco.dcbu.install.model.SysInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

public class DCNMInfo {

    /**
     * Compared case-insensitively with each component's ref_id inside the DCNM product; a match
     * records that component's location as the JRE.
     */
    static final String JRE5_REF_ID = "9e458484-1ee6-11b2-860c-d4ed684e9c05";

    /**
     * Holds the registry file path; getInstallInfo sets it even when that file does not exist.
     */
    String zerogConf;
    
    /**
     * Filled by Handler from the registry; dir and version stay null when no DCNM product is
     * found.
     */
    String dir = null;
    String version = null;
    String jre = null;
    
    /**
     * First filled by DBHandler from the database profile, then partly overwritten by getDBInfo.
     */
    String dbURL = null;
    String dbAdminUser = null;
    String dbAdminPass = null;
    String dbDriver = null;
    String dbUser = null;
    String dbPass = null;
    
    static DCNMInfo info;
    
    /**
     * Synchronized so two first calls cannot both construct. If load throws, the exception reaches
     * the caller, info stays null and the next call tries again.
     */
    public static synchronized DCNMInfo getInstance() throws SAXException, IOException {
        if ( info == null )
            info = new DCNMInfo();
        
        return info;
    }
    
    private DCNMInfo() throws SAXException, IOException {
        load();
    }
    
    /**
     * Reads database settings from the profile under the install directory; nothing happens when
     * that directory is unknown.
     */
    private void getDBInfoFromProfile() throws SAXException, FileNotFoundException, IOException {
        if ( getInstallLocation() == null )
            return;
        
        String dbDir = getInstallLocation() + SysInfo.FS + "dcm" + SysInfo.FS 
                     + "jboss-4.2.2.GA" + SysInfo.FS + "server" + SysInfo.FS + "dcnm" 
                     + SysInfo.FS + "conf" + SysInfo.FS + "database";
        String oCfg = dbDir + SysInfo.FS + "oracle.cfg.xml";
        String pCfg = dbDir + SysInfo.FS + "postgresql.cfg.xml";
        
        File oHandle = new File(oCfg);
        File pHandle = new File(pCfg);
        
        if ( pHandle.exists() || oHandle.exists() ) {
            try {
                // When both files exist, the postgresql profile is used. A parse error is printed
                // and swallowed, so fields keep whatever values they already had.
                parse(pHandle.exists() ? pHandle : oHandle, new DCNMInfo.DBHandler());
            } catch(Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    
    /**
     * Admin and application credentials come from the installer properties file, which overrides
     * any admin user the profile gave.
     */
    private void getDBInfo() {
        if ( getInstallLocation() == null )
            return;
        
        String installProp = getInstallLocation() + SysInfo.FS + "dcm" + SysInfo.FS
                + "dcnm" + SysInfo.FS + "Uninstall_DCNM" + SysInfo.FS
                + "installvariables.properties";
        if ( !(new File(installProp)).exists() )
            return;

        String ADMIN_PW_KEY = "ADMIN_PASSWORD";
        String ADMIN_USER_KEY = "ADMIN_USER";
        String DCNM_PW_KEY = "DCNM_DB_USER_PASSWORD";
        String DCNM_USER_KEY = "DCNM_DB_USERNAME";

        Properties props = loadProps(installProp);

        // A missing key gives the default "admin" here and "dcnmuser" below.
        this.dbAdminUser = props.getProperty(ADMIN_USER_KEY, "admin");
        String encrypted = props.getProperty(ADMIN_PW_KEY);
        // A password is decrypted only when its value is non-empty. Otherwise the admin password
        // keeps the profile's value and the application password stays as it was.
        if (encrypted != null && !"".equals(encrypted)) {
            this.dbAdminPass = CryptoHelper.INSTANCE.decrypt(encrypted);
        }

        this.dbUser = props.getProperty(DCNM_USER_KEY, "dcnmuser");
        encrypted = props.getProperty(DCNM_PW_KEY);
        if (encrypted != null && !"".equals(encrypted)) {
            this.dbPass = CryptoHelper.INSTANCE.decrypt(encrypted);
        }
    }
    
    /**
     * Never throws for a missing or unreadable file. The caller gets empty properties, or whatever
     * loaded before the error, which is printed to stderr.
     */
    private static Properties loadProps(String path) {
        Properties props = new Properties();
        if (!new File(path).exists()) {
            return props;
        }
        FileInputStream fin = null;
        try {
            fin = new FileInputStream(path);
            props.load(fin);
        } catch (IOException ex) {
            System.err.println(ex.getMessage());
            ex.printStackTrace(System.err);
        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (Throwable t) {
                    // failure to close is ignored
                }
            }
        }
        return props;
    }
    
    /**
     * The registry lives under Program Files on Windows and under the var directory elsewhere. A
     * missing file leaves dir and version null without any error.
     */
    private void getInstallInfo() throws SAXException, FileNotFoundException, IOException {
        String zgDir = SysInfo.ONWINDOWS ? Service.getProgramFiles() + SysInfo.FS + "Zero G Registry" : SysInfo.FS + "var";
        
        zerogConf = zgDir + SysInfo.FS + ".com.zerog.registry.xml";
        File zeroG = new File(zerogConf);
        if ( zeroG.exists() ) {
            parse(zeroG, new Handler());
        }
    }
    
    /**
     * External DTD and entity loading are turned off before the handler is attached. The stream is
     * closed in finally even when parsing throws.
     */
    protected void parse(File file, DefaultHandler handler) throws SAXException, IOException {
            XMLReader parser = XMLReaderFactory.createXMLReader();
            // do not load the DTD
            parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            // do not resolve external entities
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            parser.setContentHandler(handler);

            FileInputStream fis = new FileInputStream(file);
            try {
                InputSource is = new InputSource(fis);
                parser.parse(is);
            } finally {
                fis.close();
            }
    }

    public String getVersion() {
        return version;
    }
    
    public String getInstallLocation() {
        return dir;
    }
    
    /**
     * Records version and location from a product element named DCNM, and looks at component
     * elements only while inside that product. If several DCNM products appear, the last one wins.
     */
    class Handler extends DefaultHandler {
        
        private String currentElement = null;
        private boolean isDCNM = false;
        
        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) {
            if ( localName.equalsIgnoreCase("product") ) {
                String val = attributes.getValue("name");
                if ( val != null && val.equalsIgnoreCase("DCNM") ) {
                    isDCNM = true;
                    version = attributes.getValue("version");
                    dir = attributes.getValue("location");
                }
            }
            else if ( localName.equalsIgnoreCase("component") && isDCNM ) {
                String refId = attributes.getValue("ref_id");
                if (refId.equalsIgnoreCase(JRE5_REF_ID))
                    jre = attributes.getValue("location");
            }
        }

        @Override
        public void endElement(String uri, String localName, String qName) {
            // Closing any product element clears the flag, so components of later products are not
            // matched.
            if ( localName.equalsIgnoreCase("product") )
                isDCNM = false;
        }
        
        @Override
        public void characters(char[] ch, int start, int length) {
        }
        
    }
    
    /**
     * A property is captured only when nested as hibernate-configuration, then session-factory,
     * then property. Each level's flag is set only if its parent's flag is already true.
     */
    class DBHandler extends DefaultHandler {
        
        private String currentElement = null;
        private boolean isSf = false;
        private boolean isProperty = false;
        private boolean isHibernateCfg = false;
        private String propertyName = null;
        private StringBuilder text = new StringBuilder();
        
        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) {
            if ( localName.equalsIgnoreCase("hibernate-configuration") )
                isHibernateCfg = true;
            if ( isHibernateCfg && localName.equalsIgnoreCase("session-factory") )
                isSf = true;
            if ( isSf && localName.equalsIgnoreCase("property") )
                isProperty = true;
            
            // Each captured property starts a fresh text buffer and records its name attribute.
            if ( isProperty ) {
                propertyName = attributes.getValue("name");
                text.setLength(0);
            }
        }

        @Override
        public void endElement(String uri, String localName, String qName) {
            if ( localName.equalsIgnoreCase("hibernate-configuration") )
                isHibernateCfg = false;
            if ( isHibernateCfg && localName.equalsIgnoreCase("session-factory") )
                isSf = false;
            // Clearing isProperty stops whitespace between properties from being appended to the
            // buffer.
            if ( isSf && localName.equalsIgnoreCase("property") ) {
                isProperty = false;
                propertyName = "";
            }
        }
        
        @Override
        public void characters(char[] ch, int start, int length) {
            // Chunks inside a property are joined and the full text so far is stored. Resetting
            // propertyName to "" at the property end makes inter-element whitespace match nothing.
            if ( isProperty )
                text.append(ch, start, length);
            // Each chunk reassigns the field with all text gathered so far, so the final chunk
            // leaves the full value. For example, chunks "jdbc:" and "pg" store "jdbc:" and then
            // "jdbc:pg".
            String characters = text.toString();
            if ( "connection.url".equalsIgnoreCase(propertyName) )
                dbURL = characters;
            else if ( "connection.username".equalsIgnoreCase(propertyName) )
                dbAdminUser = characters;
            else if ( "connection.password".equalsIgnoreCase(propertyName) )
                dbAdminPass = characters;
            else if ( "connection.driver_class".equalsIgnoreCase(propertyName) )
                dbDriver = characters;
        }
        
    }

    /**
     * The order matters: getInstallInfo sets dir, which both database steps need, and getDBInfo
     * runs last so its values win.
     */
    void load()
            throws FileNotFoundException, SAXException, IOException {
        this.getInstallInfo();
        this.getDBInfoFromProfile();
        this.getDBInfo();
    }
    
    /**
     * Only dir and version are cleared first. jre and the database fields keep earlier values
     * unless the new load overwrites them.
     */
    void reload()
            throws FileNotFoundException, SAXException, IOException {
        this.dir = null;
        this.version = null;
        this.load();
    }
    
    /**
     * Needs at least 4.2.0.0. For example, "4.2.1" gives 4=4, 2=2, then 1>0, so it returns true.
     */
    public boolean isCompatible() {
        if (this.getVersion() == null) {
            return false;
        }
        return (compareVersions(this.getVersion(), "4.2.0.0") >= 0);
    }

    /**
     * Returns -1, 0 or 1 after comparing part by part as numbers. Each part keeps only its leading
     * digits, and a missing or non-numeric part counts as 0.
     */
    private static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i].replaceAll("\\D.*", "") : "";
            String q = i < y.length ? y[i].replaceAll("\\D.*", "") : "";
            long m = p.length() == 0 ? 0 : Long.parseLong(p);
            long n = q.length() == 0 ? 0 : Long.parseLong(q);
            if (m != n) {
                return m < n ? -1 : 1;
            }
        }
        return 0;
    }
    
    /**
     * Reloads first so the answer reflects the registry as it is now, then needs at least 5.0.0.0.
     */
    public boolean isLaunchable() throws Exception {
        this.reload();
        if (this.getVersion() == null) {
            return false;
        }
        return (compareVersions(this.getVersion(), "5.0.0.0") >= 0);
    }

    public String getDbURL() {
        return dbURL;
    }

    public void setDbURL(String dbURL) {
        this.dbURL = dbURL;
    }

    public String getDbAdminUser() {
        return dbAdminUser;
    }

    public void setDbAdminUser(String dbUser) {
        this.dbAdminUser = dbUser;
    }

    public String getDbAdminPass() {
        return dbAdminPass;
    }

    public void setDbAdminPass(String dbPass) {
        this.dbAdminPass = dbPass;
    }

    public String getDbDriver() {
        return dbDriver;
    }

    public void setDbDriver(String dbDriver) {
        this.dbDriver = dbDriver;
    }

    public String getDbUser() {
        return dbUser;
    }

    public void setDbUser(String dbUser) {
        this.dbUser = dbUser;
    }

    public String getDbPass() {
        return dbPass;
    }

    public void setDbPass(String dbPass) {
        this.dbPass = dbPass;
    }

    /**
     * Builds a new PortConfigurator on the dcm directory under the install location and reads the
     * ports from Tomcat on every call.
     */
    public int  getWebPort() {
        PortConfigurator conf = new PortConfigurator(getInstallLocation() + SysInfo.FS + "dcm", "dcnm");
        conf.getWebPortsFromTomcat();
        return conf.getWebPort();
    }

    /**
     * Reads the Tomcat configuration again in the same way, then reports whether HTTPS is in use.
     */
    public boolean isHttps() {
        PortConfigurator conf = new PortConfigurator(getInstallLocation() + SysInfo.FS + "dcm", "dcnm");
        conf.getWebPortsFromTomcat();
        return conf.isHTTPS();
    }

}
