// Stand-in for the JSR 48 WBEM API class javax.cim.CIMDateTimeAbsolute, which no registry here serves: only the members this program calls.
package javax.cim;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * A point in time in the CIM form yyyymmddhhmmss.mmmmmmsutc: s is '+' or '-' and utc the offset
 * from UTC in minutes. A field of all '*' is not significant.
 */
public class CIMDateTimeAbsolute extends CIMDateTime {
    private static final long serialVersionUID = 1L;
    private final String dateTime;

    /** The current time in the default time zone. */
    public CIMDateTimeAbsolute() {
        long now = System.currentTimeMillis();
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        int offset = TimeZone.getDefault().getOffset(now) / 60000;
        dateTime = df.format(new Date(now)) + String.format(".%06d", (now % 1000) * 1000)
            + (offset < 0 ? '-' : '+') + String.format("%03d", Math.abs(offset));
    }

    /** Parses a 25-character CIM absolute datetime string. */
    public CIMDateTimeAbsolute(String pDateTime) {
        if (pDateTime == null || pDateTime.length() != 25 || pDateTime.charAt(14) != '.'
            || (pDateTime.charAt(21) != '+' && pDateTime.charAt(21) != '-')) {
            throw new IllegalArgumentException("Invalid CIM datetime: " + pDateTime);
        }
        checkField(pDateTime, 0, 4, 0, 9999);
        checkField(pDateTime, 4, 6, 1, 12);
        checkField(pDateTime, 6, 8, 1, 31);
        checkField(pDateTime, 8, 10, 0, 23);
        checkField(pDateTime, 10, 12, 0, 59);
        checkField(pDateTime, 12, 14, 0, 60);
        checkField(pDateTime, 15, 21, 0, 999999);
        checkField(pDateTime, 22, 25, 0, 999);
        dateTime = pDateTime;
    }

    /** The characters from pFrom to pTo must be all '*', or digits giving a number from pMin to pMax. */
    private static void checkField(String s, int pFrom, int pTo, int pMin, int pMax) {
        String field = s.substring(pFrom, pTo);
        if (field.matches("\\*+")) {
            return;
        }
        if (!field.matches("[0-9]+") || Integer.parseInt(field) < pMin || Integer.parseInt(field) > pMax) {
            throw new IllegalArgumentException("Invalid CIM datetime: " + s);
        }
    }

    public String getDateTimeString() {
        return dateTime;
    }
}
