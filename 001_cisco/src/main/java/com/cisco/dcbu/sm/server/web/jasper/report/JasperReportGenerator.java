/*
 * Combines the output of a list of report builders into one JasperPrint and writes it to disk as
 * HTML, Excel or both. buildReport walks the builders in list order. It compiles and fills each
 * one, either from its JasperDesign or through DynamicJasper, and appends every page to the shared
 * printAll document. The export methods read printAll, so buildReport must run before any export.
 * Each public generate method pairs a build with one or two exporters and logs any exception
 * instead of throwing it; a static block sets up the JasperReports expression compiler once when
 * the class loads.
 */
package com.cisco.dcbu.sm.server.web.jasper.report;

import ar.com.fdvs.dj.core.DynamicJasperHelper;
import ar.com.fdvs.dj.core.layout.ClassicLayoutManager;
import ar.com.fdvs.dj.domain.DynamicReport;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.export.JRHtmlExporter;
import net.sf.jasperreports.engine.export.JRHtmlExporterParameter;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.engine.design.JRJdk13Compiler;
import net.sf.jasperreports.engine.export.JRXlsExporterParameter;
import net.sf.jasperreports.engine.util.JRProperties;

import org.apache.log4j.Logger;

/**
 * Jasper report generator.
 *
 */
public class JasperReportGenerator {
	/**
	 * Timing and progress lines are written at info level, but only when this "fms" logger has
	 * trace enabled.
	 */
	private static Logger _Logger = Logger.getLogger("fms");

	/*
	 * The report compiler that JasperReports 3.7 picks, JDT 3.1, cannot read this JDK's class files (ClassFormatException
	 * on java.lang.String), so the reports' expressions are compiled by the JDK's javac, in this process, on the class
	 * path of the loader of this code, in the temporary folder; settings made before are kept. The builders' fonts
	 * (Arial) fall back to the default where the machine has none, as each builder asks of its design: DynamicJasper
	 * takes a template's design properties, not the builder's, and a table component's rows are filled without them.
	 */
	static {
		// This property is set whether or not a compiler was already configured, unlike the
		// settings inside the branch below.
		JRProperties.setProperty("net.sf.jasperreports.awt.ignore.missing.font", true);
		// When a compiler class is already configured, the class path and temp folder settings
		// below are skipped as well.
		if (JRProperties.getProperty(JRProperties.COMPILER_CLASS) == null) {
			JRProperties.setProperty(JRProperties.COMPILER_CLASS, JRJdk13Compiler.class.getName());
			// The insertion order is kept, starting with this class's loader and then its parents,
			// and a jar that several loaders share appears only once.
			LinkedHashSet<String> path = new LinkedHashSet<String>();
			// The walk stops at the bootstrap loader, whose parent is null; only URLClassLoaders
			// expose their entries.
			for (ClassLoader loader = JasperReportGenerator.class.getClassLoader(); loader != null; loader = loader.getParent()) {
				if (loader instanceof URLClassLoader) {
					for (URL url : ((URLClassLoader) loader).getURLs()) {
						try {
							// A URL that is not a file: URI makes toURI or the File constructor
							// throw, and that entry is skipped.
							path.add(new File(url.toURI()).getPath());
						} catch (Exception notAFile) {
						}
					}
				}
			}
			// The JVM class path is added last as one entry, which may itself hold separators:
			// loader jars /a.jar and /b.jar plus "/c.jar:/d.jar" join to
			// "/a.jar:/b.jar:/c.jar:/d.jar" where the separator is ':'.
			path.add(System.getProperty("java.class.path"));
			JRProperties.setProperty(JRProperties.COMPILER_CLASSPATH, String.join(File.pathSeparator, path));
			JRProperties.setProperty(JRProperties.COMPILER_TEMP_DIR, System.getProperty("java.io.tmpdir"));
		}
	}

    /**
     * Holds the most recently compiled design; each builder in buildReport overwrites it.
     */
    private JasperReport jasperReport;
    
    /**
     * Only fillReport sets this field; buildReport uses local variables of the same name that
     * shadow it.
     */
    private JasperPrint jasperPrint;
    
    /**
     * Gathers the pages of every sub-report; both exporters read it, so it must be built before
     * any export.
     */
    JasperPrint printAll;

    private String reportTitle;
    
    /**
     * Base output path; the exporters append ".html" or ".xls" when that text is absent.
     */
    private String exportFileName;

    //Report parameters
    private Map<String, JRDataSource> params = new HashMap<String, JRDataSource>();
    
    /**
     * The empty default is used only by the one-argument constructor; the other constructor
     * replaces it.
     */
    private ArrayList<JasperReportBuilder> subReports = new ArrayList<JasperReportBuilder>();

