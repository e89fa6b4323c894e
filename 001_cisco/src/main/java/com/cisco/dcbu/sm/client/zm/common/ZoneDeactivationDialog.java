/*
 * Asks the user to confirm deactivation of a VSAN's enforced zone set or, when no VSAN is given,
 * the IVR zone set, and then runs it through an SmZoneAction. The dialog is passed to that action
 * as its status target, so the action reports progress through setStatus, errors through
 * handleError and completion through actionFinished. The OK or Continue button builds the ZoneSet
 * and starts the action. Closing the dialog stops polling. When IVR wizard data is supplied, a
 * successful run opens the zone member wizard and then disposes the dialog.
 */
package com.cisco.dcbu.sm.client.zm.common;

import com.cisco.dcbu.lib.mds.zm.StatusIf;
import com.cisco.dcbu.lib.mds.zm.ZoneAction;
import com.cisco.dcbu.lib.mds.zm.ZoneSet;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.KTextField;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.zm.zonewizard.ZoneMemWizard;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * De-activate zone set.
 *
 */
public class ZoneDeactivationDialog extends JDialog implements ActionListener,
	StatusIf
{
	/**
	 * Set only by the first constructor from the server property; when it is null or blank, no
	 * confirmation field is shown and OK does no string check.
	 */
	String deactivateConfirm;
	private JLabel _status;
	private JButton[] _buttons;
	private Vsan _vsan;
	private ZoneAction _zoneAction;
	private Switch _sw;
	private Object[] _ivrWizardData;
	/**
	 * _failed and _stopped are cleared on each OK; actionFinished continues only when both are
	 * still false.
	 */
	private boolean _failed;
	private boolean _stopped;
	private KTextField confirmFld;

	/**
	 * create dialog
	 * @param parent
	 * @param vsan
	 */
	public ZoneDeactivationDialog(JFrame parent, Vsan vsan, Switch sw,
		ArrayList ivrSwLst, int regionId) throws SnmpException
	{
		super(parent);

		boolean needDeactLbl;

		try
		{
			// Any error while reading the property leaves the value null, which turns the
			// confirmation step off.
			deactivateConfirm =
				ClientController.getInstance().assertSession()
					.getServerProperty("deactivate.confirm");
		}
		catch(Exception ex)
		{
			// ignore
		}

		needDeactLbl = (deactivateConfirm != null &&
			deactivateConfirm.trim().length() > 0);

		// The label count covers the VSAN case (1 line) or the IVR case (2 lines), plus one for
		// the prompt: a VSAN with a confirmation string gives 2 labels, IVR with one gives 3.
		String[] labels = new String[(vsan != null ? 1 : 2) +
			(needDeactLbl ? 1 : 0)];

		if(vsan != null)
		{
			labels[0] = "Deactivate " + vsan + "/" +
				vsan.getEnforcedZoneSetName() +
				"? This will isolate all VSAN members.";

			if(needDeactLbl)
				labels[1] = "Please Type '" +
					deactivateConfirm.trim() + "' to confirm.";
		}
		else
		{
			labels[0] = "Deactivate IVR Zoneset? This will isolate " +
				"all VSAN members.";
			labels[1] = " IVR zonesets on all IVR enabled " +
				"switches will be deactivated.";

			if(needDeactLbl)
				labels[2] = "Please Type '" +
					deactivateConfirm.trim() + "' to confirm.";
		}

		buildDialog(parent, vsan, sw, "Deactivate" + (vsan == null ? " IVR " :
			" Zoneset") + ClientController.getInstance().
			getDialogFabricTitlePostfix(), labels, ivrSwLst, regionId);
	}

	/**
	 * create dialog
	 * @param parent
	 * @param vsan
	 * @param sw
	 */
	public ZoneDeactivationDialog(JFrame parent, Vsan vsan, Switch sw,
		String[] msg, Object[] ivrWizardData, ArrayList ivrSwLst, int
		regionId) throws SnmpException
	{
		// This constructor leaves deactivateConfirm null, so the caller's message lines are shown
		// without a confirmation field.
		super(parent);
		_ivrWizardData = ivrWizardData;
		buildDialog(parent, vsan, sw, "Deactivate" + (vsan == null ? " IVR " :
			" Zoneset") + ClientController.getInstance().
			getDialogFabricTitlePostfix(), msg, ivrSwLst, regionId);
	}

	/**
	 * create dialog
	 * @param parent
	 * @param vsan
	 * @param sw
	 * @param title
	 * @param msg
	 */
	private void buildDialog(JFrame parent, Vsan vsan, Switch sw, String
		title, String[] msg, ArrayList ivrSwLst, int regionId) throws
		SnmpException
	{
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// The action is created before anything else uses _zoneAction; setVisible(false) and
		// actionPerformed both rely on it.
		_zoneAction = new SmZoneAction(this, ivrSwLst, regionId);
		((SmZoneAction)_zoneAction).setVsanSwitch(sw, vsan);
		setTitle(title);
		_vsan = vsan;
		_sw = sw;

		JLabel[] labels = DialogUtil.buildLabels(msg);

		for(int i = 0; i < labels.length; i++)
			labels[i].setHorizontalAlignment(JLabel.LEFT);

		JComponent[] values = new JComponent[labels.length];
		JPanel pnl = DialogUtil.buildPanel(values, labels);
		JPanel pnl1 = new JPanel(new BorderLayout());

		pnl1.add("Center", pnl);
		confirmFld = new KTextField(20);

		// The text field is always created but only added to the layout when a confirmation string
		// exists, so actionPerformed can read it either way.
		if(deactivateConfirm != null && deactivateConfirm.trim().length() > 0)
			pnl1.add("South", confirmFld);

		JPanel mainPnl = new JPanel(new BorderLayout());

		mainPnl.add("Center", pnl1);

		String[] btnLbl = new String[] {(_ivrWizardData != null ?
			"Continue" : "OK"), "Cancel"};

		_buttons = DialogUtil.buildButtons(btnLbl, this);
		// The first button is given command "O" whether it reads "OK" or "Continue", so both reach
		// the same case in actionPerformed.
		_buttons[0].setActionCommand("O");
		_status = new JLabel();

		JPanel lowerPnl = DialogUtil.buildStatusPanel(_buttons, _status);

		_status.setFont((Font) UIManager.getDefaults().get("Table.font"));
		_status.setBorder(null);
		lowerPnl.add("South", _status);
		mainPnl.add("South", lowerPnl);
		DialogUtil.buildDialog(this, parent, mainPnl, lowerPnl);
		// The extra 15 pixels of height make room for the status label added to the lower panel.
		setSize(getWidth(), getHeight() + 15);
		getRootPane().setDefaultButton(_buttons[0]);
		setResizable(true);
	}

	/**
	 * action listener
	 * @param e
	 */
	public void actionPerformed(ActionEvent e)
	{
		try
		{
			char cmd = e.getActionCommand().charAt(0);

			switch (cmd)
			{
				case 'O':

					// Typed text and the expected string are both trimmed before an exact,
					// case-sensitive comparison; a mismatch stops here with an error message.
					if(deactivateConfirm != null &&
						deactivateConfirm.trim().length() > 0 &&
						!confirmFld.getText().trim().equals(
							deactivateConfirm.trim()))
					{
						Util.errorMessage(this, "Invalid confirmation string.");
						return;
					}

					_status.setText(" ");
					_stopped = _failed = false;

					// VSAN mode uses the VSAN id and its enforced zone set name; IVR mode uses id
					// -1 and the IVR enforced name for the action's region, which reads _sw, so
					// the IVR path needs a switch.
					ZoneSet zs =
						new ZoneSet((_vsan != null ? (int)_vsan.getId() : -1),
							-1, (_vsan == null ? _sw.getFabric().
							getIvrEnforcedZoneSetName(_zoneAction.
							getIvrRegionID()) : _vsan.
							getEnforcedZoneSetName()), null, -1L);

					// Revalidate the zoning mode before deactivating
					_zoneAction.refreshZoningMode();
					_zoneAction.activateAction(zs, false, false, null, false);
					// OK stays disabled while the action runs and only handleError turns it back
					// on; the second button becomes "Close", which still starts with 'C'.
					_buttons[0].setEnabled(false);
					_buttons[1].setText("Close");

					break;

				case 'C':
					dispose();
					break;
			}
		}
		catch(Exception ex) {}
	}

	/**
	 * stop show or hide
	 */
	public void setVisible(boolean b)
	{
		// Hiding the dialog stops the action's polling and marks it stopped, so a later
		// actionFinished does not open the wizard.
		if(!b)
		{
			_zoneAction.stopPolling();
			_stopped = true;
		}

		super.setVisible(b);
	}

	/**
	 * set status from zone action
	 */
	public void setStatus(String status)
	{
		_status.setText(status);
	}

	/**
	 * method called by zone/ivr zone action on error
	 */
	public void handleError(Exception[] ex)
	{
		// OK is turned back on after an error so the user can try again.
		Util.errorMessage(this, SmZoneUtil.buildErrorMessage(ex).toString());
		_failed = true;
		_buttons[0].setEnabled(true);
	}

	/**
	 * method called by zone/ivr zone action on execution complete
	 */
	public void actionFinished()
	{
		try
		{
			// With no wizard data, a successful run leaves the dialog open showing its final
			// status.
			if(!_failed)
				if(!_stopped)
				{
					if(_ivrWizardData != null)
					{
						ZoneMemWizard.runWizard(_ivrWizardData);
						// The dispose is queued on the event thread so that it runs after the
						// wizard call has returned.
						SwingUtilities.invokeLater(new Runnable()
							{
								public void run()
								{
									dispose();
								}
							});
					}
				}
		}
		catch(Exception ex)
		{
			Util.errorMessage(this, ex.getMessage());
		}
	}

	/**
	 * Runnable that closes this dialog and then reports success with the zone set name.
	 */
	class DeactivationSuccess implements Runnable
	{
		ZoneDeactivationDialog _dialog;
		String _zonesetName;
		String _title;

		DeactivationSuccess(ZoneDeactivationDialog dlg)
		{
			_dialog = dlg;
			// The name is taken when the object is built; the IVR case uses fixed text.
			_zonesetName = (_vsan != null ? _vsan.getEnforcedZoneSetName() :
				"IVR zoneset.");
			_title = "Deactivate" + ClientController.getInstance().
				getDialogFabricTitlePostfix();
		}

		public void run()
		{
			dispose();

			// The garbage collection request is queued and runs later on the event thread, after
			// the success message box this method opens.
			SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						System.gc();
					}
				});

			JOptionPane.showMessageDialog(_dialog,
				"Successfully deactivated " + _zonesetName, _title,
				JOptionPane.INFORMATION_MESSAGE);
		}
	}

}
