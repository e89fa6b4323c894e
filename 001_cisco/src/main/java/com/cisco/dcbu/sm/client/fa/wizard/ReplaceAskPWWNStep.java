/*
 * Closing step of the replace wizard. The user gives the virtual port WWN being replaced and, when
 * that field is shown, the new server's physical port WWN; Finish validates both and runs
 * FAReplaceWizard.applyReplace against a progress panel. refresh relies on the isGlobalVPWWNEmpty
 * flag that updatePanel sets: with no global vPWWN entries the virtual WWN is fixed to the
 * interface's value, otherwise the user picks it from a menu. A CardLayout swaps the input card
 * for the progress card once applying starts.
 */
package com.cisco.dcbu.sm.client.fa.wizard;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.MenuButton;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.sm.client.fa.FAClientHelper;
import com.cisco.dcbu.sm.common.dto.FlexAtahVPWWN;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ReplaceAskPWWNStep extends WizardPanel {
	/**
	 * Names of the two CardLayout cards; the WWN card is added first and is therefore shown first.
	 */
	protected static String WWN_CARD = "WWN Card";
	protected static String FINISH_CARD = "Finish Card";
	
	protected JPanel wwnPanel = new JPanel();
	protected JPanel mainCard = new JPanel();
	protected CardLayout cardLayout = new CardLayout();
	protected FAPreConfigFinishPanel progress = new FAPreConfigFinishPanel();
	
	/**
	 * Visible only outside a move and only when global vPWWN entries exist; its state is read back
	 * through replace().
	 */
	protected JCheckBox removeMapping = new JCheckBox("Allow wizard to change from" +
			" \"pWWN to vPWWN\" mapping to \"interface to vPWWN\" mapping");
	
	protected JTextField toWwnTf = new JTextField(40);
	protected FieldPanel fromWwnTf;
	/* having this field panel enable or not depending on checking result of the global
	 * vpwwn turned on or off. It is necessary to make ui right enable or disable. If turned off, 
	 * use interface address specified vpwwn; if turned on, use picked vpwwn from the menu list.
	 */
	MyMenuButton vpWWNBtn;
	/**
	 * Set by updatePanel and stays false until that call.
	 */
	boolean isGlobalVPWWNEmpty;
	// defined for turn off or on step UI checkbox based on whether it is a move op
	protected boolean isMove = false;
	
	protected JLabel fromWwnLb = new JLabel("Existing flex attach server virtual port WWN to replace: ");
	protected JLabel toWwnLb = new JLabel("New server physical port WWN: ");
	
	protected static String BRIEF = "Please specify the server port WWN.";
	protected static String TITLE = "Server WWN";
	public ReplaceAskPWWNStep() {
		super(TITLE, BRIEF, FAReplaceWizard.ICON);
		init();
	}
	public void init() {
		// Layout the main card
		mainCard.setLayout(cardLayout);
		
		
		// Selected by default, so replace() returns true unless the user unticks it.
		removeMapping.setSelected(true);
		vpWWNBtn = new MyMenuButton(null);
		// The menu button starts with no items; updatePanel fills it when global vPWWN entries
		// exist.
		fromWwnTf = new FieldPanel(20, vpWWNBtn);
		
		wwnPanel.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridy = 0;
		gbc.gridx = 0;
		gbc.weighty = 0.0;
		gbc.weightx = 0.0;
		gbc.anchor = GridBagConstraints.LINE_START;
		wwnPanel.add(fromWwnLb, gbc);
		gbc.gridy++;
		wwnPanel.add(fromWwnTf, gbc);
		gbc.gridy++;
		wwnPanel.add(Box.createRigidArea(new Dimension(0,50)), gbc);
		gbc.gridy++;
		wwnPanel.add(toWwnLb, gbc);
		gbc.gridy++;
		wwnPanel.add(toWwnTf, gbc);
		gbc.gridy++;
		wwnPanel.add(Box.createRigidArea(new Dimension(0,50)), gbc);
		gbc.gridy++;
		wwnPanel.add(removeMapping, gbc);
		mainCard.add(WWN_CARD, wwnPanel);
		
		mainCard.add(FINISH_CARD, progress);
		add(mainCard);
	}
	
	public boolean refresh() {
		// Step 3 when the same port is reused, Step 4 otherwise.
		setTitle("Step " + (FAReplaceWizard.getInstance().isSamePort()?"3":"4") + ":  " + TITLE);
		// samePort drives the checkbox rule below, together with the flag from updatePanel.
		boolean samePort = FAReplaceWizard.getInstance().isSamePort();
		// when global flag is turned on, this is not allowed
		removeMapping.setVisible(!samePort && !isGlobalVPWWNEmpty);
		return super.refresh();
	}
	
	public void doFinish() {
		FAReplaceWizard.getInstance().isSamePort();
		// Checks run in order: virtual WWN not empty, then its format. Only when the new-WWN field
		// is visible are its emptiness, its format and its difference from the virtual WWN
		// checked. Each failure shows a dialog and leaves the step open.
		String fromWwn = fromWwnTf.getText().trim();;
		if ("".equals(fromWwn)) {
    		JOptionPane.showMessageDialog(getParent(), "WWN is empty.  Please specify a virtual port WWN.",
    				TITLE + ": Virtual Port WWN", JOptionPane.ERROR_MESSAGE);
    		return;
    	}
    	try {
    		FAClientHelper.checkWwn(fromWwn);
    	} catch (Exception ex) {
    		JOptionPane.showMessageDialog(getParent(), ex.getMessage(),
    				TITLE + ": Virtual Port WWN", JOptionPane.ERROR_MESSAGE);
    		return;
    	}
    	// When this field is hidden (a move, or no global entries) the physical WWN is not
    	// validated at all.
    	if (toWwnTf.isVisible()) {
    		String toWwn = toWwnTf.getText().trim();;
    		if ("".equals(toWwn)) {
	    		JOptionPane.showMessageDialog(getParent(), "WWN is empty.  Please specify a new physical port WWN.",
	    				TITLE + ": New Server Port WWN", JOptionPane.ERROR_MESSAGE);
	    		return;
    		}
    		try {
    			FAClientHelper.checkWwn(toWwn);
    		} catch (Exception ex) {
    			JOptionPane.showMessageDialog(getParent(), ex.getMessage(),
	    				TITLE + ": New Server Port WWN", JOptionPane.ERROR_MESSAGE);
	    		return;
    		}
	    	// Equal values, as judged by FAClientHelper.isEqual, are rejected.
	    	if (FAClientHelper.isEqual(fromWwn, toWwn)) {
	    		JOptionPane.showMessageDialog(getParent(), "Real port WWN and virtual port WWN cannot be the same.",
	    				TITLE, JOptionPane.ERROR_MESSAGE);
	    		return;
	    	}
    	}
    	// Once applying begins the user cannot go back, and the progress card replaces the inputs.
    	getWizard().getNavigator().getBackBtn().setEnabled(false);
		cardLayout.show(mainCard, FINISH_CARD);
		// A failure from applyReplace is logged, posted to the progress panel and marks it
		// complete; super.doFinish runs in both cases.
		try {
			FAReplaceWizard.getInstance().applyReplace(progress);
		} catch (Exception e) {
			FAReplaceWizard.getInstance();
			FAReplaceWizard.logger.error("Unable to apply configuration: " + e.getMessage());
			progress.postError(e.getMessage());
			progress.complete();
		}
		super.doFinish();
	}
	public void doPrevious(){
		// Lets the replace wizard update its step state before moving back.
		FAReplaceWizard.getInstance().updateStep();
		super.doPrevious();
	}
	public void actionFinished(boolean status) {
		// Only success is passed to the superclass; in every case the Cancel button is relabeled
		// Close.
		if (status) {
			super.actionFinished(status);	
		}
		getWizard().getNavigator().getCancel().setText("Close");
	}
	/**
	 * This method returns the virtual pwwn that needs to be deleted
	 * @return
	 */
	public Wwn getVPWWN() {
		// Built from the trimmed field text, which doFinish checks with FAClientHelper.checkWwn
		// before applying.
		return new Wwn(fromWwnTf.getText().trim());
	}
	/**
	 * This method returns the pwwn that needs to be added
	 * @return
	 */
	public Wwn getPWWN() {
		// Built from the trimmed physical WWN text; when that field is hidden, doFinish skips its
		// checks.
		return new Wwn(toWwnTf.getText().trim());
	}
	/**
	 * This method returns the replace flag
	 * @return
	 */
	public boolean replace() {
		return removeMapping.isSelected();
	}
	
	public void doCancel() {
		// While an apply is running the user must confirm. On OK the wizard's cancel flag is set
		// so further changes stop, while configuration already applied stays in place.
		if (FAWizard.getInstance().isRunningApply()) {
			String msg = "Wizard is applying new settings. Cancelling will stop making further changes but \n" +   
					"will not roll back already applied configuration. \n\n\n Do you want to continue?";
			int option = JOptionPane.showConfirmDialog(getWizard(), msg, "Warning" , JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
			if (option != JOptionPane.OK_OPTION)
				return;
			FAWizard.getInstance().setCancel(true);
		}
		super.doCancel();
	}
	public void updatePanel(List<FlexAtahVPWWN> globalVPWWN, Wwn interfaceVPWWN) {
		// Resets the virtual WWN field, then configures the step from the global vPWWN list. A
		// null or empty list disables the menu and shows the interface vPWWN in a read-only field.
		// Otherwise the menu lists each entry's server vPWWN in hex and the field becomes
		// editable.
		fromWwnTf.getField().setText("");
		Wwn [] wwnList = null;
		if(globalVPWWN != null){
			wwnList = new Wwn[globalVPWWN.size()];
			for(int i = 0; i < globalVPWWN.size(); i++){
				wwnList[i] = globalVPWWN.get(i).getSvrVPWWN();
			}
		}
		isGlobalVPWWNEmpty = (globalVPWWN==null || globalVPWWN.size()==0);
		if(isGlobalVPWWNEmpty){
			vpWWNBtn.setEnabled(false);			
			if(interfaceVPWWN != null ){
				String vpwwn = SnmpString.toHexString(interfaceVPWWN.getValue());
				// Keeps the text from the first space onward, space included; later reads trim it.
				// A value with no space is used whole.
				if(vpwwn.indexOf(" ") != -1 ){
					vpwwn = vpwwn.substring(vpwwn.indexOf(" "));
				}
				fromWwnTf.getField().setText(vpwwn);
			}
		} else {
			vpWWNBtn.setEnabled(true);
			String [] wwnString = new String[wwnList.length];
			for (int k = 0; k < wwnList.length; k++) {					
				wwnString[k] = SnmpString.toHexString(wwnList[k].getValue());
			}
			vpWWNBtn.buildMenu(wwnString);
		}
		fromWwnTf.getField().setEditable(!isGlobalVPWWNEmpty);
		fromWwnTf.getField().setEnabled(!isGlobalVPWWNEmpty);
		// The mapping checkbox, the new-WWN label and the new-WWN field appear only outside a move
		// and only when global entries exist.
		removeMapping.setVisible(!isMove && !isGlobalVPWWNEmpty);
		toWwnLb.setVisible(!isMove && !isGlobalVPWWNEmpty);
		toWwnTf.setVisible(!isMove && !isGlobalVPWWNEmpty);
	}
	
	/**
	 * Menu button whose item clicks copy the item's text into the surrounding FieldPanel instead
	 * of running the default MenuButton action.
	 */
	class MyMenuButton extends MenuButton {
		public MyMenuButton (Object [] items) {
			
			super(null);
			// items is null when built from init; the menu this returns is stored in the inherited
			// _menu.
			_menu = buildMenu(items);
		}
		 public void actionPerformed (ActionEvent e) {
			
			 if(e.getSource () instanceof JMenuItem) {
				 
				 if(getParent() instanceof FieldPanel){
					 String vpwwn = ((JMenuItem)(e.getSource())).getText();
					 // Same first-space trimming as updatePanel, so menu picks land in the field
					 // in the same form as the interface value.
					 if(vpwwn.indexOf(" ") != -1 ){
							vpwwn = vpwwn.substring(vpwwn.indexOf(" "));
						}
					 ((FieldPanel)getParent()).setText(vpwwn);
				 }
			}
			else {
				// Clicks on the button itself keep MenuButton's behavior.
				super.actionPerformed (e);
			}
		}
		
	}
}
