/*
 * Drives the last step of the CallHome wizard. When shown, it reads the master switch's email
 * settings into four text fields. On Finish it checks the fields, then sends the previous panel's
 * contact values together with the email and SMTP settings in one SNMP set, moves to the status
 * panel and starts a CFS commit. The master switch is read from the wizard model on each use and
 * cached in _masterPeer, which the status messages print. The end of the commit comes back through
 * actionFinished, and dispose stops the committer's polling.
 */
package com.cisco.dcbu.sm.client.cfs.callhome;

import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.sm.client.cfs.CfsClientActionCommiter;
import com.cisco.dcbu.sm.client.cfs.CfsConfigWizard;
import com.cisco.dcbu.sm.client.cfs.CfsSwitchPeer;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The email setup panel for CallHome wizard. Finish writes the contact information of the
 * previous panel and the email settings of this one to the master switch and commits them
 * through CFS; the status panel that follows shows the progress.
 */
public class CallHomeEmailSetupPanel extends WizardPanel
{
	/**
	 * Field labels; their order must match the text fields passed to DialogUtil.buildPanel and the
	 * order of EMAIL_VARS.
	 */
	protected static final String names[] = { "From:", "Reply To:", "SMTP Server:", "SMTP Port:" };

	/** The email settings, in the order of the fields. */
	static final String EMAIL_VARS[] = { "callHomeEmailFrom", "callHomeEmailReplyTo",
			"callHomeSmtpServerAddr", "callHomeSmtpServerPort" };

	/** The contact information of the previous panel: wizard model key and MIB name. */
	static final String CONTACT_VARS[][] = {
			{ CallHomeWizard.STR_SYS_CONTACT, "sysContact" },
			{ CallHomeWizard.STR_PHONE_NUMBER, "sysContactPhoneNumber" },
			{ CallHomeWizard.STR_CONTACT_EMAIL, "sysContactEmailAddress" },
			{ CallHomeWizard.STR_STREET_ADDR, "sysStreetAddress" },
			{ CallHomeWizard.STR_CUSTOMER_ID, "callHomeCustomerId" },
			{ CallHomeWizard.STR_CONTRACT_ID, "callHomeContractId" },
			{ CallHomeWizard.STR_SITE_ID, "callHomeSiteId" } };

	public static final String WARN_TEXT = "Please input parameter: ";

	protected JTextField _fromTf;
	protected JTextField _replyToTf;
	protected JTextField _smtpServerTf;
	protected JTextField _smtpPortTf;

	private SnmpPeer _masterPeer;
	private CfsClientActionCommiter _cfsCommitter;

	public CallHomeEmailSetupPanel(JWizard wizard)
	{
		super("3 of 3: Email Setup", "Specify the CallHome email addresses and SMTP server.",
				wizard, CfsConfigWizard._Image);

		_fromTf = new JTextField(30);
		_replyToTf = new JTextField(30);
		_smtpServerTf = new JTextField(30);
		_smtpPortTf = new JTextField(30);
		// The port field starts at 25 until updatePanel replaces it with the switch's value.
		_smtpPortTf.setText("25");

		JComponent values[] = new JComponent[] { _fromTf, _replyToTf, _smtpServerTf, _smtpPortTf };

		JPanel pnlAll = new JPanel(new BorderLayout());
		pnlAll.add(DialogUtil.buildPanel(DialogUtil.buildLabels(names), values), BorderLayout.CENTER);

		add(pnlAll, BorderLayout.CENTER);
	}

