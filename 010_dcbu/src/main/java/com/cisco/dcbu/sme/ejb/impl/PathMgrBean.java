package com.cisco.dcbu.sme.ejb.impl;

import com.cisco.dcbu.sm.common.rif.SanServiceRif;
import com.cisco.dcbu.sme.ckmc.facade.api.CKMCFacade;
import com.cisco.dcbu.sme.comm.SmeXmlHandler;
import com.cisco.dcbu.sme.common.Config;
import com.cisco.dcbu.sme.common.DiskDetailInfo;
import com.cisco.dcbu.sme.common.DiskDiscoveryInfo;
import com.cisco.dcbu.sme.common.DiskInfo;
import com.cisco.dcbu.sme.common.DiskPathDiscoveryInfo;
import com.cisco.dcbu.sme.common.DiskPathInfo;
import com.cisco.dcbu.sme.common.DiskStatusEnum;
import com.cisco.dcbu.sme.common.DiskVPD;
import com.cisco.dcbu.sme.common.ITDiscoveryInfo;
import com.cisco.dcbu.sme.common.ITInfo;
import com.cisco.dcbu.sme.common.Initiator;
import com.cisco.dcbu.sme.common.OperationStatus;
import com.cisco.dcbu.sme.common.OperationStatusEnum;
import com.cisco.dcbu.sme.common.PathInfo;
import com.cisco.dcbu.sme.common.SMEContext;
import com.cisco.dcbu.sme.common.TapeDiscoveryInfo;
import com.cisco.dcbu.sme.common.TapeInfo;
import com.cisco.dcbu.sme.common.Target;
import com.cisco.dcbu.sme.common.mapper.PathStatusMapper;
import com.cisco.dcbu.sme.ejb.api.ClusterMgr;
import com.cisco.dcbu.sme.ejb.api.ModelMgr;
import com.cisco.dcbu.sme.ejb.api.PathMgr;
import com.cisco.dcbu.sme.exception.SMEException;
import com.cisco.dcbu.sme.message.ITNexusMessage;
import com.cisco.dcbu.sme.xml.SMEDiskIndex;
import com.cisco.dcbu.sme.xml.SMEDiskVPD;
import com.cisco.dcbu.sme.xml.SMEITLStatusEnum;
import com.cisco.dcbu.sme.xml.SMEITNexusData;
import com.cisco.dcbu.sme.xml.SMEITNexusIndex;
import com.cisco.dcbu.sme.xml.SMEITNexusObject;
import com.cisco.dcbu.sme.xml.SMELunMap;
import com.cisco.dcbu.sme.xml.SMELunMapEntry;
import com.cisco.dcbu.sme.xml.SMELunPathConfigEnum;
import com.cisco.dcbu.sme.xml.SMELunPathInfo;
import com.cisco.dcbu.sme.xml.SMELunStatusEnum;
import com.cisco.dcbu.sme.xml.SMEMessage;
import com.cisco.dcbu.sme.xml.SMEOpcodeEnum;
import com.cisco.dcbu.sme.xml.SMEOperationEnum;
import com.cisco.dcbu.sme.xml.SMEPath;
import com.cisco.dcbu.sme.xml.SMEResponseStatusEnum;
import com.cisco.dcbu.sme.xml.SMESCSITypeEnum;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import javax.ejb.EJB;
import javax.ejb.Stateless;

import org.apache.log4j.Logger;

/**
 * Gets Paths based on a provided list of targets and hosts.
 * 
 */
@Stateless
public class PathMgrBean extends MgrHelper implements Serializable, PathMgr {

	static Logger _Logger = Logger.getLogger("SME");
	private SanServiceRif sanServiceBean;
	/**
	 * Default only. The constructor replaces it with the configured IT nexus discovery time, which
	 * bounds the tape polling loop.
	 */
	private long sleepTime = 90000;
	/**
	 * Fixed here and never read from configuration, unlike sleepTime.
	 */
	private long diskSleepTime = 120000; //in milliseconds, max wait for initial pass
	private long sleepInterval = 10000;
	private long diskSleepInterval = 15000; //in milliseconds, time to wait between retry
	/**
	 * Read from configuration in the constructor. When true, tape discovery ends by clearing all
	 * cached IT nexus discovery on the switch.
	 */
	private boolean clearDiscovery = false;

	@EJB
	public void setModelBean(ModelMgr modelBean) {
		this.modelBean = modelBean;
	}

	@EJB
	public void setClusterBean(ClusterMgr clusterBean) {
		this.clusterBean = clusterBean;
	}

	@EJB
	public void setSanServiceBean(SanServiceRif sanServiceBean) {
		this.sanServiceBean = sanServiceBean;
	}

	/**
	 * Reads the configured tape wait and clear flag once, when the bean is created.
	 */
	public PathMgrBean() {
		Config conf = Config.getInstance();
		this.sleepTime = conf.getItNexsusDiscoverySleepTime();
		this.clearDiscovery = conf.isClearDiscovery();
		// The tape loop starts with sleptTime at 0, so it always polls once if sleepTime is
		// positive. With sleepTime below 10000 the first increment ends the loop, so a pair still
		// waiting after that poll is never retried.
		if(this.sleepTime < this.sleepInterval) {
			_Logger.warn("PathMgr - sleepTime < sleepInterval - we will never retry path discovery");
		}
	}

