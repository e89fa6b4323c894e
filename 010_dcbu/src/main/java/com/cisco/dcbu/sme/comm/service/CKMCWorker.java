/*
 * Serves one switch connection on its own thread. It reads XML messages framed by a closing
 * SME_MESSAGE tag and a newline, parses them, and branches on operation, table and opcode. It
 * answers each request from the key and cluster beans looked up over JNDI, and writes the reply on
 * the same socket. An init message on the connection sets the cluster name, ID and master flag
 * used by later handlers; for a master on an unsynchronized cluster it starts a GET_NEXT loop that
 * copies the switch's keys one reply at a time. Other threads can also send a request through this
 * worker with a token. run() files the matching reply, keyed by sender cookie, in the shared
 * pending-response map, where receive(token) picks it up.
 */
package com.cisco.dcbu.sme.comm.service;

import com.cisco.dcbu.sme.ckmc.ejb.api.CKMCMgr;
import com.cisco.dcbu.sme.ckmc.ejb.api.ClusterMgrCKMC;
import com.cisco.dcbu.sme.common.CKMCClusterStateEnum;
import com.cisco.dcbu.sme.common.ClusterBase;
import com.cisco.dcbu.sme.common.ClusterInfo;
import com.cisco.dcbu.sme.common.Config;
import com.cisco.dcbu.sme.common.DiskInfo;
import com.cisco.dcbu.sme.common.DiskStatusEnum;
import com.cisco.dcbu.sme.common.KeyTypeEnum;
import com.cisco.dcbu.sme.common.Limits;
import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.OperationStatusEnum;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.common.mapper.LunStatusMapper;
import com.cisco.dcbu.sme.common.mapper.OperationStatusSMEMapper;
import com.cisco.dcbu.sme.message.CKMCMessage;
import com.cisco.dcbu.sme.xml.SMECKMCInitResp;
import com.cisco.dcbu.sme.xml.SMECKMCKeepaliveResp;
import com.cisco.dcbu.sme.xml.SMECKMCKeyObjectOperEnum;
import com.cisco.dcbu.sme.xml.SMEDiskIndex;
import com.cisco.dcbu.sme.xml.SMEDiskKeyEntityTypeEnum;
import com.cisco.dcbu.sme.xml.SMEDiskStatusCKMCSetResp;
import com.cisco.dcbu.sme.xml.SMEDiskVPD;
import com.cisco.dcbu.sme.xml.SMEKey;
import com.cisco.dcbu.sme.xml.SMEKeyData;
import com.cisco.dcbu.sme.xml.SMEKeyEntity;
import com.cisco.dcbu.sme.xml.SMEKeyEntityObjectCKMCGetResp;
import com.cisco.dcbu.sme.xml.SMEKeyIndex;
import com.cisco.dcbu.sme.xml.SMEKeyObjectCKMCGetResp;
import com.cisco.dcbu.sme.xml.SMEKeyObjectCKMCUpdateEntry;
import com.cisco.dcbu.sme.xml.SMEKeyObjectCKMCUpdateResp;
import com.cisco.dcbu.sme.xml.SMEKeyObjectGetReq;
import com.cisco.dcbu.sme.xml.SMEKeyObjectGetResp;
import com.cisco.dcbu.sme.xml.SMEKeyStatusEnum;
import com.cisco.dcbu.sme.xml.SMEKeyTypeEnum;
import com.cisco.dcbu.sme.xml.SMELunStatusEnum;
import com.cisco.dcbu.sme.xml.SMEMessage;
import com.cisco.dcbu.sme.xml.SMEMsgHeader;
import com.cisco.dcbu.sme.xml.SMEOpcodeEnum;
import com.cisco.dcbu.sme.xml.SMEOperationEnum;
import com.cisco.dcbu.sme.xml.SMEResponseStatusEnum;
import com.cisco.dcbu.sme.xml.SMETableData;
import com.cisco.dcbu.sme.xml.SMETableEnum;
import com.cisco.dcbu.sme.xml.SMETableReqHeader;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.SocketException;
import java.util.Iterator;
import java.util.List;

import javax.ejb.EJB;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.log4j.Logger;

/**
 * One worker per accepted socket. run() is the request and reply loop, and the token methods let
 * other threads send requests and collect replies over the same connection.
 */
public class CKMCWorker extends Thread implements CKMCWorkerInterface {
	/**
	 * Read by run() and written both by run() and by send(String). Every write goes through the
	 * synchronized send(PrintWriter, String), so whole messages never interleave on the stream.
	 */
	private Socket sock;
	/**
	 * Cleared only by shut(). It is checked at the top of each loop pass, so a worker blocked in
	 * read() stops only when the socket is closed under it.
	 */
	boolean _keepRunning;

	/**
	 * Filled in by run() from a JNDI lookup. If the lookup fails, the field keeps whatever value
	 * it had before.
	 */
	private CKMCMgr ckmcBean;
	private ClusterMgrCKMC clusterBean;
	/**
	 * Connection-level cluster identity. run() resets these at start and sets them from an
	 * accepted CKMC___INIT___MSG. Key lookups, the sync loop, archive and purge calls all read
	 * them afterwards, so before init they are null.
	 */
	private String clusterName;
	private String clusterId;
	private boolean isMaster;
	/**
	 * Holds the pendingRequests and pendingResponses maps, keyed by token or sender cookie, that
	 * link send(message, token), run() and receive(token).
	 */
	CKMCMsgs ckmcMsgs;

	/**
	 * When true, the full XML of every message received and sent is logged at info level. It is
	 * set once, in the constructor.
	 */
	protected boolean logXMLMessages = false;

	static Logger _Logger = Logger.getLogger("KMC");

	/**
	 * run() calls this with the JNDI result, which replaces any injected bean.
	 */
	@EJB
	public void setCkmcBean(CKMCMgr ckmcBean) {
		this.ckmcBean = ckmcBean;
	}
	@EJB
	public void setClusterCKMCBean(ClusterMgrCKMC clusterBean) {
		this.clusterBean = clusterBean;
	}

	/**
	 * Stores the socket and reads configuration only. Bean lookup, stream setup and the reading
	 * loop all wait until the thread runs.
	 */
	CKMCWorker(Socket sock) {
		this.sock = sock;
		_keepRunning = true;
		Config conf = Config.getInstance();
		logXMLMessages = conf.isLogXMLMessages();
		ckmcMsgs = CKMCMsgs.getInstance();
	}

	/**
	 * Clears the run flag, then closes the socket, so a read() blocked in run() fails and the loop
	 * ends. notifyAll wakes threads waiting on this worker's monitor. The inner check always sees
	 * the flag just cleared, so the close is attempted whenever sock is non-null. Errors while
	 * closing are logged and swallowed.
	 */
	void shut() {
		_keepRunning = false;
		try {

			if (!keepRunning()) {
				if (sock != null) {
					sock.close();
					synchronized (this) {
						notifyAll();
					}
				}
			}
		} catch (Exception e) {
			_Logger.warn("Failed to close listener socket: " + sock + ". Error:" + e.getMessage());
			e.printStackTrace();
		}
	}

	boolean keepRunning() {
		return _keepRunning;
	}

