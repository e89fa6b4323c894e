/*
 * Describes one host-to-target path by adding LUN, path text, serial number, status, description
 * and two flags to the host/target fields it inherits. Besides the plain accessors, it builds HTML
 * fragments for display: a path string, a status icon and a coloured status label. The status
 * drives both the icon and the label, and the description only shows in the label when the status
 * is not Online.
 */
package com.cisco.dcbu.sme.common;

/**
 * @exclude This class represents a single path from the host to the target.
 */
public class PathInfo extends HostTargetPairInfo
{
   private String lunId;

   private String path;

   private String serialNumber;

   private String description;

   private PathStatusEnum status;

   private boolean isConfigured;

   private boolean dataPreparePath = false;

   public String getLunId()
   {
      return lunId;
   }

   public void setLunId( String lunId )
   {
      this.lunId = lunId;
   }

   public String getPath()
   {
      // The fallback is built on every call, even when a path has been set. For example, host h1,
      // target t1 and LUN 0 give "h1/t1/0<br />". A null LUN appears as the text "null".
      String displayPath = getHostName() + "/" + getTargetName() + "/" + getLunId() + "<br />";
      if ( path != null )
      {
         return path;
      }
      return displayPath;
   }

   public void setPath( String path )
   {
      this.path = path;
   }

   public String getSerialNumber()
   {
      return this.serialNumber;
   }

   public void setSerialNumber( String serialNumber )
   {
      this.serialNumber = serialNumber;
   }

   public PathStatusEnum getStatus()
   {
      return this.status;
   }

   public void setStatus( PathStatusEnum status )
   {
      this.status = status;
   }

   public String getStatusIcon()
   {
      String icon = "";
      // A null status is treated as not online and gets the red icon.
      if ( this.status == PathStatusEnum.Online )
      {
         icon = "status_green.gif"; // Online
      }
      else
      {
         icon = "status_red.gif"; // Not online
      }
      return "<img src=\"/sme/icons/" + icon + "\" border=\"0\" class=\"smeIcon\" />";
   }

   public String getHtmlStatus()
   {
      String style = "";
      // For any status other than Online, the description is added in parentheses. Offline with
      // description "link down" shows "Offline (link down)", and a null description shows as
      // "null".
      if ( status == PathStatusEnum.Online )
      {
         style = "color: #336666";
         return "<span style=\"" + style + "\">" + this.status + "</span>";
      }
      else
      {
         style = "color: #990000";
         return "<span style=\"" + style + "\">" + this.status + " (" + this.description + ")" + "</span>";
      }
   }

   public String getDescription()
   {
      return this.description;
   }

   public void setDescription( String description )
   {
      this.description = description;
   }

   public boolean isConfigured()
   {
      return this.isConfigured;
   }

   public void setConfigured( boolean isConfigured )
   {
      this.isConfigured = isConfigured;
   }

   public boolean isDataPreparePath()
   {
      return this.dataPreparePath;
   }

   public void setDataPreparePath( boolean dataPreparePath )
   {
      this.dataPreparePath = dataPreparePath;
   }

   /**
    * Equality is decided entirely by the superclass. The fields added in this class take no part
    * in it.
    */
   @Override
   public boolean equals( Object obj )
   {
      return super.equals( obj );
   }

}
