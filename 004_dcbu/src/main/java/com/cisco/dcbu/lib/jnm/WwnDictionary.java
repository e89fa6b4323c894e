package com.cisco.dcbu.lib.jnm;

import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.sm.common.type.MacAddress;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Shared static tables mapping OUIs to vendors, plus WWN parsing and display helpers. Every method
 * reads or updates the same static state.
 */
public final class WwnDictionary
{
	/**
	 * Matched against the high nibble of byte 0.
	 */
	public static final int IEEE_48 = 0x01;						// NAA: IEEE 48-bit
	public static final int IEEE_EXTND = 0x02;					// NAA: IEEE extended
	public static final int IEEE_REG = 0x05;					// NAA: IEEE registered
	public static final int IEEE_REG_EXTND = 0x06;				// NAA: IEEE registered extended

	public static final int CISCO_SWWN_NAA_TYPE = IEEE_EXTND;	// 0x02 for Cisco switches
	public static final int CISCO_SWWN_SEQ_NUM = 0;
	public static final int CISCO_SWWN_MAC_OFFSET = 0;

	public static final int MCDATA = 0x080088;
	public static final int INRANGE = 0x0060DF;
	public static final int QLOGIC = 0x00c0dd;
	public static final int QLOGIC_HBA = 0x00E08B;
	public static final int MAXXAN = 0x0006ef;
	public static final int EMULEX = 0x0000c9;
	public static final int VRRP_ID = 0x5E0001;	// IPv4
	public static final int VRRP_ID_IPV6 = 0x5E0002;	// IPv6
	public static final int NETAPP = 0x00a098;
	public static final int NUSPEED = 0x00023d;
	public static final int IBM = 0x005076;
	public static final int IBM_HBA = 0x000D60;
	public static final int HP = 0x00110a;
	public static final int EMC = 0x006048;
	public static final int EMC2 = 0x000097;
	public static final int CLARIION = 0x006016;
	private static final int HDS1 = 0x00060e;	// First HDS Fibre Channel OUI
	private static final int HDS2 = 0x0060E8;	// Second HDS Fibre Channel OUI
	private static final int HDS_ARRAY1 = 0x01;
	private static final int HDS_ARRAY2 = 0x02;
	private static final int HDS_ARRAY3 = 0x03;
	private static final int HDS_ARRAY4 = 0x04;
	private static final int HDS_ARRAY5 = 0x05;

	private static final char[] HDS_PORT =
	{ 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'P', 'Q',
			'R' };

	/**
	 * Position i encodes bay i/4+1 and port i%4+1; translateSharkWwn matches byte 5 against it.
	 */
	private static final int[] IBM_PORT =
	{ 0xc4, 0xc3, 0xc2, 0xc1, 0xcc, 0xcb, 0xca, 0xc9, 0xc8, 0xc7, 0xc6, 0xc5,
			0xd0, 0xcf, 0xce, 0xcd };

	private static final int[] DEFAULT_BROCADE_SWITCH_OUIS =
	{ 0x000088, 0x000480, 0x00051E, 0x000533, 0x000CDB, 0x0012F2, 0x0014C9,
			0x001BED, 0x002438, 0x006069, 0x0060DF, 0x080088, 0x748EF8 };

	private static final int[] DEFAULT_CISCO_NonMDS_OUIS =
	{ 0x000164, 0x00023D, 0x000532, 0x000653, 0x00097C, 0x000AB7, 0x000C88 };

	private static final int[] DEFAULT_CISCO_MDS_OUIS =
	{ 0x000530, 0x000573, 0x00059B, 0x000B46, 0x000B5F, 0x000BBE, 0x000BFD,
			0x000C30, 0x000C85, 0x000CCE, 0x000D28, 0x000D29, 0x000D65, 0x000DBC,
			0x000DBD, 0x000DEC, 0x000DED, 0x000E83, 0x000ED7, 0x002290, 0x0022BD,
			0x002651, 0x002698, 0x04C5A4, 0x547FEE, 0x6400F1,
			0x002255, 0x002498, 0x002651, 0x002698, 0x405539,
			0x0018BA, 0x001B54, 0x0023AC, 0x0024F7, 0x04C5A4,
			0x108CCF, 0x18EF63, 0x1CDF0F, 0x68BDAB, 0x8CB64F,
			0xA8B1D4, 0xB41489, 0xC0626B, 0xF02572, 0xF866F2 };

