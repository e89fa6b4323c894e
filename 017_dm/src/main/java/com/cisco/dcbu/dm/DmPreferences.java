/*
 * Keeps device manager settings in a properties file under the client cache and applies them to
 * static fields of other classes. load() first turns an older "dmpref.dat" file into the
 * properties file if one exists, otherwise reads the properties file, then passes each entry to
 * setProperty(), which applies known keys by their first letter. save() reads current values back
 * from those static fields into the same Properties object and writes it out. Entries that save()
 * does not rewrite, such as UseSNMPProxy or SNMPProxy, keep the value they had when loaded.
 */
package com.cisco.dcbu.dm;

import com.cisco.dcbu.lib.jnm.ExternalTools;
import com.cisco.dcbu.lib.jnm.Vsh;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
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

// Device manager preferences, kept in a property file
public class DmPreferences 
{
    /**
     * Key names used by both setProperty() and save(); setProperty() dispatches on the first
     * character, so a new key needs its first letter handled by a matching case, or it falls into
     * default and becomes a system property.
     */
    public final static String CONFIRM_ROW_DELETION = "ConfirmRowDeletion";
    public final static String SHOW_WWN_VENDOR_BY   = "ShowWWNVendorBy";
    public final static String WWN_VENDOR_BY        = "WWNVendorBy";
    public final static String SHOW_TIMESTAPMS_AS_DATE = "ShowTimestampsAsDate";
    public final static String TELNET_PATH          = "mds.telnetClient";
    public final static String USE_SSH              = "UseSSH";
    public final static String SSH_PATH             = "SSHPath";
    public final static String EXPORT_FORMAT        = "ExportFormat";
    public final static String CLI_TIMEOUT          = "CLISessTimeOut";
    public final static String UNIX_BROWSER         = "UnixBrowser";
    public final static String SHOWTECH_FILE        = "showtech.txt";
    public final static String SNMP_RETRIES         = "SnmpRetries";
    public final static String SNMP_TIMEOUT         = "SnmpTimeout";
    public final static String ENABLE_STATUS_POLLING= "EnableStatusPolling";
    public final static String POLLING_INTERVAL     = "PollingInterval";
    public final static String REGISTER_FOR_TRAPS   = "RegisterForTraps";
    public final static String TRACE_SNMP_PACKETS   = "TraceSNMPPackets";
    public final static String USE_SNMP_PROXY       = "UseSNMPProxy";
    public final static String SNMP_PROXY           = "SNMPProxy";   
    public final static String SHOW_TOOLTIP         = "ShowToolTip";
    public final static String LABEL_VIEW_PORT_WITH = "LabelViewPortsWith";

    /**
     * Older plain key=value file; loadLocal() deletes it after converting it.
     */
    final static String FILENAME = ClientCache.getLocation()+ "dmpref.dat";
    public final static String PROPERTY_FILENAME = ClientCache.getLocation() + "dmpref.properties";
    public final static String EMPTY_STRING = "";

    /**
     * Null until load() or save() runs; it holds every loaded entry, so keys save() does not set
     * are written back unchanged.
     */
    private static Properties _Properties = null;
    
    /**
     * Set from the "showtech.txt" key and saved back under that same key.
     */
    public static String _ShowTechFileName = SHOWTECH_FILE;
    public static String _ShowOnboardLogFileName = "showOnboardLog.txt";

    public static void load() throws IOException
    {
        // A non-null result means the properties file was just written from the old file, so it is
        // not read again.
        _Properties = loadLocal();
        if (_Properties == null)
        {
            _Properties = new Properties();
            // A missing properties file throws FileNotFoundException out of load(), leaving
            // _Properties as an empty object.
            FileInputStream fis = new FileInputStream(PROPERTY_FILENAME);
            _Properties.load(fis);
            fis.close();
        }

        // Applies every entry; a non-numeric value for a numeric key throws NumberFormatException
        // out of load() partway through.
        if (_Properties != null && _Properties.size() > 0) {
            Iterator itr = _Properties.entrySet().iterator();
            while (itr.hasNext()) {
                Map.Entry entry = (Map.Entry) itr.next();
                String key = (String) entry.getKey();
                String val = (String) entry.getValue();
                setProperty(key, val);
            }
        }
    }

