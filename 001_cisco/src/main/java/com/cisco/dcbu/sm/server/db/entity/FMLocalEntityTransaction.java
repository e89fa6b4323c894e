package com.cisco.dcbu.sm.server.db.entity;

import javax.persistence.EntityTransaction;

/**
 * Adapts the persistence provider's own transaction (standalone server, no container) to the
 * answers FMEEEntityTransaction gives: a transaction that is not active is not marked rollback-only,
 * so callers may ask before they begin one.
 */
public class FMLocalEntityTransaction extends FMEntityTransaction {
	private final EntityTransaction tx;

	protected FMLocalEntityTransaction(EntityTransaction tx) {
		super();
		this.tx = tx;
	}

	public void begin() {
		tx.begin();
	}

	public void commit() {
		tx.commit();
	}

	public boolean getRollbackOnly() {
		return tx.isActive() && tx.getRollbackOnly();
	}

	public boolean isActive() {
		return tx.isActive();
	}

	public void rollback() {
		tx.rollback();
	}

	public void setRollbackOnly() {
		tx.setRollbackOnly();
	}
}