	private static final WwnVendor[] DEFAULT_WWN_VENDORS =
	{ new WwnVendor(0x00000E, "Fujitsu", 3),
			new WwnVendor(0x00004C, "NEC", 2),
			new WwnVendor(0x000077, "Interphase", 1),
			new WwnVendor(0x000097, "EMC", 2), // Second EMC OUI
			new WwnVendor(0x0000C9, "Emulex", 1),
			new WwnVendor(0x0000D1, "Adaptec", 1),
			new WwnVendor(0x00010F, "Nishan", 8),
			new WwnVendor(0x000144, "EMC", 3),
			new WwnVendor(0x000173, "JNI", 1),
			new WwnVendor(0x00019A, "HP", 2),
			new WwnVendor(0x0001FE, "HP", 2),
			new WwnVendor(0x000255, "IBM", 2),
			new WwnVendor(0x0002A5, "HP", 2),
			new WwnVendor(0x0002AC, "HP", 2),
			new WwnVendor(0x000393, "Apple", 1),
			new WwnVendor(0x000443, "Agilent", 1),
			new WwnVendor(0x0004CF, "Seagate", 2),
			new WwnVendor(0x000507, "Fine", 1),
			new WwnVendor(0x0005E6, "Egenera", 1),
			new WwnVendor(0x00060E, "HDS", 2),
			new WwnVendor(0x00062B, "LSI", 1),
			new WwnVendor(0x0006EF, "Maxxan", 8),
			new WwnVendor(0x000796, "LSI", 1),
			new WwnVendor(0x000802, "HP", 2),
			new WwnVendor(0x0008C7, "HP", 2),
			new WwnVendor(0x00096B, "IBM", 1),
			new WwnVendor(0x000AC9, "Zambeel", 2),
			new WwnVendor(0x000BCD, "Compaq", 2),
			new WwnVendor(0x000C50, "Seagate", 2),
			new WwnVendor(0x000D31, "Compellent", 2),
			new WwnVendor(0x000D60, "IBM", 1),
			new WwnVendor(0x000D77, "FalconStor", 4),
			new WwnVendor(0x000E23, "Incipient", 3),
			new WwnVendor(0x00104F, "StorageTek", 4),
			new WwnVendor(0x001086, "Atto", 4),
			new WwnVendor(0x00109B, "Vixel", 8),
			new WwnVendor(0x0010E3, "HP", 2),
			new WwnVendor(0x001125, "IBM", 1),
			new WwnVendor(0x0011C6, "Seagate", 2),
			new WwnVendor(0x001248, "Kashya", 3),
			new WwnVendor(0x001438, "HP", 3),
			new WwnVendor(0x001B32, "Qlogic", 1),
			new WwnVendor(0x001F93, "Xiotech", 2),
			new WwnVendor(0x001FE1, "HP", 2),
			new WwnVendor(0x002037, "Seagate", 2),
			new WwnVendor(0x002046, "Ciprico", 2),
			new WwnVendor(0x0020F2, "Sun", 2),
			new WwnVendor(0x0024FF, "Qlogic", 1),
			new WwnVendor(0x0025B5, "Cisco", 1),
			new WwnVendor(0x00308C, "ADIC", 4),
			new WwnVendor(0x0030D3, "Agilent", 1),
			new WwnVendor(0x00502E, "HP", 1),
			new WwnVendor(0x005076, "IBM", 3),
			new WwnVendor(0x005084, "ATL", 2),
			new WwnVendor(0x00508B, "HP", 2),
			new WwnVendor(0x006016, "Clariion", 2),
			new WwnVendor(0x006045, "ADIC", 4),
			new WwnVendor(0x006048, "EMC", 2), // First EMC OUI
			new WwnVendor(0x0060B0, "HP", 1),
			new WwnVendor(0x0060DF, "InRange", 8),
			new WwnVendor(0x0060E8, "HDS", 2),
			new WwnVendor(0x00805F, "HP", 2),
			new WwnVendor(0x0080E5, "Mylex", 1),
			new WwnVendor(0x00900D, "Overland", 5),
			new WwnVendor(0x009066, "Troika", 1),
			new WwnVendor(0x0090A5, "Spectra", 4),
			new WwnVendor(0x00A080, "Antares", 1),
			new WwnVendor(0x00A098, "NetApp", 2),
			new WwnVendor(0x00A0B8, "SymBios", 2),
			new WwnVendor(0x00C0DD, "QLogic", 8),
			new WwnVendor(0x00C0FF, "DotHill", 2),
			new WwnVendor(0x00D080, "Exabyte", 4),
			new WwnVendor(0x00D0B2, "Xiotech", 2),
			new WwnVendor(0x00E000, "Fujitsu", 2),
			new WwnVendor(0x00E002, "Quantum", 2),
			new WwnVendor(0x00E069, "JNI", 1),
			new WwnVendor(0x00E08B, "Qlogic", 1),
			new WwnVendor(0x00E09E, "Quantum", 4),
			new WwnVendor(0x080088, "McData", 8),
			new WwnVendor(0x0D3100, "Compellent", 2),
			new WwnVendor(0x1CDF0F, "Cisco", 1),
			new WwnVendor(0x588D09, "Cisco", 1),
			new WwnVendor(0x984BE1, "HP", 1)

	};

	private static Set<Integer> _CiscoOUIs = new HashSet<Integer>(
			DEFAULT_CISCO_NonMDS_OUIS.length + DEFAULT_CISCO_MDS_OUIS.length + 10);
	private static Set<Integer> _MdsOUIs = new HashSet<Integer>(DEFAULT_CISCO_MDS_OUIS.length + 10);
	private static Set<Integer> _BrcdOUIs = new HashSet<Integer>(DEFAULT_BROCADE_SWITCH_OUIS.length);
	private static Map<Integer, WwnVendor> _vendorsByOUI = new HashMap<Integer, WwnVendor>();
	private static String _NewOUIs = "";
	private static boolean _Enabled = true;
	private static boolean _Prepend = true;

	static
	{
		// from default well-known OUIs table
		//
		for (WwnVendor v : DEFAULT_WWN_VENDORS)
		{
			if (v.isCisco())
			{
				_CiscoOUIs.add(v.getOUI());
				if (v.isMds()) _MdsOUIs.add(v.getOUI());
			}
			else if (v.isBrocade())
			{
				_BrcdOUIs.add(v.getOUI());
			}
			_vendorsByOUI.put(v.getOUI(), v);
		}

		// from DEFAULT_CISCO_MDS_OUIS
		//
		for (Integer oui : DEFAULT_CISCO_MDS_OUIS)
		{
			// This loop runs after the vendor table and overwrites unconditionally, so an OUI in
			// both (such as 0x1CDF0F) ends up with type 32. The non-MDS and Brocade loops below
			// only fill OUIs that are still absent.
			WwnVendor v = new WwnVendor(oui, "Cisco", 32);
			_CiscoOUIs.add(oui);
			_MdsOUIs.add(oui);
			_vendorsByOUI.put(oui, v);
		}

		// from DEFAULT_CISCO_NonMDS_OUIS
		//
		for (Integer oui : DEFAULT_CISCO_NonMDS_OUIS)
		{
			if (_vendorsByOUI.get(oui) == null)
			{
				WwnVendor v = new WwnVendor(oui, "Cisco", 8);
				_CiscoOUIs.add(oui);
				_vendorsByOUI.put(oui, v);
			}
		}

		// from DEFAULT_BROCADE_SWITCH_OUIS
		//
		for (Integer oui : DEFAULT_BROCADE_SWITCH_OUIS)
		{
			if (_vendorsByOUI.get(oui) == null)
			{
				WwnVendor v = new WwnVendor(oui, "Brocade", 8);
				_BrcdOUIs.add(oui);
				_vendorsByOUI.put(oui, v);
			}
		}

		// Loaded last, so entries from the newOUIs system property replace the defaults built
		// above.
		loadNewOUIs(System.getProperty("newOUIs"));
	}

