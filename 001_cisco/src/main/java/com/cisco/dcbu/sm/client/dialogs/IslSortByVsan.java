/*
 * Orders links by comparing their VSAN lists as text, so "10" sorts before "2". Two comparators
 * are equal only if they are the same object.
 */
package com.cisco.dcbu.sm.client.dialogs;

import com.cisco.dcbu.sm.client.model.AbstractLink;

import java.util.Comparator;

class IslSortByVsan implements Comparator {
  public int compare(Object o1, Object o2) {
    AbstractLink isl1 = (AbstractLink) o1;
    AbstractLink isl2 = (AbstractLink) o2;
    return isl1.getVsansAsString().compareTo(isl2.getVsansAsString());
  }

  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else {
      return false;
    }
  }
}
