package com.cisco.dcbu.sm.common.topology.layout;

/** An implementation of Kamada-Kawai algorithm in 
 * "An Algorithm for Drawing General Undirected Graphs"
 * The original paper describes a node (vertex) as independent spring system.
 * A potential energy is defined in terms of the elastic constants for the pairs
 * of spring, strengths for the changes in the natural lengths for every pair of
 * nodes. Then nodes are moved in order to minimize the energy. Nodes are picked
 * up in the order of decreasing gradient of energy.
 */
public class Spring {

	/**
	 * The upper bound on the reposition loop. If repositions the node more than
	 * MAX_TIMES_REPOSTIONED, move to the next node.
	 */
	static final int MAX_TIMES_REPOSITIONED = 10;

	// working variables
	static private double _Strength[][];

	static private double _Ideal[][];

	/**
	 * Shared static results: findPartials writes them and compute reads them straight after. All
	 * working state is static, so compute must not run twice at once.
	 */
	static private double _PartialX, _PartialY;

	static private double _PartialXX, _PartialXY;

	static private double _PartialYX, _PartialYY;

	static GraphModelIf _Model;

	static int _NodeCount;

	static boolean _Stopped;

	/**
	 * Stop to calculate positions of nodes. This function is the only one which
	 * should be used from other thread. This function only writes into a
	 * parameter, and never reads it in the calculating thread.
	 */
	public static final void stop() {
		_Stopped = true;
	}
	
	static int _MaxLoop = 500;
	
	public static final int getMaxLoop() {
		return _MaxLoop;
	}
	
	public static final void setMaxLoop(int maxLoop) {
		_MaxLoop = maxLoop;
	}

	/** Prevent object construction */
	private Spring() {
	}

	/**
	 * Compute locations for model's Nodes. This function runs actual algorithm,
	 * and normally takes long time.
	 */
	public static void compute(GraphModelIf model, int width, int height) {
		_Model = model;
		_NodeCount = _Model.getNodeCount();

		double[] delta = new double[_NodeCount];
		int[] timesMoved = new int[_NodeCount];
		// The stopping threshold grows with graph size. For example, 10 nodes and 12 links give
		// 11.
		double epsilon = 0.5 * (_NodeCount+_Model.getLinkCount());

		_Stopped = false;

		// width*height/4 uses integer division. For example, 800x600 gives sqrt(120000) * 1.33,
		// about 460.
		init(Math.sqrt(width * height / 4 ) * 1.33);

		int loopCount = 0; // protection against running forever
		int maxTimes = 0;
		while (!_Stopped) {
			checkPositions();

			double maxDel = 0;

			// Find the most move-needing node
			for (int i = 0; i < _NodeCount; i++) {
				delta[i] = Math.sqrt(findDelta2(i));
				if (delta[i] > maxDel)
					maxDel = delta[i];
				if (timesMoved[i] > maxTimes)
					maxTimes = timesMoved[i];
			}
			int movee = 0;
			double maxValue = 0;
			for (int i = 0; i < _NodeCount; i++) {
				double tempValue;
				// penalize nodes that have already been moved too much
				if (maxTimes != 0) {
					// timesMoved/maxTimes is integer division, so the second term is 0.5 unless
					// the node is at maxTimes. For example, a delta ratio of 0.5 with 2 of 3 moves
					// scores 0.75.
					tempValue = 0.5 * (delta[i] / maxDel) + 0.5
							* (1 - timesMoved[i] / maxTimes);
				} else
					tempValue = delta[i] / maxDel; // first time, just create a
													// tie breaker
				if (tempValue > maxValue) {
					movee = i;
					maxValue = tempValue;
				}
			}

			// Finish when no node moves significantly
			if (delta[movee] < epsilon
					|| loopCount >= _MaxLoop)
				break;

			// Adjust node positions until the movee moves mostly enough
			int numTimesRepositioned = 0;
			while (delta[movee] > epsilon
					&& numTimesRepositioned < MAX_TIMES_REPOSITIONED) {
				numTimesRepositioned++;
				findPartials(movee);
				// Newton step: solves the 2x2 Hessian system by Cramer's rule. It is truncated to
				// int, so any move under one pixel is dropped.
				int dy = (int) ((_PartialXX * -_PartialY - -_PartialX
						* _PartialYX) / (_PartialXX * _PartialYY - _PartialXY
						* _PartialYX));
				int dx = (int) ((-_PartialX * _PartialYY - _PartialXY
						* -_PartialY) / (_PartialXX * _PartialYY - _PartialXY
						* _PartialYX));
				GraphNodeIf node = _Model.getNodeAt(movee);
				node.setX(node.getX() + dx);
				node.setY(node.getY() + dy);
				delta[movee] = Math.sqrt(findDelta2(movee));
			}

			timesMoved[movee]++;
			loopCount++;
		}
		
		offset(width, height);
		
		// don't need them any more!!!
		_Strength = _Ideal = null;
	}
	
