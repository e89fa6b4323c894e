package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.lib.map.common.TopologyGraph;
import com.cisco.dcbu.lib.map.common.TopologyNode;
import com.cisco.dcbu.lib.map.common.TopologyNodePainter;
import com.cisco.dcbu.lib.ui.TitleMenuItem;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.map.actions.AlignMapAction;
import com.cisco.dcbu.sm.client.map.actions.FixLocationMapAction;
import com.cisco.dcbu.sm.client.map.actions.MapAction;
import com.cisco.dcbu.sm.client.model.AbstractModelObject;
import com.cisco.dcbu.sm.client.model.AbstractSwitch;
import com.cisco.dcbu.sm.common.type.GroupPK;
import com.cisco.nm.esper.model.BaseObjectPainter;
import com.cisco.nm.esper.model.Graph;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.apache.log4j.Logger;

/**
 * Base class for all nodes in topology (map) graph
 * 
 */
public abstract class MapNode extends TopologyNode implements ActionListener {

    /**
     * Constructor
     */
    public MapNode(int id, String name) {
        super(name);
        this.initMenus();
    }

    /**
     * Two nodes are equal only when both have a model and the models are equal, so a node without
     * a model equals only itself.
     */
    public boolean equals(Object o) {
        if (o == null)
            return false;
        if (this == o)
            return true;
        if (!(o instanceof MapNode))
            return false;
        MapNode ln = (MapNode) o;
        if (ln.getModel() == null || this.getModel() == null)
            return false;
        else
            return this.getModel().equals(ln.getModel());
    }

    /**
     * Returns specific menus of device type to be
     * used in application. 
     * 
     */
    public JPopupMenu getPopup()
    {
        // The constructor may run initMenus before the subclass is fully set up, so the popup is
        // built lazily here if that attempt left it null.
        if(_popup==null)
            initMenus();
        if(_popup==null)
            return null;
        ArrayList nodes = ((TopologyGraph)getOwner()).getSelectedNodes();
        try {
            // Component 0 is always the TitleMenuItem added by initMenus; "..." marks that the
            // menu applies to several selected nodes.
            TitleMenuItem tmi = (TitleMenuItem)_popup.getComponent(0);
            String title = this.getText();             
            if(nodes.size()>1)
                title += "...";
            tmi.setText(title);
        }
        catch(Exception e) {
            _Logger.trace("logEmptyCatch - setText",e);
        }
        
        Object modelObj = this.getModel();
        boolean ucsmToBeShown = (modelObj instanceof AbstractSwitch) && ((AbstractSwitch)modelObj).isUCS();
        // Starts at 1 to skip the title. Only the first MapAction listener of each item validates
        // it against the current graph.
        for(int i=1; i < _popup.getComponentCount(); i++) {
            try {
                if ( _popup.getComponent(i) instanceof JMenuItem)
                {
                    JMenuItem mi = (JMenuItem)_popup.getComponent(i);
                    // "UCS Manager" is shown only when this node is a UCS switch
                    if ("UCS Manager".equals(mi.getText())) {
                        mi.setVisible(ucsmToBeShown);
                        if (!ucsmToBeShown)
                            continue;
                    }
                    ActionListener[] al = mi.getActionListeners();
                    if(al!=null) {
                        for (int j=0; j < al.length; j++) {
                            if(al[j]!=null && al[j] instanceof MapAction) {
                                ((MapAction)al[j]).validate(mi, (TopologyGraph)this.getOwner());
                                break;
                            }
                        } 
                    }
                }
            }
            catch (Exception ex){
                _Logger.trace("logEmptyCatch - validate",ex);
            }
        }
        return _popup;
    }
    
    public int getDefaultIconHeight() {
        return 0;
    }
    
    public BaseObjectPainter getPainter() {
        TopologyNodePainter r = this.getRenderer();
        if(r!=null)
            return r;
        return super.getPainter();
    }

    /**
     * Returns device class-specific renderer object
     */
    public abstract TopologyNodePainter getRenderer();

    public boolean isPresent() {
        AbstractModelObject obj = (AbstractModelObject)getModel();
        return obj==null?false:obj.isPresent();
    }
    
    public boolean hasMinorFault() {
        try {
            AbstractModelObject obj = (AbstractModelObject)getModel();
            return obj.isMinorAlarm();
        }
        catch(Exception ex) {
            return false;
        }            
    }
    
