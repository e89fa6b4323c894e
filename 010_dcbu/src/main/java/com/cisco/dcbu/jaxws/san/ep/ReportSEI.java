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

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

/**
 * Interface specification for service class for sub-module Report, defining
 * all supported operations and corresponding messages.
 *
 */
@WebService(name = "Report")
@SOAPBinding(style = SOAPBinding.Style.RPC, use = SOAPBinding.Use.LITERAL)
public interface ReportSEI {
    /**
     * Retrieves the scope view navigation.
     *
     * @return The scope view navigation in XML format.
     * @throws SanServiceException
     */
    @WebMethod(operationName = "getRptViewNavigation")
    @WebResult(name = "result", partName = "result")
    public String getRptViewNavigation() throws SanServiceException;

    /**
     * Retrieves report list of the specified view.
     *
     * @param cred a {@link CredentialDO} object
     * @return report list
     * @throws SanServiceException
     */
    @WebMethod(operationName = "getRptViewDataList")
    @WebResult(name = "result", partName = "result")
    public ReportDO[] getRptViewDataList(CredentialDO cred)
        throws SanServiceException;

    /**
     * Retrieves report list of the specified view with specified sort parameters.
     *
     * @param cred a {@link CredentialDO} object
     * @param sortField that field by which the list should be sorted
     * @param isAscending whether the sort should be ascending or descending
     *                      (true: ascending, false: descending)
     * @return report list
     * @throws SanServiceException
     */
    @WebMethod(operationName = "getSortedRptViewDataList")
    @WebResult(name = "result", partName = "result")
    public ReportDO[] getSortedRptViewDataList(CredentialDO cred,
                                                         String sortField, boolean isAscending)
        throws SanServiceException;

    /**
     * Retrieves report list of the specified view that match the given selection.
     *
     * @param cred a {@link CredentialDO} object
     * @param viewId selected view id
     * @param category category of the given scope selection
     * @param selection scope selection
     * @param showChildren {@code true} if the children of given selection (if any)
     *                      needs to be shown, {@code false} otherwise
     * @return report list
     * @throws SanServiceException
     */
    @WebMethod(operationName = "getRptViewBySelection")
    @WebResult(name = "result", partName = "result")
    public ReportDO[] getRptViewBySelection(CredentialDO cred, String viewId,
                                                      String category, String selection, boolean showChildren)
        throws SanServiceException;

    /**
     * Deletes a list of reports.
     *
     * @param cred a {@link CredentialDO} object
     * @param reportNames names of the reports to delete
     * @return the resulting reports
     * @throws SanServiceException
     */
    @WebMethod(operationName = "deleteReports")
    @WebResult(name = "result", partName = "result")
    public ReportDO[] deleteReports(CredentialDO cred,
                                                  String[] reportNames)
        throws SanServiceException;

    /**
     * Retrieves all report jobs
     *
     * @param cred a {@link CredentialDO} object
     * @return report groups and report job names within the group
     * @throws SanServiceException
     */
    @WebMethod(operationName = "getRptJobDataList")
    @WebResult(name = "result", partName = "result")
    public DBEntryDO getRptJobDataList(CredentialDO cred)
                                 throws SanServiceException;

    /**
     * Retrieves report jobs for a specific category
     *
     * @param cred a {@link CredentialDO} object
     * @param category the category name
     * @return report job names within the category
     * @throws SanServiceException
     */
    @WebMethod(operationName = "getRptTypeJobDataList")
    @WebResult(name = "result", partName = "result")
    public DBEntryDO getRptTypeJobDataList(CredentialDO cred, String category)
                                 throws SanServiceException;

    /**
     * Retrieves detailed information for a report job
     *
     * @param jobName report job name
     * @param jobGroup report job group name
     * @return ReportFilterDO
     * @throws SanServiceException
     */
    @WebMethod(operationName = "getRptJobDetail")
    @WebResult(name = "result", partName = "result")
    public ReportFilterDO getRptJobDetail(String jobName, String jobGroup)
                                 throws SanServiceException;

    /**
     * Updates a scheduling report job
     *
     * @param rptFilter a {@link ReportFilterDO} object
     * @throws SanServiceException
     */
    @WebMethod(operationName = "updateJobDetail")
    @WebResult(name = "result", partName = "result")
    public void updateJobDetail(ReportFilterDO rptFilter)
                                 throws SanServiceException;

    /**
     * Updates SMTP notification settings for a scheduling report job
     *
     * @param rptFilter a {@link ReportFilterDO} object
     * @return the result of the operation.
     * @throws SanServiceException
     */
    @WebMethod(operationName = "updateJobDetailSmtpVerification")
    @WebResult(name = "result", partName = "result")
    public CallResultDO updateJobDetailSmtpVerification(ReportFilterDO rptFilter)
                                 throws SanServiceException;

