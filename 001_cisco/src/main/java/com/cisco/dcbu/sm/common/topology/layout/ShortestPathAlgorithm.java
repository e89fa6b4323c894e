package com.cisco.dcbu.sm.common.topology.layout;

import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.sm.common.type.PKIf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Shortest path algorithms will be based on a tree structure of nodes (vertices) and links (edges).
 * This class the shortest path given the nodes and links from source to target.
 */
public class ShortestPathAlgorithm {
	
	/**
	 * Position in this list is the index used by dist, previous and the weight matrix, so
	 * everything must go through indexOf on it.
	 */
	ArrayList<ShortestPathNodeIf> nodesArrayList = new HashedArrayList<ShortestPathNodeIf>();
	/**
	 * Lets a link's endpoint keys be resolved to node objects and then to indices.
	 */
	HashMap<PKIf,ShortestPathNodeIf> nodesByPK = new HashMap<PKIf,ShortestPathNodeIf>();

	
	public ArrayList<ShortestPathNodeIf> findShortestPath(ShortestPathNodeIf[] nodes, ShortestPathLinkIf[] edges, ShortestPathNodeIf source, ShortestPathNodeIf target) {
		ArrayList<ShortestPathNodeIf> candidateSwitches = new HashedArrayList<ShortestPathNodeIf>();
		
		// if no nodes are passed in, then the nodes and links have been improperly initialized
		if(source == null || target == null || nodes == null || nodes.length == 0) {
			// Callers get null, not an empty list, when an endpoint is missing or there are no
			// nodes.
			return null;
		}
		
		// if the source and target are the same, then the candidate switches at the same place
		if (source.equals(target)) {
			candidateSwitches.add(source);
			return candidateSwitches;
		}
		
		for (int i=0; i<nodes.length; i++) {
			nodesByPK.put(nodes[i].getPK(), nodes[i]);
		}
		
		// copy the nodes into an ArrayList, but ensure the source (start node) is at the beginning of the array
		initializeNodes(nodes, source);
		
		// initialize and pre-calculate the weights (edges) between all the nodes (connected edges will have edge weight assigned;
		//   disconnected edges will be assigned INTEGER.MAX
		int[][] distBetween = initializeWeight(nodes, edges);
		
		int[] dist = new int[nodes.length];  // weight of shortest path from source to Qx  (Node x)
		ShortestPathNodeIf[] previous = new ShortestPathNodeIf[nodes.length];  // neighbor nodes
		ArrayList<ShortestPathNodeIf> q = new HashedArrayList<ShortestPathNodeIf>();  // set of all nodes in Graph
		
		// initialize the distances for all the nodes to INTEGER.MAX
		for (int i=0; i<nodes.length; i++) {
			dist[i] = Integer.MAX_VALUE;
			previous[i] = null;
			q.add(nodes[i]);
			nodesByPK.put(nodes[i].getPK(),nodes[i]);
		}
		
		// set distance for the source to 0
		dist[nodesArrayList.indexOf(source)] = 0;
		
		ShortestPathNodeIf u = null;
		
		while (!q.isEmpty()) {
			u = getVertexWithSmallestDistance(q, dist);  // vertex in Q with smalled distance in dist[]
			// Once the target is the closest node left, its distance is final, so the search stops
			// early. MAX_VALUE means every node left is unreachable.
			if (u == null || dist[nodesArrayList.indexOf(u)] == Integer.MAX_VALUE || u.equals(target)) {
				break;  // all remaining vertices are inaccessible from source
			}

			q.remove(u);
			int distanceBetween = 0;
			int alt = 0;
			for (int j=0; j<nodes.length; j++) {
				distanceBetween = distBetween[nodesArrayList.indexOf(u)][j];
				// MAX_VALUE and 0 are both treated as no link, so a link whose weight rounds to 0
				// is never followed.
				if (distanceBetween != Integer.MAX_VALUE && distanceBetween != 0) {
					// dist of u is finite here because the loop breaks on MAX_VALUE, so the
					// infinite marker is never added to.
					alt = dist[nodesArrayList.indexOf(u)] + distanceBetween;
					if (alt < dist[j]) {
						dist[j] = alt;
						previous[j] = u;
					}
				}
			}
		}
		
		// calculation is done, now walk back from the target to build the path
		candidateSwitches.clear();
		u = target;
		
		// The source has no predecessor, so the walk stops before adding it. An unreachable target
		// stops the walk at once.
		while (previous[nodesArrayList.indexOf(u)] != null) {
			candidateSwitches.add(0, u);
			u = previous[nodesArrayList.indexOf(u)];
		}
		
		// Adds the source that the walk left off. If the target is unreachable, the result is just
		// the source.
		if (candidateSwitches.size() == 0 || !candidateSwitches.get(0).equals(source)) {
			candidateSwitches.add(0, source);
		}

		return candidateSwitches;
	}
	
	/**
	 * Return the Vertex (ShortestPathNode) that has the smallest distance from a path, based on dist (distance array)
	 * @param q
	 * @param dist
	 * @return
	 */
	private ShortestPathNodeIf getVertexWithSmallestDistance(ArrayList<ShortestPathNodeIf> q, int[] dist) {
		if (q == null) return null;
		int d = Integer.MAX_VALUE;
		ShortestPathNodeIf sw = null;
		int newD;
		
		for (int i=0; i<q.size(); i++) {
	        newD = dist[nodesArrayList.indexOf(q.get(i))];
			if (newD < d) {
				d = newD;
				sw = q.get(i);
			}
		}
			
		return sw;
	}
	
