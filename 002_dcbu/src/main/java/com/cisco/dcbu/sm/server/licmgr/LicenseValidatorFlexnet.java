/*
 * Maps license feature names and device keys to lists of switch model type numbers, and turns
 * license files read through the FlexLM API into LicenseInfoFlex records. The static initializer
 * fills a SAN map and a LAN map from the model arrays, then flattens each map into one list of all
 * licenseable types; the isLicense and isSwitchTypeLicenseable checks read only this prebuilt
 * state. Loading runs in order: validateAndRetrieveFileFromLicDir picks the files,
 * getDetailedLicenseInfo parses each one with getLicenseInfo, drops duplicate signatures and
 * records files that fail. Across the class, license type 1 means SAN and 2 means LAN.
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
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Every member is static, and all shared state is built once by the static initializer when the
 * class loads.
 */
public class LicenseValidatorFlexnet {
	
	
	// Note this is switch model type and not switch network OS type.
	private static int[] UCS6KModelTypes =					{847, 899, 1062, 1063};
	
	// Note this is switch model type and not switch network OS type.
	private static int[] N7KModelTypes = 					{612, 777, 932, 1147};
	
	/**
	 * Model type numbers registered under the N64 key in both the SAN and the LAN map.
	 */
	private static int[] N64ModelTypes =   					{1237, 1489, 1539};
	
	/**
	 * Model type numbers registered under the N61 key in both maps.
	 */
	private static int[] N61ModelTypes =       				{1308, 1340};
	
	// Note this is switch model type and not switch network OS type.
	private static int[] N5KModelTypes = 					{719, 798, 935, 934, 936, 1008, 1084, 1038, 1175, 1410, 1409};
	
	// Note this is switch model type and not switch network OS type.
	private static int[] N3KModelTypes = 					{1106, 1107, 1060, 1105, 1163, 1239, 1390, 1417, 1391, 1609, 1388, 1389, 1238};
	
	// Note this is switch model type and not switch network OS type.
	private static int[] MDS9100Types = 					{411, 414, 514, 587, 616, 841, 1491, 601, 606, 773, 843};
	
	// Note this is switch model type and not switch network OS type.
	private static int[] MDS9200Types = 					{380, 442, 472, 651, 1326};
	
	// Note this is switch model type and not switch network OS type.
	private static int[] MDS9500Types =  					{375, 376, 377};
	
	// Note this is switch model type and not switch network OS type.
	private static int[] MDS9700Types =  					{1327, 1420};
    
	/**
	 * Public, unlike most model arrays, but the maps hold copies made by asIntegerList, so
	 * changing this array after class loading does not change what the maps report.
	 */
	public static int[] N77ModelTypes =                     {1353, 1352, 1354};
	
	public static int[] N95KModelTypes =                     {1467};
	
    public static int[] N93KModelTypes =                     {1510, 1508, 1509};
    
    
	/**
	 * Feature names that count as SAN licenses (type 1); getLicenseInfo only matches SAN device
	 * keys for these names.
	 */
	private static final ArrayList<String> _FEATURE_SET    = new ArrayList<String>();
	
	/**
	 * Feature names that count as LAN licenses (type 2); DCNM-SAN-LAN is in both sets, so one such
	 * feature applies to SAN and LAN alike.
	 */
	private static final ArrayList<String> _LAN_FEATURE_SET = new ArrayList<String>();  // LAN switches
	
	/**
	 * Keys are short device tokens that getLicenseInfo looks for as substrings of a license PID;
	 * values are the model types that token covers.
	 */
	public static final HashMap<String, List<Integer>> _SAN_LICENSE_TO_DEVICE_TYPE_MAP = new HashMap<String, List<Integer>>();	   // SAN switches
	
	public static final HashMap<String, List<Integer>> _LAN_LICENSE_TO_DEVICE_TYPE_MAP = new HashMap<String, List<Integer>>();	   // LAN switches
	
    /**
     * Union of every SAN map value, filled at the end of the static block; only membership is
     * used, since its order follows HashMap iteration.
     */
    public static List<Integer> sanlicenseSupportedDeviceTypes = new ArrayList<Integer>();
    
