package com.cisco.dcbu.lib.map.common;

/**
 * Enhancers of this type are kept in MapProperties' filter list and run in order by applyFilters.
 */
public abstract class MapFilter extends MapEnhancer {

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
      MapFilter compareTo = ( MapFilter )obj;
      if ( compareTo.getProperties().equals( getProperties() ) )
        return true;
    } catch ( Exception ex ) {
    }
    return false;
  }

  /**
   * Returns this objects hash value
   * @return int hash value
   */
  @Override
  public int hashCode() {
    // Hashing stays identical to the inherited hash of the property map.
    return super.hashCode();
  }

  public static Class _Class = MapFilter.class;
}
