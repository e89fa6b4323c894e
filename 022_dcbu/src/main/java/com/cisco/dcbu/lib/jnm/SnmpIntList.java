package com.cisco.dcbu.lib.jnm;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpString;

import java.util.Arrays;
import java.util.StringTokenizer;

/**
 * A class for getting/setting SNMP INTEGER-LIST type values.
 *
 * <p>
 * An INTEGER-LIST is a variable length list (X bytes) of 4 byte integers. The integer can be used
 * to represent indexes, interfaces, VSANs, PortChannels, etc., depending on the MIB object. A list
 * might contain non-contiguous values. The SnmpIntList class handles creating the display string
 * for use in the GUI.
 *
 * <p>
 * The <code>toString</code> methods can take an optional <code>IfIndexIf</code> object. If the
 * optional <code>IfIndexIf</code> is given, it's used to generate the interface name for the list
 * of integers.
 *
 * <p>
 * The <code>parse</code> methods can take an optional <code>IfIndexIf</code> object and card/port
 * info to help determine the syntax of the input <code>idList</code> param. The <code>IfIndexIf
 * </code> and card/port info is then used to generate the actual integer.
 *
 * <p>
 * Example, the list could be GET from a MIB object and used for an IfIndex like "fc2/10" or the
 * list could be SET to into a MIB object by giving something like "vsan2".
 *
 */
public class SnmpIntList extends SnmpString {

    /**
     * Left null by the (String, IfIndexIf) constructor; toString() reads it only when _value is
     * null, which that constructor never leaves.
     */
    protected IfIndexIf _ifIndexIf;
    /**
     * Contiguity is judged on id >> 12, so ids that differ only in their low 12 bits are never
     * contiguous. For example, 0x1000 and 0x2000 become 1 and 2 and count as contiguous, while 5
     * and 6 both become 0.
     */
    private static final int SHIFT_BITS = 12;
    /**
     * Initial size of the scratch buffer in both parse methods: 64*11 = 704 ids. Both grow it
     * for a longer single-id range.
     */
    public static final int MAX_PORTS = 64*11;
    
    /**
     * Creates an SnmpIntList from a byte array.
     *
     * @param byteValue
     *            SnmpIntList in raw byte array form
     * @param ifIndexIf
     *            IfIndexIf object
     *
     * @see IfIndexIf
     */
    public SnmpIntList(byte[] byteValue, IfIndexIf ifIndexIf) {
        super(byteValue);
        _ifIndexIf = ifIndexIf;
    }

    /**
     * Creates an SnmpIntList from a string representing a list of integers or strings that can be
     * converted into integers using the given <code>IfIndexIf</code>
     *
     * @param idList
     *            String containing a comma separated list of numbers or interface names
     * @param ifIndexIf
     *            IfIndexIf object
     *
     * @throws SnmpException
     * @throws NumberFormatException
     *
     * @see IfIndexIf
     */
    public SnmpIntList(String idList, IfIndexIf ifIndexIf) throws SnmpException {
        // parse runs before super so the stored bytes come from idList. _value keeps the caller's
        // text as typed, so toString() returns it rather than a regenerated list.
        super(valueOf(parse(idList, ifIndexIf)));
        _value = idList;
    }

    /**
     * Creates an SnmpIntList from a string representing a list of integers or strings.
     *
     * @param idList
     *            String containing a comma separated list of numbers or interface names
     * @param ifIndexIf
     *            IfIndexIf object
     * @param slotMembers
     *            slotMembers
     * @param ifNameTypes
     *            2-dimensional array of slotMembers (slot, port, type)
     *
     * @throws SnmpException
     * @throws NumberFormatException
     *
     * @see IfIndexIf
     */
    public SnmpIntList(String idList, IfIndexIf ifIndexIf, int slotMembers[], int ifNameTypes[][])
            throws SnmpException {
        this(idList, ifIndexIf, "fc", slotMembers, ifNameTypes);
    }

