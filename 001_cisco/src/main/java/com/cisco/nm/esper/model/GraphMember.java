/*
 * Common contract for items drawn in a graph view: painting and hit testing under a transform,
 * painter and palette, selection/drag/visibility flags, bounds, resources, ownership and text.
 * Type tags each kind of member. The constants here are root types, and a Type can name a parent
 * to form a hierarchy that isInstanceOf walks.
 */
package com.cisco.nm.esper.model;

import com.cisco.nm.EsperStrings;
import com.cisco.nm.esper.model.palette.Palette;
import com.cisco.nm.esper.shape.Bounds;

import java.awt.Graphics;
import java.awt.Rectangle;

public interface GraphMember {
    public static final Type GRAPH = new Type(EsperStrings.string(55));
    public static final Type EDGE  = new Type(EsperStrings.string(53));
    public static final Type NODE  = new Type(EsperStrings.string(56));
    public static final Type BEND  = new Type(EsperStrings.string(51));
    public static final Type EDGE_LABEL = new Type(EsperStrings.string(54));
    public static final Type NODE_LABEL = new Type(EsperStrings.string(57));
    public static final Type CONNECTOR = new Type(EsperStrings.string(52));

    void paint(Graphics g, Transform t);
    boolean intersects(Rectangle r, Transform t);
    Rectangle getPaintBounds(Transform t, Rectangle r);
    int getHitCode(int x, int y, Transform t);

    BaseObjectPainter getPainter();

    void setPainter(BaseObjectPainter i);

    boolean isPainterSet();
    Palette getPalette();
    void setPalette(Palette p);

    boolean isSelected();
    boolean isDragged();
    boolean isVisible();

    void setSelected(boolean s);
    void setDragged(boolean d);
    void setVisible(boolean v);

    double getLeft();
    double getRight();
    double getBottom();
    double getTop();
    double getCenterX();
    double getCenterY();

    Bounds getBounds();
    Bounds getBounds(Bounds result);
    void updateBounds();

    Object getResource(String key);

    boolean isOwned();
    Type getType();
    Object getParent();

    String getText();
    void setText(String text);

    /**
     * Named kind tag with an optional parent chain; toString joins the ancestors with "/", so a
     * type "b" under root "a" prints "a/b".
     */
    static class Type {
        private String desc;
        private Type parent;

        public Type(String desc) {
            // A null descriptor is reported through illegalArgument before any field is set.
            if(desc == null) {
                EsperStrings.illegalArgument(40);
            }
            this.desc = desc;
            parent = null;
        }

        public Type(Type parent, String desc) {
            // The descriptor is checked first, through this(desc), and the parent after it.
            this(desc);
            if(parent == null) {
                EsperStrings.illegalArgument(41);
            }
            this.parent = parent;
        }

        public Type getSuperType() {
            return parent;
        }

        /**
         * Matches by identity against this type and each ancestor, so an equal but separate Type
         * instance does not match, unlike with equals.
         */
        public boolean isInstanceOf(Type type) {
            if(type == null) {
                return false;
            }
            if(type == this) {
                return true;
            }

            for(Type tr = getSuperType(); tr != null; tr = tr.getSuperType()) {
                if(tr == type) {
                    return true;
                }
            }
            return false;
        }

        public String getDescriptor() {
            return desc;
        }

        public String toString() {
            return getSuperType() == null ? desc : new StringBuffer().append(getSuperType().toString()).append("/").
                                                                      append(getDescriptor()).toString();
        }

        /**
         * Structural equality: same descriptor and equal parent chains, compared recursively up to
         * the root.
         */
        public boolean equals(Object o) {
            if(!(o instanceof Type)) {
                return false;
            }
            Type type = (Type) o;
            if(!type.desc.equals(desc)) {
                return false;
            }
            return getSuperType() != null ? (getSuperType().equals(type.getSuperType())) : type.getSuperType() == null;
        }

        public int hashCode() {
            // Hashes the full path string, which agrees with equals because equal types print the
            // same path.
            return toString().hashCode();
        }
    }
}
