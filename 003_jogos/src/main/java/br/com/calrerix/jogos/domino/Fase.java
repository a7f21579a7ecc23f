package br.com.calrerix.jogos.domino;

/**
 * Fase derivada da {@link Partida}: jogando, aguardando a distribuição (quando a mão acabou) ou
 * encerrada (placar fechado). A fase é calculada, não armazenada.
 */
public enum Fase { JOGANDO, AGUARDANDO_DISTRIBUICAO, ENCERRADA }
