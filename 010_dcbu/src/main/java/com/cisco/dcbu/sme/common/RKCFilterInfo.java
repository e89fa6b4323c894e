package com.cisco.dcbu.sme.common;

import java.io.Serializable;

/**
 * @exclude This class is used for exporting and importing the RKCs. This class filters out keys from a
 *          cluster.
 */
public class RKCFilterInfo implements Serializable
{

   private static final long serialVersionUID = 1L;

   private RKCFilterTypeEnum type;

   /**
    * The subtype starts as None, while type and value start null.
    */
   private RKCFilterSubTypeEnum subType = RKCFilterSubTypeEnum.None;

   /**
    * Nothing here checks that the value fits the chosen filter type.
    */
   private String value;

   public RKCFilterTypeEnum getType()
   {
      return type;
   }

   public void setType( RKCFilterTypeEnum type )
   {
      this.type = type;
   }

   public RKCFilterSubTypeEnum getSubType()
   {
      return subType;
   }

   public void setSubType( RKCFilterSubTypeEnum subType )
   {
      this.subType = subType;
   }

   public String getValue()
   {
      return value;
   }

   public void setValue( String value )
   {
      this.value = value;
   }

}
