/*
 * Declares the SOAP contract for managing configuration templates and the delivery tasks that send
 * them out. Each operation has an explicit name and a result part called "result". Templates are
 * created, read, changed, validated and deleted in batches addressed by InstanceNameIdDO keys. The
 * table-style reads take a DbFilterDO plus paging values and have matching count operations. Every
 * operation declares SanServiceException, which is the only checked failure a client can receive.
 */
package com.cisco.dcbu.jaxws.san.ep;

import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.san.wo.ConfigDeliveryTaskDO;
import com.cisco.dcbu.jaxws.san.wo.ConfigDeliveryTaskDeviceDO;
import com.cisco.dcbu.jaxws.san.wo.ConfigTemplateDO;
import com.cisco.dcbu.jaxws.san.wo.ConfigTemplateParserReportItemDO;
import com.cisco.dcbu.jaxws.san.wo.InstanceNameIdDO;
import com.cisco.dcbu.jaxws.san.wo.TemplateConfigDeliveryTaskDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;

import javax.jws.WebMethod;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@WebService(name="ConfigTemplateWS")
@SOAPBinding(use=SOAPBinding.Use.LITERAL, style=SOAPBinding.Style.RPC)
public interface ConfigTemplateSEI {

	/**
	 * Returns one InstanceNameIdDO per template the service reports as created. Clients then use
	 * these keys to address those templates in the get, modify, content and delete operations.
	 */
	@WebMethod(operationName = "createTemplates")
	@WebResult(name = "result", partName = "result")
	public InstanceNameIdDO[] createTemplates(ConfigTemplateDO[] templateCol)
			throws SanServiceException;

	@WebMethod(operationName = "deleteTemplates")
	@WebResult(name = "result", partName = "result")
	public void deleteTemplates(InstanceNameIdDO[] templateInstanceNameIdCol)
			throws SanServiceException;

	/**
	 * sortExpr, startIdx and recordSize go to the implementation as given. getConfigTemplateLength
	 * with the same filter gives the total a client needs to page through these results.
	 */
	@WebMethod(operationName = "getAllTemplates")
	@WebResult(name = "result", partName = "result")
	public ConfigTemplateDO[] getAllTemplates(DbFilterDO dbFilter,
			String sortExpr, int startIdx, int recordSize) throws SanServiceException;

	@WebMethod(operationName = "getTemplateContents")
	@WebResult(name = "result", partName = "result")
	public String[] getTemplateContents(
			InstanceNameIdDO[] templateInstanceNameIdCol)
			throws SanServiceException;

	@WebMethod(operationName = "getTemplates")
	@WebResult(name = "result", partName = "result")
	public ConfigTemplateDO[] getTemplates(
			InstanceNameIdDO[] templateInstanceNameIdCol)
			throws SanServiceException;

	@WebMethod(operationName = "modifyTemplates")
	@WebResult(name = "result", partName = "result")
	public void modifyTemplates(ConfigTemplateDO[] templateCol)
			throws SanServiceException;

	@WebMethod(operationName = "populateTemplateRepository")
	@WebResult(name = "result", partName = "result")
	public void populateTemplateRepository() throws SanServiceException;

	/**
	 * Takes raw template text rather than a stored template key, and answers with the parser's
	 * report items for that text.
	 */
	@WebMethod(operationName = "validateTemplateContent")
	@WebResult(name = "result", partName = "result")
	public ConfigTemplateParserReportItemDO[] validateTemplateContent(
			String content) throws SanServiceException;

	@WebMethod(operationName = "createTemplateConfigDeliveryTask")
	@WebResult(name = "result", partName = "result")
	public InstanceNameIdDO createTemplateConfigDeliveryTask(
			TemplateConfigDeliveryTaskDO task) throws SanServiceException;

	@WebMethod(operationName = "deleteConfigDeliveryTasks")
	@WebResult(name = "result", partName = "result")
	public void deleteConfigDeliveryTasks(
			InstanceNameIdDO[] taskInstanceNameIdCol) throws SanServiceException;

	@WebMethod(operationName = "getAllConfigDeliveryTasks")
	@WebResult(name = "result", partName = "result")
	public ConfigDeliveryTaskDO[] getAllConfigDeliveryTasks(
			DbFilterDO dbFilter, String sortExpr, int startIdx, int recordSize) throws SanServiceException;
	
	/**
	 * parameters and paramValues arrive as two separate string arrays and are handed on unchanged.
	 * populateParamNames is a boxed Boolean, so on the Java side it can be null.
	 */
	@WebMethod(operationName = "getPopulatedCommands")
	@WebResult(name = "result", partName = "result")
	public String getPopulatedCommands(InstanceNameIdDO templateInstanceNameId, 
			String[] parameters, String[] paramValues, Boolean populateParamNames) throws SanServiceException;
	
	/**
	 * Uses the same filter and paging arguments as the other list reads, plus a filterPlatforms
	 * string array that is passed to the delivery handler.
	 */
	@WebMethod(operationName = "getConfigDeliveryTaskDevices")
	@WebResult(name = "result", partName = "result")
	public ConfigDeliveryTaskDeviceDO[] getConfigDeliveryTaskDevices(
			DbFilterDO dbFilter, String sortExpr, int startIdx, int recordSize, String[] filterPlatforms) throws SanServiceException;
	
	/**
	 * The print and export operations each return one String built from the filter, the page
	 * values and the requested column headers. Export calls its page argument startPageIndex,
	 * while print calls it PageIndex.
	 */
	@WebMethod(operationName = "printConfigTemplateTable")
	@WebResult(name = "result", partName = "result")
	public String printConfigTemplateTable(DbFilterDO rowFilter, int PageIndex, int PageSize, String[] columnHeader) throws SanServiceException;
	
	@WebMethod(operationName = "exportConfigTemplateTable")
	@WebResult(name = "result", partName = "result")
	public String exportConfigTemplateTable(DbFilterDO rowFilter, int startPageIndex, int PageSize, String[] columnHeader) throws SanServiceException;
	
	@WebMethod(operationName = "printConfigDeliveryJobTable")
	@WebResult(name = "result", partName = "result")
	public String printConfigDeliveryJobTable(DbFilterDO rowFilter, int PageIndex, int PageSize, String[] columnHeader) throws SanServiceException;
	
	@WebMethod(operationName = "exportConfigDeliveryJobTable")
	@WebResult(name = "result", partName = "result")
	public String exportConfigDeliveryJobTable(DbFilterDO rowFilter, int startPageIndex, int PageSize, String[] columnHeader) throws SanServiceException;
	
	/**
	 * The two length operations return a count for a filter, so clients can size pages for the
	 * matching list and table operations.
	 */
	@WebMethod(operationName = "getConfigTemplateLength")
	@WebResult(name = "result", partName = "result")
	public int getConfigTemplateLength(DbFilterDO dbFilter) throws SanServiceException;
	
	@WebMethod(operationName = "getConfigDeliveryJobLength")
	@WebResult(name = "result", partName = "result")
	public int getConfigDeliveryJobLength(DbFilterDO dbFilter) throws SanServiceException;
	
	/**
	 * Takes a single template key rather than an array, unlike deleteTemplates.
	 */
	@WebMethod(operationName = "deleteTemplateJobs")
	@WebResult(name = "result", partName = "result")
	public void deleteTemplateJobs(InstanceNameIdDO templateDOArray)
			throws SanServiceException;
			
	
}
