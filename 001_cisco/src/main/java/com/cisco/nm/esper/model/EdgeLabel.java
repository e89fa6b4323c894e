/*
 * Places a text label along an edge's path. The label's center is the point at a fractional
 * distance along the polyline, which runs from the source through each bend to the target, plus an
 * x/y offset. Moving the label by its center works the other way: it projects onto the nearest
 * path point to recover the fraction and the offsets. Colors, font, insets and stroke come from a
 * label palette, or from a shared default when none is set. Geometry setters fire changing/changed
 * events and, when owned, pass the owning edge the contact sides taken before the move.
 */
package com.cisco.nm.esper.model;

import com.cisco.nm.EsperStrings;
import com.cisco.nm.esper.model.event.ObjectChangeManager;
import com.cisco.nm.esper.model.palette.EdgeLabelPalette;
import com.cisco.nm.esper.model.palette.LabelPalette;
import com.cisco.nm.esper.model.palette.Palette;
import com.cisco.nm.esper.shape.FixedPoint2D;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class EdgeLabel extends TextDecoration {

    /**
     * Fraction of the owner edge's path length, measured from its source; 0.5 starts the label at
     * the midpoint. The setter does not clamp it, but the attachment code treats values at or
     * below 0 as the source and at or above 1 as the target, and moveTo stores only values in
     * 0..1.
     */
    private double dist = 0.5;
    /**
     * Offsets of the label center from its attachment point on the path, so center = attachment +
     * offset.
     */
    private double xOff;
    private double yOff;
    private Edge owner;
    private LabelPalette palette;

    /**
     * Shared by every EdgeLabel; per-instance entries live in the same map under keys prefixed
     * with the instance hash code. The map is created on the first non-null put.
     */
    private static Map resources; // Lazy initialization

    public EdgeLabel() {
        this(null);
    }

    public EdgeLabel(String text) {
        super(text);
        // A label that the superclass left with zero width and height gets a default 40 by 20
        // size.
        if((getWidth() == 0) && (getHeight() == 0)) {
            resize(40, 20);
        }
    }

    public static Object getClassResource(String key) {
        return resources == null ? null : resources.get(key);
    }

    /**
     * Putting null removes the key instead of storing it and returns the previous value, or null
     * if the map does not exist yet. Any other value creates the map if needed and returns the
     * value it replaced.
     */
    public static Object putClassResource(String key, Object value) {
        if(value == null) {
            return resources == null ? null : resources.remove(key);
        }
        if(resources == null) {
            resources = new HashMap(17, 0.85f);
        }
        return resources.put(key, value);
    }

    public static boolean hasClassResource(String key) {
        return resources != null && resources.containsKey(key);
    }

    /**
     * Looks up the instance entry first, keyed as hashCode() followed by key (hash 12345 with key
     * "font" gives "12345font"), and falls back to the class-wide entry under the plain key.
     */
    public Object getResource(String key) {
        String instanceKey = hashCode() + key;
        if(hasClassResource(instanceKey)) {
            return getClassResource(instanceKey);
        }
        return getClassResource(key);
    }

    /**
     * Always writes the instance entry, never the class-wide one; passing null removes only this
     * label's override.
     */
    public Object putResource(String key, Object value) {
        return putClassResource(hashCode() + key, value);
    }

    /**
     * True if either the class-wide entry or this label's own entry exists.
     */
    public boolean hasResource(String key) {
        return hasClassResource(key) || hasClassResource(hashCode() + key);
    }

    public Edge getOwner() {
        return owner;
    }

    public BaseObject getContainer() {
        return getOwner();
    }

    protected void setOwner(Edge owner) {
        // Events fire only when the owner actually changes.
        if(this.owner != owner) {
            firePropertyChanging("owner");
            this.owner = owner;
            firePropertyChanged("owner");
        }
    }

    public GraphMember.Type getType() {
        return GraphMember.EDGE_LABEL;
    }

    public final int getClassCode() {
        return 64;
    }

    /**
     * With no palette set, falls back to the shared EdgeLabelPalette.INSTANCE; isPaletteSet tells
     * the two cases apart, and passing null to setLabelPalette returns the label to the default.
     */
    public LabelPalette getLabelPalette() {
        return palette == null ? EdgeLabelPalette.INSTANCE : palette;
    }

    public void setLabelPalette(LabelPalette p) {
        firePropertyChanging("palette");
        palette = p;
        // Re-initialises the painter with the new palette already in place, before the changed
        // event fires.
        getPainter().init(this);
        firePropertyChanged("palette");
    }

    public boolean isPaletteSet() {
        return palette != null;
    }

    public Palette getPalette() {
        return getLabelPalette();
    }

    /**
     * Accepts only LabelPalette instances; any other Palette raises ClassCastException.
     */
    public void setPalette(Palette p) {
        setLabelPalette((LabelPalette) p);
    }

    /**
     * Dragging takes precedence over selection; fill and text colors have no ghosted variant.
     */
    public Color getStrokeColor() {
        if(isDragged()) {
            return getLabelPalette().getGhostedStrokeColor();
        }
        if(isSelected()) {
            return getLabelPalette().getSelectedStrokeColor();
        }
        return getLabelPalette().getPlainStrokeColor();
    }

    public Color getFillColor() {
        if(isSelected()) {
            return getLabelPalette().getSelectedFillColor();
        }
        return getLabelPalette().getPlainFillColor();
    }

    public Color getTextColor() {
        if(isSelected()) {
            return getLabelPalette().getSelectedTextColor();
        }
        return getLabelPalette().getPlainTextColor();
    }

    public Font getFont() {
        return getLabelPalette().getFont();
    }

    public Insets getInsets() {
        return getLabelPalette().getInsets();
    }

    public int getTextAlignment() {
        return getLabelPalette().getTextAlignment();
    }

    public boolean isStroked() {
        return getLabelPalette().isStroked();
    }

    public boolean isFilled() {
        return getLabelPalette().isFilled();
    }

    public int getStrokeWidth() {
        return getLabelPalette().getStrokeWidth();
    }

    /**
     * Owner and owned flag must be set before correctBounds, because an unowned label's attachment
     * point is 0,0; only then is the edge told about the new child bounds.
     */
    protected void onInsert(Edge edge) {
        setOwner(edge);
        setOwned(true);
        correctBounds();
        edge.onChildBoundsGained(this);
    }

    protected void onRemove(Edge edge) {
        // Reverse order of onInsert: the edge is notified while the label is still owned.
        edge.onChildBoundsLost(this);
        setOwned(false);
        setOwner(null);
    }

    public ObjectChangeManager getObjectChangeManager() {
        // An unowned label has no change manager and returns null.
        return isOwned() ? getOwner().getObjectChangeManager() : null;
    }

    public double getDistanceFromSource() {
        return dist;
    }

    public double getOffsetX() {
        return xOff;
    }

    public double getOffsetY() {
        return yOff;
    }

    /**
     * Walks the path (source, bends in order, target), subtracting segment lengths from dist times
     * owner.length() until the remainder is used up, then interpolates inside that segment; an
     * unowned label attaches at 0. Example: source (0,0), one bend (30,0), target (30,40), dist
     * 0.5 and a length() of 70 give a remainder of 35; the first segment takes 30, leaving 5 on
     * the 40-long final segment, so f = 0.125 and y = 5.
     */
    public double getAttachmentY() {
        double y;
        if(isOwned()) {
            Edge owner = getOwner();
            if(getDistanceFromSource() <= 0) {
                y = owner.getSourceY();
            } else if(getDistanceFromSource() >= 1) {
                y = owner.getTargetY();
            } else {
                double left = owner.length() * getDistanceFromSource();
                double x1 = owner.getSourceX();
                double y1 = owner.getSourceY();
                double x2 = x1;
                double y2 = y1;
                double seglen = 0;
                // The update step subtracts each segment after it is measured. The loop therefore
                // stops either with left at or below zero inside the segment ending at (x2,y2), or
                // with left still positive when the bends run out.
                for(Iterator i = owner.bends().iterator(); i.hasNext() && left > 0; left -= seglen) {
                    x1 = x2;
                    y1 = y2;
                    Bend b = (Bend) i.next();
                    x2 = b.getCenterX();
                    y2 = b.getCenterY();
                    seglen = Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
                }
                // Adds the last segment back, so left becomes the distance from (x1,y1) into that
                // segment.
                if(left <= 0) {
                    left += seglen;
                } else {
                    // Bends are exhausted: the remainder lies on the final segment, which runs
                    // from the last bend (or the source if there are none) to the target.
                    x1 = x2;
                    y1 = y2;
                    x2 = owner.getTargetX();
                    y2 = owner.getTargetY();
                    seglen = Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
                }
                // A zero-length segment yields its start point; f is clamped so the result stays
                // within the segment.
                double f = seglen > 0 ? left / seglen : 0;
                return f <= 0 ? y1 : f >= 1 ? y2 : y1 + f * (y2 - y1);
            }
        } else {
            y = 0;
        }
        return y;
    }

    /**
     * Same path walk as getAttachmentY, returning the x coordinate; in the example there, x = 30.
     */
    public double getAttachmentX() {
        double x;
        if(isOwned()) {
            Edge owner = getOwner();
            if(getDistanceFromSource() <= 0) {
                x = owner.getSourceX();
            } else if(getDistanceFromSource() >= 1) {
                x = owner.getTargetX();
            } else {
                double left = owner.length() * getDistanceFromSource();
                double x1 = owner.getSourceX();
                double y1 = owner.getSourceY();
                double x2 = x1;
                double y2 = y1;
                double seglen = 0;
                for(Iterator i = owner.bends().iterator(); i.hasNext() && left > 0; left -= seglen) {
                    x1 = x2;
                    y1 = y2;
                    Bend b = (Bend) i.next();
                    x2 = b.getCenterX();
                    y2 = b.getCenterY();
                    seglen = Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
                }
                if(left <= 0) {
                    left += seglen;
                } else {
                    x1 = x2;
                    y1 = y2;
                    x2 = owner.getTargetX();
                    y2 = owner.getTargetY();
                    seglen = Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
                }
                double f = seglen > 0 ? left / seglen : 0;
                return f <= 0 ? x1 : f >= 1 ? x2 : x1 + f * (x2 - x1);
            }
        } else {
            x = 0;
        }
        return x;
    }

    public void setDistanceFromSource(double s) {
        // The new value is stored as given, without clamping; an owned label then moves to its new
        // attachment point plus its offsets.
        if(s != dist) {
            firePropertyChanging("distanceFromSource");
            dist = s;
            if(isOwned()) {
                double x = getAttachmentX() + getOffsetX();
                double y = getAttachmentY() + getOffsetY();
                if(x != getCenterX() ||
                   y != getCenterY()) {
                    // Contact sides are read before the move, so the owner receives the sides the
                    // label touched at its old position.
                    int contactSides = getOwner().getContactSides(this);
                    placeAt(x, y);
                    getOwner().onChildBoundsAltered(contactSides, this);
                }
            }
            firePropertyChanged("distanceFromSource");
        }
    }

    public void setOffsetX(double x) {
        double delta = x - xOff;
        if(delta != 0) {
            firePropertyChanging("offsetX");
            xOff = x;
            if(isOwned()) {
                // Same before-and-after owner notification as setDistanceFromSource.
                int contactSides = getOwner().getContactSides(this);
                // Moving by the delta keeps center = attachment + offset without recomputing the
                // attachment point.
                translate(delta, 0);
                getOwner().onChildBoundsAltered(contactSides, this);
            }
            firePropertyChanged("offsetX");
        }
    }

    public void setOffsetY(double y) {
        double delta = y - yOff;
        if(delta != 0) {
            firePropertyChanging("offsetY");
            yOff = y;
            if(isOwned()) {
                int contactSides = getOwner().getContactSides(this);
                translate(0, delta);
                getOwner().onChildBoundsAltered(contactSides, this);
            }
            firePropertyChanged("offsetY");
        }
    }

    public void setSize(double width, double height) {
        if(width != getWidth() ||
           height != getHeight()) {
            firePropertyChanging("bounds");

            // Following code resizes the label to the given size.
            if(!isOwned()) {
                resize(width, height);
            } else {
                // Only an owned label reports the resize to its edge, with contact sides read
                // before the resize.
                int contactSides = getOwner().getContactSides(this);
                resize(width, height);
                getOwner().onChildBoundsAltered(contactSides, this);
            }

            firePropertyChanged("bounds");
        }
    }

    public void setCenter(FixedPoint2D point) {
        // A null point raises NullPointerException.
        setCenter(point.getX(), point.getY());
    }

    public void setCenter(double centerX, double centerY) {
        // An owned label goes through moveTo, which also rewrites dist and the offsets, but only
        // the "bounds" events fire here.
        if(centerX != getCenterX() ||
           centerY != getCenterY()) {
            firePropertyChanging("bounds");

            // Following code moves the label to the new center
            if(!isOwned()) {
                moveTo(centerX, centerY);
            } else {
                int contactSides = getOwner().getContactSides(this);
                moveTo(centerX, centerY);
                getOwner().onChildBoundsAltered(contactSides, this);
            }

            firePropertyChanged("bounds");
        }
    }

    /**
     * Places the center; for an owned label it then re-derives dist and the offsets from the
     * nearest path point. It fires no events itself, since setCenter wraps it in them.
     */
    protected void moveTo(double centerX, double centerY) {
        if(centerX != getCenterX() ||
           centerY != getCenterY()) {
            placeAt(centerX, centerY);
            if(isOwned()) {
                // Find the point on the edge path nearest to the new center and
                // derive the relative distance and offsets from it.
                Edge owner = getOwner();
                // Each segment, from the source through the bends to the target, is visited once;
                // total holds the path length before the current segment.
                double x2 = owner.getSourceX();
                double y2 = owner.getSourceY();
                double minDistance = Double.POSITIVE_INFINITY;
                double nearestX = x2;
                double nearestY = y2;
                double total = 0;
                double distance = 0;
                Iterator i = owner.bends().iterator();
                boolean more = true;
                while(more) {
                    double x1 = x2;
                    double y1 = y2;
                    if(i.hasNext()) {
                        Bend b = (Bend) i.next();
                        x2 = b.getCenterX();
                        y2 = b.getCenterY();
                    } else {
                        x2 = owner.getTargetX();
                        y2 = owner.getTargetY();
                        more = false;
                    }
                    double dx = x2 - x1;
                    double dy = y2 - y1;
                    double lenSq = dx * dx + dy * dy;
                    // Projection parameter of the center onto the segment: the dot product over
                    // the squared length, clamped to 0..1, with a zero-length segment using its
                    // start. Example: segment (0,0)-(100,0) and center (25,10) give f = 0.25,
                    // nearest point (25,0), distance 10 and path distance 25.
                    double f = lenSq == 0 ? 0 : ((centerX - x1) * dx + (centerY - y1) * dy) / lenSq;

                    double px, py;
                    if(f <= 0) {
                        f = 0;
                        px = x1;
                        py = y1;
                    } else if(f >= 1) {
                        f = 1;
                        px = x2;
                        py = y2;
                    } else {
                        px = x1 + f * dx;
                        py = y1 + f * dy;
                    }
                    double seglen = Math.sqrt(lenSq);

                    double d = Math.sqrt((centerX - px) * (centerX - px) + (centerY - py) * (centerY - py));
                    // The strict comparison keeps the earlier segment when two segments are
                    // equally close.
                    if(d < minDistance) {
                        minDistance = d;
                        nearestX = px;
                        nearestY = py;
                        distance = total + f * seglen;
                    }

                    total += seglen;
                }
                // Path distance over total length, capped at 1; a zero-length path stays at 0,
                // which also avoids dividing by zero. In the example, 25 / 100 gives 0.25 and
                // offsets (0,10).
                dist = distance <= 0 ? 0 : Math.min(1, distance / total);
                xOff = centerX - nearestX;
                yOff = centerY - nearestY;
            }
        }
    }

    public void updateBounds() {
    }

    protected boolean correctBounds() {
        // Puts the center back at attachment plus offset and reports whether it moved; it fires no
        // events and does not notify the owner.
        double x = getAttachmentX() + getOffsetX();
        double y = getAttachmentY() + getOffsetY();
        if(x != getCenterX() || y != getCenterY()) {
            placeAt(x, y);
            return true;
        }
        return false;
    }

    public Object clone() {
        EdgeLabel l = (EdgeLabel) super.clone();
        // The copy's owner field is cleared, so it does not point at this label's edge.
        l.owner = null;
        return l;
    }

    public String toString() {
        // A label without text shows a fixed prefix followed by its hash code.
        return getText() != null ? getText() : EsperStrings.string(54) + hashCode();
    }

    public void setLabelPainter(BaseObjectPainter i) {
        setPainter(i);
    }
}
