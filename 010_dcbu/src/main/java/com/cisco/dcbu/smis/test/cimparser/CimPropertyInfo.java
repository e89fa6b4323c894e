package com.cisco.dcbu.smis.test.cimparser;

import com.cisco.dcbu.smis.test.exceptions.XmlParserException;

import java.util.ArrayList;
import java.util.List;

import javax.cim.CIMDataType;

/**
 * One PROPERTY or PROPERTY.ARRAY of an instance read from a CIM-XML file: name, type name and
 * the value, or the values of an array.
 */
public class CimPropertyInfo {

	public CimPropertyInfo() {

	}

	public String getPropertyName() {
		return propertyName;
	}

	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	public String getPropertyType() {
		return propertyType;
	}

	public void setPropertyType(String propertyType) {
		this.propertyType = propertyType;
	}

	public boolean isArrayDataType() {
		return arrayDataType;
	}

	public void setArrayDataType(boolean arrayDataType) {
		this.arrayDataType = arrayDataType;
	}

	/**
	 * @return the CIM type of the property type name, as an array type for an array property
	 */
	public CIMDataType getCIMDataType() throws XmlParserException {
		return CIMDataTypeUtil.getCIMDataType(propertyType, arrayDataType);
	}

	public String getPropertyValue() {
		return propertyValue;
	}

	public void setPropertyValue(String propertyValue) {
		this.propertyValue = propertyValue;
	}

	public List<String> getPropertyValueList() {
		return propertyValueList;
	}

	public void addPropertyValue(String value) {
		if (propertyValueList == null) {
			propertyValueList = new ArrayList<String>();
		}
		propertyValueList.add(value);
	}

	@Override
	public String toString() {
		return propertyName + "(" + propertyType + (arrayDataType ? "[]" : "") + ")="
				+ (arrayDataType ? String.valueOf(propertyValueList) : propertyValue);
	}

	private String propertyName;
	private String propertyType;
	private boolean arrayDataType;
	private String propertyValue;
	private List<String> propertyValueList;
}
