/*
 * Checks that the FCIP tunnels at the two ends of each FCIP ISL have matching settings, and
 * reports TCP profiles that no tunnel uses. getData collects the SNMP peers of switches that have
 * an IPS card, then makes two rounds of bulk requests: first for the profile columns, then for the
 * tunnel columns. After each round it blocks on _data for up to 24 seconds, and callback routes
 * each response by whether _numReqs is set. populateDiscrepancyTable then builds per-peer tunnel
 * lists linked to their profiles, reports unused profiles and compares the two tunnels of each
 * kept ISL property by property. Every finding goes to addData with no resolve data.
 */
package com.cisco.dcbu.sm.server.fc;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.server.inventory.InventoryManager;
import com.cisco.dcbu.sm.server.model.IslImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Node;

/**
 * Check for valid FCIP configuration.
 */
class FabricCheckFcipIsl extends FabricCheckIslBase
{
    /**
     * Number of profile responses still outstanding. getData sets it to the peer count before the
     * first round, and callback decrements it and wakes the waiter on _data when it reaches zero.
     * While it counts, _numReqs stays 0, so callback keeps each response as profile data.
     */
    int _numProfileReqs = 0;
    /**
     * Associate profile information with peer.
     * Key is SnmpPeer, val is VarBindList
     */
    HashMap _peerToProfileInfo = new HashMap();

    /**
     * Associate tunnel information with peer.
     * Key is SnmpPeer, val is Array of Tunnel class
     */
    HashMap _peerToTnlList = new HashMap();

    /**
     * Array of SnmpPeer
     */
    Array   _peerArr = new Array();

    /**
     * Tunnel columns taken from the check data in doIt. getData builds its second request from
     * this field, not from its own parameter.
     */
    String[] _attrs;

    /**
     * list of profile attributes.
     */
    final String[] _attrsProfile = {
        "cfmFcipEntitySACKOption",
        "cfmFcipEntityExtTcpKeepAliveTO",
        "cfmFcipEntityExtTcpMinRTO",
        "cfmFcipEntityExtTcpMaxReTx",
        "cfmFcipEntityExtPMTUEnable",
        "cfmFcipEntityExtPMTUResetTO"
    };

    public FabricCheckFcipIsl()
    {
        _ignoreIsls = true;
    }

    protected void doIt( SnmpPeer peer, Array peers, String category, CheckData chkAttrs, Array data, String rowAddRm, Node rtNd )
        throws SnmpException
    {
        // _attrs has to hold the tunnel columns before getData runs, because the tunnel request is
        // built from it, so it is set before delegating.
        _attrs = chkAttrs._attrs;
        super.doIt( peer, peers, category, chkAttrs, data, rowAddRm, rtNd );
    }

    /**
     * Keep only FCIP and PortChannel FCIP ISLs */
    protected void filterSelIsllist()
        throws SnmpException
    {
        // A new list is built and then replaces _islLnks, so only FCIP ISLs and FCIP PortChannels
        // reach testIsls.
        Array filteredIsl = new Array();
        int   maxi        = _islLnks.size();

        for ( int i=0; i < maxi; i++ )
        {
            IslImpl isl = (IslImpl) _islLnks.elementAt( i );

            if ( isl.isFCIP() || isl.isFcipPortChannel() )
            {
                filteredIsl.addElement( isl );
            }
        }

        _islLnks = filteredIsl;
    }


    /**
     * Returns false; getData does its own timed waits on _data after each round of requests.
     */
    protected boolean waitAllowed()
    {
        return false;
    }

    protected void populateDiscrepancyTable( Array islLnks )
    {
        // With no IPS-capable peers getData sent nothing, so there is nothing to compare. The
        // order matters: buildTunnelList fills _peerToTnlList, which findUnusedProfiles and
        // testIsls both read. It also links profiles through getProfile, which needs the profile
        // data that callback stored.
        if ( _peerArr.size() > 0 )
        {
            buildTunnelList();
            findUnusedProfiles();
            testIsls();
        }
    }

