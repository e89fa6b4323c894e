/*
 * Collects end ports chosen on the map or in the data table and finds, through the enforced zones
 * of each port's VSANs, the ports on the other side of those zones. sdpFromMap and sdpFromTable
 * both feed selectDependentHosts, which scans zone members and calls addTargets for each zone
 * holding a chosen port. It then selects the result through SelectionAction and shows it in
 * AttributesAction. One shared instance is created lazily, and the class keeps no instance fields
 * between calls.
 */
package com.cisco.dcbu.sm.client.map.actions;

import com.cisco.dcbu.lib.map.common.TopologyGraph;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.map.PlatformNode;
import com.cisco.dcbu.sm.client.map.SmMap;
import com.cisco.dcbu.sm.client.model.Enclosure;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.EnforcedZone;
import com.cisco.dcbu.sm.client.model.EnforcedZoneMember;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.Vsan;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

public class StorageDependent extends MapActionAdapter
{
	public StorageDependent()
	{
		super();
	}
	
	private static StorageDependent _Instance;
	/**
	 * Creates the shared instance on the first call and returns that same object afterwards.
	 */
	public static StorageDependent getInstance()
	{
		if(_Instance==null) _Instance = new StorageDependent();
		return _Instance;
	}
	public void actionPerformed(ActionEvent e)
	{
		// A null or empty command, or any command other than the two names below, does nothing.
		String cmd = e.getActionCommand();
		if (cmd == null || cmd.length() == 0)
			return;
		if ("sdp-fromMap".equals(cmd))
			sdpFromMap();
		else if ("sdp-fromTable".equals(cmd))
			sdpFromTable();
	}

	public void sdpFromMap()
	{
		SmMap map = SmMap.getSelectedMap();

		MgmtDomainIf selectedDomain = ClientController.getInstance().getSelectedDomain();

		ArrayList nodes = map.getSelectedNodes();

		StringBuffer title = new StringBuffer();

		// Nothing happens when no nodes are selected, and no message is shown.
		if(nodes != null && nodes.size() > 0)
		{
			ArrayList members = new HashedArrayList();

			for(int i=0;i<nodes.size();i++)
			{
				// A node that is not a PlatformNode, or whose model access fails, is logged at
				// trace level and skipped, so the rest of the selection is still processed.
				try
				{
					// For hosts
					PlatformNode tn = (PlatformNode)nodes.get(i);

					if(tn.getModel() instanceof EndPort)
					{
						EndPort ep = (EndPort)tn.getModel();

						members.add(ep);
					}
					else if(tn.getModel() instanceof Enclosure)
					{
						Enclosure enc = (Enclosure)tn.getModel();

						// The title takes the enclosure name only when the first selected node is
						// an enclosure, and gets "..." only when the second one is; nodes of other
						// types add nothing.
						if(i==1) title.append("...");
						if(i==0) title.append(enc.getEnclosureName());

						// With a VSAN or zone as the selected domain, only the enclosure's ports
						// that belong to it are kept, and a port already collected is not added
						// twice.
						if(selectedDomain!=null 
							&& (selectedDomain.isVsan() || selectedDomain.isZone()))
						{

							ArrayList eps = enc.getMembers();
							for(int j=0;j<eps.size();j++)
							{
								EndPort ep = (EndPort)eps.get(j);
								if(!members.contains(ep) && ep.isMemberOf(selectedDomain))
								{
									members.add(ep);
								}
							}
						}
						else
							 members.addAll(enc.getMembers());
					}
				}				
				catch(Exception ex)
				{
					_Logger.trace("logEmptyCatch",ex);
				}
			}
			selectDependentHosts(members, title.toString());
		}
	}


	public void sdpFromTable()
	{
		// The selected rows are taken as end ports, and the null title makes selectDependentHosts
		// build its own.
		selectDependentHosts(BrowserFrame.getDataView().getSelectedRowDataObject(), null);		
	}
	
