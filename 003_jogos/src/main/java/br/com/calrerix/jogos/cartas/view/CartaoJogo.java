package br.com.calrerix.jogos.cartas.view;

import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.VBox;

/**
 * Cartão de um jogo no saguão: imagem, nome e quantos jogadores estão on-line. No FXML:
 * {@code <CartaoJogo fx:id="cartaoTruco" titulo="Truco" imagem="/recurso/imagem/jogo_truco_modelo1.png"
 * onMouseClicked="#onMouseClickedTruco"/>}.
 */
public class CartaoJogo extends VBox {

    private final ImageView figura = new ImageView();
    private final Label lblTitulo = new Label();
    private final Label lblSituacao = new Label();
    private String imagem = "";

    public CartaoJogo() {
        setAlignment(Pos.CENTER);
        setSpacing(4);
        setCursor(Cursor.HAND);
        figura.setPreserveRatio(true);
        figura.setFitWidth(120);
        getStyleClass().add("cartao-jogo");
        lblTitulo.getStyleClass().add("cartao-jogo-titulo");
        lblSituacao.getStyleClass().add("cartao-jogo-situacao");
        getChildren().addAll(figura, lblTitulo, lblSituacao);
    }

    public String getTitulo() {
        return lblTitulo.getText();
    }

    public void setTitulo(String titulo) {
        lblTitulo.setText(titulo);
    }

    public String getImagem() {
        return imagem;
    }

    /**
     * Caminho da imagem entre os recursos, por exemplo /recurso/imagem/jogo_truco_modelo1.png.
     */
    public void setImagem(String imagem) {
        this.imagem = imagem;
        figura.setImage(new Image(CartaoJogo.class.getResource(imagem).toString()));
    }

    public void mostrarOnline(String texto) {
        lblSituacao.setText(texto);
    }

    /**
     * Jogo ainda não disponível: mostra o aviso.
     */
    public void marcarEmBreve(String texto) {
        lblSituacao.setText(texto);
        setOpacity(0.6);
    }
}
