package com.cisco.dcbu.lib.mds;

import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpFiconPort;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.Array;

/**
 * Utility methods and constants for VSAN.
 */
public class VsanUtil
{
	public final static int MAX_SLOTS = 16;
	public final static int MAX_PORTS_PER_SLOT = 64;
	public final static int MAX_BAYS = 2;
	public final static int MAX_PORTS = 1152;
	/**
	 * One bit per port, rounded up to whole bytes: 1152 ports need 144 bytes.
	 */
	public final static int MAX_PORT_ARRAYSIZE = (MAX_PORTS+7)/8;

	public final static int MAX_ARRAYSIZE_PORT_END = MAX_PORT_ARRAYSIZE;

	public final static int MAX_PORTCHANNELS = 256;
	public final static int MAX_PORTCHANNEL_ARRAYSIZE = (MAX_PORTCHANNELS+7)/8;

	/**
	 * The byte end of each section times 8 equals the bit start of the next one (176*8 = 1408).
	 * This holds only while each count is a multiple of 8.
	 */
	public final static int MAX_ARRAYSIZE_PORTCHANNEL_END = MAX_ARRAYSIZE_PORT_END + MAX_PORTCHANNEL_ARRAYSIZE;

	public final static int MAX_PORTCHANNEL_STARTPOS = MAX_PORTS;

	public final static int MAX_FCIPS = 528;
	public final static int MAX_FCIP_ARRAYSIZE = (MAX_FCIPS+7)/8;

	/*
	 * FCIP's start at the end of PortChannel.
	 *
	 * PortChannels are located between MAX_PORTCHANNEL_STARTPOS (1152) and MAX_FCIP_STARTPOS (1408).
	 * FCIP's are located between MAX_FCIP_STARTPOS (1408) and MAX_ISCSI_STARTPOS (1936).
	 */
	public final static int MAX_ARRAYSIZE_FCIP_END = MAX_ARRAYSIZE_PORTCHANNEL_END + MAX_FCIP_ARRAYSIZE;
	/**
	 * 1152 + 256 = 1408.
	 */
	public final static int MAX_FCIP_STARTPOS = MAX_PORTCHANNEL_STARTPOS + MAX_PORTCHANNELS;

	public final static int MAX_ISCSIS = 256;
	public final static int MAX_ISCSI_ARRAYSIZE = (MAX_ISCSIS+7)/8;
	
	/*
	 * ISCSI's start at the end of FCIP
	 *
	 * ISCSI's are located between MAX_ISCSI_STARTPOS (1936) and MAX_VFC_EXPLICIT_STARTPOS (2192)
	 */
	public final static int MAX_ARRAYSIZE_ISCSI_END = MAX_ARRAYSIZE_FCIP_END + MAX_ISCSI_ARRAYSIZE;
	/**
	 * 1408 + 528 = 1936.
	 */
	public final static int MAX_ISCSI_STARTPOS = MAX_FCIP_STARTPOS + MAX_FCIPS;

	/* 
	 * VFC of explicit type start at the end of ISCSI
	 *
	 * The number of possible explicit ids is IfIndexUtil.EXPLICIT_VFC_ID_MASK + 1.
	 * Explicit VFC are located between MAX_VFC_EXPLICIT_STARTPOS (2192) and MAX_VFC_SLOTPORT_STARTPOS.
	 *
	 */
	public final static int MAX_VFC_EXPLICIT = IfIndexUtil.EXPLICIT_VFC_ID_MASK + 1;
	/**
	 * This divides without rounding up, and the slotport start below uses the same whole-byte
	 * count, so the two stay in step.
	 */
	public final static int MAX_VFC_EXPLICIT_ARRAYSIZE = MAX_VFC_EXPLICIT/8;
	public final static int MAX_ARRAYSIZE_VFC_EXPLICIT_END = MAX_ARRAYSIZE_ISCSI_END + MAX_VFC_EXPLICIT_ARRAYSIZE;
	/**
	 * 1936 + 256 = 2192.
	 */
	public final static int MAX_VFC_EXPLICIT_STARTPOS = MAX_ISCSI_STARTPOS + MAX_ISCSIS;
	
