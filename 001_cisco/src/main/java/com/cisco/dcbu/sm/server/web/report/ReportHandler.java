/*
 * Serves the report pages: it lists generated report files from the reports directory, lists
 * scheduled report jobs as table rows, reads and rewrites a job's schedule and email settings, and
 * deletes report files. Every report listing calls ClusterProcessor.getAllReports with a map
 * holding the user name, the admin flag and a null sanHealthFilter, then wraps each FileWrapper in
 * a ReportDO numbered from 1. The job methods read and write the Quartz JobDataMap held by
 * SchedulerManagerImpl, and they share its string keys (JobType, Interval, startTimeInMillSec,
 * Email and others). The listing and detail methods log and swallow exceptions and return what was
 * built so far; updateJobDetail instead reports a failure in its CallResultDO.
 */
package com.cisco.dcbu.sm.server.web.report;

import com.cisco.dcbu.jaxws.san.wo.CallResultDO;
import com.cisco.dcbu.jaxws.san.wo.ReportDO;
import com.cisco.dcbu.jaxws.san.wo.ReportFilterDO;
import com.cisco.dcbu.jaxws.wo.CredentialDO;
import com.cisco.dcbu.jaxws.wo.DBEntryDO;
import com.cisco.dcbu.jaxws.wo.DBRowDO;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.ReportUtil;
import com.cisco.dcbu.lib.util.StringUtil;
import com.cisco.dcbu.sm.common.model.FileWrapper;
import com.cisco.dcbu.sm.server.model.GlobalFabricManager;
import com.cisco.dcbu.sm.server.scheduler.SchedulerManagerImpl;
import com.cisco.dcbu.sm.server.web.ClusterProcessor;
import com.cisco.dcbu.sm.server.web.WebConst;
import com.cisco.dcbu.sm.server.web.util.NavigationUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.quartz.JobDataMap;
import org.quartz.JobDetail;

public class ReportHandler {
    /**
     * Created on the first getInstance call and reused by later calls.
     */
    private static ReportHandler _Instance = null;
    /**
     * Prefix passed to getAllReports for the report links; deleteReports expects the same
     * showFile= parameter in the strings it receives.
     */
    public static final String LINK_BASE = "/s611.do?showFile=";
    private Logger _Log = Logger.getLogger("fms");

    public static ReportHandler getInstance() {
        if (_Instance == null) {
            _Instance = new ReportHandler();
        }
        return _Instance;
    }

    /**
     * Lists every report the credential can see across the whole reports directory. Each ReportDO
     * gets its 1-based position in the list from getAllReports as its index, and setupMapping runs
     * before the item is added.
     */
    public ArrayList<ReportDO> getRptViewDataList(CredentialDO cred) {
        ArrayList<ReportDO> resultList = new ArrayList<ReportDO>();
        boolean isAdmin = cred.isAdmin();
        String userName = cred.getUserName();

        Map<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("userName", userName);
        dataMap.put("isAdmin", isAdmin);
		// These are the same three keys as in the other listing methods; sanHealthFilter is always
		// null here.
		dataMap.put("sanHealthFilter", null);

        try {

            ArrayList<FileWrapper> reportList = ClusterProcessor.getInstance().getAllReports(new File(ClientCache.getReportsDir()),
                    ReportHandler.LINK_BASE, dataMap);

            for (int idx = 0; idx < reportList.size(); idx++) {
                FileWrapper wrapper = reportList.get(idx);
                ReportDO rptDo = new ReportDO(wrapper);
                rptDo.setIndex(idx + 1);
                rptDo.setupMapping();
                resultList.add(rptDo);
            }

        } catch (Exception ex) {
            _Log.warn(ex.getMessage(), ex);
        }

        return resultList;
    }
    
    /**
     * Picks the health-analysis template group instead of the SAN health group; common reports
     * still follow.
     */
    public List<ReportDO> getRptViewByOtherPreDefined(CredentialDO cred) {
    	return this.getRptViewByPreDefined(cred, true);
    }

    public List<ReportDO> getRptViewByPreDefined(CredentialDO cred) {
    	return this.getRptViewByPreDefined(cred,false);
    }
        
