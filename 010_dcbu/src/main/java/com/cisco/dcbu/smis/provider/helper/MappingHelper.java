/*
 * Converts Java ints, longs, bytes, strings and booleans into javax.cim unsigned integer and
 * date-time values, and translates numeric or text status, type and mode codes into other numeric
 * codes or display strings. The methods keep no state. Results depend only on their arguments,
 * except that longToCIMDateTimeAbsolute uses the JVM default time zone and getFMValuesFromCopKey
 * reads its delimiter from Config. The scalar converters are building blocks. The numeric array
 * converters apply them element by element and return null for a null array, the single-value
 * Array variants wrap one element, and the status mappers build their results through them.
 * getJobStatustoSMIS produces exactly the codes 3, 4, 7 and 8 that mapJobOperStatus recognises,
 * and fmzonememtypetoSMIS and smiszonememtypetoFM translate the same six zone member codes in
 * opposite directions.
 */
package com.cisco.dcbu.smis.provider.helper;

import com.cisco.dcbu.smis.exception.SMISException;
import com.cisco.dcbu.smis.jaxws.ep.InetAddressType;
import com.cisco.dcbu.smis.provider.common.Config;
import com.cisco.dcbu.smis.provider.common.LogLevel;

import java.math.BigInteger;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.TimeZone;

import javax.cim.CIMDateTimeAbsolute;
import javax.cim.CIMDateTimeInterval;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.cim.UnsignedInteger64;
import javax.cim.UnsignedInteger8;

public class MappingHelper extends MappingUtil {
	static LogLevel _logger = new LogLevel();
	
	/**
	 * Maps a managed flag to a health code: true gives 5 and false gives 10.
	 */
	public int fabricManagedToHealthState(boolean managed) {
		return managed ? 5 : 10;
	}

	/**
	 * Builds the value from the decimal text of the int with no masking, so unlike
	 * intToUnsignedInteger32 a negative input such as -1 is passed on as "-1" and range checking
	 * is left to the UnsignedInteger8 constructor.
	 */
	public UnsignedInteger8 intToUnsignedInteger8(int in) {
		UnsignedInteger8 out = new UnsignedInteger8(Integer.toString(in));
		return out;
	}
	
	/**
	 * Converts element by element with the same unmasked decimal conversion as
	 * intToUnsignedInteger8; a null array yields null and an empty array yields an empty array.
	 */
	public UnsignedInteger8[] intArrayToUnsignedInteger8Array(int in[]) {
		if (in == null) {
			return null;
		}
		UnsignedInteger8[] out = new UnsignedInteger8[in.length];
		for (int i = 0; i < in.length; i++) {
			out[i] = new UnsignedInteger8(Integer.toString(in[i]));
		}
		return out;
	}
	
	/**
	 * Wraps a single converted value in a one-element array for properties typed as arrays.
	 */
	public UnsignedInteger8[] intToUnsignedInteger8Array(int in) {
		UnsignedInteger8[] out = new UnsignedInteger8[1];
		out[0] = new UnsignedInteger8(Integer.toString(in));
		return out;
	}

	/**
	 * Same unmasked decimal conversion as intToUnsignedInteger8, with the range check left to
	 * UnsignedInteger16.
	 */
	public UnsignedInteger16 intToUnsignedInteger16(int in) {
		UnsignedInteger16 out = new UnsignedInteger16(Integer.toString(in));
		return out;
	}

	/**
	 * Reverse of intToUnsignedInteger16; a null argument throws NullPointerException because no
	 * check is made.
	 */
	public int unsignedInteger16ToInt(UnsignedInteger16 in) {
		int out = in.intValue();
		return out;
	}
	
	public UnsignedInteger16[] intArrayToUnsignedInteger16Array(int in[]) {
		if (in == null) {
			return null;
		}
		UnsignedInteger16[] out = new UnsignedInteger16[in.length];
		for (int i = 0; i < in.length; i++) {
			out[i] = new UnsignedInteger16(Integer.toString(in[i]));
		}
		return out;
	}
	
	/**
	 * Boxed variant: each Integer is unboxed for Integer.toString(int), so a null element throws
	 * NullPointerException, while a null array returns null.
	 */
	public UnsignedInteger16[] integerArrayToUnsignedInteger16Array(Integer in[]) {
		if (in == null) {
			return null;
		}
		UnsignedInteger16[] out = new UnsignedInteger16[in.length];
		for (int i = 0; i < in.length; i++) {
			out[i] = new UnsignedInteger16(Integer.toString(in[i]));
		}
		return out;
	}
	
	/**
	 * mapOperationalStatus and mapJobOperStatus build their single-code results through this
	 * wrapper.
	 */
	public UnsignedInteger16[] intToUnsignedInteger16Array(int in) {
		UnsignedInteger16[] out = new UnsignedInteger16[1];
			out[0] = new UnsignedInteger16(Integer.toString(in));
		return out;
	}

