/*
 * Converts between a text list of interfaces (names separated by commas, with hyphenated ranges)
 * and an SNMP octet string that holds each ifIndex as four big-endian bytes. The string
 * constructors parse the text into a sorted int array, pack it with valueOf(int[]) for the
 * superclass, and keep the text in the inherited _value. The byte constructor keeps only the
 * bytes, and toString builds the text later by unpacking them and joining runs of neighbouring
 * ifIndex values into "first-last" ranges. Parsing resolves names through the supplied IfIndexIf,
 * or through the static IfIndexUtil in parse_MDS when none is supplied.
 */
package com.cisco.dcbu.lib.jnm;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpString;

import java.util.Arrays;
import java.util.StringTokenizer;

/**
 * This class extends SnmpString to provide special formatting/parsing support
 * for a list of integers.
 *
 */
public class SnmpIntList extends SnmpString
{

    // An IfIndexIf is needed to format the printable representation of this object.
    protected IfIndexIf     _ifIndexIf;

    // Shift applied to ifIndex values before checking them for contiguity
    private static final int SHIFT_BITS = 12;
    
    /**
     * Size of the scratch array that parse and parse_MDS fill before trimming, so one parsed list,
     * after range expansion, must fit in this many entries.
     */
    public static final int MAX_PORTS = 704;

    /**
     * The printable form is not computed here; toString builds it on first use from these bytes
     * and ifIndexIf.
     */
    public SnmpIntList(byte[] byteValue, IfIndexIf ifIndexIf)
    {
        super(byteValue);
        _ifIndexIf = ifIndexIf;
    }
    
    /**
     * The IfIndexIf is only used to parse and is not stored, so toString returns s itself from
     * _value.
     */
    public SnmpIntList(String s, IfIndexIf ifIndexIf)
        throws SnmpException
    {
        super(valueOf(parse(s,ifIndexIf)));
        _value = s;
    }

    /**
     * Bare numbers in s are given the "fc" prefix when they are resolved.
     */
    public SnmpIntList(String s, IfIndexIf ifIndexIf, int[] slotMembers, int[][] ifNameTypes)
        throws SnmpException
    {
        this(s, ifIndexIf, "fc", slotMembers, ifNameTypes);
    }
    
    /**
     * Unlike the two-argument string constructor, this one stores ifIndexIf as well as caching s.
     */
    public SnmpIntList(String s, IfIndexIf ifIndexIf, String defaultIfName, int[] slotMembers, int[][] ifNameTypes)
        throws SnmpException
    {
        super(valueOf(parse(s, ifIndexIf, defaultIfName, slotMembers, ifNameTypes)));
        _value = s;
        _ifIndexIf = ifIndexIf;
    }

    /**
     * The built string is cached in _value, so later calls skip the name lookups.
     */
    public String toString()
    {
        if(_value == null) { 
            _value = toString(_byteValue, _ifIndexIf);
        }
        return _value;
    }

    /**
     * Generates a string representation of a list of ifIndex values.
     */
    public static String toString(byte[] b, IfIndexIf ifIndexIf)
    {
        // An empty or missing byte list yields null rather than an empty string.
        if(b == null || b.length == 0)
            return null;
        int[] ifIndeces = valueOf(b);
        StringBuffer sb = new StringBuffer(32);
        // The first name is always written. Example: ifIndex values 0x1000, 0x2000, 0x3000, 0x5000
        // shift to 1, 2, 3, 5, so the output is name(0x1000)-name(0x3000),name(0x5000).
        sb.append(ifIndexIf.ifIndexToName(ifIndeces[0]));
        boolean inRange = (ifIndeces.length >= 2) 
                                 && contigious(ifIndeces[0], ifIndeces[1], ifIndexIf);
        for(int i=1; i<ifIndeces.length; i++) {
            if(!contigious(ifIndeces[i-1], ifIndeces[i], ifIndexIf)) {
                // A run that just ended is closed with its last member before the separator and
                // the next name are added.
                if(inRange) {
                	sb.append('-');
                	sb.append(ifIndexIf.ifIndexToName(ifIndeces[i-1]));
                }
                sb.append(',');
                sb.append(ifIndexIf.ifIndexToName(ifIndeces[i]));
                inRange = false;
            } else {
                inRange = true;
            }
        }
        // Closes a run that reaches the last element, since the loop only closes runs at a break.
        if(ifIndeces.length > 1 && inRange) {
            sb.append('-');
            sb.append(ifIndexIf.ifIndexToName(ifIndeces[ifIndeces.length-1]));
        }

        return sb.toString();
    }


