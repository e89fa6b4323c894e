/*
 * Declares the shared codes for requests to a switch-side service, and the contract for a
 * connection that carries them. The constants are grouped by the field they fill: action and
 * method bytes, list masks, attribute flags and IDs, session, job, migration and verify states,
 * reason codes, message types, and rate, mode, schedule and status bytes. Values are unique only
 * inside a group, so 0xDD reads as cutover, async-plus, failed, offline or default rate depending
 * on its field. A connection is set up with an address and user, exchanges requests through
 * sendRecv, and can reconnect or disconnect.
 */
package com.cisco.dcbu.sm.server.dmm;

import java.io.IOException;

public interface Mediator {

	/**
	 * This is the only transport code defined; MediatorFactory builds a connection only for this
	 * value.
	 */
	final static short SSH = 1;
	/*
	 * DMM job request actions
	 */
	final static byte DMM_JOB_ACTION_VERIFY = (byte) 0xAA;
	/**
	 * These action bytes, like VERIFY above, are stored signed: (byte) 0xBB is -69, so compare
	 * them with byte values, not with unsigned ints read from a stream.
	 */
	final static byte DMM_JOB_ACTION_RESTART = (byte) 0xBB;
	final static byte DMM_JOB_ACTION_STOP = (byte) 0xCC;
	final static byte DMM_JOB_ACTION_CUTOVER = (byte) 0xDD;

	/**
	 * The method codes use 0xEE and 0xFF, but ASYNC_PLUS takes 0xDD, the same value as
	 * DMM_JOB_ACTION_CUTOVER, so a method byte has to be read from its own field.
	 */
	final static byte DMM_JOB_METHOD_SYNC = (byte) 0xEE;
	final static byte DMM_JOB_METHOD_ASYNC = (byte) 0xFF;
	final static byte DMM_JOB_METHOD_ASYNC_PLUS = (byte) 0xDD;
	/*
	 * define the mask to differentiate ASL srclun/dstlun or non ASL
	 * srclun/dstlun
	 */

	final static long DMM_ASL_MASK = 0xFFFFFFFFFFFFFF01L;

	/**
	 * The three masks share upper 56 bits of all ones and differ only in the low byte (0x01, 0x02,
	 * 0x04); as signed longs they are negative, e.g. 0xFFFFFFFFFFFFFF01L is -255.
	 */
	final static long DMM_NON_ASL_MASK = 0xFFFFFFFFFFFFFF02L;

	final static long DMM_GUI_ASL_MASK = 0xFFFFFFFFFFFFFF04L;

	/*
	 * Do not change the value of these field as they are signed mask values
	 * corresponding to a particular attribute
	 */
	final static short DMM_JOB_ID_ATTR_BMP = 0x0001;

	/**
	 * Each flag is a single bit, so several OR together into one short: JOB_ID | JOB_NAME |
	 * JOB_TYPE gives 0x0007.
	 */
	final static short DMM_JOB_NAME_ATTR_BMP = 0x0002;

	final static short DMM_JOB_TYPE_ATTR_BMP = 0x0004;

	/**
	 * The bits do not follow the attribute IDs: SERVER is attribute 4 yet uses 0x0010, since
	 * 0x0008 is the additional-peers flag.
	 */
	final static short DMM_JOB_SERVER_ATTR_BMP = 0x0010;

	final static short DMM_JOB_ES_ATTR_BMP = 0x0020;

	final static short DMM_JOB_NS_ATTR_BMP = 0x0040;

	final static short DMM_JOB_SSM_ATTR_BMP = 0x0080;

	final static short DMM_JOB_RATE_ATTR_BMP = 0x0100;

	final static short DMM_JOB_STATUS_ATTR_BMP = 0x0200;

	final static short DMM_JOB_NUM_SESSIONS_ATTR_BMP = 0x0400;

