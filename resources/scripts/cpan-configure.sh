#!/bin/sh
# Configures the CPAN distribution in the package's project folder.
perl Makefile.PL
