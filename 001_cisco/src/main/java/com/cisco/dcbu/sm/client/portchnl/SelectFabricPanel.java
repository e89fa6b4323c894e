/*
 * Wizard panel that lists the SNMP peer of every fabric's seed switch in one combo box. It records
 * the chosen peer in the shared wizard model under PChnlWizard._SelectedFabricPeer, both when
 * built with a preselected peer and each time the user moves on.
 */
package com.cisco.dcbu.sm.client.portchnl;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.San;

import java.awt.BorderLayout;
import java.awt.GridBagLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;

public class SelectFabricPanel extends WizardPanel {

    static final String[] _Labels = { "Fabric (Seed Switch):" };
    JComboBox[] _fields = new JComboBox[1];

    public SelectFabricPanel() {
	this(null);
    }

    public SelectFabricPanel(JWizard wiz) {

	super("Select Fabric", "Select Fabric based on seed switch", wiz,
		PChnlWizard._ImagePc);
	_fields[0] = new JComboBox();
	// Entries follow the order of San's fabric array.
	Fabric[] fs = San.getInstance().getFabrics();
	for (int i = 0; i < fs.length; i++) {
	    SnmpPeer peer = fs[i].getSeedSwitch().getSnmpPeer();
	    _fields[0].addItem(peer);
	}
	JPanel p = new JPanel(new GridBagLayout());
	DialogUtil.buildPanel(p, DialogUtil.buildLabels(_Labels), _fields);
	add(p, BorderLayout.CENTER);
    }

    /**
     * Selects selPeer and writes the selection at once, so the model holds a value even if the
     * user never touches the combo.
     */
    public SelectFabricPanel(SnmpPeer selPeer, JWizard wiz) {

	this(wiz);
	_fields[0].setSelectedItem(selPeer);
	setModelValue(PChnlWizard._SelectedFabricPeer,
		_fields[0].getSelectedItem());
    }

    /**
     * The selection is stored before super.doNext() so the following step can read it from the
     * model.
     */
    @Override
    public void doNext() {
	setModelValue(PChnlWizard._SelectedFabricPeer,
		_fields[0].getSelectedItem());
	super.doNext();
    }

}
