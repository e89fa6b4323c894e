package com.cisco.dcbu.lib.ui;

/**
 * Class to separate view adjustments of a product.
 * This is an interface through which a custom
 * supplier of view adjustments can be plugged in.
 */
public interface PerspectiveIf {

	public final static String MENU = "menu";
	public final static String BUTTON = "button";
	public final static String TREE = "tree";
	public final static String PANEL = "panel";
	
	/**
	 *  This checks it a panel or menu or
	 *  tree node should be seen or not
	 */
	public boolean isVisible(String panelName, String wdgtName);

	/**
	 *  whether a table is to be made editable or not
	 */
	public boolean isTableEditable(String tableName);

	/**
	 *  whether a column of a table is to be made editable or not
	 */
	public boolean isTableColumnEditable(String tableName, String columnName);
	
	/**
	 *  whether a column of a table is to be made editable or not
	 */
	public boolean isTableColumnEditable(String tableName, int columnIndex);
	
	/**
	 * gets list of entries to be excluded
	 */
	public String[] getExcludedList(String grp, String name);
	
}
