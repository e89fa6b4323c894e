/*
 * Holds one zone member: a numeric format code, the raw identifier bytes, an optional list of
 * 64-bit LUN ids, and the afid, IVR VSAN id, port status and CFS region that go with it.
 * Constructors copy the id and may add the first LUN through addLun, which keeps the LUN array and
 * its used count in step. Equality and hashing use the raw type, the id bytes, the afid and the
 * used part of the LUN array. Ordering instead uses the LUN-adjusted type from getType, then
 * interface indexes read from the id. getName and getCliName turn a type code and id into display
 * text, and getRange condenses LUN lists into hex ranges.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpFcAddressId;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.mds.zm.ZoneMemberFormat;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpString;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;

/**
 * base class to store zone member information
 */
public class ZoneMemberBase implements Serializable, Comparable, Comparator {
 
	static final long serialVersionUID=2;
	
    /**
     * Type codes kept in _type; getCliName and getName switch on the same numbers written as
     * literals, so changing a value here also means changing those case labels.
     */
    public final static int WWN_FORMAT=1;                      // 00:00:00:00:00:00:00:00
    public final static int DID_FORMAT=2;                      // 0 - domain id, 1 - port number
    public final static int FCID_FORMAT=3;                     // 0x000001
    public final static int FPORT_FORMAT=4;
    public final static int ISCSI_FORMAT=5;                    // iSCSI name
    public final static int IF_FORMAT=6;                       // switch wwn and interface index
    public final static int DID_IF_FORMAT=7;                   // 0 - domain id, 1 - interface index
    public final static int PORT_IP_FORMAT=8;                  // ip address with optional mask
    public final static int PORT_IP_V6_FORMAT=9;               // ipv6 address with optional prefix
    public final static int WWN_LUN_FORMAT=11;                 // wwn with luns
    public final static int FCID_LUN_FORMAT=12;                // fcid with luns
    public final static int DEVICE_ALIAS_MEMBER_FORMAT=10;     // alias name of the member
    /**
     * Port status codes; a new member starts at 0, PORT_STATUS_NOT_DETERMINED, and getInfo gives
     * empty text for that and for PORT_STATUS_LINK_DOWN.
     */
    public final static byte PORT_STATUS_NOT_DETERMINED=0;
    public final static byte PORT_NOT_IN_FABRIC=1;
    public final static byte PORT_NOT_IN_VSAN=2;
    public final static byte PORT_STATUS_LINK_DOWN=3;
    public final static byte PORT_STATUS_UNKNOWN=4;
    protected ZoneBase _parentZone;
    protected int _type;
    protected byte[] _id;
    protected int _afid;
    /**
     * Only the first _numLunIds entries are valid, since addLun grows the array in steps of 8;
     * each id carries the LUN number in its upper 16 bits, as getLunNumber reads it.
     */
    protected long _lunIds[]; //upper word for LUN
    protected int _numLunIds;
    protected short _ivrVid;
    protected byte _portStatus;
    /**
     * Stays -1 unless a constructor with a cfsRegion argument is used.
     */
    protected int _cfsRegion;
    
    public ZoneMemberBase (ZoneBase parentZone, int idtype, byte[] id) {
        _parentZone=parentZone;
        _type=idtype;
        // The clone keeps the member's bytes apart from the caller's array; a null id throws
        // NullPointerException here.
        _id = id.clone();
        _cfsRegion =-1;
    }

    public ZoneMemberBase (ZoneBase parentZone, int idtype, byte[] id, int cfsRegion) {
        _parentZone=parentZone;
        _type=idtype;
        _id = id.clone();
        _cfsRegion = cfsRegion;
    }
    
    public ZoneMemberBase (ZoneBase parentZone, int idtype, byte[] id, long lunNumber) {
        this(parentZone, idtype, id);
        // Delegating first leaves _lunIds null, so addLun allocates the initial 8-slot array.
        addLun(lunNumber);
    }

    public ZoneMemberBase (ZoneBase parentZone, int idtype, byte[] id, long lunNumber, int cfsRegion) {
        this(parentZone, idtype, id, cfsRegion);
        addLun(lunNumber);
    }

