/*
 * Configures a template-based report with one content cell that shows the given text. The
 * constructor stores the text before calling init(), because init() reads it when it fills the
 * parameter map.
 */
package com.cisco.dcbu.sm.server.web.jasper.report;

/**
 * Create a simple report containing a cell with the content provided
 */
public class SimpleTextReportBuilder extends JasperReportBuilder {
	private String rawText;

	public SimpleTextReportBuilder(String rawText) {
		this.rawText = rawText;
		
		init();
	}

	@Override
	protected void init() {
		setAllowDetailSplit(false);
		setUseFullPageWidth(false);
		setShowDetailBand(false);
		setMargins(JasperReportStyle.MARGIN, 0, JasperReportStyle.MARGIN, 0);
		setAllowDetailSplit(false);
		setWhenNoDataAllSectionNoDetail();
		setProperty("net.sf.jasperreports.awt.ignore.missing.font", "true");
		setTitleStyle(JasperReportStyle.getSubReportTitleStyle());
		setTemplateFile(System.getProperty("mds.nmsRoot") + "/conf/goldReportSimpleText.jrxml");
		
		// Configure the report parameters
		if(rawText != null && rawText.trim().length() > 0) {
			// Null or whitespace-only text, for example "  ", leaves the "content" parameter
			// unset. Text that is not blank is stored untrimmed.
			params.put("content", rawText);
		}
	}
}
