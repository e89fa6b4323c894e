/*
 * Holds parameters named for two files, categories, a switch, a config type, a protocol, a user
 * name and password, a root directory, a command, and fabric and switch ids. Besides its plain
 * accessors, getDataMembersAsObjectArray packs these values into an Object array with fixed
 * positions, so any code that reads that array by index depends on the order. Field-level JAXB
 * access binds the package-private fields directly, including the ones declared after the methods.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ReportParameters")
@XmlAccessorType(XmlAccessType.FIELD)
public class ReportParametersDO implements Serializable
{

  String file1, file2;
  /**
   * Kept as the caller's array; setCategory and getCategory pass the same reference through.
   */
  String[] category;
  boolean configTypeDiff;
  String swName;
  int configType;
  int protocol;
  String usrName;
  String passWord;
  String rootDir;
  boolean moveToDB;
  String config1Key;
  String prefix;
  String configCommand;

  public String getFile2()
  {
    return file2;
  }

  public void setFile2(String file2)
  {
    this.file2 = file2;
  }

  public String getFile1()
  {
    return file1;
  }

  public void setFile1(String file1)
  {
    this.file1 = file1;
  }

  public String[] getCategory()
  {
    return category;
  }

  public void setCategory(String[] category)
  {
    this.category = category;
  }

  public boolean isConfigTypeDiff()
  {
    return configTypeDiff;
  }

  public void setConfigTypeDiff(boolean configTypeDiff)
  {
    this.configTypeDiff = configTypeDiff;
  }

  public String getSwName()
  {
    return swName;
  }

  public void setSwName(String swName)
  {
    this.swName = swName;
  }

  public int getConfigType()
  {
    return configType;
  }

  public void setConfigType(int configType)
  {
    this.configType = configType;
  }

  public int getProtocol()
  {
    return protocol;
  }

  public void setProtocol(int protocol)
  {
    this.protocol = protocol;
  }

  public String getUsrName()
  {
    return usrName;
  }

  public void setUsrName(String usrName)
  {
    this.usrName = usrName;
  }

  /**
   * Stored and returned exactly as given, and also placed at index 7 of the packed array.
   */
  public String getPassWord()
  {
    return passWord;
  }

  public void setPassWord(String passWord)
  {
    this.passWord = passWord;
  }

  public String getRootDir()
  {
    return rootDir;
  }

  public void setRootDir(String rootDir)
  {
    this.rootDir = rootDir;
  }

  public boolean isMoveToDB()
  {
    return moveToDB;
  }

  public void setMoveToDB(boolean moveToDB)
  {
    this.moveToDB = moveToDB;
  }

  public String getConfig1Key()
  {
    return config1Key;
  }

  public void setConfig1Key(String config1Key)
  {
    this.config1Key = config1Key;
  }

  public String getPrefix()
  {
    return prefix;
  }

  public void setPrefix(String prefix)
  {
    this.prefix = prefix;
  }

  public int getFabricPkId()
  {
    return fabricPkId;
  }

  public void setFabricPkId(int fabricPkId)
  {
    this.fabricPkId = fabricPkId;
  }

  /**
   * Returns parameters as an Object array
   * @return array containing values for: <br>
   * [0] File1 <br>
   * [1] Category (String[]) <br>
   * [2] ConfigTypeDiff (Boolean) <br>
   * [3] SwName <br>
   * [4] ConfigType (Integer) <br>
   * [5] Protocol (Integer) <br>
   * [6] Username <br>
   * [7] Password <br>
   * [8] RootDir <br>
   * [9] MoveToDB (Boolean) <br>
   * [10] Config1Key <br>
   * [11] Prefix <br>
   * [12] ConfigCommand <br>
   * [13] FabricPkId <br>
   * [14] File2 <br>
   * [15] IsLan (Boolean) <br>
   * [16] SwDbId (Long) <br>
   * [17] fDbIdSwDBidIsLanIP (String[]) <br>
   */
  public Object[] getDataMembersAsObjectArray()
  {
    // The order here differs from the field order: file2 is at index 14, after configCommand and
    // fabricPkId. Primitives are autoboxed, so an unset fabricPkId gives Integer -1 at index 13
    // and an unset swDbId gives Long 0 at index 16. The arrays at indexes 1 and 17 are the stored
    // references, not copies. Adding a member anywhere except the end shifts every later index
    // that callers read.
    Object[] ret =
    {
      this.file1,
      this.category,
      this.configTypeDiff,
      this.swName,
      this.configType,
      this.protocol,
      this.usrName,
      this.passWord,
      this.rootDir,
      this.moveToDB,
      this.config1Key,
      this.prefix,
      this.configCommand,
      this.fabricPkId,
      this.file2,
      this.isLan,
      this.swDbId,
      this.fDbIdSwDBidIsLanIP
    };
    return ret;
  }

  public boolean isLan()
  {
    return isLan;
  }

  public void setLan(boolean isLan)
  {
    this.isLan = isLan;
  }

  public String getConfigCommand()
  {
    return configCommand;
  }

  public void setConfigCommand(String configCommand)
  {
    this.configCommand = configCommand;
  }

  public long getSwDbId()
  {
    return swDbId;
  }

  public void setSwDbId(long swDbId)
  {
    this.swDbId = swDbId;
  }

  public String[] getfDbIdSwDBidIsLanIP()
  {
    return fDbIdSwDBidIsLanIP;
  }

  public void setfDbIdSwDBidIsLanIP(String[] fDbIdSwDBidIsLanIP)
  {
    this.fDbIdSwDBidIsLanIP = fDbIdSwDBidIsLanIP;
  }

  /**
   * Starts at -1 rather than 0, unlike the other numeric fields, so an unset fabric id reads as
   * -1.
   */
  int fabricPkId = -1;
  /**
   * These members sit after the methods but are bound and packed like the rest; isLan is exposed
   * as the property lan through isLan/setLan.
   */
  boolean isLan;
  long swDbId;
  String[] fDbIdSwDBidIsLanIP;
  
}
