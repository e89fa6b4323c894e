// Stand-in for jclass.chart (a commercial Swing charting component), which no registry here serves: only the members this program calls.
package jclass.chart;

/** How the grid lines of an axis are drawn. */
public class JCGridStyle {

    private final JCLineStyle lineStyle = new JCLineStyle();

    public JCLineStyle getLineStyle() {
        return lineStyle;
    }
}
