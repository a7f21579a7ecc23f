/*
 * Acknowledgement message tagged PROCESSADO that holds a single processed flag.
 */
package br.com.calrerix.jogos.cartas.form;

import br.com.calrerix.jogos.cartas.transmissao.Transmissao;
import br.com.calrerix.jogos.cartas.type.TransmissaoDadosType;

public class ProcessadoForm extends Transmissao {

	private boolean processado;

	/**
	 * Leaves processado false, the same result as passing false to the other constructor.
	 */
	public ProcessadoForm() {
	}

	public ProcessadoForm(boolean processado) {
		this.processado = processado;
	}

	@Override
	public TransmissaoDadosType getEnvioSocketType() {
		return TransmissaoDadosType.PROCESSADO;
	}

	public boolean isProcessado() {
		return processado;
	}

	public void setProcessado(boolean processado) {
		this.processado = processado;
	}
}
