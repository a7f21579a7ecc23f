package br.com.calrerix.jogos.form;

public interface IPermissao {

	public long getJogadorId();
	
	public void setJogadorId(long jogadorId);
}
