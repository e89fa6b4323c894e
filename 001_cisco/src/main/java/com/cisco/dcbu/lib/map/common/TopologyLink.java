/*
 * Models a drawable edge between two topology nodes and holds its display state: labels, tooltip,
 * highlight, dim and selection flags, fault flags and line-style flags. A link may be a dummy that
 * stands for all parallel links between the same node pair. The owning TopologyGraph supplies that
 * collapsed link through getCollapsedLink and its member links through getLinks. Member links push
 * selection, highlight and dim changes up to the collapsed link, and the collapsed link works out
 * its stroke color, tooltip, line style and fault status from its members when asked. Equality,
 * hashing and ordering all rest on toString, which is the tooltip or the "source <-> target" text.
 */
package com.cisco.dcbu.lib.map.common;

import com.cisco.nm.esper.lib.OwnedList;
import com.cisco.nm.esper.model.Bend;
import com.cisco.nm.esper.model.Edge;
import com.cisco.nm.esper.model.EdgeLabel;
import com.cisco.nm.esper.model.palette.EdgeLabelPalette;
import com.cisco.nm.esper.model.palette.EdgePalette;
import com.cisco.nm.esper.model.ui.DefaultEdgeLabelPainter;

import java.awt.Color;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;

import javax.swing.JPopupMenu;

import org.apache.log4j.Logger;

/**
 * Implements both Comparator and Comparable, and compare delegates to compareTo, so any instance
 * can also be used to sort lists of links by their toString text.
 */
public class TopologyLink extends Edge implements TopologyComponentIf, Serializable, PropertyChangeListenerIf, Comparator, Comparable {

    /**
     * Static, so one setting applies to every link; showMinorFaultOnLinks reads it.
     */
    public static boolean _showMinorAlarmsOnLinks = true;
    
    /**
     * The base constructor attaches the two endpoints, then init applies the shared one-pixel
     * palette.
     */
    public TopologyLink(TopologyNode fromNode, TopologyNode toNode) {
        super(fromNode, toNode);
        init(fromNode, toNode);
    }

    /**
     * Once _destroyed is set, equals returns false when this link is compared with any other link
     * object, though identity comparison still returns true.
     */
    public void destroy() {
        _destroyed = true;
        // Release the references held by this link.
        _tooltipStr = null;
        _formattedTooltip = null;
        _thisLinkPalette = null;
        _popup = null;
    }

    /**
     * The popup and the per-link palette are reference copies, so the clone and the original share
     * and mutate the same objects.
     */
    public Object clone() {
        TopologyLink link = (TopologyLink)super.clone();
        link._tooltipStr = _tooltipStr;
        link._formattedTooltip = _formattedTooltip;
        link._highlight = _highlight;
        link._dimmed = _dimmed;
        link._popup = _popup;
        link._thisLinkPalette = _thisLinkPalette;

        return link;
    }

    public void addAnnotation(String ann) {
        addLabel(ann);
    }

    /**
     * Goes through removeLabel, so a null or empty string removes every label, not just a matching
     * one.
     */
    public void removeAnnotation(String ann) throws NoSuchElementException {
        removeLabel(ann);
    }

    public void clearAnnotation() {
        clearLabels();
    }

    public void setPopup(JPopupMenu popup) {
        _popup = popup;
    }

    public JPopupMenu getPopup() {
        return _popup;
    }

    /**
     * Only a collapsed link reacts, by asking its graph to expand the selected multi-edges; any
     * exception, including a null owner, is logged at trace level and dropped.
     */
    public void actionDoubleClick() {
        if( isDummyLink() ) {
            try {
                ((TopologyGraph)getOwner()).expandSelectedMultiEdges();
            } catch(Exception ex) {
                _Logger.trace("logEmptyCatch", ex);
            }
        }
    }

    /**
     * A collapsed link builds its tooltip lazily: when none is set, the owning graph is asked to
     * produce one, and whatever _tooltipStr holds afterwards is returned, which may still be null.
     */
    public String getTooltip() {
		if (_tooltipStr == null && isDummyLink()) {
			((TopologyGraph) getOwner()).updateDummyEdgeTooltip(this, null);
		}
		return _tooltipStr;
    }
    
    String getFormattedTooltip() {
        return _formattedTooltip;
    }
    
    public TopologyNode getFromNode() {
        return((TopologyNode)getSourceNode());
    }
    
    public TopologyNode getToNode() {
        return((TopologyNode)getTargetNode());
    }

