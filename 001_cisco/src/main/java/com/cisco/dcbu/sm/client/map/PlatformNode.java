/*
 * Represents an enclosure or a single end port as a node on the storage network map, and supplies
 * its popup menus. For an Enclosure model, visibility, presence and minor fault come from its
 * member EndPorts. isVisible asks the parent SmMap about each member and caches the answer through
 * TopologyNode. isPresent and hasMinorFault rerun updateStatus whenever the _statusUptoDate flag
 * is false, and update clears that flag. update also refreshes the linked enclosure and hub nodes
 * found through MapFactory, purge removes absent ports through the client model facade, and the
 * static builders append actions to the DeviceNode menus.
 */
package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.lib.map.common.TopologyNode;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.FMStandalone;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.map.actions.AttributesAction;
import com.cisco.dcbu.sm.client.map.actions.DMMapAction;
import com.cisco.dcbu.sm.client.map.actions.FindInIVRZones;
import com.cisco.dcbu.sm.client.map.actions.FindInZones;
import com.cisco.dcbu.sm.client.map.actions.GroupAction;
import com.cisco.dcbu.sm.client.map.actions.PingAction;
import com.cisco.dcbu.sm.client.map.actions.ShowPathAction;
import com.cisco.dcbu.sm.client.map.actions.StorageDependent;
import com.cisco.dcbu.sm.client.map.actions.TraceRouteAction;
import com.cisco.dcbu.sm.client.model.AbstractModelObject;
import com.cisco.dcbu.sm.client.model.Enclosure;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Hub;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.util.ArrayList;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

/**
 * The visual representation of a single enclosure or end port
 * on the storage network map.
 *
 */
public abstract class PlatformNode extends DeviceNode
{
    private static final String ICON_NAME = "16x16-AdapterCard.gif";

    /**
     * Receives trace output for member errors that isVisible and updateStatus catch and skip.
     */
    public static   Logger _Logger = Logger.getLogger(PlatformNode.class);

    /**
     * create a PlatformNode for an EndPort which is an enclosure
     *
     */
    public PlatformNode(EndPort plat)
    {
        super(plat);
    }

    @Override
    public boolean isManageable()
    {
        return true;
    }
    
    /**
     * return the icon to be used to represnet this device
     */
    @Override
    public String getIconName()
    {
    	return ICON_NAME;
    }
    
    // overridden to use 16x16 icons
    public int getDefaultIconHeight()
    {
	// If is classic UI return 16, else return kubrik size
	if ( SmMap.isClassUseKubrickIcons() ) {
	    return getKubrickSize();
	} else {
	    return 16;
	}
    }

    
    /**
     * make it independent of the actual underlying EndPort
     */
    public int hashCode()
    {
        // A nonzero _hashCode field takes precedence; zero falls back to the inherited hash.
        if((_hashCode != 0))
        {
            return _hashCode;
        }
        else
        {
       	    return super.hashCode();
        }
    }
        
    /**
     * Two nodes are equal only when they share the same parent map by reference and both have a
     * model. Two Enclosure models match by name, so distinct Enclosure objects with the same name
     * count as one node. Any other pair defers to the model's own equals.
     */
    public boolean equals(Object o)
    {    		
        if (!(o instanceof PlatformNode))
        {
            return false;
        }
        
        PlatformNode n = (PlatformNode)o;
        if (n.getParent() != getParent())
        {
            return false;
        }
        
        if (n.getModel() == null || getModel() == null)
        {
            return false;
        }
        
        if (n.getModel() instanceof Enclosure && getModel() instanceof Enclosure)
        {
            return (((Enclosure)n.getModel()).getName().equals(((Enclosure)getModel()).getName()));
        }
        else
        {
            return getModel().equals(n.getModel());
        }
    }
    
    public  boolean isExpanded()
    {
        return true;
    }

    /**
     * The choice depends on the current selection of the selected map, not on this node. Zero or
     * several selected nodes, a model other than Enclosure, or a null or empty DM path all fall
     * through to the attributes action.
     */
    public void actionDoubleClick()
    {
	// Open the device manager for a single selected enclosure with a DM path, otherwise show the attributes
	ArrayList    nodes  = SmMap.getSelectedMap().getSelectedNodes();
	AbstractModelObject obj  = null;
	String       path   = null;
	if(
	    (nodes != null && nodes.size() == 1) &&
	    ((obj = (AbstractModelObject)((MapNode)nodes.get(0)).getModel()) instanceof Enclosure) &&
	    ((path = ((Enclosure)obj).getDMPath()) != null && path.length() > 0)
	) {
	    DMMapAction.getInstance().deviceManager();
	} else {
	    AttributesAction.getInstance().actionPerformed(null);
	}
    }

