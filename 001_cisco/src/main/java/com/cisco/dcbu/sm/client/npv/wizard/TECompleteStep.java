/*
 * Final wizard step that lists the switch actions the controller builds, then applies them and
 * reports the outcome. refresh fills the table from createTESetActions. doFinish switches the
 * bottom panel to the progress bar and passes this step to runSetupApply, which can reach the
 * table model and progress panel through the getters; actionFinished then reports the result. The
 * bottom panel has two cards, progress first and status second, so the order of card.last and
 * card.next calls decides which one is visible.
 */
package com.cisco.dcbu.sm.client.npv.wizard;

import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.npv.controller.SwitchActionTracker;
import com.cisco.dcbu.sm.client.npv.view.BulkActionTable;
import com.cisco.dcbu.sm.client.npv.view.BulkActionTableModel;
import com.cisco.dcbu.sm.client.npv.view.ProgressPanel;
import com.cisco.dcbu.sm.client.npv.view.SwitchRenderer;
import com.cisco.dcbu.sm.client.npv.view.TaskRenderer;
import com.cisco.dcbu.sm.client.npv.view.TextAreaRenderer;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

public class TECompleteStep extends WizardPanel implements CompleteStep {
	public static final Logger _Logger = Logger.getLogger(TECompleteStep.class);
	public static final String StepTitle = "Complete Traffic Map Setup";
	public static final String StepDesp = "Please review your configuration and click Finish to apply changes.";
	
	private JPanel mp;
	private ProgressPanel progressPanel;
	private JLabel finalStatus;
	private BulkActionTable swEnableTable;
	/**
	 * Switches the bottom panel between the progress card and the status card; initialize sets the
	 * card order.
	 */
	private CardLayout card;
	private JPanel bottomPanel;

	public TECompleteStep(TEWizard wizard) {
		super(StepTitle, StepDesp, (JWizard)wizard, wizard.getIcon());
		initialize();
	}
	
	public BulkActionTableModel getBulkActionTableModel() {
		return swEnableTable.getBulkActionModel();
	}
	
	public ProgressPanel getProgressPanel() {
		return progressPanel;
	}
	
	/**
	 * Rebuilds the action list each time the step is shown, so choices made in earlier steps are
	 * reflected. It also shows the status card, whose label is still empty before a run. Any
	 * failure is shown to the user and false is returned.
	 */
	public boolean refresh() {
		try {
			((TEWizard)getWizard()).updateStepTitle(false);
		
			// populate display data
			List<SwitchActionTracker> actions = ((TEWizard)getWizard()).getController().createTESetActions();
			swEnableTable.getBulkActionModel().setActionData(actions);
			
			card.last(bottomPanel);
		
			return super.refresh();
		} catch(Exception e) {
			Util.errorMessage(getWizard(), e);
			return false;
		}
	}
	
	public void doPrevious() {
		setDataValid(false);
		super.doPrevious();
	}
	
	public String getTitle() {
		return StepTitle;
	}

	public void doFinish() {
		try {
			super.doFinish();
			getWizard().getNavigator().getBackBtn().setEnabled(false);
			// run actions
			int actionCnt = getBulkActionTableModel().getActionCount();
			// The status card is showing, so next wraps round to the first card, which is the
			// progress panel.
			card.next(bottomPanel);
			// The bar's maximum is twice the action count; for 3 actions it runs to 6.
			progressPanel.setMaximum(actionCnt*2);
			progressPanel.start();
			
			((TEWizard)getWizard()).getController().runSetupApply(this);
			ClientController.getInstance().rediscover(((TEWizard)getWizard()).getController().getFabric());
		} catch(Exception e) {
			Util.errorMessage(getWizard(), e);
		}
	}
	
	/**
	 * Receives the overall result when applying ends. The label text is always set. Hiding Next
	 * and Back, renaming Cancel to Close, stopping the bar, turning the text red on failure and
	 * showing the status card happen only while the wizard is still open. Any exception here is
	 * caught and ignored.
	 */
	public void actionFinished(boolean success) {
		try {
			if (success)
				finalStatus.setText("All configurations have successfully applied");
			else
				finalStatus.setText("Cannot apply all configurations");
			if (getWizard() != null && getWizard().isVisible()) {
				getWizard().getNavigator().getNextBtn().setVisible(false);
				getWizard().getNavigator().getBackBtn().setVisible(false);
				getWizard().getNavigator().getCancel().setText("Close");
				progressPanel.stop();
				if (!success)
					finalStatus.setForeground(Color.red);
				card.last(bottomPanel);
			}
		} catch(Exception e){}
	}
	