	/**
	 * Takes in initiator ports and target ports and creates a list of paths
	 * give the initiator and target pairs.
	 * 
	 * @param initiators
	 *            A list of initiators
	 * @param targets
	 *            A list of targets
	 * @return the discovered disks and the status of the pairs
	 */
	@Override
	public DiskDiscoveryInfo getPathsByHostandTargetsforDisks(SMEContext ctx, ArrayList<Initiator> initiators,
			ArrayList<Target> targets) {

		// setup the return data structures
		ArrayList<DiskDetailInfo> diskList = new ArrayList<DiskDetailInfo>();
		ArrayList<DiskPathDiscoveryInfo> paths = new ArrayList<DiskPathDiscoveryInfo>();
		ArrayList<DiskVPD> vpdList = new ArrayList<DiskVPD>();
		DiskDiscoveryInfo ddi = new DiskDiscoveryInfo();
		ddi.setDiskList(diskList);
		ArrayList<ITDiscoveryInfo> failList = new ArrayList<ITDiscoveryInfo>();
		ddi.setFailedPairs(failList);

		ArrayList<ITInfo> itInfos = new ArrayList<ITInfo>(); // complete list of all I-T conversions
		ArrayList<ITInfo> waitingList = new ArrayList<ITInfo>(); // list of pairs to try on this loop
		long startTime = System.currentTimeMillis();

		_Logger.debug("getPathsByHostandTargetsforDisks - entry");

		// setup ITInfos
		for (Initiator in : initiators) {
			for (Target tg : targets) {

				// object match on name and vsanid
				if ((in.getFabricName().equals(tg.getFabricName()))
						&& (in.getVsanId() == tg.getVsanId())) {

					// Each matching entry in the zoned list adds a pair, so a WWN listed twice
					// produces two identical pairs, and both are started and polled.
					for (int j = 0; j < tg.getZonedInitiatorList().size(); j++) {
						if (tg.getZonedInitiatorList().get(j)
								.equals(in.getWwn())) {
							ITInfo it = new ITInfo(in, tg);
							itInfos.add(it);
						}
					}
				}
			}
		}
		// From here on, itInfos is the total reported in the result, including pairs that are
		// never started.
		int itInfosCount = itInfos.size();
		_Logger.info("Zoning indicates there are " + itInfosCount
				+ " pairs to initiate discovery for.");
		for (int i = 0; i < itInfosCount; i++) {
			// safety TO check to avoid blow up
			long checkTime = System.currentTimeMillis();
			// Starting discovery is capped at 120 seconds from entry. Pairs not reached are
			// neither waiting nor failed, yet they still count toward totalPairs and
			// discoveredPairs.
			if(checkTime > startTime + 120000) {
				_Logger.warn("Time constrained.  Did not finish init all discovery");
				break;			
			}
			ITNexusMessage itNexusMessage = new ITNexusMessage();
			// The master is looked up again for each pair, so each request goes to whichever
			// switch is master at that moment.
			String masterSwitchIP = this.getSMEClusterMaster(ctx, ctx
					.getCluster().getClusterName());
			SmeXmlHandler smeXmlHandler = new SmeXmlHandler(ctx.getCluster()
					.getClusterName(), masterSwitchIP, ctx.getUserName(), ctx
					.getPassword());
			String msgOut = itNexusMessage
					.prepareITNexusSetReq(ctx, itInfos
							.get(i), SMEOpcodeEnum.DISCOVER___I___T___NEXUSES);
			String msgIn = null;
			try {
				msgIn = smeXmlHandler.sendReceive(msgOut);
			} catch (SMEException se) {
				_Logger.warn("Failed to send message to switch "
						+ se.getMessage());
			}

			// command analysis
			if (msgIn != null) {
				// getBytes uses the platform default charset to rebuild the reply as a stream.
				SMEMessage smeMessage = itNexusMessage
						.parseSMEITNexusResponse(new ByteArrayInputStream(msgIn
								.getBytes()));
				try {
					if (itNexusMessage.analyzeResponse(smeMessage)) {
						_Logger.warn("*****Started discovery Successfully...");
						waitingList.add(itInfos
								.get(i));
					} else {
						_Logger.warn("*****Start discovery Failed...");
					}

				} catch (SMEException se) {
					_Logger.warn("SMEException during ITNexus Discovery Init: "
							+ se.getMessage());
					// A failure record is made only when the header reports SME_FAILURE. For any
					// other exception the pair is dropped from both lists.
					if (smeMessage.getMsg_Header().getResponse_Status() == SMEResponseStatusEnum.SME___FAILURE) {
						// e.g. Failed

						// make a failure record
						OperationStatus failed = new OperationStatus();
						failed.set(OperationStatusEnum.Failure, smeMessage
								.getMsg_Header().getResponse_Status_Desc());
						ITDiscoveryInfo itd = new ITDiscoveryInfo();
						itd.setItinfo(itInfos
								.get(i));
						itd.setStatus(failed);
						failList.add(itd);
					}
				}
			} else {
				// A pair whose start request got no reply is not retried and not recorded as
				// failed.
				_Logger
						.warn("Failed to initiate ITNexus discovery. Unable to communicate with switch.");
			}
		}

		// initial wait before polling for results
		try {
			// A fixed 35 second pause gives the switch time to start discovery before the first
			// poll. It is taken even when no pair started.
			Thread.sleep(35 * 1000);
		} catch (Exception e) {
			// ignored, polling starts anyway
		}

		long sleptTime = System.currentTimeMillis();

		// The polling window starts after the 35 second pause. Worst case, the method runs about
		// 120 s of starting, then 35 s of pausing, then 120 s of polling, plus the last round of
		// requests.
		long finishTime = sleptTime + this.diskSleepTime;
		_Logger.debug("TIMERDEBUG Init " + sleptTime + " exp finish " + finishTime);
		// wait for discovery to complete
		while ((waitingList.size() > 0) && (sleptTime < finishTime)) {

			_Logger.debug("TIMERDEBUG loop check " + sleptTime);

			// update waiting list of pairs
			waitingList = this.requestDiskITs(ctx, waitingList, paths);

			long checkTime = System.currentTimeMillis();
			// sleep for an interval
			long interval = this.diskSleepInterval - (checkTime - sleptTime);
			_Logger.debug("TIMERDEBUG Post req " + checkTime + " interval " + interval);
			// Sleeping less than a second is skipped so the next round starts right away.
			if (interval > 1000) {
				// only sleep if more than 1 second is left
				_Logger.warn("Sleeping for an interval, waiting on "
						+ waitingList.size() + " pairs.");
				try {
					Thread.sleep(interval);
					_Logger.debug("TIMERDEBUG woke up");
				} catch (InterruptedException e) {
					_Logger.warn("sleep timer issue, bailing after next try");
					e.printStackTrace();
					sleptTime = finishTime;
				}
			}
			sleptTime = System.currentTimeMillis();
		}
		if (!waitingList.isEmpty()) {
			// we timed out waiting
			_Logger.warn("Ran out of time waiting for " + waitingList.size()
					+ " pairs.");
		}

		// at this point paths should have what we need
		// still analyze each entry for detail and process
		// into the diskList return structure
		ArrayList<DiskPathInfo> dpList = new ArrayList<DiskPathInfo>();

		// Entries in paths are either a successful disk path or a failure record carrying only the
		// pair. Failures are moved to failList here.
		for (DiskPathDiscoveryInfo dpdi : paths) {
			if (dpdi.getStatus().getStatus().equals(
					OperationStatusEnum.Success)) {
				dpList.add(dpdi.getPath());
			} else {
				// failure for a given pair
				ITDiscoveryInfo itd = new ITDiscoveryInfo();
				itd.setItinfo(dpdi.getItinfo());
				itd.setStatus(dpdi.getStatus());
				failList.add(itd);
			}			
		}

		// update the vpd list which is used to iterate
		// the paths to create disk devices
		int i = 0;
		// dpList holds one entry per LUN path, so the same disk seen through several pairs appears
		// several times.
		int pathCount = dpList.size();
		for (i = 0; i < pathCount; i++) {
			DiskVPD vpd = dpList.get(i).getVpd();
			// This assumes that vpd overrides equals and hashcode to
			// compare on vendor id, product id and device id
			if (!vpdList.contains(vpd)) {
				vpdList.add(vpd);
			}
		}

		// make disk details
		i = 0;
		// If the CKMC lookup fails, every disk gets a generated name and none is marked Archived.
		CKMCFacade ckmc = null;
		try {
			ckmc = this.getCKMCBean(ctx, ctx.getCluster().getClusterName());
		} catch(Exception e) {
			_Logger.warn("Exception looking up CKMC in pathMgr.", e);
		}
		for (DiskVPD vpd : vpdList) {
			DiskDetailInfo di = new DiskDetailInfo();
			DiskInfo diCheck = null;
			try {
				if(ckmc != null) {
					diCheck = ckmc.getDisk(ctx, ctx.getCluster().getClusterName(), vpd.getVendorId(),
						vpd.getProductId(), vpd.getDeviceId());
				}
			} catch(Exception e) {
				_Logger.warn("Exception looking up disk by VPD in pathMgr.", e);				
			}
			// A disk already known to CKMC keeps its stored name and is marked Archived.
			if(diCheck != null) {
				di.setDiskName(diCheck.getDiskName());
				di.setStatus(DiskStatusEnum.Archived);
			} else {
				// The counter only advances for unknown disks. Example: three VPDs where only the
				// second is known become Disk0, the stored name, then Disk1.
				di.setDiskName("Disk"+ i++);
			}
			di.setVpd(vpd);
			ArrayList<PathInfo> diskPaths = new ArrayList<PathInfo>();
			for (DiskPathInfo path : dpList) {
				if (path.getVpd().equals(vpd)) {
					// When paths disagree, the WWN of the last matching path in dpList wins.
					diskPaths.add(path.getPath());
					// Expect set from previous iterations to be consistent
					di.setWwn(path.getWwn());
				}
			}
			di.setPaths(diskPaths);
			_Logger.debug("Adding disk " + di.getDiskName() + " with "
					+ di.getPaths().size() + " paths");
			diskList.add(di);
		}

		// update status
		ddi.setWaitListedPairs(waitingList);
		ddi.setFailedPairs(failList);
		ddi.setTotalPairs(itInfos.size());
		ddi.setDiscoveredPairs(itInfos.size()-waitingList.size());	
		return ddi;

	}
	/**
	 *
	 * Performs the disk discovery requests and parsing of discovered results.
	 * This may be called multiple times as entries are processed.  The function
	 * is time aware: once diskSleepInterval has elapsed, the remaining pairs
	 * are put on the still waiting list without being requested.
	 * 
	 * @param ctx
	 * @param waitingList
	 * @param paths - place holder for disk analysis and correlation in calling function
	 * @return ArrayList<ITInfo> a still waiting list of pairs
	 */
	
