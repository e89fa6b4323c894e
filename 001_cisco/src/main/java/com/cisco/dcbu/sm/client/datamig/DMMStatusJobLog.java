/*
 * Shows a job's log in a read-only dialog with word-wrapped text and fetches the log on a
 * background thread, so the dialog appears before the text arrives. The constructor builds the
 * scrolling text area and a Close button, then starts the inner thread. That thread asks the
 * client controller's server interface for the job's log and writes it into the shared text area.
 */
package com.cisco.dcbu.sm.client.datamig;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.common.model.ddm.DDMJob;
import com.cisco.dcbu.sm.common.rif.DDMServerRif;
import com.cisco.dcbu.sm.common.rif.DMMException;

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

public class DMMStatusJobLog extends JDialog implements ActionListener {
	/**
	 * The job whose log is requested; it is set before the fetch thread starts, and that thread
	 * reads it.
	 */
	DDMJob _job;
	JTextArea _log;
	JButton[] _buttons;
	
	static final int WHEN = 0;
	static final int DATE = 1;
	
	public DMMStatusJobLog(DDMJob job) {
		super(BrowserFrame.getInstance(), "Job Log - Data Mobility Manager");
		
		_job = job; //Save the job
		
		try {
			//Setup the results component
			JPanel panel = new JPanel(new BorderLayout());
			_log = new JTextArea();
			_log.setEditable(false);
			_log.setWrapStyleWord(true);
			_log.setLineWrap(true);
			_log.setFont(ChangedCellRenderer.getNormalFont());
			
			//Setup the log 
			JScrollPane sp = new JScrollPane(_log);
			// Word wrapping on the text area keeps long log lines inside this 500-pixel-wide view
			// instead of scrolling sideways.
			sp.setPreferredSize(new Dimension(500,160));
			
			//Add the button panel
			String[] buttons = {"Close"};
			DialogUtil.buildDialog(this, BrowserFrame.getInstance(), sp,DialogUtil.buildButtons(buttons, this));
			
			this.setResizable(true);
			
			//Setup the results thread
			DisplayJobLogThread logThread = new DisplayJobLogThread();
			// The thread is started last because it writes into _log, which must already exist.
			logThread.start();
		} catch (Exception ex) {
			// A failure while building the dialog is shown in an error box, and is also logged
			// with its stack trace when SNMP tracing is on.
			Util.errorMessage(this, ex.getMessage()); 
			if(SnmpSession.isTrace())
				DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
		}
	}
	
	public void actionPerformed(ActionEvent e) {
		// Close is the only button, so any action event closes the dialog.
		this.dispose();
	}
	
	class DisplayJobLogThread extends Thread{
		public void run(){
			try {
				// The wait cursor stays up during the remote call, and the finally block restores
				// it whether the fetch succeeds or fails.
				_log.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				//Get the log
				DDMServerRif ddmServerRif = ClientController.getInstance().getDDMServerRif();
				_log.setText(ddmServerRif.getJobLog(_job));
			} catch (Exception ex) {
				if(ex instanceof DMMException) //Get the real error message
					Util.errorMessage(_log, ((DMMException)ex).getMessage());
				else
					Util.errorMessage(_log, ex); 
					
				if(SnmpSession.isTrace())
					DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
			} finally {
				_log.setCursor(Cursor.getDefaultCursor());
			}
		}
	}
}
