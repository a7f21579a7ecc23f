package br.com.calrerix.jogos.type;

public enum DuplaVencedorTrucoType {

	IMPAR,

	PAR,

	EMPATE,

	NENHUM;
}
