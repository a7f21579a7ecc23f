package br.com.calrerix.jogos.quebratijolo;

import javafx.scene.paint.Color;

/** Medidas, velocidades e cores do Quebra Tijolo. */
public final class Config {

    /** Mesmo tamanho da janela do saguao (JogoView), que a cena do jogo ocupa. */
    public static final double LARGURA = 1024;
    public static final double ALTURA = 768;

    public static final int LINHAS = 6;
    public static final int COLUNAS = 10;
    public static final double TIJOLO_ALTURA = 24;
    public static final double ESPACO = 4;
    /** Altura da primeira linha de tijolos, abaixo do placar. */
    public static final double TOPO = 80;

    public static final double RAQUETE_LARGURA = 120;
    public static final double RAQUETE_ALTURA = 14;
    /** Distancia da raquete ate a base da janela. */
    public static final double RAQUETE_BASE = 40;
    /** Pixels por segundo com as setas. */
    public static final double RAQUETE_VELOCIDADE = 600;

    public static final double BOLA_RAIO = 8;
    /** Pixels por segundo. */
    public static final double BOLA_VELOCIDADE = 420;

    public static final int VIDAS = 3;
    public static final int PONTOS_TIJOLO = 10;

    private static Color[] coresLinha;

    private Config() {
    }

    /** Prepara a cor de cada linha de tijolos; as chamadas seguintes nao refazem. */
    public static void initialize() {
        if (coresLinha != null) {
            return;
        }
        coresLinha = new Color[LINHAS];
        for (int linha = 0; linha < LINHAS; linha++) {
            coresLinha[linha] = Color.hsb(360.0 * linha / LINHAS, 0.75, 0.95);
        }
    }

    public static Color corDaLinha(int linha) {
        return coresLinha[linha];
    }
}
