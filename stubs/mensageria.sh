#!/usr/bin/env bash
# Stands in for the game's messaging host: WildFly 39.0.1.Final (org.wildfly:wildfly-dist from Maven
# Central) with the application user that the stand-in server hands out on /mensageria and the topic
# jogosTopic that the program's JMS uses, on 127.0.0.1 (8080 for http-remoting, 9990 for management).
#
#   stubs/mensageria.sh start|stop|status
#
# The first start downloads and unzips WildFly under target/wildfly (JOGOS_WILDFLY_PASTA overrides it),
# adds the user (JOGOS_MENSAGERIA_USUARIO / JOGOS_MENSAGERIA_SENHA, defaults jogos / jogos-2026, the
# same as ServidorJogos) and the topic; later starts reuse it. Needs Maven, unzip and curl.
set -euo pipefail

VERSAO=39.0.1.Final
RAIZ=$(cd "$(dirname "$0")/.." && pwd)
PASTA=${JOGOS_WILDFLY_PASTA:-$RAIZ/target/wildfly}
WILDFLY=$PASTA/wildfly-$VERSAO
USUARIO=${JOGOS_MENSAGERIA_USUARIO:-jogos}
SENHA=${JOGOS_MENSAGERIA_SENHA:-jogos-2026}
PID=$PASTA/wildfly.pid
LOG=$PASTA/wildfly.log
PRONTO=http://127.0.0.1:9990/health/ready
if [ -z "${JAVA_HOME:-}" ]; then
    JAVA_HOME=$(ls -d /usr/lib/jvm/temurin-25-jdk-* | head -n 1)
fi
export JAVA_HOME
export MAVEN_OPTS=${MAVEN_OPTS:---enable-native-access=ALL-UNNAMED --sun-misc-unsafe-memory-access=allow}

ativo() {
    [ -f "$PID" ] && kill -0 "$(cat "$PID")" 2>/dev/null
}

# baixa, descompacta e configura uma vez só; uma preparação interrompida recomeça do zero
preparar() {
    [ -f "$WILDFLY/.preparado" ] && return
    mkdir -p "$PASTA"
    rm -rf "$WILDFLY"
    if [ ! -f "$PASTA/wildfly-dist-$VERSAO.zip" ]; then
        (cd "$PASTA" && mvn -B -q dependency:copy -Dartifact=org.wildfly:wildfly-dist:$VERSAO:zip \
            -Dtransitive=false -DoutputDirectory="$PASTA")
    fi
    unzip -q "$PASTA/wildfly-dist-$VERSAO.zip" -d "$PASTA"
    "$WILDFLY/bin/add-user.sh" -s -a -u "$USUARIO" -p "$SENHA" -g guest
    JAVA_OPTS="--sun-misc-unsafe-memory-access=allow" "$WILDFLY/bin/jboss-cli.sh" --commands="embed-server --std-out=discard --server-config=standalone-full.xml,jms-topic add --topic-address=jogosTopic --entries=[java:jboss/exported/jms/topic/jogosTopic],stop-embedded-server" >/dev/null
    touch "$WILDFLY/.preparado"
}

iniciar() {
    if ativo; then
        echo "WildFly já está rodando (pid $(cat "$PID"))"
        return
    fi
    preparar
    JBOSS_PIDFILE=$PID LAUNCH_JBOSS_IN_BACKGROUND=1 nohup "$WILDFLY/bin/standalone.sh" \
        -c standalone-full.xml -b 127.0.0.1 -bmanagement 127.0.0.1 >"$LOG" 2>&1 &
    for _ in $(seq 120); do
        if curl -sf -o /dev/null "$PRONTO"; then
            echo "WildFly pronto em 127.0.0.1:8080 (pid $(cat "$PID"), log $LOG)"
            return
        fi
        sleep 1
    done
    echo "WildFly não ficou pronto em 120 s; veja $LOG" >&2
    exit 1
}

parar() {
    if ! ativo; then
        echo "WildFly não está rodando"
        rm -f "$PID"
        return
    fi
    local pid
    pid=$(cat "$PID")
    kill "$pid"
    for _ in $(seq 60); do
        kill -0 "$pid" 2>/dev/null || break
        sleep 1
    done
    rm -f "$PID"
    echo "WildFly parado"
}

case "${1:-}" in
    start) iniciar ;;
    stop) parar ;;
    status)
        if ativo && curl -sf -o /dev/null "$PRONTO"; then
            echo "WildFly rodando e pronto (pid $(cat "$PID"))"
        elif ativo; then
            echo "WildFly rodando, ainda não pronto (pid $(cat "$PID"))"
        else
            echo "WildFly parado"
            exit 3
        fi
        ;;
    *)
        echo "uso: $0 start|stop|status" >&2
        exit 2
        ;;
esac
