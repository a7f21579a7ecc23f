/*
 * Builds, once in the constructor, a semi-transparent overlay for answering an opponent's truco
 * call: a Group holding a Pane with a background rectangle, two labels, three buttons and a
 * progress bar. mostrar must be called before any button is clicked, because the handlers use the
 * truco and anchorPane fields that it sets. Each call to mostrar refreshes the texts and timer and
 * attaches the overlay if it is absent. For automatic players or an expired timer, it answers on
 * its own. correr, aceitar and novaChamada each mark the call as answered, forward the answer to
 * getChamadaTruco() and detach the overlay.
 */
package br.com.calrerix.jogos.cartas.view;

import br.com.calrerix.jogos.cartas.truco.DialogoAutomaticoTruco;
import br.com.calrerix.jogos.cartas.truco.TrucoFachada;
import br.com.calrerix.jogos.cartas.type.AcaoTrucoType;
import br.com.calrerix.jogos.cartas.type.AndamentoType;
import br.com.calrerix.jogos.singleton.JogadorSingleton;

import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.effect.InnerShadow;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.paint.CycleMethod;
import javafx.scene.paint.RadialGradient;
import javafx.scene.paint.Stop;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Font;

import recurso.Estilo;

public class MensagemChamadaView {
	
	private Label lblMensagem;
	private Label lblDecisaoParceiro;
	private Button btnCorrer;
	private Button btnNovaChamada;
	private Button btnAceitar;
	private ProgressBar progressBar;
	private Group group;
	private Pane pane;
	private Rectangle rectangle;
	private RadialGradient radialGradient;
	private AnchorPane anchorPane;
	private TrucoFachada truco;
	
	public MensagemChamadaView() {
		Font fntLabel = new Font("Sanserif", 20);
		lblMensagem = new Label();
		lblMensagem.setFont(fntLabel);
		lblMensagem.setTextFill(Color.YELLOW);
		lblMensagem.setLayoutX(36);
		lblMensagem.setLayoutY(15);
		
		lblDecisaoParceiro = new Label();
		lblDecisaoParceiro.setFont(fntLabel);
		lblDecisaoParceiro.setPrefWidth(368);
		lblDecisaoParceiro.setLayoutX(20);
		lblDecisaoParceiro.setLayoutY(160);
		lblDecisaoParceiro.setAlignment(Pos.CENTER);
		lblDecisaoParceiro.setTextFill(Color.YELLOW);
		
		InnerShadow innerShadow = new InnerShadow();
		
		// Hovering first clears the shadow from all three buttons, so only the button under the
		// mouse shows it.
		EventHandler<MouseEvent> onMouseEnter = (mouseEvent)-> { 
			btnAceitar.setEffect(null);
			btnCorrer.setEffect(null);
			btnNovaChamada.setEffect(null);
			((Node)mouseEvent.getSource()).setEffect(innerShadow);
		};
		
		EventHandler<MouseEvent> onMouseExit = (mouseEvent)-> {((Node)mouseEvent.getSource()).setEffect(null);};

		btnAceitar = new Button("Aceitar");
		btnAceitar.setPrefSize(100, 30);
		btnAceitar.setLayoutX(151);
		btnAceitar.setLayoutY(102);
		btnAceitar.setStyle(Estilo.botaoAceitar());
		btnAceitar.setOnMouseEntered(onMouseEnter);
		btnAceitar.setOnMouseExited(onMouseExit);
		// The click handlers call truco, so clicking before mostrar has set it would fail with a
		// NullPointerException.
		btnAceitar.setOnMouseClicked((arg0)-> this.aceitar());
		
		btnCorrer = new Button("Correr");
		btnCorrer.setPrefSize(100, 30);
		btnCorrer.setLayoutX(30);
		btnCorrer.setLayoutY(102);
		btnCorrer.setStyle(Estilo.botaoCorrer());
		btnCorrer.setOnMouseEntered(onMouseEnter);
		btnCorrer.setOnMouseExited(onMouseExit);
		btnCorrer.setOnMouseClicked((arg0)-> this.correr());
		
		btnNovaChamada = new Button("Seis");
		btnNovaChamada.setPrefSize(100, 30);
		btnNovaChamada.setLayoutX(276);
		btnNovaChamada.setLayoutY(102);
		btnNovaChamada.setStyle(Estilo.botaoNovaChamada());
		btnNovaChamada.setOnMouseEntered(onMouseEnter);
		btnNovaChamada.setOnMouseExited(onMouseExit);
		btnNovaChamada.setOnMouseClicked((arg0)-> this.novaChamada());
		
		progressBar = new ProgressBar();
		progressBar.setPrefWidth(380);
		progressBar.setPrefHeight(18);
		progressBar.setLayoutX(14);
		progressBar.setLayoutY(212);
		
		//Layout
		group = new Group();
		// Centers the 420 by 250 pane: the offsets 210 and 125 are half its width and half its
		// height.
		group.setLayoutX(BaseView.LARGURA_MINIMO/2.0 - 210);
		group.setLayoutY(BaseView.ALTURA_MINIMO/2.0 - 125);
		group.setScaleX(1);
		group.setScaleY(1);
		group.setOpacity(0.8);
		
		pane = new Pane();
		// With a single black stop the fill is black throughout; the group's 0.8 opacity makes it
		// see-through.
		radialGradient = new RadialGradient(0, 
                0,
                0,
                0,
                0,
                true,
                CycleMethod.NO_CYCLE,
                new Stop(0, Color.BLACK));
		
		rectangle = new Rectangle();
		rectangle.setFill(radialGradient);
		rectangle.setStrokeWidth(1);
		rectangle.setWidth(420);
		rectangle.setHeight(250);
		
		pane.setPrefSize(420, 250);
		pane.getChildren().addAll(rectangle, lblMensagem, lblDecisaoParceiro, btnCorrer, btnAceitar, btnNovaChamada, progressBar);
		
		
		group.getChildren().add(pane);
	}

