/*
 * Copies the text fields of an EventEntity into a serializable JAXB bean. At construction it also
 * builds parallel header and value arrays for tabular display.
 */
package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.sm.server.event.EventEntity;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "EventEntity")
@XmlAccessorType(XmlAccessType.FIELD)
public class EventEntityDO implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The text fields start as empty strings, so a bean built with the no-argument constructor
	 * returns "" from these getters rather than null.
	 */
	String source = "";
	String description = "";
	String severity = "";
	String host_time = "";
	String sw_sysName = "";
	String fname = "";

	/**
	 * Both arrays stay null unless the EventEntity constructor fills them.
	 */
	protected String[] displayHdrs = null;
	protected String[] displayValues = null;

    // empty constructor
    public EventEntityDO() {
    }

    /**
     * Index i of displayHdrs labels index i of displayValues. For example, index 3 pairs "Fabric"
     * with fname, which is taken from getFabricName. The values are copied once, after the fields
     * are set, so later setter calls do not change displayValues. A null base throws
     * NullPointerException on the first getter call.
     */
    public EventEntityDO(EventEntity base) {
    	this.source = base.getSource();
    	this.description = base.getDescription();
    	this.severity = base.getSeverity();
    	this.host_time = base.getHost_time();
    	this.sw_sysName = base.getSw_sysName();
    	this.fname = base.getFabricName();
    	
    	
        this.displayHdrs = new String[]{"Source","Switch Name",
        		"Severity","Fabric", "Host Time","Description"};
    	this.displayValues = new String[]{source, sw_sysName, severity, fname,
    			host_time,description};
    }

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSeverity() {
		return severity;
	}

	public void setSeverity(String severity) {
		this.severity = severity;
	}

	public String getHost_time() {
		return host_time;
	}

	public void setHost_time(String host_time) {
		this.host_time = host_time;
	}

	public String getSw_sysName() {
		return sw_sysName;
	}

	public void setSw_sysName(String sw_sysName) {
		this.sw_sysName = sw_sysName;
	}

	public String[] getDisplayHdrs() {
		return displayHdrs;
	}

	public void setDisplayHdrs(String[] displayHdrs) {
		this.displayHdrs = displayHdrs;
	}

	public String[] getDisplayValues() {
		return displayValues;
	}

	public void setDisplayValues(String[] displayValues) {
		this.displayValues = displayValues;
	}

	public String getFname() {
		return fname;
	}

	public void setFname(String fname) {
		this.fname = fname;
	}
}
