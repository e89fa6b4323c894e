/*
 * Dialog that shows a secure-erase job's log as read-only wrapped text with a Close button. The
 * constructor builds the dialog and starts a background thread that fetches the log from
 * SecureEraseManager and fills the text area. Errors from either step are shown to the user and
 * logged only when SNMP tracing is on.
 */
package com.cisco.dcbu.sm.client.se;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.common.model.se.SEJob;
import com.cisco.dcbu.sm.common.rif.SEException;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The dialog is the listener of its only button, so any action event disposes it.
 */
public class SEStatusJobLog extends JDialog implements ActionListener {
	SEJob _job;
	JTextArea _log;
	JButton[] _buttons;
	final static int WHEN = 0, DATE = 1;

	public SEStatusJobLog(SEJob job)
	{
		super(BrowserFrame.getInstance(), "Job Log - Secure Erase");
		_job = job;
		try
		{
			new JPanel(new BorderLayout());
			_log = new JTextArea();
			_log.setEditable(false);
			_log.setWrapStyleWord(true);
			_log.setLineWrap(true);
			_log.setFont(ChangedCellRenderer.getNormalFont());
			JScrollPane sp = new JScrollPane(_log);
			sp.setPreferredSize(new Dimension(500, 160));
			String[] buttons =
			{ "Close" };
			DialogUtil.buildDialog(this, BrowserFrame.getInstance(), sp, DialogUtil
					.buildButtons(buttons, this));
			this.setResizable(true);

			// The log is fetched after the dialog is built, so the dialog can appear while the
			// text is still loading.
			DisplayJobLogThread logThread = new DisplayJobLogThread();
			logThread.start();
		}
		catch (Exception ex)
		{
			Util.errorMessage(this, ex.getMessage());
			if (SnmpSession.isTrace())
			{
				DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
			}
		}
	}
	public void actionPerformed(ActionEvent e)
	{
		dispose();
	}

	class DisplayJobLogThread extends Thread {
		public DisplayJobLogThread()
		{
		}
		/**
		 * Shows the wait cursor over the text area only and resets it in finally, on success or
		 * failure; SEException messages are shown as plain text, other exceptions in full.
		 */
		public void run()
		{
			try
			{
				_log.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				_log.setText(SecureEraseManager.getInstance().getJobLog(_job));
			}
			catch (Exception ex)
			{
				if (ex instanceof SEException)
				{
					Util.errorMessage(_log, ((SEException)ex).getMessage());
				}
				else
				{
					Util.errorMessage(_log, ex);
				}
				if (SnmpSession.isTrace())
				{
					DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
				}
			}
			finally
			{
				_log.setCursor(Cursor.getDefaultCursor());
			}
		}
	}
}
