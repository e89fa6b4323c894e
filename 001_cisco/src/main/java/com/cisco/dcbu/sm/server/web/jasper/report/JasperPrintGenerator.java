/*
 * Builds print (HTML), Excel and combined custom reports. It turns column-header descriptors and
 * data collections into an ordered list of JasperReportBuilder sections, which
 * JasperReportGenerator renders to a file. The print and Excel methods share one flow. Empty data
 * gets a title-only section with a no-records suffix; otherwise one TableReportBuilder is chosen
 * by whether the headers are nested and whether alignments are given. Then a per-user directory
 * under the download root is created, a base name is stamped to the second, the generator is run
 * and a web path is returned. One shared instance serves all callers, so its date formatter is
 * used only under a lock.
 */
package com.cisco.dcbu.sm.server.web.jasper.report;

import ar.com.fdvs.dj.domain.constants.HorizontalAlign;

import com.cisco.dcbu.jaxws.ep.IdentityManager;
import com.cisco.dcbu.jaxws.handler.SecurityHandler;
import com.cisco.dcbu.jaxws.wo.DBEntryDO;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.sm.common.model.TableColumn;
import com.cisco.dcbu.sm.server.web.report.ColumnSet;
import com.cisco.dcbu.sm.server.web.report.CustomReport;
import com.cisco.dcbu.sm.server.web.report.ReportGroup;
import com.cisco.dcbu.sm.server.web.report.ReportInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

import org.apache.log4j.Logger;

public class JasperPrintGenerator {
	
	/**
	 * Root of all generated downloads: the install location plus "download". Print files go under
	 * a "print" subfolder and Excel files under an "xls" subfolder, each split again by username.
	 */
	public static final String _DOWNLOAD_DIR = ClientCache.getInstallLocation() + "download" + File.separator;
	public static final String _PRINT = "print";
	public static final String _XLS = "xls";
	public static final String _HTML_FILE_EXTENSION = ".html";
	public static final String _XLS_FILE_EXTENSION = ".xls";
	public static final String _NO_RECORDS = " -- No records found.";
	/**
	 * SimpleDateFormat keeps mutable state and this instance is shared by the singleton, so it is
	 * only used through formatTimestamp, which locks it. The pattern yields a two-digit day,
	 * abbreviated month, four-digit year, underscore, then hours, minutes and seconds, so file
	 * names are distinct only to the second.
	 */
	public SimpleDateFormat dateformat = new SimpleDateFormat("ddMMMyyyy_HHmmss");
	
	private static Logger _Logger = Logger.getLogger("fms");
	/**
	 * Created eagerly when the class loads; the private constructor leaves getInstance as the only
	 * way to obtain it.
	 */
	private static final JasperPrintGenerator instance = new JasperPrintGenerator();
	
	private JasperPrintGenerator() {
	}
	
	public static JasperPrintGenerator getInstance() {
		return instance;
	}
	
	/**
	 * Locking on the shared formatter keeps concurrent report requests from corrupting each
	 * other's timestamps.
	 */
	private String formatTimestamp(Date date) {
		synchronized(dateformat) {
			return dateformat.format(date);
		}
	}
	
