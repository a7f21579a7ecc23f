/*
 * Rounds of a truco hand, from none yet through the first, second and third.
 */
package br.com.calrerix.jogos.cartas.type;

public enum AndamentoRodadaTrucoType {
	NENHUM,
	
	PRIMEIRA,
	
	SEGUNDA,
	
	TERCEIRA;
}
