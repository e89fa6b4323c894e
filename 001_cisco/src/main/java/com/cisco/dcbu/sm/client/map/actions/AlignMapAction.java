package com.cisco.dcbu.sm.client.map.actions;

import com.cisco.dcbu.lib.map.common.TopologyGraph;
import com.cisco.dcbu.lib.map.common.TopologyNode;
import com.cisco.dcbu.sm.client.map.SmMap;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JMenuItem;

/**
 * AlignMapAction
 */
public class AlignMapAction extends MapActionAdapter 
{
    /**
     * This is a singleton call hence this static
     * @return the singleton instance
     */
    public static AlignMapAction getInstance()
    {
        // Created on first use and shared by all menus.
        if( _Instance == null )
            _Instance = new AlignMapAction();

        return _Instance;
    }
    
    /**
     * invoked thru the menu
     */
    public void actionPerformed(ActionEvent e)
    {
		String cmd = e.getActionCommand();
		
		// Any command other than "alignVertical" aligns horizontally.
		if (cmd.equals("alignVertical"))
			AlignMapAction.actionAlignVertical(e);
		else AlignMapAction.actionAlignHorizontal(e);
    }
    
    /**
     * invoked thru the menu
     */
    public static void actionAlignVertical(ActionEvent e)
    {
        SmMap map = SmMap.getSelectedMap();
        ArrayList nodes = map.getSelectedNodes();
        // An empty selection leaves the map unchanged.
        if (nodes.size() == 0) return;
		// -1 marks that no anchor has been taken yet. The first node in selection order is the
		// anchor.
		int x=-1, y=-1;
		for (Iterator itr = nodes.iterator(); itr.hasNext(); ) {
            TopologyNode n = (TopologyNode)itr.next();
            if (x==-1 && y==-1) {
				// The anchor keeps its own center, truncated to int. Every later node takes the
				// anchor's x, so with an anchor at (100,40), a node at (250,80) moves to (100,80).
				x = (int)n.getIconCenterX(); y = (int)n.getIconCenterY();
				n.setIconCenter(x, y);
            } else n.setIconCenter(x, n.getIconCenterY());
		}
		
        // this is NEEDED to re-calculate the angle for the multiple links if necessary
        TopologyGraph.recomputeMultipleLinks(nodes);		
		// Repainted only after the multiple links are recomputed, so the new angles are drawn.
		map.repaint();
    }

    /**
     * invoked thru the menu
     */
    public static void actionAlignHorizontal(ActionEvent e)
    {
        SmMap map = SmMap.getSelectedMap();
        ArrayList nodes = map.getSelectedNodes();
        if (nodes.size() == 0) return;
		int x=-1, y=-1;
		for (Iterator itr = nodes.iterator(); itr.hasNext(); ) {
            TopologyNode n = (TopologyNode)itr.next();
            if (x==-1 && y==-1) {
				// The anchor keeps its own center, truncated to int. Every later node takes the
				// anchor's y, so with an anchor at (100,40), a node at (250,80) moves to (250,40).
				x = (int)n.getIconCenterX(); y = (int)n.getIconCenterY();
				n.setIconCenter(x, y);
            } else n.setIconCenter(n.getIconCenterX(), y);
		}
		
        // this is NEEDED to re-calculate the angle for the multiple links if necessary
        TopologyGraph.recomputeMultipleLinks(nodes);		
		map.repaint();
    }
    
    
	/**
     * Validate the menu (toggle and enable etc)
     * @param menuitem the menu
     * @param g the graph on which to run the action if necessary
     */
	public void validate( JMenuItem menuitem, TopologyGraph g )
	{
        SmMap map = SmMap.getSelectedMap();
        
        if( map == null )
            return;

        ArrayList selectedNodes = map.getSelectedNodes();

        if (selectedNodes == null || selectedNodes.size() < 2)    // at least two for align to be enabled..
        	menuitem.setEnabled( false );
        else 
            menuitem.setEnabled( true );
	}

    private static AlignMapAction _Instance = null;
}
