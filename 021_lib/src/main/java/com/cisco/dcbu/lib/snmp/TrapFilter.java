/*
 * Decides whether a received SNMP trap datagram is kept, by walking the raw packet at fixed
 * offsets instead of decoding it fully and testing the source address, SNMP version, trap version
 * and trap OID in turn. Each test reads one bit of _typeFlag: when the bit is set the matching
 * list is an allow-list, and when it is clear it is a deny-list. The first test that fails ends
 * validate with false, and any parse or index error is logged and also yields false.
 */
package com.cisco.dcbu.lib.snmp;

import java.net.DatagramPacket;
import java.net.InetAddress;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * A packet filter for SNMP Traps. As SNMP packets are received, they can be parsed and checked 
 * against a list of source addresses, trap types and even trap sender to decide if the message 
 * should be discarded or not.
 * 
 */
public class TrapFilter implements PacketFilterIf
{
	static byte[] _UpTimeBytes = { 6, 8, 43, 6, 1, 2, 1, 1, 3, 0 };
	static byte[] _TrapOidBytes = {6, 10, 43, 6, 1, 6, 3, 1, 1, 4, 1, 0};
	static Logger _Log = LogManager.getLogger("snmp.trap");
	
	
	/**
	 * Addresses are held as InetAddress.hashCode values, and validateAddress compares them against
	 * the packet source the same way.
	 */
	int _ipAddrs[];
	int _snmpVersions[];
	byte _trapVersion = -1;
	/**
	 * Each entry is a byte pattern compared, for its own full length, against the encoded trap OID
	 * value in the packet.
	 */
	byte _subIds[][];
	byte _typeFlag;
	
	
	//////////////////////
	///  CONSTRUCTORS
	////////////////////////////
	
	public TrapFilter(byte typeFlag, int[] snmpVersions, byte trapVersion, byte[][] subIds)
	{
		_typeFlag=typeFlag;
		_snmpVersions=snmpVersions;
		_trapVersion=trapVersion;
		_subIds=subIds;
	}
	
	
    //////////////////////
    ///  MEMBER METHODS
    ////////////////////////////


    public synchronized void setIpAddresses(int[] ipAddrs) {
		_ipAddrs=ipAddrs;
	}
	
	
	public synchronized void setFilteredOids(byte[][] subIds){
		_subIds=subIds;
	}
	
	/**
	 * Duplicate hash codes are ignored, and a new, longer array replaces the field rather than
	 * being changed in place.
	 */
	public synchronized void addIpAddress(InetAddress inetAddr) {
		if ( _ipAddrs == null )
		{
			_ipAddrs = new int[1];
			_ipAddrs[0] = inetAddr.hashCode();
			return;
		}
		
		int[] newList = new int[_ipAddrs.length+1];
		
		int i=0;
		for (; i < _ipAddrs.length; i++) 
		{
			if ( _ipAddrs[i] == inetAddr.hashCode() ) return;
			newList[i] = _ipAddrs[i];
		}
		
		newList[i] = inetAddr.hashCode();
		_ipAddrs=newList;
	}
	
