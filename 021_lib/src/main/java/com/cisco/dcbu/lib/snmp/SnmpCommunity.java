/*
 * Maps IPv4 addresses to SNMP read and write community strings, held in static tables shared by
 * the whole JVM. Entries come from a properties file through load and reload, or from parallel
 * arrays through add(String[],...). Each entry is filed either in the exact-match map, keyed by
 * its packed address, or, when any octet is zero, in the wildcard list, which callers then sort.
 * getCommunity checks the exact map first and then scans the wildcard list. getRead and getWrite
 * fall back to "public" and "private" when nothing matches.
 */
package com.cisco.dcbu.lib.snmp;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.LogManager;

/**
    <B>Application notice</B>: This is a static class.  It is not meant to be used 
    as collection storage object for community strings.  To use it
    you must setup the community strings at the VERY BEGINNING of your
    application.  You can add community strings on the fly, but restarting
    the application will wipe out all the community strings that were added.
*/
public class SnmpCommunity implements Serializable, Comparator, Comparable
{
	private static final long serialVersionUID=1l;


	// For "ignoring" all community checking. 
	public static final String IGNORE = "$IGNORE_COMMUNITY$";
	private static final String READ = "public";
	private static final String WRITE = "private";

	// Static variables
	private static final int WILDCARD = 0;
    /**
     * Keyed by the packed address. getCommunity looks entries up with InetAddress.hashCode(),
     * which for an IPv4 address is that same packed int.
     */
    private static Map<Integer,SnmpCommunity> _ExactMatch = Collections.synchronizedMap(new HashMap<Integer,SnmpCommunity>());
	/**
	 * Holds entries with at least one zero octet. It is kept sorted ascending by unsigned packed
	 * address, so the scan in getCommunity ends on the highest matching entry.
	 */
	private static ArrayList<SnmpCommunity> _ClosestMatch = new ArrayList<SnmpCommunity>();
  /**
   * Null until load or clear runs. reload reads it, so one of those must come first.
   */
  private static Properties _Properties;

	// Community values
	private String _read;
	private String _write;

	// Packed integer form of the address, used as the exact-match key.
	private int _addr;
  private byte[] _ip;

	// Private constructor
	private SnmpCommunity() {}

	public String getRead()
	{
		return _read;
	}

	public String getWrite()
	{
		return _write;
	}


	public byte[] getAddress()
	{
		return _ip;
	}

	

	public static String getRead( InetAddress ipAddr )
	{
		SnmpCommunity c = getCommunity( ipAddr );
		// No entry matched, so the default read community is returned.
		return ( c == null ) ? READ : c._read;
	}

	public static String getWrite( InetAddress ipAddr )
	{
		SnmpCommunity c = getCommunity( ipAddr );
		return ( c == null ) ? WRITE : c._write; 
	}

    public static SnmpCommunity getCommunity( InetAddress ipAddr )
    {
		SnmpCommunity candidate = _ExactMatch.get( ipAddr.hashCode() );
		if( candidate != null )
			return( candidate );

		// Fallback scan: a zero octet in an entry matches any target octet. Only the first four
		// bytes of the target are compared.
		byte[] target = ipAddr.getAddress();
		byte[] ip;
		SnmpCommunity c;

		for( int i = 0; i < _ClosestMatch.size(); i++ )
		{
			c = _ClosestMatch.get( i );
			ip = c._ip;
			if( ( ( ip[0] == WILDCARD ) || ( ip[0] == target[0] ) ) &&
				( ( ip[1] == WILDCARD ) || ( ip[1] == target[1] ) ) &&
				( ( ip[2] == WILDCARD ) || ( ip[2] == target[2] ) ) &&
				( ( ip[3] == WILDCARD ) || ( ip[3] == target[3] ) ) )
				candidate = c;
		}

		// Null when neither an exact nor a wildcard entry matches.
		return( candidate );
	}

	/**
	 * Replaces _Properties with the file's contents, then lets reload add them. The stream is
	 * closed whether loading succeeds or fails.
	 */
	public static void load(String fileName) throws Exception
    {
		BufferedInputStream bis = new BufferedInputStream(new FileInputStream(fileName));
		try
		{
			_Properties = new Properties();
			_Properties.load(bis);
			reload();
		}
		catch(Exception ex)
		{
			throw ex;
		}
		finally
		{
			bis.close();
		}
    }

