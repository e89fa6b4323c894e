/*
 * Holds one chart's serializable data: header, title, stats and error-stat tables, plus either one
 * IP address with its variable names or a map from IP to variable names, depending on the
 * constructor used.
 */
package com.cisco.dcbu.lib.pm;

import java.io.Serializable;
import java.util.Map;

public class PmChartInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	String _header=null;
	String _chartTitle=null;
	double[][] _stats=null;
	double[][] _errStats=null;
	String _ipAddress=null;
	String[] _vars=null;
	Map<String,String[]> _ipToVarMap=null;;

	public Map<String, String[]> getIpToVarMap() {
		return _ipToVarMap;
	}
	/**
	 * Leaves _ipToVarMap null, so getIpToVarMap returns null for objects built here.
	 */
	public PmChartInfo(String header, String chartTitle, double[][] stats, double[][] errStats, String ipAddress, String[] vars)
	{
		_header=header;
		_chartTitle=chartTitle;
		_stats=stats;
		_errStats=errStats;
		_ipAddress=ipAddress;
		_vars=vars;
	}
	/**
	 * Leaves _ipAddress and _vars null, so getIpAddress and getVars return null for objects built
	 * here.
	 */
	public PmChartInfo(String header, String chartTitle, double[][] stats, double[][] errStats, Map<String, String[]> map)
	{
		_header=header;
		_chartTitle=chartTitle;
		_stats=stats;
		_errStats=errStats;
		_ipToVarMap=map;
	}
	public String getChartTitle() {
		return _chartTitle;
	}
	public double[][] getErrStats() {
		return _errStats;
	}
	public String getHeader() {
		return _header;
	}
	public String[] getVars() {
		return _vars;
	}
	public String getIpAddress() {
		return _ipAddress;
	}
	public double[][] getStats() {
		return _stats;
	}

}