	/**
	 * EVENT_LOG takes 0x2000, above SCHEDULE (0x0800) and EST_TIME_COMP (0x1000), so bit order
	 * differs from declaration order.
	 */
	final static short DMM_JOB_EVENT_LOG_ATTR_BMP = 0x2000;

	final static short DMM_JOB_SCHEDULE_ATTR_BMP = 0x0800;

	final static short DMM_JOB_ATTR_ADDITIONAL_BMP = 0x0008;

	final static short DMM_JOB_EST_TIME_COMP_ATTR_BMP = 0x1000;

	/**
	 * 0x5FFF is 0x1FFF | 0x4000: every bit from 0x0001 to 0x1000 plus 0x4000, with 0x2000, the
	 * event log flag, left clear.
	 */
	final static short DMM_JOB_ALL_EXCEPT_LOG_BMP = 0x5FFF;

	/*
	 * Job actions
	 */
	final static short DMM_VERIFY = 0x0001;

	/**
	 * These short action codes (1 to 5) are a second encoding beside the action bytes above and do
	 * not match them: STOP is 2 here but 0xCC there.
	 */
	final static short DMM_STOP = 0x0002;

	final static short DMM_CUTOFF = 0x0003;

	final static short DMM_RESTART = 0x0004;

	/* Find All */
	final static short DMM_FINDALL = 0x0005;

	/*
	 * Possible session states.
	 */
	/* Session created and not yet scheduled? */
	final static int DMM_SESSION_CREATED = 0;

	/* Entire LUN replicated? */
	final static int DMM_SESSION_COMPLETE = 1;

	/* Async Bulk Synch */
	final static int DMM_SESSION_IN_PROGRESS = 2;

	/**
	 * Session states are ints running from 0 to 11; values 3 to 9 name suspension and failure
	 * cases.
	 */
	final static int DMM_SESSION_ADM_SUSPENDED = 3;

	final static int DMM_SESSION_INT_FAILURE = 4;

	final static int DMM_SESSION_IO_FAILURE = 5;

	final static int DMM_SESSION_FAILURE_SRC_LUN_NOT_FOUND = 6;

	final static int DMM_SESSION_FAILURE_DST_LUN_NOT_FOUND = 7;

	final static int DMM_SESSION_FAILURE_PSS = 8;

	final static int DMM_SESSION_FAILURE_JOB_NOT_FOUND = 9;

	/* Async replication completed first pass. */
	final static int DMM_SESSION_ASYNC_FIRST_PASS_COMPLETE = 10;

	final static int DMM_SESSION_ASYNC_CUTOVER_IN_PROGRESS = 11;

	/**
	 * Migration status bytes reuse the 0xAA to 0xDD values of the action bytes, in the order in
	 * progress, complete, stopped, failed.
	 */
	final static byte DMM_MIGRATION_STATUS_INPROGRESS = (byte) 0xAA;

	final static byte DMM_MIGRATION_STATUS_COMPLETE = (byte) 0xBB;

	final static byte DMM_MIGRATION_STATUS_STOPPED = (byte) 0xCC;

	final static byte DMM_MIGRATION_STATUS_FAILED = (byte) 0xDD;

	/**
	 * Job states run from 0x0000 to 0x000C with no gaps, one for each of the thirteen labels in
	 * DMM_JOB_STATUS_DISPLAY.
	 */
	final static short DMM_JOB_INIT = 0x0000;
	final static short DMM_JOB_CREATED = 0x0001;

	final static short DMM_JOB_SCHEDULED = 0x0002;
	final static short DMM_JOB_COMPLETE = 0x0003;

	final static short DMM_JOB_VERIFY_IN_PROGRESS = 0x0004;
	final static short DMM_JOB_STOPPED = 0x0005;
	final static short DMM_JOB_FAILED = 0x0006;
	final static short DMM_JOB_IN_PROGRESS = 0x0007;

