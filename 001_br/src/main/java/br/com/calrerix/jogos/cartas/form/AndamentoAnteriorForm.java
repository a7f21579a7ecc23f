package br.com.calrerix.jogos.form;

import br.com.calrerix.jogos.transmissao.Transmissao;
import br.com.calrerix.jogos.type.AndamentoType;
import br.com.calrerix.jogos.type.TransmissaoDadosType;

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
	
	@Override
	public TransmissaoDadosType getEnvioSocketType() {
		return TransmissaoDadosType.ANDAMENTO_ANTERIOR;
	}
}
