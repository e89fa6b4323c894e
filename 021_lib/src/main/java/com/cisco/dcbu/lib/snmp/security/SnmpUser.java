/*
 * Base for SNMP credentials: subclasses report a security model and load themselves into a peer.
 * The shared security and role names start null and are set by the UserEntry queries during
 * authentication.
 */
package com.cisco.dcbu.lib.snmp.security;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;

import java.io.Serializable;

public abstract class SnmpUser implements Serializable, Cloneable 
{
    /**
     * These values follow the SNMP security model numbers, and UserEntry writes them into VACM
     * table indexes.
     */
    public final static int SECURITY_MODEL_SNMPv1  = 1;
    public final static int SECURITY_MODEL_SNMPv2c = 2;
    public final static int SECURITY_MODEL_USM     = 3;
    
    private String _securityName;
    private String _roleName;
    
    public abstract int getSecurityModel();

    public abstract SnmpUser cloneUser();
    
    public abstract void initPeer(SnmpPeer peer, SnmpSession session)
        throws SnmpException;
    
    public abstract void initPeer(SnmpPeer peer, SnmpSession session, boolean usePrefer)
        throws SnmpException;
    
    public String getSecurityName()
    {
        return _securityName;
    }
    
    public void setSecurityName(String securityName)
    {
        _securityName = securityName;
    }
    
    public String getRoleName()
    {
        return _roleName;
    }
    
    public void setRoleName(String roleName)
    {
        _roleName = roleName;
    }
}
