/*
 * Keeps config templates in step between a folder of template files and the database, and serves
 * them to web-service callers as transfer objects. At startup the single instance parses every
 * file in the templates folder and reconciles the results with the stored rows. After that, its
 * methods create, modify and delete templates. Each change writes or removes the file, removes
 * linked LAN tasks and delivery jobs, and updates the rows in a transaction. Filtered, sorted and
 * paged queries pass state from getQueryCriteria to the in-memory tag and platform filters through
 * the shared _FilterValues map, so those query methods are synchronized and clear the map when
 * they finish.
 */
package com.cisco.dcbu.sm.server.web.cfgtemplates;

import com.cisco.dcbu.dcm.app.cfgtemplate.ConfigTemplateAppHelper;
import com.cisco.dcbu.dcm.cfgtemplate.parser.TemplateParseException;
import com.cisco.dcbu.dcm.cfgtemplate.parser.model.Parameter;
import com.cisco.dcbu.dcm.cfgtemplate.parser.model.ReportItem;
import com.cisco.dcbu.dcm.cfgtemplate.parser.model.ReportItemType;
import com.cisco.dcbu.dcm.cfgtemplate.parser.model.Template;
import com.cisco.dcbu.dcm.common.Pair;
import com.cisco.dcbu.dcm.model.AppException;
import com.cisco.dcbu.dcm.model.InstanceException;
import com.cisco.dcbu.dcm.model.ParameterException;
import com.cisco.dcbu.dcm.model.PersistentManagedElement;
import com.cisco.dcbu.dcm.model.TopObject;
import com.cisco.dcbu.dcm.model.cfgtemplate.ConfigTemplate;
import com.cisco.dcbu.dcm.model.cfgtemplate.util.ConfigTemplateInstanceNameHelper;
import com.cisco.dcbu.dcm.model.cfgtemplate.util.ConfigTemplateModelHelper;
import com.cisco.dcbu.dcm.model.enumkind.InstanceState;
import com.cisco.dcbu.jaxws.san.wo.ConfigTemplateDO;
import com.cisco.dcbu.jaxws.san.wo.ConfigTemplateParameterDO;
import com.cisco.dcbu.jaxws.san.wo.ConfigTemplateParserReportItemDO;
import com.cisco.dcbu.jaxws.san.wo.InstanceNameIdDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.sm.server.web.cfgdelivery.ConfigDeliveryHandler;
import com.cisco.dcbu.sm.server.web.cfgdelivery.ConfigDeliveryJobController;
import com.cisco.dcbu.sm.server.web.cfgtemplates.util.ConfigTemplateLanWSDelegator;
import com.cisco.dcbu.sm.server.web.cfgtemplates.util.InstanceNameId;
import com.cisco.dcbu.sm.server.web.cfgtemplates.util.TemplateFileParser;
import com.cisco.dcbu.sm.server.web.jasper.report.JasperPrintGenerator;
import com.cisco.dcbu.sm.server.web.lan.persister.CommonSessionPersisterFactory;
import com.cisco.dcbu.sm.server.web.lan.persister.SessionPersister;
import com.cisco.dcbu.sm.server.web.lan.util.ExceptionHelper;
import com.cisco.dcbu.sm.server.web.lan.util.ServiceInitHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.Transaction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.hibernate.proxy.HibernateProxy;
import org.jboss.util.StopWatch;

/**
 * API class for Config Template service.
 * 
 */
public class ConfigTemplateHandler {
    /**
     * Created lazily by getInstance. The constructor does the startup sync, so it must run only
     * once.
     */
    private static ConfigTemplateHandler _Instance = null;

    /**
     * Absolute templates folder, set by populateTemplateRepository from the shared data path plus
     * "templates". Every file write, delete and containment check resolves against it, so it has
     * to be set before any of them; the constructor does this first.
     */
    String templateFilesFolder;

    /**
     * Lives in the templates folder and holds one skip pattern per line.
     */
    String skipPatternsFileName = "skip-error-patterns.txt";

    // Templates are stored in the templates folder under the shared data path.
    private static final String TEMPLATEFOLDER = "templates";

    /**
     * System property naming the shared data directory. If it is unset, the concatenated paths
     * begin with the text "null".
     */
    private static final String SHARED_DATA_PATH_PROP = "server.datapath";

    private Logger log = Logger.getLogger("fms");

    /**
     * Filled by populateSkipErrorPatterns. Only the source text of each pattern is used, by
     * matchesSkipErrorPattern.
     */
    private List<Pattern> skipPatterns = new ArrayList<Pattern>();

    /**
     * Takes the class lock on every call, so concurrent first callers still construct only one
     * handler.
     */
    public static ConfigTemplateHandler getInstance() {
        synchronized (ConfigTemplateHandler.class) {
            if (_Instance == null) {
                _Instance = new ConfigTemplateHandler();
            }
        }
        return _Instance;
    }

    /**
     * Order matters: service helpers are initialised before the template folder is read and synced
     * to the database, and the delivery job controller starts after the sync.
     */
    private ConfigTemplateHandler() {
        ServiceInitHelper.init();
        populateTemplateRepository();
        ConfigDeliveryJobController.INSTANCE.initialize();
        // The filter maps are created after the repository sync, which does not use them.
        _FilterHash = new HashMap<String, String>();
        _FilterValues = new HashMap<String, String>();
        initSqlSortSuffix();
        // A failure while loading skip patterns is only logged. The handler stays usable with
        // whatever patterns were added before the failure.
        try {
            populateSkipErrorPatterns();
        } catch (Exception e) {
            log.error("Exception parsing error patterns to be ignored", e);
        }

    }

