/*
 * Draws the map link between an end port and the node it attaches to. The link starts at the hub's
 * node when the port has a hub, otherwise at its switch's node, and it ends at the port's own
 * node, with the EndPort as its model. Its style comes from the model and the end nodes: dashed
 * for iSCSI, and dot-dashed when either end is an NPV-enabled switch or a loop node that reports
 * an edge-switch connection. Visibility adds a collapse check on loop and switch end nodes. Purge
 * deletes a port that is no longer present, through the model facade.
 */
package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.lib.map.common.TopologyNode;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.map.actions.AttributesAction;
import com.cisco.dcbu.sm.client.map.actions.MiscMapActions;
import com.cisco.dcbu.sm.client.map.actions.PortZoneMembership;
import com.cisco.dcbu.sm.client.map.actions.ZoneAction;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Hub;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.AbstractSwitchBase;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.WwnKey;

import javax.swing.JMenuItem;

public class EdgeMapLink extends MapLink
{

	/**
	 * The port's hash code is passed as the third superclass argument, the same as in the Hub
	 * constructor below.
	 */
	public EdgeMapLink(
            EndPort e)
    {
        super(e.getHub()==null?MapFactory.getInstance().getNode(e.getSwitch()):MapFactory.getInstance().getNode(e.getHub())
                ,MapFactory.getInstance().getNode(e),e.hashCode());
        setModel(e);
    }

	/**
	 * This constructor accepts any model and passes 0 as the third argument. isDashed,
	 * actionDoubleClick and purge cast the model to EndPort, so they need an EndPort here.
	 */
	EdgeMapLink(
            MapNode n1
            ,MapNode n2
            ,Object model)
    {
        super(n1, n2, 0);
        setModel(model);
    }

	public EdgeMapLink(
            Hub key
            ,EndPort e)
    {
	    super(MapFactory.getInstance().getNode(key), MapFactory.getInstance().getNode(e), e.hashCode());
		setModel(e);
    }

	/**
	 * FICON CUP ports ignore double-clicks. A null model falls through to the base behaviour.
	 */
	public void actionDoubleClick()
    {
        EndPort e = (EndPort) getModel();
		if( e!=null && e.isFiconCup() )
			return;

        super.actionDoubleClick();
    }

    public boolean isDashed() {
        //Show dash link for iscsi configs
        EndPort ep = (EndPort) getModel();
        if (ep.isISCSI()) {
            return true;
        }
        return false;
    }

    public boolean isDotDashed()
    {
        return isConnectedToEdgeSwitch();
    }

    /**
     * The from node is checked before the to node, and the first match returns true. A switch
     * counts only when its NPV feature flag is enabled, and a loop node answers for itself.
     */
    public boolean isConnectedToEdgeSwitch()
    {
        TopologyNode fromNode = getFromNode();
        if (fromNode instanceof SwitchNode) {
            Switch sw = (Switch)((SwitchNode)fromNode).getModel();
            if (sw.isFeatureEnabled(AbstractSwitchBase.Feature.NPV.flag())){
                return true;
            }
        }
        if (fromNode instanceof LoopNode) {
            LoopNode loopNode = (LoopNode) fromNode;
            if (loopNode.isConnectedToEdgeSwitch()){
                return true;
            }
        }
        TopologyNode toNode = getToNode();
        if (toNode instanceof SwitchNode) {
            Switch sw = (Switch)((SwitchNode)toNode).getModel();
            if (sw.isFeatureEnabled(AbstractSwitchBase.Feature.NPV.flag())){
                return true;
            }
        }
        if (toNode instanceof LoopNode) {
            LoopNode loopNode = (LoopNode) toNode;
            if (loopNode.isConnectedToEdgeSwitch()){
                return true;
            }
        }
        return false;
    }

    /**
     * @return - the link class name
     */
    public String getClassName()
    {
        return "Edge Link";
    }

    /**
     * remove the device from client elements
     * @return - true if the device has been removed
     * @throws Exception  - error during removal
     */
    public boolean purge()
        throws Exception
    {
        // Only ports whose model reports not present are purged. A present port or a null model
        // returns false and changes nothing.
        EndPort endPort = (EndPort)getModel();
        if ((endPort != null) && (!endPort.isPresent()))
        {
            try
            {
                ClientController.getInstance().assertModelFacade().purgeEndPort( (WwnKey) endPort.getPK(),(FabricPK)endPort.getFabric().getPK());
            }
            catch (Exception e)
            {
                // When the facade call fails, the error is rethrown if the fabric is null or the
                // facade still finds the port. Otherwise the port is dropped from the local fabric
                // and the purge still counts as done.
                if ((endPort.getFabric() == null) ||
                    (ClientController.getInstance().assertModelFacade().findEndPort((WwnKey)endPort.getPK(),(FabricPK)endPort.getFabric().getPK()) != null))
                    throw e;
                endPort.getFabric().removeEndPort(endPort.getPK());
            }
                return true;
        }
        return false;
    }


    //      Plain visibility flag, without the node expansion check of isVisible()
    public boolean isSetVisible()
    {
        return super.isVisible();
    }

    //      Hidden while a loop or switch end node is collapsed
    public boolean isVisible()
    {
        // A link whose own flag is off stays hidden. Otherwise it is hidden when either end is a
        // loop or switch node that is collapsed. For example, a switch-to-port link whose switch
        // is not expanded returns false.
        boolean b = super.isVisible();
        if(!b)
            return b;
        TopologyNode n1 = getFromNode();
        
        if(((n1 instanceof LoopNode) || (n1 instanceof SwitchNode)) && !n1.isExpanded())
            return false;
        
        TopologyNode n2 = getToNode();
        
        if(((n2 instanceof LoopNode) || (n2 instanceof SwitchNode)) && !n2.isExpanded())
            return false;
        else
            return true;
    }

    public static JMenuItem[] getMenuItems(JMenuItem _menuItems[])
    {
        // A non-null array is returned unchanged, so the caller holds the built menu and passes it
        // back on later calls.
        if (_menuItems != null) //         update after ini
        {
            return _menuItems;
        }
        JMenuItem mi[] = MapLink.getMenuItems(_menuItems);
        // The six extra slots hold Device Attributes, two null entries, Zone, Active Zone
        // Membership and Purge. For example, four base items give an array of ten.
        _menuItems     = new JMenuItem[mi.length + 6];
        int l          = 0;
        _menuItems[l++] = Util.createMenuItem("Device Attributes", "attributes", "Device Attributes", AttributesAction.getInstance());
        try
        {
            // If this copy fails, l stays at 1, so the later items shift down and the last slots
            // of the array stay null.
            System.arraycopy(mi, 0, _menuItems, l, mi.length);
            l += mi.length;
        }
        catch (Exception e)
        {
            _Logger.trace("logEmptyCatch", e);
        }
        // Null entries sit between the base items and the zone items, and again before Purge.
        _menuItems[l++] = null;
        _menuItems[l++] = Util.createMenuItem("Zone...", "zone", "Zone...", ZoneAction.getInstance());
        _menuItems[l++] = Util.createMenuItem("Active Zone Membership", "PortZoneMembership", "Active Zone Membership", PortZoneMembership.getInstance());
        _menuItems[l++] = null;
        _menuItems[l++] = Util.createMenuItem("Purge", "purge", "Purge", MiscMapActions.getInstance());
        return _menuItems;
    }

}
