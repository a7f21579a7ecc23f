/*
 * Drives the Truco table screen. Once the FXML fields are injected, initialize loads shared images
 * from the ImagemFx singleton, then blanks the seats, cards, signals and points so the table
 * starts empty, and reports the player's table and seat through ConsumoRestSingleton. Keyboard
 * shortcuts play cards, play cards hidden, send partner signals through ProcessamentoEnvio, call
 * truco and open the exit dialog, after the base class has handled the key. Press and drag
 * handlers on the root pane move the application stage, unless the gesture starts on one of the
 * player's three cards. The remaining members expose a few of the injected image views.
 */
package br.com.calrerix.jogos.view;

import br.com.calrerix.jogos.fachada.JogoFachada;
import br.com.calrerix.jogos.form.SinalForm;
import br.com.calrerix.jogos.singleton.JogadorSingleton;
import br.com.calrerix.jogos.transmissao.ProcessamentoEnvio;
import br.com.calrerix.jogos.type.JogoType;
import br.com.calrerix.jogos.type.PosicaoCartaMesaType;
import br.com.calrerix.jogos.type.SinalTrucoType;
import br.com.calrerix.jogos.util.ImagemFx;
import br.com.calrerix.jogos.ws.ConsumoRestSingleton;

import java.net.URL;
import java.util.ResourceBundle;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.effect.DropShadow;
import javafx.scene.effect.InnerShadow;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;

import recurso.Imagem;

/**
 * Table view for the Truco game: FXML-bound controls, setup of images and
 * shadows, keyboard shortcuts and window dragging.
 */
public class MesaTrucoView extends BaseFxml {

	/**
	 * Root pane of the table. The window-drag handlers and the exit dialog are attached to it in
	 * initialize, so it must be injected before that method runs.
	 */
	@FXML
	private AnchorPane anchorpane;
	
	// Mesa
	@FXML private ImageView imgviewFundo;
	@FXML private ImageView imgviewSairMinimizar;
	@FXML private Label lblNumeroMesa;
	@FXML private ImageView imgviewPontuacao;
	@FXML private ImageView imgviewDuplaImparPonto1;
	@FXML private ImageView imgviewDuplaImparPonto2;
	@FXML private ImageView imgviewDuplaImparPonto3;
	@FXML private ImageView imgviewDuplaParPonto1;
	@FXML private ImageView imgviewDuplaParPonto2;
	@FXML private ImageView imgviewDuplaParPonto3;
	@FXML private ImageView imgviewChat;
	@FXML private ImageView imgviewSinalLegenda;
	@FXML private Button btnAcao;
	@FXML private ImageView imgviewSom;
	@FXML private ImageView imgviewCartaVira;
	@FXML private ImageView imgviewCartaMonte;
		
	// Parceiro
	@FXML private ImageView imgviewParceiro;
	@FXML private ImageView imgviewSinalParceiro;
	@FXML private ImageView imgviewParceiroBalao;
	@FXML private ImageView imgviewParceiroAcao;
	@FXML private ImageView imgviewParceiroCarta1;
	@FXML private ImageView imgviewParceiroCarta2;
	@FXML private ImageView imgviewParceiroCarta3;
	@FXML private ImageView imgviewParceiroCartaRodada;
	
	// Oponente Esquerda
	@FXML private ImageView imgviewOponenteEsquerda;
	@FXML private ImageView imgviewSinalOponenteEsquerda;
	@FXML private ImageView imgviewOponenteEsquerdaBalao;
	@FXML private ImageView imgviewOponenteEsquerdaAcao;
	@FXML private ImageView imgviewOponenteEsquerdaCarta1;
	@FXML private ImageView imgviewOponenteEsquerdaCarta2;
	@FXML private ImageView imgviewOponenteEsquerdaCarta3;
	@FXML private ImageView imgviewOponenteEsquerdaCartaRodada;
	
	// Oponente Direita
	@FXML private ImageView imgviewOponenteDireita;
	@FXML private ImageView imgviewSinalOponenteDireita;
	@FXML private ImageView imgviewOponenteDireitaBalao;
	@FXML private ImageView imgviewOponenteDireitaAcao;
	@FXML private ImageView imgviewOponenteDireitaCarta1;
	@FXML private ImageView imgviewOponenteDireitaCarta2;
	@FXML private ImageView imgviewOponenteDireitaCarta3;
	@FXML private ImageView imgviewOponenteDireitaCartaRodada;
	
