/*
 * Joins and splits VSAN or VLAN membership bitmaps that the device exposes as several fixed-size
 * SNMP columns: a 2k and a 4k half for most types, or four quarters for the two VLAN types.
 * getInstance(type) picks the column OIDs and the byte size of one column, and stores them in
 * static fields that every caller shares. All other methods read those fields, so getInstance must
 * be called with the matching type first, and that choice holds until the next call. On the read
 * side, getVsan and getVlans pad each column and join the columns into one buffer. On the write
 * side, addVsan4k2Pdu and addVlan4k2Pdu split a joined value back and append the extra columns as
 * bitmap varbinds, while addSpanVsanCfg2Pdu turns the difference between an old and a new bitmap
 * into add and remove set requests.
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
 * The instance holds no state of its own: every method works on the static selection made by the
 * last getInstance call, whichever reference the caller holds.
 */
public class PortInterfaceUtil
{
    /**
     * Created on the first getInstance call and returned by every later call.
     */
    static PortInterfaceUtil _instance;
    /**
     * Type codes accepted by getInstance; each one selects a group of column OIDs below and
     * decides how empty columns are padded.
     */
    public static final int FC_TYPE = 1;
    public static final int ISCSI_TYPE = 2;
    public static final int VLAN_TYPE = 3;
    public static final int COMMONROLE_TYPE = 4;
    public static final int SPAN_SOURCE_TYPE = 5;
    public static final int SPAN_FILTER_TYPE = 6;
    public static final int IVR_TYPE = 7;
    public static final int IVR_VIR_DOMAIN_TYPE = 8;
    public static final int IVR_SERVICE_GROUP_TYPE = 9;
    public static final int IVR_FABRIC_ID_TYPE = 10;
    public static final int FCIP_VSAN_CFG_TYPE = 11;
    public static final int FCIP_VSAN_OPER_TYPE = 12;
    public static final int VLAN_VTP_TYPE = 13;
    /**
     * Command values that add2Pdu writes into _commandOid to tell the span row whether the bitmap
     * adds or removes VSANs.
     */
    public static final int SPAN_ADD = 1;
    public static final int SPAN_REMOVE = 2;

    // fc interface range id
    final static int[] _allowedVsan2kOid = MibNode.get("fcIfAllowedVsanList2k")
                                                  .getOid();
    /**
     * Every OID array in this class is looked up from MibNode once, when the class loads, and is
     * only read afterwards.
     */
    final static int[] _allowedVsan4kOid = MibNode.get("fcIfAllowedVsanList4k")
                                                  .getOid();
    // iscsi interface range id
    final static int[] _allowedVsanFcip2kOid = MibNode.get("iscsi2FcNodeVsanList2k")
                                                      .getOid();
    final static int[] _allowedVsanFcip4kOid = MibNode.get("iscsi2FcNodeVsanList4k")
                                                      .getOid();
    // common Role interface range id
    final static int[] _commonRoleScope1Oid = MibNode.get("commonRoleScope1")
                                                     .getOid();
    final static int[] _commonRoleScope2Oid = MibNode.get("commonRoleScope2")
                                                     .getOid();

    // span source interface range id which has VSAN scope
    final static int[] _srcVsanCfg2kOid = MibNode.get("cspanSourcesVsanCfgVsans2k")
                                                 .getOid();
    final static int[] _srcVsanCfg4kOid = MibNode.get("cspanSourcesVsanCfgVsans4k")
                                                 .getOid();

    // span filter interface range id which has VSAN scope
    final static int[] _filtVsanOp2kOid = MibNode.get("cspanVsanFilterOpVsans2k")
                                                 .getOid();
    final static int[] _filtVsanOp4kOid = MibNode.get("cspanVsanFilterOpVsans4k")
                                                 .getOid();

    // span source interface range add/remove
    final static int[] _srcCommandOid = MibNode.get("cspanSourcesVsanCfgCommand")
                                               .getOid();
    // span filter interface range add/remove
    final static int[] _filtCommandOid = MibNode.get("cspanVsanFilterOpCommand")
                                                .getOid();

    // topology switch vsan
    final static int[] _ivrTopologyVsan2kOid = MibNode.get(
            "civrTopologyConfigSwitchVsan2k").getOid();
    final static int[] _ivrTopologyVsan4kOid = MibNode.get(
            "civrTopologyConfigSwitchVsan4k").getOid();

