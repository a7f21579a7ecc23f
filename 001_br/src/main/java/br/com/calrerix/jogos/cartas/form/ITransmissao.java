/*
 * Contract for a message that exposes a string payload, a seat, a game type, a table id and a
 * TransmissaoDadosType tag.
 */
package br.com.calrerix.jogos.cartas.form;

import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.JogoType;
import br.com.calrerix.jogos.cartas.type.TransmissaoDadosType;

public interface ITransmissao {

	public String getDados();

	public void setDados(String dados);

	public CadeiraMesaType getCadeiraMesaType();

	public JogoType getJogoType();

	public int getMesaId();
	
	/**
	 * The form classes alongside override this method, each returning its own fixed constant.
	 */
	public TransmissaoDadosType getEnvioSocketType();
	
}
