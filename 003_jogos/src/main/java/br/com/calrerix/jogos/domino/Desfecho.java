/*
 * Records how a hand ended and who scores it. The factories build the three possible shapes: a
 * knock with its seat and that seat's pair, a blocked hand with a winning pair, or a tie with
 * neither. pontos() reads the value from the Tipo, and Partida adds that value to the Placar.
 */
package br.com.calrerix.jogos.domino;

import br.com.calrerix.jogos.truco.Cadeira;
import br.com.calrerix.jogos.truco.Dupla;

import java.util.Optional;

/**
 * Como a mão acabou. O tipo determina os pontos: tranca vale 1 e cai para a dupla com menos pontos
 * na mão, e o empate não pontua. Uma batida pode ser simples, carroça (a peça é uma carroça),
 * La-e-lo (a peça serve nas duas pontas distintas) ou cruzada (carroça que serve nas duas pontas
 * iguais).
 * <p>
 * Exceto o empate, todo desfecho já designa a dupla vencedora.
 */
public record Desfecho(Tipo tipo, Optional<Cadeira> batedor, Optional<Dupla> vencedora) {

    public enum Tipo {

        /**
         * Point values by type: CARROCA is worth 2, LA_E_LO 3 and CRUZADA 4. TRANCADO is worth 1,
         * the same as a simple knock. EMPATADO is worth 0, so adding it would change nothing.
         */
        BATIDA(1), CARROCA(2), LA_E_LO(3), CRUZADA(4), TRANCADO(1), EMPATADO(0);

        private final int pontos;

        Tipo(int pontos) {
            this.pontos = pontos;
        }

        /** Pontos que este tipo de fechamento vale. */
        public int pontos() {
            return pontos;
        }
    }

    /** Fechamento por batida: o batedor e sua dupla levam o tipo de batida. */
    public static Desfecho batida(Cadeira batedor, Tipo tipo) {
        return new Desfecho(tipo, Optional.of(batedor), Optional.of(batedor.dupla()));
    }

    /** Fechamento por tranca: a dupla de menor pontuação vence. */
    public static Desfecho trancado(Dupla vencedora) {
        return new Desfecho(Tipo.TRANCADO, Optional.empty(), Optional.of(vencedora));
    }

    /** Tranca sem vencedor: o empate não pontua. */
    public static Desfecho empatado() {
        return new Desfecho(Tipo.EMPATADO, Optional.empty(), Optional.empty());
    }

    /** Pontos que este desfecho vale. */
    public int pontos() {
        return tipo.pontos();
    }
}
