package com.cisco.dcbu.sme.comm;

/**
 * A switch session handed out by SwitchCommFactory: the shell, the id of its SessionKey, and the
 * switch it is connected to.
 */
public class VshWrap {
	private Vsh vsh;
	private int id;
	private String host;

	public VshWrap(Vsh vsh, int id, String host) {
		this.vsh = vsh;
		this.id = id;
		this.host = host;
	}

	public Vsh getVsh() {
		return vsh;
	}

	public int getId() {
		return id;
	}

	public String getHost() {
		return host;
	}
}