	// A generic method to generate HTML output.
	public String generatePrintReport(String title, String[] columnHeader, HashMap<String, HorizontalAlign> columnAlignment, Collection dataObjects) {
		// Details are written at info level, but only when trace is enabled for the logger.
		if(_Logger.isTraceEnabled()) {
			_Logger.info("Generating Print Report !!!");
			_Logger.info("Title: " + title);
			_Logger.info("ColumnHeader Length: " + columnHeader.length);
			_Logger.info("DataObjects Size: " + dataObjects.size());
			_Logger.info("Download Directory: " + _DOWNLOAD_DIR);
			_Logger.info("Token present: " + (SecurityHandler.getToken() != null));
		}
			
		// Sections are rendered in list order; this method adds at most one section.
		ArrayList<JasperReportBuilder> list = new ArrayList<JasperReportBuilder>();
		
		JasperReportBuilder reportBuilder = null;
		
		// If no records found, display a title with "Description -- No records found."
		if(noRecordsFound(dataObjects)) {
			// The section title is the current Date's toString plus the no-records suffix. The
			// title argument is not used here; it goes to the generator as the report title.
			list.add(new TitleReportBuilder("" + new Date() + _NO_RECORDS));
		}
		else {
			// Nested headers are parsed by getColumnSetList into grouped ColumnSets. Flat headers
			// are split into parallel title and property arrays by JasperReportUtil.
			if(JasperReportUtil.isNestedColumn(columnHeader)) {
				if(columnAlignment != null)
					reportBuilder = new TableReportBuilder(""+ new Date(), getColumnSetList(columnHeader), columnAlignment, dataObjects);
				else
					reportBuilder = new TableReportBuilder("" + new Date(), getColumnSetList(columnHeader), dataObjects);
			}
			else {
				if(columnAlignment != null)
					reportBuilder = new TableReportBuilder("" + new Date(), JasperReportUtil.getColumnTitle(columnHeader), JasperReportUtil.getColumnProperty(columnHeader), columnAlignment, dataObjects);
				else
					reportBuilder = new TableReportBuilder("" + new Date(), JasperReportUtil.getColumnTitle(columnHeader), JasperReportUtil.getColumnProperty(columnHeader), dataObjects);
			}
			
			if(reportBuilder != null)
				list.add(reportBuilder);

		}
		
		// The directory is keyed by the username taken from the current security token.
		// getCurrentUsername falls back to "admin" when no token is present.
		String printDir = _DOWNLOAD_DIR + _PRINT + File.separator + getCurrentUsername() +File.separator;
		if(_Logger.isTraceEnabled()) {
			_Logger.info("Print Directory: " + printDir);
		}
		
		// mkdirs also creates any missing parent folders, so the first report for a new user needs
		// no setup.
		if(!(new File(printDir).exists())) {
			new File(printDir).mkdirs();
		}
		
		Date date = new Date();
		// This is a base name without an extension; the returned path adds the HTML extension to
		// the same name.
		String printFile = _PRINT + "_" + formatTimestamp(date);
		
		if(_Logger.isTraceEnabled()) {
			_Logger.info("Print Filename: " + printFile);
		}
		
		JasperReportGenerator generator = new JasperReportGenerator(title, list, printDir + printFile);
		generator.generatePrintReport();
		
		// The web path mirrors the directory layout: print, then the username, then the file name
		// with its extension.
		return "/fmserver/download/" + _PRINT + "/" + getCurrentUsername() + "/" + printFile + _HTML_FILE_EXTENSION;
	}
	
	/**
	 * Delegates with a null alignment map, which selects the TableReportBuilder constructors that
	 * take no alignment.
	 */
	public String generatePrintReport(String title, String[] columnHeader, Collection dataObjects) {
		return generatePrintReport(title, columnHeader, null, dataObjects);
	}
	
	/**
	 * Wraps the single DBEntryDO in a one-element collection. noRecordsFound then treats the
	 * request as empty if that entry has zero rows.
	 */
	public String generatePrintReport(String title, String[] columnHeader, DBEntryDO dbObject) {
		
		if(_Logger.isTraceEnabled()) {
			_Logger.info("DBEntryDO.size(): " + dbObject.getRowSize());
		}
		Collection dataObjects = new ArrayList();
		dataObjects.add(dbObject);
		
		return generatePrintReport(title, columnHeader, dataObjects);
	}
	
	public String generatePrintReport(String title, String[] columnHeader, HashMap<String,HorizontalAlign> columnAlignment, DBEntryDO dbObject) {
		
		if(_Logger.isTraceEnabled()) {
			_Logger.info("DBEntryDO.size(): " + dbObject.getRowSize());
		}
		Collection dataObjects = new ArrayList();
		dataObjects.add(dbObject);
		
		return generatePrintReport(title, columnHeader, columnAlignment,dataObjects);
	}
	
