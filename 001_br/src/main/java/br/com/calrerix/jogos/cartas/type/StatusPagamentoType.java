package br.com.calrerix.jogos.cartas.type;

public enum StatusPagamentoType {
	
	//Aguardando aprovação, pedido realizado
	PENDENTE("P"),
	
	//Liberado para o sistema
	APROVADO("A"),
	
	//Negado
	RECUSADO("R");
	

	private final String sigla;

	public String getSigla() {
		return sigla;
	}

	private StatusPagamentoType(final String sigla) {
		this.sigla = sigla;
	}
	
}
