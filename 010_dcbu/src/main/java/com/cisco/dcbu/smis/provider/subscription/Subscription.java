/*
 * Keeps in-memory reference counts of subscriptions: Sub_map counts subscribers per
 * SubscriptionTypeEnum, and for PortAdded and PortRemoved two more maps count them per principal
 * name taken from the ProviderHandle. addSubscription and deleteSubscription adjust the type count
 * first, then call addSubscriptionForendPort or deleteSubscriptionForendPort for the per-user map.
 * All maps are static and reached through a lazily created singleton whose count-changing methods
 * are synchronized on it.
 */
package com.cisco.dcbu.smis.provider.subscription;

import com.cisco.dcbu.smis.provider.common.LogLevel;
import com.cisco.dcbu.smis.provider.common.SubscriptionTypeEnum;

import java.util.concurrent.ConcurrentHashMap;

import javax.wbem.provider.ProviderHandle;

/**
 * This class keep subscription information of subscribed clients & count of subscribed event list.
 * 
 * 
 */
public class Subscription {
	private static Subscription s_instance = null;  //singleton
	/**
	 * Selector values for the two ForendPort methods: 0 picks the PortAdded per-user map and 1 the
	 * PortRemoved one; any other value changes nothing.
	 */
	private static final  int ENDPORT_ADDED = 0;
	private static final  int ENDPORT_REMOVED =1; 
	/**
	 * Per-principal counts of PortAdded and PortRemoved subscriptions. deleteSubscription swaps in
	 * a new empty map when a type's count hits zero, so references obtained earlier from the
	 * getters keep the old map.
	 */
	private static ConcurrentHashMap<String, Integer> endportAdd_map = new ConcurrentHashMap<String, Integer>();
	private static ConcurrentHashMap<String, Integer> endportRem_map = new ConcurrentHashMap<String, Integer>();
    /**
	 * Maps each subscription type to the number of subscribers
	 * that have subscribed to it.
	 * 
	 */
    private static ConcurrentHashMap<SubscriptionTypeEnum, Integer> Sub_map = new ConcurrentHashMap<SubscriptionTypeEnum, Integer>();
	/**
	 * Last handle stored by addSubscription or setHandler, shared by all subscription types.
	 */
	public ProviderHandle handler=null;

	 /**
	  * Returns the stored handle only while the type has a count in Sub_map, otherwise null with a
	  * warning.
	  */
	 public synchronized ProviderHandle  getHandler(SubscriptionTypeEnum type) {
		 if (Sub_map.containsKey(type)){
			 handler.getProperty("javax.wbem.provider.Principal");
			 return handler;
		 }
		 else 
		 {
			 _logger.log(LogLevel.WARNING,"no cleints are interseted in the event");
			 return null;
			 
		 }
	 }
	 
	 /**
	  * Hands out the live map; static synchronized locks the class, not the instance lock used by
	  * the mutating methods.
	  */
	 public synchronized static ConcurrentHashMap<String, Integer> getEndportAddMap(){
		 return endportAdd_map;
	 }
	 
	 public synchronized static ConcurrentHashMap<String, Integer> getEndportRemMap(){
		 return endportRem_map;
	 }
	 
	 /**
	  * A null hld is stored and then throws NullPointerException on getProperty.
	  */
	 public synchronized void setHandler(ProviderHandle hld) {
	       handler = hld;
	       handler.getProperty("javax.wbem.provider.Principal");
	 }
	 
	static LogLevel _logger = new LogLevel();
	
	private Subscription(){
		
	}
	
	public synchronized static  Subscription getInstance()
	{
		if(s_instance == null)//singleton check
		{
			s_instance = new Subscription();
		}
		return  s_instance;
	}
    
