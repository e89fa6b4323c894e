/*
 * Highlights a VSAN or VSAN union on the map of its fabric. The map is dimmed, then the VSAN's
 * switches, its end ports with their links and hubs, its ISLs and its NPV links are undimmed, and
 * the same pass is repeated for each nested map. setVsan stores the target in one field that both
 * execute and clear read, and each of them looks the map up again through MapFactory from that
 * VSAN's fabric.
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
import com.cisco.dcbu.sm.client.model.Vsan;
import com.cisco.dcbu.sm.client.model.VsanUnion;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class VsanHighlightAction extends MapActionAdapter
{
	public static VsanHighlightAction getSharedInstance()
	{
		return VsanHighlightAction.getInstance();
	}

	private static VsanHighlightAction _Instance = null;
	/**
	 * Holds a Vsan or a VsanUnion; getVsan returns it only in the first case.
	 */
	private MgmtDomainIf _vsan = null;
	

	public static VsanHighlightAction getInstance()
	{
		if(_Instance==null) _Instance = new VsanHighlightAction();
		return _Instance;
	}

	public void clear()
	{
		// Returns quietly if no VSAN was set or if its fabric has no map.
		if(_vsan == null) return;
		SmMap map = MapFactory.getInstance().getMap(_vsan.getFabric());
		if(map == null) return;
		map.setDimmed(false);
		map.updateBounds();
	}

	public void execute()
	{
		if(_vsan == null) return;
		SmMap g = MapFactory.getInstance().getMap(_vsan.getFabric());
		if(g==null) return;
		// Dimming is applied to the fabric map once here; the recursive pass only undims.
		g.setDimmed(true);
		execute(g);
		g.repaint();
	}

	private void execute(SmMap g)
	{
		if(_vsan == null) return;
		
		Switch[] sws = null;
		
		sws = _vsan.getSwitches();
		
		if(sws!=null && sws.length>0)
		{
			for(int i=0;i<sws.length;i++)
			{
				try
				{
					// Every lookup is null-checked, so an element with no node or link is skipped;
					// any other exception is logged at trace level and the loop continues with the
					// next item.
					MapNode n = MapFactory.getInstance().getNode(sws[i]);
					if(n!=null)
						n.setDimmed(false);
				}
				catch(Exception ex)
				{
					_Logger.trace("logEmptyCatch - Switches",ex);
				}
			}
		}

		EndPort[] eps = null;
		// Ports are taken only for a Vsan or a VsanUnion; any other implementation leaves eps
		// null, and no ports are undimmed.
		if(_vsan instanceof Vsan)
			eps = ((Vsan)_vsan).getEndPortsIgnoreSwitch();
		else if(_vsan instanceof VsanUnion)
			eps = ((VsanUnion)_vsan).getEndPortsIgnoreSwitch();
		
		if(eps!=null && eps.length>0)
		{
			Hub hub = null;
			
			for(int i=0;i<eps.length;i++)
			{
				try
				{
					MapNode n = MapFactory.getInstance().getNode(eps[i]);
					
					if(n!=null)
						n.setDimmed(false);
						
					MapLink l = MapFactory.getInstance().getLink(eps[i]);

					if(l!=null)
						l.setDimmed(false);
					// A port behind a hub also brings the hub's node and link out of the dim.
					hub = eps[i].getHub();

					if(hub != null)
					{
						n = MapFactory.getInstance().getNode(hub);
						if(n != null)
							n.setDimmed(false);

						l = MapFactory.getInstance().getLink(hub);
						if(l!=null)
							l.setDimmed(false);
					}					
				}
				catch(Exception ex)
				{
					_Logger.trace("logEmptyCatch - EndPorts",ex);
				}
			}
		}

		ArrayList isls = _vsan.getIsls(null);
		
		if(isls!=null && isls.size()>0)
		{
			for(int i=0;i<isls.size();i++)
			{
				try
				{
					MapLink l = MapFactory.getInstance().getLink((Isl)isls.get(i));
					if(l!=null)
						l.setDimmed(false);
				}
				catch(Exception ex)
				{
					_Logger.trace("logEmptyCatch - Isls",ex);
				}
			}
		}

		ArrayList npvLinks = _vsan.getNpvLinks(null);
		
		if(npvLinks!=null && npvLinks.size()>0)
		{
			for(int i=0;i<npvLinks.size();i++)
			{
				try
				{
					MapLink l = MapFactory.getInstance().getLink((NpvLink)npvLinks.get(i));
					if(l!=null)
						l.setDimmed(false);
				}
				catch(Exception ex)
				{
					_Logger.trace("logEmptyCatch - npvLinks",ex);
				}
			}
		}


		// Nested maps get the same pass, still using MapFactory lookups rather than the nested
		// map, and then bounds are recomputed for this map.
		if(g.graphs() != null)
		{
			Iterator iter = g.graphs().iterator();
			while(iter.hasNext())
			{
				SmMap tg = (SmMap)iter.next();
				execute(tg);
			}
		}
		g.updateBounds();
	}

	/**
	 * Returns null while a VsanUnion is set.
	 */
	public Vsan getVsan()
	{
		if(_vsan instanceof Vsan)
			return (Vsan)_vsan;
		else
			return null;
	}
	public void setVsan(Vsan vsan)
	{
		_vsan = vsan;
	}
	public void setVsan(VsanUnion vsanUnion)
	{
		_vsan = vsanUnion;
	}	
	public static Logger _Logger = Logger.getLogger(VsanHighlightAction.class);

}
