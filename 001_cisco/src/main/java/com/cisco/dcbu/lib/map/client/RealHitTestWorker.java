package com.cisco.dcbu.lib.map.client;

import com.cisco.nm.esper.model.Graph;
import com.cisco.nm.esper.model.GraphMember;

/**
 * Background thread that performs a pending hit test on the given graph and
 * stores the top object found at the requested coordinates.
 */
class RealHitTestWorker extends Thread {
	GraphMember _result = null;

	TopologyHitTestWorker _hitTestWorker;

	Object _syncObj = new Object();

	boolean _isDoing = false;

	Graph _graph = null;

	int _x;

	int _y;

	RealHitTestWorker(TopologyHitTestWorker htWorker) {
		_hitTestWorker = htWorker;
	}

	public boolean isDoing() {
		return (_isDoing);
	}

	/**
	 * A request is picked up when the ten-minute sleep (10*60*1000 = 600000 ms) is interrupted:
	 * the catch clears the state and the loop re-checks _graph.
	 */
	public void run() {
		while (true) {
			try {
				while (true) {
					synchronized (_syncObj) {
						if (_graph != null) {
							_isDoing = true;
							_result = null;
							_result = _hitTestWorker.getTopObjectAt2(_graph, _x,
									_y);
							// Clearing _graph marks the request as done; a new request sets it
							// again.
							_graph = null;
							_isDoing = false;
						}
					}
					_isDoing = false;
					Thread.sleep(10 * 60 * 1000);
				}
			} catch (Exception ex) {
				_result = null;
				_isDoing = false;
			}
		}
	}

}
