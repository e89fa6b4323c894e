/*
 * Wizard step that shows a single-selection table and, on Next, checks the switch pair behind the
 * selection before the wizard moves on. refresh marks the panel valid only when the table model
 * holds rows. When the selected pair differs from the one stored under SELECTED_VE_FCOE_SWITCHES,
 * doNext maps IP addresses to switches and warns about possible fabric merges. It then checks
 * credentials and FCoE feature status, and writes the pair, its interfaces and VFC admin modes
 * into the shared wizard model. Finally it marks later panels invalid so they reload. updateStep
 * retitles the panel from the wizard's configuration mode.
 */
package com.cisco.dcbu.sm.client.fcoe.wizard;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.fcoe.model.VEFCoESwitchTableModel;
import com.cisco.dcbu.sm.client.fcoe.view.FCoESwitchTable;
import com.cisco.dcbu.sm.client.model.AbstractSwitch;
import com.cisco.dcbu.sm.common.rif.SessionRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class VESelectFCoESwitchPanel extends WizardPanel
{
    private static final long serialVersionUID = 1L;
    private VEFCoESwitchTableModel _tableModel = null;
    private FCoESwitchTable        _fcoeSwitchTable;
    /**
     * Both step counters are static, so every instance shares them, and they hold values only
     * after updateStep has run.
     */
    private static int             TOTAL_STEPS;
    private static int             STEP;
    /**
     * Set by a cast in the constructor after the table is built, so createTablePanel must not use
     * it.
     */
    FCoEConfigurationWizard        _wizard;

    /**
     * This title is replaced whenever updateStep runs.
     */
    protected static String        _panelName  = new String("Step 2 of 4: Select ethernet ISLs to be converted into FCoE links");
    protected static String        _panelDesc  = new String("Select ethernet ISLs between a switch pair. The selected ethernet ISL end point interfaces will be used for VFC configuration"
                                                       + " at the last step. The FCoE feature will be enabled on selected switches when moving to the next step. \nThe following criterions are used for filtering the VE capable"
                                                       + " ethernet ISLs :\n1. Ethernet ISL should be up.\n2. Ethernet ISL should be between two FCoE capable cards on VE FCoE capable switches.\n3. Ethernet ISL end point interface"
                                                       + " should not be already bound to an vFC interface. \n \n Note: UCS switches currently block SNMP write-access and as such are excluded.");

    public VESelectFCoESwitchPanel(JWizard wizard)
    {
        super(_panelName, _panelDesc, wizard,FCoEConfigurationWizard._ImageFcoe);   
        this.add(this.createTablePanel(), BorderLayout.CENTER);
         // The cast throws ClassCastException if the wizard passed in is not an
         // FCoEConfigurationWizard.
         _wizard =  (FCoEConfigurationWizard)wizard;
    }

    protected JScrollPane createTablePanel()
    {
        _fcoeSwitchTable = this.createFCoESwitchTable();
        // Only one row can be selected, but doNext still needs getSelectedSwitches to return
        // exactly two switches.
        _fcoeSwitchTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JScrollPane sc = new JScrollPane(_fcoeSwitchTable);

        return sc;
    }

    protected FCoESwitchTable createFCoESwitchTable()
    {
        if (DefaultLogger._DefLogger.isDebugEnabled())
            DefaultLogger._DefLogger.debug("VESelectFCoESwitchPanel : createFCoESwitchTable(), Creating the VE FCoE Switch Table.");

        // The model is created once here, and getTableModel, refresh and doNext all read this same
        // instance.
        _tableModel = new VEFCoESwitchTableModel();
        FCoESwitchTable table = new FCoESwitchTable(_tableModel);

        return table;
    }

    public VEFCoESwitchTableModel getTableModel()
    {
        return _tableModel;
    }

    /**
     * {@inheritDoc}
     */
    public boolean refresh() 
    {        
        if(DefaultLogger._DefLogger.isDebugEnabled())
            DefaultLogger._DefLogger.debug("VESelectFCoESwitchPanel : refresh() Getting the FCoE Switch table data.");
        
        // An empty data list makes the panel invalid, so refresh returns false.
        setDataValid(!_tableModel.getData().isEmpty());
        
        return isDataValid();
    }

    public void doNext()
    {
        try
        {
            // Busy is cleared in the finally block on every exit, including the early returns
            // after a declined dialog or a failed check.
            setBusy(true);
            
            AbstractSwitch[] selectedSwitches = _tableModel.getSelectedSwitches();
            
            // A null result or any count other than two, such as one or three, ends in the error
            // message below and the step does not advance.
            if(selectedSwitches != null && selectedSwitches.length == 2)
            {
                AbstractSwitch[] selValue = (AbstractSwitch[])getModelValue("SELECTED_VE_FCOE_SWITCHES");
                
                // Arrays.equals compares element by element and in order. The same pair in the
                // same order skips every check and goes straight to super.doNext, keeping the
                // model values already stored. The same two switches in reverse order count as a
                // change.
                if(selValue == null || !Arrays.equals(selValue, selectedSwitches))
                {
                    // Keyed by IP address, so if both switches report the same address the map
                    // holds a single entry.
                    HashMap<String, AbstractSwitch> ipAddSwitchMap = new HashMap<String, AbstractSwitch>();
                    ipAddSwitchMap.put(selectedSwitches[0].getIpAddress(), selectedSwitches[0]);
                    ipAddSwitchMap.put(selectedSwitches[1].getIpAddress(), selectedSwitches[1]);
                    setModelValue("SWITCH IP ADDRESS Mappings", ipAddSwitchMap);
                    
                    try
                    {
                        SessionRif session = ClientController.getInstance().assertSession();
                        // Translates each switch PK into the WwnKey form that
                        // getFabricPKsBySwitchPKs is queried with.
                        Map<PKIf,PKIf> switchesMap = session.getAllCoexistSwPKs();

                        ArrayList<WwnKey> switchPKs = new ArrayList<WwnKey>();
                        switchPKs.add((WwnKey)switchesMap.get(selectedSwitches[0].getPK()));
                        switchPKs.add((WwnKey)switchesMap.get(selectedSwitches[1].getPK()));
                        
                        Map<WwnKey,Set<FabricPK>> switchFabricMap = session.getFabricPKsBySwitchPKs(switchPKs);
                        
                        Set<FabricPK> sw1Fabrics = switchFabricMap.get(switchPKs.get(0));
                        Set<FabricPK> sw2Fabrics = switchFabricMap.get(switchPKs.get(1));

                        // Collects the names of switches with no discovered fabric. Example: if
                        // neither has one, the text becomes "sw1 and sw2"; if only the second has
                        // none, it is just "sw2".
                        StringBuilder emptyFabricSw = new StringBuilder();

                        if (sw1Fabrics == null || sw1Fabrics.isEmpty()) 
                            emptyFabricSw.append(selectedSwitches[0].getSysName());

                        if (sw2Fabrics == null || sw2Fabrics.isEmpty()) 
                        {
                            if (emptyFabricSw.length() != 0) 
                                emptyFabricSw.append(" and " + selectedSwitches[1].getSysName());
                            else 
                                emptyFabricSw.append(selectedSwitches[1].getSysName());
                        }
                        
                        // options[1] is passed as the initial value, so "No" is preselected.
                        // Closing the dialog returns CLOSED_OPTION, which is not YES_OPTION, so it
                        // also stops the step.
                        Object[] options = { "Yes", "No" };

                        if (emptyFabricSw.length() > 0) 
                        {
                            int continueOption = JOptionPane.showOptionDialog(getWizard(), "Fabric discovery is not done for switch " + emptyFabricSw.toString() + ".\n" + 
                                                                                           "Creating " + _wizard.getVFCModeString() + " FCoE link between the switches can cause a fabric merge.\nDo you want to continue?", 
                                                                                           "FCoE Wizard", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[1]);
                            if (continueOption != JOptionPane.YES_OPTION) 
                                return;
                        }

                        // The check needs both sets to be non-null. An empty set matches nothing,
                        // so a switch without fabrics also gets this merge warning after the first
                        // dialog.
                        if (sw1Fabrics != null && sw2Fabrics != null) 
                        {
                            boolean commonFabric = false;
                            FabricPK[] sw1FabricsArr = sw1Fabrics.toArray(new FabricPK[sw1Fabrics.size()]);
                            
                            // Linear scan that stops at the first fabric both switches share. Any
                            // shared fabric suppresses the warning.
                            for (FabricPK fPK : sw1FabricsArr) 
                            {
                                if (sw2Fabrics.contains(fPK)) 
                                {
                                    commonFabric = true;
                                    break;
                                }
                            }

                            if (!commonFabric) 
                            {
                                int continueOption = JOptionPane.showOptionDialog(getWizard(), "Creating " + _wizard.getVFCModeString() + " FCoE link between the switches will cause a fabric merge.\n" + 
                                                                                                "Do you want to continue?",
                                                                                                "FCoE Wizard", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,
                                                                                                null, options, options[1]);
                                if (continueOption != JOptionPane.YES_OPTION) 
                                    return;
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        // Failures in the session or fabric lookups are only logged. The flow goes
                        // on to the credential check without showing the merge warnings.
                        DefaultLogger._DefLogger.error("VESelectFCoESwitchPanel: doNext(), Exception occurred while verifying Fabrics for selected switches. ", e);
                    }
                    
                    // When the credential check fails, nothing is stored in the model and the
                    // wizard stays on this step.
                    if(!_wizard.verifySwitchCredentials(selectedSwitches))
                        return;   
                    
                    try
                    {
                        //Verify if FCoE feature is not enabled on both switches, then do enable
                        // it. Handle the situation where the FCoE feature is already enabled or
                        // is in the process of getting enabled (by some
                        // other user) appropriately.
                        _wizard.verifyFCoEFeatureStatus(selectedSwitches[0], selectedSwitches[1]);                      
                    }
                    catch (Exception ex)
                    {
                        // A failed feature-status check aborts the step before any model value is
                        // written.
                        Util.errorMessage(getWizard(), "Failed to verify FCoE feature status on selected switches. Reason : " + ex.getMessage());
                        return;
                    }
                    
                    // Stored only after every check has passed. This is the value that the
                    // equality test above compares against on the next Next.
                    setModelValue("SELECTED_VE_FCOE_SWITCHES", selectedSwitches);
                    setModelValue("SELECTED_INTERFACES", _tableModel.getInterfacesList());
                    setModelValue("SWITCH_VFC_ADMIN_MODE", _wizard.getSwitchVFCAdminModes(selectedSwitches));                  
                    
                    // Clears the current panel and all later ones so they reload their data. The
                    // next line then marks this panel valid again, because the loop cleared it
                    // too.
                    setDataValidForAllPanels(false);
                    
                    setDataValid(true);
                }
                
                // Reached both for an unchanged pair and for a changed pair that passed every
                // check.
                super.doNext();
            }
            else
            {
                Util.errorMessage(getWizard(), "Please select ethernet ISLs between a switch pair.");    
                return;
            }                      
        }
        catch (Exception ex)
        {
            // Any other exception is shown to the user and the wizard stays on this step.
            Util.errorMessage(getWizard(), ex);
        }
        finally
        {
            setBusy(false);
        }
    }

    /**
     * Walks from the current card index upward and sets each panel until get returns null. The
     * current panel is included. Example: current index 1 with panels at 1, 2 and 3, and get(4)
     * returning null, updates panels 1 to 3.
     */
    protected void setDataValidForAllPanels(boolean flag)
    {
        int panelIndex = getWizard().getCurrentCardIndex();
        WizardPanel pnl = null;

        do
        {
            pnl = getWizard().get(panelIndex);
            if (null != pnl)
                pnl.setDataValid(flag);

            panelIndex++;
        }
        while (pnl != null);
    }
    
    public void updateStep()
    {
        // Mode 16 gives "Step 4 of 6"; any other mode gives "Step 2 of 4".
        TOTAL_STEPS = (FCoEConfigurationWizard.FCOE_CONFIG_MODE == 16) ? 6 : 4;
        STEP = (FCoEConfigurationWizard.FCOE_CONFIG_MODE == 16) ?  4 : 2;
        
        super.setTitle("Step " + STEP + " of " + TOTAL_STEPS + ": Select ethernet ISLs to be converted into FCoE links");
    }
    
}
