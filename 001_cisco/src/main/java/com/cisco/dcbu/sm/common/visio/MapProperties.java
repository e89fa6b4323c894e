/*
 * Holds the view state of one map: a zoom factor and pan offsets that change in steps of 0.2, a
 * size, a highlight context, display flags, and two synchronized lists of filters and highlighters
 * that hold no duplicates. reset puts zoom and pan back to 1.0, 0 and 0 and also empties both
 * lists, while resetZoom leaves the lists alone. destroy sets the size and both lists to null, so
 * no other method may be called after it.
 */
package com.cisco.dcbu.sm.common.visio;

import com.cisco.dcbu.lib.map.common.MapFilter;
import com.cisco.dcbu.lib.map.common.MapHighlighter;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 *
 * Storage for different types of map properties (zoom, pan, size, filters, highlighters)
 */
public class MapProperties {

	public MapProperties() {
		// Starts at 0x0. setSize writes into this same object, so a Dimension obtained from
		// getSize shows later size changes.
		_size = new Dimension(0,0);
		_highlightContext = null;
		_filterList = Collections.synchronizedList(new ArrayList());
		_highlighterList = Collections.synchronizedList(new ArrayList());
	}
	
	public void destroy() {
		_size = null;
		_highlightContext = null;
		_filterList.clear();
		_filterList = null;
		_highlighterList.clear();
		_highlighterList = null;
	}
	
	public void reset() {
		_zoomFactor = 1.0;
		_panY = 0.0;
		_panX = 0.0;
		_filterList.clear();
		_highlighterList.clear();
	}
	
	public void resetZoom() {
		_zoomFactor = 1.0;
		_panY = 0.0;
		_panX = 0.0;
	}
	
	public double getZoomFactor() {
		return _zoomFactor;
	}

	public void setZoomFactor(double zf) {
		_zoomFactor = zf;
	}	
	
	public void zoomIn() {
		// Steps add up: from 1.0, two zoomOut calls give about 0.6 (floating-point rounding
		// applies), and nothing here keeps the factor above zero.
		_zoomFactor += .2;
	}		
	
	public void zoomOut() {
		_zoomFactor -= .2;
	}		

	public void zoom(double zf) {
		_zoomFactor += zf;
	}

	public void panRight() {
		_panX += .2;
	}		
	
	public void panLeft() {
		_panX -= .2;
	}		
	
	public void panTop() {
		// Top lowers Y and bottom raises it, so Y grows downward.
		_panY -= .2;
	}		
	
	public void panBottom() {
		_panY += .2;
	}		

	public double getOffsetX() {
		return _panX;
	}
	
	public double getOffsetY() {
		return _panY;
	}

	public String getHighlightContext() {
		return _highlightContext;
	}

	public void setHighlightContext(String highlightContext) {
		_highlightContext = highlightContext;
	}

	public Dimension getSize() {
		return _size;
	}

	public void setSize(Dimension size) {
		_size.width = size.width;
		_size.height = size.height;
	}
	
	public void setSize(int width, int height) {
		_size.width = width;
		_size.height = height;
	}
	
	public void addFilter(MapFilter filter) {
		// Duplicates are found with MapFilter.equals, so adding an equal filter twice keeps one
		// entry. The argument must be non-null because its equals is called.
		for (int i=0;i<_filterList.size();i++) {
			if (filter.equals(_filterList.get(i)))
				return;
		}
		_filterList.add(filter);
	}
	
	public void removeFilter(MapFilter filter) {
		// addFilter keeps entries distinct, so there is at most one equal entry to remove.
		for (int i=0;i<_filterList.size();i++) {
			if (filter.equals(_filterList.get(i)))
				_filterList.remove(filter);
		}
	}
	
	public void clearFilters() {
		_filterList.clear();
	}
	
	public void addHighlighter(MapHighlighter highlighter) {
		for (int i=0;i<_highlighterList.size();i++) {
			if (highlighter.equals(_highlighterList.get(i)))
				return;
		}
		_highlighterList.add(highlighter);
	}
	
	public void removeHighlighter(MapHighlighter highlighter) {
		for (int i=0;i<_highlighterList.size();i++) {
			if (highlighter.equals(_highlighterList.get(i)))
				_highlighterList.remove(highlighter);
		}
	}
	
	public void clearHighlighters() {
		_highlighterList.clear();
	}
	
	public boolean isLayoutRequired() {
		return _layoutRequired;
	}

	public void setLayoutRequired(boolean layoutRequired) {
		_layoutRequired = layoutRequired;
	}

	public void setNodeLabelDisplayed(boolean display) {
		_labelDisplayed = display;
	}
	
	public boolean isNodeLabelDisplayed() {
		return _labelDisplayed;
	}

	public void setSecondNodeLabelDisplayed(boolean display) {
		_secondLabelDisplayed = display;
	}
	
	public boolean isSecondNodeLabelDisplayed() {
		return _secondLabelDisplayed;
	}
	
	private Dimension _size = null;
	private String _highlightContext = null;
	private double _zoomFactor = 1.0;
	private double _panX = 0.0;
	private double _panY = 0.0;	
	private List _filterList = null;
	private List _highlighterList = null;
	/**
	 * A new instance starts out needing layout, showing the first node label and hiding the
	 * second.
	 */
	private boolean _layoutRequired = true;
	private boolean _labelDisplayed = true;
	private boolean _secondLabelDisplayed = false;
}
