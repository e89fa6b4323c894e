/*
 * Acts as the base for links drawn on the topology map, each backed by a model object that
 * supplies presence, alarm state, keys, text and details. One popup menu per concrete link class
 * is built once and kept in a static map shared by all instances of that class. getPopup refreshes
 * that menu's title and item states before each showing. Equality uses the model's primary key,
 * while hashCode is cached from toString until update clears it. Tooltip details and stroke colour
 * depend on where the endpoints sit and on the map background.
 */
package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.lib.map.common.TopologyGraph;
import com.cisco.dcbu.lib.map.common.TopologyLink;
import com.cisco.dcbu.lib.map.common.TopologyLinkPainter;
import com.cisco.dcbu.lib.map.common.TopologyNode;
import com.cisco.dcbu.lib.ui.TitleMenuItem;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.map.actions.AttributesAction;
import com.cisco.dcbu.sm.client.map.actions.MapAction;
import com.cisco.dcbu.sm.client.model.AbstractLink;
import com.cisco.dcbu.sm.client.model.AbstractModelObject;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.model.NpvLink;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.nm.esper.model.BaseObjectPainter;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.apache.log4j.Logger;

/**
Graphical topology map link.
 */
public abstract class MapLink extends TopologyLink implements ActionListener {
	
	/**
	 * Menu array handed to MenuFactory when the popup is built; setPopup sets it back to null.
	 */
	protected JMenuItem[]       _menuItems      = null;
	private   JPopupMenu        _popup          = null;
    /**
     * Maps a concrete class name to the one JPopupMenu reused by every link of that class.
     */
    private   static HashMap    _Popups         = new HashMap();

    /**
     * Cached hash, where 0 means not yet computed; update resets it.
     */
    int                         _hashCode       = 0;    
    public static Logger        _Logger         = Logger.getLogger(MapLink.class);
    
    /**
     * Both endpoints must be non-null, but the check runs only after the superclass constructor
     * has taken them. initMenus then reuses or builds the class's popup.
     */
    public MapLink(MapNode n1, MapNode n2, int id) {
        super(n1, n2);
        
        if (n1 == null) throw new NullPointerException("MapLink() n1 == null");
        if (n2 == null) throw new NullPointerException("MapLink() n2 == null");

        initMenus();
    }
    
    public boolean isPresent() {
        AbstractModelObject obj = (AbstractModelObject)getModel();
        // A link with no model counts as absent.
        return (obj == null) ? false : obj.isPresent();
    }
    
    public boolean hasMinorFault() {
        AbstractModelObject obj = (AbstractModelObject)getModel();
        return (obj == null) ? false : obj.isMinorAlarm();
    }
    
    /**
     * Two links are equal when their models' primary keys are equal. A link whose model, base
     * model object or key is missing equals only itself, because the identity check runs first.
     */
    public boolean equals(Object o) {
        if (o == null) return false;
        if (this == o) return true;
        if (!(o instanceof MapLink)) return false;

        MapLink otherLink = (MapLink)o;
        Object thisModel = getModel();

        // reject comparisons when this object is transient
        if (thisModel == null || ((AbstractModelObject)thisModel).getBaseModelObject() == null) return false;
        
        PKIf thisPK = ((AbstractModelObject)thisModel).getPK();

        if (thisPK == null) return false;

        Object otherLinkModel = null;
        
        if (otherLink != null) otherLinkModel = otherLink.getModel();
        if (otherLinkModel == null) return false;

        PKIf otherPK = ((AbstractModelObject)otherLinkModel).getPK();
        return thisPK.equals(otherPK);
    }