    public SnmpIntList(String idList, IfIndexIf ifIndexIf, String defaultIfName,
            int slotMembers[], int ifNameTypes[][]) throws SnmpException {
        // defaultIfName is the prefix given to bare numbers, as in "3" becoming "fc3".
        super(valueOf(parse(idList, ifIndexIf, defaultIfName, slotMembers, ifNameTypes)));
        _value = idList;
        _ifIndexIf = ifIndexIf;
    }

    /**
     * Gets the String representation of this <code>SnmpIntList</code>.
     *
     * @return String representation of this <code>SnmpIntList</code>.
     */
    @Override
    public String toString() {
        // Rendered once on first use; later calls return the cached text.
        if (_value == null) {
            _value = toString(_byteValue, _ifIndexIf);
        }
        return _value;
    }

    /**
     * Returns the <code>String</code> representation of the <code>bytes</code> given. If all the
     * <code>integers</code> represented by <code>bytes</code> are contiguous, the <code>String
     * </code> representation will be the first number followed by a '-' followed by the last number.
     * Otherwise the <code>String</code> representation will be a comma separated list of all the
     * <code>integers</code>.
     *
     * @param byteValue
     *            SnmpIntList in raw byte array form
     * @param ifIndexIf
     *            IfIndexIf object
     *
     * @see IfIndexIf
     *
     * @return The String representation of the byte array
     */
    public static String toString(byte[] byteValue, IfIndexIf ifIndexIf) {
        
        // Null or empty bytes give null, not an empty string.
        if ((byteValue == null) || (byteValue.length == 0))
            return null;

        // Trailing bytes beyond a multiple of 4 are dropped.
        int[] ifIndeces = valueOf(byteValue);

        StringBuffer sb = new StringBuffer(32);
        
        // ifIndexIf must be non-null. Unlike the int[] overloads, nothing is sorted, so runs are
        // found only between neighbours in wire order.
        sb.append(ifIndexIf.ifIndexToName(ifIndeces[0]));
        // inRange is true while the current run has at least two contiguous members; such a run
        // prints as "first-last".
        boolean inRange = (ifIndeces.length >= 2) ? contigious(ifIndeces[0], ifIndeces[1], ifIndexIf)
                : false;

        // For ids 4096, 8192, 12288 and 20480 (shifted 1, 2, 3, 5) the output is
        // "4096-12288,20480", using names here instead of numbers.
        for (int i = 1; i < ifIndeces.length; i++) {
            if (!contigious(ifIndeces[i - 1], ifIndeces[i], ifIndexIf)) {
                if (inRange) {
                    sb.append('-');
                    sb.append(ifIndexIf.ifIndexToName(ifIndeces[i - 1]));
                }

                sb.append(',');
                sb.append(ifIndexIf.ifIndexToName(ifIndeces[i]));
                inRange = false;
            } else
                inRange = true;
        }
        // Closes a run that is still open at the end of the list.
        if ((ifIndeces.length > 1) && inRange) {
            sb.append('-');
            sb.append(ifIndexIf.ifIndexToName(ifIndeces[ifIndeces.length - 1]));
        }

        return sb.toString();
    }

