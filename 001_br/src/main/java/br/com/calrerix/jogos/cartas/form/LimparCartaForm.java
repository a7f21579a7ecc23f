package br.com.calrerix.jogos.form;

import br.com.calrerix.jogos.transmissao.Transmissao;
import br.com.calrerix.jogos.type.TransmissaoDadosType;

public class LimparCartaForm extends Transmissao {
	
	private boolean limpar;

	public boolean isLimpar() {
		return limpar;
	}

	public void setLimpar(boolean limpar) {
		this.limpar = limpar;
	}
	
	public LimparCartaForm(boolean limpar) {
		this.limpar = limpar;
	}
	
	@Override
	public TransmissaoDadosType getEnvioSocketType() {
		return TransmissaoDadosType.LIMPAR_CARTAS;
	}	
}