    /**
     * Generates a string representation of a list of ifIndex values,
     * optionally stripping the "Channel" prefix from the names.
     */
    public static String toString(int[] iList, IfIndexIf ifIndexIf, boolean bStripPortChannel)
    {
    	// Same range joining as toString(byte[], IfIndexIf), but it starts from ints and can trim
    	// names.
    	if (iList == null || iList.length == 0)
    		return null;

    	StringBuffer sb = new StringBuffer();

        String strVal = ifIndexIf.ifIndexToName(iList[0]);
        // A name starting with "Channel" or "channel" loses those seven characters, so "Channel5"
        // becomes "5"; this check is repeated for every name written.
        if (bStripPortChannel && (strVal.startsWith("Channel") || strVal.startsWith("channel")))
        	strVal = strVal.substring(7);
        sb.append(strVal);

        boolean inRange = (iList.length >= 2) 
                          && contigious(iList[0], iList[1], ifIndexIf);
        for(int i=1; i<iList.length; i++) {
            if(!contigious(iList[i-1], iList[i], ifIndexIf)) {
                if(inRange) {
                	sb.append('-');
                    strVal = ifIndexIf.ifIndexToName(iList[i-1]);
                    if (bStripPortChannel && (strVal.startsWith("Channel") || strVal.startsWith("channel")))
                    	strVal = strVal.substring(7);
                	sb.append(strVal);
                }
                sb.append(',');
                strVal = ifIndexIf.ifIndexToName(iList[i]);
                if (bStripPortChannel && (strVal.startsWith("Channel") || strVal.startsWith("channel")))
                	strVal = strVal.substring(7);
                sb.append(strVal);
                inRange = false;
            } else {
                inRange = true;
            }
        }
        if(iList.length > 1 && inRange) {
            sb.append('-');
            strVal = ifIndexIf.ifIndexToName(iList[iList.length-1]);
            if (bStripPortChannel && (strVal.startsWith("Channel") || strVal.startsWith("channel")))
            	strVal = strVal.substring(7);
            sb.append(strVal);
        }

        return sb.toString();
    }



    /**
     * Generates a string representation of a list of ifIndex values.
     */
    public static String toString(int[] iList)
    {
        // Sorts the caller's array in place, then writes raw integers rather than names, using the
        // shift-only contiguity test.
        if(iList == null || iList.length == 0)
            return null;
        // Sorting comes first because runs are only detected between neighbours in the array.
        Arrays.sort(iList);
        StringBuffer sb = new StringBuffer();
        sb.append(iList[0]);

        boolean inRange = (iList.length >= 2) 
                          && contigious(iList[0], iList[1]);
        for(int i=1; i<iList.length; i++) {
            if(!contigious(iList[i-1], iList[i])) {
                if(inRange) {
                    sb.append('-');
                    sb.append(iList[i-1]);
                }
                sb.append(',');
                sb.append(iList[i]);
                inRange = false;
            } else {
                inRange = true;
            }
        }
        if(iList.length > 1 && inRange) {
            sb.append('-');
            sb.append(iList[iList.length-1]);
        }

        return sb.toString();
    }


