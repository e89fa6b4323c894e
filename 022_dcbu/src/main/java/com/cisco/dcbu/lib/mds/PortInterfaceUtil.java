/*
 * Converts VSAN and VLAN membership bitmaps between one 512-byte value and the per-range SNMP
 * columns, which hold either two 256-byte chunks or four 128-byte chunks. getInstance(type) sets
 * static state that every other method reads: the current 2k/4k column OIDs, the span command OID,
 * the chunk size and the type. It must therefore be called with the right type first, and a later
 * call with another type changes the behaviour for every holder of the instance. On read, getVsan
 * and getVlans pad and join the column values. On write, addVsan4k2Pdu and addVlan4k2Pdu split a
 * joined value back into columns, and addSpanVsanCfg2Pdu turns an old and a new bitmap into add
 * and remove SET requests.
 */
package com.cisco.dcbu.lib.mds;

import com.cisco.dcbu.lib.jnm.SnmpBitmap;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;

/**
 * Utility class for the port interface columns.
 */

public class PortInterfaceUtil {
    /* singleton */
    static PortInterfaceUtil _instance;
    /* type */
    public static final int FC_TYPE = 1;
    public static final int ISCSI_TYPE = 2;
    public static final int VLAN_TYPE = 3;
    public static final int COMMONROLE_TYPE = 4;
    public static final int SPAN_SOURCE_TYPE = 5;
    public static final int SPAN_FILTER_TYPE = 6;
    public static final int IVR_TYPE = 7;
    public static final int IVR_VIR_DOMAIN_TYPE = 8;
    public static final int IVR_SERVICE_GROUP_TYPE = 9;
    public static final int IVR_FABRIC_ID_TYPE	  = 10;
    public static final int FCIP_VSAN_CFG_TYPE	  = 11;
    public static final int FCIP_VSAN_OPER_TYPE	  = 12;

    /* allowed vsan oid */
    static final int[] _allowedVsan2kOid 
    	= MibNode.get("fcIfAllowedVsanList2k").getOid();
    static final int[] _allowedVsan4kOid 
    	= MibNode.get("fcIfAllowedVsanList4k").getOid();
    /* allowed vsan to fcip oid */
    static final int[] _allowedVsanFcip2kOid 
    	= MibNode.get("iscsi2FcNodeVsanList2k").getOid();
    static final int[] _allowedVsanFcip4kOid 
    	= MibNode.get("iscsi2FcNodeVsanList4k").getOid();
    /* commonRole oid */
    static final int[] _commonRoleScope1Oid = MibNode.get("commonRoleScope1").getOid();
    static final int[] _commonRoleScope2Oid = MibNode.get("commonRoleScope2").getOid();
    /* src vsan config oid */
    static final int[] _srcVsanCfg2kOid = MibNode.get("cspanSourcesVsanCfgVsans2k").getOid();
    static final int[] _srcVsanCfg4kOid = MibNode.get("cspanSourcesVsanCfgVsans4k").getOid();
    /* filtered vsan oid */
    static final int[] _filtVsanOp2kOid = MibNode.get("cspanVsanFilterOpVsans2k").getOid();
    static final int[] _filtVsanOp4kOid = MibNode.get("cspanVsanFilterOpVsans4k").getOid();
    /* command oid */
    static final int[] _srcCommandOid = MibNode.get("cspanSourcesVsanCfgCommand").getOid();
    static final int[] _filtCommandOid = MibNode.get("cspanVsanFilterOpCommand").getOid();
    /* Ivr topology vsan */
    static final int[] _ivrTopologyVsan2kOid 
    	= MibNode.get("civrTopologyConfigSwitchVsan2k").getOid();
    static final int[] _ivrTopologyVsan4kOid 
    	= MibNode.get("civrTopologyConfigSwitchVsan4k").getOid();
    /* Ivr virtual domain */
    static final int[] _ivrVirDomainVsan2kOid 
    	= MibNode.get("civrAddIvrVirtualDomainsVsans2k").getOid();
    static final int[] _ivrVirDomainVsan4kOid 
    	= MibNode.get("civrAddIvrVirtualDomainsVsans4k").getOid();
    /* Ivr service group vsan */
    static final int[] _ivrServiceGrpVsan2kOid 
    	= MibNode.get("civrTopologyIvrSrvGrpVsan2k").getOid();
    static final int[] _ivrServiceGrpVsan4kOid 
    	= MibNode.get("civrTopologyIvrSrvGrpVsan4k").getOid();
    /* Ivr Fabric ID vsan */
    static final int[] _ivrFabricIDVsan2kOid 
    	= MibNode.get("civrTopologyAfidConfSwitchVsan2k").getOid();
    static final int[] _ivrFabricIDVsan4kOid 
    	= MibNode.get("civrTopologyAfidConfSwitchVsan4k").getOid();
    /* FcipVsan */
    static final int[] _cfmFcipLinkExtFiconTAVsanL2kOid
    	= MibNode.get("cfmFcipLinkExtFiconTAVsanL2k").getOid();
    static final int[] _cfmFcipLinkExtFiconTAVsanL4kOid
    	= MibNode.get("cfmFcipLinkExtFiconTAVsanL4k").getOid();
    /* FcipVsan Oper */
    static final int[] _cfmFcipLinkExtFiconTAVsanLOper2kOid
    	= MibNode.get("cfmFcipLinkExtFiconTAVsanLOper2k").getOid();
    static final int[] _cfmFcipLinkExtFiconTAVsanLOper4kOid
    	= MibNode.get("cfmFcipLinkExtFiconTAVsanLOper4k").getOid();

