package com.cisco.dcbu.lib.util;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * One perspective (view) of a client: the menus, buttons, panels, tree nodes, columns and
 * features that it hides, and whether its tables may be edited. Each map takes the name of an
 * element to the path of the excluded element; a name that is not a key is shown.
 */
public class PerspectiveViewMeta implements Serializable
{
    static final long serialVersionUID = 1L;

    private String _name;
    private boolean _tableEditable = true;
    private Map<String, String> _menuExcluded = new HashMap<String, String>();
    private Map<String, String> _buttonExcluded = new HashMap<String, String>();
    private Map<String, String> _tabExcluded = new HashMap<String, String>();
    private Map<String, String> _treeExcluded = new HashMap<String, String>();
    private Map<String, String> _columnExcluded = new HashMap<String, String>();
    private Map<String, String> _featureExcluded = new HashMap<String, String>();

    public PerspectiveViewMeta(String name)
    {
        _name = name;
    }

    public String getName()
    {
        return _name;
    }

    public boolean isTableEditable()
    {
        return _tableEditable;
    }

    public void setTableEditable(boolean tableEditable)
    {
        _tableEditable = tableEditable;
    }

    public Map getMenuExcludedMap()
    {
        return _menuExcluded;
    }

    public Map getButtonExcludedMap()
    {
        return _buttonExcluded;
    }

    public Map getTabExcludedMap()
    {
        return _tabExcluded;
    }

    public Map getTreeExcludedMap()
    {
        return _treeExcluded;
    }

    public Map getColumnExcludedMap()
    {
        return _columnExcluded;
    }

    public Map getFeatureExcludedMap()
    {
        return _featureExcluded;
    }

    /**
     * Hides an element.
     *
     * @param type "menu", "button", "panel", "tree", "column" or "feature"
     * @param name name of the element
     * @param path path of the element, e.g. of a menu item below its menu
     * @throws IllegalArgumentException for an unknown type
     */
    void exclude(String type, String name, String path)
    {
        Map<String, String> map;
        if ("menu".equals(type))
            map = _menuExcluded;
        else if ("button".equals(type))
            map = _buttonExcluded;
        else if ("panel".equals(type))
            map = _tabExcluded;
        else if ("tree".equals(type))
            map = _treeExcluded;
        else if ("column".equals(type))
            map = _columnExcluded;
        else if ("feature".equals(type))
            map = _featureExcluded;
        else
            throw new IllegalArgumentException("Unknown excluded type " + type + " in perspective " + _name);
        map.put(name, path);
    }
}
