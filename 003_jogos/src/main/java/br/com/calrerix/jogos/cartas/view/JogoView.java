/*
 * Lobby screen that shows the logged-in player's nickname and round avatar, marks two game cards
 * as coming soon, and sends each game-card click to the matching Aplicacao entry point. On load, a
 * background thread records the access and asks for the number of online players per game. It
 * posts each resulting text back to the FX thread. The header is passed to permitirArrastar.
 */
package br.com.calrerix.jogos.cartas.view;

import br.com.calrerix.jogos.cartas.type.JogoType;
import br.com.calrerix.jogos.cartas.util.ImagemFx;
import br.com.calrerix.jogos.singleton.JogadorSingleton;
import br.com.calrerix.jogos.ws.ConsumoRestSingleton;

import java.net.URL;
import java.text.MessageFormat;
import java.util.List;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.shape.Circle;

public class JogoView extends BaseFxml {

    @FXML
    private HBox cabecalho;
    @FXML
    private ImageView imgviewJogador;
    @FXML
    private Label lblNomeJogador;
    @FXML
    private CartaoJogo cartaoTruco;
    @FXML
    private CartaoJogo cartaoTrucoMineiro;
    @FXML
    private CartaoJogo cartaoCacheta;
    @FXML
    private CartaoJogo cartaoBuraco;
    @FXML
    private CartaoJogo cartaoDomino;
    @FXML
    private CartaoJogo cartaoDominoIndividual;
    @FXML
    private CartaoJogo cartaoVinteUm;

    private ResourceBundle textos;

    @Override
    public void initialize(URL url, ResourceBundle resources) {
        this.textos = resources;
        mostrarJogador();
        // Buraco and VinteUm get the coming-soon text and no online count.
        List.of(cartaoBuraco, cartaoVinteUm)
                .forEach(cartao -> cartao.marcarEmBreve(textos.getString("label.lobby.emBreve")));
        permitirArrastar(cabecalho);
        // The REST calls run off the FX thread, so the lobby appears without waiting for the
        // network.
        new Thread(this::registrarEntrada).start();
    }

    public void handleMinimizarAction(ActionEvent actionEvent) {
        Aplicacao.getInstancia().getStage().setIconified(true);
    }

    public void handleSairAction(ActionEvent actionEvent) {
        Aplicacao.getInstancia().encerrar();
    }

    public void onMouseClickedTruco(MouseEvent mouseEvent) {
        Aplicacao.getInstancia().entrarSalaTruco();
    }

    public void onMouseClickedVinteUm(MouseEvent mouseEvent) {
        // Clicking the VinteUm card calls gotoQuebraTijolo.
        Aplicacao.getInstancia().gotoQuebraTijolo();
    }

    public void onMouseClickedTrucoMineiro(MouseEvent mouseEvent) {
        Aplicacao.getInstancia().entrarSalaTrucoMineiro();
    }

    public void onMouseClickedDomino(MouseEvent mouseEvent) {
        Aplicacao.getInstancia().entrarSalaDomino();
    }

    public void onMouseClickedDominoIndividual(MouseEvent mouseEvent) {
        Aplicacao.getInstancia().entrarSalaDominoIndividual();
    }

    public void onMouseClickedCacheta(MouseEvent mouseEvent) {
        Aplicacao.getInstancia().entrarSalaCacheta();
    }

    @Override
    public int largura() {
        return 1024;
    }

    @Override
    public int altura() {
        return 768;
    }

    private void mostrarJogador() {
        lblNomeJogador.setText(JogadorSingleton.getInstancia().getApelido());
        imgviewJogador.setImage(ImagemFx.getInstancia().getAvatar(
                JogadorSingleton.getInstancia().getApelido(),
                JogadorSingleton.getInstancia().getSexo()));
        // The clip circle is centred in the fit box with a radius of half the fit width; a 64 by
        // 64 box gives centre (32, 32) and radius 32. It uses the sizes at this moment only.
        imgviewJogador.setClip(new Circle(imgviewJogador.getFitWidth() / 2, imgviewJogador.getFitHeight() / 2,
                imgviewJogador.getFitWidth() / 2));
    }

    public void registrarEntrada() {
        // Runs on the background thread, fetching the counts one game at a time after the access
        // update.
        ConsumoRestSingleton.getInstancia().atualizaAcesso(JogadorSingleton.getInstancia().getId(), 0, 0, 0);
        mostrarOnline(cartaoTruco, JogoType.TRUCO);
        mostrarOnline(cartaoTrucoMineiro, JogoType.TRUCO_MINEIRO);
        mostrarOnline(cartaoCacheta, JogoType.CACHETA);
        mostrarOnline(cartaoDomino, JogoType.DOMINO);
        mostrarOnline(cartaoDominoIndividual, JogoType.DOMINO_INDIVIDUAL);
    }

    private void mostrarOnline(CartaoJogo cartao, JogoType jogoType) {
        // The value sent is the enum ordinal, so it depends on the declaration order of JogoType.
        long quantidade = ConsumoRestSingleton.getInstancia().quantidadeJogador(jogoType.ordinal());
        String texto = MessageFormat.format(textos.getString("label.lobby.online"),
                quantidade);
        // Only the finished text crosses to the FX thread, where the card label may be changed.
        Platform.runLater(() -> cartao.mostrarOnline(texto));
    }

}