    public ZoneMemberBase (ZoneBase parentZone, int idtype, byte[] id, short vid) {
        this(parentZone, idtype, id);
        _ivrVid = vid;
    }

    public ZoneMemberBase (ZoneBase parentZone, int idtype, byte[] id, int afid, short vid, long lunNumber) {
        this(parentZone, idtype, id);
        _afid = afid;
        _ivrVid = vid;
        addLun(lunNumber);
    }

    public void setParentZone(ZoneBase zone) {
    	_parentZone = zone;
    }
    
    public byte[] getId () {
        // Returns the stored array itself, so changes by the caller alter this member.
        return _id;
    }

    public int getType () {
        // A member stored as WWN_FORMAT (1) with one LUN reports WWN_LUN_FORMAT (11); FCID_FORMAT
        // (3) with LUNs reports 12; _type itself is left unchanged.
        if (_type == WWN_FORMAT && _numLunIds > 0) {
            return ZoneMemberBase.WWN_LUN_FORMAT;
        }
        if (_type == FCID_FORMAT && _numLunIds > 0) {
            return ZoneMemberBase.FCID_LUN_FORMAT;
        }
        return _type;
    }

    public String getTypeName () {
        return ZoneMemberBase.getTypeName(getType());
    }

    public short getIvrVsanId () {
        return _ivrVid;
    }

    public void setIvrVsan(short vid) {
        _ivrVid = vid;
    }

    public int getAfid () {
        return _afid;
    }

    public void setAfid(int afid) {
        _afid = afid;
    }

    /*
     * appends a LUN id, growing the array in steps of 8;
     * repeated LUN ids are not filtered
     */
    public void addLun (long lunNumber) {
    	// Example: the first call allocates 8 slots, and the ninth call copies them into a new
    	// 16-slot array before storing at index 8.
    	if (_lunIds==null) _lunIds = new long[8];
    	else if (_numLunIds == _lunIds.length) {
    		long[] l = new long[_numLunIds+8];
    		System.arraycopy(_lunIds, 0, l, 0, _lunIds.length);
    		_lunIds=l;
    	}
    	_lunIds[_numLunIds++]=lunNumber;
    }

    public int getNumLunIds() {
    	return _numLunIds;
    }
    
    public byte[][] getLunId() {
    	// Returns null when no LUN is held; otherwise each used LUN becomes its own 8-byte
    	// big-endian array from getByteLunArray.
    	if (_lunIds==null || _numLunIds==0 || _lunIds.length==0) return null;
    	byte[][] luns = new byte[_numLunIds][];
    	for (int i=0; i<_lunIds.length && i<_numLunIds; ++i) {
    		luns[i] = getByteLunArray(_lunIds[i]);
    	}
    	return luns;
    }

    public long[] getLunIds() {
    	// When the array is exactly full, or null, the stored array itself is returned; otherwise
    	// a copy trimmed to _numLunIds entries is returned.
    	if (_lunIds==null || _lunIds.length==_numLunIds) return _lunIds;
    	long[] lunIds = new long[_numLunIds];
		System.arraycopy(_lunIds, 0, lunIds, 0, _numLunIds);
		return lunIds;
    }

    public void setLunIds(long[] lunIds) {
    	// The array is kept as given and every entry counts as used; null clears the count to 0,
    	// and a later addLun on a full array grows a copy.
    	_lunIds =lunIds; 
    	_numLunIds = _lunIds!=null?_lunIds.length:0;
        
    }
    
    /**
     * determines if this object matches the given member data.
     * 
     * @param idtype
     *            the parameter id type
     * @param id
     *            the parameter id
     * @param lunIds
     *            the parameter lun ids
     * @param afid
     *            the parameter afid
     *            
     * @return true if they are equal, false if they are not
     */
    public boolean equals (int idtype, byte[] id,  long[] lunIds, int afid) {
        // Uses the raw _type, so a WWN member holding LUNs matches idtype 1, not 11; Arrays.equals
        // treats two nulls as equal, so when no LUN array is stored only a null lunIds matches.
        return (idtype == _type && Arrays.equals(id, _id) && afid == _afid && Arrays.equals(lunIds, getLunIds()));
    }
   
