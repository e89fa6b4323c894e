package com.cisco.dcbu.jaxws.san.wo;

import com.cisco.dcbu.lib.mds.FRUConstants;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Locale;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * This class is uniquely defined by it's ip, canno't be differentiate by name,
 * since name can same while bieng diffrent switches.
 */
@XmlType(name = "SwitchName")
@XmlAccessorType(XmlAccessType.FIELD)
public class SwitchNameDO implements Serializable, Comparator, Comparable {

	public String	name;
	public String	ipAddress;
	
	public long colId;
	public long swDbId;
	public int	type;
	public boolean isManageble;
	public byte[] wwn;
	public boolean isLanSwitch = false;
	public boolean isMds;
	public boolean isN2K;
	public boolean isOtherLanSwitch;
	public boolean isUcs;
	public boolean isV3;
	public boolean isLicensed;
	public long 	colDBId;
	public String groupName;
	public boolean isFex;

	public boolean isLicensed() {
		return isLicensed;
	}

	public void setLicensed(boolean isLicensed) {
		this.isLicensed = isLicensed;
	}

	/**
	 * These should be used when one knows what the type really is in LAN.
	 */
	public static final int	N5K_LAN_SWITCH		= 1;
	public static final int	N7K_LAN_SWITCH		= 2;
	public static final int	CAT_LAN_SWITCH		= 3;
	
	/**
	 * Holds 0 or one of the LAN constants. setSwitchType() does not update isN5KLan, isN7KLan or
	 * isCat.
	 */
	public int switchType;
	public boolean isN5KLan = false;
	public boolean isN7KLan = false;
	public boolean isCat = false;
	
	public SwitchNameDO() {
	}

	public SwitchNameDO(String name, String ipAddress) {
		this.name = name;
		this.ipAddress = ipAddress;
	}

	public SwitchNameDO(String name, String ipAddress, int tpe) {
		this(name, ipAddress, tpe, 0);
	}
	
	/**
	 * if swTp is 0, then its by default MDS or UCS switch, For
	 * LAN swicthes pass swTp, @see N5K_LAN_SWITCH and so on .
	 * @param name
	 * @param ipAddress
	 * @param tpe
	 * @param swTp
	 */
	public SwitchNameDO(String name, String ipAddress, int tpe, int swTp) {
		this(name, ipAddress);
		type = tpe;
		switchType = swTp;
		// isUcs and isMds are computed from type only here. setType() leaves them unchanged, so a
		// caller that changes type must set these flags too.
		this.isUcs = FRUConstants.isUCS(type);		
		this.isMds = FRUConstants.isMdsFamilyType(type);
		// Any swTp other than the three LAN constants, including the default 0, leaves all three
		// LAN flags false. isLanSwitch is not touched here.
		if ( swTp == N5K_LAN_SWITCH )
			this.isN5KLan = true;
		else if ( swTp == N7K_LAN_SWITCH)
			this.isN7KLan = true;
		else if (swTp == CAT_LAN_SWITCH )
			this.isCat = true;		
	}

	@Override
	public int compare(Object o1, Object o2) {
		// The identity check runs before the casts, so comparing an object with itself, or null
		// with null, gives 0.
		if ( o1 == o2 ) return 0;

		SwitchNameDO z1 = (SwitchNameDO)o1;
		SwitchNameDO z2 = (SwitchNameDO)o2;
		// Orders by name, falling back to ip when name is null, ignoring case. equals() looks only
		// at ip, so two switches with the same name can compare as 0 yet be unequal.
		String nameOrIPAddress1 = (z1.name == null) ? z1.ipAddress : z1.name;
		String nameOrIPAddress2 = (z2.name == null) ? z2.ipAddress : z2.name;
		return nameOrIPAddress1.compareToIgnoreCase(nameOrIPAddress2); 
	}

	@Override
	public boolean equals(Object obj) {
		if ( obj == null ) return false;
		if ( this == obj ) return true;
		SwitchNameDO z = (SwitchNameDO)obj;
		// Two null ips count as equal, and a null ip never equals a non-null one.
		if ( ipAddress != null && z.ipAddress != null )
			return ipAddress.equalsIgnoreCase(z.ipAddress); 
		else
			return (ipAddress == z.ipAddress);
	}

	// consistent with equals: case-insensitive on the ip address
	@Override
	public int hashCode() {
		// Locale.ROOT keeps lowercasing independent of the default locale, so "FE80::1" and
		// "fe80::1" hash alike, as equalsIgnoreCase treats them.
		return (ipAddress == null) ? 0 : ipAddress.toLowerCase(Locale.ROOT).hashCode();
	}

	@Override
	public int compareTo(Object o) {
		// The natural order is the same name-based order as compare().
		return compare(this, o);
	}

	public boolean isMds() {
		return isMds;
	}

	public void setMds(boolean isMds) {
		this.isMds = isMds;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
	
	public boolean isManageble() {
		return isManageble;
	}

	public void setManageble(boolean isManageble) {
		this.isManageble = isManageble;
	}
	public boolean isUcs() {
		return isUcs;
	}

	public void setUcs(boolean isUcs) {
		this.isUcs = isUcs;
	}


	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public byte[] getWwn() {
		return wwn;
	}

	public void setWwn(byte[] wwn) {
		this.wwn = wwn;
	}

	public boolean isV3() {
		return isV3;
	}

	public void setV3(boolean isV3) {
		this.isV3 = isV3;
	}

	public int getSwitchType() {
		return switchType;
	}

	public void setSwitchType(int switchType) {
		this.switchType = switchType;
	}

	/**
	 * @return the swDbId
	 */
	public long getSwDbId() {
		return swDbId;
	}

	/**
	 * @param swDbId
	 *            the swDbId to set
	 */
	public void setSwDbId(long swDbId) {
		this.swDbId = swDbId;
	}

	/**
	 * @return the colId
	 */
	public long getColId() {
		return colId;
	}

	/**
	 * @param cId
	 *            the colId to set
	 */
	public void setColId(long cId) {
		this.colId = cId;
	}

	/**
	 * @return the colDBId
	 */
	public long getColDBId() {
		return colDBId;
	}

	/**
	 * @param fabDBId
	 *            the colDBId to set
	 */
	public void setColDBId(long fabDBId) {
		this.colDBId = fabDBId;
	}

	/**
	 * @return the groupName
	 */
	public String getGroupName() {
		return groupName;
	}

	/**
	 * @param groupName
	 *            the groupName to set
	 */
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	
}
