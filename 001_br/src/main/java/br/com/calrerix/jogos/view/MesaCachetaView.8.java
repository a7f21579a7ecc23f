/*
 * Renders a cacheta card table in JavaFX from the state held by the shared CachetaFachada
 * singleton, and animates cards moving between the piles and each seat. processarTarefaMesa is the
 * general refresh: it updates the status text, action buttons and one-shot message, then hands off
 * to a pending buy or discard or to the preencherEstado method matching the current AndamentoType.
 * The three animation methods each move a pile ImageView to a seat's slot over one second, then
 * put it back so the same node can be reused for the next move. Other public methods apply
 * incoming data strings for the vira card, a player joining and the scoreboard.
 */
package br.com.calrerix.jogos.view;
import br.com.calrerix.jogos.fachada.CachetaFachada;
import br.com.calrerix.jogos.fachada.JogoFachada;
import br.com.calrerix.jogos.form.CartaViraForm;
import br.com.calrerix.jogos.transmissao.ExtracaoDados;
import br.com.calrerix.jogos.type.AndamentoType;
import br.com.calrerix.jogos.type.BatiCachetaType;
import br.com.calrerix.jogos.type.JogadorMesaType;
import br.com.calrerix.jogos.util.ImagemFx;
import br.com.calrerix.jogos.util.SomFx;
import br.com.calrerix.lib.util.Log;

import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.image.ImageView;
import javafx.util.Duration;

public class MesaCachetaView extends BaseFxml {

	@FXML private Label lblPlacarJogador1;
	@FXML private Label lblPlacarJogador2;
	@FXML private Label lblPlacarJogador3;
	@FXML private Label lblPlacarJogador4;
	@FXML private ImageView imgviewCartaVira;
	@FXML private ImageView imgviewCartaCompra;
	@FXML private ImageView imgviewCartaMonte;
	@FXML private ImageView imgviewOponenteFrenteLevantada;
	@FXML private ImageView imgviewOponenteEsquerdaLevantada;
	@FXML private ImageView imgviewOponenteDireitaLevantada;
	@FXML private ImageView imgviewVoce;
	@FXML private ImageView imgviewVoceLevantada;
	@FXML private ImageView imgviewCartaDescartada;
	@FXML private TextArea txtboxHistorico;
	@FXML private Label lblMensagemVoce;
	@FXML private Button btnGanhei9;
	@FXML private Button btnGanhei10;
	@FXML private Button btnComprarDescartar;
	@FXML private Button btnLevantarConfirmar;
	
	/**
	 * True when the previous refresh put a facade message on lblMensagemVoce, so the next refresh
	 * clears it and a message stays up for just one refresh cycle.
	 */
	private boolean mostradoMensagem;
	
	/**
	 * Taken once when the view is built; a JogoFachada instance of another type makes this cast
	 * throw a ClassCastException during construction.
	 */
	private CachetaFachada cacheta = (CachetaFachada) JogoFachada.getInstancia();


