package com.cisco.dcbu.sm.server.test.hammer;

import com.cisco.dcbu.jaxws.san.wo.LicenseFlagDO;
import com.cisco.dcbu.jaxws.san.wo.SerialNumKeyDO;
import com.cisco.dcbu.jaxws.san.wo.WwnDO;
import com.cisco.dcbu.jaxws.san.wo.WwnKeyDO;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.smis.jaxws.ep.CfsFeatureShowCfgOption;

import java.util.HashMap;
import java.util.HashSet;

/**
 * All state is static and held in unsynchronized collections. These are returned directly and
 * shared by every test thread, so changes through the getters affect all later calls.
 */
public enum MetaData {

	INSTANCE;
	private static final String WS_PACKAGE = "com.cisco.dcbu.jaxws.wo";
	private static final String SECWS_PACKAGE = "com.cisco.dcbu.smis.jaxws.ep";	
	private static HashMap<String, String> classHM = new HashMap<String, String>();
	private static HashMap<String, Object> defaultHM = new HashMap<String, Object>();
	private static HashSet<String> excludeCalls = new HashSet<String>();
	private static HashMap<String, String> opsReturnArrayType = new HashMap<String, String>() ;
	/**
	 * The default single WSDL; AllHammerTests replaces it when given exactly one argument.
	 */
	private static String[] wsdlImplURIs = {"http://localhost/DbInventoryWSService/DbInventoryWS?wsdl"};

	//list default hashmap to use during the service calls.
	static {				
		// Keys are either class names, matched against Class.getName() when building parameters,
		// or part names.
		defaultHM.put("com.cisco.dcbu.jaxws.wo.WwnDO", new WwnDO("20:00:00:05:30:00:eb:46".getBytes()));
		defaultHM.put("com.cisco.dcbu.jaxws.wo.WwnKeyDO", new WwnKeyDO(new WwnKey(new Wwn("20:00:00:05:30:00:eb:46".getBytes()))));		
		defaultHM.put("com.cisco.dcbu.smis.jaxws.ep.CfsFeatureShowCfgOption", CfsFeatureShowCfgOption.fromString("UNKNOWN"));
		defaultHM.put("com.cisco.dcbu.jaxws.wo.LicenseFlagDO", LicenseFlagDO.Demo);
		defaultHM.put("com.cisco.dcbu.jaxws.wo.SerialNumKeyDO",new SerialNumKeyDO("JAB110702KF"));
		// The "operation::part" form overrides a bare part-name entry for that one operation.
		defaultHM.put("getEndDeviceList::arg1" , "Hosts");
		defaultHM.put("getEndDeviceList::arg2" , "ok");
	}

	//static setup similar to block above
	static{
		// this is the default return object which helps in resolving return value types
		// axis returns a return object with a different name and this will help in discerning the return value object type
		opsReturnArrayType.put("getHostEnclEvts", "DBEntryDO");
		opsReturnArrayType.put("getHostEnclGraph", "TopoDO");
		opsReturnArrayType.put("getModuleList", "DBEntryDO");
		opsReturnArrayType.put("getLicenseList", "DBEntryDO");
	}

	/**
	 * Returns the instance of the the hashmap set up to promote 
	 *  meta data retrieval during the dynamic invoke tests
	 */
	public static HashMap<String, Object> getDefaultHM() {
		return defaultHM;
	}

	/**
	 * Adds a default value to the meta data default hashmap
	 */
	public static void addDefaultValue(String classname, Object defaultValue) {
		// Replaces any existing value stored under the same key.
		defaultHM.put(classname, defaultValue);
	}

	/**
	 * Returns the default wsdls used for the dynamic invoke tests
	 */
	public static String[] getWsdlImplURIs() {
		return wsdlImplURIs;
	}

	/**
	 * Stores the array reference as given. Null makes diiexecute run nothing.
	 */
	public static void setWsdlImplURIs(String[] wsdlImplURIs) {
		MetaData.wsdlImplURIs = wsdlImplURIs;
	}
	/**
	 * Returns the base path for the jaxws interface WOs
	 */
	public static String getWSCLASSPATH() {
		return WS_PACKAGE;
	}
	/**
	 * Returns the base class path for objects used for security level 1 calls
	 */
	public static String getSECWSPACKAGE() {
		return SECWS_PACKAGE;
	}
	
	/**
	 * Returns the class name path for objects keys into this hash
	 */
	public static HashMap<String, String> getClassHM() {
		return classHM;
	}	
	/**
	 * Returns the signatures of methods which should not be invoked
	 * during the dynamic invoke testing.
	 */
	public static HashSet<String> getExcludeCalls() {
		return excludeCalls;
	}
	/**
	 * Stores the operation name and the associated array type embedded inside the return value
	 */
	public static HashMap<String, String> getOpsReturnArrayType() {
		return opsReturnArrayType;
	}
	/**
	 * Checks if the call name is explicitly excluded from the dynamic invoke tests
	 */
	public static boolean isCallExcluded(String operationName){
		// Exact name match. The set starts empty, so nothing is excluded until names are added
		// through getExcludeCalls.
		return excludeCalls.contains(operationName);
	}
	/**
	 * Check if the associated calls return value is an array type
	 */
	public static boolean isOpReturnArrayType(String operationName){
		return opsReturnArrayType.containsKey(operationName);
	}
}
