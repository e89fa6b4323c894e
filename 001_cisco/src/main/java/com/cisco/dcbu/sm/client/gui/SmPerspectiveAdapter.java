/*
 * Answers perspective visibility and editability queries from a PerspectiveViewMeta, treating a
 * node as hidden when it appears in the exclusion map for its type.
 */
package com.cisco.dcbu.sm.client.gui;

import com.cisco.dcbu.lib.ui.DefaultPerspectiveAdapter;
import com.cisco.dcbu.lib.ui.PerspectiveIf;
import com.cisco.dcbu.lib.util.PerspectiveViewMeta;

public class SmPerspectiveAdapter extends DefaultPerspectiveAdapter
    implements PerspectiveIf{

    private PerspectiveViewMeta _meta;
    
    public SmPerspectiveAdapter(PerspectiveViewMeta meta){
    	_meta = meta;
    }

    public boolean isVisible(String type, String nodeName){
        String value = null;
        if(type.equals("menu")){
        	value = (String)_meta.getMenuExcludedMap().get(nodeName);
        }else if(type.equals("button")){
        	value = (String)_meta.getButtonExcludedMap().get(nodeName);
        }else if(type.equals("panel")){
        	value = (String)_meta.getTabExcludedMap().get(nodeName);
        }else if(type.equals("tree")){
        	value = (String)_meta.getTreeExcludedMap().get(nodeName);
        }else if(type.equals("column")){
        	value = (String)_meta.getColumnExcludedMap().get(nodeName);
        }else if(type.equals("feature")){
        	value = (String)_meta.getFeatureExcludedMap().get(nodeName);
        }

        // Any non-null entry hides the node; an unrecognised type checks no map, so the node is
        // visible.
        return (value == null);
    }
    
    /**
     * The table name is ignored: one meta flag governs every table, and the column methods below
     * return true in every case.
     */
    public boolean isTableEditable(String tableName){
        return _meta.isTableEditable();
    }

    public boolean isTableColumnEditable(String tableName, String columnName){
        return true;
    }

    public boolean isTableColumnEditable(String tableName, int index){
        return true;
    }
}
