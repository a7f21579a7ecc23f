/*
 * Shows the "mão de onze" decision dialog: a prompt, the partner's answer, Correr and Jogar
 * buttons and a countdown bar, built once and refreshed by each mostrar call from the
 * TrucoFachada. Each decision path, whether a button or the automatic paths in mostrar, calls
 * respondeuMaoOnze, sends a RespostaMaoOnzeForm through ProcessamentoEnvio (false for correr, true
 * for jogar) and detaches the dialog. For a player flagged automatic, the decision from
 * getDecisaoMaoOnzeAutomaticoTruco is applied once 15 seconds or fewer remain. For other players,
 * a remaining time of exactly 0 forces correr. correr, jogar and removerGrupo use the truco and
 * anchorpane fields that mostrar sets.
 */
package br.com.calrerix.jogos.view;

import br.com.calrerix.jogos.fachada.TrucoFachada;
import br.com.calrerix.jogos.form.RespostaMaoOnzeForm;
import br.com.calrerix.jogos.singleton.JogadorSingleton;
import br.com.calrerix.jogos.transmissao.ProcessamentoEnvio;
import br.com.calrerix.jogos.truco.DialogoAutomaticoTruco;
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

	/**
	 * Set by mostrar; the button handlers need it, so mostrar must run before any click.
	 */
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
		// Width 368 from x 20, with centred alignment, centres the partner's answer between x 20
		// and x 388.
		lblDecisaoParceiro.setPrefWidth(368);
		lblDecisaoParceiro.setLayoutX(20);
		lblDecisaoParceiro.setLayoutY(160);
		lblDecisaoParceiro.setAlignment(Pos.CENTER);
		lblDecisaoParceiro.setTextFill(Color.YELLOW);

		final InnerShadow innerShadow = new InnerShadow();

		// Shared by both buttons; clearing both first keeps the shadow on the hovered button only.
		EventHandler<MouseEvent> onMouseEnter = new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent mouseEvent) {
				btnCorrer.setEffect(null);
				btnJogar.setEffect(null);
				((Node) mouseEvent.getSource()).setEffect(innerShadow);
			}
		};

		EventHandler<MouseEvent> onMouseExit = new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent mouseEvent) {
				((Node) mouseEvent.getSource()).setEffect(null);
			}
		};

		btnCorrer = new Button("Correr");
		btnCorrer.setPrefSize(100, 30);
		btnCorrer.setLayoutX(30);
		// Both buttons sit at y 102, between the prompt at y 15 and the partner label at y 160.
		btnCorrer.setLayoutY(102);
		btnCorrer.setStyle(Estilo.botaoCorrer());
		btnCorrer.setOnMouseEntered(onMouseEnter);
		btnCorrer.setOnMouseExited(onMouseExit);
		btnCorrer.setOnMouseClicked(new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent arg0) {
				MensagemMaoOnzeView.this.correr();
			}
		});

		btnJogar = new Button("Jogar");
		btnJogar.setPrefSize(100, 30);
		btnJogar.setLayoutX(276);
		btnJogar.setLayoutY(102);
		btnJogar.setStyle(Estilo.botaoNovaChamada());
		btnJogar.setOnMouseEntered(onMouseEnter);
		btnJogar.setOnMouseExited(onMouseExit);
		btnJogar.setOnMouseClicked(new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent arg0) {
				MensagemMaoOnzeView.this.jogar();
			}
		});

		progressBar = new ProgressBar();
		progressBar.setPrefWidth(380);
		progressBar.setPrefHeight(18);
		progressBar.setLayoutX(14);
		progressBar.setLayoutY(200 + 12);

		// Grupo
		group = new Group();
		// Centres the 420x250 box by subtracting half its width (210) and height (125) from the
		// base view centre.
		group.setLayoutX((BaseView.LARGURA_MINIMO / 2.0) - 210);
		group.setLayoutY((BaseView.ALTURA_MINIMO / 2.0) - 125);
		group.setScaleX(1);
		group.setScaleY(1);
		group.setOpacity(0.8);

		// Quadrado
		pane = new Pane();

		radialGradient = RadialGradientBuilder.create()
				.stops(new Stop[] { new Stop(0, Color.web("#FFFFFF")), new Stop(1, Color.web("#000000")) }).build();

		rectangle = new Rectangle();
		rectangle.setFill(radialGradient);
		rectangle.setStrokeWidth(1.0);
		rectangle.setWidth(420);
		rectangle.setHeight(250);

		//Montar componentes
		pane.setPrefSize(420, 250);
		// Paint order follows this list, so the gradient rectangle stays behind every control.
		pane.getChildren().addAll(rectangle, lblMensagem, lblDecisaoParceiro, btnCorrer, btnJogar, progressBar);

		group.getChildren().add(pane);
	}

	public void mostrar(AnchorPane anchorPane, TrucoFachada truco) {
		this.anchorpane = anchorPane;
		this.truco = truco;

		// These states hide the dialog and skip the countdown, so no answer is sent while in them.
		if (truco.getAndamentoType() == AndamentoType.JOGADOR_SAIU_MESA //
				|| truco.getAndamentoType() == AndamentoType.AGUARDAR_JOGADORES //
				|| truco.getAndamentoType() == AndamentoType.CARREGAR_DADOS_JOGADORES) {
			removerGrupo();
			return;
		}

		// The prompt starts with the local player's nickname from JogadorSingleton.
		lblMensagem.setText(JogadorSingleton.getInstancia().getApelido() + ", \n" //
				+ "seu parceiro e você estão com onze.\n" //
				+ "Qual a sua decisão ?");
		// Refreshed on every call, so the partner's answer appears as soon as the facade has it.
		lblDecisaoParceiro.setText(truco.respostaParceiroMaoOnze());

		//ProgressBar
		double tempoRestante = truco.tempoRestanteSegundosEsperarJogar();
		// Scaled against 30 seconds: 15 s left gives 0.5.
		progressBar.setProgress(tempoRestante / 30);

		if (!this.anchorpane.getChildren().contains(group)) {
			this.anchorpane.getChildren().add(group);
		}

		// A new instance is created on every call but is used only on the automatic correr path.
		DialogoAutomaticoTruco mensagemChatAutomaticoTruco = new DialogoAutomaticoTruco();

		// Example: an automatic player with 12 s left answers now, while one with 20 s left waits
		// for a later call. A manual player is only forced at exactly 0 s. An automatic player
		// never reaches the zero branch, because 0 <= 15 is already caught here.
		if (tempoRestante <= 15 && JogadorSingleton.getInstancia().isAutomatico()) {
			if (truco.getDecisaoMaoOnzeAutomaticoTruco().isJogar()) {
				jogar();
			} else {
				// The chat message is sent before correr, and only when the automatic decision is
				// to run.
				mensagemChatAutomaticoTruco.mandarMensagemCorrida();
				correr();
			}
		} else if (tempoRestante == 0) {
			correr();
		}
	}

	/**
	 * Marks the question answered locally, then sends false (run) to the server, then hides the
	 * dialog.
	 */
	private void correr() {
		truco.respondeuMaoOnze();
		ProcessamentoEnvio.getInstancia().enviar(new RespostaMaoOnzeForm(false));
		removerGrupo();
	}

	/**
	 * Same sequence as correr, but sends true (play).
	 */
	private void jogar() {
		truco.respondeuMaoOnze();
		ProcessamentoEnvio.getInstancia().enviar(new RespostaMaoOnzeForm(true));
		removerGrupo();
	}

	/**
	 * The guard makes hiding a no-op when the dialog is not attached.
	 */
	private void removerGrupo() {
		if (this.anchorpane.getChildren().contains(group)) {
			this.anchorpane.getChildren().remove(group);
		}
	}
}