    /**
     * The caller's list is stored as given, so later addSubReport calls and outside changes both
     * show up in it.
     */
    public JasperReportGenerator(String reportTitle, ArrayList<JasperReportBuilder> subReports, String exportFileName) {
        this.reportTitle = reportTitle;
        this.subReports = subReports;
        this.exportFileName = exportFileName;
    }
    
	/**
	 * Starts with the empty builder list and leaves exportFileName unset.
	 */
	public JasperReportGenerator(String reportTitle) {
        this.reportTitle = reportTitle;
    }

	public void addSubReport(JasperReportBuilder subReport) {
		subReports.add(subReport);
	}
	
    /**
     * Build report
     */
    public void buildReport() throws Exception {
    	long start = System.currentTimeMillis();
    	
    	// Creating a fresh document here means a second call replaces the earlier pages instead of
    	// adding to them.
    	printAll = new JasperPrint();
		// Only one builder should get the reportTitle parameter. With builders [chart, table,
		// table], the chart gets none and the first table gets the title. A non-diagnostic TOC
		// always receives it and clears the flag, so with [TOC, table] only the TOC gets it.
		boolean firstReport = true;
		
    	for(JasperReportBuilder subReport : subReports) {
    		JasperPrint print = null;

    		if(subReport.getJasperDesign() != null) {
                //************************************************
                // Using generated jrxml file
                //************************************************
        		jasperReport = JasperCompileManager.compileReport(subReport.getJasperDesign());
        		
        		JasperPrint jasperPrint = null; 
        		if(subReport.isChartBuilder) {
                    // Chart designs are filled with no parameters and a JREmptyDataSource, which
                    // supplies a single empty record.
                    jasperPrint = JasperFillManager.fillReport(jasperReport, new HashMap<String, Object>(), new JREmptyDataSource());
        		} else if(subReport.isTocBuilder){
        			// A diagnostic TOC gets no title and leaves firstReport unchanged, so the next
        			// table or dynamic builder still receives it.
        			if(!subReport.isDiagnostic()) {
        				subReport.getParams().put("reportTitle", this.reportTitle);
        				firstReport = false;
        			}
                    jasperPrint = JasperFillManager.fillReport(jasperReport, subReport.getParams(), new JREmptyDataSource());
        		} else {
        			if (firstReport) {
        				subReport.getParams().put("reportTitle", this.reportTitle);
        				firstReport = false;
        			}
        			// The same data source is also put into the parameters under the builder's
        			// key, so expressions in the design can refer to it by that name.
        			String key = subReport.getDataSourceKey();
        			subReport.getParams().put(key, subReport.getDataSource());
        			jasperPrint = JasperFillManager.fillReport(jasperReport, subReport.getParams(), subReport.getDataSource());
        		}
        		print = jasperPrint;
    		} else {
    	        //************************************************
    	        //Using DynamicJasper
    	        //************************************************
    			DynamicReport report = subReport.build();
    			// Dynamic builders follow the same first-builder rule for the title as
    			// design-based table builders.
    			if(firstReport) {
    				subReport.getParams().put("reportTitle", this.reportTitle);
    				firstReport = false;
    			}
    	        // DynamicJasper lays out the built report with a ClassicLayoutManager and fills it
    	        // from the builder's data source and parameters in one step.
    	        JasperPrint jasperPrint = DynamicJasperHelper.generateJasperPrint(
    	        			report, 
    	        			new ClassicLayoutManager(),
    		    			subReport.getDataSource(), 
    		    			subReport.getParams()
    	        );
    	        print = jasperPrint;
    		}
    		
    		// Only the pages are copied, in order; the sub-print's other settings, such as page
    		// size, do not reach printAll.
    		if (print != null) {
    			for (int i = 0; i < print.getPages().size(); i++) {
    				printAll.addPage((JRPrintPage) print.getPages().get(i));
    			}
    		}
    	}
    	if (_Logger.isTraceEnabled()) {
    		_Logger.info("Report build time: "+(System.currentTimeMillis()-start));
    	}
	}
     
    /**
     * Fill report
     * @throws Exception
     */
    private void fillReport() throws Exception {
    	long start = System.currentTimeMillis();
    	
    	try {
			// Fills whichever design was compiled last, using the params map of data sources and
			// no data source argument. A JRException is only logged, and jasperPrint keeps its
			// previous value.
			jasperPrint = JasperFillManager.fillReport(jasperReport, params);
		} catch (JRException e) {
			_Logger.error("Unable to fill report...", e);
		}
    	
    	if (_Logger.isTraceEnabled()) {
    		_Logger.info("Report fill time: "+(System.currentTimeMillis()-start));
    	}
    }
    
