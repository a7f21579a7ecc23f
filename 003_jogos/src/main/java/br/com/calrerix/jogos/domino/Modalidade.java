/*
 * Lists the occupied seats of each format in play order and derives turn order from that list.
 * seguinte wraps around using modulo, and Distribuicao, Mao and Partida all take seats and turns
 * from here.
 */
package br.com.calrerix.jogos.domino;

import br.com.calrerix.jogos.truco.Cadeira;

import java.util.List;

/**
 * Formato da disputa: duplas (4 cadeiras) ou individual (2 cadeiras). Traz as cadeiras ocupadas
 * em ordem de jogada e o avanço do turno que todo o motor usa.
 */
public enum Modalidade {

    DUPLAS(List.of(Cadeira.UM, Cadeira.DOIS, Cadeira.TRES, Cadeira.QUATRO)),
    INDIVIDUAL(List.of(Cadeira.UM, Cadeira.DOIS));

    private final List<Cadeira> cadeiras;

    Modalidade(List<Cadeira> cadeiras) {
        this.cadeiras = cadeiras;
    }

    public List<Cadeira> cadeiras() {
        return cadeiras;
    }

    public int quantidadeDeCadeiras() {
        return cadeiras.size();
    }

    /** Próxima cadeira na ordem de jogada (em círculo). */
    public Cadeira seguinte(Cadeira cadeira) {
        // In INDIVIDUAL, DOIS is at index 1, and (1+1)%2 = 0 gives UM. A seat missing from the
        // list has index -1, which maps to the first seat.
        int proxima = (cadeiras.indexOf(cadeira) + 1) % cadeiras.size();
        return cadeiras.get(proxima);
    }

    public boolean isOcupada(Cadeira cadeira) {
        return cadeiras.contains(cadeira);
    }

    /** Modalidade pela quantidade de cadeiras; qualquer quantidade diferente da individual vale duplas. */
    public static Modalidade pelaQuantidade(int cadeiras) {
        return cadeiras == INDIVIDUAL.quantidadeDeCadeiras() ? INDIVIDUAL : DUPLAS;
    }
}
