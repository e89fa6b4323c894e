package com.cisco.dcbu.sm.client.lic.rep;

import java.io.IOException;

/**
 * Context of an MDS switch: address and SNMP credentials ("context/mds/...").
 */
public class MDSContext extends Context {

	public MDSContext(String ip, String user, String password, String privacy, boolean isV3, String community)
			throws IOException {
		super("mds");
		add(body, "ip", ip);
		add(body, "user", user);
		add(body, "password", password);
		add(body, "privacy", privacy);
		add(body, "isV3", Boolean.toString(isV3));
		add(body, "community", community);
	}
}
