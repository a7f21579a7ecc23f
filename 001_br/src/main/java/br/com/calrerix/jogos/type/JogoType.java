/*
 * Games offered, each with a table count and a description taken from its name.
 */
package br.com.calrerix.jogos.type;

public enum JogoType {

	NENHUM(300),

	TRUCO(300),
	
	TRUCO_MINEIRO(300),

	CACHETA(300),
	
	BURACO(300),

	TRANCA(180),

	DOMINO(300),

	VINTE_UM(300),

	QUEBRA_TIJOLO(0);
	
	/**
	 * Tables for the game; 300 for most games, 180 for TRANCA and 0 for QUEBRA_TIJOLO.
	 */
	private final int quantidadeMesas;
	
	private JogoType(int quantidadeMesas) {
		this.quantidadeMesas = quantidadeMesas;
	}
	

	public int getQuantidadeMesas() {
		return quantidadeMesas;
	}


	/**
	 * Swaps underscores for spaces, so TRUCO_MINEIRO reads "TRUCO MINEIRO".
	 */
	public String getDescricao() {
		return name().replace("_", " ");
	}
	
	
}
