/*
 * Converts parsed object-path descriptions into javax.cim CIMObjectPath objects in the fixed
 * /cimv2 namespace and keeps them in order of addition: addCimObjectPathInfo runs each
 * CimObjectPathInfo through getinnerCIMObjectspaths and appends the result to the list that
 * getCimObjectPathInfoList returns.
 */
package com.cisco.dcbu.smis.test.cimparser;

import com.cisco.dcbu.smis.test.exceptions.XmlParserException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.cim.CIMDataType;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;

public class CIMValueReferenceInfo {
	
	public static final String NAMESPACE = "/cimv2";

	public CIMValueReferenceInfo() {
		
	}

	public CIMObjectPath getinnerCIMObjectspaths(CimObjectPathInfo cimObjectPath) {
		String className = cimObjectPath.getClassName();
		
		List<CIMObjectPath> cimObjectPaths = new ArrayList<CIMObjectPath>();
		
		// Create array of CIM properties to hold key-values.
		Collection<CimKeysInfo> cimKeysInfoList = cimObjectPath.getAllCimKeysInfo();
		// With no keys the path carries only class and namespace; otherwise each key becomes a
		// CIMProperty, in key-name order because the keys come from a TreeMap.
		if(cimKeysInfoList.size() > 0 ){		
			CIMProperty[] keys = new CIMProperty[cimKeysInfoList.size()];
			int j=0;
			for (CimKeysInfo cimKeysInfo : cimKeysInfoList) {
				String name = cimKeysInfo.getKeyName();
				String value = cimKeysInfo.getKeyValue();
				
				CIMDataType dataType = null;
				// If the lookup throws, the stack trace is printed and the property gets a null
				// type, as it also does for an unsupported type name.
				try {
					dataType = CIMDataTypeUtil.getCIMDataType(cimKeysInfo.getKeyValueType(), false);
				} catch (XmlParserException e1) {
					e1.printStackTrace();
				}//obtained from XML
				
				keys[j++] = new CIMProperty(name, dataType, value);
			}
			 cimObjectPaths.add(new CIMObjectPath(className, NAMESPACE, keys));
		}
		else{
			cimObjectPaths.add(new CIMObjectPath(className, NAMESPACE));
		}
		// The list only ever holds the single path built above.
		return cimObjectPaths.get(0);
		
	}
	public List<CIMObjectPath> getCimObjectPathInfoList() {
		return cimObjectPath;
	}
	public void addCimObjectPathInfo(CimObjectPathInfo cimObjectPathInfo) {
		cimObjectPath.add(getinnerCIMObjectspaths(cimObjectPathInfo));
	}

	
	private List<CIMObjectPath> cimObjectPath = new ArrayList<CIMObjectPath>(); 

}
