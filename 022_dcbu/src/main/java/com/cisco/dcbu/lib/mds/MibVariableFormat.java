/*
 * Converts raw SNMP values of MDS switch MIB objects into display values. Each public static
 * method takes one or more SnmpVar values, sometimes with an interface lookup, a flag or a grace
 * period. It casts them to the SNMP type it expects and returns a String, a Boolean, a decoded
 * helper object, null, or the input itself. Many methods only delegate, so that related MIB
 * objects share one renderer for speeds, VSAN or port bitmaps, WWNs, domain IDs, NTP timestamps,
 * licence flags or filter codes. Enum tables are read from MibNode during class initialization,
 * and _IfIndexIf must be assigned before the formatters that dereference it run. A few formatters
 * change the SnmpVar they receive in place rather than building a new one.
 */
package com.cisco.dcbu.lib.mds;

import com.cisco.dcbu.lib.jnm.Bits;
import com.cisco.dcbu.lib.jnm.DefaultSnmpNumberRenderer;
import com.cisco.dcbu.lib.jnm.Fc4Decoder;
import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.InterfaceIndex;
import com.cisco.dcbu.lib.jnm.JnmMibEnum;
import com.cisco.dcbu.lib.jnm.SnmpBitmap;
import com.cisco.dcbu.lib.jnm.SnmpDateAndTime;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.jnm.SnmpIscsiLun;
import com.cisco.dcbu.lib.jnm.SnmpLongList;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.mds.ficon.FiconPortAddrList;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpCounter64;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpGauge;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.util.Array;

import java.math.BigInteger;

/**
 * A static utility class to transform MDS-specific MIB object values
 * into human-readable forms. Each formatter is named after the MIB node
 * whose value it formats.
 */

@SuppressWarnings("unused")
public class MibVariableFormat {

    //The offset between a MDS physical slot number and the snmp card number
    static final int CARD_OFFSET = 21;
    
    /**
     * Public numeric identifiers, one through seven, declared alongside the formatters; no method
     * below reads them.
     */
    public static final int LINK_FAILURE_ID = 1;
    public static final int TRUST_SEC_ID = 2;
    public static final int BIT_ERROR_RATE_ID = 3;
    public static final int SIGNAL_LOSS_ID = 4;
    public static final int SYNC_LOSS_ID = 5;
    public static final int LINK_RESET_ID = 6;
    public static final int CREDIT_LOSS_ID = 7;

    /**
     * Public constant 24, declared for callers; no formatter below reads it.
     */
    public static final int FCIFOPERSTATUSREASON_ZONEMERGE = 24;
    
    /**
     * Interface lookup used by cficonPortIfIndex, alarmVariable and fcIfPortChannelIfIndex. It is
     * never assigned in this class, so callers must set it before those three run, or they
     * dereference null.
     */
    public static IfIndexIf _IfIndexIf;

    /**
     * Resolved once when the class is initialized. It comes from the same fcIfOperStatusCause node
     * as _FcIfOperStatusReason, so toCauseString and fcIfOperStatusCause yield the same labels for
     * a given code.
     */
    static MibEnum [] _IfOpStatusCause =
    	MibNode.get("fcIfOperStatusCause").getEnums ();

    /**
     * Labels for cfsFeatureOpLastAction, fetched once at class initialization rather than on each
     * call.
     */
    public static MibEnum [] _cfsFeatureOpLastAction =
    	MibNode.get("cfsFeatureOpLastAction").getEnums ();

	/**
	 * Enum table read by fcIfOperStatusCause; code 0 never reaches it, because that method returns
	 * an empty string first.
	 */
	public static MibEnum [] _FcIfOperStatusReason =
		MibNode.get("fcIfOperStatusCause").getEnums ();
	
    /**
     * Result labels that cfsFeatureOpLastActionResultAdv compares against the text "failed".
     */
    static MibEnum [] _cfsFeatureOpLastActionResult =
    	MibNode.get("cfsFeatureOpLastActionResult").getEnums ();

    /**
     * Index of "emcsr" in ASM_PROV_Features (entry 1 of the array below).
     */
    public static final int ASM_PROV_EMCSR_OFFSET = 1;
    /**
     * Index of "nsp" in ASM_PROV_Features (entry 2 of the array below).
     */
    public static final int ASM_PROV_NSP_OFFSET = 2;

    /**
     * Feature names kept in a fixed order, so the *_OFFSET constants above can index into the
     * array.
     */
    public static final String [] ASM_PROV_Features = {
        "scsi-flow",
        "emcsr",
        "nsp",
        "santap",
        "dmm"
    };

    public static final String [] MSM_PROV_Features = {
        "santap",
        "dmm",
        "se"
    };

    /**
     * The private constructor leaves the class reachable only through its static members.
     */
    private MibVariableFormat () {
    	// prevent instantiation of this static utility class
    }

    /**
     * Formats the FC ID cache age as elapsed time.
     * @param value
     * @return
     */
    public static Object dmFcIdCacheAge (SnmpVar value) {
			// The cast assumes the cache age arrives as timeticks; any other SnmpVar type throws
			// ClassCastException.
			return SnmpTimeticks.formatTimeElapsed (
							((SnmpTimeticks) value).getValue ());
    }

    /**
     * Accepts both signed and unsigned integer encodings of the interface speed in bits per
     * second. Any other type falls back to its own toString.
     */
    public static Object ifSpeed (SnmpVar value) {
        if (value instanceof SnmpUnsignedInt)
            return speedBasic (((SnmpUnsignedInt) value).getValue ());
        else if (value instanceof SnmpInt)
            return speedBasic (((SnmpInt) value).getValue ());
        else
            return value.toString ();
    }

    /**
     * The raw value is divided by 100000 and the remainder is dropped, so 200000 shows as "2 Gb"
     * and 250000 also as "2 Gb". Zero is shown as "n/a".
     */
    public static Object connUnitPortSpeed (SnmpVar value) {
        int speed = ((SnmpInt)value).getValue ();
        if (speed == 0) {
            return "n/a";
        } else {
            int speedGb = speed / 100000;
            return speedGb + " Gb";
        }
    }

    /**
     * Picks the largest decimal unit the bit rate reaches and truncates the quotient. For example,
     * 4250000000 gives "4 Gb", 1500000 gives "1 Mb" and 999 gives "999 b". Zero gives "n/a".
     */
    public static String speedBasic (long speed) {
        if (speed == 0) {
            return "n/a";
        } else if (speed >= 1000000000)
            return (speed / 1000000000) + " Gb";
        else if (speed >= 1000000)
            return (speed / 1000000) + " Mb";
        else if (speed >= 1000)
            return (speed / 1000) + " kb";
        else
            return speed + " b";
    }

    /**
     * The value is cast to unsigned and handed to highSpeed, which treats it as megabits per
     * second.
     */
    public static Object ifHighSpeed (SnmpVar value) {
            return highSpeed (((SnmpUnsignedInt)value).getValue ());
    }

    /**
     * From 1000 Mb up, the test compares whole thousands times ten against whole hundreds, so it
     * holds only when the hundreds digit is 0. For example, 4000 and 4050 both print "4 Gb"
     * exactly. 8500 fails the test and is rounded from 8.5 to "9 Gb". Below 1000 the value prints
     * with " Mb".
     */
    public static String highSpeed (long speed) {
        if (speed == 0) {
            return "n/a";
        } else if (speed >= 1000) {
            if (speed / 1000 * 10 == speed / 100)
                return (speed / 1000) + " Gb";
            else
                return Math.round (speed / 1000.0) + " Gb";
        } else
            return speed + " Mb";
    }

    /**
     * Formats an OCTET STRING holding one area ID per byte as a
     * comma-separated list of hex values, with dashes joining the
     * endpoints of consecutive runs.
     **/
    public static Object dmAssignedAreaIdList (SnmpVar value) {
        // Each byte is one area ID, read as unsigned through the & 0xff masks. Only the first
        // entry gets the "0x" prefix.
        byte [] b = ((SnmpString)value).getValue ();
        // An empty list gives an empty string. A single byte is printed with Integer.toHexString,
        // so it has no zero padding: 5 gives "0x5".
        if (b.length == 0) {
            return "";
        } else if (b.length == 1) {
            return "0x" + Integer.toHexString(b[0] & 0xff);
        } else {
            // Worked run: bytes 01 02 03 05. It starts with "0x01". At i=1 and i=2 the difference
            // is 1, so inRange stays true. At i=3 the gap closes the run with "-03", then appends
            // ",05" and resets inRange. The result is "0x01-03,05".
            StringBuffer sb = new StringBuffer ();
            sb.append ("0x");
            appendHex (b[0], sb);
            boolean inRange = b[1] - b[0] == 1;
            for (int i = 1; i < b.length; i++) {
                if ((b[i] & 0xff) - (b[i-1] & 0xff) == 1) {
                    inRange = true;
                } else {
                    if (inRange) {
                        sb.append ('-');
                        appendHex (b[i-1], sb);
                    }
                    sb.append (',');
                    appendHex (b[i], sb);
                    inRange = false;
                }
            }
            // The last byte ends an open run that the loop never closed, because the closing
            // branch runs only on a gap.
            if (inRange) {
                sb.append ('-');
                appendHex (b [b.length-1], sb);
            }
            return sb.toString ();
        }
    }

    /**
     * Always writes two digits, high nibble first, so the byte 5 appears as "05" and runs line up.
     */
    private static void appendHex (byte b, StringBuffer sb) {
        sb.append (SnmpString.HEX_DIGIT [(b >> 4) & 0x0f]);
        sb.append (SnmpString.HEX_DIGIT [b & 0x0f]);
    }

    public static Object fcIfSFPSerialIDData (SnmpVar value) {
        // Byte 96 of the serial ID data is passed on as an unsigned code to getCwdmCode. Data of
        // 96 bytes or fewer is returned unchanged.
        byte [] b = ((SnmpString) value).getValue ();
        if (b.length > 96)
            return getCwdmCode (b[96] & 0xff);
        else
            return value;
    }

