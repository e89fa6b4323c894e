/*
 * Exposes report and configuration-backup operations as a stateless SOAP endpoint and returns data
 * objects built from the results. Report methods get a WebAnalysisRif, either a locally built
 * WebAnalysisImpl or one looked up by fabric or LAN switch id. They then read status, warnings,
 * errors, progress and details keyed by the pair (reportType, reptId). A caller therefore starts a
 * report, polls the matching get*Report method with the same ids, and then stops or cleans it up.
 * Configuration-file methods delegate to a new BackUpConfiguration instance per call. The two
 * listing methods build sorted fabric and LAN key arrays plus switch backup counts.
 */
package com.cisco.dcbu.jaxws.san.ep;

import com.cisco.dcbu.jaxws.ep.InvalidArgumentException;
import com.cisco.dcbu.jaxws.ep.SanNotFoundException;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.san.wo.AnalysisReportDO;
import com.cisco.dcbu.jaxws.san.wo.ConfigBackUpSwitchesDO;
import com.cisco.dcbu.jaxws.san.wo.ConfigComparisonResultDO;
import com.cisco.dcbu.jaxws.san.wo.ConfigFileInfoDO;
import com.cisco.dcbu.jaxws.san.wo.ConfigurationFilesDO;
import com.cisco.dcbu.jaxws.san.wo.FabricLanKeyDO;
import com.cisco.dcbu.jaxws.san.wo.ReportParametersDO;
import com.cisco.dcbu.jaxws.san.wo.SwitchNameDO;
import com.cisco.dcbu.jaxws.wo.DBEntryDO;
import com.cisco.dcbu.jaxws.wo.DBRowDO;
import com.cisco.dcbu.sm.common.rif.WebAnalysisRif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.LanPK;
import com.cisco.dcbu.sm.server.config.BackUpConfiguration;
import com.cisco.dcbu.sm.server.facade.WebAnalysisImpl;
import com.cisco.dcbu.sm.server.model.GlobalDCManager;
import com.cisco.dcbu.sm.server.model.GlobalFabricManager;
import com.cisco.dcbu.sm.server.web.inventory.SwitchHandler;
import com.cisco.dcbu.sm.server.web.util.NavigationUtil;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import javax.ejb.Stateless;
import javax.jws.HandlerChain;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.jboss.ws.api.annotation.WebContext;

/**
 * <p>This session bean provides an interface for creating and running reports, various reports such as Configuration Viewer, Restore, Config Comparison etc.</p>
 */

@SOAPBinding(style = SOAPBinding.Style.RPC, use = SOAPBinding.Use.LITERAL)

@HandlerChain(file = "../../ep/fms-jaxws-handlers.xml")
@WebService(name = "WebAnalysis", serviceName = "WebAnalysisService", endpointInterface = "com.cisco.dcbu.jaxws.san.ep.WebAnalysisSEI")
@WebContext(contextRoot = "/WebAnalysisWSService", urlPattern = "/WebAnalysisWS")
@Stateless
public class WebAnalysisWS implements WebAnalysisSEI {
    /**
     * Shared static logger under the "fms.ws" category. Every method that swallows or converts a
     * failure writes the exception message here.
     */
    static Logger _Logger = LogManager.getLogger("fms.ws");

    /**
     * The container creates instances of this stateless bean through a public no-argument
     * constructor. It has no state to set up.
     */
    public WebAnalysisWS() {
        super();
    }

