/*
 * Holds the switch model-type tables and the license rules for SAN and LAN products, and turns
 * license files into LicenseInfoFlex records. A static block, run once at class load, groups the
 * per-family type arrays into two maps keyed by short device keys, one for SAN and one for LAN,
 * and flattens each map into a list of every licensable type. Callers pass a path to
 * validateAndRetrieveFileFromLicDir and hand the resulting files to getDetailedLicenseInfo, which
 * parses each one through getLicenseInfo. They then test a record or a key against a switch type
 * with isLicenseForType or isLicenseForPid. Throughout, license type 1 selects the SAN tables and
 * 2 the LAN tables, and any other value yields false or nothing.
 */
package com.cisco.dcbu.sm.server.licmgr;

import com.cisco.dcbu.sm.common.dto.LicenseInfoFlex;
import com.cisco.magellan.ciscoInfo;
import com.macrovision.flexlm.Feature;
import com.macrovision.flexlm.FlexlmException;
import com.macrovision.flexlm.LicenseSource;
import com.macrovision.flexlm.VendorInfo;

import java.io.File;
import java.io.FilenameFilter;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Every member is static, and all shared state is built once in the static initializer below.
 */
public class LicenseValidatorFlexnet {

	/*
	 * UCS 6K Types
	 */
	private static int[] UCS6KModelTypes = new int[] {	
									847,
									899,
									1062,
									1063
			                         };
	/*
	 * N7K Types
	 */
	private static int[] N7KModelTypes = new int[] {	
									612,  	
									777,	
									932,	
									1147
			                         };

	/*
	 * N64 Types
	 */
	private static int[] N64ModelTypes = new int[] {	
									1237,
									1489
			                         };
	/*
	 * N61 Types
	 */
	private static int[] N61ModelTypes = new int[] {	
									1308,
									1340
			                         };

	/*
	 * N5K Types
	 */
	private static int[] N5KModelTypes = new int[] {	
			719,  	
			798,	
			935,
			934,	
			936,
			1008,
			1084,
			1038,
			1175,
			1410,
			1409
	};

	/*
	 * N3K Types
	 */
	private static int[] N3KModelTypes = new int[] {	
			1060, 
			1105,
			1106,
			1107,
			1163,
			1239,
			1390,
			1238,
			1417,
			1388
	};

	/*
	 * MDS 9100 Types
	 */
	private static int[] MDS9100Types = new int[] {
												411,
												414,
												514,
												587,
												616,
												841,
												1491,
												601,
												606,
												773,
												843,
			                         				};

	/*
	 * MDS 9200 Types
	 */
	private static int[] MDS9200Types = new int[] {		380,
														442,
														472,
														651,
														1326,
                                                        };

	/*
	 * MDS 9500 Types
	 */
	private static int[] MDS9500Types = new int[] {		375,
														376,
														377
			                                                };

	/*
	 * MDS 9700 Types
	 */
	private static int[] MDS9700Types = new int[] {		1327,
			                                                };

	/**
	 * These three tables are public, while the other family tables are private; the static block
	 * copies each into a new list through asIntegerList, so later writes to an array don't change
	 * the maps.
	 */
	public static int[] N77ModelTypes = new int[] {	
															1353,
															1352,
															1354		
					                                   };
	
	
	public static int[] N95KModelTypes = new int[] {	
			1467
	};
	
	public static int[] N93KModelTypes = new int[] {	
			1510,
			1508,
			1509
	};
	
