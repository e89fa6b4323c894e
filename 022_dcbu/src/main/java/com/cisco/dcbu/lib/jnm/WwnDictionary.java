/*
 * Turns 8-byte Fibre Channel World Wide Names into readable strings. It takes a vendor OUI from
 * the name's layout, looks it up in a sorted vendor table and in a sorted list of Cisco OUIs, and
 * for IBM Shark, EMC, HDS and Clariion arrays decodes array serial numbers and port labels from
 * vendor-specific bits. A static initializer builds both tables once from the built-in arrays plus
 * an optional site file. Later lookups binary-search this shared static state. setEnabled,
 * setPrepend and addCiscoOUI change the shared state that every caller of get(byte[]) and isCisco
 * sees.
 */
package com.cisco.dcbu.lib.jnm;

import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.util.ClientCache;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.StringTokenizer;

public final class WwnDictionary {
    /**
     * The top nibble of b[0] is compared with these codes. Codes 1 and 2 keep the OUI in bytes
     * 2..4, while codes 5 and 6 spread it from the low nibble of b[0] to the high nibble of b[3].
     */
    public static final int IEEE_48 = 1;
    public static final int IEEE_EXTND = 2;
    public static final int IEEE_REG = 5;
    public static final int IEEE_REG_EXTND = 6;
    
    /**
     * These are compared directly with getVendorId results to choose vendor-specific decoding and
     * the is...Wwn tests.
     */
    public static final int MCDATA = 0x080088;
    public static final int BROCADE = 0x006069;
    public static final int BROCADE2 = 0x00051e;    
    public static final int INRANGE = 0x0060df;
    public static final int QLOGIC = 0x00c0dd;
    public static final int QLOGIC_HBA = 0x00e08b;
    public static final int MAXXAN = 0x0006ef;
    public static final int EMULEX = 0x0000c9;
    public static final int VRRP_ID = 0x5e0001;
    public static final int VRRP_ID_IPV6 = 0x5e0002;
    public static final int NETAPP = 0x00a098;
    public static final int NUSPEED = 0x00023d;
    public static final int IBM = 0x005076;
    public static final int IBM_HBA = 0x000D60; 
    public static final int HP = 0x00110a;
    public static final int EMC = 0x006048;
    public static final int EMC2 = 0x000097;
    public static final int CLARIION = 0x006016;
    /**
     * HDS1 and HDS2 select HDS decoding, and the HDS_ARRAY codes returned by getHDSType select the
     * port and serial bit layouts.
     */
    private static final int HDS1 = 0x00060e;
    private static final int HDS2 = 0x0060e8;
    private static final int HDS_ARRAY1 = 1;
    private static final int HDS_ARRAY2 = 2;
    private static final int HDS_ARRAY3 = 3;
    private static final int HDS_ARRAY4 = 4;
    private static final int HDS_ARRAY5 = 5;

    // non-MDS CISCO OUIs
    private static final int[] CISCO_NONMDS_OUIS = {
	0x000164, 0x00023d, 0x000532, 0x000653, 0x00097c, 0x000ab7, 0x000c88,
    };

    // MDS OUIs (sorted, searched with binarySearch)
    private static final int[] MDS_OUIS = {
	0x000530, 0x000573, 0x00059b, 0x000b46, 0x000b5f, 0x000bbe, 0x000bfd,
	0x000c30, 0x000c85, 0x000cce, 0x000d28, 0x000d29, 0x000d65, 0x000dbc, 
	0x000dbd, 0x000dec, 0x000ded, 0x000e83, 0x000ed7, 0x002290, 0x0022bd, 
        0x002651, 0x002698, 0x547fee, 0x6400f1,
    };

    // capacity for additional OUIs read from the site file
    private static final int MAX_NEW_CISCO_OUIS = 32;
    /**
     * Gives the number of spare slots in _WwnVendor for vendor lines from the site file; vendor
     * lines past this count are dropped.
     */
    private static final int MAX_NEW_OUIS = 32;

    /** Port dictionaries for IBM Shark and HDS arrays.
     */

    private static final int[] IBM_PORT = new int[] {
	0xc4, 0xc3, 0xc2, 0xc1, 
	0xcc, 0xcb, 0xca, 0xc9, 
	0xc8, 0xc7, 0xc6, 0xc5, 
	0xd0, 0xcf, 0xce, 0xcd, 
    };

    private static final char[] HDS_PORT = new char[] {
	'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'P', 'Q', 'R', 
    };

    /**
     * TYPES and VALUES are parallel arrays: each letter found in a site line's type token ORs in
     * the value at the same index, so "hd" gives 1|2 = 3.
     */
    private static final char[] TYPES = 
    { 'h', 'd', 't', 's', 'g' };
    private static final int[] VALUES =
    { 1, 2, 4, 8, 16 };

