/*
 * Shows an Ethernet ISL as a map link between the nodes of its two switches, with the EthIsl as
 * model. Each constructor registers the link on the ISL as its user object. Stroke width and
 * colour come from the ISL, the link's selection state and the owning graph. Purge sends a
 * not-present ISL to ClientController by LAN key, ISL key and name.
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
	private Logger _logger = Logger.getLogger(this.getClass());

    public EthIslMapLink(
            EthIsl link)
    {
        super(MapFactory.getInstance().getNode(link.getSwitch1()),
                MapFactory.getInstance().getNode(link.getSwitch2()),link.hashCode());
        setModel(link);
        // Gives the ISL model a back-reference to its map link.
        link.setUserObject(this);
    }

    /**
     * Same as the constructor above, but looks up both end nodes through the given factory instead
     * of the shared MapFactory instance.
     */
    public EthIslMapLink(EthIsl link, MapFactoryIf mapFactory)
    {
        super(mapFactory.getNode(link.getSwitch1()),
                mapFactory.getNode(link.getSwitch2()),link.hashCode());
        setModel(link);
        link.setUserObject(this);
    }

    public int getStrokeWidth()
    {
        EthIsl ethIsl = (EthIsl)getModel();
        // Port channels are drawn twice as wide. A null model gets width 1.
        if (ethIsl != null && ethIsl.isPortChannel())
            return 2;
        return 1;
    }

    public Color getStrokeColor()
    {
        // The checks run in a fixed order: highlight first, then dummy-link mirroring, then drag
        // and selection state, and finally a fixed colour.
        if (isHighlighted() && !isSelected())
            return Color.lightGray;

        if (isDummyLink() && !isSelected())
        {

            // An unselected dummy link copies the colour of the first non-null link the owning
            // graph holds between the same two nodes. With no owner it uses the superclass colour.
            // With a null list, or no non-null entry, it falls through to the state-based rules
            // below.
            TopologyGraph g = (TopologyGraph) getOwner();
            if (g == null) {

            	return super.getStrokeColor();
			}
            ArrayList list = g.getLinks((TopologyNode)getSourceNode(), (TopologyNode)getTargetNode());
            TopologyLink tl = null;
            if (list != null)
            {
                for (int i=0; i< list.size(); i++)
                {
                    tl = (TopologyLink) list.get(i);
                    if (tl!=null)
                    {
                        return tl.getStrokeColor();
                    }
                }
            }
        }

        // The link state picks the palette entry for the dragged and selected colours.
        int selector = getState();
        if (isDragged())
            return getEdgePalette().getDraggedStrokeColor(selector);
        if (isSelected())
            return getEdgePalette().getSelectedStrokeColor(selector);
        return new Color(0x8B4513);
    }

    public boolean isDashed()
    {
        // Ethernet ISLs are never drawn dashed or dotted, whatever the superclass would choose.
        return false;
    }

    public boolean isDotted()
    {
        return false;
    }

    /**
     * @return - the link class name
     */
    public String getClassName()
    {
        return "Ethernet ISL";
    }

    /**
     * remove the device from client elements
     * @return - true if the device has been removed
     * @throws Exception  - error during removal
     */
    public boolean purge()
        throws Exception
    {
        EthIsl isl = (EthIsl)getModel();
        // Only ISLs that are no longer present are purged. Otherwise the method returns false.
        if ((isl != null) && (!isl.isPresent()))
        {
        	_logger.info("EthIslMapLink purge() IslPK=" + isl.getEthIslBase().getIslPK());
            ClientController.getInstance().purgeLanEthIsl(isl.getLan().getLanPK(), isl.getEthIslBase().getIslPK(), isl.getName());
            return true;
        }
        return false;
    }

    /**
     * @return - the menu items for this link
     */
    public static JMenuItem[] getMenuItems(JMenuItem _menuItems[])
    {
        // A non-null array is returned unchanged, so the caller keeps the built menu between
        // calls.
        if (_menuItems != null) //         update after ini
        {
            return _menuItems;
        }
        JMenuItem mi[] = new JMenuItem[0];
        // The base array is empty, so the copy moves nothing and l stays 0. Of the twelve slots
        // only the first two are filled, and the remaining ten stay null.
        _menuItems     = new JMenuItem[12 + mi.length];
        int l          = mi.length;
        try
        {
            System.arraycopy(mi, 0, _menuItems, 0, l);
        }
        catch (Exception e)
        {
            l = 0;
        }
        _menuItems[l++] = Util.createMenuItem("Create FCoE Link...", "createFCoE", "Create FCoE Link...", MiscMapActions.getInstance());
        _menuItems[l++] = Util.createMenuItem("Purge", "purge", "Purge", MiscMapActions.getInstance());
        return _menuItems;
    }

}
