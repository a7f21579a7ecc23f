package br.com.calrerix.jogos.cartas.util;

import java.util.Date;

/**
 * Hora do relógio do jogo.
 */
public final class Horario {

    private Horario() {
    }

    public static Date agora() {
        return new Date();
    }
}