	/**
	 * For every port, finds that port among the members of each enforced zone of each of its VSANs
	 * and gathers the opposite role from that zone: a non-target port yields the zone's targets, a
	 * target port yields its non-targets. For example, a host in a zone with disks D1 and D2 gives
	 * [D1, D2].
	 */
	public void selectDependentHosts(ArrayList endPorts, String title)
	{
		if(endPorts==null) return;

		ArrayList targets = new HashedArrayList();

		StringBuffer sb = new StringBuffer("Dependent Ports for ");

		String name = null;

		for(int k=0;k<endPorts.size();k++)
		{
			EndPort target = (EndPort)endPorts.get(k);

			Vsan[] vsan = target.getVsans();

			Enclosure enc = target.getEnclosure();

			// Ports without VSANs are skipped and add nothing to the title, so if the first port
			// is skipped the title reads "Dependent Ports for ..." or ends right after "for".
			if(vsan == null || vsan.length == 0)
				continue;

			if(k==0)	sb.append(target.getName()
				+" ("+target.getSwitch().getName()+", "+target.getIfIndexName()+")");
			else if(k==1)	sb.append("...");
			
			for(int v=0;v<vsan.length;v++)
			{
				try
				{
					EnforcedZone[] ez = vsan[v].getEnforcedZones();
		
					if(ez!=null)
					{
						for(int i=0;i<ez.length;i++)
						{
							{
								// Accept the first port found
								Array members = ez[i].getMembers();
							
								for(int j=0;j<members.size();j++)
								{
									EnforcedZoneMember ezm = 
										(EnforcedZoneMember)members.elementAt(j);
				
									// Members are resolved on the fabric of the VSAN being
									// scanned; a member with no port there is passed over.
									EndPort ep = ezm.getEndPort(vsan[v].getFabric());
									
									if(ep!=null)
									{
									
										if( ep.equals(target))
										{
											addTargets(targets, members, target, vsan[v], !ep.isTarget());
											// Stops scanning this zone once the port is found,
											// since addTargets has already walked all of its
											// members.
											break;
										}											
									}
								}
							}
						}
					}							
				}
				catch(Exception ex)
				{
					// A failure while reading one VSAN's zones is logged, and the next VSAN is
					// still scanned.
					_Logger.error("logEmptyCatch", ex);
				}
			}
		}

		// An empty result shows an error dialog and returns before the selection or the attribute
		// view is touched.
		if(targets.size()==0)
		{
			Util.errorMessage(BrowserFrame.getInstance(), "There are no dependent ports for the selected port(s)", false);
			return;
		}

		SelectionAction.getInstance().setObjects(targets, null);
		SelectionAction.getInstance().execute();

		// A non-empty title from the caller takes precedence over the one built from the first
		// port.
		if(title!=null&&title.length()>0)
			AttributesAction.getInstance().endDeviceAttributes(targets, title);
		else
			AttributesAction.getInstance().endDeviceAttributes(targets, sb.toString());
	}
	
	/**
	 * needTarget chooses which role to collect, and the contains check keeps each port only once
	 * across zones and VSANs.
	 */
	private void addTargets(ArrayList targets, Array members, 
		EndPort target, Vsan vsan, boolean needTarget)
	{

		for(int j=0;j<members.size();j++)
		{
			EnforcedZoneMember ezm = 
				(EnforcedZoneMember)members.elementAt(j);

			EndPort ep = ezm.getEndPort(vsan.getFabric());

			if( ep != null 
				&& (needTarget ? ep.isTarget() : !ep.isTarget()) 
				&& !targets.contains(ep))
				targets.add(ep);
			}		
	}
	
	/**
	 * Does nothing, so the menu item's enabled state is left as it is.
	 */
	public void validate(JMenuItem menuitem, TopologyGraph g)
	{			
	}

	public static Logger _Logger = Logger.getLogger(StorageDependent.class);
	
}
