/*
 * NPV setup wizard window, kept as a single instance in a static field. createInstance builds it,
 * or asks whether to replace one that is already running. startModule preloads controller data
 * with a progress window, and only after a successful load adds the six steps, titles the first
 * and shows the window. If the load fails, the wizard is disposed, and dispose clears controller
 * data in a worker and releases the single instance.
 */
package com.cisco.dcbu.sm.client.npv.wizard;

import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.script.AbstractWorker;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.npv.controller.NpvSetupWizardController;
import com.cisco.dcbu.sm.client.npv.view.ProgressWindow;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

import org.apache.log4j.Logger;

@SuppressWarnings("serial")
public class NpvSetupWizard extends JWizard
{
    public static final Logger _Logger = Logger.getLogger(NpvSetupWizard.class);
    
    public static final String Wizard_Title = "NPV Setup Wizard";
    /**
     * Also used by the pair creation step to place its initial split divider.
     */
    public static final Dimension Default_Wizard_Size = new Dimension(750, 600);
    public static final ImageIcon NPV_ICON = Util.loadIcon("icons/NPV.gif");
    
    // Card Names
    public static final String Card_Step1 = "Step1";
    public static final String Card_Step2 = "Step2";
    public static final String Card_Step3 = "Step3";
    public static final String Card_Step4 = "Step4";
    public static final String Card_Step5 = "Step5";
    public static final String Card_Step6 = "Step6";
    
    /**
     * The wizard currently open, or null when none has been created or the last one was disposed.
     */
    private static NpvSetupWizard _Instance = null;
    
    
    /**
     * May return null; callers that dereference it need a wizard to have been created.
     */
    public static NpvSetupWizard getInstance() 
    {  
        return _Instance;
    }

    /**
     * Synchronized so that concurrent calls cannot both build a wizard. Choosing Cancel in the
     * dialog keeps the running wizard and returns it unchanged. A constructor failure is passed to
     * the caller with _Instance left null.
     */
    public static synchronized NpvSetupWizard createInstance(JFrame parent) throws Exception 
    {
        if (_Instance == null) {
            try {
                _Instance = new NpvSetupWizard(parent);
            } catch (Exception e) {
                if (_Instance != null) {
                    _Instance.dispose();
                    _Instance = null;
                }
                throw e;
            }
        } else {
            int option = JOptionPane.showConfirmDialog(
                            _Instance.getFrame(),
                            _Instance.getTitle()+" is running. \n\n"+
                                "Do you want to dispose the current one and" +
                                " open a new one?",
                            "NPV Setup Wizard Warning",
                            JOptionPane.OK_CANCEL_OPTION,
                            JOptionPane.ERROR_MESSAGE);

            // dispose() also clears _Instance, so the new wizard replaces it cleanly.
            if (option == JOptionPane.OK_OPTION) {
                _Instance.dispose();
                _Instance = null;

                try {
                    _Instance = new NpvSetupWizard(parent);
                } catch (Exception e) {
                    if (_Instance != null) {
                        _Instance.dispose();
                        _Instance = null;
                    }

                    throw e;
                }
            }
        }

        return _Instance;
    }

    private JFrame parent;
    private NpvSetupWizardController controller;
    
    public NpvSetupWizardController getController() 
    {
        return controller;
    }
    
    /**
     * Switches between the wait cursor and the default cursor; the pair step uses it while
     * connected pairs load.
     */
    public void setCursor(boolean busy)
    {
        setCursor(Cursor.getPredefinedCursor(busy ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));    
    }
    
    public JFrame getFrame() 
    {
        return parent;
    }
        
    public void dispose() 
    {
        // Controller data is cleared in a worker, then the window itself is disposed.
        AbstractWorker worker = new AbstractWorker() {
            public Object construct() {
                NpvSetupWizard.this.getController().clear();
                return null;
            }
            public void finished() {
            }
        };
        worker.start();

        // The single instance is released only if it is this wizard, so disposing an older wizard
        // cannot clear a newer one.
        if (this == getInstance())
            _Instance = null;

        super.dispose();
    }

