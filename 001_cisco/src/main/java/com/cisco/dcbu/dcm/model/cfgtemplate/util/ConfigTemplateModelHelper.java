package com.cisco.dcbu.dcm.model.cfgtemplate.util;

import java.util.Set;
import java.util.regex.Pattern;

/**
 * Validation of config template names, descriptions and tags.
 */
public final class ConfigTemplateModelHelper {
    /** Letters, digits, '_', '-' and '.', starting with a letter or digit. */
    private static final Pattern NAME_PATTERN = Pattern.compile("[A-Za-z0-9][A-Za-z0-9_.\\-]*");
    private static final int MAX_DESCRIPTION_LENGTH = 80;

    private ConfigTemplateModelHelper() {
    }

    public static boolean isValidTemplateName(String name) {
        return name != null && NAME_PATTERN.matcher(name).matches();
    }

    /**
     * A missing description is valid; a given one must be shorter than 80 characters.
     */
    public static boolean isValidTemplateDescription(String description) {
        return description == null || description.length() < MAX_DESCRIPTION_LENGTH;
    }

    /**
     * Returns the invalid tags joined with commas, or "" when every tag is valid. A tag is valid
     * when it is a valid name.
     */
    public static String areValidTemplateTags(Set<String> tags) {
        StringBuilder invalid = new StringBuilder();
        if (tags != null) {
            for (String tag : tags) {
                if (!isValidTemplateName(tag)) {
                    if (invalid.length() > 0) {
                        invalid.append(',');
                    }
                    invalid.append(tag);
                }
            }
        }
        return invalid.toString();
    }
}
