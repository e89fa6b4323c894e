/*
 * Adapts selected cells of an SNMP table into chart data through the Chartable interface. Row 0 of
 * _data holds the x values and each later row is one series of the same length. In snapshot mode
 * the constructor builds one series per selected row with one point per selected column, and
 * addRow overwrites those values in place. Otherwise the model is a time series: row 0 holds
 * elapsed seconds since construction, and each addRow call appends one sample per series, dropping
 * the oldest once the window is full. Both modes call setChanged, but nothing here calls
 * notifyObservers.
 */
package com.cisco.dcbu.dm;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.snmp.SnmpCounter64;
import com.cisco.dcbu.lib.snmp.SnmpInt;
import com.cisco.dcbu.lib.snmp.SnmpUnsignedInt;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.ui.Util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.util.Observable;
import java.util.Vector;

import javax.swing.JFrame;

import jclass.chart.Chartable;

public class ChartModel extends Observable implements Chartable {

	/**
	 * Time-series window. addRow trims only when row 0 already holds more than this, so it settles
	 * at 21 points: at 21 it removes one and then adds one.
	 */
	int                       _maxElements = 20;
	/**
	 * Vector of Vectors: index 0 holds x values (column positions or elapsed seconds), and index
	 * i+1 holds series i.
	 */
	Vector                    _data;
	String[]                  _labels;
	/**
	 * Created only for type 11. getSeriesLabel prefers it, so those charts show labels with a
	 * percentage prefix.
	 */
	String[]                  _pieLabels;
	/**
	 * Set only in snapshot mode. export uses whether it is null to choose column names over
	 * formatted times.
	 */
	String[]                  _xAxisLabels;
	SnmpTableModel            _model;
	int[]                     _selRows;
	int[]                     _selCols;
	boolean                   _isSnapshot;
	/**
	 * Wall-clock milliseconds at construction. addRow subtracts it to get whole elapsed seconds.
	 */
	long                      _startTime;

	//------------------------------------------------------------------------
	public ChartModel(
		SnmpKTable table,
		int[]      selRows,
		int[]      selCols,
		int        type,
		boolean    isSnapshot)
		throws Exception
	{
		_isSnapshot = isSnapshot;
		_model      = (SnmpTableModel)table.getModel();
		_selRows    = selRows;
		_selCols    = selCols;
	
		if (isSnapshot) {
			_data = new Vector(selRows.length+1);
			_labels = new String[selRows.length];
			for (int r=0; r<_selRows.length; r++) {
				_labels[r] = getRowLabel(_model, selRows, r);
			}

			_xAxisLabels = new String[selCols.length];
			Vector xSeries = new Vector(selCols.length);
			for (int c=0; c<_selCols.length; c++) {
				// The x values are just the positions 0..n-1. The visible names come from
				// _xAxisLabels through getPointLabels.
				xSeries.addElement(new Double(c));
				_xAxisLabels[c] = _model.getColumnNameWithoutHtml(_selCols[c]);
			}
			_data.addElement (xSeries);
			
			for (int r=0; r<_selRows.length; r++) {
				Vector row = new Vector(_selCols.length);
				for (int c=0; c<_selCols.length; c++) {
					// getTableModelValueAt throws on a non-numeric cell, so the constructor fails
					// if any selected cell is not numeric.
					row.addElement(getTableModelValueAt(selRows[r], selCols[c]));
				}
				_data.addElement (row);
			}
			setChanged();
		
		} else {
			// With more than one selected row, each row is a series; otherwise each selected
			// column is. For example, one row and three columns gives three series. In the row
			// case addRow reads only the first selected column.
			int nSel = selRows.length > 1 ? selRows.length : selCols.length;
			_data = new Vector(nSel+1);

			// type 11 keeps only the latest sample per series
			int maxElements = (type == 11) ?  1 :  _maxElements;	
	
			// This is the base row storing time values
			_data.addElement (new Vector(maxElements));
			// One empty vector per series, filled later by addRow.
			for (int i=0; i<nSel; i++) {
				_data.addElement(new Vector(maxElements));
			}
			_labels = new String[nSel];
			if (type == 11) {
				_pieLabels = new String[nSel];
			}
			for (int i=0; i<_labels.length; i++) {
				// Row mode casts the first-column value to String. Column mode uses the table's
				// full header text.
				_labels[i] = (selRows.length > 1) ? (String)_model.getValueAt(selRows[i], 0) : table.getFullColumnHeader(selCols[i]);
				if (type == 11) {
					_pieLabels[i] =  _labels[i];
				}
			}
			_startTime  = System.currentTimeMillis();
		}
	}

