package com.cisco.dcbu.sm.client.zm.merge;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.common.model.LicenseInfo;

/**
 * This class is reserved for Zone Merge operation on license query.
 *
 */
class ZLicense {
    /** Represents License package name */
    final static String PACKAGE = "ENTERPRISE_PKG";

    /**
     * Every column is indexed by the package name. queryLicense reads the values back by position:
     * flag 0, usage 1, expiry 2, grace period 3, grace period left 4.
     */
    final static SnmpOID[] _UsageOids = {
        new SnmpOID(MibNode.get("clmLicenseFlag").getOid(), PACKAGE),
        new SnmpOID(MibNode.get("clmNoOfLicenseCurrentUsages").getOid(),
            PACKAGE),
        new SnmpOID(MibNode.get("clmLicenseExpiryDate").getOid(), PACKAGE),
        new SnmpOID(MibNode.get("clmLicenseGracePeriod").getOid(), PACKAGE),
        new SnmpOID(MibNode.get("clmLicenseGracePeriodLeft").getOid(), PACKAGE)
    };

    // 0 - clmLicenseConfigSpinLock
    // 1 - clmLicenseRequestFeatureName
    // 2 - clmLicenseRequestCommand
    final static int[][] _CoOids = {
        MibNode.get("clmLicenseConfigSpinLock").getOid(),
        MibNode.get("clmLicenseRequestFeatureName").getOid(),
        MibNode.get("clmLicenseRequestCommand").getOid()
    };

    /**
     * Static helpers only; the class cannot be instantiated.
     */
    private ZLicense() {
    }

    /**
     * Tests if a switch is licensed
     *
     * @param peer the switch
     *
     * @return <code>true</code> if a switch is licensed, <code>false</code>
     * otherwise
     */
    public static boolean isLicensed(SnmpPeer peer) {
        // A null result, whether from a failed query or a missing flag, counts as not licensed.
        LicenseInfo info = queryLicense(peer);

        if (info != null) {
            return info.isLicensed();
        } else {
            return false;
        }
    }

    /**
     * Queries a switch license.
     *
     * @param peer the switch
     * @return <code>LicenseInfo</code>, if successful, <code>null</code>
     * otherwise
     */
    public static LicenseInfo queryLicense(SnmpPeer peer) {
        // The list is sized to the five usage OIDs.
        SnmpPDU pdu = new SnmpPDU((byte) -96, new VarBindList(
                    _UsageOids.length));

        // each license object is indexed by the package name
        for (int i = 0; i < _UsageOids.length; i++) {
            pdu.addNull(_UsageOids[i]);
        }

        try {
            // Only SnmpException is caught and returns null; other runtime errors reach the
            // caller.
            VarBindList vbl = peer.send(pdu).getVariables();
            byte[] licFlag = vbl.byteValue(0);

            // An empty flag means no license; otherwise only the first byte of the flag is kept.
            if (licFlag.length == 0) {
                // not licensed
                return null;
            } else {
                int usage = vbl.intValue(1);
                byte[] expDate = vbl.byteValue(2);
                int gracePeriod = 0;

                // use the grace period when it is not null, otherwise the
                // grace period left
                if (vbl.getVb(3).getVar().getType() != 5) {
                    gracePeriod = vbl.intValue(3);
                } else {
                    gracePeriod = vbl.intValue(4);
                }

                // Only licFlag[0] is passed, and two of the counts are fixed at 0.
                LicenseInfo info = new LicenseInfo(null, PACKAGE, licFlag[0],
                        usage, 0,
                        0, expDate, gracePeriod);

                return info;
            }
        } catch (SnmpException ex) {
            DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
        }

        return null;
    }
}
