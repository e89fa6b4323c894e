/*
 * Runs one FlexAttach server-repair job over SNMP against one or two switches and reports the
 * outcome through a CommunicationObjectSender. run picks the job by _jobType: 4 only validates the
 * failed port, 5 moves the failed port's FlexAttach virtual PWWN and mappings to a spare port, 6
 * moves them to an empty port, and 7 polls the target port until it is up. All jobs share the
 * constructor's fields, and getServerVPWWNAndUpdatePWWN may fill in _serverVPWwnFrom when it
 * arrived null, so later steps read the updated value. Jobs 5 and 6 read and validate first, then
 * build separate varbind lists for the source switch, the target switch and a rollback, and set
 * them in a fixed order: admin down, FlexAttach config, CFS set, doPoll, then VSAN and admin up on
 * the target port.
 */
package com.cisco.dcbu.sm.server.flexattach;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.common.dto.QueueResponseObject;
import com.cisco.dcbu.sm.common.event.CommunicationObjectSender;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.model.SwitchBase;

/**
 * One instance carries the inputs for a single job; run is the only public entry point, and every
 * other method reads the instance fields set by the constructor.
 */
public class FlexAtahFixServerRunnable extends BasicRunnable
{
    /**
     * Compared against the ifOperStatus value read by getPortConfig; 1 is the IF-MIB "up" value,
     * so any other status, such as down (2), counts as not up.
     */
    static final int UP = 1;
    static final int DOWN = 2;
    static final int F_MODE = 2; // FC if oper mode
    static final int NONE = 2;   //fcIfOperStatusCauseOid
    static final int OFFLINE = 8;
    static final int ADMNDOWN = 12;
    static final int FCOTNOTPRESENT = 29;

    /**
     * Each OID is resolved once, when the class loads, from its MIB object name. Every use appends
     * an index suffix before sending: an ifIndex, a VSAN number, {ifIndex, vsan}, {0, ifIndex}, or
     * the eight bytes of a WWN turned into subidentifiers by convertByteIndex.
     */
    static final int[] _vsanMtuOid = MibNode.get("vsanMtu").getOid();
    static final int[] _fcIfNxPortNameOid = MibNode.get("fcIfNxPortName").getOid();
    static final int[] _ifOperStatusOid = MibNode.get("ifOperStatus").getOid();
    static final int[] _ifAdminStatusOid = MibNode.get("ifAdminStatus").getOid();
    /**
     * Read under the index {ifIndex, vsan} by getServerVPWWNAndUpdatePWWN; its value becomes the
     * PWWN half of the returned flogiInfo.
     */
    static final int[] _cfaOriginalPortWwnLoginPWwnOid = MibNode.get("cfaOriginalPortWwnLoginPWwn").getOid();
    /**
     * Indexed by a PWWN's bytes; checkVirtualPWWNLookup reads it to get the virtual PWWN mapped to
     * that PWWN, and the set paths write it to give a PWWN its virtual PWWN.
     */
    static final int[] _cfaPwwnVirtualWwnMapVpwwnOid = MibNode.get("cfaPwwnVirtualWwnMapVpwwn").getOid();
    /**
     * Indexed by a virtual PWWN's bytes; checkServerPWWNLookup reads it to find which PWWN the
     * global table maps that virtual PWWN to.
     */
    static final int[] _cfaPwwnVirtualWwnReverseMapPwwnOid = MibNode.get("cfaPwwnVirtualWwnReverseMapPwwn").getOid();
    /**
     * Indexed by {0, ifIndex}; holds the virtual PWWN assigned to one interface. Writing eight
     * zero bytes is how the code clears an interface, and isWWNNonZero is how it tells a cleared
     * row from an assigned one.
     */
    static final int[] _cfaIfVirtualWwnPwwnOid = MibNode.get("cfaIfVirtualWwnPwwn").getOid();
    static final int[] _fcIfAdminModeOid = MibNode.get("fcIfAdminMode").getOid();
    static final int[] _fcIfOperStatusCauseOid = MibNode.get("fcIfOperStatusCause").getOid();
    /**
     * Row status of the PWWN-to-virtual-PWWN map, indexed like the map itself. The code writes 6
     * to remove a row and 4 to create one, the SNMPv2 RowStatus values destroy and createAndGo.
     */
    static final int[] _cfaPwwnVirtualWwnMapRowStatusOid = MibNode.get("cfaPwwnVirtualWwnMapRowStatus").getOid();
    static final int[] _cfaIfVirtualWwnAutoOid = MibNode.get("cfaIfVirtualWwnAuto").getOid();
    static final int[] _vsanIfVsanOid = MibNode.get("vsanIfVsan").getOid();
    static final int[] _cfsFeatureRegionIdOid = MibNode.get("cfsFeatureRegionId").getOid();


    /**
     * Selects the branch in run. Only 4, 5, 6 and 7 have cases; any other value matches nothing,
     * so run returns without sending a response.
     */
    private int _jobType;
    /**
     * Copied into every QueueResponseObject, success or error, so the receiver can pair the reply
     * with its request.
     */
    private long _requestId;
    /**
     * Compared with _swTo through equals in jobs 5 and 6. When they are equal the failed and spare
     * ports sit on one switch, one SNMP peer is used, and the source and target varbind lists are
     * merged.
     */
    private SwitchBase _swFrom;
    private SwitchBase _swTo;
    /**
     * ifIndex of the failed port on _swFrom; used as SNMP index and, through ifIndexToName, in
     * error messages.
     */
    private int _ifFrom;
    /**
     * ifIndex of the spare or target port on _swTo.
     */
    private int _ifTo;
    /**
     * Virtual PWWN supplied by the caller, possibly null. getServerVPWWNAndUpdatePWWN replaces a
     * null with the name the server logged in with on the failed port, so code after that call
     * sees a non-null value while code before it may still see null.
     */
    private Wwn  _serverVPWwnFrom;
    /**
     * PWWN of the spare server, possibly null. In job 5 a null value forbids keeping an existing
     * global mapping unless deletion is allowed, and in job 4 a non-null value must not already be
     * mapped.
     */
    private Wwn  _serverPWwnTo;
    /**
     * In job 5, true lets the failed server's global mapping be destroyed without a spare PWWN,
     * removes the spare PWWN's own mapping, and puts _serverVPWwnFrom instead of the interface's
     * virtual PWWN on the spare interface.
     */
    private boolean _isOkDelFlexAttachServerVPWWN;
    /**
     * Credentials passed with _swFrom to generatePeer; _snmpUserOptTo plays the same role for
     * _swTo.
     */
    private SnmpUserOpt  _snmpUserOptFrom;
    private SnmpUserOpt  _snmpUserOptTo;
    /**
     * run sends exactly one object through it per handled job: the job's success response, or an
     * EXCEPTION response built in the outer catch.
     */
    private CommunicationObjectSender _sender;

    /**
     * Only stores the arguments; no SNMP traffic happens until run is called.
     */
    public FlexAtahFixServerRunnable( int jobType, long requestId, SwitchBase swFrom, SnmpUserOpt snmpUserOptFrom, int ifFrom,
            Wwn vPWWNFrom, SwitchBase swTo, SnmpUserOpt snmpUserOptTo, int ifTo,
            Wwn serverPWWNTo, boolean isOkDelFlexAttachServerVPWWN, CommunicationObjectSender sender )
    {
        _jobType=jobType;
        _requestId=requestId;
        _swFrom=swFrom;
        _swTo=swTo;
        _ifFrom=ifFrom;
        _ifTo=ifTo;
        _serverVPWwnFrom=vPWWNFrom;
        _serverPWwnTo=serverPWWNTo;
        _isOkDelFlexAttachServerVPWWN=isOkDelFlexAttachServerVPWWN;
        _snmpUserOptFrom=snmpUserOptFrom;
        _snmpUserOptTo=snmpUserOptTo;
        _sender = sender;

        if ( _logger.isDebugEnabled() ) {
            _logger.debug( "FlexAtahFixServerRunnable called for requestId=" + requestId + ", sw -" + swFrom + " to sw " + swTo
                    + " for (from)inteface/serverWWN - " + ifFrom + "/" + vPWWNFrom + " to " + ifTo + "/" + serverPWWNTo
                    + " for jobType - " + jobType);
        }
    }