    /**
     * Left empty; pairing and comparing tunnels happens in testIsls instead.
     */
    protected void checkDiscrepancy( Array toData,  int toIndex
                                   , Array fromData, int fromIndex
                                   , SnmpPeer toPeer, SnmpPeer fromPeer
                                   )
    {}

    protected void getData( String[] attrs )
        throws SnmpException
    {
        // Profile columns are requested first, with one bulk request per peer and this object as
        // the callback.
        VarBindList requestProf  = buildRequest( _attrsProfile );
        _peerToProfileInfo.clear();

        //peers that support IPS card
        SwitchImpl[] swImpls = SanManager.getInstance().getSwitches();
        _peerArr.clear();

        // Only switches that are present, have an IPS card in inventory and have an SNMP peer are
        // polled.
        for ( int i = 0; i < swImpls.length; i++ )
        {
            SwitchImpl sw = swImpls[i];

            if ( null != sw )
                if (InventoryManager.getInstance().hasIPSCard(sw.getSwitchPK()))
                    if (sw.getPeer() != null)
                        _peerArr.addElement( sw.getPeer() );
        }

        // A _numReqs of 0 marks the profile round, so callback keeps these responses itself
        // instead of passing them to the base class.
        _numProfileReqs = _peerArr.size();
        _numReqs        = 0;

        for ( int i=0, maxi=_peerArr.size(); i<maxi; i++ )
        {
            new SnmpFetch().getBulk( (SnmpPeer) _peerArr.elementAt( i ), requestProf, this );
        }

        try
        {
            // The wait ends when callback notifies after the last profile response, or after 24
            // seconds, whichever comes first; an interrupt is only logged. With no peers there is
            // nothing to wait for.
            if ( _peerArr.size() > 0 )
                synchronized( _data )
                {
                    _data.wait( 24000L );
                }
        }
        catch( Exception ex )
        {
            _Logger.debug( "Wait broken" );
        }

        // Switches to the tunnel round: a non-zero _numReqs makes callback hand every response to
        // the base class.
        _numProfileReqs = 0;
        _numReqs        = _peerArr.size();
        VarBindList request  = buildRequest( _attrs );

        for ( int i=0, maxi=_peerArr.size(); i<maxi; i++ )
        {
            new SnmpFetch().getBulk( (SnmpPeer) _peerArr.elementAt( i ), request, this );
        }

        try
        {
            // Second timed wait, this time for the tunnel responses handled by the base class.
            if ( _peerArr.size() > 0 )
                synchronized( _data )
                {
                    _data.wait( 24000L );
                }
        }
        catch( Exception ex )
        {
            _Logger.debug( "Wait broken" );
        }
    }

    public int getModIndex( int index )
    {
        // Keeps the low 12 bits, so 0x1234 gives 0x234, which is 564. testIsls uses this to turn
        // an ISL ifIndex into a tunnel index.
        return ( index & 0xfff );
    }

    public void callback( SnmpSession session, int reqid, SnmpPDU pdu, boolean timedOut )
    {
        if ( _numReqs > 0 )
            super.callback( session, reqid, pdu, timedOut );
        else
        {
            // Counted before any error check, so failed or timed-out responses still let the
            // waiter wake.
            _numProfileReqs--;
            // The peer is looked up by the response's source address, so the map key is that
            // switch's own peer object.
            SnmpPeer peer = SanManager.getInstance().findSwitchByIP( pdu.getAddress() ).getPeer() ;
            // Data is kept only when handleErrorCallBack accepts the response. An empty var bind
            // list stores nothing, so such a peer has no profile entry.
            if ( handleErrorCallBack( peer, pdu, timedOut ) )
            {
                VarBindList vbLst = pdu.getVariables();

                if ( vbLst.size() > 0 )
                {
                    _peerToProfileInfo.put( peer, vbLst );
                }
            }

            // Notifies once the last expected profile response has arrived.
            if ( _numProfileReqs <= 0 )
            {
                try
                {
                    synchronized( _data )
                    {
                        _data.notify();
                    }
                }
                catch ( Exception ex )
                {
                    _Logger.debug( "callback notify failed: " + ex );
                }
            }
        }
    }

