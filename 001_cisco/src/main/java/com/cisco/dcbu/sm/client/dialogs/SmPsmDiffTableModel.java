/*
 * Shows a comparison table between a switch's configuration binding data and its active binding
 * data, for port binding, fabric binding or another binding kind chosen at construction.
 * Construction puts an "Active"/"Config" radio choice into the data view's toolbar. The chosen
 * comparison base lives in _diffTypeVal. It is written to every working peer as an SNMP SET before
 * each table read, and again each time the radio selection changes. Rows are decoded by the
 * inherited port-enforce formatting only for the port type; the other kinds use the plain
 * decoding.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

public class SmPsmDiffTableModel extends SmPsmPortEnforceTableModel implements ItemListener {

	JPanel _newToolbar;
	JPanel _actPanel;
	JLabel _compareWith;
	RadioButtonPanel _diffType;
	
	/**
	 * Selects both the diff OID that setDiffTypes writes and the row decoder used in addElement.
	 * Any value other than PSM_TYPE_PORT or PSM_TYPE_FABRIC is handled like DPVM_PORT.
	 */
	int _psmType;

    // for setDiffType.
	static final int[] _cpsmPortBindDiffConfigDbOid = MibNode.get("cpsmPortBindDiffConfigDb").getOid();
	static final int[] _cpsmFabricBindDiffConfigDbOid = MibNode.get("cpsmFabricBindDiffConfigDb").getOid();
        static final int[] _cdpvmDiffConfigOid = MibNode.get("cdpvmDiffConfig").getOid();

    public static final int PSM_TYPE_PORT = 1;
	public static final int PSM_TYPE_FABRIC = 2;
    public static final int DPVM_PORT = 3;
	
	static final int COMPARE_WITH_ACTIVE_AS_BASE = 1;
static final int COMPARE_WITH_CFG_AS_BASE = 2;

    /**
     * Value sent as the SNMP integer in setDiffTypes: 1 makes the active database the base and 2
     * makes the config database the base. It starts at 1, matching the default.
     */
    int _diffTypeVal = COMPARE_WITH_ACTIVE_AS_BASE;

    /**
     * The one-argument constructors default to the port-binding diff.
     */
    public SmPsmDiffTableModel(int vsanId) {
		this(vsanId, PSM_TYPE_PORT);
	}

    public SmPsmDiffTableModel(Vsan vsan) {
        this(vsan, PSM_TYPE_PORT);
    }

	public SmPsmDiffTableModel(Vsan vsan, int psmType) {
		super(vsan);
		initTM(psmType);
	}

    public SmPsmDiffTableModel(int vsanId, int psmType) {
		super(vsanId);
		initTM(psmType);
	}

    /**
     * Builds the "Compare With:" panel and registers this model for its selection events. It then
     * places the panel left of the data view's default buttons in a right-aligned toolbar that
     * replaces the view's button panel, so the data view must already exist when the model is
     * built.
     */
    private void initTM(int psmType) {
		_psmType = psmType;

		DataView dataView = BrowserFrame.getDataView();


        _actPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 2));

        String[] choices = { "Active", "Config"};
		_diffType = new RadioButtonPanel(choices);
		_diffType.addChangeListener(this);
		_compareWith = new JLabel("Compare With: ");
		FieldPanel panel = new FieldPanel(_compareWith, _diffType, null);

        _actPanel.add(panel);

		JPanel _newToolbar = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 2));

		_newToolbar.add(_actPanel);
		_newToolbar.add(dataView.getDefaultButtonPanel());
		
		dataView.replaceButtonPanel(_newToolbar);
	}


	public Array getTableVars(SnmpPeer[] nodes) throws SnmpException {

		if(nodes==null) return null;

		// The comparison base is pushed to the peers from getWrkingPeers, not to the nodes
		// argument, before rows are read, so the fetched diff reflects the current radio choice.
		setDiffTypes(getWrkingPeers(),_diffTypeVal);

		return super.getTableVars(nodes);
	}


	public synchronized Object[] addElement(VarBindList vbl, SnmpPeer node, SnmpOID index) {
	  // Fabric and DPVM rows skip the port-enforce decoding and go through addElementDefault.
	  if (_psmType == PSM_TYPE_PORT)
   	    return super.addElement(vbl, node, index);
   	  else
   	  	return super.addElementDefault(vbl, node, index);
	}

	/**
	 * Builds a single varbind whose OID is the type's diff OID plus getIndex(), with diffType as
	 * the integer value. The same list is sent as a separate SET PDU to each node, and the method
	 * calls wait on the counter only if at least one request went out. An empty nodes array sends
	 * nothing and returns at once.
	 */
	void setDiffTypes(SnmpPeer[] nodes, int diffType) throws SnmpException {
	    VarBindList vbl = new VarBindList();

		int[] diffOid = null;
		if(_psmType == PSM_TYPE_PORT) diffOid = _cpsmPortBindDiffConfigDbOid; 
                else 
                  if(_psmType == PSM_TYPE_FABRIC) diffOid = _cpsmFabricBindDiffConfigDbOid; 
                  else diffOid = _cdpvmDiffConfigOid;
            vbl.add(new SnmpVarBind(new SnmpOID(diffOid, getIndex()), new SnmpInt(diffType)));

		// Set the field type so we manipulate the status before the rows
		// is created and then populate with valid values.
		_state = 5;

		this._firstOid = diffOid;

	    // The counter is reset first and every send and increment happens under its lock, so the
	    // count for all nodes is built as one block with respect to other code holding that lock.
	    _numOutstanding.set(0);
	    synchronized (_numOutstanding.getLock()) {
			for (int i=0; i<nodes.length; i++) {
		        SnmpPDU pdu = new SnmpPDU(SnmpPDU.SET_REQ_MSG, vbl); // SNMP set request
		        pdu.setIgnoreSetCount(true); // Turn on special behavior for this pdu.
				nodes[i].send(pdu, this);
				_numOutstanding.increment();        
			}
		}
		
		if (_numOutstanding.get() > 0) {
		  	wait(_numOutstanding);
	}

	}

	/**
	 * Deselect events are dropped so that a switch between radio buttons acts only once. A label
	 * starting with 'A' selects the active base and any other label selects config. Errors from
	 * the SET are discarded and the view is refreshed either way.
	 */
	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() != ItemEvent.SELECTED) 
		return;

		char c = ((JToggleButton)e.getSource()).getText().charAt(0);
		
        _diffTypeVal = (c == 'A' ? COMPARE_WITH_ACTIVE_AS_BASE : COMPARE_WITH_CFG_AS_BASE);
		
		try {
            setDiffTypes(getWrkingPeers(),_diffTypeVal);
		} catch(Exception ex) { }

		// force status read and refresh.
		BrowserFrame.getDataView().refresh();
	}

	/**
	 * Hides the compare label and radio choice that initTM added to the shared toolbar.
	 */
	public void cleanup() {
		super.cleanup();
		if(_diffType != null) {
			_compareWith.setVisible(false);
			_diffType.setVisible(false);
		}
	}
}
