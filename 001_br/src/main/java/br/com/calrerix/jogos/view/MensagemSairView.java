/*
 * Confirmation dialog for leaving the seat, tied to the anchor pane given at construction. mostrar
 * attaches it once, choosing the text by whether a game is in progress. Cancelar only detaches it.
 * Sair detaches it, switches to the room screen at once, then on a new thread tells the server
 * about the change and releases the seat, except for VISITANTE seats. Pressing Sair also sets the
 * wait cursor through Aplicacao.
 */
package br.com.calrerix.jogos.view;

import br.com.calrerix.jogos.fachada.JogoFachada;
import br.com.calrerix.jogos.form.AndamentoForm;
import br.com.calrerix.jogos.transmissao.ProcessamentoEnvio;
import br.com.calrerix.jogos.type.AndamentoType;
import br.com.calrerix.jogos.type.CadeiraMesaType;
import br.com.calrerix.lib.util.Log;

import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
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

public class MensagemSairView {
	Label lblMensagem;
	Button btnSair;
	Button btnCancelar;
	Pane pane;
	Rectangle rectangle;
	RadialGradient radialGradient;
	AnchorPane anchorpane;

	/**
	 * Set by mostrar only when the dialog is not already showing; the thread started in sair reads
	 * it.
	 */
	private JogoFachada jogo;

	public MensagemSairView(AnchorPane anchorPane) {
		this.anchorpane = anchorPane;

		Font fntLabel = new Font("Sanserif", 20);
		lblMensagem = new Label();
		lblMensagem.setFont(fntLabel);
		lblMensagem.setTextFill(Color.YELLOW);
		lblMensagem.setLayoutX(36);
		lblMensagem.setLayoutY(15);

		final InnerShadow innerShadow = new InnerShadow();

		EventHandler<MouseEvent> onMouseEnter = new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent mouseEvent) {
				// Clearing both buttons before shadowing the source leaves only the hovered button
				// highlighted.
				btnCancelar.setEffect(null);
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

		// Attached only to btnSair; a press fires before the click, so the wait cursor shows
		// before navigation begins.
		EventHandler<MouseEvent> onMousePressed = new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent arg0) {
				Aplicacao.getInstancia().cursorWait();
			}
		};

		btnSair = new Button("Sair");
		btnSair.setPrefSize(120, 30);
		btnSair.setLayoutX(30);
		btnSair.setLayoutY(130);
		btnSair.setStyle(Estilo.botaoCorrer());
		btnSair.setOnMouseEntered(onMouseEnter);
		btnSair.setOnMouseExited(onMouseExit);
		btnSair.setOnMousePressed(onMousePressed);
		btnSair.setOnMouseClicked(new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent arg0) {
				MensagemSairView.this.sair();
			}
		});

		btnCancelar = new Button("Cancelar");
		btnCancelar.setPrefSize(120, 30);
		btnCancelar.setLayoutX(270);
		btnCancelar.setLayoutY(130);
		btnCancelar.setStyle(Estilo.botaoSair());
		btnCancelar.setOnMouseEntered(onMouseEnter);
		btnCancelar.setOnMouseExited(onMouseExit);
		btnCancelar.setOnMouseClicked(new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent arg0) {
				MensagemSairView.this.cancelar();
			}
		});

		// Quadrado
		pane = new Pane();
		// Centres the 420x200 box by subtracting 210 and 100, half its width and height, from the
		// base view centre.
		pane.setLayoutX((BaseView.LARGURA_MINIMO / 2.0) - 210);
		pane.setLayoutY((BaseView.ALTURA_MINIMO / 2.0) - 100);
		pane.setOpacity(0.7);

		radialGradient = RadialGradientBuilder.create()
				.stops(new Stop[] { new Stop(0, Color.BLACK), new Stop(1, Color.GRAY) }).build();

		rectangle = new Rectangle();
		rectangle.setFill(radialGradient);
		rectangle.setStrokeWidth(1.0);
		rectangle.setWidth(420);
		rectangle.setHeight(200);

		//Montar componentes
		pane.setPrefSize(420, 200);
		// The rectangle is listed first so it paints behind the label and buttons.
		pane.getChildren().addAll(rectangle, lblMensagem, btnCancelar, btnSair);
	}

	public void mostrar(JogoFachada jogo) {
		// The early return keeps the stored jogo unchanged while the dialog is open and avoids
		// adding the pane twice.
		if (this.anchorpane.getChildren().contains(pane)) {
			return;
		}
		this.jogo = jogo;

		// Games in progress get an extra warning line above the question.
		if (jogo.isJogoAndamento()) {
			lblMensagem.setText("O jogo ainda está em andamento !\n" //
					+ "Deseja levantar da cadeira ?");
		} else {
			lblMensagem.setText("Deseja levantar da cadeira ?");
		}
		this.anchorpane.getChildren().add(pane);
	}

	private void cancelar() {
		ocultarGrupo();
	}

	/**
	 * The screen changes on the calling thread; server messages and seat release run afterwards on
	 * a separate thread.
	 */
	private void sair() {
		ocultarGrupo();
		Aplicacao.getInstancia().gotoSala4Mesa(); // Chama a sala.

		new Thread(() -> {
			// Visitors send nothing and keep no seat to release, so the whole block is skipped for
			// them.
			if (jogo.getCadeiraMesaType() != CadeiraMesaType.VISITANTE) {
				// Only players taking part in the game notify a state change: AGUARDAR_JOGADORES
				// if the match is finishing, JOGADOR_SAIU_MESA otherwise.
				if (jogo.isVoceEstaParticipandoJogo()) {
					if (jogo.getAndamentoType() == AndamentoType.FINALIZAR_PARTIDA) {
						ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.AGUARDAR_JOGADORES));
					} else {
						ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.JOGADOR_SAIU_MESA));
					}
				}

				// Runs for every non-visitor, taking part or not. Failures are logged because the
				// thread has no caller to report to.
				try {
					jogo.levantarCadeira();
				} catch (Exception e) {
					Log.gerar(e);
				}
			}
		}).start();
	}

	private void ocultarGrupo() {
		// No contains check is needed, since removing a node that is not in the list just leaves
		// the list unchanged.
		this.anchorpane.getChildren().remove(pane);
	}
}
