/*
 * Presents a group of Vsan objects as one management domain by merging what each member reports.
 * The group starts with the VSAN given to the constructor and setVsans replaces it whole. Array
 * results are gathered member by member through addUniqueElement. List results pass one shared
 * list through each member in turn, with a HashedArrayList created when the caller gives null.
 * Name, fabric and path come from the first member able to supply them. Unlike the single-VSAN
 * domains, inited reports false.
 */
package com.cisco.dcbu.sm.client.model;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.lib.util.IntArray;
import com.cisco.dcbu.sm.common.model.VsanBase;

import java.util.ArrayList;

public class VsanUnion extends AbstractMgmtDomain {
    /**
     * Holds one element after construction but setVsans can replace it with any Array, even null,
     * which is why each method checks for null or empty first.
     */
    private Array<Vsan> _vsanArray = new Array<Vsan>();

    public VsanUnion(Vsan vsan) {
        _vsanArray.addElement(vsan);
    }

    /**
     * Needs at least one member with a fabric, since getFabric returns null otherwise; e.g. fabric
     * path "F1" and name "V5 (2 segments)" give "F1/V5 (2 segments)".
     */
    public String getPath(char separator) {
      return getFabric().getPath(separator) + separator + getName();
    }

    public String getPath() {
      return getPath('/');
    }

    /**
     * Walks members in order, skips null members and members without a fabric, and returns the
     * first fabric found.
     */
    public Fabric getFabric() {
        if (_vsanArray == null || _vsanArray.size()==0) {
            return null;
        }
        for (int i=0; i<_vsanArray.size(); i++) {
            Vsan vsan = _vsanArray.elementAt(i);
            if (vsan!=null && vsan.getFabric()!=null) {
                return vsan.getFabric();
            }
        }
        return null;
    }

    /**
     * Keeps the caller's Array itself, so later changes the caller makes to it show up in every
     * query here.
     */
    public void setVsans(Array<Vsan> vsanArray) {
        _vsanArray = vsanArray;
    }

    public Vsan[] getVsans() {
        if (_vsanArray == null || _vsanArray.size()==0) {
            return new Vsan[0];
        }
        return _vsanArray.toArray(new Vsan[_vsanArray.size()]);
    }

    /**
     * The union's end ports are every member's end ports passed through addUniqueElement, in
     * member order; members returning null or nothing are skipped.
     */
    public EndPort[] getEndPorts() {
        if (_vsanArray == null || _vsanArray.size()==0) {
            return new EndPort[0];
        }

        Array endPortArray = new Array();
        for (int i=0; i<_vsanArray.size(); i++) {
            Vsan vsan = _vsanArray.elementAt(i);
            if (vsan!=null) {
                EndPort[] endPorts = vsan.getEndPorts();
                if (endPorts == null || endPorts.length == 0) {
                    continue;
                }
                for (int j=0; j<endPorts.length; j++) {
                    endPortArray.addUniqueElement(endPorts[j]);
                }
            }
        }

        return (EndPort[])endPortArray.toArray(new EndPort[endPortArray.size()]);
    }

    /**
     * Same merge as getEndPorts, but using each member's getEndPortsIgnoreSwitch.
     */
    public EndPort[] getEndPortsIgnoreSwitch() {
        if (_vsanArray == null || _vsanArray.size()==0) {
            return new EndPort[0];
        }

        Array endPortArray = new Array();
        for (int i=0; i<_vsanArray.size(); i++) {
            Vsan vsan = _vsanArray.elementAt(i);
            if (vsan!=null) {
                EndPort[] endPorts = vsan.getEndPortsIgnoreSwitch();
                if (endPorts == null || endPorts.length == 0) {
                    continue;
                }
                for (int j=0; j<endPorts.length; j++) {
                    endPortArray.addUniqueElement(endPorts[j]);
                }
            }
        }

        return (EndPort[])endPortArray.toArray(new EndPort[endPortArray.size()]);
    }

    public EndPort[] getEndPorts(boolean target) {
        if (_vsanArray == null || _vsanArray.size()==0) {
            return new EndPort[0];
        }

        Array endPortArray = new Array();
        for (int i=0; i<_vsanArray.size(); i++) {
            Vsan vsan = _vsanArray.elementAt(i);
            if (vsan!=null) {
                EndPort[] endPorts = vsan.getEndPorts(target);
                if (endPorts == null || endPorts.length == 0) {
                    continue;
                }
                for (int j=0; j<endPorts.length; j++) {
                    endPortArray.addUniqueElement(endPorts[j]);
                }
            }
        }

        return (EndPort[])endPortArray.toArray(new EndPort[endPortArray.size()]);
    }

    /**
     * On an empty union the caller's list comes back unchanged, possibly null; otherwise each
     * member adds into the same list and its return value is discarded, so the merge relies on
     * in-place appends.
     */
    public ArrayList<EndPort> getEndPorts(ArrayList<EndPort> isls, boolean target) {
        if (_vsanArray == null || _vsanArray.size()==0) {
            return isls;
        }

        if (isls == null) {
            isls = new HashedArrayList<EndPort>();
        }
        for (int i=0; i<_vsanArray.size(); i++) {
            Vsan vsan = _vsanArray.elementAt(i);
            if (vsan!=null) {
                vsan.getEndPorts(isls, target);
            }
        }
        return isls;
    }