	/****
	 * Map of feature names to the device types they can be used for
	****/
	private final static ArrayList<String> _FEATURE_SET = new ArrayList<String>();
	/**
	 * _FEATURE_SET holds the feature names accepted for SAN licenses and _LAN_FEATURE_SET those
	 * for LAN; "DCNM-SAN-LAN" sits in both, so such a license can count as either type.
	 */
	private final static ArrayList<String> _LAN_FEATURE_SET;
	/**
	 * Both maps go from a device key, later matched as a substring of a license's PID, to the
	 * model types that key covers; keys such as "N7K" and "N5K" appear in both maps, each with its
	 * own copy of the list.
	 */
	public final static HashMap<String, List<Integer>> _SAN_LICENSE_TO_DEVICE_TYPE_MAP = new HashMap<String, List<Integer>>();
	public final static HashMap<String, List<Integer>> _LAN_LICENSE_TO_DEVICE_TYPE_MAP = new HashMap<String, List<Integer>>();
	/**
	 * Each list is the union of all types in the matching map, filled by the static block; its
	 * order follows HashMap iteration and is not fixed.
	 */
	public static List<Integer> sanlicenseSupportedDeviceTypes = new ArrayList<Integer>();
	public static List<Integer> lanlicenseSupportedDeviceTypes = new ArrayList<Integer>();
	static Logger _Logger = LogManager.getLogger("fms.license");

	static{
		
		// Static initializers run in textual order, so every type array used here must be declared
		// above this block; declared below it, the array would still be null when its getter runs,
		// and class loading would fail.
		_FEATURE_SET.add("DCNM-SAN");
		_FEATURE_SET.add("DCNM-SAN-LAN");
		_LAN_FEATURE_SET =new ArrayList<String>();
		_LAN_FEATURE_SET.add("LAN-ENT-N7K");
		_LAN_FEATURE_SET.add("DCNM-SAN-LAN");
		_LAN_FEATURE_SET.add("DCNM-LAN");
		// Each key gets one family table, so a switch type is licensable under a key only if it
		// appears in that family's array.
		_SAN_LICENSE_TO_DEVICE_TYPE_MAP.put("M95", getAll9500Types());
		_SAN_LICENSE_TO_DEVICE_TYPE_MAP.put("M92", getAll9200Types());
		_SAN_LICENSE_TO_DEVICE_TYPE_MAP.put("M91", getAll9100Types());
		_SAN_LICENSE_TO_DEVICE_TYPE_MAP.put("M97", getAll9700Types());
		_SAN_LICENSE_TO_DEVICE_TYPE_MAP.put("N7K", getAllN7KTypes());
		_SAN_LICENSE_TO_DEVICE_TYPE_MAP.put("N5K", getAllN5KTypes());
		_SAN_LICENSE_TO_DEVICE_TYPE_MAP.put("N64", getAllN64Types());
		_SAN_LICENSE_TO_DEVICE_TYPE_MAP.put("N61", getAllN61Types());
		_SAN_LICENSE_TO_DEVICE_TYPE_MAP.put("N77", getAllN77Types());

		
		_LAN_LICENSE_TO_DEVICE_TYPE_MAP.put("N7K", getAllN7KTypes());
		_LAN_LICENSE_TO_DEVICE_TYPE_MAP.put("N3K", getAllN3KTypes());
		_LAN_LICENSE_TO_DEVICE_TYPE_MAP.put("N5K", getAllN5KTypes());
		_LAN_LICENSE_TO_DEVICE_TYPE_MAP.put("N64", getAllN64Types());
		_LAN_LICENSE_TO_DEVICE_TYPE_MAP.put("N61", getAllN61Types());
		_LAN_LICENSE_TO_DEVICE_TYPE_MAP.put("N77", getAllN77Types());
		_LAN_LICENSE_TO_DEVICE_TYPE_MAP.put("N95", getAllN95KTypes());
		_LAN_LICENSE_TO_DEVICE_TYPE_MAP.put("N93", getAllN93KTypes());
		
		
		// The flat lists are built only after both maps are filled, so each list holds every type
		// from its map.
		Set<String> mapKey = _SAN_LICENSE_TO_DEVICE_TYPE_MAP.keySet();
		for(String nextKey:mapKey){
			sanlicenseSupportedDeviceTypes.addAll(_SAN_LICENSE_TO_DEVICE_TYPE_MAP.get(nextKey));
		}
		mapKey = _LAN_LICENSE_TO_DEVICE_TYPE_MAP.keySet();
		for(String nextKey:mapKey){
			lanlicenseSupportedDeviceTypes.addAll(_LAN_LICENSE_TO_DEVICE_TYPE_MAP.get(nextKey));
		}
	
	}

