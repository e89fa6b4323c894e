/*
 * Declares one operation whose result is typed only as Object, so callers cast it.
 */
package com.cisco.dcbu.lib.sshexec;

public interface IStpAdapter {

     public Object getMstConfiguration() throws Exception;
    
   
}
