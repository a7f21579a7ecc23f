/*
 * Chat text for the table, tagged CHAT_MESA; it has the same shape as DialogoSalaForm and only the
 * type constant differs.
 */
package br.com.calrerix.jogos.cartas.form;

import br.com.calrerix.jogos.cartas.transmissao.Transmissao;
import br.com.calrerix.jogos.cartas.type.TransmissaoDadosType;

public class DialogoMesaForm extends Transmissao {

	/**
	 * Null until setMensagem is called; no length or content check is made.
	 */
	private String mensagem;

	public DialogoMesaForm() {
	}

	@Override
	public TransmissaoDadosType getEnvioSocketType() {
		return TransmissaoDadosType.CHAT_MESA;
	}

	public String getMensagem() {
		return mensagem;
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}
}