	/**
	 * Copies entries into an array one shorter, and on a match shifts the rest down; with [a,b,c],
	 * removing b gives [a,c]. If no entry matches, the check on i returns before the last slot, so
	 * the list is unchanged.
	 */
	public synchronized void removeIpAddress(InetAddress inetAddr) {
		if ( _ipAddrs == null ) return;
		
		int[] newList = new int[_ipAddrs.length-1];
		for (int i=0; i < _ipAddrs.length; i++) 
		{
			if ( _ipAddrs[i] == inetAddr.hashCode() ) 
			{
				for (; i < newList.length; i++) newList[i] = _ipAddrs[i+1];
				if ( newList.length == 0 ) _ipAddrs = null;
				else                       _ipAddrs = newList;
				return;
			}
			
			if ( i >= newList.length ) return;
			
			newList[i] = _ipAddrs[i];
		}
		
	}
	
    
    /**
     * Each skip below adds a parsed or fixed length to _pos, so the packet must follow the
     * expected layout for the later offsets to land on the right bytes.
     */
    public boolean validate(DatagramPacket packet) {
        if (!validateAddress(packet.getAddress()))
		{
			if ( _Log.isDebugEnabled() )
				_Log.debug("toss trap from "+packet.getAddress().getHostAddress());
			return(false);
		}
        try {
            SnmpInputStream is = new SnmpInputStream(packet.getData(), packet.getLength());
			is._pos++; // SEQ 0x30
			skipTLVLength(is);

			is._pos += 2;  // VERSION SEQ
			
			byte b= is.read();
			if (!validateSnmpVersion(b)) {
				if ( _Log.isDebugEnabled() )
					_Log.debug("toss trap from "+packet.getAddress().getHostAddress()+ " with SNMP version: "+b);
				return(false);
			}

            // Since the version is fixed width, use it to compute the rest of the offsets.
			is._pos++;  // community type
			is._pos += parseTLVLength(is) + 1; // community
			
			b=(byte)SnmpASN1.parseHeader(is);
			if (!validateTrapVersion(b)) {
				if ( _Log.isDebugEnabled() )
					_Log.debug("toss trap from "+packet.getAddress().getHostAddress()+ " with trap version: " + b);
				return(false);
			}

            // Since the trap version is fixed width, use it to compute the rest of the offsets.
			is._pos++;
			is._pos += parseTLVLength(is) + 1;
			
			is._pos += 6;  // enterprise

			is._pos++;
			skipTLVLength(is); // agent addr
			
			is._pos++;
			skipTLVLength(is); // generic trap
			
			is._pos += 10; // uptime

			is._pos++;
			is._pos += parseTLVLength(is) + 1; // VARBINDLIST
			
			is._pos++;
			skipTLVLength(is); // VARBIND
			
			// Compare the encoded snmpTrapOID name bytes directly.
			if (!match(_TrapOidBytes, 12, is._buf, is._pos)) {
			    if ( _Log.isDebugEnabled() )
				_Log.debug("toss trap from "+packet.getAddress().getHostAddress() + " without snmpTrapOID");
			    return(false);
			}
			is._pos+=12;

			int oidLen=parseTLVLength(is); is._pos++;
			
			if (!validateTrapOID(is)) {
				if ( _Log.isDebugEnabled() ) {
					StringBuilder sb=new StringBuilder("toss trap from "+packet.getAddress().getHostAddress()+" with OID: ");
					for(int i=0; i < oidLen; i++)
						sb.append(is._buf[is._pos+i]+".");
					_Log.debug(sb.toString());
				}
				return(false);
			}

		} catch (Exception ex) {
		    _Log.log(Level.ERROR,"TrapFiler::validate() error",ex);
            return(false);
		}
		return(true);
	}
	
	
	/**
	 * With bit 1 set only listed addresses pass; with it clear, listed addresses are rejected and
	 * all others pass, including when the list is null.
	 */
	boolean validateAddress(InetAddress inetAddr) {
		if (_ipAddrs != null) {
			for( int i=0; i<_ipAddrs.length; i++){
				if ( inetAddr.hashCode() == _ipAddrs[i] ) 
					return ((_typeFlag & 1)!=0);
			}
		}
		return ((_typeFlag & 1)==0);
	}
	
	boolean validateSnmpVersion(byte version) {
		if (_snmpVersions != null) {
			for( int i=0; i<_snmpVersions.length; i++) {
				if ( version == _snmpVersions[i] )
					return((_typeFlag & 2)!=0);
			}
		}

		return ((_typeFlag & 2)==0);
	}
	
	/**
	 * Bit 4 set accepts only a trap version equal to _trapVersion; clear accepts only a different
	 * one.
	 */
	boolean validateTrapVersion(int ver) {
		return (((_typeFlag & 4)!=0)==(ver == _trapVersion));
	}
	
	boolean validateTrapOID(SnmpInputStream is) {
		if (_subIds != null) {
			for(int i=0; i<_subIds.length; i++) {
				if (match( _subIds[i], _subIds[i].length, is._buf, is._pos) )
					return ((_typeFlag & 8)!=0);
			}
		}
		return ((_typeFlag & 8)==0);
	}
	
	/**
	 * No bounds check is done; an overrun throws, and validate catches it and returns false.
	 */
	public static boolean match(byte pattern[], int pLen, byte buffer[], int bOffset) {
		for(int i=0; i<pLen; i++) {
			if( pattern[i] != buffer[bOffset+i]) return(false);
		}
		return(true);
	}
	
	
	static int parseTLVType(SnmpInputStream is) throws SnmpException {
		int i=is.read()&0xff;
		// Low five bits all set mark the multi-byte tag form, which is not handled.
		if( (i & 0x1f) == 0x1f ) throw new SnmpException("can't decode TLV type >= 30");
		return(i);
	}
	
	static int parseTLVLength(SnmpInputStream is) throws SnmpException {
		int len = SnmpASN1.parseLength(is);
		if (len == -1) throw new SnmpException("can't decode TLV length == -1");
		return(len);
	}
	
	/**
	 * Short-form lengths fit in one byte; in long form the low bits give how many length bytes
	 * follow, 1 to 4, so 0x82 skips two more bytes.
	 */
	static void skipTLVLength(SnmpInputStream is) throws SnmpException {
		byte val;
		val = is.read();
		if ((val & 0x80) == 0)
			return;
	
		val &= 0x7f;
		if (val == 0 || val > 4)
			throw new SnmpException("decode: datalength not supported: " + val);
	
		is._pos+=val;
		return;
	}
}
