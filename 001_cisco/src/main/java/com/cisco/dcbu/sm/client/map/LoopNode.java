/*
 * Shows a hub (loop) model object as a node on the topology map and decides how it looks and when
 * it shows. Drawing and icons depend on presence and fault status, which updateStatus works out
 * from the hub's member end ports and caches until update() marks it stale. hashCode comes from
 * the hub's string form and is cached; update() keeps the old value so the next hashCode call can
 * tell the owning graph to re-key its links. Painters live in a static map shared by every
 * LoopNode, keyed by icon name, with a ".DIM" key for greyed copies. Visibility depends on the
 * node for the hub's switch being expanded and visible.
 */
package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.lib.map.common.TopologyGraph;
import com.cisco.dcbu.lib.map.common.TopologyLoopPainter;
import com.cisco.dcbu.lib.map.common.TopologyNode;
import com.cisco.dcbu.lib.map.common.TopologyNodePainter;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.map.actions.AttributesAction;
import com.cisco.dcbu.sm.client.map.actions.ExpandLoopMapAction;
import com.cisco.dcbu.sm.client.model.AbstractModelObject;
import com.cisco.dcbu.sm.client.model.EndPort;
import com.cisco.dcbu.sm.client.model.Hub;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.common.model.AbstractSwitchBase;
import com.cisco.dcbu.sm.common.model.FcPortBase;

import java.awt.Color;
import java.awt.Image;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.GrayFilter;
import javax.swing.JMenuItem;

/**
 * This class defines a loop node in the map.
 *
 * @see TopologyNode
 */
public class LoopNode extends MapNode
{
    /**
     * Cache for isFLLoop, where null means not yet worked out; update() never resets it, so once
     * set it holds for the life of the node.
     */
    private Boolean isFLLoop = null;
    private final static String ICON_NAME = "GenericSwitch.gif";
    /**
     * Prefix for Kubrick icon files; a status word, the size and ".png" are appended, e.g.
     * "Device_generic_3048_" + "minor_" + "32" + ".png".
     */
    private final static String KUBRICK_ICON_NAME = "Device_generic_3048_";

    /**
     * Construct the default loop node 
     */
    public LoopNode(AbstractModelObject obj)
    {
        // Set the node label.
        super(obj.hashCode(),"" + ((Hub)obj).getSwitch() + " " + ((Hub)obj).getIfIndexName());

        // The label in the super call has already cast obj to Hub, so the model must be a Hub; the
        // rest of the class casts getModel() to Hub on that basis.
        setModel(obj);

        // The User Object holds the reference to this object so that the createLink method in the
        // TopologyManager can find it.
        obj.setUserObject(this);
    }

    /**
     * True only when the hub has a switch and that switch has the NPV feature flag enabled; a
     * missing hub or switch gives false.
     */
    public boolean isConnectedToEdgeSwitch()
    {
        Hub h = (Hub)getModel();
        if (h == null)
            return false;
        Switch sw = h.getSwitch();

        if (sw == null)
            return false;

        if (sw.isFeatureEnabled(AbstractSwitchBase.Feature.NPV.flag()))
            return true;

        return false;
    }

    /**
     * Finds the switch's FC port whose ifIndex matches the hub's; returns null when the hub or its
     * switch is missing.
     */
    private FcPortBase getConnectedFCPortFromSwitch() {
        Hub h = (Hub)getModel();
        if (h == null)
            return null;
        Switch sw = h.getSwitch();
        if (sw == null)
            return null;
        return sw.findFCPort(h.getIfIndex());
    }

    public String getIconName() {
        return ICON_NAME;
    }

    public String getKubrickIconName() {
        return KUBRICK_ICON_NAME;
    }

    /**
     * Picks the status variant in Kubrick mode: unreachable when the node is absent or dimmed,
     * unmanaged when not manageable, minor on a minor fault, default otherwise. Example: present,
     * manageable, minor fault, size "32" gives "icons/Device_generic_3048_minor_32.png". Otherwise
     * it loads the plain gif scaled to getDefaultIconHeight. isPresent and hasMinorFault may run
     * updateStatus first.
     */
    public Image getKubricIconImage(String sizeAsString) {
        Image image = null;
        String path = null;
        if (SmMap.isClassUseKubrickIcons()) {
            String kubrickIconName = getKubrickIconName();
            if (isPresent() && !isDimmed()) {
                if (!isManageable()) {
                    path = "icons/" + kubrickIconName + "unmanaged_"+sizeAsString+".png";
                } else {
                    if (hasMinorFault()) {
                        path = "icons/" + kubrickIconName + "minor_"+sizeAsString+".png";
                    } else {
                        path = "icons/" + kubrickIconName + "default_"+sizeAsString+".png";
                    }
                }
            } else {
                path = "icons/" + kubrickIconName + "unreachable_"+sizeAsString+".png";
            }
            image = Util.getIconImage(path);
        } else {
            path = "icons/" + getIconName();
            image = Util.getIconImage(path, getDefaultIconHeight());
        }
        return image;
    }

