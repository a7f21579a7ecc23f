package br.com.calrerix.jogos.cartas.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.lang.reflect.Field;
import java.util.ResourceBundle;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import javafx.application.Platform;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import org.junit.jupiter.api.Test;

/**
 * As telas das mesas por servidor (truco e dominó) carregam do FXML com o bundle, com todo campo
 * {@code @FXML} do controlador preenchido e a mesa de 1024x768 que largura(), altura() e a caixa de
 * escolha leem do anchorpane.
 */
class MesasServidorFxmlTest {

    @Test
    void mesasDeTrucoEDominoCarregamComTodosOsCampos() throws Exception {
        System.setProperty("jogos.url", "http://127.0.0.1:9/jogos");
        Platform.setImplicitExit(false);
        try {
            Platform.startup(() -> { });
        } catch (IllegalStateException jaIniciado) {
            // outro teste já subiu o JavaFX
        }
        carregar("/view/" + MesaTrucoServidorView.arquivoFxml(), MesaTrucoServidorView.class);
        carregar("/view/MesaDominoServidorView.fxml", MesaDominoServidorView.class);
    }

    private static void carregar(String arquivo, Class<? extends BaseFxml> controlador) throws Exception {
        CompletableFuture<FXMLLoader> carga = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                FXMLLoader loader = new FXMLLoader(MesasServidorFxmlTest.class.getResource(arquivo),
                        ResourceBundle.getBundle("bundle.jogo"));
                loader.load();
                carga.complete(loader);
            } catch (Exception ex) {
                carga.completeExceptionally(ex);
            }
        });
        FXMLLoader loader = carga.get(20, TimeUnit.SECONDS);
        Object tela = loader.getController();
        assertEquals(controlador, tela.getClass());
        for (Field campo : controlador.getDeclaredFields()) {
            if (campo.isAnnotationPresent(FXML.class)) {
                campo.setAccessible(true);
                assertNotNull(campo.get(tela), arquivo + " sem fx:id " + campo.getName());
            }
        }
        assertEquals(1024, ((BaseFxml) tela).largura());
        assertEquals(768, ((BaseFxml) tela).altura());
    }
}
