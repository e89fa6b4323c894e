package com.cisco.nm.esper.model;

/**
 * Base class for special graph members that are used for design rather than
 * for displaying information.
 */
public abstract class Decoration extends BaseObject {

}
