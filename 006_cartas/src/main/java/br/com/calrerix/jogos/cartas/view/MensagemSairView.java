/*
 * Asks the player to confirm leaving the seat. The pane is placed straight onto the AnchorPane
 * given to the constructor, and mostrar ignores calls while it is shown, so the facade from the
 * first call is kept. Sair hides the pane and switches to the table room on the calling thread. A
 * background thread then notifies the table and releases the seat. Cancelar only hides the pane.
 */
package br.com.calrerix.jogos.cartas.view;

import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.form.AndamentoForm;
import br.com.calrerix.jogos.cartas.transmissao.ProcessamentoEnvio;
import br.com.calrerix.jogos.cartas.type.AndamentoType;
import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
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
import javafx.scene.paint.CycleMethod;
import javafx.scene.paint.RadialGradient;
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
	private JogoFachada jogo;
	
	
	public MensagemSairView(AnchorPane anchorPane) {
		anchorpane = anchorPane;
		Font fntLabel = new Font("Sanserif", 20);	
		lblMensagem = new Label();
		lblMensagem.setFont(fntLabel);
		lblMensagem.setTextFill(Color.YELLOW);
		lblMensagem.setLayoutX(36);
		lblMensagem.setLayoutY(15);
		
		InnerShadow innerShadow = new InnerShadow();
		
		// Clears both buttons before shadowing the hovered one, so only one button is highlighted
		// at a time.
		EventHandler<MouseEvent> onMouseEnter = (MouseEvent mouseEvent) -> {
			btnCancelar.setEffect(null);
			btnSair.setEffect(null);
			((Node) mouseEvent.getSource()).setEffect(innerShadow);
		};    
		
		EventHandler<MouseEvent> onMouseExit = (MouseEvent mouseEvent) -> {
			((Node) mouseEvent.getSource()).setEffect(null);
		};
		
		// Pressing Sair switches to the wait cursor before the click handler runs.
		EventHandler<MouseEvent> onMousePressed = (MouseEvent mouseEvent) -> 
			Aplicacao.getInstancia().cursorWait();

		btnSair = new Button("Sair");
		btnSair.setPrefSize(120, 30);
		btnSair.setLayoutX(270);
		btnSair.setLayoutY(130);
		btnSair.setStyle(Estilo.botaoCorrer());
		btnSair.setOnMouseEntered(onMouseEnter);
		btnSair.setOnMouseExited(onMouseExit);
		btnSair.setOnMousePressed(onMousePressed);
		btnSair.setOnMouseClicked(evento -> 
			sair()
		);	

		btnCancelar = new Button("Cancelar");
		btnCancelar.setPrefSize(120, 30);
		btnCancelar.setLayoutX(30);
		btnCancelar.setLayoutY(130);
		btnCancelar.setStyle(Estilo.botaoSair());		
		btnCancelar.setOnMouseEntered(onMouseEnter);
		btnCancelar.setOnMouseExited(onMouseExit);
		btnCancelar.setOnMouseClicked(evento -> 
			cancelar()
		);
		
		pane = new Pane();
		// Centres the 420 by 200 panel: 210 and 100 are half its width and height.
		pane.setLayoutX(BaseView.LARGURA_MINIMO / 2.0 - 210);
		pane.setLayoutY(BaseView.ALTURA_MINIMO / 2.0 - 100);
		pane.setOpacity(0.7);
		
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
		pane.getChildren().addAll(rectangle, lblMensagem, btnCancelar, btnSair);
	}

	public void mostrar(JogoFachada jogo) {
		// While the dialog is up, repeated calls change neither the text nor the stored facade.
		if(anchorpane.getChildren().contains(pane)){
			return;
		}
		
		this.jogo = jogo;
		if (jogo.isJogoAndamento()) {
			lblMensagem.setText("O jogo ainda está em andamento !\nDeseja levantar da cadeira ?");			
		}else {
			lblMensagem.setText("Deseja levantar da cadeira ?");
		}			
		anchorpane.getChildren().add(pane);
	}

	private void cancelar() {
		ocultarGrupo();
	}

	/**
	 * Navigation happens first, on the calling thread. Sending and releasing the seat run on a new
	 * thread that reads the stored facade. Visitors skip both.
	 */
	private void sair() {
		ocultarGrupo();
		
		Aplicacao.getInstancia().gotoSala4Mesa();
		
		new Thread(
				() -> {		
					if(jogo.getCadeiraMesaType() != CadeiraMesaType.VISITANTE) {
						// Only a participant sends an update: AGUARDAR_JOGADORES if the match is
						// in FINALIZAR_PARTIDA, otherwise JOGADOR_SAIU_MESA.
						if(jogo.isVoceEstaParticipandoJogo()){
							if(jogo.getAndamentoType() == AndamentoType.FINALIZAR_PARTIDA) {
								ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.AGUARDAR_JOGADORES));
							}else {
								ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.JOGADOR_SAIU_MESA));
							}
						}						
						// A failure to release the seat is only logged; the view has already
						// switched.
						try {
							jogo.levantarCadeira();
						} catch (Exception ex) {
							Log.gerar(ex);
						}
					}				
				}).start();		
	}

	private void ocultarGrupo() {
		anchorpane.getChildren().remove(pane);
	}

	
	
}
