/*
 * Final wizard step that lists every switch action the setup controller will apply, runs them when
 * Finish is pressed and reports the outcome. refresh collects feature-enable, port and VSAN
 * actions from the controller into the bulk action table. doFinish starts the controller's apply
 * with this panel as the callback and swaps the bottom area to a progress bar. actionFinished then
 * swaps back to a status label and a link that opens a dialog of the new NPV port pairs. The
 * bottom area is a two-card CardLayout, and the next/last calls depend on its card order; doCancel
 * asks for confirmation while an apply is running.
 */
package com.cisco.dcbu.sm.client.npv.wizard;

import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.HeaderListener;
import com.cisco.dcbu.lib.ui.table.KTable;
import com.cisco.dcbu.lib.ui.table.KTableModel;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.npv.controller.NpvSetupWizardController;
import com.cisco.dcbu.sm.client.npv.controller.SwitchActionTracker;
import com.cisco.dcbu.sm.client.npv.util.NpvClientHelper;
import com.cisco.dcbu.sm.client.npv.view.BulkActionTable;
import com.cisco.dcbu.sm.client.npv.view.BulkActionTableModel;
import com.cisco.dcbu.sm.client.npv.view.CollapsiblePanel;
import com.cisco.dcbu.sm.client.npv.view.LinkButton;
import com.cisco.dcbu.sm.client.npv.view.ProgressPanel;
import com.cisco.dcbu.sm.client.npv.view.SwitchRenderer;
import com.cisco.dcbu.sm.client.npv.view.TaskRenderer;
import com.cisco.dcbu.sm.client.npv.view.TextAreaRenderer;
import com.cisco.dcbu.sm.common.dto.NpvPortPairCfg;
import com.cisco.dcbu.sm.common.model.FcPortBase;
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
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableColumnModel;

import org.apache.log4j.Logger;

public class NpvCompleteStep extends WizardPanel {
	public final static Logger _Logger = Logger.getLogger(NpvCompleteStep.class);
	
	public static final String StepTitle = "Complete NPV Setup";
	public static final String StepDesp = "Please review your configuration and click Finish to apply changes.";
	public static final String ConnLabel_Msg = 
		"This table lists new NPV port pairs.  Please verify their physical connections.";
	public static final String ViewConn_Cmd = "cmd_ViewConn";
	
	private JPanel mp;
	private ProgressPanel progressPanel;
	/**
	 * Empty until actionFinished sets the result text; turned red only on failure.
	 */
	private JLabel finalStatus;
	private LinkButton npvPortConnBtn;
	private BulkActionTable swEnableTable;
	private JPanel swEnablePanel;
	private CollapsiblePanel flexAttachPanel;
	private JPanel tablePanel;
    /**
     * Switches bottomPanel between the progress card and the status/link card; initialize fixes
     * the order of these two cards.
     */
    private CardLayout  card;
    private JPanel bottomPanel;
    
	private ViewListener viewListener;
    
    public NpvCompleteStep() {
        super(StepTitle, StepDesp, NpvSetupWizard.NPV_ICON);
        initialize();
		
    }
	
    public BulkActionTableModel getSwitchFeatureEnableTableModel() {
        return swEnableTable.getBulkActionModel();
    }
    
    public ProgressPanel getProgressPanel() {
        return progressPanel;
    }
    
