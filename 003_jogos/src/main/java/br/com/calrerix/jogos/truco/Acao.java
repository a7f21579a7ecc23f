package br.com.calrerix.jogos.truco;

/**
 * Intenção de um jogador. Jogadas ilegais são recusadas pelo motor ao aplicar a ação.
 */
public sealed interface Acao {

  /** Cadeira que age; é dela que o motor confere a vez ou a resposta da consulta. */
  Cadeira cadeira();

  /** Joga uma carta da mão, aberta ou escondida. */
  record JogarCarta(Cadeira cadeira, Carta carta) implements Acao {
  }

  /** Pede aumento da aposta e passa a resposta à dupla adversária. */
  record PedirAumento(Cadeira cadeira) implements Acao {
  }

  /** Resposta a uma consulta pendente: aceita, corre ou aumenta de novo. */
  record Responder(Cadeira cadeira, Resposta resposta) implements Acao {
  }
}
