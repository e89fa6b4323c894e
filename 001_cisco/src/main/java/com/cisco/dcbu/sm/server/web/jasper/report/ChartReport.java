/*
 * Builds a JasperReports design that places chart images or text labels two to a row in detail
 * bands. chartReportBuilder supplies a list of string pairs: each entry's first string goes at y 0
 * and its second at y 250. Entries alternate between x 0 and x 610, so each two entries fill one
 * band before it joins the detail section. A ".png" string becomes an image, referenced by path
 * for Excel export or embedded as base64 otherwise; other strings become text fields.
 * getJasperDesign must run first, because the helpers use the design it creates.
 */
package com.cisco.dcbu.sm.server.web.jasper.report;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.stream.FileImageInputStream;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.design.JRDesignBand;
import net.sf.jasperreports.engine.design.JRDesignExpression;
import net.sf.jasperreports.engine.design.JRDesignImage;
import net.sf.jasperreports.engine.design.JRDesignSection;
import net.sf.jasperreports.engine.design.JRDesignTextField;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.type.HyperlinkTypeEnum;
import net.sf.jasperreports.engine.type.ScaleImageEnum;

import org.apache.commons.codec.binary.Base64;
import org.apache.log4j.Logger;

public class ChartReport {
	
	/**
	 * Width of every element; WIDTH+10 (610) is also the x of the right column.
	 */
	private static final int WIDTH = 600;
	private static final int HEIGHT = 220;
	private static Logger _Logger =  Logger.getLogger("fms");
	
	private JasperReportBuilder chartReportBuilder;
	
	private JasperDesign jasperDesign;
	
	public ChartReport(final JasperReportBuilder chartReportBuilder){
		this.chartReportBuilder = chartReportBuilder;
	}
	
	/**
	 * Creates a new design on each call and replaces the previous one.
	 */
	public JasperDesign getJasperDesign() throws JRException{
		jasperDesign = new JasperDesign();
		jasperDesign.setName("DCNM Chart Report");
		
		// To eliminate the font warning for arial font,
		jasperDesign.setProperty("net.sf.jasperreports.awt.ignore.missing.font", "true");
		
		createDetailBand();
		return jasperDesign;
	}
	
	private void createDetailBand() throws JRException{
		
		if (chartReportBuilder != null){
			if(chartReportBuilder.getChartList() != null){	
				
				List<String[]> chartList = chartReportBuilder.getChartList();
				int x = 0;
				JRDesignBand band = new JRDesignBand();
				band.setHeight(WIDTH);
				// Each entry needs at least two strings.
				for(String[] charts : chartList){
					if (_Logger.isTraceEnabled())_Logger.info("ChartReport -> charts[0] " + charts[0]);
					if(charts[0].endsWith(".png")){
						JRDesignImage jrDesignImage = createChartImage(x,0,charts[0]);
						band.addElement(jrDesignImage);
					}else{
						JRDesignTextField textField = createChartText(x,0,charts[0]);
						band.addElement(textField);
					}
					if (_Logger.isTraceEnabled())_Logger.info("ChartReport -> charts[1] " + charts[1]);
					if(charts[1].endsWith(".png")){
						JRDesignImage jrDesignImage = createChartImage(x,250,charts[1]);
						band.addElement(jrDesignImage);
					}else{
						JRDesignTextField textField = createChartText(x,250,charts[1]);
						band.addElement(textField);
					}
					
					//Add top link
					if(x == (WIDTH+10)){
						
						if((chartReportBuilder.isMarkupLink)&&!(chartReportBuilder.export2Xls)){
							JRDesignTextField textField = new JRDesignTextField();
							textField.setX(0);
							textField.setY(570);
							textField.setWidth(500);
							textField.setHeight(25);
							textField.setFontName("Arial");
							textField.setFontSize(13);
							textField.setForecolor(Color.BLUE);
							
							JRDesignExpression exp = new JRDesignExpression();
							exp.setValueClass(String.class);
							
							exp.setText("\"" + "Top" + "\"");
							
							textField.setExpression(exp);
							textField.setHyperlinkType(HyperlinkTypeEnum.LOCAL_ANCHOR );
							
							JRDesignExpression anchDesignExpression = new JRDesignExpression();
							anchDesignExpression.setValueClass(String.class);
							anchDesignExpression.setText("\"JR_PAGE_ANCHOR_0_1\""); //anchor name
					
							textField.setHyperlinkAnchorExpression(anchDesignExpression);
							
							band.addElement(textField);
						}
						
						((JRDesignSection)jasperDesign.getDetailSection()).addBand(band);
						
						x=0;
						band = new JRDesignBand();
						band.setHeight(WIDTH);
						continue;
					}
					// Left-column entry, so the next entry goes to the right column.
					x=WIDTH+10;
				}
				
				// With an odd count the last band holds one entry and was not committed in the
				// loop; an empty list adds no band.
				if(chartList.size() % 2 == 1){
					((JRDesignSection)jasperDesign.getDetailSection()).addBand(band);
				}
			}
		}
	}
	