    // reads the old "dmpref.dat" file, if any, and converts it to the property file
    private static Properties loadLocal() 
    {
        Properties properties = null;
        BufferedReader br = null;
        File f = new File(FILENAME);
        
        // Without the old file, null tells load() to read the properties file instead.
        if(!f.exists()) 
            return null;
        
        try
        {
            br = new BufferedReader(new InputStreamReader(new FileInputStream(f)));
            String line = null;
            properties = new Properties();

            while ((line = br.readLine()) != null) 
            {
                // Blank lines and lines starting with '#' are comments.
                if (line.length() == 0 || line.charAt(0) == '#')
                    continue;
                // if "=" does not exist, ignore this line
                int equals = line.indexOf('=');
                // Splits at the first '=', so the value may itself contain '='; "SSHPath=a=b"
                // gives key "SSHPath" and value "a=b".
                if (equals != -1)
                    properties.setProperty(line.substring(0, equals), 
                                           line.substring(equals+1));
            }
        }
        catch(Exception ex) 
        {
        }
        finally
        {
            try
            {
                if(br != null)
                    br.close();
            }
            catch(IOException ex)
            {
            }
            
            // The old file is deleted and its entries are stored as the properties file, so the
            // conversion happens once.
            try
            {
                if(f.exists())
                {
                    f.delete();
                    FileOutputStream fos = new 
                            FileOutputStream(PROPERTY_FILENAME);
                    properties.store(fos, EMPTY_STRING);
                    fos.close();
                }
            }
            catch(Exception exp) 
            {
                exp.printStackTrace();
            }            
        }
        
        // Null if the reader could not be opened, in which case load() reads the properties file.
        return properties;
    }

    public static void setProperty(String name, String value) 
    {
        // Null or empty names and values are skipped, so an empty value never clears a setting.
        if (name == null || name.length() == 0 
            || value == null || value.length() == 0)
            return;

        // Only the first character picks the branch, then the full name is compared,
        // case-sensitively; a name in a listed case that matches none of its keys, such as
        // "DM.version" under 'D' or "ConfirmRowDeletion" under 'C', is ignored rather than
        // becoming a system property.
        switch (name.charAt(0)) 
        {
            case 'A':
            case 'D':
                break;
            case 'C':
                if (name.equals(CLI_TIMEOUT)) {
                    Vsh.setTimeout(Integer.parseInt(value));
                }
                break;
            case 'E':
                if (name.equals(EXPORT_FORMAT)) {
                    KTable._ExportAsXML = Boolean.valueOf(value);
                }
                else if (name.equals(ENABLE_STATUS_POLLING))
                {
                   PhysicalStatus._StatusPollTimerEnable = Boolean.valueOf(value);
                }
                break;
            case 'L':
                if(name.equals(LABEL_VIEW_PORT_WITH)) {
                    PhysicalView._LabelPort = Integer.parseInt(value);
                }
                break;
            case 'O':
            case 'Q':
            // Covers keys such as "TraceSNMPPackets", which are kept in the file but not applied.
            case 'T':
                break;
            case 'P':
                if(name.equals(POLLING_INTERVAL))
                {
                    PhysicalStatus._StatusPollInterval = Integer.parseInt(value);
                }
                break;
            case 'R':
                if(name.equals(REGISTER_FOR_TRAPS)) 
                {
                    Discover._IsTrapRegisterNeeded = Boolean.valueOf(value);
                }
                break;

            case 's':
            case 'S':
                if (name.equals(SHOW_WWN_VENDOR_BY)) 
                {
                    WwnDictionary.setEnabled(Boolean.valueOf(value).booleanValue());
                } 
                else if (name.equals(SHOW_TIMESTAPMS_AS_DATE)) 
                {
                    SnmpTimeticks._ShowDateTime = Boolean.valueOf(value);
                }
                else if (name.equals(SSH_PATH)) 
                {
                    ExternalTools._SSHPath = value;
                }
                else if(name.equals(SHOW_TOOLTIP))
                {
                    PhysicalView._EnableTooltips = Boolean.valueOf(value);
                }
                else if(name.equals(SNMP_RETRIES)) 
                {
                    Discover.getPeer();
                    // The cast keeps only the low 16 bits, so 40000 becomes -25536.
                    SnmpPeer._Retries = (short)Integer.parseInt(value);
                }
                else if(name.equals(SNMP_TIMEOUT)) 
                {
                    Discover.getPeer();
                    SnmpPeer._Timeout = Integer.parseInt(value);
                }
                else if(name.equals(SNMP_PROXY))
                {
                    // a proxy address that cannot be resolved is silently ignored
                    Discover._ProxyAddrString = value;
                    try{
                        Discover._ProxyAddr = OpenDialog.getProxyAddress(true, value);
                    }catch (Exception e) { }
                }
                else if(name.equals(SHOWTECH_FILE))
                {
                    _ShowTechFileName = value;
                }
                break;
            case 'm':
                if (name.equals(TELNET_PATH)) 
                {
                    // A command without "host" gets the placeholder appended: "telnet" becomes
                    // "telnet $host". A value that already contains "host" anywhere, even inside a
                    // path, is left as is.
                    if (value.indexOf("host") == -1) 
                        value = value.concat(" $host");
                    ExternalTools._TelnetClient = value;
                }
                break;
            case 'W':
                if (name.equals(WWN_VENDOR_BY)) 
                    WwnDictionary.setPrepend(Boolean.valueOf(value).booleanValue());
                break;
                
            case 'U':
            case 'u':
                if (name.equals(USE_SSH))
                    ExternalTools._UseSSH = Boolean.valueOf(value);
                else if(name.equals(USE_SNMP_PROXY))
                {
                    Discover._UseProxy = Boolean.valueOf(value);
                    System.out.println("DmPreferences setting Discover._useProxy=" + Discover._UseProxy);
                }                
                else if(name.equals(UNIX_BROWSER)) 
                    ExternalTools._UnixBrowser = value;
                break;
                
            // Reached only for first letters with no case, for example a key starting with 'j'.
            default:
                // anything else is passed on as a system property
                System.setProperty(name, value);
                break;
        }
    }
    
