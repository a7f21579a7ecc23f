/*
 * Card slots of a cacheta hand: nine positions, a LEVANTADA slot, or none.
 */
package br.com.calrerix.jogos.cartas.type;

public enum CartaCachetaJogadorType {
	
	CARTA1,
	
	CARTA2,
	
	CARTA3,
	
	CARTA4,
	
	CARTA5,
	
	CARTA6,
	
	CARTA7,
	
	CARTA8,
	
	CARTA9,
	
	LEVANTADA,
	
	NENHUM;
	
	
}
