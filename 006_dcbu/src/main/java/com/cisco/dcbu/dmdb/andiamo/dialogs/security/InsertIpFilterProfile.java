package com.cisco.dcbu.dmdb.andiamo.dialogs.security;

import com.cisco.dcbu.dm.EditTable;
import com.cisco.dcbu.dm.InsertDialog;
import com.cisco.dcbu.dm.InsertForm;

/**
 * Insert form for an IP ACL profile: the profile name, which is the row index, and its type.
 */
public class InsertIpFilterProfile extends InsertForm
{
  public InsertIpFilterProfile (InsertDialog parent, EditTable table)
  {
    super(parent, table);
  }
}