    /**
     * Codes 1 to 8 and 9 to 40 index the table at id - 1 with different prefixes. For example, 3
     * gives "CWDM-1510" and 9 gives "DWDM-GBIC-60.61". Code 41 has a fixed label, and any other
     * code, including 0, is returned as its decimal text.
     */
    public static String getCwdmCode (int id) {
        String [] ciscoId = {
            "1470",
            "1490",
            "1510",
            "1530",
            "1550",
            "1570",
            "1590",
            "1610",

            // DWDM static String starts
            "60.61",
            "59.79",
            "58.98",
            "58.17",
            "56.55",
            "55.75",
            "54.94",
            "54.13",
            "52.52",
            "51.72",
            "50.92",
            "50.12",
            "48.51",
            "47.72",
            "46.92",
            "46.12",
            "44.53",
            "43.73",
            "42.94",
            "42.14",
            "40.56",
            "39.77",
            "38.98",
            "38.19",
            "36.61",
            "35.82",
            "35.04",
            "34.25",
            "32.68",
            "31.90",
            "31.12",
            "30.33"
        };

        if (id >=1 && id <=8)
            return "CWDM-" + ciscoId [id - 1];
        else if (id >= 9 && id <= 40)
            return "DWDM-GBIC-" + ciscoId [id - 1];
        else if (id == 41)
            return "XWDM Rx-Only";
        else
            return Integer.toString (id);
    }

    /**
     * Same as cefcFRUCurrentWithAmps: the amps text comes before the watts text.
     */
    public static Object cefcTotalDrawnCurrentWithAmps (SnmpVar value, SnmpVar ampsType) {
        return cefcFRUCurrentWithAmps (value, ampsType);
    }

    public static Object cefcTotalDrawnCurrent (SnmpVar value) {
        return cefcFRUCurrent (value);
    }

    /**
     * Only the integer 2 maps to TRUE; every other value, 1 included, gives FALSE.
     * commonRoleScopeRestriction reuses this mapping.
     */
    public static Object dmFcIdPurge (SnmpVar value) {
        return ((SnmpInt) value).getValue () == 2 ? Boolean.TRUE : Boolean.FALSE;
    }

    public static Object iscsi2FcNodeFcAddrAssignment (SnmpVar value) {
        // Here the mapping is the reverse of dmFcIdPurge: 1 gives TRUE and anything else gives
        // FALSE.
        return ((SnmpInt) value).getValue () == 1 ? Boolean.TRUE : Boolean.FALSE;
    }

    /**
     * 1 gives FALSE and every other integer gives TRUE. portChannelAddType below uses the same
     * rule.
     */
    public static Object portChannelExtPersistent (SnmpVar value) {
        return ((SnmpInt) value).getValue () == 1 ? Boolean.FALSE : Boolean.TRUE;
    }

    public static Object portChannelAddType (SnmpVar value) {
        return ((SnmpInt) value).getValue () == 1 ? Boolean.FALSE : Boolean.TRUE;
    }

    public static Object commonRoleScopeRestriction (SnmpVar value) {
        return dmFcIdPurge(value);
    }

    /**
     * Always returns FALSE without reading the value.
     */
    public static Object cefcModuleAdminStatus (SnmpVar value) {
        return Boolean.FALSE;
    }

    /**
     * Always returns FALSE without reading the value.
     */
    public static Object cPrefPathRouteMapRouteActive (SnmpVar value) {
        return Boolean.FALSE;
    }

    public static Object cefcMaxDefaultInLinePowerWithAmps (SnmpVar value, SnmpVar ampsType) {
        return cefcFRUCurrentWithAmps (value, ampsType);
    }

    public static Object cefcMaxDefaultInLinePower (SnmpVar value) {
        return cefcFRUCurrent (value);
    }

    public static Object cefcTotalAvailableCurrentWithAmps (SnmpVar value, SnmpVar ampsType) {
        return cefcFRUCurrentWithAmps (value, ampsType);
    }

    public static Object cefcTotalAvailableCurrent (SnmpVar value) {
        return cefcFRUCurrent (value);
    }

    /**
     * ampsFirst is true, so the result reads "amps A / watts W".
     */
    public static Object cefcFRUCurrentWithAmps (SnmpVar value, SnmpVar ampsType) {
        return cefcFRUCurrent (value, ampsType, true);
    }

    /**
     * The default amps type 1 selects the 4200 factor in the three-argument overload.
     */
    public static Object cefcFRUCurrent (SnmpVar value) {
        return cefcFRUCurrent (value, new SnmpInt (1), false);
    }

    public static Object cefcFRUCurrent (SnmpVar value, SnmpVar ampsType) {
        return cefcFRUCurrent (value, ampsType, false);
    }

    /**
     * The raw current is in hundredths of an amp. amp is that value divided by 100, and the watt
     * figure is amp times 4200 (amps type 1) or times 1200 (any other type), then shown divided by
     * 100. For example, raw 500 with type 2 gives amp 5.0 and watt 6000, so the text is "60.0W /
     * 5.0A", or "5.0A / 60.0W" with ampsFirst. A raw 0 gives "n/a".
     */
    public static Object cefcFRUCurrent (SnmpVar value, SnmpVar ampsType, boolean ampsFirst) {
        SnmpInt current = (SnmpInt) value;

        double amp = current.getValue () / 100.0;
        if (amp == 0) {
            return "n/a";
        } else {
            double amps = (((SnmpInt) ampsType).getValue () == 1) ? 4200 : 1200;

            // The cast to int drops the fraction before the division by 100, so the watts keep at
            // most two decimals.
            int watt = (int)(amp * amps);

            if (ampsFirst) {
                return amp + "A / " + watt / 100.0 + "W";
            } else {
                return watt / 100.0 + "W / " + amp + 'A';
            }
        }
    }

    public static Object portChannelMemberOperStatus (SnmpVar pcMemberList, SnmpVar memberOperStatus, IfIndexIf ifIndexIf) {
        // Both strings decode to parallel integer lists: member ifIndexes and their oper states at
        // the same positions.
        int[] memberList = SnmpIntList.valueOf (((SnmpString) pcMemberList).getValue ());
        int[] operStatus = SnmpIntList.valueOf (((SnmpString) memberOperStatus).getValue ());
        Array mlist = new Array ();

        // Keeps the member at position i only when its state is 1. For example, members [a,b,c]
        // with states [1,2,1] keep a and c. State entries beyond the member list are skipped by
        // the bounds check.
        for (int i = 0; i < operStatus.length; i++) {
            if (operStatus[i] == 1 && i < memberList.length)
                mlist.addElement (new Integer (memberList[i]));
        }
        int[] list = new int [mlist.size ()];
        for (int i = 0; i < mlist.size (); i++)
            list [i] = ((Integer) mlist.elementAt (i)).intValue ();

        // The kept ifIndexes are rendered through the supplied interface lookup.
        return (SnmpIntList.toString (list, ifIndexIf, false));
    }

    /**
     * Converts the card number to a physical slot by subtracting CARD_OFFSET, so 22 becomes 1. The
     * same SnmpInt is changed in place and returned, so passing one object twice subtracts twice.
     */
    public static Object cRFStatusUnitId (SnmpVar value) {
        SnmpInt slotNo = (SnmpInt) value;
        slotNo.setValue (slotNo.getValue () - CARD_OFFSET);
        return slotNo;
    }

    public static Object cRFStatusPeerUnitId (SnmpVar value) {
        // 0 means no peer unit and is shown as "n/a" before any offset is applied.
        if (((SnmpInt)value).getValue () == 0)
            return ("n/a");
        else
            return (cRFStatusUnitId (value));
    }

    /**
     * Returns the label of the operational status cause, or an empty
     * string when the cause is 0.
     * @param value
     * @return
     */
    public static Object fcIfOperStatusCause (SnmpVar value) {
        if (((SnmpInt)value).getValue () == 0) return("");
        return MibEnum.getLabel (_FcIfOperStatusReason,
                                 ((SnmpInt) value).getValue ());
    }

    /**
     * Shows a Rx performance buffer of 0 as n/a.
     * @param value
     * @return
     */
    public static Object fcIfOperRxPerfBuffer (SnmpVar value) {
            if (((SnmpInt)value).getValue () == 0) {
                return "n/a";
            } else return value;
    }

    /**
     * This routine is for transforming the Assigned Area ID
     * @param value
     * @return
     */
    public static Object dmAreaAssignedPortIdList (SnmpVar value) {
        return (dmAssignedAreaIdList(value));
    }


    /**
     * Returns null for a non-integer value. If InterfaceIndex cannot be built and throws
     * SnmpException, the raw value is returned unchanged.
     */
    public static Object cficonPortIfIndex(SnmpVar value) {
        if (!(value instanceof SnmpInt)) return null;
        try {
            return new InterfaceIndex(((SnmpInt) value), _IfIndexIf);
        } catch (SnmpException ex) {
            return (value);
        }
    }


    /**
     * String.trim removes leading and trailing characters up to and including the space, which
     * covers NUL padding. The result is wrapped in a new SnmpString, and the four cficon name
     * formatters below share it.
     */
    public static Object cficonCfgFileDescr(SnmpVar value) {
        return new SnmpString(value.toString().trim());
    }

    public static Object cficonVsanCupName(SnmpVar value) {
        return (cficonCfgFileDescr(value));
    }

    public static Object cficonCfgFileCupName (SnmpVar value) {
        return (cficonCfgFileDescr(value));
    }

    public static Object cficonPortName(SnmpVar value) {
        return (cficonCfgFileDescr(value));
    }

    public static Object cficonPortRunCfgName(SnmpVar value) {
        return (cficonCfgFileDescr(value));
    }

    /**
     * Bitmap of port numbers
     * @param value
     * @return
     */
    public static Object cficonDirHistPortNumbers(SnmpVar value) {
        // The octet string is treated as a bitmap and rendered by SnmpBitmap as a list of set
        // positions.
        return (SnmpBitmap.toString(((SnmpString) value).getValue()));
    }

    public static Object dmAllowedDomainIDList(SnmpVar value) {
        return (commonRoleScope1(value));
    }