    public static void save() throws IOException
    {
        // Lets save() run before load(); the file then gets only the values gathered below.
        if (_Properties == null) {
            _Properties = new Properties();
        }
        
        // Any exception while gathering values is swallowed, and whatever entries were set before
        // it are still written.
        try
        {
            // save DM version
            _Properties.setProperty("DM.version", "4.2(9)");
            
            // default settings, no one can change this
            _Properties.setProperty(CONFIRM_ROW_DELETION,"false");
            
            // String concatenation is used for each value, so a null field is stored as the text
            // "null".
            String wwnSetting = "" + WwnDictionary.isEnabled();
            _Properties.setProperty(SHOW_WWN_VENDOR_BY, wwnSetting);
            String wwnPreShow = "" + WwnDictionary.isPrepend();
            _Properties.setProperty(WWN_VENDOR_BY, wwnPreShow);

            String showTimeAsDate = "" + SnmpTimeticks._ShowDateTime;
            _Properties.setProperty(SHOW_TIMESTAPMS_AS_DATE, showTimeAsDate);

            String telnetClient = "" + ExternalTools._TelnetClient;
            _Properties.setProperty(TELNET_PATH, telnetClient);
            
            _Properties.setProperty(USE_SSH, "" + ExternalTools._UseSSH);
            
            _Properties.setProperty(SSH_PATH, "" + ExternalTools._SSHPath);

            _Properties.setProperty(EXPORT_FORMAT, 
                "" + KTable._ExportAsXML);
                
            _Properties.setProperty(CLI_TIMEOUT, "" + Vsh.getTimeout());
               
            _Properties.setProperty(UNIX_BROWSER, "" + ExternalTools._UnixBrowser);

            _Properties.setProperty(SHOWTECH_FILE, "" + _ShowTechFileName);
            
            // Retries and timeout are read from the peer object rather than the static SnmpPeer
            // fields that setProperty() writes.
            _Properties.setProperty(SNMP_RETRIES, 
                "" + Discover.getPeer().getRetries());
                
            _Properties.setProperty(SNMP_TIMEOUT, 
                "" + Discover.getPeer().getTimeout());
            _Properties.setProperty(ENABLE_STATUS_POLLING, 
                "" + PhysicalStatus._StatusPollTimerEnable);
            _Properties.setProperty(POLLING_INTERVAL, 
                "" + PhysicalStatus._StatusPollInterval);
            _Properties.setProperty(REGISTER_FOR_TRAPS,
                "" + Discover._IsTrapRegisterNeeded);
            _Properties.setProperty(LABEL_VIEW_PORT_WITH,
                "" + PhysicalView._LabelPort);
            _Properties.setProperty(SHOW_TOOLTIP,
                "" + PhysicalView._EnableTooltips);

        } 
        catch(Exception ex)
        {
        }
        
        if(_Properties != null && _Properties.size() > 0)
        {
            // Overwrites the whole properties file; an IOException here propagates to the caller.
            FileOutputStream fos = new FileOutputStream(PROPERTY_FILENAME);
            _Properties.store(fos, EMPTY_STRING);
            fos.close();
        }
    }
    
}