	final static short DMM_JOB_RESET = 0x0008;
	final static short DMM_JOB_CUTOVER_IN_PROGRESS = 0x0009;

	final static short DMM_JOB_VERIFY_STOPPED = 0x000A;
	final static short DMM_JOB_VERIFY_COMPLETE = 0x000B;
	final static short DMM_JOB_VERIFY_FAILED = 0x000C;

	/**
	 * The labels follow job state order, so a state value indexes its label: DMM_JOB_IN_PROGRESS
	 * (7) gives "InProgress" and DMM_JOB_CUTOVER_IN_PROGRESS (9) gives "Finishing"; an index
	 * outside 0 to 12 throws ArrayIndexOutOfBoundsException.
	 */
	final static String[] DMM_JOB_STATUS_DISPLAY = { "Init", "Created",
			"Scheduled", "Completed", "Verifying", "Stopped", "Failed",
			"InProgress", "Reset", "Finishing", "VerifyStopped",
			"VerifyCompleted", "VerifyFailed" };

	/**
	 * Reason codes run without gaps from 0x0000, no reason, to 0x0036.
	 */
	final static short DMM_NO_REASON = 0x0000;
	final static short DMM_JOB_NULL = 0x0001;
	final static short DMM_JOB_NOT_PRESENT = 0x0002;
	final static short DMM_JOB_ID_DUPLICATE = 0x0003;
	final static short DMM_JOB_ID_ZERO = 0x0004;
	final static short DMM_JOB_VSAN_MISMATCH = 0x0005;
	final static short DMM_JOB_TYPE_MISMATCH = 0x0006;
	final static short DMM_JOB_CREATION_ERROR = 0x0007;
	final static short DMM_JOB_INTERNAL_ERROR = 0x0008;
	final static short DMM_JOB_PRECONFIG = 0x0009;
	final static short DMM_JOB_SESSION_EXEC = 0x000a;
	final static short DMM_JOB_VALIDATE_PENDING = 0x000b;
	final static short DMM_JOB_VALIDATING = 0x000c;
	final static short DMM_JOB_SESSION_DECON = 0x000d;
	final static short DMM_JOB_DECONFIGURING = 0x000e;
	final static short DMM_JOB_DPP_ALLOC_FAILURE = 0x000f;