	// Você
	@FXML private ImageView imgviewVoce;
	@FXML private ImageView imgviewSinalVoce;
	@FXML private ImageView imgviewVoceBalao;
	@FXML private ImageView imgviewVoceAcao;
	@FXML private ImageView imgviewVoceCarta1;
	@FXML private ImageView imgviewVoceCarta2;
	@FXML private ImageView imgviewVoceCarta3;
	@FXML private ImageView imgviewVoceCartaRodada;
		
	// Labels
	@FXML private Label lblTempoRestante;
	@FXML private Label lblMensagem;
	@FXML private Label lblValendo;
	@FXML private Label lblPlacarDuplaPar;
	@FXML private Label lblPlacarDuplaImpar;
	@FXML private Label lblParceiroNome;
	@FXML private Label lblParceiroBalao;
	@FXML private Label lblOponenteEsquerdaNome;
	@FXML private Label lblOponenteEsquerdaBalao;
	@FXML private Label lblOponenteDireitaNome;
	@FXML private Label lblOponenteDireitaBalao;
	@FXML private Label lblVoceNome;
	@FXML private Label lblVoceBalao;
	@FXML private Label lblDuplaPar;
	@FXML private Label lblDuplaImpar;
	
	// Text Area, Text Field e Progress Bar
	@FXML private TextArea txtAreaHistorico;
	@FXML private TextField txtBoxMensagem;
	@FXML private ProgressBar prgbarTempoRestante;
	
	/**
	 * Yellow inner glow, 100 by 100. It is built in initialize, so it is null before that call;
	 * nothing in this class applies it to a node.
	 */
	private InnerShadow innershadowCartaSelecionada;
	/**
	 * Yellow drop shadow, spread 0.9, 21 by 21. Like the inner shadow, it is null until initialize
	 * runs.
	 */
	private DropShadow dropshadowVezJogador;
	
	private boolean mostradoMensagem;
	
	private double posicaoYCarta1;
	private double posicaoYCarta2;
	private double posicaoYCarta3;
	
	private Imagem imagem = new Imagem();
	
	/**
	 * Scene coordinates of the last mouse press outside the player's cards. onMouseDragged
	 * subtracts them from the pointer's screen position to place the stage. Both start at 0.
	 */
	private double mouseDragOffsetX = 0;
    private double mouseDragOffsetY = 0;
	
	/**
	 * Overlay dialogs for calls, end of match, hand of eleven and leaving. The first three are
	 * built in the constructor. mensagemSairView is built in initialize because it takes
	 * anchorpane, which is still null while the constructor runs.
	 */
	private MensagemChamadaView mensagemChamadaView;
	private MensagemFimPartidaView mensagemFimPartidaView;
	private MensagemMaoOnzeView mensagemMaoOnzeView;
	private MensagemSairView mensagemSairView;
	
	/**
	 * Builds only the dialogs that need no injected node. The FXML-bound fields are not yet set
	 * here.
	 */
	public MesaTrucoView() {		
		
		mensagemChamadaView = new MensagemChamadaView();		
		mensagemFimPartidaView = new MensagemFimPartidaView();		
		mensagemMaoOnzeView = new MensagemMaoOnzeView();
		
	}

