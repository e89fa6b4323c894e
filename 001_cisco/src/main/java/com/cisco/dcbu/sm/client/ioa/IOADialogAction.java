/*
 * Handles the user actions of the IOA dialog: tree selection, insert and remove, moving rows
 * between the upper and lower tables, applying pending edits, switching fabric and opening charts.
 * showTreeNodeData turns a tree selection into table contents read from the shared IOACache; when
 * a cluster's data is not loaded yet, it starts a background worker instead. Each create, delete,
 * apply and cluster load starts a worker with this object as a property listener, and workerAction
 * records which create or delete is running so propertyChange can report its outcome and reselect
 * a tree node on the Swing event thread. The cache's needs-apply flag is set by each table edit
 * and cleared after an apply or a discard, and while it is set, navigation first asks whether to
 * apply, discard or cancel.
 */
package com.cisco.dcbu.sm.client.ioa;

import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.lib.mds.zm.PollerManager;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.common.model.ioa.Cluster;
import com.cisco.dcbu.sm.common.model.ioa.EndDevice;
import com.cisco.dcbu.sm.common.model.ioa.Flow;
import com.cisco.dcbu.sm.common.model.ioa.IOAInterface;
import com.cisco.dcbu.sm.common.model.ioa.InterfaceStats;
import com.cisco.dcbu.sm.common.model.ioa.Site;
import com.cisco.dcbu.sm.common.model.ioa.Switch;
import com.cisco.dcbu.sm.common.rif.IOARif;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.jidesoft.grid.TableModelWrapper;
import com.jidesoft.utils.SwingWorker;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * Must be set up in three steps before any handler runs: the constructor supplies the dialog,
 * setCache the shared cache and setComponents the tree and tables. The handlers use all of these
 * directly, with no null checks.
 */
