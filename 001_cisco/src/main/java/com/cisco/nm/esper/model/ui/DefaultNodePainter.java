/*
 * Inherits RectNodePainter's behaviour unchanged under a default-painter name.
 */
package com.cisco.nm.esper.model.ui;

public class DefaultNodePainter extends RectNodePainter {
}