    /**
     * determines if this object matches the given member data.
     * 
     * @param idtype
     *            the parameter id type
     * @param id
     *            the parameter id
     * @param lunIds
     *            the parameter lun ids
     *            
     * @return true if they are equal, false if they are not
     */
    public boolean equals (int idtype, byte[] id,  long[] lunIds) {
        return (idtype == _type && Arrays.equals(id, _id) && Arrays.equals(lunIds, getLunIds()));
    }

    public boolean equals(Object x) {
    	 if (x==this) return true;
         if (x == null || !(x instanceof ZoneMemberBase)) return false;
         ZoneMemberBase z = (ZoneMemberBase)x;
         // Compares the trimmed LUN lists, so two members whose arrays differ only in unused spare
         // slots are still equal.
         return (z._type == _type && Arrays.equals(z._id, _id) && z._afid == _afid && Arrays.equals(z.getLunIds(), getLunIds()));
    }

    public int hashCode() {
        // Built from the same four fields as equals(Object), so equal members give equal hashes.
        return ((31 * _type + Arrays.hashCode(_id)) * 31 + _afid) * 31 + Arrays.hashCode(getLunIds());
    }
    
    public int compare(Object o1, Object o2) {
        if (o1 == o2) return 0;
        ZoneMemberBase z1 = (ZoneMemberBase) o1;
        ZoneMemberBase z2 = (ZoneMemberBase) o2;

        int c;
        try {
            // Orders first by getType, then by getIfFormatIfIndex with argument 0 and then 4, for
            // every type, not only the interface formats.
            if ((c = z1.getType() - z2.getType()) == 0) {
                if ((c = ZoneMemberFormat.getIfFormatIfIndex(z1.getId(), 0) - ZoneMemberFormat.getIfFormatIfIndex(z2.getId(), 0)) == 0) {
                    c = ZoneMemberFormat.getIfFormatIfIndex(z1.getId(), 4) - ZoneMemberFormat.getIfFormatIfIndex(z2.getId(), 4);
                }
            } 
            else {
                c = z1.getType() - z2.getType(); 
            }
        } catch (Exception ex) {
            // Any exception from reading the interface indexes falls back to the hash difference;
            // a non-ZoneMemberBase argument fails in the casts above, outside the try.
            return z1.hashCode() - z2.hashCode();
        }
        
        return c;
        
    }

    public int compareTo(Object o) {
        return compare(this, o);
    }

    public String toString () {
        // Gives the plain type-based name, since no end port is passed.
        return getName(null);
    }
    
    public String getLun() {
        // Passes the result of getLunIds, which can be the stored array, so getRange's in-place
        // sort can reorder this member's LUNs.
        long[] lun = getLunIds();
        return (lun!=null && lun.length > 0?getRange(lun, lun.length):"" ) ;
    }
    
    public String getRange(long[] b, int releventLuns) {       
        // Sorts only the first releventLuns entries of b, in place, as signed longs.
        Arrays.sort(b, 0, releventLuns);     
        long old = -2;
        boolean contiguous = false;
        StringBuffer sb = new StringBuffer();
        for (int i=0; i< releventLuns; ++i) {
        	if (isLunNumber(b[i])) {
        		long lunVal = getLunNumber(b[i]);
	     		// Example for LUN numbers 1, 2, 3, 5: "0x1, " is written, 2 and 3 only advance
	     		// old, 5 closes the range, and the result is "0x1-3, 0x5"; the range end has no 0x
	     		// prefix.
	     		if (lunVal == old + 1) {
	     			contiguous = true;
	     			old = lunVal;
	     			// condensed into a range, closed later
	     			continue;
	        	} 
	            else 
	            if (contiguous) {  	       
	     			contiguous = false;
	     			// Drops the ", " left after the range start so the "-end" joins it directly.
	     			sb.setLength(sb.length() - 2);
	     			sb.append("-" + Long.toHexString(old) + ", ");
	     			old = -2;
	            }
	     		sb.append("0x" + Long.toHexString(lunVal));
	     		old = lunVal;
        	} else 
        		sb.append(SnmpString.toHexString(getByteLunArray(b[i])));
     		// Runs after both branches, because the else has no braces; only a condensed entry
     		// skips the separator, through the continue.
     		sb.append(", ");
        }
        
        if (contiguous) {  	       
 			contiguous = false;
 			sb.setLength(sb.length() - 2);
 			sb.append("-" + Long.toHexString(old) + ", ");
 			old = -2;
        }
		// Removes the trailing ", "; with releventLuns of 0 the length here would be negative, so
		// at least one entry is needed.
		sb.setLength(sb.length() - 2);
        
        return sb.toString();
    }

