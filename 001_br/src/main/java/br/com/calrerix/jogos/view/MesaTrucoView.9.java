/*
 * JavaFX controller for the truco table: it handles the player's three hand cards against four
 * round slots (partner, left and right opponents, player). A primary click toggles a shared
 * inner-shadow highlight so at most one hand card is marked. A secondary click flips a card
 * between its face and the shared back image, except when both team scores are 11. Dragging a card
 * upward by at least 20 from the Y stored by its click handler passes a CARTA or ESCONDER position
 * to the inherited jogar. Face images come from the card id held by the truco façade, mapped to
 * ImagemFx images.
 */
package br.com.calrerix.jogos.view;

import br.com.calrerix.jogos.fachada.JogoFachada;
import br.com.calrerix.jogos.fachada.TrucoFachada;
import br.com.calrerix.jogos.type.JogadorMesaType;
import br.com.calrerix.jogos.type.PosicaoCartaMesaType;
import br.com.calrerix.jogos.util.ImagemFx;
import br.com.calrerix.lib.util.Log;
import javafx.fxml.FXML;
import javafx.scene.effect.InnerShadow;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

public class MesaTrucoView extends BaseFxml {

	@FXML
	private	ImageView imgviewParceiroCartaRodada;
	
	@FXML
	private	ImageView imgviewOponenteEsquerdaCartaRodada;

	@FXML
	private	ImageView imgviewOponenteDireitaCartaRodada;

	@FXML
	private	ImageView imgviewVoceCarta1;

	@FXML
	private	ImageView imgviewVoceCarta2;

	@FXML
	private	ImageView imgviewVoceCarta3;

	@FXML
	private	ImageView imgviewVoceCartaRodada;

	/**
	 * The one effect instance that marks the selected card; every handler compares effects to it
	 * by identity, so all three cards must share this same object.
	 */
	private	InnerShadow innershadowCartaSelecionada;
	
	/**
	 * Y of the last event handled by onMouseClickedVoceCarta1, in that card's coordinates;
	 * onMouseDraggedVoceCarta1 measures upward travel against it.
	 */
	private double posicaoYCarta1;

	private double posicaoYCarta2;

	private double posicaoYCarta3;
	
	public void onMouseClickedVoceCarta1(MouseEvent oMouseEvent) {
		// An empty view has no card, so nothing is selected, flipped or recorded.
		if (imgviewVoceCarta1.getImage() == null) {
			return;
		}
		// Recorded before the table check, so the drag threshold uses this click even when the
		// rest of the handler returns early.
		posicaoYCarta1 = oMouseEvent.getY();
		// A hand card whose layout position equals any of the four round slots counts as already
		// on the table. For example, with layoutX 400 and layoutY 300 in both this card and
		// imgviewVoceCartaRodada, the click is ignored.
		if ((imgviewVoceCarta1.getLayoutX() == imgviewVoceCartaRodada.getLayoutX() && imgviewVoceCarta1.getLayoutY() == imgviewVoceCartaRodada.getLayoutY()) ||
		    (imgviewVoceCarta1.getLayoutX() == imgviewOponenteDireitaCartaRodada.getLayoutX() && imgviewVoceCarta1.getLayoutY() == imgviewOponenteDireitaCartaRodada.getLayoutY()) ||
		    (imgviewVoceCarta1.getLayoutX() == imgviewParceiroCartaRodada.getLayoutX() && imgviewVoceCarta1.getLayoutY() == imgviewParceiroCartaRodada.getLayoutY()) ||
		    (imgviewVoceCarta1.getLayoutX() == imgviewOponenteEsquerdaCartaRodada.getLayoutX() && imgviewVoceCarta1.getLayoutY() == imgviewOponenteEsquerdaCartaRodada.getLayoutY())) {
			return;
		}
		if (oMouseEvent.getButton() == MouseButton.PRIMARY) {
			// The highlight is cleared from whichever other card holds it before this one toggles,
			// so at most one card carries it. The else-if clears only one other card, which relies
			// on that same rule.
			if (imgviewVoceCarta2.getEffect() == innershadowCartaSelecionada) {
				imgviewVoceCarta2.setEffect(null);
			} else if (imgviewVoceCarta3.getEffect() == innershadowCartaSelecionada) {
				imgviewVoceCarta3.setEffect(null);
			}
			if (imgviewVoceCarta1.getEffect() == innershadowCartaSelecionada) {
				imgviewVoceCarta1.setEffect(null);
			} else {
				imgviewVoceCarta1.setEffect(innershadowCartaSelecionada);
			}
		} else if (oMouseEvent.getButton() == MouseButton.SECONDARY) {
			// With both teams on 11, cards cannot be turned face down or back up.
			if (getTruco().getPontuacao().getPlacarDuplaImpar() == 11 && getTruco().getPontuacao().getPlacarDuplaPar() == 11) {
				return;
			}
			// Compared by identity with the shared back image: a card showing the back gets its
			// face reloaded from the game state, and any other card gets the back.
			if (imgviewVoceCarta1.getImage() == ImagemFx.getInstancia().getCartaFundoTruco()) {
				imgviewVoceCarta1.setImage(carregarImagemCarta(JogadorMesaType.VOCE, PosicaoCartaMesaType.CARTA1));
			} else {
				imgviewVoceCarta1.setImage(ImagemFx.getInstancia().getCartaFundoTruco());
			}
		}
	}
	
