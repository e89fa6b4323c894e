/*
 * Carries an SNMPv3 USM user: a name plus authentication and privacy pairs of protocol and
 * password, with -1 meaning no protocol. It always reports the USM security model, and both
 * initPeer methods hand all five values to the peer. Privacy can be changed after construction.
 * setPrivacy and initPeer are synchronized on the user, so a peer never receives a protocol from
 * one setPrivacy call and a password from another.
 */
package com.cisco.dcbu.lib.snmp.security;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.util.GenUtil;

public class UsmUser extends SnmpUser
{
    private static final long serialVersionUID = 1L;
    
    public static final int AUTH_NO   = -1; // no authentication needed
    public static final int AUTH_MD5  =  0;
    public static final int AUTH_SHA  =  1;
    
    public static final int PRIV_NO   = -1; // no privacy needed
    public static final int PRIV_DES  =  0;
    public static final int PRIV_AES  =  1;
    
    private String _userName;
    
    private String _authPassword;
    private int    _authProtocol = UsmUser.AUTH_NO;
    
    private String _privPassword;
    private int    _privProtocol = UsmUser.PRIV_NO;
    
    public UsmUser(String userName, int authProtocol, String authPassword, int privacyProtocol, String privacyPassword)
    {
        _userName = userName;
        
        _authProtocol = authProtocol;
        _authPassword = authPassword;
        
        _privProtocol = privacyProtocol;
        _privPassword = privacyPassword;
    }
    
    /**
     * Builds an authentication-only user: privacy is PRIV_NO with a null password.
     */
    public UsmUser(String userName, int authProtocol, String authPassword)
    {
        this(userName, authProtocol, authPassword, PRIV_NO, null);

    }

    public int getSecurityModel()
    {
        return SnmpUser.SECURITY_MODEL_USM;
    }
    
    public String getUserName()
    {
        return _userName;
    }
    
    public int getAuthProtocol()
    {
        return _authProtocol;
    }
    
    public int getPrivacyProtocol()
    {
        return _privProtocol;
    }
    
    public String getAuthPassword()
    {
        return _authPassword;
    }
    
    public String getPrivacyPassword()
    {
        return _privPassword;
    }
    
    /**
     * Replaces protocol and password in one step; passing PRIV_NO turns privacy off.
     */
    public synchronized void setPrivacy(int privProtocol, String privPassword)
    {
        _privProtocol = privProtocol;
        _privPassword = privPassword;
    }

    public boolean equals(Object obj)
    {
        if ((obj == null) || !(obj instanceof UsmUser))
            return false;
        
        UsmUser user = (UsmUser) obj;
        
        if (user == this)
            return true;
            
        // Two users match only when the name, both passwords and both protocols agree; passwords
        // are compared through GenUtil.equals, while the name is compared directly.
        return ( user._userName.equals(_userName) && 
                 GenUtil.equals(user._authPassword, _authPassword) &&
                 (user._authProtocol == _authProtocol) &&
                 GenUtil.equals(user._privPassword, _privPassword) &&
                 (user._privProtocol == _privProtocol) );
    }
    
    public SnmpUser cloneUser()
    {
        // Copies the credentials only; the security and role names are not carried over.
        return new UsmUser(_userName, _authProtocol, _authPassword, _privProtocol, _privPassword);
    }
    
    public synchronized void initPeer(SnmpPeer peer, SnmpSession session)
        throws SnmpException
    {
        peer.setCredentials(session, _userName, _authPassword, _authProtocol, _privPassword, _privProtocol);
    }

    public synchronized void initPeer(SnmpPeer peer, SnmpSession session, boolean usePrefer)
        throws SnmpException
    {
        // usePrefer is passed straight to the peer along with the credentials.
        peer.setCredentials(session, _userName, _authPassword, _authProtocol, _privPassword, _privProtocol, usePrefer);
    }

}
