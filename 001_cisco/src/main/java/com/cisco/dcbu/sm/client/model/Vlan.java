/*
 * Client-side model of one VLAN. It wraps a VlanBase record held in _baseModelObject and is tied
 * to its parent Lan. End-port queries pass straight to the Lan. Ethernet switch and Ethernet link
 * queries take the Lan's full sets and keep only the entries whose isMemberOfVlan accepts this
 * VLAN. The switch, ISL, NPV-link and up-interface queries that cover other fabric types return
 * empty results. Filter calls go through a VlanMgmtDomain built in the constructor, which forwards
 * its topology calls back here. Setters write the base record first and then queue a
 * PropertyChangeEvent.
 */
package com.cisco.dcbu.sm.client.model;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.sm.common.model.VlanBase;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;

public class Vlan extends AbstractModelObject implements MgmtDomainIf {
  private VlanMgmtDomain _mgmtDomain;
  private Lan _lan;

  /**
   * The domain gets a back reference to this object, so its queries resolve against this VLAN;
   * _lan is stored unchecked and getPath, getEndPorts and getEthIsls need it non-null.
   */
  public Vlan(VlanBase vlanBase, Lan lan) {
    super(vlanBase);
    _lan = lan;
    _mgmtDomain = new VlanMgmtDomain(this);
  }

  public String toString() {
    return getName();
  }
  
  @Override
  public MgmtDomainIf getParent() {
    return _lan;
  }

  @Override
  public String getPath(char separator) {
    // Builds on the parent's path, e.g. a Lan path "LAN1" with '/' and name "VLAN10" gives
    // "LAN1/VLAN10".
    return  _lan.getPath(separator) + separator + getName();
  }

  @Override
  public String getPath() {
    return getPath('/');
  }

  public Switch[] getSwitches() {
    return new Switch[0];
  }

  /**
   * Narrows the int id to short, so an id above 32767 would wrap negative; getName's fallback uses
   * this value.
   */
  public short getId() {
    return (short)getVlanId();
  }

  public int getVlanId() {
    return ((VlanBase) _baseModelObject).getId();
  }

  public AbstractLink[] getAbstractLinks() {
    // The array form passes null so the list form creates a fresh list to copy from.
    ArrayList<AbstractLink> isls = getAbstractLinks(null);
    return isls.toArray(new AbstractLink[isls.size()]);
  }

  /**
   * Appends to the caller's list, or a new one when null, in the order FC ISLs, NPV links,
   * Ethernet ISLs; in this class the first two are always empty, so only member Ethernet ISLs are
   * added.
   */
  public ArrayList<AbstractLink> getAbstractLinks(ArrayList<AbstractLink> isls) {
    if (isls == null) {
      isls = new ArrayList<AbstractLink>();
    }

    ArrayList<Isl> islList = getIsls(null);
    ArrayList<NpvLink> npvLinkList = getNpvLinks(null);
    ArrayList<EthIsl> ethIslList = getEthIsls(null);

    if (islList != null) {
      isls.addAll(islList);
    }
    if (npvLinkList != null) {
      isls.addAll(npvLinkList);
    }
    if (ethIslList != null) {
      isls.addAll(ethIslList);
    }
    
    return isls;
  }

  /**
   * Concatenates getSwitches, which is empty here, and getEthSwitches with no duplicate removal,
   * so the result is the member Ethernet switches.
   */
  public AbstractSwitch[] getAbstractSwitches() {
    ArrayList abstractSwitchList = new ArrayList();
    Switch[] switchList = getSwitches();
    EthSwitch[] ethSwitchList = getEthSwitches();

    if (switchList != null) {
      for (int i = 0; i < switchList.length; i++) {
        abstractSwitchList.add((AbstractSwitch)switchList[i]);
      }
    }
    if (ethSwitchList != null) {
      for (int i = 0; i < ethSwitchList.length; i++) {
        abstractSwitchList.add(ethSwitchList[i]);
      }
    }

    return (AbstractSwitch[]) abstractSwitchList.toArray(new AbstractSwitch[abstractSwitchList.size()]);
  }