    public static Object cspanVsanFilterVsans2k(SnmpVar value) {
        return (commonRoleScope1(value));
    }

    public static Object cspanSourcesVsans2k(SnmpVar value) {
        return (commonRoleScope1(value));
    }

    public static Object cFcSdvVdRealDevMapList(SnmpVar value) {
        // Same bitmap rendering as above, but with the extra true flag passed to SnmpBitmap.
        return (SnmpBitmap.toString(((SnmpString) value).getValue(), true));
    }

    /**
     * An empty bitmap is shown as an empty string; anything else is rendered as a VSAN list.
     */
    public static Object commonRoleScope1(SnmpVar value) {
        byte[] b = ((SnmpString) value).getValue();
        if (b.length == 0)
            return "";
        else
            return fcIfActiveVsanList2k (value);
    }

    /**
     * This goes through fcIfAllowedVsanList2k, so an empty bitmap shows as "0-4095", unlike
     * vmVlansNonIPS, which shows "1-4094".
     */
    public static Object vmVlans(SnmpVar value) {
        return (fcIfAllowedVsanList2k (value));
    }

    /**
     * An empty bitmap stands for the full range 1-4094. Otherwise the bits are rendered with the
     * extra SnmpBitmap flag.
     */
    public static Object vmVlansNonIPS(SnmpVar value) {
        byte[] b = ((SnmpString) value).getValue();
        if (b.length == 0)
            return "1-4094";
        else
            return SnmpBitmap.toString(((SnmpString) value).getValue(), true);
    }

    /**
     * Formats the allowed VSAN bitmap; an empty value is shown as the full range.
     */
    public static Object fcIfAllowedVsanList2k(SnmpVar value) {
        // An empty bitmap stands for the full range "0-4095" instead of an empty list.
        byte[] b = ((SnmpString) value).getValue();
        if (b.length == 0)
            return "0-4095";
        else
            return fcIfActiveVsanList2k (value);
    }


    // 'n/a to display when Null
    public static Object fcAddress(SnmpVar value) {
        return (iscsi2FcNodeFCAddr(value));
    }

    // 'n/a to display when Null
    public static Object iscsi2FcNodeFCAddr(SnmpVar value) {
        // A null octet string prints as "n/a"; otherwise all bytes print as hex.
        if (((SnmpString) value).isNull())
            return "n/a";
        else
            return SnmpString.toHexString (((SnmpString) value).getValue ());
    }

    public static Object iscsi2FcNodeVsanList2k(SnmpVar value) {
        return SnmpBitmap.toString (((SnmpString) value).getValue ());
    }

    public static Object fcIfActiveVsanUpList2k(SnmpVar value) {
        // A value that is not an octet string gives "n/a", so the civr and cfmFcip formatters
        // below tolerate other types.
        if (!(value instanceof SnmpString)) return "n/a";
        else
            return fcIfActiveVsanList2k (value);
    }

    /**
     * Formats a VSAN bitmap as a list of VSAN numbers.
     */

    public static Object fcIfActiveVsanList2k(SnmpVar value) {
        return SnmpBitmap.toString (((SnmpString) value).getValue ());
    }

    public static Object fcIfNxCosSuppAgreed (SnmpVar value) {
        return fcNameServerClassOfSvc (value);
    }

    public static Object fcIfElpCosSuppAgreed (SnmpVar value) {
        return fcNameServerClassOfSvc (value);
    }

    public static Object connUnitSnsClassOfSvc (SnmpVar value) {
        return fcNameServerClassOfSvc (value);
    }

    public static Object fcFxPortCosSupported (SnmpVar value) {
        return fcNameServerClassOfSvc (value);
    }

    public static Object fcFxPortCapCos (SnmpVar value) {
        return fcNameServerClassOfSvc (value);
    }

    public static Object fcIfCapCos (SnmpVar value) {
        return fcNameServerClassOfSvc (value);
    }

    /**
     * Only the first byte is read, and each set bit i is listed, with bit 0 shown as "F". For
     * example, 0x09 gives "F,3" and 0x0C gives "2,3". Zero gives an empty string, and an empty
     * octet string throws ArrayIndexOutOfBoundsException.
     */
    public static Object fcNameServerClassOfSvc (SnmpVar value) {
        StringBuffer sb = null;
        byte b = ((SnmpString) value).getValue () [0];
        for (int i = 0; i < 8; i++)
            if (((b >> i) & 1) != 0) {
                if (sb == null)
                    sb = new StringBuffer ();
                else
                    sb.append (',');
                sb.append (i == 0 ? "F" : Integer.toString (i));
            }
        return sb == null ? "" : sb.toString ();
    }

    /**
     * Formats the last octet of the domain ID as hex followed by its
     * decimal value in parentheses.
     *
     * @param value the domain ID octet string
     * @return the formatted domain ID
     */
    public static Object connUnitDomainId (SnmpVar value) {
        // Only the final byte is used. It appears as hex after "0x", then as its unsigned decimal
        // in parentheses.
        byte [] b = ((SnmpString) value).getValue ();
        StringBuffer sb = new StringBuffer ();
        sb.append ("0x");
        sb.append (SnmpString.toHexString (b, b.length - 1, b.length));
        sb.append ('(');
        sb.append (Integer.toString (b [b.length - 1] & 0xff));
        sb.append (')');
        return sb.toString ();
    }

    public static Object dmDomainId (SnmpVar value) {
        return (fspfIfNbrDomainId (value));
    }

    public static Object cfmMulticastRootDomainId (SnmpVar value) {
        return (fspfIfNbrDomainId (value));
    }

    public static Object fcsIeDomainId (SnmpVar value) {
        return (fspfIfNbrDomainId (value));
    }

    public static Object fspfLinkNbrDomainId (SnmpVar value) {
        return (fspfIfNbrDomainId (value));
    }

    public static Object fspfLsrAdvDomainId (SnmpVar value) {
        return (fspfIfNbrDomainId (value));
    }

    public static Object fspfDomainId (SnmpVar value) {
        return (fspfIfNbrDomainId (value));
    }

    public static Object cpsmFabricBindDomIdRev1 (SnmpVar value) {
        return cpsmFabricBindDomId(value);
    }
    
    public static Object cpsmFabricBindDomId (SnmpVar value) {
        return (fspfIfNbrDomainId (value));
    }

    /**
     * An enforced domain ID of 0 means no restriction and shows as "any"; other values share the
     * domain ID format.
     */
    public static Object cpsmFabricBindEnfDomId (SnmpVar value) {
        int v = ((SnmpInt) value).getValue ();
        if (v == 0)
            return "any";
        else
            return fspfIfNbrDomainId (value);
    }

    public static Object cpsmFabricBindDiffDomId (SnmpVar value) {
        return (fspfIfNbrDomainId (value));
    }

    /**
     * Reads signed INTEGER and unsigned encodings alike. For example, 239 gives "0xef(239)", since
     * Integer.toHexString writes lower case.
     */
    public static Object fspfIfNbrDomainId (SnmpVar value) {
        int v = value.getType () == SnmpVar.INTEGER ?
            ((SnmpInt) value).getValue () : (int) ((SnmpUnsignedInt) value).getValue ();
        StringBuffer sb = new StringBuffer ("0x");
        sb.append (Integer.toHexString (v));
        sb.append ('(');
        sb.append (v);
        sb.append (')');
        return sb.toString ();
    }

    public static Object fspfIfNbrPortIndex (SnmpVar value) {
        return (fspfLinkPortIndex (value));
    }

    public static Object fspfLinkNbrPortIndex (SnmpVar value) {
        return (fspfLinkPortIndex (value));
    }

    /**
     * A value above Integer.MAX_VALUE becomes a negative int, but Integer.toHexString prints it
     * unsigned, so 4294967295 still gives "0xffffffff". Incarnation numbers and checksums reuse
     * this format.
     */
    public static Object fspfLinkPortIndex (SnmpVar value) {
        int v = (int) ((SnmpUnsignedInt) value).getValue ();
        return "0x" + Integer.toHexString (v);
    }

    /**
     * Formats the port index in hex and, for MDS switches, appends the
     * name of the matching interface.
     * @param value The node value
     * @param isMdsV 1 when the switch is an MDS
     * @return A reformated string
     */
    public static Object fspfIfNbrPortIndexWithIfIndex(SnmpVar value, SnmpVar isMdsV) {
        // Only when the second argument equals 1 is the FSPF port index mapped to an ifIndex and
        // named. The name goes in parentheses after the hex, as in "0x10001 (name)"; otherwise
        // only the hex is returned.
        boolean isMds = ((SnmpInt) isMdsV).getValue () == 1;
        int v = (int) ((SnmpUnsignedInt) value).getValue ();
        StringBuffer sb = new StringBuffer ();
        if (isMds) {
            sb.append (" (");
            sb.append (IfIndexUtil.ifIndexToName(IfIndexUtil.fspfPortIndexToIfIndex(v)));
            sb.append (")");
        }
        return "0x" + Integer.toHexString (v) + sb.toString();
    }

    public static Object fspfLsrIncarnationNumber (SnmpVar value) {
        return (fspfLinkPortIndex (value));
    }

    public static Object fspfLsrCheckSum (SnmpVar value) {
        return (fspfLinkPortIndex (value));
    }

    public static Object cfcspDhChapGroupList (SnmpVar value) {
        String [] groupList = {
            "null",
            "1024",
            "1280",
            "1536",
            "2048",
        };
        // The string is read two characters at a time, taking the digit at each even position as
        // an index into groupList. For example, "1:3" gives "1024:1536" and '0' gives "null". A
        // non-digit or an index past 4 throws, and the catch then returns the raw string.
        final String list = value.toString ();
        StringBuffer names = new StringBuffer ();
        try {
            for (int i = 0; i < list.length (); i += 2) {
                if (i > 0)
                    names.append (':');
                int id = list.charAt (i) - '0';
                names.append (groupList [id]);
            }
        } catch (Exception ex) {
            return (list);
        }
        return names.toString ();
    }

