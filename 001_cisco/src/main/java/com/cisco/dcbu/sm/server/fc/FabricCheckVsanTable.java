/*
 * Compares VSAN table rows across switches and policy files while reconciling two interop
 * encodings and adding a FICON column to each row. Switches older than 1.2(0) report
 * vsanInterOperMode and newer ones vsanInterOperValue. modifySwitchResponse, called from
 * modifyForVersion and getRefData, rewrites responses into the value form, and
 * buidPolicyFileVarBind does the same for policy-file entries. addData turns values back into mode
 * varbinds for an old switch before passing them on. doIt and addToFile fill the shared _ficonPdus
 * with a bulk walk of cficonVsanFiconState, which isFiconVsan reads. compare and checkMismatch
 * report FICON differences without resolve actions.
 */
package com.cisco.dcbu.sm.server.fc;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpAggregrate;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

import org.w3c.dom.Node;

class FabricCheckVsanTable extends FabricCheckTable {
    final static int[] _interopValueOid = MibNode.get("vsanInterOperValue").getOid();
    final static MibNode _interopModeNode = MibNode.get("vsanInterOperMode");
    final static MibNode _ficonStatModeNode = MibNode.get("cficonVsanFiconState");
    /**
     * Bulk responses stored by the last doIt or addToFile call. While this is null, no VSAN counts
     * as FICON.
     */
    private SnmpPDU[] _ficonPdus;
    
    @Override
    protected SnmpVarBind buidPolicyFileVarBind(Node rootNd, int[] oid, SnmpVar theVar) {
        String refVersion = getSwVersionFromFile(rootNd);
        SnmpOID theOid = new SnmpOID(oid);
        int vsanIndex = oid[oid.length - 1];
        // The version test is a substring match, so any reference version containing "1.2" keeps
        // the mode varbind unchanged. Example: mode 2 on VSAN 10 becomes vsanInterOperValue.10 =
        // 0, and any other mode becomes 1. The value is changed on theVar itself, not on a copy.
        if (refVersion.indexOf("1.2") == -1 && MibNode.lookupOid(oid) == _interopModeNode) {
            //for reference versions other than 1.2 the vsanInterOperMode value is converted
            //and the varbind is rebuilt as vsanInterOperValue.index
            SnmpInt intVar = (SnmpInt) theVar;
            int newVal = (intVar.getValue() == 2 ? 0 : 1);
            intVar.setValue(newVal);
            theOid = new SnmpOID(_interopValueOid, vsanIndex);
        }
        return new SnmpVarBind(theOid, theVar);
    }
        
    @Override
    protected void modifyForVersion(SnmpPeer peer, int attrLen, SnmpPDU response) {
        response.setVariables(modifySwitchResponse(peer, attrLen,response.getVariables()));
    }
    
    @Override
    protected void addData(SnmpPeer peer, boolean resolvable, String type,  String description, ResolveData data) {
        boolean canResolve = resolvable;
        FabricPK[]  pks = SanManager.getInstance().getFabricPKs();
        SwitchImpl sw = null;
        // The switch is looked up by address in each known fabric, and the first match is used. If
        // none is found, no conversion happens.
        for (FabricPK fKey : pks) {
            sw = SanManager.getInstance().findSwitch(peer.getAddress(), fKey);
            if (sw != null)
                break;
        }
        //for switches older than 1.2, interop values are converted back to vsanInterOperMode varbinds;
        //values of 2 or more cannot be resolved
        if (sw != null && !sw.isVersionGreaterThanEqual("1.2(0)") && data != null && data._varBinds != null) {
            // Each entry of _varBinds is an Array of varbinds that is edited in place. Example:
            // vsanInterOperValue.5 = 0 is replaced by vsanInterOperMode.5 = 2, and value 1 by mode
            // 1. A value of 2 or more leaves its varbind untouched, while later varbinds are still
            // converted.
            for (int i = 0; i < data._varBinds.length; i++) {
                Array arVbnd = (Array) data._varBinds[i];
                for (int j = 0, maxj = arVbnd.size(); j < maxj; j++) {		
                    SnmpVarBind vbnd = (SnmpVarBind) arVbnd.elementAt(j);
                    if (MibNode.lookupOid(vbnd.getOid().getValue()) == MibNode.lookupOid(_interopValueOid)) {
                        int val = ((SnmpInt) vbnd.getVar()).getValue();
                        if (val >= 2) {
                            canResolve = false;
                        } else {
                            SnmpInt newInt = new SnmpInt(val == 0 ? 2 : 1);
                            int[] theOid = vbnd.getOid().getValue();
                            int vsanIndex = theOid[theOid.length -1];
                            SnmpVarBind vbndNew =  new SnmpVarBind(new SnmpOID(_interopModeNode.getOid(), vsanIndex), newInt);
                            arVbnd.setElementAt(vbndNew, j);
                        }
                    }
                }
            }
        }        
        super.addData(peer, canResolve, type, description, data);
    }
    
