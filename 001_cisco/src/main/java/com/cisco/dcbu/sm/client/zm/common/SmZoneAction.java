/*
 * Binds the zone action library to the client model. It keeps the selected Switch and Vsan,
 * supplies SmZoneData as its zone data, and builds VersionPeer entries for the VSAN's switches.
 * The public setVsanSwitch stores the pair, and the protected no-argument overload forwards that
 * stored pair into SmZoneData. refreshDevice asks the server to rediscover zoning for the fabric,
 * or rediscovers locally when there is no server facade. Static helpers check VSAN lists before
 * IVR activation.
 */
package com.cisco.dcbu.sm.client.zm.common;

import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.lib.mds.zm.AbstractMdsAction;
import com.cisco.dcbu.lib.mds.zm.IvrCfsZoneActivationAction;
import com.cisco.dcbu.lib.mds.zm.PollerManager;
import com.cisco.dcbu.lib.mds.zm.StatusIf;
import com.cisco.dcbu.lib.mds.zm.VersionPeer;
import com.cisco.dcbu.lib.mds.zm.Zone;
import com.cisco.dcbu.lib.mds.zm.ZoneAction;
import com.cisco.dcbu.lib.mds.zm.ZoneAlias;
import com.cisco.dcbu.lib.mds.zm.ZoneSet;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.ServerConnection;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.common.dto.DiscoveryType;
import com.cisco.dcbu.sm.common.model.AbstractSwitchBase;
import com.cisco.dcbu.sm.common.rif.ModelFacadeRif;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The SmZoneAction class is a ZoneAction bound to a switch and VSAN
 * of the client model.
 */
public class SmZoneAction extends ZoneAction
{
    public SmZoneAction(StatusIf dialog, ArrayList ivrSwLst, int regionId) {
        super(dialog, ivrSwLst, regionId);
    }

    @Override
    protected void createZoneData() {
        // The casts to SmZoneData elsewhere in this class depend on this type.
        _zoneData = new SmZoneData();
    }

    /**
     * Stores the vsan and switch and builds VersionPeer objects for the
     * manageable, non-NPV switches of the vsan.
     *
     * @param sw the switch
     * @param vsan the vsan
     */
    public void setVsanSwitch(Switch sw, Vsan vsan) throws SnmpException
    {
        _sw = sw;
        _vsan = vsan;

        ArrayList verPeerLst = new ArrayList();

        if (vsan != null) {
            Switch[] sws = vsan.getSwitches();

            if (sws != null) {
                for (int i=0; i < sws.length; i++) {
                    // Unmanageable switches and switches with NPV enabled get no VersionPeer.
                    if (sws[i].isManageable() &&
                        !sws[i].isFeatureEnabled(AbstractSwitchBase.Feature.NPV.flag())) {
                        verPeerLst.add(new VersionPeer(
                                SmZoneUtil.getSwitchPeer(sws[i]),
                                new SwitchVersion(sws[i].getVersion()),
                                sws[i], sws[i].getName(),
                                sws[i].isManageable()));
                    }
                }
            }
        }

        // When vsan is null, -1 is passed as the VSAN id and the peer list stays empty.
        super.setVsanSwitch(SmZoneUtil.buildVersionnPeer(sw),
                vsan != null ? (int)vsan.getId() : -1, verPeerLst);
    }

    /**
     * _sw and _vsan stay null until the public setVsanSwitch has run.
     */
    @Override
    protected void setVsanSwitch() throws SnmpException  {
        ((SmZoneData)_zoneData).setVsanSwitch(_sw, _vsan, _dialog);
    }

    public Vsan getVsan() {
        return _vsan;
    }

    public Switch getSwitch() {
        return _sw;
    }
    
    /**
     * Both translation getters delegate to SmZoneData.
     */
    public ArrayList getTranslatedZoneMembers(Zone az) {
        return ((SmZoneData)_zoneData).getTranslatedZoneMembers(az);
    }
    
