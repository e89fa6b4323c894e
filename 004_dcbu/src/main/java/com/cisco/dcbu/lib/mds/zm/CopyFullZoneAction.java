/*
 * Copies a complete zone configuration onto one VSAN of a destination switch. The commands come
 * either from the constructor or, when none were given, from discovering aliases, zones, zone sets
 * and members on a source switch during startAction. startAction checks the destination version
 * and picks IVR or non-IVR capabilities by whether the source VSAN is -1. It then builds a command
 * handler per switch and gives the command list to the destination handler, with this action as
 * the callback owner.
 */
package com.cisco.dcbu.lib.mds.zm;

import com.cisco.dcbu.lib.snmp.SnmpException;

import java.util.ArrayList;

/** This class encapsulates the full zone copy action
 */
public class CopyFullZoneAction extends AbstractMdsAction
{
    private VersionPeer _srcPeer;
    private VersionPeer _dstPeer;

private int _sourceVsan;
    private int _targetVsan;
    /**
     * Null until startAction builds it from the source peer; when the list constructor fills it,
     * no source discovery runs.
     */
    private ArrayList _fullZoneCmdList;
    private StatusIf _statusIf;

    /**
     * Shared by both public constructors, each of which then sets only one of the source peer or
     * the command list.
     */
    private CopyFullZoneAction(PollerCallbackIf callback, StatusIf statusIf,
				VersionPeer destinationPeer,
				int sourceVsan, int targetVsan)
    {
        super(callback);
        _dstPeer = destinationPeer;
        _sourceVsan = sourceVsan;
        _targetVsan = targetVsan;
        _statusIf = statusIf;
    }

    /**
       Creates a copy full zone action.
    */
    public CopyFullZoneAction(PollerCallbackIf callback, StatusIf statusIf,
				VersionPeer sourcePeer,
                                VersionPeer destinationPeer,
				int sourceVsan, int targetVsan)
    {
        this(callback, statusIf, destinationPeer,sourceVsan, targetVsan);
		_srcPeer = sourcePeer;
    }

    /**
       Creates a copy full zone action from a full zone command array
    */
    public CopyFullZoneAction(PollerCallbackIf callback, StatusIf statusIf,
				ArrayList list,VersionPeer destinationPeer,
                                int sourceVsan, int targetVsan)
    {
        this(callback, statusIf, destinationPeer,sourceVsan, targetVsan);
		_fullZoneCmdList = list;
    }

    @Override
    public void startAction() throws SnmpException
    {
        // first check that the destination switch version supports copying
        if(_dstPeer.version.toString().compareTo("1.3") < 0)
        {
            throw new SnmpException("Copy zoneset feature is supported for switches with version 1.3 and higher");
        }
        if(_sourceVsan == -1 && _dstPeer.version.toString().compareTo("1.3") < 0)
        {
            throw new SnmpException("The " + _dstPeer +
			    			" is not IVR capable.");
        }
        // A source VSAN of -1 selects IVR mode and the IVR capability. Any other value uses the
        // non-IVR capability and checks smart zoning on the target VSAN.
        ZoneCapability dstCap = (_sourceVsan == -1)
			? _dstPeer.getIvrCapability()
			: _dstPeer.getNonIvrCapability();
        // Smart zoning status is read live from the destination switch for the target VSAN before
        // getCommandHandler is called, so the capability it receives carries the current state.
        if (_sourceVsan != -1 && dstCap.isSmartZoningSupported()) {
            boolean smartZoningEnabled = ZoneUtil.isSmartZoningVsanActivated(_dstPeer.getSwitchPeer(), _targetVsan);
            dstCap.setSmartZoningStatus(smartZoningEnabled);
        }
        CommandHandler dstCmdHandler = ZoneUtil.getCommandHandler(dstCap, _sourceVsan, _dstPeer, _statusIf);

        if(_fullZoneCmdList == null)
        {
            ZoneCapability cap = (_sourceVsan == -1)
					? _srcPeer.getIvrCapability()
					: _srcPeer.getNonIvrCapability();

            if (_sourceVsan != -1 && cap.isSmartZoningSupported()) {
                boolean smartZoningEnabled = ZoneUtil.isSmartZoningVsanActivated(_srcPeer.getSwitchPeer(), _sourceVsan);
                cap.setSmartZoningStatus(smartZoningEnabled);
            }
            CommandHandler cmdHandler = ZoneUtil.getCommandHandler(cap, _sourceVsan, _srcPeer, _statusIf);
            ArrayList members = new ArrayList();
            ArrayList zones = new ArrayList();
            ArrayList aliases = new ArrayList();

            // Discovery order matters: alias discovery fills members, zone discovery uses both
            // members and aliases, and zone sets are resolved against the discovered zones.
            aliases = ZoneAlias.discover(cmdHandler,members);
            zones = cmdHandler.discoverZones(false,members,aliases);
            ArrayList zonesets = ZoneSet.discover(cmdHandler,zones);
            //must rediscover members because old members array is tainted
            members = ZoneMember.discover(cmdHandler,members);

            // The destination handler builds the commands from its own capability and the target
            // VSAN, not the source's.
            _fullZoneCmdList = dstCmdHandler.buildFullZoneCmdArray(zonesets,
                                    zones, members, aliases, _targetVsan);
        }
        // An empty list, whether supplied or discovered, ends the action with an SnmpException
        // instead of creating an empty zone database.
        if(_fullZoneCmdList.size() > 0 )
        {
            dstCmdHandler.CreateNewZDBFromFullZoneArray(_fullZoneCmdList,
                                                    _targetVsan, this);
         } else
         {
            throw new SnmpException(_srcPeer + " full zone configuration is empty.");
         }
    }

    public boolean isPollableAction()
    {
        return false;
    }

    @Override
    public String toString()
    {
        return "Copy Zoneset to " + _dstPeer;
    }
}