    /**
     * Returns true if icon has negative indicer.
     * Must override in subclass if applied.
     * 
     */
    public boolean markMinorFault() {
        // With Kubrick icons in use no minor-fault mark is drawn.
        return !SmMap.isClassUseKubrickIcons();
    }

    public static int getKubrickSize() {
        return _KubrickSize;
    }
    
    public static String getKubrickSizeAsString() {
        return _KubrickSizeAsString;
    }
    
    /**
     * Sets size of the icon and size of the text.
     * It invoked by relative view when using zoom feature.
     * 
     * @param w  width of icon
     * @param h  height of icon
     * 
     */
    public void setIconSize(double w, double h) { 
        
        // Kubrick sizes are static, so this changes the size for every node, and only h is used.
        // It snaps down to 64, 24 or 16; for example h=30 gives 24 and h=10 gives 16.
        if(SmMap.isClassUseKubrickIcons()) {
            if(h>=64) {
                _KubrickSize=64;
                _KubrickSizeAsString="64";
            }
            else if(h>=24) {
                _KubrickSize=24;
                _KubrickSizeAsString="24";
            }
            else {
                _KubrickSize=16;
                _KubrickSizeAsString="16";
            }
        }
        else
            super.setIconSize(w,h);            
    }    

    /**
     * Should be implemented in develop class for device.
     * Should delete the device from DB. Otherwise the device
     * reappears after the refresh.
     * 
     * A default implementation.
     */
    public boolean purge() throws Exception {
        return false;
    }

    /*
     * menuItem[0] is title of the popup
     * menuItem[1] is a checbox for fixing location of node
     * menuItem[2] is a simple menu for aligning selected devices within a grid 
     */
    protected JMenuItem[] _menuItems=null;      
           
    /**
     * Returns array of popup menu items: check box, menu, etc.
     * 
     * In case the array is not null the same references will be passed
     * to new popups of this kind. Otherwise new menu items will be
     * created. In any case the menu items can be manually customized 
     * for particular model object instance.     
     */
    public static JMenuItem[] getMenuItems(JMenuItem[] _menuItems)
    { 
        if(_menuItems!=null)
            return _menuItems;
        
        // This fills only the local parameter; the field of the same name is not changed.
        _menuItems = new JMenuItem[3];
        _menuItems[0] = null;       // menu title
        
        _menuItems[1] = 
            Util.createCheckBoxMenuItem(
                        "&Fix Location",
                        "fixLocation",
                        FixLocationMapAction.getInstance());
        
        JMenu menu = Util.createMenu("Align Selected Nodes");
        menu.add(
                Util.createMenuItem(
                        "Vertical",
                        "alignVertical",
                        AlignMapAction.getInstance()));
        menu.add(
            Util.createMenuItem(
                        "Horizontal",
                        "alignHorizontal",
                        AlignMapAction.getInstance()));
        _menuItems[2] = menu;
        
        return _menuItems;
    }

    protected void initMenus() {
        
        if(_popup!=null)
            return;
        
        // One popup is shared by all nodes of the same class, keyed by class name, so the first
        // instance to get here builds it for the rest.
        _popup = (JPopupMenu)_Popups.get(this.getClass().getName());

        if(_popup!=null)
            return;        
        
        JMenuItem[] mi = MenuFactory.getMenuItems(this, _menuItems);

        if(mi==null || mi.length==0) {
            return;
        }

        Object modelObj = this.getModel();
        
        boolean ucsmToBeAdded=false;        
        
        if( modelObj!=null && modelObj instanceof AbstractSwitch ) {        
            // This only affects separator placement here; getPopup shows or hides the UCS
            // Manager item for each node.
            ucsmToBeAdded = ((AbstractSwitch)modelObj).isUCS();
        }

        _popup = new JPopupMenu();
            
         _popup.add(new TitleMenuItem());
 
        Component previousVisible = null;
        for (int i = 0; i < mi.length; i++) {
            // Null entries mark separators. One is added only after a visible non-separator item,
            // so leading and repeated separators are dropped.
            if (mi[i] == null) {
                /*
                 * This item is a separator. 
                 * It should be put in the menu only if the previous visible 
                 * item is not a separator. 
                 */
                if (previousVisible != null && !(previousVisible instanceof JPopupMenu.Separator)) {
                    _popup.addSeparator();
                    previousVisible = _popup.getComponent(_popup.getComponentCount() - 1);
                }
            }
            else {
                _popup.add(mi[i]);
                if (mi[i].getText().equals("UCS Manager") && !ucsmToBeAdded )
                    continue;
                if (mi[i].isVisible()) {
                    previousVisible = mi[i];
                }
            }
        }
        // A separator left as the last visible item is hidden.
        if (previousVisible instanceof JPopupMenu.Separator) {
            previousVisible.setVisible(false);
        }            

        _Popups.put(this.getClass().getName(),_popup);
    }
     
