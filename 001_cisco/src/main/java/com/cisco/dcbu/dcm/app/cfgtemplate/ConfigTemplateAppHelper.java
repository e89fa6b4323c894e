package com.cisco.dcbu.dcm.app.cfgtemplate;

import com.cisco.dcbu.dcm.model.AppException;
import com.cisco.dcbu.dcm.model.InternalServerException;

/**
 * Error handling of the config template service.
 */
public final class ConfigTemplateAppHelper {
    private ConfigTemplateAppHelper() {
    }

    /**
     * Always throws: an AppException as it is, anything else as an InternalServerException
     * (code -1) carrying the cause's message.
     */
    public static void handleException(Exception e) throws AppException {
        if (e instanceof AppException) {
            throw (AppException) e;
        }
        InternalServerException ise = new InternalServerException(-1, (e.getMessage() != null) ? e.getMessage() : e.toString());
        ise.initCause(e);
        throw ise;
    }
}
