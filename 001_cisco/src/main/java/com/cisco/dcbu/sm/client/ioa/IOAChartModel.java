/*
 * Holds the chart's data as three parallel Vectors. Row 0 is seconds elapsed since the model was
 * built, and rows 1 and 2 are bytes in and bytes out gained since the previous sample. addRow
 * appends one column to every row, and the chart reads them back through the Chartable getters. As
 * an Observable it only marks itself changed, so callers must call notifyObservers after addRow.
 */
package com.cisco.dcbu.sm.client.ioa;

import com.cisco.dcbu.sm.common.model.ioa.InterfaceStats;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Observable;
import java.util.Vector;

import jclass.chart.Chartable;

public class IOAChartModel extends
        Observable implements Chartable {

	/**
	 * History cap, written from outside by IOAChartDialog's combo box.
	 */
	int _maxElements = 20;
    Vector _data;
    String[] _labels;
    String[] _xAxisLabels;
    long _startTime;
    InterfaceStats _previousStats;

    public IOAChartModel(int type) throws Exception {

        _data = new Vector(3);
        
        int maxElements = _maxElements;

        // Capacity hint only; a Vector still grows past it.
        _data.add(new Vector(maxElements));
        _data.add(new Vector(maxElements));
        _data.add(new Vector(maxElements));

        _labels = new String[2];
        _labels[0] = "Device Bytes In";
        _labels[1] = "Device Bytes Out";

        _startTime = System.currentTimeMillis();
    }

    @SuppressWarnings("unchecked")
	public void addRow(int type, InterfaceStats stats) throws Exception {
    	
    	Vector<Long> time = (Vector<Long>) _data.get(0);
    	
    	// The oldest columns are dropped from all three rows together so the rows stay aligned.
    	// Trimming stops at the cap and a point is added afterwards, so a cap of 20 leaves 21
    	// points.
    	while(time.size() > _maxElements) {
    		for(int i=0;i < _data.size();i++) {
    			Vector row = (Vector) _data.get(i);
    			row.remove(0);
    		}
    	}

        time.add(new Long((System.currentTimeMillis() - _startTime)/ 1000));

        // The first sample has no predecessor, so it records zero for both directions.
        if(_previousStats != null) {
			BigInteger previousDbi = _previousStats.getDeviceBytesIn();
			BigInteger previousDbo = _previousStats.getDeviceBytesOut();
			
			// These are deltas from the previous sample. A counter lower than before, such as 200
			// after 1500, gives a negative difference, which is clamped to zero.
			BigInteger actualDbi = stats.getDeviceBytesIn().subtract(previousDbi);
			BigInteger actualDbo = stats.getDeviceBytesOut().subtract(previousDbo);
			
			if(actualDbi.signum() < 0) {
				actualDbi = new BigInteger("0");
			}
			
			if(actualDbo.signum() < 0) {
				actualDbo = new BigInteger("0");
			}
			
			((Vector<BigInteger>)_data.get(1)).add(actualDbi);
			((Vector<BigInteger>)_data.get(2)).add(actualDbo);
        }
        else {
        	((Vector<BigInteger>)_data.get(1)).add(new BigInteger("0"));
        	((Vector<BigInteger>)_data.get(2)).add(new BigInteger("0"));
        }
        
        _previousStats = stats;
        
        setChanged();
    }

	@Override
	public Object getDataItem(int row, int column) {
		return ((Vector) _data.get(row)).get(column);
	}

	@Override
	public Vector getRow(int row) {
		return (Vector) _data.get(row);
	}

	@Override
	public int getNumRows() {
		return _data == null ? 0 : _data.size();
	}

	@Override
	public int getDataInterpretation() {
		return 0;
	}

	@Override
	public String[] getPointLabels() {
		return _xAxisLabels;
	}

	@Override
	public String getSeriesName(int row) {
		return null;
	}

	@Override
	public String getSeriesLabel(int row) {
		return _labels[row];
	}

	@Override
	public String getName() {
		return "";
	}
	
	/**
	 * Formats the current wall-clock time as hours:minutes:seconds.
	 */
	String formatTime(Long d) {
		Date date = new Date(System.currentTimeMillis());
		
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		return sdf.format(date);
	}

}
