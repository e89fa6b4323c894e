/*
 * Exposes report operations as an RPC/literal SOAP endpoint. Each operation hands its work to the
 * report helpers (ReportHandler, ReportUtil, DCNMReportUtil, DbUtil, SchedulerManagerImpl) and
 * reshapes the results into arrays for the wire. Most operations catch Throwable, log it to the
 * "fms.ws" logger and rethrow it as SanServiceException, while methods that catch
 * InvalidArgumentException first pass it to the caller unwrapped. The two sorted listing
 * operations write the static ReportDO.compareMode and ReportDO.sortDown before calling
 * Arrays.sort, so those values persist between calls and are shared by every caller. Uploads of
 * policy files and deletion of custom templates check the resolved path with isWithinDir before
 * writing or deleting.
 */
package com.cisco.dcbu.jaxws.san.ep;

import com.cisco.dcbu.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.san.wo.CallResultDO;
import com.cisco.dcbu.jaxws.san.wo.ReportAttributeDO;
import com.cisco.dcbu.jaxws.san.wo.ReportDO;
import com.cisco.dcbu.jaxws.san.wo.ReportFilterDO;
import com.cisco.dcbu.jaxws.san.wo.ReportTemplateBaseDO;
import com.cisco.dcbu.jaxws.wo.CredentialDO;
import com.cisco.dcbu.jaxws.wo.DBEntryDO;
import com.cisco.dcbu.lib.util.ClientCache;
import com.cisco.dcbu.lib.util.DCNMReportUtil;
import com.cisco.dcbu.lib.util.ReportUtil;
import com.cisco.dcbu.sm.common.model.ReportAttribute;
import com.cisco.dcbu.sm.common.model.ReportTemplateBase;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.scheduler.SchedulerManagerImpl;
import com.cisco.dcbu.sm.server.web.report.ReportHandler;

import java.io.File;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import javax.ejb.Stateless;
import javax.jws.HandlerChain;
import javax.jws.WebMethod;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.jboss.ws.api.annotation.WebContext;

/**
 * DCNM Web service
 * 
 */
@SOAPBinding(style=SOAPBinding.Style.RPC,use=SOAPBinding.Use.LITERAL)
@HandlerChain(file = "../../ep/fms-jaxws-handlers.xml")
@WebContext(contextRoot = "/ReportWSService", urlPattern = "/ReportWS")
@WebService(
        name = "ReportWS",
        serviceName = "ReportService",
        endpointInterface = "com.cisco.dcbu.jaxws.san.ep.ReportSEI")
@Stateless
public class ReportWS implements ReportSEI {
	
	static Logger logger = LogManager.getLogger("fms.ws");
	/**
	 * Matches one or more consecutive dots, so splitting "a..b.Tpl" yields ["a","b","Tpl"];
	 * getRptViewBySelection uses it to keep the last segment of a dotted template selection.
	 */
	static final Pattern DOT_PATTERN = Pattern.compile("[\\.]+");

