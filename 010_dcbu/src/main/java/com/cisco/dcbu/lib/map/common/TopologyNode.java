package com.cisco.dcbu.lib.map.common;

import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.sm.common.topology.layout.GraphNodeIf;
import com.cisco.nm.esper.model.Node;
import com.cisco.nm.esper.model.NodeLabel;
import com.cisco.nm.esper.model.palette.NodeLabelPalette;
import com.cisco.nm.esper.model.palette.NodePalette;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.NoSuchElementException;

import javax.swing.JPopupMenu;

import org.apache.log4j.Logger;

/**
 * Overrides the com.cisco.nm.esper.model.Node class to put in extra functionality for highlight and tooltip
 */
public abstract class TopologyNode extends Node implements TopologyComponentIf, GraphNodeIf, Serializable, PropertyChangeListenerIf, Comparator,
    Comparable {
    public static Logger _Logger = Logger.getLogger(TopologyNode.class);


    public static final int DIM_POLICY_DIM = 1;
    public static final int DIM_POLICY_HIDE = 2;
    static int _GlobalDimPolicy = DIM_POLICY_DIM;
    static int _GlobalGroupDimPolicy = DIM_POLICY_DIM;
    private int _alignment = 1;

    /**
     * The Constructor that initializes the minimum required information
     * 
     * @param name
     *            The name of the node
     */
    public TopologyNode(String name) {
        this(name, 1, 1);
    }

    /**
     * Constructor the initializes given values
     * 
     * @param name
     *            The name of the node
     * @param vertLocation
     *            Should the name be above, below, in the node, or nothing
     * @param horzAlignment
     *            The horizontal alignment for the name of the node
     */
    public TopologyNode(String name, int vertLocation, int horzAlignment) {
        super(name);
        _alignment = horzAlignment;

        init();

        if (name == null || "".equals(name))
            return;

        _nodeLabel = new NodeLabel(name);
        setTextVLocation(vertLocation);
        _nodeLabel.setPainter(TopologyNodeLabelPainter.getInstance());
        insert(_nodeLabel);
    }

    /**
     * Releases the references held by this node
     */
    public void destroy() {
        _destroyed = true;
        _tooltip = null;
        _formattedTooltip = null;
        _nodeLabel = null;
        _popup = null;
        _model = null;
        if (_annotations != null) {
            _annotations.clear();
        }
        _annotations = null;
    }

    /**
     * Sets the popup menu for the node
     * 
     * @param popup
     *            to be associated with the node
     */
    public void setPopup(JPopupMenu popup) {
        _popup = popup;
    }

    /**
     * Returns the popup menu associated with the node
     * 
     * @return popup menu associated with the node
     */
    public JPopupMenu getPopup() {
        return _popup;
    }

    /**
     * Handles the double clicking of the object.
     */
    public void actionDoubleClick() {
    }

    /**
     * Adds an annotation
     * @param annotation String that represents the annotation
     */
    @Override
    public void addAnnotation(String annotation) {
        // Null or empty text is ignored. The list is created on first use.
        if (annotation == null || "".equals(annotation)) {
            return;
        }
        NodeLabel ann = new NodeLabel(annotation);
        // Annotations use location -1, unlike the name label, which uses 1.
        ann.setLocation(-1);
        ann.setPainter(TopologyNodeLabelPainter.getInstance());
        if (_annotations == null) {
            _annotations = new ArrayList(5);
        }
        _annotations.add(ann);
        insert(ann);
    }

    /**
     * Removes an annotation
     * @param annotation String that represents the annotation
     * @exception NoSuchElementException Exception thrown when annotation is not found in node
     */
    @Override
    public void removeAnnotation(String annotation) throws NoSuchElementException {
        if (_annotations == null) {
            throw new NoSuchElementException();
        }
        if (annotation == null || "".equals(annotation)) {
            throw new NoSuchElementException();
        }
        for (int i = 0; i < _annotations.size(); i++) {
            NodeLabel l = (NodeLabel) _annotations.get(i);
            if (annotation.equals(l.toString())) {
                remove(l);
                _annotations.remove(l);
                return;
            }
        }
        throw new NoSuchElementException();
    }

    /**
     * Removes annotation from node
     */
    @Override
    public void clearAnnotation() {
        if (_annotations == null) {
            return;
        }
        for (int i = 0; i < _annotations.size(); i++) {
            NodeLabel l = (NodeLabel) _annotations.get(i);
            // A failed remove is logged at trace and skipped, so every label is tried and the list
            // is still cleared.
            try {
                remove(l);
            } catch (Exception e) {
                _Logger.trace("logEmptyCatch", e);
            }
        }
        _annotations.clear();
    }

    @Override
    public boolean isHighlighted() {
        return _highlight;
    }

    @Override
    public boolean isDimmed() {
        return _dimmed;
    }

    /**
     * Determines if two node are equal
     * @param comp Node to compare against
     * @return true or false depending on equality
     */
    @Override
    public boolean equals(Object comp) {
        if (_destroyed) {
            return false;
        }
        TopologyNode n = (TopologyNode) comp;
        String text = this.getText();
        if (text == null ? n.getText() == null : text.equals(n.getText())) {
            return true;
        }
        return false;
    }

    /**
     * Return the HashCode object of this class
     * @return Return the Object HashCode
     */
    @Override
    public int hashCode() {
        // With a model set, the hash follows the model, not the text.
        if (getModel() != null) {
            return getModel().hashCode();
        } else {
            return getText().hashCode();
        }
    }

    @Override
    public void setHighlighted(boolean highlight) {
        _highlight = highlight;
        // Bounds depend on the highlight margin, so they are recomputed at once.
        updateBounds2();
    }

    @Override
    public void setHighlightColor(Color highlight) {
        _highlightColor = highlight;
    }

    @Override
    public Color getHighlightColor() {
        return _highlightColor;
    }

    /*
     * Helper methods --------------------------------------------------------------------------------------------------------------------------------------------
     */

    /**
     * Resets the node label.
     */
    void resetNodeLabel() {
        // The new label is always placed at location 1, whatever vertical location the old one
        // had.
        String name = this.getText();

        if (_nodeLabel != null) {
            this.remove(_nodeLabel);
        }

        if (name == null || name.length() == 0) {
            return;
        }

        _nodeLabel = new NodeLabel(name);
        _nodeLabel.setLocation(1);
        _nodeLabel.setPainter(TopologyNodeLabelPainter.getInstance());
        insert(_nodeLabel);
    }

    /**
     * Clones the node
     * @return Node that represents the cloned node
     */
    @Override
    public Object clone() {
        TopologyNode node = (TopologyNode) super.clone();

        node._tooltip = _tooltip;
        node._formattedTooltip = _formattedTooltip;
        if (this._nodeLabel != null) {
            // The clone gets its own label with the same text at location 1, not the original
            // label object.
            node._nodeLabel = new NodeLabel(_nodeLabel.toString());
            node._nodeLabel.setLocation(1);
            node._nodeLabel.setPainter(TopologyNodeLabelPainter.getInstance());
        } else {
            node._nodeLabel = null;
        }
        node._highlight = _highlight;
        node._dimmed = _dimmed;
        node._popup = _popup;
        node._model = _model;
        node._expanded = _expanded;
        node._linksExpanded = _linksExpanded;
        node._locationFixed = _locationFixed;
        node._annotations = _annotations;
        return node;
    }

    /**
     * Determines if any in/out links are visible
     */
    public boolean anyLinkVisible() {
        Iterator itr1 = this.inedges();
        TopologyLink l;
        while (itr1.hasNext()) {
            l = (TopologyLink) itr1.next();
            if (l.isVisible()) {
                return true;
            }
        }
        Iterator itr2 = outedges();
        while (itr2.hasNext()) {
            l = (TopologyLink) itr2.next();
            if (l.isVisible()) {
                return true;
            }
        }
        return false;
    }

    public void setExpanded(boolean expanded) {
        _expanded = expanded;
    }

    public boolean isSetExpanded() {
        return _expanded;
    }

    public boolean getExpanded() {
        return _expanded;
    }

    public boolean isExpanded() {
        return _expanded;
    }

    /**
     * Tells if there are any hidden end nodes on a link.
     * @return true if yes, false otherwise.
     */
    public boolean hasAnyHiddenEndNodes() {
        return false;
    }

    /**
     * Expands or collapses the dummy links of this node and recomputes the state of its neighbours
     */
    public void setLinksExpanded(boolean expanded) {
        _linksExpanded = expanded;
        if (!hasMultipleLinks()) {
            return;
        }
        // Assumes the owner is a TopologyGraph; any other owner fails the cast once a dummy link
        // is present.
        TopologyGraph g = (TopologyGraph) getOwner();
        Iterator itr1;
        Iterator itr2;
        TopologyLink l;
        TopologyNode other;
        // Each neighbour is kept once even when several dummy links reach it.
        ArrayList neighbors = new HashedArrayList();
        itr1 = inedges();
        while (itr1.hasNext()) {
            l = (TopologyLink) itr1.next();
            if (l.isDummyLink()) {
                if ((other = (TopologyNode) l.getTargetNode()) == this) {
                    other = (TopologyNode) l.getSourceNode();
                }
                if (!neighbors.contains(other)) {
                    neighbors.add(other);
                }
                if (_linksExpanded) {
                    g.expandLink(l);
                } else {
                    g.collapseLink(l);
                }
                // MultipleLinkHandler is only run when expanding, never when collapsing.
                if (_linksExpanded) {
                    MultipleLinkHandler.getInstance().handle(l.getSourceNode(), l.getTargetNode());
                }
            }
        }
        itr2 = outedges();
        while (itr2.hasNext()) {
            l = (TopologyLink) itr2.next();
            if (l.isDummyLink()) {
                if ((other = (TopologyNode) l.getTargetNode()) == this) {
                    other = (TopologyNode) l.getSourceNode();
                }
                if (!neighbors.contains(other)) {
                    neighbors.add(other);
                }
                if (_linksExpanded) {
                    g.expandLink(l);
                } else {
                    g.collapseLink(l);
                }
                if (_linksExpanded) {
                    MultipleLinkHandler.getInstance().handle(l.getSourceNode(), l.getTargetNode());
                }
            }
        }
        // Neighbours recompute only after every dummy link has been expanded or collapsed, because
        // computeIsLinksExpanded reads the visibility of those links.
        for (int i = 0; i < neighbors.size(); i++) {
            other = (TopologyNode) neighbors.get(i);
            other.computeIsLinksExpanded();
        }
    }
    
    public boolean getLinksExpanded() {
        return _linksExpanded;
    }

    /**
     * Computes whether links expanded.
     */
    public void computeIsLinksExpanded() {
        _linksExpanded = true;
        Iterator itr1 = inedges();
        TopologyLink l;
        while (itr1.hasNext()) {
            l = (TopologyLink) itr1.next();
            if (l.isDummyLink() && l.isVisible()) {
                _linksExpanded = false;
                return;
            }
        }
        Iterator itr2 = outedges();

        while (itr2.hasNext()) {
            l = (TopologyLink) itr2.next();
            if (l.isDummyLink() && l.isVisible()) {
                _linksExpanded = false;
                return;
            }
        }
    }

    /**
     * Returns true if _linksExpanded
     * @return _linksExpanded
     */
    public boolean isLinksExpanded() {
        return _linksExpanded;
    }

    /**
     * Determines if multiple links on node
     * @return true or false depending on multiple links on node
     */
    public boolean hasMultipleLinks() {
        Iterator itr1 = inedges();
        TopologyLink l;
        while (itr1.hasNext()) {
            l = (TopologyLink) itr1.next();
            if (l.isDummyLink()) {
                return true;
            }
        }
        Iterator itr2 = outedges();
        while (itr2.hasNext()) {
            l = (TopologyLink) itr2.next();
            if (l.isDummyLink()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets whether the location of the node is fixed
     *  
     */
    public void setLocationFixed(boolean fixed) {
        _locationFixed = fixed;
    }

    /**
     * Return the position of the node (Fixed or else)
     * @return true for fixed location, false for not fixed (else)
     */
    public boolean getLocationFixed() {
        return _locationFixed;
    }

    /**
     * Is Location fixed
     * @return true or false depending on location
     */
    public boolean isLocationFixed() {
        return _locationFixed;
    }

    /**
     * Adds to the given list, or to a new one when it is null, and returns that same list. Nodes
     * already in the list are not added again.
     */
    public ArrayList getNeighbors(ArrayList nodeList) {
        Iterator itr1;
        Iterator itr2;
        TopologyLink l;
        TopologyNode other = null;
        if (nodeList == null)
            nodeList = new HashedArrayList();
        itr1 = inedges();
        while (itr1.hasNext()) {
            l = (TopologyLink) itr1.next();
            // A link that has a dummy link but is not one itself is skipped, so such a neighbour
            // is only reached through the dummy link.
            if (l.hasDummyLink() && !l.isDummyLink())
                continue;
            if ((other = (TopologyNode) l.getTargetNode()) == this) {
                other = (TopologyNode) l.getSourceNode();
            }
            if (!nodeList.contains(other)) {
                nodeList.add(other);
            }
        }
        itr2 = outedges();
        while (itr2.hasNext()) {
            l = (TopologyLink) itr2.next();
            if (l.hasDummyLink() && !l.isDummyLink())
                continue;
            if ((other = (TopologyNode) l.getSourceNode()) == this) {
                other = (TopologyNode) l.getTargetNode();
            }
            if (!nodeList.contains(other)) {
                nodeList.add(other);
            }
        }
        return nodeList;
    }

    /**
     * Return the global dimpolicy
     * 
     * @return the global policy
     */
    public static int getGlobalDimPolicy() {
        return _GlobalDimPolicy;
    }

    /**
     * Return the global group dimpolicy
     * 
     * @return the global group policy
     */
    public static int getGlobalGroupDimPolicy() {
        return _GlobalGroupDimPolicy;
    }

    /**
     * Sets the global dim policy
     * 
     * @param dimPolicy
     *            The dim policy to set globaly
     */
    public static void setGlobalDimPolicy(int dimPolicy) {
        // Values other than DIM_POLICY_DIM and DIM_POLICY_HIDE are ignored and the current policy
        // stays.
        if (dimPolicy == DIM_POLICY_DIM || dimPolicy == DIM_POLICY_HIDE) {
            _GlobalDimPolicy = dimPolicy;
        }
    }

    /**
     * Sets the global group dim policy
     * 
     * @param dimPolicy
     *            The group dim policy to set globaly
     */
    public static void setGlobalGroupDimPolicy(int dimPolicy) {
        // Same rule as setGlobalDimPolicy: any other value leaves the group policy unchanged.
        if (dimPolicy == DIM_POLICY_DIM || dimPolicy == DIM_POLICY_HIDE) {
            _GlobalGroupDimPolicy = dimPolicy;
        }
    }

    private static HashMap visibilityCache = new HashMap();
    private static boolean useVisibilityCache = false;
    private static int miss = 0;
    private static int hit = 0;

    public static void setUseVisibilityCache(boolean use) {
        useVisibilityCache = use;
    }

    /**
     * Resets the hit and miss counters along with the entries.
     */
    public static void clearVisibilityCache() {
        visibilityCache.clear();
        miss = 0;
        hit = 0;
    }

    /**
     * Returns null both when caching is off and on a miss, so callers must compute visibility
     * themselves in either case.
     */
    public static Boolean isCachedVisible(TopologyNode node) {
        if (!useVisibilityCache) {
            return null;
        }
        // The cache is keyed by the node text, so all nodes with the same text share one cached
        // answer until clearVisibilityCache is called.
        Boolean returnBoolean = (Boolean) visibilityCache.get(node.getText());
        if (returnBoolean == null) {
            miss++;
        } else {
            hit++;
        }
        return returnBoolean;
    }

    /**
     * Hands back the given value unchanged, so isVisible can store and return in one step.
     */
    public static boolean setCachedVisible(TopologyNode node, boolean visibility) {
        if (!useVisibilityCache) {
            return visibility;
        }
        visibilityCache.put(node.getText(), visibility);
        return visibility;
    }
    

    abstract public boolean isGroupFilter();

    /**
     * Overridden method. Checks the visibility cache and the dim policy to determine the final
     * determination
     * 
     * @return Whether this node is visible for view.
     */
    @Override
    public boolean isVisible() {
        // Order matters: the cache answers first, then the node's own visibility, then the dim
        // policy. A dimmed node is hidden only under DIM_POLICY_HIDE; under DIM_POLICY_DIM it
        // stays visible.
        Boolean visibility = isCachedVisible(this);
        if (visibility != null) {
            return visibility.booleanValue();
        }
        
        if (!super.isVisible()) {
            return setCachedVisible(this, false);
        }
        if (isGroupFilter()) {
            if (_GlobalGroupDimPolicy == DIM_POLICY_HIDE && isDimmed()) {
                return setCachedVisible(this, false);
            }
        } else {
            if (_GlobalDimPolicy == DIM_POLICY_HIDE && isDimmed()) {
                return setCachedVisible(this, false);
            }
        }
        return setCachedVisible(this, true);
    }

    /**
     * Checks to see if the TopologyNode is visible
     * 
     * @return Whether this node is visible.
     */
    public boolean isSetVisible() {
        return super.isVisible();
    }

    @Override
    public void setDimmed(boolean dimmed) {
        _dimmed = dimmed;
    }

    /**
     * A 64-bit set of filter flags; masks may cover several bits at once.
     */
    protected long _filter = 0;

    public long getFilter() {
        return _filter;
    }

    public void setFilter(long newFilter) {
        _filter = newFilter;
    }

    public void setFilterOn(long filterMask) {
        _filter |= filterMask;
    }

    public void setFilterOff(long filterMask) {
        _filter &= ~filterMask;
    }

    /**
     * True if any bit of the mask is set. For example, filter 0b0101 with mask 0b0110 gives true.
     */
    public boolean isFilterOn(long filterMask) {
        return ((_filter & filterMask) != 0);
    }

    /**
     * Accessor method. Returns the label for this node.
     * 
     * @return Returns the node label
     */
    public NodeLabel getNodeLabel() {
        return _nodeLabel;
    }

    /**
     * Accessor method. Returns the tooltip for the node.
     * 
     * @return Returns the tooltip.
     */
    @Override
    public String getTooltip() {
        return _tooltip;
    }

    /**
     * Accessor method. Returns the formatted tooltip for the node.
     * 
     * @return Returns the formatted tooltip.
     */
    String getFormattedTooltip() {
        return _formattedTooltip;
    }

    /**
     * Accessor method to set the tooltip for the node.
     * 
     * @param tooltip
     *            The tooltip to set.
     */
    @Override
    public void setTooltip(String tooltip) {
        // A new raw tooltip drops the formatted one, so a stale formatted text is never kept.
        _tooltip = tooltip;
        _formattedTooltip = null;
    }

    /**
     * Accessor method to set the formatted tooltip for the node.
     * 
     * @param tooltip
     *            The tooltip to set.
     */
    public void setFormattedTooltip(String tooltip) {
        _formattedTooltip = tooltip;
    }

    /**
     * Accessor method. Sets the label for this node.
     * 
     * @param nodeLabel
     *            Label to label this node with.
     */
    public void setNodeLabel(NodeLabel nodeLabel) {
        _nodeLabel = nodeLabel;
    }

    /**
     * Returns the node label as a String
     * 
     * @return String represenation of the node label
     */
    public String getNodeLabelString() {
        return (_nodeLabel == null) ? null : _nodeLabel.toString();
    }

    /**
     * Accessor method. If the tooltip is set, return that, if not then return the name for the node.
     */
    @Override
    public String toString() {
        // The tooltip wins over the text, so compareTo orders nodes by tooltip when one is set.
        return (_tooltip == null) ? this.getText() : _tooltip;
    }

    /**
     * Updates the bounds of the node, enlarging them when the node is highlighted.
     */
    public void updateBounds2() {
        int nHL = isHighlighted() ? 1 : 0;
        double x1 = getIconLeft() - 2 * nHL;
        double x2 = getIconRight() + 4 * nHL;
        double y1 = getIconBottom() + 4 * nHL;
        double y2 = getIconTop() - 2 * nHL;

        Iterator iter = labels().iterator();
        while (iter.hasNext()) {
            NodeLabel label = (NodeLabel) iter.next();
            if (label == null)
                continue;
            if (label.getLeft() < x1) {
                x1 = label.getLeft();
            }
            if (label.getRight() > x2) {
                x2 = label.getRight();
            }
            if (label.getBottom() < y1) {
                y1 = label.getBottom();
            }
            if (label.getTop() > y2) {
                y2 = label.getTop();
            }
        }

        setBounds(x1, y1, x2, y2);
    }

    /**
     * Handles the selection of the object
     * @param selected
     */
    @Override
    public void setSelected(boolean selected) {
        // Only the name label follows the node's selection; annotations do not.
        super.setSelected(selected);
        NodeLabel label = this.getNodeLabel();
        if (label != null) {
            label.setSelected(selected);
        }
    }

    /**
     * Sets text vertical location of label
     * @param verticalLocation
     */
    public void setTextVLocation(int verticalLocation) {
        if (_nodeLabel != null) _nodeLabel.setLocation(verticalLocation);
    }

    /**
     * Sets text alignment
     * @param alignment
     */
    public void setTextAlignment(int alignment) {
        // The value is stored even when it is not 0, 1 or 2; such a value leaves the label
        // location and palette unchanged.
        _alignment = alignment;
        switch (_alignment) {
            case 0 :
                setTextVLocation(0);
                // The three palettes are static and built once per alignment, so every node with
                // the same alignment shares one palette object. Changing it changes all of them.
                if (_nodePaletteLeftJustified == null) {
                    _nodePaletteLeftJustified = new NodePalette();
                    _nodePaletteLeftJustified.setTextAlignment(0);
                    _nodePaletteLeftJustified.setFilled(false);
                    _nodePaletteLeftJustified.setStroked(false);
                }
                setNodePalette(_nodePaletteLeftJustified);
                break;
            case 1 :
                setTextVLocation(1);
                if (_nodePalette == null) {
                    _nodePalette = new NodePalette();
                    _nodePalette.setTextAlignment(1);
                    _nodePalette.setFilled(false);
                    _nodePalette.setStroked(false);
                }
                setNodePalette(_nodePalette);
                break;
            case 2 :
                setTextVLocation(0);
                if (_nodePaletteRightJustified == null) {
                    _nodePaletteRightJustified = new NodePalette();
                    _nodePaletteRightJustified.setTextAlignment(2);
                    _nodePaletteRightJustified.setFilled(false);
                    _nodePaletteRightJustified.setStroked(false);
                }
                setNodePalette(_nodePaletteRightJustified);
                break;
        }
    }

    protected void init() {
        // Runs before the label exists, so the setTextVLocation call inside setTextAlignment does
        // nothing here; the constructor applies the vertical location once the label is built.
        this.setTextAlignment(_alignment);
        setUserObject(null);
    }

    /**
     * Sets whether the topology node will display the node label.
     * <p>
     * This parameter is to provide TopologyNode flexibility in determining its display.
     * </p>
     * 
     * @param isNodeLabelDisplayed
     */
    public void setNodeLabelDisplayed(boolean isNodeLabelDisplayed) {
        _isNodeLabelDisplayed = isNodeLabelDisplayed;
        String name = this.getText();

        if (_isNodeLabelDisplayed && _nodeLabel == null && (name != null && !"".equals(name))) {
            _nodeLabel = new NodeLabel(name);
            _nodeLabel.setLocation(1);
            _nodeLabel.setPainter(TopologyNodeLabelPainter.getInstance());
            insert(_nodeLabel);
        }

    }

    /**
     * Determines the # of visible inbound/outbound links
     */
    public int getDegree() {
        int count = 0;
        Iterator itr1 = inedges();
        while (itr1.hasNext()) {
            TopologyLink l = (TopologyLink) itr1.next();
            if (!l.isVisible()) {
                continue;
            }
            count++;
        }
        Iterator itr2 = outedges();

        while (itr2.hasNext()) {
            TopologyLink l = (TopologyLink) itr2.next();
            if (!l.isVisible()) {
                continue;
            }
            count++;
        }
        return count;
    }

    /**
     * Determines whether this node needs visiable display or not
     * @return true if should be visible, false otherwise
     */
    public boolean isNodeLabelDisplayed() {
        return _isNodeLabelDisplayed;
    }

    /**
     * Determines whether this node needs bold or not
     * @return true if should be bold, false otherwise
     */
    public boolean isBold() {
        return _isBold;
    }

    /**
     * Sets the node bold to display or not
     * @param isBold true for bold display, false otherwise
     */
    public void setBold(boolean isBold) {
        _isBold = isBold;
    }

    /**
     * Sets TopologyNode as manageable.
     *  
     */
    public void setManageable(boolean isManageable) {
        _isManageable = isManageable;
    }

    /**
     * Get the flag for no discovery status.
     * 
     * @return true if can be managed.
     */
    public boolean isManageable() {
        return _isManageable;
    }
    
    
    /**
     * Sets the TopologyNode as present or not present
     * @param isPresent true for present or false for not present
     */
    public void setPresent(boolean isPresent) {
        _isPresent = isPresent;
    }    
    
    /**
     * Determines if the node is present or not
     * @return true for present, false for not present
     */
    public boolean isPresent() {
        return _isPresent;
    }

    /**
     * Sets whether the node has a minor fault or not
     * 
     * @param fault True for minor fault, false for else
     */
    public void setMinorFault(boolean fault) {
        _minorFault = fault;
    }

    /**
     * Determines if node has minor fault or not
     */
    public boolean hasMinorFault() {
        return _minorFault;
    }
    
    /**
     * Should indicate the node has a minor fault by using a flag. Should be overridden by Concrete
     * Node Class.
     * 
     * @see setMinorFault
     * @return Whether we can mark this as having a minor fault.
     */
    public boolean markMinorFault() {
        return true;
    }

    /**
     * Gets the kubric image. Should be overridden by Concrete Node Class.
     * 
     * @return The corresponding kubric icon image for the node status level.
     */
    public Image getKubricIconImage(String sizeAsString) {
        return null;
    }

    @Override
    public final void setModel(Object model) {
        _model = model;
    }

    @Override
    public final Object getModel() {
        return _model;
    }

    @Override
    public void statusChanged(Object object, int newStatus) {
    }

    @Override
    public void nameChanged(Object object, String newName) {
        String nm = this.getText();
        // The same name as now is ignored. A label is replaced only if one exists, and the text is
        // set last.
        if (nm != null && newName != null && nm.equals(newName)) {
            return;
        }
        if (_nodeLabel != null) {
            // Failures are logged at trace and ignored so the text update below still happens.
            try {
                this.remove(_nodeLabel);
            } catch (Exception e) {
                _Logger.trace("logEmptyCatch - remove",e);
            }
            try {
                _nodeLabel = new NodeLabel(newName);
                _nodeLabel.setLocation(1);
                _nodeLabel.setPainter(TopologyNodeLabelPainter.getInstance());
                insert(_nodeLabel);
            } catch (Exception e) {
                _Logger.trace("logEmptyCatch - insert", e);
            }
        }
        this.setText(newName);
    }

    @Override
    public void tooltipChanged(Object object, String newTooltip) {
        _tooltip = newTooltip;
        _formattedTooltip = null;
    }

    @Override
    public int compare(Object l1, Object l2) {
        // Nulls sort before any node.
        if (l1 == l2) return 0;
        if (l1 == null) return -1;
        if (l2 == null) return 1;
        return ((TopologyNode)l1).compareTo((TopologyNode)l2);
    }
    
    @Override
    public int compareTo(Object n) {
        if (n == this)
            return 0;
        if (n == null)
            return 1;

        String s1 = this.toString();
        String s2 = ((TopologyNode) n).toString();

        if (s1 == null)
            return 0;
        if (s1 == null)
            return -1;
        if (s2 == null)
            return 1;

        return s1.compareTo(s2);
    }

    
    private String _tooltip = null;
    private String _formattedTooltip = null;
    private NodeLabel _nodeLabel = null;
    private ArrayList _annotations = null;
    private boolean _highlight = false;
    private boolean _dimmed = false;
    private Color _highlightColor = Color.yellow;
    private JPopupMenu _popup = null;
    private boolean _expanded = true;
    private boolean _locationFixed = false;
    private Object _model;
    private boolean _isManageable = true; //is node manageable - no discovery status
    protected boolean _isPresent = true;
    protected boolean _minorFault = false;
    private boolean _isNodeLabelDisplayed = true;
    boolean _destroyed = false;
    boolean _linksExpanded = false;
    static Collection _EmptyCollection = new ArrayList(1);
    private static NodePalette _nodePalette = null;
    private static NodePalette _nodePaletteLeftJustified = null;
    private static NodePalette _nodePaletteRightJustified = null;

    private boolean _isBold = false;

    
    static {  
        Font   font = new Font("sans-serif", Font.PLAIN, 11 );
        NodePalette.INSTANCE.setFilled( false );
        NodePalette.INSTANCE.setStroked( false );
        NodePalette.INSTANCE.setFont( font );
   
        NodeLabelPalette.INSTANCE.setFilled( false );
        NodeLabelPalette.INSTANCE.setStroked( false );
        NodeLabelPalette.INSTANCE.setInsets(0,1,0,1);
        NodeLabelPalette.INSTANCE.setFont( font );

        font = null;
    }
    
    @Override
    public int getX() {
        // The centre is cut to an int. For example, 10.7 becomes 10.
        return (int)this.getIconCenterX();
    }

    @Override
    public int getY() {
        return (int)this.getIconCenterY();
    }
    
    public boolean isNeighbor(GraphNodeIf nodeAt) {
        return false;
    }

    @Override
    public void setX(int x) {
        // Keeps the current y, so only x moves.
        this.setIconCenter(x, this.getY());
    }

    @Override
    public void setY(int y) {
        // Keeps the current x, so only y moves.
        this.setIconCenter(this.getX(), y);        
    }
    
    public int getHeightY() {
        return 0;
    }

    public int getWidthX() {
        return 0;
    }
    
    private boolean _isRoot = false;

    public void setRoot(boolean isRoot) {
        _isRoot = isRoot;
    }

    public boolean isRoot() {
        return _isRoot;
    }
    
}
