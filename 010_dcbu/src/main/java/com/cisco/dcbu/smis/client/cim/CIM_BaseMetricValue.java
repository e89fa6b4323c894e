/*
 * Declares a client view of one CIM metric value. It holds a metric definition id and a measured
 * element name, a time stamp and duration, the value with its breakdown dimension and value, and
 * the naming properties.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMDateTime;

public interface CIM_BaseMetricValue extends CIMBaseInterface {
	
	public String getClassVersion();
	public String[] getKeyPropertyNames();
	
	
	public void setInstanceID(String		instanceID)		throws IllegalArgumentException;
	public String			getInstanceID();

	public void setMetricDefinitionId(String		metricDefinitionId)		throws IllegalArgumentException;
	public String			getMetricDefinitionId();

	public void setMeasuredElementName(String		measuredElementName)		throws IllegalArgumentException;
	public String			getMeasuredElementName();

	/**
	 * TimeStamp and Duration are both CIMDateTime; isInterval() tells whether a given value is a
	 * point in time or a span.
	 */
	public void setTimeStamp(CIMDateTime		timeStamp)		throws IllegalArgumentException;
	public CIMDateTime			getTimeStamp();

	public void setDuration(CIMDateTime		duration)		throws IllegalArgumentException;
	public CIMDateTime			getDuration();

	/**
	 * MetricValue is a String, so numeric values arrive as text and the caller parses them.
	 */
	public void setMetricValue(String		metricValue)		throws IllegalArgumentException;
	public String			getMetricValue();

	public void setBreakdownDimension(String		breakdownDimension)		throws IllegalArgumentException;
	public String			getBreakdownDimension();

	public void setBreakdownValue(String		breakdownValue)		throws IllegalArgumentException;
	public String			getBreakdownValue();

	/**
	 * The parameter is named isVolatile because volatile is a reserved word in Java and cannot be
	 * an identifier.
	 */
	public void setVolatile(Boolean		isVolatile)		throws IllegalArgumentException;
	public Boolean			getVolatile();

	public void setCaption(String		caption)		throws IllegalArgumentException;
	public String			getCaption();

	public void setDescription(String		description)		throws IllegalArgumentException;
	public String			getDescription();

	public void setElementName(String		elementName)		throws IllegalArgumentException;
	public String			getElementName();


}