    /**
     * current 2k oid
     */
    static int[] _2kOid;
    /**
     * current 4k oid
     */
    static int[] _4kOid;
    /**
     * current command oid
     */
    static int[] _commandOid;
    /**
     *  vlanOid 
     */
    public static final int[] _vlanOid = MibNode.get("vmVlans").getOid();
    /**
     *  vlan2kOid 
     */
    static final int[] _vlan2kOid = MibNode.get("vmVlans2k").getOid();
    /**
     *  vlan3kOid 
     */
    static final int[] _vlan3kOid = MibNode.get("vmVlans3k").getOid();
    /**
     *  vlan4kOid 
     */
    static final int[] _vlan4kOid = MibNode.get("vmVlans4k").getOid();

    /**
     * current byte array size
     */
    static int _byteSize;

    /**
     * current type
     */
    static int _type;
    
    /**
     * Span add.
     */
    
    public static final int SPAN_ADD = 1;

    /**
     * Span remove.
     */
    
    public static final int SPAN_REMOVE = 2;


    /**
     * Get the singleton PortInterfaceUtil.  
     */
    public static PortInterfaceUtil getInstance(int type) {
	// The instance has no fields of its own, so the returned object is only a handle onto the
	// static state set below.
	if (_instance == null) {
	    _instance = new PortInterfaceUtil();
	}
        // Each case rebinds the shared OID pair, but only the two span cases set _commandOid, so
        // the other listed types keep whatever command OID an earlier call left. VLAN_TYPE is not
        // a case and falls to default, clearing all three OIDs; the VLAN methods use the fixed
        // _vlan*Oid fields instead.
        switch (type) {
            case FC_TYPE:
                _2kOid = _allowedVsan2kOid;
                _4kOid = _allowedVsan4kOid;                
                break;
            case ISCSI_TYPE:
        	_2kOid = _allowedVsanFcip2kOid;
                _4kOid = _allowedVsanFcip4kOid;                
                break;            
            case COMMONROLE_TYPE:
                _2kOid = _commonRoleScope1Oid;
                _4kOid = _commonRoleScope2Oid;                
                break;            
            case SPAN_SOURCE_TYPE: 
                _2kOid = _srcVsanCfg2kOid;
                _4kOid = _srcVsanCfg4kOid;                
                _commandOid = _srcCommandOid;
                break;            
            case SPAN_FILTER_TYPE:
                _2kOid = _filtVsanOp2kOid;
                _4kOid = _filtVsanOp4kOid;                
                _commandOid = _filtCommandOid;
                break;            
            case IVR_TYPE:
        	_2kOid = _ivrTopologyVsan2kOid;
        	_4kOid = _ivrTopologyVsan4kOid;
                break;
            case IVR_VIR_DOMAIN_TYPE:
        	_2kOid = _ivrVirDomainVsan2kOid;
        	_4kOid = _ivrVirDomainVsan4kOid;
                break;
            case IVR_SERVICE_GROUP_TYPE:
       	    	_2kOid = _ivrServiceGrpVsan2kOid;
       	    	_4kOid = _ivrServiceGrpVsan4kOid;
               break;
            case IVR_FABRIC_ID_TYPE:
       	    	_2kOid = _ivrFabricIDVsan2kOid;
       	    	_4kOid = _ivrFabricIDVsan4kOid;
        	break;
            case FCIP_VSAN_CFG_TYPE:
       	    	_2kOid = _cfmFcipLinkExtFiconTAVsanL2kOid;
       	    	_4kOid = _cfmFcipLinkExtFiconTAVsanL4kOid;
        	break;
            case FCIP_VSAN_OPER_TYPE:
       	    	_2kOid = _cfmFcipLinkExtFiconTAVsanLOper2kOid;
       	    	_4kOid = _cfmFcipLinkExtFiconTAVsanLOper4kOid;
        	break;
            default:
                _commandOid = null;
                _4kOid = null;
                _2kOid = null;
                break;           
        }
        
	_type = type;
        // The sizes make the joined value 512 bytes either way: VLAN uses four 128-byte chunks (4
        // × 128 = 512), and every other type uses two 256-byte chunks (2 × 256 = 512).
        _byteSize = (type == VLAN_TYPE) ? 128 : 256;

	return _instance;
    }

