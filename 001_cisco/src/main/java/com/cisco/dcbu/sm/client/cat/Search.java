/*
 * Enumerates every loop-free path of links between two switches and groups those paths into
 * partitions that share no intermediate switch. buildNbrMap files each ISL under both end
 * switches, buildNpvNbrMap adds NPV links to an existing map the same way, and the recursive
 * search walks that map depth first. searchUniquePaths feeds each path to UniquePartition, and the
 * number of partitions it returns is the count of independent routes.
 */
package com.cisco.dcbu.sm.client.cat;

import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.model.NpvLink;
import com.cisco.dcbu.sm.client.model.Switch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;

/** Search for ISL paths between two switches. */

public final class Search {

    /**
     * Orders paths by link count, shortest first; equals is identity only.
     */
    final static Comparator SORT_COMP = new Comparator() {
        public int compare(Object o1, Object o2) {
            ArrayList c1 = (ArrayList) o1;
            ArrayList c2 = (ArrayList) o2;
            return c1.size() - c2.size();
        }

        public boolean equals(Object o) {
            return o == this;
        }
    };

    public static ArrayList search(Switch src, Switch dest, Isl[] links) {

        HashMap nbrMap = buildNbrMap(links);
        return search(src, dest, nbrMap);
    }

    /** Build a map of switch neighbors with ISLs as connectors */
    public static HashMap buildNbrMap(Isl[] links) {
        // Create a map of isls for each switch
        HashMap nbrMap = new HashMap();
        // A link whose two ends are the same switch is added twice to that switch's list; search
        // later skips it because its far end is already visited.
        for (int i = 0; i < links.length; i++) {
            Isl link = links[i];
            Switch src = link.getSwitch1();
            Switch dest = link.getSwitch2();

            if (!nbrMap.containsKey(src)) {
                nbrMap.put(src, new ArrayList());
            }
            if (!nbrMap.containsKey(dest)) {
                nbrMap.put(dest, new ArrayList());
            }
            ArrayList nbrs = (ArrayList) nbrMap.get(src);
            nbrs.add(link);
            nbrs = (ArrayList) nbrMap.get(dest);
            nbrs.add(link);
        }
        return nbrMap;
    }

    /** Build a map of switch neighbors with NpvLinks as connectors */
    public static HashMap buildNpvNbrMap(HashMap nbrMap, NpvLink[] links) {        
        // Create a map of npvLinks for each switch
        if (links != null) {
            // Adds to and returns the map passed in; a null links array leaves it unchanged.
            for (int i = 0; i < links.length; i++) {
                NpvLink link = links[i];
                Switch src = link.getCoreSwitch();
                Switch dest = link.getEdgeSwitch();

                if (!nbrMap.containsKey(src)) {
                    nbrMap.put(src, new ArrayList());
                }
                if (!nbrMap.containsKey(dest)) {
                    nbrMap.put(dest, new ArrayList());
                }
                ArrayList nbrs = (ArrayList) nbrMap.get(src);
                nbrs.add(link);
                nbrs = (ArrayList) nbrMap.get(dest);
                nbrs.add(link);
            }
        }
        return nbrMap;
    }

    /**
     * Starts with an empty visited set; when src equals dest no path is found, because dest is
     * already marked visited.
     */
    public static ArrayList search(Switch src, Switch dest, HashMap nbrMap) {
        return search(src, dest, nbrMap, new HashSet());
    }

    /** Return all loop-free paths between two switches, each path listed from the destination side back to the source */
    private static ArrayList search(Switch src, Switch dest, HashMap nbrMap, HashSet visited) {
        visited.add(src);
        ArrayList paths = new ArrayList();

        if (nbrMap.containsKey(src)) {
            ArrayList nbrs = (ArrayList) nbrMap.get(src);
            for (int i = 0; i < nbrs.size(); i++) {
                Object linkOb = nbrs.get(i);
                // neighbors can either be ISLs or NpvLinks
                boolean isNpv = (linkOb instanceof NpvLink);
                // The far end is switch2 or the edge switch unless that is the current switch, in
                // which case the other end is taken, so a link is walked in either direction.
                Switch next = isNpv ? ((NpvLink) linkOb).getEdgeSwitch() : ((Isl) linkOb).getSwitch2();

                if (next.equals(src)) {
                    next = isNpv ? ((NpvLink) linkOb).getCoreSwitch() : ((Isl) linkOb).getSwitch1();
                }

                // visited holds only the switches on the current path, since src is removed on
                // return; a switch can appear in many paths but never twice in one, and parallel
                // links give separate paths.
                if (!visited.contains(next)) {
                    if (next.equals(dest)) {
                        ArrayList path = new ArrayList();
                        path.add(linkOb);
                        paths.add(path);
                    } else {
                        ArrayList subPaths = search(next, dest, nbrMap, visited);
                        for (int j = 0; j < subPaths.size(); j++) {
                            ArrayList subPath = (ArrayList) subPaths.get(j);
                            // Each level appends its own link after the deeper ones, so a returned
                            // path ends with the link leaving the original source.
                            subPath.add(linkOb);
                            paths.add(subPath);
                        }
                    }
                }
            }
        }
        visited.remove(src);
        return paths;
    }

    public static ArrayList searchUniquePaths(Switch src, Switch dest, Isl[] links) {
        ArrayList allPaths = search(src, dest, links);
        ArrayList uPaths = new ArrayList();

        // A path joins the first partition sharing an intermediate switch, else starts one. Paths
        // A-B-D, A-C-D, A-B-C-D in that order give {A-B-D, A-B-C-D} and {A-C-D}, two routes. A
        // direct A-D link has no intermediate switch, so it always stands alone.
        for (int i = 0; i < allPaths.size(); i++) {

            ArrayList aPath = (ArrayList) allPaths.get(i);
            if (overlaps(aPath, uPaths) == null) {
                uPaths.add(new UniquePartition(src, dest, aPath));
            }
        }
        return uPaths;
    }

    public static ArrayList searchUniquePaths(Switch src, Switch dest, HashMap nbrMap) {
        ArrayList allPaths = search(src, dest, nbrMap);
        ArrayList uPaths = new ArrayList();

        // Same grouping over a prebuilt map; every link in it must be an Isl because
        // UniquePartition casts each one.
        for (int i = 0; i < allPaths.size(); i++) {

            ArrayList aPath = (ArrayList) allPaths.get(i);
            if (overlaps(aPath, uPaths) == null) {
                uPaths.add(new UniquePartition(src, dest, aPath));
            }
        }
        return uPaths;
    }

    /**
     * Returns the first partition that took the path, or null; a path touching several partitions
     * joins only the first, and partitions are never merged.
     */
    private static ArrayList overlaps(ArrayList aPath, ArrayList uPaths) {
        for (int i = 0; i < uPaths.size(); i++) {
            UniquePartition up = (UniquePartition) uPaths.get(i);
            if (up.addIfOverlaps(aPath)) {
                return up;
            }
        }
        return null;
    }

    /**
     * An empty input yields an empty array; otherwise the paths are copied in and sorted by size.
     */
    public static ArrayList[] sortPaths(ArrayList c) {
        ArrayList[] cs = new ArrayList[c.size()];

        if (cs.length > 0) {
            cs = (ArrayList[]) c.toArray(cs);
            Arrays.sort(cs, SORT_COMP);
        }
        return cs;
    }

}
