package com.cisco.dcbu.sm.client.map.actions;

import com.cisco.dcbu.lib.map.common.TopologyGraph;
import com.cisco.dcbu.lib.map.common.TopologyLink;
import com.cisco.dcbu.lib.map.common.TopologyNode;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.map.LoopNode;
import com.cisco.dcbu.sm.client.map.MapFactory;
import com.cisco.dcbu.sm.client.map.SmMap;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

/**
 * ExpandMultipleLinksMapAction 
 */
public class ExpandMultipleLinksMapAction extends MapActionAdapter 
{
    /**
     * This is a singleton call hence this static
     * @return the singleton instance
     */
    public static ExpandMultipleLinksMapAction getInstance()
    {
        if( _Instance == null )
            _Instance = new ExpandMultipleLinksMapAction();

        return _Instance;
    }

    /**
     * invoked thru menu expand/collapse multi edges
     */
    public void actionPerformed(ActionEvent e)
    {
    	// The run time of the whole action is logged at info level.
    	long fStart = System.currentTimeMillis();
        
    	try
    	{
        	// The wait cursor is reset to null only after the timing is logged.
        	BrowserFrame.getInstance().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

	    	// The visibility cache is used only for the length of this action. The finally block
	    	// turns it off and clears it, so later visibility checks do not see stale values.
	    	TopologyNode.setUseVisibilityCache(true);
	        TopologyNode.clearVisibilityCache();

	    	boolean expand = false;
	    	SmMap map = SmMap.getSelectedMap();
	    	try
	    	{
	    		// From the check box, the state is taken directly. Any other source throws
	    		// ClassCastException, and the state is inferred from the selection instead.
	    		expand = ((JCheckBoxMenuItem)e.getSource()).getState();
	    	}
	    	catch(ClassCastException cce)
	    	{
	    		// Not invoked from the check box menu;
	            // check to see if a selected link is expanded
	    		Collection links = map.getSelectedLinks();
	    		if (( links != null) && (links.size() > 0))
	    		{
	    			// Expand becomes true as soon as the dummy edge of any selected link is
	    			// visible, otherwise false.
	    			expand = false;
	    		
	        		for( Iterator itr = links.iterator(); itr.hasNext(); )
	        		{
	        			TopologyLink l = (TopologyLink)itr.next();
	        			
	        			if( l.hasDummyLink() )
	        			{
	        				TopologyLink dl = map.getDummyEdge( l );
	        				if (dl.isVisible()) {
	        					expand = true;
	        					break;
	        				}
	        			}
	        		}
	    		}
	    		else
	    		{
	    			// Otherwise check to see if the node is expanded or not ..
		    		Collection nodes = map.getSelectedNodes();
	    			if( ( nodes != null) && (nodes.size() > 0))
	    			{
	    				// Expand unless some selected node already has its links expanded.
	    				expand = true;
	    				
	    				for( Iterator itr = nodes.iterator(); itr.hasNext(); )
	    				{
	    					TopologyNode n = (TopologyNode)itr.next();
	    					if( n.isLinksExpanded() )
	    					{
	    						expand = false;
	    						break;
	    					}
	    				}
	    			}
	    			else
	    			{
	    				// Links touching a LoopNode are skipped. Expand unless some dummy link
	    				// between two visible nodes is hidden.
	    				expand = true;
	    				Iterator itr = map.edges().iterator();
	    				while (itr.hasNext()) {
	    					TopologyLink l = (TopologyLink)itr.next();
	    					if (l.getFromNode() instanceof LoopNode || l.getToNode() instanceof LoopNode)
	    						continue;
	    					if( (l.isDummyLink() && l.getFromNode().isVisible() && l.getToNode().isVisible()) && (!l.isVisible()) )
   						 	{
	    						expand = false;
	    						break;
   						 	}
	    				}
	    			}
	    		}
	    	}
	    	catch(Exception ex)
	    	{
	    		// Any other failure falls back to the class-wide multi-link collapsed flag.
	    		expand = SmMap.isClassMultiLinksCollapsed();
	    	}
	    	
	        expandMultipleLinks( expand, true );
	    	map.repaint( false );
    	}
    	finally
    	{
        	// Runs even when an exception is thrown, so the cache never stays on.
        	TopologyNode.setUseVisibilityCache( false );
            TopologyNode.clearVisibilityCache();
    	}
            	
    	long fStop = System.currentTimeMillis();
        StringBuffer result = new StringBuffer();
        result.append( fStop - fStart );
        result.append( " ms" );
        _Logger.info("time in ExpandMultipleLinksMapAction.actionPerformed() method - "+result.toString());
        
    	BrowserFrame.getInstance().setCursor(null);
    }

