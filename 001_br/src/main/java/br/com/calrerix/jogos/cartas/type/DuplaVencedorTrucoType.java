/*
 * Which pair took the result: the odd side, the even side, a tie, or none yet.
 */
package br.com.calrerix.jogos.cartas.type;

public enum DuplaVencedorTrucoType {

	IMPAR,

	PAR,

	EMPATE,

	NENHUM;
}
