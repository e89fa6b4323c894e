/*
 * Represents an NPV link on the map as an edge from the node of its core switch to the node of its
 * edge switch, keyed by the model's hash code. Each constructor also stores the new map link as
 * the model's user object, so the model and the map link point at each other. The model supplies
 * the speed and decides whether purge may go ahead. A static builder appends NPV-specific entries
 * to the generic link menu.
 */
package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.map.actions.AttributesAction;
import com.cisco.dcbu.sm.client.map.actions.DMMapAction;
import com.cisco.dcbu.sm.client.map.actions.MiscMapActions;
import com.cisco.dcbu.sm.client.model.NpvLink;
import com.cisco.dcbu.sm.common.model.NpvLinkBase;

import javax.swing.JMenuItem;

public class NpvMapLink extends MapLink {

    /**
     * Both end nodes come from the shared map factory, with the core switch first and the edge
     * switch second; the next constructor resolves them through a supplied factory instead.
     */
    public NpvMapLink (NpvLink link) {
        super(MapFactory.getInstance().getNode (link.getCoreSwitch()),
            MapFactory.getInstance().getNode (link.getEdgeSwitch()),
             link.hashCode());
        setModel (link);
        link.setUserObject (this);
    }

    public NpvMapLink (NpvLink link, MapFactoryIf mapFactory) {
        super(mapFactory.getNode (link.getCoreSwitch()),
            mapFactory.getNode (link.getEdgeSwitch()),
             link.hashCode());
        
        setModel (link);
        link.setUserObject (this);
    }

    public NpvMapLink (MapNode n1, MapNode n2, NpvLink model) {
        super (n1, n2, model.hashCode());
        setModel (model);
        model.setUserObject (this);
    }
    
   @Override
   public String getClassName () {
     return "NP Link";
   }

   @Override
   public boolean purge () throws Exception {
      // Purging is refused when there is no model or the link is still present; otherwise the
      // model facade deletes it by the F-port key of the underlying base object, and true is
      // returned.
      NpvLink npvLink = (NpvLink) getModel();
      if (npvLink == null || npvLink.isPresent()) {
    	  return false;
      }
      ClientController.getInstance().assertModelFacade().purgeNpvLink(
    		  ((NpvLinkBase) npvLink.getBaseModelObject()).getFPortPK()); 
      return true;
   }
   
   @Override
   public long getSpeed () {
      NpvLink npvLink = (NpvLink) getModel();
      return npvLink.getSpeed();
   }
  
   public static JMenuItem[] getMenuItems (JMenuItem[] _menuItems) {
      // A non-null argument is returned unchanged, so only a call with null builds a new menu.
      if (_menuItems != null) return _menuItems;
      JMenuItem[] mi = MapLink.getMenuItems(_menuItems);
      int l;
      int number = 9;
      // number is pre-incremented to 10, the count of entries written below; with a parent menu of
      // 6 items the array holds 16, and the own entries fill indexes 6 to 15.
      _menuItems = new JMenuItem[mi.length + ++number];
      
      int linkspecific = mi.length;
      l = linkspecific;
      try {
         System.arraycopy (mi, 0, _menuItems, 0, linkspecific);
      } catch (Exception e) {
         // If the copy throws, the own entries start at index 0 and the trailing slots stay null.
         l=0;
      }

      _menuItems[l++] = Util.createMenuItem("Element Manager", "linkElementManager", "Element Manager", DMMapAction.getInstance());
      _menuItems[l++] = Util.createMenuItem("FCIP Tunnel Attributes", "fcipAttribute", "FCIP Tunnel Attributes", AttributesAction.getInstance());
      _menuItems[l++] = null; 
      _menuItems[l++] = Util.createMenuItem("Create Port Channel...", "createPortChannel", "Create Port Channel...", AttributesAction.getInstance());
      _menuItems[l++] = null; 
      _menuItems[l++] = Util.createMenuItem("Re-enable", "reenableNpvLink", "Re-enable", AttributesAction.getInstance ());
      _menuItems[l++] = Util.createMenuItem("Enable FC-SP", "enableFSCP", "Enable FC-SP", AttributesAction.getInstance ());
      _menuItems[l++] = Util.createMenuItem("SAN Extension Tuner...", "sanExtTuner", "SAN Extension Tuner...", AttributesAction.getInstance ());
      _menuItems[l++] = null;
      _menuItems[l++] = Util.createMenuItem("Purge", "purge", "Purge", MiscMapActions.getInstance ());
    
      return(_menuItems);
   }
   
   @Override
   public boolean isDotDashed() {
 	  return true;
   }
}
