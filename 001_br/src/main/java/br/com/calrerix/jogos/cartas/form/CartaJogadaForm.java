/*
 * Message object holding a card id and a position for that card, marked as CARTA_JOGADA.
 */
package br.com.calrerix.jogos.cartas.form;

import br.com.calrerix.jogos.cartas.transmissao.Transmissao;
import br.com.calrerix.jogos.cartas.type.TransmissaoDadosType;

public class CartaJogadaForm extends Transmissao{
	
	private int cartaId;
	
	/**
	 * The class declares no constructor, so cartaId and posicaoCarta both start at 0 until their
	 * setters are called.
	 */
	private int posicaoCarta;
	
	public int getCartaId() {
		return cartaId;
	}
	public void setCartaId(int cartaId) {
		this.cartaId = cartaId;
	}
	public int getPosicaoCarta() {
		return posicaoCarta;
	}
	public void setPosicaoCarta(int posicaoCarta) {
		this.posicaoCarta = posicaoCarta;
	}

	@Override
	public TransmissaoDadosType getEnvioSocketType() {
		return TransmissaoDadosType.CARTA_JOGADA;
	}	
}
