/*
 * Game-selection screen controller. initialize fills the FXML image views from the shared ImagemFx
 * singleton and shows the player's nickname and avatar from JogadorSingleton. It asks
 * ConsumoRestSingleton for the online count of truco, truco mineiro and cacheta, while the other
 * tiles get a fixed text. It then reports the access on a background thread. The mouse handlers
 * add or remove a shared Glow on hover, set a wait cursor on press and, on click, ask Aplicacao to
 * open the chosen room.
 */
package br.com.calrerix.jogos.cartas.view;

import br.com.calrerix.jogos.cartas.type.JogoType;
import br.com.calrerix.jogos.cartas.util.ImagemFx;
import br.com.calrerix.jogos.singleton.JogadorSingleton;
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

	@FXML
	private AnchorPane anchorpane;
	@FXML
	private ImageView imgviewFundo;
	@FXML
	private ImageView imgviewTopo;
	@FXML
	private ImageView imgviewSairMinimizar;
	@FXML
	private ImageView imgviewJogador;
	@FXML
	private Label lblNomeJogador;
	@FXML
	private ImageView imgviewTruco;
	@FXML
	private Label lblOnLineTruco;
	@FXML
	private ImageView imgviewTrucoMineiro;
	@FXML
	private Label lblOnLineTrucoMineiro;
	@FXML
	private ImageView imgviewCacheta;
	@FXML
	private Label lblOnLineCacheta;
	@FXML
	private ImageView imgviewDomino;
	@FXML
	private Label lblOnLineDomino;
	@FXML
	private ImageView imgviewBuraco;
	@FXML
	private Label lblOnLineBuraco;
	@FXML
	private ImageView imgviewVinteUm;
	@FXML
	private Label lblOnLineVinteUm;
	
	/**
	 * One Glow instance is reused for every tile the mouse enters; leaving a tile sets its effect
	 * back to null.
	 */
	private Glow glow = new Glow();
	
	@Override
	public void initialize(URL url, ResourceBundle rb) {
		// Every image comes from the ImagemFx singleton, so this screen creates no Image objects
		// of its own.
		imgviewFundo.setImage(ImagemFx.getInstancia().getImgJogoFundo());
		imgviewTopo.setImage(ImagemFx.getInstancia().getImgTopoJogos());
		imgviewSairMinimizar.setImage(ImagemFx.getInstancia().getImgSairMinimizar());
		lblNomeJogador.setText(JogadorSingleton.getInstancia().getApelido());
		imgviewBuraco.setImage(ImagemFx.getInstancia().getImgJogoBuracoModelo1());
		lblOnLineBuraco.setText("EM CONSTRUÇÃO");
		imgviewCacheta.setImage(ImagemFx.getInstancia().getImgJogoCachetaModelo1());
		// The game is passed as the JogoType ordinal, so reordering the enum constants changes
		// which game's count is requested. These counts are fetched synchronously inside
		// initialize, so loading the screen waits for each response.
		lblOnLineCacheta.setText("OnLine " + ConsumoRestSingleton.getInstancia().quantidadeJogador(JogoType.CACHETA.ordinal()));
		imgviewDomino.setImage(ImagemFx.getInstancia().getImgJogoDominoModelo1());
		lblOnLineDomino.setText("EM CONSTRUÇÃO");
		imgviewTruco.setImage(ImagemFx.getInstancia().getImgJogoTrucoModelo1());
		lblOnLineTruco.setText("OnLine " + ConsumoRestSingleton.getInstancia().quantidadeJogador(JogoType.TRUCO.ordinal()));
		imgviewTrucoMineiro.setImage(ImagemFx.getInstancia().getImgJogoTrucoMineiroModelo1());
		lblOnLineTrucoMineiro.setText("OnLine " + ConsumoRestSingleton.getInstancia().quantidadeJogador(JogoType.TRUCO_MINEIRO.ordinal()));
		imgviewVinteUm.setImage(ImagemFx.getInstancia().getImgJogoVinteUmModelo1());
		lblOnLineVinteUm.setText("EM CONSTRUÇÃO");
		// The avatar is picked from the nickname and sex of the player stored in JogadorSingleton
		// at login.
		imgviewJogador.setImage(ImagemFx.getInstancia().getAvatar(JogadorSingleton.getInstancia().getApelido(), JogadorSingleton.getInstancia().getSexo()));
		
		// Runs on its own thread so initialize does not wait for this REST call; the player id
		// comes from the singleton.
		new Thread(() -> ConsumoRestSingleton.getInstancia().atualizaAcesso(JogadorSingleton.getInstancia().getId(), 0,0,0)).start();
	}

	public void sairMinimizarClicked(MouseEvent mouseEvent) {
		// The left 35 px of the image act as minimize and the rest as close. For example, a click
		// at x=20 iconifies the stage, while a click at x=50 ends the application.
		if (mouseEvent.getX()<35) {
			Aplicacao.getInstancia().getStage().setIconified(true);
		}else {
			Aplicacao.getInstancia().encerrar();
		}
	}
	
	/**
	 * The source is cast to ImageView, so this handler must only be wired to ImageView nodes or
	 * the cast throws ClassCastException.
	 */
	public void selecionarMouseEntered(MouseEvent mouseEvent) {
		((ImageView) mouseEvent.getSource()).setEffect(glow);;
	}
	
	public void selecionarMouseExited(MouseEvent mouseEvent) {
		((ImageView) mouseEvent.getSource()).setEffect(null);
	}
	
	public void onMouseClickedTruco(MouseEvent mouseEvent) {
		Aplicacao.getInstancia().entrarSalaTruco();
	}
	
	public void onMouseClickedVinteUm(MouseEvent mouseEvent) {
		Aplicacao.getInstancia().gotoQuebraTijolo();
	}
	
	public void onMouseClickedTrucoMineiro(MouseEvent mouseEvent) {
		Aplicacao.getInstancia().entrarSalaTrucoMineiro();
	}
	
	public void onMouseClickedCacheta(MouseEvent mouseEvent) {
		Aplicacao.getInstancia().entrarSalaCacheta();
	}
	
	/**
	 * Pressing only sets the wait cursor; the room itself is opened by the matching click handler.
	 */
	public void imgviewTrucoPressed(MouseEvent mouseEvent) {
		Aplicacao.getInstancia().cursorWait();
		
	}
	
	public void imgviewTrucoMineiroPressed(MouseEvent mouseEvent) {
		Aplicacao.getInstancia().cursorWait();
	}
	
	public void imgviewCachetaPressed(MouseEvent mouseEvent) {
		Aplicacao.getInstancia().cursorWait();
	}

	/**
	 * Fixed window size of 1024 by 768 reported through the BaseFxml contract.
	 */
	@Override
	public int largura() {
		return 1024;
	}

	@Override
	public int altura() {
		return 768;
	}

}
