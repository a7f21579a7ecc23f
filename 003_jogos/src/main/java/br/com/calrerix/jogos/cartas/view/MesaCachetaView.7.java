/*
 * Animates cards on a Cacheta table screen, moving ImageView nodes between the draw pile, the
 * discard pile and four seats, and refreshes the action buttons. Game state lives in the shared
 * CachetaFachada singleton. Each animation reads card ids from it, builds a one-second Timeline
 * toward a destination view's layout and rotation, and ends by restoring the moved node and
 * repainting images. Timelines start inside Platform.runLater, so playback begins on the JavaFX
 * application thread. Seat views are picked by JogadorMesaType and CartaCachetaJogadorType in
 * if-chains, so a new seat or slot needs a branch in each chain.
 */
package br.com.calrerix.jogos.cartas.view;

import br.com.calrerix.jogos.cartas.cacheta.CachetaFachada;
import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.type.BatiCachetaType;
import br.com.calrerix.jogos.cartas.type.CartaCachetaJogadorType;
import br.com.calrerix.jogos.cartas.type.JogadorMesaType;
import br.com.calrerix.jogos.cartas.util.ImagemFx;
import br.com.calrerix.jogos.cartas.util.SomFx;

import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.image.ImageView;
import javafx.util.Duration;

public class MesaCachetaView extends BaseFxml {
	/**
	 * Draw pile node that is itself moved on a draw and then snapped back to its captured
	 * position; imgviewCartaMonte never moves and only has its back image refreshed.
	 */
	@FXML
	private ImageView imgviewCartaCompra;

	@FXML
	private ImageView imgviewCartaMonte;

	/**
	 * Seat across the table, chosen for JogadorMesaType.PARCEIRO: slots C1 to C9 plus a Levantada
	 * slot that receives drawn or lifted cards.
	 */
	@FXML
	private ImageView imgviewOponenteFrenteC1;

	@FXML
	private ImageView imgviewOponenteFrenteC2;

	@FXML
	private ImageView imgviewOponenteFrenteC3;

	@FXML
	private ImageView imgviewOponenteFrenteC4;

	@FXML
	private ImageView imgviewOponenteFrenteC5;

	@FXML
	private ImageView imgviewOponenteFrenteC6;

	@FXML
	private ImageView imgviewOponenteFrenteC7;

	@FXML
	private ImageView imgviewOponenteFrenteC8;

	@FXML
	private ImageView imgviewOponenteFrenteC9;
	
	@FXML
	private ImageView imgviewOponenteFrenteLevantada;

	/**
	 * Left seat, also used as the fallback for any player type other than VOCE, DIREITA or
	 * PARCEIRO.
	 */
	@FXML
	private ImageView imgviewOponenteEsquerdaC1;

	@FXML
	private ImageView imgviewOponenteEsquerdaC2;

	@FXML
	private ImageView imgviewOponenteEsquerdaC3;

	@FXML
	private ImageView imgviewOponenteEsquerdaC4;

	@FXML
	private ImageView imgviewOponenteEsquerdaC5;

	@FXML
	private ImageView imgviewOponenteEsquerdaC6;

	@FXML
	private ImageView imgviewOponenteEsquerdaC7;

	@FXML
	private ImageView imgviewOponenteEsquerdaC8;

	@FXML
	private ImageView imgviewOponenteEsquerdaC9;
	
	@FXML
	private ImageView imgviewOponenteEsquerdaLevantada;

	/**
	 * Right seat, chosen for JogadorMesaType.DIREITA; its Levantada slot is set to 270 degrees
	 * after a lifted card arrives.
	 */
	@FXML
	private ImageView imgviewOponenteDireitaC1;

	@FXML
	private ImageView imgviewOponenteDireitaC2;

	@FXML
	private ImageView imgviewOponenteDireitaC3;

	@FXML
	private ImageView imgviewOponenteDireitaC4;

	@FXML
	private ImageView imgviewOponenteDireitaC5;

	@FXML
	private ImageView imgviewOponenteDireitaC6;

	@FXML
	private ImageView imgviewOponenteDireitaC7;

	@FXML
	private ImageView imgviewOponenteDireitaC8;

	@FXML
	private ImageView imgviewOponenteDireitaC9;
	
