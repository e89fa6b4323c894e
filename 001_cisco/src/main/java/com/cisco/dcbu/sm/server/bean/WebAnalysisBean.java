/*
 * Remote stateless session bean that offers the web analysis operations inherited from
 * WebAnalysisImpl through the WebAnalysisRif interface, with container transactions not supported.
 */
package com.cisco.dcbu.sm.server.bean;

import com.cisco.dcbu.sm.common.rif.WebAnalysisRif;
import com.cisco.dcbu.sm.server.facade.WebAnalysisImpl;

import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;

@Stateless
@Remote(WebAnalysisRif.class)
@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
public class WebAnalysisBean extends WebAnalysisImpl
{	
    private static final long serialVersionUID = 1L;
}