	/**
	 * From here the same sequence continues; the name prefixes (INFRA, VT, FC_RDRT, SRVR_VT, ITL)
	 * group the codes, but the values do not encode the group.
	 */
	final static short DMM_JOB_INFRA_SETUP_ERROR = 0x0010;
	final static short DMM_JOB_INFRA_REMOTE_LMAP_ERR_TCP_DN = 0x0011;
	final static short DMM_JOB_INFRA_FC_REDIRECT_SETUP_ERR = 0x0012;
	final static short DMM_JOB_INFRA_LOCAL_LMAP_ERR = 0x0013;
	final static short DMM_JOB_INFRA_DPP_DIED = 0x0014;
	final static short DMM_JOB_INFRA_NOT_ALLOWED = 0x0015;
	final static short DMM_JOB_SRC_LUN_INFO_NOT_PRESENT = 0x0016;
	final static short DMM_JOB_DST_LUN_INFO_NOT_PRESENT = 0x0017;
	final static short DMM_VT_VSAN_DOWN = 0x0018;
	final static short DMM_VT_ISAPI_CREATION_FAILED = 0x0019;
	final static short DMM_VT_DPP_DIED = 0x001A;
	final static short DMM_VT_DELETE_ERROR = 0x001B;
	final static short DMM_VT_ACTIVATION_FAIL = 0x001C;
	final static short DMM_VT_FC_REDIRECT_ERROR = 0x001D;
	final static short DMM_FC_RDRT_NO_DNS_ENTRY = 0x001E;
	final static short DMM_FC_RDRT_NO_ZS_ENTRY = 0x001F;
	final static short DMM_FC_RDRT_INSTALL_ERROR = 0x0020;
	final static short DMM_FC_RDRT_LUXOR_ACL_ERROR = 0x0021;
	final static short DMM_SRVR_VT_LOGIN_SRVR_LOGIN_ERROR = 0x0022;
	final static short DMM_SRVR_VT_LOGIN_VI_LOGIN_ERROR = 0x0023;
	final static short DMM_SRVR_VT_NO_PRLI_SRVR = 0x0024;
	final static short DMM_PREVIOUS_REQ_INPROGRESS = 0x0025;
	final static short DMM_ITL_NOT_FOUND = 0x0026;
	final static short DMM_ITL_NOT_FOUND_IN_NON_ASL_LIST = 0x0027;
	final static short DMM_ITL_NOT_FOUND_IN_ASL_LIST = 0x0028;
	final static short DMM_ILLEGAL_REQ = 0x0029;
	final static short DMM_INIT_NOT_FOUND = 0x002A;
	final static short DMM_SRC_TGT_NOT_FOUND = 0x002B;
	final static short DMM_DST_TGT_NOT_FOUND = 0x002C;
	final static short DMM_ITL_NOT_FOUND_IN_GUI_ASL_LIST = 0x002D;
	final static short DMM_ITL_FOUND_IN_AUTO_ASL_LIST = 0x002E;
	final static short DMM_SRC_LUN_GREATER_THAN_DST = 0x002F;
	final static short DMM_TGT_NOT_REACHABLE = 0x0030;
	final static short DMM_SRC_TGT_NOT_ASL_CLASSIFIED = 0x0031;
	final static short DMM_DST_TGT_NOT_ASL_CLASSIFIED = 0x0032;
	final static short DMM_SRC_LUN_ALREADY_EXISTS = 0x0033;
	final static short DMM_DST_LUN_ALREADY_EXISTS = 0x0034;
	final static short DMM_VT_FC_REDIRECT_GET_CFG_ERR = 0x0035;
	final static short DMM_NO_LICENSE = 0x0036;

	/**
	 * This is one past the last reason (0x0036), so a valid reason r satisfies 0 <= r <
	 * DMM_MAX_REASON, which gives 55 codes.
	 */
	final static short DMM_MAX_REASON = 0x0037;

	/*
	 * Message types used internally between the Mediator and the DMService
	 */
	final static byte DM_JOB_QUERY_REQ = 0x01;
	/**
	 * Each response type is its request type plus one, e.g. DM_JOB_ACTION_REQ 0x15 and
	 * DM_JOB_ACTION_RESP 0x16; the values jump from 0x16 to 0x20, from 0x21 to 0x32 and from 0x33
	 * to 0x37.
	 */
	final static byte DM_JOB_QUERY_RESP = 0x02;
	final static byte DM_JOB_CONFIG_VALIDATE_REQ = 0x03;
	final static byte DM_JOB_CONFIG_VALIDATE_RESP = 0x04;
	final static byte DM_JOB_CREATE_REQ = 0x05;
	final static byte DM_JOB_CREATE_RESP = 0x06;
	final static byte DM_JOB_SCHED_REQ = 0x07;
	final static byte DM_JOB_SCHED_RESP = 0x08;
	final static byte DM_JOB_DESTROY_REQ = 0x09;
	final static byte DM_JOB_DESTROY_RESP = 0x0A;
	final static byte DM_JOB_STORAGE_JOB_VI_REQ = 0x0B;
	final static byte DM_JOB_STORAGE_JOB_VI_RESP = 0x0C;
	final static byte DM_JOB_INFRA_CREATE_REQ = 0x0D;
	final static byte DM_JOB_INFRA_CREATE_RESP = 0x0E;
	final static byte DM_JOB_LUNMAP_REQ = 0x0F;
	final static byte DM_JOB_LUNMAP_RESP = 0x10;
	final static byte DM_JOB_MANUAL_LUNMAP_REQ = 0x11;
	final static byte DM_JOB_MANUAL_LUNMAP_RESP = 0x12;
	final static byte DM_JOB_SESSION_ADD_REQ = 0x13;
	final static byte DM_JOB_SESSION_ADD_RESP = 0x14;
	final static byte DM_JOB_ACTION_REQ = 0x15;
	final static byte DM_JOB_ACTION_RESP = 0x16;