	public UnsignedInteger32 intToUnsignedInteger32(int in) {
		// Masks the sign-extended long to its low 32 bits so a negative int is read as unsigned:
		// -1 becomes 4294967295 and Integer.MIN_VALUE becomes 2147483648, always within the
		// UnsignedInteger32 range.
		Long ln = 0xFFFFFFFFL & (long) in;
		UnsignedInteger32 out = new UnsignedInteger32(Long.toString(ln));
		return out;
	}
	
	/**
	 * Applies the same 32-bit mask to each element as intToUnsignedInteger32; a null array yields
	 * null.
	 */
	public UnsignedInteger32[] intArrayToUnsignedInteger32Array(int[] in) {
		if (in == null) {
			return null;
		}
		long ln;
		UnsignedInteger32[] out = new UnsignedInteger32[in.length];
		for (int i = 0; i < in.length; i++) {
			 ln = 0xFFFFFFFFL & (long) in[i];
			out[i] = new UnsignedInteger32(Long.toString(ln));
		}
		return out;
	}
	
	public UnsignedInteger32[] intToUnsignedInteger32Array(int in) {
		UnsignedInteger32[] out = new UnsignedInteger32[1];
		long ln = 0xFFFFFFFFL & (long) in;
		out[0] = new UnsignedInteger32(Long.toString(ln));
		return out;
	}
	
	public UnsignedInteger64[] longArrayToUnsignedInteger64Array(Long in[]) {
		if (in == null) {
			return null;
		}
		UnsignedInteger64[] out = new UnsignedInteger64[in.length];
		for (int i = 0; i < in.length; i++) {
			// Writes the long's eight bytes big-endian and reads them with signum 1, which takes
			// them as an unsigned magnitude: -1L becomes 18446744073709551615 and Long.MIN_VALUE
			// becomes 9223372036854775808. Unboxing a null element throws NullPointerException.
			BigInteger bi = new BigInteger(1, java.nio.ByteBuffer.allocate(8)
					.putLong(in[i]).array());
			out[i] = new UnsignedInteger64(bi.toString());
		}
		return out;
	}

	/**
	 * Same unsigned reinterpretation of all 64 bits as the array form, passing the BigInteger
	 * straight to UnsignedInteger64.
	 */
	public UnsignedInteger64 longToUnsignedInteger64(long in) {
		UnsignedInteger64 out = new UnsignedInteger64(new BigInteger(1,
				java.nio.ByteBuffer.allocate(8).putLong(in).array()));
		return out;
	}
	
	public UnsignedInteger16 shortToUnsignedInteger16(Short in) {
		
	    // A null Short yields null; a negative short is not masked, so its text, such as "-5", is
	    // handed to the UnsignedInteger16 constructor as is.
	    if(in != null)
	       {
	    	UnsignedInteger16 out = new UnsignedInteger16(in.toString());
	        return out;
	       }
	      else
	    	  return null;
	    
	    }	


	/*
	 * Converts a long array to a uInt64 array
	 */
	public UnsignedInteger64[] longArrayToUnsignedInteger64Array(long in[]) {
		// Primitive overload of the Long[] version: the same 8-byte unsigned reinterpretation, but
		// it passes the BigInteger rather than its text and cannot meet a null element.
		if (in == null) {
			return null;
		}
		UnsignedInteger64[] out = new UnsignedInteger64[in.length];
		for (int i = 0; i < in.length; i++) {
			BigInteger bi = new BigInteger(1, java.nio.ByteBuffer.allocate(8)
					.putLong(in[i]).array());
			out[i] = new UnsignedInteger64(bi);
		}
		return out;
	}
	
	/*
	 * Accepts a long value and returns a single-element UnsignedInteger64 array
	 */
	public UnsignedInteger64[] longToUnsignedInteger64Array(long in) {
		// Single-element form of the 8-byte unsigned conversion: 0 stays 0 and -2 becomes
		// 18446744073709551614.
		UnsignedInteger64[] out = new UnsignedInteger64[1];
		out[0] = new UnsignedInteger64(new BigInteger(1, java.nio.ByteBuffer
				.allocate(8).putLong(in).array()));
		return out;
	}

	/**
	 * Takes milliseconds since the epoch and renders them as a CIM datetime string of date, time
	 * and six fraction digits followed by a signed minute offset, using the JVM default time zone
	 * for both the digits and the offset.
	 */
	public CIMDateTimeAbsolute longToCIMDateTimeAbsolute(long in) {
		Long longIn = new Long(in);
		// Milliseconds then three zeros: the six digits after the point are microseconds.
		DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss.SSS'000'");
		Date date = new Date(longIn);
		// getOffset for this instant includes any daylight saving in force then, so the offset
		// agrees with the local time that SimpleDateFormat prints, which also uses the default
		// zone.
		int offset = TimeZone.getDefault().getOffset(longIn);
		// Converts milliseconds to whole minutes: 19800000 becomes 330 and -18000000 becomes -300,
		// and real zone offsets stay within three digits.
		int offsetTime = offset / 1000 / 60;
		// Sign and three offset digits: 330 gives "+330", 60 gives "+060", 0 gives "+000".
		String offsetValue = (offsetTime < 0 ? "-" : "+") + String.format("%03d", Math.abs(offsetTime));
		String str_date = df.format(date);
		str_date = str_date.concat(offsetValue);
		// The date part is 21 characters, so the string is always 25.
		CIMDateTimeAbsolute out = new CIMDateTimeAbsolute(str_date);
		return out;
	}