	/**
	 * Same flow as generatePrintReport, but it writes under the xls subfolder, calls
	 * generateExcelReport on the generator and returns a path ending in the Excel extension.
	 */
	public String generateExcelReport(String title, String[] columnHeader, HashMap<String,HorizontalAlign> columnAlignment, Collection dataObjects) {
		if(_Logger.isTraceEnabled()) {
			_Logger.info("Generating Excel Report");
			_Logger.info("Title: " + title);
			_Logger.info("ColumnHeader Length: " + columnHeader.length);
			_Logger.info("Data Objects Size(): " + dataObjects.size());
			_Logger.info("Download Directory: " + _DOWNLOAD_DIR);
			_Logger.info("Token present: " + (SecurityHandler.getToken() != null));
		}
		
		ArrayList<JasperReportBuilder> list = new ArrayList<JasperReportBuilder>();
		JasperReportBuilder reportBuilder = null;
		
		// If no records found, display a title with "Description -- No records found."
		if(noRecordsFound(dataObjects)) {
			list.add(new TitleReportBuilder("" + new Date() + _NO_RECORDS));
		}
		else {
			if(JasperReportUtil.isNestedColumn(columnHeader)) {
				if(columnAlignment != null)
					reportBuilder = new TableReportBuilder(""+ new Date(), getColumnSetList(columnHeader), columnAlignment, dataObjects);
				else
					reportBuilder = new TableReportBuilder("" + new Date(), getColumnSetList(columnHeader), dataObjects);
			}
			else {
				if(columnAlignment != null)
					reportBuilder = new TableReportBuilder(""+ new Date(), JasperReportUtil.getColumnTitle(columnHeader), JasperReportUtil.getColumnProperty(columnHeader), columnAlignment, dataObjects);
				else
					reportBuilder = new TableReportBuilder("" + new Date(), JasperReportUtil.getColumnTitle(columnHeader), JasperReportUtil.getColumnProperty(columnHeader), dataObjects);
			}
			
			if(reportBuilder != null) {
				list.add(reportBuilder);
			}			
		}
		
		// Same per-user layout as print output, under the xls subfolder instead.
		String excelDir = _DOWNLOAD_DIR + _XLS + File.separator + getCurrentUsername() + File.separator;
		if(_Logger.isTraceEnabled()) {
			_Logger.info("Excel Directory: " + excelDir);
		}
		
		if(!(new File(excelDir).exists()))
			new File(excelDir).mkdirs();
		
		Date date = new Date();
		String excelFile = _XLS + "_" + formatTimestamp(date);
		
		if(_Logger.isTraceEnabled()) {
			_Logger.info("Excel Filename: " + excelFile);
		}
		
		JasperReportGenerator generator = new JasperReportGenerator(title, list, excelDir + excelFile);
		generator.generateExcelReport();
		
		// Returned path: xls, then the username, then the base name with the .xls extension.
		return "/fmserver/download/" + _XLS + "/" + getCurrentUsername() + "/" + excelFile + _XLS_FILE_EXTENSION;
	}
	
	public String generateExcelReport(String title, String[] columnHeader, Collection dataObjects) {
		return generateExcelReport(title, columnHeader, null, dataObjects);
	}
	
	public String generateExcelReport(String title, String[] columnHeader, DBEntryDO dbObject) {
		
		if(_Logger.isTraceEnabled()) {
			_Logger.info("DBEntryDO.size(): " + dbObject.getRowSize());
		}
		
		Collection dataObjects = new ArrayList();
		dataObjects.add(dbObject);
		
		return generateExcelReport(title, columnHeader, dataObjects);
	}
	
	public String generateExcelReport(String title, String[] columnHeader, HashMap<String,HorizontalAlign> columnAlignment, DBEntryDO dbObject) {
		
		if(_Logger.isTraceEnabled()) {
			_Logger.info("DBEntryDO.size(): " + dbObject.getRowSize());
		}
		
		Collection dataObjects = new ArrayList();
		dataObjects.add(dbObject);
		
		return generateExcelReport(title, columnHeader, columnAlignment, dataObjects);
	}
	
	/**
	 * Subreport overloads wrap a DBEntryDO or pass a null alignment map, and all end in the
	 * four-argument version.
	 */
	public JasperReportBuilder generateSubReport(String title, String[] columnHeader, DBEntryDO dbObject) {
		
		if(_Logger.isTraceEnabled()) {
			_Logger.info("DBEntryDO.size(): " + dbObject.getRowSize());
		}
		
		Collection dataObjects = new ArrayList();
		dataObjects.add(dbObject);
		
		return generateSubReport(title, columnHeader, null, dataObjects);
	}
	
