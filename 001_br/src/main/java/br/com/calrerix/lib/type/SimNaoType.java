package br.com.calrerix.lib.type;

/**
 * Auxiliar. Representa uma opção Sim ou Não com sua descrição.
 * 
 *
 */
public enum SimNaoType {

	S("Sim"), N("Não");

	private String descricao;

	public String getDescricao() {
		return descricao;
	}

	private SimNaoType(String descricao) {
		this.descricao = descricao;
	}

}
