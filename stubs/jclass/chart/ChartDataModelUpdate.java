// Stand-in for jclass.chart (a commercial Swing charting component), which no registry here serves: only the members this program calls.
package jclass.chart;

/** Tells a chart that its data source changed: what kind of change, and where. */
public class ChartDataModelUpdate {

    private final int type;
    private final int row;
    private final int column;

    public ChartDataModelUpdate(int type, int row, int column) {
        this.type = type;
        this.row = row;
        this.column = column;
    }
}