    /**
     * Generates a string representation of a list of ifIndex values.
     */
    public static String toString(int[] iList, IfIndexIf ifIndexIf)
    {
        // Writes raw integers like toString(int[]), but contiguity also depends on port range
        // support, so without it every value is written singly, separated by commas.
        if(iList == null || iList.length == 0)
            return null;
        Arrays.sort(iList);
        StringBuffer sb = new StringBuffer();
        sb.append(iList[0]);

        boolean inRange = (iList.length >= 2) 
                          && contigious(iList[0], iList[1], ifIndexIf);
        for(int i=1; i<iList.length; i++) {
            if(!contigious(iList[i-1], iList[i], ifIndexIf)) {
                if(inRange) {
                    sb.append('-');
                    sb.append(iList[i-1]);
                }
                sb.append(',');
                sb.append(iList[i]);
                inRange = false;
            } else {
                inRange = true;
            }
        }
        if(iList.length > 1 && inRange) {
            sb.append('-');
            sb.append(iList[iList.length-1]);
        }

        return sb.toString();
    }


    /**
     * Return true if two ifIndex are considered contigious.
     */
    public static boolean contigious(int i1, int i2)
    {
        // The low 12 bits are dropped and the rest must differ by exactly one. Example: 0x01001000
        // and 0x01002000 become 0x1001 and 0x1002, so they are contiguous; 5 and 4100 become 0 and
        // 1, so they count as contiguous too.
        i1 = i1 >> SHIFT_BITS;
        i2 = i2 >> SHIFT_BITS;
        return (i2 - i1) == 1;
    }

    /** 
     * Return true if two ifIndex are considered contigious; always false
     * when the interface does not support port ranges.
     */
    public static boolean contigious(int i1, int i2, IfIndexIf ifIndexIf)
    {
        // With no port range support every pair counts as non-contiguous, so formatting writes no
        // hyphenated ranges.
        if (ifIndexIf.isPortRangeSupport())
        {
            i1 = i1 >> SHIFT_BITS;
            i2 = i2 >> SHIFT_BITS;
            return (i2 - i1) == 1;
        }
        return false;
    }

    /** Parses the string and returns a list of integers.
      They could be parsed as integer ranges or comma separated
      numbers. */
    public static int[] parse(String idList)
        throws SnmpException
    {
        // A null IfIndexIf sends parsing down the parse_MDS path, which uses the static
        // IfIndexUtil lookups.
        return parse(idList, null, "fc", null, (int[][])null);
    }

    public static int[] parse(String idList, IfIndexIf ifIndexIf)
        throws SnmpException
    {
        return parse(idList, ifIndexIf, "fc", null, (int[][])null);
    }
    
    public static int[] parse(String idList, IfIndexIf ifIndexIf, int[] slotMembers, int[][] ifNameTypes)
        throws SnmpException
    {
        return parse(idList, ifIndexIf, "fc", slotMembers, ifNameTypes);
    }
    
