/*
 * Wizard step where the user chooses default VLAN-VSAN mappings for one switch. refresh takes the
 * switch and a command object from the wizard model keys SELECTED_FCOE_SWITCH and fcoeCmdObj,
 * passes both to the view and reloads it. doNext validates the default selection and has the view
 * insert new mappings on the switch. It then waits on the view's monitor until the refresh
 * completes, stores the selected and active mappings in the model and advances. Table model events
 * switch the Next button label between "Create Mappings" and "Next".
 */
package com.cisco.dcbu.sm.client.fcoe.wizard;

import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.lib.util.fcoe.FCoEConfigCommandsIf;
import com.cisco.dcbu.lib.util.fcoe.FCoEConfigurationHelper;
import com.cisco.dcbu.sm.client.fcoe.model.VLANVSANTableModel;
import com.cisco.dcbu.sm.client.fcoe.view.VLANVSANMappingView;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.BorderLayout;
import java.util.TreeMap;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

public class VLANVSANMappingPanel extends WizardPanel implements TableModelListener
{
    private static final long      serialVersionUID       = 1L;
    protected static String        _panelName           = new String ("Step 3 of 4: Select VLAN-VSAN Mapping");
    protected static String        _panelDesc           = new String( "Enable FCoE on VLAN and map the VSAN to the VLAN. This step is optional if one \"up\" mapping already exists.\n\n" +
                                                          "Note: If Mapping Oper State value is blank then these are the new/proposed mappings. Remove these mappings from the view or save to the switch by " +
                                                          "clicking on \"Delete\" or \"Create Mappings\" button respectively.");
    private VLANVSANTableModel     _vlanVsanTableModel;
    private VLANVSANMappingView    view;
    private Switch                 _selectedSwitch;
    private FCoEConfigCommandsIf   _fcoeCmdObj;
    
    /**
     * Lets the caller supply the title and description. The other constructor uses the static
     * defaults.
     */
    public VLANVSANMappingPanel(JWizard wizard, String panelName, String panelDesc)
    {
        super(panelName, panelDesc, wizard,FCoEConfigurationWizard._ImageFcoe);  
        initializePanel();
    }

    public VLANVSANMappingPanel(JWizard wizard)
    {
        super(_panelName, _panelDesc, wizard, FCoEConfigurationWizard._ImageFcoe);  
        initializePanel();
    }

    protected void initializePanel()
    {
        view = new VLANVSANMappingView(); 
        add(view, BorderLayout.CENTER);
        
        _vlanVsanTableModel = view.getTableModel();
        _vlanVsanTableModel.addTableModelListener(this);
    }

    public boolean refresh()
    {
        // The cast throws ClassCastException for a stored value of another type. A missing value
        // reaches the view as null.
        _selectedSwitch = (Switch) getModelValue("SELECTED_FCOE_SWITCH");   
        view.setSwitch(_selectedSwitch);
        
        _fcoeCmdObj = (FCoEConfigCommandsIf) getModelValue("fcoeCmdObj");
        view.setFcoeCmdObj(_fcoeCmdObj);
        view.refresh();
        return true;
    }
    
    /**
     * Builds a VLAN-to-VSAN map from rows flagged as default, skipping rows with null ids. A
     * repeated VLAN keeps the later row's VSAN, and the TreeMap sorts by VLAN.
     */
    private TreeMap<Integer,Integer> getSelectedMappingList()
    {
        TreeMap<Integer,Integer> selectedVlanVsans = new TreeMap<Integer,Integer>();
        Integer vsan = null;
        Integer vlan = null;
        
        int totalRows = _vlanVsanTableModel.getRowCount();
        for (int i = 0; i < totalRows; i++)
        {
            Boolean defaultMapping = (Boolean)_vlanVsanTableModel.getValueAt(i, VLANVSANTableModel.DEFAULT_MAPPING_COL);
            if(defaultMapping)
            {
                vsan = _vlanVsanTableModel.getVSANId(i);
                vlan = _vlanVsanTableModel.getVLANId(i);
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
            // The row count is read before any mappings are inserted and is reused by the
            // active-row scan below.
            int totalRows = _vlanVsanTableModel.getRowCount();
           
            // Runs before the empty check. Example: a switch without VFC trunking and two default
            // rows is rejected, while a trunking switch accepts any non-empty selection.
            if(!FCoEConfigurationHelper.isVfcTrunkingSupported(_selectedSwitch) && selectedVlanVsans.size() > 1)
            {
                Util.errorMessage(getWizard(), "Please select only one active mapping as default.");
                return;
            }
            
            if (selectedVlanVsans.isEmpty())
            {
                Util.errorMessage(getWizard(), "Please select at least one active mapping as default.");
                return;
            }
            
            view.refreshDefaulMappingCache();
            
            // If the insert fails, the step stays put and shows no further message.
            if(!view.insertNewVlanVsanMapping(_selectedSwitch))
                return;
                     
            // wait needs the view's monitor. The loop rechecks _refreshComplete after each wake-up
            // and blocks until other code sets it and notifies on view.
            synchronized (view)
            {
                while (!view._refreshComplete)
                {
                    try
                    {
                        // An interrupt is ignored and the loop keeps waiting for the flag.
                        view.wait();
                    }
                    catch (InterruptedException e)
                    {
                    }
                }
              
                view.resetDefaultMappingsFromCache(); // After processing all the commands.
                
                
                String mappingOperStatus = null;
                
                // Scans only the first totalRows rows, the count taken before the new mappings
                // were inserted.
                for (int i = 0; i < totalRows; i++)
                {
                    mappingOperStatus = (String)_vlanVsanTableModel.getValueAt(i, VLANVSANTableModel.OPER_COL);
                    // Rows count as active when their oper column equals "up", ignoring case.
                    if (mappingOperStatus.equalsIgnoreCase("up"))
                    {
                        Integer vsan = _vlanVsanTableModel.getVSANId(i);
                        Integer vlan = _vlanVsanTableModel.getVLANId(i);
                        activeVlanVsans.put(vlan, vsan);
                    }
                }
                
                // activeVlanVsans is never null here, so this fires exactly when no scanned row is
                // up.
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
            }    
            
            // Unlike the VE panel, the wizard advances after the view's monitor has been released.
            super.doNext();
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
        // Only insert and delete events relabel the Next button here. Update events leave the
        // label unchanged.
        if (e!= null && ((e.getType() == TableModelEvent.INSERT || e.getType() == TableModelEvent.DELETE)))
        {
            if (_vlanVsanTableModel.hasNewRows())
                getWizard().getNavigator().setNextButton("Create Mappings");
            else
                getWizard().getNavigator().setNextButton("Next");
        }
    }
       
}
