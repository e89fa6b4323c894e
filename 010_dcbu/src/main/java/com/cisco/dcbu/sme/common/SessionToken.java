/*
 * Builds random numeric tokens from one shared SecureRandom; the class has only static members.
 */
package com.cisco.dcbu.sme.common;

import java.security.SecureRandom;

import org.apache.log4j.Logger;

public class SessionToken{
    static Logger _Logger = Logger.getLogger("KMC");

    private static final SecureRandom RANDOM = new SecureRandom();
    
    private SessionToken(){
	// hide the constructor
    }

    public static synchronized String get(){
	StringBuilder temp = new StringBuilder(16);
	for (int i = 0; i < 16; i++) {
	    temp.append((char) ('0' + RANDOM.nextInt(10)));
	}
	String temp1 = temp.toString();
	// The result is 33 characters: 16 random digits, a hyphen, then the same 16 digits again.
	return temp1 +"-"+temp1;
    }
}
