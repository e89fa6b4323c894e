// Stand-in for the JSR 48 WBEM API class javax.cim.CIMDateTimeInterval, which no registry here serves: only the members this program calls.
package javax.cim;

/** A length of time in the CIM form ddddddddhhmmss.mmmmmm:000. */
public class CIMDateTimeInterval extends CIMDateTime {
    private static final long serialVersionUID = 1L;
    private final String dateTime;

    /** An interval of the given number of milliseconds. */
    public CIMDateTimeInterval(long pMillis) {
        if (pMillis < 0) {
            throw new IllegalArgumentException("Negative interval: " + pMillis);
        }
        long s = pMillis / 1000;
        dateTime = String.format("%08d%02d%02d%02d.%06d:000", s / 86400, (s / 3600) % 24,
            (s / 60) % 60, s % 60, (pMillis % 1000) * 1000);
    }

    /** Parses a 25-character CIM interval string. */
    public CIMDateTimeInterval(String pInterval) {
        if (pInterval == null || !pInterval.matches("[0-9]{8}([01][0-9]|2[0-3])[0-5][0-9][0-5][0-9]\\.[0-9]{6}:000")) {
            throw new IllegalArgumentException("Invalid CIM interval: " + pInterval);
        }
        dateTime = pInterval;
    }

    public String getDateTimeString() {
        return dateTime;
    }
}
