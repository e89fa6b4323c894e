/*
 * Tears down a fabric in the background: peers are cleared at construction, then run destroys the
 * fabric and refreshes the data center tab. The fabric's key is removed from San.destroyFabricMap
 * afterward, even when destruction fails.
 */
package com.cisco.dcbu.sm.client.model;

import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.common.type.PKIf;

class DestroyFabric implements Runnable {
	Fabric _fabric;

	DestroyFabric(Fabric fabric) {
		_fabric = fabric;
		if (_fabric != null) {
			_fabric.clearPeers();
		}
	}

	public void run() {
		PKIf destroyedFabricPK = _fabric.getPK();
		try {
			_fabric.destroy();
			ClientController.getInstance().refreshDataCenterTab(true);
		} catch (Exception ex) {
			ClientController.trace("Error destroy fabric " + _fabric, ex);
		}finally{
			San.destroyFabricMap.remove(destroyedFabricPK);
		}
	}
}