    public boolean isDimmed() {
        return _dimmed;
    }

    /**
     * Width 1 returns to the shared static palette. Any other width uses a per-link palette that
     * is created once and reused. Entries 0 to 2 get arrow type 0 and the given stroke width, so
     * width 3 gives stroke 3 in all three entries.
     */
    public void setWidth(int width){
        if(width == 1){
            setEdgePalette(_linkPalette);
        } else {
            if(_thisLinkPalette == null) {
                _thisLinkPalette = new EdgePalette();
            }
            for(int i = 0; i <= 2; i++) {
                _thisLinkPalette.setArrowType(i, 0);
                _thisLinkPalette.setStrokeWidth(i, width);
            }
            setEdgePalette(_thisLinkPalette);
        }
    }

    /**
     * Places the label halfway along the edge.
     */
    public void addLabel(String s) {
        EdgeLabel el = new EdgeLabel(s);
        el.setDistanceFromSource(0.5);
        el.setPainter(DefaultEdgeLabelPainter.INSTANCE);
        insert(el);
    }

    /**
     * The label sits at 0.1 of the edge when n is the source node, and at 0.9 for any other n,
     * including null or a node that is not an endpoint.
     */
    public void addLabel(String s, TopologyNode n) {
        EdgeLabel el = new EdgeLabel(s);
        double d = 0.1;
        if(getSourceNode() != n) {
            d = 0.9;
        }
        el.setDistanceFromSource(d);
        el.setPainter(DefaultEdgeLabelPainter.INSTANCE);
        insert(el);
    }

    /**
     * A null or empty s removes every label; otherwise only labels whose text equals s are
     * removed. A missing label list is a no-op.
     */
    public void removeLabel(String s) {
        OwnedList lbls = labels();
        if(lbls == null) return;
        Iterator itr = lbls.iterator();
        EdgeLabel l;
        while(itr.hasNext()) {
            l = (EdgeLabel) itr.next();
            if( (s == null || s.equals("")) || (s.equals(l.getText())) ) {
                remove(l);
            }
        }
    }

    public void clearLabels() {
        OwnedList lbls = labels();
        if(lbls == null) return;
        Iterator itr = lbls.iterator();
        while(itr.hasNext()) {
            remove((EdgeLabel) itr.next());
        }
    }

    /**
     * The collapsed link is dimmed only when every member link is dimmed, and undimming any member
     * undims it at once. This link's own flag is set first, so if it is among the members it
     * already counts. The collapsed link's field is written directly rather than through
     * setDimmed, so nothing recurses. Example: members A and B; dimming A finds B undimmed and
     * returns; dimming B finds all dimmed and dims the collapsed link.
     */
    public void setDimmed(boolean dimmed) {
        _dimmed = dimmed;
        if(isDummyLink()) return;
        TopologyGraph g = (TopologyGraph)getOwner();
        if(g == null) return;

        TopologyLink l = g.getCollapsedLink((TopologyNode)getSourceNode(),
                                            (TopologyNode)getTargetNode());
        if(l != null) {
           if(!dimmed) {
                l._dimmed = dimmed;
            } else {
                ArrayList list = g.getLinks((TopologyNode)getSourceNode(),
                                            (TopologyNode)getTargetNode());
                TopologyLink tl = null;
                if(list != null) {
                    for(int i = 0; i < list.size(); i++) {
                        tl = (TopologyLink) list.get(i);
                        if(!tl._dimmed) {
                            return;
                        }
                    }
                }
                l._dimmed = dimmed;
            }
       }
    }

    /**
     * Skips a missing endpoint instead of failing.
     */
    public void dimNodes(boolean dim) {
        if(getSourceNode() != null)  ((TopologyNode) getSourceNode()).setDimmed(dim);
        if(getTargetNode() != null)  ((TopologyNode) getTargetNode()).setDimmed(dim);
    }

    public boolean isHighlighted() {
        return _highlight;
    }

