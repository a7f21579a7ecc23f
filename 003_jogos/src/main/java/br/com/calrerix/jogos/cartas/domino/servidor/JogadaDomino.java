/*
 * Pairs a tile with a board end and turns that pair into the JOGAR command string through
 * ComandoDomino.
 */
package br.com.calrerix.jogos.cartas.domino.servidor;

import br.com.calrerix.jogos.domino.Lado;
import br.com.calrerix.jogos.domino.Peca;

/**
 * Uma jogada do dominó: a peça e a ponta em que ela deve ser encaixada.
 */
public record JogadaDomino(Peca peca, Lado lado) {

  /** Comando de rede que executa esta jogada. */
  public String comando() {
    return ComandoDomino.jogar(peca, lado);
  }
}
