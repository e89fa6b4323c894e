package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A key and its value, as the web services hand them out (e.g. a switch's database id and name).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "KeyValue")
public class KeyValueDO implements Serializable {
	protected String key;
	protected String value;

	public KeyValueDO() {
	}

	public KeyValueDO(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