    /**
     * Each case runs one job, sends its response, and passes failures to the outer catch, which
     * turns them into an EXCEPTION response instead of letting them leave run.
     */
    @Override
    public void run() {
        try
        {
            switch ( _jobType ) {
            // Job 4: read-only checks on the failed port; nothing is set on any switch.
            case 4:
                // The inner catch exists only to rewrite one switch message; every other exception
                // goes unchanged to the outer catch.
                try {
                    QueueResponseObject portResults = verifyReplaceSamePort();
                    _sender.send( portResults );
                } catch (Exception se) {
                    // A switch message containing "requested config change not allowed" is
                    // rethrown with a hint about rebooting after an NPV mode change; the hint is
                    // appended to the trimmed original text.
                    if( se.getMessage().indexOf( "requested config change not allowed" ) != -1 ) {
                        throw new Exception( se.getMessage().trim() +
                                ", please check that your switch rebooted after last NPV mode change.");
                    }
                    else {
                        throw se; // re-throw
                    }
                }
                break;
            // Job 5: moves the failed port's FlexAttach configuration to a spare port that may
            // already carry a server.
            case 5:
                try {
                    QueueResponseObject portResults = replaceFlexAtahToSpare();
                    _sender.send( portResults );
                } catch (Exception se) {
                    if( se.getMessage().indexOf( "requested config change not allowed" ) != -1 ) {
                        throw new Exception( se.getMessage().trim() +
                                ", please check that your switch rebooted after last NPV mode change.");
                    }
                    else {
                        throw se; // re-throw
                    }
                }
                break;
            // Job 6: moves the configuration to a spare port that must not be operationally up.
            case 6:
                try {
                    QueueResponseObject portResults = moveFlexAttachToEmptyPort();
                    _sender.send( portResults );
                } catch (Exception se) {
                    if( se.getMessage().indexOf( "requested config change not allowed" ) != -1 ) {
                        throw new Exception( se.getMessage().trim() +
                                ", please check that your switch rebooted after last NPV mode change.");
                    }
                    else {
                        throw se; // re-throw
                    }
                }
                break;
            // Job 7: waits for the target port to come up and validates the login on it.
            case 7:
                try {
                    QueueResponseObject portResults = verifyFlexAtahPortUp();
                    _sender.send( portResults );
                } catch (Exception se) {
                    if( se.getMessage().indexOf( "requested config change not allowed" ) != -1 ) {
                        throw new Exception( se.getMessage().trim() +
                                ", please check that your switch rebooted after last NPV mode change.");
                    }
                    else {
                        throw se; // re-throw
                    }
                }
                break;
            }
        }
        catch (Exception se)
        {
            // The message form is picked by which switch is null, so toString is called only on a
            // switch that exists.
            if ( _logger.isDebugEnabled() ) {
                if ( _swFrom == null ) {
                    _logger.debug( "Unable to FlexAttach fixServer port Config for switchFrom/SwitchTo/RequestId:/" + _swTo.toString() + "/"
                            + _requestId + " received error: " + se.getMessage() );
                }
                else if (_swTo == null) {
                    _logger.debug( "Unable to FlexAttach fixServer port Config for switchFrom/SwitchTo/RequestId:" + _swFrom.toString() + "/"
                            + _requestId + " received error: " + se.getMessage() );
                }
                else {
                    _logger.debug( "Unable to FlexAttach fixServer port Config for switchFrom/SwitchTo/RequestId:"
                            + _swFrom.toString() + "/" + _swTo.toString() + "/" + _requestId + " received error: " + se.getMessage() );
                }
            }
            // Send error back to the calling object
            QueueResponseObject result = new QueueResponseObject( _requestId, _swFrom, QueueResponseObject.EXCEPTION, null, se );
            // The error response is tagged with _swFrom even when the failure happened on _swTo;
            // the exception itself travels in the response for the receiver to show.
            _sender.send( result );
        }
    }

    /******************************************************************
     * getCFSRegion: return the cfsRegion of FlexAttach owner. Return -1 if the default region
     *******************************************************************/
    private int getCFSRegion( SnmpPeer peer ) throws Exception {

        // Reads one value, the CFS region of the FlexAttach feature, indexed by
        // _FlexAttachCFSOwnerIndex.
        VarBindList varList = new VarBindList();
        varList.add( _cfsFeatureRegionIdOid, _FlexAttachCFSOwnerIndex );

        SnmpPDU resp = SnmpFetch.get( peer, varList );
        // A variable of type 5 is read as "no region" and mapped to -1. Two switches that both
        // return -1 therefore compare as the same region in replaceFlexAtahToSpare.
        int region = resp.getVariables().get(0).getVar().getType() == 5
        ? -1 : resp.getVariables().intValue(0);

        if ( _logger.isDebugEnabled() ) _logger.debug( peer
                + ": FlexAtahFixServerRunnabled::getCFSRegion cfsRegion = " + region );

        return region;
    }

    /**************************************************************************
     * getPortConfig: return a portConfig object
     * @param SnmpPeer peer
     * @param int ifIndex
     * @return PortConfig
     **************************************************************************/
    private PortConfig getPortConfig( SnmpPeer peer, int ifIndex ) throws Exception {

        // All four columns are fetched in one get. The order of the adds fixes the positions read
        // below: 0 VSAN, 1 oper status, 2 admin mode, 3 oper status cause.
        VarBindList varList = new VarBindList();
        varList.add( _vsanIfVsanOid, ifIndex );
        varList.add( _ifOperStatusOid, ifIndex );
        varList.add( _fcIfAdminModeOid, ifIndex );
        varList.add( _fcIfOperStatusCauseOid, ifIndex );

        SnmpPDU resp = SnmpFetch.get( peer, varList );

        // intValue is taken from each position without a type check, so the result depends on the
        // switch returning all four objects in the order asked.
        return new PortConfig(
                resp.getVariables().intValue(0),
                resp.getVariables().intValue(1),
                resp.getVariables().intValue(2),
                resp.getVariables().intValue(3) );

    }

    /******************************************************************
     * checkVsanOnRemote:  return true if the vsan exists on the remote, false otherwise
     *******************************************************************/
    private boolean checkVsanOnRemote( SnmpPeer peer, int vsan ) throws Exception {

        // vsanMtu is indexed by the VSAN number alone, so a get on it probes whether that VSAN is
        // configured on the peer.
        VarBindList varList = new VarBindList();
        varList.add( _vsanMtuOid, vsan );

        SnmpPDU resp = SnmpFetch.get( peer, varList );
        boolean vsanExists = resp.getVariables().get(0).getVar().getType() == 5
        ? false : true;
        // Any reply other than type 5 counts as "the VSAN exists"; the value itself is not
        // examined.
        return resp.getVariables().get(0).getVar().getType() == 5 ? false : true;
    }

    /******************************************************************
     * getServerVPWWNAndUpdatePWWN:  return the VPWwn and FlogiPWwn of the server
     *******************************************************************/
    private flogiInfo getServerVPWWNAndUpdatePWWN( SnmpPeer peer, int vsan, int ifIndex ) throws Exception {

        // Both results stay null unless the bulk reply holds a matching row for this interface and
        // VSAN.
        Wwn serverVPWWNFromFlogi = null;
        Wwn serverPWWNFromFlogi = null;
        // Both columns get the prefix {ifIndex, vsan}; the rows carry further index parts after
        // it, so a bulk request is used to reach the first row under each prefix.
        VarBindList varList = new VarBindList();
        varList.add( _fcIfNxPortNameOid, new int[]{ifIndex, vsan} );
        varList.add( _cfaOriginalPortWwnLoginPWwnOid, new int[]{ifIndex, vsan} );

        // reqOid is the full prefix of the first column plus ifIndex and vsan, used below to tell
        // whether the bulk step stayed inside this interface and VSAN.
        int[] reqOid = new int[_fcIfNxPortNameOid.length+2];
        System.arraycopy( _fcIfNxPortNameOid, 0, reqOid, 0, _fcIfNxPortNameOid.length  );
        reqOid[_fcIfNxPortNameOid.length] = ifIndex;
        reqOid[_fcIfNxPortNameOid.length+1] = vsan;

        // reqOid2 is the same kind of prefix for the login PWWN column, built here through SnmpOID
        // instead of by hand.
        int[] reqOid2 = new SnmpOID( _cfaOriginalPortWwnLoginPWwnOid, new int[]{ifIndex, vsan} ).getValue();

        SnmpPDU resp = SnmpFetch.getBulk( peer, 4, varList );

        // Two columns were requested, so more than two varbinds in the reply is read as several
        // hosts logged in through NPIV on one port, which this job rejects.
        if ( resp.getVariables().size() > 2 ) {
            if ( _logger.isDebugEnabled() ) _logger.debug( peer
                    + ": FlexAtahFixServerRunnabled::getServerVPWWNAndUpdatePWWN NPIV multiple hosts not supported" );
            throw new Exception( peer + ": NPIV multiple hosts not supported.");
        }

        // The first varbind is taken only if its OID is longer than reqOid, starts with it, and is
        // not type 5. If the bulk step walked past the last row for this interface and VSAN, the
        // prefix test fails and the virtual PWWN stays null.
        if ( resp.getVariables().size() > 0
                && ( resp.getVariables().get(0).getOid().getValue().length > reqOid.length )
                && SnmpOID.startsWith( resp.getVariables().get(0).getOid().getValue(), reqOid )
                && ( resp.getVariables().get(0).getVar().getType() != 5 ) ){
            serverVPWWNFromFlogi = new Wwn( resp.getVariables().byteValue( 0 ) );
        }

        // Same three tests for the second varbind against reqOid2; a passing value becomes the
        // login PWWN.
        if ( resp.getVariables().size() > 1
                && ( resp.getVariables().get(1).getOid().getValue().length > reqOid2.length )
                && SnmpOID.startsWith( resp.getVariables().get(1).getOid().getValue(), reqOid2 )
                && ( resp.getVariables().get(1).getVar().getType() != 5 ) ){
            serverPWWNFromFlogi = new Wwn( resp.getVariables().byteValue( 1 ) );
        }

        // With no caller-supplied virtual PWWN, the one seen on the port is required and is stored
        // into _serverVPWwnFrom for every later step. With a supplied value, a different value
        // seen on the port is an error; nothing seen on the port is accepted.
        if ( _serverVPWwnFrom == null ) {
            if ( serverVPWWNFromFlogi  == null ) {
                if ( _logger.isDebugEnabled() ) _logger.debug( peer
                        + ": FlexAtahFixServerRunnabled::getServerVPWWNAndUpdatePWWN server PWWN not found, please provide server Virtual PWWN" );
                throw new Exception( peer + ": server PWWN not found, please provide server Virtual PWWN.");
            }
            _serverVPWwnFrom = serverVPWWNFromFlogi;
        }
        else if ( ( serverVPWWNFromFlogi != null ) && (!_serverVPWwnFrom.equals( serverVPWWNFromFlogi )) ) {
            if ( _logger.isDebugEnabled() ) _logger.debug( peer
                    + ": FlexAtahFixServerRunnabled::getServerVPWWNAndUpdatePWWN Invalid server Virtual PWWN");
            throw new Exception( peer + ": Invalid server VPWWN or PWWN.");
        }

        // Returns what was read from the switch, either half possibly null, not the field that may
        // have just been set.
        return new flogiInfo( serverVPWWNFromFlogi, serverPWWNFromFlogi);
    }

