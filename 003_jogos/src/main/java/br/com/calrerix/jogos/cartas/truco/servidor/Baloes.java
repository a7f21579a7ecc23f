/*
 * Shows and hides a speech balloon for each seat on the table, and each balloon hides itself five
 * seconds after it appears. The pendentes map ties each seat to its pending timer. A new message
 * or an explicit hide stops the old timer before it can clear the newer text.
 */
package br.com.calrerix.jogos.cartas.truco.servidor;

import br.com.calrerix.jogos.cartas.util.ImagemFx;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.animation.PauseTransition;
import javafx.util.Duration;

/**
 * Balao de fala de cada lugar.
 *
 * Uma nova fala troca a anterior no mesmo instante.
 */
final class Baloes {

    /** Pausa pendente que apaga o balao de cada lugar. */
    private final Map<Lugar, PauseTransition> pendentes = new HashMap<>();

    /** Imagem de fundo de cada balao, conforme a posicao do lugar na mesa. */
    Baloes(List<Lugar> lugares) {
        ImagemFx imagens = ImagemFx.getInstancia();
        // Indices 0 to 3 get the balloons for you, the right opponent, the partner and the left
        // opponent, so the list needs at least four seats.
        lugares.get(0).balao().setImage(imagens.getImgBalaoVoce());
        lugares.get(1).balao().setImage(imagens.getImgBalaoOponenteDireita());
        lugares.get(2).balao().setImage(imagens.getImgBalaoParceiro());
        lugares.get(3).balao().setImage(imagens.getImgBalaoOponenteEsquerda());
    }

    /** Exibe a fala na boca, trocando uma anterior. Some sozinha passados cinco segundos. */
    void mostrar(Lugar lugar, String texto) {
        // Hiding first stops any earlier timer, which could otherwise fire partway through and
        // clear the new message.
        ocultar(lugar);
        lugar.fala().setText(texto);
        lugar.fala().setVisible(true);
        lugar.balao().setVisible(true);
        PauseTransition pausa = new PauseTransition(Duration.seconds(5));
        pausa.setOnFinished(evento -> ocultar(lugar));
        pendentes.put(lugar, pausa);
        pausa.play();
    }

    void ocultar(Lugar lugar) {
        PauseTransition pausa = pendentes.remove(lugar);
        if (pausa != null) {
            pausa.stop();
        }
        lugar.balao().setVisible(false);
        lugar.fala().setText("");
    }
}