	private ArrayList<ITInfo> requestDiskITs(SMEContext ctx,
			ArrayList<ITInfo> waitingList, ArrayList<DiskPathDiscoveryInfo> paths) {
		
		// Pairs are appended in the order they are met, so the waiting list keeps its original
		// order across rounds.
		ArrayList<ITInfo> stillWaiting = new ArrayList<ITInfo>();
		
		// One round may spend at most diskSleepInterval issuing requests. Pairs after that are
		// carried forward unrequested, so a slow switch delays them rather than the whole loop.
		long wrapTime = System.currentTimeMillis() + this.diskSleepInterval;
		long currentTime = System.currentTimeMillis();
		int waitingCount = waitingList.size();
		for (int i = 0; i < waitingCount; i++) {
			// test if we have enough time to process 
			// 1 more pair and do processing
			currentTime = System.currentTimeMillis();
			// Once the budget is spent, every remaining pair is carried forward without a request.
			if(currentTime > wrapTime) {
				// no time add it straight to still waiting
				stillWaiting.add(waitingList.get(i));
				continue;				
			}
			
			// else carry on and process 1 more pair
			ITNexusMessage itNexusMessage = new ITNexusMessage();
			String masterSwitchIP = getSMEClusterMaster(ctx, ctx
					.getCluster().getClusterName());
			SmeXmlHandler smeXmlHandler = new SmeXmlHandler(ctx.getCluster()
					.getClusterName(), masterSwitchIP, ctx.getUserName(), ctx
					.getPassword());
			// The last argument is passed as 1 for every poll in this class.
			String msgOut = itNexusMessage.prepareITNexusGetReq(ctx,
					waitingList.get(i),
					SMEOperationEnum.SME___OP___GET, 1);

			String msgIn = null;
			try {
				msgIn = smeXmlHandler.sendReceive(msgOut);
			} catch (SMEException se) {
				_Logger.warn("Failed to send message to switch "
						+ se.getMessage());
			}
			
			// command analysis
			if (msgIn != null) {
				SMEMessage smeMessage = itNexusMessage
						.parseSMEITNexusResponse(new ByteArrayInputStream(msgIn
								.getBytes()));
				try {
					if (itNexusMessage.analyzeResponse(smeMessage)) {
						_Logger
								.debug("*****Get discovery - successful message response...");
						// Only the first I-T nexus in the reply is read.
						SMEITNexusObject itNexus = smeMessage.getTable_Data()
								.getI_T_Nexus_Get_Resp().getI_T_Nexuses().get(0);
						SMEITNexusIndex index = itNexus.getIndex();
						SMEPath smePath = index.getI_T_Nexus_Path();
						SMEITNexusData data = itNexus.getData();
						SMELunMap lunMap = data.getLunMap();
						ArrayList<SMELunMapEntry> luns = (ArrayList<SMELunMapEntry>) lunMap
								.getLun_Entry();

						// see if luns are empty, if so retry
						if ((luns == null)
								|| (luns.size() == 0)) { // probably timed out, retry
							_Logger
									.debug("Empty lun map, adding to retry list.");
							stillWaiting.add(waitingList.get(i));
							continue;
						} 
						
						// else process responses
						boolean retry = true;
						for (SMELunMapEntry lun : luns) {
							SMELunPathInfo lunPath = lun.getLUN_Path();
							String logStr = "Lun id: " + lun.getID() + " Lun configured: "
							+ lunPath.getLun().isIsConfigured() + " Type: "
							+ lunPath.getLun().getType();
							if(lunPath.getLun().getType() == SMESCSITypeEnum.DIRECT___ACCESS) {
								// it is disk do the check
								SMEDiskVPD vpd = lunPath.getLun().getLUN_Crypto_Info().getDisk_Index().getDisk_VPD();
								if(vpd != null){
									logStr += " VPD : " +vpd.getVendor_ID() + " / "
									+ vpd.getProduct_ID() + " / "
									+ vpd.getDevice_ID();
								}
							}
							logStr += " Description : "
							+ lunPath.getLun().getDescription()
							+ " Status : "
							+ lunPath.getLun().getStatus();
							_Logger.info(logStr);
							// want to accept the response with any disks as
							// good initially this is wrong should we filter here ? or later?
							if (lunPath.getStatus() == SMEITLStatusEnum.SME___ITL___ONLINE ||
									lunPath.getStatus() == SMEITLStatusEnum.SME___ITL___FAILURE
									) {									
								retry = false;
								break;
							}
						}
						if(retry) {
							// we didn't receive any acceptable luns, retry
							_Logger.debug("No discovered luns found, adding to retry list.");	
							stillWaiting.add(waitingList.get(i));
							continue;
						}
						// if you made it this far we are good to go with the details
						_Logger.info("*****Get discovery IT Success...");
						_Logger.info("Initiator: " + smePath.getInitiator()
								+ " Target: " + smePath.getTarget() + " Luns :" + luns.size());
						// The second pass builds paths. Storage array control LUNs and other
						// non-disk types are skipped, so an accepted pair may add no path at all.
						for (SMELunMapEntry lun : luns) {
							SMELunPathInfo lunPath = lun.getLUN_Path();
							if(lunPath.getLun().getType().equals(SMESCSITypeEnum.STORAGE___ARRAY___CONTROL)) {
								_Logger.info("Storage Array Control detected, Lun id: " + lun.getID() + " skipping to check next");
								continue;
							}
							if(!lunPath.getLun().getType().equals(SMESCSITypeEnum.DIRECT___ACCESS)) {
								_Logger.info("Non Disk, skipping Lun id: " + lun.getID() + " Lun configured: "
										+ lunPath.getLun().isIsConfigured() + " Type: "
										+ lunPath.getLun().getType() + " Description : "
										+ lunPath.getLun().getDescription()
										+ " Status : "
										+ lunPath.getLun().getStatus());
							}
							// hanlde disks
							if(lunPath.getLun().getType() 
								== SMESCSITypeEnum.DIRECT___ACCESS) {
								// it is disk if datapath
								// detect is true
								if(lunPath.isSetIsConfigured()) {
									// Only LUN paths that report the configured flag and are not
									// yet configured become disk paths. When the flag is unset,
									// the LUN is dropped without a log entry.
									if (lunPath.getIsConfigured() == SMELunPathConfigEnum.SME___LUN___PATH___NOT___CONFIGURED) {									
										PathInfo path = new PathInfo();
										path.setFabricName(smePath.getFabric());
										path.setVsanId(smePath.getVSAN());
										path.setInitiator(smePath.getInitiator());
										path.setHostName(modelBean
												.getEndPortNameByWwn(ctx, smePath
														.getFabric(), smePath
														.getInitiator()));
										// Single-space placeholders fill the HBA and target port
										// names.
										path.setHostHBAName(" ");
										path.setTarget(smePath.getTarget());
										// TODO dual lookup target name for real?
										path.setTargetName(modelBean
												.getEndPortNameByWwn(ctx, smePath
														.getFabric(), smePath.getTarget()));
										path.setTargetPortName(" ");
										path.setLunId(lun.getID());
										path.setDescription(lunPath
												.getLun().getDescription());
										path.setStatus(PathStatusMapper
												.mapPathStatusCode(lunPath
														.getStatus()));
										
										// make Disk path info object
										SMEDiskIndex diskIndex = lun
												.getLUN_Path().getLun()
												.getLUN_Crypto_Info()
												.getDisk_Index();
										if (diskIndex.getDisk_VPD() == null) {
											_Logger.info("Skipping path, no VPD. Lun Id: " + lun.getID());
											continue;
										}
										String vendor = diskIndex.getDisk_VPD()
												.getVendor_ID();
										String product = diskIndex.getDisk_VPD()
												.getProduct_ID();
										String device = diskIndex.getDisk_VPD()
												.getDevice_ID();
										DiskVPD vpd = new DiskVPD(vendor,
												product, device);
										// The disk device ID from the LUN becomes the disk WWN
										// later copied onto DiskDetailInfo.
										String wwn = lunPath.getLun().getDisk_Device_ID();
										DiskPathInfo dpi = new DiskPathInfo();
										dpi.setVpd(vpd);
										dpi.setPath(path);
										dpi.setWwn(wwn);
										DiskPathDiscoveryInfo dpdi = new DiskPathDiscoveryInfo();
										OperationStatus done = new OperationStatus();
										done.set(OperationStatusEnum.Success, "");
										dpdi.setPath(dpi);
										dpdi.setStatus(done);
										// An accepted pair is not put back on the waiting list,
										// even if none of its LUNs produced a path.
										paths.add(dpdi);
									} 
									else {
										_Logger.info("Skipping path. Lun Id: " + lun.getID()
												+ " Lun path configured: " + lunPath.getIsConfigured());
									}								
		
								}							
							} else {
								_Logger.info("Skipping path. Lun Id: " + lun.getID()
										+ " lun type: " + lunPath.getLun().getType());
							}
						}
					} else {
						// bad fail message body otherwise (rare)
						// empty response?  covered above - may be possible if
						// no luns have been discovered yet
						_Logger.warn("*****Get discovery Failed... empty");
						stillWaiting.add(waitingList.get(i));
					}

				} catch (SMEException se) {
					_Logger
							.warn("SMEException during IT Nexus Get Discovery: "
									+ se.getMessage());
					if (smeMessage.getMsg_Header().getResponse_Status() == SMEResponseStatusEnum.SME___FAILURE) {
						// e.g. Failed

						// make a failure record
						OperationStatus failed = new OperationStatus();
						failed.set(OperationStatusEnum.Failure, smeMessage
								.getMsg_Header().getResponse_Status_Desc());
						// A failure record carries the pair but no path. The caller turns it into
						// a failed-pair entry.
						DiskPathDiscoveryInfo dpdi = new DiskPathDiscoveryInfo();
						dpdi.setStatus(failed);
						dpdi.setItinfo(waitingList.get(i));
						paths.add(dpdi);
					}
				}
			} else {
				_Logger.warn("Failed to get ITNexus discovery results. Unable to communicate with switch.");
				// add to retry list
				stillWaiting.add(waitingList.get(i));				
			}
		} // end for (int i = 0; i < waitingCount; i++)
		// This counts pairs that left the waiting list, including those that failed or were
		// dropped.
		int retrieved = waitingList.size()-stillWaiting.size();
		_Logger.debug("Retrieved " + retrieved + " pairs");
		return stillWaiting;
	}
	