    /******************************************************************
     * checkServerPWWNLookup:  return the FlexAttach server PWWN
     *******************************************************************/
    private Wwn checkServerPWWNLookup( SnmpPeer peer, Wwn serverVPWWN, Wwn serverPWwnTo, boolean isSamePort ) throws Exception {

        // A null virtual PWWN returns null without any SNMP request.
        if ( serverVPWWN == null ) {
            return null;
        }

        VarBindList varList = new VarBindList();
        // With isSamePort and a spare PWWN, the spare PWWN must not already be in the global map;
        // any value other than type 5 means it is mapped and stops the job.
        if ( isSamePort && (serverPWwnTo != null) ) {
            varList.add( _cfaPwwnVirtualWwnMapVpwwnOid, convertByteIndex( serverPWwnTo.getValue()) );
            SnmpPDU resp = SnmpFetch.get( peer, varList );
            if ( resp.getVariables().get(0).getVar().getType() != 5 ){
                throw new Exception( "A manual re-configuration is needed to replacing the failed server.\n"
                        + "Advanced option and \"PWWN-VPWWN\" tab in Pre-Configure Server Wizard can be used to make desired changes.");
            }
        }

        // The list is reused for the reverse lookup, so the forward entry added above must be
        // removed first.
        varList.clear();
        // Reverse-map lookup: the index is the virtual PWWN's eight bytes and the answer is the
        // PWWN it is mapped to.
        varList.add( _cfaPwwnVirtualWwnReverseMapPwwnOid, convertByteIndex( serverVPWWN.getValue()) );
        if ( _logger.isDebugEnabled() )
            _logger.debug( "FlexAtahFixServerRunnabled::checkServerPWWNLookup reverse lookup peer = " + peer
                    + ", varList = "+ varList );

        SnmpPDU resp = SnmpFetch.get( peer, varList );
        if ( _logger.isDebugEnabled() ) _logger.debug( "FlexAtahFixServerRunnabled::checkServerPWWNLookup reverse lookup resp = " + resp );

        // With isSamePort the virtual PWWN must also be unmapped, so with isSamePort true the
        // return below is reached only when the entry is absent and yields null.
        if ( isSamePort && resp.getVariables().get(0).getVar().getType() != 5 ){
            if ( _logger.isDebugEnabled() ) _logger.debug( "FlexAtahFixServerRunnabled::checkServerPWWNLookup "
                    + " throw error A manual re-configuration is needed to replace the fialed server"  );
            throw new Exception( "A manual re-configuration is needed to replace the failed server.\n"
                    + "Advanced option and \"PWWN-VPWWN\" tab in Pre-Configure Server Wizard can be used to make desired changes.");
        }

        // Type 5 means no mapping and gives null; otherwise the bytes are wrapped as the mapped
        // PWWN.
        return resp.getVariables().get(0).getVar().getType() == 5 ? null : new Wwn( resp.getVariables().byteValue(0) );
    }

    /******************************************************************
     * checkVirtualPWWNLookup:  return the FlexAttach VPWWN
     *******************************************************************/
    private Wwn checkVirtualPWWNLookup( SnmpPeer peer, Wwn serverPWWN ) throws Exception {

        // A null PWWN returns null without any SNMP request.
        if ( serverPWWN == null ) {
            return null;
        }

        VarBindList varList = new VarBindList();
        // Forward-map lookup: index is the PWWN's eight bytes, answer is its virtual PWWN, or null
        // when the reply is type 5.
        varList.add( _cfaPwwnVirtualWwnMapVpwwnOid, convertByteIndex( serverPWWN.getValue() ) );

        SnmpPDU resp = SnmpFetch.get( peer, varList );
        return resp.getVariables().get(0).getVar().getType() == 5 ? null : new Wwn( resp.getVariables().byteValue(0) );
    }

    /******************************************************************
     * matchFAInterfaceVPWWN: if the Virtual PWwn is used by flexAttach interface, return ifIndex
     *******************************************************************/
    private int matchFAInterfaceVPWWN( SnmpPeer peer, Wwn serverVPWWN ) throws Exception {

        // An all-zero virtual PWWN is how a cleared interface looks, so it is treated as matching
        // nothing and -1 is returned without SNMP traffic.
        if ( !isWWNNonZero( serverVPWWN.getValue() ) ) {
            if ( _logger.isDebugEnabled() )  _logger.debug( peer
                    + ": FlexAtahFixServerRunnabled::matchFAInterfaceVPWWN, no match:  VPWWN 0" );
            return -1;
        }

        VarBindList varList = new VarBindList();
        // A bulk request from index {0} walks the per-interface virtual PWWN rows of the peer.
        varList.add( _cfaIfVirtualWwnPwwnOid, new int[]{0} );
        SnmpPDU resp = SnmpFetch.getBulk( peer, varList );

        // Every returned value is compared with serverVPWWN; the first equal one decides the
        // result.
        for ( int i=0; i < resp.getVariables().size(); i++ ) {
            byte[] wwnB = resp.getVariables().byteValue( i );
            Wwn serverVPWWNOnInterface = new Wwn( wwnB );
            if ( serverVPWWNOnInterface.equals(serverVPWWN) ) {
                int[] oid = resp.getVariables().getOid( i ).getValue();
                if ( _logger.isDebugEnabled() )  _logger.debug( peer
                        + ": FlexAtahFixServerRunnabled::matchFAInterfaceVPWWN, "
                        + "match : " + oid[oid.length-1] );
                // The row index is {0, ifIndex}, so the last OID subidentifier is the interface's
                // ifIndex; a row ending in 0 and some ifIndex n returns n.
                return oid[oid.length-1];
            }
        }

        if ( _logger.isDebugEnabled() )  _logger.debug( peer + ": FlexAtahFixServerRunnabled::matchFAInterfaceVPWWN, no match" );

        // -1 means no returned row carried this virtual PWWN.
        return -1;
    }

    /******************************************************************
     * getAndCheckIfVPWWN:  return the interace Virtual PWWN
     *******************************************************************/
    private ifFlexAttach getAndCheckIfVPWWN( SnmpPeer peer, Wwn serverVPWWNFromFlogi, Wwn serverPWWNFlexAttachFrom ) throws Exception {

        if (  _logger.isDebugEnabled() )  _logger.debug( ": FlexAtahFixServerRunnabled::getAndCheckIfVPWWN...." );

        Wwn serverVPWWNOnInterface = null;
        VarBindList varList = new VarBindList();
        // Always reads the failed port's row {0, _ifFrom} on the given peer, together with its
        // auto flag.
        varList.add( _cfaIfVirtualWwnPwwnOid, new int[]{0, _ifFrom} );
        varList.add( _cfaIfVirtualWwnAutoOid, new int[]{0, _ifFrom} );

        SnmpPDU resp = SnmpFetch.get( peer, varList );

        // byteValue and intValue are read without a type check, so the rows are expected to exist
        // for _ifFrom.
        byte[] wwnB = resp.getVariables().byteValue(0);
        int isAuto = resp.getVariables().intValue(1);

        serverVPWWNOnInterface = new Wwn( wwnB );

        boolean nonZero = isWWNNonZero( wwnB );
        // An interface without a virtual PWWN is acceptable only when a global mapping was found
        // for the server; otherwise the failed port has no FlexAttach configuration to move and
        // the job stops.
        if ( !nonZero ) {
            if ( serverPWWNFlexAttachFrom == null ) {
                String ifName = _swFrom.ifIndexToName( _ifFrom );
                if ( _logger.isDebugEnabled() )  _logger.debug( peer
                        + ": FlexAtahFixServerRunnabled::getAndCheckIfVPWWN FlexAttach config not "
                        + "available on source " + ifName  );
                throw new Exception( peer + ": FlexAttach config not available on source " + ifName + "." );
            }
        }
        else {
            // check that VPWWN of flexAttach match server when source interface VPWWN not 0
            if ( ( serverPWWNFlexAttachFrom == null)
                    &&  !serverVPWWNOnInterface.equals( _serverVPWwnFrom )) {
                if ( _logger.isDebugEnabled() ) _logger.debug( peer
                        + ": FlexAtahFixServerRunnabled::getAndCheckIfVPWWN Invalid server Virtual PWWN"  );
                throw new Exception( peer + ": Invalid server VPWWN or PWWN."  );
            }
        }

        if ( _logger.isDebugEnabled() )
            _logger.debug( ": FlexAtahFixServerRunnabled::getAndCheckIfVPWWN"
                    + " serverVPWWNOnInterface/isAuto = " + serverVPWWNOnInterface + "/" + isAuto );

        // Returns the interface value, possibly all zero, and the raw auto flag; callers copy both
        // into their rollback lists.
        return new ifFlexAttach( serverVPWWNOnInterface, isAuto );
    }

