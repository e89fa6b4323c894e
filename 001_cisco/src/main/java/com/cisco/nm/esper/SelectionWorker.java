package com.cisco.nm.esper;

import com.cisco.nm.esper.command.InsertEdgeCommand;
import com.cisco.nm.esper.command.InsertGraphCommand;
import com.cisco.nm.esper.command.InsertNodeCommand;
import com.cisco.nm.esper.command.RemoveEdgeCommand;
import com.cisco.nm.esper.command.RemoveGraphCommand;
import com.cisco.nm.esper.command.RemoveNodeCommand;
import com.cisco.nm.esper.lib.OwnedArrayList;
import com.cisco.nm.esper.lib.OwnedList;
import com.cisco.nm.esper.model.BaseObject;
import com.cisco.nm.esper.model.Bend;
import com.cisco.nm.esper.model.CopyHelper;
import com.cisco.nm.esper.model.Edge;
import com.cisco.nm.esper.model.EdgeLabel;
import com.cisco.nm.esper.model.Graph;
import com.cisco.nm.esper.model.GraphMember;
import com.cisco.nm.esper.model.Node;
import com.cisco.nm.esper.model.NodeLabel;
import com.cisco.nm.esper.model.Transform;
import com.cisco.nm.esper.model.io.GraphSelection;
import com.cisco.nm.lib.command.GroupCommand;

import java.awt.Rectangle;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <code>SelectionWorker</code> provides graph selection functionality for selection tools.
 *
 */
public class SelectionWorker {
  
  private GraphComponent comp;
  
  private Clipboard clipboard;
  
  private boolean recursive;
  
  
  /**
   * Constructor initializes default configuration for selection worker.
   * This includes setting selection to be recursive.
   */
  public SelectionWorker() {
    
    // Initialized with recursion as default.
    setRecursive(true);    
    
  }
  
  /**
   * Getter is true if selection operations are recursive.
   */
  public boolean isRecursive() {
    return this.recursive;
  }
  
  /**
   * Setter indicates if selection operations are to be recursive.
   */
  public void setRecursive(final boolean recursive) {
    this.recursive = recursive;
  }
  
  /**
   * Getter for associated graph component.
   * @return  Graph component associated with selection worker.
   */
  public GraphComponent getGraphComponent() {
    return this.comp;
  }
  
  /**
   * Setter for the graph componet to be associated with selection worker.
   * @param comp  Graph component to be associated with selection worker.
   */
  public void setGraphComponent(final GraphComponent comp) {
    this.comp = comp;
  }

