/*
 * Base for the three Flex Attach wizards (pre-configuration, move, replace), only one of which is
 * open at a time through the static instance. The create factory builds the chosen subclass, whose
 * constructor runs init (where subclasses start loading) and then buildUI. Subclasses register
 * their background workers with addWorker so that dispose can interrupt them. isAllow filters the
 * switches the wizards work with.
 */
package com.cisco.dcbu.sm.client.fa.wizard;

import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.lib.ui.script.AbstractWorker;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public abstract class FAWizard extends JWizard {

	enum Type {
		PRECONFIG, MOVE, REPLACE
	};

	/**
	 * The one open wizard; create sets it and dispose clears it.
	 */
	protected static FAWizard instance = null;
	protected static String NUM_SWITCH_MISMATCH_ERR = "The number of NPV enabled switches retrieved is either zero or cannot be configured.";

	public static final Dimension SIZE = new Dimension(750, 600);
	public static final Logger logger = Logger.getLogger(FAWizard.class);
	
	public static final String STEP1 = "Step1";
	public static final String STEP2 = "Step2";
	public static final String STEP3 = "Step3";
	public static final String STEP4 = "Step4";
	/**
	 * Switches below this version fail isAllow.
	 */
	public static final SwitchVersion MINVER = new SwitchVersion("4.0(0)");
	protected List<AbstractWorker> workers = new ArrayList<AbstractWorker>();

	public static FAWizard getInstance() {
		return instance;
	}

	public static synchronized FAWizard createPreConfigWizard(JFrame frame)
			throws Exception {
		return create(Type.PRECONFIG, frame);
	}

	public static synchronized FAWizard createMoveWizard(JFrame frame) throws Exception {
		return create(Type.MOVE, frame);
	}

	public static synchronized FAWizard createReplaceWizard(JFrame frame)
			throws Exception {
		return create(Type.REPLACE, frame);
	}

	/**
	 * When a wizard is already open, any answer other than OK (value 0), including closing the
	 * dialog, returns the existing wizard; OK disposes it and builds the new one.
	 */
	private static FAWizard create(Type type, JFrame parent) throws Exception {
		if (instance != null) {
			int rc = JOptionPane.showConfirmDialog(instance.getParent(), "An instance of Flex Attach Wizard is running.\n\n" +
								  "Do you want to dispose the current wizard and open a new instance?", "Flex Attach Wizard Warning", 
								  JOptionPane.OK_CANCEL_OPTION, JOptionPane.ERROR_MESSAGE);
			if (rc != 0) {
				return instance;
			}
			instance.dispose();
		}

		try {
			if (Type.PRECONFIG.equals(type)) {
				instance = new FAPreConfigWizard(parent);
			} else if (Type.MOVE.equals(type)) {
				instance = new FAMoveWizard(parent);
			} else {
				instance = new FAReplaceWizard(parent);
			}
		} catch (Exception ex) {
			throw ex;
		}
		return instance;
	}

	/**
	 * init runs before buildUI and before any subclass field initializers.
	 */
	protected FAWizard(JFrame parent) {
		super(parent);
		init();
		buildUI();
	}

	protected abstract String getWizardName();

	protected abstract void addSteps();

	protected abstract void init();
	
	protected abstract boolean isRunningApply();
	protected abstract void setCancel(boolean cancel);
	
	protected void buildUI() {
		setSize(SIZE);
		setTitle(getWizardName() + ClientController.getInstance().getDialogFabricTitlePostfix());
		setLocationRelativeTo(getParent());
		// Closing the window does nothing directly; the listener below asks the current step to
		// cancel instead.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		
		// closing the window cancels the current step
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				try {
					FAWizard.getInstance().getCurrent().doCancel();
				} catch (Exception ex) {
					logger.error(ex.getMessage());
				}
			}
		});
	}
	
	protected boolean addWorker(AbstractWorker worker) {
		return workers.add(worker);
	}

	protected boolean removeWorker(AbstractWorker worker) {
		return workers.remove(worker);
	}

	/**
	 * Rejects N5K and unmanageable switches, then accepts those whose version compares at or above
	 * MINVER.
	 */
	public boolean isAllow(Switch sw) {
		if (sw.isN5K() || !sw.getSwitchBase().isManageable()) {
			return false;
		}

		SwitchVersion version = new SwitchVersion(sw.getVersion());
		return (version.compareTo(MINVER) >= 0 );
	}

	/**
	 * Clearing instance first lets a new wizard be created; each registered worker is interrupted
	 * so its finished handler can skip UI work.
	 */
	public void dispose() {
		instance = null;
		for (int i=0; i<workers.size(); i++) {
			AbstractWorker worker = workers.get(i);
			worker.interrupt();
		}
		super.dispose();
	}

   /**
    * Adds the panel to the card pane under name and inserts it at idx in the card list, instead of
    * appending it.
    */
   public void addPanel(Component panel, int idx, String name)
   {
      _pane.add(name, panel);
      _cards.insertElementAt(new Object[] { name, panel }, idx);
   }
   
    /**
     * The detail line is added only when the exception carries a message.
     */
    protected void showError(Exception ex, String NAME) {
        String errMsg = "Unable to load data.  " + NAME + " cannot continue.";
        if (ex.getMessage() != null) {
            errMsg += "\n\n" + ex.getMessage();
        }
        JOptionPane.showMessageDialog(getParent(), errMsg, NAME, JOptionPane.ERROR_MESSAGE);
    }
}
