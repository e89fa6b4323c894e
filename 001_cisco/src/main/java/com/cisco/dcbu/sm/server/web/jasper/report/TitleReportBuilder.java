/*
 * Configures a one-line title report from a template file. Its init() does not call the base
 * init(); it sets the layout directly and passes the title only through the "title" parameter,
 * which is why the constructor must set the title first.
 */
package com.cisco.dcbu.sm.server.web.jasper.report;

/**
 * Creates a report containing a single title line.
 * 
 */
public class TitleReportBuilder extends JasperReportBuilder {

	public TitleReportBuilder(String title) {
		this.title = title;

		init();
	}


	protected void init() {
		setAllowDetailSplit(false);
		setUseFullPageWidth(false);
		setShowDetailBand(false);
		setMargins(JasperReportStyle.MARGIN, 0, JasperReportStyle.MARGIN, 0);
		setAllowDetailSplit(false);
		setTitleStyle(JasperReportStyle.getReportTitleStyle());
		setTemplateFile(System.getProperty("mds.nmsRoot") + "/conf/template.jrxml");
		// Configure the report parameters
		
		params.put("title", title);
		
		setWhenNoDataAllSectionNoDetail();
		
		setProperty("net.sf.jasperreports.awt.ignore.missing.font", "true");
	}
}
