/*
 * Orders NpvLink objects by comparing their VSAN strings as plain text, so "10" sorts before "9";
 * equals is true only for the same comparator instance.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.sm.client.model.NpvLink;

import java.util.Comparator;

class NpLinkSortByVsan implements Comparator
{
   @Override
   public int compare(Object o1, Object o2)
   {
      NpvLink isl1 = (NpvLink)o1;
      NpvLink isl2 = (NpvLink)o2;
      return isl1.getVsansAsString().compareTo(isl2.getVsansAsString());
   }

   @Override
   public boolean equals(Object obj)
   {
      return this == obj;
   }
}
