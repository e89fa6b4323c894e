/*
 * Holds one error or discard chart series: its y-axis title, variable names and labels, which
 * PmConfig reads directly.
 */
package com.cisco.dcbu.sm.common.pm;

import java.io.Serializable;

public class PmErrorDiscardConfig implements Serializable {
	
	public String _yTitle;
	public String [] _vars;
	public String [] _labels;

	public PmErrorDiscardConfig(String title, String[] vars, String[] labels) {
		_yTitle = title;
		_vars = vars;
		_labels = labels;
	}
}
