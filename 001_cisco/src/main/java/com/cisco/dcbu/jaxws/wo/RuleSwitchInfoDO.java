/*
 * XML-bound pair of a switch id and a name, with plain accessors and the no-argument constructor
 * JAXB needs.
 */
package com.cisco.dcbu.jaxws.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A switch in the scope of an event suppressor rule.
 */
@XmlType(name = "RuleSwitchInfo")
@XmlAccessorType(XmlAccessType.FIELD)
public class RuleSwitchInfoDO implements Serializable
{
	private static final long serialVersionUID = 1L;
	/**
	 * id is 0 and name is null until they are set.
	 */
	protected long id;
	protected String name;

	public RuleSwitchInfoDO()
	{
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
