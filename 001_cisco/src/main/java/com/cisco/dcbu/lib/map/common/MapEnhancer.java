package com.cisco.dcbu.lib.map.common;

import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * An enhancement that can be applied to a Map; the end result of
 * the enhancement being present somehow in the resulting visual image.
 */
public abstract class MapEnhancer {

  /**
   * Every enhancer starts with an empty property map; put depends on it being non-null, so put
   * must not be called after destroy.
   */
  public MapEnhancer() {
    _properties = new HashMap();
  }

  /**
   * Applies the Property to the Map
   * @param graph TopologyGraph to which properties are applied.
   */
  public abstract void apply( TopologyGraph graph );

  /**
   * Method to compare this MapEnhancer to another object.
   * @param obj Object to compare to
   * @return boolean indicating equivalence
   */
  @Override
  public boolean equals( Object obj ) {
    if ( this == obj )
      return true;
    try {
      MapEnhancer compareTo = ( MapEnhancer )obj;
      if ( compareTo._properties.size() == _properties.size() )
        return false;
    } catch ( Exception ex ) {
      if (_Logger.isTraceEnabled()) _Logger.trace("logEmptyCatch",ex);
    }
    return false;
  }

  /**
   * Returns this objects hash value
   * @return int hash value
   */
  @Override
  public int hashCode() {
    // The hash follows the current property contents, and is 0 once destroy has set the map to
    // null.
    return ( _properties == null ? 0 : _properties.hashCode() );
  }

  /**
   * Puts the key value pair in the properties field of this MapEnhancer.
   * @param key Object key for this entry
   * @param val Object value for this entry
   */
  public void put( Object key, Object val ) {
    _properties.put( key, val );
  }

  /**
   * Retrieves an entry from this MapEnhancer.
   * @param key Object key
   * @return Object value stored at the key
   */
  public Object get( Object key ) {
    // A null key, or an enhancer that has already been destroyed, yields null instead of throwing.
    if (key == null || _properties == null)
      return null;
    return _properties.get( key );
  }

  /**
   * Destroys this MapEnhancer's resources and nullifies its properties.
   */
  public void destroy() {
    // The map is cleared before it is dropped, so anyone still holding it from getProperties also
    // sees it empty.
    _properties.clear();
    _properties = null;
  }

  /**
   * Retrieves the properties of this MapEnhancer.
   * @return HashMap containing this enhancer's properties.
   */
  public HashMap getProperties() {
    // Returns the live map, not a copy, so changes made through it change this enhancer.
    return _properties;
  }

  private HashMap _properties = null;
  public static Logger _Logger = Logger.getLogger( MapEnhancer.class );
}