	/*
	 * return UCS6K types
	 */
	public static List<Integer> getALLUCS6KTypes(){
		return asIntegerList(UCS6KModelTypes);
	}

	/*
	 * return N5K types
	 */
	public static List<Integer> getAllN5KTypes(){
		return asIntegerList(N5KModelTypes);
	}

	/*
	 * return 9700 types
	 */
	public static List<Integer> getAll9700Types(){
		return asIntegerList(MDS9700Types);
	}

	/*
	 * return 9500 types
	 */
	public static List<Integer> getAll9500Types(){
		return asIntegerList(MDS9500Types);
	}

	/*
	 * return 9200 types
	 */
	public static List<Integer> getAll9200Types(){
		return asIntegerList(MDS9200Types);
	}

	/*
	 * return 9100 types
	 */
	public static List<Integer> getAll9100Types(){
		return asIntegerList(MDS9100Types);
	}

	/*
	 * return N3K modul types
	 */
	public static List<Integer> getAllN3KTypes(){
		return asIntegerList(N3KModelTypes);
	}

	/*
	 * return N7K types
	 */
	public static List<Integer> getAllN7KTypes(){
		return asIntegerList(N7KModelTypes);
	}
	
	/*
	 * return N64 types
	 */
	public static List<Integer> getAllN64Types(){
		return asIntegerList(N64ModelTypes);
	}

	/*
	 * return N61 types
	 */
	public static List<Integer> getAllN61Types(){
		return asIntegerList(N61ModelTypes);
	}

	/*
	 *return N77 types
	 */
	public static List<Integer> getAllN77Types(){
		return asIntegerList(N77ModelTypes);
	}

	public static List<Integer> getAllN95KTypes(){
		return asIntegerList(N95KModelTypes);
	}

	public static List<Integer> getAllN93KTypes(){
		return asIntegerList(N93KModelTypes);
	}

	/**
	 * Boxes each int into a new ArrayList sized to the array, so every getter returns a fresh list
	 * that the caller may change without affecting the tables; an empty array gives an empty list.
	 */
	private static List<Integer> asIntegerList(int[] intArray) {
		List<Integer> intList = new ArrayList<Integer>(intArray.length);
		for(int i:intArray)
		{
			intList.add(i);
		}
		return intList;
	}

	/*
	 * Get the DeviceTypes for which a SAN license can be used
	 */
	public static List<Integer> getLicenseableSanSwitchTypes(){
		// Returns the shared list itself, not a copy, so a caller that changes it also changes
		// what isSwitchTypeLicenseable sees.
		return sanlicenseSupportedDeviceTypes;
	}

	/*
	 * Get the DeviceTypes for which a LAN license can be used
	 */
	public static List<Integer> getLicenseableLanSwitchTypes(){
		return lanlicenseSupportedDeviceTypes;
	}

	/*
	 * Get the License types for a given feature (1 - SAN, 2 - LAN)
	 */
	public static List<Integer> getProductTypes(String featureNameStr) {
		// Adds 1 for a SAN feature name and 2 for a LAN one; "DCNM-SAN-LAN" gives [1, 2], and an
		// unknown or null name gives an empty list.
		List<Integer> productTypes = new ArrayList<Integer>();
		if(_FEATURE_SET.contains(featureNameStr)){
			productTypes.add(1);
		}
		if(_LAN_FEATURE_SET.contains(featureNameStr)){
			productTypes.add(2);
		}
		return productTypes;
	}

