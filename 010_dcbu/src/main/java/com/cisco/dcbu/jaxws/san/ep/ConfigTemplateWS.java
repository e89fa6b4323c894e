/*
 * Implements the template and delivery-task SOAP contract as a stateless bean that hands each call
 * to one of two singleton handlers. ConfigTemplateHandler does template work, and
 * ConfigDeliveryHandler does delivery tasks and job tables. Incoming arrays are wrapped as lists
 * with Arrays.asList, and the handlers' lists are copied back into typed arrays for the response.
 * Every method except deleteTemplateJobs catches any Throwable, logs it at warn level to the
 * shared "fms.ws" logger and rethrows it as SanServiceException with the original as cause. The
 * bean keeps no per-call fields, so any pooled instance can serve any call.
 */
package com.cisco.dcbu.jaxws.san.ep;

import com.cisco.dcbu.dcm.model.InstanceNameId;
import com.cisco.dcbu.jaxws.ep.SanServiceException;
import com.cisco.dcbu.jaxws.san.wo.ConfigDeliveryTaskDO;
import com.cisco.dcbu.jaxws.san.wo.ConfigDeliveryTaskDeviceDO;
import com.cisco.dcbu.jaxws.san.wo.ConfigTemplateDO;
import com.cisco.dcbu.jaxws.san.wo.ConfigTemplateParserReportItemDO;
import com.cisco.dcbu.jaxws.san.wo.InstanceNameIdDO;
import com.cisco.dcbu.jaxws.san.wo.TemplateConfigDeliveryTaskDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.sm.server.web.cfgdelivery.ConfigDeliveryHandler;
import com.cisco.dcbu.sm.server.web.cfgtemplates.ConfigTemplateHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.ejb.Stateless;
import javax.jws.HandlerChain;
import javax.jws.WebMethod;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.jboss.ws.api.annotation.WebContext;

@Stateless
@WebService(
	endpointInterface="com.cisco.dcbu.jaxws.san.ep.ConfigTemplateSEI",
	serviceName="ConfigTemplateService",
	name="ConfigTemplateWS"
	)

@HandlerChain(file="../../ep/fms-jaxws-handlers.xml")
@WebContext(urlPattern = "/ConfigTemplateWS", contextRoot="/ConfigTemplateWSService")
@SOAPBinding(use=SOAPBinding.Use.LITERAL, style=SOAPBinding.Style.RPC)
public class ConfigTemplateWS implements ConfigTemplateSEI {

	/**
	 * Static, so every pooled instance writes to the same "fms.ws" category. The failures of all
	 * wrapped operations below are recorded there before being rethrown.
	 */
	static Logger logger = LogManager.getLogger("fms.ws");
	
	/**
	 * Arrays.asList gives a fixed-size list view over the client's array, so the handler gets the
	 * same elements without a copy. A null array makes Arrays.asList throw NullPointerException,
	 * which the catch below wraps like any other failure.
	 */
	@Override
	@WebMethod(operationName = "createTemplate")
	@WebResult(name = "result", partName = "result")
	public InstanceNameIdDO[] createTemplates(ConfigTemplateDO[] templateCol)
			throws SanServiceException {
		try {
			List <InstanceNameIdDO> tempIdList = ConfigTemplateHandler.getInstance().
					createTemplate(Arrays.asList(templateCol));
			// Presizing the array to the list size lets toArray fill and return that same array.
			// For example, with two created ids, retArr has length 2 and comes back holding both.
			InstanceNameIdDO[] retArr = new InstanceNameIdDO[tempIdList.size()];
			retArr = tempIdList.toArray(retArr);
			return retArr;
		} catch (Throwable e) {
			// Catching Throwable also traps Errors, so the client gets a SanServiceException
			// instead of a raw fault. The stack trace is kept both in the log and as the
			// exception's cause.
			logger.warn("ConfigTemplateWS caught exception in createTemplate():", e);
			// Only this method adds the cause's message to the exception text. A cause with no
			// message yields "Cannot create template: null" through string concatenation.
			throw new SanServiceException("Cannot create template: " + e.getMessage(), e);
		}

	}