    /**
     * Parallel to _HbaPortSpeedDisplay: position i of one array matches position i of the other.
     */
    static final long [] _HbaPortSpeedValue = {1, 2, 4, 8, 32768};
    static final String [] _HbaPortSpeedDisplay =
        {"1 Gbps", "2 Gbps", "10 Gbps", "8 Gbps", "Unknown"};
    public static Object cfdmiHbaPortCurrentSpeed (SnmpVar value) {
        return cfdmiHbaPortSupportedSpeed (value);
    }

    /**
     * Linear search over the known speed codes. The first match returns its label, and an unknown
     * code gives "Unknown " followed by the number.
     */
    public static Object cfdmiHbaPortSupportedSpeed (SnmpVar value) {
        long speed = ((SnmpGauge) value).getValue ();
        for (int i = 0; i < _HbaPortSpeedValue.length; i++)
            if (speed == _HbaPortSpeedValue [i])
                return _HbaPortSpeedDisplay [i];
        return "Unknown " + speed;
    }


    public static Object connUnitSnsFC4Type (SnmpVar value) {
        return (Fc4Decoder.fcNameServerFC4Type (value));
    }

    public static Object cfdmiHbaPortSupportedFC4Type (SnmpVar value) {
        return (Fc4Decoder.fcNameServerFC4Type (value));
    }

    public static Object fcNameServerFC4Type (SnmpVar value) {
        return (Fc4Decoder.fcNameServerFC4Type (value));
    }

    public static Object fcNameServerFC4TypeFC4Feature (SnmpVar fc4Type, SnmpVar fc4Feature) {
        return (Fc4Decoder.fcNameServerFC4Features((SnmpString)fc4Type, (SnmpString)fc4Feature));
    }

    /**
     * A byte 7 of 1 or 2 is named "target" or "init". Other content prints as hex, and an empty
     * value gives an empty string.
     */
    public static Object fcNameServerFC4Features (SnmpVar value) {
        SnmpString s = (SnmpString) value;
        byte [] b = s.getValue ();
        if (b.length >= 8) {
            if (b [7] == 1)
                return "target";
            else if (b [7] == 2)
                return "init";
        }
        return b.length == 0 ? "" : SnmpString.toHexString (b);
    }

    public static Object fcNameServerPortIpAddress (SnmpVar value) {
        return (fcNameServerNodeIpAddress (value));
    }

    public static Object civrTopologyConfigSwitchVsan2k(SnmpVar value) {
        return fcIfActiveVsanUpList2k(value);
    }

    public static Object civrAddIvrVirtualDomainsVsans2k(SnmpVar value) {
        return fcIfActiveVsanUpList2k(value);
    }

    public static Object civrTopologyActiveSwitchVsan2k(SnmpVar value) {
        return fcIfActiveVsanUpList2k(value);
    }

    public static Object civrTopologyIvrSrvGrpVsan2k(SnmpVar value) {
        return fcIfActiveVsanUpList2k(value);
    }

    public static Object civrTopologyAfidConfSwitchVsan2k(SnmpVar value) {
        return fcIfActiveVsanUpList2k(value);
    }

    public static Object cfmFcipLinkExtFiconTAVsanL2k(SnmpVar value) {
        return fcIfActiveVsanUpList2k(value);
    }

    public static Object cfmFcipLinkExtFiconTAVsanLOper2k(SnmpVar value) {
        return fcIfActiveVsanUpList2k(value);
    }

    /**
     * A null octet string gives an empty string.
     */
    public static Object fcNameServerNodeIpAddress (SnmpVar value) {
        SnmpString s = (SnmpString) value;
        if (s.isNull ()) {
            return "";
        }
        byte [] v = s.getValue ();
        // A 16-byte address whose bytes 10 and 11 are 0xff is printed from byte 12 onward, i.e. as
        // the embedded 4-byte IPv4 address. Any other length or pattern prints whole.
        if (v.length == 16 && v [10] == (byte) 0xff && v [11] == (byte) 0xff)
            return SnmpIpAddress.toString (v, 12, v.length);
        else
            return SnmpIpAddress.toString (v, 0, v.length);
    }

    public static Object fcNameServerProxyPortName (SnmpVar value) {
        return (dmFabricName (value));
    }

    /**
     * Overwrites the _value field of the SnmpString it was given with the hex text and returns
     * that same object, so the caller's variable now holds the formatted form.
     */
    public static Object dmFabricName (SnmpVar value) {
        byte [] b = ((SnmpString) value).getValue ();
        ((SnmpString) value)._value = SnmpString.toHexString (b, 0, b.length);
        return value;
    }

    /**
     * Like dmFabricName, it replaces the object's _value with hex text in place.
     */
    public static Object fcIfVendorData (SnmpVar value) {
        SnmpString s = (SnmpString) value;
        s._value = SnmpString.toHexString (s.getValue ());
        return s;
    }

    public static Object connUnitSnsPortName (SnmpVar value) {
            return (dmPrincipalSwitchWwn (value));
    }

    public static Object connUnitSnsNodeName (SnmpVar value) {
            return (dmPrincipalSwitchWwn (value));
    }

    public static Object fcNameServerPortName (SnmpVar value) {
            return (dmPrincipalSwitchWwn (value));
    }

    public static Object fcNameServerNodeName (SnmpVar value) {
            return (dmPrincipalSwitchWwn (value));
    }

    public static Object fcIfNxPortNodeName (SnmpVar value) {
            return (dmPrincipalSwitchWwn (value));
    }

    public static Object fcIfElpNbrNodeName (SnmpVar value) {
            return (dmPrincipalSwitchWwn (value));
    }

    public static Object fcIfElpNbrPortName (SnmpVar value) {
            return (dmPrincipalSwitchWwn (value));
    }

    public static Object fcNameServerFabricPortName(SnmpVar value) {
            return (dmPrincipalSwitchWwn (value));
    }

    /**
     * Skips a 4-byte header, joins the next three null-terminated strings
     * with commas and appends the WWN that follows them.
     * @param value
     * @return
     */
    public static Object fcsIeInfoList(SnmpVar value) {
        // A null octet string gives an empty string.
        if (((SnmpString)value).isNull ()) return "";
        byte [] b = ((SnmpString) value).getValue();
        StringBuffer sb = new StringBuffer (44);
        // The first 4 bytes are skipped. Each of the three inner scans stops at a NUL or at the
        // end of the data, and the text decoded so far is appended with ", ". For example, 4
        // header bytes, then "a\0b\0c\0" and 8 WWN bytes give "a, b, c, " followed by the WWN
        // entry.
        int i = 4,
              pos = i;
        for (int j = 0; j < 3; j++) {
            for (; i < b.length && b [i] != 0; i++);
            sb.append (new String (b, pos, i - pos));
            sb.append (", ");
            i++;
            pos = i;
        }
        // The 8 bytes after the third terminator are copied as the WWN. Data ending earlier throws
        // ArrayIndexOutOfBoundsException.
        byte [] bb = new byte [8];
        for (int j = 0; j < 8; j++)
            bb [j] = b [pos + j];

        sb.append (WwnDictionary.get (bb));

        // Returns the StringBuffer itself, not a String.
        return sb;
    }

    public static Object fcsPlatformName(SnmpVar value) {
        byte[] b = ((SnmpString)value).getValue ();
        int len = b.length;
        // Trailing zero bytes are dropped, but the scan stops before index 0. For example,
        // "ab\0\0" gives "ab", while an all-zero value keeps one byte.
        for (int i = len - 1; b [i] == 0 && i > 0; i--)
            -- len;
        return new String (b, 0, len);
    }

    public static Object scsiLuExtRemotePortFcAddress (SnmpVar value) {
            return (dmPrincipalSwitchWwn (value));
    }

    public static Object csiSessionPeerPwwn (SnmpVar value) {
            return (dmPrincipalSwitchWwn (value));
    }

    public static Object csiSessionPeerNwwn (SnmpVar value) {
            return (dmPrincipalSwitchWwn (value));
    }

    public static Object ciscoScsiDscTgtName (SnmpVar value) {
        return (dmPrincipalSwitchWwn (value));
    }

    public static Object ceExtProcessorRam (SnmpVar value) {
        return ciscoFlashPartitionSize (value);
    }

    public static Object ceExtNVRAMSize (SnmpVar value) {
        return ciscoFlashPartitionSize (value);
    }

    public static Object ceExtNVRAMUsed (SnmpVar value) {
        return ciscoFlashPartitionSize (value);
    }

    public static Object ciscoFlashPartitionFreeSpaceExtended (SnmpVar value) {
        return ciscoFlashPartitionSize (value);
    }

    public static Object ciscoFlashPartitionFreeSpace (SnmpVar value) {
        return ciscoFlashPartitionSize (value);
    }

    public static Object ciscoFlashPartitionSizeExtended (SnmpVar value) {
        return ciscoFlashPartitionSize (value);
    }

    public static Object ciscoFlashPartitionSize (SnmpVar value) {
        // type 2 is an integer, 70 a 64-bit counter
        long v = value.getType () == SnmpVar.INTEGER ? ((SnmpInt) value).getValue ()
            : value.getType () == SnmpVar.COUNTER64 ? ((SnmpCounter64)value).getLongValue ()
                : ((SnmpUnsignedInt) value).getValue ();
        // The 64-bit counter and the other integer types are widened to long first, so a single
        // renderer handles every size.
        return DefaultSnmpNumberRenderer.formatLong (v);
    }

    public static Object scsiLuExtLocalLun (SnmpVar value) {
        return scsiLuExtRemoteLun (value);
    }

    public static Object scsiLuExtRemoteLun (SnmpVar value) {
        return (new SnmpIscsiLun (((SnmpString) value).getValue ()));
    }

    public static Object ciscoExtScsiIntrDiscLunNumber (SnmpVar value) {
        // Text without a ':' is taken to be undecoded and gets a "0x" prefix; decoded LUN text is
        // returned as is.
        String lun = SnmpIscsiLun.toString (((SnmpString) value).getValue ());
        if (lun.indexOf (':') == -1) {
            // not decoded
            return "0x" + lun;
        } else
            return lun;
    }