	/*
	 * Checks if the user specified DeviceType is a valid one for the given license.
	 */
	public static boolean isLicenseForType(LicenseInfoFlex lic, int switchType, int licenseType) {
		// Both tests must pass: the feature name must belong to the set for licenseType, and the
		// record's device key must be in that type's map with switchType in its list. For
		// instance, a SAN record with feature "DCNM-SAN" and key "N5K" returns true only for a
		// type in N5KModelTypes.
		List<Integer> typesForLic = null;
		String featureNameStr = lic.getFeatureName();
		String pidDeviceStr = lic.getPidDeviceStr();
		if(licenseType == 1){
			if(_FEATURE_SET.contains(featureNameStr))
				typesForLic = _SAN_LICENSE_TO_DEVICE_TYPE_MAP.get(pidDeviceStr);
			else
				return false;
		}
		else if(licenseType == 2){
			if(_LAN_FEATURE_SET.contains(featureNameStr))
				typesForLic = _LAN_LICENSE_TO_DEVICE_TYPE_MAP.get(pidDeviceStr);
			else
				return false;
		}
		else 
			return false;
		// A key missing from the map gives null, and so false, the same as an unlisted switch
		// type.
		if(typesForLic != null)
			return typesForLic.contains(new Integer(switchType));
		return false;
	}
	
	/*
	 * Checks if the user specified DeviceType is a valid one for the given license.
	 */
	public static boolean isLicenseForPid(String pidDeviceStr, int switchType, int licenseType) {
		// Same check as isLicenseForType but without the feature-name test, for callers that hold
		// only the device key.
		List<Integer> typesForLic = null;
		if(licenseType == 1){
			typesForLic = _SAN_LICENSE_TO_DEVICE_TYPE_MAP.get(pidDeviceStr);
		}
		else if(licenseType == 2){
			typesForLic = _LAN_LICENSE_TO_DEVICE_TYPE_MAP.get(pidDeviceStr);
		}
		else 
			return false;
		if(typesForLic != null)
			return typesForLic.contains(new Integer(switchType));
		return false;
	}


	public static boolean isSwitchTypeLicenseable(int switchType, int licenseType){
		// Tests the flattened lists, so a type under any key in the chosen map qualifies; the int
		// is boxed to Integer for List.contains.
		if(licenseType == 1){
			return sanlicenseSupportedDeviceTypes.contains(switchType);
		}else if(licenseType == 2){
			return lanlicenseSupportedDeviceTypes.contains(switchType);
		}else{
			return false;
		}
	}
	
	/**
	 * Accepts either a directory or a single file path. A directory must hold at least one name
	 * ending in ".lic", and listFiles returning null is treated as empty. A path that is not a
	 * directory is returned alone only if it ends in ".lic"; otherwise an Exception is thrown.
	 */
	public static File[] validateAndRetrieveFileFromLicDir(String licensesDir) throws Exception{
		File licDirFile = new File(licensesDir);
		if (!licDirFile.exists())
			throw new Exception("Licenses directory doesn't exist.");
		if(licDirFile.isDirectory()){
			File[] contents = licDirFile.listFiles(licFilter);
			if(contents == null || contents.length==0)
				throw new Exception("Licenses directory is empty.");
			else
				return contents;
		}else{
			if(licensesDir.endsWith(".lic"))
				return new File[]{licDirFile};
			else
				throw new Exception("Invalid license directory.");
		}
		
	}
	
	/**
	 * Parses each file and merges the records, keeping only the first record for each signature,
	 * so a license found in two files is counted once, in file order. A file whose parse throws
	 * LicensingException adds nothing, because getLicenseInfo returns its records only at the end.
	 * That file's name is appended to errFileNames, which must be non-null whenever any file
	 * fails.
	 */
	public static LicenseInfoFlex[] getDetailedLicenseInfo(File[] contents,List<String> errFileNames){
		ArrayList<LicenseInfoFlex> validLInfos = new ArrayList<LicenseInfoFlex>();
		Set<String> signs = new HashSet<String>();
		for(int i=0;i<contents.length; i++){
			try {
				LicenseInfoFlex[] lInfo = getLicenseInfo(contents[i].getAbsolutePath());
				for(LicenseInfoFlex nextLInfo:lInfo){
					if(!signs.contains(nextLInfo.getSignature())){
						signs.add(nextLInfo.getSignature());
						validLInfos.add(nextLInfo);
					}
				}
			} catch (LicensingException e) {
				errFileNames.add(contents[i].getName());
				_Logger.error("Ignoring invalid license file: " + contents[i].getAbsolutePath(), e);
			}
		}
		LicenseInfoFlex[] lInfos = new LicenseInfoFlex[validLInfos.size()];
		validLInfos.toArray(lInfos);
		return lInfos;
	}
	