    /**
     * Returns only the inherited visibility flag, skipping the member and map checks and the cache
     * that isVisible uses.
     */
    public boolean isSetVisible() { return (super.isVisible()); }

    public boolean isVisible()
    {
	// A cached answer skips the member scan. Every later exit goes through setCachedVisible, whose
	// result is returned.
	Boolean visibility = TopologyNode.isCachedVisible(this);
	if (visibility != null) return (visibility.booleanValue());

        boolean     isVisible = super.isVisible();
        AbstractModelObject model     = (AbstractModelObject)getModel();
        if (model == null || !isVisible)
        {
	    return (TopologyNode.setCachedVisible(this, false));
        }
        
        // An enclosure becomes visible as soon as one member EndPort is visible on the parent
        // SmMap. Example: with members A hidden and B visible, the loop returns true at B. With no
        // members, no map, or only null or failing members, the result stays false.
        isVisible = false;
        if (model != null && model instanceof Enclosure)
        {
            ArrayList members = ((Enclosure)model).getMembers();
            SmMap     map     = (SmMap)getParent();
            if (members != null && members.size() > 0 && map != null)
            {
                EndPort ep = null;
                for (int i = 0; i < members.size(); i++)
                {
                    try 
		    {
			ep = (EndPort)members.get(i);
			if (ep == null) {
			    continue;
			}
			isVisible = map.isVisible(ep);
			if (isVisible)
			{
			    return (TopologyNode.setCachedVisible(this, true));                    
			}
		    }
		    catch (Exception ex) { _Logger.trace("logEmptyCatch - Enclosure", ex); }
		}

	    }
	}
	else 
	{
            try
	    {
		// A plain EndPort asks the parent map directly. Any exception, such as a parent that is
		// not an SmMap, leaves the result false.
		isVisible = ((SmMap)getParent()).isVisible((EndPort)model);
	    }
            catch (Exception ex) {}
        }
	return (TopologyNode.setCachedVisible(this, isVisible));
    }
    /**
     * Update the appearance to show we have changed.
     */
    public void update()
    {
	// Refreshes linked nodes before this node's own appearance. An EndPort refreshes its
	// enclosure's and hub's map nodes, and an Enclosure refreshes the hub node of every member.
	// The n != this checks keep update from calling itself again on the same node.
	AbstractModelObject model = (AbstractModelObject)getModel();
        if (model == null)
	{
            return;
        }
        if (model instanceof EndPort)
        {
            EndPort     ep        = (EndPort)model;
            Enclosure	enclosure = ep.getEnclosure();
            if (enclosure != null)
            {
                MapNode n = MapFactory.getInstance().getNode(enclosure);
                if ((n != null) && (n != this))
                {
                    n.update();
                }
            }
            Hub   hub   = ep.getHub();
            if (hub != null)
            {
		MapNode n   = MapFactory.getInstance().getNode(hub);
                if (n != null && n != this)
                {
                    n.update();
                }
            }
        }
        else if (model instanceof Enclosure)
        {
            ArrayList list = ((Enclosure)model).getMembers();
            if (list != null)
            {
                Hub       hub = null;
                for (int i = 0; i < list.size(); i++)
                {                
                    EndPort ep = (EndPort)list.get(i);
                    hub = ep.getHub();
                    if (hub != null)
                    {    
			MapNode n   = MapFactory.getInstance().getNode(hub);
                        if (n != null && n != this)
                        {
                            n.update();
                        }
                    }
                }
                // Marks the enclosure status stale so the next isPresent or hasMinorFault call
                // reruns updateStatus. This happens only when the member list is non-null.
                _statusUptoDate = false;
            }
        }
        
        super.update();
    }

    /**
     * Only Enclosure nodes derive presence, lazily from their members. A node for a single
     * EndPort, or with no model, always reports present.
     */
    public boolean isPresent()
    {
        AbstractModelObject model = (AbstractModelObject)getModel();
        if (model != null && model instanceof Enclosure)
        {
            if (!_statusUptoDate)
            {
                updateStatus();
            }
            return _isPresent;
        }
        else
        {
            return true;
        }
    }
    
