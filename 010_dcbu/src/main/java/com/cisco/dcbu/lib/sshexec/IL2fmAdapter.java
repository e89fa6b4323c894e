/*
 * Layer-2 table queries: MAC table entries come back as LanHostImpl objects, and ARP entries as
 * string-to-string maps in both plain and XML forms.
 */
package com.cisco.dcbu.lib.sshexec;

import com.cisco.dcbu.sm.server.model.LanHostImpl;

import java.util.List;
import java.util.Map;

public interface IL2fmAdapter
{
    public void close() throws Exception;

    public List<LanHostImpl> showMacAddressTableXml() throws Exception;

    public Map<String, String> showIpArp() throws Exception;
    
    public Map<String, String> showIpArpXml() throws Exception;
}
