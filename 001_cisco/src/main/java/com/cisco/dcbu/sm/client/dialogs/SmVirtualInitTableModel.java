/*
 * Lists end ports of the selected domain, one read-only row per port. getTableVars keeps only
 * ports that have an MDS port WWN, are present and not FICON, are attached to a switch and sit on
 * a card of one of five accepted types. For each it fills the VSAN ids, port WWN, switch and
 * interface, processor id and control flag. The end port itself sits in a trailing slot that
 * getDevicebject returns. build sets the headers, marks all five columns non-editable and starts
 * with empty data.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.WwnDictionary;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.Card;

import java.util.ArrayList;
import java.util.Collections;

/**
 *  table model for VSAN initiator
 */
public class SmVirtualInitTableModel extends SmTableModel {

    static final String[] LABELS = { "VSAN Id", "Port WWN", "Interface", "Processor Id", "Control" };

    public static final int VSANID = 0;
    public static final int PORTWWN = 1;
    public static final int ATTATCH = 2;
    public static final int PID = 3;
    public static final int CONTROL = 4;

    /** @see com.cisco.dcbu.sm.client.gui.SmTableModel#setAttr
     */
    @Override
    public void setAttr(final String[] vars, final String[] prefixes, final int index, final boolean isScalar) {
        _isScalar = isScalar;
        // Offset is 1 for scalar models and 2 otherwise; build stores it with the prefixes.
        build(vars, prefixes, _isScalar ? 1 : 2);
        _index = index;
        _vars = vars;
    }

    /** build the model with the var binds specified
     * @param mibVars = mibNode strings to retrieve
     * @param prefixes = MibOid prefix
     * @param offset
     */
    @Override
    public void build(final String[] mibVars, final String[] prefixes, final int offset) {
        _offset = offset;
        _prefixes = prefixes;
        setHeaders(LABELS);
        // One flag per label, so none of the five columns can be edited.
        setEditable(new boolean[] { false, false, false, false, false });
        // The table stays empty until getTableVars supplies rows.
        setData(new Array<Object>());
    }

    /** retrieve the initiators and their wwns
     */
    @Override
    public Array getTableVars(final SnmpPeer[] peerList) throws SnmpException {
        _responseData = new Array<Object>(); // reset the response data
        // The peer list is not used; rows come from the selected domain's end ports, so a domain
        // must be selected.
        ArrayList allInits = ClientController.getInstance().getSelectedDomain().getEndPorts(null, false);

        // Sorts the returned list in place; its elements must be comparable with each other.
        Collections.sort(allInits);
        for (int i = 0; i < allInits.size(); i++) {
            EndPort ep = (EndPort)allInits.get(i);
            boolean isCiscoMDS = WwnDictionary.isMDSWwn(ep.getPortWwn().getValue());
            Switch attatchedSw = ep.getSwitch();
            if (isCiscoMDS && attatchedSw != null && !ep.isFicon() && ep.isPresent()) {
                // Card numbers from ifIndex2Card are shifted by one for getCard, so card 0 is
                // looked up as card 1.
                int attatchedCard = attatchedSw.ifIndex2Card(ep.getIfIndex());
                Card card = attatchedSw.getCard(attatchedCard + 1);
                // Ports on a missing card or on a card of any other type are skipped by the
                // continue.
                if ((card != null) && ((card.getType() == 5) ||
                    (card.getType() == 20) || (card.getType() == 39) ||
                    (card.getType() == 41) || (card.getType() == 68)))
                    ;
                else
                    continue;
                // Seven slots: five labelled columns, index LABELS.length left empty, and the end
                // port at LABELS.length + 1.
                Object[] row = new Object[LABELS.length + 1 + 1];
                row[VSANID] = ep.getVsansAsString();
                row[PORTWWN] = ep.getPortWwn();
                row[ATTATCH] = ep.getSwitch().getName() + " " + ep.getIfIndexName();
                // Four ports per processor, counted from 1: ports 0 to 3 give 1 and port 5 gives
                // 2.
                row[PID] = new Integer(attatchedSw.ifIndex2Port(ep.getIfIndex()) / 4 + 1);
                // Shows "true" only when the port is both virtualized and VICPP.
                row[CONTROL] = ep.isVirtualized() && ep.isVICPP() ? "true" : "false";
                row[LABELS.length + 1] = ep;
                _responseData.addElement(row);
            }
        }

        return _responseData;
    }

    @Override
    protected Object getDevicebject(final Object[] row) {
        // Same slot as the row builder, so a selection yields the EndPort.
        return row[LABELS.length + 1];
    }
}
