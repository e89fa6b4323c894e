package com.cisco.dcbu.sm.client.model;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.common.dto.FcPortAlias;
import com.cisco.dcbu.sm.common.model.EnclosureBase;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.model.FabricBase;
import com.cisco.dcbu.sm.common.model.IslBase;
import com.cisco.dcbu.sm.common.model.VsanBase;
import com.cisco.dcbu.sm.common.type.IslPK;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.type.VsanFcIdKey;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * A fabric keeps lookup maps for its VSANs, ISLs, end ports and device aliases, and queues change
 * events once init is done.
 */
public class Fabric extends AbstractMgmtDomain {
    private HashMap<SwitchIntKey, Isl> _islBySwitchIntKey = new HashMap<>();
    private HashMap<SwitchIntKey, Isl> _islByPCMemberSwitchIntKey = new HashMap<>();
    /**
     * _endPortByPK, _deviceAliasByName, _deviceAliasByWwn and _vsanByPK are not created here. They
     * must be assigned before the add and remove methods run, since those methods use them
     * directly and as locks.
     */
    private HashMap<WwnKey, EndPort> _endPortByPK;
    private HashMap<String, DeviceAlias> _deviceAliasByName;
    private HashMap<Wwn, DeviceAlias> _deviceAliasByWwn;
    private HashMap<Wwn, EndPort> _endPortByNodeWwn = new HashMap<>();
    private HashMap<SwitchIntKey, EndPort> _endPortBySwitchIntKey = new HashMap<>();
    private HashMap<VsanFcIdKey, EndPort> _endPortByVsanFcId = new HashMap<>();
    private HashMap<String, EndPort> _endPortByIscsiName = new HashMap<>();
    private ArrayList<IslBase> danglingIsls = new HashedArrayList<>();
    private HashMap<VsanPK, Vsan> _vsanByPK;
    private HashMap<Integer, Vsan[]> _vsanById = new HashMap<>();
    private FabricBase _fabricBase;

    private Vsan addVsan(VsanBase vsanBase) {
        if (vsanBase == null || !vsanBase.getFabricPK().equals(getPK()))
            return null;
        VsanPK vsanPK = (VsanPK) vsanBase.getPK();
        Vsan vsan;
        // Find or create under the _vsanByPK lock, so two calls with the same key share one Vsan
        // instead of each making their own.
        synchronized (_vsanByPK) {
            if ((vsan = _vsanByPK.get(vsanPK)) == null) {
                _vsanByPK.put(vsanPK, vsan = new Vsan(vsanBase, this));
            }
        }
        // update vsansById
        Integer vid = new Integer(vsanPK._id);
        // _vsanById maps one VSAN id to every Vsan in this fabric that carries it; more than one
        // entry means the VSAN is segmented. The array is never changed in place. A longer copy
        // replaces it, so a caller holding the old array never sees it half filled. Example: id 10
        // holds [a]; adding b stores a new array [a, b].
        Vsan[] vsans = _vsanById.get(vid);
        if (vsans != null && vsans.length > 0) {
            Vsan[] newVsans = new Vsan[vsans.length + 1];
            System.arraycopy(vsans, 0, newVsans, 0, vsans.length);
            newVsans[vsans.length] = vsan;
            synchronized (_vsanById) {
                _vsanById.put(vid, newVsans);
            }
        } else {
            synchronized (_vsanById) {
                _vsanById.put(vid, new Vsan[] { vsan });
            }
        }
        // add PropertyChangeEvent if already inited
        if (inited()) {
            addPropertyChangeEvent(new PropertyChangeEvent(this, "vsanAdded", null, vsan));
            San.getInstance().addPropertyChangeEvent(new PropertyChangeEvent(this, "vsanAdded", null, vsan));
            San.getInstance().firePropertyChangeEvents();
        }
        return vsan;
    }

