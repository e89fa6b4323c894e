/*
 * Gives callers one shared object for deleting a template instance's LAN tasks. Each call gets a
 * fresh token from IdentityManager, uses it to obtain the remote ConfigTemplateLanWS from
 * LanReferenceFactory, and then forwards the instance id to that service.
 */
package com.cisco.dcbu.sm.server.web.cfgtemplates.util;

import com.cisco.dcbu.jaxws.ep.IdentityManager;
import com.cisco.dcbu.jaxws.lan.ep.util.LanReferenceFactory;

public class ConfigTemplateLanWSDelegator
{
    private static ConfigTemplateLanWSDelegator instance;

    private String token;

    private ConfigTemplateLanWSDelegator()
    {
    }

    public synchronized static ConfigTemplateLanWSDelegator getInstance()
    {
        if (null == instance)
        {
            instance = new ConfigTemplateLanWSDelegator();
        }
        return instance;
    }

    /**
     * Synchronized on the single instance, so concurrent calls take turns and no two calls write
     * the token field at the same time; any failure propagates to the caller.
     */
    public synchronized void deleteTemplateLanTasks(InstanceNameId instNameId) throws Exception
    {
        //  Create an authentication token
        token = IdentityManager.getInstance().createToken();

        //  Creates the ConfigTemplateLanWS.
        ConfigTemplateLanWS configTemplateLanWS = LanReferenceFactory.getInstance()
            .getConfigTemplateLanWS(token);

        //  Deletes the tasks of the given template instance
        configTemplateLanWS.deleteTemplateTasks(instNameId);
    }
}
