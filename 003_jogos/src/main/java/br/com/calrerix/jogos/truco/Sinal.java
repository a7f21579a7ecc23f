/*
 * Seven named card signs, each a plain constant with no behaviour.
 */
package br.com.calrerix.jogos.truco;

public enum Sinal {
  ZAP,
  ESCORPETA,
  ESPADA,
  OURINHO,
  TRES,
  DOIS,
  AZ
}