    /**
     * Enclosures report the minor fault derived from their members; other models use the inherited
     * check.
     */
    public boolean hasMinorFault()
    {
        AbstractModelObject model = (AbstractModelObject)getModel();
        if (model != null && model instanceof Enclosure)
        {
            if (!_statusUptoDate)
            {
                updateStatus();
            }
            return _minorFault;
        }
        else
        {
            return super.hasMinorFault();
        }
    }
    
    
    /**
     * all stays true only while no member is both present and free of minor alarms, and one stays
     * true only while every member is. If every member is absent, alarmed or failing, the
     * enclosure is absent. A mix of healthy and unhealthy members makes it present with a minor
     * fault. Example: three members, one healthy and two absent, give all = false and one = false,
     * so the enclosure is present with a minor fault.
     */
    protected void updateStatus()
    {
	AbstractModelObject obj = (AbstractModelObject)getModel();
        if (obj != null && obj instanceof Enclosure)
        {
            Enclosure model  = (Enclosure)obj;
            ArrayList members = model.getMembers();
            boolean   all     = true;
            boolean   one     = true;
            _isPresent        = true;
            _minorFault       = false;
            // The flag is set before the scan. A member that throws is logged and counts toward
            // neither flag.
            _statusUptoDate   = true;
            if (members != null && members.size() > 0)
            {
                for (int i = 0; i < members.size(); i++)
                {
			try {
			    EndPort ep = (EndPort)members.get(i);
			    if (ep.isPresent() && !ep.isMinorAlarm())
				all = false;
			    else
				one = false;
			} catch (Exception e) { _Logger.trace("logEmptyCatch", e); }
                }    
                if (all)
                {
                    _isPresent = false;
                }
                else if (!one)
                {
                    _minorFault = true;
                }
            }
            else
            {
                // A null or empty member list makes the enclosure count as not present.
                _isPresent  = false;
            }
            
        }
    }

    /**
     * Purge any members that are not present.
     */
    public boolean purge() throws Exception {
	// Acts only when the model reports itself absent; it then returns true, and otherwise false.
	// For an Enclosure it purges the members in the parent map's fabric, or all members when the
	// map has no fabric. For a single port it purges that port.
	AbstractModelObject obj = (AbstractModelObject)getModel();

	if ( obj != null && !obj.isPresent() )
	{
	    if (obj instanceof Enclosure)
	    {
		ArrayList eps	  = null;
		if (((SmMap)getParent()).getFabric() == null) {
		    eps = ((Enclosure)obj).getMembers();
		} else {
		    eps = ((Enclosure)obj).getMembers((FabricPK)((SmMap)getParent()).getFabric().getPK());
		}
		if (eps != null && eps.size() > 0)
		{
		    for (int i = 0; i < eps.size(); i++) {
                    try { 
                        // When the facade purge fails, the port is looked up again. If it is still
                        // found, or it has no fabric, the original exception propagates, ends the
                        // loop and leaves later members unpurged. Otherwise the port is dropped
                        // only from its local fabric object.
                        ClientController.getInstance().assertModelFacade().purgeEndPort((WwnKey)((EndPort)eps.get(i)).getPK(),
                                                                   (FabricPK)((EndPort)eps.get(i)).getFabric().getPK()); 
                    } catch (Exception e) {
                        // If the endport still exists or has no fabric, re-throw the exception
                        if ((ClientController.getInstance().assertModelFacade().findEndPort((WwnKey)((EndPort)eps.get(i)).getPK(), 
                                                                      (FabricPK)((EndPort)eps.get(i)).getFabric().getPK())) != null
                                || ((EndPort)eps.get(i)).getFabric() == null) {
                            throw e;
                        } else {
                	    // Remove the end port from the local fabric
			    ((EndPort)eps.get(i)).getFabric().removeEndPort((WwnKey)((EndPort)eps.get(i)).getPK());
                        }
                    }
		    }
		}
	    } else {
                try {
                // Uses the same recovery as the enclosure loop, applied to the one end port.
                ClientController.getInstance().assertModelFacade().purgeEndPort((WwnKey)obj.getPK(), (FabricPK)obj.getFabric().getPK());
                } catch (Exception e) {
                    // If the endport still exists or has no fabric, re-throw the exception
                    if ((ClientController.getInstance().assertModelFacade().findEndPort((WwnKey)obj.getPK(), (FabricPK)obj.getFabric().getPK())) != null
                            || obj.getFabric() == null) {
                        throw e;
                    } else {
                        // Remove the end port from the local fabric
			obj.getFabric().removeEndPort((WwnKey)obj.getPK());
                    }
                }
	    }
	    return (true);
	}
	return (false);
    }