	/* 
	 * VFC of slotport type start at the end of VFC explicit type
	 *
	 * VFC slot port are located between MAX_VFC_SLOTPORT_STARTPOS and MAX_VFC_PO_STARTPOS.
	 *
	 */
	public final static int MAX_VFC_SLOTPORTS = 4096;
	public final static int MAX_VFC_SLOTPORT_ARRAYSIZE = MAX_VFC_SLOTPORTS/8;
	public final static int MAX_ARRAYSIZE_VFC_SLOTPORT_END = MAX_ARRAYSIZE_VFC_EXPLICIT_END + MAX_VFC_SLOTPORT_ARRAYSIZE;
	public final static int MAX_VFC_SLOTPORT_STARTPOS = MAX_VFC_EXPLICIT_STARTPOS + MAX_VFC_EXPLICIT_ARRAYSIZE*8;

	/*
	 * VFC of port-channel type start at the end of VFC slotport type
	 *
	 * VFC po are located from MAX_VFC_PO_STARTPOS on.
	 *
	 */
	public final static int MAX_VFC_PORTCHANNELS = 4096;
	public final static int MAX_VFC_PORTCHANNEL_ARRAYSIZE = (MAX_VFC_PORTCHANNELS+7)/8;

	public final static int MAX_ARRAYSIZE_VFC_PORTCHANNEL_END = MAX_ARRAYSIZE_VFC_SLOTPORT_END + MAX_VFC_PORTCHANNEL_ARRAYSIZE;

	/**
	 * This is derived from the byte end, so it equals MAX_VFC_SLOTPORT_STARTPOS + 4096 as long as
	 * every section stays byte aligned.
	 */
	public final static int MAX_VFC_PO_STARTPOS = MAX_ARRAYSIZE_VFC_SLOTPORT_END*8;

	/*
	 * VFCs bound to FEX ports have a list of their own, from bit 0 on: FEX chassis 100 to 199,
	 * stored as 0 to 99, each with up to MAX_PORTS_PER_SLOT ports (see setBit).
	 */
	public final static int MAX_VFC_FEX_IMPLICIT_STARTPOS = 0;
	public final static int MAX_ARRAYSIZE_VFC_FEX_IMPLICIT_END = 100 * MAX_PORTS_PER_SLOT / 8;

	/*
	 * Reserved VSAN id.
	 */
	public final static int RESERVERED_VSAN = 4094;

	/*
	 * Bay ports start after the slot ports.
	 */
	public final static int MAX_BAY_PORT_ARRAY_SIZE = 16;
	/**
	 * 16*64 = 1024. The bits from 1024 to 1151 (MAX_BAYS*64 = 128) are bay ports, on cards 17 and
	 * 18.
	 */
	public final static int MAX_BAY_PORT_STARTPOS = MAX_SLOTS*MAX_PORTS_PER_SLOT;
	
	/**
	 * Gets the "virtual-san-membership-label".
	 *
	 * @param baMembership Array of VSAN port membership bitmasks.
	 * See the IFM mib file,  module CISCO-IF-EXTENSION-MIB, object ifStackVSAN.
	 *
	 * @return Port label for this VSAN membership.  That is, what ports are in this VSAN.
	 */
	public static String getVSanLabel(byte[] baMembership)
	{
		// A null array throws; an empty one gives null, and an array with no bit set gives "".
		// Runs of set bits are joined, so bits 0, 1, 2 and 5 give "1/1-1/3,1/6".
		if (baMembership.length == 0)
			return null;

		StringBuffer s = new StringBuffer();
		int iMax = baMembership.length*8;
		int i;

		// Find the first on portNo.
		for (i = 0; i < iMax && !getBit(baMembership,i); i++);

		// For every series of on bits.
		while (i < iMax)
		{
			// Separate with a comma.
			if (s.length() > 0)
				s.append(',');

			// Append the first on bit
			s.append(portToName(i));
			
			// This loop consumes every remaining run before it breaks, so the outer while runs at
			// most once.
			while (true)
			{
				// Skip to the first off bit.
				int j;
				// j stops on the first clear bit, so j-1 is the last bit of the run.
				for (j = i+1; j < iMax && getBit(baMembership,j); j++);
				
				// If s series.
				if (j > i+1)
				{
					// Indicate it is a range.
					// Last entry included.
					s.append('-');
					s.append(portToName(j-1));
				}
				
				// Find next on bit.
				for (i = j; i < iMax && !getBit(baMembership,i); i++);
				
				// If an on bit was found.
				if (i < iMax)
				{
					// Indicate it is a new value.
					s.append(',');
	
					// Append the first on bit
					s.append(portToName(i));
				}
				else
					break;
			}
		}
		
		return s.toString();
	}

