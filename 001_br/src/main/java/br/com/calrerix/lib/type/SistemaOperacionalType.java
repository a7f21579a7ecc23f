package br.com.calrerix.lib.type;

/**
 * Auxiliar. Identifica em qual sistema operacional está rodando a aplicação.
 *
 */
public enum SistemaOperacionalType {
	WINDOWS, LINUX;
}
