/*
 * Ordinals 0 to 6 double as the int codes, so the declaration order is the mapping.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlType;

/**
 * RowStatusDO represents a row status value; valueOf maps an ordinal to it.
 */
@XmlType(name = "RowStatus")
public enum RowStatusDO implements Serializable
{
   UNKNOWN, //0
   ACTIVE, //1
   NOTINSERVICE, //2
   NOTREADY, //3
   CREATEANDGO, //4
   CREATEANDWAIT, //5
   DESTROY; //6
   
   /**
    * Any int outside 0 to 6, e.g. 7 or -1, returns UNKNOWN, the same result as 0.
    */
   public static RowStatusDO valueOf(int intVal)
   {
      RowStatusDO vals[] = RowStatusDO.values();
      
      for (RowStatusDO val : vals)
      {
         if (val.ordinal()==intVal)
            return val;
      }
      return RowStatusDO.UNKNOWN;
   }
  
}
