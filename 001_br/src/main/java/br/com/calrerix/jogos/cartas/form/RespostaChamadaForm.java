package br.com.calrerix.jogos.form;

import br.com.calrerix.jogos.transmissao.Transmissao;
import br.com.calrerix.jogos.type.AcaoTrucoType;
import br.com.calrerix.jogos.type.CadeiraMesaType;
import br.com.calrerix.jogos.type.TransmissaoDadosType;

public class RespostaChamadaForm extends Transmissao{

	private AcaoTrucoType acao;
	private CadeiraMesaType posicao;
	
	public RespostaChamadaForm() {
	}

	public RespostaChamadaForm(AcaoTrucoType acao, CadeiraMesaType posicao) {
		this.acao = acao;
		this.posicao = posicao;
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
	
	@Override
	public TransmissaoDadosType getEnvioSocketType() {
		return TransmissaoDadosType.RESPOSTA_CHAMADA;
	}	
}
