package com.cisco.dcbu.lib.mds.ficon;

import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.SnmpFiconPort;
import com.cisco.dcbu.lib.jnm.SnmpIntList;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.Array;

import java.util.Arrays;
import java.util.StringTokenizer;

/**
 * Port list that renders and parses FICON port numbers when the peer has FICON enabled, and falls
 * back to the plain interface list format otherwise.
 */
public class FiconPortList extends SnmpIntList {
    SnmpPeer _peer;

    public FiconPortList(byte[] byteValue, IfIndexIf ifIndexIf, SnmpPeer peer) {
        super(byteValue, ifIndexIf);
        _peer = peer;
    }

    public FiconPortList(String value, IfIndexIf ifIndexIf, SnmpPeer peer) throws SnmpException {
        // The text is parsed into sorted ifIndexes for the superclass. The given text is kept so
        // toString returns it unchanged.
        super(valueOf(parse(value, ifIndexIf, peer)), ifIndexIf);
        _value = value;
        _peer = peer;
    }

    /** 
     * Create a new FiconPortList instance from the given String representing a FICON port list.
     * @param value A possibly discontiguous String of FICON ports, e.g. "1,3,7-9".
     * @param ifIndexIf An IfIndexIf instance used for ifIndex translation.
     * @param peer the peer whose FICON port cache is used.
     * @param errorCheck if true, an unresolvable port causes an SnmpException.
     * @throws SnmpException if the given value contains an invalid port or port list.
     */
    public FiconPortList(String value, IfIndexIf ifIndexIf, SnmpPeer peer, boolean errorCheck) throws SnmpException {
        super(valueOf(parse(value, ifIndexIf, peer, true, errorCheck)), ifIndexIf);
        _value = value;
        _peer = peer;
    }

    /** Return a String representation of this FiconPortList instance
     */
    @Override
    public String toString() {
        // Built once and cached. Later changes to _byteValue are not reflected.
        if (_value == null) _value = toString(_byteValue, _ifIndexIf, _peer);
        return _value;
    }

    /** Returns a String representation of the given byte[] representing a FiconPortList.
     */
    public static String toString(byte[] byteValue, IfIndexIf ifIndexIf, SnmpPeer peer) {
    	if (!FiconPortByIfIndexCache.getInstance(peer).getIsFiconEnabled())
        	return SnmpIntList.toString(byteValue, ifIndexIf);
    	else {
    		// An empty list renders as null, not as an empty string.
    		if (byteValue == null || byteValue.length == 0) return null;
    		int[] ifIndeces = SnmpIntList.valueOf(byteValue);
    		StringBuffer sb = new StringBuffer(32);

    		// Append port
    		int fport = FiconPortByIfIndexCache.getInstance(peer).getFiconPort(ifIndeces[0]);
    		sb.append((fport == -1) ? "" : SnmpFiconPort.toString(fport));     

    		// inRange means the previous port continues a run. If 1-2 and 2-3 are contiguous but
    		// 3-5 is not, ports 1,2,3,5 render as "1-3,5".
    		boolean inRange = false;
    		if (ifIndeces.length >= 2) {
    			inRange = contigious(fport, FiconPortByIfIndexCache.getInstance(peer).getFiconPort(ifIndeces[1]), ifIndexIf);
    		}
    		
    		// Get next fport	 
    		int next;
    		for (int i = 1; i < ifIndeces.length; i++) {
    			int previous = FiconPortByIfIndexCache.getInstance(peer).getFiconPort(ifIndeces[i-1]);
    			next = FiconPortByIfIndexCache.getInstance(peer).getFiconPort(ifIndeces[i]);
    			if (!contigious(previous, next, ifIndexIf)) {
    				if (inRange) {
    					sb.append('-');
    					sb.append((previous == -1) ? "" : SnmpFiconPort.toString(previous));
    				}
    				// An unresolved port (-1) is left out without a separating comma.
    				if (next != -1) {
    					sb.append(',');
    					sb.append(SnmpFiconPort.toString(next));
    				}
    				inRange = false;
    			}
    			else inRange = true;
    		}

    		// Closes a run that is still open at the end with its last port.
    		if (ifIndeces.length > 1 && inRange) {
    			sb.append('-');
    			// This holds the last ifIndex. The next line turns it into a port.
    			fport = ifIndeces[ifIndeces.length-1];
    			fport = FiconPortByIfIndexCache.getInstance(peer).getFiconPort(fport);
    			sb.append((fport == -1)  ? "" : SnmpFiconPort.toString(fport));
    		}

    		return sb.toString();
    	}
    }
    
