/*
 * Stateless remote bean that exposes InventoryServiceImpl through InventoryServiceRif; its body
 * holds only a constructor passing true to the superclass, and every call runs without a container
 * transaction.
 */
package com.cisco.dcbu.sm.server.bean;

import com.cisco.dcbu.sm.common.rif.InventoryServiceRif;
import com.cisco.dcbu.sm.server.facade.InventoryServiceImpl;

import java.rmi.RemoteException;

import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;

@Remote(InventoryServiceRif.class)
@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
@Stateless
public class InventoryServiceBean
extends InventoryServiceImpl
implements InventoryServiceRif
{

	public InventoryServiceBean() throws RemoteException {
		super(true);
	}

}
