/*
 * Builds a preferences page of topology-map display options and moves them between its widgets and
 * the static settings held by SmMap, SwitchNode, DataView, LayoutAction, OverViewMapAction and the
 * map actions. The constructor creates one component per index constant in _values, lays them out
 * through DialogUtil, and then calls loadValues to show the current settings. updateValue writes
 * each widget back in a fixed order and ends by repainting the map. The one listener wired here
 * ties the domain-ID check box to its Hex/Decimal choice, which is enabled only while the box is
 * checked.
 */
package com.cisco.dcbu.sm.client.pref;

import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.RadioButtonPanel;
import com.cisco.dcbu.sm.client.gui.DataView;
import com.cisco.dcbu.sm.client.map.SmMap;
import com.cisco.dcbu.sm.client.map.SwitchNode;
import com.cisco.dcbu.sm.client.map.actions.ExpandLoopMapAction;
import com.cisco.dcbu.sm.client.map.actions.ExpandMultipleLinksMapAction;
import com.cisco.dcbu.sm.client.map.actions.LayoutAction;
import com.cisco.dcbu.sm.client.map.actions.OverViewMapAction;
import com.cisco.dcbu.sm.client.map.actions.ShowEndDeviceLabelsMapAction;
import com.cisco.dcbu.sm.client.map.actions.ShowEndDevicesMapAction;
import com.cisco.dcbu.sm.client.map.actions.ShowNpvSwitchesMapAction;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The index constants below are slots in the inherited _values array, and each slot's component
 * type decides the cast used for it in loadValues and updateValue.
 */
public class PrefSMMap extends PrefSm {
    static final int NON_VSAN_DEVICES       =  0;
    static final int NON_GROUP_DEVICES      =  1;
    static final int DISPLAY_END_DEVICES    =  2;
    static final int DISPLAY_NODE_LABELS    =  3;
    static final int EXPAND_LOOPS           =  4;
    static final int EXPAND_MULTI_LINKS     =  5;
    static final int SELECT_DEVLINK_INMAP_FRM_TABLE   
                                            =  6;
    static final int PERFORM_LAYOUT_ON_NEW  =  7;
    static final int QUICK_LAYOUT_NODE_COUNT=  8;
    static final int OVERRIDE_PREFERENCES   =  9;
    static final int AUTOMATICALLY_SAVE_LAYOUT   
                                            =  10;
    static final int DETACH_OVERVIEW        =  11;
    static final int DISPLAY_SWITCH_DOMAIN_ID           
                                            =  12;
    static final int DISPLAY_SWITCH_DOMAIN_ID_CHOICE    
                                            =  13;
    static final int SHOW_MINOR_ALARMS_ON_LINKS 
                                            =  14;
    static final int USE_KUBRICK_ICONS      =  15;
    static final int MAP_NODE_LIMIT      =  16;
    static final int DISPLAY_NPV_SWITCHES   =  17;

    /**
     * One past the last slot; it sizes both the label and component arrays, so a new option needs
     * its own constant and this value raised by one.
     */
    static final int NEXT_GUI_ITEM          =  18;
    /**
     * Kept as fields besides their _values slots because loadValues and updateValue reach into
     * them directly; the two FieldPanels sit inside wrapper panels, so their slots hold the
     * wrapper rather than the field.
     */
    JCheckBox _switchDomainIDCheckBox;
    RadioButtonPanel _switchDomainIDChoice;
    FieldPanel _mapNodeLimitPanel;
    FieldPanel _quickLayoutNodeCount;

