package br.com.calrerix.jogos.form;

import br.com.calrerix.jogos.type.CadeiraMesaType;
import br.com.calrerix.jogos.type.JogoType;
import br.com.calrerix.jogos.type.TransmissaoDadosType;

public interface ITransmissao {

	public String getDados();

	public void setDados(String dados);

	public CadeiraMesaType getCadeiraMesaType();

	public JogoType getJogoType();

	public int getMesaId();
	
	public TransmissaoDadosType getEnvioSocketType();
	
}
