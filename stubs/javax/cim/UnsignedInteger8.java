// Stand-in for the JSR 48 WBEM API class javax.cim.UnsignedInteger8, which no registry here serves: only the members this program calls.
package javax.cim;

/** An unsigned 8-bit CIM value, 0 to 255. */
public class UnsignedInteger8 extends Number {
    private static final long serialVersionUID = 1L;
    private static final short MIN_VALUE = 0;
    private static final short MAX_VALUE = 255;
    private final short value;

    public UnsignedInteger8(short pValue) {
        if (pValue < MIN_VALUE || pValue > MAX_VALUE) {
            throw new NumberFormatException("uint8 out of range: " + pValue);
        }
        value = pValue;
    }

    public UnsignedInteger8(String pValue) {
        this(parse(pValue));
    }

    private static short parse(String s) {
        int v = Integer.parseInt(s.trim());
        if (v < MIN_VALUE || v > MAX_VALUE) {
            throw new NumberFormatException("uint8 out of range: " + s);
        }
        return (short) v;
    }

    public int intValue() { return value; }
    public long longValue() { return value; }
    public float floatValue() { return value; }
    public double doubleValue() { return value; }

    public boolean equals(Object o) { return o instanceof UnsignedInteger8 && ((UnsignedInteger8) o).value == value; }
    public int hashCode() { return value; }
    public String toString() { return Short.toString(value); }
}