  /**
   * All end-port methods return the whole Lan's end ports, not a per-VLAN subset, so sibling VLANs
   * report the same ports.
   */
  public EndPort[] getEndPorts() {
    return _lan.getEndPorts();
  }

  public EndPort[] getEndPorts(boolean target) {
    return _lan.getEndPorts(target);
  }

  public ArrayList<EndPort> getEndPorts(ArrayList<EndPort> list, boolean target) {
    return _lan.getEndPorts(list, target);
  }

  public ArrayList<EndPort> getEndPortsAsList() {
    return _lan.getEndPortsAsList();
  }   

  public EthIsl[] getEthIsls() {
    ArrayList<EthIsl> isls = getEthIsls(null);
    return isls.toArray(new EthIsl[isls.size()]);
  }

  /**
   * Scans every Ethernet ISL of the Lan and keeps members in Lan order; unlike getEthSwitches it
   * does not guard against a null Lan or a null array.
   */
  public ArrayList<EthIsl> getEthIsls(ArrayList<EthIsl> isls) {
    if (isls == null) {
      isls = new ArrayList<EthIsl>();
    }

    EthIsl[] allIsls = getLan().getEthIsls();
    for (int i = 0; i < allIsls.length; i++) {
      if (allIsls[i].isMemberOfVlan(this)) {
        isls.add(allIsls[i]);
      }
    }
    return isls;
  }
  
  public Lan getLan() {
    return _lan;
  }

  /**
   * Each exit returns a fresh empty array rather than null: no Lan, a Lan with no switches, or no
   * switch accepting this VLAN.
   */
  public EthSwitch[] getEthSwitches() {
    if (_lan == null) {
      return new EthSwitch[0];
    }

    ArrayList<EthSwitch> switches = new ArrayList<EthSwitch>();
    EthSwitch[] sws = getLan().getEthSwitches();

    if (sws == null || sws.length == 0) {
      return new EthSwitch[0];
    }

    for (EthSwitch sw : sws) {
      if (sw.isMemberOfVlan(this)) {
        switches.add(sw);
      }
    }

    return (switches.size() > 0) ? switches.toArray(new EthSwitch[switches.size()]) : new EthSwitch[0];

  }

  public Switch[] getFCoESwitches() {
    return new Switch[0];
  }

  public com.cisco.dcbu.sm.client.model.NpvLink[] getFilteredNpvLinks(NpvLinkFilter filter) {
    return new NpvLink[0];
  }

  /**
   * The filter methods rely on _mgmtDomain, which destroy() sets to null, so none of them may be
   * called after destroy().
   */
  public SmFilter[] getFilters() {
    return _mgmtDomain.getFilters();
  }

  public SmFilter[] getFilters(short type) {
    return _mgmtDomain.getFilters(type);
  }

  public SmFilter[] getFilters(short type, short addVsanId) {
    return _mgmtDomain.getFilters(type, addVsanId);
  }

  public ArrayList<SmFilter> getFilters(ArrayList<SmFilter> filters) {
    return _mgmtDomain.getFilters(filters);
  }

  public ArrayList<SmFilter> getFilters(ArrayList<SmFilter> filters, short type) {
    return _mgmtDomain.getFilters(filters, type);
  }

  public ArrayList<SmFilter> getFilters(ArrayList<SmFilter> filters, short type, short addVsanId) {
    return _mgmtDomain.getFilters(filters, type, addVsanId);
  }

  public void setFilters(ArrayList<SmFilter> filters) {
    _mgmtDomain.setFilters(filters);
  }

  public Isl[] getIsls() {
    ArrayList<Isl> isls = getIsls(null);
    return isls.toArray(new Isl[isls.size()]);
  }

  public ArrayList<Isl> getIsls(ArrayList<Isl> isls) {
    return new ArrayList<Isl>(0);
  }

  public int[] getUpIfIndices(Switch sw) {
    return new int[0];
  }

  public int[] getUpIfIndices(Switch sw, short type) {
    return new int[0];
  }

  public NpvLink[] getNpvLinks() {
    ArrayList<NpvLink> npvLinks = getNpvLinks(null);
    return npvLinks.toArray(new NpvLink[npvLinks.size()]);
  }

