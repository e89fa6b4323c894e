/*
 * Dialog that lets the user choose which device categories the selected SAN map shows, and applies
 * those choices to the map's switch and fabric nodes. The controls come either from a
 * MapFilterTree or from a fixed check-box grid, chosen once by USE_TREE. Apply copies the control
 * states into nine show flags, then walks the selected map and its nested graphs. Each switch or
 * fabric node gets an expansion state and a bit mask built from those flags. Close only hides the
 * dialog, and getInstance hands out one shared instance.
 */
package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.lib.map.common.TopologyNode;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Filter;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

/**
 * SAN Map Filter Dialog
 * 
 */

public class SmMapFilterDialog extends JDialog implements ActionListener {
    /**
     * Fixed at true here, so the constructor builds the tree view and doFilter reads the tree
     * nodes; when false, both switch to the check-box grid from buildFilterPanel.
     */
    private static boolean USE_TREE = true;

    /**
     * Created on the first getInstance call and returned by every later one, so the dialog and its
     * control state persist between openings.
     */
    private static SmMapFilterDialog 		_Instance = null;

    // Button
    static final String _BUTTONS[] = { "Apply", "Close" };
  
    static final String END_DEVICES 	= "Show End Devices";
    static final String STORAGE 		= "Storage";
    static final String HOSTS 			= "Hosts";
    static final String ISCSI 			= "iSCSI";
    static final String VIRTUALIZED 	= "Virtualized";
    static final String OTHER 			= "Other";
        
    static final JCheckBox endDevicesCheckBox       = new JCheckBox(); 
    static final JCheckBox storageCheckBox      	= new JCheckBox(); 
    static final JCheckBox iSCSIStorageCheckBox    	= new JCheckBox(); 
    static final JCheckBox hostsCheckBox 			= new JCheckBox(); 
    static final JCheckBox iSCSIHostsCheckBox  		= new JCheckBox(); 
    
    /**
     * Layout table for the check-box view: each row is one grid row and each column a grid column,
     * and null cells are skipped. The column holding a row's first control sets its indent: end
     * devices at 0, storage and hosts at 1, their iSCSI subtypes at 2.
     */
    static final JComponent[][] components = {
        {endDevicesCheckBox,    new JLabel(END_DEVICES),    null,   				null},
        {null,   				storageCheckBox,   			new JLabel(STORAGE),   	null},
        {null,   				null,   					iSCSIStorageCheckBox,    new JLabel(ISCSI)},
        {null,   				hostsCheckBox,      		new JLabel(HOSTS),   	null},
        {null,   				null,     					iSCSIHostsCheckBox,   	new JLabel(ISCSI)}
    };
    
   
    private JButton _closeButton          = null;

    /**
     * Show flags read by doFilter(TopologyNode); all start true, so before the first Apply
     * everything counts as shown. The check-box view updates only five of them, leaving the
     * other-hosts, other-storage and virtualized flags at their last values.
     */
    boolean _showEndDevices = true;
    boolean _showHosts = true;
    boolean _showStorage = true;
    boolean _showOtherHosts = true;
    boolean _showOtherStorage = true;
    boolean _showISCSIHosts = true;
    boolean _showISCSIStorage = true;
    boolean _showVirtualizedHosts = true;
    boolean _showVirtualizedStorage = true;
    
    
    public static Logger _Logger = Logger.getLogger( SmMapFilterDialog.class );
    // ------------------------------------------------------------------------------------
    public SmMapFilterDialog(Object owner) {
        super(BrowserFrame.getInstance(), "DCNM-SAN - Map Legend");
        JComponent filterPanel = null;
        
        if (USE_TREE) {
        	filterPanel = buildFilterTree();
        } else {
        	filterPanel = buildFilterPanel();	
        }
        JButton[] buttons  = DialogUtil.buildButtons(_BUTTONS, this);
        _closeButton 	   = DialogUtil.getButton(_BUTTONS[0], buttons);
        _closeButton.setEnabled(true);
        DialogUtil.buildDialog(this, BrowserFrame.getInstance(), filterPanel, buttons);
        
        pack();     
    }
    