    /**
     * <p>Returns the results of a comparison between two configuration files.</p>
     * <p>ConfigComparisonResultDO gives detailed results of comparision between two files.</p>
     * Following should be provided as parameters.
     * @param fabricIDOrLanSwitchDBID fabric DB ID, or LAN switch DB ID when isLan is set.
     * @param reportType value is 12.
     * @param reptId use unique value for reptId to identify a request.
     * @param startIndex start index passed on to the report details.
     * @return <p>ConfigComparisonResultDO</p>
     */
    public ConfigComparisonResultDO getConfigComparisonReportEx(long fabricIDOrLanSwitchDBID, int reportType, int reptId,
                                                                int startIndex,
                                                                boolean isLan) throws SanServiceException,
                                                                                      InvalidArgumentException {
        // Created before the try block so the catch block always has an object to mark as failed.
        // For any reportType other than 12 it is returned empty, with no error flag set.
        ConfigComparisonResultDO reptDO = new ConfigComparisonResultDO();
        try {
            // When isLan is true the id is treated as a LAN switch DB id; otherwise it is treated
            // as a fabric DB id.
            WebAnalysisRif webImpl = WebAnalysisImpl.getRemoteWebAnalysisRif(fabricIDOrLanSwitchDBID, isLan);
            // Only comparison reports (type 12) are filled in. For example, a call with reportType
            // 13 returns an empty result that is not marked as an error.
            if (reportType == 12) {
                reptDO = new ConfigComparisonResultDO();
                populateReportDOBaseData(webImpl, reptDO, reportType, reptId, startIndex);
            }
        } catch (Exception ex) {
            // The exception message goes into both status and error message, and the error flag is
            // set. This lets a caller tell a failed lookup apart from a report that is still
            // running.
            reptDO.setReportStatus(ex.getMessage());
            reptDO.setErrorinProcessing(true);
            reptDO.setErrorMessage(ex.getMessage());
        }
        return reptDO;
    }

    /**
     * <p>Returns the data of a report such as Restore Report.</p>
     * @param reportType report type, for unique value of each report refer @code WebAnalysisRif.
     * @param reptId use unique value for reptId to identify a request.
     * @return <p>AnalysisReportDO.</p>
     */
    public AnalysisReportDO getReportData(int reportType, int reptId) throws SanServiceException,
                                                                             InvalidArgumentException {
        // Uses a locally constructed WebAnalysisImpl instead of one looked up by fabric or switch
        // id, as getReportDataSanLan does.
        WebAnalysisImpl webImpl = new WebAnalysisImpl();
        AnalysisReportDO reptDO = new AnalysisReportDO();
        try {
            // A start index of 0 builds the report details from the first entry.
            populateReportDOBaseData(webImpl, reptDO, reportType, reptId, 0);
            // The report list is fetched again after populateReportDOBaseData has already used it.
            // Its first element replaces the status set from getReportStatus. For example, a list
            // whose first entry is "Done" makes the status "Done".
            ArrayList rptDetails = webImpl.getReport(reportType, reptId);
            // A null or empty list keeps the status that populateReportDOBaseData already set.
            if (rptDetails != null && rptDetails.size() > 0) {
                reptDO.setReportStatus(rptDetails.get(0).toString());
            }
        } catch (Exception ex) {
            reptDO.setReportStatus(ex.getMessage());
            reptDO.setErrorinProcessing(true);
            reptDO.setErrorMessage(ex.getMessage());
        }
        return reptDO;
    }

    /**
     * <p>Returns the data of a report such as Restore Report, for a SAN fabric or a LAN switch.</p>
     * @param reportType report type, for unique value of each report refer @code WebAnalysisRif.
     * @param reptId use unique value for reptId to identify a request.
     * @return <p>AnalysisReportDO.</p>
     */
    public AnalysisReportDO getReportDataSanLan(long fabricOrSwitchDBID, int reportType, int reptId,
                                                boolean isLan) throws SanServiceException,
                                                                      InvalidArgumentException {
        AnalysisReportDO reptDO = new AnalysisReportDO();
        try {
            // The target is chosen by isLan, exactly as in getConfigComparisonReportEx. The rest
            // of the steps match getReportData.
            WebAnalysisRif webImpl = WebAnalysisImpl.getRemoteWebAnalysisRif(fabricOrSwitchDBID, isLan);
            populateReportDOBaseData(webImpl, reptDO, reportType, reptId, 0);
            ArrayList rptDetails = webImpl.getReport(reportType, reptId);

            if (rptDetails != null && rptDetails.size() > 0) {
                reptDO.setReportStatus(rptDetails.get(0).toString());
            }
        } catch (Exception ex) {
            reptDO.setReportStatus(ex.getMessage());
            reptDO.setErrorinProcessing(true);
            reptDO.setErrorMessage(ex.getMessage());
        }
        return reptDO;
    }


