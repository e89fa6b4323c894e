/*
 * Carries one topology path through the web-service layer as a JAXB type bound by field. It holds
 * the host port, source and destination switches, fabric, VSAN, storage enclosure and port, VM
 * info, zone, switch WWNs and a LAN flag. The eight-argument constructor fills the main names and
 * derives the two display strings from the host and storage port names. Every other value is set
 * through plain setters. Equality and hashing use seven of the fields, so two paths that differ
 * only in enclosure, VM info, WWNs, LAN flag or display strings count as the same path.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;
import java.util.Arrays;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access makes JAXB read and write the protected fields directly rather than through the
 * getters, so the XML element names follow the field names, such as isLan.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TopoPath")
public class TopoPathDO implements Serializable
{
	
	private static final long serialVersionUID = 1L;
	protected String  hostPortName;
	protected String  srcSwitchName;
	protected String  fabricName;
	protected String  dstSwitchName;
	protected String  stgEnclName;
	protected String  stgPortName;
	protected String vsanName;
    protected String vmInfo;
	protected String zoneName;
	protected String srcSwitchWwn;
	protected String dstSwitchWwn;
	/**
	 * Starts false and changes only through setLan; neither constructor sets it.
	 */
	protected boolean isLan=false;
	
	/**
	 * Derived only in the eight-argument constructor. The no-argument constructor, setHostPortName
	 * and setStgPortName leave these two unchanged, so after a name setter the display string
	 * keeps its old value unless its own setter is also called.
	 */
	protected String hostPortNameDisplayStr;
	protected String stgPortNameDisplayStr;

	/**
	 * Leaves every field null except isLan; JAXB needs a no-argument constructor to create an
	 * instance before it fills the fields.
	 */
	public TopoPathDO(){
		
	}

    /**
     * The arguments come in a different order from the field declarations: vsan is second.
     * zoneName, both WWNs and isLan are not set here.
     */
    public TopoPathDO(String hostPort, String vsan, String srcSwitch, String fabric, 
			String dstSwitch, String stgEncl, String stgPort, String vmInfo)
	{
		hostPortName = hostPort;
		vsanName = vsan;
		srcSwitchName = srcSwitch;
		fabricName = fabric;
		dstSwitchName = dstSwitch;
		stgEnclName = stgEncl;
		stgPortName = stgPort;
		this.vmInfo=vmInfo;
		
		 // display strings keep only the part before the first ';'
		 if (null != hostPortName)
		   {
			   // For example "a;b;c" gives "a", and a name that starts with ';' gives an empty
			   // display string. A null name leaves its display string null.
			   if(hostPortName.indexOf(";") !=-1){
				   hostPortNameDisplayStr = hostPortName.substring(0,hostPortName.indexOf(";"));
			   }
			   else{
				   hostPortNameDisplayStr = hostPortName;
			   }
		   }
		   if(null != stgPortName){
			   if(stgPortName.indexOf(";") !=-1){
				   stgPortNameDisplayStr = stgPortName.substring(0,stgPortName.indexOf(";"));
			   }
			   else{
				   stgPortNameDisplayStr = stgPortName;
			   }
		   }
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}
		// Comparing getClass rather than using instanceof means an instance of a subclass never
		// equals a plain TopoPathDO.
		if ((o == null) || (o.getClass() != this.getClass()))
		{
			return false;
		}

		TopoPathDO rhs = (TopoPathDO) o;

		// Each field test is null-safe: it is true when both sides are null or when the non-null
		// side's equals accepts the other. A null on one side only gives false.
		boolean hostPortNameEquals = ((this.hostPortName == rhs.hostPortName) || ((this.hostPortName != null) && this.hostPortName.equals(rhs.hostPortName))
				|| ((rhs.hostPortName != null) && rhs.hostPortName.equals(this.hostPortName)));
		boolean vsanNameEquals = ((this.vsanName == rhs.vsanName) || ((this.vsanName != null) && this.vsanName.equals(rhs.vsanName)) || ((rhs.vsanName != null) && rhs.vsanName
				.equals(this.vsanName)));
		boolean srcSwitchNameEquals = ((this.srcSwitchName == rhs.srcSwitchName) || ((this.srcSwitchName != null) && this.srcSwitchName.equals(rhs.srcSwitchName)) || ((rhs.srcSwitchName != null) && rhs.srcSwitchName
				.equals(this.srcSwitchName)));
		boolean fabricNameEquals = ((this.fabricName == rhs.fabricName) || ((this.fabricName != null) && this.fabricName.equals(rhs.fabricName)) || ((rhs.fabricName != null) && rhs.fabricName
				.equals(this.fabricName)));
		boolean dstSwitchNameEquals = ((this.dstSwitchName == rhs.dstSwitchName) || ((this.dstSwitchName != null) && this.dstSwitchName.equals(rhs.dstSwitchName)) || ((rhs.dstSwitchName != null) && rhs.dstSwitchName
				.equals(this.dstSwitchName)));
		boolean stgPortNameEquals = ((this.stgPortName == rhs.stgPortName) || ((this.stgPortName != null) && this.stgPortName.equals(rhs.stgPortName)) || ((rhs.stgPortName != null) && rhs.stgPortName
				.equals(this.stgPortName)));
		boolean zoneNameEquals = ((this.zoneName == rhs.zoneName) || ((this.zoneName != null) && this.zoneName.equals(rhs.zoneName)) || ((rhs.zoneName != null) && rhs.zoneName
				.equals(this.zoneName)));

		// stgEnclName, vmInfo, srcSwitchWwn, dstSwitchWwn, isLan and both display strings take no
		// part in this result.
		return (hostPortNameEquals && vsanNameEquals && srcSwitchNameEquals && fabricNameEquals && dstSwitchNameEquals && stgPortNameEquals && zoneNameEquals);
	}

	@Override
	public int hashCode()
	{
		// Uses the same seven fields as equals.
		return Arrays.hashCode(new Object[] { hostPortName, vsanName, srcSwitchName, fabricName, dstSwitchName, stgPortName, zoneName });
	}

	public String getStgPortName()
	{
		return stgPortName;
	}

	public void setStgPortName(String stgPortName)
	{
		this.stgPortName = stgPortName;
	}

	public String getStgPortNameDisplayStr()
	{
		return stgPortNameDisplayStr;
	}

	public void setStgPortNameDisplayStr(String stgPortNameDisplayStr)
	{
		this.stgPortNameDisplayStr = stgPortNameDisplayStr;
	}

	public String getHostPortName()
	{
		return hostPortName;
	}

	/**
	 * 
	 * @param hostPortName
	 *            hosting port WWPN
	 */
	public void setHostPortName(String hostPortName)
	{
		this.hostPortName = hostPortName;
	}
	
	public String getHostPortNameDisplayStr()
	{
		return hostPortNameDisplayStr;
	}

	public void setHostPortNameDisplayStr(String hostPortNameDisplayStr)
	{
		this.hostPortNameDisplayStr = hostPortNameDisplayStr;
	}

	public String getSrcSwitchName()
	{
		return srcSwitchName;
	}

	public void setSrcSwitchName(String srcSwitchName)
	{
		this.srcSwitchName = srcSwitchName;
	}

	public String getFabricName()
	{
		return fabricName;
	}

	/**
	 * 
	 * @param fabricName
	 *            the fabric name
	 */
	public void setFabricName(String fabricName)
	{
		this.fabricName = fabricName;
	}

	public String getDstSwitchName()
	{
		return dstSwitchName;
	}

	/**
	 * 
	 * @param dstSwitchName
	 *            connected switch name
	 */
	public void setDstSwitchName(String dstSwitchName)
	{
		this.dstSwitchName = dstSwitchName;
	}


	public String getStgEnclName()
	{
		return stgEnclName;
	}

	public void setStgEnclName(String stgEnclName)
	{
		this.stgEnclName = stgEnclName;
	}

	public String getVsanName()
	{
		return vsanName;
	}

	public void setVsanName(String vsanName)
	{
		this.vsanName = vsanName;
	}

	public String getVmInfo()
	{
		return vmInfo;
	}

	public void setVmInfo(String vmInfo)
	{
		this.vmInfo = vmInfo;
	}

	public String getZoneName()
	{
		return zoneName;
	}

	public void setZoneName(String zoneName)
	{
		this.zoneName = zoneName;
	}


	public String getSrcSwitchWwn()
	{
		return srcSwitchWwn;
	}

	public void setSrcSwitchWwn(String srcSwitchWwn)
	{
		this.srcSwitchWwn = srcSwitchWwn;
	}

	public String getDstSwitchWwn()
	{
		return dstSwitchWwn;
	}

	public void setDstSwitchWwn(String dstSwitchWwn)
	{
		this.dstSwitchWwn = dstSwitchWwn;
	}

	/**
	 * The getter and setLan pair up under JavaBeans introspection as a boolean property named lan.
	 */
	public boolean isLan()
	{
		return isLan;
	}

	public void setLan(boolean isLan)
	{
		this.isLan = isLan;
	}
}