    /******************************************************************
     * checkConflictPWWNOnglobal: throw if the global mapping on the remote switch maps the VPWWN to a different PWWN
     *******************************************************************/
    private void checkConflictPWWNOnglobal ( SnmpPeer peer, SnmpPeer remotePeer, Wwn pWWN,
            Wwn serverPWWNFromFlogi, Wwn serverPWWNFlexAttachFrom, Wwn vPWWN, boolean isInterfaceVPWWN ) throws Exception {

        // pWWN is what the remote switch's global table maps the virtual PWWN to; a null pWWN
        // means there is no entry, so nothing can conflict.
        if ( pWWN != null) {
            // A conflict exists when either known local PWWN, from the port login or from the
            // local global map, differs from the remote one. Example: remote maps V to P1, port
            // login shows P2, so the job stops; an unknown local PWWN is not compared.
            if ( ( ( serverPWWNFromFlogi != null )
                    && !serverPWWNFromFlogi.equals( pWWN ) )
                    || ( ( serverPWWNFlexAttachFrom != null )
                            && !serverPWWNFlexAttachFrom.equals( pWWN ))) {
                // The message names the failed interface only when the checked value came from the
                // interface rather than from user input.
                String msg = isInterfaceVPWWN ? ") for " + _swFrom.ifIndexToName( _ifFrom ) :  ")";
                if ( _logger.isDebugEnabled() ) _logger.debug( peer
                        + ": FlexAtahFixServerRunnabled::replaceFlexAtahToSpare:checkConflictPWWNOnglobal"
                        + "  server Virtual PWWN is used in different CFS region global table, maybe by different pWWN,"
                        + " insufficient information to be sure."  );
                throw new Exception( peer + ": server Virtual PWWN (" + vPWWN + msg +
                        " is used in different CFS region at switch " + remotePeer + ". Please verify/correct it "
                        + "and run wizard again."  );
            }
        }
    }

    /******************************************************************
     * checkConflictPWWNOnIf: throw if the VPWWN is used by an interface on the remote switch
     *******************************************************************/
    private boolean checkConflictPWWNOnIf ( SnmpPeer peer, SnmpPeer remotePeer, Wwn vPWWN, boolean isInterfaceVPWWN ) throws Exception {

        boolean  isConflict = false;
        // A null virtual PWWN skips the scan and reports no conflict.
        if ( vPWWN != null ) {
            // Scans every interface row on the remote switch through matchFAInterfaceVPWWN; -1
            // means no interface there holds vPWWN.
            int remoteConflectPort = matchFAInterfaceVPWWN( remotePeer, vPWWN );
            isConflict = (remoteConflectPort != -1) ? true : false;
            // A match stops the job; the remote interface is named through _swTo's ifIndexToName
            // because the match came from the remote peer.
            if ( remoteConflectPort != -1 ) {
                String ifName = _swTo.ifIndexToName( remoteConflectPort );
                String msg = isInterfaceVPWWN ? ") for " + _swFrom.ifIndexToName( _ifFrom ) :  ")";
                if ( _logger.isDebugEnabled() ) _logger.debug( peer
                        + ": FlexAtahFixServerRunnabled::replaceFlexAtahToSpare:checkConflictPWWNOnIf"
                        + "  server Virtual PWWN is used by " + remotePeer + " " + ifName
                        + ". Please verify/correct it and run wizard again."  );
                throw new Exception( peer + ": server Virtual PWWN (" + vPWWN + msg +
                        " is used by " + remotePeer + " " + ifName + ". Please verify/correct it "
                        + "and run wizard again."  );
            }
        }
        if ( _logger.isDebugEnabled() )
            _logger.debug( remotePeer + ": FlexAtahFixServerRunnabled::checkConflictPWWNOnIf, "
                    + "isConflict = " + isConflict  );
        return isConflict;
    }

    /******************************************************
     * verifyReplaceSamePort: return QueueResponseObject
     *******************************************************/
    private QueueResponseObject verifyReplaceSamePort() throws Exception {

        // Works only on the source switch; _swTo is used just to tag the success response.
        SnmpPeer peer = generatePeer( _swFrom, _snmpUserOptFrom );
        // The failed port's VSAN is needed to index the login lookup that follows.
        PortConfig fromPort = getPortConfig( peer, _ifFrom );
        int vsan = fromPort.getVsan();

        // May fill _serverVPWwnFrom from the port login, which the next lookup depends on.
        flogiInfo flogiFrom4Port = getServerVPWWNAndUpdatePWWN( peer, vsan, _ifFrom );
        Wwn serverVPWWNFromFlogi = flogiFrom4Port.getVPWWN();
        // isSamePort true makes the lookup throw if the spare PWWN or the virtual PWWN already has
        // a global mapping.
        Wwn serverPWWNFlexAttachFrom = checkServerPWWNLookup( peer, _serverVPWwnFrom, _serverPWwnTo, true  );

        // The returned value is not needed here; the call is made for its checks, which throw when
        // the interface configuration does not fit the server.
        getAndCheckIfVPWWN( peer, serverVPWWNFromFlogi, serverPWWNFlexAttachFrom );

        if ( _logger.isDebugEnabled() ) _logger.debug( "FlexAtahFixServerRunnabled::verifyReplaceSamePort success"
                + " swFrom/swTo/requestId=" + _swFrom + "/" + _swTo + "/" + _requestId );
        // Reaching this line means every check passed; no configuration was changed.
        QueueResponseObject  result = new QueueResponseObject( _requestId, _swTo, QueueResponseObject.SUCCESS, "Successful", null );

        return result;
    }