    /**
     * Returns the <code>String</code> representation of the integers given, using interface
     * names. Contiguous integers are shown as the first name followed by a '-' followed by the
     * last name; the rest are separated by commas.
     *
     * @param ifIndeces
     *            array of integer IDs
     * @param ifIndexIf
     *            IfIndexIf object
     * @param bStripPortChannel
     *            if true, a leading "Channel"/"channel" is removed from each name
     *
     * @see IfIndexIf
     *
     * @return The String representation of the integer array
     */
    public static String toString(int[] ifIndeces, IfIndexIf ifIndexIf, boolean bStripPortChannel) {

        if ((ifIndeces == null) || (ifIndeces.length == 0))
            return null;

        StringBuffer sb = new StringBuffer();
        String strVal = ifIndexIf.ifIndexToName(ifIndeces[0]);
        // Removes the 7 characters of "Channel" or "channel"; any other capitalisation is kept.
        if ((bStripPortChannel) && ((strVal.startsWith("Channel")) || (strVal.startsWith("channel")))) {
        	strVal = strVal.substring(7);
        }
        sb.append(strVal);
        
        // Without port range support nothing is contiguous, so every name is listed separately.
        boolean inRange = (ifIndeces.length >= 2) ? contigious(ifIndeces[0], ifIndeces[1], ifIndexIf) : false;

        for (int i = 1; i < ifIndeces.length; i++) {
            if (!contigious(ifIndeces[i - 1], ifIndeces[i], ifIndexIf)) {
                if (inRange) {
                	sb.append('-');
                	strVal = ifIndexIf.ifIndexToName(ifIndeces[i - 1]);
                	if ((bStripPortChannel) && ((strVal.startsWith("Channel")) || (strVal.startsWith("channel")))) {
                    	strVal = strVal.substring(7);
                    }
                	sb.append(strVal);
                }

                sb.append(',');
            	strVal = ifIndexIf.ifIndexToName(ifIndeces[i]);
            	if ((bStripPortChannel) && ((strVal.startsWith("Channel")) || (strVal.startsWith("channel")))) {
                	strVal = strVal.substring(7);
                }
                sb.append(strVal);
                inRange = false;
            } else
                inRange = true;
        }
        if ((ifIndeces.length > 1) && inRange) {
            sb.append('-');
            strVal = ifIndexIf.ifIndexToName(ifIndeces[ifIndeces.length - 1]);
        	if ((bStripPortChannel) && ((strVal.startsWith("Channel")) || (strVal.startsWith("channel")))) {
            	strVal = strVal.substring(7);
            }
            sb.append(strVal);
        }

        return sb.toString();
    }

    /**
     * Returns the <code>String</code> representation of the integers given, after sorting them.
     * Contiguous integers are shown as the first number followed by a '-' followed by the last
     * number; the rest are separated by commas.
     *
     * @param ifIndeces
     *            array of integer IDs
     *
     * @return The String representation of the integer array
     */
    public static String toString(int[] ifIndeces) {

        if ((ifIndeces == null) || (ifIndeces.length == 0))
            return null;

        // Sorts the caller's array in place before grouping.
        Arrays.sort(ifIndeces);

        StringBuffer sb = new StringBuffer();
        sb.append(ifIndeces[0]);
        // This overload ignores port range support, so runs are always collapsed.
        boolean inRange = (ifIndeces.length >= 2) ? contigious(ifIndeces[0], ifIndeces[1]) : false;

        for (int i = 1; i < ifIndeces.length; i++) {
            if (!contigious(ifIndeces[i - 1], ifIndeces[i])) {
                if (inRange) {
                	sb.append('-');
                	sb.append(ifIndeces[i - 1]);
                }

                sb.append(',');
                sb.append(ifIndeces[i]);
                inRange = false;
            } else
                inRange = true;
        }
        if ((ifIndeces.length > 1) && inRange) {
        	sb.append('-');
        	sb.append(ifIndeces[ifIndeces.length - 1]);
        }

        return sb.toString();
    }

    /**
     * Returns the <code>String</code> representation of the integers given, after sorting them.
     * Contiguous integers are shown as the first number followed by a '-' followed by the last
     * number; the rest are separated by commas.
     *
     * @param ifIndeces
     *            array of integer IDs
     * @param ifIndexIf
     *            IfIndexIf object
     *
     * @see IfIndexIf
     *
     * @return The String representation of the integer array
     */
    public static String toString(int[] ifIndeces, IfIndexIf ifIndexIf) {

        if ((ifIndeces == null) || (ifIndeces.length == 0))
            return null;

        Arrays.sort(ifIndeces);

        StringBuffer sb = new StringBuffer();
        // Prints raw numbers, not names; ifIndexIf only decides whether runs are collapsed.
        sb.append(ifIndeces[0]);
        boolean inRange = (ifIndeces.length >= 2) ? contigious(ifIndeces[0], ifIndeces[1], ifIndexIf) : false;

        for (int i = 1; i < ifIndeces.length; i++) {
            if (!contigious(ifIndeces[i - 1], ifIndeces[i], ifIndexIf)) {
                if (inRange) {
                	sb.append('-');
                	sb.append(ifIndeces[i - 1]);
                }

                sb.append(',');
                sb.append(ifIndeces[i]);
                inRange = false;
            } else
                inRange = true;
        }
        if ((ifIndeces.length > 1) && inRange) {
        	sb.append('-');
        	sb.append(ifIndeces[ifIndeces.length - 1]);
        }

        return sb.toString();
    }