    /**
     * When the switch port cannot be found, false is returned without caching, so a later call
     * tries the lookup again.
     */
    public boolean isFLLoop() {
        if (isFLLoop == null) {
            FcPortBase swPort = getConnectedFCPortFromSwitch();
            if (swPort == null)
                return false;
            int opPortMode = swPort.getIfOperMode();
            // operational modes 3 and 8 mark the switch port as a loop port
            if ((opPortMode == 3) || (opPortMode == 8))
                isFLLoop = new Boolean (true);
            else {
                isFLLoop = new Boolean (false);
            }
        }
        return isFLLoop;
    }

    /**
     * Returns a hash code value for this object.
     */
    public int hashCode()
    {
        // Zero means "not computed", which is the state update() leaves behind; a hub string whose
        // hash really is 0 is therefore recomputed on every call.
        if (_hashCode != 0) {
            return _hashCode;
        }

        try {
            Hub h = (Hub) getModel();
            // Derived from the hub's toString, so two loop nodes for hubs with the same string
            // share a hash.
            _hashCode = (h.toString()).hashCode();
            // _prevHashCode is set only by update(); if the recomputed hash differs, the graph
            // moves this node's links from the old key to the new one.
            if ((_prevHashCode != 0) && (_prevHashCode != _hashCode)) {
                ((TopologyGraph) getOwner()).updateLinkHash(this, _prevHashCode, _hashCode);
            }
            return _hashCode;
        } catch (Exception e) {
            // A null or non-Hub model lands here and falls back to MapNode's hash, which is then
            // cached like a normal result.
            _Logger.trace("LoopNode.hashCode() " + e.getMessage(), e);
            _hashCode = super.hashCode();
            return _hashCode;
        }
    }


    /**
     * Determines whether another object is equal to this node.
     */
    public boolean equals(Object o)
    {
        if (o == null) {
            return false;
        }

        if (this == o) {
            return true;
        }

        if (!(o instanceof LoopNode)) {
            return false;
        }

        // The instanceof check means a LoopNode is never equal to another kind of MapNode, even if
        // MapNode's own test would match.
        return super.equals(o);
    }

    /**
     * Clears the tooltip, the status and the hash so each is rebuilt on next use. The current hash
     * is saved before it is zeroed, so hashCode can spot a change and re-key links.
     */
    public void update() {
        AbstractModelObject obj = (AbstractModelObject) getModel();
        if (obj == null) {
            return;
        }
        setFormattedTooltip(null);

        _statusUptoDate = false;

        if (_hashCode != 0) {
            _prevHashCode = _hashCode;
        }

        _hashCode = 0;
    }
    
