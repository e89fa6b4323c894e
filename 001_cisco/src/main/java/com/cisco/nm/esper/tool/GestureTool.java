package com.cisco.nm.esper.tool;

/**
	<p>Abstract subclass of GraphComponentTool for tools that start from 
	an initial hit on a model object.</p>
	
	<p>Subclasses specify how the initial hit is handled by overriding 
	the initialize() method.</p>
***/
public abstract class GestureTool extends GraphComponentTool {
	/**
		Override to tell the tool what its target is and where the 
		initial hit happened.
		@param target The target model object, eg. node, edge or graph.
		@param devX The device location of a button or mouse press.
		@param devY The device location of a button or mouse press.
	***/
	public abstract void initialize(Object target, int devX, int devY);
}