class IOADialogAction implements PropertyChangeListener
	{
		/**
		 * The tree whose selection decides which tables are shown; it is also searched by user
		 * object when a node has to be reselected after a worker finishes.
		 */
		private IOATree _ioaTree;
		/**
		 * Shows assigned or listed items; the add methods move selected rows from the lower table
		 * into this one, and the remove methods move them back.
		 */
		private IOATable _upperTable;
		/**
		 * Holds candidate or statistics rows and is null after the two-argument setComponents, so
		 * any view that uses two tables needs the three-argument form.
		 */
		private IOATable _lowerTable;
		private IOADialog _ioaDialog;
		/**
		 * State shared with the workers: active site and cluster, candidate lists, last selected
		 * node, the needs-apply flag, worker inputs (names, switch) and worker results (status,
		 * failed operations).
		 */
		private IOACache  _ioaCache;

		/**
		 * Codes for the create or delete operation whose worker is running; propertyChange picks
		 * its message and follow-up view from the code.
		 */
		private static final int WORKER_ACTION_NONE = 0;
		private static final int WORKER_ACTION_CREATE_CLUSTER = 1;
		private static final int WORKER_ACTION_DELETE_CLUSTER = 2;
		private static final int WORKER_ACTION_CREATE_SITE = 3;
		private static final int WORKER_ACTION_DELETE_SITE = 4;
		private static final int WORKER_ACTION_DELETE_CLUSTER_MEMBER = 5;
		/**
		 * Set just before a create or delete worker executes, then read and reset to
		 * WORKER_ACTION_NONE when that worker reports DONE. Cluster loads and applies leave it at
		 * NONE, so their completion takes the default reselect branch.
		 */
		private int workerAction = WORKER_ACTION_NONE;
	    /**
	     * Shared static logger under the "IOA" category; all messages here go out at debug level.
	     */
	    public static Logger _Logger = Logger.getLogger("IOA");

		/**
		 * Keeps only the dialog; the cache and components arrive through the setters below.
		 */
		IOADialogAction(IOADialog ioaDialog)
			{
			    _ioaDialog = ioaDialog;
			}// end of IOADialogAction constructor

		/**
		 * Must be called before any tree or table action, since nearly every method reads this
		 * cache.
		 */
		void setCache(IOACache cache)
			{
			    _ioaCache = cache;
			}// end of setCache()

		/**
		 * Single-table setup: the lower table stays null.
		 */
		void setComponents(IOATree tree, IOATable table)
			{
			    setComponents(tree, table, null);
			}//end of setComponents(tree, table)

		/**
		 * Replaces all three components at once, so a later call fully rewires which tables the
		 * actions operate on.
		 */
		void setComponents(IOATree tree, IOATable table, IOATable table2)
			{
			    _ioaTree  = tree;
			    _upperTable = table;
			    _lowerTable = table2;
			}//end of setComponents(tree, table, table2)

		/**
		 * Callers treat a null or empty result as "nothing selected" and use only the first path.
		 */
		protected TreePath[] getSelectedTreePath()
	    	{
	        	  return _ioaTree.getSelectionPaths();
	    	} // End of method getSelectedTreePath( )


        //Figures out information in the view based on selected object
		private void viewUpdate(Object userObject)
		    {
			    // Rebuilds the tree from the cache around userObject, then redraws the tables for
			    // whatever path the tree has selected afterwards; the worker completion handler
			    // calls this so both views reflect the updated cache.
			    _ioaTree.update(_ioaCache, userObject);
				
				// force updates of the cluster information tables if the cluster node has been selected
				showTreeNodeData(userObject, _ioaTree.getSelectionPath());
		    }

		/**
		 * Clears the status line, then runs the normal selection handling.
		 */
		void showTreeNodeData(Object userObject, TreePath path, boolean clearStatus)
		    {
		        _ioaDialog.setStatus("");
		        showTreeNodeData(userObject, path);
		    }
		    
		/**
		 * Central view switch: guards pending edits, falls back to a root node when userObject has
		 * left the tree, then fills the tables by the type of userObject. A cluster or cluster
		 * child that is not the active cluster causes a cache-load worker to start instead, and
		 * the method runs again when that worker finishes.
		 */
		void showTreeNodeData(Object userObject, TreePath path)
			{
			    // Check to see if there are unapplied changes
			    if (_ioaCache.getLastSelectedNode()!= null && _ioaCache.getNeedsApply())
			        {
			            // The dialog returns 0 for Yes (apply), 1 for No (discard) and 2 or -1 for
			            // Cancel or closing, which all fall to the last branch.
			            int answer = showQueryCancelDialog("You have unapplied changes. Do you wish to apply these changes?");
			            if (answer == 0)
			                {
			                    // Returns without showing the new node; the apply worker's DONE
			                    // handling refreshes the dialog once the changes are written.
			                    showWaitAndApplyChanges();
			                    return;
			                }
		                else if (answer == 1)
		                    {
		                        clearApply();
		                    }
		                else
		                    {
		                        // Cancel puts the selection back on the previously shown node, so
		                        // the pending edits stay visible and unapplied.
		                        DefaultMutableTreeNode theObject = _ioaTree.getTreeNodeForUserObject(_ioaCache.getLastSelectedNode());
		                        if (theObject != null)
	                                {
	                                    _ioaTree.setSelectionPath(new TreePath(theObject.getPath()));
	                                }
		                        
		                        return;
		                    }
			        }
			    
            	// A missing node sends a Cluster to the "Clusters" root and anything else to the
            	// "Sites" root, and path and userObject are replaced to match.
            	DefaultMutableTreeNode theObject = _ioaTree.getTreeNodeForUserObject(userObject);
	            if (theObject == null)
	                {
	                    // The tree no longer contains this user object (e.g. it was deleted),
	                    // so fall back to the matching top level node.
	                    if (userObject instanceof Cluster )
	                        {
	                            _ioaTree.setSelectionPath(new TreePath(_ioaTree.getTreeNodeForUserObject("Clusters").getPath()));
	                            path = _ioaTree.getSelectionPath();
	                            userObject = "Clusters";
	                        }
	                    else
	                        {
		                        _ioaTree.setSelectionPath(new TreePath(_ioaTree.getTreeNodeForUserObject("Sites").getPath()));
		                        path = _ioaTree.getSelectionPath();
		                        userObject = "Sites";
	                        }
	                }            
            
            
            // Records the node as last selected and disables insert, remove and chart; each branch
            // below re-enables only the buttons it supports.
            _ioaDialog.buildTableHeading(path);
            _ioaCache.setLastSelectedNode(userObject);
            _ioaDialog.getControls().disableInsertButton();
            _ioaDialog.getControls().disableRemoveButton();
            _ioaDialog.getControls().disableChartButton();

            // A site shows its assigned switches above and the cache's unassigned switches below.
            if (userObject instanceof Site)
            {
                //update switch table
                _ioaDialog.showDoubleTable();
                _ioaDialog.setUpperTableText("Assigned Switches");
                _ioaDialog.setLowerTableText("Unassigned Switches");
                Site site = (Site) userObject;
                
    			//Update the item stored in the cache
                _ioaCache.setActiveSite((Site) userObject);
                
                //Get the appropriate switches from the ioa model and update the display
                _ioaCache.setAssignedSwitchList(site.getMemberList());
                // Assigned rows come from the site's member list just copied into the cache,
                // unassigned rows from the cache's own list.
                _upperTable.updateTable(_ioaDialog.getTableModel(3), _ioaCache.getAssignedSwitchList());
                _lowerTable.updateTable(_ioaDialog.getTableModel(4), _ioaCache.getUnassignedSwitchList());
                _ioaDialog.getControls().enableRemoveButton();
            }
            else if (userObject instanceof Cluster)
            {
                // update cluster table
				_ioaDialog.showWait();
				// The cluster is already loaded when it equals the active cluster; its tables are
				// then filled directly from the cached object.
				if (_ioaCache.getActiveCluster() != null && _ioaCache.getActiveCluster().equals(userObject))
				    {
						if (_ioaCache.getActiveCluster().equals(userObject))
						    {
						        // Swaps the tree node's user object for the cached active cluster
						        // instance, so the tree keeps the copy that holds loaded members
						        // and statistics.
						        DefaultMutableTreeNode tn = ((DefaultMutableTreeNode) path.getLastPathComponent());
						        if (tn.getUserObject().equals(userObject)) tn.setUserObject(_ioaCache.getActiveCluster());
						        userObject = _ioaCache.getActiveCluster();
						    }
					    
				        Cluster cluster = (Cluster) userObject;
				        
				        _ioaDialog.showDoubleTable();
				        _ioaDialog.setUpperTableText("Cluster Members");
				        _ioaDialog.setLowerTableText("Interface Statistics");
				        
				        // Upper table lists cluster members, lower table the cluster's interface
				        // statistics rows that viewChart later reads.
				        _upperTable.updateTable(_ioaDialog.getTableModel(9), cluster.getMembers());
				        _lowerTable.updateTable(_ioaDialog.getTableModel(10), cluster.getInterfaceStatsList());

				        _ioaDialog.getControls().enableRemoveButton();
				        _ioaDialog.showReady();
				    }
				else
				    {
				    	// Not loaded yet: mark the cluster active and start the cache-update
				    	// worker. Its DONE event ends in the default branch of propertyChange,
				    	// which reselects this node and calls showTreeNodeData again, now taking
				    	// the loaded path above.
				    	_ioaCache.setActiveCluster((Cluster) userObject);
						_ioaDialog.progressDialog.clearCurrent();
					    // Standard worker wiring used throughout: reset the progress dialog,
					    // attach the progress listener and this object, register the worker with
					    // the progress dialog, then execute.
					    IOAWorkerCacheUpdate worker = new IOAWorkerCacheUpdate(_ioaDialog, _ioaCache);
					    worker.addPropertyChangeListener(_ioaDialog.listenerProgressUpdate);
					    worker.addPropertyChangeListener(this);
					    _ioaDialog.progressDialog.addListener(worker);
					    worker.execute();
				    }
            }
            else if (userObject instanceof IOATreeNode)
            {
            	// Child nodes of a cluster ("Interfaces", "Flows") carry their cluster; the same
            	// loaded-or-load test as above is made on that cluster.
            	_ioaDialog.showWait();
                IOATreeNode node = (IOATreeNode) userObject;
				if (_ioaCache.getActiveCluster() != null && _ioaCache.getActiveCluster().equals(node.getCluster()))
				    {
				        if (_ioaCache.getActiveCluster().equals(node.getCluster()))
					    {
					        // Points the node at the cached active cluster instance, as done for
					        // cluster nodes above.
					        node.setCluster(_ioaCache.getActiveCluster());
					    }

		                // Upper table lists the interfaces assigned to the cluster, lower table
		                // the cache's candidate interfaces.
		                if (node.getName().equals("Interfaces"))
		                {
		                    //update cluster interface rif
		                    _ioaDialog.showDoubleTable();
		                    _ioaDialog.setUpperTableText("Assigned Interfaces");
		                    _ioaDialog.setLowerTableText("Unassigned Interfaces");

		                    // The assigned list is fetched from the cache by cluster name rather
		                    // than from the node's own cluster object.
		                    _upperTable.updateTable(_ioaDialog.getTableModel(5), _ioaCache.getCluster(node.getCluster().getName()).getInterfaceList());
		                    _lowerTable.updateTable(_ioaDialog.getTableModel(6),_ioaCache.getCandidateInterfaceList());
		                    
		                    // Only logs each interface as switch name plus slot and port; the
		                    // tables are not changed here.
		                    Iterator intfIter = _ioaCache.getCluster(node.getCluster().getName()).getInterfaceList().iterator();
		                    while (intfIter.hasNext())
		                        {
		                            IOAInterface theIntf = (IOAInterface) intfIter.next();
		                            String intfName = "ioa " + theIntf.getSlot() + " / " + theIntf.getPort();
		                            _Logger.debug(theIntf.getSwitchInfo().getName() + "," + intfName + " retrieved from assigned interface list cache.");
		                        }
		                    
		                    intfIter = _ioaCache.getCandidateInterfaceList().iterator();
		                    while (intfIter.hasNext())
		                        {
		                            IOAInterface theIntf = (IOAInterface) intfIter.next();
		                            String intfName = "ioa " + theIntf.getSlot() + " / " + theIntf.getPort();
		                            _Logger.debug(theIntf.getSwitchInfo().getName() + "," + intfName + " retrieved from candidate interface list cache.");
		                        }
		                    
		                    // Column 6 of the assigned-interface table is given an "up"/"down"
		                    // combo editor.
		                    TableColumn adminColumn = _upperTable.getColumnModel().getColumn(6);
		                    String [] adminOptions = {"up", "down"};
		                    
		                    //create a combo box
		                    JComboBox editorComboBox = new JComboBox(adminOptions);
		                    editorComboBox.addActionListener(new ActionListener()
		                    {
		                        public void actionPerformed(ActionEvent e)
		                        {
		                            //set needs apply registry here
		                            needsApply();
		                        }});

		                        // Only the cell editor is attached to the column; when an edit in
		                        // it stops, the change is marked as pending so Apply becomes
		                        // enabled, while a cancelled edit leaves the flag alone.
		                        DefaultCellEditor adminEditor = new DefaultCellEditor(new JComboBox(adminOptions));
		                        adminEditor.addCellEditorListener(new CellEditorListener() {

									@Override
									public void editingCanceled(ChangeEvent e) {
									}

									@Override
									public void editingStopped(ChangeEvent e) {
										//set needs apply registry here
										needsApply();
									}});
	                    
		                    adminColumn.setCellEditor(adminEditor);
		                }
		                else if (node.getName().equals("Flows"))
		                {
		                    // update flow rif
		                    _ioaDialog.showDoubleTable();
		                    // Upper table lists the cluster's assigned flows, lower table the
		                    // candidate flows loaded by repopulateCandidateFlowList or the cache
		                    // load.
		                    _upperTable.updateTable(_ioaDialog.getTableModel(7), _ioaCache.getFlowList());
		                    _lowerTable.updateTable(_ioaDialog.getTableModel(8),_ioaCache.getCandidateFlowList());
		                    // Row counts are read after updateTable, so the headings show the
		                    // counts of the rows just loaded.
		                    _ioaDialog.setUpperTableText("Assigned Flows (" +_upperTable.getRowCount()+")");
		                    _ioaDialog.setLowerTableText("Unassigned Flows (" +_lowerTable.getRowCount()+")");
		                }

		                // Drops the wait indicator only on the loaded path; the else branch leaves
		                // it to the worker's completion handling.
		                _ioaDialog.showReady();
				    }
				else
				    {
				    	// Same loading path as for a cluster node, keyed on the node's cluster.
				    	_ioaCache.setActiveCluster(node.getCluster());
						_ioaDialog.progressDialog.clearCurrent();
					    IOAWorkerCacheUpdate worker = new IOAWorkerCacheUpdate(_ioaDialog, _ioaCache);
					    worker.addPropertyChangeListener(_ioaDialog.listenerProgressUpdate);
					    worker.addPropertyChangeListener(this);
					    _ioaDialog.progressDialog.addListener(worker);
					    worker.execute();
				    }
            }
            else if (userObject == (Object) "Sites")
            {
	        	//update sites rif
	    		_ioaDialog.showSingleTable();
	    		// The test above compares references, so it matches the interned "Sites" literal
	    		// used in this class but not an equal string built at run time; the same holds for
	    		// "Clusters" below.
	    		_ioaDialog.setUpperTableText("Sites");
	    		_upperTable.updateTable(_ioaDialog.getTableModel(1), _ioaCache.getSitesList());
        		// Insert is enabled only on the two root nodes in this method.
        		_ioaDialog.getControls().enableInsertButton();
            }
            else if (userObject == (Object) "Clusters")
            {
	            // update cluster rif
		    	_ioaDialog.showSingleTable();
		    	// Lists every cluster from the cache in a single table.
		    	_ioaDialog.setUpperTableText("Clusters");	    	
		    	_upperTable.updateTable(_ioaDialog.getTableModel(2), _ioaCache.getClusterList());
        		_ioaDialog.getControls().enableInsertButton();
            }

			}//end of showTreeNodeData()


        /**
         * Callback with a poller manager and status buffer; it only repaints the tree and ignores
         * both arguments.
         */
        public void success( com.cisco.dcbu.lib.mds.zm.PollerManager manager, StringBuffer status )
  	      {
						this._ioaTree.repaint();
	      }// end of success()

        /**
         * Disposes the whole dialog this object serves.
         */
        public void close( )
            {
        				this._ioaDialog.dispose();
            }// end of close()

        /**
         * Insert button handler: the first selected tree node decides the action; the "Sites" and
         * "Clusters" roots create a site or cluster, a "Flows" child creates a custom flow, and
         * anything else does nothing.
         */
        public void insertCalled()
			{
	  			String label;
	  			DefaultMutableTreeNode dmtn;
  				Object userObj;
	
				TreePath[] path = getSelectedTreePath();
				if(path == null || path.length == 0)
					return;
				
				// Non-DefaultMutableTreeNode components and null user objects are ignored.
				Object ob = path[0].getLastPathComponent();
				if (!(ob instanceof DefaultMutableTreeNode)) return;

				dmtn = (DefaultMutableTreeNode) ob;
				userObj = dmtn.getUserObject();

	            if (userObj == null) return;
	            
	            if (userObj instanceof String )
	            {
	                label = (String) userObj;
	                // We want to open a dialog to add a new site
	                if (label.equals("Sites"))
	                {
	                    createSite();
	                }
	                else if (label.equals("Clusters"))
	                {
	                    createCluster();
	                }
	                else return;
	            }
	            else if (userObj instanceof IOATreeNode)
	            {
	                // Cluster child nodes are matched by their toString label, so only a node
	                // labelled "Flows" leads to a flow being created.
	                label = userObj.toString();
	                if (label.equals("Flows"))
	                {
	                    createFlow();
	                }
	                else return;
	            }
	            else return;
	            
			}//end of insertCalled()

	    
	    /**
	     * Asks for a site name and a first member switch, then hands both to an IOAWorkerSite
	     * through the cache; propertyChange reports the outcome under WORKER_ACTION_CREATE_SITE.
	     */
	    private void createSite()
	    {
	    	ArrayList<Site> sites = _ioaCache.getSitesList();
	    	Iterator<Site> siteIter;
	    	String siteName   = null;

	    	boolean valid = false;
	    	// Repeats until a name passes every check or the user cancels (null returns). Each
	    	// failing check shows its own error, so an empty name shows both the length and the
	    	// pattern message before asking again.
	    	while (!valid)
		    {
		    	valid = true;
	            siteName = showInputDialog("Site Name", "");
	            if (siteName == null)
	    	        return;
	            if (siteName.length() == 0 || siteName.length() > 31)
	            {
	                showErrorDialog("Site name must be between 1 and 31 characters long.");
	                valid = false;
	            }

	            // Letters, digits and underscore only; "my site" fails on the space and "my_site"
	            // passes.
	            Pattern SITE_PATTERN = Pattern.compile("^[a-zA-Z0-9_]+$");
	            if (!SITE_PATTERN.matcher(siteName).matches())
	            {
	                showErrorDialog("Site name must not contain any spaces or special characters.");
	                valid = false;
	            }

		    	// On a duplicate name, answering No keeps valid true, so the existing name is
		    	// reused and the chosen switch joins that site; Yes asks for another name.
		    	siteIter = sites.iterator();
		    	while( siteIter.hasNext())
				{
				    Site s = siteIter.next();
				    if (s.getName().equals(siteName))
				    {
						if (!showQueryDialog("A site with this name already exists, do you wish to enter another name?"))
					        {
					            showErrorDialog("The selected switch will be added to existing site (" + s.getName() + ").");
					        }
						else
						{
						    valid = false;
						}
						break;
				    }
				}    
		    }
	    	
	        Switch swi  = null;

	        // Only unassigned switches whose version meets the minimum in
	        // removeUnsupportedSwitches are offered; if none remain, the operation stops with an
	        // error.
	        ArrayList<Switch> uaswitches = removeUnsupportedSwitches(_ioaCache.getUnassignedSwitchList());  
		    ArrayList<String> swCandidates = new ArrayList<String>();
	        Iterator<Switch> uaswitchesIter = uaswitches.iterator();
			if (uaswitches != null)
			{
			    while (uaswitchesIter.hasNext())
	            {
			        Switch sw = uaswitchesIter.next();
			        swCandidates.add(sw.getName());
	            }
			}
	    	if (swCandidates.size() == 0)
	    	{
	    	    showErrorDialog("There are no unassigned supported switches available");
	    	    return;
            }
	    	
	    	// Returns null on cancel, which ends the operation with nothing changed.
	    	String res = showListSingleSelectDialog("Select first switch for site", swCandidates.toArray(new String[swCandidates.size()]));
	    	if (res == null)
	    	    return;

	        // Maps the chosen name back to its Switch; with duplicate names the last match wins.
	        uaswitchesIter = uaswitches.iterator();
		    while (uaswitchesIter.hasNext())
		    {
		        Switch sw = uaswitchesIter.next();
		        if (sw.getName().equals(res))
		    	    swi = sw;
		    }
		    if (swi == null)
		    {
	    	    showErrorDialog("Unexpected error selecting switch");
	    	    return;
            }
            
	    	// The worker gets the cache rather than arguments, so the name and switch have to be
	    	// stored here before it executes.
	    	_ioaCache.setSwingWorkerSiteName(siteName);  	 
	    	_ioaCache.setSwingWorkerSwitch(swi);
	       	_ioaDialog.showWait();    
	       	// Set before execute so the DONE event is handled as a site creation.
	       	workerAction = WORKER_ACTION_CREATE_SITE;
			_ioaDialog.progressDialog.clearCurrent();
		    IOAWorkerSite worker = new IOAWorkerSite(_ioaDialog, _ioaCache);
		    worker.addPropertyChangeListener(_ioaDialog.listenerProgressUpdate);
		    worker.addPropertyChangeListener(this);
		    _ioaDialog.progressDialog.addListener(worker);
		    
		    _Logger.debug("IOADialogAction:createSite " + siteName + " - start worker");
		    worker.execute();
	    }
	    
	    /**
	     * Asks for a unique cluster name and a master switch, making sure that switch has a site
	     * (choosing or naming one if needed), then starts an IOAWorkerCluster that reads its
	     * inputs from the cache.
	     */
	    public void createCluster()
	    {
	    	String clusterName = null;
	        Switch masterSwitch = null; 
	        Site site = null;
	        
            boolean valid = false;
			while (!valid)
			{
			    valid = true;
	        	clusterName = showInputDialog("Cluster Name", "");
		        if (clusterName == null)
		    	    return;

		        // Same length and pattern rules as site names; every failing check shows an error
		        // and the loop asks again.
		        if (clusterName != null && (clusterName.length() == 0 || clusterName.length() > 31))
		        {
		            showErrorDialog("Cluster name must be between 1 and 31 characters long.");
		            valid = false;
		        }

		        Pattern CLUSTER_PATTERN = Pattern.compile("^[a-zA-Z0-9_]+$");
		        if (!CLUSTER_PATTERN.matcher(clusterName).matches())
		        {
		            showErrorDialog("Cluster name must not contain any spaces or special characters.");
		            valid = false;
		        }

	        	// Uniqueness is checked against every cluster in the cache, case-sensitively.
	        	ArrayList<Cluster>  clusterList  = _ioaCache.getClusterList();
		        ArrayList<String>   clusterNameList = new ArrayList<String>();
	        	Iterator<Cluster>   It          = null;

	        	
		        if (clusterList != null)
					{
		                It = clusterList.iterator();
		       			while ( It.hasNext())
						{
						    Cluster theCluster = It.next();
		                    clusterNameList.add(theCluster.getName());
		                }
					}
		        
		        if (clusterNameList.contains(clusterName))
		        {
		            showErrorDialog("Cluster name must be unique across fabric.");
		            valid = false;
		        }
			}
	        
	        // Stored right away; the switch and site name are stored once the master switch is
	        // resolved below.
	        _ioaCache.setSwingWorkerClusterName(clusterName);
	    	ArrayList<Site>     sites        = _ioaCache.getSitesList();
	        Iterator<Site>      siteIter     = sites.iterator();
	    	ArrayList<Switch>   uaswitches   = _ioaCache.getUnassignedSwitchList();	        
	        ArrayList<Switch>   allSwitches  = new ArrayList<Switch>();
	        Iterator<Switch>    uaswitchIter = null;
	        
	        // Candidates are all unassigned switches plus every member of every site, so a switch
	        // may come from either group.
	        allSwitches.addAll(uaswitches);
	        while (siteIter.hasNext())
            {
                site = siteIter.next();
                allSwitches.addAll(site.getMemberList());
            }

	        ArrayList<String> masterSwCandidates = new ArrayList<String> ();
	        uaswitchIter = allSwitches.iterator();
			while (uaswitchIter.hasNext())
			{
				Switch sw = uaswitchIter.next();
				// Entries read "name (site)" for switches with a site and "name <unassigned>"
				// otherwise; the parsing below depends on this format.
				if (sw.getSiteName().length() > 0)
				    {
				        masterSwCandidates.add(sw.getName() + " (" + sw.getSiteName() + ")");
				    }
				else
			        masterSwCandidates.add(sw.getName() + " <unassigned>");
	        }					
	    	String res = showListSingleSelectDialog("Select a switch where cluster will be stored", masterSwCandidates.toArray(new String[masterSwCandidates.size()]));
	    	if (res == null )
	    	    {
	    	        showErrorDialog("A master switch must be selected, operation cancelled.");
	    	        return;
	    	    }
	    	
	    	String ms;
	    	// A trailing ')' marks a switch that already has a site. For "sw1 (SiteA)" the switch
	    	// name is the text before the first space, "sw1", and the site comes from the switch
	    	// itself.
	    	if (res.charAt(res.length()-1) == ')')
	        {
			    ms = res.split(" ")[0];
			    uaswitchIter = allSwitches.iterator();
			    while (uaswitchIter.hasNext())
	            {
	                Switch sw = uaswitchIter.next();
	                if (sw.getName().equals(ms))
	                    masterSwitch = sw;
	            }
			    
			    if (masterSwitch == null)
			        {
			            showErrorDialog("Unexpected error getting master switch, operation cancelled.");
			            return;
			        }
		        // Both inputs go to the cache for the worker: the master switch and its existing
		        // site name.
		        _ioaCache.setSwingWorkerSwitch(masterSwitch);
		        _ioaCache.setSwingWorkerSiteName(masterSwitch.getSiteName());
	        }
	    	else
			{
	            // An unassigned master needs a site: existing site names are offered together with
	            // "<new site>".
	            ArrayList<String> sitesList = new ArrayList<String> ();
	            siteIter = sites.iterator();
		    	while(siteIter.hasNext())
				{
				    Site s = siteIter.next();
		            sitesList.add(s.getName());
		        }
	    		sitesList.add("<new site>");  
	    	    String msSite = showListSingleSelectDialog("Switch must belong to a site", sitesList.toArray(new String[sitesList.size()]));
	    	    if (msSite != null && msSite.equals("<new site>"))
	    	    {
	    	        boolean found = false;
	    	        // The loop asks again even when the user cancels, so only a valid name (or
	    	        // accepting an existing one) ends it.
	    	        while (!found)
	    	        {
	    	            msSite = showInputDialog("Site Name", "");
	    	            if( msSite == null)
	    	            {
	    	                showErrorDialog("Selected master switch must belong to a site.");
	    	                continue;
	    	            }
	    	            
	    	            found = true;
				    	if (msSite.length() == 0 || msSite.length() > 31)
						{
						    showErrorDialog("Site name must be between 1 and 31 characters long.");
						    found = false;
						}

				    	Pattern MSITE_PATTERN = Pattern.compile("^[a-zA-Z0-9_]+$");
						if (!MSITE_PATTERN.matcher(msSite).matches())
						{
						    showErrorDialog("Site name must not contain any spaces or special characters.");
						    found = false;
						}
	    	            
		                // Check for duplicate site names.
		    	    	siteIter = sites.iterator();
		    	    	// Duplicate check against existing sites, as in createSite: No keeps the
		    	    	// existing site, Yes asks again.
		    	    	while( siteIter.hasNext())
						{
						    Site s = siteIter.next();
						    if (s.getName().equals(msSite))
						    {
						        
								if (!showQueryDialog("A site with this name already exists, do you wish to enter another name?"))
							        {
							            showErrorDialog("The selected switch will be added to existing site (" + s.getName() + ").");
							        }
								else
								{
								    found = false;
								}
								break;
						    }
						}    
	    	        }
	    	    }
	    	    // Null means the site list was cancelled, which ends the operation.
	    	    if (msSite == null)
	    	    {
	    	        showErrorDialog("Error getting master switch, operation cancelled.");
	    	        return;
	    	    }
	    	    else
	    	    {
				    _ioaCache.setSwingWorkerSiteName(msSite);
			        // For "sw2 <unassigned>" the switch name is "sw2"; the chosen site name goes
			        // to the cache along with the switch.
			        ms = res.split(" ")[0];
				    uaswitchIter = allSwitches.iterator();
				    while (uaswitchIter.hasNext())
		            {
		                Switch sw = uaswitchIter.next();
		                if (sw.getName().equals(ms))
		                    masterSwitch = sw;
		            }
				    if (masterSwitch != null)
				        _ioaCache.setSwingWorkerSwitch(masterSwitch);
			    }
			}
	        
	        // Final guard for both branches: without a resolved master switch no worker is
	        // started.
	        if (masterSwitch == null)
	        {
	            showErrorDialog("Error getting master switch, operation cancelled.");
	            return;
	        }
	        
	       	_ioaDialog.showWait();      
	       	// Marks the pending worker as a cluster creation for propertyChange.
	       	workerAction = WORKER_ACTION_CREATE_CLUSTER;
			_ioaDialog.progressDialog.clearCurrent();
		    IOAWorkerCluster worker = new IOAWorkerCluster(_ioaDialog, _ioaCache);
		    worker.addPropertyChangeListener(_ioaDialog.listenerProgressUpdate);
		    worker.addPropertyChangeListener(this);
		    _ioaDialog.progressDialog.addListener(worker);
            _Logger.debug("IOADialogAction:createCluster " + clusterName + " - start worker");
		    
		    worker.execute();
	        
	    }
	    
		/**
		 * Remove button handler: a site node deletes that site; a cluster node removes the
		 * selected member row if any, otherwise the whole cluster; the root nodes delete the
		 * object selected in the upper table.
		 */
		public void removeCalled()
	    	{
	  			String label;
	  			DefaultMutableTreeNode dmtn;
  				Object userObj;
	
				TreePath[] path = getSelectedTreePath();
				if(path == null || path.length == 0)
					return;
				
				Object ob = path[0].getLastPathComponent();
				if (!(ob instanceof DefaultMutableTreeNode)) return;

				dmtn = (DefaultMutableTreeNode) ob;
				userObj = dmtn.getUserObject();

		    	if (userObj instanceof Site)
		    	{
		    	    deleteSite((Site) userObj);
		    	}
		    	else if (userObj instanceof Cluster)
		    	{
		            // When a cluster node is shown, the upper table lists its members, so a
		            // selected row is taken as a Switch.
		            IOATable table = _upperTable;
		            if(table.getSelectedRowCount()>0)
						removeClusterMember((Switch) table.getSelectedObject());
		            else
		                removeCluster((Cluster) userObj);
		    	}
		    	else if (userObj instanceof String )
		    	{
				    	label = (String) userObj;
				    	if (label.equals("Sites"))
				    	{
				    	    // Under the root nodes the upper table lists sites or clusters, so the
				    	    // selected object is cast to match.
				    	    IOATable table = _upperTable;
				    	    Site msplane = (Site)table.getSelectedObject();
				    	    deleteSite(msplane);
				    	}
				    	else if (label.equals("Clusters"))
				    	{
				    	    IOATable table = _upperTable;
				    	    Cluster msplane = (Cluster)table.getSelectedObject();
				    	    removeCluster(msplane);
				    	}
		    	}//end of instanceof String test
	            
	    	}//end of removeCalled()

	    /**
	     * After confirmation starts an IOAWorkerSite constructed with the site to delete;
	     * declining changes nothing.
	     */
	    private void deleteSite(Site site)
	    {
	        if (showQueryDialog("Are you sure you want to remove site label " + site.getName() + " from all switches?"))
	    	{
		    	workerAction = WORKER_ACTION_DELETE_SITE;
		    	_ioaDialog.showWait();
				_ioaDialog.progressDialog.clearCurrent();
		    	IOAWorkerSite worker = new IOAWorkerSite(_ioaDialog, _ioaCache, site);
		    	worker.addPropertyChangeListener(_ioaDialog.listenerProgressUpdate);
		    	worker.addPropertyChangeListener(this);
		    	_ioaDialog.progressDialog.addListener(worker);
		    	
		    	_Logger.debug("IOADialogAction:deleteSite " + site.getName() + " - start worker");
		    	worker.execute();
	    	}
	        
	    }
	    
	    /**
	     * After confirmation starts an IOAWorkerCluster constructed with the cluster to remove.
	     */
	    private void removeCluster(Cluster cluster)
	    {
	    	if (showQueryDialog("Are you sure you want to remove cluster " + cluster.getName() + "?"))
	    	{
		    	workerAction = WORKER_ACTION_DELETE_CLUSTER;
		    	_ioaDialog.showWait();
				_ioaDialog.progressDialog.clearCurrent();
		    	IOAWorkerCluster worker = new IOAWorkerCluster(_ioaDialog, _ioaCache, cluster);
		    	worker.addPropertyChangeListener(_ioaDialog.listenerProgressUpdate);
		    	worker.addPropertyChangeListener(this);
		    	_ioaDialog.progressDialog.addListener(worker);
		    	
		    	_Logger.debug("IOADialogAction:removeCluster " + cluster.getName() + " - start worker");
		    	worker.execute();
	    	}
	    }
	    
	    /**
	     * After confirmation starts an IOAWorkerSwitch constructed with the member switch;
	     * completion redisplays the active cluster.
	     */
	    private void removeClusterMember(Switch member)
	    {

	    	if (showQueryDialog("Are you sure you want to remove cluster member " + member.getName() + "?"))
	    	{
	    		workerAction = WORKER_ACTION_DELETE_CLUSTER_MEMBER;
		    	_ioaDialog.showWait();
				_ioaDialog.progressDialog.clearCurrent();
		        IOAWorkerSwitch worker = new IOAWorkerSwitch(_ioaDialog, _ioaCache, member);
		        worker.addPropertyChangeListener(_ioaDialog.listenerProgressUpdate);
		        worker.addPropertyChangeListener(this);
		        _ioaDialog.progressDialog.addListener(worker);
		     	
		    	_Logger.debug("IOADialogAction:removeClusterMember " + member.getName() + " - start worker");
		        worker.execute();
	    	}
	    }
	    
	/**
	 * Requires an active cluster in the cache; opens the custom flow dialog only when the cluster
	 * has both a first and a second site name.
	 */
	private void createFlow()
		{
            // A custom flow needs both sites of the active cluster
	        if (_ioaCache.getActiveCluster().getFirstSiteName() == null || _ioaCache.getActiveCluster().getSecondSiteName() == null)
	            showErrorDialog("To add a custom flow to this cluster, there must be 2 sites associated with the cluster.");
	        else
	            {
	                JFrame parentFrame = (JFrame) SwingUtilities.windowForComponent(_ioaDialog);
	                AddCustomFlowDialog dlg = null;
	    		    dlg = new AddCustomFlowDialog(parentFrame,  _ioaCache);
	                dlg.setVisible(true);
	            }
		}
	

	/**
	 * Handles the show-all-flows checkbox: resolves pending edits first, then stores the checkbox
	 * state, reloads candidate flows and redraws the last selected node.
	 */
	public void showAllFlows()
	    {

	        if (_ioaCache.getNeedsApply())
	            {
    	            int answer = showQueryCancelDialog("You have unapplied changes. Do you wish to apply these changes?");
    	            if (answer == 0)
    	                {
    	                    // Applying stores the new checkbox value first, so the reload after
    	                    // the apply uses it.
    	                    _ioaCache.setShowAllFlows(_ioaDialog.getControls().showAllFlows());
    	                    showWaitAndApplyChanges();
    	                    return;
    	                }
    	            else if (answer != 1)
    	                {
    	                    // Cancel or closing puts the checkbox back to the value stored in the
    	                    // cache and changes nothing else.
    	                    _ioaDialog.getControls().setShowFlowsCheckbox(_ioaCache.isShowAllFlows());
    	                    return;
    	                }
    	            else
    	                {
    	                    clearApply();
    	                }
	            }
	        
	        // Keep the checkbox state in the cache and reload the candidate flows
	        _ioaCache.setShowAllFlows(_ioaDialog.getControls().showAllFlows());
	        // Reloads candidate flows before redrawing, so the lower table shows the list for the
	        // new setting.
	        repopulateCandidateFlowList();

            // If the last selected node has disappeared from the tree, the view falls back to the
            // "Clusters" root.
            DefaultMutableTreeNode theObject = _ioaTree.getTreeNodeForUserObject(_ioaCache.getLastSelectedNode());
            if (theObject != null)
                {
                    _ioaTree.setSelectionPath(new TreePath(theObject.getPath()));
                    showTreeNodeData(_ioaCache.getLastSelectedNode(), new TreePath(theObject.getPath()));
                }
            else
                {
                //If we were clicking at cluster node, it has been deleted
                _ioaTree.setSelectionPath(new TreePath(_ioaTree.getTreeNodeForUserObject("Clusters").getPath()));
                showTreeNodeData("Clusters", _ioaTree.getSelectionPath());
                }
	    }
	
	/**
	 * Requires an active cluster. Candidate flows are fetched only when the cluster has both site
	 * names, and the show-all setting is passed as the last argument.
	 */
	private void repopulateCandidateFlowList()
	{
	    // we need to get the list of candidate flows for the selected cluster
	    Cluster activeCluster     = _ioaCache.getActiveCluster();
	    String  firstSiteName     = activeCluster.getFirstSiteName();
	    String  secondSiteName    = activeCluster.getSecondSiteName();
	    IOARif  ioa               = _ioaCache.getIoa();

	    if (firstSiteName != null && secondSiteName != null)
	    {         
	        try
	        {
    	        if (_ioaCache.isShowAllFlows())
    	            _ioaCache.setCandidateFlowList(ioa.getCandidateFlows( _ioaCache.getContext(), firstSiteName, secondSiteName, true));
    	        else
    	            _ioaCache.setCandidateFlowList(ioa.getCandidateFlows( _ioaCache.getContext(), firstSiteName, secondSiteName, false));
	        }
	        catch (RemoteException rex)
	        {
	            // A remote failure is only logged, leaving the previous candidate list in the
	            // cache.
	            _Logger.debug("Error setting/getting candidate flow list. " + rex.getMessage());
	        }
	    }

	    
	}
	
	
	
    /**
     * Modal text prompt whose title combines the parent frame's title with the label; returns null
     * when cancelled or closed and the typed text otherwise.
     */
    String showInputDialog(String label, String defVal)
    {
		JOptionPane pane = new JOptionPane(label,
	                           JOptionPane.QUESTION_MESSAGE,
	                           JOptionPane.OK_CANCEL_OPTION,
	                           null, null, null);
		pane.setWantsInput(true);
		pane.setInitialSelectionValue(defVal);
		// The dialog is attached to the IOA dialog, so it stays centred over it.
		JDialog dialog = pane.createDialog(_ioaDialog,
            com.cisco.dcbu.lib.ui.Util.getModParentTitle(com.cisco.dcbu.lib.ui.Util.getFrameAncestor(_ioaDialog)) + " " + label);
		pane.selectInitialValue();
		dialog.setVisible(true);

		Object value = pane.getInputValue();

		// The input value remains UNINITIALIZED_VALUE when the user cancels or closes the prompt.
		if (value == JOptionPane.UNINITIALIZED_VALUE)
	    	    return null;
	    else
	        return value.toString();
    }

    /**
     * Modal selection from list with the first entry preselected; returns the chosen string, or
     * null when cancelled.
     */
    private String showListSingleSelectDialog(String label, String[] list)
	    { 
		  Object selectedValue = JOptionPane.showInputDialog (_ioaDialog,
		            label,
		            "Select One",
		            JOptionPane.INFORMATION_MESSAGE,
		            null,
		            list, 
		            list[0]); 
	      return (String) selectedValue;
	    }
	    
    /**
     * Plain message box used for errors and success notices alike.
     */
    private void showErrorDialog(String message)
        {
		    JOptionPane.showMessageDialog(_ioaDialog,message);
        }

    /**
     * True only for Yes (option 0); No and closing the dialog both give false.
     */
    private boolean showQueryDialog(String label)
    {
	    int ret = JOptionPane.showConfirmDialog(_ioaDialog, label, "", JOptionPane.YES_NO_OPTION);
	    if (ret == 0)
	        {
	            return true;
	        }
	    
	    return false;
    }

    /**
     * Returns the raw option: 0 Yes, 1 No, 2 Cancel, -1 closed.
     */
    private int showQueryCancelDialog(String label)
    {
	    return JOptionPane.showConfirmDialog(_ioaDialog, label, "", JOptionPane.YES_NO_CANCEL_OPTION);
    }

    
    /**
     * Moves the selected unassigned switches into the assigned table and marks the change as
     * pending; nothing is sent until Apply.
     */
    public void addSwitch()
    	{
    	    
    	    // Add all of the selected switches to the upper table
    	    
    	    needsApply();
    	    _upperTable.addRows(_lowerTable.removeSelectedRows(), true);
    	    _ioaDialog.getControls().showDisabledAddRemoveButton();
    	}//end of addSwitch()

    /**
     * Moves selected assigned switches back to the unassigned table, warning for each one that
     * switchInUse reports as used.
     */
    public void removeSwitch()
    	{
    	    needsApply();
            ArrayList<Object[]> removes = _upperTable.removeSelectedRows();
            Iterator<Object[]> removeRowsIt = removes.iterator();

            while (removeRowsIt.hasNext())
            {
				Object[] rem = removeRowsIt.next();
				// Element 5 of a switch row holds the Switch object itself.
				Switch s = (Switch) rem[5];

				//we want to warn the user if removing a master switch or a switch which is being used
				//by an IOA cluster
				if (switchInUse(s))
					JOptionPane.showMessageDialog(_ioaDialog, "Warning, " + s.getName() + " has at least one interface in use by an IOA Cluster.  Altering site membership may affect active flows.");			
				// The row is moved even after the warning; the warning does not block the move.
				_lowerTable.addRow(rem, true);
			}
	
			_ioaDialog.getControls().showDisabledAddRemoveButton();
    	}//end of removeSwitch()

    /**
     * Moves selected candidate interfaces into the assigned table while keeping each cluster to at
     * most two sites. A switch without a site must first be given one; rows that are cancelled or
     * would add a third site go back to the candidate table.
     */
    public void addInterface()
    	{
	    	needsApply();
	        _ioaDialog.getControls().showDisabledAddRemoveButton();

	        ArrayList<Object[]> adds = _lowerTable.removeSelectedRows();
	    	Iterator<Object[]> addsIt = adds.iterator();

	    	while(addsIt.hasNext())
			{
			    Object[] candidateRow = addsIt.next();
			    // Element 7 of a candidate row holds the IOAInterface; its switch decides which
			    // site the row belongs to.
			    IOAInterface candidate = (IOAInterface) candidateRow[7];
		        Switch sw = candidate.getSwitchInfo();
		        
				ArrayList<String> sitesList = new ArrayList<String>();
				

			    // The upper table's model is wrapped by a TableModelWrapper, so the actual
			    // InterfaceTableModel is unwrapped to read the assigned interfaces.
			    IOATableModel tableModel = (IOATableModel) ((TableModelWrapper) _upperTable.getModel()).getActualModel();
			    InterfaceTableModel itm = (InterfaceTableModel) tableModel;
				ArrayList<Object> data = itm.getObjectData();
			    Iterator<Object> dataIt = data.iterator();
		        // Distinct non-empty site names of the assigned rows, recomputed for each row, so
		        // rows added earlier in the same batch count toward the limit.
		        while (dataIt.hasNext())
		        {
		            String siteName = ((IOAInterface) dataIt.next()).getSwitchInfo().getSiteName();
					if (siteName != null && siteName.length() > 0 && ! sitesList.contains(siteName))
					    sitesList.add(siteName);
		        }
            
		        // Snapshot taken before cache sites are added below; the two-site limit is checked
		        // against this copy only.
		        ArrayList<String> originalSitesList = new ArrayList<String>();
			    originalSitesList.addAll(sitesList);
		    	
			    //check if switch has a site label, if so and it is allowed by the current cluster,
			    //then just add it
			    if (sw.getSiteName()== null || sw.getSiteName().length()==0)
			    {
			        // Offers the cluster's sites, then every other named site from the cache, then
			        // "<new site>".
			        ArrayList<Site> addTheseToo = _ioaCache.getSitesList();
			        if (addTheseToo != null)
			        {
					    Iterator<Site> siteIter = addTheseToo.iterator();
				    	while( siteIter.hasNext())
						{
						    Site site = siteIter.next();
						    if (site.getName() != null && site.getName().length() > 0)
						        if (! sitesList.contains(site.getName()))
						            sitesList.add(site.getName());
				        }
			        }
					
					sitesList.add("<new site>");  
					// The prompt names the row by its columns 1 and 3.
					String swSite = showListSingleSelectDialog("Switch ("+ candidateRow[1] + " : " + candidateRow[3]+ ") must belong to a site", sitesList.toArray(new String[sitesList.size()]));
					if (swSite != null)
					{
					    if (swSite.equals("<new site>"))
						{
				    	    boolean valid = false;
					    	
					    	// Same name rules and duplicate prompt as createSite; cancelling ends
					    	// the loop with a null name.
					    	while (!valid)
						    {
		        			    valid = true;	  
		        			    swSite = showInputDialog("Site Name", "");
				                if (swSite == null)
		    			        {
					                break;
		    			        }
				                
		        				if (swSite.length() == 0 || swSite.length() > 31)
		        				{
		        				    showErrorDialog("Site name must be between 1 and 31 characters long.");
		        				    valid = false;
		        				}

		        				Pattern SITE_PATTERN = Pattern.compile("^[a-zA-Z0-9_]+$");
		        				if (!SITE_PATTERN.matcher(swSite).matches())
		        				{
		        				    showErrorDialog("Site name must not contain any spaces or special characters.");
		        				    valid = false;
		        				}

		        				// Check for duplicate site names.
		    			    	Iterator<Site> siteIter = addTheseToo.iterator();
		    			    	while( siteIter.hasNext())
		    					{
		    					    Site s = siteIter.next();
		    					    if (s.getName().equals(swSite))
		    					    {
		    					        
		    							if (!showQueryDialog("A site with this name already exists, do you wish to enter another name?"))
		    						        {
		    						            showErrorDialog("The selected switch will be added to existing site (" + s.getName() + ").");
		    						        }
		    							else
		    							{
		    							    valid = false;
		    							}
		    							break;
		    					    }
		    					}    
	    					}
				    	    // A cancelled new-site prompt returns the row to the candidate table
				    	    // unchanged.
				    	    if (swSite == null)
				    	    {
			    	            _lowerTable.addRow(candidateRow, false);
			    	        }
				    	    // If there are already 2 sites included simply don't allow this option
					    	else if (originalSitesList.size() >= 2 && !originalSitesList.contains(swSite))
							{
					            // Example: assigned interfaces already from SiteA and SiteB;
					            // choosing SiteC is refused and the row goes back, while choosing
					            // SiteA passes.
					            showErrorDialog("Error adding "+candidateRow[3]+" from site "+candidateRow[0]+". Only 2 sites can be allowed in each IOA cluster.");
					            _lowerTable.addRow(candidateRow, false);
					        }
					        else
					        {
					            // Stores the site on the switch object and in column 0 of the row
					            // before the row is added to the assigned table.
					            sw.setSiteName(swSite);
					            candidateRow[0]=swSite;
					            _upperTable.addRow(candidateRow, true);
					        }			    	    	
						}
					    else
						{
					        // If there are already 2 sites included simply don't allow this option
					    	if (originalSitesList.size() >= 2 && !originalSitesList.contains(swSite))
							{
					            showErrorDialog("Error adding "+candidateRow[3]+" from site "+candidateRow[0]+". Only 2 sites can be allowed in each IOA cluster.");
					            _lowerTable.addRow(candidateRow, false);
					        }
					        else
					        {
					            sw.setSiteName(swSite);
					            candidateRow[0]=swSite;
					    	    _upperTable.addRow(candidateRow, true);
					        }
						}
					}
					else
				    {
			            // A cancelled site list also returns the row to the candidate table.
			            _lowerTable.addRow(candidateRow, false);
			        }
		    	    // Skips the branch for switches that already have a site.
		    	    continue;
			    }
			    else
				{
			        // If there are already 2 sites included simply don't allow this option
			        if (originalSitesList.size() >= 2 && !originalSitesList.contains(sw.getSiteName()))
			        {
			            // A switch that already has a site is added directly unless it would bring
			            // in a third site.
			            showErrorDialog("Error adding "+candidateRow[3]+" from site "+candidateRow[0]+". Only 2 sites can be allowed in each IOA cluster.");
			            _lowerTable.addRow(candidateRow, false);
			        }
			        else
		                _upperTable.addRow(candidateRow, true);
				}
			}
    	}//end of addInterface()

    /**
     * Moves the selected assigned interfaces back to the candidate table; nothing is sent until
     * Apply.
     */
    public void removeInterface()
		{
			needsApply();

			_lowerTable.addRows(_upperTable.removeSelectedRows(), true);
			
			_ioaDialog.getControls().showDisabledAddRemoveButton();
		}//end of removeInterface()

    /**
     * Moves selected candidate flows into the assigned table after asking for a flow group and
     * options; ambiguous flows also get a direction, which may be reused for the rest of the
     * batch.
     */
    public void addFlow()
    	{
    	    _ioaDialog.getControls().showDisabledAddRemoveButton();
            JFrame parentFrame = (JFrame) SwingUtilities.windowForComponent(_ioaDialog);
    	    
			//Get a list of existing flow groups
			ArrayList<String> fgList = new ArrayList<String>();
		    // Existing group names are read from the assigned flows in the unwrapped
		    // FlowTableModel so the dialog can offer them.
		    IOATableModel tableModel = (IOATableModel) ((TableModelWrapper) _upperTable.getModel()).getActualModel();
		    FlowTableModel ftm = (FlowTableModel) tableModel;
			ArrayList<Object> data = ftm.getObjectData();
		    Iterator<Object> dataIt = data.iterator();
	        while (dataIt.hasNext())
	        {
	            String flowName = ((Flow) dataIt.next()).getFlowGroupName();
				if (flowName != null && flowName.length() > 0)
				    if (! fgList.contains(flowName))
				        fgList.add(flowName);
	        }

		    //ask for the flow group and flow options
	        AddFlowConfigDialog dlg = new AddFlowConfigDialog(parentFrame,fgList);
	        // The options dialog is shown before any row is moved, so cancelling leaves both
	        // tables untouched.
	        dlg.setVisible(true);
	        
			if (dlg.isCancelled()==false)
			{
				String flowGroupName = dlg.getFlowGroupName();
				
				// "<new flow group>" means a name must be typed; null from the prompt cancels the
				// whole add.
				if (flowGroupName.equals("<new flow group>"))
				{
			        boolean valid = false;
			        while (!valid)
				    {
				        valid = true;	  
		                flowGroupName = showInputDialog("Flow Group Name", "");
		                if (flowGroupName == null)
		    	        {
		                    break;
		    	        }
		                
    					Iterator<String>  siteIter;
    					// Length 1 to 31; the checks below run only while earlier ones passed, so
    					// at most one error shows per attempt.
    					if (flowGroupName.length() == 0 || flowGroupName.length() > 31)
        				{
        				    showErrorDialog("Flow Group name must be between 1 and 31 characters long.");
        				    valid = false;
        				}
    
        				if (valid)
        				{
	        				// Unlike site names, a hyphen is allowed here: "grp-1" passes, "grp 1"
	        				// fails.
	        				Pattern SITE_PATTERN = Pattern.compile("^[a-zA-Z0-9-_]+$");
	        				if (!SITE_PATTERN.matcher(flowGroupName).matches())
	        				{
	        				    showErrorDialog("Flow Group name must not contain any spaces or special characters.");
	        				    valid = false;
	        				}
        				}
        				
        				// On a duplicate, answering No reuses the existing group; Yes asks again.
        				if (valid)
        				{
        					// Check for duplicate flow group names.
        					siteIter = fgList.iterator();
    			    		while( siteIter.hasNext())
    						{
    						    String s =  siteIter.next();
    						    if (s.equals(flowGroupName))
    						    {
    						        
    								if (!showQueryDialog("A flow group with this name already exists. Do you wish to enter another name?"))
    							        {
    							            showErrorDialog("The selected flow(s) will be added to existing flow group (" + s + ").");
    							        }
    								else
    								{
    								    valid = false; 
    								}
    								break;
    						    }
    						}  
        				}
				    }
					// Cancelling the name prompt cancels the dialog, so the check below skips the
					// move.
					if (flowGroupName == null)
				        dlg.manuallyCancel();
				    else
				        dlg.setFlowGroupName(flowGroupName);
				}
			}
			
			//proceed only if not cancelled
			if (dlg.isCancelled()==false)
			{
	            // Marked pending only once rows are actually moved.
	            needsApply();

		    	//Retrieve settings from pop-up dlg
		        boolean compressionOn = dlg.getCompression(); 
		        boolean waOn = true; // WA is always turned on
		        boolean taOn = dlg.getTa();
		    	String flowGroupName = dlg.getFlowGroupName();
		    	
		    	//proceed with selected rows... add into assigned flow table
				ArrayList<Object[]> flowRows = _lowerTable.removeSelectedRows();
		    	// Element 8 of a flow row holds the Flow; columns 1 to 6 are rewritten from it
		    	// below.
		    	Iterator<Object[]> flRowsIt = flowRows.iterator();
		    	
		    	// Direction memory for the batch: _firstTimeDirection is true until the first
		    	// ambiguous flow has prompted, and _saveDirection is true while that answer may be
		    	// reused.
		    	boolean _saveDirection   = true;
		    	boolean _firstTimeDirection = true;
		        EndDevice savedInitiator = null;
		        EndDevice savedTarget = null;

		    	while (flRowsIt.hasNext())
				{
				    Object [] row = flRowsIt.next();
				    
				    Flow f = (Flow) row[8];
				    
				    
				    //set flow group name, compression and analytics
				    f.setFlowGroupName(flowGroupName);
				    f.setUseCompression(compressionOn);
				    f.setUseWA(waOn);
				    f.setUseTA(taOn);
				    
		            if(f.isAmbiguous())
		        	{
		        		// First time we prompt for flow direction, save the response
		        	    if (_saveDirection && ! _firstTimeDirection)
				       	{
		        	        // Subsequent times we use the saved response.
		        		    if (savedInitiator.getSiteName().equals(f.getInitiator().getSiteName()))
		        		    	{
		        		    	    // No need to update this flow, it matches the desired direction
		        		    	}
		        		    else
		        		    	{
	            			        // Example: the saved initiator is in SiteA, and this flow's
	            			        // initiator is in SiteB, so initiator and target are swapped
	            			        // and columns 1 and 2 show the new order.
	            			        EndDevice tmp = f.getInitiator();
	            			        f.setInitiator(f.getTarget());
	            			        f.setTarget(tmp);
	            			        
	            			        row[1] = f.getInitiator().getDisplayString();
	            			        row[2] = f.getTarget().getDisplayString();
		        		    	}	
				    	    }
	            		else
	            		    {
	            		        // Reached for the first ambiguous flow, and for every later one
	            		        // when the user did not ask to save, because _saveDirection is
	            		        // then false.
	            		        _firstTimeDirection = false;
	            		        FlowDirectionConfigDialog fdcd = new FlowDirectionConfigDialog(parentFrame, f.getInitiator(), f.getTarget(), _saveDirection);
					    	    fdcd.setVisible(true);
					    	    
	    				    	if (fdcd.is_saveFlag())
	    				    	{
		    				        savedInitiator = fdcd.getInitiator();
									savedTarget = fdcd.getTarget();
	    				    	}

							    // A false save flag makes each following ambiguous flow prompt
							    // again.
							    _saveDirection = fdcd.is_saveFlag();

			        			f.setInitiator(fdcd.getInitiator());
								f.setTarget(fdcd.getTarget());
								
								row[1] = fdcd.getInitiator().getDisplayString();
								row[2] = fdcd.getTarget().getDisplayString();
	            		    }
		        	}	
		            
		            
		            //set the row's values based on the flow's
		    	    row[3] = flowGroupName;
				    // Columns 3 to 6 show group, compression, WA and TA, matching the values set
				    // on the Flow.
				    row[4] = compressionOn;
				    row[5] = waOn;
				    row[6] = taOn;

					//add to assigned table
					_upperTable.addRow(row, true);
				}
		    		
			    	
			}
			else
				_lowerTable.clearSelection();

			
    	}//end of addFlow()
    

    /**
     * Moves the selected assigned flows back to the candidate table, editing each row in place
     * before the move.
     */
    public void removeFlow()
    	{
    	    // We do not need to prompt the user for a direction to remove a flow.

    	    needsApply();
    	    ArrayList<Object[]> flowRows = _upperTable.removeSelectedRows();
	    	Iterator<Object[]> flRowsIt = flowRows.iterator();
	    	
	    	while (flRowsIt.hasNext())
			{
			    Object [] row = flRowsIt.next();
			    
			    Flow f = (Flow) row[8];
			    
	            // When both initiator and target report isBoth, the initiator text in column 1 is
	            // prefixed with "* " before the row is moved.
	            if (f.getInitiator().isBoth() && f.getTarget().isBoth())
		        {
	                row[1] = "* " + f.getInitiator().getDisplayString();
		        }
	            
			}
	    	// The edited rows are added as a batch after the loop.
	    	_lowerTable.addRows(flowRows, true);
			_ioaDialog.getControls().showDisabledAddRemoveButton();
    	}//end of removeFlow()

    /**
     * Rebuilds the dialog's tree and tables through the dialog.
     */
    public void refreshTreeAndTable()
	{
	    _ioaDialog.refresh();
	}
	
    /**
     * Refresh button handler: resolves pending edits, shows "Refreshing..." and queues the refresh
     * on the event thread so the status text can paint first.
     */
    public void refreshTreeAndTableWithStatus()
	{

        if (_ioaCache.getNeedsApply())
            {
	            int answer = showQueryCancelDialog("You have unapplied changes. Do you wish to apply these changes?");
	            if (answer == 0)
	                {
	                    // Unlike showTreeNodeData, choosing to apply does not return here, so the
	                    // refresh is queued right after the apply worker starts.
	                    showWaitAndApplyChanges();
	                }
	            else if (answer == 1)
	                {
	                    clearApply();
	                }
        		else return;
            }
        
	    _ioaDialog.setStatus("Refreshing...");
	    SwingUtilities.invokeLater(new Runnable() 
	    {
	        public void run()
	        {
	            refreshTreeAndTable();
	        }
	    });
	}
    
	/**
	 * Acts only when the selector names a different fabric (case-insensitive); a confirmed switch
	 * runs later on the event thread, and a declined one resets the selector.
	 */
	public void showWaitAndSwitchFabric()
	{
	    String selectedFabric = _ioaDialog.getSelectedFabric();
	    FabricPK currentFabric = _ioaDialog.get_fabricPK();
	    
	    if(!currentFabric.getName().equalsIgnoreCase(selectedFabric))
	    {
	        if(showQueryDialog("Are you sure you wish to start configuring another fabric?"))
	        {
	            _ioaDialog.setStatus("Switching Fabrics...");
			    SwingUtilities.invokeLater(new Runnable() 
	    	    {
	        		public void run()
	        		{
				        _ioaDialog.showWait();
	        			switchFabric();
	        		}
	    		});
	        }
	        else
	            {
	                _ioaDialog.resetFabricSelector();
	            }
	    }
	}
	
	/**
	 * Looks the selected name up in the cache's fabric list; on a match it makes "Sites" the last
	 * selected node, sets the fabric and refreshes. If nothing matches it reports an error,
	 * restores the current fabric and refreshes again.
	 */
	public void switchFabric()
	{
	    String selectedFabric = _ioaDialog.getSelectedFabric();
	    FabricPK currentFabric = _ioaDialog.get_fabricPK();
	    
	    if(!currentFabric.getName().equalsIgnoreCase(selectedFabric))
	    {
			Iterator<FabricPK> fabricIter = _ioaCache.getFabricList().iterator();
			boolean found = false;
			while (fabricIter.hasNext())
			    {
			        FabricPK indFabric = fabricIter.next();
					if (indFabric.getName().equalsIgnoreCase(selectedFabric))
					    {
			                // Set before the refresh so the new fabric's view opens at the "Sites"
			                // root and not at a node from the old fabric.
			                _ioaCache.setLastSelectedNode("Sites");
					        _ioaDialog.set_fabricPK(indFabric);
							refreshTreeAndTable();
							found = true;
					        break;
					    }
			    }
	        if (found)
	            {
	                _ioaDialog.setStatus("");
				    _ioaDialog.setStatus("Successfully changed fabrics.");
				    return;
	            }
			_ioaDialog.setStatus("");
			showErrorDialog("Error! Could not switch fabric to " + selectedFabric + ". Will try switching back...");
		    _ioaDialog.set_fabricPK(currentFabric);
		    refreshTreeAndTable();
		    return;
	    }
	}
	
		
	/**
	 * Called for every table edit; the flag drives the apply prompts and the first branch of
	 * propertyChange.
	 */
	public void needsApply()
    	{
    	    _ioaCache.setNeedsApply(true);
    	    _ioaDialog.getControls().enableApplyButton();
    	}//end of needsApply()


	    /**
	     * Called after a discard and after any worker finishes while the flag is set.
	     */
	    public void clearApply()
	    	{
    	    	_ioaCache.setNeedsApply(false);
	    	    _ioaDialog.getControls().disableApplyButton();
	    	}//end of clearApply()


	    /**
	     * Clears the status line, then starts the apply only if the user answers Yes.
	     */
	    public void askApply()
	    	{
	            _ioaDialog.setStatus("");
		    	if(showQueryDialog("Do you wish to apply these changes?"))
		    		showWaitAndApplyChanges();
		    	
	    	}//end of askApply()

	    
	/**
	 * Starts IOAWorkerApply with the model of whatever the upper table currently shows, so the
	 * tables must still show the edited view when this runs.
	 */
	public void showWaitAndApplyChanges()
    {
	    _ioaDialog.setStatus("Applying Changes...");
	    _ioaDialog.showWait();
	    // The upper table's model is wrapped by a TableModelWrapper; the worker gets the inner
	    // IOATableModel.
	    IOATableModel tableModel = (IOATableModel) ((TableModelWrapper) _upperTable.getModel()).getActualModel();

		_ioaDialog.progressDialog.clearCurrent();
		
	    IOAWorkerApply worker = new IOAWorkerApply(_ioaDialog, _ioaCache, tableModel);
	    worker.addPropertyChangeListener(_ioaDialog.listenerProgressUpdate);
        worker.addPropertyChangeListener(this);
	    _ioaDialog.progressDialog.addListener(worker);
    	
    	worker.execute();
    }
	
	/**
	 * Opens a chart for the interface statistics row selected in the lower table, with chart type
	 * 0.
	 */
	public void viewChart()
        {
	        int type = 0;
	        IOAChartDialog theChartDialog = null;
	        
            JFrame _parent = (JFrame) SwingUtilities.windowForComponent(_ioaDialog);
	        
            try
                {
                    // The lower table holds InterfaceStats only on a cluster node; any failure
                    // here, including a failed cast, is swallowed.
                    InterfaceStats stats = (InterfaceStats) _lowerTable.getSelectedObject();
                	theChartDialog = getChartDialog(_parent, type, stats);
                    theChartDialog.setVisible(true);
                    
                }
            catch(Exception ex)
                {
	                // Disposes a dialog that was created but failed to show.
	                if (theChartDialog != null) theChartDialog.dispose();
                }
        }
    
	/**
	 * Protected factory, so a subclass can return a different chart dialog.
	 */
	protected IOAChartDialog getChartDialog(JFrame parent, int type, InterfaceStats stats)
		throws Exception
	    {
	        return new IOAChartDialog(parent, type, stats, _ioaCache);
	    }
	
	
	// Getters/Setters
	public IOADialog getDialog()
	{
		return _ioaDialog;
	}

	/**
	 * Draws a site name with the site icon; the renderer is its own label, so the returned object
	 * is the configured JLabel.
	 */
	public class IOASiteRenderer extends DefaultTableCellRenderer 
		{
		    static final long serialVersionUID = 1;
		    
		    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) 
		    {
		        // For DefaultTableCellRenderer the returned component is the renderer itself, so
		        // label and this are the same object.
		        JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		        // Non-empty site names are shown with the site icon
		        
		        if (value != null && value.toString()!=null && value.toString().length()>0)
		            {
		                ImageIcon sitesIcon = com.cisco.dcbu.lib.ui.Util.loadIcon("icons/IOA/site.png");
		                setIcon(sitesIcon);
		            }
				
				if (value != null)
					{
					    label.setText(value.toString());
					}
		        return this;
		    }
		}
	/**
	 * Same as IOASiteRenderer, using the sites icon.
	 */
	public class IOASitesRenderer extends DefaultTableCellRenderer 
	{
	    static final long serialVersionUID = 1;
	    
	    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) 
	    {
	        JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
 
	        // Non-empty values are shown with the sites icon
	        
	        if (value != null && value.toString()!=null && value.toString().length()>0)
	            {
	                ImageIcon sitesIcon = com.cisco.dcbu.lib.ui.Util.loadIcon("icons/IOA/sites.png");
	                setIcon(sitesIcon);
	            }
			
			if (value != null)
				{
				    label.setText(value.toString());
				}
	        return this;
	    }
	}
    
	/**
	 * Same pattern with the cluster icon for non-empty values.
	 */
	public class IOAClusterRenderer extends DefaultTableCellRenderer
	{
	    static final long serialVersionUID = 1;
	    
	    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) 
	    {
	        JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    
	        // Non-empty values are shown with the cluster icon
	        
	        if (value != null && value.toString()!=null && value.toString().length()>0)
	            {
	                ImageIcon sitesIcon = com.cisco.dcbu.lib.ui.Util.loadIcon("icons/IOA/cluster.png");
	                setIcon(sitesIcon);
	            }
			
			if (value != null)
				{
				    label.setText(value.toString());
				}
	        return this;
	    }
	}
	
	/**
	 * Every status cell gets an icon: green for exactly "Online", red for any other value
	 * including null.
	 */
	public class IOAStatusRenderer extends DefaultTableCellRenderer 
	{
	    static final long serialVersionUID = 1;
	    
	    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) 
	    {
	        JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    
	        // The status is shown with an icon indicating whether the switch is online or not
	        
			ImageIcon statusIcon = new ImageIcon();
		
			// The literal is the receiver, so a null value reaches the red branch without an
			// exception.
			if ("Online".equals(value))
			    statusIcon = com.cisco.dcbu.lib.ui.Util.loadIcon("icons/IOA/green.png");
			else
			    statusIcon = com.cisco.dcbu.lib.ui.Util.loadIcon("icons/IOA/red.png");
	        
	        setIcon(statusIcon);
			
			if (value != null)
				{
				    label.setText(value.toString());
				}
	        return this;
	    }
	}
	
    /**
     * Always sets the interfaces icon and shows the value's text.
     */
    public class IOAInterfaceRenderer extends DefaultTableCellRenderer 
	{
	    static final long serialVersionUID = 1;
	    
	    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) 
	    {
	        
	        JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		    ImageIcon statusIcon = com.cisco.dcbu.lib.ui.Util.loadIcon("icons/IOA/interfaces.png");		
		    setIcon(statusIcon);
			
			if (value != null)
				{
				    label.setText(value.toString());
				}
	        return this;
	    }
	}

    /**
     * Returns a new list holding only switches whose reported version is at least the required
     * one; switches with no version are left out and the input list is not changed.
     */
    private ArrayList<Switch> removeUnsupportedSwitches ( ArrayList<Switch> switchList )
        {
	    	// Minimum switch version, parsed by SwitchVersion for the comparison below.
	    	String version = "3.3(1.3)";
	    	ArrayList<Switch> swCandidates = new ArrayList<Switch>();
            
        	Iterator<Switch>  swIter = switchList.iterator();
			
			SwitchVersion requiredVersion = new SwitchVersion(version);
			while (swIter.hasNext())
			    {
			        Switch sw = swIter.next();
			        if (sw.getVersion()!= null)
			            {
			                SwitchVersion swVersion = new SwitchVersion(sw.getVersion());
			                // Keeps a switch when the required version is less than or equal to
			                // its own.
			                if (requiredVersion.lessThanEqual(swVersion))
			                    swCandidates.add(sw);
			            }
			    }
	   		return swCandidates;
        }

	/**
	 * Worker listener: only the "state" change to DONE is acted on, and the result handling runs
	 * later on the event thread. Pending edits mark the worker as an apply; otherwise workerAction
	 * decides the message and which node to show.
	 */
	public void propertyChange(PropertyChangeEvent evt)
	{
		String strPropertyName = evt.getPropertyName();
		_Logger.debug("IOADialogAction:propertyChange event: " + strPropertyName + " action: " + workerAction);

		// Progress and other property events are only logged.
		if("state".equals(strPropertyName) && SwingWorker.StateValue.DONE.equals(evt.getNewValue()))
		{
		    SwingUtilities.invokeLater(new Runnable() 
		    {
		        public void run()
		        {
			        // This is the code to display the results
			    	
				    if (_ioaCache.getNeedsApply()) //Changes were applied
				        {
				            // A custom description from the worker takes precedence over the list
				            // of failed operations.
				            if (_ioaCache.isCustomDescription())
				            {
				                showErrorDialog(_ioaCache.getSwingWorkerStatus().getDescription());
				                _ioaCache.setCustomDescription(false);
				            }
				            else if (_ioaCache.getSwingWorkerOps() != null) //display error dialog displaying ops that failed
				                {
				    				// Failed operations are listed in a dialog, then cleared from
				    				// the cache so they are not shown again.
				    				JFrame parentFrame = (JFrame) SwingUtilities.windowForComponent(_ioaDialog);
				                    ErrorListDialog dlg = new ErrorListDialog(parentFrame, _ioaCache.getSwingWorkerOps());
				                    if( dlg != null )
				                        dlg.setVisible(true);
				                    _ioaCache.setSwingWorkerOps(null);
				                }
				    	    // After an apply the whole dialog is refreshed and the pending flag
				    	    // cleared, whatever the outcome.
				    	    _ioaDialog.refresh();
				            clearApply();
				        }
				    else
				        {    
				            // Each create or delete branch resets workerAction first, so a later
				            // event cannot repeat the handling.
				            if(workerAction == WORKER_ACTION_CREATE_CLUSTER)
				            {
				            	workerAction = WORKER_ACTION_NONE;
					            if (_ioaCache.isCustomDescription())
					            {
					                showErrorDialog(_ioaCache.getSwingWorkerStatus().getDescription());
					                _ioaCache.setCustomDescription(false);
					            }
				            	// A created cluster is shown through the "Clusters" root, followed
				            	// by a full refresh.
				            	viewUpdate("Clusters");
				            	_ioaDialog.refresh();
				            }
				            else if(workerAction == WORKER_ACTION_DELETE_CLUSTER)
				            {
				            	workerAction = WORKER_ACTION_NONE;
					            if (_ioaCache.isCustomDescription())
					            {
					                showErrorDialog(_ioaCache.getSwingWorkerStatus().getDescription());
					                _ioaCache.setCustomDescription(false);
					            }
				            	// After a removal the "Clusters" root is shown.
				            	viewUpdate("Clusters");
				            }
				            else if(workerAction == WORKER_ACTION_CREATE_SITE)
				            {
				            	workerAction = WORKER_ACTION_NONE;
				            	// A custom description is shown as the error and the view returns
				            	// to "Sites".
				            	if (_ioaCache.isCustomDescription())
				                    {
			            	            showErrorDialog(_ioaCache.getSwingWorkerStatus().getDescription());
			            	            _ioaCache.setCustomDescription(false);
			            	            viewUpdate("Sites");
				                    }
				            	else if (_ioaCache.getSwingWorkerStatus()!= null)
				                    {
						                // Without a custom description, the worker's status
						                // decides: Failure shows its description, Success selects
						                // the new site.
						                if (_ioaCache.getSwingWorkerStatus().getStatus().equals(OperationStatusEnum.Failure))
						                    {
						                        showErrorDialog(_ioaCache.getSwingWorkerStatus().getDescription());
						                        viewUpdate("Sites");
						                    }
						                else if (_ioaCache.getSwingWorkerStatus().getStatus().equals(OperationStatusEnum.Success))
						                    {
						                        showErrorDialog("Successfully created Site");
						                        // The new site is read back from the cache by the
						                        // name stored in createSite and becomes the active
						                        // site.
						                        _ioaCache.setActiveSite(_ioaCache.getSite(_ioaCache.getSwingWorkerSiteName()));
						                        viewUpdate(_ioaCache.getActiveSite());
						                    }
				                    }
				                else
				                    {
		            	            showErrorDialog("An error occurred while creating a site. Please see log for more details.");
		            	            viewUpdate("Sites");
				                    }
				            }
				            else if(workerAction == WORKER_ACTION_DELETE_SITE)
				            {
				            	workerAction = WORKER_ACTION_NONE;
					            if (_ioaCache.isCustomDescription())
					            {
					                showErrorDialog(_ioaCache.getSwingWorkerStatus().getDescription());
					                _ioaCache.setCustomDescription(false);
					            }
					            else if (_ioaCache.getSwingWorkerStatus()!= null && !_ioaCache.getSwingWorkerStatus().getStatus().equals(OperationStatusEnum.Failure))
			                    {
			                        // Any status except Failure counts as success; a missing
			                        // status gives the error message.
			                        showErrorDialog("Successfully removed site and associations");
			                    }
			                    else 
			                    {
		            	            showErrorDialog("An error occurred removing one or more site associations. Please see log for more details.");
			                    }
					            // The view returns to "Sites" whatever the outcome.
					            viewUpdate("Sites");
				            }
				            else if(workerAction == WORKER_ACTION_DELETE_CLUSTER_MEMBER)
				            {
				            	workerAction = WORKER_ACTION_NONE;
				            	if (_ioaCache.isCustomDescription())
					            {
					                showErrorDialog(_ioaCache.getSwingWorkerStatus().getDescription());
					                _ioaCache.setCustomDescription(false);
					            }
				            	else if (_ioaCache.getSwingWorkerStatus()!= null && !_ioaCache.getSwingWorkerStatus().getStatus().equals(OperationStatusEnum.Failure))
			                    {
			                        showErrorDialog("Successfully removed cluster member");
			                    }
			                    else 
			                    {
		            	            showErrorDialog("An error occurred removing the cluster member. Please see log for more details.");
			                    }
				            	// After a member removal the active cluster is shown again.
				            	viewUpdate(_ioaCache.getActiveCluster());
				            }
				            else
				            {
				            	// Default for cluster loads and anything else: reselect the last
				            	// selected node so showTreeNodeData now finds the data in the
				            	// cache.
				            	workerAction = WORKER_ACTION_NONE;

				                //If we were clicking at cluster node, it might have been deleted
		                        DefaultMutableTreeNode theObject = _ioaTree.getTreeNodeForUserObject(_ioaCache.getLastSelectedNode());
		                        // If that node is gone, a Cluster falls back to the "Clusters"
		                        // root and anything else to "Sites".
		                        if (theObject != null)
	                                {
	                                    _ioaTree.setSelectionPath(new TreePath(theObject.getPath()));
	                                    showTreeNodeData(_ioaCache.getLastSelectedNode(), new TreePath(theObject.getPath()));
	                                }
		                        else 
	                                {
		                                if (_ioaCache.getLastSelectedNode() instanceof Cluster)
		                                    {
			                                    _ioaTree.setSelectionPath(new TreePath(_ioaTree.getTreeNodeForUserObject("Clusters").getPath()));
			                                    showTreeNodeData("Clusters", _ioaTree.getSelectionPath());
		                                    }
		                                else
		                                    {
		                                        _ioaTree.setSelectionPath(new TreePath(_ioaTree.getTreeNodeForUserObject("Sites").getPath()));
		                                        showTreeNodeData("Sites", _ioaTree.getSelectionPath());
		                                    }
	                                }
				            }
				            	
				            // Clears the wait state for every non-apply completion.
				            _ioaDialog.showReady();
                            workerAction = WORKER_ACTION_NONE;
				        }
		        }
		    });
		}
	}
	
	/**
	 * A switch counts as in use when it is a master or when any interface of any cluster in the
	 * cache belongs to it, compared with equals.
	 */
	private boolean switchInUse (Switch s)
	{
	    if (s.isMaster()) return true;
	    
	    // Walks every cluster's interface list and returns on the first match.
	    for (Cluster c: _ioaCache.getClusterList())
	    {
	        for (IOAInterface i: c.getInterfaceList())
	        {
	            if (i.getSwitchInfo().equals(s)) return true;
	        }
	    }
	    return false;
	}
}
