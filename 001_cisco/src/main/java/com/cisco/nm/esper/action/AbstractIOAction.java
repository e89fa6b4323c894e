package com.cisco.nm.esper.action;

import com.cisco.nm.esper.model.Graph;
import com.cisco.nm.esper.model.io.GraphInputStream;
import com.cisco.nm.esper.model.io.GraphOutputStream;

import java.awt.event.ActionEvent;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Common read/write functionality for classes extending
 * <code>AbstractIOAction</code>.
 */
public abstract class AbstractIOAction extends GraphComponentAction {
  public static final String SAVE_ACTION = "save";
  public static final String SAVE_AS_ACTION = "saveAs";
  public static final String LOAD_ACTION = "load";

  private String ldTitle = "Load graph...";
  private String svTitle = "Save graph...";

  /** Sets the load dialog title.  The default is
   * "Load graph...".
   * @param title the graph file chooser dialog title
   */
  public void setLoadTitle(String title) {
    ldTitle = title;
  }

  /** Gets the load dialog title.  The default is "Load graph...".
   * @return the graph file chooser dialog title
   */
  public String getLoadTitle() {
    return ldTitle;
  }

  /** Sets the save dialog title.  The default is
   * "Save graph...".
   * @param title the graph file chooser dialog title
   */
  public void setSaveTitle(String title) {
    svTitle = title;
  }

  /** Gets the save dialog title.  The default is "Save graph...".
   * @return the graph file chooser dialog title
   */
  public String getSaveTitle() {
    return svTitle;
  }

  public boolean isAbleToHandle(ActionEvent event) {
    if(event == null) {
      return false;
    }
    String actionCommand = event.getActionCommand();
    return SAVE_AS_ACTION.equals(actionCommand) ||
           SAVE_ACTION.equals(actionCommand) ||
           LOAD_ACTION.equals(actionCommand);
  }

  protected void execute(ActionEvent event) throws Exception {
    String actionCommand = event.getActionCommand();
    if(LOAD_ACTION.equals(actionCommand)) {
      File file = getFile(true);
      if(file != null) {
        Graph graph = onLoadGraph(file);
        getGraphComponent().setGraph(graph, false);
        // A graph larger than the component in either dimension is zoomed to fit. Otherwise it is
        // centred at zoom 1.
        if(graph.getWidth() > getGraphComponent().getWidth() ||
           graph.getHeight() > getGraphComponent().getHeight()) {
          getGraphComponent().fitInWindow(true);
        } else {
          getGraphComponent().centerInWindow(false);
          getGraphComponent().setZoomLevel(1d, true);
        }
      }
    } else if(SAVE_ACTION.equals(actionCommand) ||
              SAVE_AS_ACTION.equals(actionCommand)) {
      Graph graph = getGraphComponent().getGraph();
      File file = null;
      // Plain save reuses the path stored under "source" by an earlier load or save. Save As, or a
      // graph without a String source, asks the user instead.
      if(!SAVE_AS_ACTION.equals(actionCommand) &&
          graph.getResource("source") instanceof String) {
        file = new File((String)graph.getResource("source"));
      } else {
        file = getFile(false);
      }
      // A null file means the user cancelled, and nothing is written.
      if(file != null) {
        onSaveGraph(graph, file);
        // The altered flag is cleared only after onSaveGraph returns. If writing throws, the graph
        // stays marked as altered.
        getGraphComponent().getGraph().setAltered(false);
        getGraphComponent().fireGraphComponentEvent(1);
      }
    } else {
      cannotHandle(event);
    }
  }

  /** Loads graph data from the specified file.
   * @param file the file to read
   * @return the <code>Graph</code> containing the data from the file
   * @throws IOException if the operation fails
   */
  protected Graph onLoadGraph(File file) throws IOException {
    GraphInputStream in = new GraphInputStream(
        new BufferedInputStream(new FileInputStream(file)));
    Graph graph;
    try {
      graph = in.readGraph();
    } finally {
      in.close();
    }
    // Storing the absolute path lets a later plain save write back to this file without prompting.
    graph.putResource("source", file.getAbsolutePath());
    graph.setAltered(false);
    return graph;
  }

  /** Saves the graph to the specified file.
   * @param graph the graph to write
   * @param file the file to write the graph to
   * @throws IOException if the operation fails
   */
  protected void onSaveGraph(Graph graph, File file) throws IOException {
    GraphOutputStream out = new GraphOutputStream(
        new BufferedOutputStream(new FileOutputStream(file)));
    out.writeGraph(graph);
    out.close();
    // The path is stored only after writing succeeds, so a failed Save As keeps the previous
    // source.
    graph.putResource("source", file.getAbsolutePath());
  }

  /** Returns a <code>File</code> object with the default extension
   * added, if the file name does not already have one.
   */
  protected File addDefaultExt(File file) {
    String path = file.getAbsolutePath();
    // Only the file name is searched for a dot, so a dot in a directory name does not count as an
    // extension. For example, "graph" becomes "graph.xgf", while "graph.v1" is kept as is.
    int index = file.getName().indexOf('.');
    if (index==-1) {
      file = new File(path + ".xgf");
    } else if (index==path.length()-1) {
      file = new File(path.substring(0, path.length()));
    }
    return file;
  }

  /** Queries the user for an input or output file, depending on the value of
   * <code>flag</code> (<code>true</code> means input, <code>false</code>
   * means output).
   * @param flag input or output file flag
   */
  protected abstract File getFile(boolean flag);
}
