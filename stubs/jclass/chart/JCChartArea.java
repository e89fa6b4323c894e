// Stand-in for jclass.chart (a commercial Swing charting component), which no registry here serves: only the members this program calls.
package jclass.chart;

import javax.swing.JComponent;

/** The plotting area of a chart: its colours, font and border width (the chart draws it). */
public class JCChartArea extends JComponent {

    private static final long serialVersionUID = 1L;

    private int borderWidth = 1;

    JCChartArea() {
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        repaint();
    }
}
