package com.cisco.dcbu.sm.common.event;

import com.cisco.dcbu.sm.common.type.PKIf;

import java.io.Serializable;

public final class ChangedModelObject implements Serializable
{
   static final long serialVersionUID = 1L;

   public final PKIf _objKey;
   public final short _propId;
   Serializable _oldValue;
   Serializable _newValue;

   /**
    * Constructor for a property change with old and new values
    *
    * @param objKey primary key of the object being changed
    * @param oldValue old value of the property
    * @param newValue new value of the property
    * @param propId id of the property being changed
    */
   public ChangedModelObject(PKIf objKey, short propId,
                             Serializable oldValue, Serializable newValue)
   {
      this(objKey, propId);

      _oldValue = oldValue;
      _newValue = newValue;
   }

   /**
    * Constructor for a property change without values
    *
    * @param objKey primary key of the object being changed
    * @param propId id of the property being changed
    */
   public ChangedModelObject(PKIf objKey, short propId)
   {
      _objKey = objKey;
      _propId = propId;
   }

   /**
    * get the primary key of the object being changed
    *
    * @return the primary key of the object
    */
   public PKIf getPK()
   {
      return _objKey;
   }

   /**
    * return the old value of the property
    *
    * @return old value of the property
    */
   public Serializable getOldValue()
   {
      return _oldValue;
   }

   /**
    * return the new value of the property
    *
    * @return new value of the property
    */
   public Serializable getNewValue()
   {
      return _newValue;
   }

   /**
    * set the new value of the property
    *
    * @param newValue new value of the property
    */
   public void setNewValue(Serializable newValue)
   {
      _newValue = newValue;
   }

   /**
    * equals method used to compare objects in a set
    *
    * @param x the object to compare
    * @return true if the object being compared is equal to this object
    */
   public boolean equals(Object x)
   {
      if (x == this)
      {
         return true;
      }

      if (x == null || !(x instanceof ChangedModelObject))
      {
         return false;
      }

      ChangedModelObject otherObj = (ChangedModelObject)x;
      return otherObj._objKey.equals(_objKey) &&
         otherObj._propId == _propId;
   }

   public int hashCode()
   {
      return 31 * ((_objKey == null) ? 0 : _objKey.hashCode()) + _propId;
   }

   public String toString()
   {
      return _objKey.toString() + " " + _propId + " " +
         "oldValue=" + ((_oldValue == null) ? null : _oldValue.toString()) + " " +
         "newValue=" + ((_newValue == null) ? null : _newValue.toString());
   }
}
