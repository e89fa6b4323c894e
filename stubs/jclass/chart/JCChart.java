// Stand-in for jclass.chart (a commercial Swing charting component), which no registry here serves: only the members this program calls.
package jclass.chart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

import javax.swing.JComponent;

/**
 * A chart of one data view, drawn simply: lines (type 0), areas (8, stacked 12) or bars (9,
 * stacked 10), with a grid, axis labels and a legend.
 */
public class JCChart extends JComponent {

    private static final long serialVersionUID = 1L;

    static final int AREA = 8;
    static final int BAR = 9;
    static final int STACKING_BAR = 10;
    static final int STACKING_AREA = 12;

    private static final Color[] SERIES_COLORS = { Color.red, Color.green, Color.yellow, Color.cyan,
            Color.magenta, Color.orange, Color.pink, Color.blue, Color.white, Color.lightGray };

    private final JCChartArea chartArea = new JCChartArea();
    private final ChartDataView dataView;
    private final JCLegend legend = new JCLegend(this);

    public JCChart(int chartType) {
        dataView = new ChartDataView(this, chartType);
        setPreferredSize(new Dimension(400, 250));
    }

    public JCChartArea getChartArea() {
        return chartArea;
    }

    /** The data view of the given index; this chart has one. */
    public ChartDataView getDataView(int index) {
        if (index != 0) {
            throw new IndexOutOfBoundsException("no data view " + index);
        }
        return dataView;
    }

    public JCLegend getLegend() {
        return legend;
    }

    protected void paintComponent(Graphics graphics) {
        Graphics2D g = (Graphics2D) graphics.create();
        try {
            paintChart(g);
        } finally {
            g.dispose();
        }
    }

    private void paintChart(Graphics2D g) {
        int w = getWidth();
        int h = getHeight();
        Color background = chartArea.isBackgroundSet() ? chartArea.getBackground() : Color.black;
        Color foreground = chartArea.isForegroundSet() ? chartArea.getForeground() : Color.white;
        g.setColor(background);
        g.fillRect(0, 0, w, h);
        if (chartArea.isFontSet()) {
            g.setFont(chartArea.getFont());
        }
        FontMetrics fm = g.getFontMetrics();

        Chartable data = dataView.getDataSource();
        int rows = data == null ? 0 : data.getNumRows();
        int points = rows == 0 ? 0 : data.getRow(0).size();
        int series = Math.max(0, rows - 1);
        int type = dataView.getChartType();
        boolean stacked = type == STACKING_AREA || type == STACKING_BAR;

        double low = Double.POSITIVE_INFINITY;
        double high = Double.NEGATIVE_INFINITY;
        double[][] y = new double[series][points];
        for (int s = 0; s < series; s++) {
            for (int p = 0; p < points; p++) {
                y[s][p] = value(data, s + 1, p);
                if (stacked && s > 0) {
                    y[s][p] += y[s - 1][p];
                }
                low = Math.min(low, y[s][p]);
                high = Math.max(high, y[s][p]);
            }
        }
        if (low > high) {
            low = 0;
            high = 1;
        }
        JCAxis yAxis = dataView.getYAxis();
        yAxis.setDataRange(Math.min(low, 0), high);
        double yMin = yAxis.getMin();
        double yMax = yAxis.getMax();
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }

        int legendHeight = legend.getIsShowing() && series > 0 ? fm.getHeight() + 6 : 0;
        int left = fm.stringWidth("00000.0") + 12 + (yAxis.getTitle() != null ? fm.getHeight() : 0);
        int top = 10;
        int right = w - 12;
        int bottom = h - fm.getHeight() - 10 - legendHeight;
        if (right <= left || bottom <= top) {
            return;
        }

        // y grid and labels
        double step = niceStep((yMax - yMin) / 5);
        int precision = (int) -Math.floor(Math.log10(step));
        for (double v = Math.ceil(yMin / step) * step; v <= yMax + step / 1000; v += step) {
            int py = yPixel(v, yMin, yMax, top, bottom);
            if (yAxis.getGridIsShowing()) {
                g.setColor(yAxis.getGridStyle().getLineStyle().getColor());
                g.drawLine(left, py, right, py);
            }
            g.setColor(foreground);
            String label = yAxis.getLabelGenerator() != null
                    ? String.valueOf(yAxis.getLabelGenerator().makeLabel(v, precision))
                    : format(v, precision);
            g.drawString(label, left - 4 - fm.stringWidth(label), py + fm.getAscent() / 2);
        }
        if (yAxis.getTitle() != null) {
            AffineTransform saved = g.getTransform();
            g.rotate(-Math.PI / 2, fm.getAscent(), (top + bottom) / 2);
            g.drawString(yAxis.getTitle().getText(), fm.getAscent() - fm.stringWidth(yAxis.getTitle().getText()) / 2,
                    (top + bottom) / 2);
            g.setTransform(saved);
        }

