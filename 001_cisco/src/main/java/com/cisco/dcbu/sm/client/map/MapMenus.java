/*
 * Builds the map's Swing controls: a tool button panel and the fabric right-click popup. Each
 * entry is wired to a singleton action and told apart by its command string. getToolPanel stores
 * the buttons it creates in static fields, and the getters return them. Those getters return null
 * until getToolPanel has run, and each call replaces the stored buttons. getPopup builds a new
 * popup on every call. When the popup is about to show, a listener asks every item's MapAction to
 * validate it, including items in the Layout and Zoom submenus. A menu listener on Layout
 * refreshes item states and the saved-layout entries each time that submenu opens.
 */
package com.cisco.dcbu.sm.client.map;

import com.cisco.dcbu.lib.ui.TitleMenuItem;
import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.lib.ui.table.ChangedCellRenderer;
import com.cisco.dcbu.sm.client.ClientController;
import com.cisco.dcbu.sm.client.gui.UIControls;
import com.cisco.dcbu.sm.client.map.actions.AlignMapAction;
import com.cisco.dcbu.sm.client.map.actions.CopyAction;
import com.cisco.dcbu.sm.client.map.actions.ExpandLoopMapAction;
import com.cisco.dcbu.sm.client.map.actions.ExpandMultipleLinksMapAction;
import com.cisco.dcbu.sm.client.map.actions.FixLocationMapAction;
import com.cisco.dcbu.sm.client.map.actions.HighlightAction;
import com.cisco.dcbu.sm.client.map.actions.LayoutAction;
import com.cisco.dcbu.sm.client.map.actions.MapAction;
import com.cisco.dcbu.sm.client.map.actions.MiscMapActions;
import com.cisco.dcbu.sm.client.map.actions.OverViewMapAction;
import com.cisco.dcbu.sm.client.map.actions.ShowEndDeviceLabelsMapAction;
import com.cisco.dcbu.sm.client.map.actions.ShowEndDevicesMapAction;
import com.cisco.dcbu.sm.client.map.actions.ShowNpvSwitchesMapAction;
import com.cisco.dcbu.sm.client.map.actions.ZoomMapAction;

import java.awt.GridLayout;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.apache.log4j.Logger;

public class MapMenus
{
	/**
	 * Creates the instance on the first call and returns that same instance afterwards.
	 */
	public static MapMenus getInstance()
	{
		if (_Instance == null)
			_Instance = new MapMenus();
		return _Instance;
	}

