/*
 * Writes an object graph as a Java Beans XML archive: the constructor writes the XML declaration
 * and opens the archive element, encodeObject writes each value as nested elements, and close
 * writes the end tag. encodeObject picks the form by type: a null element, a tagged value for
 * Strings, boxed primitives and Classes, an idref for an object that already has an id, an indexed
 * array, the output of a matching ObjectEncoder, or a generic object element with its changed
 * properties. Ids, encoders and indent depth are state shared by every call, so writes must go in
 * document order on one encoder.
 */
package com.cisco.nm.xml.beans;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Writes objects as a Java Beans XML archive, the format that XMLDecoder reads back.
 * Objects of a class for which an ObjectEncoder is added are written by that encoder; the
 * others are written as beans, with the properties that have a getter and a setter and whose
 * value differs from that of a new instance. An object written once is referred to by its id
 * after that.
 */
public class XMLEncoder implements BeanTags {
    /**
     * Every write goes through this UTF-8 writer. The header is written in the constructor and the
     * closing tag only in close, so output is not a complete archive before close.
     */
    private final Writer out;
    /**
     * Searched from index 0, so an encoder placed at the front wins over an older one for the same
     * class.
     */
    private final List encoders = new ArrayList();
    /**
     * Keyed by identity, not equals, so two equal but distinct objects get different ids and are
     * each written in full.
     */
    private final Map ids = new IdentityHashMap();
    /**
     * Next number to hand out for each short class name, so classes with the same short name in
     * different packages share one counter.
     */
    private final Map idCounts = new HashMap();
    /**
     * Number of two-space units written by writeIndent; it is 1 after construction, inside the
     * archive element.
     */
    private int indent = 0;
    private boolean closed = false;

    public XMLEncoder(OutputStream os) {
        try {
            out = new OutputStreamWriter(os, "UTF-8");
            out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
            // The archive element stays open here until close writes its end tag.
            out.write("<" + ARCHIVE + " " + VERSION + "=\"1.0\" " + CLASS + "=\"" + XMLDecoder.class.getName() + "\">\n");
        } catch (IOException e) {
            // Only the message of the IOException is kept; its cause is not passed on.
            throw new IllegalStateException(e.getMessage());
        }
        // Elements written later sit one level inside the archive element.
        indent = 1;
        // add inserts at the front, so of these built-ins Rectangle is searched first, and any
        // encoder a caller adds later is searched before all of them.
        add(new ObjectEncoder.URL());
        add(new ObjectEncoder.Color());
        add(new ObjectEncoder.Point());
        add(new ObjectEncoder.Dimension());
        add(new ObjectEncoder.Font());
        add(new ObjectEncoder.Insets());
        add(new ObjectEncoder.Polygon());
        add(new ObjectEncoder.Rectangle());
    }

    /** Adds an encoder; the encoder added last wins for a class. */
    public void add(ObjectEncoder encoder) {
        if (encoder != null)
            encoders.add(0, encoder);
    }

    public void remove(ObjectEncoder encoder) {
        // Removes the first element equal to the argument; an encoder that was never added leaves
        // the list unchanged.
        encoders.remove(encoder);
    }

    /** The encoder of the class nearest to the object's class, or null. */
    protected ObjectEncoder getEncoder(Class c) {
        // First pass: exact class matches, walking up from the object's class, so the nearest
        // superclass wins. For example, an encoder for Point is used for a Point subclass unless
        // another encoder names that subclass itself.
        for (Class k = c; k != null; k = k.getSuperclass()) {
            for (int i = 0; i < encoders.size(); i++) {
                ObjectEncoder e = (ObjectEncoder)encoders.get(i);
                if (e.getObjectClass() == k)
                    return e;
            }
        }
        // Second pass: any encoder whose class is a supertype or interface of c, taken in list
        // order.
        for (int i = 0; i < encoders.size(); i++) {
            ObjectEncoder e = (ObjectEncoder)encoders.get(i);
            if (e.getObjectClass().isAssignableFrom(c))
                return e;
        }
        return null;
    }

    // ----- output -----

    public void write(String s) throws IOException {
        out.write(s);
    }

    public void writeIndent() throws IOException {
        for (int i = 0; i < indent; i++)
            out.write("  ");
    }

    public void incIndent() {
        indent++;
    }

    public void decIndent() {
        // Clamped at zero, so an extra decIndent cannot make the depth negative.
        if (indent > 0)
            indent--;
    }

    /** Id of the object in this archive; an object gets its id when first asked. */
    public String getID(Object obj) {
        String id = (String)ids.get(obj);
        if (id == null) {
            // Short class name with '$' turned into '_'. For example, a first com.x.Outer$Inner
            // gets "Outer_Inner0" and a second gets "Outer_Inner1".
            String name = obj.getClass().getName();
            name = name.substring(name.lastIndexOf('.') + 1).replace('$', '_');
            Integer n = (Integer)idCounts.get(name);
            int count = n == null ? 0 : n.intValue();
            idCounts.put(name, new Integer(count + 1));
            id = name + count;
            ids.put(obj, id);
        }
        return id;
    }