    public static List<Integer> lanlicenseSupportedDeviceTypes = new ArrayList<Integer>();
    
	/**
	 * Runs after the field initializers above, so the sets, maps and lists exist; the maps must be
	 * complete before the two flattening loops copy them.
	 */
	static
	{
		
		_FEATURE_SET.add("DCNM-SAN");
		
		_FEATURE_SET.add("DCNM-SAN-LAN");
		
		_LAN_FEATURE_SET.add("LAN-ENT-N7K");
		
		_LAN_FEATURE_SET.add("DCNM-SAN-LAN");
		
		_LAN_FEATURE_SET.add("DCNM-LAN");
		
		_SAN_LICENSE_TO_DEVICE_TYPE_MAP.put("M95", LicenseValidatorFlexnet.getAll9500Types());
		
		_SAN_LICENSE_TO_DEVICE_TYPE_MAP.put("M92", LicenseValidatorFlexnet.getAll9200Types());
		
		_SAN_LICENSE_TO_DEVICE_TYPE_MAP.put("M91", LicenseValidatorFlexnet.getAll9100Types());
		
		_SAN_LICENSE_TO_DEVICE_TYPE_MAP.put("M97", LicenseValidatorFlexnet.getAll9700Types());
		
		_SAN_LICENSE_TO_DEVICE_TYPE_MAP.put("N7K", LicenseValidatorFlexnet.getAllN7KTypes());
		
		_SAN_LICENSE_TO_DEVICE_TYPE_MAP.put("N5K", LicenseValidatorFlexnet.getAllN5KTypes());
		
		_SAN_LICENSE_TO_DEVICE_TYPE_MAP.put("N64", LicenseValidatorFlexnet.getAllN64Types());
		
		_SAN_LICENSE_TO_DEVICE_TYPE_MAP.put("N61", LicenseValidatorFlexnet.getAllN61Types());
        
        _SAN_LICENSE_TO_DEVICE_TYPE_MAP.put("N77", LicenseValidatorFlexnet.getAllN77Types());
        
		_LAN_LICENSE_TO_DEVICE_TYPE_MAP.put("N7K", LicenseValidatorFlexnet.getAllN7KTypes());
		
		_LAN_LICENSE_TO_DEVICE_TYPE_MAP.put("N3K", LicenseValidatorFlexnet.getAllN3KTypes());
		
		_LAN_LICENSE_TO_DEVICE_TYPE_MAP.put("N5K", LicenseValidatorFlexnet.getAllN5KTypes());
		
		_LAN_LICENSE_TO_DEVICE_TYPE_MAP.put("N64", LicenseValidatorFlexnet.getAllN64Types());
		
		_LAN_LICENSE_TO_DEVICE_TYPE_MAP.put("N61", LicenseValidatorFlexnet.getAllN61Types());
        
        _LAN_LICENSE_TO_DEVICE_TYPE_MAP.put("N77", LicenseValidatorFlexnet.getAllN77Types());
        
        _LAN_LICENSE_TO_DEVICE_TYPE_MAP.put("N95", LicenseValidatorFlexnet.getAllN95KTypes());
     
        _LAN_LICENSE_TO_DEVICE_TYPE_MAP.put("N93", LicenseValidatorFlexnet.getAllN93KTypes());
    		
        // Flattens the SAN map into one list so isSwitchTypeLicenseable can test a model type
        // without knowing its device key.
        Set<String> mapKey = _SAN_LICENSE_TO_DEVICE_TYPE_MAP.keySet();
        
        for (String nextKey : mapKey) 
        {
        	sanlicenseSupportedDeviceTypes.addAll(_SAN_LICENSE_TO_DEVICE_TYPE_MAP.get(nextKey));
        	
        }

        // Same flattening for the LAN map; types under keys present in both maps, such as N7K,
        // appear in both lists.
        mapKey = _LAN_LICENSE_TO_DEVICE_TYPE_MAP.keySet();
        
        for (String nextKey : mapKey) 
        {
        	lanlicenseSupportedDeviceTypes.addAll(_LAN_LICENSE_TO_DEVICE_TYPE_MAP.get(nextKey));
        	
        }
	}
	

	
	/**
	 * Shared log category for license handling; only invalid license files are logged here.
	 */
	static Logger _Logger = LogManager.getLogger("fms.license");

	
	/**
	 * Key names searched for in a feature's vendor string; each is expected to be followed by '='
	 * and a value ending at a comma or at the end.
	 */
	private static final String NODE_COUNT_KEY = "DeviceCount";
	