    /**
     * Populate _peerToTnlList with tunnel information.
     */
    void buildTunnelList()
    {
        _peerToTnlList.clear();

        // Each value in _peerToSnmpInfo, filled by the base class during the tunnel round, is a
        // flat Array of var binds. It is read in steps of _enums.length, and the first var bind of
        // each step starts one tunnel row.
        Iterator itr    =  _peerToSnmpInfo.entrySet().iterator();

        while( itr.hasNext() )
        {
            Map.Entry   obEntry  = (Map.Entry) itr.next();
            SnmpPeer    obHmKey  = (SnmpPeer) obEntry.getKey();
            Array       tnlVbndArr = (Array)  obEntry.getValue();
            Array       tnlList = new Array( tnlVbndArr.size() );
            int         maxi    = tnlVbndArr.size();

            for ( int i=0; i<maxi; i+=_enums.length )
            {
                Tunnel      tnl = new Tunnel();
                SnmpVarBind vbnd = (SnmpVarBind) tnlVbndArr.elementAt( i );
                int[]       oid = vbnd.getOid().getValue();

                // The last OID arc is the tunnel index and the arc before it is the profile index,
                // so an OID ending in .5.2 gives tunnel 2 with profile 5.
                tnl._index = oid[ oid.length - 1 ];
                vbnd       = (SnmpVarBind) tnlVbndArr.elementAt( i );
                // Passive mode is read from the same var bind's integer value, so the first tunnel
                // column has to hold an SnmpInt.
                tnl._passiveMode = ( (SnmpInt) vbnd.getVar() ).getValue();
                // getProfile returns null when the peer sent no matching profile, which leaves the
                // tunnel unlinked.
                tnl._localProfile   = getProfile( oid[ oid.length - 2 ], obHmKey );

                tnlList.addElement( tnl );
            }

            _peerToTnlList.put( obHmKey, tnlList );
        }
    }

    /**
     * Searches the stored profile data of the peer whose address equals peer's. It reads that data
     * in groups of six var binds, treating each group as one profile, and returns a new Profile
     * for the group whose first var bind ends in prfId. The six values are taken in the order of
     * _attrsProfile, so a match at i = 12 reads positions 12 to 17. Returns null when the peer has
     * no profile data or no profile matches.
     */
    Profile getProfile( int prfId, SnmpPeer peer )
    {
        Iterator itr    =  _peerToProfileInfo.entrySet().iterator();

        while( itr.hasNext() )
        {
            Map.Entry   obEntry  = (Map.Entry) itr.next();
            SnmpPeer    obHmKey  = (SnmpPeer) obEntry.getKey();

            // Peers are matched by address rather than by object identity.
            if ( peer.getAddress().equals( obHmKey.getAddress() ) )
            {
                VarBindList prfVbndArr = (VarBindList) obEntry.getValue();
                int maxi    = prfVbndArr.size();

                for ( int i=0; i<maxi; i+=_attrsProfile.length )
                {
                    Profile     prf = new Profile();
                    SnmpVarBind vbnd = prfVbndArr.get( i );
                    int[]       oid = vbnd.getOid().getValue();
                    int         prfIndex = oid[ oid.length - 1 ];

                    if ( prfIndex == prfId )
                    {
                        prf._index       = prfIndex;
                        prf._sackOption  = prfVbndArr.intValue(i);
                        prf._tcpKeepAliveTo = prfVbndArr.intValue(i+1);
                        prf._tcpMinRTO      = prfVbndArr.intValue(i+2);
                        prf._tcpMaxReTx     = prfVbndArr.intValue(i+3);
                        prf._pMTUEnable     = prfVbndArr.intValue(i+4);
                        prf._pMTUResetTO    = prfVbndArr.intValue(i+5);
                        return prf;
                    }
                }
            }
        }

        return null;
    }