    /**
     * Export report to HTML and Excel
     * @throws Exception
     */
    private void exportReport() throws Exception {
    	// Both files are written from the same printAll, HTML first.
    	exportHtmlReport();
    	exportXlsReport();
    }
    private void exportHtmlReport() {
    	long start = System.currentTimeMillis();
    	JRHtmlExporter htmlExporter = null;
    	
    	try {
    		htmlExporter = new JRHtmlExporter();
    	    // The given header text takes the place of the exporter's default header, and the only
    	    // styling it adds is collapsed table borders.
    	    htmlExporter.setParameter(JRHtmlExporterParameter.HTML_HEADER,"<style>table{border-collapse:collapse}</style>");
			htmlExporter.setParameter(JRHtmlExporterParameter.IS_USING_IMAGES_TO_ALIGN, Boolean.FALSE);
            htmlExporter.setParameter(JRExporterParameter.JASPER_PRINT, printAll);
            // The extension is added only when ".html" appears nowhere in the name: "report"
            // becomes "report.html", while "report.html.bak" is used as it is.
            if (exportFileName.indexOf(".html")==-1) {
            	htmlExporter.setParameter(JRExporterParameter.OUTPUT_FILE_NAME, exportFileName + ".html");   
            	// Any file already at that path is removed before export; a failed delete is not
            	// reported.
            	deleteExistingReport(exportFileName+".html");
            } else {
	            htmlExporter.setParameter(JRExporterParameter.OUTPUT_FILE_NAME, exportFileName);
	            deleteExistingReport(exportFileName);
            }
            // The exporter puts a "<p>" between consecutive pages.
            htmlExporter.setParameter(JRHtmlExporterParameter.BETWEEN_PAGES_HTML, "<p>");
            htmlExporter.setParameter(JRHtmlExporterParameter.IS_REMOVE_EMPTY_SPACE_BETWEEN_ROWS, true);
            htmlExporter.exportReport();
		} catch (JRException e) {
			// The error goes to stderr, not to the logger, and is not rethrown, so callers carry
			// on afterwards.
			e.printStackTrace();
		}
		if (_Logger.isTraceEnabled()) {
	    	_Logger.info("Report : "+ exportFileName + " export time: " + (System.currentTimeMillis()-start));
		}
    }
    private void deleteExistingReport(String exportFileName) {
    
    	File tempFile = new File(exportFileName);
    	
    	if (tempFile.exists()) {
    		tempFile.delete();
    	}
    }
    private void reduceTopMargin(String exportFileName) {
    			
	    BufferedReader reader = null;
	    FileWriter writer = null;
    	
		try {
	        File file = new File(exportFileName);
	        // The whole file is read into memory, and every line, including the last, is rewritten
	        // with a "\r\n" ending.
	        reader = new BufferedReader(new FileReader(file));            
	        String line = "";
	        StringBuilder oldText = new StringBuilder();
	        while((line = reader.readLine()) != null) {
	        	oldText.append(line).append("\r\n");
	        }
	        reader.close();
	        // The pattern has no regex metacharacters, so it matches literally. Every exact
	        // "height: 80px;" becomes "height: 5px;", and different spacing is not matched.
	        String newtext = oldText.toString().replaceAll("height: 80px;", "height: 5px;");
	        // FileReader and FileWriter both use the platform default charset, so the text is read
	        // and written the same way.
	        writer = new FileWriter(exportFileName);
	        writer.write(newtext);
	        writer.close();
	    } catch (IOException e) {
	        e.printStackTrace();
	    } finally {
	    	// These calls repeat the close after the normal path; closing these readers and
	    	// writers a second time has no effect.
	    	try {
				if (reader != null)
					reader.close();
				if (writer != null)
					writer.close();
	    	} catch (IOException e1) {
				e1.printStackTrace();
			}
	    }
    }
    private void exportXlsReport() {
    	long start = System.currentTimeMillis();
    	JRXlsExporter exporter = null;
 
    	try {
			exporter = new JRXlsExporter();
            exporter.setParameter(JRExporterParameter.JASPER_PRINT, printAll);
            // The same substring rule applies: "report" becomes "report.xls", while "report.xlsx"
            // contains ".xls" and is kept unchanged.
            if (exportFileName.indexOf(".xls")==-1) {
            	exporter.setParameter(JRExporterParameter.OUTPUT_FILE_NAME, exportFileName + ".xls");    
            	deleteExistingReport(exportFileName+".xls");
            } else {
            	exporter.setParameter(JRExporterParameter.OUTPUT_FILE_NAME, exportFileName);
            	deleteExistingReport(exportFileName);
            }
            // All pages go onto a single sheet, blank rows are dropped, no white background is
            // forced, and numeric text is stored as number cells.
            exporter.setParameter(JRXlsExporterParameter.IS_ONE_PAGE_PER_SHEET, Boolean.FALSE);
			exporter.setParameter(JRXlsExporterParameter.IS_REMOVE_EMPTY_SPACE_BETWEEN_ROWS, Boolean.TRUE);
			exporter.setParameter(JRXlsExporterParameter.IS_WHITE_PAGE_BACKGROUND, Boolean.FALSE);
			exporter.setParameter(JRXlsExporterParameter.IS_DETECT_CELL_TYPE, Boolean.TRUE);
			exporter.exportReport();
		} catch (JRException e) {
			e.printStackTrace();
		}
		if (_Logger.isTraceEnabled()) {
	    	_Logger.info("Report : "+ exportFileName + " export time: " + (System.currentTimeMillis()-start));
		}
    }

