/*
 * Linked list of one edge's bends. With an owner set, clear removes bends one at a time from the
 * end through the owning edge's remove method; without an owner, it clears the list directly.
 */
package com.cisco.nm.esper.model;

import com.cisco.nm.esper.lib.OwnedLinkedList;

public class BendList extends OwnedLinkedList implements EdgeOwnedList
{
   private Edge owner;

   public BendList()
   {
      this(null);
   }

   public BendList(Edge owner)
   {
      super();
      this.owner = owner;
   }

   public Edge getOwner()
   {
      return owner;
   }

   public void setOwner(Edge owner)
   {
      this.owner = owner;
   }

   public void clear()
   {
      if (getOwner() == null)
         super.clear();
      else
		{
			while (size() > 0)
				getOwner().remove((Bend)get(size()-1));
		}
   }

}
