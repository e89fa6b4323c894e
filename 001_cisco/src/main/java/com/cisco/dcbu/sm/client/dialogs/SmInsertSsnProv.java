/*
 * Builds the insert form for a storage services provisioning row. The module list is filled with
 * the slot IDs of cards on the selected switch. The feature list comes from
 * MibVariableFormat.MSM_PROV_Features. Changing the switch, module or feature fires action
 * commands "L", "M" and "F", which actionPerformed routes to helpers that reload the modules and
 * reset the feature, image-name and node fields. When the row is sent, the module is written as
 * its slot ID plus 21. The insert PDU's timeout is raised to 60 seconds. ImageUrlButton lets the
 * user pick a bootflash file, and it caches each peer's file list in _peer2BootFlashFiles.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.lib.mds.MibVariableFormat;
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
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.gui.InsertDialog;
import com.cisco.dcbu.sm.client.gui.InsertForm;
import com.cisco.dcbu.sm.client.gui.SmTableModel;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.Card;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Used for inserting Storage Services Provisioning Interfaces
 */
public class SmInsertSsnProv extends InsertForm
{
    /**
     * Positions of the form's variables in _labels and _values; buildComponent, createFormLabel,
     * getComponentValue and the visibility helpers branch on them.
     */
    static final int MODULE     = 0;
    static final int START_NODE = 1;
    static final int END_NODE   = 2;
    static final int FEATURENAME    = 3;
    static final int IMAGENAME = 4;

    JComboBox _moduleList;
    JLabel _moduleLabel;
    JComboBox _featureNameList;
    FieldPanel      _startNode;
    FieldPanel      _endNode;

    /**
     * Maps each SnmpPeer to the String[] of its bootflash files, filled lazily by ImageUrlButton
     * so each peer's files are fetched over SNMP at most once after a successful read.
     */
    private HashMap       _peer2BootFlashFiles;
    /**
     * Timeout in milliseconds set on each insert PDU, and also the base of the wait bound in
     * wait(Object).
     */
    private int		  _newTimeout = 60000;
    
    /**
     * Constructs an SmInsertSsnProv object.
     *
     * @param peers an array of SnmpPeer objects
     * @param parent the insert dialog this form will be placed into
     * @param table the table in which rows need to be added
     */
    public SmInsertSsnProv(SnmpPeer[] peers, InsertDialog parent,
                                 SmTableModel table)
    {
        super(peers, parent, table, false);
        _peer2BootFlashFiles = new HashMap();
    }

     
    /**
     * Initializes the components in this form.
     *
     * @exception Exception if an error occurs
     */
    protected void build() throws Exception
    {
        super.build();

        // populate module list pull down
        _choice.setActionCommand("L");
        // Routes switch changes to the 'L' case of actionPerformed. loadModuleList and
        // updateInputFields below use _moduleList and _featureNameList, which are created only in
        // buildComponent, so they must run after super.build().
        _choice.addActionListener(this);

        loadModuleList();
        updateInputFields();
    }

    /**
     * Lays out all components in this form.
     */
    protected void layoutForm()
    {
        // Copies labels and values two slots later into arrays two longer, leaving the first two
        // entries null before DialogUtil.buildPanel lays them out.
        JComponent[] labels = new JComponent[_labels.length+2];
        System.arraycopy(_labels, 0, labels, 2, _labels.length);
        JComponent[] values = new JComponent[_values.length+2];
        System.arraycopy(_values, 0, values, 2, _values.length);

        DialogUtil.buildPanel(_container, labels, values);
    }

    /**
     * Looks up the switch for the selected peer and collects the slot IDs of cards whose type is
     * 39, 41 or 68, skipping null slots. If at least one matches, it replaces the module model and
     * selects the first slot. If the switch, its card array or the match list is empty, the
     * previous model is left as it was.
     */
    void loadModuleList()
    {
        SnmpPeer peer = (SnmpPeer)_choice.getSelectedItem();
        Switch sw = ClientController.getInstance().findFabricSwitchByIpAddress(peer.getAddress());
        ArrayList cardlist = new ArrayList();
        if (sw != null)
        {
            Card[] cards = sw.getCards();
            if (cards != null)
            {
                for (int i = 0; i < cards.length; i++)
                {
                    if (cards[i] == null)
                    {
                        continue;
                    }
                    // SSM card types
                    if ( (cards[i].getType() == 39) ||
                         (cards[i].getType() == 41) || 
                         (cards[i].getType() == 68)
                       )
                    {
                        cardlist.add(new Integer(cards[i].getSlotId()));
                    }
                }
                if (cardlist.size() != 0)
                {
                    Integer[] ssmCardIds = (Integer[])cardlist.toArray(new Integer[cardlist.size()]);
                    DefaultComboBoxModel model = new DefaultComboBoxModel(ssmCardIds);
                    _moduleList.setModel(model);
                    _moduleList.setSelectedIndex(0);
                    int curCardSel = ssmCardIds[0].intValue();
                    updateInterfaces(peer, curCardSel);
                }
            }
        }
    }

