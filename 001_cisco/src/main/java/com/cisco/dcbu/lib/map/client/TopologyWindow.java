/*
 * Wraps a JGraphScrollPane's graph component in a Swing panel, with an optional tool panel on the
 * west, and attaches selection, double-click, popup and tooltip handling to it. The constructor
 * runs init, which builds the components once and ends with setTools(false), then adds the window
 * to a static list that remove or destroy take it out of. Repaint requests are queued on the Swing
 * event thread and mark the whole component dirty before repainting. Each mouse click stores its
 * position in _preX and _preY, which getActiveGraph later passes to the selector tool to find the
 * graph under that point.
 */
package com.cisco.dcbu.lib.map.client;

import com.cisco.dcbu.lib.map.common.HtmlToolTipMaker;
import com.cisco.dcbu.lib.map.common.TopologyGraph;
import com.cisco.dcbu.lib.map.common.TopologyLink;
import com.cisco.dcbu.lib.map.common.TopologyNode;
import com.cisco.nm.esper.GraphComponent;
import com.cisco.nm.esper.HitTestWorker;
import com.cisco.nm.esper.JGraphScrollPane;
import com.cisco.nm.esper.action.JOverviewAction;
import com.cisco.nm.esper.model.BaseObject;
import com.cisco.nm.esper.model.palette.GridPalette;
import com.cisco.nm.esper.tool.Tool;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

import org.apache.log4j.Logger;

/** -------------------------------------------------------------------------
 * TopologyWindow is a panel wrapping the graph component
-------------------------------------------------------------------------- */
public class TopologyWindow extends javax.swing.JPanel
{
    public static final Class _Class = TopologyWindow.class;
    public static Logger _Logger = Logger.getLogger(_Class);

    // fit options for repaintGraph(int)
    public static final int FIT_DO_NOTHING = 0;
    /**
     * Any value other than FIT_IN_WINDOW or CENTER_IN_WINDOW, FIT_DO_NOTHING included, falls
     * through the switch in repaintGraph(int), which then only repaints.
     */
    public static final int FIT_IN_WINDOW = 1;
    public static final int CENTER_IN_WINDOW = 2;

    /** ----------------------------------------------------------------------
     * Constructor
    ------------------------------------------------------------------------*/
    public TopologyWindow()
    {
        // Components are built before the window is registered, so if init throws, the window
        // never enters the instance list.
        init();
        _Instances.add(this);
    }

    /** ----------------------------------------------------------------------
    ------------------------------------------------------------------------*/
    public static ArrayList getInstances() {  return _Instances;  }

    /** ----------------------------------------------------------------------
    ------------------------------------------------------------------------*/
    public static void remove(TopologyWindow win) {
	// A window not in the list is ignored; destroy calls this, so a destroyed window is no longer
	// returned by getInstances.
	if (_Instances.contains(win))
	    _Instances.remove(win);
    };


    /** ----------------------------------------------------------------------
     * Reset the drag tool state and repaint the graph.
    ------------------------------------------------------------------------*/
    public void reset()
    {
	// Force drag tool to reset
        TopologyDragTool.getInstance().reset();
        repaintGraph();
    }

    /** ----------------------------------------------------------------------
     * set listeners, tools etc to active graph component
     * if setNull is true, all for graph component's related event listeners,
     * tool, tiptool maker are set to null
    ------------------------------------------------------------------------*/
    void setTools(boolean setNull)
    {
	// With setNull true, the Expander is removed only if one was installed, so calling this twice
	// in a row is harmless; _selectorTool is left set, so getActiveGraph still uses the old
	// selector.
	if (setNull) {
	    _graphComp.setTool(null);
            if (_expander != null)
                _graphComp.asContainer().removeMouseListener(_expander);
            _expander = null;
	    _graphComp.setExtraMouseListener(null);
           _graphComp.setToolTipMaker(null);
	}
	else {
            // The new Expander is kept in _expander so setTools(true) can remove it later, and the
            // selector in _selectorTool for getActiveGraph; calling this with false twice without
            // a true call between adds a second Expander.
            _graphComp.asContainer().addMouseListener(_expander = new Expander(this));
	    _graphComp.setTool(_selectorTool = new TopologySelectorTool());
	    _graphComp.setExtraMouseListener(new PopupHandler());
            _graphComp.setToolTipMaker(new HtmlToolTipMaker());
   	}
    }

    /** ----------------------------------------------------------------------
     * Called to repaint --  fit option is provided
    ------------------------------------------------------------------------*/
    public void repaintGraph(int fit)
    {
	switch (fit) {
	case FIT_IN_WINDOW:
	    getGraphComponent().fitInWindow(true);
	    break;
	case CENTER_IN_WINDOW:
	    getGraphComponent().centerInWindow(true);
	    break;
	}

        // The flag is only set and cleared, never used to skip a request, so every call queues its
        // own runnable; it stays true from queuing until the first queued runnable runs.
        if (_setForRepaint) _setForRepaint = false;
        SwingUtilities.invokeLater(new Runnable() { public void run() {
                _setForRepaint = false;
                // destroy sets _graphComp to null, and a runnable queued before that may run
                // afterwards, so it returns without painting.
                if (getGraphComponent() == null) return;
                getGraphComponent().markCompletelyDirty();
                getGraphComponent().asContainer().repaint();
            }});
        _setForRepaint = true;
    }