    /**
     * Returns true if <code>id2</code> shifted right by 12 bits is exactly 1 greater than
     * <code>id1</code> shifted right by 12 bits.
     *
     * @param id1   integer 1
     * @param id2   integer 2
     * @return true if <code>id1</code> and <code>id2</code> are contiguous
     */
    public static boolean contigious(int id1, int id2) {
    	id1 >>= SHIFT_BITS;
    	id2 >>= SHIFT_BITS;
        // Equal shifted values, i.e. the same 4096-wide block, are not contiguous.
        return ((id2 - id1) == 1); 
    }
    
    /**
     * Returns true if the device supports port ranges and <code>id2</code> shifted right by 12
     * bits is exactly 1 greater than <code>id1</code> shifted right by 12 bits.
     *
     * @param id1
     *            integer 1
     * @param id2
     *            integer 2
     * @param ifIndexIf
     *            IfIndexIf object
     *
     * @return true if <code>id1</code> and <code>id2</code> are contiguous
     */
    public static boolean contigious(int id1, int id2, IfIndexIf ifIndexIf) {
    	// Without port range support every pair is non-contiguous.
    	if (ifIndexIf.isPortRangeSupport()) {
	    	id1 >>= SHIFT_BITS;
	    	id2 >>= SHIFT_BITS;
	        return ((id2 - id1) == 1); 
	    }
	    return false;
    }

    /**
     * Parses the <code>String idList</code>. The constructed list from <code>idList</code> will
     * contain sorted integer IDs.
     *
     * @param idList
     *            String that should be parsed or expanded into a properly formatted list
     *
     * @return An array of parsed integers
     */
    public static int[] parse(String idList) throws SnmpException {
    	return parse(idList, null, "fc", null, null);
    }

    /**
     * Parses the <code>String idList</code>. The constructed list from <code>idList</code> will
     * contain sorted integer IDs.
     *
     * @param idList
     *            String that should be parsed or expanded into a properly formatted list
     * @param ifIndexIf
     *            IfIndexIf object
     *
     * @see IfIndexIf
     *
     * @return An array of parsed integers
     */
    public static int[] parse(String idList, IfIndexIf ifIndexIf) throws SnmpException {
    	return parse(idList, ifIndexIf, "fc", null, null);
    }

    /**
     * Parses the <code>String idList</code>. The constructed list from <code>idList</code> will
     * contain sorted integer IDs.
     *
     * @param idList
     *            String that should be parsed or expanded into a properly formatted list
     * @param ifIndexIf
     *            IfIndexIf object
     * @param slotMembers
     *            slotMembers
     * @param ifNameTypes
     *            2-dimensional array of slotMembers (slot, port, type)
     *
     * @see IfIndexIf
     *
     * @return An array of parsed integers
     */
    public static int[] parse(String idList, IfIndexIf ifIndexIf, int slotMembers[],
            int ifNameTypes[][]) throws SnmpException {
    	return parse(idList, ifIndexIf, "fc", slotMembers, ifNameTypes);
    }

