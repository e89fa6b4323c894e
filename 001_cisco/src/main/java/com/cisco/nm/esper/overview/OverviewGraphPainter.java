/*
 * Renders a graph for the overview through the silhouette painter, skipping a null or invisible
 * graph and accepting only non-null, visible members.
 */
package com.cisco.nm.esper.overview;

import com.cisco.nm.esper.model.Graph;
import com.cisco.nm.esper.model.GraphMember;
import com.cisco.nm.esper.model.Transform;
import com.cisco.nm.esper.model.ui.GraphBorder;
import com.cisco.nm.esper.model.ui.SilhuetteGraphPainter;

import java.awt.Graphics;
import java.awt.Graphics2D;

public class OverviewGraphPainter extends SilhuetteGraphPainter {

    public void paint(Graphics g, Graph graph, Transform transform) {
        if (graph != null && graph.isVisible()) {
            // The cast requires g to be a Graphics2D; any other Graphics throws
            // ClassCastException.
            paintDetail((Graphics2D)g, graph, transform);
        }
    }

    public boolean accept(GraphMember member) {
        return (member != null && member.isVisible()); }

    public GraphBorder getBorder() {
        return null; }

}
