/*
 * Drives the card images of a JavaFX cacheta table with four seats: "Voce", right, front and left.
 * Each seat has nine card views, and "Voce" also has a "levantada" view. There is also one "vira"
 * view. All game state comes from the shared facade held in cacheta. atualizarImagemCartasVoce
 * redraws the "Voce" hand from that facade, resets effects and stacking, then calls
 * acertarPosicaoCartas. animacaoDistribuirCartas handles one step of the deal: it picks a seat and
 * slot from a deal counter, places the view on the pile, and animates it to its seat over 100 ms.
 */
package br.com.calrerix.jogos.view;
import br.com.calrerix.jogos.fachada.CachetaFachada;
import br.com.calrerix.jogos.fachada.JogoFachada;
import br.com.calrerix.jogos.type.CartaCachetaJogadorType;
import br.com.calrerix.jogos.type.JogadorMesaType;
import br.com.calrerix.jogos.util.ImagemFx;
import br.com.calrerix.jogos.util.SomFx;
import br.com.calrerix.lib.util.Numero;

import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.image.ImageView;
import javafx.util.Duration;

public class MesaCachetaView extends BaseFxml {

	/**
	 * The loader injects these views by fx:id, so they stay null until the FXML is loaded; both
	 * methods below need that loading done first. The "vira" view gets a card back on every dealt
	 * card.
	 */
	@FXML private ImageView imgviewCartaVira; 
	@FXML private ImageView imgviewOponenteFrenteC1; 
	@FXML private ImageView imgviewOponenteFrenteC2; 
	@FXML private ImageView imgviewOponenteFrenteC3; 
	@FXML private ImageView imgviewOponenteFrenteC4; 
	@FXML private ImageView imgviewOponenteFrenteC5; 
	@FXML private ImageView imgviewOponenteFrenteC6; 
	@FXML private ImageView imgviewOponenteFrenteC7; 
	@FXML private ImageView imgviewOponenteFrenteC8; 
	@FXML private ImageView imgviewOponenteFrenteC9; 
	@FXML private ImageView imgviewOponenteEsquerdaC1; 
	@FXML private ImageView imgviewOponenteEsquerdaC2; 
	@FXML private ImageView imgviewOponenteEsquerdaC3; 
	@FXML private ImageView imgviewOponenteEsquerdaC4; 
	@FXML private ImageView imgviewOponenteEsquerdaC5; 
	@FXML private ImageView imgviewOponenteEsquerdaC6; 
	@FXML private ImageView imgviewOponenteEsquerdaC7; 
	@FXML private ImageView imgviewOponenteEsquerdaC8; 
	@FXML private ImageView imgviewOponenteEsquerdaC9; 
	@FXML private ImageView imgviewOponenteDireitaC1; 
	@FXML private ImageView imgviewOponenteDireitaC2; 
	@FXML private ImageView imgviewOponenteDireitaC3; 
	@FXML private ImageView imgviewOponenteDireitaC4; 
	@FXML private ImageView imgviewOponenteDireitaC5; 
	@FXML private ImageView imgviewOponenteDireitaC6; 
	@FXML private ImageView imgviewOponenteDireitaC7; 
	@FXML private ImageView imgviewOponenteDireitaC8; 
	@FXML private ImageView imgviewOponenteDireitaC9; 
	@FXML private ImageView imgviewVoceC1; 
	@FXML private ImageView imgviewVoceC2; 
	@FXML private ImageView imgviewVoceC3; 
	@FXML private ImageView imgviewVoceC4; 
	@FXML private ImageView imgviewVoceC5; 
	@FXML private ImageView imgviewVoceC6; 
	@FXML private ImageView imgviewVoceC7; 
	@FXML private ImageView imgviewVoceC8; 
	@FXML private ImageView imgviewVoceC9; 
	@FXML private ImageView imgviewVoceLevantada;

