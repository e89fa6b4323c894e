/*
 * Translates the type names written in the parsed request XML into javax.cim CIMDataType
 * constants, picking the array or scalar form from the flag; apart from a shared logger it keeps
 * no state, and CIMValueReferenceInfo calls it once per key.
 */
package com.cisco.dcbu.smis.test.cimparser;

import com.cisco.dcbu.smis.provider.common.LogLevel;
import com.cisco.dcbu.smis.test.exceptions.XmlParserException;

import javax.cim.CIMDataType;

public class CIMDataTypeUtil {
	static LogLevel trace = new LogLevel();
	//Maps the data type name from the XML to a CIMDataType; returns null for unsupported types
	public static CIMDataType getCIMDataType(String dataType, boolean isArray) throws XmlParserException {
		trace.log(LogLevel.INFO, "Entered the CIMDataTypeUtil::getCIMDataType ");
		// A null or empty name is rejected with an exception rather than mapped, so callers must
		// handle XmlParserException even for blank input.
		if(null == dataType || "".equals(dataType)) {
			throw new XmlParserException("DataType is null");
		}
		trace.log(LogLevel.INFO, "Entered the CIMDataTypeUtil::getCIMDataType ==> Data Type is " + dataType);
		// Matching is exact and case-sensitive: "uint16" with isArray true yields UINT16_ARRAY_T,
		// while "UInt16" falls through every test.
		if(isArray) {
			if("uint16".equals(dataType)) {
				trace.log(LogLevel.INFO, "Entered the CIMDataTypeUtil::getCIMDataType *****" + CIMDataType.UINT16_ARRAY_T);
				return CIMDataType.UINT16_ARRAY_T;
			}

			if("string".equals(dataType)) {
				trace.log(LogLevel.INFO, "String array chcek*****" + CIMDataType.UINT16_ARRAY_T);
				return CIMDataType.STRING_ARRAY_T;
			}
			
			if("uint32".equals(dataType)) {
				return CIMDataType.UINT32_ARRAY_T;
			}
			
			if("uint64".equals(dataType)) {
				return CIMDataType.UINT64_ARRAY_T;
			}

			if("boolean".equals(dataType)) {
				return CIMDataType.BOOLEAN_ARRAY_T;
			}

			if("datetime".equals(dataType)) {
				return CIMDataType.DATETIME_ARRAY_T;
			}
		} else {		
			if("uint16".equals(dataType)) {
				return CIMDataType.UINT16_T;
			}

			if("string".equals(dataType)) {
				return CIMDataType.STRING_T;
			}
			
			if("uint32".equals(dataType)) {
				return CIMDataType.UINT32_T;
			}
			
			if("uint64".equals(dataType)) {
				return CIMDataType.UINT64_T;
			}

			if("boolean".equals(dataType)) {
				return CIMDataType.BOOLEAN_T;
			}
			
			if("datetime".equals(dataType)) {
				return CIMDataType.DATETIME_T;
			}
		}
		
		// Names outside the six handled in each branch, such as "uint8", return null instead of
		// throwing.
		return null;
	}
	
}
