/*
 * Wraps an int array given to the constructor in a package-private field.
 */
package com.cisco.dcbu.sm.server.cat;

class SmHAIndex{
	int[] _index;
	
	public SmHAIndex(int[] index){
		this._index = index;
	}
}