	/**
	 * This is read once, when the view object is built, so the shared JogoFachada instance must
	 * already be a CachetaFachada by then. Otherwise the cast throws ClassCastException during
	 * construction.
	 */
	private CachetaFachada cacheta = (CachetaFachada) JogoFachada.getInstancia();
	
	
	/**
	 * Redraws all ten "Voce" views. When "Voce" plays, each image comes from carregarImagemCarta
	 * for its slot, CARTA1 to CARTA9 plus LEVANTADA; otherwise every image is set to null. Effects
	 * and z-order are reset in both cases, and acertarPosicaoCartas runs last.
	 */
	private void atualizarImagemCartasVoce() {
		if (cacheta.isVoceEstaParticipandoJogo()) {
			imgviewVoceC1.setImage( carregarImagemCarta(JogadorMesaType.VOCE, CartaCachetaJogadorType.CARTA1 ) );
			imgviewVoceC2.setImage( carregarImagemCarta(JogadorMesaType.VOCE, CartaCachetaJogadorType.CARTA2 ) );
			imgviewVoceC3.setImage( carregarImagemCarta(JogadorMesaType.VOCE, CartaCachetaJogadorType.CARTA3 ) );
			imgviewVoceC4.setImage( carregarImagemCarta(JogadorMesaType.VOCE, CartaCachetaJogadorType.CARTA4 ) );
			imgviewVoceC5.setImage( carregarImagemCarta(JogadorMesaType.VOCE, CartaCachetaJogadorType.CARTA5 ) );
			imgviewVoceC6.setImage( carregarImagemCarta(JogadorMesaType.VOCE, CartaCachetaJogadorType.CARTA6 ) );
			imgviewVoceC7.setImage( carregarImagemCarta(JogadorMesaType.VOCE, CartaCachetaJogadorType.CARTA7 ) );
			imgviewVoceC8.setImage( carregarImagemCarta(JogadorMesaType.VOCE, CartaCachetaJogadorType.CARTA8 ) );
			imgviewVoceC9.setImage( carregarImagemCarta(JogadorMesaType.VOCE, CartaCachetaJogadorType.CARTA9 ) );
			imgviewVoceLevantada.setImage( carregarImagemCarta(JogadorMesaType.VOCE, CartaCachetaJogadorType.LEVANTADA ) );
		} else {
			// Clearing the images, not hiding the views, keeps the views in the layout with
			// nothing drawn while "Voce" sits out.
			imgviewVoceC1.setImage(null);
			imgviewVoceC2.setImage(null);
			imgviewVoceC3.setImage(null);
			imgviewVoceC4.setImage(null);
			imgviewVoceC5.setImage(null);
			imgviewVoceC6.setImage(null);
			imgviewVoceC7.setImage(null);
			imgviewVoceC8.setImage(null);
			imgviewVoceC9.setImage(null);			
			imgviewVoceLevantada.setImage(null);			
		}
		
		// Effects are dropped whether or not "Voce" plays, so a highlight set earlier on a card
		// does not carry into the new hand.
		imgviewVoceC1.setEffect(null);
		imgviewVoceC2.setEffect(null);
		imgviewVoceC3.setEffect(null);
		imgviewVoceC4.setEffect(null);
		imgviewVoceC5.setEffect(null);
		imgviewVoceC6.setEffect(null);
		imgviewVoceC7.setEffect(null);
		imgviewVoceC8.setEffect(null);
		imgviewVoceC9.setEffect(null);			
		imgviewVoceLevantada.setEffect(null);			

		// Each toFront call puts that view above all its siblings, so calling them in this order
		// stacks C9 over C8 down to C1, with the levantada card on top of all of them.
		imgviewVoceC1.toFront();
		imgviewVoceC2.toFront();
		imgviewVoceC3.toFront();
		imgviewVoceC4.toFront();
		imgviewVoceC5.toFront();
		imgviewVoceC6.toFront();
		imgviewVoceC7.toFront();
		imgviewVoceC8.toFront();
		imgviewVoceC9.toFront();			
		imgviewVoceLevantada.toFront();
		
		// This runs only after images, effects and stacking are final, so it sees the hand as just
		// drawn.
		acertarPosicaoCartas();
	}

