/*
 * Manages replication relationships from a source tape volume group to a destination tape volume
 * group, each group named by a cluster, a tape group and a volume group. Each relationship is
 * stored as a ReplicationRel row through JPA and paired with one recurring scheduler job whose
 * name joins the six names with ':'. Creating persists the row under the source names plus the
 * next free id, then schedules the job with a cron string built from the configured replication
 * frequency, and removes the row again if scheduling fails. Deleting removes the row first and
 * then the job, and fixQuartzJobs reschedules the jobs the scheduler reports, marking a row Failed
 * when rescheduling fails. Lookups copy entity fields into SMEReplicationRelationship objects, and
 * the bulk deletes by source or destination call the single-relationship delete once per match.
 */
package com.cisco.dcbu.sme.ckmc.ejb.impl;

import com.cisco.dcbu.sm.common.rif.SchedulerRif;
import com.cisco.dcbu.sme.ckmc.ejb.api.ReplicationConfigMgr;
import com.cisco.dcbu.sme.ckmc.entity.ReplicationRel;
import com.cisco.dcbu.sme.ckmc.entity.pk.ReplicationRelPK;
import com.cisco.dcbu.sme.common.Config;
import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.OperationStatusEnum;
import com.cisco.dcbu.sme.common.TapeVolumeGroupInfo;
import com.cisco.dcbu.sme.replication.ReplicationStatusEnum;
import com.cisco.dcbu.sme.replication.SMEReplicationRelationship;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.log4j.Logger;
import org.quartz.JobDataMap;

/**
 * Stateless remote session bean whose only instance fields are the injected entity manager and
 * scheduler, so each method rebuilds what it needs from database queries.
 */