    public static String getTypeName(int type) {
        return ZoneMemberFormat.getTypeName(type);
    } 
    
    //is value < 65536?
    public static boolean isLunNumber (long lunId) {
        // True only when the lower 48 bits are zero, so just the top 16 bits may be set;
        // 0x0005000000000000 passes, 5 does not.
        return (lunId << 16 == 0);
    }
    
    //LUN number held in the upper 16 bits
    public static long getLunNumber (long lunId) {
        // The mask undoes sign extension from the arithmetic shift, so 0xFFFF000000000000 gives
        // 65535.
        return ((lunId >> 48) & 0xffff);
    }
    
    public static byte[] convertLunNumberToByteArray(int lunNumber) {
    	byte[] lun = new byte[8];   	
    	// Puts the 16-bit number in bytes 0 and 1, matching the upper-16-bit layout that
    	// getLunNumber reads; 0x0102 gives {1, 2, 0, 0, 0, 0, 0, 0}.
    	lun[1] = (byte) (lunNumber & 0xff);
    	lun[0] = (byte) ((lunNumber >> 8) & 0xff);
    	return lun; 	
    }

    public static byte[] getByteLunArray(long lunId) {
    	byte[] lun = new byte[8];  
       	for (int i=0; i<8; ++i)
    		lun[i]=(byte)((lunId>> (56 - i*8)) & 0xffL);
    	return lun;

    }

    public static long convertLunToLong(byte[] b) {
    	long lun =0L; 
    	for (int i=0; i<b.length; ++i) {
    		long t=b[i] & 0xff;
    		// Inverse of getByteLunArray: b[0] fills the top byte, and an array shorter than 8
    		// leaves the low bytes zero; the shifts assume at most 8 bytes.
    		t <<= (56 - i*8);
    		lun |= t;
    	}
    	return lun;
    	
    }

    public byte getPortStatus() {
        return _portStatus;
    }

    public void setPortStatus(byte portStatus) {
        _portStatus=portStatus;
    }

    public int getCfsRegion() {
        return _cfsRegion;
    }

    public String getInfo() {
    	switch (_portStatus) {
    	case PORT_NOT_IN_FABRIC: return "Not in Fabric";
    	case PORT_NOT_IN_VSAN: return "Not in VSAN";
    	case PORT_STATUS_UNKNOWN: return "n/a"; 
    	default: return "";
    	}
    }
    
    public String getName(EndPortBase endPort) {
        return getName(endPort, getType(), getId());
    }