    /**
     * The collapsed link is highlighted as soon as any member is highlighted, and it is cleared
     * only once no member is still highlighted. The call on the collapsed link stops at its
     * isDummyLink check, so the recursion goes one level deep.
     */
    public void setHighlighted(boolean highlight) {
        _highlight = highlight;
        if(isDummyLink()) return;
        TopologyGraph g = (TopologyGraph)getOwner();
        if(g == null) return;

        TopologyLink cl = g.getCollapsedLink((TopologyNode)getSourceNode(),
                                             (TopologyNode)getTargetNode());
        if(cl == null) return;
        if(highlight == true) {
            cl.setHighlighted(highlight);
       } else {
            ArrayList list = g.getLinks((TopologyNode)getSourceNode(),
                                        (TopologyNode)getTargetNode());
            if(list != null) {
                for(int i = 0; i < list.size(); i++) {
                    TopologyLink l = (TopologyLink) list.get(i);
                    if( l.isHighlighted() ) {
                        return;
                    }
                }
            }
            cl.setHighlighted(highlight);
        }
    }

    public void setHighlightColor(Color color) {
        _highlightColor = color;
    }
    
    public Color getHighlightColor() {
        return _highlightColor;
    }
    
    /**
     * A selected collapsed link, or one with no owner, keeps its own base color. Otherwise the
     * first non-null member decides the color.
     */
    public Color getStrokeColor() {
        // An unselected collapsed link takes the stroke color of the first
        // link it stands for.
        if(isDummyLink() && !isSelected() ) {
            TopologyGraph g = (TopologyGraph)getOwner();
            if(g == null)  {
                return super.getStrokeColor();
            }
            ArrayList list = g.getLinks((TopologyNode)getSourceNode(),
                                        (TopologyNode)getTargetNode());
            TopologyLink tl = null;
            if(list != null) {
                for(int i = 0; i < list.size(); i++) {
                    tl = (TopologyLink) list.get(i);
		    if (tl != null) {
                            return tl.getStrokeColor();
                    }
                } 
            }
        }
        return super.getStrokeColor();
    }

    /**
     * The formatted tooltip is cleared before the text is stored. On a dummy,
     * setFormattedTooltip(null) also nulls _tooltipStr, so reversing these two lines would lose
     * the new tooltip.
     */
    public void setTooltip(String tooltip) {
        setFormattedTooltip(null);
        _tooltipStr = tooltip;
    }

    /**
     * A member of a collapsed group clears the collapsed link's formatted tooltip, which also
     * marks that link's tooltip and status for rebuilding. Failures such as a missing collapsed
     * link are logged and ignored. On a dummy itself, _rebuildDummyStatus is set so the next
     * isPresent recomputes status from its members.
     */
    public void setFormattedTooltip(String tooltip) {
        if(_hasDummy && !_dummy) {
            try {
                ((TopologyGraph)getOwner()).getCollapsedLink(getFromNode(), getToNode()).setFormattedTooltip(null);
            } catch (Exception e) {
                _Logger.trace("logEmptyCatch", e);
}
        }
        if(_dummy) {
            _rebuildDummyStatus = true;
            if(tooltip == null) {
                _tooltipStr = null;
            }
        }
        _formattedTooltip = tooltip;
    }

    public void setFromNode(TopologyNode fromNode) {
        setSourceNode(fromNode);
    }

    public void setToNode(TopologyNode toNode) {
        setTargetNode(toNode);
    }

    /**
     * With either endpoint missing, the model's text is used, or "" when there is no model.
     * Otherwise the tooltip wins over "from <-> to", which affects equals, hashCode and sorting.
     */
    public String toString() {
        if(getSourceNode() == null || getTargetNode() == null) {
            if(getModel() != null) return getModel().toString();
            return "";
        }

        return _tooltipStr == null ? ((getSourceNode()).toString()
                                      + " <-> " + (getTargetNode()).toString())
	    : _tooltipStr;
    }

