/*
 * First wizard step: the user ticks the switch modules to set up, taken from the wizard's list of
 * capable modules. If that list is empty or cannot be read, the wizard is disposed with an
 * explanation. On Next, the step requires a selection and, for DMM only, reads the CFS
 * distribution setting over SNMP and warns about switches where it is not enabled. It then stores
 * the selection on the wizard and starts QuerySSHThread. That thread fetches SSH configuration
 * from the server, saves it on the wizard and advances through doNextNoChecking, unless the wizard
 * instance has changed meanwhile.
 */
package com.cisco.dcbu.sm.client.dmmsewizard;

import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpAggregrate;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.ChangedBooleanCellRenderer;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.dmmsewizard.DmmSeWizardBase.WizardType;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.npv.view.ProgressWindow;
import com.cisco.dcbu.sm.common.dto.SSHConfigInfo;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

/**
 * Wizard step for selecting the modules to set up.
 */

public class DmmSeSelectModuleStep extends WizardPanel
{
    public static final String StepTitle = ": Select modules for setup.";
    public static final String StepDespA = "Select one or more ";
    public static final String StepDescB = " capable modules";
    static final String[] _ColLabels = { "Select", "Switch/Module(Type)" };
    /**
     * OID of the CFS distribution control object, looked up once when the class loads and queried
     * for each switch in the DMM check.
     */
    static final int[] _CfsDistCtrl = MibNode.get("cfsDistCtrl").getOid();
    static final int _DISABLE = 2;
    /**
     * Only this reply counts as enabled; any other value, _DISABLE included, puts the switch on
     * the warning list.
     */
    static final int _ENABLED = 1;
    static final String _CfsDistMessage = "DMM / FC-Redirect requires CFS distribution be enabled on the ES/NS/Host " +
        "and " +
            "DMM switches.\nWe have detected that CFS distrubution is disabled for the following switches." +
            " \n Do you want to continue anyway?";

    /**
     * ID of the wizard instance at creation, compared in doNextNoChecking so a late thread does
     * not advance a replaced wizard.
     */
    private int                             _instanceID;
    private List<SwitchCardContainer> _allSwitches = new ArrayList<SwitchCardContainer>();
    private KTable                          _swCardTable;
    private SwitchCardChooserTableModel _swCardTableModel;
    private WizardType _type;

    public DmmSeSelectModuleStep(DmmSeWizardBase wizard, int stepNumber, WizardType type, int instanceID)
    {
        super("Step " + stepNumber + StepTitle, StepDespA + ((type == WizardType.DMM_WIZARD) ? "Data Mobility Manager" : type.getName()) + StepDescB,
                wizard, wizard.getIcon());
        _instanceID = instanceID;
        _allSwitches.clear();
        try {
            // An empty list and an exception both report the problem and dispose the wizard, since
            // there is no module to pick.
            _allSwitches.addAll(wizard.getCapableSwitchesForUserSelection());
            if (_allSwitches.isEmpty()) {
                Util.errorMessage(BrowserFrame.getInstance(),"None of the modules are found to be "+type.getName()+" preconfigurable.\n"+
                        "To be eligible for preconfiguration the following must be true for the module:\n"+
                        "- switch is running the minimum supported OS version. \n-"+" "+type.getName()+" is not already enabled.\n"+
                        "- module is of supported blade type.\n"+
                        "- module is up.");
                getWizard().dispose();
            }
        } catch (Exception e) {
            Util.errorMessage(BrowserFrame.getInstance(),"Received error while trying to retrieve module list, error:"+
            e.getMessage());
            getWizard().dispose();
        }
        _type = type;
        initialize();
    }