	@FXML
	private ImageView imgviewOponenteDireitaLevantada;

	/**
	 * The local player's hand; after animations these views are repainted through
	 * atualizarImagemCartasVoce rather than moved back.
	 */
	@FXML
	private ImageView imgviewVoceC1;

	@FXML
	private ImageView imgviewVoceC2;

	@FXML
	private ImageView imgviewVoceC3;

	@FXML
	private ImageView imgviewVoceC4;

	@FXML
	private ImageView imgviewVoceC5;

	@FXML
	private ImageView imgviewVoceC6;

	@FXML
	private ImageView imgviewVoceC7;

	@FXML
	private ImageView imgviewVoceC8;

	@FXML
	private ImageView imgviewVoceC9;
	
	@FXML
	private ImageView imgviewVoceLevantada;

	/**
	 * Discard pile. It is the moving node when a card is lifted, and is then put back at a
	 * captured position or at fixed layout (600, 350), showing the previous discard.
	 */
	@FXML
	private ImageView imgviewCartaDescartada;
	
	/**
	 * Text and visibility of these four buttons are set only in atualizarBotoesAcoes, from the
	 * facade.
	 */
	@FXML
	private Button btnGanhei9;
	
	@FXML
	private Button btnGanhei10;
	
	@FXML
	private Button btnComprarDescartar;
	
	@FXML
	private Button btnLevantarConfirmar;
	
	/**
	 * The cast runs at construction, so a JogoFachada singleton of another type fails here with
	 * ClassCastException. Every animation reads and changes game state through this one instance.
	 */
	private CachetaFachada cacheta = (CachetaFachada) JogoFachada.getInstancia();
	
