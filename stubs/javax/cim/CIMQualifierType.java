// Stand-in for the JSR 48 WBEM API class javax.cim.CIMQualifierType, which no registry here serves: only the members this program calls.
package javax.cim;

import java.io.Serializable;

/** A CIM qualifier declaration, as a CIM server returns it. */
public class CIMQualifierType implements Serializable {
    private static final long serialVersionUID = 1L;
}