    /******************************************************************
     * replace failed server with spare server
     *******************************************************************/
    private QueueResponseObject replaceFlexAtahToSpare() throws Exception {

        // On one switch the same peer serves both roles, and moving a port onto itself is rejected
        // before any SNMP traffic.
        SnmpPeer peer = generatePeer( _swFrom, _snmpUserOptFrom );
        SnmpPeer remotePeer = peer;
        if (!_swFrom.equals(_swTo)) remotePeer = generatePeer( _swTo, _snmpUserOptTo );
        else if ( _ifFrom == _ifTo ) {
            if ( _logger.isDebugEnabled() )
                _logger.debug( "FlexAtahFixServerRunnabled::replaceFlexAtahToSpare does not apply to the same port" );
                throw new IllegalArgumentException( "replaceFlexAtahToSpare() does not apply to the same port." );
        }

        // The job refuses to start while isCFSPending reports true for the two peers, before any
        // read or set.
        if ( isCFSPending( peer, remotePeer ) ) {
            if ( _logger.isDebugEnabled() )
                _logger.debug( "FlexAtahFixServerRunnabled::replaceFlexAtahToSpare cfs lock" );
            throw new  Exception( "cfs locked,  please clear lock first." );
        }

        // One switch is taken to be in one region without asking; two switches are compared
        // through getCFSRegion, where two default regions (-1) also compare equal.
        boolean isSameCFSRegion = true;
        if (!_swFrom.equals(_swTo)) {
            isSameCFSRegion = (getCFSRegion( peer ) == getCFSRegion( remotePeer )) ? true : false;
        }
        if ( _logger.isDebugEnabled() )
            _logger.debug( "FlexAtahFixServerRunnabled::replaceFlexAtahToSpare isSameCFSRegion = " + isSameCFSRegion );


        // Roles of the lists: varList and adminDownVarList go to the source,
        // remoteAdminDownVarList, remoteVarList and remoteVarList2 to the target, and rollbackList
        // restores the source if a target set fails.
        VarBindList varList = new VarBindList();
        VarBindList adminDownVarList = new VarBindList();
        VarBindList remoteAdminDownVarList = new VarBindList();
        VarBindList remoteVarList = new VarBindList();
        VarBindList remoteVarList2 = new VarBindList();
        VarBindList rollbackList = new VarBindList();


        // ifAdminStatus 2 is the IF-MIB "down" value; both ports are shut before their FlexAttach
        // rows change.
        adminDownVarList.add( _ifAdminStatusOid, _ifFrom, new SnmpInt( 2 ));
        remoteAdminDownVarList.add( _ifAdminStatusOid, _ifTo, new SnmpInt( 2 ));

        // The failed port's VSAN is reused later as the spare port's VSAN.
        PortConfig failedPort = getPortConfig( peer, _ifFrom );
        int vsan = failedPort.getVsan();

        // A different target switch must already have the VSAN, or the spare port could not be
        // moved into it.
        if ( !_swFrom.equals(_swTo) && !checkVsanOnRemote( remotePeer, vsan)) {
            if ( _logger.isDebugEnabled() )
                _logger.debug( remotePeer + ": FlexAtahFixServerRunnabled::replaceFlexAtahToSpare vsan does not exist" );
            throw new  Exception( remotePeer + ": VSAN " + vsan + " does not exist on switch " + _swTo.toString() );
        }

        // Looks up on the target switch which PWWN the virtual PWWN maps to. When _serverVPWwnFrom
        // was null on entry this returns null, because the field is filled only by the login read
        // further down.
        Wwn remoteserverPWWNFlexAttach = checkServerPWWNLookup( remotePeer, _serverVPWwnFrom, _serverPWwnTo, false  );
        if ( remoteserverPWWNFlexAttach != null ) {
            if  ( _serverPWwnTo != null ) {
                // If the remote mapping points at the spare's own PWWN, the virtual PWWN given
                // belongs to the spare and not to the failed port, so the job stops.
                if ( remoteserverPWWNFlexAttach.equals( _serverPWwnTo ) ) {
                    if ( _logger.isDebugEnabled() )
                        _logger.debug( remotePeer + ": FlexAtahFixServerRunnabled::replaceFlexAtahToSpare Invalid server Virtual PWWN ( likely to be spare port server Virtual PWWN)" );
                    throw new Exception( remotePeer + ": Invalid server VPWWN ( likely to be spare port server Virtual PWWN). Please enter server Virtual PWWN for failed port." );
                }
            }
        }

        // Must run before the local lookup below, since it may supply _serverVPWwnFrom for it.
        flogiInfo flogi4FromPort = getServerVPWWNAndUpdatePWWN( peer, vsan, _ifFrom );
        Wwn serverVPWWNFromFlogi = flogi4FromPort.getVPWWN();
        Wwn serverPWWNFromFlogi = flogi4FromPort.getPWWN();
        Wwn serverPWWNFlexAttachFrom = checkServerPWWNLookup( peer, _serverVPWwnFrom, _serverPWwnTo, false  );

        // When both the port login and the local global map name a PWWN for the failed server,
        // they must agree; a disagreement means the port is serving a different server.
        if ( serverPWWNFromFlogi != null && serverPWWNFlexAttachFrom != null ) {
            if ( !serverPWWNFromFlogi.equals(serverPWWNFlexAttachFrom)) {
                String ifName = _swFrom.ifIndexToName( _ifFrom );
                if ( _logger.isDebugEnabled() )  _logger.debug( remotePeer
                        + ": FlexAtahFixServerRunnabled::replaceFlexAtahToSpare" + peer
                        + ": Invalid server Virtual PWWN "
                        + "(" + ifName + " is up and associated with different server PWWN)."  );
                throw new Exception( peer + ": Invalid server Virtual PWWN "
                        + "(" + ifName + " is up and associated with different server PWWN)."  );
            }
        }

        boolean isConflictOnInterface = false;
        // Across CFS regions the target keeps its own global table, so the virtual PWWN is checked
        // against it: a remote global entry must match the local PWWNs, otherwise no remote
        // interface may already hold the value.
        if ( isSameCFSRegion == false ) {
            if ( _logger.isDebugEnabled() )
                _logger.debug( remotePeer + ": FlexAtahFixServerRunnabled::replaceFlexAtahToSpare, "
                        + "different regions, validate user input vPWWN for from port at remote switch ....");
            if ( remoteserverPWWNFlexAttach != null ) {
                checkConflictPWWNOnglobal( peer, remotePeer, remoteserverPWWNFlexAttach, serverPWWNFromFlogi,
                        serverPWWNFlexAttachFrom, _serverVPWwnFrom, false  );
            }
            else {
                boolean isConflict = checkConflictPWWNOnIf( peer, remotePeer, _serverVPWwnFrom, false  );
                if ( isConflict ) {
                    isConflictOnInterface = true;
                }
            }
        }

        // An existing global mapping on the source is removed only with permission to delete or
        // with a spare PWWN; the rollback recreates the row and sets its virtual PWWN again, in
        // that order.
        if ( serverPWWNFlexAttachFrom != null ) {

            if ( _isOkDelFlexAttachServerVPWWN || (_serverPWwnTo != null) ) {
                varList.add( _cfaPwwnVirtualWwnMapRowStatusOid,
                        convertByteIndex( serverPWWNFlexAttachFrom.getValue() ), new SnmpInt(6) );

                //backout if spare port server is not ready
                rollbackList.add( _cfaPwwnVirtualWwnMapRowStatusOid,
                        convertByteIndex( serverPWWNFlexAttachFrom.getValue() ), new SnmpInt(4) );

                rollbackList.add( _cfaPwwnVirtualWwnMapVpwwnOid,
                        convertByteIndex( serverPWWNFlexAttachFrom.getValue() ), new SnmpString( _serverVPWwnFrom.getValue()) );
            }
            else {
                if ( _logger.isDebugEnabled() )
                    _logger.debug( "FlexAtahFixServerRunnabled::replaceFlexAtahToSpare Please provide server PWWN of spare port if like to keep FlexAttach server virtual mapping setup" );
                throw new Exception( "Please provide server PWWN of spare port if like to keep "
                        + "FlexAttach server virtual mapping setup." );
            }
        }

        // Reads the failed interface's own virtual PWWN and auto flag, and throws if they do not
        // fit the server.
        ifFlexAttach ifFlexAttachEntry = getAndCheckIfVPWWN( peer, serverVPWWNFromFlogi, serverPWWNFlexAttachFrom );
        Wwn serverVPWWNOnInterface = ifFlexAttachEntry.getVPWWN();

        Wwn remoteserverPWWN4Interface = null;

        // Across regions, when the interface's virtual PWWN is non-zero, differs from the input
        // and will be kept, it is checked on the target switch the same way as the input value.
        if ( isSameCFSRegion == false ) {
            if ( !_isOkDelFlexAttachServerVPWWN && ( serverVPWWNOnInterface.equals(_serverVPWwnFrom) == false ) ) {
                if ( isWWNNonZero( serverVPWWNOnInterface.getValue()) ) {
                    if ( _logger.isDebugEnabled() )
                        _logger.debug( remotePeer + ": FlexAtahFixServerRunnabled::replaceFlexAtahToSpare, "
                                + "different regions, validate interface vPWWN for from port at the remote switch ....");

                    remoteserverPWWN4Interface = checkServerPWWNLookup( remotePeer, serverVPWWNOnInterface, _serverPWwnTo, false  );
                    if ( remoteserverPWWN4Interface != null ) {
                        checkConflictPWWNOnglobal( peer, remotePeer, remoteserverPWWN4Interface,
                                serverPWWNFromFlogi, serverPWWNFlexAttachFrom, serverVPWWNOnInterface, true  );
                    }
                    else {
                        boolean isConflict = checkConflictPWWNOnIf( peer,  remotePeer, serverVPWWNOnInterface, true  );
                        if ( isConflict ) {
                            isConflictOnInterface = true;
                        }
                    }
                }
            }
        }

        // Clears the failed interface by setting its auto flag to 2 and writing eight zero bytes
        // as its virtual PWWN.
        varList.add( _cfaIfVirtualWwnAutoOid, new int[]{0, _ifFrom}, new SnmpInt(2) );

        //put non-active 0 to clean up flexAttach config.
        varList.add( _cfaIfVirtualWwnPwwnOid, new int[]{0, _ifFrom},
                new SnmpString( new byte[]{0, 0, 0, 0, 0, 0, 0, 0} ) );

        //back out action
        rollbackList.add( _cfaIfVirtualWwnPwwnOid, new int[]{0, _ifFrom},
                new SnmpString( serverVPWWNOnInterface.getValue() ) );
        // Restores the interface's original auto flag, taken from the read above, not a fixed
        // value.
        rollbackList.add( _cfaIfVirtualWwnAutoOid, new int[]{0, _ifFrom}, new SnmpInt(ifFlexAttachEntry.getIsAuto()) );
        // The rollback ends with the same three CFS varbinds that follow each configuration set,
        // so the restored rows go through the same CFS step.
        rollbackList.add( _cfsFeatureOpActionOid, _FlexAttachCFSIndex, new SnmpInt( 4 ) );
        rollbackList.add( _cfsFeatureOpScopeTypeOid, _FlexAttachCFSIndex, new SnmpInt( 1 ) );
        rollbackList.add( _cfsFeatureOpScopeValOid, _FlexAttachCFSIndex, new SnmpString( new byte[0] ));

        // Across switches the source is changed first: admin down, FlexAttach config, the CFS set,
        // then doPoll, all before anything is sent to the target.
        if ( !_swFrom.equals( _swTo ) ) {
            SnmpFetch.set( peer, adminDownVarList );

            try {
                SnmpFetch.set( peer, varList );
            }
            catch ( SnmpException ex )
            {
                // handleSetConfigException builds the message from the failed list; the source
                // switch at this point has only been shut down, and no rollback is attempted.
                StringBuffer errString =  handleSetConfigException( _swFrom, peer, varList, ex);

                throw new Exception( errString.toString() );
            }

            try {
                VarBindList varList1 = new VarBindList();
                varList1.add( _cfsFeatureOpActionOid, _FlexAttachCFSIndex, new SnmpInt( 4 ) );
                varList1.add( _cfsFeatureOpScopeTypeOid, _FlexAttachCFSIndex, new SnmpInt( 1 ) );
                varList1.add( _cfsFeatureOpScopeValOid, _FlexAttachCFSIndex, new SnmpString( new byte[0] ));
                SnmpFetch.set( peer, varList1 );
            }
            catch ( SnmpException ex ) {
                if ( _logger.isDebugEnabled() )
                    _logger.debug( "FlexAtahFixServerRunnabled::replaceFlexAtahToSpare "
                            + "cfs commit SET failed, ex=" + ex );
                throw new Exception( "cfs commit SET failed, ex=" + ex );
            }

            doPoll( peer, 4, "" );  // cfsType is ignored in this case as FlexAttach use its own MIB
        }

        if ( !_swFrom.equals( _swTo ) ) {
            // The remote mapping found here is destroyed, so the spare's switch no longer maps the
            // failed server's virtual PWWN to any PWWN.
            remoteserverPWWNFlexAttach = checkServerPWWNLookup( remotePeer, _serverVPWwnFrom, _serverPWwnTo, false  );// do it again if changed due to varinterface config
            if ( remoteserverPWWNFlexAttach != null ) {
                remoteVarList.add( _cfaPwwnVirtualWwnMapRowStatusOid,
                        convertByteIndex( remoteserverPWWNFlexAttach.getValue()), new SnmpInt(6) );
            }
        }

        // clean up mappings on spare port if needed (due to different cfs region)
        if ( isSameCFSRegion == false ) {
            if ( _logger.isDebugEnabled() )
                _logger.debug( "FlexAtahFixServerRunnabled::replaceFlexAtahToSpare "
                        + "checking if need clean up due to different cfs region" );
            // Across regions, a remote mapping found for the interface's virtual PWWN is also
            // removed.
            if ( remoteserverPWWN4Interface != null ) {
                remoteVarList.add( _cfaPwwnVirtualWwnMapRowStatusOid,
                        convertByteIndex( remoteserverPWWN4Interface.getValue()), new SnmpInt(6) );
            }

            // When a remote interface conflict was recorded, the spare interface's virtual PWWN is
            // cleared before it gets the new one.
            if ( isConflictOnInterface ) {
                remoteVarList.add( _cfaIfVirtualWwnPwwnOid, new int[]{0, _ifTo},
                        new SnmpString( new byte[]{0, 0, 0, 0, 0, 0, 0, 0}) );
            }
        }

        // config global mapping row first
        Wwn virtualPWWNFlexAttachTo = checkVirtualPWWNLookup( remotePeer, _serverPWwnTo );
        // The spare PWWN's current virtual PWWN comes from the target. With a source mapping and
        // deletion allowed, the spare PWWN's mapping is removed; otherwise the spare PWWN is
        // mapped to _serverVPWwnFrom, creating the row first only when none exists.
        if ( serverPWWNFlexAttachFrom != null ) {
            if ( _isOkDelFlexAttachServerVPWWN ) {
                if ( virtualPWWNFlexAttachTo != null ) {
                    remoteVarList.add( _cfaPwwnVirtualWwnMapRowStatusOid,
                            convertByteIndex( _serverPWwnTo.getValue()), new SnmpInt( 6 ) );
                }
            }
            else {
                if ( _serverPWwnTo != null ) {
                    if ( virtualPWWNFlexAttachTo == null ) {
                        remoteVarList.add( _cfaPwwnVirtualWwnMapRowStatusOid,
                                convertByteIndex( _serverPWwnTo.getValue()), new SnmpInt( 4 ) );
                    }
                    remoteVarList.add( _cfaPwwnVirtualWwnMapVpwwnOid,
                            convertByteIndex( _serverPWwnTo.getValue()), new SnmpString( _serverVPWwnFrom.getValue()) );
                }
            }
        }
        else if ( virtualPWWNFlexAttachTo != null ) {
            // Without a source mapping, a mapping the spare PWWN already has is removed so the
            // spare server takes over only through its interface.
            remoteVarList.add( _cfaPwwnVirtualWwnMapRowStatusOid,
                    convertByteIndex( _serverPWwnTo.getValue()), new SnmpInt( 6 ) );
        }

        // The spare interface gets the same auto flag value, 2, that the source interface
        // received.
        remoteVarList.add( _cfaIfVirtualWwnAutoOid, new int[]{0, _ifTo}, new SnmpInt(2) );

        // With deletion allowed the input virtual PWWN goes on the spare interface; otherwise the
        // value read from the failed interface is kept, which may be all zero when the server had
        // a global mapping.
        Wwn newServerVPWWN =  _isOkDelFlexAttachServerVPWWN ? _serverVPWwnFrom : serverVPWWNOnInterface;
        remoteVarList.add( _cfaIfVirtualWwnPwwnOid, new int[]{0, _ifTo}, new SnmpString( newServerVPWWN.getValue()) );

        // Kept apart from remoteVarList because VSAN membership and admin up (1) are set only
        // after the FlexAttach config and CFS step have finished.
        remoteVarList2.add( _vsanIfVsanOid, _ifTo, new SnmpInt( vsan ) );
        remoteVarList2.add( _ifAdminStatusOid, _ifTo, new SnmpInt( 1 ) );  //confg admin up

        // On one switch both ports are handled through one peer: a single admin-down set for both
        // ports, a single configuration set, one CFS set and one doPoll, then the VSAN and
        // admin-up set.
        if ( _swFrom.equals( _swTo ) ) {
            for ( int i = 0; i < remoteVarList.size(); ++i ) {
                varList.add( remoteVarList.get( i ) );
            }
            // Emptying the target lists makes the remote block below skip, because its work has
            // already been done on the shared peer.
            remoteVarList.clear();

            for ( int i = 0; i < remoteAdminDownVarList.size(); ++i )  adminDownVarList.add( remoteAdminDownVarList.get( i ));
            remoteAdminDownVarList.clear();

            SnmpFetch.set( peer, adminDownVarList );

            try {
                SnmpFetch.set( peer, varList );
            }
            catch (SnmpException ex) {
                StringBuffer errString =  handleSetConfigException( _swFrom, peer, varList, ex);

                throw new Exception( errString.toString() );
            }

            try {
                VarBindList varList1 = new VarBindList();
                varList1.add( _cfsFeatureOpActionOid, _FlexAttachCFSIndex, new SnmpInt( 4 ) );
                varList1.add( _cfsFeatureOpScopeTypeOid, _FlexAttachCFSIndex, new SnmpInt( 1 ) );
                varList1.add( _cfsFeatureOpScopeValOid, _FlexAttachCFSIndex, new SnmpString( new byte[0] ));
                SnmpFetch.set( peer, varList1 );
            }
            catch ( SnmpException ex ) {
                if ( _logger.isDebugEnabled() )
                    _logger.debug( "FlexAtahFixServerRunnabled::replaceFlexAtahToSpare "
                            + "cfs commit SET failed, ex=" + ex );
                throw new Exception( "cfs commit SET failed, ex=" + ex );
            }

            doPoll( peer, 4, "" );  // cfsType is ignored in this case as FlexAttach use its own MIB

            try {
                SnmpFetch.set( peer, remoteVarList2 );
                remoteVarList2.clear();
            }
            catch ( SnmpException ex) {
                StringBuffer errString =  handleSetConfigException( _swFrom, peer, remoteVarList2, ex);

                throw new Exception( errString.toString() );
            }
        }

        // 0 while the target's config and CFS stage run, 1 once they are done; it picks which list
        // handleSetConfigException reports on failure.
        int remoteState = 0;
        try {
            if ( remoteVarList.size() > 0 ) {

                if ( remoteAdminDownVarList.size() >0 ) {
                    SnmpFetch.set( remotePeer, remoteAdminDownVarList );
                }

                SnmpFetch.set( remotePeer, remoteVarList );
                try {
                    VarBindList varList1 = new VarBindList();
                    varList1.add( _cfsFeatureOpActionOid, _FlexAttachCFSIndex, new SnmpInt( 4 ) );
                    varList1.add( _cfsFeatureOpScopeTypeOid, _FlexAttachCFSIndex, new SnmpInt( 1 ) );
                    varList1.add( _cfsFeatureOpScopeValOid, _FlexAttachCFSIndex, new SnmpString( new byte[0] ));
                    SnmpFetch.set( remotePeer, varList1 );
                }
                catch ( SnmpException ex ) {
                    if ( _logger.isDebugEnabled() )
                        _logger.debug( "FlexAtahFixServerRunnabled::replaceFlexAtahToSpare "
                                + "cfs commit SET failed, ex=" + ex );
                    // This is a plain Exception rather than an SnmpException, so the handler
                    // below, which performs the rollback, does not run for a failed CFS set.
                    throw new Exception( remotePeer + ": remote switch cfs commit SET failed - " + ex );
                }

                doPoll( remotePeer, 4, "" );  // cfsType is ignored in this case as FlexAttach use its own MIB
                remoteState = 1;

                SnmpFetch.set( remotePeer, remoteVarList2 );
                remoteVarList2.clear();
            }
        }
        catch (SnmpException ex) {
            if ( _logger.isDebugEnabled() ) {
                _logger.debug( remotePeer + ": FlexAtahFixServerRunnabled::replaceFlexAtahToSpare"
                        + " remote exception process...."  );
            }

            StringBuffer errString =  handleSetConfigException( _swTo, remotePeer,
                    (remoteState == 0 ? remoteVarList : remoteVarList2), ex);

            if ( _logger.isDebugEnabled() )
                _logger.debug( remotePeer + ": FlexAtahFixServerRunnabled::replaceFlexAtahToSpare"
                        + " rollback FlexAttach config on " + peer  );

            try {
                SnmpFetch.set( peer, rollbackList );
                // Rollback success is appended to the target's error text, and the job still fails
                // with that combined message.
                errString.append( "; Unable to replace failed server with spare port, "
                        + "FlexAttach config rollback done.");
                if ( _logger.isDebugEnabled() )
                    _logger.debug( errString.toString() + ": FlexAtahFixServerRunnabled::replaceFlexAtahToSpare"
                            + " failed to replace, FlexAttach config rollback done, errString="
                            + errString  );
            }
            catch ( Exception rollbackEx ) {

                if ( _logger.isDebugEnabled() ) _logger.debug( errString.toString()
                        + ": FlexAtahFixServerRunnabled::replaceFlexAtahToSpare"
                        + " FlexAttach config rollback failed on " + peer + ": "   + rollbackEx.getMessage()  );

                // When the rollback also fails, both messages are raised together and the source
                // stays in whatever state the failed set left.
                throw new Exception( errString.toString() + "; Unable to replace failed server with spare port.\n"
                        + "Unable to rollback FlexAttach config for the failed port: "  + rollbackEx.getLocalizedMessage() );
            }

            throw new Exception( errString.toString() );
        }

        if ( _logger.isDebugEnabled() )
            _logger.debug( "FlexAtahFixServerRunnabled::replaceFlexAtahToSpare "
                    + " success  swFrom/swTo/requestId=" + _swFrom + "/" + _swTo + "/" + _requestId );

        return new QueueResponseObject(_requestId, _swTo, QueueResponseObject.SUCCESS, "Successful", null);
    }

