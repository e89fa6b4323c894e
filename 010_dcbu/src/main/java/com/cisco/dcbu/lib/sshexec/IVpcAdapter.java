/*
 * vPC queries on one switch: three XML show calls return untyped Object results, discovery returns
 * nothing, and the consistency checks return strings, with the port-channel check keyed by a
 * string id.
 */
package com.cisco.dcbu.lib.sshexec;

public interface IVpcAdapter
{
    public void close() throws Exception;

    public Object showVpcBriefXml() throws Exception;

    public Object showVpcRoleXml() throws Exception;

    public Object showVpcPeerKeepaliveXml() throws Exception;
    
    public void discoverVirtualPortChannels() throws Exception;

    public String getVpcGlobalConsistencyParamters() throws Exception;

    public String getVpcPortchannelConsistencyParamters(String poId) throws Exception;
}
