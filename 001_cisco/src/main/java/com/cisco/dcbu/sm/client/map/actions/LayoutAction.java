/*
 * Runs graph layouts for topology maps on one background worker thread and keeps the layout button
 * in a pressed, disabled state while a run is in progress. Requests come through actionPerformed
 * or the layout overloads. These store the target map and options in shared fields and wake the
 * worker by interrupting its sleep. A request made while a layout is running is queued in _pending
 * without duplicates, and the worker drains the queue one map at a time. Each run picks a layout
 * server, lays out the map at the component size, then compacts, repaints and saves the map. Two
 * dialogs save the current layout under a name or delete saved layouts other than Layout_1.
 */
package com.cisco.dcbu.sm.client.map.actions;

import com.cisco.dcbu.lib.map.common.TopologyGraph;
import com.cisco.dcbu.lib.ui.DialogUtil;
import com.cisco.dcbu.lib.ui.FieldPanel;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.util.Queue;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.BrowserFrame;
import com.cisco.dcbu.sm.client.map.IlogHierarchicalLayoutServer;
import com.cisco.dcbu.sm.client.map.LayoutServerIf;
import com.cisco.dcbu.sm.client.map.MapMenus;
import com.cisco.dcbu.sm.client.map.SmMap;
import com.cisco.dcbu.sm.client.map.TopologyLayoutServer;
import com.cisco.nm.esper.GraphComponent;
import com.cisco.nm.esper.model.Transform;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.Map;