	private static final String PID_KEY = "PID";

	private static final String VENDOR_STRING_SEP = ",";

		
	
	/**
	 * Builds a fresh list from the UCS6K array; this group is not placed in either map by the
	 * static block.
	 */
	public static List<Integer> getALLUCS6KTypes() {
		return asIntegerList(UCS6KModelTypes);
	}

	public static List<Integer> getAllN5KTypes() {
		return asIntegerList(N5KModelTypes);
	}

	public static List<Integer> getAll9700Types() {
		return asIntegerList(MDS9700Types);
	}

	public static List<Integer> getAll9500Types() {
		return asIntegerList(MDS9500Types);
	}

	public static List<Integer> getAll9200Types() {
		return asIntegerList(MDS9200Types);
	}

	public static List<Integer> getAll9100Types() {
		return asIntegerList(MDS9100Types);
	}

	public static List<Integer> getAllN3KTypes() {
		return asIntegerList(N3KModelTypes);
	}

	public static List<Integer> getAllN7KTypes() {
		return asIntegerList(N7KModelTypes);
	}
	
	public static List<Integer> getAllN64Types() {
		return asIntegerList(N64ModelTypes);
	}
	
	public static List<Integer> getAllN61Types() {
		return asIntegerList(N61ModelTypes);
	}
    
    public static List<Integer> getAllN77Types() {
		return asIntegerList(N77ModelTypes);
	}
	
	public static List<Integer> getAllN95KTypes() {
		return asIntegerList(N95KModelTypes);
	}
	
    public static List<Integer> getAllN93KTypes() {
        return asIntegerList(N93KModelTypes);
    }
	
	/**
	 * Each call boxes the array into a new ArrayList, so callers and maps get independent copies
	 * of the same numbers.
	 */
	private static List<Integer> asIntegerList(int[] intArray) {
		List<Integer> intList = new ArrayList<Integer>(intArray.length);
		for (int i : intArray)
			intList.add(i);
		return intList;
	}

	
	/**
	 * Returns the shared list itself, not a copy, so a caller that modifies it changes what
	 * isSwitchTypeLicenseable reports.
	 */
	public static List<Integer> getLicenseableSanSwitchTypes()
	{
		return sanlicenseSupportedDeviceTypes;
	}

	
	public static List<Integer> getLicenseableLanSwitchTypes()
	{
		return lanlicenseSupportedDeviceTypes;
	}

	
	/**
	 * A feature may map to both types: "DCNM-SAN-LAN" gives [1, 2], "DCNM-LAN" gives [2], and an
	 * unknown name gives an empty list.
	 */
	public static List<Integer> getProductTypes(String featureNameStr)
	{
		List<Integer> productTypes = new ArrayList<Integer>();
		
		// 1 = SAN, 2 = LAN
		if (_FEATURE_SET.contains(featureNameStr)) 
		{
		    productTypes.add(1);
		}
		
		if (_LAN_FEATURE_SET.contains(featureNameStr)) 
		{
		    productTypes.add(2);
		}
		
		return productTypes;
	}

	
	/**
	 * Both conditions must hold: the feature name belongs to the set for licenseType, and the
	 * license's device key maps to a list holding switchType. For example, feature DCNM-LAN with
	 * key N3K and switchType 1106 gives true for type 2 but false for type 1, because DCNM-LAN is
	 * not a SAN feature.
	 */
	public static boolean isLicenseForType(LicenseInfoFlex lic, int switchType, int licenseType) 
	{
		String featureNameStr = lic.getFeatureName();
		
		String pidDeviceStr = lic.getPidDeviceStr();

		List<Integer> typesForLic = null;
		
		if (licenseType == 1) 
		{
			
			if (!_FEATURE_SET.contains(featureNameStr))
			{
				return false;
			}
			
			// A device key missing from the chosen map, such as N3K under SAN, gives null and so
			// false below.
			typesForLic = _SAN_LICENSE_TO_DEVICE_TYPE_MAP.get(pidDeviceStr);
		} 
		else if (licenseType == 2) 
		{
			
			if (!_LAN_FEATURE_SET.contains(featureNameStr))
			{
				return false;
			}
			
			typesForLic = _LAN_LICENSE_TO_DEVICE_TYPE_MAP.get(pidDeviceStr);
		} 
		else
		{
			return false;
		}

		if (typesForLic != null) 
		{
            // Boxes the switch type so List.contains compares with Integer.equals.
            return typesForLic.contains(new Integer(switchType));
		}
		
		return false;
	}