    /**
     * Get vsan.
     */
    public SnmpString getVsan(SnmpString vsan2k, SnmpString vsan4k, boolean isAllowedVsan) {
	// When both columns are empty, vsan2k is returned as it came, with no padding or joining.
	// Otherwise both are padded to _byteSize, so the copies below cannot run short.
	if (vsan2k.getValue().length > 0 || vsan4k.getValue().length > 0) {
	    vsan2k = doBitStringPadding(vsan2k, isAllowedVsan);
	    vsan4k = doBitStringPadding(vsan4k, isAllowedVsan);

	    byte[] b1 = new byte[512];
	    // The 2k column fills bytes 0 to _byteSize-1 and the 4k column the next _byteSize bytes.
	    // The joined array then replaces the value of the caller's vsan2k object, which is also
	    // the return value. Because padding works in place, vsan4k is modified as well.
	    System.arraycopy(vsan2k.getValue(), 0, b1, 0, _byteSize);
	    System.arraycopy(vsan4k.getValue(), 0, b1, _byteSize, _byteSize);
	    vsan2k.setValue(b1);
	}

	return vsan2k;
    }

    /**
     * Get Vlans.
     */
    public SnmpString getVlans(SnmpString vlans, SnmpString vlan2k, 
	    SnmpString vlan3k, SnmpString vlan4k) {
	// Same scheme with four columns. With _byteSize 128 they land at offsets 0, 128, 256 and 384;
	// only a fully empty set of four is returned untouched.
	if (vlans.getValue().length > 0 || vlan2k.getValue().length > 0 
		|| vlan3k.getValue().length > 0 || vlan4k.getValue().length > 0) {

	    vlans = doBitStringPadding(vlans, true);
	    vlan2k = doBitStringPadding(vlan2k, true);
	    vlan3k = doBitStringPadding(vlan3k, true);
	    vlan4k = doBitStringPadding(vlan4k, true);

	    byte[] b1 = new byte[512];
	    System.arraycopy(vlans.getValue(), 0, b1, 0, _byteSize);
	    System.arraycopy(vlan2k.getValue(), 0, b1, _byteSize, _byteSize);
	    System.arraycopy(vlan3k.getValue(), 0, b1, _byteSize * 2, _byteSize);
	    System.arraycopy(vlan4k.getValue(), 0, b1, _byteSize * 3, _byteSize);
	    vlans.setValue(b1);
	}

	return vlans;
    }

    /*
     * Addjust octet number and padding value depending on vsan/ 
     * vlan type This is done to handle the vsan/vlan bit string 
     * for vsan type to have a max of 256 bytes/2048 vsans and 
     * for non-vsan type (vlan) to have a max of 128 bytes/1024 vlans
     */