	/**
	 * Compares canonical paths, so "..", "." and symbolic links are resolved before the prefix
	 * test. A separator is appended to the base so that /r/fcpolicy2/x does not count as inside
	 * /r/fcpolicy. The directory is also not inside itself: /r/fcpolicy/ canonicalizes to
	 * /r/fcpolicy, which lacks the trailing separator. Canonicalization can throw IOException.
	 */
	private static boolean isWithinDir(File dir, File file) throws IOException {
		String base = dir.getCanonicalPath();
		if (!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		return file.getCanonicalPath().startsWith(base);
	}

	@Override
	@WebMethod(operationName = "getRptViewNavigation")
	@WebResult(name = "result", partName = "result")
	public String getRptViewNavigation() throws SanServiceException {
		try {
			// Returns ReportUtil's navigation text as it is; any failure, Errors included, becomes
			// a SanServiceException.
			return ReportUtil.getInstance().getRptViewNavigation();
		} catch (Throwable e) {
			logger.warn(
					"DbInventoryWS caught exception in getRptViewNavigation():",
					e);
			throw new SanServiceException("Cannot getRptViewNavigation:", e);
		}
	}

	@Override
	@WebMethod(operationName = "getRptViewDataList")
	@WebResult(name = "result", partName = "result")
	public ReportDO[] getRptViewDataList(CredentialDO cred)
			throws SanServiceException {
		try {
			ArrayList<ReportDO> rptViewDataList = ReportHandler.getInstance()
					.getRptViewDataList(cred);
			// Copies the handler's list into an exact-size array in list order, so an empty list
			// yields an empty array; a null list throws inside the try and surfaces as
			// SanServiceException.
			ReportDO[] retEP = new ReportDO[rptViewDataList.size()];

			for (int i = 0; i < rptViewDataList.size(); i++) {
				retEP[i] = rptViewDataList.get(i);
			}
			return retEP;
		} catch (Throwable e) {
			logger.warn("ReportWS caught exception in getRptViewDataList():", e);
			throw new SanServiceException(
					"Cannot get all generated reports in san", e);
		}
	}
	
	@Override
	@WebMethod(operationName = "getSortedRptViewDataList")
	@WebResult(name = "result", partName = "result")
	public ReportDO[] getSortedRptViewDataList(CredentialDO cred, String reportFilter, boolean sortDown)
			throws SanServiceException {
		try {
		    // A null or blank filter falls back to "lastModified"; any other value is stored
		    // untrimmed. These static fields are set before the list is fetched and sorted.
		    ReportDO.compareMode = (reportFilter == null || reportFilter.trim().length() <= 0) ? "lastModified" : reportFilter; 
		    ReportDO.sortDown = sortDown;

		    ArrayList<ReportDO> rptViewDataList = ReportHandler.getInstance().getRptViewDataList(cred);
			ReportDO[] retEP = new ReportDO[rptViewDataList.size()];

			for (int i = 0; i < rptViewDataList.size(); i++) {
				retEP[i] = rptViewDataList.get(i);
			}
			
			// Sorts in place with ReportDO's own compareTo, after the mode and direction above
			// have been set.
			Arrays.sort(retEP);
			
			return retEP;
		} catch (Throwable e) {
			logger.warn("ReportWS caught exception in getRptViewDataList():", e);
			throw new SanServiceException(
					"Cannot get all generated reports in san", e);
		}
	}
	
	@Override
	@WebMethod(operationName = "getRptViewBySelection")
	@WebResult(name = "result", partName = "result")
	public ReportDO[] getRptViewBySelection(CredentialDO cred, String group, String selection, String reportFilter, boolean sortDown)
			throws SanServiceException {  
		// This check sits outside the try, so a null or blank group throws
		// InvalidArgumentException directly, without logging.
		if (group == null || "".equals(group.trim())) {
			throw new InvalidArgumentException("Group cannot be null or empty.");
		}
		
		try {
		    // Uses the same defaulting as getSortedRptViewDataList: a blank filter means
		    // "lastModified".
		    ReportDO.compareMode = (reportFilter == null || reportFilter.trim().length() <= 0) ? "lastModified" : reportFilter; 
		    ReportDO.sortDown = sortDown;
		    
			List<ReportDO> rptViewDataList = null;
			// templateName starts as the raw selection, and only the "User Defined" branch
			// rewrites it; the filter loop below uses it in every branch that reaches that loop.
			String templateName = selection;

			// Group names are compared after trimming, so " Users " matches. The "Users" branch
			// passes selection as the user to look up and returns that result at once, with no
			// template filtering and no sorting.
			if ("Users".equals(group.trim())) {
				rptViewDataList = ReportHandler.getInstance().getRptViewByUser(cred, selection);
				return rptViewDataList.toArray(new ReportDO[0]);
			} else if ("Predefined".equals(group.trim())) {
				rptViewDataList = ReportHandler.getInstance().getRptViewByPreDefined(cred);
			} else if ("Other Predefined".equals(group.trim())) {
				rptViewDataList = ReportHandler.getInstance().getRptViewByOtherPreDefined(cred);
			} else if ("User Defined".equals(group.trim())) {
				// Lists the caller's own reports by the credential's user name, then drops any
				// report whose template is in either health template name set.
				List<ReportDO> rptsByUser = ReportHandler.getInstance().getRptViewByUser(cred, cred.getUserName());
				if (rptsByUser == null || rptsByUser.size() < 1) {
					return new ReportDO[0];
				}
				rptViewDataList = new ArrayList<ReportDO>(rptsByUser.size());
				for (ReportDO rpt : rptsByUser) {
					if (!ReportUtil.SanHealthReports_TemplateNames.contains(rpt.getTemplate()) 
							&& !ReportUtil.HealthAnalysis_TemplateNames.contains(rpt.getTemplate())) {
						rptViewDataList.add(rpt);
					}
				}
				// Reduces a dotted selection to its last segment, so "san.custom.MyTpl" becomes
				// "MyTpl". A selection made only of dots, such as "..", splits to an empty array
				// because split drops trailing empty strings, and templateName then stays "..".
				if (templateName !=null && !"".equals(templateName.trim())) {
					String[] tmp = DOT_PATTERN.split(templateName) ;
					if (tmp.length>0) {
						templateName = tmp[tmp.length-1]; 
					}
				}
			} else if ("Templates".equals(group.trim())) {
				rptViewDataList = ReportHandler.getInstance().getRptViewDataList(cred);
			} else {
				// Rejects unrecognised groups; the InvalidArgumentException catch below rethrows
				// this unwrapped.
				throw new InvalidArgumentException("Unknown group");
			}

			// A null or empty list from any branch ends in an empty array rather than an error.
			if (rptViewDataList == null || rptViewDataList.size() <= 0) {
				return new ReportDO[0];
			}
			
			List<ReportDO> retList = new ArrayList<ReportDO>(rptViewDataList.size());
			
			// With a non-blank templateName, only reports whose template equals it exactly
			// (case-sensitive) are kept; otherwise every report passes.
			for (int i = 0; i < rptViewDataList.size(); i++) {
				ReportDO vo = rptViewDataList.get(i);
				if (templateName != null && !"".equals(templateName.trim())) {
					if (templateName.equals(vo.getTemplate())) {
						retList.add(vo);
					}
				} else {
					retList.add(vo);
				}
			}

			ReportDO[] retEP = retList.toArray(new ReportDO[0]);
			
			// The sort follows ReportDO's natural ordering under the mode and direction stored at
			// the start of the method.
			Arrays.sort(retEP);
			
			if (retEP != null) {
				return retEP;
			}

			return new ReportDO[0];
		} catch (InvalidArgumentException argEx) {
			throw argEx;
		} catch (Throwable e) {
			logger.warn("ReportWS caught exception in getRptViewBySelection():", e);
			throw new SanServiceException(
					"Cannot get generated reports in san", e);
		}
	}

	@Override
	@WebMethod(operationName = "deleteReports")
	@WebResult(name = "result", partName = "result")
	public ReportDO[] deleteReports(CredentialDO cred, String[] reports2Delete)
			throws SanServiceException {
		try {
			// Deletes first, then returns the refreshed full list from getRptViewDataList. If that
			// refresh fails, its SanServiceException is caught by the catch-all below and wrapped
			// a second time.
			ReportHandler.getInstance().deleteReports(reports2Delete);

			return getRptViewDataList(cred);
		} catch (Throwable e) {
			logger.warn("ReportWS caught exception in deleteReports():", e);
			throw new SanServiceException(
					"Cannot get all generated reports in san", e);
		}
	}

	@Override
	@WebMethod(operationName = "getRptTypeJobDataList")
	@WebResult(name = "result", partName = "result")
	public DBEntryDO getRptTypeJobDataList(CredentialDO cred, String reportType)
			throws SanServiceException {
		try {
			// Passes the single report type as a one-element array to the handler's array-taking
			// overload; getRptJobDataList below uses the overload that takes no type.
			DBEntryDO rptJobDataList = ReportHandler.getInstance()
					.getRptJobDataList(cred, new String[] { reportType });
			return rptJobDataList;
		} catch (Throwable e) {
			logger.warn("ReportWS caught exception in getRptJobDataList():", e);
			throw new SanServiceException(
					"Cannot get all generated reports in san", e);
		}
	}

	@Override
	@WebMethod(operationName = "getRptJobDataList")
	@WebResult(name = "result", partName = "result")
	public DBEntryDO getRptJobDataList(CredentialDO cred)
			throws SanServiceException {
		try {
			DBEntryDO rptJobDataList = ReportHandler.getInstance()
					.getRptJobDataList(cred);
			return rptJobDataList;
		} catch (Throwable e) {
			logger.warn("ReportWS caught exception in getRptJobDataList():", e);
			throw new SanServiceException(
					"Cannot get all generated reports in san", e);
		}
	}

	@Override
	@WebMethod(operationName = "getRptJobDetail")
	@WebResult(name = "result", partName = "result")
	public ReportFilterDO getRptJobDetail(String jobName, String userName)
			throws SanServiceException {
		try {
			ReportFilterDO rptDo = ReportHandler.getInstance().getRptJobDetail(
					jobName, userName);
			return rptDo;
		} catch (Throwable e) {
			logger.warn("ReportWS caught exception in getRptJobDataList():", e);
			throw new SanServiceException(
					"Cannot get all generated reports in san", e);
		}
	}

	@Override
	@WebMethod(operationName = "updateJobDetail")
	@WebResult(name = "result", partName = "result")
	public void updateJobDetail(ReportFilterDO rptDo) throws SanServiceException {
		try {
			ReportHandler.getInstance().updateJobDetail(rptDo);
		} catch (Throwable e) {
			logger.warn("ReportWS caught exception in updateJobDetail():", e);
			throw new SanServiceException(
					"Cannot get all generated reports in san", e);
		}
	}
	
	@Override
	@WebMethod(operationName = "updateJobDetailSmtpVerification")
	@WebResult(name = "result", partName = "result")
	public CallResultDO updateJobDetailSmtpVerification(ReportFilterDO rptDo) throws SanServiceException {
		// The placeholder result is replaced by the handler's CallResultDO. This variant returns
		// that result, while updateJobDetail discards it.
		CallResultDO rsDo = new CallResultDO();
		try {
			rsDo = ReportHandler.getInstance().updateJobDetail(rptDo);
		} catch (Throwable e) {
			logger.warn("ReportWS caught exception in updateJobDetailSmtpVerification:", e);
			throw new SanServiceException(
					"Cannot Update reports in san", e);
		}
		return rsDo;
	}

	@Override
	@WebMethod(operationName = "removeRptJob")
	@WebResult(name = "result", partName = "result")
	public void removeRptJob(String jobName, String userName)
			throws SanServiceException {
		try {
			ReportHandler.getInstance().deleteRptJob(jobName, userName);
		} catch (Throwable e) {
			logger.warn("ReportWS caught exception in getRptJobDataList():", e);
			throw new SanServiceException(
					"Cannot get all generated reports in san", e);
		}
	}

	@Override
	@WebMethod(operationName = "removeRptJobList")
	@WebResult(name = "result", partName = "result")
	public void removeRptJobList(String[] jobList, String userName)
			throws SanServiceException {
		try {
			// Deletes jobs one by one in array order, and the first failure stops the loop, so
			// later jobs are not attempted. A null jobList throws inside the try and becomes a
			// SanServiceException.
			for (int j = 0; j < jobList.length; j++) {
				String jobName = jobList[j];
				ReportHandler.getInstance().deleteRptJob(jobName, userName);
			}
		} catch (Throwable e) {
			logger.warn("ReportWS caught exception in getRptJobDataList():", e);
			throw new SanServiceException(
					"Cannot get all generated reports in san", e);
		}
	}

	@Override
	@WebMethod
	public ReportTemplateBaseDO[] getCustomReportTemplates(
			String isAdminStr, String userName)
			throws SanServiceException, InvalidArgumentException {
		
		try {
			// Both arguments are required; the first catch logs this InvalidArgumentException and
			// rethrows it unwrapped.
			if (isAdminStr == null || userName == null) {
				throw new InvalidArgumentException();
			}
			

			// Boolean.parseBoolean treats only "true", in any letter case, as admin; any other
			// string, such as "yes", means non-admin.
			List<ReportTemplateBase> totalTemplateList = ReportUtil
					.getInstance().getAllReportTemplates(
							Boolean.parseBoolean(isAdminStr), userName);
						
			ReportTemplateBaseDO[] results = new ReportTemplateBaseDO[totalTemplateList
					.size()];
			for (int i = 0; i < totalTemplateList.size(); i++) {
				// Wraps each template with no scope limit and the SAN user category, in the order
				// ReportUtil returned them.
				results[i] = new ReportTemplateBaseDO(totalTemplateList.get(i),
						ReportTemplateBaseDO.SCOPE_LIMIT_NONE,
						ReportTemplateBaseDO.CATEGORY_SAN_USER);
			}

			return results;

		} catch (InvalidArgumentException e) {
			logger.warn("SanWS caught exception in getAllReportTemplates():",
					e);
			throw e;
		} catch (Throwable e) {
			logger.warn("SanWS caught exception in getAllReportTemplates():",
					e);
			throw new SanServiceException("Cannot getAllReportTemplates:"
					+ userName, e);
		}
	}

	@Override
	@WebMethod
	public String[] getPolicyFiles() throws SanServiceException,
			InvalidArgumentException {

		try {

			// Lists the fcpolicy folder under the report directory and returns names only, not
			// paths. File.list gives null when the folder is missing or unreadable, and that null
			// becomes an empty array.
			File pcyFileDir = new File(
					ReportUtil._FullReportDir + File.separator + "fcpolicy");
			String[] pcyFiles = pcyFileDir.list();
			if (pcyFiles != null) {
				return pcyFiles;
			} else {
				return new String[0];
			}
		} catch (InvalidArgumentException e) {
			logger.warn("SanWS caught exception in getPolicyFiles():", e);
			throw e;
		} catch (Throwable e) {
			logger.warn("SanWS caught exception in getPolicyFiles():", e);
			throw new SanServiceException("Cannot getPolicyFiles:", e);
		}
	}

	@Override
	@WebMethod
	public String[] uploadPolicy(String fileNm, String fileContent)
			throws SanServiceException,
			InvalidArgumentException {

		try {

			File pcyFileDir = new File(
					ReportUtil._FullReportDir + File.separator + "fcpolicy");
			// mkdir creates only the last folder, so the report directory must already exist; its
			// boolean result is not checked.
			if (!pcyFileDir.exists()) {
				pcyFileDir.mkdir();
			}

			// The name is joined to the path before it is validated. Joining a null name yields a
			// path ending in "null", but the null test below rejects it before any use.
			String policyPath = pcyFileDir.getAbsolutePath()
					+ File.separator + fileNm;
			// Rejects names that resolve outside fcpolicy or to fcpolicy itself, such as
			// "../x.xml" or an empty name; a subfolder path such as "sub/p.xml" passes.
			if (fileNm == null || !isWithinDir(pcyFileDir, new File(policyPath))) {
				throw new InvalidArgumentException("Invalid file name");
			}

			// ReportUtil writes the content and returns a string that must be non-blank for
			// success. A null or blank return is thrown as a plain Exception, which the catch-all
			// then wraps as SanServiceException.
			String newFl = ReportUtil.savePolicyFile(policyPath, fileContent);

			if (newFl == null || newFl.trim().length() == 0) {
				logger.error("Failed to save file " + newFl);
				throw new Exception("Failed to save file " + newFl);
			}

			// On success the reply is the folder's full listing after the write, the same shape
			// getPolicyFiles returns.
			String[] pcyFiles = pcyFileDir.list();
			if (pcyFiles != null) {
				return pcyFiles;
			} else {
				return new String[0];
			}
		} catch (InvalidArgumentException e) {
			logger.warn("SanWS caught exception in uploadPolicy():", e);
			throw e;
		} catch (Throwable e) {
			logger.warn("SanWS caught exception in uploadPolicy():", e);
			throw new SanServiceException("Cannot uploadPolicy:", e);
		}
	}
	

	@Override
	@WebMethod
	public void deleteReportTemplate(
			String reportTemplateName, String userName)
			throws SanServiceException, InvalidArgumentException {
		
		try {
			if (reportTemplateName == null || userName == null) {
				throw new InvalidArgumentException();
			}
			
		
			// The database entry is removed first; the disk file is then resolved as
			// reports/<user>/custom/<template> under the DCM directory's fm folder.
			DbUtil.deleteFileFromDb(reportTemplateName, userName);
			//also remove from disk
			String reportDir = ClientCache.getDcmDir() + File.separator
					+ "fm" + File.separator + "reports";
			File rptFile = new File(reportDir + File.separator +
					userName + File.separator +
					"custom" + File.separator +
					reportTemplateName);
			File userDir = new File(reportDir + File.separator + userName);
			File customDir = new File(userDir, "custom");
			// Two checks guard the disk delete. The user folder must be a direct child of the
			// reports folder, so a userName such as "a/b" or ".." fails. The template file must
			// also lie inside that user's custom folder.
			if (!new File(reportDir).getCanonicalFile().equals(userDir.getCanonicalFile().getParentFile())
					|| !isWithinDir(customDir, rptFile)) {
				throw new InvalidArgumentException("Invalid report template name");
			}
			// The boolean from delete is ignored, so a template with no file on disk still
			// completes normally.
			rptFile.delete();

		} catch (InvalidArgumentException e) {
			logger.warn("SanWS caught exception in deleteReportTemplate():", e);
			throw e;
		} catch (Throwable e) {
			logger.warn("SanWS caught exception in deleteReportTemplate():", e);
			throw new SanServiceException("Cannot deleteReportTemplate:"
					+ userName, e);
		}
	}
	

	@Override
	@WebMethod
	public ReportAttributeDO[] openReportTemplate(
			String reportTemplateName, String userName)
		throws SanServiceException, InvalidArgumentException {
		
		try {
			if (reportTemplateName == null || userName == null) {
				throw new InvalidArgumentException();
			}
			
			// Converts each loaded ReportAttribute into a wire ReportAttributeDO, keeping the same
			// order.
			ArrayList<ReportAttribute> reportAttrs = 
					ReportUtil.getInstance().openReportTemplate(reportTemplateName, userName);
			ReportAttributeDO[] attrArray = new ReportAttributeDO[reportAttrs.size()];
			for(int i=0;i < reportAttrs.size(); i++) {
				attrArray[i] = new ReportAttributeDO(reportAttrs.get(i));
			}
			
			return attrArray;

		} catch (InvalidArgumentException e) {
			logger.warn("SanWS caught exception in deleteReportTemplate():", e);
			throw e;
		} catch (Throwable e) {
			logger.warn("SanWS caught exception in deleteReportTemplate():", e);
			throw new SanServiceException("Cannot deleteReportTemplate:"
					+ userName, e);
		}
	}
	
	@Override
	@WebMethod
	public int saveReportTemplate(
			String reportTemplateName, String userName, ReportAttributeDO[] updatedAttrs, String pmInterval)
		throws SanServiceException, InvalidArgumentException {
		
		try {
			// Only the attribute array is checked; the template name, user name and interval are
			// passed on even when null.
			if (updatedAttrs == null) {
				throw new InvalidArgumentException();
			}
			
			// Rebuilds server-side ReportAttribute objects field by field from the wire objects,
			// keeping index order; a null element throws and is wrapped as SanServiceException.
			ReportAttribute[] attrArray = new ReportAttribute[updatedAttrs.length];
			for(int i=0;i < updatedAttrs.length; i++) {
				attrArray[i] = 
				new ReportAttribute(updatedAttrs[i].getAttriName(),
					updatedAttrs[i].getGroupName(),updatedAttrs[i].isSelected(),
					updatedAttrs[i].getParent(),updatedAttrs[i].getSelection(),
					updatedAttrs[i].getOptionDataArray(),updatedAttrs[i].getAttrDbId(),
					updatedAttrs[i].getAttrId(),updatedAttrs[i].getVsanIndexSwitchWWN(),
					updatedAttrs[i].getState(),updatedAttrs[i].getType());
			}

			// Returns the int from ReportUtil unchanged.
			return ReportUtil.getInstance().saveReportTemplate(reportTemplateName, 
							userName, attrArray, pmInterval);
			

		} catch (InvalidArgumentException e) {
			logger.warn("SanWS caught exception in saveReportTemplate():", e);
			throw e;
		} catch (Throwable e) {
			logger.warn("SanWS caught exception in saveReportTemplate():", e);
			throw new SanServiceException("Cannot saveReportTemplate:", e);
		}
	}
	
	@Override
	@WebMethod
	public CallResultDO runReport(ReportFilterDO rptFilter)
		throws SanServiceException, InvalidArgumentException {
		
		try {
			// Rejects a null filter before the scheduled-report run; the run's CallResultDO is
			// returned as produced.
			if (rptFilter == null) {
				throw new InvalidArgumentException();
			}

			CallResultDO rstObj= ReportUtil.getInstance().runScheduledReport(rptFilter);
			return rstObj;

		} catch (InvalidArgumentException e) {
			logger.warn("SanWS caught exception in saveReportTemplate():", e);
			throw e;
		} catch (Throwable e) {
			logger.warn("SanWS caught exception in saveReportTemplate():", e);
			throw new SanServiceException("Cannot saveReportTemplate:", e);
		}
	}
	
    @Override
    @WebMethod
    public String getScopeInXml() throws SanServiceException {
        try {
            return ReportUtil.getInstance().getScopeInXml();
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getScopeInXml():", e);
           throw new SanServiceException("Cannot getScopeInXml:", e);
        }
    }
    
    @Override
    @WebMethod
    public String getScopeInXmlSimple() throws SanServiceException {
        try {
            // Delegates to the simple scope variant; failures are logged and reported under the
            // getScopeInXml name.
            return ReportUtil.getInstance().getScopeInXmlSimple();
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getScopeInXml():", e);
           throw new SanServiceException("Cannot getScopeInXml:", e);
        }
    }
    
    @Override
    @WebMethod
    public String getTemplatesInXml(String isAdminStr, String userName) throws SanServiceException {
        try {
            // isAdminStr is passed on as a string here, whereas getCustomReportTemplates parses
            // it.
            return ReportUtil.getInstance().getTemplatesInXml(isAdminStr, userName);
        } catch (Throwable e) {
            logger.warn("SanWS caught exception in getTemplatesInXml():", e);
           throw new SanServiceException("Cannot getTemplatesInXml:", e);
        }
    }
    
    @WebMethod
	public boolean canEmail() throws SanServiceException {
        try {
            // Only a RemoteException from validateEmailSettings maps to false; a normal return
            // means true.
            SchedulerManagerImpl.validateEmailSettings();
            return true;
        } catch (RemoteException re) {
            return false;
        }
	}

	/**
	 * Generates the report on demand for a saved filter
	 * @param rptDo : The report filter with the details.
	 * @return : Status message of the report generation
	 */
	@Override
	@WebMethod(operationName = "runOnce")
	@WebResult(name = "result", partName = "result")
	public String runOnce(ReportFilterDO rptDo) throws SanServiceException {
		// There is no try/catch here. A null rptDo throws NullPointerException, and failures from
		// generateReport propagate without the logging and wrapping the other operations use.
		String templateName = rptDo.getTplName();
		if (templateName == null) {
			throw new InvalidArgumentException("Invalid templateName");
		}
		return DCNMReportUtil.getInstance().generateReport(rptDo);
	}
}
