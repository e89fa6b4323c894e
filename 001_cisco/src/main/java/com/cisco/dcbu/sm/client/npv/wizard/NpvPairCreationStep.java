/*
 * Wizard step where the user pairs selected NPV devices with NPIV core switches. Each refresh
 * reads the switches chosen in earlier steps from the controller, drops pairs whose switches are
 * no longer selected, and refills the two lists. The Add, Remove and Add Connected Pairs buttons
 * call addPair, removePair and addAllConnectedPairs, and all three edit the pair table model. That
 * model keeps a map from device to core set next to its row list, and every change goes through
 * its methods so the two stay in step. doNext blocks on port channels among the pairs, then asks
 * the controller to validate and, if that passes, stores the pairs and moves on.
 */
package com.cisco.dcbu.sm.client.npv.wizard;

import com.cisco.dcbu.lib.ui.AddRemovePanel;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.script.AbstractWorker;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.npv.controller.NpvSetupWizardController;
import com.cisco.dcbu.sm.client.npv.util.NpvClientHelper;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;

import org.apache.log4j.Logger;

@SuppressWarnings("serial")
public class NpvPairCreationStep extends WizardPanel 
{
    public static final Logger _Logger = Logger.getLogger(NpvPairCreationStep.class);
    
    public static final String StepTitle = "Create NPV Device/NPIV Core Pairs";
    public static final String StepDesp = 
        "Select an NPV device and an NPIV core to create an NPV pair.  " +
        "Use the Add and Remove buttons to create and delete a pair, " +
        "respectively.  Use Add Connected Pairs to automatically pair " +
        "connected switches.";
    
    /**
     * Button panel holding the split list pane above the pair table, with the extra Add Connected
     * Pairs button.
     */
    private NpvPairAddRemovePanel mp;
    private ListPanel npvDeviceList;
    private ListPanel npvCoreList;
    /**
     * Table showing one row per (NPV device, NPIV core) pair held in npvPairTm.
     */
    private KTable npvPairTable;
    private NPVPairTableModel npvPairTm;
    
    /**
     * Switch lists seen on the previous refresh; comparing them with the new lists shows which
     * switches were deselected since then.
     */
    private List<Switch> NPVSwList = new ArrayList<Switch>();
    private List<Switch> NPVCoreSwList = new ArrayList<Switch>();
    
    public NpvPairCreationStep() 
    {
        super(StepTitle, StepDesp, NpvSetupWizard.NPV_ICON);
        initialize();
    }
    
    /*
     * On subsequent refreshes of this panel, update the pairTable before 
     * repopulating the lists.
     */
    public boolean refresh() 
    {
        ((NpvSetupWizard) getWizard()).updateStepTitle(false);
        
        // The wizard first retitles the following step as "Step n of m", then reads the current
        // device and core selections from the controller.
        List<Switch> newNPVSwList = ((NpvSetupWizard) getWizard()).getController().getNpvSelecteSwList();
        List<Switch> newCoreSwList = ((NpvSetupWizard) getWizard()).getController().getNpivSelectedSwList();
        Map<Switch, Set<Switch>> npvPairs = npvPairTm.getNPVPairs();

        // Pruning is only needed when pairs exist; on the first visit the map is empty and the
        // lists are just filled.
        if (npvPairs != null && npvPairs.size() != 0) {
            // remove pairs that are not valid based on the new Selected Switch List
            boolean      changeFound = false;
            
            // removeAll leaves only the switches that were dropped. For example, old {A,B,C} and
            // new {A,C,D} leave {B}, so only B's pairs are removed; added switches such as D never
            // trigger a removal.
            if (!newNPVSwList.containsAll(NPVSwList)) {
                NPVSwList.removeAll(newNPVSwList);
                
                for (Switch nextSwitch : NPVSwList) {
                    npvPairTm.removeNPVDevice(nextSwitch);
                    changeFound = true;
                }
            }
                
            // Same pruning for cores, using removeCoreSwitch to delete every row that names a
            // dropped core.
            if (!newCoreSwList.containsAll(NPVCoreSwList)) {
                NPVCoreSwList.removeAll(newCoreSwList);
                
                for (Switch nextSwitch : NPVCoreSwList) {
                    npvPairTm.removeCoreSwitch(nextSwitch);
                    changeFound = true;
                }
            }
            
            // A single table event after all removals, rather than one per deleted row.
            if (changeFound) {
                npvPairTm.fireTableDataChanged();
            }
        }
        
        // The old snapshots were changed by removeAll above, so they are rebuilt from the new
        // selections for the next refresh.
        NPVSwList.clear();
        NPVCoreSwList.clear();
        NPVSwList.addAll(newNPVSwList);
        NPVCoreSwList.addAll(newCoreSwList);
        
        // setItems clears each list model before refilling it, so items shown before do not carry
        // over.
        npvDeviceList.setItems(newNPVSwList);
        npvCoreList.setItems(newCoreSwList);
        
        return super.refresh();
    }
    