	final static byte DM_SHOW_VI_LIST_REQ = 0x37;
	final static byte DM_SHOW_VI_LIST_RESP = 0x38;

	final static byte DM_JOB_SET_VI_REQ = 0x39;
	final static byte DM_JOB_SET_VI_RESP = 0x3A;

	final static byte DM_JOB_ADD_PEER_REQ = 0x3B;
	final static byte DM_JOB_ADD_PEER_RESP = 0x3C;

	/**
	 * The session query and modify pairs sit at 0x20/0x21 and 0x32/0x33, below the 0x37 to 0x3C
	 * pairs declared before them.
	 */
	final static byte DM_JOB_SESSION_QUERY_REQ = 0x20;

	final static byte DM_JOB_SESSION_QUERY_RESP = 0x21;

	final static byte DM_JOB_MODIFY_REQ = 0x32;

	final static byte DM_JOB_MODIFY_RESP = 0x33;

	/**
	 * Constants indicating a job attribute.
	 */

	final static short DMM_JOB_ATTR_JOB_ID = 0x0001;

	/**
	 * Attribute IDs count from 1 to 14 and are plain numbers, not the one-bit flags above:
	 * JOB_TYPE is 3 here but 0x0004 as a flag.
	 */
	final static short DMM_JOB_ATTR_JOB_NAME = 0x0002;

	final static short DMM_JOB_ATTR_JOB_TYPE = 0x0003;

	final static short DMM_JOB_ATTR_SERVER = 0x0004;

	final static short DMM_JOB_ATTR_ES = 0x0005;

	final static short DMM_JOB_ATTR_NS = 0x0006;

	final static short DMM_JOB_ATTR_SSM = 0x0007;

	final static short DMM_JOB_ATTR_RATE = 0x0008;

	final static short DMM_JOB_ATTR_STATUS = 0x0009;

	final static short DMM_JOB_ATTR_NUM_SESSIONS = 0x000A;

	final static short DMM_JOB_ATTR_EVENT_LOG = 0x000B;

	final static short DMM_JOB_ATTR_SCHEDULE = 0x000C;

	/**
	 * ADDITIONAL_PEERS is 13 here and 0x0008 as a flag, and EVENT_LOG is 11 here and 0x2000 as a
	 * flag.
	 */
	final static short DMM_JOB_ATTR_ADDITIONAL_PEERS = 0x000D;

	final static short DMM_JOB_ATTR_EST_TIME_COMP = 0x000E;

	/**
	 * Constants indicating a job session attribute.
	 */
	final static short DMM_JOB_SESSION_ATTR_ES = 0x0001;

	/**
	 * Session attribute IDs restart at 1, so the same number names a different attribute than in
	 * the job list: 1 is ES here but JOB_ID there.
	 */
	final static short DMM_JOB_SESSION_ATTR_NS = 0x0002;

	final static short DMM_JOB_SESSION_ATTR_SRVR = 0x0003;

	final static short DMM_JOB_SESSION_ATTR_LUN = 0x0004;

	final static short DMM_JOB_SESSION_ATTR_PROGRESS = 0x0005;

	/*
	 * Various enums for values in the JOB messages
	 */
	final static byte DMM_JOB_TYPE_SERVER = (byte) 0xAA;
	/**
	 * Job type and mode reuse the 0xAA to 0xDD values: SERVER 0xAA, STORAGE 0xBB, ONLINE 0xCC,
	 * OFFLINE 0xDD.
	 */
	final static byte DMM_JOB_TYPE_STORAGE = (byte) 0xBB;