        // x grid and labels
        JCAxis xAxis = dataView.getXAxis();
        String[] pointLabels = data == null ? null : data.getPointLabels();
        int labelEvery = Math.max(1, points * fm.stringWidth("00:00:00 ") / Math.max(1, right - left));
        // X positions come only from the point index, so a min or max set on the x axis has no
        // effect in this stub, unlike JClass, where those bounds limit the shown range.
        for (int p = 0; p < points; p++) {
            int px = xPixel(p, points, left, right);
            if (xAxis.getGridIsShowing()) {
                g.setColor(xAxis.getGridStyle().getLineStyle().getColor());
                g.drawLine(px, top, px, bottom);
            }
            if (p % labelEvery == 0) {
                String label = pointLabels != null && p < pointLabels.length && pointLabels[p] != null
                        ? pointLabels[p]
                        : String.valueOf(data.getDataItem(0, p));
                g.setColor(foreground);
                g.drawString(label, px - fm.stringWidth(label) / 2, bottom + fm.getAscent() + 4);
            }
        }

        // series
        int barSlot = points == 0 ? 0 : (right - left) / points;
        for (int s = series - 1; s >= 0; s--) {
            g.setColor(SERIES_COLORS[s % SERIES_COLORS.length]);
            int[] xs = new int[points];
            int[] ys = new int[points];
            for (int p = 0; p < points; p++) {
                xs[p] = xPixel(p, points, left, right);
                ys[p] = yPixel(y[s][p], yMin, yMax, top, bottom);
            }
            if (type == BAR || type == STACKING_BAR) {
                int width = Math.max(1, stacked ? barSlot * 2 / 3 : barSlot * 2 / 3 / Math.max(1, series));
                for (int p = 0; p < points; p++) {
                    int x = stacked ? xs[p] - width / 2 : xs[p] - barSlot / 3 + s * width;
                    int base = stacked && s > 0 ? yPixel(y[s - 1][p], yMin, yMax, top, bottom) : bottom;
                    g.fillRect(x, Math.min(ys[p], base), width, Math.abs(base - ys[p]));
                }
            } else if (type == AREA || type == STACKING_AREA) {
                int[] px = new int[points + 2];
                int[] py = new int[points + 2];
                System.arraycopy(xs, 0, px, 0, points);
                System.arraycopy(ys, 0, py, 0, points);
                if (points > 0) {
                    px[points] = xs[points - 1];
                    py[points] = bottom;
                    px[points + 1] = xs[0];
                    py[points + 1] = bottom;
                }
                g.fillPolygon(px, py, points + 2);
            } else {
                // Any chart type other than the bar and area types falls through to a plain
                // polyline in this stub, whereas JClass draws each of its other chart types in its
                // own form.
                g.drawPolyline(xs, ys, points);
            }
        }

        // frame
        g.setColor(foreground);
        for (int i = 0; i < Math.max(1, chartArea.getBorderWidth()); i++) {
            g.drawRect(left - i, top - i, right - left + 2 * i, bottom - top + 2 * i);
        }

        // legend
        if (legendHeight > 0) {
            // The legend is always laid out as one row under the plot here, ignoring the anchor
            // and orientation set on JCLegend, which JClass uses to place the legend and choose
            // its direction.
            int x = left;
            int ly = h - legendHeight + fm.getAscent();
            for (int s = 0; s < series; s++) {
                String label = data.getSeriesLabel(s);
                if (label == null) {
                    label = "Series " + (s + 1);
                }
                g.setColor(SERIES_COLORS[s % SERIES_COLORS.length]);
                g.fillRect(x, ly - fm.getAscent() + 2, 10, 10);
                g.setColor(foreground);
                g.drawString(label, x + 14, ly);
                x += 24 + fm.stringWidth(label);
            }
        }
    }

    private static double value(Chartable data, int row, int column) {
        Object item = data.getRow(row).size() > column ? data.getDataItem(row, column) : null;
        return item instanceof Number ? ((Number) item).doubleValue() : 0;
    }

    private static int xPixel(int point, int points, int left, int right) {
        return points <= 1 ? (left + right) / 2 : left + (int) ((long) (right - left) * point / (points - 1));
    }

    /**
     * Values map linearly here, so a y axis set logarithmic with JCAxis.setIsLogarithmic is still
     * drawn on a linear scale in this stub, unlike JClass, which draws such an axis on a log
     * scale.
     */
    private static int yPixel(double v, double min, double max, int top, int bottom) {
        double f = (v - min) / (max - min);
        f = Math.max(0, Math.min(1, f));
        return bottom - (int) Math.round(f * (bottom - top));
    }

    private static double niceStep(double rough) {
        if (rough <= 0 || Double.isNaN(rough) || Double.isInfinite(rough)) {
            return 1;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(rough)));
        double f = rough / magnitude;
        return (f <= 1 ? 1 : f <= 2 ? 2 : f <= 5 ? 5 : 10) * magnitude;
    }

    private static String format(double v, int precision) {
        return precision > 0 ? String.format("%." + precision + "f", v) : String.valueOf(Math.round(v));
    }
}