	//------------------------------------------------------------------------
	// Allow ChartModel to provide row labels
	//------------------------------------------------------------------------
	protected String getRowLabel(
		SnmpTableModel model,
		int[]          selRows,
		int            row )
	{
		// The first column of the table serves as the row's label.
		return model.getValueAt(selRows[row], 0).toString();
	}
	 
	//------------------------------------------------------------------------
	// Only the first data series is examined.
	public boolean isAllZero () {
		// r is fixed at 0, so only _data element 1 (the first series) is checked.
		int r = 0;
		if (r < _data.size()) {
			Vector row = (Vector)_data.elementAt(r+1);
			for (int c=0; c<row.size(); c++) {
				Object value = row.get(c);
				// SnmpVar types other than the three below pass without returning false, so they
				// count as zero.
				if (value instanceof SnmpVar) {
					if (value instanceof SnmpUnsignedInt) {
						if (((SnmpUnsignedInt)value).getValue() != 0) {
							return false;
						}
					}
					else if (value instanceof SnmpCounter64) {
						if (((SnmpCounter64)value).getLongValue() != 0) {
							return false;
						}
					}
					else if (value instanceof SnmpInt) {
						if (((SnmpInt)value).getValue() != 0) {
							return false;
						}
					}
				}
				else if (value instanceof Number) {
					// Compared through longValue, so a Double of 0.4 counts as zero.
					if (((Number)value).longValue() != 0) {
						return false;
					}
				}
			}
		}
		return true;
	}

	//------------------------------------------------------------------------
	public void addRow(int type) throws Exception {
		// Snapshot refresh replaces each value in place, so the number of points never changes.
		if (_isSnapshot) {
			for (int r=0; r<_selRows.length; r++) {
				Vector row = (Vector)_data.elementAt(r+1);
				for (int c=0; c<_selCols.length; c++) {
					row.setElementAt(
						getTableModelValueAt(_selRows[r], _selCols[c]), c);
				}
			}
		}
		else {
			Vector time = (Vector)_data.elementAt(0);
			// The first element is removed from every row, including the time row, to keep all
			// rows aligned. For type 11 any previous sample is dropped, so each row holds only the
			// latest value.
			if (time.size() > _maxElements || (type == 11 && time.size() > 0)) {
				for (int i=0; i<_data.size(); i++) {
					Vector row = (Vector)_data.elementAt(i);
					row.removeElementAt(0);
				}
			}
			// Integer division gives whole seconds. For example, 2500 ms after start stores 2.
			time.addElement(
				new Long((System.currentTimeMillis()-_startTime)/1000));
			double total  = 0;
			double[] pieValues = null;
	
			if (type == 11) {
				// One slot per series, because _data has one extra row for time.
				pieValues = new double[_data.size()-1];
			}
	
			// add the next column of data, i.e. new y values
			for (int i=1; i<_data.size(); i++) {
				Vector row = (Vector)_data.elementAt(i);
				Object value = null;
				if (_selRows.length > 1) {
					value = getTableModelValueAt(_selRows[i-1], _selCols[0]);
				}
				else {
					value = getTableModelValueAt(_selRows[0], _selCols[i-1]);
				}
				row.addElement(value);
				if (type == 11) {
					// SNMP integer types already arrive as Long. Any other Number type, such as
					// Float, leaves its slot at 0 and adds nothing to total.
					if (value instanceof Double) {
						pieValues[i-1] = ((Double)value).doubleValue();
					}
					else if (value instanceof Integer) {
						pieValues[i-1] = ((Integer)value).intValue();
					}	
					else if (value instanceof Long) {
						pieValues[i-1] = ((Long)value).longValue();
					}	
					total += pieValues[i-1];
				}
			}
			if (type == 11) {
				for (int i=0; i<_pieLabels.length; i++) {
					// A zero total keeps the plain labels, which avoids dividing by zero.
					if (total == 0) {
						_pieLabels[i] = _labels[i];
					} else {
						// The cast truncates, so shares of 1, 1 and 1 each give 33.33 and the
						// label "33% name". The shown percentages can sum to less than 100.
						_pieLabels[i] = (int)(pieValues[i]/total*100) + "% " + _labels[i];
					}
				}
			}
		}
		setChanged();
	}

