package com.cisco.nm.esper.model.io;

import com.cisco.nm.esper.shape.Bounds;
import com.cisco.nm.xml.beans.ObjectEncoder;
import com.cisco.nm.xml.beans.XMLEncoder;

import java.io.IOException;

public class BoundsEncoder extends ObjectEncoder.Default
{
    /**
     * The Singleton instance of this Encoder
     */
    public static final ObjectEncoder INSTANCE = new BoundsEncoder();
    /**
     * The class is cached on first use; concurrent first calls only load the same class again.
     */
    static Class boundsClass;

    /**
     * Protected Constructor, singleton pattern
     */
    protected BoundsEncoder(){}

    /**
     * Gets the class this encoder encodes
     * @return the java class of objects this ObjectEncoder encodes
     */
    public Class getObjectClass()
    {
        return boundsClass == null ? (boundsClass = loadClass("com.cisco.nm.esper.shape.Bounds"))
                                   : boundsClass;
    }

    /**
     * Encodes the starting state of an object
     * @param obj the object whose class extends that returned by {@link #getObjectClass}
     * @param out the {@link XMLEncoder} using this ObjectEncoder
     * @return true if this ObjectEncoder wants the XMLEncoder to encode the state of the object
     */
    public boolean encodeStart(Object obj, XMLEncoder out) throws IOException
    {
        super.encodeStart(obj, out);

        Bounds bounds = (Bounds) obj;

        // The order is left, bottom, right, top, and the reading side must use the same order.
        out.encodeDouble( bounds.getLeft());
        out.encodeDouble( bounds.getBottom());
        out.encodeDouble( bounds.getRight());
        out.encodeDouble( bounds.getTop());


        // Returning false tells the XMLEncoder the state is already written and must not be
        // encoded again.
        return false;
    }

    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // ClassNotFoundException becomes NoClassDefFoundError, an Error that callers need not
            // declare or catch.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