	public boolean refresh() {
		try {
			((NpvSetupWizard)getWizard()).updateStepTitle(false);
			
			// Feature-enable actions come first, then port settings, then VSAN settings. The port
			// and VSAN lists are appended into the list returned for feature actions, and that
			// combined list becomes the table rows in this order.
			List<SwitchActionTracker> actions = ((NpvSetupWizard)getWizard()).getController().createAllEnableFeatureAction();
			List<SwitchActionTracker> pActions = ((NpvSetupWizard)getWizard()).getController().createAllPortSetActoins();
			List<SwitchActionTracker> vActions = ((NpvSetupWizard)getWizard()).getController().createVSANSetActoins();
			
			actions.addAll( pActions );
			actions.addAll( vActions );
			
			swEnableTable.getBulkActionModel().setActionData(actions);

			// Shows the status/link card so the progress bar stays hidden until Finish is pressed.
			card.last(bottomPanel);
			return super.refresh();
		} catch (Exception e) {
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
			// Back is disabled once applying starts, so earlier steps cannot be reopened during
			// the run.
			getWizard().getNavigator().getBackBtn().setEnabled(false);
			
			int actionCnt = getSwitchFeatureEnableTableModel().getActionCount();
			// After refresh the last card is showing, so next wraps around to the first card, the
			// progress panel.
			card.next(bottomPanel);
	        
			//Initialize the bar for 2 stages of executing all changes.
			progressPanel.setMaximum(actionCnt*2);
			// With 3 queued actions the bar's maximum is 6, two steps per action.
			progressPanel.start();
			((NpvSetupWizard)getWizard()).getController().runSetupApply(this);
            ClientController.getInstance().rediscover(((NpvSetupWizard)getWizard()).getController().getFabric());

		} catch (Exception e) {
		   Util.errorMessage(getWizard(), e);
		}
	}
    
	/**
	 * Called when an async action is completed.
	 */
    public void actionFinished(boolean success) {
		try {
			if ( success ) {
				finalStatus.setText("All configurations have successfully applied");
            } else {
            	finalStatus.setText("Cannot apply all configurations");
				
			}
			// The navigation buttons change only while the wizard is still shown; if it has been
			// closed, only the label text is updated.
			if (getWizard() != null && getWizard().isVisible()) {
				getWizard().getNavigator().getNextBtn().setVisible(false);
				getWizard().getNavigator().getBackBtn().setVisible(false);
				// Next and Back are hidden and Cancel is relabeled Close, so closing is the only
				// action left.
				getWizard().getNavigator().getCancel().setText("Close");
				progressPanel.stop();
				if ( !success ) {
					finalStatus.setForeground(Color.red);
				}

	            // Returns to the last card, which holds the status label and the port-connection
	            // link.
	            card.last(bottomPanel);
			}
		} catch (Exception e) {}
		
    }
    