 /**
 * This method gets the bends in graphs with selected bends.
 * @param graph The graph that contains bends
 * @return List containing bends in the graphs, in hierarchical
 * order as if all graphs were expanded.
 */
public OwnedList bends(final Graph graph) {

	if (isRecursive() && !graph.graphs().isEmpty()) {
		// Builds a fresh buffer only when the graph has subgraphs to walk. Capacity is the larger
		// of this graph's own count and 20: 5 selected gives 20, 50 selected gives 50.
		return bends(graph, new OwnedArrayList(Math.max(graph.getSelection().bends().size(), 20)));
	} else {
		// With recursion off or no subgraphs, no new list is built and the selection's own list is
		// returned.
		return graph.getSelection().bends();
	}

}
 /**
 * This method gets the edge Labels in graphs with selected edge Labels.
 * @param graph The graph that contains edge Labels
 * @return List containing edge Labels in the graphs, in hierarchical
 * order as if all graphs were expanded.
 */
public OwnedList edgeLabels(final Graph graph) {

	if (isRecursive() && !graph.graphs().isEmpty()) {
		return edgeLabels(graph, new OwnedArrayList(Math.max(graph.getSelection().edgeLabels().size(), 20)));
	} else {
		return graph.getSelection().edgeLabels();
	}

}
 /**
 * This method gets the graphs in graphs with selected graphs.
 * @param graph The graph that contains graphs
 * @return List containing graphs in the graphs, in hierarchical
 * order as if all graphs were expanded.
 */
public OwnedList graphs(final Graph graph) {

	if (isRecursive() && !graph.graphs().isEmpty()) {
		return graphs(graph, new OwnedArrayList(Math.max(graph.getSelection().graphs().size(), 20)));
	} else {
		return graph.getSelection().graphs();
	}

}
 /**
 * This method gets the nodes in graphs with selected nodes.
 * @param graph The graph that contains nodes
 * @return List containing nodes in the graphs, in hierarchical
 * order as if all graphs were expanded.
 */
public OwnedList nodes(final Graph graph) {

	if (isRecursive() && !graph.graphs().isEmpty()) {
		return nodes(graph, new OwnedArrayList(Math.max(graph.getSelection().nodes().size(), 20)));
	} else {
		return graph.getSelection().nodes();
	}

}
 /**
 * This method gets the node Labels in graphs with selected node Labels.
 * @param graph The graph that contains node Labels
 * @return List containing node Labels in the graphs, in hierarchical
 * order as if all graphs were expanded.
 */
public OwnedList nodeLabels(final Graph graph) {

	if (isRecursive() && !graph.graphs().isEmpty()) {
		return nodeLabels(graph, new OwnedArrayList(Math.max(graph.getSelection().nodeLabels().size(), 20)));
	} else {
		return graph.getSelection().nodeLabels();
	}

}
 
/**
 * This method gets the bends in graphs and appends them to the supplied buffer.
 * @param graph The graph that contains bends
 * @param buffer The list for the bends
 * @return Forwards the supplied buffer for convenience.
 */
private OwnedList bends(final Graph graph, final OwnedArrayList buffer) {

	for (Iterator it = graph.getSelection().bends().iterator(); it.hasNext();) {
		final Object bend = it.next();
		buffer.add(bend);
		
	}
	// This graph's selected members come first, then each expanded subgraph's in subgraph order,
	// depth first. A collapsed subgraph is skipped together with everything nested inside it.
	for (Iterator it = graph.graphs().iterator(); it.hasNext();) {
		final Graph subgraph = (Graph) it.next();
		if (subgraph.isExpanded()) {
			bends(subgraph, buffer);
		}
	}
	return buffer;

}
private OwnedList edgeLabels(final Graph graph, final OwnedArrayList buffer) {

	for (Iterator it = graph.getSelection().edgeLabels().iterator(); it.hasNext();) {
		final Object edgeLabel = it.next();
		buffer.add(edgeLabel);
		
	}
	for (Iterator it = graph.graphs().iterator(); it.hasNext();) {
		final Graph subgraph = (Graph) it.next();
		if (subgraph.isExpanded()) {
			edgeLabels(subgraph, buffer);
		}
	}
	return buffer;

}
private OwnedList graphs(final Graph graph, final OwnedArrayList buffer) {

	for (Iterator it = graph.getSelection().graphs().iterator(); it.hasNext();) {
		final Object graph_ = it.next();
		buffer.add(graph_);
		
	}
	for (Iterator it = graph.graphs().iterator(); it.hasNext();) {
		final Graph subgraph = (Graph) it.next();
		if (subgraph.isExpanded()) {
			graphs(subgraph, buffer);
		}
	}
	return buffer;

}
private OwnedList nodes(final Graph graph, final OwnedArrayList buffer) {

	for (Iterator it = graph.getSelection().nodes().iterator(); it.hasNext();) {
		final Object node = it.next();
		buffer.add(node);
		
	}
	for (Iterator it = graph.graphs().iterator(); it.hasNext();) {
		final Graph subgraph = (Graph) it.next();
		if (subgraph.isExpanded()) {
			nodes(subgraph, buffer);
		}
	}
	return buffer;

}
private OwnedList nodeLabels(final Graph graph, final OwnedArrayList buffer) {

	for (Iterator it = graph.getSelection().nodeLabels().iterator(); it.hasNext();) {
		final Object nodeLabel = it.next();
		buffer.add(nodeLabel);
		
	}
	for (Iterator it = graph.graphs().iterator(); it.hasNext();) {
		final Graph subgraph = (Graph) it.next();
		if (subgraph.isExpanded()) {
			nodeLabels(subgraph, buffer);
		}
	}
	return buffer;

}
  