    public PrefSMMap() {
        // Every element of szLabels stays null; the visible text comes from each component's own
        // caption.
        String[] szLabels = new String[NEXT_GUI_ITEM];
        _values = new JComponent[szLabels.length];
        _values[NON_VSAN_DEVICES] = 
            new JCheckBox("Display Unselected VSAN Members");
        _values[NON_GROUP_DEVICES] = 
            new JCheckBox("Display Unselected Group Members");
        _values[DISPLAY_END_DEVICES] = 
            new JCheckBox("Display End Devices");
        _values[DISPLAY_NODE_LABELS] = 
            new JCheckBox("Display End Device Labels");
        _values[EXPAND_LOOPS] = 
            new JCheckBox("Expand Loops");
        _values[EXPAND_MULTI_LINKS] = 
            new JCheckBox("Expand Multiple Links");
        _values[SELECT_DEVLINK_INMAP_FRM_TABLE] = 
            new JCheckBox("Select Switch or Link from Table");
        _values[PERFORM_LAYOUT_ON_NEW] = 
            new JCheckBox("Layout New Devices Automatically");
        _values[QUICK_LAYOUT_NODE_COUNT] = 
            buildQuickLayoutNodePanel();
        _values[OVERRIDE_PREFERENCES] = 
            new JCheckBox("Override Preferences for Non-default Layout");
        _values[AUTOMATICALLY_SAVE_LAYOUT] = 
            new JCheckBox("Automatically Save Layout");
        _values[DETACH_OVERVIEW] = 
            new JCheckBox("Detach Overview Window");
        // This is the only component made through createCheckBox, so it alone sends events to
        // actionPerformed; it starts checked when the stored domain-ID mode is above zero.
        _values[DISPLAY_SWITCH_DOMAIN_ID] =
            _switchDomainIDCheckBox =
                createCheckBox("Show Switch Domain ID as:", SwitchNode.getDisplayDomainIdAs() > 0);
        _values[DISPLAY_SWITCH_DOMAIN_ID_CHOICE] =
            new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
        _values[DISPLAY_SWITCH_DOMAIN_ID_CHOICE].add(new JLabel("       "));
        _values[DISPLAY_SWITCH_DOMAIN_ID_CHOICE].add(
            _switchDomainIDChoice =
                new RadioButtonPanel(new String[] {"Hex", "Decimal"}));
        // Mode 1 preselects Hex at index 0; only the first button is set here, while loadValues
        // sets both.
        _switchDomainIDChoice.setSelected(0, SwitchNode.getDisplayDomainIdAs() == 1);
        _switchDomainIDChoice.setEnabled(SwitchNode.getDisplayDomainIdAs() > 0);
        _values[SHOW_MINOR_ALARMS_ON_LINKS] = 
            new JCheckBox("Show Link Minor Alarms as Orange X");
        _values[USE_KUBRICK_ICONS] = 
            new JCheckBox("Use Kubrick Icons");
        _values[MAP_NODE_LIMIT] = 
            buildMapNodeLimitPanel();
        _values[DISPLAY_NPV_SWITCHES] = 
            new JCheckBox("Display NPV Switches");

        DialogUtil.buildPanel(this, 
            DialogUtil.buildLabels(szLabels),
            _values);
        // Must run after every slot is built, since it writes into _quickLayoutNodeCount and
        // _mapNodeLimitPanel, which only the build methods assign.
        loadValues();
    }
    /**
     * Registers this panel as the box's action listener, which is how clicks reach
     * actionPerformed.
     */
    JCheckBox createCheckBox(String szLabel, boolean bSelected) {
        JCheckBox c = new JCheckBox(szLabel, bSelected);
        c.addActionListener(this);
        return c;
    }
    /**
     * The switch has only a default branch, so the outcome depends on the event source alone.
     */
    public void actionPerformed(ActionEvent e) {
        switch (e.getActionCommand().charAt(0)) {
            default:
                // Toggling the domain-ID box enables or disables the Hex/Decimal choice to match;
                // any other source goes to PrefSm.actionPerformed, which does nothing.
                if (e.getSource() == _switchDomainIDCheckBox)
                    _switchDomainIDChoice.setEnabled(_switchDomainIDCheckBox.isSelected());
                else
                    super.actionPerformed(e);
                break;   
        }
     
    }

