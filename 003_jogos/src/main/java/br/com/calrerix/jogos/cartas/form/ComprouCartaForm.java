/*
 * Message carrying one boolean that says whether a card was bought, tagged COMPROU_CARTA.
 */
package br.com.calrerix.jogos.cartas.form;

import br.com.calrerix.jogos.cartas.transmissao.Transmissao;
import br.com.calrerix.jogos.cartas.type.TransmissaoDadosType;

public class ComprouCartaForm extends Transmissao {

	private boolean comprou;

	/**
	 * The only constructor takes the flag, so unlike most sibling forms this class has no
	 * no-argument constructor.
	 */
	public ComprouCartaForm(boolean comprou) {
		this.comprou = comprou;
	}

	@Override
	public TransmissaoDadosType getEnvioSocketType() {
		return TransmissaoDadosType.COMPROU_CARTA;
	}

	public boolean isComprou() {
		return comprou;
	}

	public void setComprou(boolean comprou) {
		this.comprou = comprou;
	}
}
