/*
 * Finds report and template files under a reports directory tree and turns them into display
 * records. getLocalReports walks the tree through getReportsInDir and hands each file to
 * populateReportList, which filters it by the caller's dataMap and builds a FileWrapper with
 * getWrapper. getWrapper takes the link, creator and context from the file's path and contents.
 * getLocalTemplates walks the tree on its own, collecting XML templates as name pairs tagged with
 * the local host address. The owner of a file is the path segment right after the first "reports"
 * directory, a rule shared by getUserNameInPath, allowed and getWrapper.
 */
package com.cisco.dcbu.lib.util;

import com.cisco.dcbu.sm.common.model.FileWrapper;
import com.cisco.dcbu.sm.common.model.NameValuePair;

import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.LineNumberReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.regex.Pattern;

public class ReportUtil {
	
	public static final String REPORT_DIR = "reports";
	public static final String ANALYSIS_DIR = "analysis";
	public static String REPORT_EXT = ".html";
	
	public static String getUserNameInPath(File file){
		if(file == null)
			return null;
		// Splits the path into segments and returns the one after the first "reports" segment that
		// has a successor, so "/opt/x/reports/alice/r1.html" gives "alice". A path whose only
		// "reports" segment is last gives null.
		String[] files = file.getAbsolutePath().split(Pattern.quote(File.separator));
		for(int i = 0; i < files.length; i++){
			String s = files[i];
			if(s != null && s.equals(REPORT_DIR) && i < (files.length - 1))
				return files[i + 1];
		}
		return null;
	}
	
	public static String formatUserName(String name){
		// Cuts names longer than 8 characters, so "administrator" becomes "administ". Null and
		// short names come back unchanged.
		return (name != null && name.length() > 8)? name.substring(0, 8): name;
	}
	
	public static String formatTemplateName(String templateName){
		// Drops everything from the last ".xml" on, so "daily.xml" becomes "daily".
		return templateName.substring(0, templateName.lastIndexOf(".xml"));
	}
	
