/*
 * Shows receive and transmit utilization as two stacked charts that scroll over time. Each call to
 * addRow passes one time point with one value per label to two inner ChartModel instances, and
 * each chart reads its own model. Each model keeps a time column plus one column per label and
 * holds at most _MaxElements points, dropping the oldest. The toolbar toggles the chart type of
 * both charts and prints both on one page. Closing the dialog clears the static Summary._chart
 * reference.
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

public class SummaryChart extends JDialog implements ActionListener {

  /**
   * Point capacity of each model column; row 21 evicts row 1, so the charts always show the latest
   * 20 samples.
   */
  static final int _MaxElements = 20;
	
  JCChart rxChart;
  JCChart txChart;
  protected ChartModel _rxChartModel;
  protected ChartModel _txChartModel;

	String[] _labels;

/*
 * Array of button labels & tooltips: each row consists of: icon name, tooltip,
 * shortcut
 */
  static final String[][] _ButtonAttr = {
    {
      "icons/LineGraph.gif", "Line Chart", "L"
    },
    {
      "icons/print16.gif", "Print Graph...", "P"
    }
  };
	
  public SummaryChart(JFrame parent, String title, String[] labels) {
    super(parent, Discover.getDeviceName() + " - " + title);

    Box chart = new Box(BoxLayout.Y_AXIS);
		
    _labels = labels;
    
    rxChart = buildChart("Rx Utilization%");
    rxChart.getLegend().setIsShowing(false);
    _rxChartModel = new ChartModel(labels.length);
    rxChart.getDataView(0).setDataSource(_rxChartModel);

    txChart = buildChart("Tx Utilization%");
    // Only the lower chart shows a legend; both charts plot the same labels, so one legend covers
    // both.
    txChart.getLegend().setIsShowing(true);
    txChart.getLegend().setAnchor(32);
    txChart.getLegend().setOrientation(0);
    _txChartModel = new ChartModel(labels.length);
    txChart.getDataView(0).setDataSource(_txChartModel);
		
    chart.add(rxChart);
    chart.add(txChart);

/*
 * Add 2 buttons for linegraph and print to the top of the dialog.
 */
    JPanel main = new JPanel(new BorderLayout());
    main.setBorder(DialogUtil._Margin);

    JPanel controls = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    
    JToggleButton showLine = Util.createToggleButton(_ButtonAttr[0][0], _ButtonAttr[0][1], 
																		_ButtonAttr[0][2], this);
    controls.add(showLine);
    controls.add(Util.createButton(_ButtonAttr[1][0], _ButtonAttr[1][1], 
																		_ButtonAttr[1][2], this));

    main.add(BorderLayout.CENTER, chart);
    main.add(BorderLayout.NORTH, controls);

    getContentPane().add(main);

    pack();
    // Runs after pack(), so this fixed size replaces the packed size.
    setSize(new Dimension(700, 340));
    setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				Summary._chart = null;
			}
		});
  }
  JCChart buildChart(String header) {
    // The type given here matches the unselected state of the line toggle in actionPerformed, so
    // the button starts out off.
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

    dataView.getYAxis().setMax(100.0);
    dataView.getYAxis().setMin(0.0);
    dataView.getYAxis().setGridIsShowing(true);
    dataView.getYAxis().getGridStyle().getLineStyle().setColor(Color.lightGray);
    JCAxisTitle title = new JCAxisTitle(header);
    title.setRotation(1);
    title.setPlacement(1);
    dataView.getYAxis().setTitle(title);

    dataView.setAutoLabel(true);

    return chart;
  }
	/**
	 * The model's addRow calls setChanged first, which notifyObservers needs; without it,
	 * Observable sends nothing and the chart would not redraw.
	 */
	public void addRow(long secs, Object[] rxValues, Object[] txValues) {
		_rxChartModel.addRow(secs, rxValues);
		_rxChartModel.notifyObservers(new ChartDataModelUpdate(14, 0, 0));

		_txChartModel.addRow(secs, txValues);
		_txChartModel.notifyObservers(new ChartDataModelUpdate(14, 0, 0));
	}
