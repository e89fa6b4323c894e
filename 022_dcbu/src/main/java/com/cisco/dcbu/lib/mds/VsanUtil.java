/*
 * Converts VSAN membership bitmaps into port labels and interface indexes, and sets, clears, reads
 * and grows those bitmaps. A bit's absolute position picks its segment, laid out in order as
 * physical FC ports (64 per slot), port-channels, FCIP, iSCSI (16 per card) and FC VSIFs. The
 * portTo* helpers turn one position into a name, an ifIndex or a FICON port. The getVSanLabel
 * variants walk the set bits and collapse runs into "first-last" ranges, and getVSanMemberList
 * returns one ifIndex per set bit. All members are static and keep no state.
 */
package com.cisco.dcbu.lib.mds;

import com.cisco.dcbu.lib.jnm.IfIndexIf;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpFiconPort;
import com.cisco.dcbu.lib.mds.ficon.FiconPortByIfIndexCache;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.Array;

public class VsanUtil
  {
  /**
   * Physical FC port bits use 64 per slot, so bit i is slot (i>>6)+1, port (i%64)+1, and 1152 bits
   * cover 18 such slots.
   */
  public static final int MAX_SLOTS = 16;
  public static final int MAX_PORTS_PER_SLOT = 64;
  public static final int MAX_BAYS = 2;
  public static final int MAX_PORTS = 1152;

  /**
   * Each segment's byte length is its bit count divided by 8, and the *_END constants are running
   * byte totals: ports end at 144, port-channels at 176, FCIP at 242 and iSCSI at 274.
   */
  public static final int MAX_PORT_ARRAYSIZE = MAX_PORTS/8;
  public static final int MAX_ARRAYSIZE_PORT_END = MAX_PORT_ARRAYSIZE;

  public static final int MAX_PORTCHANNELS = 256;
  public static final int MAX_PORTCHANNEL_ARRAYSIZE = MAX_PORTCHANNELS/8;
  public static final int MAX_ARRAYSIZE_PORTCHANNEL_END = MAX_ARRAYSIZE_PORT_END +
    MAX_PORTCHANNEL_ARRAYSIZE;
  /**
   * The STARTPOS constants are absolute bit positions: port-channels start at 1152, FCIP at 1408,
   * iSCSI at 1936 and FC VSIFs at 2192. The portTo* helpers test them from the highest down.
   */
  public static final int MAX_PORTCHANNEL_STARTPOS = MAX_PORTS;
 

  public static final int MAX_FCIPS = 528;
  public static final int MAX_FCIP_ARRAYSIZE = MAX_FCIPS/8;
  public static final int MAX_ARRAYSIZE_FCIP_END = MAX_ARRAYSIZE_PORTCHANNEL_END +
    MAX_FCIP_ARRAYSIZE;
  public static final int MAX_FCIP_STARTPOS = MAX_PORTS + MAX_PORTCHANNELS;
  

  public static final int MAX_ISCSIS = 256;
  public static final int MAX_ISCSI_ARRAYSIZE = MAX_ISCSIS/8;
  public static final int MAX_ARRAYSIZE_ISCSI_END = MAX_ARRAYSIZE_FCIP_END +
    MAX_ISCSI_ARRAYSIZE;
  public static final int MAX_ISCSI_STARTPOS = MAX_PORTS + MAX_PORTCHANNELS + 
    MAX_FCIPS;

  /**
   * The VSIF segment holds one bit per id from 1 to mask+1, because the id is the segment bit plus
   * one.
   */
  public static final int MAX_FC_VSIFS = IfIndexUtil.VIGLESS_VFC_ID_MASK + 1;
  public static final int MAX_FC_VSIF_ARRAYSIZE = MAX_FC_VSIFS/8;
  public static final int MAX_ARRAYSIZE_FC_VSIFS_END = MAX_ARRAYSIZE_ISCSI_END + 
    MAX_FC_VSIF_ARRAYSIZE;
  public static final int MAX_FC_VSIFS_STARTPOS = MAX_PORTS + MAX_PORTCHANNELS + 
    MAX_FCIPS + MAX_ISCSIS;

  // 4094 is a reserved VSAN
  public static final int RESERVERED_VSAN = 4094;

  /*
   * Bay ports start at bit 1024; their bitmap is 16 bytes long.
   */
  public static final int MAX_BAY_PORT_ARRAY_SIZE = 16;
  public static final int MAX_BAY_PORT_STARTPOS = 1024;


  // Return comma-separated list of VSAN port labels.
  public static String getVSanLabel(byte[] b)
    {
    // A zero-length array gives null, but an array with no set bits gives an empty string.
    if(b.length == 0)
      return null;

    StringBuffer sb = new StringBuffer();
    int max = b.length*8;
    int i,j;
    // Skips to the first set bit. The inner loop consumes the rest of the bitmap, so the outer
    // loop body runs at most once.
    for(i=0;i < max && !getBit(b,i);++i)
      ;
    while(i<max)
      {
      if(sb.length() > 0) sb.append(',');
      sb.append(portToName(i));
      while(i<max)
        {
        int start = i;
        // j stops one past the current run of set bits, and a run longer than one bit prints as
        // first-last. For example, bits 0, 1, 2 and 5 give "1/1-1/3,1/6".
        for(j=start+1;j<max && getBit(b,j);++j)
	  ;
        if(j>start+1)
          {
          sb.append('-');
          sb.append(portToName(j-1));
          }
        // Skips clear bits to the start of the next run and appends it. When none remain, i
        // reaches max and both loops end.
        for(i=j;i<max && !getBit(b,i);++i)
	  ;
        if(i<max)
          {
          sb.append(',');
          sb.append(portToName(i));
          }
        }
      }
    return sb.toString();
    }

  // Overload starting at bit position 0
  public static String getVSanLabel(byte[] b, IfIndexIf ifIndexIf)
  {
	  return getVSanLabel(b, ifIndexIf, 0);
  }
  public static String getVSanLabel(byte[] b, IfIndexIf ifIndexIf, int startBitPos)
    {
      // startBitPos must be 0 or a segment start. It is added to each bit of b to give the
      // absolute position, so b can hold just one segment's bitmap.
      if( (startBitPos != 0) &&
        (startBitPos != MAX_PORTCHANNEL_STARTPOS) &&
        (startBitPos != MAX_FCIP_STARTPOS) &&
        (startBitPos != MAX_ISCSI_STARTPOS) && 
        (startBitPos != MAX_FC_VSIFS_STARTPOS)
         )
      {
        throw new IllegalArgumentException("Invalid value for 'startBitPos' argument passed in :" +
        									startBitPos);
      }

    if(b.length == 0)
      return null;

    StringBuffer sb = new StringBuffer();
    int max = b.length*8;
    int i = 0;
    while(i<max)
      {
      for(;i<max && !getBit(b,i);++i)
	;
      if(i<max)
        {
        if(sb.length() > 0) sb.append(',');
        sb.append(portToName(i + startBitPos, ifIndexIf));
        int j;
        // ranges are only collapsed when the switch supports port ranges
        for(j=i+1;j<max && getBit(b,j) && ifIndexIf.isPortRangeSupport();++j)
	  ;
        // Without port range support j is always i+1, so each set bit is listed on its own. With
        // it, port-channel bits 0 to 2 and startBitPos 1152 give "1-3".
        if(j>i+1)
          {
          sb.append('-');
          sb.append(portToName(j-1 + startBitPos, ifIndexIf));
          }
        // j is a clear bit or past the end, so the next pass resumes by skipping clear bits.
        i = j;
        }
      }
    return sb.toString();
    }

  static String getPortTypeName(String port)
    {
    int p = 0;
    // Returns the leading non-digit prefix, so "fc1/2" gives "fc". A string with no digit runs
    // past its end and throws StringIndexOutOfBoundsException.
    while(!Character.isDigit(port.charAt(p)))
      ++p;
    return port.substring(0,p);
    }

  // Return comma-separated list of VSAN port labels for FICON VSAN
  public static String getVSanLabel(byte[] b, boolean isFiconEnabled,
    SnmpPeer peer)
    {
    // Without FICON or a peer, the labels fall back to plain card/port names.
    if( !isFiconEnabled || peer == null)
      return getVSanLabel(b);

    if(b.length == 0)
      return null;

    StringBuffer sb = new StringBuffer();
    int max = b.length*8;
    int i,j;
    // A set bit whose FICON lookup returns -1 is treated as clear, so it neither starts nor
    // extends a range. Labels are FICON port strings, not card/port names.
    for(i=0;i < max && (!getBit(b,i) || 
          portToFiconPort(i,peer) == -1);++i)
      ;

    while(i<max)
      {
      if(sb.length() > 0) sb.append(',');
      sb.append(SnmpFiconPort.toString(portToFiconPort(i,peer)));
      while(i<max)
        {
        int start = i;
        // Each test calls portToFiconPort again through the peer's FiconPortByIfIndexCache,
        // including a repeat call for each range end.
        for(j=start+1;j<max && getBit(b,j) && 
              portToFiconPort(j,peer) != -1;++j)
	  ;
        if(j>start+1)
          {
          sb.append('-');
          sb.append(SnmpFiconPort.toString(portToFiconPort(j-1,peer)));
          }
        for(i=j;i<max && (!getBit(b,i) || portToFiconPort(i,peer) == -1);
	    ++i)
	  ;
        if(i<max)
          {
          sb.append(',');
          sb.append(SnmpFiconPort.toString(portToFiconPort(i,peer)));
          }
        }
      }
    return sb.toString();
    }

  // FICON labels using the given interface index mapping
  public static String getVSanLabel(byte[] b, boolean isFiconEnabled, 
    SnmpPeer peer, IfIndexIf ifIndexIf)
    {
    // Follows the same walk as the previous overload, but ifIndexes are built through ifIndexIf,
    // so port numbering may be zero-based.
    if( !isFiconEnabled || peer == null)
      return getVSanLabel(b, ifIndexIf);

    if(b.length == 0)
      return null;

    StringBuffer sb = new StringBuffer();
    int max = b.length*8;
    int i,j;
    for(i=0;i < max && (!getBit(b,i) || portToFiconPort(i,peer, ifIndexIf) == -1);++i)
      ;
    while(i<max)
      {
      if(sb.length() > 0) sb.append(',');
      sb.append(SnmpFiconPort.toString(portToFiconPort(i, peer, ifIndexIf)));
      while(i<max)
        {
        int start = i;
        for(j=start+1;j<max && getBit(b, j) && portToFiconPort(j, peer, ifIndexIf) != -1; ++j)
	  ;
        if(j>start+1)
          {
          sb.append('-');
          sb.append(SnmpFiconPort.toString(portToFiconPort(j-1, peer, ifIndexIf)));
          }
        for(i=j;i<max && 
        (!getBit(b, i) || portToFiconPort(i, peer, ifIndexIf) == -1); ++i)
	  ;
        if(i<max)
          {
          sb.append(',');
          sb.append(SnmpFiconPort.toString(portToFiconPort(i, peer, ifIndexIf)));
          }
        }
      }
    return sb.toString();
    }

  // Return ifIndex for given bitfield index.
  static int portToIfIndex(int i)
    {
    // Segments are tested from the highest start down, so each branch only sees indexes below the
    // start tested before it.
    if(i >= MAX_FC_VSIFS_STARTPOS )
    {
      	i -= MAX_FC_VSIFS_STARTPOS;
      	// VSIF ids are one-based, so segment bit 0 is id 1.
      	int vsifId = i + 1;
      	return IfIndexUtil.nameToVSIFIfIndex(vsifId, 30);
     }
     else if( i >= MAX_ISCSI_STARTPOS )
     {
    	i -= MAX_ISCSI_STARTPOS;

    	// iSCSI packs 16 ports per card, so segment bit 17 is card 2, port 2.
    	int port = (i % 16) + 1;
   		int card = (i >> 4) + 1;
        return IfIndexUtil.nameToIfIndex(card, port, 11);
     }
     else if( i >= MAX_FCIP_STARTPOS )
     {
      	int fcip = i - MAX_FCIP_STARTPOS + 1;
        // FCIP and port-channel ifIndexes are a fixed base plus the zero-based offset. Bit 1152
        // gives 67108864 and bit 1409 gives 167772161.
        return 167772160+fcip-1;
     }
     else if( i >= MAX_PORTCHANNEL_STARTPOS )
    {
       	int portChannel = i - MAX_PORTCHANNEL_STARTPOS + 1;
        return 67108864+portChannel-1;
    }
    else
      {
      // Bit 70 is slot 2, port 7, passed with type 1.
      int port = (i % MAX_PORTS_PER_SLOT) + 1;
      int card = (i >> 6) + 1;
      return IfIndexUtil.nameToIfIndex(card, port, 1);
      }
    }
  
  
  static int portToIfIndex(int i, IfIndexIf ifIndexIf)
    {
	// Without port range support, ports are numbered from 0, so the iSCSI and FC port parts drop
	// their +1.
	boolean isPortBase0 = !ifIndexIf.isPortRangeSupport();
    if(i >= MAX_FC_VSIFS_STARTPOS )
    {
      	i -= MAX_FC_VSIFS_STARTPOS;
      	int vsifId = i + 1;
      	// The VSIF type code is mapped through ifIndexIf.getActualType before the ifIndex is
      	// built.
      	return IfIndexUtil.nameToVSIFIfIndex(vsifId, ifIndexIf.getActualType(30));
     }
     else if( i >= MAX_ISCSI_STARTPOS )
     {
    	i -= MAX_ISCSI_STARTPOS;

    	int port = (i % 16) + (isPortBase0 ? 0 : 1);
   		int card = (i >> 4) + 1;
        return ifIndexIf.nameToIfIndex(card, port, 11);
     }
     else if( i >= MAX_FCIP_STARTPOS )
     {
      	int fcip = i - MAX_FCIP_STARTPOS + 1;
        return 167772160+fcip-1;
     }
     else if( i >= MAX_PORTCHANNEL_STARTPOS )
    {
       	int portChannel = i - MAX_PORTCHANNEL_STARTPOS + 1;
        return 67108864+portChannel-1;
    }
    else
      {
      int port = (i % MAX_PORTS_PER_SLOT) + (isPortBase0 ? 0 : 1);
      int card = (i >> 6) + 1;
      // Bits from 1024 up in the port segment use type 153 instead of 1, with the same 64-per-slot
      // card and port split.
      if(i >= MAX_BAY_PORT_STARTPOS)
      {
    	  return ifIndexIf.nameToIfIndex(card, port, 153);
      }
      return ifIndexIf.nameToIfIndex(card, port, 1);
      }
    }

  @SuppressWarnings("boxing")
static String portToName(int i)
    {
    StringBuffer sb = new StringBuffer();
    if(i >= MAX_FC_VSIFS_STARTPOS)
    {
      // Without an ifIndexIf, a VSIF bit is labelled "id/1", so segment bit 0 gives "1/1".
      int vigId = (i - MAX_FC_VSIFS_STARTPOS) + 1;
      int vsifId = 1;
      sb.append(vigId).append("/").append(vsifId);
    }
    else if(i >= MAX_ISCSI_STARTPOS)
     {
      int port = ((i -MAX_ISCSI_STARTPOS) % 16) + 1;
      int card = ((i -MAX_ISCSI_STARTPOS) >> 4) + 1;
      sb.append(card);
      sb.append('/');
      sb.append(port);
    }
    else if( i >= MAX_FCIP_STARTPOS)
      sb.append((i - MAX_FCIP_STARTPOS) + 1);
    else if( i >= MAX_PORTCHANNEL_STARTPOS)
      sb.append((i - MAX_PORTCHANNEL_STARTPOS) + 1);
    else
      {
      int port = (i % MAX_PORTS_PER_SLOT) + 1;
      int card = (i >> 6) + 1;
      sb.append(card);
      sb.append('/');
      sb.append(port);
      }
    return sb.toString();
    }

static String portToName(int i, IfIndexIf ifIndexIf)
    {
    StringBuffer sb = new StringBuffer();
    if( i >= MAX_FC_VSIFS_STARTPOS )
    {
      i -= MAX_FC_VSIFS_STARTPOS;
      int vsifId = i + 1;
      // With an ifIndexIf, a VSIF label is just the one-based id.
      sb.append(vsifId);
    }
    else  if(i >= MAX_ISCSI_STARTPOS)
    {
      i -= MAX_ISCSI_STARTPOS;
      int port = (i % 16) + 1;
      int card = (i >> 4) + 1;
      // With port range support the label is plain card/port. Otherwise ifIndexIf names the
      // ifIndex built from a zero-based port with type 0, or with type 153 for port-segment bits
      // from 1024 up.
      if(ifIndexIf.isPortRangeSupport())
      {
          sb.append(card);
          sb.append('/');
          sb.append(port);
      }
      else
    	  sb.append(ifIndexIf.ifIndexToName(ifIndexIf.nameToIfIndex(card, port - 1, 0)));
    }
    else if(i >= MAX_FCIP_STARTPOS)
      sb.append((i - MAX_FCIP_STARTPOS) + 1);
    else if(i >= MAX_PORTCHANNEL_STARTPOS)
      sb.append((i - MAX_PORTCHANNEL_STARTPOS) + 1);
    else
      {
      int port = (i % MAX_PORTS_PER_SLOT) + 1;
      int card = (i >> 6) + 1;
      if(ifIndexIf.isPortRangeSupport())
      {
          sb.append(card);
          sb.append('/');
          sb.append(port);
      }
      else
      {
    	  if(i >= MAX_BAY_PORT_STARTPOS)
    		  sb.append(ifIndexIf.ifIndexToName(ifIndexIf.nameToIfIndex(card, port - 1, 153)));
    	  else
    		  sb.append(ifIndexIf.ifIndexToName(ifIndexIf.nameToIfIndex(card, port - 1, 0)));
      }
    }
    return sb.toString();
    }
  
  // Return FICON port for given bitfield index.
  static int portToFiconPort(int i, SnmpPeer peer)
    {
      int ifIndex = 0;
      // The card and port here come from the raw index i. The result is the FICON port the peer's
      // cache holds for the computed ifIndex, and the label methods treat -1 as having none.
      if( i >= MAX_ISCSI_STARTPOS )
      {
      int port = (i % 16) + 1;
      int card = (i >> 4) + 1;
      ifIndex = IfIndexUtil.nameToIfIndex(card, port, 11);

      }
      else if( i >= MAX_FCIP_STARTPOS )
        ifIndex = 167772160+(i - MAX_FCIP_STARTPOS);
      else if( i >= MAX_PORTCHANNEL_STARTPOS )
        ifIndex = 67108864+(i - MAX_PORTCHANNEL_STARTPOS);
      else
        {
          int port = (i % MAX_PORTS_PER_SLOT) + 1;
          int card = (i >> 6) + 1;
          ifIndex = IfIndexUtil.nameToIfIndex(card, port, 1);
      }
      return FiconPortByIfIndexCache.getInstance(peer).getFiconPort(ifIndex);
    }

  static int portToFiconPort(int i, SnmpPeer peer, IfIndexIf ifIndexIf)
    {
	// Ports are zero-based when the switch lacks port range support, as in portToIfIndex.
	boolean isPortBase0 = !ifIndexIf.isPortRangeSupport();
    int ifIndex = 0;
    if( i >= MAX_ISCSI_STARTPOS )
    {
    int port = (i % 16) + (isPortBase0 ? 0 : 1);
    int card = (i >> 4) + 1;
    ifIndex = ifIndexIf.nameToIfIndex(card, port, 11);
    }
    else if( i >= MAX_FCIP_STARTPOS )
      ifIndex = 167772160+(i - MAX_FCIP_STARTPOS);
    else if( i >= MAX_PORTCHANNEL_STARTPOS )
      ifIndex = 67108864+(i - MAX_PORTCHANNEL_STARTPOS);
    else
    {
    	int port = (i % MAX_PORTS_PER_SLOT) + (isPortBase0 ? 0 : 1);
    	int card = (i >> 6) + 1;
    	ifIndex = ifIndexIf.nameToIfIndex(card, port, 1);
    }
    return FiconPortByIfIndexCache.getInstance(peer).getFiconPort(ifIndex);
    }

  // Return array of port, portchannel or fcip vsan members.
  public static int[] getVSanMemberList(byte[] b)
    {
    // Members come out in ascending bit order, one ifIndex per set bit. A bitmap with no set bits
    // gives an empty array.
    Array memberList = new Array();
    if(b.length == 0)
      return new int[0];
    for(int i=0,j=b.length*8;i < j;++i)
      if(getBit(b,i))
        memberList.addElement(new Integer(portToIfIndex(i)));

    int[] VSanMemberList = new int[memberList.size()];
    for(int i=0;i<memberList.size();++i)
      VSanMemberList[i] = ((Integer)memberList.elementAt(i)).intValue();

    return VSanMemberList;
    }

  public static int[] getVSanMemberList(byte[] b, IfIndexIf ifIndexIf)
  {
      return getVSanMemberList(b, ifIndexIf, 0);
  }
  
// Return array of port, portchannel or fcip vsan members.
  public static int[] getVSanMemberList(byte[] b, IfIndexIf ifIndexIf, int startBitPos)
    {
    Array memberList = new Array();
    if(b.length == 0)
      return new int[0];
    for(int i=0,j=b.length*8;i < j;++i)
      if(getBit(b,i))
        memberList.addElement(new Integer(portToIfIndex(i + startBitPos, ifIndexIf)));

    int[] VSanMemberList = new int[memberList.size()];
    for(int i=0;i<memberList.size();++i)
      VSanMemberList[i] = ((Integer)memberList.elementAt(i)).intValue();

    return VSanMemberList;
    }

  public static boolean getBit(byte[] b, int pos)
    {
    // Bit 0 of each byte is its lowest position, so pos 10 reads bit 2 of b[1]. pos must be below
    // b.length*8, or indexing throws ArrayIndexOutOfBoundsException.
    int shift = pos % 8;
    if (shift == 8)  shift = 0;

    return ((b[pos / 8] >> shift) & 0x01) != 0;
    }

  // Set a bit based on card and port
  public static void setBit(byte[] b, int card, int port)
    {
    // card and port are zero-based here. Card 1, port 5 sets bit 69, which portToName labels
    // "2/6".
    int pos = (card << 6) + port;
    setBit(b,pos);
    }

  // overloaded setBit for bays
  public static void setBit(int offset, byte[] b, int card, int port)
    {
	// Bays use 16 bits per card after offset, so offset 1024, card 1, port 3 sets bit 1043.
	int pos = offset + (card << 4) + port;
    setBit(b,pos);
    }

  // Set a bit based on vsif Id
  public static void setBitVsif(byte[] b, int vigOrVsifId)
    {
    // This inverts the one-based VSIF id, so id 1 sets bit 0 of a VSIF-segment bitmap.
    int pos = vigOrVsifId - 1;
    setBit(b,pos);
    }

  public static void setBit(byte[] b, int pos)
    {
    int shift = pos % 8;
    if (shift == 8)  shift = 0;

    // The OR leaves every other bit unchanged, and pos must lie within the array.
    b[pos / 8] |= (1 << shift);
    }

  public static void clearBit(byte[] b, int pos)
    {
    int shift = pos % 8;
    if (shift == 8)  shift = 0;

    // The AND with the inverted mask clears only the bit at pos.
    b[pos / 8] &= ~((1 << shift));
    }
  
  // expands the bit array as needed - returns an array that is either unchanged
  // or grown based on some larger setBit argument
  public static byte[] testBit(byte[] b, int index)
    {
    // A null array becomes 32 bytes (256 bits). Growing copies the old bytes into a new array of
    // index/8+1 bytes, so index 300 gives 38 bytes, and callers must keep the returned array.
    if (b == null)
      b = new byte[32];
    if(index >= b.length * 8)
      {
      byte[] newB = new byte[(index / 8) +1];
      System.arraycopy(b, 0, newB, 0, b.length);
      b = newB;
      }
    return b;
    }

  
  // pads the number with zeros up to 4 figures
  @SuppressWarnings("boxing")
public static String getDefaultVsanName(int id)
    {
	int nZeros = 0;
    // Ids below 1000 are padded to four digits, so 7 gives "VSAN0007" and 42 gives "VSAN0042". Ids
    // of 1000 and up get no zeros.
    if(id < 10)
      nZeros = 3;
    else if(id < 100)
      nZeros = 2;
    else if(id < 1000)
      nZeros = 1;
    
    StringBuffer sb = new StringBuffer("VSAN");
    for(int i=0;i<nZeros;++i)
      sb.append('0');
    sb.append(id);

    return sb.toString();
    }
  }