	/**
	 * Reads one license file and returns one LicenseInfoFlex per feature line that has a positive
	 * device count and a recognised device key. A missing file, no features, a feature without
	 * details, an unreadable expiration date, a vendor string lacking either key, or a library
	 * error each throw LicensingException.
	 */
	private static LicenseInfoFlex[] getLicenseInfo(String licensesFilePath) throws LicensingException{
		ArrayList<LicenseInfoFlex> lInfo = new ArrayList<LicenseInfoFlex>();
		File licDirFile = new File(licensesFilePath);
		if (!licDirFile.exists()) 
			throw LicensingException.errorLicSourceNotExists(licensesFilePath);
		try {
			// The host id is registered on the vendor info before that object is passed to
			// createLicenseSource.
			VendorInfo vInfo = new ciscoInfo();
			vInfo.registerVendorHostId(new FmHostId());
			LicenseSource ls = LicenseSource.createLicenseSource(licensesFilePath, vInfo, null);
			String[] featureList = ls.getFeatureList();
			Feature[] details;
			if(featureList == null || featureList.length==0)
				throw LicensingException.errorLicFeaturesRead(licensesFilePath);
			if(featureList != null) {
				// Sorting makes the features, and so the returned records, come out in
				// alphabetical order of feature name.
				Arrays.sort(featureList);
				for (String featureName : featureList) {
					if(!_FEATURE_SET.contains(featureName) && !_LAN_FEATURE_SET.contains(featureName)){
						LicensingException.errorLic("License file not for this product", licensesFilePath);
					}
					details = ls.getFeatureDetails(featureName);
					if(details == null || details.length == 0)
						throw LicensingException.errorLicDcnmFeaturesRead(licensesFilePath);
					for(int i=0; i<details.length; i++){
						String vendorString = details[i].getVendorString();
						String noticeStr = details[i].getNotice();
						// Each id is the text between matching tags in the notice, or an empty
						// string when a tag is missing.
						String licFileId = getElemValue(noticeStr,	"LicFileID");
						String licLineId = getElemValue(noticeStr, "LicLineID");
						String pak = getElemValue(noticeStr, "PAK");
						String sig = details[i].getSignature();
						String expirationDateStr = details[i].getExpirationDate();
						Calendar expDateCal = null;
						boolean permanentLic = false;
						// An expiration of "permanent" sets permanentLic and leaves expDateCal
						// null; any other text must parse with LicenseInfoFlex.dateFormat.
						if(!expirationDateStr.trim().equals("permanent")){
							try{
								Calendar temp = Calendar.getInstance();
								Date expDate = LicenseInfoFlex.dateFormat.parse(expirationDateStr);
								temp.setTime(expDate);
								expDateCal = temp;
							}catch(ParseException pe){
								throw LicensingException.errorLicSourceExpirationDateReadError(licensesFilePath);
							}
						}else permanentLic = true;
						// The vendor string is read as comma-separated key=value pairs. With
						// "DeviceCount=8,PID=X-N5K", the count is the trimmed text between the '='
						// after "DeviceCount" and the next comma, giving 8. The PID runs from its
						// '=' to the next comma or, as here, to the end, giving "X-N5K".
						int idx = vendorString.indexOf(NODE_COUNT_KEY);
						int idxPid = vendorString.indexOf(PID_KEY);
						if(idx == -1 || idxPid == -1)
							throw LicensingException.errorLicDcnmFeaturesRead(licensesFilePath);
						idx = vendorString.indexOf("=", idx);
						int lastIdx = vendorString.indexOf(VENDOR_STRING_SEP, idx);
						String nodeCountStr = lastIdx != -1
										? vendorString.substring(idx + 1, lastIdx).trim() 
										: vendorString.substring(idx + 1).trim();
						// A count that is not a number makes parseInt throw NumberFormatException,
						// which is not a LicensingException and so is not caught by
						// getDetailedLicenseInfo.
						int nodesCount = Integer.parseInt(nodeCountStr);
						idxPid = vendorString.indexOf("=", idxPid);
						lastIdx = vendorString.indexOf(VENDOR_STRING_SEP, idxPid);
						String pidStr = lastIdx  != -1
												? vendorString.substring(idxPid + 1, lastIdx).trim()
												: vendorString.substring(idxPid + 1).trim();
						// The device key is the first map key found inside the PID: SAN keys are
						// searched for SAN features, LAN keys for LAN features, and both for
						// "DCNM-SAN-LAN". Keys come in HashMap order, so if a PID contains two
						// keys, the one chosen is not fixed. With the PID "X-N5K", the key is
						// "N5K".
						String pidDeviceStr = null;
						if(pidStr != null){
							List<String> keys = new ArrayList<String>();
							if(_FEATURE_SET.contains(featureName)){
								keys.addAll(_SAN_LICENSE_TO_DEVICE_TYPE_MAP.keySet());
							}
							if(_LAN_FEATURE_SET.contains(featureName)){
								keys.addAll(_LAN_LICENSE_TO_DEVICE_TYPE_MAP.keySet());
							}
							for(String nextKey:keys){
								if(pidStr.indexOf(nextKey) != -1){
									pidDeviceStr = nextKey;
									break;
								}
							}
						}
						
						// Lines with a zero or negative count, or with no recognised key, are
						// dropped without failing the file.
						if(nodesCount > 0 && pidDeviceStr != null){
							LicenseInfoFlex nextLic = new LicenseInfoFlex(licDirFile.getName(), featureName, pidStr,
															pidDeviceStr, permanentLic, nodesCount,
															expDateCal, sig, licFileId, licLineId, pak);
							lInfo.add(nextLic);
						}
					}//end of for
				}//end of for
			}//end if
		} catch (FlexlmException e) {
			e.printStackTrace();
			// Library failures are rethrown as LicensingException, carrying the library's major
			// error code and the file path, so callers handle one exception type.
			throw LicensingException.errorFlexlm(e.getMajor(), e.getMessage(), licensesFilePath);
		}
		return lInfo.toArray(new LicenseInfoFlex[lInfo.size()]);
	}
	
