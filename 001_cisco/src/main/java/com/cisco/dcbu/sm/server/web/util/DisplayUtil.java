/*
 * Static helpers that turn SAN inventory and zoning data into display text for the web pages: FC
 * ids, port speeds, link and switch statuses, zone member ids, and traffic statistics in a chosen
 * export unit. The zone member helpers all start from getZoneMemberId, which renders the raw
 * member bytes by member type. They then resolve that text against a caller-supplied Hashtable of
 * EndPortDO records to find a WWN, alias, FC id or switch interface. A few helpers query the
 * database through SQLLoader and ConnectionManager, or through a passed-in connection, print any
 * failure and return a default. The convert methods fill the string fields of each
 * StatisticsDataDO in the given list in place, using the formatTo helpers.
 */
package com.cisco.dcbu.sm.server.web.util;

import com.cisco.dcbu.jaxws.san.wo.EndPortDO;
import com.cisco.dcbu.jaxws.san.wo.StatisticsDataDO;
import com.cisco.dcbu.jaxws.san.wo.SwitchDO;
import com.cisco.dcbu.jaxws.san.wo.WwnDO;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpFcAddressId;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.mds.zm.ZoneMember;
import com.cisco.dcbu.lib.mds.zm.ZoneMemberFormat;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.util.PropertyWrapper;
import com.cisco.dcbu.lib.util.ReportUtil;
import com.cisco.dcbu.sm.common.model.NameValuePair;
import com.cisco.dcbu.sm.common.model.TableColumn;
import com.cisco.dcbu.sm.common.model.ZoneMemberBase;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.web.report.ColumnSet;

import java.net.InetAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * Utility functions for SM WEB GUI (excluding web report related).
 *
 */
public final class DisplayUtil
{
    
    public static final String EXPORT_UNITLESS = "export.unitless";
    public static final String EXPORT_UNIT = "export.unit";
    /**
     * Supervisor standby state value that isHotStandby compares against.
     */
    public static final int STANDBY_HOT = 9;
    
    /**
     * convert a byte array to Wwn object.
    */
    public static Wwn getWwn(byte[] w)
    {
        // A null byte array yields null rather than a Wwn.
        if (w != null)
        {
            return new Wwn(w);
        }
        return null;
    }
			
    /**
     * convert a 24bit int interger id to a printable string, with 0xXXXXXX format.
    */
    public static String getFormattedFcId(int fcid)
    {
        // Integer.toHexString gives lowercase digits with no leading zeros, so the switch
        // left-pads them to six digits; e.g. 0x1a2b gives "1a2b", length 4, padded to "001a2b" and
        // returned as "0x001a2b". Ids needing seven or eight hex digits, including every negative
        // int, match no case and are returned unpadded.
        String str = Integer.toHexString(fcid);
        int length = str.length();
        switch (length)
        {
	    case 0 :
	        str = "000000";
	        break;
	    case 1 :
	        str = "00000" + str;
	        break;
	    case 2 :
	        str = "0000" + str;
	        break;
	    case 3 :
	         str = "000" + str;
	         break;
	    case 4 :
	         str = "00" + str;
	         break;
	    case 5 :
	         str = "0" + str;
	         break;
        }
        return ("0x" + str);
    }

    /**
     * The pattern "0" has no fraction digits, so formatSpeed rounds to a whole number using
     * DecimalFormat's default half-even rounding.
     */
    private static final DecimalFormat NUM_FORMAT = new DecimalFormat("0");

    /**
     * convert a long format port speed to a String, with proper format such as 1Gb or 1Mb.
     */
    public static String formatSpeed (long l)
    {
        // Thresholds are decimal powers of 1000, checked from the largest down, so the first one l
        // reaches picks the unit; e.g. 4250000000 gives 4.25, formatted "4", returned as "4Gb",
        // and 1500000 gives 1.5, rounded half-even to "2Mb". Values under 1000, including zero and
        // negatives, keep their number with suffix "b", e.g. -5 gives "-5b".
        double d = 0;
        String suffix = null;
        if (l >= 1000000000L)
        {
            d = l / 1000000000.0;
            suffix = "Gb";
        }
        else if (l >= 1000000L)
        {
            d = l / 1000000.0;
            suffix = "Mb";
        }
        else if (l >= 1000L)
        {
            d = l / 1000.0;
            suffix = "Kb";
        }
        else
        {
            d = l;
            suffix = "b";
        }
        if (suffix != null)
        {
            return NUM_FORMAT.format(d) + suffix;
        }
        else
        {
            return Long.toString(l);
        }
    }

    /**
     * convert a boolean isPresent value and an integer operStatusCause to a String,
     * with proper format.
     */
    public static String getEndPortStatus(boolean isPresent, int operStatusCause, long lastScanTime)
    {

        // The kk pattern prints hours 1 to 24, and the pattern ends with a space after the zone; a
        // new formatter is built on every call.
        SimpleDateFormat dateFmt = new SimpleDateFormat("kk:mm MM/dd/yyyy z ");
        // SimpleDateFormat.format(Object) accepts a Number and reads it as epoch milliseconds, so
        // the boxed lastScanTime is formatted directly; the timestamp is built even when the
        // result is "ok" and does not use it.
        String tstamp = dateFmt.format(new Long(lastScanTime));
        // Presence is checked before the cause, so an absent port reports "Link not connected"
        // whatever its cause. A present port with cause 2 is the only "ok" case; any other cause
        // is rendered by MibVariableFormat and joined to the timestamp with a comma.
        if (!isPresent)
        {
            return ("Link not connected, " + tstamp);
        }
	else if (operStatusCause != 2)
        {
            return (MibVariableFormat.toCauseString(operStatusCause) + "," + tstamp);
        }
        else
        {
            return ("ok");
        }
    }

    /**
     * initize a ColumnSet.
     */
    public static ColumnSet initSet(Iterator itr, int round, String header)
    {
	    // Consumes exactly round elements from the iterator, so repeated calls on the same
	    // iterator split one column list into consecutive sets. Too few remaining elements make
	    // next() throw NoSuchElementException, and a negative round fails on the array allocation.
	    TableColumn[] columnArray = new TableColumn[round];
	    ColumnSet set = new ColumnSet();

	    for (int i = 0; i < round; i++)
	    {
	        columnArray[i] = (TableColumn)itr.next();
	    }
	    set.setHeader(header);
	    // Arrays.asList gives a fixed-size list view backed by columnArray.
	    set.setColumnSet(Arrays.asList(columnArray));
	    return set;
    }	
    
    /**
     * Provides the status of a NPV link with operStatusCause.
     * 
     * @param operStatusCause
     * @param isPresent
     * @param lastSeen
     * @return
     */
    public static String getNpvLinkOperStatusCause(int operStatusCause, boolean isPresent, long lastSeen)
    {
	    // Checks run in a fixed order: absence wins over any cause, cause 108 gets its own trunk
	    // text, any other cause except 2 collapses to "unknown" rather than a cause string, and
	    // only cause 2 yields "ok".
	    if (!isPresent)
        {
            // SnmpTimeticks supplies the date format, and Date reads lastSeen as epoch
            // milliseconds.
            return "last seen " + SnmpTimeticks.getDateFormat().format(new Date(lastSeen));
        }
	    else if (operStatusCause == 108)
        {
            return "Trunk Not Fully Active";
        }
        else if(operStatusCause != 2)
        {
        	return "unknown";
        }
        else
        {
            return ("ok");
        }
    }

