/*
 * Stateless remote bean that exposes IscImpl through IscRif; it adds only a constructor passing
 * true to the superclass, and every call runs without a container transaction.
 */
package com.cisco.dcbu.sm.server.bean;

import com.cisco.dcbu.sm.common.rif.IscRif;
import com.cisco.dcbu.sm.server.facade.IscImpl;

import java.rmi.RemoteException;

import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;

@Remote(IscRif.class)
@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
@Stateless
public class IscBean extends IscImpl implements IscRif {
	private static final long serialVersionUID = 1L;

	public IscBean() throws RemoteException {
		super(true);
	}

}
