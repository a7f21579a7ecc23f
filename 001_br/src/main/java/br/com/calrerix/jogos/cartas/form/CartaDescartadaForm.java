/*
 * Message object that pairs a card id with a CartaCachetaJogadorType value and marks itself as
 * CARTA_DESCARTADA. It can be built empty and filled through setters, or built complete through
 * the two-argument constructor.
 */
package br.com.calrerix.jogos.cartas.form;

import br.com.calrerix.jogos.cartas.transmissao.Transmissao;
import br.com.calrerix.jogos.cartas.type.CartaCachetaJogadorType;
import br.com.calrerix.jogos.cartas.type.TransmissaoDadosType;

public class CartaDescartadaForm extends Transmissao{

	private int cartaId;
	private CartaCachetaJogadorType cartaCachetaJogadorType;
	
	/**
	 * Leaves cartaId at 0 and cartaCachetaJogadorType at null until the setters run.
	 */
	public CartaDescartadaForm() {
	}

	public CartaDescartadaForm(int cartaId, CartaCachetaJogadorType cartaCachetaJogadorType) {
		this.cartaId = cartaId;
		this.cartaCachetaJogadorType = cartaCachetaJogadorType;
	}

	public int getCartaId() {
		return cartaId;
	}

	public void setCartaId(int cartaId) {
		this.cartaId = cartaId;
	}

	public CartaCachetaJogadorType getCartaCachetaJogadorType() {
		return cartaCachetaJogadorType;
	}

	public void setCartaCachetaJogadorType(CartaCachetaJogadorType cartaCachetaJogadorType) {
		this.cartaCachetaJogadorType = cartaCachetaJogadorType;
	}

	/**
	 * The tag is constant, so every instance reports CARTA_DESCARTADA whatever its fields hold.
	 */
	@Override
	public TransmissaoDadosType getEnvioSocketType() {
		return TransmissaoDadosType.CARTA_DESCARTADA;
	}
}