    /**
     * Copies current settings into the widgets. The two dim-node policies show as checked only
     * when equal to 1 and as unchecked for any other value, and the loop and multi-link boxes show
     * the inverse of the collapsed flags.
     */
    protected void loadValues() {
        ((JCheckBox) _values[DISPLAY_END_DEVICES])
            .setSelected(SmMap.isDisplayEndDevices());
        ((JCheckBox) _values[DISPLAY_NODE_LABELS])
            .setSelected(SmMap.isDisplayNodeLabels());
        ((JCheckBox) _values[NON_VSAN_DEVICES])
            .setSelected(
                SmMap.getDimNodeDisplayPolicy() ==
                1);
        ((JCheckBox) _values[NON_GROUP_DEVICES])
            .setSelected(
                SmMap.getGroupDimNodeDisplayPolicy() ==
                1);
        ((JCheckBox) _values[EXPAND_LOOPS])
            .setSelected(!SmMap.isClassLoopsCollapsed());
        ((JCheckBox) _values[EXPAND_MULTI_LINKS])
            .setSelected(!SmMap.isClassMultiLinksCollapsed());
        ((JCheckBox) _values[SELECT_DEVLINK_INMAP_FRM_TABLE])
            .setSelected(
                DataView._SelectMapFrmTable);
        ((JCheckBox) _values[PERFORM_LAYOUT_ON_NEW])
            .setSelected(SmMap.isLayoutNewDevices());
        // Numeric settings are shown as decimal strings in their text fields.
        _quickLayoutNodeCount.setText(
            Integer.toString(LayoutAction.getQuickLayoutNodeCount())); 
        ((JCheckBox) _values[OVERRIDE_PREFERENCES])
            .setSelected(
                SmMap.isOverridePreferences());
        ((JCheckBox) _values[AUTOMATICALLY_SAVE_LAYOUT])
            .setSelected(SmMap.isAutoSaveLayout());
        ((JCheckBox) _values[DETACH_OVERVIEW])
            .setSelected(
                OverViewMapAction.getInstance().isDetached());
        ((JCheckBox) _values[DISPLAY_SWITCH_DOMAIN_ID])
            .setSelected(SwitchNode.getDisplayDomainIdAs() > 0);
        // Domain-ID mode 0 means off, 1 Hex and 2 Decimal; for example mode 2 checks the box,
        // selects index 1 and enables the choice.
        _switchDomainIDChoice.setSelected(0, SwitchNode.getDisplayDomainIdAs() == 1);
        _switchDomainIDChoice.setSelected(1, SwitchNode.getDisplayDomainIdAs() == 2);
        _switchDomainIDChoice.setEnabled(SwitchNode.getDisplayDomainIdAs() > 0);
        ((JCheckBox) _values[SHOW_MINOR_ALARMS_ON_LINKS])
            .setSelected(SmMap.isDisplayMinorAlarmsOnLinks());
        ((JCheckBox) _values[USE_KUBRICK_ICONS])
            .setSelected(SmMap.isClassUseKubrickIcons());
        _mapNodeLimitPanel.setText(
            Integer.toString(SmMap.getMapNodeLimit())); 
        ((JCheckBox) _values[DISPLAY_NPV_SWITCHES])
            .setSelected(SmMap.isClassDisplayNpvSwitches());
    }

