package br.com.calrerix.jogos.cartas.type;

public enum AcaoJogadaTrucoAutomaticoType {
	
	// Sempre ESCONDER a carta MENOR (CARTA1 = 0/ITENS | CARTA2 = 1/ITENS | CARTA3 = 2/ITENS)
	ESCONDER_MENOR,
	
	// Sempre Jogar a carta MENOR
	JOGAR_MENOR,
	
	// Sempre ESCONDER a carta MAIOR (CARTA1 = 2/ITENS | CARTA2 = 1/ITENS | CARTA3 = 0/ITENS)
	ESCONDER_MAIOR,
	
	// Somente Jogar a carta MAIOR
	JOGAR_SOMENTE_MAIOR,
	
	// Jogar somente a carta SOMENTE quando a MAIOR da rodada for igual MAIOR do jogador ou MANILHA, senão ESCONDER MAIOR
	JOGAR_IGUAL_MAIOR
}
