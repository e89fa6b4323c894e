// Stand-in for jclass.chart (a commercial Swing charting component), which no registry here serves: only the members this program calls.
package jclass.chart;

import java.awt.Color;

/** How a line is drawn. */
public class JCLineStyle {

    private Color color = Color.gray;

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }
}
