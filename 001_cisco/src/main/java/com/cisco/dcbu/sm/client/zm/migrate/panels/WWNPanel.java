/*
 * Third wizard step. refresh reads the list stored as 'TranslatePanel.output' and stacks one
 * ZoneSetPanel per zone set and then per alias, or shows a notice when both are empty. doNext
 * hands the work to a worker, which reads every panel back, decodes the list through
 * ReadOtherSwitch for the MigrateFrom type, and turns it into CLI text. The text is saved as
 * 'WWNPanel.output' and, as a String, as 'Execute.Script', which TransferPanel runs. The wizard
 * advances only if this succeeded.
 */
package com.cisco.dcbu.sm.client.zm.migrate.panels;

import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.script.AbstractWorker;
import com.cisco.dcbu.lib.ui.wizard.JWizard;
import com.cisco.dcbu.lib.ui.wizard.WizardPanel;
import com.cisco.dcbu.sm.client.zm.migrate.transfer.Alias;
import com.cisco.dcbu.sm.client.zm.migrate.transfer.ReadOtherSwitch;
import com.cisco.dcbu.sm.client.zm.migrate.transfer.ZoneSet;
import com.cisco.dcbu.sm.client.zm.migrate.transfer.ZonesetList;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class WWNPanel extends WizardPanel
{
	private JPanel _core = new JPanel();
	private BoxLayout _layout = new BoxLayout(_core, BoxLayout.Y_AXIS);
	private ZonesetList _list = null;
	private Alias[] _aliases = null;
	private ZoneSet[] _zoneSets = null;
	private ZoneSetPanel[] _zsp = null;
	
	private String _desc = "Unable to resolve the types of following zone members. Please select the appropriate member type.";
	
	public static final ImageIcon ICON = Util.loadIcon("icons/zonemigrate.gif");

	private AbstractWorker worker = null;	
	
	public WWNPanel(String workingDir)
	{
		super("Step 3 of 5: Resolve Zone Members", "", ICON);
		super.setDescription(_desc);
		_core.setLayout(_layout);
		_core.setPreferredSize(new Dimension(500,300));
		super.add(_core, BorderLayout.CENTER);		
	}
	
	public boolean refresh() 
	{	
		//zoneset list
		ZonesetList l = (ZonesetList) getModelValue("TranslatePanel.output");
		_list = l;
		ArrayList mds = (ArrayList)getModelValue("LoginPanel.mds");
					
		// Besides testing, this assigns _zoneSets, and assigns _aliases only when the zone sets
		// are null or empty, since || short-circuits.
		if(_list == null || (((_zoneSets = _list.getZonesetList()) == null || _zoneSets.length == 0) && ((_aliases = _list.getAliasList()) == null || _aliases.length == 0))) //if zone set and alias lists are empty.
		{
			String msg = "\nThe system has resolved all the zone member types.\nPlease click on \"Next\" button to continue.\n";
			JTextArea text = new JTextArea(msg);
			text.setBackground(super.getBackground());
			text.setForeground(super.getForeground());
			_core.removeAll();
			_core.add(text);
			
			return true;
		}

		
		// An empty array lets the index arithmetic below work when only aliases exist.
		if(_zoneSets == null)
			_zoneSets = new ZoneSet[0];
		// Re-read because the condition above skips assigning _aliases whenever zone sets are
		// present.
		_aliases = _list.getAliasList();
		// Slots hold zone sets first and aliases after: 1 zone set and 2 aliases give 3 slots,
		// with the aliases at 1 and 2.
		if ( _aliases != null && _aliases.length > 0 )
			_zsp = new ZoneSetPanel[_zoneSets.length + _aliases.length];	
		else
			_zsp = new ZoneSetPanel[_zoneSets.length];
		
		
		// Clearing here drops the panels of an earlier visit before the new ones are added.
		_core.removeAll();
		
		//create zoneset panels.			
		if(_zoneSets != null)
		{
			for(int i = 0; i < _zoneSets.length; i++)
			{
				
				ZoneSet zoneSet = _zoneSets[i];
				_zsp[i] = new ZoneSetPanel(false,mds);
				_zsp[i].doInitialize(zoneSet);
				_core.add(_zsp[i]);			
			}
		}
		
		if(_aliases != null ) 
		{
			for(int i = _zoneSets.length; i < ((_zoneSets.length) + (_aliases.length)); i++)
			{
				//create a panel for each alias.
				Alias zoneSet = _aliases[i -_zoneSets.length];
				_zsp[i] = new ZoneSetPanel(false,mds);
				_zsp[i].doInitialize(zoneSet);
				_core.add(_zsp[i]);			
			}
		}
				
		return false;
	}
	
	
	public void doNext()
	{
		String temp = (String)getModelValue("LoginPanel.MigrateFrom");
		int type = -1;
		
		if(temp != null)
		     type = Integer.parseInt(temp);
		// A missing MigrateFrom gives -1; a non-numeric value makes parseInt throw before the
		// worker is created.
		final int which = type;
		 
		worker = new AbstractWorker()
		{
			boolean proceed = false;
			String message = "";
			JWizard wizard =  WWNPanel.this.getWizard();
			
			public Object construct()
			{
				try 
				{					
					wizard.setStatus("");
					wizard.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					wizard.getNavigator().getNextBtn().setEnabled(false);
					wizard.getNavigator().getBackBtn().setEnabled(false);
				
					if(_zsp != null)
					{
						for(int i=0; i < _zsp.length; i++)
						{
							if(_zsp[i] != null)
								_zsp[i].getZoneSetContext(null);							
						}
					}
					
					ReadOtherSwitch readConfiguration = (ReadOtherSwitch)getModelValue("LoginPanel.configuration");				
					readConfiguration.putDecodedInfo(_list,which);						
										
					StringBuffer data = readConfiguration.getCLI(which);
					
					setModelValue("WWNPanel.output", data);
					// TransferPanel.refresh loads this String into its ExecutePanel.
					setModelValue("Execute.Script", data.toString());
					setDataValid(false);

					proceed = true;	
				
					
				} 
				catch(Exception ex)
				{
					proceed = false;
					// On failure proceed stays false, so finished shows this message and the
					// wizard stays on this step.
					message = ex.getMessage();
					DefaultLogger._DefLogger.error(ex.getMessage(), ex);
				}
				
				return null;
			}
			public void finished()
			{
				// On success the message is still empty, which clears any earlier status text.
				wizard.setStatus(message);
				wizard.getNavigator().getNextBtn().setEnabled(true);
				wizard.getNavigator().getBackBtn().setEnabled(true);
				if (proceed)
					goNext();	
								
				wizard.setCursor(Cursor.getDefaultCursor());
			}
		};
		
		worker.start();
	}
	
	/**
	 * Calls the superclass step, because calling doNext from inside the worker would reach this
	 * override and start another worker.
	 */
	private void goNext()
	{
		super.doNext();
	}    


}
