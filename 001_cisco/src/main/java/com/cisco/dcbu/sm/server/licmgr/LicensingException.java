/*
 * Builds checked exceptions for license activation failures, each through a static factory that
 * fills a message template with the license source. Every template holds at most one {0}
 * placeholder, which MessageFormat.format replaces with the given path or name before the text
 * reaches the Exception superclass. Callers outside this package cannot reach the constructor, so
 * they use a factory, or errorLic for a template that has no factory of its own.
 */
package com.cisco.dcbu.sm.server.licmgr;

import java.text.MessageFormat;

/**
 * LicensingException class to manage the exception being encountered during License
 * activation.
 * 
 */
public class LicensingException extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * These templates are MessageFormat patterns, so a single quote added to one would start
     * quoted text and leave {0} unreplaced; none of the current ones contains a quote.
     */
    public static final String ERR_LICENSE_SOURCE_NOT_EXIST_MSG = "License file {0} does not exist.";
    public static final String ERR_LICENSE_SOURCE_DIR_EMPTY_MSG = "License folder {0} is empty.";
    public static final String ERR_LICENSE_FEATURES_READ_FAILED_MSG = "Could not read feature information from {0}.";
    public static final String ERR_LICENSE_DCNM_FEATURES_NOT_EXIST_MSG = "Could not find DCNM specific feature information in {0}.";
    public static final String ERR_LICENSE_DCNM_FEATURES_READ_FAILED_MSG = "Could not read DCNM specific feature information in {0}.";
    /**
     * This template and the host identifier one below have no dedicated factory here, so errorLic
     * is the way to format them.
     */
    public static final String ERR_LICENSE_FEATURE_API_INVOKED_IN_STARTER = "License for {0} feature is not installed on server.";
    public static final String ERR_LICENSE_SOURCE_NOT_DIR_MSG = "Given license source {0} is not a directory.";
    /**
     * With no {0} in this pattern, MessageFormat ignores the supplied source, so
     * errorLic(ERR_LICENSE_HOST_ID_READ_FAILED_MSG, anything) yields the sentence unchanged.
     */
    public static final String ERR_LICENSE_HOST_ID_READ_FAILED_MSG = "Could not read host identifier of the server.";
    public static final String ERR_LICENSE_SOURCE_DIR_HAS_NO_LIC_FILES_MSG = "No license files(s) found in {0}.";
    public static final String ERR_NO_VALID_LICENSE_FOUND_MSG = "No valid license found in {0}.";
    public static final String ERR_LICENSE_SOURCE_EXPIRATION_READ_FAILED_MSG = "Could not read DCNM feature expiration information in {0}.";
    
    
 // Disable public constructor
    LicensingException(String msg) {
        super(msg);
    }
    
    public static LicensingException errorLicSourceExpirationDateReadError(String licSource) {
        String msg = MessageFormat.format(ERR_LICENSE_SOURCE_EXPIRATION_READ_FAILED_MSG,
                licSource);
        return new LicensingException(msg);
    }
    
    /**
     * For example, errorLicSourceNotExists("lic.dat") gives the message "License file lic.dat does
     * not exist."; a null source is printed as the word null.
     */
    public static LicensingException errorLicSourceNotExists(String licSource) {
        String msg = MessageFormat.format(ERR_LICENSE_SOURCE_NOT_EXIST_MSG, licSource);
        return new LicensingException(msg);
    }

    public static LicensingException errorLicSourceNotDir(String licSource) {
        String msg = MessageFormat.format(ERR_LICENSE_SOURCE_NOT_DIR_MSG, licSource);
        return new LicensingException(msg);
    }
    
    public static LicensingException errorLicSourceEmpty(String licSource) {
        String msg = MessageFormat.format(ERR_LICENSE_SOURCE_DIR_EMPTY_MSG, licSource);
        return new LicensingException(msg);
    }
    
    public static LicensingException errorLicSourceHasNoLicFiles(String licSource) {
        String msg = MessageFormat.format(ERR_LICENSE_SOURCE_DIR_HAS_NO_LIC_FILES_MSG,
                licSource);
        return new LicensingException(msg);
    }
        
    public static LicensingException errorNoValidLicenseFound(String licSource) {
        String msg = MessageFormat.format(ERR_NO_VALID_LICENSE_FOUND_MSG, licSource);
        return new LicensingException(msg);
    }
    
    public static LicensingException errorLicFeaturesRead(String licSource) {
        String msg = MessageFormat.format(ERR_LICENSE_FEATURES_READ_FAILED_MSG,
                licSource);
        return new LicensingException(msg);
    }
    
    public static LicensingException errorLicDcnmFeaturesNotExists(String licSource) {
        String msg = MessageFormat.format(ERR_LICENSE_DCNM_FEATURES_NOT_EXIST_MSG,
                licSource);
        return new LicensingException(msg);
    }
    
    public static LicensingException errorLicDcnmFeaturesRead(String licSource) {
        String msg = MessageFormat.format(ERR_LICENSE_DCNM_FEATURES_READ_FAILED_MSG,
                licSource);
        return new LicensingException(msg);
    }
    
    /**
     * Formats any caller-supplied template with the source as argument {0}, which lets callers use
     * the constants above that lack their own factory.
     */
    public static LicensingException errorLic(String errorText, String licSource) {
        String msg = MessageFormat.format(errorText, licSource);
        return new LicensingException(msg);
    }
    
    public static LicensingException errorFlexlm(int errorCode, String msg, String licSource) {
        msg = "No valid license files found in " + licSource + ".";
        return new LicensingException(msg);
    }
}
