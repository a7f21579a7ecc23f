/*
 * Message tagged SINAL that carries one SinalTrucoType value.
 */
package br.com.calrerix.jogos.cartas.form;

import br.com.calrerix.jogos.cartas.transmissao.Transmissao;
import br.com.calrerix.jogos.cartas.type.SinalTrucoType;
import br.com.calrerix.jogos.cartas.type.TransmissaoDadosType;

public class SinalForm extends Transmissao {

	private SinalTrucoType sinalTrucoType;

	/**
	 * Leaves the signal null, while the other constructor stores its argument directly with no
	 * null check.
	 */
	public SinalForm() {
	}

	public SinalForm(SinalTrucoType sinalTrucoType) {
		this.sinalTrucoType = sinalTrucoType;
	}

	@Override
	public TransmissaoDadosType getEnvioSocketType() {
		return TransmissaoDadosType.SINAL;
	}

	public SinalTrucoType getSinalTrucoType() {
		return sinalTrucoType;
	}

	public void setSinalTrucoType(SinalTrucoType sinalTrucoType) {
		this.sinalTrucoType = sinalTrucoType;
	}
}
