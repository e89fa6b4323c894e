/*
 * Describes one chart or collection target: the RRD file for Rx/Tx rates, an optional second RRD
 * for error and discard counters, axis titles, labels, variable names, and computed average and
 * peak results. The constructors choose between a default Rx/Tx layout and a caller-supplied one.
 * Error and discard series are kept as PmErrorDiscardConfig entries, and getVars and
 * getErrorDiscardLabels append their variables and labels after the main ones.
 * addErrorDiscardConfig also derives the error RRD name when none exists yet.
 */
package com.cisco.dcbu.sm.common.pm;

import com.cisco.dcbu.sm.server.pm.PMStatistics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PmConfig implements Serializable {
	public static final String[] LABELS = {"Rx", "Tx"};
	
	public static final String YTITLE = "Rx,Tx Bytes/sec";

	public static final String[] VARS = {
		"1.3.6.1.4.1.9.9.284.1.2.1.1.2",
		"1.3.6.1.4.1.9.9.284.1.2.1.1.6",
		"1.3.6.1.4.1.9.9.284.1.2.1.1.3",
		"1.3.6.1.4.1.9.9.284.1.2.1.1.4",
		"1.3.6.1.4.1.9.9.284.1.2.1.1.5",
		"1.3.6.1.4.1.9.9.284.1.2.1.1.9"
	};

	/**
	 * Starts at -1 and changes only through setIncId.
	 */
	public long    _incId  = -1;       

	public String _ipAddr;

	public String _rrdFile;

	/* Note: errRrdFile will be null for a fabric_flow pm config, otherwise
	we will have two
	rrdFiles. First file is for Rx/Tx rate. second is for
	error and discards */
	public	String _errRrdFile;

	public String _title;
	public String _yTitle;

	public String[] _vars; 

	public String[] _labels;
	
	public String[] _peakLabels;

	public String _msgStr;
	public String _entityStr;
	public String _ifname;
	public long _maxValuePerSec;

	public String _options;

	// number of data sets of a flow
	public int _flowDataSet;
	
	public boolean _isDoubleFlow;
	public boolean _hasValidError;	// true if has error counters 
	
	public String _message;
	
	// special map to hold ip to var array map
	public Map <String,String []>_ipToVarMap = null;

	public ArrayList _errDiscardConfig;  // vector of the info of Err/Discard info

	public double[] _avg; // average rate
	public double[] _max; // peak rate
	public double _both; // average throughput

	public int _type; // the PM type

	private String _rrdDsType = null; // the data source type

	private List<PMStatistics> _stat = null; // collected statistics


	/**
	 * For any type other than OTHER, the error RRD name is derived by replacing the last four
	 * characters, so "sw1_fc1.rrd" becomes "sw1_fc1_err.rrd". This is skipped when the name ends
	 * in "_flow.rrd". The constructor also preloads one Discard entry and one Error entry. For
	 * OTHER, the title doubles as the y-axis title and the single label, and no error/discard list
	 * is created.
	 */
	public PmConfig(String rrdFile, String title, String message, int type) {
		this._rrdFile = rrdFile;
		this._title = title;
		this._message = message;
		this._type = type;

		if (this._type != Constant.OTHER) {
			// don't generate error rrd file name for fabric_flow
			if (!this._rrdFile.endsWith("_flow.rrd")) {
				_errRrdFile = this._rrdFile.substring(0, this._rrdFile.length() - 4) +
					"_err.rrd";
			}

			_yTitle = YTITLE;
			_labels = new String [] {"Rx", "Tx"};
			_peakLabels = new String [] {"Peak Rx", "Peak Tx"};

			_errDiscardConfig = new ArrayList();
			_errDiscardConfig.add(new PmErrorDiscardConfig("Total Counts",
					null, new String [] {"Discard"}));
			_errDiscardConfig.add(new PmErrorDiscardConfig("Total Counts",
					null, new String [] {"Error"}));
		}
		else {
			_yTitle = title;
			_labels = new String [] {title};
			_peakLabels = new String [] {"Peak " + title};
		}
	}
	public PmConfig(String rrd, String ipAddr, String title,
			String yTitle,
			String[] vars, String[] labels, String max,
		int dataSet,
		boolean isDoubleFlow,
		int type) {

		// Delegation runs first, so the fields set after it override what the nine-argument
		// constructor assigned. The peak labels here are always the Rx/Tx pair.
		this(rrd, ipAddr, title, yTitle, vars, labels, max, dataSet, type);
		this._isDoubleFlow = isDoubleFlow;
		this._type = type;
		this._peakLabels = new String [] {"Peak Rx", "Peak Tx"};
	}

	public PmConfig(String rrd, String ipAddr, String title, String yTitle,
			String[] vars, String[] labels, String max,
			int dataSet,
			int type) {
		_rrdFile = rrd;
		_ipAddr = ipAddr;
		_title = title;
		_yTitle = yTitle;
		_vars = vars;
		_labels = labels;
		this._type = type;

		// The max value stays 0 when the string is null or empty; a non-numeric value makes
		// Long.parseLong throw NumberFormatException.
		if (max != null && max.length() > 0)
			_maxValuePerSec = Long.parseLong(max);
		_flowDataSet = dataSet;

		// default
		_isDoubleFlow = false; 
		_hasValidError = false; 

		_errDiscardConfig = new ArrayList();
	}

	public PmConfig(String rrdFile, String title, String message,
			int type, Map <String,String []>ipToVarMap) {
		this(rrdFile, title, message, type);
		this._ipToVarMap = ipToVarMap;
		// Replaces whatever peak labels the delegated constructor chose, including the "Peak " +
		// title form used for OTHER.
		this._peakLabels = new String [] {"Peak Rx", "Peak Tx"};
	}


	public void addErrorDiscardConfig(PmErrorDiscardConfig conf) {
		_errDiscardConfig.add(conf);

		// The name is cut at the first ".rrd", so "a.rrd" becomes "a_err.rrd". A name without
		// ".rrd" makes indexOf return -1 and substring throw.
		if (_errRrdFile == null) {
			_errRrdFile = _rrdFile.substring(0, _rrdFile.indexOf(".rrd")) + "_err.rrd";
		}
	}

	/**
	 * The order is the main variables first, then each error/discard entry's variables in the
	 * order the entries were added.
	 */
	public ArrayList getVars() {
		ArrayList vars = new ArrayList();

		// add first vars
		addVars(vars, _vars);

		// add all vars from each error.
		for (int i = 0; i < _errDiscardConfig.size(); i++) {
			addVars(vars, ((PmErrorDiscardConfig )_errDiscardConfig.get(i))._vars);
		}

		return vars;
	}

	/**
	 * Joins the values with commas and no escaping, so {"Rx","Tx"} gives "Rx,Tx"; null or empty
	 * input gives "".
	 */
	public static String getXmlString(String [] vars) {

		if (vars == null || vars.length ==0)
			return "";

		StringBuffer result = new StringBuffer(vars[0]);
		for (int i= 1; i < vars.length; i++) {
			result.append(",").append(vars[i]);
		}
		return result.toString();
	}

	public String getVarsString() {
		return getXmlString(_vars);
	}

	public String getLabelsString() {
		return getXmlString(_labels);
	}

    public void setMsgString(String msgString) {
        _msgStr = msgString;
    }
    
    public String getMsgString() {
        return _msgStr;
    }
    
	public void setIfname(String ifname) {
		_ifname = ifname;
	}
	
    public String getIfname() {
    	return _ifname;
    }
    
	public void setEntity(String entity) {
		_entityStr = entity;
	}
	
    public String getEntity() {
    	return _entityStr;
    }
    
	void addVars(ArrayList varList, String[] vars) {
		for (int i = 0; i < vars.length; i++)
			varList.add(vars[i]);
	}

	public ArrayList getErrorDiscardLabels() {
		ArrayList labels = new ArrayList();

		for (int i = 0; i < _errDiscardConfig.size(); i++) {
			addLabels(labels, ((PmErrorDiscardConfig )_errDiscardConfig.get(i))._labels);
		}

		return labels;
	}

	public String[] getErrorDiscardLabelStrings() {
		ArrayList labels = getErrorDiscardLabels();

		// Returns null, not an empty array, when there are no error/discard labels.
		if (labels.size() == 0)
			return null;

		String [] result = new String[labels.size()];

		for (int i = 0; i < labels.size(); i++)
			result[i] = (String )labels.get(i);

		return result;
		 
	}

	void addLabels(ArrayList labelList, String[] labels) {
		for (int i = 0; i < labels.length; i++)
			labelList.add(labels[i]);
	}


	public String getErrYTitle() {
		if (_errDiscardConfig.size() == 0)
			return null;
	
		// Only the first entry's y-axis title is used for the whole error chart.
		return ((PmErrorDiscardConfig )_errDiscardConfig.get(0))._yTitle;
	}

	public int getType() {
		return _type;
	}

	public String getRrdDsType() {
		return _rrdDsType;
	}

	public void setRrdDsType(String dsType) {
		_rrdDsType = dsType;
	}

	public List<PMStatistics> getStat() {
		return _stat;
	}

	public void setStat(List<PMStatistics> stat) {
		_stat = stat;
	}


	@Override
	public String toString() {
		StringBuffer ret = new StringBuffer(_title);
		boolean hasStats = _stat != null ? true : false;
		// Produces title:rrdFile:type:hasStats, for example "Port1:/db/x.rrd:1:false".
		ret.append(":"+_rrdFile+":"+_type+":"+hasStats);
		return ret.toString();
	}

 public Map <String,String []> get_ipToVarMap( ){
		return _ipToVarMap;
 }

 public long getIncId( ){
		return _incId;
 }

 public void setIncId(long id ){
	 _incId = id;
 }
}
