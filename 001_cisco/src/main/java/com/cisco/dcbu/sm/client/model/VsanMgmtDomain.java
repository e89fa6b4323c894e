/*
 * Adapts a Vsan to the AbstractMgmtDomain contract by forwarding each query to the wrapped Vsan:
 * SNMP peers, switches, end ports, ISLs, NPV links, up interface indices, name, fabric, parent and
 * path. It adds no logic of its own, so results are exactly what the Vsan returns. It answers true
 * both to isVsan and to inited.
 */
package com.cisco.dcbu.sm.client.model;

import com.cisco.dcbu.lib.snmp.SnmpPeer;

import java.util.ArrayList;

class VsanMgmtDomain extends AbstractMgmtDomain
{
    /**
     * Assigned only by the constructor; every forwarded call depends on it being non-null.
     */
    Vsan _vsan;

	public VsanMgmtDomain(Vsan vsan) {
		_vsan=vsan;
	}

    public SnmpPeer[] getSnmpPeers() {
        return _vsan.getSnmpPeers();
    }

    public SnmpPeer[] getSnmpPeers(boolean needQuail) {
        return _vsan.getSnmpPeers(needQuail);
    }

    public Switch[] getSwitches() {
        return _vsan.getSwitches();
    }

    public EndPort[] getEndPorts() {
        return _vsan.getEndPorts();
    }

    public ArrayList<EndPort> getEndPortsAsList() {
        return _vsan.getEndPortsAsList();
    }

    public EndPort[] getEndPorts(boolean target) {
        return _vsan.getEndPorts(target);
    }

    public ArrayList<EndPort> getEndPorts(ArrayList<EndPort> endPorts, boolean target) {
        return _vsan.getEndPorts(endPorts, target);
    }

    public ArrayList<Isl> getIsls(ArrayList<Isl> isls) {
        return _vsan.getIsls(isls);
    }

    public ArrayList<NpvLink> getNpvLinks(ArrayList<NpvLink> npvLinks) {
        return _vsan.getNpvLinks(npvLinks);
    }

	public int[] getUpIfIndices(Switch sw, short type) {
		return _vsan.getUpIfIndices(sw, type);
	}

	public String getName() {
		return _vsan.getName();
	}

    public Fabric getFabric() {
      return _vsan.getFabric();
    }

    public MgmtDomainIf getParent() {
      return _vsan.getParent();
    }

    /**
     * Path and parent are the Vsan's own, so this domain and its Vsan share one location.
     */
    public String getPath(char separator) {
      return _vsan.getPath(separator);
    }

    public boolean isVsan() {
      return true;
    }

	public int getVsanId() {
      return _vsan.getVsanId();
	}

	protected boolean inited() {
		return true;
	}
}
