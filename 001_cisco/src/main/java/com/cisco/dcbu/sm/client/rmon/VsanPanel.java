/*
 * First wizard step: collects a VSAN, member types, a speed threshold and an interval, checks
 * them, and writes them into the wizard before showing the selection panel. The VSAN list is
 * filled once in the constructor from the wizard's management domain. For that reason the wizard's
 * _mgmtDomain must be set before this panel is built, as the RmonWizard constructor does.
 */
package com.cisco.dcbu.sm.client.rmon;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.ui.CheckBoxPanel;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

class VsanPanel extends WizardPanel {
	JFrame _parent;
	SnmpKTable _table;
	RmonWizard _wiz;
	Object[] _lastComponent;
	JComboBox _vsan;
	CheckBoxPanel _typePanel;
	FieldPanel _speedPanel;
	FieldPanel _intervalPanel;
	/**
	 * The values 0, 1 and 2 are the bit positions set in the type mask. They must match
	 * RmonWizard.ISL_TYPE, HOST_TYPE and STORAE_TYPE, which SelectionPanel tests.
	 */
	final static MibEnum[] TYPES = {
	        new MibEnum("ISLs", 0),
	        new MibEnum("Hosts/Ports", 1),
	        new MibEnum("Storages/Ports", 2)
	    };
	
	public VsanPanel(JFrame parent, RmonWizard wiz, ImageIcon icon) {
	    super("Step 1 of 2 - Select VSAN and Member Types.", "", icon);
		_wiz = wiz;
		_parent = parent;
		Box box = new Box(BoxLayout.Y_AXIS);
		JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 2));
	    _vsan = new JComboBox();
		_typePanel = new CheckBoxPanel(TYPES, TYPES.length);
        _speedPanel = new FieldPanel(10, 1, 99, "%");
        _intervalPanel = new FieldPanel(10, 5, 60, "secs");
        // Defaults are ISLs checked, speed 80 and interval 5, so Next works without edits once a
        // VSAN is listed.
        _typePanel.getButton(0).setSelected(true);
        
        _speedPanel.setText("80");
        _intervalPanel.setText("5");
        JLabel [] labels
	    	= DialogUtil.buildLabels(new String[]{"VSAN:", "Type:", "Speed Threshold:", "Interval:"});
	    
        p = DialogUtil.buildPanel(labels, new JComponent[]{_vsan, _typePanel, _speedPanel, _intervalPanel});
        box.add(p);

		getVSANs();
		add("Center", box);
	}
	
	/**
	 * Checks run in the order speed, interval, type, VSAN. The first failure shows its message and
	 * leaves the wizard unchanged, and the values are stored only after all checks pass.
	 */
	public void doNext() {
		
		if(_speedPanel.getText().equals("")) {
			Util.errorMessage(_parent, "Please provide Speed Threshold.");
			return;
		}
		
		if(_intervalPanel.getText().equals("")) {
			Util.errorMessage(_parent, "Please provide Interval.");
			return;
		}
		
		Object[] selected = _typePanel.getSelectedValues();
		
		if(selected.length == 0) {
			Util.errorMessage(_parent, "Please provide Type.");
			return;
		}
		
		// SelectionPanel dereferences the VSAN, so an empty combo is refused here.
		if(_vsan.getSelectedItem() == null) {
			Util.errorMessage(_parent, "Please provide VSAN.");
			return;
		}
		_wiz.setVsan((Vsan)_vsan.getSelectedItem());
		_wiz.setSpeed(_speedPanel.getText());
		_wiz.setInterval(_intervalPanel.getText());
		// One byte holds bit positions 0 to 2. For example, checking ISLs and Storages sets bits 0
		// and 2.
		byte [] b = new byte[1];
		for(int i=0; i<selected.length; i++) {
			SnmpString.setBit(b, ((MibEnum)selected[i]).getValue());
		}
		_wiz.setTypes(b);
		
		getWizard().show(RmonWizard.SELECTION_PANEL);
	}
	
	/**
	 * A management domain that is itself a VSAN is the only choice. Otherwise VSANs are gathered
	 * from every switch where isN5K is false and keyed by their id as a string. A VSAN id seen on
	 * several switches is therefore listed once, as the object from the last such switch: VSAN 10
	 * on switch A and then switch B keeps B's object.
	 */
	private void getVSANs() {
		if(_wiz._mgmtDomain.isVsan()) {
			_vsan.addItem(_wiz._mgmtDomain);
			return;
		}

		HashMap vsans = new HashMap();
		Switch[] switches = _wiz._mgmtDomain.getSwitches();
		
		for(int i=0; i<switches.length; i++) {
			if(!switches[i].isN5K()) {
				Vsan[] vsanInSwitch = switches[i].getVsans();
				
				for(int j=0; j<vsanInSwitch.length; j++)
					vsans.put(Integer.toString(vsanInSwitch[j].getId()), vsanInSwitch[j]);
			}
		}
		
		// HashMap order is arbitrary, so the values are sorted by Vsan's natural order before they
		// fill the combo.
		ArrayList vsanList = new ArrayList(vsans.values());
		Vsan[] vsanArray = (Vsan[])vsanList.toArray(new Vsan[vsanList.size()]);
		
		//sort the list
		Arrays.sort(vsanArray);
		
		for(int i=0; i<vsanArray.length; i++)
			_vsan.addItem(vsanArray[i]);
	}
}