/*
 * Events dispatcher for buttons.
 */
  public void actionPerformed(ActionEvent e) {
    // Buttons are told apart by the first character of their action command, which is taken from
    // the shortcut column of _ButtonAttr ("L" or "P").
    char c = ((AbstractButton) e.getSource()).getActionCommand().charAt(0);
/*
 * Create a new PrintJob and send it the graph widget's draw method to be called
 * from inside the print loop. Only print page 1.
 */
    switch (c) {
    case 'P':
      PrinterJob pjob = PrintUtil.getPrintJob();
      pjob.setPrintable(new Printable() {
        public int print(Graphics pg, PageFormat pf, int pi)
          throws PrinterException {
          // Any page index above 0 is refused, so the job prints a single page.
          if (pi > 0) {
            return Printable.NO_SUCH_PAGE;
          } else {
            rxChart.printAll(pg);
            // Moves the origin down by the rx chart's height, so the tx chart prints below it
            // rather than on top of it.
            pg.translate(0, rxChart.getHeight());
            txChart.printAll(pg);

            return Printable.PAGE_EXISTS;
          }
        }
      });

      try {
        if (pjob.printDialog()) {
          pjob.print();
        }
      } 
      catch (PrinterException ex) {
        Util.errorMessage(DeviceManager.getInstance(), ex);
			}			
			break;

    case 'L':
      // Both charts switch together, so they always share one chart type.
      int type = ((JToggleButton) e.getSource()).isSelected() ? 0 : 9;
      rxChart.getDataView(0).setChartType(type);
      txChart.getDataView(0).setChartType(type);
	  default:
	  	break;
    }
  }
  class ChartModel extends java.util.Observable implements Chartable {
    Vector _data;

    public ChartModel(int size) {
      super();

      // Holds size + 1 columns: index 0 holds the time points and index i holds the series for
      // labels[i-1].
      _data = new Vector(size + 1);

	/*
	 * Add first element to hold the time axis points.
	 */
      _data.addElement(new Vector(_MaxElements));
      for (int i = 0; i < size; i++)
	_data.addElement(new Vector(_MaxElements));
    }
	/*
	 * Appends a time point and one value per series, dropping the oldest
	 * point once the capacity is reached.
	 */
    public void addRow(long secs, Object[] values) {
      Vector time = (Vector) _data.elementAt(0);

      // Removal does not shrink a Vector's capacity, so once 20 points exist, each new row first
      // removes index 0 from every column, time included, and the size stays at 20.
      if (time.size() == time.capacity()) {
		  for (int i = 0; i < _data.size(); i++) {
		  	Vector row = (Vector) _data.elementAt(i);
			row.removeElementAt(0);
		  }
		}
		time.addElement(new Long(secs));
		for (int i = 1; i < _data.size(); i++) {
	  	Vector row = (Vector) _data.elementAt(i);
		// values must have at least as many entries as there are labels, or an
		// ArrayIndexOutOfBoundsException is thrown after the time column has already grown.
		row.addElement(values[i-1]);
		}
	
      setChanged();
    }
    public Object getDataItem(int row, int column) {
      return (((Vector) _data.elementAt(row)).elementAt(column));
    }
    public Vector getRow(int row) {
      return ((Vector) _data.elementAt(row));
    }
    public int getNumRows() {
      // The null check returns 0 rather than throwing; the constructor always sets _data, so it is
      // non-null once the model is built.
      return (_data == null) ? 0 : _data.size();
    }
    public int getDataInterpretation() { return 0; } 
    public String[] getPointLabels() { return null; }
    public String getSeriesName(int row) { return null; }
    public String getSeriesLabel(int row) { return _labels[row]; }
    public String getName() { return ""; }
  }
}
