/*
 * Copies an inter-VSAN routing topology onto a destination switch over SNMP, either from another
 * switch or from a topology varbind list passed in. startAction resolves the peer objects to
 * SnmpPeers and then either asks one switch to copy its active topology into its configured one,
 * or calls populateTopology to clear the destination's configured table and write new rows. The
 * static builders turn fetched topology columns into row triples of row status, 2K VSAN bitmap and
 * 4K VSAN bitmap. buildVsanList and buildVsanToAfidSwitchMap read such lists back into Vsan and
 * Switch model objects. The action is not pollable, and each SNMP set is issued directly from
 * startAction.
 */
package com.cisco.dcbu.sm.client.zm.common;

import com.cisco.dcbu.lib.jnm.SnmpBitmap;
import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.mds.zm.AbstractMdsAction;
import com.cisco.dcbu.lib.mds.zm.PollerCallbackIf;
import com.cisco.dcbu.lib.mds.zm.PollerManager;
import com.cisco.dcbu.lib.mds.zm.StatusIf;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.util.ArrayList;
import java.util.HashMap;

public class CopyTopologyAction extends AbstractMdsAction {
    private StatusIf _statusIf;
    /**
     * Source and destination are kept as untyped peer objects and are turned into SnmpPeers by
     * SmZoneUtil.getSwitchPeer only when startAction runs.
     */
    private Object   _sourcePeer;      // source peer from which topology has to be copied.
    protected Object   _destinationPeer; // destination peer to which topology has to be copied.
    private SnmpPeer _srcPeer;
    private SnmpPeer _dstPeer;
    /**
     * Either supplied by the constructor or filled in by populateTopology from the source switch;
     * it holds consecutive triples of row status, 2K bitmap and 4K bitmap varbinds.
     */
    private VarBindList _topology;
    private boolean    _enableIvr;
    private boolean    _activate;
    
    /**
     * Selects how buildVsanToAfidSwitchMap reads the OID and the value of each entry:
     * DEFAULT_TOPO, FABRICID_TOPO or ACTIVE_TOPO.
     */
    public static final int DEFAULT_TOPO = 0;
    public static final int FABRICID_TOPO = 1;
    public static final int ACTIVE_TOPO = 2;

    private CopyTopologyAction(PollerCallbackIf callback, StatusIf statusIf, Object destinationPeer) {
        super(callback);
        _statusIf      = statusIf;
        _destinationPeer = destinationPeer;
    }
    
    //  This constructor copies the topology from a source peer; the other one takes a prepared topology.
    public CopyTopologyAction(PollerCallbackIf callback, StatusIf statusIf, Object destinationPeer, Object sourcePeer) {
        this(callback, statusIf, destinationPeer);
        _sourcePeer = sourcePeer;
    }
    
    public CopyTopologyAction(PollerCallbackIf callback, StatusIf statusIf, Object destinationPeer, VarBindList topology) {
        this(callback, statusIf, destinationPeer);
        _topology = topology;
    }
    
    /**
     * When called before startAction, populateTopology sets civrTopologyActivate after writing the
     * rows.
     */
    public void enableTopologyActivation() {
        _activate = true;
    }
    
    @Override
	public void startAction() throws SnmpException {
        StringBuffer version = new StringBuffer();
        _dstPeer = SmZoneUtil.getSwitchPeer(_destinationPeer, version);
        // The source peer is resolved only when no topology was supplied, so _srcPeer stays null
        // for the topology constructor and the same-switch case below cannot apply.
        if (_topology == null && _sourcePeer != null) {
            _srcPeer = SmZoneUtil.getSwitchPeer(_sourcePeer, null);
        }

        //  If source and destination are the same switch and no topology was given, let the switch
        //  copy its active topology to the configured one.
        if (_srcPeer != null && _srcPeer.getAddress().equals(_dstPeer.getAddress()) && _topology == null) {
            SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
            // The switch is asked to copy its active topology into its configured one by setting
            // instance 0 of civrTopologyCopyActiveToConfig to 1.
            pdu.addVar(new SnmpOID(MibNode.get("civrTopologyCopyActiveToConfig").getOid(), 0), new SnmpInt(1));
            SnmpFetch.set(_srcPeer, pdu);
        } 
        else {
            populateTopology();
        }
    }

