package com.cisco.dcbu.lib.ui;

/**
 * Test that decides whether an object passes a check.
 */
public interface Checkable 
{
  boolean check(Object o);
}
