/*
 * Message tagged TIPO_CHAMADA that pairs a truco action with a table chair.
 */
package br.com.calrerix.jogos.cartas.form;

import br.com.calrerix.jogos.cartas.transmissao.Transmissao;
import br.com.calrerix.jogos.cartas.type.AcaoTrucoType;
import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.TransmissaoDadosType;

public class TipoChamadaForm extends Transmissao {

	private AcaoTrucoType acao;
	private CadeiraMesaType posicao;

	/**
	 * Both fields stay null with this constructor until setAcao and setPosicao are called.
	 */
	public TipoChamadaForm() {
	}

	/**
	 * Stores both arguments exactly as given, null included.
	 */
	public TipoChamadaForm(AcaoTrucoType acao, CadeiraMesaType posicao) {
		this.acao = acao;
		this.posicao = posicao;
	}

	@Override
	public TransmissaoDadosType getEnvioSocketType() {
		return TransmissaoDadosType.TIPO_CHAMADA;
	}

	public AcaoTrucoType getAcao() {
		return acao;
	}

	public void setAcao(AcaoTrucoType acao) {
		this.acao = acao;
	}

	public CadeiraMesaType getPosicao() {
		return posicao;
	}

	public void setPosicao(CadeiraMesaType posicao) {
		this.posicao = posicao;
	}
}