    // virtual domain vsan
    final static int[] _ivrVirDomainVsan2kOid = MibNode.get(
            "civrAddIvrVirtualDomainsVsans2k").getOid();
    final static int[] _ivrVirDomainVsan4kOid = MibNode.get(
            "civrAddIvrVirtualDomainsVsans4k").getOid();

    // service Group vsan
    final static int[] _ivrServiceGrpVsan2kOid = MibNode.get(
            "civrTopologyIvrSrvGrpVsan2k").getOid();
    final static int[] _ivrServiceGrpVsan4kOid = MibNode.get(
            "civrTopologyIvrSrvGrpVsan4k").getOid();

    // FabricID vsan
    final static int[] _ivrFabricIDVsan2kOid = MibNode.get(
            "civrTopologyAfidConfSwitchVsan2k").getOid();
    final static int[] _ivrFabricIDVsan4kOid = MibNode.get(
            "civrTopologyAfidConfSwitchVsan4k").getOid();

    /**
     * Column pair used by FCIP_VSAN_CFG_TYPE.
     */
    final static int[] _cfmFcipLinkExtFiconTAVsanL2kOid = MibNode.get(
            "cfmFcipLinkExtFiconTAVsanL2k").getOid();
    final static int[] _cfmFcipLinkExtFiconTAVsanL4kOid = MibNode.get(
            "cfmFcipLinkExtFiconTAVsanL4k").getOid();

    /**
     * Column pair used by FCIP_VSAN_OPER_TYPE.
     */
    final static int[] _cfmFcipLinkExtFiconTAVsanLOper2kOid = MibNode.get(
            "cfmFcipLinkExtFiconTAVsanLOper2k").getOid();
    final static int[] _cfmFcipLinkExtFiconTAVsanLOper4kOid = MibNode.get(
            "cfmFcipLinkExtFiconTAVsanLOper4k").getOid();

    /**
     * Four-quarter columns used by VLAN_VTP_TYPE; addVlanAllowed4k3k2Pdu also uses them directly,
     * whatever type is selected.
     */
    final static int[] _vlanTrunkPortVlansEnabledOid = MibNode.get(
            "vlanTrunkPortVlansEnabled").getOid();
    final static int[] _vlanTrunkPortVlansEnabled2kOid = MibNode.get(
            "vlanTrunkPortVlansEnabled2k").getOid();
    final static int[] _vlanTrunkPortVlansEnabled3kOid = MibNode.get(
            "vlanTrunkPortVlansEnabled3k").getOid();
    final static int[] _vlanTrunkPortVlansEnabled4kOid = MibNode.get(
            "vlanTrunkPortVlansEnabled4k").getOid();
    /**
     * First VLAN quarter for VLAN_TYPE; it is the only public OID array here.
     */
    public final static int[] _vlanOid = MibNode.get("vmVlans").getOid();
    final static int[] _vmVlans2kOid = MibNode.get("vmVlans2k").getOid();
    final static int[] _vmVlans3kOid = MibNode.get("vmVlans3k").getOid();
    final static int[] _vmVlans4kOid = MibNode.get("vmVlans4k").getOid();

    /**
     * Current selection, written only by getInstance; _firstOid is the column a caller reads
     * first, and _1kOid and _3kOid stay null for the two-column types.
     */
    static int[] _firstOid;
    static int[] _1kOid;
    static int[] _2kOid;
    static int[] _3kOid;
    static int[] _4kOid;
    /**
     * Only the two span types and the default case assign this field, so the other types keep the
     * value left by an earlier call.
     */
    static int[] _commandOid;
    /**
     * Bytes in one column: 128 for the VLAN types and 256 otherwise. For example, 256 bytes give
     * 2048 bits, so two columns cover 4096 VSANs, and 128 bytes give 1024 bits, so four columns
     * cover 4096 VLANs.
     */
    static int _byteSize;
    /**
     * Last selected type; doBitStringPadding reads it to choose the fill byte.
     */
    static int _type;

