/*
 * Carries one attribute of a report definition as a JAXB value object: its name, group and parent,
 * a selected flag and selection string, an option list, state, type, two ids and a VSAN/switch WWN
 * string. The copy constructor takes all eleven fields from a ReportAttribute. The no-arg
 * constructor leaves every string and array null and selected false, and the setters fill fields
 * one at a time.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.sm.common.model.ReportAttribute;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ReportAttribute")
@XmlAccessorType(XmlAccessType.FIELD)

public class ReportAttributeDO implements Serializable {
	
	/**
	 * Public no-arg constructor used by JAXB and by callers that fill the object through setters.
	 */
	public ReportAttributeDO(){
		
	}

	private static final long	serialVersionUID		= 1L;
	
	protected String attriName=null;
	protected String groupName=null;
	protected String parent=null;
	/**
	 * The selection string and the selected flag are set independently, and nothing here keeps
	 * them consistent.
	 */
	protected String selection=null;  
	protected boolean selected=false;
	/**
	 * Held as whatever reference the setter or the source getter supplies; this class makes no
	 * copy of it.
	 */
	protected String[] optionDataArray=null;
	protected String state=null;
	protected String type=null;
	protected String attrDbId=null;
	protected String attrId=null;

	protected String vsanIndexSwitchWWN=null;
	
	 
	public String getAttriName() {
		return attriName;
	}
	public void setAttriName(String attriName) {
		this.attriName = attriName;
	}
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	
	
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	public String getParent() {
		return parent;
	}
	public void setParent(String parent) {
		this.parent = parent;
	}
	public String getSelection() {
		return selection;
	}
	public void setSelection(String selection) {
		this.selection = selection;
	}
	public String[] getOptionDataArray() {
		return optionDataArray;
	}
	public void setOptionDataArray(String[] optionDataArray) {
		this.optionDataArray = optionDataArray;
	}
	
	public String getAttrDbId() {
		return attrDbId;
	}
	public void setAttrDbId(String attrDbId) {
		this.attrDbId = attrDbId;
	}
	public String getAttrId() {
		return attrId;
	}
	public void setAttrId(String attrId) {
		this.attrId = attrId;
	}
	public String getVsanIndexSwitchWWN() {
		return vsanIndexSwitchWWN;
	}
	public void setVsanIndexSwitchWWN(String vsanIndexSwitchWWN) {
		this.vsanIndexSwitchWWN = vsanIndexSwitchWWN;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	} 

	/**
	 * Dereferences o for each field, so a null source throws NullPointerException. All eleven
	 * declared fields are assigned, so no field keeps its initializer value from this path.
	 */
	public ReportAttributeDO(ReportAttribute o) {
		this.attriName=o.getAttriName();
		this.groupName=o.getGroupName();
		this.selected=o.isSelected();
		this.parent=o.getParent();
		this.selection=o.getSelection();
		this.optionDataArray=o.getOptionDataArray();
		this.attrDbId=o.getAttrDbId();
		this.attrId=o.getAttrId();
		this.vsanIndexSwitchWWN=o.getVsanIndexSwitchWWN();
		this.state = o.getState();
		this.type = o.getType();
		
		
	}

}
