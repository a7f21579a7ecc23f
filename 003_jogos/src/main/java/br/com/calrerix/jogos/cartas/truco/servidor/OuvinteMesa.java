/*
 * Callback contract for one table seat: receive each message, then disconnect.
 */
package br.com.calrerix.jogos.cartas.truco.servidor;

/**
 * Recebe as mensagens que chegam a um assento da mesa.
 */
public interface OuvinteMesa {

	void receber(String mensagem);

	void desconectar();

}
