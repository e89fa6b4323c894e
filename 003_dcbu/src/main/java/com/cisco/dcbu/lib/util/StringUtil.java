package com.cisco.dcbu.lib.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Common String utilities used for String handling.
 */
public final class StringUtil {
	
	private StringUtil() {/* Private constructor */}

	/**
	 * Tokenize an input string to an array of tokens.
	 * @param token input string
	 * @param delim each character in the string is a delimiter
	 * @return tokenized string
	 */
	public static String[] tokenize(String token,String delim) {
		// StringTokenizer skips empty tokens, so ",a,,b," gives two tokens and an empty or
		// delimiter-only input gives an empty array. countTokens runs before any token is
		// consumed, so the array is sized exactly.
		StringTokenizer st=new StringTokenizer(token,delim);
		String []str=new String[st.countTokens()];
		int i=0;
		while(st.hasMoreTokens()) {
			str[i++]=st.nextToken();
		}
		return str;
	}
	
	/** 
	 * Tokenize an input to elements, where each element can be:
	 * 1) numeric value
	 * 2) numeric range
	 * 3) string value
	 * e.g. a,b,c,1,2,5-9
	 * Note: Range value such as -5 or 4- are not allowed
	 * @param token input string
	 * @param delim each character is a delimiter
	 * @param separator character that separate numeric range
	 * @return array of elements
	 */
	public static Array tokenize(String token,String delim,String separator) throws Exception {
		return tokenize(token, delim, separator, 10);
	}

    /**
     * Tokenize an input to elements, where each element can be:
     * 1) numeric value
     * 2) numeric range
     * 3) string value
     * e.g. a,b,c,1,2,5-9
     * Note: Range value such as -5 or 4- are not allowed
     * @param token input string
     * @param delim each character is a delimiter
     * @param separator character that separate numeric range
     * @param base for parsed tokens
     * @return array of elements
     */
    public static Array tokenize(String token,String delim,String separator, int base) throws Exception {
		return tokenize(token,delim,separator,base,false,0,0,false);
	}
	
	/** 
	 * Tokenize an input to elements, where each element can be:
	 * 1) numeric value
	 * 2) numeric range
	 * 3) string value
	 * e.g. a,b,c,1,2,5-9
	 * Note: Range value such as -5 or 4- are not allowed
	 * @param token input string
	 * @param delim each character is a delimiter
	 * @param separator character that separate numeric range
	 * @param base for parsed tokens
	 * @param checkValidValue whether to check valid value range
	 * @param minValue min value of legal range
	 * @param maxValue max value of legal range
	 * @param trimSpace whether to trim surrounding spaces of numeric tokens
	 * @return array of elements
	 */
	public static Array tokenize(String token,String delim,String separator,int base,boolean checkValidValue,int minValue,int maxValue,boolean trimSpace) throws Exception {
		Integer o;
		Array theArray=new Array();
		String []st=tokenize(token,delim);
        final int MAXTK=st.length;
		// Each element becomes a range, a number or a string: with "," and "-", "1,5-8,x" gives 1,
		// 5, 6, 7, 8 and "x".
		for(int tk=0;tk<MAXTK;++tk) {
			StringTokenizer stsep=new StringTokenizer(st[tk],separator);
			// Only a token that splits into exactly two parts is a range; "1-2-3" splits into
			// three, fails to parse as one number and is kept as a string.
			if(stsep.countTokens()==2) {
				try {
					// A non-numeric range such as "a-b" throws here instead of being kept as a
					// string. The range-check Exception is not a NumberFormatException, so it
					// passes the catch below.
					int nfirst=Integer.parseInt(trimSpace? stsep.nextToken().trim() : stsep.nextToken(),base);
					int nlast=Integer.parseInt(trimSpace? stsep.nextToken().trim() : stsep.nextToken(),base);
					// A reversed range such as 9-5 adds nothing. Values are checked one by one, so
					// a bad value throws after earlier ones were added, and theArray is discarded.
					for(int j=nfirst;j<=nlast;++j) {
						if(checkValidValue) {
							if((j<minValue)||(j>maxValue))
								throw new Exception("Invalid value<"+j+">. Valid range is <"+minValue+" .. "+maxValue+">.");
						}
						theArray.addElement(new Integer(j));
					}
				} catch(NumberFormatException ex) {
					throw new Exception("Use number and separator to specify range");
				}
			} else {
				try {
					// Only numeric values are trimmed; a non-numeric token is kept exactly as
					// written, spaces included.
					o=Integer.valueOf(trimSpace? st[tk].trim() : st[tk],base);
					if(checkValidValue) {
						if((o.intValue()<minValue)||(o.intValue()>maxValue))
							throw new Exception("Invalid value<"+o.intValue()+">. Valid range is <"+minValue+" .. "+maxValue+">.");
					}
					theArray.addElement(o);
				} catch(NumberFormatException ex) {
					// add it as a string
					theArray.addElement(st[tk]);
				}
			}
		}
		return theArray;
	}
	
