/*
 * Plays one paulista truco hand of two rounds with fixed cards and the 4 of coins turned up. A
 * play out of turn and a card played hidden are each refused with their reason. UM's side then
 * wins the hand 1 to 0.
 */
package br.com.calrerix.jogos.truco;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

class PartidaTest {

  @Test
  void jogaUmaMaoPelasRegras() {
    // Vira 4 de ouros (1): a manilha paulista é o 5; UM tem o 5 de paus (8) e o 3 de paus (40).
    Distribuicao distribuicao = new Distribuicao(Map.of(
        Cadeira.UM, List.of(Carta.aberta(8), Carta.aberta(40), Carta.aberta(9)),
        Cadeira.DOIS, List.of(Carta.aberta(2), Carta.aberta(13), Carta.aberta(17)),
        Cadeira.TRES, List.of(Carta.aberta(3), Carta.aberta(14), Carta.aberta(18)),
        Cadeira.QUATRO, List.of(Carta.aberta(4), Carta.aberta(15), Carta.aberta(19))),
        Carta.aberta(1));
    Partida partida = Partida.iniciar(Variante.PAULISTA, distribuicao);

    // UM plays first, so a card from DOIS is refused as FORA_DA_VEZ.
    JogadaRecusadaException foraDaVez = assertThrows(JogadaRecusadaException.class,
        () -> partida.aplicar(new Acao.JogarCarta(Cadeira.DOIS, Carta.aberta(2))));
    assertEquals(Motivo.FORA_DA_VEZ, foraDaVez.getMotivo());
    // The second argument makes this the same card hidden, which is refused as
    // CARTA_ESCONDIDA_PROIBIDA.
    JogadaRecusadaException escondida = assertThrows(JogadaRecusadaException.class,
        () -> partida.aplicar(new Acao.JogarCarta(Cadeira.UM, new Carta(8, true))));
    assertEquals(Motivo.CARTA_ESCONDIDA_PROIBIDA, escondida.getMotivo());

    // Refused actions leave partida as it was, so play starts from it.
    Partida p = partida;
    // Each row is one round in seat order from UM: UM takes the first with card 8 and the second
    // with card 40, and two won rounds close the hand.
    for (int[] rodada : new int[][] {{8, 2, 3, 4}, {40, 13, 14, 15}}) {
      Cadeira cadeira = Cadeira.UM;
      for (int numero : rodada) {
        p = p.aplicar(new Acao.JogarCarta(cadeira, Carta.aberta(numero)));
        cadeira = cadeira.seguinte();
      }
    }

    // After the hand the match waits for a new deal with the score at 1 to 0.
    assertEquals(Fase.AGUARDANDO_DISTRIBUICAO, p.fase());
    assertEquals(new Placar(1, 0), p.placar());
  }
}
