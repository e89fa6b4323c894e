package com.cisco.dcbu.lib.mds.zm;

import com.cisco.dcbu.lib.snmp.SnmpException;

import java.util.ArrayList;

/**
 * Purpose: This class is used for creating the full zone information on the target peer, either
 * from a source peer or from a given list of full zone commands.
 */
public class CopyFullZoneAction extends AbstractMdsAction
{
    // Peer from which full zone configuration need to be copied.
    private VersionPeer         _srcPeer;

    // Peer to which the full zone configuration need to be copied.
    private VersionPeer         _dstPeer;

    // SourceVsan id which need to be copied
    private int                 _sourceVsan;

    // target Vsan id to which full zoning is getting copied
    private int                 _targetVsan;

    // List of zoning commands to be copied
    private ArrayList           _fullZoneCmdList;

    // Statusif object which is used to update the states and feedback of various os status command being invoked.
    private StatusIf            _statusIf;
    
    /**
     * 
     * Purpose: This is the common constructor used by the public ones. It sets the source Vsan, target vsan, peer, callback and status if 
     * Inputs: 
     * 			callback: this is used for generic callback function like state, pollerstatus
     * 			statusIf: this is used broadcasting various status updates
     * 			destinationPeer: peer to which full zoning is being copied
     * 			sourceVsan: vsan from which the zoning is copied 
     * 			targetVsan: vsan to which the zoning is copied
     * 
     * Outputs: None
     */
    private CopyFullZoneAction(PollerCallbackIf callback, StatusIf statusIf,
            VersionPeer destinationPeer, int sourceVsan, int targetVsan) {
        // Shared setup for both public constructors. It leaves _srcPeer and _fullZoneCmdList null,
        // and each public constructor fills exactly one of them.
        super(callback);
        _dstPeer = destinationPeer;
        _sourceVsan = sourceVsan;
        _targetVsan = targetVsan;
        _statusIf = statusIf;
    }

    /**
     * 
     * Purpose: This constructor is used when the full zone configuration is read from a source peer. 
     * Inputs: 
     * 			callback: this is used for generic callback function like state, pollerstatus
     * 			statusIf: this is used broadcasting various status updates
     * 			sourcePeer: peer from which full zone configuration need to be copied for creating the database
     * 			destinationPeer: peer to which full zoning is being copied
     * 			sourceVsan: vsan from which the zoning is copied 
     * 			targetVsan: vsan to which the zoning is copied
     * 
     * Outputs: None
     */
    public CopyFullZoneAction(PollerCallbackIf callback, StatusIf statusIf,
            VersionPeer sourcePeer, VersionPeer destinationPeer,
            int sourceVsan, int targetVsan) {
        // _fullZoneCmdList stays null here, so startAction discovers the zoning on this source
        // peer and builds the command list itself.
        this(callback, statusIf, destinationPeer, sourceVsan, targetVsan);
        _srcPeer = sourcePeer;
    }

    /**
     * 
     * Purpose: This constructor directly accepts the full zone command array to be created on the target. 
     * Inputs: 
     * 			callback: this is used for generic callback function like state, pollerstatus
     * 			statusIf: this is used broadcasting various status updates
     * 			restoredFullZoneArray: full zone command array
     * 			destinationPeer: peer to which full zoning is being copied
     * 			sourceVsan: vsan from which the zoning is copied 
     * 			targetVsan: vsan to which the zoning is copied
     * 
     * Outputs: None
     */
    public CopyFullZoneAction(PollerCallbackIf callback, StatusIf statusIf,
            ArrayList restoredFullZoneArray, VersionPeer destinationPeer,
            int sourceVsan, int targetVsan) {
        // _srcPeer stays null with this constructor, so startAction skips discovery and sends this
        // list unchanged.
        this(callback, statusIf, destinationPeer, sourceVsan, targetVsan);
        _fullZoneCmdList = restoredFullZoneArray;
    }

    /**
     * Checks that the destination supports copy, builds the command list if none was given, and
     * then creates the new zone database on the target. Throws if the resulting list is empty.
     */
    @Override
    public void startAction() throws SnmpException {
        CommandHandler dstCmdHandler;

        // Peer version below 1.3 does not support copyzone feature
        if (_dstPeer.version.toString().compareTo("1.3") < 0) { throw new SnmpException(
                "Copy zoneset feature is supported for switches with version 1.3 and higher"); }

        // A source vsan of -1 means IVR zoning, which needs version 1.3 or higher

        if (_sourceVsan == -1 && _dstPeer.version.toString().compareTo("1.3") < 0) { throw new SnmpException("The "
                + _dstPeer + " is not IVR capable."); }

        // Get the zoning capability of destination peer, IVR or NON-IVR depending on the source vsan.

        dstCmdHandler = ZoneUtil.getCommandHandler(_sourceVsan == -1
                ? _dstPeer.getIvrCapability() : _dstPeer.getNonIvrCapability(),
                _sourceVsan, _dstPeer, _statusIf);

        // If no full zone command list was given, build it from the source peer
        if (_fullZoneCmdList == null) {

            // Now get command handler for the source peer.
            ZoneCapability cap = _sourceVsan == -1 ? _srcPeer
                    .getIvrCapability() : _srcPeer.getNonIvrCapability();
            // The handler is chosen the same way as for the destination: IVR capability when the
            // source vsan is -1, non-IVR otherwise.
            CommandHandler cmdHandler = ZoneUtil.getCommandHandler(cap,
                    _sourceVsan, _srcPeer, _statusIf);

            // Discovery order matters. Aliases come first because zone discovery takes them, and
            // zonesets need the zones.
            ArrayList members = new ArrayList();
            ArrayList zones = new ArrayList();
            ArrayList aliases = new ArrayList();

            // Fetch the zone alias configurations in source peer.

            aliases = ZoneAlias.discover(cmdHandler, members);

            // Similarly to get zones information.
            zones = cmdHandler.discoverZones(false, members, aliases);

            // Zonesets are discovered from the zones list, so this must run after zone discovery.
            ArrayList zonesets = ZoneSet.discover(cmdHandler, zones);

            // Fetch zone members information.
            members = ZoneMember.discover(cmdHandler, members);

            /*
             * Build zone command array using alias,zones and zoneset information collected from the given peer.
             */

            _fullZoneCmdList = dstCmdHandler.buildFullZoneCmdArray(zonesets,
                    zones, members, aliases, _targetVsan);

        }

        // if the full zone configration is empty.
        if (_fullZoneCmdList.size() <= 0) { throw new SnmpException(_srcPeer
                + " full zone configuration is empty."); }

        // Create the full zoning information on the target
        dstCmdHandler.CreateNewZDBFromFullZoneArray(_fullZoneCmdList,
                _targetVsan, this);
    }

    /**
     * This action is never polled. The work is started in startAction, and this action is passed
     * to CreateNewZDBFromFullZoneArray.
     */
    @Override
    public boolean isPollableAction() {
        return false;
    }

    /**
     * 
     * Purpose:This gives the description of current action
     * Inputs: None
     * Outputs: The string describing this action is returned. 
     */ 
    @Override
    public String toString() {
        return "Copy Zoneset to " + _dstPeer;
    }

}