    public boolean isNodeLabelDisplayed() {
        if (!isExpanded())
          return super.isNodeLabelDisplayed();
        // Hides the label while expanded; when not expanded, the decision is left to MapNode.
        return false; // in expanded mode we do not want loop to display label
    }
    /**
     * Get the TopologyNodePainter to be used on this node. A TopologyNodePainter must be
     * extended to override the getDimension and paint methods to provide a custom image
     * when the node is drawn on the screen.
     *
     * @return TopologyNodePainter the painter for the node
     */
    public TopologyNodePainter getRenderer()
    {
        
        // FL loops skip the icon cache and use one TopologyLoopPainter per node, created on first
        // use.
        if (isFLLoop()) {
            if (_painter == null) {
                _painter = new TopologyLoopPainter();
            }
            return _painter;
        }

        // The static map is built lazily and shared by all loop nodes, so each icon name (status
        // and size in Kubrick mode, the gif name otherwise) loads its image once.
        if (_painters == null) {
            _painters = new HashMap();
        }
        String kubrickIconName = null;
        String iconName = getIconName();
        if (SmMap.isClassUseKubrickIcons()) {
            kubrickIconName = getKubrickIconName();
            if (isPresent() && !isDimmed()) {
                if (!isManageable()) {
                    iconName = kubrickIconName + "unmanaged_"+getKubrickSizeAsString()+".png";
                } else {
                    if (hasMinorFault()) {
                        iconName = kubrickIconName + "minor_"+getKubrickSizeAsString()+".png";
                    } else {
                        iconName = kubrickIconName + "default_"+getKubrickSizeAsString()+".png";
                    }
                }
            } else {
                iconName = kubrickIconName + "unreachable_"+getKubrickSizeAsString()+".png";
            }
        }
        // The cache key is the file name without "icons/", while the path below adds that prefix;
        // both must use the same status branches to stay in step.
        TopologyNodePainter painter = (TopologyNodePainter) _painters.get(iconName);

        if (painter == null) {
            String path = null;
            if (SmMap.isClassUseKubrickIcons()) {
                if (isPresent() && !isDimmed()) {
                    if (!isManageable()) {
                        path = "icons/" + kubrickIconName + "unmanaged_" + getKubrickSizeAsString() + ".png";
                    } else {
                        if (hasMinorFault()) {
                            path = "icons/" + kubrickIconName + "minor_" + getKubrickSizeAsString() + ".png";
                        } else {
                            path = "icons/" + kubrickIconName + "default_" + getKubrickSizeAsString() + ".png";
                        }
                    }
                } else {
                    path = "icons/" + kubrickIconName + "unreachable_" + getKubrickSizeAsString() + ".png";
                }
            } else {
                path = "icons/" + getIconName();
                Util.getIconImage(path, getDefaultIconHeight());
            }
            // The image is loaded by path alone in both modes; the painter that wraps it is cached
            // under iconName.
            Image image = Util.getIconImage(path);
            painter = new TopologyNodePainter(image);
            _painters.put(iconName, painter);
        }

        // Dimmed nodes reuse the undimmed painter's image, greyed by GrayFilter and cached under
        // iconName + ".DIM". A null image stays null and still gets a painter.
        if (isDimmed()) {
            // Get the undimmed image
            Image image = painter.getImage(this);
            // The dimmed version
            painter = (TopologyNodePainter) _painters.get(iconName + ".DIM");
            if (painter == null) {
                if (image != null) {
                    image = GrayFilter.createDisabledImage(image);
                }
                painter = new TopologyNodePainter(image);
                _painters.put(iconName + ".DIM", painter);
            }
            return painter;
        } else {
            return painter;
        }
    }

    /**
     * Returns the tooltip for this node
     *
     * @overrides  TopologyNode#getToolTip
     */
    public String getTooltip()
    {
        // getDetails throws if the model is null or not a Hub; the catch then falls back to the
        // label text or the model's string form.
        try {
            return ((Hub) getModel()).getDetails();
        } catch (Exception e) {
            if (getModel() == null) {
                return getText();
            } else {
                return getModel().toString();
            }
        }
    }

    public String toString()
    {
        if (getModel() == null) {
            return getText();
        } else {
            return getModel().toString();
        }
    }

    /**
     * Toggles loop expansion on the map through ExpandLoopMapAction, asking for the opposite of
     * this node's current expanded state.
     */
    public void actionDoubleClick() {
        ExpandLoopMapAction.getInstance().expandLoops(!isExpanded());
    }

    /**
     * The answer is cached in TopologyNode's visibility cache. It is true only when this node's
     * own flag is set, a model exists, the switch node exists and is expanded and visible, and the
     * link to the hub is not known to be hidden. Errors from the link lookup are logged and
     * ignored.
     */
    public boolean isVisible() {
        Boolean visibility = TopologyNode.isCachedVisible(this);
        if (visibility != null) {
            return visibility.booleanValue();
        }
        AbstractModelObject model = (AbstractModelObject) getModel();
        boolean isVisible = super.isSetVisible(); // prevent recursion through isSetVisible
        if (model == null || !isVisible) {
            return TopologyNode.setCachedVisible(this, false);
        }
        MapNode switchNode = MapFactory.getInstance().getNode(((Hub)model).getSwitch());
        if (switchNode != null && switchNode.isExpanded() && switchNode.isVisible()) {
            try {
                MapLink ll = MapFactory.getInstance().getLink((Hub)model);
                if (ll != null && !ll.isVisible()) {
                    return TopologyNode.setCachedVisible(this, false);
                }
            } catch (Exception ex){_Logger.trace("logEmptyCatch", ex);}
            if (switchNode.isExpanded()) {
                return TopologyNode.setCachedVisible(this, true);
            } else {
                return TopologyNode.setCachedVisible(this, false);
            }            
        }
        return TopologyNode.setCachedVisible(this, false);
    }