    /**
     * Always returns a list, empty when there are no members; each member's list is appended with
     * addAll.
     */
    public ArrayList<EndPort> getEndPortsAsList() {
        ArrayList<EndPort> isls = new HashedArrayList<EndPort>();

        if (_vsanArray == null || _vsanArray.size()==0) {
            return isls;
        }
        
        for (int i=0; i<_vsanArray.size(); i++) {
            Vsan vsan = _vsanArray.elementAt(i);
            if (vsan!=null) {
                isls.addAll(vsan.getEndPortsAsList());
            }
        }
        return isls;
    }

    /**
     * Like getEndPorts with a list, this returns the caller's argument, possibly null, when the
     * union is empty.
     */
    public ArrayList<Isl> getIsls(ArrayList<Isl> isls) {
        if (_vsanArray == null || _vsanArray.size()==0) {
            return isls;
        }

        if (isls == null) {
            isls = new HashedArrayList<Isl>();
        }
        for (int i=0; i<_vsanArray.size(); i++) {
            Vsan vsan = _vsanArray.elementAt(i);
            if (vsan!=null) {
                vsan.getIsls(isls);
            }
        }
        return isls;
    }

    /**
     * Uses the first member whose base record has a name; the count covers all elements, including
     * null or unnamed ones, e.g. first name "V5" with 3 elements gives "V5 (3 segments)".
     */
    public String getName() {
        if (_vsanArray == null || _vsanArray.size()==0) {
            return null;
        }

        for (int i=0; i<_vsanArray.size(); i++) {
            Vsan vsan = _vsanArray.elementAt(i);
            if (vsan !=null && vsan.getBaseModelObject() != null &&
                ((VsanBase)vsan.getBaseModelObject()).getName() != null) {
                    return ((VsanBase)vsan.getBaseModelObject()).getName() +
                        " (" + _vsanArray.size() + " segments)";
            }
        }
        return null;
    }

    public ArrayList<NpvLink> getNpvLinks(ArrayList<NpvLink> npvLinks) {
        // The list is created before the empty check, so unlike getIsls this never returns null.
        if (npvLinks == null) {
            npvLinks = new HashedArrayList<NpvLink>();
        }

        if (_vsanArray == null || _vsanArray.size()==0) {
            return npvLinks;
        }

        for (int i=0; i<_vsanArray.size(); i++) {
            Vsan vsan = _vsanArray.elementAt(i);
            if (vsan!=null) {
                vsan.getNpvLinks(npvLinks);
            }
        }

        return npvLinks;
    }

    /**
     * Peers are merged through addUniqueElement so a switch reachable through several member VSANs
     * is gathered per member into one array.
     */
    public SnmpPeer[] getSnmpPeers() {
        if (_vsanArray == null || _vsanArray.size()==0) {
            return new SnmpPeer[0];
        }

        Array snmpPeerArray = new Array();
        for (int i=0; i<_vsanArray.size(); i++) {
            Vsan vsan = _vsanArray.elementAt(i);
            if (vsan!=null) {
                SnmpPeer[] snmpPeers = vsan.getSnmpPeers();
                if (snmpPeers == null || snmpPeers.length == 0) {
                    continue;
                }
                for (int j=0; j<snmpPeers.length; j++) {
                    snmpPeerArray.addUniqueElement(snmpPeers[j]);
                }
            }
        }

        return (SnmpPeer[])snmpPeerArray.toArray(new SnmpPeer[snmpPeerArray.size()]);
    }

    /**
     * Indices from each member are added in member order with no uniqueness step, unlike the
     * switch and peer merges.
     */
    public int[] getUpIfIndices(Switch sw, short type) {
	if (_vsanArray == null || _vsanArray.size()==0) {
            return new int[0];
        }

        IntArray indices = new IntArray();
        for (int i=0; i<_vsanArray.size(); i++) {
            Vsan vsan = _vsanArray.elementAt(i);
            if (vsan!=null) {
                indices.add(vsan.getUpIfIndices(sw,type));
            }
        }

        return indices.toArray(new int[indices.size()]);
    }

    /**
     * Same merge as getSnmpPeers, with needQuail passed unchanged to each member.
     */
    public SnmpPeer[] getSnmpPeers(boolean needQuail) {
        if (_vsanArray == null || _vsanArray.size()==0) {
            return new SnmpPeer[0];
        }

        Array snmpPeerArray = new Array();
        for (int i=0; i<_vsanArray.size(); i++) {
            Vsan vsan = _vsanArray.elementAt(i);
            if (vsan!=null) {
                SnmpPeer[] snmpPeers = vsan.getSnmpPeers(needQuail);
                if (snmpPeers == null || snmpPeers.length == 0) {
                    continue;
                }
                for (int j=0; j<snmpPeers.length; j++) {
                    snmpPeerArray.addUniqueElement(snmpPeers[j]);
                }
            }
        }

        return (SnmpPeer[])snmpPeerArray.toArray(new SnmpPeer[snmpPeerArray.size()]);
    }

    /**
     * Switches from all members are gathered through addUniqueElement, skipping members that
     * return null or nothing.
     */
    public Switch[] getSwitches() {
        if (_vsanArray == null || _vsanArray.size()==0) {
            return new Switch[0];
        }

        Array switchArray = new Array();
        for (int i=0; i<_vsanArray.size(); i++) {
            Vsan vsan = _vsanArray.elementAt(i);
            if (vsan!=null) {
                Switch[] switches = vsan.getSwitches();
                if (switches == null || switches.length == 0) {
                    continue;
                }
                for (int j=0; j<switches.length; j++) {
                    switchArray.addUniqueElement(switches[j]);
                }
            }
        }

        return (Switch[])switchArray.toArray(new Switch[switchArray.size()]);
    }

    /**
     * Returns false, where VlanMgmtDomain and VsanMgmtDomain return true.
     */
    protected boolean inited() {
        return false;
    }
}
