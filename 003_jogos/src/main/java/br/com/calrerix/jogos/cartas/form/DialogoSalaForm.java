/*
 * Chat text for the room, tagged CHAT_SALA; it has the same shape as DialogoMesaForm and only the
 * type constant differs.
 */
package br.com.calrerix.jogos.cartas.form;

import br.com.calrerix.jogos.cartas.transmissao.Transmissao;
import br.com.calrerix.jogos.cartas.type.TransmissaoDadosType;

public class DialogoSalaForm extends Transmissao {

	/**
	 * Null until setMensagem is called; no length or content check is made.
	 */
	private String mensagem;

	public DialogoSalaForm() {
	}

	@Override
	public TransmissaoDadosType getEnvioSocketType() {
		return TransmissaoDadosType.CHAT_SALA;
	}

	public String getMensagem() {
		return mensagem;
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}
}
