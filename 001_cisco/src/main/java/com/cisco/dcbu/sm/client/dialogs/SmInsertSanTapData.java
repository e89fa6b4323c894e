package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.jnm.SnmpWWN;
import com.cisco.dcbu.lib.mds.PortEditorFilter;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.SmPortSetFieldPanel;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SmInsertSanTapData extends SmInsertAsmBase
	implements ListSelectionListener, ItemListener {

	/**
	 * Positions of the form fields in _labels, _values and the values array given to
	 * getInsertIndex; each one is the previous plus one.
	 */
	static final int INTERFACE = 0;
	static final int VSAN = INTERFACE + 1;
	static final int WWN = VSAN + 1;
	static final int TARGET_VSAN = WWN + 1;
	static final int NAME = TARGET_VSAN + 1;
	static final int LUNSIZEHANDLE = NAME + 1;
	static final int IOTIMEOUT = LUNSIZEHANDLE + 1;
	static final int TGTIOTIMEOUT = IOTIMEOUT + 1;
	
	/**
	 * Row positions in the built form, which has two extra leading rows, so each field row is its
	 * field index plus 2 (INTERFACE_GUI = 2 = INTERFACE + 2).
	 */
	static final int USE_FULL_MODULE_GUI = 0;
	static final int MODULE_LIST_GUI = USE_FULL_MODULE_GUI + 1;
	static final int INTERFACE_GUI = MODULE_LIST_GUI + 1;
	static final int VSAN_GUI = INTERFACE_GUI + 1;
	static final int WWN_GUI = VSAN_GUI + 1;
	static final int TARGET_VSAN_GUI = WWN_GUI + 1;
	static final int NAME_GUI = TARGET_VSAN_GUI + 1;
	static final int LUNSIZEHANDLE_GUI = NAME_GUI + 1;
	static final int IOTIMEOUT_GUI = LUNSIZEHANDLE_GUI + 1;
	static final int TGTIOTIMEOUT_GUI = IOTIMEOUT_GUI + 1;
	JLabel _wwnLabel;	
	
	private JTextField _wwn;
	private JList _list;
	private JComboBox _vsanIdcmbx;
	private SmPortSetFieldPanel _interfaceFieldPanel;	
	
	
	/*
	 * Need one of these for the case where user uses the full combo box gui
	 */
	JCheckBox _autoChooseInterface;
	JComboBox _moduleList;
	JLabel _moduleLabel;

	private HashMap _peers2WwnVsanId;
	
	public SmInsertSanTapData(SnmpPeer[] peers, InsertDialog parent, SmTableModel table) {
		super(peers, parent, table);
		_asmTimeout = 12000;	// time out in ms

		/*
		 * Since endport lookup on large fabrics takes time, store them on a per switch base, so that
		 * we do not to look it up each time.
		 */
		_peers2WwnVsanId = new HashMap();
	}

	protected void build() throws Exception {
		super.build();
		// Switch changes come back through actionPerformed as command "L", which refreshes the
		// version-dependent fields.
		_choice.setActionCommand("L");
		_choice.addActionListener(this);
		// The interface panel is bound to the selected switch before it is used.
		_interfaceFieldPanel.setNode((SnmpPeer) _choice.getSelectedItem());
		
		// The multi-line WWN label is anchored southeast so its last line, "Port WWN:", sits at
		// the bottom of the row, beside the text field.
		if (_wwnLabel != null) 
			DialogUtil.constrain(_container, _wwnLabel, 
					new GridBagConstraints(), 0, 5, 0, GridBagConstraints.SOUTHEAST);
		
		updateInputFields();

		/*
		 * Load modules list.
		 */
		loadModuleList(_moduleList);
		// Shows the module row or the interface row to match the checkbox state.
		updateModuleInterface();
	}


	/**
	 * Build the gui including labels, values and any other component.
	 */
	protected void layoutForm() {
		// Two extra leading slots hold the checkbox and the module combo. The field arrays are
		// copied to start at slot 2, which gives the +2 offset of the *_GUI constants.
		JComponent[] labels = new JComponent[_labels.length + 2];
		System.arraycopy(_labels, 0, labels, 2, _labels.length);
		JComponent[] values = new JComponent[_values.length + 2];
		System.arraycopy(_values, 0, values, 2, _values.length);
		
		
	    // Selected by default, so the module list starts out shown and the interface field hidden.
	    values[USE_FULL_MODULE_GUI] = _autoChooseInterface = new JCheckBox("Automatically Choose Interface", true);
	    _autoChooseInterface.addItemListener(this);
	    
	    values[MODULE_LIST_GUI] = _moduleList = new JComboBox();

		// The checkbox row gets no label; labels[USE_FULL_MODULE_GUI] stays null.
		labels[MODULE_LIST_GUI] = _moduleLabel = new JLabel("Module:");
		
		DialogUtil.buildPanel(_container, labels, values);
	}
	
   /**
    * Shows either the module list or the manual interface field,
    * based on _autoChooseInterface.
    */
	void updateModuleInterface() {
    	 // Checked uses a module's first interface. Unchecked takes a typed interface name.
    	 boolean showCard = _autoChooseInterface.isSelected();
    	 
    	 _moduleList.setVisible(showCard);
    	 _moduleLabel.setVisible(showCard);
    	 _labels[INTERFACE].setVisible(!showCard);
    	 _values[INTERFACE].setVisible(!showCard);
	}
	
	//
	// ItemListener
	//
    public void itemStateChanged(ItemEvent e){
    	if ( e.getSource() == _autoChooseInterface ) {
           	updateModuleInterface();
            // Rows were shown or hidden, so the layout is redone and the dialog repacked to its
            // new size.
            _parent.validate();
            _parent.invalidate();
            _parent.pack();
    	}
    }	
	
	
	protected JLabel createFormLabel(String mibVar, int index) {
		// The label is kept in a field so build can re-anchor it.
		if ( index == WWN ) {
			_wwnLabel = new JLabel(
					"<html><div align=right>Available<br>(WWN, VSAN Ids)<br>Port WWN:</html>",
					SwingConstants.RIGHT);
			return _wwnLabel;
		}
		else
		if ( index == TARGET_VSAN )
			return new JLabel("Target VSAN Id:");
		else
			if ( index == INTERFACE )
				return new JLabel("Interface:");
	
		return super.createFormLabel(mibVar, index);
	}


	/**
	 * Build a swing component for given mib variable
	 */
protected JComponent buildComponent(String mibVar, 
				 						MibNode mibNode, int index) {

	
	if (index == VSAN) {
		_vsanIdcmbx = new JComboBox();
		_vsanIdcmbx.setEditable(false);
		// Filled for the first peer at build time and refilled on every switch change.
		updateVsanId(_peers[0]);
		return _vsanIdcmbx;
	}
	else
	if ( index == WWN ) {
		// A list of candidate targets above a text field. Picking a list entry fills the field,
		// and the field can also be typed into directly.
		JPanel panel = new JPanel(new BorderLayout(1,2));
		
		_list = new JList();
		_list.addListSelectionListener(this);
		_list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	    _list.setCellRenderer(new SwitchWwnVsanIdCellRenderer());
		JScrollPane sp = new JScrollPane(_list);
		sp.setPreferredSize(new Dimension(300, 100));
		panel.add("Center", sp);
		
		_wwn = new KTextField();
		panel.add("South", _wwn);
		updateWwnVsanIdList(_peers[0]);

		return panel;
	}
	else
	if ( index == INTERFACE ) {
		PortEditorFilter portFilter = new PortEditorFilter(new int[]{ 5, 20 }, null);
		_interfaceFieldPanel = new SmPortSetFieldPanel(true, 10, portFilter); 
		return _interfaceFieldPanel; 
	}
	else
		return super.buildComponent(mibVar, mibNode, index);
	}

   
	/**
	 * From a get set variable, allow conversion and checking.
	 * This function can be overwritten since not all values are just simple
	 * strings to be put in a mib.
	 */
protected SnmpVar getComponentValue(int index) 
					throws NumberFormatException, Exception {
	SnmpPeer curPeer = ((SnmpPeer)_choice.getSelectedItem());

	ClientController.getInstance();
	Switch sw = ClientController.findFabricSwitchByIpAddress(curPeer.getAddress());
	
	if ( index == VSAN ) {
		// Items are Integer VSAN ids. If the switch has no VSANs there is no selection, and
		// intValue then throws.
		int vsanId = ((Integer)_vsanIdcmbx.getSelectedItem()).intValue();
	    return new SnmpInt(vsanId);
	}
	else 
	   if ( index == WWN ) {
		   	// An empty field is rejected here. Any other text is left to SnmpWWN to parse.
		   	if ( _wwn.getText().length() == 0 )
		   		throw new Exception("Port WWN: invalid entry");
		   return new SnmpWWN(_wwn.getText(), false);
	   }
	   else
       if ( index == INTERFACE ) {
  	       
	    	boolean showCard = _autoChooseInterface.isSelected();
           
           	if (showCard) {		
           		int curCardSel = ((Integer)_moduleList.getSelectedItem()).intValue();
           		
           		/*
           		 * Use the first fc interface of the selected card.
           		 */
           		sw.getCards();
           		// Built from the card's slot id, e.g. slot 3 gives "fc3/1".
           		String ifName = "fc" + sw.getCard(curCardSel).getSlotId() + '/' + "1";

           		int ifIndex = sw.nameToIfIndex(ifName);
           		// Only this automatic path ORs in 0x7f000. A typed interface is sent as its plain
           		// ifIndex.
           		ifIndex |= 0x7f000;
           		
           		return new SnmpInt(ifIndex);
           	}   
           	else {
           		
           		String ifName = _interfaceFieldPanel.getText();
           		if ( ifName.length() == 0 )
           			throw new Exception("Interface: invalid entry");

           		return new SnmpInt(sw.nameToIfIndex(ifName));
           	}
        }		
	   
		return super.getComponentValue(index);
	}

	
	/**
	 * We want to get the first two values in a formatted way.  The insert index
	 * is the vsan id followed by the wwn bytes.
	 */
protected int[] getInsertIndex(SnmpVar[] values) throws Exception {
		// One slot for the VSAN id and eight for the WWN bytes. For example, VSAN 10 and WWN
		// 21:00:00:e0:8b:05:05:04 give {10, 33, 0, 0, 224, 139, 5, 5, 4}. A shorter byte array
		// leaves trailing zeros, and a longer one overflows the array.
		int[] index = new int[9];	// 9 bytes total
		
		// <vsanid>
		index[0] = ((SnmpInt)values[VSAN]).getValue();
		byte[] b = ((SnmpString)values[WWN]).getValue();
		for (int i=0; i < b.length; ++i)	// <pwwn>
			index[i+1] = b[i] & 0xFF;
		
		return index;
}
		
  



    public void actionPerformed(ActionEvent e)
    {
        String cmd = e.getActionCommand();
		// An empty command string would throw here. Every command, "L" included, still goes on to
		// super.actionPerformed.
		switch(cmd.charAt(0))
		{
			case 'L':  
				updateInputFields();
			break;
		}
		super.actionPerformed(e);
    }
    
    void updateInputFields() {
		SnmpPeer peer = (SnmpPeer) _choice.getSelectedItem();
		Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
		
		// Only versions strictly above 5.0(4) enable the target IO timeout; 5.0(4) itself does
		// not.
		boolean isSupported = sw.isVersionGreaterThan("5.0(4)");
		setEnabled(TGTIOTIMEOUT, isSupported);
    }
    
    /**
     * Every switch-dependent field is reloaded or cleared, so no value from the previous switch is
     * left behind.
     */
    protected void updateParamsUponSwitchListChange() {
		SnmpPeer peer = (SnmpPeer) _choice.getSelectedItem();

		updateVsanId(peer);
		updateWwnVsanIdList(peer);
		_wwn.setText("");
		((FieldPanel)_values[TARGET_VSAN]).setText("");
		_interfaceFieldPanel.setNode(peer);
		_interfaceFieldPanel.setText("");
		loadModuleList(_moduleList);
		updateModuleInterface();
    }
    
    void updateVsanId(SnmpPeer peer) {

    	_vsanIdcmbx.removeAllItems();

    	ClientController.getInstance();
    	Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());

    	short[] vsanIds = sw.getVsanIds();
    	for (int i = 0; i < vsanIds.length; ++i)
    	{
    		_vsanIdcmbx.addItem(new Integer(vsanIds[i]));
    	}
    }

    
    void updateWwnVsanIdList(SnmpPeer peer) {
    	
    	Switch sw = ClientController.getInstance().getFabric().findSwitchByIpAddress(peer.getAddress());

        // Cache is keyed by peer. An empty result is never stored, so it is recomputed on every
        // call.
        ArrayList epsList = (ArrayList)_peers2WwnVsanId.get(peer);
        
        /*
         * First time for peer onto the gui peer switch, so
         * go calculate the (wwn, vsan) list.
         */
        if ( epsList == null ) {

        	epsList = new HashedArrayList();

        	EndPort[] eps = ClientController.getInstance().getFabric().getEndPorts();

        	short[] swVsanIds = sw.getVsanIds();// all vsanId's on the peer switch

        	/*
        	 * Add the end port if one of its vsans is known by the peer switch.
        	 */
        	for (int i = 0; i < eps.length; ++i) {

        		/*
        		 *  Get targets not virtualized.
        		 */
        		if (!eps[i].isTarget() || eps[i].isVirtualized())
        			continue;

        		short[] targetVsanIds = eps[i].getVsanIds(); 
        		if (targetVsanIds == null)
        			continue;

        		/* 
        		 * Check to see if endport vsan-id is one of the peer switch vsan-id's.
        		 * only add endport to epsList if vsan-ids intersect between ep and switch.
        		 */
        		boolean targetVsanKnownBySwitch = false;
        		for (int t = 0; t < targetVsanIds.length; ++t) {
        			for (int v = 0; v < swVsanIds.length; ++v) {
        				if (targetVsanIds[t] == swVsanIds[v]) {
        					// The double break adds each end port at most once, even when several
        					// of its VSANs match.
        					epsList.add(eps[i]);
        					targetVsanKnownBySwitch = true;
        					break;
        				}                            
        			}
        			if (targetVsanKnownBySwitch) break;
        		}
        	}
        	
            /*
             * Only caching if not empty.  This will allow for this to be
             * called again the next time a non-zero epsList is in place.
             * If we just stored zero's, then the table could grow
             * too large, if say a very large fabric since there
             * could be tons of peers that would get stored into
             * the table with zero sized epsList.
             */
            if ( epsList.size() != 0 )
                _peers2WwnVsanId.put(peer, epsList);
        }
        
        /*
         * Set things up.
         */
        Collections.sort(epsList);
        _list.setListData((EndPort[]) epsList.toArray(new EndPort[epsList.size()]));
    }

    
    public void valueChanged(ListSelectionEvent e) {
        // A cleared selection leaves the WWN and target VSAN fields as they were.
        EndPort ep = (EndPort)_list.getSelectedValue();
        if ( ep != null ) {
            _wwn.setText(SnmpString.toHexString(ep.getPortWwn().getValue()));
            // Uses the end port's first VSAN, which need not be one the switch knows.
            setComponentText(TARGET_VSAN, Integer.toString(ep.getFirstVsanId()));
        }
    }    
    

    /**
     * Cell Renderer for showing switch Wwns and its vsan id's
     */
    class SwitchWwnVsanIdCellRenderer extends DefaultListCellRenderer {
        public Component getListCellRendererComponent(
                                                      JList list,
                                                      Object value,
                                                      int index,
                                                      boolean isSelected,
                                                      boolean cellHasFocus)
            {
                // super sets the selection colours and returns this renderer, so the setText below
                // changes the returned component.
                Component retValue = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus); 

                EndPort ep = (EndPort)value;

                StringBuffer buf = new StringBuffer();
                buf.append(ep.getPortWwn());
                buf.append(",");        
                buf.append(ep.getVsansAsString());
                setText(buf.toString());
                
                return retValue;
            }
    }
}