    public void doNext()
    {
        List<SwitchCardContainer> selectedSwitchMods = _swCardTableModel.getSelectedDDMSwitches();
        // With nothing ticked the step stops here with an error and stays where it is.
        if (selectedSwitchMods.isEmpty())
        {
            Util.errorMessage(getWizard(), new Exception("There are no switch modules selected."));
            return;
        }
        else if (_type == WizardType.DMM_WIZARD) // need this only for DMM
        try {
            // For DMM only, switches without CFS distribution are listed and the user chooses;
            // only an explicit No stops, so Yes or closing the dialog (-1, not NO_OPTION) carries
            // on.
            List<Switch> noCfsDist = this.checkForSwitchesWithNoCfsDistribute(selectedSwitchMods);
            if (noCfsDist.size() > 0)
            {
                JScrollPane scrollList = new JScrollPane(new JList(noCfsDist.toArray()));
                Object[] msgObj = new Object[2];
                msgObj[0] = _CfsDistMessage;
                msgObj[1] = scrollList;
                int response = JOptionPane.showConfirmDialog(getWizard(),msgObj, "Continue?", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                if (response == JOptionPane.NO_OPTION) return;
            }
        } catch (SnmpException se)
        {
            // If the SNMP query itself fails, the user decides whether to go on without the check,
            // with the same rule that only No stops.
            int response = JOptionPane.showConfirmDialog(getWizard(), "Unable to check that all switches have CFS "+
                    "Distribution enabled.\n Do you want to continue?", "Warning: Continue? ",
                    JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
            if (response == JOptionPane.NO_OPTION) return;
        }
        // Next is disabled before the SSH query starts so it cannot be pressed twice; the thread
        // or doNextNoChecking enables it again.
        getWizard().getNavigator().getNextBtn().setEnabled(false);
        ((DmmSeWizardBase) getWizard()).setSelectedSwitchModules(selectedSwitchMods);
        // The selection is stored on the wizard before the switch list is read from it and handed
        // to the query thread.
        List<Switch> selectedSwitches = ((DmmSeWizardBase) getWizard()).getSelectedSwitches();
        QuerySSHThread queryTh = new QuerySSHThread(this, selectedSwitches);
        queryTh.start();
    }

    /**
     * Collects the distinct fabrics of the chosen modules, then queries every Cisco switch with an
     * SNMP peer in those fabrics, not only the switches that hold the chosen modules. Example: two
     * modules in fabric A, whose switches are S1, S2 and a non-Cisco S3, give one fabric and two
     * queried peers; if S2 answers 2, the result is [S2].
     */
    protected List<Switch> checkForSwitchesWithNoCfsDistribute(List<SwitchCardContainer> swCards) throws SnmpException
    {
        List<Fabric> fabrics = new ArrayList<Fabric>();
        for (SwitchCardContainer nextSwCard : swCards)
        {
            Fabric nextFab = nextSwCard.getFabric();
            if (!fabrics.contains(nextFab))
            {
                fabrics.add(nextFab);
            }
        }

        // Keyed by peer so each switch is queried once and each reply's peer leads back to its
        // Switch.
        Map<SnmpPeer, Switch> allSwitchesToCheck = new HashMap<SnmpPeer, Switch>();
        for (Fabric nextFab : fabrics)
        {
            Switch[] switches = nextFab.getSwitches();
            for (int index = 0; index < switches.length; ++index)
            {
                Switch nextSw = switches[index];
                if (nextSw.isCisco())
                {
                    SnmpPeer nextPeer = nextSw.getPeer();
                    if ((nextSw != null) && (nextPeer != null)) allSwitchesToCheck.put(nextPeer,nextSw);
                }
            }
        }
        SnmpPeer[] peers = allSwitchesToCheck.keySet().toArray(new SnmpPeer[allSwitchesToCheck.size()]);
        VarBindList varBindList = new VarBindList(1);
        varBindList.add(_CfsDistCtrl,0);
        SnmpAggregrate agg = new SnmpAggregrate();
        // One aggregated get sends the same single-variable request to all peers; an SnmpException
        // goes up to doNext.
        SnmpPDU[] pdus = agg.get(peers, varBindList);
        List<Switch> results = new ArrayList<Switch>();
        for (int index = 0; index < pdus.length; ++index)
        {
            SnmpPDU nextPdu = pdus[index];
            VarBindList vbl = nextPdu.getVariables();
            int cfsDist = vbl.intValue(0);
            if (cfsDist != _ENABLED)
            {
                SnmpPeer rsPeer = nextPdu.getPeer();
                results.add(allSwitchesToCheck.get(rsPeer));
            }
        }
        return results;
    }


    /**
     * Called from the query thread after the SSH data is saved; it does nothing if the wizard was
     * disposed or replaced, and otherwise marks this step invalid, advances through the base
     * doNext and enables Next again.
     */
    protected void doNextNoChecking()
    {
        if (!((WizardInstance) getWizard()).isDisposed(_instanceID))
        {
            setDataValid(false);
            super.doNext();
            getWizard().getNavigator().getNextBtn().setEnabled(true);
        }
    }

    /**
     * Returns the title text without the "Step N" prefix used in the panel heading.
     */
    public String getTitle()
    {
        return StepTitle;
    }

    private void initialize()
    {
        _swCardTableModel = new SwitchCardChooserTableModel(_allSwitches, _ColLabels);
        // Only the Select checkbox column can be edited; the module description column is
        // read-only.
        _swCardTableModel.setEditable(new boolean[] { true, false });
        _swCardTable = new KTable(_swCardTableModel);
        DmmSeWizardBase.setColumnWidth(_swCardTable, new int[] { 12, 125 });
        _swCardTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        _swCardTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        _swCardTable.getTableHeader().addMouseListener(new HeaderListener());
        _swCardTable.setSortable(true);
        ChangedBooleanCellRenderer booleanRenderer = new ChangedBooleanCellRenderer();
        // Boolean cells use the changed-value renderer and are centred.
        _swCardTable.setDefaultRenderer(Boolean.class, booleanRenderer);
        booleanRenderer.setHorizontalAlignment(SwingConstants.CENTER);
        ((JLabel)_swCardTable.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(JLabel.LEFT);
        JScrollPane _scrPanel = new JScrollPane(_swCardTable);
        add(_scrPanel, BorderLayout.CENTER);
    }

    class QuerySSHThread extends Thread
    {
        ProgressWindow       progressWindow=null;
        List<Switch> selectedSwitches;
        DmmSeSelectModuleStep callingStep;
        public QuerySSHThread(DmmSeSelectModuleStep step1, List<Switch> switches)
        {
            selectedSwitches = switches;
            callingStep = step1;
            // The progress window starts in the constructor, on the thread that creates this one,
            // so it is showing before run begins.
            progressWindow = new ProgressWindow(getWizard(), getWizard().getTitle(),
                            "Retrieving SSH configuration." );
            progressWindow.setIndeterminate(true);
            progressWindow.start();
        }

        public void run()
        {
            List<SwitchBase> swBases = new ArrayList<SwitchBase>();
            for (Switch next : selectedSwitches) {
                swBases.add(next.getSwitchBase());
            }

            try {
                Map<SwitchBase, SSHConfigInfo> sshInfo = ClientController.getInstance().getDDMServerRif().getSSHConfig(swBases);
                ((DmmSeWizardBase) getWizard()).setSSHConfigInfo(sshInfo);
                // On success the progress stops before the step advances, and the return skips the
                // Next re-enable below because doNextNoChecking does that itself.
                progressWindow.stop();
                callingStep.doNextNoChecking();
                return;
            } catch (Exception e) {
                Util.errorMessage(getWizard(),"Unable to retrieve SSH configuration from all switches.\n"+
                        "Unable to continue at this time.\nError received: "+e.getMessage());
            }
            // On failure the progress stops and Next is enabled again so the user can retry.
            progressWindow.stop();
            getWizard().getNavigator().getNextBtn().setEnabled(true);

        }
    }


}