	/**
	 * Animates a card flying from a seat to the discard pile. Any slot other than CARTA1 to CARTA9
	 * selects the seat's Levantada view; for example, VOCE with such a slot resolves to
	 * imgviewVoceLevantada.
	 */
	private void animacaoDescartaramCarta(JogadorMesaType jogadorType, CartaCachetaJogadorType cartaCachetaJogadorType) {
		ImageView imgviewInformada;
		
		if (jogadorType == JogadorMesaType.VOCE) {
			if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA1) {
				imgviewInformada = imgviewVoceC1;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA2) {
				imgviewInformada = imgviewVoceC2;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA3) {
				imgviewInformada = imgviewVoceC3;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA4) {
				imgviewInformada = imgviewVoceC4;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA5) {
				imgviewInformada = imgviewVoceC5;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA6) {
				imgviewInformada = imgviewVoceC6;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA7) {
				imgviewInformada = imgviewVoceC7;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA8) {
				imgviewInformada = imgviewVoceC8;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA9) {
				imgviewInformada = imgviewVoceC9;
			} else {
				imgviewInformada = imgviewVoceLevantada;
			}
		} else if (jogadorType == JogadorMesaType.DIREITA) {
			if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA1) {
				imgviewInformada = imgviewOponenteDireitaC1;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA2) {
				imgviewInformada = imgviewOponenteDireitaC2;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA3) {
				imgviewInformada = imgviewOponenteDireitaC3;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA4) {
				imgviewInformada = imgviewOponenteDireitaC4;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA5) {
				imgviewInformada = imgviewOponenteDireitaC5;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA6) {
				imgviewInformada = imgviewOponenteDireitaC6;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA7) {
				imgviewInformada = imgviewOponenteDireitaC7;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA8) {
				imgviewInformada = imgviewOponenteDireitaC8;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA9) {
				imgviewInformada = imgviewOponenteDireitaC9;
			} else {
				imgviewInformada = imgviewOponenteDireitaLevantada;
			}
		} else if (jogadorType == JogadorMesaType.PARCEIRO) {
			if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA1) {
				imgviewInformada = imgviewOponenteFrenteC1;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA2) {
				imgviewInformada = imgviewOponenteFrenteC2;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA3) {
				imgviewInformada = imgviewOponenteFrenteC3;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA4) {
				imgviewInformada = imgviewOponenteFrenteC4;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA5) {
				imgviewInformada = imgviewOponenteFrenteC5;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA6) {
				imgviewInformada = imgviewOponenteFrenteC6;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA7) {
				imgviewInformada = imgviewOponenteFrenteC7;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA8) {
				imgviewInformada = imgviewOponenteFrenteC8;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA9) {
				imgviewInformada = imgviewOponenteFrenteC9;
			} else {
				imgviewInformada = imgviewOponenteFrenteLevantada;
			}
		} else {
			if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA1) {
				imgviewInformada = imgviewOponenteEsquerdaC1;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA2) {
				imgviewInformada = imgviewOponenteEsquerdaC2;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA3) {
				imgviewInformada = imgviewOponenteEsquerdaC3;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA4) {
				imgviewInformada = imgviewOponenteEsquerdaC4;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA5) {
				imgviewInformada = imgviewOponenteEsquerdaC5;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA6) {
				imgviewInformada = imgviewOponenteEsquerdaC6;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA7) {
				imgviewInformada = imgviewOponenteEsquerdaC7;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA8) {
				imgviewInformada = imgviewOponenteEsquerdaC8;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA9) {
				imgviewInformada = imgviewOponenteEsquerdaC9;
			} else {
				imgviewInformada = imgviewOponenteEsquerdaLevantada;
			}
		}
		
		// The helper may return a view other than the mapped one, so its layout and rotation are
		// captured now for the end callback to put back.
		final ImageView imgviewOrigem = sortearOrigemDoDescarte(jogadorType, cartaCachetaJogadorType, imgviewInformada);
		final double origemX = imgviewOrigem.getLayoutX();
		final double origemY = imgviewOrigem.getLayoutY();
		final double origemRotacao = imgviewOrigem.getRotate();
		final ImageView imgviewDestino = this.imgviewCartaDescartada;
		
		Timeline timeline = new Timeline();
		timeline.getKeyFrames().clear();
		
		// Targets are read from the discard view when the frame is built, so moving that view
		// afterwards does not change where this card lands.
		timeline.getKeyFrames().add(
				new KeyFrame(Duration.seconds(1), 
						new KeyValue(imgviewOrigem.layoutXProperty(), this.imgviewCartaDescartada.getLayoutX()),
						new KeyValue(imgviewOrigem.layoutYProperty(), this.imgviewCartaDescartada.getLayoutY()),
						new KeyValue(imgviewOrigem.rotateProperty(),  this.imgviewCartaDescartada.getRotate())));
		
		this.animarComFim(timeline, new Runnable() {
			@Override
			public void run() {
				// The pile shows the discarded card at fixed layout (600, 350), no matter where
				// the animation stopped.
				imgviewDestino.setImage(carregarImagemCartaCacheta(cacheta.getCartaDescartadaId()));
				imgviewDestino.setLayoutX(600);
				imgviewDestino.setLayoutY(350);
				
				// Only a substituted origin is restored and turned face down. The back is 1 for a
				// pile id below 52 and 2 otherwise; for example, id 30 gives back 1.
				if (imgviewOrigem != imgviewInformada) {
					imgviewOrigem.setLayoutX(origemX);
					imgviewOrigem.setLayoutY(origemY);
					imgviewOrigem.setRotate(origemRotacao);
					imgviewOrigem.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(cacheta.getCartaMonteId() < 52 ? 1 : 2));
				}
				
				// Levantada slots are cleared and opponents' hands reordered after every discard,
				// but only VOCE's hand is repainted from game state.
				resetLevantadas();
				ordenarCartasOponentes();
				
				if (jogadorType == JogadorMesaType.VOCE) {
					atualizarImagemCartasVoce();
				}
				
				SomFx.getInstancia().tocarJogarCarta();
			}
		});
		
		Platform.runLater(new Runnable() {
			@Override
			public void run() {
				// When isAnimacaoConcluida already reports this timeline as done, the face-up swap
				// and playback are both skipped.
				if (isAnimacaoConcluida(timeline)) {
					return;
				}
				
				// Raised above the other nodes and shown face up with the discarded card during
				// the flight.
				imgviewOrigem.toFront();
				imgviewOrigem.setImage(carregarImagemCartaCacheta(cacheta.getCartaDescartadaId()));
				
				timeline.play();
			}
		});
	}
	
	/**
	 * Animates the draw-pile node flying to the drawing player's Levantada slot. The node itself
	 * always returns to the pile, and only its image is handed over.
	 */
	private void animacaoCompraramCarta(JogadorMesaType jogadorType) {
		final ImageView imgviewOrigem = this.imgviewCartaCompra;
		final ImageView imgviewDestino;
		
		if (jogadorType == JogadorMesaType.VOCE) {
			imgviewDestino = this.imgviewVoceLevantada;
		} else if (jogadorType == JogadorMesaType.DIREITA) {
			imgviewDestino = this.imgviewOponenteDireitaLevantada;
		} else if (jogadorType == JogadorMesaType.PARCEIRO) {
			imgviewDestino = this.imgviewOponenteFrenteLevantada;
		} else {
			imgviewDestino = this.imgviewOponenteEsquerdaLevantada;
		}
		
		// Captured before the flight so that both the start handler and the end handler can snap
		// the pile node back here.
		final double posicaoX = imgviewOrigem.getLayoutX();
		final double posicaoY = imgviewOrigem.getLayoutY();
		
		Timeline timeline = new Timeline();
		timeline.getKeyFrames().clear();
		
		timeline.getKeyFrames().add(
				new KeyFrame(Duration.seconds(1), 
						new KeyValue(imgviewOrigem.layoutXProperty(), imgviewDestino.getLayoutX()),
						new KeyValue(imgviewOrigem.layoutYProperty(), imgviewDestino.getLayoutY()),
						new KeyValue(imgviewOrigem.rotateProperty(),  imgviewDestino.getRotate())));
		
		this.animarComFim(timeline, new Runnable() {
			@Override
			public void run() {
				imgviewOrigem.setRotate(0);
				imgviewOrigem.setLayoutX(posicaoX);
				imgviewOrigem.setLayoutY(posicaoY);
				
				// On the local player's turn to discard, the hand is repainted from game state;
				// otherwise the destination slot copies whatever image the flown node carried.
				if (cacheta.isSuaVezDescartar()) {
					atualizarImagemCartasVoce();
				} else {
					imgviewDestino.setImage(imgviewOrigem.getImage());
				}
				
				// Both pile views get the same back: 1 for a pile id below 52, 2 otherwise.
				final int tipoFundo = cacheta.getCartaMonteId() < 52 ? 1 : 2;
				
				imgviewCartaCompra.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(tipoFundo));
				imgviewCartaMonte.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(tipoFundo));
			}
		});
		
		Platform.runLater(new Runnable() {
			@Override
			public void run() {
				if (isAnimacaoConcluida(timeline)) {
					return;
				}
				
				// The position is reset before playing so every run starts from the pile's resting
				// place, unrotated, even if the node was left elsewhere.
				final int tipoFundo = cacheta.getCartaMonteId() < 52 ? 1 : 2;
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
	 * Animates an opponent taking the top discard into its Levantada slot. The local player's lift
	 * goes through animacaoVoceLevantandoCarta, so VOCE returns at once.
	 */
	private void animacaoLevantaramCarta(JogadorMesaType jogadorType) {
		final ImageView imgviewOrigem = this.imgviewCartaDescartada;
		
		if (jogadorType == JogadorMesaType.VOCE) {
			return;
		}
		
		final ImageView imgviewDestino;
		final double rotaciona;
		
		// Rotation applied to the destination after arrival: right seat 270, front 180, left 90
		// degrees.
		if (jogadorType == JogadorMesaType.DIREITA) {
			imgviewDestino = this.imgviewOponenteDireitaLevantada;
			rotaciona = 270;
		} else if (jogadorType == JogadorMesaType.PARCEIRO) {
			imgviewDestino = this.imgviewOponenteFrenteLevantada;
			rotaciona = 180;
		} else {
			imgviewDestino = this.imgviewOponenteEsquerdaLevantada;
			rotaciona = 90;
		}
		
		// Called before the flight and paired with ocultarDescarteAnterior in the end handler, so
		// it stays in effect for the whole animation.
		this.mostrarDescarteAnterior();
		
		final double posicaoX = imgviewOrigem.getLayoutX();
		final double posicaoY = imgviewOrigem.getLayoutY();
		
		Timeline timeline = new Timeline();
		timeline.getKeyFrames().clear();
		
		timeline.getKeyFrames().add(
				new KeyFrame(Duration.seconds(1), 
						new KeyValue(imgviewOrigem.layoutXProperty(), imgviewDestino.getLayoutX()),
						new KeyValue(imgviewOrigem.layoutYProperty(), imgviewDestino.getLayoutY()),
						new KeyValue(imgviewOrigem.rotateProperty(),  imgviewDestino.getRotate())));
		
		// Uses setOnFinished directly, and the start below has no isAnimacaoConcluida check,
		// unlike the draw and discard animations.
		timeline.setOnFinished(new EventHandler<ActionEvent>() {
			@Override
			public void handle(ActionEvent t) {
				imgviewOrigem.setRotate(0);
				imgviewOrigem.setLayoutX(posicaoX);
				imgviewOrigem.setLayoutY(posicaoY);
				
				// The opponent's slot shows a face-down back chosen from the discarded id: below
				// 52 gives back 1, otherwise back 2.
				if (cacheta.getCartaDescartadaId() < 52) {
					imgviewDestino.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
				} else {
					imgviewDestino.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
				}
				
				imgviewDestino.setRotate(rotaciona);
				
				ocultarDescarteAnterior();
				// After the lift, the pile shows the card that was under it, read from
				// getCartaDescartadaAnteriorId.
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
	
	/**
	 * Lifts the top discard into the local hand. A bluff state blocks it entirely. Without bateu
	 * it also needs the player's buying turn, while bateu true skips that check; for example,
	 * bateu true with isSuaVezComprar false still proceeds.
	 */
	private void animacaoVoceLevantandoCarta(boolean bateu) {
		if (this.cacheta.isBlefou()) {
			return;
		}
		
		if (bateu == false && this.cacheta.isSuaVezComprar() == false) {
			return;
		}
		
		// Game state changes before any animation, so the end handler reads the updated
		// previous-discard id and hand.
		this.cacheta.levantarCarta(bateu);
		
		this.mostrarDescarteAnterior();
		
		final ImageView imgviewOrigem = this.imgviewCartaDescartada;
		final ImageView imgviewDestino = this.imgviewVoceLevantada;
		
		Timeline timeline = new Timeline();
		timeline.getKeyFrames().clear();
		
		// The flight ends at rotation 0 instead of copying the destination's rotation, unlike the
		// opponent animations.
		timeline.getKeyFrames().add(
				new KeyFrame(Duration.seconds(1), 
						new KeyValue(imgviewOrigem.layoutXProperty(), imgviewDestino.getLayoutX()),
						new KeyValue(imgviewOrigem.layoutYProperty(), imgviewDestino.getLayoutY()),
						new KeyValue(imgviewOrigem.rotateProperty(), 0)));
		
		timeline.setOnFinished(new EventHandler<ActionEvent>() {
			@Override
			public void handle(ActionEvent t) {
				ocultarDescarteAnterior();
				
				imgviewOrigem.setImage(carregarImagemCartaCacheta(cacheta.getCartaDescartadaAnteriorId()));
				// The pile node returns to fixed layout (600, 350) rather than to a captured
				// position.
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
	 * Rebuilds the four action buttons purely from facade queries. Hidden buttons also stop taking
	 * clicks, since JavaFX sends no mouse events to invisible nodes.
	 */
	private void atualizarBotoesAcoes() {
		this.btnComprarDescartar.setText(this.cacheta.descricaoBotaoComprarDescartar());
		this.btnComprarDescartar.setVisible(this.cacheta.habilitarBotaoComprarDescartar());
		this.btnLevantarConfirmar.setText(this.cacheta.descricaoBotaoLevantarConfirmar());
		this.btnLevantarConfirmar.setVisible(this.cacheta.habilitarBotaoLevantarConfirmar());
		// The two win buttons differ only by BatiCachetaType, NOVE or DEZ, passed to the same
		// facade queries.
		this.btnGanhei9.setText(this.cacheta.descricaoBotaoGanhei(BatiCachetaType.NOVE));
		this.btnGanhei9.setVisible(this.cacheta.habilitarBotaoGanhei(BatiCachetaType.NOVE));
		this.btnGanhei10.setText(this.cacheta.descricaoBotaoGanhei(BatiCachetaType.DEZ));
		this.btnGanhei10.setVisible(this.cacheta.habilitarBotaoGanhei(BatiCachetaType.DEZ));
	}
}