	public static void loadNewOUIs(String ouiStr)
	{
		// Reloading the exact string last loaded or built by addDiscoveredOUI does nothing; any
		// other string is reparsed in full.
		if (ouiStr == null || ouiStr.equals(_NewOUIs)) return;

		// Stored before parsing, so a string whose entries fail to parse is still remembered and
		// not retried.
		_NewOUIs = ouiStr;
		System.out.println("***** Loading new OUIs to WwnDictionary:" + _NewOUIs);

		String[] lines = ouiStr.split(";");
		if (lines == null || lines.length == 0) return;

		for (String l : lines)
		{
			l = l.trim();

			WwnVendor newVendor = WwnVendor.parse(l);
			if (newVendor == null) continue;

			WwnVendor oldVendor = _vendorsByOUI.get(newVendor.getOUI());
			if (oldVendor != null)
			{
				if (oldVendor.getType() != newVendor.getType() ||
						!oldVendor.getVendor().equals(newVendor.getVendor()))
				{
					_CiscoOUIs.remove(oldVendor.getOUI());
					_MdsOUIs.remove(oldVendor.getOUI());
					_BrcdOUIs.remove(oldVendor.getOUI());
					_vendorsByOUI.remove(oldVendor.getOUI());
				}
			}

			if (newVendor.isCisco())
			{
				_CiscoOUIs.add(newVendor.getOUI());
				if (newVendor.isMds()) _MdsOUIs.add(newVendor.getOUI());
			}
			else if (newVendor.isBrocade())
			{
				_BrcdOUIs.add(newVendor.getOUI());
			}
			// The map entry is always replaced; the old entry's set memberships are cleared only
			// when the branch above ran.
			_vendorsByOUI.put(newVendor.getOUI(), newVendor);
		}
	}

	public static String getNewOUIs()
	{
		return _NewOUIs;
	}

	public static void setEnabled(boolean enabled)
	{
		_Enabled = enabled;
	}

	public static boolean isEnabled()
	{
		return _Enabled;
	}

	public static void setPrepend(boolean prepend)
	{
		_Prepend = prepend;
	}

	public static boolean isPrepend()
	{
		return _Prepend;
	}

	/**
	 *
	 * @param pwwn
	 *            byte array of Wwn value
	 * @return Successful string of alias name of a WWN value
	 */
	public static String getWwnAlias(byte[] pwwn)
	{
		// The EMC, HDS and Clariion forms ignore _Enabled, and the fallback forces rule-based
		// display on. A null or wrong-length WWN gets vendor id 0 and ends as "unknown".
		if (isEMCWwn(pwwn))
		{
			if (WwnDictionary.isEMC1Wwn(pwwn))
				return getEmcSymName(pwwn) + "-" + translateEmcWwn(pwwn, true);
			else
				return getEmcSymName(pwwn) + "-" + translateEmc2Wwn(pwwn,
						true);
		}
		else if (isHDSWwn(pwwn))
		{
			return getHDSName(pwwn) + "-" + translateHdsWwn(pwwn, true);
		}
		else if (isClariionWwn(pwwn))
		{
			return translateClariionWwn(pwwn, true);
		}
		else
		{
			return get(pwwn, true, _Prepend, false);
		}
	}

	/**
	 * Given a WWN, returns a display string including its vendor where known.
	 *
	 * @param b
	 *            the byte array of length 8 representing a WWN
	 * @return a String for display
	 */
	public static String get(byte[] b, boolean moreInfo)
	{
		return get(b, _Enabled, _Prepend, moreInfo);
	}

	/**
	 * Given a WWN, returns a display string including its vendor where known.
	 *
	 * @param b
	 *            the byte array of length 8 representing a WWN
	 * @return a String for display
	 */
	public static String get(byte[] b)
	{
		return get(b, _Enabled, _Prepend, false);
	}

	/**
	 * Given a WWN, returns a display string including its vendor where known.
	 * If rule-based display is not enabled or the vendor is not known, return
	 * the actual hex string of the input.
	 *
	 * @param b
	 *            the byte array of length 8 representing a WWN
	 * @param enabled
	 *            the rule-based is enabled or not
	 * @return a String for display
	 */
	public static String get(byte[] b, boolean enabled, boolean prepend, boolean moreInfo)
	{
		// Null or any length other than 8 yields "unknown" before any lookup.
		if (b == null || b.length != 8) return "unknown";

		if (enabled)
		{
			int id = getVendorId(b);
			String vendor = null;

			WwnVendor wwnV = findWwnVendor(id);
			if (wwnV != null)
				vendor = wwnV.getVendor();
			else if (isCisco(id)) vendor = "Cisco";

			if (vendor != null)
			{
				// These branches ignore prepend; they are reached only because the EMC, HDS and
				// Clariion OUIs are in the vendor table.
				if (id == EMC || id == EMC2)
				{
					if (!moreInfo) return translateEmcWwn(b);
					if (isEMC1Wwn(b))
						return getEmcSymName(b) + "-" + translateEmcWwn(b);
					else
						return getEmcSymName(b) + "-" + translateEmc2Wwn(b, false);
				}
				else if (id == HDS1 || id == HDS2)
				{
					return (moreInfo ? getHDSName(b) + "-" : "") +
							translateHdsWwn(b);
				}
				else if (id == CLARIION)
				{
					return translateClariionWwn(b);
				}
				else
				{
					// With prepend the full 8-byte hex follows the vendor, and the layouts below
					// are skipped.
					if (prepend) return vendor + "_"
							+ SnmpString.toHexString(b);

					// IEEE extended WWN with a non-zero prefix: keep the first
					// two bytes in front of the vendor name
					//
					if (b[0] >> 4 == 2 && !(b[0] == 0x20 && b[1] == 0x00))
					{
						StringBuffer sb = new StringBuffer(32);
						sb.append(SnmpString.toHexString(b, 0, 2));
						sb.append(' ');
						sb.append(vendor);
						sb.append(' ');
						sb.append(SnmpString.toHexString(b, 5, 8));
						return sb.toString();
					}

					// IEEE registered formats show the vendor-specific part
					// from byte 3 on
					//
					return (b[0] >> 4 == IEEE_REG || b[0] >> 4 == IEEE_REG_EXTND) ?
							vendor + " " +
									SnmpString.toHexString(b, 3, 8).substring(1)
							:
							vendor + "_" +
									SnmpString.toHexString(b, 5, 8);
				}
			}
		}

		// If rule-based display is not enabled or the rule is not defined,
		// return the actual hex string
		//
		return SnmpString.toHexString(b, 0, b.length);
	}

