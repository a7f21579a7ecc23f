/*
 * Plays a shuffle of 28 face-down pieces on a pane and then deals them to destination points.
 * tocar chains four random scatter rounds and a gathering into a pile. When that ends, distribuir
 * starts a second timeline that flies the pieces one by one to the destinations in turn. It calls
 * aoChegar with each arrival's order and, after removing the pieces, aoTerminar. The field
 * animacao always holds the phase being played, so isTocando and cancelar act on whichever phase
 * is active. A JavaFX stop does not fire onFinished, so a cancelled run never calls aoTerminar.
 */
package br.com.calrerix.jogos.cartas.domino;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.IntConsumer;

import javafx.animation.Animation;
import javafx.animation.Interpolator;
import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.SequentialTransition;
import javafx.animation.Timeline;
import javafx.geometry.Point2D;
import javafx.scene.effect.DropShadow;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.util.Duration;

public final class Embaralhamento {

	private static final int TOTAL_PECAS = 28;
	private static final int PECAS_POR_MAO = 7;
	private static final double LARGURA_PECA = 56;
	private static final int RODADAS = 4;
	private static final double DURACAO_RODADA = 420;
	private static final double DURACAO_REUNIAO = 450;
	private static final double INTERVALO_DISTRIBUICAO = 70;
	private static final double DURACAO_VOO = 320;
	private static final double DURACAO_SUMIR = 90;
	private static final double ESCALA_FINAL = 0.7;
	private static final double MARGEM = 40;

	private final Pane area;
	private final Random sorteio = new Random();
	private final List<ImageView> pecas = new ArrayList<>();
	private Animation animacao;

	public Embaralhamento(Pane area) {
		this.area = area;
	}

	public boolean isTocando() {
		return animacao != null && animacao.getStatus() == Animation.Status.RUNNING;
	}

	public void tocar(List<Point2D> destinos, IntConsumer aoChegar, Runnable aoTerminar) {
		// Any previous run is stopped and its pieces removed, so repeated calls never stack up
		// pieces.
		cancelar();
		montarPecas();

		Timeline misturar = new Timeline();
		// The rounds are keyframes of one timeline at 420, 840, 1260 and 1680 ms, so each piece
		// moves to a new random spot every round.
		for (int rodada = 1; rodada <= RODADAS; rodada++) {
			espalharTodas(misturar, rodada);
		}
		Timeline reunir = new Timeline();
		pecas.forEach(peca -> reunir(reunir, peca));

		animacao = new SequentialTransition(misturar, reunir);
		animacao.setOnFinished(evento -> distribuir(destinos, aoChegar, aoTerminar));
		animacao.play();
	}

	public void cancelar() {
		if (animacao != null) {
			animacao.stop();
		}
		area.getChildren().removeAll(pecas);
		pecas.clear();
	}

	private void montarPecas() {
		double centroX = area.getPrefWidth() / 2;
		double centroY = area.getPrefHeight() / 2;
		for (int i = 0; i < TOTAL_PECAS; i++) {
			ImageView peca = PecaFx.verso(LARGURA_PECA);
			peca.setEffect(new DropShadow(6, Color.web("#00000080")));
			peca.setMouseTransparent(true);
			// Offsetting by half the width and a quarter of it centres a box 56 wide and 28 tall
			// on the pane's middle.
			peca.setLayoutX(centroX - LARGURA_PECA / 2);
			peca.setLayoutY(centroY - LARGURA_PECA / 4);
			peca.setRotate(sorteio.nextDouble() * 360);
			pecas.add(peca);
		}
		area.getChildren().addAll(pecas);
	}

	private void espalharTodas(Timeline linha, int rodada) {
		pecas.forEach(peca -> espalhar(linha, peca, rodada));
	}

	private void espalhar(Timeline linha, ImageView peca, int rodada) {
		// The range keeps the piece inside the margin. For example, a width of 800 gives x from 40
		// to 40 + 664 = 704.
		double x = MARGEM + sorteio.nextDouble() * (area.getPrefWidth() - MARGEM * 2 - LARGURA_PECA);
		double y = MARGEM + sorteio.nextDouble() * (area.getPrefHeight() - MARGEM * 2 - LARGURA_PECA / 2);
		double graus = sorteio.nextDouble() * 360;
		Duration instante = Duration.millis(rodada * DURACAO_RODADA);
		linha.getKeyFrames().add(new KeyFrame(instante, new KeyValue(peca.layoutXProperty(), x, Interpolator.EASE_BOTH),
				new KeyValue(peca.layoutYProperty(), y, Interpolator.EASE_BOTH), new KeyValue(peca.rotateProperty(),
						graus, Interpolator.EASE_BOTH)));
	}

