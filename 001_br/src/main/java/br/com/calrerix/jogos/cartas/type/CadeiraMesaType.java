/*
 * Table seats: none, five numbered chairs, or a visitor who holds no chair.
 */
package br.com.calrerix.jogos.cartas.type;

public enum CadeiraMesaType {
	
	NENHUM,
	
	CADEIRA1,
	
	CADEIRA2,
	
	CADEIRA3,
	
	CADEIRA4,
	
	CADEIRA5,
	
	VISITANTE;
	
}
