#!/bin/sh
# Removes this install. The installer puts the install folder, the java command and the user's
# settings folder in place of the MDS* names when it extracts native.jar.
cd "MDSNMSROOT" || exit 1
exec "MDSJAVACMD" -Duser.home="$(dirname "MDSNMSUSERHOME")" -cp "lib/installer.jar:lib/dm/*" com.cisco.dcbu.install.Uninstaller "$@"
