/*
 * Drives a four-seat card table: it repaints the local player's hand from the game facade,
 * animates each dealt card from the deck to its seat, and builds the key values that spread a hand
 * of cards into three fanned groups. The cacheta facade, taken once from the JogoFachada
 * singleton, is the shared source for which seats take part and which deal animations are flagged.
 * Completion work for a Timeline goes through animacoesPendentes: animarComFim registers it, and
 * concluirAnimacao runs it at most once, whether the timeline ends on its own or
 * concluirAnimacoesPendentes cuts it short.
 */
package br.com.calrerix.jogos.cartas.view;

import br.com.calrerix.jogos.cartas.cacheta.CachetaFachada;
import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.type.CartaCachetaJogadorType;
import br.com.calrerix.jogos.cartas.util.ImagemFx;
import br.com.calrerix.jogos.cartas.util.SomFx;
import br.com.calrerix.lib.util.Numero;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
	 * Timelines still waiting for their completion callback. Insertion order is kept, so
	 * concluirAnimacoesPendentes runs the callbacks in the order the animations were registered.
	 */
	private final Map<Timeline, Runnable> animacoesPendentes = new LinkedHashMap<>();

	@FXML
	private ImageView imgviewCartaVira;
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
	 * Cast once when the view is built, so the object behind JogoFachada.getInstancia() must be a
	 * CachetaFachada by then or construction fails with a ClassCastException.
	 */
	private CachetaFachada cacheta = (CachetaFachada) JogoFachada.getInstancia();
	
	
	/**
	 * Repaints the nine hand slots and the LEVANTADA slot. If the local player is not in the game,
	 * all ten images are cleared instead of loaded, so no stale cards stay on screen.
	 */
	private void atualizarImagemCartasVoce() {
		if (cacheta.isVoceEstaParticipandoJogo()) {
			imgviewVoceC1.setImage(carregarImagemCarta(CartaCachetaJogadorType.CARTA1));
			imgviewVoceC2.setImage(carregarImagemCarta(CartaCachetaJogadorType.CARTA2));
			imgviewVoceC3.setImage(carregarImagemCarta(CartaCachetaJogadorType.CARTA3));
			imgviewVoceC4.setImage(carregarImagemCarta(CartaCachetaJogadorType.CARTA4));
			imgviewVoceC5.setImage(carregarImagemCarta(CartaCachetaJogadorType.CARTA5));
			imgviewVoceC6.setImage(carregarImagemCarta(CartaCachetaJogadorType.CARTA6));
			imgviewVoceC7.setImage(carregarImagemCarta(CartaCachetaJogadorType.CARTA7));
			imgviewVoceC8.setImage(carregarImagemCarta(CartaCachetaJogadorType.CARTA8));
			imgviewVoceC9.setImage(carregarImagemCarta(CartaCachetaJogadorType.CARTA9));
			imgviewVoceLevantada.setImage(carregarImagemCarta(CartaCachetaJogadorType.LEVANTADA));
		} else {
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

		// Effects are cleared in both branches, so any effect left on a slot does not carry over
		// to the next repaint.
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
		// Each toFront call puts that node above the previous one, so after this sequence C9 lies
		// over C8 and so on, with the LEVANTADA slot on top of the whole hand.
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

		acertarPosicaoCartas();
	}
	
	/**
     * Anima a carta distribuída do baralho até a posição dela na mesa.
     */
    private void animacaoDistribuirCartas(int posicaoCarta) {
    	
    	// se animacao não estiver marcada, sai do método
    	if (!cacheta.isAnimacaoDistribuicaoCarta(posicaoCarta)) {
    		// An unflagged position leaves its ImageView untouched, with no image, layout or
    		// timeline change.
    		return;
    	}
    	
        // Deal order cycles through the seats: positions with remainder 1, 2, 3 and 0 modulo 4 go
        // to you, right, front and left, and the slot is (posicaoCarta + 3) / 4. For example, 10
        // gives (10 + 3) / 4 = 3, so the right seat's C3. Any value not matched below, including
        // 36, falls to the left seat's C9.
        ImageView imgviewCarta;
        
    	// Each branch sets the card's final resting place. Your cards step 50 px right from X 275
    	// at Y 568. The right seat steps 40 px up from Y 464 at X 829, the front seat steps 40 px
    	// left from X 640 at Y 100, and the left seat steps 40 px down from Y 144 at X 120.
    	// Rotations of 0, 270, 180 and 90 make each seat face the table's centre.
    	if (posicaoCarta == 1) {
    		imgviewCarta = imgviewVoceC1;
    		imgviewCarta.setLayoutX(275d);
			imgviewCarta.setLayoutY(568d);
			imgviewCarta.setRotate(0);
    	} else if (posicaoCarta == 2 ) {
    		imgviewCarta = imgviewOponenteDireitaC1;
    		imgviewCarta.setLayoutX(829d);
			imgviewCarta.setLayoutY(464d);
			imgviewCarta.setRotate(270d);
    	} else if (posicaoCarta == 3 ) {
    		imgviewCarta = imgviewOponenteFrenteC1;
    		imgviewCarta.setLayoutX(640d);
			imgviewCarta.setLayoutY(100d);
			imgviewCarta.setRotate(180d);
    	} else if (posicaoCarta == 4 ) {
    		imgviewCarta = imgviewOponenteEsquerdaC1;
    		imgviewCarta.setLayoutX(120d);
			imgviewCarta.setLayoutY(144d);
			imgviewCarta.setRotate(90d);
    	} else if (posicaoCarta == 5 ) {
    		imgviewCarta = imgviewVoceC2;
    		imgviewCarta.setLayoutX(325d);
			imgviewCarta.setLayoutY(568d);
			imgviewCarta.setRotate(0);
    	} else if (posicaoCarta == 6 ) {
    		imgviewCarta = imgviewOponenteDireitaC2;
    		imgviewCarta.setLayoutX(829d);
			imgviewCarta.setLayoutY(424d);
			imgviewCarta.setRotate(270d);
    	} else if (posicaoCarta == 7 ) {
    		imgviewCarta = imgviewOponenteFrenteC2;
    		imgviewCarta.setLayoutX(600d);
			imgviewCarta.setLayoutY(100d);
			imgviewCarta.setRotate(180d);
    	} else if (posicaoCarta == 8 ) {
    		imgviewCarta = imgviewOponenteEsquerdaC2;
    		imgviewCarta.setLayoutX(120d);
			imgviewCarta.setLayoutY(184d);
			imgviewCarta.setRotate(90d);
    	} else if (posicaoCarta == 9 ) {
    		imgviewCarta = imgviewVoceC3;
    		imgviewCarta.setLayoutX(375d);
			imgviewCarta.setLayoutY(568d);
			imgviewCarta.setRotate(0);
    	} else if (posicaoCarta == 10 ) {
    		imgviewCarta = imgviewOponenteDireitaC3;
    		imgviewCarta.setLayoutX(829d);
			imgviewCarta.setLayoutY(384d);
			imgviewCarta.setRotate(270d);
    	} else if (posicaoCarta == 11 ) {
    		imgviewCarta = imgviewOponenteFrenteC3;
    		imgviewCarta.setLayoutX(560d);
			imgviewCarta.setLayoutY(100d);
			imgviewCarta.setRotate(180d);
    	} else if (posicaoCarta == 12 ) {
    		imgviewCarta = imgviewOponenteEsquerdaC3;
    		imgviewCarta.setLayoutX(120d);
			imgviewCarta.setLayoutY(224d);
			imgviewCarta.setRotate(90d);
    	} else if (posicaoCarta == 13 ) {
    		imgviewCarta = imgviewVoceC4;
    		imgviewCarta.setLayoutX(425d);
			imgviewCarta.setLayoutY(568d);
			imgviewCarta.setRotate(0);
    	} else if (posicaoCarta == 14 ) {
    		imgviewCarta = imgviewOponenteDireitaC4;
    		imgviewCarta.setLayoutX(829d);
			imgviewCarta.setLayoutY(344d);
			imgviewCarta.setRotate(270d);
    	} else if (posicaoCarta == 15 ) {
    		imgviewCarta = imgviewOponenteFrenteC4;
    		imgviewCarta.setLayoutX(520d);
			imgviewCarta.setLayoutY(100d);
			imgviewCarta.setRotate(180d);
    	} else if (posicaoCarta == 16 ) {
    		imgviewCarta = imgviewOponenteEsquerdaC4;
    		imgviewCarta.setLayoutX(120d);
			imgviewCarta.setLayoutY(264d);
			imgviewCarta.setRotate(90d);
    	} else if (posicaoCarta == 17 ) {
    		imgviewCarta = imgviewVoceC5;
    		imgviewCarta.setLayoutX(475d);
			imgviewCarta.setLayoutY(568d);
			imgviewCarta.setRotate(0);
    	} else if (posicaoCarta == 18 ) {
    		imgviewCarta = imgviewOponenteDireitaC5;
    		imgviewCarta.setLayoutX(829d);
			imgviewCarta.setLayoutY(304d);
			imgviewCarta.setRotate(270d);
    	} else if (posicaoCarta == 19 ) {
    		imgviewCarta = imgviewOponenteFrenteC5;
    		imgviewCarta.setLayoutX(480d);
			imgviewCarta.setLayoutY(100d);
			imgviewCarta.setRotate(180d);
    	} else if (posicaoCarta == 20 ) {
    		imgviewCarta = imgviewOponenteEsquerdaC5;
    		imgviewCarta.setLayoutX(120d);
			imgviewCarta.setLayoutY(304d);
			imgviewCarta.setRotate(90d);
    	} else if (posicaoCarta == 21 ) {
    		imgviewCarta = imgviewVoceC6;
    		imgviewCarta.setLayoutX(525d);
			imgviewCarta.setLayoutY(568d);
			imgviewCarta.setRotate(0);
    	} else if (posicaoCarta == 22 ) {
    		imgviewCarta = imgviewOponenteDireitaC6;
    		imgviewCarta.setLayoutX(829d);
			imgviewCarta.setLayoutY(264d);
			imgviewCarta.setRotate(270d);
    	} else if (posicaoCarta == 23 ) {
    		imgviewCarta = imgviewOponenteFrenteC6;
    		imgviewCarta.setLayoutX(440d);
			imgviewCarta.setLayoutY(100d);
			imgviewCarta.setRotate(180d);
    	} else if (posicaoCarta == 24 ) {
    		imgviewCarta = imgviewOponenteEsquerdaC6;
    		imgviewCarta.setLayoutX(120d);
			imgviewCarta.setLayoutY(344d);
			imgviewCarta.setRotate(90d);
    	} else if (posicaoCarta == 25 ) {
    		imgviewCarta = imgviewVoceC7;
    		imgviewCarta.setLayoutX(575d);
			imgviewCarta.setLayoutY(568d);
			imgviewCarta.setRotate(0);
    	} else if (posicaoCarta == 26 ) {
    		imgviewCarta = imgviewOponenteDireitaC7;
    		imgviewCarta.setLayoutX(829d);
			imgviewCarta.setLayoutY(224d);
			imgviewCarta.setRotate(270d);
    	} else if (posicaoCarta == 27 ) {
    		imgviewCarta = imgviewOponenteFrenteC7;
    		imgviewCarta.setLayoutX(400d);
			imgviewCarta.setLayoutY(100d);
			imgviewCarta.setRotate(180d);
    	} else if (posicaoCarta == 28 ) {
    		imgviewCarta = imgviewOponenteEsquerdaC7;
    		imgviewCarta.setLayoutX(120d);
			imgviewCarta.setLayoutY(384d);
			imgviewCarta.setRotate(90d);
    	} else if (posicaoCarta == 29 ) {
    		imgviewCarta = imgviewVoceC8;
    		imgviewCarta.setLayoutX(625d);
			imgviewCarta.setLayoutY(568d);
			imgviewCarta.setRotate(0);
    	} else if (posicaoCarta == 30 ) {
    		imgviewCarta = imgviewOponenteDireitaC8;
    		imgviewCarta.setLayoutX(829d);
			imgviewCarta.setLayoutY(184d);
			imgviewCarta.setRotate(270d);
    	} else if (posicaoCarta == 31 ) {
    		imgviewCarta = imgviewOponenteFrenteC8;
    		imgviewCarta.setLayoutX(360d);
			imgviewCarta.setLayoutY(100d);
			imgviewCarta.setRotate(180d);
    	} else if (posicaoCarta == 32 ) {
    		imgviewCarta = imgviewOponenteEsquerdaC8;
    		imgviewCarta.setLayoutX(120d);
			imgviewCarta.setLayoutY(424d);
			imgviewCarta.setRotate(90d);
    	} else if (posicaoCarta == 33 ) {
    		imgviewCarta = imgviewVoceC9;
    		imgviewCarta.setLayoutX(675d);
			imgviewCarta.setLayoutY(568d);
			imgviewCarta.setRotate(0);
    	} else if (posicaoCarta == 34 ) {
    		imgviewCarta = imgviewOponenteDireitaC9;
    		imgviewCarta.setLayoutX(829d);
			imgviewCarta.setLayoutY(144d);
			imgviewCarta.setRotate(270d);
    	} else if (posicaoCarta == 35 ) {
    		imgviewCarta = imgviewOponenteFrenteC9;
    		imgviewCarta.setLayoutX(320d);
			imgviewCarta.setLayoutY(100d);
			imgviewCarta.setRotate(180d);
    	} else {
    		imgviewCarta = imgviewOponenteEsquerdaC9;
    		imgviewCarta.setLayoutX(120d);
			imgviewCarta.setLayoutY(464d);
			imgviewCarta.setRotate(90d);
    	}
    	
        // The target captured here is what the timeline animates back to, so this snapshot must
        // come before the card is moved onto the deck below.
        double rotacao = imgviewCarta.getRotate();
        double posicaoX = imgviewCarta.getLayoutX();
        double posicaoY = imgviewCarta.getLayoutY();
        
        // imagem do baralho
        if (posicaoCarta % 2 == 0){
        	
            // Even positions show back type 1 and odd positions back type 2 while the card is in
            // flight.
            imgviewCarta.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            
        } else {
        	
        	imgviewCarta.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
        	
        }
        
        // não exibe as imagens das cartas se o jogador não estiver participante
    	if (posicaoCarta % 4 == 1 && !cacheta.isVoceEstaParticipandoJogo()) {
    		
    		// The remainders here match the seat mapping above. The card is still made visible and
    		// animated, but with a null image nothing is drawn while it travels.
    		imgviewCarta.setImage(null);
    		
    	} else if ((posicaoCarta % 4 == 2) && !cacheta.isOponenteDireitaEstaParticipandoJogo()) {
    			
    		imgviewCarta.setImage(null);
    		
    	} else if ((posicaoCarta % 4 == 3) && !cacheta.isOponenteFrenteEstaParticipandoJogo()) {
    			
    		imgviewCarta.setImage(null);
    		
    	} else if ((posicaoCarta % 4 == 0) && !cacheta.isOponenteEsquerdaEstaParticipandoJogo()) {
    		
    		imgviewCarta.setImage(null);
    		
    	}
        
        // posiciona a carta sobre o baralho
        imgviewCarta.setLayoutX(482d);
        // With layout 482, 344 and rotation 0 as the start, the timeline's single key frame moves
        // the card from here to the snapshot taken earlier.
        imgviewCarta.setLayoutY(344d);
        imgviewCarta.setRotate(0);
        // setVisible(true) is needed because the card may have been hidden before this deal.
        imgviewCarta.setVisible(true);
        
        // imagem do vira
        imgviewCartaVira.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));

        // animação
        final ImageView imgviewCarta2 = imgviewCarta;
        // A fresh Timeline per dealt card, so several deal animations can run at the same time
        // without sharing key frames.
        final Timeline timeline = new Timeline();
        timeline.getKeyFrames().clear();
        timeline.getKeyFrames().add(
                new KeyFrame(
                        Duration.millis(100),
                        new KeyValue(imgviewCarta2.layoutXProperty(), posicaoX)
                        , new KeyValue(imgviewCarta2.layoutYProperty(), posicaoY)
                        , new KeyValue(imgviewCarta2.rotateProperty(), rotacao)
                )
        );

        // On arrival the back image is replaced with a type picked by Numero.aleatorio(1, 2), and
        // the play-card sound is triggered once for each dealt card.
        timeline.setOnFinished(new EventHandler<ActionEvent>() {
				
			@Override
			public void handle(ActionEvent t) {
				
				int tipoFundoCarta = Numero.aleatorio(1, 2);
				
				imgviewCarta.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(tipoFundoCarta));

				SomFx.getInstancia().tocarJogarCarta();
				
			}
                
		});
        
        // play is posted through Platform.runLater, so the animation starts on the JavaFX
        // application thread even when this method runs on another thread.
        Platform.runLater(new Runnable() {
					
			@Override
			public void run() {
				
				timeline.play();
				
			}
			
		});
        
    }
    
    /**
     * This replaces any onFinished handler already set on the timeline. Use it in place of
     * setOnFinished, or the timeline would never be removed from animacoesPendentes.
     */
    private void animarComFim(Timeline timeline, Runnable fim) {
    	animacoesPendentes.put(timeline, fim);
    	timeline.setOnFinished(evento -> concluirAnimacao(timeline));
    }
    
    /**
     * Also returns true for a timeline that was never registered, since only membership in the map
     * is checked.
     */
    private boolean isAnimacaoConcluida(Timeline timeline) {
    	return !animacoesPendentes.containsKey(timeline);
    }
    
    private void concluirAnimacao(Timeline timeline) {
    	// Removing before running makes the callback run at most once. A second call, whether from
    	// onFinished after a forced finish or from inside fim itself, finds null and returns.
    	Runnable fim = animacoesPendentes.remove(timeline);
    	if (fim == null) {
    		return;
    	}
    	// Stopping matters when the completion is forced before the timeline ends. The animated
    	// properties stay where the timeline left them, so fim must set any final state it needs.
    	timeline.stop();
    	fim.run();
    }
    
    private void concluirAnimacoesPendentes() {
    	// The keys are copied first because concluirAnimacao removes entries, and iterating the
    	// live key set while removing would throw ConcurrentModificationException.
    	new ArrayList<>(animacoesPendentes.keySet()).forEach(this::concluirAnimacao);
    }
    
    /**
     * Needs at least two cards, since the step between the first two decides the axis. Every card
     * is moved by the offset (posicaoX, posicaoY) plus a group spread, and its rotation gains a
     * fan angle. Cards 0 to 2, 3 to 5 and 6 onward form groups 0, 1 and 2.
     */
    private KeyValue[] listarMovimentosDoJogo(List<ImageView> cartas, double posicaoX, double posicaoY) {
    	double passoX = cartas.get(1).getLayoutX() - cartas.get(0).getLayoutX();
    	double passoY = cartas.get(1).getLayoutY() - cartas.get(0).getLayoutY();
    	// A row whose neighbours differ mostly in X is treated as horizontal. For example, steps
    	// of 50 and 0 give a horizontal axis with sentido 1.
    	boolean isEixoHorizontal = Math.abs(passoX) > Math.abs(passoY);
    	double sentido = Math.signum(isEixoHorizontal ? passoX : passoY);
    	List<KeyValue> movimentos = new ArrayList<>();
    	for (int posicao = 0; posicao < cartas.size(); posicao++) {
    		ImageView carta = cartas.get(posicao);
    		// Groups 0, 1 and 2 get -60, 0 and +60 px along the row's own direction, so the middle
    		// group stays put and the outer groups move away from it.
    		double afastamento = sentido * 60d * (numeroDoJogo(posicao) - 1);
    		// Only the middle group is pushed a further 50 px, along the sign of each offset
    		// component. A zero component gives signum 0, so there is no push on that axis.
    		double destaque = numeroDoJogo(posicao) == 1 ? 50d : 0d;
    		double extraX = (isEixoHorizontal ? afastamento : 0d) + destaque * Math.signum(posicaoX);
    		double extraY = (isEixoHorizontal ? 0d : afastamento) + destaque * Math.signum(posicaoY);
    		// Targets are absolute values: current position plus offset plus extras. If the cards
    		// are already mid-move, the new motion starts from wherever they are at the time of
    		// this call.
    		movimentos.add(new KeyValue(carta.layoutXProperty(), carta.getLayoutX() + posicaoX + extraX));
    		movimentos.add(new KeyValue(carta.layoutYProperty(), carta.getLayoutY() + posicaoY + extraY));
    		movimentos.add(new KeyValue(carta.rotateProperty(), carta.getRotate() + calcularAnguloNoJogo(posicao)));
    	}
    	return movimentos.toArray(new KeyValue[0]);
    }
    
    /**
     * Centres each group's fan around zero in 8-degree steps. Group 0 (positions 0 to 2) gives -8,
     * 0 and 8. Group 2 is counted as four cards, so positions 6 to 9 give -12, -4, 4 and 12.
     * Positions past 9 keep adding 8 degrees each.
     */
    private double calcularAnguloNoJogo(int posicao) {
    	// Looks up the index of the group's first card. numeroDoJogo never returns more than 2, so
    	// the three-entry array is always in range.
    	int primeira = new int[] { 0, 3, 6 }[numeroDoJogo(posicao)];
    	int quantidade = numeroDoJogo(posicao) == 2 ? 4 : 3;
    	// The cast to double keeps the centre at 1.5 for a four-card group. Integer division would
    	// give 1, and the fan would shift to -8, 0, 8, 16.
    	return (posicao - primeira - (quantidade - 1) / (double) 2) * 8d;
    }
    
    /**
     * Maps a card index to its group. Any index of 6 or more, including ones beyond the hand's
     * size, belongs to group 2.
     */
    private int numeroDoJogo(int posicao) {
    	if (posicao < 3) {
    		return 0;
    	}
    	if (posicao < 6) {
    		return 1;
    	}
    	return 2;
    }
	
}
