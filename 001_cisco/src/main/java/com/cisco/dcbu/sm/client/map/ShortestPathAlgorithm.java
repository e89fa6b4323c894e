/*
 * Finds a lowest-weight route between two nodes with Dijkstra's method over a dense weight matrix.
 * findShortestPath indexes the nodes by PK, moves the source to index 0 of the caller's array, and
 * copies the nodes into nodesArrayList, whose positions serve as matrix and distance indices.
 * initializeWeight turns link speeds into symmetric weights and records the lowest-weight links
 * for each node pair, which getShortestFcLinksHashMap exposes afterwards. The search relaxes edges
 * from the closest unvisited node until the target is picked or nothing reachable remains, and the
 * path is then rebuilt backwards from the previous array.
 */
package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.sm.common.type.PKIf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Dijkstra's shortest path algorithm.  
 * Returns ArrayList of ShortestPathNodeIf's representing the path
 * 
 *
 */
public class ShortestPathAlgorithm {
	/**
	 * Positions here must match positions in the nodes array, because dist, previous and the
	 * matrix columns use the array index j while other lookups go through indexOf.
	 */
	ArrayList<ShortestPathNodeIf> nodesArrayList = new HashedArrayList<ShortestPathNodeIf>();  //all nodes, source first; index used in the weight matrix
    HashMap<PKIf, ShortestPathNodeIf> nodesByPK = new HashMap<PKIf, ShortestPathNodeIf>();  //nodes by their PK

	/**
	 * Returns null for a null source or target or a null or empty node array, and a one-element
	 * list when source equals target. Otherwise it returns the path from source to target
	 * inclusive. When the target is unreachable, the list holds only the source.
	 */
	public ArrayList<ShortestPathNodeIf> findShortestPath(ShortestPathNodeIf[] nodes, ShortestPathLinkIf[] edges, ShortestPathNodeIf source, ShortestPathNodeIf target) {
		ArrayList<ShortestPathNodeIf> candidateSwitches = new HashedArrayList<ShortestPathNodeIf>();  //list of switches on shortest path
		//1. Initialize the Graph, put all PKs in a HashMap
		if ((source == null) || (target == null) || (nodes == null) || (nodes.length == 0)) {
			return null;
		}
		if (source.equals(target)) {
			candidateSwitches.add(source);
			return candidateSwitches;
		}
		for(int i = 0; i < nodes.length; i++) {
			nodesByPK.put(nodes[i].getPK(), nodes[i]);
		}
		
		
		
		//2. Initialize distance for each vertex. 
		//Also add nodes in an ArrayList and weight in Matrix
		int[][] distBetween;
		initializeNodes(nodes, source);
		distBetween = initializeWeight(nodes, edges);		
		
		//Step 2: Initialize each vertex.
		int dist[] = new int[nodes.length];
		ShortestPathNodeIf previous[] = new ShortestPathNodeIf[nodes.length];
		ArrayList<ShortestPathNodeIf> q = new HashedArrayList<ShortestPathNodeIf>();
        
        for(int i = 0; i < nodes.length; i++) {
            dist[i] = Integer.MAX_VALUE;
            previous[i] = null;
            q.add(nodes[i]); //all nodes are initially put in Q
            nodesByPK.put(nodes[i].getPK(), nodes[i]);
        }
        // A distance of 0 makes the source the first node picked.
        dist[nodesArrayList.indexOf(source)] = 0;
        
        ShortestPathNodeIf u = null;
        while(!q.isEmpty()) {
            // A null pick means every remaining node is still at Integer.MAX_VALUE, so nothing
            // reachable is left.
            u = getVertexWithSmallestDistance(q, dist);
            if (u == null) {
            	break;
            }
			if (dist[nodesArrayList.indexOf(u)] == Integer.MAX_VALUE) {
				break;
			}
			// Stopping once the target is picked is enough, because with non-negative weights its
			// distance can no longer shrink.
			if (u.equals(target)) {
				break;
			}
					
			q.remove(u);
			int distanceBetween = 0;
			int alt =0;
			
			for (int j = 0; j < nodes.length; j++) {
				distanceBetween = distBetween[nodesArrayList.indexOf(u)][j];
				if (distanceBetween == Integer.MAX_VALUE) {
					continue;
				}
				// Weight 0 is skipped along with missing links. Very fast links round to 0: a
				// speed of 3,000,000,000,000 gives 1000/3000 ≈ 0.33, which rounds to 0, so the
				// search ignores such links.
				if (distanceBetween == 0) {
					continue;
				}
				alt = dist[nodesArrayList.indexOf(u)] + distanceBetween;
				if ((alt < dist[j])) {
					dist[j] = alt;
					previous[j] = u;
				}
			}
        }
        candidateSwitches.clear();
        // Walks the previous links back from the target, inserting at the front so the list ends
        // in source-to-target order. The source's previous entry is null, so the loop stops before
        // adding it, and the check below prepends it.
        for (u = target; previous[nodesArrayList.indexOf(u)] != null; u = previous[nodesArrayList.indexOf(u)]) {
        	candidateSwitches.add(0, u);
        }
        if ((candidateSwitches == null) || (candidateSwitches.size() == 0) || (!candidateSwitches.get(0).equals(source))) {
            candidateSwitches.add(0, source);
        }
		return candidateSwitches;			
	} 
    