	public JasperReportBuilder generateSubReport(String title, String[] columnHeader, HashMap<String,HorizontalAlign> columnAlignment, DBEntryDO dbObject) {
		
		if(_Logger.isTraceEnabled()) {
			_Logger.info("DBEntryDO.size(): " + dbObject.getRowSize());
		}
		
		Collection dataObjects = new ArrayList();
		dataObjects.add(dbObject);
		
		return generateSubReport(title, columnHeader, columnAlignment, dataObjects);
	}
	
	public JasperReportBuilder generateSubReport(String title, String[] columnHeader, Collection dataObjects) {
		return generateSubReport(title, columnHeader, null, dataObjects);
	}
	
	/**
	 * Builds one table section without writing any file, using the given title rather than a
	 * timestamp. Unlike the print and Excel paths, there is no empty-data check here. Callers
	 * collect these builders and pass the list to generateMultiTableReport or
	 * generateExcelMutiTableReport.
	 */
	public JasperReportBuilder generateSubReport(String title, String[] columnHeader, HashMap<String,HorizontalAlign> columnAlignment, Collection dataObjects) {	
		if(_Logger.isTraceEnabled()) {
			_Logger.info("Generating subreport !!!");
			_Logger.info("Title: " + title);
			_Logger.info("ColumnHeader Length: " + columnHeader.length);
			_Logger.info("DataObjects Size: " + dataObjects.size());
			_Logger.info("Download Directory: " + _DOWNLOAD_DIR);
			_Logger.info("Token present: " + (SecurityHandler.getToken() != null));
		}
		
		JasperReportBuilder reportBuilder = null; 
		
		if(JasperReportUtil.isNestedColumn(columnHeader)) {
			if(columnAlignment != null) {
				reportBuilder = new TableReportBuilder(title, getColumnSetList(columnHeader), columnAlignment, dataObjects);
			}
			else 
				reportBuilder = new TableReportBuilder(title, getColumnSetList(columnHeader), dataObjects);
		}
		else {
			if(columnAlignment != null)
				reportBuilder = new TableReportBuilder(title, 
						JasperReportUtil.getColumnTitle(columnHeader), 
						JasperReportUtil.getColumnProperty(columnHeader), columnAlignment, dataObjects);
			else
				reportBuilder = new TableReportBuilder(title, 
						JasperReportUtil.getColumnTitle(columnHeader), 
						JasperReportUtil.getColumnProperty(columnHeader), dataObjects);
		}
		
		return reportBuilder ;
	}

	/**
	 * Generate multiple tables report with the list of different input
	 */
	public String generateMultiTableReport(String title, ArrayList<JasperReportBuilder> list) {
		// list is dereferenced only in this trace guard and is otherwise passed straight to the
		// generator.
		if(_Logger.isTraceEnabled()) {
			_Logger.info("Generating Print Report !!!");
			_Logger.info("Title: " + title);
			if(list != null)
				_Logger.info("list: " + list.size());
		}
		
		// Output goes to the same per-user print folder and naming scheme as generatePrintReport,
		// so both kinds of output share one directory.
		String printDir = _DOWNLOAD_DIR + _PRINT + File.separator + getCurrentUsername() +File.separator;
		if(_Logger.isTraceEnabled()) {
			_Logger.info("Print Directory: " + printDir);
		}
		
		if(!(new File(printDir).exists())) {
			new File(printDir).mkdirs();
		}
		
		Date date = new Date();
		String printFile = _PRINT + "_" + formatTimestamp(date);
		
		if(_Logger.isTraceEnabled()) {
			_Logger.info("Print Filename: " + printFile);
		}
		
		JasperReportGenerator generator = new JasperReportGenerator(title, list, printDir + printFile);
		generator.generatePrintReport();
		
		return "/fmserver/download/" + _PRINT + "/" + getCurrentUsername() + "/" + printFile + _HTML_FILE_EXTENSION;
	}
	
