/*
 * Last wizard page: it shows the planned changes and applies them on Finish. If the model's
 * inconsistency map lists VSANs, the user must first agree that their zone configurations will be
 * erased. startActions sends the SNMP set requests stored in the model and echoes each one's text
 * into the text area. It then builds zone activation and deactivation actions, which report back
 * through actionFinished and handleError. Two counters decide when all of them are done, and then
 * the collected errors are shown or the status reads "Finished". A popup menu on the text area
 * appends the text or CLI commands, or clears the area.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs.zm;

import com.cisco.dcbu.lib.mds.zm.VersionPeer;
import com.cisco.dcbu.lib.mds.zm.ZoneAction;
import com.cisco.dcbu.lib.mds.zm.ZoneUtil;
import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Wizard panel that shows the configuration changes for review and applies them on Finish.
 */
public class ConfirmationPanel extends WizardPanel implements ActionListener {
	private static String Description ="Please review configuration changes before pressing Finish.";

	private JTextArea cmdInformation;
	
	private VersionPeer verPeer;
	/**
	 * The count of activation and deactivation callbacks received so far; completion is reported
	 * when it equals actDeactActions.
	 */
	private int completedActDeactActions;
	private int actDeactActions;
	/**
	 * Error messages gathered across callbacks; startActions empties it at the start of each run.
	 */
	private ArrayList exceptionList = new ArrayList();
	private ArrayList zoneActDeactActions;
	private JPopupMenu popupMenu;

	public ConfirmationPanel(JWizard wizard, VersionPeer vPeer){
		super("2 of 2: Confirm Changes", Description, wizard,
				DmZoneWizard._ImageFcip);

		verPeer = vPeer;

		cmdInformation = new JTextArea();
		cmdInformation.setOpaque(true);
		cmdInformation.setEditable(false);

		JScrollPane pane = new JScrollPane(cmdInformation);
		addPopupMenu();
		add(pane, BorderLayout.CENTER);
	}

	private void addPopupMenu() {
		popupMenu = new JPopupMenu();
		popupMenu.add(createMenuItem("CLI Commands", this));
		popupMenu.add(createMenuItem("Information", this));
		popupMenu.add(createMenuItem("Clear", this));

		cmdInformation.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent me) {
				checkPopup(me);
			}

