package com.cisco.dcbu.smis.provider.helper;

import java.util.Calendar;

import javax.cim.CIMDateTime;
import javax.cim.CIMDateTimeAbsolute;

public class MappingUtil {
	
	/** 
	 * Prepare the wwn to EP format ':' separated
	 */
	public static String fmWwnFormat( String wwn ) {
		// A null wwn returns an empty string. An empty wwn throws StringIndexOutOfBoundsException,
		// because the do-while reads charAt(0) before any length check.
		StringBuffer sb = new StringBuffer();
		if( wwn!=null ) {
			int i=0; // reset char array index
			int sz = wwn.length(); // loop until end of the wwn 'String'
			wwn = wwn.toLowerCase(); // EP format
			do {
				sb.append( wwn.charAt(i) );
				// Stopping right after the last character keeps a trailing ':' off, so "ABCD"
				// becomes "ab:cd", not "ab:cd:".
				if( ++i==sz ) break;
				// i has just been incremented, so a colon follows every second character:
				// "2100000dec" becomes "21:00:00:0d:ec".
				if( i%2==0 ) sb.append( ':' ); // Every two hex characters
			} while(true);
		}
		return sb.toString();
	}
	
	/**
	 * Prepare the wwn to SMI-S format char and no ':' separated
	 */
	public static String smisWwnFormat( String wwn ) {
		StringBuffer sb = new StringBuffer();
		if( wwn!=null ) {
			int sz = wwn.length(); // loop until end of the wwn 'String'
			// Upper-casing first and then dropping every ':' means "21:00:0d" becomes "21000D". A
			// null wwn returns an empty string.
			wwn = wwn.toUpperCase(); // SMIS format default is upper
			for( int i=0; i < sz; ++i ) {
				char c = wwn.charAt(i);
				if( c==':' ) continue; // strip off ':'
				sb.append( c );
			}
		}
		return sb.toString();
	}
	/**
	 * Convert int array to an Integer array
	 * @param in int array
	 * @return Integer array, or null if in is null
	 */
	public Integer [] intArrayToIntegerArray( int[] in) {
		if ( in == null )
			return null;
		Integer[] out = new Integer[in.length];
		for ( int i = 0; i < in.length; i++) {
			out[i] = new Integer(in[i]);
		}
		return out;
	}
	
	/**
	 * Convert one int to an Integer array
	 */
	public Integer[] intToIntegerArray( int in) {
		Integer[] out = new Integer[1];
		
		out[0] = new Integer(in);
		
		return out;
	}
	
	/**
	 * Convert a int to string array
	 */
	public  String[] intToStringArray(int in)
	{
		String[] out = new String[1];
		
		out[0] = Integer.toString(in);
		
		return out;
	}
	
	/**
	 * Returns a one element array holding zero as an upper case hex string
	 */
	public  String[] hexToStringArray()
	{
		String[] out = new String[1];
		
		int in = 0;
		out[0] = Integer.toHexString(in).toUpperCase();
		
		return out;
	}
	
	/**
	 * Convert a int array to string array
	 */
	public  String[] intArrayToStringArray(int[] in)
	{
		// in must not be null; unlike the other array converters this one does not check for it.
		String[] out = new String[in.length];
		
		for (int i = 0; i < in.length; i++)
		{
			out[i] = Integer.toString(in[i]);
		}
		
		return out;
	}
	
	/**
	 * Convert long array to an Long array
	 */
	public Long [] longArrayToLongArray( long[] in) {
		if ( in == null )
			return null;
		Long[] out = new Long[in.length];
		for ( int i = 0; i < in.length; i++) {
			out[i] = new Long(in[i]);
		}
		return out;
	}
	