@Stateless
@Remote(ReplicationConfigMgr.class)
public class ReplicationConfigMgrBean extends MgrHelper implements
		ReplicationConfigMgr {

	/**
	 * Entity manager for the "sme" persistence unit; every read, insert, status change and removal
	 * of ReplicationRel rows in this class goes through it.
	 */
	@PersistenceContext(unitName = "sme")
	private EntityManager manager;
	/**
	 * Scheduler used to schedule, delete and list jobs; it is set through the injected setter
	 * below and must be present before createReplicationRelationship,
	 * deleteReplicationRelationship or fixQuartzJobs is called.
	 */
	private SchedulerRif schedulerBean;

	@EJB
	public void setSchedulerBean(SchedulerRif schedulerBean) {
		this.schedulerBean = schedulerBean;
	}

	/**
	 * Static logger under the "KMC" category: completed operations log at info, rejected or failed
	 * ones at warn, and the id lookup and an already present row at debug.
	 */
	static Logger _Logger = Logger.getLogger("KMC");

	/**
	 * Return codes compared against schedulerBean.scheduleJob: 0 means the job was queued, -1 and
	 * -2 get their own failure messages, and any other value takes the generic "Job scheduling
	 * failed" branch.
	 */
	public static final int SCHEDULE_SUCCESS = 0;
	public static final int SCHEDULE_DUPLICATE_NAME = -1;
	public static final int SCHEDULE_UNDEFINED_JOB_TYPE = -2;
	/**
	 * Job type passed to every scheduleJob call in this class.
	 */
	public static final int SME_KMC_JOB_TYPE = 5;
	/**
	 * Group name used when deleting and listing jobs; it is also stored under the "UserName" key
	 * of every job data map built here.
	 */
	public static final String SME_JOB_GROUP_NAME = "SME_KMC_GROUP";

	/**
	 * Creates one relationship and its recurring job. Returns Failure without touching the
	 * database when the same source and destination pair is already stored. Otherwise the new row
	 * takes the next id for the source names, so one source can replicate to several destinations,
	 * each under its own id.
	 */
	@Override
	public OperationStatus createReplicationRelationship(
			TapeVolumeGroupInfo source, TapeVolumeGroupInfo destination) {

		OperationStatus ret = new OperationStatus();
		int repliationId = -1;

		SMEReplicationRelationship rel = getReplicationRelationship(source,
				destination);
		// The duplicate check needs all three source names to be non-null; with any of them null
		// the lookup returns null, so such a source is never reported as a duplicate and creation
		// goes on.
		if (rel != null) {
			String logMsg = "Failed to add Replication Relationship for "
					+ " source cluster: " + source.getClusterName()
					+ " source tape group: " + source.getTapeGroupName()
					+ " source volume group: " + source.getVolumeGroupName()
					+ " destination cluster: " + destination.getClusterName()
					+ " destination tape group: "
					+ destination.getTapeGroupName()
					+ " destination volume group: "
					+ destination.getVolumeGroupName()
					+ " Error: Replication Relationship already exists";

			ret.set(OperationStatusEnum.Failure, logMsg);
			_Logger.warn(logMsg);
			return ret;
		}

		// RetrieveMaxReplicationId for the sourceCluster, sourceTapeGroup and
		// sourceVolumeGroup
		repliationId = getNextReplicationId(source);

		// The key is the three source names plus the new id; the destination names are ordinary
		// columns, so the key itself does not stop a source and destination pair from being stored
		// twice, and only the check above does.
		ReplicationRelPK pk = new ReplicationRelPK(source.getClusterName(),
				source.getTapeGroupName(), source.getVolumeGroupName(),
				repliationId);
		ReplicationRel replicationRelation = manager.find(
				ReplicationRel.class, pk);

		// A row with this key is normally absent because the id is one past the current maximum;
		// if one is found anyway, nothing is written and the else branch returns Success with an
		// "already exists" message.
		if (replicationRelation == null) {
			replicationRelation = new ReplicationRel();
			replicationRelation.setPk(pk);
			replicationRelation
					.setDestClusterName(destination.getClusterName());
			replicationRelation.setDestTapeGroupName(destination
					.getTapeGroupName());
			replicationRelation.setDestTapeVolumeGroupName(destination
					.getVolumeGroupName());
			// Creation time and last status update time come from two separate currentTimeMillis
			// calls, so they can differ by a millisecond.
			replicationRelation.setCreationTime(new Timestamp(System
					.currentTimeMillis()));
			replicationRelation.setStatus(ReplicationStatusEnum.Created);
			replicationRelation.setStatus_desc("Created");
			replicationRelation.setLastStatusUpdateTime(new Timestamp(System
					.currentTimeMillis()));

			try {
				// The row is persisted before the job is scheduled. A scheduling failure sets
				// Failure in ret and removes the row again.
				manager.persist(replicationRelation);
				String logMsg = "Successfully added Replication Relationship for Source "
						+ " source cluster: "
						+ source.getClusterName()
						+ " source tape group: "
						+ source.getTapeGroupName()
						+ " source volume group: "
						+ source.getVolumeGroupName()
						+ " destination cluster: "
						+ destination.getClusterName()
						+ " destination tape group: "
						+ destination.getTapeGroupName()
						+ " destination volume group: "
						+ destination.getVolumeGroupName();
				// This Success is provisional: a nonzero scheduling code or an exception below
				// overwrites it with Failure.
				ret.set(OperationStatusEnum.Success, logMsg);
				_Logger.info(logMsg);

				// The job data gets a separate SMEReplicationRelationship built from the entity's
				// getters; status, status description and last update time are not copied here,
				// unlike in the lookup methods and in fixQuartzJobs.
				SMEReplicationRelationship relation = new SMEReplicationRelationship();
				relation.setSourceClusterName(replicationRelation
						.getSourceClusterName());
				relation.setSourceTapeGroupName(replicationRelation
						.getSourceTapeGroupName());
				relation.setSourceTapeVolumeGroupName(replicationRelation
						.getSourceTapeVolumeGroupName());
				relation.setDestClusterName(replicationRelation
						.getDestClusterName());
				relation.setDestTapeGroupName(replicationRelation
						.getDestTapeGroupName());
				relation.setDestTapeVolumeGroupName(replicationRelation
						.getDestTapeVolumeGroupName());
				relation.setReplicationId(replicationRelation
						.getReplicationId());
				relation.setCreationTime(replicationRelation.getCreationTime());
				// The job's start date is the moment of scheduling.
				Date startDate = new Date();
				// fixQuartzJobs fills the same three keys, "relation", "CreationTime" and
				// "UserName", so the two paths must be changed together.
				JobDataMap jobStatesMap = new JobDataMap();
				jobStatesMap.put("relation", relation);
				jobStatesMap.put("CreationTime", relation.getCreationTime());
				jobStatesMap.put("UserName", SME_JOB_GROUP_NAME);

				// Job name: source cluster, tape group and volume group, then destination cluster,
				// tape group and volume group, joined by ':'. deleteReplicationRelationship
				// rebuilds it the same way to find the job, and fixQuartzJobs splits it on ':'
				// back into fields 0 to 5, so the format must stay the same in all three places.
				String jobName = source.getClusterName() + ':'
						+ source.getTapeGroupName() + ':'
						+ source.getVolumeGroupName() + ':'
						+ destination.getClusterName() + ':'
						+ destination.getTapeGroupName() + ':'
						+ destination.getVolumeGroupName();

				// get the corn expression for the current replication frequency
				Config conf = Config.getInstance();
				String cornExpression;
				// The frequency is read in seconds and becomes a Quartz cron string (seconds,
				// minutes, hours, day of month, month, day of week). For example 86400 gives hours
				// 24 and "0 0 0 1/1 * ?", midnight every day. 172800 gives hours 48 and "0 0 0 1/2
				// * ?". 90000 gives hours 25, and 25 / 24 is 1, so it is still daily and the extra
				// hour is dropped.
				int hours = conf.getReplicationFreq() / 3600;
				if (hours >= 24) {
					cornExpression = "0 0 0 1/" + (hours / 24) + " * ?";
				} else if (hours > 0) {
					// Whole hours under a day: 7200 gives "0 0 0/2 * * ?", on the hour every two
					// hours from midnight. 5400 gives hours 1 and runs hourly, dropping the extra
					// 30 minutes.
					cornExpression = "0 0 0/" + hours + " * * ?";
				} else {
					// Minutes and seconds count only when the frequency is under one hour: 1800
					// gives "0 0/30 * * * ?". 90 gives minutes 1 and runs every minute, dropping
					// the 30 seconds.
					int remainder = conf.getReplicationFreq() % 3600;
					int minutes = remainder / 60;
					if (minutes > 0) {
						cornExpression = "0 0/" + minutes + " * * * ?";
					} else {
						// Seconds are used only when there are no whole minutes: 45 gives "0/45 *
						// * * * ?". A frequency of 0 falls through to every five seconds.
						int seconds = remainder % 60;
						if (seconds > 0) {
							cornExpression = "0/" + seconds + " * * * * ?";
						} else {
							cornExpression = "0/5 * * * * ?";
						}

					}
				}
				// An exception thrown here goes to the catch below, which removes the persisted
				// row; a nonzero return code is handled by the switch.
				int scheduleResultCode = schedulerBean.scheduleJob(
						cornExpression, SME_KMC_JOB_TYPE, jobName,
						jobStatesMap, startDate, true);

				// Parse response code from schedule job call
				if (scheduleResultCode == SCHEDULE_SUCCESS) {
					logMsg = "Successfully queued existing keys corresponding to the Replication Relationship for "
							+ " source cluster: "
							+ source.getClusterName()
							+ " source tape group: "
							+ source.getTapeGroupName()
							+ " source volume group: "
							+ source.getVolumeGroupName()
							+ " destination cluster: "
							+ destination.getClusterName()
							+ " destination tape group: "
							+ destination.getTapeGroupName()
							+ " destination volume group: "
							+ destination.getVolumeGroupName();
					_Logger.info(logMsg);
				} else {
					// Each case sets Failure with its own reason, replacing the provisional
					// Success, before the row is removed below.
					switch (scheduleResultCode) {
					case SCHEDULE_DUPLICATE_NAME:
						logMsg = "Failed to add Replication Relationship for "
								+ " source cluster: "
								+ source.getClusterName()
								+ " source tape group: "
								+ source.getTapeGroupName()
								+ " source volume group: "
								+ source.getVolumeGroupName()
								+ " destination cluster: "
								+ destination.getClusterName()
								+ " destination tape group: "
								+ destination.getTapeGroupName()
								+ " destination volume group: "
								+ destination.getVolumeGroupName()
								+ ". Error: Duplicate job name";
						ret.set(OperationStatusEnum.Failure, logMsg);
						_Logger.warn(logMsg);
						break;
					case SCHEDULE_UNDEFINED_JOB_TYPE:
						logMsg = "Failed to add Replication Relationship for "
								+ " source cluster: "
								+ source.getClusterName()
								+ " source tape group: "
								+ source.getTapeGroupName()
								+ " source volume group: "
								+ source.getVolumeGroupName()
								+ " destination cluster: "
								+ destination.getClusterName()
								+ " destination tape group: "
								+ destination.getTapeGroupName()
								+ " destination volume group: "
								+ destination.getVolumeGroupName()
								+ ". Error: Invalid job type";
						ret.set(OperationStatusEnum.Failure, logMsg);
						_Logger.warn(logMsg);
						break;
					default:
						logMsg = "Failed to add Replication Relationship for "
								+ " source cluster: "
								+ source.getClusterName()
								+ " source tape group: "
								+ source.getTapeGroupName()
								+ " source volume group: "
								+ source.getVolumeGroupName()
								+ " destination cluster: "
								+ destination.getClusterName()
								+ " destination tape group: "
								+ destination.getTapeGroupName()
								+ " destination volume group: "
								+ destination.getVolumeGroupName()
								+ ". Error: Job scheduling failed";
						ret.set(OperationStatusEnum.Failure, logMsg);
						_Logger.warn(logMsg);
						break;
					}
					// On any nonzero code the row persisted above is removed in this same call, so
					// the relationship is not left stored without a scheduled job.
					manager.remove(replicationRelation);
				}
			}

			catch (Exception e) {
				// Reached on an exception from persist, the config lookup or scheduling. The
				// contains check guards the removal because persist may have thrown before the
				// entity became managed.
				String logMsg = "Failed to add Replication Relationship for "
						+ " source cluster: " + source.getClusterName()
						+ " source tape group: " + source.getTapeGroupName()
						+ " source volume group: "
						+ source.getVolumeGroupName()
						+ " destination cluster: "
						+ destination.getClusterName()
						+ " destination tape group: "
						+ destination.getTapeGroupName()
						+ " destination volume group: "
						+ destination.getVolumeGroupName() + ". Error: "
						+ e.getMessage();

				ret.set(OperationStatusEnum.Failure, logMsg);
				_Logger.warn(logMsg);
				if (manager.contains(replicationRelation)) {
					manager.remove(replicationRelation);
				}
			}
		}
		else {
			// The freshly computed key already had a row; the result is still Success and is
			// logged only at debug.
			String logMsg = "Replication Relationship for " + " source cluster: "
					+ source.getClusterName() + " source tape group: "
					+ source.getTapeGroupName() + " source volume group: "
					+ source.getVolumeGroupName() + " destination cluster: "
					+ destination.getClusterName()
					+ " destination tape group: "
					+ destination.getTapeGroupName()
					+ " destination volume group: "
					+ destination.getVolumeGroupName() + " already exists";
			ret.set(OperationStatusEnum.Success, logMsg);
			_Logger.debug(logMsg);
		}
		return ret;
	}

	/**
	 * Returns one more than the largest id stored for the source names. The loop keeps the largest
	 * non-null Integer the query returns. With no rows, or only nulls, the maximum stays -1 and
	 * the result is 0. With results 0 and 3 the result is 4.
	 */
	private int getNextReplicationId(TapeVolumeGroupInfo source) {
		// RetrieveMaxReplicationId for the sourceCluster, sourceTapeGroup and
		// sourceVolumeGroup
		int repliationId = -1;
		new OperationStatus();
		int maxReplicationId = -1;
		Query q1 = manager.createNamedQuery("getMaxReplicationId");
		q1.setParameter("sourceClusterName", source.getClusterName());
		q1.setParameter("sourceTapeGroupName", source.getTapeGroupName());
		q1.setParameter("sourceTapeVolumeGroupName", source.getVolumeGroupName());
		List relationships = q1.getResultList();
		for (@SuppressWarnings("rawtypes")
		Iterator it = relationships.iterator(); it.hasNext();) {
			Integer replicationId = (Integer) it.next();
			if (replicationId != null && maxReplicationId <= replicationId) {
				maxReplicationId = replicationId;
			}
		}
		_Logger.debug("Retrived getMaxReplicationId " + maxReplicationId
				+ " for source cluster: " + source.getClusterName()
				+ " source tape group: " + source.getTapeGroupName()
				+ " source volume group: " + source.getVolumeGroupName());
		repliationId = maxReplicationId + 1;

		return repliationId;

	}

	/**
	 * Finds the pair through getReplicationRelationship, fetches the managed entity by its key,
	 * removes it, then deletes the job by its rebuilt name. Because the row is removed first, a
	 * false from deleteJob gives Failure even though the row is gone, and the message says so.
	 */
	@Override
	public OperationStatus deleteReplicationRelationship(
			TapeVolumeGroupInfo source, TapeVolumeGroupInfo destination) {

		OperationStatus ret = new OperationStatus();
		SMEReplicationRelationship rl = getReplicationRelationship(source,
				destination);
		if (rl != null) {
			ReplicationRelPK pk = new ReplicationRelPK(
					rl.getSourceClusterName(), rl.getSourceTapeGroupName(),
					rl.getSourceTapeVolumeGroupName(), rl.getReplicationId());
			ReplicationRel replicationRelation = manager.find(
					ReplicationRel.class, pk);
			if (replicationRelation != null) {
				try {
					// Removal comes before the scheduler call, so an exception from either lands
					// in the catch below with Failure.
					manager.remove(replicationRelation);

					// Build the job name of this relationship
					String jobName = source.getClusterName() + ':'
							+ source.getTapeGroupName() + ':'
							+ source.getVolumeGroupName() + ':'
							+ destination.getClusterName() + ':'
							+ destination.getTapeGroupName() + ':'
							+ destination.getVolumeGroupName();

					// Attempt to delete the job
					boolean scheduleResultCode = schedulerBean.deleteJob(
							jobName, SME_JOB_GROUP_NAME);

					if (scheduleResultCode) {
						String logMsg = "Successfully deleted Replication Relatioship for Source "
								+ " source cluster: "
								+ source.getClusterName()
								+ " source tape group: "
								+ source.getTapeGroupName()
								+ " source volume group: "
								+ source.getVolumeGroupName()
								+ " destination cluster: "
								+ destination.getClusterName()
								+ " destination tape group: "
								+ destination.getTapeGroupName()
								+ " destination volume group: "
								+ destination.getVolumeGroupName();
						ret.set(OperationStatusEnum.Success, logMsg);
						_Logger.info(logMsg);

					} else {
						String logMsg = "Successfully deleted Replication Relatioship for Source "
								+ " source cluster: "
								+ source.getClusterName()
								+ " source tape group: "
								+ source.getTapeGroupName()
								+ " source volume group: "
								+ source.getVolumeGroupName()
								+ " destination cluster: "
								+ destination.getClusterName()
								+ " destination tape group: "
								+ destination.getTapeGroupName()
								+ " destination volume group: "
								+ destination.getVolumeGroupName()
								+ " . But failed to delete the scheduled job.";

						// Failure here means the relationship row was removed but the scheduled
						// job was not.
						ret.set(OperationStatusEnum.Failure, logMsg);
						_Logger.warn(logMsg);
					}
				} catch (Exception e) {
					String logMsg = "Failed to delete Replication Relatioship for Source "
							+ " source cluster: "
							+ source.getClusterName()
							+ " source tape group: "
							+ source.getTapeGroupName()
							+ " source volume group: "
							+ source.getVolumeGroupName()
							+ " destination cluster: "
							+ destination.getClusterName()
							+ " destination tape group: "
							+ destination.getTapeGroupName()
							+ " destination volume group: "
							+ destination.getVolumeGroupName()
							+ ". Error: " + e.getMessage();

					ret.set(OperationStatusEnum.Failure, logMsg);
					_Logger.warn(logMsg);
				}
			} else {
				// The query found the relationship but the lookup by key did not; Failure is
				// returned with no error detail.
				String logMsg = "Failed to delete Replication Relatioship for Source "
						+ " source cluster: "
						+ source.getClusterName()
						+ " source tape group: "
						+ source.getTapeGroupName()
						+ " source volume group: "
						+ source.getVolumeGroupName()
						+ " destination cluster: "
						+ destination.getClusterName()
						+ " destination tape group: "
						+ destination.getTapeGroupName()
						+ " destination volume group: "
						+ destination.getVolumeGroupName();
				ret.set(OperationStatusEnum.Failure, logMsg);
				_Logger.warn(logMsg);
			}
		} else {
			// No stored pair matched, which includes any source with a null name.
			String logMsg = "Failed to delete Replication Relatioship for Source "
					+ " source cluster: "
					+ source.getClusterName()
					+ " source tape group: "
					+ source.getTapeGroupName()
					+ " source volume group: "
					+ source.getVolumeGroupName()
					+ " destination cluster: "
					+ destination.getClusterName()
					+ " destination tape group: "
					+ destination.getTapeGroupName()
					+ " destination volume group: "
					+ destination.getVolumeGroupName();
			ret.set(OperationStatusEnum.Failure, logMsg);
			_Logger.warn(logMsg);
		}

		return ret;
	}

	/**
	 * Queries every row of the source volume group and returns a copy of the first row whose three
	 * destination names all equal the given ones; compareTo == 0 means an exact, case-sensitive
	 * match. Returns null when nothing matches or any source name is null. The destination names
	 * must be non-null, since String.compareTo throws NullPointerException on a null argument.
	 */
	private SMEReplicationRelationship getReplicationRelationship(
			TapeVolumeGroupInfo source, TapeVolumeGroupInfo destination) {

		SMEReplicationRelationship rl = null;
		Query q1 = null;

		if (source.getClusterName() != null
				&& source.getTapeGroupName() != null
				&& source.getVolumeGroupName() != null) {
			q1 = manager.createNamedQuery("getRelByVolumeGroup");
			q1.setParameter("sourceClusterName", source.getClusterName());
			q1.setParameter("sourceTapeGroupName", source.getTapeGroupName());
			q1.setParameter("sourceTapeVolumeGroupName",
					source.getVolumeGroupName());

			List relationships = q1.getResultList();
			@SuppressWarnings("rawtypes")
			Iterator it = relationships.iterator();
			while (it.hasNext()) {
				ReplicationRel relationship = (ReplicationRel) it.next();
				if (relationship.getDestClusterName().compareTo(
						destination.getClusterName()) == 0
						&& relationship.getDestTapeGroupName().compareTo(
								destination.getTapeGroupName()) == 0
						&& relationship.getDestTapeVolumeGroupName().compareTo(
								destination.getVolumeGroupName()) == 0) {

					// This copy also carries status, status description and last update time,
					// which the copy built in createReplicationRelationship leaves out.
					rl = new SMEReplicationRelationship();
					rl.setSourceClusterName(relationship.getSourceClusterName());
					rl.setSourceTapeGroupName(relationship
							.getSourceTapeGroupName());
					rl.setSourceTapeVolumeGroupName(relationship
							.getSourceTapeVolumeGroupName());
					rl.setReplicationId(relationship.getReplicationId());
					rl.setDestClusterName(relationship.getDestClusterName());
					rl.setDestTapeGroupName(relationship.getDestTapeGroupName());
					rl.setDestTapeVolumeGroupName(relationship
							.getDestTapeVolumeGroupName());
					rl.setCreationTime(relationship.getCreationTime());
					rl.setStatus(relationship.getStatus());
					rl.setStatus_desc(relationship.getStatus_desc());
					rl.setLastStatusUpdateTime(relationship
							.getLastStatusUpdateTime());
					String logMsg = "Successfully get Replication Relatioship for Source "
							+ " source cluster: "
							+ source.getClusterName()
							+ " source tape group: "
							+ source.getTapeGroupName()
							+ " source volume group: "
							+ source.getVolumeGroupName()
							+ " destination cluster: "
							+ destination.getClusterName()
							+ " destination tape group: "
							+ destination.getTapeGroupName()
							+ " destination volume group: "
							+ destination.getVolumeGroupName();
					_Logger.info(logMsg);
					return rl;
				}
			}
			// Reached only after the loop has used up the iterator without a match, so the warning
			// is logged whenever nothing matched, including when the query returned no rows.
			if (!it.hasNext()) {
				String logMsg = "Failed to get Replication Relatioship for Source "
						+ " source cluster: "
						+ source.getClusterName()
						+ " source tape group: "
						+ source.getTapeGroupName()
						+ " source volume group: "
						+ source.getVolumeGroupName()
						+ " destination cluster: "
						+ destination.getClusterName()
						+ " destination tape group: "
						+ destination.getTapeGroupName()
						+ " destination volume group: "
						+ destination.getVolumeGroupName()
						+ ". Error: Relationship not found";
				_Logger.warn(logMsg);
			}
		} else {
			// With any source name null no query runs; the warning is logged and null is returned.
			String logMsg = "Failed to get Replication Relatioship for Source "
					+ " source cluster: " + source.getClusterName()
					+ " source tape group: " + source.getTapeGroupName()
					+ " source volume group: " + source.getVolumeGroupName()
					+ " destination cluster: " + destination.getClusterName()
					+ " destination tape group: "
					+ destination.getTapeGroupName()
					+ " destination volume group: "
					+ destination.getVolumeGroupName();
			_Logger.warn(logMsg);
		}

		return rl;
	}

	/**
	 * Asks the scheduler for the reported job names of the SME group and reschedules each one that
	 * maps to a stored relationship. If the listing throws, the error is logged, badJobs stays
	 * null and nothing is rescheduled. Reported names with no matching row are skipped without any
	 * change.
	 */
	@Override
	public void fixQuartzJobs() {

		List<String> badJobs = null;
		try {
			badJobs = schedulerBean.checkJobList(SME_JOB_GROUP_NAME);
		} catch (Exception e) {
			_Logger.error("Exception in the job handler ", e);
		}

		if (badJobs != null) { // reschedule the reported jobs of known relationships
			for (String s : badJobs) {
				// Names with fewer than six ':' parts are skipped; parts after the sixth are
				// ignored, and fields 0 to 5 are read as the source and destination names in the
				// order createReplicationRelationship writes them.
				String[] job = s.split(":");
				if (job.length >= 6) {
					Query q1 = null;
					q1 = manager.createNamedQuery("getRelByVolumeGroup");
					q1.setParameter("sourceClusterName", job[0]);
					q1.setParameter("sourceTapeGroupName", job[1]);
					q1.setParameter("sourceTapeVolumeGroupName", job[2]);
					List relationships = q1.getResultList();
					for (@SuppressWarnings("rawtypes")
					Iterator it = relationships.iterator(); it.hasNext();) {
						ReplicationRel relationship = (ReplicationRel) it
								.next();
						// Same exact, case-sensitive destination match as
						// getReplicationRelationship.
						if (relationship.getDestClusterName().compareTo(job[3]) == 0
								&& relationship.getDestTapeGroupName()
										.compareTo(job[4]) == 0
								&& relationship.getDestTapeVolumeGroupName()
										.compareTo(job[5]) == 0) {
							SMEReplicationRelationship rl = new SMEReplicationRelationship();
							rl.setSourceClusterName(relationship
									.getSourceClusterName());
							rl.setSourceTapeGroupName(relationship
									.getSourceTapeGroupName());
							rl.setSourceTapeVolumeGroupName(relationship
									.getSourceTapeVolumeGroupName());
							rl.setReplicationId(relationship.getReplicationId());
							rl.setDestClusterName(relationship
									.getDestClusterName());
							rl.setDestTapeGroupName(relationship
									.getDestTapeGroupName());
							rl.setDestTapeVolumeGroupName(relationship
									.getDestTapeVolumeGroupName());
							rl.setCreationTime(relationship.getCreationTime());
							rl.setStatus(relationship.getStatus());
							rl.setStatus_desc(relationship.getStatus_desc());
							rl.setLastStatusUpdateTime(relationship
									.getLastStatusUpdateTime());

							Date startDate = new Date();
							JobDataMap jobStatesMap = new JobDataMap();
							jobStatesMap.put("relation", rl);
							jobStatesMap.put("CreationTime",
									rl.getCreationTime());
							jobStatesMap.put("UserName", SME_JOB_GROUP_NAME);

							// The name is rebuilt from the row; for a six-part reported name it
							// equals that name, so the job is scheduled again under the same name.
							String jobName = rl.getSourceClusterName() + ':'
									+ rl.getSourceTapeGroupName() + ':'
									+ rl.getSourceTapeVolumeGroupName() + ':'
									+ rl.getDestClusterName() + ':'
									+ rl.getDestTapeGroupName() + ':'
									+ rl.getDestTapeVolumeGroupName();

							// get the corn expression for the current
							// replication frequency
							Config conf = Config.getInstance();
							String cornExpression;
							int hours = conf.getReplicationFreq() / 3600;
							if (hours >= 24) {
								cornExpression = "0 0 0 1/" + (hours / 24) + " * ?";
							} else if (hours > 0) {
								cornExpression = "0 0 0/" + hours + " * * ?";
							} else {
								int remainder = conf.getReplicationFreq() % 3600;
								int minutes = remainder / 60;
								if (minutes > 0) {
									cornExpression = "0 0/" + minutes
											+ " * * * ?";
								} else {
									int seconds = remainder % 60;
									if (seconds > 0) {
										cornExpression = "0/" + seconds
												+ " * * * * ?";
									} else {
										cornExpression = "0/5 * * * * ?";
									}

								}
							}

							// An exception from scheduleJob becomes -1, so one failing job does
							// not stop the loop over the other reported names.
							int scheduleResultCode = -1;
							try {
								scheduleResultCode = schedulerBean
										.scheduleJob(cornExpression,
												SME_KMC_JOB_TYPE, jobName,
												jobStatesMap, startDate, true);
							} catch (Exception e) {
								scheduleResultCode = -1;
							}

							// Any nonzero result, including a duplicate name, sets the row to
							// Failed; the status description and last update time are left
							// unchanged.
							if (scheduleResultCode != 0) {
								relationship
										.setStatus(ReplicationStatusEnum.Failed);
								manager.persist(relationship);
							}
							// Only the first matching row is used for each reported job name.
							break;
						}
					}
				}
			}
		}

	}

	/**
	 * Chooses the query by which source names are null. All three set uses the volume group query.
	 * Volume group null uses the tape group query. Tape group and volume group both null use the
	 * cluster query. Any other combination, such as a null cluster or a null tape group with a
	 * volume group set, returns null rather than an empty list. Each row is copied into a new
	 * SMEReplicationRelationship.
	 */
	@Override
	public ArrayList<SMEReplicationRelationship> getReplicationRelationships(
			TapeVolumeGroupInfo source) {
		ArrayList<SMEReplicationRelationship> replicationList = new ArrayList<SMEReplicationRelationship>();
		Query q1 = null;
		if (source.getClusterName() != null
				&& source.getTapeGroupName() != null
				&& source.getVolumeGroupName() != null) {
			q1 = manager.createNamedQuery("getRelByVolumeGroup");
			q1.setParameter("sourceClusterName", source.getClusterName());
			q1.setParameter("sourceTapeGroupName", source.getTapeGroupName());
			q1.setParameter("sourceTapeVolumeGroupName",
					source.getVolumeGroupName());
		} else if (source.getClusterName() != null
				&& source.getTapeGroupName() != null
				&& source.getVolumeGroupName() == null) {
			q1 = manager.createNamedQuery("getRelByTapeGroup");
			q1.setParameter("sourceClusterName", source.getClusterName());
			q1.setParameter("sourceTapeGroupName", source.getTapeGroupName());
		} else if (source.getClusterName() != null
				&& source.getTapeGroupName() == null
				&& source.getVolumeGroupName() == null) {
			q1 = manager.createNamedQuery("getRelByCluster");
			q1.setParameter("sourceClusterName", source.getClusterName());
		} else {

			return null;
		}

		List relationships = q1.getResultList();
		for (@SuppressWarnings("rawtypes")
		Iterator it = relationships.iterator(); it.hasNext();) {
			ReplicationRel relationship = (ReplicationRel) it.next();
			SMEReplicationRelationship rl = new SMEReplicationRelationship();
			rl.setSourceClusterName(relationship.getSourceClusterName());
			rl.setSourceTapeGroupName(relationship.getSourceTapeGroupName());
			rl.setSourceTapeVolumeGroupName(relationship
					.getSourceTapeVolumeGroupName());
			rl.setReplicationId(relationship.getReplicationId());
			rl.setDestClusterName(relationship.getDestClusterName());
			rl.setDestTapeGroupName(relationship.getDestTapeGroupName());
			rl.setDestTapeVolumeGroupName(relationship
					.getDestTapeVolumeGroupName());
			rl.setCreationTime(relationship.getCreationTime());
			rl.setStatus(relationship.getStatus());
			rl.setStatus_desc(relationship.getStatus_desc());
			rl.setLastStatusUpdateTime(relationship.getLastStatusUpdateTime());
			replicationList.add(rl);
		}

		return replicationList;
	}

	/**
	 * Mirrors getReplicationRelationships for destination names, with the same three query levels
	 * and the same null result for other combinations; deleteDestReplicationRelationship relies on
	 * that null to report Failure.
	 */
	private ArrayList<SMEReplicationRelationship> getReplicationRelationshipsByDest(
			TapeVolumeGroupInfo destination) {
		ArrayList<SMEReplicationRelationship> replicationList = new ArrayList<SMEReplicationRelationship>();
		Query q1 = null;
		if (destination.getClusterName() != null
				&& destination.getTapeGroupName() != null
				&& destination.getVolumeGroupName() != null) {
			q1 = manager.createNamedQuery("getRelByDestVolumeGroup");
			q1.setParameter("destClusterName", destination.getClusterName());
			q1.setParameter("destTapeGroupName", destination.getTapeGroupName());
			q1.setParameter("destTapeVolumeGroupName",
					destination.getVolumeGroupName());
		} else if (destination.getClusterName() != null
				&& destination.getTapeGroupName() != null
				&& destination.getVolumeGroupName() == null) {
			q1 = manager.createNamedQuery("getRelByDestTapeGroup");
			q1.setParameter("destClusterName", destination.getClusterName());
			q1.setParameter("destTapeGroupName", destination.getTapeGroupName());
		} else if (destination.getClusterName() != null
				&& destination.getTapeGroupName() == null
				&& destination.getVolumeGroupName() == null) {
			q1 = manager.createNamedQuery("getRelByDestCluster");
			q1.setParameter("destClusterName", destination.getClusterName());

		} else {

			return null;
		}

		List relationships = q1.getResultList();
		for (@SuppressWarnings("rawtypes")
		Iterator it = relationships.iterator(); it.hasNext();) {
			ReplicationRel relationship = (ReplicationRel) it.next();
			SMEReplicationRelationship rl = new SMEReplicationRelationship();
			rl.setSourceClusterName(relationship.getSourceClusterName());
			rl.setSourceTapeGroupName(relationship.getSourceTapeGroupName());
			rl.setSourceTapeVolumeGroupName(relationship
					.getSourceTapeVolumeGroupName());
			rl.setReplicationId(relationship.getReplicationId());
			rl.setDestClusterName(relationship.getDestClusterName());
			rl.setDestTapeGroupName(relationship.getDestTapeGroupName());
			rl.setDestTapeVolumeGroupName(relationship
					.getDestTapeVolumeGroupName());
			rl.setCreationTime(relationship.getCreationTime());
			rl.setStatus(relationship.getStatus());
			rl.setStatus_desc(relationship.getStatus_desc());
			rl.setLastStatusUpdateTime(relationship.getLastStatusUpdateTime());
			replicationList.add(rl);
		}

		return replicationList;
	}

	/**
	 * Locates the pair through getReplicationRelationship, fetches the managed entity by its key
	 * and sets status and description; last status update time is not changed. Unlike the overload
	 * below there is no flush, so the database write happens when the transaction commits.
	 */
	@Override
	public OperationStatus updateReplicationRelationship(
			TapeVolumeGroupInfo source, TapeVolumeGroupInfo destination,
			ReplicationStatusEnum status, String statusDesc) {
		OperationStatus ret = new OperationStatus();
		SMEReplicationRelationship rl = getReplicationRelationship(source,
				destination);
		if (rl != null) {
			ReplicationRelPK pk = new ReplicationRelPK(
					rl.getSourceClusterName(), rl.getSourceTapeGroupName(),
					rl.getSourceTapeVolumeGroupName(), rl.getReplicationId());
			ReplicationRel replicationRelation = manager.find(
					ReplicationRel.class, pk);
			if (replicationRelation != null) {
				try {
					replicationRelation.setStatus(status);
					replicationRelation.setStatus_desc(statusDesc);
					manager.persist(replicationRelation);
					String logMsg = "Successfully updated Replication Relatioship for Source "
							+ " source cluster: "
							+ source.getClusterName()
							+ " source tape group: "
							+ source.getTapeGroupName()
							+ " source volume group: "
							+ source.getVolumeGroupName()
							+ " destination cluster: "
							+ destination.getClusterName()
							+ " destination tape group: "
							+ destination.getTapeGroupName()
							+ " destination volume group: "
							+ destination.getVolumeGroupName()
							+ " status: "
							+ status
							+ " description: " + statusDesc;

					ret.set(OperationStatusEnum.Success, logMsg);
					_Logger.info(logMsg);
				} catch (Exception e) {
					String logMsg = "Failed to update Replication Relatioship for Source "
							+ " source cluster: "
							+ source.getClusterName()
							+ " source tape group: "
							+ source.getTapeGroupName()
							+ " source volume group: "
							+ source.getVolumeGroupName()
							+ " destination cluster: "
							+ destination.getClusterName()
							+ " destination tape group: "
							+ destination.getTapeGroupName()
							+ " destination volume group: "
							+ destination.getVolumeGroupName()
							+ " status: "
							+ status
							+ " description: "
							+ statusDesc
							+ ". Error: " + e.getMessage();

					ret.set(OperationStatusEnum.Failure, logMsg);
					_Logger.warn(logMsg);
				}
			} else {
				String logMsg = "Failed to update Replication Relatioship for Source "
						+ " source cluster: "
						+ source.getClusterName()
						+ " source tape group: "
						+ source.getTapeGroupName()
						+ " source volume group: "
						+ source.getVolumeGroupName()
						+ " destination cluster: "
						+ destination.getClusterName()
						+ " destination tape group: "
						+ destination.getTapeGroupName()
						+ " destination volume group: "
						+ destination.getVolumeGroupName()
						+ " status: "
						+ status
						+ " description: " + statusDesc;
				ret.set(OperationStatusEnum.Failure, logMsg);
				_Logger.warn(logMsg);
			}
		} else {
			String logMsg = "Failed to update Replication Relatioship for Source "
					+ " source cluster: "
					+ source.getClusterName()
					+ " source tape group: "
					+ source.getTapeGroupName()
					+ " source volume group: "
					+ source.getVolumeGroupName()
					+ " destination cluster: "
					+ destination.getClusterName()
					+ " destination tape group: "
					+ destination.getTapeGroupName()
					+ " destination volume group: "
					+ destination.getVolumeGroupName()
					+ " status: "
					+ status
					+ " description: " + statusDesc;
			ret.set(OperationStatusEnum.Failure, logMsg);
			_Logger.warn(logMsg);
		}

		return ret;
	}

	/**
	 * Builds the key straight from rl's source names and replication id, skipping the destination
	 * query; rl's destination fields are not compared. Like the overload above, it leaves last
	 * status update time unchanged.
	 */
	@Override
	public OperationStatus updateReplicationRelationship(
			SMEReplicationRelationship rl, ReplicationStatusEnum status,
			String statusDesc) {
		OperationStatus ret = new OperationStatus();
		if (rl != null) {
			ReplicationRelPK pk = new ReplicationRelPK(
					rl.getSourceClusterName(), rl.getSourceTapeGroupName(),
					rl.getSourceTapeVolumeGroupName(), rl.getReplicationId());
			ReplicationRel replicationRelation = manager.find(
					ReplicationRel.class, pk);
			if (replicationRelation != null) {
				try {
					replicationRelation.setStatus(status);
					replicationRelation.setStatus_desc(statusDesc);
					manager.persist(replicationRelation);
					// flush writes the change now, so a database error is caught here and reported
					// as Failure instead of surfacing at commit.
					manager.flush();
					String logMsg = "Successfully updated Replication Relatioship for Relation "
							+ rl.toString()
							+ " status: "
							+ status
							+ " description: " + statusDesc;

					ret.set(OperationStatusEnum.Success, logMsg);
					_Logger.info(logMsg);
				} catch (Exception e) {
					String logMsg = "Failed to update Replication Relatioship for Relation "
							+ rl.toString()
							+ " status: "
							+ status
							+ " description: "
							+ statusDesc
							+ ". Error: "
							+ e.getMessage();

					ret.set(OperationStatusEnum.Failure, logMsg);
					_Logger.warn(logMsg);
				}
			} else {
				String logMsg = "Failed to update Replication Relatioship for Relation "
						+ rl.toString()
						+ " status: "
						+ status
						+ " description: " + statusDesc;
				ret.set(OperationStatusEnum.Failure, logMsg);
				_Logger.warn(logMsg);
			}
		} else {
			// A null rl gives Failure, with only the status and description in the message.
			String logMsg = "Failed to update Replication Relatioship for Relation "
					+ " status: " + status + " description: " + statusDesc;
			ret.set(OperationStatusEnum.Failure, logMsg);
			_Logger.warn(logMsg);

		}

		return ret;
	}

	/**
	 * Starts with Success, finds every relationship whose destination matches the given names
	 * (cluster only, cluster and tape group, or all three, as in
	 * getReplicationRelationshipsByDest) and deletes each through deleteReplicationRelationship.
	 * The status each delete returns is not examined, so ret stays Success even if a single
	 * deletion fails. An empty match list also gives Success, and an unsupported null combination
	 * gives Failure.
	 */
	@Override
	public OperationStatus deleteDestReplicationRelationship(String clusterName,
			String tapeGroupName, String tapeVolumeGroupName) {
		OperationStatus ret = new OperationStatus();
		ret.set(OperationStatusEnum.Success, "Success");

		TapeVolumeGroupInfo destTapeVolumeGroupInfo = new TapeVolumeGroupInfo();
		destTapeVolumeGroupInfo.setClusterName(clusterName);
		destTapeVolumeGroupInfo.setTapeGroupName(tapeGroupName);
		destTapeVolumeGroupInfo.setVolumeGroupName(tapeVolumeGroupName);
		ArrayList<SMEReplicationRelationship> relations = getReplicationRelationshipsByDest(destTapeVolumeGroupInfo);
		if (relations != null) {
			Iterator<SMEReplicationRelationship> iter = relations.iterator();
			SMEReplicationRelationship relation = null;

			while (iter.hasNext()) {
				relation = iter.next();
				if (relation != null) {
					// Both sides are rebuilt from the stored row, because
					// deleteReplicationRelationship needs the full names on each side and the
					// caller may have given only a cluster or a tape group.
					TapeVolumeGroupInfo srcTapeVolumeGroupInfo = new TapeVolumeGroupInfo();
					srcTapeVolumeGroupInfo.setClusterName(relation
							.getSourceClusterName());
					srcTapeVolumeGroupInfo.setTapeGroupName(relation
							.getSourceTapeGroupName());
					srcTapeVolumeGroupInfo.setVolumeGroupName(relation
							.getSourceTapeVolumeGroupName());

					TapeVolumeGroupInfo dTapeVolumeGroupInfo = new TapeVolumeGroupInfo();
					dTapeVolumeGroupInfo.setClusterName(relation
							.getDestClusterName());
					dTapeVolumeGroupInfo.setTapeGroupName(relation
							.getDestTapeGroupName());
					dTapeVolumeGroupInfo.setVolumeGroupName(relation
							.getDestTapeVolumeGroupName());
					deleteReplicationRelationship(srcTapeVolumeGroupInfo,
							dTapeVolumeGroupInfo);
				} else {
					String logMsg = "Failed to delete Replication Relatioship for Destination "
							+ " destination cluster: "
							+ clusterName
							+ " destination tape group: "
							+ tapeGroupName
							+ " destination volume group: "
							+ tapeVolumeGroupName
							+ ". Error: No Replication relationships exists.";

					ret.set(OperationStatusEnum.Failure, logMsg);
					_Logger.warn(logMsg);
				}
			}
		} else {
			String logMsg = "Failed to delete Replication Relatioship for Destination "
					+ " destination cluster: "
					+ clusterName
					+ " destination tape group: "
					+ tapeGroupName
					+ " destination volume group: "
					+ tapeVolumeGroupName
					+ ". Error: No Replication relationships exists.";

			ret.set(OperationStatusEnum.Failure, logMsg);
			_Logger.warn(logMsg);
		}
		return ret;
	}

	/**
	 * Mirror of deleteDestReplicationRelationship for a source: it matches through
	 * getReplicationRelationships and deletes each match through deleteReplicationRelationship. It
	 * starts with Success and ignores each delete's status, so it returns Failure only when the
	 * source names form an unsupported null combination.
	 */
	@Override
	public OperationStatus deleteSrcReplicationRelationship(String clusterName,
			String tapeGroupName, String tapeVolumeGroupName) {
		OperationStatus ret = new OperationStatus();
		ret.set(OperationStatusEnum.Success, "Success");

		TapeVolumeGroupInfo srcTapeVolumeGroupInfo = new TapeVolumeGroupInfo();
		srcTapeVolumeGroupInfo.setClusterName(clusterName);
		srcTapeVolumeGroupInfo.setTapeGroupName(tapeGroupName);
		srcTapeVolumeGroupInfo.setVolumeGroupName(tapeVolumeGroupName);
		ArrayList<SMEReplicationRelationship> relations = getReplicationRelationships(srcTapeVolumeGroupInfo);
		if (relations != null) {
			Iterator<SMEReplicationRelationship> iter = relations.iterator();
			SMEReplicationRelationship relation = null;

			while (iter.hasNext()) {
				relation = iter.next();
				if (relation != null) {
					// The destination names come from each stored row, so every relationship of a
					// cluster or tape group can be deleted even when the caller gives only part of
					// the source names.
					TapeVolumeGroupInfo destTapeVolumeGroupInfo = new TapeVolumeGroupInfo();
					destTapeVolumeGroupInfo.setClusterName(relation
							.getDestClusterName());
					destTapeVolumeGroupInfo.setTapeGroupName(relation
							.getDestTapeGroupName());
					destTapeVolumeGroupInfo.setVolumeGroupName(relation
							.getDestTapeVolumeGroupName());

					TapeVolumeGroupInfo sTapeVolumeGroupInfo = new TapeVolumeGroupInfo();
					sTapeVolumeGroupInfo.setClusterName(relation
							.getSourceClusterName());
					sTapeVolumeGroupInfo.setTapeGroupName(relation
							.getSourceTapeGroupName());
					sTapeVolumeGroupInfo.setVolumeGroupName(relation
							.getSourceTapeVolumeGroupName());
					deleteReplicationRelationship(sTapeVolumeGroupInfo,
							destTapeVolumeGroupInfo);
				} else {
					String logMsg = "Failed to delete Replication Relatioship for Destination "
							+ " source cluster: "
							+ clusterName
							+ " source tape group: "
							+ tapeGroupName
							+ " source volume group: "
							+ tapeVolumeGroupName
							+ ". Error: No Replication relationships exists.";

					ret.set(OperationStatusEnum.Failure, logMsg);
					_Logger.warn(logMsg);
				}
			}
		} else {
			String logMsg = "Failed to delete Replication Relatioship for Source "
					+ " source cluster: "
					+ clusterName
					+ " source tape group: "
					+ tapeGroupName
					+ " source volume group: "
					+ tapeVolumeGroupName
					+ ". Error: No Replication relationships exists.";

			ret.set(OperationStatusEnum.Failure, logMsg);
			_Logger.warn(logMsg);
		}
		return ret;
	}

}
