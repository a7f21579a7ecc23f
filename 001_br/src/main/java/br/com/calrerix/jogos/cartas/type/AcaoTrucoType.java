package br.com.calrerix.jogos.cartas.type;

/**
 * Informa todas a ações que o jogador tem ao longo da partida, escolhidas caso seja QUESTIONADO
 */
public enum AcaoTrucoType {

	TRUCO,

	SEIS,

	NOVE,

	DOZE,

	CORRE,

	PARCEIRO, //-- Parceiro troque com Parceiro , pede para trocar de lugar

	ACEITO,

	//Jogou normalmente
	NENHUM
}