    public Object removeVsan(PKIf pk) {
        VsanPK vsanPK = (VsanPK) pk;
        if (vsanPK == null)
            return null;
        Integer vid = new Integer(vsanPK._id);
        Vsan[] vsans = null;
        synchronized (_vsanById) {
            vsans = _vsanById.get(vid);
        }
        if (vsans != null && vsans.length > 0) {
            int index = -1;
            for (int i = 0; i < vsans.length; i++) {
                // Entries whose fabric is null are never matched, so they stay in the array.
                if (vsans[i].getFabric() != null && vsanPK.equals(vsans[i].getPK())) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                if (vsans.length == 1) {
                    synchronized (_vsanById) {
                        _vsanById.remove(vid);
                    }
                } else {
                    Vsan[] newVsans = new Vsan[vsans.length - 1];
                    int j = 0;
                    for (int i = 0; i < vsans.length; i++) {
                        if (i != index) {
                            newVsans[j++] = vsans[i];
                        }
                    }
                    // If exactly one Vsan is left under this id, the VSAN is no longer segmented,
                    // so an event going from TRUE to FALSE is queued on the one that remains.
                    // Example: [a, b] minus a leaves [b], and the event is raised on b.
                    if (inited() && newVsans != null && newVsans.length == 1) {
                        this.addPropertyChangeEvent(new PropertyChangeEvent(newVsans[0], "vsanSegmented",
                                Boolean.TRUE, Boolean.FALSE));
                    }
                    synchronized (_vsanById) {
                        _vsanById.put(vid, newVsans);
                    }
                }
            }
        }
        // The PK entry is removed even when no array entry matched, so the two maps can still come
        // apart if they were already out of step.
        Object v = _vsanByPK.remove(vsanPK);
        if (inited()) {
            addPropertyChangeEvent(new PropertyChangeEvent(this, "vsanRemoved", v, null));
            San.getInstance().addPropertyChangeEvent(new PropertyChangeEvent(this, "vsanRemoved", v, null));
        }
        return v;
    }

    DeviceAlias addDeviceAlias(FcPortAlias alias) {
        if (alias == null || alias.getWwn() == null)
            return null;
        DeviceAlias da;
        synchronized (_deviceAliasByName) {
            da = _deviceAliasByName.get(alias.getAlias());
            if (da == null) {
                da = new DeviceAlias(alias, this);
                _deviceAliasByName.put(alias.getAlias(), da);
                _deviceAliasByWwn.put(alias.getWwn(), da);
            } else if (!da.getPWwn().equals(alias.getWwn())) {
                _deviceAliasByWwn.remove(da.getPWwn());
                da.setPWwn(alias.getWwn());
                _deviceAliasByWwn.put(alias.getWwn(), da);
            }
        }
        // This is queued on every call, even when nothing changed and before init.
        addPropertyChangeEvent(new PropertyChangeEvent(this, "deviceAliasAdded", null, da));
        return da;
    }

    DeviceAlias removeDeviceAlias(FcPortAlias alias) {
        DeviceAlias da = _deviceAliasByName.remove(alias.getAlias());
        DeviceAlias daFromWwn = _deviceAliasByWwn.get(alias.getWwn());
        // The pWWN entry is removed only if it still belongs to this alias name. Another alias may
        // have taken over that pWWN since.
        if (daFromWwn != null && daFromWwn.getAlias() != null && daFromWwn.getAlias().equals(alias.getAlias())) {
            _deviceAliasByWwn.remove(alias.getWwn());
        }
        return da;
    }

    DeviceAlias removeDeviceAlias(String alias) {
        DeviceAlias da = _deviceAliasByName.remove(alias);
        if (da != null) {
            DeviceAlias daFromWwn = _deviceAliasByWwn.get(da.getPWwn());
            if (daFromWwn != null && daFromWwn.getAlias() != null && daFromWwn.getAlias().equals(alias)) {
                _deviceAliasByWwn.remove(da.getPWwn());
            }
        }
        return da;
    }

    DeviceAlias removeDeviceAlias(Wwn pwwn) {
        DeviceAlias da = _deviceAliasByWwn.remove(pwwn);
        if (da != null) {
            _deviceAliasByName.remove(da.getAlias());
        }
        return da;
    }

    @Override
    public boolean isFabric() {
        return true;
    }