	/**
	 * Adds one for user in the map chosen by prtAdd: calling twice for "alice" with ENDPORT_ADDED
	 * gives alice=1, then alice=2. ConcurrentHashMap rejects null keys, so user must not be null.
	 */
	public synchronized void  addSubscriptionForendPort(String user,int prtAdd)
	{
		switch(prtAdd){
		case ENDPORT_ADDED: 
			        if(endportAdd_map.containsKey(user)){
			        	Integer count = endportAdd_map.get(user);
				        if (count != null)/// found earlier key entry
				        {
				        	count++;
				        	endportAdd_map.put(user, count);
				        	_logger.log(LogLevel.WARNING,"updating endportadd-subscriber count in hashmap...");
				        }
				       else ///found key with null count
				       {
				    	   endportAdd_map.put(user, 1);
				       }
		           } 
	              else ///not found earlier entry
			        {
		              endportAdd_map.put(user, 1);
				      System.out.println("Adding endportadd-subscriber in hashmap...("+user+")");
			        }
			        break;
		case ENDPORT_REMOVED: 
	                if(endportRem_map.containsKey(user)){
	    	           Integer count = endportRem_map.get(user);
	    	           if (count != null)/// found earlier key entry
	         	       {
	         	       	   count++;
	         	           endportRem_map.put(user, count);
	         	           _logger.log(LogLevel.WARNING,"updating endportrem-subscriber count in hashmap...");
	         	       }
	         	       else ///found key with null count
	         	       {
	         	    	   endportRem_map.put(user, 1);
	         	       }
	                 } 
		             else ///not found earlier entry
	         	       {
	         		   endportRem_map.put(user, 1);
	         		   System.out.println("Adding endportrem-subscriber in hashmap...("+user+")");
	         	       }
	         	       break;
	       }
		}
	
	/**
	 * Drops the request with a warning when hld is null or has no principal. Otherwise it stores
	 * hld, bumps the type count and, for PortAdded or PortRemoved, the principal's per-user count;
	 * two PortAdded subscriptions from "alice" give Sub_map PortAdded=2 and alice=2.
	 */
	public synchronized void addSubscription(SubscriptionTypeEnum type,ProviderHandle hld)
	{
		String usr;
		if((hld != null) && (hld.getProperty("javax.wbem.provider.Principal") != null)) 
		{
		   // Overwritten before any count check, so getHandler returns the most recent
		   // subscriber's handle for every type.
		   this.handler = hld;
			if(Sub_map.containsKey(type)){
			   Integer count = Sub_map.get(type);
			   if (count != null)/// found earlier key entry
			   {
			       count++;
			       Sub_map.put(type, count);
			       _logger.log(LogLevel.WARNING,"updating subscriber count in hashmap...");
			       if(type.equals(SubscriptionTypeEnum.PortAdded)){
			    	   usr = handler.getProperty("javax.wbem.provider.Principal");
			    	   addSubscriptionForendPort(usr,ENDPORT_ADDED);
			       }
			       if(type.equals(SubscriptionTypeEnum.PortRemoved)){
			    	   usr = handler.getProperty("javax.wbem.provider.Principal");
			    	   addSubscriptionForendPort(usr,ENDPORT_REMOVED);
			       }
			   }
		   else ///found key with null count
			   {
			   	 // In this branch neither the type count nor the per-user count changes.
			   	 _logger.log(LogLevel.WARNING, " event type "+" count is null in hashmap...");
			   }
			  } 
			 else ///not found earlier entry
		   	 {
				Sub_map.put(type, 1);
		        if(type.equals(SubscriptionTypeEnum.PortAdded)){
		    	   usr = handler.getProperty("javax.wbem.provider.Principal");
		    	   addSubscriptionForendPort(usr,ENDPORT_ADDED);
		       }
		        if(type.equals(SubscriptionTypeEnum.PortRemoved)){
			    	   usr = handler.getProperty("javax.wbem.provider.Principal");
			    	   addSubscriptionForendPort(usr,ENDPORT_REMOVED);
			    }
				_logger.log(LogLevel.WARNING,"Adding subscriber event type & count in hashmap...");
		     }
		  }
		 else 
		 {
			_logger.log(LogLevel.WARNING,"ProviderHandle.PROP_PRINCIPAL- is null hencing droping subscribtion");
		 }
		
	}
	
