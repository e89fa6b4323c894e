/*
 * Builds an insert form whose values are a start port, an end port, a feature name and a bootflash
 * image field for the switch chosen in _choice. build wires the switch chooser, lists the selected
 * switch's cards of type 5 or 20 in a module combo box, and fills the port fields with the first
 * and last port of the first such module. Action commands "L", "M" and "F" from the switch
 * chooser, module list and feature list refresh the fields. The "Use All Ports on Module" checkbox
 * swaps the port rows for the module row. On insert, port names become ifIndex values, the feature
 * is sent as a string, and the PDU timeout is raised to one minute.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.mds.PortEditorFilter;
import com.cisco.dcbu.lib.mds.PortSetEditor;
import com.cisco.dcbu.lib.mds.flash.FlashUtil;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.MenuButton;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmPortSetFieldPanel;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.Card;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class SmInsertSsmProv extends InsertForm implements ItemListener 
{	
    /**
     * Indices of the MIB-variable components, as passed to buildComponent, createFormLabel and
     * getComponentValue.
     */
    static final int START_IF = 0;
    static final int END_IF   = 1;
    static final int FEATURENAME = 2;

    /**
     * USE_FULL_MODULE_GUI and MODULE_LIST_GUI are slots in the extended arrays built by
     * layoutForm. IMAGENAME_GUI is passed to setEnabled and matches component index 3, the image
     * field built in buildComponent.
     */
    static final int USE_FULL_MODULE_GUI = 0;
    static final int MODULE_LIST_GUI = 1;
    static final int FEATURE_GUI = 2;
    static final int IMAGENAME_GUI = 3;
    
    /**
     * Set in buildComponent. build and actionPerformed dereference them, so the START_IF and
     * END_IF components must be built first.
     */
    private SmPortSetFieldPanel _startPortFieldPanel;
    private SmPortSetFieldPanel _endPortFieldPanel;
    
    JCheckBox _useFullModule;
    JComboBox _moduleList;
    JLabel _moduleLabel;
    JComboBox _featureNameList;
    
    /**
     * Caches bootflash file names per switch, so the image button reads a peer's flash only once.
     * A failed read stores nothing and is retried on a later click.
     */
    private HashMap _peer2BootFlashFiles;  // Map<SnmpPeer, String[]>
    /**
     * Milliseconds. Applied to every insert PDU and used by wait.
     */
    private int _newTimeout = 60000; //hardcode to 1 min
	
	public SmInsertSsmProv(SnmpPeer[] peers, InsertDialog parent, SmTableModel table) 
	{
		super(peers, parent, table, false);
        _peer2BootFlashFiles = new HashMap ();
	}
	
    protected void build() throws Exception 
    {
    	// After the form exists, the switch chooser reports with command "L", so picking another
    	// switch reloads the modules and ports.
    	super.build ();
        _choice.setActionCommand("L");          
        _choice.addActionListener(this);
        
        // Both port editors must point at the initially selected switch before loadModuleList
        // writes port names into them.
        _startPortFieldPanel.setNode((SnmpPeer)_choice.getSelectedItem());
        _endPortFieldPanel.setNode((SnmpPeer)_choice.getSelectedItem());

        loadModuleList ();
        updateInputFields();
    }
    
    protected void layoutForm() 
    {
        // Two slots are prepended. Slot 0 holds the checkbox and its label stays null; slot 1
        // holds the module combo and its label. The superclass components move to slots 2 onward,
        // so four MIB columns give arrays of length six.
        JComponent [] labels = new JComponent [_labels.length+2] ;
        System.arraycopy(_labels, 0, labels, 2, _labels.length);
        
        JComponent [] values = new JComponent [_values.length+2];
        System.arraycopy(_values, 0, values, 2, _values.length);
        
        values[0] = _useFullModule = new JCheckBox("Use All Ports on Module", true);
        _useFullModule.addItemListener(this);

        values[MODULE_LIST_GUI] = _moduleList = new JComboBox();
        labels[MODULE_LIST_GUI] = _moduleLabel = new JLabel("Module:");
        _moduleList.setActionCommand("M");
        _moduleList.addActionListener(this);
        DialogUtil.buildPanel(_container, labels, values);
    }
    
    void loadModuleList ()
    {
        // Looks up the switch by the peer address and collects the slot ids of its cards of type 5
        // or 20. If the switch is unknown, has no cards, or has no matching card, the combo keeps
        // its previous model and the port fields are left unchanged.
        SnmpPeer peer = (SnmpPeer)_choice.getSelectedItem();
        Switch sw = ClientController.getInstance().findFabricSwitchByIpAddress(peer.getAddress());
        ArrayList cardlist = new ArrayList();
        if(sw != null){
            Card[] cards  = sw.getCards();
            Integer[] ssmCardIds = null;
            if(cards != null){            
                for(int i=0; i<cards.length; ++i){
                    // Null card entries are skipped.
                    if( cards[i] != null && (cards[i].getType() == 5 
                            || cards[i].getType() == 20))
                        cardlist.add(new Integer(cards[i].getSlotId()));
            
                }

                if (cardlist.size() != 0) {
                    ssmCardIds = (Integer[]) (cardlist.toArray(new Integer[cardlist.size ()]));   
                    DefaultComboBoxModel model = new DefaultComboBoxModel(ssmCardIds);
                    _moduleList.setModel (model);
                    _moduleList.setSelectedIndex (0);
                    // The first listed module drives the initial port range.
                    int curCardSel = ssmCardIds[0].intValue ();
                    updateInterfaces(peer, curCardSel);
                }
            }
            
        }
    }
    
    void updateInterfaces(SnmpPeer peer,int curCardSel){
        Switch sw = ClientController.getInstance().findFabricSwitchByIpAddress(peer.getAddress());
        if(sw != null){
            Card[] cards  = sw.getCards();
            
            if(cards != null){            
                // The range spans port 1 to the card's port count. A card in slot 4 with 32 ports
                // gives fc4/1 and fc4/32.
                _startPortFieldPanel.setText("fc"+sw.getCard(curCardSel).getSlotId()+'/'+"1");
                _endPortFieldPanel.setText( "fc" 
                        + sw.getCard(curCardSel).getSlotId() 
                        + '/' + sw.getCard(curCardSel).getNumPorts());
            }
        }
    }
    
    
    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index)
    {
        if (index == START_IF) 
        {
            // Port editors accept the same card types 5 and 20 that loadModuleList lists.
            PortEditorFilter psFilter = new PortEditorFilter(
                new int[] { 5, 20 },
                null);
            
            _startPortFieldPanel = new SmPortSetFieldPanel(true, 10, psFilter);
            return _startPortFieldPanel;
        }
        else if (index == END_IF)
        {
            PortEditorFilter psFilter = new PortEditorFilter(
                new int[] { 5, 20 },
                null);

            _endPortFieldPanel = new SmPortSetFieldPanel(true, 10, psFilter);
            return _endPortFieldPanel;
        }
        else if (index == FEATURENAME)
        {
            _featureNameList = new JComboBox(MibVariableFormat.ASM_PROV_Features); 
            // index - FEATURENAME is 0 here, so the first feature is preselected.
            _featureNameList.setSelectedItem(MibVariableFormat.ASM_PROV_Features[index-FEATURENAME]);
            _featureNameList.setActionCommand("F");
            _featureNameList.addActionListener(this);
            return _featureNameList;
        }
        else if (index == 3)
        {
            // The field is measured at 30 columns, then its columns are cleared while that
            // measured size is kept as its fixed preferred size.
            KTextField tf = new KTextField(30);
            Dimension d = tf.getPreferredSize();
            tf.setColumns(0);
            tf.setPreferredSize(d);

            // The button next to the field lists the selected switch's bootflash files.
            FieldPanel field = new FieldPanel ( tf, new ImageUrlButton(null) );
            return field;
        }
        return super.buildComponent(mibVar, mibNode, index);
    }

    protected JLabel createFormLabel(String mibVar, int index) 
    {
        if (index == START_IF) 
        {
            return new JLabel("Start Port:");
        }
        else if (index == END_IF) 
        {
            return new JLabel("End Port:");
        }
        else if (index == FEATURENAME) 
        {
            return new JLabel("Feature:");
        }
        return super.createFormLabel(mibVar, index);
    }
    
    protected SnmpVar getComponentValue(int index) throws NumberFormatException, Exception 
    {
        if (index == START_IF || index == END_IF) 
        {
            // Names such as fc4/1 are converted to an ifIndex through getSelectedIfIndexIf. Empty
            // text aborts the insert with a message naming "Start" or "Stop".
            String ifName = index == START_IF
                ? _startPortFieldPanel.getText()
                : _endPortFieldPanel.getText();
                
            if (ifName.length() > 0) 
            {
                return new SnmpInt (getSelectedIfIndexIf().nameToIfIndex(ifName));
            }
            throw new Exception((index == START_IF ? "Start" : "Stop") + " Interface: invalid entry");
        }
        else if (index == FEATURENAME) 
        {
            // Sends the chosen feature text as an SNMP string.
            return new SnmpString ( (String)((JComboBox)_values[index]).getSelectedItem());
        }
        
        return super.getComponentValue(index);
    }

    public void actionPerformed(ActionEvent e) 
    {
        String cmd = e.getActionCommand();
        // Dispatches on the first character of the command. Unmatched commands go to the
        // superclass.
        switch(cmd.charAt(0)) 
        {	
            case 'F' :
                updateFeatureListChangeGUI ();
                break;
            case 'L':
                // A new switch clears both port fields, then modules, ports, feature and checkbox
                // state are rebuilt for it.
                SnmpPeer peer = (SnmpPeer)_choice.getSelectedItem();
                _startPortFieldPanel.setNode(peer);
                _startPortFieldPanel.setText("");
                _endPortFieldPanel.setNode(peer);
                _endPortFieldPanel.setText("");
                loadModuleList ();
        	    updateInputFields();
                break;
            case 'M' :
                // The combo holds Integer slot ids put there by loadModuleList.
                int curCardSel = ((Integer)_moduleList.getSelectedItem()).intValue();
                updateInterfaces ((SnmpPeer)_choice.getSelectedItem(), curCardSel);
                break;
            default :
                super.actionPerformed(e);
                break;
        }
    }
    void updateInputFields(){
        SnmpPeer peer = (SnmpPeer)_choice.getSelectedItem();
        Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
        // A switch that is not found counts as older than 2.1(0), so the checkbox is disabled.
        boolean isAbove2dot1 = sw != null && sw.isVersionGreaterThanEqual("2.1(0)");
        
        _useFullModule.setEnabled( isAbove2dot1);
        
        // Resets the feature to the first entry, then recomputes the enablement and visibility
        // that depend on it.
        _featureNameList.setSelectedItem(MibVariableFormat.ASM_PROV_Features[0]);
        updateFeatureListChangeGUI ();
        updateModuleInterface ();
    }
    
    void updateFeatureListChangeGUI ()
    {
        SnmpPeer peer = (SnmpPeer)_choice.getSelectedItem();
        Switch sw = ClientController.findFabricSwitchByIpAddress(peer.getAddress());
        boolean isAbove2dot1 = sw != null && sw.isVersionGreaterThanEqual("2.1(0)");             
        
        String  featureName     = ((String)_featureNameList.getSelectedItem());
        // Entries 1 and 2 of the feature list count as third-party features.
        boolean is3rdPartyFeature = featureName.equals(MibVariableFormat.ASM_PROV_Features[1]) 
                || featureName.equals(MibVariableFormat.ASM_PROV_Features[2]);

        // The image field is editable only for a third-party feature on a switch at 2.1(0) or
        // later.
        setEnabled ( IMAGENAME_GUI, (isAbove2dot1 && is3rdPartyFeature));
        
        
        // For third-party features the checkbox is locked and forced on. If that changes its
        // state, itemStateChanged reshapes the form.
        _useFullModule.setEnabled(isAbove2dot1 && !is3rdPartyFeature);
        if ( is3rdPartyFeature )
        {
            _useFullModule.setSelected(true);
        }
        
  }
    
    // Update Module and Interface fields when _useFullModule state changes
    void updateModuleInterface ()
    {
        // When checked, the module row is shown and the start/end port rows (_labels/_values 0 and
        // 1) are hidden; when unchecked, the reverse. Hidden port fields still hold the range from
        // updateInterfaces, and getComponentValue still sends it.
        boolean showCard = _useFullModule.isSelected();
       
        _moduleList.setVisible(showCard);
        _moduleLabel.setVisible(showCard);
        _labels[0].setVisible(!showCard);
        _values[0].setVisible(!showCard);
        _labels[1].setVisible(!showCard);
        _values[1].setVisible(!showCard);
    }
    
    protected SnmpPDU getInsertPDU(SnmpPeer peer, VarBindList vbl) 
    throws Exception 
    {
		// Only the timeout differs from the superclass PDU.
		SnmpPDU pdu = super.getInsertPDU(peer, vbl);
        pdu.setTimeout(_newTimeout);
		return pdu;
    }
	
    /**
     * Waits on o for one timeout per try plus 5 seconds. With SnmpPeer._Retries at 2, that is
     * 60000 * 3 + 5000 = 185000 ms. An interrupt simply ends the wait.
     */
    public void wait(Object o) 
    {
        try 
        {
            
            synchronized (o) 
            {
                //wait for the updated newTimeout value on every try, plus an additional 5 seconds
                o.wait(_newTimeout * (SnmpPeer._Retries+1) + 5000);  
            }
        }
        catch (InterruptedException ex) {}
    }
    public void itemStateChanged(ItemEvent e)
    {
        // Only the checkbox is handled. Rows change visibility, so the dialog is revalidated and
        // repacked to fit.
        if(e.getSource() == _useFullModule)
        {
            updateModuleInterface();
            _parent.validate();_parent.invalidate();_parent.pack();		
        }
    }
                 
    /**
     * Menu button whose items are the bootflash files of the selected switch. _peer records which
     * switch the current menu was built for.
     */
    class ImageUrlButton extends MenuButton 
    {
        SnmpPeer _peer;
        
        public ImageUrlButton(JMenu menu) 
        {
            super(menu);
        }
        
        public void actionPerformed(ActionEvent e) 
        {
            // A chosen file is written into the field as a bootflash:/ path. The caret moves to
            // the start so the beginning of the path is visible.
            if (e.getSource() instanceof JMenuItem) 
            {
                String source = "bootflash:/" + ((JMenuItem)e.getSource()).getText();
                ((FieldPanel)getParent()).setText(source);
                ((FieldPanel)getParent()).getField().setCaretPosition(0);
                return;
            }

            
            // Without a chooser, the form's first peer is used.
            SnmpPeer selectedPeer = null;
            if (_choice != null ) 
            {
                selectedPeer = (SnmpPeer)_choice.getSelectedItem();
            }
            else 
            {
                selectedPeer = _peers[0];
            }

            // The menu is rebuilt only when the switch differs from the one it was last built for.
            // If the flash read fails, bootflashFiles stays null when passed to buildMenu.
            if (selectedPeer != _peer) 
            {
                _peer = selectedPeer;
                String[] bootflashFiles = (String[]) _peer2BootFlashFiles.get(selectedPeer);
                if (bootflashFiles == null) 
                {
                    try {
                        bootflashFiles = FlashUtil.getFiles(selectedPeer);
                        _peer2BootFlashFiles.put(selectedPeer, bootflashFiles);
                    } catch (SnmpException ex) {}
                } // files == null
                buildMenu(bootflashFiles);
            }
            
            // Then the click is handed to MenuButton.
            super.actionPerformed(e);
        }
    }
    
    public void dispose() 
    {
        // Hides the port set editor dialog tied to the browser frame.
        PortSetEditor.getInstance(BrowserFrame.getInstance()).hideDlg();
    }
}
