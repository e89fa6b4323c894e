/*
 * Defines what an Ethernet-discovered node exposes: integer discovery flags, one bit each, that
 * are ORed into a single int mask to record which discovery steps apply, fixed combinations of
 * those bits for node, probe and Ethernet-switch discovery, and a table of flag names used to
 * print a mask. The accessors cover the node's identity keys, its SNMP peer, CDP state, scan
 * results that discovery writes back, and VDC, FCoE and FEX state. Discovery code sets and tests
 * bits through the flag methods, while the scan-result setters take values in the forms SNMP
 * returns them.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.sm.common.type.IpKey;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.PlatformType;
import com.cisco.dcbu.sm.common.type.SerialNumKey;

import java.net.InetAddress;

public interface EthNodeIf {
    /** discovery flags */
    public final static int DISC_SYSINFO = 1;
    /**
     * Every flag is a distinct power of two, so one mask can hold any mix of them and a single bit
     * can be tested on its own; SWINFO is bit 1.
     */
    public final static int DISC_SWINFO = 2;
    public final static int DISC_CDPCACHE = 4;
    public final static int DISC_CDPNODE = 8;
    /**
     * From here the values are written in hex: 0x0010 is 16, which is bit 4, and each following
     * flag doubles, up to 0x1000, which is bit 12.
     */
    public final static int DISC_IFNAME = 0x0010;
    public final static int DISC_ETHPORT = 0x0020;
    public final static int DISC_CDPPORT = 0x0040;
    public final static int DISC_ETHCHANNEL = 0x0080;
    public final static int DISC_PORTVLAN = 0x0100;
    public final static int DISC_FEATURES = 0x0200;
    public final static int DISC_FEX = 0x0400;
    public final static int DISC_PORTMODE = 0x0800;
    public final static int DISC_VIRTUAL_ETHCHANNEL = 0x1000;

    /**
     * Node discovery mask: 1 | 2 | 8 | 0x40 | 0x200 = 587 (0x24B). It includes the CDP port step
     * but not the CDP cache; the probing mask below drops CDP port and adds the CDP cache.
     */
    public final static int DISC_ETHNODE =
            (DISC_SYSINFO | DISC_SWINFO | DISC_CDPNODE | DISC_CDPPORT | DISC_FEATURES);

    /** minimum set of disc flags needed for probing */
    public final static int DISC_PROBEETHNODE =
            (DISC_SYSINFO | DISC_SWINFO | DISC_CDPCACHE | DISC_CDPNODE | DISC_FEATURES);

    /**
     * Eth-mode switch disco flag - sysinfo, swinfo, cdpnode, ethport, ethchannel, portvlan,
     * features, portmode, virtual-ethchannel
     */
    public final static int DISC_ETHSW = (DISC_SYSINFO | DISC_SWINFO | DISC_CDPNODE | DISC_ETHPORT
            | DISC_ETHCHANNEL | DISC_PORTVLAN | DISC_FEATURES | DISC_PORTMODE | DISC_VIRTUAL_ETHCHANNEL);

    /**
     * Eth-switch discovery plus the cdp cache
     */
    public final static int DISC_PROBEETHSW = DISC_ETHSW | DISC_CDPCACHE;

    //----------------------------------------------------------------------
    public final static String[] DISC_FLAGS = {
        "SysInfo", // 0
        "SwInfo", // 1
        "CdpCache", // 2
        "CdpNode", // 3
        "IfName", // 4
        "EthPort", // 5
        "CdpPort", // 6
        "VirtualPortChannel", // 7
        "PortVlan",// 8
        "Features",// 9
        "Fex", // 10
        "PortMode", // 11
        "EthPortChannel", // 12
    };

    //---------------------------Getters------------------------------------
    public PlatformType getPlatformType();

    /**
     * Primary key of the node itself; the switch key and the chassis key below are returned
     * separately and need not equal it.
     */
    public PKIf getPK();

    public IpKey getNodeKey();

    public PKIf getSwitchPK();

    /**
     * Chassis key built from a serial number; setSerialNumber below returns the key produced by a
     * new serial number.
     */
    public SerialNumKey getChassisKey();

    public String getIpAddress();

    public InetAddress getInetAddress();

    //-----------------------Discovery-related-------------------------------
    public void setDiscFlag(int flag);

    /**
     * Clears only the bits given, leaving the other bits of the mask as they are.
     */
    public void resetDiscFlag(int flag);

    public boolean isDiscFlagSet(int flag);

    public void setDiscFlags(int dflags);

    /**
     * Textual form of the mask; FexImpl.toDiscFlagString shows this decoding, appending the name
     * at DISC_FLAGS[i] for each set bit i.
     */
    public String getDiscFlagsInString();

    //-------------------SnmpCredential related------------------------
    /**
     * Answer if a SNMP credential is available to use.
     */
    public boolean hasPeer();

    /**
     * Pair this with hasPeer above, which answers whether a credential exists to use.
     */
    public SnmpPeer getPeer();

    //----------------------CDP-related-------------------------
    public boolean isCdpEnabled();

    public void setCdpEnabled(boolean value);

    public String getDeviceId(); // CDP device id

    public void setDeviceId(String value);

    //------------------------------------------------------------------------------------
    public long getLastScanTime();

    //-------------------Scan results -----------------------------
    public String getModelName();

    public void setModelName(String value);

    public void setVendor(String value);

    public void setGlobalDeviceId(String value);

    /**
     * Update the chassis serialnum and returns the new chassisKey.
     */
    public SerialNumKey setSerialNumber(String num);

    public void setPlatform(String value);

    public void setVersion(String value);

    public String getVersion();

    /**
     * Takes raw bytes, unlike the string-valued system fields set below.
     */
    public void setVtpMgmtDomain(byte[] value);

    public void setSysContact(String value);

    public void setSysDescr(String value);

    public void setSysLocation(String value);

    public void setSysName(String value);

    /**
     * Takes the object identifier as an int array, one element per OID component.
     */
    public void setSysObjectID(int[] sysObjectID);

    public void setModelType(int vendorType);

    public void setSysUpTime(long value);

    public boolean isReachable();

    public void setReachable(boolean value);

    //---------------VDC, FCoE and FEX related---------------------
    /**
     * Set this to true for a switch running on VDC mode.
     */
    public void setVdc(boolean value);

    public boolean isVdc();

    public void setFCoEEnabled(boolean value);

    public boolean isFCoEEnabled();

    public void setVdcFCoECapability(short capability);

    public boolean isFCoECapableVersion();

    public void setFCoEFeatureSetStatus(int value);

    public boolean isFexEnabled();

    public void setFexEnabled(boolean value);

    public boolean isFexCapableVersion();

    public void setFexFeatureSetStatus(int value);

    public void setFeatureFlags(boolean[] value);

    public String getPrintString(boolean detail, boolean printLabel);

}