	/**
	 * Copies the nodes into "nodesArrayList" which is a member of this class.
	 * This is so the nodes can be referenced using an indexOf() in these shortest path algorithm calculations
	 * @param nodes
	 * @param source
	 */
	private void initializeNodes(ShortestPathNodeIf[] nodes, ShortestPathNodeIf source) {
		// move the source to the beginning of the array; if source doesn't exist in array, it will still get added below, using i 
		if (nodes[0] != source) {
			for (int i=0; i<nodes.length; i++) {
				if (nodes[i].equals(source)) {
					// The caller's array is reordered in place so the source ends up at index 0.
					ShortestPathNodeIf temp = nodes[0];
					nodes[0] = nodes[i];
					nodes[i] = temp;
					break;
				}
			}
		}

		// now copy the nodes into an ArrayList 
		for (int i=0; i<nodes.length; i++) {
			nodesArrayList.add( i, nodes[i] );
		}
	}
	
	/**
	 * The weight is calculated be determining the shortest link between both nodes. 
	 * Shortest link is determined by the link with the highest bandwidth (least weight by 1 / bandwidth);
	 *  if there are multiple links that share the same bandwidth, all of them are kept.
	 * If the calculator doesn't find two switches that are connected, it will assume the weight is integer.max.
	 * @param nodes  the switches
	 * @param edges  the links between switches
	 */
	private int[][] initializeWeight(ShortestPathNodeIf[] nodes, ShortestPathLinkIf[] edges) {
		// objective is to produce a weight matrix for connected nodes
		HashedArrayList<ShortestPathLinkIf>[][] shortestFcLinks = new HashedArrayList[nodes.length][nodes.length];
		int[][] weights = new int[nodes.length][nodes.length];
		
		// initialize the weight matrix so all values are integer.max
		for (int i=0; i<nodes.length; i++) {
			Arrays.fill(weights[i], Integer.MAX_VALUE);
		}
		
		// loop through each link and store the shortest links
		
		for (ShortestPathLinkIf e : edges) {
			int x, y, sw1Index, sw2Index;
			int newWeight = 100;
			
			if (e == null) continue;
			
			// Both endpoint keys must belong to the given nodes, or indexOf gives -1 and no matrix
			// cell exists for the link.
			sw1Index = nodesArrayList.indexOf( nodesByPK.get(e.getSwitch1PK()) );
			x = sw1Index;
			sw2Index = nodesArrayList.indexOf( nodesByPK.get(e.getSwitch2PK()) );
			y = sw2Index;
			
			if (e.getSpeed() == 0) {
				newWeight = 100;
			} else {
				// Weight is 1000 per Gbit/s inverted. For example, 1e9 gives 1000, 10e9 gives 100
				// and 100e6 gives 10000. A speed of 0 weighs the same as a 10e9 link.
				newWeight = new Long(Math.round((1.0 / (e.getSpeed()/1000000000.0))*1000.0)).intValue();  //Note: to create more precise weighting, increase 1000 to a larger number		
			}
			
			// Each ordered pair keeps the lightest weight, and links that tie it are collected
			// too. Both directions are set, so the matrix stays symmetric.
			if (newWeight < weights[x][y]) {
				weights[x][y] = newWeight;
				shortestFcLinks[x][y] = new HashedArrayList<ShortestPathLinkIf>();
				shortestFcLinks[x][y].add(e);
			} else if (newWeight == weights[x][y] ) {
				shortestFcLinks[x][y].add(e);
			}
			if (newWeight < weights[y][x]) {
				weights[y][x] = newWeight;
				shortestFcLinks[y][x] = new HashedArrayList<ShortestPathLinkIf>();
				shortestFcLinks[y][x].add(e);
			} else if (newWeight == weights[y][x] ) {
				shortestFcLinks[y][x].add(e);
			}
		}
		
		// store the shortest FC links into a HashMap that will be returned to calling method
		shortestFcLinksHashMap = new HashMap<PKIf, ShortestPathLinkIf>();
		for (int i=0; i<nodes.length; i++) {
			for (int j=0; j<nodes.length; j++) {
				ArrayList<ShortestPathLinkIf> arrayList = shortestFcLinks[i][j];
				if (arrayList != null) {
					for (int k=0; k<arrayList.size(); k++) {
						ShortestPathLinkIf edge = arrayList.get(k);
						if (edge == null) continue;
						shortestFcLinksHashMap.put(edge.getPK(), edge);
					}
				}
			}
		}
		
		return weights;
	}
	
	private HashMap<PKIf, ShortestPathLinkIf> shortestFcLinksHashMap = null;
	/**
	 * Return the shortest FC links so they calling class can utilize.
	 * @return
	 */
	public HashMap<PKIf, ShortestPathLinkIf> getShortestFcLinksHashMap() {
		// Stays null until a call gets past the input checks and the same-node case.
		return shortestFcLinksHashMap;
	}
	
	
}
