/*
 * Final wizard step that runs the generated CLI script. Each refresh replaces the ExecutePanel
 * with a new one loaded from the 'Execute.Script' model value, which WWNPanel.doNext stores. The
 * new panel targets the SAN's SNMP peers and reports status back to the wizard through setStatus.
 * doFinish starts the run and doCancel closes the wizard.
 */
package com.cisco.dcbu.sm.client.zm.migrate.panels;

import com.cisco.dcbu.lib.jnm.IfVshStatus;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.comps.ExecutePanel;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.sm.client.model.San;

import java.awt.Component;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JButton;

public class TransferPanel extends WizardPanel implements IfVshStatus 
{
	private String _workingDir = null;
	private String _desc = "Select the MDS switches and press 'Finish' to transfer the zones.";
	private ExecutePanel _ep = null;
	public static final ImageIcon ICON = Util.loadIcon("icons/zonemigrate.gif");
	
	public TransferPanel(String workingDir)
	{
		super("Step 5 of 5: Transfer Migrated Zones", "", ICON);
		super.setDescription(_desc);
		_workingDir = workingDir;	
	}

	public boolean refresh() 
	{
		try 
		{
			// Removing the old panel keeps repeated visits from stacking several ExecutePanels in
			// the centre.
			if ( _ep != null )
				super.remove(_ep);
			
			// Stays null if the read throws NullPointerException, in which case the five-step
			// title is kept.
			StringBuffer aliasFileContent = null;
			
			try 
			{
				aliasFileContent = (StringBuffer) getModelValue("LoginPanel.AliasFileContent");
			}
			catch(NullPointerException npe) { }
			
			if( aliasFileContent != null && aliasFileContent.length() > 0 ) {
				//With alias file content the wizard has only three steps.
				setTitle("Step 3 of 3 : Transfer Migrated Zones");
			}
			
			//No back allowed.
			Component [] btns = {getWizard().getNavigator().getBackBtn(),
                          getWizard().getNavigator().getNextBtn()};
			
			JButton btnCancel = getWizard().getNavigator().getCancel();
			_ep = new ExecutePanel(_workingDir, false);
			// Back and Next stay blocked while the script runs, and Cancel is relabelled Close
			// once it finishes.
			_ep.setBlockComponents( btns);
			_ep.renameOnFinishTo( btnCancel, "Close");
			super.add(_ep, java.awt.BorderLayout.CENTER);
			
			String script = (String)getModelValue("Execute.Script");
			_ep.setScript(script);
			_ep.setParent(getWizard());
			_ep.setStatusListener(this);
			
			//Use the SAN's SNMP peers as target devices.
			SnmpPeer[] peers = San.getInstance().getSnmpPeers(false, true);
			if( peers != null && peers.length > 0 )
				_ep.setTargetDevices(peers);
			
			// The domain pattern selection from TranslatePanel is applied only when reading the
			// alias file content throws NullPointerException. If the read returns, even with null,
			// no selection is set.
			try {
				  getModelValue("LoginPanel.AliasFileContent");
			}
			catch(NullPointerException npe) 
			{
				Set set = (Set) getModelValue("TranslatePanel.userSelectedDomains");
				_ep.setPatternSelection( set.toArray(), 1 );
			}
			
		}
		catch(Exception ex) {
			DefaultLogger._DefLogger.error(ex.getMessage(), ex);
		}
		
		return false;
	}
	
	public void doFinish() 
	{
		try 
		{
			getWizard().setStatus("");
			_ep.doApply(false);	
		}
		catch ( Exception e) 
		{
			getWizard().setStatus(e.getMessage());
		}
	}
	
	public void doCancel() 
	{
		getWizard().dispose();		
	}

	public void setStatus(String status) {
		getWizard().setStatus(status);
		
	}
}