	/**
	 * Finds the first opening tag and the first closing tag and returns the text between them. For
	 * "<PAK>AB1</PAK>", the start is 0 + 3 + 2 = 5, just past "<PAK>", giving "AB1". Returns an
	 * empty string when either tag is absent.
	 */
	private static String getElemValue(String source, String elemName){
		int idxStart = source.indexOf("<" + elemName + ">");
		int idxEnd = source.indexOf("</" + elemName + ">");
		if(idxStart != -1 && idxEnd != -1)
			return source.substring(idxStart + elemName.length()+2, idxEnd);
		else
			return"";
	}
	
	/**
	 * Used by validateAndRetrieveFileFromLicDir; the suffix test is case-sensitive, so a name
	 * ending in ".LIC" is not listed.
	 */
	private static final FilenameFilter licFilter = new FilenameFilter() {
		@Override
		public boolean accept(File dir, String name) {
			return name.endsWith(".lic");
		}
	};
		
	/**
	 * These are the keys and the separator used to split a license line's vendor string in
	 * getLicenseInfo; matching is by substring, so "PID" is found at its first occurrence anywhere
	 * in that string.
	 */
	private final static String NODE_COUNT_KEY = "DeviceCount";
	private final static String PID_KEY = "PID";
	private final static String VENDOR_STRING_SEP = ",";
	
}
