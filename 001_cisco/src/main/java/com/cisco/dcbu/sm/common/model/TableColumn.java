/*
 * Describes one table column: a display name, the bound property name, an optional type,
 * alignment, visibility, split location and size. Every constructor delegates to the four-argument
 * one, so columns default to LEFT alignment and visible, and the other constructors then add type
 * or split and size.
 */
package com.cisco.dcbu.sm.common.model;

public class TableColumn {
	public final static int CENTER = 0;
	public final static int LEFT = 1;
	public final static int RIGHT = 2;
	/**
	 * SPLIT_START and SPLIT_END share the values 1 and 2 with LEFT and RIGHT, so an int alone does
	 * not say which set it belongs to.
	 */
	public final static int SPLIT_START = 1;
	public final static int SPLIT_END = 2;

	private boolean visible = true;
	private int alignment = LEFT;
	private String property = null;
	private String name = null;
	private String type = null;
	/**
	 * Defaults to 0, which matches neither split constant.
	 */
	private int splitLoc = 0;
	private int size = 0;


	/**
	 * The header argument becomes the column's name.
	 */
	public TableColumn (String header, String property) {
		this(header, property, LEFT, true);
	}
	
	public TableColumn (String header, String property, String type) {
		this(header, property, LEFT, true);
		this.type = type;
	}
	
	/**
	 * This overload and the (String, String, int, boolean) one differ only in the last argument's
	 * type. Passing an int here sets the split and size, not the alignment.
	 */
	public TableColumn (String header, String property, int columnSplit, int size) {
		this(header, property, LEFT, true);
		this.splitLoc = columnSplit;
		this.size = size;
	}
	
	public TableColumn (String name, String property, int alignment, boolean isVisible) {
		this.name = name;
		this.property = property;
		// Alignment is stored without checking it against CENTER, LEFT or RIGHT.
		this.setAlignment(alignment);
		this.setVisible(isVisible);
	}

	/**
	 * @return the visible
	 */
	public boolean isVisible() {
		return visible;
	}

	/**
	 * @param visible the visible to set
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * @return the alignment
	 */
	public int getAlignment() {
		return alignment;
	}

	/**
	 * @param alignment the alignment to set
	 */
	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	/**
	 * @return the property
	 */
	public String getProperty() {
		return property;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	public int getSplitLoc() {
		return splitLoc;
	}

	/**
	 * @return the size
	 */
	public int getSize() {
		return size;
	}
	
	/**
	 * @param sz the name to set
	 */
	public void setName(String sz) {
		name = sz;
	}
}
