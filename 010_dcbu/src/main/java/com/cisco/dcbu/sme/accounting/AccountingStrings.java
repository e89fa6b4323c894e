/*
 * Holds constant message templates whose %s slots are filled positionally. Each error variant is
 * built by appending ERROR, so it takes one extra trailing argument for the error text. A few
 * error forms are written out in full and take a different argument list from their base. If
 * filled with String.format, passing fewer arguments than slots throws
 * MissingFormatArgumentException.
 */
package com.cisco.dcbu.sme.accounting;

public final class AccountingStrings {

	public static final String EMPTY = "";
	/**
	 * The trailing space keeps appended templates separated, e.g. GUID_ERROR becomes "GUID: %s
	 * error: %s ".
	 */
	public static final String ERROR = "error: %s ";
	public static final String MDS_MSG = "MDS Message: %s ";
	
	public static final String GUID = "GUID: %s ";
	/**
	 * Takes the GUID and then the error; format(GUID_ERROR, "g1", "timeout") yields "GUID: g1
	 * error: timeout ".
	 */
	public static final String GUID_ERROR = GUID + ERROR;
	
	public static final String CLONED_FROM_GUID = "Cloned from GUID: %s ";
	public static final String CLONED_FROM_GUID_ERROR = CLONED_FROM_GUID + ERROR;
	
	public static final String TAPE_VOLUME_GROUP_ARGS = "tape group: %s tape volume group: %s ";
	public static final String TAPE_VOLUME_GROUP_ERROR_ARGS = TAPE_VOLUME_GROUP_ARGS + ERROR;
	
	public static final String TAPE_VOLUME_ARGS = "tape group: %s tape volume group: %s barcode: %s ";
	public static final String TAPE_VOLUME_ERROR_ARGS = TAPE_VOLUME_ARGS + ERROR;
	
	public static final String DISK_GROUP_ARGS = "disk group: %s ";
	public static final String DISK_GROUP_ERROR_ARGS = DISK_GROUP_ARGS + ERROR;
	
	public static final String DISK_ARGS = "disk group: %s disk: %s ";
	public static final String DISK_ERROR_ARGS = DISK_ARGS + ERROR;
	/**
	 * Six slots and no trailing space. Unlike most templates here, the error form below does not
	 * extend this one.
	 */
	public static final String DISK_STATUS_ARGS = "disk group: %s disk: %s vendor: %s product: %s device: %s status: %s";
	/**
	 * Written out in full, so it takes three arguments (group, disk, error) rather than this
	 * template's six plus one.
	 */
	public static final String DISK_STATUS_ERROR_ARGS = "disk group: %s disk: %s error: %s ";
	public static final String DISK_EXPORT_ARGS = "disk group: %s disk: %s keys exported: %s ";
	public static final String DISK_EXPORT_ERROR_ARGS = DISK_EXPORT_ARGS + ERROR;
	public static final String KEY_DISK_ARGS = "GUID: %s disk group: %s disk: %s ";
	public static final String KEY_DISK_ERROR_ARGS = KEY_DISK_ARGS + ERROR;
	
	public static final String KEY_TAPE_VOLUME_GROUP_ARGS = "GUID: %s tape group: %s tape volume group: %s ";
	public static final String KEY_TAPE_VOLUME_GROUP_ERROR_ARGS = KEY_TAPE_VOLUME_GROUP_ARGS + ERROR;
	
	public static final String KEY_TAPE_VOLUME_ARGS = "GUID: %s tape group: %s tape volume group: %s barcode: %s ";
	public static final String KEY_TAPE_VOLUME_ERROR_ARGS = KEY_TAPE_VOLUME_ARGS + ERROR;
	
	public static final String EXPORT_ARGS = "tape group: %s tape volume group: %s keys exported: %s ";
	public static final String EXPORT_ERROR_ARGS = EXPORT_ARGS + ERROR;
	