	/**
	 * Given a WWN, returns a display string including its vendor where known.
	 *
	 * @param b
	 *            the byte array of length 8 representing a WWN
	 * @param enabled
	 *            the rule-based is enabled or not
	 * @return a String for display
	 */
	public static String get(byte[] b, boolean enabled, boolean prepend)
	{
		return get(b, enabled, prepend, false);
	}

	public static String getVendor(byte[] b)
	{
		String vendor = "Unknown";

		if (b == null || b.length == 0) return vendor;

		int id = getVendorId(b);

		WwnVendor wwnV = findWwnVendor(id);

		if (wwnV != null)
			vendor = wwnV.getVendor();
		else if (isCisco(id)) vendor = "Cisco";

		return vendor;
	}

	public static String translateEmcWwn(byte[] b)
	{
		if (getVendorId(b) == EMC2) return translateEmc2Wwn(b, false);
		else return translateEmcWwn(b, false);
	}

	public static String translateEmc2Wwn(byte[] b, boolean portOnly)
	{
		int last = (b[7] & 0xff);
		int port = last & ~0xFC;
		// proc joins the low 2 bits of byte 6 with the high 6 bits of byte 7. Example: bytes 01 46
		// give proc 81, so processor F, card 02, port 2, "FA02F2".
		int proc = ((b[6] & ~0xFC & 0xff) << 6) + ((b[7] & ~0x03 & 0xff) >> 2);
		char processor = (char) (proc / 16 + 'A');
		int c = proc % 16 + 1;
		String card = c < 10 ? "0" + c : Integer.toString(c);
		String s = SnmpString.toHexString(b, 3, 8);

		if (portOnly) return "FA" + card + processor + port;
		else
			return "EMC_" + s.substring(1) + " ("
					+ card + processor + port + ')';
	}

	public static String translateEmcWwn(byte[] b, boolean portOnly)
	{
		int last = (b[7] & 0xff);
		int c = (last & ~0xF0) + 1;
		String card = c < 10 ? "0" + c : Integer.toString(c);
		// Bits of the last byte: the low nibble is the card minus one, bit 5 the port, bit 4 the
		// processor. Example: 0x23 gives card 04, port B, processor A, so "FA04AB".
		char port = (last & ~0xC0) >> 5 == 0 ? 'A' : 'B';
		int proc = (last & ~0xE0) >> 4;
		// Bit 3 of byte 3 moves the processor pair from A/B to C/D.
		int procExt = (b[3] & 0xff & ~0xF0) >> 3;	// selects processors C/D
		char processor;

		if (procExt == 1)
		{
			processor = proc == 0 ? 'C' : 'D';
		}
		else
		{
			processor = proc == 0 ? 'A' : 'B';
		}

		String s = SnmpString.toHexString(b, 3, 8);

		if (portOnly) return "FA" + card + processor + port;
		else
			return "EMC_" + s.substring(1) + " ("
					+ card + processor + port + ')';
	}

	public static int getEmcSerialNo(byte[] pWwn)
	{
		if (pWwn == null || pWwn.length != 8) return -1;

		// The EMC2 serial is 17 bits: the low 3 bits of byte 4, byte 5, and the high 6 bits of
		// byte 6. The other layout is 29 bits, from the low 3 bits of byte 3 through the top 2
		// bits of byte 7.
		if (getVendorId(pWwn) == EMC2)
			return ((pWwn[4] & 0x07) << 14) + ((pWwn[5] & 0xff) << 6) +
					((pWwn[6] & 0xff) >> 2);
		else return ((pWwn[3] & 0x07) << 26) + ((pWwn[4] & 0xff) << 18) +
				((pWwn[5] & 0xff) << 10) + ((pWwn[6] & 0xff) << 2) +
				((pWwn[7] & 0xff) >> 6);
	}

	public static String getEmcSymName(byte[] pWwn)
	{
		// -1 marks a null or non-8-byte WWN and maps to plain "SYM". Longer serials keep their
		// last four digits, so 123456 becomes "SYM_3456".
		String serialNo = Integer.toString(getEmcSerialNo(pWwn));

		if (serialNo == null || serialNo.equals("-1"))
			return "SYM";
		else if (serialNo.length() < 4) return "SYM_" + serialNo;
		else
			return "SYM_" + serialNo.substring(serialNo.length() - 4);
	}

	public static String getEmcSymEncName(byte[] pWwn)
	{
		String serialNo = Integer.toString(getEmcSerialNo(pWwn));

		if (serialNo == null || serialNo.equals("-1"))
			return "SYM";
		else
			return "SYM_" + serialNo;
	}

	public static String translateHdsWwn(byte[] b)
	{
		return translateHdsWwn(b, false);
	}

