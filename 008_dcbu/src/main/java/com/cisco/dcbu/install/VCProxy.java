/*
 * Wraps one connection to a VC server through the vijava library and manages a single custom field
 * on its entities. A proxy is built from either a username and password or an existing SOAP
 * session id. getServiceInstance connects lazily on first use: it checks that the endpoint reports
 * the VirtualCenter API type, records its API version, and finds or creates the ANM_MAPPING_FIELD
 * definition whose key the custom-field methods require. Field values are HTML-escaped on write
 * and unescaped on read. Callers register VMs by id with addVm before setting a field by id, and
 * disconnect logs out and drops the cached connection.
 */
package com.cisco.dcbu.install;

import com.vmware.vim25.AboutInfo;
import com.vmware.vim25.CustomFieldDef;
import com.vmware.vim25.CustomFieldStringValue;
import com.vmware.vim25.CustomFieldValue;
import com.vmware.vim25.mo.CustomFieldsManager;
import com.vmware.vim25.mo.ServiceInstance;
import com.vmware.vim25.mo.VirtualMachine;

import java.net.URL;
import java.util.HashMap;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * @class VCProxy
 * 
 *        <P>
 *        Access/manipulate VC using vijava library.
 *        <P>
 */
public class VCProxy {

    private static boolean checkPingable = true;

    private String _server;

    private String _username;

    private int _port;

    private String _password;

    private String _sessionId;

    /**
     * Null until getServiceInstance succeeds, and null again after a failed connect or a
     * disconnect.
     */
    private ServiceInstance _serviceInstance = null;

    /** ANM custom field key in VC, -1 until initialized */
    private int _custFieldKey = -1;

    /**
     * API version reported by the server, set on each successful connect and null before the first
     * one.
     */
    private String version;

    /**
     * VMs registered with addVm, keyed by the caller's id; setCustomField(String, String) looks
     * them up here.
     */
    private HashMap<String, VirtualMachine> vmMap = new HashMap<String, VirtualMachine>();

    public static final String SESSION_ID = "sessionId";

    public static final String SERVICE_URL = "serviceUrl";

    public static final String SOAP_SESSION_KEY = "vmware_soap_session";

    public static final int DEFAULT_PORT = 443;

    /**
     * Constructor.
     */
    public VCProxy(String server, String port, String username, String password) {
        // Integer.valueOf throws NumberFormatException for a port string that is not numeric.
        this(server, Integer.valueOf(port).intValue(), username, password);
    }

    public VCProxy(String server, int port, String username, String password) {
        this._server = server;
        this._port = port;
        this._username = username;
        this._password = password;
    }

    /**
     * Session-based proxies leave username and password null, so getServiceInstance takes the
     * session branch.
     */
    public VCProxy(String server, String sessionId) {
        this(server, DEFAULT_PORT, sessionId);
    }

    public VCProxy(String server, int port, String sessionId) {
        this._server = server;
        this._port = port;
        this._sessionId = sessionId;
    }

    public void setSessionId(String sessionId) {
        this._sessionId = sessionId;
    }

    public String getSessionId() {
        return _sessionId;
    }

    protected String getSessionStr() {
        // Builds the cookie form of the session, e.g. session abc gives vmware_soap_session="abc".
        return SOAP_SESSION_KEY + "=" + "\"" + _sessionId + "\"";
    }

    /**
     * Get the URL of the VC.
     * 
     */
    protected String getVCURL() {
        return "https://" + _server + ":" + _port + "/sdk";
    }

    /**
     * Get the vCenter API version.
     */
    public String getVersion() {
        return this.version;
    }

