/*
 * Keeps whether the player accepts bots as a boolean in the Java user preferences node for this
 * package.
 */
package br.com.calrerix.jogos.cartas.util;

import java.util.prefs.Preferences;

/**
 * Preferência do jogador — se aceita bots na mesa.
 * Persistida nas preferências do usuário.
 */
public final class PreferenciaBots {

    private static final String CHAVE = "aceitaBots";
    private static final Preferences PREFERENCIAS = Preferences.userNodeForPackage(PreferenciaBots.class);

    private PreferenciaBots() {
    }

    public static boolean isAceita() {
        // Defaults to true when nothing has been stored or the stored value is not a boolean.
        return PREFERENCIAS.getBoolean(CHAVE, true);
    }

    public static void definir(boolean aceita) {
        PREFERENCIAS.putBoolean(CHAVE, aceita);
    }

}