    public SnmpString doBitStringPadding(SnmpString vsan, boolean isAllowedVsan) {
	
	// The result is always exactly _byteSize bytes. A value longer than _byteSize makes the
	// arraycopy below throw ArrayIndexOutOfBoundsException.
	byte[] b1 = new byte[_byteSize];

	if (vsan.getValue().length == 0) {
	    for (int i = 0; i < _byteSize; i++) {
		// An empty value becomes all 0xFF only when isAllowedVsan is true and the type is FC_TYPE,
		// VLAN_TYPE, either FCIP type or an unlisted type. Every listed type, and any call with
		// isAllowedVsan false, gets zeros.
		b1[i] = (_type == ISCSI_TYPE || _type == COMMONROLE_TYPE
			|| _type == SPAN_SOURCE_TYPE || _type == SPAN_FILTER_TYPE
			|| _type == IVR_TYPE || _type == IVR_SERVICE_GROUP_TYPE
			|| _type == IVR_FABRIC_ID_TYPE || _type == IVR_VIR_DOMAIN_TYPE
			|| !isAllowedVsan) 
		    ? (byte) 0 : (byte) 0xFF;
	    }
	} else {
	    byte[] b = vsan.getValue();
	    System.arraycopy(b, 0, b1, 0, b.length);

	    // Example: with _byteSize 256, a 10-byte FC allowed list keeps its 10 bytes and gets 246
	    // bytes of 0xFF.
	    if (b.length < _byteSize) {
		for (int i = b.length; i < _byteSize; i++) {
		    // A short value is padded like an empty one: zeros for the listed types or when
		    // isAllowedVsan is false.
		    b1[i] = (_type == ISCSI_TYPE || _type == COMMONROLE_TYPE
			    || _type == SPAN_SOURCE_TYPE || _type == IVR_TYPE
			    || _type == IVR_SERVICE_GROUP_TYPE || _type == IVR_FABRIC_ID_TYPE
			    || _type == IVR_VIR_DOMAIN_TYPE || _type  == SPAN_FILTER_TYPE
			    || !isAllowedVsan) 
			? (byte) 0 : (byte) 0xFF;
		}
	    }
	}

	// The argument's value is replaced and the same object is returned, so callers holding the
	// original reference see the padded bytes.
	vsan.setValue(b1);
	return vsan;
    }
    
    /**
     * Add the 4k vsan to the pdu.  
     */
    public void addVsan4k2Pdu(SnmpPDU pdu, SnmpOID oid, SnmpVar vsan2k, int index) {
	// Wraps the single index as a one-element array for the array overload.
	int[] idx = new int[1];
	idx[0] = index;
	addVsan4k2Pdu(pdu, oid, vsan2k, idx);
    }
    
    /**
     * Add the 4k vsan to the pdu.  
     */
    public void addVsan4k2Pdu(SnmpPDU pdu, SnmpOID oid, SnmpVar vsan2k, int[] index) {
	// Passes the PDU's own varbind list, so the 4k varbind is appended directly to the PDU.
	addVsan4k2Pdu(pdu.getVariables(), oid, vsan2k, index);
    }

    /**
     * Add the 4k vsan to the pdu.  
     */
    public void addVsan4k2Pdu(VarBindList vbl, SnmpOID oid, SnmpVar vsan2k, int[] index) {
	// Only acts when oid lies under the current _2kOid, so getInstance must already have set the
	// matching type; non-string values are skipped. The value must hold at least 2 × _byteSize
	// bytes (512 for VSAN types) or the copies throw. The caller's object is cut down to the first
	// chunk, and the second chunk is appended under _4kOid plus index, or under bare _4kOid when
	// index is null.
	if (oid.startsWith(_2kOid) == true) {
	    if ((vsan2k instanceof SnmpString) == false) {
		return;
	    }
	    byte[] b = ((SnmpString) vsan2k).getValue();
	    byte[] b2k = new byte[_byteSize];
	    byte[] b4k = new byte[_byteSize];
	    System.arraycopy(b, 0, b2k, 0, _byteSize);
	    System.arraycopy(b, _byteSize, b4k, 0, _byteSize);
	    ((SnmpString) vsan2k).setValue(b2k);
	    SnmpOID oid4K = (index == null) ? new SnmpOID(_4kOid) 
		    : new SnmpOID(_4kOid, index);
	    SnmpVarBind vb4k = new SnmpVarBind(oid4K, new SnmpBitmap(b4k));
	    vbl.add(vb4k);
	}
    }