    /**
     * Manual check harness. It sets the data path, builds a handler directly, prints skip-pattern
     * results for sample responses and lists the template files.
     */
    public static void main(String args[]) {
        System.setProperty("server.datapath", "C:\\Program Files (x86)\\Cisco Systems\\dcm\\dcnm\\data");
        ConfigTemplateHandler handler = new ConfigTemplateHandler();
        String response = "Valid repsonse";
        System.out.println(handler.matchesSkipErrorPattern(" ERROR: Configuration not allowed \\n n7k-90(("));
        System.out.println(handler.matchesSkipErrorPattern(" ERROR: \n Configuration not allowed"));
        System.out.println(handler
            .matchesSkipErrorPattern(" ^ \n ERROR: Configuration not allowed \\n n7k-90(("));

        String templateFolder = System.getProperty("server.datapath") + File.separator + TEMPLATEFOLDER;
        File templatesDir = new File(templateFolder);
        // Keeps only names ending in ".template". listFiles gives null when the folder is missing,
        // and the loop below would then throw.
        File[] files = templatesDir.listFiles(new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return name.endsWith(".template");
            }
        });

        for (File file : files) {
            System.out.println(file.getAbsolutePath());
        }

    }

    /**
     * Returns true as soon as the trimmed response contains the source text of any pattern. The
     * comparison is a literal substring test, so regex characters match only themselves. For
     * example, pattern text "Configuration not allowed" matches " ERROR: Configuration not allowed
     * \n x". An empty pattern list gives false, and a null response throws NullPointerException.
     */
    public boolean matchesSkipErrorPattern(String response) {
        if (skipPatterns != null) {
            Matcher matcher = null;
            for (Pattern pattern : skipPatterns) {
                if (response.toString().trim().contains(pattern.pattern())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void populateSkipErrorPatterns() throws Exception {
        File patternsFile = null;

        // Resolves to <data path>/templates/skip-error-patterns.txt.
        String skipPatternsFileLoc = System.getProperty(SHARED_DATA_PATH_PROP) + File.separator + TEMPLATEFOLDER
            + File.separator + skipPatternsFileName;
        patternsFile = new File(skipPatternsFileLoc);
        String line = null;
        // A missing file only logs a warning and leaves the pattern list empty.
        if (patternsFile.exists()) {
            BufferedReader rdr = new BufferedReader(new FileReader(patternsFile));
            while ((line = rdr.readLine()) != null) {
                // Each line is trimmed before compiling, so spaces around it are not part of the
                // pattern. A line that is not a valid regex throws PatternSyntaxException out of
                // this method; the lines before it stay added.
                if (skipPatterns != null && line.trim().length() > 0) {
                    // Blank lines are not added: every response contains the empty string, so an
                    // empty pattern would make matchesSkipErrorPattern return true for everything.
                    skipPatterns.add(Pattern.compile(line.trim()));
                    log.info("Config Delivery :Adding error skip pattern : " + line.trim());
                }
            }
            rdr.close();
        } else {
            log
                .warn("File with the list of skip error patterns does not exist in location : "
                    + skipPatternsFileLoc);
        }

    }

    /**
     * Maps each filterable column key to how its filter is applied. "like" becomes a substring SQL
     * criterion. "custom" adds no SQL criterion and is filtered in memory after the query. Keys
     * missing from this map are ignored by getQueryCriteria.
     */
    private Map<String, String> _FilterHash;

    /**
     * Filter values of the query in progress, filled by getQueryCriteria and cleared by
     * getAllTemplates and getConfigTemplateLength once the query finishes.
     */
    private Map<String, String> _FilterValues;

    /**
     * Only name, description and tags can be filtered in SQL. supportedPlatforms is marked custom
     * because its values come from the parsed template content, not from a column.
     */
    private void initSqlSortSuffix() {
        _FilterHash.put("name", "like");
        _FilterHash.put("description", "like");
        _FilterHash.put("tags", "like");
        _FilterHash.put("supportedPlatforms", "custom");
    }

    /**
     * Public entry point for paged listing. It always passes populate=false, so the returned
     * objects never carry the template content.
     */
    public List<ConfigTemplateDO> getAllTemplates(DbFilterDO dbFilter, String status, int startIdx,
        int recordSize) throws AppException {
        return getAllTemplates(dbFilter, status, startIdx, recordSize, false);
    }

    /**
     * Loads each requested template by its class id and returns the content text, in input order.
     */
    public List<String> getTemplateContents(List<InstanceNameIdDO> templateInstanceNameIdCol) {
        StopWatch watch = new StopWatch();
        watch.start(true);
        List<String> contentList = new ArrayList<String>();
        SessionPersister session = CommonSessionPersisterFactory.INSTANCE.openSession();
        try {
            ConfigTemplate configTemplate = null;
            for (InstanceNameIdDO configTemplateNameId : templateInstanceNameIdCol) {
                // If no row exists for an id, get returns null and getContent throws
                // NullPointerException. The catch below logs it and returns the contents gathered
                // so far.
                configTemplate = (ConfigTemplate) session.get(
                    ConfigTemplate.class,
                    new Long(configTemplateNameId.getInstanceClassId()));
                contentList.add(configTemplate.getContent().toString());
            }
        } catch (RuntimeException re) {
            log.error(re);
        } finally {
            session.close();
        }
        watch.stop();

        log.debug("Time to perform getTemplateContetnt API : " + watch);

        return contentList;
    }

    /**
     * Returns transfer objects with content for templates chosen by instance name.
     */
    public List<ConfigTemplateDO> getTemplates(List<InstanceNameIdDO> templateInstanceNameIdCol) {
        List<ConfigTemplateDO> retList = new ArrayList<ConfigTemplateDO>();
        SessionPersister session = CommonSessionPersisterFactory.INSTANCE.openSession();
        List<ConfigTemplate> fetchedTemplates = null;
        List<ConfigTemplate> resultTemplates = null;
        List classIdList = new ArrayList();
        for (InstanceNameIdDO instanceNameId : templateInstanceNameIdCol) {
            classIdList.add(new Integer(instanceNameId.getInstanceClassId()));
        }
        try {
            // Loads every stored template and matches by instance name in memory. The result
            // follows the input order. A name given twice appears twice, and unknown names are
            // dropped.
            List<ConfigTemplate> list = session.createCriteria(ConfigTemplate.class).list();
            fetchedTemplates = list;
            resultTemplates = new ArrayList<ConfigTemplate>();
            for (InstanceNameIdDO instanceNameId : templateInstanceNameIdCol) {
                for (ConfigTemplate template : fetchedTemplates) {
                    if (template.getInstanceName().equals(instanceNameId.getInstanceName())) {
                        resultTemplates.add(template);
                    }
                }
            }
        } finally {
            session.close();
        }

        // Conversion happens after the session is closed and reads content, description and tags
        // already loaded in the entities.
        retList = getConfigTemplateDOs(resultTemplates, true);
        return retList;
    }

    /**
     * Writes the new contents into the template files under the templates folder.
     */
    public void modifyTemplatesContent(List<ConfigTemplate> templateCol) {
        TemplateFileParser.modifyTemplatesContent(new File(templateFilesFolder), templateCol);
    }

    public void modifyTemplates(List<ConfigTemplateDO> templateCol) throws AppException {
        _modifyTemplates(getConfigTemplatesFromDOs(templateCol));
    }

    /**
     * Runs in this order: validate every template, write the files, remove linked LAN tasks and
     * delivery jobs, then update the rows in one transaction. A validation failure therefore stops
     * everything before any file is touched.
     */
    public void _modifyTemplates(List<ConfigTemplate> templateCol) throws AppException {
        for (ConfigTemplate configTemplate : templateCol) {
            // Content is validated only when supplied. validateContent throws if the name inside
            // the content differs or the parser reports any ERROR item.
            if (configTemplate.getContent() != null) {
                validateContent(configTemplate, "cfgTemplateContent");
            }
            if(!ConfigTemplateModelHelper.isValidTemplateDescription(configTemplate.getDescription())){
                throw new ParameterException(configTemplate.getDescription() + ":description", 14, "Description is too long. Should be less than 80 charecters.");
            }
            // An empty string means every tag passed. Otherwise the returned text is put into the
            // error's field name.
            String inValidTags= ConfigTemplateModelHelper.areValidTemplateTags(configTemplate.getTagsCol());
            if(!inValidTags.equals("")){
                throw ExceptionHelper.apiParameterInvalid(inValidTags + ":tags", "Tags are too long. Should be less than 80 charecters.");
            }
            // A null file name is allowed. Any other name must resolve inside the templates
            // folder.
            if (configTemplate.getFileName() != null && !isInTemplatesFolder(configTemplate.getFileName())) {
                throw new ParameterException(configTemplate.getName() + ":fileName", 14, "File name is invalid.");
            }
        }
        // File write failures are handed to ConfigTemplateAppHelper.handleException before any
        // task or row is changed.
        try{
            modifyTemplatesContent(templateCol);
        }catch(Exception e){
            ConfigTemplateAppHelper.handleException(e);
        }
        // LAN task failures are only logged, and deleteConfigDeliveryjob swallows its own
        // failures. Neither step can stop the database update.
        for (ConfigTemplate configTemplate : templateCol) {
            InstanceNameId nameID = new InstanceNameId(configTemplate
                .getInstanceClassId(), configTemplate.getInstanceName());
            try {
                ConfigTemplateLanWSDelegator.getInstance().deleteTemplateLanTasks(nameID);
                log.info("Modifying Template. Deletion of assosiated Template tasks from LAN successful");
            } catch (Exception e) {
                log.error("Modifying Template. Failed to delete assosiated Template tasks from LAN.", e);
            }
            deleteConfigDeliveryjob(new com.cisco.dcbu.dcm.model.InstanceNameId(configTemplate.getInstanceName(), configTemplate.getInstanceClassId()));
        }
        SessionPersister session = CommonSessionPersisterFactory.INSTANCE.openSession();
        Transaction transaction = session.getTransaction();
        transaction.begin();
        // Disable the session interceptor while updating
        session.disableInterceptor(true);
        try {
            for (ConfigTemplate configTemplate : templateCol) {
                // Loads the stored row by class id. If no row exists, the next getTagsCol call
                // throws NullPointerException, which the catch rolls back and rethrows.
                ConfigTemplate _configTemplate  = (ConfigTemplate) session.get(ConfigTemplate.class, configTemplate.getInstanceClassId());

                //Code for modifying tags
                boolean tagsModified = false;
                Set<String> savedtags = _configTemplate.getTagsCol();
                Set<String> tagstoBeSaved = configTemplate.getTagsCol();
                if((savedtags != null && tagstoBeSaved == null) || (savedtags == null && tagstoBeSaved != null)){
                    tagsModified = true;
                } else if(savedtags != null && tagstoBeSaved != null) {
                    if(savedtags.size() != tagstoBeSaved.size()) {
                        tagsModified = true;
                    }else {
                        Object[] arr1 = savedtags.toArray();
                        Object[] arr2 = tagstoBeSaved.toArray();

                        int size = arr1.length;

                        for(int i = 0; i < size; ++i) {
                            if(!arr1[i].equals(arr2[i])) {
                                tagsModified = true;
                                break;
                            }
                        }
                    }
                }
                //Code for modifying description
                boolean descriptionMoified = false;
                // Null-safe comparison: two nulls count as unchanged, and null against a value
                // counts as changed.
                if(_configTemplate.getDescription() != null && configTemplate.getDescription() != null) {
                    descriptionMoified = !(_configTemplate.getDescription().equals(configTemplate.getDescription()));
                } else if ((configTemplate.getDescription() == null && _configTemplate.getDescription() != null) || (configTemplate.getDescription() != null && _configTemplate.getDescription() == null)) {
                    descriptionMoified = true;
                }
                if(descriptionMoified) {
                    _configTemplate.setDescription(configTemplate.getDescription());
                }
                
                if(tagsModified) {
                    _configTemplate.setTagsCol(tagstoBeSaved);
                }
                // Content is always overwritten, even with null. Description and tags are set only
                // when they changed.
                _configTemplate.setContent(configTemplate.getContent());
                session.saveOrUpdate(_configTemplate);
            }
            // After commit, the committed session is closed and a fresh one is opened. The finally
            // block then closes the fresh session instead of closing the committed one a second
            // time.
            transaction.commit();
            session.close();
            session = CommonSessionPersisterFactory.INSTANCE.openSession();
        } catch (RuntimeException re) {
            handleRunTimeException(transaction, re);
        } finally {
            session.close();
        }
    }

    /**
     * The folder path is recorded even when the folder is missing, so later file operations see
     * it. The database sync runs only when the folder exists.
     */
    public void populateTemplateRepository() {
        templateFilesFolder = System.getProperty(SHARED_DATA_PATH_PROP) + File.separator + TEMPLATEFOLDER;
        File templatesDir = new File(templateFilesFolder);
        if (templatesDir.exists()) {
            populateTemplates();
        }
    }

    /**
     * Reconciles parsed template files with stored rows. A stored row that matches a file by name
     * and file name is refreshed from that file. A file with no match becomes a new template.
     * Stored rows that match no file are deleted only if their content is blank. Updates go in one
     * transaction, and new templates are saved in a second one.
     */
    private void populateTemplates() {
        List<ConfigTemplate> templates = new ArrayList<ConfigTemplate>();
        // Parses every template file in the folder into unsaved entities.
        templates.addAll(TemplateFileParser.parseTemplateFiles(templateFilesFolder));

        StopWatch watch = new StopWatch();
        watch.start(true);
        Transaction t = null;
        List<ConfigTemplate> configTemplates = new ArrayList<ConfigTemplate>();
        SessionPersister session = CommonSessionPersisterFactory.INSTANCE.openSession();
        Map<String, ConfigTemplate> newlyFoundTemplates = new HashMap<String, ConfigTemplate>();

        List<ConfigTemplate> modifiedTemplates = new ArrayList<ConfigTemplate>();
        List<ConfigTemplate> invalidTemplates = new ArrayList<ConfigTemplate>();

        try {
            // Every stored template starts as a deletion candidate and is removed from that list
            // once a file matches it.
            configTemplates = session.createCriteria(ConfigTemplate.class).list();
            if (configTemplates != null) {
                invalidTemplates.addAll(configTemplates);
            }

            for (ConfigTemplate configTemplateFromRepository : templates) {
                boolean templateExist = false;
                if (configTemplates != null) {
                    for (ConfigTemplate configTemplateFromDB : configTemplates) {
                        // A match needs the same name and the same file name. A stored row with a
                        // null file name throws NullPointerException here, which the catch logs
                        // before rolling back.
                        if (configTemplateFromDB.getName().equals(configTemplateFromRepository.getName())
                            && configTemplateFromDB.getFileName().equals(
                                configTemplateFromRepository.getFileName())) {
                            log.debug("Modified template" + configTemplateFromDB.getName());
                            configTemplateFromDB
                                .setDescription(configTemplateFromRepository.getDescription());
                            configTemplateFromDB.setValid(Boolean.TRUE);
                            configTemplateFromDB.setUserDefined(configTemplateFromRepository.isUserDefined());
                            // Tags are copied only when the file declares some, so stored tags
                            // survive a file without tags.
                            if(configTemplateFromRepository.getTagsCol() != null) {
                                configTemplateFromDB.setTagsCol(configTemplateFromRepository.getTagsCol());                        
                            }
                            configTemplateFromDB.setParameterList(configTemplateFromRepository
                                .getParameterList());
                            configTemplateFromDB.setContent(configTemplateFromRepository.getContent());
                            modifiedTemplates.add(configTemplateFromDB);
                            invalidTemplates.remove(configTemplateFromDB);
                            templateExist = true;
                            break;
                        }
                    }
                }
                if (!templateExist) {
                    configTemplateFromRepository.setValid(true);
                    // If several new files share a name, only the first one seen is kept.
                    if(newlyFoundTemplates.get(configTemplateFromRepository.getName())== null){
                        newlyFoundTemplates.put(configTemplateFromRepository.getName(), configTemplateFromRepository);
                    }
                }
            }

            // A new template that shares its name with a matched stored template is marked
            // invalid, so it is not saved below. For example, if A.template and B.template both
            // declare "X" and a stored row matches A's file name, the entry from B is skipped.
            for (ConfigTemplate newConfigTemplate : newlyFoundTemplates.values()) {
                for (ConfigTemplate validTemplate : modifiedTemplates) {
                    if (newConfigTemplate.getName().equals(validTemplate.getName())) {
                        newConfigTemplate.setValid(false);
                        break;
                    }
                }
            }

            // First transaction: blank-content rows that matched no file are deleted and refreshed
            // rows are saved. This commit stands even if the later step fails.
            t = session.beginTransaction();
            for (ConfigTemplate configTemplate : invalidTemplates) {
                if (configTemplate.getContent() == null || configTemplate.getContent().toString().trim().length() == 0) {
                    session.delete(configTemplate);
                }
            }
            for (ConfigTemplate configTemplate : modifiedTemplates) {
                session.save(configTemplate);
            }
            t.commit();
            session.flush();
            // Generate Template instance name
            t = session.beginTransaction();
            // Only valid new templates get an instance name, built from the name and user-defined
            // flag, and are saved.
            for (ConfigTemplate configTemplate : newlyFoundTemplates.values()) {
                if (configTemplate.isValid()) {
                    configTemplate.setInstanceName(ConfigTemplateInstanceNameHelper
                        .buildConfigTemplateInstanceName(configTemplate.getName(), configTemplate
                            .isUserDefined()));
                    session.save(configTemplate);
                }
            }
            t.commit();

        } catch (Exception e) {
            log.error(e.getMessage());
            if (t != null && t.isActive()) {
                t.rollback();
            }
        } finally {
            session.close();
        }
        watch.stop();

        log.debug("Time to perform populateTemplates method in Config Template service: " + watch);
    }

    /**
     * Parses the content and copies each report item's message, line and column range, and type
     * name into transfer objects. It never throws on template errors; content with no report items
     * gives an empty list.
     */
    public List<ConfigTemplateParserReportItemDO> validateTemplateContent(String content) {
        List<ConfigTemplateParserReportItemDO> retList = new ArrayList<ConfigTemplateParserReportItemDO>();
        List<ReportItem> items = com.cisco.dcbu.dcm.cfgtemplate.parser.TemplateFileParser.getInstance().parse(
            content).getSecond();
        ConfigTemplateParserReportItemDO itemDO = null;
        for (ReportItem item : items) {
            itemDO = new ConfigTemplateParserReportItemDO();
            itemDO.setMessage(item.getMessage());
            itemDO.setEndColumn(item.getEndColumn());
            itemDO.setStartColumn(item.getStartColumn());
            itemDO.setStartLine(item.getStartLine());
            itemDO.setEndLine(item.getEndLine());
            itemDO.setReportItemType(item.getReportItemType().getName());
            retList.add(itemDO);
        }
        return retList;
    }

    /**
     * Runs the SQL query with the "like" filters and sort order, then applies the tag filter and
     * the supported-platform filter in memory. These read _FilterValues, which getQueryCriteria
     * has just filled.
     */
    private List<ConfigTemplate> getAllTemplatesBeforePaginating(SessionPersister session, DbFilterDO dbFilter) {
        List<ConfigTemplate> retList = new ArrayList<ConfigTemplate>();
        List<ConfigTemplate> _pfmFilteredCol = new ArrayList<ConfigTemplate>();
        try {
            Criteria crit = session.createCriteria(ConfigTemplate.class);
            // If the filter string is empty, _FilterValues is not replaced. It keeps whatever it
            // held, which the callers' finally blocks clear after each query.
            crit = getQueryCriteria(dbFilter.getColFilterStr(), crit);

            // A blank sort field is skipped, and so is supportedPlatforms, which is not a column.
            // Any field containing "tags" is rewritten to tagsCol in the caller's filter object
            // itself. Only "DESC", in any case, sorts descending; anything else sorts ascending.
            if ((dbFilter.getSortField() != null)
                && (!dbFilter.getSortField().trim().equals("") && !dbFilter.getSortField().trim().equals("supportedPlatforms"))) {
                if (dbFilter.getSortField().trim().contains("tags")) {
                    dbFilter.setSortField("tagsCol");
                }
                if (dbFilter.getSortType() != null
                    && dbFilter.getSortType().trim().equalsIgnoreCase("DESC")) {
                    crit.addOrder(Order.desc(dbFilter.getSortField().trim()));
                } else {
                    crit.addOrder(Order.asc(dbFilter.getSortField().trim()));
                }
            }
            List<ConfigTemplate> _templates = crit.list();
            if (_templates == null) {
                return retList;
            }
            List<ConfigTemplate> _tagFilteredCol = new ArrayList<ConfigTemplate>();
            // Keeps a template if any of its tags equals the raw filter value, ignoring case. For
            // example, filter "core" keeps a template tagged {Core, edge}. Templates without tags
            // are dropped.
            if (_FilterValues.containsKey("tags")) {
                for (ConfigTemplate _template : _templates) {
                    if (_template.getTagsCol() != null && _template.getTagsCol().size() > 0) {
                        Iterator<String> tagitr = _template.getTagsCol().iterator();
                        while (tagitr.hasNext()) {
                            String tmptag = tagitr.next();
                            if (tmptag.equalsIgnoreCase(_FilterValues.get("tags"))) {
                                _tagFilteredCol.add(_template);
                                break;
                            }
                        }
                    }
                }
            } else {
                _tagFilteredCol = _templates;
            }
            // "All" or a blank value disables the platform filter. Otherwise each template's
            // content is parsed and asked for the platform, and templates with null content are
            // dropped.
            if (_FilterValues.containsKey("supportedPlatforms")) {
                if (_FilterValues.get("supportedPlatforms").trim().equalsIgnoreCase("All")
                    || _FilterValues.get("supportedPlatforms").trim().equalsIgnoreCase("")) {
                    _pfmFilteredCol = _tagFilteredCol;
                } else {
                    for (ConfigTemplate _template : _tagFilteredCol) {
                        if (_template.getContent() != null) {
                            Pair<Template, List<ReportItem>> report = com.cisco.dcbu.dcm.cfgtemplate.parser.TemplateFileParser
                                .getInstance().parse(_template.getContent().toString());
                            if (report.getFirst().containsSupportedPlatform(
                                _FilterValues.get("supportedPlatforms"))) {
                                _pfmFilteredCol.add(_template);
                            }
                        }

                    }
                }
            } else {
                _pfmFilteredCol = _tagFilteredCol;
            }

            // An empty result comes back as a new empty list, not as the filtered list.
            if (_pfmFilteredCol == null || _pfmFilteredCol.size() == 0) {
                return retList;
            }

            return _pfmFilteredCol;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Synchronized because the filter steps share _FilterValues. Paging uses subList. For example,
     * with 25 filtered templates, startIdx 20 and recordSize 10 gives subList(20, 25). startIdx
     * above the size or a negative count throws, and handleRunTimeException rethrows it. Invalid
     * templates are dropped after paging, so a page can hold fewer than recordSize entries.
     */
    private synchronized List<ConfigTemplateDO> getAllTemplates(DbFilterDO dbFilter, String status, int startIdx,
        int recordSize, boolean populate) throws AppException {

        List<ConfigTemplateDO> retList = new ArrayList<ConfigTemplateDO>();
        List<ConfigTemplate> configTemplates = new ArrayList<ConfigTemplate>();
        List<ConfigTemplate> _filteredCol = new ArrayList<ConfigTemplate>();
        SessionPersister session = CommonSessionPersisterFactory.INSTANCE.openSession();
        try {
            _filteredCol = getAllTemplatesBeforePaginating(session, dbFilter);
            if (_filteredCol == null || _filteredCol.size() == 0) {
                return retList;
            }

            List<ConfigTemplate> templates = _filteredCol.subList(startIdx, startIdx + recordSize > _filteredCol
                .size() ? _filteredCol.size() : startIdx + recordSize);

            for (ConfigTemplate configTemplate : templates) {
                if (configTemplate.isValid()) {
                    configTemplates.add(configTemplate);
                    com.cisco.dcbu.dcm.cfgtemplate.parser.TemplateFileParser.getInstance().populate(
                        new StringBuilder(configTemplate.getContent()), configTemplate);
                }
            }
        } catch (RuntimeException re) {
            handleRunTimeException(session.getTransaction(), re);
        } finally {
            // Clearing in finally keeps the next query from inheriting these filters, even after a
            // failure.
            session.close();
            _FilterValues.clear();
        }

        retList = getConfigTemplateDOs(configTemplates, populate);
        return retList;

    }

    /**
     * Parses "key:value" pairs separated by ";", adds SQL criteria for "like" keys and records
     * every known key's value in _FilterValues. For example, "name:core;tags:a,b" adds name like
     * "%core%" and a tagsCol criterion built from {"%a%","%b%"}.
     */
    private Criteria getQueryCriteria(String colFilterStr, Criteria crit) {
        if ((colFilterStr != null) && (colFilterStr.length() > 0) && (crit != null)) {
            // A new map is made only when a filter string is given.
            _FilterValues = new HashMap<String, String>();
            String pairs[] = colFilterStr.split(";");
            for (int i = 0; i < pairs.length; i++) {
                String item = pairs[i];
                // Each pair needs a ":", or index 1 throws ArrayIndexOutOfBoundsException. A value
                // that contains ":" is cut at it, so "name:a:b" gives "a".
                String key = item.split(":")[0];
                String vlu = item.split(":")[1];
                if (_FilterHash.containsKey(key)) {
                    // This is a reference comparison. It holds because the map values are the same
                    // string literals, which Java interns.
                    if (_FilterHash.get(key) == "like") {
                        // Tag values are comma-separated, and each one is wrapped in "%" inside a
                        // set passed to the like criterion on tagsCol.
                        if (key.equals("tags")) {
                            String dbKey = "tagsCol";        //name in db is different from key name
                            String splitStr[] = vlu.split(",");
                            Set<String> tagStrSet = new HashSet<String>();
                            for(String tag : splitStr){
                                tagStrSet.add("%" + tag + "%");
                            }
                            crit.add(Restrictions.like(dbKey, tagStrSet));
                        }
                        else{
                            crit.add(Restrictions.like(key, "%" + vlu + "%"));
                        }
                    } else if (_FilterHash.get(key) == "eq") {
                        crit.add(Restrictions.eq(key, vlu));
                    }
                    // Values are recorded for "custom" keys too, because the in-memory platform
                    // filter reads them.
                    _FilterValues.put(key, vlu);
                }
            }
        }

        return crit;
    }

    /**
     * Builds one transfer object per template. Tags are joined with commas. When content is
     * present it is parsed to fill the supported platforms and parameters. Content is copied only
     * when populate is true, and populate=true with null content throws NullPointerException.
     */
    public List<ConfigTemplateDO> getConfigTemplateDOs(List<ConfigTemplate> configTemplates, boolean populate) {
        List<ConfigTemplateDO> retList = new ArrayList<ConfigTemplateDO>();
        ConfigTemplateDO tempDO = null;
        Template parsedTemplate = null;
        ConfigTemplateParameterDO[] tempParamArr = null;
        ConfigTemplateParameterDO curParamDO = null;
        String[] tagArr = null;

        for (ConfigTemplate configTemplate : configTemplates) {
            tempDO = new ConfigTemplateDO();
            tempDO.setName(configTemplate.getName());
            tempDO.setDescription(configTemplate.getDescription());
            tempDO.setInstanceName(configTemplate.getInstanceName());
            tempDO.setInstanceClassId(configTemplate.getInstanceClassId().intValue());
            // Joins tags in set iteration order and drops the trailing comma. For example, {a,b}
            // gives "a,b" and an empty set gives "".
            if (configTemplate.getTagsCol() != null) {
                
                String tagStr = "";
                Iterator<String> tagItr = configTemplate.getTagsCol().iterator();
                int i=0;                
                while(tagItr.hasNext()){
                    tagStr = tagStr.concat(tagItr.next() + ",");
                }
                if(!tagStr.trim().equals("")) {
                    tagStr = tagStr.substring(0, tagStr.lastIndexOf(','));
                }
                tempDO.setTags(tagStr);
            }
            if (configTemplate.getContent() != null) {

                parsedTemplate = com.cisco.dcbu.dcm.cfgtemplate.parser.TemplateFileParser.getInstance()
                    .parse(configTemplate.getContent().toString()).getFirst();
                if (parsedTemplate.getSupportedPlatforms() != null) {
                    tempDO
                        .setSupportedPlatforms(getStringFromList(parsedTemplate.getSupportedPlatforms()));
                }
                // Parameters are converted in the parser's collection order into an array of
                // exactly that size.
                if (parsedTemplate.getParametersCollection() != null) {
                    tempParamArr = new ConfigTemplateParameterDO[parsedTemplate.getParametersCollection()
                        .size()];
                    int i = 0;
                    for (Parameter param : parsedTemplate.getParametersCollection()) {
                        curParamDO = getParameterDO(param);
                        tempParamArr[i++] = curParamDO;
                    }
                    tempDO.setParameters(tempParamArr);
                }
            }
            tempDO.setUserDefined(configTemplate.isUserDefined());
            tempDO.setFileName(configTemplate.getFileName());
            if (populate) {
                tempDO.setContent(configTemplate.getContent().toString());
            }
            retList.add(tempDO);
        }
        return retList;
    }

    /**
     * Joins with commas and no trailing comma. For example, {"p1","p2"} gives "p1,p2" and an empty
     * array gives "".
     */
    private String getStringFromList(String[] pfms) {
        String retStr = "";
        int idx = 0;
        for (String str : pfms) {
            if (idx < pfms.length - 1) {
                retStr = retStr.concat(str + ",");
            } else {
                retStr = retStr.concat(str);
            }
            idx++;
        }
        return retStr;
    }

    /**
     * Copies name, description, type name and every meta property. Meta property values are cast
     * to String, and a value of another type throws ClassCastException.
     */
    private ConfigTemplateParameterDO getParameterDO(Parameter _param) {
        ConfigTemplateParameterDO paramDO = new ConfigTemplateParameterDO();
        paramDO.setName(_param.getName());
        paramDO.setDescription(_param.getDescription());
        paramDO.setParameterType(_param.getParameterType().getName());
        Set<String> keys = _param.getMetaProperties().keySet();
        for (String key : keys) {
            paramDO.addMetaProperty(key, (String) _param.getMetaProperties().get(key));
        }
        return paramDO;
    }

    /**
     * Converts the int class ids to Long through a string parse before delegating.
     */
    public void deleteTemplates(List<InstanceNameIdDO> templateInstanceNameIdDOCol) throws AppException {
        List<com.cisco.dcbu.dcm.model.InstanceNameId> templateInstanceNameIdCol = new ArrayList<com.cisco.dcbu.dcm.model.InstanceNameId>();
        com.cisco.dcbu.dcm.model.InstanceNameId id = null;
        for (InstanceNameIdDO idDO : templateInstanceNameIdDOCol) {
            id = new com.cisco.dcbu.dcm.model.InstanceNameId(idDO.getInstanceName(), Long.parseLong(idDO
                .getInstanceClassId()
                + ""));
            templateInstanceNameIdCol.add(id);
        }
        _deleteTemplates(templateInstanceNameIdCol);
    }

    /**
     * In one transaction, each template is looked up, its LAN tasks and delivery jobs are removed
     * and its row is deleted. Its file name is collected, the files are deleted, and then the
     * transaction commits.
     */
    public void _deleteTemplates(List<com.cisco.dcbu.dcm.model.InstanceNameId> templateInstanceNameIdCol)
        throws AppException {
        StopWatch watch = new StopWatch();
        watch.start(true);

        SessionPersister session = CommonSessionPersisterFactory.INSTANCE.openSession();
        Transaction transaction = session.getTransaction();
        transaction.begin();
        try {
            List<String> fileNames = new ArrayList<String>();
            for (com.cisco.dcbu.dcm.model.InstanceNameId configTemplateNameId : templateInstanceNameIdCol) {
                // Each name id must exist. A missing one leaves configTemplate null and makes this
                // loop throw, which is rolled back through handleRunTimeException.
                ConfigTemplate configTemplate = (ConfigTemplate) session.getByNameId(configTemplateNameId);
                InstanceNameId nameID = new InstanceNameId(configTemplateNameId
                    .getInstanceClassId(), configTemplateNameId.getInstanceName());
                // LAN task removal failures are only logged, so deletion goes on.
                try {
                    ConfigTemplateLanWSDelegator.getInstance().deleteTemplateLanTasks(nameID);
                    log.info("Deletion of assosiated Template tasks from LAN successful");
                } catch (Exception e) {
                    log.error("Failed to delete assosiated Template tasks from LAN.", e);
                }
                deleteConfigDeliveryjob(configTemplateNameId);
                session.delete(configTemplate);
                fileNames.add(configTemplate.getFileName());
            }
            // Files are deleted after all rows but before commit. A failure here, such as the
            // IllegalArgumentException for a missing folder, goes to handleException, which always
            // throws, so commit is skipped.
            try {
                deleteTemplateFiles(fileNames);
            } catch (Exception e) {
                handleException(e);
            }
            transaction.commit();
        } catch (RuntimeException re) {
            handleRunTimeException(transaction, re);
        } finally {
            session.close();
        }
        watch.stop();
        log.debug("Time to perform deleteTemplates API : " + watch);
    }

    /**
     * Failures are logged as warnings and never propagate, so callers continue.
     */
    public void deleteConfigDeliveryjob(com.cisco.dcbu.dcm.model.InstanceNameId configTemplateNameId) {
        try {
            ConfigDeliveryHandler.getInstance()
                .deleteConfigDeliveryTasksAssociatedWithTemplate(configTemplateNameId);
        } catch (Exception e) {
            log.warn("Deletion of config delivery task failed for template id:" + configTemplateNameId);
            log.warn(e);
        }
    }

    /**
     * Deletes each named file in the templates folder. Null names and names that resolve outside
     * the folder are skipped with a warning. A missing folder throws IllegalArgumentException.
     */
    private void deleteTemplateFiles(List<String> fileNames) {
        File templatesDir = new File(templateFilesFolder);
        if (templatesDir.exists() && templatesDir.isDirectory()) {
            String templateFolder = templatesDir.getAbsolutePath() + File.separator;
            for (String fileName : fileNames) {
                if (fileName == null || !isInTemplatesFolder(fileName)) {
                    log.warn("Template file is not inside the templates directory: " + fileName);
                    continue;
                }
                File configTemplateFile = new File(templateFolder + fileName);
                if (configTemplateFile.exists()) {
                    try {
                        configTemplateFile.delete();
                    } catch (Exception e) {
                        log.error(e);
                    }
                }
            }
        } else {
            throw new IllegalArgumentException("Given templates directory, " + templatesDir
                + ", is not a valid directory!");
        }
    }

    /**
     * Compares canonical paths, so "..", "." and symbolic links are resolved first. With base
     * /data/templates, "a.template" gives /data/templates/a.template and passes, while "../x"
     * gives /data/x and fails. A name that resolves to the folder itself fails, because the
     * separator is required. An IOException counts as outside.
     */
    private boolean isInTemplatesFolder(String fileName) {
        try {
            File base = new File(templateFilesFolder).getCanonicalFile();
            File target = new File(base, fileName).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Converts the transfer objects, creates the templates and maps each new name id back to a
     * transfer object, in input order.
     */
    public List<InstanceNameIdDO> createTemplate(List<ConfigTemplateDO> templateCol) throws AppException {
        List<InstanceNameIdDO> retList = new ArrayList<InstanceNameIdDO>();
        List<com.cisco.dcbu.dcm.model.InstanceNameId> idList = createTemplates(getConfigTemplatesFromDOs(templateCol));

        InstanceNameIdDO idDO = null;
        for (com.cisco.dcbu.dcm.model.InstanceNameId id : idList) {
            idDO = new InstanceNameIdDO();
            idDO.setInstanceClassId(id.getInstanceClassId().intValue());
            idDO.setInstanceName(id.getInstanceName());
            retList.add(idDO);
        }
        return retList;
    }

    /**
     * Validates every template first: content, name characters, description length, tags and file
     * name. It then writes the files, ignoring failures, and saves the rows in one transaction
     * after uniqueness checks.
     */
    private List<com.cisco.dcbu.dcm.model.InstanceNameId> createTemplates(List<ConfigTemplate> templateCol)
        throws AppException {
        for (ConfigTemplate configTemplate : templateCol) {
            validateContent(configTemplate, "cfgTemplateContent");
            if (!ConfigTemplateModelHelper.isValidTemplateName(configTemplate.getName())){
                throw new ParameterException(configTemplate.getName() + ":name",
                        14, "Name contains invalid characters");
            }
            if (!ConfigTemplateModelHelper.isValidTemplateDescription(configTemplate.getDescription())) {
                throw new ParameterException(configTemplate.getName() + ":description",
                        14, "Description is too long. Should be less than 80 charecters.");
            }
            if (!ConfigTemplateModelHelper.areValidTemplateTags(configTemplate.getTagsCol()).equals("")){
                throw new ParameterException(configTemplate.getName() + ":description",
                        14, "tags are invalid.");
            }
            if (configTemplate.getFileName() != null && !isInTemplatesFolder(configTemplate.getFileName())) {
                throw new ParameterException(configTemplate.getName() + ":fileName",
                        14, "File name is invalid.");
            }
            // The instance name is built from the flag taken from the transfer object, before the
            // flag is forced to TRUE on the next lines.
            configTemplate.setInstanceName(ConfigTemplateInstanceNameHelper.buildConfigTemplateInstanceName(
                configTemplate.getName(), configTemplate.isUserDefined()));
            configTemplate.setValid(Boolean.TRUE);
            configTemplate.setUserDefined(Boolean.TRUE);
        }

        List<com.cisco.dcbu.dcm.model.InstanceNameId> ids = new ArrayList<com.cisco.dcbu.dcm.model.InstanceNameId>();
        SessionPersister session = null;

        try {
            _createTemplates(templateCol);
        } catch (Exception e) {
            // failures while writing the template files are ignored
        }

        session = CommonSessionPersisterFactory.INSTANCE.openSession();
        Transaction transaction = session.beginTransaction();

        try {

            // assertUniqueName throws InstanceException if any stored template already has this
            // name. The handler then rolls back and rethrows it as AppException.
            for (ConfigTemplate newConfigTemplate : templateCol) {
                assertUniqueness(log, session, newConfigTemplate.getInstanceName(), null);
                assertUniqueName(log, session, newConfigTemplate);
                session.save(newConfigTemplate);
                ids.add(newConfigTemplate.buildInstanceNameId());
            }
            transaction.commit();
        } catch (RuntimeException re) {
            handleRunTimeException(transaction, re);
        } finally {
            session.close();
        }

        return ids;
    }

    private void _createTemplates(List<ConfigTemplate> templateCol) {
        TemplateFileParser.createTemplates(new File(templateFilesFolder), templateCol);
    }

    /**
     * Content must be non-null. The trimmed name declared inside the content must equal the
     * template's name. The first ERROR report item raises a TemplateParseException with code 6002
     * that carries the full report list.
     */
    private void validateContent(ConfigTemplate configTemplate, String cfgTemplateContent)
        throws AppException {
        Pair<Template, List<ReportItem>> report = com.cisco.dcbu.dcm.cfgtemplate.parser.TemplateFileParser
            .getInstance().parse(configTemplate.getContent().toString());
        if (!report.getFirst().getName().trim().equals(configTemplate.getName())) {
            throw new ParameterException(configTemplate.getName() + ":name",
                14, "Template name is different in template content");
        }
        List<ReportItem> reportItems = report.getSecond();
        for (ReportItem reportItem : reportItems) {
            if (reportItem.getReportItemType().equals(ReportItemType.ERROR)) {
                TemplateParseException parseException = new TemplateParseException(
                    getElementType(configTemplate), "ConfigTemplate", ConfigTemplateInstanceNameHelper
                        .buildConfigTemplateInstanceName(configTemplate.getName(), configTemplate
                            .isUserDefined()), 6002, "Invalid Content");
                parseException.setReport(report.getSecond());
                throw parseException;
            }
        }
    }

    /**
     * For a Hibernate proxy, returns the underlying entity class name instead of the proxy class
     * name.
     */
    public static final String getElementType(TopObject element) {
        if (element instanceof HibernateProxy) {
            return Hibernate.getClass(element).getName();
        } else {
            return element.getClass().getName();
        }
    }

    /**
     * Never returns normally: it rolls back if active, then rethrows.
     */
    public void handleRunTimeException(Transaction tx, Exception e) throws AppException {
        rollback(tx);
        handleException(e);
    }

    /**
     * An AppException is rethrown unchanged. Anything else is logged with its stack and wrapped by
     * ExceptionHelper.internalServerException.
     */
    public void handleException(Exception e) throws AppException {
        if (!(e instanceof AppException)) {
            log.error(e.getMessage(), e);
            throw ExceptionHelper.internalServerException(e);
        }
        throw (AppException) e;
    }

    /**
     * Rolls back only an active transaction, so calling it after commit or with null does nothing.
     */
    public void rollback(Transaction tx) {
        if (tx != null && tx.isActive()) {
            tx.rollback();
        }
    }

    /**
     * Looks up an element by instance name. If one exists and its state is not INCOMPLETE, it
     * builds an InstanceException with a message such as "<display name> <id> cannot be created.
     * <display name> <id> already exists." and logs it at debug level. A null identifier prints as
     * an empty string.
     */
    public static void assertUniqueness(Logger log, SessionPersister session, String instanceName,
        String elementIdentifier) throws AppException {
        PersistentManagedElement element = session.getByName(instanceName);

        if ((element != null)
            && (!InstanceState.INCOMPLETE.equals(element.getInstanceState()))) {
            String id = (elementIdentifier != null ? elementIdentifier.toString() : "");
            String msg = MessageFormat.format("{0} {1} cannot be created. {0} {1} already exists.",
                new Object[] { element.getDisplayName(), id });
            InstanceException e = new InstanceException(getElementType(element.getClass()), instanceName,
                elementIdentifier,
                2, msg);
            log.debug(e.getMessage(), e);
        }
    }

    /**
     * Queries for stored templates with the same name and throws InstanceException if there is at
     * least one.
     */
    public static void assertUniqueName(Logger log, SessionPersister session,
        ConfigTemplate newConfigTemplate) throws AppException {
        List<ConfigTemplate> templatesWithSameName = session.createCriteria(ConfigTemplate.class).add(
            Restrictions.eq("name", newConfigTemplate.getName())).list();

        if (templatesWithSameName != null && templatesWithSameName.size() > 0) {
            String msg = "Config Template with name : " + newConfigTemplate.getName() + " already exists.";
            InstanceException e = new InstanceException(getElementType(newConfigTemplate.getClass()),
                newConfigTemplate, 2, msg);
            log.debug(e.getMessage(), e);
            throw e;
        }
    }

    public static final String getElementType(Class clazz) {
        return clazz.getName();
    }

    /**
     * Builds an unsaved entity from the transfer object. Only parameter names are kept, tags are
     * split on ",", and content is wrapped in a StringBuilder.
     */
    public ConfigTemplate getConfigTemplateFromDO(ConfigTemplateDO templateDO) {
        ConfigTemplate retVal = null;

        retVal = new ConfigTemplate();
        retVal.setName(templateDO.getName());
        retVal.setDescription(templateDO.getDescription());
        retVal.setUserDefined(templateDO.getUserDefined());
        retVal.setFileName(templateDO.getFileName());
        retVal.setInstanceName(templateDO.getInstanceName());
        retVal.setInstanceClassId(new Long(templateDO.getInstanceClassId()));
        if (templateDO.getParameters() != null) {
            List<String> paramNameList = new ArrayList<String>();
            for (ConfigTemplateParameterDO paramDO : templateDO.getParameters()) {
                if (paramDO != null) {
                    paramNameList.add(paramDO.getName());
                }
            }
            retVal.setParameterList(paramNameList);
        }
        // A blank tags string leaves the tag set unset. Otherwise duplicates collapse, so "a,b,a"
        // gives {a,b}.
        if (templateDO.getTags() != null) {
            if(!templateDO.getTags().trim().equals("")) {
                Set<String> tags = new HashSet<String>();
                for (String tag : templateDO.getTags().split(",")) {
                    if (tag != null) {
                        tags.add(tag);
                    }
                }
                retVal.setTagsCol(tags);
            }
            
        }
        // Content must be non-null, because new StringBuilder(null) throws NullPointerException.
        retVal.setContent(new StringBuilder(templateDO.getContent()));
        return retVal;
    }

    public List<ConfigTemplate> getConfigTemplatesFromDOs(List<ConfigTemplateDO> templateDOCol) {
        List<ConfigTemplate> retList = new ArrayList<ConfigTemplate>();
        ConfigTemplate retVal = null;
        for (ConfigTemplateDO templateDO : templateDOCol) {
            retVal = getConfigTemplateFromDO(templateDO);
            retList.add(retVal);
        }
        return retList;
    }

    /**
     * Loads the template by instance name, parses it and fills it from one row of parameter
     * values. With populateParamNames it returns the content with parameter names; otherwise it
     * returns the populated commands. Null inputs or a missing or empty template raise an
     * Exception.
     */
    public String getPopulatedCommands(InstanceNameIdDO templateInstanceNameId, String parameters[],
        String paramValues[], Boolean populateParamNames) throws Exception {
        if (templateInstanceNameId == null || paramValues == null) {
            throw new Exception("Input parameters are null");
        } else {
            SessionPersister session = CommonSessionPersisterFactory.INSTANCE.openSession();

            ConfigTemplate cTemplate = (ConfigTemplate) session.getByName(templateInstanceNameId
                .getInstanceName());
            if (cTemplate != null && cTemplate.getContent() != null && cTemplate.getContent().toString() != "") {
                Pair<Template, List<ReportItem>> pair = com.cisco.dcbu.dcm.cfgtemplate.parser.TemplateFileParser
                    .getInstance().parse(cTemplate.getContent().toString());
                session.close();
                if (pair != null && pair.getFirst() != null) {
                    Map<String, String> rows = new HashMap<String, String>();
                    int idx = 0;
                    // Without explicit parameter names, the template's own parameters are used in
                    // the parser's collection order.
                    if (parameters == null || parameters.length == 0) {
                        parameters = new String[pair.getFirst().getParametersCollection().size()];
                        Iterator<Parameter> itr = pair.getFirst().getParametersCollection().iterator();
                        while (itr.hasNext()) {
                            parameters[idx++] = itr.next().getName();
                        }
                    }
                    idx = 0;
                    // Values are matched by position, so paramValues needs at least as many
                    // entries as parameters or ArrayIndexOutOfBoundsException is thrown.
                    for (String param : parameters) {
                        rows.put(param, paramValues[idx++]);
                    }

                    List<Map<String, String>> rowsMap = new ArrayList<Map<String, String>>();
                    rowsMap.add(rows);
                    if (!populateParamNames)
                        return com.cisco.dcbu.dcm.cfgtemplate.parser.TemplateFileParser.getInstance()
                            .getPopulatedCommands(pair.getFirst(), rowsMap);
                    else
                        return com.cisco.dcbu.dcm.cfgtemplate.parser.TemplateFileParser.getInstance()
                            .getPopulatedContentWithParamNames(pair.getFirst(), rows);
                } else {
                    return null;
                }
            } else {
                session.close();
                throw new Exception("No template found");
            }
        }
    }

    /**
     * Uses the same filtering and paging as the table view and renders the page as an Excel
     * report.
     */
    public String exportConfigTemplateTable(DbFilterDO dbFilter, int startIdx, int recordSize,
        String[] columnHeader) throws AppException {
        List<ConfigTemplateDO> templateDOs = getInstance().getAllTemplates(dbFilter, null, startIdx, recordSize);
        String title = "Config Template Report";
        return JasperPrintGenerator.getInstance().generateExcelReport(title, columnHeader, templateDOs);
    }

    /**
     * Same page as the export, rendered as a print report.
     */
    public String printConfigTemplateTable(DbFilterDO dbFilter, int startIdx, int recordSize,
        String[] columnHeader) throws AppException {
        List<ConfigTemplateDO> templateDOs = getInstance().getAllTemplates(dbFilter, null, startIdx, recordSize);
        String title = "Config Template Report";
        return JasperPrintGenerator.getInstance().generatePrintReport(title, columnHeader, templateDOs);
    }

    /**
     * Counts valid templates after the SQL and in-memory filters, without paging. It is
     * synchronized and clears _FilterValues for the same reason as getAllTemplates.
     */
    public synchronized int getConfigTemplateLength(DbFilterDO dbFilter) throws AppException {
        int length = 0;
        SessionPersister session = CommonSessionPersisterFactory.INSTANCE.openSession();
        try {
            List<ConfigTemplate> templates = getAllTemplatesBeforePaginating(session, dbFilter);
            if (templates == null) {
                return 0;
            }

            for (ConfigTemplate configTemplate : templates) {
                if (configTemplate.isValid()) {
                    length++;
                }
            }
        } catch (RuntimeException re) {
            handleRunTimeException(session.getTransaction(), re);
        } finally {
            session.close();
            _FilterValues.clear();
        }

        return length;
    }

}
