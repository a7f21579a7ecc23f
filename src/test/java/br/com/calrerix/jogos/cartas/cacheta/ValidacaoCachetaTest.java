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
    void dezCartasComCoringaBatem() {
        // coringa 6 de paus completa a trinca (um sete do segundo baralho) e a sequência 9-10-J-Q de espadas
        int coringa = c(6, PAUS);
        List<Integer> mao = List.of(c(7, OUROS), c(7, ESPADA) + 52, coringa,
                c(2, OUROS), c(3, OUROS), c(4, OUROS), c(9, ESPADA), c(10, ESPADA), coringa + 52, c(12, ESPADA));
        assertDoesNotThrow(() -> new ValidacaoCacheta(true, -1, mao, c(5, PAUS), BatiCachetaType.DEZ).validar());
    }

    /** Dez cartas: trinca de reis, 2-3-4 de ouros e os quatro da direita; vira 5 de paus (coringa 6 de paus). */
    private static ValidacaoCacheta dezCartas(int... direita) {
        return new ValidacaoCacheta(true, -1, List.of(c(13, OUROS), c(13, ESPADA), c(13, COPAS),
                c(2, OUROS), c(3, OUROS), c(4, OUROS), direita[0], direita[1], direita[2], direita[3]),
                c(5, PAUS), BatiCachetaType.DEZ);
    }

    @Test
    void sequenciaDeQuatroNaoPassaDeQuatroValores() {
        int coringa = c(6, PAUS);
        // 5 a 8 de copas com dois coringas
        assertDoesNotThrow(dezCartas(c(5, COPAS), coringa, coringa + 52, c(8, COPAS))::validar);
        // um coringa não cobre as duas lacunas de 5-7-9
        ValidacaoCachetaException erro = assertThrows(ValidacaoCachetaException.class,
                dezCartas(c(5, COPAS), c(7, COPAS), c(9, COPAS), coringa)::validar);
        assertEquals("Jogo 3 Não é Válido (3 ou 4 cartas da direita)", erro.getMessage());
        assertThrows(ValidacaoCachetaException.class, dezCartas(c(5, COPAS), coringa, coringa + 52, c(9, COPAS))::validar);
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
        // o ás coringa vem antes do ás de espadas e completa Q-K-A com o rei
        assertDoesNotThrow(new ValidacaoCacheta(true, -1, List.of(c(7, OUROS), c(7, ESPADA), c(7, COPAS),
                c(1, OUROS), c(1, ESPADA), c(13, ESPADA), c(3, COPAS), c(4, COPAS), c(5, COPAS)),
                c(13, OUROS) + 52, BatiCachetaType.NOVE)::validar);
    }
}
