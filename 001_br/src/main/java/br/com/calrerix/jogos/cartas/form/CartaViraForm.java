package br.com.calrerix.jogos.form;

import br.com.calrerix.jogos.transmissao.Transmissao;
import br.com.calrerix.jogos.type.TransmissaoDadosType;

public class CartaViraForm extends Transmissao{
		
	private int cartaVira;
	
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