    public static int[] parse(String idList, IfIndexIf ifIndexIf, String defaultIfName, int slotMembers[],
            int ifNameTypes[][]) throws SnmpException {
    	
		// With no IfIndexIf, resolution falls back to IfIndexUtil in parse_MDS.
		if (ifIndexIf == null) {
			return parse_MDS(idList, ifIndexIf, defaultIfName, slotMembers, ifNameTypes);
		}
    	
    	boolean isPortRangeSupport = ifIndexIf.isPortRangeSupport();
    	// Without port range support, ports from ifIndex2Port are used as they are; with it, they
    	// are shifted up by one.
    	boolean isPortBase0 = (!isPortRangeSupport);
		
        int[] ids = new int[MAX_PORTS];
        int idNum = 0; // number of ids parsed
        // The '-' inside "sup-fc0" would be read as a range separator, so it becomes "supfc0"
        // before tokenizing and is restored on each token. Only the first occurrence is rewritten.
        int supIdx = idList.indexOf("sup-fc0");
        // hide the '-' of "sup-fc0" from the tokenizer
        if (supIdx != -1) {
            String st1 = idList.substring(0, supIdx);
            String st2 = idList.substring(supIdx + 7, idList.length());
            idList = st1 + "supfc0" + st2;
        }
        // Delimiters are returned as tokens so ',' and '-' can be told apart. An empty idList
        // yields an empty array. A blank token between separators trims to "" and makes charAt(0)
        // throw StringIndexOutOfBoundsException.
        StringTokenizer st = new StringTokenizer(idList, ",-", true);
        boolean inRange       = false;
        boolean isSingleId = false;
        int start             = 0;
        String startString    = "";
        String startTypeString = defaultIfName;
        int startType = 1;
        int lastCard = -1;
        int lastPort = -1;
        int lastSingleId = -1;

        while (st.hasMoreTokens()) {
            String t = st.nextToken().trim();
            if (t.equals("supfc0")) {
                t = "sup-fc0";
            }
            if (t.charAt(0) == ',') {
                continue;
            } else if (t.charAt(0) == '-') {
                // A '-' turns the previous token into the range start. For single-id types that is
                // the plain id; otherwise it is the token's card and port.
                if (isSingleId) {
                    lastSingleId = start;
                } else {
                    lastCard = ifIndexIf.ifIndex2Card(start)+1;
                    lastPort = ifIndexIf.ifIndex2Port(start)+(isPortBase0 ? 0 : 1);
                }
                inRange = true;
                continue;
            }
            /*
             * Check for formats like "gi1" ,"vsan2" or "fcip24"
             */
            boolean needIfName = false;
            // A token starting with a digit needs a type prefix unless it is in slot/port form and
            // the default type is "fc". For example, "3" with default "fc" becomes "fc3", while
            // "2/10" is looked up unchanged.
            if(Character.isDigit(t.charAt(0))) {
            	boolean ismdsPortFormat = (t.indexOf('/') != -1);
            	needIfName = !ismdsPortFormat || !defaultIfName.equals("fc"); 
            } else {
            	needIfName = false;
            }
            // For a bare range end such as "12" after a start of "fc2/10", the start's slot is
            // borrowed to make "2/12". Line 471 then prefixes the start's type, giving "fc2/12".
            if (needIfName && inRange && (startString.indexOf('/') != -1)) {
            	int startOffset = startString.toLowerCase().indexOf(startTypeString.toLowerCase());  
            	StringBuffer sb = new StringBuffer();
            	String slotString = startString.substring((startOffset == -1) ? 0 : startOffset + startTypeString.length(), startString.indexOf('/'));  
            	sb.append(slotString);  
            	sb.append('/');  
            	sb.append(t);  
            	t = sb.toString();
            } 
            int ifIndex = ifIndexIf.nameToIfIndex(needIfName ? ((inRange) ? startTypeString+t : defaultIfName+t) : t);
            String typeString = needIfName ? (inRange) ? startTypeString : defaultIfName : getStartTypeString(t, getTypeString(ifIndexIf.getType(ifIndex)));
            // Both ends of a range must resolve to the same type string, or the whole parse fails.
            if( inRange && !startTypeString.equals(typeString)) {
                throw new NumberFormatException("Ranges can't mix with different types");
            }
            // Decides how a range ending here expands: as consecutive integers, or by walking
            // cards and ports.
            isSingleId = isInterfaceSingleId(ifIndexIf.getType(ifIndex));
            
            // The range start was already stored when it was parsed, so expansion begins one past
            // it. With a single-id start of 2 and an end of 5, the ids 3, 4 and 5 are added.
            if( inRange ) {
                //
                //  Verify this is a valid Range
                //
                if( isSingleId ) {
                    //
                    //  Double check that this is greater than the stat number
                    //
                    if( ifIndex <= lastSingleId )
                        throw new NumberFormatException("Invalid port range.");
                    //
                    //  Add all the numbers in range to the array
                    //
                    if (idNum + (ifIndex - lastSingleId) > ids.length) {
                        ids = Arrays.copyOf(ids, idNum + (ifIndex - lastSingleId) + MAX_PORTS);
                    }
                    for (int i = lastSingleId + 1 ; i <= ifIndex; i++) {
                        ids[idNum++] = i;
                    }            
                } else {
                    int card = ifIndexIf.ifIndex2Card(ifIndex)+1;
                    int port = ifIndexIf.ifIndex2Port(ifIndex)+(isPortBase0 ? 0 : 1);
                    //
                    //  Check for a range across cards
                    //
                    if( card != lastCard ) {
                        //
                        //  Check existing of card/port info
                        //
                        if( (slotMembers == null) || (ifNameTypes == null) )
                            throw new NumberFormatException("Ranges can't span across cards");
                        //
                        // Add all the ports for lastCard
                        //
                        try {
                            //
                            //  Verify this is a valid Card Range
                            //
                            if( card <= lastCard )
                                throw new NumberFormatException("Invalid port range.");
           
                            // Fills the rest of the start card from lastPort+1 to its member
                            // count. slotMembers and ifNameTypes are indexed by card-1 and port-1.
                            for (int i = lastPort+1 ; i <= slotMembers[lastCard-1]; i++) {
                                ids[idNum++] = ifIndexIf.nameToIfIndex(lastCard, i, ifNameTypes[lastCard-1][i-1]);
                          }
                            //
                            //  Add all the ports for cards in between
                            //
                            for (int i = lastCard+1 ; i < card; i++) {
                                for (int j = 1 ; j <= slotMembers[i-1]; j++) {
                                    // On cards strictly between the two ends, only ports whose
                                    // type equals the start's type are added.
                                    if (ifNameTypes[i-1][j-1] == startType) {
                                        ids[idNum++] = ifIndexIf.nameToIfIndex(i, j, ifNameTypes[i-1][j-1]);
                        }
                    }
                }
                            //  Set lastCard for next range
                            //
                            lastCard = card;
                            // Port 0 makes the following loop fill the end card from port 1.
                            lastPort = 0;
                        } catch(ArrayIndexOutOfBoundsException ex) {
                            throw new NumberFormatException("Invalid port range.");
                        }
                    }
                    //           
                    //  Double check that lastPort is less than the port number
                    //
                    if( port <= lastPort )
                        throw new NumberFormatException("Invalid port range.");
                    //
                    //  Add the ports from last port to this port
                    //
                    for (int i = lastPort+1 ; i <= port; i++) {
                        // End-card ports take the type derived from the start's type string, not
                        // the type of each port.
                        ids[idNum++] = ifIndexIf.nameToIfIndex(card, i, ifIndexIf.getActualType(IfIndexUtil.ifNameToifType(startTypeString)));
                    }
                }
                inRange = false;
            } else {
                ids[idNum++] = ifIndex;
            }
            // Every non-delimiter token becomes the candidate start for a following '-'.
            start = ifIndex;
            startString = t;
            startTypeString = getStartTypeString(t, typeString);
            startType = IfIndexUtil.getType(ifIndex);
        }

        int[] ifIndeces = new int[idNum];
        System.arraycopy(ids, 0, ifIndeces, 0, ifIndeces.length);
        // The result is sorted but duplicates are kept, so "fc1/1,fc1/1" yields two equal ids.
        Arrays.sort(ifIndeces);
        
        return ifIndeces;
    }

