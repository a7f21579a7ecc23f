/*
 * Contract for an object that exposes a player id as a long to read and write.
 */
package br.com.calrerix.jogos.cartas.form;

public interface IPermissao {

	public long getJogadorId();
	
	public void setJogadorId(long jogadorId);
}
