// Stand-in for the JSR 48 WBEM API class javax.cim.UnsignedInteger32, which no registry here serves: only the members this program calls.
package javax.cim;

/** An unsigned 32-bit CIM value, 0 to 4294967295. */
public class UnsignedInteger32 extends Number {
    private static final long serialVersionUID = 1L;
    private static final long MIN_VALUE = 0L;
    private static final long MAX_VALUE = 0xFFFFFFFFL;
    private final long value;

    public UnsignedInteger32(long pValue) {
        if (pValue < MIN_VALUE || pValue > MAX_VALUE) {
            throw new NumberFormatException("uint32 out of range: " + pValue);
        }
        value = pValue;
    }

    public UnsignedInteger32(String pValue) {
        this(Long.parseLong(pValue.trim()));
    }

    public int intValue() { return (int) value; }
    public long longValue() { return value; }
    public float floatValue() { return value; }
    public double doubleValue() { return value; }

    public boolean equals(Object o) { return o instanceof UnsignedInteger32 && ((UnsignedInteger32) o).value == value; }
    public int hashCode() { return Long.hashCode(value); }
    public String toString() { return Long.toString(value); }
}
