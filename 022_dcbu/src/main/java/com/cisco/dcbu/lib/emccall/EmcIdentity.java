/*
 * Holds a device's identity fields and renders them as the Identifier section of the XML report
 * that EmcCallHome writes.
 */
package com.cisco.dcbu.lib.emccall;

public class EmcIdentity {
	private	String _clarifyID;
	private	String _siteName;
	private	String _vendor;
	private	String _deviceType;
	private	String _model;
	private	String _wwn;
	private	String _serialNum;
	/**
	 * This default, like null or an empty string, keeps SerialNumber2 out of toXML; any other
	 * value adds that element after SerialNumber.
	 */
	private	String _secSerialNum = "n/a";
	private	String _platform;
	private	String _os;
	private	String _os_ver;
	private	String _comment;
	
	/**
	 * The id, WWN and serial number are set only here, since they have no setters, and the id also
	 * names the report file in EmcCallHome. The vendor is a constant with neither setter nor
	 * getter. The other text fields start empty.
	 */
	public EmcIdentity(String clarifyID, String wwn, String serialNum) {
		_clarifyID = clarifyID;
		_siteName = "";
		_vendor = "Cisco Systems";
		_deviceType = "";
		_model = "";
		_serialNum = serialNum;
		_wwn = wwn;
		_platform = "";
		_os = "";
		_os_ver = "";
		_comment = "";
	}
	
	public void setSiteName(String siteName) {
		_siteName = siteName;
	}
	
	public void setSecSerialNum(String secSerialNum) {
		_secSerialNum = secSerialNum;
	}
	
	public void setDeviceType(String deviceType) {
		_deviceType = deviceType;
	}
	
	public void setModel(String model) {
		_model = model;
	}
	
	public void setPlatform(String platform) {
		_platform = platform;
	}
	
	public void setOs(String os) {
		_os = os;
	}
	
	public void setOsVer(String os_ver) {
		_os_ver = os_ver;
	}
	
	public void setComment(String comment) {
		_comment = comment;
	}
	
	public String getClarifyID() {
		return _clarifyID;
	}
	
	public String getSiteName() {
		return _siteName;
	}
	
	public String getDeviceType() {
		return _deviceType;
	}
	
	public String getModel() {
		return _model;
	}
	
	public String getWwn() {
		return _wwn;
	}
	
	public String getSerialNum() {
		return _serialNum;
	}
	
	public String getPlatform() {
		return _platform;
	}
	
	public String getOs() {
		return _os;
	}
	
	public String getOsVer() {
		return _os_ver;
	}
	
	public String getComment() {
		return _comment;
	}
	
	/**
	 * EmbedLevel and InternalMaxSize are always written as 0. Like the Connection section, the
	 * result is indented to sit inside Node and has no trailing newline.
	 */
	public String toXML() {
		String returnStr =  "\t\t<Identifier>" + "\n" +
							"\t\t\t<ClarifyID>"+_clarifyID+"</ClarifyID>"+"\n"+
							"\t\t\t<SiteName>"+_siteName+"</SiteName>"+"\n" +
							"\t\t\t<Vendor>"+_vendor+"</Vendor>"+"\n" +
							"\t\t\t<DeviceType>"+_deviceType+"</DeviceType>"+"\n" +
							"\t\t\t<Model>"+_model+"</Model>"+"\n" +
							"\t\t\t<SerialNumber>"+_serialNum+"</SerialNumber>"+"\n" +
							((_secSerialNum != null && _secSerialNum.length() != 0 && !_secSerialNum.equals("n/a")) ? 
									"\t\t\t<SerialNumber2>"+_secSerialNum+"</SerialNumber2>"+"\n" :"") +
							"\t\t\t<WWN>"+_wwn+"</WWN>"+"\n" +
							"\t\t\t<Platform>"+_platform+"</Platform>"+"\n" +
							"\t\t\t<OS>"+_os+"</OS>"+"\n" +
							"\t\t\t<OS_VER>"+_os_ver+"</OS_VER>"+"\n" +		
							"\t\t\t<EmbedLevel>0</EmbedLevel>"+ "\n" +
							"\t\t\t<InternalMaxSize>0</InternalMaxSize>"+ "\n" +
							"\t\t\t<Comment>"+_comment+"</Comment>"+"\n" +
							"\t\t</Identifier>";
			
			return returnStr;
	}
}