	//@return text field at the given position
	private JRDesignTextField createChartText(int x, int y, String text){
		// The text becomes a quoted string-literal expression, one 25-pixel line wide enough for a
		// column.
		JRDesignTextField textField = new JRDesignTextField();
		textField.setX(x);
		textField.setY(y);
		textField.setWidth(WIDTH);
		textField.setHeight(25);
		textField.setFontName("Arial");
		textField.setFontSize(13);
		textField.setBold(false);
		
		JRDesignExpression exp = new JRDesignExpression();
		exp.setValueClass(String.class);
		
		exp.setText("\"" + text + "\"");
		
		textField.setExpression(exp);
		
		return textField;
	}
	
	//@return chart image element
	private JRDesignImage createChartImage(int x, int y, String image) {
		// For Excel, the expression is the resolved full file path; otherwise the image is lazy
		// and the expression is a base64 data URI.
		JRDesignImage jrDesignImage = new JRDesignImage(jasperDesign);
		jrDesignImage.setScaleImage(ScaleImageEnum.RETAIN_SHAPE);
		
		jrDesignImage.setX(x);
		jrDesignImage.setY(y);
		jrDesignImage.setWidth(WIDTH);
		jrDesignImage.setHeight(HEIGHT);
		
		//image
		JRDesignExpression imgExp = new JRDesignExpression();
		imgExp.setValueClass(String.class);
		if (chartReportBuilder.export2Xls){
			imgExp.addTextChunk("\"" + JasperReportUtil.getFullPath(image) + "\"");
		} else {
			jrDesignImage.setLazy(true);
			imgExp.addTextChunk("\"" + getBase64EncodeingImageString(image) + "\"");
		}
		jrDesignImage.setExpression(imgExp);
		
		return jrDesignImage;
	}
	
	/**
	 * Reads the file at the mds.nmsRoot property plus image into one byte array, whose size is the
	 * file length cast to int. Returns "data:image/png;base64," followed by the encoded bytes. On
	 * any exception it prints the stack trace and returns "".
	 */
	private String getBase64EncodeingImageString(final String image){
		
		FileImageInputStream fis = null;
        try {

            String imageWithAbsPath = System.getProperty("mds.nmsRoot") + image;
            File f = new File(imageWithAbsPath);
            fis = new FileImageInputStream(f); 

            //create an array of byte
            long length = fis.length();
            byte[] byteArray = new byte[(int)length];

            fis.read(byteArray, 0, (int)length );

            byte[] base64byte = Base64.encodeBase64(byteArray);
            String base64String = new String(base64byte);

            return "data:image/png;base64," + base64String;

        } catch (Exception e) {
        	e.printStackTrace();

            return "";
        } finally {

                try {
					if ( fis != null ) {
						fis.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
         }       	
	}
}