	public static void getLocalTemplates(File reportDir, ArrayList<NameValuePair> templateList){
		if(reportDir == null)
			return;
		File[] files = reportDir.listFiles();
		String localIP = null;
		try {
			localIP = InetAddress.getLocalHost().getHostAddress();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		if(localIP == null)
			return;
		for(File f: files){
			if(f.isFile() && f.getName().endsWith("xml")){
				String templateName = f.getName();
				templateName = templateName.substring(0, templateName.lastIndexOf(".xml"));
				String userName = getUserNameInPath(f);
				// The pair holds the full user name plus template as its name, the truncated user
				// name plus template as its display value, and the local address.
				templateList.add(new NameValuePair(userName + "." + templateName, formatUserName(userName) + "." + templateName, localIP));
			}else if(f.isDirectory()){
				String name = f.getName();
				// Policy and analysis directories are not searched for templates.
				if("fcpolicy".equalsIgnoreCase(name) || ANALYSIS_DIR.equalsIgnoreCase(name))
					continue;
				else
					getLocalTemplates(f, templateList);
			}
		}
	}

	static public ArrayList<FileWrapper> getLocalReports(File reportDir, String base, Map dataMap) {
		ArrayList<FileWrapper> list = new ArrayList<FileWrapper>();
		File[] all = reportDir.listFiles();
		if(all == null)
			return list;
		for(int i =0; i < all.length; i++){
			if(!all[i].isDirectory()){
				populateReportList(base, list, dataMap, all[i]);
			}
			else if (all[i].isDirectory() && !all[i].getName().equalsIgnoreCase(ANALYSIS_DIR)){
				getReportsInDir(all[i], base, list, dataMap);
			}
		}
		
		// The analysis directory is created if missing and scanned last, so its reports follow all
		// others in the list.
		File analysisReportDir = new File(reportDir + File.separator + ANALYSIS_DIR);
		if (!analysisReportDir.exists())
			analysisReportDir.mkdir();
		getReportsInDir(analysisReportDir, base, list, dataMap);
		
		return list;
	}
	
	private static void getReportsInDir(File dir, String base, ArrayList<FileWrapper> list, Map dataMap){
		File[] all = dir.listFiles();
		for(int i =0; i < all.length; i++){
			if(all[i].isFile())
				populateReportList(base, list, dataMap, all[i]);
			else if (all[i].isDirectory()){
				String name = all[i].getName();
				// Only nested "fcpolicy" directories are skipped here, because a top-level one is
				// passed in by getLocalReports.
				if ("fcpolicy".equalsIgnoreCase(name))
					continue;
				else
					getReportsInDir(all[i], base, list, dataMap);
			}
		}
	}
	
	private static void populateReportList(String base, ArrayList<FileWrapper> list, Map dataMap, File report){
		String userName = (String)dataMap.get("userName");
		// dataMap must carry a Boolean under "isAdmin", or unboxing fails.
		boolean isAdmin = ((Boolean)dataMap.get("isAdmin")).booleanValue();
		String sanHealthFilter = (String)dataMap.get("sanHealthFilter");
		// With a filter set, only files whose parent path ends with it are kept.
		if(sanHealthFilter != null && !report.getParent().endsWith(sanHealthFilter))
			return;
		if(report.getName().endsWith(REPORT_EXT)){
			// Read-only reports are listed for every user, while writable ones need ownership or
			// admin rights.
			if(!report.canWrite() ||  allowed(report, userName, isAdmin))
				list.add(getWrapper(report, base));
		}
			
	}
	
	private static FileWrapper getWrapper(File f, String base) {
		FileWrapper w = new FileWrapper();
		w.setParent(f.getParentFile().getName());
		w.setName(f.getName());
		String url = null;
		try {
			// For base "/show.do?f=" the link becomes
			// "/show.do?f=/opt/reports/alice/r1.html&svr=<local address>&currentScreenID=show",
			// the screen id being base between its first character and the last ".do". If the host
			// lookup fails, url stays null and the link text reads "null".
			url =	base + f.getAbsolutePath() +
					"&svr=" + InetAddress.getLocalHost().getHostAddress() +
					"&currentScreenID="+base.substring(1, base.lastIndexOf(".do"));
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		
		
		w.setAbsoluteName("<a href=\""+escapeHtml(String.valueOf(url))+"\" target=\"_blank\">"+escapeHtml(f.getName())+"</a>");
		w.setLastModified(new Date(f.lastModified()));
		w.setFile(f);
		w.setId( Math.abs(f.getAbsolutePath().hashCode()) + "");
		
		String[] temp = f.getAbsolutePath().split(Pattern.quote(File.separator));
		for(int i = 0; i < temp.length; i++){
			String s = temp[i];
			// The creator is the segment after the first "reports" segment, matching
			// getUserNameInPath.
			if(REPORT_DIR.equals(s)){
				w.setCreator(temp[i+1]);
				break;
			}
		}
		w.setContext(getContext(f));
		return w;
	}
	
	private static String escapeHtml(String s) {
		// Replaces the five HTML-special characters with entities, so a"b becomes a&quot;b.
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	private static boolean allowed(File file, String userName, boolean isAdmin) {
	
		if(isAdmin)
			return true;
		// Non-admins need their name somewhere in the path and also equal, ignoring case, to the
		// owner segment after "reports".
		return file.getAbsolutePath().indexOf(userName) >= 0 && userName.equalsIgnoreCase(getUserNameInPath(file));

	}
	
	private static String getContext(File report){
		String rv = "SAN";
		String temp = null;
		LineNumberReader reader = null;
		try {
			reader = new LineNumberReader(new FileReader(report));
			int index;
			while(true){
				String line = reader.readLine();
				// The offset 13 is the length of the marker BannerTitle">, so the title is the
				// text after it up to "</span". Any exception, including reaching the end of the
				// file without finding the marker, goes to the catch and gives "SAN".
				index = line.indexOf("BannerTitle\">");
				if(index >= 0){
					int endIndex = line.indexOf("</span");
					temp = line.substring(index+13, endIndex);
					break;
				}
			}
			
		} catch (Exception e) {
			return rv;
		} finally{
			if(reader != null)
				try {
					reader.close();
				} catch (Exception e) {
				}
		}
		if(temp == null)
			return rv;
		// A title beginning with "SAN" gives plain "SAN". Otherwise separators become slashes, so
		// "Fabric A &gt; Switch 1" gives "SAN/Fabric A/Switch 1".
		if(temp.indexOf("SAN") == 0)
				return rv;
		temp = temp.replaceAll(" &gt; ", "/");
		temp = temp.replaceAll(" > ", "/");
		rv += "/"+temp;
		return rv;
	}
	
	/**
	 * Deletes every file in the report's directory whose name is the name before its first dot,
	 * followed by a dot or by a chart image suffix. For "r1.html" that covers "r1.html", "r1.xml"
	 * and "r1_42_day.png", but not "r10.html".
	 */
	public static void deleteFiles(File report){
		if(report == null || !report.exists())
			return;
		File parent = report.getParentFile();
		// The prefix is the report name before its first dot, so "r1.html" gives "r1".
		File[] files = parent.listFiles(new MyFileFilter(report.getName().substring(0,report.getName().indexOf(".")) ));
		if(files == null || files.length <= 0)
			return;
		for(int i = 0; i < files.length; i++){
			File file = files[i];
			file.delete();
		}

	}
	static class MyFileFilter implements FileFilter{
		private String _pattern;
		MyFileFilter(String pattern){
			_pattern = pattern;
		}
		public boolean accept(File file) {
			// A null pattern accepts every file. Otherwise only existing files whose name is the
			// pattern followed by a dot or by "_<hash>_day.png" or "_<hash>_err_day.png".
			if(_pattern == null)
				return true;
			if(file == null || !file.exists())
				return false;
			// Pattern.quote makes the prefix match literally even if it holds regex characters,
			// and "-?" allows a negative number in the chart name.
			return file.getName().matches(Pattern.quote(_pattern) + "(\\..*|_-?\\d+(_err)?_day\\.png)");
		}
		
	}
}
