// Stand-in for jclass.chart (a commercial Swing charting component), which no registry here serves: only the members this program calls.
package jclass.chart;

/** Makes the label of an axis value; precision is the number of decimals the axis steps need. */
public interface JCLabelGenerator {

    Object makeLabel(double value, int precision);
}