	public void onMouseDraggedVoceCarta1(MouseEvent oMouseEvent) {
		// Only a primary-button drag can play a card; other buttons leave it in the hand.
		if (oMouseEvent.getButton() != MouseButton.PRIMARY) {
			return;
		}
		// Y grows downward, so this difference is the upward travel. Clicked at 90 and dragged to
		// 75 gives 15, which is ignored; dragged to 65 gives 25, and the card is played.
		if (posicaoYCarta1-oMouseEvent.getY() < 20) {
			return;
		}
		// A card showing its back is played with the ESCONDER position rather than its plain CARTA
		// position.
		if (imgviewVoceCarta1.getImage() == ImagemFx.getInstancia().getCartaFundoTruco()) {
			jogar(PosicaoCartaMesaType.ESCONDER1);
		} else {
			jogar(PosicaoCartaMesaType.CARTA1);
		}
	}
	
	/**
	 * Works like the first card's click handler, except that the highlight is cleared from cards 1
	 * or 3 and the face is reloaded for CARTA2.
	 */
	public void onMouseClickedVoceCarta2(MouseEvent oMouseEvent) {
		if (imgviewVoceCarta2.getImage() == null) {
			return;
		}
		posicaoYCarta2 = oMouseEvent.getY();
		if ((imgviewVoceCarta2.getLayoutX() == imgviewVoceCartaRodada.getLayoutX() && imgviewVoceCarta2.getLayoutY() == imgviewVoceCartaRodada.getLayoutY()) ||
			    (imgviewVoceCarta2.getLayoutX() == imgviewOponenteDireitaCartaRodada.getLayoutX() && imgviewVoceCarta2.getLayoutY() == imgviewOponenteDireitaCartaRodada.getLayoutY()) ||
			    (imgviewVoceCarta2.getLayoutX() == imgviewParceiroCartaRodada.getLayoutX() && imgviewVoceCarta2.getLayoutY() == imgviewParceiroCartaRodada.getLayoutY()) ||
			    (imgviewVoceCarta2.getLayoutX() == imgviewOponenteEsquerdaCartaRodada.getLayoutX() && imgviewVoceCarta2.getLayoutY() == imgviewOponenteEsquerdaCartaRodada.getLayoutY())) {
				return;
		}
		if (oMouseEvent.getButton() == MouseButton.PRIMARY) {
			if (imgviewVoceCarta1.getEffect() == innershadowCartaSelecionada) {
				imgviewVoceCarta1.setEffect(null);
			} else if (imgviewVoceCarta3.getEffect() == innershadowCartaSelecionada) {
				imgviewVoceCarta3.setEffect(null);
			}
			if (imgviewVoceCarta2.getEffect() == innershadowCartaSelecionada) {
				imgviewVoceCarta2.setEffect(null);
			} else {
				imgviewVoceCarta2.setEffect(innershadowCartaSelecionada);
			}
		} else if (oMouseEvent.getButton() == MouseButton.SECONDARY) {
			// Same rule as for card 1: when both scores are 11, the flip is skipped.
			if (getTruco().getPontuacao().getPlacarDuplaImpar() == 11 && getTruco().getPontuacao().getPlacarDuplaPar() == 11) {
				return;
			}
			if (imgviewVoceCarta2.getImage() == ImagemFx.getInstancia().getCartaFundoTruco()) {
				imgviewVoceCarta2.setImage(carregarImagemCarta(JogadorMesaType.VOCE, PosicaoCartaMesaType.CARTA2));
			} else {
				imgviewVoceCarta2.setImage(ImagemFx.getInstancia().getCartaFundoTruco());
			}
		}
	}
	
	/**
	 * Same 20-unit upward threshold as the first card, measured from posicaoYCarta2, and the
	 * result is ESCONDER2 or CARTA2.
	 */
	public void onMouseDraggedVoceCarta2(MouseEvent oMouseEvent) {
		if (oMouseEvent.getButton() != MouseButton.PRIMARY) {
			return;
		}
		if (posicaoYCarta2-oMouseEvent.getY() < 20) {
			return;
		}
		if (imgviewVoceCarta2.getImage() == ImagemFx.getInstancia().getCartaFundoTruco()) {
			jogar(PosicaoCartaMesaType.ESCONDER2);
		} else {
			jogar(PosicaoCartaMesaType.CARTA2);
		}
	}
	
