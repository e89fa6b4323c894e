// Stand-in for jclass.chart (a commercial Swing charting component), which no registry here serves: only the members this program calls.
package jclass.chart;

import java.util.Observable;
import java.util.Observer;

/** One set of series drawn on a chart, with its type, axes and data source. */
public class ChartDataView {

    private final JCChart chart;
    private final JCAxis xAxis = new JCAxis();
    private final JCAxis yAxis = new JCAxis();
    private int chartType;
    private boolean fastUpdate;
    private boolean autoLabel;
    private boolean inverted;
    private Chartable dataSource;
    private final Observer observer = new Observer() {
        public void update(Observable source, Object change) {
            chart.repaint();
        }
    };

    ChartDataView(JCChart chart, int chartType) {
        this.chart = chart;
        this.chartType = chartType;
    }

    public JCAxis getXAxis() {
        return xAxis;
    }

    public JCAxis getYAxis() {
        return yAxis;
    }

    public int getChartType() {
        return chartType;
    }

    public void setChartType(int chartType) {
        this.chartType = chartType;
        chart.repaint();
    }

    public void setFastUpdate(boolean fastUpdate) {
        this.fastUpdate = fastUpdate;
    }

    public void setAutoLabel(boolean autoLabel) {
        this.autoLabel = autoLabel;
    }

    public void setIsInverted(boolean inverted) {
        this.inverted = inverted;
        chart.repaint();
    }

    public Chartable getDataSource() {
        return dataSource;
    }

    /** Draws the given source, and redraws whenever an observable source notifies a change. */
    public void setDataSource(Chartable source) {
        if (dataSource instanceof Observable) {
            ((Observable) dataSource).deleteObserver(observer);
        }
        dataSource = source;
        if (source instanceof Observable) {
            ((Observable) source).addObserver(observer);
        }
        chart.repaint();
    }
}
