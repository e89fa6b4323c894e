/*
 * Draws an inter-switch link on the map between the nodes of its two switches, keyed by the Isl
 * model's hash code, and ties model and link to each other through setUserObject. Line style
 * follows the Isl flags: tunnels are dashed, DWDM links dotted, and FCoE links dot-dot-dashed and
 * possibly thicker. The class also reports ESP encryption, purges absent links through the model
 * facade, and builds its context menu once for the caller to keep.
 */
package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.FMStandalone;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.map.actions.AttributesAction;
import com.cisco.dcbu.sm.client.map.actions.DMMapAction;
import com.cisco.dcbu.sm.client.map.actions.MiscMapActions;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.common.type.IslPK;

import javax.swing.JMenuItem;

public class ISLMapLink extends MapLink
{
	public ISLMapLink(Isl islModel)
	{
		// Endpoint nodes come from the shared MapFactory singleton. The second constructor looks
		// them up in a given factory instead, and the third takes the nodes directly.
		super(MapFactory.getInstance().getNode(islModel.getSwitch1()),
				MapFactory.getInstance().getNode(islModel.getSwitch2()), islModel.hashCode());
		this.setModel(islModel);
		// Storing this link as the model's user object lets code holding the Isl reach its map
		// link.
		islModel.setUserObject(this);
	}
	
	public ISLMapLink(Isl islModel, MapFactoryIf mapFactoryInstance)
	{
		super(mapFactoryInstance.getNode(islModel.getSwitch1()),
				mapFactoryInstance.getNode(islModel.getSwitch2()), islModel.hashCode());
		this.setModel(islModel);
		islModel.setUserObject(this);
	}
	
	public ISLMapLink(MapNode fullNode1, MapNode fullNode2, Isl model)
	{
		super(fullNode1, fullNode2, model.hashCode());
		this.setModel(model);
		model.setUserObject(this);
	}

	public boolean isDashed()
	{
		Isl isl = (Isl)this.getModel();
		return isl.isTunnel() ? true: false;
	}

	public boolean isDotted()
	{
		Isl isl = (Isl)this.getModel();
		return isl.isDWDM() ? true: false;
	}

	public boolean isDotDotDashed()
	{
		Isl isl = (Isl) this.getModel();
		return isl.isFCoE();
	}

	public int getStrokeWidth()
	{
		Isl isl = (Isl) this.getModel();
		// FCoE links between type 30 interfaces with subtype 1 on either end are drawn thicker
		if (isl.isFCoE())
		{
			// For example, two VFC-type interfaces where only the first has subtype 1 give width
			// 2, while a VFC interface on just one end gives width 1.
			if (IfIndexUtil.getType(isl.getIfIndex1()) == IfIndexUtil.VFC_TYPE &&
					IfIndexUtil.getType(isl.getIfIndex2()) == IfIndexUtil.VFC_TYPE &&
					(IfIndexUtil.getSubType(isl.getIfIndex1()) == 1 ||
							IfIndexUtil.getSubType(isl.getIfIndex2()) == 1)
					)
				return 2;
			else
				return 1;
		}
		else
		{
			return 1;
		}		
	}
	
	public boolean showSecuredOnLinks()
	{
	    return true;
	}

	/**
	 * The plain secured flag is reported as never set. Only the ESP encryption flag below varies
	 * per link.
	 */
	public boolean isSecured()
	{
	    return false;
	}    
	
	public boolean isSecuredEncrypted()
	{
	    Isl isl = (Isl)this.getModel();	    
	    // A link whose model has been cleared reports not encrypted.
	    if(isl != null)
	        return isl.isEspSecured();
	    
	    return false;
	}

	public String getClassName()
	{
	    return("ISL");
	}

	public boolean purge() throws Exception
	{
	    Isl isl = (Isl)this.getModel();
	    // Only a link whose Isl is no longer present is purged. The method returns true once the
	    // facade call returns, and facade exceptions propagate to the caller.
	    if( (isl != null) && !isl.isPresent() )
	    {
	        ClientController.getInstance().assertModelFacade().purgeIsl((IslPK)isl.getPK());
	        return true;
	    }
	    
	    return false;
	}

	public long getSpeed() 
	{
		Isl isl = (Isl)this.getModel();
		
		return isl.getSpeed();
	}
	
	public static JMenuItem[] getMenuItems(JMenuItem[] _menuItems)
	{
		// A non-null array passed in is returned unchanged, so the caller holds the cache: the
		// menu is built on the first call and passed back afterwards.
		if (_menuItems != null)
		{
			return _menuItems;
		}

		JMenuItem[] mi = MapLink.getMenuItems(_menuItems);

		// The sum matches the non-standalone case: 11 fixed slots, two statistics slots and Purge.
		// In standalone mode the last two entries stay null.
		int number = 3 + 11;

		_menuItems = new JMenuItem[mi.length + number];

		int l = mi.length;

		try
		{
			System.arraycopy(mi, 0, _menuItems, 0, l);
		}
		catch (Exception e)
		{
			// If the copy fails, this class's items start at index 0 and overwrite the base
			// positions.
			l = 0;
		}

		boolean standAlone = FMStandalone.isStandAlone();

		_menuItems[l++] = Util.createMenuItem("Element Manager", "linkElementManager", "Element Manager",
				DMMapAction.getInstance());

		_menuItems[l++] = Util.createMenuItem("FCIP Tunnel Attributes", "fcipAttribute", "FCIP Tunnel Attributes",
				AttributesAction.getInstance());
		
		_menuItems[l++] = null;

		_menuItems[l++] = Util.createMenuItem("Create Port Channel...", "createPortChannel", "Create Port Channel...",
				AttributesAction.getInstance());

		_menuItems[l++] = null;

		_menuItems[l++] = Util.createMenuItem("Re-enable", "reenableIsl", "Re-enable", AttributesAction.getInstance());
		
		_menuItems[l++] = Util.createMenuItem("Enable FC-SP...", "enableFSCP", "Enable FC-SP",
				AttributesAction.getInstance());	
		
		_menuItems[l++] = Util.createMenuItem("Enable FC-SP ESP Link Security...", "launchESPLinkSecurityWizard", "Enable FC-SP ESP",
				AttributesAction.getInstance());
		
		_menuItems[l++] = Util.createMenuItem("Port Guard", "portGuard", "Port Guard", AttributesAction.getInstance());

		_menuItems[l++] = Util.createMenuItem("SAN Extension Tuner...", "sanExtTuner", "SAN Extension Tuner...", 
				AttributesAction.getInstance());

		_menuItems[l++] = null;

		// The statistics item and its following null slot are added only outside standalone mode.
		if (!standAlone)
		{
			_menuItems[l++] = Util.createMenuItem("Show Statistics", "showStatistics", "Show Statistics",
					AttributesAction.getInstance());
			_menuItems[l++] = null;
		}

		_menuItems[l++] = Util.createMenuItem("Purge", "purge", "Purge", MiscMapActions.getInstance());

		return _menuItems;
	}
}