    private Isl addIsl(IslBase islBase) {
        _logger.trace("addIsl(IslBase)");
        if (islBase == null)
            return null;
        if (!isMemberOfGroup(islBase.getSwitch1PK()))
            return null;
        if (!isMemberOfGroup(islBase.getSwitch2PK()))
            return null;
        WwnKey switch1PK = islBase.getSwitch1PK();
        WwnKey switch2PK = islBase.getSwitch2PK();
        // Switches are registered before the Isl is built so that the Isl can resolve both ends.
        if (switch1PK != null) {
            addSwitch(switch1PK);
        }

        if (switch2PK != null) {
            addSwitch(switch2PK);
        }

        Isl isl = new Isl(islBase, this);
        if (isl.getSwitch1() == null && isl.getSwitch2() == null) {
            if (_logger.isInfoEnabled()) {
                _logger.info("addIsl() isl=" + isl.getPK().toString() + " MISSING_SWITCH_BOTH_SWITCHES",
                        new NullPointerException());
            }
            return null;
        } else if (isl.getSwitch1() == null) {
            if (_logger.isInfoEnabled()) {
                _logger.info("addIsl() isl=" + isl.getPK().toString() + " MISSING_SWITCH_1",
                        new NullPointerException());
            }
            //keep the isl until its missing switch is added
            int i = danglingIsls.indexOf(islBase);
            if (i == -1) {
                danglingIsls.add(islBase);
            } else {
                danglingIsls.set(i, islBase);
            }
            return null;
        } else if (isl.getSwitch2() == null) {
            if (_logger.isInfoEnabled()) {
                _logger.info("addIsl() isl=" + isl.getPK().toString() + " MISSING_SWITCH_2",
                        new NullPointerException());
            }
            //keep the isl until its missing switch is added
            int i = danglingIsls.indexOf(islBase);
            if (i == -1) {
                danglingIsls.add(islBase);
            } else {
                danglingIsls.set(i, islBase);
            }
            return null;
        } else {
            _logger.trace("addIsl() islAdded " + islBase.toString());
            _logger.trace("addIsl() islAdded " + isl.toString());
        }

        // add to map
        _islBySwitchIntKey.put(islBase.getIslPK().getSwitchIntKey1(), isl);
        _islBySwitchIntKey.put(islBase.getIslPK().getSwitchIntKey2(), isl);
        if (isl.isPortChannel() && isl.getNumPCMembers() > 0) {
            List<Isl> members = isl.getPCMemberLinksAsIsls();
            for (int i = 0; i < members.size(); i++) {
                ChannelMemberIsl mem = (ChannelMemberIsl) members.get(i);
                IslPK pk = (IslPK) mem.getPK();
                // Port-channel member interfaces map to the parent channel Isl, not to the member
                // link.
                _islByPCMemberSwitchIntKey.put(pk.getSwitchIntKey1(), isl);
                _islByPCMemberSwitchIntKey.put(pk.getSwitchIntKey2(), isl);
            }
        }

        addPropertyChangeEvent(new PropertyChangeEvent(this, "islAdded", null, isl));
        return isl;
    }

    /**
     * Only the entry for the given key is removed.
     */
    private Object removeIsl(PKIf switchIntKey) {
        return _islBySwitchIntKey.remove(switchIntKey);
    }