    public static SmMapFilterDialog getInstance() {
        if (_Instance != null) return _Instance;
        JPanel filterPanel = new JPanel();
        int insets = Filter._IsMetal ? 3:5;
        filterPanel.setBorder(new EmptyBorder(new Insets(0,0,0,0)));
        filterPanel.setLayout(new BorderLayout(insets,insets));
        
        _Instance = new SmMapFilterDialog(null);
        return _Instance;
    }
    // ------------------------------------------------------------------------------------
    public JPanel buildFilterPanel() {
        GridBagConstraints gbc = new GridBagConstraints();
        GridBagLayout      gbl = new GridBagLayout();
        JPanel filterPanel = new JPanel(gbl);
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.WEST;
        
        // Each row places up to four cells at gridx 0 to 3 on gridy i. A check box takes one
        // column, and any other component (the labels) spans the rest of the row. For row 2, the
        // iSCSI check box lands at gridx 2 with width 1, and its label at gridx 3 with width
        // REMAINDER.
        for (int i = 0; i < components.length; i++) {       
            if (components[i][0] != null) {
                gbc.gridx 		= 0;
                gbc.gridy 		= i;
                if (components[i][0] instanceof JCheckBox) {
                    gbc.gridwidth   = 1;
                } else {
                    gbc.gridwidth   = GridBagConstraints.REMAINDER;
                }
                filterPanel.add(components[i][0], gbc);   
            }
            if (components[i][1] != null) {
                gbc.gridx       = 1;
                gbc.gridy       = i;
                if (components[i][1] instanceof JCheckBox) {
                    gbc.gridwidth   = 1;
                } else {
                    gbc.gridwidth   = GridBagConstraints.REMAINDER;
                }
                filterPanel.add(components[i][1], gbc);  
            }
            if (components[i][2] != null) {
                gbc.gridx       = 2;
                gbc.gridy       = i;
                if (components[i][2] instanceof JCheckBox) {
                    gbc.gridwidth   = 1;
                } else {
                	gbc.gridwidth   = GridBagConstraints.REMAINDER;
                }
                filterPanel.add(components[i][2],gbc);   
            }
            if (components[i][3] != null) {
                gbc.gridx       = 3;
                gbc.gridy       = i;
                if (components[i][3] instanceof JCheckBox) {
                    gbc.gridwidth   = 1;
                } else {
                	gbc.gridwidth   = GridBagConstraints.REMAINDER;
                }
                filterPanel.add(components[i][3],gbc);   
            }
        }
        return filterPanel;
    }
    // ----------------------------------------------------------------------------------
    @Override
    public void setVisible(boolean isVisible) {
        super.setVisible(isVisible);
        
        // The title is refreshed on every show because the selected map may have changed; with no
        // map or no fabric it reads Filter - SAN.
        if (isVisible) {
            SmMap map = SmMap.getSelectedMap();  
            String domain = (map == null || map.getFabric() == null) ? "SAN":map.getFabric().toString();
            setTitle("Filter - " + domain);
        }
 
    }
    // ----------------------------------------------------------------------------------
    @Override
    public void actionPerformed(ActionEvent e) {
        char ch;

        // Buttons are told apart by the first letter of their text, C for Close and A for Apply,
        // so renaming a button in _BUTTONS to start with another letter stops it from doing
        // anything.
        if (e.getSource() instanceof JButton) {
            ch = ((JButton)e.getSource()).getText().charAt(0);
            if (ch == 'C') {
                setVisible(false);
                return;
            }
            if (ch == 'A') {
                doFilter();
                return;
            }
        }
    }
    // ----------------------------------------------------------------------------------
    private void doFilter() {
        // Selections are copied into the fields only on Apply, so toggling controls has no effect
        // on the map until then.
        if (USE_TREE) {
        	_showEndDevices 			= MapFilterTree.endDevicesNode.isSelected();
            _showHosts 					= MapFilterTree.hostsNode.isSelected();
            _showStorage 				= MapFilterTree.storageNode.isSelected();
            _showOtherHosts 			= MapFilterTree.otherHostsNode.isSelected();
            _showOtherStorage 			= MapFilterTree.otherStorageNode.isSelected();
            _showISCSIHosts 			= MapFilterTree.iSCSIHostsNode.isSelected();
            _showISCSIStorage 			= MapFilterTree.iSCSIStorageNode.isSelected();
            _showVirtualizedHosts 		= MapFilterTree.virtualizedHostsNode.isSelected();
            _showVirtualizedStorage 	= MapFilterTree.virtualizedStorageNode.isSelected();
        } else {
            _showEndDevices 	= endDevicesCheckBox.isSelected();
            _showHosts 			= hostsCheckBox.isSelected();
            _showStorage 		= storageCheckBox.isSelected();
            
            _showISCSIHosts 	= iSCSIHostsCheckBox.isSelected();
            _showISCSIStorage 	= iSCSIStorageCheckBox.isSelected();
        }
    	// With no selected map the flags are still updated and no node changes; otherwise the
    	// whole map is filtered before a single repaint.
    	SmMap map = SmMap.getSelectedMap();
        if(map != null) {
            doFilter(map);
            map.repaint(false);
        }
    }
    // ----------------------------------------------------------------------------------
    private void doFilter(SmMap map) {
        if (map == null) return;
        
        TopologyNode n = null;
        // Only switch and fabric nodes are filtered; other node kinds keep their current state. A
        // failure on one node is logged, and the loop goes on with the rest.
        Iterator itr = map.nodes().iterator();
        while(itr.hasNext()) {
            n = (TopologyNode)itr.next(); 
            if(n != null) {
                try {
                    if((n instanceof SwitchNode) || (n instanceof FabricNode)) {
                        doFilter(n);
                    }
                }
                catch(Exception ex) {
                    _Logger.error("ShowEndDevicesMapAction.hideEndNodes() " + ex.getMessage());
                }
            }
        }
        // Nested graphs are filtered by recursion, so switches inside sub-graphs get the same
        // mask. Each element is cast to SmMap, so any other type in graphs() ends the walk with a
        // ClassCastException.
        if(map.graphs() != null) { 
        	Iterator graphIterator = map.graphs().iterator();
            while(graphIterator.hasNext()) {
                SmMap g = (SmMap)graphIterator.next();
                doFilter(g);
            }
        }
    }
    // ----------------------------------------------------------------------------------
    private void doFilter(TopologyNode node) {
    	
        if((node instanceof SwitchNode) || (node instanceof FabricNode)) {
            node.setExpanded(_showEndDevices);
        } 
        // The mask is cleared first so bits from an earlier Apply never linger; each true flag
        // then switches on its own bit. With only end devices and hosts shown, bits 1 and 4 are
        // the only ones switched on.
        node.setFilter(0L);
        
        // Filter bits: end devices, storage, hosts, other storage, other hosts,
        // iSCSI storage, iSCSI hosts, virtualized storage, virtualized hosts
        if (_showEndDevices) node.setFilterOn(1L);
        if (_showStorage) node.setFilterOn(2L);
        if (_showHosts)  node.setFilterOn(4L);
        if (_showOtherStorage)  node.setFilterOn(8L);
        if (_showOtherHosts)  node.setFilterOn(16L);
        if (_showISCSIStorage)  node.setFilterOn(32L);
        if (_showISCSIHosts)  node.setFilterOn(64L);
        if (_showVirtualizedStorage)  node.setFilterOn(128L);
        if (_showVirtualizedHosts)  node.setFilterOn(256L);
    }
    // ----------------------------------------------------------------------------------
    public JPanel buildFilterTree() {
    	// doFilter reads the selections through MapFilterTree's static node fields rather than
    	// through this tree object, so only its panel is kept here.
    	MapFilterTree tree = new MapFilterTree();
    	return tree.panel;
    }
}
