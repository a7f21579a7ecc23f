/*
 * Four seats in a fixed order. seguinte wraps from QUATRO back to UM. dupla splits the seats by
 * ordinal, so UM and TRES form IMPAR and DOIS and QUATRO form PAR.
 */
package br.com.calrerix.jogos.truco;

/**
 * Lugar na mesa. A seguinte de cada cadeira é a próxima na ordem do jogo; parceiros ficam
 * em cadeiras alternadas.
 */
public enum Cadeira {
  UM,
  DOIS,
  TRES,
  QUATRO;

  /** A próxima cadeira na ordem do jogo, voltando à primeira depois da última. */
  public Cadeira seguinte() {
    return values()[(ordinal() + 1) % values().length];
  }

  /** As cadeiras de número ímpar jogam juntas, as de número par formam a outra dupla. */
  public Dupla dupla() {
    return ordinal() % 2 == 0 ? Dupla.IMPAR : Dupla.PAR;
  }
}
