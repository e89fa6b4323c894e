/*
 * Runs the server and the client in one JVM: main first marks the run as standalone, in a system
 * property and in the flag isStandAlone reports, then starts the server and, once its main
 * returns, the client.
 */
package com.cisco.dcbu.sm;

import com.cisco.dcbu.sm.client.SM;
import com.cisco.dcbu.sm.server.FMServer;

public class FMStandalone
{
    public static final String FM_STANDALONE = "fm.standalone";
    
    private static boolean _isStandAlone = false; 
    
    public static boolean isStandAlone()
    {
        return _isStandAlone;
    }
    
    public static void main(String[] args)
    {
        System.setProperty(FM_STANDALONE, "true");
        _isStandAlone = true;
        
        FMServer.main(args);
        
        SM.main(args);
    }

}
