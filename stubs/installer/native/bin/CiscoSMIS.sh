#!/bin/sh
# Stand-in for the service script of the SMI-S agent (a host program, not rebuilt): "start" runs the CIM server
# stand-in (com.wbemsolutions.wbem.jserver.CIMServer) in the agent's folder server/jserver/bin, with the settings
# that the installer copies there (cimom.properties) and the SMI-S providers of this install (lib/smis, lib);
# where the installer's SMI-S choice left that folder out, there is nothing to start. "stop" ends it; "status"
# keeps bin/CiscoSMIS.pid only while it runs. The installer puts the install folders and the java command in
# place of the MDS* and SMISROOT names.
cd "MDSNMSROOT" || exit 1
PID="$PWD/bin/CiscoSMIS.pid"
case "$1" in
start)
    if [ -f "$PID" ] && kill -0 "$(cat "$PID")" 2>/dev/null; then exit 0; fi
    cd "SMISROOT/server/jserver/bin" 2>/dev/null || exit 0
    nohup "MDSJAVACMD" -Dmds.nmsRoot="MDSNMSROOT" -cp "MDSNMSROOT/lib/smis/*:MDSNMSROOT/lib/*:MDSNMSROOT/../jboss-4.2.2.GA/server/fm/lib/*" \
        com.wbemsolutions.wbem.jserver.CIMServer cimom.properties >../logs/cimom.out 2>&1 &
    echo $! >"$PID" ;;
stop)
    if [ -f "$PID" ]; then
        P=$(cat "$PID"); kill "$P" 2>/dev/null
        for i in 1 2 3 4 5 6 7 8 9 10; do kill -0 "$P" 2>/dev/null || break; sleep 1; done
        kill -9 "$P" 2>/dev/null; rm -f "$PID"
    fi ;;
status)
    if [ -f "$PID" ] && ! kill -0 "$(cat "$PID")" 2>/dev/null; then rm -f "$PID"; fi ;;
esac
exit 0
