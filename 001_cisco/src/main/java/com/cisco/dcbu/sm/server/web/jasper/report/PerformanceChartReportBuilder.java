/*
 * Configures the chart variant of JasperReportBuilder: each constructor sets the chart flag, the
 * export flag and the chart list, plus markup linking when built from a ReportInfo, and then runs
 * init.
 */
package com.cisco.dcbu.sm.server.web.jasper.report;

import ar.com.fdvs.dj.domain.builders.ColumnBuilderException;

import com.cisco.dcbu.sm.server.web.report.ReportInfo;

import java.util.List;

public class PerformanceChartReportBuilder extends JasperReportBuilder {

    public PerformanceChartReportBuilder(List<String[]> chartList, boolean export2Xls) {
        isChartBuilder = true;
        this.export2Xls = export2Xls;
        this.chartList = chartList;
        init();
    }

    public PerformanceChartReportBuilder(ReportInfo reportInfo, boolean export2Xls) {
        isChartBuilder = true;
        this.export2Xls = export2Xls;
        this.chartList = reportInfo.getCharts();
        this.isMarkupLink = reportInfo.isMarkupLink();
        init();
    }

    @Override
    protected void init() {
        try {
            super.init();
        } catch (ColumnBuilderException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
