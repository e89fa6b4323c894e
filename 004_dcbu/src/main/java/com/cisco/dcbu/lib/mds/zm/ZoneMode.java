/*
 * ZoneMode holds a VSAN's zoning state as read from a switch: the mode, the owner of a pending
 * commit and its type, the locking switch, and flags for pending reads and auto topology. All
 * values are set by the constructor, and only readFromPending can change afterwards. An ownerType
 * of -1 means no commit is pending. getOwner uses the owner type and whether the VSAN is -1 (IVR)
 * to choose how the owner bytes are decoded.
 */
package com.cisco.dcbu.lib.mds.zm;

import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpString;

public class ZoneMode {
    private int mode;
    public static final int OWNER_TYPE_SNMP_USER = 5;
    public static final int OWNER_TYPE_SNMP = 4;
    /**
     * Indexed by type minus 1, so type 2 maps to "cli" and type 5 to "snmpUser".
     */
    public static final String[] USER_TYPE_NAME = { "other", "cli", "gs4client", "snmp", "snmpUser" };

    private int ownerType = -1;
    private byte[] owner;
    private byte[] lockingSwitch;
    private int vsan;
    private boolean readFromPending;
    private boolean autoTopology;

    public static String getSnmpUserTypeName(int type) {
        // Only types 2 to 5 yield a name; type 1 ("other") also returns null.
        if (type > OWNER_TYPE_SNMP_USER || type <= 1) {
            return null;
        }

        return USER_TYPE_NAME[type - 1];
    }

    public ZoneMode(int md, int ownType, byte[] own, int v, boolean readPending, byte[] lockSw, boolean autoTopo) {
        super();
        this.mode = md;
        ownerType = ownType;
        this.owner = own;
        this.vsan = v;
        this.readFromPending = readPending;
        lockingSwitch = lockSw;
        autoTopology = autoTopo;
    }

    public boolean isEnhanced() {
        // Mode 2 counts as enhanced; any other value reports false.
        return mode == 2;
    }

    public boolean isReadFromPending() {
        return readFromPending;
    }

    public void setReadFromPending(boolean b) {
        this.readFromPending = b;
    }

    public boolean isCommitPending() {
        return this.ownerType != -1;
    }

    public String getOwner() {
        // owner is decoded before the pending check, so it must be non-null. Without a pending
        // commit the raw bytes are returned as text; otherwise type 3 gives hex, type 4 gives an
        // IP address, and IVR owners are always text.
        String ownerName = new String(owner);
        if (isCommitPending()) {
            if (vsan != -1) { // normal fcZones and attrs
                switch (ownerType) {
                    case 3:
                        ownerName = SnmpString.toHexString(owner);
                        break;
                    case 4:
                        ownerName = SnmpIpAddress.toString(owner);
                        break;
                    default:
                        ownerName = new String(owner);
                        break;
                }
            } else { // ivr
                ownerName = new String(owner);
            }
        }
        return ownerName;
    }

    public byte[] getLockingSwitch() {
        return lockingSwitch;
    }

    public int getOwnerType() {
        return ownerType;
    }

    public int getVsan() {
        return vsan;
    }

    public int getMode() {
        return mode;
    }

    public boolean isAutoTopology() {
        return autoTopology;
    }
}