    /**
     * Called to repaint
    */
    public void repaintGraph()
    {
        if (_setForRepaint) _setForRepaint = false;
        SwingUtilities.invokeLater(new Runnable() { public void run() {
                // Unlike the fit overload, exceptions thrown while repainting are caught here and
                // logged only at trace level.
                try {
                _setForRepaint = false;
                if (getGraphComponent() == null) return;
                getGraphComponent().markCompletelyDirty();
                getGraphComponent().asContainer().repaint();
                } catch (Exception ex) {  _Logger.trace("logEmptyCatch - TopologyWindow.repaintGraph()", ex); };
            }});
        _setForRepaint = true;
    }

    /** ----------------------------------------------------------------------
     * Called to repaint, given postion to set graph view
    ------------------------------------------------------------------------*/
    public void repaintGraph(final double x, final double y)
    {
        // There is no null check here, so this needs a live graph component; the dirty mark and
        // repaint request happen on the calling thread while makeVisible is deferred through
        // invokeLater.
        getGraphComponent().markCompletelyDirty();
        SwingUtilities.invokeLater(new Runnable() { public void run() {
                getGraphComponent().makeVisible(x, y, true);
        }});
        getGraphComponent().asContainer().repaint();
    }

    protected void init() {
        // destroy clears _inited and _graphPanel, so calling init again after destroy builds a
        // fresh set of components.
        if (!_inited) {
             initUI();
        }
        _inited = true;
    }

    public void destroy()
    {
        // After this, getGraph and getGraphComponent return null and queued repaints return early,
        // while repaintGraph(x, y), setPreferredMapSize and setToolPanel must not be called
        // because they use the cleared fields unchecked.
        remove(this);
        if (_graphComp != null)
            _graphComp.setGraph(null, false);
        _graphComp = null;
        _graphPanel = null;
        _tRootPanel = null;
        _inited = false;
    }

    protected void initUI()
    {
        createUIComponents();
    }

    /**
     * The flag is static and read only when createUIComponents builds a component, so changing it
     * affects windows built afterwards, not existing ones.
     */
    public static boolean isGridEnabled() {  return _GridEnabled;  }
    public static void setGridEnabled(boolean enabled) {  _GridEnabled = enabled;  }


    /** ----------------------------------------------------------------------
     * Return the graph diplayed in the active graph component
     * @return the active graph diplayed in the active graph component
    ------------------------------------------------------------------------*/
    public TopologyGraph getGraph() {  return (_graphComp == null)? null : (TopologyGraph)_graphComp.getGraph();  }


    /** ----------------------------------------------------------------------
     * Return the active graph component
     * @return the active graph component
    ------------------------------------------------------------------------*/
    public GraphComponent getGraphComponent() {  return _graphComp;  }

    /** ----------------------------------------------------------------------
     * Return the active graph component
     * @return the active graph component
    ------------------------------------------------------------------------*/
    public GraphComponent getActiveGraphComponent() {  return _graphComp;  }


    /** ----------------------------------------------------------------------
     * For pop-up handling -- returns the popup menu for the hit test
     * result obj, e.g., for nodes, links -- obj can be null, in which case
     * the graph's class resource menu is used
    ------------------------------------------------------------------------*/
    final static JPopupMenu getPopup(GraphComponent gc, BaseObject obj)
    {
	// Nodes and links supply their own menus, any other hit object its "JPopupMenu" resource, and
	// a null hit falls back to the graph class's shared menu.
	if (obj == null)
	    return (JPopupMenu) TopologyGraph.getClassResource("JPopupMenu");
        if (obj instanceof TopologyNode)
            return ((TopologyNode)obj).getPopup();
        if (obj instanceof TopologyLink)
            return ((TopologyLink)obj).getPopup();
        return (JPopupMenu) obj.getResource("JPopupMenu");
    }



    /** ----------------------------------------------------------------------
     * Creates the scroll pane, graph component and root panel if not
     * already created.
    ------------------------------------------------------------------------*/
    protected void createUIComponents()
    {
        // Returning early keeps a second call from creating another scroll pane and installing
        // another set of listeners through setTools(false).
        if (_graphPanel != null)
            return; // already created


        _graphPanel = new JGraphScrollPane();
        _graphPanel.setBorder(LineBorder.createBlackLineBorder());
	_graphComp = _graphPanel.getGraphComponent();
        _graphComp.setBlitEnabled(false);
        GridPalette palette = _graphComp.getTransform().getGridPalette();
        palette.setEnabled(_GridEnabled);

        HitTestWorker htw = new TopologyHitTestWorker();
        htw.setHitTolerance(5);
        _graphComp.setHitTestWorker(htw);

	_tRootPanel = new JPanel();
	_tRootPanel.setLayout(new java.awt.BorderLayout());


        // set up the overview action
        _overviewAction = new JOverviewAction();
        _overviewAction.setGraphComponent(_graphComp);

        // A panel already placed elsewhere is skipped, because adding it here would remove it from
        // its current parent, such as another window's root panel.
        JPanel tb = (JPanel) TopologyGraph.getClassResource("ToolPanel");
        if (tb != null && tb.getParent() == null)
            _tRootPanel.add(_toolPanel = tb, java.awt.BorderLayout.WEST);


	_tRootPanel.add(_graphPanel, java.awt.BorderLayout.CENTER);

	setupKeyActions(_graphComp);
	setLayout(new BorderLayout());
	add(_tRootPanel, java.awt.BorderLayout.CENTER);
	// Tools are attached last because setTools dereferences _graphComp directly.
	setTools(false);
    }

