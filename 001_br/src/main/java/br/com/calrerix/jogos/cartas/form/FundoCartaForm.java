/*
 * Message object that turns a list of card values into a string of one-character codes, marked as
 * FUNDO_CARTA.
 */
package br.com.calrerix.jogos.cartas.form;

import br.com.calrerix.jogos.cartas.transmissao.Transmissao;
import br.com.calrerix.jogos.cartas.type.TransmissaoDadosType;

import java.util.List;

public class FundoCartaForm extends Transmissao{

	private String fundo;
	
	public FundoCartaForm() {
	}

	/**
	 * Adds one character per card, "1" for values below 52 and "2" otherwise. For example, [3, 60,
	 * 51] gives "121". The length equals the list size. A null list or a null element throws
	 * NullPointerException when unboxed.
	 */
	public FundoCartaForm(List<Integer> cartas) {
		StringBuilder stringBuilder = new StringBuilder();
		for (int carta : cartas) {
			stringBuilder.append(carta < 52 ? "1" : "2");
		}
		this.fundo =  stringBuilder.toString();
	}

	@Override
	public TransmissaoDadosType getEnvioSocketType() {
		return TransmissaoDadosType.FUNDO_CARTA;
	}

	public String getFundo() {
		return fundo;
	}

	public void setFundo(String fundo) {
		this.fundo = fundo;
	}	
}
