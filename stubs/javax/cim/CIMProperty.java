// Stand-in for the JSR 48 WBEM API class javax.cim.CIMProperty, which no registry here serves: only the members this program calls.
package javax.cim;

import java.io.Serializable;
import java.util.Arrays;

/** A named, typed CIM property value, possibly a key, with the class it was declared in. */
public class CIMProperty<E> implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String name;
    private final CIMDataType dataType;
    private final E value;
    private final boolean key;
    private final boolean propagated;
    private final String originClass;

    public CIMProperty(String pName, CIMDataType pType, E pValue) {
        this(pName, pType, pValue, false, false, null);
    }

    public CIMProperty(String pName, CIMDataType pType, E pValue, boolean pKey,
        boolean pPropagated, String pOriginClass) {
        if (pName == null) {
            throw new IllegalArgumentException("A property needs a name");
        }
        name = pName;
        dataType = pType;
        value = pValue;
        key = pKey;
        propagated = pPropagated;
        originClass = pOriginClass;
    }

    public String getName() { return name; }

    public CIMDataType getDataType() { return dataType; }

    public E getValue() { return value; }

    public boolean isKey() { return key; }

    public boolean isPropagated() { return propagated; }

    public String getOriginClass() { return originClass; }

    /** Names compare without case, values by content (arrays element by element). */
    public boolean equals(Object o) {
        if (!(o instanceof CIMProperty)) {
            return false;
        }
        CIMProperty<?> p = (CIMProperty<?>) o;
        return name.equalsIgnoreCase(p.name) && key == p.key
            && (dataType == null ? p.dataType == null : dataType.equals(p.dataType))
            && Arrays.deepEquals(new Object[] { value }, new Object[] { p.value });
    }

    public int hashCode() {
        return name.toLowerCase().hashCode() * 31 + Arrays.deepHashCode(new Object[] { value });
    }

    /** The value as MOF text: strings, datetimes and references quoted, arrays in braces. */
    static String valueString(Object pValue) {
        if (pValue == null) {
            return "NULL";
        }
        if (pValue instanceof Object[]) {
            StringBuilder sb = new StringBuilder("{");
            for (Object o : (Object[]) pValue) {
                sb.append(sb.length() > 1 ? ", " : "").append(valueString(o));
            }
            return sb.append('}').toString();
        }
        if (pValue instanceof String || pValue instanceof CIMDateTime || pValue instanceof CIMObjectPath
            || pValue instanceof Character) {
            return '"' + pValue.toString().replace("\\", "\\\\").replace("\"", "\\\"") + '"';
        }
        if (pValue.getClass().isArray()) {
            return valueString(boxArray(pValue));
        }
        return pValue.toString();
    }

    private static Object[] boxArray(Object pArray) {
        Object[] out = new Object[java.lang.reflect.Array.getLength(pArray)];
        for (int i = 0; i < out.length; i++) {
            out[i] = java.lang.reflect.Array.get(pArray, i);
        }
        return out;
    }

    public String toString() {
        return (key ? "[Key] " : "") + dataType + " " + name + " = " + valueString(value) + ";";
    }
}