    /**
     * Get 4k vsan bitmap.
     */
    public static byte[] getVsan4k2(SnmpOID oid, SnmpVar vsan2k) {
	// Static counterpart that returns the upper chunk instead of appending it, and trims vsan2k in
	// place the same way. It casts without an instanceof check, so a non-string value throws
	// ClassCastException. It returns null when oid is not under _2kOid.
	if (oid.startsWith(_2kOid) == true) {
	    byte[] b = ((SnmpString) vsan2k).getValue();
	    byte[] b2k = new byte[_byteSize];
	    byte[] b4k = new byte[_byteSize];
	    System.arraycopy(b, 0, b2k, 0, _byteSize);
	    System.arraycopy(b, _byteSize, b4k, 0, _byteSize);
	    ((SnmpString) vsan2k).setValue(b2k);
	    return b4k;
	}

	return null;
    }

    /**
     * Add the 3k vlans & 4k vlans to the pdu.  
     */
    public void addVlan4k2Pdu(SnmpPDU pdu, SnmpOID oid, SnmpVar vlans, int index) {
	int[] idx = new int[1];
	idx[0] = index;
	addVlan4k2Pdu(pdu, oid, vlans, idx);
    }

    /**
     * Add the 3k vlans & 4k vlans to the pdu.  
     */
    public void addVlan4k2Pdu(SnmpPDU pdu, SnmpOID oid, SnmpVar vlans, int[] index) {
	// The test uses the fixed _vlanOid, not the current type's OIDs, but the chunk size still
	// comes from _byteSize, so getInstance(VLAN_TYPE) is needed for 128-byte chunks.
	if (oid.startsWith(_vlanOid) == true) {
	    byte[] b = ((SnmpString) vlans).getValue();

	    byte[] bvlans = new byte[_byteSize];
	    byte[] b2k = new byte[_byteSize];
	    byte[] b3k = new byte[_byteSize];
	    byte[] b4k = new byte[_byteSize];
	    // Example: a 512-byte value splits at 0, 128, 256 and 384. The first chunk stays in vlans,
	    // and the other three are appended under vmVlans2k, vmVlans3k and vmVlans4k with the same
	    // index.
	    System.arraycopy(b, 0, bvlans, 0, _byteSize);
	    System.arraycopy(b, _byteSize, b2k, 0, _byteSize);
	    System.arraycopy(b, _byteSize * 2, b3k, 0, _byteSize);
	    System.arraycopy(b, _byteSize * 3, b4k, 0, _byteSize);
	    ((SnmpString) vlans).setValue(bvlans);
	    SnmpVarBind vb2k = new SnmpVarBind(new SnmpOID(_vlan2kOid, index), new SnmpBitmap(b2k));
	    pdu.getVariables().add(vb2k);
	    SnmpVarBind vb3k = new SnmpVarBind(new SnmpOID(_vlan3kOid, index), new SnmpBitmap(b3k));
	    pdu.getVariables().add(vb3k);
	    SnmpVarBind vb4k = new SnmpVarBind(new SnmpOID(_vlan4kOid, index), new SnmpBitmap(b4k));
	    pdu.getVariables().add(vb4k);
	}
    }

