/*
 * Remote interface for security associations per switch and ESP settings per ISL. Each getter has
 * a single form and a batch form, and the batch form returns a map keyed by the switches or ISLs
 * passed in. The setters and saveRunningConfigOnSwitch return a long and take an untyped param
 * object, which destroyPtoPQueue also accepts.
 */
package com.cisco.dcbu.sm.common.rif;

import com.cisco.dcbu.sm.common.dto.ESPDto;
import com.cisco.dcbu.sm.common.dto.SecurityAssociationDto;
import com.cisco.dcbu.sm.common.model.IslBase;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

public interface ESPRif extends Remote {

    /**
     * Takes the session, because none of the other methods has a session parameter.
     */
    public void init(SessionRif session) throws RemoteException;
    public List<SecurityAssociationDto> getFcspSA(SwitchBase switchBase) throws RemoteException;
    public Map<SwitchBase, List<SecurityAssociationDto>> getFcspSA(List<SwitchBase> switchBases) throws RemoteException;
    public long setFcspSa(Map<SwitchBase, List<SecurityAssociationDto>> saList, Object param) throws RemoteException;
    public List<ESPDto> getFcspEsp(IslBase islBase) throws RemoteException;
    public Map<IslBase, List<ESPDto>> getFcspEsp(List<IslBase> islBase) throws RemoteException;
    public long setFcspESP(Map<IslBase, ESPDto> espMap, Object param) throws RemoteException;
    public void destroyPtoPQueue(Object param) throws RemoteException;
    public long saveRunningConfigOnSwitch(List<SwitchBase> switchbases, Object param) throws RemoteException;

}