	/** 
	 * Initialize distance, strength, and desired lengths.
	 */
	static void init(double radius) {
		// Entries are (node, parent) pairs, hence twice the node count. done[] keeps each node
		// from being queued more than once per source.
		int[] queue = new int[_NodeCount * 2];
		int qSize = 0;
		boolean[] done = new boolean[_NodeCount];

		// calculate discrete distances
		// main iteration

		int[][] D1 = new int[_NodeCount][_NodeCount];
		for (int i = 0; i < _NodeCount; i++) {
			for (int j = 0; j < _NodeCount; j++)
				done[j] = false;
			done[i] = true;
			GraphNodeIf node = _Model.getNodeAt(i);
			for (int j = 0; j < _NodeCount; j++) {
				if (_Model.isNeighbor(node, _Model.getNodeAt(j))) {
					queue[qSize++] = j;
					queue[qSize++] = i;
					done[j] = true;
				}
			}
			while (qSize > 0) {
				// dequeue
				int vi = queue[0];
				int pi = queue[1];
				qSize -= 2;
				System.arraycopy(queue, 2, queue, 0, qSize);
				// Hop count is the parent's hop count plus one. The parent's entry was set when it
				// was dequeued, and it is 0 when the parent is i.
				D1[i][vi] = D1[pi][i] + 1;
				D1[vi][i] = D1[i][vi];
				// inlined enqueue nieghbours
				node = _Model.getNodeAt(vi);
				for (int k = 0; k < _NodeCount; k++)
					if (_Model.isNeighbor(node, _Model.getNodeAt(k))
							&& !done[k]) {
						queue[qSize++] = k;
						queue[qSize++] = vi;
						done[k] = true;
					}
			}
		}

		// set unreached
		for (int i = 0; i < _NodeCount; i++) {
			for (int j = i + 1; j < _NodeCount; j++) {
				// An off-diagonal 0 means the BFS never reached the pair.
				if (D1[i][j] == 0) {
					D1[j][i] = D1[i][j] = Integer.MAX_VALUE;
				}
			}
		}

		// find diameter and ko
		int diam = D1[0][0];
		double ko = 0;

		for (int i = 0; i < _NodeCount; i++) {
			for (int j = i + 1; j < _NodeCount; j++) {
				int d = D1[i][j];
				if (diam < d && d < Integer.MAX_VALUE)
					diam = d;
				// ko is the sum of pair distances divided by node count.
				ko += d;
			}
		}

		ko /= (double) _NodeCount;

		// A graph with no links counts as diameter 1.
		diam = Math.max(diam, 1);

		// Length of one hop. For example, radius 460 and diameter 4 give 115.
		double lo = radius / diam;

		// allocate the stuff
		_Ideal = new double[_NodeCount][_NodeCount];
		_Strength = new double[_NodeCount][_NodeCount];

		// calculate ideal lengths and strenghs
		for (int i = 0; i < _NodeCount; i++) {
			for (int j = i + 1; j < _NodeCount; j++) {
				// Unreachable pairs get the ideal length of the longest path but strength 0, so
				// they exert no force.
				_Ideal[i][j] = lo * Math.min(D1[i][j], diam);
				_Ideal[j][i] = _Ideal[i][j];
				int d = D1[i][j]; // d will be in (0, max int)
				if (d < Integer.MAX_VALUE) {
					// Strength falls with the square of hop distance. For example, d = 2 gives
					// ko²/4.
					_Strength[i][j] = ko * ko / (d * d);
				} else {
					_Strength[i][j] = 0;
				}
				_Strength[j][i] = _Strength[i][j];
			}
		}
	}

