#!/bin/sh
# Installs the CPAN distribution into $DESTDIR.
make install DESTDIR="$DESTDIR"
