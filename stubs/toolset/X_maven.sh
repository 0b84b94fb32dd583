#!/bin/sh
# Build-tool script of the layout editor's tool-set folder (stand-in): runs Maven with the arguments it is given.
exec mvn -B "$@"
