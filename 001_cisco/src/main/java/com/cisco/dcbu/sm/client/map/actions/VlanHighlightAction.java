/*
 * Highlights a VLAN's Ethernet switches and Ethernet ISLs on the map returned by
 * SmMap.getInstance(2). It dims that map, then undims those elements in it and in each nested map.
 * The VLAN is set through setVlan. execute returns early while the VLAN is null, but clear runs
 * without it.
 */
package com.cisco.dcbu.sm.client.map.actions;

import com.cisco.dcbu.sm.client.map.MapLink;
import com.cisco.dcbu.sm.client.map.MapNode;
import com.cisco.dcbu.sm.client.map.SmMap;
import com.cisco.dcbu.sm.client.model.EthSwitch;
import com.cisco.dcbu.sm.client.model.Vlan;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class VlanHighlightAction extends MapActionAdapter
{
	public static VlanHighlightAction getSharedInstance()
	{
		return VlanHighlightAction.getInstance();
	}

	private static VlanHighlightAction _Instance = null;
	private Vlan _vlan = null;
	

	public static VlanHighlightAction getInstance()
	{
		if(_Instance==null) _Instance = new VlanHighlightAction();
		return _Instance;
	}

	public void clear()
	{
		SmMap map = SmMap.getInstance(2);
		if(map == null) return;
		map.setDimmed(false);
		map.updateBounds();
	}

	public void execute()
	{
		if(_vlan == null) return;
		SmMap g = SmMap.getInstance(2);
		if(g==null) return;
		// Only the top map is dimmed here; the recursive step below undims elements but does not
		// dim nested maps.
		g.setDimmed(true);
		execute(g);
		g.repaint();
	}

	private void execute(SmMap g)
	{
		if(_vlan == null) return;
		
		EthSwitch[] sws = null;
		
		sws = _vlan.getEthSwitches();
		
		if(sws!=null && sws.length>0)
		{
			for(int i=0;i<sws.length;i++)
			{
				try
				{
					// Lookups go through the map being visited and null results are skipped, so
					// elements absent from a nested map are ignored there.
					MapNode n = g.getNode(sws[i]);
					if(n!=null)
						n.setDimmed(false);
				}
				catch(Exception ex)
				{
					_Logger.trace("logEmptyCatch - Switches",ex);
				}
			}
		}

		ArrayList isls = _vlan.getEthIsls(null);
		
		if(isls!=null && isls.size()>0)
		{
			for(int i=0;i<isls.size();i++)
			{
				try
				{
					MapLink l = g.getLink(isls.get(i));
					if(l!=null) l.setDimmed(false);
				}
				catch(Exception ex)
				{
					_Logger.trace("logEmptyCatch - Isls",ex);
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
		// Bounds are recomputed once the nested maps have been handled.
		g.updateBounds();
	}

	public void setVlan(Vlan vlan)
	{
		_vlan = vlan;
	}
	
	public Vlan getVlan()
	{
		return _vlan;
	}

	public static Logger _Logger = Logger.getLogger(VlanHighlightAction.class);

}