    public String getTitle() 
    {
        return StepTitle;
    }

    public void doNext()
    {
        try {
            // This is the model's live map, not a copy, so the controller receives the same map
            // the table uses.
            Map<Switch, Set<Switch>> npvPairs = npvPairTm.getNPVPairs();
            
            if (npvPairs.size() > 0) {
                // If any pair is joined by a port channel, the wizard cannot go on; the user is
                // shown the port channel names and stays on this step.
                ArrayList<Isl> pc = NpvClientHelper.getInstance().queryPortChannelFromIsl(npvPairs);
                
                if (pc.size() > 0) {
                    String errorMsg = "NPV Wizard detected port channels in your topology.  \n" +
                        "It is necessary to exit the wizard, remove port channels and then purge\n" +
                        "them from the topology before continuing.  \n\n" +
                        "Port channel options can be found under Physical Attributes -> " +
                        "ISLs -> Port Channels.  \n" +
                        "Purge option can be found on the topology map right-click menu of " +
                        "the port channel.\n\n";
                    StringBuffer pcList = new StringBuffer();
                    
                    for (Isl pcIsl : pc) {
                        pcList.append(pcIsl.getName() + "\n");
                    }
                    
                    JPanel errorPanel = new JPanel(new BorderLayout());
                    // The port channel names go in a scrollable text area sized 200x100, so a long
                    // list does not stretch the dialog.
                    JScrollPane sc      = new JScrollPane(new JTextArea(pcList.toString()), 
                                                          JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, 
                                                          JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
                    
                    sc.setPreferredSize(new Dimension(200, 100));
                    errorPanel.add(new JLabel(NpvSetupWizardController.convertToHtml(errorMsg)), BorderLayout.NORTH);
                    errorPanel.add(sc, BorderLayout.CENTER);
                    Util.errorMessage(getWizard(), "ERROR", null, errorPanel);
                    return;
                } 

                // The controller gets this step itself so it can check the selection; pairs are
                // stored and the wizard advances only if that check passes.
                if (((NpvSetupWizard) getWizard()).getController().validateSwPairSelection(this)) {
                    ((NpvSetupWizard) getWizard()).getController().setNpvSwPairs(npvPairs);
                    setDataValid(false);
                    super.doNext();
                } else {
                    // When validation fails, Next and Back are enabled again so the user can
                    // change the pairs and retry.
                    getWizard().getNavigator().getNextBtn().setEnabled(true);                
                    getWizard().getNavigator().getBackBtn().setEnabled(true);
                }
            } else {
                getWizard().getNavigator().getNextBtn().setEnabled(true);                
                getWizard().getNavigator().getBackBtn().setEnabled(true);
                // An empty pair map is reported as an error and the wizard stays on this step.
                Util.errorMessage(getWizard(), new Exception("There are no NPV switch pairs selected."));
            }
        } catch (Exception e) {
            // Any exception, including one from the port channel query, restores the navigation
            // buttons and is shown to the user.
            getWizard().getNavigator().getNextBtn().setEnabled(true);                
            getWizard().getNavigator().getBackBtn().setEnabled(true);
            Util.errorMessage(getWizard(), e);
        }
    }

    public KTable getNPVPairTable() 
    {
        return npvPairTable;
    }
    
    public KTableModel getNPVPairTableModel()
    {
        return npvPairTm;
    }
    
    public JList getNPVDeviceList()
    {
        return npvDeviceList.getList();
    }
    
    public JList getNPVCoreList()
    {
        return npvCoreList.getList();
    }
    
    public void setNPVDeviceList(List<Switch> npvDevices)
    {
        npvDeviceList.setItems(npvDevices);
    }
    
    public void setNPVCoreList(List<Switch> npvCores)
    {
        npvCoreList.setItems(npvCores);
    }
    
    /**
     * Returns the model's live map; changes made by a caller affect the table's pairing state
     * directly.
     */
    public Map<Switch, Set<Switch>> getNPVPairs()
    {
        return npvPairTm.getNPVPairs();
    }
    
    private void initialize()
    {
        npvDeviceList = new ListPanel("NPV Devices");
        npvCoreList = new ListPanel("NPIV Core Switches");
        // Several devices may be selected but only one core, so one Add pairs each selected device
        // with that core.
        npvDeviceList.getList().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        npvCoreList.getList().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
        final JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, npvDeviceList, npvCoreList);
        // Starts the divider at half the default wizard width; the resize listener below
        // re-centres it by proportion after that.
        splitPane.setDividerLocation(NpvSetupWizard.Default_Wizard_Size.width / 2);
        
        // keep the two lists evenly split when the panel is resized
        addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                splitPane.setDividerLocation(0.5);
                splitPane.updateUI();
            }
        });
        
        npvPairTm = new NPVPairTableModel();
        // Header order matches the row arrays, where index 0 is the device and index 1 the core.
        npvPairTm.setHeaders(new String[] {"NPV Device", "NPIV Core Switch"});
        npvPairTable = new KTable(npvPairTm);
        npvPairTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        npvPairTable.setAutoResizeMode(KTable.AUTO_RESIZE_ALL_COLUMNS);
        npvPairTable.getTableHeader().addMouseListener(new HeaderListener());
        npvPairTable.setSortable(true);
        npvPairTable.addPopupMenu();
        
        JScrollPane sc = new JScrollPane(npvPairTable);
        mp = new NpvPairAddRemovePanel();                
        mp.setBorder(DialogUtil._Margin);
        // Mode 2 is the one NpvPairAddRemovePanel watches for to insert the Add Connected Pairs
        // button.
        mp.buildPanel(2, splitPane, sc);
        add(mp, BorderLayout.CENTER);
    }

    private void addPair()
    {
        // Both lists must have a selection; each missing side is reported and nothing is added.
        List<Switch> npvDevices = npvDeviceList.getSelectedItems();
        List<Switch> npvCores = npvCoreList.getSelectedItems();
        
        if (npvDevices.size() < 1) {
            Util.errorMessage(this, "There are no NPV devices selected.");    
            return;
        }
        
        if (npvCores.size() < 1) {
            Util.errorMessage(this, "There are no NPIV core switches selected.");    
            return;
        }
        
        // Core selection is single, so the first item is the only one.
        Switch npvCore = npvCores.get(0);
        
        for (Switch dev : npvDevices) {
            // The model skips pairs that already exist, so adding the same pair again leaves one
            // row.
            npvPairTm.addPair(dev, npvCore);
        }
        
        // One table event after the batch, then both selections are cleared so the next Add starts
        // fresh.
        npvPairTm.fireTableDataChanged();
        npvDeviceList.getList().clearSelection();
        npvCoreList.getList().clearSelection();
    }

    private void removePair()
    {
        int[] rows = npvPairTable.getSelectedRows();
        
        if (rows.length < 1) {
            Util.errorMessage(this, "There are no pairs selected.");    
            return;
        }
        
        // Rows are deleted from the highest selected index down so that removing a row does not
        // shift the indices still waiting. For example, with selected rows [1,3], row 3 is removed
        // first and row 1 is still correct.
        for (int i = rows.length - 1; i >= 0; i--) {
            int row = rows[i];
            // deleteRow updates the device-to-core map as well as the row list, which plain row
            // removal would not.
            npvPairTm.deleteRow(row);
            npvPairTm.fireTableRowsDeleted(row, row);            
        }
    }

    private void addAllConnectedPairs()
    {
        ((NpvSetupWizard) getWizard()).setCursor(true);                
        // Back and Next stay disabled while the lookup runs, and finished() turns them back on.
        getWizard().getNavigator().getBackBtn().setEnabled(false);                
        getWizard().getNavigator().getNextBtn().setEnabled(false);            

        AbstractWorker worker = new AbstractWorker() {
            public Object construct()
            {
                // The controller works out the switch pairs that are connected; finished() reads
                // this value through getValue().
                return ((NpvSetupWizard) getWizard()).getController().getConnectedPairs();
            }

            public void finished()
            {
                Object ret = getValue();

                // A result that is not a List adds nothing, but the buttons and cursor below are
                // still restored.
                if (ret != null && ret instanceof List) {
                    @SuppressWarnings("unchecked")
                    List<Switch[]> pairList = (List<Switch[]>) ret;

                    for (Switch[] pair : pairList) {
                        // Pairs with either end missing are skipped; duplicates are filtered by
                        // the model.
                        if (pair[0] != null && pair[1] != null) {
                            npvPairTm.addPair(pair[0], pair[1]);
                        }
                    }

                    npvPairTm.fireTableDataChanged();
                }            

                getWizard().getNavigator().getBackBtn().setEnabled(true);                
                getWizard().getNavigator().getNextBtn().setEnabled(true);            
                ((NpvSetupWizard) getWizard()).setCursor(false);                
            }
        };
        worker.start();
    }
    
    /**
     * Titled, scrollable list of switches backed by a DefaultListModel and drawn with
     * SwitchRenderer.
     */
    class ListPanel extends JPanel
    {
        public JList list;
        
        public ListPanel(String title)
        {
            setBorder(new TitledBorder(title));
            setLayout(new BorderLayout());
            list = new JList<>(new DefaultListModel());
            list.setCellRenderer(new SwitchRenderer());
            list.setVisibleRowCount(8);
            JScrollPane sc = new JScrollPane(list);
            add(sc, BorderLayout.CENTER);
        }
        
        public JList getList() {    
            return this.list;
        }
        
        public DefaultListModel getModel() {
            return (DefaultListModel) list.getModel();
        }
        
        @SuppressWarnings("unchecked") // addElement generic; our listmodel is not
        public void setItems(List<Switch> items) 
        {
            // The whole model is replaced: it is cleared, then each switch is added in list order,
            // so an empty input leaves an empty list.
            DefaultListModel m = (DefaultListModel) list.getModel();
            m.clear();
            
            for (int i = 0; i < items.size(); i++) {
                m.addElement(items.get(i));
            }

            list.revalidate();
        }
        
        public List<Switch> getSelectedItems()
        {
            List<Switch> swList = new ArrayList<Switch>();
            // Only Switch values are kept; with no selection the result is an empty list rather
            // than null.
            Object[] items = list.getSelectedValues();
            
            for (Object obj : items) {
                if (obj instanceof Switch) {
                    swList.add((Switch) obj);
                }
            }
            
            return swList;
        }
    }
    
    class SwitchRenderer extends DefaultListCellRenderer
    {
        public Component getListCellRendererComponent(JList list, Object value, 
                                                      int index, boolean isSelected, 
                                                      boolean cellHasFocus)
        {
            Component comp = super.getListCellRendererComponent(list, value, 
                                                                index, isSelected, 
                                                                cellHasFocus);
            if (comp instanceof JLabel) {
                JLabel l = (JLabel) comp;
                l.setText(getDisplayText(value));
                return l;
            }
            
            return comp;
        }
        
        protected String getDisplayText(Object value)
        {
            if (value instanceof Switch) {
                Switch sw = (Switch) value;
                if (!sw.getName().equals(String.valueOf(sw.getIpAddress()))) {
                    return  (sw.getName() + " (" + sw.getIpAddress() + ")");
                } else {
                    return sw.getName();
                }
            }
            
             return  String.valueOf(value);                
        }
    }
    
    /**
     * Table model whose rows are two-element Switch arrays {device, core}, mirrored by npvPairs.
     * The rule is that each (device, core) in the map has exactly one row, and a device with no
     * cores left has no map entry. None of these methods fire table events; callers do that.
     */
    class NPVPairTableModel extends KTableModel 
    {
        private Map<Switch, Set<Switch>> npvPairs = new HashMap<>();
        
        public NPVPairTableModel()
        {
            Array pairList = new Array();
            setData(pairList);            
        }
        
        public synchronized void addPair(Switch npvDevice, Switch npvCore)
        {
            if (dupPair(npvDevice, npvCore)) {
                return;
            }
            
            Set<Switch> coreSet = npvPairs.get(npvDevice);
            if (coreSet == null) {
                coreSet = new HashSet<Switch>();
                coreSet.add(npvCore);
                npvPairs.put(npvDevice, coreSet);
                getData().addElement(new Switch[]{npvDevice, npvCore});
            } else {
                if (coreSet.add(npvCore)) {  
                    getData().addElement(new Switch[]{npvDevice, npvCore});
                }
            }
        }
        
        /**
         * Row indices are collected first and rows deleted afterwards, because deleteRow removes
         * cores from this same coreSet and would change it during the loop.
         */
        public synchronized void removeNPVDevice(Switch npvDevice)
        {
            Set<Switch> coreSet = npvPairs.get(npvDevice);
            
            if (coreSet != null) {
                List<Integer> elementsToRemove = new ArrayList<>();
                
                for (Switch nextCore : coreSet) {
                    int elementIndex = getData().findEquals(new Switch[] {npvDevice, nextCore});
                    
                    // A pair found in the map but with no matching row is skipped instead of
                    // deleting a wrong index.
                    if (elementIndex < 0) {
                        continue;
                    }
                    
                    elementsToRemove.add(elementIndex);
                }
                
                // delete from the highest index down so earlier indices stay valid
                Integer[] eToRemove = elementsToRemove.toArray(new Integer[]{});
                Arrays.sort(eToRemove, Collections.reverseOrder());
                
                for (int next : eToRemove) {
                    deleteRow(next);
                }
            }
        }
        
        public synchronized void removeCoreSwitch(Switch coreSwitch)
        {
            // Iterates over a copy of the keys, because deleteRow drops a device's key once its
            // last core is removed.
            Set<Switch> npvSet = new HashSet<Switch>(npvPairs.keySet());
            
            for (Switch nextNpv : npvSet) {
                Set<Switch> coreSet = npvPairs.get(nextNpv);
                
                if (coreSet != null && coreSet.contains(coreSwitch)) {
                    // A device has at most one row per core, so each device needs at most one
                    // deletion here.
                    int elementIndex = getData().findEquals(new Switch[] {nextNpv, coreSwitch});
                    
                    if (elementIndex < 0) {
                        continue;
                    }
                    
                    deleteRow(elementIndex);
                }
            }
        }
        
        public synchronized void deleteRow(int row) 
        {
            // The map is updated before the row is removed. Removing the last core also removes
            // the device key, so dupPair and getNPVPairs no longer see it.
            Switch[] pair = (Switch[]) getData().elementAt(row);
            
            if (pair != null) {
                Set<Switch> coreSet = npvPairs.get(pair[0]);
                
                if (coreSet != null) {
                    coreSet.remove(pair[1]); 
                    
                    if (coreSet.size() == 0) {
                        npvPairs.remove(pair[0]);
                    }
                }
            }
            
            getData().removeElementAt(row);
        }
        
        public boolean dupPair(Switch npvDevice, Switch npvCore) 
        {
            Set<Switch> coreSet = npvPairs.get(npvDevice);
            
            if (coreSet != null) {
                return coreSet.contains(npvCore);
            }
            
            return false;
        }

        public Map<Switch, Set<Switch>> getNPVPairs()
        {
            return npvPairs;
        }
        
        /**
         * Empties both the rows and the map together so the two stay consistent.
         */
        public void clearAll()
        {
            getData().clear();
            npvPairs.clear();
        }
    }
    
    class NpvPairAddRemovePanel extends AddRemovePanel 
    {
        JButton _downAllBtn;
        
        public void buildPanel(int mode, JComponent topComp,
                               JComponent bottomComp) 
        {
            super.buildPanel(mode, topComp, bottomComp);
            
            // Mode 2 adds Add Connected Pairs, with action command "P", which actionPerformed
            // routes to addAllConnectedPairs.
            if (mode == 2) {
                _downAllBtn = new JButton("Add Connected Pairs", HeaderListener.getDownImage());
                _downAllBtn.addActionListener(this);
                _downAllBtn.setActionCommand("P");
                JPanel p  = getButtonPanel();
                // The existing buttons are saved, removed and added back after the new one, so the
                // new button comes first in the panel.
                Component[] comps = p.getComponents();
                p.removeAll();
                p.add(_downAllBtn);
                
                for (Component c : comps) {
                    p.add(c);
                }
            }            
        }

        public void actionPerformed(ActionEvent e) 
        {
            String cmd = e.getActionCommand();
            
            // Any command other than "P" goes to the superclass; the addAction and removeAction
            // overrides below connect to addPair and removePair.
            if (cmd.equals("P")) {
                addAllConnectedPairs();
            } else {
                super.actionPerformed(e);
            }
        }

        protected void addAction() 
        {
            addPair();    
        }

        protected void removeAction() 
        {
            removePair();    
        }
    }
}
