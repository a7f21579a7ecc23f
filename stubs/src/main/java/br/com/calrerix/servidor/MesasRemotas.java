package br.com.calrerix.servidor;

/**
 * Stand-in for the game's server: the truco and domino tables that the WebSocket addresses
 * /jogos/truco/{VARIANTE}/{mesa}/{CADEIRA} and /jogos/domino/{MODALIDADE}/{mesa}/{CADEIRA} reach.
 */
public final class MesasRemotas {

	private MesasRemotas() {
	}

	/** A connection opened on a table address; jogo is "truco" or "domino". */
	public static void abrir(Conexao conexao, String jogo, String modalidade, int mesa, String cadeira) {
	}

	public static void receber(Conexao conexao, String texto) {
	}

	public static void fechar(Conexao conexao) {
	}
}
