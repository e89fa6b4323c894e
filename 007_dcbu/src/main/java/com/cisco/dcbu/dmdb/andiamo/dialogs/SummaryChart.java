/*
 * Shows receive and transmit utilization as two stacked charts. Each chart is fed by its own
 * ChartModel, which keeps a sliding window of the most recent points. Callers push one sample per
 * series through addRow, which appends it to both models and notifies the charts. A toggle button
 * switches both charts between two chart types together, and a print button draws both onto one
 * page. Closing the window disposes it and clears Summary._chart.
 */
package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.dm.ChartDialog;
import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.PrintUtil;
import com.cisco.dcbu.lib.ui.Util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Observable;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import jclass.chart.ChartDataModelUpdate;
import jclass.chart.ChartDataView;
import jclass.chart.Chartable;
import jclass.chart.JCAxis;
import jclass.chart.JCAxisTitle;
import jclass.chart.JCChart;
import jclass.chart.JCChartArea;

/** Dialog charting Rx and Tx utilization
 */
public class SummaryChart extends JDialog implements ActionListener
{

    JCChart rxChart;
    JCChart txChart;

    protected ChartModel _rxChartModel;
    protected ChartModel _txChartModel;
    String[] _labels;
    /**
     * Number of points kept per series; the 21st row drops the oldest, so each chart shows at most
     * 20 samples.
     */
    static final int _MaxElements = 20;

    // Control buttons: icon, text, action command
    static final String[][] _ButtonAttr = {
            { "icons/LineGraph.gif", "Line Chart", "L" }, { "icons/print16.gif", "Print Graph...", "P" }, };