	@Override
	@WebMethod(operationName = "deleteTemplates")
	@WebResult(name = "result", partName = "result")
	public void deleteTemplates(InstanceNameIdDO[] templateInstanceNameIdCol)
			throws SanServiceException {
		try {
			// Nothing is returned; the only sign of failure the client gets is the
			// SanServiceException from the catch.
			ConfigTemplateHandler.getInstance().deleteTemplates(
					Arrays.asList(templateInstanceNameIdCol));
		} catch (Throwable e) {
			logger.warn("ConfigTemplateWS caught exception in deleteTemplates():", e);
			throw new SanServiceException("Cannot delete template objects", e);
		}
	}

	@Override
	@WebMethod(operationName = "getAllTemplates")
	@WebResult(name = "result", partName = "result")
	public ConfigTemplateDO[] getAllTemplates(DbFilterDO dbFilter,
			String sortExpr, int startIdx, int recordSize) throws SanServiceException {
		try {
			// Filter, sort and paging values are passed through untouched. The presized array then
			// receives the handler's list in the order the handler produced it.
			List<ConfigTemplateDO> templateList = ConfigTemplateHandler
					.getInstance().getAllTemplates(dbFilter, sortExpr, startIdx, recordSize);
			ConfigTemplateDO[] retArr = new ConfigTemplateDO[templateList
					.size()];
			return templateList.toArray(retArr);
		} catch (Throwable e) {
			logger.warn("ConfigTemplateWS caught exception in getAllTemplates():", e);
			throw new SanServiceException("Cannot get all templates", e);
		}
	}

	@Override
	@WebMethod(operationName = "getTemplateContents")
	@WebResult(name = "result", partName = "result")
	public String[] getTemplateContents(
			InstanceNameIdDO[] templateInstanceNameIdCol)
			throws SanServiceException {
		try {
			// One string comes back per entry the handler returns, in the handler's order.
			List<String> contentList = ConfigTemplateHandler
					.getInstance().getTemplateContents(
							Arrays.asList(templateInstanceNameIdCol));
			String[] retArr = new String[contentList.size()];
			return contentList.toArray(retArr);
		} catch (Throwable e) {
			logger.warn("ConfigTemplateWS caught exception in getTemplateContents():", e);
			throw new SanServiceException(
					"Cannot get template contents for templates", e);
		}
	}

	@Override
	@WebMethod(operationName = "getTemplates")
	@WebResult(name = "result", partName = "result")
	public ConfigTemplateDO[] getTemplates(
			InstanceNameIdDO[] templateInstanceNameIdCol)
			throws SanServiceException {
		try {
			List<ConfigTemplateDO> templateList = ConfigTemplateHandler
					.getInstance().getTemplates(
							Arrays.asList(templateInstanceNameIdCol));
			ConfigTemplateDO[] retArr = new ConfigTemplateDO[templateList
					.size()];
			return templateList.toArray(retArr);
		} catch (Throwable e) {
			logger.warn("ConfigTemplateWS caught exception in getTemplates():", e);
			throw new SanServiceException("Cannot get template objects", e);
		}
	}

	@Override
	@WebMethod(operationName = "modifyTemplates")
	@WebResult(name = "result", partName = "result")
	public void modifyTemplates(ConfigTemplateDO[] templateCol)
			throws SanServiceException {
		try {
			// Changes are applied by the handler to the list view of the client's array.
			ConfigTemplateHandler.getInstance().modifyTemplates(
					Arrays.asList(templateCol));
		} catch (Throwable e) {
			logger.warn("ConfigTemplateWS caught exception in modifyTemplates():", e);
			throw new SanServiceException("Cannot modify template", e);
		}
	}

	@Override
	@WebMethod(operationName = "populateTemplateRepository")
	@WebResult(name = "result", partName = "result")
	public void populateTemplateRepository() throws SanServiceException {
		try {
			// Takes no input; the whole repository population is left to the handler, and any
			// failure in it surfaces as SanServiceException.
			ConfigTemplateHandler.getInstance().populateTemplateRepository();
		} catch (Throwable e) {
			logger.warn("ConfigTemplateWS caught exception in populateTemplateRepository():", e);
			throw new SanServiceException(
					"Cannot populate template repository", e);
		}
	}

	@Override
	@WebMethod(operationName = "validateTemplateContent")
	@WebResult(name = "result", partName = "result")
	public ConfigTemplateParserReportItemDO[] validateTemplateContent(
			String content) throws SanServiceException {
		try {
			// The handler's report list is copied into an array of the same size, so an empty
			// report list becomes a zero-length array.
			List<ConfigTemplateParserReportItemDO> reportList = ConfigTemplateHandler
					.getInstance().validateTemplateContent(content);
			ConfigTemplateParserReportItemDO[] retArr = 
					new ConfigTemplateParserReportItemDO[reportList.size()];
			return reportList.toArray(retArr);
		} catch (Throwable e) {
			logger.warn("ConfigTemplateWS caught exception in validateTemplateContent():", e);
			throw new SanServiceException(
					"Cannot validate template content", e);
		}
	}

