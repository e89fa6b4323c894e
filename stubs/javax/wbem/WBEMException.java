// Stand-in for the JSR 48 WBEM API class javax.wbem.WBEMException, which no registry here serves: only the members this program calls.
package javax.wbem;

import javax.cim.CIMInstance;

/** A failed WBEM operation, with its CIM status code (the DMTF CIM_ERR_* numbers). */
public class WBEMException extends Exception {
    private static final long serialVersionUID = 1L;

    public static final int CIM_ERR_FAILED = 1;
    public static final int CIM_ERR_ACCESS_DENIED = 2;
    public static final int CIM_ERR_INVALID_NAMESPACE = 3;
    public static final int CIM_ERR_INVALID_PARAMETER = 4;
    public static final int CIM_ERR_INVALID_CLASS = 5;
    public static final int CIM_ERR_NOT_FOUND = 6;
    public static final int CIM_ERR_NOT_SUPPORTED = 7;

    private static final String[] NAMES = { null, "CIM_ERR_FAILED", "CIM_ERR_ACCESS_DENIED",
        "CIM_ERR_INVALID_NAMESPACE", "CIM_ERR_INVALID_PARAMETER", "CIM_ERR_INVALID_CLASS",
        "CIM_ERR_NOT_FOUND", "CIM_ERR_NOT_SUPPORTED" };

    private final int id;

    public WBEMException(int pId) {
        this(pId, null, null, null);
    }

    public WBEMException(String pMessage) {
        this(CIM_ERR_FAILED, pMessage, null, null);
    }

    public WBEMException(int pId, String pMessage) {
        this(pId, pMessage, null, null);
    }

    /** pErrors, the CIM error instances a server may send, are not kept. */
    public WBEMException(int pId, String pMessage, CIMInstance[] pErrors, Throwable pCause) {
        super(pMessage, pCause);
        id = pId;
    }

    /** The CIM status code. */
    public int getID() {
        return id;
    }

    public String toString() {
        String name = id > 0 && id < NAMES.length ? NAMES[id] : "CIM error " + id;
        return getClass().getName() + ": " + name + (getMessage() == null ? "" : " (" + getMessage() + ")");
    }
}
