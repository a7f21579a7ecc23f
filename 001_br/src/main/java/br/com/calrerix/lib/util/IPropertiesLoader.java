/*
 * Contract for fetching a string value by its key.
 */
package br.com.calrerix.lib.util;

public interface IPropertiesLoader {

	public String getValor(String chave);
	
}
