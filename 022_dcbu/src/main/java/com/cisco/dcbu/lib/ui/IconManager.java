package com.cisco.dcbu.lib.ui;

import com.cisco.dcbu.lib.logging.DefaultLogger;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.ImageIcon;

/**
 * Manages icons. Caches each loaded icon by name.
 */
public class IconManager
{
   /**
    * Adds the specified directory to the list of directories to be searched
    * when loading images.
    */
   public static void addImageDirectory(String dir)
   {
      // Directories are searched in the order they were added.
      if ((dir == null))
      {
         return;
      }

      if (_Directories == null)
      {
         _Directories = new ArrayList();
      }

      _Directories.add(dir);
   }

   /**
    * Returns the cached icon, else the one found in the image directories,
    * else one loaded from the given file name.
    */
   public static ImageIcon getIcon(String iconName )
   {
      ImageIcon  icon = null;

      icon = (ImageIcon) _ImageIcons.get(iconName);
      if ( icon == null )
      {
         if ( ( _Directories == null ) || ( _Directories.size() == 0 ) )
         {
            icon = getIconFromDirectory( "", iconName );
         }
         else
         {
            for ( int i = 0; i < _Directories.size(); i++ )
            {
               icon = getIconFromDirectory( (String) _Directories.get(i), iconName );
               if ( icon != null )
               {
                  break;
               }
            }
         }
      }

      try
      {
         // new ImageIcon never returns null, so this result is cached even when the file could not
         // be read.
         if ( icon == null )
         {
            icon = new ImageIcon( iconName );
            if ( icon != null )
            {
               _ImageIcons.put( iconName, icon );
            }
         }
      }
      catch ( Exception ex )
      {
         System.err.println( "IconManager.getIcon() " + ex.getMessage() );
      }
      return icon;
   }

   /**
    * Returns an ImageIcon, or null if the resource was not found.
    */
   private static ImageIcon getIconFromDirectory( String directory, String iconName )
   {
      ImageIcon  icon = null;
      // A null directory uses the name as given.
      String     name = directory == null ? iconName : directory + "/" + iconName;

      try
      {
         URL url = _Class.getResource( name );
         if ( url != null )
         {
            icon = new ImageIcon( url );
            if ( icon != null )
            {
               // Cached under the bare name, so the first directory that has it wins for later
               // calls.
               _ImageIcons.put( iconName, icon );
            }
         }
      }
      catch ( Exception ex )
      {
         DefaultLogger._ExLogger.warn( ex.getMessage(), ex );
      }
      return icon;
   }

   private static void checkForNullDirectories()
   {
      if ( _Directories != null )
      {
         return;
      }

      _Directories = new ArrayList();
      _Directories.add( "/icons" );
      _Directories.add( "/bitmaps" );
   }

   /**
    * The class used to look up icon resources.
    */
   public static final Class _Class = IconManager.class;

   // Private properties...
   private static HashMap         _ImageIcons  = new HashMap();
   private static ArrayList      _Directories = null;

}