	/**
	 * hld is dereferenced without a null check, so it must not be null. A known type loses one
	 * count and, for PortAdded or PortRemoved, the principal loses one too.
	 */
	public synchronized void deleteSubscription(SubscriptionTypeEnum type,ProviderHandle hld)
	{
		String usr;
		if(hld.getProperty("javax.wbem.provider.Principal") != null) 
		{
		   if(Sub_map.containsKey(type)){
			   Integer count = Sub_map.get(type);
			   if (count != null)/// found earlier key entry
			   {
				   // Example: PortAdded at 2 becomes 1 and is stored back; at 1 it reaches 0, the
				   // type is removed, and the whole per-user map is replaced, dropping every
				   // principal's count, not only this one.
				   --count;
			      if(count.intValue() <= 0){
			     	  Sub_map.remove(type);
			     	  if(type.equals(SubscriptionTypeEnum.PortAdded)){
				    	   usr = hld.getProperty("javax.wbem.provider.Principal");
				    	   deleteSubscriptionForendPort(usr,ENDPORT_ADDED);
				    	   endportAdd_map = new ConcurrentHashMap<String, Integer>();
				      }
			     	  if(type.equals(SubscriptionTypeEnum.PortRemoved)){
			    	       usr = hld.getProperty("javax.wbem.provider.Principal");
			    	       deleteSubscriptionForendPort(usr,ENDPORT_REMOVED);
			    	      endportRem_map = new ConcurrentHashMap<String, Integer>();
			          }
			      	  _logger.log(LogLevel.WARNING,"Deleting "+" Event entry in hashmap for deleteSubscription...");
			       }
			       else
			       {
				     Sub_map.put(type, count);
				     if(type.equals(SubscriptionTypeEnum.PortAdded)){
				    	 usr = hld.getProperty("javax.wbem.provider.Principal");
				    	 deleteSubscriptionForendPort(usr,ENDPORT_ADDED);
				     }
				     if(type.equals(SubscriptionTypeEnum.PortRemoved)){
				    	usr = hld.getProperty("javax.wbem.provider.Principal");
				    	deleteSubscriptionForendPort(usr,ENDPORT_REMOVED);
				     }
				    _logger.log(LogLevel.WARNING,"updating "+" subscriber count in hashmap for deleteSubscription...");
			       }
			   }
		   }
		   else
		   {
			   // Unknown types are only logged; nothing changes.
			   _logger.log(LogLevel.WARNING,  " subscriber event type not present in hashmap...");
		   }
		}
       else 
		{
		  _logger.log(LogLevel.WARNING,"ProviderHandle.PROP_PRINCIPAL- is null hencing droping subscribtion");
		}
		
	}
	
	/**
	 * Subtracts one for usr and removes the entry at zero: alice=2 becomes 1, and alice=1
	 * disappears. A user absent from the map is ignored without any log.
	 */
	public synchronized void deleteSubscriptionForendPort(String usr,int prtAdd){
		switch(prtAdd){
		case ENDPORT_ADDED:
			    if(endportAdd_map.containsKey(usr)){
			    	Integer count = endportAdd_map.get(usr);
			    	   if (count != null)/// found earlier key entry
					    {
						   count--;
					     if(count.intValue() <= 0){
					     		endportAdd_map.remove(usr);
					     	 _logger.log(LogLevel.WARNING,"Deleting endportAdd Event entry in hashmap for deleteSubscription...");
					      }
					     else
					      {
					    	 endportAdd_map.put(usr, count);
						     _logger.log(LogLevel.WARNING,"updating endportAdd subscriber count in hashmap for deleteSubscription...");
					      }
					    }
					else
					{
					 _logger.log(LogLevel.WARNING,  " subscriber event type not present in hashmap...");
					}
			    }
			    break;
		 case ENDPORT_REMOVED:
			    if(endportRem_map.containsKey(usr)){
			    	Integer count = endportRem_map.get(usr);
	    	           if (count != null)/// found earlier key entry
			           {
	    	        	   count--;
			             if(count.intValue() <= 0){
			     	    	endportRem_map.remove(usr);
			                _logger.log(LogLevel.WARNING,"Deleting endportRem Event entry in hashmap for deleteSubscription...");
			              }
			              else
			              {
					            endportRem_map.put(usr, count);
						        _logger.log(LogLevel.WARNING,"updating endportRem subscriber count in hashmap for deleteSubscription...");
				           }
			        }
		            else
		            {
						    _logger.log(LogLevel.WARNING,  " subscriber event type not present in hashmap...");
		            }
			     }
			    break;
		}
		
	}

}
