/*
 * Ways a cacheta player can go out: not at all, with nine cards or with ten.
 */
package br.com.calrerix.jogos.cartas.type;

public enum BatiCachetaType {

	NENHUM,

	NOVE,

	DEZ;
}