	public CIMDateTimeInterval longToCIMDateTimeInterval(long in) {
		// The long is handed unchanged to the CIMDateTimeInterval constructor, so its unit is
		// whatever that constructor takes, and no time zone is involved.
		CIMDateTimeInterval out = new CIMDateTimeInterval(in);
		return out;
	}

	/**
	 * Delegates each element to longToCIMDateTimeAbsolute, so every entry carries the default zone
	 * offset for its own instant; null gives null.
	 */
	public CIMDateTimeAbsolute[] longArrayToCIMDateTimeAbsoluteArray(long in[]) {
		if (in == null) {
			return null;
		}
		CIMDateTimeAbsolute[] out = new CIMDateTimeAbsolute[in.length];
		for (int i = 0; i < in.length; i++) {
			out[i] = longToCIMDateTimeAbsolute(in[i]);
		}
		return out;
	}

	/**
	 * Delegates each element to longToCIMDateTimeInterval; null gives null and an empty array
	 * gives an empty array.
	 */
	public CIMDateTimeInterval[] longArrayToCIMDateTimeIntervalArray(long in[]) {
		if (in == null) {
			return null;
		}
		CIMDateTimeInterval[] out = new CIMDateTimeInterval[in.length];
		for (int i = 0; i < in.length; i++) {
			out[i] = longToCIMDateTimeInterval(in[i]);
		}
		return out;
	}

	
	/**
	 * Maps a status byte to text: 1 gives "OK", 2 gives "Degraded", and any other value, including
	 * 0 or a negative byte, gives "Invalid Status".
	 */
	public String VsanOperStatus(byte status) {
		final String OPER_UP = "OK";
		final String OPER_DOWN = "Degraded";

		String conv_Status = "Invalid Status";
		if (status == 1) {
			conv_Status = OPER_UP;
		} else if (status == 2) {
			conv_Status = OPER_DOWN;
		}

		return conv_Status;
	}
	
	/**
	 * Numeric twin of VsanOperStatus: 1 gives {2}, 2 gives {6}, and anything else gives {0}; the
	 * array always has exactly one element.
	 */
	public UnsignedInteger16[] VsanOperState(byte status) {	
		UnsignedInteger16[] out = new UnsignedInteger16[1];
		if (status == 1) {
			out[0] = new UnsignedInteger16(2); //OK
		} else if (status == 2) {
			
			out[0] = new UnsignedInteger16(6); //Degraded
		}
		else
			out[0] = new UnsignedInteger16(0);
		
		return out;
	}
	
	
	/**
	 * Only a speed of exactly 0 yields TRUE; every other value, negative ones included, yields
	 * FALSE.
	 */
	public Boolean getFCPortSettingsAutoSenseSpeed(long speed){
		Boolean conv_speed = Boolean.FALSE;
		//auto sense speed is true only when speed = 0
		if (speed == 0)
			conv_speed = Boolean.TRUE;
		if (speed != 0)
			conv_speed = Boolean.FALSE;
		return conv_speed;
		
	}
	
	/**
	 * Any nonzero value, including a negative one, counts as support; only 0 yields FALSE.
	 */
	public Boolean getSACKSupport(int selectiveACK){
        if(selectiveACK == 0)
	        return Boolean.FALSE;
	    else
	        return Boolean.TRUE;
	        		
	}
	
	/**
	 * Codes 0 to 4 map to names; any other byte yields the empty string rather than null.
	 */
	public String getVsanInteropMode(byte interopMode) {		
		String Mode = "";
		if(interopMode == 0)			
			Mode = "Default";
		else if(interopMode == 1)
			Mode = "Interop-1";
		else if(interopMode == 2)
			Mode = "Interop-2";
		else if(interopMode == 3)
			Mode = "Interop-3";
		else if(interopMode == 4)
			Mode = "Interop-4";
		return Mode;
	}
	
	/**
	 * Codes 1 and 2 map to the two field sets; 0 and every other byte yield the empty string.
	 */
	public String getVsanLoadBalancingType(byte loadBalancingType) {
		String type = "";
		if(loadBalancingType == 1)  
			type = "src-id/dst-id";
		else if(loadBalancingType == 2)
			type = "src-id/dst-id/ox-id";
		return type;
	}

