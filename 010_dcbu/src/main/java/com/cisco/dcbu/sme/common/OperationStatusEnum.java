package com.cisco.dcbu.sme.common;

import java.io.Serializable;

/**
 * @exclude SME status codes given for requests. </p> <code> Failure </code> - The request failed. </p>
 *          <code> Success </code> - The request was successful. </p> <code> Init </code> - The
 *          status is not yet set (initializing). </p> <code>PermissionDenied </code> - The
 *          request was not permitted. </p> <code> NoMoreObjects </code> - Status of no more
 *          objects when query objects is requested. </p>
 */
public enum OperationStatusEnum implements Serializable
{
   Success, Failure, Init, PermissionDenied, NoMoreObjects;

   /**
    * Returns the constant name, so fromValue(value()) gives back the same constant.
    */
   public String value()
   {
      return name();
   }

   public static OperationStatusEnum fromValue( String v )
   {
      // valueOf throws IllegalArgumentException for an unknown or differently cased name and
      // NullPointerException for null.
      return valueOf( v );
   }
}
