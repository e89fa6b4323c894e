/*
 * Adapts a JTA UserTransaction to the JPA EntityTransaction interface, so callers written against
 * EntityTransaction can drive a container transaction. Each method forwards to the wrapped
 * transaction and rethrows its checked exceptions as unchecked ones.
 */
package com.cisco.dcbu.sm.server.db.entity;

import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.UserTransaction;

import org.hibernate.TransactionException;

public class FMEEEntityTransaction extends FMEntityTransaction {
	
	UserTransaction tx = null;
	protected FMEEEntityTransaction(UserTransaction tx) {
		super();
		this.tx = tx;
	}

	private UserTransaction getDelegate()
	{
		return tx;
	}
	
	public void begin() {
		try
		{
			getDelegate().begin();
		}
		catch(Exception e)
		{
			throw new IllegalStateException(e); 
		}
	}

	public void commit() {
		try
		{
			getDelegate().commit();
		}
		catch(Exception e)
		{
			throw new IllegalStateException(e); 
		}
	}

	public boolean getRollbackOnly() {
		try {
			// True only for STATUS_MARKED_ROLLBACK; a transaction that has already rolled back
			// reads as false.
			return (getDelegate().getStatus() == Status.STATUS_MARKED_ROLLBACK);
		} catch (SystemException e) {
			throw new TransactionException("Transaction status cannot be obtained");
		}
	}

	public boolean isActive() {
		try {
			// Any status other than STATUS_ACTIVE, including marked-for-rollback, reads as
			// inactive.
			return (getDelegate().getStatus() == Status.STATUS_ACTIVE);
		} catch (SystemException e) {
			throw new TransactionException("Transaction status cannot be obtained.");
		}
	}

	public void rollback() {
		try {
			getDelegate().rollback();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void setRollbackOnly() {
		try {
			getDelegate().setRollbackOnly();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