    public void startModule() 
    {
        AbstractWorker worker = new AbstractWorker() {
            ProgressWindow progressWindow = null;
            public Object construct() {
                progressWindow = new ProgressWindow(getFrame(), "NPV Setup Wizard", "Preload NPV related data");
                // The progress bar range is 20, and preloadData receives the window so it can
                // report its progress.
                progressWindow.setMaximum(20);

                return controller.preloadData(progressWindow);
            }
            public void finished() {
                Object retObj = getValue();

                // A preload error is logged, shown to the user, and closes the wizard; the steps
                // are never added.
                if (retObj instanceof Exception) {
                    Exception loadError = (Exception)retObj;
                    _Logger.warn("Got exception from preloading data:", loadError);

                    JOptionPane.showMessageDialog(getFrame(), loadError.getMessage()+
                            "\nNPV Setup cannot continue.", "Error NPV Setup Wizard", JOptionPane.ERROR_MESSAGE);
                    NpvSetupWizard.this.dispose();
                } else {
                    // Steps are added only after data has loaded, then the first step is titled
                    // and shown.
                    addWizardSteps();
                    updateStepTitle(true);
                    first();
                    setVisible(true);
                }
            }
        };

        worker.start();
    }

    public void updateStepTitle(boolean isFirst)
    {
        int   currStep = getCurrentCardIndex();
        // With isFirst the current panel is titled with the current index; otherwise the next
        // panel gets the index plus one. For example, with current index 2 and isFirst false, the
        // next panel is titled "Step 3 of 6 " followed by its getTitle().
        int   step = (isFirst)? currStep : currStep+1;
        int   totalSteps = getPanelCount();
        WizardPanel stepPanel = (isFirst)? getCurrent() : getNext();

        if (stepPanel != null) {
            StringBuffer sb = new StringBuffer();
            sb.append("Step ");
            sb.append(String.valueOf(step));
            sb.append(" of ");
            sb.append(String.valueOf(totalSteps));
            sb.append(" ");
            sb.append(stepPanel.getTitle());

            // NpvPairCreationStep.getTitle returns its constant title, so calling this again
            // replaces the prefix rather than adding a second one.
            stepPanel.setTitle(sb.toString());
            stepPanel.revalidate();
        }
    }
    
    protected NpvSetupWizard(JFrame parent) 
    {
        super(parent);
        this.parent = parent;
        // initialize runs before the controller exists, so it must not use the controller.
        initialize();
        controller = new NpvSetupWizardController(this);
    }

    protected void initialize() 
    {
        setSize(Default_Wizard_Size);
        setTitle(Wizard_Title + 
                 ClientController.getInstance().getDialogFabricTitlePostfix());
        setLocationRelativeTo(getParent());
        // Closing the window does nothing by default; the listener below sends the close to the
        // current step's doCancel instead.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                try {
                    getInstance().getCurrent().doCancel();
                } catch (Exception ex) {
                    // A failure in cancel is only logged, so the window stays open.
                    _Logger.error(ex.getMessage());
                }                        
            }

        });
    }

    /**
     * Six steps added in wizard order under card names Step1 to Step6, each starting with its data
     * marked not valid.
     */
    protected void addWizardSteps() 
    {
        NpvDeviceSelectionStep step1 = new NpvDeviceSelectionStep();
        step1.setDataValid(false);
        addPanel(Card_Step1, step1);
        
        NpvCoreSwitchSelectionStep step2 = new NpvCoreSwitchSelectionStep();
        step2.setDataValid(false);
        addPanel(Card_Step2, step2);
        
        NpvPairCreationStep step3 = new NpvPairCreationStep();
        step3.setDataValid(false);
        addPanel(Card_Step3, step3);
        
        NpvPortsCfgStep step4 = new NpvPortsCfgStep();
        step4.setDataValid(false);
        addPanel(Card_Step4, step4);
        
        VsanSelectionStep step5 = new VsanSelectionStep();
        step5.setDataValid(false);
        addPanel(Card_Step5, step5);

        NpvCompleteStep step6 = new NpvCompleteStep();
        step6.setDataValid(false);
        addPanel(Card_Step6, step6);
    }
}
