/*
 * Value type for a tile, where the order of the fields is its orientation on the board. Record
 * equals treats [6|3] and [3|6] as different tiles, while isIgual normalizes both through de
 * before comparing. Tabuleiro uses inverter to turn a tile toward an end.
 */
package br.com.calrerix.jogos.domino;

/**
 * Peça de dominó: duas metades, cada uma de 0 a {@link #MAIOR_NUMERO}; o construtor lança para
 * número fora da faixa. A ordem das metades é a orientação da peça; {@link #de(int, int)} cria a
 * peça normalizada (maior à esquerda), e {@link #isIgual(Peca)} trata [6|3] e [3|6] como a mesma peça.
 */
public record Peca(int esquerda, int direita) {

    public static final int MAIOR_NUMERO = 6;

    public Peca {
        // Rejects any half outside 0..6; for example, new Peca(7, 0) throws
        // IllegalArgumentException.
        if (isForaDoLimite(esquerda) || isForaDoLimite(direita)) {
            throw new IllegalArgumentException("Numero invalido");
        }
    }

    public static Peca de(int primeiro, int segundo) {
        return new Peca(Math.max(primeiro, segundo), Math.min(primeiro, segundo));
    }

    public boolean isCarroca() {
        return esquerda == direita;
    }

    public int pontos() {
        return esquerda + direita;
    }

    public boolean contem(int numero) {
        return esquerda == numero || direita == numero;
    }

    public Peca inverter() {
        return new Peca(direita, esquerda);
    }

    /** Igualdade real: [6|3] é igual a [3|6]. Normaliza as duas antes de comparar. */
    public boolean isIgual(Peca outra) {
        return de(esquerda, direita).equals(de(outra.esquerda, outra.direita));
    }

    private static boolean isForaDoLimite(int numero) {
        return numero < 0 || numero > MAIOR_NUMERO;
    }
}