	public void initialize(URL url, ResourceBundle rb) {		
				
		// Created here and not in the constructor, because its argument must already be injected.
		mensagemSairView = new MensagemSairView(anchorpane);
		
		// Both handlers read and write the shared drag offsets. The press handler must run first,
		// or the drag uses 0,0, or a stale offset from an earlier press.
		anchorpane.setOnMousePressed(onMousePressed);
		anchorpane.setOnMouseDragged(onMouseDragged);
		
		innershadowCartaSelecionada = new InnerShadow();
		innershadowCartaSelecionada.setWidth(100);
		innershadowCartaSelecionada.setHeight(100);
		innershadowCartaSelecionada.setColor(Color.YELLOW);
		
		dropshadowVezJogador = new DropShadow();
		dropshadowVezJogador.setSpread(0.9);
		dropshadowVezJogador.setHeight(21);
		dropshadowVezJogador.setWidth(21);
		dropshadowVezJogador.setColor(Color.YELLOW);
		
		// Every image comes from the shared ImagemFx instance, fetched again on each call, so all
		// views share the same image objects.
		imgviewFundo.setImage(ImagemFx.getInstancia().getImgMesaRedonda());
		imgviewPontuacao.setImage(ImagemFx.getInstancia().getImgQuadroPontosTruco());
		imgviewChat.setImage(ImagemFx.getInstancia().getImgChat());
		imgviewSairMinimizar.setImage(ImagemFx.getInstancia().getImgSairMinimizar());
		imgviewSinalLegenda.setImage(ImagemFx.getInstancia().getImgSinalLegenda());
		
		imgviewDuplaImparPonto1.setImage(ImagemFx.getInstancia().getImgPonto());
		imgviewDuplaImparPonto2.setImage(ImagemFx.getInstancia().getImgPonto());
		imgviewDuplaImparPonto3.setImage(ImagemFx.getInstancia().getImgPonto());
		
		imgviewDuplaParPonto1.setImage(ImagemFx.getInstancia().getImgPonto());
		imgviewDuplaParPonto2.setImage(ImagemFx.getInstancia().getImgPonto());
		imgviewDuplaParPonto3.setImage(ImagemFx.getInstancia().getImgPonto());
		
		imgviewSom.setImage(ImagemFx.getInstancia().getImgSomAtivo());
		
		// The vira slot gets a card back here and is cleared again further down. Only its
		// visibility lasts: under TRUCO_MINEIRO it stays hidden, because a later setImage(null)
		// does not change the visibility.
		imgviewCartaVira.setImage(ImagemFx.getInstancia().getImgCartaFundoAzul());
		if(JogoFachada.getJogoType() == JogoType.TRUCO_MINEIRO) {
			imgviewCartaVira.setVisible(false);
		}
		
		imgviewCartaMonte.setImage(ImagemFx.getInstancia().getImgCartaFundoAzul());		
		
		imgviewSinalParceiro.setImage(ImagemFx.getInstancia().getImgSinalAz());
		imgviewParceiroBalao.setImage(ImagemFx.getInstancia().getImgBalaoParceiro());
		imgviewParceiroCarta1.setImage(ImagemFx.getInstancia().getImgCartaFundoAzul());
		imgviewParceiroCarta2.setImage(ImagemFx.getInstancia().getImgCartaFundoAzul());
		imgviewParceiroCarta3.setImage(ImagemFx.getInstancia().getImgCartaFundoAzul());
		imgviewParceiroCartaRodada.setImage(ImagemFx.getInstancia().getImgCartaFundoAzul());
		
		imgviewOponenteEsquerda.setImage(ImagemFx.getInstancia().getImgAvatarMasculino());
		imgviewSinalOponenteEsquerda.setImage(ImagemFx.getInstancia().getImgSinalAz());
		imgviewOponenteEsquerdaBalao.setImage(ImagemFx.getInstancia().getImgBalaoOponenteEsquerda());
		imgviewOponenteEsquerdaAcao.setImage(ImagemFx.getInstancia().getImgAcaoTruco());
		imgviewOponenteEsquerdaCarta1.setImage(ImagemFx.getInstancia().getImgCartaFundoAzul());
		imgviewOponenteEsquerdaCarta2.setImage(ImagemFx.getInstancia().getImgCartaFundoAzul());
		imgviewOponenteEsquerdaCarta3.setImage(ImagemFx.getInstancia().getImgCartaFundoAzul());
		imgviewOponenteEsquerdaCartaRodada.setImage(ImagemFx.getInstancia().getImgCartaFundoAzul());
		
		imgviewOponenteDireita.setImage(ImagemFx.getInstancia().getImgAvatarMasculino());
		imgviewSinalOponenteDireita.setImage(ImagemFx.getInstancia().getImgSinalAz());
		imgviewOponenteDireitaBalao.setImage(ImagemFx.getInstancia().getImgBalaoOponenteDireita());
		imgviewOponenteDireitaAcao.setImage(ImagemFx.getInstancia().getImgAcaoTruco());
		imgviewOponenteDireitaCarta1.setImage(ImagemFx.getInstancia().getImgCartaFundoAzul());
		imgviewOponenteDireitaCarta2.setImage(ImagemFx.getInstancia().getImgCartaFundoAzul());
		imgviewOponenteDireitaCarta3.setImage(ImagemFx.getInstancia().getImgCartaFundoAzul());
		imgviewOponenteDireitaCartaRodada.setImage(ImagemFx.getInstancia().getImgCartaFundoAzul());
		
		imgviewVoce.setImage(ImagemFx.getInstancia().getImgAvatarMasculino());
		imgviewSinalVoce.setImage(ImagemFx.getInstancia().getImgSinalAz());
		imgviewVoceBalao.setImage(ImagemFx.getInstancia().getImgBalaoVoce());
		imgviewVoceAcao.setImage(ImagemFx.getInstancia().getImgAcaoTruco());
		imgviewVoceCarta1.setImage(ImagemFx.getInstancia().getImgCartaFundoAzul());
		imgviewVoceCarta2.setImage(ImagemFx.getInstancia().getImgCartaFundoAzul());
		imgviewVoceCarta3.setImage(ImagemFx.getInstancia().getImgCartaFundoAzul());
		imgviewVoceCartaRodada.setImage(ImagemFx.getInstancia().getImgCartaFundoAzul());
		
		// From here on, the images assigned above are removed again, so the net starting state has
		// no action icons, round cards, hand cards, deck, vira, avatars, signals or point markers.
		// A null image leaves the node in the layout but draws nothing.
		imgviewVoceAcao.setImage(null);
		imgviewOponenteDireitaAcao.setImage(null);
		imgviewParceiroAcao.setImage(null);
		imgviewOponenteEsquerdaAcao.setImage(null);
		
		// The speech balloons are hidden through visibility rather than cleared, so their images
		// stay loaded and setting them visible later shows them again at once.
		imgviewVoceBalao.setVisible(false);
		imgviewOponenteDireitaBalao.setVisible(false);
		imgviewParceiroBalao.setVisible(false);
		imgviewOponenteEsquerdaBalao.setVisible(false);
		
		imgviewVoceCartaRodada.setImage(null);
		imgviewOponenteDireitaCartaRodada.setImage(null);
		imgviewParceiroCartaRodada.setImage(null);
		imgviewOponenteEsquerdaCartaRodada.setImage(null);
		
		// The deck and vira were given a card back above. After these two lines both are empty,
		// whatever the game type.
		imgviewCartaMonte.setImage(null);
		imgviewCartaVira.setImage(null);
		
		imgviewVoceCarta1.setImage(null);
		imgviewVoceCarta2.setImage(null);
		imgviewVoceCarta3.setImage(null);
		imgviewOponenteDireitaCarta1.setImage(null);
		imgviewOponenteDireitaCarta2.setImage(null);
		imgviewOponenteDireitaCarta3.setImage(null);
		imgviewParceiroCarta1.setImage(null);
		imgviewParceiroCarta2.setImage(null);
		imgviewParceiroCarta3.setImage(null);
		imgviewOponenteEsquerdaCarta1.setImage(null);
		imgviewOponenteEsquerdaCarta2.setImage(null);
		imgviewOponenteEsquerdaCarta3.setImage(null);
		
		// The avatars set above for the opponents and the player are dropped. The partner's avatar
		// is cleared without ever having been set.
		imgviewVoce.setImage(null);
		imgviewOponenteDireita.setImage(null);
		imgviewParceiro.setImage(null);
		imgviewOponenteEsquerda.setImage(null);
		
		imgviewSinalVoce.setImage(null);
		imgviewSinalOponenteDireita.setImage(null);
		imgviewSinalParceiro.setImage(null);
		imgviewSinalOponenteEsquerda.setImage(null);
		
		lblVoceNome.setText("");
		lblOponenteDireitaNome.setText("");
		lblParceiroNome.setText("");
		lblOponenteEsquerdaNome.setText("");
		
		imgviewDuplaImparPonto1.setImage(null);
		imgviewDuplaImparPonto2.setImage(null);
		imgviewDuplaImparPonto3.setImage(null);
		imgviewDuplaParPonto1.setImage(null);
		imgviewDuplaParPonto2.setImage(null);
		imgviewDuplaParPonto3.setImage(null);
		
		lblVoceBalao.setText("");
		lblOponenteDireitaBalao.setText("");
		lblParceiroBalao.setText("");
		lblOponenteEsquerdaBalao.setText("");
		
		// The action button starts hidden. The F12 shortcut checks this visibility, so the truco
		// call by keyboard stays off until other code shows the button.
		btnAcao.setVisible(false);
		lblMensagem.setText("");
		lblDuplaImpar.setText("");
		lblDuplaPar.setText("");
		
		// The countdown bar and its label start hidden together.
		prgbarTempoRestante.setVisible(false);
		lblTempoRestante.setVisible(false);
		
		// Builds the table caption from the table id, for example id 7 gives "MESA 7".
		lblNumeroMesa.setText("MESA " + getTruco().getMesaId());
		
		txtAreaHistorico.clear();
		txtBoxMensagem.clear();
		
		// Sends enum ordinals, not names, for the game type and the seat. Reordering the constants
		// of JogoType or of the seat enum changes the numbers sent to the service.
		ConsumoRestSingleton.getInstancia().atualizaAcesso(JogadorSingleton.getInstancia().getId(),
				JogoFachada.getJogoType().ordinal(),
				getTruco().getMesaId(),
				getTruco().getCadeiraMesaType().ordinal());
	
	}
	
