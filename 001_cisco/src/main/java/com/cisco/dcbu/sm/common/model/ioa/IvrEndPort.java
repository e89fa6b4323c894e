/*
 * Pairs a VsanBase with an EndPortImpl in one serializable holder; the constructor sets both, and
 * each can be replaced later through its setter.
 */
package com.cisco.dcbu.sm.common.model.ioa;

import com.cisco.dcbu.sm.common.model.VsanBase;
import com.cisco.dcbu.sm.server.model.EndPortImpl;

import java.io.Serializable;

public class IvrEndPort implements Serializable {
	private static final long serialVersionUID = 1L;

	private VsanBase vsan;
	private EndPortImpl ep;

	public IvrEndPort(VsanBase v, EndPortImpl e) {
		vsan = v;
		ep = e;
	}

	public EndPortImpl getEp() {
		return ep;
	}

	public void setEp(EndPortImpl ep) {
		this.ep = ep;
	}

	public VsanBase getVsan() {
		return vsan;
	}

	public void setVsan(VsanBase vsan) {
		this.vsan = vsan;
	}
	
}