	private void reunir(Timeline linha, ImageView peca) {
		int indice = pecas.indexOf(peca);
		double largura = area.getPrefWidth();
		double altura = area.getPrefHeight();
		double x = largura / 2 - LARGURA_PECA / 2 + (sorteio.nextDouble() - 0.5) * 24;
		// Pieces are stacked by index modulo 7, offset from -9 to +9 in steps of 3. The x jitter
		// is up to 12 either way.
		double y = altura / 2 - LARGURA_PECA / 4 + (indice % PECAS_POR_MAO - 3) * 3;
		linha.getKeyFrames()
				.add(new KeyFrame(Duration.millis(DURACAO_REUNIAO),
						new KeyValue(peca.layoutXProperty(), x, Interpolator.EASE_BOTH),
						new KeyValue(peca.layoutYProperty(), y, Interpolator.EASE_BOTH),
						new KeyValue(peca.rotateProperty(), sorteio.nextDouble() * 20 - 10, Interpolator.EASE_BOTH),
						new KeyValue(peca.opacityProperty(), 1.0)));
	}

	private void distribuir(List<Point2D> destinos, IntConsumer aoChegar, Runnable aoTerminar) {
		Timeline distribuicao = new Timeline();
		// For example, 4 destinations take all 28 pieces, while 2 take only 14. The rest stay in
		// the pile until cancelar removes them.
		int distribuidas = Math.min(pecas.size(), destinos.size() * PECAS_POR_MAO);
		for (int i = 0; i < distribuidas; i++) {
			// Piece i goes to destination i modulo the count, so the hands are dealt round-robin.
			enviar(distribuicao, pecas.get(i), destinos.get(i % destinos.size()), i);
		}
		registrarChegadas(distribuicao, aoChegar, distribuidas);
		distribuicao.setOnFinished(evento -> {
			// cancelar runs before aoTerminar, so the callback already sees the pane without the
			// pieces.
			cancelar();
			aoTerminar.run();
		});
		distribuicao.play();
		animacao = distribuicao;
	}

	private void registrarChegadas(Timeline linha, IntConsumer aoChegar, int distribuidas) {
		for (int ordem = 0; ordem < distribuidas; ordem++) {
			int chegada = ordem;
			// Each arrival fires when its flight ends. For example, order 3 arrives at 3 * 70 +
			// 320 = 530 ms.
			Duration instante = Duration.millis(ordem * INTERVALO_DISTRIBUICAO + DURACAO_VOO);
			linha.getKeyFrames().add(new KeyFrame(instante, evento -> aoChegar.accept(chegada)));
		}
	}

	private void enviar(Timeline linha, ImageView peca, Point2D destino, int ordem) {
		Duration saida = Duration.millis(ordem * INTERVALO_DISTRIBUICAO);
		Duration chegada = saida.add(Duration.millis(DURACAO_VOO));
		// Pinning the current position, scale and opacity at departure keeps each piece still
		// until its turn. Without it, every piece would drift from time zero.
		linha.getKeyFrames().add(new KeyFrame(saida, new KeyValue(peca.layoutXProperty(), peca.getLayoutX()),
				new KeyValue(peca.layoutYProperty(), peca.getLayoutY()), new KeyValue(peca.scaleXProperty(), 1.0),
				new KeyValue(peca.scaleYProperty(), 1.0)));
		// Opacity is held at 1 until 90 ms before arrival, so the piece fades only at the very end
		// of its flight.
		linha.getKeyFrames()
				.add(new KeyFrame(chegada.subtract(Duration.millis(DURACAO_SUMIR)),
						new KeyValue(peca.opacityProperty(), 1.0)));
		linha.getKeyFrames().add(new KeyFrame(chegada,
				new KeyValue(peca.layoutXProperty(), destino.getX() - LARGURA_PECA / 2, Interpolator.EASE_IN),
				new KeyValue(peca.layoutYProperty(), destino.getY() - LARGURA_PECA / 4, Interpolator.EASE_IN),
				new KeyValue(peca.scaleXProperty(), ESCALA_FINAL, Interpolator.EASE_IN),
				new KeyValue(peca.scaleYProperty(), ESCALA_FINAL, Interpolator.EASE_IN),
				new KeyValue(peca.opacityProperty(), 0.0)));
	}
}
