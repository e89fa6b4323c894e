package com.cisco.dcbu.sme.xmltool;

/**
 * One xsd:enumeration item of a simple type: its label and the number it is given in C.
 */
public class EnumList {
	private String lable;
	private String value;

	public String getLable() {
		return lable;
	}

	public void setLable(String lable) {
		this.lable = lable;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