    /**
     * The site file is read once, by the static initializer below.
     */
    public static final String SITE_OUIS = ClientCache.getLocation() + File.separator + "site_ouis.txt";
    /**
     * The entries are in ascending OUI order; findWwnVendor's binary search depends on this when
     * no site vendors are added, because the array is only re-sorted in that case.
     */
    private static final WwnVendor[] WWN_VENDOR = {
	new WwnVendor(0xe, "Fujitsu", 3),
	new WwnVendor(0x4c, "NEC", 2),
	new WwnVendor(0x77, "Interphase", 1),
	new WwnVendor(0x97, "EMC", 2),
	new WwnVendor(0xc9, "Emulex", 1),
	new WwnVendor(0xd1, "Adaptec", 1),
	new WwnVendor(0x10f, "Nishan", 8),
	new WwnVendor(0x144, "EMC", 3),
	new WwnVendor(0x173, "JNI", 1),
	new WwnVendor(0x19a, "HP", 2),
	new WwnVendor(0x1fe, "HP", 2),
	new WwnVendor(0x255, "IBM", 2), 

	new WwnVendor(0x2a5, "HP", 2),
	new WwnVendor(0x393, "Apple", 1), 
	new WwnVendor(0x443, "Agilent", 1), 
	new WwnVendor(0x4cf, "Seagate", 2), 
	new WwnVendor(0x507, "Fine", 1),
	new WwnVendor(0x51e, "Brocade", 8),
	new WwnVendor(0x5e6, "Egenera", 1),
	new WwnVendor(0x60e, "HDS", 2),
	new WwnVendor(0x62b, "LSI", 1),
	new WwnVendor(0x6ef, "Maxxan", 8),
	new WwnVendor(0x796, "LSI", 1),
	new WwnVendor(0x802, "HP", 2),
	new WwnVendor(0x8c7, "HP", 2),
	new WwnVendor(0x96b, "IBM", 1),
	new WwnVendor(0xac9, "Zambeel", 2),
	new WwnVendor(0xbcd, "Compaq", 2),
	new WwnVendor(0xc50, "Seagate", 2),
	new WwnVendor(0xd31, "Compellent", 2),
	new WwnVendor(0xd60, "IBM", 1),
	new WwnVendor(0xe23, "Incipient", 3),
	new WwnVendor(0x104f, "StorageTek", 4), 
	new WwnVendor(0x1086, "Atto", 4),   
	new WwnVendor(0x109b, "Vixel", 8),
	new WwnVendor(0x10e3, "HP", 2),
	new WwnVendor(0x1125, "IBM", 1),    
	new WwnVendor(0x11c6, "Seagate", 2),   

	new WwnVendor(0x1248, "Kashya", 3),
	new WwnVendor(0x1438, "HP", 1),
	new WwnVendor(0x1b32, "Qlogic", 1),
	new WwnVendor(0x1fe1, "HP", 2),
	new WwnVendor(0x2037, "Seagate", 2),
	new WwnVendor(0x2046, "Ciprico", 2),
	new WwnVendor(0x20f2, "Sun", 2),
	new WwnVendor(0x308c, "ADIC", 4),
	new WwnVendor(0x30d3, "Agilent", 1),
	new WwnVendor(0x502e, "HP", 1),
	new WwnVendor(0x5076, "IBM", 2),
	new WwnVendor(0x5084, "ATL", 2),
	new WwnVendor(0x508b, "HP", 2),
	new WwnVendor(0x6016, "Clariion", 2),
	new WwnVendor(0x6045, "ADIC", 4),
	new WwnVendor(0x6048, "EMC", 2),
	new WwnVendor(0x6069, "Brocade", 8),
	new WwnVendor(0x60b0, "HP", 1),
	new WwnVendor(0x60df, "InRange", 8),
	new WwnVendor(0x60e8, "HDS", 2),
	new WwnVendor(0x805f, "HP", 2),

	new WwnVendor(0x80e5, "Mylex", 1),
	new WwnVendor(0x900d, "Overland", 5),
	new WwnVendor(0x9066, "Troika", 1),
	new WwnVendor(0x90a5, "Spectra", 4),
	new WwnVendor(0xa080, "Antares", 1),
	new WwnVendor(0xa098, "NetApp", 2),
	new WwnVendor(0xa0b8, "SymBios", 2),
	new WwnVendor(0xc0dd, "QLogic", 8),
	new WwnVendor(0xd080, "Exabyte", 4),
	new WwnVendor(0xd0b2, "Xiotech", 2),
	new WwnVendor(0xe000, "Fujitsu", 2),
	new WwnVendor(0xe002, "Quantum", 2),
	new WwnVendor(0xe069, "JNI", 1),
	new WwnVendor(0xe08b, "Qlogic", 1),
	new WwnVendor(0x80088, "McData", 8),
	new WwnVendor(0xd3100, "Compellent", 2) 
    };

