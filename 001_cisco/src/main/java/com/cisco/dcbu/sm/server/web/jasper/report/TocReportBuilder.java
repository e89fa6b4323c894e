/*
 * Sets up a builder flagged for TOC use that carries the entry list. The "title" parameter is
 * fixed to "Table Of Contents" before init(), while the given title is only stored in the title
 * field.
 */
package com.cisco.dcbu.sm.server.web.jasper.report;

import ar.com.fdvs.dj.domain.builders.ColumnBuilderException;

import java.util.List;

/**
 * A specialized ReportBuilder for TOC creation.
 *
 */
public class TocReportBuilder extends JasperReportBuilder {

	public TocReportBuilder(String title, List<String[]> tocList) {
		this.title = title;
		isTocBuilder = true;
		this.tocList = tocList;
		getParams().put("title", "Table Of Contents");
		init();
	}

	public TocReportBuilder(String title, List<String[]> tocList, boolean diagnostic) {
		this.title = title;
		isTocBuilder = true;
		this.tocList = tocList;
		setDiagnostic(diagnostic);
		getParams().put("title", "Table Of Contents");
		init();
	}

	protected void init() {
		try {
			// These two exceptions from base initialization are printed and swallowed, so they do
			// not escape the constructor.
			super.init();
		} catch (ColumnBuilderException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
}
