/*
 * Fixed set of match statuses, each carrying a one-letter code exposed through getSigla.
 */
package br.com.calrerix.jogos.cartas.type;

public enum StatusPartidaType {

	ANDAMENTO("A"), INTERROMPIDO("I"), FINALIZADO("F");

	private String sigla;

	private StatusPartidaType(String sigla) {
		this.sigla = sigla;
	}

	public String getSigla() {
		return this.sigla;
	}
}
