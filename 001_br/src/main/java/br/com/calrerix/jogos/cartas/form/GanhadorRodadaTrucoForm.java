/*
 * Message object holding three player ids as longs, one for each of three rounds, marked as
 * GANHADOR_RODADA_TRUCO.
 */
package br.com.calrerix.jogos.cartas.form;

import br.com.calrerix.jogos.cartas.transmissao.Transmissao;
import br.com.calrerix.jogos.cartas.type.TransmissaoDadosType;

public class GanhadorRodadaTrucoForm extends Transmissao{
	
	/**
	 * The three fields are independent and have no constructor to set them. A round whose setter
	 * was never called reads as 0.
	 */
	private long rodada1GanhadorJogadorID;
	private long rodada2GanhadorJogadorID;
	private long rodada3GanhadorJogadorID;
	
	public long getRodada1GanhadorJogadorID() {
		return rodada1GanhadorJogadorID;
	}
	public void setRodada1GanhadorJogadorID(long rodada1GanhadorJogadorID) {
		this.rodada1GanhadorJogadorID = rodada1GanhadorJogadorID;
	}
	public long getRodada2GanhadorJogadorID() {
		return rodada2GanhadorJogadorID;
	}
	public void setRodada2GanhadorJogadorID(long rodada2GanhadorJogadorID) {
		this.rodada2GanhadorJogadorID = rodada2GanhadorJogadorID;
	}
	public long getRodada3GanhadorJogadorID() {
		return rodada3GanhadorJogadorID;
	}
	public void setRodada3GanhadorJogadorID(long rodada3GanhadorJogadorID) {
		this.rodada3GanhadorJogadorID = rodada3GanhadorJogadorID;
	}	
	
	/**
	 * The tag is fixed and tells nothing about how many rounds are filled in.
	 */
	@Override
	public TransmissaoDadosType getEnvioSocketType() {
		return TransmissaoDadosType.GANHADOR_RODADA_TRUCO;
	}
}
