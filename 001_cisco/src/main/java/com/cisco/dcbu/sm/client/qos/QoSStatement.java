/*
 * Describes one initiator/target pair for QoS classification. Each side is kept as an `EndPort`
 * when given one, otherwise as the WWN string from its `toString`, with an optional switch IP. The
 * interface index is always 0 from every constructor, and `createClassMapStatement` passes it
 * through as the match interface.
 */
package com.cisco.dcbu.sm.client.qos;

import com.cisco.dcbu.sm.client.model.EndPort;

public class QoSStatement {
    EndPort _initPort;
    String _initWWN;
    String _targetWWN;
    EndPort _targetPort;
    int _interfaceIdx;
	String _switchIP;
    
    public QoSStatement(EndPort initPort, EndPort targetPort){
        _initPort = initPort;
        _targetPort = targetPort;
        _interfaceIdx = 0;
    }
    /**
     * Each side fills exactly one of its `EndPort` or WWN field. A non-`EndPort` argument leaves
     * the port null, which `QoSSnmp` methods reading ports cannot use, and a null argument fails
     * on `toString`.
     */
    public QoSStatement(Object initPort, Object targetPort, String switchId){
    	if (initPort instanceof EndPort)
    	    _initPort = (EndPort)initPort;
    	else
    		_initWWN = initPort.toString();
    	if(targetPort instanceof EndPort)
    		_targetPort = (EndPort)targetPort;
    	else
    		_targetWWN = targetPort.toString();
        _interfaceIdx = 0;
		_switchIP = switchId;
    }
    /**
     * Same as the three-argument form, with no switch IP.
     */
    public QoSStatement(Object initPort, Object targetPort){
    	if (initPort instanceof EndPort)
    	    _initPort = (EndPort)initPort;
    	else
    		_initWWN = initPort.toString();
    	if(targetPort instanceof EndPort)
    		_targetPort = (EndPort)targetPort;
    	else
    		_targetWWN = targetPort.toString();
        _interfaceIdx = 0;
		_switchIP = null;
    }
    EndPort getInitPort() {
        return _initPort;
    }
    String getInitWWN(){
		return _initWWN;
	}
	String getTargetWWN(){
		return _targetWWN;
	}
	EndPort getTargetPort() {
        return _targetPort;
    }
    int getInterfaceIndex(){
        return _interfaceIdx;
    }
    
}