    @Override
    protected VarBindList getRefData(String[] attrs, SnmpPeer peer, FabricPK fpk) throws SnmpException {
        VarBindList response = super.getRefData(attrs, peer, fpk);
        return modifySwitchResponse(peer, attrs.length, response);
    }
    
    @Override
    public void addToFile(SnmpPeer peer, String category, CheckData chkAttrs, Node elNd, FabricPK fpk) throws SnmpException {
        VarBindList vbLs = new VarBindList();
        vbLs.add(MibNode.get("cficonVsanFiconState").getOid());
        // Only this peer is walked, and the result replaces whatever an earlier doIt stored. Until
        // the next walk, isFiconVsan answers false for any other peer address.
        _ficonPdus = new SnmpAggregrate().getBulk(new SnmpPeer[] {peer}, vbLs);
        super.addToFile(peer, category, chkAttrs, elNd, fpk);
    }
    
    /**
     * The response is read as consecutive rows of attrLen varbinds, one row per VSAN, whose last
     * two columns hold the interop value and then the mode. Each output row keeps the first
     * attrLen - 2 varbinds, one interop varbind and a new FICON varbind, so rows stay attrLen
     * long. Example with attrLen 5: columns 0-2 are copied, then column 3 for a 1.2+ switch, or
     * column 4 converted (mode 2 to value 0, else 1), then cficonVsanFiconState.index = 4 or 0.
     */
    private VarBindList modifySwitchResponse(SnmpPeer peer, int attrLen, VarBindList vbLstResp) {
        FabricPK[]  pks = SanManager.getInstance()
            .getFabricPKs();
        SwitchImpl sw = null;
        for (FabricPK fKey : pks) {
            sw = SanManager.getInstance().findSwitch(peer.getAddress(), fKey);
            if (sw != null)
                break;
        }
        // A switch that is not found is treated as 1.2 or later, so its rows pass through without
        // conversion.
        boolean ver12OrHigh = sw == null || sw.isVersionGreaterThanEqual("1.2(0)");        
        VarBindList vbLst = new VarBindList();
        for (int i = 0; i < vbLstResp.size();) {
            int[] vsanOid = vbLstResp.getVb(i).getOid().getValue();
            // The VSAN index is the last sub-identifier of the row's first OID.
            int vsanIndex = vsanOid[vsanOid.length - 1];
            for (int j = 0; j < (attrLen) - 2; j++) {
                vbLst.add(vbLstResp.getVb(i + j));
            }

            if (!ver12OrHigh) {
                //for switch versions < 1.2 the mode is converted into a vsanInterOperValue varbind
                int val = vbLstResp.intValue(i + attrLen - 1) == 2 ? 0 : 1;    
                SnmpVarBind newVb = new SnmpVarBind(new SnmpOID(_interopValueOid, vsanIndex), new SnmpInt(val));
                vbLst.add(newVb);
            } else {
                vbLst.add(vbLstResp.getVb(i + attrLen - 2));
            }
            i+=attrLen;
            // 4 marks a FICON VSAN. checkMismatch and compare test the last column for exactly
            // this value.
            SnmpVarBind newVb = new SnmpVarBind(new SnmpOID(_ficonStatModeNode.getOid(), vsanIndex), new SnmpInt(isFiconVsan(vsanIndex, peer) ? 4 : 0));
            vbLst.add(newVb);
        }
        return vbLst;
    }
    
    /**
     * Only presence matters: a VSAN counts as FICON if any varbind in a PDU from the same address
     * ends in its index, whatever the walked value.
     */
    private boolean isFiconVsan(int vsanId, SnmpPeer peer) {
        if (_ficonPdus == null) return false;
        for (int i = 0; i < _ficonPdus.length; i++) {
            SnmpPDU pdu = _ficonPdus[i];
            if (pdu.getAddress().equals(peer.getAddress())) {
                VarBindList vbLst = pdu.getVariables();
                if (vbLst != null) {
                    for (int k = 0; k < vbLst.size(); k++) {
                        int[] oid = vbLst
                            .getVb(k).getOid()
                            .getValue();
                        if (oid[oid.length - 1] == vsanId) return true;
                    }
                }
            }
        }
        return false;
    }
    
