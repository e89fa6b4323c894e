/*
 * Bound to XML as SuppressorRule through FIELD access. groups nests RuleSelectedGroupDO, which in
 * turn nests RuleSwitchInfoDO, so the marshalled form is a three-level tree of rule, group and
 * switch. The setters only store values and check nothing.
 */
package com.cisco.dcbu.jaxws.wo;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * An event suppressor rule as the web services hand it out: which events (facility, type, description) it suppresses, on which groups or switches, and when.
 */
@XmlType(name = "SuppressorRule")
@XmlAccessorType(XmlAccessType.FIELD)
public class SuppressorRuleDO implements Serializable
{
	private static final long serialVersionUID = 1L;
	protected long id;
	protected String name;
	/**
	 * JAXB names elements after fields under FIELD access, so this element is scope_type, and the
	 * accessors keep the underscore as getScope_type and setScope_type.
	 */
	protected int scope_type;
	protected boolean emc;
	protected String facility;
	protected String type;
	protected String desc;
	/**
	 * startTime and endTime are stored whatever timeEnabled says, and nothing checks that the
	 * start comes before the end.
	 */
	protected boolean timeEnabled;
	protected long startTime;
	protected long endTime;
	/**
	 * groups is held by reference and may be null or empty. A null list is omitted from the XML.
	 */
	protected List<RuleSelectedGroupDO> groups;

	/**
	 * The no-argument constructor lets JAXB create the rule before it fills the fields.
	 */
	public SuppressorRuleDO()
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

	public int getScope_type() {
		return scope_type;
	}

	public void setScope_type(int scope_type) {
		this.scope_type = scope_type;
	}

	public boolean isEmc() {
		return emc;
	}

	public void setEmc(boolean emc) {
		this.emc = emc;
	}

	public String getFacility() {
		return facility;
	}

	public void setFacility(String facility) {
		this.facility = facility;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public boolean isTimeEnabled() {
		return timeEnabled;
	}

	public void setTimeEnabled(boolean timeEnabled) {
		this.timeEnabled = timeEnabled;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public List<RuleSelectedGroupDO> getGroups() {
		return groups;
	}

	public void setGroups(List<RuleSelectedGroupDO> groups) {
		this.groups = groups;
	}
}