	public void mostrar(AnchorPane anchorPane, TrucoFachada truco) {
		
		// The fields are stored before the state check so that removerGrupo in the early return
		// has a pane to work on.
		this.anchorPane = anchorPane;
		this.truco = truco;
		
		// In these states there is no call to answer, so the overlay is removed and nothing else
		// is updated.
		if (truco.getAndamentoType() == AndamentoType.JOGADOR_SAIU_MESA 
				|| truco.getAndamentoType() == AndamentoType.AGUARDAR_JOGADORES
				|| truco.getAndamentoType() == AndamentoType.CARREGAR_DADOS_JOGADORES) {
			
			this.removerGrupo();
			return;
		}
		
		// The raise button offers the next step: TRUCO becomes SEIS, SEIS becomes NOVE and NOVE
		// becomes DOZE. Any other call, such as DOZE, hides it and moves Aceitar to its spot at
		// (276, 102).
		btnAceitar.setLayoutX(151);
		if (truco.getStatusChamadaTruco().responder() == AcaoTrucoType.TRUCO) {
			btnNovaChamada.setText(AcaoTrucoType.SEIS.name());
			btnNovaChamada.setVisible(true);
			
		}else if (truco.getStatusChamadaTruco().responder() == AcaoTrucoType.SEIS) {
			btnNovaChamada.setText(AcaoTrucoType.NOVE.name());
			btnNovaChamada.setVisible(true);
			
		}else if (truco.getStatusChamadaTruco().responder() == AcaoTrucoType.NOVE) {
			btnNovaChamada.setText(AcaoTrucoType.DOZE.name());
			btnNovaChamada.setVisible(true);
			
		}else {
			btnNovaChamada.setVisible(false);
			btnAceitar.setLayoutX(btnNovaChamada.getLayoutX());
			btnAceitar.setLayoutY(btnNovaChamada.getLayoutY());
			
		}
		
		lblMensagem.setText(JogadorSingleton.getInstancia().getApelido()+", \n"
				+"Seu oponente está pedindo "+truco.getStatusChamadaTruco().responder().toString()+" !\n"
						+ "Qual a sua decisão ?");
		
		// Shows the partner's answer as provided by the call status.
		lblDecisaoParceiro.setText(truco.getStatusChamadaTruco().respostaParceiro());
		
		double tempoRestante = truco.tempoRestanteSegundosEsperarJogar();
		// Progress is the remaining time over a 30 s window; for example, 12 s left gives 0.4.
		progressBar.setProgress(tempoRestante/30);
		
		// Guards against adding the group twice, which JavaFX rejects as duplicate children.
		if (!anchorPane.getChildren().contains(group)) {
			anchorPane.getChildren().add(group);
		}
		
		DialogoAutomaticoTruco mensagemChatAutomaticoTruco = new DialogoAutomaticoTruco();
		
		// Automatic players answer once 15 s or less remain: they raise if the automatic decision
		// says so, otherwise they accept, otherwise they run. Accepting and running also send a
		// chat message. Other players are made to run only when the time reaches exactly 0.
		if (tempoRestante <= 15 && JogadorSingleton.getInstancia().isAutomatico()) {
			if (truco.getDecisaoChamadaAutomaticoTruco().isNovaChamada()) {
				this.novaChamada();
				
			}else if (truco.getDecisaoChamadaAutomaticoTruco().isAceitar()) { 
				mensagemChatAutomaticoTruco.mandarMensagemAceitar();
				this.aceitar();
				
			}else { 
				mensagemChatAutomaticoTruco.mandarMensagemCorrida();
				this.correr();
				
			}
		}else if (tempoRestante==0) {
				this.correr();
			}
	}
	
	/**
	 * Running, accepting and raising all set respondeuChamada before acting, and all end by
	 * detaching the overlay.
	 */
	private void correr() {
		truco.setRespondeuChamada(true);
		truco.getChamadaTruco().correr();
		this.removerGrupo();
	}
	
	private void aceitar() {
		truco.setRespondeuChamada(true);
		truco.getChamadaTruco().aceitar();
		this.removerGrupo();
	}
	
	private void novaChamada() {
		truco.setRespondeuChamada(true);
		truco.getChamadaTruco().chamar();
		this.removerGrupo();
	}
	
	/**
	 * Called from every exit of mostrar and from each answer; it does nothing if the overlay is
	 * not attached.
	 */
	private void removerGrupo() {
		if (anchorPane.getChildren().contains(group)) {
			anchorPane.getChildren().remove(group);
		}
	}

}