	/**
	 * calculate the derivate of energy
	 */
	static double findDelta2(int i) {
		findPartials(i);
		return _PartialX * _PartialX + _PartialY * _PartialY;
	}

	/**
	 * Compute x and y partial derivatives of enerty at node i. Upon return
	 * _PartialX and _PartialY, partial differentials of energy formula are set
	 * for node i.
	 */
	static void findPartials(int i) {
		_PartialX = 0;
		_PartialY = 0;
		_PartialXX = 0;
		_PartialXY = 0;
		_PartialYX = 0;
		_PartialYY = 0;

		GraphNodeIf node = _Model.getNodeAt(i);
		int nx = node.getX();
		int ny = node.getY();

		for (int j = 0; j < _NodeCount; j++) {
			if (j != i) {
				node = _Model.getNodeAt(j);
				double dx = nx - node.getX();
				double dy = ny - node.getY();
				// dd is nonzero only because checkPositions separates coincident nodes first.
				double dd = Math.sqrt(dx * dx + dy * dy);
				double dd3 = dd * dd * dd;
				double k = _Strength[i][j];
				double l = _Ideal[i][j];

				_PartialX += k * (dx - l * dx / dd);
				_PartialY += k * (dy - l * dy / dd);
				_PartialXX += k * (1 - l * dy * dy / dd3);
				_PartialXY += k * (l * dx * dy / dd3);
				_PartialYX += k * (l * dy * dx / dd3);
				_PartialYY += k * (1 - l * dx * dx / dd3);
			}
		}
	}

	/** Ensures no two nodes are in the same location, to avoid NaNs
	 */
	static void checkPositions() {
		boolean ok = false;
		while (!ok) {
			ok = true;
			for (int i = 0; i < _NodeCount; i++) {
				for (int j = i + 1; j < _NodeCount; j++) {
					GraphNodeIf ni = _Model.getNodeAt(i);
					GraphNodeIf nj = _Model.getNodeAt(j);
					if (ni.getX() == nj.getX() && ni.getY() == nj.getY()) {
						// Nodes are in the same place: move second one and try
						// again
						int rand;
						// The shift is in [-1, 0.4) times the ideal length. If it truncates to 0,
						// the pair stays coincident and the loop tries again.
						rand = (int) ((Math.random() * 1.4 - 1) * _Ideal[i][j]);
						nj.setX(nj.getX() + rand);
						rand = (int) ((Math.random() * 1.4 - 1) * _Ideal[i][j]);
						nj.setY(nj.getY() + rand);
						ok = false;
					}
				}
			}
		}
	}

	/** Find the min x and y locations in the layout
	 * remove the min location from all locations to offset/align the layout
	 * so it starts a 0,0
	 * @param width max width allowed for layout
	 * @param height max height allowed for layout
	 */
	static void offset(int width, int height) {
		// determine the leftaround, toparound
		GraphNodeIf node = _Model.getNodeAt(0);
		int minX = node.getX();
		int minY = node.getY();
		for (int i = 1; i < _NodeCount; i++) {
			node = _Model.getNodeAt(i);
			if (node.getX() < minX)
				minX = node.getX();
			if (node.getY() < minY)
				minY = node.getY();
		}
		// now apply them
		int offsetX = minX - 50;  // need extra room for icons and labels
		int offsetY = minY - 20;
		height -= 10; /* icon height */
		for (int i = 0; i < _NodeCount; i++) {
			GraphNodeIf ni = _Model.getNodeAt(i);
			ni.setX(ni.getX() - offsetX);
			if (ni.getX() > width)
				ni.setX(width);
			ni.setY(ni.getY() - offsetY);
			if (ni.getY() > height)
				ni.setY(height);
		}
	}

}