	/**
	 * Offset 0 means bit 0 of the array is the first physical port.
	 */
	public static String getVSanLabel(byte[] baMembership, IfIndexIf intf)
	{
		return getVSanLabel(baMembership,intf,0);
	}
	/**
	 * The array may be a slice of the full bitmap: its bit 0 stands for position startBitPos. Only
	 * the start of a section is accepted, so the offset never splits a section.
	 */
	public static String getVSanLabel(byte[] baMembership, IfIndexIf intf, int startBitPos)
	{
		if (startBitPos != 0 && startBitPos != MAX_PORTCHANNEL_STARTPOS && startBitPos != MAX_FCIP_STARTPOS && startBitPos != MAX_ISCSI_STARTPOS
			&&  startBitPos != MAX_VFC_EXPLICIT_STARTPOS && startBitPos != MAX_VFC_SLOTPORT_STARTPOS
			&&  startBitPos != MAX_VFC_PO_STARTPOS)
			throw new IllegalArgumentException("Invalid value for 'startBitPos' argument passed in :" + startBitPos);

		// The start check runs first, so a bad offset throws even for an empty array.
		if (baMembership.length == 0)
			return null;

		StringBuffer s = new StringBuffer();
		int iMax = baMembership.length*8;
		int i = 0;

		// For every series of on bits.
		while (i < iMax)
		{
			// Find the first on portNo.
			for (; i < iMax && !getBit(baMembership,i); i++);
	
			if (i < iMax)
			{
				// Separate with a comma (after the first one).
				if (s.length() > 0)
					s.append(',');
	
				// Append the first on bit
				s.append(portToName(i+startBitPos,intf));

				int j;
				
				// Skip to the last on bit from the first on bit, or
				// The next off bit if its already the on bit.
				for (j = i+1; j < iMax && getBit(baMembership,j) && intf.isPortRangeSupport(); j++);
				
				// If s series.
				if (j > i+1)
				{
					// Indicate it is a range.
					// Last entry included.
					s.append('-');
					s.append(portToName(j-1+startBitPos,intf));
				}
				
				// The scan resumes at the first bit not yet written.
				i = j;				
			}
		}
		
		return s.toString();
	}