	/**
	 * Takes in initiator ports and target ports and creates a list of paths
	 * give the initiator and target pairs.
	 * 
	 * @param initiators
	 *            A list of initiators
	 * @param targets
	 *            A list of targets
	 * @return the discovered tape devices and the status of the pairs
	 */
	@Override
	public TapeDiscoveryInfo getPathsByHostandTargetsforTapeDevices(SMEContext ctx, ArrayList<Initiator> initiators,
			ArrayList<Target> targets) {

		// setup the return data structures
		TapeDiscoveryInfo tdi = new TapeDiscoveryInfo();		
		ArrayList<PathInfo> paths = new ArrayList<PathInfo>();
		ArrayList<TapeInfo> tapeDevices = new ArrayList<TapeInfo>();
		HashSet<String> serialNumberList = new HashSet<String>();
		ArrayList<ITDiscoveryInfo> failList = new ArrayList<ITDiscoveryInfo>();
		tdi.setTapeDeviceList(tapeDevices);
		tdi.setFailedPairs(failList);

		ArrayList<ITInfo> itInfos = new ArrayList<ITInfo>(); // complete list of all I-T conversions
		ArrayList<ITInfo> waitingList = new ArrayList<ITInfo>(); // list of pairs to try on this loop

		_Logger.debug("getPathsByHostandTargetsforTapeDevices - entry");
		
		// setup ITInfos
		for (Initiator in : initiators) {
			for (Target tg : targets) {
				// object match on name and vsanid
				if ((in.getFabricName().equals(tg.getFabricName()))
						&& (in.getVsanId() == tg.getVsanId())) {
					// internal object match here
					for (int j = 0; j < tg.getZonedInitiatorList().size(); j++) {
						if (tg.getZonedInitiatorList().get(j).equals(in.getWwn())) {
							ITInfo it = new ITInfo(in, tg);
							itInfos.add(it);
						}
					}
				}
				
				// Assume inter VSan routing					
				if ((in.getFabricName().equals(tg.getFabricName()))
						&& (in.getVsanId() != tg.getVsanId())) {
					// internal object match here
					for (int j = 0; j < tg.getZonedInitiatorList().size(); j++) {
						if (tg.getZonedInitiatorList().get(j).equals(in.getWwn())) {
							ITInfo it = new ITInfo(in, tg);
							itInfos.add(it);
						}
					}
				}
				
			}
		}
		int itInfosCount = itInfos.size();
		// Unlike disk discovery, starting tape discovery has no time cap and no initial pause.
		for (int i = 0; i < itInfosCount; i++) {
			ITNexusMessage itNexusMessage = new ITNexusMessage();
			String masterSwitchIP = getSMEClusterMaster(ctx, ctx
					.getCluster().getClusterName());
			SmeXmlHandler smeXmlHandler = new SmeXmlHandler(ctx.getCluster()
					.getClusterName(), masterSwitchIP, ctx.getUserName(), ctx
					.getPassword());
			String msgOut = itNexusMessage
					.prepareITNexusSetReq(ctx, itInfos
							.get(i), SMEOpcodeEnum.DISCOVER___I___T___NEXUSES);
			String msgIn = null;
			try {
				msgIn = smeXmlHandler.sendReceive(msgOut);
			} catch (SMEException se) {
				_Logger.warn("Failed to send message to switch "
						+ se.getMessage());
			}

			// command analysis
			if (msgIn != null) {
				SMEMessage smeMessage = itNexusMessage
						.parseSMEITNexusResponse(new ByteArrayInputStream(msgIn
								.getBytes()));
				try {
					if (itNexusMessage.analyzeResponse(smeMessage)) {
						_Logger
								.warn("*****Started discovery Successfully...");
						waitingList.add(itInfos.get(i));
					} else {
						_Logger.warn("*****Start discovery Failed...");
					}

				} catch (SMEException se) {
					_Logger
							.warn("SMEException during ITNexus Discovery Init: "
									+ se.getMessage());
					if (smeMessage.getMsg_Header().getResponse_Status() == SMEResponseStatusEnum.SME___FAILURE) {
						// e.g. Failed

						// make a failure record
						OperationStatus failed = new OperationStatus();
						failed.set(OperationStatusEnum.Failure, smeMessage
								.getMsg_Header().getResponse_Status_Desc());
						ITDiscoveryInfo itd = new ITDiscoveryInfo();
						itd.setItinfo(itInfos.get(i));
						itd.setStatus(failed);
						failList.add(itd);
					}
				}
			} else {
				_Logger
						.warn("Failed to initiate ITNexus discovery. Unable to communicate with switch.");
			}
		}
		//start sleeper processing
		long sleptTime = 0;
		// Each round sleeps before polling. Example: sleepTime 90000 and sleepInterval 10000 give
		// up to 9 polls, at sleptTime 0 through 80000.
		while ((waitingList.size() > 0)
				&& (sleptTime < this.sleepTime)) {
			// The division is done on longs before widening to float, so any part of a second is
			// lost.
			float seconds = this.sleepInterval / 1000;
			_Logger.warn("Sleeping for " + seconds
					+ " seconds, waiting on " + waitingList.size() + " pairs.");
			try {
				// sleep for an interval
				Thread.sleep(this.sleepInterval);
			} catch (InterruptedException e) {
				_Logger.warn("sleep timer issue, bailing after next try");
				e.printStackTrace();
				//timer error, bail after next loop
				sleptTime = this.sleepTime;
			}
			// After an interrupt, sleptTime is at least sleepTime here, so the loop ends after
			// this poll.
			sleptTime += this.sleepInterval;
			// update waiting list of pairs
			waitingList = this.requestITs(ctx, waitingList, failList, paths);
		}
		// at this point paths should have what we need
		// still analyze each entry for detail and process
		// into the tape device return structure
		int i = 0;
		// Failure records go to failList instead, so every entry in paths is a real tape path.
		int pathCount = paths.size();
		for (i = 0; i < pathCount; i++) {
			String serialNum = paths.get(i).getSerialNumber();
			serialNumberList.add(serialNum);
		}

		// make tape device
		i = 0;
		// Each distinct serial number becomes one tape device holding all of its paths.
		for (String sn : serialNumberList) {
			TapeInfo ti = new TapeInfo();
			ArrayList<PathInfo> tapePaths = new ArrayList<PathInfo>();
			for (PathInfo path : paths) {
				if (path.getSerialNumber().equals(sn)) {
					tapePaths.add(path);
				}
			}
			ti.setPaths(tapePaths);
			ti.setSerialNumber(sn);			
			// Names follow HashSet iteration order and are given before sorting, so td indices
			// need not match the final list order.
			ti.setTapeDeviceName("td" + i++);
			_Logger.debug("Adding tape device " + ti.getTapeDeviceName() + " with "
					+ ti.getPaths().size() + " paths");
			tapeDevices.add(ti);
		}
		// The clear is sent with no pair, which clears the whole discovery cache on the switch.
		if(this.clearDiscovery) {
			this.sendITNexusClear(ctx);
		}
		// sort the tape devices by their natural order
		Collections.sort(tapeDevices);
		
		// As for disks, discoveredPairs also includes pairs that failed.
		tdi.setWaitListedPairs(waitingList);
		tdi.setTotalPairs(itInfos.size());
		tdi.setDiscoveredPairs(itInfos.size()-waitingList.size());
		
		return tdi;
	}


