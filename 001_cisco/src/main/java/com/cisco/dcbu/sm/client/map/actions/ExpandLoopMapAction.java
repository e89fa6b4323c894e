package com.cisco.dcbu.sm.client.map.actions;

import com.cisco.dcbu.lib.map.common.TopologyGraph;
import com.cisco.dcbu.lib.map.common.TopologyNode;
import com.cisco.dcbu.sm.client.map.LoopNode;
import com.cisco.dcbu.sm.client.map.MapFactory;
import com.cisco.dcbu.sm.client.map.SmMap;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

/**
 * ExpandLoopMapAction
 */
public class ExpandLoopMapAction extends MapActionAdapter 
{
    /**
     * This is a singleton call hence this static
     * @return the singleton instance
     */
    public static ExpandLoopMapAction getInstance()
    {
        if( _Instance == null )
            _Instance = new ExpandLoopMapAction();

        return _Instance;
    }
    
    /**
     * invoked thru the menu; a null event expands the loops
     */
    public void actionPerformed(ActionEvent e)
    {
        // A null event expands. Otherwise the source must be a JCheckBoxMenuItem, and its check
        // state decides.
        boolean expand = true;
        if( e == null )
            expand = true; 
        else 
            expand = ((JCheckBoxMenuItem)e.getSource()).getState();
        
        try
        {
        	// A failed layout name update is only traced, and the loops are still changed.
        	SmMap.getSelectedMap().updateLayoutName();
        }
        catch(Exception ex)
        {
        	_Logger.trace("logEmptyCatch", ex);
        }

        expandLoops( expand );
    }

    /**
     * Expand or collapse loops on all maps or on the selected map only
     */
    public void expandLoops(boolean allMaps, boolean expand, boolean doRepaint)
    {
    	if( allMaps )
    	{
    		// The main instance is handled first, then every map from MapFactory.
    		expandLoops( SmMap.getInstance(), expand, doRepaint);
    		SmMap[] maps = allMaps ? MapFactory.getMaps() : null;
    		if( maps != null && maps.length > 0 )
    		{
    			for( int i = 0; i < maps.length; i++ )
    				expandLoops( maps[i], expand, doRepaint);
    		}
    	}
    	else
    		expandLoops( SmMap.getSelectedMap(), expand, doRepaint);
    }
    
    /**
     * Expand loops
     * @param expand true to expand else false to collapse
     */
    public void expandLoops( boolean expand )
    {
    	SmMap map = SmMap.getSelectedMap();
    	expandLoops( map, expand, true );
    }

    /**
     * Expand loops
     * @param expand true to expand else false to collapse
     */
    public void expandLoops( SmMap map, boolean expand, boolean doRepaint )
    {
        // A null map falls back to the main instance.
        if( map == null )
            map = SmMap.getInstance();
        
        ArrayList nodes = map.getSelectedNodes();
        // With nothing selected the change is global. The class-wide collapsed flag is set, and
        // every loop of the map and its subgraphs follows.
        if( nodes.size() == 0 )
        {
        	SmMap.setClassLoopsCollapsed( !expand );
            
            if( expand )
            {
            	expandAllLoops(map, true);
            	// A layout runs only after expanding, and only when new devices are laid out
            	// automatically.
            	if(SmMap.isLayoutNewDevices() == true)
            	{
            		LayoutAction.getInstance().layout(map);
            	}
            }
            else
            	collapseAllLoops(map, true);
            
            if( doRepaint )
            	map.repaint();
            
            return;
        }
        
        for( int i = 0; i < nodes.size(); i++ )
        {
        	// With a selection, only selected LoopNodes change and the class-wide flag stays as it
        	// is. A failing node is traced and the rest still change.
        	try
        	{
        		TopologyNode n = (TopologyNode)nodes.get( i );
        		if( n instanceof LoopNode )
        		{
        			n.setExpanded( expand );
        		}
        	}
            catch( Exception ex)
            {
            	_Logger.trace("logEmptyCatch", ex);
            }
        }

        if( expand )
        {
        	if(SmMap.isLayoutNewDevices() == true)
        	{
        		LayoutAction.getInstance().layout(map);
        	}
        }

        if( doRepaint )
        	map.repaint();
    }
    