    /**
     * <p>Same as getReportDataSanLan.</p>
     * @param reportType report type, for unique value of each report refer @code WebAnalysisRif.
     * @param reptId use unique value for reptId to identify a request.
     * @return <p>AnalysisReportDO.</p>
     */
    public AnalysisReportDO getReportDataEx(long fabricOrSwitchDBID, int reportType, int reptId,
                                            boolean isLan) throws SanServiceException,
                                                                  InvalidArgumentException {

        // Delegates so that both SOAP operations return identical results for the same arguments.
        return getReportDataSanLan(fabricOrSwitchDBID, reportType, reptId, isLan);
    }

    /**
     * <p>Returns the configuration restore report.</p>
     * <p>ConfigurationFilesDO gives detailed information about the configuration file such as DateModified etc.
     * and its contents .</p>
     * Following should be provided as parameters.
     * @param fabricIDOrLanSwitchDBID fabric DB ID, or LAN switch DB ID when isLan is set.
     * @param reportType value is 13.
     * @param reptId use unique value for reptId to identify a request.
     * @param startIndex start index passed on to the report details.
     * @return <p>ConfigurationFilesDO</p>
     */
    public ConfigurationFilesDO getConfigRestoreReportEx(long fabricIDOrLanSwitchDBID, int reportType, int reptId,
                                                         int startIndex,
                                                         boolean isLan) throws SanServiceException,
                                                                               InvalidArgumentException {
        // Stays empty unless the lookup succeeds and reportType is 13.
        ConfigurationFilesDO reptDO = new ConfigurationFilesDO();
        try {
            WebAnalysisRif webImpl = WebAnalysisImpl.getRemoteWebAnalysisRif(fabricIDOrLanSwitchDBID, isLan);
            // Only restore reports (type 13) are populated. Any other type returns the empty
            // object without an error flag.
            if (reportType == 13)
                populateReportDOBaseData(webImpl, reptDO, reportType, reptId, startIndex);
        } catch (Exception ex) {
            reptDO.setReportStatus(ex.getMessage());
            reptDO.setErrorinProcessing(true);
            reptDO.setErrorMessage(ex.getMessage());
        }
        return reptDO;
    }

    /**
     * <p>Returns the configuration file contents report.</p>
     * <p>ConfigurationFilesDO gives detailed information about the configuration file contents .</p>
     * Following should be provided as parameters.
     * @param fabricID fabric ID.
     * @param reportType value is 16.
     * @param reptId use unique value for reptId to identify a request.
     * @param lastLineIndex line index at which the returned content starts.
     * @return <p>ConfigurationFilesDO</p>
     */
    public ConfigurationFilesDO getConfigViewReportEx(int fabricID, int reportType, int reptId,
                                                      int lastLineIndex) throws SanServiceException,
                                                                                InvalidArgumentException {
        ConfigurationFilesDO reptDO = new ConfigurationFilesDO();
        // The requested line index is recorded before the try block. It is therefore present on
        // the result even when the lookup fails or reportType is not 16.
        reptDO.setConfigFileContentLineStartIndex(lastLineIndex);

        try {
            // Uses the int fabric-id lookup, so this report has no LAN switch variant.
            WebAnalysisRif webImpl = WebAnalysisImpl.getRemoteWebAnalysisRif(fabricID);
            // Only configuration view reports (type 16) are populated. lastLineIndex doubles as
            // the start index for the details, so a caller pages through a file by passing the
            // next line index.
            if (reportType == 16) {
                populateReportDOBaseData(webImpl, reptDO, reportType, reptId, lastLineIndex);
            }
        } catch (Exception ex) {
            reptDO.setReportStatus(ex.getMessage());
            reptDO.setErrorinProcessing(true);
            reptDO.setErrorMessage(ex.getMessage());
        }
        return reptDO;
    }

