package br.com.calrerix.jogos.cartas.truco.servidor;

import java.util.List;

import javafx.scene.control.Label;
import javafx.scene.image.ImageView;

/**
 * Agrupamento dos elementos visuais de um jogador no palco, para a tela tratar os quatro lugares como um só.
 */
record Lugar(
	ImageView avatar,
	Label nome,
	ImageView sinal,
	ImageView acao,
	ImageView cartaRodada,
	List<ImageView> cartas,
	ImageView balao,
	Label fala
) {
}
