package com.cisco.dcbu.sm.common.event;

/**
 * server events<p>
 *
 * This is used by the server to notify clients about the different server
 * events: shutdown, alive and alert.
 * <p>
 *
 */
public final class ServerEvent extends EventBase
{
   static final long serialVersionUID = 1L;

   public static final int SERVER_SHUTDOWN = 1;
   public static final int SERVER_ALIVE = 2;
   public static final int SERVER_ALERT = 3;

   // keep alive check interval in milliseconds
   public static final int SYNC_INTERVAL = 60000;

   int _type;
   String _descr;

   public ServerEvent(int type, String descr)
   {
      super("");

      _type = type;
      _descr = descr;
   }

   public int getType()
   {
      return _type;
   }

   public String toString()
   {
      StringBuffer sb = new StringBuffer();
      sb.append("server ");
      if (_type == SERVER_SHUTDOWN)
      {
         sb.append("shutdown");
      }
      else if (_type == SERVER_ALIVE)
      {
         sb.append("alive");
      }
      else if (_type == SERVER_ALERT)
      {
         sb.append("alert");
      }

      if (_descr != null)
      {
         sb.append(", ").append(_descr);
      }

      return sb.toString();
   }
}
