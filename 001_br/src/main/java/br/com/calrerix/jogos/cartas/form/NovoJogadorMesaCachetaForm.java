/*
 * Message object carrying one boolean flag, novoJogador, marked as NOVO_JOGADOR_MESA_CACHETA.
 */
package br.com.calrerix.jogos.cartas.form;

import br.com.calrerix.jogos.cartas.transmissao.Transmissao;
import br.com.calrerix.jogos.cartas.type.TransmissaoDadosType;

public class NovoJogadorMesaCachetaForm extends Transmissao{

	private boolean novoJogador;

	/**
	 * The no-argument form leaves novoJogador false until the setter is called.
	 */
	public NovoJogadorMesaCachetaForm() {
	}
	
	public NovoJogadorMesaCachetaForm(boolean novoJogador) {
		this.novoJogador = novoJogador;
	}

	public boolean isNovoJogador() {
		return novoJogador;
	}

	public void setNovoJogador(boolean novoJogador) {
		this.novoJogador = novoJogador;
	}	
	
	@Override
	public TransmissaoDadosType getEnvioSocketType() {
		return TransmissaoDadosType.NOVO_JOGADOR_MESA_CACHETA;
	}	
}