	/**
	 * Reads the current email settings of the master switch into the fields.
	 */
	public void updatePanel()
	{
		try
		{
			_masterPeer = getMasterPeer();
			VarBindList vbl = new VarBindList();
			CallHomeWizard.appendReadFromVbl(vbl, true);
			// The wizard helper's varbinds are set before the get below, so if this set fails the
			// read is skipped and only the SNMP error reaches the status line.
			SnmpFetch.set(_masterPeer, vbl);

			vbl.clear();
			// The address type is added first, so the response holds the address type at 0, From
			// at 1, Reply To at 2, the server address at 3 and the port at 4, the indexes used
			// below.
			vbl.add(MibNode.get("callHomeSmtpServerAddrType").getOid(), 0);
			for (String var : EMAIL_VARS)
				vbl.add(MibNode.get(var).getOid(), 0);
			VarBindList response = SnmpFetch.get(_masterPeer, vbl).getVariables();

			_fromTf.setText(response.stringValue(1));
			_replyToTf.setText(response.stringValue(2));
			int addrType = response.intValue(0);
			byte[] addr = response.byteValue(3);
			// Raw bytes are shown as an IP address only when type and length agree, type 1 with 4
			// bytes or type 2 with 16; any other pair, such as type 1 with 9 bytes, is shown as
			// text.
			_smtpServerTf.setText(addr == null ? ""
					: (addrType == 1 && addr.length == 4) || (addrType == 2 && addr.length == 16)
							? SnmpIpAddress.toString(addr) : new String(addr));
			_smtpPortTf.setText(String.valueOf(response.intValue(4)));
			getWizard().setStatus(" ");
		}
		catch (SnmpException ex)
		{
			getWizard().setStatus(ex.getMessage());
		}
	}

	@Override
	public void doFinish()
	{
		// An empty message means every field passed; otherwise the error is shown and nothing is
		// sent.
		String msg = validateData();
		if (msg.length() > 0)
		{
			Util.errorMessage(getWizard(), msg);
			return;
		}

		// Next and Back stay disabled until actionFinished or actionFailed, so the user cannot
		// move between panels while the set and commit run.
		getWizard().getNavigator().getNextBtn().setEnabled(false);
		getWizard().getNavigator().getBackBtn().setEnabled(false);
		((CallHomeWizard) getWizard()).setCursor(true);

		try
		{
			_masterPeer = getMasterPeer();
			VarBindList vbl = new VarBindList();
			for (String[] contact : CONTACT_VARS)
			{
				// Contact fields left blank are left out of the set, so only filled fields are
				// written to the switch.
				String text = ((JTextField) getModelValue(contact[0])).getText().trim();
				if (text.length() > 0)
					vbl.add(MibNode.get(contact[1]).getOid(), 0, new SnmpString(text, true));
			}
			vbl.add(MibNode.get("callHomeEmailFrom").getOid(), 0, new SnmpString(_fromTf.getText().trim(), true));
			vbl.add(MibNode.get("callHomeEmailReplyTo").getOid(), 0, new SnmpString(_replyToTf.getText().trim(), true));

			String server = _smtpServerTf.getText().trim();
			int addrType;
			SnmpString addr;
			try
			{
				// Server text that parses as an address is sent as bytes, with type 2 for 16 bytes
				// and 1 for any other length; text that does not parse, such as a host name, is
				// sent as a string with type 16.
				byte[] ip = SnmpIpAddress.parse(server);
				addrType = ip.length == 16 ? 2 : 1;
				addr = new SnmpString(ip);
			}
			catch (Exception ex)
			{
				addrType = 16;
				addr = new SnmpString(server, true);
			}
			vbl.add(MibNode.get("callHomeSmtpServerAddrType").getOid(), 0, new SnmpInt(addrType));
			vbl.add(MibNode.get("callHomeSmtpServerAddr").getOid(), 0, addr);
			vbl.add(MibNode.get("callHomeSmtpServerPort").getOid(), 0,
					new SnmpUnsignedInt(Long.parseLong(_smtpPortTf.getText().trim())));
			// callHomeEnable goes out with the value 1 in the same set as the settings, so
			// finishing always writes it.
			vbl.add(MibNode.get("callHomeEnable").getOid(), 0, new SnmpInt(1));

			CallHomeWizard.appendReadFromVbl(vbl, false);
			SnmpFetch.set(_masterPeer, vbl);

			// next() must come before display so that the current panel is the status panel and
			// the messages land there rather than in the wizard status line.
			getWizard().next();
			display(_masterPeer + ": CallHome settings sent, committing.");

			ArrayList swList = new ArrayList();
			swList.add(_masterPeer);
			// The commit covers only the master switch; the committer reports its end through
			// actionFinished.
			_cfsCommitter = new CfsClientActionCommiter(swList, (CallHomeWizard) getWizard(),
					CallHomeWizard.CALLHOME_INDEX, 4, "Commit CallHome configuration");
			_cfsCommitter.startAction();
		}
		catch (SnmpException ex)
		{
			actionFailed(ex);
		}
		catch (NumberFormatException ex)
		{
			actionFailed(ex);
		}
	}

