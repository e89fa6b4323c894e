/*
 * Regex serial qualifier: the constructor sets the inherited type to Regex and stores the pattern
 * without checking it.
 */
package com.cisco.dcbu.sme.common;

public class SerialQualifierRegexInfo extends SerialQualiferInfo {

	private static final long serialVersionUID = 1L;
	private String regex;

	public SerialQualifierRegexInfo(String regex) {
		setType(SerialQualifierTypeEnum.Regex);
		this.regex = regex;
	}

	public String getRegex() {
		return regex;
	}

	public void setRegex(String regex) {
		this.regex = regex;
	}
}
