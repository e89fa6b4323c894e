/*
 * Moves config delivery jobs between their web-service transfer objects and their persisted
 * entities, stores and deletes them through Hibernate sessions, and hands saved jobs to
 * ConfigDeliveryJobController to run at once or on a schedule. Each job keeps the commands for all
 * its target devices in one text, in blocks of the form "[ip]", command lines, an optional
 * "{{failed commands}}" line and a closing "[]". writeConfigCommands, readConfigCommands and
 * updateConfigCommands all build or parse that text. Listing runs a native SQL query built from a
 * "key:value;..." filter string and pages the result in memory. The device picker pages the switch
 * inventory after optionally filtering it by platform.
 */
package com.cisco.dcbu.sm.server.web.cfgdelivery;

import com.cisco.dcbu.dcm.common.Cloner;
import com.cisco.dcbu.dcm.model.AppException;
import com.cisco.dcbu.dcm.model.InstanceNameId;
import com.cisco.dcbu.dcm.model.InternalServerException;
import com.cisco.dcbu.dcm.model.cfgdelivery.ConfigDeliveryTask;
import com.cisco.dcbu.dcm.model.cfgdelivery.ConfigDeliveryTaskDeviceDetails;
import com.cisco.dcbu.dcm.model.cfgdelivery.TemplateConfigDeliveryTask;
import com.cisco.dcbu.dcm.model.cfgdelivery.util.CfgDeliveryInstanceNameHelper;
import com.cisco.dcbu.dcm.model.cfgdelivery.util.CfgDeliveryValidationHelper;
import com.cisco.dcbu.dcm.model.cfgtemplate.ConfigTemplate;
import com.cisco.dcbu.dcm.model.datatype.IpAddress;
import com.cisco.dcbu.dcm.model.enumkind.ConfigDeliveryTaskDeliveryOrderSetting;
import com.cisco.dcbu.dcm.model.enumkind.ConfigDeliveryTaskRollbackSetting;
import com.cisco.dcbu.dcm.model.enumkind.ConfigDeliveryTaskSourceType;
import com.cisco.dcbu.dcm.model.enumkind.ConfigDeliveryTaskStatus;
import com.cisco.dcbu.dcm.model.util.TopObjectHelper;
import com.cisco.dcbu.jaxws.san.wo.ConfigDeliveryTaskDO;
import com.cisco.dcbu.jaxws.san.wo.ConfigDeliveryTaskDeviceDO;
import com.cisco.dcbu.jaxws.san.wo.ConfigDeliveryTaskDeviceDetailsDO;
import com.cisco.dcbu.jaxws.san.wo.InstanceNameIdDO;
import com.cisco.dcbu.jaxws.san.wo.SwitchDO;
import com.cisco.dcbu.jaxws.san.wo.TemplateConfigDeliveryTaskDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.util.StringEncrypter;
import com.cisco.dcbu.sm.common.type.PlatformType;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;
import com.cisco.dcbu.sm.server.web.cfgtemplates.ConfigTemplateHandler;
import com.cisco.dcbu.sm.server.web.inventory.SwitchHandler;
import com.cisco.dcbu.sm.server.web.jasper.report.JasperPrintGenerator;
import com.cisco.dcbu.sm.server.web.lan.persister.CommonSessionPersisterFactory;
import com.cisco.dcbu.sm.server.web.lan.persister.SessionPersister;
import com.cisco.dcbu.sm.server.web.lan.util.ExceptionHelper;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.FetchMode;
import org.hibernate.Hibernate;
import org.hibernate.SQLQuery;
import org.hibernate.Transaction;
import org.hibernate.criterion.Restrictions;
import org.hibernate.proxy.HibernateProxy;

/**
 * Reached only through getInstance; the filter maps and the template list belong to that single
 * instance and so are shared by every caller of it.
 */
public class ConfigDeliveryHandler {

    String templateFilesFolder;
    private Logger log = LogManager.getLogger("fms");

    /**
     * Created lazily by getInstance on first use.
     */
    private static ConfigDeliveryHandler _Instance = null;

    /**
     * Builds the instance on the first call; every later call returns that same object.
     */
    public static ConfigDeliveryHandler getInstance() {
        if (_Instance == null)
            _Instance = new ConfigDeliveryHandler();
        return _Instance;
    }

    List<ConfigTemplate> templates = new ArrayList<ConfigTemplate>();
    /**
     * Maps a filter key to its match kind ("eq", "like" or "custom"); only getQueryCriteria reads
     * it.
     */
    private Map<String, String> _FilterHash;
    /**
     * Collects the key/value pairs seen by getQueryStr and getQueryCriteria;
     * getAllConfigDeliveryTasks clears it in its finally block, so it only holds values from one
     * listing call.
     */
    private Map<String, String> _FilterValues;

    /**
     * The result of ConfigTemplateHandler.getInstance() is discarded; the call is made so that
     * singleton exists before this one.
     */
    private ConfigDeliveryHandler() {
        ConfigTemplateHandler.getInstance();
        _FilterHash = new HashMap<String, String>();
        _FilterValues = new HashMap<String, String>();
        initSqlSortSuffix();
    }

    private void initSqlSortSuffix() {
        _FilterHash.put("jobId", "eq");
        _FilterHash.put("configDeliveryTaskStatus", "eq");
        _FilterHash.put("description", "like");
        // No branch in getQueryCriteria handles "custom", so a deviceLabels pair is only recorded
        // in _FilterValues there.
        _FilterHash.put("deviceLabels", "custom");
    }

