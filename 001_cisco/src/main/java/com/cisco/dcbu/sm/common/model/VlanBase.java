/*
 * Holds a VLAN's key, name, admin state, operational state, MTU and type. sync copies every
 * mutable field from another instance, while the key is fixed when the object is constructed.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.VlanPK;

public class VlanBase extends BaseModelObject {

	static final long serialVersionUID = 1L;

    /**
     * These attribute codes share the 0x0b high byte, and _Attrs lists their names in the same
     * order as the codes 0x0b01 to 0x0b06.
     */
    public static final short VLAN_ATTR = 0x0b00;
    public static final short ATTR_ISPRESENT = 0x0b01;
    public static final short ATTR_NAME = 0x0b02;
    public static final short ATTR_ADMINSTATE = 0x0b03;
    public static final short ATTR_OPERSTATE = 0x0b04;
    public static final short ATTR_MTU = 0x0b05;
    public static final short ATTR_TYPE = 0x0b06;

    public static final String _Attrs[] = { "isPresent", "name", "adminState", "operState", "MTU", "type", };

    /*
     * vlan pk
     */
    private final VlanPK _pkey;

    private String _name;

    private byte _adminState;
    private byte _operState;
    private int _mtu;
    private byte _type;

    public VlanBase(VlanPK vlanPK) {
        _pkey = vlanPK;
    }

    public void sync(VlanBase vlan) {
    	// Superclass state is synced first. _pkey is final and is not copied, so this object keeps
    	// its own identity.
    	super.sync(vlan);
    	
        _name = vlan._name;
        _adminState = vlan._adminState;
        _operState = vlan._operState;
        _mtu = vlan._mtu;
        _type = vlan._type;
    }

    @Override
    public PKIf getPK() {
        return _pkey;
    }

    public VlanPK getVlanPK() {
        return _pkey;
    }

    public short getId() {
        return _pkey._id;
    }

    public void setName(String name) {
        _name = name;
    }

    public String getName() {
        return _name;
    }

    public void setMtu(int mtu) {
        _mtu = mtu;
    }

    public int getMtu() {
        return _mtu;
    }

    public byte getAdminState() {
        return _adminState;
    }

    public void setAdminState(byte state) {
        _adminState = state;
    }

    public byte getOperState() {
        return _operState;
    }

    public void setOperState(byte state) {
        _operState = state;
    }

    public byte getType() {
        return _type;
    }

    public void setType(int type) {
        // The int is narrowed to a byte, which keeps only its low 8 bits: 300 is stored as 44, and
        // 200 reads back as -56.
        _type = (byte) type;
    }
    
    /**
     * VLAN id limits: standard ids end at 1000, the extended range runs from 1025 to 4096, and
     * 4095 is given the name SinkHole_VlanId.
     */
    public static final int FactoryDefault_VlanId = 1;

    public static final int Max_Std_VlanId = 1000;

    public static final int Min_Ext_VlanId = 1025;

    public static final int Max_Ext_VlanId = 4096;

    public static final int SinkHole_VlanId = 4095;
}
