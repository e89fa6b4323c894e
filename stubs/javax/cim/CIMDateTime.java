// Stand-in for the JSR 48 WBEM API class javax.cim.CIMDateTime, which no registry here serves: only the members this program calls.
package javax.cim;

import java.io.Serializable;

/** A CIM datetime value: a point in time or an interval, held in its 25-character CIM form. */
public abstract class CIMDateTime implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Returns the 25-character CIM datetime string. */
    public abstract String getDateTimeString();

    public String toString() {
        return getDateTimeString();
    }

    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass()
            && ((CIMDateTime) o).getDateTimeString().equals(getDateTimeString());
    }

    public int hashCode() {
        return getDateTimeString().hashCode();
    }
}