	/**
	 * Works like the first card's click handler, except that the highlight is cleared from cards 1
	 * or 2 and the face is reloaded for CARTA3.
	 */
	public void onMouseClickedVoceCarta3(MouseEvent oMouseEvent) {
		if (imgviewVoceCarta3.getImage() == null) {
			return;
		}
		posicaoYCarta3 = oMouseEvent.getY();
		if ((imgviewVoceCarta3.getLayoutX() == imgviewVoceCartaRodada.getLayoutX() && imgviewVoceCarta3.getLayoutY() == imgviewVoceCartaRodada.getLayoutY()) ||
			    (imgviewVoceCarta3.getLayoutX() == imgviewOponenteDireitaCartaRodada.getLayoutX() && imgviewVoceCarta3.getLayoutY() == imgviewOponenteDireitaCartaRodada.getLayoutY()) ||
			    (imgviewVoceCarta3.getLayoutX() == imgviewParceiroCartaRodada.getLayoutX() && imgviewVoceCarta3.getLayoutY() == imgviewParceiroCartaRodada.getLayoutY()) ||
			    (imgviewVoceCarta3.getLayoutX() == imgviewOponenteEsquerdaCartaRodada.getLayoutX() && imgviewVoceCarta3.getLayoutY() == imgviewOponenteEsquerdaCartaRodada.getLayoutY())) {
				return;
		}
		if (oMouseEvent.getButton() == MouseButton.PRIMARY) {
			if (imgviewVoceCarta1.getEffect() == innershadowCartaSelecionada) {
				imgviewVoceCarta1.setEffect(null);
			} else if (imgviewVoceCarta2.getEffect() == innershadowCartaSelecionada) {
				imgviewVoceCarta2.setEffect(null);
			}
			if (imgviewVoceCarta3.getEffect() == innershadowCartaSelecionada) {
				imgviewVoceCarta3.setEffect(null);
			} else {
				imgviewVoceCarta3.setEffect(innershadowCartaSelecionada);
			}
		} else if (oMouseEvent.getButton() == MouseButton.SECONDARY) {
			if (getTruco().getPontuacao().getPlacarDuplaImpar() == 11 && getTruco().getPontuacao().getPlacarDuplaPar() == 11) {
				return;
			}
			if (imgviewVoceCarta3.getImage() == ImagemFx.getInstancia().getCartaFundoTruco()) {
				imgviewVoceCarta3.setImage(carregarImagemCarta(JogadorMesaType.VOCE, PosicaoCartaMesaType.CARTA3));
			} else {
				imgviewVoceCarta3.setImage(ImagemFx.getInstancia().getCartaFundoTruco());
			}
		}
	}
	
	/**
	 * Same threshold, measured from posicaoYCarta3, and the result is ESCONDER3 or CARTA3.
	 */
	public void onMouseDraggedVoceCarta3(MouseEvent oMouseEvent) {
		if (oMouseEvent.getButton() != MouseButton.PRIMARY) {
			return;
		}
		if (posicaoYCarta3-oMouseEvent.getY() < 20) {
			return;
		}
		if (imgviewVoceCarta3.getImage() == ImagemFx.getInstancia().getCartaFundoTruco()) {
			jogar(PosicaoCartaMesaType.ESCONDER3);
		} else {
			jogar(PosicaoCartaMesaType.CARTA3);
		}
	}
	
	/**
	 * Fixed width reported to BaseFxml through its override.
	 */
	@Override
	public int largura() {
		return 1024;
	}
	
	/**
	 * Fixed height reported to BaseFxml through its override.
	 */
	@Override
	public int altura() {
		return 768;
	}
	
	/**
	 * Reads the id of the card held at that hand position from the current round and maps it to an
	 * image. Any exception is logged and null is returned, which leaves the view empty. After
	 * that, the click handler's null-image check makes the card ignore clicks.
	 */
	private Image carregarImagemCarta(JogadorMesaType oPosicaoJogador, PosicaoCartaMesaType oPosicaoCarta) {
		try {
			int id = getTruco().getCartaJogadaRodadaTruco().getCarta(oPosicaoJogador, oPosicaoCarta);
			return carregarImagemCartaTruco(id);
		} catch (Exception e) {
			Log.gerar(e);
		}
		return null;
	}
	