	/**
	 * Checks the branches in order and runs at most one. Alt with 1, 2 or 3 plays a card, and Alt
	 * with 8, 9 or 0 plays one face down. F1 opens help, and F5 to F8 and Ctrl with 1, 2 or 3 send
	 * the matching signal. F12 calls truco while the action button is visible, and Escape opens
	 * the exit dialog.
	 */
	@Override
	public void processarTeclasAtalho(AnchorPane anchorPane, KeyEvent event) {
		// The base handling runs first and is never skipped, so its keys also reach the branches
		// below.
		super.processarTeclasAtalho(anchorPane, event);
		
		// A card whose layoutY equals the round slot has already been played
		if(event.isAltDown() && event.getCode() == KeyCode.DIGIT1
				&& imgviewVoceCarta1.getLayoutY() != imgviewVoceCartaRodada.getLayoutY()) {
			// The Alt branches come before the Ctrl branches. With both Alt and Ctrl held and the
			// digit 1, the card branch wins while that card is still in hand. Once the card sits
			// at the round slot's height, the chain falls through to the Ctrl+1 signal.
			jogar(PosicaoCartaMesaType.CARTA1);
		}
		else if(event.isAltDown() && event.getCode() == KeyCode.DIGIT2
				&& imgviewVoceCarta2.getLayoutY() != imgviewVoceCartaRodada.getLayoutY()) {
			jogar(PosicaoCartaMesaType.CARTA2);
		}
		else if(event.isAltDown() && event.getCode() == KeyCode.DIGIT3
				&& imgviewVoceCarta3.getLayoutY() != imgviewVoceCartaRodada.getLayoutY()) {
			jogar(PosicaoCartaMesaType.CARTA3);
		}
		else if(event.isAltDown() && event.getCode() == KeyCode.DIGIT8
				&& imgviewVoceCarta1.getLayoutY() != imgviewVoceCartaRodada.getLayoutY()) {
			// The card back is shown before jogar is called, so the player sees the card face down
			// at the moment it is played hidden.
			imgviewVoceCarta1.setImage(ImagemFx.getInstancia().getCartaFundoTruco());
			jogar(PosicaoCartaMesaType.ESCONDER1);
		}
		else if(event.isAltDown() && event.getCode() == KeyCode.DIGIT9
				&& imgviewVoceCarta2.getLayoutY() != imgviewVoceCartaRodada.getLayoutY()) {
			// Same pattern as Alt+8, for the second card slot.
			imgviewVoceCarta2.setImage(ImagemFx.getInstancia().getCartaFundoTruco());
			jogar(PosicaoCartaMesaType.ESCONDER2);
		}
		else if(event.isAltDown() && event.getCode() == KeyCode.DIGIT0
				&& imgviewVoceCarta3.getLayoutY() != imgviewVoceCartaRodada.getLayoutY()) {
			// Same pattern as Alt+8, for the third card slot.
			imgviewVoceCarta3.setImage(ImagemFx.getInstancia().getCartaFundoTruco());
			jogar(PosicaoCartaMesaType.ESCONDER3);
		}
		else if(event.getCode() == KeyCode.F1)
			AjudaTrucoView.getInstancia().mostrar(anchorpane);
		else if(event.getCode() == KeyCode.F5)
			ProcessamentoEnvio.getInstancia().enviar(new SinalForm(SinalTrucoType.ZAP));
		else if(event.getCode() == KeyCode.F6)
			ProcessamentoEnvio.getInstancia().enviar(new SinalForm(SinalTrucoType.ESCORPETA));
		else if(event.getCode() == KeyCode.F7)
			ProcessamentoEnvio.getInstancia().enviar(new SinalForm(SinalTrucoType.ESPADA));
		else if(event.getCode() == KeyCode.F8)
			ProcessamentoEnvio.getInstancia().enviar(new SinalForm(SinalTrucoType.OURINHO));
		else if(event.isControlDown() && event.getCode() == KeyCode.DIGIT1)
			ProcessamentoEnvio.getInstancia().enviar(new SinalForm(SinalTrucoType.AZ));
		else if(event.isControlDown() && event.getCode() == KeyCode.DIGIT2)
			ProcessamentoEnvio.getInstancia().enviar(new SinalForm(SinalTrucoType.DOIS));
		else if(event.isControlDown() && event.getCode() == KeyCode.DIGIT3)
			ProcessamentoEnvio.getInstancia().enviar(new SinalForm(SinalTrucoType.TRES));
		else if(event.getCode() == KeyCode.F12 && btnAcao.isVisible())
			getTruco().getChamadaTruco().chamar();
		else if(event.getCode() == KeyCode.ESCAPE)
			mensagemSairView.mostrar(getTruco());
	}

