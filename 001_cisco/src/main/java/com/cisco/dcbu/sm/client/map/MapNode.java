/*
 * Base map node that ties a topology node to a model object and gives it a right-click menu, an
 * identity and icon sizing drawn from that model. Equality and hash code both come from the model,
 * and the hash is cached: update() clears it, and the next hashCode() call recomputes it and
 * reports any change to the owning TopologyGraph. initMenus builds popup menus from MenuFactory's
 * item list and caches them in a static map keyed by class name, so one popup serves every node of
 * a class. getPopup adjusts that shared popup for the current node each time it is shown, and the
 * Kubrick icon size is a static value shared by all nodes.
 */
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

public abstract class MapNode extends TopologyNode implements java.awt.event.ActionListener {
    /**
     * Cached model hash; zero means not yet computed, so hashCode() recomputes it on the next
     * call.
     */
    protected int _hashCode = 0;
    /**
     * Hash from before the last update(), compared with the fresh hash so the owner graph can
     * re-key this node's links when it changes.
     */
    protected int _prevHashCode = 0;
    public final String ICON_DIR = "icons/";
    protected JMenuItem[] _menuItems = null;
    /**
     * Static, so a setIconSize call on any node changes the Kubrick size for all nodes; it is kept
     * in step with the string copy below.
     */
    public static int _KubrickSize = 16;
    public static String _KubrickSizeAsString = "16";

    public static Logger _Logger = Logger.getLogger(MapNode.class);

    /**
     * The filter values are distinct powers of two, so they can be combined with bitwise OR;
     * SHOW_ALL is -1, which has every bit set, and SHOW_NONE has none.
     */
    public static final long FILTER_SHOW_ALL = -1L;
    public static final long FILTER_SHOW_NONE = 0L;
    public static final long FILTER_SHOW_END_DEVICES = 1L;
    public static final long FILTER_SHOW_STORAGE = 2L;
    public static final long FILTER_SHOW_HOSTS = 4L;
    public static final long FILTER_SHOW_STORAGE_OTHER = 8L;
    public static final long FILTER_SHOW_HOSTS_OTHER = 16L;
    public static final long FILTER_SHOW_STORAGE_ISCSI = 32L;
    public static final long FILTER_SHOW_HOSTS_ISCSI = 64L;
    public static final long FILTER_SHOW_STORAGE_VIRTUALIZED = 128L;
    public static final long FILTER_SHOW_HOSTS_VIRTUALIZED = 256L;

    /**
     * This node's popup, usually the same instance shared by every node of its class through
     * _Popups.
     */
    private JPopupMenu _popup = null;
    /**
     * Maps a class name to its shared JPopupMenu; because the menu object is shared, per-node
     * state such as the title is rewritten in getPopup before each display.
     */
    private static HashMap _Popups = new HashMap();

    public MapNode(int nodeId, String label) {
        super(label);
        // Fetches or builds the class-wide popup at construction; getPopup tries again if this
        // leaves it null.
        initMenus();
    }

    /**
     * Two nodes are equal when their models are equal; if either model is null they are unequal
     * unless they are the same instance, which matches hashCode being taken from the model.
     */
    public boolean equals(Object o) {
        if (o == null)
            return false;
        if (this == o)
            return true;
        if (!(o instanceof MapNode))
            return false;
        MapNode ln = (MapNode) o;
        if (ln.getModel() == null || getModel() == null)
            return false;

        return getModel().equals(ln.getModel());
    }