  /**
 * This method selects the list and replaces the selected elements in parent.
 * @param parent The graph that should contain the selected elements.
 * @param toBeSelected The list of elements to be selected.
 * @return <code>true</code> if the selection changed, <code>false</code> otherwise
 */
public boolean replaceSelection(final Graph parent, final List toBeSelected) {

	// Clearing first means the result is true whenever anything was selected, even if the same
	// members are reselected. A null or empty list just clears.
	boolean changed = removeAllFromSelected(parent);
	if (toBeSelected!= null && toBeSelected.size() > 0) {
		for (Iterator it = toBeSelected.iterator(); it.hasNext();) {
			final GraphMember graphMember = (GraphMember) it.next();
			// Members already selected, including a member listed twice, do not set the flag
			// again.
			if (!graphMember.isSelected()) {
				graphMember.setSelected(true);
				changed = true;
			}
		}
	}
	return changed;

}
	
  
  /**
   * Toggle selection by inverting selection state for all objects in graph
   * that intersect with rectangle (r).
   * @param graph Graph containing graph members to toggle selection
   * @param r Rectangle that defines area to toggle selection.
   * @return Always true.
   */
  public boolean toggleSelection(final Graph graph, final Rectangle r) {
    Graph graph_ = null;
    Node node = null;
    NodeLabel nodeLabel = null;
    Edge edge = null;
    Bend bend = null;
    EdgeLabel edgeLabel = null;
    Iterator iter = null;
    // Requires a graph component to be set; the transform maps members into the coordinates of r.
    final Transform tx = this.getGraphComponent().getTransform();
    
    // Handle subgraphs of graph to see if selected
    for (iter = graph.graphs().iterator(); iter.hasNext();) {
      graph_ = (Graph) iter.next();
      
      if (graph_.isVisible()) {
        
        // Need to see if intersects subgraph.
        if(graph_.intersects(r, tx)) {
          // A subgraph flips on its own hit, and recursion still walks into it whether or not it
          // was hit. Invisible subgraphs and their contents are skipped entirely.
          graph_.setSelected(!graph_.isSelected());
        }
        
        // If selection is recursive then handle graphs of graph.
        if (this.isRecursive()) {
          this.toggleSelection(graph_, r);
        }
      }
    }
    
    // Handle nodes of graph.
    for (iter = graph.nodes().iterator(); iter.hasNext();) {
      node = (Node) iter.next();
      
      if (node.isVisible()) {
        if (node.intersects(r, tx)) {
          // Node labels are tested only when their node was hit and flipped, so a label outside a
          // missed node stays unchanged.
          node.setSelected(!node.isSelected());

          // Handle node labels.
          for (final Iterator iter2 = node.labels().iterator(); iter2.hasNext();) {
            nodeLabel = (NodeLabel) iter2.next();
            
            if (nodeLabel.isVisible()) {
              if (nodeLabel.intersects(r, tx)) {
                nodeLabel.setSelected(!nodeLabel.isSelected());
              }
            }
          }
        }
      }
    }
    
    // Handle edges of graph.
    for (iter = graph.edges().iterator(); iter.hasNext();) {
      edge = (Edge) iter.next();
      if (edge.isVisible()) {
        if (edge.intersects(r, tx)) {
          // Bends are tested only when their edge was hit. Edge labels are tested for every
          // visible edge, hit or not.
          edge.setSelected(!edge.isSelected());
            
          // Handle edge bends.
          for (final Iterator iter2 = edge.bends().iterator(); iter2.hasNext();) {
            bend = (Bend) iter2.next();
            
            if (bend.isVisible()) {
              if (bend.intersects(r, tx)) {
                bend.setSelected(!bend.isSelected());
              }
            }
          }
        }
        
        // Handle edge labels.
        for (final Iterator iter2 = edge.labels().iterator(); iter2.hasNext();) {
          edgeLabel = (EdgeLabel)iter2.next();

          if (edgeLabel.isVisible()) {
            if (edgeLabel.intersects(r, tx)) {
              edgeLabel.setSelected(!edgeLabel.isSelected());
            }
          }
        }          
      }
    }    
    // Toggling the same rectangle twice restores the previous selection state.
    return true;
    
  }