    /**
     * Shared fill step for every report getter. Each remote call is keyed by the same (reportType,
     * reptId) pair and copies warnings, error, running flag, status, percent and details onto
     * reptDO. A RemoteException or other failure propagates to the caller's catch block, which
     * then overwrites status and error fields. The error flag comes from isErrorInProcessing
     * independently of whether an error exception exists.
     */
    private void populateReportDOBaseData(WebAnalysisRif webImpl, AnalysisReportDO reptDO, int reportType,
                                          int reptId, int startIndex) throws RemoteException {
        ArrayList warns = webImpl.getAnalysisWarnings(reportType, reptId);
        if (warns != null && warns.size() > 0) {
            // Only the first warning is kept. It is cast to String, so a non-String entry fails
            // and the caller marks the whole result as an error.
            reptDO.setWarnings((String)(warns.get(0)));
        }
        // The exception's message is copied when one exists. Setting the error flag is left to the
        // isErrorInProcessing call that follows.
        Exception exx = webImpl.getErrorException(reportType, reptId);
        if (exx != null) {
            reptDO.setErrorMessage(exx.getMessage());
        }
        reptDO.setErrorinProcessing(webImpl.isErrorInProcessing(reportType, reptId));
        reptDO.setReportRunning(webImpl.isReportRunning(reportType, reptId));
        reptDO.setReportStatus(webImpl.getReportStatus(reportType, reptId));
        reptDO.setPercentCompleted(webImpl.getPercentCompleted(reportType, reptId));
        // startIndex passes through unchanged. getConfigViewReportEx uses it as a line index, and
        // the other callers pass either their startIndex or 0.
        reptDO.buildReportDetails(webImpl.getReport(reportType, reptId), reportType, startIndex);
    }

    /**
     * Runs a report synchronously. Please refer startASyncReportWithNewInstance
     * for the asynchronous variant.
     *
     * @return <p>ArrayList</p>
     */
    public ArrayList getReportsynchronously(int fabricID, String vsanPKString, ReportParametersDO params,
                                            int reportType, long fdbId,
                                            long vsanDbId) throws SanServiceException, InvalidArgumentException {
        // Runs the report on the remote side and returns its raw list once the call returns.
        // params is flattened with getDataMembersAsObjectArray. Any failure, including a null
        // params, is rethrown as SanServiceException carrying only the original message.
        try {
            WebAnalysisRif webImpl = WebAnalysisImpl.getRemoteWebAnalysisRif(fabricID);
            return webImpl.getReportsynchronously(fabricID, vsanPKString,
                                                  params.getDataMembersAsObjectArray(), reportType, fdbId, vsanDbId);
        } catch (Exception ex) {
            throw new SanServiceException(ex.getMessage());
        }
    }

    /**
     * Returns the configuration files of a report.
     *
     * @param reptId
     * @return string
     */
    public String[] getConfigFiles(int reptId) throws SanServiceException, InvalidArgumentException {
        WebAnalysisImpl webImpl = new WebAnalysisImpl();
        try {
            return webImpl.getConfigFiles(reptId);
        } catch (Exception ex) {
            throw new SanServiceException(ex.getMessage());
        }
    }

    /**
     * Starts an asynchronous report process. This method
     * will start an asynchronous report and returns immediately.
     *
     * @return int, or -1 on failure
     */
    public int startASyncReportWithNewInstance(int fabricID, String vsanPKString, ReportParametersDO params,
                                               int reportType, String jobName, long fdbId,
                                               long vsanDbId) throws SanServiceException, InvalidArgumentException {
        try {
            // Unlike the synchronous variant, the target is chosen from params. When
            // params.isLan() is true, params.getSwDbId() is used as a LAN switch id; otherwise
            // fabricID is used. fabricID is still passed to the remote start call in both cases.
            WebAnalysisRif webImpl =
                WebAnalysisImpl.getRemoteWebAnalysisRif(params.isLan() ? params.getSwDbId() : fabricID,
                                                        params.isLan());
            return webImpl.startASyncReportWithNewInstance(fabricID, vsanPKString,
                                                           params.getDataMembersAsObjectArray(), reportType, jobName,
                                                           fdbId, vsanDbId);
        } catch (Exception ex) {
            // Failures are logged and reported as -1 instead of thrown. Callers must check for -1
            // before using the result as a reptId for polling, stopping or cleanup.
            _Logger.error(ex.getMessage());
            return -1;
        }
    }

