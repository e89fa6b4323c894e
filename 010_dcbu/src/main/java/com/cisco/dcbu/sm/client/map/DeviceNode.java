/*
 * Map node for a device model object that picks its icon from the node's state and caches one
 * painter per icon name. Icon choice has two modes, set by SmMap.isClassUseKubrickIcons: a
 * state-based file name built from getKubrickIconName, or the fixed getIconName file scaled to the
 * default height. Painters live in a static map shared by every DeviceNode, with gray-filtered
 * copies stored under the icon key plus ".DIM". Static helpers build context-menu arrays for the
 * map and for tables, returning the caller's cached array when it is already set.
 */
package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.lib.map.common.TopologyNodePainter;
import com.cisco.dcbu.lib.ui.PerspectiveIf;
import com.cisco.dcbu.lib.ui.PerspectiveManager;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.map.actions.AttributesAction;
import com.cisco.dcbu.sm.client.map.actions.CopyAction;
import com.cisco.dcbu.sm.client.map.actions.DMMapAction;
import com.cisco.dcbu.sm.client.map.actions.LoginMapAction;
import com.cisco.dcbu.sm.client.map.actions.MiscMapActions;
import com.cisco.dcbu.sm.client.model.AbstractModelObject;
import com.cisco.dcbu.sm.client.model.AbstractSwitch;
import com.cisco.dcbu.sm.client.model.EndPort;

import java.awt.Image;
import java.util.HashMap;

import javax.swing.GrayFilter;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

public abstract class DeviceNode extends MapNode
{
    /**
     * The node id is the model's hashCode. Because getRenderer runs during construction, the
     * subclass's getIconName and getKubrickIconName must work before the subclass constructor body
     * has run. The icon is made square, with the painter's image width used for both sides.
     */
    public DeviceNode(AbstractModelObject obj)
    {
        super(obj.hashCode(), obj.getName());
        setModel(obj);
        TopologyNodePainter painter = getRenderer();
        setIconSize(painter.getImageWidth(), painter.getImageWidth());
        
        // set back-ptr to a visual component
        obj.setUserObject(this);
    }
    
    public DeviceNode(EndPort device)
    {
        // An end port inside an enclosure is shown as that enclosure, taking its name and model,
        // but the node id still comes from the port's own hashCode.
        super(device.hashCode(), device.getEnclosure()==null
         ? device.getName()
         : device.getEnclosure().getName());
        AbstractModelObject obj = device.getEnclosure()==null 
         ? device 
         : device.getEnclosure();
        setModel(obj);
        TopologyNodePainter painter = getRenderer();
        setIconSize(painter.getImageWidth(), painter.getImageWidth());
        
        // set back-ptr to a visual component
        obj.setUserObject(this);
    }
    
    public boolean isManageable()
    {
        AbstractSwitch dev = null;
        
        try
        {
            // If the model is not an AbstractSwitch, the cast fails; the failure is logged and the
            // node counts as manageable, as it does when the model is null.
            dev = (AbstractSwitch)getModel();
        }
        catch( Exception e )
        {
            _logger.error(e.getMessage(), e);
            return true;
        }
        
        return dev==null ? true : dev.isManageable();
    }

    public abstract String getIconName();
    public abstract String getKubrickIconName();
    
    public void actionDoubleClick()
    {
        // open the element manager only if its menu is visible in the current view
        PerspectiveIf view = PerspectiveManager.getInstance().getView();
        // With no current view, a double click does nothing.
        if(view != null 
        && 
         view.isVisible("menu", "Element Manager") )
        { 
            DMMapAction.getInstance().deviceManager();
        }
    }


