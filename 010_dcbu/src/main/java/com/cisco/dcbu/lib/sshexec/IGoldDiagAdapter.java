/*
 * Diagnostics addressed by module number: starting a run returns nothing, so results come from the
 * show methods, alongside a logfile query.
 */
package com.cisco.dcbu.lib.sshexec;

public interface IGoldDiagAdapter
{
    public void close() throws Exception;

    public void startModuleDiagnostic(int iModuleNo) throws Exception;

    public String showModuleDiagnostic(int iModuleNo) throws Exception;
    
    public String showModuleDiagnosticAll() throws Exception;

    public String showLoggingLogfile() throws Exception;
}