    /**
     * Get connection to the VC server.
     * 
     */
    public synchronized ServiceInstance getServiceInstance() throws Exception {
        // Synchronized so that concurrent first calls do not open two connections. A session id,
        // when set, takes priority over username and password.
        if (_serviceInstance == null) {
            try {
                if (_sessionId != null) {
                    this._serviceInstance = new ServiceInstance(new URL(getVCURL()), getSessionStr(), false);
                } else {
                    this._serviceInstance = new ServiceInstance(new URL(getVCURL()), _username, _password, false);
                }
                // check VcenterType ( version info)
                this.version = checkVCenterType(_serviceInstance);
                // initialize the ANM Custom field.
                this.initAnmCustomerFieldKey();
            } catch (Exception e) {
                // Clearing the cache makes the next call retry from scratch. This also happens
                // when the type check or field setup fails after the connection itself succeeded.
                this._serviceInstance = null;
                if (e.getMessage() == null) {
                    throw new Exception("Error in connecting to " + _server);
                }

                // Timeouts and refusals are recognised only by their message text and are reported
                // without the underlying cause; other errors keep the cause and append its
                // message.
                if ((e.getMessage().indexOf("Connection timed out") != -1)
                        || (e.getMessage().indexOf("Connection refused") != -1)) {
                    throw new Exception(
                            "Cannot access vCenter, please make sure that the IP address or DNS name and the access port are correct");
                }

                throw new Exception("Error in connecting to " + _server + ": " + e.getMessage(), e);
            }
        }
        return _serviceInstance;
    }

    /**
     * Retrieve the AboutInfo for the connection and if AboutInfo doesn't match VC, throw the
     * exception.
     * 
     * If validation is passed, return the API Version string.
     * 
     */
    public static String checkVCenterType(ServiceInstance service) throws Exception {
        AboutInfo about = service.getAboutInfo();
        // Only the API type VirtualCenter is accepted, compared ignoring case; any other type
        // throws.
        if (about == null || (!"VirtualCenter".equalsIgnoreCase(about.getApiType()))) {
            throw new Exception("The target device type is unsupported: " + about.getName());
        }

        System.out.println("The vCenter info: " + about.getApiType() + ", version=" + about.getApiVersion()
                + ", fullname=" + about.getFullName() + ", osType=" + about.getOsType() + ", vendor="
                + about.getVendor());

        return about.getApiVersion();
    }

    /**
     * Looks up the ANM_MAPPING_FIELD custom field key in VC and creates the field if it does not
     * exist yet.
     * 
     */
    private void initAnmCustomerFieldKey() throws Exception {
        // Calling getServiceInstance again here returns the instance just cached: it is assigned
        // before this method runs and the lock is reentrant.
        try {
            // prepare ANM_MAPPING_FIELD key
            CustomFieldsManager customFieldMgr = this.getServiceInstance().getCustomFieldsManager();
            CustomFieldDef[] fields = customFieldMgr.getField();
            if (fields != null && fields.length > 0) { // have fields
                for (CustomFieldDef field : fields) {
                    if ("ANM_MAPPING_FIELD".equals(field.getName())) {
                        this._custFieldKey = field.getKey();
                        break;
                    }
                }
            }
            // A new definition is created only when no match was found and the key is still -1. It
            // is created for ManagedEntity, so it covers VMs as well as other entities.
            if (_custFieldKey == -1) { // customField not found.
                // Create the ANM_MAPPING_FIELD
                CustomFieldDef field = customFieldMgr.addCustomFieldDef("ANM_MAPPING_FIELD", "ManagedEntity",
                        null, null);
                _custFieldKey = field.getKey();
            }
        } catch (Exception ex) {
            throw new Exception("Error in initialize ANM custom field key in VCenter: " + ex.getMessage(), ex);
        }
    }

    public void addVm(String vmId, VirtualMachine vm) {
        this.vmMap.put(vmId, vm);
    }

    /**
     * Reads _serviceInstance directly rather than through getServiceInstance, so this method never
     * connects on its own. Escaping turns a<b into a&lt;b.
     */
    public void setCustomField(VirtualMachine vm, String value) throws Exception {
        if (this._custFieldKey == -1) {
            throw new Exception("ANM Custom Field is not initialized in VCenter.");
        }
        // Use HTML escape to escape all input string.
        this._serviceInstance.getCustomFieldsManager().setField(vm, this._custFieldKey,
                StringEscapeUtils.escapeHtml(value));
    }