    /**
     * Like isLicenseForType but with no feature name check: only the device key and the license
     * type decide the result.
     */
    public static boolean isLicenseForPid(String pidDeviceStr, int switchType, int licenseType) 
    {
        
        List<Integer> typesForLic = null;
        
        if (licenseType == 1) 
        {
           
            typesForLic = _SAN_LICENSE_TO_DEVICE_TYPE_MAP.get(pidDeviceStr);
        } 
        else if (licenseType == 2) 
        {
            
            typesForLic = _LAN_LICENSE_TO_DEVICE_TYPE_MAP.get(pidDeviceStr);
        } 
        else
        {
            return false;
        }

        if (typesForLic != null) 
        {
        	return typesForLic.contains(new Integer(switchType));
        }     
        
        return false;
    }
    
	/**
	 * The int is autoboxed for contains; any licenseType other than 1 or 2 is reported as not
	 * licenseable.
	 */
	public static boolean isSwitchTypeLicenseable(int switchType, int licenseType)
	{
		if(licenseType == 1)
		{
			return sanlicenseSupportedDeviceTypes.contains(switchType);	
		}
		else if(licenseType == 2)
		{
			return lanlicenseSupportedDeviceTypes.contains(switchType);
		}
		return false;
	}
	
	
	/**
	 * Accepts names by a case-sensitive ".lic" suffix only, without checking whether the entry is
	 * a regular file.
	 */
	private static final FilenameFilter licFilter = new FilenameFilter(){
		
		@Override
		public boolean accept(File dir, String name) 
		{
			return name.endsWith(".lic");
		}
	};
	