    /**
     * Convert the zone member id to a printable String, according to the member type.
     */
    public static String getZoneMemberId(int memberType, byte[] memberId)
    {
        // Starting from "" means any type whose case leaves name unset still returns an empty
        // string.
        String name = "";
        switch(memberType)
        {
            case 1:
            case 11:
                name = SnmpString.toHexString(memberId);
                break;
            // Each of the first two bytes is masked to 0 to 255 and printed as unpadded hex; e.g.
            // bytes 0x0a and 0x05 give "0xa, port:0x5". An array shorter than two bytes throws
            // ArrayIndexOutOfBoundsException.
            case 2:
                name = "0x" + Integer.toHexString(memberId[0] & 0xff) + ", port:0x" 
                       + Integer.toHexString(memberId[1] & 0xff) ; 
                break;
            case 3:
            case 12:
                name = SnmpFcAddressId.toHexString(memberId);
                break;
            case 4:
                name = SnmpString.toHexString(memberId);
                break;
            // The bytes are decoded as text with the platform default charset.
            case 5:
                name = new String(memberId);
                break;
            case 6:
                byte[] wwnArray = null;
                // For 12- or 10-byte ids, the last 8 bytes are shown as a WWN before the interface
                // name. Otherwise only the interface name, decoded from offset 0, is shown.
                if (memberId.length == 12 || memberId.length == 10)
                {
                    wwnArray = new byte[8];
                    System.arraycopy(memberId, memberId.length - 8, wwnArray, 0, 8);
                }

                String swwn = null;
                if (wwnArray != null)
                {
                    swwn = SnmpString.toHexString(wwnArray);
                }

                // If memberId.length is 12 or 10
                if (swwn != null)
                {
                    // In both branches the interface index is read starting at offset 0 of
                    // memberId.
                    String IfIndexName = IfIndexUtil.ifIndexToName(ZoneMemberFormat.getIfFormatIfIndex (memberId, 0));
                    name = swwn + " " + IfIndexName;
                }
                // otherwise only the interface name
                else
                {
                    name = IfIndexUtil.ifIndexToName(ZoneMemberFormat.getIfFormatIfIndex (memberId, 0));
                }
                break;
            case 7:
                {
                    // Bytes 1 to 4 are combined big-endian into an int interface index; each byte
                    // is shifted and masked because Java bytes are signed and would otherwise
                    // sign-extend into the higher bits. E.g. bytes 01 02 03 04 give 0x01020304,
                    // which IfIndexUtil then names. At least five bytes are required.
                    int portNum = ((memberId[1] << 24) & 0xff000000)| ((memberId[2] << 16) & 0x00ff0000) |
                                  ((memberId[3] << 8) & 0x0000ff00) | (memberId[4] & 0x000000ff);
                    String portName = IfIndexUtil.ifIndexToName(portNum);

                    name = "0x" + Integer.toHexString(memberId[0] & 0xff) + " port:" + portName;
                }
                break;
            case 8:
                // The first four bytes are the address; when more than four bytes are present the
                // next four are a mask, shown as "addr/mask", and an array of five to seven bytes
                // makes the second arraycopy throw.
                byte[] ip = new byte[4], mask = new byte[4];
                System.arraycopy(memberId, 0, ip, 0, 4);
                if (memberId.length > 4)
                {
                    System.arraycopy(memberId, 4, mask, 0, 4);
                    name = SnmpIpAddress.toString(ip) + "/" + SnmpIpAddress.toString(mask);
                }
                else
                {
                    name = SnmpIpAddress.toString(ip);
                }

                break;
            default :
                    // A non-null array is returned as default-charset text at once, bypassing the
                    // null guard below; a null array falls through and returns "".
                    if(memberId != null)
                        return new String(memberId);
                    break;
        }
        // Any null produced by a renderer above becomes "", so callers never receive null from
        // this method.
        if (name == null)
        {
            name = "";
        }
        
        return name;
    }

    /**
     * Get zone member Wwn string, given zone config information.
     *
    */
    public static String getZoneMemberWwn(int vsanId, int memberType, byte[] memberId, Hashtable table)
    {
        // memberName is the getZoneMemberId text and also serves as the Hashtable key for the
        // direct lookup; table maps such strings to EndPortDO records.
        String memberName = getZoneMemberId(memberType, memberId);
        String name = "";
        switch(memberType)
        {
            case 1:
            case 11:

                // Direct key lookup; when the port is missing or has no port WWN, the member bytes
                // are shown as hex instead.
                EndPortDO wr = (EndPortDO)table.get(memberName);
                if (wr != null)
                {
                    if (wr.getPortWwn() != null)
                        name = wr.getPortWwn().toString();
                    else
                        name = SnmpString.toHexString(memberId);
                }
                else
                {
                    name = SnmpString.toHexString(memberId);
                }
                break;

            case 3:
            case 12:
                // FC id members have no key lookup, so every entry is scanned and its FC id string
                // compared to memberName. Hashtable enumeration order is unspecified, so if
                // several ports share an FC id the first one seen that has a port WWN wins. The
                // break leaves only the while loop; a match without a WWN keeps scanning, and no
                // match leaves "".
                Enumeration keys = table.keys();
                while (keys.hasMoreElements())
                {
                    String key = (String) keys.nextElement();
                    EndPortDO port = (EndPortDO)table.get(key);
                    if (port != null)
                    {
                        if (port.getFcIdStr().equals(memberName))
                        {
                            if (port.getPortWwn() != null)
                            {
                                name = port.getPortWwn().toString();
                                break;
                            }
                        }
                    }
                }
                break;

            // The member bytes are read as an alias and matched through EndPortDO.getDeviceByAlias
            // over all table values; no device, or no port WWN, gives "".
            case 10:
            {
                EndPortDO device = EndPortDO.getDeviceByAlias(table.values(), new String(memberId));
                if ((device != null) && (device.getPortWwn() != null))
                {
                    name = device.getPortWwn().toString();
                }
                else 
                {
                    name = "";
                }
            }
            break;

            default :
                name = "";
                break;
        }
        // Same null guard as in getZoneMemberId.
        if (name == null)
        {
            name = "";
        }

        return name;
    }
    
