/*
 * Describes a VI port that work can be placed on, together with the number of jobs still
 * outstanding on it. The constructor wraps the given node and port WWNs in an end-port object
 * keyed by the port WWN, and toString prints that port followed by the job count. The VSAN is kept
 * twice, as a VsanBase object and as a short id, and each has its own setter, so the two are set
 * independently.
 */
package com.cisco.dcbu.sm.common.model.se;

import com.cisco.dcbu.lib.jnm.Wwn;
import com.cisco.dcbu.sm.common.model.EndPortBase;
import com.cisco.dcbu.sm.common.model.VsanBase;
import com.cisco.dcbu.sm.common.type.WwnKey;

import java.io.Serializable;

/**
 * This represents an available VI port and its number of outstanding jobs.
 *
 */
public class SEDppVi implements Serializable
{
	static final long serialVersionUID = 1L;

	private VsanBase m_vsan;
	private short _vsanId;
	private EndPortBase m_viPort;
	Wwn _nWWN;
	Wwn _pWWN;
	private int numberOfOutstandingJobs;

	/*--------------------------------------------------------------------------
	| Public Methods
	--------------------------------------------------------------------------*/	
	/**
	 * Constructor.
	 */
	public SEDppVi(Wwn nWWN, Wwn pWWN, int jobsOutstanding)
	{
		_nWWN = nWWN;
		_pWWN = pWWN;
		// The port WWN becomes the key of the end port, the node WWN is passed alongside it, and
		// the two trailing arguments are left null.
		EndPortBase ep = new EndPortBase(new WwnKey(_pWWN), _nWWN, null, null);
		ep.setFc4Features(512);
		m_viPort = ep;
		this.numberOfOutstandingJobs = jobsOutstanding;
	}
	
	
	/*--------------------------------------------------------------------------
	| Accessors and mutators
	--------------------------------------------------------------------------*/	
	public EndPortBase getViPort()
	{
		return m_viPort;
	}

	public void setViPort(EndPortBase viPort)
	{
		m_viPort = viPort;
	}

	public VsanBase getVsan()
	{
		return m_vsan;
	}

	public void setVsan(VsanBase vsan)
	{
		m_vsan = vsan;
	}

	public int getNumberOfOutstandingJobs() {
		return numberOfOutstandingJobs;
	}

	public void setNumberOfOutstandingJobs(int numberOfOutstandingJobs) {
		this.numberOfOutstandingJobs = numberOfOutstandingJobs;
	}

	public String toString(){
		StringBuilder sb = new StringBuilder();
		// Needs a non-null VI port, so calling setViPort(null) first makes this throw
		// NullPointerException.
		sb.append(this.m_viPort.toString());
		sb.append(", jobs: ");
		sb.append(this.numberOfOutstandingJobs);
		
		return sb.toString();
	}


	public short getVsanId() {
		return _vsanId;
	}

	public void setVsanId(short id) {
		_vsanId = id;
	}
	
} // end of SEDppVi
