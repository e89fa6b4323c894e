/*
 * Holds one configured end device for web responses, and orders, compares and hashes instances by
 * a field chosen at run time. The static sortyField names that field and sortyType gives the
 * direction. getFieldValue fetches the field by reflection, and compare, equals and hashCode all
 * work on the toString text of its value. Changing either static therefore changes the behaviour
 * of every instance at once.
 */
package com.cisco.dcbu.jaxws.san.wo.zone;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Comparator;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WebConfEndDevice")


public class WebConfEndDeviceDO implements Serializable ,Comparator,Comparable {
    public WebConfEndDeviceDO()
    {
    }

    /**
     * Shared by all instances and threads. Any value other than ASC, ignoring case, sorts
     * descending.
     */
    public static String sortyType = "ASC";
    /**
     * Must match a declared field name exactly, case included, such as pWWN. An unknown name makes
     * getFieldValue return the empty string for every instance, so all instances then compare as
     * equal.
     */
    public static String sortyField = "displayName";
    public int type;
    public String name = "";
    public String pWWN = "";
    public String ifName = "";
    public String displayName = "";
    public String fcid = "";

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName()
   {
       return name;
   }

   public void setName(String name1)
   {
       name = name1;
   }

   public String getpWWN()
   {
       return pWWN;
   }

   public void setpWWN(String wwn)
   {
       pWWN = wwn;
   }

   public String getIfName()
   {
       return ifName;
   }

   public void setIfName(String ports)
   {
       ifName = ports;
   }

   public String getDisplayName()
   {
       return displayName;
   }

   public void setDisplayName(String name)
   {
       displayName = name;
   }

   public String getFcid()
   {
       return fcid;
   }

   public void setFcid(String fcid1) {
       fcid = fcid1;
   }

    // looks up a declared field of this class by name via reflection
    public Object getFieldValue(String field_name) {
        // getDeclaredFields includes the two statics, so naming sortyType or sortyField returns
        // their shared value. An int field such as type comes back boxed.
        Field fieldarray[] = WebConfEndDeviceDO.class.getDeclaredFields();
        for (int i = 0; i < fieldarray.length; i++) {
            if (fieldarray[i].getName().equals(field_name)) {
                {
                    try {
                        return fieldarray[i].get(this);
                    }catch (IllegalAccessException ex) {
                        // The exception text is returned as the value, so a failed read is sorted
                        // and compared like any other string.
                        return "Exception:"+ex.toString();
                    }
                }
            }
        }
        return "";
    }


    public int compare(Object o1, Object o2) {
        if (o1 == o2)
            return 0;
        WebConfEndDeviceDO z1 = (WebConfEndDeviceDO) o1;
        WebConfEndDeviceDO z2 = (WebConfEndDeviceDO) o2;
        if (sortyType.equalsIgnoreCase("ASC")) {
            // Values compare as text, not as numbers: with sortyField set to type, 10 sorts before
            // 9 because "10" is less than "9".
            return z1.getFieldValue(sortyField).toString().compareTo(
                    z2.getFieldValue(sortyField).toString());
        }
        else {
            // Descending order swaps the operands instead of negating the result.
            return z2.getFieldValue(sortyField).toString().compareTo(
                    z1.getFieldValue(sortyField).toString());
        }
    }


    public boolean equals(Object obj)
    {
        if (obj == null)
            return false;
        if (this == obj) {
            return true;
        }
        else
        {
            // Equality ignores every field except the current sort field: with the default
            // settings, two devices with the same displayName are equal.
            WebConfEndDeviceDO z = (WebConfEndDeviceDO) obj;
                return (z.getFieldValue(sortyField).toString().equals(getFieldValue(sortyField).toString()));
        }
    }
    public int hashCode()
    {
        return getFieldValue(sortyField).toString().hashCode();
    }
    /**
     * The natural order is the same as compare, so sorting without a comparator also follows the
     * static sort settings.
     */
    public int compareTo(Object obj)
    {
        return compare(this,obj);
    }
}
