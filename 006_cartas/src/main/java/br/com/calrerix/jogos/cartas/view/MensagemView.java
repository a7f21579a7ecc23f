/*
 * Shows a general message box whose single Sair button closes it. One shared instance, created on
 * the first getInstancia call, owns one pane. mostrar sets the text and attaches the pane to the
 * given AnchorPane unless it is already there. It also remembers that AnchorPane so Sair removes
 * the pane from the right parent.
 */
package br.com.calrerix.jogos.cartas.view;

import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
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

public class MensagemView {
	
	private static MensagemView instancia;
	
	Label lblMensagem;
	Button btnSair;	
	Pane pane;
	Rectangle rectangle;
	RadialGradient radialGradient;	
	AnchorPane anchorpane;	
	
	/**
	 * Creates the instance on the first call and returns that same instance afterwards, so every
	 * caller shares one pane and label.
	 */
	public static MensagemView getInstancia() {
		if(instancia == null) {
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
		// Wrapping within 390 by 150 keeps long messages inside the 420 by 200 box, above the
		// button at y 150.
		lblMensagem.setPrefSize(390, 150);
		lblMensagem.setWrapText(true);
		
		InnerShadow innerShadow = new InnerShadow();
		
		EventHandler<MouseEvent> onMouseEnter = new EventHandler<MouseEvent>() {
	        @Override
	        public void handle(MouseEvent mouseEvent) {
	            btnSair.setEffect(null);
	            ((Node)mouseEvent.getSource()).setEffect(innerShadow);
	        }
	    };
	    
	    EventHandler<MouseEvent> onMouseExit = new EventHandler<MouseEvent>() {
	        @Override
	        public void handle(MouseEvent mouseEvent) {
	        	((Node)mouseEvent.getSource()).setEffect(null);
	        }
	    };

		btnSair = new Button("Sair");
		btnSair.setPrefSize(120, 30);
		btnSair.setLayoutX(150);
		btnSair.setLayoutY(150);
		btnSair.setStyle(Estilo.botaoCorrer());
		btnSair.setOnMouseEntered(onMouseEnter);
		btnSair.setOnMouseExited(onMouseExit);
		btnSair.setOnMouseClicked(new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent evento) {
				sair();
			}
		});	
		
		pane = new Pane();
		// Centres the panel by subtracting 210 and 100, half of 420 and 200, from the midpoint of
		// the minimum base size.
		pane.setLayoutX(BaseView.LARGURA_MINIMO / 2.0 - 210);
		pane.setLayoutY(BaseView.ALTURA_MINIMO / 2.0 - 100);
		pane.setOpacity(1);
		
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
		rectangle.setHeight(200);
		pane.setPrefSize(420, 200);
		pane.getChildren().addAll(rectangle, lblMensagem, btnSair);
	}

	/**
	 * A JavaFX node has one parent, so passing a different AnchorPane moves the shared pane there.
	 * The field then points to the new parent, which sair removes the pane from.
	 */
	public void mostrar(AnchorPane anchorpane, String mensagem) {
		this.anchorpane = anchorpane;
		lblMensagem.setText(mensagem);
		if(!anchorpane.getChildren().contains(pane)) {			
			anchorpane.getChildren().add(pane);
		}
	}

	private void sair() {
		anchorpane.getChildren().remove(pane);
	}

	
	
}