    private EndPort addEndPort(EndPortBase endPortBase) {
        if (endPortBase == null) {
            _logger.error("addEndPort() endPortBase == null", new NullPointerException());
            return null;
        } else if (endPortBase.getFabricPK() == null) {
            if (_logger.isDebugEnabled()) {
                _logger.debug("addEndPort() endPortBase.getFabricPK() == null", new NullPointerException());
            }
            return null;
        } else if (!endPortBase.getFabricPK().equals(getPK())) {
            if (_logger.isDebugEnabled()) {
                _logger.debug("addEndPort() mismatch fabricPK for " + "endPort=" + endPortBase.toString()
                        + " endPortFabricPK=" + endPortBase.getFabricPK() + " fabricPK=" + getPK());
            }
            return null;
        } else if (!isMemberOfGroup(endPortBase.getSwitchPK())) {
            return null;
        }

        // find or create EndPort instance
        EndPort endPort;
        // An existing EndPort is reused, and the enclosure, node WWN, FC ID and iSCSI steps below
        // run again for it. A new one is kept only if its switch resolved; otherwise it is
        // destroyed.
        if ((endPort = _endPortByPK.get(endPortBase.getPK())) == null) {
            endPort = new EndPort(endPortBase, this);
            if (endPort.getSwitch() == null) {
                endPort.destroy();
                _logger.trace("addEndPort() endPort.getSwitch() == null");
                return null;
            } else {
                _endPortByPK.put(endPortBase.getEndPortPK(), endPort);
            }
        }

        String enclosureName = endPortBase.getEnclosurePK() == null ? null : endPortBase.getEnclosurePK().toString();

        // look up the Enclosure and register it with the San
        if (endPortBase.getEnclosurePK() != null) {
            Enclosure encl = null;
            endPort.setEnclosure(encl = San.getInstance().getEnclosure(endPortBase.getEnclosurePK()));
            if (encl != null) {
                San.getInstance().addEnclosure(encl);
            }
        }

        // The first port seen with a node WWN owns that key. A later port with the same node WWN,
        // no enclosure and not SVC is put into the first port's enclosure, so ports of one node
        // are grouped together.
        if (_endPortByNodeWwn.get(endPortBase.getNodeWwn()) == null) {
            _endPortByNodeWwn.put(endPortBase.getNodeWwn(), endPort);
        } else if (endPort.getEnclosure() == null && (!endPort.isSVC())) {
            //If NodeWWN is being used by another port use that port's Enclosure
            EndPort ep = _endPortByNodeWwn.get(endPortBase.getNodeWwn());
            Enclosure enclosure = ep.getEnclosure();
            //Use the nodeWwn as the enclosure name
            if (endPortBase.getNodeWwn() == null) {
                _logger.warn("Error addEndPort failed NO ENCLOSURE endPortBase.getNodeWwn()==null");
                return null;
            }
            enclosureName = endPortBase.getNodeWwn().toString();

            if (enclosure == null) {
                enclosure = San.getInstance().getEnclosure(enclosureName);
                ep.setEnclosure(enclosure);
            }
            //If no enclosure then create one and add it
            if (enclosure == null) {
                EnclosureBase enclosureBase = null;
                try {
                    enclosureBase = ClientController.getInstance().assertModelFacade()
                            .findEnclosureByPK(new NameKey(enclosureName));
                } catch (Exception ex) {
                    _logger.error("Error in addEndPort.findEnclosureByPK " + enclosureName, ex);
                }
                if (enclosureBase == null) {
                    enclosureBase = new EnclosureBase(enclosureName, (String) null, true);
                }
                //Add this enclosure
                San.getInstance().addEnclosure(enclosureBase);
                enclosure = San.getInstance().getEnclosure(enclosureName);
                enclosure.setType(endPort.isTarget() ? 0 : 47);
                ep.setEnclosure(enclosure);
            }
            endPort.setEnclosure(enclosure);
        }

        addEndPortHub(endPort);

        // add vsanfcid map
        VsanFcIdKey[] vsanFcIds = endPortBase.getVsanFcIds();
        if (vsanFcIds != null) {
            for (int i = 0; i < vsanFcIds.length; i++) {
                // For each VSAN/FC ID key the first port to claim it wins, and later ports do not
                // overwrite it.
                if (_endPortByVsanFcId.get(vsanFcIds[i]) == null) {
                    _endPortByVsanFcId.put(vsanFcIds[i], endPort);
                }
            }
        }
        if (endPortBase.isISCSI()) {
            if (_endPortByIscsiName.get(endPortBase.getSymNodeName()) == null) {
                //Item not already in list so add it
                _endPortByIscsiName.put(endPortBase.getSymNodeName(), endPort);
            } else if (endPort.getEnclosure() == null) {
                //Symbolic node name is being used by another port in this fabric
                //So use that port's enclosure if one for this EndPort
                EndPort ep = _endPortByIscsiName.get(endPortBase.getSymNodeName());
                Enclosure enclosure = ep.getEnclosure();
                if (enclosure == null) {
                    // enclosureName is tried first. It still holds the enclosure PK text, or the
                    // node WWN if the branch above set it. The symbolic node name is used only if
                    // that finds nothing.
                    enclosure = San.getInstance().getEnclosure(enclosureName);
                    ep.setEnclosure(enclosure);
                }
                //No enclosure create one
                if (enclosure == null) {
                    //Use the symbolic name as enclosure name
                    enclosureName = endPortBase.getSymNodeName();
                    if (enclosureName == null) {
                        _logger.warn("Error addEndPort failed NO ENCLOSURE endPortBase.getSymNodeName()==null");
                        return null;
                    }
                    EnclosureBase enclosureBase = null;
                    try {
                        enclosureBase = ClientController.getInstance().assertModelFacade()
                                .findEnclosureByPK(new NameKey(enclosureName));
                    } catch (Exception ex) {
                        _logger.error("Error addEndPort.findEnclosureByPK " + enclosureName, ex);
                    }
                    if (enclosureBase == null) {
                        enclosureBase = new EnclosureBase(enclosureName, (String) null, true);
                    }
                    //Add this enclosure
                    San.getInstance().addEnclosure(enclosureBase);
                    enclosure = San.getInstance().getEnclosure(enclosureName);
                    ep.setEnclosure(enclosure);
                }
                endPort.setEnclosure(enclosure);
            }
            // iSCSI ports mark their hub as a cloud.
            Hub hub = endPort.getHub();
            if (hub != null) {
                hub.setCloud(true);
            }
        }

        // add PropertyChangeEvent if already inited
        if (inited()) {
            addPropertyChangeEvent(new PropertyChangeEvent(this, "endPortAdded", null, endPort));
        }
        return endPort;
    }