	public static String translateHdsWwn(byte[] b, boolean portOnly)
	{
		int model = (b[5] & 0xff) >> 4;
		int portNo = b[7] & (~0xf0) & 0xff;
		// Stays "?" for unrecognised types or models, including non-HDS WWNs, where getHDSType
		// returns 0.
		String portName = "?";
		int hdsType = getHDSType(b);

		switch (hdsType)
		{
			case HDS_ARRAY1:
				if (model == 0x00 || model == 0x04 || model == 0x08)
				{
					portName = getHdsClusterPort(portNo, 2);
				}
				else if (model == 0x0c || model == 0x0d)
				{
					portName = getHdsClusterPort(portNo, 4);
				}
				break;

			case HDS_ARRAY2:
				switch (model)
				{
					case 0x00:
					case 0x01:
						portName = getHdsClusterPort(portNo, 4);
						break;

					case 0x02:
					case 0x03:
						portName = getHdsClusterPort(portNo, 2);
						break;

					case 0x04:
					case 0x05:
					case 0x06:
					case 0x07:
						// The port takes the form 1A, 1B, 2A, 2B etc. (max 16 ports).
						portName = (portNo / 2 + 1) + (portNo % 2 == 0 ? "A" : "B");
						break;
				}
				break;

			case HDS_ARRAY3:
			case HDS_ARRAY4:
			case HDS_ARRAY5:
				model = b[4] & ~0xf0 & 0xff;

				// The card is the high nibble of byte 7 plus one, shown in hex; the low nibble
				// indexes HDS_PORT. Example: 0x25 gives "CL3F".
				int card = (((b[7] & 0xff) >> 4) + 1);
				if (portNo >= 0 && portNo < HDS_PORT.length)
					portName = "CL" + Integer.toHexString(card) +
							HDS_PORT[portNo];
				break;
		}

		if (portOnly) return portName;
		else
			return getHDSName(b, hdsType) + "-" + portName;
	}

	/**
	 * Example: port 5 with base 2 gives "2B"; with base 4 it gives "1B".
	 */
	private static String getHdsClusterPort(int portNo, int base)
	{
		StringBuffer sb = new StringBuffer();
		sb.append(portNo / base);
		char c = (char) ('A' + (portNo % base));
		sb.append(c);

		return sb.toString();
	}

	private static int getHDSType(byte[] b)
	{
		int ouiNo = getVendorId(b);

		if (ouiNo == HDS2)
		{
			int id = ((b[3] & 0xff) << 8) + (b[4] & 0xff);
			// Bytes 3-4 pick the array type; any id not listed falls to HDS_ARRAY4.
			if (id == 0x8000)
				return HDS_ARRAY1;
			else if (id == 0x8010)
				return HDS_ARRAY2;
			else if (id == 0x8005 | id == 0x8015)
				return HDS_ARRAY5;
			else
				return HDS_ARRAY4;
		}
		else if (ouiNo == HDS1)
			return HDS_ARRAY3;

		return 0;
	}

	public static String getHDSName(byte[] pWwn)
	{
		return getHDSName(pWwn, getHDSType(pWwn));
	}

	private static String getHDSName(byte[] pWwn, int hdsType)
	{
		// The default serial is bytes 5-6 read as a 16-bit number.
		int serialNo = ((pWwn[5] & 0xff) << 8) + (pWwn[6] & 0xff);

		if (hdsType == HDS_ARRAY1 || hdsType == HDS_ARRAY2)
		{
			// A 20-bit serial from the low nibble of byte 5, byte 6 and the high nibble of byte 7.
			// Example: D1 23 4x gives 4660, plus 65536 for model 0x0d, so "HDS_70196".
			serialNo = ((pWwn[5] & ~0xf0 & 0xff) << 12) + ((pWwn[6] & 0xff) << 4) +
					((pWwn[7] & ~0x0f & 0xff) >> 4);

			// model 0x0d serial numbers are offset by 65536
			int model = ((pWwn[5] & 0xff) >> 4);
			if (model == 0x0d) serialNo += 65536;
		}
		else if (hdsType == HDS_ARRAY5)
		{
			int id = pWwn[4] & 0xff;
			if (id == 0x15) serialNo += 65536;
		}

		return "HDS_" + serialNo;
	}

	public static String translateClariionWwn(byte[] b)
	{
		return translateClariionWwn(b, false);
	}

	public static String translateClariionWwn(byte[] b, boolean portOnly)
	{
		// The low nibble of byte 3 maps 0-7 to SPA0-SPA7 and 8-15 to SPB0-SPB7. Example: 0x69
		// gives port 9, "SPB1".
		int port = b[3] & ~0xF0;
		char card = (char) ('A' + port / 8);

		if (portOnly) return "SP" + card + port % 8;
		else
			return "Clariion_"
					+ SnmpString.toHexString(b, 3, 8).substring(1)
					+ " (SP" + card + port % 8 + ')';
	}

	public static String getClariionName(byte[] nWwn)
	{
		return "Clariion_" + SnmpString.toHexString(nWwn, 4, 8, false);
	}

	public static String translateSharkWwn(byte[] b)
	{
		return translateSharkWwn(b, false);
	}

	public static String translateSharkWwn(byte[] b, boolean portOnly)
	{
		String port = "";
		int p = b[5] & 0xff;

		for (int i = 0; i < IBM_PORT.length; i++)
		{
			if (p == IBM_PORT[i])
			{
				// Example: a byte 5 of 0xcc is index 4, giving "B2-P1". No match leaves the port
				// empty.
				port = "B" + (i / 4 + 1) + "-P" + (i % 4 + 1);
				break;
			}
		}

		if (portOnly) return port;

		String s = SnmpString.toHexString(b, 3, 8);
		return port == "" ?
				"IBM_" + s.substring(1) :
				"IBM_" + s.substring(1)
						+ " (" + port + ')';
	}

	public static String getSharkName(byte[] nWwn)
	{
		return "Shark_" + SnmpString.toHexString(nWwn, 6, 8, false);
	}

