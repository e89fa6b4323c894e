/*
 * Provides the insert form for a port-security fabric-binding entry: a VSAN picker, a list of the
 * switches found in that VSAN, a peer WWN field, a domain id field and an extra Force Activate
 * checkbox. Picking a switch in the list copies its WWN and domain id into the form. setChanged
 * reloads the list on the event thread and clears those two fields. On insert the row is set
 * first, and if Force Activate is ticked a second set activates the VSAN's policy and the parent
 * dialog is closed.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dmdb.andiamo.dialogs.Switch;
import com.cisco.dcbu.dmdb.andiamo.dialogs.SwitchMapUtil;
import com.cisco.dcbu.lib.jnm.SnmpWWN;
import com.cisco.dcbu.lib.mds.VsanIdMenuButton;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.KTextField;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.util.ArrayList;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class InsertPsmFabricBind extends InsertPSMDBConfig implements ListSelectionListener {
	/**
	 * Slot indices into the inherited label and value arrays and into getComponentText and
	 * setComponentText.
	 */
	public static final int INTERFACE = 0;
	static final int INDEX = 1;
	static final int WWN = 2;
	static final int DMID=3;
	static final int FORCEACTIVATE=4;
	private JTextField _wwn;
	private JList _list;
	JLabel _wwnLabel;
	JCheckBox _forceActivate;
	
	static final int[] _cpsmFabricBindActivateOid = MibNode.get("cpsmFabricBindActivate").getOid();
	
	public InsertPsmFabricBind(InsertDialog parent, EditTable table) {
		super(parent, table);
		_isPortSecurity=false;
	}
	
	protected void build() {
		super.build();
		if (_wwnLabel != null) {
			// Re-anchors the three-line WWN label after the base layout so it sits bottom-right,
			// beside the text field under the list.
			DialogUtil.constrain(_container, _wwnLabel, new GridBagConstraints(), 0, 3, 0, GridBagConstraints.SOUTHEAST);
		}
	}
	
	
	protected void layoutForm() {
		JLabel[] labels = new JLabel[_labels.length+1];
		System.arraycopy(_labels, 0, labels, 0, _labels.length);
		JComponent[] values = new JComponent[_values.length+1];
		System.arraycopy(_values, 0, values, 0, _values.length);
	    _forceActivate = new JCheckBox("Force Activate");
	    // Writing to slot 4 works only if the inherited arrays hold four entries, so that the
	    // added slot is index 4; the matching label slot is left null.
	    values[FORCEACTIVATE] = _forceActivate;
		DialogUtil.buildPanel(_container, labels, values);
	}
	
	protected JComponent buildComponent(String mibVar, MibNode mibNode, int index) {
		if (index == INTERFACE) {
			// The VSAN field can only be changed through the menu button and is limited to 1-4093.
			final VsanIdMenuButton vsanBtn = new VsanIdMenuButton(null,getPeer(),1,Discover.getRoot());
			vsanBtn.setParent(this);
			FieldPanel vsanPanel = new FieldPanel(mibNode.getMaxWidth(), vsanBtn);
			vsanPanel.getField().setEditable(false);
			vsanPanel.setRange(1, 4093);
			return vsanPanel;
		}
		else if (index== WWN) {
		    JPanel panel = new JPanel(new BorderLayout(1,2));
			// The list is filled from whatever VSAN text is present when the form is built, so it
			// starts empty if no VSAN is set yet.
			final ArrayList sws = getInsertInfo();
		    _list = new JList((Switch[])sws.toArray(new Switch[sws.size()]));
		    _list.addListSelectionListener(this);
		    _list.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		    _list.setCellRenderer(new DmPsmFabricBindCellRenderer());
			JScrollPane sp = new JScrollPane(_list);
			sp.setPreferredSize(new Dimension(300, 100));
			panel.add("Center", sp);
			_wwn =new KTextField();
			panel.add("South",_wwn);
			return panel;
		}
		else if (index == FORCEACTIVATE) {
			// No component is built for this slot here because layoutForm puts the checkbox into
			// it afterwards.
			return null;
		}
		return super.buildComponent(mibVar, mibNode, index);
	}
	
	ArrayList getInsertInfo() {
		String strVsan = getComponentText(INTERFACE);
		final ArrayList sws = new ArrayList();
		// Null or empty VSAN text yields an empty list; non-numeric text throws
		// NumberFormatException from parseInt.
		if (strVsan != null && !strVsan.equals("")) {
			int vsanId = Integer.parseInt(strVsan);
            SwitchMapUtil.getSwitchMapHash(getPeer(), vsanId, sws);
		}
		return sws;
	}
	protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception {
		if (index == WWN) {
	        // An empty field is rejected here, and any other text is left to SnmpWWN to parse.
	        if (_wwn.getText().length() == 0) {
	            throw new Exception("Peer WWN: invalid entry");
	        }
	        return new SnmpWWN(_wwn.getText(), false);
		}
		return super.getComponentValue(index);
	}
	
	protected void tableInsert(SnmpVar[] values, int[] index) throws Exception 
	{
		SnmpPDU pdu = buildInsertPDU(index, values);
		getPeer().set(pdu);
		
		if ( _forceActivate.isSelected() ) 
		{
			// Force to activate the policy
			pdu.reset();

			String strVsan = getComponentText(INTERFACE);
			
			int vsanId = Integer.parseInt(strVsan);

			// The activation index is 1 followed by the VSAN id, so VSAN 10 gives the suffix
			// .1.10, and the value 3 is written to it.
			int[] actindex = new int[2];
			actindex[0]=1;
			actindex[1]=vsanId;
			
			pdu.addVar (new SnmpOID (_cpsmFabricBindActivateOid, actindex), new SnmpInt(3));
			getPeer().set(pdu);
		}
	}
	protected JLabel createFormLabel(String mibVar, int index) {
		if (index == WWN) {
			_wwnLabel = new JLabel("<html><div align=right>Available<br>(Name,WWN,DmId)<br>Peer WWN:</html>", JLabel.RIGHT);
			return _wwnLabel;
		}
		return super.createFormLabel(mibVar, index);
	}
    public void valueChanged(ListSelectionEvent e) {
        // getSelectedValue returns the first selected switch, which is the one copied when a range
        // is selected.
        final Switch sw = (Switch) _list.getSelectedValue();
        if (sw != null) {
            _wwn.setText(SnmpString.toHexString(sw.getWWN().getValue()));
            setComponentText(DMID, Integer.toString(sw.getDomainId()));
        }
    }
	class PsmFabricBindWorker implements Runnable
	{
		String _message;
		public PsmFabricBindWorker(String message) {
			_message=message;
		}
		public void run() {
			// Runs on the event thread, reloading switches for the current VSAN and clearing the
			// WWN and domain id taken from the old list.
			final ArrayList sws= getInsertInfo();
            _list.setListData((Switch[])sws.toArray(new Switch[sws.size()]));
            _wwn.setText("");
            setComponentText(DMID, "");
	        setCreateStatus(_message);
		    _parent.setCursor(Cursor.getDefaultCursor());
		}
		
	}
	
	public void setChanged( JComponent c){
		
		// Saves the current status so the worker can restore it after the reload.
		String msg=getCreateStatus();
		
		setCreateStatus("Retrieving features, please wait...");
		_parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
		SwingUtilities.invokeLater(new PsmFabricBindWorker(msg));
	
	}
	
	protected void insert() throws Exception 
	{
		super.insert();
		
		// The dialog is closed only in the force-activate case, and only if the inherited insert
		// did not throw.
		if ( _forceActivate.isSelected() ) 
		{
			_parent.dispose();
		}
	}

	
	class DmPsmFabricBindCellRenderer extends DefaultListCellRenderer {
	    public Component getListCellRendererComponent( JList list, Object value, int index, boolean isSelected, boolean cellHasFocus){
		    final Component retValue = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		    // Every list entry must be a Switch, or this cast throws ClassCastException.
		    final Switch sw = (Switch) value;
		    setText(sw.toString());
		    return retValue;
	    }
	}
}
