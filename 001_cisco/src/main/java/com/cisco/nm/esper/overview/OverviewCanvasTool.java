package com.cisco.nm.esper.overview;

import com.cisco.nm.esper.model.Transform;
import com.cisco.nm.esper.tool.MouseTool;

/**
 * Base for tools owned by an OverviewCanvas. World conversions use the canvas transform, which is
 * fitted only during paint.
 */
public class OverviewCanvasTool extends MouseTool {

    /**
     * Return the OverviewCanvas on which this tool is operating. This has the
     * same result as calling "(OverviewCanvas)getOwner()".
     */
    public OverviewCanvas getOverviewCanvas() {
        // Throws ClassCastException if the owner is not an OverviewCanvas.
        return (OverviewCanvas)getOwner(); }

    /** Get the Transform used by the OverviewCanvas. */
    public Transform getTransform() {
        return getOverviewCanvas().getTransform(); }

    /** Compute world x for a screen x coordinate. */
    public double getWorldX(int x) {
        return getTransform().xToWorld(x); }

    /** Compute world y for a screen y coordinate. */
    public double getWorldY(int y) {
        return getTransform().yToWorld(y); }

}
