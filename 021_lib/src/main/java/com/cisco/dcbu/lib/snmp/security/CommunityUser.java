/*
 * Represents an SNMP community credential with a PDU version number. It maps that version onto a
 * security model and hands the community to a peer when the peer is set up. Its security and role
 * names, inherited from SnmpUser, are filled in later by CommunityUserEntry queries.
 */
package com.cisco.dcbu.lib.snmp.security;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;

public class CommunityUser extends SnmpUser
{
    private static final long serialVersionUID = 1L;
    
    
    private String _community;
    /**
     * Defaults to 1, which getSecurityModel reports as SNMPv2c.
     */
    private int    _version = 1;
    
    public CommunityUser(String community, int version)
    {
        _community = community;
        _version = version;
    }
    
    public CommunityUser(String community)
    {
        _community = community;
    }
    
    public String getCommunity()
    {
        return _community;
    }
    
    public int getVersion()
    {
        return _version;
    }
    
    public void setVersion(int version)
    {
        _version = version;
    }
    
    public int getSecurityModel()
    {
        // PDU version 1 is SNMPv2c, anything else is treated as SNMPv1
        return (_version == 1 ? SECURITY_MODEL_SNMPv2c : SECURITY_MODEL_SNMPv1);
    }
    
    /**
     * Equality looks only at the community string, so users that differ only in version compare
     * equal.
     */
    public boolean equals(Object user)
    {
        if ((user == null) || !(user instanceof CommunityUser))
            return false;
        else if (user == this)
            return true;
        else
            return _community.equals(((CommunityUser)user)._community);    
    }
    
    public SnmpUser cloneUser()
    {
        // Copies the community and version only; the security and role names are not carried over
        // to the copy.
        return new CommunityUser(_community, _version);
    }
    
    public void initPeer(SnmpPeer peer, SnmpSession session)
        throws SnmpException
    {
        // The community string is passed as both credential arguments.
        peer.setCredentials(session, _community, _community);
    }

    public void initPeer(SnmpPeer peer, SnmpSession session, boolean usePrefer)
        throws SnmpException
    {
        peer.setCredentials(session, _community, _community, usePrefer);
    }
}
