package com.cisco.nm.esper.model;

/**
 * This interface specifies naming strings of various standard bean
 * properties of the Esper library.
 *
 */
public interface PropertyNames {
	/**
	 * Name of the <code>ownedness</code> property in <code>Graph</code>
	 * members.
	 */
	public static final String OWNED = "owned";

	/**
	 * Name of the <code>owner</code> property in <code>Graph</code>
	 * members.
	 */
	public static final String OWNER = "owner";

	/**
	 * Name of the <code>name</code> property in <code>Graph</code>
	 * members.
	 */
	public static final String NAME = "name";

	/**
	 * Name of the <code>depth</code> property in <code>Graph</code>
	 * members.
	 */
	public static final String DEPTH = "depth";

	/**
	 * Name of the <code>index</code> property in <code>Graph</code>
	 * members.
	 */
	public static final String INDEX = "index";

	/**
	 * Name of the <code>sourceNode</code> property in <code>Graph</code>
	 * members.
	 */
	public static final String SOURCE_NODE = "sourceNode";

	/**
	 * Name of the <code>targetNode</code> property in <code>Graph</code>
	 * members.
	 */
	public static final String TARGET_NODE = "targetNode";

	/**
	 * Name of the <code>weight</code> property in <code>Graph</code>
	 * members.
	 */
	public static final String WEIGHT = "weight";

	/**
	 * Name of the <code>directed</code> property in <code>Graph</code>
	 * members.
	 */
	public static final String DIRECTED = "directed";

	/**
	 * Name of the <code>rootGraph</code> property in <code>Graph</code>
	 * members.
	 */
	public static final String ROOT_GRAPH = "rootGraph";

	/**
	 * Name of the <code>state</code> property in graph members.
	 */
	public static final String STATE = "state";

	/**
	 * Name of the <code>selectedness</code> property in graph members.
	 */
	public static final String SELECTED = "selected";

	/**
	 * Name of the <code>draggedness</code> property in graph members.
	 */
	public static final String DRAGGED = "dragged";

	/**
	 * Name of the <code>visibility</code> property in graph members.
	 */
	public static final String VISIBLE = "visible";

	/**
	 * Name of the <code>painter</code> painter property in graph for
	 * groups.
	 */
	public static final String PAINTER = "painter";

	/**
	 * Name of the <code>palette</code> painter property in graph.
	 */
	public static final String PALETTE = "palette";

	/**
	 * Name of the <code>background</code> painter property in graph.
	 */
	public static final String BACKGROUND = "background";

	/**
	 * Name of the <code>hookLocation</code> property in graph members.
	 */
	public static final String HOOK_LOCATION = "hookLocation";


	/**
	 * Name of the <code>offsetX</code> property in graph members.
	 */
	public static final String OFFSET_X = "offsetX";

	/**
	 * Name of the <code>offsetY</code> property in graph members.
	 */
	public static final String OFFSET_Y = "offsetY";

	/**
	 * Name of the <code>location</code> property in graph members.
	 */
	public static final String LOCATION = "location";

	/**
	 * Name of the <code>distanceFromSource</code> property in graph
	 * members.
	 */
	public static final String DISTANCE_FROM_SOURCE = "distanceFromSource";

	/**
	 * Name of the <code>text</code> property in graph members.
	 */
	public static final String TEXT = "text";

	/**
	 * Name of the <code>expanded</code> property in graph members.
	 */
	public static final String EXPANDED = "expanded";

	/**
	 * Name of the <code>sourceConnector</code> property in graph
	 * members.
	 */
	public static final String SOURCE_CONNECTOR = "sourceConnector";

	/**
	 * Name of the <code>targetConnector</code> property in graph
	 * members.
	 */
	public static final String TARGET_CONNECTOR = "targetConnector";

	/**
	 * Name of the <code>bounds</code> property in graph members.
	 */
	public static final String BOUNDS = "bounds";

	/**
	 * Name of the <code>iconBounds</code> property in graph members.
	 */
	public static final String ICON_BOUNDS = "iconBounds";

	/**
	 * Name of the <code>rawBounds</code> property in graph members.
	 */
	public static final String RAW_BOUNDS = "rawBounds";

	/**
	 * Name of the <code>minimumSize</code> property in graph members.
	 */
	public static final String MINIMUM_SIZE = "minimumSize";

	/**
	 * Name of the <code>iconSize</code> property in graph members.
	 */
	public static final String ICON_SIZE = "iconSize";

	/**
	 * Name of the <code>offsets</code> property in graph members.
	 */
	public static final String OFFSETS = "offsets";

	/**
	 * Name of the <code>sourcePoint</code> property in graph members.
	 */
	public static final String SOURCE_POINT = "sourcePoint";

	/**
	 * Name of the <code>targetPoint</code> property in graph members.
	 */
	public static final String TARGET_POINT = "targetPoint";

	/**
	 * Name of the <code>size</code> property in graph members.
	 */
	public static final String SIZE = "size";

	/**
	 * Name of the <code>center</code> property in graph members.
	 */
	public static final String CENTER = "center";

	/**
	 * Name of the <code>padding</code> property in palettes.
	 */
	public static final String PADDING = "padding";

	/**
	 * Name of the <code>border</code> property in palettes.
	 */
	public static final String BORDER = "border";
}