    public Object removeEndPort(PKIf epPK) {
        // remove  _endPortByPK entry
        EndPort ep = _endPortByPK.remove(epPK);
        if (ep != null) {
            // remove VsanFcIds
            VsanFcIdKey[] vsanFcIds = ep.getVsanFcIds();
            if (vsanFcIds != null) {
                for (int i = 0; i < vsanFcIds.length; i++) {
                    _endPortByVsanFcId.remove(vsanFcIds[i]);
                }
            }

            // remove from map
            if (ep.getSwitchIntKey() != null) {
                // The switch-interface entry is removed only if it maps to this port, since
                // another port may now own that key.
                EndPort ep1 = _endPortBySwitchIntKey.get(ep.getSwitchIntKey());
                if (ep1 != null && ep.equals(ep1)) {
                    _endPortBySwitchIntKey.remove(ep.getSwitchIntKey());
                }
            }
            if (ep.getNodeWwn() != null) {
                _endPortByNodeWwn.remove(ep.getNodeWwn());
            }

            // handle Enclosure
            boolean enclosureRemoved = false;
            Enclosure enclosure = ep.getEnclosure();
            if (enclosure != null) {
                enclosure.removeMember(ep);
                // The enclosure is removed with its last member, and only then is the port's
                // enclosure link cleared.
                if (enclosure.getMemberCount() == 0) {
                    enclosureRemoved = removeEnclosure(enclosure.getPK()) != null;
                    ep.setEnclosure(null);
                }
            }
            // deal with the Hub
            boolean hubRemoved = false;
            Hub removedHub = removeEndPortHub(ep, true);

            if (ep.getSymNodeName() != null) {
                _endPortByIscsiName.remove(ep.getSymNodeName());
                //Map the symbolic node name to a remaining member of the enclosure
                if (enclosure != null && enclosure.getMemberCount() > 0) {
                    // The symbolic name is re-pointed to a remaining enclosure member, so iSCSI
                    // lookups by that name still find the enclosure.
                    _endPortByIscsiName.put(ep.getSymNodeName(), enclosure.getMembers().get(0));
                }
            }

            // add PropertyChangeEvent if already inited
            if (inited()) {
                addPropertyChangeEvent(new PropertyChangeEvent(this, "endPortRemoved", ep, null));
                if (enclosureRemoved) {
                    addPropertyChangeEvent(new PropertyChangeEvent(this, "enclosureRemoved", enclosure, null));
                }
                if (removedHub != null) {
                    addPropertyChangeEvent(new PropertyChangeEvent(this, "hubRemoved", removedHub, null));
                }
            }
        }
        return ep;
    }

