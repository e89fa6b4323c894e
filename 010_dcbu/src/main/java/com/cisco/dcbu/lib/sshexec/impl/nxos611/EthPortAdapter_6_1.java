/*
 * Subclasses EthPortAdapter without adding behaviour. Each constructor passes either a switch
 * model or a host with credentials straight to the matching superclass constructor.
 */
package com.cisco.dcbu.lib.sshexec.impl.nxos611;

import com.cisco.dcbu.lib.sshexec.impl.EthPortAdapter;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;

public class EthPortAdapter_6_1 extends EthPortAdapter {

	public EthPortAdapter_6_1(EthSwitchImpl sw) throws Exception {
		super(sw);
	}

	public EthPortAdapter_6_1(String host, String userName, String password) throws Exception {
		super(host, userName, password);
	}

}