	/* Various mode types */
	final static byte DMM_JOB_MODE_ONLINE = (byte) 0xCC;
	final static byte DMM_JOB_MODE_OFFLINE = (byte) 0xDD;

	/**
	 * The rate codes are again 0xAA to 0xDD, from slow to default; only the first three have an
	 * MB-per-second constant below.
	 */
	final static byte DMM_MIGRATION_RATE_SLOW = (byte) 0xAA;
	final static byte DMM_MIGRATION_RATE_MEDIUM = (byte) 0xBB;
	final static byte DMM_MIGRATION_RATE_FAST = (byte) 0xCC;
	final static byte DMM_MIGRATION_RATE_DEFAULT = (byte) 0xDD;
	/**
	 * 10, 25 and 60 fit in a signed byte (max 127), so they read back as positive; a value above
	 * 127 would wrap negative.
	 */
	final static byte DMM_SLOW_RATE_MB_PER_SEC = (byte) 10;
	final static byte DMM_MEDIUM_RATE_MB_PER_SEC = (byte) 25;
	final static byte DMM_FAST_RATE_MB_PER_SEC = (byte) 60;

	/**
	 * Status is a plain 0/1 byte, unlike the 0xAA-style codes, so a zero byte means success.
	 */
	final static byte DMM_STATUS_SUCCESS = (byte) 0x0;
	final static byte DMM_STATUS_FAILURE = (byte) 0x1;

	/**
	 * When attriute is DMM_JOB_ATTR_SCHEDULE, this can either be SET a new
	 * schedule time, UNSET any schedule on this job or UNSET any schedule on
	 * the restart case.
	 */
	final static byte DMM_SCHED_SET = (byte) 0x0;
	/**
	 * SET is zero, so a zero-filled schedule byte reads as a set request.
	 */
	final static byte DMM_SCHED_UNSET = (byte) 0x1;
	final static byte DMM_SCHED_UNSET_RESTART = (byte) 0x2;

	/**
	 * When returning job query, it is useful to know if job was verified and
	 * the status of the verification
	 */
	final static byte DMM_NOT_VERIFIED = 0;
	/**
	 * Verify states 1 to 4 match session states 1 to 4 by name (complete, in progress, admin
	 * suspended, internal failure); 0 and 5 mean not verified and failure.
	 */
	final static byte DMM_VERIFY_COMPLETE = 1;
	final static byte DMM_VERIFY_IN_PROGRESS = 2;
	final static byte DMM_VERIFY_ADM_SUSPENDED = 3;
	final static byte DMM_VERIFY_INTERNAL_FAILURE = 4;
	final static byte DMM_VERIFY_FAILURE = 5;

	/**
	 * This holds four labels; the rate bytes 0xAA to 0xDD are negative and cannot index it
	 * directly, so a lookup has to map a code to a position first.
	 */
	final static String[] DMM_JOB_Rates = { "Best Effort", "Fast", "Medium",
			"Slow" };

	/**
	 * Request and reply are plain Objects chosen by a short type, so the caller casts the reply to
	 * whatever the implementation returns for that type; I/O failures surface as IOException.
	 */
	public Object sendRecv(short type, Object request) throws IOException;
	public Object sendRecv(short type, Object request, boolean directive) throws IOException;
	/**
	 * Binds the connection to a host address and user; the overload adds a clearCache flag whose
	 * handling is left to the implementation.
	 */
	public void setUp(String iPAddr, String userName) throws IOException;
	public void setUp(String iPAddr, String userName, boolean clearCache) throws IOException;

	public String getMgmtIp();

	public String getSSMCardIp();

	/**
	 * reconnect can throw IOException, but disconnect declares no checked exception, so cleanup
	 * code can call it without a try block.
	 */
	public void reconnect() throws IOException;

	public void disconnect();
}
