/*
 * Exposes AnalysisImpl as a stateless session EJB, reachable remotely through AnalysisRif, and
 * adds no behaviour of its own.
 */
package com.cisco.dcbu.sm.server.bean;

import com.cisco.dcbu.sm.common.rif.facade.AnalysisRif;
import com.cisco.dcbu.sm.server.facade.AnalysisImpl;

import javax.ejb.Remote;
import javax.ejb.Stateless;

@Remote(AnalysisRif.class)
@Stateless
public class AnalysisBean extends AnalysisImpl {
    private static final long serialVersionUID = 1L;

}
