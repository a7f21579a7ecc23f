/*
 * Message object holding one card id in cartaVira, marked as CARTA_VIRA.
 */
package br.com.calrerix.jogos.cartas.form;

import br.com.calrerix.jogos.cartas.transmissao.Transmissao;
import br.com.calrerix.jogos.cartas.type.TransmissaoDadosType;

public class CartaViraForm extends Transmissao{
		
	private int cartaVira;
	
	/**
	 * The no-argument form leaves cartaVira at 0 until setCartaVira is called.
	 */
	public CartaViraForm() {
	}

	public CartaViraForm(int cartaVira) {
		this.cartaVira = cartaVira;
	}

	public int getCartaVira() {
		return cartaVira;
	}

	public void setCartaVira(int cartaVira) {
		this.cartaVira = cartaVira;
	}
	
	@Override
	public TransmissaoDadosType getEnvioSocketType() {
		return TransmissaoDadosType.CARTA_VIRA;
	}
}