    public ArrayList getTranslatedZoneAliasMembers(ZoneAlias az) {
        return ((SmZoneData)_zoneData).getTranslatedAliasMembers(az);
    }

    @Override
    protected void refreshDevice() {
        // Exceptions from either path are caught and discarded, so this method never throws.
        try {
            Fabric f =  ClientController.getInstance().getFabric();
            ModelFacadeRif modelFacadeRif = ServerConnection.getInstance().
            getModelFacadeRif();
            // The server path requests a zone-only on-demand discovery keyed by the fabric's
            // primary key. Without a facade, the whole fabric is rediscovered locally.
            if(modelFacadeRif != null) {
                modelFacadeRif.rediscoverFabric(f.getFabricBase().getPK(),
                        DiscoveryType.FABRIC_ON_DEMAND_ZONE_ONLY);
            }
            else {
                ClientController.getInstance().getFabric().rediscover();
            }
        } catch (Exception exx) {

        }
    }

    /**
     * Each VSAN whose getEnforcedZoneSetName() is null is listed after a newline in an
     * SnmpException. Example: VSANs 10 and 20 with only 20 lacking an active zoneset throw with
     * VSAN 20 named. An empty list passes.
     */
    public static void validateVsansForIVR(ArrayList vsanList) throws
    SnmpException {
        StringBuffer vsanBuf = new StringBuffer("Following VSANs do not " +
        "have active zoneset. " +
        "IVR activation will fail. ");

        StringBuffer vsanInfo = new StringBuffer();

        for (int i=0; i < vsanList.size(); i++) {
            Vsan v = (Vsan)vsanList.get(i);

            if (v.getEnforcedZoneSetName() == null) {
                vsanInfo.append(v.toString() + " ");
            }
        }

        if (vsanInfo.length() > 0) {
            vsanBuf.append("\n" + vsanInfo.toString());
            throw new SnmpException(vsanBuf.toString());
        }
    }

    /**
     * Maps each vsan to the domain ids of its switches that were already
     * seen on an earlier switch.
     */
    public static HashMap validateDomainsForIVR(ArrayList vsanList) throws
    SnmpException  {
        // One domains list is shared across all VSANs, so a repeat can come from a different VSAN,
        // and only later occurrences are recorded. Example: VSAN 10 has domains 5 and 6, and VSAN
        // 20 has domain 5, giving {VSAN 20: [5]}. With no repeats, the map is empty.
        ArrayList domains = new ArrayList();

        HashMap map = new HashMap();
        for (int i=0; i < vsanList.size(); i++) {
            Vsan v = (Vsan)vsanList.get(i);
            Switch[] switches = v.getSwitches();

            if (switches != null) {
                for (int j=0; j < switches.length; j++) {
                    Integer did = new Integer(switches[j].getDomainId(v.getId()));

                    // contains compares Integer values with equals, so equal domain ids match even
                    // though they are separate objects.
                    if (domains.contains(did)) {
                        ArrayList list = (ArrayList)map.get(v);
                        if (list == null) {
                            list = new ArrayList();
                        }
                        list.add(did);
                        map.put(v, list);
                    } else {
                        domains.add(did);
                    }
                }
            }
        }

        return map;
    }
    
    @Override
    protected void updateCommitForAction(AbstractMdsAction act) {
        // Only an IVR CFS activation action with a successful commit leads to updateCommit. Every
        // other action is ignored.
        if (act instanceof IvrCfsZoneActivationAction) {
            if (((IvrCfsZoneActivationAction)act).isCommitSuccessful()) {
                updateCommit();
            }
        } 
    }
    
    protected void buildActivationAction(ZoneSet zs, boolean activate,PollerManager manager) throws SnmpException {
        // No CFS switch list is passed, and this action serves as the poller callback.
        SmZoneActivationAction.createAction(getCmdHandler(),zs, activate, manager, this, _createActiveZoneset, null);
    }

    protected Switch _sw;
    protected Vsan _vsan;
}
