/*
 * Holds one inter-switch link as seen from both ends: the local switch's IP address, domain ID and
 * interface index, the same three for the neighbor, the VSAN, and the neighbor interface's name.
 * It can also record the port channel the link belongs to. All values are fixed at construction
 * except the WWN, which is set afterwards. toString turns both interface indexes into names
 * through the discovery root.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.dm.Discover;

import java.net.InetAddress;

public final class IslLink
{
    InetAddress _ipAddr;
    InetAddress _nbrIpAddr;

    int _vsanId;
    int _domainId;
    int _nbrDomainId;

    int _islIfIndex;
    int _nbrIslIfIndex;

    /**
     * Null until setfWwn is called; the setter and getter hand over the caller's array itself, not
     * a copy.
     */
    byte[] _fWwn;

    String _nbrIfIndexSymbolicName;

    // The port channel that this link is a member of, when it was expanded from one.
    boolean _isPCMember;
    /**
     * Stays 0 when the first constructor is used.
     */
    int _pcIfIndex;

    public IslLink(int vsanId, InetAddress ipAddr, int domainId, int islPort, InetAddress nbrIpAddr, int nbrDomainId, int nbfIslPort, String nbrIfIndexSymbolicName)
    {
        _ipAddr = ipAddr;
        _nbrIpAddr = nbrIpAddr;

        _vsanId = vsanId;
        _domainId = domainId;
        _islIfIndex = islPort;

        _nbrDomainId = nbrDomainId;
        _nbrIslIfIndex = nbfIslPort;
        _nbrIfIndexSymbolicName = nbrIfIndexSymbolicName;
    }

    /**
     * A member link of the port channel pcIfIndex.
     */
    public IslLink(int vsanId, InetAddress ipAddr, int domainId, int islPort, InetAddress nbrIpAddr, int nbrDomainId, int nbfIslPort, int pcIfIndex, String nbrIfIndexSymbolicName)
    {
        this(vsanId, ipAddr, domainId, islPort, nbrIpAddr, nbrDomainId, nbfIslPort, nbrIfIndexSymbolicName);
        // Member links are flagged only here; the other constructor leaves the flag false.
        _isPCMember = true;
        _pcIfIndex = pcIfIndex;
    }

    public String getNbrIfIndexSymbolicName()
    {
        return _nbrIfIndexSymbolicName;
    }

    public boolean isPCMember()
    {
        return _isPCMember;
    }

    public int getPCIfIndex()
    {
        return _pcIfIndex;
    }

    public void setfWwn(byte[] fWwn)
    {
        _fWwn = fWwn;
    }

    public InetAddress getIpAddr()
    {
        return _ipAddr;
    }
    
    public InetAddress getNbrIpAddr()
    {
        return _nbrIpAddr;
    }

    public byte[] getfWwn()
    {
        return _fWwn;
    }

    public int getIslIfIndex()
    {
        return _islIfIndex;
    }
    
    public int getDomainId()
    {
        return _domainId;
    };
    
    public int getNbrDomainId()
    {
        return _nbrDomainId;
    };

    public String toString()
    {
        StringBuffer buf = new StringBuffer();

        // Both addresses must be non-null; the result has the form "addr,ifName <->
        // nbrAddr,nbrIfName".
        buf.append(_ipAddr.getHostAddress());
        buf.append(",");
        buf.append(Discover.getRoot().ifIndexToName(_islIfIndex));

        buf.append(" <-> ");
        buf.append(_nbrIpAddr.getHostAddress());
        buf.append(",");
        buf.append(Discover.getRoot().ifIndexToName(_nbrIslIfIndex));

        return buf.toString();
    }
    
};