	/**
	 * Animates one card of the deal. posicaoCarta counts dealt cards in rounds of four, in seat
	 * order "Voce", right, front, left. The slot is (posicaoCarta + 3) / 4; for example, 14 gives
	 * slot 4 on the right seat. If the facade says this step has no animation, nothing is changed
	 * at all.
	 */
	private void animacaoDistribuirCartas(int posicaoCarta) {
		if ( ! cacheta.isAnimacaoDistribuicaoCarta(posicaoCarta) ) {
			return;
		}
		
		final ImageView imgviewCarta;
		
		// Each branch sets the card's resting place at its seat, read back afterwards as the
		// animation's target. "Voce" slots run x = 275 + 50·(slot−1) at y 568, rotation 0. Right
		// slots run y = 464 − 40·(slot−1) at x 829, rotation 270. Front slots run x = 640 −
		// 40·(slot−1) at y 100, rotation 180. Left slots run y = 144 + 40·(slot−1) at x 120,
		// rotation 90.
		if (posicaoCarta == 1) { //VOCE010
			imgviewCarta = imgviewVoceC1;
			imgviewCarta.setLayoutX(275.0);
			imgviewCarta.setLayoutY(568.0);
			imgviewCarta.setRotate(0);
		} else if (posicaoCarta == 2) { //DIREITA010
			imgviewCarta = imgviewOponenteDireitaC1;
			imgviewCarta.setLayoutX(829.0);
			imgviewCarta.setLayoutY(464.0);
			imgviewCarta.setRotate(270);
		} else if (posicaoCarta == 3) { //FRENTE010
			imgviewCarta = imgviewOponenteFrenteC1;
			imgviewCarta.setLayoutX(640.0);
			imgviewCarta.setLayoutY(100.0);
			imgviewCarta.setRotate(180);
		} else if (posicaoCarta == 4) { //ESQUERDA010
			imgviewCarta = imgviewOponenteEsquerdaC1;
			imgviewCarta.setLayoutX(120.0);
			imgviewCarta.setLayoutY(144.0);
			imgviewCarta.setRotate(90);
		} else if (posicaoCarta == 5) { //VOCE020
			imgviewCarta = imgviewVoceC2;
			imgviewCarta.setLayoutX(325.0);
			imgviewCarta.setLayoutY(568.0);
			imgviewCarta.setRotate(0);
		} else if (posicaoCarta == 6) { //DIREITA020
			imgviewCarta = imgviewOponenteDireitaC2;
			imgviewCarta.setLayoutX(829.0);
			imgviewCarta.setLayoutY(424.0);
			imgviewCarta.setRotate(270);
		} else if (posicaoCarta == 7) { //FRENTE020
			imgviewCarta = imgviewOponenteFrenteC2;
			imgviewCarta.setLayoutX(600.0);
			imgviewCarta.setLayoutY(100.0);
			imgviewCarta.setRotate(180);
		} else if (posicaoCarta == 8) { //ESQUERDA020
			imgviewCarta = imgviewOponenteEsquerdaC2;
			imgviewCarta.setLayoutX(120.0);
			imgviewCarta.setLayoutY(184.0);
			imgviewCarta.setRotate(90);
		} else if (posicaoCarta == 9) { //VOCE030
			imgviewCarta = imgviewVoceC3;
			imgviewCarta.setLayoutX(375.0);
			imgviewCarta.setLayoutY(568.0);
			imgviewCarta.setRotate(0);
		} else if (posicaoCarta == 10) { //DIREITA030
			imgviewCarta = imgviewOponenteDireitaC3;
			imgviewCarta.setLayoutX(829.0);
			imgviewCarta.setLayoutY(384.0);
			imgviewCarta.setRotate(270);
		} else if (posicaoCarta == 11) { //FRENTE030
			imgviewCarta = imgviewOponenteFrenteC3;
			imgviewCarta.setLayoutX(560.0);
			imgviewCarta.setLayoutY(100.0);
			imgviewCarta.setRotate(180);
		} else if (posicaoCarta == 12) { //ESQUERDA030
			imgviewCarta = imgviewOponenteEsquerdaC3;
			imgviewCarta.setLayoutX(120.0);
			imgviewCarta.setLayoutY(224.0);
			imgviewCarta.setRotate(90);
		} else if (posicaoCarta == 13) { //VOCE040
			imgviewCarta = imgviewVoceC4;
			imgviewCarta.setLayoutX(425.0);
			imgviewCarta.setLayoutY(568.0);
			imgviewCarta.setRotate(0);
		} else if (posicaoCarta == 14) { //DIREITA040
	    	imgviewCarta = imgviewOponenteDireitaC4;
			imgviewCarta.setLayoutX(829.0);
			imgviewCarta.setLayoutY(344.0);
			imgviewCarta.setRotate(270);
		} else if (posicaoCarta == 15) { //FRENTE040
			imgviewCarta = imgviewOponenteFrenteC4;
			imgviewCarta.setLayoutX(520.0);
			imgviewCarta.setLayoutY(100.0);
			imgviewCarta.setRotate(180);
		} else if (posicaoCarta == 16) { //ESQUERDA040
			imgviewCarta = imgviewOponenteEsquerdaC4;
			imgviewCarta.setLayoutX(120.0);
			imgviewCarta.setLayoutY(264.0);
			imgviewCarta.setRotate(90);
		} else if (posicaoCarta == 17) { //VOCE050
			imgviewCarta = imgviewVoceC5;
			imgviewCarta.setLayoutX(475.0);
			imgviewCarta.setLayoutY(568.0);
			imgviewCarta.setRotate(0);
		} else if (posicaoCarta == 18) { //DIREITA050
			imgviewCarta = imgviewOponenteDireitaC5;
			imgviewCarta.setLayoutX(829.0);
			imgviewCarta.setLayoutY(304.0);
			imgviewCarta.setRotate(270);
		} else if (posicaoCarta == 19) { //FRENTE050
			imgviewCarta = imgviewOponenteFrenteC5;
			imgviewCarta.setLayoutX(480.0);
			imgviewCarta.setLayoutY(100.0);
			imgviewCarta.setRotate(180);
		} else if (posicaoCarta == 20) { //ESQUERDA050
			imgviewCarta = imgviewOponenteEsquerdaC5;
			imgviewCarta.setLayoutX(120.0);
			imgviewCarta.setLayoutY(304.0);
			imgviewCarta.setRotate(90);
		} else if (posicaoCarta == 21) { //VOCE060
			imgviewCarta = imgviewVoceC6;
			imgviewCarta.setLayoutX(525.0);
			imgviewCarta.setLayoutY(568.0);
			imgviewCarta.setRotate(0);
		} else if (posicaoCarta == 22) { //DIREITA060
			imgviewCarta = imgviewOponenteDireitaC6;
			imgviewCarta.setLayoutX(829.0);
			imgviewCarta.setLayoutY(264.0);
			imgviewCarta.setRotate(270);
		} else if (posicaoCarta == 23) { //FRENTE060
			imgviewCarta = imgviewOponenteFrenteC6;
			imgviewCarta.setLayoutX(440.0);
			imgviewCarta.setLayoutY(100.0);
			imgviewCarta.setRotate(180);
		} else if (posicaoCarta == 24) { //ESQUERDA060
	    	imgviewCarta = imgviewOponenteEsquerdaC6;
			imgviewCarta.setLayoutX(120.0);
			imgviewCarta.setLayoutY(344.0);
			imgviewCarta.setRotate(90);
		} else if (posicaoCarta == 25) { //VOCE070
			imgviewCarta = imgviewVoceC7;
			imgviewCarta.setLayoutX(575.0);
			imgviewCarta.setLayoutY(568.0);
			imgviewCarta.setRotate(0);
		} else if (posicaoCarta == 26) { //DIREITA070
			imgviewCarta = imgviewOponenteDireitaC7;
			imgviewCarta.setLayoutX(829.0);
			imgviewCarta.setLayoutY(224.0);
			imgviewCarta.setRotate(270);
		} else if (posicaoCarta == 27) { //FRENTE070
			imgviewCarta = imgviewOponenteFrenteC7;
			imgviewCarta.setLayoutX(400.0);
			imgviewCarta.setLayoutY(100.0);
			imgviewCarta.setRotate(180);
		} else if (posicaoCarta == 28) { //ESQUERDA070
			imgviewCarta = imgviewOponenteEsquerdaC7;
			imgviewCarta.setLayoutX(120.0);
			imgviewCarta.setLayoutY(384.0);
			imgviewCarta.setRotate(90);
		} else if (posicaoCarta == 29) { //VOCE080
			imgviewCarta = imgviewVoceC8;
			imgviewCarta.setLayoutX(625.0);
			imgviewCarta.setLayoutY(568.0);
			imgviewCarta.setRotate(0);
		} else if (posicaoCarta == 30) { //DIREITA080
			imgviewCarta = imgviewOponenteDireitaC8;
			imgviewCarta.setLayoutX(829.0);
			imgviewCarta.setLayoutY(184.0);
			imgviewCarta.setRotate(270);
		} else if (posicaoCarta == 31) { //FRENTE080
			imgviewCarta = imgviewOponenteFrenteC8;
			imgviewCarta.setLayoutX(360.0);
			imgviewCarta.setLayoutY(100.0);
			imgviewCarta.setRotate(180);
		} else if (posicaoCarta == 32) { //ESQUERDA080
			imgviewCarta = imgviewOponenteEsquerdaC8;
			imgviewCarta.setLayoutX(120.0);
			imgviewCarta.setLayoutY(424.0);
			imgviewCarta.setRotate(90);
		} else if (posicaoCarta == 33) { //VOCE090
			imgviewCarta = imgviewVoceC9;
			imgviewCarta.setLayoutX(675.0);
			imgviewCarta.setLayoutY(568.0);
			imgviewCarta.setRotate(0);
		} else if (posicaoCarta == 34) { //DIREITA090
			imgviewCarta = imgviewOponenteDireitaC9;
			imgviewCarta.setLayoutX(829.0);
			imgviewCarta.setLayoutY(144.0);
			imgviewCarta.setRotate(270);
		} else if (posicaoCarta == 35) { //FRENTE090
			imgviewCarta = imgviewOponenteFrenteC9;
			imgviewCarta.setLayoutX(320.0);
			imgviewCarta.setLayoutY(100.0);
			imgviewCarta.setRotate(180);
		} else { //ESQUERDA090
			// Any value the branches above don't match lands here, not just 36. So 0, negatives
			// and numbers above 36 all animate the ninth left card.
			imgviewCarta = imgviewOponenteEsquerdaC9;
			imgviewCarta.setLayoutX(120.0);
			imgviewCarta.setLayoutY(464.0);
			imgviewCarta.setRotate(90);
		}
		
		// The target is saved before the view is moved to the pile below, because those same
		// properties are overwritten there and only these locals keep the seat placement.
		double rotacao = imgviewCarta.getRotate();
		double posicaoX = imgviewCarta.getLayoutX();
		double posicaoY = imgviewCarta.getLayoutY();
		
		//--- Fundo da Carta
		if (posicaoCarta % 2 == 0) {
	    	// Even positions are the right and left seats, which use back 1 during the flight; odd
	    	// positions, "Voce" and front, use back 2.
	    	imgviewCarta.setImage( ImagemFx.getInstancia().imagemCartaFundoCacheta(1) );
		} else {
	    	imgviewCarta.setImage( ImagemFx.getInstancia().imagemCartaFundoCacheta(2) );
		}
		
		//--- Oculta a carta de quem nao participa do jogo
		if (posicaoCarta % 4 == 1 && !cacheta.isVoceEstaParticipandoJogo() ) {  //Carta do Você
			// The remainder by four picks the seat in the same order as the branches above: 1 is
			// "Voce", 2 right, 3 front, 0 left. The image is cleared only when that seat is not in
			// the game.
			imgviewCarta.setImage(null);
		} else if (posicaoCarta % 4 == 2 && !cacheta.isOponenteDireitaEstaParticipandoJogo() ) {  //Carta do Direita
			imgviewCarta.setImage(null);
		} else if (posicaoCarta % 4 == 3 && !cacheta.isOponenteFrenteEstaParticipandoJogo() ) {  //Carta do Frente
			imgviewCarta.setImage(null);
		} else if (posicaoCarta % 4 == 0 && !cacheta.isOponenteEsquerdaEstaParticipandoJogo() ) {  //Carta do Esquerda
			imgviewCarta.setImage(null);
		}

		//--- Posiciona no monte de cartas
		imgviewCarta.setLayoutX(482.0);
		// Every card starts from the same pile point, 482 by 344, at rotation 0. The timeline
		// therefore moves it from the centre and turns it to the seat's angle in one motion.
		imgviewCarta.setLayoutY(344.0);
		imgviewCarta.setRotate(0);
		// Making the view visible here lets a view that was hidden before still appear while it
		// travels.
		imgviewCarta.setVisible(true);
		// During the deal the "vira" slot shows back 1, set again on each card.
		imgviewCartaVira.setImage( ImagemFx.getInstancia().imagemCartaFundoCacheta(1) );
		
		Timeline timeline = new Timeline();
		timeline.getKeyFrames().clear();
		// A single key frame at 100 ms holds only end values. The start values are read when play
		// begins, which is the pile position and zero rotation set just above.
		timeline.getKeyFrames().add(
		    new KeyFrame(Duration.millis(100), 
		    	new KeyValue(imgviewCarta.layoutXProperty(), posicaoX), 
		    	new KeyValue (imgviewCarta.layoutYProperty(), posicaoY), 
		    	new KeyValue(imgviewCarta.rotateProperty(), rotacao)
		    ) 
		);

		// Runs once the card reaches its seat.
		timeline.setOnFinished(new EventHandler<ActionEvent>() {  
        	public void handle(ActionEvent t) {
    	    	// The card swaps to a back picked through Numero.aleatorio(1, 2), replacing the
    	    	// back shown in flight, and the card sound plays, so sound and image change arrive
    	    	// together with the landing.
    	    	int tipoFundoCarta=Numero.aleatorio(1, 2);  //Sorteia um dos dois fundos de carta
    	    	
    	    	imgviewCarta.setImage( ImagemFx.getInstancia().imagemCartaFundoCacheta(tipoFundoCarta) );

    	    	SomFx.getInstancia().tocarJogarCarta();
        	}
    	});
		// play is queued on the JavaFX application thread, so the animation starts after the
		// current pass of that thread ends; by then the view already sits on the pile with its
		// flight image.
		Platform.runLater(new Runnable() {  
            public void run() { 
        		timeline.play();
            }  
    	});
	}
}
