/*
 * Orders addresses with nulls last and IPv4 before other families, then compares their bytes as
 * unsigned values.
 */
package com.cisco.dcbu.sme.comm.service;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.Comparator;

public class InetAddressComparator implements Comparator {

    public int compare(Object a, Object b) {
    	int comp = 0;
    	if(a != null && b == null) {
    		comp = -1;
    	} else if(a == null && b != null) {
    		comp = 1;
    	} else if(a == null && b == null) {
    		comp = 0;
    	} else {
    		// Each side maps to -1 for IPv4 and 1 otherwise, so mixed families give -2 or 2 and
    		// only matching families reach the byte loop.
    		comp = (a instanceof Inet4Address ? -1 : 1) - (b instanceof Inet4Address ? -1 : 1);
    		
    		if(comp == 0) {
    	        byte[] a2Bytes = ((InetAddress)a).getAddress();
    	        byte[] b2Bytes = ((InetAddress)b).getAddress();
    	        
    	        for(int i = 0, maxLen = Math.min(a2Bytes.length,b2Bytes.length); i < maxLen && comp == 0; i++) {
    	        	// Negative bytes are shifted by 256, so 192 stored as -64 is read as 192;
    	        	// comparing 192.x with 10.x gives 192 - 10 = 182.
    	        	comp = (a2Bytes[i] < 0 ? 256 + a2Bytes[i] : (int)a2Bytes[i]) - (b2Bytes[i] < 0 ? 256 + b2Bytes[i] : (int)b2Bytes[i]);
    	        }
    		}
    	}
    	
        return comp;
    }

}