	@Override
	public void run() {
		this.clusterName = null;
		this.clusterId = null;
		isMaster = false;
		// Handshake state, local to this connection. It starts at None, and only an init message
		// in state None is accepted. A keepalive sets Init_Replied and the end of sync sets
		// Synchronized, so after either one any further init message is rejected.
		CKMCClusterStateEnum state = CKMCClusterStateEnum.None;
		BufferedReader in = null;
		PrintWriter out = null;
		
		try {
			// A failed lookup is only logged, and the loop still starts. Handlers that need a bean
			// then throw, and the per-message catch ends the connection.
			InitialContext ctx = new InitialContext();

			CKMCMgr ckmcBean = (CKMCMgr) ctx.lookup("java:global/dcm/dcm/CKMCMgrBean!" + CKMCMgr.class.getName());
			setCkmcBean(ckmcBean);

			ClusterMgrCKMC clusterBean = (ClusterMgrCKMC) ctx.lookup("java:global/dcm/dcm/ClusterMgrCKMCBean!" + ClusterMgrCKMC.class.getName());
			setClusterCKMCBean(clusterBean);

		} catch (NamingException e) {
			_Logger.warn("Failed to locate KMC manager. " + e.getMessage());
			e.printStackTrace();
		}

		String msgIn = null, msgOut = null;
		int ch;
		// Reused for every frame and cleared at the start of each pass. Its contents are logged if
		// a SocketException ends the worker.
		StringBuffer msgBuffer = new StringBuffer();
		String totest;
		SMEMessage smeMessage;
		SMEMsgHeader msgHeader;
		SMETableData tableData = null;
		SMETableReqHeader tableHeader;
		SMEKeyIndex index;
		SMEKey keyObject;

		
		try {
			_Logger.info("Started new worker");
			in = new BufferedReader(new InputStreamReader(sock.getInputStream()));
			out = new PrintWriter(new OutputStreamWriter(sock.getOutputStream()));

			while (keepRunning()) {
				msgIn = null;
				msgOut = null;

				// read until the closing </SME_MESSAGE> tag followed by a newline
				msgBuffer.setLength(0);
				// Reads one char at a time. The check starts once the buffer holds more than 15
				// chars and compares the last 15 with "</SME_MESSAGE>\n", ignoring case. A frame
				// that ends in "\r\n" does not match, so reading continues past it.
				while ((ch = in.read()) != -1) {
					msgBuffer.append((char) ch);
					if (msgBuffer.length() > 15) {
						totest = msgBuffer.substring(msgBuffer.length() - 15, msgBuffer.length());
						if (totest.equalsIgnoreCase("</SME_MESSAGE>\n") == true) {
							break;
						}
					}
				}

				// The stream ended before a closing tag. Any partial frame is dropped and the
				// worker shuts down through the finally block.
				if (ch == -1) {
					_Logger.warn("End of stream received from switch: " + sock.getRemoteSocketAddress() + ". Closing the connection.");
					break;
				}

				msgIn = msgBuffer.toString();
				msgOut = null;
				_Logger.info("Message received from switch: " + sock.getRemoteSocketAddress());
				if (logXMLMessages == true) {
					_Logger.info("Messsage: " + msgIn);
				}

				smeMessage = null;
				SMEOperationEnum operation = null;
				SMEOpcodeEnum opCode = null;
				SMETableEnum table = null;
				String cookie;

				try {
					CKMCMessage ckmcMessage = new CKMCMessage();
					// Reparses the frame from its bytes in the default charset. If parsing yields
					// null, every dispatch branch is skipped.
					smeMessage = ckmcMessage.parseCKMCMessage(new ByteArrayInputStream(msgIn.getBytes()));

					if (smeMessage != null) {
						operation = smeMessage.getMsg_Header().getOperation();
						opCode = smeMessage.getTable_Req_Header().getOpcode();
						table = smeMessage.getTable_Req_Header().getTable();
						cookie = smeMessage.getCKMC_Msg_Header().getSender_Cookie();

						_Logger.info("Operation: " + operation + ", table: " + table + ", opcode: " + opCode + ", sender cookie: " + cookie);

						// These opcodes are replies to requests sent earlier through send(message,
						// token). Their sender cookie is the token, so they are filed for the
						// waiting caller rather than answered.
						if (opCode.equals(SMEOpcodeEnum.GET___REPLICATION___CONTEXT) ||
								opCode.equals(SMEOpcodeEnum.CREATE___REPLICATION___CONTEXT) ||
								opCode.equals(SMEOpcodeEnum.DELETE___REPLICATION___CONTEXT) ||
								opCode.equals(SMEOpcodeEnum.EXPORT___TRANSLATED___KEY) ||
								opCode.equals(SMEOpcodeEnum.IMPORT___TRANSLATED___KEY)) {
							// The pending request entry is removed before the reply is stored. A
							// second reply with the same cookie then finds nothing pending and is
							// only logged. If a reply is already queued under the cookie, the new
							// one is dropped.
							if (cookie == null || ckmcMsgs.pendingRequests.containsKey(cookie)==false) {
								_Logger.warn("Cookie " + cookie + " does not exists in queue.");
							} else {
								ckmcMsgs.pendingRequests.remove(cookie);

								if (ckmcMsgs.pendingResponses.containsKey(cookie)==false) {
									ckmcMsgs.pendingResponses.put(cookie, msgIn);
									// Wakes threads waiting on this worker's monitor once the
									// reply is available to receive(token).
									synchronized (this) {
										notifyAll();
									}
								} else {
									_Logger.info("Cookie " + cookie + " already exists in queue. Unique cookie not generated.");
								}
							}
							// replies to pending requests are queued for the requester, nothing is sent back
							continue;
						} else if (opCode.equals(SMEOpcodeEnum.CKMC___GET___KEY___ENTITY___OBJECT)) {
							// Stays true unless the request is a non-response GET with a disk key
							// of a known entity type. Every other shape gets the generic failure
							// reply below.
							boolean diskError = true;

							if (operation.equals(SMEOperationEnum.SME___OP___GET)) {
								if (smeMessage.getMsg_Header().isIS_Resp() == false) {
									SMEKeyEntity entity = smeMessage.getTable_Data().getKey_Entity_Object_CKMC_Get_Req().getKey_Entity();

									if (entity.isSetDisk_Key()) {
											SMEDiskIndex diskIndex = entity.getDisk_Key();
											SMEDiskKeyEntityTypeEnum type;
											String clusterName;	
											clusterName = diskIndex.getCluster_Name();
											type = diskIndex.getKey_Entity_Type();
											SMEKey diskKey = null;

											SMEContext ctx = null;
											// A context carrying the cluster is built only when
											// the request has a non-empty cluster ID. Otherwise
											// null is passed to getBestKeybyEntity.
											if ((diskIndex.getCluster_ID() != null) && (diskIndex.getCluster_ID().length() > 0)) {
												ctx = new SMEContext();
												ClusterBase cluster = new ClusterBase();
												cluster.setClusterId(diskIndex.getCluster_ID());
												cluster.setClusterName(diskIndex.getCluster_Name());
												ctx.setCluster(cluster);

											}

											// PRIMARY looks up by group and disk name, and
											// SECONDARY looks up by VPD. A key found by either
											// route fills the other half into the request index,
											// and that index is echoed back.
											if (type.equals(SMEDiskKeyEntityTypeEnum.DISK___KEY___ENTITY___TYPE___PRIMARY) ||
													type.equals(SMEDiskKeyEntityTypeEnum.DISK___KEY___ENTITY___TYPE___SECONDARY)){
												if (type.equals(SMEDiskKeyEntityTypeEnum.DISK___KEY___ENTITY___TYPE___PRIMARY)) {
													String diskGroupName = diskIndex.getDisk_Group_Name();
													String diskName = diskIndex.getDisk_Name();

													// Example: cluster "c1", group "g1", disk "d1" give
													// "c1:g1:d1:%". The trailing % takes the place of
													// the three VPD fields that close the six-field form
													// used in the PRIMARY___SECONDARY branch.
													String entityIndexWC = clusterName + ":" + diskGroupName + ":" + diskName + ":%";

													diskKey = this.ckmcBean.getBestKeybyEntity(ctx, entityIndexWC, KeyTypeEnum.DiskKey);
													if (diskKey != null) {
														// Copies the stored key's VPD into the request
														// index, so the echoed entity carries it.
														SMEDiskVPD vpd = diskKey.getData().getKey_Entity().getDisk_Key().getDisk_VPD();
														diskIndex.setDisk_VPD(vpd);
													}
												} else if (type.equals(SMEDiskKeyEntityTypeEnum.DISK___KEY___ENTITY___TYPE___SECONDARY)) {
													String vendorId = diskIndex.getDisk_VPD().getVendor_ID();
													String productId = diskIndex.getDisk_VPD().getProduct_ID();
													String deviceId = diskIndex.getDisk_VPD().getDevice_ID();

													// Example: vendor "V", product "P", device "D" in
													// cluster "c1" give "c1:%:%:V:P:D", which leaves
													// group and disk name open.
													String entityIndexWC = clusterName + ":%:%:" + vendorId + ":" + productId + ":" + deviceId;

													diskKey = this.ckmcBean.getBestKeybyEntity(ctx, entityIndexWC, KeyTypeEnum.DiskKey);
													if (diskKey != null) {
														String diskName = diskKey.getData().getKey_Entity().getDisk_Key().getDisk_Name();
														String diskGroupName = diskKey.getData().getKey_Entity().getDisk_Key().getDisk_Group_Name();
														diskIndex.setDisk_Name(diskName);
														diskIndex.setDisk_Group_Name(diskGroupName);
													}
												}

												msgHeader = smeMessage.getMsg_Header();
												msgHeader.setIS_Resp(true);
												SMEKeyEntityObjectCKMCGetResp getKeyResp = new SMEKeyEntityObjectCKMCGetResp();

												// No key was found, so the disk table is used
												// instead. The description is "no key found for
												// diskKey" either way. The status is SUCCESS with
												// the LUN status when a disk row is found, and
												// ENOMOREOBJECTS when it is not.
												if (diskKey == null) {
													DiskInfo diskInfo = null;

													if (type.equals(SMEDiskKeyEntityTypeEnum.DISK___KEY___ENTITY___TYPE___PRIMARY)) {
														diskInfo = this.ckmcBean.getDisk(null, diskIndex.getCluster_Name(), diskIndex.getDisk_Group_Name(), diskIndex.getDisk_Name());
														// For PRIMARY, the VPD is copied only when vendor,
														// product and device are all non-empty. Otherwise
														// diskInfo is dropped to null and the reply reports
														// ENOMOREOBJECTS. A row with no VPD object at all
														// stays non-null and reports SUCCESS.
														if ((diskInfo != null) && (diskInfo.getVpd() != null)) {
															if ((diskInfo.getVpd().getVendorId() != null) && (diskInfo.getVpd().getVendorId().length() != 0)
																	&& (diskInfo.getVpd().getProductId() != null) && (diskInfo.getVpd().getProductId().length() != 0)
																	&& (diskInfo.getVpd().getDeviceId() != null) && (diskInfo.getVpd().getDeviceId().length() != 0)) {
																SMEDiskVPD vpd = new SMEDiskVPD();
																vpd.setVendor_ID(diskInfo.getVpd().getVendorId());
																vpd.setProduct_ID(diskInfo.getVpd().getProductId());
																vpd.setDevice_ID(diskInfo.getVpd().getDeviceId());
																diskIndex.setDisk_VPD(vpd);
															} else {
																diskInfo = null;
															}
														}
													} else if (type.equals(SMEDiskKeyEntityTypeEnum.DISK___KEY___ENTITY___TYPE___SECONDARY)) {
														String vendorId = diskIndex.getDisk_VPD().getVendor_ID();
														String productId = diskIndex.getDisk_VPD().getProduct_ID();
														String deviceId = diskIndex.getDisk_VPD().getDevice_ID();
														diskInfo = this.ckmcBean.getDisk(null, diskIndex.getCluster_Name(), vendorId, productId, deviceId);
														if (diskInfo != null) {
															diskIndex.setDisk_Name(diskInfo.getDiskName());
															diskIndex.setDisk_Group_Name(diskInfo.getDiskGroupName());
														}
													}

													if (diskInfo != null) {
														getKeyResp.setStatus(LunStatusMapper.convertStatusToLun(diskInfo.getStatus()));
														msgHeader.setResponse_Status(SMEResponseStatusEnum.SME___SUCCESS);
													} else {
														msgHeader.setResponse_Status(SMEResponseStatusEnum.SME___ENOMOREOBJECTS);
													}

													getKeyResp.setKey_Entity(entity);
													msgHeader.setResponse_Status_Desc("no key found for diskKey");
													getKeyResp.setKey_Object(null);
												} else {
													// The key is not active. The reply carries the
													// stored entity plus a placeholder key with a null
													// GUID marked archived, so the stored key object
													// itself is not returned.
													if (SMEKeyStatusEnum.SME___KEY___ACTIVE.equals(diskKey.getData().getStatus()) == false) {
														// no active key so send archive identified diskKey
														getKeyResp.setKey_Entity(diskKey.getData().getKey_Entity());
														SMEKey dummy = new SMEKey();
														SMEKeyIndex dummyIndex = new SMEKeyIndex();
														dummyIndex.setGUID(null);
														dummy.setIndex(dummyIndex);
														SMEKeyData dummyData = new SMEKeyData();
														dummy.setData(dummyData);
														dummyData.setStatus(SMEKeyStatusEnum.SME___KEY___ARCHIVED);
														getKeyResp.setKey_Object(dummy);
														// Looks up the disk by the index names. For
														// SECONDARY these were filled in from the key just
														// above.
														DiskInfo diskInfo = this.ckmcBean.getDisk(null, diskIndex.getCluster_Name(), diskIndex.getDisk_Group_Name(), diskIndex.getDisk_Name());
														if (diskInfo != null) {
															getKeyResp.setStatus(LunStatusMapper.convertStatusToLun(diskInfo.getStatus()));
														}
														msgHeader.setResponse_Status(SMEResponseStatusEnum.SME___SUCCESS);
														msgHeader.setResponse_Status_Desc("No active key found, archive key available.");
													} else {
														// An active key is returned in full, together with
														// its entity.
														getKeyResp.setKey_Entity(diskKey.getData().getKey_Entity());
														getKeyResp.setKey_Object(diskKey);

														DiskInfo diskInfo = this.ckmcBean.getDisk(null, diskIndex.getCluster_Name(), diskIndex.getDisk_Group_Name(), diskIndex.getDisk_Name());
														if (diskInfo != null) {
															getKeyResp.setStatus(LunStatusMapper.convertStatusToLun(diskInfo.getStatus()));
														}

														msgHeader.setResponse_Status(SMEResponseStatusEnum.SME___SUCCESS);
														msgHeader.setResponse_Status_Desc("Success");
													}
												}

												smeMessage.setMsg_Header(msgHeader);
												tableData = new SMETableData();
												tableData.setKey_Entity_Object_CKMC_Get_Resp(getKeyResp);
												smeMessage.setTable_Data(tableData);

												diskError = false;
											} else if (type.equals(SMEDiskKeyEntityTypeEnum.DISK___KEY___ENTITY___TYPE___PRIMARY___SECONDARY)){
												msgHeader = smeMessage.getMsg_Header();
												msgHeader.setIS_Resp(true);
												SMEKeyEntityObjectCKMCGetResp getKeyResp = new SMEKeyEntityObjectCKMCGetResp();
												String diskGroupName = diskIndex.getDisk_Group_Name();
												String diskName = diskIndex.getDisk_Name();
												String vendorId = diskIndex.getDisk_VPD().getVendor_ID();
												String productId = diskIndex.getDisk_VPD().getProduct_ID();
												String deviceId = diskIndex.getDisk_VPD().getDevice_ID();

												String entityIndexWC = clusterName + ":" + diskGroupName + ":" + diskName + ":" + vendorId + ":" + productId + ":" + deviceId;
												diskKey = this.ckmcBean.getBestKeybyEntity(ctx, entityIndexWC, KeyTypeEnum.DiskKey);

												// Preset so that a miss on every lookup reports
												// ENOMOREOBJECTS, unless the disk table checks below
												// change it.
												SMEResponseStatusEnum keyStatus = SMEResponseStatusEnum.SME___ENOMOREOBJECTS;
												msgHeader.setResponse_Status(keyStatus);

												if (diskKey != null) {
													keyStatus = SMEResponseStatusEnum.SME___SUCCESS;
													getKeyResp.setKey_Entity(diskKey.getData().getKey_Entity());
													if (SMEKeyStatusEnum.SME___KEY___ACTIVE.equals(diskKey.getData().getStatus())) {
														getKeyResp.setKey_Object(diskKey);
													} else {
														SMEKey dummy = new SMEKey();
														SMEKeyIndex dummyIndex = new SMEKeyIndex();
														dummyIndex.setGUID(null);
														dummy.setIndex(dummyIndex);
														SMEKeyData dummyData = new SMEKeyData();
														dummy.setData(dummyData);
														dummyData.setStatus(SMEKeyStatusEnum.SME___KEY___ARCHIVED);
														getKeyResp.setKey_Object(dummy);
													}
													msgHeader.setResponse_Status(keyStatus);
												}

                        // Group and disk name match but the VPD differs, so the status is SK
                        // mismatch. For a non-active key the placeholder carries only the stored
                        // VPD, which shows the switch where the key's VPD differs.
                        if (diskKey == null) {
													// no exact match. Try a match on disk group and disk name only
													entityIndexWC = clusterName + ":" + diskGroupName + ":" + diskName + ":%";
													diskKey = this.ckmcBean.getBestKeybyEntity(ctx, entityIndexWC, KeyTypeEnum.DiskKey);

													if (diskKey != null) {
														keyStatus = SMEResponseStatusEnum.SME___FAILURE___SK___MISMATCH;
														getKeyResp.setKey_Entity(diskKey.getData().getKey_Entity());
														if (SMEKeyStatusEnum.SME___KEY___ACTIVE.equals(diskKey.getData().getStatus())) {
															getKeyResp.setKey_Object(diskKey);
														} else {
															SMEKey dummy = new SMEKey();
															SMEKeyIndex dummyIndex = new SMEKeyIndex();
															dummyIndex.setGUID(null);
															dummy.setIndex(dummyIndex);
															SMEKeyData dummyData = new SMEKeyData();
															SMEKeyEntity dummyKeyEntity = new SMEKeyEntity();
															dummyData.setKey_Entity(dummyKeyEntity);
															SMEDiskIndex dummyDiskKeyIndex = new SMEDiskIndex();
															dummyDiskKeyIndex.setDisk_VPD(diskKey.getData().getKey_Entity().getDisk_Key().getDisk_VPD());
															dummyKeyEntity.setDisk_Key(dummyDiskKeyIndex);
															dummy.setData(dummyData);
															dummyData.setStatus(SMEKeyStatusEnum.SME___KEY___ARCHIVED);
															getKeyResp.setKey_Object(dummy);
														}
														msgHeader.setResponse_Status(keyStatus);
													}
												} 

												// Only the VPD matches, so the status is PK
												// mismatch. The reply echoes the request entity and
												// carries no key object.
												if (diskKey == null) {
													// still no match. Try a match on the VPD only.
													entityIndexWC = clusterName + ":%:%:" + vendorId + ":" + productId + ":" + deviceId;
													diskKey = this.ckmcBean.getBestKeybyEntity(ctx, entityIndexWC, KeyTypeEnum.DiskKey);
													if (diskKey != null) {
														keyStatus = SMEResponseStatusEnum.SME___FAILURE___PK___MISMATCH;
														getKeyResp.setKey_Entity(entity);
														msgHeader.setResponse_Status(keyStatus);
													}
												} 

												// Used for the status only when every key lookup
												// missed. A disk row with the same VPD gives
												// SUCCESS, meaning the disk is known but has no key.
												// A different VPD gives SK mismatch.
												DiskInfo diskInfo = this.ckmcBean.getDisk(null, diskIndex.getCluster_Name(), diskIndex.getDisk_Group_Name(), diskIndex.getDisk_Name());
												if ((diskInfo != null) && (diskKey == null)) {
													if (diskInfo.getVpd().getVendorId().equals(vendorId) &&
															diskInfo.getVpd().getProductId().equals(productId) &&
															diskInfo.getVpd().getDeviceId().equals(deviceId)) {
														msgHeader.setResponse_Status(SMEResponseStatusEnum.SME___SUCCESS);
													} else {
														msgHeader.setResponse_Status(SMEResponseStatusEnum.SME___FAILURE___SK___MISMATCH);
													}

												}

												// The disk is not known by name, so it is looked up
												// by VPD. A hit with no key gives PK mismatch.
												// diskInfo is reassigned even when a key was found,
												// and the LUN status below then comes from this row.
												if (diskInfo == null) {
													// no disk found by name. Try a disk lookup by VPD.
													diskInfo = this.ckmcBean.getDisk(null, clusterName, vendorId, productId, deviceId);
													if ((diskInfo != null) && (diskKey == null)) {
														msgHeader.setResponse_Status(SMEResponseStatusEnum.SME___FAILURE___PK___MISMATCH);
														getKeyResp.setKey_Entity(entity);
													}
												}

												// When a disk row exists but no key set an entity,
												// the entity is built from the disk row. Example: no
												// key and disk "d1" in group "g1" give an index of
												// c1/g1/d1 with the row's VPD.
												if (diskInfo != null) {
													getKeyResp.setStatus(LunStatusMapper.convertStatusToLun(diskInfo.getStatus()));
													if (getKeyResp.getKey_Entity() == null) {
														SMEKeyEntity noKeyEntity = new SMEKeyEntity();
														getKeyResp.setKey_Entity(noKeyEntity);
														SMEDiskIndex noKeyDiskIndex = new SMEDiskIndex();
														noKeyEntity.setDisk_Key(noKeyDiskIndex);
														noKeyDiskIndex.setCluster_Name(clusterName);
														noKeyDiskIndex.setDisk_Group_Name(diskInfo.getDiskGroupName());
														noKeyDiskIndex.setDisk_Name(diskInfo.getDiskName());
														SMEDiskVPD noKeyVPD = new SMEDiskVPD();
														noKeyDiskIndex.setDisk_VPD(noKeyVPD);
														noKeyVPD.setVendor_ID(diskInfo.getVpd().getVendorId());
														noKeyVPD.setProduct_ID(diskInfo.getVpd().getProductId());
														noKeyVPD.setDevice_ID(diskInfo.getVpd().getDeviceId());
													}

												} 

												// Neither a key nor a disk was found, so the request
												// entity is echoed with the ENOMOREOBJECTS status.
												if ((diskInfo == null) && (diskKey == null)) {
													getKeyResp.setKey_Entity(entity);
												}

												smeMessage.setMsg_Header(msgHeader);
												tableData = new SMETableData();
												tableData.setKey_Entity_Object_CKMC_Get_Resp(getKeyResp);

												smeMessage.setTable_Data(tableData);

												diskError = false;
											}
									}
								}
							}

							// Reuses the request's own header, turned into a failure response.
							if (diskError) {
								_Logger.warn("Unrecognized CKMC___GET___KEY___ENTITY___OBJECT request");
								msgHeader = smeMessage.getMsg_Header();
								msgHeader.setIS_Resp(true);
								msgHeader.setResponse_Status(SMEResponseStatusEnum.SME___FAILURE);
								msgHeader.setResponse_Status_Desc("Unrecognized request");
								smeMessage.setMsg_Header(msgHeader);
							}
						} else if (opCode.equals(SMEOpcodeEnum.CKMC___MODIFY___DISK___STATUS)) {
							// Only a non-response SET is handled. The LUN status is mapped to a
							// disk status for updateDisk, and the reply echoes the index and the
							// requested status. The response code is mapped from the update
							// result.
							boolean diskError = true;

							if (operation.equals(SMEOperationEnum.SME___OP___SET)) {
								if (smeMessage.getMsg_Header().isIS_Resp() == false) {
									SMEDiskIndex diskIndex = smeMessage.getTable_Data().getSME_Disk_Status_CKMC_Set_Req().getDisk_Index();
									SMELunStatusEnum status = smeMessage.getTable_Data().getSME_Disk_Status_CKMC_Set_Req().getStatus();

									String clusterName, diskGroupName, diskName;
									String vendor, product, device;

									clusterName = diskIndex.getCluster_Name();
									diskGroupName = diskIndex.getDisk_Group_Name();
									diskName = diskIndex.getDisk_Name();
									vendor = diskIndex.getDisk_VPD().getVendor_ID();
									product = diskIndex.getDisk_VPD().getProduct_ID();
									device = diskIndex.getDisk_VPD().getDevice_ID();

									OperationStatus ret = this.ckmcBean.updateDisk(null, clusterName, diskGroupName, diskName, vendor, product, device, LunStatusMapper.convertStatusToDisk(status));

									msgHeader = smeMessage.getMsg_Header();
									msgHeader.setIS_Resp(true);

									SMEDiskStatusCKMCSetResp setResp = new SMEDiskStatusCKMCSetResp();
									setResp.setDisk_Index(diskIndex);
									setResp.setStatus(status);

									msgHeader.setResponse_Status(OperationStatusSMEMapper.mapResponseStatusCode(ret.getStatus()));
									msgHeader.setResponse_Status_Desc(ret.getDescription());

									smeMessage.setMsg_Header(msgHeader);
									tableData = new SMETableData();
									tableData.setSME_Disk_Status_CKMC_Set_Resp(setResp);

									smeMessage.setTable_Data(tableData);

									diskError = false;
								}
							}

							if (diskError) {
								_Logger.warn("Unrecognized CKMC___MODIFY___DISK___STATUS request");
								msgHeader = smeMessage.getMsg_Header();
								msgHeader.setIS_Resp(true);
								msgHeader.setResponse_Status(SMEResponseStatusEnum.SME___FAILURE);
								msgHeader.setResponse_Status_Desc("Unrecognized request");
								smeMessage.setMsg_Header(msgHeader);
							}
						} else {
							// Combinations that match no branch below leave the parsed message
							// untouched, and it is sent back as received. Examples are a GET that
							// is already a response, or an unknown opcode on CKMC___TABLE.
							if (operation.equals(SMEOperationEnum.SME___OP___GET)) {
								if (smeMessage.getMsg_Header().isIS_Resp() == false) {
									if (table.equals(SMETableEnum.KEY___OBJECT___TABLE) && opCode.equals(SMEOpcodeEnum.CKMC___GET___KEY___OBJECT)) {
										_Logger.debug("Received Key Lookup Message");

										// Lookup is allowed only when the cluster named in the
										// request is Synchronized. getKey takes this.clusterId
										// from the init message, which is null until an init has
										// been accepted on this connection.
										ClusterInfo clusterInfo = this.clusterBean.getClusterInfo(smeMessage.getTable_Data().getKey_Object_CKMC_Get_Req().getIndex().getCluster_Name());
										if (clusterInfo.getCkmcState() == CKMCClusterStateEnum.Synchronized) {
											_Logger.debug("Cluster is synchronized... do key lookup");
											index = smeMessage.getTable_Data().getKey_Object_CKMC_Get_Req().getIndex();

											keyObject = this.ckmcBean.getKey(null, index.getCluster_Name(), this.clusterId, index.getGUID());

											if (keyObject == null) {
												_Logger.warn("Key " + index.getGUID() + " not found in cluster " + index.getCluster_Name());
												_Logger.info("Searching Key as cloned from key ");
												// Falls back to a key whose cloned-from GUID is the
												// requested GUID.
												keyObject = this.ckmcBean.getKeysbyClonedFromGUID(null, index.getCluster_Name(), this.clusterId, index.getGUID());
											} 

											if (keyObject != null) {
												_Logger.info("Key " + index.getGUID() + " found in cluster " + index.getCluster_Name());
												// The wrapping key's GUID comes from the key's
												// symmetric data. It is resolved the same two ways,
												// and both keys are needed for a SUCCESS reply. If
												// either is missing the reply is ENOMOREOBJECTS.
												String wrapGuid = keyObject.getData().getKey_Data().getEncrypted_Data().getSymmetric_Key_Data().getWrapped_By_GUID();

												SMEKey wrapkeyObj = this.ckmcBean.getKey(null, index.getCluster_Name(), this.clusterId, wrapGuid); 

												if (wrapkeyObj == null) {
													_Logger.warn("Wrap Key " + wrapGuid + " not found in cluster " + index.getCluster_Name());
													_Logger.info("Searching Key as cloned from key ");
													wrapkeyObj = this.ckmcBean.getKeysbyClonedFromGUID(null, index.getCluster_Name(), this.clusterId, wrapGuid); 
												} 

												if (wrapkeyObj != null) {
													_Logger.info("Wrap Key " + wrapGuid + " found in cluster " + index.getCluster_Name());
													SMEKeyObjectCKMCGetResp getKeyResp = new SMEKeyObjectCKMCGetResp();
													getKeyResp.setKey_Object(keyObject);
													getKeyResp.setWrap_Key_Object(wrapkeyObj);

													msgHeader = smeMessage.getMsg_Header();
													msgHeader.setIS_Resp(true);
													msgHeader.setResponse_Status(SMEResponseStatusEnum.SME___SUCCESS);
													msgHeader.setResponse_Status_Desc("Success");
													smeMessage.setMsg_Header(msgHeader);
													tableData = new SMETableData();
													tableData.setKey_Object_CKMC_Get_Resp(getKeyResp);
													smeMessage.setTable_Data(tableData);

												} else {
													_Logger.warn("Wrap Key " + wrapGuid + " not found in cluster " + index.getCluster_Name());

													msgHeader = smeMessage.getMsg_Header();
													msgHeader.setIS_Resp(true);
													msgHeader.setResponse_Status(SMEResponseStatusEnum.SME___ENOMOREOBJECTS);
													msgHeader.setResponse_Status_Desc("Wrap Key " + wrapGuid + " not found in cluster " + index.getCluster_Name());
													smeMessage.setMsg_Header(msgHeader);
												}
											} else {
												_Logger.warn("Key " + index.getGUID() + " not found in cluster " + index.getCluster_Name());

												msgHeader = smeMessage.getMsg_Header();
												msgHeader.setIS_Resp(true);
												msgHeader.setResponse_Status(SMEResponseStatusEnum.SME___ENOMOREOBJECTS);
												msgHeader.setResponse_Status_Desc("Key " + index.getGUID() + " not found in cluster " + index.getCluster_Name());
												smeMessage.setMsg_Header(msgHeader);
											}
										} else {
											_Logger.warn("Cluster is not synchronized. Key lookup not allowed");
											msgHeader = smeMessage.getMsg_Header();
											msgHeader.setIS_Resp(true);
											msgHeader.setResponse_Status(SMEResponseStatusEnum.SME___FAILURE);
											msgHeader.setResponse_Status_Desc("Cluster is not synchronized. Key lookup not allowed");
											smeMessage.setMsg_Header(msgHeader);
										}
									}
								}
							} else if (operation.equals(SMEOperationEnum.SME___OP___GET___NEXT)) {
								// Replies from the switch drive the sync loop that an init from
								// the master starts. SUCCESS stores the key it carries and asks
								// for the next one, ENOMOREOBJECTS finishes the sync, and FAILURE
								// aborts it. Any other status is echoed.
								if (smeMessage.getMsg_Header().isIS_Resp() == true) {
									if (table.equals(SMETableEnum.KEY___OBJECT___TABLE)
											&& opCode.equals(SMEOpcodeEnum.GET___KEY___OBJECT)) {
										_Logger.debug("Received Sync Get Key Response Message");
										if (smeMessage.getMsg_Header().getResponse_Status() == SMEResponseStatusEnum.SME___SUCCESS) {
											_Logger.info("Received key objects... Update the database");

											SMEKeyObjectGetResp getKeyResp = smeMessage.getTable_Data().getKey_Object_Get_Resp();
											keyObject = getKeyResp.getKey_Object();
											// The GUID of the key just stored becomes the cursor
											// for the next GET_NEXT request.
											String lastGUID = keyObject.getIndex().getGUID();
											_Logger.info("Cluster: " + this.clusterName + " GUID: " + lastGUID);
											OperationStatus ret = this.ckmcBean.updateKey(null, keyObject);
											// Aborts the sync by answering the original init with
											// a failure. The new message reuses the received
											// header objects, changed in place. Fields not copied
											// over, such as the header carrying the sender cookie,
											// are absent from the reply.
											if (ret.getStatus() != OperationStatusEnum.Success) {
												_Logger.warn("Update failed for Cluster: " + this.clusterName + " GUID: " + lastGUID);
												// Send init message
												msgHeader = smeMessage.getMsg_Header();
												tableHeader = smeMessage.getTable_Req_Header();

												smeMessage = new SMEMessage();
												msgHeader.setOperation(SMEOperationEnum.SME___OP___SET);
												msgHeader.setIS_Resp(true);
												msgHeader.setResponse_Status(SMEResponseStatusEnum.SME___FAILURE);
												msgHeader.setResponse_Status_Desc("Update failed for Cluster: " + this.clusterName + " GUID: " + lastGUID);
												smeMessage.setMsg_Header(msgHeader);

												tableHeader.setOpcode(SMEOpcodeEnum.CKMC___INIT___MSG);
												tableHeader.setTable(SMETableEnum.CKMC___TABLE);
												smeMessage.setTable_Req_Header(tableHeader);

												SMECKMCInitResp ckmcInitResp = new SMECKMCInitResp();
												ckmcInitResp.setCluster_Name(this.clusterName);

												tableData = new SMETableData();
												tableData.setCKMC_Init_Resp(ckmcInitResp);
												smeMessage.setTable_Data(tableData);

											} else {
												// Send get next request
												_Logger.info("Get more keys for Cluster: " + this.clusterName + " GUID: " + lastGUID);
												msgHeader = smeMessage.getMsg_Header();
												tableHeader = smeMessage.getTable_Req_Header();

												smeMessage = new SMEMessage();
												msgHeader.setOperation(SMEOperationEnum.SME___OP___GET___NEXT);
												msgHeader.setIS_Resp(false);
												smeMessage.setMsg_Header(msgHeader);

												// Asks for up to MAX_KEYS_IN_REQUEST keys after
												// lastGUID. Example: after storing key k1, the
												// request carries the cluster name and GUID k1.
												tableHeader.setGet_Next_Count(Limits.MAX_KEYS_IN_REQUEST);
												tableHeader.setOpcode(SMEOpcodeEnum.GET___KEY___OBJECT);
												tableHeader.setTable(SMETableEnum.KEY___OBJECT___TABLE);
												smeMessage.setTable_Req_Header(tableHeader);

												index = new SMEKeyIndex();
												index.setCluster_Name(this.clusterName);
												index.setGUID(lastGUID);

												SMEKeyObjectGetReq getKeyReq = new SMEKeyObjectGetReq();
												getKeyReq.setIndex(index);

												tableData = new SMETableData();
												tableData.setKey_Object_Get_Req(getKeyReq);

												smeMessage.setTable_Data(tableData);
											}
										} else if (smeMessage.getMsg_Header().getResponse_Status() == SMEResponseStatusEnum.SME___ENOMOREOBJECTS) {
											_Logger.info("Sync complete for the cluster. No more Key objects");
											// Update the cluster CKMC State to
											// Sync and send init message to
											// switch
											state = CKMCClusterStateEnum.Synchronized;

											OperationStatus ret = this.clusterBean.updateClusterCKMCState(this.clusterName, this.clusterId, CKMCClusterStateEnum.Synchronized);
											if (ret.getStatus() != OperationStatusEnum.Success) {
												_Logger.warn("Failed to update Cluster CKMC state to Synchronized for cluster " + this.clusterName);
												msgHeader = smeMessage.getMsg_Header();
												tableHeader = smeMessage.getTable_Req_Header();

												smeMessage = new SMEMessage();
												msgHeader.setOperation(SMEOperationEnum.SME___OP___SET);
												msgHeader.setIS_Resp(true);
												msgHeader.setResponse_Status(SMEResponseStatusEnum.SME___FAILURE);
												msgHeader.setResponse_Status_Desc("Failed to update Cluster CKMC state to Synchronized for cluster " + this.clusterName);
												smeMessage.setMsg_Header(msgHeader);

												tableHeader.setOpcode(SMEOpcodeEnum.CKMC___INIT___MSG);
												tableHeader.setTable(SMETableEnum.CKMC___TABLE);
												smeMessage.setTable_Req_Header(tableHeader);

												SMECKMCInitResp ckmcInitResp = new SMECKMCInitResp();
												ckmcInitResp.setCluster_Name(this.clusterName);

												tableData = new SMETableData();
												tableData.setCKMC_Init_Resp(ckmcInitResp);
												smeMessage.setTable_Data(tableData);
											} else {
												_Logger.info("Synchronization complete for Cluster: " + this.clusterName);
												msgHeader = smeMessage.getMsg_Header();
												tableHeader = smeMessage.getTable_Req_Header();

												smeMessage = new SMEMessage();
												msgHeader.setOperation(SMEOperationEnum.SME___OP___SET);
												msgHeader.setIS_Resp(true);
												msgHeader.setResponse_Status(SMEResponseStatusEnum.SME___SUCCESS);
												msgHeader.setResponse_Status_Desc("Success");
												smeMessage.setMsg_Header(msgHeader);

												tableHeader.setOpcode(SMEOpcodeEnum.CKMC___INIT___MSG);
												tableHeader.setTable(SMETableEnum.CKMC___TABLE);
												smeMessage.setTable_Req_Header(tableHeader);

												SMECKMCInitResp ckmcInitResp = new SMECKMCInitResp();
												ckmcInitResp.setCluster_Name(this.clusterName);

												tableData = new SMETableData();
												tableData.setCKMC_Init_Resp(ckmcInitResp);
												smeMessage.setTable_Data(tableData);
											}
										} else if (smeMessage.getMsg_Header().getResponse_Status() == SMEResponseStatusEnum.SME___FAILURE) {
											_Logger.warn("Cluster Key Database Synchronization failed");
											// Synchronization failed
											msgHeader = smeMessage.getMsg_Header();
											tableHeader = smeMessage.getTable_Req_Header();

											smeMessage = new SMEMessage();
											msgHeader.setOperation(SMEOperationEnum.SME___OP___SET);
											msgHeader.setIS_Resp(true);
											msgHeader.setResponse_Status(SMEResponseStatusEnum.SME___FAILURE);
											msgHeader.setResponse_Status_Desc("Cluster Key Database Synchronization failed");
											smeMessage.setMsg_Header(msgHeader);

											tableHeader.setOpcode(SMEOpcodeEnum.CKMC___INIT___MSG);
											tableHeader.setTable(SMETableEnum.CKMC___TABLE);
											smeMessage.setTable_Req_Header(tableHeader);

											SMECKMCInitResp ckmcInitResp = new SMECKMCInitResp();
											ckmcInitResp.setCluster_Name(this.clusterName);

											tableData = new SMETableData();
											tableData.setCKMC_Init_Resp(ckmcInitResp);
											smeMessage.setTable_Data(tableData);

										}
									}
								}
							} else if (operation.equals(SMEOperationEnum.SME___OP___SET)) {
								if (table.equals(SMETableEnum.CKMC___TABLE)) {
									// Answers with the connection's cluster name, which is null
									// before init. It also moves the state to Init_Replied, so an
									// init arriving after a keepalive is rejected.
									if (opCode.equals(SMEOpcodeEnum.CKMC___KEEPALIVE)) {
										_Logger.debug("Received CKMC___KEEPALIVE request from "+ sock.getInetAddress());

										msgHeader = smeMessage.getMsg_Header();
										msgHeader.setIS_Resp(true);
										msgHeader.setResponse_Status(SMEResponseStatusEnum.SME___SUCCESS);
										msgHeader.setResponse_Status_Desc("Success");
										smeMessage.setMsg_Header(msgHeader);

										SMECKMCKeepaliveResp ckmcKeepAliveResp = new SMECKMCKeepaliveResp();
										ckmcKeepAliveResp.setCluster_Name(this.clusterName);

										tableData = new SMETableData();
										tableData.setCKMC_Keepalive_Resp(ckmcKeepAliveResp);
										smeMessage.setTable_Data(tableData);
										state = CKMCClusterStateEnum.Init_Replied;
									} else if (opCode.equals(SMEOpcodeEnum.CKMC___INIT___MSG)) {
										_Logger.info("Received CKMC___INIT___MSG request from " + sock.getInetAddress());
										// Init is accepted once per connection, and only while the
										// state is still None.
										if (state != CKMCClusterStateEnum.None) {
											// Invalid request. Reply with failure.
											_Logger.warn("Invalid CKMC___INIT___MSG Request from " + sock.getInetAddress());
											msgHeader = smeMessage.getMsg_Header();
											msgHeader.setIS_Resp(true);
											msgHeader.setResponse_Status(SMEResponseStatusEnum.SME___FAILURE);
											msgHeader.setResponse_Status_Desc("Invalid CKMC___INIT___MSG Request");
											smeMessage.setMsg_Header(msgHeader);

											SMECKMCInitResp ckmcInitResp = new SMECKMCInitResp();
											ckmcInitResp.setCluster_Name(this.clusterName);

											tableData = new SMETableData();
											tableData.setCKMC_Init_Resp(ckmcInitResp);
											smeMessage.setTable_Data(tableData);
										} else {
											state = CKMCClusterStateEnum.Init_Received;
											// These values stay fixed for the rest of the
											// connection and feed the sync, update, archive and
											// purge handlers.
											this.clusterName = smeMessage.getTable_Data().getCKMC_Init_Req().getCluster_Name();
											this.clusterId = smeMessage.getTable_Data().getCKMC_Init_Req().getCluster_ID();
											isMaster = smeMessage.getTable_Data().getCKMC_Init_Req().isIs_Master();

											ClusterInfo clusterInfo = this.clusterBean.getClusterInfo(smeMessage.getTable_Data().getCKMC_Init_Req().getCluster_Name());
											if (isMaster) {
												// save the IP address in cluster
												// ckmc database
												if ((clusterInfo == null) || (clusterInfo.getMasterIPAddr() == null) || (clusterInfo.getMasterIPAddr().compareTo(sock.getInetAddress().getHostAddress()) != 0)) {
													OperationStatus ret = this.clusterBean.updateClusterCKMCMasterIPAddress(this.clusterName, this.clusterId, sock.getInetAddress().getHostAddress());
													if (ret.getStatus() != OperationStatusEnum.Success) {
														_Logger.warn("Failed to update master IP address " + sock.getInetAddress().getHostAddress() + " in KMC database for cluster " + this.clusterName + ". Error: " + ret.getDescription());
													}
												}
											}

											// On an unsynchronized cluster, the master's init is
											// answered with a GET_NEXT request whose index has no
											// GUID, so the copy starts from the first key. The
											// state stays Init_Received until the loop ends. A
											// non-master is refused.
											if (clusterInfo.getCkmcState() != CKMCClusterStateEnum.Synchronized) {
												if (isMaster) {
													// Send get next request for sync
													_Logger.info("Cluster is not synchronized. Starting synchronization using socket: " + sock.getInetAddress());
													msgHeader = smeMessage.getMsg_Header();
													tableHeader = smeMessage.getTable_Req_Header();

													smeMessage = new SMEMessage();
													msgHeader.setOperation(SMEOperationEnum.SME___OP___GET___NEXT);
													msgHeader.setIS_Resp(false);
													smeMessage.setMsg_Header(msgHeader);

													tableHeader.setGet_Next_Count(Limits.MAX_KEYS_IN_REQUEST);
													tableHeader.setOpcode(SMEOpcodeEnum.GET___KEY___OBJECT);
													tableHeader.setTable(SMETableEnum.KEY___OBJECT___TABLE);
													smeMessage.setTable_Req_Header(tableHeader);

													index = new SMEKeyIndex();
													index.setCluster_Name(this.clusterName);

													SMEKeyObjectGetReq getKeyReq = new SMEKeyObjectGetReq();
													getKeyReq.setIndex(index);

													tableData = new SMETableData();
													tableData.setKey_Object_Get_Req(getKeyReq);

													smeMessage.setTable_Data(tableData);
												} else {
													_Logger.warn("Cluster is not synchronized. CKMC___INIT___MSG Request no allowed from " + sock.getInetAddress());
													// Cluster is not synchronized. Reply with failure
													msgHeader = smeMessage.getMsg_Header();
													msgHeader.setIS_Resp(true);
													msgHeader.setResponse_Status(SMEResponseStatusEnum.SME___FAILURE);
													msgHeader.setResponse_Status_Desc("Cluster is not synchronized. CKMC___INIT___MSG Request no allowed");
													smeMessage.setMsg_Header(msgHeader);

													SMECKMCInitResp ckmcInitResp = new SMECKMCInitResp();
													ckmcInitResp.setCluster_Name(this.clusterName);

													tableData = new SMETableData();
													tableData.setCKMC_Init_Resp(ckmcInitResp);
													smeMessage.setTable_Data(tableData);

													state = CKMCClusterStateEnum.Init_Replied;
												}
											} else {
												msgHeader = smeMessage.getMsg_Header();
												msgHeader.setIS_Resp(true);
												msgHeader.setResponse_Status(SMEResponseStatusEnum.SME___SUCCESS);
												msgHeader.setResponse_Status_Desc("Success");
												smeMessage.setMsg_Header(msgHeader);

												SMECKMCInitResp ckmcInitResp = new SMECKMCInitResp();
												ckmcInitResp.setCluster_Name(this.clusterName);

												tableData = new SMETableData();
												tableData.setCKMC_Init_Resp(ckmcInitResp);
												smeMessage.setTable_Data(tableData);

												state = CKMCClusterStateEnum.Init_Replied;
											}
										}
									} else if (opCode.equals(SMEOpcodeEnum.CKMC___LOG___MSG___OBJECT)) {
										// Stores the switch's log text through the bean. The
										// continue skips the reply.
										_Logger.debug("Received CKMC___LOG___MESSAGE request from " + sock.getInetAddress());
										String clusterName, clusterId, message;
										clusterName = smeMessage.getTable_Data().getCKMC_Log_Message_Req().getCluster_Name();
										clusterId = smeMessage.getTable_Data().getCKMC_Log_Message_Req().getCluster_ID();
										message = smeMessage.getTable_Data().getCKMC_Log_Message_Req().getMessage();
										this.ckmcBean.logMessage(null, clusterName, clusterId, message);
										// log messages get no reply
										continue;
									}
								} else if (table.equals(SMETableEnum.KEY___OBJECT___TABLE)) {
									if (opCode.equals(SMEOpcodeEnum.CKMC___UPDATE___KEY___OBJECT)) {
										_Logger.info("Update key request is received from " + sock.getInetAddress());

										// Needs the cluster named in the request to be
										// Synchronized. Entries are applied in order and each one
										// overwrites the header status, so the reply reports the
										// last entry processed.
										ClusterInfo clusterInfo = this.clusterBean.getClusterInfo(smeMessage.getTable_Data().getKey_Object_CKMC_Update_Req().getCluster_Name());
										if (clusterInfo.getCkmcState() == CKMCClusterStateEnum.Synchronized) {
											List<SMEKeyObjectCKMCUpdateEntry> keyUpdatEntryList = smeMessage.getTable_Data().getKey_Object_CKMC_Update_Req().getUpdate_Key_Context();

											Iterator it = keyUpdatEntryList.iterator();
											boolean specialCase = false;
											String specialCaseBarcode = null;
											// Special case: exactly two entries, CREATE then
											// PURGE. The purge then runs only if the purged key's
											// tape barcode equals the created key's, a failed
											// create skips the purge, and a purge that fails both
											// ways removes the created key again.
											if (keyUpdatEntryList.size() == 2) {
                        if (SMECKMCKeyObjectOperEnum.SME___CKMC___KEY___OBJECT___OP___CREATE.equals(keyUpdatEntryList.get(0).getOperation()) &&
		                        SMECKMCKeyObjectOperEnum.SME___CKMC___KEY___OBJECT___OP___PURGE.equals(keyUpdatEntryList.get(1).getOperation())) {
	                          specialCase = true;
                        }
											}

											while (it.hasNext()) {
												SMECKMCKeyObjectOperEnum keyOperation;
												String guid, archivalTime;
												OperationStatus ret;

												SMEKeyObjectCKMCUpdateEntry updateKeyEntry = (SMEKeyObjectCKMCUpdateEntry) it.next();
												keyOperation = updateKeyEntry.getOperation();
												keyObject = updateKeyEntry.getKey_Object();
												archivalTime = updateKeyEntry.getDeletion_Time();
												msgHeader = smeMessage.getMsg_Header();
												msgHeader.setIS_Resp(true);

												SMEKeyEntity entity = keyObject.getData().getKey_Entity();
												if (entity.isSetDisk_Key()) {
													String keyClusterId = entity.getDisk_Key().getCluster_ID();
													// A disk key whose cluster ID differs from the
													// cluster's stops processing with a mismatch status.
													// Entries before it stay applied.
													if (!clusterInfo.getClusterId().equals(keyClusterId)) {
														msgHeader.setResponse_Status(SMEResponseStatusEnum.SME___FAILURE___CLUSTER___ID___MISMATCH);
														msgHeader.setResponse_Status_Desc("ClusterId mismatch on GUID " + keyObject.getIndex().getGUID());
														_Logger.warn("ClusterId mismatch on key update for GUID " + keyObject.getIndex().getGUID());
														while (it.hasNext()) {
															it.next();
														}
														break;
													}
												}

												// For an active disk key, another active key for the
												// same group and disk with a different GUID blocks
												// the create with a failure. The same GUID is
												// treated as a repeat and overwrites the stored key.
												if (keyOperation == SMECKMCKeyObjectOperEnum.SME___CKMC___KEY___OBJECT___OP___CREATE) {
													ret = new OperationStatus();
													boolean dupSkipActive = false;
													if (SMEKeyTypeEnum.KEY___TYPE___DISK___KEY.equals(keyObject.getData().getKey_Type()) && SMEKeyStatusEnum.SME___KEY___ACTIVE.equals(keyObject.getData().getStatus())) {
														// Built from this.clusterName set at init, not from
														// the key's own cluster name.
														String entityIndexWC = this.clusterName + ":" + keyObject.getData().getKey_Entity().getDisk_Key().getDisk_Group_Name() + ":" + keyObject.getData().getKey_Entity().getDisk_Key().getDisk_Name() + ":%";
													
														SMEKey testKey = this.ckmcBean.getBestKeybyEntity(null, entityIndexWC, KeyTypeEnum.DiskKey);
														if (testKey != null) {
															if (SMEKeyStatusEnum.SME___KEY___ACTIVE.equals(testKey.getData().getStatus())) {
																// have we seen
																// this key
																// before?
																if (testKey.getIndex().getGUID().equals(keyObject.getIndex().getGUID())) {
																	// we have a duplicate case for active key for the disk so override and update active key
																} else {
																	// no change to active key say just skip update and report duplicate found via failure.
																	dupSkipActive = true;
																	ret.set(OperationStatusEnum.Failure, "Active Key exists for " + entityIndexWC);
																}
															}
														}	
													}

													if (!dupSkipActive) {
														ret = this.ckmcBean.updateKey(null, keyObject);
													}

													// A created disk key marks the disk Crypto. The
													// reply reports SUCCESS whatever updateDisk returns,
													// because ret is not checked again.
													if (ret.getStatus() == OperationStatusEnum.Success) {
														if (SMEKeyTypeEnum.KEY___TYPE___DISK___KEY.equals(keyObject.getData().getKey_Type())) {
															SMEDiskIndex di = keyObject.getData().getKey_Entity().getDisk_Key();
															ret = this.ckmcBean.updateDisk(null, this.clusterName, di.getDisk_Group_Name(), di.getDisk_Name(), di.getDisk_VPD().getVendor_ID(), di.getDisk_VPD().getProduct_ID(), di.getDisk_VPD().getDevice_ID(), DiskStatusEnum.Crypto);
														}
														msgHeader.setResponse_Status(SMEResponseStatusEnum.SME___SUCCESS); 
														msgHeader.setResponse_Status_Desc("Success");
														_Logger.info("Update key successful for cluster " + this.clusterName + " GUID "	+ keyObject.getIndex().getGUID());
														try {
															// Records the created key's tape barcode for the
															// purge check. If that lookup throws, the exception
															// is logged and the barcode stays null, which later
															// makes the purge skip.
															if (specialCase) {
                                specialCaseBarcode = keyObject.getData().getKey_Entity().getTape_Volume_Key().getBarcode();
															}
														} catch (Exception e) {
															_Logger.info("CKMC Worker exception in special case test " + this.clusterName + " GUID "	+ keyObject.getIndex().getGUID(), e);
														}
													} else {
														msgHeader.setResponse_Status(SMEResponseStatusEnum.SME___FAILURE);
														msgHeader.setResponse_Status_Desc(ret.getDescription());
														_Logger.warn("Update key failed for cluster "	+ this.clusterName + " GUID " + keyObject.getIndex().getGUID() + " reason: " + ret.getDescription());
														// Draining the iterator here skips the paired purge,
														// so the loop ends with the create's failure as the
														// reply status.
														if (specialCase) {
															_Logger.warn("Skipping subsequent updates and returning ERROR.");
															// skip over this and any subsequent updates.
															while(it.hasNext()) {
																it.next();
															}
														}

													}

												} else if (keyOperation == SMECKMCKeyObjectOperEnum.SME___CKMC___KEY___OBJECT___OP___DELETE) {
													// Archives the key with the entry's deletion time.
													// For a disk key, the disk is then marked Clear. A
													// NoMoreObjects result becomes ENOMOREOBJECTS rather
													// than failure.
													guid = keyObject.getIndex().getGUID();

													ret = this.ckmcBean.archiveKey(null, this.clusterName, this.clusterId, guid, archivalTime);
													if (ret.getStatus() == OperationStatusEnum.Success) {
														if (SMEKeyTypeEnum.KEY___TYPE___DISK___KEY.equals(keyObject.getData().getKey_Type())) {
															SMEDiskIndex di = keyObject.getData().getKey_Entity().getDisk_Key();
															ret = this.ckmcBean.updateDisk(null, this.clusterName, di.getDisk_Group_Name(), di.getDisk_Name(), di.getDisk_VPD().getVendor_ID(), di.getDisk_VPD().getProduct_ID(), di.getDisk_VPD().getDevice_ID(), DiskStatusEnum.Clear);
														}

														msgHeader.setResponse_Status(SMEResponseStatusEnum.SME___SUCCESS);
														msgHeader.setResponse_Status_Desc("Success");
														_Logger.info("Archive key successful for cluster " + this.clusterName + " GUID " + guid);
													} else if (ret.getStatus() == OperationStatusEnum.NoMoreObjects) {
														msgHeader.setResponse_Status(SMEResponseStatusEnum.SME___ENOMOREOBJECTS);
														msgHeader.setResponse_Status_Desc("No More Objects");
														_Logger.info("Archive key not found for cluster " + this.clusterName + " GUID " + guid);
													} else {
														msgHeader.setResponse_Status(SMEResponseStatusEnum.SME___FAILURE);
														msgHeader.setResponse_Status_Desc(ret.getDescription());
														_Logger.warn("Archive key failed for cluster " + this.clusterName + " GUID " + guid);
													}
												} else if (keyOperation == SMECKMCKeyObjectOperEnum.SME___CKMC___KEY___OBJECT___OP___PURGE) {
													guid = keyObject.getIndex().getGUID();
													// Stays true unless the purge by GUID or the purge
													// by cloned GUID succeeds.
													boolean purgeFail = true;
													boolean specialCaseSkipPurge = false;
													if (specialCase) {
														String checkBarcode = null;
														try {
															SMEKey purgeKey = this.ckmcBean.getKey(null, this.clusterName, this.clusterId, guid);
															if (purgeKey != null) {
																checkBarcode = purgeKey.getData().getKey_Entity().getTape_Volume_Key().getBarcode();
															}
														} catch (Exception e) {
															// swallow the exception if looking up a tvk key
															_Logger.info("Purge key attempt to get key failed for cluster " + this.clusterName + " GUID " + guid, e);
														}
														// if either are null or they are not equal, skip the purge.
														if ((specialCaseBarcode == null) || (checkBarcode == null) || (specialCaseBarcode.equals(checkBarcode) == false)) {
															specialCaseSkipPurge = true;
															_Logger.info("Purge key SKIPPED for cluster " + this.clusterName + " GUID: " + guid
																					 + " due to barcode mismatch create:"
																					 + specialCaseBarcode + " purge: "
																					 + checkBarcode);
														}
													}

													if (specialCaseSkipPurge) {
														// return success, but don't do anything.
														msgHeader.setResponse_Status(SMEResponseStatusEnum.SME___SUCCESS);
														msgHeader.setResponse_Status_Desc("Success");
													} else {
														// Purges the GUID and then any keys cloned from it.
														// The second result overwrites the header, so the
														// reply shows the cloned-GUID purge even when the
														// first one succeeded.
														ret = this.ckmcBean.purgeKey(null, this.clusterName, this.clusterId, guid);
														if (ret.getStatus() == OperationStatusEnum.Success) {
															msgHeader.setResponse_Status(SMEResponseStatusEnum.SME___SUCCESS);
															msgHeader.setResponse_Status_Desc("Success");
															_Logger.info("Purge key successful for cluster " + this.clusterName + " GUID " + guid);
															purgeFail = false;
														} else {
															msgHeader.setResponse_Status(SMEResponseStatusEnum.SME___FAILURE);
															msgHeader.setResponse_Status_Desc(ret.getDescription());
															_Logger.warn("Purge key failed for cluster " + this.clusterName + " GUID " + guid);
														}
														ret = this.ckmcBean.purgeKeyByClonedGuid(null, this.clusterName, this.clusterId, guid);
														if (ret.getStatus() == OperationStatusEnum.Success) {
															msgHeader.setResponse_Status(SMEResponseStatusEnum.SME___SUCCESS);
															msgHeader.setResponse_Status_Desc("Success");
															_Logger.info("Purge key successful for cluster " + this.clusterName + " Cloned GUID " + guid);
															purgeFail = false;
														} else {
															msgHeader.setResponse_Status(SMEResponseStatusEnum.SME___FAILURE);
															msgHeader.setResponse_Status_Desc(ret.getDescription());
															_Logger.warn("Purge key failed for cluster " + this.clusterName + " Cloned GUID " + guid);
														}
														// Backs out the first entry's key by GUID. The
														// result of this purge is ignored.
														if (specialCase && purgeFail) {
              												  SMEKey keyObjectPurge = keyUpdatEntryList.get(0).getKey_Object();
															_Logger.warn("Both purges failed, backing out last key update.");
															this.ckmcBean.purgeKey(null, this.clusterName, this.clusterId, keyObjectPurge.getIndex().getGUID());
														}
													}
												}

												smeMessage.setMsg_Header(msgHeader);
											}

											// The reply body names only the cluster. Per-entry
											// results are not listed, and the header carries the
											// final status.
											SMEKeyObjectCKMCUpdateResp keyUpdateResp = new SMEKeyObjectCKMCUpdateResp();
											keyUpdateResp.setCluster_Name(this.clusterName);

											tableData = new SMETableData();
											tableData.setKey_Object_CKMC_Update_Resp(keyUpdateResp);
											smeMessage.setTable_Data(tableData);
										} else {
											_Logger.warn("Cluster is not synchronized. Update key requests are not allowed from " + sock.getInetAddress());
											msgHeader = smeMessage.getMsg_Header();
											msgHeader.setIS_Resp(true);
											msgHeader.setResponse_Status(SMEResponseStatusEnum.SME___FAILURE);
											msgHeader.setResponse_Status_Desc("Cluster is not synchronized. Update key requests are not allowed.");
											smeMessage.setMsg_Header(msgHeader);

											SMEKeyObjectCKMCUpdateResp keyUpdateResp = new SMEKeyObjectCKMCUpdateResp();
											keyUpdateResp.setCluster_Name(this.clusterName);

											tableData = new SMETableData();
											tableData.setKey_Object_CKMC_Update_Resp(keyUpdateResp);
											smeMessage.setTable_Data(tableData);
										}
									} else if (opCode.equals(SMEOpcodeEnum.CKMC___DELETE___ALL___KEY___OBJECTS___BY___KEY___ENTITY)) {
										_Logger.info("Archive all keys for entity request is received from "	+ sock.getInetAddress());

										OperationStatus ret;
										SMEKeyEntity entity = smeMessage.getTable_Data().getKey_Object_CKMC_Delete_Req().getReq_Index().getKey_Entity();
										String archivalTime = smeMessage.getTable_Data().getKey_Object_CKMC_Delete_Req().getDeletion_Time();

										// Checks the cluster set at init, not one named in the
										// request, and archives with this.clusterId. Before init
										// both are null.
										ClusterInfo clusterInfo = this.clusterBean.getClusterInfo(this.clusterName);
										if (clusterInfo.getCkmcState() != CKMCClusterStateEnum.Synchronized)
										{
											_Logger.warn("Cluster is not synchronized. Archive key requests are not allowed from "	+ sock.getInetAddress());
											msgHeader = smeMessage.getMsg_Header();
											msgHeader.setIS_Resp(true);
											msgHeader.setResponse_Status(SMEResponseStatusEnum.SME___FAILURE);
											msgHeader.setResponse_Status_Desc("Cluster is not synchronized. Archive key requests are not allowed.");
											smeMessage.setMsg_Header(msgHeader);

											SMEKeyObjectCKMCUpdateResp keyUpdateResp = new SMEKeyObjectCKMCUpdateResp();
											keyUpdateResp.setCluster_Name(this.clusterName);

											tableData = new SMETableData();
											tableData.setKey_Object_CKMC_Update_Resp(keyUpdateResp);
											smeMessage.setTable_Data(tableData);
										}
										else {
											msgHeader = smeMessage.getMsg_Header();
											msgHeader.setIS_Resp(true);
											ret = this.ckmcBean.archiveAllKeysforEntity(null, this.clusterId, entity, archivalTime);
											if (ret.getStatus() == OperationStatusEnum.Success) {
												msgHeader.setResponse_Status(SMEResponseStatusEnum.SME___SUCCESS);
												msgHeader.setResponse_Status_Desc("Success");
												_Logger.info("Archive key successful for cluster " + this.clusterName);
											} else {
												msgHeader.setResponse_Status(SMEResponseStatusEnum.SME___FAILURE);
												msgHeader.setResponse_Status_Desc(ret.getDescription());
												_Logger.warn("Archive key failed for cluster " + this.clusterName);
											}

											smeMessage.setMsg_Header(msgHeader);

											SMEKeyObjectCKMCUpdateResp keyUpdateResp = new SMEKeyObjectCKMCUpdateResp();
											keyUpdateResp.setCluster_Name(this.clusterName);

											tableData = new SMETableData();
											tableData.setKey_Object_CKMC_Update_Resp(keyUpdateResp);
											smeMessage.setTable_Data(tableData);
										}
									} else {
										// Any other opcode on the key table gets a failure reply.
										_Logger.warn("Invalid Request received from " + sock.getInetAddress());
										msgHeader = smeMessage.getMsg_Header();
										msgHeader.setIS_Resp(true);
										msgHeader.setResponse_Status(SMEResponseStatusEnum.SME___FAILURE);
										msgHeader.setResponse_Status_Desc("Invalid Request");
										smeMessage.setMsg_Header(msgHeader);
									}
								}
							}
						}
					}

					// Goes through the synchronized send, so this reply cannot interleave with a
					// token request written by another thread.
					msgOut = ckmcMessage.prepareCKMCMessage(smeMessage);

					_Logger.info("Sending message to switch: " + sock.getRemoteSocketAddress());
					if (logXMLMessages == true) {
						_Logger.info("Message: " + msgOut);
					}

					send(out, msgOut);
				} catch (Exception e) {
					_Logger.warn("Failed to process request. Error:" + e.getMessage(), e);
					break;
				}
			}
		} catch (SocketException se) {
			_Logger.warn("Failed to process request. SocketException. Buffer contents:" + msgBuffer, se);
		} catch (Exception e) {
			_Logger.warn("Failed to process request. Error:" + e.getMessage(), e);
		} finally {
			// Closes the reader, the writer and then the socket. An IOException from any of them
			// is logged, and the remaining closes in the block are skipped.
			try {
				_Logger.warn("Stopped worker for socket " + sock.getRemoteSocketAddress());
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
				if (sock != null) {
					sock.close();
				}
			} catch (IOException ioe) {
				_Logger.warn("Failed to process request. Error:" + ioe.getMessage(),ioe);
			}
		}

	}