    /**
     * Returns null when no menu items exist for this class; otherwise the title and each later
     * item are prepared for this node before the shared popup is returned.
     */
    public JPopupMenu getPopup() {
        if (_popup == null)
            initMenus();
        if (_popup == null)
            return null;
        // Assumes the owner is a TopologyGraph; the selection size decides the title, e.g. label
        // "sw1" with three selected nodes shows "sw1...".
        ArrayList nodes = ((TopologyGraph) getOwner()).getSelectedNodes();
        try {
            // Index 0 holds the TitleMenuItem that initMenus adds first; a failure here is logged
            // at trace level and the menu is still returned.
            TitleMenuItem tmi = (TitleMenuItem) _popup.getComponent(0);
            String title = getText();
            if (nodes.size() > 1)
                title += "...";
            tmi.setText(title);
        } catch (Exception e) {
            _Logger.trace("logEmptyCatch - setText", e);
        }

        Object modelObj = getModel();
        boolean ucsmToBeShown = (modelObj instanceof AbstractSwitch) && ((AbstractSwitch) modelObj).isUCS();
        // Starts at 1 to skip the title; separators and other non-JMenuItem components are passed
        // over.
        for (int i = 1; i < _popup.getComponentCount(); i++) {
            try {
                if (!(_popup.getComponent(i) instanceof JMenuItem))
                    continue;
                JMenuItem mi = (JMenuItem) _popup.getComponent(i);
                // "UCS Manager" is shown only when this node is a UCS switch
                if ("UCS Manager".equals(mi.getText())) {
                    mi.setVisible(ucsmToBeShown);
                    if (!ucsmToBeShown)
                        continue;
                }
                // Only the first MapAction listener on an item validates it against the owner
                // graph; an exception on one item is logged at trace level and the loop moves on
                // to the next.
                ActionListener al[] = mi.getActionListeners();
                if (al == null)
                    continue;
                for (int j = 0; j < al.length; j++) {
                    if (al[j] == null || !(al[j] instanceof MapAction))
                        continue;
                    ((MapAction) al[j]).validate(mi, (TopologyGraph) getOwner());
                    break;
                }
            } catch (Exception e) {
                _Logger.trace("logEmptyCatch - validate", e);
            }
        }

        return _popup;
    }

    public int getDefaultIconHeight() {
        return 0;
    }

    /**
     * Prefers the subclass renderer and falls back to the superclass painter when getRenderer
     * returns null.
     */
    public BaseObjectPainter getPainter() {
        TopologyNodePainter r = getRenderer();
        if (r != null)
            return r;
        return super.getPainter();
    }

    public abstract TopologyNodePainter getRenderer();

    public boolean isPresent() {
        // A null model counts as not present; any other model must be an AbstractModelObject for
        // the cast to succeed.
        AbstractModelObject obj = (AbstractModelObject) getModel();
        return (obj == null) ? false : obj.isPresent();
    }

    public boolean hasMinorFault() {
        // Any exception, such as a null model or a model that is not an AbstractModelObject,
        // reports no minor fault.
        try {
            AbstractModelObject obj = (AbstractModelObject) getModel();
            return obj.isMinorAlarm();
        } catch (Exception e) {
            return false;
        }
    }

    public boolean markMinorFault() {
        // Minor faults are marked only when Kubrick icons are off.
        return !SmMap.isClassUseKubrickIcons();
    }

    public static int getKubrickSize() {
        return _KubrickSize;
    }

    public static String getKubrickSizeAsString() {
        return _KubrickSizeAsString;
    }

    public void setIconSize(double iconWidth, double iconHeight) {
        // With Kubrick icons the requested height is snapped down to 64, 24 or 16 and the width is
        // ignored, e.g. 30 gives 24 and 10 gives 16; otherwise the superclass sizes the icon.
        if (SmMap.isClassUseKubrickIcons()) {
            if (iconHeight >= 64) {
                _KubrickSize = 64;
                _KubrickSizeAsString = "64";
            } else if (iconHeight >= 24) {
                _KubrickSize = 24;
                _KubrickSizeAsString = "24";
            } else {
                _KubrickSize = 16;
                _KubrickSizeAsString = "16";
            }
        } else
            super.setIconSize(iconWidth, iconHeight);
    }

    public boolean purge() throws Exception {
        return false;
    }

    /**
     * Returns the given array unchanged when it is non-null; otherwise it builds a new array
     * without storing it, with null entries marking separator positions for initMenus.
     */
    public static JMenuItem[] getMenuItems(JMenuItem[] _menuItems) {
        if (_menuItems != null)
            return _menuItems;
        _menuItems = new JMenuItem[3];
        _menuItems[0] = null;
        _menuItems[1] = Util.createCheckBoxMenuItem("&Fix Location", "fixLocation", FixLocationMapAction.getInstance());
        JMenu menu = Util.createMenu("Align Selected Nodes");
        menu.add(Util.createMenuItem("Vertical", "alignVertical", AlignMapAction.getInstance()));
        menu.add(Util.createMenuItem("Horizontal", "alignHorizontal", AlignMapAction.getInstance()));
        _menuItems[2] = menu;
        return _menuItems;
    }

