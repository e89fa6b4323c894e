package com.cisco.dcbu.sm.server.web.jasper.report;

/**
 * Creates a report containing raw text. The caller provides a title string and the
 * raw text that is placed into the report content.
 * 
 */
public class RawTextReportBuilder extends JasperReportBuilder {
	/**
	 * Blank or whitespace-only text leaves the "content" parameter unset. Both constructors set
	 * the fields before init(), because init() copies title and rawText into the parameters.
	 */
	private String rawText;

	public RawTextReportBuilder(String title) {
		this.title = title;
		
		init();
	}

	public RawTextReportBuilder(String title, String rawText) {
		this.title = title;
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
		// If the mds.nmsRoot system property is unset, string concatenation makes this path start
		// with "null".
		setTemplateFile(System.getProperty("mds.nmsRoot") + "/conf/goldReportRawText.jrxml");
		
		// Configure the report parameters
		params.put("reportTitle", title);
		// Only text with a non-space character is passed as "content"; null or blank text leaves
		// the parameter unset.
		if(rawText != null && rawText.trim().length() > 0) {
			params.put("content", rawText);
		}
	}
}
