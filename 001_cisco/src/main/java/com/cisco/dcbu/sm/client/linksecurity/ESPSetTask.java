/*
 * Sets ESP parameters on a group of ISLs with a single request and turns each reply into a per-ISL
 * status. The constructor takes the ISLs from the keys of espData and puts them into both allSet
 * and objList. sendRequest converts each Isl to its base model object and stores the reverse
 * mapping in baseToIslMap, so onMessage can map each reply back to the client Isl. onMessage
 * accepts only replies with the current requestId while the task is running, then maps the result
 * code to a tracker status, passes it to updateObjectTaskStatus and wakes the waiting run()
 * thread.
 */
package com.cisco.dcbu.sm.client.linksecurity;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Isl;
import com.cisco.dcbu.sm.client.wizardTask.BulkActionTableModel;
import com.cisco.dcbu.sm.client.wizardTask.ObjectActionTracker;
import com.cisco.dcbu.sm.client.wizardTask.ProgressPanel;
import com.cisco.dcbu.sm.common.dto.ESPDto;
import com.cisco.dcbu.sm.common.dto.QueueResponseBaseModelObject;
import com.cisco.dcbu.sm.common.model.IslBase;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class ESPSetTask extends AbstractAsyncObjectTask {
	public static final Logger _Logger = Logger.getLogger(SaSetTask.class);

	Map<Isl, ESPDto> espData;
	/**
	 * Filled by sendRequest. Replies name the IslBase, while the table and the sets hold Isl
	 * objects.
	 */
	Map<IslBase, Isl> baseToIslMap = new HashMap<IslBase, Isl>();

	public ESPSetTask(Integer type, String typeDisplayString, Map<Isl, ESPDto> espData, BulkActionTableModel tm, ProgressPanel progress) {
		super();
		// tm and progress are not checked here; the base class skips the table and progress
		// updates when they are null.
		if (type == null || espData == null || typeDisplayString == null) {
			throw new IllegalArgumentException("Parameters cannot be null");
		}
		if (espData.size() < 1) {
			throw new IllegalArgumentException("ESP list cannot be empty");
		}
		this.type = type;
		this.typeDisplayString = typeDisplayString;
		this.progress = progress;
		this.tm = tm;

		this.espData = espData;
		Set<Isl> isls = espData.keySet();
		this.allSet.addAll(isls);
		this.objList.addAll(isls);
	}

	@Override
	public void onMessage(Object event) {
		if (_Logger.isTraceEnabled()) {
			_Logger.trace(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
			_Logger.trace(this + "- onMessage" + ": state" + state.getName() + ", reqId->" + requestId
				+ ", queueListener->" + this + ", p2pHandler->" + p2pHandler + ", message->" + event);
			_Logger.trace(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
		}

		// several events with the same reqId may arrive at once,
		// so process them one at a time
		synchronized (this) {
			if (event instanceof QueueResponseBaseModelObject) {
				QueueResponseBaseModelObject resp = (QueueResponseBaseModelObject) event;
				// Replies from an earlier request or those that arrive after the task has ended
				// are logged and dropped.
				if (resp.getRequestId() == requestId && isTaskRunning()) {
					IslBase baseObj = (IslBase) resp.getBaseModel();
					Isl isl = baseToIslMap.get(baseObj);
					SwitchBase sw = resp.getSwitchBase();
					int result = resp.getResultValue();
					ObjectActionTracker.Status status = ObjectActionTracker.NA;
					String message = resp.getStatusStr();
					Exception error = resp.getException();
					switch (result) {
					case 1:
						// COMPLETED_OK
						status = ObjectActionTracker.SUCCESS;
						if (message == null) {
							message = "Successful";
						}
						break;
					case 2:
						// COMPLETED_FAILED
						status = ObjectActionTracker.FAILED;
						if (message == null) {
							message = "Failed";
						}
						break;
					case 3:
						// IN_PROGRESS
						status = ObjectActionTracker.INPROGRESS;
						if (message == null) {
							message = "In progress";
						}
						break;
					case 4:
						// ERROR
						status = ObjectActionTracker.ERROR;
						// check authentication error of Snmp
						if (error instanceof SnmpException) {
							if (error.getMessage() != null 
								&& (error.getMessage().indexOf(Snmp_InvalidCredential_msg) >= 0
									|| error.getMessage().indexOf(Snmp_Unauth_Msg) >= 0)) {
								_Logger.warn(this + " got authentication error from " 
									+ sw.getIpAddress() + " SNMP", error);
								status = ObjectActionTracker.FAILED;
								// The message from the reply is kept if it has one; otherwise the
								// switch address goes into the text.
								if (message == null) {
									message = "Switch (" + sw.getIpAddress() + ") authentication failed.";
								}
							}
						}
						if (message == null) {
							message = "Got error";
						}
						break;
					case 5:
						// UNKNOWN
						status = ObjectActionTracker.UNKNOW;
						if (message == null) {
							message = "Unknown";
						}
						break;
					case 6:
						status = ObjectActionTracker.FAILED;
						if (message == null) {
							message = "Failed";
						}
						break;
					case 7:
					default:
						// NA is skipped below, but the waiting thread is still notified so it can
						// check the timeout.
						status = ObjectActionTracker.NA;
						break;
					}

					if (status != ObjectActionTracker.NA) {
						updateObjectTaskStatus(isl, status, message, error);
					}

					// notify main thread
					notifyAll();
					if (_Logger.isDebugEnabled()) {
						_Logger.debug(this + "- onMessage" + ": state" + state.getName() + ", reqId->" + requestId
							+ ", queueListener->" + this + ", p2pHandler->" + p2pHandler + ", message->" + event
							+ ": notifyAll");
					}
				} else {
					_Logger.debug(this + "- onMessage unexpected" + ": state" + state.getName() + ", reqId->"
						+ requestId + ", queueListener->" + this + ", p2pHandler->" + p2pHandler
						+ " received wrong response:" + event);
				}
			} else {
				_Logger.warn(this + "- onMessage unexpected" + ": state" + state.getName() + ", reqId->" + requestId
					+ ", queueListener->" + this + ", p2pHandler->" + p2pHandler + " received unexpected object ("
					+ event.getClass() + "): " + event);
			}

		}

		if (_Logger.isTraceEnabled()) {
			_Logger.trace(this + " process onMessage at time:" + timer.getTimeDisplay());
		}
	}

	/**
	 * Builds the request from every entry of espData, whatever objList currently holds, and
	 * rebuilds baseToIslMap for the replies.
	 */
	protected long sendRequest() throws Exception {
		Map<IslBase, ESPDto> data = new HashMap<IslBase, ESPDto>();
		Set<Isl> isls = espData.keySet();
		Iterator<Isl> i = isls.iterator();
		while (i.hasNext()) {
			Isl nextIsl = i.next();
			IslBase nextBase = (IslBase) nextIsl.getBaseModelObject();
			baseToIslMap.put(nextBase, nextIsl);
			data.put(nextBase, espData.get(nextIsl));
		}

		long reqId = ClientController.getInstance().assertESP().setFcspESP(data, p2pHandler.getCommunicationObject());
		return reqId;
	}

	protected void adjustComponents() {
		// The copy lets objList be cleared and refilled in its original order, without the objects
		// that already succeeded.
		List<Object> oldObjList = new ArrayList<Object>(objList);
		objList.clear();
		// keep only the objects that have not succeeded yet
		int i = 0;
		Iterator<Object> iter = oldObjList.iterator();
		while (iter.hasNext()) {
			Object obj = iter.next();
			if (!succSet.contains(obj)) {
				objList.add(obj);
			}
			i++;
		}
		oldObjList.clear();
	}

	public void closeTask() {
		super.closeTask();
		// Clears espData after the base cleanup, so a closed task cannot send the same data again.
		espData.clear();
	}
}
