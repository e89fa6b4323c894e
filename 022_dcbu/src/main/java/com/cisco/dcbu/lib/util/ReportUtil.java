/*
 * Lists, filters and deletes generated report files in a per-user "reports" folder tree, reads and
 * writes report templates as XML in each user's "custom" folder, builds the fabric and VSAN scope
 * tree from the database for the UI, and schedules report jobs. A lazily created single instance
 * holds the parent map and filter label map that template parsing needs, while the file helpers
 * are static. getFilterTree runs _FilterSQL and folds its rows into FabricHolder objects through
 * getFabricHolder, and every scope and navigation builder renders that result. openReportTemplate
 * and saveReportTemplate read and write the same XML layout: template, group, report and filter
 * elements, plus a Scope group of root, network, fabric and vsan elements. Both check template
 * paths against _FullReportDir before touching a file.
 */
package com.cisco.dcbu.lib.util;

import com.cisco.dcbu.jaxws.san.wo.CallResultDO;
import com.cisco.dcbu.jaxws.san.wo.NavItemDO;
import com.cisco.dcbu.jaxws.san.wo.ReportFilterDO;
import com.cisco.dcbu.lib.jnm.SnmpWWN;
import com.cisco.dcbu.lib.ui.ReportConstants;
import com.cisco.dcbu.sm.common.model.FabricHolder;
import com.cisco.dcbu.sm.common.model.FileWrapper;
import com.cisco.dcbu.sm.common.model.FilterTreeWrapper;
import com.cisco.dcbu.sm.common.model.ReportAttribute;
import com.cisco.dcbu.sm.common.model.ReportTemplateBase;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import com.cisco.dcbu.sm.server.scheduler.SchedulerManagerImpl;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.quartz.JobDataMap;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ReportUtil {

	/**
	 * The path segment that marks the report tree: getUserNameInPath and getWrapper take the
	 * segment right after it as the owning user.
	 */
	public static final String REPORT_DIR = "reports";
	/**
	 * getLocalReports gathers reports in this subfolder last, and getLocalTemplates does not look
	 * for templates in it.
	 */
	public static final String ANALYSIS_DIR = "analysis";
	/**
	 * populateReportList lists only files ending with one of these two extensions, and
	 * cleanOldReports removes only those; other files in the same folders are left alone.
	 */
	public static String REPORT_EXT = ".html", CSV_EXT = ".csv";
	/**
	 * Root of the per-user folders, computed once at class loading. Templates live at
	 * <root>/<user>/custom/<name>.xml, and isUnderReportDir accepts only canonical paths strictly
	 * inside this root.
	 */
	public static String _FullReportDir = ClientCache.getDcmDir()
			+ File.separator + "fm" + File.separator + REPORT_DIR;
	/**
	 * One row per VSAN with its fabric and principal switch. getFilterTree reads the eleven
	 * columns by position, so their order here must stay in step with it. The sort by fabric name
	 * and then VSAN number becomes the tree order, because getFabricHolder appends fabrics and
	 * VSANs in the order it first meets them.
	 */
	public final static String _FilterSQL = "SELECT DISTINCT FABRIC.ID, FABRIC.NAME, VSAN.ID, VSAN.NAME, VSAN.IS_DISJOINT, VSAN.IS_UP, SWITCH.SYS_NAME, "
			+ "VSAN.VSAN_ID, FABRIC.FID, VSAN.PRINCIPAL_SWWN, FABRIC.LICENSE_ID FROM FABRIC JOIN VSAN ON (VSAN.FABRIC_ID = FABRIC.ID) JOIN "
			+ "SWITCH ON (VSAN.PRINCIPAL_SW_ID = SWITCH.ID) ORDER BY FABRIC.NAME ASC, VSAN.VSAN_ID ASC";
	/**
	 * Created by the first getInstance call and reused after that.
	 */
	private static ReportUtil _ReportUtil = null;
	private static final String BLANK = "";

	/**
	 * The predefined report templates of ReportConstants.SAN_HEALTH_REPORTS, grouped by key prefix:
	 * "SAN_Health_" keys are the SAN health reports, "Common_" keys are common to every view, and
	 * the other keys (such as "LAN_Health_") are the other predefined health analysis reports.
	 */
	public static final List<String> SanHealthReports_TemplateNames = new ArrayList<String>();
	public static final List<String> CommonReports_TemplateNames = new ArrayList<String>();
	public static final List<String> HealthAnalysis_TemplateNames = new ArrayList<String>();
	static {
		// Each key goes to exactly one list, keeping the order of SAN_HEALTH_REPORTS; a key with
		// neither prefix lands in HealthAnalysis_TemplateNames.
		for (String key : ReportConstants.SAN_HEALTH_REPORTS) {
			if (key.startsWith("SAN_Health_"))
				SanHealthReports_TemplateNames.add(key);
			else if (key.startsWith("Common_"))
				CommonReports_TemplateNames.add(key);
			else
				HealthAnalysis_TemplateNames.add(key);
		}
	}

	/**
	 * The text of a report schedule interval, one of the SchedulerManagerImpl RUN_ values.
	 */
	public static String getIntervalText(Integer interval) {
		// A missing interval shows as an empty string instead of failing on unboxing.
		if (interval == null)
			return BLANK;
		switch (interval.intValue()) {
		case SchedulerManagerImpl.RUN_ONCE:
			return "Once";
		case SchedulerManagerImpl.RUN_DAILY:
			return "Daily";
		case SchedulerManagerImpl.RUN_WEEKLY:
			return "Weekly";
		case SchedulerManagerImpl.RUN_MONTHLY:
			return "Monthly";
		case SchedulerManagerImpl.RUN_HOURLY:
			return "Hourly";
		case SchedulerManagerImpl.RUN_TEST:
			return "Test";
		default:
			// A code that matches none of the constants is shown as its number.
			return String.valueOf(interval);
		}
	}
	Logger _Log = Logger.getLogger("fms");
	/**
	 * Maps a report name to its parent name. getParent falls back on it when a template's report
	 * element has no parent attribute, which places these analysis reports under "Analysis".
	 */
	private Map<String, String> _ParentMap = null;
	/**
	 * Maps a filter key to its display label and is filled by initFilterMap. openReportTemplate
	 * and formOptionArray use it to turn stored keys into labels, and they keep unknown names
	 * unchanged.
	 */
	private Map<String, String> _Filter2DisplayMap = null;
	/**
	 * preV5Handler appends these report names after a "Summary" report whose options include
	 * "Include Summary Details". All of them start with "SummaryDetail", so on reading
	 * preV5ReportHandler folds them back into that one option.
	 */
	static final String[] SummaryDetailList = {
		"SummaryDetail -- Permament License Summary Details",
		"SummaryDetail -- Trial License Summary Details",
		"SummaryDetail -- Device Count", "SummaryDetail -- Port Usage",
		"SummaryDetail -- Health Status and Monitoring" };
	/**
	 * preV5Handler appends these report names after "Utilization Summary". On reading,
	 * preV5ReportHandler drops any report whose name contains "Utilization Summary" after its
	 * first character, so these never come back as entries of their own.
	 */
	static final String[] PerfUtilList = {
		"Device Utilization Summary",
		"ISL Utilization Summary" };

	/**
	 * Display labels, matched by index to _FilterKey. Both arrays must keep the same length and
	 * order; for example, index 1 pairs "numRecords" with "Show Top".
	 */
	String[] _FilterDisplay = { "Timeout", "Show Top",
		"Embed Charts in Reports", "Use Fixed Value Range for charts",
		"MinYAxis", "MaxYAxis", "MaxUnit", "MinUnit" };
	String[] _FilterKey = { "fcPingTimeout", "numRecords", "embedCharts",
		"useFixedRange", "lowBar", "highBar", "highUnit", "lowUnit" };

	/**
	 * The first call builds the one instance, whose constructor fills both lookup maps; later
	 * calls return that same object.
	 */
	public static ReportUtil getInstance() {
		if (_ReportUtil == null)
			_ReportUtil = new ReportUtil();

		return _ReportUtil;
	}

	private ReportUtil() {
		// Both maps are filled here, so they are ready for every template read or write after
		// getInstance.
		initParentMap();
		initFilterMap();
	}

	private void initParentMap() {
		_ParentMap = new HashMap<String, String>();
		String[] children = { "Multi Path",
				"Host To Storage Connectivity",
				"Storage To Host Connectivity",
				"Zone Discrepancy",
				"Config Analysis",
				"Switch Health",
				"Host To Storage Ping" };
		for (String child : children) {
			_ParentMap.put(child, "Analysis");
		}
	}

	private void initFilterMap() {
		_Filter2DisplayMap = new HashMap<String, String>();
		for (int i = 0; i < _FilterKey.length; i++) {
			_Filter2DisplayMap.put(_FilterKey[i], _FilterDisplay[i]);
		}
	}

	/**
	 * Splits the absolute path on the separator, quoted because a backslash separator is a regex
	 * escape, and returns the segment after the first "reports" segment:
	 * /x/fm/reports/admin/custom/t.xml gives "admin". Returns null for a null file, for a path
	 * without that segment, and for a path where that segment is last.
	 */
	public static String getUserNameInPath(File file) {
		if (file == null)
			return null;
		String[] files = file.getAbsolutePath().split(
				Pattern.quote(File.separator));
		for (int i = 0; i < files.length; i++) {
			String s = files[i];
			if (s != null && s.equals(REPORT_DIR) && i < files.length - 1)
				return files[i + 1];
		}
		return null;
	}

	/**
	 * Cuts a name to its first eight characters for display, so "administrator" becomes
	 * "administ"; null and shorter names come back unchanged.
	 */
	public static String formatUserName(String name) {
		return (name != null && name.length() > 8) ? name.substring(0, 8) : name;
	}

	/**
	 * Drops everything from the last ".xml" on, so "weekly.xml" gives "weekly". For a name without
	 * ".xml", lastIndexOf returns -1 and substring throws.
	 */
	public static String formatTemplateName(String templateName) {
		return templateName.substring(0, templateName.lastIndexOf(".xml"));
	}

	/**
	 * Walks reportDir depth first and adds one entry for each file ending in "xml". The entry's
	 * key is user.template, its label is the same with the user name cut to eight characters, and
	 * its third value is the local host address. The user comes from the path segment after
	 * "reports", so it is null for folders outside that tree.
	 */
	public static void getLocalTemplates(File reportDir,
			ArrayList<com.cisco.dcbu.sm.common.model.NameValuePair> templateList) {
		if (reportDir == null)
			return;
		File[] files = reportDir.listFiles();
		String localIP = null;
		try {
			localIP = InetAddress.getLocalHost().getHostAddress();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		// Every entry carries the local address, so nothing is listed when that address cannot be
		// resolved.
		if (localIP == null)
			return;
		for (File file : files) {
			if (file.isFile() && file.getName().endsWith("xml")) {
				String templateName = file.getName();
				templateName = templateName.substring(0,
						templateName.lastIndexOf(".xml"));
				String userName = getUserNameInPath(file);
				templateList
						.add(new com.cisco.dcbu.sm.common.model.NameValuePair(
								userName + "." + templateName, formatUserName(userName)
										+ "." + templateName, localIP));
			} else if (file.isDirectory()) {
				String name = file.getName();
				// Policy and analysis folders are not entered at any depth.
				if (!"fcpolicy".equalsIgnoreCase(name)
						&& !ANALYSIS_DIR.equalsIgnoreCase(name))
					getLocalTemplates(file, templateList);
			}
		}
	}

	/**
	 * Uses this host's address as the svr value in each report link and lists only what dataMap
	 * allows.
	 */
	public static ArrayList<FileWrapper> getLocalReports(File reportDir,
			String base, Map dataMap) {
		String server = null;
		try {
			server = InetAddress.getLocalHost().getHostAddress();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		return getLocalReports(reportDir, base, dataMap, server, false);
	}

	public static ArrayList<FileWrapper> getLocalReports(File reportDir,
			String base, Map dataMap, String serverAddress) {
		return getLocalReports(reportDir, base, dataMap, serverAddress, false);
	}

	/**
	 * serverAddress goes into the report links; allUsers lists every user's reports, as the
	 * database refresh of the whole report folder needs.
	 */
	public static ArrayList<FileWrapper> getLocalReports(File reportDir,
			String base, Map dataMap, String serverAddress, boolean allUsers) {
		ArrayList<FileWrapper> list = new ArrayList<FileWrapper>();

		File[] all = reportDir.listFiles();

		// listFiles returns null for a missing or unreadable folder, and that yields an empty list
		// here.
		if (all == null)
			return list;

		for (int i = 0; i < all.length; i++) {
			if (!all[i].isDirectory()) {
				populateReportList(base, list, dataMap, all[i], serverAddress, allUsers);
			} else if (all[i].isDirectory()
					&& !all[i].getName().equalsIgnoreCase("analysis")) {
				// reports under analysis are collected separately below
				getReportsInDir(all[i], base, list, dataMap, serverAddress, allUsers);
			}
		}
		
		// The analysis folder is scanned on its own after everything else, so its reports come at
		// the end of the list; it is created first when it does not exist.
		File analysisReportDir = new File(reportDir + File.separator
				+ ANALYSIS_DIR);
		if (!analysisReportDir.exists()) {
			analysisReportDir.mkdir();
		}
		getReportsInDir(analysisReportDir, base, list, dataMap, serverAddress, allUsers);
		
		return list;
	}

	/**
	 * Recurses into every subfolder except one named fcpolicy in any letter case. Unlike the top
	 * level, a nested analysis folder is scanned in place.
	 */
	private static void getReportsInDir(File dir, String base,
			ArrayList<FileWrapper> list, Map dataMap, String serverAddress, boolean allUsers) {
		File[] all = dir.listFiles();
		for (int i = 0; i < all.length; i++) {
			if (all[i].isFile()) {
				populateReportList(base, list, dataMap, all[i], serverAddress, allUsers);
			} else if (all[i].isDirectory()) {
				String name = all[i].getName();
				if ("fcpolicy".equalsIgnoreCase(name))
					continue;
				getReportsInDir(all[i], base, list, dataMap, serverAddress, allUsers);
			}
		}
	}

	/**
	 * Reads "userName", "isAdmin" (a Boolean) and the optional "sanHealthFilter" from dataMap.
	 * When the filter is set, only files whose parent path ends with it are kept; for example,
	 * filter "SAN_Health" keeps .../admin/SAN_Health/r.html. After that, only .html and .csv files
	 * pass. A read-only file is listed for every user, while a writable one must pass allowed.
	 */
	private static void populateReportList(String base,
			ArrayList<FileWrapper> list, Map dataMap, File report, String serverAddress, boolean allUsers) {
		String userName = (String) dataMap.get("userName");
		// When allUsers is set, the || stops before "isAdmin" is read, so dataMap may lack that
		// entry.
		boolean isAdmin = allUsers || ((Boolean) dataMap.get("isAdmin")).booleanValue();
		String sanHealthFilter = (String) dataMap.get("sanHealthFilter");
		if (sanHealthFilter != null
				&& !report.getParent().endsWith(sanHealthFilter))
			return;
		if (report.getName().endsWith(REPORT_EXT)
				|| report.getName().endsWith(CSV_EXT)) {
			if (!report.canWrite() || allowed(report, userName, isAdmin)) {
				list.add(getWrapper(report, base, serverAddress));
			}
		}
	}

	/**
	 * Fills a FileWrapper for the listing. The link is base + absolute path + "&svr=" + address +
	 * "&currentScreenID=" + the text of base from its second character up to ".do". For example,
	 * base "/viewReport.do?file=" gives the screen id "viewReport". base must contain ".do" for
	 * that substring to work.
	 */
	private static FileWrapper getWrapper(File f, String base, String serverAddress) {
		FileWrapper w = new FileWrapper();
		w.setParent(f.getParentFile().getName());
		w.setName(f.getName());
		String url = base + f.getAbsolutePath() + "&svr="
					+ serverAddress
					+ "&currentScreenID="
					+ base.substring(1, base.lastIndexOf(".do"));

		w.setAbsoluteName("<a href=\"" + url + "\" target=\"_blank\">"
				+ f.getName() + "</a>");
		w.setLastModified(new Date(f.lastModified()));
		w.setFile(f);
		// A number derived from the path, so listing the same file twice gives the same id.
		w.setId(Math.abs(f.getAbsolutePath().hashCode()) + "");
		String[] temp = f.getAbsolutePath()
				.split(Pattern.quote(File.separator));
		for (int i = 0; i < temp.length; i++) {
			String s = temp[i];
			// For a file in the report tree, the segment after "reports" is the owning user, the
			// same rule getUserNameInPath applies.
			if (REPORT_DIR.equals(s)) {
				w.setCreator(temp[i + 1]);
				break;
			}
		}
		w.setContext(getContext(f));
		return w;
	}

	/**
	 * Admins may see every report. Anyone else needs the user name both somewhere in the path and,
	 * ignoring case, as the segment after "reports". For user "bob", .../reports/bobby/r.html
	 * passes the first test but fails the second.
	 */
	private static boolean allowed(File file, String userName, boolean isAdmin) {
		if (isAdmin)
			return true;
		return file.getAbsolutePath().indexOf(userName) >= 0
				&& userName.equalsIgnoreCase(getUserNameInPath(file));
	}

	/**
	 * Scans for the banner span. In a file without one, readLine returns null at the end, indexOf
	 * then throws, and the catch returns plain "SAN". 13 is the length of BannerTitle">. A title
	 * "Fabric_1 &gt; VSAN0010" gives "SAN/Fabric_1/VSAN0010", and a title starting with "SAN"
	 * gives just "SAN".
	 */
	private static String getContext(File report) {
		String rv = "SAN";

		String temp = null;
		LineNumberReader reader = null;
		try {
			reader = new LineNumberReader(new FileReader(report));
			while (true) {

				String line = null;
				line = reader.readLine();
				// The title must sit on one line: the text runs from just after the marker to the
				// first "</span" on that same line.
				int index = line.indexOf("BannerTitle\">");
				if (index >= 0) {
					int endIndex = line.indexOf("</span");
					temp = line.substring(index + 13, endIndex);
					break;
				}
			}
		} catch (Exception e) {
			return rv;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
				}
			}
		}
		if (temp == null)
			return rv;
		if (temp.indexOf("SAN") == 0)
			return rv;
		// includes html code i.e. " > "
		temp = temp.replaceAll(" &gt; ", "/");
		// includes plain > sign
		temp = temp.replaceAll(" > ", "/");
		return rv + "/" + temp;
	}

	/**
	 * Deletes every file in the same directory whose name without its extension equals the report
	 * name without its extension, the report itself included, so "r1.html" also takes "r1.csv", and
	 * the report's chart images "r1_<hash>_day.png" and "r1_<hash>_err_day.png", but not "r10.html".
	 * The name must contain a dot.
	 */
	public static void deleteFiles(File report) {
		if (report == null || !report.exists())
			return;
		File parent = report.getParentFile();
		// Cuts at the last dot, so "r1.html" gives "r1" and "r1.v2.html" gives "r1.v2".
		String reportName = report.getName().substring(0,
				report.getName().lastIndexOf("."));
		File[] files = parent.listFiles(new MyFileFilter(reportName));
		if (files != null && files.length > 0) {
			for (int i = 0; i < files.length; i++) {
				File file = files[i];
				// The result of delete is not checked, so a file that cannot be removed is passed
				// over silently.
				file.delete();
			}
		}
	}

	/**
	 * Deletes the report of this server: with usePattern its companion files too (see
	 * deleteFiles(File)), else the report file alone.
	 */
	public static void deleteFiles(File report, String serverAddress, boolean usePattern) {
		if (usePattern) {
			deleteFiles(report);
		} else if (report != null && report.exists()) {
			report.delete();
		}
	}

	/**
	 * Deletes the report files (.html, .csv) under reportDir that are older than elapse ms.
	 */
	public static void cleanOldReports(String serverAddress, long elapse, File reportDir) {
		// Walks every subfolder, policy and analysis ones included, and never removes the folders
		// themselves.
		File[] all = reportDir.listFiles();
		if (all == null)
			return;
		// The cutoff time. With elapse 604800000 (seven days), a report last modified eight days
		// ago is deleted and one from six days ago is kept.
		long oldest = System.currentTimeMillis() - elapse;
		for (int i = 0; i < all.length; i++) {
			if (all[i].isDirectory()) {
				cleanOldReports(serverAddress, elapse, all[i]);
			} else if ((all[i].getName().endsWith(REPORT_EXT) || all[i].getName().endsWith(CSV_EXT))
					&& all[i].lastModified() < oldest) {
				all[i].delete();
			}
		}
	}

	/**
	 * CRC32 checksum of the file's lines, leaving out the comment lines that start with
	 * commentChar, so that a change of comments only does not change the checksum.
	 */
	public static long getFileCheckSum(File file, char commentChar) throws IOException {
		// readLine strips line endings, so the same text with CRLF or LF endings gives the same
		// sum. An empty line adds no bytes, and a comment character after leading spaces does not
		// mark a comment. Bytes come from the platform default charset.
		java.util.zip.CRC32 crc = new java.util.zip.CRC32();
		LineNumberReader reader = new LineNumberReader(new FileReader(file));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.length() > 0 && line.charAt(0) == commentChar)
					continue;
				crc.update(line.getBytes());
			}
		} finally {
			reader.close();
		}
		return crc.getValue();
	}

	/**
	 * Name of the group with the given id, or the id when there is none.
	 */
	public static String getGroupName(long groupId) {
		// When no row matches or any step throws, the id is returned as text, so 42 gives "42".
		// The result set, statement and connection are closed in that order either way.
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			conn = ConnectionManager.getConnection();
			ps = conn.prepareStatement("select name from groups where id = ?");
			ps.setLong(1, groupId);
			rs = ps.executeQuery();
			if (rs.next())
				return rs.getString(1);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			DbUtil.close(rs);
			DbUtil.close(ps);
			DbUtil.close(conn);
		}
		return String.valueOf(groupId);
	}

	public ArrayList<ReportTemplateBase> getAllReportTemplates(boolean isAdmin,
			String userName) {
		// The new empty list is replaced by the query result, and sorting uses
		// ReportTemplateBase's own ordering.
		ArrayList<ReportTemplateBase> all = new ArrayList<ReportTemplateBase>();
		all = getTemplatesFromDb(isAdmin, userName);
		Collections.sort(all);
		return all;
	}

	private ArrayList<ReportTemplateBase> getTemplatesFromDb(boolean isAdmin,
			String uName) {
		// Admins get every row of xmlDocs; anyone else gets only rows whose user_name equals
		// uName, bound as a parameter. Stored names lose their ".xml" through formatTemplateName.
		// A failure part way through is logged, and the rows read before it are still returned.
		ArrayList<ReportTemplateBase> tempList = new ArrayList<ReportTemplateBase>();
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		String suffix = "";
		String queryTemplatesSql = "select document_name, user_name from xmlDocs";
		if (!isAdmin)
			suffix = " where user_name = ?";
		try {
			conn = ConnectionManager.getConnection();
			ps = conn.prepareStatement(queryTemplatesSql + suffix);
			if (!isAdmin)
				ps.setString(1, uName);
			rs = ps.executeQuery();
			String userName = null;
			String docName = null;
			while (rs.next()) {
				docName = ReportUtil.formatTemplateName(rs.getString(1));
				userName = rs.getString(2);
				tempList.add(new ReportTemplateBase(docName, userName));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			DbUtil.close(rs);
			DbUtil.close(ps);
			DbUtil.close(conn);
		}
		return tempList;
	}

	/**
	 * A null pattern accepts every file; otherwise a file matches when its name is the pattern
	 * followed by an extension, or one of the pattern's chart images.
	 */
	static class MyFileFilter implements FileFilter {

		private String _pattern;

		MyFileFilter(String pattern) {
			_pattern = pattern;
		}

		@Override
		public boolean accept(File file) {
			if (_pattern == null)
				return true;
			// A file that no longer exists is rejected.
			if (file == null || !file.exists())
				return false;
			// the name without its extension is the pattern, or the pattern's chart image name
			return file.getName().matches(Pattern.quote(_pattern) + "(\\.[^.]*|_-?\\d+(_err)?_day\\.png)");
		}

	}

	/**
	 * Reads <root>/<user>/custom/<name> into the flat list of ReportAttribute entries, in document
	 * order: an old-style scope entry if there is one, then for each group either the scope tree
	 * or the group's own entry followed by its reports. The path is checked before
	 * PersistentHelper is asked to put the stored file there, so nothing is fetched to or read
	 * from outside the report tree. Any failure is logged, and the entries gathered so far are
	 * returned.
	 */
	public ArrayList<ReportAttribute> openReportTemplate(
			String reportTemplateName, String userName) {

		ArrayList<ReportAttribute> reportAttributeList = new ArrayList<ReportAttribute>();
		try {
			File file2Read = new File(_FullReportDir + File.separator
					+ userName + File.separator + "custom" + File.separator
					+ reportTemplateName);
			if (!isUnderReportDir(file2Read)) {
				_Log.warn("Template path is outside the report directory: " + file2Read);
				return reportAttributeList;
			}
			PersistentHelper.getHelper().retrieveFile(reportTemplateName,
					file2Read, userName);
			if (!file2Read.exists()) {
				_Log.warn("Failed to read the file: " + file2Read);
				return reportAttributeList;
			}
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// templates must not pull in external entities or DTDs
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(file2Read);
			Element template = doc.getDocumentElement();
			// The template's interval becomes the single option of the scope entry, for both the
			// old and the new scope form.
			String pmInv = template.getAttribute("interval");
			handlePreV5Scope(template, reportAttributeList);
			NodeList groups = template.getElementsByTagName("group");
			for (int i = 0; i < groups.getLength(); i++) {
				Element group = (Element) groups.item(i);
				String groupName = group.getAttribute("name");
				if (groupName.equalsIgnoreCase("Scope")) {
					parseScopeTree(reportAttributeList, group, pmInv);
				} else {
					// A group's own entry uses its name as name, group, parent and selection, with
					// no options and with the stored state.
					reportAttributeList.add(new ReportAttribute(groupName,
							groupName, true, groupName, groupName,
							new String[0], null, null, null, group
									.getAttribute("state")));
				}

				// getElementsByTagName finds report elements at any depth below the group, in
				// document order.
				NodeList reports = group.getElementsByTagName("report");
				for (int j = 0; j < reports.getLength(); j++) {

					Element report = (Element) reports.item(j);
					String reportName = report.getAttribute("name");

					String parentName = getParent(
							report.getAttribute("parent"), reportName,
							groupName);
					String selection = getSelection(
							report.getAttribute("selection"), reportName,
							parentName, groupName);

					// preV5ReportHandler fully handles old-form reports; only the other reports
					// get their filters read below.
					boolean isPreV5 = preV5ReportHandler(report, groupName,
							reportName, parentName, selection,
							reportAttributeList);
					if (!isPreV5) {
						NodeList filters = report.getElementsByTagName("filter");
						String[] optionDataArray = new String[filters
								.getLength()];

						for (int k = 0; k < filters.getLength(); k++) {
							Element e = (Element) filters.item(k);
							String key = e.getAttribute("name");
							String displayVlu = _Filter2DisplayMap.get(key);
							String vlu = e.getAttribute("value");
							// Each filter becomes "label:value". The label comes from
							// _Filter2DisplayMap or is the raw name, and an empty value counts as
							// a switched-on flag: numRecords=10 gives "Show Top:10", and
							// embedCharts with no value gives "Embed Charts in Reports:on".
							optionDataArray[k] = (displayVlu == null ? key
									: displayVlu)
									+ ":"
									+ ((vlu == null || vlu.length() == 0) ? "on"
											: vlu);
						}
						ReportAttribute rptAttr = new ReportAttribute(
								reportName, groupName, true, parentName,
								selection, optionDataArray);
						rptAttr.setState(report.getAttribute("state"));
						reportAttributeList.add(rptAttr);
					}
				}
			}
		} catch (Exception ex) {
			_Log.warn(ex.getMessage(), ex);
		}
		return reportAttributeList;
	}

	/**
	 * Reads only the first root and its first network. A Scope group without them fails on the
	 * cast or attribute read, and openReportTemplate's catch then ends the parse. Entries come out
	 * as the network, then each fabric followed by its VSANs. Their parents form the chain that
	 * saveReportTemplate keys on when it writes the tree back: root name, then network name, then
	 * fabric name.
	 */
	private void parseScopeTree(ArrayList<ReportAttribute> reportAttributeList,
			Element group, String pmInt) {
			NodeList roots = group.getElementsByTagName("root");
			Element root = (Element) roots.item(0);
			// one network tree
			NodeList networks = root.getElementsByTagName("network");
			Element network = (Element) networks.item(0);
			String nwName = network.getAttribute("name");

			String[] opArr = new String[1];
			opArr[0] = pmInt;
			// The network entry takes the template interval as its only option and the root's name
			// as its parent.
			reportAttributeList.add(new ReportAttribute(nwName, "Scope", true,
					root.getAttribute("name"), nwName, opArr, network
							.getAttribute("dbId"), network.getAttribute("id"),
					network.getAttribute("vsanIndexSwitchWWN"), network
							.getAttribute("state")));
			NodeList fabrics = network.getElementsByTagName("fabric");
			for (int i = 0; i < fabrics.getLength(); i++) {
				Element fabric = (Element) fabrics.item(i);
				String fabricName = fabric.getAttribute("name");
				NodeList vsans = fabric.getElementsByTagName("vsan");
				reportAttributeList.add(new ReportAttribute(fabricName,
						"Scope", true, nwName, fabricName, new String[0],
						fabric.getAttribute("dbId"), fabric
								.getAttribute("id"), fabric
								.getAttribute("vsanIndexSwitchWWN"), fabric
								.getAttribute("state")));
				for (int j = 0; j < vsans.getLength(); j++) {
					Element vsan = (Element) vsans.item(j);
					String vsanName = vsan.getAttribute("name");
					reportAttributeList.add(new ReportAttribute(vsanName,
							"Scope", true, fabricName, vsanName, new String[0],
							vsan.getAttribute("dbId"),
							vsan.getAttribute("id"), vsan
									.getAttribute("vsanIndexSwitchWWN"), vsan
									.getAttribute("state")));
				}
			}
	}

	/**
	 * Returns true when it has handled the report itself, so that openReportTemplate skips its own
	 * filter handling. The first two forms are matched by name ignoring case, the third by prefix
	 * and the last by substring.
	 */
	private boolean preV5ReportHandler(Element report, String groupName,
			String reportName, String parentName, String selection,
			ArrayList<ReportAttribute> attrList) {
		int appendLen = 0;
		// "Fabric Events" keeps its filter values exactly as stored, without the "on" default.
		if (reportName.equalsIgnoreCase("Fabric Events")) {
			String[] optionDataArray = formOptionArray(report, appendLen);
			ReportAttribute rptAttr = new ReportAttribute(reportName, groupName,
					true, parentName, selection, optionDataArray);
			rptAttr.setState(report.getAttribute("state"));
			attrList.add(rptAttr);
			return true;
		} else if (reportName.equalsIgnoreCase("Switches+Details")) {
			// One slot is reserved at the end for the detail flag, and the entry is renamed
			// "Switches". Two filters give an array of three whose last slot is "Include Switch
			// Details:on"; no filters give an array of one.
			appendLen++;
			reportName = "Switches";
			String[] optionDataArray = formOptionArray(report, appendLen);
			if (optionDataArray.length == 0)
				optionDataArray = new String[appendLen];
			optionDataArray[optionDataArray.length - 1] = "Include Switch Details"
					+ ":" + "on";
			ReportAttribute rptAttr = new ReportAttribute(reportName, groupName,
					true, parentName, selection, optionDataArray);
			rptAttr.setState(report.getAttribute("state"));
			attrList.add(rptAttr);
			return true;
		} else if (reportName.startsWith("SummaryDetail")) {
			String[] optionDataArray = new String[1];
			optionDataArray[0] = "Include Summary Details" + ":"
					+ "on";
			// In a saved group the detail reports sit right after their Summary report, so the
			// last entry added is that Summary. Each detail report sets the same single option on
			// it again. The list must not be empty at this point.
			ReportAttribute attr = attrList.get(attrList.size() - 1);
			attr.setOptionDataArray(optionDataArray);
			attr.setState(report.getAttribute("state"));
			return true;
		} else if (reportName.indexOf("Utilization Summary") > 0) {
			return true;
		}
		return false;
	}

	/**
	 * With no filters the array is empty whatever appendLen is, which is why the
	 * "Switches+Details" branch enlarges it. Otherwise the last appendLen slots stay null for the
	 * caller to fill.
	 */
	private String[] formOptionArray(Element report, int appendLen) {
		NodeList filters = report.getElementsByTagName("filter");
		String[] optionDataArray = (filters.getLength() == 0) ? new String[0]
				: new String[filters.getLength() + appendLen];

		for (int k = 0; k < filters.getLength()
				&& optionDataArray.length > k; k++) {
			Element e = (Element) filters.item(k);
			String key = e.getAttribute("name");
			String displayVlu = _Filter2DisplayMap.get(key);
			optionDataArray[k] = (displayVlu == null ? key : displayVlu) + ":"
					+ e.getAttribute("value");
		}
		return optionDataArray;
	}

	/**
	 * An explicit selection wins. Otherwise the depth is shown with tabs: none for the group
	 * entry, one for a report whose parent is the group, two for anything deeper. "Switch Health"
	 * in group "Health" gets parent "Analysis" and so "\t\tSwitch Health"; in group "Analysis" it
	 * gets one tab.
	 */
	private String getSelection(String selection, String attrName,
			String pName, String gName) {
		if (selection != null && selection.length() != 0)
			return selection;
		if (attrName.equals(gName))
			return attrName;
		if (pName.equals(gName))
			return "\t" + attrName;
		return "\t\t" + attrName;
	}

	/**
	 * Only an empty parent attribute leads to _ParentMap. A non-empty one leaves pName null, so
	 * the result is then always the group name. A report name missing from the map also falls back
	 * to the group name.
	 */
	private String getParent(String parent, String attName, String groupName) {
		String pName = null;
		if (parent == null || parent.length() == 0) {
			pName = _ParentMap.get(attName);
		}
		if (pName == null || pName.equals(parent))
			pName = groupName;
		return pName;
	}

	/**
	 * Old templates keep their scope as top-level attributes; when fabricId is absent, nothing is
	 * added. Both ids are parsed before any check, so a fabricId without a numeric vsanId throws
	 * and ends the read in openReportTemplate. The branches then add the narrowest scope: a VSAN
	 * entry under its fabric, a fabric under "SAN", or "SAN" under "Data Center". A fabricId of -2
	 * adds no entry.
	 */
	private void handlePreV5Scope(Element template,
			ArrayList<ReportAttribute> reportAttributeList) {

		if (template.getAttribute("fabricId").length() == 0)
			return;
		int fabricId = Integer.parseInt(template.getAttribute("fabricId"));
		int vsanId = Integer.parseInt(template.getAttribute("vsanId"));
		String fabricName = template.getAttribute("fabric");
		String vsanName = template.getAttribute("vsan");
		String pmInt = template.getAttribute("interval");

		String[] opArr = new String[1];
		opArr[0] = pmInt;
		if (fabricId == -2)
			return;

		if (vsanId != -1) {
			reportAttributeList.add(new ReportAttribute(vsanName, "Scope",
					true, fabricName, vsanName, opArr));
			return;
		} else if (fabricId != -1) {
			reportAttributeList.add(new ReportAttribute(fabricName, "Scope",
					true, "SAN", fabricName, opArr));
			return;
		} else {
			reportAttributeList.add(new ReportAttribute("SAN", "Scope", true,
					"Data Center", "SAN", opArr));
			return;
		}
	}

	/**
	 * Renders getFilterTree as nested folder elements for the scope picker: Data Center, SAN, each
	 * fabric, and each VSAN as a leaf. The selection text is indented with tabs by depth: one for
	 * SAN, two for a fabric, and three plus "-- " for a VSAN. Fabric folders carry the fabric row
	 * id as dbId and the fabric FID as attrId. VSAN folders carry the VSAN row id, the VSAN number
	 * and the index/WWN key.
	 */
	public String getScopeInXml() {
		ArrayList<FabricHolder> scopeView = getFilterTree();
		StringBuffer scopeInXml = new StringBuffer();
		scopeInXml.append("<folders label=\"Scope\">\n");
		scopeInXml
				.append("<folder state=\"unchecked\" isBranch=\"true\" label=\"Data Center\" \tparent=\"Scope\" group=\"Scope\" selection=\"Data Center\">\n");
		scopeInXml
				.append("<folder state=\"unchecked\" isBranch=\"true\" label=\"SAN\" \tparent=\"Data Center\" group=\"Scope\" selection=\"\tSAN\">\n");
		for (FabricHolder fh : scopeView) {
			String fabricName = fh.getName();
			scopeInXml
					.append("<folder state=\"unchecked\" isBranch=\"true\" label=\""
							+ fabricName
							+ "\"  \tparent=\"SAN\" dbId=\""
							+ fh.getId()
							+ "\" attrId=\""
							+ fh.getFid()
							+ "\" group=\"Scope\" selection=\"\t\t" + fabricName + "\">\n");

			for (FilterTreeWrapper wrapper : fh.getVsans()) {
				String vsanName = wrapper.getVsanName();
				scopeInXml
						.append("<folder state=\"unchecked\" isBranch=\"false\" label=\""
								+ vsanName
								+ "\"  \tparent=\""
								+ fabricName
								+ "\" dbId=\""
								+ wrapper.getVsanId()
								+ "\" attrId=\""
								+ wrapper.getVid()
								+ "\" vsanIndexSwitchWWN=\""
								+ wrapper.getVsanIndexSwitchWWN()
								+ "\" group=\"Scope\" selection=\"\t\t\t-- "
								+ vsanName + "\"/>\n");
			}
			// Closes the fabric folder; the two closes after the loop end SAN and Data Center.
			scopeInXml.append("</folder>\n");
		}
		scopeInXml.append("</folder>\n");
		scopeInXml.append("</folder>\n");
		scopeInXml.append("</folders>");
		return scopeInXml.toString();

	}

	/**
	 * Builds the same tree as getScopeInXml, with the ids named for navigation: fabrics carry
	 * fdbid and fabricId, and each VSAN repeats its fabric's fdbid and fabricId besides its own
	 * vdbId and vsanId.
	 */
	public String getNavigationInXml() {
		ArrayList<FabricHolder> scopeView = getFilterTree();
		StringBuffer scopeInXml = new StringBuffer();
		scopeInXml.append("<folders label=\"Scope\">\n");
		scopeInXml
				.append("<folder state=\"unchecked\" isBranch=\"true\" label=\"Data Center\" \tparent=\"Scope\" group=\"Scope\" selection=\"Data Center\">\n");
		scopeInXml
				.append("<folder state=\"unchecked\" isBranch=\"true\" label=\"SAN\" \tparent=\"Data Center\" group=\"Scope\" selection=\"\tSAN\">\n");
		for (FabricHolder fh : scopeView) {
			String fabricName = fh.getName();
			scopeInXml
					.append("<folder state=\"unchecked\" isBranch=\"true\" label=\""
							+ fabricName
							+ "\"  fdbid=\""
							+ fh.getId()
							+ "\"\tparent=\"SAN\" fabricId=\""
							+ fh.getFid()
							+ "\" group=\"Scope\" selection=\"\t\t"
							+ fabricName + "\">\n");

			for (FilterTreeWrapper wrapper : fh.getVsans()) {
				String vsanName = wrapper.getVsanName();
				scopeInXml
						.append("<folder state=\"unchecked\" isBranch=\"false\" label=\""
								+ vsanName
								+ "\"  fdbid=\""
								+ fh.getId()
								+ "\" parent=\""
								+ fabricName
								+ "\" vdbId=\""
								+ wrapper.getVsanId()
								+ "\" fabricId=\""
								+ fh.getFid()
								+ "\" vsanId=\""
								+ wrapper.getVid()
								+ "\" vsanIndexSwitchWWN=\""
								+ wrapper.getVsanIndexSwitchWWN()
								+ "\" group=\"Scope\" selection=\"\t\t\t-- "
								+ vsanName + "\"/>\n");
			}
			scopeInXml.append("</folder>\n");
		}
		scopeInXml.append("</folder>\n");
		scopeInXml.append("</folder>\n");
		scopeInXml.append("</folders>");
		return scopeInXml.toString();

	}

	/**
	 * The same tree flattened into a list in display order: three fixed heads, then each fabric
	 * followed by its VSANs. Fabric items pass -1 where VSAN items pass their VSAN row id.
	 */
	public ArrayList<NavItemDO> getNavigation() {
		ArrayList<FabricHolder> scopeView = getFilterTree();
		ArrayList<NavItemDO> navList = new ArrayList<NavItemDO>();
		navList.add(new NavItemDO("Scope"));
		navList.add(new NavItemDO("Data Center"));
		navList.add(new NavItemDO("SAN", "SAN"));
		for (FabricHolder fh : scopeView) {
			String fabricName = fh.getName();
			navList.add(new NavItemDO(fh.getId(), -1L, fabricName, "SAN"));

			for (FilterTreeWrapper wrapper : fh.getVsans()) {
				String vsanName = wrapper.getVsanName();
				navList.add(new NavItemDO(fh.getId(), wrapper.getVsanId(),
						vsanName, "SAN"));
			}
		}
		return navList;
	}

	/**
	 * Same tree as getNavigationInXml; the VSAN folders are listed only when showVsans is true,
	 * else the fabrics are the leaves.
	 */
	public String getVsanNavigationInXml(boolean showVsans) {
		ArrayList<FabricHolder> scopeView = getFilterTree();
		StringBuffer scopeInXml = new StringBuffer();
		scopeInXml.append("<folders label=\"Scope\">\n");
		scopeInXml
				.append("<folder state=\"unchecked\" isBranch=\"true\" label=\"Data Center\" \tparent=\"Scope\" group=\"Scope\" selection=\"Data Center\">\n");
		scopeInXml
				.append("<folder state=\"unchecked\" isBranch=\"true\" label=\"SAN\" \tparent=\"Data Center\" group=\"Scope\" selection=\"\tSAN\">\n");
		for (FabricHolder fh : scopeView) {
			String fabricName = fh.getName();
			// isBranch is written as the text of showVsans, so without VSANs each fabric folder is
			// an empty leaf.
			scopeInXml
					.append("<folder state=\"unchecked\" isBranch=\""
							+ showVsans
							+ "\" label=\""
							+ fabricName
							+ "\"  fdbid=\""
							+ fh.getId()
							+ "\"\tparent=\"SAN\" fabricId=\""
							+ fh.getFid()
							+ "\" group=\"Scope\" selection=\"\t\t"
							+ fabricName + "\">\n");

			if (showVsans) {
				for (FilterTreeWrapper wrapper : fh.getVsans()) {
					String vsanName = wrapper.getVsanName();
					scopeInXml
							.append("<folder state=\"unchecked\" isBranch=\"false\" label=\""
									+ vsanName
									+ "\"  fdbid=\""
									+ fh.getId()
									+ "\" parent=\""
									+ fabricName
									+ "\" vdbId=\""
									+ wrapper.getVsanId()
									+ "\" fabricId=\""
									+ fh.getFid()
									+ "\" vsanId=\""
									+ wrapper.getVid()
									+ "\" vsanIndexSwitchWWN=\""
									+ wrapper.getVsanIndexSwitchWWN()
									+ "\" group=\"Scope\" selection=\"\t\t\t-- "
									+ vsanName + "\"/>\n");
				}
			}
			scopeInXml.append("</folder>\n");
		}
		scopeInXml.append("</folder>\n");
		scopeInXml.append("</folder>\n");
		scopeInXml.append("</folders>");
		return scopeInXml.toString();
	}

	/**
	 * The navigation of the report view: Data Center, SAN and its fabrics, each fabric folder
	 * carrying fdbid and fabricId.
	 */
	public String getRptViewNavigation() {
		return getVsanNavigationInXml(false);
	}

	/**
	 * Same tree as getScopeInXml, with only the label, parent and ids on each folder.
	 */
	public String getScopeInXmlSimple() {
		ArrayList<FabricHolder> scopeView = getFilterTree();
		StringBuffer scopeInXml = new StringBuffer();
		scopeInXml.append("<folders label=\"Scope\">\n");
		scopeInXml
				.append("<folder isBranch=\"true\" label=\"Data Center\" parent=\"Scope\">\n");
		scopeInXml
				.append("<folder isBranch=\"true\" label=\"SAN\" parent=\"Data Center\">\n");
		for (FabricHolder fh : scopeView) {
			String fabricName = fh.getName();
			scopeInXml.append("<folder isBranch=\"true\" label=\""
					+ fabricName + "\" parent=\"SAN\" dbId=\"" + fh.getId()
					+ "\" attrId=\"" + fh.getFid() + "\">\n");

			for (FilterTreeWrapper wrapper : fh.getVsans()) {
				scopeInXml.append("<folder isBranch=\"false\" label=\""
						+ wrapper.getVsanName() + "\" parent=\"" + fabricName
						+ "\" dbId=\"" + wrapper.getVsanId() + "\" attrId=\""
						+ wrapper.getVid() + "\"/>\n");
			}
			scopeInXml.append("</folder>\n");
		}
		scopeInXml.append("</folder>\n");
		scopeInXml.append("</folder>\n");
		scopeInXml.append("</folders>");
		return scopeInXml.toString();
	}

	/**
	 * The templates of getAllReportTemplates, one folder each, labelled user.template.
	 */
	public String getTemplatesInXml(String isAdminStr, String userName) {
		// Only "true", in any letter case, counts as admin; null or any other text lists just that
		// user's templates.
		ArrayList<ReportTemplateBase> templates = getAllReportTemplates(
				Boolean.parseBoolean(isAdminStr), userName);
		StringBuffer templatesInXml = new StringBuffer();
		templatesInXml.append("<folders label=\"Templates\">\n");
		for (ReportTemplateBase template : templates) {
			// The label joins user and template name with a dot, the same form getLocalTemplates
			// uses for its entry keys.
			templatesInXml.append("<folder isBranch=\"false\" label=\""
					+ template.getUserName() + "." + template.getTemplateName()
					+ "\" name=\"" + template.getTemplateName()
					+ "\" user=\"" + template.getUserName() + "\"/>\n");
		}
		templatesInXml.append("</folders>");
		return templatesInXml.toString();
	}

	/**
	 * Schedules the report job of the filter's job type, with the job data that the report jobs
	 * and the job list read back. A failed schedule gives result status -1 and its message.
	 */
	public CallResultDO runScheduledReport(ReportFilterDO rptFilter) {
		CallResultDO rstDo = new CallResultDO();
		try {
			JobDataMap jobStatesMap = new JobDataMap();
			jobStatesMap.put("UserName", rptFilter.getUserName());
			jobStatesMap.put("Template", rptFilter.getTplName());
			jobStatesMap.put("fileName", rptFilter.getRptName());
			jobStatesMap.put("ReportUrl", rptFilter.getRptUrl());
			jobStatesMap.put("exp2Csv", rptFilter.getExp2Csv());
			// The local host address is resolved when the job is scheduled; if that fails, the
			// exception ends the call with status -1.
			jobStatesMap.put("ServerAddr", InetAddress.getLocalHost().getHostAddress());
			String fullAddr = rptFilter.getFullAddr();
			// The scheme is "https" only when the full address starts with it; null or anything
			// else gives "http".
			jobStatesMap.put("ServerScheme", fullAddr != null
					&& fullAddr.startsWith("https") ? "https" : "http");
			jobStatesMap.put("UserComment", rptFilter.getUserComment());
			jobStatesMap.put("Interval", rptFilter.getInterval());
			jobStatesMap.put("startTimeInMillSec", rptFilter.getStartTime());
			jobStatesMap.put("endTimeInMillSec", rptFilter.getEndTime());
			// "Email" and "DisplayLink" hold "on" when set and null otherwise.
			jobStatesMap.put("Email", rptFilter.isEmailRpt() ? "on" : null);
			jobStatesMap.put("Recipient", rptFilter.getEmailTo());
			jobStatesMap.put("Subject", rptFilter.getEmailSub());
			jobStatesMap.put("DisplayLink", rptFilter.isEmailLink() ? "on" : null);
			jobStatesMap.put("isLan", Boolean.valueOf(rptFilter.isLan()));
			jobStatesMap.put("selectedFabricDBID", Long.valueOf(rptFilter.getSelectedFabricDBID()));
			jobStatesMap.put("FabricPK", Integer.valueOf(rptFilter.getSelectedFabric()));
			jobStatesMap.put("Lan_Group_Id", Long.valueOf(rptFilter.getSelectedLanGroupId()));
			jobStatesMap.put("Lan_Group_Name", rptFilter.getSelectedLanGroupName());
			jobStatesMap.put("Scope_XML", rptFilter.getSelectedScopeXML());
			jobStatesMap.put("Group_Id", Long.valueOf(rptFilter.getSelectedGroupId()));
			jobStatesMap.put("Group_Name", rptFilter.getSelectedGroupName());
			jobStatesMap.put("ServerType", Integer.valueOf(rptFilter.getServertype()));
			jobStatesMap.put("ConfigType", Integer.valueOf(rptFilter.getConfigType()));

			// Email settings are checked only for reports that are to be mailed, and only before
			// the job is scheduled.
			if (rptFilter.isEmailRpt()) {
				SchedulerManagerImpl.validateEmailSettings();
			}

			int code = SchedulerManagerImpl.getInstance().scheduleJob(
					rptFilter.getInterval(), rptFilter.getJobType(),
					rptFilter.getJobName(), jobStatesMap,
					new Date(rptFilter.getStartTime()),
					new Date(rptFilter.getEndTime()), true);
			// Any code other than success or a duplicate name is reported as an undefined job
			// type. On success the result is left as it was constructed.
			if (code != SchedulerManagerImpl.SCHEDULE_SUCCESS) {
				rstDo.setResultStatus(-1);
				rstDo.setResultMessage(code == SchedulerManagerImpl.SCHEDULE_DUPLICATE_NAME ? "Duplicate job name "
						+ rptFilter.getJobName() : "Undefined job type " + rptFilter.getJobType());
			}
		} catch (Exception ex) {
			rstDo.setResultMessage(ex.getMessage());
			rstDo.setResultStatus(-1);
			_Log.warn(ex.getMessage(), ex);
		}
		return rstDo;
	}

	/**
	 * Runs _FilterSQL, turns each row into a FilterTreeWrapper and hands it to getFabricHolder,
	 * which groups the rows under one FabricHolder per fabric. A failure is logged and the fabrics
	 * read so far are returned, so the XML builders then show a partial or empty tree.
	 */
	private ArrayList<FabricHolder> getFilterTree() {

		ArrayList<FabricHolder> all = new ArrayList<FabricHolder>();

		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			con = ConnectionManager.getConnection();
			String sql = _FilterSQL;
			stmt = con.prepareStatement(sql);

			rs = stmt.executeQuery();

			while (rs.next()) {

				long fabricId = rs.getLong(1);
				String fabricName = rs.getString(2);
				long vsanId = rs.getLong(3);
				String vsanName = rs.getString(4);
				boolean isDisjoint = rs.getBoolean(5);
				boolean isUp = rs.getBoolean(6);
				String segmentedAt = rs.getString(7);
				int id = rs.getInt(8);
				int fid = rs.getInt(9);
				byte[] principalSwWWN = rs.getBytes(10);
				// A LICENSE_ID above 1 marks the fabric as licensed.
				boolean licensed = (rs.getInt(11) > 1) ? true : false;

				// A VSAN without a name is named after its number, so number 10 gives "VSAN10".
				if (vsanName == null)
					vsanName = "VSAN" + id;

				FilterTreeWrapper wrapper = new FilterTreeWrapper();
				wrapper.setFabricId(fabricId);
				wrapper.setFabricName(fabricName);
				wrapper.setVsanId(vsanId);
				wrapper.setFid(fid);
				// Joins the VSAN number and the principal switch WWN in hex with "-".
				wrapper.setVsanIndexSwitchWWN(id + "-"
						+ SnmpWWN.toHexString(principalSwWWN));
				wrapper.setLicensed(licensed);
				wrapper.setVid(id);
				String prefix = null;
				// The number is added to the status only when the name does not already end with
				// it: "VSAN10" with number 10 needs no prefix, while "prod" gets "10,".
				if (!vsanName.endsWith(id + ""))
					prefix = id + ",";
				else
					prefix = BLANK;

				String str = BLANK;
				// The status suffix comes from the up and segmented flags; for example, "prod"
				// that is down and segmented gives " (10,Down,Segmented)".
				if (!isUp) {
					if (isDisjoint) {
						str = " (" + prefix + "Down,Segmented)";
					} else {
						str = " (" + prefix + "Down)";
					}
				} else {
					if (isDisjoint) {
						str = " (" + prefix + "Segmented)";
					} else {
						str = BLANK;
					}
				}
				// For segmented VSANs the tooltip names the switch from SYS_NAME.
				String tooltip = BLANK;
				if (!isUp) {
					if (isDisjoint) {
						tooltip = " (Down,Segmented @ " + segmentedAt + ")";
					} else {
						tooltip = "(Down)";
					}
				} else {
					if (isDisjoint) {
						tooltip = " (Segmented @ " + segmentedAt + ")";
					} else {
						tooltip = BLANK;
					}
				}
				// keep suffix only for non disjoint
				if ((isUp && !isDisjoint) && !prefix.equals(BLANK))
					str = "(" + id + ")";
				wrapper.setVsanName(vsanName + str);
				wrapper.setTooltip(vsanName + str);
				// When the switch name is known, the tooltip uses the tooltip text instead of the
				// label suffix. A "prod" that is up and segmented shows "prod (Segmented @ sw1)",
				// and an up, unsegmented one shows just "prod".
				if (segmentedAt != null) {
					wrapper.setTooltip(vsanName + tooltip);
				}

				getFabricHolder(wrapper, all);

			}
		} catch (Exception ex) {
			_Log.warn(ex.getMessage(), ex);
		} finally {
			if (rs != null)
				DbUtil.close(rs);
			if (stmt != null)
				DbUtil.close(stmt);
			if (con != null)
				DbUtil.close(con);
		}
		return all;
	}

	/** gets or creates a fabric holder */
	private FabricHolder getFabricHolder(FilterTreeWrapper row,
			ArrayList<FabricHolder> all) {
		// Finds the fabric, and then the VSAN, by id with a linear scan. A new fabric takes its
		// name, FID, license flag and wrapper from its first row. A row whose VSAN is already
		// under the fabric adds nothing, so the first row seen for each VSAN wins.
		boolean newFabric = false, newVsan = false;
		FabricHolder fholder = null;
		FilterTreeWrapper wrapper = null;
		for (int i = 0; i < all.size(); i++) {
			FabricHolder holder = all.get(i);
			if (holder.getId() == row.getFabricId()) {
				fholder = holder;
				break;
			}
		}
		if (fholder == null) {
			newFabric = true;
			fholder = new FabricHolder();
			fholder.setId(row.getFabricId());
			fholder.setName(row.getFabricName());
			fholder.setFid(row.getFid());
			fholder.setLicensed(row.isLicensed());
			fholder.setWrapper(row);
		}
		// now get the vsan wrapper... searching from fabric holder
		ArrayList<FilterTreeWrapper> v = fholder.getVsans();
		for (int i = 0; i < v.size(); i++) {
			FilterTreeWrapper holder = v.get(i);
			if (holder.getVsanId() == row.getVsanId()) {
				wrapper = holder;
				break;
			}
		}
		if (wrapper == null) {
			newVsan = true;
			wrapper = new FilterTreeWrapper();
			wrapper.setVsanId(row.getVsanId());
			wrapper.setVsanName(row.getVsanName());
			wrapper.setTooltip(row.getTooltip());
			wrapper.setFabricName(row.getFabricName());
			wrapper.setVsanIndexSwitchWWN(row.getVsanIndexSwitchWWN());
			wrapper.setFid(row.getFid());
			wrapper.setVid(row.getVid());
		}
		// The holder and the VSAN are added only after both lookups, so a new fabric enters the
		// list with its first VSAN already attached.
		if (newFabric)
			all.add(fholder);
		if (newVsan)
			fholder.getVsans().add(wrapper);
		return fholder;
	}

	public static void main(String[] args) {
	}

	public int saveReportTemplate(String reportTemplateName, String userName,
			ReportAttribute[] updatedAttrs, String pmInterval) {
		// Packs the interval into the name as "name;interval" for the three-argument form.
		return saveReportTemplate(reportTemplateName + ";" + pmInterval, userName, updatedAttrs);
	}

	/**
	 * Writes the attributes back as <root>/<user>/custom/<name>.xml. The input must contain ";":
	 * "weekly;15" gives name "weekly" and interval "15", and "weekly;" gives an empty interval.
	 * Without ";", the [1] index throws before the try. Returns 1 on success, and -1 when the path
	 * leaves the report tree or any step in the try fails.
	 */
	public int saveReportTemplate(String reportTemplateNameWithInt, String userName,
			ReportAttribute[] updatedAttrs) {
		// entire string is <reportTemplateName>;<pmInterval>.
		String pmInterval = reportTemplateNameWithInt.split(";", -1)[1];
		String reportTemplateName = reportTemplateNameWithInt.split(";")[0];
		File templateDir = new File(_FullReportDir + File.separator + userName
				+ File.separator + "custom");
		File f = new File(templateDir + File.separator + reportTemplateName
				+ ".xml");
		// Both the folder and the file are resolved canonically, so a name or user containing ".."
		// cannot place the file elsewhere.
		if (!isUnderReportDir(templateDir) || !isUnderReportDir(f)) {
			_Log.warn("Template path is outside the report directory: " + f);
			return -1;
		}
		// The user's folder is made too, at the user's first template.
		if (!templateDir.exists() || !templateDir.isDirectory()) {
			templateDir.mkdirs();
		}

		try {
			// Makes sure the file exists; writeToFile replaces its content anyway.
			if (!f.exists())
				f.createNewFile();
			DocumentBuilderFactory builderFactory = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder docBuilder = builderFactory.newDocumentBuilder();
			Document doc = docBuilder.newDocument();
			Element template = doc.createElement("template");
			template.setAttribute("name", reportTemplateName);

			template.setAttribute("interval", pmInterval);
			template.setAttribute("author", userName);
			template.setAttribute("creation-time", String.valueOf(new Date()
					.getTime()));
			template.setAttribute("personal", "true");

			doc.appendChild(template);
			ReportAttribute rptAttr = null;
			String groupName = null;
			Element group = null;
			Element report = null;
			Element filter = null;
			Element root = null, network = null, fabric = null, vsan = null;
			for (int idx = 0; idx < updatedAttrs.length; idx++) {
				rptAttr = updatedAttrs[idx];
				// This inner loop consumes Scope entries in the order openReportTemplate produces
				// them. Parent "Scope" starts a root, "Data Center" a network, "SAN" a fabric
				// under the last network, and any other parent a VSAN under the last fabric. The
				// loop advances idx itself, so a non-Scope entry must follow the last Scope one;
				// otherwise the read past the end throws and the save returns -1.
				while (rptAttr.getGroupName().equals("Scope")) {
					if (rptAttr.getGroupName().equals(rptAttr.getAttriName())
							|| group == null) {
						group = doc.createElement("group");
						group.setAttribute("name", "Scope");
						template.appendChild(group);
					}
					if (rptAttr.getGroupName().equals(rptAttr.getParent())) {
						root = doc.createElement("root");
						root.setAttribute("name", rptAttr.getAttriName());
						group.appendChild(root);
					} else if (rptAttr.getParent().equals("Data Center")) {
						network = doc.createElement("network");
						network.setAttribute("name", rptAttr.getAttriName());
						network.setAttribute("state", rptAttr.getState());
						if (root != null)
							root.appendChild(network);
					} else if (rptAttr.getParent().equals("SAN")) {
						if (network != null) {
							fabric = doc.createElement("fabric");
							fabric.setAttribute("name", rptAttr.getAttriName());
							fabric.setAttribute("dbId", rptAttr.getAttrDbId());
							fabric.setAttribute("id", rptAttr.getAttrId());
							fabric.setAttribute("vsanIndexSwitchWWN", rptAttr
									.getVsanIndexSwitchWWN());
							fabric.setAttribute("state", rptAttr.getState());
							network.appendChild(fabric);
						}
					} else {
						if (fabric != null) {
							vsan = doc.createElement("vsan");
							vsan.setAttribute("name", rptAttr.getAttriName());
							vsan.setAttribute("dbId", rptAttr.getAttrDbId());
							vsan.setAttribute("id", rptAttr.getAttrId());
							vsan.setAttribute("vsanIndexSwitchWWN", rptAttr
									.getVsanIndexSwitchWWN());
							vsan.setAttribute("state", rptAttr.getState());
							fabric.appendChild(vsan);
						}
					}
					idx++;
					rptAttr = updatedAttrs[idx];
				}
				// An entry named like its group starts a new group element.
				if (rptAttr.getAttriName().equals(rptAttr.getGroupName())) {
					group = doc.createElement("group");
					group.setAttribute("name", rptAttr.getAttriName());
					group.setAttribute("state", rptAttr.getState());
					template.appendChild(group);
				} else if (rptAttr.getGroupName()
						.equals(rptAttr.getParent())
						|| rptAttr.getParent().equals("Analysis")) {
					// A report is an entry whose parent is its group or "Analysis". Each
					// "label:value" option becomes a filter; the option is split on every colon
					// and only the first two pieces are kept, so an option without ":" throws.
					// Labels are stored as names, so "Show Top:10" is saved with name "Show Top"
					// and read back unchanged, because the label map has no such key.
					report = doc.createElement("report");
					report.setAttribute("name", rptAttr.getAttriName());
					report.setAttribute("state", rptAttr.getState());
					if (group != null)
						group.appendChild(report);
					String[] options = rptAttr.getOptionDataArray();
					if (options != null) {
						for (String option : options) {
							if (option != null) {
								String[] opSet = option.split(":");
								filter = doc.createElement("filter");
								filter.setAttribute("name", opSet[0]);
								filter.setAttribute("value", opSet[1]);
								report.appendChild(filter);
							}
						}
						// Adds the companion reports that openReportTemplate later folds back or
						// drops.
						preV5Handler(report, group, doc);
					}
				} else {
					// Any other entry is a sub-option of the last report and becomes a filter with
					// a state but no value, so a report must come before it.
					filter = doc.createElement("filter");
					filter.setAttribute("name", rptAttr.getAttriName());
					filter.setAttribute("state", rptAttr.getState());
					report.appendChild(filter);
				}
			}
			writeToFile(f, doc);

			// SAN_Health templates are kept only as files; for any other template, the database
			// copy is deleted and stored again from the new file.
			if (!reportTemplateName.startsWith("SAN_Health")) {
				DbUtil.deleteFileFromDb(f.getName(), userName);
				PersistentHelper.getHelper().storeFile(f, userName);
			}
			return 1;
		} catch (Exception ex) {
			_Log.warn(ex.getMessage(), ex);
			return -1;
		}
	}

	/**
	 * On save, a Summary report whose filters include "Include Summary Details" gets the five
	 * SummaryDetail reports appended to its group, and "Utilization Summary" gets the two
	 * PerfUtilList reports. Reassigning report only changes the local variable.
	 */
	private void preV5Handler(Element report, Element group, Document doc) {
		String name = report.getAttribute("name");
		if (name.equals("Summary")) {
			NodeList filters = report.getElementsByTagName("filter");
			if (filters.getLength() == 0)
				return;
			for (int i = 0; i < filters.getLength(); i++) {
				Element e = (Element) filters.item(i);
				String n = e.getAttribute("name");
				if (n.trim().equals("Include Summary Details")) {
					for (String detailName : SummaryDetailList) {
						report = doc.createElement("report");
						report.setAttribute("name", detailName);
						group.appendChild(report);
					}
				}
			}
		} else if (name.equals("Utilization Summary")) {
			for (String detailName : PerfUtilList) {
				report = doc.createElement("report");
				report.setAttribute("name", detailName);
				group.appendChild(report);
			}
		}
	}

	/**
	 * Canonical paths resolve ".." and links, and the trailing separator stops a sibling such as
	 * "reportsX" from matching the prefix. The root itself does not count as inside. A path that
	 * cannot be resolved counts as outside.
	 */
	private static boolean isUnderReportDir(File f) {
		try {
			String base = new File(_FullReportDir).getCanonicalPath()
					+ File.separator;
			return f.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Writes the policy content to the given path, replacing any old file. Returns the path, or
	 * null when the file could not be written.
	 */
	public static String savePolicyFile(String policyPath, String fileContent) {
		// FileOutputStream truncates any existing file, and the text is encoded with the platform
		// default charset.
		BufferedWriter bw = null;
		try {
			bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(policyPath)));
			bw.write(fileContent);
			bw.flush();
			return policyPath;
		} catch (Exception e) {
			Logger.getLogger("fms").warn(e.getMessage(), e);
			return null;
		} finally {
			if (bw != null) {
				try {
					bw.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Serializes the whole document to a string first, indented by three spaces through the Xalan
	 * indent property, then writes it with the platform default charset. Any write failure is
	 * rethrown wrapped, and saveReportTemplate's catch turns it into -1.
	 */
	private void writeToFile(File f, Document doc) throws Exception {
		String XALAN_INDENT_AMOUNT = "{http://xml.apache.org/xslt}indent-amount";
		TransformerFactory factory = TransformerFactory.newInstance();
		Transformer transformer = factory.newTransformer();
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		transformer.setOutputProperty(XALAN_INDENT_AMOUNT, "3");

		StringWriter sw = new StringWriter();
		StreamResult result = new StreamResult(sw);
		DOMSource source = new DOMSource(doc);
		transformer.transform(source, result);
		String xmlString = sw.toString();

	    BufferedWriter bw = null;
	    try {
	      bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(f)));
	      bw.write(xmlString);
	      bw.flush();
	      bw.close();
	    } catch (Exception e) {
	      throw new Exception(e);
	    } finally {
	      if(bw != null) {
		      bw.close();  
	      }
	    }
	}

}
