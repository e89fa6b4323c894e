/*
 * A tree whose nodes carry TreeCommand objects. Selecting a node runs that command's method
 * through SmCommandDispatcher into the browser's data view. Method strings starting with '-' are
 * separators: selecting one by click or selection event clears the selection, while selectTreePath
 * shows only a title for it. _path remembers the last selected path. bKeySelChanged lets a second
 * click on the already selected node run its command again without running it twice on the click
 * that selected it.
 */
package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.lib.ui.tree.Tree;
import com.cisco.dcbu.sm.client.ClientContext;

import java.awt.Cursor;
import java.awt.event.MouseEvent;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.apache.log4j.Logger;

public class PhysicalTree extends Tree implements TreeSelectionListener
{
	TreePath _path;
	/**
	 * Set when the selection listener has just run a command, and cleared at the end of each mouse
	 * press.
	 */
	boolean bKeySelChanged;
	private Logger _logger = Logger.getLogger(this.getClass());
	
	
	public PhysicalTree(TreeNode tn)
	{
		super(tn);
		this.getSelectionModel().addTreeSelectionListener(this);
	}

	public void processMouseEvent(MouseEvent e)
	{
		super.processMouseEvent(e);
		if (e.getID() == MouseEvent.MOUSE_PRESSED)
		{
			TreePath path = getPathForLocation(e.getX(), e.getY());
			// A press on the remembered path runs its command again only if the press did not
			// itself change the selection, since valueChanged would already have run it.
			if (_path != null && path != null && path.equals(_path))
			{
				if (!bKeySelChanged)
				{
					DefaultMutableTreeNode treeNode = 
						(DefaultMutableTreeNode)path.getLastPathComponent();
					Object o = treeNode.getUserObject();
					if (o instanceof TreeCommand)
					{
						TreeCommand tc = (TreeCommand)o;
						if (tc._method.charAt(0) == '-')
						{
							// this is a separator
	    					this.clearSelection();
	    					return;
						}
					}
					selectTreePath(path);
				}
			}
			bKeySelChanged = false;
		}
	}
	
	public void valueChanged(TreeSelectionEvent e) 
	{
    	TreePath[] tpSel = this.getSelectionPaths();
    	if ( null != tpSel )  
    	{
    		// If more than one path is selected, no command runs.
    		if (tpSel.length > 1)
    			return;
    	}
    	if (tpSel != null)
    	{
			DefaultMutableTreeNode treeNode = 
				(DefaultMutableTreeNode)tpSel[0].getLastPathComponent();
			Object o = treeNode.getUserObject();
			if (o instanceof TreeCommand)
			{
				TreeCommand tc = (TreeCommand)o;
				if (tc._method.charAt(0) == '-')
				{
					// this is a separator
					this.clearSelection();
					return;
				}
			}
			// Set so that processMouseEvent, which runs after super.processMouseEvent has fired
			// this listener, does not run the same command a second time.
			bKeySelChanged = true;
			selectTreePath(tpSel[0]);
    	}
	}
	
	public void selectTreePath(TreePath path)
	{
        // Stored before the null check, so a null path clears the remembered path.
        _path = path;
        if (path == null) 
        	return;
        try
        {
	        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	        
	        DataView dataView = BrowserFrame.getDataView();
	        // Clears the previous content before the new command fills the view.
	        dataView.cleanup();

			DefaultMutableTreeNode treeNode = 
				(DefaultMutableTreeNode)path.getLastPathComponent();
			Object o = treeNode.getUserObject();
			if (o instanceof TreeCommand)
			{
				TreeCommand tc = (TreeCommand)o;
		        if (tc._method.charAt(0) == '-')
		           dataView.showTitle(BrowserFrame.getPathName(path),tc._method);
		        else
		        {
		            dataView.resetPhysicalTreeChange();
		            SmCommandDispatcher.invoke(tc._method, dataView, null, BrowserFrame.getPathName(path), true);
		        }
			}
        }
        catch(Exception ex) {}
	    finally
	    {
	        setCursor(Cursor.getDefaultCursor());
	    }
	}

	public TreePath getTreePath()
	{
		return _path;
	}
	
	/**
	 * Set the tree state to the node named in the context.
	 */
	public void setContext(ClientContext context)
	{
		if (context == null)
			return;
		String nodeName = context.getPhysicalAttributeSelection();
		_logger.debug("PhysicalTree.setContext context.getPhysicalAttributeSelection()="+context.getPhysicalAttributeSelection());
		if (nodeName == null)
			return;
		TreeSelectionModel selectionModel = this.getSelectionModel();
		if (selectionModel == null)
			return;
		// If no node matches the stored name, the selection is left as it is.
		TreePath treePath = getNextEqualsMatch(nodeName, null);
		if (treePath == null)
			return;
		this.scrollPathToVisible(treePath);
		// Setting the selection fires valueChanged, which runs the node's command.
		getSelectionModel().setSelectionPath(treePath);
	}
}
