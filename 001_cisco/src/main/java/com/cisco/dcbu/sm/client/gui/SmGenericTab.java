/*
 * Shows one tab per visible category pair of tab title and command method, and every tab shares a
 * single DataView table pane. refresh stores the view context and selects a start tab. Each tab
 * change then moves the table pane into the chosen tab's panel, enables any tabs paired with it,
 * and dispatches the tab's method through SmCommandDispatcher. refresh must run before the user
 * changes tabs, because the change handler uses the DataView that refresh stores.
 */
package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.lib.ui.MnemonicTabbedPane;
import com.cisco.dcbu.lib.ui.PerspectiveIf;
import com.cisco.dcbu.lib.ui.PerspectiveManager;
import com.cisco.dcbu.sm.client.model.MgmtDomainIf;
import com.cisco.dcbu.sm.client.model.SmFilter;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SmGenericTab extends MnemonicTabbedPane 
    implements ChangeListener {
    protected String[][] _categories = null;
    protected String _title = null;
    protected String _startSubMethod = null;
    protected Object _userData = null;
    protected DataView _dataView = null;
    public boolean _setClearViewFilterOnTabChange = false;

    /*
     *  It contains all the declared tab pairs. It contains entries in the following format. 
     *  Example-
     *  Key and Value, both are int array.
     *  Key      Value
     *  [0,2]	 [4]
     *  [4,5]	 [1,7]
     *  key[i] are the source tab. 
     *  Value[i] are the list of destination tab to be enabled when a source tab is accessed.
     */
    HashMap _tabPairs = null;
    
    public SmGenericTab(){
    }
 
    public SmGenericTab(String[][] categories){
        this();
        loadTabs(categories);
    }

    /**
     * Keeps only categories whose "title/method" panel the current perspective reports visible;
     * when no perspective view is set, no tab is created.
     */
    protected void loadTabs(String[][] categories){
        ArrayList newTabs = new ArrayList();
        
        // load persepective panels information
        PerspectiveIf view = PerspectiveManager.getInstance().getView();
        for(int i = 0; i < categories.length; i++){
    	    if((view == null) || !view.isVisible("panel", categories[i][0] + "/" + categories[i][1])) 
    	        continue;
    	    
    	    String[] tab = {categories[i][0], categories[i][1]};
    	    newTabs.add(tab);
        }
        	    	
        // Each row is {tab title, command method}; the method is what SmCommandDispatcher receives
        // and what setStartTab matches.
        _categories = (String[][])newTabs.toArray(new String[newTabs.size()][2]);
        for(int i = 0; i < _categories.length; i++){
    	    add(_categories[i][0], new JPanel(new BorderLayout()));
        }
        
        // Registered after the tabs are added, so the automatic selection of the first added tab
        // fires no change before refresh has set _dataView.
        addChangeListener(this);
        setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
    }
    
    public void refresh(DataView view, String title, MgmtDomainIf mgmtDomain, 
                        SmFilter[] filter, String startSubMethod, Object userData){
        _title = title;
        _startSubMethod = startSubMethod;
        _userData = userData;
        _dataView = view;
        
        view._filter = filter;
        view._mgmtDomain = mgmtDomain;  
        view.replaceTablePanel(this);
        view.updateView(title, false);
        setStartTab(startSubMethod);
        // Fired by hand because selecting an index that is already selected sends no change event,
        // yet the table must still be placed and the method invoked.
        stateChanged(new ChangeEvent(this));
    }
    
    public void setStartTab(String startSubMethod){
        if(getTabCount() == 0){
        	return;
        }
        String tabTitle = getTabTitle(startSubMethod);
        // Example: with {{"General","showGeneral"},{"Ports","showPorts"}} and "showPorts", the
        // title "Ports" gives index 1. An unknown method uses getDefaultTabIndex, and a missing or
        // disabled tab falls back to 0.
        int startIndex = (tabTitle != null) ? indexOfTab(tabTitle) : getDefaultTabIndex();
        if(startIndex != -1 && isEnabledAt(startIndex)) {
        	setSelectedIndex(startIndex);
        }else{
        	setSelectedIndex(0);
        }
    }
    
    protected int getDefaultTabIndex(){
    	return 0;
    }

    /*
     * Interface ChangeListener
     */
    public void stateChanged(ChangeEvent e){
        JPanel p = (JPanel)getSelectedComponent();
        if(p == null){
        	return;
        }
        _dataView.cleanup(true);
        // A Swing component has only one parent, so adding the shared table pane here detaches it
        // from the tab that held it before.
        p.add(BorderLayout.CENTER, _dataView._tablePane);
        p.invalidate();
        if(_setClearViewFilterOnTabChange == true)
        	_dataView._filter = null;
        
        invokeTab();
    }
    
    protected void invokeTab(){
    	int selectedTab = getSelectedIndex();
    	
		if(_tabPairs != null){
			// Keys are int arrays compared by identity, so each value is fetched with the key
			// object taken from keySet. With the pair [0,2] mapped to [4], selecting tab 2 enables
			// tab 4.
			Iterator it = _tabPairs.keySet().iterator();
			while(it.hasNext()){
				int[] sourceTabs = (int[])it.next();
				if(sourceTabs != null){
					for(int i=0; i< sourceTabs.length; i++){
						if(selectedTab == sourceTabs[i]){
							
							int[] targetTabs = (int[])_tabPairs.get(sourceTabs);
							if(targetTabs != null){
								for(int j=0; j<targetTabs.length; j++){
									
									setEnabledAt(targetTabs[j], true);
								}
							}
						}
					}
				}
			}
		}
            	        
        SmCommandDispatcher.invoke(_categories[selectedTab][1],
                                   _dataView, _dataView._mgmtDomain, 
                                   _dataView._filter, _title,
                                   _startSubMethod, _userData);
    }
    
    protected void updateViewFilter(){
    }

    private String getTabTitle(String tabMethod){
        for(int i = 0; i < _categories.length; i++){
            if(_categories[i][1].equals(tabMethod)){
                return _categories[i][0];
            }
        }
        return null;
    }
    
    public void setTabPairs(HashMap tabPairs){
    	_tabPairs = tabPairs;
    }
    
    public void setEnabledAt(int index, boolean enabled) {
    	// Ignores -1 and indexes past the last tab, so pairs naming tabs dropped by the
    	// perspective filter do nothing instead of throwing.
    	if(index == -1 || index >= getTabCount()){
    		return;
    	}
    	super.setEnabledAt(index, enabled);
    }
}
