/*
 * Mirrors a TopologyGraph into an IlvGrapher so that a layout chosen by a subclass can position
 * it, then writes the scaled positions back onto the topology nodes. A subclass must assign layout
 * and attach it to adapter. It then calls populateGrapher, runs the layout and calls
 * populateTopologyGraph, in that order. The nodes and links maps tie each topology object to its
 * ILOG shape and are shared by those three steps. setSize should run before a layout, since width
 * and height drive the scaling.
 */
package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.lib.map.common.MultipleLinkHandler;
import com.cisco.dcbu.lib.map.common.TopologyGraph;
import com.cisco.dcbu.lib.map.common.TopologyLink;
import com.cisco.dcbu.lib.map.common.TopologyNode;

import ilog.views.IlvGrapher;
import ilog.views.IlvGraphic;
import ilog.views.IlvLinkImage;
import ilog.views.graphic.IlvPolylineLinkImage;
import ilog.views.graphic.IlvRectangle;
import ilog.views.graphlayout.IlvGraphLayout;
import ilog.views.graphlayout.IlvGrapherAdapter;
import ilog.views.util.IlvProductUtil;

import java.awt.Point;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;

abstract class IlogLayoutServer implements LayoutServerIf
{
	public static Logger _Logger = Logger.getLogger(IlogLayoutServer.class);
	IlvGrapher grapher = null;
	IlvGrapherAdapter adapter = null;
	/**
	 * Assigned by the subclass constructor; interrupt and each layout run depend on it.
	 */
	IlvGraphLayout layout = null;
	/**
	 * Holds only the visible nodes added to grapher; populateTopologyGraph reads shape centers
	 * back through this map, so only these nodes get new coordinates.
	 */
	protected HashMap<TopologyNode,IlvGraphic> nodes = null;
	protected HashMap<TopologyLink,IlvLinkImage> links = null;
	protected int width;
	protected int height;

	/**
	 * A failure while creating the grapher is printed and logged but not rethrown.
	 */
	public IlogLayoutServer()
	{
		try
        {
			IlvProductUtil.registerApplication("Data Center Network Manager");
			grapher = new IlvGrapher();
			adapter = new IlvGrapherAdapter(grapher);
			layout = null;
			nodes = new HashMap<TopologyNode,IlvGraphic>();
			links = new HashMap<TopologyLink,IlvLinkImage>();
        }
		catch (Exception ex)
        {
			System.err.println(ex);
			_Logger.error("IlvProductUtil.registerApplication "+ ex.getMessage(), ex);
        }
	}
	
	public void interrupt()
	{
		layout.stopImmediately();
	}

	/**
	 * The stored size feeds the scale factors in populateTopologyGraph; with width 0 every
	 * rescaled x becomes 0.
	 */
	public void setSize(int width, int height) 
	{
		this.width  = width;
		this.height = height;
		grapher.resize(width, height);
	}
	
	/**
	 * The node shape is a plain rectangle, recorded so its laid-out center can be read back later.
	 */
	protected IlvGraphic createNode(TopologyNode topologyNode)
	{
		IlvGraphic ilvGraphic = new IlvRectangle();  
		nodes.put(topologyNode, ilvGraphic);
		return ilvGraphic;
	}
	
	/**
	 * Both endpoints must already be in nodes; populateGrapher ensures this by adding only links
	 * whose two endpoints were added.
	 */
	protected IlvLinkImage createLink(TopologyLink topologyLink)
	{
		IlvLinkImage ilvLinkImage = null;
		TopologyNode topoNode1 = (TopologyNode)topologyLink.getSourceNode();
		TopologyNode topoNode2 = (TopologyNode)topologyLink.getTargetNode();
		
		IlvGraphic n1 = nodes.get(topoNode1);
		IlvGraphic n2 = nodes.get(topoNode2);
		
		ilvLinkImage = new IlvPolylineLinkImage(n1, n2, false, null);
        links.put(topologyLink, ilvLinkImage);
        
		return ilvLinkImage;
	}
	
	public abstract void layout(TopologyGraph topologyGraph, int divideDegree, boolean b) throws Exception;
	
	protected void populateGrapher(TopologyGraph topologyGraph)
	{		
		// Nodes are added before links because createLink looks up each endpoint's graphic in
		// nodes. Only visible nodes are added, and a link only when both its endpoints were added.
		for (Iterator iter = topologyGraph.nodes().iterator(); iter.hasNext(); )
		{
			TopologyNode topologyNode = (TopologyNode)iter.next();
			if (topologyNode.isVisible())
			{
				grapher.addNode(createNode(topologyNode), false);
			}
		}
		
		for (Iterator iter = topologyGraph.edges().iterator(); iter.hasNext();)
		{
			TopologyLink topologyLink = (TopologyLink)iter.next();
			if (nodes.containsKey((TopologyNode)topologyLink.getSourceNode())
					&& nodes.containsKey((TopologyNode)topologyLink.getTargetNode()))
			{
				grapher.addLink(createLink(topologyLink), false);
			}
		}
	}
	