    public static int[] parse(String s, IfIndexIf ifIndexIf, SnmpPeer peer) throws SnmpException {
        return parse(s, ifIndexIf, peer, true, false);
    }
    
    public static int[] parse(String s, IfIndexIf ifIndexIf, SnmpPeer peer, boolean rtnIfIndex) throws SnmpException {
        return parse(s, ifIndexIf, peer, rtnIfIndex, false);
    }
    /** Returns an array of ifIndeces (or FICON ports) representing the given String
     *  in a port list format.
     *  @param s the String representation of the port list.
     *  @param ifIndexIf an IfIndexIf instance used to translate ifIndex values.
     *  @param rtnIfIndex if true return ifIndeces, otherwise FICON port numbers.
     *  @param errorCheck if true, a port that resolves to -1 causes an SnmpException.
     *  @throws SnmpException if the string value is not a valid port list.
     */
    public static int[] parse(String s, IfIndexIf ifIndexIf, SnmpPeer peer, boolean rtnIfIndex,boolean errorCheck) throws SnmpException {
        // Fixed capacity: a list resolving to more than 704 entries throws
        // ArrayIndexOutOfBoundsException.
        int[] ids = new int[704];
        int idNum = 0;
        boolean inRange = false;
        int start = 0;
        int startFiconIfIndex = -1;
        // Delimiters come back as tokens, so a '-' can mark a range. A blank token has no first
        // character after trim.
        StringTokenizer st = new StringTokenizer(s, ",-", true);

        while(st.hasMoreTokens()) {
            String t = st.nextToken().trim();
            if (t.charAt(0) == ',')
                continue;
            if (t.charAt(0) == '-') {
                // The range start was already added as a single port, so the loop below begins at
                // start+1. For example, "7-9" adds 7, then 8 and 9.
                startFiconIfIndex = start;
                inRange = true;
                continue;
            }
            t = t.indexOf("0x") != -1 ? t.substring(2) : t;

            int fport = SnmpFiconPort.parse(t,true);

            if (inRange) {
            	int j;
                // If the end is not above the start, nothing is added.
                for (int i = (startFiconIfIndex+1); i <= fport; i++) {
                	if (rtnIfIndex) {
                		// One port may map to several ifIndexes. A null list adds nothing, and -1
                		// entries are skipped.
                		Array list = FiconPortByIfIndexCache.getInstance(peer).getFiconIfIndexByPortAddr(i);
                		
                		if (list != null) {
                			for (j = 0; j < list.size(); j++) {
                				int ifIndex = ((Integer)list.elementAt(j)).intValue();
                				if (ifIndex != -1) ids[idNum++] = ifIndex;
                			}
                		}
                	} else {
                		ids[idNum++] = i;
                	}
                }
                inRange = false;
            } else {
            	int added = idNum;
            	if (rtnIfIndex) {
	            	Array list = FiconPortByIfIndexCache.getInstance(peer).getFiconIfIndexByPortAddr(fport);
	            	
	            	if (list != null) {
	            		for (int j = 0; j < list.size(); j++) {
	            			int ifIndex = ((Integer)list.elementAt(j)).intValue();
	            			if (ifIndex != -1) ids[idNum++] = ifIndex;
	            		}
	            	}
            	} else {
            		ids[idNum++] = fport;
            	}
                // Only single ports are checked: nothing stored for the port, or a last stored entry
                // of -1, is an error.
                if (errorCheck && (idNum == added || ids[idNum-1] == -1)) {
                      throw new SnmpException("bad interface "+fport);
                }
            }
            start = fport;
        }

        int[] ifIndeces = new int[idNum];
        System.arraycopy(ids, 0, ifIndeces, 0, ifIndeces.length);
        boolean error = false;
        // Scans the whole buffer, including unused slots.
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == -1) {
                error = true;
                break;
            }
        }
        // Results are sorted only in ifIndex mode with no -1 present. Port-number results keep
        // input order.
        if (rtnIfIndex && !error) Arrays.sort(ifIndeces);

        return ifIndeces;
    }
   }
