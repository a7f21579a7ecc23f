package br.com.calrerix.lib.ambiente;

public class Memoria {

	/**
	 * Retorna a quantidade de memória livre da JVM
	 */
	public static long disponivel (){
		return Runtime.getRuntime().freeMemory();
	}
}