    /**
     * Expand or collapse multiple links on all maps or on the selected map only
     */
    public void expandMultipleLinks(boolean allMaps, boolean expand, boolean doRepaint)
    {
    	if( allMaps )
    	{
    		// The class-wide flag is set before every map from MapFactory is updated.
    		SmMap.setClassMultiLinksCollapsed( !expand );
    		SmMap[] maps = allMaps ? MapFactory.getMaps() : null;
    		if( maps != null && maps.length > 0 )
    		{
    			for( int i = 0; i < maps.length; i++ )
    				expandMultipleLinks( maps[i], expand, doRepaint );
    		}
    	}
    	else
    		expandMultipleLinks( expand, doRepaint );
    }

    /**
     * Expand or collapse multiple links on the selected map
     */
    public void expandMultipleLinks(boolean expand, boolean doRepaint)
    {
        SmMap map = SmMap.getSelectedMap();
        expandMultipleLinks( map, expand, doRepaint);
    	// The layout name is updated only after the links have changed.
    	SmMap.getSelectedMap().updateLayoutName();
    }

    /**
     * Expand or collapse multiple links of the selected nodes or links of a map,
     * or of all its links if nothing is selected
     */
    public void expandMultipleLinks( SmMap map, boolean expand, boolean doRepaint)
    {
    	Collection nodes = map.getSelectedNodes();
    	Iterator itr = null;
    	// With no selected nodes, selected links are used, or all edges if none are selected. Only
    	// the all-edges case records the map's collapsed state.
    	if( nodes.size() == 0 )
	    {
    		Collection edges = map.getSelectedLinks();
    		if( edges == null || edges.size() == 0 )
    		{
    			itr = map.edges().iterator();   			
				map.setMultiEdgeCollapsedState(!expand);
    		}
    		else
    		{
    			itr = edges.iterator(); 			
    		}
    		
    		if (itr.hasNext()) {
	            while( itr.hasNext() )
	            {
	            	try
	            	{
	            		TopologyLink l = (TopologyLink)itr.next();
	            		// Dummy links and links that have one are both resolved to the dummy edge
	            		// before expanding or collapsing. A failing link is traced and the loop
	            		// goes on.
	            		if( l.isDummyLink() || l.hasDummyLink() )
	            		{
	            			TopologyLink dl = map.getDummyEdge( l );
	            			
	            			if( expand )
	            				map.expandLink( dl) ;
	            			else
	            				map.collapseLink( dl);
	            		}
	            	}
	            	catch(Exception ex)
	            	{
	            		_Logger.trace("logEmptyCatch", ex);
	            	}
	            }
			} 
        	else if (!map.isVsanFilter()) {
	            // A map with no edges still records the state, except when a VSAN filter is
	            // active.
	            map.setMultiEdgeCollapsed(!expand);
			}

            if (doRepaint)
            	map.repaint();
            
            return;
	    }
    	    	
        // Selected nodes take precedence; selected links are then ignored.
        itr = nodes.iterator();
        expandMultipleLinks( expand, itr, doRepaint);
    }

    /**
     * Expand or collapse the links of the given nodes
     * @param expand true to expand else false to collapse
     * @param nodes the nodes iterator
     * @param doRepaint true to repaint the selected map
     */
    public void expandMultipleLinks(boolean expand, Iterator nodes, boolean doRepaint )
    {
    	// this for selected nodes
    	 while( nodes.hasNext() )
         {
	    	TopologyNode n = (TopologyNode)nodes.next();
	        n.setLinksExpanded( expand );
         }
    	
         // Repaints the selected map, which is not necessarily the one whose nodes changed.
         if (doRepaint)
         	SmMap.getSelectedMap().repaint();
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
        
        ArrayList nodes = map.getSelectedNodes();
        if( nodes.size() == 0 )
        {
            // With nothing selected, the item stays enabled and mirrors the map's multi-edge
            // collapsed flag.
            mi.setEnabled( true );
            ((JCheckBoxMenuItem)mi).setState( !map.isMultiEdgeCollapsed() );
            return;
        }
        
        boolean hasMultiEdges = false;
        boolean state = true;
        
        for( Iterator itr = nodes.iterator(); itr.hasNext(); )
        {
        	TopologyNode n = (TopologyNode)itr.next();
        
            // Nodes without multiple links are ignored. The item is checked only if all other
            // selected nodes are expanded, and it is disabled and unchecked if no selected node
            // has multiple links.
            if( !n.hasMultipleLinks() )
                continue;
            
            hasMultiEdges = true;
            
            if( !n.isLinksExpanded() )
            {
                state = false;
                break;
            }
        }

        if( hasMultiEdges )
        {
            mi.setEnabled( true );
            ((JCheckBoxMenuItem)mi).setState( state );
        }
        else
        {
            mi.setEnabled( false );
            ((JCheckBoxMenuItem)mi).setState( false );
        }
    }    
    
    
    private static ExpandMultipleLinksMapAction _Instance = null;
    
	/**
     * _Logger is the logger for this class
     */
    public static Logger _Logger =
        Logger.getLogger( ExpandMultipleLinksMapAction.class );
}
