/*
 * Wizard step where the user picks default VLAN-VSAN mappings for the switch pair chosen earlier.
 * refresh reads that pair from SELECTED_VE_FCOE_SWITCHES and has the view reload. doNext gathers
 * the rows flagged as default and has the view insert new mappings. It then blocks on the view's
 * monitor until the view reports its refresh complete, gathers the rows whose oper state is up,
 * and stores both maps in the wizard model before advancing. The panel listens to the view's table
 * model to switch the Next button label while unsaved rows exist.
 */
package com.cisco.dcbu.sm.client.fcoe.wizard;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.sm.client.fcoe.model.VEVLANVSANTableModel;
import com.cisco.dcbu.sm.client.fcoe.model.VLANVSANTableModel;
import com.cisco.dcbu.sm.client.fcoe.view.VEVLANVSANMappingView;
import com.cisco.dcbu.sm.client.model.AbstractSwitch;

import java.awt.BorderLayout;
import java.util.TreeMap;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

public class VEVLANVSANMappingPanel extends WizardPanel implements TableModelListener
{
    private static final long        serialVersionUID    = 1L;
    /**
     * The view owns this model. The panel only reads it and listens to it.
     */
    private VEVLANVSANTableModel     _tableModel;
    protected static String          _panelName           = new String("Step 3 of 4: Select VLAN-VSAN Mappings");
    protected static String          _panelDesc           = new String("Enable FCoE on VLAN and map the VSAN to the VLAN. This step is optional if one common \"up\" mapping already exists on both the switches.\n\n" +
                                                          "Note: If Mapping Oper State value is blank then these are the new/proposed common mappings. Remove these mappings from the view or save to the switch by " +
                                                          "clicking on \"Delete\" or \"Create Mappings\" button respectively."); 
    private AbstractSwitch[]         _selectedSwitches;
    private VEVLANVSANMappingView    view;

    public VEVLANVSANMappingPanel(JWizard wizard)
    {
        super(_panelName, _panelDesc, wizard,FCoEConfigurationWizard._ImageFcoe);
        initializePanel();
    }

    protected void initializePanel()
    {
        view = new VEVLANVSANMappingView();
        add(view, BorderLayout.CENTER);
        
        _tableModel = view.getTableModel();
        // Registering here means tableChanged runs for every model change from construction on.
        _tableModel.addTableModelListener(this);
    }

    public boolean refresh()
    {   
        updateStep();
        _selectedSwitches = (AbstractSwitch[])getModelValue("SELECTED_VE_FCOE_SWITCHES");       
        view.setSwitches(_selectedSwitches);
        view.refresh();
        // Always returns true, so the panel counts as valid even when no switch pair has been
        // stored.
        return true;
    }
    
    private TreeMap<Integer,Integer> getSelectedMappingList()
    {
        // Maps VLAN id to VSAN id for rows whose default-mapping column is true, skipping rows
        // with a null id. A TreeMap keeps the VLANs sorted, and a repeated VLAN keeps the later
        // row's VSAN. Example: rows (VLAN 20, VSAN 2) and (VLAN 10, VSAN 1), both default, give
        // {10=1, 20=2}.
        TreeMap<Integer,Integer> selectedVlanVsans = new TreeMap<Integer,Integer>();
        Integer vsan = null;
        Integer vlan = null;
        
        int totalRows = _tableModel.getRowCount();
        for (int i = 0; i < totalRows; i++)
        {
            Boolean defaultMapping = (Boolean)_tableModel.getValueAt(i, VLANVSANTableModel.DEFAULT_MAPPING_COL);
            if(defaultMapping)
            {
                vsan = _tableModel.getVSANId(i);
                vlan = _tableModel.getVLANId(i);
                if(vlan != null && vsan != null)
                selectedVlanVsans.put(vlan, vsan);
            }            
        }
        
        return selectedVlanVsans;
    }
    
