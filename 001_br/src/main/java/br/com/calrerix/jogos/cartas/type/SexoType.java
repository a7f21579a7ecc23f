/*
 * Sex options, each mapped to a one-letter sigla.
 */
package br.com.calrerix.jogos.cartas.type;

public enum SexoType {
	
	MASCULINO("M"),
	
	FEMININO("F");
	
	/**
	 * One letter, "M" or "F".
	 */
	private String sigla;

	
	private SexoType(final String sigla) {
		this.sigla = sigla;
	}


	public String getSigla() {
		return this.sigla;
	}
	
}
