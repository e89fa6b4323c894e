/*
 * Describes one table column: its header name, the row property it shows, its alignment,
 * visibility and optional type, and a split location and size. Every other constructor runs the
 * four-argument one with LEFT and true, so a column starts visible and left-aligned unless that
 * constructor is called directly.
 */
package com.cisco.dcbu.sm.server.web.health;

/**
 * Column properties for datable table column  
 */
class TableColumn
{
	/**
	 * Alignment codes, with LEFT as the default.
	 */
	public static final int CENTER = 0;
	public static final int LEFT = 1;
	public static final int RIGHT = 2;
    /**
     * Values for splitLoc. The default 0 is neither of them.
     */
    public static final int SPLIT_START = 1;
    public static final int SPLIT_END = 2;
	
	private	boolean	visible = true;
	private int		alignment = LEFT;
	private String	property = null;
	private String 	name = null;
	private	String	type = null;
	/**
	 * splitLoc and size have no setters, so only the split constructor changes them from 0.
	 */
	private int 	splitLoc = 0;
	private int 	size = 0;
	
	public TableColumn(String name, String property)
	{
		this(name, property, LEFT, true);
	}

	/**
	 * type stays null unless this constructor or setType sets it.
	 */
	public TableColumn(String name, String property, String type)
	{
		this(name, property, LEFT, true);
		this.type = type;
	}
	
	/**
	 * Chosen over the alignment constructor when the last argument is an int, so new
	 * TableColumn("Port", "port", 1, 20) sets splitLoc 1 and size 20 and keeps alignment LEFT.
	 */
	public TableColumn(String name, String property, int splitLoc, int size)
	{
		this(name, property, LEFT, true);
		this.splitLoc = splitLoc;
		this.size = size;
	}	

	public TableColumn(String name, String property, int alignment, boolean visible)
	{
		this.name = name;
		this.property = property;
		setAlignment(alignment);
		setVisible(visible);
	}
			  
	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public int getAlignment() {
		return alignment;
	}

	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}
	  
	public String getProperty()
	{
		return property;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	
    public int getSplitLoc() {
    	return splitLoc;
    }
    
    public int getSize() {
    	return size;
    }    
}