    // Computes the bounds from the end points and bends, widened to include
    // the label bounds.
    protected void updateBounds2()
    {
        // nHL is 1 when highlighted and 0 otherwise, so the thicker highlight stroke gets 2 extra
        // units before the minimum and 4 after the maximum. Example: source x 10, target x 50,
        // highlighted gives x1 8 and x2 54.
        int nHL = (isHighlighted() ? 1 : 0);

        double x1;
        double x2;
        if(getSourceX() < getTargetX()){
            x1 = getSourceX() - (nHL * 2);
            x2 = getTargetX() + (nHL * 4);
        }else{
            x1 = getTargetX() - (nHL * 2);
            x2 = getSourceX() + (nHL * 4);
        }

        double y1;
        double y2;
        if(getSourceY() < getTargetY()){
            y1 = getSourceY() - (nHL * 2);
            y2 = getTargetY() + (nHL * 4);
        }else{
            y1 = getTargetY() - (nHL * 2);
            y2 = getSourceY() + (nHL * 4);
        }

        // A bend that lies outside the box widens it, with the same highlight margin added.
        Iterator bendIter = bends().iterator();
        do
        {
            if(!bendIter.hasNext())
                break;
            Bend bend = (Bend)bendIter.next();
            if(bend.getLeft() < x1)
                x1 = bend.getLeft() - (nHL * 2);
            if(bend.getRight() > x2)
                x2 = bend.getRight() + (nHL * 4);
            if(bend.getBottom() < y1)
                y1 = bend.getBottom() - (nHL * 2);
            if(bend.getTop() > y2)
                y2 = bend.getTop() + (nHL * 4);
        } while(true);

        // Labels widen the box to their own edges with no highlight margin.
        Iterator labelIter = labels().iterator();
        do
        {
            if(!labelIter.hasNext())
                break;
            EdgeLabel label = (EdgeLabel)labelIter.next();
            if(label.getLeft() < x1)
                x1 = label.getLeft();
            if(label.getRight() > x2)
                x2 = label.getRight();
            if(label.getBottom() < y1)
                y1 = label.getBottom();
            if(label.getTop() > y2)
                y2 = label.getTop();
        } while(true);

        setBounds(x1, y1, x2, y2);
    }

    public boolean isVisible() {
        // Dimmed links are hidden when the applicable dim policy is 2.
        if(!super.isVisible()) return false;

        // The policy is chosen by the from node, or the to node when there is no from node.
        // Group-filter nodes follow the group policy, and all other nodes follow the global one.
        TopologyNode node = getFromNode();
        if(node == null) node = getToNode();

        if(node != null  && node.isGroupFilter()) {
            if(TopologyNode._GlobalGroupDimPolicy == 2) {
                // Under policy 2 a dimmed ordinary link is hidden. A dummy link is hidden only
                // when it has no owner, whatever its dim flag.
                if(isDimmed() && !isDummyLink()) return false;
                else if (isDummyLink()) {
                    TopologyGraph g = (TopologyGraph)getOwner();
                    if(g == null) return false;
                }
            }
        } else {
            if(TopologyNode._GlobalDimPolicy == 2) {
		if(isDimmed() && !isDummyLink()) return false;
        else if (isDummyLink()) {
			TopologyGraph g = (TopologyGraph)getOwner();
			if(g == null) return false;
		}
            }
        }
        return true;
    }

    // Returns the visibility set on the link itself, ignoring the dim policy.
    public boolean isSetVisible() {
        return(super.isVisible());
    }

    /**
     * The static palettes are built only by the first link created and are shared by every link
     * after that. Entries 0 to 2 get no arrow, with width 1 for normal links and width 2 for
     * highlighted links.
     */
    protected void init(TopologyNode fromNode, TopologyNode toNode) {
        if(_linkPalette == null) {
            _linkPalette = new EdgePalette();
            _hlLinkPalette = new EdgePalette();
            for(int i = 0; i <= 2; i++) {
                _linkPalette.setArrowType(i, 0);
                _linkPalette.setStrokeWidth(i, 1);

                _hlLinkPalette.setArrowType(i, 0);
                _hlLinkPalette.setStrokeWidth(i, 2);
	}
        }
        setEdgePalette(_linkPalette);
    }

    /**
     * Two distinct live links are equal when their toString text matches. So two parallel links
     * between the same nodes with no tooltips compare equal, and a destroyed link equals no other
     * link.
     */
    public boolean equals(Object obj){
        if(obj == this) return true;

        if(obj instanceof TopologyLink) {
            TopologyLink link = (TopologyLink) obj;
            if(_destroyed || link._destroyed) return false;
            if(obj == null || toString() == null) return false;
            return toString().equals(((TopologyLink)obj).toString());
        }

        return false;
    }

    /**
     * Hashes the same toString text that equals compares, so equal links hash alike.
     */
    public int hashCode() {
        String s = toString();
        return s == null ? 0 : s.hashCode();
    }

    /**
     * The collapsed link becomes selected when any member is selected. It is deselected only when
     * no member remains selected, and the call on it stops at its dummy check.
     */
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        if(isDummyLink()) return;
        TopologyGraph g = (TopologyGraph)getOwner();
        if(g == null) return;