    /**
     * Applies the same state rules as getRenderer, but uses the caller's size string instead of
     * getKubrickSizeAsString.
     */
    public Image getKubricIconImage(String sizeAsString)
    {
        Image image = null;
        String path = null;
        
        // Kubrick icons:
        if(SmMap.isClassUseKubrickIcons()) 
        {
            String kubrickIconName = getKubrickIconName();

            // State precedence: an absent or dimmed node is unreachable; otherwise unmanaged beats
            // minor fault, which beats default. For example, name "sw_" with size "32" while
            // unmanaged gives icons/sw_unmanaged_32.png.
            if(isPresent() && !isDimmed() ) 
            {
                if( !isManageable() ) 
                {
                    path = "icons/" + kubrickIconName + "unmanaged_"+sizeAsString+".png";
                }
                else if( hasMinorFault() ) 
                {
                    path = "icons/" + kubrickIconName + "minor_"+sizeAsString+".png";
                }
                else 
                {
                    path = "icons/" + kubrickIconName + "default_"+sizeAsString+".png";
                }
            }
            else 
            {
                path = "icons/" + kubrickIconName + "unreachable_"+sizeAsString+".png";
            }
            // The state image is loaded with no height argument, unlike the fallback branch, which
            // passes getDefaultIconHeight.
            image = Util.getIconImage(path);
        }
        else
        {
            path = "icons/"+getIconName();
            image = Util.getIconImage(path, getDefaultIconHeight());
        }
        return image;  
    }
    
    public TopologyNodePainter getRenderer()
    {
        // The map is static, so painters are shared across all DeviceNode instances and subclasses
        // and are keyed only by icon name.
        if( _painters==null )
            _painters = new HashMap();
        
        String iconName = getIconName();
        // In the state-based mode the cache key is the file name without the "icons/" prefix, so
        // each state and size has its own painter; in the other mode the key is getIconName.
        String kubrickIconName = null;
        
        // Kubrick icons:
        if(SmMap.isClassUseKubrickIcons()) 
        {
            kubrickIconName = getKubrickIconName();
            if(isPresent() && !isDimmed() ) 
            {
                if( !isManageable() ) 
                {
                    iconName = kubrickIconName + "unmanaged_"+getKubrickSizeAsString()+".png"; 
                }
                else if( hasMinorFault() ) 
                {
                    iconName = kubrickIconName + "minor_"+getKubrickSizeAsString()+".png";
                }
                else 
                {
                    iconName = kubrickIconName + "default_"+getKubrickSizeAsString()+".png";
                }
            }
            else 
            {
                iconName = kubrickIconName + "unreachable_"+getKubrickSizeAsString()+".png";
            }
        }

        TopologyNodePainter painter = (TopologyNodePainter)_painters.get(iconName);
        
        // On a cache miss the image path is rebuilt with the same rules as the key, and the new
        // painter is cached under that key.
        if( painter==null )
        {
            String path = null;
            Image image;
            // Kubrick icons:
            if(SmMap.isClassUseKubrickIcons()) 
            {
                if(isPresent() && !isDimmed() ) 
                {
                    if( !isManageable() ) 
                    {
                        path = "icons/" + kubrickIconName + "unmanaged_"+getKubrickSizeAsString()+".png"; 
                    }
                    else if( hasMinorFault() ) 
                    {
                        path = "icons/" + kubrickIconName + "minor_"+getKubrickSizeAsString()+".png";
                    }
                    else 
                    {
                        path = "icons/" + kubrickIconName + "default_"+getKubrickSizeAsString()+".png";
                    }
                }
                else 
                {
                    path = "icons/" + kubrickIconName + "unreachable_"+getKubrickSizeAsString()+".png";
                }
                image = Util.getIconImage(path);
            }
            else
            {
                path = "icons/"+getIconName();
                image = Util.getIconImage(path, getDefaultIconHeight());
            }
            painter = new TopologyNodePainter(image);
            _painters.put(iconName, painter);
        }
                
        if( isDimmed() )
        {
            // The dimmed painter is built from the base painter's image, so the base entry must
            // exist first. The image is gray-filtered once and cached under key plus ".DIM"; a
            // null image gives a painter holding null. In the state-based mode a dimmed node
            // already maps to the unreachable file, so its .DIM entry grays that file.
            Image image = painter.getImage(this);
            painter = (TopologyNodePainter)_painters.get(iconName+".DIM");
            
            if( painter==null )
            {
                if( image!=null )
                    image = GrayFilter.createDisabledImage(image);
    
                painter = new TopologyNodePainter(image);
                _painters.put(iconName+".DIM", painter);
            }
            
            return painter;
        }
       
        return painter;
    }

