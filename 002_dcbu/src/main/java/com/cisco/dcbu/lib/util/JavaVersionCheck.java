package com.cisco.dcbu.lib.util;

import com.cisco.dcbu.lib.logging.DefaultLogger;

import java.util.StringTokenizer;

/**
 * Checks that a JVM is compatible with a product.
 * 
 */
public class JavaVersionCheck
{
	// Variables

	// Whether we're on Linux
	public static boolean	isLinux	= "linux".equals( System.getProperties().
	                                                  getProperty( "os.name" ).
	                                                  toLowerCase() );

	// Methods
	/**
	 * @return true if the JVM appears to be compatible with the product, false
	 * otherwise
	 */
	public static boolean isJVMCompatible()
	{
		try
		{
			String javaVersion = System.getProperties().
			                      getProperty( "java.version" );

			// A missing or blank version counts as compatible, not as an error.
			if ( javaVersion == null )
			{
				return true;
			}

			String version = javaVersion.trim();
			if ( version.length() == 0 )
			{
				return true;
			}

			// Two dots are required. For example, "1.7.0_55" gives major 1 and minor 7; a version
			// without a second dot is rejected.
			int firstDot = version.indexOf( '.' );
			if ( firstDot == -1 )
			{
				return false;
			}
			int major = Integer.parseInt( version.substring( 0, firstDot ) );

			int secondDot = version.indexOf( '.', firstDot + 1 );
			if ( secondDot == -1 )
			{
				return false;
			}
			int minor = Integer.parseInt( version.substring(
			                                firstDot + 1,
			                                secondDot ) );

			if ( ( major != 1 ) ||
				 ( minor != 7 ) )
			{
				return false;
			}

			// For Java 7, check for supported updates
			StringTokenizer st = new StringTokenizer( javaVersion );
			// Splitting on '_' gives "1.7.0", then "55". With no '_' the second nextToken throws,
			// and the catch turns that into false.
			String update = st.nextToken( "_" );
			update = st.nextToken( "_" );

			// 1.7.0_55 tested only
			if ( !"55".equals( update ) )
			{
				return false;
			}

			// All is well!
			return true;
		}
		catch ( Throwable th )
		{
			// Internal errors
			DefaultLogger._LibLogger.warn( "JavaVersionCheck.isJVMCompatible() " + th );
			// This also covers non-numeric parts such as "1.x.0".
			return false;
		}
	} // isJVMCompatible

	/**
	 * @return a String describing the supported versions of Java for this product
	 */
	public static String getSupportedVersion()
	{
		String version = "1.7.0_55";
		return version;
	}
}
