/*
 * Base for FXML controllers loaded by Aplicacao.carregarCena, which gives each one its Scene and
 * the Aplicacao through setScene and setApp before use. It handles keyboard shortcuts that zoom,
 * fade and nudge the root pane and resize the shared stage, and it can centre that stage on the
 * display using the size the subclass reports through largura and altura.
 */
package br.com.calrerix.jogos.view;

import br.com.calrerix.lib.ambiente.ResolucaoVideo;

import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;

public abstract class BaseFxml implements Initializable {
    
    
    private Aplicacao aplicacao;
    private Scene scene;

    /**
     * Width and height the subclass reports for its view, which ajustarTela subtracts from the
     * display size.
     */
    public abstract int largura();

    public abstract int altura();

    /**
     * Only Ctrl combinations act, and the checks run in order, so the Ctrl-Shift arrow cases must
     * stay ahead of the plain Ctrl ones, which would also match with Shift held. The zoom and
     * opacity keys are the numeric keypad minus, plus, multiply and divide; any other key has no
     * effect.
     */
    public void processarTeclasAtalho(final AnchorPane anchorpane, final KeyEvent event) {

        final Stage stage = Aplicacao.getInstancia().getStage();
        double scaleX = anchorpane.getScaleX();
        double scaleY = anchorpane.getScaleY();
        double posicaoX = anchorpane.getLayoutX();
        double posicaoY = anchorpane.getLayoutY();

        if (event.isControlDown() && (event.getCode() == KeyCode.SUBTRACT)) {
            // Reduz em 10%
            scaleX -= 0.1;
            scaleY -= 0.1;
            anchorpane.setScaleX(scaleX);
            anchorpane.setScaleY(scaleY);
            // The preferred size becomes 1024 by 768 times the new scale and the stage takes that
            // size; from scale 1.0 one press gives 0.9 and a 921.6 by 691.2 window.
            anchorpane.setPrefSize(1024 * anchorpane.getScaleX(), 768 * anchorpane.getScaleY());
            stage.setWidth(anchorpane.getPrefWidth());
            stage.setHeight(anchorpane.getPrefHeight());
            
        } else if (event.isControlDown() && (event.getCode() == KeyCode.ADD)) {
            // Aumenta em 10%
            scaleX += 0.1;
            scaleY += 0.1;
            anchorpane.setScaleX(scaleX);
            anchorpane.setScaleY(scaleY);
            anchorpane.setPrefSize(1024 * anchorpane.getScaleX(), 768 * anchorpane.getScaleY());
            stage.setWidth(anchorpane.getPrefWidth());
            stage.setHeight(anchorpane.getPrefHeight());
        } else if (event.isControlDown() && (event.getCode() == KeyCode.MULTIPLY)) {
            // Each press moves the stage opacity by 0.01 in either direction.
            stage.setOpacity(stage.getOpacity() + .01);
        } else if (event.isControlDown() && (event.getCode() == KeyCode.DIVIDE)) {
            stage.setOpacity(stage.getOpacity() - .01);
        } else if (event.isControlDown() && event.isShiftDown() && (event.getCode() == KeyCode.UP)) {
            // Precionado Ctrl-Shift-Up decrementa a posição Y em 10 pixels
            posicaoY -= 10;
            anchorpane.setLayoutY(posicaoY);
        } else if (event.isControlDown() && event.isShiftDown() && (event.getCode() == KeyCode.LEFT)) {
            // Precionado Ctrl-Shift-Left decrementa a posição X em 10 pixels
            posicaoX -= 10;
            anchorpane.setLayoutX(posicaoX);
        } else if (event.isControlDown() && event.isShiftDown() && (event.getCode() == KeyCode.DOWN)) {
            // Precionado Ctrl-Shift-Down incrementa a posição Y em 10 pixels
            posicaoY += 10;
            anchorpane.setLayoutY(posicaoY);
        } else if (event.isControlDown() && event.isShiftDown() && (event.getCode() == KeyCode.RIGHT)) {
            // Precionado Ctrl-Shift-Right incrementa a posição X em 10 pixels
            posicaoX += 10;
            anchorpane.setLayoutX(posicaoX);
        } else if (event.isControlDown() && (event.getCode() == KeyCode.UP)) {
            // Precionado Ctrl-Up decrementa a posição Y em 1 pixel
            posicaoY -= 1;
            anchorpane.setLayoutY(posicaoY);
        } else if (event.isControlDown() && (event.getCode() == KeyCode.LEFT)) {
            // Precionado Ctrl-Left decrementa a posição X em 1 pixel
            posicaoX -= 1;
            anchorpane.setLayoutX(posicaoX);
        } else if (event.isControlDown() && (event.getCode() == KeyCode.DOWN)) {
            // Precionado Ctrl-Down incrementa a posição Y em 1 pixel
            posicaoY += 1;
            anchorpane.setLayoutY(posicaoY);
        } else if (event.isControlDown() && (event.getCode() == KeyCode.RIGHT)) {
            // Precionado Ctrl-Right incrementa a posição X em 1 pixel
            posicaoX += 1;
            anchorpane.setLayoutX(posicaoX);
        }

    }

    public Scene getScene() {
        return scene;
    }

    public void setScene(Scene scene) {
        this.scene = scene;
    }

    public void setApp(Aplicacao aplicacao) {
        this.aplicacao = aplicacao;
    }

    /**
     * Needs setApp and setScene to have run first. The stage is placed half the spare space in
     * from the display's left and top edges: if ResolucaoVideo.largura(0) is 1366 and largura() is
     * 1024, X becomes (1366 - 1024) / 2 = 171.
     */
    public void ajustarTela() {
        aplicacao.getStage().setX((ResolucaoVideo.largura(0) - largura()) / 2);
        aplicacao.getStage().setY((ResolucaoVideo.altura(0) - altura()) / 2);
        this.getScene().getRoot().setLayoutX((this.largura()-this.largura())/2.0);
        this.getScene().getRoot().setLayoutY((this.altura()-this.altura())/2.0);
    }
}