	/**
	 * Convert one long to an Long array
	 */
	public Long[] longToLongArray( long in) {
		Long[] out = new Long[1];
		
		out[0] = new Long(in);
		
		return out;
	}
	/**
	 * Convert a Int to String
	 */
	public String intToString( int in)
	{
		String out = Integer.toString(in);
		
		return out;
	}
	/**
	 * Convert a String to String array
	 */
	public String[] stringToStringarray( String in)
	{
		if(in == null)
			return null;
		String[] out = new String[1];
		
		out[0] = new String(in);
		
		return out;
	}
	/* keeps only the last 23 characters of the value */
    public String stripLableOfWwn(String w){
        // w must not be null. Twenty-three is the length of eight bytes in the colon form that
        // toHexString and fmWwnFormat produce: 16 hex digits plus 7 colons.
        int len = w.length();
        if(len > 23){
            return w.substring(len-23, len);
        }
        return w;
    }
  //converts a "date-time" string with '/' and ':' separators to CIMDateTimeAbsolute format
    public CIMDateTime stringToDateTime(String in){
        CIMDateTimeAbsolute date_time = null;
        try{
            String datatime_separator = "-";
            String date_separator     = "/";
            String time_separator    = ":";
            String padded_zeros      = ".000000";

            // Expects "date-time" with the date fields already in year/month/day order. Only the
            // first two '-' parts are used. A missing part throws, and the catch turns that into a
            // null result.
            String[] datendtime =  in.split(datatime_separator);
            String[] date       =  datendtime[0].split(date_separator);
            String[] time       =  datendtime[1].split(time_separator);

                        StringBuilder outstring = new StringBuilder();
            //appending date
                        for(String o : date){
                                    // Fields are joined as given, with no padding:
                                    // "2010/05/12-13:45:30" gives "20100512134530" before the
                                    // fraction and offset are added.
                                    outstring.append(o);
            }
            //appending time
                        for(String o : time){
                                    outstring.append(o);
            }
            //appending zeros
                        outstring.append(padded_zeros);
            //calculating the client Timezone offset in minutes
                        java.util.Calendar clientCalender = java.util.Calendar.getInstance();
            // This uses the JVM's current zone and DST state, not the parsed date's. For example,
            // -18000000 + 3600000 ms divided by 60000 gives -240.
            int timezoneOffset = (clientCalender.get(java.util.Calendar.ZONE_OFFSET)
                                                      + clientCalender.get(java.util.Calendar.DST_OFFSET))/60000;
            if(timezoneOffset < 0){
                                            // The sign is written explicitly and the minutes are
                                            // zero-padded to three digits.
                                            outstring.append(String.format("-%03d", -timezoneOffset));
            }else{
                                            outstring.append(String.format("+%03d", timezoneOffset));
            }

                        // Any malformed input throws in here and is swallowed, so callers must
                        // handle a null result.
                        date_time = new CIMDateTimeAbsolute(outstring.toString());

        }
        catch(Exception e){
                   //if exception occurs,  null value is returned
        }
        return date_time;
    }
    
    public String toHexString(byte[] inputByte) {
        
        char[] HEX_DIGIT = {'0','1','2','3', '4', '5', '6', '7',
                 '8','9','a','b','c','d','e','f'};
        
        // A null or empty array returns null, not an empty string.
        if((inputByte != null) && (inputByte.length != 0)) {
            // The capacity of three characters per byte covers two digits plus a separator.
            StringBuffer outputstr = new StringBuffer(inputByte.length*3);
            
            int n;
            for (int i = 0; i < inputByte.length; i++) {
                // Masking with 0xFF stops sign extension, so the byte -1 prints as "ff" rather
                // than indexing out of range.
                n = (0x000000FF & inputByte[i]);
                outputstr.append(HEX_DIGIT[(0x0F & (n >> 4))]);
                outputstr.append(HEX_DIGIT[(0x0F & n)]);
                if (i+1 < inputByte.length)
                    outputstr.append(':');
            }
            
            return outputstr.toString();
        }        
        
        return null;
    }
    
    public byte[] fromHexString(String hexStr, boolean hasColon)
       throws NumberFormatException {
        
        // hexStr must not be null; a null here throws NullPointerException outside the try.
        hexStr = hexStr.toLowerCase();
        int len = hexStr.length();
        // The colon form "0a:ff" has length 5, so 5/3+1 gives 2 bytes. The plain form "0aff" gives
        // 4/2 = 2 bytes.
        byte [] bytes = new byte[hasColon ? (len/3)+1 : len/2];
        int sPos = 0;
        int bPos = 0;
        
        try {
            while (sPos < len) {
                char c1 = hexStr.charAt(sPos);
                // On an odd-length tail this read throws StringIndexOutOfBoundsException, which
                // the catch reports as NumberFormatException.
                char c2 = hexStr.charAt(sPos+1);
                
                if (hasColon && (c1 == ':' ||
                                 c2 == ':'))
                    throw new NumberFormatException("bad Hex format");
                
                int v1 = Character.digit(c1, 16);
                int v2 = Character.digit(c2, 16);
                
                if (v1 < 0 || v2 < 0) throw new NumberFormatException("bad Hex format");
                int v3 = v1*16 + v2;
                
                bytes[bPos] = (byte)v3;
                
                sPos += (hasColon) ? 3 : 2;
                bPos++;
                
            }
        }
        catch(Exception ex) {
            // Every failure inside the loop, including an array overflow, leaves as the same
            // NumberFormatException.
            throw new NumberFormatException("bad Hex format");
        }
        
        
        // Rejects input that fills fewer bytes than allocated. For example, "0a:ff:" allocates 3
        // bytes but only fills 2.
        if (bPos < bytes.length)throw new NumberFormatException("bad Hex format");
        
        return bytes;
    }

}
