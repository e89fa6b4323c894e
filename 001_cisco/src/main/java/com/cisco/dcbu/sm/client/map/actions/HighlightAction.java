/*
 * Highlights model objects on a topology map and handles the vsanFilter and clear commands.
 * execute clears the current highlight, then walks the node and link collections from getNodes and
 * getLinks. It turns fabrics, switches, enclosures, switch ports, end ports, ISLs and NPV links
 * into map nodes and links through MapFactory or the map and marks them highlighted. Loop nodes
 * met along the way are gathered, their switch-port links are highlighted at the end, and the map
 * is repainted. The target graph is the one given to setGraph, or the selected map when none is
 * set.
 */
package com.cisco.dcbu.sm.client.map.actions;

import com.cisco.dcbu.lib.map.common.TopologyGraph;
import com.cisco.dcbu.lib.map.common.TopologyLink;
import com.cisco.dcbu.lib.map.common.TopologyNode;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.sm.client.map.LoopNode;
import com.cisco.dcbu.sm.client.map.MapFactory;
import com.cisco.dcbu.sm.client.map.MapNode;
import com.cisco.dcbu.sm.client.map.SmMap;
import com.cisco.dcbu.sm.client.model.AbstractModelObject;
import com.cisco.dcbu.sm.client.model.Enclosure;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Hub;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.model.NpvLink;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.model.SwitchPort;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class HighlightAction extends MapActionAdapter
{

	/**
	 * Singleton getter method
	 * 
	 * @return The singleton instance of the <code>HighlightAction</code>
	 */
	public static HighlightAction getSharedInstance() {
		return getInstance();
	}

	/**
	 * Getter method to retrieve the HighlightAction instance.  Assumes singleton class
	 * 
	 * @return The HighlightAction 
	 */
	public static HighlightAction getInstance() {
		if (_Instance == null)
		{
			_Instance = new HighlightAction();
		}

		return _Instance;
	}

	/**
	 * Clears the highlighted objects from the map
	 */
	public void clearHighlight()
	{
		// Uses the graph set through setGraph if there is one, else the selected map; with
		// neither, nothing happens.
		TopologyGraph g = _graph;
		if (g == null) {
			g = SmMap.getSelectedMap();
		}
		if (g != null) {
			g.clearHighlight();
		}
	}

	/**
	 * Toggles the dim node display policy between the two policies and repaints the map.
	 */
	public void vsanFilter() 
	{
	    // Switches the dim node display policy between 1 and 2; any value other than 1 becomes 1.
	    if (SmMap.getDimNodeDisplayPolicy() == 1) {
	        SmMap.setDimNodeDisplayPolicy(2);
	    } else {
	        SmMap.setDimNodeDisplayPolicy(1);
	    }
	    SmMap.getSelectedMap().repaint();
	}
	
	/**
	 * Event handling for the highlight action
	 * 
	 * @param e
	 *            Action event object
	 */
	public void actionPerformed(ActionEvent e)
	{
		String cmd = e.getActionCommand();
		if (cmd == null) return;
		
		if ("vsanFilter".equals(cmd)) {
		    vsanFilter();
		} else if ("clear".equals(cmd) || "clearAll".equals(cmd)) {
			SmMap map = SmMap.getSelectedMap();
			if (map == null) return;
			map.clearAll();
		}
	}

	/**
	 * Highlight a specific node on the SM map.
	 * 
	 * @param node
	 */
	public static void highlightNode(TopologyNode node)
	{
		if (node == null) return;

		// A hidden node also highlights its neighbouring loop nodes that are collapsed, so the
		// highlight shows on a node that is drawn.
		if(!node.isVisible()){
			ArrayList list = node.getNeighbors(null);
			for(int i=0; i<list.size(); i++){
				TopologyNode n = (TopologyNode)list.get(i);
				if(n instanceof LoopNode && !n.isExpanded())
					n.setHighlighted(true);
			}
		}

		node.setHighlighted(true);
	}

	/**
	 * Highlights the nodes and links held by this action.
	 */
	public void execute()
	{
		TopologyNode node = null;
		TopologyLink link = null;

		clearHighlight();
		
		Collection nodes = this.getNodes();
		SmMap g = (SmMap)(_graph == null ? SmMap.getSelectedMap() : _graph);
		// Collects the loop nodes found below, each at most once because of the contains checks,
		// so that their switch-port links can be highlighted after both loops.
		ArrayList list = new HashedArrayList();
		
		if (nodes != null && nodes.size() > 0)
		{
			Iterator itr = nodes.iterator();
			while (itr.hasNext())
			{
				// A failure on one object is logged at trace level and the loop moves on to the
				// next object.
				try{
					Object obj = itr.next();

					if (obj instanceof TopologyNode)
					{
						node = (TopologyNode) obj;
					}else if (obj instanceof Fabric)
					{
						node = MapFactory.getInstance().getNode((Fabric) obj);
					}else if (obj instanceof Switch || obj instanceof Enclosure)
					{
						node = MapFactory.getInstance().getNode((AbstractModelObject) obj);
					}else if (obj instanceof NpvLink) 
					{
						link = MapFactory.getInstance().getLink((NpvLink) obj);
						if (link != null){ link.setHighlighted(true); }
					}else if (obj instanceof Isl) 
					{
						link = MapFactory.getInstance().getLink((Isl) obj);
						if (link != null){ link.setHighlighted(true); }
					}else if (obj instanceof EndPort) 
					{// highlight the end port node and its link
						EndPort ep = (EndPort) obj;
						if (ep.getEnclosure() !=null)
							node = MapFactory.getInstance().getNode((EndPort) obj);
						else 
							node = MapFactory.getInstance().getNode((EndPort) obj);

						// For an end port, its link on the map is highlighted; when the port hangs
						// off a hub, the hub node and the hub link are highlighted too.
						link = g.getLink((EndPort) obj,true);
						if (link != null){ link.setHighlighted(true); }
						
						//Hub
						Hub hub = ep.getHub();
						if (hub != null) {
							MapNode n = MapFactory.getInstance().getNode(hub);
							if (n != null) {
								n.setHighlighted(true);
							}
							link = g.getLink(hub);
							if (link != null){ link.setHighlighted(true); }
						}
					}
					else if (obj instanceof SwitchPort)
					{// highlight the switch port and the end ports attached to it
						SwitchPort swk = (SwitchPort) obj;
						Fabric fa = swk.getSwitch().getFabric();
						// The end ports found on the same switch and interface index are
						// highlighted one by one, and those that map to loop nodes are kept for
						// the final pass.
						ArrayList lst = fa.findEndPortsBySwitchIfIndex (swk.getSwitch(), swk.getIfIndex());
						node = MapFactory.getInstance().getNode((AbstractModelObject) obj);
						if (node != null) {
							node.setHighlighted(true);
						}
						if (null != lst){
							int maxls = lst.size();
							for(int ls = 0; ls < maxls; ++ls)
							{
								node = MapFactory.getInstance().getNode((AbstractModelObject) lst.get(ls) );
								if (null != node)
								{
									highlightNode (node);
									// collect loop nodes so that their links get highlighted below
									if ((node instanceof LoopNode)&& (!(list.contains(node))))
										list.add(node);									
								}
							}
							// Skips the common highlight at the bottom of the loop because the
							// port node was highlighted above; if no end-port list came back,
							// control falls through and the port node is highlighted again.
							continue;
						}
					}else continue;

					if(null != node){
						highlightNode(node);						
					}
				}catch(Exception e){ _logger.trace(e.getMessage(), e); }
			}
		}

		Collection links = this.getLinks();
		if(links != null && links.size()>0)
		{
			Iterator itr = links.iterator();
			while(itr.hasNext())
			{
				try{
					Object obj = itr.next();

					if(obj instanceof TopologyLink){
						link = (TopologyLink)obj;
					}else if(obj instanceof NpvLink){
						link = MapFactory.getInstance().getLink((NpvLink)obj);
					}else if(obj instanceof Isl){
						link = MapFactory.getInstance().getLink((Isl)obj);
					}else if (obj instanceof EndPort)
					{
						// For an end port, the link is highlighted and each end of it that is a
						// loop node is highlighted and recorded; a missing link throws and is
						// logged by the catch.
						link = g.getLink((EndPort) obj,true);
						TopologyNode node0 = link.getToNode();
						
						if (node0 instanceof LoopNode) 
						{
							highlightNode (node0);
							if	 (!(list.contains(node0)))
								list.add(node0);
						}
						
						node0 = link.getFromNode();
						if (node0 instanceof LoopNode) 
						{
							highlightNode (node0);
							if	 (!(list.contains(node0)))
								list.add(node0);
						}
					}else{
						continue;
					}
					
					link.setHighlighted(true);	
				}catch(Exception e){ _logger.trace(e.getMessage(), e); }
			}
		}

		for (int i=0;i<list.size();i++)
		{
			node = (TopologyNode) list.get(i);
			// The cast requires each collected loop node's model to be a SwitchPort; the map link
			// for that port is highlighted when one exists.
			SwitchPort sik = (SwitchPort) node.getModel();
			
				link = g.getLink(sik);
			if (link != null) {
				link.setHighlighted(true);
			
			}
		}

		// If using the SmMap, then schedule a repaint(), to make sure that the nodes
		// are painted.
		if(g != null){
			g.repaint();
		}
	}

	/**
	 * Set the topology graph for this action.
	 * 
	 * @param g
	 */
	public void setGraph(TopologyGraph g)
	{
		// The graph stays on the shared instance for later execute and clearHighlight calls until
		// it is replaced; setting null sends both back to the selected map.
		_graph = g;
	}

	/**
	 * Get the topology graph for this action.
	 * 
	 * @return
	 */
	public TopologyGraph getGraph()
	{
		return _graph;
	}

	private static HighlightAction _Instance = null;
	private TopologyGraph _graph = null;
	private Logger _logger = Logger.getLogger(getClass());
}