    /**
     * Must stay sorted for the binarySearch in isCisco; addCiscoOUI replaces it with a new array
     * rather than changing it in place.
     */
    private static int[] _CiscoOUIs;
    /**
     * Only the first _NumWwnVendor slots hold entries; the remaining slots stay null.
     */
    private static WwnVendor[] _WwnVendor;
    private static int _NumWwnVendor;
    /**
     * These defaults are used by get(byte[]) and can be changed through the setters.
     */
    private static boolean _Enabled = true;
    private static boolean _Prepend = true;

    static {
	// The array is sized for the built-in entries plus MAX_NEW_OUIS site entries, so adding
	// entries later never needs a resize.
	_WwnVendor = new WwnVendor[WWN_VENDOR.length + MAX_NEW_OUIS];
	System.arraycopy(WWN_VENDOR, 0, _WwnVendor, 0, WWN_VENDOR.length);
	_NumWwnVendor = WWN_VENDOR.length;

	//
	// read site OUIs.
	//
	int[] ciscoOUIs = null;
	// ciscoOUIs is allocated only when the first bare-OUI line is seen, so it stays null when the
	// file has none.
	int numCiscoOUIs = 0;

	File file = new File(SITE_OUIS);
	System.out.println("read site_ouis:" + SITE_OUIS);
	if(file.exists()) {
	    BufferedReader brdr = null;
	    try {
		brdr = new BufferedReader(new FileReader(file));
		// Blank lines, lines starting with '#' and lines not starting with "0x" are skipped. One
		// hex token adds a Cisco OUI, and three tokens add a vendor, so "0x00abcd X hd" gives OUI
		// 0xabcd, name X, type 3. Any other token count skips the line.
		for(String line; (line = brdr.readLine()) != null;) {
		    if(line.length() == 0) continue;
		    if(line.charAt(0) == '#') continue;
		    if(!line.startsWith("0x")) continue;
		    line = line.substring(2);
		    try {
			StringTokenizer stok = new StringTokenizer(line);
			int num = stok.countTokens();
			if(num != 1 && num != 3) continue;
			boolean isVendor = (num == 3);
			// A token that is not valid hex throws NumberFormatException, which the empty catch
			// below turns into skipping just that line.
			int oui = Integer.parseInt(stok.nextToken(), 16);
			if(isVendor) {
			    String vendor = stok.nextToken();
			    String tstr = stok.nextToken().toLowerCase();
			    int type = 0;
			    for(int i = 0; i < TYPES.length; i++) {
				if(tstr.indexOf(TYPES[i]) != -1) type |= VALUES[i];
			    }
			    // Once the spare slots are used up, further vendor lines are silently ignored.
			    if(_NumWwnVendor < _WwnVendor.length) {
				_WwnVendor[_NumWwnVendor++] = 
				    new WwnVendor(oui, vendor, type);
			    }
			} else {
			    if(ciscoOUIs == null) {
				ciscoOUIs = new int[MAX_NEW_CISCO_OUIS];
			    } else if(numCiscoOUIs == MAX_NEW_CISCO_OUIS) {
				continue;
			    }
			    ciscoOUIs[numCiscoOUIs++] = oui;
			}
		    } catch(NumberFormatException ex) {
		    }
		}
	    } catch(IOException ex) {
		// An I/O error stops reading but keeps the entries already parsed.
		System.err.println(ex);
	    } finally {
		if(brdr != null) {
		    try {
			brdr.close();
		    } catch(IOException ex) {
		    }
		}
	    }
	    // Sorting and deduplication run only when the site file added vendors. Arrays.sort on
	    // objects is stable, so built-in entries come before site entries that compare equal to
	    // them. The loop then overwrites each kept entry with the next equal one, so the last of
	    // each equal run survives: keys a, b, b' end as a, b'.
	    if(_NumWwnVendor > WWN_VENDOR.length) {
		Arrays.sort(_WwnVendor, 0, _NumWwnVendor);
		int countOk = 0;
		for(int i = 1; i < _NumWwnVendor; i++) {
		    if(_WwnVendor[countOk].compareTo(_WwnVendor[i]) == 0) {
			_WwnVendor[countOk] = _WwnVendor[i];
		    } else {
			_WwnVendor[++countOk] = _WwnVendor[i];
		    }
		}
		// countOk is the index of the last kept entry, so adding one gives the count.
		_NumWwnVendor = ++countOk;
	    }
	}

	// This runs whether or not the site file exists, so _CiscoOUIs always holds at least the
	// built-in OUIs.
	_CiscoOUIs = 
	    new int[CISCO_NONMDS_OUIS.length + MDS_OUIS.length + numCiscoOUIs];
	System.arraycopy(CISCO_NONMDS_OUIS, 0, _CiscoOUIs, 0,
		CISCO_NONMDS_OUIS.length);
        System.arraycopy(MDS_OUIS, 0, _CiscoOUIs, CISCO_NONMDS_OUIS.length,
                            MDS_OUIS.length);
        if(numCiscoOUIs > 0) {
            System.arraycopy(ciscoOUIs, 0, _CiscoOUIs, 
                                CISCO_NONMDS_OUIS.length + MDS_OUIS.length, numCiscoOUIs);
        }

	// The concatenated parts are not in order as a whole, so this sort is needed for isCisco's
	// binarySearch.
	Arrays.sort(_CiscoOUIs);
    }

