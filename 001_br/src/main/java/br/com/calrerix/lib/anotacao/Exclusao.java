/*
 * Marker annotation with no members; without @Retention it is not visible to runtime reflection.
 */
package br.com.calrerix.lib.anotacao;

public @interface Exclusao {

}
