/*
 * Adapts a Vlan to the AbstractMgmtDomain contract by forwarding every topology, naming and path
 * query to the wrapped Vlan. Vlan's own filter methods call into this object, so the two form a
 * pair: topology comes from the Vlan, filters pass through here. It reports itself initialised and
 * as a VLAN domain.
 */
package com.cisco.dcbu.sm.client.model;

import com.cisco.dcbu.lib.snmp.SnmpPeer;

import java.util.ArrayList;

class VlanMgmtDomain extends AbstractMgmtDomain
{
    /**
     * Set once by the constructor and never changed, so every forwarded call hits the same Vlan.
     */
    Vlan _vlan;

  public VlanMgmtDomain(Vlan vlan) {
    _vlan=vlan;
  }
    
    public EthIsl[] getEthIsls() {
        return _vlan.getEthIsls();
    }

    public ArrayList<EthIsl> getEthIsls(ArrayList<EthIsl> isls) {
        return _vlan.getEthIsls(isls);
    }

    public SnmpPeer[] getSnmpPeers() {
        return _vlan.getSnmpPeers();
    }

    public SnmpPeer[] getSnmpPeers(boolean needQuail) {
        return _vlan.getSnmpPeers(needQuail);
    }

    public Switch[] getSwitches() {
        return _vlan.getSwitches();
    }

    public EndPort[] getEndPorts() {
        return _vlan.getEndPorts();
    }

    public ArrayList<EndPort> getEndPortsAsList() {
        return _vlan.getEndPortsAsList();
    }

    public EndPort[] getEndPorts(boolean target) {
        return _vlan.getEndPorts(target);
    }

    public ArrayList<EndPort> getEndPorts(ArrayList<EndPort> endPorts, boolean target) {
        return _vlan.getEndPorts(endPorts, target);
    }

    /**
     * Vlan answers ISL, NPV-link and up-interface queries with empty results, so these forwards
     * yield nothing.
     */
    public ArrayList<Isl> getIsls(ArrayList<Isl> isls) {
        return _vlan.getIsls(isls);
    }

    public ArrayList<NpvLink> getNpvLinks(ArrayList<NpvLink> npvLinks) {
        return _vlan.getNpvLinks(npvLinks);
    }

    public int[] getUpIfIndices(Switch sw, short type) {
	return _vlan.getUpIfIndices(sw, type);
    }

    public String getName() {
        return _vlan.getName();
    }
    
    /**
     * Parent and path match the Vlan's, so the domain sits at the Lan path plus the VLAN name.
     */
    public MgmtDomainIf getParent() {
      return _vlan.getParent();
    }

    public String getPath(char separator) {
      return _vlan.getPath(separator);
    }
    
    public boolean isVlan() {
      return true;
    }

    public int getVlanId() {
      return _vlan.getVlanId();
    }

    protected boolean inited() {
        return true;
    }
}