  /**
   * Add to selection by setting state to selected for all objects in graph
   * that intersect with rectangle (r).
   * @param graph Graph containing graph members to toggle selection
   * @param r Rectangle that defines area to toggle selection.
   * @return Always true.
   */
  public boolean addToSelection(final Graph graph, final Rectangle r) {
    Graph graph_ = null;
    Node node = null;
    NodeLabel nodeLabel = null;
    Edge edge = null;
    Bend bend = null;
    EdgeLabel edgeLabel = null;
    Iterator iter = null;
    final Transform tx = this.getGraphComponent().getTransform();
    
    // Handle subgraphs of graph to see if selected
    for (iter = graph.graphs().iterator(); iter.hasNext();) {
      graph_ = (Graph) iter.next();
      
      if (graph_.isVisible()) {
        
        // Need to see if intersects subgraph.
        if(graph_.intersects(r, tx)) {
          // Sets rather than flips, so repeated calls over the same area are idempotent.
          graph_.setSelected(true);
        }
        
        // If selection is recursive then handle graphs of graph.
        if (this.isRecursive()) {
          this.addToSelection(graph_, r);
        }
      }
    }
    
    // Handle nodes of graph.
    for (iter = graph.nodes().iterator(); iter.hasNext();) {
      node = (Node) iter.next();
      
      if (node.isVisible()) {
        if (node.intersects(r, tx)) {
          node.setSelected(true);

          // Handle node labels.
          for (final Iterator iter2 = node.labels().iterator(); iter2.hasNext();) {
            nodeLabel = (NodeLabel) iter2.next();
            
            if (nodeLabel.isVisible()) {
              if (nodeLabel.intersects(r, tx)) {
                nodeLabel.setSelected(true);
              }
            }
          }
        }
      }
    }
    
    // Handle edges of graph.
    for (int simple = 0; simple <= 2; simple++) {
	    // Visits the edge lists returned by edges(0), edges(1) and edges(2) in turn, with the same hit rules
	    // as toggleSelection.
	    for (iter = graph.edges(simple).iterator(); iter.hasNext();) {
	        edge = (Edge) iter.next();
	        if (edge.isVisible()) {
	          if (edge.intersects(r, tx)) {
	            edge.setSelected(true);
	              
	            // Handle edge bends.
	            for (final Iterator iter2 = edge.bends().iterator(); iter2.hasNext();) {
	              bend = (Bend) iter2.next();
	              
	              if (bend.isVisible()) {
	                if (bend.intersects(r, tx)) {
	                  bend.setSelected(true);
	                }
	              }
	            }
	          }
	          
	          // Handle edge labels.
	          for (final Iterator iter2 = edge.labels().iterator(); iter2.hasNext();) {
	            edgeLabel = (EdgeLabel)iter2.next();
	
	            if (edgeLabel.isVisible()) {
	              if (edgeLabel.intersects(r, tx)) {
	                edgeLabel.setSelected(true);
	              }
	            }
	          }          
	        }
	    }
    }
    
    return true;
    
  }
  
  
  
  /**
   * Select all objects in graph and optionally recursively select all graph members of nested graphs.
   * @param graph Graph containing graph members to select
   * @return True if selection state of objects changes.  False otherwise.
   */
  public boolean addAllToSelected(final Graph graph) {
    // Mask of all member kinds.
    return addToSelected(graph, 63);
  }
  
  /**
   * Select graphs in graph and optionally recursively select graphs of nested graphs.
   * @param graph Graph containing graphs to select
   * @return True if selection state of graphs changes.  False otherwise.
   */
  public boolean addGraphsToSelected(final Graph graph) {
    return addToSelected(graph, 4);
  }
  