	@Override
	public InstanceNameIdDO createTemplateConfigDeliveryTask(
			TemplateConfigDeliveryTaskDO task) throws SanServiceException {
		// retVal starts as null, and every failure leaves through the throw. A null return can
		// therefore only come from the handler itself.
		InstanceNameIdDO retVal = null;
		
		try {
			// Delivery tasks are created by ConfigDeliveryHandler, not the template handler, even
			// though the request type is template-based.
			retVal = ConfigDeliveryHandler.getInstance().createConfigDeliveryTask(task);
		} catch (Throwable e) {
			logger.warn("ConfigTemplateWS caught exception in createConfigDeliveryTasks():", e);
			throw new SanServiceException("Cannot create config delivery task", e);
		}
		
		return retVal;
		
	}

	@Override
	public void deleteConfigDeliveryTasks(
			InstanceNameIdDO[] taskInstanceNameIdCol) throws SanServiceException {
		try {
			// Deletion goes to ConfigDeliveryHandler through a list view of the client's key
			// array.
			ConfigDeliveryHandler.getInstance().deleteConfigDeliveryTasks(
					Arrays.asList(taskInstanceNameIdCol));
		} catch (Throwable e) {
			logger.warn("ConfigTemplateWS caught exception in deleteConfigDeliveryTasks():", e);
			throw new SanServiceException("Cannot delete config delivery tasks", e);
		}
	}

	@Override
	public ConfigDeliveryTaskDO[] getAllConfigDeliveryTasks(
			DbFilterDO dbFilter, String sortExpr, int startIdx, int recordSize) throws SanServiceException{
		try {
			// Same copy-to-array pattern as the template reads, but backed by
			// ConfigDeliveryHandler.
			List<ConfigDeliveryTaskDO> templateList = ConfigDeliveryHandler
					.getInstance().getAllConfigDeliveryTasks(dbFilter, sortExpr, startIdx, recordSize);
			ConfigDeliveryTaskDO[] retArr = new ConfigDeliveryTaskDO[templateList
					.size()];
			return templateList.toArray(retArr);
		} catch (Throwable e) {
			logger.warn("ConfigTemplateWS caught exception in getAllConfigDeliveryTasks():", e);
			throw new SanServiceException("Cannot get config delivery tasks", e);
		}
	}

	@Override
	public String getPopulatedCommands(InstanceNameIdDO templateInstanceNameId,
			String[] parameters, String[] paramValues, Boolean populateParamNames) throws SanServiceException {
		try {
			// The handler receives the parameter arrays as arrays, not lists. Its command string
			// is returned as is.
			String commandStr = ConfigTemplateHandler
					.getInstance().getPopulatedCommands(templateInstanceNameId,
							parameters, paramValues, populateParamNames);
			return commandStr;
		} catch (Throwable e) {
			logger.warn("ConfigTemplateWS caught exception in getPopulatedCommands():", e);
			throw new SanServiceException("Cannot get config populated commands", e);
		}
	}

	@Override
	public ConfigDeliveryTaskDeviceDO[] getConfigDeliveryTaskDevices(
			DbFilterDO dbFilter, String sortExpr, int startIdx, int recordSize,
			String[] filterPlatforms) throws SanServiceException {
		try {
			ConfigDeliveryTaskDeviceDO[] retList = null;
			List<ConfigDeliveryTaskDeviceDO> deviceList = ConfigDeliveryHandler
					.getInstance().getConfigDeliveryTaskDevices(dbFilter, sortExpr, startIdx, recordSize, filterPlatforms);
			
			// Turns a null or empty handler result into an empty list, so the response is always
			// an array. For example, if the handler returns null, a new ArrayList is used, retList
			// gets length 0, and toArray returns that empty array.
			if (deviceList == null || deviceList.size() == 0) {
				deviceList = new ArrayList<ConfigDeliveryTaskDeviceDO>();
			}
			
			retList = new ConfigDeliveryTaskDeviceDO[deviceList.size()];
			return deviceList.toArray(retList);
		} catch (Throwable e) {
			logger.warn("ConfigTemplateWS caught exception in getConfigDeliveryTaskDevices():", e);
			throw new SanServiceException("Cannot get devices for config delivery task creation", e);
		}
	}

