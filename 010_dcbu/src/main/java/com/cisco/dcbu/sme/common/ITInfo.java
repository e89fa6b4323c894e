/*
 * Pairs one Initiator with one Target; the only constructor takes both, so the class has no no-arg
 * form.
 */
package com.cisco.dcbu.sme.common;

import java.io.Serializable;

public class ITInfo implements Serializable
{

	/*
	 * @return Initiator
	 */
	public Initiator getInitiator()
	{
		return initiator;
	}

	/*
	 * @param initiator
	 */
	public void setInitiator(Initiator initiator)
	{
		this.initiator = initiator;
	}

	/*
	 * @return Target
	 */
	public Target getTarget()
	{
		return target;
	}

	/*
	 * @param target
	 */
	public void setTarget(Target target)
	{
		this.target = target;
	}


	/**
	 * These fields are package-private, so code in this package can read or replace them without
	 * the setters.
	 */
	Initiator initiator;
	Target target;
	public ITInfo(Initiator initiator, Target target)
	{
		this.initiator = initiator;
		this.target = target;
	}
}