    /**
     * Clears the column OIDs, sets the ones for type, records the type and byte size, and returns
     * the shared instance; an unknown type leaves every column null.
     */
    public static PortInterfaceUtil getInstance(int type)
    {
        if (_instance == null)
        {
            _instance = new PortInterfaceUtil();
        }

        // Clearing first keeps a column that the new type does not use from pointing at the
        // previous type's OID.
        _firstOid = _4kOid = _3kOid = _2kOid = _1kOid = null;

        switch (type)
        {
        case FC_TYPE:
            // For the two-column types the first column is also _2kOid, which addVsan4k2Pdu and
            // getVsan4k2 test with startsWith.
            _firstOid = _2kOid = _allowedVsan2kOid;
            _4kOid = _allowedVsan4kOid;
            break;
        case ISCSI_TYPE:
            _firstOid = _2kOid = _allowedVsanFcip2kOid;
            _4kOid = _allowedVsanFcip4kOid;
            break;
        case VLAN_TYPE:
            // For the four-column types the first column is _1kOid, and _2kOid is a separate
            // column, as addVlan4k2Pdu expects.
            _firstOid = _1kOid = _vlanOid;
            _2kOid = _vmVlans2kOid;
            _3kOid = _vmVlans3kOid;
            _4kOid = _vmVlans4kOid;
            break;
        case COMMONROLE_TYPE:
            _firstOid = _2kOid = _commonRoleScope1Oid;
            _4kOid = _commonRoleScope2Oid;
            break;
        case SPAN_SOURCE_TYPE:
            _firstOid = _2kOid = _srcVsanCfg2kOid;
            _4kOid = _srcVsanCfg4kOid;
            _commandOid = _srcCommandOid;
            break;
        case SPAN_FILTER_TYPE:
            _firstOid = _2kOid = _filtVsanOp2kOid;
            _4kOid = _filtVsanOp4kOid;
            _commandOid = _filtCommandOid;
            break;
        case IVR_TYPE:
            _firstOid = _2kOid = _ivrTopologyVsan2kOid;
            _4kOid = _ivrTopologyVsan4kOid;
            break;
        case IVR_VIR_DOMAIN_TYPE:
            _firstOid = _2kOid = _ivrVirDomainVsan2kOid;
            _4kOid = _ivrVirDomainVsan4kOid;
            break;
        case IVR_SERVICE_GROUP_TYPE:
            _firstOid = _2kOid = _ivrServiceGrpVsan2kOid;
            _4kOid = _ivrServiceGrpVsan4kOid;
            break;
        case IVR_FABRIC_ID_TYPE:
            _firstOid = _2kOid = _ivrFabricIDVsan2kOid;
            _4kOid = _ivrFabricIDVsan4kOid;
            break;
        case FCIP_VSAN_CFG_TYPE:
            _firstOid = _2kOid = _cfmFcipLinkExtFiconTAVsanL2kOid;
            _4kOid = _cfmFcipLinkExtFiconTAVsanL4kOid;
            break;
        case FCIP_VSAN_OPER_TYPE:
            _firstOid = _2kOid = _cfmFcipLinkExtFiconTAVsanLOper2kOid;
            _4kOid = _cfmFcipLinkExtFiconTAVsanLOper4kOid;
            break;
        case VLAN_VTP_TYPE:
            _firstOid = _1kOid = _vlanTrunkPortVlansEnabledOid;
            _2kOid = _vlanTrunkPortVlansEnabled2kOid;
            _3kOid = _vlanTrunkPortVlansEnabled3kOid;
            _4kOid = _vlanTrunkPortVlansEnabled4kOid;
            break;
        default:
            // An unknown type leaves every OID null, including _commandOid.
            _commandOid = _4kOid = _2kOid = null;
            break;
        }

        _type = type;
        // The size is fixed here, after the switch, so every type, including an unknown one, gets
        // a byte size.
        _byteSize = (type == VLAN_TYPE || type == VLAN_VTP_TYPE) ? 128 : 256;

        return _instance;
    }

    /**
     * Returns null after an unknown type has been selected.
     */
    public int[] getFirstOid()
    {
        return _firstOid;
    }

