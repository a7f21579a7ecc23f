package br.com.calrerix.jogos.type;

public enum AndamentoRodadaTrucoType {
	NENHUM,
	
	PRIMEIRA,
	
	SEGUNDA,
	
	TERCEIRA;
}