    /**
     * Stops an asynchronous report process.
     *
     * @param reptId
     * @param cleanUp
     */
    public void stopAsyncReport(int reptId, boolean cleanUp) throws SanServiceException, InvalidArgumentException {
        // Runs against a local WebAnalysisImpl. Any failure is only logged, so the caller cannot
        // learn that the stop did not happen.
        WebAnalysisImpl webImpl = new WebAnalysisImpl();
        try {
            webImpl.stopAsyncReport(reptId, cleanUp);
        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
        }
    }

    /**
     * Stops an asynchronous report process.
     *
     * @param reptId
     * @param cleanUp
     */
    public void stopAsyncReportEx(long fabricIDOrLanSwitchDBID, int reptId, boolean cleanUp,
                                  boolean isLan) throws SanServiceException, InvalidArgumentException {
        // Unlike stopAsyncReport, a failed lookup or stop is rethrown to the caller as
        // SanServiceException.
        try {
            WebAnalysisRif webImpl = WebAnalysisImpl.getRemoteWebAnalysisRif(fabricIDOrLanSwitchDBID, isLan);
            webImpl.stopAsyncReport(reptId, cleanUp);
        } catch (Exception ex) {
            throw new SanServiceException(ex.getMessage());
        }
        return;
    }

    /**
     * makes sure that all working data used to create reportType and reportId is cleaned up.
     *
     * @param reportType
     * @param reptId
     */
    public void cleanUpExistingReport(int reportType, int reptId) throws SanServiceException, InvalidArgumentException {
        // Any failure is logged and otherwise ignored.
        WebAnalysisImpl webImpl = new WebAnalysisImpl();
        try {
            webImpl.cleanUpExistingReport(reportType, reptId);
        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
        }
    }

    /**
     * makes sure that all working data used to create reportType and reportId is cleaned up.
     *
     * @param reportType
     * @param reptId
     */
    public void cleanUpExistingReportEx(long fabricIDOrLanSwitchDBID, int reportType, int reptId,
                                        boolean isLan) throws SanServiceException, InvalidArgumentException {
        // Unlike stopAsyncReportEx, failures here are only logged, not rethrown.
        try {
            WebAnalysisRif webImpl = WebAnalysisImpl.getRemoteWebAnalysisRif(fabricIDOrLanSwitchDBID, isLan);
            webImpl.cleanUpExistingReport(reportType, reptId);
        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
        }
        return;
    }

    /**
     * Returns the location of the configuration files of a report, or an empty string on failure.
     *
     * @param reptId
     */
    public String getConfigFilesLocation(int reptId) throws SanServiceException, InvalidArgumentException {
        // On failure it falls through to an empty string. A caller therefore cannot tell an empty
        // location apart from a failed lookup.
        WebAnalysisImpl webImpl = new WebAnalysisImpl();
        try {
            return webImpl.getConfigFilesLocation(reptId);
        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
        }
        return "";
    }

    /**
     * This API is called to get ZoneInformation for a particular VSAN
     *
     * @return ZoneInformation.
     */
    public ArrayList getZoneInformation(int fabricID, String vsanPKString,
                                        Boolean[] unmoitoredFabric) throws SanServiceException, InvalidArgumentException,
                                                                           SanNotFoundException {
        // Any failure is logged and replaced by SanNotFoundException with a fixed message. The
        // original cause is available only in the log.
        WebAnalysisImpl webImpl = new WebAnalysisImpl();
        try {
            return webImpl.getZoneInformation(fabricID, vsanPKString, unmoitoredFabric);
        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
            throw new SanNotFoundException("Couldn't get Zone Information");
        }
    }