    public static Object ciscoExtScsiIntrDiscLunSerialNum (SnmpVar value) {
        SnmpString s = (SnmpString) value;
        byte [] b = s.getValue ();
        int i;
        // Looks for the last nonzero byte so that NUL padding is dropped. For example, "XY\0\0"
        // stops at i=1 and gives "XY", and an all-zero value leaves i at -1, which gives an empty
        // string.
        for (i = b.length - 1; i >= 0; i--)
            if (b [i] != 0)
                break;
        if (i == 0)
            return "";
        else
            return new String (b, 0, i + 1);
    }

    /**
     * Indexed directly by the device type code, so the order must match the codes in the trailing
     * comments. Code 0x10 has no label.
     */
    public final static String [] _LunDevTypes = {
        "Disk",             //00
        "Tape",             //01
        "Printer",          //02
        "Processor",        //03
        "OpticalDisk",      //04
        "CD-ROM",           //05
        "Scanner",          //06
        "OpticalDisk",      //07
        "JukeBox",          //08
        "Comm",             //09
        "GAPP",             //0A
        "GAPP",             //0B
        "RAID",             //0C
        "SES",              //0D
        "RBC Disk",         //0E
        "OCR",              //0F
        null,               //10
        "OSD",              //11
    };

    public static Object ciscoExtScsiIntrDiscTgtDevType (SnmpVar value) {
        return (extScsiIntrDiscTgtDevTypeInt ((int) ((SnmpUnsignedInt) value).getValue ()));
    }

    /**
     * 0x1f is handled first because it lies past the table. Other codes past the table give null;
     * for example, 1 gives "Tape".
     */
    public static String extScsiIntrDiscTgtDevTypeInt (int value) {
        if (value == 0x1f)
            return "unknown(1F)";
        else if (value >= _LunDevTypes.length)
            return null;
        else
            return _LunDevTypes [value];
    }

    public static Object ciscoExtScsiIntrDiscTgtOtherInfo (SnmpVar value) {
        return (extScsiIntrDiscTgtOtherInfo (((SnmpString) value).getValue ()));
    }

    /**
     * Byte 2 is printed as the version, then flags: byte 1 bit 7, byte 5 bit 7, byte 6 bits 6, 4
     * and 3. Every part ends in a comma, and there is always at least one from "Version=n,", so
     * setLength can drop the last one safely. For example, version 5 with byte 1 = 0x80 gives
     * "Version=5,RMB". The data must be at least 7 bytes long.
     */
    public static String extScsiIntrDiscTgtOtherInfo (byte [] b) {
        StringBuffer sb = new StringBuffer (32);
        sb.append ("Version=");
        sb.append (b [2]);
        sb.append (',');
        if (((b [1] >> 7) & 1) == 1)
            sb.append ("RMB,");

        if (((b [5] >> 7) & 1) == 1)
            sb.append ("SCCS,");

        if (((b [6] >> 6) & 1) == 1)
            sb.append ("EncSvc,");

        if (((b [6] >> 4) & 1) == 1)
            sb.append ("MultiP,");

        if (((b [6] >> 3) & 1) == 1)
            sb.append ("MChngr,");
        sb.setLength (sb.length () - 1);
        return sb.toString ();
    }

    public static Object fcsIeFabricName (SnmpVar value) {
        return (dmPrincipalSwitchWwn (value));
    }

    /**
     * Looks up an 8-byte WWN in the WWN dictionary.
     * @param value A Octet String
     * @return The dictionary entry, or null when the value is not 8 bytes long
     */
    public static Object dmPrincipalSwitchWwn (SnmpVar value) {
        // Only an exactly 8-byte value is looked up; any other length returns null. Many of the
        // name formatters above and below delegate here.
        byte[] b;
        b = ((SnmpString) value).getValue ();
        if (b.length == 8)
            return WwnDictionary.get (b);
        else
        	return null;
    }

    public static Object cIsnsRegIscsiNodeWwnToken (SnmpVar value) {
        // Same lookup as dmPrincipalSwitchWwn, except that a value that is not 8 bytes long is
        // returned unchanged instead of null.
        byte [] b = ((SnmpString) value).getValue ();
        if (b.length == 8)
            return (WwnDictionary.get (b));
        else
            return value;
    }

    /**
     * Shows a threshold of -127 as n/a.
     * @param value The threshold value
     * @return n/a, or null for any other value
     */
    public static Object entSensorThresholdValue (SnmpVar value) {
        // Every value other than -127 returns null.
        if (((SnmpInt) value).getValue () == -127) return "n/a";
        return null;
    }

    /**
     * Shows a revision of 0.0 as n/a.
     * @param value
     * @return
     */
    public static Object entPhysicalFirmwareRev(SnmpVar value) {
        // Compares the rendered text, so only the exact string "0.0" becomes "n/a".
        // entPhysicalSoftwareRev shares this rule.
        String s = value.toString();
        if (s.equals("0.0")) return "n/a";
        return s;
    }

    public static Object entPhysicalSoftwareRev(SnmpVar value) {
        return entPhysicalFirmwareRev(value);
    }


    // Interface table OIDs whose last sub-identifier is an ifIndex
    final static int _InterfaceVars [][] = {
        {1, 3, 6, 1, 2, 1, 31, 1, 1, 1},
        {1, 3, 6, 1, 2, 1, 2, 2, 1},
        {1, 3, 6, 1, 4, 1, 9, 9, 287, 2, 2, 1},
        {1, 3, 6, 1, 4, 1, 9, 9, 289, 1, 2},
    };

    /**
     * @param value Object transformed
     * @return Value to return from the formatter function
     */
    public static Object cHcAlarmVariable (SnmpVar value) {
        return alarmVariable (value);
    }

    /**
     * Shows the monitored OID by name; for interface table variables the
     * trailing ifIndex is replaced by the interface name.
     * @param value Object transformed
     * @return Value to return from the formatter function
     */
    public static Object alarmVariable (SnmpVar value) {
        // For each interface-table prefix, a result of 0 from MibNode.equals selects the interface
        // naming. The resolved name keeps everything up to its last dot, and the part after the
        // dot is replaced by the name of the ifIndex taken from the final sub-identifier. A name
        // with no dot is replaced entirely by the interface name.
        int [] oid = ((SnmpOID) value).getValue ();
        for (int i = 0; i < _InterfaceVars.length; i++) {
            if (MibNode.equals (_InterfaceVars [i], oid) == 0) {
                String var = MibNode.oidToName (oid);
                String ifName =
                    _IfIndexIf.ifIndexToName (oid [oid.length - 1]);
                int dot = var.lastIndexOf ('.');
                return var.substring (0, dot + 1) + ifName;
            }
        }
        // An OID outside every interface table is shown by its plain MIB name.
        return MibNode.oidToName (oid);
    }
    /**
     * Well-known SNMPv3 USM protocol identifiers: the first three are authentication protocols and
     * the last three are privacy protocols. Row i lines up with entry i of _UsmUserProtocol and
     * _UsmUserProtocolEnums, so the three arrays must be edited together.
     */
    public static final int [][] _UsmUserProtocolOid = {
        {1, 3, 6, 1, 6, 3, 10, 1, 1, 2},
        {1, 3, 6, 1, 6, 3, 10, 1, 1, 3},
        {1, 3, 6, 1, 6, 3, 10, 1, 1, 1},
        {1, 3, 6, 1, 6, 3, 10, 1, 2, 2},
        {1, 3, 6, 1, 6, 3, 10, 1, 2, 4},
        {1, 3, 6, 1, 6, 3, 10, 1, 2, 1}
    };
    static final String [] _UsmUserProtocol = {
        "MD5",
        "SHA",
        "NoAuth",
        "DES",
        "AES",
        "NoPriv"
    };
    /**
     * Each enum's number equals its array position, so the index i found below also serves as the
     * enum value.
     */
    public static final MibEnum [] _UsmUserProtocolEnums = {
        new MibEnum ("MD5", 0),
        new MibEnum ("SHA", 1),
        new MibEnum ("NoAuth", 2),
        new MibEnum ("DES", 3),
        new MibEnum ("AES", 4),
        new MibEnum ("NoPriv", 5)
    };

    public static Object ccmCommonUserSNMPPrivProtocol (SnmpVar value) {
        return ccmCommonUserSNMPAuthProtocol (value);
    }

    /**
     * Returns a JnmMibEnum whose value is the matching index and whose choices are all six labels.
     * An unmatched OID gets value -1 and a label beginning "Unknown: ".
     */
    public static Object ccmCommonUserSNMPAuthProtocol (SnmpVar value) {
        int [] oid = ((SnmpOID) value).getValue ();

        for (int i = 0; i < _UsmUserProtocolOid.length; i++) {
            if (SnmpOID.equals (_UsmUserProtocolOid [i], oid)) {
                return new JnmMibEnum (_UsmUserProtocolEnums [i].getLabel (), i, _UsmUserProtocolEnums);
            }
        }

        return new JnmMibEnum ("Unknown: " + value, -1, _UsmUserProtocolEnums);
    }

    public static Object usmUserAuthProtocol (SnmpVar value) {
        return usmUserPrivProtocol (value);
    }

    /**
     * Returns the bare label for a known OID, or "unknown " followed by the dotted OID.
     * usmUserAuthProtocol shares this.
     */
    public static Object usmUserPrivProtocol (SnmpVar value) {
        int [] oid = ((SnmpOID) value).getValue ();

        for (int i = 0; i < _UsmUserProtocolOid.length; i++) {
            if (SnmpOID.equals (_UsmUserProtocolOid [i], oid)) {
                return _UsmUserProtocol [i];
            }
        }

        return "unknown " + SnmpOID.toString (oid);
    }

    public static Object logDescription (SnmpVar value) {

        // Without a ':' the text is not parsed and null is returned.
        String s = value.toString ();

        int semiColon = s.indexOf (':');

        if (semiColon == -1)
            return null;

        // Four characters starting at the colon are skipped. The text up to the first '=' gets a
        // leading "1" and is resolved to a MIB name. For example, "ab:xyz.3.6=v" turns ".3.6" into
        // the name of 1.3.6, and the result is that name, then "=v", a space and "ab". Text with
        // no '=' past that point throws StringIndexOutOfBoundsException.
        int equals = s.indexOf ('=');

        String var = MibNode.oidToName ("1" + s.substring (semiColon + 4, equals));

        StringBuffer sb = new StringBuffer (32);
        sb.append (var);
        sb.append (s.substring (equals));
        sb.append (' ');
        sb.append (s.substring (0, semiColon));
        return sb.toString ();
    }

