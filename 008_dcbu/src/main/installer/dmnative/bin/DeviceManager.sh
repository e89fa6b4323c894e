#!/bin/sh
# Starts the device manager of this install. The installer puts the install folder, the java
# command, its options and the folders in place of the MDS* names when it extracts dmnative.jar.
cd "MDSNMSROOT" || exit 1
exec "MDSJAVACMD" MDSJVMARGS -Djava.io.tmpdir="MDSNMSTEMPDIR" -cp "lib/dm/*" com.cisco.dcbu.dm.DM "$@"
