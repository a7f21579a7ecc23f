/*
 * Answers a seat may give; Consulta ranks AUMENTAR over ACEITAR over CORRER.
 */
package br.com.calrerix.jogos.truco;

/** Resposta de uma cadeira à consulta de aumento ou da mão de onze. */
public enum Resposta {
  ACEITAR,
  CORRER,
  AUMENTAR
}
