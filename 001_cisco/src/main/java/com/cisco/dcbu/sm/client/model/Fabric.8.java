package com.cisco.dcbu.sm.client.model;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.common.dto.FcPortAlias;
import com.cisco.dcbu.sm.common.dto.FcPortRNIDInfo;
import com.cisco.dcbu.sm.common.dto.PCMemberTrustSec;
import com.cisco.dcbu.sm.common.dto.VsanDomain;
import com.cisco.dcbu.sm.common.event.ChangedModelObject;
import com.cisco.dcbu.sm.common.model.CfsRegion;
import com.cisco.dcbu.sm.common.model.ClusterBase;
import com.cisco.dcbu.sm.common.model.ClusterInterfBase;
import com.cisco.dcbu.sm.common.model.ClusterMemberBase;
import com.cisco.dcbu.sm.common.model.EnclosureBase;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.Hba;
import com.cisco.dcbu.sm.common.model.IslBase;
import com.cisco.dcbu.sm.common.model.LicenseInfo;
import com.cisco.dcbu.sm.common.model.NpvLinkBase;
import com.cisco.dcbu.sm.common.model.ScsiTarget;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.model.VsanBase;
import com.cisco.dcbu.sm.common.model.ZoneBase;
import com.cisco.dcbu.sm.common.type.ClusterPK;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.GroupPK;
import com.cisco.dcbu.sm.common.type.IslPK;
import com.cisco.dcbu.sm.common.type.MacAddress;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.type.VsanFcIdKey;
import com.cisco.dcbu.sm.common.type.VsanFportKey;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.vi.model.HostSystem;
import java.io.Serializable;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Client-side fabric model. Handles property-change notifications for the
 * fabric's members (switches, VSANs, ISLs, end ports, enclosures, FC ports,
 * clusters and NPV links) and applies each change to the matching local
 * model object.
 */
public class Fabric extends AbstractMgmtDomain
{
    /**
     * Switches keyed by the string form of their management address in use. Entries are added only
     * when that address changes, and are never removed here.
     */
    private HashMap<String, Switch> _switchByIpAddress = new HashMap<String, Switch>();

    /* NPV */
    private HashMap<SwitchIntKey, NpvLink> _npvLinkByPCMemberSwitchIntKey = new HashMap<SwitchIntKey, NpvLink>();

    /**
     * Maps each port-channel member's switch-interface key, for both ends of the link, to the
     * parent ISL. It is kept in step when an ISL's children change.
     */
    private HashMap<SwitchIntKey, Isl> _islByPCMemberSwitchIntKey = new HashMap<SwitchIntKey, Isl>();

    /**
     * End ports keyed by WwnKey. Records of the end-port type are resolved through this map.
     */
    private HashMap<WwnKey, EndPort> _endPortByPK;

    /**
     * Authentication pool for switches manageable by the server. It has at least 1 thread and at
     * most the client's configured maximum, and its last argument is 20 * 1000L = 20000.
     */
    private static QueuedPooledThreadExecutor _fastExecutor =
        new QueuedPooledThreadExecutor("SwitchAuthenticationThreadPool", 1,
                          ClientController.getInstance().getMaxAuthThreadPoolSize(), 20 * 1000L);
    /**
     * Authentication pool for all other switches. With 1 thread, their authentications run one
     * after another. It uses the same thread name as the fast pool.
     */
    private static QueuedPooledThreadExecutor _slowExecutor =
        new QueuedPooledThreadExecutor("SwitchAuthenticationThreadPool", 1, 1, 20 * 1000L);