  /**
   * Select nodes in graph and optionally recursively select nodes of nested graphs.
   * @param graph Graph containing nodes to select
   * @return True if selection state of nodes changes.  False otherwise.
   */
  public boolean addNodesToSelected(final Graph graph) {
    return addToSelected(graph, 1);
  }
  
  /**
   * Select edges in graph and optionally recursively select edges of nested graphs.
   * @param graph Graph containing edges to select
   * @return True if selection state of edges changes.  False otherwise.
   */
  public boolean addEdgesToSelected(final Graph graph) {
    return addToSelected(graph, 2);
  }
  
  /**
   * Select bends in graph and optionally recursively select bends of nested graphs.
   * @param graph Graph containing bends to select
   * @return True if selection state of bends changes.  False otherwise.
   */
  public boolean addBendsToSelected(final Graph graph) {
    return addToSelected(graph, 32);
  }
  
  /**
   * Select edge labels in graph and optionally recursively select edge labels of nested graphs.
   * @param graph Graph containing edge labels to select
   * @return True if selection state of edge labels changes.  False otherwise.
   */
  public boolean addEdgeLabelsToSelected(final Graph graph) {
    return addToSelected(graph, 16);
  }
  
  /**
   * Select node labels in graph and optionally recursively select node labels of nested graphs.
   * @param graph Graph containing node labels to select
   * @return True if selection state of node labels changes.  False otherwise.
   */
  public boolean addNodeLabelsToSelected(final Graph graph) {
    return addToSelected(graph, 8);
  }
  
  
  /**
   * Select graph members to include in selection buffer of graph.  If selection is recursive then
   * graph members of nested graph are also selected.
   * @param graph Graph containing graph members to select.
   * @param select Mask used to indicate which graph members are to be included in selection.
   * @return True if the selection of this graph has changed.  False otherwise.
   */
  protected boolean addToSelected(final Graph graph, final int select) {
    // Mask bits as used by the public callers: 1 nodes, 2 edges, 4 graphs, 8 node labels, 16 edge
    // labels, 32 bends. Combining all six gives 1+2+4+8+16+32 = 63.
    boolean changed = graph.getSelection().select(select);
    
    if (this.isRecursive()) {
      for (final Iterator iter = graph.graphs().iterator(); iter.hasNext();) {
        // Recursion here reaches collapsed and invisible subgraphs too. Their results are not
        // folded into the returned flag.
        this.addToSelected((Graph)iter.next(), select);
      }
    }
    
    return changed;
    
  }
  
    
  /**
   * Unselect all graph members including recursive selection of graph members for nested graphs.
   * @param graph Graph containing graph members to select.
   * @return True if graph selection has changed.  False otherwise.
   */
  public boolean removeAllFromSelected(final Graph graph) {
    // Must be read before clear() or it would always be false.
    boolean changed = !graph.getSelection().isEmpty();
    Graph subGraph = null;
    
    // Clear the selection of the graph
    graph.getSelection().clear();
    
    // Recursively clear selection.
    if (this.isRecursive()) {
      for(final Iterator iter = graph.graphs().iterator(); iter.hasNext();) {
        subGraph = (Graph) iter.next();
        // Any non-empty selection in any nested graph, expanded or not, makes the result true.
        changed |= this.removeAllFromSelected(subGraph);
      }      
    }
    
    return changed;
    
  }
    
  /**
   * Copy selection of graph including any recursive structures.
   */
  public boolean copy(final Graph graph) {
    
    // Check if copy is possible and proceed with copy operation.
    if (this.isCopyPossible(graph)) {
      
      // Copy contents
      final Graph copy = CopyHelper.INSTANCE.newCopyGraph(graph);
      
      // Setup selection object.
      final GraphSelection selection = new GraphSelection(copy);
      
      // Put contents on clip board.
      this.getClipboard().setContents(selection, selection);
    }
    
    return false;
  }
    
