package br.com.calrerix.jogos.cartas.view;

import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.stage.Stage;

/**
 * Aviso ao jogador numa janela modal, com um botão OK.
 */
public class AvisoView {

    private final String mensagem;

    public AvisoView(String mensagem) {
        this.mensagem = mensagem;
    }

    /**
     * Espera o jogador fechar o aviso; chamar no thread do JavaFX.
     */
    public void mostrar(Stage dono) {
        Alert alerta = new Alert(Alert.AlertType.INFORMATION, mensagem, ButtonType.OK);
        alerta.setTitle(dono.getTitle());
        alerta.setHeaderText(null);
        alerta.initOwner(dono);
        alerta.showAndWait();
    }
}