	/**
	 * Returns the letters before the first digit, e.g. "gi1" gives "gi" and "sup-fc0" gives
	 * "sup-fc". A token that starts with a digit, or has no digit, returns defaultString.
	 */
	private static String getStartTypeString(String input, String defaultString) {
        for (int i = 0; i < input.length(); i++) {
        	char c = input.charAt(i);
        	if (Character.isDigit(c)) {
        		return (i == 0) ? defaultString : input.substring(0, i);
        	}
        }
        return defaultString;
	}
    
    /**
     * Same grammar as parse, but names are resolved through IfIndexUtil and ports always get +1. A
     * reversed range is not rejected: its loop runs zero times, so only the start id is kept.
     */
    public static int[] parse_MDS(String idList, IfIndexIf ifIndexIf, String defaultIfName, int slotMembers[],
            int ifNameTypes[][]) throws SnmpException {
    	        	
        int[] ids = new int[MAX_PORTS];
        int idNum = 0; // number of ids parsed
        int supIdx = idList.indexOf("sup-fc0");
        // hide the '-' of "sup-fc0" from the tokenizer
        if (supIdx != -1) {
            String st1 = idList.substring(0, supIdx);
            String st2 = idList.substring(supIdx + 7, idList.length());
            idList = st1 + "supfc0" + st2;
        }
        StringTokenizer st = new StringTokenizer(idList, ",-", true);
        boolean inRange       = false;
        boolean isSingleId = false;
        int start             = 0;
        String startTypeString = defaultIfName;
        int startType = 1;
        int lastCard = -1;
        int lastPort = -1;
        int lastSingleId = -1;

        while (st.hasMoreTokens()) {
            String t = st.nextToken().trim();
            if (t.equals("supfc0")) {
                t = "sup-fc0";
            }
            if (t.charAt(0) == ',') {
                continue;
            } else if (t.charAt(0) == '-') {
                if (isSingleId) {
                    lastSingleId = start;
                } else {
                    lastCard = IfIndexUtil.ifIndex2Card(start)+1;
                    lastPort = IfIndexUtil.ifIndex2Port(start)+1;
                }
                inRange = true;
                continue;
            }
            /*
             * Check for formats like "gi1" ,"vsan2" or "fcip24"
             */
            int ifIndex = IfIndexUtil.nameToIfIndex(Character.isDigit(t.charAt(0)) ? ((inRange) ? startTypeString+t : defaultIfName+t) : t);
            String typeString = getTypeString(IfIndexUtil.getType(ifIndex));
            if( inRange && !startTypeString.equals(typeString)) {
                throw new NumberFormatException("Ranges can't mix with different types");
            }
            isSingleId = isInterfaceSingleId(IfIndexUtil.getType(ifIndex));
            
            if( inRange ) {
                if( isSingleId ) {
                    //
                    //  Add all the numbers in range to the array
                    //
                    if (idNum + (ifIndex - lastSingleId) > ids.length) {
                        ids = Arrays.copyOf(ids, idNum + (ifIndex - lastSingleId) + MAX_PORTS);
                    }
                    for (int i = lastSingleId + 1 ; i <= ifIndex; i++) {
                        ids[idNum++] = i;
                    }            
                } else {
                    int card = IfIndexUtil.ifIndex2Card(ifIndex)+1;
                    int port = IfIndexUtil.ifIndex2Port(ifIndex)+1;
                    //
                    //  Check for a range across cards
                    //
                    if( card != lastCard ) {
                        if( (slotMembers == null) || (ifNameTypes == null) )
                            throw new NumberFormatException("Ranges can't span across cards");
                        //
                        // Add all the ports for lastCard
                        //
                        try {
                            for (int i = lastPort+1 ; i <= slotMembers[lastCard-1]; i++) {
                                ids[idNum++] = IfIndexUtil.nameToIfIndex(lastCard, i, ifNameTypes[lastCard-1][i-1]);
                          }
                            //
                            //  Add all the ports for cards in between
                            //
                            for (int i = lastCard+1 ; i < card; i++) {
                                for (int j = 1 ; j <= slotMembers[i-1]; j++) {
                                    if (ifNameTypes[i-1][j-1] == startType)
                                        ids[idNum++] = IfIndexUtil.nameToIfIndex(i, j, ifNameTypes[i-1][j-1]);
                        }
                    }
                            //  Set lastCard for next range
                            //
                            lastCard = card;
                            lastPort = 0;
                        } catch(ArrayIndexOutOfBoundsException ex) {
                            throw new NumberFormatException("Invalid port range.");
                        }
                    }
                    //
                    //  Add the ports from last port to this port
                    //
                    for (int i = lastPort+1 ; i <= port; i++) {
                        // End-card ports use the numeric type of the range start.
                        ids[idNum++] = IfIndexUtil.nameToIfIndex(card, i, startType);
                    }
                }
                inRange = false;
            } else {
                ids[idNum++] = ifIndex;
            }
            start = ifIndex;
            startTypeString = typeString;
            startType = IfIndexUtil.getType(ifIndex);
        }

        int[] ifIndeces = new int[idNum];
        System.arraycopy(ids, 0, ifIndeces, 0, ifIndeces.length);
        Arrays.sort(ifIndeces);
        
        return ifIndeces;
    }

