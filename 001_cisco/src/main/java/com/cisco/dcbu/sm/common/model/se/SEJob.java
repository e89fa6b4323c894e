package com.cisco.dcbu.sm.common.model.se;

import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.EnclosureBase;
import com.cisco.dcbu.sm.common.model.EndPortBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SEJob  implements Serializable
{
	static final long serialVersionUID = 1L;
	private int _id;
	private String _ssmIp;
	private SESwitch _ssm;
	private String _log;
	private SESession[] _sessions;
	private List<SEDppVi> _dppVis = new ArrayList();
	private String _startTime;
	private List<EndPortBase> _targetPorts = new ArrayList();
	private EnclosureBase _target = null;
	private Card _module = null;
	private String _jobName = null;
	/**
	 * A job built with the no-argument constructor starts as IN_PROGRESS.
	 */
	private byte _status = 1;
	/**
	 * Index order must match the status constants below, e.g. COMPLETED (3) maps to "Completed".
	 * Reordering either list breaks getStatusString.
	 */
	private static String STATUS[] = {"Unknown", "In progress", "Failed", "Completed", "Stopped", "Ready", "Reset"};
	public static byte UNKNOWN = 0;
	public static byte IN_PROGRESS = 1;
	public static byte FAILED = 2;
	public static byte COMPLETED = 3;
	public static byte STOPPED = 4;
	public static byte READY = 5;
	public static byte RESET = 6;
	
	
	public SEJob()
	{
		
	}

	/**
	 * Convenience constructor.
	 */
	public SEJob(int jobId, String name, byte status, String startTime)
	{
		_id = jobId;
		_jobName = name;
		_status = status;
		_startTime = startTime;
	}

	/**
	 * @return Returns the dppVis.
	 */
	public List<SEDppVi> getDppVis() {
		// Returns the live list, so changes made by callers change this job. setDppVis stores the
		// given list without copying.
		return _dppVis;
	}

	/**
	 * @param dppVis The dppVis to set.
	 */
	public void setDppVis(List<SEDppVi> dppVis) {
		this._dppVis = dppVis;
	}

	/**
	 * @return Returns the id.
	 */
	public int getId()
	{
		return _id;
	}

	/**
	 * @param id The id to set.
	 */
	public void setId(int id)
	{
		this._id = id;
	}

	/**
	 * @return Returns the sessions.
	 */
	public SESession[] getSessions()
	{
		return _sessions;
	}

	/**
	 * @param sessions The sessions to set.
	 */
	public void setSessions(SESession[] sessions)
	{
		this._sessions = sessions;
	}

	/**
	 * @return Returns the ssm.
	 */
	public SESwitch getSsm()
	{
		return _ssm;
	}

	/**
	 * @param ssm The ssm to set.
	 */
	public void setSsm(SESwitch ssm)
	{
		_ssm = ssm;
	}

	/**
	 * @return Returns the status.
	 */
	public byte getStatus()
	{
		return _status;
	}

	/**
	 * @param status The status to set.
	 */
	public void setStatus(byte status)
	{
		this._status = status;
	}

	public String getSsmIp() {
		return _ssmIp;
	}

	public void setSsmIp(String ssmIp) {
		this._ssmIp = ssmIp;
	}

	public String getLog() {
		return _log;
	}

	public void setLog(String log) {
		_log = log;
	}

	public Card getModule() {
		return _module;
	}

	public void setModule(Card m) {
		_module = m;
	}

	public List<EndPortBase> getTargetPorts() {
		return _targetPorts;
	}

	public void setTargetPorts(List<EndPortBase> ports) {
		_targetPorts = ports;
	}

	public EnclosureBase getTarget() {
		return _target;
	}

	public void setTarget(EnclosureBase t) {
		_target = t;
	}
	
	public void setJobName(String name) {
		_jobName = name;
	}

	public String getJobName() {
		return _jobName;
	}
	
	/**
	 * The status is used directly as an index, so it must be in 0 to 6. Any other value throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public String getStatusString(){
		return STATUS[_status];
	}
	
    /**
     * Returns null after the no-argument constructor until a name is set.
     */
    public String toString(){
        return getJobName();
    }

	/**
	 * @return Returns the _startTime.
	 */
	public String getStartTime() {
		return _startTime;
	}

	/**
	 * @param time The _startTime to set.
	 */
	public void setStartTime(String time) {
		_startTime = time;
	}
}