    public static Object cfmFcipLinkRemFcipEntityAddress (SnmpVar value) {
        return cfmFcipEntityAddress(value);
    }

    /**
     * Only 4-byte and 16-byte octet strings have their _value replaced, in place, with address
     * text. Other lengths and other SnmpVar types come back untouched.
     */
    public static Object cfmFcipEntityAddress (SnmpVar value) {
        if (value instanceof SnmpString) {
            byte[] b = ((SnmpString) value).getValue();
            if (b.length == 4 || b.length == 16)
                ((SnmpString) value)._value = SnmpIpAddress.toString(b);
        }
        return value;
    }

    /**
     * Formats an address followed by a 2-byte port as address/port.
     * @param value TAddress Object
     * @return transformed value
     */
    public static Object snmpTargetAddrTAddress (SnmpVar value) {
        byte b [] = ((SnmpString) value).getValue ();
        if (b.length >= 4) {
            StringBuffer sb = new StringBuffer ();
            sb.append (SnmpIpAddress.toString (b, 0, b.length - 2));
            sb.append ('/');
            int port = ((b [b.length - 2] & 0xff) << 8) + (b [b.length - 1] & 0xff);
            sb.append (port);
            return sb.toString ();
        } else return null;
    }
    /**
     * Returns the port channel's interface name, or none when the ifIndex is 0.
     * @param value
     * @return
     */
    public static String fcIfPortChannelIfIndex (SnmpVar value) {
    	// ifIndex 0 means the interface is not in a port channel. Any other value is named through
    	// _IfIndexIf, which must already be set.
    	int ifIndex = ((SnmpInt)value).getValue ();
    	return ifIndex == 0 ? "none" : _IfIndexIf.ifIndexToName(ifIndex);
    }

    public static Object sysUpTime (SnmpVar value) {
        // The same tick count is shown twice: as elapsed time, and in parentheses as a date.
        long t = ((SnmpTimeticks) value).getValue ();
        return
            SnmpTimeticks.formatTimeElapsed (t) +
            " (" +
            SnmpTimeticks.formatTimeAsDate (t) +
            ')';
    }
    public static Object cseSysUpTime (SnmpVar value) {

        // The gauge counts seconds and timeticks count hundredths of a second, so the value is
        // multiplied by 100; 90 seconds become 9000 ticks.
        long t = (((SnmpGauge) value).getValue ()) * 100L;

        return
            SnmpTimeticks.formatTimeElapsed (t) +
            " (Start Time: " +
            SnmpTimeticks.formatTimeAsDate (t) +
            ')';
    }

	public static Object clmLicenseExpiryDate (SnmpVar value){
		return (csyClockDateAndTime (value));
	}

    public static Object cdpCacheVersion (SnmpVar value) {
        // Cuts at the first "Copy" and also drops the character just before it, usually a line
        // break or space, so "Ver 1\nCopyright" gives "Ver 1".
        String version = value.toString ();
        // keep only the text before "Copy"
        int pos = version.indexOf ("Copy");
        if (pos != -1)
            return version.substring (0, pos - 1);
        else
            return (version);
    }

    public static Object connUnitPortWwn (SnmpVar value) {
        // Only the first 8 bytes are rendered, even if the string is longer.
        return SnmpString.toHexString (((SnmpString) value).getValue (), 0, 8);
    }

    public static Object connUnitPortFCId (SnmpVar value) {
        return fcFxPortID (value);
    }

    public static Object fcFxPortID (SnmpVar value) {
        byte [] b = ((SnmpString) value).getValue ();
        return "0x" +SnmpString.toHexString (b,  0, b.length, false);
    }

    public static Object csiNportFcid (SnmpVar value) {
        // A 5-digit hex FC ID gets a leading zero to reach six digits, so 0x10203 gives
        // "0x010203". Other lengths are left unpadded.
        String hex =
            Integer.toHexString (((SnmpInt)value ).getValue ());
        if (hex.length () == 5)
            return "0x0" + hex;
        else
            return "0x" + hex;
    }

    public static Object csiSessionPeerFcid (SnmpVar value) {
        return csiNportFcid (value);
    }

    public static Object scsiLuExtRemotePortSecFcAddress (SnmpVar value) {
        return scsiLuExtRemotePortFcAddress (value);
    }

    public static Object cntpPeersRootDispersion (SnmpVar value) {
        return cntpSysRootDelay (value);
    }

    public static Object cntpPeersDispersion (SnmpVar value) {
        return cntpSysRootDelay (value);
    }

    public static Object cntpSysRootDispersion (SnmpVar value) {
        return cntpSysRootDelay (value);
    }

    public static Object cntpPeersDelay (SnmpVar value) {
        return cntpSysRootDelay (value);
    }

    public static Object cntpPeersOffset (SnmpVar value) {
        return cntpSysRootDelay (value);
    }

    public static Object cntpPeersRootDelay (SnmpVar value) {
        return cntpSysRootDelay (value);
    }

    public static Object cntpSysRootDelay (SnmpVar value) {
        // The first four bytes are read as two big-endian 16-bit halves and joined with a dot. The
        // second half is printed as a raw integer, not a decimal fraction, so bytes 00 01 80 00
        // give "1.32768". NTP delay, offset and dispersion formatters all share this.
        byte [] b = ((SnmpString) value).getValue ();
        int sec1 = ((b [0] & 0xff) << 8) + (b [1] & 0xff);
        int sec2 = ((b [2] & 0xff) << 8) + (b [3] & 0xff);
        return sec1 + "." + sec2;
    }

    public static Object cntpPeersTransmitTime (SnmpVar value) {
        return cntpSysRefTime (value);
    }

    public static Object cntpPeersReceiveTime (SnmpVar value) {
        return cntpSysRefTime (value);
    }

    public static Object cntpPeersOrgTime (SnmpVar value) {
        return cntpSysRefTime (value);
    }

    public static Object cntpPeersRefTime (SnmpVar value) {
        return cntpSysRefTime (value);
    }

    public static Object cntpSysClock (SnmpVar value) {
        return cntpSysRefTime (value);
    }

    /**
     * The first eight bytes are read as two big-endian 32-bit words, seconds and fraction, joined
     * with a dot. The reference, origin, receive, transmit and clock times all share this.
     */
    public static Object cntpSysRefTime (SnmpVar value) {
        StringBuffer sb = new StringBuffer (20);
        byte [] b = ((SnmpString) value).getValue ();
        int sec1 = ((b [0] & 0xff) << 24) + ((b [1] & 0xff) << 16) +
                   ((b [2] & 0xff) << 8) +   (b [3] & 0xff);
        sb.append (sec1);
        sb.append ('.');
        int sec2 = ((b [4] & 0xff) << 24) + ((b [5] & 0xff) << 16) +
                   ((b [6] & 0xff) << 8) +   (b [7] & 0xff);
        sb.append (sec2);
        return sb.toString ();
    }

    /**
     * Formats the port ID as upper-case hex, padded to at least four digits.
     * @param value The port ID
     * @return The appropriate string
     */
    public static Object fcIfRNIDInfoPortId (SnmpVar value) {
        // Zero-pads the upper-case hex to four digits. For example, 0xAB gives "0x00AB" and 0x1234
        // gives "0x1234".
        int portId = ((SnmpInt)value).getValue ();
        if (portId == 0)
            return "0x0000";
        else if (portId < 0x10)
            return "0x000" + java.lang.Integer.toHexString (portId).toUpperCase ();
        else if (portId < 0x100)
            return "0x00" + java.lang.Integer.toHexString (portId).toUpperCase ();
        else if (portId < 0x1000)
            return "0x0" + java.lang.Integer.toHexString (portId).toUpperCase ();
        else
            return "0x" + java.lang.Integer.toHexString (portId).toUpperCase ();
    }

    /**
     * Writes a number of bytes in the largest unit of 1024 that it reaches, e.g. 1536 gives
     * "1.5 KB" with the format "0.#".
     */
    public static String convertMemoryUnit(long bytes, java.text.DecimalFormat format) {
        // Divides by 1024 until the value drops below 1024 or the unit reaches PB. For example,
        // 1024 gives "1 KB" with format "0.#", and values past the PB range stay in PB.
        String[] units = { "B", "KB", "MB", "GB", "TB", "PB" };
        double value = bytes;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return format.format(value) + " " + units[unit];
    }

    /**
     * Returns uncounted when no flag bit is set, otherwise null.
     */
    public static Object clmLicenseFlag (SnmpVar value) {
        // Any set bit means the licence is counted, so the result is null. An empty or all-zero
        // flag gives "uncounted".
        byte [] b = ((SnmpString) value).getValue ();
        int max = b.length * 8;
        for (int i = 0; i < max; i++)
            if (SnmpString.getBitBase0 (b, i))
                return null;

        return "uncounted";
    }

    public static Object clmLicenseFlag (SnmpVar value, boolean isGracePeriod) {
        byte [] b = ((SnmpString) value).getValue ();
        int max = b.length * 8;
        for (int i = 0; i < max; i++) {
            if (SnmpString.getBitBase0 (b, i)) {
                // The enum table is fetched on each call when a bit is set; unlike the class
                // fields, it is not cached.
                MibEnum[] enums = MibNode.get ("clmLicenseFlag").getEnums ();
                // Outside the grace period, bit 4 is cleared in the byte array that getValue
                // returned before the Bits display is built, so that flag does not appear.
                if(isGracePeriod == false){
                	SnmpString.clearBitBase0 (b, 4);
                }
                return new Bits (
                    enums,
                    b);
            }
        }

        return "uncounted";
    }