    /**
     * Returns the integer values of the intfs in this idList.
     */
    public static int[] parse(
        String idList,
        IfIndexIf ifIndexIf, 
        String defaultIfName, 
        int[] slotMembers, 
        int[][] ifNameTypes)
        throws SnmpException
    {
        // Everything below needs ifIndexIf, so the null case must branch off first.
        if (ifIndexIf == null )
            return parse_MDS(idList, ifIndexIf, defaultIfName, slotMembers, ifNameTypes);
        boolean isPortRangeSupport = ifIndexIf.isPortRangeSupport();
        // When port ranges are unsupported, the port numbers from ifIndex2Port are used as is;
        // otherwise one is added at both ends of a range so they compare alike.
        boolean isPortBase0 = !isPortRangeSupport;
        // Holds the ids in the order found; it is trimmed to idNum and sorted at the end.
        int[] ids = new int[MAX_PORTS];
        int idNum = 0;
        // Hide the hyphen of "sup-fc0" from the tokenizer
        int supIdx = idList.indexOf("sup-fc0");
        if (supIdx != -1)
        {
           String st1 = idList.substring(0, supIdx);
           String st2 = idList.substring(supIdx+7, idList.length());
           idList = st1 + "supfc0" + st2;
        }
        
        // Returning the delimiters as tokens lets the loop see each '-' as the start of a range
        // and skip each ','.
        StringTokenizer st = new StringTokenizer(idList, ",-", true);
        // The state below carries the previous name across tokens: start is its ifIndex,
        // startString its text, startTypeString its letter prefix and startType its type code,
        // while lastCard, lastPort and lastSingleId record where a range began.
        boolean inRange = false;
        boolean isSingleId = false;
        int start = 0;
        String startString = "";
        String startTypeString = defaultIfName;
        int startType = 1;
        int lastCard=-1;
        int lastPort=-1;
        int lastSingleId=-1;
        while(st.hasMoreTokens()) {
            // Each token must be non-blank after trimming, because its first character is read.
            String t = st.nextToken().trim();
            // Restore the name hidden from the tokenizer
            if (t.equals("supfc0"))
            	t = "sup-fc0";
            // Commas only separate names and carry no state.
            if(t.charAt(0) == ',') {
                continue;
            } else if(t.equals("vfc")) {
                // Join "vfc", "-", "po..." back into a single "vfc-po..." name
                if (st.hasMoreTokens() && st.nextToken().trim().equals("-")) {
                    if(st.hasMoreTokens()) {
                        String next = st.nextToken().trim();
                        if(next.startsWith("po"))
                            t = "vfc" + "-" + next;
                    }
                }
            } else if(t.charAt(0) == '-') {
                if(isSingleId) {
                    lastSingleId = start;
                } else {
                    lastCard = ifIndexIf.ifIndex2Card(start)+1;
                    // Port numbers start from 1 unless port ranges are unsupported
                    lastPort = ifIndexIf.ifIndex2Port(start)+(isPortBase0?0:1);
                }
                inRange = true;
                continue;
            }

            boolean needIfName = false;
            
            // A token starting with a digit gets a prefix unless it is in slot/port form with the
            // default "fc". So "5" gets one, "1/5" with "fc" does not, and a token starting with a
            // letter is used as written.
            if (Character.isDigit(t.charAt(0))) 
            {
                boolean ismdsPortFormat = (t.indexOf('/') != -1);
                needIfName = (!ismdsPortFormat) || (!defaultIfName.equals("fc"));
            }
            else
            {
                needIfName = false;
            }


            // Prefix the range end with the slot of the range start when it has none
            if (needIfName && inRange && startString.indexOf('/') != -1) {
                int startOffset = startString.toLowerCase().indexOf(startTypeString.toLowerCase());
                StringBuffer sb = new StringBuffer();
                String slotString = startString.substring(
                            (startOffset == -1) ? 0 : (startOffset + startTypeString.length()),
                            startString.indexOf('/'));
                if(t.indexOf('/') == -1) {
                    sb.append(slotString);
                    sb.append('/');
                }
                sb.append(t);
                t = sb.toString();
            }

            // Inside a range a bare number takes the prefix of the range start; outside one it
            // takes defaultIfName.
            int ifIndex = ifIndexIf.nameToIfIndex( needIfName
                                    ? ( inRange ? (startTypeString + t) 
                                               : defaultIfName+t)
                                    : t);
            // For a named token the type is its letters before the first digit, so "GigE1/2" gives
            // "GigE"; for a digit-first token it comes from the resolved ifIndex.
            String typeString = needIfName ? ( inRange ? startTypeString : defaultIfName) 
                                       : getStartTypeString(t, getTypeString(ifIndexIf.getType(ifIndex)));

            // Both ends of a range must have the same prefix, compared case-sensitively, so
            // "fc1/1-GigE1/2" throws here.
            if(inRange && !startTypeString.equals(typeString)) { 
                throw new NumberFormatException("Ranges can't mix with different types");
            } // This rule is for all ranges, iSCSI, GigE. etc.

            // Single-id types are expanded over consecutive ifIndex values; others are expanded
            // over card and port.
            isSingleId = isInterfaceSingleId(ifIndex);

            // Calculate the range if it was a range START-END
            if(inRange) {
                // The range start was already added as its own token, so filling begins one above
                // it. Example: start 100 and end 103 add 101, 102 and 103.
                if(isSingleId) {
                    if (ifIndex <= lastSingleId)
                        throw new NumberFormatException("Invalid port range.");
                    for(int i=lastSingleId+1; i<=ifIndex; i++) {
                        ids[idNum++] = i;
                    }
                } else {
                    int card = ifIndexIf.ifIndex2Card(ifIndex)+1;
                    int port = ifIndexIf.ifIndex2Port(ifIndex)+(isPortBase0?0:1);
                    // A range that crosses cards needs slotMembers (port count per card) and
                    // ifNameTypes (type per card and port), both indexed from card 1 at position
                    // 0.
                    if(card != lastCard) {
                        if(slotMembers == null || ifNameTypes == null)
                            throw new NumberFormatException(
                                "Ranges can't span across cards");
                        try {
                            if(card <= lastCard) 
                            {
                                throw new NumberFormatException("Invalid port range.");
                            }
                            // Fills the rest of the start card, then every port of each card in
                            // between whose type equals the start's type code.
                            for(int i=lastPort+1; i<=slotMembers[lastCard-1]; i++) {
                                    ids[idNum++] = ifIndexIf.nameToIfIndex(lastCard,i, ifNameTypes[lastCard-1][i-1]);
                            }
                            for(int i=lastCard+1; i<card; i++) {
                                for(int j=1; j<=slotMembers[i-1]; j++) {
                                    if(ifNameTypes[i-1][j-1] == startType)
                                        ids[idNum++] = ifIndexIf.nameToIfIndex(i,j, ifNameTypes[i-1][j-1]);
                                }
                            }
                            // Moving lastCard and resetting lastPort to 0 makes the final loop
                            // start at port 1 of the end card.
                            lastCard = card;
                            lastPort = 0;
                        } catch(ArrayIndexOutOfBoundsException ex) {
                        }
                    }
                    // Within one card the end port must exceed the start port, so "fc1/5-3"
                    // throws.
                    if(port <= lastPort) 
                    {
                        throw new NumberFormatException("Invalid port range.");
                    }
                    // Example: "fc1/3-5" has already added fc1/3, so this adds the ports after it
                    // up to port 5 on the same card.
                    for(int i=lastPort+1; i<=port; i++) {
                            ids[idNum++] = ifIndexIf.nameToIfIndex(card, i, ifIndexIf.getActualType(IfIndexUtil.ifNameToifType(startTypeString)));
                    }
                }
                inRange = false;
            } else {
                ids[idNum++] = ifIndex;
            }

            // This token becomes the possible start of a range if a hyphen follows.
            start = ifIndex;
            startString = t;
            startTypeString = getStartTypeString(t, typeString);
            startType = IfIndexUtil.getType(ifIndex);
        }
        // The result is trimmed to the entries filled and sorted ascending; duplicates such as
        // "fc1/1,fc1/1" are kept.
        int[] ifIndeces = new int[idNum];
        System.arraycopy(ids, 0, ifIndeces, 0, ifIndeces.length);
        Arrays.sort(ifIndeces);
        return ifIndeces;
    }