    void updateInterfaces(SnmpPeer peer, int curCardSel)
    {
        Switch sw = ClientController.getInstance().findFabricSwitchByIpAddress(peer.getAddress());
        if (sw != null)
        {
            Card[] cards = sw.getCards();
        }
    }
    
    /**
     * Builds the module and feature combo boxes, the start and end node
     * fields and the image name field with its bootflash menu.
     * Other variables are delegated to the superclass.
     *
     * @param mibVar the formal name of the MIB variable
     * @param mibNode the MibNode associated with the variable
     * @param index the index of the MIB variable
     *
     * @return a JComponent for input of this variable
     */
    protected JComponent buildComponent(String mibVar, MibNode mibNode, int index)
    {
        if (index == MODULE)
        {
            _moduleList = new JComboBox();
            _moduleList.setActionCommand("M");
            _moduleList.addActionListener(this);
            return _moduleList;
        }
        else if (index == START_NODE)
        {
            // Start and end node fields use the superclass text field and both default to "1".
            _startNode = (FieldPanel)super.buildComponent(mibVar, mibNode, index);
            _startNode.setText("1");
            return _startNode;
        }
        else if (index == END_NODE)
        {
            _endNode = (FieldPanel)super.buildComponent(mibVar, mibNode, index);
            _endNode.setText("1");
            return _endNode;
        }
        else if (index == FEATURENAME)
        {
            _featureNameList = new JComboBox(MibVariableFormat.MSM_PROV_Features);
            _featureNameList.setSelectedItem(MibVariableFormat.MSM_PROV_Features[0]);
            _featureNameList.setActionCommand("F");
            _featureNameList.addActionListener(this);
            return _featureNameList;
        }
        else if (index == IMAGENAME)
        {
            // Measures the preferred size at 30 columns, then pins that size after clearing the
            // column count, so the field keeps a 30-column width. ImageUrlButton starts with no
            // menu and builds one on its first press.
            KTextField tf = new KTextField(30);
            Dimension d   = tf.getPreferredSize();
            tf.setColumns(0);
            tf.setPreferredSize(d);
            return new FieldPanel(tf, new ImageUrlButton(null));
        }
        return super.buildComponent(mibVar, mibNode, index);
    }
    
    protected JLabel createFormLabel(String mibVar, int index)
    {
        if(index == MODULE)
        {
         return new JLabel("Module:");
        }
        else if(index == FEATURENAME)
        {
         return new JLabel("Feature:");
        }
        return super.createFormLabel(mibVar, index);
    }
    
    /**
     * For the feature, the selected string is sent. For the module, the slot ID plus 21 is sent as
     * an integer; for example, slot 4 gives 25.
     */
    protected SnmpVar getComponentValue(int index)
    throws NumberFormatException, Exception
    {
	if (index == FEATURENAME)
	{
	    return new SnmpString((String)((JComboBox)_values[index]).getSelectedItem());
    	}
	else if (index == MODULE)
	{
            int curCardSel = ((Integer)_moduleList.getSelectedItem()).intValue();
    	    return new SnmpInt(curCardSel + 21);
    	}
	else if ((index == START_NODE) || (index == END_NODE))
	{
	    // Shows an error dialog when the start node exceeds the end node, e.g. start 5 with end 3,
	    // and then returns the superclass value for the field.
	    if(_startNode.getInt() > _endNode.getInt())
	    {
		Util.errorMessage(_parent, "End node has to be greater than Start node.");
    	    }
	}
        return super.getComponentValue(index);
    }

    /**
     * Handles action events such as button presses.
     *
     * @param e the <code>ActionEvent</code>
     */
    public void actionPerformed(ActionEvent e)
    {
        String cmd = e.getActionCommand();
        // Dispatches on the first character of the action command, so the command must be
        // non-empty. 'L' comes from the switch choice, 'M' from the module list and 'F' from the
        // feature list; any other command goes to the superclass.
        switch (cmd.charAt(0))
        {
        case 'L' :
            SnmpPeer peer = (SnmpPeer)_choice.getSelectedItem();
            loadModuleList();
            updateInputFields();
            updateModuleInterface();
            break;
        case 'M' :
        {
            int curCardSel = ((Integer)_moduleList.getSelectedItem()).intValue();
            updateInterfaces((SnmpPeer)_choice.getSelectedItem(), curCardSel);
            updateModuleInterface();
            break;
        }
        case 'F' :
	    updateFeatureListChangeGUI();
            break;
	default :
            super.actionPerformed(e);
        }
    }
    