    /**
     * Builds the menu lazily and returns null when no menu items exist. Component 0 is taken to be
     * the title item. It shows the class name, with "..." added when the owning graph has more
     * than one selected node.
     */
    public JPopupMenu getPopup() {
        if (_popup == null) initMenus();

        if (_popup == null) return null;
        
        ArrayList links = ((TopologyGraph)getOwner()).getSelectedNodes();
        
        try {
            TitleMenuItem tmi = (TitleMenuItem)_popup.getComponent(0);

            String title = getClassName();
            if (links.size() > 1) title = title + "...";
            tmi.setText(title);
        } catch (Exception e) {
            _Logger.trace("logEmptyCatch - setText", e);
        }

        // let each map action enable or disable its own menu item
        for (int i = 1; i < _popup.getComponentCount(); ++i) {
            try {
                if (!(_popup.getComponent(i) instanceof JMenuItem)) continue;

                JMenuItem mi = (JMenuItem)_popup.getComponent(i);
                ActionListener[] al = mi.getActionListeners();
                
                if (al == null) continue;
                
                // Only the first MapAction listener on an item decides that item's enabled state,
                // hence the break.
                for (int j = 0; j < al.length; ++j) {
                    if (al[j] == null || !(al[j] instanceof MapAction)) continue;
                    
                    ((MapAction)al[j]).validate(mi, (TopologyGraph)getOwner());
                    break;
                }
            } catch (Exception ex) {
                _Logger.trace("logEmptyCatch - validate", ex);
            }
        }
        
        return _popup;
    }
    
    /**
     * Changing the popup here also replaces or removes the shared entry for the whole class. Other
     * links of that class that have no menu yet will pick this one up in initMenus.
     */
    public void setPopup(JPopupMenu popup) {
        _popup = popup;
        if (_popup == null) _Popups.remove(getClass().getName());
        else _Popups.put(getClass().getName(), _popup);
        _menuItems = null;
    }
    
    public void actionPerformed(ActionEvent e) {
    }

    public void actionDoubleClick() {
        // The double-click opens the attributes action with a null event, so that action cannot
        // rely on the event.
        AttributesAction.getInstance().actionPerformed(null);
    }
    
    /**
     * Hashes the non-empty toString text, or else the model's hash, or 0. Because 0 means not
     * computed, a result of 0 is worked out again on every call.
     */
    public int hashCode() {
        if (_hashCode != 0) return _hashCode;

        String s = toString();
        if (s != null && s.length() > 0) _hashCode = s.hashCode();
        else {
            Object model = getModel();
            _hashCode = (model == null) ? 0 : model.hashCode();
        }

        return _hashCode;
    }

    public String toString() {
        Object model = getModel();
        
        if (model != null) {
            try {
                return model.toString();
            } catch (Exception ex) {
                _Logger.trace("logEmptyCatch", ex);
            }
        }
        
        // Falls back to "from <-> to" when there is no model or its toString throws, and returns
        // null if either endpoint is missing.
        if (getFromNode() != null && getToNode() != null) return getFromNode().toString()+" <-> "+getToNode().toString();
        return null;
    }

    public TopologyLinkPainter getRenderer() {

        return TopologyLinkPainter.getInstance();
    }
    
    public BaseObjectPainter getPainter() {
        TopologyLinkPainter r = getRenderer();

        // The painter from getRenderer wins, and the superclass painter is used only when it is
        // null.
        if (r != null) return r;

        return super.getPainter();
    }
    
    /**
     * Supplies the text for the popup title; subclasses are expected to return a readable name.
     */
    public String getClassName() { return ""; }

    public static JMenuItem[] getMenuItems(JMenuItem[] _menuItems) {
        if (_menuItems != null) return _menuItems;

        _menuItems = new JMenuItem[1];
        _menuItems[0] = Util.createMenuItem("Interface Attributes", "interfaceAttributes", "Interface Attributes", AttributesAction.getInstance());

        return _menuItems;
    }
    
