package br.com.calrerix.jogos.type;

public enum JogadorMesaType {
	
	NENHUM,
	
	VOCE,
	
	DIREITA,
	
	PARCEIRO,
	
	ESQUERDA,
	
	VISITANTE;
	
}
