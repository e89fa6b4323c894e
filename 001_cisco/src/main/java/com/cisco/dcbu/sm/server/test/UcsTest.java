package com.cisco.dcbu.sm.server.test;

import com.cisco.dcbu.sm.common.model.UcsClusterBase;
import com.cisco.dcbu.sm.server.discovery.UcsManager;

/**
 * Simple test program that fetches UCS cluster information from several UCS Manager hosts.
 */

public class UcsTest 
{
    /**
     * Queries four UCS Manager hosts in turn through the single UcsManager instance and prints
     * each result. The first exception skips every remaining host.
     */
    public static void main( String[] args )
    {
        UcsManager ucsMgr = UcsManager.getInstance();
        try
        {

            UcsClusterBase ucsCluster = null;

            ucsCluster = ucsMgr.getUcsCluster( "203.0.113.10",  //ucsm ip
                    "test-admin",			//user name
                    "<password>"			//password
            );	
            System.out.println("ucs cluster: "+ucsCluster);

            ucsCluster = ucsMgr.getUcsCluster( "203.0.113.20",  //ucsm ip
                    "ucs-user",			//user name
                    "<password>"			//password
            );	
            System.out.println("ucs cluster: "+ucsCluster);

            ucsCluster = ucsMgr.getUcsCluster( "203.0.113.21",  //ucsm ip
                    "ucs-user",			//user name
                    "<password>"			//password
            );	
            System.out.println("ucs cluster: "+ucsCluster);

            ucsCluster = ucsMgr.getUcsCluster( "203.0.113.25",  //ucsm ip
                    "ucs-user",			//user name
                    "<password>"			//password
            );	
            System.out.println("ucs cluster: "+ucsCluster);
        }

        catch( Exception e )
        {
            e.printStackTrace();
        }
        // Exit runs after success or an exception alike and ends the JVM, including any non-daemon
        // threads still running.
        System.exit(0);

    }
}