	/**
	 * for Cisco only
	 *
	 */
	public static byte[] vsanWwnToSwwn(byte[] b)
	{
		// The VSAN is the 12 bits below the NAA nibble; a zero VSAN leaves the array untouched.
		// The array is changed in place and returned.
		int vsanNo = ((b[0] & 0x0f) << 8) + (b[1] & 0xff);
		if (vsanNo > 0)
		{
			b[0] = (byte) 0x20;
			b[1] = (byte) 0x00;
			// Undoes the increment made by getVsanWwn, wrapping the same way within the byte.
			b[7] -= 1;
		}

		return b;
	}

	public static long composeVsanFcid(int vsanId, int fcId)
	{
		return (((long) vsanId) << 24) + fcId;
	}

	public static int[] disposeVsanFcid(long vsanFcid)
	{
		int[] ret = new int[2];

		ret[0] = (int) (vsanFcid >> 24);
		// The VSAN sits above bit 24 and the FCID fills the low 24 bits. Example: VSAN 10
		// with FCID 0x010203 composes to 0x0A010203.
		ret[1] = (int) (vsanFcid & 0xffffffL);

		return ret;
	}

	public static byte[] getVsanWwn(Wwn swwn, int vsanId)
	{
		if (!isCiscoWwn(swwn.getValue())) return swwn.getValue();

		byte[] b = new byte[8];
		System.arraycopy(swwn.getValue(), 0, b, 0, 8);
		// Any VSAN up to 4095 fits the low nibble of byte 0 plus byte 1. Example: VSAN 300 gives
		// 21 2C.
		b[0] = (byte) (0x20 + (vsanId >> 8));
		b[1] = (byte) vsanId;
		// Byte arithmetic wraps 0xFF to 0x00 without touching byte 6.
		b[7] += 1;

		return b;
	}

	/**
	 * Check if a WWN has a record in table
	 *
	 * @param b
	 *            the byte array of length 8 representing a WWN/MAC
	 * @return the WwnVendor object found in the OUI table
	 */
	public static WwnVendor getWwnVendor(byte[] b)
	{
		return findWwnVendor(getVendorId(b));
	}

	/**
	 * Check if a WWN is Cisco
	 *
	 * @param b
	 *            the byte array of length 8 representing a WWN/MAC
	 * @return true if the WWN is assigned to Cisco
	 */
	public static boolean isCiscoWwn(byte[] b)
	{
		return isCisco(getVendorId(b));
	}

	/**
	 * Check if a WWN is MDS FC port
	 *
	 * @param b
	 *            the byte array of length 8 representing a WWN/MAC
	 * @return true if the WWN is assigned to Cisco MDS FC port
	 */
	public static boolean isMDSWwn(byte[] b)
	{
		// Both an MDS OUI and NAA 2 are required.
		return _MdsOUIs.contains(getVendorId(b)) && (b[0] >> 4) == IEEE_EXTND;
	}

	/**
	 * Check if a WWN is MDS QUAIL
	 *
	 * @param b
	 *          the byte array of length 8 representing a WWN/MAC
	 * @return true if the WWN is assigned to dynamic, auto-generated Cisco MDS Quail switch FC port
	 */
	public static boolean isQuailWwn(byte[] b)
	{
		int i = ((b[6] & 0xff) << 8) + (b[7] & 0xff);

		// Requires OUI 0x000DEC, a byte 5 of 0x19, and bytes 6-7 between 0xCB00 and 0xDEFF.
		return (getVendorId(b) == 0x000DEC) && (b[5] == 0x19) && ((i >= 0x00CB00) && (i <= 0x00DEFF));
	}

	/**
	 * Check if a WWN belongs to Mcdata
	 *
	 * @param b
	 *            the byte array of length 8 representing a WWN/MAC
	 * @return true if the WWN is McData WWN
	 */
	public static boolean isMcDataWwn(byte[] b)
	{
		return getVendorId(b) == WwnDictionary.MCDATA;
	}

	/**
	 * Check if a WWN belongs to Brocade
	 *
	 * @param b
	 *            the byte array of length 8 representing a WWN
	 * @return true if the WWN is Brocade WWN
	 */
	public static boolean isBrocadeWwn(byte[] b)
	{
		if (b == null) return false;

		return _BrcdOUIs.contains(getVendorId(b));
	}

	/**
	 * Check if a WWN belongs to ADIC
	 *
	 * @param b
	 *            the byte array of length 8 representing a WWN
	 * @return true if the WWN is ADIC WWN
	 */
	public static boolean isAdicWwn(byte[] b)
	{
		if (b == null || b.length != 8) return false;
		WwnVendor v = _vendorsByOUI.get(getVendorId(b));
		return v != null && "ADIC".equals(v.getVendor());
	}

	/**
	 * Enclosure name of an ADIC library: the vendor-specific bytes 5 and 6, which its ports
	 * share; byte 7 numbers the port.
	 */
	public static String getAdicEncName(byte[] pWwn)
	{
		return "ADIC_" + SnmpString.toHexString(pWwn, 5, 7, false);
	}

	/**
	 * Check if a WWN belongs to EMC
	 *
	 * @param b
	 *            the byte array of length 8 representing a WWN
	 * @return true if the WWN is EMC WWN
	 */
	public static boolean isEMCWwn(byte[] b)
	{
		return getVendorId(b) == EMC || getVendorId(b) == EMC2;
	}

	/**
	 * Check if a WWN belongs to EMC
	 *
	 * @param b
	 *            the byte array of length 8 representing a WWN
	 * @return true if the WWN is EMC WWN
	 */
	public static boolean isEMC1Wwn(byte[] b)
	{
		return getVendorId(b) == EMC;
	}

	/**
	 * Check if a WWN belongs to EMC2
	 *
	 * @param b
	 *            the byte array of length 8 representing a WWN
	 * @return true if the WWN is EMC2 WWN
	 */
	public static boolean isEMC2Wwn(byte[] b)
	{
		return getVendorId(b) == EMC2;
	}

