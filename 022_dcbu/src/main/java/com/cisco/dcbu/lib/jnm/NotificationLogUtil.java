/*
 * Reads a device's SNMP notification log and turns each logged notification into a table row.
 * getData reads the global logged and bumped counters and uses them to size a bulk walk of the
 * date and notification-ID columns. getVarBindList takes the log-name index from the first answer,
 * gets each logged variable's ID and type through getLogVariableIDAndType, and fills in the values
 * through fetchLogVariableValue in batches of MAXREQ. It then joins the variables to their rows by
 * log index. The other static helpers turn MIB descriptor names and values into readable text,
 * mapping interface indexes through the supplied IfIndexIf.
 */
package com.cisco.dcbu.lib.jnm;

import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;

public class NotificationLogUtil
{
    /**
     * Upper bound on bindings in one GET sent by fetchLogVariableValue; for example, 23 requests
     * go out as GETs of 10, 10 and 3.
     */
    static final int MAXREQ = 10;        
    
    /**
     * Logged minus bumped is the number of entries still in the log, and it sets the length of the
     * bulk walk; for example, 120 logged and 100 bumped gives a walk of 20. The method returns an
     * empty Array when no entries survive. It throws SnmpException when either counter is not an
     * unsigned integer.
     */
    public static Array getData(SnmpPeer peer, IfIndexIf ifIndexIf, long sysUpTime) throws SnmpException
    {
        String[] varId = {"nlmLogDateAndTime", "nlmLogNotificationID"};
        
        // Column OIDs carry no index, so the walk starts at the front of both columns and returns
        // date and notification ID interleaved per entry, which getVarBindList relies on.
        VarBindList vbl = new VarBindList(varId.length);
        for (int i=0; i < varId.length; i++)
        {
            vbl.add(new SnmpVarBind(new SnmpOID(MibNode.get(varId[i]).getOid())));
        }
        
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(1));
        pdu.addNull(new SnmpOID(MibNode.get("nlmStatsGlobalNotificationsLogged").getOid(), 0));
        pdu.addNull(new SnmpOID(MibNode.get("nlmStatsGlobalNotificationsBumped").getOid(), 0));
        pdu = peer.send(pdu);
        
        SnmpVar loggedV = pdu.getVar(0);
        SnmpVar bumpedV = pdu.getVar(1);
        if (!(loggedV instanceof SnmpUnsignedInt) || !(bumpedV instanceof SnmpUnsignedInt))
        {
            throw new SnmpException("Unknown nlmStatsGlobalNotificationsLogged");
        }
        
        int logged = (int)((SnmpUnsignedInt)loggedV).getValue();
        int bumped = (int)((SnmpUnsignedInt)bumpedV).getValue();
        if (bumped >= logged)
        {
            return new Array();
        }
        
        pdu = SnmpFetch.getBulk(peer, 48, vbl, logged - bumped);
        // An empty walk would leave getVarBindList with no first binding to take the log-name
        // index from.
        if (pdu.getVariables().size() == 0)
        {
            return new Array();    
        }

