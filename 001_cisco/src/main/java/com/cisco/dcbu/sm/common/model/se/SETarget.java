/*
 * Pairs a target end port with the switch it is reached through and the LUNs behind it, plus a
 * flag for whether a session should be created. Sorting puts the target with more LUNs first,
 * since compareTo returns 1 when the other one holds more. Both text methods need the target and
 * switch set, and getDetail also needs the switch's fabric.
 */
package com.cisco.dcbu.sm.common.model.se;

import com.cisco.dcbu.sm.common.model.EndPortBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This represents the connection between SESwitch and the EndPortBase.
 *
 */
public class SETarget implements Serializable, Comparable, Cloneable
{
	static final long serialVersionUID = 1L;

	private EndPortBase _target;
	/**
	 * Package-private with no setter in this class, so only code in this package can assign the
	 * switch.
	 */
	SESwitch _switch;
	List<SELun> _luns = new ArrayList();
	private boolean _sessionCreate = false;
	
	public List<SELun> getLuns() {
		return _luns;
	}

	public void setLuns(List<SELun> luns) {
		// Copies into a fresh list, so later changes to the caller's list do not reach this
		// object; a null argument throws NullPointerException in the loop.
		_luns = new ArrayList();
		for (SELun l:luns) {
			addLun(l);
		}
	}

	public void addLun(SELun l) {
		_luns.add(l);
	}

	public SESwitch getSwitch() {
		return _switch;
	}

	public String toString()
	{
		StringBuffer buf = new StringBuffer();
		
		buf.append(", ");
		buf.append(_target.getPK());
		buf.append(", ");
		buf.append(_switch.getSwitch().getName());
		buf.append(", Module ");
		buf.append(_switch.getSsmCard().getSlotId());
			
		return buf.toString();
	}
	
	public String getDetail()
	{
		StringBuffer buf = new StringBuffer();
		
		buf.append(", ");
		buf.append(_target.getPK());	
		buf.append(", ");
		buf.append(_switch.getDetail());
			
		return buf.toString();
	}

	public int compareTo(Object obj)
	{
		SETarget itlo = (SETarget)obj;
		
		if (itlo._luns.size() > _luns.size())
		{
			return 1;
		}
		if (itlo._luns.size() == _luns.size())
		{
			return 0;
		}
		else
		{
			return (-1);
		}
	}

	public EndPortBase getTarget() {
		return _target;
	}

	public void setTarget(EndPortBase t) {
		_target = t;
	}

	public boolean isSessionCreate() {
		return _sessionCreate;
	}

	public void setSessionCreate(boolean create) {
		_sessionCreate = create;
	}
	
} // end of SETarget
