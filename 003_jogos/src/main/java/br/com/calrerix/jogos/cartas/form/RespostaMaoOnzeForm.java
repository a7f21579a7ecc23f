/*
 * Message tagged RESPOSTA_MAO_ONZE that carries a single boolean answer.
 */
package br.com.calrerix.jogos.cartas.form;

import br.com.calrerix.jogos.cartas.transmissao.Transmissao;
import br.com.calrerix.jogos.cartas.type.TransmissaoDadosType;

public class RespostaMaoOnzeForm extends Transmissao {

	private boolean resposta;

	/**
	 * Leaves resposta false, so a message built this way reads as false unless setResposta(true)
	 * is called.
	 */
	public RespostaMaoOnzeForm() {
	}

	public RespostaMaoOnzeForm(boolean resposta) {
		this.resposta = resposta;
	}

	@Override
	public TransmissaoDadosType getEnvioSocketType() {
		return TransmissaoDadosType.RESPOSTA_MAO_ONZE;
	}

	public boolean isResposta() {
		return resposta;
	}

	public void setResposta(boolean resposta) {
		this.resposta = resposta;
	}
}