    public void doNext()
    {       
        try
        {
            setBusy(true);
            
            TreeMap<Integer, Integer> selectedVlanVsans = getSelectedMappingList();
            TreeMap<Integer, Integer> activeVlanVsans = new TreeMap<Integer,Integer>();
           
            // Checked before anything is written, so an empty selection never reaches the
            // switches.
            if (selectedVlanVsans.isEmpty())
            {
                Util.errorMessage(getWizard(), "Please select at least one active mapping as default.");
                return;
            }
                        
            // Default flags are cached before the insert and restored by
            // resetDefaultMappingsFromCache once the view's refresh completes.
            view.refreshDefaulMappingCache();
            
            // If the insert fails, the step stays put; the failure is recorded only in the debug
            // log.
            if(!view.insertNewVlanVsanMapping())
            {
                if (DefaultLogger._DefLogger.isDebugEnabled())
                    DefaultLogger._DefLogger.debug("VEVLANVSANMappingPanel : doNext() Failed to insert the new mappings.");
                return;
            }
                          
            
            // wait requires holding the view's monitor. The loop rechecks _refreshComplete after
            // each wake-up, and it blocks until other code sets the flag and notifies on view.
            synchronized (view)
            {
                while (!view._refreshComplete)
                {
                    try
                    {
                        view.wait();
                    }
                    catch (InterruptedException e)
                    {
                        // An interrupt is only logged, and the loop keeps waiting.
                        if (DefaultLogger._DefLogger.isDebugEnabled())
                            DefaultLogger._DefLogger.debug("VEVLANVSANMappingPanel: doNext(), Exception occurred.", e);
                    }
                }
                
                view.resetDefaultMappingsFromCache(); // After processing all the commands.
                
                int totalRows = _tableModel.getRowCount();
                String mappingOperStatus = null;
               
                // Rows count as active when their oper column equals "up", ignoring case. Example:
                // "UP" and "up" both match.
                for (int i = 0; i < totalRows; i++)
                {
                    mappingOperStatus = (String)_tableModel.getValueAt(i, VLANVSANTableModel.OPER_COL);
                    if (mappingOperStatus.equalsIgnoreCase("up"))
                    {
                        Integer vsan = _tableModel.getVSANId(i);
                        Integer vlan = _tableModel.getVLANId(i);
                        activeVlanVsans.put(vlan, vsan);
                    }
                }

                // activeVlanVsans is created above and is never null here, so this fires exactly
                // when no row is up.
                if (activeVlanVsans != null && activeVlanVsans.size() <= 0)
                {
                    Util.errorMessage(getWizard(), "There are no active VLAN-VSAN mappings on the switch.");
                    return;
                }

                // If any selected VLAN is not active, the selection is read again from the table
                // after the cache restore. Example: selected {10, 20} and active {10} trigger the
                // reread.
                if (!activeVlanVsans.keySet().containsAll(selectedVlanVsans.keySet()))
                {
                    selectedVlanVsans = getSelectedMappingList();
                    if (selectedVlanVsans.isEmpty())
                    {
                        Util.errorMessage(getWizard(), "Please select at least one active mapping as default.");
                        return;
                    }
                }                
                
                // Both maps use VLAN id as key and VSAN id as value.
                setModelValue("Selected VLAN VSAN Mapping", selectedVlanVsans);
                setModelValue("Active VLAN VSAN Mappings", activeVlanVsans);
                
                // The wizard advances while this thread still holds the view's monitor.
                super.doNext();
            }       
        }
        catch (Exception ex)
        {
            Util.errorMessage(getWizard(), ex);
        }
        finally
        {
            setBusy(false);
        }
    }

    public void tableChanged(TableModelEvent e)
    {
        // Insert, delete and update events all recheck for unsaved rows. New rows make Next read
        // "Create Mappings"; otherwise it reads "Next".
        if (e!= null && ((e.getType() == TableModelEvent.INSERT || e.getType() == TableModelEvent.DELETE || e.getType() == TableModelEvent.UPDATE)))
        {
            if (_tableModel.hasNewRows())
                getWizard().getNavigator().setNextButton("Create Mappings");
            else
                getWizard().getNavigator().setNextButton("Next");
        }
    }
    
    public void updateStep()
    {
        // Outside an ISL launch, the title set by the constructor stays as it is.
        if(FCoEConfigurationWizard.isISLLaunch)
            setTitle("Step 1 of 2: Select VLAN-VSAN Mappings");
    }

}
