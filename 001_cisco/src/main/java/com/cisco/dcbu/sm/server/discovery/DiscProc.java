package com.cisco.dcbu.sm.server.discovery;

/**
 * Ordering of discovery steps.
 */
class DiscProc
{
	/**
	 * Numeric id that selects which discovery action runs.
	 */
	final byte _step;		 // step of discovery
	final SwType  _swtype; // switch type, null if not given
  final int _flag; // discovery flag

  public DiscProc(byte step, int flag)
  {
    this._step = step;
    this._flag = flag;
    // This constructor leaves the type null. BrcdSwDiscProc.discover never runs such a step,
    // because it requires BRCD.
    this._swtype = null;
  }

  public DiscProc(byte step, SwType swtype, int flag)
  {
    this._step = step;
    this._swtype = swtype;
    this._flag = flag;
  }
}
