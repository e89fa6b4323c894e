// Stand-in for the JSR 48 WBEM API class javax.cim.CIMArgument, which no registry here serves: only the members this program calls.
package javax.cim;

import java.io.Serializable;

/** A named, typed parameter value of a CIM method call. */
public class CIMArgument<E> implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String name;
    private final CIMDataType dataType;
    private final E value;

    public CIMArgument(String pName, CIMDataType pType, E pValue) {
        name = pName;
        dataType = pType;
        value = pValue;
    }

    public String getName() { return name; }

    public CIMDataType getDataType() { return dataType; }

    public E getValue() { return value; }

    public String toString() {
        return dataType + " " + name + " = " + CIMProperty.valueString(value);
    }
}