	/**
	 * Generate the excel report with the input of multiple table 
	 *
	 */
	public String generateExcelMutiTableReport(String title, ArrayList<JasperReportBuilder> list) {
		// Renders a caller-built list of sections as one Excel file, using the same directory,
		// naming and returned-path scheme as generateExcelReport.
		if(_Logger.isTraceEnabled()) {
			_Logger.info("Generating Excel Report");
			_Logger.info("Title: " + title);
			_Logger.info("Token present: " + (SecurityHandler.getToken() != null));
		}
		
		String excelDir = _DOWNLOAD_DIR + _XLS + File.separator + getCurrentUsername() + File.separator;
		if(_Logger.isTraceEnabled()) {
			_Logger.info("Excel Directory: " + excelDir);
		}
		
		if(!(new File(excelDir).exists()))
			new File(excelDir).mkdirs();
		
		Date date = new Date();
		String excelFile = _XLS + "_" + formatTimestamp(date);
		
		if(_Logger.isTraceEnabled()) {
			_Logger.info("Excel Filename: " + excelFile);
		}
		
		JasperReportGenerator generator = new JasperReportGenerator(title, list, excelDir + excelFile);
		generator.generateExcelReport();
		
		return "/fmserver/download/" + _XLS + "/" + getCurrentUsername() + "/" + excelFile + _XLS_FILE_EXTENSION;
	}
	
