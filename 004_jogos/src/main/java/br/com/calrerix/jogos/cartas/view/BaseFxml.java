/*
 * Shared base for the FXML view controllers. It keeps the Aplicacao and Scene handed to a view,
 * lets a chosen node drag the window, and applies Ctrl shortcuts that zoom, fade or nudge a pane.
 * It also positions the stage from the size each subclass reports through largura() and altura().
 * The shortcut and drag code reach the stage through Aplicacao.getInstancia(), while ajustarTela
 * uses the injected fields, so setApp and setScene must run before ajustarTela.
 */
package br.com.calrerix.jogos.cartas.view;

import br.com.calrerix.lib.ambiente.ResolucaoVideo;

import javafx.fxml.Initializable;
import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;

/**
 * Classe base para todas as Views FXML.
 * Responsável por centralizar funcionalidades reutilizadas como:
 * 
 * - Atalhos do teclado
 * - Drag da janela
 * - Configurações compartilhadas pelas views
 */
public abstract class BaseFxml implements Initializable {
    /**
     * Set only through setApp and read only by ajustarTela; it stays null until setApp is called.
     */
    private Aplicacao aplicacao;
    private Scene scene;
    /**
     * Holds the offset of the last mouse press inside the scene and is shared by the press and
     * drag handlers. It starts at zero, so a drag with no prior press puts the window corner under
     * the pointer.
     */
    private Point2D pontoArraste = Point2D.ZERO;

    public abstract int largura();

    public abstract int altura();

    /**
     * Tests the event against a fixed chain of Ctrl combinations and applies at most one change
     * per event; keys pressed without Ctrl change nothing.
     */
    public void processarTeclasAtalho(AnchorPane anchorpane, KeyEvent event) {
        Stage stage = Aplicacao.getInstancia().getStage();

        double scaleX = anchorpane.getScaleX();
        double scaleY = anchorpane.getScaleY();
        double posicaoX = anchorpane.getLayoutX();
        double posicaoY = anchorpane.getLayoutY();

        if ((event.isControlDown()) && (event.getCode() == KeyCode.SUBTRACT)) {
            scaleX -= 0.1;
            scaleY -= 0.1;
            anchorpane.setScaleX(scaleX);
            anchorpane.setScaleY(scaleY);
            // The preferred size comes from a fixed 1024x768 base times the new scale, and the
            // stage is then sized to match: scale 1.0 becomes 0.9, giving 921.6 by 691.2.
            anchorpane.setPrefSize(1024.0 * anchorpane.getScaleX(), 768.0 * anchorpane.getScaleY());
            stage.setWidth(anchorpane.getPrefWidth());
            stage.setHeight(anchorpane.getPrefHeight());
        } else if ((event.isControlDown()) && (event.getCode() == KeyCode.ADD)) {
            scaleX += 0.1;
            scaleY += 0.1;
            anchorpane.setScaleX(scaleX);
            anchorpane.setScaleY(scaleY);
            anchorpane.setPrefSize(1024.0 * anchorpane.getScaleX(), 768.0 * anchorpane.getScaleY());
            stage.setWidth(anchorpane.getPrefWidth());
            stage.setHeight(anchorpane.getPrefHeight());
        } else if ((event.isControlDown()) && (event.getCode() == KeyCode.MULTIPLY)) {
            stage.setOpacity(stage.getOpacity() + 0.01);
        } else if ((event.isControlDown()) && (event.getCode() == KeyCode.DIVIDE)) {
            stage.setOpacity(stage.getOpacity() - 0.01);
        } else if ((event.isControlDown()) && (event.isShiftDown()) && (event.getCode() == KeyCode.UP)) {
            posicaoY -= 10;
            anchorpane.setLayoutY(posicaoY);
        } else if ((event.isControlDown()) && (event.isShiftDown()) && (event.getCode() == KeyCode.LEFT)) {
            posicaoX -= 10;
            anchorpane.setLayoutX(posicaoX);
        } else if ((event.isControlDown()) && (event.isShiftDown()) && (event.getCode() == KeyCode.DOWN)) {
            posicaoY += 10;
            anchorpane.setLayoutY(posicaoY);
        } else if ((event.isControlDown()) && (event.isShiftDown()) && (event.getCode() == KeyCode.RIGHT)) {
            posicaoX += 10;
            anchorpane.setLayoutX(posicaoX);
        } else if ((event.isControlDown()) && (event.getCode() == KeyCode.UP)) {
            posicaoY -= 1;
            anchorpane.setLayoutY(posicaoY);
        } else if ((event.isControlDown()) && (event.getCode() == KeyCode.LEFT)) {
            posicaoX -= 1;
            anchorpane.setLayoutX(posicaoX);
        } else if ((event.isControlDown()) && (event.getCode() == KeyCode.DOWN)) {
            posicaoY += 1;
            anchorpane.setLayoutY(posicaoY);
        } else if ((event.isControlDown()) && (event.getCode() == KeyCode.RIGHT)) {
            posicaoX += 1;
            anchorpane.setLayoutX(posicaoX);
        }
    }

    /**
     * @return the scene
     */
    public Scene getScene() {
        return scene;
    }

    /**
     * @param scene the scene to set
     */
    public void setScene(Scene scene) {
        this.scene = scene;
    }

    /**
     * @param app the app to set
     */
    public void setApp(Aplicacao app) {
        this.aplicacao = app;
    }

    /**
     * Each drag moves the stage so the pressed point stays under the pointer: a press at scene
     * (100, 20) followed by the pointer at screen (600, 400) puts the window at (500, 380).
     */
    protected void permitirArrastar(Node area) {
        area.setOnMousePressed(evento -> pontoArraste = new Point2D(evento.getSceneX(), evento.getSceneY()));
        area.setOnMouseDragged(evento -> {
            Stage janela = Aplicacao.getInstancia().getStage();
            janela.setX(evento.getScreenX() - pontoArraste.getX());
            janela.setY(evento.getScreenY() - pontoArraste.getY());
        });
    }

    /**
     * Imagem sair/minimizar das mesas: um clique nos 35 px da esquerda minimiza a janela, no resto
     * executa a saída.
     */
    protected void tratarControlesJanela(MouseEvent evento, Runnable sair) {
        if (evento.getX() < 35) {
            Aplicacao.getInstancia().getStage().setIconified(true);
        } else {
            sair.run();
        }
    }

    /**
     * Centres the stage: X is (ResolucaoVideo.largura(0f) - largura()) / 2, and Y likewise
     * with altura().
     */
    public void ajustarTela() {
        aplicacao.getStage().setX((ResolucaoVideo.largura(0f) - largura()) / 2);
        aplicacao.getStage().setY((ResolucaoVideo.altura(0f) - altura()) / 2);
        getScene().getRoot().setLayoutX((largura() - largura()) / 2d);
        getScene().getRoot().setLayoutY((altura() - altura()) / 2d);
    }

}
