/*
 * Plays one individual domino hand with a draw pile through Partida, where each accepted action
 * returns the Partida to continue from. Illegal moves are refused with a reason, and the closing
 * play ends the hand with a score.
 */
package br.com.calrerix.jogos.domino;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import br.com.calrerix.jogos.truco.Cadeira;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

class PartidaTest {

    @Test
    void jogaUmaMaoPelasRegras() {
        // Individual com monte: UM abre com a carroça de seis; DOIS compra até achar um seis.
        Distribuicao distribuicao = new Distribuicao(Modalidade.INDIVIDUAL, Map.of(
                Cadeira.UM, List.of(new Peca(6, 6), new Peca(6, 5)),
                Cadeira.DOIS, List.of(new Peca(1, 0))),
                List.of(new Peca(2, 0), new Peca(6, 1), new Peca(3, 0)));
        Partida partida = Partida.iniciar(distribuicao);

        // While UM holds the double six, opening with the six-five is refused with
        // JOGADA_OBRIGATORIA.
        JogadaRecusadaException obrigatoria = assertThrows(JogadaRecusadaException.class,
                () -> partida.aplicar(new Acao.Jogar(Cadeira.UM, new Peca(6, 5), Lado.DIREITA)));
        assertEquals(Motivo.JOGADA_OBRIGATORIA, obrigatoria.getMotivo());

        Partida p = partida.aplicar(new Acao.Jogar(Cadeira.UM, new Peca(6, 6), Lado.DIREITA));
        // DOIS has no six after the double, so it draws the two-zero and then the six-one and
        // stops; the three-zero stays in the pile, leaving 1-0, 2-0, 6-1 in its hand.
        assertEquals(List.of(new Peca(1, 0), new Peca(2, 0), new Peca(6, 1)), p.mao().restantes().get(Cadeira.DOIS));
        JogadaRecusadaException passe = assertThrows(JogadaRecusadaException.class,
                () -> p.aplicar(new Acao.Passar(Cadeira.DOIS)));
        // Passing is refused because DOIS now holds a playable six.
        assertEquals(Motivo.PASSE_PROIBIDO, passe.getMotivo());

        // DOIS plays its six on the left end, then UM plays its last tile on the right end and
        // goes out.
        Partida depois = p.aplicar(new Acao.Jogar(Cadeira.DOIS, new Peca(1, 6), Lado.ESQUERDA))
                .aplicar(new Acao.Jogar(Cadeira.UM, new Peca(5, 6), Lado.DIREITA));

        assertEquals(List.of(new Peca(1, 6), new Peca(6, 6), new Peca(6, 5)), depois.mao().tabuleiro().pecas());
        // A centre of 1 matches the double six's position in the board list once one tile lies to
        // its left.
        assertEquals(1, depois.mao().tabuleiro().centro());
        assertEquals(Fase.AGUARDANDO_DISTRIBUICAO, depois.fase());
        // UM going out records a BATIDA and one point for UM's side, and the match waits for the
        // next deal.
        assertEquals(Desfecho.batida(Cadeira.UM, Desfecho.Tipo.BATIDA), depois.mao().desfecho().orElseThrow());
        assertEquals(new Placar(1, 0), depois.placar());
    }
}
