/*
 * Message object holding three position numbers, one for each of three rounds, marked as
 * POSICAO_INICIA.
 */
package br.com.calrerix.jogos.cartas.form;

import br.com.calrerix.jogos.cartas.transmissao.Transmissao;
import br.com.calrerix.jogos.cartas.type.TransmissaoDadosType;

public class PosicaoIniciaTrucoForm extends Transmissao{

	/**
	 * No constructor sets these fields, so any round whose setter is not called reads as 0.
	 */
	private int rodada1PosicaoInicia;
	private int rodada2PosicaoInicia;
	private int rodada3PosicaoInicia;
	
	public int getRodada1PosicaoInicia() {
		return rodada1PosicaoInicia;
	}
	public void setRodada1PosicaoInicia(int rodada1PosicaoInicia) {
		this.rodada1PosicaoInicia = rodada1PosicaoInicia;
	}
	public int getRodada2PosicaoInicia() {
		return rodada2PosicaoInicia;
	}
	public void setRodada2PosicaoInicia(int rodada2PosicaoInicia) {
		this.rodada2PosicaoInicia = rodada2PosicaoInicia;
	}
	public int getRodada3PosicaoInicia() {
		return rodada3PosicaoInicia;
	}
	public void setRodada3PosicaoInicia(int rodada3PosicaoInicia) {
		this.rodada3PosicaoInicia = rodada3PosicaoInicia;
	}
	
	/**
	 * The constant is POSICAO_INICIA, without the TRUCO suffix that the other round messages use.
	 */
	@Override
	public TransmissaoDadosType getEnvioSocketType() {
		return TransmissaoDadosType.POSICAO_INICIA;
	}	
}