	/**
	 * Starts a window drag by recording where inside the scene the pointer was pressed.
	 */
	private EventHandler<MouseEvent> onMousePressed = new EventHandler<MouseEvent>() { 
        
    	@Override
    	public void handle(MouseEvent event) { 
			
			// A press on one of the player's cards is ignored and leaves the previous offset
			// unchanged, so clicking a card never becomes a window drag.
			if(event.getTarget() == imgviewVoceCarta1 || event.getTarget() == imgviewVoceCarta2 || event.getTarget() == imgviewVoceCarta3)
				return;
			
    		// Scene coordinates, relative to the scene's top-left corner, are used so the pressed
    		// point stays under the pointer while the window moves.
    		mouseDragOffsetX = event.getSceneX();
            mouseDragOffsetY = event.getSceneY();
        } 
    }; 
 
    /**
     * Moves the whole stage on every drag event, using the offset recorded at the last press.
     */
    private EventHandler<MouseEvent> onMouseDragged = new EventHandler<MouseEvent>() { 
        
    	@Override
    	public void handle(MouseEvent event) {             
    		
			// The same card check as on press. A drag that starts or passes over a card does not
			// move the window.
			if(event.getTarget() == imgviewVoceCarta1 || event.getTarget() == imgviewVoceCarta2 || event.getTarget() == imgviewVoceCarta3)
				return;
			
			// Example: a press at scene (100, 50), then a drag to screen (600, 400), puts the
			// stage at (500, 350), which keeps the pressed point under the pointer.
			Aplicacao.getInstancia().getStage().setX(event.getScreenX() - mouseDragOffsetX); 
        	Aplicacao.getInstancia().getStage().setY(event.getScreenY() - mouseDragOffsetY); 
        } 
    };
	