			public void mouseReleased(MouseEvent me) {
				checkPopup(me);
			}
		});
	}

	/**
	 * Called on both press and release because Swing platforms differ in which mouse event is the
	 * popup trigger.
	 */
	protected void checkPopup(MouseEvent me) {
		try {
			if(me.isPopupTrigger()) {
				popupMenu.show(cmdInformation, me.getX(),me.getY());
				me.consume();
        			}
		}
		catch(Exception ex) {}
	}

	private JMenuItem createMenuItem(String label, ActionListener a) {
		JMenuItem mi = new JMenuItem(label, label.charAt(0));
		mi.setActionCommand(label);
		mi.addActionListener(a); 
		return mi;
	}

	/**
	 * Replaces the text area's contents with the model's TEXT_COMMANDS and always returns true.
	 */
	public boolean refresh() {
		StringBuffer commands = (StringBuffer) getModelValue("TEXT_COMMANDS");
		cmdInformation.setText("");

		if (commands != null && commands.length() > 0) {
			cmdInformation.append(commands.toString());
			//To make the first line of text to be seen in the TextArea.Otherwise, the cursor goes to the last line.
			cmdInformation.setCaretPosition(0);
		}
		return true;
	}

	public void doFinish() {
		HashMap vsanInconsitencyMap = (HashMap)getModelValue("INCONSISTANCY_MAP");
		if(vsanInconsitencyMap != null && vsanInconsitencyMap.size() > 0){
			int counter = 0;
			StringBuffer vsanInconsistant = new StringBuffer();
			Iterator itr = vsanInconsitencyMap.entrySet().iterator();
			while (itr.hasNext()) {
				Map.Entry obEntry = (Map.Entry) itr.next();
				vsanInconsistant.append(obEntry.getKey());
				// Appends a separator after every key except the last, so keys 10 and 20 give "10,
				// 20".
				if(counter < (vsanInconsitencyMap.size()-1)){
					vsanInconsistant.append(", ");
				}
				counter++;
			}

			vsanInconsistant.insert(0,"Zone configurations will be erased before applying confirmed configuration changes on :\nVSAN(s): ");
			vsanInconsistant.append("\nContinue?");
		
			// Any answer other than Yes returns without sending anything.
			if(JOptionPane.showConfirmDialog((JFrame)SwingUtilities.windowForComponent(getWizard()), vsanInconsistant.toString(), getWizard().getTitle(), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION)
				return;
		}

		startActions();
	}

	void startActions() {
		exceptionList.clear();
		// Back and Next are disabled so the user cannot leave this page or start the run again
		// while it is in progress.
		getWizard().getNavigator().getBackBtn().setEnabled(false);
		getWizard().getNavigator().getNextBtn().setEnabled(false);
		ArrayList vblPort = (ArrayList) getModelValue("COMMAND_VBL_PORT");
		ArrayList vblZoneChange = (ArrayList) getModelValue("COMMANDS_VBL_VSAN");
		ArrayList zoneActDeactTasks = (ArrayList) getModelValue("ZONE_ACT_DEACT");
		ArrayList zoneCommitTasks = (ArrayList) getModelValue("ZONE_COMMIT");

		Object[] ob;
		try{
			// PDU type -93 (0xA3) is the SNMP SetRequest
			if(vblPort.size() > 0) {
				// Each entry is an Object[] holding the VarBindList to send and the text to
				// display; only the first port entry is sent.
				ob = (Object[]) vblPort.get(0);
				verPeer.getSwitchPeer().set(new SnmpPDU(SnmpPDU.SET_REQ_MSG, (VarBindList)ob[0]));
				cmdInformation.append(ob[1] + "\n");
			}
			for(int i=0; i < vblZoneChange.size(); i++) {
				ob = (Object[]) vblZoneChange.get(i);
				verPeer.getSwitchPeer().set(new SnmpPDU(SnmpPDU.SET_REQ_MSG, (VarBindList)ob[0]));
				cmdInformation.append(ob[1] + "\n");
			}      
		}catch (SnmpException ex) {
			Util.errorMessage(this, ex.getMessage());
			return;
		}

		// Reset before the actions are built, because their callbacks compare against this
		// counter.
		completedActDeactActions = 0;

		try {
			actDeactActions = zoneActDeactTasks.size(); 
			zoneActDeactActions = DmZoneCmdBuilder.buildActDeactivationActions((DmZoneWizard)getWizard(), zoneActDeactTasks, verPeer);
		}catch (SnmpException ex) {
			getWizard().setStatus(ex.getMessage());
			cmdInformation.append( ex.getMessage() + "\n");
			// handleError does not advance the counter, so the error is reported at once only if
			// no tasks were expected (0 == 0); otherwise it waits for the remaining callbacks.
			handleError(new Exception[]{ex});
		}
	}

	/**
	 * Each finished action adds one; with three tasks, the third call shows the collected errors
	 * or sets "Finished".
	 */
	public void actionFinished(){
		completedActDeactActions++;
		if(completedActDeactActions == actDeactActions) {
			if(exceptionList.size() > 0){
				showError();    
			}else{
				getWizard().setStatus("Finished");
			}
		} 
	}

	/**
	 * Records the message without counting a completion, then reports only if every expected
	 * action has already finished.
	 */
	public void handleError(Exception[] ex) {
		if(ex != null && ex.length > 0) {
			exceptionList.add(ZoneUtil.buildErrorMessage(ex).toString());
		}

		if(completedActDeactActions == actDeactActions) {
			if(exceptionList.size() > 0){
				showError();    
			}else{
				getWizard().setStatus("Finished");
			}
		} 
	}
	
	private void showError(){
		StringBuffer buf = new StringBuffer();
		for(int i=0; i < exceptionList.size(); i++){
			buf.append((String)exceptionList.get(i) + '\n');
		}

		Util.errorMessage(this, buf.toString());
	}

	void setStatus(String str) {
		cmdInformation.append(str + "\n");
	}

	/**
	 * Stops polling on each action that was built; nothing happens if startActions never got that
	 * far.
	 */
	void cleanup() {
		if(zoneActDeactActions != null){
			for(int i=0; i < zoneActDeactActions.size(); i++){
				ZoneAction znAct = (ZoneAction)zoneActDeactActions.get(i);
				if(znAct != null){
					znAct.stopPolling();
				}
			}
		}
	}

	public void actionPerformed(ActionEvent e) {    
		StringBuffer commands;
		// The second character tells the labels apart: "Information" gives 'n', "CLI Commands"
		// gives 'L' and "Clear" gives 'l', where the first character would not separate the last
		// two.
		char cmd = e.getActionCommand().charAt(1);
		switch(cmd) { 
		case 'n':  
			commands = (StringBuffer) getModelValue("TEXT_COMMANDS");
			if (commands != null && commands.length() > 0) {
				cmdInformation.append(commands.toString());
			}
			break;
		case 'L':
			commands = (StringBuffer) getModelValue("COMMANDS");
			cmdInformation.append("\nCLI Commands" + "\n\n");
			if (commands != null && commands.length() > 0) {
				cmdInformation.append(commands.toString());
			}
			break;
		case 'l':  
			cmdInformation.setText("");
			break;
		}
	}
}
