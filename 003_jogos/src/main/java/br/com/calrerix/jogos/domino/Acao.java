package br.com.calrerix.jogos.domino;

import br.com.calrerix.jogos.truco.Cadeira;

/**
 * Ação declaratória de um jogador no turno dele: jogar uma peça em uma ponta ou
 * passar.
 */
public sealed interface Acao permits Acao.Jogar, Acao.Passar {

    /** A cadeira que está declarando a ação. */
    Cadeira cadeira();

    /** Ação de jogar uma peça em uma das pontas do tabuleiro. */
    record Jogar(Cadeira cadeira, Peca peca, Lado lado) implements Acao { }

    /** Ação de passar a vez por não ter peça jogável. */
    record Passar(Cadeira cadeira) implements Acao { }
}
