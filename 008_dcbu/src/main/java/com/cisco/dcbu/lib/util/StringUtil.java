/*
 * Static string helpers. They parse delimited lists with numeric ranges into an Array and format
 * integers back into compact range text. Smaller utilities cover host names, indentation,
 * counting, padding, masking and HTML unescaping. The tokenize overloads chain down to the
 * eight-argument form, which splits with the two-argument form and then expands each piece.
 */
package com.cisco.dcbu.lib.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.StringTokenizer;

public final class StringUtil
{
  private StringUtil() { }

	public static String[] tokenize(String token, String delim)
	{
		// StringTokenizer skips empty tokens, so "1,,2" with "," yields two entries and an empty
		// input yields an empty array.
		StringTokenizer st = new StringTokenizer(token,delim);
		String[] str = new String[st.countTokens()];
		int i = 0;
		while (st.hasMoreTokens())
		{
			str[i++] = st.nextToken();
		}
		return str;
	}

  /**
   * Handle single numbers and ranges, where numbers are specified using base10.
   **/
  public static Array tokenize(String token, String delim, 
                               String separator)
    throws Exception
  {
    return (tokenize(token, delim, separator, 10));
  }

  public static Array tokenize(String token, String delim, 
                               String separator, int base)
    throws Exception
  {
    return (tokenize(token, delim, separator, base,
                     false, 0, 0, false));
  }

  /**
   * A piece that splits into exactly two parts on separator is an inclusive range. Any other piece
   * is parsed as one number in base, or kept as its String if that fails. Example: "1,5-8,x" gives
   * 1,5,6,7,8,"x". A range whose first end is above its last adds nothing.
   */
  public static Array tokenize(String token, String delim, 
                               String separator, int base,
                               boolean checkValidValue,
                               int minValue, int maxValue,
                               boolean trimSpace)
    throws Exception
  {
    Array theArray = new Array();
    String[] st= tokenize(token, delim);
    int MAXTK= st.length;

    for(int tk=0; tk < MAXTK; tk++) 
    {
      StringTokenizer stsep = new StringTokenizer(st[tk],separator);
                 
      // Because empty tokens are skipped, "-3" and "5-" count as one part and fall to the
      // single-value branch. "-3" then parses as minus three, and "5-" is kept as a string.
      if (stsep.countTokens() == 2)
      {
        try
        {
          int nfirst, nlast;
          nfirst = Integer.parseInt((trimSpace ? stsep.nextToken().trim(): stsep.nextToken()),base);
          nlast  = Integer.parseInt((trimSpace ? stsep.nextToken().trim() : stsep.nextToken()),base);
        
          for(int j = nfirst; j <= nlast; j++) 
          {
            // This plain Exception is not caught by the NumberFormatException handler, so it
            // reaches the caller.
            if (checkValidValue && (j < minValue || j > maxValue))
            {
              throw new Exception("Invalid value<"+j+">. Valid range is <"+minValue+" .. "+maxValue+">.");
            }
            theArray.addElement(new Integer(j));
          }
				}
        catch(NumberFormatException ex) 
        {
          // A two-part piece whose ends are not numbers fails the whole call instead of being kept
          // as text.
          throw new Exception("Use number and separator to specify range");
        }
			}
			else
      {
        try
        {
          Object o;
          o= Integer.valueOf((trimSpace ? st[tk].trim() : st[tk]), base);
          if (checkValidValue && (o != null && (((Integer)o).intValue() < minValue || ((Integer)o).intValue() > maxValue)))
          {
            throw new Exception("Invalid value<"+((Integer)o).intValue()+">. Valid range is <"+minValue+" .. "+maxValue+">.");
          }
          theArray.addElement(o);
        }
        catch(NumberFormatException ex) 
        {
          theArray.addElement(st[tk]);
        }
      }
    }
    return theArray;
  }

  public static String getDNSNameOnly(String name)
  {
    if (Character.isLetter(name.charAt(0)))
    {
      int dot;
      dot= name.indexOf('.');
      if (dot != -1)
        name= name.substring(0, dot);
    }
    return name;
  }

