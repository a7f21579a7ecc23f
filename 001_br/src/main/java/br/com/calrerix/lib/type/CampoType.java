package br.com.calrerix.lib.type;

/**
 * Auxiliar. Tipos de campo.
 * 
 *
 */
public enum CampoType {
	STRING, VALOR, DATA, EMAIL, CNPJ, CPF, CPF_CNPJ;
}