        TopologyLink cl = g.getCollapsedLink((TopologyNode)getSourceNode(),
                                             (TopologyNode)getTargetNode());
        if(cl == null) return;
        if(selected == true) {
            cl.setSelected(selected);
        } else {
            int i, listSize;
            ArrayList list = g.getLinks((TopologyNode)getSourceNode(),
                                        (TopologyNode)getTargetNode());
            if(list != null) {
                listSize = list.size();
                for(i = 0; i < listSize; i++) {
                    TopologyLink l = (TopologyLink) list.get(i);
                    if( l.isSelected() ) {
                        return;
                    }
                }
            }
            cl.setSelected(selected);
        }
    }

    private boolean _majorFault = false;
    private boolean _minorFault = false;
    private boolean _isDashed = false;
    private boolean _isDotDotDashed = false;
    private boolean _isDotted = false;

    /**
     * Both branches store the same thing: an absent link has a major fault. On a dummy, a later
     * isPresent with the rebuild flag set overwrites this value.
     */
    public void setPresent(boolean isPresent) {
        if (_hasDummy && !_dummy) {
            try {
                _majorFault = !isPresent;
            } catch(Exception ex) {
                System.err.println("...." + ex.getMessage());
            }
        } else {
            _majorFault = !isPresent;
        }
    }

    /**
     * A dummy with the rebuild flag recomputes its status once from its members. The flag and both
     * faults are reset before the loop, so an exception leaves the link with no fault. all stays
     * true only when no member is present, and one turns false when a member is absent or a
     * present member has a minor fault. Example: one member up and one down gives all false and
     * one false, so a minor fault. An empty or missing member list leaves all true, so a major
     * fault.
     */
    public boolean isPresent() {
        if(_dummy && _rebuildDummyStatus) {
            try {
                boolean all = true;
                boolean one = true;

                _majorFault = false;
                _minorFault = false;
                _rebuildDummyStatus = false;

                TopologyLink l;
                ArrayList list = ((TopologyGraph)getOwner()).getLinks(getFromNode(), getToNode());
                if(list != null && list.size() > 0) {
                    for(int i = 0; i < list.size(); i++) {
                        l = (TopologyLink)list.get(i);
                        if(!l.isPresent()) {
                            one = false;
                        } else {
                            if(l.hasMinorFault()) {
                                one = false;
                            }
                            all = false;
                        }
                    }
                }

                if(all) {
                    _majorFault = true;
                } else if(!one) {
                    _minorFault = true;
                }
            } catch(Exception ex) {
                _Logger.trace("logEmptyCatch", ex);
            }
        }

        return !_majorFault;
    }

    public void setMajorFault(boolean f) {
        _majorFault = f;
    }

    /**
     * Goes through isPresent, so on a dummy it can trigger the status rebuild.
     */
    public boolean hasMajorFault() {
        return !isPresent();
    }

    public void setMinorFault(boolean f) {
        _minorFault = f;
    }

    public boolean hasMinorFault() {
        return _minorFault;
    }

    public static boolean showMinorFaultOnLinks() {
        return _showMinorAlarmsOnLinks;
    }

    public void setDashed(boolean isDashed) {
        _isDashed = isDashed;
    }

    public boolean isDashed() {
        return _isDashed;
    }

    public void setDotDotDashed(boolean isDotDotDashed) {
        _isDotDotDashed = isDotDotDashed;
    }

    public boolean isDotDotDashed() {
        return _isDotDotDashed;
    }

    /**
     * An ordinary link always reports false here. A dummy reports true only when every member
     * does, true for an empty list, and false when it has no owner or no member list.
     */
    public boolean isDotDashed() {
        if(isDummyLink()) {
            TopologyGraph g = (TopologyGraph)getOwner();
            if(g == null) return false;

            ArrayList list = g.getLinks((TopologyNode)getSourceNode(),
                                        (TopologyNode)getTargetNode());
            TopologyLink tl = null;
            if(list != null) {
                for(int i = 0; i < list.size(); i++) {
                    tl = (TopologyLink) list.get(i);
                    if(!tl.isDotDashed()) {
                        return false;
                    }
                }
                return true;
            }
        }

        return false;
    }


    public void setDotted(boolean isDotted) {
        _isDotted = isDotted;
    }

    /**
     * A dummy reports true only when every member is dotted, and true for an empty list. An
     * ordinary link, or a dummy with no member list, returns its own flag.
     */
    public boolean isDotted() {
        if(isDummyLink()) {
            TopologyGraph g = (TopologyGraph)getOwner();
            if(g == null) return false;
            
            ArrayList list = g.getLinks((TopologyNode)getSourceNode(),
                                        (TopologyNode)getTargetNode());
            TopologyLink tl = null;
            if(list != null) {
                for(int i = 0; i < list.size(); i++) {
                    tl = (TopologyLink) list.get(i);
                    if(!tl.isDotted()) {
                        return false;
                    }
                }
                return true;
            }
        }
        return _isDotted;
    }


    /**
     * _hasDummy stays true once set, even if dummy is later cleared.
     */
    void setDummyLink(boolean dummy) {
        _dummy = dummy;
        if(_dummy) _hasDummy = true;
    }

    public boolean isDummyLink() {
        return _dummy;
    }
    public boolean hasDummyLink() {
        return _hasDummy;
    }

    /////////////////////////////////////////////////////////////////////
    //
    // TopologyComponentIf
    //
    /////////////////////////////////////////////////////////////////////

    private Object _model = null;

    private boolean _dummy = false;
    /**
     * Package-visible. Together with !_dummy it marks a member link of a collapsed group in
     * setPresent and setFormattedTooltip.
     */
    boolean _hasDummy = false;

    public final void setModel(Object model) {
        _model = model;
    }

    public final Object getModel() {
        return _model;
    }

    public void statusChanged(Object object, int newStatus) {
    }

    /**
     * Replaces every label with one centered label holding the new name.
     */
    public void nameChanged(Object object, String newName) {
        clearLabels();
        addLabel(newName);
    }

    /**
     * Writes the fields directly instead of calling setFormattedTooltip, so a collapsed link is
     * not told to rebuild.
     */
    public void tooltipChanged(Object object, String newTooltip) {
        _tooltipStr = newTooltip;
        _formattedTooltip = null;
    }

    /* Compare the two arguments for order. Returns a negative integer, zero, or a positive integer as the first argument is less than, equal to, or greater than the second. */

    public int compare(Object l1, Object l2) {
        // Nulls sort first. A non-null argument that is not a TopologyLink throws
        // ClassCastException.
        if(l1 == l2) return 0;
        if(l1 == null) return -1;
        if(l2 == null) return 1;
        return ((TopologyLink)l1).compareTo((TopologyLink)l2);
    }

    // Comparable interface

    /* Compares this object with the specified object for order. Returns a negative integer, zero, or a positive integer as this object is less than, equal to, or greater than the specified object. */

    public int compareTo(Object l) {
        // Orders links by their toString text, and a null argument sorts before this link.
        if(l == this) return 0;
        if(l == null) return 1;

        String s1 = toString(), s2 = ((TopologyLink)l).toString();
        if(s1 == null) return 0;
        if(s1 == null) return -1;
        if(s2 == null) return 1;
        return s1.compareTo(s2);
    }

    public boolean isDestroyed(){
        return _destroyed;
    }
    ///===============================================
    // Secured-link rendering hooks; subclasses may override these defaults.
    //================================================
    public boolean showSecuredOnLinks() {
        return true;
    }

    public boolean isSecured() {
        return false;
    }

    public boolean isSecuredEncrypted() {
        return false;
    }

    ///===============================================

    private String _tooltipStr = null;
    private String _formattedTooltip = null;

    private boolean _highlight = false;
    private boolean _dimmed = false;
    /**
     * Starts true, so the first isPresent call on a dummy computes its status from its members.
     */
    boolean _rebuildDummyStatus = true;
    private EdgePalette _thisLinkPalette = null;
    private JPopupMenu _popup = null;
    private boolean _destroyed = false;
    /**
     * Per-link default highlight color, changed through setHighlightColor.
     */
    private Color _highlightColor = Color.yellow;

    static Color _MinorFaultColor = new Color(0xff, 0x99, 0x33);

    static EdgePalette _linkPalette = null;
    static EdgePalette _hlLinkPalette = null;
    static EdgePalette _dimLinkPalette = null;

    /**
     * Public and static, so every link logs through the same logger.
     */
    public static Logger _Logger = Logger.getLogger(TopologyLink.class);

    static {
        // Runs once at class load and changes the shared label palette, so edge labels are drawn
        // without fill or border.
        EdgeLabelPalette.INSTANCE.setFilled(false);
        EdgeLabelPalette.INSTANCE.setStroked(false);
        EdgeLabelPalette.INSTANCE.setInsets(0, 1, 0, 1);
    }
}