    /**
     * The controller is initialized first because deliverCommandsToDevices hands each job to it.
     * The join fetch returns one root row per device detail, and DISTINCT_ROOT_ENTITY collapses
     * those back to one task each. An exception from any job stops the loop for the remaining jobs
     * and is only logged. The read-only session is closed in every case.
     */
    public void enableSingleton() {
        ConfigDeliveryJobController.INSTANCE.initialize();
        SessionPersister session = CommonSessionPersisterFactory.INSTANCE.openReadOnlySession();
        try {
            List<ConfigDeliveryTask> listOfTask = session.createCriteria(ConfigDeliveryTask.class)
                    .add(Restrictions.eq("taskEnabled", Boolean.TRUE)).add(Restrictions.eq("configDeliveryTaskStatus", ConfigDeliveryTaskStatus.NOT_STARTED))
                    .setFetchMode("configDeliveryTaskDeviceDetailsCol", FetchMode.JOIN).setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY).list();
            for (ConfigDeliveryTask configDeliveryTask : listOfTask) {
                deliverCommandsToDevices(configDeliveryTask);
            }
        } catch (Exception e) {
            log.error("Error starting the Config Delivery jobs", e);
        } finally {
            session.close();
        }

    }

    /**
     * Releases whatever the controller set up in enableSingleton.
     */
    public void disableSingleton() {
        ConfigDeliveryJobController.INSTANCE.cleanup();
    }

    /**
     * Returns the list object itself, not a copy, so callers see and can change the same list.
     */
    public List<ConfigTemplate> getAllTemplates() {
        return templates;
    }

    /**
     * Only DOs whose source type keyword is TEMPLATE become an entity; any other type yields null,
     * which getConfigDeliveryTasksFromDOs drops. A value of -1 in a numeric DO field means "not
     * set". On create the id, name, created/start/end times and progress are ignored, so the
     * database and createConfigDeliveryTasksInternal supply them. On update they are copied when
     * set.
     */
    public ConfigDeliveryTask getConfigDeliveryTaskFromDO(ConfigDeliveryTaskDO taskDO, boolean isCreate) {

        // Decide which type to deserialize to
        if (taskDO.getConfigDeliveryTaskSourceType().equals(ConfigDeliveryTaskSourceType.TEMPLATE.getKeyword())) {

            TemplateConfigDeliveryTask task = new TemplateConfigDeliveryTask();

            // Copy the parent class attributes
            // instance class id is updated only in case of an update request.
            if (!isCreate && taskDO.getInstanceClassId() != -1)
                task.setInstanceClassId(Long.parseLong(taskDO.getInstanceClassId() + ""));
            if (!isCreate && taskDO.getInstanceName() != null)
                task.setInstanceName(taskDO.getInstanceName());

            if (!isCreate && taskDO.getCreatedTime() != -1)
                task.setCreatedTime(new Timestamp(taskDO.getCreatedTime()));
            if (!isCreate && taskDO.getEndTime() != -1)
                task.setEndTime(new Timestamp(taskDO.getEndTime()));

            if (!isCreate && taskDO.getStartTime() != -1)
                task.setStartTime(new Timestamp(taskDO.getStartTime()));

            // Scheduled time is honoured on both create and update; when it is -1 the field stays
            // null, and deliverCommandsToDevices then runs the job at once instead of scheduling
            // it.
            if (taskDO.getScheduledTime() != -1) {
                try {
                    task.setScheduledTime(new Timestamp(convertUtcToLocalTime(taskDO.getScheduledTime())));
                } catch (ParseException e) {
                    // On a parse failure the raw DO millis are used unchanged.
                    log.error("Error parsing Config delivery job schedule time. Setting default provided.", e);
                    task.setScheduledTime(new Timestamp(taskDO.getScheduledTime()));
                }
            }

            task.setDescription(taskDO.getDescription());
            if (!isCreate && taskDO.getProgress() != -1)
                task.setProgress(taskDO.getProgress());

            // A null timeout falls back to the controller's DEFAULT_CLI_TIMEOUT.
            if (taskDO.getTimeout() != null)
                task.setTimeout(taskDO.getTimeout());
            else
                task.setTimeout(new Integer(ConfigDeliveryJobController.DEFAULT_CLI_TIMEOUT));
            task.setTaskEnabled(taskDO.getTaskEnabled());

            task.setConfigDeliveryTaskDeliveryOrderSetting(ConfigDeliveryTaskDeliveryOrderSetting.getInstance(taskDO.getConfigDeliveryTaskDeliveryOrderSetting()));

            // convert the nested deliver details
            if (taskDO.getConfigDeliveryTaskDeviceDetailsCol() != null && taskDO.getConfigDeliveryTaskDeviceDetailsCol().length > 0) {
                for (ConfigDeliveryTaskDeviceDetailsDO detailsDO : taskDO.getConfigDeliveryTaskDeviceDetailsCol()) {
                    ConfigDeliveryTaskDeviceDetails details = getConfigDeliveryTaskDeviceDetailsFromDO(detailsDO, isCreate);
                    task.addConfigDeliveryTaskDeviceDetails(details);

                    // The cast relies on TEMPLATE-type DOs being TemplateConfigDeliveryTaskDO
                    // instances; any other class throws ClassCastException here.
                    String[] paramNames = ((TemplateConfigDeliveryTaskDO) taskDO).getParamNames();
                    // Parameter names pair with this device's values by position: names {vlan,
                    // name} with values {10, web} give the row {vlan=10, name=web}. Extra values
                    // are ignored, while fewer values than names throws
                    // ArrayIndexOutOfBoundsException.
                    if (paramNames != null && paramNames.length > 0 && detailsDO.getParamValues() != null && detailsDO.getParamValues().length > 0) {
                        int idx = 0;
                        Map<String, String> rows = new HashMap<String, String>();
                        for (String paramName : paramNames) {
                            rows.put(paramName, detailsDO.getParamValues()[idx++]);
                        }
                        TemplateConfigDeliveryTask.addTemplateRow(rows, details);
                    }
                }
            }

            //copy template values
            task.setSourceTemplate(((TemplateConfigDeliveryTaskDO) taskDO).getSourceTemplate());
            // The template reference is only replaced when the DO carries one.
            if (((TemplateConfigDeliveryTaskDO) taskDO).getConfigTemplateRef() != null)
                task.setConfigTemplateRef(((TemplateConfigDeliveryTaskDO) taskDO).getConfigTemplateRef());

            // The three enums are resolved from the keyword strings the DO carries.
            task.setConfigDeliveryTaskRollbackSetting(ConfigDeliveryTaskRollbackSetting.getInstance(taskDO.getConfigDeliveryTaskRollbackSetting()));
            task.setConfigDeliveryTaskSourceType(ConfigDeliveryTaskSourceType.getInstance(taskDO.getConfigDeliveryTaskSourceType()));
            task.setConfigDeliveryTaskStatus(ConfigDeliveryTaskStatus.getInstance(taskDO.getConfigDeliveryTaskStatus()));
            task.setIsCopyRunToStartTask(taskDO.getIsCopyRunToStartTask());

            task.setUserName(taskDO.getUserName());
            // Both passwords are kept DESede-encrypted on the entity. If encryption throws, a
            // warning is logged, the field is left unset and the task is still returned. The login
            // password is encrypted even when empty, but a blank enable password is skipped.
            String temp = taskDO.getPassword();
            if (temp != null) {
                try {
                    task.setPassword(StringEncrypter.DESedeEncrypt(temp));
                } catch (Exception e) {
                    log.warn(e.getMessage(), e);
                }
            }
            temp = taskDO.getEnablePassword();
            if (temp != null && temp.trim().length() > 0) {
                try {
                    task.setEnablePwd(StringEncrypter.DESedeEncrypt(temp));
                } catch (Exception e) {
                    log.warn(e.getMessage(), e);
                }
            }
            return task;
        }
        return null;
    }

    /**
     * Copies one device's commands, status and IP into a new entity. The id and name are taken
     * only on update, as in getConfigDeliveryTaskFromDO.
     */
    public ConfigDeliveryTaskDeviceDetails getConfigDeliveryTaskDeviceDetailsFromDO(ConfigDeliveryTaskDeviceDetailsDO detailsDO, boolean isCreate) {

        ConfigDeliveryTaskDeviceDetails details = new ConfigDeliveryTaskDeviceDetails();
        if (detailsDO.getConfigCommands() != null)
            details.setConfigCommands(new StringBuilder(detailsDO.getConfigCommands()));
        // Unlike the two guarded command fields, the failure cause must be non-null, because the
        // StringBuilder(String) constructor throws NullPointerException on null.
        details.setFailureCause(new StringBuilder(detailsDO.getFailureCause()));
        if (detailsDO.getFailedCommands() != null)
            details.setFailedCommands(new StringBuilder(detailsDO.getFailedCommands()));
        details.setConfigDeliveryTaskDeviceStatus(detailsDO.getConfigDeliveryTaskDeviceStatus());
        // The string form of this IpAddress is later the block header in the combined command
        // text, and readConfigCommands matches on it.
        details.setIpAddress(IpAddress.getAddress(detailsDO.getIpAddress()));

        // instance class id is updated only in case of an update request.
        if (!isCreate && detailsDO.getInstanceClassId() != -1)
            details.setInstanceClassId(Long.parseLong(detailsDO.getInstanceClassId() + ""));
        if (!isCreate && detailsDO.getInstanceName() != null)
            details.setInstanceName(detailsDO.getInstanceName());

        return details;
    }

    /**
     * Converts the list of Service WO objects to a list of equivalent entities. Objects of an unsupported
     * source type are skipped.
     */
    public List<ConfigDeliveryTask> getConfigDeliveryTasksFromDOs(ConfigDeliveryTaskDO[] taskDOArr, boolean isCreate) {

        // Output order follows input order, minus the DOs that produce no entity.
        List<ConfigDeliveryTask> taskList = new ArrayList<ConfigDeliveryTask>();
        ConfigDeliveryTask task = null;
        for (ConfigDeliveryTaskDO taskDO : Arrays.asList(taskDOArr)) {
            task = getConfigDeliveryTaskFromDO(taskDO, isCreate);
            if (task != null)
                taskList.add(task);
        }
        return taskList;
    }

    /**
     * Returns null when there is no DO or it lists no target devices. It also returns null when
     * the DO's source type yields no entity, because the id loop then never runs. Otherwise it
     * returns the id of the one job created. Validation and storage errors surface as
     * AppException.
     */
    public InstanceNameIdDO createConfigDeliveryTask(ConfigDeliveryTaskDO taskDO) throws AppException {
        InstanceNameIdDO retVal = null;
        List<ConfigDeliveryTaskDO> toReturn = new ArrayList<ConfigDeliveryTaskDO>();
        List<String> deviceValues = null;
        if (taskDO == null || taskDO.getConfigDeliveryTaskDeviceDetailsCol() == null || taskDO.getConfigDeliveryTaskDeviceDetailsCol().length == 0) {
            return null;
        }

        // The single DO is wrapped in an array so the batch conversion and creation paths can be
        // reused.
        ConfigDeliveryTaskDO[] taskDOCol = new ConfigDeliveryTaskDO[1];
        taskDOCol[0] = taskDO;

        List<InstanceNameId> idList = createConfigDeliveryTasksInternal(getConfigDeliveryTasksFromDOs(taskDOCol, true), taskDO.getUserName(), taskDO.getPassword(),
                taskDO.getEnablePassword());
        InstanceNameIdDO idDO = null;
        for (InstanceNameId id : idList) {
            idDO = new InstanceNameIdDO();
            // The long id is narrowed to int for the DO; ids beyond the int range would wrap.
            idDO.setInstanceClassId(id.getInstanceClassId().intValue());
            idDO.setInstanceName(id.getInstanceName());
            retVal = idDO;
        }
        return retVal;
    }

    /**
     * Every job in the list is validated, saved and named in one transaction, so a failure on any
     * of them rolls back all of them. Delivery starts only after the commit succeeds.
     */
    private List<InstanceNameId> createConfigDeliveryTasksInternal(List<ConfigDeliveryTask> tasks, String userName, String password, String enablePwd) throws InternalServerException,
            AppException {
        SessionPersister session = CommonSessionPersisterFactory.INSTANCE.openSession();
        Transaction transaction = null;
        List<InstanceNameId> nameIds = new ArrayList<InstanceNameId>();
        try {
            transaction = session.beginTransaction();
            for (ConfigDeliveryTask task : tasks) {
                // Validation runs before anything is saved, so a rejected job leaves no rows.
                CfgDeliveryValidationHelper.validateConfigDeliveryTaskCreation(task, true);

                if (ConfigDeliveryTaskSourceType.TEMPLATE.equals(task.getConfigDeliveryTaskSourceType())) {
                    TemplateConfigDeliveryTask templateTask = ((TemplateConfigDeliveryTask) task);

                    // A template job without a source template name takes the name of its
                    // referenced template; the reference must then be non-null.
                    if (templateTask.getSourceTemplate() == null) {
                        templateTask.setSourceTemplate(templateTask.getConfigTemplateRef().getName());
                    }

                    // Load the stored template by its instance class id and copy its content to the task's template.
                    ConfigTemplate template = (ConfigTemplate) session.createCriteria(ConfigTemplate.class)
                            .add(Restrictions.eq("instanceClassId", (templateTask).getConfigTemplateRef().getInstanceClassId())).uniqueResult();
                    // Content is copied only when the stored template has some; otherwise the
                    // reference keeps whatever content the DO supplied.
                    if (template != null && template.getContent() != null) {
                        ((TemplateConfigDeliveryTask) task).getConfigTemplateRef().setContent(template.getContent());
                    }
                }

                List<ConfigDeliveryTaskDeviceDetails> cfgDeliveryTaskDevDetailsCol = task.getConfigDeliveryTaskDeviceDetailsCol();

                // session.save returns the generated id, so the job is saved before its instance
                // name can be built from that id.
                task.setInstanceName(CfgDeliveryInstanceNameHelper.buildConfigDeliveryTaskInstanceName(task.getClass(), (Long) session.save((task))));

                // Device detail names are built from the IP and the already-named task, which is
                // why this loop comes after the save. Each detail also gets its back-reference to
                // the task here.
                for (ConfigDeliveryTaskDeviceDetails configDeliveryTaskDeviceDetails : cfgDeliveryTaskDevDetailsCol) {
                    configDeliveryTaskDeviceDetails.setInstanceName(CfgDeliveryInstanceNameHelper.buildConfigDeliveryTaskDetailsInstanceName(configDeliveryTaskDeviceDetails
                            .getIpAddress().toString(), task));
                    log.info("saving details obj with instance name : " + configDeliveryTaskDeviceDetails.getInstanceName());
                    configDeliveryTaskDeviceDetails.setConfigDeliveryTaskRef(task);
                }
                task.setProgress(0);
                // The id is captured only after the instance name is set, so it carries the
                // generated name.
                nameIds.add(task.buildInstanceNameId());
                task.setCreatedTime(new Timestamp(System.currentTimeMillis()));
            }

            /*
             * Writing the config commands modifies the tasks inside the current transaction; a deep clone copy of the
             * tasks is kept to deliver after commit()
             */
            List<ConfigDeliveryTask> copiedTasks = (List<ConfigDeliveryTask>) Cloner.deepClone(tasks);

            for (ConfigDeliveryTask configDeliveryTask : tasks) {
                // writeConfigCommands needs the instance class id, which the save above has just
                // assigned; without it the method returns without writing.
                writeConfigCommands(configDeliveryTask);
            }

            transaction.commit();

            // Only jobs whose enabled flag is TRUE are delivered, and null counts as disabled. An
            // exception here reaches the catch after the commit, when the transaction is no longer
            // active, so the saved jobs stay in place.
            for (ConfigDeliveryTask configDeliveryTask : copiedTasks) {
                if (configDeliveryTask.getTaskEnabled() != null && configDeliveryTask.getTaskEnabled())
                    deliverCommandsToDevices(configDeliveryTask);
            }

        } catch (Exception e) {
            log.error(e, e);

            if (transaction != null && transaction.isActive())
                transaction.rollback();

            log.error(e.getMessage());
            // A non-AppException is logged with its stack trace and wrapped as an internal server
            // error; an AppException is rethrown unchanged.
            if (!(e instanceof AppException)) {
                log.error(e.getMessage(), e);
                throw ExceptionHelper.internalServerException(e);
            } else
                throw ((AppException) e);
        } finally {
            session.close();
        }
        return nameIds;
    }

    /**
     * Rolls back tx, then throws through handleException, so this method never returns normally.
     */
    public void handleRunTimeException(Transaction tx, Exception e) throws AppException {
        rollback(tx);
        handleException(e);
    }

    /**
     * Throws on every path: an AppException passes through as is, and anything else is logged and
     * wrapped as an internal server error.
     */
    public void handleException(Exception e) throws AppException {
        if (!(e instanceof AppException)) {
            log.error(e.getMessage(), e);
            throw ExceptionHelper.internalServerException(e);
        } else
            throw ((AppException) e);
    }

    /**
     * Does nothing when there is no transaction or it has already ended, so it is safe to call
     * after a commit.
     */
    public void rollback(Transaction tx) {
        if (tx != null && tx.isActive())
            tx.rollback();
    }

    /**
     * Loads every job and collects the template jobs whose template reference has an
     * InstanceNameId equal to templateId. Those jobs are then deleted through the shared session,
     * which this method closes. When there are no jobs at all it returns early, and the finally
     * block still closes the session.
     */
    public void deleteConfigDeliveryTasksAssociatedWithTemplate(InstanceNameId templateId) throws Exception {
        SessionPersister session = CommonSessionPersisterFactory.INSTANCE.openSession();
        try {
        List<InstanceNameId> deletedTaskIds = new ArrayList<InstanceNameId>();
        List<String> deletedTaskNames = new ArrayList<String>();
        List<ConfigDeliveryTask> tasks = (List<ConfigDeliveryTask>) session.createCriteria(ConfigDeliveryTask.class).list();
        if (tasks == null || tasks.size() == 0) {
            return;
        }

        for (ConfigDeliveryTask task : tasks) {
            if (ConfigDeliveryTaskSourceType.TEMPLATE.equals(task.getConfigDeliveryTaskSourceType())) {
                TemplateConfigDeliveryTask dTask = null;
                // A lazy proxy of the base class cannot be cast to the subclass, so the real
                // entity is unwrapped from the proxy first.
                if (task instanceof HibernateProxy)
                    dTask = (TemplateConfigDeliveryTask) ((HibernateProxy) task).getHibernateLazyInitializer().getImplementation();
                else
                    dTask = (TemplateConfigDeliveryTask) task;
                ConfigTemplate template = (dTask).getConfigTemplateRef();
                if (template != null && templateId.equals(template.buildInstanceNameId())) {
                    deletedTaskIds.add(dTask.buildInstanceNameId());
                }
            }
        }

        if (deletedTaskIds.size() > 0)
            deleteConfigDeliveryTasks(session, deletedTaskIds);

        } finally {
            session.close();
        }
    }

    /**
     * Runs on the caller's session and leaves closing it to the caller. The rows are deleted and
     * their associations cleared in one transaction. Unscheduling and deleteConfigCommands run
     * only after the commit, so no job schedule is removed unless the database delete succeeded.
     */
    private void deleteConfigDeliveryTasks(SessionPersister session, List<InstanceNameId> taskIds) throws AppException {
        Transaction transaction = null;

        try {
            transaction = session.beginTransaction();
            List<Long> listOfIds = new ArrayList<Long>();
            for (InstanceNameId instanceNameId : taskIds) {
                listOfIds.add(instanceNameId.getInstanceClassId());
            }

            List<ConfigDeliveryTask> listOfTasks = session.createCriteria(ConfigDeliveryTask.class).add(Restrictions.in("instanceClassId", listOfIds)).list();
            for (ConfigDeliveryTask configDeliveryTask : listOfTasks) {
                // The device detail collection is read before the delete so its associations can
                // still be cleared afterwards.
                List<ConfigDeliveryTaskDeviceDetails> configDeliveryTaskDeviceDetailsCol = configDeliveryTask.getConfigDeliveryTaskDeviceDetailsCol();
                session.delete(configDeliveryTask);
                for (ConfigDeliveryTaskDeviceDetails cfgDeliTaskDevDetail : configDeliveryTaskDeviceDetailsCol) {
                    TopObjectHelper.clearAssociations(cfgDeliTaskDevDetail, null, true);
                }
                TopObjectHelper.clearAssociations(configDeliveryTask, null, true);
            }

            transaction.commit();

            for (ConfigDeliveryTask configDeliveryTask : listOfTasks) {
                // Only jobs with a scheduled time have a controller schedule to remove.
                if(configDeliveryTask.getScheduledTime() != null){
                ConfigDeliveryJobController.INSTANCE.deleteConfigDeliveryJobSchedule(configDeliveryTask);
                }
                deleteConfigCommands(configDeliveryTask);
            }
        } catch (Exception e) {
            if (transaction != null && transaction.isActive())
                transaction.rollback();

            log.error(e.getMessage());
            if (!(e instanceof AppException)) {
                log.error(e.getMessage(), e);
                throw ExceptionHelper.internalServerException(e);
            } else
                throw ((AppException) e);
        }
    }

    public void deleteConfigCommands(ConfigDeliveryTask task) throws Exception {
        // Intentionally empty.
    }

    /**
     * Parses the commands stored on the task and fills in the config commands and failed commands of each
     * target device.
     */
    public void readConfigCommands(ConfigDeliveryTask task) throws Exception {

        // Without an id or target devices there is nothing to match the command blocks against, so
        // the method returns with only a warning.
        if (task.getInstanceClassId() == null) {
            log.warn("Given task object does not have instance class id populated.");
            return;
        }

        if (task.getConfigDeliveryTaskDeviceDetailsCol().size() == 0) {
            log.warn("Given task object does not have target device details populated.");
            return;
        }
        Map<String, StringBuffer> cmdsMap = new HashMap<String, StringBuffer>();
        String currentDevice = null;
        StringBuffer currentBuffer = new StringBuffer();
        StringBuilder rdr = task.getAllCommandsStr();
        if (rdr != null && !rdr.toString().trim().equals("")) {
            String[] cmdLines = rdr.toString().split("\n");
            for (String line : cmdLines) {
                // "[]" is tested before "[" because both start with a bracket. A block is stored
                // only when its "[]" line is reached, so an unterminated last block is dropped.
                // Lines that come before any header stay in the buffer and join the next device's
                // block.
                if (line.startsWith("[]")) {
                    if (currentDevice != null)
                        cmdsMap.put(currentDevice, currentBuffer);
                    currentDevice = null;
                    currentBuffer = new StringBuffer();
                } else if (line.startsWith("[")) {
                    // Header lines must contain "]"; otherwise substring gets index -1 and throws
                    // StringIndexOutOfBoundsException.
                    currentDevice = line.substring(1, line.indexOf("]"));
                } else {
                    currentBuffer.append(line);
                    currentBuffer.append("\n");
                }
            }
            for (ConfigDeliveryTaskDeviceDetails details : task.getConfigDeliveryTaskDeviceDetailsCol()) {
                StringBuffer cmds = cmdsMap.get(details.getIpAddress().toString());
                if (cmds != null) {
                    // Only the last "{{...}}" pair is extracted as failed commands and cut out; in
                    // the example the details get failed commands "vlan 5", and the remaining
                    // "conf t\n\n" splits to ["conf t"] because split drops trailing empty
                    // strings.
                    int idxOfOpenCurlyBrace = cmds.lastIndexOf("{{");
                    if (idxOfOpenCurlyBrace > -1) {
                        int idxOfEndCurlyBrace = cmds.indexOf("}}", idxOfOpenCurlyBrace);
                        if (idxOfEndCurlyBrace > -1) {
                            details.setFailedCommands(new StringBuilder(cmds.substring(idxOfOpenCurlyBrace + 2, idxOfEndCurlyBrace)));
                            cmds.delete(idxOfOpenCurlyBrace, idxOfEndCurlyBrace + 2);
                        }
                    }
                    details.appendConfigCommandsAsArray(cmds.toString().split("\n"));
                }
            }
        }
    }

    /**
     * Locks on the handler so concurrent rewrites of a job's text run one at a time. It re-parses
     * the whole text and rewrites it, replacing only the block whose header equals this device's
     * IP. A device without an existing block is not added. Blocks come out in HashMap key order
     * rather than their original order. The job's command text must be non-null.
     */
    public void updateConfigCommands(Long taskId, ConfigDeliveryTaskDeviceDetails details, ConfigDeliveryTask task)
            throws Exception {
        synchronized (this) {
            Map<String, StringBuffer> cmdsMap = new HashMap<String, StringBuffer>();
            String currentDevice = null;
            StringBuffer currentBuffer = new StringBuffer();
            StringBuilder rdr = task.getAllCommandsStr();
            String[] cmdLines = rdr.toString().split("\n");
            for (String line : cmdLines) {
                if (line.startsWith("[]")) {
                    if (currentDevice != null)
                        cmdsMap.put(currentDevice, currentBuffer);
                    currentDevice = null;
                    currentBuffer = new StringBuffer();
                } else if (line.startsWith("[")) {
                    currentDevice = line.substring(1, line.indexOf("]"));
                } else {
                    currentBuffer.append(line);
                    currentBuffer.append("\n");
                }
            }

            // A missing IP becomes "", which matches no header, so the text is only rebuilt.
            String ipAddress = details.getIpAddress() != null ? details.getIpAddress().toString() : "";
            StringBuilder writer = new StringBuilder();
            for (String ipAdd : cmdsMap.keySet()) {
                if (ipAdd.equals(ipAddress)) {
                    writer.append("[");
                    writer.append(details.getIpAddress().toString());
                    writer.append("]\n");
                    if (details.fetchConfigCommandsAsArray() != null && details.fetchConfigCommandsAsArray().length > 0) {
                        for (String cmd : details.fetchConfigCommandsAsArray()) {
                            writer.append(cmd);
                            writer.append("\n");
                        }
                    }
                    // Unlike writeConfigCommands, a failed-commands block is written here even
                    // when it is blank.
                    if (details.getFailedCommands() != null) {
                        writer.append("{{");
                        writer.append(details.getFailedCommands());
                        writer.append("}}\n");
                    }
                    writer.append("[]\n");

                } else {
                    writer.append("[");
                    writer.append(ipAdd);
                    writer.append("]\n");
                    writer.append(cmdsMap.get(ipAdd).toString());
                    writer.append("[]\n");
                }
            }
            task.setAllCommandsStr(writer);
        }
    }

    /**
     * A job without a scheduled time is executed now; one with a time is handed to the
     * controller's scheduler.
     */
    public void deliverCommandsToDevices(ConfigDeliveryTask task) throws Exception {
        if (task.getScheduledTime() == null) {
            ConfigDeliveryJobController.INSTANCE.executeDeliveryJobs(task);
        } else {
            ConfigDeliveryJobController.INSTANCE.scheduleConfigDeliveryJob(task);
        }
    }

    public void writeConfigCommands(ConfigDeliveryTask task) throws Exception {
        if (task.getInstanceClassId() == null) {
            log.warn("Given task object does not have instance class id populated.");
            return;
        }

        if (task.getConfigDeliveryTaskDeviceDetailsCol().size() == 0) {
            log.warn("Given task object does not have target device details populated.");
            return;
        }
        StringBuilder writer = new StringBuilder();
        for (ConfigDeliveryTaskDeviceDetails details : task.getConfigDeliveryTaskDeviceDetailsCol()) {
            writer.append("[");
            writer.append(details.getIpAddress().toString());
            writer.append("]\n");
            if (details.fetchConfigCommandsAsArray() != null && details.fetchConfigCommandsAsArray().length > 0) {
                for (String cmd : details.fetchConfigCommandsAsArray()) {
                    writer.append(cmd);
                    writer.append("\n");
                }
            }
            if (details.getFailedCommands() != null && details.getFailedCommands().toString().trim().length() != 0) {
                writer.append("{{");
                writer.append(details.getFailedCommands());
                writer.append("}}\n");
            }
            writer.append("[]\n");
        }
        task.setAllCommandsStr(writer);
    }

    /**
     * Builds the command block of a single device; the result is not stored.
     */
    public void writeConfigCommands(Long taskId, ConfigDeliveryTaskDeviceDetails details) throws Exception {
        // Uses the same block layout as writeConfigCommands(task), except that "}}" is not
        // followed by a newline and a blank failed value still writes braces.
        StringBuilder writer = new StringBuilder();
        writer.append("[");
        writer.append(details.getIpAddress().toString());
        writer.append("]\n");
        if (details.fetchConfigCommandsAsArray() != null && details.fetchConfigCommandsAsArray().length > 0) {
            for (String cmd : details.fetchConfigCommandsAsArray()) {
                writer.append(cmd);
                writer.append("\n");
            }
        }
        if (details.getFailedCommands() != null) {
            writer.append("{{");
            writer.append(details.getFailedCommands());
            writer.append("}}");
        }
        writer.append("[]\n");
    }

    /**
     * Removes the target device details matching the given IP address from every config delivery task.
     * The IP address is used as the linking key to the network element.
     */
    public void deleteConfigDeliveryTasksAssociatedWithNe(String ipAddr) throws Exception {
        // In each job only the first device detail whose IP text equals ipAddr is unbound. Each
        // unbind commits its own transaction, so removals already made stay in place if a later
        // one throws. The session is closed in the finally block, including on the early return
        // when there are no jobs.
        SessionPersister session = CommonSessionPersisterFactory.INSTANCE.openSession();
        try {
        List<InstanceNameId> deletedTaskIds = new ArrayList<InstanceNameId>();
        List<ConfigDeliveryTask> tasks = (List<ConfigDeliveryTask>) session.createCriteria(ConfigDeliveryTask.class).list();
        if (tasks == null || tasks.size() == 0) {
            return;
        }

        for (ConfigDeliveryTask task : tasks) {
            if (task.getConfigDeliveryTaskDeviceDetailsCol() == null || task.getConfigDeliveryTaskDeviceDetailsCol().size() == 0)
                continue;

            for (ConfigDeliveryTaskDeviceDetails details : task.getConfigDeliveryTaskDeviceDetailsCol()) {
                // The match is an exact string comparison against IpAddress.toString(), so ipAddr
                // must be in that same textual form.
                if (ipAddr.equals(details.getIpAddress().toString())) {
                    unbindTargetDeviceDetails(session, task.buildInstanceNameId(), details);
                    break;
                }
            }
        }

        if (deletedTaskIds.size() > 0)
            deleteConfigDeliveryTasks(session, deletedTaskIds);

        } finally {
            session.close();
        }
    }

    /**
     * Reloads the job and the detail by their name ids inside a new transaction, so the delete
     * acts on instances this session manages. The detail is removed from the job's collection
     * after the delete, so the collection no longer holds it at commit. The caller's session is
     * left open.
     */
    private void unbindTargetDeviceDetails(SessionPersister session, InstanceNameId configDeliveryTaskId, ConfigDeliveryTaskDeviceDetails details) throws AppException {
        Transaction transaction = null;

        try {
            transaction = session.beginTransaction();
            ConfigDeliveryTask task = (ConfigDeliveryTask) session.getByNameId(configDeliveryTaskId);
            details.setConfigDeliveryTaskRef(task);

            ConfigDeliveryTaskDeviceDetails perDetails = (ConfigDeliveryTaskDeviceDetails) session.getByNameId(details.buildInstanceNameId());
            session.delete(perDetails);

            task.removeConfigDeliveryTaskDeviceDetails(perDetails);
            transaction.commit();
        } catch (Exception e) {
            if (transaction != null && transaction.isActive())
                transaction.rollback();

            log.error(e.getMessage());
            if (!(e instanceof AppException)) {
                log.error(e.getMessage(), e);
                throw ExceptionHelper.internalServerException(e);
            } else
                throw ((AppException) e);
        }
    }

    /**
     * Converts each DO id to an InstanceNameId; the int id goes to long through its decimal text.
     */
    public void deleteConfigDeliveryTasks(List<InstanceNameIdDO> taskInstanceNameIdDOCol) throws AppException {
        List<InstanceNameId> templateInstanceNameIdCol = new ArrayList<InstanceNameId>();
        InstanceNameId id = null;
        for (InstanceNameIdDO idDO : taskInstanceNameIdDOCol) {
            id = new InstanceNameId(idDO.getInstanceName(), Long.parseLong(idDO.getInstanceClassId() + ""));
            templateInstanceNameIdCol.add(id);
        }

        _deleteConfigDeliveryTasks(templateInstanceNameIdCol);
    }

    /**
     * Performs the same delete, commit and then unschedule sequence as the private overload, but
     * on a session it opens here and always closes.
     */
    public void _deleteConfigDeliveryTasks(List<InstanceNameId> taskIds) throws AppException {
        SessionPersister session = CommonSessionPersisterFactory.INSTANCE.openSession();
        Transaction transaction = null;

        try {
            transaction = session.beginTransaction();
            List<Long> listOfIds = new ArrayList<Long>();
            for (InstanceNameId instanceNameId : taskIds) {
                listOfIds.add(instanceNameId.getInstanceClassId());
            }

            List<ConfigDeliveryTask> listOfTasks = session.createCriteria(ConfigDeliveryTask.class).add(Restrictions.in("instanceClassId", listOfIds)).list();
            for (ConfigDeliveryTask configDeliveryTask : listOfTasks) {
                List<ConfigDeliveryTaskDeviceDetails> configDeliveryTaskDeviceDetailsCol = configDeliveryTask.getConfigDeliveryTaskDeviceDetailsCol();
                session.delete(configDeliveryTask);
                for (ConfigDeliveryTaskDeviceDetails cfgDeliTaskDevDetail : configDeliveryTaskDeviceDetailsCol) {
                    TopObjectHelper.clearAssociations(cfgDeliTaskDevDetail, null, true);
                }
                TopObjectHelper.clearAssociations(configDeliveryTask, null, true);
            }

            transaction.commit();

            for (ConfigDeliveryTask configDeliveryTask : listOfTasks) {
                if(configDeliveryTask.getScheduledTime() != null){
                ConfigDeliveryJobController.INSTANCE.deleteConfigDeliveryJobSchedule(configDeliveryTask);
                }
                deleteConfigCommands(configDeliveryTask);
            }
        } catch (Exception e) {
            if (transaction != null && transaction.isActive())
                transaction.rollback();

            log.error(e.getMessage());
            if (!(e instanceof AppException)) {
                log.error(e.getMessage(), e);
                throw ExceptionHelper.internalServerException(e);
            } else
                throw ((AppException) e);
        } finally {
            session.close();
        }
    }

    /**
     * Loads every matching job and pages in memory. The end index is clamped, e.g. startIdx 20,
     * recordSize 10 and 25 rows give subList(20, 25). A startIdx past the end throws
     * IndexOutOfBoundsException, which is rethrown wrapped. For each job on the page the template
     * is looked up again by name and the device details are reloaded with their commands parsed.
     */
    public List<ConfigDeliveryTaskDO> getAllConfigDeliveryTasks(DbFilterDO dbFilter, String status, int startIdx, int recordSize) throws AppException {
        SessionPersister session = CommonSessionPersisterFactory.INSTANCE.openSession();
        List<ConfigDeliveryTask> cfgDeliveryTasks = new ArrayList<ConfigDeliveryTask>();
        List<ConfigDeliveryTask> _tasks;
        try {
            _tasks = getAllConfigDeliveryTasksBeforPaginating(dbFilter,session);
            if(_tasks == null){
                // An empty list of DOs is returned when the query yields null.
                return getConfigDeliveryTaskDOs(cfgDeliveryTasks);
            }
            cfgDeliveryTasks = _tasks.subList(startIdx, (((startIdx+recordSize) > _tasks.size()) ? _tasks.size() : (startIdx+recordSize) ));
            
            for (ConfigDeliveryTask configDeliveryTask : cfgDeliveryTasks) {
                    if (configDeliveryTask instanceof TemplateConfigDeliveryTask) {
                        String templateName = ((TemplateConfigDeliveryTask) configDeliveryTask).getSourceTemplate();
                        ((TemplateConfigDeliveryTask) configDeliveryTask).setConfigTemplateRef(getConfigTemplate(templateName));
                    }
                configDeliveryTask.setConfigDeliveryTaskDeviceDetailsCol(getTargetDeviceDetails(configDeliveryTask.buildInstanceNameId()));
            }
        }
        catch (RuntimeException re) {
            // A RuntimeException rolls back the session's transaction and is rethrown as an
            // AppException; AppExceptions from getTargetDeviceDetails propagate directly.
            handleRunTimeException(session.getTransaction(), re);
        }
        finally {
            session.close();
            // The filter values are cleared even when the listing fails.
            _FilterValues.clear();
        }
        return getConfigDeliveryTaskDOs(cfgDeliveryTasks);
    
    }

    /**
     * TASK.* is mapped onto ConfigDeliveryTask entities through addEntity. Column filters are
     * appended first, so the ORDER BY comes last. A sort field of "jobId" is rewritten on the
     * caller's dbFilter to "instanceclassId", so that filter object keeps the new value. With sort
     * type "desc" in any case the query gets " order by instanceclassId DESC".
     */
    private List<ConfigDeliveryTask> getAllConfigDeliveryTasksBeforPaginating(DbFilterDO dbFilter, SessionPersister session) {
        //Get filter string
        String queryStr = "select {TASK.*} from san_ConfigDeliveryTask TASK where TASK.instancename IS NOT NULL";
        queryStr = getQueryStr(dbFilter.getColFilterStr(),queryStr);
        

        // Only plain column names are accepted as sort field
        if (dbFilter.getSortField() != null && !dbFilter.getSortField().trim().equalsIgnoreCase("")
                && dbFilter.getSortField().trim().matches("\\w+")) {
            if (dbFilter.getSortField().trim().equalsIgnoreCase("jobId") )
                    dbFilter.setSortField("instanceclassId");
            if (dbFilter.getSortType() != null && dbFilter.getSortType().trim().equalsIgnoreCase("DESC"))
                queryStr = queryStr.concat(" order by " + dbFilter.getSortField().trim() +" DESC");
            else
                queryStr = queryStr.concat(" order by " + dbFilter.getSortField().trim());
        }
        
        SQLQuery query =  session.createSQLQuery(queryStr);
        query.addEntity("TASK",ConfigDeliveryTask.class);
                
        return query.list();
    }
    
    
    /**
     * Filter text has the form "key:value;key:value", with keys compared case-insensitively. The
     * value is split off with limit 2, so it may itself contain ':'. Each item must contain a
     * colon, or index 1 throws ArrayIndexOutOfBoundsException. Example: "jobId:3;description:vlan"
     * appends " and TASK.instanceclassId ='3' " and then " and TASK.description like '%vlan%' ".
     * Unknown keys add no condition but are still recorded in _FilterValues.
     */
    private String getQueryStr(String colFilterStr, String queryStr) {
        if (colFilterStr != null && colFilterStr.length() > 0 && queryStr != null) {
            String[] pairs = colFilterStr.split(";");
            for (int i = 0; i < pairs.length; i++) {
                String item = pairs[i];
                String key = item.split(":")[0].trim();
                String vlu = item.split(":", 2)[1].trim();
                if(vlu.equals(""))
                    continue;

                // Single quotes in filter values are doubled so they stay inside the SQL literals
                if(key.equalsIgnoreCase("jobId") ){
                    queryStr = queryStr.concat(" and TASK.instanceclassId ='"+vlu.trim().replace("'", "''")+"' ");
                }
                else if(key.equalsIgnoreCase("description") ){
                    queryStr = queryStr.concat(" and TASK.description like '%"+vlu.trim().replace("'", "''")+"%' ");
                }
                else if(key.equalsIgnoreCase("configDeliveryTaskStatus")){
                    // A status of "all" adds no condition; any other keyword is turned into its
                    // enum ordinal for the stored column.
                    if(vlu.toLowerCase().equalsIgnoreCase("all"))
                        continue;
                       queryStr = queryStr.concat(" and TASK.configdeliverytaskstatus='"+ConfigDeliveryTaskStatus.getInstance(vlu).getOrdinal()+"' ");
                    
                }
                else if(key.equalsIgnoreCase("deviceLabels")){
                    if(vlu.trim().equalsIgnoreCase("All") || vlu.trim().equalsIgnoreCase("")){
                        continue;
                    }
                    else{
                        // Selects jobs that have any device detail whose IP contains the value,
                        // e.g. "10.1" matches 10.1.2.3.
                        queryStr = queryStr.concat(" and TASK.instanceclassid in(select distinct san_cfgdeliverytask_id from san_ConfDelTaskDevDetails where ipaddress like '%"+vlu.trim().replace("'", "''")+"%') ");
                    }


                }
                else if(key.equalsIgnoreCase("configtemplate_id")){
                    if(vlu == null || vlu.trim().equalsIgnoreCase("")){
                        continue;
                    }
                    queryStr = queryStr.concat(" and TASK.configtemplate_id ='"+vlu.trim().replace("'", "''")+"' ");
                    
                }
                
                _FilterValues.put(key, vlu);
            }
        }
        return queryStr;
    }
    
    
    /**
     * Prints whether ConfigDeliveryHelper treats the abbreviated "copy ru st" as a
     * copy-running-config command.
     */
    public static void main(String[] args) {
        String filterStr =  "jobId:3;configDeliveryTaskStatus:failed;description:vlan;deviceLabels:abc;";
        String queryStr = "select * from san_ConfigDeliveryTask TASK where TASK.instancename IS NOT NULL";
       
        System.out.println(ConfigDeliveryHelper.isCopyRunCmd("copy ru st"));
    }

    /**
     * A Criteria-based counterpart of getQueryStr. Comparing match kinds with == works because the
     * map holds the same interned literals that initSqlSortSuffix put. The value is split without
     * a limit, so "a:b:c" yields "b". A non-numeric jobId throws NumberFormatException.
     */
    private Criteria getQueryCriteria(String colFilterStr, Criteria crit) {
        if (colFilterStr != null && colFilterStr.length() > 0 && crit != null) {
            String[] pairs = colFilterStr.split(";");
            for (int i = 0; i < pairs.length; i++) {
                String item = pairs[i];
                String key = item.split(":")[0];
                String vlu = item.split(":")[1];
                if (_FilterHash.containsKey(key)) {
                    if (_FilterHash.get(key) == "like") {
                        crit.add(Restrictions.like(key, "%" + vlu + "%"));
                    } else if (_FilterHash.get(key) == "eq") {
                        if(key.equalsIgnoreCase("jobId") )
                            crit.add(Restrictions.eq("instanceClassId", Long.parseLong(vlu)));
                        else if(key.equalsIgnoreCase("configDeliveryTaskStatus")){
                            if(vlu.trim().equalsIgnoreCase("All") || vlu.trim().equalsIgnoreCase(""))
                                continue;
                            crit.add(Restrictions.eq(key, ConfigDeliveryTaskStatus.getInstance(vlu)));
                        }
                        else
                        crit.add(Restrictions.eq(key, vlu));
                    }
                }

                _FilterValues.put(key, vlu);
            }
        }
        return crit;
    }

    /**
     * Keeps the input order and skips any null DO.
     */
    private List<ConfigDeliveryTaskDO> getConfigDeliveryTaskDOs(List<ConfigDeliveryTask> cfgDeliveryTasks) {
        List<ConfigDeliveryTaskDO> retCol = new ArrayList<ConfigDeliveryTaskDO>();
        ConfigDeliveryTaskDO taskDO = null;
        for (ConfigDeliveryTask task : cfgDeliveryTasks) {
            taskDO = getConfigDeliveryTaskDO(task);
            if (taskDO != null)
                retCol.add(taskDO);
        }
        return retCol;
    }

    /**
     * Copies a job into a DO. Each timestamp is sent both as epoch millis and as formatted text
     * with a UTC offset suffix. The device details are converted to DOs only when the job has
     * some. The device labels need a non-null detail collection.
     */
    private ConfigDeliveryTaskDO getConfigDeliveryTaskDO(ConfigDeliveryTask task) {
        ConfigDeliveryTaskDO taskDO = new ConfigDeliveryTaskDO();
        taskDO.setDescription(task.getDescription());
        taskDO.setIsCopyRunToStartTask(task.getIsCopyRunToStartTask());
        taskDO.setProgress(task.getProgress());
        TimeZone tz = TimeZone.getDefault();
        // getRawOffset is the zone's standard offset, without daylight saving. For example,
        // 19800000 ms gives hours 5 and minutes 330 % 60 = 30, i.e. "UTC +05:30".
        int offset = tz.getRawOffset();
        String timeDiffUTC = String.format("UTC %s%02d:%02d",
                offset >= 0 ? "+" : "", offset / (1000 * 60 * 60), (offset / (1000 * 60)) % 60);
        if (task.getStartTime() != null){
            taskDO.setStartTime(task.getStartTime().getTime());
            taskDO.setStartTimeStr(SnmpTimeticks.getDateFormat().format((Long) task.getStartTime().getTime()) + " " + timeDiffUTC);
        }
        if (task.getEndTime() != null){
            taskDO.setEndTime(task.getEndTime().getTime());
            taskDO.setEndTimeStr(SnmpTimeticks.getDateFormat().format((Long) task.getEndTime().getTime()) + " " + timeDiffUTC);
        }
        if (task.getScheduledTime() != null){
            taskDO.setScheduledTime(task.getScheduledTime().getTime());
            taskDO.setScheduledTimeStr(SnmpTimeticks.getDateFormat().format((Long) task.getScheduledTime().getTime()) + " " + timeDiffUTC);
        }
        if (task.getCreatedTime() != null){
            taskDO.setCreatedTime(task.getCreatedTime().getTime());
            taskDO.setCreatedTimeStr(SnmpTimeticks.getDateFormat().format((Long) task.getCreatedTime().getTime()) + " " + timeDiffUTC);
        }
        taskDO.setConfigDeliveryTaskDeliveryOrderSetting(task.getConfigDeliveryTaskDeliveryOrderSetting().getKeyword());
        taskDO.setConfigDeliveryTaskRollbackSetting(task.getConfigDeliveryTaskRollbackSetting().getKeyword());
        taskDO.setConfigDeliveryTaskSourceType(task.getConfigDeliveryTaskSourceType().getKeyword());
        taskDO.setConfigDeliveryTaskStatus(task.getConfigDeliveryTaskStatus().getKeyword());
        if(task.getConfigDeliveryTaskStatus() != ConfigDeliveryTaskStatus.IN_PROGRESS){
          task.setProgress(-1); 
        }
        taskDO.setTimeout(task.getTimeout());
        taskDO.setTaskEnabled(task.getTaskEnabled());
        // jobId carries the full decimal id, while instanceClassId is narrowed to int.
        taskDO.setInstanceClassId(task.getInstanceClassId().intValue());
        taskDO.setJobId(task.getInstanceClassId()+"");

        taskDO.setDeviceLabels(getDeviceLabels(task.getConfigDeliveryTaskDeviceDetailsCol()));
        taskDO.setInstanceName(task.getInstanceName());
        // The passwords are copied as the entity holds them, which getConfigDeliveryTaskFromDO set
        // to DESede-encrypted text.
        taskDO.setPassword(task.getPassword());
        taskDO.setEnablePassword(task.getEnablePwd());
        taskDO.setUserName(task.getUserName());
        if (task.getConfigDeliveryTaskDeviceDetailsCol() != null && task.getConfigDeliveryTaskDeviceDetailsCol().size() > 0) {
            List<ConfigDeliveryTaskDeviceDetailsDO> detailsDOArr = new ArrayList<ConfigDeliveryTaskDeviceDetailsDO>();
            ConfigDeliveryTaskDeviceDetailsDO detailsDO = null;
            for (ConfigDeliveryTaskDeviceDetails details : task.getConfigDeliveryTaskDeviceDetailsCol()) {
                detailsDO = getConfigDeliveryTaskDeviceDetailsDO(details);
                detailsDOArr.add(detailsDO);
            }
            
            ConfigDeliveryTaskDeviceDetailsDO[] resArr = new ConfigDeliveryTaskDeviceDetailsDO[detailsDOArr.size()];
            taskDO.setConfigDeliveryTaskDeviceDetailsCol(detailsDOArr.toArray(resArr));
        }
        
        return taskDO;
    }
    
    /**
     * Round-trips the instant through text twice: first as UTC wall-clock time with a literal Z,
     * then as default-zone wall-clock time, each time formatting and parsing with the same zone. A
     * ParseException from either parse is what getConfigDeliveryTaskFromDO catches to fall back to
     * the raw value.
     */
    private long convertUtcToLocalTime(long utcTime) throws ParseException{
        DateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date utcDate = new Date(utcTime);
        Date date = utcFormat.parse(utcFormat.format(utcDate));
        
        DateFormat localFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
        localFormat.setTimeZone(TimeZone.getDefault());
        
        log.info("Input UTC date: " + utcDate + " Converted UTC :"+ date + " Converted Local time: " + localFormat.format(date));
        return (localFormat.parse(localFormat.format(date))).getTime();
    }
    
    private String getDeviceLabels(List<ConfigDeliveryTaskDeviceDetails> configDeliveryTaskDeviceDetailsCol) {

        String retStr = "";
        int idx = 0;
        for (ConfigDeliveryTaskDeviceDetails device : configDeliveryTaskDeviceDetailsCol) {
            if(idx < configDeliveryTaskDeviceDetailsCol.size() - 1)
                retStr = retStr.concat(device.getIpAddress().toString()+",");
            else
                retStr = retStr.concat(device.getIpAddress().toString());

            idx++;
        }

        return retStr;
    }

    private ConfigDeliveryTaskDeviceDetailsDO getConfigDeliveryTaskDeviceDetailsDO(ConfigDeliveryTaskDeviceDetails details) {
        ConfigDeliveryTaskDeviceDetailsDO detailsDO = new ConfigDeliveryTaskDeviceDetailsDO();
        // The detail's instance class id and failure cause must be non-null, because both are
        // dereferenced without a check.
        detailsDO.setAssignedInstanceClassId(details.getInstanceClassId().intValue());
        detailsDO.setInstanceName(details.getInstanceName());
        if (details.getConfigCommands() != null)
            detailsDO.setConfigCommands(details.getConfigCommands().toString());
        detailsDO.setConfigDeliveryTaskDeviceStatus(details.getConfigDeliveryTaskDeviceStatus());
        detailsDO.setFailureCause(details.getFailureCause().toString());
        if (details.getFailedCommands() != null)
            detailsDO.setFailedCommands(details.getFailedCommands().toString());
        detailsDO.setIpAddress(details.getIpAddress().toString());
        return detailsDO;
    }

    /**
     * Uses its own short-lived session. It returns null when no template has that name, and
     * Hibernate's uniqueResult throws if more than one does.
     */
    private ConfigTemplate getConfigTemplate(String templateName) {
        SessionPersister session = CommonSessionPersisterFactory.INSTANCE.openSession();
        ConfigTemplate template = null;
        try {
            template = (ConfigTemplate) session.createCriteria(ConfigTemplate.class).add(Restrictions.eq("name", templateName)).uniqueResult();
        } finally {
            session.close();
        }
        return template;
    }
    
    /**
     * The task is loaded and its detail collection initialized while the session is open, so
     * readConfigCommands can parse the command text before the session closes. Within one session
     * Hibernate returns one instance per row, so the parsed commands land on the same detail
     * objects this method returns. An empty result is returned without parsing.
     */
    public List<ConfigDeliveryTaskDeviceDetails> getTargetDeviceDetails(InstanceNameId taskId) throws AppException {

        SessionPersister session = CommonSessionPersisterFactory.INSTANCE.openSession();
        List<ConfigDeliveryTaskDeviceDetails> targetDeviceDetails = new ArrayList<ConfigDeliveryTaskDeviceDetails>();
        try {
            ConfigDeliveryTask task = (ConfigDeliveryTask) session.getByNameId(taskId);
            targetDeviceDetails = session.createCriteria(ConfigDeliveryTaskDeviceDetails.class).add(Restrictions.eq("configDeliveryTaskRef", task))
                    .setFetchMode("configDeliveryTaskRef", FetchMode.JOIN).list();
            try {
                if (targetDeviceDetails.size() > 0) {
                    Hibernate.initialize(targetDeviceDetails.get(0).getConfigDeliveryTaskRef());
                    Hibernate.initialize(targetDeviceDetails.get(0).getConfigDeliveryTaskRef().getConfigDeliveryTaskDeviceDetailsCol());
                    readConfigCommands(targetDeviceDetails.get(0).getConfigDeliveryTaskRef());
                }
            } catch (Exception e) {
                log.error(e.getMessage(), e);
                throw ExceptionHelper.internalServerException(e);
            }
        } finally {
            session.close();
        }
        return targetDeviceDetails;

    }
    
    /**
     * Fetches the whole switch list by asking for its length first. Without a platform filter, a
     * recordSize covering the full list returns every managed switch and ignores startIdx.
     * Otherwise the raw window [startIdx, startIdx + recordSize) is taken and unmanaged switches
     * are dropped from it, so a page can come out shorter. With a filter, paging counts only
     * managed switches that match a platform.
     */
    public List<ConfigDeliveryTaskDeviceDO> getConfigDeliveryTaskDevices(DbFilterDO dbFilter, String status, int startIdx, int recordSize, String[] filterPlatforms) {
        ArrayList<ConfigDeliveryTaskDeviceDO> retList = null;
        int length = SwitchHandler.getInstance().getSwitchDataLength(dbFilter, status);
        ArrayList<SwitchDO> allList = SwitchHandler.getInstance().getSwitchList(dbFilter, status, 0, length);
        if(filterPlatforms == null || filterPlatforms.length == 0){
            retList = new ArrayList<ConfigDeliveryTaskDeviceDO>();
            if(recordSize >= allList.size()){
                for(SwitchDO switchDO : allList){
                    if (!(SwitchHandler.getSwitchStatusType(switchDO).equals("Unmanaged"))){
                         retList.add(getTaskDeviceDOFromSwitchDO(switchDO));
                         }
                }
            }
            else{
                for(int idx = startIdx; idx < allList.size() && idx < startIdx + recordSize; idx++){
                    if (!(SwitchHandler.getSwitchStatusType(allList.get(idx)).equals("Unmanaged"))){
                        retList.add(getTaskDeviceDOFromSwitchDO(allList.get(idx)));
                    }
                }
            }
        }
        else{
            int curMatchIdx = 0;
            String switchPfm = "";
            boolean switchSupp = false;
            InetAddress ipAddr = null;
            retList = new ArrayList<ConfigDeliveryTaskDeviceDO>();
            for(int idx = 0; idx < allList.size(); idx++){
                if ((SwitchHandler.getSwitchStatusType(allList.get(idx)).equals("Unmanaged"))){
                    continue;
                }
                switchSupp = false;
                switchPfm = "";
                String ip = allList.get(idx).getIpAddress();
                try {
                    if (ip != null) {
                        ipAddr = InetAddress.getByName(ip);
                        EthSwitchImpl eswImpl = DCManager.getInstance().findEthSwitchBySwIp(ipAddr);
                        if (eswImpl != null) {
                            // The two fabric-extender checks take priority; the IP-based helper is
                            // consulted only when neither sets a key.
                            if (eswImpl.isN5K5()) {
                                switchPfm = "N5500";
                            } else if (eswImpl.isN3K5()) {
                                switchPfm = "N3500";
                            }
                        }

                        if ((switchPfm == null) || (switchPfm.equals(""))) {
                            switchPfm = ConfigDeliveryHelper.getPlatformTypeDefKey(ip);
                        }
                    }
                } catch (UnknownHostException e) {
                        log.error(e.getMessage(), e);
                } catch (Exception e) {
                        log.error(e.getMessage(), e);
                }
                // When the IP lookup gives null, the platform key falls back to the model's
                // PlatformType key, or to the raw model name.
                if (switchPfm == null) {
                    PlatformType ptype = PlatformType.getTypeByDeviceKey(allList.get(idx).getModel());
                    if (ptype != null)
                        switchPfm = ptype.getDefineKey();
                    else
                        switchPfm =  allList.get(idx).getModel();
                }             
                if(switchPfm != null){
                    // UI filter names are translated to platform keys before comparing, e.g.
                    // "C6500" is compared as "CAT6K". The MDS branch is reached only when the
                    // filter name is none of those four, and it collapses
                    // MDS9000/9100/9200/9500/9700 to "MDS". So a switch model MDS9500 matches the
                    // filter "MDS".
                    for(String filterPfm: filterPlatforms){
                        if (filterPfm.equals("C6500")) {
                            filterPfm = "CAT6K";
                        } else if (filterPfm.equals("N1K")) {
                            filterPfm = "N1KV";
                        } else if (filterPfm.equals("N1110")) {
                            filterPfm = "N1K1";
                        } else if (filterPfm.equals("N1010")) {
                            filterPfm = "N1K";
                        } else if (switchPfm.equals("MDS9000") ||
                                            switchPfm.equals("MDS9100") || switchPfm.equals("MDS9200")
                                            || switchPfm.equals("MDS9500") || switchPfm.equals("MDS9700")) {
                           switchPfm = "MDS";
                        }  
                        
                        if(switchPfm.equals(filterPfm)){
                            switchSupp = true;
                            break;
                        }
                    }
                    if(switchSupp){
                         // curMatchIdx counts matches, so the first startIdx matches are skipped.
                         // For example, startIdx 5 and recordSize 5 skip matches 0–4, add matches
                         // 5–9 and stop once five are collected.
                         if(curMatchIdx++ >= startIdx)
                             retList.add(getTaskDeviceDOFromSwitchDO(allList.get(idx)));
                         if(retList.size() >= recordSize){
                             break;
                         }
                    }
                }
            }
        }
        return retList;
    }

    /**
     * Host name, IP, release and network are copied as they are. The platform name is looked up by
     * IP, then by model through PlatformType, and can still end up null or blank.
     */
    private ConfigDeliveryTaskDeviceDO getTaskDeviceDOFromSwitchDO(SwitchDO switchDO) {

        ConfigDeliveryTaskDeviceDO deviceDO = new ConfigDeliveryTaskDeviceDO();
        deviceDO.setHostName(switchDO.getLogicalName());
        deviceDO.setIpAddress(switchDO.getIpAddress());

        deviceDO.setVersion(switchDO.getRelease());

        deviceDO.setGroup(switchDO.getNetwork());

        // Platform name is looked up by IP address, falling back to the model name.
        String platform = ConfigDeliveryHelper.getPlatformName(switchDO.getIpAddress());
        if (platform == null || platform.trim().length() == 0) {
            PlatformType ptype = PlatformType.getTypeByDeviceKey(switchDO.getModel());
            if (ptype != null)
                platform = ptype.getName();
        }
        deviceDO.setPlatform(platform);
        return deviceDO;
    }

    /**
     * A listing failure is only logged, and the report is then generated from an empty list.
     */
    public String exportConfigDeliveryJobTable(DbFilterDO dbFilter, int startIdx, int recordSize, String[] columnHeader) throws AppException {
        List<ConfigDeliveryTaskDO> taskDOs = new ArrayList<ConfigDeliveryTaskDO>();
        try{
        taskDOs = getAllConfigDeliveryTasks(dbFilter, null, startIdx, recordSize);
        }
        catch(AppException e){
            log.error("Exception caught while printing config delivery tasks" + e);
        }
        String title = "Config Jobs Report";
        return JasperPrintGenerator.getInstance().generateExcelReport(title, columnHeader, taskDOs);
    }

    /**
     * Like the export, a listing failure is logged and an empty list goes to the printable report.
     */
    public String printConfigDeliveryJobTable(DbFilterDO dbFilter, int startIdx, int recordSize, String[] columnHeader) throws AppException {
        List<ConfigDeliveryTaskDO> taskDOs = new ArrayList<ConfigDeliveryTaskDO>();
        try{
        taskDOs = getAllConfigDeliveryTasks(dbFilter, null, startIdx, recordSize);
        }catch(AppException e){
            log.error("Exception caught while printing config delivery tasks" + e);
        }
        String title = "Config Jobs Report";
        return JasperPrintGenerator.getInstance().generatePrintReport(title, columnHeader, taskDOs);
    }

    /**
     * Counts rows with the same SQL that getAllConfigDeliveryTasks pages, so the count and the
     * pages agree. Unlike that method, it leaves _FilterValues as getQueryStr filled it.
     */
    public int getConfigDeliveryJobLength(DbFilterDO dbFilter) throws AppException {
        int length = 0;
        SessionPersister session = CommonSessionPersisterFactory.INSTANCE.openSession();
        try {
            List<ConfigDeliveryTask> tasks = getAllConfigDeliveryTasksBeforPaginating(dbFilter,session);
            if(tasks == null){
                length = 0;
            }
            else{
            length = tasks.size();
            }
        }
        catch (RuntimeException re) {
            handleRunTimeException(session.getTransaction(), re);
        }
        finally {
            session.close();
        }
        return length;
    }
}