    /**
     * Type of a licence that may be in its grace period (seconds left): "Grace Expired" at 0,
     * else the flags, with the grace bit shown only for less than 120 days left.
     */
    public static Object clmLicenseFlag (SnmpVar value, int gracePeriod) {
        if (gracePeriod == 0) {
            return "Grace Expired";
        }
        // 120 days is 10,368,000 seconds, measured in whole days. For example, 119 days left keeps
        // bit 4 shown, while exactly 120 days clears it.
        return clmLicenseFlag(value, gracePeriod / 86400 < 120);
    }

    /**
     * Grace period left of a licence that is not installed (flag bit 2 clear): days and hours,
     * or minutes and seconds under an hour; "" when installed or expired.
     */
    public static Object clmLicenseGracePeriodLeft (int gracePeriod, SnmpVar flag) {
        byte [] b = ((SnmpString) flag).getValue ();
        if (gracePeriod == 0 || SnmpString.getBitBase0 (b, 2)) {
            return "";
        }
        // The seconds are split into days, hours, minutes and seconds. Days or hours hide the
        // smaller units. For example, 90061 gives "1 days 1 hours " and 3599 gives "59 mins 59
        // seconds ", each with a trailing space.
        int secs = gracePeriod % 60;
        int mins = gracePeriod / 60;
        int hours = mins / 60;
        int days = hours / 24;
        hours = hours % 24;
        mins = mins % 60;
        if (hours > 0 || days > 0) {
            return (days > 0 ? days + " days " : "") + (hours > 0 ? hours + " hours " : "");
        }
        return (mins > 0 ? mins + " mins " : "") + (secs > 0 ? secs + " seconds " : "");
    }

    /**
     * Changes a precedence of -1 to 99.
     *
     * @param value The IpFilter precedence
     * @return null
     */
    public static Object cippfIpFilterPrecedence (SnmpVar value) {
        // -1 is rewritten to 99 in the SnmpInt passed in, and null is returned, so the change is
        // visible only through that object.
        int precedence = ((SnmpInt)value).getValue ();
        if (precedence == -1) {
            ((SnmpInt)value).setValue (99);
        }
        return null;
    }


    public static Object cippfIpFilterSrcPortLow (SnmpVar value) {
        return cippfIpFilterSrcPortHigh (value);
    }

    /**
     * Port numbers whose display names sit at the same index in _INetPortNumberDisplay, so entries
     * must be added to both arrays in step.
     */
    static final long [] _INetPortNumberValue = {
         20,
         21,
         22,
         23,
         25,
         65,
         53,
         69,
         80,
        115,
        123,
        143,
        161,
        162,
        514,
        1812,
        5988,
        5989,
    };

    static final String [] _INetPortNumberDisplay = {
        "ftp-data",
        "ftp",
        "ssh",
        "telnet",
        "smtp",
        "tasacs-ds",
        "dns",
        "tftp",
        "www",
        "sftp",
        "ntp",
        "http",
        "snmp",
        "snmp-trap",
        "syslog",
        "radius",
        "wbem-http",
        "wbem-https",
    };


    /**
     * Looks up the port in the parallel tables, so 80 gives "www" and 514 gives "syslog". An
     * unlisted port returns null. The low and high source and destination port formatters all
     * share this.
     */
    public static Object cippfIpFilterSrcPortHigh (SnmpVar value) {
        long port = ((SnmpGauge) value).getValue ();
        for (int i = 0; i < _INetPortNumberValue.length; i++)
            if (port == _INetPortNumberValue [i])
                return _INetPortNumberDisplay [i];
        return null;
    }

    public static Object cippfIpFilterDestPortLow (SnmpVar value) {
        return cippfIpFilterSrcPortHigh (value);
    }

    public static Object cippfIpFilterDestPortHigh (SnmpVar value) {
        return cippfIpFilterSrcPortHigh (value);
    }

    /**
     * TOS codes lined up by index with _TosDisplay.
     */
    static final long [] _TosValue = {
        0,
        1,
        2,
        4,
        8
    };

    static final String [] _TosDisplay = {
        "normal-service",
        "monetary-cost",
        "reliability",
        "throughput",
        "delay"
    };

    /**
     * The first match in the parallel TOS tables wins; for example, 4 gives "throughput". Unknown
     * codes return null.
     */
    public static Object cippfIpFilterTos (SnmpVar value) {
        int tos = ((SnmpInt) value).getValue ();

        for (int i = 0; i < _TosValue.length; i++)
            if (tos == _TosValue [i])
                return _TosDisplay [i];
        return null;
    }

    /**
     * ICMP type numbers lined up by index with _ICMPTypeDisplay.
     */
    static final long [] _ICMPTypeValue = {
        0,
        3,
        5,
        8,
        11,
        30
    };

    static final String [] _ICMPTypeDisplay = {
        "echo-reply",
        "unreachable",
        "redirect",
        "echo",
        "time-exceeded",
        "traceroute"
    };

    /**
     * The same parallel-table lookup as for TOS; for example, 11 gives "time-exceeded", and an
     * unlisted type gives null.
     */
    public static Object cippfIpFilterICMPType (SnmpVar value) {

        int type = ((SnmpInt) value).getValue ();

        for (int i = 0; i < _ICMPTypeValue.length; i++)
            if (type == _ICMPTypeValue [i])
                return _ICMPTypeDisplay [i];
        return null;

    }

    public static String toCauseString(int cause) {
        // Exposes the cause labels for callers that hold a plain int rather than an SnmpVar.
        return MibEnum.getLabel (_IfOpStatusCause, cause);
    }

    /**
     * Converts an ifIndex to its interface name; 0 gives an empty string.
     * @param value IfIndex 
     * @return ifName
     */
    public static Object cIpNetworkGigEIfIndexToDiscover (SnmpVar value) {
    	// Uses the static IfIndexUtil naming, not _IfIndexIf, and wraps the result in an
    	// SnmpString. cdsmFCMultiFieldMatchIntf below returns a plain String instead.
    	int ifIndex = (((SnmpInt)value).getValue ());
    	if (ifIndex == 0) {
    		return new SnmpString ("");
    	}
    	return new SnmpString (IfIndexUtil.ifIndexToName(ifIndex));
    }
    
    /**
     * Converts an ifIndex to its interface name; 0 gives an empty string.
     * @param value IfIndex 
     * @return ifName
     */
    public static Object cdsmFCMultiFieldMatchIntf (SnmpVar value) {
    	int ifIndex = (((SnmpInt)value).getValue ());
    	if (ifIndex == 0) {
    		return ("");
    	}
    	return (IfIndexUtil.ifIndexToName(ifIndex));
    }

    public static Object cpsmFabricBindSwitchWwn (SnmpVar value) {
        return (dmPrincipalSwitchWwn (value));
    }
    
    public static Object cpsmFabricBindEnfSwitchWwn (SnmpVar value) {
    	return (dmPrincipalSwitchWwn (value));
    }

    public static Object cpsmFabricBindDiffSwitchWwn (SnmpVar value) {
        return (dmPrincipalSwitchWwn (value));
    }
    public static Object cpsmFabricBindSwwnR1 (SnmpVar value) {
        return (dmPrincipalSwitchWwn (value));
    }

    /**
     * Decodes the expiry date.
     * @param value The DateAndTime octet string
     * @return the decoded date
     */
    public static Object ccmCommonUserExpiryDate(SnmpVar value) {
        // Unlike csyClockDateAndTime, this passes false as the second SnmpDateAndTime argument.
        return new SnmpDateAndTime (((SnmpString) value).getValue (), false);
    }

    public static Object cIsnsRegEntityTimestamp(SnmpVar value) {
        return (csyClockDateAndTime(value));
    }
    /**
     * Decodes a DateAndTime value.
     * @param value The DateAndTime octet string
     */
    public static Object csyClockDateAndTime (SnmpVar value) {
        return new SnmpDateAndTime(((SnmpString) value).getValue ());
    }

    /**
     * Shows a zero maximum as an empty string.
     * @param value The number
     */
    public static Object clmNoOfLicenseMaxUsages (SnmpVar value) {

        if (((SnmpInt) value).getValue () == 0)
            return ("");
        else
            return (((SnmpInt) value).toString ());
    }

    /**
     * Shows In Use when the usage count is positive, otherwise Unused.
     * @param value The NoOfLicenseCurrentUsages value
     */
    public static Object clmNoOfLicenseCurrentUsages (SnmpVar value) {

        if (((SnmpInt) value).getValue () > 0)
            return ("In Use");
        else
            return ("Unused");
    }

	public static Object cAAAServerTimeOut (SnmpVar value){
			return cAAAServerRetransmits (value);
	}

	/**
	 * Shows 0 as default.
	 * @param value The cAAAServerRetransmits value
	 * @return An appropriate Object
	 */
	public static Object cAAAServerRetransmits (SnmpVar value){
		  // Non-zero values are returned as the original SnmpVar, not as text. cAAAServerTimeOut
		  // shares this.
		  return (((SnmpGauge)value).getValue () == 0) ? "default" : value;
	}

	/**
	 * Formats the set bits using the MIB's enum labels.
	 * @param value
	 * @return
	 */
	public static Object cfsPendingConfOwnerIDType(SnmpVar value) {
		// The enum table is looked up by node name on every call.
		return (SnmpString.bitsToStringBase0(((SnmpString) value).getValue(),
				MibNode.get("cfsPendingConfOwnerIDType").getEnums()));
	}

	/* When more than one VSAN is reported, only the first one (4 bytes) is kept. */
	public static Object cfsFeatureOpScopeVal (SnmpVar value){
		// The octet string is decoded as a list of VSANs. More than one entry is reported on
		// standard error, and only the first four bytes are kept as a single-element list.
		long[] vsans = SnmpLongList.valueOf (((SnmpString) value).getValue ());
		if(vsans.length > 1) {
			System.err.println("wrong cfsFeatureOpScopeVal : " + value.toString());
			byte[] b = ((SnmpString) value).getValue();
			byte[] vsanB = new byte[4];
			System.arraycopy(b, 0, vsanB, 0, vsanB.length);
			return (new SnmpLongList(vsanB));
		}
		else
		 return (new SnmpLongList (((SnmpString) value).getValue ()));
	}