	/*
	 * returns the leading non-digit part of a port name
	 */
	static String getPortTypeName(String port)
	{
		int portIndex = 0;
		
		/*
		 * skip non-digit
		 */
		for (portIndex = 0; Character.isDigit(port.charAt(portIndex)) == false; portIndex++);
		    
		return port.substring(0,portIndex);
	}        

	
	/**
	 * Gets the "virtual-san-membership-label".
	 *
	 * @param baMembership Array of VSAN port membership bitmasks.
	 * See the IFM mib file,  module CISCO-IF-EXTENSION-MIB, object ifStackVSAN.
	 * @param isFiconEnabled if true, will include FICON ports in membership.
	 * @param nmSnmp SnmpPeer instance to the switch (for cache).
	 *
	 * @return Port label for this VSAN membership.  That is, what ports are in this VSAN.
	 */
	public static String getVSanLabel(byte[] baMembership, boolean isFiconEnabled, SnmpPeer nmSnmp)
	{
		// if ficon is not enabled, revert to the vanilla method of creating a vsan label
		if (!isFiconEnabled || nmSnmp == null)
		    return getVSanLabel(baMembership);

		if (baMembership.length == 0)
			return null;
	
		StringBuffer s = new StringBuffer();
		int iMax = baMembership.length*8;
		int i;
	
		/*
		 * if ficon is enabled, lets check out members who are ficon attached
		 */
	
		/*
		 * Find the first on portNo.
		 */
		for (i = 0; i < iMax && (!getBit(baMembership,i) || portToFiconPort(i, nmSnmp) == -1); i++);

		// For every series of on bits.
		while (i < iMax)
		{
			// Separate with a comma.
			if (s.length() > 0)
				s.append(',');
	
			// Append the first on bit
			s.append(SnmpFiconPort.toString(portToFiconPort(i, nmSnmp)));
	
			while (true)
			{
			    	int j;
				// Skip to the first off bit.
				for (j = i+1; j < iMax && getBit(baMembership,j) && portToFiconPort(j, nmSnmp) != -1; j++);
	
				// If s series.
				if (j > i+1)
				{
					// Indicate it is a range.
					// Last entry included.
					s.append('-');
					s.append(SnmpFiconPort.toString(portToFiconPort(j-1, nmSnmp)));
				}
	
				// Find next on bit.
				for (i = j; i < iMax && (!getBit(baMembership,i) || portToFiconPort(i, nmSnmp) == -1); i++);
	
				// If an on bit was found.
				if (i < iMax)
				{
					// Indicate it is a new value.
					s.append(',');
	
					// Append the first on bit
					s.append(SnmpFiconPort.toString(portToFiconPort(i, nmSnmp)));
				}
				else
					break;
			}
		}

		return s.toString();
	}
	
	

	/**
	 * Gets the "virtual-san-membership-label".
	 *
	 * @param baMembership Array of VSAN port membership bitmasks.
	 * See the IFM mib file,  module CISCO-IF-EXTENSION-MIB, object ifStackVSAN.
	 * @param isFiconEnabled if true, will include FICON ports in membership.
	 * @param ficonCache Ficon ifindex to ficon port cache
	 *
	 * @return Port label for this VSAN membership.  That is, what ports are in this VSAN.
	 */
	public static String getVSanLabel(byte[] baMembership, boolean isFiconEnabled, IfIndexIf intf, FiconCacheIf ficonCache)
	{
		// if ficon is not enabled, revert to the vanilla method of creating a vsan label
		if (!isFiconEnabled || ficonCache == null)
		    return getVSanLabel(baMembership, intf);

		if (baMembership.length == 0)
			return null;

		StringBuffer s = new StringBuffer();
		int iMax = baMembership.length*8;
		int i;

		/*
		 * if ficon is enabled, lets check out members who are ficon attached
		 */

		/*
		 * Find the first on portNo.
		 */
		for (i = 0; i < iMax && (!getBit(baMembership,i) || portToFiconPort(i, intf, ficonCache) == -1); i++);

		// For every series of on bits.
		while (i < iMax)
		{
			// Separate with a comma.
			if (s.length() > 0)
				s.append(',');

			// Append the first on bit
			s.append(SnmpFiconPort.toString(portToFiconPort(i, intf, ficonCache)));

			while (true)
			{
			    	int j;
				// Skip to the first off bit.
				for (j = i+1; j < iMax && getBit(baMembership,j) && portToFiconPort(j, intf, ficonCache) != -1; j++);

				// If s series.
				if (j > i+1)
				{
					// Indicate it is a range.
					// Last entry included.
					s.append('-');
					s.append(SnmpFiconPort.toString(portToFiconPort(j-1, intf, ficonCache)));
				}

				// Find next on bit.
				for (i = j; i < iMax && (!getBit(baMembership,i) || portToFiconPort(i, intf, ficonCache) == -1); i++);

				// If an on bit was found.
				if (i < iMax)
				{
					// Indicate it is a new value.
					s.append(',');

					// Append the first on bit
					s.append(SnmpFiconPort.toString(portToFiconPort(i, intf, ficonCache)));
				}
				else
					break;
			}
		}

		return s.toString();
	}
	