    public static void setEnabled(boolean enabled) {
	_Enabled = enabled;
    }

    public static boolean isEnabled() {
	return _Enabled;
    }

    public static void setPrepend(boolean prepend) {
	_Prepend = prepend;
    }

    public static boolean isPrepend() {
	return _Prepend;
    }

    /**
     * Uses the current shared _Enabled and _Prepend values.
     */
    public static String get(byte [] b) {
	return get(b, _Enabled, _Prepend);
    }
    
    public static String get(byte [] b, boolean enabled, boolean prepend) {
	// A null array or any length other than 8 returns null.
	if(b == null || b.length != 8) return null;
	
	// When translation is disabled, or the OUI matches neither table, execution falls through to a
	// plain hex dump of all 8 bytes.
	if(enabled) {
	    int id = getVendorId(b);
	    String vendor = null;
	    WwnVendor wwnV = findWwnVendor(id);
	    if(wwnV != null) {
		vendor = wwnV._vendor;
	    } else if(isCisco(id)) {
		vendor = "Cisco";
	    }
	    if(vendor != null) {
		// Prepend takes priority over every vendor-specific format and yields the vendor name
		// followed by the hex of the whole name. Only without it are the Shark, EMC, HDS and
		// Clariion decoders tried, in this order.
		if(prepend) {
		    return new StringBuffer(vendor)
			.append(" ")
			.append(SnmpString.toHexString(b)).toString();
		} else if(isSharkWwn(b)) {
		    return translateSharkWwn(b);
		} else if(id == EMC || id == EMC2) {
		    return translateEmcWwn(b);
		} else if(id == HDS1 || id == HDS2) {
		    return translateHdsWwn(b);
		} else if(id == CLARIION) {
		    return translateClariionWwn(b);
		}
		// For code 2 names whose first two bytes differ from 0x20 0x00 (see getVsanWwn), those two
		// bytes are shown before the vendor name and bytes 5..7.
		if((b[0] >> 4) == IEEE_EXTND) {
		    if(b[0] != 0x20 || b[1] != 0) {
			StringBuffer sb = new StringBuffer(32);
			sb.append(SnmpString.toHexString(b, 0, 2));
			sb.append(' ');
			sb.append(vendor);
			sb.append(' ');
			sb.append(SnmpString.toHexString(b, 5, 8));
			return sb.toString();
		    }
		}
		// Codes 5 and 6 show bytes 3..7 with the first hex character dropped, because the high
		// nibble of b[3] is already part of the OUI here.
		if((b[0] >> 4) == IEEE_REG || (b[0] >> 4) == IEEE_REG_EXTND) {
		    return new StringBuffer()
			.append(vendor)
			.append(" ")
			.append(SnmpString.toHexString(b, 3, 8).substring(1)).toString();
		}
		// In the remaining cases, only bytes 5..7 follow the vendor name.
		return new StringBuffer()
		    .append(vendor)
		    .append(" ")
		    .append(SnmpString.toHexString(b, 5, 8)).toString();
	    }
	}
	return SnmpString.toHexString(b, 0, b.length);
    }
    
    /**
     * Any non-empty length is accepted, but getVendorId returns 0 unless the length is 8, so such
     * input finds a vendor only if a table holds OUI 0.
     */
    public static String getVendor(byte [] b) {
	String vendor = null;
	    
	if(b == null || b.length == 0) return null;
	
        int id = getVendorId(b);
        WwnVendor wwnV = findWwnVendor(id);
        if(wwnV != null) {
	    vendor = wwnV._vendor;
        } else if(isCisco(id)) {
	    vendor = "Cisco";
        }
	
	return vendor;
    }
    
