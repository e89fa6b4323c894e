/*
 * Generic command runner; runCli returns nothing, so its output has to be read through
 * getCliResult or getStrBudr.
 */
package com.cisco.dcbu.lib.sshexec;

public interface IFmCliAdapter
{
    public void close() throws Exception;
    
    public void runCli(String cliCmd) throws Exception;
    
    public String getCliResult() throws Exception;
    
    public StringBuilder getStrBudr() throws Exception;
    
    public boolean isEOF();
}
