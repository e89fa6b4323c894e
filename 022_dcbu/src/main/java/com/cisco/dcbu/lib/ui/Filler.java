package com.cisco.dcbu.lib.ui;

import java.awt.Dimension;

import javax.swing.JComponent;

 /**
 * Empty component with a fixed preferred size, used as a gap between components.
 *
 */
public class Filler extends JComponent
{
   /**
    * Keeps the Dimension itself, so later changes to it resize the gap.
    */
   public Filler(Dimension size)
   { _size = size; }

   public Dimension getPreferredSize()
   { return _size; }

   Dimension _size;
}
