package com.cisco.dcbu.sm.client.zm.merge;

import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.util.Arrays;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * This dialog launches the zone merge wizard.
 *
 */
public class ZMergeDialog {
	private String _home = null;
	private JWizard wizard = null;

	/**
	 * Constructs the zone merge wizard dialog.
	 * 
	 * @param home working directory of the wizard
	 * @param parent parent frame
	 */
	public ZMergeDialog(String home, JFrame parent) {
		_home = home;

		// loadDialog returns null when there are no VSANs, and then no wizard is kept.
		wizard = loadDialog(parent);
		if (wizard != null) {
			wizard.setSize(700, 500);
			wizard.setLocationRelativeTo(parent);
		}
	}

	/**
	 * Shows up dialog.
	 */
	public void showDialog() {
		if (wizard != null) {
			wizard.first();
			wizard.setVisible(true);
		}
	}

	/**
	 * Load dialog.
	 */
	private JWizard loadDialog(JFrame parent) {
		wizard = new JWizard(parent);
		String title = "Zone Merge";

		// The fabric postfix is added only when there is a parent frame; main passes null.
		if (parent != null) {
			title += ClientController.getInstance()
					.getDialogFabricTitlePostfix();
		}

		wizard.setTitle(title);
		Vsan[] vsans = null;
		ClientController controller = ClientController
				.getInstance();
		Fabric fabric = controller.getFabric();

		if (fabric != null) {
			vsans = fabric.getVsans();

			if (vsans != null) {
				// Sorted so that the switch selection step lists the VSANs in order; Vsan must be
				// Comparable or this throws.
				Arrays.sort(vsans);
			}
		}

		// With no fabric or no VSANs, no panels are added.
		if ((fabric == null) || (vsans == null) || (vsans.length == 0)) {
			JOptionPane.showMessageDialog(parent,
					"There are no VSANs in the current fabric.");
			return null;
		}

		WizardPanel selectSwitch = new ZSelectSwitch(_home, vsans);
		WizardPanel mergeReport = new ZMergeReport(_home);
		WizardPanel stage = new ZStageZoneset(_home);
		WizardPanel exec = new ZExecutePanel(_home);
		// The keys "0" to "3" set the step order; ZExecutePanel is titled Step 4 of 4.
		wizard.addPanel("0", selectSwitch);
		wizard.addPanel("1", mergeReport);
		wizard.addPanel("2", stage);
		wizard.addPanel("3", exec);
		// The panels are also stored in the wizard model, so they can be looked up by these keys.
		wizard.setModelValue("ZSelectSwitch", selectSwitch);
		wizard.setModelValue("ZMergeReport", mergeReport);
		wizard.setModelValue("ZStageZoneset", stage);
		wizard.setModelValue("ZExecutePanel", exec);
		wizard.first();

		return wizard;
	}

	/**
	 * Launches the zone merge wizard standalone.
	 */
	public static void main(String[] args) {
		// A standalone run uses the user's home directory as the working directory and has no
		// parent, so no fabric postfix is added.
		ZMergeDialog app = new ZMergeDialog(System.getProperty("user.home"),
											null);
		app.showDialog();
	}
}
