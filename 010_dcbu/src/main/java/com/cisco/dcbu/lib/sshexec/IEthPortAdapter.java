/*
 * Port-level queries on one switch: interface listings come back as raw XML strings, port-channel
 * output is fetched by number, and the update step returns nothing.
 */
package com.cisco.dcbu.lib.sshexec;

public interface IEthPortAdapter
{
    public void close() throws Exception;

    public String showInterfaceBriefXml() throws Exception;

    public String showInterfaceSnmpIfIndexXml() throws Exception;

    public void updateEthPortImplByShowIntfBriefXml() throws Exception;

    public String showPortchannelSummary(int poId) throws Exception;

    public String showInterfacePortchannel(int poId) throws Exception;
}