	public static JPanel getToolPanel()
	{
		MapToolPanel toolPanel = new MapToolPanel();
		// The grid is declared as 11 rows by 1 column but receives 12 buttons. GridLayout keeps
		// the row count and derives the columns as (12+11-1)/11 = 2.
		JPanel tb = new JPanel(new GridLayout(11,1, 0, 0));

		// Buttons kept in static fields are handed to the tool panel below and returned by the
		// getters.
		tb.add(_sanButton = Util.createButton("icons/small_cloud.png", "Show Fabric Paths or All Paths or First Shortest Path", "sanMap", MiscMapActions.getInstance()));
		tb.add(Util.createButton("icons/view_list_16.gif", "Expand/Collapse Multiple Links", "expandMultipleLinks", ExpandMultipleLinksMapAction.getInstance()));
		tb.add(_showHideEndDevicesButton = Util.createButton("icons/show_multiple.gif", "Show/Hide End Devices", "displayEndDevices", ShowEndDevicesMapAction.getInstance()));
		tb.add(_showHideNpvSwitchesButton = Util.createButton("icons/show_npv_switches.gif", "Show/Hide NPV Switches", "displayNpvSwitches", ShowNpvSwitchesMapAction.getInstance()));
		tb.add(_dimHideVsanButton = Util.createButton("icons/togglevsan.gif", "Dim/Hide Unselected VSAN Members", "vsanFilter", HighlightAction.getInstance()));

		// Several buttons share one action instance, which tells them apart by command, for
		// example zoomIn, zoomOut and zoomFit on ZoomMapAction.
		tb.add(Util.createButton("icons/new_topomap_16.gif", "Clear Map Highlighting", "clearAll", HighlightAction.getInstance()));
		tb.add(Util.createButton("icons/zoom_in16.gif", "Zoom In", "zoomIn", ZoomMapAction.getInstance()));
		tb.add(Util.createButton("icons/zoom_out16.gif", "Zoom Out", "zoomOut", ZoomMapAction.getInstance()));
		tb.add(Util.createButton("icons/zoom_normal16.gif", "Zoom To Fit", "zoomFit", ZoomMapAction.getInstance()));
		tb.add(Util.createButton("icons/window_topomap_16.gif", "Show/Hide OverView Window", "overView", OverViewMapAction.getInstance()));


		tb.add(_layoutButton = Util.createButton("icons/Fabric_16-1.gif", "Layout Map", "layout", LayoutAction.getInstance()));
		tb.add(_refreshButton = Util.createButton("icons/Refresh16.gif", "Refresh Map", "refreshMap", MiscMapActions.getInstance()));

		toolPanel.add(tb);
		toolPanel.setLayoutButton(_layoutButton);
		toolPanel.setSanButton(_sanButton);
		toolPanel.setRefreshButton(_refreshButton);
		toolPanel.setDimHideVsanButton(_dimHideVsanButton);
		toolPanel.setShowHideEndDevicesButton(_showHideEndDevicesButton);
		return toolPanel;
	}

