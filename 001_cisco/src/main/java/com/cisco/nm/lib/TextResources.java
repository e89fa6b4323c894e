package com.cisco.nm.lib;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Numbered message texts of one resource bundle. The key of message n is the text "n";
 * the arguments fill the {0}, {1} places of the text.
 */
public class TextResources {
    private final String bundleName;
    private ResourceBundle bundle;

    public TextResources(String bundleName) {
        this.bundleName = bundleName;
    }

    private synchronized ResourceBundle getBundle() {
        if (bundle == null)
            bundle = ResourceBundle.getBundle(bundleName);
        return bundle;
    }

    /** The text of a message, or its number when the bundle has no such message. */
    public String getMessage(int message) {
        try {
            return getBundle().getString(String.valueOf(message));
        } catch (MissingResourceException e) {
            return bundleName + "#" + message;
        }
    }

    public String getMessage(int message, Object argument) {
        return MessageFormat.format(getMessage(message), new Object[] {argument});
    }

    public String getMessage(int message, Object argument1, Object argument2) {
        return MessageFormat.format(getMessage(message), new Object[] {argument1, argument2});
    }
}
