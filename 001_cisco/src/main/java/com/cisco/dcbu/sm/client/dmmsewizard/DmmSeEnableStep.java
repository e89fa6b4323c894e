/*
 * Last wizard step: it shows the switch modules chosen earlier and, on finish, asks the server to
 * enable the DMM or Secure Erase feature on all of them. The panel copies the wizard's selection
 * when it is built and again on refresh. doFinish starts SetThread, which disables navigation,
 * makes one server call for all cards, and then either finishes the wizard through
 * doFinishNoChecking or lists the per-card errors and re-enables Next.
 */
package com.cisco.dcbu.sm.client.dmmsewizard;

import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.dmmsewizard.DmmSeWizardBase.WizardType;
import com.cisco.dcbu.sm.common.model.Card;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class DmmSeEnableStep extends WizardPanel
{
    public static final String TABLE_PANEL = new String("Table Panel");
    public static final String TEXT_PANEL = new String("Text Panel");
    public static final String DMM_StepTitle = ": Enable DMM Feature";
    public static final String SE_StepTitle = ": Enable Secure Erase Feature";
    public static final String StepDesc = "On this step the feature will be enabled for all the ports\\node(s) on " +
            "the modules you have selected.";
    public static final String DefaultSkipText = "Detected that all modules have the feature enabled." +
            "\nUpon clicking next will check and create the necessary routes.";

    private WizardType _type;
    private int    _instanceID;
    /**
     * The panel's own copy of the wizard's selected modules; it is refilled in the constructor and
     * in refresh, and SetThread reads it to build the request.
     */
    private List<SwitchCardContainer> _selectedSwitchCards = new ArrayList<SwitchCardContainer>();
    JList _displayList;

    public DmmSeEnableStep(DmmSeWizardBase wizard, int stepNumber, WizardType type, int instanceID)
    {
        // For DMM at step 7 the title reads "Step 7: Enable DMM Feature" and the description ends
        // with "for all ports on the listed modules will be enabled"; any other type gets the
        // Secure Erase title and "node(s)".
        super((type == WizardType.DMM_WIZARD) ? "Step " + stepNumber + DMM_StepTitle : "Step "+stepNumber+SE_StepTitle,
                StepDesc + "  Upon clicking finish, the " + type.getName() + " for all " +
                    ((type == WizardType.DMM_WIZARD) ? "ports" : "node(s)") + " on the listed modules will be enabled.",
                wizard, wizard.getIcon());
        _instanceID = instanceID;
        _type = type;
        _selectedSwitchCards.clear();
        _selectedSwitchCards.addAll(wizard.getSelectedSwitchModules());
        initialize();
    }

    public boolean refresh()
    {
        // The selection is read again so the panel shows the wizard's current module choice rather
        // than the one it had at construction; the list view is reloaded before the base result is
        // returned.
        _selectedSwitchCards.clear();
        _selectedSwitchCards.addAll(((DmmSeWizardBase)getWizard()).getSelectedSwitchModules());
        _displayList.setListData(_selectedSwitchCards.toArray(new SwitchCardContainer[_selectedSwitchCards.size()]));
        return super.refresh();
    }

    public void doFinish()
    {
        // The server call runs on a separate thread so the caller is not blocked; the real finish
        // happens later through doFinishNoChecking, and only when every card succeeds.
        SetThread setTh = new SetThread();
        setTh.start();
    }

    public void doFinishNoChecking()
    {
        // Cancel is relabelled Close and the step is marked invalid before the base finish runs,
        // because the feature has already been enabled by this point.
        getWizard().getNavigator().getCancel().setText("Close");
        setDataValid(false);
        super.doFinish();
    }

    private void initialize()
    {
        // Main panel
        String portNodeText = (_type == WizardType.DMM_WIZARD) ? "ports" : "node(s)";

        JLabel ListText = new JLabel("Switch, Module",JLabel.LEFT);
        _displayList = new JList(_selectedSwitchCards.toArray(new SwitchCardContainer[_selectedSwitchCards.size()]));
        JScrollPane scrPan = new JScrollPane(_displayList);

        BorderLayout borderLayout = new BorderLayout();
        borderLayout.setVgap(5);
        JPanel mainListPanel = new JPanel(borderLayout);
        mainListPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        mainListPanel.add(ListText, BorderLayout.NORTH);
        mainListPanel.add(scrPan, BorderLayout.CENTER);

        add(mainListPanel);
    }

    class SetThread extends Thread
    {

        public SetThread()
        {
        }

        public void run()
        {
            List<Card> cards = new ArrayList<Card>();
            // Maps each card back to its container so each error line can carry the container's
            // text; if two containers share a card, the later one wins.
            Map<Card, SwitchCardContainer> swCardMap = new HashMap<Card, SwitchCardContainer>();
            for (SwitchCardContainer nextSwCard: _selectedSwitchCards)
            {
                cards.add(nextSwCard.getCard());
                swCardMap.put(nextSwCard.getCard(), nextSwCard);
            }
            // The server is told "dmm" for the DMM wizard and "se" for every other type.
            String featureName = (_type == WizardType.DMM_WIZARD) ? "dmm" : "se";
            try {
                // Back and Next stay disabled during the call; afterwards only Next is enabled
                // again, on the failure paths, while success goes on to finish.
                getWizard().getNavigator().getBackBtn().setEnabled(false);
                getWizard().getNavigator().getNextBtn().setEnabled(false);
                Map<Card, Exception> failures = ClientController.getInstance().getDDMServerRif().setFeatureEnabledDmmSe(cards,featureName);
                if (failures.size() == 0) {
                    Util.infoMessage(getWizard(), "Feature enabling successful.", false);
                    doFinishNoChecking();
                    return;
                } else {
                    Object[] msgAndList = new Object[2];
                    msgAndList[0] = new String("Unable to enable the feature for all cards.\n"+
                            "Unable to continue at this time.\nError(s) received:");
                    // One entry per failed card: two failures give a two-element array of
                    // "container:message" strings, shown in a scrollable list inside the error
                    // dialog.
                    String strErrors[] = new String[failures.size()];
                    int index = 0;
                    for (Card card : failures.keySet()) {
                        Exception err = failures.get(card);
                        SwitchCardContainer swCard = swCardMap.get(card);
                        StringBuilder errMs = new StringBuilder(swCard + ":");
                        errMs.append(Util.getErrorMessage(err));
                        strErrors[index++] = errMs.toString();
                    }
                    JList displayList = new JList(strErrors);
                    JScrollPane scrPan = new JScrollPane(displayList);
                    scrPan.setPreferredSize(new Dimension(650,100));
                    msgAndList[1] = scrPan;
                    JOptionPane.showMessageDialog(getWizard(), msgAndList, "Error :"+ ((DmmSeWizardBase) getWizard()).getTitle(), JOptionPane.ERROR_MESSAGE);
                }

            } catch (Exception e) {
                Util.errorMessage(getWizard(),"Unable to enable the feature for all cards.\n"+
                        "Unable to continue at this time.\nError received: "+e.getMessage());
            }
            getWizard().getNavigator().getNextBtn().setEnabled(true);

        }
    }

}
