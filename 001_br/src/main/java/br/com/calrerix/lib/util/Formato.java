/*
 * Supplies a date pattern string that DataHora.toString(Formato) hands to Joda.
 */
package br.com.calrerix.lib.util;

public interface Formato {
	public String getFormato();
}
