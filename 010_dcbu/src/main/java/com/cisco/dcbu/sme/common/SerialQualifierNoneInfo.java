/*
 * Serial qualifier with no data beyond its type, fixed at None.
 */
package com.cisco.dcbu.sme.common;

public class SerialQualifierNoneInfo extends SerialQualiferInfo {
	public SerialQualifierNoneInfo() {
		setType(SerialQualifierTypeEnum.None);
	}
}
