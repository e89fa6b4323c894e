/*
 * Runs one DMM pre-configuration wizard window at a time. createInstance builds it, or asks
 * whether to replace a running one, and keeps it in a static field that dispose clears. The
 * initialize hook bumps a shared instance counter, sizes and titles the frame, and sends
 * window-close to the current step's cancel. addWizardSteps adds seven steps in a fixed order,
 * from module selection through SSH, VSAN IP, CPP IP, peer route and zone setup to feature
 * enabling. Each step gets the current counter so it can later ask isDisposed whether its wizard
 * is still the live one.
 */
package com.cisco.dcbu.sm.client.dmmsewizard;

import com.cisco.dcbu.lib.ui.Util;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class DmmPreWizard extends DmmSeWizardBase implements WizardInstance
{
    public static final Logger         _Logger = Logger.getLogger(DmmPreWizard.class);
    public static final String Wizard_Title = "DMM Pre-configuration Wizard";

    public static final ImageIcon WIZARD_ICON = Util.loadIcon("icons/data_copy_new.png");
    public static final String Card_Step1 = "Step1";
    public static final String Card_Step2 = "Step2";
    public static final String Card_Step3 = "Step3";
    public static final String Card_Step4 = "Step4";
    public static final String Card_Step5 = "Step5";
    public static final String Card_Step6 = "Step6";
    public static final String Card_Step7 = "Step7";
    /**
     * Bumped by every initialize call; steps are handed its value at construction and compare it
     * later through isDisposed, so a step of a replaced wizard sees a mismatch.
     */
    private static int _WizardId = 0;

    /**
     * The single live wizard; createInstance uses its null check to decide between building a new
     * wizard and asking to replace the running one.
     */
    private static DmmPreWizard _Instance = null;

    protected DmmPreWizard(JFrame parent)
    {
        super(parent,  WizardType.DMM_WIZARD, WIZARD_ICON);
    }

    public static synchronized DmmPreWizard createInstance(JFrame parent) throws Exception
    {
        if (_Instance == null)
        {
            try {
                _Instance = new DmmPreWizard(parent);
            } catch (Exception e) {
                // If construction throws, any partly assigned instance is disposed before the
                // exception reaches the caller.
                if (_Instance != null) {
                    _Instance.dispose();
                    _Instance = null;
                }
                throw e;
            }
        }
        else
        {
            int n = JOptionPane.showConfirmDialog(_Instance.getFrame(), _Instance
                    .getTitle()
                    + " is running. \n\nDo you want to dispose the current one and " + "open a new one?", "DMM Pre-configuration Wizard Warning", JOptionPane.OK_CANCEL_OPTION, JOptionPane.ERROR_MESSAGE);
            // Zero is JOptionPane.OK_OPTION, so only OK replaces the running wizard; Cancel or
            // closing the dialog returns the existing instance unchanged.
            if (n == 0)
            {
                _Instance.dispose();
                try {
                _Instance = new DmmPreWizard(parent);
                } catch (Exception e) {
                    if (_Instance != null) {
                        _Instance.dispose();
                    }
                    throw e;
                }
            }
        }
        return _Instance;
    }

    @Override
    protected void initialize()
    {
        _WizardId++;
        setSize(Default_Wizard_Size);
        setTitle(Wizard_Title);
        setLocationRelativeTo(getParent());
        // Disable the possibility for user to close wizard using X box in top
        // right corner.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        // Closing through the frame is routed to the current step's doCancel so the step decides
        // how to shut down; any exception there is only logged.
        addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowClosing(WindowEvent e)
            {
                try
                {
                    _Instance.getCurrent().doCancel();
                }
                catch (Exception ex)
                {
                    _Logger.error(ex.getMessage());
                }
            }
        });
    }

    public boolean isDisposed(int instanceId)
    {
        // Example: a step built with ID 3 gets true once a newer wizard's initialize has moved the
        // counter to 4, and any step gets true after dispose has cleared _Instance.
        if ((_Instance == null) || (instanceId != _WizardId))
        {
            return true;
        }
        return false;
    }

    public int getWizardInstanceId()
    {
        return _WizardId;
    }

    @Override
    public void dispose()
    {
        // Cleared before the base dispose so createInstance and isDisposed treat the wizard as
        // gone.
        _Instance = null;
        super.dispose();
    }

    @Override
    protected void addWizardSteps()
    {
        // Step numbers count up from 1 in the order the panels are added; each panel starts with
        // setDataValid(false), so none counts as complete until its own code marks it valid.
        int stepNumber = 1;
        DmmSeSelectModuleStep step1 = new DmmSeSelectModuleStep(this, stepNumber ++, WizardType.DMM_WIZARD, _WizardId);
        step1.setDataValid(false);
        addPanel(Card_Step1, step1);

        EnableSSHStep step2 = new EnableSSHStep(this, stepNumber ++, _WizardId);
        step2.setDataValid(false);
        addPanel(Card_Step2, step2);

        ConfigureVsanIPStep step3 = new ConfigureVsanIPStep(this, stepNumber ++, WizardType.DMM_WIZARD, _WizardId);
        step3.setDataValid(false);
        addPanel(Card_Step3, step3);

        ConfigureCppIPStep step4 = new ConfigureCppIPStep(this, stepNumber ++, WizardType.DMM_WIZARD, _WizardId);
        step4.setDataValid(false);
        addPanel(Card_Step4, step4);

        ConfigurePeerRoute step5 = new ConfigurePeerRoute(this, stepNumber ++, WizardType.DMM_WIZARD, _WizardId);
        step5.setDataValid(false);
        addPanel(Card_Step5, step5);

        ConfigureZoneStep step6 = new ConfigureZoneStep(this, stepNumber ++, WizardType.DMM_WIZARD, _WizardId);
        step6.setDataValid(false);
        addPanel(Card_Step6, step6);

        DmmSeEnableStep step7 = new DmmSeEnableStep(this, stepNumber ++, WizardType.DMM_WIZARD, _WizardId);
        step7.setDataValid(false);
        addPanel(Card_Step7, step7);

        // The first card is shown only after all seven are registered, and then the window is made
        // visible.
        first();
        setVisible(true);

    }

}
