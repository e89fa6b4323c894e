/*
 * Subclasses VpcAdapter unchanged, passing a switch model, or a host with credentials, straight to
 * the matching superclass constructor.
 */
package com.cisco.dcbu.lib.sshexec.impl.nxos611;

import com.cisco.dcbu.lib.sshexec.impl.VpcAdapter;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;

public class VpcAdapter_6_1 extends VpcAdapter {
	public VpcAdapter_6_1(EthSwitchImpl sw) throws Exception {
		super(sw);
	}

	public VpcAdapter_6_1(String host, String userName, String password) throws Exception {
		super(host, userName, password);
	}
}