  /**
   * Cut selection of graph including any recursive structures.
   */
  public boolean cut(final Graph graph) {
    
    // Cut if possible
    if (!this.isCutPossible(graph)) {
      // Nothing is copied or removed unless a cut is possible, meaning the graph is non-null with
      // a non-empty selection.
      return false;
    }
      
    // Cut selected contents.
    if (graph.getSelection().nodes().size() > 0 || graph.getSelection().edges().size() > 0
        || graph.getSelection().graphs().size() > 0) {

      // Copy selection to the clipboard 
      this.copy(graph);

      // Remove selected nodes and edges.
      final GroupCommand gc = new GroupCommand();

      // Removals are only queued while the selection lists are iterated, so the lists do not
      // change under the iterators. Dispatching them as one group command applies them as a single
      // unit.
      for (final Iterator it = graph.getSelection().nodes().iterator(); it.hasNext();) {
        final Node node = (Node)it.next();
        gc.insert(new RemoveNodeCommand(node));
      }

      for (final Iterator it = graph.getSelection().edges().iterator(); it.hasNext();) {
        final Edge edge = (Edge)it.next();
        gc.insert(new RemoveEdgeCommand(edge));
      }

      // Selected graphs are queued with the nodes and edges.
      for (Iterator it = graph.getSelection().graphs().iterator(); it.hasNext();) {
        final Graph g = (Graph)it.next();
        gc.insert(new RemoveGraphCommand(g));
      }

      // Dispatch command.
      this.getGraphComponent().getCommandDispatcher().dispatch(gc);
    }
    
    return true;
  }
    
  /**
   * Paste clipboard contents at graph.
   * @throws IOException if the clipboard data flavor is not supported
   */
  public boolean paste(final Graph graph) throws IOException {
		try {
			if (this.isPastePossible(graph)) {
				
				// Get graph from clipboard content
				final Transferable data = this.getClipboard().getContents(this);
				// The clipboard is read again here because its contents may have changed since
				// isPastePossible checked.
				if (data.isDataFlavorSupported(GraphSelection.GRAPH_FLAVOR)) {
					final Graph newg = (Graph) data.getTransferData(GraphSelection.GRAPH_FLAVOR);
					
					// Construct a copy of graph take into consideration the paste translation (10, 10)
					final Graph copy = CopyHelper.INSTANCE.newPasteGraph(newg, 10, 10);
					
					// Create GroupCommand to handle paste and accompany labels
					final GroupCommand gc = new GroupCommand();
				
					// Capture initial capacity for selection list since known.
					ArrayList toBeSelected = new ArrayList(copy.nodes().size() + copy.edges().size()
							+ copy.graphs().size() + copy.getNodeLabelCount() + copy.getEdgeLabelCount() + copy.getBendCount());
					// Insert nodes into parent.
					for (int idx = copy.nodes().size() - 1; idx >= 0; idx = copy.nodes().size() - 1) {
						// The index is recomputed as size - 1 after every removal. The loop always
						// takes the current last node and ends when the copy holds no nodes.
						final Node node = (Node) copy.nodes().get(idx);
						
						// Copy and add node and any accompanying labels
						copy.remove(node);
						// The node leaves the temporary copy before its insert into the target
						// graph is queued.
						gc.insert(new InsertNodeCommand(graph, node));
						
						// Each node is followed by its labels so the whole pasted unit ends up
						// selected.
						toBeSelected.add(node);
						for (Iterator it = node.labels().iterator(); it.hasNext();) {
							toBeSelected.add(it.next());
						}
						
					}
					// Insert graphs into parent.
					for (int idx = copy.graphs().size() - 1; idx >= 0; idx = copy.graphs().size() - 1) {
						final Graph g1 = (Graph) copy.graphs().get(idx);
						
						// Copy and add graphs and any accompanying labels
						copy.remove(g1);
						gc.insert(new InsertGraphCommand(graph, g1));
						
						// A pasted subgraph brings its entire nested content into the new
						// selection.
						addNestedSelection(g1, toBeSelected);
					}
					// Insert edges into parent.
					for (int simple = 0; simple <= 2; simple++) {
					    // As in addToSelection, this pass starts at edges(0), then takes edges(1)
					    // and edges(2). Each list is drained from the end as with the nodes.
					    for (int idx = copy.edges(simple).size() - 1; idx >= 0; idx = copy.edges(simple).size() - 1) {
					            final Edge edge = (Edge) copy.edges(simple).get(idx);
					            
					            // Copy and add edges and any accompanying bends and labels
					            copy.remove(edge);
					            // Edge inserts are queued after all node and graph inserts.
					            gc.insert(new InsertEdgeCommand(graph, edge));
					            
					            toBeSelected.add(edge);
					            for (Iterator it = edge.bends().iterator(); it.hasNext();) {
					                toBeSelected.add(it.next());
					            }
					            for (Iterator it = edge.labels().iterator(); it.hasNext();) {
					                toBeSelected.add(it.next());
					            }
					            
					    }
					}
					// Run commands
					this.getGraphComponent().getCommandDispatcher().dispatch(gc);
		
					// Finally make new objects selected
					this.replaceSelection(graph, toBeSelected);
		
					// Return success
					return true;
				}
				}
		} catch (final UnsupportedFlavorException e) {
			// Rethrow as IOException
			throw new IOException("DataFlavor error: " + e.getMessage());
		}
		// Reached when nothing can be pasted or the clipboard holds no graph data.
		return false;
  }