	/**
	 * Check if a WWN belongs to Clariion
	 *
	 * @param b
	 *            the byte array of length 8 representing a WWN
	 * @return true if the WWN is Clariion WWN
	 */
	public static boolean isClariionWwn(byte[] b)
	{
		return getVendorId(b) == CLARIION;
	}

	/**
	 * Check if a WWN belongs to HDS
	 *
	 * @param b
	 *            the byte array of length 8 representing a WWN
	 * @return true if the WWN is HDS WWN
	 */
	public static boolean isHDSWwn(byte[] b)
	{
		int vendorId = getVendorId(b);
		return vendorId == HDS1 || vendorId == HDS2;
	}

	/**
	 * Check if a WWN belongs to IBM Shark (Enterprise Storage Servers)
	 *
	 * @param nWwn
	 *            the byte array of length 8 representing a node WWN
	 * @return true if the WWN is IBM Shark WWN
	 */
	public static boolean isSharkWwn(byte[] nWwn)
	{
		if (nWwn == null || nWwn.length != 8) return false;

		int p = nWwn[5] & 0xff;
		// A Shark node WWN has 0xc0 in byte 5 and the IBM OUI.
		return (p == 0xc0) && (getVendorId(nWwn) == IBM);
	}

	/**
	 * Check if an Interface WWN is VRRP (IPv4 or IPv6)
	 *
	 * @param pWwn
	 *			the byte array of length 8 representing the Interface WWN
	 * @return true if the WWN is VRRP (either IPv4 or IPv6)
	 */
	public static boolean isVRRP(byte[] pWwn)
	{
		if (pWwn == null || pWwn.length != 8) return false;

		// Bytes 3-6 must read 00 5E 00 01 or 00 5E 00 02.
		int vrrpId = ((pWwn[3] & 0xff) << 24) + ((pWwn[4] & 0xff) << 16) + ((pWwn[5] & 0xff) << 8) + (pWwn[6] & 0xff);
		return vrrpId == VRRP_ID || vrrpId == VRRP_ID_IPV6;
	}

	/**
	 * Get the vendor ID (OUI) of a WWN.
	 *
	 * @param b
	 *            the byte array of length 8 representing the WWN
	 * @return the vendor id, like 0x00000e stands for "Fujitsu"
	 */
	public static int getVendorId(byte[] b)
	{
		if (b == null || b.length != 8) return 0;

		// NAA 1/2: the OUI is in bytes 2-4
		// NAA 5/6: the OUI starts in the low nibble of byte 0
		//
		switch (b[0] >> 4)
		{
			case IEEE_48:
			case IEEE_EXTND:
				return ((b[2] & 0xff) << 16) + ((b[3] & 0xff) << 8)
						+ (b[4] & 0xff);

			case IEEE_REG:
			case IEEE_REG_EXTND:
				// For NAA 5/6 the 24-bit OUI straddles nibbles: the low nibble of byte 0, bytes
				// 1-2, then the high nibble of byte 3. Example: 50 06 04 8A gives 0x006048, the
				// EMC constant.
				return ((b[0] & ~0xf0) << 20) + ((b[1] & 0xff) << 12) +
						((b[2] & 0xff) << 4) + ((b[3] & 0xff) >> 4);
		}

		return 0;
	}

	public static int getMacBase(byte[] b)
	{
		if (b == null || b.length != 8) return 0;

		return ((b[5] & 0xff) << 16) | ((b[6] & 0xff) << 8) | (b[7] & 0xff);
	}

	public static WwnVendor findWwnVendor(int vendorId)
	{
		return _vendorsByOUI.get(vendorId);
	}

	public static WwnVendor[] getAllWwnVendors()
	{
		// Returns a new sorted snapshot; later table changes do not affect it.
		WwnVendor[] allVendors = new WwnVendor[_vendorsByOUI.size()];
		int i = 0;
		for (WwnVendor v : _vendorsByOUI.values())
		{
			allVendors[i++] = v;
		}
		Arrays.sort(allVendors);

		return allVendors;
	}

	/**
	 * Check if an OUI is Cisco
	 *
	 * @return true if the OUI is Cisco
	 */
	public static boolean isCisco(int vendorId)
	{
		return _CiscoOUIs.contains(vendorId);
	}

	public static WwnVendor addDiscoveredOUI(int vendorId, String vendor, int type)
	{
		if (vendorId == 0 || vendor == null || type < 1) return null;

		WwnVendor v = _vendorsByOUI.get(vendorId);
		// Existing entries are never overridden here; null means rejected input or an OUI already
		// known.
		if (v != null) return null;

		v = new WwnVendor(vendorId, vendor, type);

		if (v.isCisco())
		{
			_CiscoOUIs.add(vendorId);
			if (v.isMds()) _MdsOUIs.add(vendorId);
		}
		else if (v.isBrocade())
		{
			_BrcdOUIs.add(vendorId);
		}

		_vendorsByOUI.put(vendorId, v);

		// Appending changes _NewOUIs, so a later loadNewOUIs call with the previous property
		// string no longer matches and is applied again.
		_NewOUIs += (WwnVendor.format(v) + ';');
		System.out.println("***** Add new discovered OUI to WwnDictionary:" +
				WwnVendor.format(v));

		return v;
	}

	public static byte[] generateInterop4Wwn(byte[] swWwn, int vsanId)
	{
		byte[] op4Wwn = new byte[swWwn.length];

		// NAA 2 with the VSAN in the prefix, the MCDATA OUI in bytes 2-4 and the switch's last
		// three bytes. swWwn must hold at least 8 bytes.
		op4Wwn[0] = (byte) (0x20 + (vsanId >> 8));
		op4Wwn[1] = (byte) vsanId;
		op4Wwn[2] = (byte) 0x08;
		op4Wwn[3] = (byte) 0x00;
		op4Wwn[4] = (byte) 0x88;
		op4Wwn[5] = swWwn[5];
		op4Wwn[6] = swWwn[6];
		op4Wwn[7] = swWwn[7];

		return op4Wwn;
	}

