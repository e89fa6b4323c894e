package com.cisco.dcbu.sm.server.web.jasper.report;

import ar.com.fdvs.dj.core.layout.ClassicLayoutManager;
import ar.com.fdvs.dj.core.layout.HorizontalBandAlignment;
import ar.com.fdvs.dj.core.layout.LayoutManager;
import ar.com.fdvs.dj.domain.AutoText;
import ar.com.fdvs.dj.domain.Style;
import ar.com.fdvs.dj.domain.builders.StyleBuilder;
import ar.com.fdvs.dj.domain.constants.Border;
import ar.com.fdvs.dj.domain.constants.Font;
import ar.com.fdvs.dj.domain.constants.HorizontalAlign;
import ar.com.fdvs.dj.domain.constants.Transparency;
import ar.com.fdvs.dj.domain.constants.VerticalAlign;

import java.awt.Color;

/**
 * Report Styles.
 * 
 */
public class JasperReportStyle {
	
    public static final Integer MARGIN = new Integer(5);
    public static final int DEFAULT_COLUMN_WIDTH = 50;
    public static final int DEFAULT_FONT_SIZE = 12;
    public static final int DEFAULT_COLUMN_MAX_WIDTH = 300;
    
	/**
	 * Returns the header style
	 * @return the column header styles
	 */
	public static Style getHeaderStyle() {
		// The header gets thin borders first; then the top and bottom borders are overridden with
		// the 2-point pen.
		Style headerStyle = new Style();
        headerStyle.setFont(new Font(DEFAULT_FONT_SIZE, "Arial", false));
        headerStyle.setBorder(Border.THIN);
        headerStyle.setBorderBottom(Border.PEN_2_POINT);
        headerStyle.setBorderTop(Border.PEN_2_POINT);
        headerStyle.setHorizontalAlign(HorizontalAlign.LEFT);
        headerStyle.setVerticalAlign(VerticalAlign.MIDDLE);
        headerStyle.setBackgroundColor(Color.LIGHT_GRAY);
        headerStyle.setTextColor(Color.BLUE);
        headerStyle.setTransparency(Transparency.OPAQUE);
        return headerStyle;
	}
	
	/**
	 * Returns the detail table style
	 * @return the rows which contains the data 
	 */
	public static Style getDetailStyle() {
		Style detailStyle = new Style();
		detailStyle.setBorder(Border.THIN);
		detailStyle.setFont(new Font(DEFAULT_FONT_SIZE, "Arial", false));
        detailStyle.setVerticalAlign(VerticalAlign.MIDDLE);
        return detailStyle;
	}
	
	/**
	 * Returns the detail table style for numeric values
	 * @return the right-aligned numeric detail style
	 */
	public static Style getDetailStyleNumeric() {
		Style numeriDetailStyle = new Style();
		numeriDetailStyle.setBorder(Border.THIN);
		numeriDetailStyle.setFont(new Font(DEFAULT_FONT_SIZE, "Arial", false));
		numeriDetailStyle.setHorizontalAlign(HorizontalAlign.RIGHT);
		// The right padding of 5 keeps right-aligned numbers off the cell border.
		numeriDetailStyle.setPaddingRight(new Integer(5));
		return numeriDetailStyle;
	}

	/**
	 * Returns the odd row style
	 * @return the odd row style with a light gray background
	 */
	public static Style getOddRowStyle() {
		Style oddRowStyle = new Style();
        oddRowStyle.setBorder(Border.THIN);
        // NO_BORDER replaces the THIN border set above, so odd rows are drawn without borders.
        oddRowStyle.setBorder(Border.NO_BORDER);
        oddRowStyle.setBackgroundColor(Color.LIGHT_GRAY);
        oddRowStyle.setTransparency(Transparency.OPAQUE); 
        // Font size is kept at 12 to match the detail rows.
        oddRowStyle.getFont().setFontSize(12);
        return oddRowStyle;
	}

	/**
	 * Returns the sub report title style
	 * @return title style: Arial, 12, Blue
	 */
	public static Style getSubReportTitleStyle() {
		Style titleStyle = new Style();
        titleStyle.setFont(Font.ARIAL_BIG_BOLD);
        // The size is set after the font, so 12 replaces the size that ARIAL_BIG_BOLD brings.
        titleStyle.getFont().setFontSize(12);
        titleStyle.setHorizontalAlign(HorizontalAlign.LEFT);
        titleStyle.setVerticalAlign(VerticalAlign.MIDDLE);
        titleStyle.setTextColor(Color.BLUE);
        return titleStyle;
	}
	
	/**
	 * Returns the report title style
	 * @return title style: Times New Roman, 16, bold
	 */
	public static Style getReportTitleStyle() {
		Style titleStyle = new Style();
        // At size 16 and bold, the report title stands out from the size-12 sub-report titles.
        titleStyle.setFont(new Font(16, "Times New Roman", true));
        titleStyle.setHorizontalAlign(HorizontalAlign.LEFT);
        return titleStyle;
	}

	/**
	 * Returns the table layout
	 * @return LayoutManager
	 */
	public static LayoutManager getLayoutManager() {
		return new ClassicLayoutManager();
	}

	/**
	 * Returns the style for the Report Caption
	 * @return the Report Caption style
	 */
	public static Style getAutoTextStyle() {
	        Style autoTextStyle = new Style();
	        autoTextStyle.setBorder(Border.THIN);
	        autoTextStyle.getFont().setFontSize(12);
            autoTextStyle.getFont().setBold(true);
            autoTextStyle.setTransparency(Transparency.OPAQUE);
	        return autoTextStyle; 
	}

	/**
	 * Returns the Auto Text object
	 * @return AutoText object
	 */
	public static AutoText getAutoText() {
        AutoText autoText = new AutoText((byte) 0, (byte) 0, HorizontalBandAlignment.LEFT);
        Style autoTextStyle = new StyleBuilder(true).setFont(Font.ARIAL_BIG_BOLD).setTextColor(Color.BLUE).build();
        autoText.setStyle(autoTextStyle);                      
        // The caption band is 50 units high.
        autoText.setHeight(50);
        return autoText;
	}
	
    public static void main(String[] args) {
    }
}
