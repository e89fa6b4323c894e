package com.cisco.dcbu.sm.server.fc;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.type.FabricPK;

import org.w3c.dom.Node;

/**
 * This class is used to check Scalar attributes within peers of a Fabric.
 * 
 */

class FabricCheckScalars extends AbstractFabricCheck {
    /**
     * Cell renderer passed along with the resolve data of each mismatch.
     */
    IndexCellRenderer _rndr;

    /**
     * Method to build VarBindList and then send this for retrieving values by using SnmpFetch.
     * 
     * @throws SnmpException
     */

    protected void doIt(SnmpPeer peer, Array peers, String category, CheckData chkAttrs, Array data,
            String rowAddRm, org.w3c.dom.Node rtNd, FabricPK fpk) throws SnmpException {

        // Build the attribute mib oid list from the scalar RowCheck array.
        String[] attrs = chkAttrs._attrs;
        _data = data;
        _attrName = category;
        _rndr = chkAttrs._rndr;
        _peers = peers;
        _enums = new MibEnum[attrs.length][];
        // The same request is sent to every peer.
        VarBindList request = buildScalarRequest(attrs);

        // Reference data is either retrieved from the given peer or read from the policy file.
        if (null == rtNd)
            _attr = varBindLstToArray(getScalarRefData(attrs, peer));
        else {
            // An empty policy category ends the check before any request is sent.
            _attr = varBindLstToArray(readCategoryFromPolicyFile(rtNd, _attrName));
            if (_attr.size() == 0)
                return;
        }

        // Send it to all the peers
        _numReqs = peers.size();
        // Set before the first get goes out; one response is expected per peer.
        SnmpPeer[] peerArr = new SnmpPeer[_numReqs];
        for (int i = 0; i < peerArr.length; i++)
            peerArr[i] = (SnmpPeer) peers.elementAt(i);
        for (int i = 0; i < peerArr.length; i++)
            new SnmpFetch().get(peerArr[i], request, this);
        try {
            synchronized (_data) {
                // Waits at most 6 seconds; an interrupted wait is ignored.
                _data.wait(6000);
            }
        }
        catch (Exception ex) {
        }
    }

    /**
     * Method to build rows from Snmp Response Variable Bind list.
     * 
     * @see com.cisco.dcbu.sm.server.fc.AbstractFabricCheck#buildRows(VarBindList, int, SwitchBase)
     */

    protected Array buildRows(VarBindList response, int numCols, SwitchBase sw) {
        return varBindLstToArray(response);
    }

    /**
     * Method to compare reference data with test data.
     * 
     * @see com.cisco.dcbu.sm.server.fc.AbstractFabricCheck#compare(SnmpPeer, String, Array, Array)
     */
    protected void compare(SnmpPeer peer, String name, Array source, Array target) {
        // Positions are compared one by one, so reference and target data must list the attributes
        // in the same order.
        for (int i = 0; i < source.size(); i++)
            testData(peer, source, target, i, name);
    }

    /**
     * Method to compare reference data with test data.
     * 
     * @return true if a mismatch was reported
     */

    boolean testData(SnmpPeer peer, Array source, Array target, int index, String name) {
        // Missing arrays or varbinds are never reported as mismatches.
        if (source == null || target == null)
            return false;
        SnmpVarBind svb = (SnmpVarBind) source.elementAt(index);
        SnmpVarBind tvb = (SnmpVarBind) target.elementAt(index);
        if (svb == null || tvb == null)
            return false;
        if (!equals(svb.getVar(), tvb.getVar())) {
            Array varbinds = new Array();
            varbinds.addElement(svb);
            // The resolve data carries the reference varbind, while the message names the target's
            // value. _enums is indexed by the same position.
            addData(peer, true, name, "Mismatch " + getVarName(tvb, _enums[index]), new ResolveData(varbinds, _rndr));
            return true;
        }
        return false;
    }

    /**
     * Method to retrieve the scalar reference data from the given peer.
     * 
     * @throws SnmpException
     */

    protected VarBindList getRefData(String[] attrs, SnmpPeer peer) throws SnmpException {
        return getScalarRefData(attrs, peer);
    }

}
