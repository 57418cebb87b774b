#!/bin/sh
# Installs Debian's aapt + framework-res.apk (API 29) if missing. Idempotent; run as root.
set -e
if command -v aapt >/dev/null 2>&1 && [ -f /usr/share/android-framework-res/framework-res.apk ]; then exit 0; fi
apt-get update -q
DEBIAN_FRONTEND=noninteractive apt-get install -y -q aapt android-framework-res
