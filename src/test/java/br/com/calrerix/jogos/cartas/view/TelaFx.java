package br.com.calrerix.jogos.cartas.view;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.scene.Node;

/**
 * Apoio dos testes de tela: início do JavaFX, execução no seu thread, espera de tela ou de condição e
 * parâmetros vazios.
 */
public final class TelaFx {

    private TelaFx() {
    }

    public static void iniciar() {
        Platform.setImplicitExit(false);
        try {
            Platform.startup(() -> { });
        } catch (IllegalStateException jaIniciado) {
            // outro teste já subiu o JavaFX
        }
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

    /** Espera a condição por até 20 s. */
    public static void esperar(Callable<Boolean> condicao) throws Exception {
        long limite = System.currentTimeMillis() + 20_000;
        while (!condicao.call() && System.currentTimeMillis() < limite) {
            Thread.sleep(50);
        }
        if (!condicao.call()) {
            throw new AssertionError("condição não atendida em 20 s");
        }
    }

    public static <T> T noFx(Callable<T> acao) throws Exception {
        CompletableFuture<T> resultado = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                resultado.complete(acao.call());
            } catch (Exception ex) {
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
