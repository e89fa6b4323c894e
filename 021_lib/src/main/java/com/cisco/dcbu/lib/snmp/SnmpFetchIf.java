/*
 * Callback interface whose implementers receive an SnmpPeer and an int timeout through notifyResp.
 */
package com.cisco.dcbu.lib.snmp;

public interface SnmpFetchIf
{
    public void notifyResp( SnmpPeer peer, int timeout );
}
