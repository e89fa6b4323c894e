/*
 * Builds a table-of-contents report design from the entry list held by a report builder.
 * getJasperDesign() loads the base template, names it, and appends one detail band per entry. Each
 * band holds a text field indented by level, which becomes a local-anchor link when an anchor is
 * given. The design is kept in a field that the band-building step writes into.
 */
package com.cisco.dcbu.sm.server.web.jasper.report;

import java.awt.Color;
import java.util.List;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.design.JRDesignBand;
import net.sf.jasperreports.engine.design.JRDesignExpression;
import net.sf.jasperreports.engine.design.JRDesignSection;
import net.sf.jasperreports.engine.design.JRDesignTextField;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.type.HyperlinkTypeEnum;
import net.sf.jasperreports.engine.xml.JRXmlLoader;

import org.apache.log4j.Logger;

/**
 * An implementation for generating a report representing the TOC of final report.
 *
 */

public class TocReport {

	/**
	 * Every text field shares this width; indentation shifts a field right without narrowing it.
	 */
	private static final int WIDTH = 600;
	
	private static Logger _Logger = Logger.getLogger("fms");
	private JasperReportBuilder tocReportBuilder;
	private JasperDesign jasperDesign;

	public TocReport(JasperReportBuilder tocReportBuilder) {
		this.tocReportBuilder = tocReportBuilder;
	}

	public JasperDesign getJasperDesign() throws JRException {
		// Each call reloads the template and replaces the stored design, so repeated calls do not
		// stack bands on an earlier design.
		jasperDesign = JRXmlLoader.load(JasperReportUtil.getFullPath("/conf/template.jrxml"));
		jasperDesign.setName("DCNM TOC Report");
		jasperDesign.setProperty("net.sf.jasperreports.awt.ignore.missing.font","true");
		createDetailBand();
		return jasperDesign;
	}

	private void createDetailBand() throws JRException {
		if (tocReportBuilder != null && tocReportBuilder.getTocList() != null) {
			List<String[]> tocList = tocReportBuilder.getTocList();

			// Each entry is read as text, anchor and level at indexes 0, 1 and 2, so every array
			// needs at least three elements.
			for (String[] tocElement : tocList) {
				JRDesignBand band = new JRDesignBand();
				band.setHeight(25);
				JRDesignTextField textField = createTocLink(0, tocElement[0], tocElement[1], tocElement[2]);
				band.addElement(textField);
				((JRDesignSection) jasperDesign.getDetailSection()).addBand(band);
			}
		}
	}

	private JRDesignTextField createHeader() {
		JRDesignTextField textField = new JRDesignTextField();
		textField.setWidth(WIDTH);
		textField.setHeight(25);
		textField.setFontName("Arial");
		textField.setFontSize(13);
		textField.setBold(true);
		JRDesignExpression exp = new JRDesignExpression();
		exp.setValueClass(java.lang.String.class);
		exp.setText("\"Table Of Contents\"");
		textField.setExpression(exp);
		return textField;
	}

	private JRDesignTextField createTocLink(int y, String text, String anchorText, String indexLevel) {
		JRDesignTextField textField = new JRDesignTextField();
		textField.setY(y);
		textField.setWidth(WIDTH);
		textField.setHeight(25);
		textField.setFontName("Arial");
		textField.setFontSize(12);
		textField.setBold(false);
		// Indentation is 12 per level; for example, level "2" gives x = 24. A null, non-numeric or
		// negative level leaves x at 0.
		int indentX = 0;
		if(indexLevel != null){
			try{
				int level = new Integer(indexLevel).intValue();
				for(int i = 0 ; i < level ; i++){
					indentX += 12;
				}
			}catch(Exception e){

			}
		}
		JRDesignExpression exp = new JRDesignExpression();
		exp.setValueClass(java.lang.String.class);
		exp.setText(quote(text));
		textField.setExpression(exp);
		textField.setX(indentX);
		// Without an anchor the field is plain text in the default color. With one, it becomes a
		// blue local-anchor link whose target is quoted the same way as the label.
		if (anchorText != null) {
			textField.setHyperlinkType(HyperlinkTypeEnum.LOCAL_ANCHOR);
			textField.setForecolor(Color.blue);
			JRDesignExpression hyperlinkAnchorExpression = new JRDesignExpression();
			hyperlinkAnchorExpression.setValueClass(java.lang.String.class);
			hyperlinkAnchorExpression.setText(quote(anchorText));
			textField.setHyperlinkAnchorExpression(hyperlinkAnchorExpression);
		}
		return textField;
	}

	// Builds a string literal for a report expression, escaping backslashes and quotes
	private static String quote(String value) {
		// For example, the text a"b becomes "a\"b", and a null value becomes the literal "null".
		return "\"" + String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
