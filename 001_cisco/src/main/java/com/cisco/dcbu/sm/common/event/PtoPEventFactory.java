/*
 * Hands out point-to-point event handlers through one lazily created factory. When the
 * fm.standalone system property is "true", ignoring case, it builds a SimplePtoPEventHandler and
 * attaches the listener afterwards. Otherwise it builds a PtoPEventHandler, whose constructor
 * connects to the queue at once and can throw.
 */
package com.cisco.dcbu.sm.common.event;

import javax.jms.JMSException;
import javax.naming.NamingException;

public class PtoPEventFactory
{
   private static PtoPEventFactory _eventHandlerFactory = null;
   private final static String FM_STANDALONE = "fm.standalone";

   /**
    * Constructor.
    */
   private PtoPEventFactory()
   {
   }

   public synchronized PtoPEventHandler getPtoPHandler(String queueName, QueueListener l) throws Exception
   {
      PtoPEventHandler handler = null;

      // Any other value, or an absent property, selects the JMS-backed handler.
      if (System.getProperty(FM_STANDALONE) != null && "true".equalsIgnoreCase(System.getProperty(FM_STANDALONE)))
      {
         handler = new SimplePtoPEventHandler(queueName);
         handler.setListener(l);
      }
      else
      {
         try
         {
            handler = new PtoPEventHandler(queueName, l);
         }
         catch (JMSException jex)
         {
            throw jex;
         }
         catch (NamingException ex)
         {
            throw ex;
         }
      }

      return handler;
   }

   /**
    * Get the singleton instance of the factory.
    * @return the PtoPEventFactory instance
    */
   public static PtoPEventFactory getInstance()
   {
      // Created on the first call and returned unchanged on every later one.
      if (_eventHandlerFactory == null)
      {
         _eventHandlerFactory = new PtoPEventFactory();
      }

      return _eventHandlerFactory;
   }
}
