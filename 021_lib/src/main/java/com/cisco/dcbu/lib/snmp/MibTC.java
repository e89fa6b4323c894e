/*
 * Holds one textual convention's label, type and enums; write and read share one layout of type
 * byte, enum count with enums, then label. Unlike MibNode.readEnums, read leaves _enums untouched
 * when the count is zero, so a fresh instance keeps null.
 */
package com.cisco.dcbu.lib.snmp;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class MibTC {
	public byte _type; // BITS are modeled as octet string.
	public MibEnum[] _enums;
	public String _label;

	public MibTC() {
	}

	public MibTC(String label, byte type, MibEnum[] enums) {
		this._label = label;
		this._type = type;
		this._enums = enums;
	}

	public void write(DataOutputStream os) throws IOException {
		os.writeByte(this._type);
		if (this._enums == null) {
			os.writeInt(0);
		} else {
			os.writeInt(this._enums.length);
			for (int i = 0; i < this._enums.length; i++)
				this._enums[i].write(os);
		}
		os.writeUTF(this._label);
	}

	void read(DataInputStream is) throws IOException {
		this._type = is.readByte();

		int enumLen = is.readInt();

		if (enumLen > 0) {
			this._enums = new MibEnum[enumLen];

			for (int i = 0; i < enumLen; i++) {
				this._enums[i] = new MibEnum();
				this._enums[i].read(is);
			}
		}
		this._label = is.readUTF();
	}

}
