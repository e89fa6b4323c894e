/*
 * Compares scalar MIB values across switches. doIt takes the reference values either from the
 * given peer or, when a policy node is passed, from that node's category. It then sends one SNMP
 * get per peer and waits up to 6 seconds. buildRows keeps a reply as a flat varbind array, and
 * compare walks two such arrays position by position, reporting each mismatch.
 */
package com.cisco.dcbu.sm.client.fc;

import com.cisco.dcbu.lib.jnm.IndexCellRenderer;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.model.Switch;

class FabricCheckScalars extends AbstractFabricCheck
{
    /**
     * Renderer handed to each mismatch's resolve data.
     */
    IndexCellRenderer _rndr;


    protected void doIt(SnmpPeer peer, Array peers, String category, CheckData chkAttrs,
                  Array data, String rowAddRm, org.w3c.dom.Node rtNd) throws SnmpException
    {
        String[]              attrs = chkAttrs._attrs;

        _data     = data;
        _attrName = category;
        _rndr     = chkAttrs._rndr;
        _peers    = peers;

        _enums      = new MibEnum[ attrs.length ][];
        VarBindList       request = buildScalarRequest(attrs);

        if(null == rtNd)
            _attr = varBindLstToArray(getScalarRefData(attrs,peer));
        else
        {
            _attr = varBindLstToArray(readCategoryFromPolicyFile(rtNd,
                                                              _attrName));
            // An empty policy category ends the check before any request is sent.
            if(_attr.size() == 0)
                return;
        }

        // Each entry of peers is cast to SnmpPeer and sent the same request.
        _numReqs = peers.size();
        SnmpPeer p[] = new SnmpPeer[_numReqs];

        for (int i=0; i<p.length; i++)
            p[i] = (SnmpPeer)peers.elementAt(i);

        for (int i=0; i<p.length; i++)
            new SnmpFetch().get(p[i], request, this);

        // Need to wait for SnmpCallback before populating _data (Table)
        try {
            // Returns on notification or after 6 seconds; any exception from the wait is
            // swallowed.
            synchronized (_data) {
                _data.wait(6000);
            }
        } catch (Exception ex) {}
    }

    protected Array buildRows(VarBindList response, int numCols, Switch sw)
    {
        return varBindLstToArray(response);
    }

    protected void compare(SnmpPeer peer, String name, Array source, Array target)
    {
        for (int i=0; i<source.size(); i++)
            testData(peer, source, target, i, name);
    }

    /**
     * Compares the varbinds at one position, so index must be valid for source, target and _enums.
     * A null array or a null varbind counts as no mismatch. On a mismatch, the message names the
     * target's value through that position's enums, the resolve data carries the source varbind,
     * and true is returned.
     */
    boolean testData(SnmpPeer peer, Array source, Array target, int index, String name)
    {
        if (source == null || target == null)
            return false;

        SnmpVarBind svb = (SnmpVarBind)source.elementAt(index);
        SnmpVarBind tvb = (SnmpVarBind)target.elementAt(index);

        if (svb == null || tvb == null)
            return false;

        if (!equals(svb.getVar(), tvb.getVar()))
        {
            Array varbinds = new Array();
            varbinds.addElement(svb);
            addData(peer, true, name,
                    "Mismatch " + getVarName(tvb, _enums[index]),
                    new ResolveData(varbinds, _rndr));
            return true;
        }
        return false;
    }

    protected VarBindList getRefData(String[] attrs, SnmpPeer peer) throws SnmpException
    {
        return getScalarRefData(attrs, peer);
    }
}
