/*
 * Simple IPermissao implementation that stores the player id in a field, starting at 0.
 */
package br.com.calrerix.jogos.cartas.form;

public class PermissaoForm implements IPermissao{
	
	private long jogadorId;

	@Override
	public long getJogadorId() {
		return jogadorId;
	}

	@Override
	public void setJogadorId(long jogadorId) {
		this.jogadorId = jogadorId;
	}
}