    /**
     * The EMC2 OUI uses a different bit layout from the EMC OUI, so the name is routed by OUI.
     */
    public static String translateEmcWwn(byte[] b) {
	if ( getVendorId(b) == EMC2 ) {
	    return translateEmc2Wwn(b, false);
	} else {
	    return translateEmcWwn(b, false);
	}
    }

    /**
     * The port is the low 2 bits of b[7]. proc joins the low 2 bits of b[6] with the top 6 bits of
     * b[7]: proc/16 picks the processor letter and proc%16+1 gives a two-digit card. For b[6]=0x00
     * and b[7]=0x45, port is 1 and proc is 17, giving "FA02B1".
     */
    public static String translateEmc2Wwn(byte[] b, boolean portOnly) {
	int port    = b[7] & 0x000000ff;
	port = port & ~0xfc;

	int proc    = (((b[6] & 0xff) & ~0xfc) << 6) + (((b[7] & 0xff) & ~3)  >> 2);
	char processor = (char)(proc / 16 + 'A');
	int c = (proc % 16) + 1;

	String card = (c < 10)? ("0" + c) : Integer.toString(c);

	String s = SnmpString.toHexString(b, 3, 8);
	if(portOnly) {
	    return new StringBuffer()
		.append("FA")
		.append(card)
		.append(processor)
		.append(port).toString();
	} else {
	    return new StringBuffer()
		.append("EMC ")
		.append(s.substring(1))
		.append(" (")
		.append(card).append(processor).append(port)
		.append(')').toString();
	}
    } 
    /**
     * Card is the low nibble of b[7] plus 1, bit 5 of b[7] picks port A or B, and bit 4 picks the
     * processor. Bit 3 of b[3] shifts the processor from A/B to C/D. For b[7]=0x32 with that b[3]
     * bit clear, the result is "FA03BB".
     */
    public static String translateEmcWwn(byte[] b, boolean portOnly) {
	int port    = b[7] & 0x000000ff;
	int c       = (port & ~0xf0) + 1;
	String card = (c < 10)? ("0" + c) : Integer.toString(c);
	int v = (port & ~0xc0) >> 5;
	char portName = (v == 0)? 'A' : 'B';
	v = (port & ~0xe0) >> 4;
	int w = ((b[3] & 0xff & ~0xf0) >> 3);
	char processor;
	if(w == 1)
	    processor = v == 0? 'C' : 'D';
	else
	    processor = v == 0? 'A' : 'B';

	String s = SnmpString.toHexString(b, 3, 8);
	if(portOnly) {
	    return new StringBuffer()
		.append("FA")
		.append(card)
		.append(processor)
		.append(portName).toString();
	} else {
	    return new StringBuffer()
		.append("EMC ")
		.append(s.substring(1))
		.append(" (")
		.append(card).append(processor).append(portName)
		.append(')').toString();
	}
    }    
    
    /**
     * Returns -1 for a null array or a length other than 8. EMC2 names take the low 3 bits of
     * b[4], all of b[5] and the top 6 bits of b[6]. Other names take the low 3 bits of b[3]
     * through the top 2 bits of b[7].
     */
    public static int getEmcSerialNo(byte [] pWwn) {
	if(pWwn == null || pWwn.length != 8) return -1;
	if ( getVendorId(pWwn) == EMC2 ) {	    
	    return (((pWwn[4] & 7) << 14) + ((pWwn[5] & 0xff) << 6) + ((pWwn[6] & 0xff) >> 2)); 
	} else {
	    return (((pWwn[3] & 7) << 26) + ((pWwn[4] & 0xff) << 18) +
		((pWwn[5] & 0xff) << 10) + ((pWwn[6] & 0xff) << 2) +
		      ((pWwn[7] & 0xff) >> 6));	
	} 
    }

    /**
     * An invalid name gives just "SYM". Otherwise at most the last four decimal digits are kept,
     * so serial 123456 gives "SYM3456".
     */
    public static String getEmcSymName(byte [] pWwn) {
	String serialNo = Integer.toString(getEmcSerialNo(pWwn));
	if(serialNo == null || serialNo.equals("-1")) return "SYM";
	if(serialNo.length() < 4){
	    return "SYM" + serialNo;
	} else{
	    return "SYM" + serialNo.substring(serialNo.length()-4);
	}
    }

    public static String translateHdsWwn(byte[] b) {
	return translateHdsWwn(b, false);
    }