    /**
     * Returns the text before the first digit, or defaultString when the input starts with a digit
     * or has none. Example: "vfc-po3" gives "vfc-po" and "5" gives defaultString.
     */
    private static String getStartTypeString(String input, String defaultString)
    {
        for (int i=0; i<input.length(); i++)
        {
            char c = input.charAt(i);
            if (Character.isDigit(c)) return (i==0) ? defaultString : input.substring(0, i);
        }
        return defaultString; // no digit found
    }
    
    /**
     * Follows the same token walk as parse but resolves names, cards, ports and types through
     * IfIndexUtil, always adds one to ports, and prefixes every digit-first token. It has no vfc
     * joining, slot copying or range order checks.
     */
    public static int[] parse_MDS(
                        String idList,
                        IfIndexIf ifIndexIf, 
                        String defaultIfName, 
                        int[] slotMembers,
                        int[][] ifNameTypes) 
                        throws SnmpException
    {
        int[] ids = new int[MAX_PORTS];
        int idNum = 0;
        // Hide the hyphen of "sup-fc0" from the tokenizer
        int supIdx = idList.indexOf("sup-fc0");
        if (supIdx != -1)
        {
           String st1 = idList.substring(0, supIdx);
           String st2 = idList.substring(supIdx+7, idList.length());
           idList = st1 + "supfc0" + st2;
        }
        
        StringTokenizer st = new StringTokenizer(idList, ",-", true);
        boolean inRange = false;
        boolean isSingleId = false;
        int start = 0;
        String startTypeString = defaultIfName;
        int startType = 1;
        int lastCard=-1;
        int lastPort=-1;
        int lastSingleId=-1;
        while(st.hasMoreTokens()) {
            String t = st.nextToken().trim();
            // Restore the name hidden from the tokenizer
            if (t.equals("supfc0"))
            	t = "sup-fc0";
            if(t.charAt(0) == ',') {
                continue;
            } 
            if(t.charAt(0) == '-') {
                if(isSingleId) {
                    lastSingleId = start;
                } else {
                    lastCard = IfIndexUtil.ifIndex2Card(start)+1;
                    lastPort = IfIndexUtil.ifIndex2Port(start)+1;
                }
                inRange = true;
                continue;
            }

            // Inside a range a bare number takes the start's type string, which here comes from
            // getTypeString, such as "fc".
            int ifIndex = IfIndexUtil.nameToIfIndex(
                                    Character.isDigit(t.charAt(0)) 
                                    ? ( inRange ? (startTypeString + t) : defaultIfName+t)
                                    : t);
            String typeString = getTypeString(ifIndex);

            if(inRange && !startTypeString.equals(typeString)) { 
                throw new NumberFormatException("Ranges can't mix with different types");
            } // This rule is for all ranges, iSCSI, GigE. etc.

            isSingleId = isInterfaceSingleId(ifIndex);

            // Calculate the range if it was a range START-END
            if(inRange) {
                if(isSingleId) {
                    // When the end is not above the start, this loop adds nothing and no error is
                    // raised.
                    for(int i=lastSingleId+1; i<=ifIndex; i++) {
                        ids[idNum++] = i;
                    }
                } else {
                    int card = IfIndexUtil.ifIndex2Card(ifIndex)+1;
                    int port = IfIndexUtil.ifIndex2Port(ifIndex)+1;
                    if(card != lastCard) {
                        if(slotMembers == null || ifNameTypes == null)
                            throw new NumberFormatException(
                                "Ranges can't span across cards");
                        try {
                            for(int i=lastPort+1; i<=slotMembers[lastCard-1]; i++) {
                                    ids[idNum++] = IfIndexUtil.nameToIfIndex(lastCard,i, ifNameTypes[lastCard-1][i-1]);
                            }
                            for(int i=lastCard+1; i<card; i++) {
                                for(int j=1; j<=slotMembers[i-1]; j++) {
                                    if(ifNameTypes[i-1][j-1] == startType)
                                        ids[idNum++] = IfIndexUtil.nameToIfIndex(i,j, ifNameTypes[i-1][j-1]);
                                }
                            }
                            lastCard = card;
                            lastPort = 0;
                        } catch(ArrayIndexOutOfBoundsException ex) {
                        }
                    }
                    // End-card ports are resolved with the start's numeric type code, not with a
                    // type looked up from the prefix.
                    for(int i=lastPort+1; i<=port; i++) {
                            ids[idNum++] = IfIndexUtil.nameToIfIndex(card, i, startType);
                    }
                }
                inRange = false;
            } else {
                ids[idNum++] = ifIndex;
            }

            start = ifIndex;
            // The next range end is prefixed with the type string taken from the ifIndex, not the
            // letters typed by the user.
            startTypeString = typeString;
            startType = IfIndexUtil.getType(ifIndex);
        }
        int[] ifIndeces = new int[idNum];
        System.arraycopy(ids, 0, ifIndeces, 0, ifIndeces.length);
        Arrays.sort(ifIndeces);
        return ifIndeces;
    }