    /**
     * Resets the feature to the first entry of MSM_PROV_Features, then recomputes image-name
     * enablement and field visibility. The selected peer must map to a known fabric switch,
     * because the switch is dereferenced without a null check.
     */
    void updateInputFields()
    {   
        SnmpPeer peer = (SnmpPeer)_choice.getSelectedItem();
        Switch sw = ClientController.getInstance().findFabricSwitchByIpAddress(peer.getAddress());
        boolean fv2dot1 = sw.isVersionGreaterThanEqual("2.1(0)");
	_featureNameList.setSelectedItem(MibVariableFormat.MSM_PROV_Features[0]);
	updateFeatureListChangeGUI();
	updateModuleInterface();
    }
    
    void updateFeatureListChangeGUI()
    {
	SnmpPeer peer = (SnmpPeer)_choice.getSelectedItem();
        Switch sw = ClientController.getInstance().findFabricSwitchByIpAddress(peer.getAddress());
        boolean fv2dot1 = sw.isVersionGreaterThanEqual("2.1(0)");
	String featureName = (String)_featureNameList.getSelectedItem();
	// The image name is enabled only when the switch is at version 2.1(0) or later and the feature
	// equals the second or third entry of MibVariableFormat.ASM_PROV_Features.
	boolean is3rdPartyFeature = featureName.equals(MibVariableFormat.ASM_PROV_Features[1]) ||
                           featureName.equals(MibVariableFormat.ASM_PROV_Features[2]);
	setEnabled(IMAGENAME, fv2dot1 && is3rdPartyFeature);                           
    }
    
    /**
     * Hides the start node, end node and image name rows and shows the feature row, whatever card
     * is selected.
     */
    void updateModuleInterface()
    {
        Integer selectedCard    = (Integer)_moduleList.getSelectedItem();
        SnmpPeer peer           = (SnmpPeer)_choice.getSelectedItem();
        Switch sw               = ClientController.getInstance().findFabricSwitchByIpAddress(peer.getAddress());
        Card card               = sw.getCard(selectedCard);
       
        _labels[START_NODE].setVisible(false);
        _values[START_NODE].setVisible(false);
        
        _labels[END_NODE].setVisible(false);
        _values[END_NODE].setVisible(false);
        
        _labels[FEATURENAME].setVisible(true);
        _values[FEATURENAME].setVisible(true);

        _labels[IMAGENAME].setVisible(false);
        _values[IMAGENAME].setVisible(false);
    }

    protected SnmpPDU getInsertPDU(SnmpPeer peer, VarBindList vbl)
    throws Exception
    {
        SnmpPDU pdu = super.getInsertPDU(peer, vbl);
	pdu.setTimeout(_newTimeout);
	return pdu;
    }
    
    public void wait(Object o)
    {
        try
        {
            synchronized (o)
            {
                // Blocks on o's monitor for at most _newTimeout times (SnmpPeer._Retries + 1) plus
                // 5000 ms. For example, with _Retries at 2 that is 60000 * 3 + 5000 = 185000 ms.
                // An interrupt ends the wait silently.
                o.wait(_newTimeout * (SnmpPeer._Retries+1) + 5000);
            }
        }
        catch (InterruptedException ex)
        {
            // done
        }
    }

    public void itemStateChanged(ItemEvent e)
    {
    }
    
    @Override
    public void dispose() {
        PortSetEditor.getInstance(BrowserFrame.getInstance()).hideDlg();
    }

    /**
     * Menu button beside the image-name field that offers the selected switch's bootflash files.
     */
    class ImageUrlButton extends MenuButton
    {
	SnmpPeer  _peer;

	public ImageUrlButton(JMenu menu)
	{
	    super(menu);
	}

	public void actionPerformed(ActionEvent e)
	{
	    // A chosen menu item writes "bootflash:/" plus the file name into the enclosing FieldPanel
	    // and moves the caret to the start, so the path shows from its beginning.
	    if (e.getSource() instanceof JMenuItem) {
                    String source = "bootflash:/" + ((JMenuItem)e.getSource()).getText(); 
                    ((FieldPanel)getParent()).setText(source);
                    ((FieldPanel)getParent()).getField().setCaretPosition(0);
                    return;
		}

		// Without a switch choice, the first peer is used.
		SnmpPeer selectedPeer = null;
                if (_choice != null)
		{
		    selectedPeer = (SnmpPeer)_choice.getSelectedItem();
		}
		else
		{
		    selectedPeer = _peers[0];
		}
		// The menu is rebuilt only when the peer object differs from the one last shown. The file
		// list comes from the cache or from FlashUtil.getFiles. On SnmpException nothing is
		// cached.
		if (selectedPeer != _peer)
		{
		    _peer = selectedPeer;
		    String[] bootflashFiles = (String []) _peer2BootFlashFiles.get(selectedPeer);
		    if(bootflashFiles == null)
		    {
		    	try 	
		    	{
		    	    bootflashFiles = FlashUtil.getFiles(selectedPeer);
		    	    _peer2BootFlashFiles.put(selectedPeer, bootflashFiles);
		    	}	
		    	catch (SnmpException ex)
		    	{
		    	}
		    }	
		    buildMenu(bootflashFiles);
	     	}
	    super.actionPerformed(e);
	}
    }

}