	/**
	 * Called through the status panel when the CFS commit has finished.
	 */
	@Override
	public void actionFinished(final boolean success)
	{
		((CallHomeWizard) getWizard()).setCursor(false);
		// Only Next is re-enabled here; Back stays disabled once a commit has run.
		display(success ? "CallHome configuration committed." : "CallHome configuration failed.");
		getWizard().getNavigator().getNextBtn().setEnabled(true);
	}

	/**
	 * Asks the master switch to send a CallHome test message.
	 */
	public void testCallHome()
	{
		try
		{
			MibEnum[] actions = MibNode.get("callHomeAlertAction").getEnums();
			// -1 means no test action was found; if several labels contain test, the last one in
			// the enum list wins.
			int test = -1;
			for (int i = 0; actions != null && i < actions.length; i++)
			{
				if (actions[i].getLabel().toLowerCase().contains("test"))
					test = actions[i].getValue();
			}
			if (test == -1)
				throw new SnmpException("No CallHome test action is known.");

			VarBindList vbl = new VarBindList();
			vbl.add(MibNode.get("callHomeAlertAction").getOid(), 0, new SnmpInt(test));
			SnmpFetch.set(getMasterPeer(), vbl);
			// _masterPeer is current here because getMasterPeer ran as an argument of the set call
			// above.
			display(_masterPeer + ": CallHome test message requested.");
		}
		catch (SnmpException ex)
		{
			Util.errorMessage(getWizard(), ex);
		}
	}

	@Override
	public void dispose()
	{
		// The committer exists only after doFinish has started a commit, so the null check covers
		// a panel closed before Finish.
		if (_cfsCommitter != null)
			_cfsCommitter.stopPolling();
		super.dispose();
	}

	private SnmpPeer getMasterPeer()
	{
		// Read again from the wizard model on each call, so a master switch changed on an earlier
		// panel is picked up.
		_masterPeer = ((CfsSwitchPeer) getModelValue(CfsConfigWizard.CFS_MASTER_SWITCH))._peer;
		return _masterPeer;
	}

	private void actionFailed(Exception ex)
	{
		((CallHomeWizard) getWizard()).setCursor(false);
		getWizard().getNavigator().getNextBtn().setEnabled(true);
		// Unlike actionFinished, a failure before the commit re-enables Back too, so the user can
		// correct earlier panels.
		getWizard().getNavigator().getBackBtn().setEnabled(true);
		Util.errorMessage(getWizard(), ex);
	}

	private void display(String text)
	{
		// Before next() has moved on, the current panel is this one, so messages go to the wizard
		// status line.
		if (getWizard().getCurrent() instanceof CallHomeStatusPanel)
			((CallHomeStatusPanel) getWizard().getCurrent()).display(text);
		else
			getWizard().setStatus(text);
	}

	private String validateData()
	{
		String msg = "";
		if (_fromTf.getText().trim().length() == 0)
			msg = WARN_TEXT + "From";
		else if (_replyToTf.getText().trim().length() == 0)
			msg = WARN_TEXT + "Reply To";
		else if (_smtpServerTf.getText().trim().length() == 0)
			msg = WARN_TEXT + "SMTP Server";
		else if (!_smtpPortTf.getText().trim().matches("\\d{1,5}"))
			msg = WARN_TEXT + "SMTP Port";
		return msg;
	}
}
