/*
 * Puts each player's cards in a fan, the round card, the turned card and the deck at fixed stage
 * coordinates, either at once or as a dealing animation. ASSENTOS is indexed like the lugares
 * list, so callers must pass four Lugar entries holding three cards each. distribuir and
 * duracaoDistribuicao share the per-card duration and the card count, so the reported total equals
 * the animation's length.
 */
package br.com.calrerix.jogos.cartas.truco.servidor;

import br.com.calrerix.jogos.cartas.util.SomFx;

import java.util.List;

import javafx.animation.Animation;
import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.SequentialTransition;
import javafx.animation.Timeline;
import javafx.scene.image.ImageView;
import javafx.util.Duration;

/**
 * Calcula onde cada mão, a carta da rodada e o vira vão morar no palco. Concentra o layout da mesa sem poluir os controles.
 */
final class Disposicao {

	private record Ponto(double x, double y) {

		void posicionar(ImageView carta) {
			carta.setLayoutX(x);
			carta.setLayoutY(y);
		}

	}

	/**
	 * A seat holds the card slots in dealing order, the fan's base rotation and the spot where its
	 * round card lands.
	 */
	private record Assento(List<Ponto> mao, double rotacao, Ponto rodada) {

		void posicionar(Lugar lugar) {
			for (int posicao = 0; posicao < mao.size(); posicao++) {
				var carta = lugar.cartas().get(posicao);
				mao.get(posicao).posicionar(carta);
				carta.setRotate(inclinar(posicao));
			}
			rodada.posicionar(lugar.cartaRodada());
		}

		/**
		 * With ABERTURA_LEQUE 10 and CARTA_DO_MEIO 1, seat 0 (rotation 0) gets -10, 0 and 10
		 * degrees, and seat 1 (rotation -90) gets -100, -90 and -80.
		 */
		double inclinar(int posicao) {
			return rotacao + (posicao - CARTA_DO_MEIO) * ABERTURA_LEQUE;
		}

	}

	private static final List<Assento> ASSENTOS = List.of(
		new Assento(List.of(new Ponto(402, 568), new Ponto(472, 568), new Ponto(542, 568)), 0,
			new Ponto(472, 428)),
		new Assento(List.of(new Ponto(744, 414), new Ponto(744, 344), new Ponto(744, 274)), -90,
			new Ponto(594, 344)),
		new Assento(List.of(new Ponto(542, 100), new Ponto(472, 100), new Ponto(402, 100)), 180,
			new Ponto(472, 250)),
		new Assento(List.of(new Ponto(200, 274), new Ponto(200, 344), new Ponto(200, 414)), 90,
			new Ponto(350, 344))
	);

	private static final Ponto VIRA = new Ponto(315, 480);

	private static final Ponto MONTE = new Ponto(265, 520);

	private static final Ponto CENTRO = new Ponto(482, 344);

	private static final Duration DURACAO_CARTA = Duration.millis(100);

	private static final int CARTAS_POR_JOGADOR = 3;

	private static final int CARTA_DO_MEIO = 1;

	private static final double ABERTURA_LEQUE = 10;

	private static final Duration DURACAO_LANCE = Duration.millis(250);

	private Disposicao() {
	}

	/** Mostra as três cartas de cada jogador no leque da posição, sem animação. */
	static void posicionar(List<Lugar> lugares) {
		for (int posicao = 0; posicao < ASSENTOS.size(); posicao++) {
			ASSENTOS.get(posicao).posicionar(lugares.get(posicao));
		}
	}

	/** Tempo total da distribuição animada. */
	static Duration duracaoDistribuicao() {
		// Four seats times three cards at 100 ms each gives 1200 ms, which is the sum of the
		// sequential timelines built in distribuir.
		return DURACAO_CARTA.multiply(ASSENTOS.size() * CARTAS_POR_JOGADOR);
	}

	/** Anima a distribuição, uma carta por jogador a cada rodada até completar as três. */
	static Animation distribuir(List<Lugar> lugares) {
		var distribuicao = new SequentialTransition();
		// Cards are dealt by slot: every seat gets its first card, from seat 0 to 3, before anyone
		// gets a second.
		for (int posicao = 0; posicao < CARTAS_POR_JOGADOR; posicao++) {
			for (int assento = 0; assento < ASSENTOS.size(); assento++) {
				var carta = lugares.get(assento).cartas().get(posicao);
				// Each card restarts centred, unrotated and hidden, and mover shows it only when
				// its own timeline starts.
				CENTRO.posicionar(carta);
				carta.setRotate(0);
				carta.setVisible(false);
				distribuicao.getChildren().add(mover(carta, ASSENTOS.get(assento), posicao));
			}
		}
		distribuicao.play();
		return distribuicao;
	}

	/** Anima a carta da rodada a partir da posição e da rotação da carta de origem. */
	static void lancar(ImageView origem, ImageView rodada) {
		// The offset draws the round card over the source card while its layout stays at the
		// seat's spot. Animating translate and rotation back to 0 over 250 ms slides it home.
		rodada.setTranslateX(origem.getLayoutX() - rodada.getLayoutX());
		rodada.setTranslateY(origem.getLayoutY() - rodada.getLayoutY());
		rodada.setRotate(origem.getRotate());
		new Timeline(
			new KeyFrame(DURACAO_LANCE,
				new KeyValue(rodada.translateXProperty(), 0),
				new KeyValue(rodada.translateYProperty(), 0),
				new KeyValue(rodada.rotateProperty(), 0))
		).play();
	}

	private static Timeline mover(ImageView carta, Assento assento, int posicao) {
		var destino = assento.mao().get(posicao);
		var partida = new KeyFrame(Duration.ZERO, evento -> {
			carta.setVisible(true);
			SomFx.getInstancia().tocarEmbaralhar();
		});
		// This uses the same inclinar angle as posicionar, so the dealt fan matches the static
		// layout.
		var chegada = new KeyFrame(DURACAO_CARTA,
			new KeyValue(carta.layoutXProperty(), destino.x()),
			new KeyValue(carta.layoutYProperty(), destino.y()),
			new KeyValue(carta.rotateProperty(), assento.inclinar(posicao))
		);
		return new Timeline(partida, chegada);
	}

	/** Coloca o vira e o monte do baralho nas suas posições. */
	static void posicionarBaralho(ImageView vira, ImageView monte) {
		VIRA.posicionar(vira);
		MONTE.posicionar(monte);
	}

}