	/**
	 * Decides by the first character only, compared as a char: "3.2(1)" gives SAN OS and "5.0(1)"
	 * gives NX-OS. A null argument yields null, while an empty string throws
	 * StringIndexOutOfBoundsException from charAt(0).
	 */
	public String getElementName(String VersionString) {
		if (VersionString != null) {
			char vstr = VersionString.charAt(0);
			if (vstr <= '3') {
				return "SAN OS";
			} else {
				return "NX-OS";
			}
		}
		else
			return null;
	}
	
	/**
	 * Reports true when the key is absent or present with a null value, so callers can test before
	 * casting getValue(); a null path throws NullPointerException.
	 */
	public static boolean isCOPKeyNull(CIMObjectPath cop, String propertyName) {
		boolean isNull = true;
	       if(cop.getKey(propertyName)!=null && cop.getKey(propertyName).getValue()!=null)
	           isNull = false;
		return isNull;
	}

	/**
	 * true gives "Up" and false gives "Down".
	 */
	public String AdminDomainStatus(boolean status) {
		String OPER_UP = "Up";
		String OPER_DOWN = "Down";
		String conv_Status = "Invalid Status";
		if (status) {
			conv_Status = OPER_UP;
		} else if (!status) {
			conv_Status = OPER_DOWN;
		}

		return conv_Status;
	}
	
	/**
	 * Splits the string value of a path key into its parts: with the default delimiter,
	 * "f1\v10\z2" becomes [f1, v10, z2]. An absent key or a null key value gives an empty list,
	 * not null.
	 */
	public static ArrayList <String> getFMValuesFromCopKey(CIMObjectPath cOp, String keyName) throws SMISException {
		String keyValue = "";
		String fmvalue = "";
		ArrayList <String> tokens = new ArrayList <String>(); //actual zones, zones with empty members etc..
		// The literal is a single backslash. StringTokenizer treats every character of the
		// delimiter string as its own separator, so a configured value of several characters
		// splits on any one of them.
		String delimiter = "\\";
		//Load the delimiter from properties file using Config object.
		String delvalue = Config.getInstance().getDelimiter();
		if (delvalue != null)
			delimiter = delvalue;
		if (!isCOPKeyNull(cOp, keyName)) {
			// The cast requires the key value to be a String; any other type throws
			// ClassCastException.
			keyValue = (String) cOp.getKey(keyName).getValue();
			// StringTokenizer skips runs of adjacent delimiters and leading or trailing
			// delimiters, so they produce no tokens.
			StringTokenizer st = new StringTokenizer(keyValue, delimiter);		
			while(st.hasMoreElements()){
				fmvalue = st.nextToken();
				if((fmvalue == null) || ("".equals(fmvalue))) {
					String s = "Null FM value from COP Key by name "+keyName;
					// The failure is reported as a CIM_ERR_FAILED SMISException that names the
					// key.
					throw new SMISException(SMISException.CIM_ERR_FAILED, s);
				}
				else {
					tokens.add(fmvalue);
				}
			}
		}
		return tokens;
	}
	
	/**
	 * Parses decimal text; null yields null, and text that is not a number or is out of range is
	 * left to the UnsignedInteger16 constructor.
	 */
	public UnsignedInteger16 stringToUnsignedInteger16(String in) {
		if (in == null)
			return null;
		UnsignedInteger16 out = new UnsignedInteger16(in);
		return out;
	}

	/**
	 * Wraps the parsed value in a one-element array; both getOperationalStatus overloads build
	 * their results through this.
	 */
	public UnsignedInteger16[] stringToUnsignedInteger16Array(String in) {
		if (in == null)
			return null;
		UnsignedInteger16[] out = new UnsignedInteger16[1];
		out[0] = new UnsignedInteger16(in);
		return out;
	}

	/**
	 * Unlike intToUnsignedInteger32, there is no masking: the long's decimal text is passed on, so
	 * values outside 0 to 4294967295 are left to the UnsignedInteger32 constructor.
	 */
	public UnsignedInteger32 longToUnsignedInteger32(long in) {
		UnsignedInteger32 out = new UnsignedInteger32(Long.toString(in));
		return out;
	}
	
	
	/*
	 * for LoginInteropMode method
	 */
	public UnsignedInteger16[] requestedStates(String[] in) {
		// The output is sized to the input. "Enabled", "Disabled" and "Reset" map to 2, 3 and 11
		// by exact, case-sensitive match, and any other string leaves its slot null. A null
		// element throws NullPointerException.
		UnsignedInteger16[] out = new UnsignedInteger16[in.length];
		if (in != null) {
			for (int i = 0; i < in.length; i++) {
                if (in[i].equals("Enabled")) 
                    out[i] = new UnsignedInteger16(2);    // Enabled"
                else if (in[i].equals("Disabled")) 
                    out[i] = new UnsignedInteger16(3);    // Disabled"
                else if (in[i].equals("Reset")) 
                    out[i] = new UnsignedInteger16(11);    // Reset"
            }
		}
			return out;
		}
	
	   
	   /**
	    * Maps each role name to 2, 3 or 4 by exact, case-sensitive match. Any other string, such
	    * as "principal", falls to 5, so unlike requestedStates no slot is left null.
	    */
	   public UnsignedInteger16[] principalPriorities(String[] in) {
			UnsignedInteger16[] out = new UnsignedInteger16[in.length];
		
			for (int i = 0; i < in.length; i++) {
                if (in[i].equals("Principal")) 
                    out[i] = new UnsignedInteger16(2);    // Principal
                else if (in[i].equals("Subordinate")) 
                    out[i] = new UnsignedInteger16(3);    // Subordinate
                else if (in[i].equals("Any")) 
                    out[i] = new UnsignedInteger16(4);    // Any
                else  
                   out[i] = new UnsignedInteger16(5);   // Not Required
               } 
		
			return out;
		}	
	