	/**
	 * This routine is for transforming the Last Action object in CFS Distribution
	 * @param value
	 * @return
	 */
	public static Object cfsFeatureOpLastAction (SnmpVar value){
			// Action code 1 shows as blank; other codes are looked up in the cached labels.
			if(((SnmpInt)value ).getValue () == 1) {
				return "";
			} else
				return MibEnum.getLabel (_cfsFeatureOpLastAction,
										((SnmpInt) value).getValue ());
	}

	public static Object cfsFeatureOpLastActionResultAdv (SnmpVar cfsFeatureOpLastAction, SnmpVar value,
							String failureReason){
			// When the last action code is 1 the result is blank, whatever the result code.
			if(((SnmpInt)cfsFeatureOpLastAction ).getValue () == 1) {
				return "";
			}
			String strLastActionResult = MibEnum.getLabel (_cfsFeatureOpLastActionResult,
										((SnmpInt) value).getValue ());
			// Only the exact label "failed" gets " - " and the caller's reason appended.
			if(strLastActionResult.equals("failed")){
				strLastActionResult=strLastActionResult+" - "+failureReason;
			}
			return strLastActionResult;

	}

	/* An undefined placeholder is shown as an empty string */
	public static Object sysLocation (SnmpVar value) {
		// Only the exact placeholder text becomes an empty SnmpString; other values pass through.
		// sysContact below follows the same rule with its own placeholder.
		if (value instanceof SnmpString && (((SnmpString)value).toString().equals("<sysLocation undefined>")))
			return (new SnmpString (""));
		else
			return (value);
	}

	/* An undefined placeholder is shown as an empty string */
	public static Object sysContact (SnmpVar value) {
		if (value instanceof SnmpString && (((SnmpString)value).toString().equals("<sysContact undefined>")))
			return (new SnmpString (""));
		else
			return (value);
	}

	public static Object cfdaConfigDeviceId (SnmpVar value) {
		return (MibVariableFormat.cIsnsRegIscsiNodeWwnToken (value));
	}

	/*
	  Shows an OID by its MIB name
	 */
	public static Object cNotifCtrlOID(SnmpVar value) {
	    // An OID is shown by its MIB name; other types are returned unchanged.
	    if (value instanceof SnmpOID) {
	    	return MibNode.oidToName(((SnmpOID)value).getValue());
	    }
		return (value);
	}


	public static Object cpkiRevokeCheckMethods(SnmpVar value) {
	    // Each byte is a method code: 1 is none, 2 is crl and 3 is ocsp. Codes of 0 or below are
	    // skipped, and a code above 3 throws ArrayIndexOutOfBoundsException. For example, bytes 2
	    // and 3 give "crl, ocsp".
	    byte[] b = ((SnmpString)value).getValue();
	    String[] revokeChkMethodString = {
	        "none",
	        "crl",
	        "ocsp"
	        };

	    // map each method byte to its name
        StringBuffer buf = new StringBuffer();
	    for (int i = 0; i < b.length; i++) {
            int byteValue = (int)b[i];
            if (byteValue >= 1) {
                if(i != 0) buf.append(", ");
            	buf.append(revokeChkMethodString[byteValue - 1]);
            }
        }
	    
        return buf.toString();
	}

    /**
     * @param value The cficonSlotReservedPN value
     * @return the reserved port addresses
     */
    public static Object cficonSlotReservedPN(SnmpVar value) {
        return (new FiconPortAddrList(((SnmpString) value).getValue()));
    }

    /**
     * @param value The cficonLogicReservedPN value
     * @return the reserved port addresses
     */
    public static Object cficonLogicReservedPN(SnmpVar value) {
        return (new FiconPortAddrList(((SnmpString) value).getValue()));
    }

    /**
     * A VSAN of 0 is shown as an empty string.
     * @param value The Vsan Value
     * @return any string to set to this vsan column
     */
     public static Object cigIscsiInitTgtSecondaryVsan(SnmpVar value) {
        // A secondary VSAN of 0 shows as empty; other values are printed in decimal.
        if (value instanceof SnmpInt &&
            ((SnmpInt)value).getValue () == 0)
            return "";
        else
            return Integer.toString (
                    ((SnmpInt)value).getValue ());
     }

    /**
     * Represents the route type as a boolean: true unless the value is 1.
     *
     * @param value The ipCidrRouteType/cInetCidrRouteType value
     * @return 'true' or 'false'
     */
	public static Object ipCidrRouteType (SnmpVar value) {
		return (cInetCidrRouteType (value));
	}
	public static Object cInetCidrRouteType (SnmpVar value) {
		// A non-integer value also gives "false".
		return (value instanceof SnmpInt &&
				((SnmpInt) value).getValue () != 1)
				? "true" : "false";
	}

	/*  Returns an empty string when sign is 1; otherwise the counter value,
	    prefixed with '-' when sign is 3.
	 */
	public static Object cHcAlarmAbsValue(SnmpVar sign, SnmpVar value) {
		// A sign of 1 gives an empty string and a sign of 3 adds a minus. Any other sign prints
		// the counter unsigned.
		if (((SnmpInt)sign).getValue () == 1) {
			return "";
		} else {
			StringBuffer sb = new StringBuffer();
			if (((SnmpInt)sign).getValue () == 3) sb.append("-");
			sb.append((SnmpCounter64)value);
			return sb.toString();

		}
	}

	/*  The threshold is given as high and low 32-bit halves, which are
	    combined into one 64-bit value.
	 */
	public static Object cHcAlarmFallingThreshAbsValueLo(SnmpVar sign, SnmpVar hiVar, SnmpVar loVar) {
		return cHcAlarmRisingThreshAbsValueLo(sign, hiVar, loVar);
	}
	
	public static Object cHcAlarmRisingThreshAbsValueLo(SnmpVar sign, SnmpVar hiVar, SnmpVar loVar) {
		// Both halves are read as unsigned 32-bit gauges before the sign is checked.
		long hi = ((SnmpGauge)hiVar).getValue ();
		long lo = ((SnmpGauge)loVar).getValue ();

		if (((SnmpInt)sign).getValue () == 1) {
			return "";
		} else {
			StringBuffer sb = new StringBuffer();
			if (((SnmpInt)sign).getValue () == 3) sb.append("-");
			// A zero high half prints the low half directly. Otherwise both halves are laid out as
			// eight big-endian bytes and read as one 64-bit number; for example, hi 1 with lo 0
			// gives 4294967296.
			if (hi != 0) {
				// big-endian bytes of the high half followed by the low half
				long[] ids = new long[] { hi, lo};
				byte[] b = new byte[8];
				for (int i = 0, bCount = 0; i < 2; i++) {
					b[bCount++] = (byte) ((ids[i] >> 24) & 0xffL);
					b[bCount++] = (byte) ((ids[i] >> 16) & 0xffL);
					b[bCount++] = (byte) ((ids[i] >> 8) & 0xffL);
					b[bCount++] = (byte) (ids[i] & 0xffL);
				}
				BigInteger bValue = new BigInteger(b);
				SnmpCounter64 counterV = new SnmpCounter64(bValue);
				sb.append(counterV);
			} else {
				sb.append(lo);
			}
			return sb.toString();
		}
	}

    /**
     * Formats the set bits as comma-separated hex port numbers, joining
     * contiguous runs with a dash.
     */
    public static Object cficonRunCfgProhibitPrtNums(SnmpVar value) {
        return cficonProhibitPortNumbers(value);
    }
    
    public static Object cficonProhibitPortNumbers(SnmpVar value) {
        // Bits are indexed with getBitBase0, and each position is printed in hex. For example,
        // bits 1, 2, 3 and 8 set give "1-3,8". No set bits give an empty string.
        final byte [] b = ((SnmpString) value).getValue();
        final StringBuffer sb = new StringBuffer();

        int i;
        int j;
        int max = b.length*8-1;
        // initialization: bring to the first set bit
        for (i = 0; i <= max && !SnmpString.getBitBase0(b, i); i++);

        // scanning the bits starting from first set bit
        while (i <= max) {
            // append previously located first set bit
            if (sb.length() > 0) sb.append(',');
            sb.append(Integer.toHexString(i)); 
            // find subsequent contiguous set bits range
            // advance j as long as bits are set
            while(true) {
                // j walks past the run that starts at i. The dash and the last bit are added only
                // when the run is longer than one bit.
                for (j = i+1;j <= max && SnmpString.getBitBase0(b, j); j++);
                // if contiguous range found
                if (j > i+1) { 
                    // add range separator and last contiguous set bit
                    sb.append('-');
                    sb.append(Integer.toHexString(j-1));
                }
    
                // advance i as long as bits are unset
                for(i = j; i <= max && !SnmpString.getBitBase0(b, i); i++);
                // The inner loop exits only when no set bit is left, so the outer while finishes
                // after one pass.
                if (i <= max) { // found the next set bit, start a new range
                    sb.append(',');
                    sb.append(Integer.toHexString(i));
                } else { // no more scanning needed
                    break;
                }
            } // while(true)
        } // while (i <= max)
        return (sb.toString());
    }
    
    /**
     * Decimal text is parsed as an ifIndex and named through the supplied lookup. If parsing or
     * lookup throws, or the value is not a string, the raw text is returned.
     */
    public static String clmLicensedAppName(SnmpVar value, IfIndexIf ifIndexIf) {
        if (value instanceof SnmpString) {
            try {
                int ifIndex = Integer.parseInt(((SnmpString)value).toString());
                return ifIndexIf.ifIndexToName(ifIndex);
            } catch (Exception ex) {
                return value.toString();
            }
        } else
            return value.toString();
    }

    /**
     * The same parse, but with the static IfIndexUtil lookup, and failure or a non-string value
     * gives null instead of the raw text.
     */
    public static String clmLicensedAppName(SnmpVar value) {
        if (value instanceof SnmpString) {
            try {
                int ifIndex = Integer.parseInt(((SnmpString)value).toString());
                return IfIndexUtil.ifIndexToName(ifIndex);
            } catch (Exception ex) {
                return null;
            }
        } else
            return null;
    }

}