    /**
     * Addd the span vsan configuration to the pdu.
     */
    public void addSpanVsanCfg2Pdu(Array pduList, SnmpBitmap oldVsan, SnmpBitmap newVsan, 
	    int[] index) {
	byte[] oldB = ((SnmpString) oldVsan).getValue();
	byte[] newB = ((SnmpString) newVsan).getValue();

	// The limits are bit counts, so a 512-byte bitmap covers positions 0 to 4095.
	int oldMax = oldB.length * 8;
	int newMax = newB.length * 8;
	int i = 0;
	SnmpString addVsans = new SnmpString(new byte[newB.length]);
	SnmpString removeVsans = new SnmpString(new byte[oldB.length]);
	boolean isAddVsans = false;
	boolean isRemoveVsans = false;

	// Over the range both bitmaps share, a bit set only in old goes to removeVsans and a bit set
	// only in new goes to addVsans. Example: old {1,3} and new {3,5} give remove {1} and add {5}.
	// The loop leaves i at min(oldMax, newMax).
	for (i = 0; (i < oldMax) && (i < newMax); i++) {
	    if (SnmpString.getBit(oldB, i) == true) {
		if (SnmpString.getBit(newB, i) == false) {
		    SnmpString.setBit(removeVsans.getValue(), i);
		    isRemoveVsans = true;
		}
	    } else if (SnmpString.getBit(newB, i) == true) {
		    SnmpString.setBit(addVsans.getValue(), i);
		    isAddVsans = true;
	    }
	}
	
	// Beyond the shorter bitmap, every set bit of a longer old bitmap is a removal.
	if (oldMax > newMax) {
	    for (int j = i; j < oldMax; j++) {
		if (SnmpString.getBit(oldB, j) == true) {
		    SnmpString.setBit(removeVsans.getValue(), j);
		    isRemoveVsans = true;
		}
	    }
	}

	// Likewise, every set bit of a longer new bitmap is an addition.
	if (newMax > oldMax) {
	    for (int j = i; j < newMax; j++) {
		if (SnmpString.getBit(newB, j) == true) {
		    SnmpString.setBit(addVsans.getValue(), j);
		    isAddVsans = true;
		}
	    }
	}

	// At most two PDUs are added, and the add request comes before the remove request. Equal
	// bitmaps add none.
	if (isAddVsans == true) {
	    pduList.addElement(add2Pdu(addVsans, index, SPAN_ADD));
	} 
	if (isRemoveVsans == true) {
	    pduList.addElement(add2Pdu(removeVsans, index, SPAN_REMOVE));
	}
    }

    /**
     * Builds one SET request carrying the command, then the 2k half and the 4k half. It uses a
     * fixed 256 rather than _byteSize, so vsanList needs at least 512 bytes, which means the old
     * and new bitmaps above must be that long. It also needs _commandOid set by a span-type
     * getInstance call.
     */
    SnmpPDU add2Pdu(SnmpString vsanList, int[] index, int command) {
	SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
	byte[] b = vsanList.getValue();
	byte[] b2k = new byte[256];
	byte[] b4k = new byte[256];
	System.arraycopy(b, 0, b2k, 0, 256);
	System.arraycopy(b, 256, b4k, 0, 256);
	pdu.getVariables().add(new SnmpVarBind(new SnmpOID(_commandOid, index), new SnmpInt(command)));
	pdu.getVariables().add(new SnmpVarBind(new SnmpOID(_2kOid, index), new SnmpBitmap(b2k)));
	pdu.getVariables().add(new SnmpVarBind(new SnmpOID(_4kOid, index), new SnmpBitmap(b4k)));

	return pdu;
    }
    
    /**
     * Get the 2k bytes in the order of vsan 1 ~ 2k
     */
    public SnmpString get2KString(byte[] b) {
	// Only a 512-byte value is accepted; any other length yields null. The chunk length still
	// follows _byteSize, so under VLAN_TYPE this returns bytes 0 to 127.
	if (b.length != 512) {
	    return null;
	}
	byte[] b2K = new byte[_byteSize];
	System.arraycopy(b, 0, b2K, 0, _byteSize);
	return new SnmpString(b2K);
    }

    /**
     * Get the 4k bytes of 2k ~ 4k
     */
    public SnmpString get4KString(byte[] b) {
	// Same length rule. The chunk starts at _byteSize, so with VLAN_TYPE it returns bytes 128 to
	// 255 rather than the second half.
	if (b.length != 512) {
	    return null;
	}
	byte[] b4K = new byte[_byteSize];
	System.arraycopy(b, _byteSize, b4K, 0, _byteSize);
	return new SnmpString(b4K);
    }

}