	/**
	 * Generate the report of multiple tables
	 */
	public void generateJasperReport(CustomReport customReport, String absoluteFileName) {
		// Once set, this changes the generator's title prefix for the whole report.
		boolean isGoldReport = false; //True only if a free-text report is included
		if(_Logger.isTraceEnabled()) {
			_Logger.info("Inside generateJasperReport()");
		}
		
		// Any previous file at the target path is removed before rebuilding.
		JasperReportUtil.deleteExistingReport(absoluteFileName);
		ArrayList<JasperReportBuilder> list = new ArrayList<JasperReportBuilder>();
		LinkedList<ReportGroup> groups = customReport.getGroups();
		
		if(_Logger.isTraceEnabled())
			_Logger.info("Report group size: " + groups.size());
		
		// Numbers sections as group.report, for example "1.2   Ports" for the second numbered
		// table of the first group. reportIndex advances only when a table or no-records title is
		// added, so type 4 and 5 entries and details take no number.
		int groupIndex = 1;
		for(ReportGroup group : groups) {
			int reportIndex = 1;	
			if(_Logger.isTraceEnabled())
				_Logger.info("group.getReports(): " + group.getReports().size());
			for(ReportInfo reportInfo : group.getReports()) {
				if(_Logger.isTraceEnabled() && reportInfo != null) {
					_Logger.info("reportInfo.getName(): " + reportInfo.getName());
					_Logger.info("reportInfo.getDataList().size(): " + reportInfo.getDataList().size());
					
					if(reportInfo.getHasToc()) {
						_Logger.info("reportInfo.getTocContent().size(): " + reportInfo.getTocContent().size());
					}
				}
				
				JasperReportBuilder reportBuilder = null;
				if(reportInfo != null) {
					// Type 4 adds a table-of-contents section titled with the scope plus creation
					// time, built from this report's TOC content.
					if(reportInfo.getReportType() == 4) {
						TocReportBuilder tocReportBuilder = new TocReportBuilder(customReport.getScope() + customReport.getCreationTime(), reportInfo.getTocContent());
						if(tocReportBuilder != null)
							list.add(tocReportBuilder);
					}
					else if(reportInfo.getReportType() == 5) {
						// Type 5 needs a non-null data list but renders only the note text as a
						// raw-text section.
						if(reportInfo != null && reportInfo.getDataList() != null) {
							RawTextReportBuilder rawTextReportBuilder = new RawTextReportBuilder(customReport.getScope() + customReport.getCreationTime(), 
																										reportInfo.getNote());
							list.add(rawTextReportBuilder);
							//Setting the isGoldReport to true so the report uses the GOLD Diagnostics title
							isGoldReport = true;
						}
					}
					else if(reportInfo.getDataList() != null && reportInfo.getName() != null && reportInfo.getColumnSets() != null) {
						if(noRecordsFound(reportInfo.getDataList())) {
					 		list.add(new TitleReportBuilder(groupIndex + "." + reportIndex++ + "   " + reportInfo.getName() + _NO_RECORDS));
					 	}
						else {
							// A failure while building the table or its chart is logged and
							// skipped, so the remaining sections still render. The chart is added
							// only after its table succeeds.
							try {
								reportBuilder = new TableReportBuilder(groupIndex + "." + reportIndex++ + "   " + reportInfo.getName(), reportInfo);
								list.add(reportBuilder);
								
								if(reportInfo.getHasChart()) {
									// Charts are built differently when the target file has the
									// Excel extension.
									boolean export2Xls = absoluteFileName.endsWith(_XLS_FILE_EXTENSION);
									PerformanceChartReportBuilder chartReportBuilder = new PerformanceChartReportBuilder(reportInfo, export2Xls);
									if(chartReportBuilder != null) {
										list.add(chartReportBuilder);
									}
								}
							}
							catch(Exception ex) {
								_Logger.error("Exception in JasperPrintGenerator for TableReportBuilder: " + ex.getMessage());
							}
						}	
					}
					
					// Details are processed for every non-null report, whatever its type, and
					// appear after the report's own sections.
					if(reportInfo.getDetails() != null) {
						Collection detailReportInfoCol = reportInfo.getDetails();
						Iterator itr = detailReportInfoCol.iterator();
						while(itr.hasNext()) {
							ReportInfo detailReportInfo = (ReportInfo)itr.next();
							// Type 6 details add only a simple text section from the note and skip
							// the table checks below.
							if(detailReportInfo != null && detailReportInfo.getReportType() == 6) {
								SimpleTextReportBuilder simpleTextReportBuilder = new SimpleTextReportBuilder(detailReportInfo.getNote());
								list.add(simpleTextReportBuilder);
								continue;
							}
							// A type 4 detail uses the parent report's TOC content, not its own.
							// The extra flag is passed when the file name contains "Diagnostic".
							if(detailReportInfo != null && detailReportInfo.getReportType() == 4) {
								TocReportBuilder tocReportBuilder = null;
								if(absoluteFileName.contains("Diagnostic")) {
									tocReportBuilder = new TocReportBuilder(customReport.getScope() + customReport.getCreationTime(), reportInfo.getTocContent(), true);
								} else {  
									tocReportBuilder = new TocReportBuilder(customReport.getScope() + customReport.getCreationTime(), reportInfo.getTocContent());
								}
								
								if(tocReportBuilder != null) {
									list.add(tocReportBuilder);
								}
								continue;
							}
							// Requires a non-empty data list, so the no-records branch below is
							// reached only for a single DBEntryDO with zero rows.
							if(detailReportInfo != null && detailReportInfo.getDataList() != null && detailReportInfo.getDataList().size() > 0 && detailReportInfo.getName() != null) {
								if(_Logger.isTraceEnabled()) {
									_Logger.info("detailReportInfo.getName(): " + detailReportInfo.getName());
									_Logger.info("detailReportInfo.getDataList().size(): " + detailReportInfo.getDataList().size());
								}
								JasperReportBuilder detailReportBuilder = null;
								
								// If no records found, display a title with "Description -- No records found."
								if(noRecordsFound(detailReportInfo.getDataList())) 
							 		detailReportBuilder = new TitleReportBuilder(detailReportInfo.getSwitchName() + " " + detailReportInfo.getName() + _NO_RECORDS);
								else {
									//Handling the case where the object of datalist is of type DBEntryDO
									Object obj =  detailReportInfo.getDataList().toArray()[0];
									// Only the first element decides the format. For DBEntryDO
									// data, the TableColumn names from all column sets serve as
									// both column titles and property names.
									if(obj != null && obj instanceof DBEntryDO) {
										Collection<ColumnSet> columns = detailReportInfo.getColumnSets();
										if(columns != null) {
											Iterator iter = columns.iterator();
											ArrayList<String> headers = new ArrayList<String>(); 
											while(iter.hasNext()) {
												ColumnSet colSet = (ColumnSet)iter.next();
												Collection tabColumns = colSet.getColumnSet();
												Iterator iterTC = tabColumns.iterator();
												while(iterTC.hasNext()) {
													Object nextCol = iterTC.next();
													if(nextCol instanceof TableColumn)
														headers.add(((TableColumn)nextCol).getName());
												}
											}
											// If no TableColumn names were found,
											// detailReportBuilder stays null and the detail adds
											// nothing.
											if(headers.size() > 0) {
												String[] headerStr = headers.toArray(new String[headers.size()]);
												detailReportBuilder = new TableReportBuilder(detailReportInfo.getSwitchName() + " " + detailReportInfo.getName(), headerStr, headerStr, detailReportInfo);
											}
										}
									}
									else
										detailReportBuilder = new TableReportBuilder(detailReportInfo.getSwitchName() + " " + detailReportInfo.getName(), detailReportInfo);
								}
							 		
								if(detailReportBuilder != null) {
									list.add(detailReportBuilder);
									if(detailReportInfo.getHasChart()) {
										boolean export2Xls = absoluteFileName.endsWith(_XLS_FILE_EXTENSION);
										// Detail charts come from the detail's own chart
										// collection, whereas main reports pass the whole
										// ReportInfo.
										PerformanceChartReportBuilder chartReportBuilder = new PerformanceChartReportBuilder(detailReportInfo.getCharts(), export2Xls);
										if(chartReportBuilder != null) {
											list.add(chartReportBuilder);
										}
									}
								}
							}
						}
					}
					
				}
			}
			groupIndex++;
		}
		
		if(_Logger.isTraceEnabled()) {
			_Logger.info("JasperReportBuilder List size: " + list.size());
			_Logger.info("JasperReportBuilder absoluteFileName: " + absoluteFileName);
		}
		
		// absoluteFileName must contain File.separator, otherwise lastIndexOf returns -1 and
		// substring throws. Missing parents are made too (a user's first report of a template
		// goes to <reports>/<user>/custom/<template>).
		String dir = absoluteFileName.substring(0, absoluteFileName.lastIndexOf(File.separator));
		// As with the per-user folders, any missing parent folders of the target are created.
		if(!(new File(dir).exists()))
			new File(dir).mkdirs();
		
		JasperReportGenerator generator = null;
		// The generator's report title is the scope plus the creation time, unless a type 5 entry
		// switched it to the fixed diagnostics prefix.
		if(isGoldReport)
			generator = new JasperReportGenerator("GOLD Diagnostics Report" + customReport.getCreationTime(), list, absoluteFileName);
		else
			generator = new JasperReportGenerator(customReport.getScope() + customReport.getCreationTime(), list, absoluteFileName);
		generator.generateJasperReport();
	}
	
