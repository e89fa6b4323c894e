package com.cisco.nm.esper.model.palette;

import com.cisco.nm.EsperStrings;
import com.cisco.nm.esper.lib.IDManager;

/**
 * Palette defines common properties which
 * are describing look and feel of objects.
 */
public abstract class Palette implements Cloneable {

  /**
   * {@link #setPriority(int)} constant.
   */
  public static final int MIN_PRIORITY  = 0;
  /**
   * {@link #setPriority(int)} constant.
   */
  public static final int NORM_PRIORITY = 5;
  /**
   * {@link #setPriority(int)} constant.
   */
  public static final int MAX_PRIORITY  = 10;

  private String _name;
  private int uniqID;
  private int priority;

  /**
   * Create empty palette object.
   */
  public Palette() {
    this(null);
  }

  /**
   * Create palette object with give name.
   *
   * @param name Name of palette.
   *
   * @see #setName(java.lang.String)
   */
  public Palette(String name) {
    setName(name);
    // Each new palette takes the next ID from IDManager.
    uniqID = IDManager.INSTANCE.nextID();
    priority = NORM_PRIORITY;
  }

  /**
   * Sets the name of current palette object.
   *
   * @param name Name of palette.
   */
  public void setName(String name) {
    _name = name;
  }

  /**
   * Get name of current palette model.
   *
   * @return Name of palette model.
   */
  public String getName() {
    return _name;
  }

  /**
   * Get unique id(uid) of current object.
   *
   * @return Uniq id of palette.
   */
  public int getObjectID() {
    return uniqID;
  }

  protected void setObjectID(int id) {
    uniqID = id;
  }

  /**
   * Change the priority of current palette model.
   *
   * @param priority The value which define priority of current palette.
   * Values are clamped to the range MIN_PRIORITY (lowest) to MAX_PRIORITY (highest).
   */
  public void setPriority(int priority) {
    // Out-of-range values are clamped, not rejected: 12 becomes 10 and -3 becomes 0.
    this.priority = Math.min(Math.max(MIN_PRIORITY, priority), MAX_PRIORITY);
  }

  /**
   * Get current priority of palette.
   *
   * @return The value which define priority of current palette.
   * Expected values from MIN_PRIORITY for lowest to MAX_PRIORITY as highest priority.
   *
   * @see #setPriority(int)
   */
  public int getPriority() {
    return priority;
  }

  /**
   * Object.clone copies field values, so array and object fields refer to the same objects as in
   * the source. Only the object ID is replaced with a new one.
   */
  public Object clone() {
    try {
      Palette ret = (Palette)super.clone();
      ret.uniqID = IDManager.INSTANCE.nextID();
      return ret;
    } catch(CloneNotSupportedException e) {
      // Palette implements Cloneable, so this branch is not expected to run.
      throw new InternalError(EsperStrings.string(6, e.getMessage()));
    }
  }

  /**
   * Based on the object ID only, so a clone hashes differently from its source.
   */
  public int hashCode() {
    return getObjectID();
  }
}
