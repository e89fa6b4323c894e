/*
 * Shows a chart window of selected rows and columns from an SNMP table and lets the user restyle,
 * print and export it. The constructor builds a ChartModel through the overridable buildModel,
 * configures the chart area, axes and legend, and adds the toolbar from buildControls. Every
 * control sends its events to actionPerformed, which switches on the first character of the action
 * command. In live mode, callers feed new samples through addRow, which pushes them into the model
 * and notifies the chart. print renders the chart as a single page, and NumberGenerator shortens
 * Y-axis labels.
 */
package com.cisco.dcbu.dm;

import com.cisco.dcbu.lib.jnm.SnmpKTable;
import com.cisco.dcbu.lib.jnm.SnmpTableModel;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Filler;
import com.cisco.dcbu.lib.ui.PrintUtil;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclass.chart.ChartDataModelUpdate;
import jclass.chart.ChartDataView;
import jclass.chart.JCAxis;
import jclass.chart.JCChart;
import jclass.chart.JCChartArea;
import jclass.chart.JCLabelGenerator;

public class ChartDialog extends JFrame
		implements ActionListener, Printable {
	/**
	 * Chart type codes passed straight to JCChart and ChartDataView.setChartType.
	 */
	public static final int LINE = 0, AREA = 8, BAR = 9, PIE = 11;
	public static final Font _AxisFont = new Font(ChangedCellRenderer.getNormalFont().getName(), java.awt.Font.PLAIN,
			ChangedCellRenderer.getNormalFont().getSize() - 2);
	/**
	 * Each row holds an icon path, a label and an action command. The first character of the
	 * command selects the case in actionPerformed, so 'l' (log) and 'L' (line) differ only by
	 * case. Only the first three entries of a row are read.
	 */
	static final String[][] _ButtonAttr = {
			{ "icons/stacked.gif", "Stacked",
					"S" },
			{ "icons/horizontal.gif", "Horizontal",
					"H" },
			{ "icons/logscale.gif", "Log Scale",
					"l" },
			{ "icons/LineGraph.gif", "Line Chart",
					"L" },
			{ "icons/AreaGraph.gif", "Area Chart",
					"A" },
			{ "icons/BarGraph.gif", "Bar Chart",
					"B" },
			{ "icons/print16.gif", "Print Graph...",
					"P" },
			{ "icons/Save16.gif", "Export to Tab-Delimited File...",
					"E", null },
	};
	/**
	 * These indexes must match the row order of _ButtonAttr.
	 */
	static final int STACKED_BUTTON = 0;
	static final int HORIZONTAL_BUTTON = 1;
	static final int LOG_BUTTON = 2;
	static final int LINE_BUTTON = 3;
	static final int AREA_BUTTON = 4;
	static final int BAR_BUTTON = 5;
	static final int PRINT_BUTTON = 6;
	static final int EXPORT_BUTTON = 7;
	SnmpTableModel _model;
	protected AbstractButton[] _controls;
	protected JCChart _chart;
	protected ChartModel _chartModel;
	protected JComboBox _maxHistory;
	protected NumberGenerator _numberGenerator;
	/**
	 * Set by addRow. While true, the log-scale toggle cannot make the Y axis logarithmic.
	 */
	private boolean _isAllZero;
	/**
	 * When non-null, the Area Chart button stays disabled.
	 */
	Object _threshold;

	public ChartDialog(JFrame frame, int chartType, SnmpKTable table,
			int[] siamRows, int[] siamCols,
			String title,
			boolean snapShot)
			throws Exception {
		this(frame, chartType, table, siamRows, siamCols, title, snapShot, null);
	}

	public ChartDialog(JFrame frame, int chartType, SnmpKTable table,
			int[] siamRows, int[] siamCols,
			String title,
			boolean snapShot, Object threshold)
			throws Exception {
		_threshold = threshold;

		setIconImage(Util.loadIcon("icons/LogoIcon.gif").getImage());

		// The exception is thrown only when both more than one row and more than one column are
		// selected.
		if ((siamRows.length > 1) && (siamCols.length > 1)
				&& (chartType == PIE))
			throw new Exception("Pie charts must have single dataset");

		_model = (SnmpTableModel) table.getModel();
		_chartModel = buildModel(table, siamRows, siamCols, chartType,
				snapShot);
		_chart = new JCChart(chartType);

		JCChartArea ca = _chart.getChartArea();
		ca.setForeground(Color.white);
		ca.setBackground(Color.black);
		ca.setFont(_AxisFont);
		ca.setBorderWidth(2); // Make border more bold
		ChartDataView dataView = _chart.getDataView(0);
		dataView.setFastUpdate(true);
		JCAxis xaxis = dataView.getXAxis();
		if (!snapShot) {
			xaxis.setAnnotationMethod(2);
		}
		xaxis.getGridStyle().getLineStyle().setColor(Color.lightGray);
		xaxis.setGridIsShowing(true);

		JCAxis yaxis = dataView.getYAxis();
		yaxis.setGridIsShowing(true);
		yaxis.getGridStyle().getLineStyle().setColor(Color.lightGray);
		_numberGenerator = new NumberGenerator();
		yaxis.setLabelGenerator(_numberGenerator);
		dataView.setAutoLabel(true);

		_chart.getLegend().setIsShowing(true);
		// Number of series shown: the row count when several rows are selected, otherwise the
		// column count.
		int vecSize = siamRows.length > 1 ? siamRows.length : siamCols.length;
		if (vecSize < 5) {
			_chart.getLegend().setAnchor(32);
			_chart.getLegend().setOrientation(0);
		}
		dataView.setDataSource(_chartModel);

		JPanel pane = new JPanel(new BorderLayout());
		pane.setBorder(DialogUtil._Margin);
		pane.add("Center", _chart);
		pane.add("North",
				buildControls(chartType, snapShot, siamRows));
		getContentPane().add(pane);
		// With vecSize = 5, the legend keeps its default placement but the window still opens 500
		// wide; from 6 series up it opens 620 wide.
		setSize(new Dimension(vecSize <= 5 ? 500 : 620, 400));
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		// The subtitle is appended only in live mode, and only if the title does not already
		// contain it.
		if (!snapShot) { // append the subtitle to the title at the end
			String subtitle = getSubTitle(_model, siamRows, siamCols);
			if (title.indexOf(subtitle) == -1)
				title += ", " + subtitle;
		}
		setTitle(title);
	}

	protected String getSubTitle(SnmpTableModel model, int[] siamRows,
			int[] siamCols) {
		// With several rows the series are rows, so the name of the first selected column
		// describes the chart. With one row, that row's value in column 0 is used instead.
		return siamRows.length > 1
				? model.getHeaders()[siamCols[0]]
				: model.getValueAt(siamRows[0], 0).toString();
	}

	/**
	 * Subclasses may override.
	 */
	protected ChartModel buildModel(SnmpKTable table, int[] siamRows,
			int[] siamCols, int chartType, boolean snapShot)
			throws Exception {
		return new ChartModel(table, siamRows, siamCols, chartType,
				snapShot);
	}

	protected JPanel buildControls(int chartType, boolean snapShot,
			int[] siamRows) {
		JPanel controls = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		_controls = new AbstractButton[_ButtonAttr.length];
		// Pie charts skip slots 0 to 5 of _controls, leaving them null; this is why the Line and
		// Area checks further down test for null.
		if (chartType != PIE) {
			for (int i = STACKED_BUTTON; i <= LOG_BUTTON; i++) {
				_controls[i] = Util.createToggleButton(_ButtonAttr[i][0],
						_ButtonAttr[i][1], _ButtonAttr[i][2], this);
				controls.add(_controls[i]);
			}
			controls.add(new Filler(new Dimension(5, 10)));

			// The group makes Line, Area and Bar mutually exclusive.
			ButtonGroup bg = new ButtonGroup();
			for (int i = LINE_BUTTON; i <= BAR_BUTTON; i++) {
				_controls[i] = Util.createToggleButton(_ButtonAttr[i][0],
						_ButtonAttr[i][1], _ButtonAttr[i][2], this);
				bg.add(_controls[i]);
				controls.add(_controls[i]);
			}
			if (chartType == LINE) {
				_controls[LINE_BUTTON].setSelected(true);
				// Stacking has no line variant, so the toggle starts disabled for line charts.
				_controls[STACKED_BUTTON].setEnabled(false);
			} else {
				if (chartType == AREA)
					_controls[AREA_BUTTON].setSelected(true);
				else
					_controls[BAR_BUTTON].setSelected(true);
			}
			controls.add(new Filler(new Dimension(5, 10)));
		}

		_controls[PRINT_BUTTON] = Util.createButton(
				_ButtonAttr[PRINT_BUTTON][0], _ButtonAttr[PRINT_BUTTON][1],
				_ButtonAttr[PRINT_BUTTON][2], this);
		controls.add(_controls[PRINT_BUTTON]);
		_controls[EXPORT_BUTTON] = Util.createButton(
				_ButtonAttr[EXPORT_BUTTON][0], _ButtonAttr[EXPORT_BUTTON][1],
				_ButtonAttr[EXPORT_BUTTON][2], this);
		controls.add(_controls[EXPORT_BUTTON]);

		if (chartType != PIE) {
			if (!snapShot) {
				controls.add(new JLabel(" Max History:"));
				_maxHistory = new JComboBox(
						new String[] { "20", "30", "40", "50" });
				_maxHistory.addActionListener(this);
				controls.add(_maxHistory);
			}
			controls.add(new Filler(new Dimension(5, 10)));
			// A check box's action command defaults to its text, so 'F' in actionPerformed handles
			// this box.
			JCheckBox fyA = new JCheckBox("Fix YAxis");
			fyA.addActionListener(this);
			controls.add(fyA);
		}
		// True whenever any row is selected.
		boolean oneRow = siamRows.length > 0;
		if (_controls[LINE_BUTTON] != null)
			_controls[LINE_BUTTON].setEnabled(oneRow && !snapShot);
		if (_controls[AREA_BUTTON] != null)
			_controls[AREA_BUTTON].setEnabled(oneRow && !snapShot
					&& (_threshold == null));

		return controls;
	}

	public void actionPerformed(ActionEvent ce) {
		if (ce.getSource() == _maxHistory) {
			// The combo items are all numeric strings, so parseInt cannot fail here.
			_chartModel._maxElements = Integer
					.parseInt(_maxHistory.getSelectedItem().toString());
			return;
		}
		// Every other source registered in buildControls is a button or the check box.
		boolean isSelected = ((AbstractButton) ce.getSource()).isSelected();
		String command = ((AbstractButton) ce.getSource()).getActionCommand();
		ChartDataView dataView = _chart.getDataView(0);
		switch (command.charAt(0)) {
		case 'S':
			// toggle between plain and stacked area/bar types
			switch (dataView.getChartType()) {
			case AREA:
				dataView.setChartType(12);
				break;

			case BAR:
				dataView.setChartType(10);
				break;

			case 12:
				dataView.setChartType(AREA);
				break;
			case 10:
				dataView.setChartType(BAR);
				break;
			}
			break;
		case 'H':
			dataView.setIsInverted(isSelected);
			break;
		case 'F':
			if (isSelected) {
				// Writing back the current automatic limits pins the Y range. Unchecking the box
				// returns both limits to their defaults.
				dataView.getYAxis()
						.setMax(dataView.getYAxis().getMax());
				dataView.getYAxis()
						.setMin(dataView.getYAxis().getMin());
			} else {
				dataView.getYAxis().setMaxIsDefault(true);
				dataView.getYAxis().setMinIsDefault(true);
			}
			break;
		case 'l':
			dataView.getYAxis()
					.setIsLogarithmic(isSelected && !_isAllZero);
			// On a log axis the label generator is removed, so the chart's own labels are used.
			// When the data are all zero, the axis stays linear and keeps NumberGenerator.
			dataView.getYAxis().setLabelGenerator(isSelected && !_isAllZero
					? null
					: _numberGenerator);
			break;

		case 'L':
			dataView.setChartType(LINE);
			_controls[STACKED_BUTTON].setEnabled(false);
			break;
		case 'A':
			// The stacked toggle's current state decides between the stacked code and the plain
			// code.
			_controls[STACKED_BUTTON].setEnabled(true);
			dataView.setChartType(_controls[STACKED_BUTTON].isSelected()
					? 12
					: AREA);
			break;

		case 'B':
			_controls[STACKED_BUTTON].setEnabled(true);
			dataView.setChartType(_controls[STACKED_BUTTON].isSelected()
					? 10
					: BAR);
			break;
		case 'P':
			// Nothing prints if the user cancels the print dialog.
			if (PrintUtil.getPrintJob().printDialog())
				try {
					PrintUtil.setPrintable(this);
					PrintUtil.getPrintJob().print();
				} catch (PrinterException e) {
					Util.errorMessage(DeviceManager.getInstance(), e);
				}
			break;
		case 'E':
			// A null file name means the user cancelled, and nothing is exported.
			String fName = Util.getFileName(this, "*.txt", 1);
			if (fName != null)
				_chartModel.export(fName, this);
			break;
		}
	}

	public int print(Graphics pg, PageFormat pf, int pi)
			throws PrinterException {
		// The whole chart fits on page 0, so every later page index is reported as missing.
		if (pi > 0)
			return Printable.NO_SUCH_PAGE;
		Graphics2D g2d = (Graphics2D) pg;
		// Moves the origin to the printable area so the chart is not clipped by the page margins.
		g2d.translate(pf.getImageableX(), pf.getImageableY());
		_chart.printAll(pg);
		return Printable.PAGE_EXISTS;
	}

	public void addRow() throws Exception {
		// Checked before the new row is added. When the data are all zero, the log axis is
		// switched off and the number labels are restored.
		_isAllZero = _chartModel.isAllZero();
		if (_isAllZero) {
			_chart.getDataView(0).getYAxis().setIsLogarithmic(false);
			_chart.getDataView(0).getYAxis().setLabelGenerator(_numberGenerator);
		}
		// The current chart type is passed so the model can shape the row to fit it.
		_chartModel.addRow(_chart.getDataView(0).getChartType());
		_chartModel.notifyObservers(
				new ChartDataModelUpdate(14, 0, 0));
	}

	/**
	 * To convert like 1G else scientific expression like 1.000E9
	 *
	 */
	static class NumberGenerator implements JCLabelGenerator {
		/**
		 * Labels with i == 0 are never scaled. Otherwise, 2500000 becomes "2.5M", 1500 becomes
		 * "1.5K", and 999 stays "999.0". Negative values fall through to plain Double.toString.
		 */
		public Object makeLabel(double v, int i) {
			if (i != 0) {
				if (v >= 1000000000) {
					return v / 1000000000 + "G";
				}
				if (v >= 1000000) {
					return v / 1000000 + "M";
				}
				if (v >= 1000) {
					return v / 1000 + "K";
				}
			}
			return Double.toString(v);
		}
	}
}
