package br.com.calrerix.jogos.domino;

/** Ponta do tabuleiro para onde uma peça é levada: esquerda ou direita. */
public enum Lado { ESQUERDA, DIREITA }
