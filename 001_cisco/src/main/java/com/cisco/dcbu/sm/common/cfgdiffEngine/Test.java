/*
 * Opens Config1.txt and Config2.txt from the classpath root; each stream is null if the resource
 * is absent.
 */
package com.cisco.dcbu.sm.common.cfgdiffEngine;

import java.io.InputStream;

public class Test 
{
	public static void main(String[] argv)
	{
		InputStream Config1f=Test.class.getResourceAsStream("/Config1.txt");
		InputStream Config2f=Test.class.getResourceAsStream("/Config2.txt");
		
	}
}