    /**
     * For each peer that has both profile data and a tunnel list, collects the profile indexes
     * that none of that peer's tunnels links to and reports them in one message, such as "No
     * tunnels for profiles: 1, 3". Peers without a tunnel list are skipped, so their profiles are
     * never reported.
     */
    void findUnusedProfiles()
    {
        Iterator itr    =  _peerToProfileInfo.entrySet().iterator();

        while( itr.hasNext() )
        {
            Map.Entry   obEntry  = (Map.Entry) itr.next();
            SnmpPeer    obHmKey  = (SnmpPeer) obEntry.getKey();
            VarBindList prfVbndArr = (VarBindList) obEntry.getValue();
            Object      obTnlList = _peerToTnlList.get( obHmKey );

            if ( null == obTnlList )
                continue;

            Array unusedProfile = new Array();
            Array tnlList = (Array) obTnlList;
            int   maxi    = prfVbndArr.size();

            for ( int i=0; i<maxi; i+=_attrsProfile.length )
            {
                SnmpVarBind vbnd = prfVbndArr.get( i );
                int[]       oid = vbnd.getOid().getValue();
                int         prfIndex = oid[ oid.length - 1 ];
                boolean     emptyPrf = true;
                int         maxj     = tnlList.size();

                for ( int j=0; j<maxj; j++ )
                {
                    Tunnel tnl = (Tunnel) tnlList.elementAt( j );

                    // A tunnel whose profile lookup failed has no link and cannot claim any
                    // profile.
                    if ( null != tnl._localProfile )
                        if ( null != tnl._localProfile )
                            if ( tnl._localProfile._index == prfIndex )
                            {
                                emptyPrf = false;
                                break;
                            }
                }

                if ( emptyPrf )
                {
                    unusedProfile.addElement( new Integer( prfIndex ) );
                }
            }

            if ( unusedProfile.size() > 0 )
            {
                StringBuffer buf = new StringBuffer( "No tunnels for profiles: " );
                int          maxk = unusedProfile.size();

                for ( int k=0; k<maxk; k++ )
                {
                    if ( k > 0 )
                        buf.append( ", " );
                    buf.append( unusedProfile.elementAt( k ) );
                }

                addData( obHmKey, false, _attrName, buf.toString(), null );
            }
        }
    }

