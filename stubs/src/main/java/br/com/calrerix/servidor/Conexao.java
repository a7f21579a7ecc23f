package br.com.calrerix.servidor;

/**
 * Stand-in for the game's server: one WebSocket connection to a table, as the table sees it.
 */
public interface Conexao {

	void enviar(String texto);

	void fechar();
}
