package com.cisco.dcbu.sme.common;

import com.cisco.dcbu.sme.dkr.xml.DKR;

import java.io.Serializable;

/**
 * @exclude
 *          This class holds a reference to the DKR being imported.
 */
public class RKCImport implements Serializable
{

   private static final long serialVersionUID = 1L;

   /**
    * A non-null DKR must itself be serializable, or serializing this object throws
    * NotSerializableException.
    */
   private DKR rkc;

   public DKR getRkc()
   {
      return rkc;
   }

   public void setRkc( DKR rkc )
   {
      this.rkc = rkc;
   }
}
