/*
 * Defines switch types as bit masks; two types match when they share a bit, so ANY, being zero,
 * matches nothing.
 */
package com.cisco.dcbu.vi.discover;

enum SwType
{
  ANY(0), MDS(1), QUAIL(1<<1), MDS_QUAIL(MDS._type | QUAIL._type), BRCD(1<<2);
  
  private byte _type;
  SwType(int type) { _type = (byte)type; }
  public boolean match(SwType type) { return (_type & type._type) != 0; }
}
