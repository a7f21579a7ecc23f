/*
 * Message object carrying a ConexaoInternet.Tipo value, marked as NIVEL_CONEXAO.
 */
package br.com.calrerix.jogos.cartas.form;

import br.com.calrerix.jogos.cartas.transmissao.Transmissao;
import br.com.calrerix.jogos.cartas.type.TransmissaoDadosType;
import br.com.calrerix.lib.ambiente.ConexaoInternet;

public class NivelConexaoForm extends Transmissao{

	private ConexaoInternet.Tipo tipo;
	
	/**
	 * The no-argument form leaves tipo null until setTipo is called.
	 */
	public NivelConexaoForm() {
	}

	public NivelConexaoForm(ConexaoInternet.Tipo tipo) {
		this.tipo = tipo;
	}

	public ConexaoInternet.Tipo getTipo() {
		return tipo;
	}

	public void setTipo(ConexaoInternet.Tipo tipo) {
		this.tipo = tipo;
	}

	@Override
	public TransmissaoDadosType getEnvioSocketType() {
		return TransmissaoDadosType.NIVEL_CONEXAO;
	}		
}
