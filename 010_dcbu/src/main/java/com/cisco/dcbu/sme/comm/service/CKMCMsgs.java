/*
 * Keeps two static string-to-string maps of pending requests and responses for use from any
 * thread; the lazily created singleton holds no state, so callers can reach the maps without it.
 */
package com.cisco.dcbu.sme.comm.service;

import java.util.concurrent.ConcurrentHashMap;

public class CKMCMsgs {
	
    private static CKMCMsgs s_instance = null;
    
    public static ConcurrentHashMap<String, String> pendingRequests = new ConcurrentHashMap<String, String>(64, 0.75f, 64);
    public static ConcurrentHashMap<String, String> pendingResponses = new ConcurrentHashMap<String, String>(64, 0.75f, 64);
    
    private CKMCMsgs ()
    {
    }
    
    public static synchronized CKMCMsgs getInstance()
    {
      if (s_instance == null)
      {          
  		s_instance = new CKMCMsgs();
      }
      return s_instance;
    }

}
