// Stand-in for jclass.chart (a commercial Swing charting component), which no registry here serves: only the members this program calls.
package jclass.chart;

import java.awt.Font;

/**
 * An axis of a data view. Its bounds follow the data unless set; setting one fixes it until it is
 * made default again.
 */
public class JCAxis {

    private final JCGridStyle gridStyle = new JCGridStyle();
    private int annotationMethod;
    private boolean gridIsShowing;
    private JCLabelGenerator labelGenerator;
    private boolean logarithmic;
    private Font font;
    private JCAxisTitle title;
    private double min;
    private double max = 1;
    private boolean minIsDefault = true;
    private boolean maxIsDefault = true;
    private double dataMin;
    private double dataMax = 1;

    JCAxis() {
    }

    public void setAnnotationMethod(int annotationMethod) {
        this.annotationMethod = annotationMethod;
    }

    public JCGridStyle getGridStyle() {
        return gridStyle;
    }

    public boolean getGridIsShowing() {
        return gridIsShowing;
    }

    public void setGridIsShowing(boolean gridIsShowing) {
        this.gridIsShowing = gridIsShowing;
    }

    public JCLabelGenerator getLabelGenerator() {
        return labelGenerator;
    }

    public void setLabelGenerator(JCLabelGenerator labelGenerator) {
        this.labelGenerator = labelGenerator;
    }

    public void setIsLogarithmic(boolean logarithmic) {
        this.logarithmic = logarithmic;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    public JCAxisTitle getTitle() {
        return title;
    }

    public void setTitle(JCAxisTitle title) {
        this.title = title;
    }

    /** The low end: the set value, or the lowest data value when it is default. */
    public double getMin() {
        return minIsDefault ? dataMin : min;
    }

    public void setMin(double min) {
        this.min = min;
        minIsDefault = false;
    }

    public double getMax() {
        return maxIsDefault ? dataMax : max;
    }

    public void setMax(double max) {
        this.max = max;
        maxIsDefault = false;
    }

    public void setMinIsDefault(boolean isDefault) {
        minIsDefault = isDefault;
    }

    public void setMaxIsDefault(boolean isDefault) {
        maxIsDefault = isDefault;
    }

    /** Takes the range of the data, for the ends left default. */
    void setDataRange(double low, double high) {
        if (high <= low) {
            high = low + 1;
        }
        dataMin = low;
        dataMax = high;
    }
}
