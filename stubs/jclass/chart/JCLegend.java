// Stand-in for jclass.chart (a commercial Swing charting component), which no registry here serves: only the members this program calls.
package jclass.chart;

/** The legend of a chart: whether it shows, where (anchor) and which way it runs (orientation). */
public class JCLegend {

    private boolean showing;
    private int anchor;
    private int orientation;
    private final JCChart chart;

    JCLegend(JCChart chart) {
        this.chart = chart;
    }

    public boolean getIsShowing() {
        return showing;
    }

    public void setIsShowing(boolean showing) {
        this.showing = showing;
        chart.repaint();
    }

    public void setAnchor(int anchor) {
        this.anchor = anchor;
        chart.repaint();
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        chart.repaint();
    }
}