    /**
     * A directory yields its .lic entries, and a non-directory path ending in .lic yields just
     * that file; a missing path, a directory with no .lic entries, or any other file throws.
     */
    public static File[] validateAndRetrieveFileFromLicDir(String licensesDir)
    	throws Exception
    {
        
        File licDirFile = new File(licensesDir);
        
        if (!licDirFile.exists())
        {
            throw new Exception("Licenses directory doesn't exist.");
        }
        
        if (licDirFile.isDirectory()) 
        {
            File[] contents = licDirFile.listFiles(licFilter);
            
            // listFiles returns null when the directory cannot be read, which is reported the same
            // as having no license files.
            if (contents != null && contents.length != 0) 
            {
            	return contents;
            } 
            else 
            {
                throw new Exception("Licenses directory is empty."); 
            }
        }
        else
        {
            if (licensesDir.endsWith(".lic"))
            {
            	return new File[] {licDirFile};
            }
            else
            {
                throw new Exception("Invalid license directory.");
            }
        }
    }
	
    
    /**
     * Entries are kept in file order, and for a repeated signature only the first entry is kept,
     * even across files. errFileNames is appended to, so it must be a non-null, modifiable list.
     */
    public static LicenseInfoFlex[] getDetailedLicenseInfo(File[] contents, List<String> errFileNames)
    {
        ArrayList<LicenseInfoFlex> validLInfos = new ArrayList<LicenseInfoFlex>();
        
        Set<String> signs = new HashSet<String>();
        for (int i = 0; i < contents.length; i++) 
        {
            try {
                LicenseInfoFlex[] lInfo = getLicenseInfo(contents[i].getAbsolutePath());
                
                for (LicenseInfoFlex nextLInfo : lInfo) {
                    
                    if(!signs.contains(nextLInfo.getSignature()))
                    {
                        signs.add(nextLInfo.getSignature());
                        validLInfos.add(nextLInfo);                    
                    }
                }
            }
            catch (LicensingException e)
            {
                // A failing file contributes no entries, because getLicenseInfo returns its list
                // only after the whole file parses; entries from other files are kept.
                errFileNames.add(contents[i].getName());
                _Logger.error("Ignoring invalid license file: " + contents[i].getAbsolutePath(), e);
                continue;
            }
        }
        
        LicenseInfoFlex[] lInfos = new LicenseInfoFlex[validLInfos.size()];
        
        validLInfos.toArray(lInfos);
        
        return lInfos;
    }

    
    /**
     * Parses one license file; any feature whose details, expiration date or vendor keys cannot be
     * read rejects the whole file with a LicensingException.
     */
    private static LicenseInfoFlex[] getLicenseInfo(String licensesFilePath) 
    	throws LicensingException
    {
    	ArrayList<LicenseInfoFlex> lInfo = new ArrayList<LicenseInfoFlex>();
    	
        File licDirFile = new File(licensesFilePath);
        
        if (!licDirFile.exists())
        {
            throw LicensingException.errorLicSourceNotExists(licensesFilePath);
        }

        try 
        {
            VendorInfo vInfo = new ciscoInfo();
            
            // The host id type is registered on the vendor info before the license source is
            // created from it.
            vInfo.registerVendorHostId(new FmHostId());
            	
            LicenseSource ls = LicenseSource.createLicenseSource(licensesFilePath, vInfo, null);
            
            String[] featureList = ls.getFeatureList();
            
            if(featureList == null || featureList.length == 0)
            {
                throw LicensingException.errorLicFeaturesRead(licensesFilePath);
            }
            
            if (featureList != null) 
            {     
                // Sorting makes features, and so the returned entries, follow alphabetical feature
                // order.
                Arrays.sort(featureList);
            	
            	for (String featureName : featureList) 
            	{
            		if (!_FEATURE_SET.contains(featureName)
            				&& !_LAN_FEATURE_SET.contains(featureName))
            		{
            		    LicensingException.errorLic("License file not for this product", licensesFilePath);
            		}
            		
            		// Each feature can have several detail lines, and each qualifying line becomes
            		// one LicenseInfoFlex.
            		Feature[] details= ls.getFeatureDetails(featureName);
            		
                    if(details == null || details.length == 0)
                    {
                        throw LicensingException.errorLicDcnmFeaturesRead(licensesFilePath);
                    }
                    
            		
            		for (int i = 0; i < details.length; i++)
            		{
            			String vendorString = details[i].getVendorString();
                        
            			String noticeStr = details[i].getNotice();
                        // Tracking ids are read from tags in the notice text; a missing tag gives
                        // an empty string.
                        String licFileId = getElemValue(noticeStr, "LicFileID");
                        String licLineId = getElemValue(noticeStr, "LicLineID");
                        String pak = getElemValue(noticeStr, "PAK");
                        
            			String sig = details[i].getSignature();
            			
            			String expirationDateStr = details[i].getExpirationDate();
                        
                        Calendar expDateCal = null;
            			boolean permanentLic = false;
                        
                        // The literal "permanent" marks a non-expiring license and leaves
                        // expDateCal null; any other text must parse with
                        // LicenseInfoFlex.dateFormat.
                        if(!expirationDateStr.trim().equals("permanent"))
                        {
                            try 
                            {
                                Calendar temp = Calendar.getInstance();
                                Date expDate = LicenseInfoFlex.dateFormat.parse(expirationDateStr);
                                temp.setTime(expDate);
                                expDateCal = temp;
                            }
                            catch (ParseException pe)
                            {
                                throw LicensingException.errorLicSourceExpirationDateReadError(licensesFilePath);
                            }
                        }
                        else
                        {
                            permanentLic = true;
                        }

            			// Example vendor string "DeviceCount=5,PID=ABC-N5K": the value after the
            			// '=' that follows DeviceCount ends at the comma, giving "5", and the PID
            			// value runs to the end, giving "ABC-N5K".
            			int idx = vendorString.indexOf(NODE_COUNT_KEY);
                        int idxPid = vendorString.indexOf(PID_KEY);                       
            			
                        if(idx == -1 || idxPid == -1)
                        {
                            throw LicensingException.errorLicDcnmFeaturesRead(licensesFilePath);
                        }
                        
            			idx = vendorString.indexOf("=", idx);
            			
            			int lastIdx = vendorString.indexOf(VENDOR_STRING_SEP, idx);
            			
                        String nodeCountStr = lastIdx != -1 ? vendorString.substring(idx + 1, lastIdx)
                                .trim()
                                : vendorString.substring(idx + 1).trim();
            			
            			// The count text is parsed as a decimal int.
            			int nodesCount = Integer.parseInt(nodeCountStr);
                        
                        idxPid = vendorString.indexOf("=", idxPid);
                        
                        lastIdx = vendorString.indexOf(VENDOR_STRING_SEP, idxPid);
                        
                        String pidStr = lastIdx != -1 ? vendorString.substring(idxPid + 1, lastIdx)
                               .trim()
                               : vendorString.substring(idxPid + 1).trim();
                        
                        String pidDeviceStr = null;
                        
                        // SAN keys come first and then LAN keys, each in HashMap order; the first
                        // key found anywhere inside the PID becomes the device key, so "ABC-N5K"
                        // selects N5K.
                        if (pidStr != null) {
                            	
                            List<String> keys = new ArrayList<String>();
                            
                            if (_FEATURE_SET.contains(featureName)) {
                                keys.addAll(_SAN_LICENSE_TO_DEVICE_TYPE_MAP.keySet());
                            }
                            
                            if (_LAN_FEATURE_SET.contains(featureName)) {
                                keys.addAll(_LAN_LICENSE_TO_DEVICE_TYPE_MAP.keySet());
                            }
                            
                            for (Iterator keyIterator = keys.iterator(); keyIterator.hasNext();) {
                                String nextKey = (String) keyIterator.next();
                                if (pidStr.indexOf(nextKey) != -1) {
                                    pidDeviceStr = nextKey;
                                    break;
                                }
                            }
                        }
            			
                        // Lines with a count of zero or less, or with no recognised device key,
                        // are dropped without any error.
                        if (nodesCount > 0 && pidDeviceStr != null) {
                        		
                        	LicenseInfoFlex nextLic = new LicenseInfoFlex(licDirFile.getName(),
                        			featureName, pidStr, pidDeviceStr, permanentLic, nodesCount, expDateCal, sig, licFileId, licLineId, pak);
                        	
                        	lInfo.add(nextLic);
                        }
            		}
            	}
            }
        }
        catch (FlexlmException e)
        {
            e.printStackTrace();
            
            // Converts the FlexLM failure into a LicensingException carrying its major code, so
            // callers treat it like any other invalid file.
            throw LicensingException.errorFlexlm(e.getMajor(), e.getMessage(), licensesFilePath);
        }
    	return lInfo.toArray(new LicenseInfoFlex[lInfo.size()]);
    }
    
    
    /**
     * Returns the text between the first opening and first closing tag of elemName. For
     * "<PAK>123</PAK>" the start is the tag index plus 3 + 2, the length of "<PAK>", giving "123";
     * if either tag is absent it returns an empty string.
     */
    private static String getElemValue(String source, String elemName)
    {
        int idxStart = source.indexOf("<"+ elemName +">");
        int idxEnd = source.indexOf("</"+ elemName +">");
        
        if (idxStart == -1 || idxEnd == -1)
        {
            return "";
        }
        
        return source.substring(idxStart + elemName.length() + 2, idxEnd);
    }    
}
