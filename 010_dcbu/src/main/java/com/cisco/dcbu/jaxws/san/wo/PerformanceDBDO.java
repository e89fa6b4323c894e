/*
 * Holds performance-database settings for XML transfer: four retention durations in days, one for
 * each default interval (5 minutes, 30 minutes, 2 hours, 1 day), a selected ISL interval and a
 * total space figure. The accessors use short names that differ from the field names.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PerformanceDB")
@XmlAccessorType(XmlAccessType.FIELD)
public class PerformanceDBDO implements Serializable {

	/**
	 * Fixed choices in seconds, from 300 down to 30 in steps of 30. There is no accessor, but
	 * binding by field still marshals it.
	 */
	int[] IslIntervalValuesInSec = {300, 270 ,240, 210 ,180 ,150, 120, 90, 60, 30};
	double durationInDays_5MinDefInterval = 0;
	double durationInDays_30MinDefInterval = 0;
	double durationInDays_2HrDefInterval = 0;
	double durationInDays_1DayDefInterval = 0;
	int islInterval_5MinDefInterval = 0;
	long totalSpace = 0;

	public PerformanceDBDO() {
	}

	/**
	 * The letters match the fields by interval: A is 5 minutes, B 30 minutes, C 2 hours and D 1
	 * day.
	 */
	public double getDaysA() {
		return durationInDays_5MinDefInterval;
	}

	public double getDaysB() {
		return durationInDays_30MinDefInterval;
	}
	
	public double getDaysC() {
		return durationInDays_2HrDefInterval;
	}

	public double getDaysD() {
		return durationInDays_1DayDefInterval;
	}
	
	/**
	 * getSelectedIsl/setSelectedIsl read and write islInterval_5MinDefInterval; nothing checks the
	 * value against IslIntervalValuesInSec.
	 */
	public int getSelectedIsl() {
		return islInterval_5MinDefInterval;
	}

	public void setDaysA(double val) {
		this.durationInDays_5MinDefInterval = val; 
	}

	public void setDaysB(double val) {
		this.durationInDays_30MinDefInterval = val; 
	}

	public void setDaysC(double val) {
		this.durationInDays_2HrDefInterval = val; 
	}

	public void setDaysD(double val) {
		this.durationInDays_1DayDefInterval = val; 
	}

	public void setSelectedIsl(int val) {
		this.islInterval_5MinDefInterval = val; 
	}

	public long getTotalSpace() {
		return totalSpace;
	}

	public void setTotalSpace(long totalSpace) {
		this.totalSpace = totalSpace;
	}
}