	/**
	 * _menuItems acts as a cache held by the caller: a non-null array is returned unchanged. The
	 * parameter is reassigned only locally, so the caller must keep the returned array to reuse
	 * it. A new array holds the DeviceNode items plus nine slots. A null slot, Ping, Trace Route,
	 * a null slot, Select Dependent Ports, Show Path and the Group menu take seven. Outside
	 * standalone mode, a null slot and Show Statistics fill the last two; in standalone mode those
	 * two stay null.
	 */
	public static JMenuItem[] getMenuItems(JMenuItem[] _menuItems)
	{
		if (_menuItems != null)
		{
			return _menuItems;
		}

		JMenuItem[] mi = DeviceNode.getMenuItems(_menuItems);
		//the nr of added items
		int number = 9;

		_menuItems = new JMenuItem[mi.length + number];
		int l = mi.length;
		try
		{
			// If the copy throws, the new entries are written from index 0 over the start of the
			// array rather than after the base items.
			System.arraycopy(mi, 0, _menuItems, 0, mi.length);
		}
		catch(Exception e)
		{ l = 0; }

		_menuItems[l++] = null;
		_menuItems[l++] = Util.createMenuItem("Ping...", "ping", "Ping...", PingAction.getInstance());
		_menuItems[l++] = Util.createMenuItem("Trace Route...", "traceRoute", "Trace Route...", TraceRouteAction.getInstance());
		_menuItems[l++] = null;

		_menuItems[l++] = Util.createMenuItem("Select Dependent Ports", "sdp-fromMap", "Select Dependent Ports", StorageDependent.getInstance());		
		_menuItems[l++] = Util.createMenuItem("Show Path", "FROM_MAP", "Show Path", ShowPathAction.getInstance());

		// GroupAction listens to both the Group menu and its Add To submenu, and
		// AttributesAction's map listener also listens to Group. A null Group menu is stored as
		// is, and a null Add To submenu is left out.
		JMenu menu = Util.createMenu("Group",  "Group", Util.PERSPECTIVE_FILTERABLE_TYPE);
		if (menu != null)
		{
			menu.addActionListener(GroupAction.getInstance());
			menu.add(Util.createMenuItem("Create NxPort Group...",  "createNxPortGroup", "Create NxPort Group...", GroupAction.getInstance()));
			JMenu jm = Util.createMenu("Add To",  "Add To", Util.PERSPECTIVE_FILTERABLE_TYPE);
			if (jm != null)
			{
				menu.add(jm);
				jm.addMenuListener(GroupAction.getInstance());			
			}
			menu.addMenuListener(GroupAction.getInstance());
            menu.addMenuListener(AttributesAction.getMapMenuListener());
		}
		_menuItems[l++] = menu;

		if (!FMStandalone.isStandAlone()) {
			_menuItems[l++] = null;
			_menuItems[l++] = Util.createMenuItem("Show Statistics", "showStatistics", AttributesAction.getInstance());
		}
		return _menuItems;
	}

