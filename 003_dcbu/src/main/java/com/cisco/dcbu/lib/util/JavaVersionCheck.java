package com.cisco.dcbu.lib.util;

import java.util.Properties;

/**
 * This class allows user to check whether JVM is compatible.
 * Java 1.5 and 1.6 is compatible.
 *
 */

public class JavaVersionCheck 
{
    /**
     * 
     * @return whether JVM is compatible
     */
    public static boolean isJVMCompatible() 
    {    	
    	int major_version, minor_version;
    	Properties sys_props = System.getProperties();
		String version = sys_props.getProperty("java.version");
		
    	// A missing, empty or dotless version is treated as compatible.
    	if(version==null) 
    		return true;    	
		version = version.trim();
		if (version.length()==0)
			return true;

		int dot = version.indexOf('.');		
		if(dot==-1){
			//Invalid Java Version            
			return true;    
		} else {
			// "1.6.0_45" gives major 1 and minor 6, which is accepted; "11.0.2" gives major 11,
			// which is rejected. A non-numeric part throws NumberFormatException.
			major_version = Integer.parseInt(version.substring(0,dot));
		}
		
		int dot2 = version.indexOf('.',dot+1);
		if(dot2==-1){
// 			Invalid Java Version       
            return true;  
		} else {
			minor_version = Integer.parseInt(version.substring(dot+1,dot2)); 
		}
		
		if(major_version==1&&(minor_version==5||minor_version==6))
		{
			//Verified Java Version
			return true;
		} else {
            //Incompatible Java Version
            return false;
		}

		
    }
    
}