    /**
     * Converts an integer array into a byte array. Each integer is written as 4 bytes, most
     * significant byte first.
     *
     * @param ids
     *            the <code>int</code> array to convert
     *
     * @return An array of bytes with length <code>ids.length*4</code>
     */
    public static byte[] valueOf(int[] ids) {

        // Each id is written big-endian; e.g. 0x01020304 becomes 01 02 03 04. Negative ids keep
        // their two's complement bytes.
        byte bytes[] = new byte[ids.length * 4];
        int bCount = 0;
        for (int i = 0; i < ids.length; i++) {
            int id = ids[i];
            bytes[bCount++] = (byte) (id >> 24);
            bytes[bCount++] = (byte) (id >> 16);
            bytes[bCount++] = (byte) (id >> 8);
            bytes[bCount++] = (byte) (id);
        }
        return bytes;
    }

    /**
     * Converts a byte array into an integer array. The <code>byte</code> array is composed of a
     * list of 4 byte integers.
     *
     * @param bytes
     *            the <code>byte</code> array to convert
     *
     * @return An array of integer with length <code>bytes.length/4</code>
     */
    public static int[] valueOf(byte bytes[]) {

        // A length not divisible by 4 drops the last 1 to 3 bytes.
        int[] ids = new int[bytes.length / 4];
        for (int i = 0, j = 0; i < ids.length; i++, j += 4) {
            ids[i] = bytesToInt(bytes, j);
        }
        return ids;
    }

