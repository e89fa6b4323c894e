/*
 * Models an Ethernet inter-switch link whose key names two endpoints, _p1 on switch 1 and _p2 on
 * switch 2, each carrying an interface index and possibly a VDC. On top of the inherited link
 * state it keeps a port-channel flag, a synchronized set of member interface pairs stored as
 * (switch1 ifindex, switch2 ifindex), and an optional mismatch message. Each child method that
 * takes two switch keys checks them against the link's own orientation and swaps the indexes when
 * the caller named the switches in reverse, so callers may work from either end. dump and print
 * render the state as text.
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.lib.util.IntPair;
import com.cisco.dcbu.sm.common.type.EthIslPK;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.VdcPK;
import com.cisco.dcbu.sm.common.type.VdcSnIntKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EthIslBase extends AbstractEthLinkBase<EthIslPK> implements IslIf<EthIslPK>,
   DumpIf
{

   static final long serialVersionUID = 1L;

   /**
    * The wrapper locks each single call; sequences such as clear followed by addAll in sync and
    * setChildren are separate calls.
    */
   protected final Set<IntPair> _children = Collections
      .synchronizedSet(new HashSet<IntPair>(4));

   protected boolean _isChannel = false;

   /**
    * Null means no mismatch; setMatchStatus ignores null or empty text, so only resetMatchStatus
    * clears a message.
    */
   protected String _matchStatus = null; // problem in matching settings

   public EthIslBase(EthIslPK pkey)
   {
      super(pkey);

   }

   /**
    * Copy constructor: copies the flag and the message, and adds the other link's pairs into this
    * object's own set, so later adds or removes on one set leave the other unchanged.
    */
   public EthIslBase(EthIslBase isl)
   {
      super(isl);
      _isChannel = isl._isChannel;
      _children.addAll(isl._children);
      _matchStatus = isl._matchStatus;
   }

   /**
    * Refreshes from another link: the superclass syncs inherited state, then the channel flag and
    * the whole child set are replaced, while _matchStatus keeps its current value. A null argument
    * throws IllegalArgumentException.
    */
   public void sync(EthIslBase isl)
   {
      if (isl == null)
         throw new IllegalArgumentException("Invalid Isl:" + isl);
      super.sync(isl);
      _isChannel = isl._isChannel;
      _children.clear();
      _children.addAll(isl._children);
   }

   public EthIslPK getIslPK()
   {
      return _pkey;
   }

   public PKIf getSwitch1PK()
   {
      return _pkey.getSwitch1Key();
   }

   public PKIf getSwitch2PK()
   {
      return _pkey.getSwitch2Key();
   }

   public int getIfIndex1()
   {
      return _pkey._p1.getIfindex();
   }

   public int getIfIndex2()
   {
      return _pkey._p2.getIfindex();
   }

   public boolean isEdgeLink()
   {
      return false;
   }

   public boolean isIsl()
   {
      return true;
   }

   public boolean isFexIsl() {
     return false;
   }

   public void setMatchStatus(String match)
   {
      if (match != null && match.length() > 0)
         _matchStatus = match;
   }

   public void resetMatchStatus()
   {
      _matchStatus = null;
   }

   public String getMatchStatus()
   {
      return _matchStatus;
   }

   public boolean hasMismatch()
   {
      return (_matchStatus != null && _matchStatus.length() > 0);
   }

   public boolean isPortChannel()
   {
      return _isChannel;
   }

   public void setPortChannel(boolean isChannel)
   {
      _isChannel = isChannel;
   }

   public int getChildCount()
   {
      return _children.size();
   }

   /**
    * Copies the set into a list and sorts it by IntPair's natural order, giving callers a stable
    * order from a hash set. In each returned array, element 0 is the switch 1 index and element 1
    * is the switch 2 index.
    */
   public List<int[]> getChildren()
   {

      List<IntPair> childList = new ArrayList<IntPair>(_children);
      Collections.sort(childList);
      List<int[]> retList = new ArrayList<int[]>(_children.size());
      for (IntPair pair : childList)
         retList.add(pair._pair);

      return retList;
   }

   public List<IntPair> getChildrenPairs()
   {
      return new ArrayList<IntPair>(_children);
   }

   /**
    * Replaces the member set only when the given list differs from it, and returns true only then.
    * Pairs arrive in the caller's switch order and are flipped if needed: with this link keyed A
    * to B, setChildren(B, A, [[5,7]]) stores IntPair(7,5). A null or empty list, or keys matching
    * neither orientation, return false and leave the set untouched.
    */
   public boolean setChildren(PKIf sw1PK, PKIf sw2PK, List<int[]> children)
   {
      if (children == null || children.size() == 0)
         return false;

      boolean changed = false;

      ArrayList<IntPair> newList = new ArrayList<IntPair>(children.size());
      if (getSwitch1PK().equals(sw1PK) && getSwitch2PK().equals(sw2PK))
      {
         for (int[] pair : children)
         {
            newList.add(new IntPair(pair[0], pair[1]));
         }
      }
      else if (getSwitch1PK().equals(sw2PK) && getSwitch2PK().equals(sw1PK))
      {
         for (int[] pair : children)
         {
            newList.add(new IntPair(pair[1], pair[0]));
         }
      }
      else
         return false;

      // Equal sizes with every new pair already present means the same content; any missing pair
      // or a different size counts as a change.
      if (_children.size() == children.size())
      {
         for (IntPair pair : newList)
         {
            if (!_children.contains(pair))
               changed = true;
         }
      }
      else
         changed = true;

      if (changed)
      {
         _children.clear();
         _children.addAll(newList);
      }

      return changed;
   }

   /**
    * Uses the same orientation rule as setChildren, returning false early when there are no
    * children or when the keys match neither order.
    */
   public boolean containChild(PKIf sw1PK, PKIf sw2PK, int ifindex1, int ifindex2)
   {
      if (getChildCount() == 0)
         return false;
      if (getSwitch1PK().equals(sw1PK) && getSwitch2PK().equals(sw2PK))
      {
         return _children.contains(new IntPair(ifindex1, ifindex2));
      }
      else if (getSwitch1PK().equals(sw2PK) && getSwitch2PK().equals(sw1PK))
      {
         return _children.contains(new IntPair(ifindex2, ifindex1));
      }
      return false;
   }

   /**
    * Adds the pair as given, with no orientation check, so the caller must already put the switch
    * 1 index first; returns false for null or for a pair already present.
    */
   public boolean addChild(IntPair child)
   {
      if (child == null)
         return false;
      else
         return _children.add(child);
   }

   public boolean addChild(PKIf sw1PK, PKIf sw2PK, int ifindex1, int ifindex2)
   {
      if (getSwitch1PK().equals(sw1PK) && getSwitch2PK().equals(sw2PK))
      {
         return _children.add(new IntPair(ifindex1, ifindex2));
      }
      else if (getSwitch1PK().equals(sw2PK) && getSwitch2PK().equals(sw1PK))
      {
         return _children.add(new IntPair(ifindex2, ifindex1));
      }
      return false;
   }

   /**
    * Removal follows the same swap rule; false means the keys matched neither order or the pair
    * was absent.
    */
   public boolean removeChild(PKIf sw1PK, PKIf sw2PK, int ifindex1, int ifindex2)
   {
      if (getSwitch1PK().equals(sw1PK) && getSwitch2PK().equals(sw2PK))
      {
         return _children.remove(new IntPair(ifindex1, ifindex2));
      }
      else if (getSwitch1PK().equals(sw2PK) && getSwitch2PK().equals(sw1PK))
      {
         return _children.remove(new IntPair(ifindex2, ifindex1));
      }
      return false;
   }

   /**
    * Reports whether there was anything to clear, so an already empty set gives false.
    */
   public boolean clearChildren()
   {
      boolean cleared = _children.size() > 0;
      _children.clear();
      return cleared;
   }

   /**
    * Does this link belong to a VDC or default vdc?
    * 
    * @return true if this link exists on switch1, and run on VDC1 of Switch1
    */
   public boolean isVdcSwitch1()
   {
      return _pkey._p1.withinVdc();
   }

   public boolean isVdcSwitch2()
   {
      return _pkey._p2.withinVdc();
   }

   /**
    * Casts the first endpoint's key to VdcSnIntKey only when that endpoint lies within a VDC;
    * otherwise it returns null, and dump and print then show the switch key instead.
    */
   public VdcPK getVdc1PK()
   {
      if (isVdcSwitch1())
         return ((VdcSnIntKey) _pkey._p1).getSwitchKey();
      else
         return null;
   }

   public VdcPK getVdc2PK()
   {
      if (isVdcSwitch2())
         return ((VdcSnIntKey) _pkey._p2).getSwitchKey();
      else
         return null;
   }

   /**
    * Clamps level into the inherited LIL table: a negative level gives LIL[0], and any level at or
    * past its length gives the last entry.
    */
   @Override
   public String indent(int level)
   {
      if (level < 0)
         return LIL[0];
      else if (level >= LIL.length)
         return LIL[LIL.length - 1];
      else
         return LIL[level];
   }

   /**
    * Builds a multi-line report at the given indent level, with details one level deeper; the
    * detailed part adds mode, speed, VLAN settings, channel members and any warning.
    */
   public String dump(boolean inDetail, int level)
   {
      StringBuilder sb = new StringBuilder();
      sb.append(indent(level)).append("Ethernet ISL: ")
         .append(isVdcSwitch1() ? getVdc1PK() : this.getSwitch1PK()).append(',')
         .append(this.getIfIndex1()).append(" <-> ")
         .append(isVdcSwitch2() ? getVdc2PK() : this.getSwitch2PK()).append(',')
         .append(this.getIfIndex2());
      sb.append(indent(level + 1)).append("Status: ")
         .append(this.isPresent() ? "up" : "down")
         .append(", LastScanTime: " + new Date(this.getLastScanTime()))
         .append(indent(level + 1)).append("Active Vlans: ").append(this.getVlanIdsAsString());
      if (inDetail)
      {
         // An access or native VLAN of -1 is shown as None.
         sb.append(indent(level + 1)).append("OperMode: ").append(this.getOperMode())
            .append(indent(level + 1)).append("Speed: ").append(this.getSpeed()).append(" bps")
            .append(indent(level + 1)).append("Access Vlan: ")
            .append(this.getAccessVlan() == -1 ? "None" : String.valueOf(this.getAccessVlan()))
            .append(indent(level + 1)).append("Native Vlan: ")
            .append(this.getNativeVlan() == -1 ? "None" : String.valueOf(this.getNativeVlan()))
            .append(indent(level + 1)).append("IsTrunk: ").append(this.isTrunk())
            .append(indent(level + 1)).append("IsChannel: ").append(this.isPortChannel());
         if (this.isPortChannel() && this.getChildCount() > 0)
         {
            // Splits the sorted member pairs into one list per switch, so they print as switch 1
            // indexes <-> switch 2 indexes.
            List<int[]> chList = this.getChildren();
            List<Integer> ch1List = new ArrayList<Integer>(chList.size());
            List<Integer> ch2List = new ArrayList<Integer>(chList.size());
            for (int[] pair : chList)
            {
               ch1List.add(pair[0]);
               ch2List.add(pair[1]);
            }
            sb.append(indent(level + 1)).append(this.getIfIndex1()).append("Children: ")
               .append(ch1List).append("<->").append(ch2List);
         }
         if (this._matchStatus != null)
         {
            sb.append(indent(level + 1)).append("Warning:").append(this._matchStatus);
         }
      }
      return sb.toString();
   }

   /**
    * Single-line form: withDecor wraps the text in EthIsl-...[ ] and adds the key. inDetail
    * appends status, scan time, mode, speed, trunk and VLAN settings, and shows the warning only
    * when it is non-empty.
    */
   public String print(boolean inDetail, boolean withDecor)
   {
      StringBuilder sb = new StringBuilder();
      if (withDecor)
      {
         sb.append("EthIsl-")
            .append(String.valueOf(isVdcSwitch1() ? getVdc1PK() : getSwitch1PK())).append(",")
            .append(this.getIfIndex1()).append("<->")
            .append(String.valueOf(isVdcSwitch2() ? getVdc2PK() : getSwitch2PK())).append(",")
            .append(this.getIfIndex2()).append(getPK()).append("[");
      }
      else
         sb.append(String.valueOf(isVdcSwitch1() ? getVdc1PK() : getSwitch1PK())).append(",")
            .append(this.getIfIndex1()).append("<->")
            .append(String.valueOf(isVdcSwitch2() ? getVdc2PK() : getSwitch2PK())).append(",")
            .append(this.getIfIndex2());
      sb.append("ActiveVlans: ").append(this.getVlanIdsAsString()).append(", IsChannel=")
         .append(this.isPortChannel());
      if (this.isPortChannel() && this.getChildCount() > 0)
      {
         List<int[]> chList = this.getChildren();
         List<Integer> ch1List = new ArrayList<Integer>(chList.size());
         List<Integer> ch2List = new ArrayList<Integer>(chList.size());
         for (int[] pair : chList)
         {
            ch1List.add(pair[0]);
            ch2List.add(pair[1]);
         }
         sb.append(this.getIfIndex1()).append(", Children: ").append(ch1List).append("<->")
            .append(ch2List);
      }
      if (inDetail)
      {
         sb.append(", Status=").append(this.isPresent() ? "up" : "down")
            .append(", LastScanTime=" + new Date(this.getLastScanTime()));
         sb.append(", OperMode=").append(this.getOperMode()).append(", Speed=")
            .append(this.getSpeed()).append(" bps");
         sb.append(", IsTrunk=").append(this.isTrunk());
         sb.append(", AccessVlan=").append(this.getAccessVlan() == -1 ? "None" : String.valueOf(this.getAccessVlan()));
         sb.append(", NativeVlan=").append(this.getNativeVlan() == -1 ? "None" : String.valueOf(this.getNativeVlan()));
         if (this._matchStatus != null && this._matchStatus.length() > 0)
            sb.append(", Warning=").append(this._matchStatus.toString());
      }
      if (withDecor)
      {
         sb.append("]");
      }
      return sb.toString();
   }

   /**
    * Uses the compact print form, with no detail and no decoration.
    */
   @Override
   public String toString()
   {
      return print(false, false);
   }
}