    /**
     * getConfigsFromDB returns a positional array: slot 0 is a warning String, slot 1 an
     * Exception, slot 2 a Boolean error flag, and slot 3 an ArrayList of ConfigFileInfoDO. A null
     * array yields an empty object. There is no try block, so exceptions from the lookup or the
     * casts reach the SOAP layer.
     */
    public ConfigurationFilesDO getConfigFileNamesFromDB(String ipAddress,
                                                         boolean ignoreIPAddress) throws SanServiceException,
                                                                                         InvalidArgumentException {
        ConfigurationFilesDO flDo = new ConfigurationFilesDO();
        Object[] data = BackUpConfiguration.newInstance().getConfigsFromDB(ipAddress, ignoreIPAddress);
        if (data != null) {
            // A missing warning becomes an empty string, so the warnings field is non-null
            // whenever data was returned.
            flDo.setWarnings(data[0] != null ? ((String)data[0]).toString() : "");
            flDo.setBackupServerConfigured(BackUpConfiguration.isBackUpServerConfigured());
            // Error fields are set only when slot 2 holds Boolean.TRUE. If the flag is set but
            // slot 1 is null, the message is "Unknown Error".
            if (((Boolean)data[2]) == Boolean.TRUE) {
                flDo.setErrorinProcessing(true);
                flDo.setErrorMessage(data[1] != null ? ((Exception)data[1]).getMessage() : "Unknown Error");
            }
            // Slot 3 must be a non-null list whose elements are ConfigFileInfoDO. The typed array
            // passed to toArray sets the element type of the returned array.
            ArrayList dataFlInfoLst = (ArrayList)data[3];
            flDo.setCfgFilesInfo((ConfigFileInfoDO[])dataFlInfoLst.toArray(new ConfigFileInfoDO[dataFlInfoLst.size()]));
        }
        return flDo;
    }

    /**
     * Returns false both when nothing was deleted and when the delete threw, so false alone does
     * not mean failure.
     */
    public boolean deleteConfigFileFromDB(String configFileName) throws SanServiceException, InvalidArgumentException {
        try {
            return BackUpConfiguration.newInstance().deleteConfigFileFromDB(configFileName);
        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
            return false;
        }
    }

    /**
     * Returns the file contents as readConfigFile provides them. On failure it returns a
     * one-element array holding an error message, which has the same type as a real one-line file.
     */
    public String[] readConfigFileFromDB(String configFileName) throws SanServiceException,
                                                                       InvalidArgumentException {
        Calendar calendar1 = Calendar.getInstance();
        try {
            String[] files = BackUpConfiguration.newInstance().readConfigFile(configFileName);
            Calendar calendar2 = Calendar.getInstance();
            long milliseconds1 = calendar1.getTimeInMillis();
            long milliseconds2 = calendar2.getTimeInMillis();
            long diff = milliseconds2 - milliseconds1;
            return files;
        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
            return new String[] { "Failed to read config file.  Please see log for error." };
        }
    }

    public String readConfigFileFromDBAsOneString(String configFileName) throws SanServiceException,
                                                                                InvalidArgumentException {
        Calendar calendar1 = Calendar.getInstance();
        try {
            // The StringBuffer is converted to a String and then cut at 5000 characters. For
            // example, a 12000-character file returns characters 0 to 4999, while a 300-character
            // file is returned whole because Math.min picks 300.
            String files = BackUpConfiguration.newInstance().readConfigFileAsString(configFileName).toString();
            Calendar calendar2 = Calendar.getInstance();
            long milliseconds1 = calendar1.getTimeInMillis();
            long milliseconds2 = calendar2.getTimeInMillis();
            long diff = milliseconds2 - milliseconds1;
            // returns at most the first 5000 characters
            return files.substring(0, Math.min(files.length(), 5000));
        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
            return "Failed to read config file.  Please see log for error.";
        }
    }

