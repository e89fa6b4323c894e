package com.cisco.dcbu.lib.util;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class CliUtil {
    
    protected static Logger logger = LogManager.getLogger("fms");
    
    /**
     * Splits a line on spaces into exactly item parts; the last part keeps
     * the rest of the line.
     * 
     * @param in
     * @param item	number of items to be parsed from line
     * @return the parsed items, or an empty list if the line doesn't yield item parts
     */
    public static List<String> parseLine(String in, int item){
        
        // E.g. parseLine("a b c d", 3) gives ["a", "b", "c d"]. parseLine("a b", 3) yields only
        // two parts and returns an empty list.
        String str = in;
        List<String> results = new ArrayList<String>();
        int count = 1;
        if(in == null || in.trim().equals(""))
            return results;

        while( count <= item){
            if(str.length() <= 0)
                break;
            if(count < item && str.trim().indexOf(" ")>= 0){
                str = str.trim();
                String temp = str.substring(0, str.indexOf(" "));
                str = str.substring(str.indexOf(" ")).trim();
                results.add(temp);
                count++;
            }else if(str.length() > 0){
                results.add(str);
                str = "";
                count++;
            }
            
        }
        // A result with the wrong number of parts is cleared rather than returned partially.
        if(results.size() != item) {
        	if(logger.isDebugEnabled()){logger.debug("parseLine failed: str='"+str+"', item="+item);}
            results.clear();
        }

        return results;
    }
    
    
    /**
     * Divide a long string(received from command) to an array of small strings,
     * each small string is the message of one record with same headline. 
     * 
     * @param in            Long string(received from command) include all the record;
     * @param key           The headline of every record;
     * @return              An arrayList of String, every row in the set is a record
     */
    public static List<String> getRecords(String in,String key){
        List<String> results = new ArrayList<String>();
        if(in == null || in.trim().equals(""))
            return results;
        int index;
        // Text before the first key is dropped. Each record runs from one key occurrence to the
        // next, so "xK1K2" with key "K" gives ["K1", "K2"].
        index = in.indexOf(key);
        if(index == -1)return results;
        in = in.substring(index,in.length());
        
        int i = 0;  // searching start index
        int n = 0;  // found index
        
        while(n >= 0){
            // Searching from i+1 skips the key at the start of the current record. When no further
            // key is found, the remainder is the last record and n < 0 ends the loop.
            n = in.indexOf(key,i+1);
            if(n >= 0){
                results.add(in.substring(i,n));
                in = in.substring(n,in.length());
                i = 0;
            }else{
                results.add(in);
                i = 0;
            }
        }
        return results;
    }

    
    /**
     * Divide a long string(message from command) to an array of small strings,
     * each small string is the message of one record which contain the headline.
     * Get all message inside key, like<key>..message..</key>
     * 
     * @param in            Long string(message from command) include all the record;
     * @param key           The headline of every record;
     * @return              An arrayList of String, every row in the set is a record
     */
    public static List<String> getXmlRecords(String in,String key){
        List<String> results = new ArrayList<String>();
        if(in == null || in.trim().equals(""))
            return results;
        // Records are split at each opening tag only, so a closing tag stays inside its record.
        key = "<" + key + ">";
        int index;
        index = in.indexOf(key);
        if(index == -1)return results;
        in = in.substring(index,in.length());
        
        int i = 0;  // searching start index
        int n = 0;  // found index
        
        while(n >= 0){
            n = in.indexOf(key,i+1);
            if(n >= 0){
                results.add(in.substring(i,n));
                in = in.substring(n,in.length());
                i = 0;
            }else{
                results.add(in);
                i = 0;
            }
        }
        
        return results;
    }

    /**
     * Returns the first line of a message, trimmed.
     * @param in string 
     * @return first line of a string
     */
    
    public static String getFirstLine(String in){    
        String result = in;
        // Null input throws NullPointerException. Without a newline, the whole string is returned,
        // trimmed.
        int index = in.indexOf('\n');
        if (index >= 0)
            result = in.substring(0, index);
        return result.trim();
    }
    
    
    /**
     * For getting records one by one from messages,
     * for example, for the following message
     * "BannerA.\nBannerB.\nBannerC"
     * getLines() returns 
     * BannerA.
     * BannerB.
     * BannerC
     * @param in string 
     * @return a list of each line of string
     */
    
    public static List<String> getLines(String in){    
        List<String> results = new ArrayList<String>();
        // StringTokenizer skips empty lines, and any '\r' stays in the tokens.
        StringTokenizer tokenizer = new StringTokenizer(in, "\n");
        while(tokenizer.hasMoreTokens())
          results.add(tokenizer.nextToken());
        return results;
    }
    
    /**
     * get value out of tokens like: sg=1
     * @param in
     * @param key
     * @return value
     */
    public static String getValue(String in, String key)
    {
        String result = null;
        
        if (in == null)
            return result;
        
        // The key length is cut off without checking that the input starts with the key.
        // getValue("sg=1", "sg=") gives "1", and input shorter than the key throws.
        result = in.substring(key.length());
        
        if (result != null)
        {
            return result.trim();
        }
        return result;
    }
    
    /**
     * parse a string containing XML elements and get value out of specified tag
     * eg. elements = "<data><amber-cmp-ipv4><vlan_id>12</vlan_id><ip_addr>203.0.113.101/24</ip_addr><ip_addr_type>secondary</ip_addr_type>"
     * for tag "vlan_id", the result is 12
     * 
     * @param in =<data><amber-cmp-ipv4>.... </amber-cmp-ipv4></data>
     * @param tag
     * @return the tag value, or null if not found
     */
    public static String getTagValue(String in, String tag)
    {
        String result = null;
        
        if (in == null)
            return result;
        
        final String startTag = "<"+tag+">";
        final String endTag = "</"+tag+">";
        
        try
        {
	        int startIdx = in.indexOf(startTag);
	        int endIdx = in.indexOf(endTag);
	        // Uses the first start tag and the first end tag. Empty content, or an end tag before
	        // the start, yields null.
	        if (startIdx >= 0 && endIdx > 0 && endIdx > (startIdx+startTag.length()) && endIdx < in.length())
	        	result = in.substring(startIdx+startTag.length(), endIdx);
	        else
	        {
	        	logger.debug("getTagValue: bad index, startIdx="+startIdx+", endIdx="+endIdx+", in='"+in+"', tag='"+tag+"'");
	        }
        }
        catch(Exception e){
        	logger.warn("getTagValue failed, in='"+in+"', tag='"+tag+"'. "+e.getMessage());
        }
        
        return result;
    }
    
    
    /**
     * get value out of attribute of XML element like: sg="1"
     * @param in
     * @param tag
     * @return value
     */
    public static String getXmlParamValue(String in, String tag)
    {
        String result = null;
        
        if (in == null)
            return result;
        
        // Matches the first "tag=\"" anywhere, including at the end of a longer attribute name.
        String startTag = tag+"=\"";
        
        if(in.indexOf(startTag)>=0)
        {
        	int startIndex = in.indexOf(startTag)+startTag.length();
        	String temp = in.substring(startIndex);
        	// A missing closing quote makes indexOf return -1, and substring then throws
        	// StringIndexOutOfBoundsException.
        	result = temp.substring(0, temp.indexOf("\""));
        }
        
        return result;
    }

}
