/*
 * Single shared message box. getInstancia creates one instance lazily and returns it on every
 * later call, so its nodes are reused wherever it is shown. mostrar sets the text and attaches the
 * box to the given anchor pane if needed. The Sair button removes the box from the pane passed to
 * the most recent mostrar call.
 */
package br.com.calrerix.jogos.view;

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

public class MensagemView {
	private static MensagemView instancia;

	Label lblMensagem;
	Button btnSair;
	Pane pane;
	Rectangle rectangle;
	RadialGradient radialGradient;
	AnchorPane anchorpane;

	/**
	 * Created on the first call; later calls return the same object and the same JavaFX nodes.
	 */
	public static MensagemView getInstancia() {
		if (instancia == null) {
			instancia = new MensagemView();
		}
		return instancia;
	}

	private MensagemView() {
		Font fntLabel = new Font("Sanserif", 20);
		lblMensagem = new Label();
		lblMensagem.setFont(fntLabel);
		lblMensagem.setTextFill(Color.YELLOW);
		lblMensagem.setLayoutX(36);
		lblMensagem.setLayoutY(15);
		// A fixed 390x150 area with wrapping lets long messages flow onto several lines above the
		// button at y 150.
		lblMensagem.setPrefSize(390, 150);
		lblMensagem.setWrapText(true);

		final InnerShadow innerShadow = new InnerShadow();

		EventHandler<MouseEvent> onMouseEnter = new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent mouseEvent) {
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
		// (420 - 120) / 2 = 150, so the button is horizontally centred in the box.
		btnSair.setLayoutX(150);
		btnSair.setLayoutY(150);
		btnSair.setStyle(Estilo.botaoCorrer());
		btnSair.setOnMouseEntered(onMouseEnter);
		btnSair.setOnMouseExited(onMouseExit);
		btnSair.setOnMouseClicked(new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent arg0) {
				MensagemView.this.sair();
			}
		});

		// Quadrado
		pane = new Pane();
		// Centres the 420x200 box on the base view centre by subtracting half its width and
		// height.
		pane.setLayoutX((BaseView.LARGURA_MINIMO / 2.0) - 210);
		pane.setLayoutY((BaseView.ALTURA_MINIMO / 2.0) - 100);
		pane.setOpacity(1);

		radialGradient = RadialGradientBuilder.create()
				.stops(new Stop[] { new Stop(0, Color.MAROON), new Stop(1, Color.DARKGREEN) }).build();

		rectangle = new Rectangle();
		rectangle.setFill(radialGradient);
		rectangle.setStrokeWidth(1.0);
		rectangle.setWidth(420);
		rectangle.setHeight(200);

		//Montar componentes
		pane.setPrefSize(420, 200);
		pane.getChildren().addAll(rectangle, lblMensagem, btnSair);
	}

	/**
	 * The stored pane is replaced on every call, and the text is updated even when the box is
	 * already showing.
	 */
	public void mostrar(AnchorPane anchorpane, String mensagem) {
		this.anchorpane = anchorpane;
		lblMensagem.setText(mensagem);

		if (!this.anchorpane.getChildren().contains(pane)) {
			this.anchorpane.getChildren().add(pane);
		}
	}

	/**
	 * Removes the box from the last pane given to mostrar.
	 */
	private void sair() {
		this.anchorpane.getChildren().remove(pane);
	}
}