    /**
     * Returns the whole file as characters with no length limit, unlike
     * readConfigFileFromDBAsOneString. On failure it returns the characters of an error message
     * instead of throwing.
     */
    public char[] readConfigFileFromDBAsCharArr(String configFileName) throws SanServiceException,
                                                                              InvalidArgumentException {
        Calendar calendar1 = Calendar.getInstance();
        try {
            StringBuffer files = BackUpConfiguration.newInstance().readConfigFileAsString(configFileName);
            Calendar calendar2 = Calendar.getInstance();
            long milliseconds1 = calendar1.getTimeInMillis();
            long milliseconds2 = calendar2.getTimeInMillis();
            long diff = milliseconds2 - milliseconds1;
            return files.toString().toCharArray();
        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
            return new String("Failed to read config file.  Please see log for error.").toCharArray();
        }
    }

    /**
     * compareconfigFiles returns a raw result array, which buildResultsParametesrs unpacks
     * starting at index 0. The elapsed time of the comparison is written through the error logger.
     */
    public ConfigComparisonResultDO compareConfigFile(String src,
                                                      String dst) throws SanServiceException, InvalidArgumentException {
        ConfigComparisonResultDO outdata = new ConfigComparisonResultDO();
        try {
            long stTm = System.currentTimeMillis();
            Object[] res = BackUpConfiguration.newInstance().compareconfigFiles(src, dst);
            long enTm = System.currentTimeMillis();
            _Logger.error("Time Reqd:" + (enTm - stTm));
            outdata.buildResultsParametesrs(res, 0);
            return outdata;
        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
            outdata.setReportStatus(ex.getMessage());
            outdata.setErrorinProcessing(true);
            outdata.setErrorMessage(ex.getMessage());
        }
        return outdata;
    }

    /**
     * The WebParam annotations fix the SOAP part names to configFileName and fileContent. Any
     * failure is logged and reported as false.
     */
    public boolean saveModifiedConfigToDB(@WebParam(name = "configFileName", partName = "configFileName") String configFileName,
                                          @WebParam(name = "fileContent", partName = "fileContent") String fileContent) throws SanServiceException,
                                                                                                     InvalidArgumentException {
        try {
            return BackUpConfiguration.newInstance().saveModifiedConfigToDB(configFileName, fileContent);
        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
        }
        return false;
    }

    /**
     * Returns false both when the name is absent and when the check threw, so a caller cannot tell
     * the two apart.
     */
    public boolean testIfFileNameExistsInDB(@WebParam(name = "configFileName", partName = "configFileName") String configFileName) throws SanServiceException,
                                                                                                            InvalidArgumentException {
        try {
            return BackUpConfiguration.newInstance().testIfFileNameExistsInDB(configFileName);
        } catch (Exception ex) {
            _Logger.error(ex.getMessage());
        }
        return false;
    }

    /**
     * Builds one FabricLanKeyDO per fabric key and per LAN key and sorts each array by
     * FabricLanKeyDO's natural ordering. It then adds the total switch count and two counts from
     * getBackedUpSwitches. Any Throwable produces an object holding only the message.
     */
    @WebMethod
    public ConfigBackUpSwitchesDO getFabricsAndBackedUPSwitches() throws SanServiceException {
        ConfigBackUpSwitchesDO retDo = null;
        try {
            List<FabricPK> fpkLst = GlobalFabricManager.getInstance().getAllFabricPKs();
            FabricLanKeyDO[] fDo = new FabricLanKeyDO[fpkLst.size()];
            for (int i = 0; i < fpkLst.size(); i++) {
                fDo[i] = new FabricLanKeyDO(fpkLst.get(i));
            }
            // Arrays.sort on an object array uses the elements' natural ordering, so the order
            // returned to callers depends on FabricLanKeyDO's compareTo.
            Arrays.sort(fDo);

            List<LanPK> lpkLst = GlobalDCManager.getInstance().getAllLanPKs();
            FabricLanKeyDO[] lDo = new FabricLanKeyDO[lpkLst.size()];
            for (int i = 0; i < lpkLst.size(); i++) {
                lDo[i] = new FabricLanKeyDO(lpkLst.get(i));
            }
            Arrays.sort(lDo);

            List<SwitchNameDO> swLst = SwitchHandler.getInstance().getAllSwitches();

            // A null switch list counts as zero total switches and is still passed to
            // getBackedUpSwitches.
            int numTotalCiscoSws = 0;
            if (swLst != null)
                numTotalCiscoSws = swLst.size();


            // The first and second entries of the returned array are passed to the constructor on
            // either side of the total switch count.
            int[] switchNum = BackUpConfiguration.newInstance().getBackedUpSwitches(swLst);
            retDo = new ConfigBackUpSwitchesDO(fDo, lDo, switchNum[0], numTotalCiscoSws, switchNum[1]);
        } catch (Throwable e) {
            _Logger.error(e.getMessage());
            retDo = new ConfigBackUpSwitchesDO(e.getMessage());
        }
        return retDo;
    }