	@Override
	public String exportConfigDeliveryJobTable(DbFilterDO rowFilter,
			int startPageIndex, int PageSize, String[] columnHeader)
			throws SanServiceException {
		try {
			// Job-table print and export go to ConfigDeliveryHandler, while template-table print
			// and export go to ConfigTemplateHandler. In all four methods, page and header
			// arguments are passed through unchanged and the handler's String is returned as is.
			return  ConfigDeliveryHandler.getInstance().exportConfigDeliveryJobTable(rowFilter, startPageIndex, PageSize, columnHeader);
		} catch (Throwable e) {
			logger.warn("ConfigTemplateWS caught exception in exportConfigDeliveryJobTable():", e);
			throw new SanServiceException("Cannot export config jobs", e);
		}
	}

	@Override
	public String exportConfigTemplateTable(DbFilterDO rowFilter,
			int startPageIndex, int PageSize, String[] columnHeader)
			throws SanServiceException {
		try {
			return  ConfigTemplateHandler.getInstance().exportConfigTemplateTable(rowFilter, startPageIndex, PageSize, columnHeader);
		} catch (Throwable e) {
			logger.warn("ConfigTemplateWS caught exception in exportConfigTemplateTable():", e);
			throw new SanServiceException("Cannot export config templates", e);
		}
	}

	@Override
	public String printConfigDeliveryJobTable(DbFilterDO rowFilter,
			int PageIndex, int PageSize, String[] columnHeader)
			throws SanServiceException {
		try {
			return  ConfigDeliveryHandler.getInstance().printConfigDeliveryJobTable(rowFilter, PageIndex, PageSize, columnHeader);
		} catch (Throwable e) {
			logger.warn("ConfigTemplateWS caught exception in printConfigDeliveryJobTable():", e);
			throw new SanServiceException("Cannot print config jobs", e);
		}
	}

	@Override
	public String printConfigTemplateTable(DbFilterDO rowFilter, int PageIndex,
			int PageSize, String[] columnHeader) throws SanServiceException {
		try {
			return  ConfigTemplateHandler.getInstance().printConfigTemplateTable(rowFilter, PageIndex, PageSize, columnHeader);
		} catch (Throwable e) {
			logger.warn("ConfigTemplateWS caught exception in printConfigTemplateTable():", e);
			throw new SanServiceException("Cannot print config templates", e);
		}
	}

	@Override
	public int getConfigDeliveryJobLength(DbFilterDO dbFilter)
			throws SanServiceException {
		try {
			// The count comes straight from the delivery handler for the same kind of filter the
			// job list and table operations take.
			return  ConfigDeliveryHandler.getInstance().getConfigDeliveryJobLength(dbFilter);
		} catch (Throwable e) {
			logger.warn("ConfigTemplateWS caught exception in getConfigDeliveryJobLength():", e);
			throw new SanServiceException("Cannot get config jobs count ", e);
		}
	}

	@Override
	public int getConfigTemplateLength(DbFilterDO dbFilter)
			throws SanServiceException {
		try {
			// The template count comes from ConfigTemplateHandler for the filter the client
			// supplies.
			return  ConfigTemplateHandler.getInstance().getConfigTemplateLength(dbFilter);
		} catch (Throwable e) {
			logger.warn("ConfigTemplateWS caught exception in getConfigTemplateLength():", e);
			throw new SanServiceException("Cannot get config templates count ", e);
		}
	}
	
	@Override
	@WebMethod(operationName = "deleteTemplateJobs")
	@WebResult(name = "result", partName = "result")
	public void deleteTemplateJobs(InstanceNameIdDO templateInstNameID)
			throws SanServiceException {
		// Builds the model-layer InstanceNameId from the DO's name and class id, casting the class
		// id to long for the constructor. A null argument throws NullPointerException on this
		// line.
		InstanceNameId instnameID = 
				new InstanceNameId(templateInstNameID.getInstanceName(), 
								   (long)templateInstNameID.getInstanceClassId());
		// The jobs are removed by ConfigTemplateHandler rather than ConfigDeliveryHandler.
		// Exceptions here are neither logged nor wrapped in SanServiceException; they propagate
		// exactly as thrown.
		ConfigTemplateHandler.getInstance().deleteConfigDeliveryjob(instnameID);
	}

}
