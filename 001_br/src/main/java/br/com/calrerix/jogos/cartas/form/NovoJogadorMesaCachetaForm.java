package br.com.calrerix.jogos.form;

import br.com.calrerix.jogos.transmissao.Transmissao;
import br.com.calrerix.jogos.type.TransmissaoDadosType;

public class NovoJogadorMesaCachetaForm extends Transmissao{

	private boolean novoJogador;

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