	/**
	 * Follows the same caching contract as getMenuItems but starts from
	 * DeviceNode.getMenuItemsForTable and reserves ten slots. There are seven fixed entries, with
	 * Find in Zones and Find in IVR Zones in place of Show Path, then the Group menu, then two
	 * slots for Show Statistics that stay null in standalone mode.
	 */
	public static JMenuItem[] getMenuItemsForTable(JMenuItem[] _menuItems)
	{
		if (_menuItems != null)
		{
			return _menuItems;
		}

		JMenuItem[] mi = DeviceNode.getMenuItemsForTable(_menuItems);
		//the nr of added items
		int number = 10;

		_menuItems = new JMenuItem[mi.length + number];
		int l = mi.length;
		try
		{
			System.arraycopy(mi, 0, _menuItems, 0, mi.length);
		}
		catch(Exception e)
		{ l = 0; }

		_menuItems[l++] = null;
		_menuItems[l++] = Util.createMenuItem("Ping...", "ping", "Ping...", PingAction.getInstance());
		_menuItems[l++] = Util.createMenuItem("Trace Route...", "traceRoute", "Trace Route...", TraceRouteAction.getInstance());
		_menuItems[l++] = null;

		_menuItems[l++] =  Util.createMenuItem("Select Dependent Ports", "sdp-fromTable", "Select Dependent Ports", StorageDependent.getInstance());
		_menuItems[l++] = Util.createMenuItem("Find in Zones", "find-fromTable", "Find in Zones", FindInZones.getInstance());
		_menuItems[l++] = Util.createMenuItem("Find in IVR Zones", "find-fromTable", "Find in IVR Zones", FindInIVRZones.getInstance());

		JMenu menu = Util.createMenu("Group",  "Group", Util.PERSPECTIVE_FILTERABLE_TYPE);
		if (menu != null)
		{
			menu.addActionListener(GroupAction.getInstance());
			menu.add(Util.createMenuItem("Create NxPort Group...",  "createNxPortGroup", "Create NxPort Group...", GroupAction.getInstance()));
			JMenu jm = Util.createMenu("Add To",  "Add To", Util.PERSPECTIVE_FILTERABLE_TYPE);
			if (jm != null)
			{
				menu.add(jm);
				jm.addMenuListener(GroupAction.getInstance());			
			}
			menu.addMenuListener(GroupAction.getInstance());
            menu.addMenuListener(AttributesAction.getMapMenuListener());
		}	
		_menuItems[l++] = menu;


		if (!FMStandalone.isStandAlone()) {
			_menuItems[l++] = null;
			_menuItems[l++] = Util.createMenuItem("Show Statistics", "showStatistics", AttributesAction.getInstance());
		}

		return _menuItems;
	}

	/**
	 * Builds on the map menu from DeviceNode.getMenuItems, not the table one, and uses the same
	 * nine slots as getMenuItems. Only the command names of Select Dependent Ports and Show Path
	 * differ.
	 */
	public static JMenuItem[] getMenuItemsForZone(JMenuItem[] _menuItems)
	{
		if (_menuItems != null)
		{
			return _menuItems;
		}

		JMenuItem[] mi = DeviceNode.getMenuItems(_menuItems);
		//the nr of added items
		int number = 9;
		_menuItems = new JMenuItem[mi.length + number];
		int l = mi.length;
		try
		{
			System.arraycopy(mi, 0, _menuItems, 0, mi.length);
		}
		catch(Exception e)
		{ l = 0; }

		_menuItems[l++] = null;
		_menuItems[l++] = Util.createMenuItem("Ping...", "ping", "Ping...", PingAction.getInstance());
		_menuItems[l++] = Util.createMenuItem("Trace Route...", "traceRoute", "Trace Route...", TraceRouteAction.getInstance());
		_menuItems[l++] = null;

		_menuItems[l++] =  Util.createMenuItem("Select Dependent Ports", "sdp-fromTable", "Select Dependent Ports", StorageDependent.getInstance());
		_menuItems[l++] = Util.createMenuItem("Show Path", "FROM_ENDPORT_TABLE", "Show Path", ShowPathAction.getInstance());

		JMenu menu = Util.createMenu("Group",  "Group", Util.PERSPECTIVE_FILTERABLE_TYPE);
		if (menu != null)
		{
			menu.addActionListener(GroupAction.getInstance());
			menu.add(Util.createMenuItem("Create NxPort Group...",  "createNxPortGroup", "Create NxPort Group...", GroupAction.getInstance()));
			JMenu jm = Util.createMenu("Add To",  "Add To", Util.PERSPECTIVE_FILTERABLE_TYPE);
			if (jm != null)
			{
				menu.add(jm);
				jm.addMenuListener(GroupAction.getInstance());			
			}
			menu.addMenuListener(GroupAction.getInstance());
            menu.addMenuListener(AttributesAction.getMapMenuListener());
		}
		_menuItems[l++] = menu;

		if (!FMStandalone.isStandAlone()) {
			_menuItems[l++] = null;
			_menuItems[l++] = Util.createMenuItem("Show Statistics", "showStatistics", AttributesAction.getInstance());
		}

		return _menuItems;
	}
    /**
     * Starts false, so the first isPresent or hasMinorFault call on an enclosure computes its
     * status.
     */
    private boolean _statusUptoDate = false;
}
