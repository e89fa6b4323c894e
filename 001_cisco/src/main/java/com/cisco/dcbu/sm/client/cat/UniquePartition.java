/*
 * Holds a group of ISL paths between one source and destination, seeded by one path whose
 * intermediate switches define the group. addIfOverlaps appends a later path when it passes
 * through any of those switches. The switch set stays that of the seed path, since only the
 * constructor calls addAllLinks.
 */
package com.cisco.dcbu.sm.client.cat;

import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.model.Switch;

import java.util.ArrayList;
import java.util.HashSet;

/** Uniquely partitioned ISL paths with no overlap with other 
 * siblings.
 */
class UniquePartition  extends ArrayList {
    
    Switch _src;
    Switch _dest;
    
    HashSet _sws;  // Exclude the ends
    
    UniquePartition(Switch src, Switch dest, ArrayList path) {
        super();
        _sws = new HashSet();
        _src = src;
        _dest = dest;
        addAllLinks(path);
        add(path);    
    }
    
    
    /**
     * Stores the path and returns true at the first link end that is an intermediate switch of the
     * seed path; ends equal to _src or _dest never count, and every element must be an Isl.
     */
    boolean addIfOverlaps(Object o) {
        ArrayList path =  (ArrayList) o;
        for (int i = 0; i < path.size(); i++) {
            Isl link = (Isl)path.get(i);
            Switch sw = link.getSwitch1();
           
               if(!sw.equals(_src) && !sw.equals(_dest) && _sws.contains(sw)) {
                   add(path);
                   return true;
               }
           
            sw = link.getSwitch2();
            if(!sw.equals(_src) && !sw.equals(_dest) && _sws.contains(sw)) {
                add(path);
                return true;
            }
        }
        return false;
    }
    
    void addAllLinks(ArrayList path) {
        for (int i = 0; i < path.size(); i++) {
            Isl link = (Isl)path.get(i);
            Switch sw = link.getSwitch1();
                    if(!sw.equals(_src) && !sw.equals(_dest))    {
                        _sws.add(sw);
                    }
            sw = link.getSwitch2();
                   if(!sw.equals(_src)&& !sw.equals(_dest))     {
                       _sws.add(sw);
                   }
        }
    }
}
