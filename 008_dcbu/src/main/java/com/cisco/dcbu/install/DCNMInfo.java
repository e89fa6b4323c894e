/*
 * Gathers facts about an installed server so the installer can check it: the install location and
 * version, the database URL, driver and accounts, and the web port and scheme. One shared instance
 * loads everything on creation. load() runs three readers in a fixed order: the install-info step,
 * the hibernate XML under the install tree (via parse() with a DBHandler), then the installer's
 * properties file, whose values are decrypted. All readers write into the instance's fields, so a
 * later step overwrites values from an earlier one. isLaunchable() reloads before it compares
 * versions; isCompatible() uses whatever was loaded last.
 */
package com.cisco.dcbu.install;

import com.cisco.dcbu.install.model.SysInfo;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.StringEncrypter;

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

	String zerogConf;
	String dir = null;
	String version = null;
	String jre = null;
	String dbURL = null;
	String dbAdminUser = null;
	String dbAdminPass = null;
	String dbDriver = null;
	String dbUser = null;
	String dbPass = null;
	 
	/**
	 * The lazily created singleton returned by getInstance(); every caller shares its fields, and
	 * reload() changes them in place.
	 */
	static DCNMInfo info;
	 
	 /**
	  * Synchronized, so concurrent first calls build only one instance. If the constructor's
	  * load() throws, info stays null and the next call tries again.
	  */
	 public	static synchronized DCNMInfo getInstance() throws SAXException, IOException {
		 if (info == null) {
			info = new DCNMInfo(); 
		 }
		return info;
	 }
	
	 /**
	 * Constructs an DCNM info instance
	 * @throws IOException 
	 * @throws FileNotFoundException 
	 * @throws SAXException 
	 */
	private DCNMInfo() throws SAXException, IOException {
		 load();
	}
	
	/**
	 * Reads the database connection settings from the server's hibernate configuration,
	 * preferring the PostgreSQL file over the Oracle one.
	 * @throws IOException 
	 * @throws FileNotFoundException 
	 * @throws SAXException 
	 */	
	private void getDBInfoFromProfile() throws SAXException, FileNotFoundException, IOException {
		// With no known install location there is no path to build, so the profile is left unread.
		if (getInstallLocation() == null) return; 		
		String dbDir = getInstallLocation() + SysInfo.FS + "dcm" + 
						   SysInfo.FS + "jboss-4.2.2.GA" + SysInfo.FS + "server" + 
						   SysInfo.FS + "dcnm" + SysInfo.FS + "conf" + 
						   SysInfo.FS + "database";
		String oCfg = dbDir + SysInfo.FS + "oracle.cfg.xml";
		String pCfg = dbDir + SysInfo.FS + "postgresql.cfg.xml";
		File oHandle = new File(oCfg);
		File pHandle = new File(pCfg);
		// When both files exist the PostgreSQL one wins. Parse errors are printed and swallowed,
		// so the fields keep whatever values they held before.
		if (pHandle.exists() || oHandle.exists()) {
			try {	 	
				parse(pHandle.exists() ? pHandle : oHandle, new DBHandler());			
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			
		}
	}

	private void getDBInfo() {
		if (getInstallLocation() == null) return; 
		String installProp = getInstallLocation() + SysInfo.FS + "dcm" + 
				SysInfo.FS + "dcnm" + SysInfo.FS + "Uninstall_DCNM" + SysInfo.FS + "installvariables.properties";
		// A missing properties file leaves every database field as the XML profile set it.
		if (!(new File(installProp)).exists()) return;
		String ADMIN_PW_KEY = "ADMIN_PASSWORD";
		String ADMIN_USER_KEY = "ADMIN_USER";
		String DCNM_PW_KEY = "DCNM_DB_USER_PASSWORD";
		String DCNM_USER_KEY = "DCNM_DB_USERNAME";
		Properties props = loadProps(installProp);
		// getProperty with a default never returns null here. Because load() runs this after
		// getDBInfoFromProfile, this user replaces the XML connection.username whenever the
		// properties file exists.
		dbAdminUser = props.getProperty(ADMIN_USER_KEY, "admin");
		String encrypted = props.getProperty(ADMIN_PW_KEY);
		// Decryption runs only for a non-empty value. On failure the stack trace is printed and
		// dbAdminPass keeps its earlier value, possibly the XML connection.password.
		if (encrypted != null && !"".equals(encrypted)) {
			try {
				dbAdminPass = StringEncrypter.DESedeDecrypt(encrypted);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
		dbUser = props.getProperty(DCNM_USER_KEY, "dcnmuser");
		encrypted = props.getProperty(DCNM_PW_KEY);
		if (encrypted != null && !"".equals(encrypted)) {
			try {
				dbPass = StringEncrypter.DESedeDecrypt(encrypted);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}

	/**
	 * Never returns null. A missing file or a read error gives an empty or partly filled
	 * Properties, and the stream is closed on every path.
	 */
	private static Properties loadProps(String path) {
		Properties props = new Properties();
		File f = new File(path);
		if (f.exists()) {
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
						//ignore
					}
				}
			}
		}
		return props;
	}
	static final String JRE5_REF_ID = "9e458484-1ee6-11b2-860c-d4ed684e9c05";

	private void getInstallInfo() throws SAXException, FileNotFoundException, IOException  {

	}

	/**
	 * Parses the xml file with the given SAX handler.
	 * @param file  xml file
	 * @param handler content handler receiving the parse events
	 * @throws SAXException
	 * @throws IOException
	 */
	protected void parse(File file, DefaultHandler handler) 
	throws SAXException, IOException {
	XMLReader parser =  XMLReaderFactory.createXMLReader();

    // External DTDs and entities are switched off, so parsing never fetches files or URLs that the
    // config names.
    parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd",false);
		parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
		parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		parser.setContentHandler(handler);
		// The stream is closed in the finally block even when parsing throws.
		FileInputStream fis = new FileInputStream(file);
		try {
	  	InputSource is = new InputSource(fis);	
	  	parser.parse(is);
		} finally {
			fis.close();
		}
	}
	
	public String getVersion(){
		return version;
	}

	public String getInstallLocation(){
		return dir;
	}
	
	/**
	 * Records version and location from a product element named DCNM, case-insensitively, but
	 * copies them into the outer fields only when a "DCNM-LAN Server" feature appears inside that
	 * product. Components matching JRE5_REF_ID inside it set jre.
	 */
	class Handler extends DefaultHandler {
	  
	  private String currentElement = null;
	  private boolean isDCNM = false;
	  private String temp_version = null;
	  private String temp_dir;
	  
	  public void startElement(String uri, String localName,
	      String qName, Attributes attributes) {
	    
	     if (localName.equalsIgnoreCase("product")) { 
	    		String val = attributes.getValue("name");
	    		if (val != null && val.equalsIgnoreCase("DCNM"))  {
	    			isDCNM = true;
	    			temp_version = attributes.getValue("version");
	    			temp_dir = attributes.getValue("location");
	    		}
	     } else if (localName.equalsIgnoreCase("feature") && isDCNM) {
	    		String val = attributes.getValue("name");
	    		if (val != null && val.equalsIgnoreCase("DCNM-LAN Server"))  {
	    			version = temp_version;
	    			dir = temp_dir;
	    		} 	    	  
	     } else if (localName.equalsIgnoreCase("component") && isDCNM) {
	    		String refId = attributes.getValue("ref_id");
	    	    if (refId.equalsIgnoreCase(JRE5_REF_ID)) { 
	    	      jre = attributes.getValue("location");
	    	    }
	      }
	  }	  

	  public void endElement(String uri, String localName, String qName) {
	      // Clearing state at each product end keeps one product's attributes from reaching
	      // features of the next.
	      if (localName.equalsIgnoreCase("product")) {	    
	    		isDCNM = false;
	    	    temp_version = null;
	    	    temp_dir = null; 
	      }
	  } 
	  
	  public void characters(char[] ch,
	      int start, int length) {
	  }

	};  
	
	
	/**
	 * Tracks nesting through hibernate-configuration, session-factory and property. The name
	 * attribute of the current property picks which outer field the text goes into.
	 */
	class DBHandler extends DefaultHandler {
		  
		  private String currentElement = null;
		  private boolean isSf = false;
		  private boolean isProperty = false;
		  private boolean isHibernateCfg = false;
		  private String propertyName = null; 
		  
		  public void startElement(String uri, String localName,
		      String qName, Attributes attributes) {
		    
		     if (localName.equalsIgnoreCase("hibernate-configuration")) { 
		    		isHibernateCfg = true;
		     } 
		     if (isHibernateCfg && localName.equalsIgnoreCase("session-factory")) { 
			    	isSf = true;
			 }  
		     if (isSf && localName.equalsIgnoreCase("property")) { 
			    	isProperty = true;
			 }  		     		    
		     // Once isProperty is true, every later start tag also replaces propertyName, because
		     // the flag is cleared only at a property end.
		     if (isProperty) {  
	    		propertyName = attributes.getValue("name");		    	  		    	  
		     } 
		  }	  

		  public void endElement(String uri, String localName, String qName) {
		      if (localName.equalsIgnoreCase("hibernate-configuration")) {	    
		    		isHibernateCfg = false;		    	    
		      } 
		      if (isHibernateCfg && localName.equalsIgnoreCase("session-factory")) {
		    	  isSf = false;
		      } 
		      if (isSf && localName.equalsIgnoreCase("property")) {
		    	  isProperty = false;
		      } 
		     		     
		  }
	  	  
		  public void characters(char[] ch, int start, int length) {
		      String characters = new String(ch, start, length);
		      if ("connection.url".equalsIgnoreCase(propertyName)) {
		    	  dbURL = characters;
		      } else if ("connection.username".equalsIgnoreCase(propertyName)) {
		    	  dbAdminUser = characters;
		      } else if ("connection.password".equalsIgnoreCase(propertyName)) {
		    	  dbAdminPass = characters;
		      } else if ("connection.driver_class".equalsIgnoreCase(propertyName)) {
		    	  dbDriver = characters;
			  }
		      // Clearing the name after the first text callback means later text, such as
		      // whitespace before the next tag, is never assigned. Only the first character chunk
		      // of each property is kept.
		      propertyName = "";			  
		  }
	 };  	
	
	
	/**
	 * Order matters: later steps overwrite fields set by earlier ones, so the properties file has
	 * the final say on the admin user and on a successfully decrypted admin password.
	 */
	void load() throws FileNotFoundException, SAXException, IOException {
		getInstallInfo();
		getDBInfoFromProfile();
		getDBInfo();
	}
	
	/**
	 * Only dir and version are cleared, so a reload that finds no product reports null instead of
	 * stale values. The database fields keep their old values unless a reader overwrites them.
	 */
	void reload() throws FileNotFoundException, SAXException, IOException {
		dir = null;
		version = null;
		load();

	}
	
	public boolean isCompatible(){
		// A missing version counts as incompatible instead of failing.
		if (getVersion() == null) return false;
		return compareVersions(getVersion(), "4.2.0.0") >= 0;
	}
	
	public boolean isLaunchable() throws Exception{
		reload();
		if (getVersion() == null) return false;
		return compareVersions(getVersion(), "5.0.0.0") >= 0;
	}

	private static int compareVersions(String a, String b) {
		String[] pa = a.trim().split("\\.");
		String[] pb = b.trim().split("\\.");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			String sa = i < pa.length ? pa[i].replaceAll("\\D.*", "") : "";
			String sb = i < pb.length ? pb[i].replaceAll("\\D.*", "") : "";
			long na = sa.length() == 0 ? 0 : Long.parseLong(sa);
			long nb = sb.length() == 0 ? 0 : Long.parseLong(sb);
			if (na != nb) return na < nb ? -1 : 1;
		}
		return 0;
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
	
	public int getWebPort() {
		// Each call builds a new PortConfigurator rooted at ClientCache.getDcmDir() and rereads
		// the Tomcat ports, so nothing is cached between calls.
		PortConfigurator conf = new PortConfigurator(ClientCache.getDcmDir(), "dcnm");
		conf.getWebPortsFromTomcat();
		return conf.getWebPort();
	}	
	
	public boolean isHttps() {
		// Unlike getWebPort, this roots the configurator at getInstallLocation(). Each call still
		// rereads the Tomcat settings.
		PortConfigurator conf = new PortConfigurator(getInstallLocation(), "dcnm");
		conf.getWebPortsFromTomcat();
		return conf.isHTTPS();
	}
}