    /**
     * When both halves are empty, vsan2k is returned unchanged. Otherwise each half is padded in
     * place and the halves are joined into one 512-byte buffer that replaces vsan2k's value, so
     * the argument itself is changed and returned.
     */
    public SnmpString getVsan(SnmpString vsan2k, SnmpString vsan4k,
            boolean isAllowedVsan)
    {
        if (vsan2k.getValue().length > 0 || vsan4k.getValue().length > 0)
        {
            vsan2k = doBitStringPadding(vsan2k, isAllowedVsan);
            vsan4k = doBitStringPadding(vsan4k, isAllowedVsan);

            // With _byteSize at 256, the 2k half fills bytes 0..255 and the 4k half fills bytes
            // 256..511, which is exactly the buffer.
            byte[] buf = new byte[512];
            System.arraycopy(vsan2k.getValue(), 0, buf, 0, _byteSize);
            System.arraycopy(vsan4k.getValue(), 0, buf, _byteSize, _byteSize);
            vsan2k.setValue(buf);
        }

        return vsan2k;
    }

    /**
     * When any quarter has bytes, each quarter is zero-padded to _byteSize and the quarters are
     * copied in order into a 512-byte buffer that replaces the value of vlans. With 128-byte
     * columns, the offsets are 0, 128, 256 and 384.
     */
    public SnmpString getVlans(SnmpString vlans, SnmpString vlan2k,
            SnmpString vlan3k, SnmpString vlan4k)
    {
        if (vlans.getValue().length > 0 || 
            vlan2k.getValue().length > 0 ||
            vlan3k.getValue().length > 0 ||
            vlan4k.getValue().length > 0)
        {
            vlans = doVlanBitStringPadding(vlans);
            vlan2k = doVlanBitStringPadding(vlan2k);
            vlan3k = doVlanBitStringPadding(vlan3k);
            vlan4k = doVlanBitStringPadding(vlan4k);

            byte[] buf = new byte[512];
            System.arraycopy(vlans.getValue(), 0, buf, 0, _byteSize);
            System.arraycopy(vlan2k.getValue(), 0, buf, _byteSize, _byteSize);
            System.arraycopy(vlan3k.getValue(), 0, buf, _byteSize*2, _byteSize);
            System.arraycopy(vlan4k.getValue(), 0, buf, _byteSize*3, _byteSize);
            vlans.setValue(buf);
        }

        return vlans;
    }

    /**
     * Joins a VLAN bitmap held in two halves, e.g. VLANs 0-2047 and 2048-4095, into vlans. Each
     * half is padded to _byteSize bytes first; two empty halves are left as they are.
     */
    public SnmpString getVlans4Two(SnmpString vlans, SnmpString vlan2k)
    {
        if (vlans.getValue().length > 0 || vlan2k.getValue().length > 0)
        {
            vlans = doVlanBitStringPadding(vlans);
            vlan2k = doVlanBitStringPadding(vlan2k);

            // The buffer is two columns long; for the VLAN types that is 256 bytes.
            byte[] buf = new byte[_byteSize*2];
            System.arraycopy(vlans.getValue(), 0, buf, 0, _byteSize);
            System.arraycopy(vlan2k.getValue(), 0, buf, _byteSize, _byteSize);
            vlans.setValue(buf);
        }

        return vlans;
    }

    /**
     * Pads vsan in place to exactly _byteSize bytes and returns it; existing bytes stay at the
     * front. A value longer than _byteSize makes System.arraycopy throw IndexOutOfBoundsException.
     */
    public SnmpString doBitStringPadding(SnmpString vsan, boolean isAllowedVsan)
    {
        byte[] buf = new byte[_byteSize];

        if (vsan.getValue().length == 0)
        {
            for (int i = 0; i < _byteSize; i++)
            {
                // The fill is 0xFF only for FC, VLAN, the two FCIP types and VLAN_VTP_TYPE when
                // isAllowedVsan is true; for example, an empty allowed FC list becomes 256 bytes
                // of 0xFF, which marks every VSAN. All other cases are filled with zeros.
                buf[i] = (_type == ISCSI_TYPE) || (_type == COMMONROLE_TYPE) ||
                         (_type == SPAN_SOURCE_TYPE) || (_type == SPAN_FILTER_TYPE) ||
                         (_type == IVR_TYPE) || (_type == IVR_SERVICE_GROUP_TYPE) ||
                         (_type == IVR_FABRIC_ID_TYPE) || (_type == IVR_VIR_DOMAIN_TYPE) ||
                         (!isAllowedVsan) ? (byte) 0 : (byte) -1;
            }
        }
        else
        {
            byte[] bytes = vsan.getValue();
            System.arraycopy(bytes, 0, buf, 0, bytes.length);

            if (bytes.length < _byteSize)
            {
                for (int i = bytes.length; i < _byteSize; i++)
                {
                    // The tail of a short value is filled like an empty value: zeros for the
                    // scope types or when isAllowedVsan is false, 0xFF for the rest. Example: an
                    // allowed 10-byte FC value keeps bytes 0..9 and gets bytes 10..255 set to 0xFF.
                    buf[i] = (_type == ISCSI_TYPE) || (_type == COMMONROLE_TYPE) ||
                             (_type == SPAN_SOURCE_TYPE) || (_type == IVR_TYPE) ||
                             (_type == IVR_SERVICE_GROUP_TYPE) ||
                             (_type == IVR_FABRIC_ID_TYPE) || (_type == IVR_VIR_DOMAIN_TYPE) ||
                             (_type == SPAN_FILTER_TYPE) || (!isAllowedVsan) ? (byte) 0 : (byte) -1;
                }
            }
        }

        vsan.setValue(buf);

        return vsan;
    }