    /** ----------------------------------------------------------------------
     * Hook for key navigation actions; currently none are installed.
     * @param comp GraphComponent
     ------------------------------------------------------------------------*/
    private void setupKeyActions(GraphComponent comp)
    {
        if (comp == null)
            return;
    }

    /** ----------------------------------------------------------------------
     * Set the dimension of the graph map.
     * @param dim   Dimention of the graph map
    ------------------------------------------------------------------------*/
    public void setPreferredMapSize(Dimension dim)
    {
        // Sets the scroll pane's actual size rather than its preferred size, and needs
        // createUIComponents to have run.
        _graphPanel.setSize(dim);
        _graphPanel.validate();
    }


    public TopologyGraph getActiveGraph()
    {
	// Uses the last clicked point, or (0, 0) before any click, and needs setTools(false) to have
	// set _selectorTool.
	_selectorTool.updateContainerGraph(_preX, _preY);
	return (TopologyGraph) _selectorTool.getContainerGraph();
    }

    /**
     * Registered only through addMouseListener, so the two motion methods below are never called
     * through that registration; only mouseClicked acts.
     */
    public class Expander  extends MouseAdapter implements MouseMotionListener
    {
	TopologyWindow _app;
	public Expander(TopologyWindow app)
	{
	    _app = app;
	}
        public void mouseDragged(MouseEvent e) {}
        public void mouseMoved(MouseEvent event) {}
        public void mouseClicked(MouseEvent event)
	{
	    // The cast expects the container that fired the click to be the GraphComponent itself.
	    GraphComponent comp = (GraphComponent)event.getSource();
	    Tool tool = comp.getActiveTool();
	    _app._preX = event.getX();
	    _app._preY = event.getY();
	    try {
	        // A failure to get focus is printed and does not stop the double-click handling below.
	        _app.requestFocus();
            } catch (Exception e) { System.err.println("TopologyWindow: "+e.getMessage()); };

	    // Any count above one qualifies, so a triple click sends counts 2 and 3 and toggles a
	    // graph's expansion twice; with another active tool the click only records its position.
	    if (event.getClickCount() > 1 && tool instanceof TopologySelectorTool) {
		TopologySelectorTool selector = (TopologySelectorTool) tool;
		selector.updateContainerGraph(event.getX(), event.getY());
		if (selector.getHitObject() instanceof TopologyGraph) {
		    TopologyGraph graph = (TopologyGraph) selector.getHitObject();
		    // Toggles between expanded and collapsed, then compacts the graph's bounds before the
		    // queued repaint.
		    graph.setExpanded(!graph.isExpanded());
                    graph.compactBounds();
                    // This calls the enclosing window's repaintGraph, which is the same window as
                    // _app when the Expander comes from setTools.
                    repaintGraph();
		}
		else if (selector.getHitObject() instanceof TopologyNode) {
		    TopologyNode node = (TopologyNode) selector.getHitObject();
		    node.actionDoubleClick();
                } else if (selector.getHitObject() instanceof TopologyLink) {
		    TopologyLink link = (TopologyLink) selector.getHitObject();
		    link.actionDoubleClick();
                }
	    }

	}
    }

    public JGraphScrollPane getGraphPanel() {  return _graphPanel;  }
    public void setToolPanel(JPanel tb){
        // Needs the root panel built by createUIComponents; BorderLayout keeps one component per
        // region, so the new panel takes the WEST slot.
        _tRootPanel.add((_toolPanel = tb), java.awt.BorderLayout.WEST);
    }
    public JPanel getToolPanel() {  return _toolPanel;  }

    public JOverviewAction getOverviewAction() { return _overviewAction; };


    /** ----------------------------------------------------------------------
    ------------------------------------------------------------------------*/
    int _preX = 0, _preY = 0;
    private GraphComponent _graphComp = null;
    private JGraphScrollPane _graphPanel = null;
    private JPanel _tRootPanel = null;
    private boolean _inited = false;
    private JPanel _toolPanel;
    /**
     * Set by setTools(false) and kept by setTools(true), so getActiveGraph works only after the
     * first setTools(false).
     */
    private TopologySelectorTool _selectorTool = null;
    Expander _expander = null;

    static boolean _GridEnabled = false;
    /**
     * Shared by all windows and returned as is by getInstances, so callers see and can change the
     * live list.
     */
    private static ArrayList _Instances = new ArrayList();

    private JOverviewAction _overviewAction;
    private boolean _setForRepaint = false;
}
