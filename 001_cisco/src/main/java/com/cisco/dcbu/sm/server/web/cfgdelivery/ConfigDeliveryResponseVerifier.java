/*
 * Decides whether one CLI response from a configuration delivery counts as success, and reports
 * failure whenever the delivery task has been cancelled or, under settings that stop other jobs,
 * has failed on another device. ConfigDeliveryJob hands it to the command invoker and also calls
 * verifyResponse itself on each returned response, so every call queries the task's device
 * statuses in the database before inspecting any text. Success is otherwise decided by keyword
 * matching on the response data.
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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

/**
 * This class is responsible to verify the responses during Config Delivery.
 */

public final class ConfigDeliveryResponseVerifier implements ResponseVerifier {
	private static final long serialVersionUID = 1L;
	// For Logging Purpose
	private final static Log log = LogFactory.getLog(ConfigDeliveryResponseVerifier.class);
	// The job whose responses are verified.
	ConfigDeliveryJob job;

	String threadName = null;

	/**
	 * @param job the job whose responses are verified
	 */
	public ConfigDeliveryResponseVerifier(ConfigDeliveryJob job) {
		this.job = job;
		this.threadName = job.getName();
	}

	@Override
	public boolean verifyResponse(Response resp) {

		// Cancellation is checked first, so once the task is cancelled or stopped every later
		// response counts as failed, whatever its content.
		if(isCancellingRequired()) {
			log.info(threadName + " Cancellation Request Received::");
			return false;
		}
		// A null response or null data counts as a failure.
		if(resp!=null && resp.getData()!=null) {

			StringBuffer data = resp.getData();
			if (data.toString().trim().length() > 0) {
				if(resp.getRequest() instanceof CliCommand) {
					log.info(((CliCommand)resp.getRequest()).getCliCmd());
				}
				log.info(data);
				// Responses matching the template handler's skip-error pattern pass before any
				// keyword check. Blank data skips this step and falls through to the keyword
				// checks, which find nothing, so it passes.
				if (ConfigTemplateHandler.getInstance().matchesSkipErrorPattern(data.toString()) == true ) {
					return true;
				}
			}

            //The site identifier mismatch warning is not treated as an error.
            try {
                if(data.toString().contains("% Site Identifier mismatch will prevent  overlays from forwarding traffic")){
                       return true;
                 }
            } catch (Exception e) {
            }

			// Any of these marks an error: "error" in any case, a "%" unless "%Warning" also
			// appears somewhere, "command failed", or a quoted caret. For example "% Invalid
			// command" fails, while "%Warning: ..." passes unless it also contains "error".
			boolean hasError = (data.toString().toLowerCase().indexOf("error") != -1) ||
							   ((data.indexOf("%") != -1) && (data.indexOf("%Warning") == -1)) ||
							   data.toString().toLowerCase().indexOf("command failed") != -1 ||
							   data.toString().toLowerCase().indexOf("'^'") != -1;
			return !hasError;
		}
		return false;
	}

	/**
	 * Counts this task's device-detail rows whose status means delivery should stop; any such row
	 * returns true, and a query failure is logged and treated as false.
	 */
	public boolean isCancellingRequired() {
		SessionPersister session = CommonSessionPersisterFactory.INSTANCE.openReadOnlySession();
		Long  rowCount = 0L;
		try {
			Criterion restriction;
			String propertyName = "configDeliveryTaskDeviceStatus";
			// When the rollback setting stops delivery on other devices, a failed or
			// failed-rollback device also stops this one; otherwise only cancellation does.
			if(job.shouldCancelOtherJobs()) {
				restriction = Restrictions.or(Restrictions.eq(propertyName,ConfigDeliveryTaskDeviceStatus.CANCELED),
						Restrictions.or(Restrictions.eq(propertyName, ConfigDeliveryTaskDeviceStatus.FAILED),
								Restrictions.eq(propertyName, ConfigDeliveryTaskDeviceStatus.FAILED_ROLLBACK)));
			} else {
				restriction = Restrictions.eq(propertyName, ConfigDeliveryTaskDeviceStatus.CANCELED);
			}
			// The Instance name contains id=<actual id number>.
			// A digit right after the id would belong to a different, longer id.
			Criterion idMatch = Restrictions.like("instanceName","%id="+job.getTaskId()+"%");
			// Excludes names where a digit follows the id, so task 12 does not match rows of task
			// 123, while names containing "id=12," or ending in "id=12" still match.
			for (int digit = 0; digit <= 9; digit++) {
				idMatch = Restrictions.and(idMatch,
						Restrictions.not(Restrictions.like("instanceName","%id="+job.getTaskId()+digit+"%")));
			}
			rowCount = (Long) session.createCriteria(
					ConfigDeliveryTaskDeviceDetails.class).add(
							idMatch).add(restriction).setProjection(
							Projections.rowCount()).uniqueResult();
			if(rowCount!=null && rowCount>0) {
				return true;
			}
		} catch (Throwable e) {
			log.error(threadName + " Error when checking the status", e);
		} finally {
			// The read-only session is closed on every path, including after a query error.
			session.close();
		}
		return false;
	}
}
