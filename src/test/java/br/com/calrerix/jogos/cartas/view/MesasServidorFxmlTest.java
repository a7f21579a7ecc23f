package br.com.calrerix.jogos.cartas.view;

import static br.com.calrerix.jogos.cartas.view.TelaFx.noFx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.lang.reflect.Field;
import java.util.ResourceBundle;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import org.junit.jupiter.api.Test;

/**
 * A tela da mesa de dominó por servidor carrega do FXML com o bundle, com todo campo {@code @FXML} do
 * controlador preenchido e a mesa de 1024x768 que largura(), altura() e a caixa de escolha leem do
 * anchorpane.
 */
class MesasServidorFxmlTest {

    @Test
    void mesaDeDominoCarregaComTodosOsCampos() throws Exception {
        System.setProperty("jogos.url", "http://127.0.0.1:9/jogos");
        TelaFx.iniciar();
        FXMLLoader loader = noFx(() -> {
            FXMLLoader carga = new FXMLLoader(MesasServidorFxmlTest.class.getResource("/view/MesaDominoServidorView.fxml"),
                    ResourceBundle.getBundle("bundle.jogo"));
            carga.load();
            return carga;
        });
        Object tela = loader.getController();
        assertEquals(MesaDominoServidorView.class, tela.getClass());
        for (Field campo : MesaDominoServidorView.class.getDeclaredFields()) {
            if (campo.isAnnotationPresent(FXML.class)) {
                campo.setAccessible(true);
                assertNotNull(campo.get(tela), "MesaDominoServidorView.fxml sem fx:id " + campo.getName());
            }
        }
        assertEquals(1024, ((BaseFxml) tela).largura());
        assertEquals(768, ((BaseFxml) tela).altura());
    }
}
