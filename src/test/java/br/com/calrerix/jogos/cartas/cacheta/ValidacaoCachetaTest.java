package br.com.calrerix.jogos.cartas.cacheta;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import br.com.calrerix.jogos.cartas.type.BatiCachetaType;

import java.util.List;

import org.junit.jupiter.api.Test;

class ValidacaoCachetaTest {

    private static final int OUROS = 0, ESPADA = 1, COPAS = 2, PAUS = 3;

    /** Id da carta: 4 x (valor - 1) + naipe, valor de 1 (ás) a 13 (rei). */
    private static int c(int valor, int naipe) {
        return 4 * (valor - 1) + naipe;
    }

    @Test
    void noveCartasSemCoringaBatem() {
        // trinca de setes, 3-4-5 de copas, 10-J-Q de espadas (um do segundo baralho); coringa 6 de paus
        List<Integer> mao = List.of(c(7, OUROS), c(7, ESPADA), c(7, COPAS) + 52,
                c(3, COPAS), c(4, COPAS), c(5, COPAS), c(10, ESPADA), c(11, ESPADA), c(12, ESPADA));
        assertDoesNotThrow(() -> new ValidacaoCacheta(true, -1, mao, c(5, PAUS), BatiCachetaType.NOVE).validar());
    }

    @Test
    void dezCartasComCoringaBatem() {
        // coringa 6 de paus completa a trinca e a sequência de quatro 9-10-J-Q de espadas
        int coringa = c(6, PAUS);
        List<Integer> mao = List.of(c(7, OUROS), c(7, ESPADA), coringa,
                c(2, OUROS), c(3, OUROS), c(4, OUROS), c(9, ESPADA), c(10, ESPADA), coringa + 52, c(12, ESPADA));
        assertDoesNotThrow(() -> new ValidacaoCacheta(true, -1, mao, c(5, PAUS), BatiCachetaType.DEZ).validar());
    }

    @Test
    void jogoInvalidoDizARegra() {
        List<Integer> mao = List.of(c(7, OUROS), c(7, ESPADA), c(7, COPAS),
                c(2, OUROS), c(5, ESPADA), c(9, COPAS), c(10, ESPADA), c(11, ESPADA), c(12, ESPADA));
        ValidacaoCachetaException erro = assertThrows(ValidacaoCachetaException.class,
                () -> new ValidacaoCacheta(true, -1, mao, c(5, PAUS), BatiCachetaType.NOVE).validar());
        assertEquals("Jogo 2 Não é Válido (3 cartas do meio)", erro.getMessage());
    }

    @Test
    void foraDaVezONoveUsaACartaLevantada() {
        List<Integer> mao = List.of(c(7, OUROS), c(7, ESPADA), c(7, COPAS),
                c(3, COPAS), c(4, COPAS), c(5, COPAS), c(10, ESPADA), c(11, ESPADA), c(12, ESPADA));
        ValidacaoCachetaException erro = assertThrows(ValidacaoCachetaException.class,
                () -> new ValidacaoCacheta(false, c(2, PAUS), mao, c(5, PAUS), BatiCachetaType.NOVE).validar());
        assertEquals("Utilizar Carta Levantada em Algum Jogo", erro.getMessage());
    }

    @Test
    void viraReiDeOurosFazOAsDeOurosCoringa() {
        ValidacaoCacheta validacao = new ValidacaoCacheta(true, -1, List.of(c(7, OUROS), c(7, ESPADA), c(1, OUROS),
                c(3, COPAS), c(4, COPAS), c(5, COPAS), c(10, ESPADA), c(11, ESPADA), c(12, ESPADA)),
                c(13, OUROS) + 52, BatiCachetaType.NOVE);
        assertEquals(c(1, OUROS), validacao.getCoringa());
        assertDoesNotThrow(validacao::validar);
    }
}
