/*
 * Map link for an Ethernet ISL model, drawn between the map nodes of its two switches. Stroke
 * width marks port channels. Color depends on highlight, dummy-link, drag and selection state.
 * Purge acts only on links whose model reports not present, and each constructor gives the model a
 * back pointer to this link.
 */
package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.lib.map.common.TopologyGraph;
import com.cisco.dcbu.lib.map.common.TopologyLink;
import com.cisco.dcbu.lib.map.common.TopologyNode;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.map.actions.MiscMapActions;
import com.cisco.dcbu.sm.client.model.EthIsl;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

public class EthIslMapLink extends MapLink 
{
    private Logger _logger = Logger.getLogger( getClass() );

    public EthIslMapLink(EthIsl link)
    {
        // End nodes are looked up in the shared MapFactory instance, whereas the second
        // constructor uses the factory it is given; in both, the link id is the model's hashCode.
        super(MapFactory.getInstance().getNode(link.getSwitch1()), MapFactory.getInstance().getNode(link.getSwitch2()), link.hashCode());

        setModel(link);
        
        // set this as user object
        link.setUserObject(this);
    }
    
    public EthIslMapLink(EthIsl link, MapFactoryIf mapFactory)
    {
        super(mapFactory.getNode(link.getSwitch1()), mapFactory.getNode(link.getSwitch2()), link.hashCode());

        setModel(link);
        
        // set this as user object
        link.setUserObject(this);
    }
    
    public int getStrokeWidth()
    {
        EthIsl ethIsl = (EthIsl) getModel();
        // Port channels are drawn with width 2; everything else, including a null model, gets
        // width 1.
        if (ethIsl != null && ethIsl.isPortChannel())
        {
            return 2; 
        }
        return 1;
    }
    
    public Color getStrokeColor()
    {
        // Checks run in this order: highlighted but not selected, dummy link, dragged, selected,
        // and finally the fixed RGB color (139, 69, 19).
        if( isHighlighted() && !isSelected() )
            return Color.LIGHT_GRAY;
        
        // we want to keep the color of the neighboring link
        //
        if( isDummyLink() && !isSelected() )
        {
            TopologyGraph g = (TopologyGraph)getOwner();
            if( g==null )
                return super.getStrokeColor();
            
            // A dummy link takes the color of the first non-null link the graph holds between the
            // same two nodes. With no owner it uses the parent class's color; if no such link
            // exists, it falls through to the state checks below.
            ArrayList list = g.getLinks( (TopologyNode)getSourceNode(), (TopologyNode)getTargetNode() );
            TopologyLink tl = null;
            if( list!=null )
            {
                for( int i=0; i<list.size(); i++ )
                {
                    tl = (TopologyLink)list.get(i);
                    
                    // take first link color
                    if( tl!=null )
                        return tl.getStrokeColor();
                }
            }
        }
        
        int selector = getState();

        if( isDragged() )
            return getEdgePalette().getDraggedStrokeColor(selector);

        if( isSelected() )
            return getEdgePalette().getSelectedStrokeColor(selector);
        
        return new Color(139,69,19);
    }
   
    public boolean isDashed()
    {
        return false;
    }
    
    public boolean isDotted()
    {
        return false;
    }
    
    public String getClassName()
    {
        return "Ethernet ISL";
    }
    
    public boolean purge() throws Exception
    {
        EthIsl isl = (EthIsl)getModel();
        // A missing model, or one still present, is left alone and the method returns false.
        if(    isl==null
            || isl.isPresent() ) {
            return false;
        }
        _logger.info( "EthIslMapLink purge() IslPK="+isl.getEthIslBase().getIslPK() );
        // The purge request passes the LAN key, the ISL key and the link name; any exception from
        // it reaches the caller, and then true is not returned.
        ClientController.getInstance().purgeLanEthIsl(isl.getLan().getLanPK(),
         isl.getEthIslBase().getIslPK(), isl.getName());
        return true;
    }
    
    public static JMenuItem[] getMenuItems( JMenuItem[] _menuItems )
    {
        if( _menuItems!=null)
            return _menuItems;
        
        JMenuItem[] mi = new JMenuItem[0];
        // Twelve slots are reserved but only two are filled, so slots 2 to 11 stay null; since mi
        // is empty, the copy moves nothing.
        int number = 11+1;
        _menuItems = new JMenuItem[mi.length+number];
        int l = mi.length;

        try 
        {
            System.arraycopy( mi, 0, _menuItems, 0, l );
        }
        catch( Exception e ) 
        {
            l = 0;
        }

        // FCoE link
        _menuItems[l++] = Util.createMenuItem( "Create FCoE Link...", "createFCoE", "Create FCoE Link...", 
            MiscMapActions.getInstance() );
        
        _menuItems[l++] = Util.createMenuItem( "Purge", "purge", "Purge", 
            MiscMapActions.getInstance() );      
        
        return _menuItems;
    }
}
