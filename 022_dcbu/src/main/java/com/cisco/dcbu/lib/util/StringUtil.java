package com.cisco.dcbu.lib.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.StringTokenizer;

/** Utility class that performs operations on strings
 * and provides utilities for string manipulations
 * such as tokenize etc.
 */
public final class StringUtil {
    
    private StringUtil(){}
	/** Method does simple tokenizing and gets tokens
	 * @param token The string that is input
	 * @param delim The delimiter string to be used
	 * @return String array of tokenized items
	 */
	public static String[] tokenize(String token, String delim)
	{
		// StringTokenizer skips empty tokens, so "1,,2" yields two tokens.
		StringTokenizer st = new StringTokenizer(token, delim);
		String[] tokens = new String[st.countTokens()];
		int i =0;
		
		while(st.hasMoreTokens())
		{
			tokens[i++] = st.nextToken();
		}
		return tokens;		
	}
	
	/** Method does simple tokenizing and gets tokens
	* for the following format:
	* 1,3,4,5-8,9,10-11, etc with default base of 10
	* @param token The string that is input
	* @param delim The delimiter string to be used
	* @param separator - to separate numerical range
	* @return Array() of tokenized items
	*/
	public static Array tokenize(String token, String delim, String  separator)
	throws Exception
	{
		return tokenize(token, delim, separator, 10);	
	}
	
		
	/** Method does simple tokenizing and gets tokens
	* for the following format:
	* 1,3,4,5-8,9,10-11, etc
	* @param token The string that is input
	* @param delim The delimiter string to be used
	* @param separator - to separate numerical range
	* @param base  base of the number
	* @return Array() of tokenized items
	*/	 	
	public static Array tokenize(String token, String delim, 
			String separator, int base) throws Exception
	{
		// No range check and no trimming.
		return tokenize(token, delim, separator, base, false, 0, 0, false);
	}
	
	/** Method does simple tokenizing and gets tokens
	* for the following format:
	* 1,3,4,5-8,9,10-11, etc
	* @param token The string that is input
	* @param delim The delimiter string to be used
	* @param separator - to separate numerical range
	* @param base  base of the number
	* @param checkValidValue whether numbers must lie within minValue..maxValue
	* @param minValue lowest allowed number
	* @param maxValue highest allowed number
	* @param trimSpace whether to trim whitespace around numbers
	* @return Array() of tokenized items
	*/	 	
	public static Array tokenize(String token, String delim, 
		String separator, int base, boolean checkValidValue, int minValue, int maxValue, boolean trimSpace) throws Exception
	{
		Array theArray = new Array();
		
		String[] st = tokenize(token, delim); // first pass tokenize by delimiter
		
		final int MAXTK = st.length;
		for (int tk = 0; tk < MAXTK; tk++) {
			StringTokenizer stsep = new StringTokenizer(st[tk], separator);
			// Exactly two parts form an inclusive range: "5-8" adds 5, 6, 7, 8. A reversed range
			// such as "8-5" adds nothing. Repeated separators count as one, and "-5" is a single
			// token, so it is parsed as -5.
			if (stsep.countTokens() == 2) { // grab the two tokens
				try {
					// Without trimSpace, a space next to a number makes parsing fail.
					int nfirst = Integer.parseInt(trimSpace ?  stsep.nextToken().trim() : stsep.nextToken(), base);
					int nlast = Integer.parseInt(trimSpace ? stsep.nextToken().trim() : stsep.nextToken(), base);
					for (int j = nfirst; j <= nlast; j++) {
						if (checkValidValue && (j < minValue || j > maxValue))
							throw new Exception(
								"Invalid value<" + j + ">. Valid range is <"
								+ minValue
								+ " .. "
								+ maxValue
								+ ">.");
						theArray.addElement(new Integer(j));
					}
				} catch (NumberFormatException ex) {
					// A bad range throws, whereas a bad single token is kept as its raw String.
					// The result therefore mixes Integer and String elements.
					throw new Exception("Use number and separator to specify range");
				}
			} else {
				try {
					Integer o = Integer.valueOf(trimSpace ? st[tk].trim() : st[tk], base);

					if (checkValidValue && (o.intValue() < minValue || o.intValue() > maxValue))
						throw new Exception("Invalid value<" + o.intValue() + ">. Valid range is <" +
							minValue + " .. " + maxValue + ">.");

					theArray.addElement(o);
				} catch (NumberFormatException ex) {
					// can't parse, just add as a string
					theArray.addElement(st[tk]);
				}
			}
		}
		return theArray;
	}
		
