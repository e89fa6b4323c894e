/*
 * Orders switches by their toString text and returns 0 when they are equal; a pair in which either
 * object is not a Switch also compares as 0.
 */
package com.cisco.dcbu.sm.client.npv.view;

import com.cisco.dcbu.sm.client.model.Switch;

import java.util.Comparator;

class SwitchComparator implements Comparator
{
    public int compare(Object obj1, Object obj2) 
	{        
        if (obj1 instanceof Switch && obj2 instanceof Switch) 
        {
           Switch sw1 = (Switch)obj1;
           Switch sw2 = (Switch)obj2;

           // Is equal object ?
           if ( sw1.equals(sw2) ) 
           {
              return 0;
           }

           // Compare by string representation.
           String s1 = sw1.toString();
           String s2 = sw2.toString();

           return ( s1.compareTo(s2) );
        } 
        
        return 0;
    }
};