	/**
	 * Builds the column sets from entries of the form header:property:parent.
	 * Entries that are null in all three parts are skipped.
	 */
	private Collection<ColumnSet> getColumnSetList(String[] columnHeader) {	
		Collection<ColumnSet> columnSetCol = new ArrayList<ColumnSet>();

		for(int idx = 0; idx < columnHeader.length; idx++) {
			String columnTxt = columnHeader[idx];
			String[] strArray = columnTxt.split(":");
			
			String header = strArray[0];
			String property = strArray[1];
			String parent = strArray[2];
			
			if(header.equals("null") && property.equals("null") && parent.equals("null")) 
				continue;

			ColumnSet columnSet = new ColumnSet();
			// Top-level entries become a set with one column when a property is given, or else an
			// empty header group that later entries can attach to.
			if(parent.equals("null")) {
				if(!(property.equals("null"))) {
					TableColumn tableColumn = new TableColumn(header, property);
					Collection tableColumnCol = new ArrayList<TableColumn>();
					tableColumnCol.add(tableColumn);
					columnSet.setColumnSet(tableColumnCol);
				}
				else
					columnSet.setHeader(header);
				
				columnSetCol.add(columnSet);
			}
			else {
				// Nested entries attach either a column or a header sub-set to the matching
				// parent; the ColumnSet created above is unused when a column is attached.
				if(!(property.equals("null"))) {
					TableColumn tableColumn = new TableColumn(header, property);
					addToParentColumnSet(columnSetCol, tableColumn, parent);
				}
				else {
					columnSet.setHeader(header);
					addToParentColumnSet(columnSetCol, columnSet , parent);
				}
			}
		}
		
		return columnSetCol;
	}
	