		/**
		 * true gives {2} and false gives {6}, built from decimal text through
		 * stringToUnsignedInteger16Array.
		 */
		public UnsignedInteger16[] getOperationalStatus(boolean value) {
		   
		    if(value)
		     return  stringToUnsignedInteger16Array("2");
		    else
		     return  stringToUnsignedInteger16Array("6");
		    }
		
		
		/**
		 * Matches case-insensitively: "UP" and "ok" both give {2}, "degraded" gives {3}, and any
		 * other text gives {6}. A null argument throws NullPointerException.
		 */
		public UnsignedInteger16[] getOperationalStatus(String value) {
			
			if (value.equalsIgnoreCase("UP"))
				return stringToUnsignedInteger16Array("2");	
			else if (value.equalsIgnoreCase("OK"))
				return  stringToUnsignedInteger16Array("2");
		    else if (value.equalsIgnoreCase("Degraded"))
			    return  stringToUnsignedInteger16Array("3");
			else 
			    return  stringToUnsignedInteger16Array("6");
			}

		
        /**
         * Matches case-sensitively, unlike getOperationalStatus: only "up" gives 5 and only "down"
         * gives 3, so "UP" falls to 1; null yields null.
         */
        public UnsignedInteger16 statusMapper(String in) {
            
            if(in != null)
            {
             if(in.equals("up"))
                return new UnsignedInteger16(5);

             else if(in.equals("down"))
                return new UnsignedInteger16(3);
             else
                return new UnsignedInteger16(1);
            }
            else
                return null;
        }
        
        /**
         * Compares by reference against the IPV4, IPV6 and DNS fields: IPV4 gives 3, IPV6 gives 4,
         * DNS gives 2, and null or anything else gives 1.
         */
        public UnsignedInteger16 getInfoFormat(InetAddressType inetAddrType) {
            UnsignedInteger16 type = null;

            if (inetAddrType == InetAddressType.IPV4) {
                type = new UnsignedInteger16(3); // IPV4
            } else if (inetAddrType == InetAddressType.IPV6) {
                type = new UnsignedInteger16(4); // IPV6
            } else if (inetAddrType == InetAddressType.DNS) {
                type = new UnsignedInteger16(2);
            } else {
                type = new UnsignedInteger16(1);
            }
            
            return type;
        }
        /**
         * Goes by the string from getValue() rather than the field: "IPV4" gives 1, "IPV6" gives
         * 2, and "DNS" or any other text gives 0. A null argument or null value yields null,
         * whereas getInfoFormat never returns null.
         */
        public UnsignedInteger32 inetAddressType(InetAddressType in)
        {
            
            if(in != null && in.getValue() !=null)
            {
                String type = in.getValue();           
             if(type.equals("IPV4"))
                return new UnsignedInteger32((long)1);
             
             else if(type.equals("IPV6"))
                return new UnsignedInteger32((long)2);
             
             else if(type.equals("DNS"))
                return new UnsignedInteger32((long)0);

             else
                return new UnsignedInteger32((long)0);
            }
            else
                return null;
        }
        
        /**
         * 
         * @param in (int)
         * @return OpSts (MIB)
         */
        public UnsignedInteger16[] mapOperationalStatus(int in) {
            // Collapses the interface states into three results: 1 gives {2}; 2, 5, 6 and 7 give
            // {6}; and 3, 4 and any other value give {0}. The result always has one element.
            switch (in) {
            case 1: //Up
                return intToUnsignedInteger16Array(2);
            case 2: //down
                return intToUnsignedInteger16Array(6);
            case 3: //testing
                return intToUnsignedInteger16Array(0);
            case 4: //unknown
                return intToUnsignedInteger16Array(0);
            case 5: //dormant
                return intToUnsignedInteger16Array(6);
            case 6: //notPresent
                return intToUnsignedInteger16Array(6);
            case 7: //lowerLayerDown
                return intToUnsignedInteger16Array(6);
            default: //invalid option
                return intToUnsignedInteger16Array(0);
            }
        }
        /**
         * This method is used for mapping operational status of the jobs
         * @param in
         * @return
         */
        