    private ShortestPathNodeIf getVertexWithSmallestDistance(ArrayList<ShortestPathNodeIf> q, int[] dist) {
        if (q == null) {
            return null;
        }
    int d = Integer.MAX_VALUE;
    ShortestPathNodeIf sw = null;
        for(int i = 0; i < q.size(); i++) {
        	int newD = dist[nodesArrayList.indexOf(q.get(i))];
        	if (newD < d) {
        		d = newD;
        		sw = q.get(i);
        	}
        }
        return sw;
     }
    
    private void initializeNodes(ShortestPathNodeIf[] nodes, ShortestPathNodeIf source) {
        //Have source in top of list
        if (nodes[0] != source) {
            for (int i = 0; i < nodes.length; i++) {
                if (nodes[i].equals(source)) {
                    ShortestPathNodeIf temp = nodes[0];
                    nodes[0] = nodes[i];
                    nodes[i] = temp;
                    break;
                }
            }
        }
        for (int i = 0; i < nodes.length; i++) {
            nodesArrayList.add(i, nodes[i]);   
        }
    }
    
    private int[][] initializeWeight(ShortestPathNodeIf[] nodes, ShortestPathLinkIf[] edges) {

    	// Pairs with no link keep Integer.MAX_VALUE. Each link sets both directions and keeps the
    	// smaller weight. A link equal to the current best joins that pair's list, and a lighter
    	// link replaces the list. Example: links of 4,000,000,000, 4,000,000,000 and 2,000,000,000
    	// between A and B leave weight 250 with both faster links listed.
    	ArrayList<ShortestPathLinkIf>[][] shortestFcLinks = new HashedArrayList[nodes.length][nodes.length];
    	
    	int[][] weights = new int[nodes.length][nodes.length]; 
    	for (int i = 0; i < nodes.length; i++) {
    		Arrays.fill(weights[i], Integer.MAX_VALUE);
    	}
    	
    	for (ShortestPathLinkIf e: edges) {
    		if (e == null) {
    			continue;
    		}
    		int x = nodesArrayList.indexOf(nodesByPK.get(e.getSwitch1PK()));
    		int y = nodesArrayList.indexOf(nodesByPK.get(e.getSwitch2PK()));
    		int newWeight;
    		// Zero speed gets weight 100. Otherwise speed from 1,000,000,000 up is cut to whole
    		// units of 1,000,000,000 first, and a lower speed uses its exact fraction of a unit:
    		// 2,000,000,000 gives 1000/2 = 500, 4,000,000,000 gives 250, 500,000,000 gives 2000,
    		// so faster links weigh less.
    		if (e.getSpeed() == 0) {
                newWeight = 100;
    		} else {
                // Integer division truncates the unit count. 1,500,000,000 counts as one unit and
                // weighs 1000, the same as 1,000,000,000.
                newWeight = (new Long(Math.round((1.0/((e.getSpeed() >= 1000000000L) ? (e.getSpeed()/1000000000L) : (e.getSpeed()/1000000000.0)))*1000.0))).intValue();
    		}

    		if (newWeight < weights[x][y]) {
    			weights[x][y] = newWeight;
    			shortestFcLinks[x][y] = new HashedArrayList<ShortestPathLinkIf>();
    			shortestFcLinks[x][y].add(e);
    		} else if (newWeight == weights[x][y]) {
    			shortestFcLinks[x][y].add(e);
    		}
    		if (newWeight < weights[y][x]) {
    			weights[y][x] = newWeight;
    			shortestFcLinks[y][x] = new HashedArrayList<ShortestPathLinkIf>();
    			shortestFcLinks[y][x].add(e);
    		} else if (newWeight == weights[y][x]) {
    			shortestFcLinks[y][x].add(e);
    		}
    	}
    	
    	// Gathers every link tied for lowest weight across all node pairs, not only those on the
    	// returned path, keyed by link PK. A link stored for both directions is put twice under
    	// the same key.
    	shortestFcLinksHashMap = new HashMap<PKIf, ShortestPathLinkIf>();
    	for (int i = 0; i < nodes.length; i++) {
    		for (int j = 0; j < nodes.length; j++) {
    			ArrayList arrayList = shortestFcLinks[i][j];
    			if (arrayList != null) {
	    			for (int k = 0; k < arrayList.size(); k++) {
	    				ShortestPathLinkIf edge = (ShortestPathLinkIf)arrayList.get(k);
	    				if (edge != null) {
	    	                shortestFcLinksHashMap.put(edge.getPK(), edge);
	    				}
	    			}
    			}
    		}
    	}

    	return weights;
    }


    /**
     * The lowest-weight fc links between each pair of nodes, keyed by link PK
     */
    private HashMap<PKIf, ShortestPathLinkIf> shortestFcLinksHashMap = null;

    /**
     * Stays null until initializeWeight runs, and reflects the latest search that got past the
     * input checks and the source-equals-target case.
     */
    public HashMap<PKIf, ShortestPathLinkIf> getShortestFcLinksHashMap() {
    	return shortestFcLinksHashMap;
    }
}
