package br.com.calrerix.jogos.cartas.view;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.scene.Node;

/**
 * Apoio dos testes que abrem a Aplicacao: execução no thread do JavaFX, espera de tela e
 * parâmetros vazios.
 */
final class TelaFx {

    private TelaFx() {
    }

    /** Espera a tela com o nó de id informado (a abertura leva uns 3 s até o login). */
    @SuppressWarnings("unchecked")
    static <T extends Node> T esperar(String id) throws Exception {
        for (int i = 0; i < 150; i++) {
            Node no = noFx(() -> Aplicacao.getInstancia().getStage().getScene().lookup(id));
            if (no != null) {
                return (T) no;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("tela com " + id + " não apareceu");
    }

    static <T> T noFx(Supplier<T> acao) throws Exception {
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

    static final class Parametros extends Application.Parameters {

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
