/*
 * Defines the numeric member formats and the byte layouts behind them, and converts raw member ids
 * to and from their parts. Format values 1 to 12 give display names through TYPES at value minus
 * one. The helpers split interface ids into a switch part and an ifIndex, assemble interface ids,
 * split IP ids into address and mask, and map LUN formats back to the base format sent over SNMP.
 */
package com.cisco.dcbu.lib.mds.zm;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;

public class ZoneMemberFormat {
    public static final int WWN_FORMAT = 1;

    public static final int DID_FORMAT = 2;

    public static final int FCID_FORMAT = 3;

    public static final int FPORT_FORMAT = 4;

    public static final int ISCSI_FORMAT = 5;

    public static final int IF_FORMAT = 6;

    public static final int DID_IF_FORMAT = 7;

    public static final int PORT_IP_FORMAT = 8;
    
    public static final int PORT_IP_V6_FORMAT = 9;
    
    
    public static final int DEVICE_ALIAS_FORMAT = 10;
    
    
    public static final int WWN_LUN_FORMAT = 11;

    public static final int FCID_LUN_FORMAT = 12;
    
    
	/**
	 * Order must follow the format constants: TYPES[f - 1] names format f.
	 */
	public static final String [] TYPES = {"WWN", "DID", "FCID", "FWWN", "iSCSI", "I/F", "DID+I/F", "IP Subnet(v4)", "IP Subnet(v6)", "Device Alias", "WWN+LUN", "FCID+LUN"};
	
	private ZoneMemberFormat () {
	}

	/**
	 * Example: 11 gives "WWN+LUN"; values outside 1 to 12 give null.
	 */
	public static String getTypeName(int type) {
		if (type >= WWN_FORMAT && type <= FCID_LUN_FORMAT)
			return TYPES[type - 1];

		return null;
	}
	/**
	 * Returns {int[1] ifIndex, switch part}, where the switch part is the switch WWN or, for
	 * DID+I/F, the one-byte domain taken from memValue[0]. Formats with no branch, such as
	 * DID_FORMAT, and I/F ids that are neither 10 nor 12 bytes long return null.
	 */
	public static Object[] getSwitchPort (int format, byte[] memValue) {
		byte[] swWwn = null;
		int[] ifIndex = new int[1];
		
		if (format == ZoneMemberFormat.FPORT_FORMAT) {
			ifIndex[0] = IfIndexUtil.ifWwn2IfIndex(memValue);
			swWwn = IfIndexUtil.ifWwn2SwWwn(memValue);
		}
		else if (format == ZoneMemberFormat.DID_IF_FORMAT) {
			swWwn = new byte[] {memValue[0]};
			ifIndex[0] = ZoneMemberFormat.getIfFormatIfIndex(memValue, 1);
		}
		else if (format == ZoneMemberFormat.IF_FORMAT) {
			swWwn =  ZoneMemberFormat.getIfFormatSwitchWwn(memValue);
			ifIndex[0] = ZoneMemberFormat.getIfFormatIfIndex(memValue, 0);
		}
		else if (format == ZoneMemberFormat.DID_IF_FORMAT) {
			swWwn = new byte[] {memValue[0]};
			ifIndex[0] = 0x000000FF & memValue[1];
		}
		
		if (swWwn != null)
			return new Object[] {ifIndex, swWwn};
		
		return null;
	}
	/**
	 * Reads four bytes starting at startpos and decodes them with SnmpIntList, so memValue must
	 * hold at least startpos + 4 bytes.
	 */
	public static int getIfFormatIfIndex (byte[] memValue, int startpos) {
		byte[] idx = new byte[4];
		System.arraycopy(memValue, startpos, idx, 0, idx.length);
		return SnmpIntList.valueOf(idx)[0];
	}
	/**
	 * Takes the last 8 bytes as the switch WWN; a 12-byte id yields bytes 4 to 11.
	 */
	public static byte[] getIfFormatSwitchWwn (byte[] memValue) {
		byte[] swWwn = null;
		if (memValue.length == 12 || memValue.length == 10) {
			swWwn = new byte[8];
			System.arraycopy(memValue, memValue.length - swWwn.length, swWwn, 0, swWwn.length);
		}
		return swWwn;
	}
	/**
	 * Reverses the splitters above. I/F ids are 12 bytes, with the ifIndex bytes first and the
	 * switch WWN from offset 4. DID+I/F ids are 5 bytes, with the domain byte first and the
	 * ifIndex bytes from offset 1. Other formats return null.
	 */
	public static byte[] buildSwitchInterfacememberId (int format, int ifIndex, byte[] swWwnOrDID) {
		byte[] memId = null;
		byte[] ifBytes = null;
		ifBytes = SnmpIntList.valueOf(new int[] {ifIndex});
		
		if (format ==  ZoneMemberFormat.IF_FORMAT) {
			memId = new byte[12];
			System.arraycopy(ifBytes, 0, memId, 0, ifBytes.length);
			System.arraycopy(swWwnOrDID, 0, memId, 4, swWwnOrDID.length);
		}
		else if (format ==  ZoneMemberFormat.DID_IF_FORMAT) {
			memId = new byte[5];
			System.arraycopy(ifBytes, 0, memId, 1, ifBytes.length);
			memId[0] = swWwnOrDID[0];
		}
		
		return memId;
	}
	/**
	 * Lengths 4 and 8 are IPv4, an address plus an optional 4-byte mask. Otherwise the first 16
	 * bytes are an IPv6 address and any bytes past 16 are the mask. A 16-byte id has no mask, so
	 * element 1 is null; id must be 4, 8 or at least 16 bytes long.
	 */
	public static byte[][] getIpAddressMask (byte[] id) {
		byte[] address = new byte[id.length == 4 || id.length == 8?4:16];
		System.arraycopy(id, 0, address, 0, address.length);
		byte[] mask = null;
		if (id.length == 8 || id.length > 16) {
			mask = new byte[id.length - address.length];
			System.arraycopy(id, address.length, mask, 0, mask.length);
		}
		return new byte[][] {address, mask};
	}
	public static byte[] getSubnet(byte[][] ipAddressMask) {
		byte[] ipAddress	= ipAddressMask[0];
		byte[] mask			= ipAddressMask[1];
		byte[] subnet = new byte[ipAddress.length];
		System.arraycopy(ipAddress, 0, subnet, 0, ipAddress.length);
		if (mask != null && mask.length > 0) {
			if(ipAddress.length==16) {
				int prefix = SnmpIntList.bytesToInt(mask, 0);
				if(prefix<=128) {
					mask = SnmpIpAddress.getMaskFromPrefix(prefix, true);
				}
				ipAddressMask[1] = mask;
			}
			for (int i=0  ; i < mask.length ; i++)
				subnet[i] = (byte) (subnet[i] & mask[i] & 0xFF);
		}
		return subnet;
	}
	/**
	 * LUN formats map to their base format and all others pass through unchanged; vsanId does not
	 * affect the result.
	 */
	public static int translateToSnmpFormat (int format, int vsanId) { 
		if(format==ZoneMemberFormat.WWN_LUN_FORMAT) {
			return ZoneMemberFormat.WWN_FORMAT;
		} else if(format==ZoneMemberFormat.FCID_LUN_FORMAT)
			return ZoneMemberFormat.FCID_FORMAT;
		else
			return format;
	}
}