	/**
	 * Adds every property without clearing the tables first, so entries accumulate. A repeated
	 * exact address replaces the earlier entry, while a repeated wildcard entry is appended again.
	 */
	public static void reload() throws SnmpException
	{
	    Enumeration en = _Properties.keys();
			while ( en.hasMoreElements() ) {
				String ip = ( String )en.nextElement();
				byte[] b = SnmpIpAddress.parse( ip );
				SnmpCommunity c = new SnmpCommunity();
				c._ip = b;
    			c._addr  = ( b[3] <<  0 ) & 0x000000ff;
    			c._addr |= ( b[2] <<  8 ) & 0x0000ff00;
				c._addr |= ( b[1] << 16 ) & 0x00ff0000;
				c._addr |= ( b[0] << 24 ) & 0xff000000;
				// The entry is filed before its strings are set. The table holds this same object,
				// so the later assignments still show through it.
				add( c );

				// Value format is "read:write"
				String comm = ( String ) _Properties.get( ip );
				// Splits at the first colon, so "a:b:c" gives read "a" and write "b:c". A value
				// with no colon makes substring throw, and entries added before it stay in place.
				int p1 = comm.indexOf( ':' );
				c._read  = comm.substring( 0, p1 );
				c._write = comm.substring( p1+1 );
           	 	LogManager.getLogger( "snmp" ).info( 
        	    	"loaded community from file " + ip );
       	}
		
		// Sorting restores the order that the last-match-wins scan in getCommunity depends on.
		if ( _ClosestMatch.size() > 1 )
			Collections.sort( _ClosestMatch );
    }

	/**
	 * Any zero octet sends the entry to the wildcard list unsorted, so callers must sort
	 * afterwards.
	 */
	public static void add( SnmpCommunity c )
	{
		for ( int i = 0 ; i < 4 ; i++ )
		{
			if ( c._ip[i] == 0 )
			{
				_ClosestMatch.add( c );
				return;
			}
		}

		_ExactMatch.put( Integer.valueOf( c._addr ), c );
	}

    public static Properties getProperties()
    {
	    return _Properties;
    }

	/**
	 * Empties both tables and the properties. It creates _Properties if it was null, so reload can
	 * run afterwards.
	 */
	public static void clear()
	{
		if ( _Properties == null )
			_Properties = new Properties();
		else
			_Properties.clear();

		_ClosestMatch.clear();
		_ExactMatch.clear();
	}

    public static void add( String[] ips, String[] reads, String[] writes )
        throws Exception
	{
		// Null arrays, or arrays of differing lengths, are ignored without any error.
		if ( ( ips != null ) && ( reads != null ) && ( writes != null ) )
		{
			if ( ( ips.length != reads.length )
			||   ( ips.length != writes.length )
			||   ( reads.length != writes.length ) )
				return;

			for ( int i = 0 ; i < ips.length ; i++ )
			{
				byte[] b = SnmpIpAddress.parse( ips[i] );
				SnmpCommunity c = new SnmpCommunity();
				c._ip = b;

	   	 		c._addr  = ( b[3] <<  0 ) & 0x000000ff;
   	 			c._addr |= ( b[2] <<  8 ) & 0x0000ff00;
       			c._addr |= ( b[1] << 16 ) & 0x00ff0000;
       			c._addr |= ( b[0] << 24 ) & 0xff000000;
  				add( c );

				c._read  = reads[i];
				c._write = writes[i];
			}
		
			if ( _ClosestMatch.size() > 1 )
				Collections.sort( _ClosestMatch );
		}
	}

	/**
	 * Wildcard entries come first in their sorted order, followed by exact entries in map
	 * iteration order.
	 */
	public static SnmpCommunity[] getSnmpCommunities()
	{
		ArrayList<SnmpCommunity> al = new ArrayList<SnmpCommunity>();
		al.addAll( _ClosestMatch );
		al.addAll( _ExactMatch.values() );

		SnmpCommunity[] communities = new SnmpCommunity[ al.size() ];
		communities = al.toArray( communities );
		return( communities );
	}

    public int compare( Object o1, Object o2 )
    {
        if ( o1 == o2 )
            return ( 0 );

        SnmpCommunity c1 = ( SnmpCommunity ) o1;
        SnmpCommunity c2 = ( SnmpCommunity ) o2;

        // Masking into a long compares addresses as unsigned values, so 192.x.x.x, which is
        // negative as an int, sorts after 10.x.x.x.
        long l1 = c1._addr & 0xffffffffL;
        long l2 = c2._addr & 0xffffffffL;
        return ( ( l1 < l2 ) ? -1 : ( ( l1 == l2 ) ? 0 : 1 ) );
    }

	public int compareTo( Object o )
	{
        return ( compare( this, o ) );
	}
}
