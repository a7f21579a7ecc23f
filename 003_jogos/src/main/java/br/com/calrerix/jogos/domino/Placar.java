/*
 * Immutable running score for each pair. Partida adds each outcome's points with somar and reads
 * isFinalizado to decide when the match ends.
 */
package br.com.calrerix.jogos.domino;

import br.com.calrerix.jogos.truco.Dupla;

/**
 * Placar da partida: soma os pontos dos desfechos e a partida acaba ao atingir
 * {@link #PONTOS_VITORIA}. Imutável — somar devolve o próximo placar.
 */
public record Placar(int impar, int par) {

    private static final int PONTOS_VITORIA = 6;

    public static Placar zerado() {
        return new Placar(0, 0);
    }

    public Placar somar(Dupla dupla, int pontos) {
        if (dupla == Dupla.IMPAR) {
            return new Placar(impar + pontos, par);
        }
        return new Placar(impar, par + pontos);
    }

    public int pontos(Dupla dupla) {
        return dupla == Dupla.IMPAR ? impar : par;
    }

    public boolean isFinalizado() {
        // The first pair to reach 6 ends the match. Totals can pass 6: 5 plus a CRUZADA gives 9.
        return Math.max(impar, par) >= PONTOS_VITORIA;
    }
}
