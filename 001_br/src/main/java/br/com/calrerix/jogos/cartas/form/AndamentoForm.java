/*
 * Message object that carries a single AndamentoType value and marks itself with the ANDAMENTO tag
 * by overriding getEnvioSocketType from Transmissao.
 */
package br.com.calrerix.jogos.cartas.form;

import br.com.calrerix.jogos.cartas.transmissao.Transmissao;
import br.com.calrerix.jogos.cartas.type.AndamentoType;
import br.com.calrerix.jogos.cartas.type.TransmissaoDadosType;

public class AndamentoForm extends Transmissao{
	
	private AndamentoType andamentoType;
	
	/**
	 * With the no-argument constructor, andamentoType stays null until setAndamentoType is called.
	 */
	public AndamentoForm() {
	}

	public AndamentoForm(AndamentoType andamentoType) {
		this.andamentoType = andamentoType;
	}

	public AndamentoType getAndamentoType() {
		return andamentoType;
	}

	public void setAndamentoType(AndamentoType andamentoType) {
		this.andamentoType = andamentoType;
	}
	
	/**
	 * The returned tag is fixed and does not depend on the andamentoType value.
	 */
	@Override
	public TransmissaoDadosType getEnvioSocketType() {
		return TransmissaoDadosType.ANDAMENTO;
	}
}
