/*
 * Builds the insert form for a virtual interface row. The form has an ID field, a bind-type radio
 * choice, a port picker and a MAC field, and which of the last two is enabled follows the radio
 * choice. build() lays out the fields through buildComponent, which keeps the radio panel and
 * swaps in its own port panel and MAC field, then matches them to the chosen switch and bind mode.
 * Later switch changes arrive through actionPerformed with command "L", and radio changes through
 * itemStateChanged. On insert, the bound port name becomes an ifIndex checked by the table's
 * validateSpeed, and the row index is derived from the ID.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.PortEditorFilter;
import com.cisco.dcbu.lib.mds.PortSetCellCallbackIf;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.util.vsif.VSifObj;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmPortSetFieldPanel;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.ParseException;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

public class SmInsertVirtualInterface extends InsertForm implements PortSetCellCallbackIf, ItemListener
{

    /**
     * Positions of the fields in the MIB variable order; buildComponent, getComponentValue and
     * insertAction pick out fields by these values.
     */
    static final int VSIF_INDEX = 0;
    static final int BIND_TYPE_INDEX = 1;
    static final int BIND_IF_INDEX = 2;
    static final int BIND_MAC_INDEX = 3;

    int vsifType = 56;

    SmPortSetFieldPanel _portFieldPanel;
    RadioButtonPanel _bindTypePanel;
    /**
     * Created in the constructor, before build() runs, so buildComponent can return it for the MAC
     * position; the mask takes six pairs of hex digits joined by colons.
     */
    JFormattedTextField _bindMacTF;

    public SmInsertVirtualInterface(SnmpPeer[] peers, InsertDialog parent, SmTableModel table)
    {
	super(peers, parent, table, false);
	if (table instanceof SmFcInterfaceTableModel)
	{
	    vsifType = 56;
	}

	try
	{
	    _bindMacTF = new JFormattedTextField();
	    _bindMacTF.setFormatterFactory(new DefaultFormatterFactory(
		    new MaskFormatter("HH:HH:HH:HH:HH:HH")));
	} catch (ParseException ex)
	{
	    // not going to happen
	}

    }

    protected int[] getTableFirstOid()
    {
	return _table.getFirstOid();
    }

    protected void build() throws Exception
    {
	super.build();
	// Both calls use _portFieldPanel and _bindTypePanel, which exist only after super.build() has
	// gone through buildComponent.
	switchSelectionChanged();
	bindTypeChanged();

	_choice.setActionCommand("L");
	_choice.addActionListener(this);
    }

    private void switchSelectionChanged()
    {
	SnmpPeer peer = (SnmpPeer) _choice.getSelectedItem();
	_portFieldPanel.setNode(peer);
	_portFieldPanel.setText("");

    }

    private void bindTypeChanged()
    {
	// Selection 0 is the port binding: the MAC field is disabled and reset to all zeros. Any other
	// selection enables the MAC field and clears the port text.
	if (_bindTypePanel.getSelected() == 0)
	{
	    // bound to an interface
	    _portFieldPanel.setEnabled(true);
	    _bindMacTF.setEnabled(false);
	    _bindMacTF.setValue(new SnmpString("00:00:00:00:00:00"));
	}
	else
	{
	    _portFieldPanel.setEnabled(false);
	    _bindMacTF.setEnabled(true);
	    _portFieldPanel.setText("");
	}
    }

    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index)
    {
	JComponent comp = super.buildComponent(mibVar, mibNode, index);
	// For the ID the default component is dropped for a bounded field; its low end comes from the
	// MIB node and its high end from VSifObj.getMaxVSifId.
	if (index == VSIF_INDEX)
	{
	    int width = getWidth(mibVar, mibNode, mibNode.getTCLabel());
	    return new FieldPanel(width, mibNode.getLo(),
		    VSifObj.getMaxVSifId(56),
		    (String) SnmpTableModel._Units.get(mibVar));
	}
	else if (index == BIND_TYPE_INDEX)
	{
	    _bindTypePanel = (RadioButtonPanel) comp;
	    _bindTypePanel.addChangeListener(this);
	}
	else if (index == BIND_IF_INDEX)
	{
	    PortEditorFilter psFilter = new PortEditorFilter(FRUConstants
		    .getAllFCoECapableCardTypes(), new int[]
	    { 26, 31 });

	    _portFieldPanel = new SmPortSetFieldPanel(true, true, 15, psFilter);
	    _portFieldPanel.setCellCallBack(this);
	    return _portFieldPanel;
	}
	else if (index == BIND_MAC_INDEX)
	{
	    return _bindMacTF;
	}

	return comp;
    }

    /**
     * Per-cell check from the port picker: maps card and port to an ifIndex on the first selected
     * switch and asks the table model whether that port passes validateSpeed; any exception lets
     * the cell through.
     */
    public boolean PortSetCellCB(int card, int port)
    {
	try
	{
	    getSelectedPeers(); // make sure _selPeerList is set
	    Switch sw = ClientController.findFabricSwitchByIpAddress(
		    ((SnmpPeer) _selPeerList[0]).getAddress());

	    int ifIndex = sw.nameToIfIndex(card, port,
		    sw.getActualType(26));

	    return ((SmVFCifGeneralTableModel) _table).validateSpeed(
		    ((SnmpPeer) _selPeerList[0]), ifIndex);
	} catch (Exception ex)
	{
	    // on any failure, accept the value
	    return true;
	}
    }

    protected SnmpVar getComponentValue(int pIndex) throws Exception
    {

	// An empty port name gives null for the bind column. Otherwise the name becomes an ifIndex,
	// and a port that fails validateSpeed aborts the insert with the message below; this path
	// reads _selPeerList without refreshing it first.
	if (pIndex == BIND_IF_INDEX)
	{
	    String ifName = _portFieldPanel.getText().trim();
	    if (ifName.equals(""))
		return null;
	    else
	    {
		Switch sw = ClientController.findFabricSwitchByIpAddress(
			((SnmpPeer) _selPeerList[0]).getAddress());

		int ifIndex = sw.nameToIfIndex(ifName);
		if (!((SmVFCifGeneralTableModel) _table)
			.validateSpeed(((SnmpPeer) _selPeerList[0]), ifIndex))
		    throw new Exception(
			    "The Bound Ethernet Interface : <" + ifName
				    + "> is not running at 10G+.\n"
				    + "Please select a 10G+ Ethernet Interface.");
		return new SnmpInt(ifIndex);
	    }
	}
	return super.getComponentValue(pIndex);
    }

    /**
     * replace vsifType enum
     */
    protected MibEnum[] getApplicableEnums(MibNode mibNode)
    {
	if (MibNode.equals(VSifObj.VSIF_TYPE_MIB_NODE.getOid(), mibNode.getOid()) == 0)
	{
	    return VSifObj.getApplicableVsifTypeEnums();
	}
	return super.getApplicableEnums(mibNode);
    }

    public void actionPerformed(ActionEvent e)
    {
	String cmd = e.getActionCommand();
	switch (cmd.charAt(0))
	{
	case 'L':
	    switchSelectionChanged();
	    break;
	default:
	    super.actionPerformed(e);
	    break;
	}
    }

    /**
     * Used by Radio Buttons.
     */
    public void itemStateChanged(ItemEvent e)
    {
	bindTypeChanged();
    }

    /**
     * Returns the position of the first applicable enum whose value equals pVSifType, or -1 when
     * none matches.
     */
    public int getMatchedMibEnumIndex(MibNode pMibNode, int pVSifType)
    {
	int matchIndex = -1;
	MibEnum[] enums = getApplicableEnums(pMibNode);
	for (int i = 0; i < enums.length; i++)
	{
	    if (enums[i].getValue() == pVSifType)
	    {
		matchIndex = i;
		break;
	    }
	}
	return matchIndex;
    }

    /*
     * javadoc inherited
     */
    protected int[] getInsertIndex(SnmpVar[] pValues)
    {
	int vsifId = 0;

	// The ID arrives as an unsigned value and is narrowed to int before IfIndexUtil turns it into
	// the table's index parts.
	vsifId = (int) ((SnmpUnsignedInt) pValues[0]).getValue();

	int[] vsifIndex = IfIndexUtil.vfcIndexToVfcTableIndex(vsifId);

	return vsifIndex;
    }

    /*
     * javadoc inherited
     */
    protected int[] getTableIndex(int[] index)
    {
	// Reverse of getInsertIndex: the index parts are folded back into one ifIndex for the first
	// selected switch.
	Switch sw = ClientController.findFabricSwitchByIpAddress(
		((SnmpPeer) _selPeerList[0]).getAddress());

	int vsifIfIndex = IfIndexUtil.vfcTableIndexToIfIndex(index, sw);

	return new int[]
	{ vsifIfIndex };
    }

    protected void insertAction() throws Exception
    {
	super.insertAction();
	if (_insertErrMsg.size() == 0)
	{
	    // After a clean insert the ID is advanced for the next entry, e.g. 7 becomes 8, or cleared
	    // at the MIB's upper bound; the port and MAC fields are emptied.
	    int index = Integer.parseInt(getComponentText(VSIF_INDEX));
	    setComponentText(VSIF_INDEX, (index < _mibNodes[VSIF_INDEX].getHi())
		    ? Integer.toString(index + 1) : "");
	    setComponentText(BIND_IF_INDEX, "");
	    setComponentText(BIND_MAC_INDEX, "");
	}
    }

}