	// returns the real ifindex
	static int portToIfIndex(int nPort)
	{
	    int card;
	    int port;
	    int ifIndex = 0;
	
	    // Sections are tested from the highest start down, so each bit lands in the last section
	    // whose start it has reached.
	    if (nPort >= MAX_VFC_EXPLICIT_STARTPOS)
	    {
		nPort -= MAX_VFC_EXPLICIT_STARTPOS;

		int vsifId = nPort + 1;

		ifIndex = IfIndexUtil.vfcIndexToIfIndex(vsifId, 30);
	    }

	    else if (nPort >= MAX_ISCSI_STARTPOS)
	    {
		nPort -= MAX_ISCSI_STARTPOS;

		// iSCSI has 16 ports per card: bit 1936+18 gives card 2, port 3.
		port = (nPort % 16) + 1;
		card = (nPort >> 4) + 1;

		ifIndex = IfIndexUtil.nameToIfIndex(card, port, 11);
	    }

	    else if (nPort >= MAX_FCIP_STARTPOS)
	    {
		nPort -= MAX_FCIP_STARTPOS;

		int pcFcip = nPort + 1;
		// first FCIP ifIndex
		ifIndex = 167772160+pcFcip-1;
	    }
	    else if (nPort >= MAX_PORTCHANNEL_STARTPOS)
	    {
		nPort -= MAX_PORTCHANNEL_STARTPOS;

		// Numbers start at 1, but bit 1152 maps to the first port-channel ifIndex itself.
		int portChannel = nPort + 1;
		// first port-channel ifIndex
		ifIndex = 67108864+portChannel-1;
	    }
	    else
	    {
		// This is 64 ports per card: bit 70 gives card 2, port 7.
		port = (nPort % MAX_PORTS_PER_SLOT) + 1;
		card = (nPort >> 6) + 1;

		ifIndex = IfIndexUtil.nameToIfIndex(card, port, 1);
	    }

	    return ifIndex;
	}


	// returns the real ifindex
	static int portToIfIndex(int nPort, IfIndexIf intf)
	{
		int card;
		int port;
		// Without port range support, port numbers start at 0 instead of 1.
		boolean zeroBasePort = !intf.isPortRangeSupport();
		int ifIndex = 0;

		if (nPort >= MAX_VFC_PO_STARTPOS)
		{
		    nPort -= MAX_VFC_PO_STARTPOS;

		    int vfcpo = nPort;

		    ifIndex = IfIndexUtil.getVfcIfIndex(1, 0, 0, 0, vfcpo);
		}

		else if (nPort >= MAX_VFC_SLOTPORT_STARTPOS)
		{
		    nPort -= MAX_VFC_SLOTPORT_STARTPOS;

		    port = (nPort % MAX_PORTS_PER_SLOT) + 1;
		    card = (nPort >> 6) + 1;

		    ifIndex = IfIndexUtil.getVfcIfIndex(2, 0, card, port, 0);
		}

		else if (nPort >= MAX_VFC_EXPLICIT_STARTPOS)
		{
		    nPort -= MAX_VFC_EXPLICIT_STARTPOS;

		    // Here the explicit id is the offset itself, starting at 0.
		    int vsifId = nPort;

		    ifIndex = IfIndexUtil.getVfcIfIndex(0, vsifId, 0, 0, 0);
		}

		else if (nPort >= MAX_ISCSI_STARTPOS)
		{
		    nPort -= MAX_ISCSI_STARTPOS;

		    port = (nPort % 16) + (zeroBasePort ? 0 : 1);
		    card = (nPort >> 4) + 1;

		    ifIndex = intf.nameToIfIndex(card, port, 11);
		}

		else if (nPort >= MAX_FCIP_STARTPOS)
		{
		    nPort -= MAX_FCIP_STARTPOS;

		    int pcFcip = nPort + 1;
		    ifIndex = 167772160+pcFcip-1;
		}
		else if (nPort >= MAX_PORTCHANNEL_STARTPOS)
		{
		    nPort -= MAX_PORTCHANNEL_STARTPOS;

		    int portChannel = nPort + 1;
		    ifIndex = 67108864+portChannel-1;
		}
		else
		{
		    port = (nPort % MAX_PORTS_PER_SLOT) + (zeroBasePort ? 0 : 1);
		    card = (nPort >> 6) + 1;

		    // Bits from 1024 up are bay ports. Bit 1030 gives card 17 and is looked up with type
		    // 153 instead of 1.
		    if(nPort < MAX_BAY_PORT_STARTPOS)
		        ifIndex = intf.nameToIfIndex(card, port, 1);
		    else 
			ifIndex = intf.nameToIfIndex(card, port, 153);
		}

		return ifIndex;
	}


