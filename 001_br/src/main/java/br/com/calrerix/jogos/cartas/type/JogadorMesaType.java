/*
 * Where a player sits as seen by the viewer: self, right, partner, left, or visitor.
 */
package br.com.calrerix.jogos.cartas.type;

public enum JogadorMesaType {
	
	NENHUM,
	
	VOCE,
	
	DIREITA,
	
	PARCEIRO,
	
	ESQUERDA,
	
	VISITANTE;
	
}
