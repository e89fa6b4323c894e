/*
 * Second page of the wizard: it shows the prepared configuration text and, on Finish, sends it to
 * the switch. refresh fills the read-only text area from the wizard model. doFinish warns about
 * any VSANs in the model whose zone configuration will be erased, then startActions sends the port
 * and VSAN SNMP set requests and builds the zone activation/deactivation actions. The wizard
 * forwards its status callbacks to actionFinished, handleError and setStatus, and two counters
 * decide when every action has reported, so the gathered errors or a final status can be shown. A
 * pop-up menu on the text area appends the CLI or information text, or clears it.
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

@SuppressWarnings("serial")
public class ConfirmationPanel extends WizardPanel implements ActionListener {
	private static String Description = "Please review configuration changes before pressing Finish.";
	
	/**
	 * Read-only output area; it is filled from the model on refresh and then collects each sent
	 * command, status line and error message.
	 */
	private JTextArea cmdInformation;
	private VersionPeer verPeer;
	
	/**
	 * Counts actionFinished calls. startActions resets it to zero, and it is compared with
	 * actDeactActions to detect that the last action has reported.
	 */
	private int completedActDeactActions;
	private int actDeactActions;
	
	/**
	 * Formatted error messages collected by handleError. The list is cleared at the start of each
	 * run and shown in one dialog once the counters meet.
	 */
	private ArrayList exceptionList = new ArrayList();
	/**
	 * ZoneAction objects built in startActions, kept so cleanup can stop their polling when the
	 * wizard closes.
	 */
	private ArrayList zoneActDeactActions;
	
	private JPopupMenu popupMenu;
	

	/**
	 * @param wizard
	 */
	public ConfirmationPanel(JWizard wizard, VersionPeer vPeer)
	{
		super("2 of 2: Confirm Changes", Description, wizard, DmZoneWizard._ImageFcip);
		verPeer = vPeer;
		
		cmdInformation = new JTextArea();
		cmdInformation.setOpaque(true);
		cmdInformation.setEditable(false);
		
		JScrollPane pane = new JScrollPane(cmdInformation);
		
		addPopupMenu();  // Add Pop-up menu	
		add(pane, "Center");
	}
	
	private void addPopupMenu()
	{
		popupMenu = new JPopupMenu();
		popupMenu.add(createMenuItem("CLI Commands", this));
		popupMenu.add(createMenuItem("Information", this));
		popupMenu.add(createMenuItem("Clear", this));
		cmdInformation.addMouseListener(new MouseAdapter()
		{
			public void mousePressed(MouseEvent me)
			{
				// Both press and release are checked because platforms differ in which of the two
				// events reports isPopupTrigger.
				checkPopup(me);
			}

			public void mouseReleased(MouseEvent me)
			{
				checkPopup(me);
			}
		});
	}

	protected void checkPopup(MouseEvent me)
	{
		try
		{
			if (me.isPopupTrigger() == true)
			{
				popupMenu.show(cmdInformation, me.getX(), me.getY());
				me.consume();
			}
		}
		catch (Exception ex)
		{
		}
	}
	
	private JMenuItem createMenuItem(String label, ActionListener actionListener)
	{
		// The label's first letter becomes the mnemonic and the full label the action command,
		// which actionPerformed tells apart by its second letter.
		JMenuItem mi = new JMenuItem(label, label.charAt(0));
		mi.setActionCommand(label);
		mi.addActionListener(actionListener);
		return mi;
	}

	/* (non-Javadoc)
	 * @see WizardPanel#refresh()
	 */
	public boolean refresh() {
		StringBuffer commands = (StringBuffer) getModelValue("TEXT_COMMANDS");
		// The text is reset on every visit so the content is not repeated; caret position 0
		// scrolls the view back to the top.
		cmdInformation.setText("");
		if (commands != null && commands.length() > 0){
			cmdInformation.append(commands.toString());
			cmdInformation.setCaretPosition(0);
		}

		return true;
	}
	
	/* (non-Javadoc)
	 * @see WizardPanel#doFinish()
	 */
	public void doFinish()
	{
		HashMap vsanInconsitencyMap = (HashMap)getModelValue("INCONSISTANCY_MAP");
		if(vsanInconsitencyMap != null && vsanInconsitencyMap.size()>0){
			int counter=0;
			StringBuffer vsanInconsistant = new StringBuffer();
			
			Iterator itr= vsanInconsitencyMap.entrySet().iterator();
			while(itr.hasNext()){
				Map.Entry obEntry = (Map.Entry) itr.next();
				vsanInconsistant.append(obEntry.getKey());
				// The separator goes after every key but the last, so keys 10 and 20 give "10,
				// 20". Key order follows HashMap iteration.
				if(counter<vsanInconsitencyMap.size()-1){
					vsanInconsistant.append(", ");
				}
				counter++;
			}
			
			vsanInconsistant.insert(0, "Zone configurations will be erased before applying confirmed configuration changes on :\nVSAN(s): ");
			vsanInconsistant.append("\nContinue?");
			//Show warning dialog
			if(JOptionPane.showConfirmDialog((JFrame)SwingUtilities.windowForComponent(getWizard()), 
					vsanInconsistant.toString(), 
					getWizard().getTitle(), JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE)!= JOptionPane.YES_OPTION){
				// Any answer other than Yes, including closing the dialog, returns without sending
				// anything.
				return	;
			}
		}
		startActions();
	}

	/**
	 * Sends the prepared SNMP set commands and starts the zone actions.
	 */
	void startActions(){
		// Errors from an earlier run must not be reported again.
		exceptionList.clear();
		//Disable wizard back and next buttons.
		getWizard().getNavigator().getBackBtn().setEnabled(false);
		getWizard().getNavigator().getNextBtn().setEnabled(false);
		
		//Command to enable Eport creation
		ArrayList vblPort = (ArrayList)getModelValue("COMMAND_VBL_PORT");
		//Commands to activate VSAN
		ArrayList vblZoneChange = (ArrayList)getModelValue("COMMANDS_VBL_VSAN");
		//Zone Activation/De-activation to be performed.
		ArrayList zoneActDeactTasks = (ArrayList)getModelValue("ZONE_ACT_DEACT");
		//Zone Commit 
		ArrayList zoneCommitTasks = (ArrayList)getModelValue("ZONE_COMMIT");
		try
		{
			//Create E-port; if not already created.
			if(vblPort.size()>0){
				// Each entry is a pair: element 0 is the VarBindList to send and element 1 is the
				// text appended to the output. Only the first port entry is sent.
				Object[] ob = (Object[]) vblPort.get(0);
				verPeer.getSwitchPeer().set(new SnmpPDU(SnmpPDU.SET_REQ_MSG, (VarBindList) ob[0]));
				cmdInformation.append(ob[1] + "\n");
			}
			
			//Perform zone activation
			for(int i=0; i< vblZoneChange.size(); i++){
				Object[] ob = (Object[]) vblZoneChange.get(i);
				verPeer.getSwitchPeer().set(new SnmpPDU(SnmpPDU.SET_REQ_MSG, (VarBindList) ob[0]));
				cmdInformation.append(ob[1] + "\n");
			}
			
		} catch (SnmpException ex){
			//Display error, if commands cannot be executed for any reason
			Util.errorMessage(this, ex.getMessage());
			return;
		}
		// The counter starts at zero for this run; actionFinished compares it with
		// actDeactActions, which holds the number of tasks.
		completedActDeactActions = 0;
		try
		{
			//Compute actual number of Action to be performed.
			actDeactActions = zoneActDeactTasks.size();
			
			//Activate/De-activate VSAN and Commit the zones. 
			zoneActDeactActions = DmZoneCmdBuilder.buildActDeactivationActions((DmZoneWizard)getWizard(), zoneActDeactTasks, verPeer);
		} catch (SnmpException ex) {
			getWizard().setStatus(ex.getMessage());
			cmdInformation.append(ex.getMessage() + "\n");
			// Recorded as one error. If there were no tasks, the counts already match (0 and 0)
			// and the dialog appears at once; otherwise it waits for the counters to meet.
			handleError(new Exception[] { ex });
		}
	}


	/**
	 * Invoked, when zone activation/De-activation and Zone commit action is complete
	 */
	public void actionFinished(){
		completedActDeactActions++;
		// Example: with 3 tasks, the third call makes the counts equal and shows the summary; the
		// earlier calls only count.
		if (completedActDeactActions == actDeactActions) {
			if (exceptionList.size() > 0){
				showError();
			} else {
				getWizard().setStatus("Finished");
			}
		}
	}
	
	/**
	 * Invoked, when an error is encountered
	 * @param ex
	 */
	public void handleError(Exception[] ex)	{
		if ((ex != null) && (ex.length > 0)) {
			// A null or empty array adds nothing but still runs the completion check below.
			exceptionList.add(ZoneUtil.buildErrorMessage(ex).toString());
		}
		if (completedActDeactActions == actDeactActions) {
			if (exceptionList.size() > 0) {
				showError();
			} else {
				getWizard().setStatus("Finished");
			}
		}
	}
	
	/**
	 * Show error dialog
	 */
	private void showError(){
		// One message per line, in the order they were recorded.
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < exceptionList.size(); i++){
			buf.append(exceptionList.get(i) + "\n");
		}
		Util.errorMessage(this, buf.toString());
	}

	/**
	 * set status in confirmation dialog 
	 * @param str - status string
	 */
	void setStatus(String str) {
		cmdInformation.append(str + "\n");
	}

	/**
	 * Perform post wizard cleanup operations, if required.
	 *
	 */
	void cleanup() {
		if (zoneActDeactActions != null) {
			for (int i = 0; i < zoneActDeactActions.size(); i++) {
				ZoneAction znAct = (ZoneAction)zoneActDeactActions.get(i);
				if (znAct != null) {
					znAct.stopPolling();
				}
			}
		}
	}
	
	/**
	 * Handles pop-up menu actions
	 */
	public void actionPerformed(ActionEvent e) {
		// The second character separates the three labels: "CLI Commands" gives 'L', "Information"
		// gives 'n' and "Clear" gives 'l'. Their first letters would clash on 'C'.
		char cmd = e.getActionCommand().charAt(1);
		StringBuffer commands;
		switch (cmd)
			{
		case 'L':	// ClI Commands

			// Appends under a heading and leaves the existing text in place.
			commands = (StringBuffer) getModelValue("COMMANDS");
			cmdInformation.append("\nCLI Commands\n\n");
			if (commands != null && commands.length() > 0) {
				cmdInformation.append(commands.toString());
			}
			break;
		case 'n':	// Information
			commands = (StringBuffer) getModelValue("TEXT_COMMANDS");
			if (commands != null && commands.length() > 0) {
				cmdInformation.append(commands.toString());
			}
			break;
		case 'l':	// Clear
			cmdInformation.setText("");
			break;
		default:
			break;
			}
			
	}
}