	public static JPopupMenu getPopup()
	{
		JMenu menu = null;
		JMenuItem mi = null;

		// Each call replaces _Popup. The visibility listener below reads this static field rather
		// than the event source, so it validates whichever popup was built last.
		_Popup = new JPopupMenu();
		_Popup.add(mi = new TitleMenuItem("Fabric"));
		mi.setFont(ChangedCellRenderer.getChangeFont());
		_Popup.add(Util.createMenuItem("Find...", "findDevice", MiscMapActions.getInstance()));
		_Popup.add(Util.createMenuItem("Copy", "copy", CopyAction.getInstance()));
		_Popup.addSeparator();
		// FabricLayoutMenuListener addresses this submenu by index, so the fixed order matters: 0
		// Cancel, 2 Spring, 3 Quick, with separators at 1, 4, 7 and 10, and Delete Saved Layout at
		// 12. Saved layouts are appended from index 13.
		_Popup.add(menu = Util.createMenu("Layout"));
		menu.addActionListener(LayoutAction.getInstance());
		menu.addMenuListener(new FabricLayoutMenuListener());
		    menu.add(Util.createMenuItem("Cancel", "cancelLayout", LayoutAction.getInstance()));
		    menu.addSeparator();
		    menu.add(Util.createMenuItem("Spring", "springLayout", LayoutAction.getInstance()));
		    menu.add(Util.createMenuItem("Quick", "quickLayout", LayoutAction.getInstance()));
		    menu.addSeparator();
		    menu.add(Util.createMenuItem("Fix All Nodes", "fixAll", FixLocationMapAction.getInstance()));
		    menu.add(Util.createMenuItem("Unfix All Nodes", "unfixAll", FixLocationMapAction.getInstance()));
		    menu.addSeparator();
		    menu.add(Util.createMenuItem("Align Vertical", "alignVertical", AlignMapAction.getInstance()));
		    menu.add(Util.createMenuItem("Align Horizontal", "alignHorizontal", AlignMapAction.getInstance()));
		    menu.addSeparator();
		    menu.add(Util.createMenuItem("Save Layout As...", "saveLayout", LayoutAction.getInstance()));
		    menu.add(Util.createMenuItem("Delete Saved Layout...", "deleteLayout", LayoutAction.getInstance()));
		_Popup.add(menu = Util.createMenu("Zoom"));
		    menu.add(Util.createMenuItem("Zoom &In", "zoomIn", ZoomMapAction.getInstance()));
		    menu.add(Util.createMenuItem("Zoom &Out", "zoomOut", ZoomMapAction.getInstance()));
		    menu.add(Util.createMenuItem("Zoom To &Fit", "zoomFit", ZoomMapAction.getInstance()));
		_Popup.addSeparator();
		_Popup.add(Util.createMenuItem("Purge Down Elements", "purgeFabric", "Purge Down Elements", MiscMapActions.getInstance()));
		_Popup.add(Util.createMenuItem("Authenticate Switches", "authenticateSwitches", "Authenticate Switches", MiscMapActions.getInstance()));
		// The separator is added only when the last item is visible, so no separator follows a
		// hidden Authenticate entry.
		if (_Popup.getComponent(_Popup.getComponentCount()-1).isVisible())
			_Popup.addSeparator();
		_Popup.add(Util.createMenuItem("Refresh", "refreshMap", MiscMapActions.getInstance()));
		_Popup.add(Util.createMenuItem("Print...", "print", MiscMapActions.getInstance()));
		_Popup.add(Util.createMenuItem("Save Image...", "save", MiscMapActions.getInstance()));
		_Popup.addSeparator();
		_Popup.add(Util.createCheckBoxMenuItem("Grid", "grid", MiscMapActions.getInstance()));
		_Popup.add(Util.createCheckBoxMenuItem("OverView Window", "overView", OverViewMapAction.getInstance()));
		_Popup.add(Util.createMenuItem("Legend...", "legend", MiscMapActions.getInstance()));
		_Popup.add(Util.createMenuItem("Filter...", "filter", MiscMapActions.getInstance()));
		_Popup.addSeparator();
		_Popup.add(Util.createCheckBoxMenuItem("Expand &Multiple Links", "expandMultipleLinks", ExpandMultipleLinksMapAction.getInstance()));
		_Popup.add(Util.createCheckBoxMenuItem("Expand Loops", "expandLoops", ExpandLoopMapAction.getInstance()));
		_Popup.add(Util.createCheckBoxMenuItem("Show &End Devices", "showEndDevices", ShowEndDevicesMapAction.getInstance()));
		_Popup.add(Util.createCheckBoxMenuItem("Show End Device &Labels", "showEndDeviceLabels", ShowEndDeviceLabelsMapAction.getInstance()));
		_Popup.add(Util.createCheckBoxMenuItem("Show NPV Switches", "showNpvSwitches", ShowNpvSwitchesMapAction.getInstance()));

		_Popup.addPopupMenuListener(new PopupMenuListener()
        {
            @Override
            public void popupMenuCanceled(PopupMenuEvent e)
            {
            }
            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
            {
            }
            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent e)
            {
    			// Starts at 1 to skip the "Fabric" title item. Unlike MapLink, validation gets a
    			// null graph, so actions here cannot depend on one.
    			for (int i = 1; i < _Popup.getComponentCount(); ++i)
    			{
    				try
    				{
        				if (_Popup.getComponent(i) instanceof JMenuItem)
        				{
        					JMenuItem mi = (JMenuItem) _Popup.getComponent(i);
        					ActionListener al[] = mi.getActionListeners();
    	
        					if (al != null)
        					{
        						for (int j = 0; j < al.length; j++)
        						{
        							if ((al[j] != null) && (al[j] instanceof MapAction))
        							{
        								((MapAction) al[j]).validate(mi, null);
        								break;
        							}
        						}	//end for
        					}	//end if
        					// JMenu is itself a JMenuItem, so the submenu is validated first and
        					// then each child. Null children, which is how JMenu reports
        					// separators, are skipped.
        					if (mi instanceof JMenu)
        					{
        						for (int k = 0; k < ((JMenu)mi).getItemCount(); ++k)
        						{
        							try
            						{
            	        				JMenuItem m = ((JMenu)mi).getItem(k);
            	        				if (m == null)
            	        					continue;
            	    					al = m.getActionListeners();
        	    						if (al != null)
        	    						{
        	    							for (int j = 0; j < al.length; j++)
        	    							{
        	    								if ((al[j] != null) && (al[j] instanceof MapAction))
        	    								{
        	    									((MapAction) al[j]).validate(m, null);
        	    									break;
        	    								}
            	    						}	//end for
            	        				}	//end if
            						}
        							catch(Exception ex)
        							{
        		        				// One failing child is logged, and the remaining children
        		        				// are still validated.
        		        				_Logger.trace("logEmptyCatch - for", ex);
        							}
        						}	//end for
        					}	//end if
        				}
    				}
    				catch(Exception ex)
    				{
    					_Logger.trace("logEmptyCatch", ex);
    				}
    			}	//end for
            	}
        	});
		return _Popup;
	}

	public static void addLayoutMenus(JMenu m)
	{
		JMenuItem mi;
		// Each saved layout name from the controller becomes a check box item, checked only when
		// it matches the selected map's layout name. With no saved layouts, nothing is added.
		String[] properties = ClientController.getInstance().getLayouts();

		if (properties != null && properties.length > 0)
		{
			String layoutName = SmMap.getSelectedMap().getLayoutName();

			for (int i = 0; i < properties.length; ++i)
			{
				m.add(mi = Util.createCheckBoxMenuItem(properties[i], "namedLayout", UIControls.getInstance()));
				if (layoutName.equals(properties[i]))
					mi.setSelected(true);
				else
					mi.setSelected(false);
			}
		}
	}

	public static JButton getLayoutButton()
	{
	    return _layoutButton;
	}

	public static JButton getRefreshButton()
	{
	    return _refreshButton;
	}

	public static JButton getSanButton()
	{
	    return _sanButton;
	}
	public static JButton getShowHideEndDevicesButton()
	{
	    return _showHideEndDevicesButton;
	}
	public static JButton getDimHideVsanButton()
	{
	    return _dimHideVsanButton;
	}

	/** Refreshes the Layout submenu state and the saved layout entries when it opens.
	 */

	static class FabricLayoutMenuListener implements MenuListener
	{
		@Override
		public void menuCanceled(MenuEvent e)
		{
		}
		@Override
		public void menuDeselected(MenuEvent e)
		{
		}
		@Override
		public void menuSelected(MenuEvent e)
		{
			// Only the menu titled "Layout" is handled. The whole refresh sits in one try, so any
			// exception is logged at trace level and the rest of the refresh is skipped.
			JMenu m = (JMenu) e.getSource();
			String cmd = m.getText();
			if ("Layout".equals(cmd))
			{
				try
				{
					// Cancel is enabled only while a layout is running; Spring and Quick are
					// enabled only while none is.
					boolean doing = LayoutAction.getInstance().isLayoutRunning();
					m.getItem(0).setEnabled(doing);
					m.getItem(2).setEnabled(!doing);
					m.getItem(3).setEnabled(!doing);
				    int count = m.getItemCount();
				    // Removes the saved-layout entries from the end down to index 13, so removals
				    // do not shift entries still to be removed. Example: 13 fixed items plus 3
				    // saved gives 16, so items 15, 14 and 13 are removed and then rebuilt from the
				    // current list.
				    for (int i = count-1; i >= 13; i--)
				    	m.remove(i);
				    addLayoutMenus(m);
				}
				catch(Exception ex)
				{
					_Logger.trace("logEmptyCatch", ex);
				}
			}
		}
	}

	private static JPopupMenu _Popup = null;
	private static MapMenus _Instance = null;
	private static JButton _layoutButton = null;
	private static JButton _refreshButton = null;
	private static JButton _sanButton = null;
	private static JButton _showHideEndDevicesButton = null;
	private static JButton _dimHideVsanButton = null;
	private static JButton _showHideNpvSwitchesButton = null;
    
    /** Per class logger instance. */
	public static Logger			_Logger	= Logger.getLogger(MapMenus.class);
}