	/**
	 * Ids 1 to 40 come in groups of four, one rank per group, with suits in the order Ouros,
	 * Espada, Copas, Paus. Ranks follow the method names: 04, 05, 06, 07, Q, J, K, AZ, 02, 03. For
	 * id 30, (30-1)/4 = 7 selects the eighth group (AZ), and (30-1)%4 = 1 selects the second suit,
	 * giving getImgCartaEspadaAZ.
	 */
	private Image carregarImagemCartaTruco(int id) {
		if (id == 1) {
			return ImagemFx.getInstancia().getImgCartaOuros04();
		} else if (id == 2) {
			return ImagemFx.getInstancia().getImgCartaEspada04();
		} else if (id == 3) {
			return ImagemFx.getInstancia().getImgCartaCopas04();
		} else if (id == 4) {
			return ImagemFx.getInstancia().getImgCartaPaus04();
		} else if (id == 5) {
			return ImagemFx.getInstancia().getImgCartaOuros05();
		} else if (id == 6) {
			return ImagemFx.getInstancia().getImgCartaEspada05();
		} else if (id == 7) {
			return ImagemFx.getInstancia().getImgCartaCopas05();
		} else if (id == 8) {
			return ImagemFx.getInstancia().getImgCartaPaus05();
		} else if (id == 9) {
			return ImagemFx.getInstancia().getImgCartaOuros06();
		} else if (id == 10) {
			return ImagemFx.getInstancia().getImgCartaEspada06();
		} else if (id == 11) {
			return ImagemFx.getInstancia().getImgCartaCopas06();
		} else if (id == 12) {
			return ImagemFx.getInstancia().getImgCartaPaus06();
		} else if (id == 13) {
			return ImagemFx.getInstancia().getImgCartaOuros07();
		} else if (id == 14) {
			return ImagemFx.getInstancia().getImgCartaEspada07();
		} else if (id == 15) {
			return ImagemFx.getInstancia().getImgCartaCopas07();
		} else if (id == 16) {
			return ImagemFx.getInstancia().getImgCartaPaus07();
		} else if (id == 17) {
			return ImagemFx.getInstancia().getImgCartaOurosFg01Q();
		} else if (id == 18) {
			return ImagemFx.getInstancia().getImgCartaEspadaFg01Q();
		} else if (id == 19) {
			return ImagemFx.getInstancia().getImgCartaCopasFg01Q();
		} else if (id == 20) {
			return ImagemFx.getInstancia().getImgCartaPausFg01Q();
		} else if (id == 21) {
			return ImagemFx.getInstancia().getImgCartaOurosFg02J();
		} else if (id == 22) {
			return ImagemFx.getInstancia().getImgCartaEspadaFg02J();
		} else if (id == 23) {
			return ImagemFx.getInstancia().getImgCartaCopasFg02J();
		} else if (id == 24) {
			return ImagemFx.getInstancia().getImgCartaPausFg02J();
		} else if (id == 25) {
			return ImagemFx.getInstancia().getImgCartaOurosFg03K();
		} else if (id == 26) {
			return ImagemFx.getInstancia().getImgCartaEspadaFg03K();
		} else if (id == 27) {
			return ImagemFx.getInstancia().getImgCartaCopasFg03K();
		} else if (id == 28) {
			return ImagemFx.getInstancia().getImgCartaPausFg03K();
		} else if (id == 29) {
			return ImagemFx.getInstancia().getImgCartaOurosAZ();
		} else if (id == 30) {
			return ImagemFx.getInstancia().getImgCartaEspadaAZ();
		} else if (id == 31) {
			return ImagemFx.getInstancia().getImgCartaCopasAZ();
		} else if (id == 32) {
			return ImagemFx.getInstancia().getImgCartaPausAZ();
		} else if (id == 33) {
			return ImagemFx.getInstancia().getImgCartaOuros02();
		} else if (id == 34) {
			return ImagemFx.getInstancia().getImgCartaEspada02();
		} else if (id == 35) {
			return ImagemFx.getInstancia().getImgCartaCopas02();
		} else if (id == 36) {
			return ImagemFx.getInstancia().getImgCartaPaus02();
		} else if (id == 37) {
			return ImagemFx.getInstancia().getImgCartaOuros03();
		} else if (id == 38) {
			return ImagemFx.getInstancia().getImgCartaEspada03();
		} else if (id == 39) {
			return ImagemFx.getInstancia().getImgCartaCopas03();
		} else if (id == 40) {
			return ImagemFx.getInstancia().getImgCartaPaus03();
		} else {
			return ImagemFx.getInstancia().getCartaFundoTruco();
		}
	}
	
	/**
	 * Casts the shared JogoFachada singleton. If the active game is not a TrucoFachada, the cast
	 * throws ClassCastException; carregarImagemCarta catches it, but the click handlers' score
	 * checks do not.
	 */
	private TrucoFachada getTruco() {
		return (TrucoFachada)JogoFachada.getInstancia();
	}
}