    public void setCustomField(String vmId, String value) throws Exception {
        if (this._custFieldKey == -1) {
            throw new Exception("ANM Custom Field is not initialized in VCenter.");
        }
        // An unknown id throws an unchecked exception that carries both the id and the value.
        if (vmMap.get(vmId) != null) {
            setCustomField(vmMap.get(vmId), value);
        } else {
            // complain directly.
            throw new RuntimeException("setCustomField: can't find VM object, vmId=" + vmId + ", value=" + value);
        }
    }

    public void resetCustomField(VirtualMachine vm) throws Exception {
        // Resetting stores an empty string rather than removing the value.
        setCustomField(vm, "");
    }

    /**
     * Returns the unescaped ANM custom field value of the VM, or null if it is not set.
     */
    public String getCustomField(VirtualMachine vm) throws Exception {
        if (this._custFieldKey == -1) {
            throw new Exception("ANM Custom Field is not initialized in VCenter.");
        }
        // Returns null both when the VM has no values and when none matches.
        CustomFieldValue[] cusFields = vm.getValues();
        if (cusFields == null || cusFields.length == 0) {
            return null;
        }
        for (CustomFieldValue field : cusFields) {
            // Only a value with this key whose exact class is CustomFieldStringValue matches;
            // subclasses are not accepted.
            if (field.getKey() == this._custFieldKey && field.getClass() == CustomFieldStringValue.class) {
                return StringEscapeUtils.unescapeHtml(((CustomFieldStringValue) field).getValue());
            }
        }
        return null; // field not found
    }

    public String getProductInfo() throws Exception {
        // Like getProductVersion, this connects first if no connection is cached.
        AboutInfo aboutInfo = this.getServiceInstance().getAboutInfo();
        if (aboutInfo == null) {
            return null;
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append("FullName:" + aboutInfo.getFullName() + ", ");
        buffer.append("Vendor:" + aboutInfo.getVendor() + ", ");
        buffer.append("Version:" + aboutInfo.getVersion() + ", ");
        buffer.append("Build:" + aboutInfo.getBuild() + ", ");
        buffer.append("ApiType:" + aboutInfo.getApiType() + ", ");
        buffer.append("ApiVersion:" + aboutInfo.getApiVersion());
        return buffer.toString();
    }

    public String getProductVersion() throws Exception {
        AboutInfo aboutInfo = this.getServiceInstance().getAboutInfo();
        if (aboutInfo == null) {
            return null;
        }
        return aboutInfo.getVersion();
    }

    /**
     * Goes through getServiceInstance, so calling it on an unconnected proxy first connects and
     * then logs out. _custFieldKey is kept across the reset.
     */
    public synchronized void disconnect() throws Exception {
        this.getServiceInstance().getServerConnection().logout();
        this._serviceInstance = null;
    }

    public static void main(String[] args) {
        VCProxy proxy = new VCProxy("203.0.113.10", new Integer(443).intValue(), "Administrator", "<password>");
        try {
            // getProductInfo already connects, so the getServiceInstance call that follows returns
            // the cached instance.
            System.out.println(proxy.getProductInfo());
            // Get SI
            proxy.getServiceInstance(); // init _custFieldKey;
            int anmFieldKey = proxy.getCustFieldKey();
            if (anmFieldKey == -1) {
                System.out.println("Can't find ANM custom field key.");
                return;
            }
            String moId = "vm-316";
            proxy.setCustomField(moId, "<Rule>Name-Mapping</Rule><RSERVER>sf123/rserver1:111</RSERVER>");
            proxy.setCustomField(moId, "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public int getCustFieldKey() {
        return _custFieldKey;
    }

    /**
     * Setting -1 makes every custom-field method throw until a key is set again or the field
     * lookup runs.
     */
    public void setCustFieldKey(int fieldKey) {
        this._custFieldKey = fieldKey;
    }

    public String getServer() {
        return _server;
    }

    public static void logConsole(String msg) {
    }

    public String get_server() {
        return _server;
    }

    public String get_username() {
        return _username;
    }

    public int get_port() {
        return _port;
    }

    public String get_password() {
        return _password;
    }

}