    //  Writes the topology to the destination peer, reading it from the source peer if none was given.
    protected void populateTopology() throws SnmpException {
        if (_topology == null) {
            // The source's configured topology is read only when none was supplied; an empty
            // result throws, which stops the action before anything is written to the destination.
            _topology = buildFullTopology(_srcPeer);
            if (_topology == null || _topology.size() == 0) {
                throw new SnmpException("Full topology is not present at " + _srcPeer);
            }
        }
        
        // When _enableIvr is true, ivrEnabled is set on the destination before the topology
        // writes.
        if (_enableIvr) {
            SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
            pdu.addVar(new SnmpOID(MibNode.get("ivrEnabled").getOid(), 0), new SnmpInt(1));
            SnmpFetch.set(_dstPeer, pdu);
        }

        // Clear the configured topology
        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
        // New rows are sent with RowStatus createAndGo, which SMIv2 rejects for rows that already
        // exist, so the configured table is cleared first.
        pdu.addVar(new SnmpOID(MibNode.get("civrTopologyClearConfigured").getOid(), 0), new SnmpInt(1));
        SnmpFetch.set(_dstPeer, pdu);
        
        // All topology rows go in one SET PDU, so the whole list must fit into a single request.
        SnmpFetch.set(_dstPeer, new SnmpPDU(SnmpPDU.SET_REQ_MSG, _topology));
        // Activation comes last, so it applies to the rows just written.
        if (_activate) {
            pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, new VarBindList());
            pdu.addVar(new SnmpOID(MibNode.get("civrTopologyActivate").getOid(), 0), new SnmpInt(1));
            SnmpFetch.set(_dstPeer, pdu);
        }
    }

    public static VarBindList buildActiveTopology(SnmpPeer peer) throws SnmpException {
        // Reads the two active-table bitmap columns and writes them back as configured-table rows;
        // the empty first source name is never read because buildTopology uses only srcObjects[1]
        // and srcObjects[2].
        return buildTopology(peer, new String[] { "", "civrTopologyActiveSwitchVsan2k", "civrTopologyActiveSwitchVsan4k" },
                new String[] { "civrTopologyConfigRowStatus", "civrTopologyConfigSwitchVsan2k", "civrTopologyConfigSwitchVsan4k" });
    }

     public static VarBindList buildFabricIdTopology(SnmpPeer peer) throws SnmpException {
        String[] names = new String[] { "civrTopologyAfidConfRowStatus", "civrTopologyAfidConfSwitchVsan2k", "civrTopologyAfidConfSwitchVsan4k" };
        // The fabric-ID table is both read and written, so the result rebuilds the rows it was
        // read from.
        return buildTopology(peer, names, names);
    }
    
    /**
     * srcObjects[1..2] name the two bitmap columns to fetch, and dstObjects[0..2] name the row
     * status, 2K and 4K columns to write.
     */
    protected static VarBindList buildTopology(SnmpPeer peer, String[] srcObjects, String[] dstObjects) throws SnmpException {
        VarBindList vbL = new VarBindList();
        int[]       oid, index;

        // Get source topology
        vbL.add(MibNode.get(srcObjects[1]).getOid());
        vbL.add(MibNode.get(srcObjects[2]).getOid());
        // The loop below assumes getBulk returns the two columns interleaved, as a 2K bitmap at
        // each even position followed by the 4K bitmap of the same row.
        vbL = SnmpFetch.getBulk(peer, vbL).getVariables();

        VarBindList vbLConfig = new VarBindList();
        for (int i = 0; i < vbL.size(); i += 2) {
            oid   = vbL.getVb(i).getOid().getValue();
            index = new int[9];
            // The last 9 sub-identifiers of the fetched OID are the row index and are reused
            // unchanged for the destination columns; for a 20-element OID these are elements 11 to
            // 19.
            System.arraycopy(oid, oid.length - 9, index, 0, 9);
            
            //  Row status 4 is createAndGo
            vbLConfig.add(MibNode.get(dstObjects[0]).getOid(), index, new SnmpInt(4));
            vbLConfig.add(MibNode.get(dstObjects[1]).getOid(), index, vbL.getVb(i).getVar());
            // Each pair of fetched varbinds becomes three: 4 fetched varbinds give 2 rows and 6
            // output varbinds.
            vbLConfig.add(MibNode.get(dstObjects[2]).getOid(), index, vbL.getVb(i+1).getVar());
        }
        return vbLConfig;
    }

    /**
     * Reads the source's configured 2K and 4K bitmap columns and turns them into createAndGo rows
     * for the same configured table.
     */
    private static VarBindList buildFullTopology(SnmpPeer peer) throws SnmpException {
        VarBindList vbL = new VarBindList();

        // Get full topology
        vbL.add(MibNode.get("civrTopologyConfigSwitchVsan2k").getOid());
        vbL.add(MibNode.get("civrTopologyConfigSwitchVsan4k").getOid());
        vbL = SnmpFetch.getBulk(peer, vbL).getVariables();

        VarBindList vbLConfig = new VarBindList();
        buildTopologyVbl(vbLConfig, vbL);
        return vbLConfig;
    }
    
    /**
     * Works like buildTopology with fixed configured-table column names; it appends to vbLConfig
     * and relies on refVbl holding 2K and 4K bitmaps in alternating positions.
     */
    private static void buildTopologyVbl(VarBindList vbLConfig, VarBindList refVbl) {
        int[] oid;
        int[] index;
        
        for (int i = 0; i < refVbl.size(); i += 2) {
            oid   = refVbl.getVb(i).getOid().getValue();
            index = new int[9];
            System.arraycopy(oid, oid.length - 9, index, 0, 9);
        
            //  Row status 4 is createAndGo
            vbLConfig.add(MibNode.get("civrTopologyConfigRowStatus").getOid(), index, new SnmpInt(4));
            vbLConfig.add(MibNode.get("civrTopologyConfigSwitchVsan2k").getOid(), index, refVbl.getVb(i).getVar());
            vbLConfig.add(MibNode.get("civrTopologyConfigSwitchVsan4k").getOid(), index, refVbl.getVb(i + 1).getVar());
        }
    }

    /**
     * The three varbind getters return null and isPollableAction returns false, because all sets
     * happen directly in startAction and none are handed over here.
     */
    @Override
    public VarBindList getPollVarBind() {
        return null;
    }
    
    @Override
	public VarBindList getActionVarBind() throws SnmpException {
        return null;
    }
    
    @Override
    public VarBindList getCleanUpVarBind() {
        return null;
    }
    
    @Override
    public boolean isPollableAction() {
        return false;
    }

    @Override
    public String toString() {
        return "Copy Topology to " + _destinationPeer;
    }

    /**
     * The message goes both to the inherited output stream and to the StatusIf given at
     * construction.
     */
    private void showStatus(String str) {
        writeOut(_out, str);
        _statusIf.setStatus(str);
    }
    
    @Override
    public void failed(PollerManager manager, SnmpException ex) {
        // _dstPeer is only set once startAction has run, so the message names whatever the peer's
        // toString gives at that point.
        showStatus(_dstPeer + ":Topology copy failed");
        super.failed(manager, ex);
    }
    
    @Override
    public void success(PollerManager manager, StringBuffer status) {
        showStatus(_dstPeer + ":Topology copy successful");
        super.success(manager, status);
    }
    
    //  Build a list of Vsan objects based on the VSAN bitmaps in a topology varbind list.
    public static ArrayList buildVsanList(VarBindList vbl, Fabric f) {
        ArrayList vsans = new ArrayList();
        
        // Steps by 3 to match the row status, 2K and 4K triples built above; the row status at i
        // is skipped.
        for (int i = 0; i < vbl.size(); i += 3) {
            byte[] vsan2K = vbl.byteValue(i + 1);
            // Bit 0 of the 2K bitmap is skipped, so bit v stands for VSAN v; for example bit 5
            // gives VSAN 5.
            for (int v = 1; v < (vsan2K.length * 8); v++) {
                if (SnmpBitmap.getBitBase0(vsan2K, v)) {
                    Vsan[] vs = f.getVsansById(v);  //  IDs 1..2047
                
                    if (vs != null) {
                        for (int k = 0; k < vs.length; k++) {
                            // A Vsan found through several bits or rows is added only once.
                            if (!vsans.contains(vs[k])) {
                                vsans.add(vs[k]);
                            }
                        }
                    }
                }
            }
            byte[] vsan4K = vbl.byteValue(i + 2);
            // The 4K bitmap starts at bit 0, with bit v standing for VSAN v + 2048; for example
            // bit 5 gives VSAN 2053.
            for (int v = 0; v < (vsan4K.length * 8); v++) {
                if (SnmpBitmap.getBitBase0(vsan4K, v)) {
                    Vsan[] vs = f.getVsansById(v + 2048);  //  IDs from 2048 up
                    
                    if (vs != null) {
                        for (int k = 0; k < vs.length; k++) {
                            if (!vsans.contains(vs[k])) {
                                vsans.add(vs[k]);
                            }
                        }
                    }
                }
            }
        }
        return vsans;
    }
    
    /**
     * Fills map with one ArrayList of afidVsanSwitches per Vsan, where each element groups the
     * switches that carry that VSAN under one fabric ID; an empty topology leaves the map
     * unchanged.
     */
    public static void buildVsanToAfidSwitchMap(VarBindList topology, HashMap map, int whichTopo) {
        if (topology.size() == 0) 
            return;

        ArrayList  ob, switchList;
        afidVsanSwitches obMatch;
        int oid[];
        // DEFAULT_TOPO entries are single varbinds, while the other layouts are triples that carry
        // the two bitmaps at i+1 and i+2.
        for (int i = 0; i < topology.size(); i += (whichTopo == CopyTopologyAction.DEFAULT_TOPO ? 1 : 3)) {
            oid = topology.getVb(i).getOid().getValue();
            
            // DEFAULT_TOPO takes the fabric ID from the varbind value, FABRICID_TOPO from the last
            // OID sub-identifier, and ACTIVE_TOPO from the first of the last 9, which is the start
            // of the row index.
            int afId = (whichTopo == CopyTopologyAction.DEFAULT_TOPO ? topology.intValue(i) : 
                        (whichTopo == CopyTopologyAction.FABRICID_TOPO ? oid[oid.length - 1] : oid[oid.length - 9]));
            // The switch WWN is read from 8 OID sub-identifiers starting at length minus the
            // offset: the last 8 for DEFAULT_TOPO and ACTIVE_TOPO, the 8 before the final one for
            // FABRICID_TOPO; for a 20-element OID with FABRICID_TOPO these are elements 11 to 18.
            int switchByteOffset = (whichTopo == CopyTopologyAction.DEFAULT_TOPO ? 8 : (whichTopo == CopyTopologyAction.FABRICID_TOPO ? 9 : 8));
            byte[] swWwn = new byte[8];
            for(int k = 0; k < 8; k++) 
                swWwn[k] = (byte) oid[oid.length - switchByteOffset + k];
            
            ClientController.getInstance();
            Switch sw = ClientController.findFabricSwitchByWwn(new Wwn(swWwn));
            
            //  Collect the vsans of this switch and add the switch to the map entry of each vsan.
            if (sw != null) {
                ArrayList vsanList = new ArrayList();
                
                if (whichTopo != CopyTopologyAction.DEFAULT_TOPO) {
                    byte[] vsan2K = topology.byteValue(i + 1);
                    byte[] vsan4K = topology.byteValue(i + 2);
                    for (int pos = 1; pos < (vsan2K.length * 8); pos++) {
                        if (SnmpString.getBitBase0(vsan2K, pos)) {
                            // The switch's own Vsan object is tried first, and the fabric-wide
                            // lookup by ID only when the switch has none.
                            Vsan vv = sw.getVsan((short) pos);
                            if (vv == null)
                                vv = sw.getFabric().findVsanById(pos);
        
                            if (vv != null) 
                                vsanList.add(vv);
                        }
                    }
                    for (int pos = 0; pos < (vsan4K.length * 8); pos++) {
                        if (SnmpString.getBitBase0(vsan4K, pos)) {
                            Vsan vv = sw.getVsan((short) (pos+2048));
                            if (vv == null)
                                vv = sw.getFabric().findVsanById(pos + 2048);
                            if (vv != null) 
                                vsanList.add(vv);
                        }
                    }
                }
                else {   //  The default topology has no vsan bitmaps; use all vsans of the switch.
                    Vsan[] vs = sw.getVsans();
                    for (int k = 0; k < vs.length; k++) {
                        vsanList.add(vs[k]);
                    }
                }
    
                //  Set the afidVsanSwitches object in the list for each vsan.  Create if not found.  This gives the fabric id of this
                //  switch/vsan combination.
                for (int k = 0; k < vsanList.size(); k++) {
                    Vsan vv = (Vsan) vsanList.get(k);
                    ob = (ArrayList) map.get(vv);
                    // The per-Vsan list is created on first use so later rows for the same Vsan
                    // add to it.
                    if (ob == null) {
                        ob = new ArrayList();
                        map.put(vv, ob);
                    }
                    
                    //  Group all switches with the same vsan/afId in one entry.
                    switchList = null;
                    obMatch    = null;
                    for (int lst = 0; lst < ob.size(); lst++) {
                        afidVsanSwitches obData = (afidVsanSwitches) ob.get(lst);
                        if (obData != null && obData._afId == afId || whichTopo == CopyTopologyAction.DEFAULT_TOPO && obData._switchList.contains(sw)) {
                            switchList = obData._switchList;
                            obMatch    = obData;
                            break;
                        }
                    }
                    // When no entry for this fabric ID exists yet, a new entry with an empty
                    // switch list is added, and the switch is then added to it only if not already
                    // present.
                    if (obMatch == null) {
                        switchList = new ArrayList();
                        obMatch    = new afidVsanSwitches(afId, vv, switchList);
                        ob.add(obMatch);
                    }
                    if (!switchList.contains(sw))
                        switchList.add(sw);
                }
            }
        }
    }
}
