/*
 * Keeps at most one Secure Erase pre-configuration wizard dialog open through the static
 * _Instance, which createInstance builds or, after the user confirms, replaces. Each initialize
 * bumps the static _WizardId. Steps are built with the id current at that moment, and isDisposed
 * lets a step check whether its wizard is still the live one. addWizardSteps registers six steps
 * in a fixed order, shows the first and makes the dialog visible.
 */
package com.cisco.dcbu.sm.client.dmmsewizard;

import com.cisco.dcbu.lib.ui.Util;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

import org.apache.log4j.Logger;

/**
 * Secure Erase pre-configuration wizard.
 */
public class SePreWizard extends DmmSeWizardBase implements WizardInstance {

    // logger
    public static final Logger _Logger = Logger.getLogger(SePreWizard.class);

    // title of the wizard dialog
    public static final String Wizard_Title = "Secure Erase Pre-configuration Wizard";

    // wizard icon
    public static final ImageIcon WIZARD_ICON = Util.loadIcon("icons/data_delete_new.png");
    
    // card keys
    public static final String Card_Step1 = "Step1";
    public static final String Card_Step2 = "Step2";
    public static final String Card_Step3 = "Step3";
    public static final String Card_Step4 = "Step4";
    public static final String Card_Step5 = "Step5";
    public static final String Card_Step6 = "Step6";

    /**
     * Shared counter of wizard instances. A step stores the value it was built with, and
     * isDisposed compares against the latest value.
     */
    private static int _WizardId = 0;

    /**
     * The single live wizard. dispose sets it to null, so createInstance builds a new one next
     * time.
     */
    private static SePreWizard _Instance = null;

    /**
     * The SePreWizard constructor.
     * 
     * @param parent
     *            parent frame
     */
    protected SePreWizard(JFrame parent) {
        super(parent, WizardType.SE_WIZARD, WIZARD_ICON);
    }

    /**
     * SE wizard singleton creator
     * 
     * @param parent
     *           parent frame
     * @return this instance
     * @throws Exception
     *            if failed to create
     */
    public synchronized static SePreWizard createInstance(JFrame parent) throws Exception {
        if (_Instance == null) {
            // If the constructor throws here, _Instance was never assigned, so the exception is
            // not rethrown and the caller receives null.
            try {
                _Instance = new SePreWizard(parent);
            } catch (Exception e) {
                if (_Instance != null) {
                    _Instance.dispose();
                    _Instance = null;
                }
            }
        } else {
            // the client disposes the current one and opens a new one
            int option = JOptionPane.showConfirmDialog(_Instance.getFrame(), _Instance.getTitle() + " is running. \n\n" + "Do you want to dispose the current one and open a new one?",
                    Wizard_Title + " Warning", JOptionPane.OK_CANCEL_OPTION, JOptionPane.ERROR_MESSAGE);

            // On cancel, the running wizard is returned unchanged. On OK, dispose clears _Instance
            // before the replacement is built.
            if (option == JOptionPane.OK_OPTION) {
                _Instance.dispose();
                try {
                    _Instance = new SePreWizard(parent);
                } catch (Exception e) {
                    if (_Instance != null) {
                        _Instance.dispose();
                    }
                    // Unlike the first-creation branch, a failure while replacing the wizard is
                    // passed on to the caller.
                    throw e;
                }
            }
        }

        return _Instance;
    }

    /**
     * Initialize wizard.
     * 
     */
    protected void initialize() {
        // After this increment, a step holding the previous id sees isDisposed return true.
        _WizardId++;

        setSize(Default_Wizard_Size);
        setTitle(Wizard_Title);
        setLocationRelativeTo(getParent());
        // Closing the window does nothing by itself, so a close goes through the current step's
        // doCancel.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

        // add listener for cancelation
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                try {
                    // Reaches the step through the static _Instance, not this dialog. Any
                    // exception is only logged.
                    _Instance.getCurrent().doCancel();
                } catch (Exception ex) {
                    _Logger.error(ex.getMessage());
                }
            }
        });
    }

    /**
     * Check if the wizard is disposed
     * 
     * @param instanceId
     *            wizard instance id
     * @return true if the wizard is disposed; false otherwise
     */
    public boolean isDisposed(int instanceId) {
        // For example, a step built with id 3 after initialize has moved _WizardId to 4 gets true,
        // so EnableSSHStep.doNextNoChecking does not advance.
        if (_Instance == null || instanceId != _WizardId) {
            return true;
        }
        return false;
    }

    /**
     * Get wizard instance id.
     * 
     * @return instance id
     */
    public int getWizardInstanceId() {
        return _WizardId;
    }

    /**
     * Close this window.
     * 
     */
    public void dispose() {
        _Instance = null;
        super.dispose();
    }

    /**
     * Add wizard steps to this wizard.
     * 
     */
    protected void addWizardSteps() {
        // Each constructor gets the next number, so the titles read Step 1 to Step 6 in the order
        // the steps are added.
        int stepNumber = 1;
        DmmSeSelectModuleStep step1 = new DmmSeSelectModuleStep(this, stepNumber++, WizardType.SE_WIZARD, _WizardId);
        // Every step starts with its data marked invalid.
        step1.setDataValid(false);
        addPanel(Card_Step1, step1);
        
        // This constructor reads the wizard's selected switches right away to choose between its
        // table and skip panels. Later refresh calls rebuild that choice when the selection
        // changes.
        EnableSSHStep step2 = new EnableSSHStep(this, stepNumber++, _WizardId);
        step2.setDataValid(false);
        addPanel(Card_Step2, step2);
        
        ConfigureVsanIPStep step3 = new ConfigureVsanIPStep(this, stepNumber++, WizardType.SE_WIZARD, _WizardId);
        step3.setDataValid(false);
        addPanel(Card_Step3, step3);
        
        ConfigureCppIPStep step4 = new ConfigureCppIPStep(this, stepNumber++, WizardType.SE_WIZARD, _WizardId);
        step4.setDataValid(false);
        addPanel(Card_Step4, step4);
        
        ConfigureZoneStep step5 = new ConfigureZoneStep(this, stepNumber++, WizardType.SE_WIZARD, _WizardId);
        step5.setDataValid(false);
        addPanel(Card_Step5, step5);
        
        DmmSeEnableStep step6 = new DmmSeEnableStep(this, stepNumber++, WizardType.SE_WIZARD, _WizardId);
        step6.setDataValid(false);
        addPanel(Card_Step6, step6);
        
        first();
        setVisible(true);
    }
}