	public void doCancel() {
		// Confirmation is needed only while the controller is mid-apply; otherwise the wizard
		// cancels directly.
		if ( ((NpvSetupWizard)getWizard()).getController().isRunApply() ) {
			String msg = "Wizard is applying new settings. Cancelling will stop making further changes but \n" +
						"will not roll back already applied configuration. \n\n\n Do you want to continue?";
			int option = JOptionPane.showConfirmDialog(getWizard(), msg, "Warning",
					JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
			// The dialog offers OK and Cancel, and OK returns the same value as YES_OPTION. Only
			// OK goes on; Cancel or closing the dialog keeps the wizard open.
			if ( option != JOptionPane.YES_OPTION ) {
				return;
			} else {
				((NpvSetupWizard)getWizard()).getController().setCanceled(true);
				// The canceled flag is set on the controller before the base cancel runs.
				_Logger.info("User interrupted NPV Wizard from applying new configurations.");
			}
		}
		super.doCancel();
	} 
	
    private void initialize() {
        viewListener = new ViewListener();

        // Three columns. The renderers below are chosen by column class: plain text, task and
        // switch cells.
        BulkActionTableModel swEnableTm = new BulkActionTableModel(new String[] {"Switch", "Action", "Status"});
        swEnableTable = new BulkActionTable(swEnableTm, true);
        swEnableTable.setColumnWidth(new int[]{12, 50, 5});
        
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
		// tables holds a single scroll pane; the loop places each entry in its own grid row, so
		// any added tables would stack vertically.
		Component tables[] = new Component[1];
		tables[0] = new JScrollPane(swEnableTable);
        
		int i;
		for (i = 0; i < tables.length; i++) {
			DialogUtil.constrain(tableView, tables[i], gbc, 0, i, 1, GridBagConstraints.NORTHWEST);
		}
		
		progressPanel = new ProgressPanel("process");
		progressPanel.setBorder(new EmptyBorder(8, 1, 1, 1));
		
		npvPortConnBtn = new LinkButton("View NPV Port Connections");
		npvPortConnBtn.addActionListener(viewListener);    		
		npvPortConnBtn.setActionCommand(ViewConn_Cmd);    		        
		
		finalStatus = new JLabel("", JLabel.CENTER);
		Font lfont = finalStatus.getFont();
		// Status label uses a bold font one point larger than the default.
		lfont = new Font(lfont.getName(), Font.BOLD, lfont.getSize() + 1);
		finalStatus.setFont(lfont);

		JPanel labelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		labelPanel.add(finalStatus);	
		
		JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		btnPanel.add(npvPortConnBtn);

		
		JPanel viewp = new JPanel(new java.awt.GridLayout(2, 1));
		viewp.add(labelPanel);
		viewp.add(btnPanel);
		
        // Card order matters: progress is added first and the status/link view last, which
        // doFinish and actionFinished rely on through next and last.
        card = new CardLayout();
        bottomPanel = new JPanel(card);
        bottomPanel.add("progress", progressPanel);
        bottomPanel.add("viewnpv", viewp);

        // Starts on the status/link card, whose label is empty until an apply finishes.
        card.last(bottomPanel);

		mp = new JPanel(new BorderLayout());
		mp.setBorder(DialogUtil._Margin);
		
		mp.add(tableView, BorderLayout.CENTER);
		mp.add(bottomPanel, BorderLayout.SOUTH);
		
		this.add(mp, BorderLayout.CENTER);
    }
    
    
    /*
     * Given a list of actions and the max column width of the table, estimate the tallest row height.
     */
    private int calcMaxRowHeight(List<SwitchActionTracker> actions, int width) {
    	// obtain the longest content => estimate as the tallest height
    	String maxLine = "";
    	int maxLen = 0;
    	int maxIdx = -1;
    	
    	// Takes the action with the longest content as the tallest row. The strict comparison
    	// keeps the first of equal lengths, and with no actions maxLine stays empty.
    	for (int i = 0; i < actions.size(); i++) {
    		SwitchActionTracker action = actions.get(i);
    		if ( action.getContent().length() > maxLen ) {
    			maxIdx = i;
    			maxLen = action.getContent().length();
    		}
    	}
    	if ( maxIdx != -1 ) {
    		maxLine = actions.get(maxIdx).getContent();
    	}
    	
    	int h = TextAreaRenderer.estimateRowHeight(maxLine, width);

    	return h;
    }

	private void showConnections() {
		NPVConnTableModel connTm = new NPVConnTableModel();
		connTm.setHeaders(new String[]{"NPV Device", "NP Port", "NPIV Core Switch", "Auto Port"}); 
	   	// Rows are rebuilt from the controller's current port-pair configuration each time the
	   	// link is clicked.
	   	connTm.updateConnections(((NpvSetupWizard)getWizard()).getController().getNpvPairCfgList());
	   	
		KTable npvConnTable = new KTable(connTm);
		npvConnTable.getTableHeader().addMouseListener(new HeaderListener());
		npvConnTable.setSortable(true);
        int[] colWidth = {25, 15, 25, 15};
        TableColumnModel tcm = npvConnTable.getColumnModel();
        for (int i = 0; i < colWidth.length; i++) {
            // Widths are relative units times 14 pixels; for example, 25 gives a preferred width
            // of 350.
            tcm.getColumn(i).setPreferredWidth(colWidth[i] * 14);
        }
		
		JScrollPane sc = new JScrollPane(npvConnTable);
		
		JPanel p = new JPanel(new BorderLayout());
		
		JLabel label = new JLabel(NpvSetupWizardController.convertToHtml(ConnLabel_Msg), JLabel.LEFT);
		
		p.add(label, BorderLayout.NORTH);
		p.add(sc, BorderLayout.CENTER);
		
		// Modal plain dialog with the explanation label above the sortable table.
		JOptionPane.showMessageDialog(this, p, "NPV Connections", JOptionPane.PLAIN_MESSAGE);
	}
	
	/**
	 * Routes clicks by action command; only ViewConn_Cmd opens the connections dialog.
	 */
	class ViewListener implements ActionListener {
		public void actionPerformed(ActionEvent ae) {
			String cmd = ae.getActionCommand();
			if ( cmd.equals(ViewConn_Cmd) ) {
				showConnections();
			}
		}
	
	}

	/**
	 * Table model of NPV port pairs with one String[4] row per pair, matching the four headers.
	 * The rows live in cfgList, which is passed to the base model as its data.
	 */
	class NPVConnTableModel extends KTableModel {
    	Array cfgList;
    	
    	public NPVConnTableModel() {
    		this.cfgList = new Array();
    		setData(cfgList);

    	}
	
    	public void updateConnections(List<NpvPortPairCfg> npvList) {
    		// Rows are cleared first, so a null list leaves an empty table; the change event below
    		// still fires in that case.
    		clearAll();
    		if ( npvList != null ) {

    			// The SAN switch map is refreshed once, before the switch lookups in the loop.
    			NpvClientHelper.getInstance().refreshSanSwMap();

    			for (NpvPortPairCfg cfg : npvList ) {
    				Switch devSw = NpvClientHelper.getInstance().querySwitchFromSAN(cfg.getDevice());
    			
    				Switch coreSw = NpvClientHelper.getInstance().querySwitchFromSAN(cfg.getNpvCore());
    			
    				List<FcPortBase> npPortList = cfg.getNPPorts();
    				List<FcPortBase> autoPortList = cfg.getCoreFPorts();
    				// If either port list is null, that configuration adds no rows.
    				if ( npPortList != null && autoPortList != null ) {
    					// Ports are paired by index up to the shorter list. For example, 3 NP
    					// ports and 2 core F ports give 2 rows, and the third NP port is not
    					// shown.
    					int pairCnt = (npPortList.size() < (autoPortList.size()))? npPortList.size() : autoPortList.size();
    					for (int i = 0; i < pairCnt; i++) {
    						addPair(devSw, coreSw, npPortList.get(i), autoPortList.get(i));
						}
    				}
				}

    		} 

    		fireTableDataChanged();
		}
	
		/**
		 * Builds display names in three cases. A blank sysName falls back to getName, and a
		 * sysName equal to the IP address is shown alone. Otherwise the name is followed by the IP
		 * in parentheses, e.g. sysName sw1 becomes "sw1 (" plus the address plus ")".
		 */
		public void addPair(Switch npvDevice, Switch npvCore, FcPortBase npPort, FcPortBase autoPort) {
			String deviceName = null;
			String coreName = null;
			if ( npvDevice.getSysName() == null || npvDevice.getSysName().trim().equals("") ) {
				deviceName = npvDevice.getName();
			} else {
				if ( npvDevice.getSysName().equals(npvDevice.getIpAddress()) ) {
					deviceName = npvDevice.getSysName();
				} else {
					deviceName = npvDevice.getSysName() + " (" + npvDevice.getIpAddress() + ")";
				} 
			}
			
			if ( npvCore.getSysName() == null || npvCore.getSysName().trim().equals("") ) {
				coreName = npvCore.getName();
			} else {
				if ( npvCore.getSysName().equals(npvCore.getIpAddress()) ) {
					coreName = npvCore.getSysName();
				} else {
				    coreName = npvCore.getSysName() + " (" + npvCore.getIpAddress() + ")";
				} 
			}
			
			// Port columns show interface names that each owning switch converts from the port's
			// ifIndex.
			getData().addElement(new String[]{deviceName, npvDevice.ifIndexToName(npPort.getIfIndex()), 
					coreName, npvCore.ifIndexToName(autoPort.getIfIndex())});	
		}
		
		public void deleteRow(int row) {
	    	getData().removeElementAt(row);
    	}
	
	
    	/**
    	 * Nulls every cell of each row array, skipping null rows, then empties the backing Array.
    	 */
    	public void clearAll() {
    		for (int i = 0; i < getData().size(); i++) {
    			Object[] elem = (Object[])getData().elementAt(i); 
    			if ( elem != null ) {
    				for (int k = 0; k < elem.length; k++) {
						elem[k] = null;
					}
    			}
			}
    		getData().clear();
    	}
	
	}	
}