  public ArrayList<NpvLink> getNpvLinks(ArrayList<NpvLink> npvLinks) {
    return new ArrayList<NpvLink>(0);
  }

  public SnmpPeer[] getSnmpPeers() {
    return getSnmpPeers(false);
  }

  /**
   * Keeps only member Ethernet switches that have an SNMP peer and report themselves manageable,
   * in switch order.
   */
  public SnmpPeer[] getSnmpPeers(boolean needQuail) {
    ArrayList<SnmpPeer> peers = new ArrayList<SnmpPeer>();
    EthSwitch[] switches = getEthSwitches();

    if (switches != null && switches.length > 0) {
      for (int i = 0; i < switches.length; i++) {
        EthSwitch sw = switches[i];
        if (sw.getPeer() != null && sw.isManageable()) {
          peers.add(sw.getPeer());
        }
      }
    }
    return peers.toArray(new SnmpPeer[peers.size()]);
  }

  public SnmpPeer[] getSnmpPeers(int filter) {
    ArrayList<SnmpPeer> peers = new ArrayList<SnmpPeer>();
    // bit 0 of the filter includes N7K switches
    int includeN7k = filter & 1;
    for (Switch sw : getSwitches()) {
      if (!sw.isN7K() || includeN7k != 0) {
        peers.add(sw.getPeer());
      }
    }
    return peers.toArray(new SnmpPeer[0]);
  }

  public int getVsanId() {
    return 0;
  }

  public boolean isCustomDefined() {
    return false;
  }

  public boolean isDataCenter() {
    return false;
  }

  public boolean isEthernet() {
    return false;
  }

  public boolean isFabric() {
    return false;
  }

  public boolean isLAN() {
    return false;
  }

  public boolean isSan() {
    return false;
  }

  public boolean isVsan() {
    return false;
  }
  
  public boolean isVlan() {
    return true;
  }

  public boolean isZone() {
    return false;
  }

  public byte getAdminState() {
    return ((VlanBase) _baseModelObject).getAdminState();
  }

  public int getMtu() {
    return ((VlanBase) _baseModelObject).getMtu();
  }

  /**
   * Falls back to "VLAN" plus the id when the stored name is null or empty, e.g. id 10 gives
   * "VLAN10"; toString and getPath both use this.
   */
  public String getName() {
    String name = ((VlanBase) _baseModelObject).getName();
    if (name == null || name.length() == 0) {
      name = "VLAN" + getId();
    }
    return name;
  }

  public byte getOperState() {
    return ((VlanBase) _baseModelObject).getOperState();
  }
  
  public void setAdminState(byte adminState) {
    // The old value is read before the write, otherwise the event would carry the new value on
    // both sides.
    byte oldvalue = getAdminState();
    ((VlanBase) _baseModelObject).setAdminState(adminState);
    addPropertyChangeEvent(new PropertyChangeEvent(this,
        "vlanAdminState", new Byte(oldvalue), new Byte(adminState)));
  }

  public void setMtu(int mtu) {
    int oldvalue = getMtu();
    ((VlanBase) _baseModelObject).setMtu(mtu);
    addPropertyChangeEvent(new PropertyChangeEvent(this,
        "vlanMtu", new Integer(oldvalue), new Integer(mtu)));
  }

  public void setName(String name) {
    // The old value goes through getName, so it may be the generated "VLAN10" fallback, while the
    // new value is the raw argument and may be null or empty.
    String oldValue = getName();
    ((VlanBase) _baseModelObject).setName(name);
    addPropertyChangeEvent(new PropertyChangeEvent(this,
        "vlanName", oldValue, name));
  }

  public void setOperState(byte operState) {    
    byte oldvalue = getOperState();
    ((VlanBase) _baseModelObject).setOperState(operState);
    addPropertyChangeEvent(new PropertyChangeEvent(this,
        "vlanOperState", new Byte(oldvalue), new Byte(operState)));
  }

  /**
   * Only the management domain is dropped; the Lan link and base record stay.
   */
  public void destroy() {
    _mgmtDomain = null;
  }

}
