/*
 * Resolves the role of an SNMP user against one agent. The static authenticate methods choose a
 * session, build a community or USM entry and let the subclass find the security name. They then
 * read the role either from the VACM group table or, when there is no security name, by probing
 * sysContact access; if no role is found they throw an SnmpException. A session replaced by a
 * subclass is stored in _session and must be picked up before the role query. queryRoleScope then
 * turns a role's VSAN bitmap into a list of VSAN ids.
 */
package com.cisco.dcbu.lib.snmp.security;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.net.InetAddress;

public abstract class UserEntry
{

    public static final String ROLE_OPER  = "network-operator";
    public static final String ROLE_ADMIN = "network-admin";
    
    /**
     * This is the vacmGroupName column; its rows are indexed by security model, then by the
     * length-prefixed security name.
     */
    static final int[] _VacmGroupNameOid
        = {1,3,6,1,6,3,16,1,2,1,3};
    
    /*
     * Cisco VACM MIB vacmSecurityGroupStatus
     */
    static final int[] _CVacmSecurityGrpStatusOid
        = {1,3,6,1,4,1,9,9,409,1,1,1,3};    
    
    
    /*
     * Cisco VSAN role table columns: role status, first and second half
     * of the VSAN scope bitmap
     */
    static final int[][] _CommonRoleOid
        = {{1,3,6,1,4,1,9,9,361,1,2,2,1,3},{1,3,6,1,4,1,9,9,361,1,2,2,1,4},{1,3,6,1,4,1,9,9,361,1,2,2,1,5}};

    /**
     * Set only when querySecurityName swaps sessions; it stays null otherwise, so callers keep
     * their own session.
     */
    SnmpSession _session;

    public abstract SnmpUser getUser();
    
    public abstract Target getTarget();
    
    public abstract int getSecurityModel();
    
    public abstract SnmpPDU createPDU(int vbsize);
    
    public abstract void querySecurityName(SnmpSession session)
        throws SnmpException;
    
    public SnmpSession getSession()
    {
        return _session;
    }
    
    public void queryRoleName(SnmpSession session)
        throws SnmpException
    {
        // Using vacmGroupName
        String securityName = getUser().getSecurityName();
        
        // Base OID plus one slot for the model, one for the length and one per character. For
        // example, model 2 and the name "ab" give base.2.2.97.98.
        int[] oid = new int[_VacmGroupNameOid.length + securityName.length() + 2];
        System.arraycopy(_VacmGroupNameOid, 0, oid, 0, _VacmGroupNameOid.length);
        oid[_VacmGroupNameOid.length] = getSecurityModel();
        oid[_VacmGroupNameOid.length+1] = securityName.length();
        
        int max = securityName.length();
        for (int i = 0; i < max; i++)
        {
            // Each character contributes only its low byte.
            oid[_VacmGroupNameOid.length + i + 2] = (securityName.charAt(i) & 0xFF); 
        }
        
        SnmpPDU pdu = createPDU(1);
        pdu.addNull(new SnmpOID(oid));
        pdu = session.send(pdu);
        
        // OCTET STRING
        if (pdu.getVar(0).getType() == SnmpVar.STRING)
        {
            // Any reply that is not a string leaves the role unchanged.
            getUser().setRoleName(pdu.getVariables().stringValue(0));
        }
        
        // A non-admin role may be promoted through a secondary VACM group; failures there are
        // swallowed so the primary role stands.
        if (getUser().getRoleName() != null && !getUser().getRoleName().equals(ROLE_ADMIN)) {
            try {
                querySecondaryRoleName(session);
            } catch (SnmpException e) {
                // ignore
            }
        }
    }
    
