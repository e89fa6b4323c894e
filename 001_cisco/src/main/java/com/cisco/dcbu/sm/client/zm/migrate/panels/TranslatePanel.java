/*
 * Second wizard step. refresh reads the zone sets and aliases parsed at login and stacks one
 * editable ZoneSetPanel for each, zone sets first, or shows a notice when both lists are empty.
 * doNext hands the work to a worker, which gathers every panel's choices into a map and decodes
 * the list through ReadOtherSwitch for the MigrateFrom type. The worker stores the result as
 * 'TranslatePanel.output' for WWNPanel and the map's keys as 'TranslatePanel.userSelectedDomains'
 * for TransferPanel. The wizard advances only if that work succeeded.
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
import java.util.HashMap;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class TranslatePanel extends WizardPanel
{
	private String _workingDir = null;
	private JPanel _core = new JPanel();
	private BoxLayout _layout = new BoxLayout(_core, BoxLayout.Y_AXIS);
	private ZonesetList _list = null;
	private ZoneSet[] _zoneSets = null;
	private ZoneSetPanel[] _zsp = null;
	private Alias [] _aliases = null;
	
	private String _desc = "Choose the new MDS fabric domain ids to be translated.";
	
	public static final ImageIcon ICON = Util.loadIcon("icons/zonemigrate.gif");

	private AbstractWorker worker = null;	
	
	public TranslatePanel(String workingDir)
	{
		super("Step 2 of 5: Translate Port-Based Zones", "", ICON);
		super.setDescription(_desc);
		_workingDir = workingDir;	
		_core.setLayout(_layout);
		_core.setPreferredSize(new Dimension(500,300));
		super.add(_core, BorderLayout.CENTER);					
	}
	
	public boolean refresh() 
	{				
		ZonesetList l = (ZonesetList) getModelValue("LoginPanel.output");
		_list = l;
		ArrayList mds = (ArrayList)getModelValue("LoginPanel.mds");
						
		_core.removeAll();
			
		// Besides testing, this assigns _zoneSets, and assigns _aliases only when the zone sets
		// are null or empty, because || short-circuits.
		if(_list == null || (((_zoneSets = _list.getZonesetList()) == null || _zoneSets.length == 0) && ((_aliases = _list.getAliasList()) == null || _aliases.length == 0))) //if zone set and alias lists are empty.
		{
			String msg = "\nThere are no domain-port based zones on this switch.\nPlease 'Next' to continue.\n";
			JTextArea text = new JTextArea(msg);
			text.setBackground(super.getBackground());
			text.setForeground(super.getForeground());
			_core.removeAll();
			_core.add(text);
			
			return true;
		}
		
		// Re-read because the condition above skips assigning _aliases whenever zone sets exist.
		_aliases = _list.getAliasList();
		
		if(_zoneSets.length > 0)
			_zsp = new ZoneSetPanel[_zoneSets.length];
		
		// Slots hold zone sets first, then aliases: 2 zone sets and 3 aliases give 5 slots, with
		// the aliases at 2, 3 and 4.
		if ( _aliases != null && _aliases.length > 0 )
			_zsp = new ZoneSetPanel[_aliases.length + _zoneSets.length];
		
		for(int i = 0; i < _zoneSets.length; i++)
		{
			ZoneSet zoneSet = _zoneSets[i];
			// A null zone set leaves its slot null, and doNext skips null slots.
			if(zoneSet != null) 
			{
				_zsp[i] = new ZoneSetPanel(true,mds);
				_zsp[i].doInitialize(zoneSet);
				_core.add(_zsp[i]);
			}			
		}
		
		if(_aliases != null)
		{
			for(int i = _zoneSets.length; i < ((_aliases.length) + _zoneSets.length); i++)
			{
				Alias alias = _aliases[i - _zoneSets.length];
				if(alias != null) 
				{
					_zsp[i] = new ZoneSetPanel(true,mds);
					_zsp[i].doInitialize(alias);
					_core.add(_zsp[i]);
				}			
			}
		}
		
		return false;
	}
	
	
	public void doNext()
	{
		HashMap map = new HashMap();
		
		String temp = (String)getModelValue("LoginPanel.MigrateFrom");
		int type = -1;
		// A missing MigrateFrom value gives -1; a non-numeric one makes parseInt throw before any
		// worker is created.
		if(temp != null)
		     type = Integer.parseInt(temp);
				
		setDataValid(false);
		// Copied into a final local so the anonymous worker can read it.
		final int which = type;
		 
		worker = new AbstractWorker()
		{
			private boolean proceed = false;
			private String message = "";
			private JWizard wizard =  TranslatePanel.this.getWizard();
			
			public Object construct()
			{
				try 
				{					
					wizard.setStatus("");
					wizard.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					wizard.getNavigator().getNextBtn().setEnabled(false);
					wizard.getNavigator().getBackBtn().setEnabled(false);
				
					// Each panel records its domain choices in map; only the keys are kept, as the
					// selected domains.
					if(_zsp != null)
					{
						for(int i=0; i < _zsp.length; i++)
						{
							if(_zsp[i] != null)
								_zsp[i].getZoneSetContext(map);							
						}
					}
					
					ReadOtherSwitch readConfiguration = (ReadOtherSwitch)getModelValue("LoginPanel.configuration");				
					readConfiguration.putDecodedInfo(_list,which);						
										
					ZonesetList data = readConfiguration.getWWNUnDecoded(which);
					
					setModelValue("TranslatePanel.output", data);
					
					setModelValue("TranslatePanel.userSelectedDomains",map.keySet());					

					proceed = true;				
					
					
				} 
				catch(Exception ex)
				{
					// On failure proceed stays false, so finished shows this message and the
					// wizard stays on this step.
					proceed = false;
					message = ex.getMessage();
					DefaultLogger._DefLogger.error(ex.getMessage(), ex);
				}
				
				return null;
			}
			public void finished()
			{
				wizard.getNavigator().getNextBtn().setEnabled(true);
				wizard.getNavigator().getBackBtn().setEnabled(true);
				wizard.setStatus(message);
				if (proceed)
					goNext();				
				
				
				wizard.setCursor(Cursor.getDefaultCursor());
			}
		};
		
		worker.start();
	}
	
	/**
	 * Calls the superclass step, because calling doNext from the worker would run this class's
	 * override and start another worker.
	 */
	private void goNext()
	{		
		super.doNext();
	}    

}
