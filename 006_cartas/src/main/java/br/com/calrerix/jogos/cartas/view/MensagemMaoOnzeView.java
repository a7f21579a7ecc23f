/*
 * Asks the player, when both partners have eleven points, whether to play the hand or run, and
 * sends the answer. mostrar refreshes the prompt, the partner's reply and the progress bar on each
 * call, and adds the overlay only once. It may also answer on its own, through the automatic
 * decision for an automatic player or by running when time is up. correr and jogar share one path:
 * they mark the question answered on the facade, send a RespostaMaoOnzeForm whose flag is true for
 * playing and false for running, and remove the overlay.
 */
package br.com.calrerix.jogos.cartas.view;

import br.com.calrerix.jogos.cartas.form.RespostaMaoOnzeForm;
import br.com.calrerix.jogos.cartas.transmissao.ProcessamentoEnvio;
import br.com.calrerix.jogos.cartas.truco.DialogoAutomaticoTruco;
import br.com.calrerix.jogos.cartas.truco.TrucoFachada;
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

public class MensagemMaoOnzeView {
	
	Label lblMensagem;
	Label lblDecisaoParceiro;
	Button btnCorrer;	
	Button btnJogar;
	ProgressBar progressBar;
	Group group;	
	Pane pane;
	Rectangle rectangle;
	RadialGradient radialGradient;	
	AnchorPane anchorpane;	
	TrucoFachada truco;
	
	public MensagemMaoOnzeView() {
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
		
		// Clears both buttons first so that only the hovered one keeps the inner shadow. The
		// fields are read when the event fires, after they have been assigned.
		EventHandler<MouseEvent> onMouseEnter = (MouseEvent mouseEvent) -> {
			btnCorrer.setEffect(null);
			btnJogar.setEffect(null);
			((Node) mouseEvent.getSource()).setEffect(innerShadow);
		};    
		
		EventHandler<MouseEvent> onMouseExit = (MouseEvent mouseEvent) -> {
			((Node) mouseEvent.getSource()).setEffect(null);
		};	

		btnCorrer = new Button("Correr");
		btnCorrer.setPrefSize(100, 30);
		btnCorrer.setLayoutX(30);
		btnCorrer.setLayoutY(102);
		btnCorrer.setStyle(Estilo.botaoCorrer());
		btnCorrer.setOnMouseEntered(onMouseEnter);
		btnCorrer.setOnMouseExited(onMouseExit);
		btnCorrer.setOnMouseClicked(evento -> 
				correr()
			);	

		btnJogar = new Button("Jogar");
		btnJogar.setPrefSize(100, 30);
		btnJogar.setLayoutX(276);
		btnJogar.setLayoutY(102);
		btnJogar.setStyle(Estilo.botaoNovaChamada());		
		btnJogar.setOnMouseEntered(onMouseEnter);
		btnJogar.setOnMouseExited(onMouseExit);
		btnJogar.setOnMouseClicked(evento -> 
				jogar()
			);
		
		progressBar = new ProgressBar();
		progressBar.setPrefWidth(380);
		progressBar.setPrefHeight(18);
		progressBar.setLayoutX(14);
		progressBar.setLayoutY(212);
		
		// Centres the 420 by 250 panel by subtracting half its width (210) and half its height
		// (125) from the midpoint of the minimum base size.
		group = new Group();
		group.setLayoutX(BaseView.LARGURA_MINIMO / 2.0 - 210);
		group.setLayoutY(BaseView.ALTURA_MINIMO / 2.0 - 125);
		group.setScaleX(1);
		group.setScaleY(1);
		group.setOpacity(0.8);
		
		pane = new Pane();
		radialGradient = new RadialGradient(
				0.0, 0.0, 
				0.0, 0.0, 
				0.0, true, CycleMethod.NO_CYCLE, 
				new Stop(0.0, Color.BLACK)
		);
		rectangle = new Rectangle();
		rectangle.setFill(radialGradient);				
		rectangle.setStrokeWidth(1);				
		rectangle.setWidth(420);			
		rectangle.setHeight(250);
		pane.setPrefSize(420, 250);
		pane.getChildren().addAll(rectangle, lblMensagem, lblDecisaoParceiro, btnCorrer, btnJogar, progressBar);
		group.getChildren().add(pane);		
	}

	public void mostrar(AnchorPane anchorPane, TrucoFachada truco) {
		anchorpane = anchorPane;
		this.truco = truco;
		
		// In these states the prompt must not be visible, so it is removed and no answer is sent.
		if (
				truco.getAndamentoType() == AndamentoType.JOGADOR_SAIU_MESA || 
				truco.getAndamentoType() == AndamentoType.AGUARDAR_JOGADORES ||
				truco.getAndamentoType() == AndamentoType.CARREGAR_DADOS_JOGADORES
		) {
			removerGrupo();
			return;
		}				
		
		// The embedded line breaks split the prompt over three label lines below the nickname.
		lblMensagem.setText(JogadorSingleton.getInstancia().getApelido() + ", \nseu parceiro e você estão com onze.\nQual a sua decisão ?");
		lblDecisaoParceiro.setText(truco.respostaParceiroMaoOnze());
		double tempoRestante = truco.tempoRestanteSegundosEsperarJogar();
		// Fraction of the bar: 15 seconds remaining gives 0.5, 30 gives a full bar.
		progressBar.setProgress(tempoRestante / 30);
		if (!anchorpane.getChildren().contains(group)) {
			anchorpane.getChildren().add(group);
		}
		
		DialogoAutomaticoTruco mensagemChatAutomaticoTruco = new DialogoAutomaticoTruco();
		
		// Automatic players decide once 15 or fewer seconds remain. This branch is checked before
		// the timeout, so for them a remaining time of 0 also follows the automatic decision.
		// Example: 12 seconds left gives an answer for an automatic player and nothing for a
		// manual one.
		if (
				tempoRestante <= 15 
				&& 
				JogadorSingleton.getInstancia().isAutomatico()
		){
			if (truco.getDecisaoMaoOnzeAutomaticoTruco().isJogar()) {
				jogar();
			}else {
				// Sends the automatic chat message about running before the answer itself goes
				// out.
				mensagemChatAutomaticoTruco.mandarMensagemCorrida();
				correr();
			}
		}else if(tempoRestante == 0) {
			correr();
		}
	}

	/**
	 * respondeuMaoOnze is called before sending, and the overlay is removed last. jogar follows
	 * the same order with the flag set to true.
	 */
	private void correr() {
		truco.respondeuMaoOnze();
		ProcessamentoEnvio.getInstancia().enviar(new RespostaMaoOnzeForm(false));
		removerGrupo();
	}

	private void jogar() {
		truco.respondeuMaoOnze();
		ProcessamentoEnvio.getInstancia().enviar(new RespostaMaoOnzeForm(true));
		removerGrupo();
	}
	
	/**
	 * Removal is a no-op when the overlay is absent, so both mostrar and the answer methods can
	 * call it.
	 */
	private void removerGrupo() {
		if (anchorpane.getChildren().contains(group)) {
			anchorpane.getChildren().remove(group);
		}		
	}	
	
}
