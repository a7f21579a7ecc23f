/*
 * Builds, in code, the dialog a player uses to answer an opponent's truco call: a semi-transparent
 * Group with a gradient background, two labels, three answer buttons and a time bar. mostrar
 * receives the AnchorPane and the TrucoFachada, stores both, and hides the dialog while the table
 * is not in play. Otherwise it sets up the raise button, fills the texts and progress, adds the
 * group once and, for an automatic player, answers once 15 or fewer seconds remain. Each answer
 * marks the call as answered, forwards it to getChamadaTruco and removes the group, so mostrar
 * must run first because truco and anchorPane are null until then.
 */
package br.com.calrerix.jogos.view;

import br.com.calrerix.jogos.fachada.TrucoFachada;
import br.com.calrerix.jogos.singleton.JogadorSingleton;
import br.com.calrerix.jogos.truco.DialogoAutomaticoTruco;
import br.com.calrerix.jogos.type.AcaoTrucoType;
import br.com.calrerix.jogos.type.AndamentoType;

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
import javafx.scene.paint.RadialGradient;
import javafx.scene.paint.RadialGradientBuilder;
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
		// Fonte dos labels
		Font fntLabel = new Font("Sanserif", 20);
		
		// Mensagem Decisão
		lblMensagem = new Label();
		lblMensagem.setFont(fntLabel);
		lblMensagem.setTextFill(Color.YELLOW);
    	lblMensagem.setLayoutX(36);
    	lblMensagem.setLayoutY(15);

		// Decisão do parceiro caso exista
		lblDecisaoParceiro = new Label();
		lblDecisaoParceiro.setFont(fntLabel);
    	lblDecisaoParceiro.setPrefWidth(368);
    	lblDecisaoParceiro.setLayoutX(20);
    	lblDecisaoParceiro.setLayoutY(160);
    	lblDecisaoParceiro.setAlignment(Pos.CENTER);
		lblDecisaoParceiro.setTextFill(Color.YELLOW);

		// Sombra para o Mouse enter
		final InnerShadow innerShadow = new InnerShadow();

		// Mouse enter
		final EventHandler<MouseEvent> onMouseEnter = mouseEvent -> {
			btnAceitar.setEffect(null);
			btnCorrer.setEffect(null);
			btnNovaChamada.setEffect(null);
			((Node)mouseEvent.getSource()).setEffect(innerShadow);
		};
		
		// Mouse leave
		final EventHandler<MouseEvent> onMouseExit = mouseEvent -> ((Node)mouseEvent.getSource()).setEffect(null);

		// Botões
		btnAceitar = new Button("Aceitar");		
		btnAceitar.setPrefSize(100, 30);
		btnAceitar.setLayoutX(151);
		btnAceitar.setLayoutY(102);		
		btnAceitar.setStyle(Estilo.botaoAceitar());
		btnAceitar.setOnMouseEntered(onMouseEnter);
		btnAceitar.setOnMouseExited(onMouseExit);		
		// The click lambdas call the private answer methods, which use the truco reference set by
		// mostrar.
		btnAceitar.setOnMouseClicked(mouseEvent -> aceitar());
		
		btnCorrer = new Button("Correr");
		btnCorrer.setPrefSize(100, 30);
		btnCorrer.setLayoutX(30);
		btnCorrer.setLayoutY(102);
		btnCorrer.setStyle(Estilo.botaoCorrer());
		btnCorrer.setOnMouseEntered(onMouseEnter);
		btnCorrer.setOnMouseExited(onMouseExit);
		btnCorrer.setOnMouseClicked(mouseEvent -> correr());

		// The starting text is replaced in mostrar by the next raise level.
		btnNovaChamada = new Button("Seis") ;
		btnNovaChamada.setPrefSize(100, 30);
		btnNovaChamada.setLayoutX(276);
		btnNovaChamada.setLayoutY(102);
		btnNovaChamada.setStyle(Estilo.botaoNovaChamada());
		btnNovaChamada.setOnMouseEntered(onMouseEnter);
		btnNovaChamada.setOnMouseExited(onMouseExit);
		btnNovaChamada.setOnMouseClicked(mouseEvent -> novaChamada());
		
		progressBar = new ProgressBar();
		progressBar.setPrefWidth(380);
		progressBar.setPrefHeight(18);
		progressBar.setLayoutX(14);
		progressBar.setLayoutY(212);
		
		group = new Group();
		// Subtracting half the 420x250 panel (210 and 125) centres the group in a window of the
		// minimum size.
		group.setLayoutX((BaseView.LARGURA_MINIMO/2.0) - 210);
		group.setLayoutY((BaseView.ALTURA_MINIMO/2.0) - 125);
		group.setScaleX(1.0);
		group.setScaleY(1.0);
		group.setOpacity(0.8);

		pane = new Pane();

		// The builder's default radial geometry is used, fading from white at the centre to black
		// at the edge.
		radialGradient = RadialGradientBuilder.create()
		  .stops(new Stop(0, Color.web("#FFFFFF")), new Stop(1, Color.web("#000000")))
		  .build();

		rectangle = new Rectangle();		
		rectangle.setFill(radialGradient);
		rectangle.setStrokeWidth(1.0);
		rectangle.setWidth(420);
		rectangle.setHeight(250);

		pane.setPrefSize(420, 250);
		// Children are drawn in list order, so the rectangle goes first and becomes the
		// background.
		pane.getChildren().addAll(rectangle, lblMensagem, lblDecisaoParceiro, btnCorrer, btnAceitar, btnNovaChamada, progressBar);
		
		group.getChildren().add(pane);
	}
	
	/**
	 * Mostra conforme o status da chamada que veio do server
	 * 
	 * @param anchorPane AnchorPane
	 * @param truco TrucoFachada
	 */
	public void mostrar(final AnchorPane anchorPane, final TrucoFachada truco) {
		// Referências
		this.anchorPane = anchorPane;
		this.truco = truco;
		
		// Se jogador saiu ou ainda está aguardando jogadores
		if (truco.getAndamentoType() == AndamentoType.JOGADOR_SAIU_MESA || truco.getAndamentoType() == AndamentoType.AGUARDAR_JOGADORES || truco.getAndamentoType() == AndamentoType.CARREGAR_DADOS_JOGADORES) {
			removerGrupo();
			return;
		}
		
		// X is reset on every call because the else branch below moves Aceitar into the raise
		// button's slot, and without the reset it would stay there.
		btnAceitar.setLayoutX(151);
		// Posso pedir SEIS
		if (truco.getStatusChamadaTruco().responder() == AcaoTrucoType.TRUCO) {
			btnNovaChamada.setText(AcaoTrucoType.SEIS.name());
			btnNovaChamada.setVisible(true);
		}
		// Posso pedir NOVE
		else if (truco.getStatusChamadaTruco().responder() == AcaoTrucoType.SEIS) {
			btnNovaChamada.setText(AcaoTrucoType.NOVE.name());
			btnNovaChamada.setVisible(true);
		}
		// Posso pedir DOZE
		else if (truco.getStatusChamadaTruco().responder() == AcaoTrucoType.NOVE){
			btnNovaChamada.setText(AcaoTrucoType.DOZE.name());
			btnNovaChamada.setVisible(true);
		}
		// Não posso pedir outra chamada
		else {
			btnNovaChamada.setVisible(false);
			btnAceitar.setLayoutX(btnNovaChamada.getLayoutX());
			btnAceitar.setLayoutY(btnNovaChamada.getLayoutY());
		}

		// Mensagem do que o oponente pediu
		lblMensagem.setText(
			JogadorSingleton.getInstancia().getApelido() + ", " + "\n" +
			"Seu oponente está pedindo " + truco.getStatusChamadaTruco().responder().toString() + " !" + "\n" +
			"Qual a sua decisão ?"
		);

		lblDecisaoParceiro.setText(truco.getStatusChamadaTruco().respostaParceiro());
		
		// Tempo restante para responder
		double tempoRestante = truco.tempoRestanteSegundosEsperarJogar();
		// Progress bar
		progressBar.setProgress(tempoRestante / 30);

		// Mensagem
		if (!anchorPane.getChildren().contains(group)) {
			anchorPane.getChildren().add(group);
		}

		// Automático
		DialogoAutomaticoTruco mensagemChatAutomaticoTruco = new DialogoAutomaticoTruco();
		// Após 15 segundos, deixo o automático responder
		if (tempoRestante <= 15 && JogadorSingleton.getInstancia().isAutomatico()) {
			// Pede nova chamada
			if (truco.getDecisaoChamadaAutomaticoTruco().isNovaChamada()) {
				novaChamada();
			}
			else if (truco.getDecisaoChamadaAutomaticoTruco().isAceitar()) {
				mensagemChatAutomaticoTruco.mandarMensagemAceitar();
				aceitar();
			}
			else {
				mensagemChatAutomaticoTruco.mandarMensagemCorrida();
				correr();
			}
		}
		else if (tempoRestante == 0) {
			correr();
		}
	}

	private void correr() {
		// The three answers share one order: mark the call answered on the facade, forward the
		// choice, then hide the dialog.
		truco.setRespondeuChamada(true);
		truco.getChamadaTruco().correr();
		removerGrupo();
	}
	
	private void aceitar() {
		truco.setRespondeuChamada(true);
		truco.getChamadaTruco().aceitar();
		removerGrupo();
	}
	
	private void novaChamada() {
		truco.setRespondeuChamada(true);
		truco.getChamadaTruco().chamar();
		removerGrupo();
	}
	
	private void removerGrupo() {
		// The containment check makes the removal harmless when the group was never added or is
		// already gone.
		if (anchorPane.getChildren().contains(group)) {
			anchorPane.getChildren().remove(group);
		}
	}
}
