/*
 * Read-only summary table with one row for each card in the selected management domain whose type
 * is in a fixed set. Each row shows the switch, slot, name and three feature states. Both
 * getTableVars overloads ignore their arguments and build the rows from the client model, keeping
 * the result in _responseData.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.AbstractSwitch;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.San;
import com.cisco.dcbu.sm.client.model.SmFilter;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.Card;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SmIntelligentFeaturesSummaryTableModel extends SmTableModel
{

    AbstractSwitch _sw = null;

    /**
     * Column headers; each row array gets one cell per label.
     */
    String[] _labels =
    { "Switch", "Module", "Name", "IOA", "DMM", "SANTap" };

    public void setAttr(final String[] vars, String[] prefixes, final int index, final boolean isScalar)
    {
	_isScalar = isScalar;
	// Headers come from _labels rather than from the MIB variables, and the offset is fixed at 4.
	build(vars, prefixes, 4);
	_index = index;
	_vars = vars;
    }

    public void build(String[] mibVars, String[] prefixes, int offset)
    {
	_offset = offset;
	final String[] headers = new String[_labels.length];
	_prefixes = prefixes;
	for (int i = 0; i < headers.length; i++)
	{
	    headers[i] = _labels[i];
	}
	setHeaders(headers);
	setData(new Array());
	_isEditable = false;
    }

    public Array getTableVars(SnmpPeer[] nodes) throws SnmpException
    {
	return getTableData();
    }

    public Array getTableVars(SmFilter[] invoker) throws SnmpException
    {
	return getTableData();
    }

    private Array getTableData()
    {
	MgmtDomainIf mgmtDomain = ClientController.getInstance().getSelectedDomain();
	List<Card> cards = getCards(mgmtDomain);
	_responseData = addCardInfo(cards);
	return _responseData;
    }

    private List<Card> getCards(MgmtDomainIf mgmtDomain)
    {
	List<Card> data = new ArrayList<Card>();
	Switch[] sws = mgmtDomain.getSwitches();
	for (Switch sw : sws)
	{
	    Card[] cards = sw.getCards();
	    // A switch with a null or empty card array adds nothing.
	    if (cards != null && cards.length > 0)
		data.addAll(Arrays.asList(cards));
	}
	return data;
    }

    private Array addCardInfo(List<Card> cards)
    {
	Array data = new Array();
	for (Card card : cards)
	{
	    if (!isIntelligentLC(card))
		continue;
	    Object[] row = new Object[_labels.length];
	    // The card's switch is found by primary key so that the first column can hold that
	    // switch's peer.
	    Switch sw = San.getInstance().findSwitchByPK(card.getSwitchPK());
	    row[0] = sw.getPeer();
	    row[1] = card.getSlotId();
	    row[2] = card.getName();
	    row[3] = getState(card.getIoaState());
	    row[4] = getState(card.getDmmState());
	    row[5] = getState(card.getSantapState());
	    data.addElement(row);
	}
	return data;
    }

    private String getState(int state)
    {
	// Only state 1 shows as "enabled"; any other value leaves the cell blank.
	if (state == 1)
	    return "enabled";
	return "";
    }

    private boolean isIntelligentLC(Card card)
    {
	return card.getType() == 5
		|| card.getType() == 20
		|| card.getType() == 39
		|| card.getType() == 41
		|| card.getType() == 44
		|| card.getType() == 68;
    }
}
