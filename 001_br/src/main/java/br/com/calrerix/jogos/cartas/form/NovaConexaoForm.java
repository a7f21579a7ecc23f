/*
 * Message object carrying a player's id, nickname and sex, marked as NOVA_CONEXAO. The no-argument
 * constructor fills these fields from JogadorSingleton, so that singleton's player must already be
 * set before an instance is created.
 */
package br.com.calrerix.jogos.cartas.form;

import br.com.calrerix.jogos.singleton.JogadorSingleton;
import br.com.calrerix.jogos.cartas.transmissao.Transmissao;
import br.com.calrerix.jogos.cartas.type.SexoType;
import br.com.calrerix.jogos.cartas.type.TransmissaoDadosType;

public class NovaConexaoForm extends Transmissao{
		
	private long jogadorId;
	private String apelido;
	private SexoType sexo;
	
	/**
	 * Copies the three values when the object is built. Later changes to the singleton do not
	 * reach an existing instance, but the setters can still overwrite the copied values.
	 */
	public NovaConexaoForm() {
		this.jogadorId = JogadorSingleton.getInstancia().getId();
		this.apelido = JogadorSingleton.getInstancia().getApelido();
		this.sexo = JogadorSingleton.getInstancia().getSexo();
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

	@Override
	public TransmissaoDadosType getEnvioSocketType() {
		return TransmissaoDadosType.NOVA_CONEXAO;
	}	
}
