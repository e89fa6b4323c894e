package com.cisco.dcbu.install.model;

/**
 * The following class is a simple data carrier of the install time information.
 */
public class InstallInfo
{
  /**
   * Public and mutable; it is null until a caller assigns it.
   */
  public String iDir;
}
