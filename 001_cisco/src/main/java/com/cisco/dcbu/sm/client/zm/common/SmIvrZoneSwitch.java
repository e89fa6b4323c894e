/*
 * Links the IVR zone switch model to the client's switch model. Discovery passes a prototype
 * instance, and buildIvrSwitchOb makes the objects it builds this subclass. Static helpers map
 * fabric switches and IVR switch records back to client Switch objects.
 */
package com.cisco.dcbu.sm.client.zm.common;

import com.cisco.dcbu.lib.mds.zm.IvrZoneSwitch;
import com.cisco.dcbu.lib.mds.zm.VersionPeer;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Switch;

import java.util.ArrayList;

public class SmIvrZoneSwitch extends IvrZoneSwitch {

    protected SmIvrZoneSwitch()
    {
        super();
    }

    protected SmIvrZoneSwitch(VersionPeer sw) throws SnmpException
    {
        super(sw);
    }

    /**
     * Collects switches that are not manageable MDS switches, plus manageable MDS switches older
     * than 2.1(0); a null switch array gives an empty list.
     */
    public static ArrayList getNonIvrNatAndNonManageableSwitches(Fabric f) {
		ArrayList list = new ArrayList();
		Switch[] sws = f.getSwitches();
		if( sws != null ) {
			for( int i=0; i<sws.length; i++ )
				if( sws[i].isMDS() && sws[i].isManageable() ) {
					if( sws[i].isVersionLessThan("2.1(0)"))
						list.add(sws[i]);
				}
				else list.add(sws[i]);
		}
		return list;
	}

	public static ArrayList discoverSwitchProperties(Fabric f) throws SnmpException
    {
        return discoverSwitchProperties(SmZoneUtil.getIvrCapableVersionPeers(f),
                                        new SmIvrZoneSwitch());
    }

    protected IvrZoneSwitch buildIvrSwitchOb(VersionPeer sw) throws SnmpException
    {
        return new SmIvrZoneSwitch(sw);
    }

    public Switch getSwitch()
    {
        return ClientController.findFabricSwitchByIpAddress(getPeer().getAddress());
    }

    public static ArrayList buildSwitchLFromIvrZoneSwitch(ArrayList ivrSwList)
    {
        ArrayList listSw = new ArrayList();
        for (int i=0; i<ivrSwList.size(); i++){
            // Matches on the switch peer's address; records without a matching fabric switch are
            // skipped, so the result can be shorter than the input.
            Switch sw=ClientController.getInstance().findFabricSwitchByIpAddress((((IvrZoneSwitch)(ivrSwList.get(i))).getVersionPeer()).getSwitchPeer().getAddress());
            if (sw != null)
                listSw.add(sw);
        }
        return listSw;
    }
}
