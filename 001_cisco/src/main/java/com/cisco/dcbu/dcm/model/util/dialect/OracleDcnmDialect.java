package com.cisco.dcbu.dcm.model.util.dialect;

import org.hibernate.dialect.Oracle10gDialect;

/**
 * Hibernate dialect that SessionPersisterFactory names for Oracle databases.
 */
public class OracleDcnmDialect extends Oracle10gDialect {
}
