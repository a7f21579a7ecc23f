package br.com.calrerix.lib.type;

/**
 * Auxiliar. Identifica o banco de dados na conexão da aplicação com o repositório de dados
 * 
 *
 */
public enum BancoDadosType {
	ORACLE, POSTGRESQL, SQLSERVER, ACCESS, SYBASE;
}
