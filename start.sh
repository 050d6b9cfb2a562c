#!/usr/bin/env bash
# Starts the app (README): the stand-in servers on loopback, then the launcher activity under
# Robolectric, which prints the screen and takes commands on standard input.
# "bash start.sh server [PORT]" runs the stand-in servers alone.
set -e
cd "$(dirname "$0")"
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test >&2
cp="target/test-classes:target/classes:$(cat target/cp.txt)"
if [ "$1" = server ]; then
	exec java -cp "$cp" standin.StandInServer "${2:-18080}"
fi
exec java -Drobolectric.usePreinstrumentedJars=false -cp "$cp" org.junit.runner.JUnitCore com.example.youti_jiaolian.AppStart
