package com.cisco.dcbu.sm.common.pm;

import java.io.Serializable;

/**
 * Progress snapshot of an RRD conversion run. Every field is set only by the constructor.
 */
public class ConvertionStatus implements Serializable {
	public static final String Err_Log = "convertion_err.log";
	
	// convertion runs state: 
	int _state;

	// total rrd files to be converted:
	int _totalFiles;
	
	// current start converting which file
	int _currentProcessedFiles;
	
	// time when the converstion starts:
	long _startTime;
	
	/**
	 * currentProcessedFiles is the file now being converted, counted against totalFiles.
	 */
	public ConvertionStatus(int state, int totalFiles, int currentProcessedFiles, 
		long startTime) {
		this._state = state;
		this._totalFiles = totalFiles;
		this._currentProcessedFiles = currentProcessedFiles;
		this._startTime = startTime;
	}
	
	public int getState() {
		return _state;
	}

	public int getTotalFiles() {
		return _totalFiles;
	}
	
	public int getProcessedFiles() {
		return _currentProcessedFiles;
	}

	public long getStartTime() {
		return _startTime;
	}
}
