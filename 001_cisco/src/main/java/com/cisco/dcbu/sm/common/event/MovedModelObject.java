/*
 * Records a model object that moved from one association to another, such as a port between
 * switches; equality and hashing use the object's own key alone.
 */
package com.cisco.dcbu.sm.common.event;

import com.cisco.dcbu.sm.common.type.PKIf;

import java.io.Serializable;

/**
 * Class to hold information about a moved model object and its association (e.g. switch and port).
 *
 */
public final class MovedModelObject implements Serializable
{
   static final long serialVersionUID = 1L;

   private PKIf _objKey;
   private PKIf _oldAssocKey;
   private PKIf _newAssocKey;

   public MovedModelObject(PKIf obj, PKIf oldParent, PKIf newParent)
   {
      _objKey = obj;
      _oldAssocKey = oldParent;
      _newAssocKey = newParent;
   }

   public PKIf getObjectPK()
   {
      return _objKey;
   }

   public PKIf getOldAssocPK()
   {
      return _oldAssocKey;
   }

   public PKIf getNewAssocPK()
   {
      return _newAssocKey;
   }

   /**
    * Only the new association changes; equality and the hash code depend on the object key, so the
    * instance keeps its place in a hash set.
    */
   public void setNewParent(PKIf newParent)
   {
     _newAssocKey = newParent;
   }

   public boolean equals(Object x)
   {
      if (x == this)
      {
         return true;
      }

      if (x == null || !(x instanceof MovedModelObject))
      {
         return false;
      }

      // Association keys are ignored, so two moves of the same object are equal even with
      // different parents.
      return x instanceof MovedModelObject &&
         (((MovedModelObject) x)._objKey.equals(_objKey));
   }

   public int hashCode()
   {
      return _objKey == null ? 0 : _objKey.hashCode();
   }

   public String toString()
   {
      // Throws NullPointerException if the object key is null; null association keys print as
      // "null".
      return _objKey.toString() +
             " old assoc=" + _oldAssocKey +
             " new assoc=" + _newAssocKey;
   }
}