	/**
	 * Rebases laid-out centers at the minimum corner and scales them to part of the area. It
	 * shrinks and shifts them when links are long, then hands hidden dummy links to
	 * MultipleLinkHandler.
	 */
	protected void populateTopologyGraph(TopologyGraph topologyGraph)
	{
		double minX = Double.POSITIVE_INFINITY;
		double maxX = Double.NEGATIVE_INFINITY;
		double minY = Double.POSITIVE_INFINITY;
		double maxY = Double.NEGATIVE_INFINITY;
			
		//compute the bounds of the laid out nodes
		Iterator iter = nodes.keySet().iterator();
		while (iter.hasNext()) 
		{
			TopologyNode topologyNode = (TopologyNode)iter.next();
			IlvGraphic ilvGraphic = nodes.get(topologyNode);
			double x = ilvGraphic.getCenter(null).x; 
			if (x < minX) {
				minX = x;
			}
			if (x > maxX) {
				maxX = x;
			}
			double y = ilvGraphic.getCenter(null).y; 
			if (y < minY) {
				minY = y;
			}
			if (y > maxY) {
				maxY = y;
			}
		} 

		//compute xScale 
		double xWidth = maxX - minX;
		double xScale = 1;
		// With one node, or all nodes on one x, xWidth is 0 and the scale stays 1 instead of
		// dividing by zero.
		if (xWidth != 0) {
			xScale = (double) width / xWidth;
		}
			
		//to calculate yScale to fill up the screen at the maximum as possible 
		double yScale = 1;
		double yHeight = maxY - minY;
		if (yHeight != 0) {
			yScale = (double) height / yHeight;
		}
			
		// Example: centers spanning x 100..300 with width 800 give xScale 4, cut to 3 with more
		// than three nodes, or to 1 with three or fewer.
		if (nodes.size() <= 3) {
			//Make size smaller
			xScale = xScale * 0.25;
			yScale = yScale * 0.25;
		} else {
			//Make size smaller
			xScale = xScale * 0.75;
			yScale = yScale * 0.75;
		}
			
		//Rescale all nodes coordinate - by the scale factor
		Iterator iter1 = nodes.keySet().iterator();
		while (iter1.hasNext()) {
			TopologyNode topologyNode = (TopologyNode)iter1.next();
			IlvGraphic ilvGraphic = nodes.get(topologyNode);
			// The leftmost node lands at 0; in the example a node at x 300 becomes (300 - 100) * 3
			// = 600.
			double x = (ilvGraphic.getCenter(null).x - minX)*xScale;
			double y = (ilvGraphic.getCenter(null).y - minY)*yScale;
			topologyNode.setIconCenter(x, y);
		}
			
		// Shortest distance between any link's source and target coordinates; with no edges it
		// stays at MAX_VALUE, so the shrink below runs.
		double minDistance = Double.MAX_VALUE;
		double curDistance = 0;
		Point sourceP = new Point();
		Point targetP = new Point();
 			
		Iterator iter2 = topologyGraph.edges().iterator();
		while (iter2.hasNext()) 
		{
			TopologyLink topologyLink = (TopologyLink)iter2.next();
 				
			sourceP.setLocation(topologyLink.getSourceX(), topologyLink.getSourceY());
			targetP.setLocation(topologyLink.getTargetX(), topologyLink.getTargetY());
 				
			curDistance = sourceP.distance(targetP);
			if (curDistance < minDistance) {
				minDistance = curDistance;
			}
		}

		// Nodes are pulled closer, by dividing by 1.4, only when no link is 10 units or shorter.
		if (minDistance > 10) 
		{					
			//shrink all nodes and compute the new bounds
			double maxXN = Double.NEGATIVE_INFINITY;
			double minXN = Double.POSITIVE_INFINITY;
			double maxYN = Double.NEGATIVE_INFINITY;
			double minYN = Double.POSITIVE_INFINITY;
			double invertScale = 1.4;
		
			Iterator iter3 = nodes.keySet().iterator();
			while (iter3.hasNext()) 
			{
				TopologyNode topologyNode = (TopologyNode)iter3.next();
							
				double x = topologyNode.getIconCenterX() / invertScale;
				double y = topologyNode.getIconCenterY() / invertScale;
	 				
				topologyNode.setIconCenter(x, y);
	 				
				if (x < minXN) {
					minXN = x;
				}
				if (x > maxXN) {
					maxXN = x;
				}
	 			
				if (y > maxYN) {
					maxYN = y;
				}
				if (y < minYN) {
					minYN = y;
				}
			}
				
			// The rebased minimum was 0, so minXN and minYN are 0 and the shift adds 34 to x and
			// 13 to y; the example node at 600 ends near 428.6 + 34 = 462.6.
			double diffX = -34 - minXN;
			double diffY = -13 - minYN;

			Iterator iter4 = nodes.keySet().iterator();
			while (iter4.hasNext()) 
			{
				TopologyNode topologyNode = (TopologyNode)iter4.next();
				double new_x = (topologyNode.getIconCenterX() - diffX);
				double new_y = (topologyNode.getIconCenterY() - diffY);
	 				
				topologyNode.setIconCenter(new_x, new_y);
			} 
 						
		} //end if
		
		// Runs after coordinates are final; each hidden dummy link passes its two endpoints to
		// MultipleLinkHandler.
		Iterator iter3 = topologyGraph.edges().iterator();
		while (iter3.hasNext())
		{
			TopologyLink topologyLink = (TopologyLink)iter3.next();	 			
			if (topologyLink.isDummyLink() && !topologyLink.isVisible())
			{
				MultipleLinkHandler.getInstance().handle(topologyLink.getSourceNode(), topologyLink.getTargetNode());
			}
		}
	}
}