    /**
     * Pads vlan in place to _byteSize bytes with zeros and returns it, so an empty value means no
     * VLANs. As with the VSAN padding, a value longer than _byteSize makes arraycopy throw.
     */
    public SnmpString doVlanBitStringPadding(SnmpString vlan)
    {
        byte[] buf = new byte[_byteSize];

        if (vlan.getValue().length == 0)
        {
            for (int i = 0; i < _byteSize; i++)
            {
                buf[i] =  0;
            }
        }
        else
        {
            byte[] bytes = vlan.getValue();
            System.arraycopy(bytes, 0, buf, 0, bytes.length);

            if (bytes.length < _byteSize)
            {
                for (int i = bytes.length; i < _byteSize; i++)
                {
                    buf[i] = (byte) 0;
                }
            }
        }

        vlan.setValue(buf);
        return vlan;
    }

    /**
     * Wraps the single index in a one-element array, so the OID gets one instance sub-identifier.
     */
    public void addVsan4k2Pdu(SnmpPDU pdu, SnmpOID oid, SnmpVar vsan2k,
            int index)
    {
        int[] idx = new int[1];
        idx[0] = index;
        addVsan4k2Pdu(pdu, oid, vsan2k, idx);
    }

    /**
     * Delegates to the VarBindList overload on the PDU's own variable list.
     */
    public void addVsan4k2Pdu(SnmpPDU pdu, SnmpOID oid, SnmpVar vsan2k,
            int[] index)
    {
        addVsan4k2Pdu(pdu.getVariables(), oid, vsan2k, index);
    }

    /**
     * Tells whether oid lies under any of the extension columns of the current type.
     */
    public boolean is2k3k4kOid(SnmpOID oid)
    {
        return oid.startsWith(_2kOid) || oid.startsWith(_3kOid) ||
               oid.startsWith(_4kOid);
    }

    /**
     * Acts only when oid is under _2kOid and the value is an SnmpString. It cuts the joined value
     * in two: the first _byteSize bytes are written back into vsan2k, and the rest is appended to
     * vbl as a 4k varbind. The value must hold at least two columns of bytes; other OIDs or values
     * leave vbl unchanged.
     */
    public void addVsan4k2Pdu(VarBindList vbl, SnmpOID oid, SnmpVar vsan2k,
            int[] index)
    {
        if (oid.startsWith(_2kOid))
        {
            if (!(vsan2k instanceof SnmpString))
            {
                return;
            }

            byte[] b = ((SnmpString) vsan2k).getValue();
            byte[] b2k = new byte[_byteSize];
            byte[] b4k = new byte[_byteSize];
            System.arraycopy(b, 0, b2k, 0, _byteSize);
            System.arraycopy(b, _byteSize, b4k, 0, _byteSize);
            ((SnmpString) vsan2k).setValue(b2k);

            // A null index gives the bare column OID; otherwise the index sub-identifiers are
            // appended to it.
            SnmpOID Oid4K = (index == null) ? new SnmpOID(_4kOid)
                                            : new SnmpOID(_4kOid, index);
            SnmpVarBind vb4k = new SnmpVarBind(Oid4K, new SnmpBitmap(b4k));
            vbl.add(vb4k);
        }
    }