    @WebMethod
    public ConfigBackUpSwitchesDO getFabricsLansGroupsAndBackedUPSwitches() throws SanServiceException {
        ConfigBackUpSwitchesDO retDo = null;
        try {
            NavigationUtil.getInstance();
            // Each row is a string array with these columns: 0 is the fabric id, 1 the DB id, 2
            // the text passed as the key's second argument, 3 the member type and 4 the group id.
            DBEntryDO dbE = NavigationUtil.getFabricLanGroupList();
            DBRowDO dbR[] = dbE.getRows();

            List<FabricLanKeyDO> fpkLst = new ArrayList<FabricLanKeyDO>();
            List<FabricLanKeyDO> lpkLst = new ArrayList<FabricLanKeyDO>();
            if (dbR != null) {
                for (int i = 0; i < dbR.length; i++) {
                    String[] row = dbR[i].getEntry();
                    // Every numeric column is parsed before the member type is checked. A single
                    // malformed row throws NumberFormatException, and the Throwable handler then
                    // turns the whole result into an error object.
                    long dbId = Long.parseLong(row[1]);
                    int memType = Integer.parseInt(row[3]);
                    long groupId = Long.parseLong(row[4]);
                    int fid = Integer.parseInt(row[0]);
                    // Member type 0 goes to the fabric list with its fabric id and a false flag.
                    // Types 1 and 2 go to the LAN list with fabric id -1 and a true flag, and any
                    // other type is dropped. For example, row ["5","101","x","0","7"] becomes a
                    // fabric key with id 5, DB id 101 and group 7.
                    if (memType == 0) {
                        FabricLanKeyDO fpk = new FabricLanKeyDO(fid, row[2], dbId, false, memType, groupId);
                        fpkLst.add(fpk);
                    } else if (memType == 1 || memType == 2) {
                        //0 is for FABRIC group CLUSTER
                        FabricLanKeyDO fpk = new FabricLanKeyDO(-1, row[2], dbId, true, memType, groupId);
                        lpkLst.add(fpk);
                    }
                }
            }

            // The lists are sorted before conversion so that both returned arrays follow
            // FabricLanKeyDO's natural ordering, as in getFabricsAndBackedUPSwitches.
            Collections.sort(fpkLst);
            Collections.sort(lpkLst);

            FabricLanKeyDO[] fDo = fpkLst.toArray(new FabricLanKeyDO[fpkLst.size()]);
            FabricLanKeyDO[] lDo = lpkLst.toArray(new FabricLanKeyDO[lpkLst.size()]);

            // From here on the switch counting and result building match
            // getFabricsAndBackedUPSwitches, including a total of zero when the list is null.
            List<SwitchNameDO> swLst = SwitchHandler.getInstance().getAllSwitches();

            int numTotalCiscoSws = 0;
            if (swLst != null)
                numTotalCiscoSws = swLst.size();

            int[] switchNum = BackUpConfiguration.newInstance().getBackedUpSwitches(swLst);
            retDo = new ConfigBackUpSwitchesDO(fDo, lDo, switchNum[0], numTotalCiscoSws, switchNum[1]);
        } catch (Throwable e) {
            _Logger.error(e.getMessage());
            retDo = new ConfigBackUpSwitchesDO(e.getMessage());
        }
        return retDo;
    }

}
