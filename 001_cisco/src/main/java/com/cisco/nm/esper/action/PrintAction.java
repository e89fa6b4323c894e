package com.cisco.nm.esper.action;

import com.cisco.nm.esper.GraphPrintJobAttributes;
import com.cisco.nm.esper.GraphPrinter;
import com.cisco.nm.esper.model.Graph;
import com.cisco.nm.esper.shape.Bounds;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

/**
 * Shows a print dialog and prints the graph based on the selection.
 * The actual printing related methods are in
 * <code>GraphPrinter</code>.
 */
public class PrintAction extends GraphComponentAction {
  public static final String PRINT_PAGE_ACTION = "printPage";
  public static final String PRINT_ALL_ACTION  = "printAll";

  private GraphPrintJobAttributes atts;

  public PrintAction() {
    atts = new GraphPrintJobAttributes();
  }

  public boolean isAbleToHandle(ActionEvent event) {
    if(event == null) {
      return false;
    }
    String actionCommand = event.getActionCommand();
    return PRINT_PAGE_ACTION.equals(actionCommand) ||
           PRINT_ALL_ACTION.equals(actionCommand);
  }

  protected void execute(ActionEvent event) {
    Graph graph = getGraphComponent().getGraph();
    // With no graph, a beep is the only feedback, and no print dialog is shown.
    if(graph == null) {
      Toolkit.getDefaultToolkit().beep();
    } else {
      PrinterJob pJob = PrinterJob.getPrinterJob();
      //
      // If the user clicks 'cancel' on the dialog, nothing happens
      // and we exit
      //
      if(pJob.printDialog()) {
        //
        // Use the whole paper as the imageable area
        //
        Paper paper = new Paper();
        // Zero margins: the whole sheet is treated as printable.
        paper.setImageableArea(
          0, 0, paper.getWidth(), paper.getHeight());
        PageFormat pageFormat = new PageFormat();
        pageFormat.setPaper(paper);
        //
        // Set the job name per output
        //
        pJob.setJobName(getJobName(graph));
        //
        // Create a new printer; if only the current page is requested to
        // be printed, we set the bounds to be drawn to the current view
        // dimensions
        //
        String actionCommand = event.getActionCommand();
        if(PRINT_ALL_ACTION.equals(actionCommand)) {
          pJob.setPrintable(new GraphPrinter(graph, atts), pageFormat);
        } else if(PRINT_PAGE_ACTION.equals(actionCommand)) {
          // Maps the visible pixel area, (0,0) to the component's width and height, into world
          // coordinates. A page print therefore covers exactly what is on screen at the current
          // zoom and position.
          Bounds bounds = getGraphComponent().getTransform().boundsToWorld(
              0, 0, getGraphComponent().getWidth(),
              getGraphComponent().getHeight());
          pJob.setPrintable(new GraphPrinter(graph, bounds, atts), pageFormat);
        } else {
          cannotHandle(event);
        }
        //
        // Print the job based on the selected attributes
        //
        try {
          // PrinterException goes straight to the exception listener. Other exceptions leave
          // execute and are reported by actionPerformed.
          pJob.print();
        } catch(PrinterException pe){
          getExceptionListener().exceptionThrown(pe);
        }
      }
    }
  }

  /** Returns a name for the print job.  This method uses the graph's text,
   * then the graph resource associated with the key "source",
   * then the string "Graph " + hashCode(), to generate a print job name.
   * @param graph the graph to retrieve a name for
   */
  protected String getJobName(Graph graph) {
    // A null graph gets a fixed name instead of an exception.
    if(graph == null) {
      return "Null Graph";
    }
    String s;
    // Name order is text, then source path, then "Graph " plus the hash code. Backslashes in the
    // path become forward slashes, so "C:\maps\net.xgf" becomes "C:/maps/net.xgf".
    if(graph.getText() != null) {
      s = graph.getText();
    } else if(graph.getResource("source") != null) {
      s = ((String)graph.getResource("source")).replace('\\', '/');
    } else {
      s = "Graph " + graph.hashCode();
    }
    return s;
  }

  /** Gets the print job attributes applied to the print job.
   * @return the print job attributes to apply to the job
   */
  public GraphPrintJobAttributes getGraphPrintJobAttributes() {
    return atts;
  }

  /** Sets the print job attributes to apply to the print job.
   * @param atts the print job attributes to apply
   */
  public void setGraphPrintJobAttributes(GraphPrintJobAttributes atts) {
    this.atts = atts;
  }
}
