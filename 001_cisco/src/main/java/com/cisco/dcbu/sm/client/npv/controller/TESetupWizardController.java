/*
 * Drives a traffic-map setup wizard for NPV switches. preloadData fills the capable-switch list,
 * and the wizard stores the user's switch selection and a pending traffic map. queryTrafficMap
 * reads the current maps and server interface tables for the selected switches in a background
 * worker. createTESetActions turns the pending map into per-switch action summaries, and
 * runSetupApply applies the map and then saves configuration. Running tasks and query workers are
 * tracked so clear() can cancel them.
 */
package com.cisco.dcbu.sm.client.npv.controller;

import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.script.AbstractWorker;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.model.Fabric;
import com.cisco.dcbu.sm.client.model.Switch;
import com.cisco.dcbu.sm.client.npv.util.NpvClientHelper;
import com.cisco.dcbu.sm.client.npv.view.ProgressWindow;
import com.cisco.dcbu.sm.client.npv.wizard.CompleteStep;
import com.cisco.dcbu.sm.client.npv.wizard.NPVTrafficEngStep;
import com.cisco.dcbu.sm.client.npv.wizard.TESetupWizard;
import com.cisco.dcbu.sm.common.dto.TrafficMap;
import com.cisco.dcbu.sm.common.dto.TrafficMapElement;
import com.cisco.dcbu.sm.common.model.SwitchBase;

import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

public class TESetupWizardController implements TEWizardController {

	public static final Logger _Logger = Logger
			.getLogger(TESetupWizardController.class);

	// convert plain text to html
	public static String convertToHtml(String plainMessage) {
		// A null message, or one already containing "<html>", is returned as is. Otherwise each
		// newline becomes <br>, any "</html>" is dropped and the text is wrapped, so "a\nb"
		// becomes "<html><body>a<br>b</body></html>".
		String str = plainMessage;
		if (str != null && str.indexOf("<html>") < 0) {
			StringBuffer sb = new StringBuffer();
			str = str.replaceAll("\n", "<br>");
			str = str.replaceAll("<html>", "");
			str = str.replaceAll("</html>", "");
			str = "<html><body>" + str + "</body></html>";
			return str;
		} else {
			return plainMessage;
		}
	}