	@Override
	public OperationStatus send(String message, String token) {
		OperationStatus ret = new OperationStatus();

		if (ckmcMsgs.pendingRequests.containsKey(token) == true) {
			_Logger.info("Token (" + token + ") has already been processed for pending requests.");
			ret.setStatus(OperationStatusEnum.Failure);
			ret.setDescription("Token (" + token + ") has already been processed for pending requests.");
		} else {
			ret = send(message);
			if (ret.getStatus().equals(OperationStatusEnum.Success)) {
				ckmcMsgs.pendingRequests.put(token, message);
				_Logger.info("Token (" + token + ") has been added to pending requests queue.");
			} else
			{
				_Logger.info("Token not added to request queue: Send message failed.");
			}
		}
		
		return ret;
	}

	@Override
	public String receive(String token) {
		if (ckmcMsgs.pendingResponses.containsKey(token) == true) {
			String message = ckmcMsgs.pendingResponses.get(token);
			ckmcMsgs.pendingResponses.remove(token);
			return message;
		} else {
			_Logger.info("Token (" + token + ") was not found in response queue.");
			return null;
		}
	}

	/**
	 * Wraps the socket's output stream in a new PrintWriter on each call. PrintWriter does not
	 * throw on write errors, so the result stays Success unless building the writer or the stream
	 * throws. When checkError reports an error the writer is closed, and closing a socket's stream
	 * closes the socket.
	 */
	public OperationStatus send(String message) {
		OperationStatus ret = new OperationStatus();
		ret.setStatus(OperationStatusEnum.Success);

		PrintWriter out = null;
		try {
			if (out == null) {
				out = new PrintWriter(new OutputStreamWriter(sock.getOutputStream()));
			}
			_Logger.info("Sending message to switch: " + sock.getRemoteSocketAddress());

			if (logXMLMessages == true) {
				_Logger.info("Message: " + message);
			}

			send(out, message);
		} catch (Exception ex) {
			_Logger.warn("Failed to send message: " + ex.getMessage(), ex);
			ret.setStatus(OperationStatusEnum.Failure);
		} finally {
			if (out != null) {
                if (out.checkError()) {
                    out.close();
                }

			}
		}

		return ret;
	}

	/**
	 * Synchronized on the worker, so each println and flush pair is written whole. This is the
	 * same monitor that run() and shut() notify on.
	 */
	public synchronized void send(PrintWriter out, String message) {
		out.println(message);
		out.flush();
	}

	@Override
	public OperationStatus cancel(String token) {
		if (ckmcMsgs.pendingResponses.containsKey(token) == true) {
			ckmcMsgs.pendingResponses.remove(token);
		} 
		if (ckmcMsgs.pendingRequests.containsKey(token) == true) {
			ckmcMsgs.pendingRequests.remove(token);
		}

		OperationStatus ret = new OperationStatus();
		ret.setStatus(OperationStatusEnum.Success);
		return ret;
	}

	public boolean isMaster() {
		return isMaster;
	}

	public void setMaster(boolean isMaster) {
		this.isMaster = isMaster;
	}

	public String getClusterName() {
		return clusterName;
	}

	public void setClusterName(String clusterName) {
		this.clusterName = clusterName;
	}

	/**
	 * Reports only whether this side has closed the socket. A peer that drops the connection still
	 * shows as connected until run() closes the socket in its finally block.
	 */
	public boolean isConnected() {
		return !sock.isClosed();
	}
}
