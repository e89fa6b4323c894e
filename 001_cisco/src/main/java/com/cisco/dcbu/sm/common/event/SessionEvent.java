/*
 * Carries a client session's id with an opened or closed type and an optional description, and
 * renders them as one line of text.
 */
package com.cisco.dcbu.sm.common.event;

/**
 * client session events<p>
 *
 * This is used by the server to notify clients about session
 * openings and closings
 * <p>
 *
 */
public final class SessionEvent extends EventBase
{
   static final long serialVersionUID = 1L;

   public static final int SESSION_OPENED = 1;
   public static final int SESSION_CLOSED = 2;

   String _sessionID;
   int _type;
   String _descr;

   public SessionEvent(String sessionID, int type, String descr)
   {
      super("");

      _sessionID = sessionID;
      _type = type;
      _descr = descr;
   }

   public String getSessionID()
   {
      return _sessionID;
   }

   public int getType()
   {
      return _type;
   }

   public String toString()
   {
      StringBuffer sb = new StringBuffer();
      sb.append("Session ");
      sb.append(_sessionID);
      // For example, session "s1" of type SESSION_CLOSED with description "timeout" prints
      // "Session s1 closed, timeout". A type other than the two constants adds no word.
      if (_type == SESSION_OPENED)
      {
         sb.append(" opened");
      }
      else if (_type == SESSION_CLOSED)
      {
         sb.append(" closed");
      }

      if (_descr != null)
      {
         sb.append(", ").append(_descr);
      }

      return sb.toString();
   }
}
