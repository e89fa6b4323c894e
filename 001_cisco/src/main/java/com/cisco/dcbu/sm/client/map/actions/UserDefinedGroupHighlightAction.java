/*
 * Highlights the switches, ISLs, NPV links, end ports and hubs of a user-defined group or group
 * union on the selected map. It does this by dimming the map and then undimming those elements.
 * The group is held in one field set through setUserDefinedGroup, and execute and clear do nothing
 * until it is set. execute walks the selected map and every nested map returned by graphs(), while
 * clear undims the whole selected map again.
 */
package com.cisco.dcbu.sm.client.map.actions;

import com.cisco.dcbu.sm.client.map.MapFactory;
import com.cisco.dcbu.sm.client.map.MapLink;
import com.cisco.dcbu.sm.client.map.MapNode;
import com.cisco.dcbu.sm.client.map.SmMap;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Hub;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.NpvLink;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.UserDefinedGroup;
import com.cisco.dcbu.sm.client.model.UserDefinedGroupUnion;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class UserDefinedGroupHighlightAction extends MapActionAdapter
{
	public static UserDefinedGroupHighlightAction getSharedInstance()
	{
		return UserDefinedGroupHighlightAction.getInstance();
	}

	private static UserDefinedGroupHighlightAction _Instance = null;
	/**
	 * Holds either a UserDefinedGroup or a UserDefinedGroupUnion, both handled through the
	 * MgmtDomainIf calls below.
	 */
	private MgmtDomainIf _group = null;

	public static UserDefinedGroupHighlightAction getInstance()
	{
		if(_Instance==null) _Instance = new UserDefinedGroupHighlightAction();
		return _Instance;
	}

	public UserDefinedGroupHighlightAction()
	{
		super();
	}

	public void clear()
	{
		if(_group == null) return;
			
		// Uses whichever map is selected at the time of the call.
		SmMap map = SmMap.getSelectedMap();
		
		map.setDimmed(false);
		map.updateBounds();
	}

	public void execute()
	{
		if(_group == null) return;
		SmMap g = SmMap.getSelectedMap();
		
		if(g==null) return;

		execute(g);
		// Repaints only after the whole tree of nested maps has been processed.
		g.repaint();
	}
	private void execute(SmMap g)
	{
		if(_group == null) return;
		
		// Each map, nested ones included, is dimmed first so that only the group's elements stand
		// out after the loops below.
		g.setDimmed(true);

		Switch[] sws = null;
		
		sws = _group.getSwitches();
		
		if(sws!=null && sws.length>0)
		{
			for(int i=0;i<sws.length;i++)
			{
				try
				{
					// Nodes and links come from MapFactory rather than from g, so each nested map
					// repeats the same lookups; a lookup that yields null throws, is logged at
					// trace level, and the loop moves on to the next item.
					MapNode n = MapFactory.getInstance().getNode(sws[i]);
					n.setDimmed(false);
				}
				catch(Exception ex)
				{
					_Logger.trace("logEmptyCatch - Switches",ex);
				}
			}
		}

		ArrayList isls = _group.getIsls(null);
		
		if(isls!=null && isls.size()>0)
		{
			for(int i=0;i<isls.size();i++)
			{
				try
				{
					MapLink l = MapFactory.getInstance().getLink((Isl)isls.get(i));
					l.setDimmed(false);
				}
				catch(Exception ex)
				{
					_Logger.trace("logEmptyCatch - Isls",ex);
				}
			}
		}

		ArrayList npvLinks = _group.getNpvLinks(null);
		
		if(npvLinks!=null && npvLinks.size()>0)
		{
			for(int i=0;i<npvLinks.size();i++)
			{
				try
				{
					MapLink l = MapFactory.getInstance().getLink((NpvLink)npvLinks.get(i));
					l.setDimmed(false);
				}
				catch(Exception ex)
				{
					_Logger.trace("logEmptyCatch - npvLinks",ex);
				}
			}
		}


		EndPort[] eps = _group.getEndPorts();
		
		if(eps!=null && eps.length>0)
		{
			Hub hub = null;
			
			for(int i=0;i<eps.length;i++)
			{
				try
				{
					MapNode n = MapFactory.getInstance().getNode(eps[i]);
					MapLink l = MapFactory.getInstance().getLink(eps[i]);

					// The port's link is undimmed before its node, so a missing link leaves the
					// node and any hub dimmed as well.
					l.setDimmed(false);
					n.setDimmed(false);

					// A port attached through a hub also brings the hub's node and link out of the
					// dim.
					hub = eps[i].getHub();

					if(hub != null)
					{
						n = MapFactory.getInstance().getNode(hub);
						n.setDimmed(false);

						l = MapFactory.getInstance().getLink(hub);
						l.setDimmed(false);
					}					
				}
				catch(Exception ex)
				{
					_Logger.trace("logEmptyCatch - EndPorts",ex);
				}
			}
		}

		if(g.graphs() != null)
		{
			Iterator iter = g.graphs().iterator();
			while(iter.hasNext())
			{
				SmMap tg = (SmMap)iter.next();
				execute(tg);
			}
		}
		// Bounds are recomputed only after this map and all of its nested maps are done.
		g.updateBounds();
	}
	/**
	 * Returns null when a union is set, even though the union is what gets highlighted.
	 */
	public UserDefinedGroup getUserDefinedGroup()
	{
		if(_group instanceof UserDefinedGroup)
			return (UserDefinedGroup)_group;
		else
			return null;
	}
	public void setUserDefinedGroup(UserDefinedGroup group)
	{
		_group = group;
	}
	public void setUserDefinedGroup(UserDefinedGroupUnion group)
	{
		_group = group;
	}
	public static Logger _Logger = Logger.getLogger(UserDefinedGroupHighlightAction.class);

}
