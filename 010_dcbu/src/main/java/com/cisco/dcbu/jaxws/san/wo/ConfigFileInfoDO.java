/*
 * Describes one stored configuration file: its name, display name, checksum, timestamp, size text
 * and switch address. compare and compareTo order files by a case-insensitive key built from parts
 * of the file name. equals and hashCode instead use the full configFiles name, so two files that
 * sort as equal need not be equal objects.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;
import java.util.Comparator;

public class ConfigFileInfoDO implements Serializable, Comparator, Comparable {

  public long getConfigFileCheckSum() {
    return configFileCheckSum;
  }

  public void setConfigFileCheckSum(long configFileCheckSum) {
    this.configFileCheckSum = configFileCheckSum;
  }

  public String getConfigFileFileSize() {
    return configFileFileSize;
  }

  public void setConfigFileFileSize(String configFileFileSize) {
    this.configFileFileSize = configFileFileSize;
  }

  public String getConfigFiles() {
    return configFiles;
  }

  public void setConfigFiles(String configFiles) {
    this.configFiles = configFiles;
  }

  public String getConfigFilesDisplay() {
    return configFilesDisplay;
  }

  public void setConfigFilesDisplay(String configFilesDisplay) {
    this.configFilesDisplay = configFilesDisplay;
  }

  public long getConfigTimeStamp() {
    return configTimeStamp;
  }

  public void setConfigTimeStamp(long configTimeStamp) {
    this.configTimeStamp = configTimeStamp;
  }

  protected String configFiles = "";

  protected String configFilesDisplay = "";

  protected long configFileCheckSum;

  protected long configTimeStamp;

  protected String configFileFileSize = "";

  protected String switchIpAddress = "";

  /**
   * The same reference compares as 0 at once; an argument of any other type fails the cast with
   * ClassCastException.
   */
  public int compare(Object o1, Object o2) {
    if (o1 == o2) {
      return 0;
    }

    ConfigFileInfoDO z1 = (ConfigFileInfoDO) o1;
    ConfigFileInfoDO z2 = (ConfigFileInfoDO) o2;

    return getNameForCompare(z1).compareToIgnoreCase(getNameForCompare(z2));
  }

  /*
   * Sort key: the file name part before the first '-' joined with the part
   * after the last '-'.
   */
  private String getNameForCompare(ConfigFileInfoDO c1) {
    // The key is the text before the first '-' joined to the text after the last '-'. For example,
    // "sw1-running-5" gives "sw15", and "a-b" gives "ab". A name with no '-' gives an empty key,
    // so all such names sort as equal.
    int firstUnderScore = c1.configFiles.indexOf("-");
    int lastUnderScore = c1.configFiles.lastIndexOf("-");

    return ((firstUnderScore != -1) ? c1.configFiles
        .substring(0, firstUnderScore) : "")
        + ((lastUnderScore != -1 && lastUnderScore < c1.configFiles.length()) ? c1.configFiles
            .substring(lastUnderScore + 1, c1.configFiles.length()) : "");

  }

  @Override
  public String toString() {
    return this.configFiles;
  }

  @Override
  public boolean equals(Object obj) {

    if (obj == null) {
      return false;
    }
    if (this == obj) {
      return true;
    }

    // Casts without a type check, so an object of another class throws ClassCastException instead
    // of returning false.
    ConfigFileInfoDO z = (ConfigFileInfoDO) obj;
    return this.configFiles.equals(z.configFiles);
  }

  @Override
  public int hashCode() {
    // Hashes the same configFiles string that equals compares, so equal objects get equal hashes.
    return (configFiles == null) ? 0 : configFiles.hashCode();
  }

  public int compareTo(Object o) {
    // Uses this object as the first argument, so the result matches compare(this, o).
    return compare(this, o);
  }

  public String getSwitchIpAddress() {
    return switchIpAddress;
  }

  public void setSwitchIpAddress(String switchIpAddress) {
    this.switchIpAddress = switchIpAddress;

  }

}
