package com.cisco.nm.esper.overview;

import com.cisco.nm.esper.GraphComponent;

import java.awt.BorderLayout;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Standard Swing dialog containing an OverviewCanvas component. */
public class JOverviewDialog extends JDialog {

    private GraphComponent component;
    private OverviewCanvas canvas;

    /**
     * Construct with the specified GraphComponent.
     * @param component the shared GraphComponent.
     * @param title dialog title.
     */
    public JOverviewDialog(GraphComponent component, String title) {
        // Non-modal, and owned by the frame that holds the graph component.
        super(JOptionPane.getFrameForComponent(component.asContainer()),
            title, false);

        this.component = component;
        this.canvas = new OverviewCanvas(component);

        getContentPane().add(canvas, BorderLayout.CENTER);
        // Hiding instead of disposing keeps the canvas registered as a listener; only dispose
        // removes it.
        setDefaultCloseOperation(HIDE_ON_CLOSE);
    }

    /**
     * Invoked when this JDialog is no longer needed. It will remove
     * its GraphComponentListener, which it was registered with when
     * accepting a reference to the GraphComponent in its constructor. */
    public void dispose() {
        getGraphComponent().removeGraphComponentListener(canvas);
        super.dispose();
    }

    /**
     * Changes the visibility only if it differs from the current one; when
     * showing, a full repaint of the overview contents is requested first. */
    public void setVisible(boolean showDialog) {
        if (showDialog != isVisible()) {
            if (showDialog) {
                // Flagged before showing, so the first paint rebuilds the background image from
                // the current graph.
                getOverviewCanvas().doFullRepaint(); }

            super.setVisible(showDialog);
        }
    }

    /** Get the GraphComponent reference passed to the constructor. */
    public GraphComponent getGraphComponent() {
        return this.component; }

    /** Get the OverviewCanvas component used. */
    public OverviewCanvas getOverviewCanvas() {
        return this.canvas; }
}
