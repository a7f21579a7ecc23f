/*
 * Shows an end-of-match overlay on a given AnchorPane and closes it either by continuing or by
 * leaving the table. The constructor builds the node tree once. mostrar then refreshes the message
 * and progress bar on each call and adds the overlay only if it is absent. continuar and sair both
 * record processing on the facade before removing the overlay. mostrar stores the pane and facade
 * that the button handlers use later, so it must run before any click.
 */
package br.com.calrerix.jogos.cartas.view;

import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.type.AndamentoType;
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
import javafx.scene.paint.CycleMethod;
import javafx.scene.paint.RadialGradient;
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
	private JogoFachada jogo;
	
	
	public MensagemFimPartidaView() {
		Font fntLabel = new Font("Sanserif", 20);	
		lblMensagem = new Label();
		lblMensagem.setFont(fntLabel);
		lblMensagem.setTextFill(Color.YELLOW);
		lblMensagem.setLayoutX(36);
		lblMensagem.setLayoutY(15);
		
		InnerShadow innerShadow = new InnerShadow();
		
		// Clears both buttons before shadowing the hovered one, so at most one button carries the
		// shadow. The lambda reads the button fields only when an event fires, which is after the
		// constructor has assigned them.
		EventHandler<MouseEvent> onMouseEnter = (MouseEvent mouseEvent) -> {
			btnContinuar.setEffect(null);
			btnSair.setEffect(null);
			((Node) mouseEvent.getSource()).setEffect(innerShadow);
		};    
		
		EventHandler<MouseEvent> onMouseExit = (MouseEvent mouseEvent) -> {
			((Node) mouseEvent.getSource()).setEffect(null);
		};	

		btnSair = new Button("Sair");
		btnSair.setPrefSize(120, 30);
		btnSair.setLayoutX(30);
		btnSair.setLayoutY(130);
		btnSair.setStyle(Estilo.botaoCorrer());
		btnSair.setOnMouseEntered(onMouseEnter);
		btnSair.setOnMouseExited(onMouseExit);
		// A failure in sair, such as a connection exception from levantarCadeira, is only logged.
		// The later steps are then skipped, so the overlay stays on screen.
		btnSair.setOnMouseClicked(evento -> 
			{
				try {
					sair();
				}catch (Exception ex) {
					Log.gerar(ex);
				}
			}
		);	

		btnContinuar = new Button("Continuar");
		btnContinuar.setPrefSize(120, 30);
		btnContinuar.setLayoutX(276);
		btnContinuar.setLayoutY(130);
		btnContinuar.setStyle(Estilo.botaoNovaChamada());		
		btnContinuar.setOnMouseEntered(onMouseEnter);
		btnContinuar.setOnMouseExited(onMouseExit);
		btnContinuar.setOnMouseClicked(evento -> 
				continuar()
			);
		
		progressBar = new ProgressBar();
		progressBar.setPrefWidth(380);
		progressBar.setPrefHeight(18);
		progressBar.setLayoutX(14);
		progressBar.setLayoutY(212);
		
		// Centres the 420 by 250 panel: subtracting 210 and 125, half its width and height, from
		// the midpoint of the minimum base size.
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
		pane.getChildren().addAll(rectangle, lblMensagem, btnContinuar, btnSair, progressBar);
		group.getChildren().add(pane);		
	}

	public void mostrar(AnchorPane anchorPane,JogoFachada jogo) {
		anchorpane = anchorPane;
		this.jogo = jogo;
		
		// In these states the overlay must not show, so any copy already attached is removed and
		// nothing is refreshed.
		if (
				jogo.getAndamentoType() == AndamentoType.JOGADOR_SAIU_MESA || 
				jogo.getAndamentoType() == AndamentoType.AGUARDAR_JOGADORES ||
				jogo.getAndamentoType() == AndamentoType.CARREGAR_DADOS_JOGADORES
		) {
			removerGrupo();
			return;
		}				
		
		lblMensagem.setText(jogo.mensagemFimPartida());		
		double tempoRestante = jogo.tempoRestanteSegundosEsperarJogar();
		// Scales remaining seconds by 30, so 15 seconds left gives a progress of 0.5.
		progressBar.setProgress(tempoRestante / 30);
		if (!anchorpane.getChildren().contains(group)) {
			anchorpane.getChildren().add(group);
		}		
		// Only an exact zero continues automatically, with the same effect as a click.
		if(tempoRestante == 0) {
			continuar();
		}		
	}

	private void continuar() {
		jogo.gravarProcessamento();
		removerGrupo();
	}

	/**
	 * Runs in order: record processing, release the seat, remove the overlay, switch view. If
	 * levantarCadeira throws, the removal and the switch never happen.
	 */
	private void sair() throws ConexaoEjbException {
		jogo.gravarProcessamento();
		jogo.levantarCadeira();					
		removerGrupo();
		Aplicacao.getInstancia().gotoSala4Mesa();
	}
	
	private void removerGrupo() {
		if (anchorpane.getChildren().contains(group)) {
			anchorpane.getChildren().remove(group);
		}		
	}
	
}
