/*
 * Holds a discovery step, a flag and an optional switch type, which the two-argument constructor
 * leaves null.
 */
package com.cisco.dcbu.vi.discover;

class DiscProc
{
  final byte _step;
  final SwType _swtype;
  final int _flag;
  
  public DiscProc(byte step, int flag) { _step = step; _flag = flag; _swtype=null;}
  public DiscProc(byte step, SwType swtype, int flag) { _step = step; _swtype=swtype; _flag = flag;}
}
