/*
 * Lazily creates one shared instance. It adds model objects to a user-defined group and reports
 * any that could not be added. The no-argument addToGroup collects the distinct, non-null model
 * objects behind the nodes selected on the current map. It hands them to the list overload, which
 * adds each one separately. Objects whose add throws are gathered into a single error dialog.
 */
package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.lib.ui.Util;
import com.cisco.dcbu.sm.client.map.MapNode;
import com.cisco.dcbu.sm.client.map.SmMap;
import com.cisco.dcbu.sm.client.model.AbstractModelObject;
import com.cisco.dcbu.sm.client.model.UserDefinedGroup;

import java.util.ArrayList;

/**
 * The facade for user-defined group. The facade utilizes the methods of User-defined group.
 */
public class UserDefinedGroupFacade {
    private static UserDefinedGroupFacade _Instance = null;
    
    // This is a singleton class
    public static UserDefinedGroupFacade getInstance() {
        if (_Instance == null) {
            _Instance = new UserDefinedGroupFacade();
        }
        return _Instance;
    }
    
    private UserDefinedGroupFacade() {
    }
    
    public void createGroup() {
        
    }

    public void deleteGroup(UserDefinedGroup group) {
        
    }

    public void renameGroup(UserDefinedGroup group) {
        
    }

    public void editGroup(UserDefinedGroup group) {
        
    }
    
    /**
     * Add selected model objects of map 
     * to a specific user defined group 
     */
    public void addToGroup(UserDefinedGroup group) {
        SmMap map = SmMap.getSelectedMap();
        ArrayList objs = new ArrayList();
        ArrayList list = map.getSelectedNodes();
        // With no selection, an empty list is still passed on, and the overload then does nothing.
        if (list != null && list.size() > 0) {
            for (int i = 0;i < list.size();i++) {
                MapNode node = (MapNode)list.get(i);
                AbstractModelObject obj = (AbstractModelObject) node.getModel();
                // Two map nodes can share one model object; the contains check keeps one copy, in
                // first-seen order.
                if (obj != null && !objs.contains(obj)) {
                    objs.add(obj);
                }
            }
        }
        addToGroup(group, objs);
    }
    
    public void addToGroup(UserDefinedGroup group, ArrayList list) {
        StringBuffer sb = new StringBuffer();
        int len = 0;
        if (group != null && list != null && list.size() > 0) {
            for (int i = 0;i < list.size();i++) {
                AbstractModelObject obj = (AbstractModelObject)list.get(i);
                // A failure is caught per object, so the remaining objects are still added.
                try {
                    group.addMember(obj);
                } catch (Exception ex) {
                    try {
                        sb.append(obj);
                        // The running length counts only characters since the last line break and
                        // drives the wrapping below.
                        len += obj.toString().length();
                    } catch (Exception ex1) {
                        
                    }
                    // Once more than 60 characters have built up, the separator is ",\n" and the
                    // count resets; otherwise it is ", ".
                    if (len > 60) {
                        sb.append(",\n");
                        len = 0;
                    } else {
                        sb.append(", ");
                    }
                }
            }
        }
        if (sb.length() > 0) {
            // Both separators are two characters long, so this always removes the trailing one;
            // "sw1, sw2, " becomes "sw1, sw2".
            sb.setLength(sb.length() - 2);
            Util.errorMessage(BrowserFrame.getInstance(), "Couldn't add " + sb.toString());
        }
    }
}