    /**
     * Validate the menu (toggle and enable etc)
     * @see com.cisco.dcbu.sm.client.map.actions.MapActionAdapter#validate(javax.swing.JMenuItem, TopologyGraph)
     * @param mi the menu
     * @param gragh the graph on which to run the action if necessary
     */
    public void validate( JMenuItem mi, TopologyGraph gragh )
    {
        SmMap map = SmMap.getSelectedMap();
        // A null map falls back to the main instance, as in expandLoops.
        if( map == null )
            map = SmMap.getInstance();
        
        // always disabled for data center and LAN maps
        if (map != null && (map.isDataCenterMap() || map.isLanMap())) {
        	mi.setEnabled(false);
        	((JCheckBoxMenuItem)mi).setState(false);
        	return;
        }
        
        mi.setEnabled(true);
        
        
        ArrayList nodes = map.getSelectedNodes();
        // With nothing selected, the check mark mirrors the map's collapsed-loops flag.
        if( nodes.size() == 0 )
        {
            ((JCheckBoxMenuItem)mi).setState( !map.isCollapseLoops() );
            return;
        }
        
        boolean state = !map.isCollapseLoops();
        
        // Checked only if every selected LoopNode is expanded; two selected loops with one
        // collapsed give unchecked. With no LoopNode selected, the map flag decides.
        for( Iterator itr = nodes.iterator(); itr.hasNext(); )
        {
        	TopologyNode n = (TopologyNode)itr.next();
            if( !(n instanceof LoopNode) )
                continue;
            
            if( !n.isExpanded() )
            {
                state = false;
                break;
            }
            else  
                state = true;
        }
        
        mi.setEnabled(true);
        ((JCheckBoxMenuItem)mi).setState( state );
    }    
    
    /**
     * collapse all loops for a graph. Also, set the collapse attribute
     * @param subGraphs true to traverse the subgraphs of this graph
     * @param graph the graph to collapse loops for
     */
    public static void collapseAllLoops( SmMap graph, boolean subGraphs )
    {
        // The flag is set before recursing. Subgraphs are handled first, then this graph's own
        // nodes.
        graph.setCollapseLoops(true);
        
       	if( subGraphs && graph.graphs() != null && graph.graphs().size() > 0 )
        {
           	for( Iterator itr = graph.graphs().iterator(); itr.hasNext(); )
           	{
        		SmMap g = (SmMap)itr.next();
              	collapseAllLoops(g, subGraphs);
        	}
        }
        
        // A graph without nodes returns only after its subgraphs are done.
        if (graph.nodes() == null || graph.nodes().size() == 0) 
            return;
                
        for( Iterator itr = graph.nodes().iterator(); itr.hasNext(); )
        {
        	TopologyNode n = (TopologyNode)itr.next();
            if( !(n instanceof LoopNode) )
                continue;
         
            // Collapsing touches every LoopNode, visible or not.
            n.setExpanded(false);
        }
    }
        
    /**
     * Expand all loops for a graph. Also, set the collapse attribute
     * @param subGraphs true to traverse the subgraphs of this graph
     * @param graph the graph to expand all loops for
     */
    public static void expandAllLoops( SmMap graph, boolean subGraphs)
    {
        graph.setCollapseLoops(false);
        
        if( subGraphs && graph.graphs() != null && graph.graphs().size() > 0 )
        {
            for( Iterator itr = graph.graphs().iterator(); itr.hasNext(); )
            {
        		SmMap g = (SmMap)itr.next();
            	expandAllLoops( g, subGraphs);
            }
         }
        
        if( graph.nodes() == null || graph.nodes().size() == 0 )
            return;

        for( Iterator itr = graph.nodes().iterator(); itr.hasNext(); )
        {
        	try
        	{
        		TopologyNode n = (TopologyNode)itr.next();
        		// Expanding touches only visible, collapsed loops, so hidden loops stay collapsed
        		// while the flag says expanded.
        		if( n instanceof LoopNode && !n.isExpanded() && n.isVisible())
        		{
        			n.setExpanded( true);
        		}
        	}
        	catch( Exception ex)
        	{
        		_Logger.trace("logEmptyCatch", ex);
        	}
        }
    }
    
    private static ExpandLoopMapAction _Instance = null;
    
	/**
     * _Logger is the logger for this class
     */
    public static Logger _Logger =
        Logger.getLogger( ExpandLoopMapAction.class );
}
