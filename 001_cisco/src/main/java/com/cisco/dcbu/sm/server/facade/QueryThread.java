/*
 * Collects the data migration jobs on one switch's SSM card in a separate thread. run finds the
 * fabric's SNMP user and asks the parent DDMServerImpl for the SSM IP address. It then opens a
 * Mediator, sends one job query and turns each returned job into a DDMJob tagged with this switch.
 * The parent reads the result through getList once the thread has finished.
 */
package com.cisco.dcbu.sm.server.facade;

import com.cisco.dcbu.lib.snmp.security.CommunityUser;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.lib.snmp.security.UsmUser;
import com.cisco.dcbu.sm.common.model.ddm.DDMJob;
import com.cisco.dcbu.sm.common.model.ddm.DDMSwitch;
import com.cisco.dcbu.sm.server.dmm.DMMHelper;
import com.cisco.dcbu.sm.server.dmm.Mediator;
import com.cisco.dcbu.sm.server.dmm.MediatorFactory;
import com.cisco.dcbu.sm.server.dmm.SshMediator;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobInfo;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobQueryReq;
import com.cisco.dcbu.sm.server.dmm.pdu.DmmJobQueryResp;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.SanManager;

import java.util.ArrayList;
import java.util.List;

class QueryThread extends Thread {
    private DDMSwitch _switch;
    private DDMServerImpl _parent;
    /**
     * Filled only by run. It stays empty when run returns early or fails before the response, and
     * may hold some jobs if conversion fails partway.
     */
    private List<DDMJob> _list;
        
    public QueryThread(DDMSwitch _switch, DDMServerImpl _parent) {
        this._switch = _switch;
        this._parent = _parent;
        this._list = new ArrayList<DDMJob>();
        
    }
    
    public void run() {
        // The stopwatch is started only when debug logging is on. Each later stop() value is
        // logged under the same check.
        StopWatch jobtimer = new StopWatch();
        if (_parent._logger.isDebugEnabled())
            jobtimer.start();
        
        String ipAddress = _switch.getSwitch().getIpAddress();
        try {
            // Without an SSM card there is nothing to query, so the thread ends with an empty
            // list.
            if (_switch.getSsmCard()==null)
                return;
            _switch.getSsmCard().getSlotId();
            FabricImpl fabricImpl = SanManager.getInstance().findFabric(_switch.getSwitch().getFabricPK());

            // If the fabric is not found, the user lookup still runs, with a null fabric key.
            SnmpUser snmpUser = _parent.getUser().getSnmpUser(fabricImpl==null? null : fabricImpl.getPK());
            
            if (_parent._logger.isDebugEnabled()) {
                long timeTo = jobtimer.stop();                
                _parent._logger.debug("QueryThread - Time to get snmpUser info - for - " + _switch +" - "+ timeTo);
            }
            
            // A missing SNMP user or an empty SSM address also ends the thread quietly with no
            // jobs, because the mediator cannot be built.
            if (snmpUser==null)
                return;
            
            String ssmIpAddress = _parent.getSsmIpAddress(ipAddress, _switch.getSsmCard(), snmpUser);
                    
            if ((ssmIpAddress==null || ssmIpAddress.equals("")))
                return;

            if (_parent._logger.isDebugEnabled()) {
                long timeTo = jobtimer.stop();                
                _parent._logger.debug("QueryThread - Time to get ssm for - " + _switch +" - "+ timeTo);
            }
            
            // security model 3 is USM, otherwise community based
            Mediator mediator = MediatorFactory.getMediator(
                    (short) 1,
                    ipAddress,
                    (snmpUser.getSecurityModel() == 3) ? ((UsmUser)snmpUser).getUserName() : ((CommunityUser)snmpUser).getCommunity(),
                    (snmpUser.getSecurityModel() == 3) ? ((UsmUser)snmpUser).getAuthPassword() : null    
                    );
            // The mediator is created for the switch address, and setUp also receives the SSM
            // address. The try block that follows makes sure disconnect runs even if the query or
            // the job conversion throws.
            mediator.setUp(ipAddress, ssmIpAddress, false);
            try {
 
            if (_parent._logger.isDebugEnabled()) {
                long timeTo = jobtimer.stop();                
                _parent._logger.debug("QueryThread - Time to setup mediator - for - " + _switch +" - "+ timeTo);
            }

            DmmJobQueryReq req = new DmmJobQueryReq();
            // The request carries a fixed attribute bitmap, an empty job id list and a job count
            // of 0. The header is computed from the request after these fields are set.
            req.setAttrBitMap((short) 24575);
            req.setJobId(new ArrayList<Integer>());
            req.setNumJob((byte)0);
            req.setPduHdr(SshMediator.getHeader((byte)1,req));
            
            if (_parent._logger.isDebugEnabled()) {
                long timeTo = jobtimer.stop();                
                _parent._logger.debug("QueryThread - Time to create job query pdu - for - " + _switch +" -  "+ timeTo);
            }

            // The reply is cast to DmmJobQueryResp. getNumJob() sets the loop bound, so jobs in
            // getJobs() beyond that count are not read.
            DmmJobQueryResp resp = (DmmJobQueryResp)mediator.sendRecv((short) 1, req);

            if (_parent._logger.isDebugEnabled()) {
                long timeTo = jobtimer.stop();                
                _parent._logger.debug("QueryThread - Time to get job list from switch - for - " + _switch +" number of jobs - "+ resp.getNumJob()+" - "+ timeTo);
            }
 
            for(int k=0;k<resp.getNumJob();k++) {
                DDMJob dJob = DMMHelper.getInstance().toDDMJob((DmmJobInfo)resp.getJobs().get(k),_switch);
                // Each converted job is tagged with this switch as its ssm1 before it is added.
                dJob.setSsm1(_switch);
                _list.add(dJob);
            }
            } finally {
                mediator.disconnect();
            }
        }catch(Exception t) {
            // Failures are only printed, so a caller sees the same thing for a failed query as for
            // a switch with no jobs.
            t.printStackTrace();
        }
    }
    
    /**
     * Returns the live list, not a copy. Read it after join so that the writes made in run are
     * visible.
     */
    public List<DDMJob> getList() {
        return _list;
    }
}