import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class LayoutAction extends MapActionAdapter {
	/**
	 * Guards singleton creation and each handoff of _graph to the worker; the worker holds it for
	 * the whole layout computation, so callers that synchronize on it wait for the current run to
	 * finish.
	 */
	private static Object _monitor = new Object();

	/**
	 * Double-checked lazy creation under _monitor; the first call also starts the worker thread
	 * through the constructor.
	 */
	public static LayoutAction getInstance() {
		if (_Instance == null) {
			synchronized (_monitor) {
				if (_Instance == null) {
					_Instance = new LayoutAction();
				}
			}
		}
		return _Instance;
	}

	/**
	 * Each instance starts its own worker thread at minimum priority as soon as it is constructed,
	 * including instances created directly with new.
	 */
	public LayoutAction() {
		_layoutWorker = new LayoutWorker();
		_layoutWorker.setPriority(Thread.MIN_PRIORITY);
		_layoutWorker.start();
	}

	/**
	 * Reads the volatile flag without taking the instance lock, so the answer can change right
	 * after it returns.
	 */
	public boolean isLayoutRunning() {
		return _doing;
	}

	// get a lock to perform layout
	public synchronized boolean getLock() {
		if (_doing)
			return false;
		else {
			_doing = true;
			return _doing;
		}
	}

	// Ui fires event --- action on cancel or on the layout button
	public synchronized void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();

		if (cmd != null && ("Cancel".equals(cmd) || "cancelLayout".equals(cmd))) {
			cancel();
			return;
		}

		if (cmd != null && "saveLayout".equals(cmd)) {
			getLayoutName(e);
			return;
		}

		if (cmd != null && "deleteLayout".equals(cmd)) {
			launchDeleteLayout(e);
			return;
		}

		// Update the layout name
		SmMap.getSelectedMap().updateLayoutName();

		// The button is disabled and shown pressed before the _doing check; if a layout is already
		// running, it stays that way until that run's post-layout step on the Swing thread
		// restores it.
		JButton b = MapMenus.getLayoutButton();
		b.setEnabled(false);

		ButtonModel bm = b.getModel();

		b.setBorderPainted(true);
		bm.setArmed(true);
		bm.setPressed(true);

		SmMap selectedMap = SmMap.getSelectedMap();
		if (selectedMap != null) {
			selectedMap.getRefreshButton().setEnabled(false);
		}

		if (_doing) {
			if (_Logger.isTraceEnabled()) {
				_Logger.trace("Already performing layout...");
			}
			return;
		}

		SmMap map = SmMap.getSelectedMap();
		if (map == null)
			return;

		if ((cmd != null) && (!cmd.equals("quickLayout")))
			_divideDegree = 5000;
		else
			_divideDegree = 5000;
		// Only this path sets the flag to true, and layout(graph, int) leaves it untouched, so
		// button-started runs pass true to the layout server.
		_setZeroCoordinates = true;

		layout(map, _divideDegree);
	}

	/**
	 * Lays out with auto fit and leaves the dim node policy alone.
	 */
	public synchronized void layout(TopologyGraph graph) {
		layout(graph, true);
	}

	public synchronized void layout(TopologyGraph graph, boolean fit) {
		layout(graph, fit, false);
	}

	/**
	 * Layout graph.
	 * 
	 * @param graph
	 *            graph to lay out, or null for the selected map
	 * 
	 * @param fit
	 *            true if layout needs to be auto fit
	 * 
	 * @param changeAndResetDimPolicy
	 *            true if we want to change the dim policy for the layout and
	 *            reset it afterwards - false we want to leave the dim policy
	 *            alone
	 */
	public synchronized void layout(TopologyGraph graph, boolean fit,
			boolean changeAndResetDimPolicy) {
		// A null graph falls back to the selected map; a graph that is not an SmMap fails the cast
		// below with ClassCastException.
		if (graph == null)
			graph = SmMap.getSelectedMap();

		_changeAndResetDimPolicy = changeAndResetDimPolicy;

		// When the worker dequeues a graph it resets _fit to true and the divide degree to 5000.
		// Only _setZeroCoordinates and _changeAndResetDimPolicy set here carry over to the queued
		// run, and they also change any run that reads them later.
		if (isLayoutRunning()) {
			_setZeroCoordinates = false;
			_fit = fit;
			if (!_pending.contains(graph)) {
				_pending.safeQueue(graph);
			}
		} else {
			// Setting _doing here, under the instance lock, makes a second request that arrives
			// before the worker wakes go to the queue instead.
			_doing = true;
			_fit = fit;
			_divideDegree = 5000;
			_setZeroCoordinates = false;
			synchronized (_monitor) {
				_graph = (SmMap) graph;
			}
			// The interrupt ends the worker's Long.MAX_VALUE sleep, and the worker then lays out
			// _graph.
			_layoutWorker.interrupt();
		}
	}

	/**
	 * Unlike the other overloads, this one neither checks _doing nor queues. It overwrites _graph
	 * directly and schedules the worker's interrupt on the Swing thread, so it waits on _monitor
	 * while a layout is being computed.
	 */
	public synchronized void layout(TopologyGraph graph, int divideDegree) {
		if (graph == null)
			graph = SmMap.getSelectedMap();
		_divideDegree = divideDegree;

		_changeAndResetDimPolicy = false;

		_fit = true;
		synchronized (_monitor) {
			_graph = (SmMap) graph;
		}

		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				synchronized (_monitor) {
					try {
						_fit = true;
						_layoutWorker.interrupt();
					} catch (Exception e) {
						_Logger.warn(e.getMessage(), e);
					}
				}
			}
		});
	}

	/**
	 * On a SAN map the item is always disabled. Otherwise the item is matched by a substring of
	 * its text: "Cancel Layout" is enabled only while a run is active, any text with "Save" is
	 * always enabled, and all other items only while idle.
	 */
	public void validate(JMenuItem mi, TopologyGraph g) {
		SmMap map = SmMap.getSelectedMap();
		if (map != null && map.isSanMap()) {
			mi.setEnabled(false);
			return;
		}
		String cmd = mi.getText();
		if (cmd == null || cmd.length() == 0)
			return;
		try {
			if (cmd.indexOf("Cancel") != -1) {
				mi.setEnabled(_doing);
			} else if (cmd.indexOf("Save") != -1) {
				mi.setEnabled(true);
			} else {
				mi.setEnabled(!_doing);
			}
		} catch (Exception e) {
			if (_Logger.isTraceEnabled()) {
				_Logger.trace("logEmptyCatch", e);
			}
		}
	}

	/**
	 * Drops queued requests and interrupts the active layout server. _doing is cleared here even
	 * though the worker may still be finishing its current pass.
	 */
	public void cancel() {
		if (_Logger.isTraceEnabled()) {
			_Logger.trace("Canceling previous layout...");
		}
		try {
			if (_pending != null && _pending.size() > 0) {
				_pending.clear();
			}
			_layoutServer.interrupt();
			_doing = false;
		} catch (Exception e) {
			_Logger.warn(e.getMessage(), e);
		}
	}

	/**
	 * Static, so the value is shared by every instance; defaults to 30.
	 */
	public static int getQuickLayoutNodeCount() {
		return _QuickLayoutNodeCount;
	}

	public static void setQuickLayoutNodeCount(int c) {
		_QuickLayoutNodeCount = c;
	}

	/**
	 * Waits for work, lays out one map per loop pass and never exits.
	 */
	class LayoutWorker extends Thread {

		public LayoutWorker() {
			super("LayoutWorker");
		}

		public void run() {
			while (true) {
				// Queued requests are served before the thread sleeps again, always with fit on
				// and a divide degree of 5000.
				if (!_pending.isEmpty()) {
					_doing = true;
					_fit = true;
					_divideDegree = 5000;
					_graph = (SmMap) _pending.safeDequeue();
				} else {
					try {
						// While idle, _doing stays false. An interrupt sets it true and falls
						// through to lay out whatever _graph the caller stored.
						while (true) {
							_doing = false;
							Thread.sleep(Long.MAX_VALUE);
						}
					} catch (InterruptedException ex) {
						_doing = true;
					}
				}

				// A wake-up with no graph goes straight back to waiting.
				if (_graph == null) {
					continue;
				}

				// The references are captured as finals so the post-layout runnable restores this
				// same button.
				final JButton b = MapMenus.getLayoutButton();
				final ButtonModel bm = b.getModel();

				try {
					synchronized (_monitor) {
						_doing = true;
						try {
							if (!_graph.isSanMap()) {
								BrowserFrame.getInstance().setLongTermStatus(
										"Computing layout for "
												+ _graph.getName());
							}
							b.setBorderPainted(true);
							b.setEnabled(false);
							bm.setArmed(true);
							bm.setPressed(true);
							if (_graph != null) {
								_graph.getRefreshButton().setEnabled(false);
							}
						} catch (Exception ex) {
							_Logger.debug("logEmptyCatch - LayoutWorker.run 1", ex);
						}
						// If the graph component cannot be fetched, continue skips the layout and
						// the post-layout step and returns to the top of the loop.
						try {
							_gc = _graph.getGraphComponent();
						} catch (Exception ex) {
							_doing = false;
							continue;
						}

						// Zoom is reset to 1.0 on both axes before the server is sized.
						Transform tr = _gc.getTransform();
						tr.setScaleX(1.0);
						tr.setScaleY(1.0);

						try {
							// Policy 1 is set for the duration of the layout and policy 2 is
							// restored after it, only when the requester asked for it.
							if (_changeAndResetDimPolicy) {
								SmMap.setDimNodeDisplayPolicy(1);
							}
						} catch (Exception ex) {
							_Logger.debug("logEmptyCatch - LayoutWorker.run 2", ex);
						}

						// select a layout server

						if (_graph.isRestrictedTopology()) {
							// Restricted topologies use the hierarchical server; every other map
							// uses the topology server. The choice stays in _layoutServer so
							// cancel can interrupt it.
							_layoutServer = _hLayoutServer;
						} else {
							_layoutServer = _tLayoutServer;
						}

						// layout

						_layoutServer.setSize(_gc.getWidth() - 10,
								_gc.getHeight() - 10);
						if (_Logger.isTraceEnabled()) {
							_Logger.trace("Setting layout size to "
									+ (_gc.getWidth() - 10) + ", "
									+ (_gc.getHeight() - 10));
						}
						// The server receives the divide degree and the zero-coordinates flag set
						// by the request that triggered this run.
						_layoutServer.layout(_graph, _divideDegree,
								_setZeroCoordinates);
					}

					// This step runs after _monitor is released, so new requests can replace
					// _graph meanwhile.
					try {
						// reset the dim policy after the layout
						if (_changeAndResetDimPolicy) {
							SmMap.setDimNodeDisplayPolicy(2);
						}
					} catch (Exception ex) {
						_Logger.debug("logEmptyCatch - LayoutWorker.run 3", ex);
					}
					// The bounds are compacted before the repaint, which fits to the view when
					// _fit is set, and the map is then saved.
					_graph.compactBounds();
					_graph.repaint(_fit);
					_graph.saveOnThread();

				} catch (InterruptedException e) {
					// A ConcurrentModificationException means the layout was not saved. Any other
					// failure is logged, and the loop continues in every case.
					_Logger.debug("logEmptyCatch - LayoutWorker.run 4", e);
				} catch (ConcurrentModificationException e) {
					_Logger.debug("topology> Layout not saved: " + e.getMessage(), e);
				} catch (Exception e) {
					_Logger.debug("topology> Layout server error: " + e.getMessage(), e);
				}

				// Queued on the Swing thread after each pass that reaches here, even a failed one.
				// It re-enables the layout button and the refresh button of whatever map _graph
				// holds when it runs, then clears the status text.
				Runnable postLayoutRunnable = new Runnable() {
					public void run() {
						JButton my_b = b;
						ButtonModel my_bm = bm;
						my_b.setEnabled(true);
						my_b.setBorderPainted(false);
						my_bm.setArmed(false);
						my_bm.setPressed(false);

						if (_graph != null) {
							my_b = _graph.getRefreshButton();
						}

						my_bm = my_b.getModel();
						my_b.setEnabled(true);
						my_b.setBorderPainted(false);
						my_bm.setArmed(false);
						my_bm.setPressed(false);
						BrowserFrame.getInstance().setLongTermStatus("");
					}
				};
				SwingUtilities.invokeLater(postLayoutRunnable);
			}
		}
	}

	/**
	 * Shows the naming dialog positioned next to the component that fired the event, when one is
	 * given.
	 */
	public void getLayoutName(ActionEvent e) {
		AcquireLayoutName aln = new AcquireLayoutName(BrowserFrame.getInstance());

		if (e != null) {
			aln.setLocation(DialogUtil.getPointOnScreen(new Point(0, 0),
					(Component) (e.getSource()), aln.getSize()));
		}

		aln.setVisible(true);

	}

	/**
	 * Layout_1 is never offered for deletion. For example, ["Layout_1", "A", "B"] gives dpLength 2
	 * and the list ["A", "B"], while ["Layout_1"] alone gives 0 and shows the error.
	 */
	public void launchDeleteLayout(ActionEvent e) {
		String[] properties = ClientController.getInstance().getLayouts();
		if (properties == null || properties.length == 0) {
			Util.errorMessage(BrowserFrame.getInstance(),
					"No saved layouts to delete.");
			return;
		}

		List propList = Arrays.asList(properties);

		int dpLength = 0;

		if (propList.contains("Layout_1")) {
			dpLength = propList.size() - 1;
		} else {
			dpLength = propList.size();
		}

		if (dpLength == 0) {
			Util.errorMessage(BrowserFrame.getInstance(),
					"No saved layouts to delete.");
			return;
		}

		String[] deletableProperties = new String[dpLength];

		int index = 0;
		for (String next : properties) {
			if (!"Layout_1".equals(next)) {
				deletableProperties[index++] = next;
			}
		}

		DeleteLayoutName dn = new DeleteLayoutName(BrowserFrame.getInstance(),
				deletableProperties);

		dn.setLocationRelativeTo(BrowserFrame.getInstance());
		dn.setVisible(true);
	}

	/* Vars */

	private GraphComponent _gc = null;
	/**
	 * Written by the request methods and read by the worker, hence volatile.
	 */
	private volatile SmMap _graph = null; // reference to the currently active
											// graph
	private boolean _fit = true;
	private LayoutWorker _layoutWorker = null;
	/**
	 * True from the moment a layout is accepted until the worker goes idle or cancel runs.
	 */
	private volatile boolean _doing = false;
	/**
	 * FIFO of maps waiting for layout; callers check contains before adding so a map is queued at
	 * most once.
	 */
	private volatile Queue _pending = new Queue();
	private static int _QuickLayoutNodeCount = 30;
	/**
	 * The initial 50 is replaced before any run started by the request paths shown here.
	 */
	private int _divideDegree = 50;

	/**
	 * Passed on to the layout server. Set by the layout button and cleared
	 * when a layout is requested through the layout(graph, fit, ...) calls.
	 */
	private boolean _setZeroCoordinates = true;

	// true to change the dim policy for the duration of a layout.
	private boolean _changeAndResetDimPolicy = false;

	private static LayoutAction _Instance = null;

	/**
	 * One instance of each server is reused for every run.
	 */
	private LayoutServerIf _hLayoutServer = new IlogHierarchicalLayoutServer();
	private LayoutServerIf _tLayoutServer = new TopologyLayoutServer();
	private LayoutServerIf _layoutServer = null;

	public static Logger _Logger = Logger.getLogger(LayoutAction.class);

	/**
	 * Asks for a name and stores the selected map's layout under it.
	 */
	class AcquireLayoutName extends JDialog implements ActionListener {

		FieldPanel _fp;

		AcquireLayoutName(JFrame f) {
			super(f, "Layout Name - DCNM-SAN");

			JPanel main = new JPanel(new BorderLayout());
			main.setBorder(DialogUtil._Margin);

			main.add(_fp = new FieldPanel(new JLabel("Layout Name: "), 20),
					BorderLayout.CENTER);

			JTextField tf = _fp.getField();

			tf.setDocument(new NameDocument());

			JButton buttons[] = DialogUtil.buildButtons(new String[] { "OK",
					"Cancel" }, this);
			JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6,
					3));
			for (int i = 0; i < buttons.length; i++)
				buttonPanel.add(buttons[i]);
			getRootPane().setDefaultButton(buttons[0]);
			main.add(buttonPanel, BorderLayout.SOUTH);

			getContentPane().add(main);
			pack();
			setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		}

		public void actionPerformed(ActionEvent e) {
			// Dispatch uses the first character of the command: 'O' saves, and anything else, such
			// as Cancel, just closes the dialog.
			char ch = e.getActionCommand().charAt(0);

			switch (ch) {
			case 'O': // OK
			{
				String layout = _fp.getText().trim();
				// An empty or blank name keeps the dialog open after the error message.
				if (layout == null || layout.length() == 0) {
					Util.errorMessage(this, "Please enter a name for the layout");
					return;
				}

				SmMap map = SmMap.getSelectedMap();
				// The name is set before store so the layout is saved under the new name.
				map.setLayoutName(layout);
				map.store();
			}
			}

			setVisible(false);
			dispose();
		}

	}

	/**
	 * Lists deletable layouts, with several selectable at once, and deletes the chosen ones from
	 * the selected map.
	 */
	class DeleteLayoutName extends JDialog implements ActionListener {

		JList _list;

		DeleteLayoutName(JFrame f, String[] deletableProperties) {
			super(f, "Select Layout Name - DCNM-SAN");

			JPanel main = new JPanel(new BorderLayout());
			main.setBorder(DialogUtil._Margin);

			_list = new JList(deletableProperties);
			JScrollPane sp = new JScrollPane(_list);
			sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			main.add(sp, BorderLayout.CENTER);

			JButton buttons[] = DialogUtil.buildButtons(new String[] { "Delete",
					"Cancel" }, this);
			JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 6,
					3));
			for (int i = 0; i < buttons.length; i++)
				buttonPanel.add(buttons[i]);
			getRootPane().setDefaultButton(buttons[0]);
			main.add(buttonPanel, BorderLayout.SOUTH);

			getContentPane().add(main);
			pack();
			setSize(new Dimension(300, 200));
			setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		}

		@SuppressWarnings("unchecked")
		public void actionPerformed(ActionEvent e) {
			char ch = e.getActionCommand().charAt(0);

			switch (ch) {
			case 'D': // Delete
			{
				// Selection order is preserved in layoutNames.
				Object[] layouts = _list.getSelectedValues();

				if (layouts == null || layouts.length == 0) {
					Util.errorMessage(this, "Please select at least one layout to delete.");
					return;
				}

				String currentLayoutName = SmMap.getSelectedMap().getLayoutName();

				String[] layoutNames = new String[layouts.length];

				int index = 0;
				for (Object next : layouts) {
					// Selecting the layout currently in use aborts the whole deletion, and the
					// dialog stays open.
					if (next.equals(currentLayoutName)) {
						Util.errorMessage(
								this,
								"Cannot delete the layout that is currently being used: "
										+ currentLayoutName);
						return;
					} else {
						layoutNames[index++] = (String) next;
					}
				}

				SmMap map = SmMap.getSelectedMap();
				// delete returns a map of per-layout failures.
				Map<String, Exception> errors = map.delete(layoutNames);

				if (errors.size() > 0) {

				}
			}
				break;

			}

			setVisible(false);
			dispose();
		}

	}

}
