/*
 * Carries the FlexAtah settings of one interface: index, name, admin mode, admin status, oper
 * status, port VSAN, an auto flag and a virtual pwwn. The original auto flag and original virtual
 * pwwn sit beside the current ones, so a single object holds the values from before and after a
 * change. An error slot is null until set, records a failure for this port, and appears in
 * toString.
 */
package com.cisco.dcbu.sm.common.dto;

import com.cisco.dcbu.lib.jnm.Wwn;

import java.io.Serializable;

public class FlexAtahCfg implements Serializable{
    public static final long serialVersionUID = 1L;
    /**
     * Queue name string with the same value as the one in FlexAtahSwBaseCfg.
     */
    public static final String P2PQNAME = "jms/queue/FlexAtah";

    int _ifIndex;
	int _adminMode;
	String _ifName;
	int _adminStatus;
	int _operStatus;
	int _portVsan;
	boolean _isAuto;
	Wwn _ifVPWWN;
	/**
	 * Kept apart from _isAuto so the earlier setting survives when the current one changes through
	 * setIsAuto; _originalVPWWN does the same for _ifVPWWN.
	 */
	boolean _originalIsAuto;
	Wwn _originalVPWWN;
	/**
	 * Not taken by the constructor, so it stays null until setException is called.
	 */
	Exception _error = null;

    public FlexAtahCfg(int ifIndex, int adminMode, String ifName,
                             int adminStatus, int operStatus, int portVsan,
                             boolean isAuto, Wwn ifVPWWN,
                             boolean originalIsAuto, Wwn originalIfVPWWN) {
    	_ifIndex = ifIndex;
    	_adminMode = adminMode;
    	_ifName = ifName;
    	_adminStatus = adminStatus;
    	_operStatus = operStatus;
    	_portVsan = portVsan;
    	_isAuto = isAuto;
    	_ifVPWWN = ifVPWWN;
    	_originalIsAuto = originalIsAuto;
    	_originalVPWWN = originalIfVPWWN;
    }

    public int getIfIndex() {
    	return _ifIndex;
    }

    public int getAdminMode() {
    	return _adminMode;
    }

    public String getIfName() {
    	return _ifName;
    }

    public int getAdminStatus() {
    	return _adminStatus;
    }

    public int getOperStatus() {
    	return _operStatus;
    }

    public int getPortVsan() {
    	return _portVsan;
    }

    public boolean getIsAuto() {
    	return _isAuto;
    }

    public Wwn getIfVPWWN() {
    	return _ifVPWWN;
    }

    public boolean getOrignalIsAuto() {
    	return _originalIsAuto;
    }

    public Wwn getOriginalIfVPWWN() {
    	return _originalVPWWN;
    }

    public void setIfIndex(int ifIndex) {
    	_ifIndex = ifIndex;
    }

    public void setAdminMode(int adminMode) {
    	_adminMode = adminMode;
    }

    public void setIfName(String ifName) {
    	_ifName = ifName;
    }

    public void setAdminStatus(int adminStatus) {
    	_adminStatus = adminStatus;
    }

    public void setOperStatus(int operStatus) {
    	_operStatus = operStatus;
    }

    public void setPortVsan(int portVsan) {
    	_portVsan = portVsan;
    }

    public void setIsAuto(boolean isAuto) {
    	_isAuto = isAuto;
    }

    public void setIfVPWWN(Wwn ifVPWWN) {
    	_ifVPWWN = ifVPWWN;
    }

    public void setOriginalIsAuto(boolean isAuto) {
    	_originalIsAuto = isAuto;
    }

    public void setoriginalIfVPWWN(Wwn ifVPWWN) {
    	_originalVPWWN = ifVPWWN;
    }

    public void setException(Exception error){
    	_error = error;
    }

    public Exception getException(){
    	return _error;
    }

    @Override
    public String toString() {
        // Fields appear in constructor order, and StringBuilder.append(Object) prints a null Wwn
        // or name as null.
        StringBuilder str = new StringBuilder("FlexAtahCfg:");
    	str.append(" ifIndex - ").append(_ifIndex);
    	str.append(" adminMode - ").append(_adminMode);
    	str.append(" ifName - ").append(_ifName);
    	str.append(" adminStatus - ").append(_adminStatus);
    	str.append(" operStatus - ").append(_operStatus);
    	str.append(" portVsan - ").append(_portVsan);
    	str.append(" isFlexAuto - ").append(_isAuto);
    	str.append(" interface Virtaul PWWN - ").append(_ifVPWWN);
    	str.append(" original isFlexAuto - ").append(_originalIsAuto);
    	str.append(" original interface Virtual PWWN - ").append(_originalVPWWN);
    	
    	// A set error is appended through its own toString; otherwise the text ends with no error.
    	if (_error != null) {
            str.append(" error - ").append(_error);
        } else {
            str.append(" no error ");
        }
        
        return str.toString();
    }
}
