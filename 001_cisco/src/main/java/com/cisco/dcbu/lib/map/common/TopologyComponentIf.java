/*
 * Declares what a map element must offer: a tooltip, dimmed and highlighted flags with a highlight
 * color, annotations added and removed by prefix, and an attached model object; removeAnnotation
 * may throw NoSuchElementException.
 */
package com.cisco.dcbu.lib.map.common;

import java.awt.Color;
import java.util.NoSuchElementException;

public interface TopologyComponentIf {

  public String getTooltip();

  public boolean isDimmed();

  public void addAnnotation( String prefix );

  public void removeAnnotation( String prefix ) throws NoSuchElementException;
  
  /**
   * Removes all annotations.
   */
  public void clearAnnotation();

  public boolean isHighlighted();

  public void setHighlighted( boolean b );

  public void setHighlightColor( Color c );

  public Color getHighlightColor();

  public void setTooltip( String tooltip );

  public void setDimmed( boolean b );

  public void setModel( Object model );

  public Object getModel();

}
