package com.cisco.dcbu.sm.client.model;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.sm.common.event.InventoryChangeEvent;
import com.cisco.dcbu.sm.common.model.FabricBase;
import com.cisco.dcbu.sm.common.model.HwInventoryComponent;
import com.cisco.dcbu.sm.common.model.InventoryComponent;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.IslPK;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.type.VsanFcIdKey;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Fabric extends AbstractMgmtDomain {

	private SnmpPeer _seedPeer;

	/* Switch */
	private HashMap<WwnKey, Switch> _switchByPK;
	private HashMap<String, Switch> _switchByIpAddress = new HashMap<String, Switch>();

	/* Isl */
	private HashMap<SwitchIntKey, Isl> _islBySwitchIntKey = new HashMap<SwitchIntKey, Isl>();

	/* EndPort */
	private HashMap<WwnKey, EndPort> _endPortByPK;
	private HashMap<String, DeviceAlias> _deviceAliasByName;
	private HashMap<Wwn, DeviceAlias> _deviceAliasByWwn;
	private HashMap<Wwn, EndPort> _endPortByNodeWwn = new HashMap<Wwn, EndPort>();
	private HashMap<SwitchIntKey, EndPort> _endPortBySwitchIntKey = new HashMap<SwitchIntKey, EndPort>();
	private HashMap<VsanFcIdKey, EndPort> _endPortByVsanFcId = new HashMap<VsanFcIdKey, EndPort>();
	private HashMap<String, EndPort> _endPortByIscsiName = new HashMap<String, EndPort>();

	/* Hub */
	private HashMap<SwitchIntKey, Hub> _hubByPK = new HashMap<SwitchIntKey, Hub>();

	/* Enclosure */
	private HashMap<Wwn, Enclosure> _enclosureByPWwn = new HashMap<Wwn, Enclosure>();

	/* Vsan */
	protected HashMap<VsanPK, Map<Integer, Switch>> _switchByVsanDomainId = new HashMap<VsanPK, Map<Integer, Switch>>();

	private HashMap<VsanPK, Vsan> _vsanByPK;

	/* FabricBase & the rest */
	private FabricBase _fabricBase;

	/* End Port */

	public void addEndPortByNodeWwn(EndPort ep) {
		// A later endport with the same node WWN replaces the earlier entry.
		_endPortByNodeWwn.put(ep.getNodeWwn(), ep);
	}

	public ArrayList<EndPort> getTargets() {
		return getEndPorts(null, true);
	}

	public ArrayList<EndPort> getInitiators() {
		return getEndPorts(null, false);
	}

	/* Collects target or initiator endports, judging enclosed endports by their enclosure */

	@Override
	public ArrayList<EndPort> getEndPorts(ArrayList<EndPort> list, boolean needTarget) {
		if (list == null)
			list = new HashedArrayList<EndPort>();

		synchronized (_endPortByPK) {
			Iterator<EndPort> en = _endPortByPK.values().iterator();
			while (en.hasNext()) {
				EndPort ep = (EndPort) en.next();

				// If the endport belongs to an enclosure, use the enclosure's
				// role (only if the enclosure has members)
				Enclosure enclosure = ep.getEnclosure();
				if (enclosure != null) {
					ArrayList l = enclosure.getMembers();
					if (l != null && l.size() != 0) {
						if ((needTarget && enclosure.isTarget()) || (!needTarget && enclosure.isHost()))
							list.add(ep);
					}
				} else { // Endports without an enclosure use their own role

					if (needTarget && ep.isTarget() || !needTarget && ep.isInitiator())
						list.add(ep);
				}
			}
		}

		return list;
	}

	public EndPort findEndPortBySwitchIntKey(SwitchIntKey swIntKey) {
		return (EndPort) _endPortBySwitchIntKey.get(swIntKey);
	}

	public ArrayList<EndPort> findEndPortsBySwitchIfIndex(Switch sw, int ifIndex) {
		return findEndPortsByHubKey(new SwitchIntKey((WwnKey) sw.getPK(), ifIndex));
	}

	public ArrayList<EndPort> findEndPortsByHubKey(SwitchIntKey swIntKey) {

		// Returns null when no endport is at the key. Otherwise it returns every endport sharing
		// that endport's hub, compared by identity, or just that endport when it has no hub.
		EndPort ep = (EndPort) _endPortBySwitchIntKey.get(swIntKey);
		if (ep == null)
			return null;
		ArrayList<EndPort> eps = new HashedArrayList<EndPort>();
		if (ep.getHub() != null) {
			synchronized (_endPortByPK) {
				for (EndPort p : _endPortByPK.values()) {
					if (p.getHub() == ep.getHub())
						eps.add(p);
				}
			}
		} else {
			eps.add(ep);
		}
		return eps;
	}

	public void addEndPortBySwitchIntKey(EndPort ep) {
		_endPortBySwitchIntKey.put(ep.getSwitchIntKey(), ep);
	}

	public void removeEndPortBySwitchIntKey(SwitchIntKey swIntKey) {
		_endPortBySwitchIntKey.remove(swIntKey);
	}

	public EndPort findEndPortByVsanFcId(int vsanId, byte fcId[]) {
		// Packs the three FC ID bytes big-endian into one 24-bit value, e.g. {0x01, 0x02, 0x03}
		// gives 0x010203 = 66051. The & 0xFF stops bytes of 0x80 and above from sign-extending.
		// The array must hold at least three bytes.
		int f = ((fcId[0] & 0xFF) << 16) + ((fcId[1] & 0xFF) << 8) + (fcId[2] & 0xFF);

		return findEndPortByVsanFcId(vsanId, f);
	}

	public EndPort findEndPortByVsanFcId(int vsanId, int fcId) {
		// This is a linear scan that matches only the FC ID and VSAN id, not the whole key. If
		// several keys match, the first one in map iteration order wins.
		for (VsanFcIdKey vdKey : _endPortByVsanFcId.keySet()) {
			if (vdKey._fcId == fcId && vdKey._vsanPK._id == vsanId) {
				return (EndPort) _endPortByVsanFcId.get(vdKey);
			}
		}

		return null;
	}

	public EndPort findEndPortByVsanFcId(VsanFcIdKey pkey) {
		return (EndPort) _endPortByVsanFcId.get(pkey);
	}

	public void addEndPortByVsanFcId(EndPort ep) {
		VsanFcIdKey keys[] = ep.getVsanFcIds();
		for (int i = 0; keys != null && i < keys.length; i++) {
			addEndPortByVsanFcId(ep, keys[i]);
		}
	}

	public void addEndPortByVsanFcId(EndPort ep, VsanFcIdKey vsanFcId) {
		_endPortByVsanFcId.put(vsanFcId, ep);
	}

	public void removeEndPortByVsanFcId(VsanFcIdKey pkey) {
		_endPortByVsanFcId.remove(pkey);
	}

	public EndPort findEndPortByIscsiName(String name) {
		return _endPortByIscsiName.get(name);
	}

	public void addEndPortByIscsiName(EndPort ep) {
		// This index is keyed by the symbolic node name, which is also the key
		// findEndPortByIscsiName uses.
		_endPortByIscsiName.put(ep.getSymNodeName(), ep);
	}

	/* EndPort hubs */

	private Hub removeEndPortHub(EndPort ep) {
		return removeEndPortHub(ep, false);
	}

	private Hub removeEndPortHub(EndPort ep, boolean keepingEndPort) {
		if (ep == null || ep.getHub() == null)
			return null;

		Hub removedHub = null;

		ep.getHub().removeMember(ep);
		// A hub is closed once it drops to one member or none. The last member leaves the hub and
		// gets back its own entry in the switch interface map.
		if (ep.getHub().getMemberCount() <= 1) { // Close down the hub
			EndPort ep1 = null;
			if (ep.getHub().getMemberCount() == 1) {
				ep1 = (EndPort) ep.getHub().getMembers().get(0);
				if (!keepingEndPort)
					ep.getHub().removeMember(ep1);
				ep1.setHub(null);
				_endPortBySwitchIntKey.put(ep1.getSwitchIntKey(), ep1);
			}

			removedHub = (Hub) removeHub(ep.getHub().getSwitchIntKey());

			if (keepingEndPort && ep1 != null) { // Move to the other endport
				if (ep1.isPresent()) { // Only add endports that are currently
										// up.
					removedHub.addMember(ep1);
				}
			}
		}

		// If the hub was removed, make sure the endport's switch interface key
		// is redirected to the first remaining member
		if (removedHub != null) {
			// If this endport's interface key no longer maps to anything, it is pointed at the
			// hub's first remaining member. This reads ep.getHub(), so the endport's hub may only
			// be cleared after this step.
			if (ep.getSwitchIntKey() != null && _endPortBySwitchIntKey.get(ep.getSwitchIntKey()) == null)
				_endPortBySwitchIntKey.put(ep.getSwitchIntKey(), ep.getHub().getMembers().get(0));
		}

		if (!keepingEndPort)
			ep.setHub(null);

		return removedHub;
	}

	private void addEndPortHub(EndPort newEndPort) {
		addEndPortHub(newEndPort, null);
	}

	private void addEndPortHub(EndPort newEndPort, SwitchIntKey oldSwitchIntKey) {

		// FICON endports never enter the interface map or a hub.
		if (newEndPort == null || newEndPort.isFicon())
			return;

		SwitchIntKey newSwitchIntKey = newEndPort.getSwitchIntKey();

		// When an endport moves to a new interface key, the old mapping is dropped only if it
		// still points to this endport. An entry that another endport now owns is kept.
		if (newSwitchIntKey != null && oldSwitchIntKey != null) {
			EndPort anotherEndPort = (EndPort) _endPortBySwitchIntKey.get(oldSwitchIntKey);
			if (newEndPort.equals(anotherEndPort)) {
				_endPortBySwitchIntKey.remove(oldSwitchIntKey);
			}
		}

		// The first endport seen at an interface owns the map slot. A later endport with a
		// different PK joins the owner's hub, and the hub is created if the owner has none. The
		// same PK leaves everything unchanged.
		if (_endPortBySwitchIntKey.get(newSwitchIntKey) == null) {
			_endPortBySwitchIntKey.put(newSwitchIntKey, newEndPort);
		} else {
			EndPort anotherEndPort = (EndPort) _endPortBySwitchIntKey.get(newSwitchIntKey);
			if (!anotherEndPort.getPK().equals(newEndPort.getPK())) {
				Hub hub = anotherEndPort.getHub();
				if (hub == null) {
					hub = new Hub(this, newSwitchIntKey._swPK, newSwitchIntKey._index);
					anotherEndPort.setHub(hub);
				}
				newEndPort.setHub(hub);
			}
		}
	}

	/* Hub */

	public int getNumHubs() {
		return _hubByPK == null ? 0 : _hubByPK.size();
	}

	public Hub[] getHubs() {
		// Returns null rather than an empty array when there are no hubs.
		return getNumHubs() == 0 ? null : _hubByPK.values().toArray(new Hub[_hubByPK.size()]);
	}

	public Hub findHubBySwitchIfIndex(Switch sw, int ifIndex) {
		return findHubByPK(new SwitchIntKey((WwnKey) sw.getPK(), ifIndex));
	}

	public Hub findHubByPK(PKIf swIntKey) {
		return (Hub) _hubByPK.get(swIntKey);
	}

	public void addHub(Hub hub) {
		_hubByPK.put(hub.getSwitchIntKey(), hub);
	}

	public Object removeHub(SwitchIntKey swIntKey) {
		return _hubByPK.remove(swIntKey);
	}

	/* Enclosure */

	public int getNumEnclosures() {
		try {
			Enclosure[] encls = San.getInstance().getEnclosures((FabricPK) getPK());

			return encls == null ? 0 : encls.length;
		} catch (Exception ex) {
			_logger.error("Error in getNumEnclosures", ex);
		}

		return 0;
	}

	public Enclosure[] getEnclosures() {
		return San.getInstance().getEnclosures((FabricPK) getPK());
	}

	public Enclosure findEnclosureByPK(PKIf enclNameKey) {
		return San.getInstance().findEnclosureByPK(enclNameKey);
	}

	public Enclosure findEnclosureByName(String name) {
		return findEnclosureByPK(new NameKey(name));
	}

	public void addEnclosure(Wwn pwwn, Enclosure encl) {
		_enclosureByPWwn.put(pwwn, encl);
	}

	public Enclosure removeEnclosure(PKIf enclNameKey) {
		return San.getInstance().removeEnclosure(enclNameKey);
	}

	public Enclosure removeEnclosure(Wwn pwwn) {
		return _enclosureByPWwn.remove(pwwn);
	}

	public Enclosure findEnclosureByPWwn(Wwn pwwn) {
		return _enclosureByPWwn.get(pwwn);
	}

	/* Switch Alias */

	public DeviceAlias[] getDeviceAliases() {
		return _deviceAliasByName == null ? null : _deviceAliasByName.values().toArray(new DeviceAlias[_deviceAliasByName.size()]);
	}

	public ArrayList<DeviceAlias> getDeviceAliases(int vsanId) {

		ArrayList<DeviceAlias> devLst = new HashedArrayList<DeviceAlias>();

		DeviceAlias[] daArray = _deviceAliasByName == null ? null : _deviceAliasByName.values().toArray(new DeviceAlias[_deviceAliasByName.size()]);

		if (daArray != null) {
			for (int i = 0; i < daArray.length; i++) {
				EndPort ep = daArray[i].getEndPort();

				if (ep != null && ep.isMemberOfVsan(vsanId)) {
					devLst.add(daArray[i]);
				}
			}
		}

		return devLst;

	}

	public DeviceAlias findDeviceAliasByName(String name) {
		return _deviceAliasByName.get(name);
	}

	public DeviceAlias findDeviceAliasByWwn(Wwn wwn) {
		if (_deviceAliasByWwn == null) {
			return null;
		}

		return _deviceAliasByWwn.get(wwn);
	}

	public Switch getDeviceAliasSeed() {
		return findSwitchByPK(_fabricBase.getAliasSeedSwitchPK());
	}

	public void setDeviceAliasSeedPK(WwnKey swPK) {
		WwnKey oldSwitchKey = _fabricBase.getAliasSeedSwitchPK();
		// This covers both keys null and equal keys. No event fires when the seed does not change.
		if (oldSwitchKey == swPK || (oldSwitchKey != null && swPK != null && oldSwitchKey.equals(swPK)))
			return;

		// The old seed switch is looked up before the base is updated. After the update the same
		// key lookup would return the new switch.
		Switch oldSw = findSwitchByPK(oldSwitchKey);
		_fabricBase.setAliasSeedSwitchPK(swPK);
		addPropertyChangeEvent(new PropertyChangeEvent(this, "aliasSeedSwitch", // $NON-NLS-1$
				oldSw, getDeviceAliasSeed()));
	}

	public void setRegionDeviceAliasSeedPK(int regionId, WwnKey swPK) {
		WwnKey oldSwitchKey = _fabricBase.getRegionAliasSeed(regionId);

		if (oldSwitchKey == swPK || (oldSwitchKey != null && swPK != null && oldSwitchKey.equals(swPK)))
			return;

		Switch oldSw = findSwitchByPK(oldSwitchKey);

		_fabricBase.setRegionAliasSeed(regionId, swPK);

		addPropertyChangeEvent(new PropertyChangeEvent(this, "aliasSeedSwitch", // $NON-NLS-1$
				oldSw, getDeviceAliasSeed()));

	}

	public void setFcAlias(boolean b) {
		_fabricBase.useFcAlias(b);
	}

	public boolean isFcAlias() {
		return _fabricBase.useFcAlias();
	}

	public boolean isQuailOnlyFabric(boolean excludeUnManagebleSwitches) {
		Switch[] sws = getSwitches();
		if (sws != null) {
			for (int i = 0; i < sws.length; i++) {
				// Without the flag every switch counts. With it, unmanageable switches are
				// ignored. No switches at all yields true.
				if (!excludeUnManagebleSwitches || sws[i].isManageable()) {
					if (sws[i].isMDS())
						return false;
				}
			}
		}

		return true;

	}

	public void inventoryEventReceived(InventoryChangeEvent event) {

		if (event == null)
			return;

		InventoryComponent comp = event.getEntity();
		if (comp instanceof HwInventoryComponent) {
			HwInventoryComponent hwComp = (HwInventoryComponent) comp;

			PKIf swPK = hwComp.getSwitchPK();
			// Only hardware components keyed by switch WWN are forwarded. Any other event is
			// ignored.
			if (swPK instanceof WwnKey) {
				WwnKey switchPK = (WwnKey) swPK;

				Switch sw = this.findSwitchByWwn(switchPK._wwn);
				if (sw != null)
					sw.inventoryEventReceived(event);
			}
		}
	}

	public PKIf[] purgeAll() {
		List<PKIf> purgedKeys = purge(_vsanByPK);
		synchronized (_islBySwitchIntKey) {
			Iterator it = _islBySwitchIntKey.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				Isl isl = (Isl) entry.getValue();
				if (!isl.isPresent()) {
					// An ISL may sit in this map under more than one key. Its PK is reported only
					// from the entry keyed by its _p1 end, but every entry for an absent ISL is
					// removed.
					if (((IslPK) isl.getPK())._p1.equals(entry.getKey()))
						purgedKeys.add(isl.getPK());
					it.remove();
				}
			}

		}

		// Endports go through the primary map first, so per-endport hub, enclosure and iSCSI
		// cleanup runs once. The secondary indexes below are then only filtered by presence.
		purgedKeys.addAll(purge(_endPortByPK));
		purge(_endPortByVsanFcId);
		purge(_endPortBySwitchIntKey);
		purge(_endPortByNodeWwn);
		purge(_endPortByIscsiName);
		purgedKeys.addAll(purge(_switchByPK));

		// Drop absent switches from the per-VSAN domain id maps
		Iterator<Map<Integer, Switch>> it = _switchByVsanDomainId.values().iterator();
		while (it.hasNext()) {
			Map<Integer, Switch> swByDid = it.next();
			Iterator<Switch> it1 = swByDid.values().iterator();
			while (it1.hasNext())
				if (!it1.next().isPresent())
					it1.remove();
			// A VSAN whose domain id map is emptied is dropped entirely.
			if (swByDid.size() == 0)
				it.remove();
		}
		purge(_switchByIpAddress);
		// Hub membership is rebuilt after all removals, so hubs whose members were purged are
		// dropped.
		updateHubs();

		// The purge event fires even when nothing was purged.
		addPropertyChangeEvent(new PropertyChangeEvent(this, "purge", null, purgedKeys.toArray(new PKIf[purgedKeys.size()]))); //$NON-NLS-1$
		return purgedKeys.toArray(new PKIf[purgedKeys.size()]);
	}

	List<PKIf> purge(HashMap map) {
		// The initial capacity is a quarter of the map size, and 0 for maps under four entries.
		ArrayList<PKIf> purgedKeys = new HashedArrayList<PKIf>(map.size() / 4);
		boolean endportHash = map == _endPortByPK;
		try {
			synchronized (map) {
				Iterator en = map.entrySet().iterator();
				while (en.hasNext()) {
					Map.Entry entry = (Map.Entry) en.next();
					AbstractModelObject mo = (AbstractModelObject) entry.getValue();
					// For the primary endport map, an endport is also purged when its switch is
					// missing or absent. Other maps use presence alone.
					if (!mo.isPresent() || (endportHash && (((EndPort) mo).getSwitch() == null || !((EndPort) mo).getSwitch().isPresent()))) {
						en.remove();
						purgedKeys.add(mo.getPK());
						if (endportHash)
							purge((EndPort) mo);
					}

				}
			}
		} catch (Exception ex) {
			_logger.error("Error in purge", ex);
		}

		return purgedKeys;
	}

	void purge(EndPort ep) {
		if (ep.isISCSI())
			_endPortByIscsiName.remove(ep.getSymNodeName());

		Hub hub = (Hub) ep.getHub();
		if (hub != null) {
			hub.removeMember(ep);
			// A hub left with one member is dissolved. That member loses its hub, and the hub is
			// unregistered and detached.
			if (hub.getMembers() != null && hub.getMembers().size() == 1) {
				((EndPort) hub.getMembers().get(0)).setHub(null);
				synchronized (_hubByPK) {
					_hubByPK.remove(hub.getPK());
				}
				hub.setUserObject(null);
				// Remove the hub from the switch interface map
				if (_endPortBySwitchIntKey.get(hub) != null) {
					_endPortBySwitchIntKey.remove(hub);
				}
			} else if (_endPortBySwitchIntKey.get(hub) != null && _endPortBySwitchIntKey.get(hub).equals(ep)) {
			}
		}

		Enclosure encl = ep.getEnclosure();
		if (encl != null) {
			ep.setEnclosure(null);
			// If the node WWN index points at this endport, it is moved to the enclosure's first
			// remaining member, or removed when there is none.
			EndPort ep1 = _endPortByNodeWwn.get(ep.getNodeWwn());
			if (ep1 != null && ep.equals(ep1)) {
				if (encl.getMembers() != null && encl.getMembers().size() > 0) {
					_endPortByNodeWwn.put(((EndPort) encl.getMembers().get(0)).getNodeWwn(), (EndPort) encl.getMembers().get(0));
				} else {
					_endPortByNodeWwn.remove(ep.getNodeWwn());
				}
			}

			// A virtual enclosure left with a single member is dissolved. The member is detached
			// and the enclosure is removed from the SAN model.
			if (encl.isVirtual()) { // Virtual enclosure with only one member
									// remove it
				if (encl.getMembers() != null && encl.getMembers().size() == 1) {
					// Remove the enclosure from the only endport
					((EndPort) encl.getMembers().get(0)).setEnclosure(null);
					// Remove it from the model
					San.getInstance().removeEnclosure(encl.getPK());
				}
			}
		}
	}

	// Rebuilds hub membership from the endports and drops hubs no longer in use
	public void updateHubs() {
		// Reset previous hub information
		synchronized (_hubByPK) {
			// Members are cleared first so that membership comes only from the endports' current
			// hub references. Hubs left unused are then removed.
			for (Hub hub : _hubByPK.values()) {
				if (hub == null || hub._members == null)
					continue;

				hub._members.clear();
			}
		}

		synchronized (_endPortByPK) {
			Hub hub = null;
			Iterator en = _endPortByPK.values().iterator();
			while (en.hasNext()) {
				EndPort ep = (EndPort) en.next();
				hub = (Hub) ep.getHub();
				if (hub != null) {
					hub.addMember(ep);
				}
			}
		}

		synchronized (_hubByPK) {
			Iterator en = _hubByPK.entrySet().iterator();
			while (en.hasNext()) {
				Map.Entry entry = (Map.Entry) en.next();
				Hub hub = (Hub) entry.getValue();
				if (!hub.isInUse()) { // remove unused hub
					hub.setUserObject(null);
					hub.clearMembers();
					en.remove();
				}
			}
			firePropertyChangeEvents();
		}
	}

	private void destroy(HashMap map) {

		if (map == null)
			return;

		Iterator en = map.values().iterator();
		while (en.hasNext()) {
			// One failing destroy is logged and the rest still run. The map is cleared either way.
			try {
				((AbstractModelObject) en.next()).destroy();
			} catch (Exception ex) {
				_logger.error("Error in destroy", ex);
			}
		}
		map.clear();
	}

	void clearPeers() {

		// Drop the seed peer
		_seedPeer = null;
		Switch[] sws = getSwitches();
		if (sws != null && sws.length > 0) {
			for (int i = 0; i < sws.length; i++)
				try {
					SnmpPeer peer = sws[i].getSnmpPeer();
					if (peer != null) {
						SnmpPeer.removePeer(peer);
						sws[i].setSnmpPeer(null);
					}
				} catch (Exception ex) {
					_logger.error("Error in clearPeers", ex);
				}
		}
	}
}