    static String escape(String s) {
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '&': sb.append("&amp;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&apos;"); break;
            default:
                // Other control characters are written as numeric references, e.g. char 1 becomes
                // "&#1;". Newline, tab and carriage return pass through unchanged.
                if (c < 0x20 && c != '\n' && c != '\t' && c != '\r')
                    sb.append("&#").append((int)c).append(';');
                else
                    sb.append(c);
            }
        }
        return sb.toString();
    }

    private void writeValue(String tag, String value) throws IOException {
        writeIndent();
        // Only the value is escaped; the tag is written as given.
        out.write("<" + tag + ">" + escape(value) + "</" + tag + ">\n");
    }

    public void encodeInt(int value) throws IOException {
        writeValue(INT, Integer.toString(value));
    }

    public void encodeDouble(double value) throws IOException {
        writeValue(DOUBLE, Double.toString(value));
    }

    public void encodeBoolean(boolean value) throws IOException {
        writeValue(BOOLEAN, value ? "true" : "false");
    }

    public void encodeString(String value) throws IOException {
        // A null String is written as the null element, exactly as encodeObject(null) writes it.
        if (value == null)
            encodeObject(null);
        else
            writeValue(STRING, value);
    }

    /** Refers to an object that is already in the archive. */
    public void encodeReference(Object obj) throws IOException {
        writeIndent();
        // For an object not yet written, getID creates a fresh id that no element in the archive
        // defines.
        out.write("<" + OBJECT + " " + IDREF + "=\"" + getID(obj) + "\"/>\n");
    }

    public void encodeObject(Object obj) throws IOException {
        if (obj == null) {
            writeIndent();
            out.write("<" + NULL + "/>\n");
        } else if (obj instanceof String) {
            writeValue(STRING, (String)obj);
        } else if (obj instanceof Integer) {
            writeValue(INT, obj.toString());
        } else if (obj instanceof Double) {
            writeValue(DOUBLE, obj.toString());
        } else if (obj instanceof Boolean) {
            writeValue(BOOLEAN, obj.toString());
        } else if (obj instanceof Long) {
            writeValue(LONG, obj.toString());
        } else if (obj instanceof Float) {
            writeValue(FLOAT, obj.toString());
        } else if (obj instanceof Short) {
            writeValue(SHORT, obj.toString());
        } else if (obj instanceof Byte) {
            writeValue(BYTE, obj.toString());
        } else if (obj instanceof Character) {
            writeValue(CHAR, obj.toString());
        } else if (obj instanceof Class) {
            writeValue(CLASS, ((Class)obj).getName());
        } else if (ids.containsKey(obj)) {
            encodeReference(obj);
        } else if (obj.getClass().isArray()) {
            encodeArray(obj);
        } else {
            ObjectEncoder encoder = getEncoder(obj.getClass());
            if (encoder != null) {
                // The id is assigned before the encoder writes anything. Properties are added only
                // when encodeStart returns true, and encodeEnd is called in both cases.
                getID(obj);
                if (encoder.encodeStart(obj, this))
                    encodeProperties(obj);
                encoder.encodeEnd(obj, this);
            } else {
                writeIndent();
                out.write("<" + OBJECT + " " + ID + "=\"" + getID(obj) + "\" " + CLASS + "=\"" + obj.getClass().getName() + "\">\n");
                incIndent();
                encodeProperties(obj);
                decIndent();
                writeIndent();
                out.write("</" + OBJECT + ">\n");
            }
        }
    }

    private void encodeArray(Object array) throws IOException {
        int n = Array.getLength(array);
        writeIndent();
        // The class attribute holds the component type, not the array class, and length holds the
        // element count.
        out.write("<" + ARRAY + " " + ID + "=\"" + getID(array) + "\" " + CLASS + "=\""
                + array.getClass().getComponentType().getName() + "\" " + LENGTH + "=\"" + n + "\">\n");
        incIndent();
        for (int i = 0; i < n; i++) {
            writeIndent();
            out.write("<" + VOID + " " + INDEX + "=\"" + i + "\">\n");
            incIndent();
            // Each element goes through encodeObject, so null, boxed and shared elements are
            // handled the same way as property values.
            encodeObject(Array.get(array, i));
            decIndent();
            writeIndent();
            out.write("</" + VOID + ">\n");
        }
        decIndent();
        writeIndent();
        out.write("</" + ARRAY + ">\n");
    }

    /** Writes the read-write bean properties whose value differs from that of a new instance. */
    protected void encodeProperties(Object obj) throws IOException {
        Object fresh = null;
        try {
            // Any failure here, such as no public no-arg constructor or an exception in it, leaves
            // fresh null, and then every read-write property is written.
            fresh = obj.getClass().newInstance();
        } catch (Throwable t) {
            fresh = null;
        }
        PropertyDescriptor[] props;
        try {
            BeanInfo info = Introspector.getBeanInfo(obj.getClass());
            props = info.getPropertyDescriptors();
        } catch (Exception e) {
            // If introspection fails, no properties are written and the element stays empty.
            return;
        }
        for (int i = 0; i < props.length; i++) {
            Method getter = props[i].getReadMethod();
            Method setter = props[i].getWriteMethod();
            // A property without both a getter and a setter is skipped.
            if (getter == null || setter == null)
                continue;
            Object value;
            try {
                value = getter.invoke(obj, new Object[0]);
                if (fresh != null) {
                    Object def = getter.invoke(fresh, new Object[0]);
                    // Unchanged values are skipped: the same reference (including null and null)
                    // or equal by equals.
                    if (value == def || (value != null && value.equals(def)))
                        continue;
                }
            } catch (Exception e) {
                // A getter that throws, on obj or on the fresh instance, skips only that property.
                continue;
            }
            writeIndent();
            out.write("<" + VOID + " " + PROPERTY + "=\"" + props[i].getName() + "\">\n");
            incIndent();
            encodeObject(value);
            decIndent();
            writeIndent();
            out.write("</" + VOID + ">\n");
        }
    }

    public void flush() throws IOException {
        out.flush();
    }

    /** Ends the archive and closes the stream. */
    public void close() throws IOException {
        // A second close does nothing, so the end tag is written once.
        if (closed)
            return;
        closed = true;
        out.write("</" + ARCHIVE + ">\n");
        out.close();
    }
}
