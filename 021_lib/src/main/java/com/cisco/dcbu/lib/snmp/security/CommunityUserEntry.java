/*
 * Binds a CommunityUser to a Target so PDUs go out with the right community, version and address,
 * and resolves the user's security name by reading the agent's snmpCommunityTable. The static
 * authenticate wires these together. It takes the session of an existing peer or a default one,
 * queries the security name, then asks UserEntry for a role, either through VACM or through the
 * sysContact probe. A TCP connection failure during the table read switches to a UDP session kept
 * in the inherited _session field, and later calls must use that session instead.
 */
package com.cisco.dcbu.lib.snmp.security;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpTcpConnectionException;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.net.InetAddress;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class CommunityUserEntry extends UserEntry
{
    
    /**
     * The two columns are requested together, so each row of the GetBulk answer comes back as a
     * name and security-name pair.
     */
    static final int[][] _CommunityOid
        = {{1,3,6,1,6,3,18,1,1,1,2},   // snmpCommunityName
           {1,3,6,1,6,3,18,1,1,1,3}};  // snmpCommunitySecurityName
                                       
    static Logger _log = LogManager.getLogger("snmp");
    
    CommunityUser _commUser;
    Target        _target;
    
    public CommunityUserEntry(CommunityUser user, Target target)
    {
        _commUser = user;
        _target   = target;
    }
    
    public SnmpUser getUser()
    {
        return _commUser;
    }
    
    public Target getTarget()
    {
        return _target;
    }
    
    public int getSecurityModel()
    {
        return _commUser.getSecurityModel();
    }
    
    public SnmpPDU createPDU(int vbsize)
    {
        // The target supplies address, port, retries and timeout; the version and community come
        // from the user.
        SnmpPDU pdu = _target.createPDU(vbsize);
        pdu.setVersion(_commUser.getVersion());
        pdu.setCommunity(_commUser.getCommunity());
        return pdu;
    }
    
    public void querySecurityName(SnmpSession session)
        throws SnmpException
    {
        // get snmpCommunityTable
        
        SnmpPDU pdu = createPDU(1);
        pdu.setCommand(SnmpPDU.GETBULK_REQ_MSG); // GetBulkRequest
        pdu.addNull(new SnmpOID(_CommunityOid[0]));
        pdu.addNull(new SnmpOID(_CommunityOid[1]));
        // With max repetitions 16, at most 16 table rows come back, and only those rows are
        // searched for the community.
        pdu.setMaxRptr(16);
        
        try {
            pdu = session.send(pdu);
        } catch (SnmpException e) {
            Throwable t = e.getCause();
            // Only a TCP connect failure on a TCP session triggers the UDP fallback; any other
            // error is rethrown to the caller.
            if (t != null && t instanceof SnmpTcpConnectionException && 
                session.getTransportProvider().equalsIgnoreCase("tcp")) {
                _log.info("In CommunityUserEntry querySecurityName: fail to connect via TCP, falling back to UDP");
                _session = SnmpSession.getInstance("udp");
                if (_session.getTransportProviderObject() == null) {
                    try {
                        // Opens on the local host using the snmp.localport property, 0 by default;
                        // an open failure is only logged and the send is still attempted.
                        _session.open(InetAddress.getLocalHost(), Integer.parseInt(System.getProperty("snmp.localport", "0")), "udp");
                    } catch (Exception se) {
                        _log.warn(se);
                    }
                }
                pdu = _session.send(pdu);
            } else {
                throw e;
            }
        }
        
        VarBindList vbl = pdu.getVariables();
        String community = _commUser.getCommunity();
        
        // GetBulk interleaves the two columns, so even indexes hold community names and the index
        // after each holds its security name; with no match the security name stays null.
        for (int i = 0; i < vbl.size(); i += 2)
        {
            if (vbl.stringValue(i).equals(community))
            {
                _commUser.setSecurityName(vbl.stringValue(i+1));
                break;
            }
        } 
    }
    
    
    /**
     * Returns the user with its role filled, not the entry, and throws when no role can be
     * determined. The target uses the default agent port (snmp.port, else 161).
     */
    public static CommunityUser authenticate(String community, InetAddress targetAddr)
        throws SnmpException
    {
        if (community == null)
            throw new IllegalArgumentException("invalid community: " + community);
        if (targetAddr == null)
            throw new IllegalArgumentException("invalid target address: " + targetAddr);
        
        // A user built from the community alone keeps version 1, which means SNMPv2c.
        CommunityUser user = new CommunityUser(community);
        
        CommunityUserEntry entry = new CommunityUserEntry(user, new Target(targetAddr));
        SnmpPeer peer = SnmpPeer.findPeer(targetAddr);
        SnmpSession session = (peer == null? SnmpSession.getInstance() : peer.getSession());
    
        entry.querySecurityName(session);
        
        // session could have been replaced by the UDP fallback in querySecurityName
        if (entry.getSession() != null)
            session = entry.getSession();
        
        // without a security name, probe the role via system MIB access
        if (user.getSecurityName() == null)
            entry.queryV2cRoleName(session);
        else
            entry.queryRoleName(session);

        if (user.getRoleName() == null)
        {
            throw new SnmpException("Invalid user community: " + community);
        }

        return user; 
    }

}
