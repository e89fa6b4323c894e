package com.cisco.dcbu.dcm.cfgtemplate.parser;

import com.cisco.dcbu.dcm.cfgtemplate.parser.model.Parameter;
import com.cisco.dcbu.dcm.cfgtemplate.parser.model.ParameterType;
import com.cisco.dcbu.dcm.cfgtemplate.parser.model.ReportItem;
import com.cisco.dcbu.dcm.cfgtemplate.parser.model.ReportItemType;
import com.cisco.dcbu.dcm.cfgtemplate.parser.model.Template;
import com.cisco.dcbu.dcm.common.Pair;
import com.cisco.dcbu.dcm.model.cfgtemplate.ConfigTemplate;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses config template text. A template has three sections, each opened by a title line and
 * closed by the next line starting with "##":
 * <pre>
 * ##template properties
 * name = vlan_create;
 * description = Creates a VLAN;
 * userDefined = true;
 * tags = vlan,l2;
 * supportedPlatforms = N5K,N7K;
 * ##
 * ##template variables
 * integer vlanId;
 * string vlanName;
 * ##
 * ##template content
 * vlan $$vlanId$$
 *   name $$vlanName$$
 * ##
 * </pre>
 * Properties are "key = value;" entries. Variables are "[type] name;" entries (type defaults to
 * "string"). In the content "$$name$$" stands for the value of variable name.
 */
public class TemplateFileParser {
    public static final String SECTION_DELIMITER = "##";
    public static final String PROPS_SECTION_TITLE = SECTION_DELIMITER + "template properties";
    public static final String PARAMS_SECTION_TITLE = SECTION_DELIMITER + "template variables";
    public static final String CONTENTS_SECTION_TITLE = SECTION_DELIMITER + "template content";
    private static final String DEFAULT_TYPE = "string";
    private static final Pattern PLACEHOLDER = Pattern.compile("\\$\\$([^$\\s]+)\\$\\$");

    private static final TemplateFileParser INSTANCE = new TemplateFileParser();

    private TemplateFileParser() {
    }

    public static TemplateFileParser getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the whole stream (which it closes) and parses it as with parse(String).
     */
    public Pair<Template, List<ReportItem>> parse(InputStream in) {
        StringBuilder text = new StringBuilder();
        try {
            BufferedReader rdr = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            try {
                String line;
                while ((line = rdr.readLine()) != null) {
                    text.append(line).append('\n');
                }
            } finally {
                rdr.close();
            }
        } catch (IOException e) {
            List<ReportItem> report = new ArrayList<ReportItem>();
            report.add(new ReportItem(ReportItemType.ERROR, "Failed to read template: " + e.getMessage(), 1, 1, 1, 1));
            return new Pair<Template, List<ReportItem>>(new Template(), report);
        }
        return parse(text.toString());
    }

    /**
     * Parses template text into a Template and the list of problems found (errors for a missing
     * name or content section, and for content placeholders that are not declared variables).
     */
    public Pair<Template, List<ReportItem>> parse(String text) {
        Template template = new Template();
        List<ReportItem> report = new ArrayList<ReportItem>();
        String[] lines = text.split("\r?\n", -1);

        int propsLine = findSection(lines, PROPS_SECTION_TITLE);
        if (propsLine >= 0) {
            for (String prop : sectionText(lines, propsLine).split(";")) {
                int eq = prop.indexOf('=');
                if (eq < 0) {
                    continue;
                }
                String key = prop.substring(0, eq).trim();
                String value = prop.substring(eq + 1).trim();
                if ("name".equals(key)) {
                    template.setName(value);
                } else if ("description".equals(key)) {
                    template.setDescription(value);
                } else if ("userDefined".equals(key)) {
                    template.setUserDefined(Boolean.valueOf(!"false".equalsIgnoreCase(value)));
                } else if ("tags".equals(key)) {
                    template.setTags(splitList(value));
                } else if ("supportedPlatforms".equals(key)) {
                    template.setSupportedPlatforms(splitList(value));
                }
            }
        }
        if (template.getName() == null || template.getName().length() == 0) {
            int line = (propsLine >= 0) ? propsLine + 1 : 1;
            report.add(new ReportItem(ReportItemType.ERROR, "Template name is not specified.", line, 1, line, 1));
            if (template.getName() == null) {
                template.setName("");
            }
        }

        int paramsLine = findSection(lines, PARAMS_SECTION_TITLE);
        if (paramsLine >= 0) {
            for (String entry : sectionText(lines, paramsLine).split(";")) {
                String[] tokens = entry.trim().split("\\s+");
                if (tokens.length == 0 || tokens[0].length() == 0) {
                    continue;
                }
                String name = tokens[tokens.length - 1];
                String type = (tokens.length > 1) ? tokens[0] : DEFAULT_TYPE;
                if (!template.getParameters().containsKey(name)) {
                    template.addParameter(new Parameter(name, new ParameterType(type), null));
                }
            }
        }

        int contentLine = findSection(lines, CONTENTS_SECTION_TITLE);
        if (contentLine < 0) {
            report.add(new ReportItem(ReportItemType.ERROR, "Template content section is missing.", 1, 1, lines.length, 1));
        } else {
            template.setContent(sectionText(lines, contentLine));
            int end = sectionEnd(lines, contentLine);
            for (int i = contentLine + 1; i < end; i++) {
                Matcher m = PLACEHOLDER.matcher(lines[i]);
                while (m.find()) {
                    String name = m.group(1);
                    if (paramsLine < 0) {
                        // Without a variables section, the placeholders declare the parameters.
                        if (!template.getParameters().containsKey(name)) {
                            template.addParameter(new Parameter(name, new ParameterType(DEFAULT_TYPE), null));
                        }
                    } else if (!template.getParameters().containsKey(name)) {
                        report.add(new ReportItem(ReportItemType.ERROR, "Variable " + name + " is not declared.", i + 1,
                            m.start() + 1, i + 1, m.end()));
                    }
                }
            }
        }
        return new Pair<Template, List<ReportItem>>(template, report);
    }