    /**
     * Sets popup menu for specific instance.
     * Because the popups are static (one for device class),
     *   the shared per-class popup is updated as well.
     *   
     */
    public void setPopup(JPopupMenu popup) {
        // Passing null drops the shared entry, so the next initMenus rebuilds the popup for the
        // whole class.
        _popup = popup;
        if(_popup==null)
            _Popups.remove(this.getClass().getName());
        else
            _Popups.put(this.getClass().getName(), _popup);
        _menuItems = null;
    }

    public String getTooltip() {
        AbstractModelObject model = (AbstractModelObject)getModel();
        if(model != null)
            return model.getDetails();
        else
            return getText();
    }
    
    
    public void actionPerformed(ActionEvent e) {
    }

    public void update() {
        AbstractModelObject obj ;
        if(((obj=(AbstractModelObject)getModel()))==null)
            return;
        String name = obj.getName();
        // Clearing the formatted tooltip makes it be rebuilt from the updated model.
        setFormattedTooltip(null);
        if(name!=null && !name.equals(this.getNodeLabelString()))
            nameChanged(this, name);

        // Only a computed hash is kept as the previous one, so two updates in a row still leave
        // the last real value for hashCode to compare with.
        if(_hashCode!=0)
            _prevHashCode = _hashCode;
        _hashCode=0;         
    }
    
    public int hashCode() {
        // Zero means not yet computed, so a model whose hash is 0 is recomputed on every call.
        if(_hashCode!=0)
            return _hashCode;
        try {
            AbstractModelObject o = (AbstractModelObject)this.getModel();
            _hashCode = o.hashCode();
            
            // When the model's hash changed since the last update, the owning graph re-keys this
            // node's links from the old hash to the new one.
            if(_prevHashCode != 0 && _prevHashCode != _hashCode) {
                ((TopologyGraph)getOwner()).updateLinkHash(this, _prevHashCode, _hashCode);	
            }            
            return _hashCode;
        }
        catch(Exception e) {
            // Used when the model is null or not an AbstractModelObject; this value is then cached
            // like any other.
            return _hashCode=super.hashCode();
        }
    }

    public void destroy() {
        AbstractModelObject model = (AbstractModelObject)getModel();
        // Detaches this node from the model before the node itself is torn down.
        if(model!=null)
            model.setUserObject(null);
        super.destroy();
    }
    
    public boolean isGroupFilter() {
        Graph owner = getOwner();
        if(owner instanceof SmMap 
                && ((SmMap)owner)._filter instanceof GroupPK)
            return true;
        return false;
    }

    protected int _hashCode=0;
    
    protected int _prevHashCode=0;
    
    
    
    private JPopupMenu _popup=null; 

    private static HashMap _Popups = new HashMap();

    public final String ICON_DIR = "icons/";

    public static int _KubrickSize = 16;
    
    public static String _KubrickSizeAsString ="16";
    
    public static Logger _Logger = Logger.getLogger(MapNode.class);    
    
    /**
     * Filter values are bit flags combined with OR; for example STORAGE | HOSTS is 0x6. SHOW_ALL
     * (-1) has every bit set and SHOW_NONE has none.
     */
    public static final long FILTER_SHOW_ALL            = -1;

    public static final long FILTER_SHOW_NONE           = 0;
       
    public static final long FILTER_SHOW_END_DEVICES    = 1;
    
    public static final long FILTER_SHOW_STORAGE        = 0x2;
        
    public static final long FILTER_SHOW_HOSTS          = 0x4;
    
    public static final long FILTER_SHOW_STORAGE_OTHER  = 0x8;
    
    public static final long FILTER_SHOW_HOSTS_OTHER    = 0x10;

    public static final long FILTER_SHOW_STORAGE_ISCSI  = 0x20;
    
    public static final long FILTER_SHOW_HOSTS_ISCSI    = 0x40;

    public static final long FILTER_SHOW_STORAGE_VIRTUALIZED = 0x80;
    
    public static final long FILTER_SHOW_HOSTS_VIRTUALIZED   = 0x100;

}