    /**
     * Deletes a scheduled job from a group
     *
     * @param jobName report job name
     * @param jobGroup report job group name
     * @throws SanServiceException
     */
    @WebMethod(operationName = "removeRptJob")
    @WebResult(name = "result", partName = "result")
    public void removeRptJob(String jobName, String jobGroup)
                                 throws SanServiceException;

    /**
     * Deletes scheduled jobs from a group
     *
     * @param jobNames report job names
     * @param jobGroup report job group name
     * @throws SanServiceException
     */
    @WebMethod(operationName = "removeRptJobList")
    @WebResult(name = "result", partName = "result")
    public void removeRptJobList(String[] jobNames, String jobGroup)
                                 throws SanServiceException;
    /**
     * Api to fetch the report custom templates created by user.
     *
     * @param category report category
     * @param userId userid of the user who is fetching the custom report templates.
     * @return array of defined custom report templates created by user.
     * @throws SanServiceException.
     */
    public ReportTemplateBaseDO[] getCustomReportTemplates(String category,
            String userId) throws SanServiceException,InvalidArgumentException;

    /**
     * Retrieves the available policy files.
     *
     * @return Collection of available policy files.
    * @throws SanServiceException
    */
    public String[] getPolicyFiles() throws SanServiceException,
            InvalidArgumentException;

    /**
     * To upload the policy and return policyId to Client.
     *
     * @param policyData policy xml content
     * @param userId user id
     * @return result of the upload
     * @throws SanServiceException
     */
    public String[] uploadPolicy(String policyData, String userId)
            throws SanServiceException, InvalidArgumentException;

    /**
     * Delete a single Report template.
     *
     * @param viewName report template name
     * @param userId user name
     * @throws SanServiceException
     */
    public void deleteReportTemplate(@WebParam(name = "reportTemplateName", partName = "reportTemplateName") String viewName,
                @WebParam(name = "userName", partName = "userName") String userId) throws SanServiceException, InvalidArgumentException;

    /**
     * To open saved report/templates from DB.
     *
     * @param viewName report template name
     * @param userId user name
     * @return ReportAttributeDO[]
     * @throws SanServiceException
     */
    public ReportAttributeDO[] openReportTemplate(@WebParam(name = "reportTemplateName", partName = "reportTemplateName") String viewName,
                @WebParam(name = "userName", partName = "userName") String userId)
                  throws SanServiceException, InvalidArgumentException;

    /**
     * To Store a report/Template.
     *
     * @param viewName report template name
     * @param userId user name
     * @param updatedAttributes updated report attributes
     * @param pmInterval pm Interval
     * @return errorCode
     * @throws SanServiceException
     */
    public int saveReportTemplate(@WebParam(name = "reportTemplateName", partName = "reportTemplateName") String viewName,
                   @WebParam(name = "userName", partName = "userName") String userId,
                   @WebParam(name = "updatedAttrs", partName = "updatedAttrs") ReportAttributeDO[] updatedAttributes,
                   @WebParam(name = "pmInterval", partName = "pmInterval") String pmInterval)
                   throws SanServiceException, InvalidArgumentException;

    /**
     * Generate a single Report.
     *
     * @param fct a {@link ReportFilterDO} object
     * @return Error and result code
     * @throws SanServiceException
     */
    public CallResultDO runReport(@WebParam(name = "reportFilter", partName = "reportFilter") ReportFilterDO fct)
        throws SanServiceException, InvalidArgumentException;

    /**
     * Retrieves the scope view navigation.
     *
     * @return The scope view navigation in XML format.
     * @throws SanServiceException
     */
    public String getScopeInXml()
        throws SanServiceException;

    /**
     * Retrieves the scope view navigation with just the vsan nodes and interswitch links.
     *
     * @return The scope view navigation in XML format.
     * @throws SanServiceException
     */
    public String getScopeInXmlSimple()
        throws SanServiceException;
    
    /**
     * Retrieves the templates for the specified view.
     *
     * @param viewId selected view id
     * @param category category of the given scope selection
     * @return The template list in XML format.
     * @throws SanServiceException
     */
    public String getTemplatesInXml(String viewId,
               String category)
        throws SanServiceException;

    /**
     * Runs a scheduling report job once immediately
     *
     * @param reportFilter a {@link ReportFilterDO} object
     * @throws SanServiceException
     */
    @WebMethod(operationName = "runOnce")
    @WebResult(name = "result", partName = "result")
    public String runOnce(ReportFilterDO reportFilter)
                            throws SanServiceException;
}
