package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.lib.map.common.TopologyNodePainter;
import com.cisco.dcbu.lib.ui.Util;

import java.awt.Image;

import javax.swing.GrayFilter;

/**
 * Map node that shows a warning icon with a message and has no model.
 */
public class WarningNode extends MapNode 
{ 
	private TopologyNodePainter _Painter = null;
	
	private TopologyNodePainter _DimPainter = null;

    /**
     * Construct an node
     * @param msg the message string
     */
    public WarningNode(String msg) 
    {
        super( 0, msg);
        setModel( null );
        
        // The first getRenderer() call builds both painters. The icon is made square from the
        // image width.
        TopologyNodePainter painter = getRenderer();
        setIconSize( painter.getImageWidth(),  painter.getImageWidth() );
     }
    
    /**
     * A warning node is always present
     */
    public boolean isPresent()
    {
    	// Reported present no matter what the model is.
    	return true;
    }
            
    /**
     * Default height of icons for warning nodes.
     * @return
     */
    public int getDefaultIconHeight() { return 24; }
     
    /**
     * Returns the painter of this node, the dimmed one if the node is dimmed
     */
    public TopologyNodePainter getRenderer()
    {
        Image image = null;
        String path = null;
        
        // Both painters are built once. The dimmed one is a gray copy of the same image.
        if( _Painter == null )
        {
            {
                path = "icons/warning.png";
                image = Util.getIconImage(path, getDefaultIconHeight() );
            }

            _Painter = new TopologyNodePainter( image );
            image = GrayFilter.createDisabledImage(image);
            _DimPainter = new TopologyNodePainter( image );
        }
        
        // Dimming is checked on every call, so the painter follows isDimmed() without rebuilding.
        if( isDimmed() )
            return _DimPainter;
        
        return _Painter;
    }

    @Override
    public Image getKubricIconImage(String nodeId) {
        return null;
    }      
}
