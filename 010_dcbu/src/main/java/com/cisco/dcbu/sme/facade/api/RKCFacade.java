/*
 * Declares the RKCRelationshipInfo operations, each taking an SMEContext first. Only create
 * returns a single OperationStatus.
 */
package com.cisco.dcbu.sme.facade.api;

import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.RKCFilterInfo;
import com.cisco.dcbu.sme.common.RKCImport;
import com.cisco.dcbu.sme.common.RKCRelationshipInfo;
import com.cisco.dcbu.sme.common.SMEContext;

import java.util.ArrayList;

public interface RKCFacade {

    public OperationStatus create(SMEContext context, RKCRelationshipInfo relationshipInfo);

    /**
     * Delete, modify, sync, switchover and processRKCImport each return a list of statuses rather
     * than one, so a caller has to inspect every entry.
     */
    public ArrayList<OperationStatus> delete(SMEContext context, RKCRelationshipInfo rkc);

    public ArrayList<OperationStatus> modify(SMEContext context, RKCRelationshipInfo rkc);

    public ArrayList<OperationStatus> sync(SMEContext context, RKCRelationshipInfo rkc);

    public ArrayList<OperationStatus> switchover(SMEContext context, RKCRelationshipInfo rkc);

    /**
     * Filtering takes a list of RKCFilterInfo; how several filters combine is decided by the
     * implementing class.
     */
    public ArrayList<RKCRelationshipInfo> getRKCRelationshipList(SMEContext context, ArrayList<RKCFilterInfo> filters);

    public ArrayList<OperationStatus> processRKCImport(SMEContext context, RKCImport rkcImport);
}
