/*
 * Hooks a handler into an Agent: init receives the Agent, and oidRegisterCallback receives a
 * binding list, an operation code and an address.
 */
package com.cisco.dcbu.tools;

import com.cisco.dcbu.lib.snmp.VarBindList;

import java.net.InetAddress;

public interface OidRegisterIf {

    void init(Agent agent);
    void oidRegisterCallback(Agent agent,
                             VarBindList vbl,
                             int op,
                             InetAddress addr);
}
