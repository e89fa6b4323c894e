package com.cisco.dcbu.sm.server.web.lan.util;

import com.cisco.dcbu.sm.server.web.lan.persister.UnitOfWorkFactory;

/**
 * Prepares the persistence services that the template and configuration delivery handlers use:
 * builds the shared public session persister factory once, before the handlers open sessions.
 */
public class ServiceInitHelper
{
    private ServiceInitHelper()
    {
    }

    public static synchronized void init()
    {
        UnitOfWorkFactory.INSTANCE.getPublicSessionPersisterFactory();
    }
}