    /**
     * Takes _popup from the class-wide cache or, on a miss, builds it from this class's items and
     * caches it; nothing is cached when no items come back, so getPopup tries again later.
     */
    protected void initMenus() {
        if (_popup != null)
            return;
        // popups are shared per node class
        _popup = (JPopupMenu) _Popups.get(getClass().getName());
        if (_popup != null)
            return;

        // Passes this node's _menuItems, so an array set earlier is used as is; when it is null
        // the class-specific builder makes a new one.
        JMenuItem mi[] = MenuFactory.getMenuItems(this, _menuItems);
        if (mi == null || mi.length == 0)
            return;
        Object modelObj = getModel();
        boolean ucsmToBeAdded = false;
        // This only affects separator placement here; getPopup shows or hides the UCS Manager
        // item for each node.
        if (modelObj != null && (modelObj instanceof AbstractSwitch) && ((AbstractSwitch)modelObj).isUCS()) {
            ucsmToBeAdded = true;
        }
        _popup = new JPopupMenu();
        _popup.add(new TitleMenuItem());
        // Tracks the last component that counts as visible, so a null entry adds a separator only
        // after a counted item and never two separators in a row.
        Component previousVisible = null;
        for (int i = 0; i < mi.length; i++) {
            if (mi[i] == null) {
                if ((previousVisible != null) && !(previousVisible instanceof JPopupMenu.Separator)) {
                    _popup.addSeparator();
                    previousVisible = _popup.getComponent(_popup.getComponentCount() - 1);
                }
            } else {
                // "UCS Manager" is always added; getPopup shows it only for UCS switches
                String label = mi[i].getText();
                _popup.add(mi[i]);
                // On a non-UCS node this item does not count toward separator placement; because
                // the popup is shared per class, the node that builds it first fixes that
                // placement for every node of its class.
                if (!label.equals("UCS Manager")||ucsmToBeAdded) {
                    if(mi[i].isVisible()) {
                        previousVisible = mi[i];
                    }
                }
            }
        }
        // A separator left at the end, e.g. from a trailing null entry, is hidden rather than
        // removed.
        if (previousVisible instanceof JPopupMenu.Separator) {
            previousVisible.setVisible(false);
        }

        _Popups.put(getClass().getName(), _popup);
    }

    /**
     * Replaces the cached popup for this node's whole class, or drops the cache entry on null so
     * the next initMenus call rebuilds it; nodes that already hold the old popup keep it. Clearing
     * _menuItems makes a rebuild request new items.
     */
    public void setPopup(JPopupMenu popup) {
        _popup = popup;
        if (_popup == null)
            _Popups.remove(getClass().getName());
        else
            _Popups.put(getClass().getName(), _popup);
        _menuItems = null;
    }

    public String getTooltip() {
        // Uses the model's details when there is a model and the node label otherwise.
        AbstractModelObject model = (AbstractModelObject) getModel();
        if (model != null)
            return model.getDetails();
        return getText();
    }

    public void actionPerformed(java.awt.event.ActionEvent actionEvent) {
    }

    /**
     * Refreshes the node from its model and does nothing when there is no model.
     */
    public void update() {
        AbstractModelObject obj = (AbstractModelObject) getModel();
        if (obj == null)
            return;
        String name = obj.getName();
        setFormattedTooltip(null);
        // Only a non-null name that differs from the current label triggers nameChanged.
        if (name != null && !name.equals(getNodeLabelString()))
            nameChanged(this, name);

        // Saves the last computed hash and clears the cache, e.g. 42 becomes _prevHashCode; when
        // the cache is already 0, the older saved value is kept.
        if (_hashCode != 0)
            _prevHashCode = _hashCode;
        _hashCode = 0;
    }

    /**
     * Computes and caches the model's hash and, if it differs from the value saved by update(),
     * tells the owner graph, e.g. updateLinkHash(this, 42, 57) when the model's hash moves from 42
     * to 57.
     */
    public int hashCode() {
        if (_hashCode != 0)
            return _hashCode;
        try {
            AbstractModelObject o = (AbstractModelObject) getModel();
            _hashCode = o.hashCode();
            if (_prevHashCode != 0 && _prevHashCode != _hashCode)
                ((TopologyGraph) getOwner()).updateLinkHash(this, _prevHashCode, _hashCode);
            return _hashCode;
        } catch (Exception e) {
            // Reached when the model is null, is not an AbstractModelObject, or the owner call
            // throws; the superclass hash is then cached instead.
            return (_hashCode = super.hashCode());
        }
    }

    public void destroy() {
        // Clears the model's back-reference through setUserObject(null) before the superclass
        // tears the node down.
        AbstractModelObject model = (AbstractModelObject) getModel();
        if (model != null)
            model.setUserObject(null);

        super.destroy();
    }

    public boolean isGroupFilter() {
        // True only when the owner is an SmMap whose _filter is a GroupPK.
        Graph map = getOwner();
        if (map instanceof SmMap && ((SmMap) map)._filter instanceof GroupPK)
            return true;
        return false;
    }

}