	public static MacAddress convertCiscoWwn2Mac(Wwn wwn)
	{
		if (wwn == null) return null;
		byte[] macBytes = convertWwnBytes2MacBytes(wwn.getValue());
		return new MacAddress(macBytes);
	}

	public static byte[] convertWwnBytes2MacBytes(byte[] wwn)
	{
		if (wwn == null || wwn.length != 8) return null;

		byte[] mac = new byte[6];

		//convert to 6-length MAC from 8-base WWN
		switch (wwn[0] >> 4)
		{
			case IEEE_48:
			case IEEE_EXTND:
				for (int i = 0; i < 6; i++)
					mac[i] = wwn[i + 2];
				break;

			case IEEE_REG:
				// Shifts everything left by one nibble to skip the NAA digit. Example: 50 06 04 8A
				// BC DE F1 23 gives MAC 00 60 48 AB CD EF; the trailing 12 bits are dropped.
				for (int i = 0; i < 6; i++)
					mac[i] = (byte) ((wwn[i] << 4) | ((wwn[i+1] & 0xff) >> 4));
				break;

			// NAA 6 and all other types have no MAC mapping and give null.
			default:
				return null;
		}

		return mac;
	}

	public static Wwn convertCiscoMac2Wwn(MacAddress mac)
	{
		if (mac == null) return null;
		byte[] wwnBytes = convertMacBytes2WwnBytes(mac.getBytes(), CISCO_SWWN_NAA_TYPE,
			CISCO_SWWN_SEQ_NUM, CISCO_SWWN_MAC_OFFSET);
		if (wwnBytes == null) return null;
		return new Wwn(wwnBytes);
	}

	public static byte[] convertMacBytes2WwnBytes(byte[] mac, int naa, int wwn_seq_no, int mac_offset)
	{
		if (mac == null || mac.length != 6) return null;

		int oui = ((mac[0] & 0xff) << 16) + ((mac[1] & 0xff) << 8) + (mac[2] & 0xff);
		int nic = ((mac[3] & 0xff) << 16) + ((mac[4] & 0xff) << 8) + (mac[5] & 0xff) + mac_offset;

		byte[] wwn = new byte[8];

		switch (naa)
		{
			case IEEE_48:
				// Byte 1 is zero here, so wwn_seq_no is ignored for NAA 1.
				wwn[0] = (byte) ((naa << 4) & 0xf0);
				wwn[1] = 0;
				wwn[2] = (byte) (mac[0] & 0xff);
				wwn[3] = (byte) (mac[1] & 0xff);
				wwn[4] = mac[2 & 0xff];
				wwn[5] = mac[3 & 0xff];
				wwn[6] = mac[4 & 0xff];
				wwn[7] = mac[5 & 0xff];
				break;

			case IEEE_EXTND:
				// The 12-bit sequence number puts its top 4 bits in byte 0 and its low 8 in byte
				// 1. The Cisco defaults give 20 00 followed by the MAC.
				wwn[0] = (byte) ((naa << 4) & 0xf0 | (wwn_seq_no >> 8) & 0x0f);
				wwn[1] = (byte) (wwn_seq_no & 0xff);
				wwn[2] = (byte) (mac[0] & 0xff);
				wwn[3] = (byte) (mac[1] & 0xff);
				wwn[4] = mac[2 & 0xff];
				wwn[5] = mac[3 & 0xff];
				wwn[6] = mac[4 & 0xff];
				wwn[7] = mac[5 & 0xff];
				break;

			case IEEE_REG:
				// The layout is the NAA nibble, a 24-bit OUI, a 24-bit NIC and a 12-bit sequence,
				// 64 bits in all. A NIC plus mac_offset beyond 0xFFFFFF loses its carry, and
				// mac_offset is used only in this case.
				wwn[0] = (byte) ((naa << 4) & 0xf0 | (oui >> 20) & 0x0f);
				wwn[1] = (byte) ((oui >> 12) & 0xff);
				wwn[2] = (byte) ((oui >> 4) & 0xff);
				wwn[3] = (byte) (((oui & 0x0f) << 4) | ((nic >> 20) & 0x0f));
				wwn[4] = (byte) ((nic >> 12) & 0xff);
				wwn[5] = (byte) ((nic >> 4) & 0xff);
				wwn[6] = (byte) (((nic & 0x0f) << 4) | ((wwn_seq_no >> 8) & 0x0f));
				wwn[7] = (byte) (wwn_seq_no & 0xff);
				break;

			default:
				return null;
		}

		return wwn;
	}

	/**
	 * Convert the VDC port's virtual MAC to base MAC of this switch
	 * There's no conversion between the VDC port's virtual WWN to base WWN of this switch now
	 *
	 * @param vdcMac - the VDC port's virtual MAC
	 * @return the base MAC of this switch
	 */
	public static MacAddress convertCiscoVdcMacToBaseMac(MacAddress vdcMac)
	{
		if (vdcMac == null) return null;

		byte[] vdcMacBytes = vdcMac.getBytes();
		byte[] baseMacBytes = new byte[vdcMacBytes.length];

		System.arraycopy(vdcMacBytes, 0, baseMacBytes, 0, vdcMacBytes.length);
		// Zeroing the last byte gives the base MAC; any VDC offset held there is discarded.
		baseMacBytes[vdcMacBytes.length-1] = 0;

		return new MacAddress(baseMacBytes);
	}

	/*
	 * Test entry.
	 */
	public static void main(String[] argv)
	{
		// Expects the WWN as a hex string in the first argument.
		byte[] wwn = SnmpString.fromHexString(argv[0]);

		String s = null;
		if (isHDSWwn(wwn)) s = translateHdsWwn(wwn);
		else
			if (isSharkWwn(wwn)) s = translateSharkWwn(wwn);
			else if (isEMCWwn(wwn))
				s = translateEmcWwn(wwn);
			else if (isClariionWwn(wwn))
				s = translateClariionWwn(wwn);
			else s = get(wwn, true, true, true);
		System.out.println(SnmpString.toHexString(wwn) + " = " + s);
	}
}
