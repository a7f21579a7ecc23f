/*
 * VBox that shows either a chair image or a rounded portrait above a nickname. liberar and ocupar
 * switch between these two states, and the cursor is a hand only while the chair is free.
 */
package br.com.calrerix.jogos.cartas.view;

import br.com.calrerix.jogos.cartas.util.ImagemFx;
import br.com.calrerix.jogos.cartas.util.Retrato;

import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.VBox;

/**
 * Uma cadeira da mesa na sala: livre mostra a cadeira; ocupada, o retrato e o apelido de quem sentou.
 */
public class CadeiraSala extends VBox {

    /**
     * Size of the image's fit box; with preserveRatio set, the picture fits inside 56 by 56 and
     * keeps its proportions.
     */
    private static final double TAMANHO = 56.0;

    private final ImageView figura = new ImageView();
    private final Label lblApelido = new Label();

    public CadeiraSala() {
        setAlignment(Pos.CENTER);
        setPrefSize(76.0, 80.0);
        figura.setFitWidth(TAMANHO);
        figura.setFitHeight(TAMANHO);
        figura.setPreserveRatio(true);
        lblApelido.setMaxWidth(76.0);
        lblApelido.getStyleClass().add("cadeira-apelido");
        getChildren().addAll(figura, lblApelido);
        // Starts in the free state, so a new chair shows the empty image with no nickname.
        liberar();
    }

    public void liberar() {
        figura.setImage(ImagemFx.getInstancia().getImgSalaCadeira1());
        lblApelido.setText("");
        setCursor(Cursor.HAND);
    }

    public void ocupar(String apelido, Image retrato) {
        // Retrato.arredondar builds a new image on every call, except when the picture has no
        // pixel reader or zero size, in which case it returns the picture unchanged.
        figura.setImage(Retrato.arredondar(retrato));
        lblApelido.setText(apelido);
        setCursor(Cursor.DEFAULT);
    }
}