	/**
	 * Animates the card on the buy pile flying to the buyer's raised-card slot, taking on that
	 * slot's rotation on the way.
	 */
	private void animacaoCompraramCarta(JogadorMesaType jogadorMesaType) {
		ImageView imgviewOrigem 	= imgviewCartaCompra;
		ImageView imgviewDestino;
		// Any seat other than VOCE, DIREITA or PARCEIRO falls to the left opponent's slot.
		if (jogadorMesaType == JogadorMesaType.VOCE) {
			imgviewDestino 			= imgviewVoceLevantada;
		} else if (jogadorMesaType == JogadorMesaType.DIREITA) {
			imgviewDestino 			= imgviewOponenteDireitaLevantada;
		} else if (jogadorMesaType == JogadorMesaType.PARCEIRO) {
			imgviewDestino 			= imgviewOponenteFrenteLevantada;
		} else {
			imgviewDestino 			= imgviewOponenteEsquerdaLevantada;
		}
		// The start position is saved so the finish handler can snap the buy-pile node back,
		// because that node is the pile itself and not a copy.
		double posicaoX = imgviewOrigem.getLayoutX();
		double posicaoY = imgviewOrigem.getLayoutY();
		Timeline timeline = new Timeline();
		timeline.getKeyFrames().clear();
		timeline.getKeyFrames().add(
				new KeyFrame(Duration.seconds(1), 
						new KeyValue(imgviewOrigem.layoutXProperty(), imgviewDestino.getLayoutX()),  
						new KeyValue(imgviewOrigem.layoutYProperty(), imgviewDestino.getLayoutY()),  
						new KeyValue(imgviewOrigem.rotateProperty(), imgviewDestino.getRotate())
						)
				);
		timeline.setOnFinished(new EventHandler<ActionEvent>() {
			@Override
			public void handle(ActionEvent t) {
				imgviewOrigem.setRotate(0);
				imgviewOrigem.setLayoutX(posicaoX);
				imgviewOrigem.setLayoutY(posicaoY);
				// When it is your turn to discard, your own hand is redrawn from the facade;
				// otherwise the destination slot simply takes the image that was moving.
				if (cacheta.isSuaVezDescartar()) {
					atualizarImagemCartasVoce();
		    	} else {
		    		imgviewDestino.setImage(imgviewOrigem.getImage());
		    	}

				// Monte ids below 52 pick back style 1 and the rest style 2, so id 30 gives 1 and
				// id 60 gives 2; the buy and monte images are both reset to that back.
				int tipoFundo = (cacheta.getCartaMonteId() < 52 ? 1 : 2);
				imgviewCartaCompra.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(tipoFundo));
				imgviewCartaMonte.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(tipoFundo));
			}
		});
		// Setup and play are queued on the JavaFX application thread, and toFront keeps the moving
		// card above the other nodes while it travels.
		Platform.runLater(new Runnable() {
           @Override
           public void run() {
				int tipoFundo = (cacheta.getCartaMonteId() < 52 ? 1 : 2);
				imgviewCartaMonte.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(tipoFundo));
				imgviewOrigem.toFront();   
				imgviewOrigem.setRotate(0);
				imgviewOrigem.setLayoutX(posicaoX);
				imgviewOrigem.setLayoutY(posicaoY);
				timeline.play();
           }
		});
	}

	
	/**
	 * Animates an opponent taking the top discard into their raised-card slot; for VOCE nothing
	 * happens here, since animacaoVoceLevantandoCarta covers that case.
	 */
	private void animacaoLevantaramCarta(JogadorMesaType jogadorMesaType) {
		ImageView imgviewOrigem = imgviewCartaDescartada;
		if (jogadorMesaType == JogadorMesaType.VOCE) {
			// Nao faz nada
		} else {
			ImageView imgviewDestino;
			double rotaciona;
			// The target rotation is applied to the slot after the move: 270 for the right seat,
			// 180 for the partner, 90 for the left.
			if (jogadorMesaType == JogadorMesaType.DIREITA) {
				imgviewDestino = imgviewOponenteDireitaLevantada;
				rotaciona = 270;
			} else if (jogadorMesaType == JogadorMesaType.PARCEIRO) {
				imgviewDestino = imgviewOponenteFrenteLevantada;
				rotaciona = 180;
			} else {
				imgviewDestino = imgviewOponenteEsquerdaLevantada;
				rotaciona = 90;
			}
			double posicaoX = imgviewOrigem.getLayoutX();
			double posicaoY = imgviewOrigem.getLayoutY();
			Timeline timeline = new Timeline();
			timeline.getKeyFrames().clear();
			timeline.getKeyFrames().add(
					new KeyFrame(Duration.seconds(1), 
							new KeyValue(imgviewOrigem.layoutXProperty(), imgviewDestino.getLayoutX()),  
							new KeyValue(imgviewOrigem.layoutYProperty(), imgviewDestino.getLayoutY()),  
							new KeyValue(imgviewOrigem.rotateProperty(), imgviewDestino.getRotate())
							)
					);
			timeline.setOnFinished(new EventHandler<ActionEvent>() {
				@Override
				public void handle(ActionEvent t) {
					imgviewOrigem.setRotate(0);
					imgviewOrigem.setLayoutX(posicaoX);
					imgviewOrigem.setLayoutY(posicaoY);
					// The opponent's slot shows a card back and never the face; the back style
					// follows the same below-52 rule as the piles, here keyed on the discard id.
					if (cacheta.getCartaDescartadaId() < 52) {
						imgviewDestino.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
					} else {
						imgviewDestino.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
					}
					imgviewDestino.setRotate(rotaciona);
					// Once the taken card has moved away, the discard pile shows the card that was
					// under it.
					imgviewCartaDescartada.setImage(carregarImagemCartaCacheta(cacheta.getCartaDescartadaAnteriorId()));
					SomFx.getInstancia().tocarJogarCarta();
				}
			});
			Platform.runLater(new Runnable() {
	           @Override
	           public void run() {
				timeline.play();
	           }
			});
		}
	}
	
	
	/**
	 * Moves the top discard into your raised slot and tells the facade first via levantarCarta.
	 * Nothing happens when the facade reports a bluff, or when this is not a bateu pickup and it
	 * is not your turn to buy.
	 */
	private void animacaoVoceLevantandoCarta(boolean bateu) {
		if (cacheta.isBlefou()) {
			return ;
		}
		
		if (!bateu) {
			if (!cacheta.isSuaVezComprar()) {
				return ;
			}
		}
		
		// The facade is updated before the animation starts, so the finish handler reads the
		// already-updated previous discard id and your new hand.
		cacheta.levantarCarta(bateu);
		
		ImageView imgviewOrigem = imgviewCartaDescartada;
		ImageView imgviewDestino = imgviewVoceLevantada;
		Timeline timeline = new Timeline();
		timeline.getKeyFrames().clear();
		timeline.getKeyFrames().add(
				new KeyFrame(Duration.seconds(1), 
						new KeyValue(imgviewOrigem.layoutXProperty(), imgviewDestino.getLayoutX()),  
						new KeyValue(imgviewOrigem.layoutYProperty(), imgviewDestino.getLayoutY()),  
						new KeyValue(imgviewOrigem.rotateProperty(), 0)
						)
				);
		timeline.setOnFinished(new EventHandler<ActionEvent>() {
			@Override
			public void handle(ActionEvent t) {
				imgviewOrigem.setImage(carregarImagemCartaCacheta(cacheta.getCartaDescartadaAnteriorId()));
				// The discard node goes back to fixed coordinates (600, 350), not to a position
				// saved at the start.
				imgviewOrigem.setLayoutX(600);
				imgviewOrigem.setLayoutY(350);
				atualizarImagemCartasVoce();
				SomFx.getInstancia().tocarJogarCarta();
			}
		});
		Platform.runLater(new Runnable() {
           @Override
           public void run() {
			timeline.play();
           }
		});
	}

	
	/**
	 * Text and visibility for all four action buttons come from the facade, so the button state
	 * follows the game state on every refresh.
	 */
	private void atualizarBotoesAcoes() {
		btnComprarDescartar.setText(cacheta.descricaoBotaoComprarDescartar());
		btnComprarDescartar.setVisible(cacheta.habilitarBotaoComprarDescartar());
		btnLevantarConfirmar.setText(cacheta.descricaoBotaoLevantarConfirmar());
		btnLevantarConfirmar.setVisible(cacheta.habilitarBotaoLevantarConfirmar());
		btnGanhei9.setText(cacheta.descricaoBotaoGanhei(BatiCachetaType.NOVE));
		btnGanhei9.setVisible(cacheta.habilitarBotaoGanhei(BatiCachetaType.NOVE));
		btnGanhei10.setText(cacheta.descricaoBotaoGanhei(BatiCachetaType.DEZ));
		btnGanhei10.setVisible(cacheta.habilitarBotaoGanhei(BatiCachetaType.DEZ));
	}


	/**
	 * Runs in a fixed order. The header and buttons always update; if your hand image is still
	 * empty, only the waiting-for-players view is filled. A pending buy or discard takes priority
	 * over the state dispatch. Any exception is printed and logged, so a failing refresh leaves
	 * the screen as it was.
	 */
	public void processarTarefaMesa() {
		try {
			tempoRestante();
			
			lblMensagemVoce.setText(cacheta.getAndamentoType().getDescricao());
			
			atualizarBotoesAcoes();

			limparBaloes();
			txtboxHistorico.end();

			// A null hand image means your cards have not been drawn yet, so the state dispatch
			// below is skipped.
			if (imgviewVoce.getImage() == null) {
				preencherEstadoAguardandoJogadores();
				return ;
			}

			if (mostradoMensagem) {
				mostradoMensagem = false;
				lblMensagemVoce.setText("");
			}
			// A non-empty facade message is shown once and then cleared in the facade, so the same
			// message is not shown again on the next refresh.
			if (!cacheta.getMensagem().equals("")) {
				lblMensagemVoce.setText(cacheta.getMensagem());
				cacheta.setMensagem("");
				mostradoMensagem = true;
			}

			if (cacheta.isComprarAgora()) {
				comprarCartaAgora();
				return ;
			} else if (cacheta.isDescartarCartaAgora()) {
				descartarCartaAgora();
				return ;
			}

			// Each BATEU, DESCARTAR and AGUARDAR_ALGUEM_BATER variant for players 1 to 4 goes to
			// one shared handler per group.
			if (cacheta.getAndamentoType() == AndamentoType.AGUARDAR_JOGADORES) {
				preencherEstadoAguardandoJogadores();
			} else if (cacheta.getAndamentoType() == AndamentoType.CARREGAR_DADOS_JOGADORES) {
				preencherEstadoCarregarJogadores();
			} else if (cacheta.getAndamentoType() == AndamentoType.INICIAR_PARTIDA) {
				preencherEstadoIniciarPartida();
			} else if (cacheta.getAndamentoType() == AndamentoType.INICIAR_RODADA) {
				preencherEstadoIniciarRodada();
			} else if (cacheta.getAndamentoType() == AndamentoType.SORTEAR_CARTAS) {
				preencherEstadoSortearCartas();
			} else if (cacheta.getAndamentoType() == AndamentoType.DISTRIBUIR_CARTA) {
				preencherEstadoDistribuirCartas();
			} else if (cacheta.getAndamentoType() == AndamentoType.VERIFICAR_CARTAS) {
				preencherEstadoVerificarCartas();
			} else if (cacheta.getAndamentoType() == AndamentoType.DEFINIR_JOGADOR_INICIA) {
				preencherEstadoDefinirJogadorInicia();
			} else if (cacheta.getAndamentoType() == AndamentoType.JOGADOR_SAIU_MESA) {
				preencherEstadoJogadorSaiuMesa();
			} else if (cacheta.getAndamentoType() == AndamentoType.BATEU_9_JOGADOR1 || cacheta.getAndamentoType() == AndamentoType.BATEU_9_JOGADOR2 
					|| cacheta.getAndamentoType() == AndamentoType.BATEU_9_JOGADOR3 || cacheta.getAndamentoType() == AndamentoType.BATEU_9_JOGADOR4
					|| cacheta.getAndamentoType() == AndamentoType.BATEU_10_JOGADOR1 || cacheta.getAndamentoType() == AndamentoType.BATEU_10_JOGADOR2 
					|| cacheta.getAndamentoType() == AndamentoType.BATEU_10_JOGADOR3 || cacheta.getAndamentoType() == AndamentoType.BATEU_10_JOGADOR4) {
				preencherEstadoBateuJogador();
			} else if (cacheta.getAndamentoType() == AndamentoType.DESCARTAR_JOGADOR1 || cacheta.getAndamentoType() == AndamentoType.DESCARTAR_JOGADOR2 
					|| cacheta.getAndamentoType() == AndamentoType.DESCARTAR_JOGADOR3 || cacheta.getAndamentoType() == AndamentoType.DESCARTAR_JOGADOR4) {
				preencherEstadoAguardarDescartar();
			} else if (cacheta.getAndamentoType() == AndamentoType.AGUARDAR_ALGUEM_BATER1 || cacheta.getAndamentoType() == AndamentoType.AGUARDAR_ALGUEM_BATER2 
					|| cacheta.getAndamentoType() == AndamentoType.AGUARDAR_ALGUEM_BATER3 || cacheta.getAndamentoType() == AndamentoType.AGUARDAR_ALGUEM_BATER4) {
				preencherEstadoAguardarAlguemBater();
			} else if (cacheta.getAndamentoType() == AndamentoType.FINALIZAR_RODADA) {
				preencherEstadoFinalizadoRodada();
			} else if (cacheta.getAndamentoType() == AndamentoType.GRAVAR_PARTIDA) {
				preencherEstadoGravadoPartida();
			} else if (cacheta.getAndamentoType() == AndamentoType.FINALIZAR_PARTIDA) {
				preencherEstadoFinalizadoPartida();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			Log.gerar(ex);
		}
	}
	
	
	/**
	 * Parses the received string with CartaViraForm and shows the vira card image for it.
	 */
	public void processarCartaVira(String dadosRecebido) {
		CartaViraForm envioCartaVira = new CartaViraForm();
		envioCartaVira.setDados(dadosRecebido);
		imgviewCartaVira.setImage(carregarImagemCartaCacheta(envioCartaVira.getCartaVira()));
	}
	
	
	public void processarNovoJogadorMesaCacheta(String dadosRecebido) {
		// Card images are rebuilt and repositioned only when the joining seat equals this client's
		// seat; joins at other seats are ignored here.
		if (ExtracaoDados.getCadeiraMesaType(dadosRecebido) == cacheta.getCadeiraMesaType()) {
			gerarImagensCartas();
			acertarPosicaoCartas();
		}
	}

	
	/**
	 * A score of 0 leaves that player's label blank instead of showing "0", so a label stays empty
	 * until that player scores.
	 */
	public void processarPontuacaoCacheta() {
		if (cacheta.getPontuacaoCacheta().getJogador1() == 0) {
			lblPlacarJogador1.setText("");
		} else {
			lblPlacarJogador1.setText(""+cacheta.getPontuacaoCacheta().getJogador1());
		}
		if (cacheta.getPontuacaoCacheta().getJogador2() == 0) {
			lblPlacarJogador2.setText("");
		} else {
			lblPlacarJogador2.setText(""+cacheta.getPontuacaoCacheta().getJogador2());
		}
		if (cacheta.getPontuacaoCacheta().getJogador3() == 0) {
			lblPlacarJogador3.setText("");
		} else {
			lblPlacarJogador3.setText(""+cacheta.getPontuacaoCacheta().getJogador3());
		}
		if (cacheta.getPontuacaoCacheta().getJogador4() == 0) {
			lblPlacarJogador4.setText("");
		} else {
			lblPlacarJogador4.setText(""+cacheta.getPontuacaoCacheta().getJogador4());
		}
	}

}