    public void querySecondaryRoleName(SnmpSession session)
        throws SnmpException
    {

        /*
         * vacmSecurityGroupStatus.userModel."userString" = 1
         */
        String securityName = getUser().getSecurityName();
        
        // Uses the same index layout as queryRoleName, but under the group-status column.
        int[] oid = new int[_CVacmSecurityGrpStatusOid.length + securityName.length() + 2];
        System.arraycopy(_CVacmSecurityGrpStatusOid, 0, oid, 0, _CVacmSecurityGrpStatusOid.length);
        oid[_CVacmSecurityGrpStatusOid.length] = getSecurityModel();
        oid[_CVacmSecurityGrpStatusOid.length+1] = securityName.length();
        
        int max = securityName.length();
        for (int i = 0; i < max; i++)
        {
            oid[_CVacmSecurityGrpStatusOid.length + i + 2] = (securityName.charAt(i) & 0xFF); 
        }

        SnmpPDU pdu = createPDU(2);
        pdu.addNull(new SnmpOID(oid));
        pdu.setCommand(SnmpPDU.GETBULK_REQ_MSG); // GetBulkRequest

        // Walks up to five rows following the user's index.
        pdu.setMaxRptr(5);
        pdu = session.send(pdu);
        
        VarBindList vbl = pdu.getVariables();
        
        for (int i = 0; i < 5; i++)
        {
            int[] toid = vbl.getVb(i).getOid().getValue();
            // Only rows still under this user's prefix and with status 1 count.
            if(SnmpOID.startsWith(toid, oid) && vbl.intValue(i) == 1)
            {
                // The group name follows the prefix after its length sub-identifier, hence
                // oid.length + 1; only network-admin promotes the user.
                String name = SnmpString.toString(toid, oid.length + 1, toid.length);
                if (name.equals(ROLE_ADMIN))
                {
                    getUser().setRoleName(name);
                }
                
            }
        }
        
    }

    public short[] queryRoleScope(SnmpSession session)
        throws SnmpException
    {
        SnmpPDU pdu = createPDU(3);
        
        String role = getUser().getRoleName();
        // The role index is its length followed by one sub-identifier per character.
        int[] index = new int[role.length()+1];
        index[0] = role.length();
        
        for (int i = 0; i < role.length(); i++)
        {
            index[i+1] = (role.charAt(i) & 0xFF); 
        }
        
        for (int i = 0; i < 3; i++)
        {
            pdu.addNull(new SnmpOID(_CommonRoleOid[i], index));
        }
	
	try {
            pdu = session.send(pdu);

            VarBindList vbl = pdu.getVariables();
            // Only status 2 is accepted; any other status gives null.
            if (vbl.intValue(0) != 2) {
                return (null);
            }
            byte[] scope1 = vbl.byteValue(1);
            byte[] scope2 = vbl.byteValue(2);
            byte[] scope = new byte[scope1.length + scope2.length];
            System.arraycopy(scope1, 0, scope, 0, scope1.length);
            System.arraycopy(scope2, 0, scope, scope1.length, scope2.length);

            if (scope.length == 0) {
                return (null);
            }

            short[] tvids = new short[4096];
            int vsanCnt = 0;
            int fstHalf = scope1.length;
            // Offsets the bits of the second bitmap so its first bit is id 2048, whatever the
            // length of the first bitmap. For example, a 2-byte first half gives 2032, and byte 2
            // bit 0 maps to 16 + 2032 = 2048; a 256-byte first half gives 0.
            int secondValue = 2048 - (fstHalf * 8);
            for (int i=0; i<scope.length; i++) {
                int vid = i * 8;
                for (int j=0; j<8; j++) {
                    // Bits are read most significant first, so 0x80 in byte 0 is id 0 and 0x01 is
                    // id 7.
                    if ((scope[i] & (byte)(0x80 >> (j%8))) != 0) {
                        if (i < fstHalf) {
                            tvids[vsanCnt++] = (short)vid;
                        } else {
                            tvids[vsanCnt++] = (short)(vid + secondValue);
                        }
                    }
                    vid++;
                }
            }

            if (vsanCnt <= 0) {
                return (null);
            }

            // Trims the 4096-slot buffer to the ids actually set.
            short[] vids = new short[vsanCnt];
            System.arraycopy(tvids, 0, vids, 0, vsanCnt);
            return (vids);
	} catch (SnmpException e) {
	    // Any SNMP failure yields null, the same as having no scope.
	    return (null);
	}
    }

