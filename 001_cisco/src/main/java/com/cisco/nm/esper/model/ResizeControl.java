package com.cisco.nm.esper.model;

import com.cisco.nm.esper.shape.Bounds;

/**
 * Handles the interactive resizing of nodes in the graph model.
 *
 */
public class ResizeControl {
	/**
	 * Specifies the idle state of this controller. The controller waits
	 * for the initialization (@see #init).
	 */
	public static final int IDLE = 1;

	/**
	 * Specifies the active state of this controller. The controller is
	 * active if a drag operation has begun and has not been
	 * finished/canceled yet.
	 */
	public static final int ACTIVE = 2;

	private int state = IDLE;

	private Node node;

	private double offX, offY;

	private double startX, startY;

	private Bounds original;

	private int grip;

	private double minWidth, minHeight;

	/**
	 * Creates a new resize controller.
	 */
	public ResizeControl() {
		// Nodes can never be resized below 1 x 1 unless changed. Negative minimums are raised to
		// 0.
		setMinimumSize (1, 1);
	}

	/**
	 * Sets the minumum size permitted to the node being resized.
	 */
	public void setMinimumSize (double width, double height) {
		minWidth = Math.max (0, width);
		minHeight = Math.max (0, height);
	}

	/**
	 * Initializes this controller to perform the specified type of
	 * resizing.
	 */
	public void init (Node node, int grip) {
		this.grip = grip;
		this.node = node;
		// The icon bounds captured here are what onCancel restores. init must run before
		// onStartAt.
		original = node.getIconBounds();
	}

	/**
	 * Starts the resize operation.
	 */
	public synchronized void onStartAt (double x, double y) {
		// A second start while already active is ignored.
		if (state == IDLE) {
			startX = x;
			startY = y;

			state = ACTIVE;

			// Each offset keeps the gap between the pointer and the grabbed edge, so the edge does
			// not jump to the pointer. With top 100 and pointer y 97, offY is 3, and dragging to
			// 120 puts the top at 123.
			offX = offY = 0; // offsets not used by the grip stay zero
			// grips: 4 SW, 5 SE, 6 NW, 7 NE, 8 N, 9 S, 10 W, 11 E
			switch (grip) {
				case 8 : offY  = original.getTop() - y; break;
				case 9 : offY  = original.getBottom() - y; break;
				case 11: offX  = original.getRight() - x; break;
				case 10: offX  =  original.getLeft() - x; break;
				case 6 : offY  = original.getTop() - y;
					   offX  = original.getLeft() - x; break;
				case 5 : offY  = original.getBottom() - y;
					   offX  = original.getRight() - x; break;
				case 7 : offY  = original.getTop() - y;
					   offX  = original.getRight() - x; break;
				case 4 : offY  = original.getBottom() - y;
					   offX  = original.getLeft() - x; break;
				default: throw new IllegalStateException (
					"Illegal resize type.");
			}
		}
	}

	/**
	 * Continues the resize operation, stretching the node towards the
	 * given point while keeping the minimum size. Ignored unless the
	 * controller is active.
	 */
	public synchronized void onDragTo (double x, double y) {
		// Edges are read from the node on every drag, so the edges that the grip does not move
		// stay where they are.
		if (state == ACTIVE) {
			x += offX;
			y += offY;

			double resL = node.getLeft();
			double resR = node.getRight();
			double resT = node.getTop();
			double resB = node.getBottom();

			switch (grip) {
				// The y axis grows upward. The top is kept at least minHeight above the bottom:
				// with bottom 50 and minHeight 1, a drag to y 40 yields top 51.
				case 8: y = (y <= resB + minHeight) ? resB + minHeight : y;
					resT = y; break;
				case 9: y = (y >= resT - minHeight) ? resT - minHeight : y;
					resB = y; break;
				case 11: x = (x <= resL + minWidth) ? resL + minWidth : x;
					resR = x; break;
				case 10: x = (x >= resR - minWidth) ? resR - minWidth : x;
					resL = x; break;

				case 6: x = (x >= resR - minWidth) ? resR - minWidth : x;
					   resL = x;
 					   y = (y <= resB + minHeight) ? resB + minHeight : y;
					   resT = y; break;

				case 5: x = (x <= resL + minWidth) ? resL + minWidth : x;
					   resR = x;
 					   y = (y >= resT - minHeight) ? resT - minHeight : y;
					   resB = y; break;

				case 7: x = (x <= resL + minWidth) ? resL + minWidth : x;
					   resR = x;
 					   y = (y <= resB + minHeight) ? resB + minHeight : y;
					   resT = y; break;

				case 4: x = (x >= resR - minWidth) ? resR - minWidth : x;
					   resL = x;
 					   y = (y >= resT - minHeight) ? resT - minHeight : y;
					   resB = y; break;

				default: throw new InternalError(Integer.toString (grip));
			}

			// The argument order is left, bottom, right, top.
			node.stretch (resL, resB, resR, resT);
		}
	}

	/**
	 * A drop operation should instruct the resize controller to update
	 * one last time and update itself.
	 */
	public synchronized void onDropAt (double x, double y) {
		if (state == ACTIVE) {
			// The drop position is applied as a last drag before the bounds are finalized and the
			// controller returns to IDLE.
			onDragTo (x, y);
			node.updateBounds();

			state = IDLE;
		}
	}

	/**
	 * A cancel operation should instruct the resize controller to
	 * restore the original bounds of the resized node.
	 */
	public synchronized void onCancel() {
		if (state == ACTIVE) {
			// Restores the icon bounds captured by init, in left, bottom, right, top order.
			node.stretch (original.getLeft(), original.getBottom(),
				original.getRight(), original.getTop());

			state = IDLE;
		}
	}

	private void check (int type) {
		if (type < 4 || type > 11) {
			throw new IllegalArgumentException (
				"Invalid side specification " + type);
		}
	}
}
