package com.cisco.dcbu.jaxws.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A name and its value as text, as the web services hand them out (e.g. a switch feature and its
 * flag, an event severity and its count, a performance data setting).
 */
@XmlType(name = "NameValue")
@XmlAccessorType(XmlAccessType.FIELD)
public class NameValueDO implements Serializable
{
	private static final long serialVersionUID = 1L;
	protected String name;
	protected String value;

	public NameValueDO()
	{
	}

	public NameValueDO(String name, String value)
	{
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