    /**
     * model is the high nibble of b[5] and portNo is the low nibble of b[7]. Any type or model not
     * handled below leaves the port as "?". For types 3 to 5, the card is the high nibble of b[7]
     * plus 1, written in hex, so b[7]=0x1a gives "CL2L". For type 2 with models 4 to 7, portNo 5
     * gives "3B".
     */
    public static String translateHdsWwn(byte[] b, boolean portOnly) {
	int model   = (b[5] & 0xff) >> 4;
	int portNo  = b[7] & ~0xf0 & 0xff;
	String portName = "?";

	int hdsType = getHDSType(b);
	switch(hdsType) {
	case HDS_ARRAY1:
	    switch(model) {
	    case 0: case 4: case 8:
		portName = getHdsClusterPort(portNo, 2);
		break;
	    case 12:
	    case 13:
		portName = getHdsClusterPort(portNo, 4);
		break;
	    }
	    break;
	case HDS_ARRAY2:
	    switch(model) {
	    case 0: case 1:
		portName = getHdsClusterPort(portNo, 4);
		break;
	    case 2: case 3:
		portName = getHdsClusterPort(portNo, 2);
		break;
	    case 4: 
	    case 5:
	    case 6: 
	    case 7:
		//The portNumber takes the form 1A, 1B .. 2A, 2B etc (max 16 ports)
		portName = (portNo / 2 + 1) + (portNo % 2 == 0 ? "A" : "B");
		break;
	    }
	    break;
	case HDS_ARRAY5:
	case HDS_ARRAY3:
	case HDS_ARRAY4:
	    model = b[4] & ~0xf0 & 0xff;
	    int card = ((b[7] & 0xff) >> 4) + 1;
	    if(portNo >= 0 && portNo < HDS_PORT.length) 
		portName = "CL" + Integer.toHexString(card) + HDS_PORT[portNo];
	    break;
	}
	if(portOnly) return portName;
	return new StringBuffer()
	    .append(getHDSName(b, hdsType))
	    .append("-")
	    .append(portName).toString(); 
    }

    /**
     * The digit is portNo/base and the letter is 'A'+portNo%base: portNo 5 gives "1B" with base 4
     * and "2B" with base 2.
     */
    private static String getHdsClusterPort(int portNo, int base) {
	StringBuffer sb = new StringBuffer();
	sb.append((portNo/base));
	char c = (char)('A' + (portNo % base));
	sb.append(c);
	return sb.toString();
    }

    /**
     * For HDS2, bytes 3..4 read as a 16-bit id select types 1, 2 or 5, and any other id gives type
     * 4. HDS1 is type 3. Any other OUI returns 0, which leaves the port as "?" and the serial at
     * its default.
     */
    private static int getHDSType(byte [] b) {
        int ouiNo = getVendorId(b);
	if(ouiNo == HDS2) {		
	    int id = ((b[3] & 0xff) << 8) + (b[4] & 0xff);
	    if(id == 0x8000) return HDS_ARRAY1;
	    if(id == 0x8010) return HDS_ARRAY2;
	    if((id == 0x8005) | (id == 0x8015)) return HDS_ARRAY5;
	    return HDS_ARRAY4;
	} 
	if(ouiNo == HDS1) return HDS_ARRAY3;
	return 0;
    }

    public static String getHDSName(byte [] pWwn) {
	return getHDSName(pWwn, getHDSType(pWwn));
    }

    /**
     * The default serial is bytes 5..6. Types 1 and 2 instead build 20 bits from the low nibble of
     * b[5], b[6] and the high nibble of b[7]: d1 23 40 gives 4660, and model 13 adds 0x10000 to
     * make "HDS70196". Type 5 adds 0x10000 when b[4] is 0x15.
     */
    private static String getHDSName(byte [] pWwn, int hdsType) {
	int serialNo = ((pWwn[5] & 0xff) << 8) + (pWwn[6] & 0xff);
	switch(hdsType) {
	case HDS_ARRAY1:
	case HDS_ARRAY2:
	    serialNo = ((pWwn[5] & ~0xf0 & 0xff) << 12) + 
		       ((pWwn[6] & 0xff) << 4) + ((pWwn[7] & ~0xf & 0xff) >> 4);
	    int model = (pWwn[5] & 0xff) >> 4;
	    if(model == 13) serialNo += 0x10000;
	    break;
	case HDS_ARRAY5:
	    int id = pWwn[4] & 0xff;
	    if(id == 0x15) serialNo += 0x10000;
	    break;
	}
	return "HDS" +serialNo;
    }
   
    public static String translateClariionWwn(byte[] b) {
	return translateClariionWwn(b, false);
    }
 
