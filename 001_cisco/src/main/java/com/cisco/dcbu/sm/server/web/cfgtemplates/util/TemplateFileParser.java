/*
 * Reads, creates and updates configuration template files named *.template in a templates
 * directory. A file is split into sections headed ##template properties, ##template variables and
 * ##template content, and each section ends at the next ##. parseTemplateFile scans these sections
 * by hand, while parseFullTemplateFile hands the file to the cfgtemplate parser library and
 * validates what it returns. Directory scanning and content lookup by file name go through
 * parseTemplateFile; modifyTemplatesContent rewrites an existing file line by line, and
 * createTemplates writes new files. Both writers, and the content lookup, first check with
 * isInDirectory that the target resolves inside the templates directory.
 */
package com.cisco.dcbu.sm.server.web.cfgtemplates.util;

import com.cisco.dcbu.dcm.cfgtemplate.parser.model.ReportItem;
import com.cisco.dcbu.dcm.cfgtemplate.parser.model.Template;
import com.cisco.dcbu.dcm.common.Pair;
import com.cisco.dcbu.dcm.model.cfgtemplate.ConfigTemplate;
import com.cisco.dcbu.dcm.model.cfgtemplate.util.ConfigTemplateModelHelper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TemplateFileParser
{
    private final static Log log = LogFactory.getLog(TemplateFileParser.class);

    /**
     * Every section header starts with this marker, and a section body runs up to the next
     * occurrence of it; for example, '##template properties\nname = A;\n##' gives the body '\nname
     * = A;\n'.
     */
    public final static String SECTION_DELIMITERS = "##";
    public final static String PROPS_SECTION_TITLE = SECTION_DELIMITERS + "template properties";
    public final static String PARAMS_SECTION_TITLE = SECTION_DELIMITERS + "template variables";
    public final static String CONTENTS_SECTION_TITLE = SECTION_DELIMITERS + "template content";
    
    /**
     * Rejects null up front, so the caller gets an IllegalArgumentException rather than the
     * NullPointerException from new File(null); otherwise it delegates to the File overload.
     */
    public static List<ConfigTemplate> parseTemplateFiles(String templatesDir)
    {
        if (templatesDir == null)
        {
            throw new IllegalArgumentException("Given templates directory, " + templatesDir + ", is not a valid directory!");
        }

        return parseTemplateFiles(new File(templatesDir));
    }

    /**
     * Returns templates in listFiles order, which File does not specify, and leaves out files that
     * fail to parse; throws IllegalArgumentException if the path is not an existing directory.
     */
    public static List<ConfigTemplate> parseTemplateFiles(File templatesDir)
    {
        List<ConfigTemplate> templates = new ArrayList<ConfigTemplate>();

        if (!(templatesDir.exists() && templatesDir.isDirectory()))
        {
            throw new IllegalArgumentException("Given templates directory, " + templatesDir + ", is not a valid directory!");
        }

        // Only names ending in .template pass this filter, and that includes subdirectories: a
        // folder is descended into only if its own name ends in .template.
        File[] files = templatesDir.listFiles(new FilenameFilter()
        {
            public boolean accept(File dir, String name)
            {
                return name.endsWith(".template");
            }
        });

        // listFiles returns null on an I/O error; that case and an empty match both give an empty
        // list.
        if (files == null || files.length == 0)
        {
            return templates;
        }
        
        for (File file : files)
        {
        	if(file.isDirectory())
        	{
        		templates.addAll(parseTemplateFiles(file));
        	}
        	else
        	{
        		try
                {
                    ConfigTemplate configTemplate = parseTemplateFile(file);
                    if (configTemplate != null)
                    {
                        templates.add(configTemplate);
                    }
                }
                catch (Exception e)
                {
                    // A file that fails to parse is logged and left out, so one malformed template
                    // does not stop the rest of the scan.
                    log.error(e);
                }
        	}
        }

        return templates;
    }
    
    /**
     * Parses with the cfgtemplate parser library instead of the hand-written section scan. It
     * returns null when the library yields no template, or when the name, description or tags fail
     * ConfigTemplateModelHelper validation. The stored content is the whole file text with one
     * newline per line, and I/O errors propagate to the caller.
     */
    public static ConfigTemplate parseFullTemplateFile(File templateFile) throws Exception
    {	
    	ConfigTemplate template = new ConfigTemplate();

        template.setFileName(templateFile.getName());

        StringBuilder fileContent = new StringBuilder();
        // The file is read twice: once here for the raw text kept as content, and again by the
        // library parser from a new stream.
        BufferedReader rdr = new BufferedReader(new FileReader(templateFile));
        String line = null;
        while ((line = rdr.readLine()) != null)
        {
            fileContent.append(line);
            fileContent.append("\n");
        }
        rdr.close();
        
       	Pair<Template, List<ReportItem>> result = com.cisco.dcbu.dcm.cfgtemplate.parser.TemplateFileParser.getInstance().parse(new FileInputStream(templateFile));

		if(result != null && result.getFirst() != null)
		{
			template.setName(result.getFirst().getName().trim());
			template.setDescription(result.getFirst().getDescription());
			template.setUserDefined(result.getFirst().isUserDefined());
			// Parameter names are the keys of the parser's parameter map, so their order follows
			// that map's iteration order.
			template.setParameterList(new ArrayList<String>(result.getFirst().getParameters().keySet()));
			template.setTagsCol(new HashSet<String>(Arrays.asList(result.getFirst().getTags())));
			template.setContent(fileContent);
			
			//names, descriptions, and tags must validate
			
			if(template.getName() == null || (template.getName() != null && !ConfigTemplateModelHelper.isValidTemplateName(template.getName())))
			    return null;
			
			// A null description is allowed; only a non-null description has to pass the check.
			if(template.getDescription() != null && (template.getDescription() != null && !ConfigTemplateModelHelper.isValidTemplateDescription(template.getDescription())))
			     return null;
			
			// areValidTemplateTags returns a String in which an empty result means valid; any
			// other text rejects the template.
			if(template.getTagsCol() != null && (template.getTagsCol() != null && !ConfigTemplateModelHelper.areValidTemplateTags(template.getTagsCol()).equals("")))
			     return null;
			
			return template;
		}
		
		return null;
    }


    /**
     * Scans the three sections by hand, and any section that is absent is simply skipped, so a
     * file with no headers still yields a template with its file name and full text. Properties it
     * does not recognise are ignored, and I/O errors propagate to the caller.
     */
    public static ConfigTemplate parseTemplateFile(File templateFile) throws Exception
    {
        ConfigTemplate template = new ConfigTemplate();

        template.setFileName(templateFile.getName());

        StringBuffer fileContent = new StringBuffer();
        BufferedReader rdr = new BufferedReader(new FileReader(templateFile));
        String line = null;
        while ((line = rdr.readLine()) != null)
        {
            fileContent.append(line);
            fileContent.append("\n");
        }
        rdr.close();
        
        int idxOfSectionStart = fileContent.indexOf(PROPS_SECTION_TITLE);
        int idxOfSectionEnd = -1;

        if (idxOfSectionStart != -1)
        {
            // Searching from start + 1 skips the header's own ## and finds the marker that closes
            // the section.
            idxOfSectionEnd = fileContent.indexOf(SECTION_DELIMITERS, idxOfSectionStart + 1);
            String propsContent = fileContent.substring(idxOfSectionStart + PROPS_SECTION_TITLE.length(), idxOfSectionEnd);
            // Properties are ';'-separated 'key = value' pairs. The key is matched by prefix after
            // trimming, and the value is everything after the first '=', trimmed; for example, '
            // description = Edge ports' gives 'Edge ports'.
            String[] props = propsContent.split(";");
            
            String userDefined = null;
            String tagStr = "";
            for (String prop : props)
            {
                if (prop.trim().startsWith("name"))
                {
                    template.setName(prop.substring(prop.indexOf("=") + 1).trim());
                }
                else if (prop.trim().startsWith("description"))
                {
                    template.setDescription(prop.substring(prop.indexOf("=") + 1).trim());
                }
                else if (prop.trim().startsWith("userDefined"))
                {
                    userDefined = prop.substring(prop.indexOf("=") + 1).trim();
                }
                else if (prop.trim().startsWith("tags"))
            	{
                    // Tags are a comma list inside one property, so 'tags = a, b ,a' becomes the
                    // set {a, b}: each piece is trimmed and duplicates merge.
                    tagStr = prop.substring(prop.indexOf("=") + 1).trim();
                	
                	//remove spaces and extract tags;
                	String tagArr[] = tagStr.split(",");
                	
                	//set tagsCol
                	Set<String> tags = new HashSet<String>();

                    for (String _tag : Arrays.asList(tagArr))
                    {
                        tags.add(_tag.trim());
                    }
                    
                    
                    template.setTagsCol(tags);
            	}	
            }
           
            // Only the exact text false changes the flag; any other value, or no userDefined
            // property at all, leaves the template's existing value.
            if (userDefined != null && userDefined.equals("false"))
            {
                template.setUserDefined(Boolean.FALSE);
            }            
        }

        idxOfSectionStart = fileContent.indexOf(PARAMS_SECTION_TITLE);
        if (idxOfSectionStart != -1)
        {
            idxOfSectionEnd = fileContent.indexOf(SECTION_DELIMITERS, idxOfSectionStart + 1);
            String paramsContent = fileContent.substring(idxOfSectionStart + PARAMS_SECTION_TITLE.length(), idxOfSectionEnd);

            // Variables are ';'-separated names: blanks are dropped and repeats are kept once, in
            // first-seen order, so 'a; b;;a;' gives [a, b].
            String[] props = paramsContent.split(";");
            List<String> params = new ArrayList<String>(props.length);
            for (String prop : props)
            {
                prop = prop.trim();
                if ((prop.length() > 0) && (!params.contains(prop)))
                {
                    params.add(prop);
                }
            }
            template.setParameterList(params);
        }
        
        idxOfSectionStart = fileContent.indexOf(CONTENTS_SECTION_TITLE);

        if (idxOfSectionStart != -1)
        {
            idxOfSectionEnd = fileContent.indexOf(SECTION_DELIMITERS, idxOfSectionStart + 1);
            String content = fileContent.substring(idxOfSectionStart + CONTENTS_SECTION_TITLE.length(), idxOfSectionEnd);
            template.setContent(new StringBuilder(content.trim()));

            // When no variables section supplied a list, parameter names are taken from $$name$$
            // markers in the content section instead.
            if (template.getParameterList() == null)
            {
                List<String> params = new ArrayList<String>();

                // Markers are paired in order, and the text between an opening $$ and the next $$
                // is one name: 'ip $$addr$$ mask $$len$$ $$addr$$' gives [addr, len]. A $$ with no
                // partner ends the scan.
                idxOfSectionStart = content.indexOf("$$");
                while (idxOfSectionStart != -1)
                {
                    idxOfSectionEnd = content.indexOf("$$", idxOfSectionStart + 1);
                    if (idxOfSectionEnd == -1)
                    {
                        break;
                    }

                    String paramName = content.substring(idxOfSectionStart + 2, idxOfSectionEnd);
                    if (!params.contains(paramName))
                    {
                        params.add(paramName);
                            }
                    idxOfSectionStart = content.indexOf("$$", idxOfSectionEnd + 1);
                }

                template.setParameterList(params);
            }
        }
        // The content finally stored is the whole file text, section headers included, with one
        // newline per line.
        template.setContent(new StringBuilder(fileContent.toString()));
        return template;
    }

    /**
     * 
     * @param templatesDir
     * @param fileNames
     * @return list of template contents (as a String). If for any reasons a template file doesn't exist, corresponding element will
     *         hold a null value
     */
    public static Collection<? extends String> getTemplateContents(File templatesDir, List<String> fileNames)
    {
        List<String> templateContent = new ArrayList<String>();

        if (!(templatesDir.exists() && templatesDir.isDirectory()))
        {
            throw new IllegalArgumentException("Given templates directory, " + templatesDir + ", is not a valid directory!");
        }

        // The result stays index-aligned with fileNames, because each branch below adds exactly
        // one element per name.
        String templateFolder = templatesDir.getAbsolutePath() + File.separator;
        for (String fileName : fileNames)
        {
            if(fileName == null)
            {
            	templateContent.add(null);
            	continue;
            }
            
            File configTemplateFile = new File(templateFolder + fileName);

            // isInDirectory stops names such as ../x.template from reaching files outside the
            // templates directory; such names get null, the same as missing files.
            if (isInDirectory(templatesDir, configTemplateFile) && configTemplateFile.exists())
            {
                ConfigTemplate configTemplate = null;
                try
                {
                    configTemplate = parseTemplateFile(configTemplateFile);
                    // The text returned is parseTemplateFile's content, which is the full file
                    // text; any parse error gives null for this entry instead.
                    templateContent.add(configTemplate.getContent().toString());
                }
                catch (Exception e)
                {
                    templateContent.add(null);
                }

            }
            else
            {
                templateContent.add(null);
            }
        }

        return templateContent;
    }

    /**
     * Rewrites each listed template file that exists inside the directory and skips the rest
     * without notice. If the template carries content, that content replaces the file outright.
     * Otherwise the file is re-read, its description and tags lines are replaced from the
     * template, and every other line is copied as it is.
     */
    public static void modifyTemplatesContent(File templatesDir, List<ConfigTemplate> templateCol)
    {
        if (!(templatesDir.exists() && templatesDir.isDirectory()))
        {
            throw new IllegalArgumentException("Given templates directory, " + templatesDir + ", is not a valid directory!");
        }

        String templateFolder = templatesDir.getAbsolutePath() + File.separator;
        for (ConfigTemplate configTemplate : templateCol)
        {
            File configTemplateFile = new File(templateFolder + configTemplate.getFileName());

            if (isInDirectory(templatesDir, configTemplateFile) && configTemplateFile.exists())
            {
                StringBuffer fileContent = new StringBuffer();
                 
                if (configTemplate.getContent() != null)
                {
                    fileContent.append(configTemplate.getContent());
                }
                else
                {
                    BufferedReader rdr = null;
                    try
                    {
                        rdr = new BufferedReader(new FileReader(configTemplateFile));
                        String line = null;
                        while ((line = rdr.readLine()) != null)
                        {
                            // Inside the properties section, a line containing 'description ' or
                            // 'tags ' (with the trailing space) is replaced by the template's
                            // value, or dropped if that value is null or empty. A line such as
                            // 'description=x;' has no space, so it is copied unchanged.
                            if (line.contains(PROPS_SECTION_TITLE))
                            {
                            	fileContent.append(line);
                            	fileContent.append("\n");
                            	boolean descriptionFound = false;
                            	boolean tagsFound = false;
                            	
                            	while ((line = rdr.readLine()) != null)
                                {
                                    if(line.contains("description "))
                                    {
                                    	descriptionFound = true;
                                    	if (configTemplate.getDescription() != null)
                                        {
                                            fileContent.append("description = " + configTemplate.getDescription() + ";");
                                            fileContent.append("\n");
                                        }
                                    	continue;
                                    }
                                    
                                    if (line.contains("tags "))
                                    {
                                    	tagsFound = true;
                                    	if(configTemplate.getTagsCol() != null && configTemplate.getTagsCol().size() > 0)
                                    	{
                                    		fileContent.append(getTagStrFromSet(configTemplate.getTagsCol()));
                                    		fileContent.append("\n");
                                    	}
                                    	continue;
                                    }
                                    
                                    // At the closing ##, any value that had no line of its own is
                                    // written just before the marker, so a file with no
                                    // description line gains one when the template has a
                                    // description.
                                    if(line.contains(SECTION_DELIMITERS))
                                    {
                                    	if(!descriptionFound && configTemplate.getDescription() != null)
                                        {
                                    		fileContent.append("description = " + configTemplate.getDescription() + ";");
                                    		fileContent.append("\n");
                                        }
                                    	
                                    	if(!tagsFound && configTemplate.getTagsCol() != null && configTemplate.getTagsCol().size() > 0)
                                    	{
                                    		fileContent.append(getTagStrFromSet(configTemplate.getTagsCol()));
                                    		fileContent.append("\n");
                                    	}
                                    }
                                    
                                    fileContent.append(line);
                                    fileContent.append("\n");
                                    // The ## line ends the properties section, and the outer loop
                                    // goes on with the lines that follow.
                                    if (line.contains(SECTION_DELIMITERS))
                                    {
                                        break;
                                    }
                                }
                            }
                            else if (line.contains(CONTENTS_SECTION_TITLE))
                            {
                                fileContent.append(line);
                                fileContent.append("\n");
                                while ((line = rdr.readLine()) != null)
                                {
                                    fileContent.append(line);
                                    fileContent.append("\n");
                                    if (line.equals(SECTION_DELIMITERS))
                                    {
                                        break;
                                    }
                                }
                            }
                            else
                            {
                            	fileContent.append(line);
                            	if(!line.equals(SECTION_DELIMITERS))
                            	{
                            		fileContent.append("\n");
                            	}
                            }
                        }
                    }
                    catch (FileNotFoundException e)
                    {
                        log.error(e);
                    }
                    catch (IOException e)
                    {
                        log.error(e);
                    }
                    finally
                    {
                        try
                        {
                            if (rdr != null)
                            {
                                rdr.close();
                            }
                        }
                        catch (IOException e)
                        {
                            log.error(e);
                        }
                    }
                }

                Writer output = null;
                try
                {
                    // FileWriter truncates the file before the rebuilt text is written back whole;
                    // write errors are logged, and the loop moves on to the next template.
                    output = new BufferedWriter(new FileWriter(configTemplateFile));
                    output.write(fileContent.toString());
                }
                catch (IOException e)
                {
                    log.error(e);
                }
                finally
                {
                    if (output != null)
                    {
                        try
                        {
                            output.close();
                        }
                        catch (IOException e)
                        {
                            log.error(e);
                        }
                    }
                }
            }
        }
    }

	/**
	 * Formats a tag set as one properties line, with a comma after every tag except the last: {a,
	 * b} gives 'tags = a,b;' in the set's iteration order. An empty set gives null, which callers
	 * avoid by checking the size first.
	 */
	private static String getTagStrFromSet(Set<String> tagsCol)
	{
		String tagStr = null;
		
		if(tagsCol.size() > 0)
		{
			int tagIdx = 0;
			
			tagStr = "tags = ";
			for(String tag : tagsCol)
			{
				if(tagIdx < (tagsCol.size() - 1))
					tagStr = tagStr.concat(tag + ",");
				else
					tagStr = tagStr.concat(tag);
				
				tagIdx++;
			}
			
			tagStr = tagStr.concat(";");
		}
		
		return tagStr;
	}

    /**
     * Compares canonical paths, which resolve .. and symbolic links, so a name like ../x is
     * caught. The separator is appended so that /data/templates2/x does not count as being inside
     * /data/templates. An IOException while resolving a path is logged and treated as outside.
     */
    private static boolean isInDirectory(File dir, File file)
    {
        try
        {
            String dirPath = dir.getCanonicalPath();
            if (!dirPath.endsWith(File.separator))
            {
                dirPath = dirPath + File.separator;
            }
            return file.getCanonicalPath().startsWith(dirPath);
        }
        catch (IOException e)
        {
            log.error(e);
            return false;
        }
    }

    /**
     * Writes each template's content to a new file named after its template name, only inside the
     * directory and only when no file of that name exists yet, so existing files are left
     * untouched. The derived file name is stored on each template even when nothing is written,
     * and write errors are logged per template.
     */
    public static void createTemplates(File templatesDir, List<ConfigTemplate> templateCol)
    {
        if (!(templatesDir.exists() && templatesDir.isDirectory()))
        {
            throw new IllegalArgumentException("Given templates directory, " + templatesDir + ", is not a valid directory!");
        }

        String templateFolder = templatesDir.getAbsolutePath() + File.separator;
        for (ConfigTemplate configTemplate : templateCol)
        {
        	//  Derive the file name from the template name: collapse runs of whitespace, then turn whitespace and dashes into '_'
        	String fileName = configTemplate.getName();
			// For example, 'Edge  port-cfg' becomes 'Edge port-cfg' and then 'Edge_port_cfg',
			// giving Edge_port_cfg.template. Because of the \b anchors, only whitespace runs
			// between word characters collapse; a leading run turns into one '_' per character.
			fileName = fileName.replaceAll("\\b\\s{2,}\\b", " ");
			fileName = fileName.replaceAll("[\\s-]", "_");
			configTemplate.setFileName(fileName + ".template");
        	
            File configTemplateFile = new File(templateFolder + configTemplate.getFileName());

            if (isInDirectory(templatesDir, configTemplateFile) && ! configTemplateFile.exists())
            {
                 StringBuffer fileContent = new StringBuffer();
                 fileContent.append(configTemplate.getContent());

                Writer output = null;
                try
                {
                    output = new BufferedWriter(new FileWriter(configTemplateFile));
                    output.write(fileContent.toString());
                }
                catch (IOException e)
                {
                    log.error(e);
                }
                finally
                {
                    if (output != null)
                    {
                        try
                        {
                            output.close();
                        }
                        catch (IOException e)
                        {
                            log.error(e);
                        }
                    }
                }
            }
        }
    }
}