        public UnsignedInteger16[] mapJobOperStatus(int in){
            // Takes the codes produced by getJobStatustoSMIS. Codes 3 and 7 give two-element
            // arrays, 4 and 8 give one element, and anything else, including the 0 returned for an
            // unknown status, gives {0}. Example: "ENDED" becomes 7 and then {2, 17}.
            switch (in) {
            case 3: //STARTED
                return intArrayToUnsignedInteger16Array (new int[] {2,8}); //OK("2") ,InService("8")
            case 4: //RUNNING
                return intToUnsignedInteger16Array(2); //OK
            case 7: //ENDED
                return intArrayToUnsignedInteger16Array (new int[] {2,17}); //OK("2") ,Stopped("17")
            case 8: //TERMINATED
                return intToUnsignedInteger16Array(10); //Stopping
            default: //invalid option
                return intToUnsignedInteger16Array(0);
            }
            
        }
        
        /**
         * Maps job status text to 3, 4, 7 or 8 by exact, case-sensitive match; other text gives 0,
         * and null throws NullPointerException.
         */
        public int getJobStatustoSMIS(String status)
        { 
              int jobStatus = 0;
             if(status.equals("STARTED"))
                 jobStatus = 3;
             else if(status.equals("RUNNING"))
                 jobStatus = 4;
             else if(status.equals("ENDED"))
                 jobStatus = 7;
             else if(status.equals("TERMINATED"))
                 jobStatus = 8;
             
             return jobStatus;
        }

        /**
         * Chooses a port-type code from the interface type and its reported speed; an interface
         * type other than 117, 135, 6 or 62 keeps the initial 0.
         */
        public UnsignedInteger16 mapEthernetPortType(int ifType, long ifSpeed) {
            UnsignedInteger16 type = new UnsignedInteger16(0);
            // Type 117 is tested in its own if, and because 117 matches none of the later branches
            // its result is not overwritten. Only the wrapped 10 Gb/s speed gives 55; every other
            // speed gives 53.
            if (ifType == 117){
                if (ifSpeed == 1000000000L) { //1GB
                    type = new UnsignedInteger16(53); //1GigaBaseT
                } else if (ifSpeed == 1410065408L) { //10GB wrapped to 32 bits
                    type = new UnsignedInteger16(55); //10GigaBaseT
                } else
                    type = new UnsignedInteger16(53); //1GigataBaseT
            }
            // For type 135, 100 Mb/s gives 52, 1 Gb/s gives 53, the wrapped 10 Gb/s gives 55, and
            // any other speed defaults to 53.
            if (ifType == 135) { //ethernet classes are used for the FCOE if type also
                if (ifSpeed == 100000000L) { //100MB
                    type = new UnsignedInteger16(52); //100BaseT
                } else if (ifSpeed == 1000000000L) { //1GB
                    type = new UnsignedInteger16(53); //1GigaBaseT
                } else if (ifSpeed == 1410065408L) { //10GB wrapped to 32 bits
                    type = new UnsignedInteger16(55); //10GigaBaseT
                } else
                    type = new UnsignedInteger16(53); //1GigataBaseT
            } else if (ifType == 6) {
                // Types 6 and 62 recognise only 100 Mb/s and 1 Gb/s. A wrapped 10 Gb/s value or
                // any other speed falls back to 52, unlike the default of 53 for types 117 and
                // 135.
                if (ifSpeed == 100000000L) { //100MB
                    type = new UnsignedInteger16(52); //100BaseT
                } else if (ifSpeed == 1000000000L) { //1GB
                    type = new UnsignedInteger16(53); //1GigaBaseT
                } else
                    type = new UnsignedInteger16(52); //100BaseT
            } else if (ifType == 62) { //Fibre-optic for eth ports
                if (ifSpeed == 100000000L) { //100MB
                    type = new UnsignedInteger16(52); //100BaseT
                } else if (ifSpeed == 1000000000L) { //1GB
                    type = new UnsignedInteger16(53); //1GigaBaseT
                } else
                    type = new UnsignedInteger16(52); //100BaseT
            }            
            return type;
        }
                      
        /**
         * 1 gives 2, 2 gives 3 and 3 gives 7, each through the masked 32-bit conversion; any other
         * value yields null rather than a code.
         */
        public UnsignedInteger32 getAdminStatus(int adminStatus) {
            if(adminStatus == 1){
                 return intToUnsignedInteger32(2);
            }
            else if(adminStatus == 2)
                return intToUnsignedInteger32(3);
            else if(adminStatus == 3){
                return intToUnsignedInteger32(7);
             }
             else
                 return null;
         }