    /**
     * The argument is only a cache check: a non-null array is returned unchanged. Reassigning the
     * parameter does not update the caller's variable, so callers must keep the returned array
     * themselves.
     */
    public static JMenuItem[] getMenuItems( JMenuItem[] _menuItems )
    {
        if( _menuItems!=null)
            return _menuItems;

        JMenuItem[] mi = MapNode.getMenuItems(_menuItems);

        // Eight slots are reserved ahead of the base items: six actions, one null after Copy, and
        // Purge. Example: three base items give an array of 11, with the base items at indexes 8
        // to 10.
        _menuItems = new JMenuItem[mi.length+8];

        int l = 0;

        _menuItems[l++] = Util.createMenuItem( "Device Attributes", "attributes", "Device Attributes", 
            AttributesAction.getInstance() );

        _menuItems[l++] = Util.createMenuItem( "Interface Attributes", "interfaceAttributes", "Interface Attributes", 
                AttributesAction.getInstance() );
        
        _menuItems[l++] = Util.createMenuItem( "Element Manager", "deviceManager", "Element Manager", 
                DMMapAction.getInstance() );

        _menuItems[l++] = Util.createMenuItem( "Command &Line Interface", "login", "Command &Line Interface", 
                LoginMapAction.getInstance() );
        
        _menuItems[l++] = Util.createMenuItem( "UCS Manager", "ucsManager", "ucsManager", 
                DMMapAction.getInstance() );
        
        // copy
        _menuItems[l++] = Util.createMenuItem( "Copy", "copy", "Copy", 
            CopyAction.getInstance() );
        // A null entry follows Copy only when Copy itself is non-null, so two nulls never sit side
        // by side here. If Copy is null, Purge moves up one slot and the last slot stays null.
        if(_menuItems[l-1]!=null) {
            _menuItems[l++] = null;
        }
        
        _menuItems[l++] = Util.createMenuItem( "Purge", "purge", "Purge", 
            MiscMapActions.getInstance() );
        
        try
        {
            System.arraycopy( mi, 0, _menuItems, l, mi.length );
        }
        catch( Exception e )
        {
            l = 0;
        }

        return _menuItems;
    }
    
    /**
     * methods makes a different set of menuItems than the method getMenuItems
     * which is used usually for the map
     * @param _menuItems cached menu items, returned as they are if not null
     * @return the menu items for a table
     */
    public static JMenuItem[] getMenuItemsForTable( JMenuItem[] _menuItems )
    {
        if( _menuItems!=null)
            return _menuItems;

        JMenuItem[] mi = new JMenuItem[0];
        // Six slots are reserved: four actions, one null after the command-line item, and Purge.
        // Since mi is empty, the copy below moves nothing.
        _menuItems = new JMenuItem[mi.length+8-2];

        int l = 0;

        _menuItems[l++] = Util.createMenuItem( "Device Attributes", "attributes", "Device Attributes", 
            AttributesAction.getInstance() );

        _menuItems[l++] = Util.createMenuItem( "Interface Attributes", "interfaceAttributes", "Interface Attributes", 
                AttributesAction.getInstance() );
        
        _menuItems[l++] = Util.createMenuItem( "Element Manager", "deviceManager", "Element Manager", 
                DMMapAction.getInstance() );

        _menuItems[l++] = Util.createMenuItem( "Command &Line Interface", "login", "Command &Line Interface", 
                LoginMapAction.getInstance() );
        
        if(_menuItems[l-1]!=null) 
        {
            _menuItems[l++] = null;
        }
        
        _menuItems[l++] = Util.createMenuItem( "Purge", "purge", "Purge", 
            MiscMapActions.getInstance() );
        
        try
        {
            System.arraycopy( mi, 0, _menuItems, l, mi.length );
        }
        catch( Exception e )
        {
            l = 0;
        }

        return _menuItems;
    }
    
    /**
     * Per-instance log4j logger, used when the model cast in isManageable fails.
     */
    private Logger _logger = Logger.getLogger( getClass() );

    /**
     * Created lazily by getRenderer; holds painters keyed by icon name and by icon name plus
     * ".DIM".
     */
    private static HashMap _painters = null;
}
