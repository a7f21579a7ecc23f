/*
 * Turns each bot level into the flags and thresholds the bot logic checks. EscolhaCarta uses the
 * manilha count for raising and the high-card permission.
 */
package br.com.calrerix.jogos.cartas.truco.servidor;

/**
 * Personalidade de cada jogador virtual.
 */
public enum NivelBot {
	FACIL,
	MEDIO,
	DIFICIL;

	boolean isAceitaOnzeComUmaManilha() {
		return this == FACIL;
	}

	boolean isAceitaPedidoSemRodadaFavoravel() {
		return this == FACIL;
	}

	boolean isAceitaAumentar() {
		return this != FACIL;
	}

	boolean isAumentaComDuasManilhas() {
		return this == DIFICIL;
	}

	/** Quantidade de manilhas na mão para pedir aumento. */
	int manilhasParaPedirAumento() {
		// FACIL raises only with two manilhas, while MEDIO and DIFICIL raise with one.
		return this == FACIL ? 2 : 1;
	}

	/** Permite pedir aumento também com carta alta na mão. */
	boolean isPedeAumentoComCartaAlta() {
		return this == DIFICIL;
	}

}