    private void exportPdfReport() {
    	long start = System.currentTimeMillis();
    	
    	try {
			JasperExportManager.exportReportToPdfFile(jasperPrint, exportFileName + ".pdf");
		} catch (JRException e) {
			e.printStackTrace();
		}
		if (_Logger.isTraceEnabled()) {
    		_Logger.info("Report : "+ exportFileName + ".pdf export time: " + (System.currentTimeMillis()-start));
		}
    }


    /**
     * Generate report
     */
    public void generateReport() {
    	try {
    		if (_Logger.isTraceEnabled()) {
    			_Logger.info("Inside ReportGenerator - > generateReport()");
    		}
    		// Any exception from the build is caught here, so no file is exported when building
    		// fails.
    		buildReport();
    		exportReport();
    		if (_Logger.isTraceEnabled()) {
    			_Logger.info("Generating Report done !!!!!");
    		}
		} catch (Exception e) {
			_Logger.error("Unable to generate report...", e);
		}
    }

    /**
     * Generate Print report
     */
    public void generatePrintReport() {
    	try {
    		if (_Logger.isTraceEnabled()) {
    			_Logger.info("Inside ReportGenerator - > generatePrintReport()");
    		}
    		buildReport();
    		exportHtmlReport();
    		if (_Logger.isTraceEnabled()) {
    			_Logger.info("Generating Print Report done !!!!!");
    		}
    	} catch (Exception e) {
    		_Logger.error("Unable to generate Print report...", e);
    	}
    }

    /**
     * Generate Table report
     */
    public void generateJasperReport() {
    	try {
    		if (_Logger.isTraceEnabled()) {
    			_Logger.info("Inside ReportGenerator - > generatePrintReport()");
    		}
    		buildReport();
    		// A name ending in ".html" gets an HTML export and then the margin rewrite on that
    		// same path. Any other name goes to Excel, which adds ".xls" when that text is
    		// missing.
    		if (exportFileName.endsWith(".html")) {
    			exportHtmlReport();
    			reduceTopMargin(exportFileName);
    		} else {
    			exportXlsReport();
    		}
    		if (_Logger.isTraceEnabled()) {
    			_Logger.info("Generating Print Report done !!!!!");
    		}
    	} catch (Exception e) {
    		_Logger.error("Unable to generate Print report...", e);
    	} finally {
    		// Chart images are removed even when the build or export throws.
    		deleteImageFiles();
    	}
    }
    
	private void deleteImageFiles() {
		for(JasperReportBuilder subReport : subReports) {
			if(subReport.isChartBuilder && subReport.getChartList() != null){
				
				// Each chart entry needs at least two elements; either one is treated as a path
				// under mds.nmsRoot and deleted only if it ends in ".png".
				for (String[] charts : subReport.getChartList()) {
					if (charts[0] != null && charts[0].endsWith(".png"))
						deleteFile(JasperReportUtil.getFullPath(charts[0]));
					if (charts[1] != null && charts[1].endsWith(".png"))
						deleteFile(JasperReportUtil.getFullPath(charts[1]));
				}
			}
		}
	}
	/**
	 * Logs every deletion at info level whatever the trace setting, and ignores whether the delete
	 * succeeded.
	 */
	private void deleteFile(String fileName) {
		_Logger.info("Deleting png file: " + fileName);
		File pngFile = new File(fileName);
		pngFile.delete();
	}
	/**
     * Generate Excel report
     */
    public void generateExcelReport() {
    	try {
    		if (_Logger.isTraceEnabled()) {
    			_Logger.info("Inside ReportGenerator - > generateExcelReport()");
    		}
    		buildReport();
    		exportXlsReport();
    		if (_Logger.isTraceEnabled()) {
    			_Logger.info("Generating Excel Report done !!!!!");
    		}
    	} catch (Exception e) {
    		_Logger.error("Unable to generate Excel report...", e);
    	}
    }

}
