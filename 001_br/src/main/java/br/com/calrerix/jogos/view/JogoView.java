/*
 * Runs the game-selection screen. initialize fills the images from the shared ImagemFx instance
 * and the player's nickname and avatar from JogadorSingleton. It asks ConsumoRestSingleton for the
 * online player count of three games and labels the other three as under construction, then
 * reports the access on a background thread. Mouse handlers make the images glow on hover, switch
 * to a wait cursor on press and, on click, hand navigation to the Aplicacao instance.
 */
package br.com.calrerix.jogos.view;

import br.com.calrerix.jogos.singleton.JogadorSingleton;
import br.com.calrerix.jogos.type.JogoType;
import br.com.calrerix.jogos.util.ImagemFx;
import br.com.calrerix.jogos.ws.ConsumoRestSingleton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.effect.Glow;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;

public class JogoView extends BaseFxml {
	@FXML private AnchorPane anchorpane;
	@FXML private ImageView imgviewFundo;
	@FXML private ImageView imgviewTopo;
	@FXML private ImageView imgviewSairMinimizar;
	@FXML private ImageView imgviewJogador;
	@FXML private Label lblNomeJogador;
	
	@FXML private ImageView imgviewTruco;
	@FXML private Label lblOnLineTruco;
	@FXML private ImageView imgviewTrucoMineiro;
	@FXML private Label lblOnLineTrucoMineiro;
	@FXML private ImageView imgviewCacheta;
	@FXML private Label lblOnLineCacheta;
	@FXML private ImageView imgviewDomino;
	@FXML private Label lblOnLineDomino;
	@FXML private ImageView imgviewBuraco;
	@FXML private Label lblOnLineBuraco;
	@FXML private ImageView imgviewVinteUm;
	@FXML private Label lblOnLineVinteUm;

	/**
	 * A single Glow instance is shared by every selectable image; selecionarMouseExited clears it
	 * from each image separately.
	 */
	private Glow glow = new Glow();
	
    @Override
	public void initialize(URL url, ResourceBundle rb) {
    	imgviewFundo.setImage(ImagemFx.getInstancia().getImgJogoFundo());
    	imgviewTopo.setImage(ImagemFx.getInstancia().getImgTopoJogos());
    	imgviewSairMinimizar.setImage(ImagemFx.getInstancia().getImgSairMinimizar());
    	lblNomeJogador.setText(JogadorSingleton.getInstancia().getApelido());

    	imgviewBuraco.setImage(ImagemFx.getInstancia().getImgJogoBuracoModelo1());
    	lblOnLineBuraco.setText("EM CONSTRUÇÃO");
    	imgviewCacheta.setImage(ImagemFx.getInstancia().getImgJogoCachetaModelo1());
    	// The count is requested synchronously while the screen initializes, keyed by the enum
    	// ordinal, so reordering the JogoType constants changes the id sent to the service.
    	lblOnLineCacheta.setText("OnLine " + ConsumoRestSingleton.getInstancia().quantidadeJogador(JogoType.CACHETA.ordinal()));
    	imgviewDomino.setImage(ImagemFx.getInstancia().getImgJogoDominoModelo1());
    	lblOnLineDomino.setText("EM CONSTRUÇÃO");
    	imgviewTruco.setImage(ImagemFx.getInstancia().getImgJogoTrucoModelo1());
    	lblOnLineTruco.setText("OnLine " + ConsumoRestSingleton.getInstancia().quantidadeJogador(JogoType.TRUCO.ordinal()));
    	imgviewTrucoMineiro.setImage(ImagemFx.getInstancia().getImgJogoTrucoMineiroModelo1());
    	lblOnLineTrucoMineiro.setText("OnLine " + ConsumoRestSingleton.getInstancia().quantidadeJogador(JogoType.TRUCO_MINEIRO.ordinal()));
    	imgviewVinteUm.setImage(ImagemFx.getInstancia().getImgJogoVinteUmModelo1());
    	lblOnLineVinteUm.setText("EM CONSTRUÇÃO");

    	imgviewJogador.setImage(ImagemFx.getInstancia().getAvatar(JogadorSingleton.getInstancia().getApelido(), JogadorSingleton.getInstancia().getSexo()));	

    	// atualizaAcesso runs on a plain new thread so the remote call does not hold up
    	// initialize; it sends the player id and three zeros.
    	new Thread(new Runnable() {
			
			@Override
			public void run() {
		    	ConsumoRestSingleton.getInstancia().atualizaAcesso(JogadorSingleton.getInstancia().getId(), 0, 0, 0);
			}
		}).start();
	}

	public void sairMinimizarClicked(final MouseEvent mouseEvent) {
		// One image serves as two buttons: a click with x below 35, relative to the image,
		// minimizes the stage and any other x closes the application, e.g. x=20 iconifies and x=40
		// exits.
		if	(mouseEvent.getX() < 35) { Aplicacao.getInstancia().getStage().setIconified(true); }
		else { Aplicacao.getInstancia().encerrar(); }
	}
	
	/**
	 * The cast assumes the handler is wired only to ImageView nodes; any other event source would
	 * throw ClassCastException.
	 */
	public void selecionarMouseEntered(final MouseEvent mouseEvent) {
		((ImageView)mouseEvent.getSource()).setEffect(glow);
	}
	
	public void selecionarMouseExited(final MouseEvent mouseEvent) {
		((ImageView)mouseEvent.getSource()).setEffect(null);
	}

	/**
	 * The matching Pressed handlers set the wait cursor, and a press fires before the click, so
	 * the cursor changes before the room is entered.
	 */
	public void onMouseClickedTruco(final MouseEvent mouseEvent) {
		Aplicacao.getInstancia().entrarSalaTruco();
	}

	public void onMouseClickedVinteUm(final MouseEvent mouseEvent) {
		Aplicacao.getInstancia().gotoQuebraTijolo();
	}
	
	public void onMouseClickedTrucoMineiro(final MouseEvent mouseEvent) {
		Aplicacao.getInstancia().entrarSalaTrucoMineiro();
	}

	public void onMouseClickedCacheta(final MouseEvent mouseEvent) {
		Aplicacao.getInstancia().entrarSalaCacheta();
	}
	
	public void imgviewTrucoPressed(final MouseEvent mouseEvent) {
		Aplicacao.getInstancia().cursorWait();
	}
	
	public void imgviewTrucoMineiroPressed(final MouseEvent mouseEvent) {
		Aplicacao.getInstancia().cursorWait();
	}
	
	public void imgviewCachetaPressed(final MouseEvent mouseEvent) {
		Aplicacao.getInstancia().cursorWait();
	}
	
	/**
	 * Fixed window size reported to the base class for this screen: 1024 by 768.
	 */
	@Override
	public int largura() { return 1024; }
	
	@Override
	public int altura() { return 768; }
}
