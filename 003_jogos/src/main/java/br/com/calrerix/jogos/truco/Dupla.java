/*
 * The two pairs. adversaria swaps between them and is used to pick who is consulted and who
 * scores.
 */
package br.com.calrerix.jogos.truco;

/**
 * As duas duplas da mesa: a das cadeiras ímpares e a das cadeiras pares.
 */
public enum Dupla {
  IMPAR,
  PAR;

  /** A outra dupla. */
  public Dupla adversaria() {
    return this == IMPAR ? PAR : IMPAR;
  }
}