    /**
     * Works in three steps: keep the popup it already has, else take the class's shared one, else
     * build one. Nulls in the item array become separators, skipped at the start and straight
     * after a separator, and a trailing separator is hidden. For example, [A, null, null, B, null]
     * gives title, A, separator, B and a hidden separator.
     */
    protected void initMenus() {
        if (_popup != null) return;

        _popup = (JPopupMenu)_Popups.get(getClass().getName());
        if (_popup != null) return;

        JMenuItem[] mi = MenuFactory.getMenuItems(this, _menuItems);

        if (mi == null || mi.length == 0) return;
       
        _popup = new JPopupMenu();
        _popup.add(new TitleMenuItem());
        
        Component previousVisible = null;
        for (int i = 0; i < mi.length; ++i) {
            if (mi[i] == null) {
                if (previousVisible == null || previousVisible instanceof JPopupMenu.Separator) {
                    continue;
                }
                
                _popup.addSeparator();
                previousVisible = _popup.getComponent(_popup.getComponentCount() - 1);
            } else {
                _popup.add(mi[i]);

                // Hidden items are added but do not count as the item before a separator.
                if (mi[i].isVisible()) {
                    previousVisible = mi[i];
                }
            }
        }

        if (previousVisible instanceof JPopupMenu.Separator) {
            previousVisible.setVisible(false);
        }
        
        _Popups.put(getClass().getName(), _popup);
    }
    
    public boolean purge() throws Exception {
        return false;
    }
    
    public void update() {
        // Clears the tooltip and the hash so both are worked out again from the model's changed
        // state.
        setFormattedTooltip(null);
        _hashCode = 0;
    }
    
    /**
     * Identical models compare equal. If either model is missing, the toString texts are compared,
     * and a null text on this side sorts first. Otherwise the model's own compare decides.
     */
    public int compareTo(Object l) {
        if (this == l) return 0;
        if (l == null) return 1;

        AbstractModelObject o1 = (AbstractModelObject)getModel();
        AbstractModelObject o2 = (AbstractModelObject)((MapLink)l).getModel();
        
        if (o1 == o2) return 0;
        
        if (o1 == null || o2 == null) {
            String s1 = toString();
            String s2 = ((MapLink)l).toString();
            if (s1 == null) return -1;
            if (s2 == null) return  1;
            return s1.compareTo(s2);
        }
        
        return o1.compare(o1, o2);
    }
    
    public void destroy() {
        AbstractModelObject model = (AbstractModelObject)getModel();
        // Detaches this link from its model before the superclass tears it down.
        if (model != null) model.setUserObject(null);
        super.destroy();
    }
    
    public String getTooltip() {
        AbstractModelObject model = (AbstractModelObject)getModel();
        if (model == null) return null;

        TopologyNode n1 = getFromNode();
        TopologyNode n2 = getToNode();

        // Detailed text, getDetails(true), is used when the to-node's icon centre lies left of the
        // from-node's, or at the same x with a smaller y for the from-node. Example: from x=100
        // and to x=40 gives the detailed form for the four model types tested, and getDetails() is
        // used otherwise.
        if (n2.getIconCenterX() < n1.getIconCenterX() || n2.getIconCenterX() == n1.getIconCenterX() && n1.getIconCenterY() < n2.getIconCenterY()) {
            if (model instanceof AbstractLink) {
            	return ((AbstractLink)model).getDetails(true);
            }
            if (model instanceof NpvLink) {
                return ((NpvLink)model).getDetails(true);
            }
            if (model instanceof Isl) {
                return ((Isl)model).getDetails(true);
            }
            if (model instanceof EndPort) {
                return ((EndPort)model).getDetails(true);
            }
        }
        return model.getDetails();
    }
    
    @Override
    public Color getStrokeColor() {
        // A highlighted link that is not selected is drawn light gray. On a black map background
        // the stroke turns white instead of keeping the inherited colour.
        if (isHighlighted() && !this.isSelected())
            return Color.lightGray;
        Color strokeColor = super.getStrokeColor(); 
        Color mapBackgroundColor = SmMap.getBackgroundColor();
        if (mapBackgroundColor != null && mapBackgroundColor.equals(Color.BLACK))
            strokeColor = Color.WHITE;
        return strokeColor;
    }

    /**
     * The base class reports a speed of 0.
     */
    public long getSpeed() {
        return 0;
    }
}