        /******************************************************************
         * ************** Method to convert
         * FM zone member type(INT) --> SMIS_Types(INT)
         * 
         * @Param - fmtype(int)
         * @return - smistype
         *****************************************************************/
        public int fmzonememtypetoSMIS(int fmtype) {
            // Starts from the input, so any code outside the six listed (1, 2, 4, 5, 7, 10) passes
            // through unchanged: 4 becomes 7, while 3 stays 3.
            int smistype = fmtype;

            if(fmtype == 1)
            {
                smistype = 2;
                
            }
            else if(fmtype == 2)
            {
                smistype = 4;
            }
            else if(fmtype == 4)
            {
                smistype = 7;
            }
            else if(fmtype == 7)
            {
                smistype = 11;
            }
            else if(fmtype == 5)
            {
                smistype = 12;
            }
            else if(fmtype == 10)
            {
                smistype = 13;
            }
            
            
            return smistype;
        }
        
        /******************************************************************
         * ************** Method to convert SMIS_Types(INT) -->
         * FM zone member type(INT)
         * 
         * @Param - smistype(int)
         * @return - fmtype
         *****************************************************************/
        public int smiszonememtypetoFM(int smistype) {
            // Inverse of fmzonememtypetoSMIS for the six listed codes: 2, 4, 7, 11, 12 and 13 go
            // back to 1, 2, 4, 7, 5 and 10. Any other value passes through, so a round trip
            // restores each listed FM code.
            int fmtype = smistype;

            if(smistype == 2)
            {
                fmtype = 1;
                
            }
            else if(smistype == 4)
            {
                fmtype = 2;
            }
            else if(smistype == 7)
            {
                fmtype = 4;
            }
            else if(smistype == 11)
            {
                fmtype = 7;
            }
            else if(smistype == 12)
            {
                fmtype = 5;
            }
            else if(smistype == 13)
            {
                fmtype = 10;
            }
            
            
            return fmtype;
        }
        /**
         * Convert port speed to SMIS format
         * 
         * @param speed
         * @return long
         */
        public static long getSmisSpeed(long speed) {
            // Truncates to whole gigabits per second, then scales by 1062500000 per unit:
            // 4000000000 gives 4 and then 4250000000, 1500000000 gives 1062500000, and any speed
            // below 1000000000 gives 0.
            int s = (int) (speed / 1000000000L);
            // The L suffix makes the multiplication long, so 8 gives 8500000000 without int
            // overflow.
            return s * 1062500000L;
        }
        
        /**
         * Same mapping as getAdminStatus but as a plain int: 1, 2 and 3 give 2, 3 and 7, and any
         * other value gives 0 instead of null.
         */
        public int getAdminstatus(int value)
        {
            int retvalue=0;
            
            if(value==1)
                retvalue=2;
            else if(value==2)
                retvalue=3;
            else if (value==3)
                retvalue=7;
            else
                retvalue =0;
            
            return retvalue;
        }
        
        /**
         * Reinterprets all eight bytes as unsigned, so -1 becomes 18446744073709551615; the value
         * is returned typed as Object.
         */
        public Object intToUnsignedInteger64(long in) {
            UnsignedInteger64 out = new UnsignedInteger64(new BigInteger(1,
                    java.nio.ByteBuffer.allocate(8).putLong(in).array()));
            return out;
        }
        
        /**
         * Only four bytes are written, so the int is read as an unsigned 32-bit value: -1 becomes
         * 4294967295, not the 64-bit maximum that the long overload gives.
         */
        public Object intToUnsignedInteger64(int in) {
            UnsignedInteger64 out = new UnsignedInteger64(new BigInteger(1,
                    java.nio.ByteBuffer.allocate(4).putInt(in).array()));
            return out;
        }
        

        /**
         * Convert port avaliability to SMIS format
         * from availability (int)
         * @param value
         * @return (int)
         */
        public int getportavailability(int value) {
            // Maps availability codes: 1 gives 0; 2, 10 and 12 give 1; 3 gives 2; 29 gives 3; 30
            // gives 4; and every other code gives 0, the same as 1.
            int retvalue=0;
            
            switch(value)
            { case 1: retvalue=0;
                      break;
             case 2: retvalue=1;
                      break;
             case 3: retvalue=2;
                      break;
             case 10: retvalue=1;
                      break;
             case 29: retvalue=3;
                      break;
                      
             case 30: retvalue=4;
                      break;
                      
             case 12: retvalue=1;
                      break;
                      
               default: retvalue=0;
                        break;
            }
            return retvalue;
            
        }
        
