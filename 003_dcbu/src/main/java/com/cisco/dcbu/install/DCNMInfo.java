/*
 * Gathers an existing installation's directory, version, bundled JRE path and database settings
 * once, when getInstance first builds the singleton. The constructor first SAX-parses the
 * installer registry XML with Handler to find the install directory. It then parses a database
 * config XML under that directory with DBHandler. Last, it reads an installvariables properties
 * file whose passwords are decrypted through CryptoHelper. The two later steps return early when
 * no directory was found. Because the properties step runs last, its admin user, and its admin
 * password when non-empty, replace values taken from the XML.
 */
package com.cisco.dcbu.install;

import static com.cisco.dcbu.install.model.SysInfo.FS;
import static com.cisco.dcbu.install.model.SysInfo.ONWINDOWS;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringReader;
import java.util.Properties;

import org.xml.sax.Attributes;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

public class DCNMInfo {

	String dir = null;
	String version = null;
	String jre = null;
	String dbURL = null;
	String dbAdminUser = null;
	String dbAdminPass = null;
	String dbDriver = null;
	String dbUser = null;
	String dbPass = null;

	String zerogConf;

	static DCNMInfo info;

	/**
	 * Component ref_id that Handler matches, ignoring case, to pick the JRE location.
	 */
	static final String JRE5_REF_ID = "9e458484-1ee6-11b2-860c-d4ed684e9c05";
	/**
	 * Created lazily under the class lock, so the files are read at most once. If the constructor
	 * throws, info stays null and a later call tries again.
	 */
	public static synchronized DCNMInfo getInstance() throws SAXException, IOException {
		if (info == null) {
			info = new DCNMInfo();
		}
		return info;
	}

	private DCNMInfo() throws SAXException, IOException {
		getInstallInfo();
		getDBInfoFromProfile();
		getDBInfo();
	}
	
	private void getDBInfoFromProfile() throws SAXException, FileNotFoundException, IOException{
		
		if (getInstallLocation() == null) return;
		
		String dbDir = getInstallLocation()+FS+"dcm"+FS+"jboss-4.2.2.GA"+FS+"server"+FS+"dcnm"+FS+"conf"+FS+"database";
		String oCfg = dbDir+FS+"oracle.cfg.xml";
		String pCfg = dbDir+FS+"postgresql.cfg.xml";
		
		File oHandle = new File(oCfg);
		File pHandle = new File(pCfg);
		
		// When both files exist the PostgreSQL one is parsed. Parse errors are printed and
		// swallowed so the properties step still runs.
		if (pHandle.exists() || oHandle.exists()){			
			try {
				parse(pHandle.exists() ? pHandle : oHandle, new DBHandler());
			} catch (Exception ex) { ex.printStackTrace();}
		}
	}
	
	private void getDBInfo(){

		if (getInstallLocation() == null) return;

		String installProp =  getInstallLocation()+FS+"dcm"+FS+"dcnm"+FS+"Uninstall_DCNM"+FS+"installvariables.properties";

		if (! Util.exists(installProp)) return;

		final String ADMIN_PW_KEY = "ADMIN_PASSWORD", ADMIN_USER_KEY = "ADMIN_USER", DCNM_PW_KEY="DCNM_DB_USER_PASSWORD", DCNM_USER_KEY="DCNM_DB_USERNAME";

		Properties props = Util.loadProps(installProp);

		// Missing keys fall back to "admin" and "dcnmuser". Passwords are left as they were when
		// their key is absent or empty.
		this.dbAdminUser = props.getProperty(ADMIN_USER_KEY,"admin");

		String encrypted = props.getProperty(ADMIN_PW_KEY);
		if (encrypted != null && ! "".equals(encrypted)) {
			this.dbAdminPass = CryptoHelper.INSTANCE.decrypt(encrypted);
		}

		this.dbUser = props.getProperty(DCNM_USER_KEY,"dcnmuser");
		
		encrypted = props.getProperty(DCNM_PW_KEY);
		if (encrypted != null && ! "".equals(encrypted)) {
			this.dbPass = CryptoHelper.INSTANCE.decrypt(encrypted);
		}
	}

	private void getInstallInfo() throws SAXException, FileNotFoundException, IOException{
		// On Windows the registry lives under the folder that Service reports for program files,
		// elsewhere under the var directory at the root.
		String zgDir = ONWINDOWS ? (Service.getProgramFiles()+FS+"Zero G Registry") : (FS+"var");

		zerogConf = zgDir+FS+".com.zerog.registry.xml";

		File zeroG = new File(zerogConf);
		
		if (zeroG.exists()) parse(zeroG, new Handler());

	}