    static public String getCliName(int type, byte[] id) {
        // The case labels are the format constants as numbers: 10 device alias, 5 iSCSI, 1/4/11
        // WWN-style, 3/12 FCID, 6 interface, 2 and 7 domain formats, 8/9 IP.
        switch (type) {
        /*
         * device-alias and iSCSI names are returned as stored
         */
        case 10:
        case 5:
            return new String(id);
        
        /*
         * cli requires the aa:bb:cc form
         */
        case 1:
        case 4:
        case 11: 
            return SnmpString.toHexString(id);
        
        case 3: 
        case 12: 
            return SnmpFcAddressId.toHexString(id);
        
        case 6: {
                byte[] swWwn = ZoneMemberFormat.getIfFormatSwitchWwn(id);
                int ifIndex = ZoneMemberFormat.getIfFormatIfIndex(id, 0);
                
                return IfIndexUtil.ifIndexToName(ifIndex) + " swwn " + SnmpString.toHexString(swWwn);
            }
            
        case 2: {

                // In this case type is never DID_IF_FORMAT, so the port is the unsigned second
                // byte in decimal; id {0x0a, 0x05} gives "10 port-number 5".
                int ifIndexId = (type == DID_IF_FORMAT) ? ZoneMemberFormat.getIfFormatIfIndex(id, 1) : 0xff & id[1]; 
                String ifName = (type == DID_IF_FORMAT) ? IfIndexUtil.ifIndexToName(ifIndexId): Integer.toString(ifIndexId);
                
                	return ((0xff & id[0]) + " port-number " +  ifName);

            }

        case 7: {

                // Here the interface index is read through ZoneMemberFormat with argument 1 and
                // named by IfIndexUtil, then followed by the decimal domain id from the first
                // byte.
                int ifIndexId = (type == DID_IF_FORMAT) ? ZoneMemberFormat.getIfFormatIfIndex(id, 1) : 0xff & id[1]; 
                String ifName = (type == DID_IF_FORMAT) ? IfIndexUtil.ifIndexToName(ifIndexId): Integer.toString(ifIndexId);
                
                return (ifName + " domain-id " + (0xff & id[0]));

            }
    
        
        case 8: 
        case 9: {
            // The first entry is the address and the second the mask or null; a 16-byte address
            // shows its prefix only when it is at most 128, and any other address shows the mask
            // itself after a slash.
            byte[][] addMsk = ZoneMemberFormat.getIpAddressMask(id);
            byte[] address = addMsk[0];
            if (addMsk[1] !=null) {
                byte[] mask = addMsk[1];
                int prefix = (address.length==16) ? SnmpIntList.bytesToInt(mask, 0) : 0;
                return SnmpIpAddress.toString(address) + ((address.length==16) ? (prefix<=128?"/" + Integer.toString(prefix):"") : "/" + SnmpIpAddress.toString(mask));
            }
            return SnmpIpAddress.toString(address);
        }
        
        default: return (" Unknown Type ");		
        
        }
    }

    
    static public String getName(EndPortBase endPort, int type, byte[] id) {
    	// A given end port's own text replaces every type-based name below.
    	if (null != endPort) return endPort.toString(); //end port name has alias with or without @

        switch (type) {
        case 10:
        case 5:
            return new String(id);
        
        case 1:
        case 11: 
            // WWN members show the alias from WwnDictionary instead of the CLI hex form.
            return WwnDictionary.getWwnAlias(id);
        
        case 3: 
        case 12: 
            return SnmpFcAddressId.toHexString(id);
        
        case 6: {
                byte[] swWwn = ZoneMemberFormat.getIfFormatSwitchWwn(id);
                int ifIndex = ZoneMemberFormat.getIfFormatIfIndex(id, 0);
                
                return WwnDictionary.get(swWwn) + " " + IfIndexUtil.ifIndexToName(ifIndex);
            }
            
        case 2: 
        case 7: {

                int ifIndexId = (type == DID_IF_FORMAT) ? ZoneMemberFormat.getIfFormatIfIndex(id, 1) : 0xff & id[1]; 
                String ifName = (type == DID_IF_FORMAT) ? IfIndexUtil.ifIndexToName(ifIndexId): Integer.toString(ifIndexId);
                
                // Both domain formats share this text: type 2 with id {0x0a, 0x05} gives "0xa
                // port:5", while type 7 names the interface through IfIndexUtil.
                return "0x" + Integer.toHexString(0xff & id[0]) + " port:" + ifName;
            }
        
        case 4:
            return SnmpString.toHexString(id);
        
        case 8: 
        case 9: {
            byte[][] addMsk = ZoneMemberFormat.getIpAddressMask(id);
            byte[] address = addMsk[0];
            if (addMsk[1] !=null) {
                byte[] mask = addMsk[1];
                int prefix = (address.length==16) ? SnmpIntList.bytesToInt(mask, 0) : 0;
                return SnmpIpAddress.toString(address) + ((address.length==16) ? (prefix<=128?"/" + Integer.toString(prefix):"") : "/" + SnmpIpAddress.toString(mask));
            }
            return SnmpIpAddress.toString(address);
        }
        
        // Unlike getCliName, an unknown type yields null, which toString then returns as is.
        default: return (null);		
        
        }
    }
}
