package com.cisco.dcbu.lib.map.common;

/**
 * Highlighters keep MapEnhancer's equality and hashing unchanged.
 */
public abstract class MapHighlighter extends MapEnhancer {

  /**
   * Applies the Property to the Map
   * @param graph TopologyGraph to which properties are applied.
   */
  public abstract void apply( TopologyGraph graph );

}
