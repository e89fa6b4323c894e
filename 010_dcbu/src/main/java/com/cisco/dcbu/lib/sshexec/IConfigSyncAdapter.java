/*
 * Declares one no-argument operation with no result that may throw any exception.
 */
package com.cisco.dcbu.lib.sshexec;

public interface IConfigSyncAdapter {

    
    public void LearnConfigDiff() throws Exception;
    
   
}
