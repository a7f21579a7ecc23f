/*
 * Pairs a protocol command built by ComandoMesa with an optional list of phrases. de leaves the
 * list empty, and comFala attaches a list such as one from Mensagem.
 */
package br.com.calrerix.jogos.cartas.truco.servidor;

import java.util.List;
import java.util.Optional;

/**
 * Decisao do bot: o comando de protocolo e a fala opcional que o acompanha.
 */
public record Decisao(String comando, Optional<List<String>> falas) {

    static Decisao de(String comando) {
        return new Decisao(comando, Optional.empty());
    }

    static Decisao comFala(String comando, List<String> falas) {
        return new Decisao(comando, Optional.of(falas));
    }
}
