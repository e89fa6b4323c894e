/*
 * Single-instance Swing wizard for NPV traffic map setup. createInstance builds or replaces the
 * one instance. startModule preloads data on a worker, and only then adds the three steps and
 * shows the window. Steps reach the shared controller through getController. dispose hands
 * controller cleanup to a worker and drops the static reference.
 */
package com.cisco.dcbu.sm.client.npv.wizard;

import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.script.AbstractWorker;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.npv.controller.TESetupWizardController;
import com.cisco.dcbu.sm.client.npv.view.ProgressWindow;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class TESetupWizard extends JWizard implements TEWizard {
	public static final Logger _Logger = Logger.getLogger(TESetupWizard.class);
	public static final String Wizard_Title = "NPV Traffic Map Setup Wizard";
	public static final Dimension Default_Wizard_Size = new Dimension(750, 600);
	public static final ImageIcon TE_ICON = Util.loadIcon("icons/NPV.gif");
	
	public static final String Card_Step1 = "Step1";
	public static final String Card_Step2 = "Step2";
	public static final String Card_Step3 = "Step3";

	/**
	 * Shared reference set by createInstance and cleared by dispose when this instance is
	 * disposed.
	 */
	private static TESetupWizard _Instance = null;
	private JFrame parent;
	private TESetupWizardController controller;
	
	public static TESetupWizard getInstance() {
		return _Instance;
	}
	
	public ImageIcon getIcon() {
		return TE_ICON;
	}
	
	/**
	 * Synchronized so two callers cannot both build an instance. If one already exists, the user
	 * is asked whether to replace it; declining returns the existing one. A failed first build
	 * returns null, while a failed replacement is rethrown.
	 */
	public synchronized static TESetupWizard createInstance(JFrame parent) throws Exception {
		if (_Instance == null) {
			try {
				_Instance = new TESetupWizard(parent);
			} catch(Exception e) {
				if (_Instance != null) {
					_Instance.dispose();
					_Instance = null;
				}
			}
		} else {
			int option = JOptionPane.showConfirmDialog(_Instance.getFrame(),
					_Instance.getTitle()+" is running. \n\nDo you want to dispose the current one and open a new one?",
					"Traffic Map Setup Wizard Warning", JOptionPane.OK_CANCEL_OPTION, JOptionPane.ERROR_MESSAGE);
			if (option == JOptionPane.YES_OPTION) {
				_Instance.dispose();
				_Instance = null;
				try {
					_Instance = new TESetupWizard(parent);
				} catch(Exception e) {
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
	
	public TESetupWizardController getController() {
		return controller;
	}

	public void setCursor(boolean busy) {
		setCursor( Cursor.getPredefinedCursor(busy ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR) );
	}

	public JFrame getFrame() {
		return parent;
	}
	
	public void dispose() {
		// Controller cleanup is handed to a worker that is started before the window is disposed.
		AbstractWorker worker = new AbstractWorker() {
			public Object construct() {
				getController().clear();
				return null;
			}

			public void finished() {
			}
		};
		worker.start();

		// The shared reference is cleared only if it still points to this wizard, so disposing an
		// older instance leaves a newer one in place.
		if (this == getInstance())
			_Instance = null;
		super.dispose();
	}

	public void startModule() {
		AbstractWorker worker = new AbstractWorker() {
			ProgressWindow progressWindow = null;

			public Object construct() {
				progressWindow = new ProgressWindow(TESetupWizard.this.getFrame(), "Traffic Map Setup Wizard", 
						"Preload Traffic Enginnering related data");
				// The progress window gets a maximum of 20 before preloadData reports into it.
				progressWindow.setMaximum(20);
				
				return TESetupWizard.this.controller.preloadData(progressWindow);		
			}
					
			public void finished() {
				Object retObj = getValue();
				// preloadData returns its error as a value; an Exception means the wizard is
				// disposed without being shown.
				if (retObj instanceof Exception) {
					Exception loadError = (Exception)retObj;
					_Logger.warn("Got exception from preloading data:", loadError);
					JOptionPane.showMessageDialog(getFrame(), 
							loadError.getMessage()+ "\nTraffic Map Setup cannot continue.", 
							"Error Traffic Map Setup Wizard", JOptionPane.ERROR_MESSAGE);
					TESetupWizard.this.dispose();
				} else {
					// Steps are added only after a successful preload. The first step then gets
					// its "Step n of m" title before the window is shown.
					addWizardSteps();
					TESetupWizard.this.updateStepTitle(true);
					first();
					setVisible(true);
				}
			}
		}; 
		worker.start();
	}
	
	/**
	 * Builds the "Step n of m" prefix for the current step when isFirst is true, otherwise for the
	 * next step. For example, with index 1, isFirst false and 3 panels, the next step's title
	 * becomes "Step 2 of 3 " plus its title. The steps shown return a constant from getTitle, so
	 * repeated calls do not stack prefixes.
	 */
	public void updateStepTitle(boolean isFirst) {
		int currStep = getCurrentCardIndex();
		int step = isFirst ? currStep : currStep+1;
		int totalSteps = getPanelCount();
		WizardPanel stepPanel = isFirst ? getCurrent() : getNext();
		if (stepPanel != null) {
			StringBuffer sb = new StringBuffer();
			sb.append("Step ");
			sb.append(String.valueOf(step));
			sb.append(" of ");
			sb.append(String.valueOf(totalSteps));
			sb.append(" ");
			sb.append(stepPanel.getTitle());
			stepPanel.setTitle(sb.toString());
			stepPanel.revalidate();
		}
	}
	
	protected TESetupWizard(JFrame parent) {
		super(parent);
		this.parent = parent;
		initialize();
		// The controller is created after initialize and receives this wizard.
		controller = new TESetupWizardController(this);
	}
	
	protected void initialize() {
		setSize(Default_Wizard_Size);		
        setTitle(Wizard_Title + ClientController.getInstance().getDialogFabricTitlePostfix());
        setLocationRelativeTo(getParent());
        // Closing the window does nothing by itself; the listener below routes it to the current
        // step's doCancel, which may ask the user to confirm.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        
		addWindowListener(new WindowAdapter() {
            /**
             * Closing the window cancels the current step
             */   
            public void windowClosing(WindowEvent e) {
				try {
					getInstance().getCurrent().doCancel();
				} catch(Exception ex) {
					_Logger.error(ex.getMessage());
				}
            }
		});
	}
	
	protected void addWizardSteps() {
		TEDeviceSelectionStep step1 = new TEDeviceSelectionStep();
		// Each step starts with its data marked invalid.
		step1.setDataValid(false);
		addPanel(Card_Step1,step1);
		NPVTrafficEngStep step2 = new NPVTrafficEngStep(this);
		step2.setDataValid(false);
		addPanel(Card_Step2,step2);
		TECompleteStep step3 = new TECompleteStep(this);
		step3.setDataValid(false);
		addPanel(Card_Step3,step3);
	}
	
}
