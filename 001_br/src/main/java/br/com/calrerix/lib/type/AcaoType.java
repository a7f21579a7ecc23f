package br.com.calrerix.lib.type;

/**
 * Auxiliar. Tipos de ação do usuário com sua descrição.
 * 
 *
 */
public enum AcaoType {

	INCLUIR("Inclusão"),
	ALTERAR("Alteração"),
	CONSULTAR("Consulta"),
	EXCLUIR("Exclusão");
	
	private String descricao;

	public String getDescricao() {
		return descricao;
	}

	private AcaoType(String descricao) {
		this.descricao = descricao;
	}
		
	
	
}