    /**
     * Parses the content and copies its name, description, user-defined flag, tags and parameter
     * names into the config template.
     */
    public void populate(StringBuilder content, ConfigTemplate configTemplate) {
        Template template = parse(content.toString()).getFirst();
        configTemplate.setName(template.getName());
        configTemplate.setDescription(template.getDescription());
        configTemplate.setUserDefined(template.isUserDefined());
        configTemplate.setTagsCol(new HashSet<String>(Arrays.asList(template.getTags())));
        configTemplate.setParameterList(new ArrayList<String>(template.getParameters().keySet()));
    }

    /**
     * The content once per row, with each "$$name$$" replaced by the row's value of name; the
     * rows follow each other. With no rows the content is returned as it is.
     */
    public String getPopulatedCommands(Template template, List<Map<String, String>> rows) {
        return getPopulatedCommands(template, rows, null, null);
    }

    /**
     * As getPopulatedCommands(template, rows), with the given line separator (default "\n") put
     * between the lines and the given row separator (default none) put between rows.
     */
    public String getPopulatedCommands(Template template, List<Map<String, String>> rows, String lineSeparator,
        String rowSeparator) {
        if (template == null) {
            return null;
        }
        String content = template.getContent();
        if (lineSeparator != null) {
            content = content.replace("\n", lineSeparator);
        }
        if (rows == null || rows.isEmpty()) {
            return content;
        }
        StringBuilder out = new StringBuilder();
        for (Map<String, String> row : rows) {
            if (out.length() > 0 && rowSeparator != null) {
                out.append(rowSeparator);
            }
            out.append(substitute(content, row));
        }
        return out.toString();
    }

    /**
     * The variables with their values, one "name = value;" line each, followed by the populated
     * content.
     */
    public String getPopulatedContentWithParamNames(Template template, Map<String, String> row) {
        StringBuilder out = new StringBuilder();
        for (Parameter param : template.getParametersCollection()) {
            out.append(param.getName()).append(" = ").append(row.get(param.getName())).append(";\n");
        }
        out.append(substitute(template.getContent(), row));
        return out.toString();
    }

    private static String substitute(String content, Map<String, String> row) {
        Matcher m = PLACEHOLDER.matcher(content);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String value = (row != null) ? row.get(m.group(1)) : null;
            m.appendReplacement(sb, Matcher.quoteReplacement(value != null ? value : m.group()));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    private static String[] splitList(String value) {
        List<String> items = new ArrayList<String>();
        for (String item : value.split(",")) {
            if (item.trim().length() > 0) {
                items.add(item.trim());
            }
        }
        return items.toArray(new String[items.size()]);
    }

    private static int findSection(String[] lines, String title) {
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].trim().startsWith(title)) {
                return i;
            }
        }
        return -1;
    }

    private static int sectionEnd(String[] lines, int titleLine) {
        for (int i = titleLine + 1; i < lines.length; i++) {
            if (lines[i].trim().startsWith(SECTION_DELIMITER)) {
                return i;
            }
        }
        return lines.length;
    }

    private static String sectionText(String[] lines, int titleLine) {
        StringBuilder sb = new StringBuilder();
        int end = sectionEnd(lines, titleLine);
        for (int i = titleLine + 1; i < end; i++) {
            sb.append(lines[i]).append('\n');
        }
        String text = sb.toString();
        // trailing blank lines before the closing "##" are not part of the section
        while (text.endsWith("\n\n")) {
            text = text.substring(0, text.length() - 1);
        }
        return text;
    }
}
