package com.cisco.dcbu.lib.map.common;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Encapsulates all properties that can be applied to a map and
 * applies them to the graph.
 */
public class MapProperties {

  /**
   * The size starts at 0 x 0 and zoom at 1.0. Both lists are synchronized wrappers, so each single
   * call on them is thread-safe.
   */
  public MapProperties() {
    _size = new Dimension( 0, 0 );
    _highlightContext = null;
    // Only individual list calls are synchronized. The index loops below, which check size() and
    // then call get(), are not atomic as a whole.
    _filterList = Collections.synchronizedList( new ArrayList() );
    _highlighterList = Collections.synchronizedList( new ArrayList() );
  }

  /**
   * Destroys the MapProperty object and releases all its resources.
   * All properties & filters are nullified, and all contained objects destroyed.
   */
  public void destroy() {
    // After destroy the lists are null, and the filter and highlighter methods dereference them
    // without a check. Do not use the instance afterwards.
    _size = null;
    _highlightContext = null;
    _filterList.clear();
    _filterList = null;
    _highlighterList.clear();
    _highlighterList = null;
  }

  /**
   * Resets the zoom and pan properties of the map and clears all
   * filters and highlighters.
   */
  public void reset() {
    // Unlike resetZoom, this also empties both lists. The graph itself is not touched, so any
    // filtering already applied stays in place.
    _zoomFactor = 1.0;
    _panY = 0;
    _panX = 0;
    _filterList.clear();
    _highlighterList.clear();
  }
  
  /**
   * Resets the zoom and pan properties of the map.
   */
  public void resetZoom() {
    _zoomFactor = 1.0;
    _panY = 0;
    _panX = 0;
  }

  /**
   * Returns the viewport factor used to magnify the canvas.
   * @return double value of the zoom factor.
   */
  public double getZoomFactor() {
    return _zoomFactor;
  }

  /**
   * Sets the viewport factor used to magnify the canvas.
   * @param factor double value for the zoom factor.
   */
  public void setZoomFactor( double factor ) {
    // The value is stored as given, with no bounds applied.
    _zoomFactor = factor;
  }

  /**
   * Increases the current zoom factor by 0.2.
   */
  public void zoomIn() {
    // Steps are additive, not multiplicative. For example, two zoomIn calls from 1.0 give 1.4, and
    // zoomOut then returns to 1.2.
    _zoomFactor += 0.2;
  }

  /**
   * Decreases the current zoom factor by 0.2.
   */
  public void zoomOut() {
      _zoomFactor -= 0.2;
  }

  /**
   * Adds zf to the current zoom factor.
   */
  public void zoom( double zf ) {
    _zoomFactor += zf;
  }

  /*
   * panning stuff
   */
  public void panRight() {
    // Panning moves the offset by a fixed 0.2 per call, independent of the zoom factor.
    _panX += 0.2;
  }

  public void panLeft() {
    _panX -= 0.2;
  }

  public void panTop() {
    // Moving toward the top decreases Y.
    _panY -= 0.2;
  }

