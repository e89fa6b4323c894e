package com.cisco.dcbu.sm.common.pm;

import java.io.Serializable;

/**
 * Regression line A + Bx. The line's value after the fitted steps is cached as endValue.
 */
public class PmLinearRegression implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The constant value (the 'A' in 'A+Bx') */
	private double startFact;

	/** The coefficient value (the value of first 'x' in 'A+Bx') */
	private double slopeFact;
	
	/** The value at the end of the linear regression line */
	private double endValue;



	public PmLinearRegression(double startFact, double slopeFact, long steps)
	{
		this.startFact = startFact;
		this.slopeFact = slopeFact;
		// endValue is not recomputed by the setters. Example: start 10, slope 2, 5 steps gives
		// endValue 20.
		endValue = startFact + this.slopeFact * steps;
	}

	/**
	* @return the startFact
	*/
	public double getStartFact()
	{
		return startFact;
	}

	/**
	* @param startFact the startFact to set
	*/
	public void setStartFact(double startFact)
	{
		this.startFact = startFact;
	}

	/**
	* @return the slopeFact
	*/
	public double getSlopeFact()
	{
		return slopeFact;
	}

	/**
	* @param slopeFact the slopeFact to set
	*/
	public void setSlopeFact(double slopeFact)
	{
		this.slopeFact = slopeFact;
	}

	/**
	 * Compares only slope and start; endValue is ignored.
	 */
	@Override
	public boolean equals(Object o)
	{
		if(this == o)
			return true;
		if(!(o instanceof PmLinearRegression))
			return false;
		PmLinearRegression pmLinearRegression = (PmLinearRegression) o;
		if(this.slopeFact != pmLinearRegression.slopeFact)
			return false;
		if(this.startFact != pmLinearRegression.startFact)
			return false;
		return true;
	}

	/**
	 * Mean of the current end value and the future value, with the future value clamped at 0.
	 * Example: endValue 20, slope 2, 10 seconds gives future 40 and a result of 30.
	 */
	public double getFutureAverage(long secondsFromNow)
	{
		double futureEndValue = endValue + slopeFact * secondsFromNow;
		/* rate cant go under zero */
		return (endValue + Math.max(0, futureEndValue)) / 2;
	}

	/**
	 * Seconds from now until the line reaches threshold. A flat line gives 0 if the threshold is
	 * already met, otherwise Long.MAX_VALUE. Example: endValue 20, slope 2, threshold 30 gives 5.
	 * The result is negative when the crossing lies in the past, and the cast truncates toward
	 * zero.
	 */
	public long getFutureThresholdBreakingPoint(double threshold)
	{
		if(slopeFact == 0)
		{
			if(threshold <= endValue)
				return 0;
			else
				return Long.MAX_VALUE;
		}
		// this is approximation. it should be by how much time the threshold is broken which is
		// more accurate but it will be much harder to compute
		// calculated by solving the equation "threshold = endValue + slopeFact * x"
		double x = (threshold - endValue) / slopeFact;
		return (long)x;
	}

	/**
	* @return the endValue
	*/
	public double getEndValue()
	{
		return endValue;
	}
}
