/*
 * Match status, each carrying the one-letter sigla returned by getSigla.
 */
package br.com.calrerix.jogos.type;

public enum StatusPartidaType {

	ANDAMENTO("A"),
	
	INTERROMPIDO("I"),
	
	FINALIZADO("F");

	/**
	 * The first letter of the status name, e.g. "F" for FINALIZADO.
	 */
	private String sigla;

	private StatusPartidaType (final String sigla) {
		this.sigla = sigla;
	}

	public String getSigla() {
		return this.sigla;
	}
}
