/*
 * Second CallHome wizard page, which collects contact details: four required fields and three
 * optional ids. Each text field is placed in the wizard model under its own key, so other parts of
 * the wizard read the live field. Next is blocked until every required field has non-blank text.
 * After that, panel 2 of the wizard is updated and the page advances.
 */
package com.cisco.dcbu.sm.client.cfs.callhome;

import com.cisco.dcbu.lib.ui.DialogSeparator;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.sm.client.cfs.CfsConfigWizard;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The contact info panel for CallHome wizard
 */
public class CallHomeContactInfoPanel extends WizardPanel
{

	/**
	 * Parallel to the values array built in the constructor. The null entries at indexes 0 and 5
	 * are where separators go instead of labels.
	 */
	protected static final String names[] = { null, "Contact:", "Phone Number:", "Email Address:",
			"Street Address:", null, "Customer Id:", "Contract Id:", "Site Id:" };

	protected JComponent _labels[];

	protected JTextField _contactTf;
	protected JTextField _phoneNumTf;
	protected JTextField _emailAddrTf;
	protected JTextField _streetAddrTf;

	protected JTextField _custIdTf;
	protected JTextField _contractIdTf;
	protected JTextField _siteIdTf;
	
	public static final String WARN_TEXT = "Please input parameter: ";

	public CallHomeContactInfoPanel(JWizard wizard)
	{
		super("2 of 3: Contact Information", "Specify CallHome general contact information.",
				wizard, CfsConfigWizard._Image);

		// The model holds the JTextField objects themselves, not their text.
		setModelValue("SYS_CONTACT", _contactTf = new JTextField(30));
		setModelValue("PHONE_NUMBER", _phoneNumTf = new JTextField(30));
		setModelValue("CONTACT_EMAIL", _emailAddrTf = new JTextField(30));
		setModelValue("STREET_ADDR", _streetAddrTf = new JTextField(30));
		setModelValue("CUSTOMER_ID", _custIdTf = new JTextField(30));
		setModelValue("CONTRACT_ID", _contractIdTf = new JTextField(30));
		setModelValue("SITE_ID", _siteIdTf = new JTextField(30));

		// The required fields start empty so they must be entered. The optional ids start empty.
		_contactTf.setText("");
		_phoneNumTf.setText("");
		_emailAddrTf.setText("");
		_streetAddrTf.setText("");

		// labels
		_labels = DialogUtil.buildLabels(names);
		JComponent values[] = new JComponent[_labels.length];
		values[0] = new DialogSeparator();
		values[1] = _contactTf;
		values[2] = _phoneNumTf;
		values[3] = _emailAddrTf;
		values[4] = _streetAddrTf;

		values[5] = new DialogSeparator("Optional");
		values[6] = _custIdTf;
		values[7] = _contractIdTf;
		values[8] = _siteIdTf;

		JPanel pnlAll = new JPanel(new BorderLayout());
		pnlAll.add(DialogUtil.buildPanel(_labels, values), BorderLayout.CENTER);

		add(pnlAll, BorderLayout.CENTER);
	}

	@Override
	public void doNext()
	{
		String msg = validateData();
		if (msg.length() > 0)
		{
			Util.errorMessage(getWizard(), msg);
			return;
		}

		((CallHomeWizard) getWizard()).updatePanel(2);

		super.doNext();

		// set the finish button text here
		getWizard().getNavigator().setFinishButton("Finish");
	}

	/**
	 * Checks the required fields in display order and reports only the first one that is empty
	 * after trimming. For example, a filled contact and a phone of spaces give "Please input
	 * parameter: Phone Number". Returns an empty string when all four are present.
	 */
	private String validateData()
	{
		String msg = "";
		if (_contactTf.getText().trim().length() == 0)
			msg = WARN_TEXT + "Contact";
		else if (_phoneNumTf.getText().trim().length() == 0)
			msg = WARN_TEXT + "Phone Number";
		else if (_emailAddrTf.getText().trim().length() == 0)
			msg = WARN_TEXT + "Email Address";
		else if (_streetAddrTf.getText().trim().length() == 0)
			msg = WARN_TEXT + "Street Address";
		return msg;
	}
}