	/**
	 * Builds the full list the same way as getRptViewDataList, then keeps reports whose template
	 * is in the chosen group, followed by those in the common group. Group reports always come
	 * before common ones, and a template named in both lists yields the report twice. Indexes are
	 * kept from the full list, so the kept items can show gaps, e.g. 2, 5, 7.
	 */
	public List<ReportDO> getRptViewByPreDefined(CredentialDO cred, boolean otherPredefined) {
        ArrayList<ReportDO> resultList = new ArrayList<ReportDO>();
        boolean isAdmin = cred.isAdmin();
        String userName = cred.getUserName();
        Map<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("userName", userName);
        dataMap.put("isAdmin", isAdmin);
		dataMap.put("sanHealthFilter", null);

        try {
            File folder = new File(ClientCache.getReportsDir());
            ArrayList<FileWrapper> reportList = ClusterProcessor.getInstance().getAllReports(folder, ReportHandler.LINK_BASE, dataMap);					
            List<ReportDO> allrpts = new ArrayList<ReportDO>();			
			
            for (int idx = 0; idx < reportList.size(); idx++) {
                FileWrapper wrapper = reportList.get(idx);
                ReportDO rptDo = new ReportDO(wrapper);
                rptDo.setIndex(idx + 1);
                rptDo.setupMapping();
                allrpts.add(rptDo);
            }    
			// A true otherPredefined picks HealthAnalysis_TemplateNames; false picks
			// SanHealthReports_TemplateNames.
			List<String> tmplNames = otherPredefined?ReportUtil.HealthAnalysis_TemplateNames:ReportUtil.SanHealthReports_TemplateNames;
			for (ReportDO tmpl : allrpts) {
                if (tmplNames.contains(tmpl.getTemplate())) resultList.add(tmpl);
            }
			tmplNames = ReportUtil.CommonReports_TemplateNames;
            for (ReportDO tmpl : allrpts) {
                if (tmplNames.contains(tmpl.getTemplate())) resultList.add(tmpl);
            }			
        } catch (Exception ex) {
            _Log.warn(ex.getMessage(), ex);
        }
        return resultList;
    }

    /**
     * Lists reports from one user's subfolder of the reports directory; a null or empty user lists
     * the top reports directory instead. The data map gets the credential's user name, not the
     * user argument.
     */
    public List<ReportDO> getRptViewByUser(CredentialDO cred, String user) {
        ArrayList<ReportDO> resultList = new ArrayList<ReportDO>();
        boolean isAdmin = cred.isAdmin();

        Map<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("userName", cred.getUserName());
        dataMap.put("isAdmin", isAdmin);
		dataMap.put("sanHealthFilter", null);

        try {
            File userDir = null;
            if (user != null && !"".equals(user)) {
                userDir = new File(ClientCache.getReportsDir() + File.separator + user);
            } else {
                userDir = new File(ClientCache.getReportsDir() + File.separator);
            }

            ArrayList<FileWrapper> reportList = ClusterProcessor.getInstance().getAllReports(userDir, ReportHandler.LINK_BASE, dataMap);

            for (int idx = 0; idx < reportList.size(); idx++) {
                FileWrapper wrapper = reportList.get(idx);
                ReportDO rptDo = new ReportDO(wrapper);
                rptDo.setIndex(idx + 1);
                rptDo.setupMapping();
                resultList.add(rptDo);
            }

        } catch (Exception ex) {
            _Log.warn(ex.getMessage(), ex);
        }

        return resultList;
    }

    /**
     * By default it lists job types at entries 1 and 9 of WebConst.JOB_TYPES.
     */
    public DBEntryDO getRptJobDataList(CredentialDO cred) {
        return getRptJobDataList(cred, new String[] { WebConst.JOB_TYPES[1], WebConst.JOB_TYPES[9] });
    }