    /******************************************************
     * moveFlexAttachToEmptyPort: return QueueResponseObject
     *******************************************************/
    private QueueResponseObject moveFlexAttachToEmptyPort() throws Exception {

        // Same peer setup as the replace job, but moving a port onto itself raises a plain
        // Exception rather than IllegalArgumentException.
        SnmpPeer peer = generatePeer( _swFrom, _snmpUserOptFrom );
        SnmpPeer remotePeer = peer;
        if (!_swFrom.equals(_swTo)) remotePeer = generatePeer( _swTo, _snmpUserOptTo );
        else if ( _ifFrom == _ifTo ) {
            if ( _logger.isDebugEnabled() )
                _logger.debug( peer + ": FlexAtahFixServerRunnabled::moveFlexAttachToEmptyPort move to the same"
                        + " port is not supported" );
                throw new Exception( "Move to the same port is not supported." );
        }

        if ( isCFSPending( peer, remotePeer ) ) {
            if ( _logger.isDebugEnabled() )
                _logger.debug( peer + ": FlexAtahFixServerRunnabled::moveFlexAttachToEmptyPort cfs lock" );
            throw new  Exception( "cfs locked,  please clear lock first." );
        }

        VarBindList varList = new VarBindList();
        VarBindList adminDownVarList = new VarBindList();
        VarBindList remoteAdminDownVarList = new VarBindList();
        VarBindList remoteVarList = new VarBindList();
        VarBindList remoteVarList2 = new VarBindList();
        VarBindList rollbackList = new VarBindList();

        adminDownVarList.add( _ifAdminStatusOid, _ifFrom, new SnmpInt( 2 ));
        remoteAdminDownVarList.add( _ifAdminStatusOid, _ifTo, new SnmpInt( 2 ));

        // The spare port is read through the target peer; an operationally up port (1) is
        // rejected, since this job expects an empty port.
        PortConfig sparePort = getPortConfig( remotePeer, _ifTo );

        if ( sparePort.getOperStatus() == UP ) {
            throw new Exception( "Spare port is up." );
        }


        // As in the replace job, the failed port's VSAN is reused for the spare port.
        PortConfig failedPort = getPortConfig( peer, _ifFrom );
        int vsan = failedPort.getVsan();

        if ( !_swFrom.equals( _swTo ) && !checkVsanOnRemote(remotePeer, vsan) ) {
            if ( _logger.isDebugEnabled() )
                _logger.debug( remotePeer + ": FlexAtahFixServerRunnabled::moveFlexAttachToEmptyPort vsan does not exist" );
            throw new  Exception( "VSAN " + vsan + " does not exist on switch " + _swTo.toString() );
        }


        // May fill _serverVPWwnFrom from the port login before the global lookup uses it.
        flogiInfo flogi4FromPort = getServerVPWWNAndUpdatePWWN( peer, vsan, _ifFrom );
        Wwn serverVPWWNFromFlogi = flogi4FromPort.getVPWWN();
        Wwn serverPWWNFlexAttachFrom = checkServerPWWNLookup( peer, _serverVPWwnFrom, _serverPWwnTo, false  );

        // Without a global mapping the FlexAttach setting lives only on the interface, so it is
        // cleared on the source and copied onto the spare interface. getAndCheckIfVPWWN throws
        // here when that interface value is zero.
        if ( serverPWWNFlexAttachFrom == null ) {

            ifFlexAttach ifFlexAttachEntry = getAndCheckIfVPWWN( peer, serverVPWWNFromFlogi, serverPWWNFlexAttachFrom );
            Wwn serverVPWWNOnInterface = ifFlexAttachEntry.getVPWWN();
            varList.add( _cfaIfVirtualWwnAutoOid, new int[]{0, _ifFrom}, new SnmpInt(2) );

            //put non-active 0 to clean up flexAttach config.
            varList.add( _cfaIfVirtualWwnPwwnOid, new int[]{0, _ifFrom},
                    new SnmpString( new byte[]{0, 0, 0, 0, 0, 0, 0, 0} ) );

            //back out action
            rollbackList.add( _cfaIfVirtualWwnPwwnOid, new int[]{0, _ifFrom},
                    new SnmpString( serverVPWWNOnInterface.getValue() ) );
            rollbackList.add( _cfaIfVirtualWwnAutoOid, new int[]{0, _ifFrom},
                    new SnmpInt(ifFlexAttachEntry.getIsAuto())  );

            // back out action
            rollbackList.add( _cfsFeatureOpActionOid, _FlexAttachCFSIndex, new SnmpInt( 4 ) );
            rollbackList.add( _cfsFeatureOpScopeTypeOid, _FlexAttachCFSIndex, new SnmpInt( 1 ) );
            rollbackList.add( _cfsFeatureOpScopeValOid, _FlexAttachCFSIndex, new SnmpString( new byte[0] ));

            remoteVarList.add( _cfaIfVirtualWwnAutoOid, new int[]{0, _ifTo}, new SnmpInt(2) );
            remoteVarList.add( _cfaIfVirtualWwnPwwnOid, new int[]{0, _ifTo},
                    new SnmpString( serverVPWWNOnInterface.getValue() ) );
        }
        else if (!_swFrom.equals( _swTo )) {

            // With a global mapping across switches, the target's own global table decides what to
            // set.
            Wwn serverPWWNFlexAttachTo = checkServerPWWNLookup( remotePeer, _serverVPWwnFrom, _serverPWwnTo, false  );// do it again for empty spare port

            // No entry on the target: the row for the failed server's PWWN is created and mapped
            // to _serverVPWwnFrom.
            if ( serverPWWNFlexAttachTo == null ) {
                remoteVarList.add( _cfaPwwnVirtualWwnMapRowStatusOid,
                        convertByteIndex( serverPWWNFlexAttachFrom.getValue()), new SnmpInt( 4 ) );
                remoteVarList.add( _cfaPwwnVirtualWwnMapVpwwnOid,
                        convertByteIndex( serverPWWNFlexAttachFrom.getValue()), new SnmpString( _serverVPWwnFrom.getValue()) );
            }
            else {
                // An entry for a different PWWN is destroyed and replaced by the failed server's
                // PWWN; an entry for the same PWWN needs no change and adds nothing to the list.
                if ( !serverPWWNFlexAttachTo.equals( serverPWWNFlexAttachFrom ) ) {
                    remoteVarList.add( _cfaPwwnVirtualWwnMapRowStatusOid,
                            convertByteIndex( serverPWWNFlexAttachTo.getValue()), new SnmpInt( 6 ) );
                    remoteVarList.add( _cfaPwwnVirtualWwnMapRowStatusOid,
                            convertByteIndex( serverPWWNFlexAttachFrom.getValue()), new SnmpInt( 4 ) );
                    remoteVarList.add( _cfaPwwnVirtualWwnMapVpwwnOid, convertByteIndex(
                            serverPWWNFlexAttachFrom.getValue()), new SnmpString( _serverVPWwnFrom.getValue()) );
                }
            }
        }

        // Always queued: the spare port joins the failed port's VSAN and is set admin up (1),
        // whatever FlexAttach change was made.
        remoteVarList2.add( _vsanIfVsanOid, _ifTo, new SnmpInt( vsan ) );
        remoteVarList2.add( _ifAdminStatusOid, _ifTo, new SnmpInt( 1 ) );  // config admin up

        // Across switches the source is always shut down, but its FlexAttach config, CFS set and
        // doPoll happen only when varList holds entries, meaning only in the interface-only case.
        if ( !_swFrom.equals(_swTo) ){

            SnmpFetch.set( peer, adminDownVarList );

            if ( varList.size() > 0 ) {

                try {
                    SnmpFetch.set( peer, varList );
                }
                catch (SnmpException ex) {
                    StringBuffer errString =  handleSetConfigException( _swFrom, peer, varList, ex);

                    throw new Exception( errString.toString() );
                }

                try {
                    VarBindList varList1 = new VarBindList();
                    varList1.add( _cfsFeatureOpActionOid, _FlexAttachCFSIndex, new SnmpInt( 4 ) );
                    varList1.add( _cfsFeatureOpScopeTypeOid, _FlexAttachCFSIndex, new SnmpInt( 1 ) );
                    varList1.add( _cfsFeatureOpScopeValOid, _FlexAttachCFSIndex, new SnmpString( new byte[0] ));
                    SnmpFetch.set( peer, varList1 );
                }
                catch ( SnmpException ex ) {
                    if ( _logger.isDebugEnabled() )
                        _logger.debug( "FlexAtahFixServerRunnabled::moveFlexAttachToEmptyPort "
                                + "cfs commit SET failed, ex=" + ex );
                    throw new Exception( "cfs commit SET failed, ex=" + ex );
                }

                doPoll( peer, 4, "" );  // cfsType is ignored in this case as FlexAttach use its own MIB
            }
        }
        else {
            // On one switch both ports go down in one set, and the source and target config lists
            // are merged into one set when either has entries.
            for (int i = 0; i < remoteAdminDownVarList.size(); ++i) adminDownVarList.add( remoteAdminDownVarList.get( i ));
            remoteAdminDownVarList.clear();

            SnmpFetch.set( peer, adminDownVarList );

            if ( varList.size() > 0  || remoteVarList.size() > 0 ) {
                for (int i = 0; i < remoteVarList.size(); ++i) varList.add( remoteVarList.get( i ) );
                remoteVarList.clear();

                try {
                    SnmpFetch.set( peer, varList );
                }
                catch ( SnmpException ex) {
                    StringBuffer errString =  handleSetConfigException(_swFrom, peer, varList, ex);

                    throw new Exception( errString.toString() );
                }

                try {
                    VarBindList varList1 = new VarBindList();
                    varList1.add( _cfsFeatureOpActionOid, _FlexAttachCFSIndex, new SnmpInt( 4 ) );
                    varList1.add( _cfsFeatureOpScopeTypeOid, _FlexAttachCFSIndex, new SnmpInt( 1 ) );
                    varList1.add( _cfsFeatureOpScopeValOid, _FlexAttachCFSIndex, new SnmpString( new byte[0] ));
                    SnmpFetch.set( peer, varList1 );
                }
                catch ( SnmpException ex ) {
                    if ( _logger.isDebugEnabled() )
                        _logger.debug( "FlexAtahFixServerRunnabled::moveFlexAttachToEmptyPort cfs "
                                + "commit SET failed, ex=" + ex );
                    throw new Exception( "cfs commit SET failed, ex=" + ex );
                }

                doPoll( peer, 4, "" );  // cfsType is ignored in this case as FlexAttach use its own MIB
            }

            // On one switch the VSAN and admin-up set goes through the shared peer; clearing the
            // list afterwards keeps the remote block below from sending it again.
            try {
                SnmpFetch.set( peer, remoteVarList2 );
                remoteVarList2.clear();
            }
            catch ( SnmpException ex) {
                StringBuffer errString =  handleSetConfigException( _swFrom, peer, remoteVarList2, ex );

                throw new Exception( errString.toString() );
            }
        }

        int remoteState = 0;
        try {
            // Target config, CFS set and doPoll run only when remoteVarList has entries, which on
            // one switch it no longer does.
            if ( remoteVarList.size() > 0 ) {

                if ( remoteAdminDownVarList.size() >0 ) {
                    SnmpFetch.set( remotePeer, remoteAdminDownVarList );
                }

                SnmpFetch.set( remotePeer, remoteVarList );
                try {
                    VarBindList varList1 = new VarBindList();
                    varList1.add( _cfsFeatureOpActionOid, _FlexAttachCFSIndex, new SnmpInt( 4 ) );
                    varList1.add( _cfsFeatureOpScopeTypeOid, _FlexAttachCFSIndex, new SnmpInt( 1 ) );
                    varList1.add( _cfsFeatureOpScopeValOid, _FlexAttachCFSIndex, new SnmpString( new byte[0] ));
                    SnmpFetch.set( remotePeer, varList1 );
                }
                catch ( SnmpException ex ) {
                    if ( _logger.isDebugEnabled() )
                        _logger.debug( "FlexAtahFixServerRunnabled::moveFlexAttachToEmptyPort cfs "
                                + "commit SET failed, ex=" + ex );
                    throw new Exception( remotePeer + ": remote switch cfs commit SET failed - " + ex );
                }

                doPoll( remotePeer, 4, "" );  // cfsType is ignored in this case as FlexAttach use its own MIB
                remoteState = 1;

                SnmpFetch.set( remotePeer, remoteVarList2 );
                remoteVarList2.clear();

            }
            else if ( remoteVarList2.size() > 0 ) {
                // Across switches with nothing to change in the target's FlexAttach tables, only
                // the VSAN and admin-up set is sent, so remoteState goes to 1 before it.
                remoteState = 1;
                SnmpFetch.set( remotePeer, remoteVarList2 );
                remoteVarList2.clear();
            }
        }
        catch (SnmpException ex) {
            if ( _logger.isDebugEnabled() )
                _logger.debug( remotePeer + ": FlexAtahFixServerRunnabled::moveFlexAttachToEmptyPort remote exception process...."  );

            StringBuffer errString =  handleSetConfigException(_swTo, remotePeer,
                    (remoteState == 0 ? remoteVarList : remoteVarList2), ex);

            if ( _logger.isDebugEnabled() )
                _logger.debug( remotePeer + ": FlexAtahFixServerRunnabled::moveFlexAttachToEmptyPort"
                        + " rollback FlexAttach config on " + peer  );

            try {
                SnmpFetch.set( peer, rollbackList );
                errString.append( "; Unable to move failed server with spare port, FlexAttach config rollback done.");
                if ( _logger.isDebugEnabled() )
                    _logger.debug( errString.toString() + ": FlexAtahFixServerRunnabled::moveFlexAttachToEmptyPort"
                            + " failed to move, FlexAttach rollback done, errString=" + errString  );
            }
            catch ( Exception rollbackEx ) {

                if ( _logger.isDebugEnabled() )
                    _logger.debug( errString.toString() + ": FlexAtahFixServerRunnabled::moveFlexAttachToEmptyPort"
                            + " rollback FlexAttach config failed on " + peer + ": " + rollbackEx.getMessage()  );

                throw new Exception( errString.toString()
                        + "; Unable to move failed server with spare port.\n"
                        + "Unable to rollback FlexAttach config for the failed port: "
                        + rollbackEx.getLocalizedMessage() );
            }

            throw new Exception( errString.toString() );
        }


        if ( _logger.isDebugEnabled() )
            _logger.debug( "FlexAtahFixServerRunnabled::moveFlexAttachToEmptyPor"
                    + " success  swFrom/swTo/requestId=" + _swFrom + "/" + _swTo + "/" + _requestId );

        return new QueueResponseObject(_requestId, _swTo, QueueResponseObject.SUCCESS, "Successful", null);
    }