    /**
     * Applies a batch of server-side change records to the client model, one record at a time,
     * then fires the pending property-change events once for the whole batch. A record's property
     * id carries its object type in the high byte. When the target object is not yet known
     * locally, it is fetched from the server and added, and that record's value is not applied.
     * This fetch happens only while the server is active.
     */
    public void fabricMembersChanged(ChangedModelObject[] changes)
    {
        // A null or empty batch returns here, before the events at the end are fired, so it
        // produces no property-change events at all.
        if (changes == null || changes.length == 0)
            return;

        // Declared outside the loop because the debug logging after the type switch reports
        // whether a target object was resolved.
        AbstractModelObject obj = null;

        for (int i = 0; i < changes.length; i++) {
            // Each record has its own try block. A bad cast, a null unboxing or any other
            // exception is logged with that record and the loop moves on to the next one, so one
            // bad record never stops the rest of the batch.
            try {
                if (changes[i] != null) {

                    PKIf pk = changes[i].getPK();
                    short propId = changes[i]._propId;
                    // Keeps only the high byte of the id to pick the object type. For example,
                    // 1041 (0x0411) gives 0x0400 = 1024 (switch), and 1546 (0x060A) gives 0x0600 =
                    // 1536 (end port). Shifting right and back left is the same as masking with
                    // 0xFF00.
                    short attrType = (short) (((propId & 0xFF00) >> 8) << 8);

                    Serializable oval = changes[i].getOldValue();
                    Serializable nval = changes[i].getNewValue();

                    // Reset for every record so that an object resolved by an earlier record is
                    // not reported as the target of this one.
                    obj = null;
                    Switch sw;

                    switch (attrType) {

                    // Every branch of this inner switch, including its default, ends in continue.
                    // A break here would leave only the inner switch and fall through into the
                    // VSAN case below, so any new branch must also use continue.
                    case 512: // fabric attributes; applied without change logging
                        switch (propId) {
                        case 513:
                            setName((String) nval);
                            continue;
                        case 514:
                            setSeedSwitchKey((WwnKey) nval);
                            continue;
                        case 515:
                            // A null region is ignored here, and the seed keys are left as they
                            // were.
                            CfsRegion newCfsRegion = (CfsRegion) nval;

                            if (newCfsRegion != null) {
                                setRegionIvrSeedSwitchKey(newCfsRegion.getRegionId(), newCfsRegion.getIvrSeed());
                            }
                            continue;
                        case 516:
                            if (nval != null) {
                                CfsRegion newCfsRegionParam = (CfsRegion) nval;
                                setIvrEnforcedZoneSetName(
                                                          newCfsRegionParam.getRegionId(), newCfsRegionParam.getIvrEnfZoneSetName());
                            }
                            continue;
                        case 517:
                            if (nval != null) {
                                CfsRegion newCfsRegionParam = (CfsRegion) nval;
                                setIvrEnforcedZoneSetActivateTime(
                                                                  newCfsRegionParam.getRegionId(), newCfsRegionParam.getIvrEnfZoneSetActivateTime());
                            }
                            continue;
                        case 518:
                            if (nval != null) {
                                CfsRegion newCfsRegionParam = (CfsRegion) nval;
                                setIvrBaseEnforcedZones(newCfsRegionParam.getRegionId(), newCfsRegionParam.getIvrEnfZones());
                            }
                            continue;
                        case 519:
                            setPersistent((Boolean) nval);
                            continue;
                        case 520:
                            if (nval != null) {
                                CfsRegion newCfsRegionAliasSeedParam = (CfsRegion) nval;
                                int regionId = newCfsRegionAliasSeedParam.getRegionId();
                                // Region id -1 also sets the fabric-wide device-alias seed. The
                                // per-region entry for -1 is still written on the next line.
                                if (regionId == -1)
                                    setDeviceAliasSeedPK(newCfsRegionAliasSeedParam.getAliasSeed());
                                setRegionDeviceAliasSeedPK(regionId,
                                                          newCfsRegionAliasSeedParam.getAliasSeed());
                            }
                            continue;
                        case 521:
                            FcPortAlias oldAlias = (FcPortAlias) oval;
                            FcPortAlias newAlias = (FcPortAlias) nval;
                            // The old alias is removed before the new one is added, so a record
                            // that carries both acts as a replace. A null on either side gives a
                            // pure add or a pure remove.
                            if (oldAlias != null) {
                                removeDeviceAlias(oldAlias);
                            }
                            if (newAlias != null) {
                                addDeviceAlias(newAlias);
                            }
                            continue;
                        case 522:
                            setFcAlias((Boolean) nval);
                            continue;
                        case 523:
                            modifyGroups((GroupPK[]) oval, (GroupPK[]) nval);
                            continue;
                        case 524:
                            modifyClusters(pk, (String) oval, (String) nval);
                            continue;
                        case 525:
                            setCoexistSwitchPKs((HashMap) nval);
                            continue;
                        default:
                            continue;
                        }

                    case 768: // VSAN
                        {
                            // A VSAN unknown locally is fetched from the server and added. The
                            // break then skips the property switch, so this record's value is not
                            // applied to the new object.
                            obj = findVsanByPK(pk);
                            Vsan vsan = (Vsan) obj;
                            if (obj == null) {
                                if (ClientController.getInstance().isServerActive()) {
                                    VsanBase vsanBase = ClientController.getInstance().assertModelFacade()
                                        .findVsanByPK((VsanPK) pk);
                                    if (vsanBase != null) {
                                        obj = addVsan(vsanBase);
                                    }
                                }
                                break;
                            } else {
                                // When checkIsPresent returns true, the property switch is skipped
                                // for this record.
                                if (checkIsPresent(propId, obj, nval)) {
                                    break;
                                }
                            }

                            switch (propId) {
                            case 770:
                                vsan.setName((String) nval);
                                break;
                            case 771:
                                vsan.setAdminState((Byte) nval);
                                break;
                            case 772:
                                vsan.setOperState((Byte) nval);
                                break;
                            case 773:
                                vsan.setInterOperMode((Byte) nval);
                                break;
                            case 774:
                                vsan.setMtu((Integer) nval);
                                break;
                            case 775:
                                vsan.setLoadBalancingType((Byte) nval);
                                break;
                            case 776:
                                vsan.setInorderDelivery((Boolean) nval);
                                break;
                            case 777:
                                vsan.setNetworkDropLatency((Integer) nval);
                                break;
                            case 778:
                                vsan.setFiconState((Byte) nval);
                                break;
                            case 779:
                                vsan.setSegmented((Boolean) nval);
                                break;
                            case 780:
                                vsan.setFabricPK((FabricPK) nval);
                                break;
                            case 781:
                                vsan.setSeedSwitchKey((WwnKey) nval);
                                break;
                            case 782:
                                vsan.setFcAliasSeedSwitchKey((WwnKey) nval);
                                break;
                            case 783:
                                vsan.setEnforcedZoneSetName(((String) nval));
                                break;
                            case 784:
                                vsan.setEnforcedZoneSetActivateTime((Long) nval);
                                break;
                            case 785:
                                ((Vsan) obj).setBaseEnforcedZones((ZoneBase[]) nval);
                                break;
                            case 786:
                                FcPortAlias oldAlias = (FcPortAlias) oval;
                                FcPortAlias newAlias = (FcPortAlias) nval;
                                if (oldAlias != null) {
                                    vsan.removeFcAlias(oldAlias.getAlias());
                                }
                                if (newAlias != null) {
                                    vsan.addFcAlias(newAlias);
                                }
                                break;
                            }
                        }
                        break;

                    case 1024: // switch
                        {
                            // An unknown switch is added by its key, and this record's value is
                            // not applied. Nothing is added when the server is inactive, and the
                            // record is then logged as not found.
                            sw = findSwitchByPK(pk);

                            if (sw == null) {
                                if (ClientController.getInstance().isServerActive()) {
                                    obj = addSwitch((WwnKey) pk);
                                }
                                break;
                            }

                            obj = sw;

                            switch (propId) {

                            case 1025:
                                {
                                    // The return value is ignored here. Unlike the VSAN case, the
                                    // switch on the property still runs.
                                    checkIsPresent(propId, obj, nval);

                                    // Unboxing a null value throws, and the record is then logged
                                    // by the catch at the bottom. Authentication is queued only
                                    // for a true value.
                                    if ((Boolean) nval) {
                                        final Switch swtch = sw;
                                        Runnable authSw = new Runnable() {
                                                public void run() {
                                                    if(_logger.isDebugEnabled())
                                                        _logger.debug("authenticating switch - " + swtch);
                                                    swtch.authenticate();
                                                    if(_logger.isDebugEnabled())
                                                        _logger.debug("DONE authenticating switch - " + swtch);
                                                }
                                            };
                                        // Switches manageable by the server go to the multi-thread
                                        // pool. The rest queue on the single-thread pool and are
                                        // authenticated one at a time.
                                        if(sw.isManageableByServer()) {
                                            _fastExecutor.execute(authSw);
                                        } else {
                                            _slowExecutor.execute(authSw);
                                        }
                                    }
                                }
                                break;
                            case 1027:
                                sw.setSysName((String) nval);
                                break;
                            case 1028:
                                sw.setSysContact((String) nval);
                                break;
                            case 1029:
                                sw.setSysLocation((String) nval);
                                break;
                            case 1030:
                                sw.setSysLastBootTime((Long) nval);
                                break;
                            case 1031:
                                sw.setVersion((String) nval);
                                break;
                            case 1032:
                                sw.setSerialNumber((String) nval);
                                break;
                            case 1033:
                                sw.setNumFcPorts((Integer) nval);
                                break;
                            case 1034:
                                sw.setMDS((Boolean) nval);
                                break;
                            case 1035:
                                sw.setModelType((Integer) nval);
                                break;
                            case 1036:
                                sw.setModelName((String) nval);
                                break;
                            case 1037:
                                sw.setCardTypeInSlots((int[])nval);
                                break;
                            case 1038:
                                sw.setManageable((Boolean) nval);
                                break;
                            case 1039:
                                ((SwitchBase) sw._baseModelObject).setUnmanageableCause((String) nval);
                                break;
                            case 1040:
                                sw.setManagementAddresses((InetAddress[]) nval);
                                break;
                            case 1041:
                                sw.setManagementAddressInUse((InetAddress) nval);

                                // The key is the InetAddress string form. An existing key is never
                                // overwritten, and nothing here removes the old address of a
                                // switch that changes address, so both keys can map to the same
                                // switch.
                                if(nval != null && !_switchByIpAddress.containsKey(nval.toString())) {
                                    _switchByIpAddress.put(((InetAddress)nval).toString(), sw);
                                }

                                // Re-authentication is queued on every change of the address in
                                // use, including a change to null. It calls the overload with
                                // true, unlike the one in case 1025.
                                final Switch swtch = sw;
                                Runnable authSw = new Runnable() {
                                        public void run() {
                                            if(_logger.isDebugEnabled())
                                                _logger.debug("authenticating switch - " + swtch);
                                            swtch.authenticate(true);
                                            if(_logger.isDebugEnabled())
                                                _logger.debug("DONE authenticating switch - " + swtch);
                                        }
                                    };
                                if(sw.isManageableByServer()) {
                                    _fastExecutor.execute(authSw);
                                } else {
                                    _slowExecutor.execute(authSw);
                                }

                                break;
                            case 1042:
                                sw.setActiveSupPhysicalIndex((Integer) nval);
                                break;
                            case 1043:
                                sw.setStandbySupSlot((Integer) nval);
                                break;
                            case 1044:
                                sw.setStandbySupState((Integer) nval);
                                break;
                            case 1045:
                                sw.setConnUnitStatus((Integer) nval);
                                break;
                            case 1046:
                                sw.setFeatureFlags((boolean[]) nval);
                                break;

                            case 1047:
                                {
                                    VsanDomain oldDomain = (VsanDomain) oval;
                                    VsanDomain newDomain = (VsanDomain) nval;
                                    // A new domain always wins. The old VSAN is removed only when
                                    // no new domain is given.
                                    if (newDomain != null) {
                                        sw.addVsan(newDomain);
                                    } else if (oldDomain != null) {
                                        sw.removeVsan(oldDomain._vsanPK._id);
                                    }
                                }
                                break;
                            case 1048:
                                sw.setTrapRegistered((Boolean) nval);
                                break;
                            case 1049:
                                sw.setSyslogRegistered((Boolean) nval);
                                break;
                            case 1050:
                                sw.setIsLicenseViolation((Boolean) nval);
                                break;
                            case 1051:
                                sw.setLicenses((LicenseInfo[]) nval);
                                break;
                            case 1052:
                                sw.setSysDescr((String) nval);
                                break;
                            case 1053:
                                sw.setFcFeModuleId((Integer) nval);
                                break;
                            case 1054:
                                sw.setModuleIndexOffset((Integer) nval);
                                break;
                            case 1055:
                                sw.setTelnetEnabled((Boolean) nval);
                                break;
                            case 1056:
                                sw.setDeviceAliasMode((Integer) nval);
                                break;
                            case 1057:
                                sw.setSSHEnabled((Boolean) nval);
                                break;
                            case 1064:
                                sw.setNumEthPorts((Integer) nval);
                                break;
                            case 1065:
                                sw.setVlanByVsanMap((Map) nval);
                                break;
                            case 1066:
                                sw.setFCoECapable((Boolean) nval);
                                break;
                            case 1067:
                                sw.setDelayLinkEnabled((Boolean) nval);
                                break;
                            case 1068:
                                sw.setVsanZoneAttrs((Map) nval);
                                break;
                            case 1069:
                                sw.setSwitchLastBootTime((Long) nval);
                                break;
                            case 1071:
                                ((SwitchBase) sw._baseModelObject).setVdcId((Integer) nval);
                                break;
                            case 1072:
                                ((SwitchBase) sw._baseModelObject).setFCoECapability((Short) nval);
                                break;
                            case 1076:
                                ((SwitchBase) sw._baseModelObject).setFiconPortRange((byte[]) nval);
                                break;
                            }
                        }
                        break;

                    case 1280: // ISL
                        {
                            // ISLs are looked up by their first switch-interface key. A local
                            // object with no user object is treated as missing and fetched from
                            // the server again.
                            obj = findIslBySwitchIntKey(((IslPK) pk).getSwitchIntKey1(), false);

                            if ((obj == null) || obj.getUserObject() == null) {

                                if (ClientController.getInstance().isServerActive()) {
                                    IslBase islBase = ClientController.getInstance().assertModelFacade()
                                        .findIslBySwitchIntKey(((IslPK) pk).getSwitchIntKey1());
                                    if (islBase != null) {
                                        obj = addIsl(islBase);
                                    }
                                }
                                break;
                            } else {
                                // The key at that interface now belongs to a different ISL. The
                                // record is dropped and logged as not found.
                                if (!pk.equals(obj.getPK())) {
                                    //key has changed
                                    obj = null;
                                }
                            }

                            Isl isl = (Isl) obj;
                            if (isl == null)
                                break;

                            switch (propId) {

                            case 1282:
                                isl.setOperMode((Short) nval);
                                break;
                            case 1283:
                                ((Isl) obj).setOperStatusCause(((Short) nval).shortValue());
                                break;
                            case 1284:
                                isl.setVsanMembership((List) nval);
                                break;
                            case 1285:
                                ((Isl) obj).setAutoCreated((Boolean) nval);
                                break;
                            case 1286:
                                isl.setConfigChildCount((Short) nval);
                                break;

                            case 1287:
                                {
                                    // The old port-channel members must be unmapped before
                                    // setChildren replaces them. After the replacement,
                                    // getPCMemberLinks returns only the new members, so stale keys
                                    // would keep pointing at this ISL.
                                    if (isl.isPortChannel()) {
                                        if (isl.getNumPCMembers() > 0) { // process old member Isl

                                            List<AbstractFcLink> members = isl.getPCMemberLinks();

                                            for (int j = 0; j < members.size(); j++) {
                                                ChannelMemberIsl mem = (ChannelMemberIsl) members.get(j);
                                                IslPK islpk = (IslPK) mem.getPK();
                                                // Both ends of each member link are mapped, so both
                                                // ends are removed.
                                                _islByPCMemberSwitchIntKey.remove(islpk.getSwitchIntKey1());
                                                _islByPCMemberSwitchIntKey.remove(islpk.getSwitchIntKey2());
                                            }
                                        }
                                    }

                                    isl.setChildren((List) nval);

                                    // Both ends of each new member link are mapped to the parent
                                    // ISL, so a lookup from either switch's interface finds the
                                    // port channel.
                                    if (isl.isPortChannel()) {
                                        if (isl.getNumPCMembers() > 0) { // add new member Isl
                                            List<AbstractFcLink> members = isl.getPCMemberLinks();
                                            for (int j = 0; j < members.size(); j++) {
                                                ChannelMemberIsl mem = (ChannelMemberIsl) members.get(j);
                                                IslPK islpk = (IslPK) mem.getPK();
                                                _islByPCMemberSwitchIntKey.put(islpk.getSwitchIntKey1(), isl);
                                                _islByPCMemberSwitchIntKey.put(islpk.getSwitchIntKey2(), isl);
                                            }
                                        }
                                    }
                                }
                                break;
                            case 1288:
                                ((Isl) obj).setSpeed((Long) nval);
                                break;
                            case 1289:
                                ((Isl) obj).setFiconAddresses((Integer) nval);
                                break;

                            case 1290:
                                ((Isl) obj).setFcConnectorType((Short) nval);
                                break;
                            case 1292:
                                ((Isl) obj).setFcspAuthenticated((Boolean) nval);
                                break;

                            case 1293:
                                ((Isl) obj).setEspSecure((Boolean) nval);
                                break;

                            case 1294:
                                ((Isl) obj).setEspReady((Boolean) nval);
                                break;

                            case 1295:
                                {
                                    // The TrustSec entry is stored under the pair's ifIndex key,
                                    // and any earlier entry for that key is replaced only as
                                    // addTrustSec allows.
                                    PCMemberTrustSec pcTS = (PCMemberTrustSec) nval;
                                    ((Isl) obj).getIslBase().addTrustSec(pcTS.getIfIndexPair(), pcTS);
                                }
                                break;
                            }

                            // This runs after every ISL property has been applied, and its result
                            // is ignored.
                            checkIsPresent(propId, obj, nval);
                        }
                        break;

                    case 1536: // end port
                        // The map is keyed by the end port's WwnKey.
                        EndPort ep = _endPortByPK.get(pk);
                        obj = ep;
                        // An auto-alias change on a known end port skips checkIsPresent and the
                        // change logging. When the end port is unknown, the record takes the fetch
                        // path below instead.
                        if (ep != null && propId == 1546) {

                            ep.setAutoAlias((String) nval);
                            continue;

                        } else {
                            // A newly added end port does not get this record's value.
                            if (ep == null) {
                                if (ClientController.getInstance().isServerActive()) {
                                    obj = ep = addEndPort((WwnKey) pk);
                                }
                                break;
                            } else {
                                if (checkIsPresent(propId, obj, nval)) {
                                    break;
                                }
                            }

                            obj = ep;

                            switch (propId) {

                            case 1538:
                                ep.setNodeWwn((Wwn) nval);
                                break;
                            case 1539:
                                ep.setfWwn((byte[]) nval);
                                break;
                            case 1540:
                                ep.setSymPortName((String) nval);
                                break;
                            case 1541:
                                ep.setSymNodeName((String) nval);
                                break;
                            case 1542:
                                ep.setNodeIpAddress((String) nval);
                                break;
                            case 1543:

                                SwitchIntKey newPK = (SwitchIntKey) nval;
                                // A null key, or a key with no switch, marks the end port as not
                                // present. Its old key and hub are left in place.
                                if (newPK == null || newPK._swPK == null) {
                                    // dead end port
                                    ep.setPresent(false);
                                } else {
                                    // moving endport even if old is null (add)
                                    SwitchIntKey oldPK = ep.getSwitchIntKey();
                                    boolean differentSwitch = GenUtil.equals(oldPK._swPK, newPK._swPK) == false;
                                    boolean differentIndex  = oldPK._index != newPK._index;
                                    // adjust hub membership
                                    if(ep.getHub() != null && (differentSwitch || differentIndex)) {
                                        removeEndPortHub(ep);
                                    }
                                    ep.setFPortPK(newPK);
                                    addEndPortHub(ep, oldPK);
                                }
                                break;
                            case 1544:
                                ep.setVsanFcIds((VsanFcIdKey[]) nval);
                                break;
                            case 1545:
                                // The enclosure is looked up only in the local model. If it is not
                                // found, the end port gets a null enclosure.
                                Enclosure encl = findEnclosureByPK((NameKey)nval);
                                ep.setEnclosure(encl);
                                break;
                            case 1547:
                                ep.setOperStatusCause((Short) nval);
                                break;
                            case 1548:
                                ep.setLoop((Boolean) nval);
                                break;
                            case 1549:
                                ep.setFc4Type((int[]) nval);
                                break;
                            case 1550:
                                ep.setFc4Feature((Integer) nval);
                                break;
                            case 1551:
                                ep.setFiconAddress((Short) nval);
                                break;
                            case 1552:
                                ep.setIfName((String) nval);
                                break;
                            case 1553:
                                ep.setSpeed((Long) nval);
                                break;

                            case 1554:
                                ep.setFiconRNIDInfo((FcPortRNIDInfo) nval);
                                break;
                            case 1555:
                                ep.setVsanFports((VsanFportKey[]) nval);
                                break;
                            case 1556:
                                ep.setVFCBindTo((String) nval);
                                break;
                            case 1557:
                                ep.setServiceProfile((String) nval);
                            }
                        }
                        break;

                    case 1792: // enclosure
                    // Type 3840 is handled exactly like an enclosure.
                    case 3840:
                        obj = findEnclosureByPK(pk);
                        Enclosure enclosure = (Enclosure) obj;
                        // An unknown enclosure is added through San. This break leaves the outer
                        // switch, so checkIsPresent below runs only for enclosures that were
                        // already known.
                        if (obj == null) {
                            if (ClientController.getInstance().isServerActive()) {
                                EnclosureBase enclosureBase = ClientController.getInstance().assertModelFacade()
                                    .findEnclosureByPK((NameKey) pk);
                                if (enclosureBase != null) {
                                    obj = San.getInstance().addEnclosure(enclosureBase);
                                }
                            }
                            break;
                        } else {
                            enclosure.getVHost();
                            switch (propId) {

                            case 1794:
                                // Renaming goes through the San singleton, not through a setter on
                                // the enclosure.
                                San.getInstance().renameEnclosure(enclosure, (String) nval);
                                break;
                            case 1795:
                                enclosure.setType((Integer) nval);
                                break;
                            case 1796:
                                enclosure.setIpAddress((String) nval);
                                break;
                            case 1797:
                                enclosure.setVendor((String) nval);
                                break;
                            case 1798:
                                enclosure.setModel((String) nval);
                                break;
                            case 1799:
                                enclosure.setVersion((String) nval);
                                break;
                            case 1800:
                                enclosure.setDMPath((String) nval);
                                break;
                            case 1801:
                                enclosure.setOSInfo((String) nval);
                                break;
                            case 1802:
                                // Remove if old is not null and new is null
                                if (nval == null && oval != null) {
                                    EndPort port = findEndPortByPK((WwnKey) oval);
                                    if (port != null) {
                                        enclosure.removeMember(port);
                                    }
                                }

                                // Add if new is not null and old is null
                                else if (nval != null && oval == null) {
                                    EndPort port = findEndPortByPK((WwnKey) nval);
                                    if (port != null) {
                                        enclosure.addMember(port);
                                    }
                                }
                                break;

                            case 1803:
                                enclosure.setScsiTarget((ScsiTarget) nval);
                                break;

                            case 1804:
                                enclosure.setHBAs((Hba[]) nval);
                                break;
                            case 1806:
                                enclosure.setNumVms((Integer) nval);
                                break;
                            case 1807:
                                enclosure.setServiceProfile((String) nval);
                                break;
                            case 1808:
                                enclosure.setServerBlade((String) nval);
                                break;
                            case 1809:
                                enclosure.setVHost((HostSystem) nval);
                            }
                        }

                        // Its result is ignored. It runs for every property of a known enclosure,
                        // including ids that matched no case.
                        checkIsPresent(propId, obj, nval);
                        break;

                    case 2048: // FC port
                        FcPortBase fcPortBase = null;
                        SwitchIntKey switchIntKey = null;
                        // FC ports are addressed by switch and ifIndex. The switch must already be
                        // known locally, because it is never fetched here.
                        if (pk instanceof SwitchIntKey) {
                            switchIntKey = (SwitchIntKey) pk;
                            sw = findSwitchByPK(switchIntKey.getSwitchKey());
                            if (sw == null) {
                                _logger.error("fabricMembersChanged FcPortBase's switch NOT found " + switchIntKey);
                                break;
                            }

                            fcPortBase = sw.findFCPort(switchIntKey.getIfindex());
                            if (fcPortBase == null) {
                                // A port the switch doesn't know yet is added, and this record's
                                // value is not applied.
                                fcPortBase = addFCPort(switchIntKey);

                                if (fcPortBase == null) {
                                    // null is not expected in any circumstance
                                    _logger.error("fabricMembersChanged FcPortBase NOT found " + switchIntKey);
                                }
                                break;
                            }

                            switch (propId) {

                            case 2049:
                                fcPortBase.setPresent((Boolean) nval);
                                break;

                            case 2050:
                                fcPortBase.setIfname((String) nval);
                                break;

                            case 2051:
                                fcPortBase.setIfType((Integer) nval);
                                break;

                            case 2052:
                                fcPortBase.setIfSpeed((Long) nval);
                                break;

                            case 2053:
                                fcPortBase.setParent((Integer) nval);
                                break;

                            case 2054:
                                fcPortBase.setFWwn((Wwn) nval);
                                break;

                            case 2056:
                                fcPortBase.setOperStatusCause((Short) nval);
                                break;

                            case 2057:
                                fcPortBase.setTrunkMode((Byte) nval);
                                break;

                            case 2058:
                                fcPortBase.setFiconAddress((Integer) nval);
                                break;

                            case 2059:
                                fcPortBase.setVsans((List) nval);
                                break;

                            case 2060:
                                fcPortBase.setSMEState((Short) nval);
                                break;

                            case 2061:
                                fcPortBase.setClusterId((String) nval);
                                break;

                            case 2062:
                                fcPortBase.setFcConnectorType((Short) nval);
                                break;

                            case 2063:
                                fcPortBase.setIfDescr((String) nval);
                                break;

                            case 2064:
                                fcPortBase.setIOAState((Short) nval);
                                break;

                            case 2069:
                                fcPortBase.setVfcBindType((Short) nval);
                                break;

                            case 2070:
                                fcPortBase.setVfcBindMacAddress((MacAddress) nval);
                                break;

                            case 2073:
                                fcPortBase.setVFCBindTo((String) nval);
                                break;

                            case 2077:
                                fcPortBase.setVfcBindIfindex((Integer) nval);
                                break;

                            case 2078:
                                fcPortBase.setIfOperStatus((Short) nval);
                                break;

                            default:
                            }
                        } else {
                            _logger.error("fabricMembersChanged FcPortBase's pk NOT instanceof SwitchIntKey");
                        }
                        break;

                    // Type 2304 is accepted and dropped. obj stays null, so the record is logged
                    // as not found.
                    case 2304:
                        break;

                    case 2560: // cluster
                        // An unknown cluster is fetched and added, and this record's value is not
                        // applied.
                        Cluster cluster = findClusterByPK(pk);
                        if (cluster == null) {
                            if (ClientController.getInstance().isServerActive()) {
                                ClusterBase clusterBase = ClientController.getInstance().assertModelFacade()
                                    .findClusterByPK((ClusterPK) pk);
                                if (clusterBase != null) {
                                    cluster = addCluster(clusterBase);
                                }
                            }
                            break;
                        }

                        switch (propId) {
                        case 2562:
                            cluster.setFabricPK((FabricPK) nval);
                            break;
                        case 2563:
                            cluster.setState((Short) nval);
                            break;
                        case 2564:
                            cluster.setMasterInetAddrType((Short) nval);
                            break;
                        case 2565:
                            cluster.setMasterIPAddr((String) nval);
                            break;
                        case 2566:
                            cluster.setClusterInterfs((ClusterInterfBase[]) nval);
                            break;
                        case 2567:
                            cluster.setClusterMembers((ClusterMemberBase[]) nval);
                            break;
                        default:
                        }
                        break;

                        /* NPV */

                    case 3072:
                        {
                            // NPV links are looked up by their F-port key. A local link with no
                            // user object is treated as missing and fetched from the server again.
                            NpvLink npvl = findNpvLinkByFportKey((SwitchIntKey) pk);

                            obj = npvl;
                            if ((npvl == null) || npvl.getUserObject() == null) {

                                if (ClientController.getInstance().isServerActive()) {
                                    NpvLinkBase npvlBase = ClientController.getInstance().assertModelFacade()
                                        .findNpvLinkByFPortPK((SwitchIntKey) pk);
                                    if (npvlBase != null) {
                                        obj = npvl = addNpvLink(npvlBase);
                                    }
                                }
                                break;
                            }

                            switch (propId) {

                            case 3074:
                                // The cause can arrive either as a Short or as an Integer. Any
                                // other type fails the cast and is logged by the catch.
                                if (nval instanceof Short) {
                                    npvl.setOperStatusCause(((Short) nval).shortValue());
                                } else {
                                    npvl.setOperStatusCause((Integer) nval);
                                }
                                break;
                            case 3075:
                                npvl.setSpeed((Long)nval);
                                break;
                            case 3076:
                                npvl.setVsanMembership((List) nval);
                                break;
                            case 3080:
                                {
                                    // The same order as for ISL port channels: unmap the old
                                    // members, replace the children, then map the new members.
                                    // Only each member's own F-port key is mapped.
                                    if (npvl.isPortChannel()) {
                                        if (npvl.getNumPCMembers() > 0) { // process old member NpvLink

                                            List members = npvl.getPCMemberLinks();

                                            for (int j = 0; j < members.size(); j++) {
                                                ChannelMemberNpvLink mem = (ChannelMemberNpvLink) members.get(j);
                                                SwitchIntKey fPortPK = (SwitchIntKey) mem.getPK();
                                                _npvLinkByPCMemberSwitchIntKey.remove(fPortPK);
                                            }
                                        }
                                    }
                                    npvl.setChildren((List) nval);

                                    if (npvl.isPortChannel()) {
                                        if (npvl.getNumPCMembers() > 0) { // add new member NpvLink
                                            List members = npvl.getPCMemberLinks();
                                            for (int j = 0; j < members.size(); j++) {
                                                ChannelMemberNpvLink mem = (ChannelMemberNpvLink) members.get(j);
                                                SwitchIntKey fPortPK = (SwitchIntKey) mem.getPK();
                                                _npvLinkByPCMemberSwitchIntKey.put(fPortPK, npvl);
                                            }
                                        }
                                    }
                                }
                                break;
                            case 3077:
                                npvl.setNpPortPK((SwitchIntKey) nval);
                                break;
                            case 3078:
                                npvl.setNpPortWwn((Wwn)nval);
                                break;
                            case 3079:
                                npvl.setConfigChildCount((Short) nval);
                                break;
                            case 3081:
                                npvl.setOperMode((Short) nval);
                                break;
                            case 3082:
                                npvl.setAutoCreated((Boolean) nval);
                                break;
                            }

                            // This runs after every NPV link property has been applied, and its
                            // result is ignored.
                            checkIsPresent(propId, obj, nval);

                        }
                        break;

                    default:
                        // Unknown types are reported only while tracing is on. Otherwise they are
                        // skipped silently, apart from the not-found debug line below.
                        if (ClientController.isTrace()) {
                            ClientController.trace("Unknown type changed : " + attrType + ": " + changes[i].getClass().getName()
                                                   + ": " + changes[i]);
                        }
                        break;
                    }

                    // A non-null obj means a local target was resolved or added. Records of the
                    // fabric type, and the end-port auto-alias, never reach this point.
                    if (obj != null) {
                        if(_logger.isDebugEnabled())
                            _logger.debug("CHANGED: " + changes[i] + " ::: " + propId + " : " + oval + " -> "
                                          + nval);
                    } else if(_logger.isDebugEnabled()) {
                        _logger.debug("Couldn't find(CHANGED): " + changes[i] + " ::: " + propId + " : " + oval + " -> "
                                      + nval);
                    }
                } // if (changes[i] != null)
            } catch (Exception ex) {
                _logger.error("Error in fabricMemeberChanged " + changes[i], ex);
            }
        } // for (int i = 0; i < changes.length; i++)

        // The fabric's events fire first and the San's second, once per batch. They also fire when
        // some records failed.
        firePropertyChangeEvents();
        San.getInstance().firePropertyChangeEvents();
    }

}
