/*
 * Orders PathInfo objects by a field chosen with the sort string: "target", "lun", "vsan",
 * "interface", "status" or "fabric", with any other value falling back to host name. If direction
 * equals "descending", the two operands are swapped to reverse the order. Any other direction
 * value sorts ascending. Both sort and direction must be set before compare runs, because equals
 * is called on them and a null value throws NullPointerException.
 */
package com.cisco.dcbu.sme.common;

import java.util.Comparator;

public class PathInfoComparator implements Comparator<PathInfo>
{
   String sort;

   String direction;

   @Override
   public int compare( PathInfo o1, PathInfo o2 )
   {
      // The string match is case-sensitive, so "Target" is not recognised and falls through to the
      // host-name branch.
      if ( sort.equals( "target" ) )
      {
         if ( direction.equals( "descending" ) )
         {
            return o2.getTargetName().compareTo( o1.getTargetName() );
         }
         else
         {
            return o1.getTargetName().compareTo( o2.getTargetName() );
         }
      }
      else if ( sort.equals( "lun" ) )
      {
         if ( direction.equals( "descending" ) )
         {
            return o2.getLunId().compareTo( o1.getLunId() );
         }
         else
         {
            // LUN ids are compared as strings, so "10" sorts before "9" in ascending order.
            return o1.getLunId().compareTo( o2.getLunId() );
         }
      }
      else if ( sort.equals( "vsan" ) )
      {
         if ( direction.equals( "descending" ) )
         {
            // VSAN ids are boxed and compared numerically, so 9 comes before 10.
            return Integer.valueOf( o2.getVsanId() ).compareTo( Integer.valueOf( o1.getVsanId() ) );
         }
         else
         {
            return Integer.valueOf( o1.getVsanId() ).compareTo( Integer.valueOf( o2.getVsanId() ) );
         }
      }
      else if ( sort.equals( "interface" ) )
      {
         if ( direction.equals( "descending" ) )
         {
            return o2.getSmeInterface().compareTo( o1.getSmeInterface() );
         }
         else
         {
            return o1.getSmeInterface().compareTo( o2.getSmeInterface() );
         }
      }
      else if ( sort.equals( "status" ) )
      {
         if ( direction.equals( "descending" ) )
         {
            // Statuses compare in their enum declaration order: Online, Offline, Failure,
            // NotConfigured. A null status throws NullPointerException.
            return o2.getStatus().compareTo( o1.getStatus() );
         }
         else
         {
            return o1.getStatus().compareTo( o2.getStatus() );
         }
      }
      else if ( sort.equals( "fabric" ) )
      {
         if ( direction.equals( "descending" ) )
         {
            return o2.getFabricName().compareTo( o1.getFabricName() );
         }
         else
         {
            return o1.getFabricName().compareTo( o2.getFabricName() );
         }
      }
      // sort by host name for any other sort key
      else
      {
         if ( direction.equals( "descending" ) )
         {
            // Host names compare as case-sensitive strings, so uppercase names sort ahead of
            // lowercase ones.
            return o2.getHostName().compareTo( o1.getHostName() );
         }
         else
         {
            return o1.getHostName().compareTo( o2.getHostName() );
         }
      }

   }

   public String getDirection()
   {
      return direction;
   }

   public void setDirection( String direction )
   {
      this.direction = direction;
   }

   public String getSort()
   {
      return sort;
   }

   public void setSort( String sort )
   {
      this.sort = sort;
   }
}
