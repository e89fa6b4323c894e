package com.cisco.dcbu.lib.jnm;

/**
 * The interface to a class that can report system up time in clock ticks.
 *
 */
public interface SysUpTimeIf {
  long getSysUpTime();
}
