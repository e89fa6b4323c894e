package com.cisco.nm.esper.model.ui;

import com.cisco.nm.esper.model.GraphMember;

/**
 * Single-method predicate over graph members; ExpandedGraphPainter implements it.
 */
public interface GraphMemberFilter {
  boolean accept(GraphMember graphMember);
}