    @Override
    protected void doIt(SnmpPeer peer, Array peers, String category, CheckData chkAttrs, 
        Array data, String rowAddRm, Node rtNd, FabricPK fpk) throws SnmpException {
        //need to run get bulk on all peers here to determine if ficon enabled 
        //on target vsans; peer may be null
        SnmpPeer[] allPeers = new SnmpPeer[peers.size() + (peer != null ? 1 : 0)];
        // The optional peer takes the last slot, after the list peers in their order. A null peer
        // shortens the array by one, so the array holds no null entry.
        if (peer != null ) allPeers[peers.size()] = peer;
        for (int i = 0; i < peers.size(); i++) allPeers[i] = (SnmpPeer)peers.elementAt(i);
        VarBindList vbLs = new VarBindList();
        vbLs.add(MibNode.get("cficonVsanFiconState").getOid());
        // This single walk covers every peer and replaces _ficonPdus before delegating.
        _ficonPdus = new SnmpAggregrate().getBulk(allPeers, vbLs);
        super.doIt(peer, peers, category, chkAttrs, data, rowAddRm, rtNd, fpk);
    }
    
    @Override
    protected void checkMismatch(SnmpPeer peer, String name, SnmpRow sRow, Array target, int targetIndex) {
        // Source and target columns are compared pairwise by position, so both rows must share one
        // column order, with the FICON flag last.
        if (_checkMismatch) {  
            SnmpRow tRow = (SnmpRow) target.elementAt(targetIndex);
            // The target's FICON state and VSAN index go into the message. Example: a target value
            // of 4 on VSAN 20 gives "Mismatch Ficon enabled Vsan 20".
            boolean isTargetFicon = ((SnmpInt)tRow._vars[tRow._vars.length - 1].getVar()).getValue() == 4;
            int vsanIndex = tRow._index[tRow._index.length -1];
            for (int j = 0; j < sRow._vars.length; j++) {
                if (!equals(sRow._vars[j].getVar(), tRow._vars[j].getVar())) {
                    Array varbind = new Array();
                    varbind.addElement(sRow._vars[j]);
                    if (MibNode.lookupOid(sRow._vars[j].getOid().getValue()) == _ficonStatModeNode) {
                        //Mismatch on Ficon enabled, for this, we do not provide resolve action
                        addData(peer, false, name, "Mismatch Ficon " + (isTargetFicon ? "enabled" : "disabled") +  " Vsan " + vsanIndex, null);
                    } else {
                        // Every other differing column is reported separately, and each is
                        // resolvable with only the source varbind for that column.
                        addData(peer, true, name, buildMismatchmessage(tRow, j), 
                            new ResolveData(varbind, _rndr));
                    }
                }
            }
        }
        // The matched target row is removed even when mismatch checking is off. Target then holds
        // only rows that no source row matched, and compare passes it to checkExtra.
        target.removeElementAt(targetIndex);
    }
    
    @Override
    protected void compare(SnmpPeer peer, String name, Array source, Array target) {
        StringBuffer missing = new StringBuffer();
        StringBuffer missingFicon = new StringBuffer();
        // Missing non-FICON rows are resolvable only when _rowAddRm is set.
        boolean resolvable = _rowAddRm != null;
        _lastTargetIndex = buildLastIndex(target);
        Array varbinds = new Array();
        for (int i = 0; i < source.size(); i++) {
            SnmpRow sRow = (SnmpRow) source.elementAt(i);
            int targetIndex = findRow(sRow, target);
            if (targetIndex == -1) { //missing
                int vsanIndex = sRow._index[sRow._index.length - 1];
                // A FICON source row (last column 4) is only named in the message. Example:
                // missing FICON VSANs 1 and 3 give "Missing Ficon VSAN(s):1, 3".
                boolean isFicon = (((SnmpInt)sRow._vars[sRow._vars.length - 1].getVar()).getValue() == 4);
                if (!isFicon) { // no resolve action for ficon vsans
                    checkMissing(peer, name, varbinds, missing, sRow); 
                    varbinds.removeElementAt(varbinds.size() - 1);
                } else {
                    if (missingFicon.length() == 0)
                        missingFicon.append("Missing Ficon VSAN(s):");
                    else 
                        missingFicon.append(", ");
                    missingFicon.append(vsanIndex);
                }
            } else {
                checkMismatch(peer, name, sRow, target, targetIndex);
            }
        }
        
        if (missing.length() > 0) {
            // All missing non-FICON rows share one entry and one varbinds Array.
            addData(peer, resolvable, name, missing.toString(), 
                new ResolveData(varbinds, _rndr));
        }
        if (missingFicon.length() > 0) { //no resolve
            addData(peer, false, name, missingFicon.toString(), null);
        }
        
        if (_checkExtra) {
            checkExtra(peer, name, target);
        }
    }
}
