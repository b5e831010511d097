#!/bin/sh
# Builds the CPAN distribution in the package's project folder.
make
