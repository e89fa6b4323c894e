/*
 * Compares zone policy rows while pinning the zoneDefaultZoneReadOnly setting on switches older
 * than 1.2(0). For those switches, modifyForVersion and getRefData overwrite the last varbind of
 * every row with zoneDefaultZoneReadOnly.vsan = 2. Policy-file zoneSetPropagationMode entries gain
 * the same varbind. The instance flag _verGreateThan12 is set by those two methods and read later
 * by addData, which then marks any difference carrying that varbind unresolvable. One of those two
 * methods must therefore run for a switch before its data is added.
 */
package com.cisco.dcbu.sm.server.fc;

import com.cisco.dcbu.lib.snmp.MibNode;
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

class FabricCheckZonePolicyTable extends FabricCheckTable {
    /**
     * Starts true and is only overwritten when the switch is found, so an unknown switch inherits
     * the previous switch's result.
     */
    boolean _verGreateThan12 = true;
    final static MibNode _defaultPropagationMode = MibNode.get("zoneSetPropagationMode");
    final static MibNode _defaultReadOnly = MibNode.get("zoneDefaultZoneReadOnly");  
    
    @Override
    protected void addNewPolicyFileVarBind(Node rootNd, int[] oid, SnmpVar theVar, VarBindList response) {
        if (MibNode.lookupOid(oid) == _defaultPropagationMode) {
            // The added varbind takes the propagation mode OID's last sub-identifier as its index,
            // with the fixed value 2.
            SnmpVarBind vbnd = new SnmpVarBind(new SnmpOID(_defaultReadOnly.getOid(), oid[oid.length - 1]), new SnmpInt(2));
            response.add(vbnd);
        }
    }
    
    @Override
    protected void modifyForVersion(SnmpPeer peer, int attrLen, SnmpPDU response) {
        // Searches every fabric by address, unlike getRefData, which looks only in the given
        // fabric.
        FabricPK[]  pks = SanManager.getInstance().getFabricPKs();
        SwitchImpl sw = null;
        for (FabricPK fKey : pks) {
            sw = SanManager.getInstance().findSwitch(peer.getAddress(), fKey);
            if (sw != null)
                break;
        }
        if (null != sw)
            _verGreateThan12 = sw.isVersionGreaterThanEqual("1.2(0)");    
        VarBindList vbLstResp = response.getVariables();
        //for switches older than 1.2 the last var of each row is replaced by a ZoneDefaultReadOnly var
        if (!_verGreateThan12) {
            // Rows are attrLen varbinds long, and the VSAN index is the last sub-identifier of
            // each row's first OID. Varbinds are changed in place, so the response itself carries
            // the new OID and value.
            for (int i = 0, maxi = vbLstResp.size(); i < maxi; i+=attrLen) {
                //override the ReadOnly field forcing it to 2
                int[] theOid = vbLstResp.getVb(i).getOid().getValue();
                int vsanIndex = theOid[theOid.length - 1];
                SnmpVarBind vbnd = vbLstResp.getVb(i + attrLen - 1);
                //also modifying the oid, since we have to set the index to
                //ZoneDefaultReadOnly.VsanIndex
                vbnd.setOid(new SnmpOID(_defaultReadOnly.getOid(), vsanIndex));
                vbnd.setVar(new SnmpInt(2));
            }
        }
    }
    
    @Override
    protected void addData(SnmpPeer peer, boolean resolvable, String type,  String description, ResolveData data) {
        boolean canResolve = resolvable;
        // A single zoneDefaultZoneReadOnly varbind makes the whole entry unresolvable. The
        // varbinds are passed on unchanged.
        if (!_verGreateThan12) {
            if (data != null && data._varBinds != null) {
                for (int i = 0; i < data._varBinds.length; i++) {
                    Array arVbnd = (Array) data._varBinds[i];
                    for (int j = 0, maxj = arVbnd.size(); j < maxj; j++) {//entries holding
                        //ZoneDefaultReadOnly cannot be resolved
                        SnmpVarBind vbnd = (SnmpVarBind) arVbnd.elementAt(j);
                        if (MibNode.lookupOid(vbnd.getOid().getValue()) == _defaultReadOnly) {
                            canResolve = false;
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
        SwitchImpl sw = SanManager.getInstance().findSwitch(peer.getAddress(), fpk);
        //Filter on Version
        if (null != sw)
            _verGreateThan12 = sw.isVersionGreaterThanEqual("1.2(0)");    
            
        if (!_verGreateThan12) {
            // Same rewrite as in modifyForVersion, with the row length taken from attrs. The base
            // class's list is edited in place and returned.
            for (int i = 0, maxi = response.size(); i < maxi; i+=attrs.length) {
                //override the ReadOnly field forcing it to 2
                int[] theOid = response.getVb(i).getOid().getValue();
                int vsanIndex = theOid[theOid.length - 1];
                SnmpVarBind vbnd = response.getVb(i + attrs.length - 1);
                //also modifying the oid, since we have to set the index to
                //ZoneDefaultReadOnly.VsanIndex
                vbnd.setOid(new SnmpOID(_defaultReadOnly.getOid(), vsanIndex));
                vbnd.setVar(new SnmpInt(2));
            }
        }
        return response;
    }
}
