/*
 * Holds one parsed link-incident row as five strings, all null until the tokenizer sets them.
 * toStringArray and getHeaders use the same column order (host time, switch time, port, interface,
 * incident), so element k of a row belongs under header k.
 */
package com.cisco.dcbu.sm.server.web.health;

/**
 * Wrapper class for RLIR messages
 */
class RlirWrapper
{
    private	String	hostTime = null;
    private	String	switchTime = null;
    private	String	port = null;
    private	String	intf = null;
    private	String	linkIncident = null;

    public RlirWrapper()
    {
    }
    
    /**
     * Null fields become "", so the returned five-element array never holds null.
     */
    public String[] toStringArray()
    {
    	String[] row = new String[5];
    
    	row[0] = (hostTime != null)?getHostTime():"";
    	row[1] = (switchTime != null)?getSwitchTime():"";
    	row[2] = (port != null)?getPort():"";
    	row[3] = (intf != null)?getIntf():"";
    	row[4] = (linkIncident != null)?getLinkIncident():"";
    
    	return row;
    }   
    
    /**
     * Builds a new array on every call. Each second argument matches the name of a field and
     * getter of this class.
     */
    public static TableColumn[] getHeaders()
    {
    	final TableColumn[] HEADERS = {new TableColumn("Host Time", "hostTime"),
        		                       new TableColumn("Switch Time", "switchTime"),
                                       new TableColumn("Port","port"),
        		                       new TableColumn("Interface", "intf"),
        		                       new TableColumn("Link Incident", "linkIncident")};


    	return HEADERS;	
    }

	public String getHostTime() {
		return hostTime;
	}

	public void setHostTime(String timestamp) {
		this.hostTime = timestamp;
	}

	public String getSwitchTime() {
		return switchTime;
	}

	public void setSwitchTime(String timestamp) {
		this.switchTime = timestamp;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getIntf() {
		return intf;
	}

	public void setIntf(String intf) {
		this.intf = intf;
	}

	public String getLinkIncident() {
		return linkIncident;
	}

	public void setLinkIncident(String linkIncident) {
		this.linkIncident = linkIncident;
	}		

}