    /**
     * For example, b[3]=0x6a keeps 0x0a, so 10/8 picks card 'B' and 10%8 gives "SPB2".
     */
    public static String translateClariionWwn(byte[] b, boolean portOnly) {
	int port = b[3] & ~0xf0;
	char card = (char)('A' + port/8);
	if(portOnly) {
	    return new StringBuffer()
		.append("SP")
      	        .append(card)
		.append(port%8).toString();
	} else {
	    return new StringBuffer()
		.append("Clariion ")
		.append(SnmpString.toHexString(b, 3, 8).substring(1))
		.append(" (SP")
		.append(card).append(port%8).append(')').toString();
	}
    }

    public static String getClariionName(byte [] nWwn) {
	return new StringBuffer()
	    .append("Clariion ")
	    .append(SnmpString.toHexString(nWwn, 4, 8, false))
	    .toString();
    }

    public static String translateSharkWwn(byte[] b) {
	return translateSharkWwn(b, false);
    }

    /**
     * b[5] is matched against IBM_PORT. When nothing matches, port stays "" and the full form
     * leaves out the parenthesised suffix.
     */
    public static String translateSharkWwn(byte[] b, boolean portOnly) {
	String port = "";
    	int p = b[5] & 0xff;
	for(int i = 0; i < IBM_PORT.length; i++) {
	    if(p == IBM_PORT[i]) {
		port = "B"+ (1 + (i / 4)) + "-P" + (1 + (i % 4));
		break;
	    }
	}

	if(portOnly) return port;
	String s = SnmpString.toHexString(b, 3, 8);
	if(port == "")
	    return new StringBuffer()
		.append("IBM ")
		.append(s.substring(1)).toString();
	else
	    return new StringBuffer()
	    .append("IBM ")
	    .append(s.substring(1))
	    .append(" (")
	    .append(port)
	    .append(')').toString();
    }

    public static String getSharkName(byte [] nWwn) {
	return new StringBuffer()
	    .append("Shark ")
	    .append(SnmpString.toHexString(nWwn, 6, 8, false))
	    .toString();
    }

    // convert the 12 bit vsan extention field to zero
    public static byte [] vsanWwnToSwwn(byte [] b) {
	// vsanNo is the low nibble of b[0] with b[1]. When it is nonzero, the passed array itself is
	// changed to undo getVsanWwn; zero leaves it untouched.
	int vsanNo = ((b[0] & 0x0f) << 8) + (b[1] & 0xff);
	if(vsanNo > 0) {
	    b[0] = 0x20;
	    b[1] = 0;
	    b[7]--;
	}	
	return b;
    }

    // create an enhanced wwn from a vsan base wwn
    public static byte [] getVsanWwn(Wwn swwn, int vsanId) {
	// A non-Cisco name is returned as swwn.getValue() without changes. Otherwise a copy gets the
	// VSAN in the low nibble of b[0] and in b[1] (0x123 gives 21 23), and b[7] is incremented.
	if(!isCiscoWwn(swwn.getValue())) return swwn.getValue();
	byte [] b = new byte[8];
	System.arraycopy(swwn.getValue(), 0, b, 0, 8);
	b[0] = (byte)(0x20 + (vsanId >> 8));
	b[1] = (byte)(vsanId);
	b[7]++;
	return b;
    }

    public static WwnVendor getWwnVendor(byte [] b) {
        return findWwnVendor(getVendorId(b));
    }

    public static boolean isCiscoWwn(byte [] b) {
	return isCisco(getVendorId(b));
    }

    /**
     * Only the built-in MDS_OUIS count here, not site-file or added OUIs, and the name must also
     * use code 2.
     */
    public static boolean isMDSWwn(byte [] b) {
	return Arrays.binarySearch(MDS_OUIS, getVendorId(b)) >= 0 &&
	    (b[0] >> 4) == IEEE_EXTND;
    }

    /**
     * Requires OUI 0xdec, b[5] equal to 0x19, and bytes 6..7 within 0xcb00..0xdeff.
     */
    public static boolean isQuailWwn(byte [] b) {
	int i = ((b[6] & 0xff) << 8) + (b[7] & 0xff);
	return 
	    getVendorId(b) == 0xdec && 
	    b[5] == 0x19 &&
	    i >= 0xcb00 && i <= 0xdeff;
    }

    public static boolean isMcDataWwn(byte [] b) {
	return getVendorId(b) == MCDATA;
    }

    public static boolean isBrocadeWwn(byte [] b) {
	return getVendorId(b) == BROCADE || getVendorId(b) == BROCADE2;
    }

    public static boolean isEMCWwn(byte [] b) {
	return getVendorId(b) == EMC || getVendorId(b) == EMC2;
    }
    
