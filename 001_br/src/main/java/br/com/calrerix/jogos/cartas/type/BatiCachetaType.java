package br.com.calrerix.jogos.type;

public enum BatiCachetaType {

	NENHUM,

	NOVE,

	DEZ;
}
