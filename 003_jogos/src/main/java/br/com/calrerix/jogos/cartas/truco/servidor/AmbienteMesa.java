/*
 * Lists what a truco table screen needs from the host app: the variant, the table number and its
 * own seat, a name and portrait for each seat, a way to leave, and an optional delay for automatic
 * plays.
 */
package br.com.calrerix.jogos.cartas.truco.servidor;

import br.com.calrerix.jogos.truco.Cadeira;
import br.com.calrerix.jogos.truco.Variante;

import java.util.Optional;

import javafx.scene.image.Image;
import javafx.util.Duration;

/**
 * Dados do ambiente que a mesa precisa conhecer do proprio app.
 */
public interface AmbienteMesa {

    Variante variante();

    int mesa();

    Cadeira cadeira();

    String nomear(Cadeira cadeira);

    Image retratar(Cadeira cadeira);

    /** Sai da mesa. */
    void sair();

    /**
     * Atraso das jogadas automaticas, quando houver.
     */
    Optional<Duration> atrasoAutomatico();
}
