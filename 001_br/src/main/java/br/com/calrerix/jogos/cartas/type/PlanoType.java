/*
 * Payment plans, each with its length in months and a code built from its name.
 */
package br.com.calrerix.jogos.cartas.type;

public enum PlanoType {

	MENSAL(1),
	
	BIMESTRAL(2),
	
	TRIMESTRAL(3),
	
	QUADRIMESTRAL(4),
	
	SEMESTRAL(6),
	
	ANUAL(12);
	
	/**
	 * Months the plan spans, e.g. SEMESTRAL is 6.
	 */
	private int tipo;
	
	private String codigo;

	
	private PlanoType(int tipo) {
		this.tipo = tipo;
		// The code wraps the constant name between a fixed prefix and suffix.
		this.codigo = "PGTO" + name() + "WESAJOGOS";
	}


	public int getTipo() {
		return tipo;
	}


	public String getCodigo() {
		return codigo;
	}
	
}