    /**
     * Each id becomes four bytes, most significant first; 0x01020304 becomes 01 02 03 04.
     */
    public static byte[] valueOf(int[] ids)
    {
        // translate the ifIndex to byte array;
        byte[] b = new byte[ids.length*4];
        int bCount = 0;
        for(int i=0; i<ids.length; i++) {
            int id = ids[i];
            b[bCount++] = (byte)(id>>24);
            b[bCount++] = (byte)(id>>16);
            b[bCount++] = (byte)(id>>8);
            b[bCount++] = (byte)id;
        }
        return b;
    }

    /**
     * One int is read per full four bytes, so a 10-byte array yields two ints and the last two
     * bytes are ignored.
     */
    public static int[] valueOf(byte[] b)
    {
        int[] ids = new int[b.length/4];
        for(int i=0, j=0; i<ids.length; i++, j+= 4) {
            ids[i] = bytesToInt(b, j);
        }
        return ids;
    }  

    public static int bytesToInt(
        byte b[], 
        int offset)
    {
        // Masking with 0xFF stops sign extension, so a byte 0xFF adds 255 rather than -1.
        return ((b[offset] & 0xFF) << 24) 
                + ((b[offset+1] & 0xFF) << 16) 
                + ((b[offset+2] & 0xFF) << 8) 
                + (b[offset+3] & 0xFF);
    }

