/*
 * Operation kinds, each paired with a fixed readable label. The label is set once in the
 * constructor and returned by getDescription. Several labels differ from their constant names.
 */
package com.cisco.dcbu.sme.accounting;

public enum AccountingOperationEnum {
	STORE_KEY("Store key"),
	GET_KEY("Retrieve key"),
	/**
	 * The label says "Deactivate" while the constant says ARCHIVE; the same holds for
	 * ARCHIVE_ALL_KEYS and EXPORT_ARCHIVED.
	 */
	ARCHIVE_KEY("Deactivate key"),
	ARCHIVE_ALL_KEYS("Deactivate all keys"),
	PURGE_KEY("Purge key"),
	PURGE_ALL_KEYS("Purge all key"),
	DELETE_ALL_TAPE_VOLUME_KEYS("Delete Tape Volume Keys"),
	DELETE_ALL_TAPE_VOLUME_SHARED_KEYS("Delete Tape Volume Group Shared Keys for cluster"),
	DELETE_ALL_TAPE_VOLUME_WRAP_KEYS("Delete Tape Volume Group Wrap Keys for cluster"),
	DELETE_ALL_DISK_KEYS("Delete Disk Keys"),
	EXPORT_ARCHIVED("Export deactivated cluster"),
	EXPORT("Export cluster"),
	IMPORT("Import keys"),
	REKEY_MASTER_KEY("Master key rekey"),
	ABORT_REKEY_MASTER_KEY("Abort master key rekey"),
	GET_MASTER_KEY("Get Master key"),
	GET_MASTER_KEY_SHARE("Get Master key share"),
	REKEY_CLONE_WRAP_KEYS("Clone tape volume-group wrap keys"),
	REKEY_CLONE_DISK_KEYS("Clone disk keys"),
	ADD_PENDING_REPLICATION_KEY("Add key to pending replication list"),
	ADD_ERROR_REPLICATION_KEY("Add key to replication error list"),
	ARCHIVE_LOGS("Archive SME accounting logs"),
	DELETE_PENDING_REPLICATION_KEY("Delete key to pending replication list"),
	DELETE_ERROR_REPLICATION_KEY("Delete key to replication error list"),
	CREATE_REPLICATION_REL("Create Replication Relationship"),
	DELETE_REPLICATION_REL("Delete Replication Relationship"),
	Q_KEYS_REPLICATION("Queue Exisitng Keys for Replication"),
	GET_REPLICATION_CTX("Get Replication Context"),
	EXPORT_REPLICATED_KEY("Export key for replication"),
	IMPORT_REPLICATED_KEY("Import replicated key"),
	REPLICATED_KEY("Replicated Key"),
	KMC_CONFIG("Save Key Manager Config"),
	KMC_SSL_CONFIG("Save Key Manager SSL Config"),
	KMC_HA_CONFIG("Save Key Manager HA Config"),
	MDS_LOG("MDS Message");
	
	/**
	 * Package-private, so classes in this package can read the label directly without the getter.
	 */
	final String description;
	
	private AccountingOperationEnum(String description) {
		this.description = description;
	}

	/**
	 * Returns the label rather than name(); for example ARCHIVE_KEY gives "Deactivate key", while
	 * name() gives "ARCHIVE_KEY".
	 */
	public String getDescription() {
		return description;
	}
}
