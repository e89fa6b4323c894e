/*
 * Models a virtual device context as an Ethernet switch keyed by chassis serial key, MAC address
 * and context id. It narrows inherited switch behaviour: discovery over FC follows FCoE
 * enablement, discovery over CDP is off, and interface-index arithmetic is delegated to
 * IfIndexUtil. Interface-name lookup may consult the inventory for the card in a given slot. sync,
 * dump and print extend the superclass versions with the parent chassis MAC and the FCoE
 * capability.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SysUpTimeIf;
import com.cisco.dcbu.sm.common.type.MacAddress;
import com.cisco.dcbu.sm.common.type.SerialNumKey;
import com.cisco.dcbu.sm.common.type.VdcPK;
import com.cisco.dcbu.sm.server.inventory.InventoryManager;

import java.net.InetAddress;

public class VdcBase extends EthSwitchBase<VdcPK> implements SysUpTimeIf, DumpIf {

    private static final long serialVersionUID = 1L;

    /**
     * FCoE capability codes run 1 to 3, and VDC_FCOE_Names holds their labels at index code minus
     * 1, e.g. VDC_FCOE_INSTALLED (3) maps to "installed".
     */
    public static final short VDC_FCOE_DISALLOWED = 1;
    public static final short VDC_FCOE_ALLOWED = 2;
    public static final short VDC_FCOE_INSTALLED = 3;
    public static final String[] VDC_FCOE_Names = {"disallowed", "allowed", "installed"};

    protected MacAddress _parentMacAddr;

    public VdcBase(SerialNumKey chassisKey, MacAddress macAddr, int vdcId, InetAddress vdcIP) {
        this(new VdcPK(chassisKey, macAddr, vdcId), vdcIP);
    }

    public VdcBase(VdcPK vdcPK, InetAddress vdcIP) {
        super(vdcPK, vdcIP);

        _isVdc = true;
    }

    public void sync(VdcBase vdc) {
        // The superclass fields are copied first, then the two context-only fields: parent MAC and
        // FCoE capability.
        super.sync(vdc);

        _parentMacAddr = vdc._parentMacAddr;
    	_fcoeCapability = vdc._fcoeCapability;
    }

    @Override
    public boolean isVdcObject() {
        return true;
    }

    @Override
    public boolean allowDiscoverMoreOnFC() {
        return isFcoeEnabled();
    }

    @Override
    public boolean allowDiscoverMoreOnCDP() {
        return false;
    }

    @Override
    public void setChassisKey(SerialNumKey snKey) {
        // A null key is ignored, leaving both the superclass key and _pkey unchanged. Otherwise
        // both are set, so getChassisKey, which reads _pkey, stays in step with the superclass.
        if (snKey != null) {
            super.setChassisKey(snKey);

            _pkey._chassisKey = snKey;
        }
    }

    @Override
    public SerialNumKey getChassisKey() {
        return _pkey._chassisKey;
    }

    @Override
    public int ifIndex2Card(int ifIndex) {
        return IfIndexUtil.ifIndex2Card(ifIndex);
    }

    @Override
    public int ifIndex2Port(int ifIndex) {
        return IfIndexUtil.ifIndex2Port(ifIndex);
    }

    @Override
    public String ifTypeToifName(int ifType) {
        return IfIndexUtil.ifTypeToifName(ifType);
    }

    @Override
    public int getType(int ifIndex) {
        return IfIndexUtil.getType(ifIndex);
    }

    @Override
    public int getActualType(int type) {
        return type;
    }

    @Override
    public boolean isN5KVerLT503() {
        return false;
    }

    @Override
    public boolean isPortRangeSupport() {
        return true;
    }

    @Override
    public int nameToIfIndex(int card, int port, int type) {
        return IfIndexUtil.nameToIfIndex(card, port, type);
    }

    @Override
    public int nameToIfIndex(String ifName) {
        try {
            // Ethernet and VLAN names get special handling only when isN7K() returns true; every
            // other name, and every other device, goes to the plain name parser.
            if (isN7K()) {
                String tmpifName = ifName.toLowerCase();
                // A name starting with "eth" but not "eth-" is first parsed only to find its slot.
                // The inventory card in that slot then picks the mapping: an autodromo card uses
                // the autodromo parser with 10 or 4, chosen by isAuto100, and any other card, or
                // no card, uses the plain parser.
                if (tmpifName.startsWith("eth") && !tmpifName.startsWith("eth-")) {
                    int tmpIfIndex = IfIndexUtil.nameToIfIndex(ifName);
                    int slot = IfIndexUtil.getIfIndexCard(tmpIfIndex);
                    Card card = InventoryManager.getInstance().findCard(getSwitchPK(), slot);
                    if (card != null && card.isAutodromoCard()) {
                        if (card.isAuto100()) {
                            return IfIndexUtil.nameToIfIndexForAutodromo(ifName, 10);
                        } else {
                            return IfIndexUtil.nameToIfIndexForAutodromo(ifName, 4);
                        }
                    } else {
                        return IfIndexUtil.nameToIfIndex(ifName);
                    }
                } else if (tmpifName.startsWith("vlan")) {
                    // The VLAN interface index is computed with this context's id, so the id is
                    // passed to the parser.
                    int vdcId = this.getVdcPK()._id;
                    return IfIndexUtil.nameToIfIndex(ifName, false, vdcId);
                } else {
                    return IfIndexUtil.nameToIfIndex(ifName);
                }
            } else {
                return IfIndexUtil.nameToIfIndex(ifName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public VdcPK getVdcPK() {
        return _pkey;
    }

    @Override
    public boolean isVdc() {
        return true;
    }

    public MacAddress getParentMacAddress() {
        return _parentMacAddr;
    }

    public void setParentKey(MacAddress parentMac) {
        _parentMacAddr = parentMac;
    }

    @Override
    public boolean isDefaultVdc() {
        // Context id 1 is treated as the default context.
        return _pkey._id == 1;
    }
    
    public boolean isFCoEAllowed() {
        return _fcoeCapability == VDC_FCOE_ALLOWED;
    }

    @Override
    public String indent(int level) {
        // Clamps level into the bounds of LIL: a negative level gives LIL[0], and a level of
        // LIL.length or more gives the last entry.
        if (level < 0) {
            return LIL[0];
        } else if (level >= LIL.length) {
            return LIL[LIL.length - 1];
        }

        return LIL[level];
    }

    @Override
    public String dump(boolean inDetail, int level) {
        StringBuilder sb = new StringBuilder();
        sb.append(super.dump(inDetail, level));

        StringBuilder vdcSb = new StringBuilder();
        vdcSb.append("VdcPK=").append(getVdcPK().getFullString()).append(", DefaultVdc: ").append(isDefaultVdc())
                .append(", ChassisMac:").append(_parentMacAddr);
        // The capability label is added only for codes 1 to 3, so an unset or unknown value is
        // left out rather than indexing outside VDC_FCOE_Names.
        if (_fcoeCapability >= 1
        		&& _fcoeCapability <= 3)
        	vdcSb.append(", VdcFCoECapability: ").append(VDC_FCOE_Names[_fcoeCapability - 1]);
        vdcSb.append(indent(level + 1));

        // The context line is placed just before the "SysUpTime" text of the superclass dump. If
        // that marker is absent or sits at position 0, the line is appended at the end instead.
        int pos = sb.indexOf("SysUpTime");
        if (pos > 0)
            sb.insert(pos, vdcSb.toString());
        else
            sb.append(vdcSb.toString());

        return sb.toString();
    }

    @Override
    public String print(boolean inDetail, boolean withDecor) {
        StringBuilder sb = new StringBuilder();

        if (withDecor) {
            // Decorated output reads "VDC@" followed by the IP address; the bracketed key, MAC and
            // capability details are added only when inDetail is true.
            sb.append("VDC").append("@").append(getIpAddress());
        } else {
            sb.append(getIpAddress());
        }

        if (inDetail && inDetail) {
            sb.append("[PK=" + getVdcPK().getFullString()).append(", defaultVdc=").append(isDefaultVdc())
                    .append(", chassisMac=").append(_parentMacAddr);
            if (_fcoeCapability >= 1
            		&& _fcoeCapability <= 3)
            	sb.append(", vdcFCoECapability=").append(VDC_FCOE_Names[_fcoeCapability - 1]);
            printDetails(sb);

            sb.append(']');
        }

        return sb.toString();
    }

    @Override
    public String toString() {
        return getName();
    }
}
