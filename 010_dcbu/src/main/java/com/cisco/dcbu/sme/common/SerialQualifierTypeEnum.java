/*
 * Kinds of serial qualifier, converted to and from their exact constant names.
 */
package com.cisco.dcbu.sme.common;

public enum SerialQualifierTypeEnum {
	None,
		Regex,
		Range;

	public String value() {
		return name();
	}

	public static SerialQualifierTypeEnum fromValue(String v) {
		return valueOf(v);
	}

}
