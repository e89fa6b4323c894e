/*
 * Judges whether one device reply to a CLI command counts as a success, and is handed to the
 * delivery helper by the job. Every verifyResponse call first asks the database whether the job's
 * task has been cancelled, and a cancelled task makes every reply fail. Otherwise configured skip
 * patterns and one specific overlay message count as success, and the rest is scanned for error
 * markers. The job's rollback setting decides which stored device statuses count as cancellation.
 */
package com.cisco.dcbu.sm.server.web.cfgdelivery;

import com.cisco.dcbu.dcm.model.cfgdelivery.ConfigDeliveryTaskDeviceDetails;
import com.cisco.dcbu.dcm.model.enumkind.ConfigDeliveryTaskDeviceStatus;
import com.cisco.dcbu.sm.server.web.cfgtemplates.ConfigTemplateHandler;
import com.cisco.dcbu.sm.server.web.lan.connector.CliCommand;
import com.cisco.dcbu.sm.server.web.lan.connector.Response;
import com.cisco.dcbu.sm.server.web.lan.connector.ResponseVerifier;
import com.cisco.dcbu.sm.server.web.lan.persister.CommonSessionPersisterFactory;
import com.cisco.dcbu.sm.server.web.lan.persister.SessionPersister;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

/**
 * 
 * <p>
 * Class verifies the response coming from the device
 * 
 */
public final class ConfigDeliveryResponseVerifier implements ResponseVerifier
{

    private static final long serialVersionUID = 1L;
    private Logger log = LogManager.getLogger("fms");
    ConfigDeliveryJob job;
    String threadName = null;

    public ConfigDeliveryResponseVerifier(ConfigDeliveryJob job)
    {
        this.job = job;
        // The thread name is captured once at construction and is used only in log lines.
        threadName = job.getName();
    }

    @Override
    public boolean verifyResponse(Response response)
    {
        // Runs before any inspection of the reply and opens a database session on every call.
        if (isCancellingRequired())
        {
            log.info(threadName + " Cancellation Request Received::");
            return false;
        }
        // A null response or null data counts as a failure.
        if (response != null && response.getData() != null)
        {
            StringBuffer data = response.getData();
            // Blank data skips the skip-pattern check but is still scanned below; it holds no
            // markers, so it passes.
            if (data.toString().trim().length() > 0)
            {
                if (response.getRequest() instanceof CliCommand)
                {
                    log.debug("CLI Command : " + ((CliCommand) response.getRequest()).getCliCmd());
                }
                log.debug("CLI Response : " + data.toString());
                if (ConfigTemplateHandler.getInstance().matchesSkipErrorPattern(data.toString()))
                {
                    return true;
                }
            }
            try{
            	if (data.toString().contains("% Site Identifier mismatch will prevent  overlays from forwarding traffic")) {
            		return true;
            	}
            } catch (Exception e){
            }
            // check for multiple error codes or strings
            boolean hasError = (data.toString().toLowerCase().indexOf("error") != -1) ||
           		(data.indexOf("%") != -1 && data.indexOf("%Warning") == -1)
    		|| data.toString().toLowerCase().indexOf("command failed") != -1
    		|| data.toString().toLowerCase().indexOf("'^'") != -1
    		|| data.toString().toLowerCase().indexOf("invalid input") != -1;
            if (hasError)
            {
                log.info("CLI Response has error : " + hasError);
            }
            return !hasError;
        }
        return false;
    }

    /**
     * is cancelling required?<br>
     * checks if cancellation is required by querying the jobs table<br>
     * if cancellation is required we should stop the processing of the jobs
     * 
     * @return true if cancellation is required, false otherwise
     */
    public boolean isCancellingRequired()
    {
        SessionPersister session = CommonSessionPersisterFactory.INSTANCE.openReadOnlySession();
        Long rowCount = 0L;
        try
        {
            Criterion restriction;
            String propertyName = "configDeliveryTaskDeviceStatus";
            // Under a stopping setting a FAILED or FAILED_ROLLBACK device anywhere in the task
            // also counts as cancellation; otherwise only CANCELED does.
            if (job.shouldCancelOtherJobs())
            {
            	restriction = Restrictions.or(Restrictions.eq(propertyName, ConfigDeliveryTaskDeviceStatus.CANCELED), Restrictions
                    .or(Restrictions.eq(propertyName, ConfigDeliveryTaskDeviceStatus.FAILED), Restrictions.eq(propertyName, ConfigDeliveryTaskDeviceStatus.FAILED_ROLLBACK)));
            }
            else
            {
                restriction = Restrictions.eq(propertyName, ConfigDeliveryTaskDeviceStatus.CANCELED);
            }
            // A digit right after the id would belong to a different, longer id.
            Criterion idMatch = Restrictions.like("instanceName", "%id=" + job.getTaskId() + "%");
            for (int digit = 0; digit <= 9; digit++)
            {
                // Example: for task 12, "%id=12%" also matches "id=123", so ten NOT LIKE clauses
                // for "id=120" to "id=129" exclude such rows.
                idMatch = Restrictions.and(idMatch, Restrictions.not(Restrictions.like("instanceName", "%id=" + job.getTaskId() + digit + "%")));
            }
            rowCount = (Long) session.createCriteria(ConfigDeliveryTaskDeviceDetails.class)
                    .add(idMatch).add(restriction).setProjection(Projections.rowCount()).uniqueResult();
            // Any matching row, on any device of the task, means cancellation.
            return rowCount != null && rowCount > 0;
        }
        catch (Throwable e)
        {
            // A failed query is logged and treated as no cancellation, so delivery goes on.
            log.warn(" Error when checking the status for cancelling required" + threadName, e);
        }
        finally
        {
            // The session is closed on both the return path and the error path.
            session.close();
        }
        return false;
    }
}
