/*
 * Declares six operations that may each throw any exception: four return String results and two
 * return nothing.
 */
package com.cisco.dcbu.lib.sshexec;

public interface IVinciAdapter {

    public void close() throws Exception;

    /**
     * The interface does not fix the format of the returned text.
     */
    public String showFabricConnectivityAllCli() throws Exception;

    public String showFabricForwardingCli() throws Exception;

    public String showRunBgp() throws Exception;

    public String showRunFilterPod() throws Exception;

    public void updateVinciInfo() throws Exception;


}