  public static String getRangeString(int[] ia)
  {
    if (ia == null || ia.length == 0)
      return "";

    // Sorts the caller's array in place, and each run of consecutive values collapses to
    // first-last. {3,1,2,5,7,8} gives "1-3,5,7-8". A duplicate breaks a run, so {1,1,2} gives
    // "1,1-2".
    Arrays.sort(ia);
    StringBuffer sb= new StringBuffer();
    sb.append(ia[0]);
    int last= ia[0];
    boolean thru= false;
    int max= ia.length;
    for (int i= 1; i < max; i++)
    {
      if ( (ia[i] - ia[i-1]) == 1)
      {
        if (!thru)
        {
          last= ia[i-1];
          thru= true;
        }
      }
      else
      {
        if (thru)
        {
          sb.append("-").append(ia[i-1]);
          thru= false;
        }
        sb.append(",").append(ia[i]);
      }
    }
    if (thru)
    {
      sb.append("-").append(ia[ia.length-1]);
    }    
    return sb.toString();   
  }

  public static String getRangeString(short[] sa)
  {
    if (sa == null || sa.length == 0)
      return "";

    return getRangeString(GenUtil.shortArrayToIntArray(sa));
  }

  public static String getRangeString(List<Short> list)
  {
    if (list == null || list.size() == 0)
      return "";

    return getRangeString(GenUtil.shortListToIntArray(list));
  }

  public static String getRangeString(Collection<Short> scol)
  {
    if (scol == null || scol.size() == 0)
      return "";

    // Copies into a list to reuse the List overload; input order does not matter because the int
    // form sorts.
    return getRangeString(new ArrayList<Short>(scol));
  }
  
  public static String indentLines(String origStr)
  {
    // A tab goes at the start and after each newline. If the text ended with a newline, the tab
    // added after it is removed, so "a\nb\n" becomes "\ta\n\tb\n" and "" stays "".
    StringBuffer sb= new StringBuffer("\t").append(origStr);
    int index= -1;
    while ((index < sb.length()) && (index= sb.indexOf("\n", (index+1))) != -1)
    {
      sb.insert(index+1, '\t');
    }
    
    if (sb.charAt(sb.length()-1) == '\t')
    {
      sb.deleteCharAt(sb.length()-1);
    }
    return sb.toString();
  }

  public static int countSubstrings(String str, String sstr)
  {
    int count= 0;
    int offset= sstr.length();
    if (offset == 0)
      return 0;

    int strIndex= str.indexOf(sstr);
    while (strIndex != -1)
    {
      count++;
      // The search resumes after the whole match, so matches do not overlap: "aaaa" with "aa"
      // counts 2.
      strIndex= str.indexOf(sstr, strIndex+offset);
    }
    return count;
  }

  public static String leftPad(String s, int length) {
    StringBuffer sb=new StringBuffer(s);
    for (int i=0; i<length-s.length(); i++)
      sb.insert(0,0);
    return sb.toString();

  }
  /**
   * Returns one '*' per character, so only the length shows; null and empty input pass through.
   */
  public static String mask(String s) {
    if (s==null || s.length()==0)
      return s;
    StringBuffer buf= new StringBuffer();
    for (int i=0; i<s.length(); i++)
      buf.append("*");

    return buf.toString();
  }
  
  /**
   * "&amp;" is replaced first, so "&amp;lt;" becomes "&lt;" and then "<".
   */
  public static String unescapeHtml(String src){
	  String rstStr = "";
	  rstStr = src.replaceAll("&amp;", "&");
	  rstStr = rstStr.replaceAll("&gt;", ">");
	  rstStr = rstStr.replaceAll("&lt;", "<");
	  
	  return rstStr;
  }

  public static void main(String[] argv)
  {
    try
    {
      // Prints the Integers 1, 5, 6, 7, 8, 2, 9, 10, 11, one per line.
      Array arr= StringUtil.tokenize("1,5-8,2,9-11", ",", "-");
      for (int i=0;i<arr.size();i++)
        System.out.println(arr.elementAt(i));
    }
    catch (Exception ex) { System.out.println(ex); }
  }
  
}
