/*
 * Reads the header fields of a pipe-separated message and splits the text again on each call:
 * field 0 is the game ordinal, field 1 the transmission type ordinal, field 2 the table id and
 * field 3 the seat ordinal. For 1|3|7|2 the results are JogoType.values()[1],
 * TransmissaoDadosType.values()[3], 7 and CadeiraMesaType.values()[2]. A non-numeric field throws
 * NumberFormatException, and an ordinal out of range throws ArrayIndexOutOfBoundsException.
 */
package br.com.calrerix.jogos.cartas.transmissao;

import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.JogoType;
import br.com.calrerix.jogos.cartas.type.TransmissaoDadosType;

public class ExtracaoDados {

	public static TransmissaoDadosType getEnvioSocketType(String dados) {
		String[] dadosSeparado = dados.split("\\|");
		TransmissaoDadosType envioSocketType = TransmissaoDadosType.values()[new Integer(dadosSeparado[1])];
		return envioSocketType;
	}

	public static int getMesaId(String dados) {
		String[] dadosSeparado = dados.split("\\|");
		return new Integer(dadosSeparado[2]);
	}

	public static CadeiraMesaType getCadeiraMesaType(String dados) {
		String[] dadosSeparado = dados.split("\\|");
		CadeiraMesaType cadeiraMesaType = CadeiraMesaType.values()[new Integer(dadosSeparado[3])];
		return cadeiraMesaType;
	}

	/**
	 * Reads the same field 0 as getJogoType, but returns it as a plain number.
	 */
	public static int getJogoId(String dados) {
		String[] dadosSeparado = dados.split("\\|");
		return new Integer(dadosSeparado[0]);
	}

	public static JogoType getJogoType(String dados) {
		String[] dadosSeparado = dados.split("\\|");
		return JogoType.values()[new Integer(dadosSeparado[0])];
	}
}
