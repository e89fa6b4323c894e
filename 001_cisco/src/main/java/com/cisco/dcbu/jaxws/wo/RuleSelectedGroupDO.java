/*
 * Bound to XML as RuleSelectedGroup through FIELD access, so every field is marshalled, including
 * id, which has a setter but no getter here. Each instance nests its own list of RuleSwitchInfoDO.
 */
package com.cisco.dcbu.jaxws.wo;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A group in the scope of an event suppressor rule: the whole group when selected, else the listed switches of it.
 */
@XmlType(name = "RuleSelectedGroup")
@XmlAccessorType(XmlAccessType.FIELD)
public class RuleSelectedGroupDO implements Serializable
{
	private static final long serialVersionUID = 1L;
	/**
	 * id and gid are separate values: only gid can be read back through a getter.
	 */
	protected long id;
	protected long gid;
	protected String name;
	protected boolean selected;
	protected List<RuleSwitchInfoDO> swList;

	public RuleSelectedGroupDO()
	{
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getGid() {
		return gid;
	}

	public void setGid(long gid) {
		this.gid = gid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public List<RuleSwitchInfoDO> getSwList() {
		return swList;
	}

	/**
	 * The list is stored by reference, not copied, so later changes by the caller show through. It
	 * may also be null.
	 */
	public void setSwList(List<RuleSwitchInfoDO> swList) {
		this.swList = swList;
	}
}