    /**
     * Returns false when the end port has no link or the lookup throws; every other path returns
     * true.
     */
    public boolean isVisible(EndPort endPort) {
        try {
            MapLink l = MapFactory.getInstance().getLink(endPort);
            if (l == null) {
                return false;
            }
            if (l.hasDummyLink() && ((SmMap) l.getParent()).getDummyEdge(l).isVisible()) {
                return true;
            }
            if (!l.isSetVisible()) { 
                return true;
            }
            return true;
        } catch (Exception ex){
            _Logger.trace("logEmptyCatch", ex);
            return false;
        }
    }

    /**
     * Exposes MapNode's own visibility, so callers can read it without the switch-based checks and
     * caching in isVisible().
     */
    public boolean isSetVisible() {
        return super.isVisible();
    }
    /**
     * Get the menu item to display when the user right-clicks on the map.
     *
     * @return JMenuItem[]
     */
    public static JMenuItem[] getMenuItems(JMenuItem[] _menuItems)
    {
        // A non-null argument is returned untouched; only null makes a new array, so callers must
        // keep the returned array to reuse it.
        if (_menuItems != null) {
            return _menuItems;
        }

		JMenuItem[] mi = MapNode.getMenuItems(_menuItems);
		// Three loop entries come first, then MapNode's items; e.g. 5 base items give 8 entries:
		// Device Attributes, Interface Attributes, Expand, then the five.
		_menuItems = new JMenuItem[mi.length+3];
		int l=0;

        _menuItems[l++] = Util.createMenuItem("Device Attributes", "attributes", "Device Attributes", 		                                                   				      AttributesAction.getInstance());
		_menuItems[l++] = Util.createMenuItem("Interface Attributes", "interfaceAttributes", "Interface Attributes", 		                                                   				      AttributesAction.getInstance());
        _menuItems[l++] = Util.createCheckBoxMenuItem("&Expand", "loopExpand", ExpandLoopMapAction.getInstance());
                try {
            // If the copy fails, the trailing slots stay null and only the three loop entries are
            // filled.
            System.arraycopy(mi, 0, _menuItems, l, mi.length);
        } catch (Exception e) { _Logger.trace("logEmptyCatch", e); }

        return _menuItems;
    }


    public boolean isPresent() {
        // Status is rebuilt lazily, only after update() has marked it stale.
        if (!_statusUptoDate) {
            updateStatus();
        }
        return _isPresent;
    }

    public boolean hasMinorFault() {
        if (!_statusUptoDate) {
            updateStatus();
        }
        return _minorFault;
    }

    /**
     * all stays true only if every member is absent or in minor alarm; one stays true only if
     * every member is present and alarm-free. No members or all bad means not present; a mix means
     * present with a minor fault. Example: three members, one absent, gives all=false and
     * one=false, so present with a minor fault. Members that throw are skipped.
     */
    protected void updateStatus() {
        Hub model = (Hub) getModel();
        ArrayList members = model.getMembers();
        boolean all = true;
        boolean one = true;

        _isPresent = true;
        _minorFault = false;

        // Set before the members are scanned, so this pass counts as current even if some members
        // fail and are skipped.
        _statusUptoDate = true;
        if (members == null || members.size() <= 0) {
           _isPresent = false;
        } else {
            for (int i = 0; i < members.size(); i++) {
                try {
                    EndPort ep = (EndPort) members.get(i);
                    if (!ep.isPresent() || ep.isMinorAlarm()) {
                        one = false;
                    } else {
                        all = false;
                    }
                } catch (Exception e) { _Logger.trace("logEmptyCatch", e); }
            }
            if (all) {
                _isPresent = false;
            } else if (!one) {
                _minorFault = true;
            }
        }
    }

    /**
     * Starts from MapNode's stroke colour and swaps in white only when the map background equals
     * black.
     */
    public Color getStrokeColor() {
       Color strokeColor = super.getStrokeColor();
        // use a white stroke on a black map background
        Color mapBackgroundColor = SmMap.getBackgroundColor();
        if (mapBackgroundColor != null && mapBackgroundColor.equals(Color.BLACK)) {
            strokeColor = Color.WHITE;
        }
        return strokeColor;
    }

    /**
     * Painter for all instances of this class
     */
    protected TopologyNodePainter _painter = null;
    /**
     * Static and shared by every LoopNode; keys are icon names plus ".DIM" variants.
     */
    private static HashMap _painters = null;
    /**
     * Cleared by update() and set again by updateStatus, which isPresent and hasMinorFault call on
     * demand.
     */
    private boolean _statusUptoDate = false;
}