  private void addNestedSelection(final Graph parent, final ArrayList toBeSelected) {
  	// Pre-order: the graph itself, then its nested graphs, then its nodes with their labels, then
  	// its edges with their labels.
  	toBeSelected.add(parent);
  
    for (Iterator it = parent.graphs().iterator(); it.hasNext();)
    {
    	final Graph g = (Graph)it.next();
    	addNestedSelection(g, toBeSelected);
    }
    for (Iterator it = parent.nodes().iterator(); it.hasNext();) {
      final Node node = (Node)it.next();
      toBeSelected.add(node);
      for (Iterator it2 = node.labels().iterator(); it2.hasNext();) {
      	toBeSelected.add(it2.next());
      }
    }
    for (Iterator it = parent.edges().iterator(); it.hasNext();) {
		final Edge edge = (Edge)it.next();
					
		toBeSelected.add(edge);
		for (Iterator it2 = edge.labels().iterator(); it2.hasNext();) {
			toBeSelected.add(it2.next());
		}
    }
    
  }

  public void setClipboard(final Clipboard clipboard) {
    // An equal clipboard keeps the current instance. Passing null after a clipboard was set stores
    // null, so the next getClipboard falls back to the system clipboard.
    if ((this.clipboard == null && clipboard != null) || (this.clipboard != null && !this.clipboard.equals(clipboard))) {
      this.clipboard = clipboard;
    }
  }
  
  public Clipboard getClipboard() {
    if (this.clipboard == null) {
      // Filled lazily from the component's toolkit, so a graph component must be set before first
      // use.
      this.clipboard = (this.getGraphComponent().asContainer()).getToolkit().getSystemClipboard();
    }
    return this.clipboard;
  }
  
  public boolean isPastePossible(final Graph graph) {
    // Reads the field directly. Before any clipboard is set or fetched through getClipboard this
    // returns false.
    if (graph != null && this.clipboard != null) {
      final Transferable c = this.clipboard.getContents(this);
      if (c != null && c.isDataFlavorSupported(GraphSelection.GRAPH_FLAVOR)) {
        return true;
      }
    }
    
    return false;
    
  }
  
  public boolean isCopyPossible(final Graph graph) {
    if (graph != null && graph != null) {
      // Possible only for a non-null graph whose own selection is non-empty.
      return !graph.getSelection().isEmpty();
    }
    else {
      return false;
    }
  }
  
  public boolean isCutPossible(final Graph graph) {
    if (graph != null && graph != null) {
      return !graph.getSelection().isEmpty();
    }
    else {
      return false;
    }
  }
  
}
