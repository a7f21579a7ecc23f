/*
 * Shows a splash with a card fan and a progress bar that eases to full over 2.6 seconds, which can
 * be switched to real download progress when an update is fetched.
 */
package br.com.calrerix.jogos.cartas.view;

import java.net.URL;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javafx.animation.Animation;
import javafx.animation.Interpolator;
import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.util.Duration;

public class SplashView extends BaseFxml {

    private static final Duration DURACAO = Duration.seconds(2.6);

    @FXML
    private LequeCartas leque;
    @FXML
    private ProgressBar barraProgresso;
    @FXML
    private Label lblSituacao;

    private final Timeline progresso = new Timeline();
    private ResourceBundle textos;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The bar moves from its current value to full with ease-in-out over DURACAO.
        final KeyValue completo = new KeyValue(barraProgresso.progressProperty(), 1, Interpolator.EASE_BOTH);

        progresso.getKeyFrames().add(new KeyFrame(DURACAO, completo));
        progresso.play();
        leque.abrir();
        textos = resources;
    }

    public void mostrarDownload(String versao) {
        // A stopped timeline never reaches its end, so its onFinished never fires;
        // executarAoConcluir then sees it not running and runs the action at once.
        progresso.stop();
        barraProgresso.setProgress(0);
        lblSituacao.setText(MessageFormat.format(textos.getString("message.splash.atualizando"), versao));
    }

    public void atualizarDownload(double fracao) {
        barraProgresso.setProgress(fracao);
    }

    public void executarAoConcluir(Runnable acao) {
        // While the animation plays the action waits for its end, replacing any earlier
        // onFinished; otherwise it runs immediately on the caller's thread.
        if (progresso.getStatus() == Animation.Status.RUNNING) {
            progresso.setOnFinished(evento -> acao.run());
        } else {
            acao.run();
        }
    }

    @Override
    public int largura() {
        return 560;
    }

    @Override
    public int altura() {
        return 420;
    }

}
