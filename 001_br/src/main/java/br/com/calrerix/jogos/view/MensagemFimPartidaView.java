/*
 * Builds an end-of-match dialog once, in the constructor: a message label, Sair and Continuar
 * buttons and a countdown bar over a 420x250 gradient rectangle, all inside a semi-transparent
 * group. mostrar takes the anchor pane and game facade and stores both. It then either detaches
 * the group for states where the dialog does not apply, or refreshes the text and bar and attaches
 * the group. Continuar, and a countdown of exactly zero, call gravarProcessamento and detach; Sair
 * also calls levantarCadeira and switches to the room screen. The button actions use the jogo and
 * anchorpane fields, so they depend on mostrar having run first.
 */
package br.com.calrerix.jogos.view;

import br.com.calrerix.jogos.fachada.JogoFachada;
import br.com.calrerix.jogos.type.AndamentoType;
import br.com.calrerix.lib.excecao.ConexaoEjbException;
import br.com.calrerix.lib.util.Log;

import javafx.event.EventHandler;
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

public class MensagemFimPartidaView {
	Label lblMensagem;
	Button btnSair;
	Button btnContinuar;
	ProgressBar progressBar;
	Group group;
	Pane pane;
	Rectangle rectangle;
	RadialGradient radialGradient;
	AnchorPane anchorpane;

	/**
	 * Assigned only in mostrar; continuar and sair dereference it, so it is null until the first
	 * mostrar call.
	 */
	private JogoFachada jogo;

	public MensagemFimPartidaView() {
		Font fntLabel = new Font("Sanserif", 20);
		lblMensagem = new Label();
		lblMensagem.setFont(fntLabel);
		lblMensagem.setTextFill(Color.YELLOW);
		lblMensagem.setLayoutX(36);
		lblMensagem.setLayoutY(15);

		final InnerShadow innerShadow = new InnerShadow();

		// Shared by both buttons. It clears the shadow from both before shadowing the hovered one,
		// so at most one button is highlighted even if an exit event was lost. The fields are read
		// when the event fires, after the constructor has assigned them.
		EventHandler<MouseEvent> onMouseEnter = new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent mouseEvent) {
				btnContinuar.setEffect(null);
				btnSair.setEffect(null);
				((Node) mouseEvent.getSource()).setEffect(innerShadow);
			}
		};

		EventHandler<MouseEvent> onMouseExit = new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent mouseEvent) {
				((Node) mouseEvent.getSource()).setEffect(null);
			}
		};

		btnSair = new Button("Sair");
		btnSair.setPrefSize(120, 30);
		btnSair.setLayoutX(30);
		btnSair.setLayoutY(130);
		btnSair.setStyle(Estilo.botaoCorrer());
		btnSair.setOnMouseEntered(onMouseEnter);
		btnSair.setOnMouseExited(onMouseExit);
		btnSair.setOnMouseClicked(new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent arg0) {
				// Exceptions from sair, including ConexaoEjbException, are logged rather than
				// thrown into the event thread; if levantarCadeira fails, the dialog stays
				// attached and no navigation happens.
				try {
					MensagemFimPartidaView.this.sair();
				} catch (Exception e) {
					Log.gerar(e);
				}
			}
		});

		btnContinuar = new Button("Continuar");
		btnContinuar.setPrefSize(120, 30);
		btnContinuar.setLayoutX(276);
		btnContinuar.setLayoutY(130);
		btnContinuar.setStyle(Estilo.botaoNovaChamada());
		btnContinuar.setOnMouseEntered(onMouseEnter);
		btnContinuar.setOnMouseExited(onMouseExit);
		btnContinuar.setOnMouseClicked(new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent arg0) {
				MensagemFimPartidaView.this.continuar();
			}
		});

		progressBar = new ProgressBar();
		progressBar.setPrefWidth(380);
		progressBar.setPrefHeight(18);
		progressBar.setLayoutX(14);
		// 200 + 12 = 212 px from the pane top, which leaves the 18 px bar inside the 250 px
		// rectangle.
		progressBar.setLayoutY(200 + 12);

		// Grupo
		group = new Group();
		// Offsets by half the box size (210 of 420 wide, 125 of 250 high) so the box is centred on
		// the minimum base view size.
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
		// Children paint in list order, so the rectangle goes first to stay behind the label,
		// buttons and bar.
		pane.getChildren().addAll(rectangle, lblMensagem, btnContinuar, btnSair, progressBar);

		group.getChildren().add(pane);
	}

	/**
	 * May be called repeatedly; each call re-reads the message and remaining time, so the bar
	 * advances as the caller keeps refreshing.
	 */
	public void mostrar(AnchorPane anchorPane, JogoFachada jogo) {
		this.anchorpane = anchorPane;
		this.jogo = jogo;

		// In these three states the dialog is hidden and the method returns early, so no countdown
		// or automatic continue takes place.
		if (jogo.getAndamentoType() == AndamentoType.JOGADOR_SAIU_MESA //
				|| jogo.getAndamentoType() == AndamentoType.AGUARDAR_JOGADORES //
				|| jogo.getAndamentoType() == AndamentoType.CARREGAR_DADOS_JOGADORES) {
			removerGrupo();
			return;
		}

		lblMensagem.setText(jogo.mensagemFimPartida());

		//ProgressBar
		double tempoRestante = jogo.tempoRestanteSegundosEsperarJogar();
		// The bar is scaled against 30 seconds: 30 s fills it, and 12 s gives 12 / 30 = 0.4.
		progressBar.setProgress(tempoRestante / 30);

		// The guard stops repeated calls from adding the same node twice, which JavaFX rejects as
		// a duplicate child.
		if (!this.anchorpane.getChildren().contains(group)) {
			this.anchorpane.getChildren().add(group);
		}
		// Only an exact zero triggers the automatic continue. The group was just attached, and
		// continuar detaches it again at once.
		if (tempoRestante == 0) {
			continuar();
		}
	}

	private void continuar() {
		jogo.gravarProcessamento();
		removerGrupo();
	}

	/**
	 * Order matters: processing is recorded and the seat released before the dialog closes and the
	 * room screen opens. A failure in levantarCadeira skips the last two steps.
	 */
	private void sair() throws ConexaoEjbException {
		jogo.gravarProcessamento();
		jogo.levantarCadeira();
		removerGrupo();
		Aplicacao.getInstancia().gotoSala4Mesa(); // Chama a sala.
	}

	/**
	 * The contains check makes this a no-op when the dialog is not showing, such as the early exit
	 * in mostrar on a first call.
	 */
	private void removerGrupo() {
		if (this.anchorpane.getChildren().contains(group)) {
			this.anchorpane.getChildren().remove(group);
		}
	}
}