	/**
	 * Format text to multi-lines
	 * 
	 * @param plainMessage
	 *            - plain text
	 * @param maxLen
	 *            - max chars in a line
	 * @param token
	 *            - string is broken up by the token
	 * @return the lines
	 */
	public static ArrayList convertToMultiLines(String plainMessage, int maxLen, String token) {
		ArrayList list = new ArrayList();
		// plainMessage must be non-null, since its length is read first; text that already fits
		// comes back as one unsplit line.
		if (plainMessage.length() <= maxLen) {
			list.add(plainMessage);
			return list;
		}
		if (token == null)
			token = " ";
		// split treats the token as a regular expression, and the zero limit drops trailing empty
		// pieces.
		String[] substrs = plainMessage.split(token, 0);
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < substrs.length; i++) {
			// A line is closed before a piece that would push it past maxLen, but never while it
			// is empty, so a piece longer than maxLen stands alone. For "a bb ccc" with maxLen 5
			// and token " ", the pieces build "a bb " (5 chars), and "ccc" would overflow it,
			// giving ["a bb ", "ccc"]; lines keep their trailing token.
			if ((sb.length() + substrs[i].length()) > maxLen && sb.length() > 0) {
				list.add(sb.toString());
				sb.setLength(0);
			}
			sb.append(substrs[i]);
			if (i < substrs.length - 1)
				sb.append(token);

		}
		if (sb.length() > 0)
			list.add(sb.toString());
		return list;
	}

	/**
	 * A leading strut of indent pixels comes first, each component is followed by a 5x5 gap, and
	 * trailing glue keeps the row left-aligned.
	 */
	public static JPanel getIndentedPanel(JComponent[] comps, int indent) {
		JPanel p = new JPanel();
		p.setLayout(new BoxLayout(p, BoxLayout.LINE_AXIS));
		p.setBorder(new EmptyBorder(0, 0, 0, 0));

		p.add(Box.createHorizontalStrut(indent));
		for (JComponent comp : comps) {
			p.add(comp);
			p.add(Box.createRigidArea(new Dimension(5, 5)));
		}
		p.add(Box.createHorizontalGlue());

		return p;
	}

	private static final Color AREA_BG_Color = UIManager
			.getColor("Label.background");

	private TESetupWizard wizard;
	private Fabric fabric;
	private List<Switch> teCapableSwList = new ArrayList<Switch>();
	/**
	 * setTESelectedSwList clears and refills this same list object, so a list obtained from
	 * getTESelectedSwList reflects later selections.
	 */
	private List<Switch> teSelectedSwList = new ArrayList<Switch>();
	/**
	 * Baseline used by createTESetActions to detect a change in each switch's disruptive load
	 * balance flag.
	 */
	private List<TrafficMap> originalTrafficMap = new ArrayList<TrafficMap>();

	private boolean runApply = false;
	private boolean isCanceled = false;
	/**
	 * Tasks are held here only while they run, so clear() can cancel them midway; workers below
	 * come from queryTrafficMap.
	 */
	private List<AbstractAsyncSwitchTask> taskList = new ArrayList<AbstractAsyncSwitchTask>();
	private List<AbstractWorker> workers = new ArrayList<AbstractWorker>();

	@SuppressWarnings("unused")
	private int flexAttachMode = 0;

	/**
	 * Pending traffic map given through setTrafficMap; a null or empty value means nothing is
	 * pushed.
	 */
	private List<TrafficMap> setMeTrafficMap;

	public TESetupWizardController(TESetupWizard wizard) {
		this.wizard = wizard;
		this.fabric = ClientController.getInstance().getFabric();
	}

	public synchronized boolean isRunApply() {
		return runApply;
	}

	public synchronized void setCanceled(boolean canceled) {
		this.isCanceled = canceled;
	}

	public synchronized void setRunApply(boolean runApply) {
		this.runApply = runApply;
	}

	public Fabric getFabric() {
		return fabric;
	}

	/**
	 * Loads the visible switches and the traffic map capable switches among
	 * them. Returns the exception if loading fails or nothing is found,
	 * otherwise null.
	 */
	public Object preloadData(ProgressWindow progressWindow) {

		try {
			progressWindow.setStatus("Loading all visible switches ...");
			List<Switch> swList = NpvClientHelper.getInstance().getSwitches(
					getFabric());
			progressWindow.setStatus("Loaded all visible switches");
			progressWindow.setProgress(5);

			// An empty result is thrown so it is caught below and returned like any other load
			// failure.
			if (swList.size() == 0) {
				throw new Exception("There are no switches visible to client.");
			}

			progressWindow.setStatus("Loading NPV capable switches ...");
			teCapableSwList = NpvClientHelper.getInstance().getTECapableDevices(swList);
			progressWindow.setStatus("Loaded NPV capable switches");
			progressWindow.setProgress(12);

			if (teCapableSwList.size() == 0) {
				throw new Exception(
						"There are no Traffic Map capable switches.\n"
								+ "They are either unmanageable or not present.\n"
								+ "NPV switches support Traffic Map capabilities from version 3.4.1 and later.\n"
								+ "NPV enabled switches are MDS 9124, 9134 or\n"
								+ "Blade Server with version 3.2(2) or later and have the NPV mode enabled.\n");
			}

		} catch (Exception e) {
			_Logger.warn("Get exception from NPV preload: ", e);
			return e;
		}

		return null;
	}

	public List<TrafficMap> setTrafficMap(List<TrafficMap> map) {
		this.setMeTrafficMap = map;
		return this.setMeTrafficMap;
	}

	// Runs the set traffic map task; returns true if it failed
	private boolean doTrafficMapTask(CompleteStep step) {
		// No task is built when the pending map is null or empty, so that case reports no error.
		boolean hasError = false;

		if (setMeTrafficMap != null && setMeTrafficMap.size() > 0) {
			NpvSwitchTask teTask = new NpvSwitchTask(AbstractAsyncSwitchTask.Type.SetTrafficMap,
					step.getBulkActionTableModel(), step.getProgressPanel(),
					setMeTrafficMap, getFabric().getSnmpUserOpt());

			// The task stays in taskList while it runs so clear() can cancel it; afterwards it is
			// closed and removed whether or not it succeeded.
			taskList.add(teTask);
			_Logger.info("run task " + teTask.getType() + ": " + teTask.toString());
			teTask.run();
			if (!teTask.isTaskSuccess()) {
				_Logger.warn("run task " + teTask.getType() + " with failed switches:" 
						+ teTask.getFailedSet());
				hasError = true;
			} else {
				_Logger.info("run task " + teTask.getType() + " successful");
			}

			teTask.closeTask();
			taskList.remove(teTask);
		}

		return hasError;
	}

	public void runSetupApply(final CompleteStep step) {

		// construct() returns a Boolean error flag or the exception raised, and finished() turns
		// that into the step's done state, showing a dialog only for an exception.
		AbstractWorker worker = new AbstractWorker() {

			public void checkCanceled() throws Exception {
				if (isCanceled) {
					throw new Exception("NPV operations canceled by user");
				}
			}

			public Object construct() {
				try {
					// runApply stays true until finished() resets it, so isRunApply() reports an
					// apply in progress.
					setRunApply(true);
					_Logger.debug("runSetupApply start to apply setup");				
			
					// set all changes
					boolean hasError = false;

					checkCanceled();

					// traffic map
					hasError = doTrafficMapTask(step);

					// save configuration on all selected switches
					checkCanceled();
					List<Switch> allSwList = getTESelectedSwList();
					if (allSwList.size() > 0) {
						NpvSwitchTask saveCfgTask = new NpvSwitchTask(
								AbstractAsyncSwitchTask.Type.SaveConfig, 
								allSwList, null,
								step.getProgressPanel());
						int swCnt = allSwList.size();
						// One run is allowed per ten switches, with a floor of 5: 120 switches
						// give 12 runs, while 30 switches give 3, which is raised to 5.
						int runs = Math.max(Math.round(swCnt / 10), 5);

						// take timeout into account
						saveCfgTask.setTaskTimeout(runs
								* saveCfgTask.getMessageTimeout());

						taskList.add(saveCfgTask);

						_Logger.info("run task " + saveCfgTask.getType()
								+ " on switches: " + saveCfgTask.getSwbList());
						saveCfgTask.run();
						// A failed save is only logged, so the returned flag reflects the traffic
						// map task alone.
						if (!saveCfgTask.isTaskSuccess()) {
							_Logger.warn("run task " + saveCfgTask.getType()
									+ " with failed switches:" 
									+ saveCfgTask.getFailedSet());
						} else {
							_Logger.info("run task " + saveCfgTask.getType()
									+ " successful");
						}
						saveCfgTask.closeTask();
						taskList.remove(saveCfgTask);
					}

					return new Boolean(hasError);
				} catch (Exception e) {
					// A cancel returns Boolean true, so finished() reports the step as not done
					// without an error dialog.
					if (isCanceled) {
						_Logger.warn(e.getMessage() + ".  Cancel pressed.");
						return true;
					}
					_Logger.warn(
							"Got exceptions from apply NPV settings:", e);
					return e;
				}
			}

			public void finished() {
				// handle exception or finish
				Object ret = getValue();

				setRunApply(false);

				if (ret instanceof Exception) {
					step.actionFinished(false);
					Util.errorMessage(step.getWizard(), (Exception) ret);
				} else if (ret instanceof Boolean) {
					step.actionFinished(!((Boolean) ret).booleanValue());
				}
			}
		};

		worker.start();
	}

	public List<Switch> getTESelectedSwList() {
		return teSelectedSwList;
	}

	public Set<Switch> getTESelectedSwSet() {
		List<Switch> npvSws = getTESelectedSwList();
		// Copying into a HashSet collapses switches that are equal under Switch.equals and keeps
		// the selection list apart from the result.
		Set<Switch> sw2Query = new HashSet<Switch>();
		for (Switch sw : npvSws)
			sw2Query.add(sw);
		return sw2Query;
	}

	public void setTESelectedSwList(List<Switch> npvSelectedSwList) {
		teSelectedSwList.clear();
		if (npvSelectedSwList != null) {
			teSelectedSwList.addAll(npvSelectedSwList);
		}
	}

	public List<Switch> getTECapableSwList() {
		return teCapableSwList;
	}

	/**
	 * Return a copy of the capable switches as a set
	 * 
	 * @return the capable switches
	 */
	public Set<Switch> getTECapableSwSet() {
		List<Switch> npvSws = getTECapableSwList();
		Set<Switch> sw2Query = new HashSet<Switch>();
		for (Switch sw : npvSws)
			sw2Query.add(sw);
		return sw2Query;
	}

	/**
	 * One tracker is built per pending map entry; with no pending map the list is empty.
	 */
	public List<SwitchActionTracker> createTESetActions() {
		List<SwitchActionTracker> actions = new ArrayList();
		if(setMeTrafficMap == null){
			return actions;
		}
		// Maps each selected switch's SwitchBase back to its Switch; an entry whose switch is not
		// selected gets null from the lookup.
		HashMap<SwitchBase, Switch> cache = new HashMap<SwitchBase, Switch>();
		for (Switch sw : getTESelectedSwList()) {
			cache.put(sw.getSwitchBase(), sw);
		}
		for (Iterator it = setMeTrafficMap.iterator(); it.hasNext();) {
			TrafficMap tm = (TrafficMap) it.next();
			StringBuffer addServerIfs = new StringBuffer();
			StringBuffer delServerIfs = new StringBuffer();
			Map<Integer, TrafficMapElement> map = tm
					.getMap();
			SwitchBase sw = tm.getSw();
			if (map != null) {
				List<TrafficMapElement> mapElements = new ArrayList<TrafficMapElement>(
						map.values());
				// Sorting by server port lists the interfaces in ascending port order in the
				// message.
				Collections.sort(mapElements,
						new Comparator<TrafficMapElement>() {

							@Override
							public int compare(TrafficMapElement obj1,
									TrafficMapElement obj2) {
								Integer port1 = obj1.getServerPort();
								Integer port2 = obj2.getServerPort();

								return NpvClientHelper.compare(port1.intValue(),
										port2.intValue());
							}

							@Override
							public boolean equals(Object obj) {
								return false;
							}
						});
				for (Iterator ifItr = mapElements.iterator(); ifItr.hasNext();) {
					TrafficMapElement element = (TrafficMapElement) ifItr
							.next();
					// type 3 marks a deleted server interface
					if (element.getType() == 3) {
						if (delServerIfs.length() > 0) {
							delServerIfs.append(",");
						}
						// Deleted interfaces form one comma-separated list, while each other
						// interface gets its own "--name - external interface(s): x, y" line.
						delServerIfs.append(sw.ifIndexToName(element
								.getServerPort()));
					} else {
						addServerIfs
								.append("\n--")
								.append(sw.ifIndexToName(element
										.getServerPort()))
								.append(" - external interface(s): ");
						List<Integer> externalPorts = element
								.getExternalPorts();
						for (int index = 0; index < externalPorts.size(); index++) {
							Integer port = externalPorts.get(index);
							if (index != 0) {
								addServerIfs.append(", ");
							}
							addServerIfs.append(sw.ifIndexToName(port));
						}
					}
				}
			}
			String msg = null;
			// The first original entry with the same switch key and a different load balance flag
			// adds a line such as "\n-enabling load balancing".
			for (TrafficMap orig : originalTrafficMap) {
				SwitchBase oSw = orig.getSw();
				if (oSw != null && oSw.getPK().equals(sw.getPK())) {
					if (orig.isEnableDisruptiveLoadBalance() != tm
							.isEnableDisruptiveLoadBalance()) {
						msg = "\n-"
								+ (tm.isEnableDisruptiveLoadBalance() ? "enabling "
										: "disabling ") + "load balancing";
						break;
					}
				}

			}
			// The "; " separator appears only when both add and delete parts exist; an entry with
			// neither part and no load balance change still gets a tracker holding just the title.
			SwitchActionTracker tracker = new SwitchActionTracker(
					cache.get(sw),
					"Set Traffic Management policy: "
							+ (addServerIfs.length() > 0 ? "\n-adding/updating server interface(s): "
									+ addServerIfs.toString()
									: "")
							+ (addServerIfs.length() > 0
									&& delServerIfs.length() > 0 ? "; " : "")
							+ (delServerIfs.length() > 0 ? "\n-deleting server interface(s): "
									+ delServerIfs.toString()
									: "")
							+ (msg == null ? "" : msg),
					NpvSwitchTask.SetTrafficMap);
			actions.add(tracker);

		}
		return actions;
	}

	public TESetupWizard getWizard() {
		return wizard;
	}

	/**
	 * Exceptions from cancelling or closing a task are swallowed so the remaining tasks and
	 * workers are still shut down.
	 */
	public void clear() {
		for (AbstractAsyncSwitchTask task : taskList) {
			if (task != null) {
				try {
					task.cancelTask();
					task.closeTask();
				} catch (Exception ex) {
				}
			}
		}
		taskList.clear();
		teSelectedSwList.clear();
		teCapableSwList.clear();

		for (AbstractWorker worker : workers) {
			worker.stop();
		}
		workers.clear();
	}

	protected void finalize() throws Throwable {
		clear();
		super.finalize();
	}

	/**
	 * Last traffic maps read by queryTrafficMap, replaced only when that read succeeds.
	 */
	private ArrayList<TrafficMap> queryTMap = new ArrayList<TrafficMap>();

	/**
	 * Server interface tables keyed by switch, replaced only when both reads in queryTrafficMap
	 * succeed.
	 */
	private Map<Switch, Map> serverIfMap = new HashMap<Switch, Map>();

	public List<TrafficMap> getQueriedTMap() {
		// Entries are cloned into a new list so callers can edit the result while queryTMap stays
		// the baseline for isMapEqualToQueryTMap.
		ArrayList<TrafficMap> copiedQueryTMap = new ArrayList<TrafficMap>();
		for (TrafficMap nextMap : queryTMap) {
			copiedQueryTMap.add(nextMap.clone());
		}
		return copiedQueryTMap;
	}
	public boolean isMapEqualToQueryTMap(List<TrafficMap> pMap){
		if(queryTMap!= null){
			// Compares element by element, in order; two nulls count as equal.
			return queryTMap.equals(pMap);
		}
		else{
			if(pMap != null) {
				return false;
			}
			else{
				return true;
			}
		}
	}

	public Map<Switch, Map> getQueriedServerIfTableMap() {
		return serverIfMap;
	}

	public void queryTrafficMap(final NPVTrafficEngStep step) throws Exception {
		final int TRAFFIC_MAP_INDEX = 0;
		final int SERVER_IF_MAP_INDEX = 1;
		// construct() returns a two-element list: index 0 holds the traffic maps or the exception
		// from reading them, index 1 the server interface tables or their exception. Because the
		// reads are independent, one failing still lets the other run.
		AbstractWorker worker = new AbstractWorker() {

			@Override
			public Object construct() {
				List allData = new ArrayList();
				// The step is marked not done while the query runs and marked done again at the
				// end of finished().
				step.actionFinished(false);
				Set<Switch> sw2Query = getTESelectedSwSet();

				try {
					List trafficMap = NpvClientHelper.getInstance().getTrafficMap(
							sw2Query, getFabric().getSnmpUserOpt());
					allData.add(trafficMap);

				} catch (Exception e) {
					_Logger.warn("Cannot query traffic map:", e);
					allData.add(e);
				}

				try {

					Map serverIFMap = NpvClientHelper.getInstance()
							.getCnpvServerIfTable(sw2Query,
									getFabric().getSnmpUserOpt());
					allData.add(serverIFMap);

				} catch (Exception e) {
					_Logger.warn("Cannot query Server IF table:", e);
					allData.add(e);
				}

				return allData;
			}

			@Override
			public void finished() {
				Object ret = getValue();

				getWizard().setStatus("");
				
				Object mapResult = ((List)ret).get(TRAFFIC_MAP_INDEX);
				Object serverIfTableResults = ((List)ret).get(SERVER_IF_MAP_INDEX);

				// If the traffic map read failed, its error is shown, the server table result is
				// ignored and both cached values are left as they were.
				if (mapResult instanceof Exception) {
					step.showError((Exception) mapResult);
				} 
				else if (mapResult instanceof List) {
					queryTMap = (ArrayList) mapResult;
					
					// When only the server table read fails, queryTMap is already updated, but
					// serverIfMap keeps its old value and no refresh happens.
					if(serverIfTableResults instanceof Exception){
						step.showError((Exception)serverIfTableResults);
					}
					else if(serverIfTableResults instanceof Map){
						serverIfMap = (Map) serverIfTableResults;
						// refresh table according to current queried TMap and serverIfMap
						step.doRefresh();
					}
				} 
				else {
					// A result that is neither an exception nor a list, such as null, refreshes
					// the step from the cached data.
					step.doRefresh();
				}
				step.actionFinished(true);
			}

		};

		workers.add(worker);
		worker.start();
	}

	public void setOriginalTrafficMap(List<TrafficMap> originalTrafficMap) {
		this.originalTrafficMap = originalTrafficMap;
	}
}