  public void panBottom() {
    _panY += 0.2;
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
  
  public void setHighlightContext(String s) {
    _highlightContext = s;
  }

  /**
   * Retrieves the size of the map.
   * @return the size of the map as a Dimension (width, height)
   */
  public Dimension getSize() {
    // Returns the held Dimension itself, so later setSize calls show up in the object a caller
    // already has.
    return _size;
  }

  /**
   * Sets the size of the map.
   * @param size the new size of the map as a Dimension (width, height)
   */
  public void setSize( Dimension size ) {
    // The fields are copied into the existing Dimension, so the caller's object is never kept.
    _size.width = size.width;
    _size.height = size.height;
  }

  /**
   * Sets the size of the map.
   * @param w the width
   * @param h the height
   */
  public void setSize( int w, int h ) {
    _size.width = w;
    _size.height = h;
  }

  /**
   * Adds a MapFilter to the list of active filters for this graph.
   * Note that a filter can only be executed after the graph and topology
   * are stable.
   * @param mf MapFilter to apply
   */
  public void addFilter( MapFilter mf ) {
    // Duplicates are detected with MapFilter.equals. An enhancer that equals an existing entry is
    // not added again.
    for ( int i = 0; i < _filterList.size(); ++i ) {
      if ( mf.equals( _filterList.get( i ) ) ) {
        return;
      }
    }
    _filterList.add( mf );
  }

  /**
   * Removes a MapFilter from the list of active filters for this graph.
   * Has no effect if the filter has not been added earlier.
   * @param mf MapFilter to remove
   */
  public void removeFilter( MapFilter mf ) {
    for ( int i = 0; i < _filterList.size(); ++i ) {
      if ( mf.equals( _filterList.get( i ) ) ) {
        _filterList.remove( mf );
      }
    }
  }

  /**
   * Clears out all the filters in the current list.<br>
   * <b>NOTE:</b> MapFilters currently filtered out remain invisible.
   */
  public void clearFilters() {
    _filterList.clear();
  }

  /**
   * Applies the filters existing in this MapGraph on the graph.
   * Note that the graph must be stable before calling this method,
   * i.e it's topology must be laid out and in place.
   * @param graph TopologyGraph to which filters are applied.
   */
  public void applyFilters( TopologyGraph graph ) {
    // Filters run in the order they were added.
    for ( int i = 0; i < _filterList.size(); ++i ) {
      MapFilter mf = ( MapFilter )_filterList.get( i );
      mf.apply( graph );
    }
  }

  public void addHighlighter( MapHighlighter mh ) {
    for ( int i = 0; i < _highlighterList.size(); ++i ) {
      if ( mh.equals( _highlighterList.get( i ) ) ) {
        return;
      }
    }
    _highlighterList.add( mh );
  }

  public void removeHighlighter( MapHighlighter mh ) {
    for ( int i = 0; i < _highlighterList.size(); ++i ) {
      if ( mh.equals( _highlighterList.get( i ) ) ) {
        _highlighterList.remove( mh );
      }
    }
  }

  public void clearHighlighters() {
    _highlighterList.clear();
  }
  
  /**
   * Applies the highlighters existing in this MapGraph on the graph.
   * Note that the graph must be stable before calling this method,
   * i.e it's topology must be laid out and in place.
   * @param graph TopologyGraph to which filters are applied.
   */
  public void applyHighlighters( TopologyGraph graph ) {
    // Highlighters run in the order they were added.
    for ( int i = 0; i < _highlighterList.size(); ++i ) {
      MapHighlighter mh = ( MapHighlighter )_highlighterList.get( i );
      mh.apply( graph );
    }
  }

  /**
   * Returns whether the layout algorithm should run or not.
   * Layout is required whenever a map properties is changed and it is necessary to
   * re-layout the map contents.
   * @return boolean indicating whether the layout algorithm should run or not.
   */
  public boolean isLayoutRequired() {
    return _layoutRequired;
  }
  
  /**
   * Sets whether the layout algorithm should run or not.
   * @param l boolean flag indicating whether layout should be run again.
   */
  public void setLayoutRequired( boolean l ) {
    _layoutRequired = l;
  }
  
  /**
   * Sets whether the node labels should be displayed on the graph.
   * @param display boolean flag
   */
  public void setNodeLabelDisplayed( boolean display ) {
    _labelDisplayed = display;
  }
  
  /**
   * Returns a boolean value indicating whether the labels are to be displayed.
   * This only affects nodes with a single name label.
   * @return boolean flag indicating whether label should be displayed or not.
   */
  public boolean isNodeLabelDisplayed() {
    return _labelDisplayed;
  }
  
  public void setSecondNodeLabelDisplayed( boolean display ) {
    _secondLabelDisplayed = display;
  }
  
  public boolean isSecondNodeLabelDisplayed() {
    return _secondLabelDisplayed;
  }

  private Dimension _size = null;
  private String _highlightContext = null;
  /**
   * Defaults: no zoom, no pan, layout pending, first label shown, second label hidden.
   */
  private double _zoomFactor = 1.0;
  private double _panX = 0.0;
  private double _panY = 0.0;
  private List _filterList = null;
  private List _highlighterList = null;
  private boolean _layoutRequired = true;
  private boolean _labelDisplayed = true;
  private boolean _secondLabelDisplayed = false;
}