	/**
	 * Given a DNS name, return only the host part of DNS
	 * @param name 
	 * @return first part of the DNS name 
	 * if the input is DNS name; the original host portion if
	 * it is IP.
	 */
	public static String getDNSNameOnly(String name) {
		// An empty name throws here. Only a name starting with a letter is cut at the first dot,
		// so "host.domain" becomes "host"; a numeric address is returned unchanged.
		if(Character.isLetter(name.charAt(0))) {
			// DNS
			int dot=name.indexOf('.');   // (note assuming mdsname does not start with .)
			if(dot!=-1)
				name=name.substring(0,dot);
		}
		// IP - nothing to be done
		return name;
	}
	
	/**
	 * Convenience method that returns an int[] as a String in a range format. Example: 1-4,6,8-9
	 */
	public static String getRangeString(int[] ia) {
		if (ia == null || ia.length == 0) return "";
		// Sorts the caller's array in place. Example: {9,1,2,3,4,6,8} gives "1-4,6,8-9". A
		// duplicate breaks a run, so {1,1,2} gives "1,1-2".
		Arrays.sort(ia);
		StringBuffer sb = new StringBuffer();
		sb.append(ia[0]);
		int last = ia[0];
		boolean thru = false;
		for (int i = 1, max = ia.length; i < max; ++i) {
			// A run stays open while neighbours differ by exactly one. Its end is written only
			// when the run breaks or the array ends.
			if (ia[i] - ia[i - 1] == 1) {
				if (!thru) {
					last = ia[i - 1];
					thru = true;
				}
			} else {
				if (thru) {
					sb.append("-").append(ia[i - 1]);
					thru = false;
				}
				sb.append(",").append(ia[i]);
			}
		}
		if (thru)
			sb.append("-").append(ia[ia.length - 1]);
		return sb.toString();
	}
	
	/**
	 * Convenience method that returns an short[] as a String in a range format. Example: 1-4,6,8-9
	 */
	public static String getRangeString(short[] sa) {
		if (sa == null || sa.length == 0) return "";
		return getRangeString(GenUtil.shortArrayToIntArray(sa));
	}
	
	public static String getRangeString(List<Short> list) {
		if (list == null || list.size() == 0) return "";
		return getRangeString(GenUtil.shortListToIntArray(list));
	}
	
	public static String getRangeString(Collection<Short> scol) {
		if (scol == null || scol.isEmpty()) return "";
		// Copied into a list so that the List overload does the short-to-int conversion.
		return getRangeString(new ArrayList<Short>(scol));
	}
	
	/**
	 * Given a String, indent all of the lines of the String.
	 * @param origStr: The original String to indent.
	 * @return The indented String.
	 */
	public static String indentLines(String origStr) {
		// Prepends a tab and adds one after every newline. A trailing newline would leave a
		// dangling tab, which is dropped, so "a\nb\n" becomes "\ta\n\tb\n" and "" stays "".
		StringBuffer sb = new StringBuffer("\t").append(origStr);
		int index = -1;
				
		while(index < sb.length() && (index = sb.indexOf("\n", index+1)) != -1) {
			sb.insert(index+1, '\t');
		}
		
		if(sb.charAt(sb.length()-1) == '\t') {
			sb.deleteCharAt(sb.length()-1);
		}
		return sb.toString();
	}
	
	/**
	 * Count the occurrences of a substring in a string.
	 * @param str The string to check against
	 * @param sstr a string checking for
	 * @return the number of times the substring occurs in the string
	 */
	public static int countSubstrings(String str, String sstr) {
		int count = 0;
		// Matches do not overlap because the search resumes past each match, so "aaaa" contains
		// "aa" twice.
		int offset = sstr.length();
		if (offset == 0)
			return 0;
		int strIndex = str.indexOf(sstr);

		while (strIndex != -1) {
			count++;
			strIndex = str.indexOf(sstr, strIndex+offset);
		}

		return count;
	}
	
	/**
	 * Left pad the input String with zeros up to the given length.
	 * @param s The string to left pad
	 * @param length The length to pad to
	 * @return The left padded String
	 */
	public static String leftPad(String s, int length) {
		StringBuffer sb = new StringBuffer(s);
		for (int i = 0; i < (length - s.length()); i++) {
			// Inserts the digit 0, so ("7", 3) gives "007". A string already at or beyond length
			// is returned unchanged.
			sb.insert(0, 0);
		}
		return sb.toString();
	}
	
	/** Simple tokenize test */
	public static void main(String[] argv) {
		try {
			// Prints 1, then 5 to 8, then 2, then 9 to 11, one per line, in input order.
			Array arr=tokenize("1,5-8,2,9-11",",","-");
			for(int i=0;i<arr.size();++i)
				System.out.println(arr.elementAt(i));
		} catch(Exception ex) {
			System.out.println(ex);
		}
	}
}