    /******************************************************
     * verifyFlexAtahPortUp: return a successful QueueResponseObject once the port is up
     *******************************************************/
    private QueueResponseObject verifyFlexAtahPortUp() throws Exception {

        // Only the target switch is contacted; _swFrom appears only in the debug message.
        SnmpPeer remotePeer = generatePeer( _swTo, _snmpUserOptTo );

        // Up to 17 reads with a 3000 ms sleep after each reading that is not up, about 51 seconds
        // of waiting at most. Example: up on the fourth read means three sleeps, about 9 seconds.
        int timeout = 17;
        int timer = timeout;
        for (int i = 0; i<timer; ++i){
            try{
                PortConfig toPort = getPortConfig( remotePeer, _ifTo );
                // Any oper status other than 1, down (2) included, counts as not yet up.
                if ( toPort.getOperStatus() != UP ) {
                    Thread.sleep( 3000 );
                    continue;
                }

                int vsan = toPort.getVsan();
                // Once up, the login on the target port must pass the same checks as on the
                // source: one NPIV host and a virtual PWWN that matches _serverVPWwnFrom, which
                // this call may also fill in.
                getServerVPWWNAndUpdatePWWN( remotePeer, vsan, _ifTo );
                if ( _logger.isDebugEnabled() )
                    _logger.debug( "FlexAtahFixServerRunnabled::verifyFlexAtahPortUp success"
                            + " swFrom/swTo/requestId=" + _swFrom + "/" + _swTo + "/" + _requestId );
                QueueResponseObject  result = new QueueResponseObject(_requestId, _swTo, QueueResponseObject.SUCCESS, "Successful", null);

                return result;
            }
            catch (SnmpException ex) {
                _logger.debug( remotePeer + ": FlexAtachFixServer::verifyFlexAtahPortUp "
                        + " Failed to validate port is up - " + ex.getMessage() );
                throw new Exception( remotePeer + ": Failed to validate port is up - " + ex.getMessage() );
            }
            catch ( Exception ex ) {
                _logger.debug( remotePeer + ": FlexAtachFixServer::verifyFlexAtahPortUp "
                        + " " + ex.getMessage() );
                throw new Exception( remotePeer + ": " + ex.getMessage() );
            }
        }

        // Reached only after all 17 reads found the port not up.
        _logger.debug( remotePeer + ": FlexAtachFixServer::verifyFlexAtahPortUp "
                + " port is not up"  );
        throw new Exception( remotePeer + ": Port is not up." );
    }


