/*
 * Remote stateless session bean that offers the zone operations inherited from WebZoneManagerImpl
 * through the WebZoneRif interface, with container transactions not supported.
 */
package com.cisco.dcbu.sm.server.bean;

import com.cisco.dcbu.sm.common.rif.WebZoneRif;
import com.cisco.dcbu.sm.server.facade.WebZoneManagerImpl;

import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;

@Stateless
@Remote(WebZoneRif.class)
@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
public class WebZoneBean extends WebZoneManagerImpl
{
    private static final long serialVersionUID = 1L;
    
}
