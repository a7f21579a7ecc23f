/*
 * State of the hand in play. encerrar leaves no round in play and drops any pending request.
 * rodada refuses with FORA_DE_HORA between hands.
 */
package br.com.calrerix.jogos.truco;

/**
 * A mão em jogo: as cartas, a aposta e as rodadas.
 */
public record Mao(Cartas cartas, Aposta aposta, Rodadas rodadas) {

  Mao comAposta(Aposta nova) {
    return new Mao(cartas, nova, rodadas);
  }

  Mao encerrar() {
    return new Mao(cartas, Aposta.inicial(aposta.valor()), rodadas.encerrar());
  }

  public Rodada rodada() {
    return rodadas.atual().orElseThrow(() -> new JogadaRecusadaException(Motivo.FORA_DE_HORA));
  }
}