    /**
     * Returns true as soon as any byte is non-zero; an all-zero or empty array gives false.
     */
    boolean isWWNNonZero( byte[] wwnB ){

        boolean nonZero = false;
        for ( int i=0; i<wwnB.length; ++i ) {
            if ( wwnB[i] != 0 ) {
                nonZero = true;
                break;
            }
        }
        return nonZero;
    }

   //convert from string to oid suffix
   private int[]  convertByteIndex( byte[] b ) {

      // Each byte becomes one OID subidentifier in 0..255; masking with 0xff turns a signed byte
      // such as -1 into 255 instead of a negative number. An eight-byte WWN gives eight
      // subidentifiers.
      int[] index = new int[b.length];
      for ( int j=0; j<b.length; ++j ) {
         index[j] = 0xff&b[j];
      }

      return index;
   }

   /**
    * Reverse of convertByteIndex: reads up to eight ints from index starting at offset and keeps
    * the low 8 bits of each. The result is always eight bytes, zero-filled when fewer remain;
    * example: length 10 and offset 4 copy six values and leave the last two bytes zero.
    */
   public static byte[] convertIndexToByte( int[] index,  int offset ) {
        byte[] b = new byte[8];
        for ( int i=0; i<8&&i<index.length-offset; ++i ) {
            b[i] = (byte)(0xff&index[i+offset]);
        }
        return b;
    }

    /**
     * Non-static inner class holding one getPortConfig read; the fields keep the switch's raw
     * integers in the order they were requested.
     */
    public final class PortConfig {
        int _vsan;
        int _operStatus;
        int _adminMode;
        int _operCause;

        public PortConfig(int vsan, int operStatus, int adminMode, int operCause) {
            _vsan = vsan;
            _operStatus = operStatus;
            _adminMode = adminMode;
            _operCause = operCause;
        }

        int getVsan() { return _vsan; }
        int getOperStatus() { return _operStatus; }
        int getAdminMode() { return _adminMode; }
        int  getOperCause() { return _operCause; }

    }


    /**
     * Result of getAndCheckIfVPWWN: the interface's virtual PWWN, possibly all zero, and its raw
     * auto flag, both written back by the rollback lists.
     */
    public final class ifFlexAttach {
        Wwn _vPWWN;
        int _isAuto;

        public ifFlexAttach(Wwn vPWWN, int isAuto) {
            _vPWWN = vPWWN;
            _isAuto = isAuto;
        }

        Wwn getVPWWN() { return _vPWWN; }
        int getIsAuto() { return _isAuto; }
    }

    /**
     * Result of getServerVPWWNAndUpdatePWWN; getVPWWN returns the first constructor argument, the
     * fcIfNxPortName value, and getPWWN the second, the login PWWN; either may be null.
     */
    public final class flogiInfo {
        Wwn  _serverPWWNFlogi;
        Wwn  _pWWNFlogi;

        public flogiInfo(Wwn serverPWWNFlogi, Wwn pWWNFlogi) {
            _serverPWWNFlogi = serverPWWNFlogi;
            _pWWNFlogi = pWWNFlogi;
        }

        Wwn getVPWWN() { return _serverPWWNFlogi; }
        Wwn getPWWN() { return _pWWNFlogi; }
    }

}