    /**
     * Maps the type code of an ifIndex to the name prefix used when parsing and comparing ranges.
     * Every unlisted code, including 1, gives "fc". Codes 26, 30 and 31 with a subtype other than
     * 0, 1 or 2, and code 28, use IfIndexUtil.ifTypeToifName instead.
     */
    public static String getTypeString(final int ifIndex)
    {
        int type = IfIndexUtil.getType(ifIndex);
        int subtype = IfIndexUtil.getSubType(ifIndex);
        switch(type) 
        {
        case 2:
            return "GigE";
        case 4:
        	return "channel";
        case 5:
        	return "mgmt";
        case 6:
            return "sup-fc0";
        case 8:
            return "vsan";
        case 10:
            return "fcip";
        case 11:
            return "iscsi";
        case 12:
            return "Avanti";
        case 14:
            return "fv";
        case 26:
        case 30:
        case 31:
        	if (subtype == 0)
        		return "vfc";
        	else if (subtype == 2)
        		return "vfc";
        	else if (subtype == 1)
        		return "vfc-po";
        	break;
        case 28:
            break;
        default:
            return "fc";
        }// end of switch (type)

        return IfIndexUtil.ifTypeToifName(type);
    }

    /**
     * Returns false for types 1, 2, 11, 12, 14, 26, 31 and for type 30 with subtype 2, which parse
     * expands by card and port. Every other type, including 4, is expanded by consecutive ifIndex
     * values.
     */
    public static boolean isInterfaceSingleId(int ifIndex)
    {
        int type = IfIndexUtil.getType(ifIndex);
        int subtype = IfIndexUtil.getSubType(ifIndex);
        return type != 1 
               && !(type == 30 && subtype == 2)
               && type != 2
               && type != 26
               && type != 31
               && type != 11
               && type != 12
               && type != 14;
    }
}
