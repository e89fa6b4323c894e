/*
 * Third page of the tuner wizard. refresh writes a summary of the values that the earlier pages
 * stored in the wizard model into a read-only text area: each side's switch, port and VSAN, then
 * transfer size, read and write I/O, and the pattern file if its check box is selected. It then
 * runs the CLI command on a background thread, first for the initiator handler and then for the
 * target handler, and appends each output on the event thread.
 */
package com.cisco.dcbu.sm.client.sanexttuner;

import com.cisco.dcbu.lib.mds.CliCommandHandler;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.sm.client.model.Switch;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JCheckBox;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Output page of the tuner wizard: shows the ports and parameters chosen on the earlier pages and
 * the tuner N ports that each switch reports through its CLI session.
 */
public class SanExtTunerResultPanel extends SanExtTunerBasePanel
{
	private JTextArea _text;

	public SanExtTunerResultPanel(JWizard wizard)
	{
		super("3 of 3: Output", "Tuner settings and the N ports of both switches.", wizard,
				SanExtTunerWizard._Image);

		_text = new JTextArea("");
		_text.setEditable(false);
		JScrollPane spn = new JScrollPane(_text);
		spn.setPreferredSize(new Dimension(400, 300));
		add(spn, BorderLayout.CENTER);
	}

	/**
	 * Lists the chosen settings, then asks both switches for their tuner N ports on a thread of
	 * its own, so the CLI sessions do not hold up the page.
	 */
	@Override
	public boolean refresh()
	{
		StringBuilder sb = new StringBuilder();
		appendSide(sb, "Initiator", SanExtTunerWizard.INITIATOR_SW, SanExtTunerWizard.INIT_PORT,
				SanExtTunerWizard.INIT_VSAN);
		appendSide(sb, "Target", SanExtTunerWizard.TARGET_SW, SanExtTunerWizard.TARGET_PORT,
				SanExtTunerWizard.TARGET_VSAN);
		sb.append(SanExtTunerWizard.TRANSFER_SIZE).append(": ").append(fieldText(SanExtTunerWizard.TRANSFER_SIZE)).append('\n');
		sb.append(SanExtTunerWizard.READ_IO).append(": ").append(fieldText(SanExtTunerWizard.READ_IO)).append('\n');
		sb.append(SanExtTunerWizard.WRITE_IO).append(": ").append(fieldText(SanExtTunerWizard.WRITE_IO)).append('\n');
		JCheckBox usePattern = (JCheckBox) getModelValue(SanExtTunerWizard.USE_PATTERNFILE);
		if (usePattern != null && usePattern.isSelected())
			sb.append(SanExtTunerWizard.PATTERNFILE).append(": ").append(fieldText(SanExtTunerWizard.PATTERNFILE)).append('\n');
		_text.setText(sb.toString());

		// Read on the calling thread and captured as finals for the worker thread.
		final CliCommandHandler initiatorSmlCmd = (CliCommandHandler) getModelValue(SanExtTunerWizard.INIT_SMLHANDLE);
		final CliCommandHandler targetSmlCmd = (CliCommandHandler) getModelValue(SanExtTunerWizard.TARGET_SMLHANDLE);
		// Both commands run one after the other on this thread; each refresh starts a new thread.
		new Thread("SanExtTunerResult")
		{
			@Override
			public void run()
			{
				showNports("Initiator", initiatorSmlCmd);
				showNports("Target", targetSmlCmd);
			}
		}.start();

		return super.refresh();
	}

	private void appendSide(StringBuilder sb, String side, String swKey, String portKey, String vsanKey)
	{
		Switch sw = (Switch) getModelValue(swKey);
		// The port is stored as an array, and only its first element is shown.
		Object[] port = (Object[]) getModelValue(portKey);
		sb.append(side).append(" Switch: ").append(sw == null ? "" : sw.getName()).append('\n');
		sb.append(side).append(" Port: ").append(port == null ? "" : port[0]).append('\n');
		sb.append(side).append(" VSAN: ").append(getModelValue(vsanKey)).append('\n');
	}

	/**
	 * The model holds the field panels themselves, so their current text is read here; a missing
	 * field gives an empty value.
	 */
	private String fieldText(String key)
	{
		FieldPanel field = (FieldPanel) getModelValue(key);
		return field == null ? "" : field.getText();
	}

	private void showNports(String side, CliCommandHandler smlCmd)
	{
		// A side with no CLI handler adds no output.
		if (smlCmd == null)
			return;
		String out;
		try
		{
			out = smlCmd.executeCLICommandPromptError("show san-ext-tuner nports", (String) null, false);
		}
		catch (Exception ex)
		{
			// A failed command shows its exception message in place of the output.
			out = ex.getMessage();
		}
		final String text = "\n" + side + " N ports:\n" + (out == null ? "" : out) + "\n";
		// The text area is changed only on the Swing event thread, because this method runs on the
		// worker thread.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				_text.append(text);
			}
		});
	}
}
