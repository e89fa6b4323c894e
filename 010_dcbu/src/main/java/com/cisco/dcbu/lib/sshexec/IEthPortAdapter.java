package com.cisco.dcbu.lib.sshexec;

/**
 * Built by CliAdapterFactory.getEthPortAdapter, for Nexus platforms only.
 */
public interface IEthPortAdapter
{
    public void close() throws Exception;

    public String showInterfaceBriefXml() throws Exception;

    public String showInterfaceSnmpIfIndexXml() throws Exception;

    public void updateEthPortImplByShowIntfBriefXml() throws Exception;
}