        /**
     * Get zone member name string, given zone config information.
     *
    */
    public static String getZoneMemberName(int vsanId, int memberType, byte[] memberId, Hashtable table)
    {
        String memberName = getZoneMemberId(memberType, memberId);
        // The default display name comes from ZoneMember before the switch. Cases that do not
        // assign name, such as 2, 7 and unlisted types, return it unchanged, and case 10 keeps it
        // when no device matches.
        Object obj = ZoneMember.getZoneMemberName(vsanId, memberType, memberId, null);

		String name = obj.toString();

        switch(memberType)
        {
            case 1:
            case 11:

                // A miss on the string key falls back to matching the raw WWN bytes across all
                // values. A matched port shows its alias when that is non-blank, otherwise its
                // port WWN; with no match the ZoneMember name is kept unless blank, in which case
                // the bytes are shown as hex.
                EndPortDO wr = (EndPortDO)table.get(memberName);
                
                if (wr == null)
                {
                    wr = EndPortDO.getDeviceByWwn(table.values(), memberId);
                }
                
                if (wr != null)
                {
                    name = wr.getPortWwn().toString();
                    if (wr.getAlias() != null && wr.getAlias().trim().length() > 0)
                    {
                        name = wr.getAlias();
                    }
                }
                else if (name == null || name.trim().length() == 0)
                {
                    name = SnmpString.toHexString(memberId);
                }
                break;

            case 3:
            case 12:
                // Reset to "" so an FC id with no matching port gives an empty name rather than
                // the ZoneMember default. The comparison renders memberId with SnmpFcAddressId, as
                // getZoneMemberId does for these types, and the first matching port's alias is
                // taken; a null alias becomes "" at the end.
                name = "";
                Enumeration enm = table.keys();
                while (enm.hasMoreElements())
                {
                    Object key= enm.nextElement();
                    EndPortDO port = (EndPortDO)table.get(key);
                    if (port.getFcIdStr().equals(SnmpFcAddressId.toHexString(memberId)))
                    {
                        name = port.getAlias();
                        break;
                    }
                }
                break;

            case 10:
                EndPortDO device = EndPortDO.getDeviceByAlias(table.values(), new String(memberId));
                if (device != null)
                {
                    name = device.getAlias();
                }
                break;

            // Types 4, 5, 6 and 8 repeat the getZoneMemberId rendering, overriding the ZoneMember
            // default.
            case 4:
                name = SnmpString.toHexString(memberId);
                break;

            case 5:
                name = new String(memberId);
                break;
            case 6:
                byte[] wwnArray = null;
                if (memberId.length == 12 || memberId.length == 10)
                {
                    wwnArray = new byte[8];
                    System.arraycopy(memberId, memberId.length - 8, wwnArray, 0, 8);
                }

                String swwn = null;
                if (wwnArray != null)
                {
                    swwn = SnmpString.toHexString(wwnArray);
                }

                // if memberId.length is 12 or 10
                if (swwn != null)
                {
                    String IfIndexName = IfIndexUtil.ifIndexToName(ZoneMemberFormat.getIfFormatIfIndex (memberId, 0));
                    name = swwn + " " + IfIndexName;
                }
                // otherwise only the interface name
                else
                {
                    name = IfIndexUtil.ifIndexToName(ZoneMemberFormat.getIfFormatIfIndex (memberId, 0));
                }
                break;

            case 8:
                byte[] ip = new byte[4], mask = new byte[4];
                System.arraycopy(memberId, 0, ip, 0, 4);
                if (memberId.length > 4)
                {
                    System.arraycopy(memberId, 4, mask, 0, 4);
                    name = SnmpIpAddress.toString(ip) + "/" + SnmpIpAddress.toString(mask);
                }
                else
                {
                    name = SnmpIpAddress.toString(ip);
                }

                break;
            default :
                break;
        }
        
        // Besides null, the literal text "null" is cleared too, covering values that print as
        // "null".
        if (name == null || name.equals("null"))
        {
            name = "";
        }

        return name;
    }

    /**
     * Byte array corresponding to an LUN.
     *
    */
    public static byte[] getByteLunArray(long l)
    {
        // Delegates entirely to ZoneMemberBase.
        return ZoneMemberBase.getByteLunArray(l);
    }

    /**
     * Get zone member FcId string, given zone config information.
     *
    */
    public static String getZoneMemberFcId(int memberType, byte[] id, Hashtable table)
    {
        // Only WWN, alias and FC id member types resolve; every other type gives "". For FC id
        // types the rendered id itself is returned with no table lookup, so it need not belong to
        // any known port.
        String memberName = getZoneMemberId(memberType, id);
        String name = "";
        switch(memberType)
        {
            case 1:
            case 11:

                // Same two-step lookup as getZoneMemberName: the string key first, then a byte
                // match over all values.
                EndPortDO wr = (EndPortDO)table.get(memberName);
                if (wr == null)
                {
                    wr = EndPortDO.getDeviceByWwn(table.values(), id);
                }
                
                if (wr != null)
                {
                    name = wr.getFcIdStr();
                }
                break;

            case 10:
                EndPortDO device = EndPortDO.getDeviceByAlias (table.values(), new String(id));
                if (device != null)
                {
                    name = device.getFcIdStr();
                }
                break;

            case 3:
            case 12:
                name = memberName;
                    break;

            default :
                name = "";
                break;
        }
        return name;
    }


    /**
     * Get zone member switch interface string, given zone config information.
     *
    */
    public static String getZoneMemberSwitchInterface(int memberType, byte[] id, Hashtable table, 
                                                      int vsan, Hashtable ipTable)
    {
        // Builds switch-and-interface text per member type; cases 4 and 6 each run one database
        // query through getSwitchFromWwn per call.
        String memberName = getZoneMemberId(memberType, id);
        String name = "";
        switch(memberType)
        {
            case 1:
            case 11:

                EndPortDO wr = (EndPortDO)table.get(memberName);
                if (wr == null)
                {
                    wr = EndPortDO.getDeviceByWwn(table.values(), id);
                }
                
                if (wr != null)
                {
                    name = wr.getSwitchInterface();
                }
                break;

            case 3:
            case 12:
                // Linear scan as in getZoneMemberWwn: the first port in enumeration order whose FC
                // id string equals memberName wins, and no match leaves "".
                Enumeration keys = table.keys();
                while (keys.hasMoreElements())
                {
                    String key = (String) keys.nextElement();
                    EndPortDO port = (EndPortDO)table.get(key);

                    if (port != null && port.getFcIdStr().equals(memberName))
                    {
                        name = port.getSwitchInterface();
                        break;
                    }
                }
                break;

            case 10:
                EndPortDO device = EndPortDO.getDeviceByAlias (table.values(), new String(id));
                if (device != null)
                {
                    name = device.getSwitchInterface();
                }
                break;

            // The rendered id text from getZoneMemberId is returned unchanged.
            case 2:
                name = memberName;
                break;

            case 4:
                // IfIndexUtil derives a switch WWN from the interface WWN, and the switch name
                // found in the database is joined by a space to the interface WWN hex. If the
                // lookup finds nothing the switch part is "" and the result starts with a space.
                byte[] swWwn = IfIndexUtil.ifWwn2SwWwn(id);
                String ifId = SnmpString.toHexString(id);
                name = getSwitchFromWwn(swWwn) + " " + ifId;
                break;

            case 6:
                // SnmpIntList parses the first four bytes into the interface index. Only 12- or
                // 10-byte ids carry a trailing 8-byte switch WWN; for other lengths null is passed
                // to getSwitchFromWwn.
                byte[] tmp = new byte[4];
                System.arraycopy(id, 0, tmp, 0, tmp.length);
                int ifIndex = SnmpIntList.valueOf(tmp)[0];
                byte[] wwn = null;
                if (id.length == 12 ||
                    id.length == 10)
                {
                    wwn = new byte[8];
                    System.arraycopy(id, id.length - wwn.length, wwn, 0, wwn.length);
                }
                String name2 = IfIndexUtil.ifIndexToName(ifIndex);
                name = getSwitchFromWwn(wwn) + " " + name2;  
                break;

            case 7:
                // ipTable is keyed "vsan:index", with index being byte 0 read as 0 to 255; e.g.
                // vsan 10 and byte 0x03 look up "10:3". Bytes 1 to 4 form the interface index as
                // in getZoneMemberId, and with no address entry the rendered member id is returned
                // instead.
                int index = (id[0] & 0xff);
                String ip = (String)ipTable.get(vsan + ":" + index);
                int portNum = ((id[1] << 24) & 0xff000000)| ((id[2] << 16) & 0x00ff0000) |
                              ((id[3] << 8) & 0x0000ff00) | (id[4] & 0x000000ff);
                String portName = IfIndexUtil.ifIndexToName(portNum);
                if (ip != null)
                {
                    name = ip + " " + portName;
                }
                else
                {
                    name = memberName;
                }
                break;
            default :
                name = "";
                break;
        }
        return name;
    }

