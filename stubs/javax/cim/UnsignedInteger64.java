// Stand-in for the JSR 48 WBEM API class javax.cim.UnsignedInteger64, which no registry here serves: only the members this program calls.
package javax.cim;

import java.math.BigInteger;

/** An unsigned 64-bit CIM value, 0 to 2^64-1. */
public class UnsignedInteger64 extends Number {
    private static final long serialVersionUID = 1L;
    private static final BigInteger MAX_VALUE = BigInteger.ONE.shiftLeft(64).subtract(BigInteger.ONE);
    private final BigInteger value;

    public UnsignedInteger64(BigInteger pValue) {
        if (pValue == null || pValue.signum() < 0 || pValue.compareTo(MAX_VALUE) > 0) {
            throw new NumberFormatException("uint64 out of range: " + pValue);
        }
        value = pValue;
    }

    public UnsignedInteger64(String pValue) {
        this(new BigInteger(pValue.trim()));
    }

    public int intValue() { return value.intValue(); }
    public long longValue() { return value.longValue(); }
    public float floatValue() { return value.floatValue(); }
    public double doubleValue() { return value.doubleValue(); }

    public boolean equals(Object o) { return o instanceof UnsignedInteger64 && ((UnsignedInteger64) o).value.equals(value); }
    public int hashCode() { return value.hashCode(); }
    public String toString() { return value.toString(); }
}
