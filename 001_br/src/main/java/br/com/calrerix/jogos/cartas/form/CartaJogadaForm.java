package br.com.calrerix.jogos.form;

import br.com.calrerix.jogos.transmissao.Transmissao;
import br.com.calrerix.jogos.type.TransmissaoDadosType;

public class CartaJogadaForm extends Transmissao{
	
	private int cartaId;
	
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