    /**
     * Get switch name using wwn.
     */
    private static String getSwitchFromWwn(byte[] wwn)
    {
        // The default "" is returned when SQL execution is unavailable, when no row matches, or
        // when any step throws.
        String ip = "";
        
        if (!SQLLoader.canExecute())
            return ip;
        
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try
        {
            con = ConnectionManager.getConnection();
            String sql = null;
            // The SQL text comes from SQLLoader under ZoneAction.SWITCH_STMT; its single parameter
            // is bound to the WWN bytes.
            sql = SQLLoader.getSql("ZoneAction.SWITCH_STMT");
        
            stmt = con.prepareStatement(sql);  
            stmt.setBytes(1, wwn);
            rs = SQLLoader.execute(stmt);    
            // Only the first row is read: column 1 holds raw address bytes and column 2 a system
            // name, and the name wins when non-null. InetAddress.getByAddress accepts only 4- or
            // 16-byte arrays and throws otherwise, which the catch turns into "" because ip is
            // assigned after it.
            if (rs.next())
            {
                byte[] b = rs.getBytes(1);
                String sysName = rs.getString(2);
                String addr = null;
				if (b != null)
				{
                    addr = InetAddress.getByAddress(b).getHostAddress();
				}
                
                ip = (sysName != null)? sysName: addr;
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        finally
        {
            // Resources are released in reverse order of acquisition, and the connection is handed
            // back through ConnectionManager.returnConnection rather than closed here.
            try
            {
                if (rs != null)    rs.close();
                if (stmt != null)  stmt.close();
                if (con != null)   ConnectionManager.returnConnection(con);
            }
            catch (Exception re)
            {
                re.printStackTrace();
            }
        }

        return ip;
    }

    /**
     * Display Ethernet switch status.
     * If this switch is not present, print when it was last seen.
     * If it is not manageable, print "No IP Address" when it has no address,
     * or the unmanageable cause when one is set.
     * Otherwise print "ok".
     *
     * @param   wrapper SwitchDO object that contains information about the switch.
     * @return  String representing the status.
     */

    public static String getEthSwitchStatus(SwitchDO wrapper)
    {
        // The first applicable rule decides: an absent switch shows when it was last seen; an
        // unmanageable one with no IP shows "No IP Address"; an unmanageable one with a cause
        // shows that cause. Everything else, including an unmanageable switch that has an IP but a
        // null cause, ends as "ok".
        String status = "";
        if (!wrapper.isPresent())
        {
            return "last seen " + SnmpTimeticks.getDateFormat().format(new Date(wrapper.getLastScanTime())); 
        }
        else
        {
            StringBuffer sb = new StringBuffer();
            if (!wrapper.isManagable())
            {
                if (wrapper.getIpAddress() == null)
                {
                    return "No IP Address";
                }
                else
                {
                    if (wrapper.getUnmanagableCause() != null)
                        return wrapper.getUnmanagableCause();
                }
            }
            if (sb.length() > 0)
            {
                sb.setLength(sb.length() - 1);
                status = sb.toString();
            }
            else
                status = "ok";
        }
        return status;
    }

    /**
     * Display end port status.
     * If this end port is present, then test if any operational cause is set,
     * if yes, generate a string representing what causes the end port status.
     * If no cause set, return "ok.
     *
     * @param   isPresent true if this port is present,
     *          operStatusCause causing the current operational status.
     * @return  String representing the port operational status.
     */
    public static String getEndPortStatus(boolean isPresent, int operStatusCause)
    {
        // Unlike the three-argument overload, this reports "Not Present" and adds no timestamp;
        // cause 2 is again the only "ok" value.
        if (!isPresent)
            return "Not Present";
        else if (operStatusCause != 2)
            return (MibVariableFormat.toCauseString(operStatusCause));
        else
            return "ok";
    }

   /**
    * Get search condition.
    * @param dbIdStr A String representing the local database switch Id.
    * @param field A pre-defined String field which is searched in the sql prepared statement.
    */
    public static String getSearchCondition (String dbIdStr, String field)
    {
        // Null destination arguments make the second clause drop out.
        return getSearchCondition (dbIdStr, field, null, null);
    }

   /**
    * Get search condition.
    * @param dbIdStr A String representing the local database switch Id.
    * @param field A pre-defined String field which is searched in the sql prepared statement.
    * @param dbDstIdStr A String representing the local database destination Id.
    * @param dstField A pre-defined String field which is searched in the sql prepared statement.
    */
    public static String getSearchCondition (String dbIdStr, String field, String dbDstIdStr, String dstField)
    {
        // Each id string is trimmed and parsed as a long, and the parsed number rather than the
        // raw text goes into the clause; non-numeric text throws NumberFormatException. E.g. " 42
        // " with field switch_id gives " AND switch_id=42 ". With both ids null the result is "",
        // so callers can append it unconditionally. Field names are inserted verbatim.
        String condition = "";
        if (dbIdStr != null)
            condition = " AND " + field + "=" + Long.parseLong(dbIdStr.trim()) + " ";
        if (dbDstIdStr != null)
            condition += (" AND " + dstField + "=" + Long.parseLong(dbDstIdStr.trim()) + " ");
        return condition;
    }

   /**
    * Format pm stats to be displayed on WEB.
    * @param value A double value that should be converted for the purpose of display.
    */
    public static double formatPmStat (double value)
    {
        return formatPmStat (value, false);
    }

   /**
    * Format pm stats to be displayed on WEB, for Ethernet ports.
    * @param value A double value that should be converted for the purpose of display, for Ethernet ports.
    */
    public static double formatEthPmStat (double value)
    {
        return formatPmStat (value, true);
    }

   /**
    * Format pm stats to be displayed on WEB, for Eth or FC ports.
    * @param value A double value that should be converted for the purpose of display.
    */
    public static double formatPmStat (double value, boolean eth)
    {
        // Negative values become NaN to mark missing data, and Ethernet values are scaled by 10/8
        // before flooring. E.g. 800 on Ethernet gives 1000.0, 1234.9 on FC gives 1234.0, and -1
        // gives NaN because Math.floor keeps NaN.
        double formatValue = (value < 0)? Double.NaN: (eth? (value * 10.0/8): value);
        formatValue = Math.floor(formatValue);
        return (formatValue);
    }

 /**
  * Get group type.
  * @param con A database connection being used.
  * @param groupId A long integer representing group Id.
  */
  public static int getGroupType (Connection con, long groupId)
  {
      // The caller owns con: only the result set and statement are closed here. A result of -1
      // means no row was found or a failure occurred.
      PreparedStatement stmt = null;
      String sql = null;
      ResultSet rs = null;
      int groupType = -1;

      try 
      {
          // The SQL text comes from SQLLoader under Inventory.GROUP_TYPE, with the group id as its
          // only parameter; the first column of the first row is the type.
          sql = SQLLoader.getSqlStmt("Inventory.GROUP_TYPE");
          stmt = con.prepareStatement(sql);
          stmt.setLong(1, groupId);
          rs = SQLLoader.execute(stmt);
          
          if(rs.next())
              groupType =rs.getInt(1);

      } catch (Exception ex) 
      {ex.printStackTrace(); return groupType; }
      finally{DbUtil.close(rs);DbUtil.close(stmt);}
      return groupType;
  }

  /**
   * Get switch model.
   * @param wrapper SwitchDO object that contains switch info.
   */
    public static String getSwitchModel(SwitchDO wrapper)
    {
        // A model string stored on the switch takes precedence; otherwise the name is derived from
        // the numeric model type and the switch WWN.
        if ( wrapper.getNonMdsModel() != null)
        {
            return wrapper.getNonMdsModel();
        }

        return(getSwitchModelString(wrapper.getModelType(), wrapper.getSwWwn()));
    }

  /**
   * Get formatted switch model.
   * @param type int representing device type (MDS or non-MDS).
   * @param wwn Wwn representing device wwn.
   */
    public static String getSwitchModelString(int type, WwnDO wwn)
    {
        // FRUConstants maps the type code to a model name. For unknown codes the vendor that
        // WwnDictionary registers for the WWN is shown, and "Other" when neither the type nor the
        // WWN is recognized or when the WWN is null.
        String model = com.cisco.dcbu.lib.mds.FRUConstants.getMDSModelName(type);
        if (model == null)
        {
            if (wwn != null)
            {
                 model = WwnDictionary.getVendor(wwn.toWwn().getValue());
                 return (model == null)? "Other": model;
            }
            else
            {
                return "Other";
            }
        }
        return (model);
    }

  /**
   * Get switch vendor.
   * @param wrapper SwitchDO object that contains switch info.
   */
    public static String getSwitchVendor(SwitchDO wrapper)
    {
        String vendor = "";
        // The switch WWN must be non-null, since it is dereferenced before any check. The fixed
        // vendor label in the code is used when the dictionary flags the WWN as that vendor's or
        // when isSN5428 matches; otherwise WwnDictionary's vendor lookup is returned.
        WwnDO wwn = wrapper.getSwWwn();
        vendor = (WwnDictionary.isCiscoWwn(wwn.toWwn().getValue()) || isSN5428(wrapper)) ? "Cisco" : WwnDictionary.getVendor(wwn.toWwn().getValue());
        return vendor;
    }

   /**
    * Is this switch one of the SN5428 model types?
    */
    public static boolean isSN5428 ( SwitchDO wrapper)
    {
        // True only for the two listed model type codes.
        return (wrapper.getModelType() == 475 || wrapper.getModelType() == 529);
    }
  
    /**
     * True only for model type codes 375, 376 and 377; every other code gives false.
     */
    public static boolean isMdsDirector ( SwitchDO switchDo )
    {
    	boolean bRc = false;
    	
    	switch(switchDo.getModelType())
    	{
	        case 375:
	        case 376:
	        case 377:
								    
				bRc = true;
				break;
				
			default:
				break;
		}
		
		return bRc;
    }
    
    /**
     * Hot standby means the supervisor standby state equals STANDBY_HOT, that is 9.
     */
    public static boolean isHotStandby ( SwitchDO switchDo)
    {
    	return (switchDo.getStandbySupState() == STANDBY_HOT);
    }
    
    /**
     * Compare two byte arrays representing wwn.
     *
     */
    public static boolean equal (byte [] wwn1, byte [] wwn2)
    {
        // Compares by hex rendering, so two different arrays holding the same bytes are equal;
        // e.g. two separate copies of one WWN return true.
        String wwn1HexString = com.cisco.dcbu.lib.snmp.SnmpString.toHexString(wwn1);
        String wwn2HexString = com.cisco.dcbu.lib.snmp.SnmpString.toHexString(wwn2);

        return wwn1HexString.equals(wwn2HexString);
    }
			    
    /**
     * Display ISL operational status, without ISL member counts.
     *
     * @return  String representing the status.
     */

    public static String getIslOperStatusCause(int operStatusCause, boolean isPresent, 
            long lastSeen)
    {
        // Passing 0 and 0 makes total minus actual zero, so the member-down branch never fires.
        return getIslOperStatusCause(operStatusCause, isPresent, 0, 0, lastSeen);
    }
						    
   /**
   ** Display ISL operational status. Check further to see the # of ISL members.
   *
   * @return  String representing the status.
   */

    public static String getIslOperStatusCause(int operStatusCause, boolean isPresent, int total, int
                                               actual, long lastSeen)
    {
        // Order matters: absence first, then cause 108, then a member shortfall, then any other
        // cause. A present link with cause 108 reports the trunk text even if members are down.
        // E.g. total 4, actual 3 with cause 2 gives "1 member(s) down". An actual count above the
        // total gives a negative difference and falls through to the cause checks.
        if (!isPresent)
        {
            return "last seen " + SnmpTimeticks.getDateFormat().format(new Date(lastSeen));
        }
	    else if (operStatusCause == 108)
        {
            return "Trunk Not Fully Active";
        }
        else if (isPresent && (total - actual) > 0)
        {
            return ((total - actual) + " member(s) down");
        }
        else if(operStatusCause != 2)
        {
            return (MibVariableFormat.toCauseString(operStatusCause));
        }
        else
        {
            return ("ok");
        }
    }

    /**
     * Generic lookup with no model-specific decoding.
     */
    public static String ifIndexToName (int ifIndex)
    {
        return (IfIndexUtil.ifIndexToName(ifIndex));
    }

    public static String ifIndexToName (int ifIndex, int model)
    {
        String portName;
        
        // FRUConstants' model family check decides first; then the listed model codes pick their
        // own IfIndexUtil decoders, and any other model uses the generic ifIndexToName.
        if(FRUConstants.isN5K(model))
        {
            portName = IfIndexUtil.ifIndexToNameForN5K(ifIndex, model);
        } else {
            switch (model)
            {
                case 601:
                    portName = IfIndexUtil.ifIndexToNameInagua(ifIndex);
                    break;
                case 606:
                case 773:
                    portName = IfIndexUtil.ifIndexToNameChester(ifIndex);
                    break;
				case 843:
					portName = IfIndexUtil.ifIndexToNameCassino(ifIndex);
					break;
                default:
                    portName = IfIndexUtil.ifIndexToName(ifIndex);
            }
        }
        return portName;
    }
    
    public static ArrayList<NameValuePair> getTemplatesFromDb() throws Exception 
    {
        // Reads every row of xmlDocs into name-value pairs; the name is "user.document-localhost"
        // built from the raw user name, the value uses ReportUtil's formatted user name, and both
        // use the formatted document name. Despite the throws clause, failures are printed and the
        // pairs gathered so far are returned. The finally block closes the result set, statement
        // and connection through DbUtil.
        ArrayList<NameValuePair> tempList = new ArrayList<NameValuePair>();
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        String suffix = "";
        String queryTemplatesSql = "select document_name, user_name from xmlDocs";
        
        try 
        {
            conn = ConnectionManager.getConnection();
            ps = conn.prepareStatement(queryTemplatesSql + suffix);
            rs = ps.executeQuery();
            
            String userName = null;
            String docName = null;
            
            while (rs.next()) 
            {
                docName = ReportUtil.formatTemplateName(rs.getString(1));
                userName = rs.getString(2);
                tempList.add(new NameValuePair(userName + "." + docName + "-localhost",
                                             ReportUtil.formatUserName(userName) + "." + docName));
            }
        }
        catch (Exception ex) 
        {ex.printStackTrace(); return tempList;}
        finally
        {DbUtil.close(rs); DbUtil.close(ps); DbUtil.close(conn);}
        return tempList;
    }
    
    /**
     * This method makes the line wrapping on fixed columns.
     * 
     * @param str
     * @param chars
     * @return
     */
    public static String formatLongString(String str, int chars)
    {
        // The output is HTML, with each piece ending in <BR/>. Lines are split on "\n" by
        // StringTokenizer, which skips empty tokens, so blank lines vanish; a null str gives "".
        String NL = "<BR/>";
        StringBuffer result = new StringBuffer();
        if (str != null)
        {
            StringTokenizer st = new StringTokenizer(str, "\n");
            while (st.hasMoreTokens())
            {
                String line = st.nextToken();

                // Lines longer than chars are cut into ceil(length / chars) pieces; e.g. "abcdefg"
                // with chars 3 gives to = 2, plus 1 for the remainder, so three pieces "abc",
                // "def" and "g". chars must be positive, because zero makes the division throw
                // ArithmeticException.
                if (line.length() > chars)
                {
                    int to = line.length() / chars;
                    if (line.length() % chars != 0)
                    {
                        to++;
                    }
                    int start = 0, end = chars;
                    for (int i = 0; i < to; i++)
                    {
                        String subLine;
                        // The last piece may be shorter and runs to the end of the line.
                        if (end < line.length())
                        {
                            subLine = line.substring(start, end);
                        }
                        else
                        {
                            subLine = line.substring(start);
                        }
                        result.append(subLine + NL);
                        start = end;
                        end += chars;
                    }
                    if (end < line.length())
                    {// add the last partial line
                        result.append(NL + line.substring(start));
                    }
                }
                else
                {
                    result.append(line + NL);
                }
            }
        }
        return result.toString();
    }
    
    /**
     * Display Ethernet ISL operational status: when it was last seen if not present,
     * otherwise "ok".
     *
     * @return  String representing the status.
     */

    public static String getEthIslOperStatusCause(int operStatusCause, boolean isPresent, 
            long lastSeen)
    {
        // Only presence decides; the cause argument is not consulted.
        if (!isPresent)
        {
            return "last seen " + SnmpTimeticks.getDateFormat().format(new Date(lastSeen));
        }
		else
        {
            return ("ok");
        }
    }
 
    
    /**
     * Adds the keys of AAA server and client related properties to the given list.
     * 
     * @param aaaProperties
     */
    public static void populateAAAProperties(ArrayList<String> aaaProperties)
    {
        // Appends every key on each call without clearing or de-duplicating, so calling twice on
        // one list repeats the keys. propertyFilter matches keys like these by exact string when
        // such a list is passed as filterProperties.
        aaaProperties.add("authentication.mode");

        aaaProperties.add("proxy.mds.primary");
        aaaProperties.add("proxy.mds.secondary");
        aaaProperties.add("proxy.mds.tertiary");

        aaaProperties.add("aaa.server.primary.name");
        aaaProperties.add("aaa.server.primary.secret");
        aaaProperties.add("aaa.server.primary.auth-method");
        aaaProperties.add("radius.server.primary.auth-port");
        aaaProperties.add("radius.server.primary.acct-port");
        aaaProperties.add("tacacs.server.primary.port");

        aaaProperties.add("aaa.server.secondary.name");
        aaaProperties.add("aaa.server.secondary.secret");
        aaaProperties.add("aaa.server.secondary.auth-method");
        aaaProperties.add("radius.server.secondary.auth-port");
        aaaProperties.add("radius.server.secondary.acct-port");
        aaaProperties.add("tacacs.server.secondary.port");

        aaaProperties.add("aaa.server.tertiary.name");
        aaaProperties.add("aaa.server.tertiary.secret");
        aaaProperties.add("aaa.server.tertiary.auth-method");
        aaaProperties.add("radius.server.tertiary.auth-port");
        aaaProperties.add("radius.server.tertiary.acct-port");
        aaaProperties.add("tacacs.server.tertiary.port");

        aaaProperties.add("ldap.provider.host");
        aaaProperties.add("ldap.provider.port");
        aaaProperties.add("ldap.ssl.enable");
        aaaProperties.add("ldap.baseDN");
        aaaProperties.add("ldap.filter");
        aaaProperties.add("ldap.role.attribute");
        aaaProperties.add("ldap.role.admingroup");
        aaaProperties.add("ldap.fmgrp");
        aaaProperties.add("ldap.auth.nonrestricted");
    }

    /**
     * This method filters the property list into the list based on displayAAA.
     * If displayAAA is true, return AAA related properties.
     * 
     * @param allProperties
     * @param filterProperties
     * @param displayAAA
     * @return
     */
    public static ArrayList<PropertyWrapper> propertyFilter(ArrayList<PropertyWrapper> allProperties, ArrayList<String> filterProperties, boolean displayAAA)
    {
        // Splits allProperties by whether each key is in filterProperties, keeping input order in
        // both lists and skipping null entries; each contains check is linear in the filter list.
        // displayAAA picks which half is returned, and the other half is discarded.
        ArrayList<PropertyWrapper> aaaProperties = new ArrayList<PropertyWrapper>();
        ArrayList<PropertyWrapper> serverProperties = new ArrayList<PropertyWrapper>();


        PropertyWrapper property;
        Iterator itr = allProperties.iterator();
        while (itr.hasNext())
        {
            property = (PropertyWrapper) itr.next();
            if (property != null)
            {
                String key = property.getKey();
                if (filterProperties.contains(key))
                {
                    aaaProperties.add(property);
                }
                else
                {
                    serverProperties.add(property);
                }
            }
        }
        
        return (displayAAA? aaaProperties: serverProperties);
    }
    
    /**
     * Three fixed fraction digits with half-even rounding, shared by the four formatTo methods
     * below.
     */
    private static final DecimalFormat NUM_FORMAT_Three_Decimal = new DecimalFormat("0.000");
    
    /**
     * Convert a double value to string in G unit and to 3 decimals.
     * @param dd
     * @return
     */
    public static String formatToG(double dd, boolean isByte)
    {  
        // NaN, the missing-value marker that formatPmStat produces, prints as "n/a".
        if(Double.isNaN(dd))
        {
            return "n/a";
        }
        
        double d = 0;
        String suffix = "G";
        // Divides by decimal 10^9; e.g. 2500000000 gives "2.500GB" when isByte is true and
        // "2.500Gb" when it is false.
        d = dd / 1000000000.0; 
        
        if(isByte)
        {
            return (NUM_FORMAT_Three_Decimal.format(d) + suffix + "B");
        }
        else{
            return (NUM_FORMAT_Three_Decimal.format(d) + suffix + "b");
        }
    }
    
    /**
     * Convert a double value to string in M unit and to 3 decimals.
     * @param dd
     * @return
     */
    public static String formatToM(double dd, boolean isByte)
    {      
        if(Double.isNaN(dd))
        {
            return "n/a";
        }
        
        double d = 0;
        String suffix = "M";             
        // E.g. 1234567 gives 1.234567, printed "1.235MB" or "1.235Mb".
        d = dd / 1000000.0;  

        if(isByte)
        {
            return (NUM_FORMAT_Three_Decimal.format(d) + suffix + "B");
        }
        else{
            return (NUM_FORMAT_Three_Decimal.format(d) + suffix + "b");
        }
    }
    
    /**
     * Convert a double value to string in K unit and to 3 decimals.
     * @param dd
     * @return
     */
    public static String formatToK(double dd, boolean isByte)
    {      
        if(Double.isNaN(dd))
        {
            return "n/a";
        }
        
        double d = 0;
        String suffix = "K";     
        // E.g. 1500 gives "1.500KB" or "1.500Kb".
        d = dd / 1000.0;  

        if(isByte)
        {
            return (NUM_FORMAT_Three_Decimal.format(d) + suffix + "B");
        }
        else{
            return (NUM_FORMAT_Three_Decimal.format(d) + suffix + "b");
        }
    }
    
    /**
     * Convert a double value to string in base unit and to 3 decimals.
     * @param dd
     * @return
     */
    public static String formatToB(double dd, boolean isByte)
    {      
        if(Double.isNaN(dd))
        {
            return "n/a";
        }
        
        double d = 0;
        String suffix = "B";   
        // No scaling here; only the suffix depends on isByte, e.g. 12.5 gives "12.500B" or
        // "12.500b".
        d = dd / 1.0;   

        if(isByte)
        {
            return (NUM_FORMAT_Three_Decimal.format(d) + suffix);
        }
        else{
            return (NUM_FORMAT_Three_Decimal.format(d) + "b");
        }
    }
    
    /**
     * Converst a list of StatisticsDataDO to the export unit.
     * @param statDO
     */
    public static void convertToExportUnit(ArrayList<StatisticsDataDO> statDO, String unit)
    {  
        // unit must be non-null; it is trimmed and matched case-sensitively against eight labels,
        // and any other value leaves the list untouched. Each record gets six string fields:
        // speed, daily average Rx and Tx, RxTx, and daily maximum Rx and Tx.
        if(unit.trim().equals("GB"))
        {
            for(int i = 0; i < statDO.size(); i++)
            {
                StatisticsDataDO data = statDO.get(i);
                String speedStr = formatToG(data.getSpeed(), true);
                data.setSpeedStr(speedStr);
                String avgRxStr = formatToG(data.getLastDayAvgRx(), true);
                data.setAvgRxStr(avgRxStr);
                String avgTxStr = formatToG(data.getLastDayAvgTx(), true);
                data.setAvgTxStr(avgTxStr);
                String rxTxStr = formatToG(data.getRxTx(), true);
                data.setRxTxStr(rxTxStr);
                String maxRxStr = formatToG(data.getLastDayMaxRx(), true);
                data.setMaxRxStr(maxRxStr);
                String maxTxStr = formatToG(data.getLastDayMaxTx(), true);
                data.setMaxTxStr(maxTxStr);
            }
        }
        else if(unit.trim().equals("Gb"))
        {
            for(int i = 0; i < statDO.size(); i++)
            {
                StatisticsDataDO data = statDO.get(i);
                // Bit units scale each value by 10 before formatting, while byte units use the
                // value as stored; e.g. speed 200000000 under "Gb" becomes 2000000000 and prints
                // "2.000Gb", but under "GB" it prints "0.200GB".
                String speedStr = formatToG(data.getSpeed()*10, false);
                data.setSpeedStr(speedStr);
                String avgRxStr = formatToG(data.getLastDayAvgRx()*10, false);
                data.setAvgRxStr(avgRxStr);
                String avgTxStr = formatToG(data.getLastDayAvgTx()*10, false);
                data.setAvgTxStr(avgTxStr);
                String rxTxStr = formatToG(data.getRxTx()*10, false);
                data.setRxTxStr(rxTxStr);
                String maxRxStr = formatToG(data.getLastDayMaxRx()*10, false);
                data.setMaxRxStr(maxRxStr);
                String maxTxStr = formatToG(data.getLastDayMaxTx()*10, false);
                data.setMaxTxStr(maxTxStr);
            }
        }
        else if(unit.trim().equals("MB"))
        {
            for(int i = 0; i < statDO.size(); i++)
            {
                StatisticsDataDO data = statDO.get(i);
                String speedStr = formatToM(data.getSpeed(), true);
                data.setSpeedStr(speedStr);
                String avgRxStr = formatToM(data.getLastDayAvgRx(), true);
                data.setAvgRxStr(avgRxStr);
                String avgTxStr = formatToM(data.getLastDayAvgTx(), true);
                data.setAvgTxStr(avgTxStr);
                String rxTxStr = formatToM(data.getRxTx(), true);
                data.setRxTxStr(rxTxStr);
                String maxRxStr = formatToM(data.getLastDayMaxRx(), true);
                data.setMaxRxStr(maxRxStr);
                String maxTxStr = formatToM(data.getLastDayMaxTx(), true);
                data.setMaxTxStr(maxTxStr);
            }
        }
        else if(unit.trim().equals("Mb"))
        {
            for(int i = 0; i < statDO.size(); i++)
            {
                StatisticsDataDO data = statDO.get(i);
                String speedStr = formatToM(data.getSpeed()*10, false);
                data.setSpeedStr(speedStr);
                String avgRxStr = formatToM(data.getLastDayAvgRx()*10, false);
                data.setAvgRxStr(avgRxStr);
                String avgTxStr = formatToM(data.getLastDayAvgTx()*10, false);
                data.setAvgTxStr(avgTxStr);
                String rxTxStr = formatToM(data.getRxTx()*10, false);
                data.setRxTxStr(rxTxStr);
                String maxRxStr = formatToM(data.getLastDayMaxRx()*10, false);
                data.setMaxRxStr(maxRxStr);
                String maxTxStr = formatToM(data.getLastDayMaxTx()*10, false);
                data.setMaxTxStr(maxTxStr);
            }
        }
        else if(unit.trim().equals("KB"))
        {
            for(int i = 0; i < statDO.size(); i++)
            {
                StatisticsDataDO data = statDO.get(i);
                String speedStr = formatToK(data.getSpeed(), true);
                data.setSpeedStr(speedStr);
                String avgRxStr = formatToK(data.getLastDayAvgRx(), true);
                data.setAvgRxStr(avgRxStr);
                String avgTxStr = formatToK(data.getLastDayAvgTx(), true);
                data.setAvgTxStr(avgTxStr);
                String rxTxStr = formatToK(data.getRxTx(), true);
                data.setRxTxStr(rxTxStr);
                String maxRxStr = formatToK(data.getLastDayMaxRx(), true);
                data.setMaxRxStr(maxRxStr);
                String maxTxStr = formatToK(data.getLastDayMaxTx(), true);
                data.setMaxTxStr(maxTxStr);
            }            
        }
        else if(unit.trim().equals("Kb"))
        {
            for(int i = 0; i < statDO.size(); i++)
            {
                StatisticsDataDO data = statDO.get(i);
                String speedStr = formatToK(data.getSpeed()*10, false);
                data.setSpeedStr(speedStr);
                String avgRxStr = formatToK(data.getLastDayAvgRx()*10, false);
                data.setAvgRxStr(avgRxStr);
                String avgTxStr = formatToK(data.getLastDayAvgTx()*10, false);
                data.setAvgTxStr(avgTxStr);
                String rxTxStr = formatToK(data.getRxTx()*10, false);
                data.setRxTxStr(rxTxStr);
                String maxRxStr = formatToK(data.getLastDayMaxRx()*10, false);
                data.setMaxRxStr(maxRxStr);
                String maxTxStr = formatToK(data.getLastDayMaxTx()*10, false);
                data.setMaxTxStr(maxTxStr);
            }            
        }
        else if(unit.trim().equals("B"))
        {
            for(int i = 0; i < statDO.size(); i++)
            {
                StatisticsDataDO data = statDO.get(i);
                String speedStr = formatToB(data.getSpeed(), true);
                data.setSpeedStr(speedStr);
                String avgRxStr = formatToB(data.getLastDayAvgRx(), true);
                data.setAvgRxStr(avgRxStr);
                String avgTxStr = formatToB(data.getLastDayAvgTx(), true);
                data.setAvgTxStr(avgTxStr);
                String rxTxStr = formatToB(data.getRxTx(), true);
                data.setRxTxStr(rxTxStr);
                String maxRxStr = formatToB(data.getLastDayMaxRx(), true);
                data.setMaxRxStr(maxRxStr);
                String maxTxStr = formatToB(data.getLastDayMaxTx(), true);
                data.setMaxTxStr(maxTxStr);
            }            
        }
        else if(unit.trim().equals("b"))
        {
            // The equals checks are case-sensitive, so "b" here and "B" above select the bit and
            // byte branches respectively.
            for(int i = 0; i < statDO.size(); i++)
            {
                StatisticsDataDO data = statDO.get(i);
                String speedStr = formatToB(data.getSpeed()*10, false);
                data.setSpeedStr(speedStr);
                String avgRxStr = formatToB(data.getLastDayAvgRx()*10, false);
                data.setAvgRxStr(avgRxStr);
                String avgTxStr = formatToB(data.getLastDayAvgTx()*10, false);
                data.setAvgTxStr(avgTxStr);
                String rxTxStr = formatToB(data.getRxTx()*10, false);
                data.setRxTxStr(rxTxStr);
                String maxRxStr = formatToB(data.getLastDayMaxRx()*10, false);
                data.setMaxRxStr(maxRxStr);
                String maxTxStr = formatToB(data.getLastDayMaxTx()*10, false);
                data.setMaxTxStr(maxTxStr);
            }            
        }
    }
    
    /**
     * Same structure as convertToExportUnit, but with factor 8 and speed handled opposite to the
     * counters: byte units divide speed by 8 and keep the counters, bit units keep speed and
     * multiply the counters by 8. E.g. speed 1000000000 under "GB" prints "0.125GB", and daily
     * average Rx 1000000 under "Mb" prints "8.000Mb".
     */
    public static void convertGigEToExportUnit(ArrayList<StatisticsDataDO> statDO, String unit)
    {  
        if(unit.trim().equals("GB"))
        {
            for(int i = 0; i < statDO.size(); i++)
            {
                StatisticsDataDO data = statDO.get(i);
                String speedStr = formatToG(data.getSpeed()/8.0, true);
                data.setSpeedStr(speedStr);
                String avgRxStr = formatToG(data.getLastDayAvgRx(), true);
                data.setAvgRxStr(avgRxStr);
                String avgTxStr = formatToG(data.getLastDayAvgTx(), true);
                data.setAvgTxStr(avgTxStr);
                String rxTxStr = formatToG(data.getRxTx(), true);
                data.setRxTxStr(rxTxStr);
                String maxRxStr = formatToG(data.getLastDayMaxRx(), true);
                data.setMaxRxStr(maxRxStr);
                String maxTxStr = formatToG(data.getLastDayMaxTx(), true);
                data.setMaxTxStr(maxTxStr);
            }
        }
        else if(unit.trim().equals("Gb"))
        {
            for(int i = 0; i < statDO.size(); i++)
            {
                StatisticsDataDO data = statDO.get(i);
                String speedStr = formatToG(data.getSpeed(), false);
                data.setSpeedStr(speedStr);
                String avgRxStr = formatToG(data.getLastDayAvgRx()*8, false);
                data.setAvgRxStr(avgRxStr);
                String avgTxStr = formatToG(data.getLastDayAvgTx()*8, false);
                data.setAvgTxStr(avgTxStr);
                String rxTxStr = formatToG(data.getRxTx()*8, false);
                data.setRxTxStr(rxTxStr);
                String maxRxStr = formatToG(data.getLastDayMaxRx()*8, false);
                data.setMaxRxStr(maxRxStr);
                String maxTxStr = formatToG(data.getLastDayMaxTx()*8, false);
                data.setMaxTxStr(maxTxStr);
            }
        }
        else if(unit.trim().equals("MB"))
        {
            for(int i = 0; i < statDO.size(); i++)
            {
                StatisticsDataDO data = statDO.get(i);
                String speedStr = formatToM(data.getSpeed()/8.0, true);
                data.setSpeedStr(speedStr);
                String avgRxStr = formatToM(data.getLastDayAvgRx(), true);
                data.setAvgRxStr(avgRxStr);
                String avgTxStr = formatToM(data.getLastDayAvgTx(), true);
                data.setAvgTxStr(avgTxStr);
                String rxTxStr = formatToM(data.getRxTx(), true);
                data.setRxTxStr(rxTxStr);
                String maxRxStr = formatToM(data.getLastDayMaxRx(), true);
                data.setMaxRxStr(maxRxStr);
                String maxTxStr = formatToM(data.getLastDayMaxTx(), true);
                data.setMaxTxStr(maxTxStr);
            }
        }
        else if(unit.trim().equals("Mb"))
        {
            for(int i = 0; i < statDO.size(); i++)
            {
                StatisticsDataDO data = statDO.get(i);
                String speedStr = formatToM(data.getSpeed(), false);
                data.setSpeedStr(speedStr);
                String avgRxStr = formatToM(data.getLastDayAvgRx()*8, false);
                data.setAvgRxStr(avgRxStr);
                String avgTxStr = formatToM(data.getLastDayAvgTx()*8, false);
                data.setAvgTxStr(avgTxStr);
                String rxTxStr = formatToM(data.getRxTx()*8, false);
                data.setRxTxStr(rxTxStr);
                String maxRxStr = formatToM(data.getLastDayMaxRx()*8, false);
                data.setMaxRxStr(maxRxStr);
                String maxTxStr = formatToM(data.getLastDayMaxTx()*8, false);
                data.setMaxTxStr(maxTxStr);
            }
        }
        else if(unit.trim().equals("KB"))
        {
            for(int i = 0; i < statDO.size(); i++)
            {
                StatisticsDataDO data = statDO.get(i);
                String speedStr = formatToK(data.getSpeed()/8.0, true);
                data.setSpeedStr(speedStr);
                String avgRxStr = formatToK(data.getLastDayAvgRx(), true);
                data.setAvgRxStr(avgRxStr);
                String avgTxStr = formatToK(data.getLastDayAvgTx(), true);
                data.setAvgTxStr(avgTxStr);
                String rxTxStr = formatToK(data.getRxTx(), true);
                data.setRxTxStr(rxTxStr);
                String maxRxStr = formatToK(data.getLastDayMaxRx(), true);
                data.setMaxRxStr(maxRxStr);
                String maxTxStr = formatToK(data.getLastDayMaxTx(), true);
                data.setMaxTxStr(maxTxStr);
            }            
        }
        else if(unit.trim().equals("Kb"))
        {
            for(int i = 0; i < statDO.size(); i++)
            {
                StatisticsDataDO data = statDO.get(i);
                String speedStr = formatToK(data.getSpeed(), false);
                data.setSpeedStr(speedStr);
                String avgRxStr = formatToK(data.getLastDayAvgRx()*8, false);
                data.setAvgRxStr(avgRxStr);
                String avgTxStr = formatToK(data.getLastDayAvgTx()*8, false);
                data.setAvgTxStr(avgTxStr);
                String rxTxStr = formatToK(data.getRxTx()*8, false);
                data.setRxTxStr(rxTxStr);
                String maxRxStr = formatToK(data.getLastDayMaxRx()*8, false);
                data.setMaxRxStr(maxRxStr);
                String maxTxStr = formatToK(data.getLastDayMaxTx()*8, false);
                data.setMaxTxStr(maxTxStr);
            }            
        }
        else if(unit.trim().equals("B"))
        {
            for(int i = 0; i < statDO.size(); i++)
            {
                StatisticsDataDO data = statDO.get(i);
                String speedStr = formatToB(data.getSpeed()/8.0, true);
                data.setSpeedStr(speedStr);
                String avgRxStr = formatToB(data.getLastDayAvgRx(), true);
                data.setAvgRxStr(avgRxStr);
                String avgTxStr = formatToB(data.getLastDayAvgTx(), true);
                data.setAvgTxStr(avgTxStr);
                String rxTxStr = formatToB(data.getRxTx(), true);
                data.setRxTxStr(rxTxStr);
                String maxRxStr = formatToB(data.getLastDayMaxRx(), true);
                data.setMaxRxStr(maxRxStr);
                String maxTxStr = formatToB(data.getLastDayMaxTx(), true);
                data.setMaxTxStr(maxTxStr);
            }            
        }
        else if(unit.trim().equals("b"))
        {
            // As in the other bit branches, speed is formatted unscaled and each counter times 8;
            // e.g. a daily maximum Tx of 250 prints "2000.000b".
            for(int i = 0; i < statDO.size(); i++)
            {
                StatisticsDataDO data = statDO.get(i);
                String speedStr = formatToB(data.getSpeed(), false);
                data.setSpeedStr(speedStr);
                String avgRxStr = formatToB(data.getLastDayAvgRx()*8, false);
                data.setAvgRxStr(avgRxStr);
                String avgTxStr = formatToB(data.getLastDayAvgTx()*8, false);
                data.setAvgTxStr(avgTxStr);
                String rxTxStr = formatToB(data.getRxTx()*8, false);
                data.setRxTxStr(rxTxStr);
                String maxRxStr = formatToB(data.getLastDayMaxRx()*8, false);
                data.setMaxRxStr(maxRxStr);
                String maxTxStr = formatToB(data.getLastDayMaxTx()*8, false);
                data.setMaxTxStr(maxTxStr);
            }            
        }
    }
}