	protected void parse(File file, DefaultHandler handler) throws SAXException, IOException {
		XMLReader parser = XMLReaderFactory.createXMLReader();

		parser.setContentHandler(handler);

		// external DTDs and entities are never resolved
		parser.setEntityResolver(new EntityResolver() {
			public InputSource resolveEntity(String publicId, String systemId) {
				return new InputSource(new StringReader(""));
			}
		});

		FileInputStream fis = new FileInputStream(file);

		try {
			InputSource is = new InputSource(fis);

			parser.parse(is);
		} finally {
			// Closing in finally releases the file even when parsing throws.
			fis.close();
		}
	}

	public String getVersion(){
		return version;
	}

	public String getInstallLocation(){
		return dir;
	}

	class Handler extends DefaultHandler {

		private String currentElement = null;
		/**
		 * True only between the start and end of the matching product element, so components of
		 * other products are skipped.
		 */
		private boolean isDCNM = false;

		public void startElement(String uri, String localName, String qName, Attributes attributes)
		{
			if (localName.equalsIgnoreCase("product")) {
				String val = attributes.getValue("name");
				if (val!=null && val.equalsIgnoreCase("DCNM")) {
					isDCNM = true;
					version = attributes.getValue("version");
					dir = attributes.getValue("location");
				}
			} else
				if (localName.equalsIgnoreCase("component") && isDCNM) {
					String refId = attributes.getValue("ref_id");
					if (refId.equalsIgnoreCase(JRE5_REF_ID)){
						jre = attributes.getValue("location");
					}
				}
		}

		public void endElement(String uri, String localName, String qName)
		{
			if (localName.equalsIgnoreCase("product")) isDCNM=false;
		}

		public void characters(char[] ch, int start, int length)
		{
		}
	}

	class DBHandler extends DefaultHandler {

		private String currentElement = null;
		/**
		 * These flags nest: session-factory counts only inside hibernate-configuration, and
		 * property only inside session-factory.
		 */
		private boolean isSf = false;
		private boolean isProperty  = false;
		private boolean isHibernateCfg = false;
		private String propertyName = null;
		private StringBuilder text = new StringBuilder();

		public void startElement(String uri, String localName, String qName, Attributes attributes)
		{
			if (localName.equalsIgnoreCase("hibernate-configuration")) {
				isHibernateCfg = true;
			}
			
			if (isHibernateCfg && localName.equalsIgnoreCase("session-factory")) {
				isSf = true;
			}

			if (isSf && localName.equalsIgnoreCase("property")) {
				isProperty = true;
			}

			if (isProperty) {
				propertyName = attributes.getValue("name");
				// Cleared at each property start so the text of consecutive properties does not
				// run together.
				text.setLength(0);
			}
		}

		public void endElement(String uri, String localName, String qName)
		{
			if (localName.equalsIgnoreCase("hibernate-configuration")) isHibernateCfg = false;
			if (isHibernateCfg && localName.equalsIgnoreCase("session-factory")) isSf = false;
			if (isSf && localName.equalsIgnoreCase("property")) isProperty = false;
		}

		public void characters(char[] ch, int start, int length)
		{
			// only text inside a named property element is of interest
			if (!isProperty || propertyName == null) return;

			// SAX may deliver one text node in several chunks, so the field is reassigned with the
			// accumulated text after each chunk; chunks "ab" then "cd" leave "abcd".
			text.append(ch, start, length);
			String characters = text.toString();

			if (propertyName.equalsIgnoreCase("connection.url")) {
				dbURL = characters;
				return;
			}

			if (propertyName.equalsIgnoreCase("connection.username")) {
				dbAdminUser = characters;
				return;
			}

			if (propertyName.equalsIgnoreCase("connection.password")) {
				dbAdminPass = characters;
				return;
			}
			
			if (propertyName.equalsIgnoreCase("connection.driver_class")) {
				dbDriver = characters;
				return;
			}
		}
	}

	public boolean isCompatible() {
		if (getVersion() == null) return false;
		return compareVersions(getVersion(), "4.2.0.0")>=0;
	}

	private static int compareVersions(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			String p = i < x.length ? x[i].trim().replaceFirst("\\D.*", "") : "";
			String q = i < y.length ? y[i].trim().replaceFirst("\\D.*", "") : "";
			long m = p.length() == 0 ? 0 : Long.parseLong(p);
			long n = q.length() == 0 ? 0 : Long.parseLong(q);
			if (m != n) return m < n ? -1 : 1;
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
}
