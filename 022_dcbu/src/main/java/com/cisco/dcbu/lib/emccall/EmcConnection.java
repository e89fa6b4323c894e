/*
 * Holds a device's connection details as strings and renders them as the Connection section of the
 * XML report that EmcCallHome writes; every field can be set and read, and toXML writes them all
 * in a fixed order.
 */
package com.cisco.dcbu.lib.emccall;

public class EmcConnection {
	/**
	 * Each field starts as an empty string, not null, so toXML writes an empty element such as
	 * <Port></Port> for any field that was never set.
	 */
	private String _connectType;
	private String _accessType;
	private	String _version;
	private String _inPolicy;
	private String _outPolicy;
	private String _routerIP;
	
	private String _ipAddress;
	private String _ipName;
	private String _NAT_IP;
	private String _EMC_IP;
	private String _state;
	private String _time;
	private String _userID;
	private String _appName;
	private String _udpSocket;
	private String _connectNum;
	private String _port;
	
	/**
	 * Only the address and name come from the caller, and they are not checked. A null passed here
	 * appears as the text null in toXML, since string concatenation prints null that way.
	 */
	public EmcConnection(String ipAddress, String ipName) {
		_connectType = "";
		_accessType = "";
		_version = "";
		_inPolicy = "";
		_outPolicy = "";
		_routerIP = "";
		_ipAddress = ipAddress;
		_ipName = ipName;
		_NAT_IP = "";
		_EMC_IP = "";
		_state = "";
		_time = "";
		_userID = "";
		_appName = "";
		_udpSocket = "";
		_connectNum = "";
		_port = "";
	}
	
	/**
	 * Gives the same result as the two-argument constructor with an empty address and an empty
	 * name.
	 */
	public EmcConnection() {
		_connectType = "";
		_accessType = "";
		_version = "";
		_inPolicy = "";
		_outPolicy = "";
		_routerIP = "";
		_ipAddress = "";
		_ipName = "";
		_NAT_IP = "";
		_EMC_IP = "";
		_state = "";
		_time = "";
		_userID = "";
		_appName = "";
		_udpSocket = "";
		_connectNum = "";
		_port = "";
	}
	
	/**
	 * Each setter stores its value unchanged, including null, which toXML would then print as
	 * null.
	 */
	public void setIpAddress(String ip) {
		_ipAddress = ip;
	}
	
	public void setIpName(String ipn) {
		_ipName = ipn;
	}
	
	public void setConnectType(String connectType) {
		_connectType = connectType;
	}

	public void setAccessType(String accessType) {
		_accessType = accessType;
	}

	public void setVersion(String version) {
		_version = version;
	}

	public void setInPolicy(String inPolicy) {
		_inPolicy = inPolicy;
	}

	public void setOutPolicy(String outPolicy) {
		_outPolicy = outPolicy;
	}

	public void setRouterIP(String routerIP) {
		_routerIP = routerIP;
	}

	public void setNAT_IP(String NAT_IP) {
		_NAT_IP = NAT_IP;
	}

	public void setEMC_IP(String EMC_IP) {
		_EMC_IP = EMC_IP;
	}

	public void setState(String state) {
		_state = state;
	}
	
	public void setTime(String time) {
		_time = time;
	}

	public void setUserID(String userID) {
		_userID = userID;
	}
	
	public void setAppName(String appName) {
		_appName = appName;
	}
	
	public void setUdpSocket(String udpSocket) {
		_udpSocket = udpSocket;
	}
	
	public void setConnectNum(String connectNum) {
		_connectNum = connectNum;
	}
	
	public void setPort(String port) {
		_port = port;
	}
	
	public String getIpAddress() {
		return _ipAddress;
	}
	
	public String getIpName() {
		return _ipName;
	}
	
	public String getConnectType() {
		return _connectType;
	}

	public String getAccessType() {
		return _accessType;
	}

	public String getVersion() {
		return _version;
	}

	public String getInPolicy() {
		return _inPolicy;
	}

	public String getOutPolicy() {
		return _outPolicy;
	}

	public String getRouterIP() {
		return _routerIP;
	}

	public String getNAT_IP() {
		return _NAT_IP;
	}

	public String getEMC_IP() {
		return _EMC_IP;
	}

	public String getState() {
		return _state;
	}

	public String getTime() {
		return _time;
	}

	public String getUserID() {
		return _userID;
	}
	
	public String getAppName() {
		return _appName;
	}
	
	public String getUdpSocket() {
		return _udpSocket;
	}
	
	public String getConnectNum() {
		return _connectNum;
	}
	
	public String getPort() {
		return _port;
	}
	
	/**
	 * The two-tab indentation nests this section inside the Node element that EmcCallHome writes.
	 * The element order here is the order in the file. The result has no trailing newline; the
	 * caller adds one.
	 */
	public String toXML() {
		String returnStr =  "\t\t<Connection>" + "\n" +
							"\t\t\t<ConnectType>"+_connectType+"</ConnectType>"+"\n"+
							"\t\t\t<AccessType>"+_accessType+"</AccessType>"+"\n" +
							"\t\t\t<Version>"+_version+"</Version>"+"\n" +
							"\t\t\t<InPolicy>"+_inPolicy+"</InPolicy>"+"\n" +
							"\t\t\t<OutPolicy>"+_outPolicy+"</OutPolicy>"+"\n" +
							"\t\t\t<RouterIP>"+_routerIP+"</RouterIP>"+"\n" +
							"\t\t\t<IPAddress>"+_ipAddress+"</IPAddress>"+"\n" +
							"\t\t\t<IPName>"+_ipName+"</IPName>"+"\n" +
							"\t\t\t<NAT_IP>"+_NAT_IP+"</NAT_IP>"+"\n" +
							"\t\t\t<EMC_IP>"+_EMC_IP+"</EMC_IP>"+"\n" +
							"\t\t\t<State>"+_state+"</State>"+"\n" +
							"\t\t\t<Time>"+_time+"</Time>"+"\n" +
							"\t\t\t<UserID>"+_userID+"</UserID>"+"\n" +
							"\t\t\t<AppName>"+_appName+"</AppName>"+"\n" +
							"\t\t\t<UdpSocket>"+_udpSocket+"</UdpSocket>"+"\n" +
							"\t\t\t<ConnectNum>"+_connectNum+"</ConnectNum>"+"\n" +
							"\t\t\t<Port>"+_port+"</Port>"+"\n" +
							"\t\t</Connection>";
			
			return returnStr;
	}
	
}
