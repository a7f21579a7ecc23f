package br.com.calrerix.jogos.cartas.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.calrerix.jogos.cartas.domino.DominoFachada;
import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.form.JogadorForm;
import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.JogoType;
import br.com.calrerix.jogos.cartas.type.SexoType;
import br.com.calrerix.jogos.singleton.JogadorSingleton;

import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.scene.Node;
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
        System.setProperty("jogos.pasta", Files.createTempDirectory("jogos-pasta").toString());
        ResourceBundle textos = ResourceBundle.getBundle("bundle.jogo");
        Platform.setImplicitExit(false);
        try {
            Platform.startup(() -> { });
        } catch (IllegalStateException jaIniciado) {
            // outro teste já subiu o JavaFX
        }

        noFx(() -> {
            new Aplicacao().start(new Stage(), new Parametros());
            return null;
        });
        Label versao = esperar("#lblVersao");
        assertTrue(noFx(versao::getText).contains("1.4.9"));

        JogadorForm jogador = new JogadorForm();
        jogador.setId(7);
        jogador.setApelido("Ana");
        jogador.setSexo(SexoType.FEMININO);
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
            for (KeyCode tecla : List.of(KeyCode.SUBTRACT, KeyCode.DIVIDE, KeyCode.RIGHT)) {
                pagina.fireEvent(new KeyEvent(KeyEvent.KEY_RELEASED, "", "", tecla, false, true, false, false));
            }
            jogo.getScene().getRoot().layout();
            return null;
        });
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
            Aplicacao.getInstancia().getStage().hide();
            return null;
        });
    }

    /** Espera a tela com o nó de id informado (a abertura leva uns 3 s até o login). */
    @SuppressWarnings("unchecked")
    private static <T extends Node> T esperar(String id) throws Exception {
        for (int i = 0; i < 150; i++) {
            Node no = noFx(() -> Aplicacao.getInstancia().getStage().getScene().lookup(id));
            if (no != null) {
                return (T) no;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("tela com " + id + " não apareceu");
    }

    private static <T> T noFx(Supplier<T> acao) throws Exception {
        CompletableFuture<T> resultado = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                resultado.complete(acao.get());
            } catch (RuntimeException ex) {
                resultado.completeExceptionally(ex);
            }
        });
        return resultado.get(20, TimeUnit.SECONDS);
    }

    private static final class Parametros extends Application.Parameters {

        @Override
        public List<String> getRaw() {
            return List.of();
        }

        @Override
        public List<String> getUnnamed() {
            return List.of();
        }

        @Override
        public Map<String, String> getNamed() {
            return Map.of();
        }
    }
}
