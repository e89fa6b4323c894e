/*
 * Mutable, serializable holder for key manager settings: which kind of key manager is selected,
 * the primary and secondary addresses, and certificate file names, passwords and server details
 * for both the RSA and the KMC set of fields. Callers fill it through the setters and read it back
 * through the getters. None of the setters check or convert what they are given. Every field
 * starts as null except the selected kind, which starts at NOT_CFG, and the RSA server port, which
 * starts at 0. A reader can therefore tell a field that was never set from one that was.
 */
package com.cisco.dcbu.sme.common;

import java.io.Serializable;

/**
 * @exclude
 *          This class holds the different key manager information.
 */
public class KeyManagerConfig implements Serializable
{

   /**
    * Starts at NOT_CFG, so a fresh object reports an unconfigured key manager rather than null.
    * Calling setKeyManager(null) stores null, so readers of getKeyManager may still see null. The
    * bean property name comes from the getKeyManager and setKeyManager accessors, not from this
    * capitalised field name.
    */
   private KeyManagerEnum KeyManager = KeyManagerEnum.NOT_CFG;

   private String primaryKMCAddr = null;

   private String secondaryKMCAddr = null;

   private String rsaTrustedServerCertFileName = null;

   private String rsaClientCertFileName = null;

   private String rsaClientPassword = null;

   /**
    * Stays 0 until setRsaServerPort is called. The setter stores any int as given, including
    * negative values or values above 65535.
    */
   private int rsaServerPort = 0;

   private String rsaServerName = null;

   private String kmcServerCertFileName = null;

   /**
    * Returned by the getter exactly as stored, in the same way as the other password fields.
    */
   private String kmcServerPassword = null;

   private String kmcTrustCertFileName = null;

   private String peerKmcServerCertFileName = null;

   private String peerKmcServerPassword = null;

   private String peerKmcTrustCertFileName = null;

   /**
    * Kept as a free-form String. Nothing here restricts it to a fixed set of values.
    */
   private String kmcServerType = null;

   public KeyManagerEnum getKeyManager()
   {
      return this.KeyManager;
   }

   public void setKeyManager( KeyManagerEnum keyManager )
   {
      this.KeyManager = keyManager;
   }

   public String getPrimaryKMCAddr()
   {
      return this.primaryKMCAddr;
   }

   public void setPrimaryKMCAddr( String primaryKMCAddr )
   {
      this.primaryKMCAddr = primaryKMCAddr;
   }

   public String getSecondaryKMCAddr()
   {
      return this.secondaryKMCAddr;
   }

   public void setSecondaryKMCAddr( String secondaryKMCAddr )
   {
      this.secondaryKMCAddr = secondaryKMCAddr;
   }

   public String getRsaTrustedServerCertFileName()
   {
      return this.rsaTrustedServerCertFileName;
   }

   public void setRsaTrustedServerCertFileName( String rsaTrustedServerCertFileName )
   {
      this.rsaTrustedServerCertFileName = rsaTrustedServerCertFileName;
   }

   public String getRsaClientCertFileName()
   {
      return this.rsaClientCertFileName;
   }

   public void setRsaClientCertFileName( String rsaClientCertFileName )
   {
      this.rsaClientCertFileName = rsaClientCertFileName;
   }

   public String getRsaClientPassword()
   {
      return this.rsaClientPassword;
   }

   public void setRsaClientPassword( String rsaClientPassword )
   {
      this.rsaClientPassword = rsaClientPassword;
   }

   public int getRsaServerPort()
   {
      return this.rsaServerPort;
   }

   public void setRsaServerPort( int rsaServerPort )
   {
      this.rsaServerPort = rsaServerPort;
   }

   public String getRsaServerName()
   {
      return this.rsaServerName;
   }

   public void setRsaServerName( String rsaServerName )
   {
      this.rsaServerName = rsaServerName;
   }

   public String getKmcServerCertFileName()
   {
      return this.kmcServerCertFileName;
   }

   public void setKmcServerCertFileName( String kmcServerCertFileName )
   {
      this.kmcServerCertFileName = kmcServerCertFileName;
   }

   public String getKmcServerPassword()
   {
      return this.kmcServerPassword;
   }

   public void setKmcServerPassword( String kmcServerPassword )
   {
      this.kmcServerPassword = kmcServerPassword;
   }

   public String getKmcTrustCertFileName()
   {
      return this.kmcTrustCertFileName;
   }

   public void setKmcTrustCertFileName( String kmcTrustCertFileName )
   {
      this.kmcTrustCertFileName = kmcTrustCertFileName;
   }

   public String getPeerKmcServerCertFileName()
   {
      return this.peerKmcServerCertFileName;
   }

   public void setPeerKmcServerCertFileName( String peerKmcServerCertFileName )
   {
      this.peerKmcServerCertFileName = peerKmcServerCertFileName;
   }

   public String getPeerKmcServerPassword()
   {
      return this.peerKmcServerPassword;
   }

   public void setPeerKmcServerPassword( String peerKmcServerPassword )
   {
      this.peerKmcServerPassword = peerKmcServerPassword;
   }

   public String getPeerKmcTrustCertFileName()
   {
      return this.peerKmcTrustCertFileName;
   }

   public void setPeerKmcTrustCertFileName( String peerKmcTrustCertFileName )
   {
      this.peerKmcTrustCertFileName = peerKmcTrustCertFileName;
   }

   public String getKmcServerType()
   {
      return this.kmcServerType;
   }

   public void setKmcServerType( String kmcServerType )
   {
      this.kmcServerType = kmcServerType;
   }
}