    /**
     * Makes the same cut as addVsan4k2Pdu but returns the 4k half instead of adding it, and
     * returns null when oid is not under _2kOid. The cast is unchecked, so a value that is not an
     * SnmpString throws ClassCastException.
     */
    public static byte[] getVsan4k2(SnmpOID oid, SnmpVar vsan2k)
    {
        if (oid.startsWith(_2kOid))
        {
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
     * Uses the VTP columns whatever the current type is, but takes _byteSize from the last
     * getInstance call. The joined value is cut into four quarters, and all four, including the
     * first, are added to pdu. With 128-byte columns the value needs 512 bytes.
     */
    public void addVlanAllowed4k3k2Pdu(SnmpPDU pdu, SnmpOID oid,
                                SnmpVar vlans, int index)
    {
        if (oid.startsWith(_vlanTrunkPortVlansEnabledOid))
        {
            byte[] b = ((SnmpString)vlans).getValue();
            byte[] bvlans = new byte[_byteSize];
            byte[] b2k = new byte[_byteSize];
            byte[] b3k = new byte[_byteSize];
            byte[] b4k = new byte[_byteSize];
            System.arraycopy(b, 0, bvlans, 0, _byteSize);
            System.arraycopy(b, _byteSize, b2k, 0, _byteSize);
            System.arraycopy(b, _byteSize*2, b3k, 0, _byteSize);
            System.arraycopy(b, _byteSize*3, b4k, 0, _byteSize);

            ((SnmpString)vlans).setValue(bvlans);

            pdu.addVar(new SnmpOID(_vlanTrunkPortVlansEnabledOid, index),
                       new SnmpBitmap(bvlans));
            pdu.addVar(new SnmpOID(_vlanTrunkPortVlansEnabled2kOid, index),
                       new SnmpBitmap(b2k));
            pdu.addVar(new SnmpOID(_vlanTrunkPortVlansEnabled3kOid, index),
                       new SnmpBitmap(b3k));
            pdu.addVar(new SnmpOID(_vlanTrunkPortVlansEnabled4kOid, index),
                       new SnmpBitmap(b4k));
        }
    }


    /**
     * Wraps the single index in a one-element array before delegating.
     */
    public void addVlan4k2Pdu(SnmpPDU pdu, SnmpOID oid,
                                SnmpVar vlans, int index)
    {
        int[] idx = new int[1];
        idx[0] = index;
        addVlan4k2Pdu(pdu, oid, vlans, idx);
    }

    /**
     * Acts only when oid is under _1kOid, which is non-null only for the VLAN types. vlans is cut
     * back to its first quarter in place, so the caller's own varbind carries that quarter. The
     * 2k, 3k and 4k quarters are appended in that order.
     */
    public void addVlan4k2Pdu(SnmpPDU pdu, SnmpOID oid,
                                SnmpVar vlans, int[] index)
    {
        if (oid.startsWith(_1kOid))
        {
            byte[] b = ((SnmpString)vlans).getValue();
            byte[] bvlans = new byte[_byteSize];
            byte[] b2k = new byte[_byteSize];
            byte[] b3k = new byte[_byteSize];
            byte[] b4k = new byte[_byteSize];
            System.arraycopy(b, 0, bvlans, 0, _byteSize);
            System.arraycopy(b, _byteSize, b2k, 0, _byteSize);
            System.arraycopy(b, _byteSize*2, b3k, 0, _byteSize);
            System.arraycopy(b, _byteSize*3, b4k, 0, _byteSize);

            ((SnmpString)vlans).setValue(bvlans);

            SnmpVarBind vb2k = new SnmpVarBind(new SnmpOID(_2kOid, index),
                                               new SnmpBitmap(b2k));

            pdu.getVariables().add(vb2k);

            SnmpVarBind vb3k = new SnmpVarBind(new SnmpOID(_3kOid, index),
                                               new SnmpBitmap(b3k));

            pdu.getVariables().add(vb3k);

            SnmpVarBind vb4k = new SnmpVarBind(new SnmpOID(_4kOid, index),
                    new SnmpBitmap(b4k));

            pdu.getVariables().add(vb4k);
        }
    }


    /**
     * Compares the two bitmaps bit by bit: bits set only in oldVsan go into the remove set, and
     * bits set only in newVsan go into the add set. For example, old {1,5} and new {5,7} give
     * remove {1} and add {7}. Each set that is not empty becomes one PDU, the add PDU before the
     * remove PDU. Needs a span type to be selected so that _commandOid is set.
     */
    public void addSpanVsanCfg2Pdu(Array pduList, SnmpBitmap oldVsan, SnmpBitmap newVsan, int[] index)
    {
         byte[] oldB = ((SnmpString) oldVsan).getValue();
         byte[] newB = ((SnmpString) newVsan).getValue();
         int oldMax = oldB.length * 8;
         int newMax = newB.length * 8;
         SnmpString addVsans = new SnmpString(new byte[newB.length]);
         SnmpString removeVsans = new SnmpString(new byte[oldB.length]);
         boolean  isAddVsans = false;
         boolean  isRemoveVsans = false;

         int i;
         // Covers the bits both bitmaps have; when it ends, i equals the shorter bitmap's bit
         // length.
         for (i = 0; (i < oldMax) && (i < newMax); i++) {
             if (SnmpString.getBit(oldB, i)) {
                 if (!SnmpString.getBit(newB, i)) {
                     SnmpString.setBit(removeVsans.getValue(), i);
                     isRemoveVsans = true;
                 }
             } else {
                 if (SnmpString.getBit(newB, i)) {
                     SnmpString.setBit(addVsans.getValue(), i);
                     isAddVsans = true;
                 }
             }
         }

         // Bits beyond the new bitmap's length count as cleared, so every set bit in the old tail
         // is removed; removeVsans is as long as oldB, so these bits fit.
         if (oldMax > newMax) {
             for (int j = i; j < oldMax; j++) {
                 if (SnmpString.getBit(oldB, j)) {
                     SnmpString.setBit(removeVsans.getValue(), j);
                     isRemoveVsans  = true;
                 }
             }
         }


         // Likewise, bits beyond the old bitmap's length count as unset, so every set bit in the
         // new tail is added; addVsans is as long as newB.
         if (newMax > oldMax) {
             for (int j = i; j < newMax; j++) {
                 if (SnmpString.getBit(newB, j)) {
                     SnmpString.setBit(addVsans.getValue(), j);
                     isAddVsans = true;
                 }
             }
         }

         if (isAddVsans) {
             pduList.addElement(add2Pdu(addVsans, index, SPAN_ADD));
         }

         if (isRemoveVsans) {
             pduList.addElement(add2Pdu(removeVsans, index, SPAN_REMOVE));
         }
    }

    /**
     * Builds a set request that holds the command, then the 2k half, then the 4k half, all under
     * the same index. The halves are fixed at 256 bytes, so vsanList must hold at least 512 bytes.
     */
    SnmpPDU add2Pdu(SnmpString vsanList, int[] index, int command)
    {
        // 0xA3: SNMP set request
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
        byte[] b = vsanList.getValue();
        byte[] b2k = new byte[256];
        byte[] b4k = new byte[256];
        System.arraycopy(b, 0, b2k, 0, 256);
        System.arraycopy(b, 256, b4k, 0, 256);

        pdu.getVariables()
           .add(new SnmpVarBind(new SnmpOID(_commandOid, index), new SnmpInt(command)));
        pdu.getVariables()
           .add(new SnmpVarBind(new SnmpOID(_2kOid, index), new SnmpBitmap(b2k)));
        pdu.getVariables()
           .add(new SnmpVarBind(new SnmpOID(_4kOid, index), new SnmpBitmap(b4k)));

        return pdu;
    }

    /**
     * Returns null unless b is exactly 512 bytes; otherwise returns a new string holding the first
     * _byteSize bytes, and b is left unchanged.
     */
    public SnmpString get2KString(byte[] b)
    {
       if (b.length != 512)
       {
           return null;
       }

       byte[] b2K = new byte[_byteSize];
       System.arraycopy(b, 0, b2K, 0, _byteSize);
       return new SnmpString(b2K);
    }

    /**
     * Returns the _byteSize bytes that start at offset _byteSize; with 128-byte VLAN columns that
     * is bytes 128..255.
     */
    public SnmpString get4KString(byte[] b)
    {
       if (b.length != 512)
       {
           return null;
       }

       byte[] b4K = new byte[_byteSize];
       System.arraycopy(b, _byteSize, b4K, 0, _byteSize);
       return new SnmpString(b4K);
    }
}
