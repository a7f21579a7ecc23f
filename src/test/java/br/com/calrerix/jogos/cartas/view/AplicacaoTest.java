/*
 * Starts the real application under an X display and walks through its screens: opening, game hall
 * and room. Each screen is reached through the Aplicacao singleton on the JavaFX thread, and
 * esperar waits for a node to appear. The test also checks the global shortcuts for window size,
 * opacity and page offset. Some steps need global state set first: jogos.pasta before start, the
 * player singleton before the game hall, and a DominoFachada before the room.
 */
package br.com.calrerix.jogos.cartas.view;

import static br.com.calrerix.jogos.cartas.view.TelaFx.esperar;
import static br.com.calrerix.jogos.cartas.view.TelaFx.noFx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.calrerix.jogos.cartas.view.TelaFx.Parametros;
import br.com.calrerix.jogos.cartas.domino.DominoFachada;
import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.form.JogadorForm;
import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.JogoType;
import br.com.calrerix.jogos.cartas.type.SexoType;
import br.com.calrerix.jogos.singleton.JogadorSingleton;

import java.nio.file.Files;
import java.util.List;
import java.util.ResourceBundle;

import javafx.scene.control.Label;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;

/**
 * O início do programa sob um X (xvfb-run): abertura, login, saguão e sala, cada tela pelo seu FXML,
 * controlador e bundle.jogo. Os endereços (jogos.url etc., no pom) apontam para uma porta fechada em 127.0.0.1.
 */
class AplicacaoTest {

    @Test
    void abreAberturaLoginSaguaoESala() throws Exception {
        // A new temporary folder for each run, so files the application writes do not depend on
        // earlier runs.
        System.setProperty("jogos.pasta", Files.createTempDirectory("jogos-pasta").toString());
        ResourceBundle textos = ResourceBundle.getBundle("bundle.jogo");
        TelaFx.iniciar();

        noFx(() -> {
            // An empty Parametros starts the application with no launch arguments; the version
            // label shows once the opening screen is up.
            new Aplicacao().start(new Stage(), new Parametros());
            return null;
        });
        Label versao = esperar("#lblVersao");
        assertTrue(noFx(versao::getText).contains("1.4.9"));

        JogadorForm jogador = new JogadorForm();
        jogador.setId(7);
        jogador.setApelido("Ana");
        jogador.setSexo(SexoType.FEMININO);
        // The player must be set before gotoJogo, since the game hall reads the player's name from
        // the singleton.
        JogadorSingleton.setInstancia(jogador);
        JogoView jogo = noFx(() -> {
            Aplicacao.getInstancia().gotoJogo();
            return Aplicacao.getInstancia().getJogoView();
        });
        assertInstanceOf(CartaoJogo.class, esperar("#cartaoTruco"));
        assertEquals("Ana", noFx(() -> ((Label) jogo.getScene().lookup("#lblNomeJogador")).getText()));

        // atalhos de toda tela: Ctrl - encolhe a janela, Ctrl / tira opacidade, Ctrl → move a página 1 px
        Stage janela = Aplicacao.getInstancia().getStage();
        AnchorPane pagina = noFx(() -> (AnchorPane) jogo.getScene().getRoot().getChildrenUnmodifiable().get(0));
        noFx(() -> {
            // Control is held on KEY_RELEASED for each key; layout() applies the page move before
            // its position is read.
            for (KeyCode tecla : List.of(KeyCode.SUBTRACT, KeyCode.DIVIDE, KeyCode.RIGHT)) {
                pagina.fireEvent(new KeyEvent(KeyEvent.KEY_RELEASED, "", "", tecla, false, true, false, false));
            }
            jogo.getScene().getRoot().layout();
            return null;
        });
        // One Ctrl - shrinks the width to 0.9 of 1024; one Ctrl / takes opacity from 1.0 to 0.99;
        // one Ctrl → moves the page right by 1 px.
        assertEquals(1024 * 0.9, noFx(janela::getWidth), 0.5);
        assertEquals(0.99, noFx(janela::getOpacity), 0.001);
        assertEquals(1.0, noFx(() -> pagina.localToScene(0, 0).getX()), 0.01);

        // sem mensageria não se troca o jogo (setJogoType reinicia a recepção); fica NENHUM
        JogoFachada.setInstancia(new DominoFachada(0, CadeiraMesaType.NENHUM));
        Sala4MesaView sala = noFx(() -> {
            Aplicacao.getInstancia().gotoSala4Mesa();
            return Aplicacao.getInstancia().getSala4MesaView();
        });
        assertEquals(textos.getString("label.sala.jogo." + JogoType.NENHUM.name()),
                noFx(() -> ((Label) sala.getScene().lookup("#lblJogo")).getText()));
        noFx(() -> {
            // The window is hidden so the application does not stay open after the test.
            Aplicacao.getInstancia().getStage().hide();
            return null;
        });
    }
}