	static String portToName(int nPort)
	{
		StringBuffer s = new StringBuffer();
		int card;
		int port;

		if (nPort >= MAX_VFC_EXPLICIT_STARTPOS)
		{
		    nPort -= MAX_VFC_EXPLICIT_STARTPOS;

		    // The first explicit bit prints as "1/1".
		    int vigId = nPort + 1;
		    int vsifId = 1;

		    s.append(vigId).append("/").append(vsifId);
		}

		else if (nPort >= MAX_ISCSI_STARTPOS)
		{
			nPort -= MAX_ISCSI_STARTPOS;
			
			port = (nPort % 16) + 1;
			card = (nPort >> 4) + 1;

			s.append(card);
			s.append('/');
			s.append(port);
		}
		else if (nPort >= MAX_FCIP_STARTPOS)
		{
			nPort -= MAX_FCIP_STARTPOS;
			
			int pcFcip = nPort + 1;

			s.append(pcFcip);
		}
		else if (nPort >= MAX_PORTCHANNEL_STARTPOS)
		{
			nPort -= MAX_PORTCHANNEL_STARTPOS;
			
			int portChannel = nPort + 1;

			s.append(portChannel);
		}
		else
		{
			port = (nPort % MAX_PORTS_PER_SLOT) + 1;
			card = (nPort >> 6) + 1;

			s.append(card);
			s.append('/');
			s.append(port);
		}
		
		return s.toString();
	}
	
	/**
	 * Converts a VSAN <b>portNumber</b> into an alphanumeric string (i.e. "1/7").
	 */
	static String portToName(int nPort, IfIndexIf intf)
	{
		StringBuffer s = new StringBuffer();
		int card;
		int port;

		if (nPort >= MAX_VFC_PO_STARTPOS)
		{
		    nPort -= MAX_VFC_PO_STARTPOS;

		    int vfcpo = nPort;
		    s.append(vfcpo);
		}

		else if (nPort >= MAX_VFC_SLOTPORT_STARTPOS)
		{
		    nPort -= MAX_VFC_SLOTPORT_STARTPOS;

		    port = (nPort % MAX_PORTS_PER_SLOT) + 1;
		    card = (nPort >> 6) + 1;

		    s.append(card);
		    s.append('/');
		    s.append(port);
		}

		else if (nPort >= MAX_VFC_EXPLICIT_STARTPOS)
		{
		    nPort -= MAX_VFC_EXPLICIT_STARTPOS;

		    int vfcId = nPort;

		    s.append(vfcId);
		}

		else if (nPort >= MAX_ISCSI_STARTPOS)
		{
			nPort -= MAX_ISCSI_STARTPOS;
			
			port = (nPort % 16) + 1;
			card = (nPort >> 4) + 1;

			// With range support the name is "card/port". Otherwise intf builds the name from the
			// zero-based port.
			if (intf.isPortRangeSupport())
			{
				s.append(card);
				s.append('/');
				s.append(port);
			}
			else
			{
				// zero based port
				s.append(intf.ifIndexToName(intf.nameToIfIndex(card, port-1, 0)));
			}
		}
		else if (nPort >= MAX_FCIP_STARTPOS)
		{
			nPort -= MAX_FCIP_STARTPOS;
			
			int pcFcip = nPort + 1;

			s.append(pcFcip);
		}
		else if (nPort >= MAX_PORTCHANNEL_STARTPOS)
		{
			nPort -= MAX_PORTCHANNEL_STARTPOS;
			
			int portChannel = nPort + 1;

			s.append(portChannel);
		}
		else
		{
			port = (nPort % MAX_PORTS_PER_SLOT) + 1;
			card = (nPort >> 6) + 1;

			// The same rule applies here, with bay ports resolved through type 153.
			if (intf.isPortRangeSupport())
			{
				s.append(card);
				s.append('/');
				s.append(port);
			}
			else if(nPort < MAX_BAY_PORT_STARTPOS)
			{
				// zero based port
				s.append(intf.ifIndexToName(intf.nameToIfIndex(card, port-1, 0)));
			}
			else 
			{
				// zero based bay port
				s.append(intf.ifIndexToName(intf.nameToIfIndex(card, port-1, 153)));				
			}	
			
		}
		
		return s.toString();
	}



