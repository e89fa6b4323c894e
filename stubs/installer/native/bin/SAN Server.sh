#!/bin/sh
# Stand-in for the service script of the application server that the SAN server is deployed in (a host
# program, not rebuilt): "start" runs the program's own standalone server (com.cisco.dcbu.sm.server.FMServer)
# on this install, with the libraries of the server profile (server/fm/lib) and, as the application server's
# endorsed libraries, the XML parser ahead of crimson.jar, which lacks the JAXP features the program sets; "stop" ends it; "status" keeps
# "SAN Server.pid" only while it runs. The installer puts the install folder and the java command in
# place of the MDS* names.
cd "MDSNMSROOT" || exit 1
PID="bin/SAN Server.pid"
case "$1" in
start)
    if [ -f "$PID" ] && kill -0 "$(cat "$PID")" 2>/dev/null; then exit 0; fi
    nohup "MDSJAVACMD" -Dmds.nmsRoot="$PWD" -cp "lib/xercesImpl-2.12.2.jar:lib/*:../jboss-4.2.2.GA/server/fm/lib/*" com.cisco.dcbu.sm.server.FMServer >logs/fmserver.out 2>&1 &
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
