package com.cisco.dcbu.sm.common.dto;

import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.io.Serializable;
import java.util.List;

/**
 *  This class is used to save the information of number of ports available 
 *  in an NPV devices and their corresponding FCPort on NPV Core switch. 
 */
public class NpvPortPairCfg implements Serializable {
    public static final long serialVersionUID = 1L;
    
    // NPV switch information
    SwitchBase _npvDevice = null;
    
    // NPV core switch information
    SwitchBase _npvCore = null;
    
    // NP ports on the NPV device
    List<FcPortBase> _npPorts = null;
    
    // Port on core switch (which are type F)
    List<FcPortBase> _corePorts = null;
    
    // Existing NP ports connected to NPV core
    List<FcPortBase> _existingNpPorts = null;

    // error , if any occurred
    Exception _error = null;
    
    public NpvPortPairCfg(SwitchBase device, SwitchBase core) {
        _npvDevice = device;
        _npvCore = core;
    }
    
    public SwitchBase getDevice() {
        return _npvDevice;
    }
    
    public SwitchBase getNpvCore() {
        return _npvCore;
    }
    
    public void setNPPorts(List<FcPortBase> npPorts) {
        _npPorts = npPorts;
    }
    
    public List<FcPortBase> getNPPorts() {
        return _npPorts;
    }
    
    public void setExistingNPPorts(List<FcPortBase> npPorts) {
        _existingNpPorts = npPorts;
    }
    
    public List<FcPortBase> getExistingNPPorts() {
        return _existingNpPorts;
    }
    
    public void setCoreFPorts(List<FcPortBase> corePorts) {
        _corePorts = corePorts;
    }
    
    public List<FcPortBase> getCoreFPorts() {
        return _corePorts;
    }
    
    public void setException(Exception error) {
        _error = error;
    }
    
    public Exception getException() {
        return _error;
    }
    
    @Override
    public String toString() {
        StringBuilder str = new StringBuilder("NpvPortPairCfg:");
        str.append(" npvDevice - ").append(_npvDevice);
        str.append(" npvCore - ").append(_npvCore);
        str.append(" npPorts - ").append(_npPorts);
        str.append(" _corePorts - ").append(_corePorts);
        str.append(" _existingNpPorts - ").append(_existingNpPorts);
        if (_error != null) {
            str.append(" error - ").append(_error);
        } else {
            str.append(" no error ");
        }
        return str.toString();
    }

}