	/**
	 * Performs the discovery requests and parsing of discovered results.
	 * Returns the pairs that still have to be retried.
	 * 
	 * @param ctx
	 * @param waitingList
	 * @param failList - collects the pairs that failed
	 * @param paths - collects the discovered tape paths
	 * @return ArrayList<ITInfo> a still waiting list of pairs
	 */
	private ArrayList<ITInfo> requestITs(SMEContext ctx,
			ArrayList<ITInfo> waitingList, ArrayList<ITDiscoveryInfo> failList,
			ArrayList<PathInfo> paths) {

		// No time budget applies here. Every waiting pair is requested in each round.
		ArrayList<ITInfo> stillWaiting = new ArrayList<ITInfo>();

		int waitingCount = waitingList.size();
		for (int i = 0; i < waitingCount; i++) {
			ITNexusMessage itNexusMessage = new ITNexusMessage();
			String masterSwitchIP = getSMEClusterMaster(ctx, ctx
					.getCluster().getClusterName());
			SmeXmlHandler smeXmlHandler = new SmeXmlHandler(ctx.getCluster()
					.getClusterName(), masterSwitchIP, ctx.getUserName(), ctx
					.getPassword());
			String msgOut = itNexusMessage.prepareITNexusGetReq(ctx,
					waitingList.get(i),
					SMEOperationEnum.SME___OP___GET, 1);

			String msgIn = null;
			try {
				msgIn = smeXmlHandler.sendReceive(msgOut);
			} catch (SMEException se) {
				_Logger.warn("Failed to send message to switch "
						+ se.getMessage());
			}
			
			// command analysis
			if (msgIn != null) {
				SMEMessage smeMessage = itNexusMessage
						.parseSMEITNexusResponse(new ByteArrayInputStream(msgIn
								.getBytes()));
				try {
					if (itNexusMessage.analyzeResponse(smeMessage)) {
						_Logger
								.debug("*****Get discovery - successful message response...");
						SMEITNexusObject itNexus = smeMessage.getTable_Data()
								.getI_T_Nexus_Get_Resp().getI_T_Nexuses().get(0);
						SMEITNexusIndex index = itNexus.getIndex();
						SMEPath smePath = index.getI_T_Nexus_Path();
						SMEITNexusData data = itNexus.getData();
						SMELunMap lunMap = data.getLunMap();
						ArrayList<SMELunMapEntry> luns = (ArrayList<SMELunMapEntry>) lunMap
								.getLun_Entry();

						// see if luns are empty, if so retry
						if ((luns == null)
								|| (luns.size() == 0)) { // probably timed out, retry
							_Logger
									.debug("Empty lun map, adding to retry list.");
							stillWaiting.add(waitingList.get(i));
							continue;
						} 
						
						// else process responses
						boolean retry = false;
						// Here the pair is accepted unless some LUN is OFFLINE. A single offline
						// LUN sends the whole pair back for retry.
						for (SMELunMapEntry lun : luns) {
							SMELunPathInfo lunPath = lun.getLUN_Path();
							_Logger.info("Lun id: " + lun.getID() + " Lun configured: "
								+ lunPath.getLun().isIsConfigured() + " Type: "
								+ lunPath.getLun().getType() + " Serial Number: "
								+ lunPath.getLun().getSerial_Number()
								+ " Description : "
								+ lunPath.getLun().getDescription() + " Status : "
								+ lunPath.getLun().getStatus());
							if (lunPath.getLun().getStatus() ==
								SMELunStatusEnum.SME___LUN___OFFLINE) {									
								retry = true;
								break;
							}							
						}
						if(retry) {
							// we didn't receive any acceptable luns, retry
							_Logger.debug("No discovered luns found, adding to retry list.");	
							stillWaiting.add(waitingList.get(i));
							continue;
						}
						// if you made it this far we are good to go with the details
						_Logger.info("*****Get discovery IT Success...");
						_Logger.info("Initiator: " + smePath.getInitiator()
								+ " Target: " + smePath.getTarget() + " Luns :" + luns.size());
						for (SMELunMapEntry lun : luns) {
							SMELunPathInfo lunPath = lun.getLUN_Path();
							_Logger.info("Lun id: " + lun.getID() + " Lun configured: "
								+ lunPath.getLun().isIsConfigured() + " Type: "
								+ lunPath.getLun().getType() + " Serial Number: "
								+ lunPath.getLun().getSerial_Number()
								+ " Description : "
								+ lunPath.getLun().getDescription() + " Status : "
								+ lunPath.getLun().getStatus());
								
							// hanlde tape diveces
							if(lunPath.getLun().getType() 
								== SMESCSITypeEnum.SEQUENTIAL) {
								// it is tape
								if(lunPath.isSetIsConfigured()) {
									// check if dp detect is turned on
									if (lunPath.getIsConfigured() == SMELunPathConfigEnum.SME___LUN___PATH___NOT___CONFIGURED) {									
										// Only SEQUENTIAL LUNs become tape paths, and the serial
										// number stored on the path is what groups them into
										// devices.
										PathInfo path = new PathInfo();
										path.setFabricName(smePath.getFabric());
										path.setVsanId(smePath.getVSAN());
										path.setInitiator(smePath.getInitiator());
										path.setHostName(modelBean
												.getEndPortNameByWwn(ctx, smePath
														.getFabric(), smePath
														.getInitiator()));
										path.setHostHBAName(" ");
										path.setTarget(smePath.getTarget());
										// TODO dual lookup target name for real?
										path.setTargetName(modelBean
												.getEndPortNameByWwn(ctx, smePath
														.getFabric(), smePath.getTarget()));
										path.setTargetPortName(" ");
										path.setLunId(lun.getID());
										path.setDescription(lunPath.getLun().getDescription());
										path.setSerialNumber(lunPath.getLun().getSerial_Number());
										path.setStatus(PathStatusMapper
												.mapPathStatusCode(lunPath
														.getStatus()));
										paths.add(path);
									} 
									else {
										_Logger.info("Skipping path. Lun Id: " + lun.getID()
												+ " Lun path configured: " + lunPath.getIsConfigured());
									}								
								}
								// else !isSetConfigured
								// detect not turned on but take the path anyhow
								else if(!lunPath.getLun().isIsConfigured()) {
									// When the path reports no configured flag, the LUN's own flag
									// decides instead, and an unconfigured LUN is still taken.
									PathInfo path = new PathInfo();
									path.setFabricName(smePath.getFabric());
									path.setVsanId(smePath.getVSAN());
									path.setInitiator(smePath.getInitiator());
									path.setHostName(modelBean
											.getEndPortNameByWwn(ctx, smePath
													.getFabric(), smePath
													.getInitiator()));
									path.setHostHBAName(" ");
									path.setTarget(smePath.getTarget());
									// TODO dual lookup target name for real?
									path.setTargetName(modelBean
											.getEndPortNameByWwn(ctx, smePath
													.getFabric(), smePath.getTarget()));
									path.setTargetPortName(" ");
									path.setLunId(lun.getID());
									path.setDescription(lunPath.getLun().getDescription());
									path.setSerialNumber(lunPath.getLun().getSerial_Number());
									path.setStatus(PathStatusMapper
											.mapPathStatusCode(lunPath
													.getStatus()));
									paths.add(path);									
								}
								else {
									_Logger.info("Skipping path. Lun Id: " + lun.getID()
										+ " Lun configured: " + lunPath.getLun().isIsConfigured());
								}
							} else {
								_Logger.info("Skipping path. Lun Id: " + lun.getID()
										+ " lun type: " + lunPath.getLun().getType());
							}
						}
					} else {
						// bad fail message body otherwise (rare)
						// empty response?  covered above - may be possible if
						// no luns have been discovered yet
						_Logger.warn("*****Get discovery Failed... empty");
						stillWaiting.add(waitingList.get(i));
					}

				} catch (SMEException se) {
					_Logger
							.warn("SMEException during IT Nexus Get Discovery: "
									+ se.getMessage());
					// Only an SME_FAILURE header produces a failed-pair record. Other exceptions
					// drop the pair from both lists.
					if (smeMessage.getMsg_Header().getResponse_Status() == SMEResponseStatusEnum.SME___FAILURE) {
						// e.g. Failed

						// make a failure record
						OperationStatus failed = new OperationStatus();
						failed.set(OperationStatusEnum.Failure, smeMessage
								.getMsg_Header().getResponse_Status_Desc());
						ITDiscoveryInfo itd = new ITDiscoveryInfo();
						itd.setItinfo(waitingList.get(i));
						itd.setStatus(failed);
						failList.add(itd);
					}
				}
			} else {
				_Logger.warn("Failed to get ITNexus discovery results. Unable to communicate with switch.");
				// add to retry list
				stillWaiting.add(waitingList.get(i));				
			}
		} // end for (int i = 0; i < waitingCount; i++)
		int retrieved = waitingList.size()-stillWaiting.size();
		_Logger.debug("Retrieved " + retrieved + " pairs");
		return stillWaiting;
	}
	