    public static boolean isEMC1Wwn(byte [] b) {
	return getVendorId(b) == EMC;
    }

    public static boolean isEMC2Wwn(byte [] b) {
	return getVendorId(b) == EMC2;
    }
    
    public static boolean isClariionWwn(byte [] b) {
	return getVendorId(b) == CLARIION;
    }

    public static boolean isHDSWwn(byte [] b) {
        int vendorId = getVendorId(b);
	return vendorId == HDS1 || vendorId == HDS2;
    }

    /**
     * Requires b[5] to be 0xc0, which is not in IBM_PORT, so these names translate without a port
     * suffix.
     */
    public static boolean isSharkWwn(byte[] nWwn) {
	if(nWwn == null || nWwn.length != 8) return false;
    	int p = nWwn[5] & 0xff;
	return p == 0xc0 && getVendorId(nWwn) == IBM;
    }

    /**
     * Bytes 3..6 form a 32-bit value, so b[3] must be zero for it to equal either VRRP id.
     */
    public static boolean isVRRP(byte[] pWwn) {
        if(pWwn == null || pWwn.length != 8) return false;
        int vrrpId = ((pWwn[3] & 0xff) << 24) + ((pWwn[4] & 0xff) << 16)
            + ((pWwn[5] & 0xff) << 8) + (pWwn[6] & 0xff);
        return vrrpId == VRRP_ID || vrrpId == VRRP_ID_IPV6;        
    }

    /**
     * b[0] is a signed byte, so values of 0x80 and above shift to negative codes and return 0. For
     * 50 06 0e 80, the result is 0x6000 + 0xe0 + 0x8 = 0x60e8, which is HDS2.
     */
    public static int getVendorId(byte [] b) {
	if(b == null || b.length != 8) return 0;
	switch(b[0] >> 4) {
	case IEEE_48:
	case IEEE_EXTND:
	    return ((b[2] & 0xff) << 16) + ((b[3] & 0xff) << 8) + (b[4] & 0xff);
	case IEEE_REG:
	case IEEE_REG_EXTND:
	    return ((b[0] & 0x0f) << 20) + ((b[1] & 0xff) << 12) +
		((b[2] & 0xff) << 4) + ((b[3] & 0xff) >> 4);
	default:
	    break;
	}
	return 0;
    }

    /**
     * This is a half-open binary search over the first _NumWwnVendor slots, keyed on _oui. It
     * needs those slots in ascending _oui order and returns null on a miss.
     */
    public static WwnVendor findWwnVendor(int vendorId) {
	int hi = _NumWwnVendor;
	int lo = 0;
	while(hi > lo) {
	    int mid = (hi - lo)/2 + lo;
	    if(_WwnVendor[mid]._oui == vendorId) {
		return _WwnVendor[mid];
	    } else if(_WwnVendor[mid]._oui > vendorId) {
		hi = mid;
	    } else {
		lo = mid + 1;
	    }
	}
	return null;
    }

    /**
     * Returns the shared backing array itself, null tail slots included.
     */
    public static WwnVendor[] getAllWwnVendors() {
	return _WwnVendor;
    }

    public static boolean isCisco(int vendorId) {
        return Arrays.binarySearch(_CiscoOUIs, vendorId) >= 0;
    }

    /**
     * Duplicates are not filtered. The sorted copy is built fully before the field is swapped, so
     * isCisco never sees an unsorted array.
     */
    public static void addCiscoOUI(int vendorId) {
	int [] ouis = new int[_CiscoOUIs.length + 1];
	System.arraycopy(_CiscoOUIs, 0, ouis, 0, _CiscoOUIs.length);
	ouis[_CiscoOUIs.length] = vendorId;
	Arrays.sort(ouis);
	_CiscoOUIs = ouis;
    }

    /**
     * argv[0] is parsed as hex, then the HDS, Shark, EMC and Clariion decoders are tried in that
     * order before falling back to get with prepend on.
     */
    public static void main(String[] argv) {
	byte [] wwn = SnmpString.fromHexString(argv[0]);	
	String s = null;
	if(isHDSWwn(wwn)) {
	    s = translateHdsWwn(wwn);
	} else if(isSharkWwn(wwn)) {
	    s = translateSharkWwn(wwn);
	} else if(isEMCWwn(wwn)) {
	    s = translateEmcWwn(wwn);
	} else if(isClariionWwn(wwn)) {
	    s = translateClariionWwn(wwn);
	} else {
	    s = get(wwn, true, true);
	}
	System.out.println(SnmpString.toHexString(wwn) + " = " + s);
    }
}