	public void doCancel() {
		// While apply is running, the user must confirm; anything but OK leaves the wizard open
		// and the run untouched. Confirming sets the controller's cancel flag before the normal
		// cancel proceeds.
		if (((TEWizard)getWizard()).getController().isRunApply()) {
			String msg = "Wizard is applying new settings. Cancelling will stop making further changes but \nwill not roll back already applied configuration. \n\n\n Do you want to continue?";
			int option = JOptionPane.showConfirmDialog(getWizard(), msg, "Warning", JOptionPane.OK_CANCEL_OPTION,JOptionPane.QUESTION_MESSAGE );
			if( option != JOptionPane.OK_OPTION)
				return;
				
			((TEWizard)getWizard()).getController().setCanceled(true);
			_Logger.info("User interrupted Traffic Map Wizard from applying new configurations.");
		}
		super.doCancel();
	}

	private void initialize() {
		// Three columns: switch, action text and status; the width array follows the same order.
		BulkActionTableModel swEnableTm = new BulkActionTableModel(new String[]{"Switch", "Action", "Status"});
		swEnableTable = new BulkActionTable(swEnableTm, true);
		// set column width
		swEnableTable.setColumnWidth(new int[]{12, 50, 5});
		
		// Renderers are chosen by column class: plain text, task status and switch.
		TextAreaRenderer strRenderer = new TextAreaRenderer();
		swEnableTable.setDefaultRenderer(String.class, strRenderer);
		TaskRenderer tRenderer = new TaskRenderer();
		swEnableTable.setDefaultRenderer(BulkActionTableModel.Task.class, tRenderer);
		SwitchRenderer sRenderer = new SwitchRenderer();
		swEnableTable.setDefaultRenderer(SwitchBase.class, sRenderer);
			
		JPanel tableView = new JPanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(2, 2, 2, 2); 
        gbc.weighty = 1.0; 
		gbc.weightx = 1.0; 
		// Holds one scroll pane; the loop below places each entry on its own grid row.
		Component[] tables = new Component[] {
        		new JScrollPane(swEnableTable)      
        };
        
        // table row constraints
        for (int i=0; i < tables.length; i++) {
		    DialogUtil.constrain(tableView, tables[i], gbc, 0, i, 1, GridBagConstraints.NORTHWEST);
        }
		
		progressPanel = new ProgressPanel("process");
		progressPanel.setBorder(new EmptyBorder(8, 1, 1, 1));
		
		finalStatus = new JLabel("", JLabel.CENTER); 
		Font lfont = finalStatus.getFont();
		// Status label is bold and one point larger than the default font.
		lfont = new Font(lfont.getName(), Font.BOLD, lfont.getSize()+1);
		finalStatus.setFont(lfont);

		JPanel labelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		labelPanel.add(finalStatus);
		JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JPanel viewp = new JPanel(new GridLayout(2, 1));
		viewp.add(labelPanel);
		viewp.add(btnPanel);
		
		// design card view of bottom panel
		card = new CardLayout();
		bottomPanel = new JPanel(card);
		bottomPanel.add("progress", progressPanel);
		bottomPanel.add("viewnpv", viewp);
		card.last(bottomPanel);

		mp = new JPanel(new BorderLayout());
		mp.setBorder(DialogUtil._Margin);
		mp.add(tableView, BorderLayout.CENTER);
		mp.add(bottomPanel, BorderLayout.SOUTH);
		
		add(mp, BorderLayout.CENTER);
	}
	
	/**
	 * Estimates a row height from the longest action content. The strict comparison keeps the
	 * first of equal lengths: with lengths 5, 12 and 12, index 1 is picked. An empty list passes
	 * an empty line to the estimator.
	 */
	private int calcMaxRowHeight(List<SwitchActionTracker> actions, int width) {
		String maxLine = "";
		int maxLen = 0;
		int maxIdx = -1;
		for (int i=0; i<actions.size(); i++) {
			SwitchActionTracker action = actions.get(i);
			if (action.getContent().length() > maxLen) {
				maxIdx = i;
				maxLen = action.getContent().length();
			}
		}
		if (maxIdx != -1)
			maxLine = actions.get(maxIdx).getContent();
		return TextAreaRenderer.estimateRowHeight(maxLine, width);
	}
}