	public static final String IMPORT_ARGS = "tape group: %s tape volume group: %s keys imported: %s ";
	/**
	 * Six arguments in order: tape group, volume group, keys imported, total, skipped, error. The
	 * join leaves a double space before "of".
	 */
	public static final String IMPORT_ERROR_ARGS ="tape group: %s tape volume group: %s keys imported: %s " +
			" of %s total.  Skipped : %s " + ERROR;
	public static final String DISK_IMPORT_ARGS = "disk group: %s keys imported: %s ";
	/**
	 * Five arguments: disk group, keys imported, total, skipped, error.
	 */
	public static final String DISK_IMPORT_ERROR_ARGS ="disk group: %s keys imported: %s " +
			" of %s total.  Skipped : %s " + ERROR;
	
	public static final String KEY_TYPE_ARGS = "key type: %s ";
	
	public static final String SMARTCARD_ARGS = "smartcard label: %s smartcard serial number: %s ";
	public static final String SMARTCARD_ERROR_ARGS = SMARTCARD_ARGS + ERROR;
	public static final String RECOVERY_SHARE_ARGS = "share index: %s smartcard label: %s smartcard serial number: %s GUID: %s ";
	public static final String RECOVERY_SHARE_ERROR_ARGS = RECOVERY_SHARE_ARGS + ERROR;
	/**
	 * Takes two counts, e.g. 3 and 5 give "3 keys of 5 cloned successfully".
	 */
	public static final String CLONE_KEYS_ARGS = "%s keys of %s cloned successfully";
	
	/**
	 * Six slots: the source cluster, tape group and volume group, then the same three for the
	 * destination. The join leaves a double space before "destination".
	 */
	public static final String REPLICATION_REL_ARGS = "source cluster: %s source tape group: %s source volume group: %s " +
			" destination cluster: %s destination tape group: %s destination volume group: %s ";
	public static final String REPLICATION_REL_ARGS_ERROR = REPLICATION_REL_ARGS + ERROR;

	public static final String REPLICATION_REL_SRC_ARGS = "source cluster: %s source tape group: %s source volume group: %s ";
	public static final String REPLICATION_REL_SRC_ARGS_ERROR = REPLICATION_REL_SRC_ARGS + ERROR;
	
	public static final String REPLICATION_REL_DEST_ARGS = "destination cluster: %s destination tape group: %s destination volume group: %s ";
	public static final String REPLICATION_REL_DEST_ARGS_ERROR = REPLICATION_REL_DEST_ARGS + ERROR;
	
	/**
	 * Four arguments: source GUID, source cluster, new GUID, destination cluster. The text begins
	 * with a space.
	 */
	public static final String REPLICATED_KEY_ARGS = " guid: %s from source cluster: %s to guid %s, destination cluster %s";
	/**
	 * Written out in full; it drops the destination GUID, so it also takes four arguments: GUID,
	 * source cluster, destination cluster, error.
	 */
	public static final String REPLICATED_KEY_ARGS_ERROR = " guid: %s from source cluster: %s to destination cluster %s Error: %s";
	
	public static final String REPLICATION_CTX_ARGS = "cluster %s index: %s";
	/**
	 * The second slot here is an attempt number, not the index used by the success form.
	 */
	public static final String REPLICATION_CTX_ARGS_ERROR = "cluster %s attempt: %s. Error: %s";

	public static final String REPLICATION_EXPORT_ARGS = "Guid: %s from cluster %s for cluster %s";
	public static final String REPLICATION_EXPORT_ARGS_ERROR = "Guid: %s from cluster %s for cluster %s attempt: %s. Error: %s";

	/**
	 * Error form only, with five arguments: GUID, cloned GUID, cluster, attempt, error.
	 */
	public static final String REPLICATION_IMPORT_ERROR_ARGS = "Guid: %s Cloned guid %s in cluster %s attempt: %s. Error: %s";
	
	public static final String KMC_CONFIG = "Saved Key Manager Configuration." +
	        " Key Manager: %s";
	public static final String KMC_SSL_CONFIG = "Saved Key Manager SSL Configuration." +
    " SSL %s";
	/**
	 * Takes two arguments, primary then secondary; the two other configuration templates take one
	 * each.
	 */
	public static final String KMC_HA_CONFIG = "Saved Key Manager HA Configuration." +
    " Primary: %s, Secondary: %s";
}