	/**
	 * Reads the username from the token of the current request through IdentityManager. It returns
	 * "admin" when there is no token, so those reports share the admin folder.
	 */
	private String getCurrentUsername() {
		String token = SecurityHandler.getToken();
		if(token != null)
			return IdentityManager.getInstance().extractToken(token).getUsername();
		else {
			_Logger.error("Unable to get logged in Username, returning default username Admin!!!!");
			return "admin";
		}
	}
	
	/**
	 * Searches depth-first for a ColumnSet whose header equals parent and appends column there,
	 * unless an equal column is already present. break ends only the loop of the level where a
	 * match was found. If nothing matches, the column is dropped without notice.
	 */
	private void addToParentColumnSet(Collection columnSetCol, Object column, String parent) {
		for(Object obj : columnSetCol) {
			if(!(obj instanceof ColumnSet))
				continue;
			
			ColumnSet columnSet = (ColumnSet)obj;
			
			if(columnSet.getHeader() != null && columnSet.getHeader().equals(parent)) {
				if(columnSet.getColumnSet() == null) {
					columnSet.setColumnSet(new ArrayList());
				}
				
				if(!(getDuplicate(column, columnSet)))
					columnSet.getColumnSet().add(column);			
				
				break;
			}
			// Recursing into child lists lets parents sit at any depth, such as a column under a
			// sub-header under a top-level header.
			if(columnSet.getColumnSet() != null)
				addToParentColumnSet(columnSet.getColumnSet(), column, parent);
		}
	}

	/**
	 * Header sets are compared by header text and columns by name. A ColumnSet is never a
	 * duplicate of a TableColumn, or the reverse. A null header on an existing sub-set would throw
	 * here.
	 */
	private boolean getDuplicate(Object column, ColumnSet columnSet) {
		
		boolean duplicate = false;
		for(Object temp : columnSet.getColumnSet()) {
			if(column instanceof ColumnSet) {
				if(temp instanceof ColumnSet) {
					if(((ColumnSet)temp).getHeader().equals(((ColumnSet)column).getHeader())) {
						duplicate = true;
						break;
					}
				}
			}
			else {
				if(temp instanceof TableColumn) {
					if(((TableColumn) temp).getName().equals(((TableColumn) column).getName())) {
						duplicate = true;
						break;
					}
				}
			}
		}
		
		return duplicate;
	}
	
	/**
	 * This method will replace the string called oldString with newString in one of the element in the String array called columnHeader
	 * Eg: String[] columnHeader = new String[] {"test","test123"};
	 * replaceColumnHeaderString(columnHeader, "test", "test4");
	 * Above function will return the value with columnHeader[0] as "test4" and columnHeader[1] as "test123"
	 */
	public String[] replaceColumnHeaderString(String[] columnHeader, String oldString, String newString) {
		if(columnHeader != null && columnHeader.length > 0) {
			for(int idx = 0; idx < columnHeader.length; idx++) {
				if(columnHeader[idx].contains(oldString)) {
					columnHeader[idx] = columnHeader[idx].replace(oldString, newString);
					break;
				}
			}
			return columnHeader;
		}
		else
			return columnHeader;
		
	}
	
	// Check whether no records found.
	public boolean noRecordsFound(Collection dataObjects) {
		// True for an empty collection, or for a single DBEntryDO with a zero-length rows array. A
		// null collection, or any collection of two or more items, counts as having records.
		if(dataObjects != null && dataObjects.size() == 0)
			return true;
		
		if(dataObjects != null && dataObjects.size() == 1) {
			Object obj = dataObjects.toArray()[0];
			if(obj != null && obj instanceof DBEntryDO) {
				DBEntryDO dbEntryDO = (DBEntryDO)obj;
				if(dbEntryDO.getRows().length == 0)
					return true;
			}			
		}
		
		return false;
	}
}
