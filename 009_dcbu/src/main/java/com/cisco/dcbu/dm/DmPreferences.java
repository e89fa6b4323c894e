/*
 * Keeps client preferences in a properties file under the client cache location and pushes each
 * value into static settings of other classes, such as SNMP retries and timeouts, CLI timeout,
 * polling, tooltips, proxy and external tool paths. load first tries the old-format file through
 * loadLocal, which converts it to the properties file and deletes it; otherwise it reads the
 * properties file directly. Each loaded entry then goes through setProperty, which dispatches on
 * the key's first character. save reads current values back from those classes into the same
 * shared _Properties and rewrites the file.
 */
package com.cisco.dcbu.dm;

import com.cisco.dcbu.Constants;
import com.cisco.dcbu.dmdb.DmId;
import com.cisco.dcbu.lib.jnm.ExternalTools;
import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.ui.IdleTimeOut;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.util.ClientCache;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public class DmPreferences {

	public static final String CONFIRM_ROW_DELETION = "ConfirmRowDeletion";

	public static final String SHOW_WWN_VENDOR_BY = "ShowWWNVendorBy";

	public static final String WWN_VENDOR_BY = "WWNVendorBy";

	public static final String SHOW_TIMESTAPMS_AS_DATE = "ShowTimestampsAsDate";

	public static final String TELNET_PATH = "mds.telnetClient";

	public static final String SSH_PATH = "SSHPath";

	public static final String EXPORT_FORMAT = "ExportFormat";

	public static final String CLI_TIMEOUT = "CLISessTimeOut";

	public static final String UNIX_BROWSER = "UnixBrowser";

	public static final String SHOWTECH_FILE = "showtech.txt";

	public final static String IDLE_TIME_OUT = "IdleTimeOut";

	public final static String SNMP_RETRIES = "SnmpRetries";

	public final static String SNMP_TIMEOUT = "SnmpTimeout";

	public final static String ENABLE_STATUS_POLLING = "EnableStatusPolling";

	public final static String POLLING_INTERVAL = "PollingInterval";

	public final static String REGISTER_FOR_TRAPS ="RegisterForTraps";

	public final static String TRACE_SNMP_PACKETS ="TraceSNMPPackets";

	public final static String USE_SNMP_PROXY ="UseSNMPProxy";

	public final static String SNMP_PROXY ="SNMPProxy";

	public final static String SHOW_TOOLTIP = "ShowToolTip";

	public final static String LABEL_VIEW_PORT_WITH = "LabelViewPortsWith";

	public final static String SUMMARY_POLL_INTERVAL_MDS = "SummaryPollInterval_MDS";

	public final static String SUMMARY_POLL_INTERVAL_N5K = "SummaryPollInterval_N5K";


	/**
	 * Old-format preference file; loadLocal reads it once, then deletes it and writes its entries
	 * to PROPERTY_FILENAME.
	 */
	static final String FILENAME = ClientCache.getLocation()+"dmpref.dat";
	public static final String PROPERTY_FILENAME = ClientCache.getLocation()+"dmpref.properties";

	public static final String EMPTY_STRING="";

	/**
	 * Shared by load and save and null until either runs; save writes into the loaded set, so keys
	 * it does not set itself are written back unchanged.
	 */
	private static Properties _Properties = null;

	public static String _ShowTechFileName = SHOWTECH_FILE;

	public static String _ShowOnboardLogFileName = "showOnboardLog.txt";


	public static void load() throws IOException{

		// loadLocal returns null only when the old file does not exist; in that case the
		// properties file must exist, or FileInputStream throws FileNotFoundException to the
		// caller.
		_Properties = loadLocal();

		if(_Properties == null){
			_Properties = new Properties();
			FileInputStream fis = new FileInputStream(PROPERTY_FILENAME);
			_Properties.load(fis);
			fis.close();
		}

		if (_Properties != null && _Properties.size()>0){

			Iterator itr = _Properties.entrySet().iterator();
			String key,val;
			Map.Entry entry;

			while(itr.hasNext()){

				entry =(Map.Entry)itr.next();	
				key = (String)entry.getKey();
				val = (String)entry.getValue();
				// Values are applied in hash order. A key parsed with Integer.parseInt, such as
				// CLISessTimeOut, throws NumberFormatException on non-numeric text, which ends
				// load and skips the entries not yet applied.
				setProperty(key,val);


			}

		}
	}


	/** Reads the old-format preference file, then replaces it with the properties file. */
	private static Properties loadLocal(){
		Properties properties = null;
		BufferedReader br = null;
		File f = new File(FILENAME);
		if(!f.exists()){
			return null;
		}
		try{
			String line = null;
			br = new BufferedReader(new InputStreamReader(new FileInputStream(f)));
			properties = new Properties();
			int equals = 0 ;
			while((line = br.readLine())!=null){
				// Blank lines and lines starting with '#' are skipped. The split is at the first
				// '=', so "a=b=c" gives key "a" and value "b=c". Lines without '=' are dropped,
				// and no spaces are trimmed.
				if (line.length() !=0 && line.charAt(0) != '#'){
					if((equals = line.indexOf('='))!=-1){
						properties.setProperty(line.substring(0, equals), line.substring(equals + 1));
					}
				}
			}

		}catch(Exception ex){

		}finally{
			if(br!=null){
				try {
					br.close();
				} catch (IOException e) {
				}
			}
			// Runs even when reading failed part way; read errors are swallowed, so whatever was
			// read before the error is what gets written to the properties file.
			try{
				if (f.exists()){
					f.delete();
					FileOutputStream fos = new FileOutputStream(PROPERTY_FILENAME);
					properties.store(fos,EMPTY_STRING);
					fos.close();
				}
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}

		return properties;
	}



	public static void setProperty(String name, String value){

		// Null or empty names and values are ignored, so a blank entry never clears a current
		// setting.
		if (name == null || name.length()==0 || value == null || value.length()==0)	
			return;

		// Only keys that match a constant under their first letter take effect. For example,
		// "ConfirmRowDeletion" falls under 'C' but is not CLI_TIMEOUT, so it is dropped. Keys
		// starting with an unlisted character become Java system properties.
		switch (name.charAt(0)){


		case 'C':
			if(name.equals(CLI_TIMEOUT)){
				Vsh.setTimeout(Integer.parseInt(value));
			}
			break;

		case 'E':
			if (name.equals(EXPORT_FORMAT)){
				KTable._ExportAsXML = Boolean.valueOf(value);
			}
			else if(name.equals(ENABLE_STATUS_POLLING)){
				PhysicalStatus._StatusPollTimerEnable = Boolean.valueOf(value);
			}
			break;

		case 'i':
		case 'I':
			if(name.equals(IDLE_TIME_OUT)){
				IdleTimeOut.setTimeOutInterval(Integer.parseInt(value));
			}
			break;

		case 'L':
			if(name.equals(LABEL_VIEW_PORT_WITH)){
				PhysicalView._LabelPort = Integer.parseInt(value);
			}
			break;

		case 'm':
			if (name.equals(TELNET_PATH)){

				// A telnet command without "host" gets a host placeholder, so "telnet" is stored
				// as "telnet $host".
				if(value.indexOf("host")==-1){
					value = value.concat(" $host");
				}
				ExternalTools._TelnetClient = value;
			}
			break;

		case 'P':
			if (name.equals(POLLING_INTERVAL)){
				PhysicalStatus._StatusPollInterval = Integer.parseInt(value);
			}
			break;

		case 'R':
			if (name.equals(REGISTER_FOR_TRAPS)){
				Discover._IsTrapRegisterNeeded = Boolean.valueOf(value);
			}
			break;

		case 's':
		case 'S':
			if(name.equals(SHOW_WWN_VENDOR_BY)){
				com.cisco.dcbu.lib.jnm.WwnDictionary.setEnabled(Boolean.valueOf(value));
			}
			else if(name.equals(SHOW_TIMESTAPMS_AS_DATE)){
				SnmpTimeticks._ShowDateTime = Boolean.valueOf(value);

			}
			else if(name.equals(SSH_PATH)){
				ExternalTools._SSHPath = value;
			}
			else if(name.equals(SNMP_RETRIES)){
				Discover.getPeer();
				SnmpPeer._Retries = (short) Integer.parseInt(value);	
			}
			else if(name.equals(SNMP_TIMEOUT)){
				Discover.getPeer();
				SnmpPeer._Timeout = Integer.parseInt(value);			
			}
			else if(name.equals(SHOW_TOOLTIP))
				PhysicalView._EnableTooltips = Boolean.valueOf(value);
			else if(name.equals(SNMP_PROXY)){
				Discover._ProxyAddrString = value;
				try{
					// If the address cannot be resolved, the error is ignored; _ProxyAddrString
					// holds the new text while _ProxyAddr keeps its previous value.
					Discover._ProxyAddr =OpenDialog.getProxyAddress(true,Discover._ProxyAddrString);
				}
				catch(Exception ex){}
			}
			else if (name.equals(SHOWTECH_FILE)){
				_ShowTechFileName = value;
			}
			else if (name.equals(IDLE_TIME_OUT)){
				IdleTimeOut.setTimeOutInterval(Integer.parseInt(value));
			}	
			else if (name.equals(SUMMARY_POLL_INTERVAL_MDS)){
				try{
					// A bad number leaves the previous MDS interval in place instead of aborting
					// load.
					Discover._summaryPollInterval_mds = Integer.parseInt(value);
				}catch(Throwable e){}
			}
			else if (name.equals(SUMMARY_POLL_INTERVAL_N5K)){
				try{
					Discover._summaryPollInterval_n5k = Integer.parseInt(value);
				}catch(Throwable e){}
			}	
			break;

		case 'u':
		case 'U':
			if(name.equals(UNIX_BROWSER)){
				ExternalTools._UnixBrowser = value;
			}
			else if(name.equals(USE_SNMP_PROXY)){
				Discover._UseProxy = Boolean.valueOf(value);
				System.out.println("DmPreferences setting Discover._useProxy="+Discover._UseProxy);
			}

			break;

		case 'W':
			if(name.equals(WWN_VENDOR_BY)){
				com.cisco.dcbu.lib.jnm.WwnDictionary.setPrepend(Boolean.valueOf(value));
			}
			break;

		// These leading letters are ignored on purpose, so "DM.version", written by save, is never
		// applied or turned into a system property.
		case 'Q':
		case 'A':
		case 'O':

		case 'D':
		case 'T':
			break;

		// Any key whose first character has no case here is copied into the JVM system properties.
		default:System.setProperty(name,value);

		}
	}


	public static void save() throws IOException{

		// Lets save be called before load; only the values collected below are then written.
		if (_Properties == null){
			_Properties = new Properties();
		}

		try{

			_Properties.setProperty("DM.version",Constants.VERSION);
			// Always stored as "false", whatever the file held before.
			_Properties.setProperty(CONFIRM_ROW_DELETION,"false");
			_Properties.setProperty(SHOW_WWN_VENDOR_BY,""+com.cisco.dcbu.lib.jnm.WwnDictionary.isEnabled());
			_Properties.setProperty(WWN_VENDOR_BY,""+com.cisco.dcbu.lib.jnm.WwnDictionary.isPrepend());
			_Properties.setProperty(SHOW_TIMESTAPMS_AS_DATE,""+SnmpTimeticks._ShowDateTime);
			_Properties.setProperty(TELNET_PATH,""+ExternalTools._TelnetClient);
			_Properties.setProperty(SSH_PATH,""+ExternalTools._SSHPath);
			_Properties.setProperty(EXPORT_FORMAT,""+KTable._ExportAsXML);
			_Properties.setProperty(CLI_TIMEOUT,""+Vsh.getTimeout());
			_Properties.setProperty(UNIX_BROWSER,""+ExternalTools._UnixBrowser);
			_Properties.setProperty(SHOWTECH_FILE,""+_ShowTechFileName);
			_Properties.setProperty(IDLE_TIME_OUT,""+IdleTimeOut.getTimeOutInterval());
			_Properties.setProperty(SNMP_RETRIES,""+Discover.getPeer().getRetries());
			_Properties.setProperty(SNMP_TIMEOUT,""+Discover.getPeer().getTimeout());
			_Properties.setProperty(ENABLE_STATUS_POLLING,""+PhysicalStatus._StatusPollTimerEnable);
			_Properties.setProperty(POLLING_INTERVAL,""+PhysicalStatus._StatusPollInterval);
			_Properties.setProperty(REGISTER_FOR_TRAPS, ""+Discover._IsTrapRegisterNeeded);
			_Properties.setProperty(LABEL_VIEW_PORT_WITH, ""+PhysicalView._LabelPort);
			_Properties.setProperty(SHOW_TOOLTIP, ""+PhysicalView._EnableTooltips);
			// Only the interval for the current switch family is written, chosen from Discover's
			// sysObjectID; the other key keeps whatever value was loaded.
			if(! DmId.isN5K(Discover.getSysObjectID()))
				_Properties.setProperty(SUMMARY_POLL_INTERVAL_MDS, ""+Discover._summaryPollInterval_mds);
			else
				_Properties.setProperty(SUMMARY_POLL_INTERVAL_N5K, ""+Discover._summaryPollInterval_n5k);

		}catch(Exception ex){}

		if (_Properties != null && _Properties.size()>0){
			// Overwrites the properties file with every key in _Properties; write errors reach the
			// caller as IOException.
			FileOutputStream fos = new FileOutputStream(PROPERTY_FILENAME);
			_Properties.store(fos, EMPTY_STRING);
			fos.close();
		}
	}



}
