/*
 * Reasons a move can be refused; Partida raises them inside JogadaRecusadaException.
 */
package br.com.calrerix.jogos.domino;

/**
 * Razões tipadas pelas quais uma jogada é recusada.
 */
public enum Motivo {
    FORA_DE_HORA, FORA_DA_VEZ, PECA_INEXISTENTE, PECA_NAO_ENCAIXA, JOGADA_OBRIGATORIA, PASSE_PROIBIDO
}
