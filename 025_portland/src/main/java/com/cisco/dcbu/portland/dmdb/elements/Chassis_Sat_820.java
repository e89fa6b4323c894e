/*
 * Lays out one satellite chassis model as fixed pixel positions for its single card slot, two
 * power supplies, status LED, fan and collapse/restore control, plus the image used when expanded.
 * With the container's default class prefix, discovery loads this class by name for an entity
 * whose vendor type ends in 820.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dmdb.andiamo.elements.CollapseRestoreControl;
import com.cisco.dcbu.dmdb.andiamo.elements.SystemStatusLED;

import java.awt.event.ActionListener;

public class Chassis_Sat_820 extends SatChassis implements ActionListener {

  static final int _CardPos[][] = { { 70, 0 } };
  static final int _PowerPos[][] = { { 702, 20 }, { 717, 20 }, };
  static final int _SystemLEDPos[][] = { { 10, 41 } };
  static final int _FanPos[][] = { { 685, 42 } };
  static final int _MinimizerPos[][] = { { 733, 4 } };

  public Chassis_Sat_820() {
    super();
  }

  public int[][] getChildPos(Class child) {
    if (child == OregonFan.class) {
      return _FanPos;
    } else if (child == SystemStatusLED.class) {
      return _SystemLEDPos;
    } else if (child == OregonPower.class) {
      return _PowerPos;
    } else if (child == CollapseRestoreControl.class) {
      return _MinimizerPos;
    } else {
      // Cards, and any child class not matched above, are placed at the one card slot.
      return _CardPos;
    }
  }

  @Override
  public int getNumberOfSlot() {
    // Slot and power-supply counts come from the position tables, giving one slot and two
    // supplies.
    return _CardPos.length;
  }

  @Override
  public int getNumberOfPowerSupplies() {
    return _PowerPos.length;
  }

  @Override
  public String getExpandedBitmap() {
    return "chassis-sat-820.gif";
  }
}