    public SummaryChart(JFrame parent, String title, String[] labels)
    {
        super(parent, Discover.getDeviceName() + " - " + title);

        Box chart = new Box(BoxLayout.Y_AXIS);
        _labels = labels;
        rxChart = buildChart("Rx Utilization%");
        // Only the tx chart shows a legend, so the series labels appear once for both charts.
        rxChart.getLegend().setIsShowing(false);
        // Both models get one series per label, so every later addRow must pass at least
        // labels.length values for each chart.
        _rxChartModel = new ChartModel(labels.length);
        rxChart.getDataView(0).setDataSource(_rxChartModel);

        txChart = buildChart("Tx Utilization%");
        txChart.getLegend().setIsShowing(true);
        txChart.getLegend().setAnchor(32);
        txChart.getLegend().setOrientation(0);
        _txChartModel = new ChartModel(labels.length);

        txChart.getDataView(0).setDataSource(_txChartModel);

        chart.add(rxChart);
        chart.add(txChart);

        JPanel main = new JPanel(new BorderLayout());
        main.setBorder(DialogUtil._Margin);

        // Controls and buttons
        JPanel controls = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

        JToggleButton showLine = Util.createToggleButton(_ButtonAttr[0][0], _ButtonAttr[0][1], _ButtonAttr[0][2], this);
        controls.add(showLine);
        controls.add(Util.createButton(_ButtonAttr[1][0], _ButtonAttr[1][1], _ButtonAttr[1][2], this));

        main.add("Center", chart);
        main.add("North", controls);
        getContentPane().add(main);
        pack();
        // This fixed size replaces the size chosen by pack.
        setSize(new Dimension(700, 340));
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                // windowClosing fires only when the user closes the window, so disposing the
                // dialog in code leaves Summary._chart set.
                Summary._chart = null;
            }
        });
    }

    /**
     * Builds a chart with a 0-100 y axis.
     * 
     * @param header
     *            - y-axis title
     */
    JCChart buildChart(String header)
    {
        // Both charts get the same look: white on black with border width 2 and light gray grid
        // lines on both axes, and the y-axis bounds stay fixed whatever the data.
        JCChart chart = new JCChart(9);
        JCChartArea ca = chart.getChartArea();
        ca.setForeground(Color.white);
        ca.setBackground(Color.black);
        ca.setBorderWidth(2);

        ChartDataView dataView = chart.getDataView(0);
        JCAxis xaxis = dataView.getXAxis();
        xaxis.setFont(ChartDialog._AxisFont);
        xaxis.setAnnotationMethod(2);
        xaxis.getGridStyle().getLineStyle().setColor(Color.lightGray);
        xaxis.setGridIsShowing(true);

        dataView.getYAxis().setMax(100d);
        dataView.getYAxis().setMin(0d);
        dataView.getYAxis().setGridIsShowing(true);
        dataView.getYAxis().getGridStyle().getLineStyle().setColor(Color.lightGray);

        JCAxisTitle title = new JCAxisTitle(header);
        title.setRotation(1);
        title.setPlacement(1);
        dataView.getYAxis().setTitle(title);
        dataView.setAutoLabel(true);

        return chart;
    }

    public void addRow(long secs, Object[] rxValues, Object[] txValues)
    {
        _rxChartModel.addRow(secs, rxValues);
        // Each model's addRow calls setChanged, which is what lets these notifyObservers calls
        // reach the charts.
        _rxChartModel.notifyObservers(new ChartDataModelUpdate(14, 0, 0));
        _txChartModel.addRow(secs, txValues);
        _txChartModel.notifyObservers(new ChartDataModelUpdate(14, 0, 0));
    }

    /**
     * Definition of the model class used to render each series of data on the chart. Handles
     * initial data, insertion.
     */
    class ChartModel extends Observable implements Chartable
    {
        Vector _data;

        public ChartModel(int size)
        { // number of series (not including index)
            // Series Datamodel containing
            // index (long), 0, 1, 2, ...
            _data = new Vector<Vector<Comparable>>(size + 1);
            _data.addElement(new Vector<Object>(_MaxElements)); // time stamps (x axis) for each element
            for (int i = 0; i < size; i++)
                _data.addElement(new Vector<Object>(_MaxElements));
        }

        public void addRow(long secs, Object[] values)
        {
            Vector time = (Vector) _data.elementAt(0);
            // Every Vector is created with capacity _MaxElements and never grows past it, because
            // a full window is trimmed before each append; size equal to capacity therefore means
            // 20 points are held.
            if (time.size() == time.capacity())
            {
                // remove the first values, if full
                for (int i = 0; i < _data.size(); i++)
                {
                    Vector row = (Vector) _data.elementAt(i);
                    row.removeElementAt(0);
                }
            }
            // Add the data
            time.addElement(new Long(secs)); // index
            // values[i - 1] feeds series row i, and extra values are ignored; a shorter array
            // throws ArrayIndexOutOfBoundsException after the timestamp has already been added.
            for (int i = 1; i < _data.size(); i++)
            {
                Vector row = (Vector) _data.elementAt(i);
                row.addElement(values[i - 1]);
            }
            // Observable.notifyObservers does nothing unless setChanged was called first, so
            // without this line the charts would not refresh.
            setChanged();
        }

        // chartData interface methods
        public Object getDataItem(int p1, int p2)
        {
            // p1 selects the row (0 for timestamps) and p2 selects the point within that row.
            return ((Vector) _data.elementAt(p1)).elementAt(p2);
        }

        public Vector getRow(int row)
        {
            return (Vector) _data.elementAt(row);
        }

        /**
         * The count includes the timestamp row, so three labels give 4 rows.
         */
        public int getNumRows()
        {
            return _data == null ? 0 : _data.size();
        }

        public int getDataInterpretation()
        {
            return 0;
        }

        public String[] getPointLabels()
        {
            return null;
        }

        public String getSeriesName(int row)
        {
            return null;
        }

        public String getSeriesLabel(int row)
        {
            return _labels[row];
        }

        public String getName()
        {
            return "";
        }
    } // ChartModel

    // Event processing
    public void actionPerformed(ActionEvent e)
    {
        switch (((AbstractButton) e.getSource()).getActionCommand().charAt(0))
        {
        case 'L':
            // Selected gives chart type 0, and unselected gives type 9, the type buildChart starts
            // with; both charts always switch together.
            int type = ((JToggleButton) e.getSource()).isSelected() ? 0 : 9;
            rxChart.getDataView(0).setChartType(type);
            txChart.getDataView(0).setChartType(type);
            break;

        case 'P':
            PrinterJob pjob = PrintUtil.getPrintJob();
            pjob.setPrintable(new Printable()
            {

                public int print(Graphics pg, PageFormat pf, int pi) throws PrinterException
                {
                    // Both charts fit on one page, so any page index after the first is reported
                    // as missing.
                    if (pi > 0)
                        return Printable.NO_SUCH_PAGE;
                    rxChart.printAll(pg);
                    // Moving the origin down by the rx chart's height prints the tx chart directly
                    // below it.
                    pg.translate(0, rxChart.getHeight());
                    txChart.printAll(pg);
                    return Printable.PAGE_EXISTS;
                }
            });
            try
            {
                // Printing starts only if the user confirms the print dialog; a PrinterException
                // is shown as an error message rather than thrown.
                if (pjob.printDialog())
                {
                    pjob.print();
                }
            }
            catch (PrinterException ex)
            {
                Util.errorMessage(DeviceManager.getInstance(), ex);
            }
            break;
        }
    } // actionPerformed

}
