/*
 * Handles SMI-S notifications on the topic/smisTopic topic as an AbstractEventHandler, overriding
 * the message handling, the selector and the topic name. A single instance is kept in a static
 * field: getInstance creates it on the first call with the given host and port, and remove clears
 * it so the next call builds a fresh one. onMessage unwraps link state, zone and zone set change
 * events and reads their fields.
 */
package com.cisco.dcbu.sm.common.event;

import com.cisco.dcbu.sm.common.event.smis.LinkStateChange;
import com.cisco.dcbu.sm.common.event.smis.ZoneChange;
import com.cisco.dcbu.sm.common.event.smis.ZoneSetChange;

import java.rmi.RemoteException;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;

/**
 * <p>Basic SMIS notification handler</p>
 *
 */
public class SMISNotifHandler extends AbstractEventHandler
{
   /**
    * Singleton instance
    */
   private static SMISNotifHandler _eventHandler;

   private static final String TOPIC_SMIS = "topic/smisTopic";

   /**
    * Event handler constructor
    * @throws RemoteException local exception thrown up from RMI
    */
   public SMISNotifHandler(String host, int port) throws RemoteException
   {
      super(host, port);
   }

   /**
    * Later calls return the existing handler and ignore the host and port passed in.
    */
   public static SMISNotifHandler getInstance(String host, int port)
      throws RemoteException
   {
      if (_eventHandler == null)
      {
         _eventHandler = new SMISNotifHandler(host, port);
      }

      return _eventHandler;
   }

   /**
    * @param msg the JMS message to process
    *
    * used to override message processing in smis
    */
   public void onMessage(Message msg)
   {
      // The cast comes before the try, so a message that is not an ObjectMessage raises
      // ClassCastException here rather than being logged.
      ObjectMessage om = (ObjectMessage)msg;
      Object event = null;
      try
      {
         event = om.getObject();

         // Reads the fields of the three recognized types without storing or forwarding them; any
         // other payload type passes with no action.
         if (event instanceof LinkStateChange)
         {
            LinkStateChange eventObj = (LinkStateChange) event;
            eventObj.getFabricName();
            eventObj.getIfOperStatus().value();
            eventObj.getIfAdminStatus().value();
         }
         else if (event instanceof ZoneChange)
         {
            ZoneChange zcevent = (ZoneChange)event;
            zcevent.getZoneName();
            zcevent.getState();
         }
         else if (event instanceof ZoneSetChange)
         {
            ZoneSetChange zsevent = (ZoneSetChange)event;
            zsevent.getState();
         }
      }
      catch (Exception ex)
      {
         // Failures while reading, such as a null status from a getter, are caught and logged with
         // the message's text.
         _logger.error("error process event:" + om.toString());
      }
   }

   @Override
   protected void setMessageSelector() throws JMSException
   {
      // Passes NON_MSG_SELECTOR, the entry with no filter expression, rather than the fabric or
      // LAN filters on type.
      setMessageSelector(MessageSelector.NON_MSG_SELECTOR);
   }

   /**
    * Only clears the static reference; nothing else is done to this handler.
    */
   public void remove()
   {
      _eventHandler = null;
   }

   @Override
   protected String getTopic()
   {
    return TOPIC_SMIS;
   }
}
