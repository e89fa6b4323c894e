/*
 * Modal dialog that shows, for each fabric, its zone set name and the output of a status CLI
 * command run on that fabric. initialize builds one labelled text area for each fabric key of the
 * zone-set map and starts a GetStatusThread for each. That thread reconnects the fabric's command
 * handler, runs the command, and hands the output to ShowStatus on the Swing event thread. Refresh
 * Status starts a new thread for every stored text area, and Close or the window's close box
 * disposes the dialog. The three maps are looked up with the same fabric keys.
 */
package com.cisco.dcbu.sm.client.dmmsewizard;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.mds.CliCommandHandler;
import com.cisco.dcbu.lib.snmp.SnmpSession;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.sm.client.model.Fabric;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class ZoneCreationStatusDialog extends JDialog implements ActionListener {
private Map<Fabric, String> _fabricZoneSetName = null;
private Map<Fabric, String> _showStatusCmd = null;
private Map<Fabric, CliCommandHandler> _smlCmdHandlers = null;
/**
 * Filled by initialize with one entry per fabric; the refresh action iterates over these keys to
 * rerun each status query.
 */
private Map<Fabric, JTextArea> _statusTextArea = new HashMap<Fabric, JTextArea>();
private JWizard _wiz = null;

	public ZoneCreationStatusDialog(JWizard wiz, 
		Map<Fabric, String> fabricZoneSetName,
		Map<Fabric, String> showStatusCmd,
		Map<Fabric, CliCommandHandler> smlCmdHandlers) {
		
		super(wiz, "Zone Creation Status");

		setModal(true);

		_fabricZoneSetName = fabricZoneSetName;
		_showStatusCmd = showStatusCmd;
		_smlCmdHandlers = smlCmdHandlers;
		_wiz = wiz;
		
		setSize(700, 500);
		setResizable(true);
		
		setLocationRelativeTo(wiz);
			
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener
		(new WindowAdapter()
		 {
			public void windowClosing(WindowEvent e) { 
				dispose();
			}
		 }
		);		

		
		initialize();		
	}
	
	public void initialize() {
		JPanel multiplePanel = new JPanel();
		BorderLayout borderLayout = new BorderLayout();
		borderLayout.setVgap(5);
		multiplePanel.setLayout(borderLayout);
		multiplePanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		
		// One grid row per fabric stacks the fabric panels vertically inside the scroll pane; an
		// empty map gives zero rows, which GridLayout treats as no fixed row count.
		JPanel centerMultiPanel = new JPanel(new GridLayout(_fabricZoneSetName.size(), 1));
		JScrollPane sc = new JScrollPane(centerMultiPanel);
		
		// get the status
		for (Fabric fab: _fabricZoneSetName.keySet()) {
			BorderLayout nextBorderLayout = new BorderLayout();
			nextBorderLayout.setVgap(5);
			JPanel nextUpPanel = new JPanel(nextBorderLayout);
			nextUpPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));	
	    		String zoneSetName = _fabricZoneSetName.get(fab);		    		
	    		// For a fabric whose string form is F and a zone set named Z, the label reads
	    		// "F,Zone Set Name:Z".
	    		String fabricZoneLabelText = new String(fab + "," + "Zone Set Name:" + zoneSetName);
			

			nextUpPanel.add(BorderLayout.NORTH, new JLabel(fabricZoneLabelText, SwingConstants.LEFT));
			
			JPanel center = new JPanel(new BorderLayout());
			JTextArea zoneStatus = new JTextArea();
			// Placeholder shown until the worker thread posts the command output.
			zoneStatus.setText("Retrieving active zoneset for VSAN 1");
			zoneStatus.setEditable(false);
			zoneStatus.setWrapStyleWord(true);
			zoneStatus.setLineWrap(true);
			zoneStatus.setFont(ChangedCellRenderer.getNormalFont());
			JScrollPane sp = new JScrollPane(zoneStatus);
			sp.setPreferredSize(new Dimension(200, 80));
			
			center.add(BorderLayout.CENTER, sp);
			
			nextUpPanel.add(BorderLayout.CENTER, center);
			
			centerMultiPanel.add(nextUpPanel);
			
			// Stored so that Refresh Status can reach this same text area later.
			_statusTextArea.put(fab, zoneStatus);
			
			GetStatusThread gsThread = 
				new GetStatusThread(
					_smlCmdHandlers.get(fab), 
					_showStatusCmd.get(fab), 
					zoneStatus);
			// Each fabric gets its own thread, so the queries run in parallel and off the event
			// thread, and the dialog stays responsive.
			gsThread.start();
		}
		
		JPanel buttonPanel = new JPanel();
		JButton refreshStatusButton = new JButton("Refresh Status");
		refreshStatusButton.setActionCommand("R");
		refreshStatusButton.addActionListener(this);
		
		JButton closeButton = new JButton("Close");
		closeButton.setActionCommand("C");
		closeButton.addActionListener(this);
		
		buttonPanel.add(refreshStatusButton);
		buttonPanel.add(closeButton);

		multiplePanel.add(sc, BorderLayout.CENTER);
		multiplePanel.add(buttonPanel, BorderLayout.SOUTH);

		add(multiplePanel, BorderLayout.CENTER);
	}
	
	/**
	 * Runs on a GetStatusThread: it reconnects the handler, runs the command, and queues the
	 * output for the event thread. On any exception it shows the message against the wizard, and
	 * it logs the stack trace only when SNMP tracing is on.
	 */
	private void getStatus(CliCommandHandler smlCmd, String showStatusCmd, JTextArea result) {
		try {
			// first reconnect
			smlCmd.reconnect(true);
			String status = smlCmd.executeCLICommandPromptError(showStatusCmd, (String) null, false);

			// need to run this on the GUI Thread
			SwingUtilities.invokeLater(new ShowStatus(status, result));
		} catch (Exception ex) {
			Util.errorMessage(_wiz, ex.getMessage());
			if (SnmpSession.isTrace()) {
				DefaultLogger._ExLogger.warn(ex.getMessage(), ex);
			}
		}		
	}
	
	class GetStatusThread extends Thread {
		CliCommandHandler _smlCmd = null;
		String _showStatusCmd = null;
		JTextArea _result = null;
		
		public GetStatusThread(CliCommandHandler smlCmd, String showStatusCmd, JTextArea result) {
			_smlCmd = smlCmd;
			_showStatusCmd = showStatusCmd;
			_result = result;
		}
		
		public void run() {
			getStatus(_smlCmd, _showStatusCmd, _result);
		}
	}
	
	/**
	 * Posted through invokeLater so that the text area is updated only on the event thread.
	 */
	class ShowStatus implements Runnable {
		String _status = null;
		JTextArea _result = null;
		
		public ShowStatus(String status, JTextArea result) {
			_status = status;
			_result = result;
		}
		
		public void run() {
			_result.setText("");
			if (_result.getLineCount() == 1) {
				_result.setText(_status);
			} else {
				_result.append("\n\n");
				_result.append(_status);
			}
		}
	}
	
	// handles the following commands:
	// R - Refresh Status
	// C - Close
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		
		if (cmd.equals("C")) {
			dispose();
		} else if (cmd.equals("R")) {			
			// Reuses the text areas built in initialize; each is reset to the placeholder and gets
			// a new thread, so repeated clicks can run several queries for a fabric at once.
			for (Fabric fab : _statusTextArea.keySet()) {				
				JTextArea zoneStatus = _statusTextArea.get(fab);
				zoneStatus.setText("Retrieving active zoneset for VSAN 1");
			
				GetStatusThread gsThread = 
					new GetStatusThread(
						_smlCmdHandlers.get(fab), 
						_showStatusCmd.get(fab), 
						zoneStatus);
				gsThread.start();
			}			
		}	
	}
}