    /**
     * Converts four bytes of a byte array to an int.
     *
     * @param bytes
     *            the array from which to convert four bytes to an int
     * @param offset
     *            the index of the first byte to read in the byte array
     *
     * @return the integer representation of four bytes
     */
    public static int bytesToInt(byte[] bytes, int offset) {
        // & 0xff stops sign extension of each byte; e.g. FF 00 00 01 gives 0xFF000001.
        return (((bytes[offset] & 0xff) << 24) + ((bytes[offset + 1] & 0xff) << 16)
                + ((bytes[offset + 2] & 0xff) << 8) + (bytes[offset + 3] & 0xff));
    }

    /**
     * Returns a String representation for a type. This String should be able to be parsed and
     * understood by <code>parse()</code>.
     *
     * @param type
     *            An interface type such as <code>e.g. FC, FV, etc.</code>
     *
     * @return The name of the type. "fc" if the type is <code>FC</code> or unknown.
     */
    public static String getTypeString(int type) {
        // Any type not listed, FC included, returns "fc".
        switch (type) {
	        case 5:
	            return "mgmt";
	        case 11:
	            return "iscsi";
	        case 14:
	            return "fv";
	        case 10:
	            return "fcip";
	        case 2:
	            return "GigE";
	        case 6:
	            return "sup-fc0";
	        case 4:
	            return "channel";
	        case 8:
	            return "vsan";	            
	        case 12:
	            return "Avanti";
	        case 26:
	        case 29:
	        case 30:
	        case 31:
	            return IfIndexUtil.ifTypeToifName(type);
            default:
                return "fc";
        }
    }
    
    /**
     * True means a range expands as consecutive integers. The listed types expand by card and port
     * instead.
     */
    public static boolean isInterfaceSingleId(int type) {
        return !(type == 1 ||
                type == 2 ||
                type == 26 ||
                type == 31 ||
                type == 11 ||
                type == 12 ||
                type == 14);
    }
}
