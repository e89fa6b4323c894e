/*
 * Base for object painters. Each instance takes an identifier from IDManager when it is built and
 * uses that identifier as its hash code. Untyped Object-based getBounds and paint calls are routed
 * to abstract BaseObject-based methods that subclasses implement.
 */
package com.cisco.nm.esper.model.ui;

import com.cisco.nm.esper.lib.IDManager;
import com.cisco.nm.esper.model.BaseObject;
import com.cisco.nm.esper.model.BaseObjectPainter;
import com.cisco.nm.esper.model.Transform;

import java.awt.Graphics;
import java.awt.Rectangle;

public abstract class AbstractObjectPainter implements BaseObjectPainter
{
    /**
     * Replaceable through setObjectID, and hashCode reads it, so it should be settled before the
     * painter is stored in a hash-based collection.
     */
    private int uniqID;

    /**
     * Default constructor
     */
    public AbstractObjectPainter()
    {
        this.uniqID = IDManager.INSTANCE.nextID();
    }

    /**
     * @return the identifier of this painter instance
     */
    public int getObjectID()
    {
        return uniqID;
    }

    protected void setObjectID(int uniqID)
    {
        this.uniqID = uniqID;
    }

    /**
     * equals is not overridden, so equality stays identity-based while hashing uses the
     * identifier.
     */
    public int hashCode()
    {
        return getObjectID();
    }

    public abstract void init(BaseObject object);

    public Rectangle getBounds(Object object, Transform transform)
    {
        // The null destination asks the implementation to allocate a fresh Rectangle.
        return getBounds((BaseObject)object, transform, null);
    }

    public abstract Rectangle getBounds(BaseObject object, Transform transform, Rectangle destination);

    public abstract boolean intersects(BaseObject object, Rectangle intersectBounds, Transform transform);

    public abstract int getHitCode(BaseObject object, int x, int y, Transform transform);

    public Rectangle getBounds(Object object, Transform transform, Rectangle destination)
    {
        return getBounds((BaseObject) object, transform, destination);
    }

    public abstract void paint(BaseObject object, Graphics suggestedGraphics, Transform transform);

    public void paint(Graphics suggestedGraphics, Object object, Transform transform)
    {
        paint((BaseObject)object, suggestedGraphics, transform);
    }
}
