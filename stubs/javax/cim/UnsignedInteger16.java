// Stand-in for the JSR 48 WBEM API class javax.cim.UnsignedInteger16, which no registry here serves: only the members this program calls.
package javax.cim;

/** An unsigned 16-bit CIM value, 0 to 65535. */
public class UnsignedInteger16 extends Number {
    private static final long serialVersionUID = 1L;
    private static final int MIN_VALUE = 0;
    private static final int MAX_VALUE = 65535;
    private final int value;

    public UnsignedInteger16(int pValue) {
        if (pValue < MIN_VALUE || pValue > MAX_VALUE) {
            throw new NumberFormatException("uint16 out of range: " + pValue);
        }
        value = pValue;
    }

    public UnsignedInteger16(String pValue) {
        this(Integer.parseInt(pValue.trim()));
    }

    public int intValue() { return value; }
    public long longValue() { return value; }
    public float floatValue() { return value; }
    public double doubleValue() { return value; }

    public boolean equals(Object o) { return o instanceof UnsignedInteger16 && ((UnsignedInteger16) o).value == value; }
    public int hashCode() { return value; }
    public String toString() { return Integer.toString(value); }
}
