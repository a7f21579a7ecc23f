/*
 * Message object carrying one boolean flag, limpar, marked as LIMPAR_CARTAS.
 */
package br.com.calrerix.jogos.cartas.form;

import br.com.calrerix.jogos.cartas.transmissao.Transmissao;
import br.com.calrerix.jogos.cartas.type.TransmissaoDadosType;

public class LimparCartaForm extends Transmissao {
	
	private boolean limpar;

	public boolean isLimpar() {
		return limpar;
	}

	public void setLimpar(boolean limpar) {
		this.limpar = limpar;
	}
	
	/**
	 * This is the only constructor, so the flag is always set explicitly when the instance is
	 * created.
	 */
	public LimparCartaForm(boolean limpar) {
		this.limpar = limpar;
	}
	
	@Override
	public TransmissaoDadosType getEnvioSocketType() {
		return TransmissaoDadosType.LIMPAR_CARTAS;
	}	
}