    @Override
    public PKIf getPK() {
        return _fabricBase == null ? null : _fabricBase.getPK();
    }
    @Override
    public Fabric getFabric() {
        return this;
    }
    public String getFabricName() {
        if (_fabricBase == null)
            return null;
        String name = _fabricBase.getFabricName();

        Switch seedSwitch = getSeedSwitch();
        // With no stored name, the seed switch IP address is the name, so getName can return an
        // address.
        if (name == null && seedSwitch != null) {
            name = seedSwitch.getIpAddress();
        }
        return name;
    }

    public void setName(String name) {
        String oldName = getName();
        // The reference check covers both names being null; equals covers equal text. The event
        // goes to the San queue, not this fabric's.
        if (oldName == name || (oldName != null && (name != null && name.equals(oldName))))
            return;
        _fabricBase.setFabricName(name);
        San.getInstance().addPropertyChangeEvent(new PropertyChangeEvent(this, "name", oldName, name));
    }

    @Override
    public String getName() {
        return getFabricName();
    }
    public San getSan() {
        return San.getInstance();
    }

    public void ipAddressDisplayTypeChanged() {
        Switch[] sws = getSwitches();
        if (sws != null && sws.length > 0) {
            for (int i = 0; i < sws.length; i++) {
                if (sws[i].getInetAddress() != null) {
                    addPropertyChangeEvent(new PropertyChangeEvent(sws[i], "name", null, sws[i].getName()));
                }
            }
        }

        Enclosure[] encls = getEnclosures();
        if (encls != null && encls.length > 0) {
            for (int i = 0; i < encls.length; i++) {
                //New items have no ipAddress so only event for those with ipAddress
                if (encls[i].getIpAddress() != null) {
                    addPropertyChangeEvent(new PropertyChangeEvent(encls[i], "name", null, encls[i]
                            .getName()));
                }
            }
        }
    }

    public void wwnDisplayTypeChanged() {
        // fire name property change for any endPort with no enclosure
        EndPort[] eps = getEndPorts();
        if (eps != null && eps.length > 0) {
            for (int i = 0; i < eps.length; i++) {
                if (eps[i].getEnclosure() == null) {
                    addPropertyChangeEvent(new PropertyChangeEvent(eps[i], "name", null, getName()));
                }
            }
        }
    }

    void addPropertyChangeEvent(PropertyChangeEvent event, boolean force) {
        // Without force the superclass decides. With force the event is queued directly.
        // PropertyChangeEvent does not override equals, so contains only skips an event object
        // that is already queued.
        if (!force) {
            super.addPropertyChangeEvent(event);
            return;
        }

        synchronized (_propertyChangeEventList) {
            // check to see if this event is already in eventQueue
            if (!_propertyChangeEventList.contains(event)) {
                _propertyChangeEventList.add(event);
            }
        }
    }

    short[] _vsanScope = null;

    public short[] getVsanScope() {
        return _vsanScope;
    }

    public void setVsanScope(short[] vsanScope) {
        _vsanScope = vsanScope;
    }

    public boolean inVsanScope(short vsanID) {
        // A null scope means every VSAN is in scope, and an empty array means none is.
        // binarySearch requires the array to be sorted in ascending order.
        return _vsanScope == null ? true : Arrays.binarySearch(_vsanScope, vsanID) >= 0;
    }

    public int getNumVsans() {
        return _vsanByPK != null ? _vsanByPK.size() : 0;
    }
    public Vsan[] getVsans() {
        return _vsanByPK == null ? null : _vsanByPK.values().toArray(new Vsan[_vsanByPK.size()]);
    }

}