    /**
     * For each kept ISL, finds the tunnel on switch 1 whose index equals the low 12 bits of
     * ifIndex1, and the tunnel on switch 2 that matches ifIndex2; an ISL missing either tunnel is
     * skipped. Differences are reported against switch 1's peer. One message covers the tunnel
     * settings and, when both tunnels have profiles, another covers the profile settings; each is
     * sent only if at least one property differs.
     */
    void testIsls()
    {
        final int MAXL   = _islLnks.size();

        for ( int il=0; il<MAXL; il++ )
        {
            IslImpl lk = (IslImpl) _islLnks.elementAt( il );
            SwitchImpl     swA = lk.getSwitch1();
            SwitchImpl     swB = lk.getSwitch2();
            Tunnel         toTnl = null;
            Tunnel         fromTnl = null;
            int            toTnlIndex = getModIndex( lk.getIfIndex1() );
            int            fromTnlIndex = getModIndex( lk.getIfIndex2() );
            // A switch whose peer sent no tunnel data has no list, so its side stays null.
            Array          tnlList = (Array) _peerToTnlList.get( swA.getPeer() );

            if ( tnlList != null)
            {
                for ( int j=0, maxj=tnlList.size(); j<maxj; j++ )
                {
                    Tunnel tnl = (Tunnel) tnlList.elementAt( j );

                    if ( toTnlIndex == tnl._index )
                    {
                        toTnl = tnl;
                        break;
                    }
                }
            }

            tnlList = (Array) _peerToTnlList.get( swB.getPeer() );

            if ( tnlList != null)
            {
                for ( int j=0, maxj=tnlList.size(); j<maxj; j++ )
                {
                    Tunnel tnl = (Tunnel) tnlList.elementAt( j );

                    if ( fromTnlIndex == tnl._index )
                    {
                        fromTnl = tnl;
                        break;
                    }
                }
            }

            if ( null != toTnl && null != fromTnl )
            {
                StringBuffer buf = new StringBuffer( "Mismatch:" );
                buf.append( lk.getSwitch1().ifIndexToName( lk.getIfIndex1() ) );
                buf.append( "<->" );
                buf.append( swB );
                buf.append( " " );
                buf.append( lk.getSwitch2().ifIndexToName( lk.getIfIndex2() ) );
                buf.append( " " );
                StringBuffer buff = new StringBuffer();
                addTestData( buff, (long) toTnl._checkTimestamp  , (long) fromTnl._checkTimestamp  , "timeStamp"       );
                addTestData( buff, toTnl._numTcpConn        , fromTnl._numTcpConn        , "TCP connections"  );
                addTestData( buff, (toTnl._passiveMode == 1) , (fromTnl._passiveMode == 1), "passive mode"     );
                addTestData( buff, toTnl._timestampTolerance, fromTnl._timestampTolerance, "timeStamp tolerance" );

                // The header is reported only when addTestData appended at least one difference.
                if ( buff.length() > 0 )
                {
                    buf.append( buff.toString() );
                    addData( swA.getPeer(), false, _attrName, buf.toString(), null );
                }
                // test profile
                buf = new StringBuffer( "Mismatch Profile: " );
                buf.append( lk.getSwitch1().ifIndexToName( lk.getIfIndex1() ) );
                buf.append( "<->" );
                buf.append( swB );
                buf.append( " " );
                buf.append( lk.getSwitch2().ifIndexToName( lk.getIfIndex2() ) );
                buf.append( " " );
                buff = new StringBuffer();

                // Profile settings are compared only when both tunnels found their profile.
                if ( null != toTnl._localProfile && null != fromTnl._localProfile )
                {
                    addTestData( buff, toTnl._localProfile._pMTUEnable == 1  , fromTnl._localProfile._pMTUEnable == 1, "mtu enabled" );
                    addTestData( buff, (long) toTnl._localProfile._pMTUResetTO  , (long) fromTnl._localProfile._pMTUResetTO  , "mtu reset"                  ) ;
                    addTestData( buff, toTnl._localProfile._sackOption     == 1  , fromTnl._localProfile._sackOption == 1, "sack option" );
                    addTestData( buff, (long) toTnl._localProfile._tcpKeepAliveTo, (long) fromTnl._localProfile._tcpKeepAliveTo,"keep alive" );
                    addTestData( buff, (long) toTnl._localProfile._tcpMinRTO     , (long) fromTnl._localProfile._tcpMinRTO     , "min rto"                 ) ;
                    addTestData( buff, (long) toTnl._localProfile._tcpMaxReTx    , (long) fromTnl._localProfile._tcpMaxReTx    , "max re tx"               ) ;

                    if ( buff.length() > 0 )
                    {
                        buf.append( buff.toString() );
                        addData( swA.getPeer(), false, _attrName, buf.toString(), null );
                    }
                }
            }
        }
    }

    /**
     * Compares the two values by their string forms and appends "prop:(to, from) " when they
     * differ, for example "passive mode:(true, false) ". Every caller passes primitives, which are
     * boxed, so neither value is null here.
     */
    void addTestData( StringBuffer buf, Object toVal, Object fromVal, String prop )
    {
        if ( !toVal.toString().equals( fromVal.toString() ) )
        {
            buf.append( prop );
            buf.append( ":(" );
            buf.append( toVal );
            buf.append( ", " );
            buf.append( fromVal );
            buf.append( ") " );
        }
    }

    // Corresponds to a tunnel entry in the MIB.
    class Tunnel
    {
        /**
         * Null when getProfile found no profile for this tunnel's profile index.
         */
        Profile _localProfile;
        /**
         * Last OID arc of the tunnel row; testIsls matches it against the low 12 bits of an ISL
         * ifIndex.
         */
        int     _index;
        int     _checkTimestamp;
        long    _timestampTolerance;
        /**
         * testIsls compares it as a boolean that is true only for the value 1.
         */
        int     _passiveMode;
        long    _numTcpConn;
    }

    // Corresponds to a profile entry in the MIB.
    class Profile
    {
        /**
         * Last OID arc of the profile row; a tunnel links here when the second-to-last arc of its
         * OID equals this value.
         */
        int _index;
        int _sackOption;
        int _tcpKeepAliveTo;
        int _tcpMinRTO;
        int _tcpMaxReTx;
        int _pMTUEnable;
        int _pMTUResetTO;
    }
}
