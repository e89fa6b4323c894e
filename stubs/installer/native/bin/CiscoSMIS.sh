#!/bin/sh
# Stand-in for the service script of the SMI-S agent (a host program, not rebuilt): start, stop and
# status do nothing; no pid file is written, so the agent never counts as running.
exit 0
