/*
 * Common base type for the EntityTransaction wrappers in this package.
 */
package com.cisco.dcbu.sm.server.db.entity;

import javax.persistence.EntityTransaction;

public abstract class FMEntityTransaction implements EntityTransaction {
}