	/** Get dns short name only
	* @param name
	* @return get short (DNS) name on object 
	*/                                                                                                                            
	public static String getDNSNameOnly(String name) {
		// only names starting with a letter are cut at the first dot
		if( Character.isLetter( name.charAt(0) ) )
		{
			int dot = name.indexOf('.');
			if(dot!=-1)
				name = name.substring(0,dot);
		}
		return name;
	}
	
	
	// Listing of indices(host ids)
	// The array is sorted in place first.
	//
	// Examples:
	//	[1,2,5,6,9] =>"1-2,5-6,9"
	//	[1,3,5]     =>"1,3,5"
	//	[1,2,3,4]   =>"1-4"
	public static String getRangeString(int[] ia)
	{
		if(ia == null || ia.length == 0)
			return "";
		
		Arrays.sort(ia);
			
		StringBuffer sb = new StringBuffer();
		sb.append(ia[0]);
		
		int last = ia[0];
		
		boolean thru = false;
		int max = ia.length;
		for(int i = 1; i < max; i++)
			if(ia[i] - ia[i-1] == 1) {	// Sequential (ie. 3 starts sequential thru)
				if(!thru) {	// First time, start of a range
					last = ia[i-1];
					thru = true;	// Signals that we're in 'thru' mode
				}
			} else {
				if(thru) {	// Just ended a range of sequential ids
					sb.append("-").append(ia[i-1]);
					thru = false;
				}
						// Always append the next ID
				sb.append(",").append(ia[i]);
			}
			
		if(thru)			// Just ended a range of sequential ones
			sb.append("-").append(ia[ia.length-1]);
				
		return sb.toString();
	}
	
	public static String getRangeString( short[] sa )
	{
		if(sa == null || sa.length == 0 )
			return "";
		else
			return getRangeString(GenUtil.shortArrayToIntArray(sa));
	}
	
	public static String getRangeString( List<Short> l )
	{
		if( l == null || l.size() == 0 )
			return "";
		else
		{
			return( getRangeString(  GenUtil.shortListToIntArray(l) ) );
		}
	}
	public static String getRangeString( Collection<Short> scol )
	{
		if( scol == null || scol.size() == 0 )
			return "";
		else
		{
			// Copies the collection into a list for the List overload.
			return( getRangeString( new ArrayList<Short>( scol ) ) );
		}
	}
	
	public static String indentLines(String origStr) {
		StringBuffer sb = new StringBuffer("\t").append(origStr); // indent start of origStr
		int index = -1;
		// Example: "a\nb\n" becomes "\ta\n\tb\n"; the tab after the final newline is removed. An
		// empty string returns "".
		while(index < sb.length() && (index = sb.indexOf("\n", index+1)) != -1) // indent after every newline
			sb.insert(index+1, '\t');
		if(sb.charAt(sb.length() - 1) == '\t') // if present, remove last indent (not needed)
			sb.deleteCharAt(sb.length() - 1);
		return sb.toString();
	}

	
	public static int countSubstrings(String str, String sstr) {
		int count = 0;
		int offset = sstr.length();
		if (offset == 0)
			return 0;
		int strIndex = str.indexOf(sstr);
		while (strIndex != -1) {
			count++;
			// Counts non-overlapping matches: "aaaa" contains "aa" twice.
			strIndex = str.indexOf(sstr, strIndex + offset);
		}
		return count;
	}

	public static String leftPad(String s, int length) {
		StringBuffer sb = new StringBuffer(s);
		for (int i = 0; i < length - s.length(); i++)
			sb.insert(0, 0);
		return sb.toString();
	}
    
    public static void main(String[] argv) {
        try {
            // Prints 1, 5, 6, 7, 8, 2, 9, 10, 11 in input order.
            Array arr = StringUtil.tokenize("1,5-8,2,9-11", ",", "-");
            for (int i = 0; i < arr.size(); i++) {
                System.out.println(arr.elementAt(i));
            }
        } catch (Exception ex) {
            System.out.println(ex);
        }
    }
}; // End StringUtil;
