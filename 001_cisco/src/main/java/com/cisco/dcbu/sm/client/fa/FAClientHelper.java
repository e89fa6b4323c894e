/*
 * Static helpers for the flex attach client screens: reaching the remote FlexAtah interface,
 * dropping NP-mode ports from configuration lists, joining per-switch errors into one message, and
 * checking or comparing WWN strings. The MIB enum tables are read once when the class loads, and
 * FAReplaceController also uses them to turn numeric statuses into labels.
 */
package com.cisco.dcbu.sm.client.fa;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.common.dto.FlexAtahCfg;
import com.cisco.dcbu.sm.common.model.SwitchBase;
import com.cisco.dcbu.sm.common.rif.FlexAtahRif;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class FAClientHelper
{
	public static final int ADMIN_UP = 1;
	public static final int ADMIN_DOWN = 2;
	
	public static final Logger logger = Logger.getLogger(FAClientHelper.class);	
	private static FAClientHelper instance;
	public static MibEnum[] adminModeEnums = MibNode.get("fcIfAdminMode").getEnums();	
	public static MibEnum[] adminStatEnums = MibNode.get("ifAdminStatus").getEnums();
	
	/**
	 * Lazily creates the single instance; being synchronized, two concurrent first calls cannot
	 * create two instances.
	 */
	public static synchronized FAClientHelper getInstancee()
	{
	  if (instance == null)	  
	  	instance = new FAClientHelper();	  
	  	
	  return instance;
	}
	
	private FAClientHelper()
	{ }
	
	public static FlexAtahRif getRemote() throws Exception
	{ 
		return ClientController.getInstance().assertFlexAtah();
	}

	public  static void sort(List<SwitchBase> sws)
	{
    Collections.sort(sws);
	}

	 /**
	  * Matches are collected first and removed afterwards, because removing inside the for-each
	  * loop would break its iterator; the list is changed in place, and null or empty input is
	  * left alone.
	  */
	 public static void removeNpPort(List<FlexAtahCfg> cfgs)
  {
  	if (cfgs == null || cfgs.size() <= 0)
  		return;
  	
  	List<FlexAtahCfg> removeMe = new ArrayList<FlexAtahCfg>();	  	
  	for (FlexAtahCfg cfg : cfgs)
  	{
  		String mode = getAdminPort (cfg);
  		if ("NP".equalsIgnoreCase(mode.trim())) 		  		
  			removeMe.add(cfg);  			  		
  	}     	
  	
  	for (FlexAtahCfg rm : removeMe)
  		cfgs.remove(rm);
  }

	 public static String getAdminPort(FlexAtahCfg cfg)
  {
  	return  MibEnum.getLabel(adminModeEnums, cfg.getAdminMode());
  }

  /**
   * The header line is always present; each switch adds one line of its toString and the exception
   * message, in the map's iteration order.
   */
  public static String buildExceptionMessage(Map<SwitchBase, Exception> swExceptions)
  {
  	StringBuilder msg =  new StringBuilder("There were errors retrieving configuration. \n\n");
  	
  	if (swExceptions != null && swExceptions.size() > 0) 
  	{
	  	for (Iterator<SwitchBase> it = swExceptions.keySet().iterator(); it.hasNext();) 
	  	{
	
	  		SwitchBase key = it.next();
	  		Exception ex = swExceptions.get(key);
	  		msg.append(key.toString() + " : " + ex.getMessage() + "\n");											
	  	}
  	}
  	
  	return msg.toString();  	
  }
  
  /**
   * Passes only when the parsed WWN's string form differs from that of a Wwn built from an empty
   * string; otherwise, or if parsing throws, the caller gets an exception.
   */
  public static void checkWwn(String fromWwn) throws Exception
  {
  	Wwn nWwn = new Wwn("");
  	Wwn wwn = new Wwn(fromWwn);
  	
  	if (wwn != null && wwn.toString() != null 
  			&& !wwn.toString().equals(nWwn.toString()))
  		return; 
  	
  	throw new Exception("Invalid WWN");
  }
  
  /**
   * Any parse failure gives false instead of an exception.
   */
  public static boolean isEqual(String fromWwn, String toWwn)  
  {
  	try 
  	{
  		Wwn fWwn = new Wwn(fromWwn);
  		Wwn tWwn = new Wwn(toWwn);
  		
  		return fWwn .equals(tWwn) || fWwn.toString().equals(tWwn.toString()); 
  	}
  	  	
  	catch (Exception ex) 
  	{
  		return false;
  	}
  }
}
