/*
 * Message object carrying one boolean flag, levantou, marked as LEVANTOU_CARTA.
 */
package br.com.calrerix.jogos.cartas.form;

import br.com.calrerix.jogos.cartas.transmissao.Transmissao;
import br.com.calrerix.jogos.cartas.type.TransmissaoDadosType;

public class LevantouCartaForm extends Transmissao {
	
	private boolean levantou;
	
	/**
	 * This is the only constructor, so every instance must be created with an explicit flag value.
	 */
	public LevantouCartaForm(boolean levantou) {
		this.levantou = levantou;
	}

	@Override
	public TransmissaoDadosType getEnvioSocketType() {
		return TransmissaoDadosType.LEVANTOU_CARTA;
	}

	public boolean isLevantou() {
		return levantou;
	}

	public void setLevantou(boolean levantou) {
		this.levantou = levantou;
	}	
}
