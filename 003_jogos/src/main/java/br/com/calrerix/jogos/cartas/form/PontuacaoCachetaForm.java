/*
 * Score message tagged PONTUACAO_CACHETA with one int for each of four players.
 */
package br.com.calrerix.jogos.cartas.form;

import br.com.calrerix.jogos.cartas.transmissao.Transmissao;
import br.com.calrerix.jogos.cartas.type.TransmissaoDadosType;

public class PontuacaoCachetaForm extends Transmissao {

	/**
	 * There are exactly four fixed slots; any slot that is never set goes out as 0, which cannot
	 * be told apart from a real score of zero.
	 */
	private int jogador1;
	private int jogador2;
	private int jogador3;
	private int jogador4;

	/**
	 * Assigns nothing, so every slot starts at 0.
	 */
	public PontuacaoCachetaForm() {
	}

	@Override
	public TransmissaoDadosType getEnvioSocketType() {
		return TransmissaoDadosType.PONTUACAO_CACHETA;
	}

	public int getJogador1() {
		return jogador1;
	}

	public void setJogador1(int jogador1) {
		this.jogador1 = jogador1;
	}

	public int getJogador2() {
		return jogador2;
	}

	public void setJogador2(int jogador2) {
		this.jogador2 = jogador2;
	}

	public int getJogador3() {
		return jogador3;
	}

	public void setJogador3(int jogador3) {
		this.jogador3 = jogador3;
	}

	public int getJogador4() {
		return jogador4;
	}

	public void setJogador4(int jogador4) {
		this.jogador4 = jogador4;
	}
}
