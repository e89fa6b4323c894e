#!/bin/sh
# Starts the SAN server and its client of this standalone install in one process. The installer puts
# the install folder, the java command and its options in place of the MDS* names when it extracts native.jar.
cd "MDSNMSROOT" || exit 1
# the installer's "Launch Fabric Manager" passes one empty argument
[ $# -eq 1 ] && [ -z "$1" ] && shift
# the XML parser ahead of crimson.jar, whose parser lacks the JAXP features that the program sets
exec "MDSJAVACMD" MDSJVMARGS -Djava.io.tmpdir="MDSNMSTEMPDIR" -cp "lib/xercesImpl-2.12.2.jar:lib/*" com.cisco.dcbu.sm.FMStandalone "$@"
