/*
 * Shows a modal dialog that charts, every five seconds, how many device bytes one interface took
 * in and sent out since the previous sample. The constructor seeds IOAChartModel with the given
 * stats, binds it as the chart's data source and starts a Swing timer whose ticks reach
 * actionPerformed. That handler re-reads the interface from IOACache and appends a row through
 * addRow. The Max History combo box shares the same listener but only changes the model's history
 * cap. Stopping the timer in dispose ends the polling once the dialog closes.
 */
package com.cisco.dcbu.sm.client.ioa;

import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.Filler;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.sm.common.model.ioa.InterfaceStats;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

import jclass.chart.ChartDataModelUpdate;
import jclass.chart.ChartDataView;
import jclass.chart.JCAxis;
import jclass.chart.JCChart;
import jclass.chart.JCChartArea;
import jclass.chart.JCLabelGenerator;

public class IOAChartDialog extends JDialog implements ActionListener {

    static final long serialVersionUID = 1L;
    static final int LINE = 0;
    static final int AREA = 8;
    static final int BAR = 9;
    static final int PIE = 11;

    /**
     * Axis text uses the normal table font's face, two points smaller.
     */
    public static final Font _AxisFont = new Font(ChangedCellRenderer.getNormalFont().getName(),
            Font.PLAIN, ChangedCellRenderer.getNormalFont().getSize() - 2);

    /**
     * Its length sizes the _controls array built in buildControls.
     */
    static final String[][] _ButtonAttr = {
            { "icons/LineGraph.gif", "Line Chart", "L" },
            { "icons/BarGraph.gif", "Bar Chart", "B" } };

    static final int STACKED_BUTTON = 0;
    static final int HORIZONTAL_BUTTON = 1;
    static final int LOG_BUTTON = 2;
    static final int LINE_BUTTON = 3;
    static final int AREA_BUTTON = 4;
    static final int BAR_BUTTON = 5;
    static final int PRINT_BUTTON = 6;
    static final int EXPORT_BUTTON = 7;
	Timer _timer;
    protected AbstractButton[] _controls;
    protected JCChart _chart;
    protected IOAChartModel _chartModel;
	protected JComboBox _maxHistory;
	protected NumberGenerator _numberGenerator;
	InterfaceStats _stats;
	IOACache _ioaCache;

    public IOAChartDialog(JFrame frame, int type, InterfaceStats stats, IOACache ioaCache) throws Exception {

        super(frame, true);
        setIconImage(Util.loadIcon("icons/AreaGraph.gif").getImage());

        _chartModel = new IOAChartModel(type);
        // Initial data point
        _chartModel.addRow(type, stats);
        _stats = stats;
        _ioaCache = ioaCache;

        _chart = new JCChart(type);
        JCChartArea ca = _chart.getChartArea();
        ca.setForeground(Color.white);
        ca.setBackground(Color.black);
        ca.setFont(_AxisFont);
        ca.setBorderWidth(2);

        ChartDataView dataView = _chart.getDataView(0);
        dataView.setFastUpdate(true);

        JCAxis xaxis = dataView.getXAxis();
        xaxis.setAnnotationMethod(2);
        xaxis.getGridStyle().getLineStyle().setColor(Color.lightGray);
        xaxis.setGridIsShowing(true);

        JCAxis yaxis = dataView.getYAxis();
        yaxis.setGridIsShowing(true);
        yaxis.getGridStyle().getLineStyle().setColor(Color.lightGray);
		// Y-axis labels go through NumberGenerator, which shortens large byte counts with K, M or
		// G.
		_numberGenerator = new NumberGenerator();
		yaxis.setLabelGenerator(_numberGenerator);

        dataView.setAutoLabel(true);

        _chart.getLegend().setIsShowing(true);
        _chart.getLegend().setAnchor(32);
        _chart.getLegend().setOrientation(0);
        // The model was filled before being bound here, so the chart's first read already finds
        // the seed point.
        dataView.setDataSource(_chartModel);

        JPanel main = new JPanel(new BorderLayout());
        main.setBorder(DialogUtil._Margin);
        main.add("Center", _chart);
        main.add("North", buildControls(type));
        getContentPane().add(main);

        setSize(new Dimension(700, 400));
        
        // Closing the window calls dispose, which also stops the timer.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        setTitle("Real-time interface stats for " + stats.getHostname() + " : "
                + stats.getIfName());
        
        // Polls the cache for fresh stats every 5 seconds
        _timer = new Timer(5000, this);
    
        _timer.start();
    }

    protected JPanel buildControls(int type) {

        JPanel controls = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

        _controls = new AbstractButton[_ButtonAttr.length];

        controls.add(new Filler(new Dimension(5, 10)));
        new ButtonGroup();

        controls.add(new Filler(new Dimension(5, 10)));

        controls.add(new JLabel(" Max History:"));
        // All choices are whole numbers, so the parseInt in actionPerformed cannot fail on them.
        _maxHistory = new JComboBox(new String[] { "20", "30", "40", "50" });
        _maxHistory.addActionListener(this);
        controls.add(_maxHistory);
        controls.add(new Filler(new Dimension(5, 10)));

        JCheckBox fyA= new JCheckBox("Fix YAxis");
        fyA.addActionListener(this);

        return controls;
    }

	@Override
	public void actionPerformed(ActionEvent e) {
    	// A new history choice takes effect on the next addRow, when the model trims its oldest
    	// points down to the new cap.
    	if(e.getSource() == _maxHistory) {
    		_chartModel._maxElements = Integer.parseInt(_maxHistory.getSelectedItem().toString());
    		return;
    	}
    	
    	// Every event not from the combo box is handled as a poll tick. The stats are looked up
    	// again by the first interface's IP address and index, and any failure while adding the
    	// row is printed while the timer keeps running.
    	InterfaceStats newStats = _ioaCache.getStatsForInterface(_stats.getIpAddress(), _stats.getIfIndex());
    	try {
    		addRow(newStats);
    	}
    	catch(Exception ex) {
    		ex.printStackTrace();
    	}
	}
    
    public void addRow(InterfaceStats stats) throws Exception {
    	// The model's addRow marks it changed, which java.util.Observable requires before
    	// notifyObservers delivers the update to the chart; without that mark the new point would
    	// not be redrawn.
    	_chartModel.addRow(_chart.getDataView(0).getChartType(), stats);
    	_chartModel.notifyObservers(new ChartDataModelUpdate(14, 0, 0));
    }

	static class NumberGenerator implements JCLabelGenerator {
		/**
		 * With a nonzero precision, values of a thousand or more are divided down to the largest
		 * matching unit: 2500000 becomes "2.5M" and 1500 becomes "1.5K". With precision zero, or
		 * for smaller values, the plain double text such as "500.0" is returned.
		 */
		public Object makeLabel(double d, int precision) {
			if (precision != 0) {
				if (d >= 1000000000d)
					return d / 1000000000.0 + "G";
				else if (d >= 1000000)
					return d / 1000000.0 + "M";
				else if (d >= 1000)
					return d / 1000.0 + "K";
			}
			return Double.toString(d);
		}
	}

	@Override
	public void dispose() {
		// Without stopping the timer it would keep firing and polling the cache after the dialog
		// is gone.
		_timer.stop();
		super.dispose();
	}

}