        return getVarBindList(peer, pdu.getVariables(), ifIndexIf, sysUpTime);
    }

    /**
     * Each row is an Object[5]: element 1 holds the formatted date, element 2 the notification
     * name, and element 3 a comma-separated list of "descriptor=value" pairs; elements 0 and 4
     * stay null. Cursor j walks variableReqs and moves only while its log index equals the current
     * entry's, so variableReqs must follow the same log-index order as logInfo.
     */
    static Array getVarBindList(SnmpPeer peer, VarBindList logInfo, IfIndexIf ifIndexIf, long sysUpTime) throws SnmpException
    {
        // Every entry shares the log-name index in the first binding's OID, so that index scopes
        // the variable requests below.
        int[] logNameIndex = getLogNameIndex(logInfo.getVb(0));
        
        NlmVariableReq[] variableReqs = getLogVariableIDAndType(peer, logNameIndex);
        fetchLogVariableValue(peer, logNameIndex, variableReqs);
        
        Array info = new Array();
        for (int i=0, j=0; i < logInfo.size(); i++)
        {
            SnmpVarBind vb = logInfo.getVb(i);
            int[] oid = vb.getOid().getValue();
            int nlmLogIndex = oid[oid.length - 1];
            SnmpVar dateAndTime = vb.getVar();
            // The pre-increment consumes the notification-ID binding, so each pass advances i by
            // two and handles one log entry.
            SnmpVar Id = logInfo.getVb(++i).getVar();

            StringBuffer sb = new StringBuffer(80);
            while (j < variableReqs.length && nlmLogIndex == variableReqs[j].getLogIndex()) 
            {
                if (sb.length() > 0) {sb.append(", ");}

                oid = variableReqs[j].getVarId();
                String mibDescriptor = formatMibDescriptor(MibNode.oidToName(oid), ifIndexIf);
                // For variables under clmOid, preLen skips the column OID plus one more
                // sub-identifier. The remaining sub-identifiers are turned into text, which
                // replaces everything after the first dot of the descriptor.
                SnmpOID expOid = new SnmpOID(MibNode.get("clmLicenseExpiryDate").getOid());
                int[] clmOid = expOid.getIndex(expOid.getValue().length);
                int preLen = expOid.getValue().length + 1;
                if (SnmpOID.startsWith(oid, clmOid))
                {
                    int len = oid.length;
                    String iName = SnmpString.toString(oid, preLen, len);
                    mibDescriptor = mibDescriptor.substring(0, mibDescriptor.indexOf("."));
                    mibDescriptor = mibDescriptor + "." + iName;
                }
                sb.append(mibDescriptor);
                sb.append('=');
                String value = variableReqs[j].getValueText();
 
                // The value's rendering is chosen by descriptor prefix in this order, and the
                // first match wins; anything unmatched is appended as raw text.
                if (isIfIndex(mibDescriptor))
                {
                    try {sb.append(ifIndexIf.ifIndexToName(Integer.parseInt(value)));}
                    catch (NumberFormatException ex) {sb.append(value);}
                }
                else if (hasTimeStamp(mibDescriptor))
                { 
                    // The value is parsed as ticks and subtracted from the caller's sysUpTime
                    // before formatting; a non-numeric value throws NumberFormatException out of
                    // this method.
                    sb.append(SnmpTimeticks.formatTimeAsDate(sysUpTime - Long.parseLong(value)));
                }
                else if (mibDescriptor.startsWith("clmLicenseExpiryDate"))
                {
                    sb.append(SnmpDateAndTime.toString(SnmpString.fromHexString(value)));
                }
                else if (mibDescriptor.startsWith("clmLicenseGracePeriod"))
                {
                    try {
                        // Seconds become days and hours when at least an hour remains, otherwise
                        // minutes and seconds. For example, 90061 gives dd=1, hh=1, mm=1, ss=1 and
                        // prints "1 days 1 hours ", while 125 prints "2 mins 5 seconds ". A value
                        // of 0 appends nothing.
                        int grace = Integer.parseInt(value);
                        int ss = grace % 60;
                        int mm = grace / 60;
                        int hh = mm / 60;
                        int dd = hh / 24;
                        hh = hh % 24;
                        mm = mm % 60;
                        if (hh > 0 || dd > 0)
                            sb.append( (dd > 0 ? dd+" days " : "") + (hh > 0 ? hh+" hours " : ""));
                        else 
                            sb.append((mm > 0 ? mm + " mins " : "") + (ss > 0 ? ss + " seconds " : ""));
                    }
                    catch (Exception ex)
                    {
                        sb.append(value);
                    }
                }
                else if (IsEnum(mibDescriptor) != null)
                {
                    try {
                        // Each enum whose value equals the number adds its label; the raw text is
                        // used when none matches.
                        boolean found = false;
                        int val = Integer.parseInt(value);
                        MibEnum[] en = IsEnum(mibDescriptor);
                        for (int k=0; k<en.length; k++)
                            if ( en[k].getValue() == val ) {
                                found = true;
                                sb.append(en[k].getLabel());
                            }
                        if (!found) sb.append(value);
                    }
                    catch (NumberFormatException ex) {sb.append(value);}
                }
                else
                {
                    sb.append(value);
                }

                j++;
            }
            
            Object[] row = new Object[5];
            row[1] = nlmLogDateAndTime(dateAndTime);
            // Casts the binding's value to SnmpOID. Its MIB name is cut at the first dot, so only
            // the notification type remains.
            String type = MibNode.oidToName(((SnmpOID)Id).getValue());
            int dot = type.indexOf('.');
            if (dot != -1) {type = type.substring(0, dot);}
            row[2] = type;
            row[3] = sb.toString();
            info.addElement(row);
        }
        
        return info;
    }
    
    /**
     * For names listed by hasIfIndex, the first index sub-identifier becomes an interface name,
     * with IfIndexUtil as the fallback when ifIndexIf only echoes the number back. Any later
     * sub-identifiers follow after a dot. For names handled by hasString, the index becomes its
     * text form. All other names, and names without a dot, come back unchanged.
     */
    public static String formatMibDescriptor(String name, IfIndexIf ifIndexIf)
    {
        int dot = name.indexOf('.');
        if (dot != -1 && hasIfIndex(name))
        {
            int[] index = SnmpOID.stringToOid(name.substring(dot + 1));
            StringBuffer sb = new StringBuffer(name.substring(0, dot + 1));
            String ifName = ifIndexIf.ifIndexToName(index[0]);
            if (Integer.toString(index[0]).equals(ifName)) 
                ifName = IfIndexUtil.ifIndexToName(index[0]);
            sb.append(ifName);
            if (index.length > 1)
            {
                sb.append('.');
                sb.append(SnmpOID.toString(index, 1, index.length));
            }
            
            return sb.toString();
        }
        else 
            if (dot != -1)
            {
                String stringIndex = 
                    hasString(name);
                if (stringIndex != null)
                {
                    StringBuffer sb = new StringBuffer(name.substring(0, dot + 1));
                    sb.append(stringIndex);
                    return sb.toString();
                }
            }
        
        return name;
    }
    
    /**
     * The switch on the first character limits the prefix checks; an empty name throws
     * StringIndexOutOfBoundsException, as it does in hasString, isIfIndex and hasTimeStamp.
     */
    static boolean hasIfIndex(String name)
    {
        switch (name.charAt(0))
        {
            case 'i':
                return name.startsWith("ifIndex") ||
                       name.startsWith("ifAdminStatus") ||
                       name.startsWith("ifOperStatus") ||
                       name.startsWith("ifDescr");
            case 'c':
                return name.startsWith("ciiIPIfAddressPrefixLength");
            case 'v':
                return name.startsWith("vrrpOperMasterIpAddr") ||
                       name.startsWith("virtualNwIfIndex");
            case 'f':
                return name.startsWith("fcTrunkIfOperStatus") ||
                       name.startsWith("fcIfOperStatusCause") ||
                       name.startsWith("fcIfOperMode");
        }
        
        return false;
    }
    
    static String hasString(String name)
    {
        int dot = name.indexOf('.');

        switch (name.charAt(0))
        {
        case 'c':
            if (name.startsWith("clmLicenseGracePeriod") || 
                        name.startsWith("cfsFeatureOpLast"))
            {
                int[] index = SnmpOID.stringToOid(name.substring(dot + 1));
                return SnmpString.toString(index, 1, index[0] + 1);
            }
        }
        
        return null;
    }
    
    /**
     * Descriptors whose value, not their index, is an interface index; getVarBindList turns such
     * values into interface names.
     */
    public static boolean isIfIndex(String name)
    {
        switch (name.charAt(0))
        {
        case 'i':
            return name.startsWith("ifIndex");
        case 'v':
            return name.startsWith("virtualNwIfIndex");
        }
        return false;
    }

    /**
     * Descriptors whose value is a sysUpTime stamp; getVarBindList renders them relative to the
     * caller's sysUpTime.
     */
    public static boolean hasTimeStamp(String name)
    {
        switch (name.charAt(0))
        {
        case 'c':
            return name.startsWith("cefcModuleStatusLastChangeTime") ||  
                       name.startsWith("ciuUpgradeOpTimeCompleted");
        }

        return false;
    }

    /**
     * Returns null when the name, with its index stripped, is not a known MIB node; otherwise
     * returns whatever getEnums gives.
     */
    public static MibEnum[] IsEnum(String name) {
        int dot = name.indexOf('.');
        if (dot != -1) name = name.substring(0, dot);
        MibNode node = MibNode.get(name);
        if (node == null) return null;
        return node.getEnums();
    }
    
    /**
     * The response OID is the column OID, then the log-name index, then one nlmLogIndex. For
     * example, a 12-long column OID and a 15-long response give a two-element index copied from
     * positions 12 and 13.
     */
    static int[] getLogNameIndex(SnmpVarBind vb)
    {
        int oidlength = MibNode.get("nlmLogDateAndTime").getOid().length;
        int[] responseOid = vb.getOid().getValue();
        int[] logNameIndex = new int[responseOid.length - oidlength - 1];
        System.arraycopy(responseOid, oidlength, logNameIndex, 0, logNameIndex.length);
        return logNameIndex;
    }
    
    /**
     * Walks the variable-ID and value-type columns under the log name and expects the response to
     * alternate an SnmpOID binding with an SnmpInt binding. The last two sub-identifiers of each
     * OID become the request's log index and variable index, and the result keeps the walk order.
     */
    static NlmVariableReq[] getLogVariableIDAndType(SnmpPeer peer, int[] logNameIndex) throws SnmpException
    {
        String[] var = {"nlmLogVariableID", "nlmLogVariableValueType"};
        VarBindList vbl = new VarBindList();
        for (int i=0; i < var.length; i++)
        {
            vbl.add(
                    new SnmpVarBind(new SnmpOID(MibNode.get(var[i]).getOid(), logNameIndex)));
        }

        SnmpPDU response = SnmpFetch.getBulk(peer, vbl);
        vbl = response.getVariables();      
        NlmVariableReq[] variableReqs = new NlmVariableReq[vbl.size() / var.length];
        for (int i=0, j=0; i < vbl.size(); i+=var.length)
        {
            SnmpVarBind vb = vbl.getVb(i);
            int[] oid = vb.getOid().getValue();
            int nlmLogIndex = oid[oid.length - 2];
            int nlmLogVariableIndex = oid[oid.length - 1];
            int[] variableId = ((SnmpOID)vb.getVar()).getValue();
            vb = vbl.getVb(i + 1);
            int type = ((SnmpInt)vb.getVar()).getValue();
            variableReqs[j++] = new NlmVariableReq(nlmLogIndex, nlmLogVariableIndex, variableId, type);
        }
        
        return variableReqs;
    }

    
    /**
     * Each OID is the request's type-specific value column followed by the log-name index, the log
     * index and the variable index; requests without such a column are left out of the PDU.
     * Responses are matched back by their last two sub-identifiers, and requests passed over
     * before a match are marked "null".
     */
    static void fetchLogVariableValue(SnmpPeer peer, int[] logNameIndex, NlmVariableReq[] variableReqs)
    throws SnmpException
    {
        int i = 0;
        int initP = 0;
        while (i < variableReqs.length)
        {
            SnmpPDU pdu = new SnmpPDU(SnmpPDU.GET_REQ_MSG, new VarBindList(MAXREQ));
            // initP records where this batch starts, so responses are matched only against this
            // batch's requests.
            initP = i;
            for (int j=0; j < MAXREQ && i < variableReqs.length; j++, i++)
            {
                int[] idx = new int[logNameIndex.length + 2];
                System.arraycopy(logNameIndex, 0, idx, 0, logNameIndex.length);
                idx[idx.length - 2] = variableReqs[i].getLogIndex();
                idx[idx.length - 1] = variableReqs[i].getLogVariableIndex();   

                int[] typeVar = variableReqs[i].getTypeVar();
                if (typeVar != null)
                {
                    pdu.addNull(new SnmpOID(typeVar, idx));
                }
            }
            
            SnmpPDU resp = peer.send(pdu);
            VarBindList vbl = resp.getVariables();
            int nlmVariableReqIdx = initP;
            for (int j = 0; j < vbl.size(); j++)
            {
                int[] oid = vbl.getVb(j).getOid().getValue();
                int respNlmLogIndex = oid[oid.length - 2];
                int respNlmLogVariableIndex = oid[oid.length - 1];
                while (nlmVariableReqIdx < initP + MAXREQ)
                {
                    int logIndex = variableReqs[nlmVariableReqIdx].getLogIndex();
                    int logVariableIndex = variableReqs[nlmVariableReqIdx].getLogVariableIndex();
                    if (respNlmLogIndex == logIndex && respNlmLogVariableIndex == logVariableIndex)
                    {
                        variableReqs[nlmVariableReqIdx].setValueText(resp.getVar(j));
                        nlmVariableReqIdx++;
                        break;
                    }
                    variableReqs[nlmVariableReqIdx].setValueText("null");
                    nlmVariableReqIdx++;
                }
            }
        }
    }

    /**
     * Expects an SnmpString holding DateAndTime octets; any other type throws ClassCastException.
     */
    public static String nlmLogDateAndTime(SnmpVar value)
    {
        return  SnmpDateAndTime.toString(((SnmpString)value).getValue());
    }
}
