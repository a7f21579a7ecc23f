/*
 * Message object holding one card id, marked as CARTA_MONTE.
 */
package br.com.calrerix.jogos.cartas.form;

import br.com.calrerix.jogos.cartas.transmissao.Transmissao;
import br.com.calrerix.jogos.cartas.type.TransmissaoDadosType;

public class CartaMonteForm extends Transmissao{
	
	private int cartaId;
	
	public CartaMonteForm(int cartaId) {
		this.cartaId = cartaId;
	}
	
	/**
	 * The no-argument form leaves cartaId at 0 until setCartaId is called.
	 */
	public CartaMonteForm() {
	}

	public int getCartaId() {
		return cartaId;
	}

	public void setCartaId(int cartaId) {
		this.cartaId = cartaId;
	}
	
	@Override
	public TransmissaoDadosType getEnvioSocketType() {
		return TransmissaoDadosType.CARTA_MONTE;
	}
}