    /**
     * Applies the widgets to the live settings in order. It declares NumberFormatException; if one
     * arises while reading a numeric field, the settings written above that field stay applied,
     * while those below it and the repaint are skipped.
     */
    protected 
    void updateValue() throws NumberFormatException {
        // A checked box writes policy 1 and an unchecked one writes 2, which loadValues then reads
        // back as unchecked.
        if ( ((JCheckBox) _values[NON_VSAN_DEVICES]).isSelected())
            SmMap.setDimNodeDisplayPolicy(1);
        else
            SmMap.setDimNodeDisplayPolicy(2);
        if ( ((JCheckBox) _values[NON_GROUP_DEVICES]).isSelected())
            SmMap.setGroupDimNodeDisplayPolicy(1);
        else
            SmMap.setGroupDimNodeDisplayPolicy(2);
        ShowEndDevicesMapAction.displayEndDevices(true,
            ((JCheckBox) _values[DISPLAY_END_DEVICES]).isSelected());
        ShowEndDeviceLabelsMapAction.displayEndDeviceLabels(true, 
            ((JCheckBox) _values[DISPLAY_NODE_LABELS]).isSelected(), false);
        // A checked box means expanded, the inverse of the collapsed flag read in loadValues; the
        // same holds for multiple links below.
        ExpandLoopMapAction.getInstance().expandLoops(true,
            ((JCheckBox) _values[EXPAND_LOOPS]).isSelected(), false);
        ExpandMultipleLinksMapAction.getInstance().expandMultipleLinks(true,
            ((JCheckBox) _values[EXPAND_MULTI_LINKS]).isSelected(), false);
        DataView._SelectMapFrmTable =
            ((JCheckBox)_values[SELECT_DEVLINK_INMAP_FRM_TABLE]).isSelected();
        SmMap.setLayoutNewDevices(
            ((JCheckBox)_values[PERFORM_LAYOUT_ON_NEW]).isSelected());
        LayoutAction.setQuickLayoutNodeCount(
            _quickLayoutNodeCount.getInt());
        SmMap.setOverridePreferences(
            ((JCheckBox)_values[OVERRIDE_PREFERENCES]).isSelected());
        SmMap.setAutoSaveLayout(
            ((JCheckBox)_values[AUTOMATICALLY_SAVE_LAYOUT]).isSelected());
        SmMap
            .setOverViewDetached(
                ((JCheckBox) _values[DETACH_OVERVIEW])
                    .isSelected());
        // Reverses the load mapping: radio index plus one gives the mode, so Decimal at index 1
        // stores 2, and an unchecked box stores 0 whatever the radio shows.
        if (_switchDomainIDCheckBox.isSelected())
            SmMap.setDisplayDomainIdAsD(_switchDomainIDChoice.getSelected()+1);
        else
            SmMap.setDisplayDomainIdAsD(0);
        SmMap.setDisplayMinorAlarmsOnLinks(
            ((JCheckBox) _values[SHOW_MINOR_ALARMS_ON_LINKS])
                .isSelected(), false);
        SmMap.setClassUseKubrickIcons(
            ((JCheckBox) _values[USE_KUBRICK_ICONS])
                .isSelected(), false);
        SmMap.setMapNodeLimit( 
            _mapNodeLimitPanel.getInt());
        ShowNpvSwitchesMapAction.displayNpvSwitches(true, 
            ((JCheckBox) _values[DISPLAY_NPV_SWITCHES]).isSelected());

        // Runs last so the map redraws once with all the new settings in place.
        SmMap.RepaintAll();
    }

    /**
     * Builds the "Limit Map to" row around a five-column field and assigns _mapNodeLimitPanel as a
     * side effect, which loadValues relies on.
     */
    protected 
    JPanel  buildMapNodeLimitPanel() {
        JPanel panel =
            new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        JLabel label1 = new JLabel("Limit Map to ");
        _mapNodeLimitPanel =
            new FieldPanel(5, new JLabel("Nodes (200-300)"));
        panel.add(label1);
        panel.add(_mapNodeLimitPanel);

        return panel;
    }

    /**
     * Same pattern for the quick-layout threshold row, assigning _quickLayoutNodeCount.
     */
    protected 
    JPanel  buildQuickLayoutNodePanel() {
        JPanel panel =
            new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        JLabel label1 = new JLabel("Use Quick Layout when Switch has >=");
        _quickLayoutNodeCount =
            new FieldPanel(5, new JLabel("End Devices"));
        panel.add(label1);
        panel.add(_quickLayoutNodeCount);
        return panel;
    }

}
