/*
 * Builds a tabular report from a collection of data objects. Columns come either from column sets
 * or from header and property arrays, with optional per-column horizontal alignment. Every
 * constructor fills the inherited fields and then calls init(), which hands the layout work to the
 * base builder.
 */
package com.cisco.dcbu.sm.server.web.jasper.report;

import ar.com.fdvs.dj.domain.builders.ColumnBuilderException;
import ar.com.fdvs.dj.domain.constants.HorizontalAlign;

import com.cisco.dcbu.sm.server.web.report.ColumnSet;
import com.cisco.dcbu.sm.server.web.report.ReportInfo;

import java.util.Collection;
import java.util.HashMap;

public class TableReportBuilder extends JasperReportBuilder {
	public TableReportBuilder(String title, Collection dataObjects) {
		this.title = title;
		// The data source key is taken from this builder's toString(), so it follows the instance
		// rather than the title.
		this.dataSourceKey = this.toString();
		this.dataObjects = dataObjects;

		init();
	}

	public TableReportBuilder(String title, Collection<ColumnSet> columnSets, Collection dataObjects) {
		this.title = title;
		this.dataSourceKey = this.toString();
		this.dataObjects = dataObjects;
		this.columnSets = columnSets;

		init();
	}

	public TableReportBuilder(String title, Collection<ColumnSet> columnSets, HashMap<String, HorizontalAlign> columnAlignment, Collection dataObjects) {
		this.columnAllignment= columnAlignment;
		this.title = title;
		this.dataSourceKey = this.toString();
		this.dataObjects = dataObjects;
		this.columnSets = columnSets;

		init();
	}
	
	/**
	 * Data rows, column sets, the link-markup flag and the anchor all come from the report info.
	 * Alignment is copied only when the report info has one, so a null leaves the field as the
	 * base class set it.
	 */
	public TableReportBuilder(String title, ReportInfo reportInfo) {
		this.title = title;
		this.dataSourceKey = this.toString();
		this.dataObjects = reportInfo.getDataList();
		this.columnSets  = reportInfo.getColumnSets();
		this.isMarkupLink = reportInfo.isMarkupLink();
		this.anchorString = reportInfo.getAnchor();
		if(reportInfo.getColumnAllignment() != null) {
			this.columnAllignment = reportInfo.getColumnAllignment();
		}
		init();
	}

	public TableReportBuilder(String title, String[] columnHeader, String[] columnProperty, Collection dataObjects) {
		this.title = title;
		this.dataSourceKey = this.toString();
		this.dataObjects = dataObjects;
		this.columnHeader = columnHeader;
		this.columnProperty = columnProperty;

		init();
	}

	public TableReportBuilder(String title, String[] columnHeader, String[] columnProperty, HashMap<String, HorizontalAlign> columnAlignment, Collection dataObjects) {
		this.columnAllignment= columnAlignment;
		this.title = title;
		this.dataSourceKey = this.toString();
		this.dataObjects = dataObjects;
		this.columnHeader = columnHeader;
		this.columnProperty = columnProperty;

		init();
	}
	
	/**
	 * Columns come from the explicit header and property arrays. Data, link flag, anchor and
	 * optional alignment still come from the report info, and its column sets are not read.
	 */
	public TableReportBuilder(String title, String[] columnHeader, String[] columnProperty,ReportInfo reportInfo){
		this.title = title;
		this.dataSourceKey = this.toString();
		this.dataObjects = reportInfo.getDataList();
		this.columnHeader = columnHeader;
		this.columnProperty = columnProperty;
		this.isMarkupLink = reportInfo.isMarkupLink();
		this.anchorString = reportInfo.getAnchor();
		if(reportInfo.getColumnAllignment() != null) {
			this.columnAllignment = reportInfo.getColumnAllignment();
		}
		init();
	}

	protected void init() {
		try {
			// A ColumnBuilderException or ClassNotFoundException from the base init is printed and
			// swallowed, so the constructor returns normally even if layout setup failed.
			super.init();
		} catch (ColumnBuilderException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
}
