// Stand-in for the JSR 48 WBEM API class javax.cim.CIMDataType, which no registry here serves: only the members this program calls.
package javax.cim;

import java.io.Serializable;

/** The type of a CIM value: a scalar or array of an intrinsic type, or a reference to a class. */
public class CIMDataType implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final int UINT8 = 1;
    public static final int SINT8 = 2;
    public static final int UINT16 = 3;
    public static final int SINT16 = 4;
    public static final int UINT32 = 5;
    public static final int SINT32 = 6;
    public static final int UINT64 = 7;
    public static final int SINT64 = 8;
    public static final int STRING = 9;
    public static final int BOOLEAN = 10;
    public static final int REAL32 = 11;
    public static final int REAL64 = 12;
    public static final int DATETIME = 13;
    public static final int REFERENCE = 14;
    public static final int OBJECT = 15;

    private static final String[] NAMES = { "null", "uint8", "sint8", "uint16", "sint16", "uint32",
        "sint32", "uint64", "sint64", "string", "boolean", "real32", "real64", "datetime", "ref", "object" };

    public static final CIMDataType UINT8_T = new CIMDataType(UINT8, false);
    public static final CIMDataType SINT8_T = new CIMDataType(SINT8, false);
    public static final CIMDataType UINT16_T = new CIMDataType(UINT16, false);
    public static final CIMDataType SINT16_T = new CIMDataType(SINT16, false);
    public static final CIMDataType UINT32_T = new CIMDataType(UINT32, false);
    public static final CIMDataType SINT32_T = new CIMDataType(SINT32, false);
    public static final CIMDataType UINT64_T = new CIMDataType(UINT64, false);
    public static final CIMDataType SINT64_T = new CIMDataType(SINT64, false);
    public static final CIMDataType STRING_T = new CIMDataType(STRING, false);
    public static final CIMDataType BOOLEAN_T = new CIMDataType(BOOLEAN, false);
    public static final CIMDataType REAL32_T = new CIMDataType(REAL32, false);
    public static final CIMDataType REAL64_T = new CIMDataType(REAL64, false);
    public static final CIMDataType DATETIME_T = new CIMDataType(DATETIME, false);
    public static final CIMDataType OBJECT_T = new CIMDataType(OBJECT, false);

    public static final CIMDataType UINT8_ARRAY_T = new CIMDataType(UINT8, true);
    public static final CIMDataType UINT16_ARRAY_T = new CIMDataType(UINT16, true);
    public static final CIMDataType SINT16_ARRAY_T = new CIMDataType(SINT16, true);
    public static final CIMDataType UINT32_ARRAY_T = new CIMDataType(UINT32, true);
    public static final CIMDataType UINT64_ARRAY_T = new CIMDataType(UINT64, true);
    public static final CIMDataType STRING_ARRAY_T = new CIMDataType(STRING, true);
    public static final CIMDataType BOOLEAN_ARRAY_T = new CIMDataType(BOOLEAN, true);
    public static final CIMDataType REAL32_ARRAY_T = new CIMDataType(REAL32, true);
    public static final CIMDataType DATETIME_ARRAY_T = new CIMDataType(DATETIME, true);

    private final int type;
    private final boolean array;
    private final String refClassName;

    private CIMDataType(int pType, boolean pArray) {
        type = pType;
        array = pArray;
        refClassName = null;
    }

    /** A reference to an instance of the named class. */
    public CIMDataType(String pRefClassName) {
        type = REFERENCE;
        array = false;
        refClassName = pRefClassName;
    }

    /** An array of references to instances of the named class; pSize 0 for an array of no fixed size. */
    public CIMDataType(String pRefClassName, int pSize) {
        // pSize is ignored in this stub, so every reference array here has no fixed size; the JSR
        // 48 class keeps pSize as the array's size.
        type = REFERENCE;
        array = true;
        refClassName = pRefClassName;
    }

    public int getType() { return type; }

    public boolean isArray() { return array; }

    public boolean equals(Object o) {
        if (!(o instanceof CIMDataType)) {
            return false;
        }
        CIMDataType t = (CIMDataType) o;
        return t.type == type && t.array == array
            && (refClassName == null ? t.refClassName == null : refClassName.equalsIgnoreCase(t.refClassName));
    }

    public int hashCode() {
        return type * 31 + (array ? 1 : 0) + (refClassName == null ? 0 : refClassName.toLowerCase().hashCode());
    }

    public String toString() {
        String s = type == REFERENCE ? refClassName + " REF" : NAMES[type];
        return array ? s + "[]" : s;
    }
}