    /**
     * Builds a table of scheduled report jobs: every job when cred is null, otherwise only that
     * user's jobs, minus those that filterJob rejects. Each row comes from the job's JobDataMap,
     * with defaults for missing values ("false", "0", "-1", and 0 for the fabric key). A job that
     * throws is logged with its index and skipped, and the loop goes on. The Index column is the
     * position in the job list, so filtered or skipped jobs leave gaps.
     */
    public DBEntryDO getRptJobDataList(CredentialDO cred, String[] reportTypes) {
        DBEntryDO dto = new DBEntryDO();
        dto.setColumn(new String[] { "Index", "Scheduled Job", "User Name", "Template", "Generation Time", "Details",
                "Comment", "Group", "isLan", "selectedFabricDBID", "Lan_Group_Id", "fid" });
        String userName = cred == null ? null : cred.getUserName();

        try {
            List<JobDetail> jobList = (cred == null) ? SchedulerManagerImpl.getInstance().getFullJobList() : SchedulerManagerImpl.getInstance()
                    .getJobListByUser(userName);
            JobDetail jobDetail = null;
            List<DBRowDO> rList = new ArrayList<DBRowDO>();

            for (int i = 0; i < jobList.size(); i++) {
                try {
                    jobDetail = jobList.get(i);

                    String jobType = (String) jobDetail.getJobDataMap().get("JobType");
                    if (filterJob(jobType, reportTypes)) continue;
                    DBRowDO row = new DBRowDO();
                    // From here userName holds each job's own UserName, not the credential's.
                    userName = (String) jobDetail.getJobDataMap().get("UserName");
                    Date lastModified = (Date) jobDetail.getJobDataMap().get("GenerationTime");
                    String jobName = jobDetail.getName();

                    String templateName = (String) jobDetail.getJobDataMap().get("Template");
                    String moreInfo = (String) jobDetail.getJobDataMap().get("moreInfo");

                    String reportStatus = (String) jobDetail.getJobDataMap().get("reportStatus");

                    String userComment = (String) jobDetail.getJobDataMap().get("UserComment");
                    String groupName = (String) jobDetail.getJobDataMap().get("Group");
                    Boolean isLanBool = (Boolean) jobDetail.getJobDataMap().get("isLan");
                    String isLan = isLanBool != null ? isLanBool.toString() : "false";
                    Long selFbDbIDLong = (Long) jobDetail.getJobDataMap().get("selectedFabricDBID");
                    String selFabDBID = selFbDbIDLong != null ? selFbDbIDLong.toString() : "0";
                    Long lanGrpIdLong = (Long) jobDetail.getJobDataMap().get("Lan_Group_Id");
                    String lanGrpID = lanGrpIdLong != null ? lanGrpIdLong.toString() : "-1";
                    Integer fpkInt = (Integer) jobDetail.getJobDataMap().get("FabricPK");
                    int fPk = fpkInt != null ? fpkInt.intValue() : 0;
                    Long stTm = (Long) jobDetail.getJobDataMap().get("startTimeInMillSec");
                    Long endTm = (Long) jobDetail.getJobDataMap().get("endTimeInMillSec");
                    Integer interval = (Integer) jobDetail.getJobDataMap().get("Interval");

                    // Only when start, end and interval are all stored is moreInfo replaced by a
                    // schedule summary; otherwise the stored text is kept. For interval 1 or less
                    // it reads "<interval text> at HH:MM <weekday> mm/dd/yyyy". Above 1 it puts
                    // "from:" before the start date and appends "to:" with the end date.
                    if (stTm != null && endTm != null && interval != null) {

                        String interValText = ReportUtil.getIntervalText(interval);
                        Calendar strtDate = new GregorianCalendar();
                        strtDate.setTimeInMillis(stTm);
                        Calendar endDate = new GregorianCalendar();
                        endDate.setTimeInMillis(endTm);
                        moreInfo = interValText + " at " + String.format("%1$tH:%1$tM", strtDate)
                                + (interval.intValue() > 1 ? "  from:" : " ") + String.format("%1$ta %1$tm/%1$td/%1$tY", strtDate)
                                + (interval.intValue() > 1 ? ("   to:" + String.format("%1$ta %1$tm/%1$td/%1$tY", endDate)) : "");

                    }

                    // With no stored group, the column falls back to a name looked up from the LAN
                    // group id for LAN jobs, or else from the fabric DB id. If the lookup throws
                    // or gives null, the column becomes "FID:" plus the fabric key, e.g. "FID:0"
                    // when FabricPK is absent.
                    if (groupName == null || groupName.trim().length() == 0) {
                        String fName = null;
                        try {

                            if (Boolean.valueOf(isLan)) {
                                fName = NavigationUtil.getInstance().getGroupName(Long.parseLong(lanGrpID));
                            } else {
                                long selFDBID = Long.parseLong(selFabDBID);
                                // A fabric DB id below 1 is recovered from the job's ReportUrl.
                                // Its &-separated parameters are scanned for filter.fabricid,
                                // compared after lower-casing and trimming, so
                                // "a=1&Filter.FabricId=42" yields 42. If no parameter matches, the
                                // id stays as it was.
                                if (selFDBID < 1) {
                                    String rptUrl = (String) jobDetail.getJobDataMap().get("ReportUrl");
                                    if (rptUrl != null) {
                                        String[] prms = rptUrl.split("&");
                                        if (prms != null) {
                                            for (int p = 0; p < prms.length; p++) {
                                                String[] pName = prms[p].split("=");
                                                if (pName != null && pName.length == 2
                                                        && pName[0].toLowerCase().trim().equals("filter.fabricid")) {
                                                    selFDBID = Long.parseLong(pName[1].trim());
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }

                                fName = GlobalFabricManager.getInstance().getFabricNameFromDBID(selFDBID);
                            }
                        } catch (Exception sqex) {
                            _Log.error("Could not find Fabric for FabricID:" + fPk);
                        }

                        groupName = fName != null ? fName : "FID:" + fPk;
                    }
                    // The cells follow the header order; a missing generation time is formatted
                    // from 0.
                    row.setEntry(new String[] { String.valueOf(i + 1), jobName, userName, templateName,
                            SnmpTimeticks.getDateFormat().format(lastModified != null ? lastModified : 0), moreInfo,
                            reportStatus == null ? "" : reportStatus, userComment == null ? "" : userComment,
                            groupName == null ? "" : groupName, isLan == null ? "false" : isLan, selFabDBID == null ? "0" : selFabDBID,
                            lanGrpID == null ? "-1" : lanGrpID, Integer.toString(fPk) });

                    rList.add(row);
                    // The row array is rebuilt after each added row, so the dto already holds all
                    // earlier rows if a later job throws.
                    dto.setRow(rList.toArray(new DBRowDO[0]));
                } catch (Exception upgradeEx) {
                    _Log.warn(upgradeEx.getMessage() + " jobdetail index:" + i);
                }
            }

        } catch (Exception ex) {
            _Log.warn(ex.getMessage(), ex);
        }

        return dto;
    }

    /**
     * Fills a filter object with the job's start, end, interval and email settings. Email
     * reporting counts as on when the Email entry is non-null, and only then are the recipient,
     * subject and display-link flag read. Any exception is logged, and the partly filled object is
     * returned.
     */
    public ReportFilterDO getRptJobDetail(String jobName, String userName) {

        ReportFilterDO rptDo = new ReportFilterDO();
        try {

            JobDetail jobDetail = SchedulerManagerImpl.getInstance().getJobDetail(jobName, userName);

            JobDataMap jobDataMap = jobDetail.getJobDataMap();

            rptDo.setUserName(userName);
            rptDo.setStartTime(jobDataMap.getLong("startTimeInMillSec"));
            rptDo.setEndTime(jobDataMap.getLong("endTimeInMillSec"));
            rptDo.setInterval(jobDataMap.getInt("Interval"));

            String emailNotify = jobDataMap.getString("Email");
            rptDo.setEmailRpt(emailNotify != null);

            if (emailNotify != null) {
                rptDo.setEmailTo(jobDataMap.getString("Recipient"));
                rptDo.setEmailSub(jobDataMap.getString("Subject"));
                String emailLink = jobDataMap.getString("DisplayLink");
                rptDo.setEmailLink(emailLink != null);
            }
        } catch (Exception ex) {
            _Log.warn(ex.getMessage(), ex);
        }

        return rptDo;
    }

    // Returns true when the job should be left out of the list.
    protected boolean filterJob(String jobType, String[] selJobTypes) {
        // A job with no JobType is never filtered out. Otherwise a job is kept only when its type
        // equals one of selJobTypes; for example, types {A, B} keep A and drop C.
        if (jobType == null) return false;
        for (String jType : selJobTypes) {
            if (jobType.equals(jType)) return false;
        }
        return true;
    }

    /**
     * Runs the job listing for a credential named admin with the default report job types and
     * discards the result.
     */
    public static void main(String[] args) {
        CredentialDO cred = new CredentialDO();
        cred.setUserName("admin");
        getInstance().getRptJobDataList(cred);
        int i = 0;
    }

    /**
     * Rewrites a job's schedule and email settings by editing its existing JobDataMap in place. It
     * then deletes the job and schedules a new one under the same name with that map. Email
     * validation runs before the delete, so a validation failure throws before the job is removed.
     * A failure comes back as status -1 with the exception message.
     */
    public CallResultDO updateJobDetail(ReportFilterDO rptFilter) {

        CallResultDO rstDo = new CallResultDO();

        try {

            JobDetail jobDetail = SchedulerManagerImpl.getInstance().getJobDetail(rptFilter.getJobName(), rptFilter.getUserName());

            JobDataMap jobStatesMap = jobDetail.getJobDataMap();
            jobStatesMap.put("Interval", rptFilter.getInterval());
            jobStatesMap.put("startTimeInMillSec", rptFilter.getStartTime());
            jobStatesMap.put("endTimeInMillSec", rptFilter.getEndTime());

            boolean emailReport = rptFilter.isEmailRpt();
            // Storing null turns the flag off, because getRptJobDetail treats any non-null Email
            // or DisplayLink as on.
            jobStatesMap.put("Email", emailReport ? "on" : null);
            jobStatesMap.put("Recipient", rptFilter.getEmailTo());
            jobStatesMap.put("Subject", rptFilter.getEmailSub());
            jobStatesMap.put("DisplayLink", rptFilter.isEmailLink() ? "on" : null);

            if (rptFilter.isEmailRpt()) {
                SchedulerManagerImpl.validateEmailSettings();
            }

            deleteRptJob(rptFilter.getJobName(), rptFilter.getUserName());

            SchedulerManagerImpl.getInstance().scheduleJob(rptFilter.getInterval(), 1, rptFilter.getJobName(), jobStatesMap,
                    new Date(rptFilter.getStartTime()), new Date(rptFilter.getEndTime()), true);

        } catch (Exception ex) {
            rstDo.setResultMessage(ex.getMessage());
            rstDo.setResultStatus(-1);
            _Log.warn(ex.getMessage(), ex);
        }
        return rstDo;
    }

    /**
     * Compares canonical paths, so ".." segments and links are resolved first. The reports
     * directory itself does not count as inside. Path.startsWith compares whole name elements, so
     * a sibling such as reports2 does not match reports.
     */
    private boolean isInReportsDir(File file) throws IOException {
        File base = new File(ClientCache.getReportsDir()).getCanonicalFile();
        File target = file.getCanonicalFile();
        return !target.equals(base) && target.toPath().startsWith(base.toPath());
    }

    public void deleteRptJob(String jobName, String userName) throws Exception {
        SchedulerManagerImpl.getInstance().deleteJob(jobName, userName);
    }

    /**
     * Each entry is an HTML-escaped link string, and null entries are skipped. The extension is
     * chosen by substring: .csv wins over .xls, and anything else counts as .html. The file is the
     * text after showFile= up to and including the extension that is followed by &, and the server
     * is the text between svr= and &currentScreenID. For
     * "...showFile=/r/a.csv&svr=host1&currentScreenID=5" this gives "/r/a.csv" and "host1".
     */
    public void deleteReports(String[] selectedFiles) {
        for (int i = 0; i < selectedFiles.length; i++) {
            if (selectedFiles[i] != null) {
                String selFile = StringUtil.unescapeHtml(selectedFiles[i]);
                String rptEnd = ".html";
                if (selFile.contains(".csv"))
                    rptEnd = ".csv";
                else if (selFile.contains(".xls")) rptEnd = ".xls";

                String fileToBeDeleted = selFile.substring(selFile.indexOf("showFile=") + "showFile=".length(), selFile.indexOf(rptEnd + "&")
                        + rptEnd.length());
                String serverIP = selFile.substring(selFile.indexOf("svr=") + 4, selFile.indexOf("&currentScreenID"));
                try {
                    // A dash at index 1 becomes a colon, so "C-/r/a.html" becomes "C:/r/a.html";
                    // only the first dash is replaced.
                    if (fileToBeDeleted.indexOf((int) '-', 0) == 1) fileToBeDeleted = fileToBeDeleted.replaceFirst("-", ":");
                    _Log.info("Removing : " + (selFile));
                    File selected = new File(fileToBeDeleted);
                    // A file outside the reports directory, or the directory itself, is logged and
                    // skipped.
                    if (!isInReportsDir(selected)) {
                        _Log.warn("Not removing file outside reports folder: " + fileToBeDeleted);
                        continue;
                    }
                    ClusterProcessor.getInstance().deleteFiles(selected, serverIP, false);
                } catch (Exception eux) {
                    _Log.warn(eux);
                }
            }
        }
    }

}
