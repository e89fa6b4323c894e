// Stand-in for the JSR 48 WBEM API class javax.cim.CIMInstance, which no registry here serves: only the members this program calls.
package javax.cim;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** An instance of a CIM class: its object path and its property values. */
public class CIMInstance implements Serializable {
    private static final long serialVersionUID = 1L;
    private final CIMObjectPath objectPath;
    private final CIMProperty<?>[] properties;

    public CIMInstance(CIMObjectPath pPath, CIMProperty<?>[] pProperties) {
        objectPath = pPath;
        properties = pProperties == null ? new CIMProperty<?>[0] : pProperties.clone();
    }

    public CIMObjectPath getObjectPath() { return objectPath; }

    public String getClassName() {
        return objectPath == null ? null : objectPath.getObjectName();
    }

    public CIMProperty<?>[] getProperties() { return properties.clone(); }

    /** The property of that name, compared without case, or null. */
    public CIMProperty<?> getProperty(String pName) {
        for (CIMProperty<?> p : properties) {
            if (p != null && p.getName().equalsIgnoreCase(pName)) {
                return p;
            }
        }
        return null;
    }

    /** The property at that position. */
    public CIMProperty<?> getProperty(int pIndex) {
        return properties[pIndex];
    }

    public int getPropertyCount() { return properties.length; }

    /**
     * A copy holding only the properties named in pPropertyList (all when it is null), without the
     * propagated ones when pLocalOnly, and without their origin class unless pIncludeClassOrigin.
     */
    public CIMInstance filterProperties(boolean pLocalOnly, boolean pIncludeClassOrigin, String[] pPropertyList) {
        List<CIMProperty<?>> out = new ArrayList<CIMProperty<?>>();
        for (CIMProperty<?> p : properties) {
            if (p == null || (pLocalOnly && p.isPropagated()) || !listed(p.getName(), pPropertyList)) {
                continue;
            }
            out.add(pIncludeClassOrigin || p.getOriginClass() == null ? p : withoutOrigin(p));
        }
        return new CIMInstance(objectPath, out.toArray(new CIMProperty<?>[0]));
    }

    private static boolean listed(String pName, String[] pPropertyList) {
        if (pPropertyList == null) {
            return true;
        }
        for (String n : pPropertyList) {
            if (pName.equalsIgnoreCase(n)) {
                return true;
            }
        }
        return false;
    }

    private static <E> CIMProperty<E> withoutOrigin(CIMProperty<E> p) {
        return new CIMProperty<E>(p.getName(), p.getDataType(), p.getValue(), p.isKey(), p.isPropagated(), null);
    }

    /** The value of the named property, or null when it is absent. */
    public Object getPropertyValue(String pName) {
        CIMProperty<?> p = getProperty(pName);
        return p == null ? null : p.getValue();
    }

    /** A copy in which each given property replaces the one of the same name, or is added. */
    public CIMInstance deriveInstance(CIMProperty<?>[] pProperties) {
        List<CIMProperty<?>> out = new ArrayList<CIMProperty<?>>(Arrays.asList(properties));
        if (pProperties != null) {
            for (CIMProperty<?> p : pProperties) {
                if (p == null) {
                    continue;
                }
                int i = 0;
                while (i < out.size() && (out.get(i) == null || !out.get(i).getName().equalsIgnoreCase(p.getName()))) {
                    i++;
                }
                if (i < out.size()) {
                    out.set(i, p);
                } else {
                    out.add(p);
                }
            }
        }
        return new CIMInstance(objectPath, out.toArray(new CIMProperty<?>[0]));
    }

    /** A copy with the same properties under another object path. */
    public CIMInstance deriveInstance(CIMObjectPath pPath) {
        return new CIMInstance(pPath, properties);
    }

    public boolean equals(Object o) {
        if (!(o instanceof CIMInstance)) {
            return false;
        }
        CIMInstance i = (CIMInstance) o;
        return (objectPath == null ? i.objectPath == null : objectPath.equals(i.objectPath))
            && Arrays.equals(properties, i.properties);
    }

    public int hashCode() {
        return (objectPath == null ? 0 : objectPath.hashCode()) * 31 + Arrays.hashCode(properties);
    }

    /** MOF-like text: instance of Class { properties }. */
    public String toString() {
        StringBuilder sb = new StringBuilder("instance of ").append(getClassName()).append(" {\n");
        for (CIMProperty<?> p : properties) {
            sb.append("  ").append(p).append('\n');
        }
        return sb.append("};").toString();
    }
}