	/**
	 * These accessors return or replace the field only. A setter changes which node this class
	 * refers to, not the node shown in the scene.
	 */
	public ImageView getImgviewFundo() {
		return imgviewFundo;
	}

	public void setImgviewFundo(ImageView imgviewFundo) {
		this.imgviewFundo = imgviewFundo;
	}

	public ImageView getImgviewSairMinimizar() {
		return imgviewSairMinimizar;
	}

	public void setImgviewSairMinimizar(ImageView imgviewSairMinimizar) {
		this.imgviewSairMinimizar = imgviewSairMinimizar;
	}
	
	/**
	 * Exposes imgviewPontuacao under the name QuadroPontos. Both methods read and write that same
	 * field.
	 */
	public ImageView getImgviewQuadroPontos() {
		return imgviewPontuacao;
	}

	public void setImgviewQuadroPontos(ImageView imgviewQuadroPontos) {
		this.imgviewPontuacao = imgviewQuadroPontos;
	}
	
	/**
	 * The three point markers of the odd pair. initialize leaves them without an image, so a
	 * caller must set one before a point becomes visible.
	 */
	public ImageView getImgviewDuplaImparPonto1() {
		return imgviewDuplaImparPonto1;
	}

	public void setImgviewDuplaImparPonto1(ImageView imgviewDuplaImparPonto1) {
		this.imgviewDuplaImparPonto1 = imgviewDuplaImparPonto1;
	}

	public ImageView getImgviewDuplaImparPonto2() {
		return imgviewDuplaImparPonto2;
	}

	public void setImgviewDuplaImparPonto2(ImageView imgviewDuplaImparPonto2) {
		this.imgviewDuplaImparPonto2 = imgviewDuplaImparPonto2;
	}

	public ImageView getImgviewDuplaImparPonto3() {
		return imgviewDuplaImparPonto3;
	}

	public void setImgviewDuplaImparPonto3(ImageView imgviewDuplaImparPonto3) {
		this.imgviewDuplaImparPonto3 = imgviewDuplaImparPonto3;
	}
	
}
