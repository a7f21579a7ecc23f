/*
 * Card places on the table: three in hand, three hidden, three round slots, or none.
 */
package br.com.calrerix.jogos.cartas.type;

public enum PosicaoCartaMesaType {
	
	NENHUM,
	
	CARTA1,
	
	CARTA2,
	
	CARTA3,
	
	ESCONDER1,
	
	ESCONDER2,
	
	ESCONDER3,
	
	RODADA1,

	RODADA2,

	RODADA3;
}