	/**
	 * Passing null asks for the whole cache to be cleared rather than a single pair.
	 */
	@Override
	public void sendITNexusClear(SMEContext ctx) {
		// call other method with a null info data
		this.sendITNexusClear(ctx, null);
	}

	/**
	 * This is a helper method used to execute the IT nexus clear command.
	 * It will send a clear all cache request if the ItInfo is null or an IT specific request
	 * if itInfo is supplied.
	 * 
	 * @see com.cisco.dcbu.sme.ejb.api.PathMgr#sendITNexusClear
	 */
	
	public void sendITNexusClear(SMEContext ctx, ITInfo info) {
		_Logger.debug("sendITNexusClear - entry");
		ITNexusMessage itNexusMessage = new ITNexusMessage();
		String masterSwitchIP = getSMEClusterMaster(ctx, ctx.getCluster()
				.getClusterName());
		SmeXmlHandler smeXmlHandler = new SmeXmlHandler(ctx.getCluster()
				.getClusterName(), masterSwitchIP, ctx.getUserName(), ctx
				.getPassword());
		// A null info builds a clear-all request. A non-null info limits the clear to that pair.
		String msgOut = itNexusMessage.prepareITNexusClearReq(ctx, info,
				SMEOperationEnum.SME___OP___SET,
				1);
			
		String msgIn = null;
		try {
			msgIn = smeXmlHandler.sendReceive(msgOut);
		} catch (SMEException se) {
			_Logger.warn("Failed to send message to switch "
					+ se.getMessage());
		}

		// command analysis
		if (msgIn != null) {
			SMEMessage smeMessage = itNexusMessage
					.parseSMEITNexusResponse(new ByteArrayInputStream(msgIn
							.getBytes()));
			try {
				// A false result or an exception is only logged. The caller gets no indication
				// that the clear did not happen.
				if (itNexusMessage.analyzeResponse(smeMessage)) {
					_Logger
							.warn("IT Nexus Clear Successful");
				} 
			} catch (SMEException se) {
				_Logger
						.warn("SMEException during IT Nexus Clear" + se.getMessage());
			}
		} else {
			_Logger
					.warn("Failed to clear ITNexus discovery. Unable to communicate with switch.");
		}		
	}
}
