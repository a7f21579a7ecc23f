/*
 * Message object carrying a point value and two team scores, one named Par and one named Impar,
 * marked as PONTUACAO_TRUCO.
 */
package br.com.calrerix.jogos.cartas.form;

import br.com.calrerix.jogos.cartas.transmissao.Transmissao;
import br.com.calrerix.jogos.cartas.type.TransmissaoDadosType;

public class PontuacaoTrucoForm extends Transmissao{
		
	/**
	 * Unlike the two scores, which start at 0, pontos starts at 1. A new instance therefore
	 * reports 1 point with a score of 0 to 0 until the setters change it.
	 */
	private int pontos = 1;
	private int placarDuplaPar = 0;
	private int placarDuplaImpar = 0;
	
	public int getPontos() {
		return pontos;
	}
	public void setPontos(int pontos) {
		this.pontos = pontos;
	}
	public int getPlacarDuplaPar() {
		return placarDuplaPar;
	}
	public void setPlacarDuplaPar(int placarDuplaPar) {
		this.placarDuplaPar = placarDuplaPar;
	}
	public int getPlacarDuplaImpar() {
		return placarDuplaImpar;
	}
	public void setPlacarDuplaImpar(int placarDuplaImpar) {
		this.placarDuplaImpar = placarDuplaImpar;
	}	
	
	@Override
	public TransmissaoDadosType getEnvioSocketType() {
		return TransmissaoDadosType.PONTUACAO_TRUCO;
	}
}
