// Stand-in for jclass.chart (a commercial Swing charting component), which no registry here serves: only the members this program calls.
package jclass.chart;

import java.util.Vector;

/**
 * A source of chart data. With the array interpretation (0), row 0 holds the x values and each
 * further row holds the y values of one series.
 */
public interface Chartable {

    Object getDataItem(int row, int column);

    Vector getRow(int row);

    int getNumRows();

    int getDataInterpretation();

    String[] getPointLabels();

    String getSeriesName(int row);

    String getSeriesLabel(int row);

    String getName();
}