        /**
         * Port type from oper_mode(int) and interface type (int)
         * from PLMN (FM)
         *@return (int) Port type
         */
        public int getPortType(int mode, int if_type)
        {
            
            // Only interface types 1 and 30 consult the mode. Port channels and FCIP give 16000
            // plus their type (16004 and 16010), iSCSI gives 16011, and any other type gives 0.
            final int IF_INDEX_TYPE_PHY_FC_PORT = 1;
            final int IF_INDEX_TYPE_PORT_CHANNEL = 4;
            final int IF_INDEX_TYPE_FCIP_INTF = 10;
            final int IF_INDEX_TYPE_ISCSI_INTF = 11;
            final int IF_INDEX_TYPE_VFC = 30;

            final int OPER_MODE_F = 2; // Fabric port - interface to fabric element
            final int OPER_MODE_FL = 3; // FL_port - interface fabric loop element
            final int OPER_MODE_E = 4; // E_port - interface to another fabric E_port
            final int OPER_MODE_FX = 6; // Fl_port-Fx mode - interface to an internal fibre channel attachment point
            final int OPER_MODE_N = 9; // Node port mode - interface to a node port
            final int OPER_MODE_NL = 10; // Node loop port mode
            final int OPER_MODE_NX = 11; // X_mode - negotiated f or fl port mode
            final int OPER_MODE_TE = 12; // TE_port mode
            final int OPER_MODE_NP = 16;            
            final int OPER_MODE_TF = 17;
            final int OPER_MODE_TNP = 18;
            int portType;
            switch (if_type)
            {
            case IF_INDEX_TYPE_PHY_FC_PORT:     //1
            case IF_INDEX_TYPE_VFC:             //30
                // E and TE give 14; F, FX and TF give 15; FL gives 16; N gives 10; NL gives 11; NX
                // gives 13; NP and TNP give 19; any other mode gives 0.
                switch (mode)
                {
                case OPER_MODE_E:    portType=14; break;
                case OPER_MODE_F:    portType=15; break;
                case OPER_MODE_FL:   portType=16; break;
                case OPER_MODE_FX:   portType=15; break;
                case OPER_MODE_NL:   portType=11; break;
                case OPER_MODE_NX:   portType=13; break;
                case OPER_MODE_TE:   portType=14; break;
                case OPER_MODE_NP:   portType=19; break;
                case OPER_MODE_N:    portType=10; break;
                case OPER_MODE_TNP:  portType=19; break;
                case OPER_MODE_TF:   portType=15; break;
                default: portType=0;
                }
                break;
           case IF_INDEX_TYPE_PORT_CHANNEL: //4
           case IF_INDEX_TYPE_FCIP_INTF:    //10
               portType=16000+if_type;
                break;
           case IF_INDEX_TYPE_ISCSI_INTF:  //11 OSPORT
               portType=16011;
               break;    
           default: portType=0;
            }
            return portType;
        }    

        /**
         * Requested Port type from oper_mode(int) and interface type (int)
         * from PLMN (FM)
         *@return (int) Requested Port type
         */
        
        public int getRequestedType(int mode, int if_type)
        {
            
            // Unlike getPortType, only type 1 reads the mode, so a VFC interface (30) falls to the
            // default 0; the port-channel, FCIP and iSCSI results match getPortType.
            final int IF_INDEX_TYPE_PHY_FC_PORT = 1;
            final int IF_INDEX_TYPE_PORT_CHANNEL = 4;
            final int IF_INDEX_TYPE_FCIP_INTF = 10;
            final int IF_INDEX_TYPE_ISCSI_INTF = 11;

            final int OPER_MODE_F = 2; // Fabric port - interface to fabric element
            final int OPER_MODE_FL = 3; // FL_port - interface fabric loop element
            final int OPER_MODE_E = 4; // E_port - interface to another fabric E_port
            final int OPER_MODE_FX = 6; // Fl_port-Fx mode - interface to an internal fibre channel attachment point
            final int OPER_MODE_N = 9; // Node port mode - interface to a node port
            final int OPER_MODE_NL = 10; // Node loop port mode
            final int OPER_MODE_NX = 11; // X_mode - negotiated f or fl port mode
            final int OPER_MODE_TE = 12; // TE_port mode
            final int OPER_MODE_B = 5;//Bridge port mode 
            final int OPER_MODE_NP = 16;
            int reqPortType;
            switch (if_type)
            {
            case IF_INDEX_TYPE_PHY_FC_PORT:     //1
                // E and TE give 4, F gives 5, FX gives 6, B gives 7, NX gives 8, NL gives 9, N
                // gives 10, FL gives 16003 and NP gives 16004; modes 17 and 18 and any other mode
                // give 0.
                switch (mode)
                {
                case OPER_MODE_E:    reqPortType=4; break;
                case OPER_MODE_F:    reqPortType=5; break;
                case OPER_MODE_FL:   reqPortType=16003; break;
                case OPER_MODE_FX:   reqPortType=6; break;
                case OPER_MODE_NL:   reqPortType=9; break;
                case OPER_MODE_NX:   reqPortType=8; break;
                case OPER_MODE_TE:   reqPortType=4; break;
                case OPER_MODE_N:    reqPortType=10; break;
                case OPER_MODE_B:    reqPortType=7; break;
                case OPER_MODE_NP:   reqPortType=16004; break;
                default: reqPortType=0;
                }
                break;
           case IF_INDEX_TYPE_PORT_CHANNEL: //4
           case IF_INDEX_TYPE_FCIP_INTF:    //10
               reqPortType=16000+if_type;
                break;
           case IF_INDEX_TYPE_ISCSI_INTF:  //11 OSPORT
               reqPortType=16011;
               break;    
           default: reqPortType=0;
            }
            return reqPortType;
        }        

}
