/*
 * Keeps per-view map layout settings, a layout name plus eight display flags, in two static tables
 * shared by all callers: a Properties of pipe-separated strings and a cache of parsed objects. put
 * writes to both tables, and get answers from the cache, parsing the stored string when the cache
 * misses. setProperties swaps in a new string table and empties the cache. The string that put
 * builds is the one the string constructor reads, so the two must keep the same field order.
 */
package com.cisco.dcbu.sm.client.map;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Properties;
import java.util.StringTokenizer;

public class ViewLayoutProperties implements Serializable 
{
	String			_layoutName;
    boolean			_ignorePreferences;
    boolean			_collapseLoops;
    boolean			_collapseMultipleLinks;
    boolean			_showEndDevices;
    boolean			_displayISCSI;
    boolean			_displayTargets;
    boolean			_displayInitiators;
    boolean			_displayNpvSwitches;
    
    
    /**
     * Properties instance keeps the serialized layout properties as a String value for each view.
     */
    static Properties _Properties = null;
    
    /**
     * Cache of parsed ViewLayoutProperties for each view.
     */
    static HashMap _ViewLayoutMap = new HashMap();

    final public static String DefaultLayoutName = "Layout_1";
    
    /**
     * construct
     */
    public ViewLayoutProperties(String layoutName,
    							boolean collapseLoops,
    							boolean collapseMultipleLinks, 
    							boolean showEndDevices, 
    							boolean ignorePreferences,
    							boolean displayISCSI,
    							boolean displayTargets, 
    							boolean displayInitiators,
    							boolean displayNpvSwitches) 
    {
        _layoutName = layoutName;
        _collapseLoops = collapseLoops;
        _collapseMultipleLinks = collapseMultipleLinks;
        _showEndDevices = showEndDevices;
        _ignorePreferences = ignorePreferences;
        
        _displayISCSI = displayISCSI;
        _displayTargets = displayTargets; 
        _displayInitiators = displayInitiators;
        _displayNpvSwitches = displayNpvSwitches;
    }

    /**
     * construct from a "|" separated property string
     */
    public ViewLayoutProperties(String prop) 
    {
    	StringTokenizer st = new StringTokenizer(prop, "|");
    	
    	// An empty string yields DefaultLayoutName with every flag false, and any missing trailing
    	// field defaults to false; for example "Layout_2|true" gives name Layout_2, _collapseLoops
    	// true and all other flags false.
    	_layoutName = st.hasMoreTokens()? st.nextToken().trim() : DefaultLayoutName;
    	String tmp = st.hasMoreTokens()? st.nextToken().trim() : null;
    	// Only the exact lowercase token "true" sets a flag, so "TRUE" or "yes" reads as false.
    	_collapseLoops = tmp==null ? false : "true".equals(tmp);
    	tmp = st.hasMoreTokens()? st.nextToken().trim() : null;
    	_collapseMultipleLinks = tmp==null ? false : "true".equals(tmp);
    	tmp = st.hasMoreTokens()? st.nextToken().trim() : null;
    	_showEndDevices = tmp==null ? false : "true".equals(tmp);
    	tmp = st.hasMoreTokens()? st.nextToken().trim() : null;
    	_ignorePreferences = tmp==null ? false : "true".equals(tmp);
    	tmp = st.hasMoreTokens()? st.nextToken().trim() : null;
    	_displayISCSI = tmp==null ? false : "true".equals(tmp);
    	tmp = st.hasMoreTokens()? st.nextToken().trim() : null;
    	_displayTargets = tmp==null ? false : "true".equals(tmp);
    	tmp = st.hasMoreTokens()? st.nextToken().trim() : null;
    	_displayInitiators = tmp==null ? false : "true".equals(tmp);
    	tmp = st.hasMoreTokens()? st.nextToken().trim() : null;
    	_displayNpvSwitches = tmp==null ? false : "true".equals(tmp);
    }

    /**
     * put the ViewLayoutProperties
     */
    public static void put(String view, ViewLayoutProperties prop) 
    {
    	// Booleans concatenate as "true" or "false", so a layout named A with only _showEndDevices
    	// set becomes "A|false|false|true|false|false|false|false|false".
    	String str = prop._layoutName + "|" + prop._collapseLoops + "|" + prop._collapseMultipleLinks + "|" + prop._showEndDevices + "|" + prop._ignorePreferences + "|"
    		+ prop._displayISCSI + "|" + prop._displayTargets + "|" + prop._displayInitiators + "|" + prop._displayNpvSwitches;
		
		// The string table is created on the first put if setProperties has not supplied one.
		if(_Properties == null)
		{
			_Properties = new Properties();
		}
		
		_Properties.put(view, str);
    	_ViewLayoutMap.put(view, prop);
    }
    
    /**
     * get the ViewLayoutProperties
     */
    public static ViewLayoutProperties get(String view) 
    {
        // With no table or an empty one this returns null without looking at the cache.
        if(_Properties == null || _Properties.size()==0)
        	return null;

        // A cache hit returns the same instance each time, so changes made to it are seen by later
        // callers.
        ViewLayoutProperties vlp = (ViewLayoutProperties)_ViewLayoutMap.get(view);
        if(vlp == null) 
        {
        	String str = (String)_Properties.get(view);
        	if(str != null) 
        	{
        		vlp = new ViewLayoutProperties(str);
        		// Caching the parsed result means each stored string is parsed at most once until
        		// the cache is cleared.
        		_ViewLayoutMap.put(view, vlp);
        	}
        }
        return vlp;	
    }
    
    /**
     * Set properties map
     * @param map Properties 
     */
    public static void setProperties(Properties map)
    {
    	// Emptying the cache first keeps objects parsed from the old table from being returned for
    	// the new one.
    	_ViewLayoutMap.clear();
    	_Properties = map;
    	
    	// A null argument becomes an empty table, so get returns null until the next put.
    	if(_Properties == null)
    		_Properties = new Properties();
    }
    
    /**
     * Get properties map
     * @return Properties 
     */
    public static Properties getProperties()
    {
    	return _Properties;
    }
    
    /**
     * clear both _ViewLayoutMap and _Properties
     */
    public static void clear()
    {
    	_ViewLayoutMap.clear();
    	_Properties.clear();
    }
}