	// returns the ficon port for the given bit position
	static int portToFiconPort(int nPort, SnmpPeer nmSnmp)
	{
		int ifIndex = 0;
		int card, port;

		if (nPort >= MAX_ISCSI_STARTPOS)
		{
			port = (nPort % 16) + 1;
			card = (nPort >> 4) + 1;

			ifIndex = IfIndexUtil.nameToIfIndex(card, port, 11);

		}
		else if (nPort >= MAX_FCIP_STARTPOS)
		{
			nPort -= MAX_FCIP_STARTPOS;
			
			ifIndex = 167772160+nPort;
		}
		else if (nPort >= MAX_PORTCHANNEL_STARTPOS)
		{
			nPort -= MAX_PORTCHANNEL_STARTPOS;
			
			ifIndex = 67108864+nPort;
		}
		else
		{
			port = (nPort % MAX_PORTS_PER_SLOT) + 1;
			card = (nPort >> 6) + 1;

			ifIndex = IfIndexUtil.nameToIfIndex(card, port, 1);
		}

		// The cache is fetched per peer on every call.
		return FiconPortByIfIndexCache.getInstance(nmSnmp).getFiconPort(ifIndex);
	}

	// returns the ficon address for the given bit position
	static int portToFiconPort(int nPort, IfIndexIf intf, FiconCacheIf ficonCache)
	{
		int ifIndex = 0;
		int card, port;
		boolean zeroBasePort = !intf.isPortRangeSupport();

		if (nPort >= MAX_ISCSI_STARTPOS)
		{
			port = (nPort % 16) + (zeroBasePort ? 0 : 1);
			card = (nPort >> 4) + 1;

			ifIndex = intf.nameToIfIndex(card, port, 11);
		}
		else if (nPort >= MAX_FCIP_STARTPOS)
		{
			nPort -= MAX_FCIP_STARTPOS;
			
			ifIndex = 167772160+nPort;
		}
		else if (nPort >= MAX_PORTCHANNEL_STARTPOS)
		{
			nPort -= MAX_PORTCHANNEL_STARTPOS;
			
			ifIndex = 67108864+nPort;
		}
		else
		{
			port = (nPort % MAX_PORTS_PER_SLOT) + (zeroBasePort ? 0 : 1);
			card = (nPort >> 6) + 1;

			ifIndex = intf.nameToIfIndex(card, port, 1);
		}

		return ficonCache.getFiconAddress(ifIndex);
	}


	/**
	 * Gets the "virtual-san-member-list".
	 *
	 * @param baMembership Array of VSAN port/membership bitmasks.
	 * See the IFM mib file,  module CISCO-IF-EXTENSION-MIB, object ifStackVSAN.
	 *
	 * @return ifIndexes of the ports in this VSAN.
	 */
	public static int[] getVSanMemberList(byte[] baMembership)
	{
		Array memberList = new Array();

		// Empty input gives an empty array, not null as the label methods do.
		if (baMembership.length == 0)
			return new int[0];

		int iMax = baMembership.length*8;
		int i;

		// Collect the ifIndex of every on bit.
		for (i = 0; i < iMax; i++)
		{
			if (getBit(baMembership,i))
				memberList.addElement(new Integer(portToIfIndex(i)));
		}

		int[] ai = new int[memberList.size()];
		for (i = 0; i < memberList.size(); i++)
			ai[i] = ((Integer)memberList.elementAt(i)).intValue();

		return ai;
	}

