/*
 * Immutable line of placed tiles, each stored turned so it touches its neighbours. The outer
 * halves of the first and last tiles are the open ends. colocar checks the fit, turns the tile and
 * returns a new board. Partida asks isEncaixavel or isEncaixavelEmAlgumLado before placing.
 */
package br.com.calrerix.jogos.domino;

import java.util.ArrayList;
import java.util.List;

/**
 * Mesa do dominó: a cadeia de peças encaixadas, orientadas na própria lista (cada peça já virada
 * para encostar na ponta). O tabuleiro vazio aceita qualquer peça como abertura; daí, a peça só
 * encaixa se tem o número da ponta escolhida. Encaixar devolve um novo tabuleiro. O
 * {@code centro} é o índice, na lista, da peça que abriu a mesa: avança a cada peça posta à esquerda.
 */
public record Tabuleiro(List<Peca> pecas, int centro) {

    public Tabuleiro {
        pecas = List.copyOf(pecas);
    }

    /** Conveniência: abertura na primeira peça (centro 0). */
    public Tabuleiro(List<Peca> pecas) {
        this(pecas, 0);
    }

    public static Tabuleiro vazio() {
        return new Tabuleiro(List.of());
    }

    public boolean isVazio() {
        return pecas.isEmpty();
    }

    public int pontaEsquerda() {
        // getFirst and getLast throw NoSuchElementException on an empty board. isEncaixavel avoids
        // this by testing isVazio first and stopping there.
        return pecas.getFirst().esquerda();
    }

    public int pontaDireita() {
        return pecas.getLast().direita();
    }

    public int ponta(Lado lado) {
        return lado == Lado.ESQUERDA ? pontaEsquerda() : pontaDireita();
    }

    public boolean isEncaixavel(Peca peca, Lado lado) {
        return isVazio() || peca.contem(ponta(lado));
    }

    /** A peça serve numa das pontas (ou abre a mesa, se vazia) — base das jogáveis. */
    public boolean isEncaixavelEmAlgumLado(Peca peca) {
        return isEncaixavel(peca, Lado.ESQUERDA) || isEncaixavel(peca, Lado.DIREITA);
    }

    public Tabuleiro colocar(Peca peca, Lado lado) {
        // The first tile is placed as given, with no fit check, and centro stays 0 whichever side
        // was chosen.
        if (isVazio()) return new Tabuleiro(List.of(peca));
        if (!isEncaixavel(peca, lado)) throw new IllegalArgumentException("Peca nao encaixa");
        List<Peca> cadeia = new ArrayList<>(pecas);
        if (lado == Lado.ESQUERDA) {
            // For example, on board [6|3] with centro 0, playing [5|6] on the left keeps it
            // unturned because its right half 6 touches the end. That gives [5|6][6|3] with centro
            // 1, still pointing at the opening tile.
            return new Tabuleiro(acrescentarNaEsquerda(cadeia, peca), centro + 1);
        }
        cadeia.addLast(orientarParaDireita(peca));
        return new Tabuleiro(cadeia, centro);
    }

    private List<Peca> acrescentarNaEsquerda(List<Peca> cadeia, Peca peca) {
        cadeia.addFirst(orientarParaEsquerda(peca));
        return cadeia;
    }

    private Peca orientarParaEsquerda(Peca peca) {
        // When both halves match the end, as with a double, the tile is kept as it is.
        return peca.direita() == pontaEsquerda() ? peca : peca.inverter();
    }

    private Peca orientarParaDireita(Peca peca) {
        return peca.esquerda() == pontaDireita() ? peca : peca.inverter();
    }
}
