/*
 * Declares accessors for a record that links two endpoints, held as CIMObjectPath references,
 * along with the values negotiated between them: class of service, frame size, speed,
 * acknowledgement and buffer models, and credit counts. It offers only property access: each value
 * has a setter declaring IllegalArgumentException and a matching getter, and no member declares
 * WBEMException.
 */
package com.cisco.dcbu.smis.client.cim;

import com.cisco.dcbu.smis.client.CIMBaseInterface;

import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger64;

public interface CIM_FibrePortActiveLogin extends CIMBaseInterface {

	public String getClassVersion();

	public String[] getKeyPropertyNames();

	/**
	 * Both endpoints are object paths, not loaded instances, so reading the other object's
	 * properties needs a lookup that this interface does not offer.
	 */
	public void setLoginOriginator(CIMObjectPath value) throws IllegalArgumentException;

	public CIMObjectPath getLoginOriginator();

	public void setLoginResponder(CIMObjectPath value) throws IllegalArgumentException;

	public CIMObjectPath getLoginResponder();

	public void setNegotiatedCOS(UnsignedInteger16 value) throws IllegalArgumentException;

	public UnsignedInteger16 getNegotiatedCOS();

	public void setNegotiatedFrameSize(UnsignedInteger64 value) throws IllegalArgumentException;

	public UnsignedInteger64 getNegotiatedFrameSize();

	public void setNegotiatedSpeed(UnsignedInteger64 value) throws IllegalArgumentException;

	public UnsignedInteger64 getNegotiatedSpeed();

	/**
	 * ACKModel and BufferToBufferModel are UnsignedInteger16 codes from 0 to 65535. Their meanings
	 * are not defined here.
	 */
	public void setACKModel(UnsignedInteger16 value) throws IllegalArgumentException;

	public UnsignedInteger16 getACKModel();

	public void setBufferToBufferModel(UnsignedInteger16 value) throws IllegalArgumentException;

	public UnsignedInteger16 getBufferToBufferModel();

	/**
	 * Credits come in originator and responder pairs, each set separately, and nothing in this
	 * contract keeps the two sides consistent.
	 */
	public void setOriginatorBufferCredit(UnsignedInteger64 value) throws IllegalArgumentException;

	public UnsignedInteger64 getOriginatorBufferCredit();

	public void setResponderBufferCredit(UnsignedInteger64 value) throws IllegalArgumentException;

	public UnsignedInteger64 getResponderBufferCredit();

	public void setOriginatorEndCredit(UnsignedInteger64 value) throws IllegalArgumentException;

	public UnsignedInteger64 getOriginatorEndCredit();

	public void setResponderEndCredit(UnsignedInteger64 value) throws IllegalArgumentException;

	public UnsignedInteger64 getResponderEndCredit();

}