    /**
     * Grants network-operator if sysContact.0 can be read, and upgrades to network-admin if
     * writing it back succeeds; an SnmpException keeps whatever role was set up to that point.
     */
    public void queryV2cRoleName(SnmpSession session) {
        SnmpPDU pdu = createPDU(1);
        
        // sysContact.0
        int[] oid = new int[] {1,3,6,1,2,1,1,4,0};
        pdu.addNull(new SnmpOID(oid));
        pdu.setCommand(SnmpPDU.GET_REQ_MSG); // GetRequest
        try {
            pdu = session.send(pdu);

            // OCTET STRING
            if (pdu.getVar(0).getType() == SnmpVar.STRING) {
                getUser().setRoleName(ROLE_OPER);
                // Reuses the response PDU, so the SetRequest writes back the sysContact value that
                // was just read.
                pdu.setCommand(SnmpPDU.SET_REQ_MSG); // SetRequest
                pdu = session.send(pdu);
                if (pdu.getError() == 0) {
                    getUser().setRoleName(ROLE_ADMIN);
                }
            }
        } catch (SnmpException se) {
        }
    }

    public static UserEntry authenticate(SnmpUser user, InetAddress targetAdd)
        throws SnmpException
    {
        // A null transport selects the default session.
        return authenticate(user, targetAdd, null);
    }

    public static UserEntry authenticate(SnmpUser user, InetAddress targetAdd, String transport)
        throws SnmpException
    {
        SnmpPeer peer  = SnmpPeer.findPeer(targetAdd);
	SnmpSession session = null;
	// An existing peer's session takes precedence; the transport argument only matters when no
	// peer exists.
	if ((transport != null) && (transport.length() != 0)) {
	    session = (peer == null ? SnmpSession.getInstance(transport) : peer.getSession());
	} else {
	    session = (peer == null ? SnmpSession.getInstance() : peer.getSession());
	}
        UserEntry entry;
        
        if (user.getSecurityModel() == SnmpUser.SECURITY_MODEL_USM)
        {
            UsmUserEntry uentry  = new UsmUserEntry((UsmUser) user, new V3Target(targetAdd));    
            // Engine discovery runs before querySecurityName, on the original session.
            uentry.discoverEngine(session);
            entry = uentry;
        }
        else
        {
            entry = new CommunityUserEntry((CommunityUser) user, new Target(targetAdd));
        }
        
        entry.querySecurityName(session);
        // session could have been replaced by the UDP fallback in querySecurityName
        if (entry.getSession() != null)
        {
            session = entry.getSession();
        }
        
        // Only community users without a security name fall back to the sysContact probe; USM
        // users always use the VACM lookup.
        if (user.getSecurityName() == null && user.getSecurityModel() != SnmpUser.SECURITY_MODEL_USM)
            entry.queryV2cRoleName(session);
        else
            entry.queryRoleName(session);
        
        if (user.getRoleName() == null)
            throw new SnmpException("Invalid SNMP credentials");

        return entry;
    }

    public static UserEntry authenticateBrcd(SnmpUser user, InetAddress targetAdd)
        throws SnmpException
    {
        SnmpPeer peer  = SnmpPeer.findPeer(targetAdd);
	SnmpSession session = null;
	session = (peer == null ? SnmpSession.getInstance() : peer.getSession());
        UserEntry entry;
        
        if (user.getSecurityModel() == SnmpUser.SECURITY_MODEL_USM)
        {
            UsmUserEntry uentry  = new UsmUserEntry((UsmUser) user, new V3Target(targetAdd));    
            uentry.discoverEngine(session);
            entry = uentry;
        }
        else
        {
            entry = new CommunityUserEntry((CommunityUser) user, new Target(targetAdd));
        }
        
        entry.querySecurityName(session);
        // session could have been replaced by the UDP fallback in querySecurityName
        if (entry.getSession() != null)
        {
            session = entry.getSession();
        }
        
        // Unlike authenticate, this always takes the role from the sysContact probe, whatever the
        // security model or security name.
        entry.queryV2cRoleName(session);
        
        if (user.getRoleName() == null)
            throw new SnmpException("Invalid SNMP credentials");

        return entry;
    }

}
