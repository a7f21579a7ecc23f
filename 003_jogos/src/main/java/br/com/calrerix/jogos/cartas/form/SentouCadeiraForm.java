/*
 * Message tagged SENTOU_CADEIRA announcing that the local player sat down, with nickname, id and
 * sex; it carries no chair position.
 */
package br.com.calrerix.jogos.cartas.form;

import br.com.calrerix.jogos.cartas.transmissao.Transmissao;
import br.com.calrerix.jogos.cartas.type.SexoType;
import br.com.calrerix.jogos.cartas.type.TransmissaoDadosType;
import br.com.calrerix.jogos.singleton.JogadorSingleton;

public class SentouCadeiraForm extends Transmissao {

	private String apelido;
	private long jogadorId;
	private SexoType sexo;

	/**
	 * Copies id, nickname and sex from JogadorSingleton when built, so it must be created after
	 * the singleton is filled; later changes there are not reflected, and the setters can
	 * overwrite each value.
	 */
	public SentouCadeiraForm() {
		this.jogadorId = JogadorSingleton.getInstancia().getId();
		this.apelido = JogadorSingleton.getInstancia().getApelido();
		this.sexo = JogadorSingleton.getInstancia().getSexo();
	}

	@Override
	public TransmissaoDadosType getEnvioSocketType() {
		return TransmissaoDadosType.SENTOU_CADEIRA;
	}

	public String getApelido() {
		return apelido;
	}

	public void setApelido(String apelido) {
		this.apelido = apelido;
	}

	public long getJogadorId() {
		return jogadorId;
	}

	public void setJogadorId(long jogadorId) {
		this.jogadorId = jogadorId;
	}

	public SexoType getSexo() {
		return sexo;
	}

	public void setSexo(SexoType sexo) {
		this.sexo = sexo;
	}
}