	public static int[] getVSanMemberList(byte[] baMembership, IfIndexIf intf)
	{
		return getVSanMemberList(baMembership,intf,0);
	}
	/**
	 * startBitPos is not checked here. Each set bit is shifted by it before mapping, and results
	 * come in ascending bit order.
	 */
	public static int[] getVSanMemberList(byte[] baMembership, IfIndexIf intf, int startBitPos)
	{
		Array memberList = new Array();

		if (baMembership.length == 0)
			return new int[0];

		int iMax = baMembership.length*8;
		int i;

		// Collect the ifIndex of every on bit.
		for (i = 0; i < iMax; i++)
		{
			if (getBit(baMembership,i))
				memberList.addElement(new Integer(portToIfIndex(i+startBitPos,intf)));
		}

		int[] ai = new int[memberList.size()];
		for (i = 0; i < memberList.size(); i++)
			ai[i] = ((Integer)memberList.elementAt(i)).intValue();

		return ai;
	}

	public static boolean getBit(byte[] ba, int nBit)
	{
		// Bits run from the low bit up inside each byte: bit 9 is bit 1 of ba[1]. ba must hold at
		// least nBit/8+1 bytes.
		int n = nBit%8;
		if (n == 8)
			n = 0;
		return ((ba[nBit/8] >> n) & 1) != 0;
	}

	public static void setBit(byte[] ba, int card, int port)
	{
		// card and port are zero-based here: card 1, port 2 sets bit 66, which portToName reads
		// back as "2/3".
		int nBit = (card << 6) + port;
		setBit(ba, nBit);
	}

	public static void setBit(int  startNum, byte[] ba, int card, int port)
	{
		// iSCSI packs 16 ports per card, so it shifts by 4. For example, 1936 + (1<<4) + 2 = 1954.
		int shiftBy = (startNum == MAX_ISCSI_STARTPOS ? 4 : 6);
		int nBit = startNum + (card << shiftBy) + port;
		setBit(ba, nBit);
	}

	public static void setBitVsif(byte[] ba, int vig)
	{
		// vig starts at 1: vig 1 sets bit 0.
		int nBit = vig - 1;
		setBit(ba, nBit);
	}

	public static void setBit(byte[] ba, int nBit)
	{
		int n = nBit%8;
		if (n == 8)
			n = 0;
		// The byte must already exist, or the index throws. Only this one bit changes.
		ba[nBit/8] |= (1 << n);
	}

	public static void clearBit(byte[] ba, int nBit)
	{
		int n = nBit%8;
		if (n == 8)
			n = 0;
		ba[nBit/8] &= ~(1 << n);
	}

	public static byte[] testBit(byte[] baBits, int bitNum)
	{
		byte[] baNew;
		// A null input starts as 32 bytes, which is 256 bits.
		if (baBits == null)
			baBits = new byte[32];
		// A new array of bitNum/8+1 bytes is made only when bitNum reaches the current bit count;
		// otherwise the same array comes back. For example, 32 bytes with bitNum 300 gives 38
		// bytes, with the old bytes copied in and the input left unchanged.
		if (bitNum >= baBits.length*8)
		{
			baNew = new byte[bitNum/8+1];
			System.arraycopy(baBits, 0, baNew, 0, baBits.length);
		}
		else
		{
			baNew = baBits;
		}
		return baNew;
	}

	public static String getDefaultVsanName(int vsan)
	{
		int nZeros = 0;
		
		// The number is padded to four digits: 5 gives "VSAN0005", 123 gives "VSAN0123", and 4094
		// gives "VSAN4094".
		if (vsan < 10)
			nZeros = 3;
		else if (vsan < 100)
			nZeros = 2;
		else if (vsan < 1000)
			nZeros = 1;

		StringBuffer sb = new StringBuffer("VSAN");
		
		for (int i=0; i<nZeros; i++)
			sb.append('0');
		
		sb.append(vsan);
		
		return sb.toString();
	}

	public static boolean anyBitOn(byte[] ba)
	{
		// Null and empty both count as no bit set.
		if (ba == null || ba.length == 0)
			return false;
		
		int i = 0;
		for (; i < ba.length*8; i++)
		{
			if (getBit(ba,i))
				break;
		}
		
		return i < ba.length*8;
	}
}
