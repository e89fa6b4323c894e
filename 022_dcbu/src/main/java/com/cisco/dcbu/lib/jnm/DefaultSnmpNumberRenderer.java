package com.cisco.dcbu.lib.jnm;

import com.cisco.dcbu.lib.snmp.SnmpCounter64;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.ui.table.BorderCellRenderer;

import java.math.BigInteger;
import java.text.DecimalFormat;

/**
 *  Default object value renderer for SNMP integer values.
 *  Uses M,K,G charactes to denote 10^6, 10^3, or 10^9 values.
 */
public class DefaultSnmpNumberRenderer
    extends BorderCellRenderer
{
    public DefaultSnmpNumberRenderer()
    {

        // Numbers are right aligned so digits line up in a column.
        setHorizontalAlignment(RIGHT);
    }

    private static final DecimalFormat NUM_FORMAT = new DecimalFormat("0.000");

    /** Format of formatLong for whole numbers, e.g. 1234567 gives "1M". */
    public static final DecimalFormat NUM_FORMAT_0_PREC = new DecimalFormat("0");

    public static String formatLong(long l)
    {
        return formatLong(l, NUM_FORMAT);
    }

    /**
     * @param noPrecision true to show the number without decimals, e.g. "1M" for 1234567
     */
    public static String formatLong(long l, boolean noPrecision)
    {
        return noPrecision ? formatLongNoPrec(l) : formatLong(l);
    }

    public static String formatLongNoPrec(long l)
    {
        return formatLong(l, NUM_FORMAT_0_PREC);
    }

    /**
     * Same as formatLong, with the number before the suffix written in the given format.
     */
    public static String formatLong(long l, DecimalFormat numFormat)
    {
        // Values that are not a positive signed long below Long.MAX_VALUE
        // are treated as unsigned 64-bit values.
        if (l > 0 && l < Long.MAX_VALUE) {
            double d = 0;
            String suffix = null;
            // 1234567 gives "1.235M" and 999 stays "999". With the default format a suffix is
            // preceded by three decimals.
            if (l >= 1000000000L) {
                d = l/1E09;
                suffix = "G";
            } else if (l >= 1000000L) {
                d = l/1E06;
                suffix = "M";
            } else if (l >= 1000L) {
                d = l/1000.0;
                suffix = "K";
            }
            if (suffix != null) {
                return numFormat.format(d) + suffix;
            } else {
                return Long.toString(l);
            }
        } else {
            // Zero, negatives and Long.MAX_VALUE land here. The 64 bits are read as unsigned, byte
            // 0 most significant as BigInteger expects. -1 becomes 18446744073709551615 and prints
            // as "18446.744P"; 0 prints as "0".
            byte[] bytes = new byte[8];
            for (int i = 0; i < 8; i++) {
                bytes[i] = (byte)((l >> (7-i)*8) & 0xff);
            }            
            return formatBigInt(new BigInteger(1,bytes));
        }
    }

    /*
    Formats a BigInteger using K, M, G, T or P suffixes.
    */
            
       public static String formatBigInt(BigInteger l)
       {
           // Picks the largest of P, T, G, M or K not above the value. Below 1000 the digits print
           // unchanged.
           BigInteger c[] = new BigInteger[2];
           String format = null;
           double divisor=0;
          if(l.compareTo(BigInteger.valueOf(1000000000000000L))>=0){
           c=l.divideAndRemainder(BigInteger.valueOf(1000000000000000L));
               format="P";
               divisor=1000000000000000L;
          }else{
           if(l.compareTo(BigInteger.valueOf(1000000000000L))>=0){
               c=l.divideAndRemainder(BigInteger.valueOf(1000000000000L));
               format="T";
              divisor=1000000000000L;
          }else{
               if(l.compareTo(BigInteger.valueOf(1000000000L))>=0){
                   c=l.divideAndRemainder(BigInteger.valueOf(1000000000L));
                   format="G";
                   divisor=1000000000L;
               }else{
                   if(l.compareTo(BigInteger.valueOf(1000000L))>=0){
                       c=l.divideAndRemainder(BigInteger.valueOf(1000000L));
                       format="M";
                       divisor=1000000L;
                   }else{
                       if(l.compareTo(BigInteger.valueOf(1000L))>=0){
                           c=l.divideAndRemainder(BigInteger.valueOf(1000L));
                           format="K";
                           divisor=1000L;
                       }//end K
                   }//end M
           }//end G
               }//end T
       }//end P

           //create a double
           //if it the case that a format string was assigned, then perform the following
               if(format!=null){
               // Quotient and remainder are converted separately, so the whole value never passes
               // through one double. 2500000 gives 2 + 500000/1000000, printed "2.500M".
               double number=(double)c[0].longValue()+c[1].doubleValue()/divisor;
               DecimalFormat numFormat=new DecimalFormat("0.000");
               return numFormat.format(number)+format;

           }else{
               return l.toString();//end format string is null block
           }//end else format string is null block

           }

    /**
     * Same scale as formatLong but only up to G. Without a suffix the value is cut, not rounded,
     * to three decimals, so 12.34567 gives 12.345. Negative values never get a suffix.
     */
    public static String formatFloat(double l)
    {
        double d = 0;
        String suffix = null;
        if (l >= 1000000000) {
            d = l/(1000000000) ;
            suffix = "G";
        } else if (l >= 1000000) {
            d = l/(1000000) ;
            suffix = "M";
        } else if (l >= 1000) {
            d = l/(1000);
            suffix = "K";
        }
        if (suffix != null) {
            return NUM_FORMAT.format(d) + suffix;
        } else {
            return Double.toString((int)(l*1000)/1000.0);
        }
    }

    protected void setValue(Object value)
    {
        // A null value shows as an empty cell.
        if (value == null ){
            setText("");
        } else if (value instanceof SnmpUnsignedInt) {
            setText(formatLong(((SnmpUnsignedInt)value).getValue()));
        } else if (value instanceof SnmpInt) {
            setText(formatLong(((SnmpInt)value).getValue()));
        } else if (value instanceof SnmpCounter64) {
            setText(formatBigInt(((SnmpCounter64)value).getBigValue()));
        } else if (value instanceof Number) {
            setText(formatLong(((Number)value).longValue()));
        }
    }
}
