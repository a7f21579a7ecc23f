/*
 * Message object that carries a single AndamentoType value and marks itself with the
 * ANDAMENTO_ANTERIOR tag through the getEnvioSocketType override of Transmissao.
 */
package br.com.calrerix.jogos.cartas.form;

import br.com.calrerix.jogos.cartas.transmissao.Transmissao;
import br.com.calrerix.jogos.cartas.type.AndamentoType;
import br.com.calrerix.jogos.cartas.type.TransmissaoDadosType;

public class AndamentoAnteriorForm extends Transmissao{
	
	private AndamentoType AndamentoType;

	public AndamentoAnteriorForm(AndamentoType andamentoType) {
		this.AndamentoType = andamentoType;
	}

	public AndamentoType getAndamentoType() {
		return AndamentoType;
	}

	public void setAndamentoType(AndamentoType andamentoType) {
		this.AndamentoType = andamentoType;
	}
	
	/**
	 * The payload has the same shape as AndamentoForm, so this constant is what tells the two
	 * message kinds apart.
	 */
	@Override
	public TransmissaoDadosType getEnvioSocketType() {
		return TransmissaoDadosType.ANDAMENTO_ANTERIOR;
	}
}