	//------------------------------------------------------------------------
	Object getTableModelValueAt (
		int row,
		int col)
		throws Exception
	{
		// The three SNMP integer types are converted to Long, and other Numbers are returned
		// unchanged. Anything else, including other SnmpVar types and null, ends in the exception
		// below with a message meant for the user.
		Object value = _model.getValueAt(row, col);
		if (value instanceof SnmpVar) {
			if (value instanceof SnmpUnsignedInt) {
				return new Long(((SnmpUnsignedInt)value).getValue());
			}
			else if (value instanceof SnmpCounter64) {
				return new Long(((SnmpCounter64)value).getLongValue());
			}
			else if (value instanceof SnmpInt) {
				return new Long(((SnmpInt)value).getValue());
			}
		}
		else if (value instanceof Number) {
			return value;
		}
		throw new Exception("Please select numeric data");
	}

	//------------------------------------------------------------------------
	public Object getDataItem (
		int row,
		int column)
	{
		// row indexes _data directly, so row 0 returns x values rather than a series.
		return ((Vector)_data.elementAt(row)).elementAt(column);
	}

	//------------------------------------------------------------------------
	public Vector getRow (
		int row)
	{
		return (Vector)_data.elementAt(row);
	}

	//------------------------------------------------------------------------
	public int getNumRows () {
		return _data == null ? 0 : _data.size();
	}

	//------------------------------------------------------------------------
	public int getDataInterpretation () {
		return 0;
	}

	//------------------------------------------------------------------------
	public String[] getPointLabels () {
		return _xAxisLabels;
	}

	//------------------------------------------------------------------------
	public String getSeriesName (
		int row) 
	{
		return null;
	}

	//------------------------------------------------------------------------
	public String getSeriesLabel (
		int row) 
	{
		// row is a 0-based series index into the label arrays, one less than its index in _data.
		if (_pieLabels != null) {
			return _pieLabels[row];
		}
		return _labels[row];
	}

	//------------------------------------------------------------------------
	public String getName () {
		return "";
	}

	//------------------------------------------------------------------------
	void export (
		String fName,
		JFrame parent) 
	{
		PrintWriter os = null;
		try {
			// Writes tab-separated text: the window title, then a header of "Time" plus the series
			// labels, then one line per x point with each series' value.
			os = new PrintWriter(new FileOutputStream(fName));
			os.println(parent.getTitle());
			os.print("Time");
			for (int i=0; i<_labels.length;i++) {
				os.print("\t" + _labels[i]);
			}
			os.println();
			Vector xaxis = (Vector)_data.elementAt(0);
			for (int i=0; i<xaxis.size(); i++) {
				// Snapshot data prints column names, and time-series data prints elapsed seconds
				// as hh:mm:ss.
				if (_xAxisLabels != null) {
					os.print(_xAxisLabels[i]);
				}
				else {
					os.print(formatTime((Long)xaxis.elementAt(i)));
				}
				for (int j=0; j<_labels.length;j++) {
					Vector set = (Vector)_data.elementAt(j+1);
					os.print("\t"+set.elementAt(i));
				}
				os.println();
			}
		} catch (IOException ex) {
			// Only IOException is caught, which covers the file failing to open. The error is
			// shown to the user against the parent frame.
			Util.errorMessage(parent, ex);
		}
		finally {
			if (os != null) 
				os.close();
		}
	}

	//------------------------------------------------------------------------
	String formatTime (
		Long d) 
	{ 
		long value = d.longValue(); 
		// Example: 3725 seconds gives hours 1 and remainder 125, so minutes 2 and seconds 5,
		// printed as "01:02:05". Hours of 100 or more print with more digits.
		long hours = value / (60 * 60); 
		value -= hours * (60 * 60); 
		DecimalFormat format = new DecimalFormat("00"); 
		return format.format(hours) + ":" +
			   format.format(value / 60) + ':' +
			   format.format(value % 60); 
	}
}
