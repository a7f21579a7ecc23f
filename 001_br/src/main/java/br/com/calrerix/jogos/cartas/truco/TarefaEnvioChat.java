package br.com.calrerix.jogos.cartas.truco;

import br.com.calrerix.jogos.cartas.form.DialogoMesaForm;
import br.com.calrerix.jogos.cartas.transmissao.ProcessamentoEnvio;

import java.util.TimerTask;

class TarefaEnvioChat extends TimerTask {

	//--- dado para enviar para o cliente
	private DialogoMesaForm envioDialogoMesa;
	//--------------------------

	/**
	 * @return the envioDialogoMesa
	 */
	public DialogoMesaForm getEnvioDialogoMesa() {
		return this.envioDialogoMesa;
	}

	/**
	 * @param envioDialogoMesa the envioDialogoMesa to set
	 */
	public void setEnvioDialogoMesa(final DialogoMesaForm envioDialogoMesa) {
		this.envioDialogoMesa = envioDialogoMesa;
	}

	@Override
	public void run() {
		//Envia o dialogo para os jogadores da mesa
		ProcessamentoEnvio.getInstancia().enviar( this.envioDialogoMesa );
	}

}
